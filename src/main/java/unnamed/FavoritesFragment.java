/*
 * Fills the shared video list screen with favourites by matching each stored favourite path
 * against the dashboard's loaded videos. It also names the player source and title that screen
 * uses.
 */
package unnamed;

import allformat.max.videoplayer.queen.VideoPlayer.Activity.Dashboard_Main_Screen_Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The favourite videos, as the player's "fav_fragment" list.
 */
public class FavoritesFragment extends AllVideosFragment {
    public static List<Object> favoriteVideos = new ArrayList<>();

    @Override
    protected List<Object> loadVideos() {
        // A fresh list on each load, so earlier results never linger; the static field then holds
        // only the latest match set.
        favoriteVideos = new ArrayList<>();
        for (Favourite favourite : new FavouriteStore(getActivity()).getFavourites()) {
            for (VideoItem video : Dashboard_Main_Screen_Activity.videoList) {
                // Paths match ignoring case. A favourite whose file isn't in the loaded list adds
                // nothing, and results follow the store's newest-first order.
                if (video.getPath().equalsIgnoreCase(favourite.getPath())) {
                    favoriteVideos.add(video);
                }
            }
        }
        return favoriteVideos;
    }

    @Override
    protected String playerSource() {
        return "fav_fragment";
    }

    @Override
    protected String title() {
        return "Favourites";
    }
}
