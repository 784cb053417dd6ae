/*
 * Sizes the surface's layout to a scale derived from the screen and the video. adjustSize picks
 * that scale from the mode, and adjustZoom then steps it up or down by a fixed amount from the
 * last value. zoomPercentage is the state the two share, and applySize writes the result into the
 * layout params.
 */
package allformat.max.videoplayer.queen.VideoPlayer.VideoDetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.ViewGroup;

/**
 * The player's surface, sized to the video by scale mode ("Fit Screen", "Crop", "Stretch",
 * "100%") or by pinch zoom steps.
 */
public class ResizeSurfaceView extends SurfaceView {
    /**
     * Percentage points added or removed by each zoom step.
     */
    private static final int ZOOM_STEP = 5;
    /**
     * The scale last applied, as a percentage; adjustZoom steps from this value.
     */
    private int zoomPercentage = 100;

    public ResizeSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoSize(int videoWidth, int videoHeight) {
        getHolder().setFixedSize(videoWidth, videoHeight);
    }

    public void adjustSize(int screenWidth, int screenHeight, int videoWidth, int videoHeight, String scaleMode) {
        // Stops a division by zero below, and leaves the size unchanged until the video's
        // dimensions are known.
        if (videoWidth <= 0 || videoHeight <= 0) {
            return;
        }
        // Example: a 1080x1920 screen and a 1280x720 video give scaleX 0.84375 and scaleY about
        // 2.667. The default fit mode takes the smaller, giving 1080x608 and zoom 84; Crop takes
        // the larger, giving about 3413x1920.
        float scaleX = screenWidth / (float) videoWidth;
        float scaleY = screenHeight / (float) videoHeight;
        float scale;
        switch (scaleMode) {
            case "Crop":
                scale = Math.max(scaleX, scaleY);
                break;
            case "Stretch":
                // Stretch fills the screen exactly, and only the width scale is recorded as the
                // zoom.
                zoomPercentage = Math.round(100 * scaleX);
                applySize(screenWidth, screenHeight);
                return;
            case "100%":
                scale = 1f;
                break;
            default:
                scale = Math.min(scaleX, scaleY);
                break;
        }
        zoomPercentage = Math.round(100 * scale);
        applySize(Math.round(videoWidth * scale), Math.round(videoHeight * scale));
    }

    /**
     * Grows ("z_in") or shrinks the video by one step of its own size, down to one step.
     */
    public void adjustZoom(int screenWidth, int screenHeight, int videoWidth, int videoHeight, String scaleMode, String zoom) {
        // The value never drops below ZOOM_STEP. The new size comes from the video size alone; the
        // screen size and the mode are ignored. For example, 84 becomes 89, and a 1280x720 video
        // becomes 1139x640 through integer division.
        zoomPercentage = Math.max(ZOOM_STEP, zoomPercentage + ("z_in".equals(zoom) ? ZOOM_STEP : -ZOOM_STEP));
        applySize(videoWidth * zoomPercentage / 100, videoHeight * zoomPercentage / 100);
    }

    public int getZoomPercentage() {
        return zoomPercentage;
    }

    private void applySize(int width, int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = width;
        params.height = height;
        setLayoutParams(params);
    }
}
