/*
 * Launch screen that shows a grid of promoted apps fetched from the server, one native ad slot,
 * and buttons for the privacy policy and for going on to the dashboard. onCreate wires the
 * buttons, sets up an interstitial when AdConfig.adsEnabled is set, starts the native ad load
 * through NativeAdListener, and lays out a three-column grid. LoadAdsTask runs fetchAds on a
 * background thread to fill adList, then calls showAdList on the UI thread, which attaches
 * AdListAdapter and a click handler that opens each app's store page. NativeAdListener reads and
 * writes the package-private fields nativeAdLoader, nativeAd, adIcon, adTitle and nativeAdLayout
 * directly.
 */
package allformat.max.videoplayer.queen.ads;

import allformat.max.videoplayer.queen.R;
import allformat.max.videoplayer.queen.VideoPlayer.Activity.Dashboard_Main_Screen_Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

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

import unnamed.AdConfig;
import unnamed.AdApp;
import unnamed.FullScreenAdRequest;
import unnamed.AdViewHolder;
import unnamed.BaseActivity;
import unnamed.FullScreenAd;
import unnamed.FullScreenAdListener;
import unnamed.ItemClickSupport;
import unnamed.ScreenTransition;

public class AdActivityFirst extends BaseActivity {
    LinearLayout nativeAdLayout;
    ImageView adIcon;
    TextView adTitle;
    /**
     * Set by NativeAdListener to the first ad received; it stays null until an ad arrives.
     */
    NativeAdDetails nativeAd;
    RecyclerView recyclerView;
    /**
     * Filled by fetchAds on the background thread, then replaced in showAdList by the list that
     * AdApp.getAdList returns.
     */
    ArrayList<AdApp> adList = new ArrayList<>();
    /**
     * Created along with the activity instance; NativeAdListener asks it for the loaded ads when
     * its callback fires.
     */
    StartAppNativeAd nativeAdLoader = new StartAppNativeAd(this);
    /**
     * The success code from the last server reply; only the value 1 leads to parsing the data
     * array.
     */
    int serverSuccess = 0;
    private Context context;
    private FullScreenAd interstitialAd;
    private Button privacyButton, tapButton;
    private RelativeLayout rootLayout;

    // Requests a new interstitial ad.
    private void requestTestAd() {
        FullScreenAdRequest adRequest = new FullScreenAdRequest.Builder()

                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();

        // Called once during setup and again from onAdClosed, so a new ad is requested each time
        // one is dismissed.
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Must run after setContentView, because it looks up views in the inflated layout. The native
     * ad row starts hidden.
     */
    public void initViews() {
        nativeAdLayout = findViewById(R.id.ll_native);
        nativeAdLayout.setVisibility(View.GONE);
        adIcon = findViewById(R.id.imgFreeApp);
        adTitle = findViewById(R.id.txtFreeApp);
        privacyButton = findViewById(R.id.privacypolicy);
        tapButton = findViewById(R.id.tap_to_yes);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ads_activity_launch);
        context = AdActivityFirst.this;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initViews();
        rootLayout = findViewById(R.id.rlayout_id);
        privacyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(AdActivityFirst.this, ActivityPrivacyPolicy.class);
                startActivity(i);
            }
        });

        tapButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This screen is not finished here, so it stays on the back stack under the
                // dashboard.
                Intent i = new Intent(AdActivityFirst.this, Dashboard_Main_Screen_Activity.class);
                startActivity(i);

                ScreenTransition.apply(AdActivityFirst.this);
            }
        });


        // The ad object is created even when ads are disabled, so the field is never null after
        // onCreate.
        interstitialAd = new FullScreenAd(this);


        if (AdConfig.adsEnabled) {
            // Any exception from setting up or requesting the interstitial is swallowed, so the
            // screen still works without one.
            try {
                interstitialAd.setAdUnitId(AdConfig.gInterstitialAdId1);
                interstitialAd.setAdListener(new FullScreenAdListener() {
                    @Override
                    public void onAdClosed() {
                        // Closing the interstitial opens the dashboard and immediately requests
                        // the next ad.
                        Intent i = new Intent(AdActivityFirst.this, Dashboard_Main_Screen_Activity.class);
                        startActivity(i);

                        AdActivityFirst.this.requestTestAd();
                    }

                    @Override
                    public void onAdLoaded() {

                    }
                });
                requestTestAd();
            } catch (Exception e) {
            }

        }
        NativeAdListener nativeAdListener = new NativeAdListener();
        // The listener reaches this activity's fields through this reference, so the reference is
        // set before loadAd, whose callbacks read it.
        nativeAdListener.activity = this;
        nativeAdLoader.loadAd(nativeAdListener);
        recyclerView = findViewById(R.id.fragment_app_inter_recycle_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutFrozen(true);

        // Three columns per row; with seven apps, for example, the grid shows rows of 3, 3 and 1.
        GridLayoutManager categoryLayoutManager = new GridLayoutManager(this, 3);
        categoryLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(categoryLayoutManager);

        // In a new instance adList was just created empty, so LoadAdsTask fetches the list and
        // calls showAdList itself when it is done.
        if (adList.size() > 0) {
            showAdList();
        } else {
            new AdActivityFirst.LoadAdsTask().execute();
        }
    }

    /**
     * Runs on LoadAdsTask's background thread, because it makes a blocking network call. It posts
     * the packagename field to getalladswithadid.php. When the JSON success field is 1, it turns
     * each entry of the data array into an AdApp and appends it to adList. Network errors are
     * ignored and JSON errors are only logged; in both cases adList keeps the entries added before
     * the failure.
     */
    private void fetchAds() {
        String adData = "";
        String url = AdConfig.serverUrl + "getalladswithadid.php";
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(url);

        try {
            // Add your data
            List<NameValuePair> nameValuePairs = new ArrayList<>(3);
            nameValuePairs.add(new BasicNameValuePair("packagename", getPackageName()));
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            // Execute HTTP Post Request
            HttpResponse response = httpclient.execute(httppost);
            adData = EntityUtils.toString(response.getEntity());
            Log.e("Response AdPopup: ", "" + adData);
            if (adData != null) {
                JSONObject adResponse = new JSONObject(adData);
                serverSuccess = adResponse.getInt("success");
                if (serverSuccess == 1) {
                    JSONArray dataArray = adResponse.getJSONArray("data");

                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject jsonObject = dataArray.getJSONObject(i);
                        // The tab-and-space pair is removed wherever it appears, so "\t Video"
                        // becomes "Video".
                        String app_name = jsonObject.getString("app_name").replace("\t ", "");
                        String package_name = jsonObject.getString("package_name");
                        String app_icon = jsonObject.getString("app_icon");

                        AdApp adItem = new AdApp();
                        adItem.setAppName(app_name);
                        adItem.setPackageName(package_name);
                        adItem.setIconUrl(app_icon);

                        adList.add(adItem);
                        // AdApp.setAdList receives the same list after each appended item;
                        // showAdList reads it back through AdApp.getAdList.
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
     * Called on the UI thread from LoadAdsTask.onPostExecute. It replaces adList with the list
     * from AdApp. If that list has entries, it attaches the adapter and a click handler; otherwise
     * it calls handleNoAds.
     */
    private void showAdList() {
        adList = AdApp.getAdList();
        if (adList.size() > 0) {
            AdActivityFirst.AdListAdapter mAdapter = new AdActivityFirst.AdListAdapter(this, adList);
            recyclerView.setAdapter(mAdapter);
            ItemClickSupport.attachTo(recyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                @Override
                public void onItemClicked(RecyclerView parent, int position, View v) {
                    // Positions map directly to adList, the same list the adapter was built with,
                    // so the tapped cell and the opened app match.
                    openStore(adList.get(position).getAppName(), adList.get(position).getPackageName());
                    adList.get(position).registerClick();
                }
            });
        } else {
            handleNoAds();
        }

    }

    private void handleNoAds() {
    }

    private void openStore(String app_name, String package_name) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + package_name)));
        } catch (android.content.ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + package_name)));
        }
    }

    /**
     * Runs fetchAds off the UI thread and then showAdList on it, so the grid is filled only after
     * the network call has finished or failed.
     */
    class LoadAdsTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            fetchAds();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            showAdList();
        }
    }

    /**
     * Grid adapter over the AdApp list it is given. Each cell shows the app icon loaded by Picasso
     * and the app name, on a background color chosen by position.
     */
    public class AdListAdapter extends RecyclerView.Adapter {

        ArrayList<AdApp> ads = new ArrayList<>();
        /**
         * These initializers call the outer activity's getResources each time an adapter is
         * created. The nine entries set the cycle length used by bindItem.
         */
        private Drawable[] borders = {

                getResources().getDrawable(R.drawable.ad_border1),
                getResources().getDrawable(R.drawable.ad_border2),
                getResources().getDrawable(R.drawable.ad_border3),
                getResources().getDrawable(R.drawable.ad_border4),
                getResources().getDrawable(R.drawable.ad_border5),
                getResources().getDrawable(R.drawable.ad_border6),
                getResources().getDrawable(R.drawable.ad_border1),
                getResources().getDrawable(R.drawable.ad_border4),
                getResources().getDrawable(R.drawable.ad_border3)
        };

        /**
         * Nine colors to match the nine borders, so any borderIndex is also a valid index into
         * this array.
         */
        private int[] backgroundColors = {
                getResources().getColor(R.color.back1),
                getResources().getColor(R.color.back2),
                getResources().getColor(R.color.back3),
                getResources().getColor(R.color.back4),
                getResources().getColor(R.color.back5),
                getResources().getColor(R.color.back6),
                getResources().getColor(R.color.back7),
                getResources().getColor(R.color.back8),
                getResources().getColor(R.color.back9)
        };
        Context context;

        public AdListAdapter(Context context, ArrayList<AdApp> adList) {
            this.ads = adList;
            this.context = context;
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemView(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((AdViewHolder) holder, position);
        }


        public AdViewHolder createItemView(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ads_adview_listitem, parent, false);

            return new AdViewHolder(view);
        }

        public void bindItem(final AdViewHolder holder, final int position) {
            // Position 10 gives 10 % 9 = 1, so it reuses the second color; the pattern repeats
            // every nine cells.
            int borderIndex = position % borders.length;


            final AdApp ad = ads.get(position);
            // Picasso loads the icon asynchronously into the recycled holder's image view.
            Picasso.get().load(ad.getIconUrl()).into(holder.iconView);
            holder.nameView.setText(ad.getAppName());

            holder.itemLayout.setBackgroundColor(backgroundColors[borderIndex]);
            holder.nameView.setBackgroundColor(backgroundColors[borderIndex]);


        }


        @Override
        public int getItemCount() {
            return ads.size();
        }
    }

    @Override
    public void onBackPressed() {
        // Back finishes this screen directly without calling super.
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
