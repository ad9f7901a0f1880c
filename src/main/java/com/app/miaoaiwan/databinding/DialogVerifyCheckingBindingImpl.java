/*
 * Writes a VerifyCardBean onto the verify dialog and routes its close image and confirm button to
 * a click proxy. The bean is a plain object, not an observable, so nothing is registered. Its
 * values reach the views only when setData marks bit 0x1 or a full rebind (0x4) occurs.
 * setClickProxy only stores the proxy, because each click reads it when it happens.
 * executeBindings takes and clears the flags, reads every needed value from the bean in one step,
 * then writes the avatar, the texts and, on a full rebind, the two listeners.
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
import androidx.databinding.ViewDataBinding;

import com.app.miaoaiwan.BR;
import com.app.miaoaiwan.bean.VerifyCardBean;
import com.app.miaoaiwan.generated.callback.OnClickListener;
import com.app.miaoaiwan.util.WoochenBindingAdapterKt;
import com.app.miaoaiwan.verify.ui.VerifyCheckingDialog;

/**
 * Verification card of a claim: who (avatar, nickname), what (title, subtitle, reward) and the
 * confirm button; the cross closes.
 */
public class DialogVerifyCheckingBindingImpl extends DialogVerifyCheckingBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * View 1 is the close image and view 2 the avatar. Views 3 to 6 hold nickname, title, subtitle
     * and reward. View 7 shows the button name and takes the confirm click.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    /**
     * Final and created once, with ids 1 and 2 passed back to _internalCallbackOnClick.
     */
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;

    public DialogVerifyCheckingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus seven bound views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogVerifyCheckingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observables, so changing fields inside the same bean shows nothing until setData is
        // called again.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        // Runs after the field initializer and leaves only the full-rebind bit set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls in both masks (0x5 and 0x4), so this refreshes listeners and all data
                // views.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings takes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids other than data and clickProxy return false.
        if (BR.data == variableId) {
            setData((VerifyCardBean) variable);
        }
        else if (BR.clickProxy == variableId) {
            setClickProxy((VerifyCheckingDialog.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable VerifyCardBean Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x1 is part of mask 0x5, so the next pass re-reads every value from the new
            // bean.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    public void setClickProxy(@Nullable VerifyCheckingDialog.ClickProxy ClickProxy) {
        this.mClickProxy = ClickProxy;
        synchronized(this) {
            // Bit 0x2 is in neither mask, so storing a proxy touches no view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickProxy);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable is ever registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing inside the lock lets a setter that runs during this pass set
            // fresh bits.
            mDirtyFlags = 0;
        }
        VerifyCardBean data = mData;
        String dataHeadimgUrl = null;
        String dataNickname = null;
        String dataTitle = null;
        String dataSubTitle = null;
        String dataReward = null;
        String dataButtonName = null;

        // Mask 0x5 is new data or a full rebind; flags of 0x2 alone skip it.
        if ((dirtyFlags & 0x5L) != 0) {
                // With null data, every string stays null and null is what the image and text
                // adapters receive.
                if (data != null) {
                    dataHeadimgUrl = data.getHeadimgUrl();
                    dataNickname = data.getNickname();
                    dataTitle = data.getTitle();
                    dataSubTitle = data.getSubTitle();
                    // The two parts are joined by string concatenation with nothing between them.
                    // For example, 10 followed by a text of coins gives 10coins.
                    dataReward = (data.getRewardNum()) + (data.getRewardWayText());
                    dataButtonName = data.getButtonName();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Loads the avatar URL into view 2.
            WoochenBindingAdapterKt.loadImage(this.mboundView2, dataHeadimgUrl, true);
            WoochenBindingAdapterKt.setText(this.mboundView3, dataNickname);
            WoochenBindingAdapterKt.setText(this.mboundView4, dataTitle);
            WoochenBindingAdapterKt.setText(this.mboundView5, dataSubTitle);
            WoochenBindingAdapterKt.setText(this.mboundView6, dataReward);
            WoochenBindingAdapterKt.setText(this.mboundView7, dataButtonName);
        }
        // The listeners depend only on the final callbacks, so the full-rebind bit is the only
        // trigger.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView7.setOnClickListener(mCallback2);
        }
    }
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Ids other than 1 and 2 match no case and do nothing.
        switch(sourceId) {
            case 1: {
                // Read per click, so a proxy set after binding works without a rebind; a null
                // proxy ignores the click.
                VerifyCheckingDialog.ClickProxy clickProxy = mClickProxy;
                if (clickProxy != null) {
                    clickProxy.close();
                }
                break;
            }
            case 2: {
                VerifyCheckingDialog.ClickProxy clickProxy = mClickProxy;
                if (clickProxy != null) {
                    clickProxy.confirm();
                }
                break;
            }
        }
    }
    /**
     * The all-ones start value is replaced by invalidateAll in the constructor before any pass
     * runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: data
        0x2L: clickProxy
        0x4L: full rebind
    */
}
