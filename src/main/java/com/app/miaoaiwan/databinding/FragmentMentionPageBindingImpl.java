/*
 * Binds a page layout: a root FrameLayout, two clickable text views, a RecyclerView and a progress
 * bar, plus two id-only views handed to the superclass. Each of the five setters stores its value
 * in an inherited field, sets one dirty bit and requests a rebind. executeBindings later copies
 * and clears the bits and touches only the views whose bits are set. The vm's loading
 * ObservableBoolean is watched through local field slot 0, so its changes come back through
 * onFieldChange as bit 0x1. Clicks travel through two generated OnClickListener objects into
 * _internalCallbackOnClick, which reads the click proxy at click time.
 */
package com.app.miaoaiwan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.app.miaoaiwan.BR;
import com.app.miaoaiwan.R;
import com.app.miaoaiwan.generated.callback.OnClickListener;
import com.app.miaoaiwan.home.mention.page.MentionPageFragment;
import com.app.miaoaiwan.home.mention.page.MentionPageModel;
import com.app.miaoaiwan.home.mention.two.BNestedScrollView;

/**
 * Task-centre page: the sign button and "back home" go to the click proxy, the list takes adapter,
 * layout manager and decoration, and the progress bar shows while vm.loading is set.
 */
public class FragmentMentionPageBindingImpl extends FragmentMentionPageBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no expression, given slots 5 and 6, after the four expression views
        // at slots 1 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 5);
        sViewsWithIds.put(R.id.fl_info_ad, 6);
    }
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final RecyclerView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;

    public FragmentMentionPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 is the root, 1 to 4 are the views with expressions, and 5 and 6 come from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentMentionPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves the single observable slot used for vm.loading; slot 4
        // becomes the inherited pbLoading field.
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[6]
            , (ProgressBar) bindings[4]
            , (BNestedScrollView) bindings[5]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Each bound view's tag is cleared once mapBindings has placed it in its slot.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.pbLoading.setTag(null);
        setRootTag(root);
        // Ids 1 and 2 come back as sourceId in _internalCallbackOnClick: 1 for mboundView1, 2 for
        // mboundView3.
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        // Sets 0x40, the full-rebind bit, which every test in executeBindings includes, so the
        // first pass binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR; no pending bit is lost, because each test in
                // executeBindings includes 0x40.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each BR id goes to its typed setter, whose cast throws ClassCastException on a value of
        // the wrong type. An unknown id changes nothing and returns false.
        if (BR.vm == variableId) {
            setVm((MentionPageModel) variable);
        }
        else if (BR.clickProxy == variableId) {
            setClickProxy((MentionPageFragment.HomeClickProxy) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((ListAdapter) variable);
        }
        else if (BR.itemDecoration == variableId) {
            setItemDecoration((RecyclerView.ItemDecoration) variable);
        }
        else if (BR.layoutManager == variableId) {
            setLayoutManager((RecyclerView.LayoutManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable MentionPageModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x2 makes the next pass re-read vm.loading and register slot 0 to the new vm's
            // observable.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        // notifyPropertyChanged informs this binding's own property listeners; requestRebind
        // schedules executeBindings.
        super.requestRebind();
    }
    public void setClickProxy(@Nullable MentionPageFragment.HomeClickProxy ClickProxy) {
        this.mClickProxy = ClickProxy;
        synchronized(this) {
            // No test in executeBindings checks 0x4 alone, so a new proxy changes no view; the
            // click callbacks read mClickProxy when they fire.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.clickProxy);
        super.requestRebind();
    }
    public void setAdapter(@Nullable ListAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x8 matches only the adapter test, 0x48.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    public void setItemDecoration(@Nullable RecyclerView.ItemDecoration ItemDecoration) {
        this.mItemDecoration = ItemDecoration;
        synchronized(this) {
            // Bit 0x10 matches only the decoration test, 0x50.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.itemDecoration);
        super.requestRebind();
    }
    public void setLayoutManager(@Nullable RecyclerView.LayoutManager LayoutManager) {
        this.mLayoutManager = LayoutManager;
        synchronized(this) {
            // Bit 0x20 matches only the layout manager test, 0x60.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.layoutManager);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only slot ever registered, by updateRegistration(0, ...) in
                // executeBindings.
                return onChangeVmLoading((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmLoading(ObservableBoolean VmLoading, int fieldId) {
        // Only a whole-object notice, BR._all, which ObservableBoolean.set sends, marks 0x1 and
        // returns true; any other field id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock means a setter that runs during this pass sets
            // fresh bits for the next pass instead of having them wiped.
            mDirtyFlags = 0;
        }
        // Fields are read once into locals, so the whole pass works from one set of values.
        MentionPageModel vm = mVm;
        ListAdapter adapter = mAdapter;
        RecyclerView.ItemDecoration itemDecoration = mItemDecoration;
        RecyclerView.LayoutManager layoutManager = mLayoutManager;
        ObservableBoolean vmLoading = null;
        boolean vmLoadingGet = false;
        int pbLoadingVisibility = 0;

        // 0x43 covers vm.loading (0x1), vm (0x2) and full rebind (0x40). Example: loading flips to
        // true, leaving the flags at 0x1; this branch reads get() as true and computes VISIBLE,
        // while the 0x40, 0x48, 0x50 and 0x60 tests all fail.
        if ((dirtyFlags & 0x43L) != 0) {
                if (vm != null) {
                    // read vm.loading
                    vmLoading = vm.getLoading();
                }
                // Called even when vmLoading is null, which drops any earlier registration in slot
                // 0.
                updateRegistration(0, vmLoading);
                if (vmLoading != null) {
                    // read vm.loading.get()
                    vmLoadingGet = vmLoading.get();
                }
                // A null vm or null loading leaves vmLoadingGet false, so the bar becomes GONE
                // rather than INVISIBLE.
                pbLoadingVisibility = vmLoadingGet ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Listeners are attached only on a full rebind, because the callback objects never
            // change.
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView3.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            // The adapter is passed even when null.
            this.mboundView2.setAdapter(adapter);
        }
        // A null decoration is skipped; a non-null one is added to the list whenever bit 0x10 or
        // 0x40 is set.
        if ((dirtyFlags & 0x50L) != 0 && itemDecoration != null) {
            this.mboundView2.addItemDecoration(itemDecoration);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // The layout manager is passed even when null.
            this.mboundView2.setLayoutManager(layoutManager);
        }
        if ((dirtyFlags & 0x43L) != 0) {
            // Uses the same 0x43 test as the branch that computed the value above, so it never
            // applies the default 0.
            this.pbLoading.setVisibility(pbLoadingVisibility);
        }
    }
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // A proxy set after binding is still used, and a null proxy makes the click do
                // nothing.
                MentionPageFragment.HomeClickProxy clickProxy = mClickProxy;
                if (clickProxy != null) {
                    clickProxy.signReceive();
                }
                break;
            }
            case 2: {
                MentionPageFragment.HomeClickProxy clickProxy = mClickProxy;
                if (clickProxy != null) {
                    clickProxy.home();
                }
                break;
            }
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x40.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: vm.loading
        0x2L: vm
        0x4L: clickProxy
        0x8L: adapter
        0x10L: itemDecoration
        0x20L: layoutManager
        0x40L: full rebind
    */
}
