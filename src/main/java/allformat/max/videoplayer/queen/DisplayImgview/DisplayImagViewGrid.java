/*
 * Shows one category of remote images as a six-cell grid that pages forward and backward, and
 * opens a tapped cell's image in DisplayImagViewWall. onCreate reads the category name from the
 * "url_path" extra, sets totalImages for it, turns the name into a URL prefix, and then loads
 * images 1 to 6. The six position fields always hold six consecutive image numbers. onClick shifts
 * them by pageSize and wraps at either end, and loadImages fetches each number's file with Glide
 * into its cell, showing that cell's spinner until the request succeeds or fails. onBackPressed
 * clears Glide's memory cache as the screen is left.
 */
package allformat.max.videoplayer.queen.DisplayImgview;

import allformat.max.videoplayer.queen.R;
import allformat.max.videoplayer.queen.VID.UI.Queen_Video_Main_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import unnamed.AppUtils;
import unnamed.BaseActivity;

/**
 * Registers itself as the click listener for the six cells and for the next and previous frames,
 * so a single onClick tells them apart by view id.
 */
public class DisplayImagViewGrid extends BaseActivity implements
        View.OnClickListener {
    FrameLayout nextFrame, previousFrame;
    /**
     * Each frameImageN wraps imageN: a tap on the frame opens the image, while loadImages draws
     * into imageN.
     */
    FrameLayout frameImage1, frameImage2, frameImage3, frameImage4, frameImage5, frameImage6;
    ImageView image1, image2, image3, image4, image5, image6;
    /**
     * These are 1-based image numbers for cells one to six. Every assignment keeps positionN equal
     * to position1 + N - 1, so the grid always shows a consecutive run such as 7 to 12.
     */
    int position1, position2, position3, position4, position5, position6;
    /**
     * Holds the category name from the intent at first, then the full prefix ending in "/1%20(".
     * loadImages appends the image number and ").jpg", and the same prefix is passed unchanged to
     * the wall screen.
     */
    String imageUrlBase;
    /**
     * Counts taps since the last reset, so it stays between 0 and 5 after each onClick.
     */
    int clickCount = 0;
    RelativeLayout nativeBannerAdContainer;
    private Toolbar toolbar;
    private TextView noMediaText;
    private LinearLayout rootLayout;
    /**
     * initialProgress covers start-up. Each progressN belongs to cell N: loadImages shows it and
     * that cell's Glide listener hides it.
     */
    ProgressBar initialProgress, progress1, progress2, progress3, progress4, progress5, progress6;
    int defaultValue = 1;
    /**
     * This is the last image number in the category, and it stays 90 when url_path matches none of
     * the names in onCreate. Each value set in this class is a multiple of pageSize, so paging
     * from image 1 reaches exactly totalImages - 5 to totalImages.
     */
    int totalImages = 90;
    /**
     * The paging step, equal to the number of cells, so one page replaces every cell.
     */
    int pageSize = 6;

    private void initViews() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before any findViewById below, since they all look up views in
        // it.
        setContentView(R.layout.activity_imgview_grid);
        nativeBannerAdContainer = findViewById(R.id.native_banner_ad_container);
        // playCount is a static field of Queen_Video_Main_Activity, shared across the process. Its
        // value after this increment picks the layout setup: an even value runs A then C, and an
        // odd value runs B.
        Queen_Video_Main_Activity.playCount++;
        if (Queen_Video_Main_Activity.playCount % 2 == 0) {
            configureLayoutA();
            configureLayoutC();
        } else {
            configureLayoutB();
        }

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Routing the up arrow through onBackPressed makes it run the same Glide cleanup as the
        // system back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        initViews();

        rootLayout = findViewById(R.id.llroot);
        // Pick the image count for the chosen category
        if ((getIntent() != null) && (getIntent().getExtras() != null) && (getIntent().getExtras().containsKey("url_path"))) {
            // The comparisons are exact and case-sensitive, so "love" gives 90 and "whatsup" gives
            // 606. For "hug", the prefix becomes the AppUtils host URL followed by "hug/1%20(",
            // where %20 is an encoded space, so image 7 is requested as hug/1%20(7).jpg.
            imageUrlBase = getIntent().getExtras().getString("url_path");
            if (imageUrlBase.equals("English")) {
                totalImages = 144;
            } else if (imageUrlBase.equals("Hindi")) {
                totalImages = 60;
            } else if (imageUrlBase.equals("hug")) {
                totalImages = 144;
            } else if (imageUrlBase.equals("love")) {
                totalImages = 90;
            }else if (imageUrlBase.equals("whatsup")) {
                totalImages = 606;
            }else if (imageUrlBase.equals("gujrati_romance")) {
                totalImages = 180;
            }
            else if (imageUrlBase.equals("importent_things")) {
                totalImages = 300;
            }
            // Image files are named "1 (n).jpg" inside the category folder
            imageUrlBase = AppUtils.imageHostUrl + imageUrlBase + "/1%20(";

        } else {
            // Without the extra there is no category to show, so the screen is closed.
            finish();
        }

        // Start on the first page, which shows images 1 to 6.
        position1 = 1;
        position2 = 2;
        position3 = 3;
        position4 = 4;
        position5 = 5;
        position6 = 6;
        noMediaText = findViewById(R.id.imgNoMedia);
        nextFrame = findViewById(R.id.frm_next);
        previousFrame = findViewById(R.id.frm_previous);
        frameImage1 = findViewById(R.id.frmImage01);
        frameImage2 = findViewById(R.id.frmImage02);
        frameImage3 = findViewById(R.id.frmImage03);
        frameImage4 = findViewById(R.id.frmImage04);
        frameImage5 = findViewById(R.id.frmImage05);
        frameImage6 = findViewById(R.id.frmImage06);

        initialProgress = findViewById(R.id.progressBar00);
        progress1 = findViewById(R.id.progressBar01);
        progress2 = findViewById(R.id.progressBar02);
        progress3 = findViewById(R.id.progressBar03);
        progress4 = findViewById(R.id.progressBar04);
        progress5 = findViewById(R.id.progressBar05);
        progress6 = findViewById(R.id.progressBar06);

        image1 = findViewById(R.id.image01);
        image2 = findViewById(R.id.image02);
        image3 = findViewById(R.id.image03);
        image4 = findViewById(R.id.image04);
        image5 = findViewById(R.id.image05);
        image6 = findViewById(R.id.image06);
        nextFrame.setOnClickListener(this);
        previousFrame.setOnClickListener(this);
        frameImage1.setOnClickListener(this);
        frameImage2.setOnClickListener(this);
        frameImage3.setOnClickListener(this);
        frameImage4.setOnClickListener(this);
        frameImage5.setOnClickListener(this);
        frameImage6.setOnClickListener(this);

        // Images load only when the network is available. Otherwise the alert gets the connection
        // strings and the cells stay empty.
        if (AppUtils.isNetworkAvailable(getActivity())) {
            loadImages(position1, position2, position3, position4, position5, position6);
        } else {
            messageHelper.showAlert(getActivity(), getString(R.string.connection_title), getString(R.string.connection_not_available));
        }
        // The start-up spinner is hidden as soon as the requests are queued. Glide loads
        // asynchronously, so the per-cell spinners are what track the actual downloads.
        initialProgress.setVisibility(View.GONE);
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
        // This counts taps on every registered view, including next and previous. Every sixth tap
        // checks the network, ignores the result and restarts the count.
        clickCount++;

        if (clickCount == 6) {
            AppUtils.isNetworkAvailable(getActivity());
            clickCount = 0;
        }

        switch (v.getId()) {
            case R.id.frmImage01:
                // call the DisplayImagViewWall class for full view page
                Intent intent1 = new Intent(getBaseContext(), DisplayImagViewWall.class);
                // Each cell passes its current image number and the prefix built in onCreate, so
                // the wall screen receives the image this cell shows. The cases for cells two to
                // six differ only in which position field they send.
                intent1.putExtra("imgposition", position1);
                intent1.putExtra("imgurl_name", imageUrlBase);
                startActivity(intent1);
                break;

            case R.id.frmImage02:
                Intent intent2 = new Intent(getBaseContext(), DisplayImagViewWall.class);
                intent2.putExtra("imgposition", position2);
                intent2.putExtra("imgurl_name", imageUrlBase);
                startActivity(intent2);
                break;

            case R.id.frmImage03:
                Intent intent3 = new Intent(getBaseContext(), DisplayImagViewWall.class);
                intent3.putExtra("imgposition", position3);
                intent3.putExtra("imgurl_name", imageUrlBase);
                startActivity(intent3);
                break;

            case R.id.frmImage04:
                Intent intent4 = new Intent(getBaseContext(), DisplayImagViewWall.class);
                intent4.putExtra("imgposition", position4);
                intent4.putExtra("imgurl_name", imageUrlBase);
                startActivity(intent4);
                break;

            case R.id.frmImage05:
                Intent intent5 = new Intent(getBaseContext(), DisplayImagViewWall.class);
                intent5.putExtra("imgposition", position5);
                intent5.putExtra("imgurl_name", imageUrlBase);
                startActivity(intent5);
                break;

            case R.id.frmImage06:
                Intent intent6 = new Intent(getBaseContext(), DisplayImagViewWall.class);
                intent6.putExtra("imgposition", position6);
                intent6.putExtra("imgurl_name", imageUrlBase);
                startActivity(intent6);
                break;

            case R.id.frm_next:
                // Advance one page while the last cell is below totalImages. With 90 images, 1..6
                // becomes 7..12; at 85..90 the test fails and the grid wraps back to 1..6.
                if (position6 < totalImages) {
                    position1 = position1 + pageSize;
                    position2 = position2 + pageSize;
                    position3 = position3 + pageSize;
                    position4 = position4 + pageSize;
                    position5 = position5 + pageSize;
                    position6 = position6 + pageSize;
                    loadImages(position1, position2, position3, position4, position5, position6);
                } else {
                    position1 = 1;
                    position2 = 2;
                    position3 = 3;
                    position4 = 4;
                    position5 = 5;
                    position6 = 6;
                    loadImages(position1, position2, position3, position4, position5, position6);
                }
                break;

            case R.id.frm_previous:
                // Go back one page unless already on the first page. From 1..6 the grid wraps to
                // the last page, which for 90 images is 85..90 (90 - 5 through 90).
                if (position1 > 1) {
                    position1 = position1 - pageSize;
                    position2 = position2 - pageSize;
                    position3 = position3 - pageSize;
                    position4 = position4 - pageSize;
                    position5 = position5 - pageSize;
                    position6 = position6 - pageSize;
                    loadImages(position1, position2, position3, position4, position5, position6);
                } else {
                    position1 = totalImages - 5;
                    position2 = totalImages - 4;
                    position3 = totalImages - 3;
                    position4 = totalImages - 2;
                    position5 = totalImages - 1;
                    position6 = totalImages;
                    loadImages(position1, position2, position3, position4, position5, position6);
                }
                break;
        }
    }
    /**
     * Shows all six cell spinners, then starts one Glide request per cell for prefix + index +
     * ").jpg", center-cropped into that cell's ImageView. The requests use the application
     * context, so they follow the app's lifecycle rather than this activity's. Each listener hides
     * its cell's spinner on both failure and success and returns false, so Glide still carries out
     * its default handling of the target, such as setting the image on success.
     */
    private void loadImages(final int index1, final int index2, final int index3, final int index4, final int index5, final int index6) {
        progress1.setVisibility(View.VISIBLE);
        progress2.setVisibility(View.VISIBLE);
        progress3.setVisibility(View.VISIBLE);
        progress4.setVisibility(View.VISIBLE);
        progress5.setVisibility(View.VISIBLE);
        progress6.setVisibility(View.VISIBLE);

        // Cell one uses Glide's default disk caching, and so do cells three to six.
        Glide
                .with(getApplicationContext())
                .load(imageUrlBase + index1 + ").jpg")
                .centerCrop()
                .listener(new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                progress1.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                progress1.setVisibility(View.GONE);
                return false;
            }
        }).into(image1);

        // Unlike the other five, the request for cell two skips Glide's disk cache, so this image
        // is fetched again from the network whenever the memory cache misses.
        Glide
                .with(getApplicationContext())

                .load(imageUrlBase + index2 + ").jpg")
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        progress2.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        progress2.setVisibility(View.GONE);
                        return false;
                    }
                }).into(image2);

        Glide
                .with(getApplicationContext())

                .load(imageUrlBase + index3 + ").jpg")
                .centerCrop()
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        progress3.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        progress3.setVisibility(View.GONE);
                        return false;
                    }
                }).into(image3);

        Glide
                .with(getApplicationContext())
                .load(imageUrlBase + index4 + ").jpg")
                .centerCrop()
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        progress4.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        progress4.setVisibility(View.GONE);
                        return false;
                    }
                }).into(image4);

        Glide
                .with(getApplicationContext())
                .load(imageUrlBase + index5 + ").jpg")
                .centerCrop()
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        progress5.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        progress5.setVisibility(View.GONE);
                        return false;
                    }
                }).into(image5);

        Glide
                .with(getApplicationContext())
                .load(imageUrlBase + index6 + ").jpg")
                .centerCrop()
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        progress6.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        progress6.setVisibility(View.GONE);
                        return false;
                    }
                }).into(image6);
    }


    /**
     * Clears the images Glide holds in memory for the whole app, not just for this grid. This runs
     * on each exit by the back key or the up arrow, since the toolbar listener calls this method.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Glide.get(getApplicationContext()).clearMemory();
        finish();
    }

    /**
     * Runs together with configureLayoutC when playCount is even.
     */
    private void configureLayoutA() {
    }

    /**
     * Runs instead of A and C when playCount is odd.
     */
    private void configureLayoutB() {
    }

    private void configureLayoutC() {
    }
}
