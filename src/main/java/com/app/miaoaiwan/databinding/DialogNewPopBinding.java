/*
 * Abstract base of the new pop dialog binding, exposing the id-mapped PopKeepTaskView as a public
 * field and holding vm and click proxy fields for the subclass setters to fill.
 */
package com.app.miaoaiwan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.app.miaoaiwan.home.dialog.NewPopDialogFragment;
import com.app.miaoaiwan.home.dialog.NewPopViewModel;
import com.app.miaoaiwan.home.dialog.old.PopKeepTaskView;

/** Binding for R.layout.dialog_new_pop: the channel welfare task panel. */
public abstract class DialogNewPopBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the mapped views and non-null after construction.
   */
  @NonNull
  public final PopKeepTaskView popKeepTaskView;

  @Bindable
  protected NewPopViewModel mVm;

  @Bindable
  protected NewPopDialogFragment.ClickProxy mClickProxy;

  protected DialogNewPopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PopKeepTaskView popKeepTaskView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.popKeepTaskView = popKeepTaskView;
  }

  public abstract void setVm(@Nullable NewPopViewModel vm);

  public abstract void setClickProxy(@Nullable NewPopDialogFragment.ClickProxy clickProxy);
}
