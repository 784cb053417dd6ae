/*
 * Shows one remote image at a time, whose URL is the intent's "imgurl_name" prefix, then a numeric
 * position, then ").jpg", and lets the user step through positions, download the current image,
 * set it as wallpaper or share it. onCreate reads the extras, wires the click handlers and loads
 * the first image through Glide when the network is up. Each of the three download buttons calls
 * startDownload, which picks a timestamped file in the storage directory and runs
 * DownloadImageTask. When that task finishes it swaps the download frame for the delete frame and
 * carries out pendingAction. outputFile, filePath, fileName and pendingAction are fields set
 * before the task runs and read when it ends, so a second download started before the first
 * finishes overwrites them.
 */
package allformat.max.videoplayer.queen.DisplayImgview;

import allformat.max.videoplayer.queen.R;
import allformat.max.videoplayer.queen.VID.UI.Queen_Video_Main_Activity;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.ImageTouchListener;
import unnamed.ShareUtils;

public class DisplayImagViewWall extends BaseActivity implements View.OnClickListener {
    FrameLayout deleteFrame;
    private LinearLayout bottomLayout;
    FrameLayout downloadFrame;
    ImageView downloadButton;
    ProgressBar downloadProgress;
    ImageView fullPhoto;
    /**
     * Number spliced into the image URL. It is changed only by the next and previous buttons, with
     * no bound in either direction.
     */
    int imagePosition = 0;
    int imageSize = 90;
    String imageName;
    int clickCount = 0;
    // What to do once the download finishes: 0 = nothing, 1 = set as wallpaper, 2 = hand to ShareUtils
    int pendingAction = 0;
    ImageView nextButton;
    RelativeLayout nativeBannerAdContainer;
    ImageView previousButton;
    private LinearLayout rootLayout;
    ImageView setWallpaperButton;
    FrameLayout setWallpaperFrame;
    ImageView shareButton;
    private Toolbar toolbar;
    String currentUrl;

    File outputFile;
    String fileName;
    String filePath;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imgview_wall);
        nativeBannerAdContainer = findViewById(R.id.native_banner_ad_container);
        // The counter is static on the main activity, so it counts openings across activities. An
        // even count shows the interstitial; an odd count, such as the third opening, loads the
        // banner and native ads instead.
        Queen_Video_Main_Activity.playCount++;
        if (Queen_Video_Main_Activity.playCount % 2 == 0) {
            showInterstitialAd();
        } else {
            loadBannerAd();
            loadNativeAd();
        }

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                DisplayImagViewWall.this.onBackPressed();
            }
        });

        initLayout();

        rootLayout = findViewById(R.id.llroot);
        bottomLayout = findViewById(R.id.llBottom);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            imagePosition = extras.getInt("imgposition", 0);
            imageName = getIntent().getExtras().getString("imgurl_name");
        }

        // The first keyword that matches wins, so a name containing both "English" and "love" gets
        // 144. A name matching none keeps the default of 90.
        if (imageName.contains("English")) {
            imageSize = 144;
        } else if (imageName.contains("Hindi")) {
            imageSize = 60;
        } else if (imageName.contains("hug")) {
            imageSize = 144;
        } else if (imageName.contains("love")) {
            imageSize = 90;
        } else if (imageName.contains("whatsup")) {
            imageSize = 606;
        } else if(imageName.contains("gujrati_romance"))
        {
            imageSize = 180;
        }
        else if(imageName.contains("importent_things"))
        {
            imageSize = 300;
        }

        fullPhoto = findViewById(R.id.imgFullPhoto);
        fullPhoto.setOnTouchListener(new ImageTouchListener(this));

        setWallpaperButton = findViewById(R.id.imgSetAsWallpaper);
        downloadButton = findViewById(R.id.imgDownload);
        shareButton = findViewById(R.id.imgShare);
        previousButton = findViewById(R.id.img_previous);
        nextButton = findViewById(R.id.img_next);

        actionBarIcon = findViewById(R.id.action_bar_icon_downloand);
        actionBarIcon.setOnClickListener(this);

        setWallpaperFrame = findViewById(R.id.frmSetAsWallpaper);
        downloadFrame = findViewById(R.id.frmDownload);
        deleteFrame = findViewById(R.id.frmdelete);
        deleteFrame.setOnClickListener(this);
        deleteFrame.setVisibility(View.GONE);

        this.nextButton.setOnClickListener(this);
        this.previousButton.setOnClickListener(this);
        this.setWallpaperFrame.setOnClickListener(this);
        this.downloadFrame.setOnClickListener(this);


        downloadProgress = findViewById(R.id.progress00);

        updateImagePosition(imagePosition);
        // With a prefix such as "X(" and position 4, this gives "X(4).jpg". The position is glued
        // on as plain decimal text.
        currentUrl = imageName + imagePosition + ").jpg";


        if (AppUtils.isNetworkAvailable(getActivity())) {
            currentUrl = imageName + imagePosition + ").jpg";
            loadImage(currentUrl);
        } else {
            messageHelper.showAlert(getActivity(), getString(R.string.connection_title),
                    getString(R.string.connection_not_available));
        }

        // filePath stays null until startDownload sets it, and onImageDownloaded skips the pending
        // action while it is null.
        filePath = null;
    }

    private void initLayout() {

    }


    private void updateImagePosition(int imgPos) {
    }

    public void onBackPressed() {
        super.onBackPressed();
        // Drops Glide's in-memory bitmap cache as the viewer closes, so the full-size images don't
        // outlive it.
        Glide.get(getApplicationContext()).clearMemory();
        finish();
    }


    /**
     * Shows the spinner, then lets Glide fetch the URL into fullPhoto. Both callbacks hide the
     * spinner and return false, so Glide still applies its own result (the image or its error
     * handling) to the view.
     */
    private void loadImage(String url) {
        ProgressBar pb = findViewById(R.id.progress);
        pb.setVisibility(View.VISIBLE);


        Glide.with(getApplicationContext())
                .load(url)
                .listener(new RequestListener<String, GlideDrawable>() {
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        pb.setVisibility(View.GONE);
                        return false;
                    }

                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        pb.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(fullPhoto);


    }

    ImageView actionBarIcon;

    /**
     * Every button of the screen, and the action-bar icon, route here. The switch picks the
     * behaviour by view id.
     */
    public void onClick(View v) {
        clickCount++;
        if (clickCount == 6) {
            if (AppUtils.isNetworkAvailable(getActivity())) {
                clickCount = 0;
            }
        }

        switch (v.getId()) {

            // Plain download. pendingAction 0 means nothing further happens after the file is
            // saved. Setting it after startDownload still works because the task's result is
            // delivered on the UI thread only after this handler returns.
            case R.id.frmDownload:
                if (AppUtils.isNetworkAvailable(getActivity())) {
                    currentUrl = imageName + imagePosition + ").jpg";
                    startDownload(currentUrl);
                    pendingAction = 0;
                } else {
                    messageHelper.showAlert(getActivity(), getString(R.string.connection_title),
                            getString(R.string.connection_not_available));
                }
                return;

            // The action-bar icon downloads the image and then hands it to ShareUtils (action 2)
            // once the file exists.
            case R.id.action_bar_icon_downloand:
                if (AppUtils.isNetworkAvailable(getActivity())) {
                    currentUrl = imageName + imagePosition + ").jpg";
                    startDownload(currentUrl);
                    pendingAction = 2;
                } else {
                    messageHelper.showAlert(getActivity(), getString(R.string.connection_title),
                            getString(R.string.connection_not_available));
                }
                return;


            // Downloads the image, then opens the set-as chooser for it (action 1) when the task
            // completes.
            case R.id.frmSetAsWallpaper:
                if (AppUtils.isNetworkAvailable(getActivity())) {
                    currentUrl = imageName + imagePosition + ").jpg";
                    startDownload(currentUrl);
                    pendingAction = 1;
                } else {
                    messageHelper.showAlert(getActivity(), getString(R.string.connection_title),
                            getString(R.string.connection_not_available));
                }
                return;

            // Removes the most recently downloaded file. storageDir is non-null only after
            // startDownload has run at least once, and filePath names that last file. The frames
            // swap back so the image can be downloaded again.
            case R.id.frmdelete:
                if (storageDir != null) {
                    new File(filePath).delete();
                    downloadFrame.setVisibility(View.VISIBLE);
                    deleteFrame.setVisibility(View.GONE);
                    messageHelper.showMessage(getActivity(), getString(R.string.Deleted_successfully));
                }
                return;

            // Moves one position forward and reloads. Past the last existing image the URL fails,
            // and Glide's error path just hides the spinner.
            case R.id.img_next:
                downloadFrame.setVisibility(View.VISIBLE);
                deleteFrame.setVisibility(View.GONE);
                updateImagePosition(this.imagePosition);
                this.imagePosition++;
                this.currentUrl = this.imageName + this.imagePosition + ").jpg";
                loadImage(this.currentUrl);
                return;

            // Moves one position back. Below zero the URL becomes, for example, "X(-1).jpg".
            case R.id.img_previous:
                downloadFrame.setVisibility(View.VISIBLE);
                deleteFrame.setVisibility(View.GONE);
                updateImagePosition(this.imagePosition);
                this.imagePosition--;
                this.currentUrl = this.imageName + this.imagePosition + ").jpg";
                loadImage(this.currentUrl);
                return;
            default:
                return;
        }
    }

    String storageDir;

    /**
     * Chooses the destination and starts the background copy. With position 7 the name is
     * "fashionhub_" plus 14 timestamp digits plus "_07.jpg". Position 12 gives "_012.jpg", because
     * "_0" is literal text. outputFile and filePath point at the same path: the task writes to the
     * first and reports the second.
     */
    private void startDownload(String fileUrl) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");

        String timeStamp = sdf.format(new Date());
        storageDir = AppUtils.getStorageDirectory(getActivity(), true);
        fileName = "fashionhub_" + timeStamp + "_0" + imagePosition + ".jpg";
        outputFile = new File(storageDir + "/" + fileName);
        filePath = storageDir + "/" + fileName;
        new DownloadImageTask().execute(new String[]{fileUrl});
    }

    /**
     * Does nothing when the path is not an existing file. Otherwise it asks the media scanner to
     * index the file, which yields a content Uri. That Uri goes into an ACTION_ATTACH_DATA chooser
     * so the user can pick a wallpaper or other target.
     */
    public void setAsWallpaper(String fileName) {
        try {
            if (new File(fileName).isFile()) {

                MediaScannerConnection.scanFile(getActivity(), new String[]{fileName.toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(final String path, final Uri uri) {
                        try {
                            // The scan callback is not delivered on the UI thread, so starting the
                            // chooser is posted back onto it.
                            getActivity().runOnUiThread(new Runnable() {
                                public void run() {
                                    Intent i = new Intent(Intent.ACTION_ATTACH_DATA);
                                    i.addCategory(Intent.CATEGORY_DEFAULT);
                                    i.setDataAndType(uri, "image/*");
                                    i.putExtra("mimeType", "image/*");
                                    DisplayImagViewWall.this.startActivity(Intent.createChooser(i, "Set as:"));
                                }
                            });
                        } catch (Exception e) {
                            messageHelper.showMessage(getActivity(), getString(R.string.Fail_to_load_image));
                        }
                    }
                });
            }
        } catch (Exception e2) {
            messageHelper.showMessage(getActivity(), getString(R.string.Fail_to_load_image));
        }
    }

    private void showInterstitialAd() {

    }

    private void loadBannerAd() {
    }

    private void loadNativeAd() {

    }

    /**
     * Copies the image URL into outputFile off the UI thread and reports filePath on success or
     * null on failure.
     */
    class DownloadImageTask extends AsyncTask<String, String, String> {
        DownloadImageTask() {
        }

        protected void onPreExecute() {
            super.onPreExecute();
            downloadProgress.setVisibility(View.VISIBLE);
        }

        protected String doInBackground(String... f_url) {
            try {
                URL url = new URL(f_url[0]);
                URLConnection connection = url.openConnection();
                // This connection is used only to read the content length. The bytes come from the
                // separate url.openStream() request below.
                connection.connect();
                int fileLength = connection.getContentLength();
                try (InputStream input = new BufferedInputStream(url.openStream(), 8192);
                     OutputStream output = new FileOutputStream(outputFile)) {
                    byte[] data = new byte[1024];
                    long total = 0;
                    while (true) {
                        int count = input.read(data);
                        if (count == -1) {
                            break;
                        }
                        total += count;
                        // Percent of the expected length copied so far. For example, 512 of 2048
                        // bytes gives "25".
                        publishProgress(new String[]{"" + ((int) ((100 * total) / fileLength))});
                        output.write(data, 0, count);
                    }
                    output.flush();
                }
                return filePath;
            } catch (Exception e) {
                Log.e("Error: ", e.getMessage());
                // A failed copy leaves no partial file behind, and the null result makes
                // onImageDownloaded show the failure message.
                outputFile.delete();
                return null;
            }
        }

        protected void onProgressUpdate(String... progress) {
            onProgress(progress);
        }

        protected void onProgress(String... progress) {
        }

        protected void onPostExecute(String file_url) {
            onImageDownloaded(file_url);
        }

        /**
         * Runs on the UI thread. On success it swaps the download frame for the delete frame, then
         * runs the pending wallpaper or share step once.
         */
        protected void onImageDownloaded(String file_url) {
            downloadProgress.setVisibility(View.GONE);
            if (file_url == null) {
                messageHelper.showMessage(getActivity(), getString(R.string.Fail_to_load_image));
                return;
            }
            messageHelper.showMessage(getActivity(), getString(R.string.Downloaded_successfully));
            downloadFrame.setVisibility(View.GONE);
            deleteFrame.setVisibility(View.VISIBLE);

            if (filePath != null) {
                if (pendingAction == 1) {
                    // Reset before acting, so a later plain download does not repeat the wallpaper
                    // or share step.
                    pendingAction = 0;
                    setAsWallpaper(filePath);
                }

                if (pendingAction == 2) {
                    pendingAction = 0;
                    ShareUtils.shareImage(getActivity(), filePath, fileName);
                }
            }

        }
    }
}
