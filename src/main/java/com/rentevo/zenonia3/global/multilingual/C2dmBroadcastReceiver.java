/*
 * Handles cloud-to-device messaging broadcasts: registration replies and incoming push or local
 * messages. Registration replies are checked for an error or an unregistration first, and a new
 * registration id is handed to the running activity only if one exists. Each message is shown both
 * as a toast near the top of the screen and as a status-bar notification that opens the message's
 * callback address when tapped. The static notification counter is shared by every receiver
 * instance in the process.
 */
package com.rentevo.zenonia3.global.multilingual;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.rentevo.nexus2.NexusGLActivity;

public class C2dmBroadcastReceiver extends BroadcastReceiver
{
	/**
	 * Added to the current time in seconds to build each notification id; it resets whenever the
	 * process restarts.
	 */
	private static int	notifyCount = 0;
	@Override
	public void onReceive(Context context, Intent intent)
	{
		System.out.println("+-------------------------------");
		System.out.println("|C2DM \tC2dmBroadcastReceiver intent :"+intent.getAction());
		System.out.println("|C2DM \tclass :"+context.getPackageName());
		System.out.println("|C2DM \txxxstate :"+context.getApplicationInfo().flags);
		System.out.println("+-------------------------------");
		
		if (intent.getAction().equals("com.google.android.c2dm.intent.REGISTRATION"))
		{
			System.out.println("+-------------------------------");
			System.out.println("|C2DM \tcom.google.android.c2dm.intent.REGISTRATION ");
			System.out.println("+-------------------------------");
			
			handleRegistration(context,intent);
		}
		else if( intent.getAction().equals("com.google.android.c2dm.intent.RECEIVE") || intent.getAction().equals("com.rentevo.push.intent.LOCAL"))
		{
			// Extras are read in the fixed order title, sender, msg, callback, and
			// showNotification relies on these indexes 0 to 3; a missing key yields null, which
			// the toast prints as the text "null".
			String[] _message = new String[]{intent.getExtras().getString("title"),intent.getExtras().getString("sender"), intent.getExtras().getString("msg"),intent.getExtras().getString("callback")};
			Toast toast = Toast.makeText(context, _message[0]+"\n"+_message[1]+"\n"+_message[2]+"\n", Toast.LENGTH_LONG);
	        // Centers the toast horizontally and places it 150 pixels below the top edge.
	        toast.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, 150);
	        toast.show();
			
			showNotification(context, _message);
		}
	}
	
	private void handleRegistration(Context context, Intent intent)
	{
		System.out.println("+-------------------------------");
		System.out.println("|C2DM \thandleRegistration\t ");
		System.out.println("+-------------------------------");
		
		String registrationId = intent.getStringExtra("registration_id");
		// The error check comes first, so a reply that carries both an error and a registration id
		// is treated as a failure.
		if (intent.getStringExtra("error") != null)
		{
			// Registration failed, should try again later.
			Log.v("C2DM_REGISTRATION", ">>>>>Registration failed, should try again later.<<<<<");
		}
		else if (intent.getStringExtra("unregistered") != null)
		{
			// unregistration done, new messages from the authorized sender will be rejected
			Log.v("C2DM_REGISTRATION", ">>>>>unregistration done, new messages from the authorized sender will be rejected<<<<<");
		}
		else if (registrationId != null)
		{
			System.out.println("registration_id complete!!");
			
			// Without a live activity reference, the new registration id is only announced on the
			// console and then dropped.
			if(NexusGLActivity.myActivity != null)
				NexusGLActivity.myActivity.reportC2dmRegistered(registrationId);
		}
	}
	
	private void showNotification(Context _context, String[] _message)
	{
		String ns = Context.NOTIFICATION_SERVICE;
		NotificationManager nm = (NotificationManager) _context.getSystemService(ns);

		CharSequence title 		= _message[0];
		CharSequence sender 	= _message[1]; 
		CharSequence message	= _message[2];
		int icon = R.drawable.icon; 
		// Also feeds the notification id: at when = 5,000 ms with notifyCount 2, the id is 2 + 5 =
		// 7.
		long when = System.currentTimeMillis();
		
		// a message without a callback has no address to open
		Intent _targetIntent = new Intent(Intent.ACTION_VIEW, _message[3] == null ? null : Uri.parse(_message[3]));	
		_targetIntent.putExtra("title", title);
		
		PendingIntent contentIntent = PendingIntent.getActivity(_context, 0, _targetIntent, 0);
		Notification notif = new Notification(icon, title, when);
		notif.setLatestEventInfo(_context, sender, message, contentIntent);
		
		// The pattern alternates pause and vibration in milliseconds: wait 100, vibrate 250, wait
		// 100, vibrate 500.
		notif.vibrate = new long[] { 100, 250, 100, 500};
		notif.defaults |= Notification.DEFAULT_SOUND;
		notif.flags |= Notification.FLAG_AUTO_CANCEL;
		// a new id per notification so earlier ones are not replaced, also when the message comes
		// to a new process, whose count starts again at 0
		nm.notify(notifyCount++ + (int) (when / 1000), notif);
	}
}
