package unnamed;

import android.support.v4.app.Fragment;

/**
 * A page of the status screen's pager.
 */
public abstract class BaseFragment extends Fragment implements ScrollablePage {
}
