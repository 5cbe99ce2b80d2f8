/*
 * Stand-in for Firebase Crashlytics (stubs/): logs messages (tag FirebaseCrashlytics) and keeps them in logs.
 */
package com.google.firebase.crashlytics;

import android.util.Log;

import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.List;

public class FirebaseCrashlytics {
    private static FirebaseCrashlytics instance;

    private final FirebaseApp app;
    public final List<String> logs = new ArrayList<>();

    private FirebaseCrashlytics(FirebaseApp app) {
        this.app = app;
    }

    public static synchronized FirebaseCrashlytics getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) {
            instance = new FirebaseCrashlytics(app);
        }
        return instance;
    }

    /**
     * Kept in memory unbounded; the library caps its log and sends it with crashes.
     */
    public void log(String message) {
        Log.d("FirebaseCrashlytics", message);
        logs.add(message);
    }
}
