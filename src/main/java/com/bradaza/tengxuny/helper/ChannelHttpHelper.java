/*
 * Sends byte payloads as asynchronous HTTP POSTs through one shared OkHttp client and reports
 * outcomes to a result callback, with failures as JSON text holding code and message.
 * asyncPostByteData checks the url, builds the first request with tag 0 and enqueues it. The
 * anonymous callback retries failed calls by posting the same body again with a larger tag. On a
 * 200 reply it reads the body and decodes it with ChannelParamsUtil.deParams using the caller's
 * key. Url errors are reported on the caller's thread and everything else on OkHttp's callback
 * threads.
 */
package com.bradaza.tengxuny.helper;

import com.bradaza.tengxuny.callback.ChannelHttpResultCallback;
import com.bradaza.tengxuny.config.ChannelCodeConfig;
import com.bradaza.tengxuny.config.ChannelCodeMsgConfig;
import com.bradaza.tengxuny.config.ChannelConfig;
import com.bradaza.tengxuny.utils.ChannelParamsUtil;
import com.bradaza.tengxuny.utils.GCChannelLogUtil;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ChannelHttpHelper {
    /**
     * Shared by every request and retry, so the dispatcher limits set in the constructor apply to
     * all of them.
     */
    private OkHttpClient _okHttpClient;
    /**
     * Extra attempts after the first: with 2, a failing post is sent with tags 0, 1 and 2, and
     * only after the third failure does onFailed run.
     */
    private int _retryTimesLimit = 2;

    private static ChannelHttpHelper instance = null;

    ChannelHttpHelper() {
        // A connect, write or read timeout arrives in onFailure, so it goes through the same retry
        // logic as other IO errors.
        _okHttpClient = new OkHttpClient.Builder().connectTimeout(5, TimeUnit.SECONDS).writeTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build();
        // At most 10 calls run at once per host and 64 overall, and further enqueued calls wait in
        // the dispatcher.
        _okHttpClient.dispatcher().setMaxRequestsPerHost(10);
        _okHttpClient.dispatcher().setMaxRequests(64);
    }

    public static ChannelHttpHelper getInstance() {
        synchronized (ChannelHttpHelper.class) {
            if (instance == null) {
                instance = new ChannelHttpHelper();
            }
            return instance;
        }
    }


    /**
     * Returns at once and the callback runs later; key is used only to decode the reply body.
     */
    public void asyncPostByteData(final String uri, byte[] bytes, final String key, ChannelHttpResultCallback gcHttpResultCallback) {
        if (uri == null || uri.length() == 0) {
            JsonObject jsonObject = new JsonObject();

            jsonObject.addProperty("code", ChannelCodeConfig.URL_NULL_CODE);
            jsonObject.addProperty("message", ChannelCodeMsgConfig.URL_NULL_MSG);

            gcHttpResultCallback.onFailed(jsonObject.toString());

            GCChannelLogUtil.e(ChannelCodeMsgConfig.URL_NULL_MSG);
            return;
        }
        // Built once and reused by every retry, which works because a body made from a byte array
        // can be written more than once.
        final RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream; charset=utf-8"), bytes);

        Request request;
        Call call = null;

        try {
            // Tag 0 marks the first attempt, and onFailure reads it back as the retry count.
            request = new Request.Builder().url(uri).tag(0).post(body).build();
            call = _okHttpClient.newCall(request);
        } catch (Exception e) {
            GCChannelLogUtil.d(e);
            // A malformed uri is reported like an empty one, and nothing is sent.
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("code", ChannelCodeConfig.URL_NULL_CODE);
            jsonObject.addProperty("message", e.getMessage());
            gcHttpResultCallback.onFailed(jsonObject.toString());
            return;
        }

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The request tag holds the number of retries done so far
                int tag = (int) call.request().tag();

                // A retry goes to the same uri with the same body and the count raised by one, and
                // reuses this callback object.
                if (tag < _retryTimesLimit) {
                    Request request = new Request.Builder().url(uri).tag(tag + 1).post(body).build();

                    _okHttpClient.newCall(request).enqueue(this);
                } else {
                    // Retries are used up, so a network error is reported and the last IOException
                    // is logged.
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("code", ChannelCodeConfig.NETWORK_ERROR_CODE);
                    jsonObject.addProperty("message", ChannelCodeMsgConfig.NETWORK_ERROR_MSG);

                    gcHttpResultCallback.onFailed(jsonObject.toString());
                    GCChannelLogUtil.e(e);

                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Only status 200 counts as success; other 2xx codes such as 204 take the error
                // branch with their own status as code.
                if (response.code() == 200) {
                    String responseBody = "";

                    try {
                        // string reads the whole body; a read failure is reported as a parse error
                        // and nothing is decoded.
                        responseBody = response.body().string();
                    } catch (Exception e) {
                        GCChannelLogUtil.eTag(ChannelConfig.TAG, e);

                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("code", ChannelCodeConfig.RESULT_PARSE_ERROR_CODE);
                        jsonObject.addProperty("message", ChannelCodeMsgConfig.RESULT_PARSE_MSG);

                        gcHttpResultCallback.onFailed(jsonObject.toString());

                        return;
                    }

                    // An empty body is reported as an empty result instead of being passed to the
                    // decoder.
                    if (responseBody.length() > 0) {
                        try {
                            String result = ChannelParamsUtil.deParams(key, responseBody);

                            GCChannelLogUtil.d(result);

                            gcHttpResultCallback.onSuccess(result);
                        } catch (Exception ex) {
                            // Reached when decoding fails and also when onSuccess itself throws,
                            // so onFailed can follow onSuccess; the message carries the raw
                            // undecoded body.
                            JsonObject jsonObject = new JsonObject();
                            jsonObject.addProperty("code", ChannelCodeConfig.RESULT_CONTENT_ERROR_CODE);
                            jsonObject.addProperty("message", "requestBody:" + responseBody);

                            gcHttpResultCallback.onFailed(jsonObject.toString());

                            ex.printStackTrace();
                        }
                    } else {
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("code", ChannelCodeConfig.RESULT_EMPTY_ERROR_CODE);
                        jsonObject.addProperty("message", ChannelCodeMsgConfig.RESULT_EMPTY_MSG);

                        gcHttpResultCallback.onFailed(jsonObject.toString());
                    }

                } else {
                    String logMessage = response.code() + "|" + response.message() + "|" + uri;
                    GCChannelLogUtil.vTag(ChannelConfig.TAG, logMessage);
                    // Closing the response releases its connection, since this branch never reads
                    // the body.
                    response.close();

                    JsonObject jsonObject = new JsonObject();
                    // The HTTP status itself becomes the code, e.g. a 500 reply is reported with
                    // code 500.
                    jsonObject.addProperty("code", response.code());
                    jsonObject.addProperty("message", ChannelCodeMsgConfig.NETWORK_RESULT_ERROR_MSG);

                    gcHttpResultCallback.onFailed(jsonObject.toString());
                }
            }
        });
    }
}
