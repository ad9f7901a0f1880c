/*
 * Declares one variable, a CplReceiveBean.NextRewardRule named nextRule, and no view fields;
 * setNextRule is abstract, and getNextRule returns the stored rule, or null until a subclass's
 * setter has run.
 */
package com.app.miaoaiwan.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.app.miaoaiwan.cpl.bean.CplReceiveBean;

public abstract class ItemCplNextRewardBinding extends ViewDataBinding {
  @Bindable
  protected CplReceiveBean.NextRewardRule mNextRule;

  protected ItemCplNextRewardBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setNextRule(@Nullable CplReceiveBean.NextRewardRule nextRule);

  @Nullable
  public CplReceiveBean.NextRewardRule getNextRule() {
    return mNextRule;
  }
}
