/*
 * Drives NotificationAlarmReceiver through real broadcasts and inspects what the shadow
 * notification manager records. Each test sends intents with a "msg" extra and an optional "id"
 * extra, then reads back the posted notification's title, text and tap intent. Between them, the
 * tests cover three behaviours: whether a notification is posted depending on the foreground task,
 * replacement of a notification that has the same id, and use of id 0 when no id is given.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationAlarmReceiverTest {
	Context context = RuntimeEnvironment.getApplication();
	/**
	 * Shadow of the notification manager, which records each posted notification by id so the
	 * tests can count and read them.
	 */
	ShadowNotificationManager posted = shadowOf(context.getSystemService(android.app.NotificationManager.class));

	/**
	 * The varargs id lets callers leave out the "id" extra entirely, which exercises the
	 * receiver's fallback.
	 */
	void alarm(String msg, int... id) {
		Intent intent = new Intent(context, NotificationAlarmReceiver.class).putExtra("msg", msg);
		if (id.length > 0) intent.putExtra("id", id[0]);
		context.sendBroadcast(intent);
		// Broadcasts are delivered on the main looper, so it must be idled before the assertions
		// can see a posted notification.
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	String text(int id) {
		return posted.getNotification(id).extras.getString(Notification.EXTRA_TEXT);
	}

	@Test
	public void alarmPostsNotificationThatOpensAppActivity() {
		alarm("Energy is full", 7);
		Notification notification = posted.getNotification(7);
		assertEquals("Pisces", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Energy is full", text(7));
		Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(AppActivity.class.getName(), tap.getComponent().getClassName());
		// The tap intent must carry exactly these two flags and no others.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, tap.getFlags());
	}

	@Test
	public void postsOnlyWhenAnotherPackageIsOnTop() {
		RunningTaskInfo task = new RunningTaskInfo();
		// One task is registered, and the test then changes its topActivity between the two
		// broadcasts.
		shadowOf(context.getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(task));
		task.topActivity = new ComponentName(context, AppActivity.class);
		alarm("hidden", 1);
		assertEquals(0, posted.size());
		task.topActivity = new ComponentName("com.other", "Top");
		alarm("shown", 1);
		assertEquals(1, posted.size());
	}

	@Test
	public void sameIdReplacesAndMissingIdUsesZero() {
		alarm("first", 3);
		alarm("second", 3);
		alarm("no id");
		// Two notifications remain: "second" replaced "first" under id 3, and the broadcast
		// without an id went to id 0.
		assertEquals(2, posted.size());
		assertEquals("second", text(3));
		assertEquals("no id", text(0));
	}
}
