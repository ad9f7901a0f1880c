package com.app.miaoaiwan.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding for R.layout.cpl_old_user, which no screen inflates yet: the root alone, no variables. */
public abstract class CplOldUserBinding extends ViewDataBinding {
    protected CplOldUserBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount
        );
    }
}
