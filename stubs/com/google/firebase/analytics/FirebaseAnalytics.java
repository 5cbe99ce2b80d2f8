/*
 * Stand-in for Firebase Analytics (stubs/): logs each event (tag FirebaseAnalytics) and keeps it
 * in loggedEvents as "name {sorted params}".
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private final FirebaseApp app;
    public final List<String> loggedEvents = new ArrayList<>();

    private FirebaseAnalytics(FirebaseApp app) {
        this.app = app;
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) {
            instance = new FirebaseAnalytics(app);
        }
        return instance;
    }

    /**
     * No name or parameter checks here; the library drops events that break its naming and size
     * limits.
     */
    public void logEvent(String name, Bundle params) {
        Map<String, Object> sorted = new TreeMap<>();
        if (params != null) {
            for (String key : params.keySet()) {
                sorted.put(key, params.get(key));
            }
        }
        String text = name + " " + sorted;
        Log.d("FirebaseAnalytics", "logEvent " + text);
        loggedEvents.add(text);
    }
}
