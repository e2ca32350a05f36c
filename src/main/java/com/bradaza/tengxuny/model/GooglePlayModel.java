package com.bradaza.tengxuny.model;

import com.bradaza.tengxuny.callback.ChannelDataCallbackInterface;
import com.bradaza.tengxuny.callback.ChannelHttpResultCallback;
import com.bradaza.tengxuny.config.ChannelConfig;
import com.bradaza.tengxuny.helper.ChannelHttpHelper;
import com.bradaza.tengxuny.utils.ChannelParamsUtil;

public class GooglePlayModel {
    /**
     * Encodes params with COMMUNICAT_KEY, and the same key decodes the reply. Results are
     * forwarded unchanged, normally on OkHttp's callback thread; only an empty or malformed url is
     * reported on the caller's thread.
     */
    public void sendRechargeRequest(String url, String params, final ChannelDataCallbackInterface channelDataCallbackInterface) {
        byte[] enParams = ChannelParamsUtil.enParams(ChannelConfig.COMMUNICAT_KEY, params);

        ChannelHttpHelper.getInstance().asyncPostByteData(url, enParams, ChannelConfig.COMMUNICAT_KEY, new ChannelHttpResultCallback() {
            @Override
            public void onFailed(String errorMsg) {
                channelDataCallbackInterface.onFailed(errorMsg);
            }

            @Override
            public void onSuccess(String data) {
                channelDataCallbackInterface.onSuccess(data);
            }
        });
    }

    /**
     * Private, so getInstance is the only way to obtain the model.
     */
    private GooglePlayModel() {
    }

    private static GooglePlayModel instance = null;

    /**
     * The class lock is held on every call, so one instance is shared process-wide.
     */
    public static GooglePlayModel getInstance() {
        synchronized (GooglePlayModel.class) {
            if (instance == null) {
                instance = new GooglePlayModel();
            }
            return instance;
        }
    }
}
