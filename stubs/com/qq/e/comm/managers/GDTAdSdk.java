/* Stand-in for the GDT ad SDK: only what the channel uses. */
package com.qq.e.comm.managers;

import android.content.Context;
import android.util.Log;

public class GDTAdSdk {

    public static void init(Context context, String appId) {
        Log.d("GDTAdSdk", "init " + appId);
    }
}
