/*
 * Maps the item_pop_top_sign_last layout onto typed view fields and keeps three bindable inputs: a
 * position, a task rule bean and a click proxy from the pop dialog. It mirrors the plain sign
 * item, with two matching picture, title, money and status groups, and adds one TaskOperateView3.
 * Instances come from the inflate or bind factories, after which data goes in through the abstract
 * setters. The getters just read the protected fields, which stay null until a setter has stored
 * into them.
 */
package com.app.miaoaiwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.miaoaiwan.R;
import com.app.miaoaiwan.home.dialog.NewPopBean;
import com.app.miaoaiwan.home.dialog.NewPopDialogFragment;
import com.app.miaoaiwan.home.dialog.old.TaskOperateView3;

public abstract class ItemPopTopSignLastBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ImageView ivPic2;

  /**
   * The one field beyond the plain sign item; it is assigned, like the others, from the
   * constructor argument of the same name.
   */
  @NonNull
  public final TaskOperateView3 taskOperateView3;

  @NonNull
  public final TextView tvItemTitle;

  @NonNull
  public final TextView tvItemTitle2;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvMoney2;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStatus2;

  /**
   * Nullable Integer, so getPosition returns null until a position has been set.
   */
  @Bindable
  protected Integer mPosition;

  @Bindable
  protected NewPopBean.RuleTaskBean mInfo;

  @Bindable
  protected NewPopDialogFragment.ClickProxy mClickProxy;

  /**
   * The nine views are passed in field order, with TaskOperateView3 between the two pictures and
   * the titles.
   */
  protected ItemPopTopSignLastBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPic, ImageView ivPic2, TaskOperateView3 taskOperateView3, TextView tvItemTitle,
      TextView tvItemTitle2, TextView tvMoney, TextView tvMoney2, TextView tvStatus,
      TextView tvStatus2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPic = ivPic;
    this.ivPic2 = ivPic2;
    this.taskOperateView3 = taskOperateView3;
    this.tvItemTitle = tvItemTitle;
    this.tvItemTitle2 = tvItemTitle2;
    this.tvMoney = tvMoney;
    this.tvMoney2 = tvMoney2;
    this.tvStatus = tvStatus;
    this.tvStatus2 = tvStatus2;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  /**
   * Abstract; a concrete subclass decides how the bean reaches mInfo and the views.
   */
  public abstract void setInfo(@Nullable NewPopBean.RuleTaskBean info);

  @Nullable
  public NewPopBean.RuleTaskBean getInfo() {
    return mInfo;
  }

  public abstract void setClickProxy(@Nullable NewPopDialogFragment.ClickProxy clickProxy);

  @Nullable
  public NewPopDialogFragment.ClickProxy getClickProxy() {
    return mClickProxy;
  }

  @NonNull
  public static ItemPopTopSignLastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's current default component, so the four-argument overload does the
    // actual work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_pop_top_sign_last, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemPopTopSignLastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPopTopSignLastBinding>inflateInternal(inflater, R.layout.item_pop_top_sign_last, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPopTopSignLastBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form ends in a parentless, unattached inflate through the two-argument
    // overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_pop_top_sign_last, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemPopTopSignLastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Root is null and attachToRoot false, so the new view has no parent until the caller adds
    // getRoot() somewhere.
    return ViewDataBinding.<ItemPopTopSignLastBinding>inflateInternal(inflater, R.layout.item_pop_top_sign_last, null, false, component);
  }

  public static ItemPopTopSignLastBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemPopTopSignLastBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the shared bind result, so the view must have been inflated from
    // item_pop_top_sign_last.
    return (ItemPopTopSignLastBinding)bind(component, view, R.layout.item_pop_top_sign_last);
  }
}
