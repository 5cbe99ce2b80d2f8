/* Stand-in for SafeDK DetectTouchUtils (stubs/): touch reporting is a no-op here. */
package com.safedk.android.analytics.brandsafety;

import android.view.MotionEvent;

public class DetectTouchUtils {
    public static void activityOnTouch(String packageName, MotionEvent event) {
        // No-op: the stand-in does not track touches.
    }
}
