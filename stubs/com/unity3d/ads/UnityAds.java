/* Stand-in for Unity Ads (stubs/): initialize succeeds (posted) for a non-empty game id, else fails with INVALID_ARGUMENT. */
package com.unity3d.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class UnityAds {
    public enum UnityAdsInitializationError { INTERNAL_ERROR, INVALID_ARGUMENT, AD_BLOCKER_DETECTED }

    public static void initialize(Context context, final String gameId, boolean testMode,
            final IUnityAdsInitializationListener listener) {
        Log.d("UnityAds", "initialize gameId=" + gameId + " testMode=" + testMode);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Success here needs only a non-empty game id, and testMode is only logged; the
                // real SDK contacts Unity's servers and can also fail with INTERNAL_ERROR.
                if (gameId != null && !gameId.isEmpty()) {
                    if (listener != null) listener.onInitializationComplete();
                } else if (listener != null) {
                    listener.onInitializationFailed(UnityAdsInitializationError.INVALID_ARGUMENT, "gameId is empty");
                }
            }
        });
    }
}
