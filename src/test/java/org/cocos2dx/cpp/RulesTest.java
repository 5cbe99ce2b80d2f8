/*
 * Checks the edge rules of the app's bridge to the game under Robolectric. It works through the
 * shadows that record into NativeShadows.CALLS and through library test doubles that expose what
 * they received: logged events, a failLoads switch and test products. Most tests call launch()
 * first. Tests that set a library switch do so before launch(), so the setting already holds while
 * the activity starts. idle(n) advances the main looper so that answers posted by the billing stub
 * and delayed retries get to run.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.android.billingclient.api.BillingClient;
import com.applovin.mediation.ads.MaxAdView;
import com.facebook.AccessToken;
import com.flurry.android.FlurryAgent;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.singular.sdk.Singular;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;

/** The rules and error paths that the jobs rest on. */
public class RulesTest extends AppTestBase {

    /**
     * Fixes the descriptions as "d2" and "d3", passes zeros for the three numbers and an empty
     * final string. Only the category and the three type keys vary, and "Empty" as a type marks
     * that pair as absent.
     */
    private static void log(String category, String type1, String des1, String type2, String type3) {
        MyJniHelper.fnFirebaseLogJNI(category, type1, des1, type2, "d2", type3, "d3", 0, 0, 0, "");
    }

    @Test
    public void firebaseLogPairsAndSingularMilestones() {
        launch();
        List<String> events = FirebaseAnalytics.getInstance(activity).loggedEvents;
        log("a", "k1", "v1", "Empty", "k3");
        log("b", "k1", "v1", "k2", "Empty");
        log("c", "k1", "v1", "k2", "k3");
        // Case a shows that an "Empty" second type ends the Firebase pairs there, so k3 is dropped
        // even though it is set. Cases b and c add pairs in order up to the first "Empty".
        assertTrue(events.contains("a {k1=v1}"));
        assertTrue(events.contains("b {k1=v1, k2=d2}"));
        assertTrue(events.contains("c {k1=v1, k2=d2, k3=d3}"));

        // Singular gets a milestone only for some counts: 5 reward videos and 3 purchases are
        // sent, while 6 and 2 are not. Each milestone is sent twice, once with the QC_ prefix and
        // once without.
        log("ShowRewardVideo", "reward_video_count", "5", "Empty", "Empty");
        log("ShowRewardVideo", "reward_video_count", "6", "Empty", "Empty");
        log("InAppPurchase", "AllPurchaseCount", "3", "Empty", "Empty");
        log("InAppPurchase", "AllPurchaseCount", "2", "Empty", "Empty");
        assertEquals(List.of("QC_ShowRewardVideo_Count_5 {count=1}", "ShowRewardVideo_Count_5 {count=1}",
                "QC_InAppPurchase_Count_3 {count=1}", "InAppPurchase_Count_3 {count=1}"), Singular.loggedEvents);
    }

    @Test
    public void flurryDropsEmptyEventsAndPairs() {
        launch();
        // Category "Empty" sends nothing to Flurry. In the second call the "Empty" description
        // drops k1 and the "Empty" type drops k2. Unlike Firebase case a, k3 still follows, giving
        // "e {k3=d3}".
        log("Empty", "k1", "v1", "k2", "k3");
        MyJniHelper.fnFirebaseLogJNI("e", "k1", "Empty", "Empty", "d2", "k3", "d3", 0, 0, 0, "");
        assertEquals(List.of("e {k3=d3}"), FlurryAgent.loggedEvents);
    }

    @Test
    public void broadcastUsesBigTextBelow100Only() {
        launch();
        Context context = activity.getApplicationContext();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Number 99 gets a BigTextStyle notification and 100 gets a plain one. The number is also
        // the id that getNotification looks up.
        new MyBroadcast().onReceive(context, new Intent().putExtra("number", "99").putExtra("tt", "t").putExtra("msg", "long text"));
        new MyBroadcast().onReceive(context, new Intent().putExtra("number", "100").putExtra("tt", "t").putExtra("msg", "long text"));
        assertEquals(Notification.BigTextStyle.class.getName(), shadowOf(manager).getNotification(99).extras.getString(Notification.EXTRA_TEMPLATE));
        assertNull(shadowOf(manager).getNotification(100).extras.getString(Notification.EXTRA_TEMPLATE));
    }

    @Test
    public void rescheduledNotificationReplacesTheEarlierOne() {
        launch();
        // Both calls use id "7", so the second alarm replaces the first: one alarm stays scheduled
        // and it carries "second".
        MyJniHelper.fnNotificationSettingJNI("t", "first", "7", "10");
        MyJniHelper.fnNotificationSettingJNI("t", "second", "7", "30");
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals("second", shadowOf(alarms.getScheduledAlarms().get(0).operation).getSavedIntent().getStringExtra("msg"));
    }

    @Test
    public void realtimeDatabaseMissingIdAndOfflineErase() {
        launch();
        // An id with no stored data answers false with an empty string.
        MyJniHelper.fnFirebaseRealTimeDBReadJNI("nobody");
        idle(1);
        assertCalled("fnFirebaseRealTimeDBGetData [false, ]");

        MyJniHelper.fnFirebaseRealTimeDBWriteJNI("u1", "kept");
        // Erasing after a disconnect reports false even though u1 was written.
        MyJniHelper.fnFirebaseRealTimeDBDisconnectJNI();
        MyJniHelper.fnFirebaseRealTimeDB_EraseJNI("u1");
        idle(1);
        assertCalled("fnFirebaseRealTimeDBEraseResult [false]");
    }

    @Test
    public void purchaseUnpaidOrUnknownClosesTheShop() {
        // The price is given in micros: 990_000 is 0.99, which the stub shows as "USD 0.99".
        // BuyItem takes the short name, while the catalogue uses the full id ending in it.
        BillingClient.addTestProduct("com.mergegames.queenscastle.gp.box_gems", "Box of gems", 990_000, "USD");
        launch();
        MyJniHelper.fnPivotIAPInit();
        idle(1);
        // Purchases are not approved in the stub here, so the flow comes back USER_CANCELED. The
        // last call to the game is IapClose, and sendBuyItemInfo is never sent.
        PivotIAP.BuyItem("box_gems");
        idle(1);
        assertEquals(List.of("IapClose []"), NativeShadows.CALLS.subList(NativeShadows.CALLS.size() - 1, NativeShadows.CALLS.size()));
        assertFalse(NativeShadows.CALLS.contains("sendBuyItemInfo [box_gems]"));

        NativeShadows.CALLS.clear();
        // An unknown item closes the shop at once, without idling, and nothing else is recorded.
        PivotIAP.BuyItem("no_such_item");
        assertEquals(List.of("IapClose []"), NativeShadows.CALLS);
    }

    @Test
    public void connectionRetryLimitEndsTheLoading() {
        // Every setup attempt answers SERVICE_UNAVAILABLE, so the app keeps retrying. Loading
        // complete is sent only after the retries run out, which is later than idle(4) but within
        // the further idle(2).
        BillingClient.setTestSetupResponseCode(BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE);
        launch();
        MyJniHelper.fnPivotIAPInit();
        idle(4);
        assertFalse(NativeShadows.CALLS.contains("sendIapLoadingComplete []"));
        idle(2);
        assertCalled("sendIapLoadingComplete []");
    }

    @Test
    public void adLoadFailureIsRetried() {
        // This is set before launch so that the ad loads started during launch fail. Once loads
        // are allowed again, the retry during idle(2) succeeds.
        MaxAdView.failLoads = true;
        launch();
        assertFalse(MyJniHelper.fnRewardVideoReadyCheckJNI());
        MaxAdView.failLoads = false;
        idle(2);
        assertTrue(MyJniHelper.fnRewardVideoReadyCheckJNI());
        assertCalled("fnRewardVideoReady []");
    }

    @Test
    public void loginCancelledReportsFailureAndValidTokenAnswersAtOnce() {
        launch();
        MyJniHelper.fnFaceBookLogInJNI();
        // A cancelled Facebook or Google login reports false, an empty token and 0.
        answerStartedForResult(Activity.RESULT_CANCELED, null);
        MyJniHelper.fnGoogleLoginStartJNI();
        answerStartedForResult(Activity.RESULT_CANCELED, null);
        assertEquals(List.of("fnLoginToken [false, , 0]", "fnLoginToken [false, , 0]"), NativeShadows.CALLS.subList(NativeShadows.CALLS.size() - 2, NativeShadows.CALLS.size()));

        shadowOf(activity).clearNextStartedActivities();
        // With a current Facebook token, login answers at once with the token and 2, and starts no
        // activity.
        AccessToken.setCurrentAccessToken(new AccessToken("fb7"));
        MyJniHelper.fnFaceBookLogInJNI();
        assertCalled("fnLoginToken [true, fb7, 2]");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void cloudSaveNeedsSignInAndLoadOfNothingFails() {
        launch();
        // Saving before any Google sign-in fails straight away. After sign-in, loading when
        // nothing was saved reports fnCloudLoadFail.
        MyJniHelper.fnSaveGameDataJNI("data");
        assertCalled("fnSaveGameResult [false]");
        MyJniHelper.fnGoogleLoginStartJNI();
        answerStartedForResult(Activity.RESULT_OK, new Intent().putExtra("id", "g2"));
        MyJniHelper.fnLoadGameDataJNI();
        idle(1);
        assertCalled("fnCloudLoadFail []");
    }
}
