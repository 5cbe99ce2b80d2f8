/*
 * Initializes the Unity Ads SDK for an activity with an ID from string resources, acting as its
 * own listener that logs the outcome.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.util.Log;

import com.puzzlegames.mergeaquarium.gp.R;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

public class UnityADs  implements IUnityAdsInitializationListener {
    private Activity m_MainActivity;
    /**
     * Passed to initialization as the test-mode flag; false leaves test mode off.
     */
    private Boolean testMode = false;

    @Override
    public void onInitializationComplete() {
        Log.d("UnityAds","### onInitializationComplete  ###");
    }

    @Override
    public void onInitializationFailed(
            UnityAds.UnityAdsInitializationError error, String message) {
        // The error code and message are not logged.
        Log.d("UnityAds","### onInitializationFailed  ###");
    }

    public void init_UnityAds(Activity mainActivity)
    {
        m_MainActivity =  mainActivity;
        // Passing this routes the result to the two callbacks above.
        UnityAds.initialize(mainActivity, mainActivity.getResources().getString(R.string.unity_ads_id), testMode, this);
        Log.d("UnityAds","### initialize  ###");
    }
}
