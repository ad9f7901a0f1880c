/*
 * Implements the binding for a layout whose views are a frame, a NestedScrollableHost and a
 * RecyclerView, plus a banner, a frame and a ViewPager2 found by id. Setters store values and, for
 * some variables, set a bit in mDirtyFlags and request a rebind. A change to the vm's titles field
 * reaches the binding through onFieldChange, which also sets a bit. executeBindings then takes and
 * clears the bits under a lock. It uses the bits to decide which of three view updates to run: the
 * list host's visibility, the layout manager, and the list parameters passed to
 * RecyclerViewBindingAdapter.bindParams.
 */
package com.app.miaoaiwan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.miaoaiwan.BR;
import com.app.miaoaiwan.R;
import com.app.miaoaiwan.third_game.fragment.going.TitleBean;

public class FragmentNowGameListChildBindingImpl extends FragmentNowGameListChildBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 3 to 5 of the bindings array are located by view id; slots 0 to 2 hold the views
        // found by other means and cast in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.banner, 3);
        sViewsWithIds.put(com.app.hbcsplus.R.id.viewPager, 4);
        sViewsWithIds.put(com.app.hbcsplus.R.id.fl_banner, 5);
    }
    /**
     * These three views have no public field and are touched only by executeBindings.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final com.app.miaoaiwan.third_game.fragment.going.NestedScrollableHost mboundView1;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView2;

    public FragmentNowGameListChildBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 6 must exceed the highest index used, which is 5, or the casts in the
        // constructor would fail.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentNowGameListChildBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of watched observables; local field 0 is vm.titles, registered in
        // executeBindings.
        super(bindingComponent, root, 1
            , (com.youth.banner.Banner) bindings[3]
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag that was used to locate the view, leaving it empty on the finished view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.app.miaoaiwan.third_game.fragment.going.NestedScrollableHost) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        // setRootTag attaches this binding to the root so later lookups on that view return it,
        // and invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough, because 0x200 appears in all three masks
                // checked in executeBindings, so every update runs.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial 0x200, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // variable ids as assigned in the generated BR class
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown id leaves variableSet false, telling the caller that this layout has no such
        // variable.
        boolean variableSet = true;
        if (BR.clickProxy == variableId) {
            setClickProxy((com.app.miaoaiwan.third_game.fragment.game.child.NowGameChildFragment.HomeClickProxy) variable);
        }
        else if (BR.adapter2 == variableId) {
            setAdapter2((androidx.recyclerview.widget.ListAdapter) variable);
        }
        else if (BR.vm == variableId) {
            setVm((com.app.miaoaiwan.third_game.fragment.game.child.GameChildModel) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((androidx.recyclerview.widget.ListAdapter) variable);
        }
        else if (BR.layoutManager == variableId) {
            setLayoutManager((androidx.recyclerview.widget.RecyclerView.LayoutManager) variable);
        }
        else if (BR.itemDecoration2 == variableId) {
            setItemDecoration2((androidx.recyclerview.widget.RecyclerView.ItemDecoration) variable);
        }
        else if (BR.itemDecoration == variableId) {
            setItemDecoration((androidx.recyclerview.widget.RecyclerView.ItemDecoration) variable);
        }
        else if (BR.layoutManager2 == variableId) {
            setLayoutManager2((androidx.recyclerview.widget.RecyclerView.LayoutManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickProxy(@Nullable com.app.miaoaiwan.third_game.fragment.game.child.NowGameChildFragment.HomeClickProxy ClickProxy) {
        this.mClickProxy = ClickProxy;
    }
    /**
     * Bit 0x4 is only in mask 0x24d, so a new adapter reruns bindParams but leaves visibility and
     * the layout manager alone.
     */
    public void setAdapter2(@Nullable androidx.recyclerview.widget.ListAdapter _bindAdapter2) {
        this.mAdapter2 = _bindAdapter2;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.adapter2);
        super.requestRebind();
    }
    /**
     * Bit 0x8 is in both 0x24d and 0x209, so a new vm re-reads titles, moves the observer,
     * recomputes visibility and reruns bindParams.
     */
    public void setVm(@Nullable com.app.miaoaiwan.third_game.fragment.game.child.GameChildModel vm) {
        this.mVm = vm;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    public void setAdapter(@Nullable androidx.recyclerview.widget.ListAdapter Adapter) {
        this.mAdapter = Adapter;
    }
    public void setLayoutManager(@Nullable androidx.recyclerview.widget.RecyclerView.LayoutManager LayoutManager) {
        this.mLayoutManager = LayoutManager;
    }
    /**
     * Bit 0x40 only affects bindParams, through mask 0x24d.
     */
    public void setItemDecoration2(@Nullable androidx.recyclerview.widget.RecyclerView.ItemDecoration _bindItemDecoration2) {
        this.mItemDecoration2 = _bindItemDecoration2;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.itemDecoration2);
        super.requestRebind();
    }
    public void setItemDecoration(@Nullable androidx.recyclerview.widget.RecyclerView.ItemDecoration ItemDecoration) {
        this.mItemDecoration = ItemDecoration;
    }
    /**
     * Bit 0x100 is only in mask 0x300, so setting it alone applies the layout manager without
     * rebinding the list.
     */
    public void setLayoutManager2(@Nullable androidx.recyclerview.widget.RecyclerView.LayoutManager _bindLayoutManager2) {
        this.mLayoutManager2 = _bindLayoutManager2;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.layoutManager2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case 0 matches the local field id given to updateRegistration for vm.titles.
        switch (localFieldId) {
            case 0 :
                return onChangeVmTitles((androidx.databinding.ObservableField<java.util.List<TitleBean>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmTitles(androidx.databinding.ObservableField<java.util.List<TitleBean>> VmTitles, int fieldId) {
        // Only a BR._all notification marks vm.titles dirty; any other id returns false, and no
        // rebind follows.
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
        // Bits are copied and cleared inside the lock, so a setter running during the bind sets
        // fresh bits for the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.recyclerview.widget.ListAdapter _bindAdapter2 = mAdapter2;
        com.app.miaoaiwan.third_game.fragment.game.child.GameChildModel vm = mVm;
        androidx.recyclerview.widget.RecyclerView.ItemDecoration _bindItemDecoration2 = mItemDecoration2;
        androidx.recyclerview.widget.RecyclerView.LayoutManager _bindLayoutManager2 = mLayoutManager2;
        int vmTitlesGetEmptyViewGONEViewVISIBLE = 0;
        androidx.databinding.ObservableField<java.util.List<TitleBean>> vmTitles = null;
        java.util.List<TitleBean> vmTitlesGet = null;

        // 0x24d combines invalidateAll, itemDecoration2, vm, adapter2 and vm.titles, which are
        // every input that needs the titles read.
        if ((dirtyFlags & 0x24dL) != 0) {



                if (vm != null) {
                    // read vm.titles
                    vmTitles = vm.getTitles();
                }
                // Re-registering on each pass moves the watch to the current vm's titles; with a
                // null vm the watch is dropped.
                updateRegistration(0, vmTitles);


                if (vmTitles != null) {
                    // read vm.titles.get()
                    vmTitlesGet = vmTitles.get();
                }


                // Visibility depends only on vm, vm.titles and invalidateAll, whose bits make up
                // 0x209.
                if ((dirtyFlags & 0x209L) != 0) {

                        // read vm.titles.get().isEmpty(); a null list counts as not empty
                        boolean vmTitlesGetEmpty = false;
                        if (vmTitlesGet != null) {
                            vmTitlesGetEmpty = vmTitlesGet.isEmpty();
                        }
                    if((dirtyFlags & 0x209L) != 0) {
                        if(vmTitlesGetEmpty) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }


                        // read vm.titles.get().isEmpty() ? View.GONE : View.VISIBLE
                        vmTitlesGetEmptyViewGONEViewVISIBLE = ((vmTitlesGetEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
        }
        // Runs for a new layoutManager2 or a full invalidate; mask 0x300 is 0x100 plus 0x200.
        if ((dirtyFlags & 0x300L) != 0) {
            this.mboundView2.setLayoutManager(_bindLayoutManager2);
        }
        if ((dirtyFlags & 0x209L) != 0) {
            // For example, a titles list with zero items gives GONE. A null vm leaves vmTitlesGet
            // null, which makes vmTitlesGetEmpty false and the host VISIBLE.
            this.mboundView1.setVisibility(vmTitlesGetEmptyViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x24dL) != 0) {
            // The titles list may be null here, when either vm or its titles field is missing, and
            // it is passed to bindParams as it stands.
            com.app.miaoaiwan.home.dialog.binding.RecyclerViewBindingAdapter.bindParams(this.mboundView2, _bindAdapter2, vmTitlesGet, _bindItemDecoration2, false, false, false, 0, false, 0, true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: vm.titles
        0x4L: _bindAdapter2
        0x8L: vm
        0x40L: _bindItemDecoration2
        0x100L: _bindLayoutManager2
        0x200L: invalidateAll
        0x400L: vm.titles.get() not empty
        0x800L: vm.titles.get() empty
    flag mapping end*/
}
