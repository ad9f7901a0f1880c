/*
 * Declares the binding type for item_ongoing_page. It exposes the rule container llRuleShow and
 * holds the row bean, the click proxy and the position. It also holds two sets of adapter, layout
 * manager and item decoration, one set per RecyclerView of the row. The getters return the stored
 * fields, and the abstract setters leave storing and refresh scheduling to the concrete subclass.
 * The static inflate and bind methods return the binding that the data binding library creates for
 * that layout.
 */
package com.app.miaoaiwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import com.app.miaoaiwan.R;
import com.app.miaoaiwan.third_game.fragment.going.NowGoingBean;
import com.app.miaoaiwan.third_game.fragment.going.child.GoingChildGameFragment;

public abstract class ItemOngoingPageBinding extends ViewDataBinding {
  /**
   * The container with id ll_rule_show. No expression binds to it, so callers reach it directly
   * through this field.
   */
  @NonNull
  public final LinearLayout llRuleShow;

  @Bindable
  protected NowGoingBean.OngoingBean mInfo;

  @Bindable
  protected GoingChildGameFragment.HomeClickProxy mClickProxy;

  /**
   * Boxed, so it can be null until a position is set.
   */
  @Bindable
  protected Integer mPosition;

  /**
   * The plain fields and the fields ending in 2 form two separate sets, one for each list in the
   * layout.
   */
  @Bindable
  protected ListAdapter mAdapter;

  @Bindable
  protected RecyclerView.LayoutManager mLayoutManager;

  @Bindable
  protected RecyclerView.ItemDecoration mItemDecoration;

  @Bindable
  protected ListAdapter mAdapter2;

  @Bindable
  protected RecyclerView.LayoutManager mLayoutManager2;

  @Bindable
  protected RecyclerView.ItemDecoration mItemDecoration2;

  /**
   * llRuleShow is passed in by the subclass from the views found when the layout was mapped.
   */
  protected ItemOngoingPageBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llRuleShow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llRuleShow = llRuleShow;
  }

  public abstract void setInfo(@Nullable NowGoingBean.OngoingBean info);

  @Nullable
  public NowGoingBean.OngoingBean getInfo() {
    return mInfo;
  }

  public abstract void setClickProxy(@Nullable GoingChildGameFragment.HomeClickProxy clickProxy);

  @Nullable
  public GoingChildGameFragment.HomeClickProxy getClickProxy() {
    return mClickProxy;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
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

  public abstract void setAdapter2(@Nullable ListAdapter adapter2);

  @Nullable
  public ListAdapter getAdapter2() {
    return mAdapter2;
  }

  public abstract void setLayoutManager2(@Nullable RecyclerView.LayoutManager layoutManager2);

  @Nullable
  public RecyclerView.LayoutManager getLayoutManager2() {
    return mLayoutManager2;
  }

  public abstract void setItemDecoration2(@Nullable RecyclerView.ItemDecoration itemDecoration2);

  @Nullable
  public RecyclerView.ItemDecoration getItemDecoration2() {
    return mItemDecoration2;
  }

  @NonNull
  public static ItemOngoingPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default component. With attachToRoot true, the inflated view is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOngoingPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemOngoingPageBinding>inflateInternal(inflater, R.layout.item_ongoing_page, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOngoingPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOngoingPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent and without attaching the view.
    return ViewDataBinding.<ItemOngoingPageBinding>inflateInternal(inflater, R.layout.item_ongoing_page, null, false, component);
  }

  public static ItemOngoingPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOngoingPageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from item_ongoing_page.
    return (ItemOngoingPageBinding)bind(component, view, R.layout.item_ongoing_page);
  }
}
