/*
 * Declares the bindable view model and click proxy for the rule-task tips dialog; the concrete
 * class stores them and rebinds.
 */
package com.app.miaoaiwan.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.app.miaoaiwan.home.dialog.tip.TipPopDialogFragment;
import com.app.miaoaiwan.home.dialog.tip.TipPopViewModel;

/** Binding for R.layout.dialog_pop_tips: what a rule task asks before its red packet. */
public abstract class DialogPopTipsBinding extends ViewDataBinding {
  /**
   * Its data field supplies the title, rule description and rule button text.
   */
  @Bindable
  protected TipPopViewModel mVm;

  /**
   * The handler for the close and button clicks, read when a click arrives.
   */
  @Bindable
  protected TipPopDialogFragment.ClickProxy mClickProxy;

  /**
   * Passes the number of observables the base class should track.
   */
  protected DialogPopTipsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVm(@Nullable TipPopViewModel vm);

  public abstract void setClickProxy(@Nullable TipPopDialogFragment.ClickProxy clickProxy);
}
