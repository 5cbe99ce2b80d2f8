/* Stand-in for AppLovin MAX MaxRewardedAd (stubs/): one per ad unit id; a shown ad rewards, then hides. */
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.sdk.AppLovinSdkUtils;

import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd {
    private static final Map<String, MaxRewardedAd> instances = new HashMap<>();
    private final MaxAdCore core;

    private MaxRewardedAd(String adUnitId) {
        core = new MaxAdCore("rewarded", adUnitId, new AppLovinSdkUtils.Size(0, 0));
    }

    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        MaxRewardedAd ad = instances.get(adUnitId);
        if (ad == null) {
            ad = new MaxRewardedAd(adUnitId);
            instances.put(adUnitId, ad);
        }
        return ad;
    }

    /** Test hook: forgets all instances, so the next getInstance makes a fresh, not-ready ad. */
    public static void resetInstances() {
        instances.clear();
    }

    public void setListener(MaxRewardedAdListener listener) {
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
