/*
 * Receives the alarm broadcasts scheduled by NN_setupLocalNotifications and turns their "body" and
 * "action" extras into a status-bar notification. Tapping the notification opens the game
 * activity.
 */
package com.alrenor.AdNetworks;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alrenor.princess.hair.salon.PrincessHairSalon;
import com.tkxel.ads.R;

public class NuttyNotifications extends BroadcastReceiver
{
    @Override
    public void onReceive( Context context, Intent intent )
    {
    	// Assumes the extras bundle is present; a broadcast without extras throws
    	// NullPointerException here.
    	String body = intent.getExtras().getString("body");
    	String action = intent.getExtras().getString("action");
    	
        int icon = R.drawable.ic_launcher;
        long when = System.currentTimeMillis();        

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Notification notification = new Notification(icon, body, when);
        
        Intent notificationIntent = new Intent(context, PrincessHairSalon.class);
        // NEW_TASK is required to start an activity from a receiver context, and CLEAR_TOP reuses
        // an existing instance of the activity.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);

        notification.setLatestEventInfo(context, action, body, pendingIntent);

        notification.defaults |= Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS;
        notification.flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;
        
    	// The fixed id 0 makes each new notification replace the previous one instead of stacking.
    	notificationManager.notify(0, notification);
    }
}
