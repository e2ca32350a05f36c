/* Stand-in for the YSDK (sign-in, payment, share, anti-addiction, crash extras): only what the channel uses. */
package com.tencent.ysdk.api;

import android.content.Intent;

import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class YSDKApi {
    /** The registered listeners, kept so that a test can deliver YSDK's other notifications. */
    public static UserListener userListener;
    public static BuglyListener buglyListener;
    public static AntiAddictListener antiAddictListener;

    /** Each call handed data, as {name, arguments...}, oldest first; a pay listener stays reachable here. */
    public static final List<Object[]> calls = new ArrayList<>();

    private static UserLoginRet loginRecord;
    private static boolean answerPaid;

    public static void setMainActivity(String activityName) {
        calls.add(new Object[]{"setMainActivity", activityName});
    }

    public static void init(boolean autoLogin) {
        calls.add(new Object[]{"init", autoLogin});
    }

    public static void setUserListener(UserListener listener) {
        userListener = listener;
    }

    public static void setBuglyListener(BuglyListener listener) {
        buglyListener = listener;
    }

    public static void setAntiAddictListener(AntiAddictListener listener) {
        antiAddictListener = listener;
    }

    public static void setNotchSupport(boolean support) {
        calls.add(new Object[]{"setNotchSupport", support});
    }

    /** Signs in on platform with ids made for this login, records it and notifies the user listener. */
    public static void login(ePlatform platform) {
        loginRecord = new UserLoginRet();
        loginRecord.newLogin(platform.val());
        autoLogin();
    }

    /** Notifies the user listener with the login record (flag -1 when there is none). */
    public static void autoLogin() {
        UserLoginRet ret = new UserLoginRet();
        getLoginRecord(ret);
        ret.flag = ret.ret == 0 ? 0 : -1;
        userListener.OnLoginNotify(ret);
    }

    /** Copies the login record into ret; ret.ret is 1 when there is none. */
    public static void getLoginRecord(UserLoginRet ret) {
        if (loginRecord == null) {
            ret.ret = 1;
            ret.msg = "no login record";
        } else {
            ret.copyFrom(loginRecord);
        }
    }

    public static void logout() {
        loginRecord = null;
    }

    public static void setAntiAddictGameStart() {
        calls.add(new Object[]{"setAntiAddictGameStart"});
    }

    public static void reportGameRoleInfo(String zoneId, String zoneName, String roleId, String roleName,
                                          long roleCreateTime, long level, long fighting, HashMap<String, String> params) {
        calls.add(new Object[]{"reportGameRoleInfo", zoneId, zoneName, roleId, roleName, roleCreateTime, level, fighting, params});
    }

    public static void buyGoods(String zoneId, String goodsTokenUrl, byte[] appResData, String ysdkExt, PayListener listener) {
        calls.add(new Object[]{"buyGoods", zoneId, goodsTokenUrl, appResData, ysdkExt, listener});
        listener.OnPayNotify(payResult());
    }

    public static void recharge(String zoneId, String saveValue, boolean isCanChange, byte[] appResData, String ysdkExt,
                                PayListener listener) {
        calls.add(new Object[]{"recharge", zoneId, saveValue, isCanChange, appResData, ysdkExt, listener});
        listener.OnPayNotify(payResult());
    }

    /** Billing answers unpaid; only a test's own call makes it answer paid. */
    public static void setAnswerPaid(boolean paid) {
        answerPaid = paid;
    }

    private static PayRet payResult() {
        PayRet ret = new PayRet();
        ret.payState = answerPaid ? 0 : -1;
        ret.msg = answerPaid ? "paid" : "billing is not available here";
        return ret;
    }

    public static void reportAntiAddictExecute(AntiAddictRet ret, long timestamp) {
        calls.add(new Object[]{"reportAntiAddictExecute", ret, timestamp});
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        calls.add(new Object[]{"onActivityResult", requestCode, resultCode, data});
    }
}
