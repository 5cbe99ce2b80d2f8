/* Stand-in for Flurry FlurryPerformance (stubs/): performance metric flags. */
package com.flurry.android;

public class FlurryPerformance {
    public static final int NONE = 0;
    public static final int COLD_START = 1;
    public static final int SCREEN_TIME = 2;
    public static final int ALL = 3;
}
