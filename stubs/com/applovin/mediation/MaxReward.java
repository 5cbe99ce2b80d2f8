/* Stand-in for AppLovin MAX MaxReward (stubs/): the reward handed to onUserRewarded. */
package com.applovin.mediation;

public class MaxReward {
}
