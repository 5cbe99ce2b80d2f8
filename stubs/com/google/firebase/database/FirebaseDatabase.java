/*
 * Stand-in for Firebase Realtime Database (stubs/): an in-memory JSON-like tree (nested maps),
 * one per FirebaseApp, with an online/offline switch.
 */
package com.google.firebase.database;

import android.util.Log;

import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {
    private static final String TAG = "FirebaseDatabase";
    private static FirebaseDatabase instance;

    private final FirebaseApp app;
    private Object root;
    boolean online = true;

    private FirebaseDatabase(FirebaseApp app) {
        this.app = app;
    }

    public static synchronized FirebaseDatabase getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) {
            instance = new FirebaseDatabase(app);
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<String>());
    }

    public void goOffline() {
        online = false;
        Log.d(TAG, "goOffline");
    }

    public void goOnline() {
        online = true;
        Log.d(TAG, "goOnline");
    }

    synchronized Object read(List<String> path) {
        Object node = root;
        for (String segment : path) {
            if (!(node instanceof Map)) return null;
            node = ((Map<?, ?>) node).get(segment);
        }
        return copy(node);
    }

    synchronized void write(List<String> path, Object value) {
        root = writeAt(root, path, 0, value);
    }

    // Returns the new node; empty maps become null so that empty parents are pruned.
    @SuppressWarnings("unchecked")
    private static Object writeAt(Object node, List<String> path, int index, Object value) {
        if (index == path.size()) return copy(value);
        Map<String, Object> map = node instanceof Map ? (Map<String, Object>) node : new LinkedHashMap<>();
        Object child = writeAt(map.get(path.get(index)), path, index + 1, value);
        if (child == null) map.remove(path.get(index));
        else map.put(path.get(index), child);
        return map.isEmpty() ? null : map;
    }

    static Object copy(Object value) {
        // Non-map values come back as stored, so an Integer stays an Integer; the library reads
        // whole numbers back as Long.
        if (!(value instanceof Map)) return value;
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
            Object child = copy(e.getValue());
            if (child != null) out.put(String.valueOf(e.getKey()), child);
        }
        return out.isEmpty() ? null : out;
    }
}
