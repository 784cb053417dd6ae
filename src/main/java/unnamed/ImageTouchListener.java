/*
 * Moves and scales an ImageView's image through its matrix as touch events arrive. A gesture
 * snapshots the matrix when a finger lands. Each move then rebuilds the matrix from that snapshot
 * plus the offset or scale measured since, so changes never pile up between events.
 */
package unnamed;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Pans the image with one finger and zooms it with two, around the fingers' midpoint.
 */
public class ImageTouchListener implements View.OnTouchListener {
    private static final int NONE = 0, DRAG = 1, ZOOM = 2;
    /**
     * The matrix set on the image after every event.
     */
    private final Matrix matrix = new Matrix();
    /**
     * Snapshot taken when a finger goes down; each move starts again from it.
     */
    private final Matrix savedMatrix = new Matrix();
    private final PointF start = new PointF();
    private final PointF mid = new PointF();
    /**
     * Finger spacing when the second finger landed, the divisor for the zoom scale.
     */
    private float startDistance = 1f;
    private int mode = NONE;

    public ImageTouchListener(Context context) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ImageView view = (ImageView) v;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The first touch copies the image's current matrix and switches to MATRIX
                // scaling, so the image starts where it was drawn instead of jumping.
                if (view.getScaleType() != ImageView.ScaleType.MATRIX) {
                    matrix.set(view.getImageMatrix());
                    view.setScaleType(ImageView.ScaleType.MATRIX);
                }
                savedMatrix.set(matrix);
                start.set(event.getX(), event.getY());
                mode = DRAG;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Takes a fresh snapshot and spacing, so the zoom is measured from this moment,
                // not from the first finger.
                startDistance = distance(event);
                savedMatrix.set(matrix);
                mid.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                mode = ZOOM;
                break;
            case MotionEvent.ACTION_MOVE:
                // Starting from the snapshot makes each move absolute: down at (100,100), then
                // moves to (120,100) and (130,90) give shifts of 20 and then 30, not 50.
                matrix.set(savedMatrix);
                if (mode == DRAG) {
                    matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
                } else if (mode == ZOOM && startDistance > 0) {
                    float scale = distance(event) / startDistance;
                    matrix.postScale(scale, scale, mid.x, mid.y);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                mode = NONE;
                break;
        }
        // Returning true keeps the whole gesture coming to this listener.
        view.setImageMatrix(matrix);
        return true;
    }

    private static float distance(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }
}
