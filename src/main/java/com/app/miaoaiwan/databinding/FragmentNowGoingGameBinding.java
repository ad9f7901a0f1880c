/*
 * Holds the view and variables of R.layout.fragment_now_going_game: a single ViewPager2, a click
 * proxy, a NowGoingModel, and two parallel sets of list adapter, layout manager and item
 * decoration. Instances are created through inflate, which builds the views from that layout, or
 * bind, which wraps views already built from it. Variables reach the binding only through the
 * abstract setters, because this class never assigns the protected @Bindable fields; until a
 * subclass's setter stores a value, each getter returns null.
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
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.app.miaoaiwan.R;
import com.app.miaoaiwan.third_game.fragment.going.NowGoingGameFragment;
import com.app.miaoaiwan.third_game.fragment.going.NowGoingModel;

public abstract class FragmentNowGoingGameBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The click proxy type is NowGoingGameFragment.HomeClickProxy, the same type that
   * ItemChannelTextBinding takes as its clickProxy.
   */
  @Bindable
  protected NowGoingGameFragment.HomeClickProxy mClickProxy;

  /**
   * The suffix 2 marks an independent variable: setting adapter2 leaves adapter untouched, and the
   * same holds for each layoutManager and itemDecoration pair.
   */
  @Bindable
  protected ListAdapter mAdapter2;

  @Bindable
  protected NowGoingModel mVm;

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

  /**
   * ViewPager2 is the only view kept as a field; it is final and set once here.
   */
  protected FragmentNowGoingGameBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
  }

  public abstract void setClickProxy(@Nullable NowGoingGameFragment.HomeClickProxy clickProxy);

  @Nullable
  public NowGoingGameFragment.HomeClickProxy getClickProxy() {
    return mClickProxy;
  }

  public abstract void setAdapter2(@Nullable ListAdapter adapter2);

  @Nullable
  public ListAdapter getAdapter2() {
    return mAdapter2;
  }

  public abstract void setVm(@Nullable NowGoingModel vm);

  @Nullable
  public NowGoingModel getVm() {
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
  public static FragmentNowGoingGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNowGoingGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_now_going_game and creates the matching binding in a single call.
    return ViewDataBinding.<FragmentNowGoingGameBinding>inflateInternal(inflater, R.layout.fragment_now_going_game, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNowGoingGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNowGoingGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentNowGoingGameBinding>inflateInternal(inflater, R.layout.fragment_now_going_game, null, false, component);
  }

  /**
   * Binds a view tree already built from this layout rather than inflating one.
   */
  public static FragmentNowGoingGameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNowGoingGameBinding bind(@NonNull View view, @Nullable Object component) {
    // The base-class bind returns a general ViewDataBinding, so the cast narrows it; the layout id
    // chooses the binding type.
    return (FragmentNowGoingGameBinding)bind(component, view, R.layout.fragment_now_going_game);
  }
}
