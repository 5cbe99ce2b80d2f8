package org.cocos2dx.cpp;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;

import com.puzzlegames.mergeaquarium.gp.R;

/**
 * Builds and posts a scheduled local notification. The intent carries "number" as a decimal
 * string, "tt" as the title and "msg" as the body.
 */
public class MyBroadcast extends BroadcastReceiver {

    @Override
    public void onReceive( Context context, Intent intent )
    {
        String key = intent.getStringExtra("number");
        // A missing or non-numeric "number" makes parseInt throw. The value serves as both the
        // PendingIntent request code and the notification id.
        int number = Integer.parseInt( key );

        NotificationManager mNotification = (NotificationManager) context.getSystemService( Context.NOTIFICATION_SERVICE );
        Intent notificationIntent = new Intent( context, AppActivity.class );

        // FLAG_UPDATE_CURRENT reuses any PendingIntent with the same request code. Android 12 and
        // later require an explicit mutability flag.
        PendingIntent contentIntent = PendingIntent.getActivity(context, number, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

        // From Android 8 a notification must name a channel, and sound and vibration come from
        // that channel. That is why setDefaults appears only in the older branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            Notification.Builder builder = new Notification.Builder(context, "channel_id" );
            Log.d("Alarm", "### MyBroadcast = " + number + " ###" );

            // Numbers below 100 get BigTextStyle, so a long message expands in full. Numbers of
            // 100 and above show a single collapsed line.
            if ( number < 100 ) {
                builder.setSmallIcon(R.mipmap.ic_launcher1)    // 아이콘 이미지
                        .setLargeIcon(BitmapFactory.decodeResource( context.getResources(), R.drawable.test ))  //BitmapFactory.decodeResource: 이미지 리소스를 불러와서 BitMap으로 만든다
                        .setWhen(System.currentTimeMillis()) // 알림 울리는 시간
                        .setContentTitle(intent.getStringExtra("tt")) // 상태바를 드래그하여 아래로 내리면 보이는 알림창 상단 문구
                        .setContentText(intent.getStringExtra("msg")) // 알림창 본문 문구
                        .setStyle(new Notification.BigTextStyle( ).bigText(intent.getStringExtra("msg")))  //여러줄의 글을 보여줄때
                        .setContentIntent(contentIntent) // 알림창을 눌렀을 때 인텐트 설정
                        .setAutoCancel(true); // 설정시 알림창을 누르면 알림창이 자동 삭제됨
            }
            else {

                builder.setSmallIcon(R.mipmap.ic_launcher1)    // 아이콘 이미지
                        .setLargeIcon(BitmapFactory.decodeResource( context.getResources(), R.drawable.test ))  //BitmapFactory.decodeResource: 이미지 리소스를 불러와서 BitMap으로 만든다
                        .setWhen(System.currentTimeMillis()) // 알림 울리는 시간
                        .setContentTitle(intent.getStringExtra("tt")) // 상태바를 드래그하여 아래로 내리면 보이는 알림창 상단 문구
                        .setContentText(intent.getStringExtra("msg"))
                        .setContentIntent(contentIntent) // 알림창을 눌렀을 때 인텐트 설정
                        .setAutoCancel(true); // 설정시 알림창을 누르면 알림창이 자동 삭제됨
            }
            // Posting with an id that is already shown replaces that notification instead of
            // adding a second one.
            mNotification.notify(number, builder.build());
        }
        else
        {
            // Before Android 8 there is no channel, so sound and vibration are requested per
            // notification with setDefaults.
            Notification.Builder builder = new Notification.Builder(context );
            Log.d("Alarm", "### MyBroadcast = " + number + " ###" );

            if ( number < 100 ) {
                builder.setSmallIcon(R.mipmap.ic_launcher1)    // 아이콘 이미지
                        .setLargeIcon(BitmapFactory.decodeResource( context.getResources(), R.drawable.test ))  //BitmapFactory.decodeResource: 이미지 리소스를 불러와서 BitMap으로 만든다
                        .setWhen(System.currentTimeMillis()) // 알림 울리는 시간
                        .setContentTitle(intent.getStringExtra("tt")) // 상태바를 드래그하여 아래로 내리면 보이는 알림창 상단 문구
                        .setContentText(intent.getStringExtra("msg")) // 알림창 본문 문구
                        .setStyle(new Notification.BigTextStyle( ).bigText(intent.getStringExtra("msg")))  //여러줄의 글을 보여줄때
                        .setDefaults( Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND )
                        .setContentIntent(contentIntent) // 알림창을 눌렀을 때 인텐트 설정
                        .setAutoCancel(true); // 설정시 알림창을 누르면 알림창이 자동 삭제됨
            }
            else {

                builder.setSmallIcon(R.mipmap.ic_launcher1)    // 아이콘 이미지
                        .setLargeIcon(BitmapFactory.decodeResource( context.getResources(), R.drawable.test ))  //BitmapFactory.decodeResource: 이미지 리소스를 불러와서 BitMap으로 만든다
                        .setWhen(System.currentTimeMillis()) // 알림 울리는 시간
                        .setContentTitle(intent.getStringExtra("tt")) // 상태바를 드래그하여 아래로 내리면 보이는 알림창 상단 문구
                        .setContentText(intent.getStringExtra("msg"))
                        .setDefaults( Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND )
                        .setContentIntent(contentIntent) // 알림창을 눌렀을 때 인텐트 설정
                        .setAutoCancel(true); // 설정시 알림창을 누르면 알림창이 자동 삭제됨
            }
            mNotification.notify(number, builder.build());
        }

    }



}
