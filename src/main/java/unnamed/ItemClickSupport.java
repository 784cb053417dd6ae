/*
 * Gives every item view of a RecyclerView a click handler as it attaches. A click is turned into
 * the item's adapter position and passed to one replaceable listener.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Sends taps on a RecyclerView's items to one listener with the item's adapter position.
 */
public class ItemClickSupport {
    private final RecyclerView recyclerView;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }

    private ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // Hooking attach rather than bind covers views created later and recycled ones alike; each
        // attach sets a new handler, replacing the old one.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is looked up at click time, so an item moved since binding
                        // reports where it now is.
                        int position = ItemClickSupport.this.recyclerView.getChildAdapterPosition(v);
                        // Clicks at NO_POSITION and clicks before a listener is set are dropped.
                        if (listener != null && position != RecyclerView.NO_POSITION) {
                            listener.onItemClicked(ItemClickSupport.this.recyclerView, position, v);
                        }
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    /**
     * Each call registers another attach listener on the view.
     */
    public static ItemClickSupport attachTo(RecyclerView view) {
        return new ItemClickSupport(view);
    }

    /**
     * The click handler reads this field when clicked, so a listener set or replaced later still
     * takes effect.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
