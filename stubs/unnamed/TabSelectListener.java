// Stand-in for the bottom bar library's tab listener (see com.roughike.bottombar.BottomBar).
package unnamed;

public interface TabSelectListener {
    void onTabSelected(int tabId);
}
