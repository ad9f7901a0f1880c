package com.app.miaoaiwan.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding for R.layout.activity_cpl, which no screen inflates yet: the root alone, no variables. */
public abstract class ActivityCplBinding extends ViewDataBinding {
    protected ActivityCplBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount
        );
    }
}
