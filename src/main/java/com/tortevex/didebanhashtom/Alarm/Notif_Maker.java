package com.tortevex.didebanhashtom.Alarm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.tortevex.didebanhashtom.SplashActivity;

/**
 * Posts a notification whose tap opens SplashActivity with the int extra "NotifAdvID" (a news id,
 * or -24 for the new-version notice). The id is also the notification id, so each news item gets
 * its own notification.
 */
public class Notif_Maker {
    private static final String CHANNEL_ID = "md8";

    public void MakeNotif_OpenAdv(Context context, int advId, String title, String text) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "دیده بان هشتم", NotificationManager.IMPORTANCE_DEFAULT));
        }

        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra("NotifAdvID", advId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, advId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        manager.notify(advId, builder.build());
    }
}
