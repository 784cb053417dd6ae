/*
 * Downloads videos to local files while showing a progress notification, as a service that can be
 * both started and bound. onStartCommand passes the intent's VideoModel and action to
 * startDownload, which resolves the output file, runs a DownloadTask and records it in the static
 * activeTasks map under the video id. The task posts an ongoing notification, streams the file
 * while updating the notification and listener, and finally marks the notification complete or
 * failed, removes itself from the map and broadcasts the action. Cancellation works through the
 * task's cancelled flag, which the copy loop checks. cancelDownload then clears up after a delay,
 * and onDestroy cancels every remaining task.
 */
package allformat.max.videoplayer.queen.VID.Download;

import allformat.max.videoplayer.queen.R;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.util.HashMap;

import unnamed.AppUtils;
import unnamed.DownloadHelper;
import unnamed.DownloadNotificationReceiver;
import unnamed.DownloadProgressListener;
import unnamed.ErrorLogger;
import unnamed.VideoModel;

public class DownloadIntentService extends Service {
    /**
     * Static, so running tasks can be found through getActiveTasks without a service instance.
     * Entries are added in startDownload and removed in onPostExecute, cancelDownload or
     * onDestroy.
     */
    private static final HashMap<String, DownloadTask> activeTasks = new HashMap<>();
    DownloadHelper downloadHelper = new DownloadHelper();
    /**
     * Bound clients get the service itself, so they can call setStartListener directly.
     */
    private final IBinder binder = new LocalBinder();
    private DownloadStartListener startListener;

    public class LocalBinder extends Binder {
        public DownloadIntentService getService() {
            return DownloadIntentService.this;
        }
    }

    public void setStartListener(DownloadStartListener startListener) {
        this.startListener = startListener;
    }

    public static HashMap<String, DownloadTask> getActiveTasks() {
        return activeTasks;
    }

    public interface DownloadStartListener {
        void onDownloadStarted(VideoModel video);
    }

    public class DownloadTask extends AsyncTask<Void, Integer, Exception> {
        /**
         * Passed on to the completion intents. A nonzero value also triggers the immediate
         * broadcast in onPostExecute.
         */
        int action;
        DownloadProgressListener progressListener;
        private NotificationCompat.Builder notificationBuilder;
        private NotificationManager notificationManager;
        final File outputFile;
        int notificationId = 0;
        final String fileName;
        /**
         * Polled by the copy loop once per chunk. It is set by cancelDownload, onCancelled and
         * onDestroy.
         */
        boolean cancelled = false;
        int retryCount = 0;
        VideoModel video;

        /**
         * Runs instead of onPostExecute for a cancelled task, so the listener still gets
         * onComplete. Map and file cleanup are left to cancelDownload or onDestroy.
         */
        protected void onCancelled() {
            this.cancelled = true;
            if (this.progressListener != null) {
                this.progressListener.onComplete();
            }
        }

        public void setProgressListener(DownloadProgressListener progressListener) {
            this.progressListener = progressListener;
        }

        /**
         * Stops the download loop, forgets the task, then removes its notification and file.
         */
        public void cancelDownload() {
            this.cancelled = true;
            // false does not interrupt the background thread. The loop notices the flag at its
            // next chunk and returns.
            cancel(false);
            DownloadIntentService.activeTasks.remove(this.video.getId());
            CancelNotificationRunnable cancelRunnable = new CancelNotificationRunnable();
            cancelRunnable.task = this;
            cancelRunnable.notificationId = String.valueOf(this.notificationId);
            // The half-second delay gives the loop time to stop and post its last notification
            // update, so the notification and file are removed after that update rather than
            // before it.
            new Handler().postDelayed(cancelRunnable, 500);
        }

        private DownloadTask(VideoModel myVideo, File outputFile, int action) {
            // Last path segment of the URL. For ".../clips/a%20b.mp4" this is "a%20b.mp4".
            this.fileName = myVideo.getUrl().substring(myVideo.getUrl().lastIndexOf('/') + 1);
            this.outputFile = outputFile;
            this.video = myVideo;
            this.action = action;
        }

        protected void onPreExecute() {
            super.onPreExecute();
            try {
                // A numeric video id such as "42" becomes the notification id 42. Any other id
                // falls back to the current time cut to an int.
                this.notificationId = Integer.parseInt(this.video.getId());
            } catch (Exception e) {
                this.notificationId = (int) System.currentTimeMillis();
            }
            this.notificationManager = (NotificationManager) DownloadIntentService.this.getSystemService(Context.NOTIFICATION_SERVICE);
            DownloadIntentService.this.createNotificationChannel(this.notificationManager);
            // The channel id must match the one created in createNotificationChannel, or Android 8
            // and later won't show the notification.
            this.notificationBuilder = new NotificationCompat.Builder(DownloadIntentService.this.getApplicationContext(), "com.hd.video.hdvideoplayer.videostatusANDROID");
            this.notificationBuilder.setContentTitle(this.outputFile.getName()).setContentText("Download in progress").setLargeIcon(BitmapFactory.decodeResource(DownloadIntentService.this.getResources(), R.mipmap.ic_launcher)).setSmallIcon(R.drawable.noti_icon_small);
            this.notificationBuilder.setProgress(100, 0, false);
            this.notificationBuilder.setOngoing(true);
            this.notificationManager.notify(this.notificationId, this.notificationBuilder.build());
        }

        File getOutputFile() {
            return this.outputFile;
        }

        NotificationManager getNotificationManager() {
            return this.notificationManager;
        }

        @Override
        protected Exception doInBackground(Void... params) {
            return downloadFile(params);
        }

        protected Exception downloadFile(Void... params) {
            Exception e;
            try {
                // Rebuilds the URL with the file name decoded. The example above becomes
                // ".../clips/a b.mp4".
                String myUrl = this.video.getUrl().substring(0, this.video.getUrl().lastIndexOf("/")) + "/" + URLDecoder.decode(this.fileName, "UTF-8");
                Log.d("myUrlMain", myUrl);
                URL url = new URL(myUrl);
                URLConnection connection = url.openConnection();
                connection.setConnectTimeout(20000);
                connection.setReadTimeout(20000);
                connection.connect();
                int fileLength = connection.getContentLength();
                // Catches a cancellation that arrived while connecting, before any file is opened.
                if (this.cancelled) {
                    Log.d("myCancel", "beforeInputStream");
                    return new Exception("Task cancel while downloading file");
                }
                try (InputStream input = new BufferedInputStream(connection.getInputStream(), 8192);
                     OutputStream output = new FileOutputStream(this.outputFile)) {
                    byte[] data = new byte[1024];
                    long total = 0;
                    while (true) {
                        int count = input.read(data);
                        if (count == -1) {
                            break;
                        } else if (this.cancelled) {
                            Log.d("myCancel", "afterInputStream");
                            return new Exception("Task cancel while downloading file");
                        } else {
                            total += count;
                            output.write(data, 0, count);
                            // An unknown length (-1) or 0 gives no percentage to show.
                            int progress = fileLength > 0 ? (int) ((100 * total) / fileLength) : -1;
                            // Only whole multiples of ten are posted, and every chunk that lands
                            // on the same multiple posts again. When the length is unknown,
                            // progress is -1, and since -1 % 10 is -1 the notification and
                            // listener never update.
                            if (progress % 10 == 0) {
                                this.notificationBuilder.setProgress(100, progress, false);
                                this.notificationManager.notify(this.notificationId, this.notificationBuilder.build());
                                if (this.progressListener != null) {
                                    this.progressListener.onProgress(progress);
                                }
                            }
                        }
                    }
                    output.flush();
                }
                // null signals success to onPostExecute. Any exception, including the cancellation
                // marker, signals failure.
                return null;
            } catch (Exception ex) {
                e = ex;
            }
            ErrorLogger.log(e);
            return e;
        }

        protected void onPostExecute(Exception ex) {
            super.onPostExecute(ex);
            // The task leaves the map first, so a finished download can be started again under the
            // same id.
            DownloadIntentService.activeTasks.remove(this.video.getId());
            if (ex == null) {
                Log.d("myReceiver", "OnpostExecute");
                Intent completeNotification = new Intent(DownloadIntentService.this, DownloadNotificationReceiver.class);
                completeNotification.putExtra("action", this.action);
                completeNotification.putExtra("id", this.notificationId);
                completeNotification.putExtra("file_name", this.outputFile.getName());
                // The time-based request code keeps one download's completion intent from being
                // matched to, and replaced by, another's.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(DownloadIntentService.this, (int) System.currentTimeMillis(), completeNotification, 0);
                this.notificationBuilder.setContentText("Download complete");
                this.notificationBuilder.setProgress(0, 0, false);
                this.notificationBuilder.setContentIntent(pendingIntent);
                this.notificationBuilder.setOngoing(false);
                this.notificationManager.notify(this.notificationId, this.notificationBuilder.build());
                // Action 0 means a plain download. Any other value is broadcast at once with the
                // file name for a listening screen to act on.
                if (this.action != 0) {
                    Intent myIntent = new Intent("video.statusapp.whatz2018.VID.UI.VideoDetailsActivity");
                    myIntent.putExtra("action", this.action);
                    myIntent.putExtra("file_name", this.outputFile.getName());
                    DownloadIntentService.this.sendBroadcast(myIntent);
                }
            } else {
                this.notificationBuilder.setContentText("Failed Download");
                this.notificationBuilder.setProgress(0, 0, false);
                this.notificationBuilder.setOngoing(false);
                this.notificationManager.notify(this.notificationId, this.notificationBuilder.build());
                // A failed or cancelled-in-loop download leaves no partial file.
                if (this.outputFile.exists()) {
                    this.outputFile.delete();
                }
            }
            if (this.progressListener != null) {
                this.progressListener.onComplete();
            }
        }
    }

    /**
     * Removes every notification this app has posted.
     */
    class CancelAllNotificationsTask implements Runnable {
        CancelAllNotificationsTask() {
        }

        @SuppressLint({"WrongConstant"})
        public void run() {
            ((NotificationManager) DownloadIntentService.this.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        }
    }

    public IBinder onBind(Intent intent) {
        Log.d("service", "onBind");
        return this.binder;
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart after the system stopped the service brings no intent.
        if (intent != null) {
            startDownload((VideoModel)intent.getSerializableExtra("video_model"), intent.getIntExtra("action", 0));
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * When getVideoFile returns null, nothing starts and the listener is not told. The task is
     * recorded after execute, which still precedes its onPostExecute, because that runs later on
     * this same main thread.
     */
    private void startDownload(VideoModel myVideo, int action) {
        File outputFile = AppUtils.getVideoFile(myVideo.getUrl().substring(myVideo.getUrl().lastIndexOf('/') + 1));
        if (outputFile != null) {
            Log.d("myVideo", myVideo.getUrl());
            DownloadTask task = new DownloadTask(myVideo, outputFile, action);
            task.execute(new Void[0]);
            activeTasks.put(myVideo.getId(), task);
            if (startListener != null) {
                startListener.onDownloadStarted(myVideo);
            }
        }
    }

    public void createNotificationChannel(NotificationManager notificationManager) {
        // Channels exist only from Android 8. Creating one that already exists with the same id
        // does not add a duplicate, so calling this per task is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("com.hd.video.hdvideoplayer.videostatusANDROID", "Download", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription("Video Download");
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    /**
     * Interrupts and flags every remaining task, deletes its partial file and empties the map.
     * Clearing all notifications waits a second, so updates the stopping loops post in the
     * meantime are removed too.
     */
    public void onDestroy() {
        Log.d("myService", "onDestroyed");
        if (!activeTasks.isEmpty()) {
            for (String key : activeTasks.keySet()) {
                DownloadTask task = activeTasks.get(key);
                task.cancelled = true;
                task.cancel(true);
                if (task.getOutputFile().exists()) {
                    task.getOutputFile().delete();
                }
            }
            activeTasks.clear();
            new Handler().postDelayed(new CancelAllNotificationsTask(), 1000);
        }
        super.onDestroy();
    }
}
