/*
 * Builds and posts one notification per call: it creates the channel on API level O and later,
 * takes the next id from a counter shared by all instances, wraps the given intent in a
 * PendingIntent keyed by that id, and posts a notification that is dismissed on tap and shows its
 * full text when expanded.
 */
package com.garnedor.intellinectsschool.intellitestschool.common;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.garnedor.avmSchool.avmSchool.R;

/**
 * Shows the notifications the push service hands over. Tapping one opens the intent the service
 * built for it; each notification gets its own id, so a new one does not replace an earlier one.
 */
public final class NotificationHelper {
    static final String CHANNEL_ID = "school_notifications";
    /**
     * Shared by every instance and guarded by the class lock; the first call posts id 1, and ids
     * restart when the process restarts.
     */
    private static int lastId;

    private final Context context;

    public NotificationHelper(Context context) {
        this.context = context;
    }

    public void showNotification(String title, String content, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        int id;
        synchronized (NotificationHelper.class) {
            id = ++lastId;
        }
        // Using the notification id as request code keeps each PendingIntent separate, so
        // FLAG_UPDATE_CURRENT does not overwrite the intent of an earlier notification;
        // FLAG_IMMUTABLE is added from API level M, where it exists.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent tap = PendingIntent.getActivity(context, id, intent, flags);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_logo)
                .setContentTitle(title)
                .setContentText(content)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(content))
                .setContentIntent(tap)
                .setAutoCancel(true);
        manager.notify(id, builder.build());
    }
}
