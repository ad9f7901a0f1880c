/*
 * Binds a layout holding a list, an empty-state panel and a banner to a GoingChildModel and a
 * click proxy supplied by the fragment. Each setter stores its variable, sets that variable's bit
 * in mDirtyFlags and requests a rebind. executeBindings later takes the bits and updates only the
 * views whose inputs changed. The model's data ObservableField is watched through local field slot
 * 0, so replacing the list sets bit 0x1 and drives another pass. The list alternates with the
 * empty panel, and a click on the empty text is passed to the proxy's signReceive.
 */
package com.app.miaoaiwan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.app.miaoaiwan.BR;
import com.app.miaoaiwan.R;
import com.app.miaoaiwan.generated.callback.OnClickListener;
import com.app.miaoaiwan.home.dialog.binding.RecyclerViewBindingAdapter;
import com.app.miaoaiwan.third_game.fragment.going.NowGoingBean;
import com.app.miaoaiwan.third_game.fragment.going.child.GoingChildGameFragment;
import com.app.miaoaiwan.third_game.fragment.going.child.GoingChildModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import java.util.List;

public class FragmentNowGoingChildBindingImpl extends FragmentNowGoingChildBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the IDs of views that carry no binding expression to their slots in the bindings
        // array, so mapBindings can find the banner, refresh layout, banner frame and empty
        // description at slots 4 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.banner, 4);
        sViewsWithIds.put(com.app.hbcsplus.R.id.refreshLayout, 5);
        sViewsWithIds.put(com.app.hbcsplus.R.id.fl_banner, 6);
        sViewsWithIds.put(com.app.hbcsplus.R.id.tv_empty_desc, 7);
    }
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final RecyclerView mboundView1;
    /**
     * The single click listener for the empty text. It is built once in the constructor and
     * attached during a full rebind.
     */
    private final View.OnClickListener mCallback16;

    public FragmentNowGoingChildBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots are collected: slots 0 to 3 are the views that carry expressions, and slots
        // 4 to 7 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentNowGoingChildBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields this binding can watch; only slot 0, the
        // model's data field, is used.
        super(bindingComponent, root, 1
            , (Banner) bindings[4]
            , (FrameLayout) bindings[6]
            , (LinearLayout) bindings[2]
            , (SmartRefreshLayout) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[7]
            );
        // Clears the tags by which mapBindings located these views.
        this.flEmpty.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvEmpty.setTag(null);
        setRootTag(root);
        // Built with this binding as its Listener and source id 1. _internalCallbackOnClick does
        // not branch on the id, because this binding has only one callback.
        mCallback16 = new OnClickListener(this, 1);
        // Marks a full rebind so that the first executeBindings sets every view.
        invalidateAll();
    }

    /**
     * Replaces all pending bits with the full-rebind bit 0x40, which every mask in executeBindings
     * includes, then schedules a pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is still set, that is, until executeBindings takes and clears them.
     */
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
     * Dispatches by BR id to the typed setter. An unmatched id returns false so the caller knows
     * this layout has no such variable, and a value of the wrong type throws ClassCastException at
     * the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.clickProxy == variableId) {
            setClickProxy((GoingChildGameFragment.HomeClickProxy) variable);
        }
        else if (BR.vm == variableId) {
            setVm((GoingChildModel) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((ListAdapter) variable);
        }
        else if (BR.layoutManager == variableId) {
            setLayoutManager((RecyclerView.LayoutManager) variable);
        }
        else if (BR.itemDecoration == variableId) {
            setItemDecoration((RecyclerView.ItemDecoration) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The proxy's bit 0x2 is in none of the masks in executeBindings, so this setter changes no
     * view; the proxy is read when a click arrives.
     */
    public void setClickProxy(@Nullable GoingChildGameFragment.HomeClickProxy ClickProxy) {
        this.mClickProxy = ClickProxy;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickProxy);
        super.requestRebind();
    }
    /**
     * A new model sets 0x4, which makes executeBindings read its data field again and move the
     * slot-0 observer onto it.
     */
    public void setVm(@Nullable GoingChildModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    public void setAdapter(@Nullable ListAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    public void setLayoutManager(@Nullable RecyclerView.LayoutManager LayoutManager) {
        this.mLayoutManager = LayoutManager;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.layoutManager);
        super.requestRebind();
    }
    public void setItemDecoration(@Nullable RecyclerView.ItemDecoration ItemDecoration) {
        this.mItemDecoration = ItemDecoration;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.itemDecoration);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmData((ObservableField<List<NowGoingBean.OngoingBean>>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change to the whole value (BR._all) marks 0x1. Returning true tells the base class
     * the change affects this binding, so a rebind is scheduled.
     */
    private boolean onChangeVmData(ObservableField<List<NowGoingBean.OngoingBean>> VmData, int fieldId) {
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
        // Takes and clears the flags under the lock, so a setter that runs during binding leaves
        // its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GoingChildGameFragment.HomeClickProxy clickProxy = mClickProxy;
        int flEmptyVisibility = 0;
        GoingChildModel vm = mVm;
        ListAdapter adapter = mAdapter;
        int rvVisibility = 0;
        RecyclerView.LayoutManager layoutManager = mLayoutManager;
        RecyclerView.ItemDecoration itemDecoration = mItemDecoration;
        List<NowGoingBean.OngoingBean> vmData = null;
        ObservableField<List<NowGoingBean.OngoingBean>> vmDataField = null;
        boolean vmDataIsEmpty = false;

        // Mask 0x6d covers vm.data, vm, adapter, itemDecoration and full rebind, and each of these
        // needs the current list. Example: setAdapter alone sets 0x8, which passes this test and
        // the bindParams test but fails 0x45, so visibility is left as it was.
        if ((dirtyFlags & 0x6dL) != 0) {


                if (vm != null) {
                    // read vm.data
                    vmDataField = vm.getData();
                }
                // Registering slot 0 even when the field is null detaches the observer from an
                // earlier model's field, so the old list no longer triggers rebinds.
                updateRegistration(0, vmDataField);


                if (vmDataField != null) {
                    // read vm.data.get()
                    vmData = vmDataField.get();
                }
            // Visibility depends only on the data, the model and a full rebind (mask 0x45).
            if((dirtyFlags & 0x45L) != 0) {
                if(vmData != null) {
                    // read vm.data.get().isEmpty()
                    vmDataIsEmpty = vmData.isEmpty();
                }
                if((dirtyFlags & 0x45L) != 0) {
                    // A null list leaves vmDataIsEmpty false, so a model without data shows the
                    // RecyclerView and hides the empty panel; only a non-null empty list shows the
                    // panel.
                    if(vmDataIsEmpty) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                }
                // the empty view and the list are shown alternately
                if(vmDataIsEmpty) {
                        flEmptyVisibility = View.VISIBLE;
                        rvVisibility = View.GONE;
                }
                else {
                        flEmptyVisibility = View.GONE;
                        rvVisibility = View.VISIBLE;
                }
            }


        }
        if ((dirtyFlags & 0x45L) != 0) {
            this.flEmpty.setVisibility(flEmptyVisibility);
            this.mboundView1.setVisibility(rvVisibility);
        }
        // The layout manager is reapplied only when it changed or on a full rebind (mask 0x50),
        // not on every data change.
        if ((dirtyFlags & 0x50L) != 0) {
            this.mboundView1.setLayoutManager(layoutManager);
        }
        // The callback object never changes, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x40L) != 0) {
            this.tvEmpty.setOnClickListener(this.mCallback16);
        }
        // Hands the RecyclerView, adapter, list and decoration to the adapter helper together,
        // with fixed trailing arguments.
        if ((dirtyFlags & 0x6dL) != 0) {
            RecyclerViewBindingAdapter.bindParams(this.mboundView1, adapter, vmData, itemDecoration, false, false, false, 0, false, 0, false);
        }
    }

    /**
     * Runs for clicks on the empty text. The proxy is read at click time, so a proxy set after
     * binding is still used, and a null proxy makes the click do nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        boolean clickProxyJavaLangObjectNull = false;
        GoingChildGameFragment.HomeClickProxy clickProxy = mClickProxy;


        clickProxyJavaLangObjectNull = (clickProxy) != (null);
        if (clickProxyJavaLangObjectNull) {



            clickProxy.signReceive();
        }
    }
    /**
     * Starts with every bit set, so bindings count as pending until the constructor's
     * invalidateAll narrows them to 0x40.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: vm.data
        0x2L: clickProxy
        0x4L: vm
        0x8L: adapter
        0x10L: layoutManager
        0x20L: itemDecoration
        0x40L: full rebind
    */
}
