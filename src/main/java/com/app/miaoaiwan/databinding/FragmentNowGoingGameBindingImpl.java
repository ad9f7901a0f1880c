/*
 * Binds a layout with a RecyclerView of titles and a ViewPager2 to a NowGoingModel. Setters for
 * adapter2, vm, itemDecoration2 and layoutManager2 record a dirty bit and request a rebind.
 * executeBindings reads the model's titles ObservableField, watched through local slot 0, and
 * passes the list, adapter2 and itemDecoration2 to the RecyclerView adapter helper. The ViewPager2
 * is only located by ID, and no expression is bound to it here.
 */
package com.app.miaoaiwan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.app.hbcsplus.R;
import com.app.miaoaiwan.BR;
import com.app.miaoaiwan.home.dialog.binding.RecyclerViewBindingAdapter;
import com.app.miaoaiwan.third_game.fragment.going.NowGoingGameFragment;
import com.app.miaoaiwan.third_game.fragment.going.NowGoingModel;
import com.app.miaoaiwan.third_game.fragment.going.TitleBean;

import java.util.List;

public class FragmentNowGoingGameBindingImpl extends FragmentNowGoingGameBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The view pager has no binding expression, so it is found by its ID and stored in slot 2.
        sViewsWithIds.put(R.id.viewPager, 2);
    }
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final RecyclerView mboundView1;

    public FragmentNowGoingGameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 and 1 are the root frame and the list, and 2 is the view pager.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentNowGoingGameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field, which holds the model's titles.
        super(bindingComponent, root, 1
            , (ViewPager2) bindings[2]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The full-rebind bit 0x200 is part of both masks used in executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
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

    /**
     * Unknown ids return false; a value of the wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.clickProxy == variableId) {
            setClickProxy((NowGoingGameFragment.HomeClickProxy) variable);
        }
        else if (BR.adapter2 == variableId) {
            setAdapter2((ListAdapter) variable);
        }
        else if (BR.vm == variableId) {
            setVm((NowGoingModel) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((ListAdapter) variable);
        }
        else if (BR.layoutManager == variableId) {
            setLayoutManager((RecyclerView.LayoutManager) variable);
        }
        else if (BR.itemDecoration2 == variableId) {
            setItemDecoration2((RecyclerView.ItemDecoration) variable);
        }
        else if (BR.itemDecoration == variableId) {
            setItemDecoration((RecyclerView.ItemDecoration) variable);
        }
        else if (BR.layoutManager2 == variableId) {
            setLayoutManager2((RecyclerView.LayoutManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickProxy(@Nullable NowGoingGameFragment.HomeClickProxy ClickProxy) {
        this.mClickProxy = ClickProxy;
    }
    /**
     * Sets 0x4, which falls inside mask 0x24d, so the list is bound again with the new adapter.
     */
    public void setAdapter2(@Nullable ListAdapter Adapter2) {
        this.mAdapter2 = Adapter2;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.adapter2);
        super.requestRebind();
    }
    /**
     * Sets 0x8, so the titles field of the new model is read and observed on the next pass.
     */
    public void setVm(@Nullable NowGoingModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    public void setAdapter(@Nullable ListAdapter Adapter) {
        this.mAdapter = Adapter;
    }
    public void setLayoutManager(@Nullable RecyclerView.LayoutManager LayoutManager) {
        this.mLayoutManager = LayoutManager;
    }
    public void setItemDecoration2(@Nullable RecyclerView.ItemDecoration ItemDecoration2) {
        this.mItemDecoration2 = ItemDecoration2;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.itemDecoration2);
        super.requestRebind();
    }
    public void setItemDecoration(@Nullable RecyclerView.ItemDecoration ItemDecoration) {
        this.mItemDecoration = ItemDecoration;
    }
    /**
     * Sets 0x100, which only mask 0x300 picks up, so only the layout manager is reapplied.
     */
    public void setLayoutManager2(@Nullable RecyclerView.LayoutManager LayoutManager2) {
        this.mLayoutManager2 = LayoutManager2;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.layoutManager2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmTitles((ObservableField<List<TitleBean>>) object, fieldId);
        }
        return false;
    }
    /**
     * Marks 0x1 only for a change to the whole value; returning true asks the base class to
     * schedule a rebind.
     */
    private boolean onChangeVmTitles(ObservableField<List<TitleBean>> VmTitles, int fieldId) {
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
        // Snapshot and clear under the lock, so bits set during binding carry over to the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ListAdapter adapter2 = mAdapter2;
        List<TitleBean> vmTitlesGet = null;
        NowGoingModel vm = mVm;
        RecyclerView.ItemDecoration itemDecoration2 = mItemDecoration2;
        RecyclerView.LayoutManager layoutManager2 = mLayoutManager2;
        ObservableField<List<TitleBean>> vmTitles = null;

        // Mask 0x24d is titles 0x1, adapter2 0x4, vm 0x8, itemDecoration2 0x40 and full rebind
        // 0x200. Example: setItemDecoration2 sets 0x40, so the titles are read again and
        // bindParams runs, while 0x40 & 0x300 is 0 and the layout manager stays.
        if ((dirtyFlags & 0x24dL) != 0) {


                if (vm != null) {
                    // read vm.titles
                    vmTitles = vm.getTitles();
                }
                // A null titles field unregisters slot 0 from an earlier model's field.
                updateRegistration(0, vmTitles);


                // With no model or no field, the list passed on stays null.
                if (vmTitles != null) {
                    // read vm.titles.get()
                    vmTitlesGet = vmTitles.get();
                }
        }
        if ((dirtyFlags & 0x300L) != 0) {
            this.mboundView1.setLayoutManager(layoutManager2);
        }
        if ((dirtyFlags & 0x24dL) != 0) {
            // The final argument is true here, whereas the child list binding passes false.
            RecyclerViewBindingAdapter.bindParams(this.mboundView1, adapter2, vmTitlesGet, itemDecoration2, false, false, false, 0, false, 0, true);
        }
    }
    /**
     * All bits are set until the constructor's invalidateAll leaves only 0x200.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: vm.titles
        0x4L: adapter2
        0x8L: vm
        0x40L: itemDecoration2
        0x100L: layoutManager2
        0x200L: full rebind
    */
}
