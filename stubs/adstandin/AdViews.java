// Part of the ad SDK stand-ins (Kuaishou, GDT): the plain ad they show, inline or full screen, in the SDK's colour.
package adstandin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public final class AdViews {
    public static final long PLAY_MS = 3000;
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** A "广告" view; onShow (if any) runs once it is attached to a window, onClick on each click. */
    public static TextView view(Context context, int color, Runnable onShow, Runnable onClick) {
        TextView v = new TextView(context);
        v.setText("广告");
        v.setGravity(Gravity.CENTER);
        v.setTextColor(Color.WHITE);
        v.setBackgroundColor(color);
        v.setMinHeight(240);
        v.setOnClickListener(x -> onClick.run());
        if (onShow != null) v.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override public void onViewAttachedToWindow(View x) {
                v.removeOnAttachStateChangeListener(this);
                onShow.run();
            }
            @Override public void onViewDetachedFromWindow(View x) {}
        });
        return v;
    }

    /** Shows the ad full screen: onShow, onEnd (if any) after PLAY_MS unless closed first, onDismiss when closed (back key). */
    public static Dialog play(Activity activity, int color, Runnable onShow, Runnable onClick, Runnable onEnd, Runnable onDismiss) {
        Dialog d = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        d.setContentView(view(activity, color, null, onClick));
        d.setOnDismissListener(x -> {
            if (onEnd != null) MAIN.removeCallbacks(onEnd);
            onDismiss.run();
        });
        d.show();
        onShow.run();
        if (onEnd != null) MAIN.postDelayed(onEnd, PLAY_MS);
        return d;
    }
}
