/*
 * Fills four texts from the bean held in vm.data, and sends the close image and the bottom button
 * to a click proxy. vm.data is observed as local field 0: a new bean set into it marks bit 0x1 and
 * triggers a rebind, and replacing vm marks 0x2. executeBindings re-reads the whole bean whenever
 * any of those bits or the full-rebind bit is set, re-registers the observed field, and then
 * writes all four texts. Clicks come back as ids 1 and 2 into _internalCallbackOnClick, which
 * forwards them to whatever proxy is set at that moment.
 */
package com.app.miaoaiwan.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.app.miaoaiwan.BR;
import com.app.miaoaiwan.generated.callback.OnClickListener;
import com.app.miaoaiwan.home.dialog.PopResultBean;
import com.app.miaoaiwan.home.dialog.receive.ReceivePopDialogFragment;
import com.app.miaoaiwan.home.dialog.receive.ReceivePopViewModel;
import com.app.miaoaiwan.util.WoochenBindingAdapterKt;

/** Shows vm.data (title, subtitle, money, button name); close and the button go to the click proxy. */
public class DialogPopResultBindingImpl extends DialogPopResultBinding implements OnClickListener.Listener {

    /**
     * Both are null, meaning the layout has no included layouts and no views found only by id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * View 1 is the close image. Views 2 to 4 hold title, subtitle and money. View 5 shows the
     * button name and also takes the second click.
     */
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
    @NonNull
    private final TextView mboundView5;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;

    public DialogPopResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root and five bound views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogPopResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable slot, used for vm.data.
        super(bindingComponent, root, 1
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
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        // Field initializers ran before this body, so this reduces the all-ones start value to the
        // full-rebind bit 0x8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is inside both masks (0x8 and 0xb), so this alone refreshes listeners and
                // all texts.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings takes and clears the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for ids this layout does not use.
        if (BR.vm == variableId) {
            setVm((ReceivePopViewModel) variable);
        }
        else if (BR.clickProxy == variableId) {
            setClickProxy((ReceivePopDialogFragment.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable ReceivePopViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x2 is part of mask 0xb, so a new vm rebuilds all four texts and moves the observer
            // onto the new vm's data field.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    public void setClickProxy(@Nullable ReceivePopDialogFragment.ClickProxy ClickProxy) {
        this.mClickProxy = ClickProxy;
        synchronized(this) {
            // 0x4 is in neither mask, so setClickProxy alone changes no view. For example, flags
            // of 0x4 give 0x4 & 0xb = 0 and 0x4 & 0x8 = 0.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.clickProxy);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so any other localFieldId is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeVmData((ObservableField<PopResultBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmData(ObservableField<PopResultBean> VmData, int fieldId) {
        // Only a whole-value notification marks the data dirty. Returning true makes the base
        // class schedule the rebind.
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
            // Clearing under the lock lets changes made during this pass set new bits and schedule
            // another pass.
            mDirtyFlags = 0;
        }
        ReceivePopViewModel vm = mVm;
        ObservableField<PopResultBean> vmData = null;
        PopResultBean vmDataGet = null;
        String vmDataTitle = null;
        String vmDataSubtitle = null;
        String vmDataMoney = null;
        String vmDataButtonName = null;

        // Mask 0xb = 0x8 | 0x2 | 0x1: full rebind, new vm, or a new value in vm.data.
        if ((dirtyFlags & 0xbL) != 0) {
                if (vm != null) {
                    vmData = vm.getData();
                }
                // Moves the slot-0 listener onto the current field; when vm is null it passes
                // null, so nothing stays observed.
                updateRegistration(0, vmData);
                if (vmData != null) {
                    vmDataGet = vmData.get();
                }
                // A null vm, null field or null bean leaves all four strings null, and null is
                // what the adapter receives.
                if (vmDataGet != null) {
                    vmDataTitle = vmDataGet.getTitle();
                    vmDataSubtitle = vmDataGet.getSubtitle();
                    vmDataMoney = vmDataGet.getMoney();
                    vmDataButtonName = vmDataGet.getButtonName();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Listeners are attached only on a full rebind; the callbacks are final and find the
            // proxy themselves.
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView5.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            WoochenBindingAdapterKt.setText(this.mboundView2, vmDataTitle);
            WoochenBindingAdapterKt.setText(this.mboundView3, vmDataSubtitle);
            WoochenBindingAdapterKt.setText(this.mboundView4, vmDataMoney);
            // View 5 carries both the button name and the second click listener.
            WoochenBindingAdapterKt.setText(this.mboundView5, vmDataButtonName);
        }
    }

    /** 1: close, 2: the button. */
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // The proxy is read when the click happens, so one set after binding works without a
        // rebind.
        ReceivePopDialogFragment.ClickProxy clickProxy = mClickProxy;
        if (clickProxy != null) {
            if (sourceId == 1) {
                clickProxy.close();
            }
            else {
                // Every source id other than 1 ends here.
                clickProxy.continuePlay();
            }
        }
    }
    /**
     * This all-ones start value never reaches executeBindings, because the constructor's
     * invalidateAll replaces it.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: vm.data
        0x2L: vm
        0x4L: clickProxy
        0x8L: full rebind
    */
}
