/*
 * Resends a payment result to the game's callback server and reports the outcome to a pay
 * callback. It builds a signed order JSON object from global config and the caller's arguments,
 * then wraps it in an envelope keyed by the order id. It posts the envelope through the shared
 * GooglePlayModel and shows a progress dialog until a response arrives. The response's errCode
 * picks the failure or success branch.
 */
package com.bradaza.tengxuny.utils;

import android.app.Activity;

import com.bradaza.gcframework.callback.GCChannelPayCallback;
import com.bradaza.tengxuny.callback.ChannelDataCallbackInterface;
import com.bradaza.tengxuny.config.ChannelCodeConfig;
import com.bradaza.tengxuny.config.ChannelCodeMsgConfig;
import com.bradaza.tengxuny.config.ChannelConfig;
import com.bradaza.tengxuny.global.ChannelGlobalConfig;
import com.bradaza.tengxuny.helper.GooglePlayGsonHelper;
import com.bradaza.tengxuny.model.GooglePlayModel;
import com.bradaza.tengxuny.view.ChannelProgressDialog;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

public class GCPayResultRetransmitUtil {


    /**
     * 错误重传
     */
    public static void performGcPayResultRetransmit(final Activity context, String openId, String callbackUrl, final String gcOrderId, String productId, String productName, String extra, int rechargeAmount, JSONObject payInfo, final GCChannelPayCallback gcChannelPayCallback) {
        // The dialog is dismissed first in both onFailed and onSuccess, so every response from
        // sendRechargeRequest closes it before any result handling.
        ChannelProgressDialog.getInstance().show(context);
        JSONObject orderJson = new JSONObject();
        final JSONObject rechargeJson = new JSONObject();
        // The sign takes two MD5 passes: the game key is hashed and lower-cased, then gameId is
        // concatenated with that hash, hashed again and lower-cased.
        String md5GameKey = ChannelEncryptUtil.encryptMD5ToString(ChannelGlobalConfig.getInstance().getGameKey()).toLowerCase();
        String sign = ChannelEncryptUtil.encryptMD5ToString(ChannelGlobalConfig.getInstance().getGameId() + md5GameKey).toLowerCase();
        try {
            orderJson.put("platform", ChannelConfig.PLATFORM_NAME);
            orderJson.put("gcSdk_Lite_Version", ChannelGlobalConfig.getInstance().getSdkVersion());
            orderJson.put("gameId", ChannelGlobalConfig.getInstance().getGameId());
            orderJson.put("channelId", ChannelGlobalConfig.getInstance().getChannelId());
            orderJson.put("sign", sign);
            orderJson.put("gameVersion", ChannelGlobalConfig.getInstance().getGameVersion());
            orderJson.put("gcOpenId", openId);
            orderJson.put("gcOrderId", gcOrderId);
            orderJson.put("payInfo", payInfo);
            orderJson.put("channelServerVersion", ChannelGlobalConfig.getInstance().getChannelServerVersion());
            orderJson.put("productId", productId);
            orderJson.put("productName", productName);
            // extra must be JSON object text so it nests as an object rather than a string. A
            // JSONException from any put jumps to the catch and skips the remaining puts,
            // including the whole rechargeJson block.
            orderJson.put("extra", new JSONObject(extra));
            orderJson.put("rechargeAmount", rechargeAmount);

            // The envelope holds the order under its own gcOrderId as key, beside top-level
            // gameId, the same sign, and TXCallbackModel set to "client".
            rechargeJson.put(gcOrderId, orderJson);
            rechargeJson.put("gameId", ChannelGlobalConfig.getInstance().getGameId());
            rechargeJson.put("sign", sign);
            rechargeJson.put("TXCallbackModel", "client");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //向服务器发送请求
        GooglePlayModel.getInstance().sendRechargeRequest(callbackUrl, rechargeJson.toString(), new ChannelDataCallbackInterface() {
            @Override
            public void onFailed(String content) {
                ChannelProgressDialog.getInstance().dismiss(context);
                // Network failure content is forwarded unchanged, without wrapping it in a
                // code/message object.
                if (gcChannelPayCallback != null)
                    gcChannelPayCallback.onFailed(content);
            }

            @Override
            public void onSuccess(String content) {
                ChannelProgressDialog.getInstance().dismiss(context);
                final JsonObject returnResultJson = GooglePlayGsonHelper.gson().fromJson(content, JsonObject.class);
                // A reply without errCode is reported as a content error with a fixed code and
                // message, and the server text is dropped.
                if (!returnResultJson.has("errCode")) {//返回数据有误
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (gcChannelPayCallback != null) {
                                JsonObject json = new JsonObject();
                                json.addProperty("code", ChannelCodeConfig.RESULT_CONTENT_ERROR_CODE);
                                json.addProperty("message", ChannelCodeMsgConfig.NETWORK_RESULT_CONTENT_ERROR_MSG);
                                gcChannelPayCallback.onFailed(json.toString());
                            }
                        }
                    });
                    return;
                }
                // Any positive errCode is a failure carrying the server's msg, e.g. errCode 2 with
                // msg "x" gives {"code":FAILED,"message":"x"}. Zero or negative falls through to
                // success.
                if (returnResultJson.get("errCode").getAsInt() > 0) {//返回失败
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (gcChannelPayCallback != null) {
                                JsonObject json = new JsonObject();
                                json.addProperty("code", ChannelCodeConfig.FAILED);
                                json.addProperty("message", returnResultJson.get("msg").getAsString());
                                gcChannelPayCallback.onFailed(json.toString());
                            }
                        }
                    });
                    return;
                }
                // Unlike the two failure branches, success is called directly rather than posted
                // with runOnUiThread.
                if (gcChannelPayCallback != null) {//成功回调上报
                    // The reported result is always {"errCode":0,"errMsg":"C:支付成功"}, whatever else
                    // the server returned.
                    String result = String.format("{\"errCode\":%d,\"errMsg\":\"%s\"}", 0, "C:支付成功");
                    gcChannelPayCallback.onSuccess(gcOrderId, result);
                }
            }
        });
    }


}
