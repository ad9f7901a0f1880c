/*
 * Binds a single ImageView, the layout's root, to an image string and loads it through
 * WoochenBindingAdapterKt.loadImage whenever the string changes or a full rebind runs.
 */
package com.app.miaoaiwan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.miaoaiwan.BR;
import com.app.miaoaiwan.util.WoochenBindingAdapterKt;

public class ItemCplImageHeadBindingImpl extends ItemCplImageHeadBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemCplImageHeadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, which is the root ImageView itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemCplImageHeadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields, because the image is a plain string.
        super(bindingComponent, root, 0
            , (ImageView) bindings[0]
            );
        this.ivAvator.setTag(null);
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.image == variableId) {
            setImage((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets 0x1 and schedules a pass; a null string is passed to loadImage unchanged.
     */
    public void setImage(@Nullable String Image) {
        this.mImage = Image;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.image);
        super.requestRebind();
    }

    /**
     * No observables are registered, so no field change can affect this binding.
     */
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
        String image = mImage;

        // Mask 0x3 matches the image bit or the full-rebind bit; the third argument to loadImage
        // is always true.
        if ((dirtyFlags & 0x3L) != 0) {
            WoochenBindingAdapterKt.loadImage(this.ivAvator, image, true);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: image
        0x2L: full rebind
    */
}
