/*
 * Text view that counts a number of seconds down, redrawing once a second as hh:mm:ss. The tick
 * runnable both renders the time and reposts itself on the view, so setTotalSec, and optionally
 * setKindFormat and setResultListener, must be called before start. Detaching from the window
 * stops the countdown.
 */
package com.app.miaoaiwan.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/** Counts totalSec down once a second, showing the time left; kindFormat 13 adds "后失效". */
public class CountTimeTextView extends AppCompatTextView {
    public interface ResultListener {
        void handlerResult();
    }

    private long totalSec;
    private int kindFormat;
    private ResultListener resultListener;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // At zero the listener fires once and no further tick is posted. Starting with 0 fires
            // it immediately and leaves the text unchanged.
            if (totalSec <= 0) {
                if (resultListener != null) resultListener.handlerResult();
                return;
            }
            // Hours are not wrapped at 24. For example, 3725 s shows 01:02:05 and 90000 s shows
            // 25:00:00.
            String time = String.format(Locale.CHINA, "%02d:%02d:%02d", totalSec / 3600, totalSec / 60 % 60, totalSec % 60);
            setText(kindFormat == 13 ? time + "后失效" : time);
            // The count is decremented after it is displayed. A start at 3 shows 00:00:03, 02 and
            // 01, then calls the listener one second later, so 00:00:00 is never shown.
            totalSec--;
            postDelayed(this, 1000);
        }
    };

    public CountTimeTextView(Context context) {
        super(context);
    }

    public CountTimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public long getTotalSec() {
        return totalSec;
    }

    public CountTimeTextView setTotalSec(long totalSec) {
        this.totalSec = totalSec;
        return this;
    }

    public int getKindFormat() {
        return kindFormat;
    }

    public void setKindFormat(int kindFormat) {
        this.kindFormat = kindFormat;
    }

    public ResultListener getResultListener() {
        return resultListener;
    }

    public void setResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    public void start() {
        // Clears any pending tick first; otherwise two chains would run and the count would drop
        // twice a second.
        removeCallbacks(tick);
        tick.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        // After detach, the pending tick is removed, so the listener is not called.
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
