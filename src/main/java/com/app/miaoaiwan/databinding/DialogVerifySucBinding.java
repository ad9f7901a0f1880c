/*
 * Abstract binding for the dialog_verify_suc layout, with static factories that inflate that
 * layout or wrap a view already inflated from it. Overloads without a component pass
 * DataBindingUtil's default component to their component overloads, which hand the layout id to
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

public abstract class DialogVerifySucBinding extends ViewDataBinding {
  protected DialogVerifySucBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogVerifySucBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogVerifySucBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the view is added to root; when false, root only provides layout
    // parameters, and a null root provides none.
    return ViewDataBinding.<DialogVerifySucBinding>inflateInternal(inflater, R.layout.dialog_verify_suc, root, attachToRoot, component);
  }

  @NonNull
  public static DialogVerifySucBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogVerifySucBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the new root is detached and carries no container layout parameters.
    return ViewDataBinding.<DialogVerifySucBinding>inflateInternal(inflater, R.layout.dialog_verify_suc, null, false, component);
  }

  public static DialogVerifySucBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogVerifySucBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from dialog_verify_suc; a view from another layout does not
    // yield this binding.
    return (DialogVerifySucBinding)bind(component, view, R.layout.dialog_verify_suc);
  }
}
