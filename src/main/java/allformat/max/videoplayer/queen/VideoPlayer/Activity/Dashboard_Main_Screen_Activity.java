/*
 * Runs the app's main screen: a navigation drawer that swaps a folder list, a favourites list, an
 * all-videos list or one download folder's video list into the flyt_show_frag frame, with
 * full-screen ads shown between some of these switches. onCreate wires up the drawer, the exit
 * card and its grid of promoted apps, and starts loading two interstitials and the video data.
 * ContentLoader fills the static video, folder and other-item lists off the UI thread, then shows
 * FoldersFragment. When a menu choice shows an interstitial, the fragment swap waits for that ad's
 * dismiss callback, which reads selectedMenu to decide which screen to open. Back presses close
 * the drawer, leave a download folder or return to the folder list, and from the folder list
 * either show the exit card or go to the home screen.
 */
package allformat.max.videoplayer.queen.VideoPlayer.Activity;

import allformat.max.videoplayer.queen.R;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.squareup.picasso.Picasso;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.FullScreenAdListener;
import unnamed.FullScreenAdRequest;
import unnamed.FullScreenAd;
import unnamed.VideoListFragment;
import unnamed.FavoritesFragment;
import unnamed.FoldersFragment;
import unnamed.AllVideosFragment;
import unnamed.VideoFolder;
import unnamed.VideoItem;
import unnamed.VideoRepository;
import unnamed.AppUtils;
import unnamed.ItemClickSupport;
import unnamed.AdApp;
import unnamed.AdViewHolder;
import unnamed.AdConfig;
import unnamed.ErrorLogger;
import unnamed.BaseActivity;

/**
 * Registered as its own drawer listener in setupDrawer, so taps on drawer entries arrive at
 * onNavigationItemSelected.
 */
public class Dashboard_Main_Screen_Activity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {
    public static int bannerAdType = 1, adShowType = 1, menuMode = 1, listMode = 1, viewMode = 1;
    /**
     * These static lists are replaced wholesale by ContentLoader.doInBackground on a worker
     * thread. They start empty, so a read before the first load finishes, such as the Download
     * entry's scan of folderList, finds nothing.
     */
    public static List<VideoFolder> folderList = new ArrayList<>();
    public static List<Object> otherItemList = new ArrayList<>();
    public static List<VideoItem> videoList = new ArrayList<>();
    public boolean isResumed;
    long delayMillis = 1000L;
    Timer timer;
    /**
     * Counts favourites taps since the last interstitial attempt and cycles through 0, 1 and 2.
     */
    int favClickCount = 0;
    /**
     * Holds the promoted apps shown in the exit card's grid. It is filled by fetchAdList on a
     * worker thread and then swapped for AdApp.getAdList() in setupAdList.
     */
    ArrayList<AdApp> adList = new ArrayList<>();
    /**
     * Holds the "success" value from the last ad-list response; only 1 leads to parsing of the
     * "data" array.
     */
    int adSuccess = 0;
    private ImageView fab;
    /**
     * Holds the screen the user last chose: 0 folders, 1 favourites, 2 all videos. The
     * interstitial close callbacks read it to open that screen once the ad goes away.
     */
    private int selectedMenu;
    private NavigationView navigationView;
    private ProgressBar loadingBar;
    private Button exitYesButton;
    private Button exitNoButton;
    private RecyclerView exitList;
    private CardView exitCard;
    /**
     * Set by the Download menu scan. If no folder matches, they keep their earlier values, which
     * are null the first time.
     */
    private String downloadPath, downloadName;
    private Activity activity;
    private FullScreenAd interstitial;
    private InterstitialAd fbInterstitial;

    @Override
    public void onResume() {
        super.onResume();
        isResumed = false;
    }

    /**
     * Builds a request carrying a test-device entry and loads it into interstitial. It runs once
     * during setup and again after each close, so a fresh ad can be ready for the next menu
     * switch.
     */
    private void requestTestAd() {
        FullScreenAdRequest adRequest = new FullScreenAdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();

        interstitial.loadAd(adRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById call below, setupDrawer's included.
        setContentView(R.layout.queen_activity_dashboard);
        activity = this;
        setupDrawer();
        exitCard = findViewById(R.id.applistcard);
        exitYesButton = findViewById(R.id.exit_yes);
        exitNoButton = findViewById(R.id.exit_no);
        // The exit card's Yes button opens the home screen and then finishes this activity.
        exitYesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent startMain = new Intent(Intent.ACTION_MAIN);
                startMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startMain.addCategory(Intent.CATEGORY_HOME);
                startActivity(startMain);
                finish();
            }
        });
        exitNoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The No button hides the card and plays the slide-out animation, without leaving
                // the screen.
                exitCard.setVisibility(View.GONE);
                Animation slideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out_bottom);
                exitCard.startAnimation(slideUp);
            }
        });
        exitList = findViewById(R.id.recycle_exit);
        exitList.setHasFixedSize(true);
        // Freezes the grid's layout and scrolling, so it stays fixed while inside the exit card.
        exitList.setLayoutFrozen(true);
        // Lays out the promoted apps three to a row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        exitList.setLayoutManager(gridLayoutManager);

        // AdPopupLoader fetches the list in the background and calls setupAdList from
        // onPostExecute, back on the UI thread.
        if (adList.size() > 0) {
            setupAdList();
        } else {
            new AdPopupLoader().execute();
        }
        // Created even when ads are off, but it only loads when adsEnabled is true. Without a
        // loaded ad, isAdLoaded() is false, so the menu handlers switch fragments directly.
        fbInterstitial = new InterstitialAd(this, AdConfig.fInterstitialAdId1);
        if (AdConfig.adsEnabled) {
            fbInterstitial.loadAd();
            try {
                fbInterstitial.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                        if (selectedMenu == 0) {
                            Fragment fragment = null;
                            try {
                                fragment = FoldersFragment.class.newInstance();
                            } catch (Exception e) {
                                ErrorLogger.log(e);
                            }
                            getFragmentManager().beginTransaction().replace(R.id.flyt_show_frag, fragment, "folders").commit();
                            DrawerLayout drawer = findViewById(R.id.drawer_layout);
                            drawer.closeDrawer(GravityCompat.START);
                        } else if (selectedMenu == 1) {
                            Fragment fragment = null;
                            try {
                                fragment = FavoritesFragment.class.newInstance();
                            } catch (Exception e) {
                                ErrorLogger.log(e);
                            }
                            getFragmentManager().beginTransaction().replace(R.id.flyt_show_frag, fragment, "videos").commit();
                            DrawerLayout drawer = findViewById(R.id.drawer_layout);
                            drawer.closeDrawer(GravityCompat.START);
                        } else if (selectedMenu == 2) {
                            Fragment fragment = null;
                            try {
                                fragment = AllVideosFragment.class.newInstance();
                            } catch (Exception e) {
                                ErrorLogger.log(e);
                            }
                            getFragmentManager().beginTransaction().replace(R.id.flyt_show_frag, fragment, "videos").commit();
                            DrawerLayout drawer = findViewById(R.id.drawer_layout);
                            drawer.closeDrawer(GravityCompat.START);
                        } else if (selectedMenu == 3) {
                        }
                        // Without this reload, isAdLoaded() would stay false after the first show,
                        // and later switches would skip this ad.
                        fbInterstitial.loadAd();
                    }

                    @Override
                    public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {

                    }

                    @Override
                    public void onAdLoaded(com.facebook.ads.Ad ad) {

                    }

                    @Override
                    public void onAdClicked(com.facebook.ads.Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(com.facebook.ads.Ad ad) {

                    }
                });
            } catch (Exception e) {

            }

        }


        interstitial = new FullScreenAd(this);
        if (AdConfig.adsEnabled) {
            try {
                interstitial.setAdUnitId(AdConfig.gInterstitialAdId1);
                // Mirrors the Facebook dismiss handler: it opens the screen chosen in selectedMenu
                // once the ad closes, then asks for a new ad.
                interstitial.setAdListener(new FullScreenAdListener() {
                    @Override
                    public void onAdClosed() {
                        if (selectedMenu == 0) {
                            Fragment fragment = null;
                            try {
                                fragment = FoldersFragment.class.newInstance();
                            } catch (Exception e) {
                                ErrorLogger.log(e);
                            }
                            getFragmentManager().beginTransaction().replace(R.id.flyt_show_frag, fragment, "folders").commit();
                            DrawerLayout drawer = findViewById(R.id.drawer_layout);
                            drawer.closeDrawer(GravityCompat.START);
                        } else if (selectedMenu == 1) {
                            Fragment fragment = null;
                            try {
                                fragment = FavoritesFragment.class.newInstance();
                            } catch (Exception e) {
                                ErrorLogger.log(e);
                            }
                            getFragmentManager().beginTransaction().replace(R.id.flyt_show_frag, fragment, "videos").commit();
                            DrawerLayout drawer = findViewById(R.id.drawer_layout);
                            drawer.closeDrawer(GravityCompat.START);
                        } else if (selectedMenu == 2) {
                            Fragment fragment = null;
                            try {
                                fragment = AllVideosFragment.class.newInstance();
                            } catch (Exception e) {
                                ErrorLogger.log(e);
                            }
                            getFragmentManager().beginTransaction().replace(R.id.flyt_show_frag, fragment, "videos").commit();
                            DrawerLayout drawer = findViewById(R.id.drawer_layout);
                            drawer.closeDrawer(GravityCompat.START);
                        } else if (selectedMenu == 3) {
                        }
                        requestTestAd();
                    }

                    @Override
                    public void onAdLoaded() {

                    }


                    @Override
                    public void onAdFailedToLoad(int i) {
                        super.onAdFailedToLoad(i);
                    }
                });
                // First load; later loads come from onAdClosed.
                requestTestAd();
            } catch (Exception e) {

            }

        }

        loadingBar = findViewById(R.id.loading);
        // Stays hidden until ContentLoader.onPreExecute shows it.
        loadingBar.setVisibility(View.INVISIBLE);
        // Passing false makes ContentLoader.onPostExecute install FoldersFragment as the first
        // screen once the data is loaded.
        loadContent(false);

        fab = findViewById(R.id.mFloatingActionButton);
        // The button only reacts when there is no network, by showing a toast; with a connection a
        // tap does nothing here.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUtils.isNetworkAvailable(Dashboard_Main_Screen_Activity.this)) {
                    Toast.makeText(activity, "Please Chked Internet Connection.!!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        timer = new Timer();
        // DelayTask runs on the Timer's own thread, not the UI thread, delayMillis (1000 ms) after
        // onCreate, and then ends that thread.
        timer.schedule(new DelayTask(), delayMillis);
    }

    private void setupDrawer() {
        // setToolbar and getTitleBar come from BaseActivity; setToolbarTitle below relies on this
        // toolbar being set here.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setToolbar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        // Syncs the toolbar's drawer icon with the drawer's current open or closed state.
        toggle.syncState();

        navigationView = findViewById(R.id.mNavigationView);
        navigationView.setNavigationItemSelectedListener(this);
    }

    public void setToolbarTitle(String title) {
        getTitleBar().setTitle(title);
    }

    public void setCheckedMenu(String menu) {
        // Only "folders" is handled, by checking the first menu item; any other value leaves the
        // checked item as it was.
        switch (menu) {
            case "folders":
                navigationView.setCheckedItem(navigationView.getMenu().getItem(0).getItemId());
                break;
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        Fragment fragment = null;
        switch (id) {
            case R.id.menuFolder:
                selectedMenu = 0;
                // The test is exact and case-sensitive, so "yes" takes the else branch.
                if (AdConfig.adScreenActive.equals("YES")) {
                    if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {
                        fbInterstitial.show();
                    } else if (interstitial.isLoaded()) {
                        interstitial.show();
                    } else {
                        try {
                            fragment = FoldersFragment.class.newInstance();
                        } catch (Exception e) {
                            ErrorLogger.log(e);
                        }
                        getFragmentManager().beginTransaction().replace(R.id.flyt_show_frag, fragment, "folders").commit();
                        DrawerLayout drawer = findViewById(R.id.drawer_layout);
                        drawer.closeDrawer(GravityCompat.START);
                        if (!AdConfig.startAppId.equals("")) {
                            StartAppAd.showAd(Dashboard_Main_Screen_Activity.this);
                        }
                    }
                } else {
                    // With adScreenActive not "YES", only the Facebook interstitial is tried here.
                    if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {
                        fbInterstitial.show();
                    } else {
                        try {
                            fragment = FoldersFragment.class.newInstance();
                        } catch (Exception e) {
                            ErrorLogger.log(e);
                        }
                        getFragmentManager().beginTransaction().replace(R.id.flyt_show_frag, fragment, "folders").commit();
                        DrawerLayout drawer = findViewById(R.id.drawer_layout);
                        drawer.closeDrawer(GravityCompat.START);
                    }

                }
                break;
            case R.id.menuVideo:
                selectedMenu = 2;
                if (AdConfig.adScreenActive.equals("YES")) {
                    if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {
                        fbInterstitial.show();
                    } else if (interstitial.isLoaded()) {
                        interstitial.show();
                    } else {
                        try {
                            fragment = AllVideosFragment.class.newInstance();
                        } catch (Exception e) {
                            ErrorLogger.log(e);
                        }
                        getFragmentManager().beginTransaction().replace(R.id.flyt_show_frag, fragment, "videos").commit();
                        DrawerLayout drawer = findViewById(R.id.drawer_layout);
                        drawer.closeDrawer(GravityCompat.START);
                        if (!AdConfig.startAppId.equals("")) {
                            StartAppAd.showAd(Dashboard_Main_Screen_Activity.this);
                        }
                    }
                } else {
                    if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {
                        fbInterstitial.show();
                    } else {
                        try {
                            fragment = AllVideosFragment.class.newInstance();
                        } catch (Exception e) {
                            ErrorLogger.log(e);
                        }
                        getFragmentManager().beginTransaction().replace(R.id.flyt_show_frag, fragment, "videos").commit();
                        DrawerLayout drawer = findViewById(R.id.drawer_layout);
                        drawer.closeDrawer(GravityCompat.START);
                    }
                }
                break;
            case R.id.menudownload:
                // No break, so the last folder whose name matches "Download" in any case wins; for
                // example, with "Download" and then "download", the second one's path is used.
                for (int i = 0; i < folderList.size(); i++) {
                    if (folderList.get(i).getName().equalsIgnoreCase("Download")) {
                        downloadPath = folderList.get(i).getPath();
                        downloadName = folderList.get(i).getName();
                    }
                }
                Bundle bundle = new Bundle();
                bundle.putString("folder_path", downloadPath);
                bundle.putString("folder_name", downloadName);
                fragment = new VideoListFragment();
                fragment.setArguments(bundle);
                // The back-stack entry and the "open_folder" tag let onBackPressed spot this
                // screen and pop it.
                getFragmentManager().beginTransaction().replace(R.id.flyt_show_frag, fragment, "open_folder").addToBackStack(null).commit();
                DrawerLayout drawer = findViewById(R.id.drawer_layout);
                drawer.closeDrawer(GravityCompat.START);
                break;
            case R.id.menufav:
                selectedMenu = 1;
                // Every third tap on favourites tries to show an interstitial first
                if (favClickCount == 2) {
                    if (AdConfig.adScreenActive.equals("YES")) {
                        if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {
                            fbInterstitial.show();
                        } else if (interstitial.isLoaded()) {
                            interstitial.show();
                        } else {
                            try {
                                fragment = FavoritesFragment.class.newInstance();
                            } catch (Exception e) {
                                ErrorLogger.log(e);
                            }
                            getFragmentManager().beginTransaction().replace(R.id.flyt_show_frag, fragment, "videos").commit();
                            DrawerLayout drawer1 = findViewById(R.id.drawer_layout);
                            drawer1.closeDrawer(GravityCompat.START);
                            if (!AdConfig.startAppId.equals("")) {
                                StartAppAd.showAd(Dashboard_Main_Screen_Activity.this);
                            }
                        }
                    } else {
                        // With adScreenActive not "YES", this entry tries the FullScreenAd, where
                        // Folders and Videos try the Facebook interstitial.
                        if (interstitial.isLoaded()) {
                            interstitial.show();
                        } else {
                            try {
                                fragment = FavoritesFragment.class.newInstance();
                            } catch (Exception e) {
                                ErrorLogger.log(e);
                            }
                            getFragmentManager().beginTransaction().replace(R.id.flyt_show_frag, fragment, "videos").commit();
                            DrawerLayout drawer1 = findViewById(R.id.drawer_layout);
                            drawer1.closeDrawer(GravityCompat.START);
                            if (!AdConfig.startAppId.equals("")) {
                                StartAppAd.showAd(Dashboard_Main_Screen_Activity.this);
                            }
                        }
                    }
                    // Resets after the ad attempt, so the next two taps go straight to the list
                    // again.
                    favClickCount = 0;
                } else {
                    // Trace from 0: the first tap makes it 1, the second makes it 2, and the third
                    // takes the ad branch above and sets it back to 0.
                    favClickCount++;
                    try {
                        fragment = FavoritesFragment.class.newInstance();
                    } catch (Exception e) {
                        ErrorLogger.log(e);
                    }
                    getFragmentManager().beginTransaction().replace(R.id.flyt_show_frag, fragment, "videos").commit();
                    DrawerLayout drawer1 = findViewById(R.id.drawer_layout);
                    drawer1.closeDrawer(GravityCompat.START);
                }
                break;
        }

        return true;
    }

    /**
     * With reload true, ContentLoader refreshes the static lists and hides the loading bar, but
     * leaves the current fragment in place.
     */
    public void loadContent(boolean reload) {
        new ContentLoader().execute(reload);
    }

    /**
     * Blocking network call, so it runs only from AdPopupLoader.doInBackground. It POSTs the
     * package name as the form field "packagename" and expects JSON with "success" and a "data"
     * array of objects with app_name, package_name and app_icon. Protocol and IO errors return
     * without logging and leave adList as it was. A JSON error is logged and keeps any entries
     * already added.
     */
    private void fetchAdList() {
        String url = AdConfig.serverUrl + "getalladswithadid.php";
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(url);
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<>(3);
            nameValuePairs.add(new BasicNameValuePair("packagename", getPackageName()));
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse httpResponse = httpClient.execute(httpPost);
            HttpEntity responseEntity = httpResponse.getEntity();
            String response = EntityUtils.toString(responseEntity);
            Log.e("Response AdPopup: ", "" + response);
            if (response != null) {
                JSONObject object = new JSONObject(response);
                adSuccess = object.getInt("success");
                if (adSuccess == 1) {
                    JSONArray jsonArray = object.getJSONArray("data");
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject jObj = jsonArray.getJSONObject(j);
                        // Removes each tab-plus-space pair from the name; for example, "My\t App"
                        // becomes "MyApp".
                        String appName = jObj.getString("app_name").replace("\t ", "");
                        String adPackage = jObj.getString("package_name");
                        String adUrl = jObj.getString("app_icon");
                        AdApp adItem = new AdApp();
                        adItem.setAppName(appName);
                        adItem.setPackageName(adPackage);
                        adItem.setIconUrl(adUrl);
                        adList.add(adItem);
                        // Publishes the list after every added entry, so AdApp holds the full list
                        // once the loop ends.
                        AdApp.setAdList(adList);
                    }
                }
            }

        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        } catch (JSONException e) {
            Log.e("Error", e.toString());
        }
    }

    /**
     * Runs on the UI thread, from AdPopupLoader.onPostExecute. It takes the list back from AdApp,
     * so the adapter and the click listener both index the same list.
     */
    private void setupAdList() {
        adList = AdApp.getAdList();
        if (adList.size() > 0) {
            AdAdapter adapter = new AdAdapter(this, adList);
            exitList.setAdapter(adapter);
            ItemClickSupport.attachTo(exitList).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                @Override
                public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                    // The click position indexes adList, the same list object the adapter binds,
                    // so the tapped tile and the opened listing match.
                    openStoreListing(adList.get(position).getAppName(), adList.get(position).getPackageName());
                    adList.get(position).registerClick();
                }
            });
        } else {
            showEmptyAds();
        }
    }

    private void showEmptyAds() {

    }

    /**
     * Tries the market: scheme first. If no installed app handles it, ActivityNotFoundException is
     * caught and the Play Store web page opens instead.
     */
    private void openStoreListing(String appName, String packageName) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (android.content.ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    @SuppressLint("ResourceType")
    @Override
    public void onBackPressed() {
        final DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (getFragmentManager().findFragmentByTag("open_folder") != null) {
            // Removes whatever fragment is in the frame, then pops the entry added by the Download
            // menu, going back to the screen shown before it.
            getFragmentManager().beginTransaction().remove(getFragmentManager().findFragmentById(R.id.flyt_show_frag)).commit();
            getFragmentManager().popBackStack();
        } else if (getFragmentManager().findFragmentByTag("folders") == null) {
            // Favourites and Videos are replaced without a back-stack entry, so back from them
            // always goes to the folder list with a fade.
            getFragmentManager().beginTransaction().setCustomAnimations(android.R.animator.fade_in, 0).replace(R.id.flyt_show_frag, FoldersFragment.newInstance(), "folders").commit();
        } else {
            // Only on the folder list does back exit: through the exit card when adScreenActive is
            // "YES", otherwise straight to the home screen.
            if (AdConfig.adScreenActive.equals("YES")) {
                exitCard.setVisibility(View.VISIBLE);
                Animation slideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_up);
                exitCard.startAnimation(slideUp);
            } else {
                Intent startMain = new Intent(Intent.ACTION_MAIN);
                startMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startMain.addCategory(Intent.CATEGORY_HOME);
                startActivity(startMain);
                finish();
            }
        }
    }

    /**
     * Cancels the timer from inside its only task, so its thread ends after this one run.
     */
    class DelayTask extends TimerTask {
        @Override
        public void run() {
            timer.cancel();
        }
    }

    /**
     * onPreExecute and onPostExecute run on the UI thread and doInBackground on a worker thread.
     * The loading bar is shown only while the lists are being replaced.
     */
    public class ContentLoader extends AsyncTask<Boolean, Void, Void> {
        boolean reload;

        @Override
        protected void onPreExecute() {
            loadingBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Boolean... param) {
            // The caller must pass exactly one Boolean; loadContent always does.
            reload = param[0];
            VideoRepository loader = new VideoRepository(Dashboard_Main_Screen_Activity.this);
            videoList = loader.getVideos();
            folderList = loader.getFolders();
            otherItemList = loader.getOtherItems();
            // Sorts by String.compareTo, which is case-sensitive, so capitals come first; for
            // example, "Movies" sorts before "camera".
            Collections.sort(folderList, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    return compareFolders((VideoFolder) o1, (VideoFolder) o2);
                }

                public int compareFolders(VideoFolder lhs, VideoFolder rhs) {
                    return lhs.getName().compareTo(rhs.getName());
                }
            });
            return null;
        }

        @Override
        protected void onPostExecute(Void param) {
            loadingBar.setVisibility(View.INVISIBLE);
            if (!reload) {
                // commitAllowingStateLoss avoids the IllegalStateException that commit() would
                // throw if the activity's state was saved while loading ran.
                getFragmentManager().beginTransaction().replace(R.id.flyt_show_frag, FoldersFragment.newInstance(), "folders").commitAllowingStateLoss();
            }
        }
    }

    /**
     * Binds each promoted app's icon and name into a grid tile and cycles the tile colours by
     * position.
     */
    public class AdAdapter extends RecyclerView.Adapter {
        ArrayList<AdApp> ads = new ArrayList<>();
        Context context;
        /**
         * Nine entries, some repeated. Its length sets the colour cycle in bindHolder, so it must
         * match backColors in size.
         */
        private Drawable[] borders = {
                getResources().getDrawable(R.drawable.ad_border1),
                getResources().getDrawable(R.drawable.ad_border2),
                getResources().getDrawable(R.drawable.ad_border3),
                getResources().getDrawable(R.drawable.ad_border4),
                getResources().getDrawable(R.drawable.ad_border5),
                getResources().getDrawable(R.drawable.ad_border6),
                getResources().getDrawable(R.drawable.ad_border3),
                getResources().getDrawable(R.drawable.ad_border2),
                getResources().getDrawable(R.drawable.ad_border5)};
        /**
         * Nine colours, the same count as borders, so an index taken modulo borders.length always
         * stays in range.
         */
        private int[] backColors = {
                getResources().getColor(R.color.back1),
                getResources().getColor(R.color.back2),
                getResources().getColor(R.color.back3),
                getResources().getColor(R.color.back4),
                getResources().getColor(R.color.back5),
                getResources().getColor(R.color.back6),
                getResources().getColor(R.color.back7),
                getResources().getColor(R.color.back8),
                getResources().getColor(R.color.back9)};

        public AdAdapter(Context ctx, ArrayList<AdApp> ads) {
            // Keeps the caller's list reference, so later changes to that list show here after a
            // notify or rebind.
            this.ads = ads;
            this.context = ctx;

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((AdViewHolder) holder, position);
        }

        public AdViewHolder createHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.ads_adview_listitem, parent, false);
            return new AdViewHolder(v);
        }

        public void bindHolder(AdViewHolder holder, int pos) {
            // For example, position 10 gives 10 % 9 = 1, so the tile uses back2.
            int colorIndex = pos % borders.length;
            AdApp ad = ads.get(pos);
            // Picasso fetches the icon from its URL asynchronously and sets it on the holder's
            // image when it arrives.
            Picasso.get()
                    .load(ad.getIconUrl())
                    .into(holder.iconView);
            holder.nameView.setText(ad.getAppName());
            holder.itemLayout.setBackgroundColor(backColors[colorIndex]);
            holder.nameView.setBackgroundColor(backColors[colorIndex]);
        }

        @Override
        public int getItemCount() {
            return ads.size();
        }
    }

    /**
     * Keeps the network fetch off the main thread and hands the result to setupAdList on the UI
     * thread once it finishes.
     */
    class AdPopupLoader extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            fetchAdList();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            setupAdList();
        }
    }
}
