/* Stand-in for Google Play Games v1 (stubs/): unlocks achievements, kept per account as string set "achievements". */
package com.google.android.gms.games;

import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashSet;
import java.util.Set;

public class AchievementsClient {
    private final SharedPreferences prefs;

    AchievementsClient(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public Task<Intent> getAchievementsIntent() {
        return Tasks.forResult(new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS"));
    }

    public void unlock(String id) {
        Set<String> unlocked = getUnlocked();
        unlocked.add(id);
        prefs.edit().putStringSet("achievements", unlocked).apply();
    }

    /** Read hook for tests: a copy of this account's unlocked achievement ids. */
    public Set<String> getUnlocked() {
        return new HashSet<>(prefs.getStringSet("achievements", new HashSet<String>()));
    }
}
