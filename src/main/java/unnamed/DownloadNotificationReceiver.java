/*
 * Handles two kinds of intents that name a file in the download folder. An intent with no action
 * comes from a notification tap: it closes the notification and plays the file. An intent with an
 * action shares the file using the share type in its "action" extra.
 */
package unnamed;

import allformat.max.videoplayer.queen.VID.UI.VideoShowPlay;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A tap on the "Download complete" notification plays the file; the service's completion
 * broadcast for a share action shares it.
 */
public class DownloadNotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // getVideoFile also creates the download folder if it is missing.
        String path = AppUtils.getVideoFile(intent.getStringExtra("file_name")).getAbsolutePath();
        if (intent.getAction() == null) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(intent.getIntExtra("id", 0));
            Intent play = new Intent(context, VideoShowPlay.class);
            play.putExtra("video_id", path);
            // A receiver's context is not an activity, so the player needs a new task.
            play.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(play);
        } else {
            // Share type 0 shares nothing, and 6 opens the app chooser.
            AppUtils.shareVideoFile(context, intent.getIntExtra("action", 0), path);
        }
    }
}
