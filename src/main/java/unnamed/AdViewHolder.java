/*
 * Holds the icon, name and row views of one ad row, looked up once when the holder is created.
 */
package unnamed;

import allformat.max.videoplayer.queen.R;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class AdViewHolder extends RecyclerView.ViewHolder {
    public ImageView iconView;
    public TextView nameView;
    public View itemLayout;

    public AdViewHolder(View view) {
        super(view);
        iconView = view.findViewById(R.id.adIcon);
        nameView = view.findViewById(R.id.adName);
        itemLayout = view.findViewById(R.id.adItemLayout);
    }
}
