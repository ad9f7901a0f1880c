/*
 * Holds the views and variables of R.layout.fragment_now_going_child: a Banner inside FrameLayout
 * flBanner, a SmartRefreshLayout, a LinearLayout flEmpty with TextViews tvEmpty and tvEmptyDesc, a
 * click proxy, a GoingChildModel, and one adapter, layout manager and item decoration. An instance
 * comes from inflate or bind, both of which pass the layout id to ViewDataBinding, and variables
 * go in through the abstract setters. No field is assigned in this class, so the getters return
 * null until a subclass's setter has run.
 */
package com.app.miaoaiwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import com.app.miaoaiwan.R;
import com.app.miaoaiwan.third_game.fragment.going.child.GoingChildGameFragment;
import com.app.miaoaiwan.third_game.fragment.going.child.GoingChildModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public abstract class FragmentNowGoingChildBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final FrameLayout flBanner;

  /**
   * Typed LinearLayout although flBanner, with the same prefix, is a FrameLayout; code using this
   * field must treat it as a LinearLayout.
   */
  @NonNull
  public final LinearLayout flEmpty;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvEmptyDesc;

  /**
   * This binding has a single adapter, layout manager and item decoration, with no second set.
   */
  @Bindable
  protected GoingChildGameFragment.HomeClickProxy mClickProxy;

  @Bindable
  protected GoingChildModel mVm;

  @Bindable
  protected ListAdapter mAdapter;

  @Bindable
  protected RecyclerView.LayoutManager mLayoutManager;

  @Bindable
  protected RecyclerView.ItemDecoration mItemDecoration;

  /**
   * The six views are assigned once in parameter order; being final, they cannot be swapped later
   * without building a new binding.
   */
  protected FragmentNowGoingChildBinding(Object _bindingComponent, View _root, int _localFieldCount, Banner banner, FrameLayout flBanner, LinearLayout flEmpty, SmartRefreshLayout refreshLayout, TextView tvEmpty, TextView tvEmptyDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.flBanner = flBanner;
    this.flEmpty = flEmpty;
    this.refreshLayout = refreshLayout;
    this.tvEmpty = tvEmpty;
    this.tvEmptyDesc = tvEmptyDesc;
  }

  public abstract void setClickProxy(@Nullable GoingChildGameFragment.HomeClickProxy clickProxy);

  @Nullable
  public GoingChildGameFragment.HomeClickProxy getClickProxy() {
    return mClickProxy;
  }

  public abstract void setVm(@Nullable GoingChildModel vm);

  @Nullable
  public GoingChildModel getVm() {
    return mVm;
  }

  public abstract void setAdapter(@Nullable ListAdapter adapter);

  @Nullable
  public ListAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setLayoutManager(@Nullable RecyclerView.LayoutManager layoutManager);

  @Nullable
  public RecyclerView.LayoutManager getLayoutManager() {
    return mLayoutManager;
  }

  public abstract void setItemDecoration(@Nullable RecyclerView.ItemDecoration itemDecoration);

  @Nullable
  public RecyclerView.ItemDecoration getItemDecoration() {
    return mItemDecoration;
  }

  @NonNull
  public static FragmentNowGoingChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNowGoingChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // One call both inflates R.layout.fragment_now_going_child and returns its binding, typed by
    // the explicit type argument.
    return ViewDataBinding.<FragmentNowGoingChildBinding>inflateInternal(inflater, R.layout.fragment_now_going_child, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNowGoingChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNowGoingChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentNowGoingChildBinding>inflateInternal(inflater, R.layout.fragment_now_going_child, null, false, component);
  }

  /**
   * For a view already inflated from this layout; nothing new is inflated.
   */
  public static FragmentNowGoingChildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNowGoingChildBinding bind(@NonNull View view, @Nullable Object component) {
    // Cast needed because ViewDataBinding.bind returns the base type; the layout id tells it which
    // binding to create.
    return (FragmentNowGoingChildBinding)bind(component, view, R.layout.fragment_now_going_child);
  }
}
