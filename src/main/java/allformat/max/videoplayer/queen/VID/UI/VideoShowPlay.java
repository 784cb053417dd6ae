/*
 * Plays one local video whose path arrives in the video_id extra. Buttons share that file either
 * to one specific app or through a general chooser, and buttons for apps that are not installed
 * are hidden when the screen is created. Playback begins only once the player reports it is
 * prepared, through onPrepared. The path is saved and restored across recreation under the same
 * video_id key.
 */
package allformat.max.videoplayer.queen.VID.UI;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.devbrackets.android.exomedia.ui.widget.VideoView;

import java.io.File;

import allformat.max.videoplayer.queen.R;
import unnamed.ErrorLogger;
import unnamed.PreparedListener;
import unnamed.ShareUtils;

public class VideoShowPlay extends AppCompatActivity implements PreparedListener {
    String videoPath;
    private VideoView videoView;


    private RelativeLayout adContainer;

    private void setupPlaceholder() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_show_play);
        adContainer = findViewById(R.id.native_banner_ad_container);
        // The counter starts at 1, so the first playback in the process makes it 2, and initAds
        // runs on the 1st, 3rd, 5th playback and so on.
        Queen_Video_Main_Activity.playCount += 1 ;
        if (Queen_Video_Main_Activity.playCount %2 ==0) initAds();

        // A fresh start reads the intent extra and a recreation reads the saved state. videoPath is
        // null when neither holds it.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if(extras == null) {
                videoPath= null;
            } else {
                videoPath= extras.getString("video_id");
            }
        } else {
            // onSaveInstanceState stores the path with putString; reading it back with
            // getSerializable works because String is Serializable.
            videoPath= (String) savedInstanceState.getSerializable("video_id");
        }
        Log.e("video_id","f"+videoPath);
        final ImageView ic_back = findViewById(R.id.ic_back);

        ic_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        setupPlaceholder();

        videoView = findViewById(R.id.mVideoView);

        final ImageView share_facebook = findViewById(R.id.share_facebook);
        share_facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Share errors are logged and caught, so a failed share never closes the player.
                try {
                    shareVideoToPackage(VideoShowPlay.this,videoPath,getString(R.string.app_name),"com.facebook.katana");
                }catch (Exception ex){

                }
            }
        });

        // Each targeted button passes the package name of the app it shares to;
        // shareVideoToPackage already logs its own failures, and the outer catch drops anything
        // else.
        final ImageView share_whatup = findViewById(R.id.share_whatup);
        share_whatup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("","share_whatup"+videoPath);
                try {
                    shareVideoToPackage(VideoShowPlay.this,videoPath,getString(R.string.app_name),"com.whatsapp");
                }catch (Exception ex){

                }
            }
        });

        final ImageView share_instagram = findViewById(R.id.share_instagram);
        share_instagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    shareVideoToPackage(VideoShowPlay.this,videoPath,getString(R.string.app_name),"com.instagram.android");

                }catch (Exception ex){

                }
            }
        });

        final ImageView share_gplus = findViewById(R.id.share_gplus);
        share_gplus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    shareVideoToPackage(VideoShowPlay.this,videoPath,getString(R.string.app_name),"com.google.android.apps.plus");
                }catch (Exception ex){

                }
            }
        });

        final ImageView share_twitter = findViewById(R.id.share_twitter);
        share_twitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    shareVideoToPackage(VideoShowPlay.this,videoPath,getString(R.string.app_name),"com.twitter.android");
                }catch (Exception ex){

                }
            }
        });

        // The general share button is never hidden and lets the user pick any app that accepts
        // video.
        final ImageView share_other = findViewById(R.id.share_other);
        share_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareVideo(VideoShowPlay.this,videoPath,getString(R.string.app_name));
            }
        });

        // Visibility is decided once here from what is installed at creation; an app installed or
        // removed later shows up only when the screen is created again.
        if(ShareUtils.isAppInstalled(VideoShowPlay.this,"com.facebook.katana")){
            share_facebook.setVisibility(View.VISIBLE);
        }else {
            share_facebook.setVisibility(View.GONE);
        }

        if(ShareUtils.isAppInstalled(VideoShowPlay.this,"com.whatsapp")){
            share_whatup.setVisibility(View.VISIBLE);
        }else {
            share_whatup.setVisibility(View.GONE);
        }

        if(ShareUtils.isAppInstalled(VideoShowPlay.this,"com.instagram.android")){
            share_instagram.setVisibility(View.VISIBLE);
        }else {
            share_instagram.setVisibility(View.GONE);
        }

        if(ShareUtils.isAppInstalled(VideoShowPlay.this,"com.google.android.apps.plus")){
            share_gplus.setVisibility(View.VISIBLE);
        }else {
            share_gplus.setVisibility(View.GONE);
        }

        if(ShareUtils.isAppInstalled(VideoShowPlay.this,"com.twitter.android")){
            share_twitter.setVisibility(View.VISIBLE);
        }else {
            share_twitter.setVisibility(View.GONE);
        }

        loadVideo(videoPath);


    }
    /**
     * Exceptions thrown while setting the path are logged, and the screen stays open.
     */
    private void loadVideo(String videoPath) {

        try {
            // The share methods build a File from the same path.
            videoView.setVideoPath(videoPath);
            videoView.requestFocus();
            // Registering this activity as the prepared listener is what starts playback, through
            // onPrepared.
            videoView.setOnPreparedListener(this);

        }catch (Exception ex){

            Log.e("Error",ex.getMessage());
            ErrorLogger.log(ex);
        }
    }

    public void shareVideo(Activity mActivity, String url, String textBody) {
        try {
            String shareText = "" + mActivity.getString(R.string.app_name);
            Intent share = new Intent(Intent.ACTION_SEND);
            File imagePath = new File(url);


            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imagePath));
            share.putExtra(Intent.EXTRA_TEXT, "" + getShareText(mActivity, shareText));
            share.putExtra(Intent.EXTRA_SUBJECT, "" + mActivity.getString(R.string.app_name));
            share.setType("video/*");
            // Grants the receiving app read access to the attached Uri.
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(share, "send"));
        }catch (Exception ex){
            ErrorLogger.log(ex);
        }
    }

    /**
     * Builds the same intent as shareVideo, but ShareUtils.setTargetPackage narrows it to the
     * given package before the chooser opens.
     */
    public void shareVideoToPackage(Activity mActivity, String url, String textBody, String PackageName) {
        try {
            String shareText = "" + mActivity.getString(R.string.app_name);
            Intent share = new Intent(Intent.ACTION_SEND);
            File imagePath = new File(url);


            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imagePath));
            share.putExtra(Intent.EXTRA_TEXT, "" + getShareText(mActivity, shareText));
            share.putExtra(Intent.EXTRA_SUBJECT, "" + mActivity.getString(R.string.app_name));
            share.setType("video/*");
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            ShareUtils.setTargetPackage(mActivity, share, PackageName);
            startActivity(Intent.createChooser(share, "send"));
        }catch (Exception ex){
            ErrorLogger.log(ex);
        }
    }

    /**
     * Returns the share_text resource followed by a colon, a newline and this app's store link.
     */
    public static String getShareText(Context mActivity, String Filename) {

        String name = mActivity.getString(R.string.share_text);
        String link = ":\nhttps://play.google.com/store/apps/details?id=allformat.max.videoplayer.queen";
        return name + link;
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the path under the same key as the intent extra, so onCreate can restore it after
        // recreation.
        outState.putString("video_id", videoPath);
    }

    @Override
    public void onPrepared() {
        // Runs once the video is prepared and starts playback without any user action.
        videoView.start();
    }

    private void initAds() {
    }
}
