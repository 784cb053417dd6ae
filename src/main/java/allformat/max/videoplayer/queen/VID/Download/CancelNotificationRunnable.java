/*
 * Removes a download's notification and deletes its output file if one exists. The notification id
 * arrives as text, and if it fails to parse the id falls back to 0 and the error is logged.
 */
package allformat.max.videoplayer.queen.VID.Download;

import unnamed.ErrorLogger;

class CancelNotificationRunnable implements Runnable {
    DownloadIntentService.DownloadTask task;
    String notificationId;

    CancelNotificationRunnable() {
    }

    public void run() {
        int id;
        try {
            id = Integer.parseInt(this.notificationId);
        } catch (Exception e) {
            id = 0;
            ErrorLogger.log(e);
        }
        this.task.getNotificationManager().cancel(id);
        if (this.task.getOutputFile().exists()) {
            this.task.getOutputFile().delete();
        }
    }
}
