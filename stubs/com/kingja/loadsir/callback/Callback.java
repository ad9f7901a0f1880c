// Stand-in for LoadSir (com.kingja.loadsir), which the registry does not serve: only the members this app calls.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** One state view (error, empty, loading...) that a LoadService can show over or instead of its target. */
public abstract class Callback {
    private boolean successVisible;

    public interface OnReloadListener {
        void onReload(View v);
    }

    /** The layout id of this state's view. */
    protected abstract int onCreateView();

    /** Return true to handle a click on this state's view here instead of the OnReloadListener. */
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

    /** True keeps the target visible under this state's view (loading over content). */
    public boolean getSuccessVisible() {
        return successVisible;
    }

    public void setSuccessVisible(boolean successVisible) {
        this.successVisible = successVisible;
    }

    /** Inflates this state's view into parent (not attached); a click on it goes to onReloadEvent, else to listener. */
    public View createView(ViewGroup parent, OnReloadListener listener) {
        View view = LayoutInflater.from(parent.getContext()).inflate(onCreateView(), parent, false);
        view.setOnClickListener(v -> {
            if (!onReloadEvent(v.getContext(), v) && listener != null) listener.onReload(v);
        });
        return view;
    }
}
