/*
 * Connects the game activity to the Facebook SDK for login, logout and level analytics. fnCreate
 * stores the activity and creates the CallbackManager and the FacebookLoginCallback that the login
 * flow needs. fnFacebookLogin and fnFacebookLoginCheck both treat a token as valid only when it
 * exists and has not expired, and report the user id back through AppActivity. When no valid token
 * exists, login starts the SDK flow; its result reaches FacebookLoginCallback only after
 * fnActivityResult passes the activity result to the CallbackManager. fnLoggerCreate must run
 * before logAchieveLevelEvent, which otherwise returns without logging.
 */
package org.cocos2dx.cpp;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;

import java.util.Arrays;

public class FaceBook {

    //콜백 매니저
    private CallbackManager m_CallbackManager;
    //로그인 콜백
    private FacebookLoginCallback m_LoginCallback;

    //어플리케이션 액티비티
    private AppActivity m_AppActivity = null;
    //어플리케이션 이벤트 로거
    private AppEventsLogger m_Logger = null;

    //페이스북 생성시 호출
    public void fnCreate(AppActivity _appActivity)
    {
        // fnCreate must complete before fnActivityResult or the login methods are called, because
        // they use the fields set below.
        if(_appActivity == null) return;

        m_AppActivity = _appActivity;

        m_CallbackManager = CallbackManager.Factory.create();
        m_LoginCallback = new FacebookLoginCallback();
    }

    //페이스북 로거 생성
    public void fnLoggerCreate()
    {
        // The logger is created only once; repeated calls keep the first instance.
        if(m_Logger != null) return;

        m_Logger = AppEventsLogger.newLogger(m_AppActivity);
    }

    //스테이지 클리어시 로그값을 전송한다
    public void logAchieveLevelEvent(String level)
    {
        if(m_Logger == null) return;

        Bundle bundle = new Bundle();
        // The level string is sent unchanged as the standard level parameter of the achieved-level
        // event.
        bundle.putString(AppEventsConstants.EVENT_PARAM_LEVEL, level);
        m_Logger.logEvent(AppEventsConstants.EVENT_NAME_ACHIEVED_LEVEL, bundle);
    }

    //액티비티 리턴
    public void fnActivityResult(int _requestCode, int _resultCode, Intent _intent)
    {
        // The activity's result handler must call this so the login started in fnFacebookLogin
        // reaches m_LoginCallback.
        m_CallbackManager.onActivityResult(_requestCode, _resultCode, _intent);
    }

    //페이스북 로그인
    public void fnFacebookLogin()
    {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        boolean isLoggedIn = accessToken != null && !accessToken.isExpired();
        if(isLoggedIn)
        {
            String userid = accessToken.getUserId();

            Log.d("facebook", "### fnFacebookLogin facebook login userid = "+userid+" ###");

            // An existing valid token is reported at once, with no login screen.
            m_AppActivity.fnFaceBookLoginResult(true, userid);
        } else
        {
            LoginManager loginManager = LoginManager.getInstance();
            // Only the public_profile read permission is requested. The outcome arrives later in
            // FacebookLoginCallback, which reports through AppActivity.fnLoginResultCallback
            // rather than fnFaceBookLoginResult.
            loginManager.logInWithReadPermissions(m_AppActivity, Arrays.asList("public_profile"));
            loginManager.registerCallback(m_CallbackManager, m_LoginCallback);
        }
    }

    //로그인 중인지 확인
    public void fnFacebookLoginCheck()
    {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        boolean isLoggedIn = accessToken != null && !accessToken.isExpired();
        if(isLoggedIn)
        {
            String userid = accessToken.getUserId();

            Log.d("facebook", "### fnFacebookLoginCheck facebook login userid = "+userid+" ###");

            m_AppActivity.fnFaceBookLoginCheckResult(true, userid);
        } else
        {
            // Without a valid token the result is false with an empty id.
            m_AppActivity.fnFaceBookLoginCheckResult(false, "");
        }
    }

    //페이스북 로그아웃
    public void fnFaceBookLogOut()
    {
        LoginManager.getInstance().logOut();
        // After logout, not-logged-in is reported through the same result method that
        // fnFacebookLoginCheck uses.
        m_AppActivity.fnFaceBookLoginCheckResult(false, "");
    }

}
