/* Stand-in for AppLovin MAX MaxInterstitialAd (stubs/): loads and shows a pretend full-screen ad. */
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;
import com.applovin.sdk.AppLovinSdkUtils;

public class MaxInterstitialAd {
    private final MaxAdCore core;

    /**
     * The activity is ignored; nothing is ever drawn on it.
     */
    public MaxInterstitialAd(String adUnitId, Activity activity) {
        core = new MaxAdCore("interstitial", adUnitId, new AppLovinSdkUtils.Size(0, 0));
    }

    public void setListener(MaxAdListener listener) {
        core.listener = listener;
    }

    public void loadAd() {
        core.load();
    }

    public boolean isReady() {
        return core.isReady();
    }

    public void showAd() {
        core.show();
    }
}
