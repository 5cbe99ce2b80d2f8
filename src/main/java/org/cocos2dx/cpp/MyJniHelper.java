/*
 * Two-way bridge between the game's native code and AppActivity. Static methods are entry points
 * for native code, and each forwards its request to the activity held by the static m_MyJniHelper.
 * Instance methods are called from Java and pass results back through matching static native
 * methods. Create sets that static reference, so it must run before native code calls any static
 * method; otherwise m_MyJniHelper is null and the call throws. Create also sends the boot time
 * computed when this object was built, and fnSyncFirebasebootTimeJNI recomputes it later.
 */
package org.cocos2dx.cpp;

import android.os.SystemClock;
import android.util.Log;

public class MyJniHelper {

	/**
	 * Activity that every static forwarder calls into; only Create sets it.
	 */
	public AppActivity m_Activity = null;

	/**
	 * These three values are computed once, when the object is constructed, in whole seconds.
	 */
	long currentTime = System.currentTimeMillis() / 1000; //현재시간
	long elapsedTime = (SystemClock.elapsedRealtime()) / 1000 ; //부팅시간경과
	/**
	 * Wall-clock time minus time since boot gives the moment of boot: now 10,000 s with 600 s
	 * since boot gives 9,400. Moving the system clock shifts this value while elapsedTime stays
	 * the same.
	 */
	long bootTime = currentTime - elapsedTime ;


	/**
	 * Single instance used by all static methods; a later Create replaces it.
	 */
	static MyJniHelper m_MyJniHelper = null;
	public void Create( AppActivity activity )
	{
		m_Activity = activity;
		m_MyJniHelper = this;

		Log.d("AntiTimeCheat_Test", "Open currentTime  " + currentTime );
		Log.d("AntiTimeCheat_Test", "Open elapsedTime  " + elapsedTime );
		Log.d("AntiTimeCheat_Test", "Open BootTime  " + bootTime);

		// Sends the construction-time values, not fresh readings.
		FirebasebootTime( bootTime, elapsedTime );

	}

	public static void KillApp()
	{
		// The activity is sent to the back and finished only if Create supplied one; the process
		// is killed in both cases.
		if ( m_MyJniHelper.m_Activity != null )
		{
			m_MyJniHelper.m_Activity.moveTaskToBack(true);
			m_MyJniHelper.m_Activity.finish();
		}

		// Killing its own process does not return, so no code after this call runs.
		android.os.Process.killProcess(android.os.Process.myPid());

	}


	public static native void fnBannerHeightJNI( float height );
	/**
	 * Java-to-native direction: this method, like the other instance wrappers, only calls its
	 * static native counterpart with the same arguments.
	 */
	public void fnBannerHeight( float height )
	{
		fnBannerHeightJNI(height);
	}

	/**
	 * Native method that receives the advertising id and device string; ReciveAdId is its
	 * Java-side caller.
	 */
	public static native void ReciveAdIdJNI(String adid, String device);
	public void ReciveAdId(String adid, String device)
	{
		ReciveAdIdJNI(adid,device );
	}

	public static  void getAdIdJNI( String AdId )
	{
		// Native-to-Java request: the activity is asked to fetch the id.
		m_MyJniHelper.m_Activity.getAdId( AdId );
	}

	public static void SendMail( String title, String Content)
	{
		m_MyJniHelper.m_Activity.fnSendMail( title, Content);
	}

	public static boolean fnRewardVideoReadyCheckJNI() {
		// Returns the activity's answer directly to native code as a boolean.
		return m_MyJniHelper.m_Activity.fnRewardVideoReadyCheck();
	}
	public static void fnRewardVideoShowJNI()//광고재생
	{
		m_MyJniHelper.m_Activity.fnRewardVideoShow();
	}

	public static void fnAdsReadyCheckJNI()//광고준비 체크
	{
		m_MyJniHelper.m_Activity.fnAdsReadyCheck();
	}



	public static void fnBannerVisibleJNI( boolean makeVisible )//배너 띄우기
	{
		m_MyJniHelper.m_Activity.fnBannerVisible( makeVisible );
	}
	public static void fnBannerDestroyJNI()//배너 파괴
	{
		m_MyJniHelper.m_Activity.fnBannerDestroy();
	}

	public static void fnNoRewardShowJNI()//전면광고
	{
		m_MyJniHelper.m_Activity.fnNoRewardShow();
	}

	public static int fnRewardLoadingStateJNI()//광고 로딩상태 확인
	{
		// Returns whatever int the activity reports; the meaning of each value is defined there.
		return m_MyJniHelper.m_Activity.fnRewardLoadingState();
	}

	public static void fnProgressVisibleJNI( boolean isVisible )//프로그래스 설정
	{
		m_MyJniHelper.m_Activity.fnProgressVisible(isVisible);
	}

	public static void fnOpenWifiSettingJNI()//와이파이 설정 설정
	{
		m_MyJniHelper.m_Activity.fnOpenWifiSetting();
	}

	public static void fnNotificationSettingJNI( String title, String contents, String id, String minute )//푸쉬
	{
		// Any pending notification with this id is cancelled before scheduling, so calling again
		// with the same id replaces the old one instead of adding a second.
		m_MyJniHelper.m_Activity.fnNotificationCancel(id);
		m_MyJniHelper.m_Activity.fnNotificationSetting( title, contents, id , minute );
	}

	public static void fnNotificationOneHourSetting( String title, String contents, String id ) //한시간 푸시
	{
		// Same cancel-then-schedule order, so each id has at most the latest one-hour
		// notification.
		m_MyJniHelper.m_Activity.fnNotificationCancel(id);
		m_MyJniHelper.m_Activity.fnNotificationOneHourSetting( title, contents, id );
	}

	public static void fnHeartChargeAlarmJNI( String title, String contents, String id, int nHour, int nMin, int nSec )//하트 충전 알림
	{
		// Cancel first, then schedule after the given hours, minutes and seconds, as the activity
		// interprets them.
		m_MyJniHelper.m_Activity.fnNotificationCancel(id);
		m_MyJniHelper.m_Activity.fnHeartChargeAlarm( title, contents, id, nHour, nMin, nSec );
	}

	public static void fnPushMessageForTimeStampJNI( String title, String contents, String id, long time )//지정 시각 푸시
	{
		// Cancel first, then schedule for the given time value, so repeated calls with one id keep
		// only the last time.
		m_MyJniHelper.m_Activity.fnNotificationCancel(id);
		m_MyJniHelper.m_Activity.fnPushMessageForTimeStamp( title, contents, id, time );
	}

	public static void fnNotificationCancelJNI( String msg )//푸쉬
	{
		// Only cancels; nothing is scheduled again.
		m_MyJniHelper.m_Activity.fnNotificationCancel(msg);
	}



	public static void fnGoogleLoginStartJNI()
	{
		m_MyJniHelper.m_Activity.fnGoogleSignIn();
	}
	public static void fnGoogleLoginCheckJNI()
	{
		m_MyJniHelper.m_Activity.fnGoogleSignInCheck();
	}
	public static void fnGoogleLogoutJNI()
	{
		m_MyJniHelper.m_Activity.fnGoogleSignOut();
	}



	public static void fnFirebaseLogJNI( String key, String string_key1, String data1, String string_key2, String data2, String string_key3, String data3, int obj_key, int obj1_key, int obj2_key, String str )
	{
		// All eleven arguments are passed unchanged to the activity.
		m_MyJniHelper.m_Activity.fnFirebaseLog(key, string_key1, data1, string_key2, data2, string_key3, data3, obj_key, obj1_key, obj2_key, str );
	}

	public static void fnFaceBookAchieveLevelEventJNI( String level_string )
	{
		m_MyJniHelper.m_Activity.fnFaceBookAchieveLevelEvent(level_string);
	}

	public static void fnReviewGoJNI()
	{
		m_MyJniHelper.m_Activity.fnReviewGo();
	}

	public static int fnGetMemorySizeInBytesJNI()
	{
		return m_MyJniHelper.m_Activity.fnGetMemorySizeInBytes();
	}


	public static float getDeviceDPIHeightJNI()
	{
		return m_MyJniHelper.m_Activity.getDeviceDPIHeight();
	}

	public static void fnGetDisPlayJNI()
	{
		m_MyJniHelper.m_Activity.fnDisPlayHeight();
	}


	public static native void fnAchievementCheckJNI( String str );
	public void fnAchievementCheck( String str )
	{
		fnAchievementCheckJNI(str);
	}



	public static void fnAchievementShow()
	{
		Log.d("Achievement", "## fnAchievementShow JNI In ###");
		m_MyJniHelper.m_Activity.fnAchievementShow();
	}

	public static void fnAchievementUnlock( String id )
	{
		m_MyJniHelper.m_Activity.fnAchievementUnlock(id);
	}

	public static void fnLeaderboardShow()
	{
		m_MyJniHelper.m_Activity.fnLeaderboardShow();
	}

	public static void fnLeaderboardUpdate( String id, int score )
	{
		m_MyJniHelper.m_Activity.fnLeaderboardUpdate( id, score );
	}



	public static String fnPhoneCountry()
	{
		return m_MyJniHelper.m_Activity.fnCurrenttCountry();
	}

	public static void fnSoundLoadJNI()
	{
		m_MyJniHelper.m_Activity.fnSoundLoad();
	}

	public static void fnSoundPlayJNI( String bgmname, float volume )
	{
		m_MyJniHelper.m_Activity.fnSoundPlay( bgmname, volume );
	}

	public static void fnSaveGameDataJNI( String str )
	{
		m_MyJniHelper.m_Activity.fnSaveGame(str);
	}

	public static void fnLoadGameDataJNI()
	{
		// Always passes null to the activity's loader.
		m_MyJniHelper.m_Activity.fnLoadGameData(null);
	}


    public static native void fnSaveGameResultJNI( boolean result );
	
	public void fnSaveGameResult( boolean result )
    {
        // Reports the save outcome back to native code.
        fnSaveGameResultJNI(result);
    }

	public static native void fnCloudLoadFailJNI();
	public void fnCLoudLoadFail( )
	{
		fnCloudLoadFailJNI();
	}

	public static void fnADMobSoundControllJNI(boolean Value)
	{
		m_MyJniHelper.m_Activity.fnADMobSoundControll(Value);
	}

	public static void fnPucharseResultJNI( String productID, float price )
	{
		m_MyJniHelper.m_Activity.fnPucharseResult( productID, price );
	}

	public static void fnToastView( String string )
	{
		m_MyJniHelper.m_Activity.fnToastView(string);
	}

	public static void fnFaceBookLogInJNI()
	{
		m_MyJniHelper.m_Activity.fnFaceBookLogin();
	}

	public static native void fnLoginTokenJNI( boolean isSelect, String rtnString, int nNp );
	public void fnLoginResult( boolean isSelect, String rtnString, int nNp )
	{
		fnLoginTokenJNI(isSelect, rtnString, nNp );
	}

	public static void fnFaceBookLoginCheck()
	{
		m_MyJniHelper.m_Activity.fnFaceBookLoginCheck();
	}

	public static native void fnLoginCheckResultJNI( boolean isSelect, String rtnString, int nNp );
	public void fnLoginCheckResult( boolean isSelect, String rtnString, int nNp )
	{
		fnLoginCheckResultJNI( isSelect, rtnString, nNp );
	}

	 public static void fnFaceBookLogOut()
	{
		m_MyJniHelper.m_Activity.fnFaceBookLogOut();
	}

	public static void fnFirebaseRealTimeDBReadyJNI()
	{
		m_MyJniHelper.m_Activity.fnFirebaseRealTimeDB_Ready();
	}
	 public static void fnFirebaseRealTimeDBWriteJNI(String path, String data)
	{
		m_MyJniHelper.m_Activity.fnFirebaseRealTimeDataBase_Write(path, data);
	}

	 public static void fnFirebaseRealTimeDBReadJNI( String path )
	{
		m_MyJniHelper.m_Activity.fnFirebaseRealTimeDataBase_Read(path);
	}

	public static native void fnFirebaseRealTimeDBGetDataJNI( boolean isSelect, String rtnString );
	/**
	 * Delivers a realtime-database result and its flag back to native code unchanged.
	 */
	public void fnFirebaseRealTimeDB_GetData( boolean isSelect, String rtnString ) {
		fnFirebaseRealTimeDBGetDataJNI(isSelect, rtnString);
	}

	public static void fnFirebaseRealTimeDBUpdateJNI( String path, String data)
	{
		m_MyJniHelper.m_Activity.fnFirebaseRealTimeDB_Update(path, data);
	}

	public static void fnFirebaseRealTimeDBDisconnectJNI()
	{
		m_MyJniHelper.m_Activity.fnFirebaseRealTimeDB_Disconnect();
	}

	public static void fnFirebaseRealTimeDBConnectCheckJNI()
	{
		m_MyJniHelper.m_Activity.fnFirebaseRealTimeDB_ConnectCheck();
	}

	public static void fnFirebaseRealTimeDB_EraseJNI(String path )
	{
		m_MyJniHelper.m_Activity.fnFirebaseRealTimeDB_Erase(path);
	}

	public static native void fnFirebaseRealTimeDBEraseResultJNI(boolean result );

	public void fnFirebaseRealTimeDB_Erase_Result(boolean result )
	{
		fnFirebaseRealTimeDBEraseResultJNI( result);
	}

	public static void fnExternalStorageSaveJNI(String str)
	{
		m_MyJniHelper.m_Activity.fnExternalStorageLogSave(str);
	}

	public static void fnFileSendMailJNI(String str)
	{
		m_MyJniHelper.m_Activity.fnFileSendMail(str);
	}

	public static native void fnDisPlaySizeJNI( int x, int y );
	public void fnDisPlaySize( int x, int y )
	{
		fnDisPlaySizeJNI( x, y );
	}

	public static native void fnFirebasebootTimeJNI( long bootTime, long elapsedTime );
	public void FirebasebootTime( long bootTime, long elapsedTime )
	{
		fnFirebasebootTimeJNI(bootTime,elapsedTime);
	}

	public static void fnSyncFirebasebootTimeJNI()
	{
		// Takes fresh readings instead of the fields, so the result reflects the clock at call
		// time. With no clock change, it can differ from Create's value by at most one second,
		// because each of the two divisions truncates separately.
		long newcurrentTime = System.currentTimeMillis() / 1000; //현재시간
		long newelapsedTime = (SystemClock.elapsedRealtime()) / 1000 ; //부팅시간경과
		long newbootTime = newcurrentTime - newelapsedTime ;

		Log.d("AntiTimeCheat_Test", "Syn currentTime  " + newcurrentTime );
		Log.d("AntiTimeCheat_Test", "Syn elapsedTime  " + newelapsedTime );
		Log.d("AntiTimeCheat_Test", "Syn BootTime  " + newbootTime);

		// Uses the same native entry as Create, so native code receives both values in the same
		// form.
		fnFirebasebootTimeJNI(newbootTime,newelapsedTime);
	}





	/**
	 * This setter and the three below each forward a single int to their own native method.
	 */
	public static native void fnFireBaseRemoteConfigAppVersionJNI( int AppVerison );
	public void fnFireBaseRemoteConfigAppVersion( int value )
	{
		fnFireBaseRemoteConfigAppVersionJNI( value );
	}

	public static native void fnFireBaseRemoteConfigEmergencyJNI( int value );
	public void fnFireBaseRemoteConfigEmergency( int value )
	{
		fnFireBaseRemoteConfigEmergencyJNI( value );
	}

	public static native void fnFireBaseRemoteConfigRequestUpdateJNI( int value );
	public void fnFireBaseRemoteConfigRequestUpdate( int value )
	{
		fnFireBaseRemoteConfigRequestUpdateJNI( value );
	}

	public static native void fnFireBaseRemoteConfigTestDoubleDiaJNI( int value );
	public void fnFireBaseRemoteConfigTestDoubleDia( int value )
	{
		fnFireBaseRemoteConfigTestDoubleDiaJNI( value );
	}

	public static void fnFirebaseCrashlyticsLog(String log )
	{
		// Passes the text on to the activity's Crashlytics logging.
		m_MyJniHelper.m_Activity.fnFirebaseCarshlyticsLog(log);
	}

	public static void fnPivotIAPInit()
	{
		m_MyJniHelper.m_Activity.InitIAP();
	}

	public static native void setDeviceMemoryJNI(int Memory);
	public void setDeviceMemory( int value )
	{
		setDeviceMemoryJNI( value );
	}

	public static native void fnCutOutHeightJNI(int top, int bottom);
	public void fnCutOutHeight( int top, int bottom )
	{
		fnCutOutHeightJNI(top, bottom);
	}

	public static void SendSingularCostomEventJNI( String event, String key, String data )
	{
		m_MyJniHelper.m_Activity.SendSingularCostomEvent(event, key, data);
	}

	public static void fnAskNotificationPermission()
	{
		m_MyJniHelper.m_Activity.askNotificationPermissionJNI();
	}

}
