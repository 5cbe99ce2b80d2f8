/*
 * Stand-in for Google Play Games v1 (stubs/): saved games kept per account, bytes as Base64 under
 * "snapshot_<name>".
 */
package com.google.android.gms.games;

import android.content.SharedPreferences;
import android.util.Base64;

import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotContents;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SnapshotsClient {
    public static final int RESOLUTION_POLICY_MOST_RECENTLY_MODIFIED = 3;

    private final SharedPreferences prefs;

    SnapshotsClient(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /**
     * conflictPolicy is ignored and no conflict ever comes back, unlike the library.
     */
    public Task<DataOrConflict<Snapshot>> open(String fileName, boolean createIfNotFound, int conflictPolicy) {
        String saved = prefs.getString("snapshot_" + fileName, null);
        if (saved == null && !createIfNotFound) {
            // A plain Exception, not the library's ApiException.
            return Tasks.forException(new Exception("snapshot not found: " + fileName));
        }
        byte[] bytes = saved == null ? new byte[0] : Base64.decode(saved, Base64.NO_WRAP);
        return Tasks.forResult(new DataOrConflict<>(new Snapshot(new SnapshotMetadata(fileName), new SnapshotContents(bytes))));
    }

    public Task<DataOrConflict<Snapshot>> open(SnapshotMetadata metadata) {
        return open(metadata.getUniqueName(), false, RESOLUTION_POLICY_MOST_RECENTLY_MODIFIED);
    }

    /**
     * The change is ignored here; the library applies it to the metadata.
     */
    public Task<SnapshotMetadata> commitAndClose(Snapshot snapshot, SnapshotMetadataChange change) {
        String name = snapshot.getMetadata().getUniqueName();
        String bytes = Base64.encodeToString(snapshot.getSnapshotContents().readFully(), Base64.NO_WRAP);
        prefs.edit().putString("snapshot_" + name, bytes).apply();
        return Tasks.forResult(snapshot.getMetadata());
    }

    public static class DataOrConflict<T> {
        private final T data;

        DataOrConflict(T data) {
            this.data = data;
        }

        public T getData() {
            return data;
        }
    }
}
