/*
 * Declares three bindable variables, a TitleBean info, a NowGoingGameFragment.HomeClickProxy and
 * an Integer position, each set through an abstract setter. Unlike the other bindings here, it has
 * no getters and no inflate or bind helpers, and as an abstract class it is only ever used through
 * a subclass instance.
 */
package com.app.miaoaiwan.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemChannelTextBinding extends ViewDataBinding {
  @Bindable
  protected com.app.miaoaiwan.third_game.fragment.going.TitleBean mInfo;

  @Bindable
  protected com.app.miaoaiwan.third_game.fragment.going.NowGoingGameFragment.HomeClickProxy mClickProxy;

  @Bindable
  protected Integer mPosition;

  protected ItemChannelTextBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setInfo(@Nullable com.app.miaoaiwan.third_game.fragment.going.TitleBean info);

  public abstract void setClickProxy(@Nullable com.app.miaoaiwan.third_game.fragment.going.NowGoingGameFragment.HomeClickProxy clickProxy);

  public abstract void setPosition(@Nullable Integer position);
}
