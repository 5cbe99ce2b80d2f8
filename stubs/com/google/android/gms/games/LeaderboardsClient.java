/* Stand-in for Google Play Games v1 (stubs/): keeps the best submitted score per leaderboard, per account. */
package com.google.android.gms.games;

import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class LeaderboardsClient {
    private final SharedPreferences prefs;

    LeaderboardsClient(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public Task<Intent> getAllLeaderboardsIntent() {
        return Tasks.forResult(new Intent("com.google.android.gms.games.SHOW_LEADERBOARDS"));
    }

    public void submitScore(String leaderboardId, long score) {
        if (score > getBestScore(leaderboardId)) {
            prefs.edit().putLong("score_" + leaderboardId, score).apply();
        }
    }

    /** Read hook for tests: the best score submitted to the board by this account, -1 if none. */
    public long getBestScore(String leaderboardId) {
        return prefs.getLong("score_" + leaderboardId, -1L);
    }
}
