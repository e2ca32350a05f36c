package com.bradaza.tengxuny.view;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * One progress dialog shown while an order is sent to the pay server. Dismiss is called from
 * OkHttp's thread, so show and dismiss both run on the activity's UI thread.
 */
public class ChannelProgressDialog {
    private static ChannelProgressDialog instance;
    private ProgressDialog dialog;

    public static synchronized ChannelProgressDialog getInstance() {
        if (instance == null) {
            instance = new ChannelProgressDialog();
        }
        return instance;
    }

    public void show(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dialog == null || !dialog.isShowing()) {
                    dialog = new ProgressDialog(activity);
                    dialog.setMessage("请稍候...");
                    dialog.setCancelable(false);
                    dialog.show();
                }
            }
        });
    }

    public void dismiss(Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        });
    }
}
