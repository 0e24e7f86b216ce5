/*
 * Plain stand-in for the Tencent GDT ad SDK (com.qq.e), which no registry here serves: a rewarded video that
 * loads with no network and, when shown, plays to the end at once and reports shown, exposed, rewarded,
 * complete and closed. Callbacks come on the main looper.
 */
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.HashMap;

public class RewardVideoAD {
    private final RewardVideoADListener listener;
    private boolean shown;
    private long expireTimestamp;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    private void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public void loadAD() {
        shown = false;
        expireTimestamp = SystemClock.elapsedRealtime() + 30 * 60 * 1000;
        post(() -> {
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public boolean hasShown() {
        return shown;
    }

    /** In SystemClock.elapsedRealtime() time. */
    public long getExpireTimestamp() {
        return expireTimestamp;
    }

    public void showAD() {
        shown = true;
        post(() -> {
            listener.onADShow();
            listener.onADExpose();
            listener.onReward(new HashMap<>());
            listener.onVideoComplete();
            listener.onADClose();
        });
    }
}
