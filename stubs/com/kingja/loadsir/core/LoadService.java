// Stand-in for LoadSir (com.kingja.loadsir), which the registry does not serve: only the members this app calls.
package com.kingja.loadsir.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A FrameLayout put where the target was, holding the target and the state views shown over it. */
public class LoadService<T> {
    private final FrameLayout loadLayout;
    private final View target;
    private final List<Callback> callbacks;
    private final Callback.OnReloadListener listener;
    private final Map<Class<? extends Callback>, View> views = new HashMap<>();
    private Class<? extends Callback> current;

    LoadService(View target, List<Callback> callbacks, Class<? extends Callback> defaultCallback,
                Callback.OnReloadListener listener) {
        this.target = target;
        this.callbacks = callbacks;
        this.listener = listener;
        loadLayout = new FrameLayout(target.getContext());
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeViewAt(index);
            parent.addView(loadLayout, index, params);
        }
        loadLayout.addView(target, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showCallback(defaultCallback == null ? SuccessCallback.class : defaultCallback);
    }

    public void showSuccess() {
        showCallback(SuccessCallback.class);
    }

    /**
     * This stub switches states on whatever thread calls it, unlike LoadSir, which posts the
     * switch to the main thread when called from another thread.
     */
    public void showCallback(Class<? extends Callback> callback) {
        Callback shown = null;
        if (callback != SuccessCallback.class) {
            for (Callback c : callbacks) {
                if (c.getClass() == callback) shown = c;
            }
            if (shown == null) throw new IllegalArgumentException("The Callback (" + callback.getName() + ") is nonexistent.");
        }
        for (View v : views.values()) v.setVisibility(View.GONE);
        target.setVisibility(shown == null || shown.getSuccessVisible() ? View.VISIBLE : View.INVISIBLE);
        if (shown != null) {
            View view = views.get(callback);
            if (view == null) {
                view = shown.createView(loadLayout, listener);
                loadLayout.addView(view);
                views.put(callback, view);
            }
            view.setVisibility(View.VISIBLE);
        }
        current = callback;
    }

    public Class<? extends Callback> getCurrentCallback() {
        return current;
    }

    public FrameLayout getLoadLayout() {
        return loadLayout;
    }
}
