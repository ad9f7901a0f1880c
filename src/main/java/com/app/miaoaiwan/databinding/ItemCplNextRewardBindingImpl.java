/*
 * Shows a CplReceiveBean.NextRewardRule in three text views inside a LinearLayout root.
 * setNextRule marks bit 0x1 and requests a rebind. executeBindings then reads the rule's name,
 * user price and show text, formats the first two, and writes all three through
 * WoochenBindingAdapterKt.setText.
 */
package com.app.miaoaiwan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.miaoaiwan.BR;
import com.app.miaoaiwan.cpl.bean.CplReceiveBean;
import com.app.miaoaiwan.util.WoochenBindingAdapterKt;

public class ItemCplNextRewardBindingImpl extends ItemCplNextRewardBinding  {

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

    public ItemCplNextRewardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root and three text views, all carrying expressions, so no ID map is
        // needed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemCplNextRewardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields. Changes inside the rule object appear only when setNextRule is
        // called again or a full rebind runs.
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
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x2 is the full-rebind bit.
     */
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any id other than nextRule.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.nextRule == variableId) {
            setNextRule((CplReceiveBean.NextRewardRule) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets 0x1, which the 0x3 mask in executeBindings picks up.
     */
    public void setNextRule(@Nullable CplReceiveBean.NextRewardRule NextRule) {
        this.mNextRule = NextRule;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.nextRule);
        super.requestRebind();
    }

    /**
     * Nothing is observed, so this always reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a rule set during binding is applied on the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CplReceiveBean.NextRewardRule nextRule = mNextRule;
        String nextRuleGetName = null;
        String nextRuleUserPriceText = null;
        String nextRuleUserPrice = null;
        String nextRuleShowText = null;
        String nextRuleNameText = null;

        // Mask 0x3 means the rule changed or a full rebind is due, and formatting runs even when
        // the rule is null. Example: name "Gold" and price "5" give "- Gold -" and "+5元". A null
        // rule formats to "- null -" and "+null元" because %s prints null as "null", while the show
        // text stays null.
        if ((dirtyFlags & 0x3L) != 0) {


                if (nextRule != null) {
                    // read nextRule.getName()
                    nextRuleGetName = nextRule.getName();
                    // read nextRule.getUserPrice()
                    nextRuleUserPrice = nextRule.getUserPrice();
                    // read nextRule.getShowText()
                    nextRuleShowText = nextRule.getShowText();
                }


                // read String.format("- %s -", nextRule.getName())
                nextRuleNameText = String.format("- %s -", nextRuleGetName);
                // read String.format("+%s元", nextRule.getUserPrice())
                nextRuleUserPriceText = String.format("+%s元", nextRuleUserPrice);
        }
        // Same mask as above, so the three texts are always written together.
        if ((dirtyFlags & 0x3L) != 0) {
            WoochenBindingAdapterKt.setText(this.mboundView1, nextRuleNameText);
            WoochenBindingAdapterKt.setText(this.mboundView2, nextRuleUserPriceText);
            WoochenBindingAdapterKt.setText(this.mboundView3, nextRuleShowText);
        }
    }
    /**
     * All bits are set until the constructor's invalidateAll narrows them to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: nextRule
        0x2L: full rebind
    */
}
