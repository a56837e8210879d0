/*
 * Drives pushes as the engine and the system would. setLocalPushNotification schedules a wake-up
 * alarm, and firing that alarm's pending intent, or sending a broadcast, reaches the receiver the
 * manifest declares. The results show as a toast, notifications or a stored device token. Each
 * test gets a fresh launcher and the shadow of its alarm service to inspect scheduled alarms.
 * Strings reach the engine entry point as UTF-8 bytes, and the non-ASCII text checks that this
 * encoding survives to the toast and the notification.
 */
package com.rentevo.zenonia3.global.multilingual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;


import com.rentevo.nexus2.xml.ProfileData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

// Local and remote pushes: the engine schedules a push through the alarm service, and
// the manifest's receiver shows it when the alarm fires; a registration reaches the activity.
@RunWith(RobolectricTestRunner.class)
public class PushTest
{
	private Zenonia3Launcher activity;
	private ShadowAlarmManager alarms;

	@Before
	public void start()
	{
		activity = Robolectric.buildActivity(Zenonia3Launcher.class).setup().get();
		alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
	}

	// the system sends the broadcast; the receiver that the manifest registers takes it
	private void deliver(Intent intent)
	{
		activity.sendBroadcast(intent);
		// Idling lets the receiver run before the test checks its effects.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void schedule(int id) throws Exception
	{
		// The arguments are the push id, three text parts, an address (all as bytes) and a delay
		// of 60, which the alarm check below shows to be in seconds.
		EngineLog.callFromEngine("setLocalPushNotification", id, "Zenonia".getBytes("UTF-8"), "Regret".getBytes("UTF-8"),
				"Your \uc81c\ub124 are waiting".getBytes("UTF-8"), "http://localhost/event".getBytes("UTF-8"), 60);
	}

	@Test
	public void aFiredLocalPushShowsTheToastAndTheNotification() throws Exception
	{
		long before = System.currentTimeMillis();
		schedule(3);
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
		// The trigger is at least sixty seconds after the time read before scheduling, so the
		// delay is counted in seconds.
		assertTrue(alarm.triggerAtTime >= before + 60000);
		// Reading the next alarm takes it off the shadow's list, so only one alarm was scheduled.
		assertNull(alarms.getNextScheduledAlarm());

		// the alarm fires: its broadcast goes to the receiver that the manifest's filter names
		alarm.operation.send();
		shadowOf(Looper.getMainLooper()).idle();

		// The toast joins the three texts, each followed by a newline.
		assertEquals("Zenonia\nRegret\nYour \uc81c\ub124 are waiting\n", ShadowToast.getTextOfLatestToast());
		ShadowNotificationManager notes = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE));
		assertEquals(1, notes.size());
		Notification note = notes.getAllNotifications().get(0);
		assertEquals("Zenonia", note.tickerText.toString());
		assertEquals("Regret", shadowOf(note).getContentTitle().toString());
		assertEquals("Your \uc81c\ub124 are waiting", shadowOf(note).getContentText().toString());

		// a remote push takes the same way to a second notification
		deliver(new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(activity.getPackageName())
				.putExtra("title", "News").putExtra("sender", "Rentevo").putExtra("msg", "Event").putExtra("callback", "http://localhost/"));
		// Each remote push adds a notification rather than replacing one, so the count grows.
		assertEquals(2, notes.size());
		// and so does one without a callback address
		deliver(new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(activity.getPackageName())
				.putExtra("title", "News").putExtra("sender", "Rentevo").putExtra("msg", "Plain"));
		assertEquals(3, notes.size());
	}

	@Test
	public void aCancelledPushLeavesNoAlarm() throws Exception
	{
		schedule(4);
		schedule(5);
		EngineLog.callFromEngine("cancelLocalPushNotification", 4);
		// Cancelling by id removes only that push's alarm.
		assertEquals(1, alarms.getScheduledAlarms().size());
		EngineLog.callFromEngine("cancelLocalPushNotification", 5);
		assertTrue(alarms.getScheduledAlarms().isEmpty());
	}

	@Test
	public void aRegistrationKeepsItsIdAndAnErrorDoesNot() throws Exception
	{
		deliver(new Intent("com.google.android.c2dm.intent.REGISTRATION").addCategory(activity.getPackageName())
				.putExtra("registration_id", "APA91-reg"));
		assertEquals("APA91-reg", ProfileData.getDeviceToken());
		deliver(new Intent("com.google.android.c2dm.intent.REGISTRATION").addCategory(activity.getPackageName())
				.putExtra("registration_id", "APA91-other").putExtra("error", "SERVICE_NOT_AVAILABLE"));
		// A registration that carries an error leaves the stored token unchanged, even though it
		// also carries a new id.
		assertEquals("APA91-reg", ProfileData.getDeviceToken());
	}
}
