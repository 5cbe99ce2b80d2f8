/*
 * Stand-in for Firebase Realtime Database (stubs/): a path into the in-memory tree of its
 * FirebaseDatabase; reads fail while offline, writes apply at once.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        // No path character checks; the library throws DatabaseException on invalid keys.
        for (String segment : pathString.split("/")) {
            if (!segment.isEmpty()) childPath.add(segment);
        }
        return new DatabaseReference(database, childPath);
    }

    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    public Task<Void> setValue(Object value) {
        database.write(path, value);
        return Tasks.forResult(null);
    }

    public Task<DataSnapshot> get() {
        // Fails even where the library would answer from its offline cache.
        if (!database.online) {
            return Tasks.forException(new Exception("Client is offline"));
        }
        return Tasks.forResult(new DataSnapshot(getKey(), database.read(path)));
    }

    public Task<Void> updateChildren(Map<String, Object> update) {
        for (Map.Entry<String, Object> e : update.entrySet()) {
            child(e.getKey()).setValue(e.getValue());
        }
        return Tasks.forResult(null);
    }

    public void removeValue(final CompletionListener listener) {
        // Offline, nothing is removed and an error is reported; the library removes locally and
        // syncs later.
        final DatabaseError error = database.online ? null
                : DatabaseError.fromException(new Exception("Client is offline"));
        if (error == null) database.write(path, null);
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(error, DatabaseReference.this);
            }
        });
    }

    @Override
    public String toString() {
        return "/" + String.join("/", path);
    }

    public interface CompletionListener {
        void onComplete(DatabaseError error, DatabaseReference ref);
    }
}
