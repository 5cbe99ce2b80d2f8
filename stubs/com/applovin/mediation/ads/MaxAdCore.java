/* Stand-in for AppLovin MAX (stubs/): shared load/show logic of the MAX ad stand-ins; callbacks are posted to the main looper. */
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.sdk.AppLovinSdkUtils;

class MaxAdCore {
    private static final String TAG = "AppLovin";
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String kind;
    private final MaxAd ad;
    MaxAdListener listener;
    private boolean ready;
    private boolean destroyed;

    MaxAdCore(String kind, String adUnitId, AppLovinSdkUtils.Size size) {
        this.kind = kind;
        this.ad = new MaxAd(adUnitId, size);
    }

    /**
     * No network is used: a posted callback reports loaded, or fails with code 204 when
     * MaxAdView.failLoads was set at call time.
     */
    void load() {
        if (destroyed) return;
        final boolean fail = MaxAdView.failLoads;
        Log.d(TAG, kind + " loadAd " + ad.getAdUnitId() + (fail ? " (will fail)" : ""));
        post(new Runnable() {
            @Override
            public void run() {
                if (fail) {
                    listener.onAdLoadFailed(ad.getAdUnitId(), new MaxError(204, "No Fill"));
                } else {
                    ready = true;
                    listener.onAdLoaded(ad);
                }
            }
        });
    }

    boolean isReady() {
        return ready && !destroyed;
    }

    void show() {
        if (destroyed) return;
        Log.d(TAG, kind + " showAd " + ad.getAdUnitId() + " ready=" + ready);
        if (!ready) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onAdDisplayFailed(ad, new MaxError(-1, "Ad not ready"));
                }
            });
            return;
        }
        ready = false;
        // Nothing is drawn: displayed, the reward for rewarded listeners, and hidden all run in
        // this one callback.
        post(new Runnable() {
            @Override
            public void run() {
                listener.onAdDisplayed(ad);
                if (listener instanceof MaxRewardedAdListener) {
                    ((MaxRewardedAdListener) listener).onUserRewarded(ad, new MaxReward());
                }
                listener.onAdHidden(ad);
            }
        });
    }

    void destroy() {
        destroyed = true;
        ready = false;
    }

    private void post(final Runnable callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) callback.run();
            }
        });
    }
}
