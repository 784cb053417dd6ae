/*
 * Shows the privacy policy page from AdConfig.privacyPolicyUrl in a WebView with JavaScript
 * enabled and no title bar. A progress dialog is shown before loading starts, and the
 * WebViewClient closes it when a page finishes. A load error is reported in an alert whose OK
 * button only closes it. Links tapped inside the page load in the same WebView, and back returns
 * to AdActivityFirst only when AdConfig.adScreenActive is "YES".
 */
package allformat.max.videoplayer.queen.ads;

import allformat.max.videoplayer.queen.R;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import unnamed.AdConfig;

public class ActivityPrivacyPolicy extends Activity {

    private WebView webView;
    private ProgressDialog loadingDialog;

    protected void onCreate(Bundle instance) {
        super.onCreate(instance);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ads_privacy_policy);
        webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        // The alert is built once here and reused by every error callback, which sets its title,
        // message and button again before showing it.
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        loadingDialog = ProgressDialog.show(ActivityPrivacyPolicy.this, "Please Wait...", "Loading...");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i("Main", "Processing webview url click...");
                // Loading the URL here and returning true keeps every followed link inside this
                // WebView instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.i("Main", "Finished loading URL: " + url);

                // onPageFinished runs for each page loaded, including links followed later, so the
                // dialog is dismissed only while it is still showing.
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Log.e("Main", "Error: " + description);
                alertDialog.setTitle("Error");
                alertDialog.setMessage(description);
                alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        return;
                    }
                });
                alertDialog.show();
            }
        });

        webView.loadUrl(AdConfig.privacyPolicyUrl);
    }

    public void onBackPressed() {
        // With any other flag value the press is consumed: no screen is started and
        // super.onBackPressed is not called, so this page stays open.
        if(AdConfig.adScreenActive.equals("YES"))
        {
            // AdActivityFirst is started first, and then super.onBackPressed finishes this
            // activity.
            Intent i = new Intent(this, AdActivityFirst.class);
            startActivity(i);
            super.onBackPressed();

        }
    }
}
