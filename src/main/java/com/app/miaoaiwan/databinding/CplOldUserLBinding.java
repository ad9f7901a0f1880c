package com.app.miaoaiwan.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding for R.layout.cpl_old_user_l, which no screen inflates yet: the root alone, no variables. */
public abstract class CplOldUserLBinding extends ViewDataBinding {
    protected CplOldUserLBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount
        );
    }
}
