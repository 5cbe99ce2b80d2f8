/*
 * Wraps a single AppLovin MAX rewarded ad for the native game code. createRewardedAd fetches the
 * shared ad instance for the unit id in the string resources, registers this object as its
 * listener and starts the first load. The listener callbacks reload the ad after it is hidden,
 * fails to show or fails to load, and they report readiness and earned rewards to native code
 * through static native methods. ShowRewardVideoAd and fnRewardVideoReadyCheck read rewardedAd, so
 * createRewardedAd must run first or they throw NullPointerException.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.puzzlegames.mergeaquarium.gp.R;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import java.util.concurrent.TimeUnit;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class MaxADRewardVideoAd extends Activity implements MaxRewardedAdListener {
    private MaxRewardedAd rewardedAd;
    /**
     * Counts consecutive load failures; it is reset to 0 on each successful load and used as the
     * exponent of the retry delay.
     */
    private int retryAttempt;


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch is reported to DetectTouchUtils before normal dispatch, and the dispatch
        // result is returned unchanged.
        DetectTouchUtils.activityOnTouch("org.coco2dx",event);
        return super.dispatchTouchEvent(event);
    }


    void createRewardedAd(Activity activity)
    {
        Log.d("Ocean Friends ADs", "Ocean Friends RewardAds  RewardVideo init" );
        rewardedAd = MaxRewardedAd.getInstance(activity.getApplicationContext().getString(R.string.max_RewardVideo_id), activity);
        rewardedAd.setListener(this);
        rewardedAd.loadAd();
    }

    public void onAdLoaded(final MaxAd ad) {
        Log.d("Ocean Friends ADs", "Ocean Friends ADs  onAdLoaded " );
        // Reset here so that the next run of failures starts again from a 2-second delay.
        retryAttempt = 0;
        Handler handler = new Handler(Looper.getMainLooper());
        // Readiness reaches native code on the main thread 100 ms later, not directly from this
        // callback.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                fnRewardVideoReady();
            }
        }, 100);

    }
    public void onAdLoadFailed(final String adUnitId, final MaxError error) {
        Log.d("Ocean Friends ADs", "Ocean Friends ADs  loadAd Fail 1" );
            // Rewarded ad failed to load: retry with exponentially higher delays, up to 64 seconds.
            retryAttempt++;
            // The delay is 2^min(6, attempts) seconds: attempt 1 waits 2 s, attempt 3 waits 8 s,
            // and attempt 6 and every later one wait 64 s.
            long delayMillis = TimeUnit.SECONDS.toMillis( (long) Math.pow( 2, Math.min( 6, retryAttempt ) ) );

            new Handler().postDelayed( new Runnable()
            {
                @Override
                public void run()
                {
                    rewardedAd.loadAd();
                }
            }, delayMillis );

    }

    @Override
    public void onAdDisplayed(final MaxAd ad) {
    }

    @Override
    public void onAdClicked(final MaxAd ad) {
    }

    @Override
    public void onAdHidden(final MaxAd ad) {
        // Reloads as soon as the ad closes so that another one can be ready for the next show
        // request.
        rewardedAd.loadAd();
        Log.d("Ocean Friends ADs", "Ocean Friends ADs  loadAd 1" );

    }

    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
            // Rewarded ad failed to display; load the next ad
        rewardedAd.loadAd();
        Log.d("Ocean Friends ADs", "Ocean Friends ADs  loadAd 2" );

    }

    public void onUserRewarded(final MaxAd ad, final MaxReward reward) {
        // Rewarded ad was displayed and user should receive the reward

        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            @Override
            public void run() {
                fnRewardVideoComplete();
            }
        });

    }
    public void ShowRewardVideoAd()
    {
        Log.d("Ocean Friends ADs", "Ocean Friends ADs  ShowRewardVideoAd 1" );
        // When no ad is loaded, the call does nothing and sends no callback to native code.
        if ( rewardedAd.isReady() )
        {
            Log.d("Ocean Friends ADs", "Ocean Friends ADs  ShowRewardVideoAd 2" );
            rewardedAd.showAd();
        }

    }
    public boolean fnRewardVideoReadyCheck() {
        return rewardedAd.isReady();
    }

    public static native void fnRewardVideoReady();
    public static native void fnRewardVideoComplete();
    public static native void fnRewardVideoClose();
}
