/*
 * Declares the binding base for the item_common_member_progress layout: seven bindable values, a
 * condition count and six info strings, each with a getter that returns its protected field. The
 * static inflate and bind methods create a binding or attach one to an existing view. The
 * overloads without a component use DataBindingUtil's default component and delegate to the
 * deprecated ones that take it explicitly.
 */
package com.app.miaoaiwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.miaoaiwan.R;

public abstract class ItemCommonMemberProgressBinding extends ViewDataBinding {
    @Bindable
    protected Integer mConditionNum;
    @Bindable
    protected String mInfo1;
    @Bindable
    protected String mInfo2;
    @Bindable
    protected String mInfo3;
    @Bindable
    protected String mInfo4;
    @Bindable
    protected String mInfo5;
    @Bindable
    protected String mInfo6;

    /**
     * Passes the local field count straight through; this base keeps no view references.
     */
    protected ItemCommonMemberProgressBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount
        );
    }

    /**
     * The setters are abstract and are supplied by the concrete binding; the getters below return
     * the protected fields directly.
     */
    public abstract void setConditionNum(@Nullable Integer ConditionNum);
    public abstract void setInfo1(@Nullable String Info1);
    public abstract void setInfo2(@Nullable String Info2);
    public abstract void setInfo3(@Nullable String Info3);
    public abstract void setInfo4(@Nullable String Info4);
    public abstract void setInfo5(@Nullable String Info5);
    public abstract void setInfo6(@Nullable String Info6);
    @Nullable public Integer getConditionNum() { return mConditionNum; }
    @Nullable public String getInfo1() { return mInfo1; }
    @Nullable public String getInfo2() { return mInfo2; }
    @Nullable public String getInfo3() { return mInfo3; }
    @Nullable public String getInfo4() { return mInfo4; }
    @Nullable public String getInfo5() { return mInfo5; }
    @Nullable public String getInfo6() { return mInfo6; }
    /**
     * attachToRoot decides whether the inflated view is added to root, and root may be null.
     */
    public static ItemCommonMemberProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) { return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent()); }
    @Deprecated
    public static ItemCommonMemberProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) { return (ItemCommonMemberProgressBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_common_member_progress, root, attachToRoot, bindingComponent); }
    /**
     * Inflates with no parent and without attaching.
     */
    public static ItemCommonMemberProgressBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, DataBindingUtil.getDefaultComponent()); }
    @Deprecated
    public static ItemCommonMemberProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) { return (ItemCommonMemberProgressBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_common_member_progress, null, false, bindingComponent); }
    /**
     * Wraps a view already inflated from this layout.
     */
    public static ItemCommonMemberProgressBinding bind(@NonNull View view) { return bind(view, DataBindingUtil.getDefaultComponent()); }
    @Deprecated
    public static ItemCommonMemberProgressBinding bind(@NonNull View view, @Nullable Object bindingComponent) { return (ItemCommonMemberProgressBinding)bind(bindingComponent, view, R.layout.item_common_member_progress); }
}
