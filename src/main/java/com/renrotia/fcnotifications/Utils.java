/*
 * Builds and posts an app notification that opens the app's launch activity when tapped.
 * buildNotification sets the title, text, timestamp, lights and vibration, then finds the icon and
 * sound resources by name in the app's own package. showNotification posts the result under one
 * fixed id, so each call replaces the notification already shown instead of adding another.
 */
package com.renrotia.fcnotifications;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

public class Utils {

    /**
     * Shared by every post, so only one notification from this class is visible at a time.
     */
    private static final int NOTIFICATION_ID = 1;
    private static final int REQUEST_CODE = 1001;

    public static Notification buildNotification(Context context, String title, String msg) {
        // create an intent so that when notification is clicked the app is opened
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // FLAG_CANCEL_CURRENT cancels any earlier PendingIntent with this request code before the
        // new one is created.
        PendingIntent pintent = PendingIntent.getActivity(context, REQUEST_CODE, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        // create default notification params
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
                context.getApplicationContext());
        mBuilder.setContentIntent(pintent);
        mBuilder.setContentTitle(title);
        mBuilder.setContentText(msg);
        mBuilder.setWhen(System.currentTimeMillis());
        // Tapping the notification also dismisses it.
        mBuilder.setAutoCancel(true);
        mBuilder.setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE);

        // set up the notification icon
        Resources res = context.getResources();
        // getIdentifier returns 0 when no drawable named app_icon exists.
        int iconResId = res.getIdentifier("app_icon", "drawable", context.getPackageName());
        mBuilder.setSmallIcon(iconResId);

        // set up the notification sound
        mBuilder.setSound(Uri.parse("android.resource://"
                + context.getPackageName() + "/raw/foxcub_notification"));

        return mBuilder.build();
    }

    public static void showNotification(Context context, String title, String msg) {
        Notification n = buildNotification(context, title, msg);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(
                Context.NOTIFICATION_SERVICE);
        notificationManager.notify(NOTIFICATION_ID, n);
    }

    public static void showNotification(Context context, String msg) {
        // Posts the message with an empty title.
        showNotification(context, "", msg);
    }
}
