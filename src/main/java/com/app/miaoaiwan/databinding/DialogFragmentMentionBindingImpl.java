/*
 * Binds the mention dialog: setVm, setClickProxy and changes to the observed vm.data set bits in
 * mDirtyFlags and request a rebind, and executeBindings takes and clears those bits under the
 * lock, re-reads vm.data, moves its observer registration to the current field and writes the
 * three texts. Click listeners are attached only on the full-rebind bit, and they look up
 * mClickProxy at click time.
 */
package com.app.miaoaiwan.databinding;

import android.util.SparseIntArray;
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
import com.app.miaoaiwan.home.mention.MentionDialogFragment;
import com.app.miaoaiwan.home.mention.MentionViewModel;
import com.app.miaoaiwan.home.mention.TmpBean;
import com.app.miaoaiwan.util.WoochenBindingAdapterKt;

/**
 * Home pop-up of the task centre: title, money and button text from vm.data; the button loads, the
 * cross closes.
 */
public class DialogFragmentMentionBindingImpl extends DialogFragmentMentionBinding implements OnClickListener.Listener {

    /**
     * No included layouts and no id-only views: all five views are found by mapBindings through
     * their binding tags.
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
    private final ImageView mboundView4;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;

    public DialogFragmentMentionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the bound view count; bindings[0] to bindings[4] are the root, three text views and
        // the image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogFragmentMentionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot: slot 0 holds vm.data, as registered in executeBindings.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so the first rebind, carrying 0x8, can attach them.
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // Unknown ids return false; a known id with an object of the wrong type fails at the cast
        // with ClassCastException.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((MentionViewModel) variable);
        }
        else if (BR.clickProxy == variableId) {
            setClickProxy((MentionDialogFragment.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable MentionViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    /**
     * 0x4 falls outside every mask in executeBindings, so the rebind it requests changes no view;
     * the new proxy still takes effect because clicks read mClickProxy when they happen.
     */
    public void setClickProxy(@Nullable MentionDialogFragment.ClickProxy ClickProxy) {
        this.mClickProxy = ClickProxy;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.clickProxy);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmData((ObservableField<TmpBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmData(ObservableField<TmpBean> VmData, int fieldId) {
        // Only BR._all counts, which is how ObservableField.set reports a change; true makes the
        // base class schedule a rebind.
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
        // Taking and zeroing the flags in one locked step means a change arriving mid-pass sets
        // fresh bits and gets its own pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MentionViewModel vm = mVm;
        ObservableField<TmpBean> vmData = null;
        TmpBean vmDataGet = null;
        String vmDataTitle = null;
        String vmDataMoney = null;
        String vmDataBtnText = null;

        // 0xb is 0x1, 0x2 and 0x8: data changed, vm replaced, or full rebind. For example setVm
        // leaves 0x2, and 0x2 & 0xb is 2, so the texts are read again.
        if ((dirtyFlags & 0xbL) != 0) {
                if (vm != null) {
                    // read vm.data
                    vmData = vm.getData();
                }
                // Runs even when vmData is null, so a replaced or cleared vm stops the old field
                // from reaching onChangeVmData.
                updateRegistration(0, vmData);
                if (vmData != null) {
                    // read vm.data.get()
                    vmDataGet = vmData.get();
                }
                // A null vm, a null field or an empty field leaves all three strings null, and
                // null is what the adapter receives.
                if (vmDataGet != null) {
                    vmDataTitle = vmDataGet.getTitle();
                    vmDataMoney = vmDataGet.getMoney();
                    vmDataBtnText = vmDataGet.getBtnText();
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            WoochenBindingAdapterKt.setText(this.mboundView1, vmDataTitle);
            WoochenBindingAdapterKt.setText(this.mboundView2, vmDataMoney);
            WoochenBindingAdapterKt.setText(this.mboundView3, vmDataBtnText);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView3.setOnClickListener(mCallback1);
            this.mboundView4.setOnClickListener(mCallback2);
        }
    }
    /**
     * sourceId 1 comes from mCallback1 on the button text, 2 from mCallback2 on the image; with no
     * proxy set the click does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                MentionDialogFragment.ClickProxy clickProxy = mClickProxy;
                if (clickProxy != null) {
                    clickProxy.load();
                }
                break;
            }
            case 2: {
                MentionDialogFragment.ClickProxy clickProxy = mClickProxy;
                if (clickProxy != null) {
                    clickProxy.close();
                }
                break;
            }
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: vm.data
        0x2L: vm
        0x4L: clickProxy
        0x8L: full rebind
    */
}
