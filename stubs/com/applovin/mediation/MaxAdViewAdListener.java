/* Stand-in for AppLovin MAX MaxAdViewAdListener (stubs/): banner listener with expand/collapse. */
package com.applovin.mediation;

public interface MaxAdViewAdListener extends MaxAdListener {
    void onAdExpanded(MaxAd ad);

    void onAdCollapsed(MaxAd ad);
}
