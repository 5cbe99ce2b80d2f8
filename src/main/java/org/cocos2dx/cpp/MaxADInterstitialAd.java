/*
 * Loads and shows a MAX interstitial for the given activity and tries to keep one ad ready. A new
 * load starts after each hide or display failure, and failed loads are retried with a growing
 * delay. ShowInterstitlalAd shows the ad only when it is ready and otherwise returns.
 * createInterstitialAd must run before any other method.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.puzzlegames.mergeaquarium.gp.R;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import java.util.concurrent.TimeUnit;

public class MaxADInterstitialAd extends Activity implements MaxAdListener{
     private MaxInterstitialAd interstitialAd;
     /**
      * This counts consecutive failed loads; a successful load resets it to 0. It sets the retry
      * delay in onAdLoadFailed.
      */
     private int retryAttempt;

    void createInterstitialAd(Activity MainActivity){
        Log.d("Ocean Friends ADs", "Ocean Friends Applovin Max  InterstitlalAd init");
        interstitialAd = new MaxInterstitialAd(MainActivity.getApplicationContext().getString(R.string.max_Interstitial_id), MainActivity);

        interstitialAd.setListener(this);
        interstitialAd.loadAd();
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        Log.d("Ocean Friends ADs", "Ocean Friends ADs  inter onAdLoaded ");
        // Reset retry attempt
        retryAttempt = 0;
    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error) {
        // Interstitial ad failed to load
        // Retry with exponentially higher delays up to a maximum delay (in this case 64 seconds)
        Log.d("Ocean Friends ADs", "Ocean Friends ADs  inter onAdLoadFailed ");

        retryAttempt++;
        // The delay is 2 to the power min(6, attempt) seconds. Attempt 1 gives 2 s and attempt 3
        // gives 8 s; attempt 6 and later stay at 64 s.
        long delayMillis = TimeUnit.SECONDS.toMillis( ( long ) Math.pow( 2, Math.min( 6, retryAttempt ) ) );

        // Handler() uses the looper of the thread delivering this callback, so the retry runs on
        // that thread.
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                interstitialAd.loadAd();
            }
        }, delayMillis );
    }

    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
        // Interstitial ad failed to display. Load the next ad
        interstitialAd.loadAd();
        Log.d("Ocean Friends ADs", "Ocean Friends ADs  inter loadAd 1 ");
    }

    @Override
    public void onAdClicked(final MaxAd ad) {}

    @Override
    public void onAdDisplayed(final MaxAd ad) {}

    @Override
    public void onAdHidden(final MaxAd ad) {
        // Interstitial ad is hidden. Pre-load the next ad
        interstitialAd.loadAd();
        Log.d("Ocean Friends ADs", "Ocean Friends ADs  inter loadAd 2 ");
    }

    public void ShowInterstitlalAd(){

        Log.d("Ocean Friends ADs", "Ocean Friends Applovin Max  ShowInterstitlalAd 1");

        // If the ad is not ready, nothing is shown and no load is requested here. Loading is
        // driven only by the listener callbacks.
        if ( interstitialAd.isReady() )
        {
            Log.d("Ocean Friends ADs", "Ocean Friends Applovin Max  ShowInterstitlalAd 2");
            interstitialAd.showAd();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        DetectTouchUtils.activityOnTouch("org.coco2dx", ev);
        return super.dispatchTouchEvent(ev);
    }
}
