/*
 * Posts one app notification each time it is started. onHandleIntent builds a tap target that
 * opens Dashboard_Main_Screen_Activity and fills a notification with the app name, launcher icon
 * and text. It then attaches a bundled sound, shows the notification and bumps a counter on
 * MyApplication. IntentService runs this handler on a worker thread, one queued intent at a time.
 */
package allformat.max.videoplayer.queen.CoomonUtils.Nitifyservice;

import allformat.max.videoplayer.queen.R;
import allformat.max.videoplayer.queen.VideoPlayer.Activity.Dashboard_Main_Screen_Activity;
import allformat.max.videoplayer.queen.VideoPlayer.Activity.MyApplication;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import unnamed.ErrorLogger;

public class AlarmService extends IntentService {
    private PendingIntent pendingIntent;
    private NotificationManager notificationManager;
    public AlarmService() {
        super("AlarmService");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    @SuppressLint("WrongConstant")
    protected void onHandleIntent(Intent intent) {

        Context context = getApplicationContext();
        notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        Intent notificationIntent = new Intent(this, Dashboard_Main_Screen_Activity.class);

        Bundle extras = new Bundle();
        extras.putString("test", "test");
        notificationIntent.putExtras(extras);

        // Request code 0 with FLAG_UPDATE_CURRENT reuses the same PendingIntent across runs,
        // replacing its extras instead of creating a new one.
        pendingIntent = PendingIntent
                .getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        final Resources res = this.getResources();
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(this);

        // setAutoCancel removes the notification once the user taps it.
        builder.setContentIntent(pendingIntent)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(res, R.mipmap.ic_launcher))
                .setTicker(res.getString(R.string.app_name))
                .setAutoCancel(true)
                .setContentTitle(res.getString(R.string.app_name))
                .setContentText(res.getString(R.string.notification_text));
        // A failure while building the sound URI is only logged, so the notification is still
        // posted, just without the custom sound.
        try {
            // Notification sound bundled as a raw resource of this package
            Uri alarmSound = Uri.parse("android.resource://" + this.getPackageName() + "/" + R.raw.notification_tone);
            builder.setSound(alarmSound);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        notificationManager = (NotificationManager)this.getSystemService(Context.NOTIFICATION_SERVICE);
        // Fixed id 1 makes each run replace the previous notification instead of stacking another
        // one.
        notificationManager.notify(1, builder.build());

        ((MyApplication)this.getApplicationContext()).incrementCounter();
    }
}
