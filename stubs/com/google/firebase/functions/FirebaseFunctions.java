/*
 * Stand-in for Cloud Functions for Firebase (stubs/): the Functions handle, one per FirebaseApp.
 */
package com.google.firebase.functions;

import com.google.firebase.FirebaseApp;

public class FirebaseFunctions {
    private static FirebaseFunctions instance;

    private final FirebaseApp app;

    private FirebaseFunctions(FirebaseApp app) {
        this.app = app;
    }

    public static synchronized FirebaseFunctions getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) {
            instance = new FirebaseFunctions(app);
        }
        return instance;
    }
}
