/* Stand-in for AppLovin MAX MaxAd (stubs/): a loaded ad's unit id and size. */
package com.applovin.mediation;

import com.applovin.sdk.AppLovinSdkUtils;

public class MaxAd {
    private final String adUnitId;
    private final AppLovinSdkUtils.Size size;

    public MaxAd(String adUnitId, AppLovinSdkUtils.Size size) {
        this.adUnitId = adUnitId;
        this.size = size;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public AppLovinSdkUtils.Size getSize() {
        return size;
    }
}
