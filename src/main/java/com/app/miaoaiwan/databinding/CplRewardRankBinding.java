package com.app.miaoaiwan.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding for R.layout.cpl_reward_rank, which no screen inflates yet: the root alone, no variables. */
public abstract class CplRewardRankBinding extends ViewDataBinding {
    protected CplRewardRankBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount
        );
    }
}
