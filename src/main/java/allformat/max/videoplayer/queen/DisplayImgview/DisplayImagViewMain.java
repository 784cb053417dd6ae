/*
 * Lists image categories and opens DisplayImagViewGrid for the one tapped. onCreate sets up the
 * toolbar and then registers this activity as the click listener for seven category rows. onClick
 * maps each row id to a category name sent in the "url_path" extra, which the grid uses to pick
 * its folder and image count. The grid is always started for a result under
 * RequestCodes.IMAGE_CATEGORY.
 */
package allformat.max.videoplayer.queen.DisplayImgview;

import allformat.max.videoplayer.queen.R;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import unnamed.RequestCodes;

public class DisplayImagViewMain extends AppCompatActivity implements View.OnClickListener {

    private Toolbar toolbar;
    LinearLayout englishLayout, hindiLayout, gujaratiLayout, loveLayout, hugLayout
            , guRomanceLayout, importantThingLayout;
    private LinearLayout rootLayout;
    LinearLayout nativeAdContainer;

    /**
     * Starts this screen from the caller's context with a plain intent that carries no extras.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, DisplayImagViewMain.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imgview_main);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Sends the up arrow through onBackPressed, so it behaves the same as the back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        rootLayout = findViewById(R.id.llroot);
        nativeAdContainer = findViewById(R.id.native_ad_container);

        initAds();
        englishLayout = findViewById(R.id.ll_english);
        hindiLayout = findViewById(R.id.ll_hindi);
        gujaratiLayout = findViewById(R.id.ll_gujrati);
        loveLayout = findViewById(R.id.ll_love);
        hugLayout = findViewById(R.id.ll_hug);

        guRomanceLayout = findViewById(R.id.ll_gu_romance);
        importantThingLayout = findViewById(R.id.ll_importent_thing);

        // All seven rows share one listener, and onClick tells them apart by view id.
        englishLayout.setOnClickListener(this);
        hindiLayout.setOnClickListener(this);
        gujaratiLayout.setOnClickListener(this);
        loveLayout.setOnClickListener(this);
        hugLayout.setOnClickListener(this);
        guRomanceLayout.setOnClickListener(this);
        importantThingLayout.setOnClickListener(this);
    }

    private void initAds() {

    }


    @Override
    public void onClick(View v) {
        // The strings sent here have to match the names DisplayImagViewGrid compares exactly in
        // onCreate. A name the grid does not know leaves it at its default of 90 images.
        switch (v.getId()) {
            case R.id.ll_english:
                Intent intent1 = new Intent(this, DisplayImagViewGrid.class);
                intent1.putExtra("url_path", "English");
                // Each case differs only in the category string. Every launch carries the same
                // IMAGE_CATEGORY request code.
                startActivityForResult(intent1, RequestCodes.IMAGE_CATEGORY);
                break;
            case R.id.ll_hindi:
                Intent intent2 = new Intent(this, DisplayImagViewGrid.class);
                intent2.putExtra("url_path", "Hindi");
                startActivityForResult(intent2, RequestCodes.IMAGE_CATEGORY);
                break;
            // The Gujarati row sends "whatsup", so it opens the 606-image category.
            // "gujrati_romance" is sent only by its own row.
            case R.id.ll_gujrati:
                Intent intent3 = new Intent(this, DisplayImagViewGrid.class);
                intent3.putExtra("url_path", "whatsup");
                startActivityForResult(intent3, RequestCodes.IMAGE_CATEGORY);
                break;
            case R.id.ll_love:
                Intent intent4 = new Intent(this, DisplayImagViewGrid.class);
                intent4.putExtra("url_path", "love");
                startActivityForResult(intent4, RequestCodes.IMAGE_CATEGORY);
                break;
            case R.id.ll_hug:
                Intent intent5 = new Intent(this, DisplayImagViewGrid.class);
                intent5.putExtra("url_path", "hug");
                startActivityForResult(intent5, RequestCodes.IMAGE_CATEGORY);
                break;
            case R.id.ll_gu_romance:
                Intent intent6 = new Intent(this, DisplayImagViewGrid.class);
                intent6.putExtra("url_path", "gujrati_romance");
                startActivityForResult(intent6, RequestCodes.IMAGE_CATEGORY);
                break;
            case R.id.ll_importent_thing:
                Intent intent7 = new Intent(this, DisplayImagViewGrid.class);
                intent7.putExtra("url_path", "importent_things");
                startActivityForResult(intent7, RequestCodes.IMAGE_CATEGORY);
                break;
        }

    }
}
