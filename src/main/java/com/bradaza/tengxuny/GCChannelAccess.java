/*
 * Adapts the game framework's channel interface to the YSDK login, payment, share and
 * anti-addiction APIs and to the GDT ad SDK. channelInit loads a properties file into
 * ChannelGlobalConfig, reads the pay model and ad app id from a JSON string, and registers
 * YSDKCallback objects as YSDK's user, crash and anti-addiction listeners. channelLogin and
 * channelPayment store the framework callback and order data in fields, then start an asynchronous
 * YSDK call, and the YSDKCallback handlers later report results through those fields. A completed
 * login also builds the payInfo JSON that later payments forward. The static mActivity set in
 * channelInit is used by the dialogs, toasts and notch setup, and the static
 * mAntiAddictExecuteState allows one anti-addiction prompt at a time.
 */
package com.bradaza.tengxuny;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.bradaza.gcframework.GCChannelBaseAccess;
import com.bradaza.gcframework.callback.GCADChannelCallback;
import com.bradaza.gcframework.callback.GCChannelCallback;
import com.bradaza.gcframework.callback.GCChannelLoginCallback;
import com.bradaza.gcframework.callback.GCChannelLogoutCalback;
import com.bradaza.gcframework.callback.GCChannelPayCallback;
import com.bradaza.tengxuny.activity.GDTRewardVideo;
import com.bradaza.tengxuny.adutil.GCContent;
import com.bradaza.tengxuny.config.ChannelConfig;
import com.bradaza.tengxuny.global.ChannelGlobalConfig;
import com.bradaza.tengxuny.utils.ChannelSPUtil;
import com.bradaza.tengxuny.utils.GCChannelLogUtil;
import com.bradaza.tengxuny.utils.GCPayResultRetransmitUtil;
import com.qq.e.comm.managers.GDTAdSdk;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.share.ShareApi;
import com.tencent.ysdk.module.share.ShareCallBack;
import com.tencent.ysdk.module.share.impl.ShareRet;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationRet;
import com.tencent.ysdk.module.user.WakeupRet;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能-渠道SDK接入类,继承GCChannelBaseAccess
 */
public class GCChannelAccess extends GCChannelBaseAccess {

    /**
     * Written from the woken platform in OnWakeupNotify. Starts as ePlatform.None's value and is
     * static, so it is shared by every instance.
     */
    protected static int platform = ePlatform.None.val();
    /**
     * Returned by getChannelType to tell the framework which channel this adapter serves.
     */
    private static final String CHANNEL_TYPE = "Tengxuny";
    private static final String PAY_TYPE = "Tengxuny";
    private static final String TAG = "GCChannelAccess";
    /**
     * userId, pf and pfKey are filled by letUserLogin only in the QQ, WX and guest branches. A
     * login record on any other platform leaves the values from an earlier login, or empty
     * strings.
     */
    public String userId = "";
    public String pf = "";
    public String pfKey = "";
    @Override
    public String getChannelType() {
        return CHANNEL_TYPE;
    }

    /**
     * 渠道初始化
     *
     * @param activity activity上下文
     * @param params   渠道参数JSON
     * @param callback
     */
    @Override
    public void channelInit(Activity activity, String params, GCChannelCallback callback) {
        // Runs before the params JSON is parsed, so the global config and version fields are set
        // even when params is malformed.
        initParams(activity);
        try {
            // Malformed JSON is caught below. Then txPayModel keeps its default, gdtAppId keeps
            // its current value, and initialisation still continues and reports success.
            JSONObject paramsJson = new JSONObject(params);
            // A missing channel_TXPayModel keeps "propsPurchase" and gdtAppId is still read.
            txPayModel = paramsJson.optString("channel_TXPayModel", txPayModel);
            // getString throws when channel_gdtAppId is absent. The catch then leaves gdtAppId
            // unchanged, and GDTAdSdk.init below receives that value.
            gdtAppId = paramsJson.getString("channel_gdtAppId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Must be assigned before fitNotch below, which dereferences mActivity. The YSDKCallback
        // handlers also read this static field for their dialogs and toasts.
        mActivity = activity;
        System.out.println("context.getLocalClassName():" + activity.getLocalClassName());
        // getLocalClassName gives the activity's class name relative to the app package, and that
        // name is what YSDK is handed here.
        YSDKApi.setMainActivity(activity.getLocalClassName());
        YSDKApi.init(false);

        // Three separate YSDKCallback objects are registered. Being inner-class instances, each
        // reads and writes the same outer fields, so it does not matter which one receives a
        // notification.
        YSDKApi.setUserListener(new YSDKCallback());
        YSDKApi.setBuglyListener(new YSDKCallback());
        YSDKApi.setAntiAddictListener(new YSDKCallback());
        fitNotch();
        // Registered once per init. Each outcome forwards to whatever shareCallback the most
        // recent share() call stored, with a null payload.
        ShareApi.getInstance().regShareCallBack(new ShareCallBack() {
            @Override
            public void onSuccess(ShareRet shareRet) {
                GCChannelLogUtil.d("分享成功！  分享路径：" + shareRet.shareType.name() + " 透传信息："
                        + shareRet.extInfo);
                shareCallback.onSuccess(null);
            }

            @Override
            public void onError(ShareRet shareRet) {
                GCChannelLogUtil.d("分享失败  分享路径：" + shareRet.shareType.name()
                        + " 错误码：" + shareRet.retCode + " 错误信息：" + shareRet.retMsg + " 透传信息："
                        + shareRet.extInfo);
                shareCallback.onFailed(null);
            }

            @Override
            public void onCancel(ShareRet shareRet) {
                GCChannelLogUtil.d("分享用户取消！  分享路径：" + shareRet.shareType.name()
                        + " 透传信息：" + shareRet.extInfo);
                shareCallback.onCancel(null);
            }
        });
        // The ad SDK is initialised with the app id parsed above.
        GDTAdSdk.init(activity, gdtAppId);
        // RETURN_MSG is a format string from the base class, filled here with code 0. Success is
        // reported even if the params JSON failed to parse.
        callback.onSuccess(String.format(RETURN_MSG, 0, "C:初始化成功"));
    }

    /**
     * Selects the payment path in channelPayment and the success handling in OnPayNotify. Only
     * "propsPurchase" and "gameCurrency" are matched there, so any other value from
     * channel_TXPayModel starts no purchase.
     */
    private String txPayModel = "propsPurchase";
    /**
     * Ad app id taken from channel_gdtAppId during channelInit.
     */
    private String gdtAppId = "";


    /**
     * 登录回调方法
     */
    public void letUserLogin() {
        // Reads the stored login record again from YSDK rather than using the UserLoginRet passed
        // to OnLoginNotify.
        UserLoginRet userinfo = new UserLoginRet();
        YSDKApi.getLoginRecord(userinfo);
        Log.d(TAG, "autoLogin-channelLogin:" + "letUserLogin ");
        System.out.println("gcgcgc letUserLogin");
        System.out.println("gcgcgc flag: " + userinfo.flag);
        System.out.println("gcgcgc platform: " + userinfo.platform);
        // A non-zero ret clears the login record first, then reports the SDK message as errMsg.
        // Nothing is reported if channelLogin has never stored a callback.
        if (userinfo.ret != 0) {
            System.out.println("gcgcgc UserLogin error!!!");
            //清除登录记录
            letUserLogout();
            if (loginCallback != null) {
                JSONObject loginJson = new JSONObject();
                try {
                    loginJson.put("errMsg", userinfo.msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                loginCallback.onFailed(loginJson.toString());
            }
            return;
        }

        // Stays empty if the record's platform matches none of the three branches. In that case
        // loginJson also lacks sessionId, sessionType and openKey.
        String loginType = "";
        JSONObject loginJson = new JSONObject();
        // The three branches differ only in the session fields. QQ sends "openid"/"kp_actoken"
        // with the pay token, WX sends "hy_gameid"/"wc_actoken" with the access token, and the
        // guest case sends "hy_gameid"/"st_dummy" with the pay token.
        if (userinfo.platform == ePlatform.QQ.val()) { //手Q
            userId = userinfo.open_id;
            pf = userinfo.pf;
            pfKey = userinfo.pf_key;
            try {
                loginJson.put("sessionId", "openid");
                loginJson.put("sessionType", "kp_actoken");
                loginJson.put("openKey", userinfo.getPayToken());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            loginType = "QQ";
        } else if (userinfo.platform == ePlatform.WX.val()) { //微信
            userId = userinfo.open_id;
            pf = userinfo.pf;
            pfKey = userinfo.pf_key;
            try {
                loginJson.put("sessionId", "hy_gameid");
                loginJson.put("sessionType", "wc_actoken");
                loginJson.put("openKey", userinfo.getAccessToken());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            loginType = "WX";
        } else if (userinfo.platform == 7) { //游客
            userId = userinfo.open_id;
            pf = userinfo.pf;
            pfKey = userinfo.pf_key;
            try {
                loginJson.put("sessionId", "hy_gameid");
                loginJson.put("sessionType", "st_dummy");
                loginJson.put("openKey", userinfo.getPayToken());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            loginType = "GUEST";
        }
        // Result shape: {openId, token, txLoginType, payInfo}, where payInfo holds the session
        // fields plus openid, pf, pfkey, zoneid "1" and TXPayModel.
        JSONObject returnLoginJson = new JSONObject();
        try {
            returnLoginJson.put("openId", userId);
            // The access token is sent as token on every platform, even where openKey above
            // carries the pay token.
            returnLoginJson.put("token", userinfo.getAccessToken());
            returnLoginJson.put("txLoginType", loginType);
            loginJson.put("openid", userinfo.open_id);
            loginJson.put("pf", userinfo.pf);
            loginJson.put("pfkey", userinfo.pf_key);
            loginJson.put("zoneid", "1"); //固定传1
            loginJson.put("TXPayModel", txPayModel);
            returnLoginJson.put("payInfo", loginJson);
            // The same object nested as payInfo is kept for payments. channelPayment and
            // OnPayNotify pass mPayInfo to the retransmit util, and it stays null until a login
            // reaches this line.
            mPayInfo = loginJson;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The anti-addiction game-start signal is sent only when a login callback exists, and it
        // is sent before onSuccess reaches the game.
        if (loginCallback != null) {
            YSDKApi.setAntiAddictGameStart();
            loginCallback.onSuccess(userId, null, returnLoginJson.toString());
        }
    }

    /**
     * 登录
     *
     * @param loginCallback
     */
    private GCChannelLoginCallback loginCallback;

    @Override
    public void channelLogin(Activity context, GCChannelLoginCallback loginCallback) {
        // Stored before any YSDK call, because the outcome arrives asynchronously through
        // OnLoginNotify and is reported to this field.
        this.loginCallback = loginCallback;
        System.out.println("gcgcgc startLogin isWakeUpLogin" + isWakeUpLogin);
        UserLoginRet userinfo = new UserLoginRet();
        // A ret of 0 means a usable stored login exists, so autoLogin is tried. Any other ret
        // clears the record and starts a fresh interactive login.
        YSDKApi.getLoginRecord(userinfo);
        System.out.println("gcgcgc startLogin");
        System.out.println("gcgcgc flag: " + userinfo.flag);
        System.out.println("gcgcgc platform: " + userinfo.platform);
        System.out.println("gcgcgc ret.ret: " + userinfo.ret);
        if (userinfo.ret != 0) {
            letUserLogout();
            // When a wake-up is pending, this logs straight into the woken platform
            // (wakeUpLoginType 0 is QQ, anything else WeChat). It then clears the flag so the next
            // login shows the chooser again.
            if (isWakeUpLogin) {
                if (wakeUpLoginType == 0) {
                    YSDKApi.login(ePlatform.QQ);
                } else {
                    YSDKApi.login(ePlatform.WX);
                }
                isWakeUpLogin = false;
            } else {
                // No pending wake-up, so the user picks QQ or WeChat in the chooser dialog.
                gcLogin(context);
            }
        } else { //当前已有登录态, 调用自动登录
            // YSDK reports the auto-login result through OnLoginNotify, which on flag 0 calls
            // letUserLogin.
            YSDKApi.autoLogin();
            Log.d(TAG, "autoLogin-channelLogin: ");
        }
    }

    /**
     * 弹出登录框
     *
     * @param context
     */
    private void gcLogin(Context context) {
        // The style and the resources below are resolved by name at runtime. getIdentifier returns
        // 0 when a name is not found.
        int style = context.getResources().getIdentifier("GcDialog", "style", context.getPackageName());
        final Dialog bwLoginDialog = new Dialog(context, style);
        // Not cancelable, so only the two login buttons close the chooser.
        bwLoginDialog.setCancelable(false);
        // The dialog is shown first and then sized to the full display metrics of the activity's
        // default display.
        bwLoginDialog.show();
        WindowManager.LayoutParams layoutParams = bwLoginDialog.getWindow().getAttributes();
        //根据当前横竖屏获取登录界面的长宽
        Activity activity = (Activity) context;
        WindowManager windowManager = activity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        // The orientation is inferred from these sizes. For example, 1080x2340 has width < height
        // and loads gc_loginmodechoise, while 2340x1080 loads gc_loginmodechoiseplus_l.
        layoutParams.width = displayMetrics.widthPixels;
        layoutParams.height = displayMetrics.heightPixels;
        bwLoginDialog.getWindow().setAttributes(layoutParams);
        Window window = bwLoginDialog.getWindow();
        if (layoutParams.width < layoutParams.height) {
            window.setContentView(context.getResources().getIdentifier("gc_loginmodechoise", "layout", context.getPackageName()));
        } else {
            window.setContentView(context.getResources().getIdentifier("gc_loginmodechoiseplus_l", "layout", context.getPackageName()));
        }
        // The same ids are looked up whichever layout was loaded, so both layouts need buttons
        // with these ids.
        ImageButton wxLogin = window.findViewById(context.getResources().getIdentifier("bw_wxloginplus_p", "id", context.getPackageName()));
        ImageButton qqLogin = window.findViewById(context.getResources().getIdentifier("bw_qqloginplus_p", "id", context.getPackageName()));

        // Each button starts a YSDK login for its platform and closes the dialog. The result comes
        // back through OnLoginNotify.
        wxLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YSDKApi.login(ePlatform.WX);
                bwLoginDialog.dismiss();
            }
        });
        qqLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YSDKApi.login(ePlatform.QQ);
                bwLoginDialog.dismiss();
            }
        });
    }

    /**
     * The base implementation runs first. Only adType "rewardAD" with a matching key in adParams
     * starts a reward video, and other types get no extra handling here.
     */
    @Override
    public void showAd(Activity activity, String adType, String adId, String adParams, GCADChannelCallback adCallback) {
        super.showAd(activity, adType, adId, adParams, adCallback);
        // Any exception, including adParams that is not valid JSON, is reported as onAdError(0,
        // "0"), even for ad types this method would otherwise skip.
        try {
            JSONObject paramsJson = new JSONObject(adParams);
            if ("rewardAD".equals(adType) && paramsJson.has(adType)) {
                // The reward ad id is stored in the shared GCContent field just before the reward
                // video is shown.
                GCContent.gcAdRewardID = paramsJson.getString(adType);
                GDTRewardVideo.getInstance().showAd(activity, adCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
            adCallback.onAdError(0, "0");
        }
    }

    /**
     * 提交数据
     *
     * @param eventType 类型
     * @param dataJson  数据
     */
    private String gameServerId = "0";

    @Override
    public void channelSubmitExtendData(String eventType, String dataJson) {
        try {
            JSONObject dataJsonObj = new JSONObject(dataJson);
            if (dataJsonObj.has("gameServerId")) {
                gameServerId = dataJsonObj.getString("gameServerId");
            }
            // Only "login" and "levelUp" report role info. If any field read below is missing, the
            // JSONException is caught and logged and nothing is reported.
            if (eventType.equals("login") ||
                    eventType.equals("levelUp")) { //登录上报数据
                String gameServerName = dataJsonObj.getString("gameServerName");
                String roleID = dataJsonObj.getString("roleId");
                String roleName = dataJsonObj.getString("roleName");
                long roleCreateTime = dataJsonObj.getLong("roleCTime");
                // userLevel is read as an int and widened to long for the report.
                long roleLevel = dataJsonObj.getInt("userLevel");

                // The two trailing arguments are passed as the constants -1L and null.
                YSDKApi.reportGameRoleInfo(gameServerId, gameServerName, roleID, roleName, roleCreateTime,
                        roleLevel, -1L, null);
            }
        } catch (Exception e) {
            GCChannelLogUtil.e(CHANNEL_LOG_TAG, e);
        }
    }

    /**
     * 支付提供的方法
     *
     * @param context
     * @param gcOrderId
     * @param callbackUrl
     * @param payDesc
     * @param money
     * @param productName
     * @param productId
     * @param extraDataJson
     * @param payCallback
     */
    private String mGcOrderId;
    private String gcOpenId;
    private String mCallbackUrl;
    private String mProductId;
    private String mProductName;
    private int mPayMoney;
    private JSONObject mPayInfo;
    private String mExtraData;
    private GCChannelPayCallback payCallback;

    @Override
    public void channelPayment(Activity context, final String gcOrderId, String callbackUrl,
                               final String payDesc, final int money, String productName, String productId, String extraDataJson,
                               GCChannelPayCallback payCallback) {
        // Stored before any branch so OnPayNotify can report to this callback and order id.
        this.payCallback = payCallback;
        mGcOrderId = gcOrderId;
        // propsPurchase needs goodsTokenUrl in extraDataJson. Without it, the catch sets extraData
        // to null and the failure branch runs.
        if ("propsPurchase".equals(txPayModel)) {
            JSONObject extraData = null;
            String goodsTokenUrl = "";
            try {
                extraData = new JSONObject(extraDataJson);
                // Unparseable JSON or a missing goodsTokenUrl takes the failure branch.
                goodsTokenUrl = extraData.getString("goodsTokenUrl");
            } catch (JSONException e) {
                extraData = null;
                e.printStackTrace();
            }
            if (extraData != null) {
                // The "yuanbao" drawable is decoded and encoded as PNG at quality 100, and the
                // bytes go to YSDK as the purchase icon.
                int yuanbaoIconId = context.getResources().
                        getIdentifier("yuanbao", "drawable", context.getPackageName());
                Bitmap yuanbaoIconBitmap = BitmapFactory.decodeResource(context.getResources(), yuanbaoIconId);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                yuanbaoIconBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                // A new YSDKCallback receives the purchase result in OnPayNotify, which reads the
                // fields set above.
                YSDKApi.buyGoods("1", goodsTokenUrl, stream.toByteArray(), "ysdkExt", new YSDKCallback());
            } else {
                payCallback.onFailed(String.format(RETURN_MSG, 2, "C:支付失败!|result 为null"));
            }
        } else if ("gameCurrency".equals(txPayModel)) {
            // The open id comes from shared preferences under the user-info key, not from the
            // userId field.
            gcOpenId = ChannelSPUtil.getInstance(ChannelConfig.SDK_CONFIG_USERINFO)
                    .getString(ChannelConfig.SDK_LOGIN_USERINFO);
            mCallbackUrl = callbackUrl;
            mProductName = productName;
            mProductId = productId;
            mExtraData = extraDataJson;
            mPayMoney = money;

            boolean isNeedPay = false;
            JSONObject extraData = null;
            // If the JSON itself is invalid, extraData stays null and the payment fails. If only
            // needPay is missing, extraData is set, isNeedPay becomes true and a recharge starts.
            try {
                extraData = new JSONObject(extraDataJson);
                isNeedPay = extraData.getBoolean("needPay");
            } catch (JSONException e) {
                isNeedPay = true;
                e.printStackTrace();
            }

            if (extraData != null) {
                if (isNeedPay) {
                    // Integer division truncates, so money 65 gives "6" and money 9 gives "0".
                    String payNumber = money / 10 + "";
                    int yuanbaoIconId = context.getResources().
                            getIdentifier("yuanbao", "drawable", context.getPackageName());
                    Bitmap yuanbaoIconBitmap = BitmapFactory.decodeResource(context.getResources(), yuanbaoIconId);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    yuanbaoIconBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    // The framework order id is passed as the last string argument, and the result
                    // arrives in OnPayNotify.
                    YSDKApi.recharge("1", payNumber, false, stream.toByteArray(), gcOrderId, new YSDKCallback());
                } else {
                    // With needPay false, no YSDK payment is made. The order goes straight to the
                    // retransmit util with the mPayInfo from the last completed login.
                    GCPayResultRetransmitUtil.performGcPayResultRetransmit(mActivity, gcOpenId, mCallbackUrl,
                            mGcOrderId, mProductId, mProductName, mExtraData, mPayMoney, mPayInfo,
                            payCallback);
                }
            } else {
                payCallback.onFailed(String.format(RETURN_MSG, 2, "C:支付失败!extraData为null"));
            }

        }

    }

    /**
     * 渠道登出方法实现,在此方法中完成渠道登出操作
     */
    @Override
    public void channelLogout(Activity context, GCChannelLogoutCalback callback) {
        // The YSDK logout happens first, and success is then reported with no result check.
        letUserLogout();
        callback.onSuccess(null);
    }

    /**
     * 分享实现
     * @param activity         上下文
     * @param param            分享参数
     * @param shareImagePath   分享image路径
     * @param shareTitle       分享标题
     * @param shareContent     分享内容
     * @param extInfo          透传信息extInfo
     * @param callback         回调
     */
    private GCChannelCallback shareCallback;
    @Override
    public void share(Activity activity,String param, String shareImagePath, String shareTitle, String shareContent,String extInfo, GCChannelCallback callback){
        // Stored before validation, so a rejected share still leaves this callback as the target
        // of later share results.
        shareCallback = callback;
        // A null extInfo passes this check. A 21-character extInfo fails immediately with
        // onFailed(null), and no image is decoded.
        if (extInfo != null && extInfo.length() > 20) {
            GCChannelLogUtil.d("分享失败！  extInfo格式错误,extInfo只可包含字母数字下划线20位以内");
            callback.onFailed(null);
            return;
        }
        Bitmap bitmap = null;
        try {
            // An unreadable path makes decodeFile return null rather than throw, and that ends in
            // onFailed below. The retry runs only when an exception or OutOfMemoryError is thrown.
            bitmap = BitmapFactory.decodeFile(shareImagePath);
        } catch (Exception | OutOfMemoryError e) {
            System.out.println("gcgcgc bitmap exception");
            // The retry samples with inSampleSize 2, which halves each dimension. A 4000x3000
            // image decodes as 2000x1500.
            System.gc();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPurgeable = true;
            options.inSampleSize = 2;
            bitmap = BitmapFactory.decodeFile(shareImagePath, options);
            e.printStackTrace();
        }
        if (bitmap != null) {
            ShareApi shareApi = ShareApi.getInstance();
            // The outcome is reported by the ShareCallBack registered in channelInit, not by this
            // method.
            shareApi.share(bitmap, shareTitle, shareContent, extInfo);
        } else {
            callback.onFailed(null);
        }
    }

    /**
     * 将配置文件中的参数值加入到ChannelGlobalConfig中
     *
     * @param context
     */
    public void initParams(Activity context) {
        // 加载配置文件
        Properties p = new Properties();
        // The config is read as a class-path resource. An IOException is only logged, leaving p
        // with whatever was read before it.
        try (InputStream in = this.getClass().getResourceAsStream(ChannelConfig.CONFIT_FILE_PATH)) {
            p.load(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 读取配置文件,与游戏后台处理相关
        Enumeration<Object> enu = p.keys();
        while (enu.hasMoreElements()) {
            String key = enu.nextElement().toString();
            String value = "";
            // Properties reads INI-style lines as keys too. A "[section]" line becomes key
            // "[section]" and a "; note" line becomes key ";", so keys containing ';' or '[' are
            // skipped.
            if (key.indexOf(";") != -1 || key.indexOf("[") != -1) {
                continue;
            }
            // Values are trimmed, and keys other than the five below are ignored.
            value = p.getProperty(key, "").trim();
            switch (key) {
                case "gameId":
                    ChannelGlobalConfig.getInstance().setGameId(value);
                    break;
                case "gameKey":
                    ChannelGlobalConfig.getInstance().setGameKey(value);
                    break;
                case "channelId":
                    ChannelGlobalConfig.getInstance().setChannelId(value);
                    break;
                case "payHost":
                    ChannelGlobalConfig.getInstance().setPayHost(value);
                    break;
                case "channelServerVersion":
                    ChannelGlobalConfig.getInstance().setChannelServerVersion(value);
                    break;
                default:
                    break;
            }
        }
        //获取游戏版本号
        PackageInfo pi = null;
        try {
            // NameNotFoundException leaves pi null, so gameVersion is not set.
            pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (pi != null) {
            ChannelGlobalConfig.getInstance().setGameVersion(pi.versionName);
        }
        //设置SDK版本号
        String sdkVersion = ChannelSPUtil.getInstance(ChannelConfig.SP_KEY).
                getString(ChannelConfig.SP_SDKVERSION);
        ChannelGlobalConfig.getInstance().setSdkVersion(sdkVersion);
    }

    //YSDK部分
    private class YSDKCallback implements
            PayListener, AntiAddictListener, BuglyListener, UserListener {


        @Override
        public void OnWakeupNotify(WakeupRet ret) {
            System.out.println("gcgcgc OnWakeupNotify called");
            System.out.println("gcgcgc flag:" + ret.flag);
            System.out.println("gcgcgc msg:" + ret.msg);
            System.out.println("gcgcgc platform:" + ret.platform);
            platform = ret.platform;
            isWakeUpLogin = true;
            // isWakeUpLogin is set first and cleared only for 3302, 3301 and a cancelled switch.
            // For any other flag it stays set, so the next channelLogin logs straight into the
            // platform from the last wakeUpLoginType.
            if (3302 == ret.flag) {
                isWakeUpLogin = false;
            } else if (ret.flag == 3303) { //异账号，询问是否切换

                String showMsg = "";
                System.out.println("gcgcgc 异账号平台：" + ret.platform);
                // A QQ wake-up selects type 0 only while mActivity is set. Any other platform, or
                // a null mActivity, selects type 1, which is WeChat in channelLogin.
                if (ret.platform == ePlatform.QQ.val() && mActivity != null) {
                    wakeUpLoginType = 0;
                    showMsg = "此QQ帐号与当前游戏登录帐号不一致，是否切换";
                } else {
                    wakeUpLoginType = 1;
                    showMsg = "此微信帐号与当前游戏登录帐号不一致，是否切换";
                }
                // Choosing 切换 keeps isWakeUpLogin true and asks the game to log out, so its next
                // channelLogin logs into the woken platform. Choosing 取消 only clears the flag.
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                builder.setCancelable(false).setTitle("请确认").setMessage(showMsg)
                        .setPositiveButton("切换", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                //拿回调出去请求切换
                                floatLogoutCallback.onSuccess(null);
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        isWakeUpLogin = false;
                    }
                });
                builder.create().show();
            } else if (ret.flag == 3301) {
                isWakeUpLogin = false;
                floatLogoutCallback.onSuccess(null);
                letUserLogout();
            } else {
                // The game is notified before the login record is cleared, and isWakeUpLogin stays
                // true.
                floatLogoutCallback.onSuccess(null);
                letUserLogout();
            }
        }

        @Override
        public void OnPayNotify(PayRet ret) {
            System.out.println("gcgcgc pay:" + ret.toString());
            if (ret.ret == 0) {
                switch (ret.payState) {
                    case 0: //支付成功
                        // propsPurchase reports success directly. gameCurrency hands the fields
                        // saved in channelPayment to the retransmit util, which receives
                        // payCallback.
                        if ("propsPurchase".equals(txPayModel)) {
                            payCallback.onSuccess(mGcOrderId, String.format(RETURN_MSG, 0, "C:支付成功"));
                        } else if ("gameCurrency".equals(txPayModel)) {
                            GCPayResultRetransmitUtil.performGcPayResultRetransmit(mActivity, gcOpenId, mCallbackUrl,
                                    mGcOrderId, mProductId, mProductName, mExtraData, mPayMoney, mPayInfo,
                                    payCallback);
                        }
                        break;
                    case -1:
                        payCallback.onFailed(String.format(RETURN_MSG, -1, "C:支付失败"));
                        break;
                    case 2:
                        payCallback.onFailed(String.format(RETURN_MSG, 2, "C:支付失败"));
                        break;
                    case 1: //支付取消
                        payCallback.onCancel(String.format(RETURN_MSG, 1, "C:支付取消"));
                        break;
                }
            } else {
                switch (ret.flag) {
                    // Flag 3100 fails the payment, shows a toast if an activity exists, clears the
                    // login record and asks the game to log out, in that order.
                    case 3100: {//登录态失效，需要重新登录
                        payCallback.onFailed(String.format(RETURN_MSG, 3100, "C:支付失败"));
                        if (mActivity != null) {
                            Toast.makeText(mActivity, "登录态过期，请重新登录", Toast.LENGTH_SHORT).show();
                        }
                        //清除登录记录
                        letUserLogout();
                        //拿回调出去请求切换
                        floatLogoutCallback.onSuccess(null);
                        break;
                    }
                    // 4001 is reported as a cancel and 4002 as a failure. Every other flag is
                    // reported as a failure with code 1.
                    case 4001:
                        payCallback.onCancel(String.format(RETURN_MSG, 4001, "C:支付取消"));
                        break;
                    case 4002:
                        payCallback.onFailed(String.format(RETURN_MSG, 4002, "C:支付失败"));
                        break;
                    default:
                        payCallback.onFailed(String.format(RETURN_MSG, 1, "C:支付失败|未知错误"));
                        break;
                }
            }
        }

        @Override
        public void OnLoginNotify(UserLoginRet userLoginRet) {
            System.out.println("gcgcgc called");
            System.out.println("gcgcgc ret:" + userLoginRet.toString());
            if (0 == userLoginRet.flag) {
                letUserLogin();
            } else {
                String result = "";
                if (userLoginRet.flag == 1001 || userLoginRet.flag == 2002) { //取消授权
                    result = "登录取消";
                } else if (userLoginRet.flag == 1002) {
                    result = "登录失败:QQ登录失败，请重试";
                } else if (userLoginRet.flag == 1003) {
                    result = "登录失败:QQ登录异常，请重试";
                } else if (userLoginRet.flag == 1004) {
                    result = "登录失败:手机未安装手Q，请安装后重试";
                } else if (userLoginRet.flag == 1005) {
                    result = "登录失败:手机手Q版本太低，请升级后重试";
                } else if (userLoginRet.flag == 2000) {
                    result = "登录失败:手机未安装微信，请安装后重试";
                } else if (userLoginRet.flag == 2001) {
                    result = "登录失败:手机微信版本太低，请升级后重试";
                } else if (userLoginRet.flag == 2003) {
                    result = "登录失败:用户拒绝了授权，请重试";
                } else if (userLoginRet.flag == 2004) {
                    result = "登录失败:微信登录失败，请重试";
                } else if (userLoginRet.flag == 3100) {
                    // Flag 3100 uses an empty message, which still reaches loginCallback as errMsg
                    // and the toast below.
                    result = "";
                } else if (userLoginRet.flag == 3101) {
                    result = "登录失败:您的账号没有进行实名认证，请实名认证后重试";
                } else if (userLoginRet.flag == 3103) {
                    result = "您的账号没有进行实名认证，请实名认证后重试";
                } else if (userLoginRet.flag == 3104) {
                    result = "免登录校验失败，请重启重试";
                } else if (userLoginRet.flag == 3105) {
                    // Flag 3105 only asks the game to log out and returns. There is no toast, no
                    // loginCallback report and no logout.
                    if (floatLogoutCallback != null) {
                        floatLogoutCallback.onSuccess(null);
                    }
                    return;
                } else {
                    result = "登录失败";
                }

                if (loginCallback != null) {
                    // Flag 3103 skips loginCallback but still gets the toast and the logout below.
                    if (userLoginRet.flag != 3103) {
                        JSONObject loginJson = new JSONObject();
                        try {
                            loginJson.put("errMsg", result);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        final String errorJson = loginJson.toString();
                        // For 3101, onFailed is held back until the user taps 知道了 on the real-name
                        // notice.
                        if (userLoginRet.flag == 3101) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                            builder.setTitle("游戏温馨提示");
                            builder.setMessage("根据国家防沉迷通知的相关要求和腾讯最新强化的防沉迷策略，所有用户必须使用真实有效身份信息进行实名认证，建议您完成实名认证再登录进行游戏。");
                            builder.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    loginCallback.onFailed(errorJson);
                                }
                            });
                            builder.setCancelable(false);
                            builder.show();
                        } else {
                            loginCallback.onFailed(errorJson);
                        }
                    }
                }
                // Reached for every non-zero flag except 3105. The login record is then cleared,
                // so the next channelLogin starts a fresh login.
                if (mActivity != null) {
                    Toast.makeText(mActivity, result, Toast.LENGTH_SHORT).show();
                }
                letUserLogout();
            }
        }

        @Override
        public void OnRelationNotify(UserRelationRet userRelationRet) {
        }

        /**
         * 返回crash信息中的自定义额外信息
         */
        @Override
        public String OnCrashExtMessageNotify() {
            // The extra crash text ends with the current time, formatted in the default locale and
            // time zone.
            return "new Upload extra crashing message for bugly on " + new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss").format(new Date());
        }

        /**
         * crash时的自定义额外数据，此处不提供
         */
        @Override
        public byte[] OnCrashExtDataNotify() {
            // Returning null sends no extra binary data with crash reports.
            return null;
        }

        /**
         * 时间限制通知回调, 在玩游戏过程中, 如果达到玩游戏时限, 则会执行此回调
         *
         * @param ret 时间限制通知的结构体，参考 {@link AntiAddictRet} 类
         * @see AntiAddictRet
         */
        @Override
        public void onTimeLimitNotify(AntiAddictRet ret) {
            // Whatever ruleFamily holds, a ret of 0 ends in executeInstruction. A non-zero ret is
            // ignored.
            if (ret.ret == 0) {
                switch (ret.ruleFamily) {
                    case "xg_alltime_noplaytime":

                        break;
                    case "xg_holiday_tip":

                        break;
                    case "xg_holiday_noplay":

                        break;
                    case "xg_work_noplay": {

                        break;
                    }
                    case "xg_guset": {

                        break;
                    }
                    case "xg_work_tip": {

                        break;
                    }
                    default: {
                        break;
                    }
                }
                executeInstruction(ret);
            }
        }


        /**
         * 游戏在线时长限制回调,在登陆过程中会执行此回调
         *
         * @param ret 在线时长限制回调的结构体，参考 {@link AntiAddictRet} 类
         * @see AntiAddictRet
         */

        @Override
        public void onLoginLimitNotify(AntiAddictRet ret) {
            // Same flow as onTimeLimitNotify, but at login: a ret of 0 reaches executeInstruction
            // whatever ruleFamily holds.
            if (ret.ret == 0) {
                switch (ret.ruleFamily) {
                    case "xg_alltime_noplaytime": {

                        break;
                    }
                    case "xg_holiday_tip": {

                        break;
                    }
                    case "xg_holiday_noplay": {
                        break;
                    }
                    case "xg_work_tip": {

                        break;
                    }
                    case "xg_work_noplay": {

                        break;
                    }
                    case "xg_guset": {

                        break;
                    }
                    default: {
                        break;
                    }
                }
                executeInstruction(ret);
            }
        }

    }

    /**
     * 健康系统提示框控制变量
     */
    public static boolean mAntiAddictExecuteState = false;

    /**
     * 适用于有网络游戏时间限制回调处理, 适用于登录时和游戏过程中有时间限制两种回调, 若开发者需要自己定制弹框,<br>
     * 可酌情参考此函数
     *
     * @param ret 网络游戏时间限制回调的结构体，参考 {@link AntiAddictRet} 类
     */
    public void executeInstruction(AntiAddictRet ret) {
        //modal = 1 表示强制 modal = 0 表示非强制；
        final int modal = ret.modal;
        // Type 1 shows a dismissible notice, type 3 a web page popup and type 2 a notice that
        // exits the app. Any other type shows nothing and is not reported.
        switch (ret.type) {
            case 1://提示
                if (!mAntiAddictExecuteState) {
                    mAntiAddictExecuteState = true;
                    Dialog dialog = new AlertDialog.Builder(mActivity)
                            .setTitle(ret.title)
                            .setMessage(ret.content)
                            .setPositiveButton("知道了",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            changeExecuteState(false);
                                        }
                                    }).setCancelable(false).create();
                    dialog.show();
                    // The executed instruction is reported back to YSDK with the current time once
                    // its prompt is shown.
                    YSDKApi.reportAntiAddictExecute(ret,
                            System.currentTimeMillis());
                }
                break;
            case 3://网页弹窗
                if (!mAntiAddictExecuteState) {
                    mAntiAddictExecuteState = true;
                    // The layout and view ids are resolved by name from mActivity's package.
                    View view = View.inflate(mActivity, mActivity.getResources().
                            getIdentifier("pop_window_web_layout", "layout", mActivity.getPackageName()), null);
                    WebView web = view.findViewById(mActivity.getResources()
                            .getIdentifier("pop_window_webview", "id", mActivity.getPackageName()));
                    Button button = view.findViewById(mActivity.getResources()
                            .getIdentifier("pop_window_close", "id", mActivity.getPackageName()));

                    // JavaScript is enabled, and the plain WebViewClient keeps navigation inside
                    // this WebView.
                    web.getSettings().setJavaScriptEnabled(true);
                    web.setWebViewClient(new WebViewClient());
                    web.loadUrl(ret.url);
                    // Fixed 1000x1000 pixel popup, centred on screen, whatever the display size.
                    final PopupWindow popupWindow = new PopupWindow(view, 1000, 1000);
                    popupWindow.setTouchable(true);
                    // Outside touches are not delivered, so the close button is the way to dismiss
                    // the popup.
                    popupWindow.setOutsideTouchable(false);
                    popupWindow.setBackgroundDrawable(new BitmapDrawable());
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupWindow.dismiss();
                            changeExecuteState(false);
                            // modal was captured as final when the instruction arrived. A value of
                            // 1 turns closing the page into logout, finishing the activity and
                            // exiting the process.
                            if (modal == 1) {
                                letUserLogout();
                                if (mActivity != null) {
                                    mActivity.finish();
                                }
                                System.exit(0);
                            }
                        }
                    });
                    popupWindow.showAtLocation(view,
                            Gravity.CENTER, 0, 0);
                    YSDKApi.reportAntiAddictExecute(ret, System.currentTimeMillis());
                }
                break;
            case 2://收到， 开发者定制弹框，用户“知道了”之后，需要立即将游戏进程进行退出
                // Type 2 ends the game once the user taps 知道了: the login record is cleared, the
                // activity finished and the process exited.
                if (!mAntiAddictExecuteState) {
                    mAntiAddictExecuteState = true;
                    AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                    builder.setTitle(ret.title);
                    builder.setMessage(ret.content);
                    builder.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) { //强制
                            letUserLogout();
                            if (mActivity != null) {
                                mActivity.finish();
                            }
                            System.exit(0);
                            changeExecuteState(false);
                        }
                    });
                    builder.setCancelable(false);
                    builder.show();
                    YSDKApi.reportAntiAddictExecute(ret, System.currentTimeMillis());
                }
                break;
        }
    }

    /**
     * {@link #executeInstruction(AntiAddictRet)} 的辅助类,便于切换控制
     */
    private static void changeExecuteState(boolean newState) {
        mAntiAddictExecuteState = newState;
    }

    /**
     * 应用内切换时, 关闭游戏所执行的方法
     *
     * @param callback
     */
    private GCChannelLogoutCalback floatLogoutCallback;

    @Override
    public void channelSetFloatLogoutCallback(GCChannelLogoutCalback callback) {
        floatLogoutCallback = callback;
    }

    /**
     * 登出
     */
    public void letUserLogout() {
        // Only clears the YSDK login. It is called on bad login records, on explicit logout and
        // after login failures.
        YSDKApi.logout();
    }

    /**
     * 唤起登录状态及平台
     */
    private boolean isWakeUpLogin = false;
    private int wakeUpLoginType = 0;

    @Override
    public void onActivityResult(Activity context, int requestCode,
                                 int resultCode, Intent data) {
        System.out.println("gcgcgc onActivityResult");
        // 在某些特殊情况下QQ和微信会有一些界面跳转回调到游戏,
        //导致游戏activity生命周期可能发生改变，游戏可以在此额外处理回调结果。
        YSDKApi.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(context, requestCode, resultCode, data);
    }

    /**
     * Static, so all instances share the activity given to the last channelInit. It stays null
     * until then.
     */
    private static Activity mActivity = null;

    /**
     * 适配刘海屏
     */
    private void fitNotch() {
        // Applies only on API 28 and above, where the display cutout mode exists.
        if (Build.VERSION.SDK_INT >= 28) {
            YSDKApi.setNotchSupport(true);//设置是否支持刘海屏处理
            WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();//此处获取的Activity必须为游戏主的Activity，否者横竖屏返回不对
            // Short-edges mode lets the window extend into the cutout on the short screen edges.
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            mActivity.getWindow().setAttributes(lp);
            // Layout-fullscreen and layout-stable flags let the content lay out behind the system
            // bars.
            final int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            mActivity.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        }
    }
}
