package com.app.miaoaiwan.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding for R.layout.item_cpl_result2_suc, which no screen inflates yet: the root alone, no variables. */
public abstract class ItemCplResult2SucBinding extends ViewDataBinding {
    protected ItemCplResult2SucBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount
        );
    }
}
