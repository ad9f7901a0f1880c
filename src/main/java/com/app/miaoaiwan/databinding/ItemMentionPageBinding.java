/*
 * Holds a RecyclerView, rvTask, and one variable, a MentionPageBean.TaskBean info, for
 * R.layout.item_mention_page. Instances come from inflate, which builds the view tree from that
 * layout, or from bind, which wraps a view already built from it. setInfo is abstract, and getInfo
 * returns the protected field that only a subclass writes, so it stays null until the setter has
 * run.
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
import androidx.recyclerview.widget.RecyclerView;

import com.app.miaoaiwan.R;
import com.app.miaoaiwan.home.mention.page.MentionPageBean;

public abstract class ItemMentionPageBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvTask;

  @Bindable
  protected MentionPageBean.TaskBean mInfo;

  protected ItemMentionPageBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvTask) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvTask = rvTask;
  }

  public abstract void setInfo(@Nullable MentionPageBean.TaskBean info);

  @Nullable
  public MentionPageBean.TaskBean getInfo() {
    return mInfo;
  }

  @NonNull
  public static ItemMentionPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component; root supplies layout params, and
    // attachToRoot decides whether the new view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMentionPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMentionPageBinding>inflateInternal(inflater, R.layout.item_mention_page, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMentionPageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root view gets no layout params until a container adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMentionPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMentionPageBinding>inflateInternal(inflater, R.layout.item_mention_page, null, false, component);
  }

  public static ItemMentionPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMentionPageBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding ViewDataBinding.bind builds, and the cast narrows its
    // general return type to this class.
    return (ItemMentionPageBinding)bind(component, view, R.layout.item_mention_page);
  }
}
