/*
 * Posts a notification when an alarm broadcast arrives, unless the app seems to be in front. The
 * broadcast's "msg" extra becomes the text and its "id" extra picks the notification slot; tapping
 * the notification reopens AppActivity. isTopActivity counts the app as in front only when the
 * screen is on and the newest running task's top activity belongs to this package.
 */
package org.cocos2dx.lua;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.util.Log;

import com.weldevel.pisces.aligames.R;

import java.util.List;

public class NotificationAlarmReceiver extends BroadcastReceiver 
{
	//1.Accpet Alarm Message
	//2.Show Notifaction
	//3.如果当前程序处于前台，则不进行显示
	
	@Override
	public void onReceive(Context context, Intent intent) 	
	{
		Log.e("onCreate", "Notify onReceive : " + intent.getStringExtra("msg"));

		// While the user is in the app, the alarm is dropped here and nothing is shown.
		if(isTopActivity(context))		//当前程序是否处于前台
		{
			return;
		}

		String message = intent.getStringExtra("msg");
		// The id serves as both the notification id and the PendingIntent request code, so a later
		// alarm with the same id replaces the earlier notification; a missing id falls back to 0.
		int notifyId = intent.getIntExtra("id", 0);
		NotificationManager	manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE); 

		Intent intentNotification = new Intent(context, AppActivity.class);
		
		intentNotification.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP); 

		PendingIntent	pendingIntent = PendingIntent.getActivity(context, notifyId, intentNotification, PendingIntent.FLAG_UPDATE_CURRENT);
		Notification.Builder notifyBuilder = new Notification.Builder(context);

		notifyBuilder.setContentText(message);
		notifyBuilder.setContentTitle(context.getString(R.string.app_name));
		notifyBuilder.setSmallIcon(R.drawable.icon);
		notifyBuilder.setTicker(message);
		notifyBuilder.setAutoCancel(true);
		notifyBuilder.setWhen(System.currentTimeMillis());
		notifyBuilder.setContentIntent(pendingIntent);
		
		Notification notification = notifyBuilder.build();
		manager.notify(notifyId, notification);
	}
	
	protected static boolean isTopActivity(Context context)
	{
		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		
		boolean screenOn = pm.isScreenOn();
		Log.e("isTopActivity", "isTopActivity : " + screenOn);
		
		String packageName = context.getPackageName();
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);  
		List<RunningTaskInfo> listTasks = am.getRunningTasks(1);  
		
		// The size check runs before get(0), so an empty task list yields false instead of
		// throwing.
		return listTasks.size() > 0 && screenOn && packageName.equals(listTasks.get(0).topActivity.getPackageName()); 
	}
}
