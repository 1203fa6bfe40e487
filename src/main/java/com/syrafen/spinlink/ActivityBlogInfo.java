/*
 * Shows one blog entry whose id, title, description, date and time arrive as Intent extras, under
 * the Constant keys that ActivityBlog writes. Title, date, time and description are copied into
 * their TextViews once, in onCreate. An interstitial ad is shown only when prefConfig reports both
 * slAppAds() and slAdsData() as true.
 */
package com.syrafen.spinlink;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.syrafen.spinlink.ads.AdsInterstitial;
import com.syrafen.spinlink.utils.Constant;

public class ActivityBlogInfo extends AppCompatActivity {

    Toolbar toolbar;

    String blogId;
    String blogTitle;
    String blogDescription;
    String blogDate;
    String blogTime;

    TextView blTitle;
    TextView blDate;
    TextView blTime;
    TextView blDescription;
    AdsInterstitial adsInterstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bloginfo);

        toolbar = findViewById(R.id.toolbar);

        // The toolbar is set up before the extras are bound; slIncomingIntent looks up its own
        // TextViews, so it depends only on setContentView having run.
        slSetUpToolbar();
        slIncomingIntent();

        // Both flags are required here, whereas ActivityBlog and ActivityCoin check only
        // slAppAds().
        if (ActivityWelcome.prefConfig.slAppAds() && ActivityWelcome.prefConfig.slAdsData()){
            adsInterstitial = new AdsInterstitial(this);
            adsInterstitial.showAd();
        }
    }

    private void slSetUpToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Read Blog");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
    }

    private void slIncomingIntent(){

        // getStringExtra returns null for any key the launching Intent did not set.
        Intent blogInfoIntent = getIntent();
        blogId = blogInfoIntent.getStringExtra(Constant.dataId);
        blogTitle = blogInfoIntent.getStringExtra(Constant.dataTitle);
        blogDescription = blogInfoIntent.getStringExtra(Constant.dataDescription);
        blogDate = blogInfoIntent.getStringExtra(Constant.dataDate);
        blogTime = blogInfoIntent.getStringExtra(Constant.dataTime);

        blTitle = findViewById(R.id.blTitle);
        blDate = findViewById(R.id.blDate);
        blTime = findViewById(R.id.blTime);
        blDescription = findViewById(R.id.blDescription);

        blTitle.setText(blogTitle);
        blDate.setText(blogDate);
        blTime.setText(blogTime);
        blDescription.setText(blogDescription);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // finish() is called here after the superclass teardown.
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
