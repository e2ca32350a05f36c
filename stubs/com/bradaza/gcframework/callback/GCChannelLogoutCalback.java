/* Stand-in for the host game-SDK framework: only the members the channel overrides or calls. */
package com.bradaza.gcframework.callback;

/** Stand-in for the host framework's logout callback. */
public interface GCChannelLogoutCalback {
    void onSuccess(String msg);
}
