/* Stand-in for the host game-SDK framework: only the members the channel overrides or calls. */
package com.bradaza.gcframework.callback;

/** Stand-in for the host framework's ad callback. */
public interface GCADChannelCallback {
    void onVideoAdLoadBegin();

    void onAdLoadSuccess();

    void onAdVideoBeginPlay();

    void onAdShown();

    void onAdClicked();

    void onRewarded();

    void onAdCompleted();

    void onAdError(int code, String msg);
}
