/*
 * Declares the binding type for a rule row, holding the NextRewardRule to show and a click proxy
 * as bindable fields. Both setters are abstract, so the concrete subclass stores the values and
 * schedules any view refresh. No getters or factory methods are declared.
 */
package com.app.miaoaiwan.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemOngoingRuleBinding extends ViewDataBinding {
  @Bindable
  protected com.app.miaoaiwan.third_game.fragment.going.NowGoingBean.NextRewardRule mInfo;

  @Bindable
  protected com.app.miaoaiwan.third_game.fragment.going.child.GoingChildGameFragment.HomeClickProxy mClickProxy;

  protected ItemOngoingRuleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setInfo(@Nullable com.app.miaoaiwan.third_game.fragment.going.NowGoingBean.NextRewardRule info);

  public abstract void setClickProxy(@Nullable com.app.miaoaiwan.third_game.fragment.going.child.GoingChildGameFragment.HomeClickProxy clickProxy);
}
