/* Stand-in for AppLovin MAX MaxRewardedAdListener (stubs/): rewarded listener with the reward callback. */
package com.applovin.mediation;

public interface MaxRewardedAdListener extends MaxAdListener {
    void onUserRewarded(MaxAd ad, MaxReward reward);
}
