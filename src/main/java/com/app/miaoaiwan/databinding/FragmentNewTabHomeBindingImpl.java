/*
 * Collects the views of a tab layout and hands them to the superclass, which keeps one field per
 * view. A static table gives 41 view ids their slots, 1 to 41, in the bindings array. mapBindings
 * fills the 42-slot array from the inflated tree, and the constructor casts each slot to its
 * widget type and passes it to the superclass constructor. With no variables and no observed
 * fields, a rebind only clears the dirty flag and changes no view.
 */
package com.app.miaoaiwan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.miaoaiwan.R;
import com.app.miaoaiwan.common.ad.view.MaxHeightFrameLayout;
import com.app.miaoaiwan.common.widget.MarqueeView;
import com.app.miaoaiwan.home.mention.two.CNestedScrollView;

/**
 * No variables and no expressions: every view is found by its id, and rootLayout is the root at
 * index 0.
 */
public class FragmentNewTabHomeBindingImpl extends FragmentNewTabHomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each put gives an id its slot. Slots must stay unique, run from 1 to 41 and match the
        // casts in the private constructor, or a view reaches the wrong field or its cast fails.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_guide, 1);
        sViewsWithIds.put(R.id.fl_info_ad, 2);
        sViewsWithIds.put(R.id.fl_left, 3);
        sViewsWithIds.put(R.id.fl_right, 4);
        sViewsWithIds.put(R.id.fl_two_bottom, 5);
        sViewsWithIds.put(R.id.iv_finger, 6);
        sViewsWithIds.put(R.id.iv_finger_p, 7);
        sViewsWithIds.put(R.id.iv_left_menu, 8);
        sViewsWithIds.put(R.id.iv_right_menu, 9);
        sViewsWithIds.put(R.id.iv_task_red_tip, 10);
        sViewsWithIds.put(R.id.iv_task_red_tip_guide, 11);
        sViewsWithIds.put(R.id.iv_task_tag, 12);
        sViewsWithIds.put(R.id.iv_task_tag_guide, 13);
        sViewsWithIds.put(R.id.iv_user_avator, 14);
        sViewsWithIds.put(R.id.ll_finished_task, 15);
        sViewsWithIds.put(R.id.ll_guide1, 16);
        sViewsWithIds.put(R.id.ll_guide2, 17);
        sViewsWithIds.put(R.id.ll_tag, 18);
        sViewsWithIds.put(R.id.ll_to_withdraw, 19);
        sViewsWithIds.put(R.id.marqueeView, 20);
        sViewsWithIds.put(R.id.marqueeView2, 21);
        sViewsWithIds.put(R.id.progress_tag, 22);
        sViewsWithIds.put(R.id.rlParent, 23);
        sViewsWithIds.put(R.id.rv_packs, 24);
        sViewsWithIds.put(R.id.svscrollouter, 25);
        sViewsWithIds.put(R.id.tv_all_going, 26);
        sViewsWithIds.put(R.id.tv_all_going_guide, 27);
        sViewsWithIds.put(R.id.tv_balance, 28);
        sViewsWithIds.put(R.id.tv_earn_money, 29);
        sViewsWithIds.put(R.id.tv_earn_text, 30);
        sViewsWithIds.put(R.id.tv_entrance, 31);
        sViewsWithIds.put(R.id.tv_going_task_count, 32);
        sViewsWithIds.put(R.id.tv_going_task_count_guide, 33);
        sViewsWithIds.put(R.id.tv_left_menu, 34);
        sViewsWithIds.put(R.id.tv_pop_subtitle, 35);
        sViewsWithIds.put(R.id.tv_pop_title, 36);
        sViewsWithIds.put(R.id.tv_right_menu, 37);
        sViewsWithIds.put(R.id.tv_tag_money, 38);
        sViewsWithIds.put(R.id.tv_to_earn, 39);
        sViewsWithIds.put(R.id.tv_to_earn_p, 40);
        sViewsWithIds.put(R.id.tv_to_withdraw, 41);
    }

    public FragmentNewTabHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 42 is one more than the highest slot, 41, because slot 0 holds the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    private FragmentNewTabHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0, so nothing is observed. Slot 0 goes between slots 23 and 24, the
        // position the superclass constructor gives to rootLayout.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            , (MaxHeightFrameLayout) bindings[2]
            , (FrameLayout) bindings[3]
            , (FrameLayout) bindings[4]
            , (FrameLayout) bindings[5]
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (ImageView) bindings[8]
            , (ImageView) bindings[9]
            , (ImageView) bindings[10]
            , (ImageView) bindings[11]
            , (ImageView) bindings[12]
            , (ImageView) bindings[13]
            , (ImageView) bindings[14]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[16]
            , (LinearLayout) bindings[17]
            , (LinearLayout) bindings[18]
            , (LinearLayout) bindings[19]
            , (MarqueeView) bindings[20]
            , (MarqueeView) bindings[21]
            , (ProgressBar) bindings[22]
            , (RelativeLayout) bindings[23]
            , (RelativeLayout) bindings[0]
            , (RecyclerView) bindings[24]
            , (CNestedScrollView) bindings[25]
            , (TextView) bindings[26]
            , (TextView) bindings[27]
            , (TextView) bindings[28]
            , (TextView) bindings[29]
            , (TextView) bindings[30]
            , (TextView) bindings[31]
            , (TextView) bindings[32]
            , (TextView) bindings[33]
            , (TextView) bindings[34]
            , (TextView) bindings[35]
            , (TextView) bindings[36]
            , (TextView) bindings[37]
            , (TextView) bindings[38]
            , (TextView) bindings[39]
            , (TextView) bindings[40]
            , (TextView) bindings[41]
            );
        // Clears the root's tag once mapBindings has placed it in slot 0.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the single bit 0x1, replacing the all-ones start value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so field changes never mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag so that hasPendingBindings turns false; no view is touched.
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits set at first; the constructor's invalidateAll then sets it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: full rebind
    */
}
