/*
 * Stand-in for Google Sign-In (stubs/): reads the sign-in activity's result (extra "id") and keeps the last signed-in account in the app's SharedPreferences "google_sign_in".
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    private static Context appContext;

    private GoogleSignIn() {}

    static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("google_sign_in", Context.MODE_PRIVATE);
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        appContext = activity.getApplicationContext();
        return new GoogleSignInClient(appContext);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        SharedPreferences p = prefs(context);
        String id = p.getString("id", null);
        if (id == null) return null;
        return new GoogleSignInAccount(id);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String id = data == null ? null : data.getStringExtra("id");
        // Fails with a plain Exception, not the library's ApiException.
        if (id == null) return Tasks.forException(new Exception("sign in failed / canceled"));
        // The account is kept only if getClient ran earlier in this process.
        if (appContext != null) {
            prefs(appContext).edit().putString("id", id).apply();
        }
        return Tasks.forResult(new GoogleSignInAccount(id));
    }
}
