/*
 * Stand-in for Cloud Firestore (stubs/): the Firestore handle, one per FirebaseApp.
 */
package com.google.firebase.firestore;

import com.google.firebase.FirebaseApp;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    private final FirebaseApp app;

    private FirebaseFirestore(FirebaseApp app) {
        this.app = app;
    }

    public static synchronized FirebaseFirestore getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) {
            instance = new FirebaseFirestore(app);
        }
        return instance;
    }
}
