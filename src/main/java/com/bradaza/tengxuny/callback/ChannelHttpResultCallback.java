package com.bradaza.tengxuny.callback;

/**
 * Both outcomes report the name passed in as metodhName.
 */
public interface ChannelHttpResultCallback {
    void onSuccess(String metodhName);
    void onFailed(String metodhName);
}
