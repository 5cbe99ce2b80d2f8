/*
 * Stand-in for Facebook SDK (stubs/): starts the login dialog with startActivityForResult and turns
 * its result (extras "user_id" or "error") into a current AccessToken and a FacebookCallback call.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.Collection;

public class LoginManager {
    public static final int REQUEST_CODE = 64206;
    public static final String ACTION_LOGIN = "com.facebook.LOGIN";

    private static LoginManager instance;

    private LoginManager() {}

    public static synchronized LoginManager getInstance() {
        if (instance == null) instance = new LoginManager();
        return instance;
    }

    /**
     * Starts an intent with action com.facebook.LOGIN rather than the SDK's own login screen.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent(ACTION_LOGIN);
        intent.putExtra("permissions", permissions.toArray(new String[0]));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        callbackManager.registerHandler(REQUEST_CODE, new CallbackManager.ResultHandler() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                // Only the extras "error" and "user_id" are read; an error wins even with
                // RESULT_OK, and a missing user id counts as cancel.
                String error = data == null ? null : data.getStringExtra("error");
                String userId = data == null ? null : data.getStringExtra("user_id");
                if (error != null) {
                    callback.onError(new FacebookException(error));
                } else if (resultCode == Activity.RESULT_OK && userId != null) {
                    AccessToken token = new AccessToken(userId);
                    AccessToken.setCurrentAccessToken(token);
                    callback.onSuccess(new LoginResult(token));
                } else {
                    callback.onCancel();
                }
            }
        });
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
