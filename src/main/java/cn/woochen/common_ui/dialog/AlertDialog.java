package cn.woochen.common_ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/** A dialog showing one layout (set with setContentView), whose views are reached with getView. */
public class AlertDialog extends Dialog {

    public AlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public <T extends View> T getView(int viewId) {
        return findViewById(viewId);
    }

    /** Full width at the bottom of the screen. */
    public void fromBottom() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setWidthAndHeight(int width, int height) {
        getWindow().setLayout(width, height);
    }
}
