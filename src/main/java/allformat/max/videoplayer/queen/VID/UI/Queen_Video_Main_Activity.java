/*
 * Hosts the three-page home screen: a bottom tab bar and a swipeable pager of video list and
 * downloads pages, kept in step with each other. It also runs a toolbar whose title follows the
 * page, a go-to-top button that asks the visible page to scroll up, and share and rate menu
 * entries. On create it updates stored launch counters. It wires the pager only when a unique key
 * is already stored, which the splash screen does after registering the device. Static page values
 * in AppUtils go back to 0 when the activity is destroyed.
 */
package allformat.max.videoplayer.queen.VID.UI;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import com.roughike.bottombar.BottomBar;

import allformat.max.videoplayer.queen.R;
import unnamed.ActivityCleanup;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.BaseFragment;
import unnamed.DownloadsFragment;
import unnamed.ScrollablePage;
import unnamed.TabSelectListener;

public class Queen_Video_Main_Activity extends BaseActivity  {

    /**
     * Shared across the process: the player screen adds one per playback and acts on even values,
     * so starting at 1 the first playback makes it 2.
     */
    public static int playCount = 1;
    RelativeLayout adContainer;

    private BottomBar bottomBar;
    private ViewPager pager;
    private Toolbar toolbar;

    /**
     * Holds a bottom-bar tab id, not a page index; 0 matches no tab, so the first tab selection
     * always passes the check in the tab listener and moves the pager.
     */
    private int currentTab = 0;
    private View bottomBarContainer;
    private FloatingActionButton fabGoToTop;

    Handler handler = new Handler();
    private boolean initDone = false;

    /**
     * True only while the button has been shown since its last hide, so hideFab does nothing on
     * pages that never showed it.
     */
    private boolean fabPendingHide = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.queen_vid_main);
        adContainer = findViewById(R.id.native_banner_ad_container);

        try {
            // The stored flag alternates on every launch; every second launch calls onRepeatLaunch()
            SharedPreferences prefs = getSharedPreferences("VideoStaus", MODE_PRIVATE);
            // The default FIRST covers a launch where nothing is stored yet, so such a launch
            // writes SECOND and does not call onRepeatLaunch.
            String restoredText = prefs.getString("VideoStaus", "FIRST");
            if(restoredText.equals("FIRST")){
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("VideoStaus", "SECOND");
                editor.commit();
                editor.apply();


            }else {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("VideoStaus", "FIRST");
                editor.commit();
                editor.apply();
                onRepeatLaunch();
            }

        } catch (Exception ex) {
            // Any failure while reading or writing the flag is printed and ignored, so the view
            // setup below still runs.
            System.out.println("" + ex.toString());
        }

        toolbar = findViewById(R.id.toolbar);
        setToolbar(toolbar);

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        // The toolbar's back arrow runs the same path as the system back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        toolbar.setContentInsetStartWithNavigation(0);
        setToolbarTitle("Latest");
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));

        // init views

        bottomBar = findViewById(R.id.bottomBar);
        pager = findViewById(R.id.pagerHome);
        bottomBarContainer = findViewById(R.id.layoutBottomBarContainer);
        fabGoToTop = findViewById(R.id.fabGoToTop);
        fabGoToTop.setVisibility(View.GONE);

        // The open count stops growing at 12: a stored 11 becomes 12, and from 12 on the condition
        // fails and nothing is written.
        int playTimes = preferences.getOpenCount();

        if (playTimes<=11) {
            preferences.setOpenCount(++playTimes);
        }
        // The first-open time is stored as a string; a parsed value of 0 means it was never set,
        // so only that launch records the current time in milliseconds.
        String timeLast = preferences.getFirstOpenTime();
        long firstOpenTime = Long.parseLong(timeLast);

        if (firstOpenTime == 0){

            preferences.setFirstOpenTime(System.currentTimeMillis());
        }
        // Without a stored unique key the pager adapter, tab listener and go-to-top button are
        // never wired.
        if (!preferences.getUniqueKey().equals("")){

            Log.d("myUniqueKey",preferences.getUniqueKey());
            setupPager();
        }


    }

    /**
     * Links the bottom bar and pager both ways: a tab tap moves the pager, and a page change
     * selects the matching tab, sets the title and notifies the page's fragment.
     */
    private void setupPager() {
        final PagerAdapter pageAdapter = new PageAdapter(getSupportFragmentManager());
        bottomBar.selectTabWithId(R.id.bb_menu_all);
        bottomBar.setOnTabSelectListener(new TabSelectListener() {
            @Override
            public void onTabSelected(int tabId) {
                // Tab ids map to pages as all to 0, popular to 1 and liked to 2. onPageSelected
                // stores the new tab id before selecting the tab, so if the bar reports that
                // selection back here it matches currentTab and the pager is not moved again.
                if (currentTab != tabId) {
                    switch (tabId) {
                        case R.id.bb_menu_popular:
                            pager.setCurrentItem(1);
                            break;
                        case R.id.bb_menu_liked:
                            pager.setCurrentItem(2);
                            break;
                        case R.id.bb_menu_all:
                            pager.setCurrentItem(0);
                            break;
                    }
                }
            }
        });

        pager.setCurrentItem(0);
        pager.setAdapter(pageAdapter);
        // A limit of 4 exceeds the 3 pages, so every page stays attached once created and none is
        // torn down while swiping.
        pager.setOffscreenPageLimit(4);

        fabGoToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // go to top button

                final ScrollablePage fragment = (ScrollablePage) pageAdapter.instantiateItem(pager, pager.getCurrentItem());
                // instantiateItem returns the fragment the adapter already holds for that position
                // and builds one through getItem only if none exists. Every page must implement
                // ScrollablePage or the cast throws.
                if (fragment != null) {
                    fragment.scrollToTop();
                }
            }
        });


        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageSelected(int position) {


                // On every page change the bottom bar moves back to its resting position, and the
                // go-to-top button is hidden if it was showing.
                animateBottomBar();
                hideFab();
                if (position == 0) {
                    currentTab = R.id.bb_menu_all;
                    bottomBar.selectTabAtPosition(0, true);
                    setToolbarTitle("Latest");

                } else if (position == 1) {
                    currentTab = R.id.bb_menu_popular;
                    bottomBar.selectTabAtPosition(1, true);
                    setToolbarTitle("Popular");

                } else if (position == 2) {
                    currentTab = R.id.bb_menu_liked;
                    bottomBar.selectTabAtPosition(2, true);
                    setToolbarTitle("My Downloads");

                }

                // Lets the newly selected fragment react to becoming the visible page.
                final ScrollablePage fragment = (ScrollablePage) pageAdapter.instantiateItem(pager, position);
                if (fragment != null)
                    fragment.onPageShown();
            }
        });

    }

    /**
     * Builds pages on demand: positions 0 and 1 are video lists created with matching type
     * arguments, and 2 is the downloads page; getCount limits the pager to positions 0 to 2.
     */
    class PageAdapter extends FragmentPagerAdapter {
        public PageAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public BaseFragment getItem(int position) {

            switch (position) {
                case 0:
                    return VideoListFragment.newInstance(0);

                case 1:
                    return VideoListFragment.newInstance(1);

                case 2:
                    return DownloadsFragment.newInstance(2);

                case 3:
                    return VideoListFragment.newInstance(3);

            }

            return null;
        }

        @Override
        public int getCount() {
            return 3;
        }
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Each icon is mutated before tinting, so the white filter applies to this menu's copy
        // rather than to drawable state shared with other users of the same resource.
        getMenuInflater().inflate(R.menu.main, menu);
        for (int i = 0; i < menu.size(); i++) {
            Drawable drawable = menu.getItem(i).getIcon();
            if (drawable != null) {
                drawable.mutate();
                drawable.setColorFilter(getColorCompat(R.color.white), PorterDuff.Mode.SRC_ATOP);

            }
        }
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        if (item.getItemId() == R.id.menu_share_app) {

            String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
            String appName = getResources().getString(R.string.app_name);
            // Builds a plain-text message containing this app's store page link, formed from its
            // package name, and lets the user pick the app that sends it.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, "Download Videos for WhatsApp status");
            intent.putExtra(Intent.EXTRA_TEXT, "\nWant to become famous for your WhatsApp status?\nJust download this app. \n\n" + " 'WhatsApp Video Status'" +"\n\nhttps://play.google.com/store/apps/details?id=" + appPackageName
					+ " \n\n");

			startActivity(Intent.createChooser(intent, "choose one"));
        }  else if (item.getItemId() == R.id.menu_rate_app) {
            rateApp();
        }


        // Handled items are not consumed here; for every item the result comes from the
        // superclass.
        return super.onOptionsItemSelected(item);
    }


    /**
     * Opens this app's store page through the market scheme and falls back to the web page when no
     * activity handles that scheme and ActivityNotFoundException is thrown.
     */
    @SuppressLint("WrongConstant")
    private void rateApp() {
        String appPackageName = getPackageName(); // getPackageName() from Context or Activity object

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
        // NO_HISTORY keeps the store page off the back stack. From Lollipop on, NEW_DOCUMENT with
        // MULTIPLE_TASK opens it as a separate document task, while older versions use NEW_TASK
        // and CLEAR_TASK instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException activityNotFoundException) {
            String appPackageName_sub = getPackageName(); // getPackageName() from Context or Activity object

            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName_sub)));
        }
    }


    @Override
    protected void onDestroy() {

        // The shared latestPage and popularPage values return to 0, so they do not carry over to
        // the next instance of this screen.
        ActivityCleanup.release(this);
        AppUtils.latestPage = 0;
        AppUtils.popularPage = 0;

        super.onDestroy();
    }


    private View getBottomBarContainer() {
        return bottomBarContainer;
    }

    public void animateBottomBar() {
        // Animates the bar container to a vertical offset of 0 dp, its untranslated position; if
        // it is already there, nothing visibly changes.
        getBottomBarContainer().animate().translationY(AppUtils.dpToPx(0, this));
    }

    /**
     * Shows the go-to-top button while a list is scrolled down, and makes its hide pending.
     */
    public void showFab() {
        if (fabGoToTop != null) {
            fabGoToTop.show();
            fabPendingHide = true;
        }
    }

    /**
     * Hides only when a show is pending and then clears the flag, so repeated calls cause at most
     * one hide animation per show.
     */
    public void hideFab() {
        if (fabGoToTop != null && fabPendingHide) {
            fabGoToTop.hide();
            fabPendingHide = false;

        }
    }


    @Override
    protected void onResume() {

        super.onResume();
    }


    private void onRepeatLaunch() {



    }


}
