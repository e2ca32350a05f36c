package com.bradaza.tengxuny;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import com.bradaza.gcframework.callback.GCChannelCallback;
import com.bradaza.gcframework.callback.GCChannelLoginCallback;
import com.bradaza.gcframework.callback.GCChannelPayCallback;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.user.UserLoginRet;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Plays the host: a fresh activity and channel, inited, each callback kept in events as
 * "name payload".
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ChannelTestBase {
    /**
     * Copy-on-write, so await can stream over the list while a callback adds to it without
     * ConcurrentModificationException.
     */
    protected final List<String> events = new CopyOnWriteArrayList<>();
    protected Activity activity;
    protected GCChannelAccess channel;

    @Before
    public void setUpChannel() {
        // The YSDK stub and the anti-addiction flag are static, so a previous test's login,
        // recorded calls or paid answer would carry over without this reset.
        YSDKApi.logout();
        YSDKApi.calls.clear();
        YSDKApi.setAnswerPaid(false);
        GCChannelAccess.mAntiAddictExecuteState = false;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        channel = new GCChannelAccess();
        channel.channelSetFloatLogoutCallback(msg -> events.add("floatLogout"));
        // Tests start in the gameCurrency model; a test may call init again to switch models.
        init("gameCurrency");
    }

    protected void init(String payModel) {
        // The tests pass gameCurrency or propsPurchase as channel_TXPayModel.
        channel.channelInit(activity, "{\"channel_TXPayModel\":\"" + payModel + "\",\"channel_gdtAppId\":\"1\"}",
                callback("init"));
        // Drops the init callback, so a test sees only its own events.
        events.clear();
    }

    protected int id(String name, String type) {
        // Resources.getIdentifier gives 0 when no such resource exists.
        return activity.getResources().getIdentifier(name, type, activity.getPackageName());
    }

    protected boolean loggedIn() {
        UserLoginRet record = new UserLoginRet();
        YSDKApi.getLoginRecord(record);
        // The stub sets ret 1 when there is no login record, so true means a login is recorded.
        return record.ret == 0;
    }

    /** Presses a dialog button; its click arrives through the main looper. */
    protected static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits, running the main looper, for an event called name, and returns its payload. */
    protected JSONObject await(String name) throws Exception {
        // Waits up to 20 seconds, polling every 10 ms; on timeout, last throws an AssertionError
        // listing the events.
        long deadline = System.currentTimeMillis() + 20000;
        // The trailing space stops "pay" from matching "paySuccess {...}"; only "pay ..." would
        // match.
        while (events.stream().noneMatch(event -> event.startsWith(name + " ")) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One more idle runs whatever was posted along with the event before the test checks the
        // UI.
        shadowOf(Looper.getMainLooper()).idle();
        return last(name);
    }

    /** The payload of the last event called name, as JSON. */
    protected JSONObject last(String name) throws Exception {
        for (int i = events.size() - 1; i >= 0; i--) {
            if (events.get(i).startsWith(name + " ")) {
                // Strips "name "; e.g. "payFailed {"errCode":-1}" gives {"errCode":-1}. A payload
                // that is not a JSON object throws JSONException.
                return new JSONObject(events.get(i).substring(name.length() + 1));
            }
        }
        throw new AssertionError(name + " not in " + events);
    }

    /** The last call handed to the YSDK stand-in under name. */
    protected Object[] lastCall(String name) {
        for (int i = YSDKApi.calls.size() - 1; i >= 0; i--) {
            // Element 0 of each recorded call is its name, and the rest are its arguments in
            // order.
            if (YSDKApi.calls.get(i)[0].equals(name)) {
                return YSDKApi.calls.get(i);
            }
        }
        throw new AssertionError(name + " not called");
    }

    protected GCChannelCallback callback(String job) {
        return new GCChannelCallback() {
            // e.g. callback("init") records "initSuccess msg".
            public void onSuccess(String msg) { events.add(job + "Success " + msg); }
            public void onFailed(String msg) { events.add(job + "Failed " + msg); }
            public void onCancel(String msg) { events.add(job + "Cancel " + msg); }
        };
    }

    protected GCChannelLoginCallback loginCallback() {
        return new GCChannelLoginCallback() {
            // Only loginData is kept, as the payload logIn reads; userId and token are dropped.
            public void onSuccess(String userId, String token, String loginData) { events.add("loginSuccess " + loginData); }
            public void onFailed(String msg) { events.add("loginFailed " + msg); }
        };
    }

    protected GCChannelPayCallback payCallback() {
        return new GCChannelPayCallback() {
            public void onSuccess(String gcOrderId, String msg) {
                // msg is inserted as the raw JSON value of result, so it must itself be JSON for
                // last to parse it.
                events.add("paySuccess {\"gcOrderId\":\"" + gcOrderId + "\",\"result\":" + msg + "}");
            }
            public void onFailed(String msg) { events.add("payFailed " + msg); }
            public void onCancel(String msg) { events.add("payCancel " + msg); }
        };
    }
}
