/*
 * Holds the view references and data variables of R.layout.fragment_now_game_list_child: a Banner,
 * the FrameLayout flBanner and a ViewPager2, plus a click proxy, a GameChildModel and two parallel
 * sets of list adapter, layout manager and item decoration. Callers get an instance from inflate
 * or bind, which hand the layout id to ViewDataBinding, and then pass variables in through the
 * abstract setters. The @Bindable fields are never assigned in this class, so each getter returns
 * null until a subclass's setter has stored a value.
 */
package com.app.miaoaiwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.app.miaoaiwan.R;
import com.app.miaoaiwan.third_game.fragment.game.child.GameChildModel;
import com.app.miaoaiwan.third_game.fragment.game.child.NowGameChildFragment;
import com.youth.banner.Banner;

public abstract class FragmentNowGameListChildBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final FrameLayout flBanner;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Protected so that only a subclass can write it; the matching getter just returns the field,
   * with no copy or default.
   */
  @Bindable
  protected NowGameChildFragment.HomeClickProxy mClickProxy;

  /**
   * Each name ending in 2 is a separate variable with its own field, setter and getter,
   * independent of the same name without the suffix.
   */
  @Bindable
  protected ListAdapter mAdapter2;

  @Bindable
  protected GameChildModel mVm;

  @Bindable
  protected ListAdapter mAdapter;

  @Bindable
  protected RecyclerView.LayoutManager mLayoutManager;

  @Bindable
  protected RecyclerView.ItemDecoration mItemDecoration2;

  @Bindable
  protected RecyclerView.ItemDecoration mItemDecoration;

  @Bindable
  protected RecyclerView.LayoutManager mLayoutManager2;

  protected FragmentNowGameListChildBinding(Object _bindingComponent, View _root, int _localFieldCount, Banner banner, FrameLayout flBanner, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.flBanner = flBanner;
    this.viewPager = viewPager;
  }

  public abstract void setClickProxy(@Nullable NowGameChildFragment.HomeClickProxy clickProxy);

  @Nullable
  public NowGameChildFragment.HomeClickProxy getClickProxy() {
    return mClickProxy;
  }

  public abstract void setAdapter2(@Nullable ListAdapter adapter2);

  @Nullable
  public ListAdapter getAdapter2() {
    return mAdapter2;
  }

  public abstract void setVm(@Nullable GameChildModel vm);

  @Nullable
  public GameChildModel getVm() {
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

  public abstract void setItemDecoration2(@Nullable RecyclerView.ItemDecoration itemDecoration2);

  @Nullable
  public RecyclerView.ItemDecoration getItemDecoration2() {
    return mItemDecoration2;
  }

  public abstract void setItemDecoration(@Nullable RecyclerView.ItemDecoration itemDecoration);

  @Nullable
  public RecyclerView.ItemDecoration getItemDecoration() {
    return mItemDecoration;
  }

  public abstract void setLayoutManager2(@Nullable RecyclerView.LayoutManager layoutManager2);

  @Nullable
  public RecyclerView.LayoutManager getLayoutManager2() {
    return mLayoutManager2;
  }

  @NonNull
  public static FragmentNowGameListChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNowGameListChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_now_game_list_child and builds its binding in one step; the type
    // argument fixes the result type, so no cast is needed.
    return ViewDataBinding.<FragmentNowGameListChildBinding>inflateInternal(inflater, R.layout.fragment_now_game_list_child, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNowGameListChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNowGameListChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentNowGameListChildBinding>inflateInternal(inflater, R.layout.fragment_now_game_list_child, null, false, component);
  }

  /**
   * Wraps a view that is already inflated from this layout instead of inflating a new one.
   */
  public static FragmentNowGameListChildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNowGameListChildBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind returns the general binding type, so the result is cast; the
    // layout id selects which binding is built for view.
    return (FragmentNowGameListChildBinding)bind(component, view, R.layout.fragment_now_game_list_child);
  }
}
