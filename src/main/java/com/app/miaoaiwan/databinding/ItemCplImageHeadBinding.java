/*
 * Holds one ImageView, ivAvator, and one String variable, image; setImage is abstract, and
 * getImage returns the protected field, which this class never assigns, so it is null until a
 * subclass's setter stores a value.
 */
package com.app.miaoaiwan.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemCplImageHeadBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAvator;

  @Bindable
  protected String mImage;

  protected ItemCplImageHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAvator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvator = ivAvator;
  }

  public abstract void setImage(@Nullable String image);

  @Nullable
  public String getImage() {
    return mImage;
  }
}
