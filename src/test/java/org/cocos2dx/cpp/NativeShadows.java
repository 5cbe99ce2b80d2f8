/*
 * Stands in for the native game so tests can see what the Java side sends to it. Each shadow
 * method calls call() with its own name and arguments, which prints the text and appends it to
 * CALLS; tests compare exact strings such as "fnLoginToken [true, fb7, 2]". CALLS is static and
 * shared by every shadow, and this class never empties it, so its entries keep the order of all
 * calls since it was last cleared.
 */
package org.cocos2dx.cpp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * The native game's side under Robolectric: each shadow records the calls that reach a `native`
 * method, as "name [arg, ...]", in CALLS (registered in robolectric.properties).
 */
public class NativeShadows {
    /**
     * Not synchronized. Tests either read its tail with subList or clear it first, so that only
     * calls made after a given step are checked.
     */
    public static final List<String> CALLS = new ArrayList<>();

    /**
     * Arrays.toString gives "[]" for no arguments, so a bare call is recorded as "IapClose []". An
     * empty string shows as nothing between commas, so fnLoginToken(false, "", 0) becomes
     * "fnLoginToken [false, , 0]". Floats use their own toString, so a height of 50f reads
     * "fnBannerHeight [50.0]".
     */
    static void call(String name, Object... args) {
        String text = name + " " + Arrays.toString(args);
        // This printed line is what a console run from Start shows as having reached the native
        // game.
        System.out.println("native: " + text);
        CALLS.add(text);
    }

    @Implements(MyJniHelper.class)
    public static class JniHelper {
        @Implementation protected static void fnBannerHeightJNI(float height) { call("fnBannerHeight", height); }
        @Implementation protected static void ReciveAdIdJNI(String adid, String device) { call("ReciveAdId", adid, device); }
        @Implementation protected static void fnAchievementCheckJNI(String str) { call("fnAchievementCheck", str); }
        @Implementation protected static void fnSaveGameResultJNI(boolean result) { call("fnSaveGameResult", result); }
        @Implementation protected static void fnCloudLoadFailJNI() { call("fnCloudLoadFail"); }
        @Implementation protected static void fnLoginTokenJNI(boolean isSelect, String rtnString, int nNp) { call("fnLoginToken", isSelect, rtnString, nNp); }
        @Implementation protected static void fnLoginCheckResultJNI(boolean isSelect, String rtnString, int nNp) { call("fnLoginCheckResult", isSelect, rtnString, nNp); }
        @Implementation protected static void fnFirebaseRealTimeDBGetDataJNI(boolean isSelect, String rtnString) { call("fnFirebaseRealTimeDBGetData", isSelect, rtnString); }
        @Implementation protected static void fnFirebaseRealTimeDBEraseResultJNI(boolean result) { call("fnFirebaseRealTimeDBEraseResult", result); }
        @Implementation protected static void fnDisPlaySizeJNI(int x, int y) { call("fnDisPlaySize", x, y); }
        @Implementation protected static void fnFirebasebootTimeJNI(long bootTime, long elapsedTime) { call("fnFirebasebootTime", bootTime, elapsedTime); }
        @Implementation protected static void fnFireBaseRemoteConfigAppVersionJNI(int value) { call("fnFireBaseRemoteConfigAppVersion", value); }
        @Implementation protected static void fnFireBaseRemoteConfigEmergencyJNI(int value) { call("fnFireBaseRemoteConfigEmergency", value); }
        @Implementation protected static void fnFireBaseRemoteConfigRequestUpdateJNI(int value) { call("fnFireBaseRemoteConfigRequestUpdate", value); }
        @Implementation protected static void fnFireBaseRemoteConfigTestDoubleDiaJNI(int value) { call("fnFireBaseRemoteConfigTestDoubleDia", value); }
        @Implementation protected static void setDeviceMemoryJNI(int memory) { call("setDeviceMemory", memory); }
        @Implementation protected static void fnCutOutHeightJNI(int top, int bottom) { call("fnCutOutHeight", top, bottom); }
    }

    /**
     * PivotIAP's calls to the game are recorded under their method names unchanged, for example
     * "sendIapLoadingComplete []".
     */
    @Implements(PivotIAP.class)
    public static class Iap {
        @Implementation protected static void sendIapInfo(String strSKU, String strName, String strPrice) { call("sendIapInfo", strSKU, strName, strPrice); }
        @Implementation protected static void sendIapInfoRestore(String strName) { call("sendIapInfoRestore", strName); }
        @Implementation protected static void IapClose() { call("IapClose"); }
        @Implementation protected static void sendBuyItemInfo(String strName) { call("sendBuyItemInfo", strName); }
        @Implementation protected static void sendPurchaseHistoryZERO() { call("sendPurchaseHistoryZERO"); }
        @Implementation protected static void sendPurchaseHistory() { call("sendPurchaseHistory"); }
        @Implementation protected static void sendIapLoadingComplete() { call("sendIapLoadingComplete"); }
    }

    /**
     * Extending ShadowActivity keeps Robolectric's activity shadow behaviour for this class, and
     * only the static fnBannerDP is replaced.
     */
    @Implements(MaxADBannerAd.class)
    public static class Banner extends ShadowActivity {
        @Implementation protected static void fnBannerDP(int dp) { call("fnBannerDP", dp); }
    }

    @Implements(MaxADRewardVideoAd.class)
    public static class RewardVideo extends ShadowActivity {
        /**
         * Tests take "fnRewardVideoReady []" in CALLS as the sign that a reward video finished
         * loading.
         */
        @Implementation protected static void fnRewardVideoReady() { call("fnRewardVideoReady"); }
        @Implementation protected static void fnRewardVideoComplete() { call("fnRewardVideoComplete"); }
    }
}
