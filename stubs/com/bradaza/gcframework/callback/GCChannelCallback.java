/* Stand-in for the host game-SDK framework: only the members the channel overrides or calls. */
package com.bradaza.gcframework.callback;

/** Stand-in for the host framework's general result callback. */
public interface GCChannelCallback {
    void onSuccess(String msg);

    void onFailed(String msg);

    void onCancel(String msg);
}
