/*
 * Abstract base of the task tip dialog binding: the MenTipViewModel and click proxy sit in
 * bindable fields whose setters the subclass supplies, and the static factories build the binding
 * from R.layout.dialog_men_tips. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated forms that take one.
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
import com.app.miaoaiwan.home.mention.tip.MenTipDialogFragment;
import com.app.miaoaiwan.home.mention.tip.MenTipViewModel;

public abstract class DialogMenTipsBinding extends ViewDataBinding {
  /**
   * Read back by the getters; both stay null until the subclass setter runs.
   */
  @Bindable
  protected MenTipViewModel mVm;

  @Bindable
  protected MenTipDialogFragment.ClickProxy mClickProxy;

  protected DialogMenTipsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVm(@Nullable MenTipViewModel vm);

  @Nullable
  public MenTipViewModel getVm() {
    return mVm;
  }

  public abstract void setClickProxy(@Nullable MenTipDialogFragment.ClickProxy clickProxy);

  @Nullable
  public MenTipDialogFragment.ClickProxy getClickProxy() {
    return mClickProxy;
  }

  /**
   * With attachToRoot false, root only lends its layout parameters and the view is left
   * unattached.
   */
  @NonNull
  public static DialogMenTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMenTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogMenTipsBinding>inflateInternal(inflater, R.layout.dialog_men_tips, root, attachToRoot, component);
  }

  @NonNull
  public static DialogMenTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMenTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false makes this the parentless inflate.
    return ViewDataBinding.<DialogMenTipsBinding>inflateInternal(inflater, R.layout.dialog_men_tips, null, false, component);
  }

  public static DialogMenTipsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an existing view of this layout instead of inflating, and casts the result to this type.
   */
  @Deprecated
  public static DialogMenTipsBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogMenTipsBinding)bind(component, view, R.layout.dialog_men_tips);
  }
}
