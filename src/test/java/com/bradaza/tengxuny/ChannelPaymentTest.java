package com.bradaza.tengxuny;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.graphics.BitmapFactory;

import com.bradaza.payserver.PayServer;
import com.bradaza.tengxuny.config.ChannelConfig;
import com.bradaza.tengxuny.converter.IntegerConverter;
import com.bradaza.tengxuny.global.ChannelGlobalConfig;
import com.bradaza.tengxuny.helper.GooglePlayGsonHelper;
import com.bradaza.tengxuny.utils.ChannelParamsUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpServer;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.Arrays;

public class ChannelPaymentTest extends ChannelTestBase {
    private PayServer payServer;

    @Before
    public void startPayServer() throws IOException {
        // A fresh server per test keeps lastRequest null until this test's own order arrives,
        // which the unpaid test relies on.
        payServer = PayServer.start();
    }

    @After
    public void stopPayServer() {
        payServer.stop();
    }

    private void pay(String url, String extraData) {
        // Every payment uses order GC1, amount 125 and product p1 named coins; tests vary only the
        // callback URL and the extra-data JSON (needPay, note or goodsTokenUrl).
        channel.channelPayment(activity, "GC1", url, "desc", 125, "coins", "p1", extraData, payCallback());
    }

    @Test
    public void propsPurchaseBuysGoodsWithIcon() throws Exception {
        // Inits the same channel again in the props model; init clears events, so only this test's
        // callbacks are read.
        init("propsPurchase");
        pay("", "{\"goodsTokenUrl\":\"token-url\"}");

        // The stub records buyGoods as {name, zoneId, goodsTokenUrl, appResData, ysdkExt,
        // listener}, so index 2 is the token URL and index 3 the icon bytes, expected to decode as
        // a 64-pixel-wide bitmap.
        Object[] buy = lastCall("buyGoods");
        assertEquals("token-url", buy[2]);
        byte[] icon = (byte[]) buy[3];
        assertEquals(64, BitmapFactory.decodeByteArray(icon, 0, icon.length).getWidth());
        // While unpaid, the stub's billing answers payState -1 inside buyGoods, so payFailed with
        // errCode -1 is already recorded and last needs no await.
        assertEquals(-1, last("payFailed").getInt("errCode"));

        YSDKApi.setAnswerPaid(true);
        pay("", "{\"goodsTokenUrl\":\"token-url\"}");
        assertEquals("GC1", last("paySuccess").getString("gcOrderId"));
        assertEquals(0, last("paySuccess").getJSONObject("result").getInt("errCode"));

        // Extra data that is not JSON fails with errCode 2.
        pay("", "not json");
        assertEquals(2, last("payFailed").getInt("errCode"));
    }

    /**
     * YSDKApi.login notifies the user listener the channel registered, then channelLogin reports
     * loginSuccess, whose loginData carries openId and payInfo.
     */
    private JSONObject logIn() throws Exception {
        YSDKApi.login(ePlatform.QQ);
        channel.channelLogin(activity, loginCallback());
        JSONObject login = last("loginSuccess");
        // The order test later expects this stored openId as the order's gcOpenId.
        activity.getSharedPreferences(ChannelConfig.SDK_CONFIG_USERINFO, Context.MODE_PRIVATE).edit()
                .putString(ChannelConfig.SDK_LOGIN_USERINFO, login.getString("openId")).commit();
        return login;
    }

    @Test
    public void gameCurrencyRechargesThenSendsOrderToPayServer() throws Exception {
        JSONObject login = logIn();
        YSDKApi.setAnswerPaid(true);
        pay(payServer.url(), "{\"needPay\":true,\"note\":\"n\"}");

        // Recharge entries are {name, zoneId, saveValue, isCanChange, appResData, ysdkExt,
        // listener}: the amount 125 is expected as saveValue "12", and the order id as ysdkExt.
        Object[] recharge = lastCall("recharge");
        assertEquals("12", recharge[2]);
        assertEquals("GC1", recharge[5]);
        // A progress dialog stays open while the order goes to the server; await runs the main
        // looper until paySuccess, after which the dialog must be closed.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertEquals("GC1", await("paySuccess").getString("gcOrderId"));
        assertFalse(progress.isShowing());

        // PayServer keeps the decrypted request; the order sits under the member named by the
        // gcOrderId, and its sign must match the top-level sign the server checked.
        JSONObject request = payServer.lastRequest;
        ChannelGlobalConfig config = ChannelGlobalConfig.getInstance();
        assertEquals(config.getGameId(), request.getString("gameId"));
        assertEquals("client", request.getString("TXCallbackModel"));
        JSONObject order = request.getJSONObject("GC1");
        assertEquals("Android", order.getString("platform"));
        assertEquals(config.getGameId(), order.getString("gameId"));
        assertEquals(config.getChannelId(), order.getString("channelId"));
        assertEquals(request.getString("sign"), order.getString("sign"));
        assertEquals("1.0.0", order.getString("gameVersion"));
        assertEquals(login.getString("openId"), order.getString("gcOpenId"));
        assertEquals(login.getJSONObject("payInfo").toString(), order.getJSONObject("payInfo").toString());
        assertEquals("p1", order.getString("productId"));
        assertEquals("coins", order.getString("productName"));
        assertEquals("n", order.getJSONObject("extra").getString("note"));
        // The order carries the raw amount 125, unlike the recharge saveValue.
        assertEquals(125, order.getInt("rechargeAmount"));
    }

    @Test
    public void gameCurrencyUnpaidFailsAndNeedPayFalseGoesStraightToServer() throws Exception {
        logIn();
        // Extra data {} still goes through recharge; unpaid, it fails with -1 and no order reaches
        // the server, so lastRequest stays null.
        pay(payServer.url(), "{}");
        assertEquals(-1, last("payFailed").getInt("errCode"));
        assertNull(payServer.lastRequest);

        // Clearing the recorded calls lets the isEmpty check show that needPay false skipped
        // recharge.
        YSDKApi.calls.clear();
        pay(payServer.url(), "{\"needPay\":false}");
        assertEquals(0, await("paySuccess").getJSONObject("result").getInt("errCode"));
        assertTrue(YSDKApi.calls.isEmpty());

        pay(payServer.url(), "not json");
        assertEquals(2, last("payFailed").getInt("errCode"));
    }

    private JSONObject failure(String url) throws Exception {
        // Clearing events first keeps await from returning a payFailed left over from an earlier
        // case.
        events.clear();
        pay(url, "{\"needPay\":false}");
        return await("payFailed");
    }

    /**
     * A throwaway server on a free local port that answers every path with the given status and
     * body.
     */
    private static HttpServer replying(int status, String body) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes("UTF-8");
            // For HttpExchange, -1 means no body; 0 would mean a chunked body.
            exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        return server;
    }

    @Test
    public void orderFailuresReachThePayCallback() throws Exception {
        logIn();
        // An empty or unparseable URL fails with code 4001.
        assertEquals(4001, failure("").getInt("code"));
        assertEquals(4001, failure("not a url").getInt("code"));

        // Binding port 0 and closing at once gives a port nothing listens on, so the connection is
        // refused and the order fails with 4000.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        assertEquals(4000, failure("http://127.0.0.1:" + closed.getLocalPort() + "/pay").getInt("code"));

        // Encrypted with the same key as real replies, but with no errCode member.
        String noErrCode = new String(ChannelParamsUtil.enParams(ChannelConfig.COMMUNICAT_KEY, "{\"msg\":\"x\"}"), "UTF-8");
        // Each row is {status, body, expected code}: HTTP 500 passes through as 500, an empty 200
        // body gives 5000, and a body that is not encrypted or lacks errCode gives 5002.
        Object[][] replies = {{500, "", 500}, {200, "", 5000}, {200, "not encrypted", 5002}, {200, noErrCode, 5002}};
        for (Object[] reply : replies) {
            HttpServer server = replying((Integer) reply[0], (String) reply[1]);
            try {
                assertEquals(reply[2], failure("http://127.0.0.1:" + server.getAddress().getPort() + "/").getInt("code"));
            } finally {
                server.stop(0);
            }
        }

        // With another game key the channel's sign no longer matches, so PayServer answers errCode
        // 1 with msg "wrong sign", which arrives as code and message.
        ChannelGlobalConfig.getInstance().setGameKey("another key");
        JSONObject refused = failure(payServer.url());
        assertEquals(1, refused.getInt("code"));
        assertEquals("wrong sign", refused.getString("message"));
    }

    /**
     * Calls the listener kept at index 6 of the last recharge entry directly, to play a later YSDK
     * notification with chosen ret, payState and flag.
     */
    private void notifyPay(int ret, int payState, int flag) {
        PayRet payRet = new PayRet();
        payRet.ret = ret;
        payRet.payState = payState;
        payRet.flag = flag;
        ((PayListener) lastCall("recharge")[6]).OnPayNotify(payRet);
    }

    @Test
    public void eachPayNotifyBranch() throws Exception {
        logIn();
        // Paying unpaid with {} only serves to get a listener handed to recharge; its own failure
        // is cleared in the loop.
        pay(payServer.url(), "{}");
        // Rows are {ret, payState, flag, event, errCode}: with ret 0 the payState decides (-1 and
        // 2 fail with that state, 1 cancels); with ret -1 the flag does (4001 cancels, 4002 fails
        // with it, an unknown 9999 fails with 1).
        Object[][] cases = {{0, -1, 0, "payFailed", -1}, {0, 2, 0, "payFailed", 2}, {0, 1, 0, "payCancel", 1},
                {-1, 0, 4001, "payCancel", 4001}, {-1, 0, 4002, "payFailed", 4002}, {-1, 0, 9999, "payFailed", 1}};
        for (Object[] c : cases) {
            events.clear();
            notifyPay((Integer) c[0], (Integer) c[1], (Integer) c[2]);
            assertEquals(c[4], last((String) c[3]).getInt("errCode"));
        }

        events.clear();
        // Flag 3100 fails the payment and also ends the login: a toast is shown and the YSDK login
        // record is gone.
        notifyPay(-1, 0, 3100);
        assertEquals(3100, last("payFailed").getInt("errCode"));
        // The float-logout event has no payload, so it is found by position, right after the
        // payFailed.
        assertEquals("floatLogout", events.get(1));
        assertEquals("登录态过期，请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(loggedIn());
    }

    /**
     * Gson target: data is a String, so the helper must store an object as text, and count is an
     * Integer, so IntegerConverter applies.
     */
    static class Reply {
        String msg;
        String data;
        Integer count;
    }

    @Test
    public void jsonHelpersApplyTheirConverters() {
        // The nested object {"a":1} lands in the String field as its JSON text.
        Reply reply = GooglePlayGsonHelper.gson().fromJson("{\"msg\":\"ok\",\"data\":{\"a\":1}}", Reply.class);
        assertEquals("ok", reply.msg);
        assertEquals("{\"a\":1}", reply.data);

        Gson gson = new GsonBuilder().registerTypeAdapter(Integer.class, new IntegerConverter()).create();
        // With IntegerConverter, 1002 and the non-number "many" both read as 0, while 5 stays 5.
        assertEquals(Arrays.asList(0, 0, 5), Arrays.asList(gson.fromJson("{\"count\":1002}", Reply.class).count,
                gson.fromJson("{\"count\":\"many\"}", Reply.class).count, gson.fromJson("{\"count\":5}", Reply.class).count));
    }
}
