/*
 * Splash screen that starts the app session, fetches ad configuration from the server and then
 * routes to the next screen. FetchConfigTask posts the package name on a background thread. When
 * the reply's success is 1, it copies the screen flag and ad unit ids into AdConfig and
 * initializes the StartApp SDK with the received app id. Its onPostExecute calls
 * scheduleNavigation whether or not the fetch worked. On the first launch only, UpdateCountTask
 * also posts to updatedownloadcount.php.
 */
package allformat.max.videoplayer.queen.ads;

import allformat.max.videoplayer.queen.R;
import allformat.max.videoplayer.queen.VideoPlayer.Activity.Dashboard_Main_Screen_Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.WindowManager;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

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
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdConfig;
import unnamed.AdNetwork;
import unnamed.AppSession;
import unnamed.BaseActivity;
import unnamed.PrefsManager;
import unnamed.ScreenTransition;

public class Ads_SplashActivity extends BaseActivity {
    /**
     * Key of the boolean, in the package-named preferences file, that marks a completed first
     * launch.
     */
    private static String installPrefKey = "install_pref_infius";
    private Ads_SplashActivity splashActivity;
    private BroadcastReceiver receiver;
    private int serverSuccess = 0;
    /**
     * Raw body of the download-count reply, written by updateDownloadCount.
     */
    String downloadResponse = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ads_activity_splash);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        AppSession.with(this).start();
        splashActivity = this;
        StartAppAd.disableSplash();
        new Ads_SplashActivity.FetchConfigTask().execute();
        // This runs right after the fetch task has been started, using the banner id that AdConfig
        // holds at that moment.
        AdNetwork.initialize(this, AdConfig.gBannerAdId);


        // wasLaunchedBefore returns false only on the first run and stores the flag then, so the
        // count is posted once until the app data is cleared.
        if (!wasLaunchedBefore())
            new Ads_SplashActivity.UpdateCountTask().execute();
    }

    // Returns the stored install flag and stores it on the first call.
    private boolean wasLaunchedBefore() {

        SharedPreferences pref = this.getSharedPreferences(this.getPackageName(),
                Context.MODE_PRIVATE);
        boolean installPref = pref.getBoolean(installPrefKey, false);
        // commit writes synchronously, so the flag is saved before returning and every later call
        // reads true.
        if (!installPref)
            pref.edit().putBoolean(installPrefKey, true).commit();

        return installPref;
    }

    /**
     * Posts the routing step 700 ms later on a Handler bound to the calling thread, which is the
     * UI thread when called from onPostExecute. A permission state of 0 sends the user to
     * PermissionActivity first. Otherwise, an is_ad_screen_active value of "YES" leads to
     * AdActivityFirst, and any other value leads to the dashboard. Every branch finishes the
     * splash screen.
     */
    public void scheduleNavigation() {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (PrefsManager.getPermissionState(Ads_SplashActivity.this) == 0) {
                    Intent i = new Intent(Ads_SplashActivity.this, PermissionActivity.class);
                    startActivity(i);
                    finish();

                } else if (AdConfig.adScreenActive.equals("YES")) {
                    Intent i = new Intent(Ads_SplashActivity.this, AdActivityFirst.class);
                    startActivity(i);
                    ScreenTransition.apply(Ads_SplashActivity.this);
                    finish();

                } else {
                    Intent i = new Intent(Ads_SplashActivity.this, Dashboard_Main_Screen_Activity.class);
                    startActivity(i);
                    ScreenTransition.apply(Ads_SplashActivity.this);
                    finish();
                }
            }
        }, 700);
    }

    /**
     * Runs on UpdateCountTask's background thread. Network errors are ignored, and the post is not
     * retried.
     */
    private void updateDownloadCount() {
        String url = AdConfig.serverUrl + "updatedownloadcount.php";
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(url);

        try {
            // Add your data
            List<NameValuePair> nameValuePairs = new ArrayList<>();
            nameValuePairs.add(new BasicNameValuePair("packagename", getPackageName()));
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            // Execute HTTP Post Request
            HttpResponse response = httpclient.execute(httppost);
            downloadResponse = EntityUtils.toString(response.getEntity());
            Log.i("updateDownloadCounter: ", "" + getPackageName());
        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        }
    }

    @Override
    protected void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        super.onPause();
    }

    public class FetchConfigTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            String adData = "";
            String url = AdConfig.serverUrl + "getalladswithadid.php";
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(url);

            // Any network or JSON error is swallowed, and navigation still follows from
            // onPostExecute.
            try {
                // Add your data
                List<NameValuePair> nameValuePairs = new ArrayList<>(3);
                nameValuePairs.add(new BasicNameValuePair("packagename", getPackageName()));
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                // Execute HTTP Post Request
                HttpResponse response = httpclient.execute(httppost);

                adData = EntityUtils.toString(response.getEntity());
                Log.i("getAdDataExit:", "" + splashActivity.getPackageName());
                Log.i("Response AdPopup: ", "" + "" + adData);
                JSONObject adResponse = new JSONObject(adData);
                serverSuccess = adResponse.getInt("success");
                if (serverSuccess == 1) {
                    // is_ad_screen_active is read from the top level of the reply, while the ids
                    // come from the nested ad_data object. A missing key throws JSONException,
                    // which skips the remaining assignments but keeps the ones already made.
                    JSONObject dataObject = adResponse.getJSONObject("ad_data");
                    AdConfig.adScreenActive = adResponse.getString("is_ad_screen_active");
                    AdConfig.fNativeAdId1 = dataObject.getString("f_native_ad_id1");
                    AdConfig.fNativeAdId2 = dataObject.getString("f_native_ad_id2");
                    AdConfig.fInterstitialAdId1 = dataObject.getString("f_interstial_ad_id1");
                    AdConfig.fInterstitialAdId2 = dataObject.getString("f_interstial_ad_id2");
                    AdConfig.fBannerAdId = dataObject.getString("f_banner_ad_id");

                    AdConfig.gRewardAdId = dataObject.getString("g_reward_ad_id");

                    AdConfig.gNativeAdId1 = dataObject.getString("g_native_ad_id1");
                    AdConfig.gNativeAdId2 = dataObject.getString("g_native_ad_id2");
                    AdConfig.gInterstitialAdId1 = dataObject.getString("g_interstial_ad_id1");
                    AdConfig.gInterstitialAdId2 = dataObject.getString("g_interstial_ad_id2");
                    AdConfig.gBannerAdId = dataObject.getString("g_banner_ad_id");
                    AdConfig.startAppId = dataObject.getString("start_app_id");

                    // The SDK is initialized here on the background thread, once the app id is
                    // known.
                    StartAppSDK.init(Ads_SplashActivity.this, AdConfig.startAppId, true);
                }
            } catch (ClientProtocolException e) {
            } catch (IOException | JSONException e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            scheduleNavigation();
        }
    }

    /**
     * Started only on the first launch; updateCount just forwards to updateDownloadCount.
     */
    class UpdateCountTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            updateCount();

            return null;
        }

        protected Void updateCount(Void... voids) {

            updateDownloadCount();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }


}
