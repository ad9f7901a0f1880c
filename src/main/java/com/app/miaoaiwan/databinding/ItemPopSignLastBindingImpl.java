/*
 * Binds one task row of the pop dialog's list, with the task in one half and its red packet in the
 * other. The setters for position, info and the click proxy each store the value, set their dirty
 * bit and request a rebind. executeBindings then copies the rule task's icon and six texts into
 * the row. Two generated click listeners, told apart by source id, lead to
 * _internalCallbackOnClick. That method reads the proxy and the position only at click time, so
 * changing either needs no view update.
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
import com.app.miaoaiwan.R;
import com.app.miaoaiwan.generated.callback.OnClickListener;
import com.app.miaoaiwan.home.dialog.NewPopBean;
import com.app.miaoaiwan.home.dialog.NewPopDialogFragment;
import com.app.miaoaiwan.util.WoochenBindingAdapterKt;

/**
 * A task row: the task (icon, title, reward way, its button going to the task) over its red packet
 * (title, money, claim button).
 */
public class ItemPopSignLastBindingImpl extends ItemPopSignLastBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // iv_pic2 is reached by id only, at slot 8. The binding gets a field for it, but no
        // expression writes to it.
        sViewsWithIds.put(R.id.iv_pic2, 8);
    }
    @NonNull
    private final LinearLayout mboundView0;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;

    public ItemPopSignLastBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout has nine slots: 0 is the root LinearLayout, 1 to 7 carry bound expressions,
        // and 8 is the id-only image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemPopSignLastBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[8]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[7]
            );
        // Each bound view's layout tag is cleared once its slot is mapped, and setRootTag then
        // marks the root with this binding.
        this.ivPic.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvItemTitle.setTag(null);
        this.tvItemTitle2.setTag(null);
        this.tvMoney.setTag(null);
        this.tvMoney2.setTag(null);
        this.tvStatus.setTag(null);
        this.tvStatus2.setTag(null);
        setRootTag(root);
        // Source ids 1 and 2 tell _internalCallbackOnClick which button was pressed.
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        // The initializer left all bits set. invalidateAll narrows them to 0x8, so the first pass
        // binds the texts, the image and the click listeners.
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.position == variableId) {
            // A non-Integer value here throws ClassCastException. Null is accepted and is later
            // read as position 0.
            setPosition((Integer) variable);
        }
        else if (BR.info == variableId) {
            setInfo((NewPopBean.RuleTaskBean) variable);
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
     * The position matters only at click time. Its bit 0x1 is never tested in executeBindings, so
     * the rebind it triggers changes no view.
     */
    public void setPosition(@Nullable Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }
    public void setInfo(@Nullable NewPopBean.RuleTaskBean Info) {
        this.mInfo = Info;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.info);
        super.requestRebind();
    }
    /**
     * Like position, the proxy's bit 0x4 falls outside both masks in executeBindings, and the new
     * proxy is read on the next click.
     */
    public void setClickProxy(@Nullable NewPopDialogFragment.ClickProxy ClickProxy) {
        this.mClickProxy = ClickProxy;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.clickProxy);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NewPopBean.RuleTaskBean info = mInfo;
        String infoAppIcon = null;
        String infoTaskTitle = null;
        String infoRewardWayText = null;
        String infoRuleButton = null;
        String infoTitle = null;
        String infoRewardMoney = null;
        String infoReceiveButton = null;

        // Mask 0xa is info (0x2) plus full rebind (0x8). With a null info, every local stays null
        // and the views below receive null.
        if ((dirtyFlags & 0xaL) != 0) {
                if (info != null) {
                    infoAppIcon = info.getAppIcon();
                    infoTaskTitle = info.getTaskTitle();
                    infoRewardWayText = info.getRewardWayText();
                    infoRuleButton = info.getRuleButton();
                    infoTitle = info.getTitle();
                    infoRewardMoney = info.getRewardMoney();
                    infoReceiveButton = info.getReceiveButton();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            WoochenBindingAdapterKt.loadImage(this.ivPic, infoAppIcon, false);
            // Texts go through the project's setText adapter rather than TextView.setText. The
            // task half uses tvItemTitle, tvMoney and tvStatus; the red packet half uses the same
            // names ending in 2.
            WoochenBindingAdapterKt.setText(this.tvItemTitle, infoTaskTitle);
            WoochenBindingAdapterKt.setText(this.tvMoney, infoRewardWayText);
            WoochenBindingAdapterKt.setText(this.tvStatus, infoRuleButton);
            WoochenBindingAdapterKt.setText(this.tvItemTitle2, infoTitle);
            WoochenBindingAdapterKt.setText(this.tvMoney2, infoRewardMoney);
            WoochenBindingAdapterKt.setText(this.tvStatus2, infoReceiveButton);
        }
        // Listeners are attached only on a full rebind, which the constructor triggers once unless
        // invalidateAll is called again.
        if ((dirtyFlags & 0x8L) != 0) {
            this.tvStatus.setOnClickListener(mCallback1);
            this.tvStatus2.setOnClickListener(mCallback2);
        }
    }

    /** 1: the task's button goes to the task, 2: the red packet's button claims it. */
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        NewPopDialogFragment.ClickProxy clickProxy = mClickProxy;
        // A null position is read as 0, which avoids a NullPointerException on unboxing.
        int position = mPosition == null ? 0 : mPosition;
        // Clicks that arrive before a proxy is set do nothing.
        if (clickProxy != null) {
            if (sourceId == 1) {
                clickProxy.go(position);
            }
            else {
                // Any source id other than 1, which here can only be 2 from tvStatus2, claims the
                // red packet for that position.
                clickProxy.receive(position);
            }
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: position
        0x2L: info
        0x4L: clickProxy
        0x8L: full rebind
    */
}
