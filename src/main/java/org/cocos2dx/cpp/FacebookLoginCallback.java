/*
 * Receives the result of the SDK login started in FaceBook and passes it to the static
 * AppActivity.fnLoginResultCallback as success flag, user id and a code. Cancel and error report
 * false, an empty id and 0. Success reads the current token again after a 100 ms delay on the main
 * thread and reports true, the id and 2.
 */
package org.cocos2dx.cpp;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

public class FacebookLoginCallback implements FacebookCallback<LoginResult> {

    @Override
    public void onSuccess(LoginResult loginResult) {
        Log.e("Callback :: ", "onSuccess");
        requestMe(loginResult.getAccessToken());
    }

    @Override
    public void onCancel() {

        AppActivity.fnLoginResultCallback(false, "", 0);
        Log.e("Callback :: ", "onCancel");
    }

    @Override
    public void onError(FacebookException exception) {

        AppActivity.fnLoginResultCallback(false, "", 0);
        Log.e("Callback :: ", "onError : " + exception.getMessage());
    }

    public void requestMe(AccessToken accessToken)

    {
        // The token is read again inside the runnable, 100 ms later, on the main looper. If it is
        // missing or expired at that point, no result is reported.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AccessToken accessToken = AccessToken.getCurrentAccessToken();
                boolean isLoggedIn = accessToken != null && !accessToken.isExpired();
                if (isLoggedIn) {
                    String userid = accessToken.getUserId();

                    Log.d("facebook", "### facebook login userid = " + userid + " ###");

                    AppActivity.fnLoginResultCallback(true, userid, 2);
                }
            }
        }, 100);

    }

}
