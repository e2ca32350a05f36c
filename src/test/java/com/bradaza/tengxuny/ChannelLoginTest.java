/*
 * Covers channelLogin and the YSDK notifications that follow it: the platform chooser dialog,
 * login straight from an existing record, each login failure flag, wake-up notifications and
 * logout. YSDKApi.login stages a login record, and YSDKApi.userListener is driven directly with
 * UserLoginRet and WakeupRet results. Outcomes are read from events, the latest toast and dialog,
 * and loggedIn.
 */
package com.bradaza.tengxuny;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.LinearLayout;

import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.WakeupRet;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public class ChannelLoginTest extends ChannelTestBase {

    /** Shows the chooser, checks its layout's orientation, clicks the named button. */
    private Dialog chooseOnChooser(int orientation, String button) {
        channel.channelLogin(activity, loginCallback());
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertTrue(chooser.isShowing());
        // The chooser's buttons share one LinearLayout parent whose orientation follows the
        // screen: vertical in portrait, horizontal under the land qualifier.
        assertEquals(orientation, ((LinearLayout) chooser.findViewById(id("bw_qqloginplus_p", "id")).getParent()).getOrientation());
        chooser.findViewById(id(button, "id")).performClick();
        return chooser;
    }

    @Test
    public void chooserInPortraitLogsInWithQQ() throws Exception {
        Dialog chooser = chooseOnChooser(LinearLayout.VERTICAL, "bw_qqloginplus_p");

        // Clicking a platform button has closed the chooser by the time login succeeds.
        assertFalse(chooser.isShowing());
        JSONObject login = last("loginSuccess");
        assertEquals("QQ", login.getString("txLoginType"));
        assertFalse(login.getString("token").isEmpty());
        // payInfo repeats the openId as openid and carries zoneid "1" and the gameCurrency pay
        // model.
        JSONObject payInfo = login.getJSONObject("payInfo");
        assertEquals(login.getString("openId"), payInfo.getString("openid"));
        assertFalse(payInfo.getString("pf").isEmpty());
        assertFalse(payInfo.getString("pfkey").isEmpty());
        assertEquals("1", payInfo.getString("zoneid"));
        assertEquals("gameCurrency", payInfo.getString("TXPayModel"));
    }

    @Test
    @Config(qualifiers = "land")
    public void chooserInLandscapeLogsInWithWeChat() throws Exception {
        chooseOnChooser(LinearLayout.HORIZONTAL, "bw_wxloginplus_p");

        assertEquals("WX", last("loginSuccess").getString("txLoginType"));
    }

    @Test
    public void loginRecordLogsInAutomatically() throws Exception {
        // With a WX record already present, login skips the chooser and succeeds on WX.
        YSDKApi.login(ePlatform.WX);
        channel.channelLogin(activity, loginCallback());

        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("WX", last("loginSuccess").getString("txLoginType"));
    }

    /**
     * Sends a login result with only its flag set straight to the user listener.
     */
    private void notifyLogin(int flag) {
        UserLoginRet ret = new UserLoginRet();
        ret.flag = flag;
        YSDKApi.userListener.OnLoginNotify(ret);
    }

    @Test
    public void loginFailureReportsToastsAndLogsOut() throws Exception {
        YSDKApi.login(ePlatform.QQ);
        channel.channelLogin(activity, loginCallback());
        // Flag 1002 gives the QQ failure message both to the callback and as a toast, and the
        // record is cleared.
        notifyLogin(1002);

        assertEquals("登录失败:QQ登录失败，请重试", last("loginFailed").getString("errMsg"));
        assertEquals("登录失败:QQ登录失败，请重试", ShadowToast.getTextOfLatestToast());
        assertFalse(loggedIn());
    }

    @Test
    public void eachLoginFailureFlag() throws Exception {
        // The chooser is left open; the notifications below report on its callback.
        channel.channelLogin(activity, loginCallback());
        Map<Integer, String> messages = new LinkedHashMap<>();
        messages.put(1001, "登录取消");
        messages.put(2002, "登录取消");
        messages.put(1003, "登录失败:QQ登录异常，请重试");
        messages.put(1004, "登录失败:手机未安装手Q，请安装后重试");
        messages.put(1005, "登录失败:手机手Q版本太低，请升级后重试");
        messages.put(2000, "登录失败:手机未安装微信，请安装后重试");
        messages.put(2001, "登录失败:手机微信版本太低，请升级后重试");
        messages.put(2003, "登录失败:用户拒绝了授权，请重试");
        messages.put(2004, "登录失败:微信登录失败，请重试");
        // 3100 fails with an empty message, which is still toasted.
        messages.put(3100, "");
        messages.put(3104, "免登录校验失败，请重启重试");
        // 9999 stands for any unlisted flag and gets the plain failure message.
        messages.put(9999, "登录失败");
        for (Map.Entry<Integer, String> entry : messages.entrySet()) {
            // Each flag gets a fresh QQ record first, so loggedIn turning false proves that this
            // flag logged out.
            YSDKApi.login(ePlatform.QQ);
            notifyLogin(entry.getKey());
            assertEquals(entry.getValue(), last("loginFailed").getString("errMsg"));
            assertEquals(entry.getValue(), ShadowToast.getTextOfLatestToast());
            assertFalse(loggedIn());
        }

        // 3101 reports only once its real-name dialog is acknowledged.
        events.clear();
        notifyLogin(3101);
        assertEquals("[]", events.toString());
        // The failure is only reported once the dialog's positive button is clicked.
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("登录失败:您的账号没有进行实名认证，请实名认证后重试", last("loginFailed").getString("errMsg"));

        // 3103 reports nothing but still toasts and logs out.
        events.clear();
        // Clearing again after YSDKApi.login leaves only 3103's effects in the list.
        YSDKApi.login(ePlatform.QQ);
        events.clear();
        notifyLogin(3103);
        assertEquals("[]", events.toString());
        assertEquals("您的账号没有进行实名认证，请实名认证后重试", ShadowToast.getTextOfLatestToast());
        assertFalse(loggedIn());

        // 3105 only asks the host to log out.
        YSDKApi.login(ePlatform.QQ);
        events.clear();
        int toasts = ShadowToast.shownToastCount();
        // 3105 leaves the record in place and shows no toast.
        notifyLogin(3105);
        assertEquals(Arrays.asList("floatLogout"), events);
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertTrue(loggedIn());
    }

    /**
     * Returns the latest alert dialog, which is an older one if this wake-up showed none.
     */
    private AlertDialog wakeUp(int flag, int platform) {
        WakeupRet ret = new WakeupRet();
        ret.flag = flag;
        ret.platform = platform;
        YSDKApi.userListener.OnWakeupNotify(ret);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void wakeUpSwitchLogsIntoWokenPlatform() throws Exception {
        YSDKApi.login(ePlatform.WX);
        // 3303 on QQ while logged in on WX asks whether to switch, and the message names the woken
        // platform.
        AlertDialog switchDialog = wakeUp(3303, ePlatform.QQ.val());
        assertEquals("此QQ帐号与当前游戏登录帐号不一致，是否切换", shadowOfMessage(switchDialog));
        // Accepting asks the host to log out through the float logout callback, and the woken
        // platform stays pending.
        click(switchDialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("floatLogout"), events);

        channel.channelLogout(activity, msg -> events.add("logout"));
        channel.channelLogin(activity, loginCallback());

        // The latest dialog is still the switch dialog, so no chooser opened and login went
        // straight to the pending QQ.
        assertSame(switchDialog, ShadowDialog.getLatestDialog());
        assertEquals("QQ", last("loginSuccess").getString("txLoginType"));
    }

    /**
     * Uses the fully qualified Shadows.shadowOf, since this class does not import it statically.
     */
    private static String shadowOfMessage(AlertDialog dialog) {
        return org.robolectric.Shadows.shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void eachWakeUpFlag() throws Exception {
        // 3302 clears the pending wake-up: the next login shows the chooser.
        wakeUp(3302, ePlatform.QQ.val());
        channel.channelLogin(activity, loginCallback());
        // A chooser is showing and events stays empty, since nothing is reported until a button is
        // clicked.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("[]", events.toString());

        // Cancelling the switch clears it too.
        AlertDialog switchDialog = wakeUp(3303, ePlatform.WX.val());
        assertEquals("此微信帐号与当前游戏登录帐号不一致，是否切换", shadowOfMessage(switchDialog));
        click(switchDialog, DialogInterface.BUTTON_NEGATIVE);
        channel.channelLogin(activity, loginCallback());
        // The cancelled switch left nothing pending, so login opened a new chooser.
        assertNotSame(switchDialog, ShadowDialog.getLatestDialog());
        assertEquals("[]", events.toString());

        // 3301 asks the host to log out, logs out and clears it.
        YSDKApi.login(ePlatform.QQ);
        events.clear();
        wakeUp(3301, ePlatform.WX.val());
        assertEquals(Arrays.asList("floatLogout"), events);
        assertFalse(loggedIn());
        Dialog before = ShadowDialog.getLatestDialog();
        channel.channelLogin(activity, loginCallback());
        // A new dialog after login shows that 3301 kept no woken platform.
        assertNotSame(before, ShadowDialog.getLatestDialog());

        // Any other flag logs out too, and the next login goes straight to the last woken platform.
        YSDKApi.login(ePlatform.QQ);
        events.clear();
        wakeUp(3300, ePlatform.WX.val());
        assertEquals(Arrays.asList("floatLogout"), events);
        assertFalse(loggedIn());
        before = ShadowDialog.getLatestDialog();
        channel.channelLogin(activity, loginCallback());
        // The same latest dialog means no chooser opened, and login went to WX from the last
        // wake-up.
        assertSame(before, ShadowDialog.getLatestDialog());
        assertEquals("WX", last("loginSuccess").getString("txLoginType"));
    }

    @Test
    public void logoutClearsRecordAndCallsBack() {
        YSDKApi.login(ePlatform.QQ);
        // The record must be cleared and the callback must fire exactly once.
        channel.channelLogout(activity, msg -> events.add("logout"));

        assertFalse(loggedIn());
        assertEquals(Arrays.asList("logout"), events);
    }
}
