/*
 * Builds the new pop dialog binding: the root frame and popKeepTaskView are mapped once, no
 * observable is registered, and every rebind only clears mDirtyFlags. vm and clickProxy are stored
 * but never read here, so setting them schedules nothing.
 */
package com.app.miaoaiwan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.miaoaiwan.BR;
import com.app.miaoaiwan.R;
import com.app.miaoaiwan.home.dialog.NewPopDialogFragment;
import com.app.miaoaiwan.home.dialog.NewPopViewModel;
import com.app.miaoaiwan.home.dialog.old.PopKeepTaskView;

/** The panel binds its own data (PopKeepTaskView.setData); this layout has no expressions. */
public class DialogNewPopBindingImpl extends DialogNewPopBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // popKeepTaskView has no binding expression, so it is found by id; the value 1 is its
        // index in the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.popKeepTaskView, 1);
    }
    @NonNull
    private final FrameLayout mboundView0;

    public DialogNewPopBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 covers bindings[0], the root frame, and bindings[1], the mapped panel.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private DialogNewPopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, so onFieldChange is never given a slot to report.
        super(bindingComponent, root, 0
            , (PopKeepTaskView) bindings[1]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Known ids return true even though the setters only store the value.
        if (BR.vm == variableId) {
            setVm((NewPopViewModel) variable);
        }
        else if (BR.clickProxy == variableId) {
            setClickProxy((NewPopDialogFragment.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the field: no dirty bit, property notification or rebind, since no view in this
     * binding reads vm.
     */
    public void setVm(@Nullable NewPopViewModel Vm) {
        this.mVm = Vm;
    }
    public void setClickProxy(@Nullable NewPopDialogFragment.ClickProxy ClickProxy) {
        this.mClickProxy = ClickProxy;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass; hasPendingBindings then returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: full rebind
    */
}
