/*
 * Binds one reward-rule row, where the root TextView shows the reward type of the info rule.
 * setInfo stores the rule, sets dirty bit 0x1 and requests a rebind. executeBindings then takes
 * and clears the dirty bits under the lock and writes the text. The click proxy is only stored
 * here; it never sets a dirty bit or changes a view.
 */
package com.app.miaoaiwan.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.app.miaoaiwan.BR;

/** One row: the text of the info bean in the root TextView. */
public class ItemOngoingRuleBindingImpl extends ItemOngoingRuleBinding  {

    @NonNull
    private final TextView mboundView0;

    public ItemOngoingRuleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout has one bound view, slot 0, which is the root TextView. It has no included
        // layouts and no views reached by id only.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }
    private ItemOngoingRuleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 declares no observed local fields, so onFieldChange never has anything to handle.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer has already set every bit of mDirtyFlags. invalidateAll narrows it
        // to the full-rebind bit 0x2, so the first binding pass writes the text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        if (BR.info == variableId) {
            setInfo((com.app.miaoaiwan.third_game.fragment.going.NowGoingBean.NextRewardRule) variable);
        }
        else if (BR.clickProxy == variableId) {
            setClickProxy((com.app.miaoaiwan.third_game.fragment.going.child.GoingChildGameFragment.HomeClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setInfo(@Nullable com.app.miaoaiwan.third_game.fragment.going.NowGoingBean.NextRewardRule Info) {
        this.mInfo = Info;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.info);
        super.requestRebind();
    }

    public void setClickProxy(@Nullable com.app.miaoaiwan.third_game.fragment.going.child.GoingChildGameFragment.HomeClickProxy ClickProxy) {
        this.mClickProxy = ClickProxy;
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
        com.app.miaoaiwan.third_game.fragment.going.NowGoingBean.NextRewardRule info = mInfo;
        // Mask 0x3 covers both a new info (0x1) and a full rebind (0x2). A null info skips
        // setText, so the row keeps whatever text it showed before.
        if ((dirtyFlags & 0x3L) != 0 && info != null) {
            this.mboundView0.setText(info.getRewardType());
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: info
        0x2L: full rebind
    */
}
