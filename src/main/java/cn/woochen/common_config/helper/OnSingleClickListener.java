package cn.woochen.common_config.helper;

import android.view.View;

/** A click that has passed the repeated-tap filter of setOnSingleClickListener. */
public interface OnSingleClickListener {
    void onSingleClick(View v);
}
