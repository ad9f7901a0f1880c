/*
 * Abstract base of the permission dialog binding: it keeps the click proxy and PermissionViewModel
 * in bindable fields, leaves both setters to the subclass and returns the stored values from its
 * getters, null until set.
 */
package com.app.miaoaiwan.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.app.miaoaiwan.permission.PermissionDialogFragment;
import com.app.miaoaiwan.permission.PermissionViewModel;

public abstract class DialogPermissionBinding extends ViewDataBinding {
  /**
   * Protected so the subclass setters can assign them directly.
   */
  @Bindable
  protected PermissionDialogFragment.ClickProxy mClickProxy;

  @Bindable
  protected PermissionViewModel mVm;

  protected DialogPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setClickProxy(@Nullable PermissionDialogFragment.ClickProxy clickProxy);

  @Nullable
  public PermissionDialogFragment.ClickProxy getClickProxy() {
    return mClickProxy;
  }

  public abstract void setVm(@Nullable PermissionViewModel vm);

  @Nullable
  public PermissionViewModel getVm() {
    return mVm;
  }
}
