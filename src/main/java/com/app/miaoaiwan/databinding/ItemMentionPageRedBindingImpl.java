/*
 * Shows one task row: the condition title, reward money and button text from a ListBean go into
 * three text views. An image is shown only when the bean's showFinger is 1. The button text view
 * forwards clicks to the click proxy together with the current bean. Setters store the value, mark
 * a dirty bit and request a rebind. executeBindings takes and clears the bits under the lock,
 * refreshes text and visibility for the info or full-rebind bit, and attaches the click listener
 * only on a full rebind. The click handler reads the proxy and the bean when the tap arrives, so
 * it acts on the values current at that moment.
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
import com.app.miaoaiwan.generated.callback.OnClickListener;
import com.app.miaoaiwan.home.mention.page.MentionPageBean;
import com.app.miaoaiwan.home.mention.page.MentionPageFragment;
import com.app.miaoaiwan.util.WoochenBindingAdapterKt;

/**
 * One task row: condition, reward, button (to the click proxy with the row) and the finger hint.
 */
public class ItemMentionPageRedBindingImpl extends ItemMentionPageRedBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There are no id-only views or includes, so mapBindings only fills the five bound views
        // at slots 0 to 4.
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
    /**
     * A single listener with source id 1, created once in the constructor; it routes clicks to
     * _internalCallbackOnClick.
     */
    @Nullable
    private final View.OnClickListener mCallback1;

    public ItemMentionPageRedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemMentionPageRedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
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
        // Created before invalidateAll, so the first binding pass has a listener to attach.
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full rebind is 0x4 here, because bits 0x1 and 0x2 belong to info and clickProxy.
                mDirtyFlags = 0x4L;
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
        if (BR.info == variableId) {
            setInfo((MentionPageBean.TaskBean.ListBean) variable);
        }
        else if (BR.clickProxy == variableId) {
            setClickProxy((MentionPageFragment.HomeClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setInfo(@Nullable MentionPageBean.TaskBean.ListBean Info) {
        this.mInfo = Info;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.info);
        super.requestRebind();
    }
    public void setClickProxy(@Nullable MentionPageFragment.HomeClickProxy ClickProxy) {
        this.mClickProxy = ClickProxy;
        synchronized(this) {
            // No view update tests this bit, because the proxy is read only when a click arrives.
            mDirtyFlags |= 0x2L;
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
        MentionPageBean.TaskBean.ListBean info = mInfo;
        String infoConditionTitle = null;
        String infoRewardMoney = null;
        String infoReceiveButton = null;
        // Stays 0 when info is null, which makes the image GONE.
        int infoShowFinger = 0;
        int fingerVisibility = 0;

        // 0x5 is info (0x1) plus full rebind (0x4). A change to clickProxy alone (0x2) skips this
        // block.
        if ((dirtyFlags & 0x5L) != 0) {
                if (info != null) {
                    infoConditionTitle = info.getConditionTitle();
                    infoRewardMoney = info.getRewardMoney();
                    infoReceiveButton = info.getReceiveButton();
                    // Compared to 1 below. A value of 1 gives VISIBLE; any other value, for
                    // example 0 or 2, gives GONE.
                    infoShowFinger = info.getShowFinger();
                }
                // the finger points at the one row to do next
                fingerVisibility = infoShowFinger == 1 ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            WoochenBindingAdapterKt.setText(this.mboundView1, infoConditionTitle);
            WoochenBindingAdapterKt.setText(this.mboundView2, infoRewardMoney);
            WoochenBindingAdapterKt.setText(this.mboundView3, infoReceiveButton);
            this.mboundView4.setVisibility(fingerVisibility);
        }
        // The listener object never changes, so it is attached only on a full rebind: at first
        // bind or after invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView3.setOnClickListener(mCallback1);
        }
    }
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                MentionPageFragment.HomeClickProxy clickProxy = mClickProxy;
                MentionPageBean.TaskBean.ListBean info = mInfo;
                // A tap before both the proxy and the bean are set does nothing.
                if (clickProxy != null && info != null) {
                    clickProxy.receive(info);
                }
                break;
            }
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: info
        0x2L: clickProxy
        0x4L: full rebind
    */
}
