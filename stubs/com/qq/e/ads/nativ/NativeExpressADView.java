// Stand-in for the Tencent GDT ad SDK (com.qq.e), an ad SDK the registry does not serve: only the members this app calls.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.StandInAd;

/** One info-flow ad; render() draws it, exposure is reported once it is on screen. */
public class NativeExpressADView extends FrameLayout {
    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
    }

    public void render() {
        removeAllViews();
        addView(StandInAd.view(getContext(), () -> listener.onADExposure(this), () -> listener.onADClicked(this)));
    }

    public void destroy() {
        removeAllViews();
    }
}
