/*
 * Lists the dashboard's video folders by name in a ListView built in code. A tap swaps in a
 * VideoListFragment given that folder's path and name, kept on the back stack. Each resume sets
 * the toolbar title and the checked menu entry on the host activity, which must be the dashboard
 * for the casts to succeed.
 */
package unnamed;

import allformat.max.videoplayer.queen.R;
import allformat.max.videoplayer.queen.VideoPlayer.Activity.Dashboard_Main_Screen_Activity;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The folders that hold videos, by name; a tap opens that folder's videos.
 */
public class FoldersFragment extends Fragment {

    public static FoldersFragment newInstance() {
        return new FoldersFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The same folder list is kept for the tap handler, so a row's position indexes both names
        // and folders.
        final List<VideoFolder> folders = Dashboard_Main_Screen_Activity.folderList;
        // Names are built in folder order: the folder at index 2 shows as row 2, and a tap on row
        // 2 reads folders.get(2).
        List<String> names = new ArrayList<>();
        for (VideoFolder folder : folders) {
            names.add(folder.getName());
        }
        ListView list = new ListView(getActivity());
        list.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("folder_path", folders.get(position).getPath());
                bundle.putString("folder_name", folders.get(position).getName());
                VideoListFragment fragment = new VideoListFragment();
                fragment.setArguments(bundle);
                // Replace swaps out whatever fills the container, and addToBackStack lets Back
                // return here, which runs onResume again.
                getFragmentManager().beginTransaction().replace(R.id.flyt_show_frag, fragment, "open_folder").addToBackStack(null).commit();
            }
        });
        return list;
    }

    @Override
    public void onResume() {
        // Runs on every resume, including the return from an opened folder, so the title and menu
        // are restored each time.
        super.onResume();
        ((Dashboard_Main_Screen_Activity) getActivity()).setToolbarTitle("Folders");
        ((Dashboard_Main_Screen_Activity) getActivity()).setCheckedMenu("folders");
    }
}
