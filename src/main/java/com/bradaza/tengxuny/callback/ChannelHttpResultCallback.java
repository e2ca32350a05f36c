package com.bradaza.tengxuny.callback;

/**
 * Success carries the decoded reply; failure carries a JSON text with code and message.
 */
public interface ChannelHttpResultCallback {
    void onSuccess(String data);
    void onFailed(String errorMsg);
}
