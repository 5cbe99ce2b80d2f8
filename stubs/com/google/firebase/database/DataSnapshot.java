/*
 * Stand-in for Firebase Realtime Database (stubs/): the value at a path when it was read.
 */
package com.google.firebase.database;

public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public boolean exists() {
        return value != null;
    }

    public Object getValue() {
        return FirebaseDatabase.copy(value);
    }

    public String getKey() {
        return key;
    }
}
