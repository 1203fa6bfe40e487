/*
 * Fetches the app configuration at startup and decides which screen comes next. A "success" reply
 * starts a progress animation and, ten seconds later, parses the configuration. It then stores ad
 * unit ids and flags in ActivityWelcome.prefConfig and either shows an update screen or moves on
 * to the blog or reward screen. Any other reply status goes straight to the blog screen. On a
 * network failure it falls back on flags stored by an earlier successful run. The pending delayed
 * step is removed in onDestroy.
 */
package com.syrafen.spinlink;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.VolleyError;
import com.syrafen.spinlink.ads.AdsInterstitial;
import com.syrafen.spinlink.utils.AppManager;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivitySplash extends AppCompatActivity {

    /**
     * Every field starts as "" so the equals checks in slSetData take their false branches when
     * parsing fails. For example, a reply without "data" stores ads off, reviews off and update
     * off. Then "" is not "blog", so the reward screen opens and the redirect flag is stored as
     * true.
     */
    String appPackage = "", appAds = "", adsData = "", googleNative = "", googleInterstitial = "", googleOpen = "";
    String appStatus = "", appReview = "", appUpdate = "";
    TextView updateApp;
    ProgressBar progressBar;
    AdsInterstitial adsInterstitial;
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        progressBar = findViewById(R.id.progressBar);
        slCallAPI();
        adsInterstitial = new AdsInterstitial(ActivitySplash.this);
    }

    private void slCallAPI() {
        AppManager.appManager.slPostRequest(ActivitySplash.this, new AppManager.ResponseHandler() {
            @Override
            public void response(final String response) throws JSONException {

                JSONObject object = new JSONObject(response);
                // optString returns "" when "response" is missing, so that case goes to the blog
                // branch instead of throwing. Invalid JSON throws JSONException, which response
                // declares and passes on to its caller.
                String status = object.optString("response");
                if (status.equals("success")) {
                    slPlayProgress();
                    // The 10000 ms delay is longer than the 9500 ms animation, so the bar reaches
                    // 100 before the next screen opens.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            slSetData(response);
                        }
                    }, 10000);

                } else {
                    Intent intent = new Intent(ActivitySplash.this, ActivityMainBlog.class);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void failure(VolleyError error) {

                // This path uses only flags saved by an earlier successful run, so on the very
                // first launch they hold whatever PrefConfig returns before anything was stored.
                if (ActivityWelcome.prefConfig.slAppUpdate()) {
                    setContentView(R.layout.layout_update);
                    updateApp = findViewById(R.id.updateApp);
                    updateApp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // This link uses this app's own package name, not the server's
                            // app_package used on the success path.
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("http://play.google.com/store/apps/details?id=" + getApplication().getPackageName())));
                        }
                    });
                } else {

                    if (ActivityWelcome.prefConfig.slAppRedirect()) {
                        startActivity(new Intent(ActivitySplash.this, ActivityMainReward.class));
                        finish();
                    } else {
                        Intent intent = new Intent(ActivitySplash.this, ActivityMainBlog.class);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A user who left during the wait is not sent on to the next screen.
        handler.removeCallbacksAndMessages(null);
    }

    private void slPlayProgress() {
        // Only an end value is given, so the bar animates from its current progress up to 100.
        ObjectAnimator objectAnimator = ObjectAnimator.ofInt(progressBar, "progress", 100);
        objectAnimator.setDuration(9500);
        objectAnimator.start();
    }

    private void slSetData(String response) {

        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject object = jsonObject.getJSONObject("data");
            appPackage = object.getString("app_package");
            appAds = object.getString("app_ads");
            adsData = object.getString("ads_data");
            googleNative = object.getString("google_native");
            googleInterstitial = object.getString("google_interstitial");
            googleOpen = object.getString("google_open");
            appStatus = object.getString("app_status");
            appReview = object.getString("app_review");
            appUpdate = object.getString("app_update");
            // The package name from the server is turned into a store URL, which the update button
            // below opens.
            appPackage = "https://play.google.com/store/apps/details?id=" + appPackage;
            // The ad unit ids are stored only if every getString above succeeded, because all of
            // them sit in the same try block.
            ActivityWelcome.prefConfig.setAppGoogleNative(googleNative);
            ActivityWelcome.prefConfig.setAppGoogleInterstitial(googleInterstitial);
            ActivityWelcome.prefConfig.setAppGoogleOpen(googleOpen);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (appAds.equals("true")) {
            ActivityWelcome.prefConfig.slAppAds(true);
            // The ads-data flag is written only when ads are on. Otherwise its stored value stays
            // as it was.
            if (adsData.equals("true")) {
                ActivityWelcome.prefConfig.slAdsData(true);
            } else {
                ActivityWelcome.prefConfig.slAdsData(false);
            }
        } else {
            ActivityWelcome.prefConfig.slAppAds(false);
        }

        if (appReview.equals("true")) {
            ActivityWelcome.prefConfig.slActiveReviewed(true);
        } else {
            ActivityWelcome.prefConfig.slActiveReviewed(false);
        }

        // The update screen replaces the layout and this activity stays open, so no next screen is
        // started. The stored flag makes the failure path show this same screen later.
        if (appUpdate.equals("true")) {
            ActivityWelcome.prefConfig.slAppUpdate(true);
            setContentView(R.layout.layout_update);
            updateApp = findViewById(R.id.updateApp);
            updateApp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(appPackage)));
                }
            });
        } else {
            ActivityWelcome.prefConfig.slAppUpdate(false);

            // Only the exact value "blog" picks the blog screen, and any other value picks the
            // reward screen. The redirect flag saved here is what the failure path reads.
            if (appStatus.equals("blog")) {
                ActivityWelcome.prefConfig.slAppRedirect(false);
                startActivity(new Intent(ActivitySplash.this, ActivityMainBlog.class));
                finish();
            } else {
                ActivityWelcome.prefConfig.slAppRedirect(true);
                startActivity(new Intent(ActivitySplash.this, ActivityMainReward.class));
                finish();
            }
        }
    }
}
