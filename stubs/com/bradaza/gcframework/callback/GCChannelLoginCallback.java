/* Stand-in for the host game-SDK framework: only the members the channel overrides or calls. */
package com.bradaza.gcframework.callback;

/** Stand-in for the host framework's login callback. */
public interface GCChannelLoginCallback {
    void onSuccess(String userId, String token, String loginData);

    void onFailed(String msg);
}
