/*
 * Shows one task group row: on each binding pass it copies the title, subtitle and total money of
 * a TaskBean into three text views. The RecyclerView with id rv_task gets no values here and is
 * only handed to the base binding for callers to fill. setInfo stores the bean, sets a dirty bit
 * and schedules a rebind. executeBindings later takes and clears the bits under the object's lock,
 * and refreshes the text views only when the info bit or the full-rebind bit is set.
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
import androidx.recyclerview.widget.RecyclerView;

import com.app.miaoaiwan.BR;
import com.app.miaoaiwan.R;
import com.app.miaoaiwan.home.mention.page.MentionPageBean;
import com.app.miaoaiwan.util.WoochenBindingAdapterKt;

/**
 * One task group of the task centre: title, subtitle and money earned; its rows go into rvTask.
 */
public class ItemMentionPageBindingImpl extends ItemMentionPageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no bound expression. rv_task goes to slot 4, so mapBindings
        // puts that RecyclerView into bindings[4] for the base constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_task, 4);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;

    public ItemMentionPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 sizes the bindings array for the four bound views at slots 0 to 3 plus the
        // RecyclerView at slot 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemMentionPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings matched on, leaving the view's tag free.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Stores this binding on the root view, so a later lookup of the binding for that view
        // returns this instance.
        setRootTag(root);
        // Sets only the full-rebind bit, replacing the all-ones start value, so the first pass
        // fills every text view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so a pending info bit is dropped. The
                // full-rebind bit already covers the same views, because executeBindings tests the
                // mask 0x3.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than BR.info returns false, which tells the caller this layout declares no
        // such variable.
        if (BR.info == variableId) {
            setInfo((MentionPageBean.TaskBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setInfo(@Nullable MentionPageBean.TaskBean Info) {
        this.mInfo = Info;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.info);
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
            // The flags are copied and zeroed under the lock, so a setter running during this pass
            // marks a new bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MentionPageBean.TaskBean info = mInfo;
        String infoTitle = null;
        String infoSubtitle = null;
        String infoTotalMoney = null;

        // 0x3 is info (0x1) or full rebind (0x2). With info null, the three strings stay null and
        // are still passed to setText.
        if ((dirtyFlags & 0x3L) != 0) {
                if (info != null) {
                    infoTitle = info.getTitle();
                    infoSubtitle = info.getSubtitle();
                    infoTotalMoney = info.getTotalMoney();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            WoochenBindingAdapterKt.setText(this.mboundView1, infoTitle);
            WoochenBindingAdapterKt.setText(this.mboundView2, infoSubtitle);
            WoochenBindingAdapterKt.setText(this.mboundView3, infoTotalMoney);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x2 before any
     * binding pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: info
        0x2L: full rebind
    */
}
