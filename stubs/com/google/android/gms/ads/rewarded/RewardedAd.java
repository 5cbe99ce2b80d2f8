/* Stand-in for Google Mobile Ads RewardedAd (stubs/): an ad unit id and its response info. */
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.ResponseInfo;

public class RewardedAd {
    private final String adUnitId;
    private final ResponseInfo responseInfo;

    public RewardedAd(String adUnitId, ResponseInfo responseInfo) {
        this.adUnitId = adUnitId;
        this.responseInfo = responseInfo;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }
}
