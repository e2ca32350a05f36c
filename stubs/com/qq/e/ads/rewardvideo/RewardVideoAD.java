/* Stand-in for the GDT ad SDK: only what the channel uses. */
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.SystemClock;

import com.qq.e.comm.util.AdError;

import java.util.Collections;

public class RewardVideoAD {
    /** How long a loaded ad stays valid. */
    private static final long VALID_MILLIS = 30 * 60 * 1000;
    private static final int NO_POS_ID = 4001;

    private final String posId;
    private final RewardVideoADListener listener;
    private boolean shown;
    private long expireTimestamp;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    /** Loads a fresh ad (valid for VALID_MILLIS of elapsedRealtime) and reports it loaded and cached. */
    public void loadAD() {
        if (posId == null || posId.isEmpty()) {
            listener.onError(new AdError(NO_POS_ID, "posId is empty"));
            return;
        }
        shown = false;
        expireTimestamp = SystemClock.elapsedRealtime() + VALID_MILLIS;
        listener.onADLoad();
        listener.onVideoCached();
    }

    /** Plays the ad through: shown, exposed, rewarded, completed and closed. */
    public void showAD() {
        shown = true;
        listener.onADShow();
        listener.onADExpose();
        listener.onReward(Collections.<String, Object>singletonMap("transId", posId + ":" + expireTimestamp));
        listener.onVideoComplete();
        listener.onADClose();
    }

    public boolean hasShown() {
        return shown;
    }

    public long getExpireTimestamp() {
        return expireTimestamp;
    }
}
