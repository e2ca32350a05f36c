/*
 * Runs channelInit once on a fresh Activity, then checks both the callback message and the values
 * ChannelGlobalConfig holds afterwards. Only the SDK version is seeded by the test, in preferences
 * beforehand, and it must come back unchanged. The game, channel, host and version values are not
 * set here, so init must find them on its own.
 */
package com.bradaza.tengxuny;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;

import com.bradaza.gcframework.callback.GCChannelCallback;
import com.bradaza.tengxuny.config.ChannelConfig;
import com.bradaza.tengxuny.global.ChannelGlobalConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChannelInitTest {

    @Test
    public void initLoadsConfigAndReportsSuccess() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.getSharedPreferences(ChannelConfig.SP_KEY, Context.MODE_PRIVATE).edit()
                .putString(ChannelConfig.SP_SDKVERSION, "2.1.0").commit();
        // A one-element array lets the anonymous callback record its outcome, since a captured
        // local cannot be reassigned. If no callback fires, result[0] stays null and the assert
        // below fails.
        String[] result = new String[1];
        new GCChannelAccess().channelInit(activity, "{\"channel_TXPayModel\":\"gameCurrency\",\"channel_gdtAppId\":\"1\"}",
                new GCChannelCallback() {
                    public void onSuccess(String msg) { result[0] = "success " + msg; }
                    public void onFailed(String msg) { result[0] = "failed " + msg; }
                    public void onCancel(String msg) { result[0] = "cancel " + msg; }
                });

        // Success is reported as a JSON message with errCode 0.
        assertEquals("success {\"errCode\":0,\"errMsg\":\"C:初始化成功\"}", result[0]);
        ChannelGlobalConfig config = ChannelGlobalConfig.getInstance();
        assertEquals("10001", config.getGameId());
        assertEquals("stubgamekey", config.getGameKey());
        assertEquals("2001", config.getChannelId());
        assertEquals("http://localhost/", config.getPayHost());
        assertEquals("1.0", config.getChannelServerVersion());
        assertEquals("1.0.0", config.getGameVersion());
        assertEquals("2.1.0", config.getSdkVersion());
    }
}
