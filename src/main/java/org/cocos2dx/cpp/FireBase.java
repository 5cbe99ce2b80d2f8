/*
 * Sets up the Firebase services the game uses and connects them to AppActivity. fnCreate stores
 * the activity, gets Analytics and starts remote config, which loads defaults, fetches, and then
 * passes four values to AppActivity. It also logs the messaging token and gives the realtime
 * database root, Firestore and Functions to Guild. FirebaseAnalyticsSendLog builds an event
 * bundle, and for a few category and type pairs it also sends milestone events through
 * AppActivity. The realtime database helpers read, write, update and erase id/<id>/dt or id/<id>
 * and report results through AppActivity. fnCreate must run first, because the other methods use
 * the fields it sets.
 */
package org.cocos2dx.cpp;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.functions.FirebaseFunctions;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.puzzlegames.mergeaquarium.gp.R;

import java.util.HashMap;
import java.util.Map;

public class FireBase {

    //어플리케이션 엑티비티
    private AppActivity m_AppActivity = null;

    //파이어 베이스 로그분석
    private FirebaseAnalytics        m_FirebaseAnalytics = null;

    //파이어 베이스 리모트 컨피그
    private FirebaseRemoteConfig     m_FireBaseRemoteConfig = null;

    //파이어 베이스 리얼타임 데이터 베이스
    private DatabaseReference        m_DataBase = null;

    //파이어 베이스 파이어스토어 데이터 베이스
    private FirebaseFirestore        m_FireStore = null;

    /**
     * The Functions client is set in fnCreate and created again by reconncectFunctions when it is
     * null.
     */
    private FirebaseFunctions        m_Functions = null;

    //길드
    public Guild                          m_Guild = new Guild();

    //파이어 베이스 관련 객체 생성
    void fnCreate(AppActivity _appActivity)
    {
        // With a null activity nothing is created, so every client field stays null.
        if(_appActivity == null) return;

        m_AppActivity = _appActivity;

        m_FirebaseAnalytics = FirebaseAnalytics.getInstance(m_AppActivity);

        //리모트 컨피그 설정
        fnFireBaseRemoteConfigInit();

        // The messaging registration token is requested asynchronously. Its result is only logged,
        // and on failure the exception is logged instead.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        if (!task.isSuccessful()) {
                            Log.d("firebase message", "Fetching FCM registration token failed", task.getException());
                            return;
                        }

                        // Get new FCM registration token
                        String token = task.getResult();

                        Log.d("firebase message", "### firebase message token = "+token+" ###");

                    }
                });

        //리얼타임 데이터 베이스 모듈 활성화
        m_DataBase = FirebaseDatabase.getInstance().getReference();
        //파이어 스토어 데이터 베이스 모듈 활성화
        m_FireStore = FirebaseFirestore.getInstance();
        //파이어 베이스 펑션 모듈 활성화
        m_Functions = FirebaseFunctions.getInstance();

        //길드 객체 생성
        m_Guild.InitGuild(m_AppActivity, m_Functions, m_DataBase, m_FireStore);
    }

    /**
     * Only clients that are still null are created again, so once all three are set this call
     * changes nothing.
     */
    public void ReconnectFunctionsAndDB()
    {
        reconnectRealTimeDB();
        reconncectFireStoreDB();
        reconncectFunctions();
    }

    private void reconnectRealTimeDB()
    {
        if(m_DataBase == null)
            m_DataBase = FirebaseDatabase.getInstance().getReference();
    }

    private void reconncectFireStoreDB()
    {
        if(m_FireStore == null)
            m_FireStore = FirebaseFirestore.getInstance();
    }

    private void reconncectFunctions()
    {
        if(m_Functions == null)
            m_Functions = FirebaseFunctions.getInstance();
    }

    //이벤트를 보고한다.
    public void FirebaseAnalyticsSendLog(String  _strlogcategory   ,   //로그 카테고리
                                         String  _strLogType1      ,   //로그 타입1
                                         String  _LogDes1          ,   //로그 설명1
                                         String  _strLogType2      ,   //로그 타입2
                                         String  _LogDes2          ,   //로그 설명2
                                         String  _strLog3          ,
                                         String  _LogDes3          ,
                                         int     _iOceanType       ,
                                         int     _iOceanLevel      ,
                                         int     _iSeaType         ,
                                         String  _strSeaHeart)
    {
        Log.d("FirebaseAnalytics", "### FirebaseAnalyticsSendLog ### "+_strLogType1+" "+_LogDes1+" "+_strLogType2+" "+_LogDes2+" "+_strLog3+" "+_LogDes3);

        Bundle bundle = new Bundle();
        // The first key/value pair is always added. The string "Empty" in _strLogType2 means there
        // is no second pair, and the third pair is checked only when a second exists. So a "Empty"
        // second pair also drops the third.
        bundle.putString(_strLogType1, _LogDes1);

        if (!_strLogType2.equals("Empty")) {
            bundle.putString(_strLogType2, _LogDes2);

            if (!_strLog3.equals("Empty"))
                bundle.putString(_strLog3, _LogDes3);
        }

        //스테이지 클리어 로그시 해당 스테이지 까지 클리어 한 유저 체크
        if(_strlogcategory.equals("User_exp") && _strLogType1.equals("NewLevelup"))
        {
            // Only the text before the first underscore names the events. For example, "12_3" with
            // ocean type 1, level 4, sea type 2 and heart "5" sends QC_level_clear12 with count 1,
            // and level_clear12 with Data "1_4_2_5". Text without an underscore is used whole.
            String[] stageParts = _LogDes1.split("_");

            String strEventTagStageName = "QC_level_clear"+stageParts[0];
            m_AppActivity.SendSingularCostomEvent(strEventTagStageName, "count", 1);

            String strEventStageName = "level_clear"+stageParts[0];
            String strValue = _iOceanType+"_"+_iOceanLevel+"_"+_iSeaType+"_"+_strSeaHeart;
            m_AppActivity.SendSingularCostomEvent(strEventStageName, "Data", strValue);
            Log.d("FirebaseAnalytics", "### FirebaseAnalyticsSendLog level_up count "+stageParts[0]+" ### ");
        } else
        if(_strlogcategory.equals("ShowRewardVideo") && _strLogType1.equals("reward_video_count"))
        {
            // _LogDes1 must be a decimal integer here. Otherwise parseInt throws before logEvent
            // below is reached.
            int rewardVideoCount = Integer.parseInt(_LogDes1);
            // Only these milestone counts send events. For example, count 5 sends
            // QC_ShowRewardVideo_Count_5 and ShowRewardVideo_Count_5, while count 6 sends neither.
            if(rewardVideoCount == 1 || rewardVideoCount == 5 || rewardVideoCount == 10 || rewardVideoCount == 50 || rewardVideoCount == 100)
            {
                String strEventTagStageName = "QC_ShowRewardVideo_Count_"+_LogDes1;
                m_AppActivity.SendSingularCostomEvent(strEventTagStageName, "count", 1);

                String strEventStageName = "ShowRewardVideo_Count_"+_LogDes1;
                m_AppActivity.SendSingularCostomEvent(strEventStageName, "count", 1);
                Log.d("FirebaseAnalytics", "### FirebaseAnalyticsSendLog ShowRewardVideo count "+rewardVideoCount+" ### ");
            }
        } else
        if(_strlogcategory.equals("InAppPurchase") && _strLogType1.equals("AllPurchaseCount"))
        {
            int purchaseCount = Integer.parseInt(_LogDes1);
            // Purchase milestones are only 1, 3 and 5. Each sends both the QC_ and the plain event
            // with count 1.
            if(purchaseCount == 1 || purchaseCount == 3 || purchaseCount == 5)
            {
                String strEventTagStageName = "QC_InAppPurchase_Count_"+_LogDes1;
                m_AppActivity.SendSingularCostomEvent(strEventTagStageName, "count", 1);

                String strEventStageName = "InAppPurchase_Count_"+_LogDes1;
                m_AppActivity.SendSingularCostomEvent(strEventStageName, "count", 1);
                Log.d("FirebaseAnalytics", "### FirebaseAnalyticsSendLog InAppPurchase count "+purchaseCount+" ### ");
            }
        } else
        if(_strlogcategory.equals("Tutorial") && _strLogType1.equals("tutorial_basic"))
        {
            // Values containing "-" are skipped before parsing. Index 31 only writes a log line
            // and sends no extra event.
            if(!_LogDes1.contains("-")) {
                int tutIndex = Integer.parseInt(_LogDes1);
                if(tutIndex == 31)
                {
                    Log.d("FirebaseAnalytics", "### FirebaseAnalyticsSendLog Tutorial Clear ### ");
                }
            }
        }

        // The category becomes the Analytics event name, with the bundle of up to three pairs. Any
        // exception here is swallowed.
        try {
            m_FirebaseAnalytics.logEvent(_strlogcategory, bundle);
        }catch (Exception e)
        {
            //로그 전송 실패는 무시한다
        }
    }

    //파이어 베이스 리모티 컨피그를 초기화한다.
    public void fnFireBaseRemoteConfigInit()
    {
        try {
            m_FireBaseRemoteConfig = FirebaseRemoteConfig.getInstance();
            // A zero minimum fetch interval lets every fetch go to the server instead of reusing
            // cached values.
            FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(0)
                    .build();
            m_FireBaseRemoteConfig.setConfigSettingsAsync(configSettings);
            // The XML defaults apply until a fetched config has been activated.
            m_FireBaseRemoteConfig.setDefaultsAsync(R.xml.firebase_remote_config_default);

            //파이어 베이스 서버 기본 값 가져오기
            fnFirebaseRemoteConfigFromServer();

        }catch (IllegalStateException e)
        {}
    }

    //파이어 베이스 서버에서 기본 값 가져오기
    public void fnFirebaseRemoteConfigFromServer()
    {

        try {
            Log.d("Firebase Config", "### FireBase Config fnFirebaseRemoteConfigFromServer In ###");

            // Passing the activity scopes the listener to it, so the result is not delivered after
            // that activity stops.
            m_FireBaseRemoteConfig.fetchAndActivate().addOnCompleteListener(m_AppActivity, new OnCompleteListener<Boolean>() {
                @Override
                public void onComplete(Task<Boolean> task) {
                    if (task.isSuccessful()) {
                        Log.d("Firebase Config", "### FireBase Config Success ###");

                        //가져온 리모트 컨피그를 적용한다
                        Handler handler = new Handler(Looper.getMainLooper());
                        // The values are passed to AppActivity 100 ms after a successful fetch, on
                        // the main thread. A failed fetch never calls fnFireBaseRemoteConfigGift.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                fnFireBaseRemoteConfigGift();
                            }
                        }, 100);

                    } else {
                        Log.d("Firebase Config", "### FireBase Config Fail ###");
                    }
                }
            });

        } catch (Exception e)
        {}
    }

    //파이어 베이스에서 가져온 모든 리모트 콘피그를 반환한다(선물주기)
    public void fnFireBaseRemoteConfigGift()
    {
        try {

            Log.d("Firebase Config", "### FireBase Config market_version_android : "+m_FireBaseRemoteConfig.getDouble("market_version_android")+" ###");
            // Each value is read as a double and cut down by the int cast, so 3.9 becomes 3. A key
            // missing from both the server and the defaults reads as 0.
            m_AppActivity.fnFireBaseRemoteConfigAppVersion((int)m_FireBaseRemoteConfig.getDouble("market_version_android"));
            m_AppActivity.fnFireBaseRemoteConfigEmergency((int)m_FireBaseRemoteConfig.getDouble("emergency_app_update_android"));
            m_AppActivity.fnFireBaseRemoteConfigRequestUpdate((int)m_FireBaseRemoteConfig.getDouble("request_app_update_android"));
            m_AppActivity.fnFireBaseRemoteConfigTestDoubleDia((int)m_FireBaseRemoteConfig.getDouble("test_double_dia_android"));

        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    //Test 예제
    public void fnFireBaseRemoteConfigTest()
    {
        try {
            Log.d("Firebase Config", "### FireBase Config Test : " + m_FireBaseRemoteConfig.getString("firebase_remote_config_test") + " ###");
        } catch (Exception e){ e.printStackTrace(); }
    }

    //파이어베이스 리얼타임데이터 베이스 해당 아이디 키값을 이용해서 정보를 적어둔다.
    public void fnFirebaseRealTimeDataBase_Write(String _id, String _data)
    {
        try {
            // The string replaces whatever is stored at id/<_id>/dt. The completion of the write
            // is not observed.
            m_DataBase.child("id").child(_id).child("dt").setValue(_data);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    //파이어베이스 리얼타임 데이터 베이스 해당 아이디의 정보를 읽어온다.
    public void fnFirebaseRealTimeDataBase_Read(String _id)
    {
        try{
            m_DataBase.child("id").child(_id).child("dt").get().addOnCompleteListener(new OnCompleteListener<DataSnapshot>() {
                @Override
                public void onComplete(Task<DataSnapshot> task) {
                    if (!task.isSuccessful()) {
                        Log.e("firebase", "Error getting data", task.getException());
                        m_AppActivity.fnFirebaseRealTimeDB_GetData(false, "");
                    }
                    else {
                        // A read of a missing node still succeeds, with exists() false. That case
                        // and a failed task both report false with an empty string.
                        boolean isexistData = task.getResult().exists();
                        String strValue = String.valueOf(task.getResult().getValue());
                        if(isexistData)
                        {
                            m_AppActivity.fnFirebaseRealTimeDB_GetData(true, strValue);
                        }
                        else {
                            m_AppActivity.fnFirebaseRealTimeDB_GetData(false, "");
                        }
                    }
                }
            });
        }
        catch (Exception e)
        {
            // Exceptions thrown while starting the read, such as one from a null m_DataBase, also
            // report false to AppActivity.
            m_AppActivity.fnFirebaseRealTimeDB_GetData(false, "");
            e.printStackTrace();
        }
    }

    //파이어베이스 리얼타임 데이터베이스 수정하기
    public void      fnFirebaseRealTimeDB_Update(String _id, String _data)
    {
        // getKey returns the last path segment, which is _id itself. The update path is therefore
        // id/<_id>/dt, the same node that the write method sets.
        String key = m_DataBase.child("id").child(_id).getKey();
        Map<String, Object> postValues = new HashMap<>();
        postValues.put("id/"+key+"/dt", _data);

        m_DataBase.updateChildren(postValues);
    }

    //파이어 베이스 리얼타임 데이터 베이스 연결 끊기
    public void      fnFirebaseRealTimeDB_Disconnect()
    {
        Log.d("Firebase", "### fnFirebaseRealTimeDB_Disconnect In ###");
        // goOffline and goOnline act on the default database instance for the whole app, not only
        // on m_DataBase.
        FirebaseDatabase.getInstance().goOffline();
    }



    //파이어 베이스 리얼타임 데이터 베이스 연결 체크 하기
    public void      fnFirebaseRealTimeDB_ConnectCheck()
    {
        FirebaseDatabase.getInstance().goOnline();
    }

    public void      fnFirebaseRealTimeDB_Ready()
    {
        // This only creates missing clients again; it does not call goOnline.
        ReconnectFunctionsAndDB();
    }

    //파이어 베이스 리얼타임 데이터 베이스 해당 키 제거
    void fnFirebaseRealTimeDB_Erase(String _id)
    {
        // The whole id/<_id> node is removed, including dt. Success is reported only when the
        // error is null.
        m_DataBase.child("id").child(_id).removeValue(new DatabaseReference.CompletionListener() {
            @Override
            public void onComplete(DatabaseError error, DatabaseReference ref) {
                if(error != null)
                    m_AppActivity.fnFirebaseRealTimeDB_Erase_Result(false);
                else
                    m_AppActivity.fnFirebaseRealTimeDB_Erase_Result(true);

            }
        });
    }
}
