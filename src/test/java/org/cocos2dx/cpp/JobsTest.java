package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.android.billingclient.api.BillingClient;
import com.applovin.mediation.ads.MaxAdView;
import com.facebook.appevents.AppEventsLogger;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.games.Games;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.singular.sdk.Singular;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Pattern;

/** One test a job, each from its native entry point (or from Android) to its result. */
public class JobsTest extends AppTestBase {

    @Test
    public void startSendsDeviceFiguresAndRemoteConfig() {
        FirebaseRemoteConfig.SERVER_VALUES.put("market_version_android", "12.9");
        FirebaseRemoteConfig.SERVER_VALUES.put("emergency_app_update_android", "1");
        launch();
        assertTrue(NativeShadows.CALLS.get(0).startsWith("fnFirebasebootTime"));
        assertTrue(NativeShadows.CALLS.stream().anyMatch(c -> c.startsWith("setDeviceMemory")));
        assertCalled("fnBannerHeight [50.0]");
        assertCalled("fnCutOutHeight [0, 0]");
        assertCalled("fnFireBaseRemoteConfigAppVersion [12]");
        assertCalled("fnFireBaseRemoteConfigEmergency [1]");
        assertCalled("fnFireBaseRemoteConfigRequestUpdate [0]");
        assertCalled("fnFireBaseRemoteConfigTestDoubleDia [0]");
    }

    @Test
    public void bootTimeResyncTakesAFreshReadingAndKillAppEnds() {
        launch();
        SystemClock.setCurrentTimeMillis(5_000_000_000L);
        long elapsed = SystemClock.elapsedRealtime() / 1000;
        MyJniHelper.fnSyncFirebasebootTimeJNI();
        assertCalled("fnFirebasebootTime [" + (5_000_000 - elapsed) + ", " + elapsed + "]");

        MyJniHelper.KillApp();
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void rewardedVideoShowRewardsAndReloads() {
        launch();
        assertCalled("fnRewardVideoReady []");
        assertTrue(MyJniHelper.fnRewardVideoReadyCheckJNI());
        NativeShadows.CALLS.clear();
        MyJniHelper.fnAdsReadyCheckJNI();
        assertCalled("fnRewardVideoReady []");

        MyJniHelper.fnRewardVideoShowJNI();
        assertEquals(0, MyJniHelper.fnRewardLoadingStateJNI());
        idle(1);
        assertCalled("fnRewardVideoComplete []");
        assertEquals(1, MyJniHelper.fnRewardLoadingStateJNI());
    }

    @Test
    public void interstitialShowsAndLoadsTheNext() {
        launch();
        MyJniHelper.fnNoRewardShowJNI();
        idle(1);
        assertTrue(logged("Ocean Friends ADs", "Ocean Friends Applovin Max  ShowInterstitlalAd 2"));
        assertTrue(logged("Ocean Friends ADs", "Ocean Friends ADs  inter loadAd 2 "));
    }

    @Test
    public void bannerShowsHidesAndIsDestroyed() {
        launch();
        assertCalled("fnBannerDP [50]");
        MaxAdView banner = banner();
        assertEquals(View.VISIBLE, banner.getVisibility());
        MyJniHelper.fnBannerVisibleJNI(false);
        assertEquals(View.GONE, banner.getVisibility());
        MyJniHelper.fnBannerVisibleJNI(true);
        assertEquals(View.VISIBLE, banner.getVisibility());
        MyJniHelper.fnBannerDestroyJNI();
        assertNull(banner());
    }

    @Test
    public void notificationsAreScheduledPostedAndCancelled() {
        launch();
        long now = ShadowSystem.currentTimeMillis();
        MyJniHelper.fnNotificationSettingJNI("Hearts", "Full", "7", "10");
        MyJniHelper.fnNotificationOneHourSetting("t", "c", "8");
        MyJniHelper.fnHeartChargeAlarmJNI("t", "c", "9", 1, 2, 3);
        MyJniHelper.fnPushMessageForTimeStampJNI("t", "c", "10", 2_000_000_000L);
        assertEquals(now + 10 * 60_000L, alarm("7").triggerAtTime);
        assertEquals(now + 3_600_000L, alarm("8").triggerAtTime);
        assertEquals(now + 3_723_000L, alarm("9").triggerAtTime);
        assertEquals(2_000_000_000_000L, alarm("10").triggerAtTime);

        alarms().fireAlarm(alarm("7"));
        idle(1);
        Notification posted = shadowOf(notifications()).getNotification(7);
        assertEquals("Hearts", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Full", posted.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("channel_id", posted.getChannelId());

        MyJniHelper.fnNotificationCancelJNI("8");
        assertNull(alarm("8"));

        MyJniHelper.fnAskNotificationPermission();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void playGamesSignInAchievementsLeaderboardsAndSignOut() {
        launch();
        MyJniHelper.fnGoogleLoginStartJNI();
        answerStartedForResult(Activity.RESULT_OK, new Intent().putExtra("id", "g1"));
        assertCalled("fnLoginToken [true, g1, 1]");
        MyJniHelper.fnGoogleLoginCheckJNI();
        assertCalled("fnLoginCheckResult [true, g1, 1]");

        MyJniHelper.fnAchievementUnlock("ach_first");
        assertCalled("fnAchievementCheck [ach_first]");
        MyJniHelper.fnLeaderboardUpdate("board", 42);
        assertTrue(Games.getAchievementsClient(activity, GoogleSignIn.getLastSignedInAccount(activity)).getUnlocked().contains("ach_first"));
        assertEquals(42, Games.getLeaderboardsClient(activity, GoogleSignIn.getLastSignedInAccount(activity)).getBestScore("board"));
        MyJniHelper.fnAchievementShow();
        idle(1);
        assertEquals("com.google.android.gms.games.SHOW_ACHIEVEMENTS", shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        MyJniHelper.fnLeaderboardShow();
        idle(1);
        assertEquals("com.google.android.gms.games.SHOW_LEADERBOARDS", shadowOf(activity).getNextStartedActivityForResult().intent.getAction());

        MyJniHelper.fnGoogleLogoutJNI();
        idle(1);
        assertCalled("fnLoginCheckResult [false, , 1]");
        NativeShadows.CALLS.clear();
        MyJniHelper.fnGoogleLoginCheckJNI();
        assertCalled("fnLoginCheckResult [false, , 0]");
    }

    @Test
    public void cloudSaveWritesAndLoadsTheSavedGame() {
        launch();
        MyJniHelper.fnGoogleLoginStartJNI();
        answerStartedForResult(Activity.RESULT_OK, new Intent().putExtra("id", "g1"));
        MyJniHelper.fnSaveGameDataJNI("{\"level\":12}");
        idle(1);
        assertCalled("fnSaveGameResult [true]");
        MyJniHelper.fnLoadGameDataJNI();
        idle(1);
        assertCalled("fnFirebaseRealTimeDBGetData [true, {\"level\":12}]");
    }

    @Test
    public void facebookLoginCheckLogoutAndLevelEvent() {
        launch();
        MyJniHelper.fnFaceBookLogInJNI();
        answerStartedForResult(Activity.RESULT_OK, new Intent().putExtra("user_id", "fb1"));
        assertCalled("fnLoginToken [true, fb1, 2]");
        MyJniHelper.fnFaceBookLoginCheck();
        assertCalled("fnLoginCheckResult [true, fb1, 2]");
        MyJniHelper.fnFaceBookLogOut();
        assertCalled("fnLoginCheckResult [false, , 2]");

        MyJniHelper.fnFaceBookAchieveLevelEventJNI("12");
        assertTrue(AppEventsLogger.loggedEvents.contains("fb_mobile_level_achieved {fb_level=12}"));
    }

    @Test
    public void analyticsReachFirebaseFlurrySingularAndCrashlytics() {
        launch();
        MyJniHelper.fnFirebaseLogJNI("User_exp", "NewLevelup", "12_3", "Empty", "x", "stage", "s1", 1, 4, 2, "7");
        assertTrue(FirebaseAnalytics.getInstance(activity).loggedEvents.contains("User_exp {NewLevelup=12_3}"));
        assertTrue(FlurryAgent.loggedEvents.contains("User_exp {NewLevelup=12_3, stage=s1}"));
        assertTrue(Singular.loggedEvents.contains("QC_level_clear12 {count=1}"));
        assertTrue(Singular.loggedEvents.contains("level_clear12 {Data=1_4_2_7}"));

        MyJniHelper.SendSingularCostomEventJNI("tutorial", "step", "3");
        assertTrue(Singular.loggedEvents.contains("tutorial {step=3}"));
        MyJniHelper.fnPucharseResultJNI("USD", 0.5f);
        assertTrue(Singular.loggedEvents.contains("__revenue__ {pcc=USD, r=0.5}"));
        MyJniHelper.fnFirebaseCrashlyticsLog("stage 12 crashed");
        assertTrue(FirebaseCrashlytics.getInstance().logs.contains("stage 12 crashed"));
    }

    @Test
    public void realtimeDatabaseWriteReadUpdateEraseAndConnection() {
        launch();
        MyJniHelper.fnFirebaseRealTimeDBReadyJNI();
        MyJniHelper.fnFirebaseRealTimeDBWriteJNI("u1", "hello");
        MyJniHelper.fnFirebaseRealTimeDBReadJNI("u1");
        idle(1);
        assertCalled("fnFirebaseRealTimeDBGetData [true, hello]");

        MyJniHelper.fnFirebaseRealTimeDBUpdateJNI("u1", "bye");
        MyJniHelper.fnFirebaseRealTimeDBReadJNI("u1");
        idle(1);
        assertCalled("fnFirebaseRealTimeDBGetData [true, bye]");

        MyJniHelper.fnFirebaseRealTimeDBDisconnectJNI();
        NativeShadows.CALLS.clear();
        MyJniHelper.fnFirebaseRealTimeDBReadJNI("u1");
        idle(1);
        assertCalled("fnFirebaseRealTimeDBGetData [false, ]");
        MyJniHelper.fnFirebaseRealTimeDBConnectCheckJNI();
        MyJniHelper.fnFirebaseRealTimeDBReadJNI("u1");
        idle(1);
        assertCalled("fnFirebaseRealTimeDBGetData [true, bye]");

        MyJniHelper.fnFirebaseRealTimeDB_EraseJNI("u1");
        idle(1);
        assertCalled("fnFirebaseRealTimeDBEraseResult [true]");
    }

    @Test
    public void inAppPurchaseInfoBuyRestoreHistoryAndPending() {
        BillingClient.addTestProduct("com.mergegames.queenscastle.gp.box_gems", "Box of gems", 990_000, "USD");
        launch();
        MyJniHelper.fnPivotIAPInit();
        idle(1);
        assertCalled("sendIapInfo [com.mergegames.queenscastle.gp.box_gems, Box of gems, USD 0.99]");
        assertCalled("sendPurchaseHistoryZERO []");

        BillingClient.setTestPurchasesApproved(true);
        PivotIAP.BuyItem("box_gems");
        idle(1);
        assertCalled("sendBuyItemInfo [box_gems]");
        assertTrue(BillingClient.getTestOwnedPurchases().isEmpty());
        assertTrue(Singular.loggedEvents.stream().anyMatch(e -> e.startsWith("__iap__ {pcc=USD, r=0.99, pk=com.mergegames.queenscastle.gp.box_gems")));

        PivotIAP.getRestoreList();
        idle(1);
        assertCalled("sendIapInfoRestore [box_gems]");
        NativeShadows.CALLS.clear();
        PivotIAP.getPurchaseHistoryCount();
        assertCalled("sendPurchaseHistory []");

        BillingClient.addTestOwnedPurchase("com.mergegames.queenscastle.gp.box_gems");
        PivotIAP.getPendingCheck();
        idle(1);
        assertTrue(BillingClient.getTestOwnedPurchases().isEmpty());
    }

    @Test
    public void deviceFiguresCountryAndAdvertisingId() {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        memoryInfo.totalMem = 3L * 1024 * 1024 * 1024;
        shadowOf((ActivityManager) application().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memoryInfo);
        launch();
        assertEquals(3072, MyJniHelper.fnGetMemorySizeInBytesJNI());
        android.util.DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        assertEquals(metrics.heightPixels / metrics.density, MyJniHelper.getDeviceDPIHeightJNI(), 0.001);
        MyJniHelper.fnGetDisPlayJNI();
        assertCalled("fnDisPlaySize [" + metrics.widthPixels + ", " + metrics.heightPixels + "]");
        assertEquals("US", MyJniHelper.fnPhoneCountry());

        MyJniHelper.getAdIdJNI("unused");
        MyJniHelper.getAdIdJNI("unused");
        Pattern adId = Pattern.compile("ReciveAdId \\[[0-9a-f-]{36}, " + Pattern.quote(Build.MODEL) + "\\]");
        assertTrue(adId.matcher(NativeShadows.CALLS.get(NativeShadows.CALLS.size() - 1)).matches());
        assertEquals(NativeShadows.CALLS.get(NativeShadows.CALLS.size() - 2), NativeShadows.CALLS.get(NativeShadows.CALLS.size() - 1));
    }

    @Test
    public void utilitiesMailLogFileSoundSpinnerToastAndPages() {
        launch();
        MyJniHelper.fnExternalStorageSaveJNI("line 1");
        MyJniHelper.fnExternalStorageSaveJNI("line 2");
        MyJniHelper.fnFileSendMailJNI("Bug report");
        Intent mail = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Bug report", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("line 1\nline 2\n", mail.getStringExtra(Intent.EXTRA_TEXT));
        MyJniHelper.SendMail("Hello", "Body");
        assertEquals("Body", ((Intent) nextStarted().getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        MyJniHelper.fnSoundLoadJNI();
        MyJniHelper.fnSoundPlayJNI("/sound/click.ogg", 0.5f);
        SoundPool soundPool = soundPool();
        shadowOf(soundPool).notifyPathLoaded("/sound/click.ogg", true);
        MyJniHelper.fnSoundPlayJNI("/sound/click.ogg", 0.5f);
        assertEquals(2, shadowOf(soundPool).getPathPlaybacks("/sound/click.ogg").size());

        MyJniHelper.fnADMobSoundControllJNI(false);
        assertTrue(MobileAds.isAppMuted());
        MyJniHelper.fnADMobSoundControllJNI(true);
        assertFalse(MobileAds.isAppMuted());

        MyJniHelper.fnProgressVisibleJNI(true);
        assertEquals(View.VISIBLE, progress().getVisibility());
        MyJniHelper.fnProgressVisibleJNI(false);
        assertEquals(View.GONE, progress().getVisibility());

        MyJniHelper.fnToastView("Saved");
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());

        MyJniHelper.fnOpenWifiSettingJNI();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, nextStarted().getAction());
        MyJniHelper.fnReviewGoJNI();
        assertEquals("market://details?id=" + activity.getPackageName(), nextStarted().getDataString());
    }

    // helpers

    private static Context application() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }

    private static boolean logged(String tag, String msg) {
        return org.robolectric.shadows.ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.equals(msg));
    }

    private <T extends View> T contentChild(Class<T> type) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++)
            if (type.isInstance(content.getChildAt(i))) return type.cast(content.getChildAt(i));
        return null;
    }

    private MaxAdView banner() {
        return contentChild(MaxAdView.class);
    }

    private ProgressBar progress() {
        return contentChild(ProgressBar.class);
    }

    private SoundPool soundPool() {
        try {
            java.lang.reflect.Field field = AppActivity.class.getDeclaredField("m_SoundPool");
            field.setAccessible(true);
            return (SoundPool) field.get(activity);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
    }

    private NotificationManager notifications() {
        return (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private ShadowAlarmManager.ScheduledAlarm alarm(String id) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms().getScheduledAlarms())
            if (id.equals(shadowOf(alarm.operation).getSavedIntent().getStringExtra("number"))) return alarm;
        return null;
    }
}
