/*
 * Abstract binding for the dialog_verify_error layout, with static factories that either inflate
 * the layout or wrap a view already inflated from it. Each overload without a component passes
 * DataBindingUtil's default component on to its component overload, which hands the layout id to
 * ViewDataBinding, so the binding returned is the one the data binding library builds for that
 * layout id.
 */
package com.app.miaoaiwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.miaoaiwan.R;

public abstract class DialogVerifyErrorBinding extends ViewDataBinding {
  protected DialogVerifyErrorBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogVerifyErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogVerifyErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters, and a null root gives none.
    return ViewDataBinding.<DialogVerifyErrorBinding>inflateInternal(inflater, R.layout.dialog_verify_error, root, attachToRoot, component);
  }

  @NonNull
  public static DialogVerifyErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogVerifyErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the new root is left detached and gets no layout parameters from a
    // container.
    return ViewDataBinding.<DialogVerifyErrorBinding>inflateInternal(inflater, R.layout.dialog_verify_error, null, false, component);
  }

  public static DialogVerifyErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogVerifyErrorBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from dialog_verify_error; a view from another layout
    // does not yield this binding.
    return (DialogVerifyErrorBinding)bind(component, view, R.layout.dialog_verify_error);
  }
}
