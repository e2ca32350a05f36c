/*
 * Drives a GCChannelAccess through one full session inside Robolectric, the way a host game would:
 * init, login through the chooser, a role report, a reward ad, a share, two payments against a
 * local PayServer, then logout. Each step runs in order on one Activity. Every callback prints one
 * tagged line through print, so the output reads as a log of the session. Payment results arrive
 * later than the calls that start them, so run keeps pumping the main looper until both pay
 * callbacks have counted in or the deadline passes.
 */
package com.bradaza.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;

import com.bradaza.gcframework.callback.GCADChannelCallback;
import com.bradaza.gcframework.callback.GCChannelCallback;
import com.bradaza.gcframework.callback.GCChannelLoginCallback;
import com.bradaza.gcframework.callback.GCChannelLogoutCalback;
import com.bradaza.gcframework.callback.GCChannelPayCallback;
import com.bradaza.payserver.PayServer;
import com.bradaza.tengxuny.GCChannelAccess;
import com.bradaza.tengxuny.config.ChannelConfig;
import com.tencent.ysdk.api.YSDKApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

/**
 * Plays the host's part: creates an Activity and the channel, then runs each job once and prints
 * every callback. Run with: mvn -q test -Dtest=ChannelExample
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelExample {
    /**
     * Counts pay callbacks of any outcome, and the polling loop in run stops once it reaches 2,
     * one per order. It is volatile so the loop sees increments even if a callback runs off the
     * test thread.
     */
    private volatile int payResults;

    @Test
    public void run() throws Exception {
        // setup() takes the Activity through create, start and resume, so it can host the chooser
        // and progress dialogs.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Seeds the SDK version before init; ChannelInitTest expects init to hand this same
        // "2.1.0" back through ChannelGlobalConfig.getSdkVersion.
        activity.getSharedPreferences(ChannelConfig.SP_KEY, Context.MODE_PRIVATE).edit()
                .putString(ChannelConfig.SP_SDKVERSION, "2.1.0").commit();

        GCChannelAccess channel = new GCChannelAccess();
        // Registered before init, so that logouts the channel starts on its own, such as on an
        // accepted wake-up account switch, are printed too.
        channel.channelSetFloatLogoutCallback(msg -> print("float logout: " + msg));
        // ChannelLoginTest shows the pay model set here coming back in payInfo as TXPayModel after
        // login.
        channel.channelInit(activity, "{\"channel_TXPayModel\":\"gameCurrency\",\"channel_gdtAppId\":\"1101152570\"}",
                callback("init"));

        channel.channelLogin(activity, new GCChannelLoginCallback() {
            @Override
            public void onSuccess(String userId, String token, String loginData) {
                print("login success: " + userId + " " + loginData);
                // Keeps the logged-in user id in the ChannelConfig.SDK_CONFIG_USERINFO preferences
                // under SDK_LOGIN_USERINFO, as a host would.
                activity.getSharedPreferences(ChannelConfig.SDK_CONFIG_USERINFO, Context.MODE_PRIVATE).edit()
                        .putString(ChannelConfig.SDK_LOGIN_USERINFO, userId).commit();
            }

            @Override
            public void onFailed(String msg) {
                print("login failed: " + msg);
            }
        });
        // channelLogin has just shown the platform chooser. Clicking the QQ button completes the
        // login before performClick returns, which ChannelLoginTest also relies on.
        print("chooser shown, clicking QQ");
        // The button id is looked up by name at run time, since it is a resource of the channel's
        // layout and has no constant here.
        ShadowDialog.getLatestDialog().findViewById(
                activity.getResources().getIdentifier("bw_qqloginplus_p", "id", activity.getPackageName())).performClick();

        // ChannelExtrasTest shows this data reaching YSDKApi as a reportGameRoleInfo call, with
        // roleCTime and userLevel turned into longs.
        channel.channelSubmitExtendData("login", "{\"gameServerId\":\"1\",\"gameServerName\":\"S1\",\"roleId\":\"r100\","
                + "\"roleName\":\"Hero\",\"roleCTime\":1700000000,\"userLevel\":12}");
        // YSDKApi records each call as an Object array whose first element is the call name. The
        // last entry is the report just made.
        Object[] report = YSDKApi.calls.get(YSDKApi.calls.size() - 1);
        print("role report: " + Arrays.toString(report));

        // The ad position id is keyed in the params JSON by the same name as the ad type.
        // ChannelExtrasTest shows a played ad firing load begin, loaded, begin play, shown,
        // rewarded, completed, in that order.
        channel.showAd(activity, "rewardAD", "1", "{\"rewardAD\":\"8863364436303842593\"}", new GCADChannelCallback() {
            public void onVideoAdLoadBegin() { print("ad: load begin"); }
            public void onAdLoadSuccess() { print("ad: loaded"); }
            public void onAdVideoBeginPlay() { print("ad: begin play"); }
            public void onAdShown() { print("ad: shown"); }
            public void onAdClicked() { print("ad: clicked"); }
            public void onRewarded() { print("ad: rewarded"); }
            public void onAdCompleted() { print("ad: completed"); }
            public void onAdError(int code, String msg) { print("ad: error " + code + " " + msg); }
        });

        // Share needs a real image file to decode into the Bitmap it passes to YSDK, so a 2x2 PNG
        // is written to the cache dir first.
        File image = new File(activity.getCacheDir(), "share.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(new int[]{Color.RED, Color.GREEN, Color.BLUE, Color.WHITE}, 2, 2, Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // ChannelExtrasTest shows that an extra info longer than 20 characters fails the share,
        // which "ext_1" stays under.
        channel.share(activity, "", image.getPath(), "A title", "Some content", "ext_1", callback("share"));

        // The finally block stops the server even if a payment call or the wait loop throws.
        PayServer payServer = PayServer.start();
        try {
            // The two orders differ only in the needPay flag of their extras; both report through
            // payCallback whatever the outcome.
            channel.channelPayment(activity, "GC0001", payServer.url(), "60 coins", 600, "60 coins", "coin60",
                    "{\"needPay\":true}", payCallback());
            channel.channelPayment(activity, "GC0002", payServer.url(), "60 coins", 600, "60 coins", "coin60",
                    "{\"needPay\":false}", payCallback());
            // The wait is capped at 30000 ms of SystemClock uptime, so a lost result ends the loop
            // instead of hanging the run.
            long deadline = SystemClock.uptimeMillis() + 30000;
            while (payResults < 2 && SystemClock.uptimeMillis() < deadline) {
                // Runs tasks posted to the main looper, where runOnUiThread work such as
                // ChannelProgressDialog's show and dismiss lands. The sleep gives the server's
                // threads time between passes.
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        } finally {
            payServer.stop();
        }

        channel.channelLogout(activity, msg -> print("logout: " + msg));
    }

    /**
     * The "[example]" prefix sets these lines apart from the channel's own log output.
     */
    private static void print(String line) {
        System.out.println("[example] " + line);
    }

    /**
     * Gives each job its own label, so init and share outcomes print under their own names.
     */
    private static GCChannelCallback callback(String job) {
        return new GCChannelCallback() {
            public void onSuccess(String msg) { print(job + " success: " + msg); }
            public void onFailed(String msg) { print(job + " failed: " + msg); }
            public void onCancel(String msg) { print(job + " cancelled: " + msg); }
        };
    }

    /**
     * Not static, because every branch bumps this instance's payResults. Counting failures and
     * cancels too ends the wait loop whatever the outcome.
     */
    private GCChannelPayCallback payCallback() {
        return new GCChannelPayCallback() {
            public void onSuccess(String gcOrderId, String msg) { print("pay success: " + gcOrderId + " " + msg); payResults++; }
            public void onFailed(String msg) { print("pay failed: " + msg); payResults++; }
            public void onCancel(String msg) { print("pay cancelled: " + msg); payResults++; }
        };
    }
}
