/*
 * Sets up a vertical list layout for RecyclerView that turns off predictive item animations, logs
 * index errors during layout instead of letting them escape, and replaces the default smooth
 * scroll with a fixed-speed linear scroller aimed at the requested position.
 */
package allformat.max.videoplayer.queen.VID.utility;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

import unnamed.ErrorLogger;

public class MyLinearLayoutManager extends LinearLayoutManager {
    /**
     * Kept so the smooth scroller built in smoothScrollToPosition can be created from it.
     */
    Context context;

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }

    public MyLinearLayoutManager(Context context) {
        super(context);
        this.context = context;
    }

    // Index errors during layout are logged instead of crashing the list
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            ErrorLogger.log(e);
        }
    }

    // Smooth scroll to a position at a fixed speed
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A new scroller is built for each call; the layout manager computes its direction, so the
        // scroller moves toward the target whether it lies above or below.
        RecyclerView.SmoothScroller scroller = new LinearSmoothScroller(this.context) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return MyLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel, scaled by screen density: at densityDpi 480 this gives
                // about 0.042 ms per pixel, so a 1000 px scroll takes roughly 42 ms.
                return 20.0f / displayMetrics.densityDpi;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
