package com.app.miaoaiwan.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding for R.layout.item_cpl_rank_detail, which no screen inflates yet: the root alone, no variables. */
public abstract class ItemCplRankDetailBinding extends ViewDataBinding {
    protected ItemCplRankDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount
        );
    }
}
