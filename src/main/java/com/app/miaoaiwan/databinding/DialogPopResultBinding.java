/*
 * Declares the bindable view model and click proxy for the received-result dialog; the
 * implementing class supplies the setters that store them and trigger a rebind.
 */
package com.app.miaoaiwan.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.app.miaoaiwan.home.dialog.receive.ReceivePopDialogFragment;
import com.app.miaoaiwan.home.dialog.receive.ReceivePopViewModel;

/** Binding for R.layout.dialog_pop_result: the received red packet. */
public abstract class DialogPopResultBinding extends ViewDataBinding {
  /**
   * Read by the implementing class when it binds the title, subtitle, money and button texts.
   */
  @Bindable
  protected ReceivePopViewModel mVm;

  /**
   * Looked up when a click arrives rather than when views are bound.
   */
  @Bindable
  protected ReceivePopDialogFragment.ClickProxy mClickProxy;

  /**
   * The local field count tells the base class how many observables it may track.
   */
  protected DialogPopResultBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVm(@Nullable ReceivePopViewModel vm);

  public abstract void setClickProxy(@Nullable ReceivePopDialogFragment.ClickProxy clickProxy);
}
