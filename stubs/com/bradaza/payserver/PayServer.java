/* Stand-in for the game's pay server, run in-process by the example and the tests. */
package com.bradaza.payserver;

import com.bradaza.tengxuny.config.ChannelConfig;
import com.bradaza.tengxuny.utils.ChannelEncryptUtil;
import com.bradaza.tengxuny.utils.ChannelParamsUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

/**
 * Stand-in for the game's pay server, on 127.0.0.1 (a free port). It decrypts an order with
 * ChannelConfig.COMMUNICAT_KEY, checks its sign against md5(gameId + md5(gameKey)) of init.prop,
 * and answers, encrypted the same way, {"errCode":0,"msg":...} or errCode 1 with a msg saying why.
 */
public class PayServer {
    private final HttpServer server;
    private final String expectedSign;
    /** The last request, decrypted (null when it could not be). */
    public volatile JSONObject lastRequest;

    private PayServer() throws IOException {
        Properties init = new Properties();
        try (InputStream in = PayServer.class.getResourceAsStream(ChannelConfig.CONFIT_FILE_PATH)) {
            init.load(in);
        }
        String md5GameKey = ChannelEncryptUtil.encryptMD5ToString(init.getProperty("gameKey").trim()).toLowerCase();
        expectedSign = ChannelEncryptUtil.encryptMD5ToString(init.getProperty("gameId").trim() + md5GameKey).toLowerCase();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
    }

    public static PayServer start() throws IOException {
        PayServer payServer = new PayServer();
        payServer.server.start();
        return payServer;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/pay";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        exchange.getRequestBody().transferTo(body);
        JSONObject request;
        try {
            request = new JSONObject(ChannelParamsUtil.deParams(ChannelConfig.COMMUNICAT_KEY,
                    body.toString(StandardCharsets.UTF_8.name())));
        } catch (Exception e) {
            request = null;
        }
        lastRequest = request;
        String orderId = request == null ? null : orderId(request);
        int errCode = 1;
        String msg;
        if (request == null) {
            msg = "the order could not be decrypted";
        } else if (!expectedSign.equals(request.optString("sign"))) {
            msg = "wrong sign";
        } else if (orderId == null) {
            msg = "no order";
        } else {
            errCode = 0;
            msg = "order " + orderId + " confirmed";
        }
        JSONObject reply = new JSONObject(Map.of("errCode", errCode, "msg", msg));
        byte[] out = ChannelParamsUtil.enParams(ChannelConfig.COMMUNICAT_KEY, reply.toString());
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    /** The order is the one member whose value is an object; its name is the gcOrderId. */
    private static String orderId(JSONObject request) {
        Iterator<String> keys = request.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (request.optJSONObject(key) != null) {
                return key;
            }
        }
        return null;
    }
}
