/* Stand-in for Google Mobile Ads MobileAds (stubs/): keeps the app-muted flag statically. */
package com.google.android.gms.ads;

import android.util.Log;

public class MobileAds {
    private static boolean appMuted;

    public static void setAppMuted(boolean muted) {
        appMuted = muted;
        Log.d("MobileAds", "setAppMuted " + muted);
    }

    public static boolean isAppMuted() {
        return appMuted;
    }
}
