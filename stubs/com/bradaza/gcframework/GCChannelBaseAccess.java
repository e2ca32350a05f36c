/* Stand-in for the host game-SDK framework: only the members the channel overrides or calls. */
package com.bradaza.gcframework;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.bradaza.gcframework.callback.GCADChannelCallback;
import com.bradaza.gcframework.callback.GCChannelCallback;
import com.bradaza.gcframework.callback.GCChannelLoginCallback;
import com.bradaza.gcframework.callback.GCChannelLogoutCalback;
import com.bradaza.gcframework.callback.GCChannelPayCallback;

/**
 * Stand-in for the host framework's channel base class: only the members the channel overrides
 * or calls. The host loads one subclass and calls it for each job.
 */
public abstract class GCChannelBaseAccess {
    public static final String RETURN_MSG = "{\"errCode\":%d,\"errMsg\":\"%s\"}";
    public static final String CHANNEL_LOG_TAG = "GCChannel";

    public abstract String getChannelType();

    public abstract void channelInit(Activity activity, String params, GCChannelCallback callback);

    public abstract void channelLogin(Activity context, GCChannelLoginCallback loginCallback);

    public abstract void channelLogout(Activity context, GCChannelLogoutCalback callback);

    public abstract void channelSetFloatLogoutCallback(GCChannelLogoutCalback callback);

    public abstract void channelPayment(Activity context, String gcOrderId, String callbackUrl, String payDesc,
                                        int money, String productName, String productId, String extraDataJson,
                                        GCChannelPayCallback payCallback);

    public abstract void channelSubmitExtendData(String eventType, String dataJson);

    public abstract void share(Activity activity, String param, String shareImagePath, String shareTitle,
                               String shareContent, String extInfo, GCChannelCallback callback);

    public void showAd(Activity activity, String adType, String adId, String adParams, GCADChannelCallback adCallback) {
        Log.d(CHANNEL_LOG_TAG, "showAd " + adType + " " + adId);
    }

    public void onActivityResult(Activity context, int requestCode, int resultCode, Intent data) {
        Log.d(CHANNEL_LOG_TAG, "onActivityResult " + requestCode + " " + resultCode);
    }
}
