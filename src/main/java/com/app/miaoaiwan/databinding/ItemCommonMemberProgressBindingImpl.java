/*
 * Pushes seven variables into eight views: conditionNum sets the ProgressBar, and info1 to info6
 * set TextViews mboundView2 to mboundView7 in that order, all inside the root LinearLayout. Each
 * setter stores its value, ORs in its own dirty bit, notifies its property id and requests a
 * rebind; executeBindings then updates only those views whose bit, or the full-rebind bit 0x80, is
 * set. Bits accumulate until the next pass, so several setters called in a row are applied
 * together.
 */
package com.app.miaoaiwan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.miaoaiwan.BR;

/**
 * conditionNum fills the progress bar (out of six), info1..info6 the six level texts.
 */
public class ItemCommonMemberProgressBindingImpl extends ItemCommonMemberProgressBinding  {

    /**
     * Both stay null and are passed straight to mapBindings, which therefore gets no include or
     * extra-id information.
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
    private final ProgressBar mboundView1;
    @NonNull
    private final TextView mboundView2;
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

    public ItemCommonMemberProgressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The length 8 must cover the highest index read below, since the private constructor
        // casts bindings[0] through bindings[7].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemCommonMemberProgressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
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
        // Field initializers ran right after super returned, so mDirtyFlags is all ones here;
        // invalidateAll then sets it to 0x80 so the first pass redraws all seven views.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is due, including a bit from a setter that stored the same
            // value it already had.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.conditionNum == variableId) {
            // A non-Integer value throws ClassCastException here, while null passes the cast.
            setConditionNum((Integer) variable);
        }
        else if (BR.info1 == variableId) {
            setInfo1((String) variable);
        }
        else if (BR.info2 == variableId) {
            setInfo2((String) variable);
        }
        else if (BR.info3 == variableId) {
            setInfo3((String) variable);
        }
        else if (BR.info4 == variableId) {
            setInfo4((String) variable);
        }
        else if (BR.info5 == variableId) {
            setInfo5((String) variable);
        }
        else if (BR.info6 == variableId) {
            setInfo6((String) variable);
        }
        else {
            // Unknown ids return false and leave every field and dirty bit unchanged.
            variableSet = false;
        }
            return variableSet;
    }

    public void setConditionNum(@Nullable Integer ConditionNum) {
        this.mConditionNum = ConditionNum;
        synchronized(this) {
            // conditionNum owns bit 0x1; the bit doubles with each later setter, up to 0x40 for
            // info6.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.conditionNum);
        super.requestRebind();
    }
    public void setInfo1(@Nullable String Info1) {
        this.mInfo1 = Info1;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.info1);
        super.requestRebind();
    }
    public void setInfo2(@Nullable String Info2) {
        this.mInfo2 = Info2;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.info2);
        super.requestRebind();
    }
    public void setInfo3(@Nullable String Info3) {
        this.mInfo3 = Info3;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.info3);
        super.requestRebind();
    }
    public void setInfo4(@Nullable String Info4) {
        this.mInfo4 = Info4;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.info4);
        super.requestRebind();
    }
    public void setInfo5(@Nullable String Info5) {
        this.mInfo5 = Info5;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.info5);
        super.requestRebind();
    }
    public void setInfo6(@Nullable String Info6) {
        this.mInfo6 = Info6;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.info6);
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
            // Copy and clear under the lock, so a setter that runs during this pass sets its bit
            // for the next one instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A null conditionNum shows an empty bar.
        if ((dirtyFlags & 0x81L) != 0) {
            // Mask 0x81 is conditionNum's bit plus the full-rebind bit. Example: after
            // setConditionNum(4) alone the flags are 0x1, 0x1 & 0x81 is nonzero, and progress
            // becomes 4 while every info mask fails and no text changes.
            this.mboundView1.setProgress(mConditionNum == null ? 0 : mConditionNum);
        }
        // Each later mask pairs one info bit with 0x80: setInfo3 sets 0x8, only 0x88 matches it,
        // so only mboundView4 is rewritten.
        if ((dirtyFlags & 0x82L) != 0) {
            // A null info string is passed to setText as is, which leaves the TextView showing
            // empty text.
            this.mboundView2.setText(mInfo1);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            this.mboundView3.setText(mInfo2);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            this.mboundView4.setText(mInfo3);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            this.mboundView5.setText(mInfo4);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            this.mboundView6.setText(mInfo5);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            this.mboundView7.setText(mInfo6);
        }
    }
    /**
     * Each infoN owns bit 0x1 shifted left by N, so info1 is 0x2 and info6 is 0x40, while
     * conditionNum keeps 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: conditionNum
        0x2L: info1
        0x4L: info2
        0x8L: info3
        0x10L: info4
        0x20L: info5
        0x40L: info6
        0x80L: full rebind
    */
}
