/* Stand-in for AppLovin MAX MaxAdView (stubs/): a banner view whose loads succeed (size 320x50) unless failLoads is set. */
package com.applovin.mediation.ads;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.sdk.AppLovinSdkUtils;

public class MaxAdView extends FrameLayout {
    /** Test hook for ALL MAX ads (banner, interstitial, rewarded): when true, loads report onAdLoadFailed. */
    public static boolean failLoads;

    private final MaxAdCore core;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        core = new MaxAdCore("banner", adUnitId, new AppLovinSdkUtils.Size(320, 50));
    }

    public void setListener(MaxAdViewAdListener listener) {
        core.listener = listener;
    }

    public void setExtraParameter(String key, String value) {
        Log.d("AppLovin", "banner extra " + key + "=" + value);
    }

    public void loadAd() {
        core.load();
    }

    public void startAutoRefresh() {
        Log.d("AppLovin", "banner auto refresh on");
    }

    public void stopAutoRefresh() {
        Log.d("AppLovin", "banner auto refresh off");
    }

    public void destroy() {
        core.destroy();
    }
}
