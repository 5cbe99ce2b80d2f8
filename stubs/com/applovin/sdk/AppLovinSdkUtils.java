/* Stand-in for AppLovin SDK AppLovinSdkUtils (stubs/): only the nested Size value class. */
package com.applovin.sdk;

public class AppLovinSdkUtils {
    public static class Size {
        private final int width;
        private final int height;

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
