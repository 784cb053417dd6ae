package allformat.max.videoplayer.queen.VID.utility;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

import unnamed.ErrorLogger;
import unnamed.PositionScroller;

/**
 * Layout errors of one kind are swallowed here, and scrolling to a position runs at a fixed
 * per-pixel speed.
 */
public class MyLinearLayoutManager extends LinearLayoutManager {
    Context context;

    @Override
    public boolean a() {
        return false;
    }

    public MyLinearLayoutManager(Context context) {
        super(context);
        this.context = context;
    }

    // Index errors during layout are logged instead of crashing the list
    @Override
    public void a(RecyclerView.p recycler, RecyclerView.u state) {
        try {
            super.a(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            ErrorLogger.log(e);
        }
    }

    // Smooth scroll to a position at a fixed speed
    @Override
    public void a(RecyclerView recyclerView, RecyclerView.u state, int i) {
        RecyclerView.t scroller = new PositionScroller(this.context) {
            @Override
            public PointF a(int i) {
                return MyLinearLayoutManager.this.d(i);
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Time per pixel shrinks as density grows: 20 / 480 dpi ≈ 0.042 per pixel, so
                // every screen crosses the same physical distance in about the same time.
                return 20.0f / displayMetrics.densityDpi;
            }
        };
        scroller.d(i);
        a(scroller);
    }
}
