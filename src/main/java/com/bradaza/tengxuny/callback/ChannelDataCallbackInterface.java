/*
 * Callback contract reporting either success or failure, each with a string message.
 */
package com.bradaza.tengxuny.callback;

public interface ChannelDataCallbackInterface {
    void onSuccess(String msg);

    void onFailed(String msg);

}
