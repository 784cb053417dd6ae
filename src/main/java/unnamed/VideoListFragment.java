/*
 * Lists the videos of the folder named by the "folder_path" argument in a two-column grid, or
 * shows an empty-state view when that argument is absent. Touches reach a gesture detector through
 * onInterceptTouchEvent: a long press opens a contextual action mode and selects the row, later
 * single taps toggle rows, and the action menu plays one selection or deletes the selected rows
 * after a confirm dialog. The adapter keeps selected positions in a SparseBooleanArray and shares
 * its list object with the static videos field. Deletion runs on an AsyncTask that ends by asking
 * the dashboard activity to reload.
 */
package unnamed;

import allformat.max.videoplayer.queen.R;
import allformat.max.videoplayer.queen.VideoPlayer.Activity.Dashboard_Main_Screen_Activity;
import allformat.max.videoplayer.queen.VideoPlayer.Activity.Queen_VidPlayerActivitiy;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.app.AlertDialog;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoListFragment extends Fragment implements RecyclerView.OnItemTouchListener,
        ActionMode.Callback, View.OnClickListener {

    private RecyclerView recyclerView;
    private View rootView;

    private Context context;
    private Bundle args;
    private VideoAdapter adapter;
    private GestureDetectorCompat gestureDetector;
    /**
     * Non-null only while the selection action mode is open; VideoGestureListener opens a mode
     * only when this is null, and onDestroyActionMode sets it back.
     */
    private ActionMode actionMode;
    private FavouriteStore favouriteStore;

    /**
     * Static, so it outlives this fragment and is reassigned by each onCreateView that has a
     * folder path; the adapter is built on this same list object.
     */
    public static List<Object> videos = new ArrayList();
    private LinearLayout llMain_NoData;
    RelativeLayout adContainer;

    /**
     * Stays empty without effect: RecyclerView routes later events here only after
     * onInterceptTouchEvent returns true, and that method here always returns false.
     */
    @Override
    public void onTouchEvent(RecyclerView recyclerView,
                      final MotionEvent motionEvent) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean b) {

    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container, final Bundle savedInstanceState) {
        this.context = this.getActivity();
        this.rootView = inflater.inflate(R.layout.fragment_download_fm, container, false);
        llMain_NoData = rootView.findViewById(R.id.empty_notes_view);
        args = this.getArguments();

        // Without a folder path only the empty-state view is shown; no adapter, RecyclerView setup
        // or gesture detector is created in that case.
        if (args.getString("folder_path")!=null){
            llMain_NoData.setVisibility(View.GONE);

            favouriteStore = new FavouriteStore(getActivity());

            adContainer = rootView.findViewById( R.id.native_banner_ad_container );


            if (args != null) {
                videos = new VideoRepository(getActivity()).getVideosInFolder(args.getString("folder_path"));
            } else {
                videos = Dashboard_Main_Screen_Activity.otherItemList;
            }
            adapter = new VideoAdapter(this.context, videos);

            recyclerView = rootView.findViewById(R.id.mRecyclerViewVideos);

            LinearLayoutManager layoutManager = new LinearLayoutManager(this.context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(adapter);
            // This GridLayoutManager replaces the linear one set above, so the rows show as two
            // columns.
            recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
            // Registering this fragment lets onInterceptTouchEvent see every touch on the list
            // before the row views do, which feeds the gesture detector created next.
            recyclerView.addOnItemTouchListener(this);
            gestureDetector = new GestureDetectorCompat(this.context, new VideoGestureListener());


            // Both counters are static on the dashboard activity, so they persist across fragment
            // instances; with both at zero, adShowType rises on the 2nd, 4th, 6th creation and
            // showAd is reached on the 4th, 8th and so on.
            Dashboard_Main_Screen_Activity.bannerAdType++;
            if (Dashboard_Main_Screen_Activity.bannerAdType % 2 == 0) {
                Dashboard_Main_Screen_Activity.adShowType++;
                try {
                    if (Dashboard_Main_Screen_Activity.adShowType % 2 == 0) {
                        showAd();
                    } else{
                        System.out.println("AAAAAAAAAAAAAAAAAAAAAA..............FolderSECond");
                    }
                } catch (Exception e) {
                    System.out.println("" + e.toString());
                }
            }

        }else {
            llMain_NoData.setVisibility( View.VISIBLE );
        }

        return rootView;
    }

    @Override
    public void onPause() {
        // Finishing the mode here runs onDestroyActionMode, so a pause drops any selection and the
        // contextual bar instead of keeping them.
        if (actionMode != null) {
            actionMode.finish();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((Dashboard_Main_Screen_Activity) getActivity()).setToolbarTitle("Downloads");
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }

        // Taps act only while the action mode is open, toggling the row's selection; outside it
        // playback starts from the thumbnail's own click listener in the adapter.
        if (v.getId() == R.id.video_item) {
            int idx = recyclerView.getChildAdapterPosition(v);
            if (actionMode != null) {
                toggleSelection(idx);

                actionMode.invalidate();
                int count = adapter.getSelectedCount();

                // Deselecting the last row closes the mode, which in turn clears the selection
                // through onDestroyActionMode.
                if (count == 0) {
                    actionMode.finish();
                }
                return;
            }
        }
    }

    /**
     * Used by the play menu action; isAdded() is checked because startActivity on a fragment not
     * attached to an activity throws IllegalStateException, and a negative index is dropped.
     */
    private void playVideo(int i) {
        if (isAdded()) {
            if (i < 0) {
                return;
            }
            Intent iVideoPlayer = new Intent(this.getActivity(), Queen_VidPlayerActivitiy.class);
            Bundle bun = new Bundle();
            bun.putInt("video_index", i);
            bun.putString("Fragment", "");
            bun.putString("video_list", "" + videos);
            iVideoPlayer.putExtra("video_info", bun);
            startActivity(iVideoPlayer);
        }
    }

    /**
     * Needs actionMode to be non-null, because the title update below dereferences it; the title
     * shows the count through the selected_count format string.
     */
    private void toggleSelection(int idx) {
        adapter.toggleItem(idx);
        int count = adapter.getSelectedCount();

        actionMode.setTitle(
                this.getString(
                        R.string.selected_count, count));
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        // Returning false leaves each event to the RecyclerView and row views, so the thumbnail
        // and favourite click listeners keep working.
        gestureDetector.onTouchEvent(motionEvent);
        return false;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(R.menu.menu_videos, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {

        // Menu item 0 is shown for exactly one selected row and hidden for two or more; with zero
        // selected its visibility is left as it was.
        int selectedCount = adapter.getSelectedCount();

        if (selectedCount == 1) {
            menu.getItem(0).setVisible(true);
        } else if (selectedCount > 1) {
            menu.getItem(0).setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onActionItemClicked(final ActionMode mode, MenuItem item) {

        // Captured when the menu item is tapped, before the dialog opens; SparseBooleanArray keys
        // come back ascending, so this list is ascending.
        final List<Integer> selectedPositions = adapter.getSelectedPositions();

        switch (item.getItemId()) {
            case R.id.menu_delete:
                View v = LayoutInflater.from(getActivity()).inflate(R.layout.srk_dialog_box_delete, null);
                TextView   message = v.findViewById(R.id.message);
                TextView   title = v.findViewById(R.id.title_text);
                title.setText(getResources().getString(R.string.delete_video));
                message.setText(getResources().getString(R.string.this_will_delete_video));
                Button yes_btn = v.findViewById(R.id.btn_ok);
                Button no_btn = v.findViewById(R.id.btn_cancel);
                final Dialog dialog = new Dialog(getActivity());
                dialog.setContentView(v);
                dialog.show();
                yes_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Long> videoIds = new ArrayList<>();

                        // Remove from the highest position down so lower positions stay valid
                        for (int i = selectedPositions.size() - 1; i >= 0; i--) {
                            int idx = selectedPositions.get(i);
                            // The id is read before removeItem because the adapter removes from
                            // this same list object; with positions [2, 5] the loop handles 5
                            // first, then 2, which still points at its row.
                            videoIds.add(((VideoItem) videos.get(idx)).getId());
                            adapter.removeItem(idx);
                        }

                        DeleteVideosTask deleteVideosTask = new DeleteVideosTask();
                        deleteVideosTask.execute(videoIds);

                        dialog.dismiss();
                        // Finishing the mode runs onDestroyActionMode, which clears the selection
                        // that still holds the deleted positions.
                        mode.finish();
                    }
                });
                no_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                return true;
            case R.id.menu_play:
                playVideo(selectedPositions.get(0));
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onDestroyActionMode(ActionMode actionMode) {
        // Clears selection, redraws the rows with unselected backgrounds, then nulls actionMode so
        // the next long press may open a new mode.
        adapter.clearSelection();
        refreshList();
        this.actionMode = null;
    }

    private void showAd() {

    }

    public void refreshList() {
        adapter.notifyDataSetChanged();
    }

   /**
    * Binds each VideoItem to a row, tracks which adapter positions are selected, and drives the
    * favourite dialog and the player launch for a row.
    */
   public class VideoAdapter extends RecyclerView.Adapter {

        private int lastPosition = 0;
        private List<Object> videoItems;
        private Context context;
        /**
         * Holds only selected positions with the value true; unselecting deletes the key, so
         * size() is the selected count.
         */
        private SparseBooleanArray selectedItems = new SparseBooleanArray();
        private List<Favourite> newFavourites = new ArrayList<Favourite>();
        private FavouriteStore favouriteStore;
        private List<Favourite> favourites = new ArrayList<>();


        public VideoAdapter(Context context, List<Object> videoItems) {
            this.context = context;
            this.videoItems = videoItems;
            favouriteStore = new FavouriteStore(this.context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateViewHolder(parent, viewType);
        }

        public VideoViewHolder inflateViewHolder(final ViewGroup parent, int viewType) {
            return new VideoViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.itemlist_video_test, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bind((VideoViewHolder) holder, position);
        }

        @Override
        public void onViewRecycled(RecyclerView.ViewHolder holder) {
            unbind((VideoViewHolder) holder);
        }

        @Override
        public int getItemCount() {
            return this.videoItems.size();
        }


        public void bind(final VideoViewHolder holder, final int position) {
            try {
               // Re-reading the store on each bind means a path added through the favourite dialog
               // shows as favourite when notifyItemChanged rebinds its row.
               favourites.clear();
                favourites.addAll( favouriteStore.getFavourites());


                lastPosition = position;
                final VideoItem video = (VideoItem) this.videoItems.get(position);
                holder.nameView.setText(video.getName());
                holder.nameView.setSelected(true);
                holder.durationView.setText(video.getDuration());
                holder.sizeView.setText( video.getSize() );

                holder.dateView.setText(video.getDate());


                Uri videoUri = VideoRepository.getFileUri(context, new File(video.getPath()));
                final ThumbnailInfo info = new ThumbnailInfo();
                info.uri = videoUri;
                info.imageView = holder.thumbnailView;
                // fit() makes Picasso wait until the thumbnail view is measured and scale the
                // image to it; the ic_place placeholder shows until then.
                Picasso.get().load(videoUri).placeholder(R.drawable.ic_place).fit().into(holder.thumbnailView);

                info.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openPlayer(position);
                    }
                });
                holder.favLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showFavouriteDialog(video.getPath(),video,position);

                    }
                });

                // The icon is reset first because holders are reused; a non-favourite row would
                // otherwise keep the filled icon from its previous item.
                holder.favIcon.setImageResource(R.drawable.fav_unfav);
                if (favourites.size() != 0) {
                    for (int i = 0; i < favourites.size(); i++) {
                        String favPath = favourites.get(i).getPath();
                        // Paths match ignoring case; a favourite stored as /Movies/A.MP4 marks a
                        // row whose path is /movies/a.mp4.
                        if (video.getPath().equalsIgnoreCase(favPath)) {
                            holder.favIcon.setImageResource(R.drawable.fav_fav);
                        }

                    }
                }

                // The background comes from selectedItems at bind time, which is why toggleItem
                // and clearSelection notify the adapter.
                if (selectedItems.get(position, false)) {
                    holder.showSelected();
                } else {
                    holder.showUnselected();
                }
            } catch (Exception e) {
                System.out.println("" + e.toString());

            }


        }

        public void unbind(VideoViewHolder holder) {
            super.onViewRecycled(holder);
            // Cancelling first keeps a pending thumbnail load from landing in this holder after it
            // is reused, then the placeholder is set.
            Picasso.get().cancelRequest(holder.thumbnailView);
            Picasso.get().load(R.drawable.ic_place).into(holder.thumbnailView);
        }

        public void removeItem(int position) {
            // Removes from the list shared with the fragment's videos field and notifies a single
            // removal so RecyclerView can animate it.
            videoItems.remove(position);
            notifyItemRemoved(position);
        }

        public void toggleItem(int position) {
            // Toggling 3 twice stores key 3 then deletes it, leaving the count unchanged;
            // notifyItemChanged rebinds that row to update its background.
            if (selectedItems.get(position, false)) {
                selectedItems.delete(position);
            } else {
                selectedItems.put(position, true);
            }
            notifyItemChanged(position);
        }

        public void clearSelection() {
            selectedItems.clear();
            notifyDataSetChanged();
        }

        public int getSelectedCount() {
            return selectedItems.size();
        }

        public List<Integer> getSelectedPositions() {
            // keyAt walks keys in index order, which SparseBooleanArray keeps ascending; the
            // delete loop relies on that order.
            List<Integer> positions = new ArrayList<Integer>(selectedItems.size());

            for (int i = 0; i < selectedItems.size(); i++) {
                positions.add(selectedItems.keyAt(i));
            }
            return positions;
        }

        private void addFavourite(String path) {
            // The new favourite is read back by the id the store returns and, if found, put at the
            // front of newFavourites.
            long id = favouriteStore.addFavourite(path);
            Favourite favourite = favouriteStore.getFavourite(id);
            if (favourite != null) {
                newFavourites.add(0, favourite);
            }

        }


        private void showFavouriteDialog(final String path,final VideoItem information,final int position ) {

            View noteRootView = LayoutInflater.from(this.context).inflate(R.layout.note_dialog, null);

            AlertDialog.Builder mDialogBuilder = new AlertDialog.Builder(this.context);
            mDialogBuilder.setView(noteRootView);

            TextView textView = noteRootView.findViewById(R.id.dialog_title);
            textView.setText("Add to Favourite");
            mDialogBuilder
                    .setCancelable(false)
                    .setPositiveButton("Add",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    // Handled by the button listener set after show()
                                }
                            }

                    )
                    .setNegativeButton("cancel",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            }

                    );

            final AlertDialog dialog = mDialogBuilder.create();
            dialog.show();

            // getButton works only after show(); a listener set on the button itself also stops
            // the automatic dismiss, so cancel() closes the dialog after the favourite is stored.
            Button b = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            b.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    addFavourite(path);
                    // Rebinding this row makes bind re-read the favourites and switch the icon.
                    notifyItemChanged(position);
                    dialog.cancel();
                }
            });


        }

        private void openPlayer(int idx) {
            if (idx < 0) {
                return;
            }
            Intent iVideoPlayer = new Intent(this.context, Queen_VidPlayerActivitiy.class);
            Bundle bun = new Bundle();
            bun.putInt("video_index", idx);
            bun.putString("Fragment", "");
            bun.putString("video_list", "" + videoItems);
            iVideoPlayer.putExtra("video_info", bun);
            this.context.startActivity(iVideoPlayer);
        }

        class VideoViewHolder extends RecyclerView.ViewHolder {

            TextView nameView, sizeView, durationView, dateView;
            ImageView thumbnailView, favIcon;
            LinearLayout itemLayout;
            LinearLayout favLayout;


            public VideoViewHolder(View view) {
                super(view);
                itemLayout = view.findViewById(R.id.llVideoItem);
                nameView = view.findViewById(R.id.tvVideoName);
                sizeView = view.findViewById(R.id.tvVideoSize);
                dateView= view.findViewById(R.id.tvVideodate);
                durationView = view.findViewById(R.id.tvDuration);
                thumbnailView = view.findViewById(R.id.imgRoundeVideo);
                favLayout = view.findViewById(R.id.llfav);
                favIcon = view.findViewById(R.id.img_fav);
            }

            public void showSelected() {
                this.itemLayout.setBackgroundResource(R.drawable.selected_item);
            }


            public void showUnselected() {
                this.itemLayout.setBackgroundResource(R.color.colorPrimaryDark);
            }
        }

        public class ThumbnailInfo {
            public Uri uri;
            public ImageView imageView;
        }
    }

    class VideoGestureListener extends
            GestureDetector.SimpleOnGestureListener {
        /**
         * Fires only once the detector rules out a double tap, then hands the row view under the
         * tap, possibly null, to onClick.
         */
        public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
            View v = recyclerView.
                    findChildViewUnder(motionEvent.getX(), motionEvent.getY());
            VideoListFragment.this.onClick(v);
            return super.onSingleTapConfirmed(motionEvent);
        }

        public void onLongPress(MotionEvent motionEvent) {
            View v = recyclerView.
                    findChildViewUnder(motionEvent.getX(), motionEvent.getY());
            // Opens a mode only when none is open and the press is on a row; while a mode is open,
            // long presses do nothing.
            if (actionMode == null && v != null) {
                // actionMode must be assigned before toggleSelection, which sets the mode's title;
                // startActionMode runs onCreateActionMode to build the menu.
                actionMode = VideoListFragment.this.getActivity()
                        .startActionMode(VideoListFragment.this);
                toggleSelection(recyclerView.getChildAdapterPosition(v));
                super.onLongPress(motionEvent);
            }
        }
    }

    /**
     * Deletes the given video ids off the main thread, then returns to it to have the dashboard
     * reload its content.
     */
    public class DeleteVideosTask extends AsyncTask<List<Long>, Void, Void> {

        @SafeVarargs
        @Override
        protected final Void doInBackground(List<Long>... videoIds) {
            new VideoRepository(context).deleteVideos(videoIds[0]);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // onPostExecute runs on the main thread, so the reload in onDeletionDone can touch
            // views.
            onDeletionDone(result);
        }

        @Override
        protected void onPreExecute() {
        }

        protected void onDeletionDone(Void result) {
            // The screen's activity, kept from onCreateView: the fragment may be gone by now.
            ((Dashboard_Main_Screen_Activity) VideoListFragment.this.context)
                    .loadContent(true);
        }
    }
}
