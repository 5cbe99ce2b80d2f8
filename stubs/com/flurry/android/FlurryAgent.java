/* Stand-in for Flurry FlurryAgent (stubs/): Builder.build starts a session; logEvent records "name {sorted params}". */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FlurryAgent {
    private static final String TAG = "FlurryAgent";
    /** Test hook: every logged event text, oldest first; tests clear() it. */
    public static final List<String> loggedEvents = new ArrayList<>();

    public static void logEvent(String eventId, Map<String, String> parameters) {
        Map<String, String> sorted = parameters == null ? new TreeMap<>() : new TreeMap<>(parameters);
        String text = eventId + " " + sorted;
        Log.d(TAG, text);
        loggedEvents.add(text);
    }

    public static class Builder {
        private final StringBuilder options = new StringBuilder();

        private Builder option(String name, Object value) {
            options.append(' ').append(name).append('=').append(value);
            return this;
        }

        public Builder withDataSaleOptOut(boolean optOut) {
            return option("dataSaleOptOut", optOut);
        }

        public Builder withCaptureUncaughtExceptions(boolean capture) {
            return option("captureUncaughtExceptions", capture);
        }

        public Builder withIncludeBackgroundSessionsInMetrics(boolean include) {
            return option("includeBackgroundSessions", include);
        }

        public Builder withLogLevel(int level) {
            return option("logLevel", level);
        }

        public Builder withPerformanceMetrics(int metrics) {
            return option("performanceMetrics", metrics);
        }

        public Builder withLogEnabled(boolean enabled) {
            return option("logEnabled", enabled);
        }

        /**
         * Only logs the key and options; unlike Flurry, no agent starts and nothing is sent.
         */
        public void build(Context context, String key) {
            Log.d(TAG, "session started, key=" + key + options);
        }
    }
}
