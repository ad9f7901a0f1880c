/*
 * Binds the welfare pop panel: a close button, three texts from the pop data, the task list and a
 * loading bar. The setters for vm, data and the click proxy set dirty bits and request a rebind.
 * The view model's loading ObservableBoolean is observed through local field slot 0. Its changes
 * set bit 0x1 through onFieldChange and rebind the bar's visibility. executeBindings splits its
 * work by mask: 0x13 for the bar, 0x14 for the texts and 0x10 for the close listener.
 */
package com.app.miaoaiwan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.miaoaiwan.BR;
import com.app.miaoaiwan.R;
import com.app.miaoaiwan.generated.callback.OnClickListener;
import com.app.miaoaiwan.home.dialog.NewPopBean;
import com.app.miaoaiwan.home.dialog.NewPopDialogFragment;
import com.app.miaoaiwan.home.dialog.NewPopViewModel;
import com.app.miaoaiwan.util.WoochenBindingAdapterKt;

/**
 * The welfare panel: close button, title, subtitle and total money of the data, the task list, and
 * a progress bar shown until vm.loading turns true.
 */
public class ViewPopSignKeepTaskBindingImpl extends ViewPopSignKeepTaskBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The RecyclerView is id-only at slot 6, and its adapter and items are not bound here.
        sViewsWithIds.put(R.id.rv_last_task, 6);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    private final View.OnClickListener mCallback1;

    public ViewPopSignKeepTaskBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ViewPopSignKeepTaskBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares one observed local field, slot 0, which is used for vm.loading.
        super(bindingComponent, root, 1
            , (ProgressBar) bindings[5]
            , (RecyclerView) bindings[6]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        // pbLoading sits at slot 5 and is passed to the base class above.
        this.pbLoading.setTag(null);
        setRootTag(root);
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full rebind is bit 0x10. It replaces the all-bits initializer, so the first
                // pass runs every part of executeBindings.
                mDirtyFlags = 0x10L;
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
        if (BR.vm == variableId) {
            setVm((NewPopViewModel) variable);
        }
        else if (BR.data == variableId) {
            setData((NewPopBean) variable);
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
     * A new vm sets bit 0x2. This makes executeBindings read its loading flag again and move the
     * observer to the new ObservableBoolean.
     */
    public void setVm(@Nullable NewPopViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    public void setData(@Nullable NewPopBean Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    /**
     * Bit 0x8 is in none of the masks in executeBindings, because the proxy is read only when the
     * close button is clicked.
     */
    public void setClickProxy(@Nullable NewPopDialogFragment.ClickProxy ClickProxy) {
        this.mClickProxy = ClickProxy;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.clickProxy);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only slot, so any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVmLoading((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmLoading(ObservableBoolean VmLoading, int fieldId) {
        // ObservableBoolean.set notifies with BR._all, so any value change marks bit 0x1.
        // Returning true lets the base class schedule a rebind.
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
            mDirtyFlags = 0;
        }
        NewPopViewModel vm = mVm;
        NewPopBean data = mData;
        ObservableBoolean vmLoading = null;
        boolean vmLoadingGet = false;
        int pbLoadingVisibility = 0;
        String dataTitle = null;
        String dataSubtitle = null;
        String dataTotalMoney = null;

        // Mask 0x13 joins vm.loading (0x1), vm (0x2) and full rebind (0x10).
        if ((dirtyFlags & 0x13L) != 0) {
                if (vm != null) {
                    vmLoading = vm.getLoading();
                }
                // Registering at slot 0 moves the listener to the current ObservableBoolean. A
                // null vm or a null loading passes null, which drops the old listener.
                updateRegistration(0, vmLoading);
                if (vmLoading != null) {
                    // For example, a null vm leaves vmLoadingGet false, so the bar is VISIBLE;
                    // loading set to true makes it GONE.
                    vmLoadingGet = vmLoading.get();
                }
                // loaded: the list shows alone
                pbLoadingVisibility = vmLoadingGet ? View.GONE : View.VISIBLE;
        }
        // Mask 0x14 joins data (0x4) and full rebind (0x10). A null data writes null to all three
        // texts.
        if ((dirtyFlags & 0x14L) != 0) {
                if (data != null) {
                    dataTitle = data.getTitle();
                    dataSubtitle = data.getSubtitle();
                    dataTotalMoney = data.getTotalMoney();
                }
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The close listener is set once per full rebind, and clickProxy changes do not set it
            // again.
            this.mboundView1.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            WoochenBindingAdapterKt.setText(this.mboundView2, dataTitle);
            WoochenBindingAdapterKt.setText(this.mboundView3, dataSubtitle);
            WoochenBindingAdapterKt.setText(this.mboundView4, dataTotalMoney);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            this.pbLoading.setVisibility(pbLoadingVisibility);
        }
    }

    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        NewPopDialogFragment.ClickProxy clickProxy = mClickProxy;
        if (clickProxy != null) {
            // There is only one click source, so sourceId is not read. Clicks that arrive before a
            // proxy is set do nothing.
            clickProxy.close();
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: vm.loading
        0x2L: vm
        0x4L: data
        0x8L: clickProxy
        0x10L: full rebind
    */
}
