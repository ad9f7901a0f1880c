/*
 * Drives the task tip dialog from two observables of MenTipViewModel: vm.data fills four texts and
 * vm.loading shows or hides the progress bar. Each has its own dirty bit and observer slot, so a
 * loading change redraws only the bar and a data change only the texts, while a new vm or a full
 * rebind redraws both. Setters and onFieldChange only mark bits and request a rebind;
 * executeBindings does the reads and writes, and click handlers read mClickProxy when tapped.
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
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.app.miaoaiwan.BR;
import com.app.miaoaiwan.generated.callback.OnClickListener;
import com.app.miaoaiwan.home.mention.page.MentionPageBean;
import com.app.miaoaiwan.home.mention.tip.MenTipDialogFragment;
import com.app.miaoaiwan.home.mention.tip.MenTipViewModel;
import com.app.miaoaiwan.util.WoochenBindingAdapterKt;

/**
 * Task tip dialog: title, subtitle (the failure reason for status 4), reward and button of vm.data;
 * the progress bar follows vm.loading; the button continues, the cross closes.
 */
public class DialogMenTipsBindingImpl extends DialogMenTipsBinding implements OnClickListener.Listener {

    /**
     * Seven views are located by their binding tags alone: no includes and no id-only views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final ProgressBar mboundView5;
    @NonNull
    private final ImageView mboundView6;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;

    public DialogMenTipsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 matches bindings[0] to bindings[6]: root, four texts, progress bar and close image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogMenTipsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for vm.data, 1 for vm.loading.
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (ProgressBar) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (ImageView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // Built before invalidateAll so the first rebind, with bit 0x10, attaches them.
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
        if (BR.vm == variableId) {
            setVm((MenTipViewModel) variable);
        }
        else if (BR.clickProxy == variableId) {
            setClickProxy((MenTipDialogFragment.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * 0x4 is in both the 0x15 and 0x16 masks, so a new vm re-reads data and loading and moves both
     * registrations.
     */
    public void setVm(@Nullable MenTipViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    /**
     * 0x8 matches no view mask, so this rebind touches no view; the click handlers read the new
     * proxy directly.
     */
    public void setClickProxy(@Nullable MenTipDialogFragment.ClickProxy ClickProxy) {
        this.mClickProxy = ClickProxy;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.clickProxy);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids follow the updateRegistration calls; any other id is ignored with false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmData((ObservableField<MentionPageBean.TaskBean.ListBean>) object, fieldId);
            case 1 :
                return onChangeVmLoading((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmData(ObservableField<MentionPageBean.TaskBean.ListBean> VmData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only BR._all, the id ObservableBoolean.set reports, marks 0x2; true makes the base class
     * schedule a rebind.
     */
    private boolean onChangeVmLoading(ObservableBoolean VmLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under one lock, so changes during the pass set new bits
        // for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MenTipViewModel vm = mVm;
        ObservableField<MentionPageBean.TaskBean.ListBean> vmData = null;
        MentionPageBean.TaskBean.ListBean vmDataGet = null;
        MentionPageBean.TaskBean.ListBean.PopDataBean vmDataPopData = null;
        ObservableBoolean vmLoading = null;
        boolean vmLoadingGet = false;
        String vmDataPopDataTitle = null;
        String vmDataDesc = null;
        String vmDataPopDataRewardText = null;
        String vmDataReceiveButton = null;
        int vmLoadingVisibility = 0;

        // 0x17 is the union of the two masks below; 0x8 alone, a proxy change, skips all reads.
        if ((dirtyFlags & 0x17L) != 0) {
            // 0x15 is 0x1, 0x4 and 0x10. For example a loading change leaves 0x2, and 0x2 & 0x15
            // is 0, so the texts are neither read nor written.
            if ((dirtyFlags & 0x15L) != 0) {
                    if (vm != null) {
                        // read vm.data
                        vmData = vm.getData();
                    }
                    // Called even with a null vmData so a cleared vm unhooks the old field.
                    updateRegistration(0, vmData);
                    if (vmData != null) {
                        // read vm.data.get()
                        vmDataGet = vmData.get();
                    }
                    if (vmDataGet != null) {
                        vmDataPopData = vmDataGet.getPopData();
                        vmDataReceiveButton = vmDataGet.getReceiveButton();
                    }
                    // popData is only set when vmDataGet is non-null, so the status read inside is
                    // reached only with a row present; without popData, title, description and
                    // reward stay null while the button text may still be set.
                    if (vmDataPopData != null) {
                        vmDataPopDataTitle = vmDataPopData.getTitle();
                        vmDataPopDataRewardText = vmDataPopData.getRewardText();
                        // status 4 (failed) shows the reason instead of the subtitle
                        vmDataDesc = vmDataGet.getReceiveStatus() == 4 ? vmDataPopData.getFailMsg() : vmDataPopData.getSubtitle();
                    }
            }
            // 0x16 is 0x2, 0x4 and 0x10; a data change alone leaves 0x1, which skips this block.
            if ((dirtyFlags & 0x16L) != 0) {
                    if (vm != null) {
                        // read vm.loading
                        vmLoading = vm.getLoading();
                    }
                    updateRegistration(1, vmLoading);
                    if (vmLoading != null) {
                        // read vm.loading.get()
                        vmLoadingGet = vmLoading.get();
                    }
                    // A null vm or loading field leaves vmLoadingGet false, so the bar is GONE.
                    vmLoadingVisibility = vmLoadingGet ? View.VISIBLE : View.GONE;
            }
        }
        if ((dirtyFlags & 0x15L) != 0) {
            WoochenBindingAdapterKt.setText(this.mboundView1, vmDataPopDataTitle);
            WoochenBindingAdapterKt.setText(this.mboundView2, vmDataDesc);
            WoochenBindingAdapterKt.setText(this.mboundView3, vmDataPopDataRewardText);
            WoochenBindingAdapterKt.setText(this.mboundView4, vmDataReceiveButton);
        }
        // Uses the same 0x16 test as the block that computes the visibility, so the initial 0 is
        // never applied.
        if ((dirtyFlags & 0x16L) != 0) {
            this.mboundView5.setVisibility(vmLoadingVisibility);
        }
        // Listeners are set only on the full-rebind bit, which the constructor's invalidateAll
        // supplies once.
        if ((dirtyFlags & 0x10L) != 0) {
            this.mboundView4.setOnClickListener(mCallback1);
            this.mboundView6.setOnClickListener(mCallback2);
        }
    }
    /**
     * sourceId 1 is the button text, 2 the close image; a missing proxy makes the tap a no-op.
     */
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                MenTipDialogFragment.ClickProxy clickProxy = mClickProxy;
                if (clickProxy != null) {
                    clickProxy.continuePlay();
                }
                break;
            }
            case 2: {
                MenTipDialogFragment.ClickProxy clickProxy = mClickProxy;
                if (clickProxy != null) {
                    clickProxy.close();
                }
                break;
            }
        }
    }
    /**
     * Starts all ones; the constructor's invalidateAll replaces it with 0x10 before any pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: vm.data
        0x2L: vm.loading
        0x4L: vm
        0x8L: clickProxy
        0x10L: full rebind
    */
}
