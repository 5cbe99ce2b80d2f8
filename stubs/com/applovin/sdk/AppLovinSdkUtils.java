/* Stand-in for AppLovin SDK AppLovinSdkUtils (stubs/): only the nested Size value class. */
package com.applovin.sdk;

public class AppLovinSdkUtils {
    public static class Size {
        private final int height;

        public Size(int width, int height) {
            this.height = height;
        }

        public int getHeight() {
            return height;
        }
    }
}
