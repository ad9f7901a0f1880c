/*
 * Ties the view_pop_sign_keep_task layout to a loading ProgressBar and a RecyclerView, and holds
 * three bindable inputs: a NewPopViewModel, a NewPopBean and a click proxy. Instances are made
 * through the inflate or bind factories. Values then go in through the abstract setters, and the
 * matching getters return the stored protected fields, which are null until set.
 */
package com.app.miaoaiwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.miaoaiwan.R;
import com.app.miaoaiwan.home.dialog.NewPopBean;
import com.app.miaoaiwan.home.dialog.NewPopDialogFragment;
import com.app.miaoaiwan.home.dialog.NewPopViewModel;

public abstract class ViewPopSignKeepTaskBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar pbLoading;

  /**
   * List view for the task rows; its adapter is not set anywhere in this class.
   */
  @NonNull
  public final RecyclerView rvLastTask;

  /**
   * Nullable until setVm is called, so getVm returns null before then.
   */
  @Bindable
  protected NewPopViewModel mVm;

  @Bindable
  protected NewPopBean mData;

  @Bindable
  protected NewPopDialogFragment.ClickProxy mClickProxy;

  /**
   * Only two views are kept as fields; the rest of the layout is reachable only through getRoot().
   */
  protected ViewPopSignKeepTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar pbLoading, RecyclerView rvLastTask) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pbLoading = pbLoading;
    this.rvLastTask = rvLastTask;
  }

  public abstract void setVm(@Nullable NewPopViewModel vm);

  @Nullable
  public NewPopViewModel getVm() {
    return mVm;
  }

  /**
   * Abstract; the subclass is responsible for storing into mData.
   */
  public abstract void setData(@Nullable NewPopBean data);

  @Nullable
  public NewPopBean getData() {
    return mData;
  }

  public abstract void setClickProxy(@Nullable NewPopDialogFragment.ClickProxy clickProxy);

  @Nullable
  public NewPopDialogFragment.ClickProxy getClickProxy() {
    return mClickProxy;
  }

  @NonNull
  public static ViewPopSignKeepTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Picks up DataBindingUtil's current default component and forwards to the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.view_pop_sign_keep_task, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ViewPopSignKeepTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates view_pop_sign_keep_task, attaching to root only when attachToRoot is true.
    return ViewDataBinding.<ViewPopSignKeepTaskBinding>inflateInternal(inflater, R.layout.view_pop_sign_keep_task, root, attachToRoot, component);
  }

  @NonNull
  public static ViewPopSignKeepTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.view_pop_sign_keep_task, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ViewPopSignKeepTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller adds getRoot() to a container.
    return ViewDataBinding.<ViewPopSignKeepTaskBinding>inflateInternal(inflater, R.layout.view_pop_sign_keep_task, null, false, component);
  }

  public static ViewPopSignKeepTaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ViewPopSignKeepTaskBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only for a view inflated from view_pop_sign_keep_task, since the result is cast to
    // this type.
    return (ViewPopSignKeepTaskBinding)bind(component, view, R.layout.view_pop_sign_keep_task);
  }
}
