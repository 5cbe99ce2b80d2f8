/* Stand-in for Google Play Games v1 (stubs/): a change to a saved game's metadata on commit; EMPTY_CHANGE changes nothing. */
package com.google.android.gms.games.snapshot;

public class SnapshotMetadataChange {
    public static final SnapshotMetadataChange EMPTY_CHANGE = new SnapshotMetadataChange();

    private SnapshotMetadataChange() {
    }
}
