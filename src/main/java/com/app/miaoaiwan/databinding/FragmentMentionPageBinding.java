/*
 * Wraps the fragment_mention_page layout in a typed handle. It exposes three of its views as final
 * fields. It also holds five bindable values in protected fields: a view model, a click proxy, a
 * list adapter, an item decoration and a layout manager. The getters read these fields back, while
 * the setters are abstract and left to a subclass that applies the values to the views. The static
 * inflate and bind factories reach the base class's inflateInternal or bind with this layout's id,
 * so callers get this type without casting.
 */
package com.app.miaoaiwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.app.miaoaiwan.R;
import com.app.miaoaiwan.home.mention.page.MentionPageFragment;
import com.app.miaoaiwan.home.mention.page.MentionPageModel;
import com.app.miaoaiwan.home.mention.two.BNestedScrollView;

/**
 * Abstract so that the setters below can be written by a subclass that knows which views each
 * value drives.
 */
public abstract class FragmentMentionPageBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flInfoAd;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final BNestedScrollView scrollView;

  @Bindable
  protected MentionPageModel mVm;

  @Bindable
  protected MentionPageFragment.HomeClickProxy mClickProxy;

  @Bindable
  protected ListAdapter mAdapter;

  @Bindable
  protected RecyclerView.ItemDecoration mItemDecoration;

  @Bindable
  protected RecyclerView.LayoutManager mLayoutManager;

  /**
   * The three views are assigned once and, being final, cannot be replaced, so holders of this
   * binding may cache them.
   */
  protected FragmentMentionPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flInfoAd, ProgressBar pbLoading, BNestedScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flInfoAd = flInfoAd;
    this.pbLoading = pbLoading;
    this.scrollView = scrollView;
  }

  /**
   * The setter is abstract, but getVm reads the protected field directly, so it reflects whatever
   * a subclass setter last stored.
   */
  public abstract void setVm(@Nullable MentionPageModel vm);

  @Nullable
  public MentionPageModel getVm() {
    return mVm;
  }

  public abstract void setClickProxy(@Nullable MentionPageFragment.HomeClickProxy clickProxy);

  @Nullable
  public MentionPageFragment.HomeClickProxy getClickProxy() {
    return mClickProxy;
  }

  public abstract void setAdapter(@Nullable ListAdapter adapter);

  @Nullable
  public ListAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setItemDecoration(@Nullable RecyclerView.ItemDecoration itemDecoration);

  @Nullable
  public RecyclerView.ItemDecoration getItemDecoration() {
    return mItemDecoration;
  }

  public abstract void setLayoutManager(@Nullable RecyclerView.LayoutManager layoutManager);

  @Nullable
  public RecyclerView.LayoutManager getLayoutManager() {
    return mLayoutManager;
  }

  /**
   * Goes through the four-argument form with the default binding component, so callers never pass
   * one themselves.
   */
  @NonNull
  public static FragmentMentionPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMentionPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters, as with LayoutInflater.
    return ViewDataBinding.<FragmentMentionPageBinding>inflateInternal(inflater, R.layout.fragment_mention_page, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMentionPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMentionPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the view is created detached and without parent-derived layout
    // parameters.
    return ViewDataBinding.<FragmentMentionPageBinding>inflateInternal(inflater, R.layout.fragment_mention_page, null, false, component);
  }

  public static FragmentMentionPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMentionPageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from fragment_mention_page, because the
    // layout id passed selects the binding class.
    return (FragmentMentionPageBinding)bind(component, view, R.layout.fragment_mention_page);
  }
}
