/*
 * Declares the binding for the dialog_verify_checking layout, with two bindable variables, the
 * card data and a click proxy, plus static helpers to inflate or bind it. Getters return the
 * fields the concrete class's setters store. Every inflate overload ends in inflateInternal with
 * that layout id, and overloads without a component argument pass the default binding component.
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
import com.app.miaoaiwan.bean.VerifyCardBean;
import com.app.miaoaiwan.verify.ui.VerifyCheckingDialog;

public abstract class DialogVerifyCheckingBinding extends ViewDataBinding {
  /**
   * Read once per binding pass; changes inside the bean are not observed.
   */
  @Bindable
  protected VerifyCardBean mData;

  /**
   * Consulted when a click happens, not while views are bound.
   */
  @Bindable
  protected VerifyCheckingDialog.ClickProxy mClickProxy;

  /**
   * The concrete class passes a local field count of zero.
   */
  protected DialogVerifyCheckingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setData(@Nullable VerifyCardBean data);

  @Nullable
  public VerifyCardBean getData() {
    return mData;
  }

  public abstract void setClickProxy(@Nullable VerifyCheckingDialog.ClickProxy clickProxy);

  @Nullable
  public VerifyCheckingDialog.ClickProxy getClickProxy() {
    return mClickProxy;
  }

  @NonNull
  public static DialogVerifyCheckingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogVerifyCheckingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to the given parent.
    return ViewDataBinding.<DialogVerifyCheckingBinding>inflateInternal(inflater, R.layout.dialog_verify_checking, root, attachToRoot, component);
  }

  @NonNull
  public static DialogVerifyCheckingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogVerifyCheckingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching; the caller places the root view.
    return ViewDataBinding.<DialogVerifyCheckingBinding>inflateInternal(inflater, R.layout.dialog_verify_checking, null, false, component);
  }

  public static DialogVerifyCheckingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogVerifyCheckingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view inflated from dialog_verify_checking.
    return (DialogVerifyCheckingBinding)bind(component, view, R.layout.dialog_verify_checking);
  }
}
