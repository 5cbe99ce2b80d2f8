/*
 * Stand-in for Firebase (stubs/): the current app, made once per application context; every
 * Firebase service keeps one instance per FirebaseApp.
 */
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp current;

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (current == null || current.applicationContext != app) {
            current = new FirebaseApp(app);
        }
        return current;
    }

    public static synchronized FirebaseApp getInstance() {
        if (current == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
        }
        return current;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
