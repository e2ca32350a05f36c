/*
 * Loads and shows a reward video ad through RewardVideoAD, and reports each stage to a
 * GCADChannelCallback. showAd builds a new ad with GCContent.gcAdRewardID, signals that loading
 * has begun, and requests the load; from then on the ad's listener drives the flow. Once the video
 * is cached, the listener shows it, or reloads it if it was already shown or is within a second of
 * expiry. A reload passes through the same caching step again. Clicks, rewards, closes and errors
 * are forwarded to the caller's callback, while expose and video-complete events are only logged.
 */
package com.bradaza.tengxuny.activity;

import android.app.Activity;
import android.os.SystemClock;
import android.util.Log;

import com.bradaza.gcframework.callback.GCADChannelCallback;
import com.bradaza.tengxuny.adutil.GCContent;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Locale;
import java.util.Map;

public class GDTRewardVideo {
    private static final String TAG = "RewardVideoActivity";

    private RewardVideoAD rewardVideoAD;
    /**
     * Single shared instance, created by the first getInstance call and returned on every later
     * call.
     */
    private static GDTRewardVideo INST;

    public static GDTRewardVideo getInstance() {
        if (INST == null) {
            INST = new GDTRewardVideo();
        }
        return INST;
    }


    /**
     * Each call replaces rewardVideoAD with a fresh ad bound to this activity and callback, while
     * an earlier ad keeps its own listener and callback.
     */
    public void showAd(final Activity activity, GCADChannelCallback gcadCallback) {
        // The listener checks, shows or reloads its own ad, even after a later call replaces the field.
        final RewardVideoAD[] ownAD = new RewardVideoAD[1];
        rewardVideoAD = ownAD[0] = new RewardVideoAD(activity, GCContent.gcAdRewardID, new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                gcadCallback.onAdLoadSuccess();
            }

            @Override
            public void onVideoCached() {
                Log.i(TAG, "onVideoCached");
                // 视频缓存完成后直接展示激励视频
                if(ownAD[0].hasShown()) {
                    //此条广告已经展示过，重新请求广告
                    gcadCallback.onVideoAdLoadBegin();
                    ownAD[0].loadAD();
                } else {
                    long delta = 1000;//给广告过期时间留1000ms的缓冲
                    // With getExpireTimestamp() returning 50000, the ad shows only while
                    // elapsedRealtime() is below 49000; at 49000 or later it is reloaded instead.
                    if(SystemClock.elapsedRealtime() < (ownAD[0].getExpireTimestamp() - delta)) {
                        //广告未过期，显示广告
                        gcadCallback.onAdVideoBeginPlay();
                        ownAD[0].showAD();
                    } else {
                        //广告已经过期，需要重新loadAD
                        gcadCallback.onVideoAdLoadBegin();
                        ownAD[0].loadAD();
                    }
                }
            }

            @Override
            public void onADShow() {
                gcadCallback.onAdShown();
                Log.i(TAG, "onADShow");
            }

            @Override
            public void onADExpose() {
                Log.i(TAG, "onADExpose");
            }

            @Override
            public void onReward(Map<String, Object> map) {
                gcadCallback.onRewarded();
                Log.i(TAG, "onReward");
            }

            @Override
            public void onADClick() {
                gcadCallback.onAdClicked();
                Log.i(TAG, "onADClick");
            }

            @Override
            public void onVideoComplete() {
                Log.i(TAG, "onVideoComplete");
            }

            @Override
            public void onADClose() {
                // The callback learns of completion on close, not from onVideoComplete, which only
                // logs.
                gcadCallback.onAdCompleted();
                Log.i(TAG, "onADClose");
            }

            @Override
            public void onError(AdError adError) {
                gcadCallback.onAdError(adError.getErrorCode(),adError.getErrorMsg());

                final String msg = String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s",
                        adError.getErrorCode(), adError.getErrorMsg());
                Log.i(TAG, "onError, adError=" + msg);
            }
        });

        // The caller hears that loading has begun before the request is made; the outcome arrives
        // later through onADLoad, onVideoCached or onError.
        gcadCallback.onVideoAdLoadBegin();
        rewardVideoAD.loadAD();
    }

}
