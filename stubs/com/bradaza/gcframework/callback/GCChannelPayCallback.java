/* Stand-in for the host game-SDK framework: only the members the channel overrides or calls. */
package com.bradaza.gcframework.callback;

/** Stand-in for the host framework's payment callback. */
public interface GCChannelPayCallback {
    void onSuccess(String gcOrderId, String msg);

    void onFailed(String msg);

    void onCancel(String msg);
}
