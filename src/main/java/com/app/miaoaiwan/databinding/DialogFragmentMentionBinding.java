/*
 * Abstract base of the mention dialog binding: it holds the view model and click proxy as bindable
 * fields, leaves their setters to the subclass, and offers static factories. Every inflate
 * overload ends in inflateInternal with R.layout.dialog_fragment_mention and every bind overload
 * in the base bind with that id; the overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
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
import com.app.miaoaiwan.home.mention.MentionDialogFragment;
import com.app.miaoaiwan.home.mention.MentionViewModel;

public abstract class DialogFragmentMentionBinding extends ViewDataBinding {
  /**
   * Protected so the subclass setters can write them; the getters below return whatever was last
   * set, null until then.
   */
  @Bindable
  protected MentionViewModel mVm;

  @Bindable
  protected MentionDialogFragment.ClickProxy mClickProxy;

  protected DialogFragmentMentionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVm(@Nullable MentionViewModel vm);

  @Nullable
  public MentionViewModel getVm() {
    return mVm;
  }

  public abstract void setClickProxy(@Nullable MentionDialogFragment.ClickProxy clickProxy);

  @Nullable
  public MentionDialogFragment.ClickProxy getClickProxy() {
    return mClickProxy;
  }

  /**
   * root supplies layout parameters for the inflated view, and attachToRoot decides whether the
   * view is also added to it.
   */
  @NonNull
  public static DialogFragmentMentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFragmentMentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogFragmentMentionBinding>inflateInternal(inflater, R.layout.dialog_fragment_mention, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment; the caller adds binding.getRoot() itself.
   */
  @NonNull
  public static DialogFragmentMentionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFragmentMentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogFragmentMentionBinding>inflateInternal(inflater, R.layout.dialog_fragment_mention, null, false, component);
  }

  /**
   * Wraps a view already inflated from dialog_fragment_mention instead of inflating a new one.
   */
  public static DialogFragmentMentionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFragmentMentionBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogFragmentMentionBinding)bind(component, view, R.layout.dialog_fragment_mention);
  }
}
