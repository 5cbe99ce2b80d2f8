/* Stand-in for Facebook SDK (stubs/): logs app events and keeps them as "name {sorted params}" in loggedEvents. */
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class AppEventsLogger {
    private static final String TAG = "AppEventsLogger";

    /** Test hook: every logged event, oldest first. Tests clear() it to start fresh. */
    public static final List<String> loggedEvents = Collections.synchronizedList(new ArrayList<String>());

    private AppEventsLogger() {}

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName, Bundle parameters) {
        Map<String, Object> sorted = new TreeMap<>();
        if (parameters != null) {
            for (String key : parameters.keySet()) sorted.put(key, parameters.get(key));
        }
        String text = eventName + " " + sorted;
        Log.d(TAG, text);
        loggedEvents.add(text);
    }
}
