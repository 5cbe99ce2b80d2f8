package org.cocos2dx.cpp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.facebook.AccessToken;
import com.facebook.appevents.AppEventsLogger;
import com.flurry.android.FlurryAgent;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.singular.sdk.Singular;

import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Launches AppActivity as Android does and plays the native game: tests call the static entry
 * points and read what reached the native methods from NativeShadows.CALLS.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    AppActivity activity;

    @Before
    public void resetStandIns() {
        NativeShadows.CALLS.clear();
        BillingClient.resetTestStore();
        MaxAdView.failLoads = false;
        MaxRewardedAd.resetInstances();
        AccessToken.setCurrentAccessToken(null);
        AppEventsLogger.loggedEvents.clear();
        FlurryAgent.loggedEvents.clear();
        Singular.loggedEvents.clear();
        FirebaseRemoteConfig.SERVER_VALUES.clear();
    }

    AppActivity launch() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        idle(1);
        return activity;
    }

    static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static void assertCalled(String call) {
        assertTrue(call + " not in " + NativeShadows.CALLS, NativeShadows.CALLS.contains(call));
    }

    Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    // Answers the activity that the app started for a result, as the other app would.
    void answerStartedForResult(int resultCode, Intent data) {
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(started, resultCode, data);
        idle(1);
    }
}
