/*
 * Callback for a download's progress value and for when it is done.
 */
package unnamed;

public interface DownloadProgressListener {
    void onProgress(int progress);

    void onComplete();
}
