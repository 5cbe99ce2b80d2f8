/* Stand-in for Google Play Games v1 (stubs/): makes the per-account games clients. */
package com.google.android.gms.games;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class Games {
    private Games() {}

    /** The account's games data: SharedPreferences "games_<accountId>". */
    static SharedPreferences prefs(Activity activity, GoogleSignInAccount account) {
        // Keeps data on the device per account id; the library keeps it on Play Games servers.
        return activity.getApplicationContext().getSharedPreferences("games_" + account.getId(), Context.MODE_PRIVATE);
    }

    public static AchievementsClient getAchievementsClient(Activity activity, GoogleSignInAccount account) {
        return new AchievementsClient(prefs(activity, account));
    }

    public static LeaderboardsClient getLeaderboardsClient(Activity activity, GoogleSignInAccount account) {
        return new LeaderboardsClient(prefs(activity, account));
    }

    public static SnapshotsClient getSnapshotsClient(Activity activity, GoogleSignInAccount account) {
        return new SnapshotsClient(prefs(activity, account));
    }
}
