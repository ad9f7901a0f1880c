/*
 * Shows one ongoing task row from an OngoingBean. The title goes into a text view, and a first
 * RecyclerView is fed a one-item list holding the bean's next reward rule. A second RecyclerView
 * shows the same list only while ruleState is 1 and is hidden otherwise. Adapters, layout managers
 * and item decorations for the two lists arrive through separate setters, each marking its own
 * dirty bit. executeBindings re-runs a step only when a bit it depends on, or the full-rebind bit,
 * is set. Taps on the title and on the second text view pass the current bean to the proxy's
 * receive and enter methods.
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
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.app.miaoaiwan.BR;
import com.app.miaoaiwan.R;
import com.app.miaoaiwan.generated.callback.OnClickListener;
import com.app.miaoaiwan.home.dialog.binding.RecyclerViewBindingAdapter;
import com.app.miaoaiwan.third_game.fragment.going.NowGoingBean;
import com.app.miaoaiwan.third_game.fragment.going.child.GoingChildGameFragment;

import java.util.Collections;
import java.util.List;

/**
 * An ongoing task row: its title (tap to receive), "enter", the next reward and, while ruleState is
 * 1, the reward rule.
 */
public class ItemOngoingPageBindingImpl extends ItemOngoingPageBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // ll_rule_show has an id but no expression, so it lands in slot 5 and reaches the base
        // class as llRuleShow. The count 6 sizes the array for slots 0 to 5.
        sViewsWithIds.put(R.id.ll_rule_show, 5);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final RecyclerView mboundView3;
    @NonNull
    private final RecyclerView mboundView4;
    /**
     * The ids 1 and 2 given to these listeners tell _internalCallbackOnClick whether the title or
     * the second text view was tapped.
     */
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;

    public ItemOngoingPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemOngoingPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (RecyclerView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (RecyclerView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit 0x200. Every mask in executeBindings includes it,
                // so the next pass redoes every step.
                mDirtyFlags = 0x200L;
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
        // Returns false for any id this layout does not declare; a value of the wrong type fails
        // the cast.
        boolean variableSet = true;
        if (BR.info == variableId) {
            setInfo((NowGoingBean.OngoingBean) variable);
        }
        else if (BR.clickProxy == variableId) {
            setClickProxy((GoingChildGameFragment.HomeClickProxy) variable);
        }
        else if (BR.position == variableId) {
            setPosition((Integer) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((ListAdapter) variable);
        }
        else if (BR.layoutManager == variableId) {
            setLayoutManager((RecyclerView.LayoutManager) variable);
        }
        else if (BR.itemDecoration == variableId) {
            setItemDecoration((RecyclerView.ItemDecoration) variable);
        }
        else if (BR.adapter2 == variableId) {
            setAdapter2((ListAdapter) variable);
        }
        else if (BR.layoutManager2 == variableId) {
            setLayoutManager2((RecyclerView.LayoutManager) variable);
        }
        else if (BR.itemDecoration2 == variableId) {
            setItemDecoration2((RecyclerView.ItemDecoration) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setInfo(@Nullable NowGoingBean.OngoingBean Info) {
        this.mInfo = Info;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.info);
        super.requestRebind();
    }
    public void setClickProxy(@Nullable GoingChildGameFragment.HomeClickProxy ClickProxy) {
        this.mClickProxy = ClickProxy;
        synchronized(this) {
            // No mask in executeBindings tests 0x2, because the click handler reads mClickProxy
            // when a tap arrives.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickProxy);
        super.requestRebind();
    }
    public void setPosition(@Nullable Integer Position) {
        // Only stores the value; no dirty bit is set and no rebind is requested.
        this.mPosition = Position;
    }
    public void setAdapter(@Nullable ListAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // 0x8 is part of the mask 0x229, so a new adapter re-runs bindParams for the first
            // list.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    public void setLayoutManager(@Nullable RecyclerView.LayoutManager LayoutManager) {
        this.mLayoutManager = LayoutManager;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.layoutManager);
        super.requestRebind();
    }
    public void setItemDecoration(@Nullable RecyclerView.ItemDecoration ItemDecoration) {
        this.mItemDecoration = ItemDecoration;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.itemDecoration);
        super.requestRebind();
    }
    public void setAdapter2(@Nullable ListAdapter Adapter2) {
        this.mAdapter2 = Adapter2;
        synchronized(this) {
            // 0x40 is part of the mask 0x341, so a new second adapter re-runs bindParams for the
            // second list.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.adapter2);
        super.requestRebind();
    }
    public void setLayoutManager2(@Nullable RecyclerView.LayoutManager LayoutManager2) {
        this.mLayoutManager2 = LayoutManager2;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.layoutManager2);
        super.requestRebind();
    }
    public void setItemDecoration2(@Nullable RecyclerView.ItemDecoration ItemDecoration2) {
        this.mItemDecoration2 = ItemDecoration2;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.itemDecoration2);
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
            // Take and clear under the lock, so a setter running mid-pass marks its bit for the
            // next pass.
            mDirtyFlags = 0;
        }
        NowGoingBean.OngoingBean info = mInfo;
        String infoTitle = null;
        List<NowGoingBean.NextRewardRule> rewards = null;
        List<NowGoingBean.NextRewardRule> rules = null;
        int ruleVisibility = 0;

        // 0x201 is info or full rebind. With ruleState 1, rewards and rules are the same one-item
        // list and the rule list is VISIBLE. With ruleState 0, rules is empty and the list is
        // GONE. With info null, both lists are empty and the title is null.
        if ((dirtyFlags & 0x201L) != 0) {
                boolean ruleOpen = false;
                // This empty default is what the first list gets when info is null.
                rewards = Collections.emptyList();
                if (info != null) {
                    // read info.title, info.nextRewardRule, info.ruleState
                    infoTitle = info.getTitle();
                    // singletonList accepts a null element, so a null next reward rule still gives
                    // a one-item list.
                    rewards = Collections.singletonList(info.getNextRewardRule());
                    ruleOpen = info.getRuleState() == 1;
                }
                rules = ruleOpen ? rewards : Collections.<NowGoingBean.NextRewardRule>emptyList();
                ruleVisibility = ruleOpen ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x201L) != 0) {
            this.mboundView1.setText(infoTitle);
            this.mboundView4.setVisibility(ruleVisibility);
        }
        if ((dirtyFlags & 0x200L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
        }
        // 0x210 is layoutManager (0x10) plus full rebind.
        if ((dirtyFlags & 0x210L) != 0) {
            this.mboundView3.setLayoutManager(mLayoutManager);
        }
        if ((dirtyFlags & 0x229L) != 0) {
            // 0x229 joins full rebind, itemDecoration (0x20), adapter (0x8) and info (0x1),
            // because the list content comes from info.
            RecyclerViewBindingAdapter.bindParams(this.mboundView3, mAdapter, rewards, mItemDecoration, false, false, false, 0, false, 0, false);
        }
        // 0x280 is layoutManager2 (0x80) plus full rebind.
        if ((dirtyFlags & 0x280L) != 0) {
            this.mboundView4.setLayoutManager(mLayoutManager2);
        }
        if ((dirtyFlags & 0x341L) != 0) {
            // 0x341 joins full rebind, itemDecoration2 (0x100), adapter2 (0x40) and info (0x1),
            // because rules depends on info through ruleState.
            RecyclerViewBindingAdapter.bindParams(this.mboundView4, mAdapter2, rules, mItemDecoration2, false, false, false, 0, false, 0, false);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        GoingChildGameFragment.HomeClickProxy clickProxy = mClickProxy;
        NowGoingBean.OngoingBean info = mInfo;
        // Taps before both the proxy and the bean are set are ignored.
        if (clickProxy == null || info == null) {
            return;
        }
        // Source 1 is the title view. Any other source, here only 2 from the second text view,
        // calls enter.
        if (sourceId == 1) {
            clickProxy.receive(info);
        }
        else {
            clickProxy.enter(info);
        }
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 0x200.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: info
        0x2L: clickProxy
        0x8L: adapter
        0x10L: layoutManager
        0x20L: itemDecoration
        0x40L: adapter2
        0x80L: layoutManager2
        0x100L: itemDecoration2
        0x200L: full rebind
    */
}
