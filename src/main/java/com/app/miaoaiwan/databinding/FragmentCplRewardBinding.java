package com.app.miaoaiwan.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding for R.layout.fragment_cpl_reward, which no screen inflates yet: the root alone, no variables. */
public abstract class FragmentCplRewardBinding extends ViewDataBinding {
    protected FragmentCplRewardBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount
        );
    }
}
