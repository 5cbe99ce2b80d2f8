/* Stand-in for Google Play Games v1 (stubs/): a saved game's name. */
package com.google.android.gms.games.snapshot;

public class SnapshotMetadata {
    private final String uniqueName;

    public SnapshotMetadata(String uniqueName) {
        this.uniqueName = uniqueName;
    }

    public String getUniqueName() {
        return uniqueName;
    }
}
