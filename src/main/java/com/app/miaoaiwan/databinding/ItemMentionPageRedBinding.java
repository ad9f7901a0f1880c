/*
 * Declares the binding type for the item_mention_page_red layout, holding the row's ListBean and a
 * click proxy as bindable fields. Its static inflate and bind methods return the binding that the
 * data binding library creates for that layout. The setters are abstract, so storing a value and
 * scheduling the view refresh happen in the concrete subclass.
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
import com.app.miaoaiwan.home.mention.page.MentionPageBean;
import com.app.miaoaiwan.home.mention.page.MentionPageFragment;

public abstract class ItemMentionPageRedBinding extends ViewDataBinding {
  /**
   * The task row being shown; read back through getInfo and may be null.
   */
  @Bindable
  protected MentionPageBean.TaskBean.ListBean mInfo;

  /**
   * The handler the layout calls back on clicks; it may be null.
   */
  @Bindable
  protected MentionPageFragment.HomeClickProxy mClickProxy;

  protected ItemMentionPageRedBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setInfo(@Nullable MentionPageBean.TaskBean.ListBean info);

  @Nullable
  public MentionPageBean.TaskBean.ListBean getInfo() {
    return mInfo;
  }

  public abstract void setClickProxy(@Nullable MentionPageFragment.HomeClickProxy clickProxy);

  @Nullable
  public MentionPageFragment.HomeClickProxy getClickProxy() {
    return mClickProxy;
  }

  @NonNull
  public static ItemMentionPageRedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default component. With attachToRoot true, the inflated view is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMentionPageRedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMentionPageRedBinding>inflateInternal(inflater, R.layout.item_mention_page_red, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMentionPageRedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMentionPageRedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view is not attached and no parent layout params are
    // applied.
    return ViewDataBinding.<ItemMentionPageRedBinding>inflateInternal(inflater, R.layout.item_mention_page_red, null, false, component);
  }

  public static ItemMentionPageRedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMentionPageRedBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to an already inflated view; the cast holds only if that view came from
    // item_mention_page_red.
    return (ItemMentionPageRedBinding)bind(component, view, R.layout.item_mention_page_red);
  }
}
