// Stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api), an ad SDK the registry does not serve: only the members this app calls.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The ad view is a "广告" text with a close mark "×". Tapping the ad reports onAdClick; tapping the mark reports
 * the dislike ("不感兴趣") and then the close. onAdExposed comes once, when the view is first attached to a window.
 */
public class ExpressResponse {
    private final LinearLayout view;
    private ExpressInteractionListener interactionListener;
    private ExpressDislikeListener dislikeListener;
    private ExpressCloseListener closeListener;

    ExpressResponse(Context context) {
        view = new LinearLayout(context);
        view.setBackgroundColor(Color.rgb(255, 236, 179));
        TextView ad = new TextView(context);
        ad.setText("广告");
        ad.setGravity(Gravity.CENTER);
        ad.setMinHeight(150);
        TextView close = new TextView(context);
        close.setText("×");
        close.setPadding(30, 0, 30, 0);
        view.addView(ad, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        view.addView(close);
        view.setOnClickListener(v -> {
            if (interactionListener != null) interactionListener.onAdClick();
        });
        close.setOnClickListener(v -> {
            if (dislikeListener != null) dislikeListener.onDislikeItemClick("不感兴趣");
            if (closeListener != null) closeListener.onAdClose(this);
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                view.removeOnAttachStateChangeListener(this);
                if (interactionListener != null) interactionListener.onAdExposed();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public void setInteractionListener(ExpressInteractionListener listener) {
        interactionListener = listener;
    }

    public void setAdDislikeListener(ExpressDislikeListener listener) {
        dislikeListener = listener;
    }

    public void setAdCloseListener(ExpressCloseListener listener) {
        closeListener = listener;
    }

    public void render() {
        if (interactionListener != null) interactionListener.onAdRenderSuccess(view, 0f, 0f);
    }

    /** The stand-in opens no landing page, so it needs no activity. */
    public void bindInteractionActivity(Activity activity) {
    }

    public View getExpressAdView() {
        return view;
    }

    public interface ExpressInteractionListener {
        void onAdClick();

        void onAdExposed();

        void onAdRenderFail(View view, String reason, int code);

        void onAdRenderSuccess(View view, float width, float height);
    }

    public interface ExpressDislikeListener {
        void onDislikeItemClick(String reason);
    }

    public interface ExpressCloseListener {
        void onAdClose(ExpressResponse response);
    }
}
