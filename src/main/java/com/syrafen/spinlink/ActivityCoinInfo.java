/*
 * Shows the details of one coin bonus passed in through intent extras and, after a confirmation
 * dialog, opens the link that the app-status extra selects. onCreate sets the layout and toolbar,
 * creates the shared PrefConfig, then reads the extras and binds them to the views in
 * slIncomingIntent. It then may show a review prompt and ads, based on flags in PrefConfig. The
 * prefConfig field is public static and is replaced on every creation; the review dialog's buttons
 * write the reviewed flag through it. slIncomingIntent must run after setContentView, because it
 * looks up views by id.
 */
package com.syrafen.spinlink;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.syrafen.spinlink.ads.AdsInterstitial;
import com.syrafen.spinlink.ads.AdsNative;
import com.syrafen.spinlink.utils.Constant;
import com.syrafen.spinlink.utils.PrefConfig;

public class ActivityCoinInfo extends AppCompatActivity {

    Toolbar toolbar;
    LinearLayout linearLayout;
    /**
     * Each string is filled from an intent extra in slIncomingIntent; getStringExtra returns null
     * for any extra the caller did not put.
     */
    String coinAppSlug, coinAppUrl,
            coinAppWeb, coinWebSlug, coinDate;
    String coinTime, coinStatus;
    String coinId, coinTitle, coinDescription;
    String coinAppStatus;
    TextView coTitle, coDate, coTime, coDescription;

    FrameLayout frameLayout;

    AdsInterstitial adsInterstitial;

    /**
     * It is static, so one instance is shared; it is rebuilt in every onCreate before the review
     * check and the ad checks read it.
     */
    public static PrefConfig prefConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This must come before every findViewById call below, or the lookups return null.
        setContentView(R.layout.activity_coininfo);

        toolbar = findViewById(R.id.toolbar);
        frameLayout = findViewById(R.id.frame);

        slSetUpToolbar();

        // It is created before the flag checks below; the review dialog's button handlers also use
        // this instance later.
        prefConfig = new PrefConfig(this);

        slIncomingIntent();

        // The review prompt appears only when the review feature is on and the app is not yet
        // marked reviewed; otherwise a log line is the only effect.
        if (prefConfig.slActiveReviewed()) {
            if (prefConfig.slAppReviewed()) {
                Log.d("Tag", "App reviewed");
            } else {
                slShowReview();
            }
        }

        // When ads are on, the native ad is always loaded into the frame, but the interstitial
        // appears only if slAdsData is also true. The frame is made visible before AdsNative is
        // given it.
        if (prefConfig.slAppAds()) {
            if (prefConfig.slAdsData()) {
                adsInterstitial = new AdsInterstitial(this);
                adsInterstitial.showAd();
            }

            frameLayout.setVisibility(View.VISIBLE);
            new AdsNative(this, findViewById(R.id.frame), prefConfig.getAppGoogleNative());
        }
    }

    private void slSetUpToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Grab Coin Bonus");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Copies all eleven extras into the fields, then puts title, date, time and description into
     * their text views; the other extras are used only by the button's dialog.
     */
    private void slIncomingIntent() {
        Intent intent = getIntent();

        coinId = intent.getStringExtra(Constant.cmId);
        coinTitle = intent.getStringExtra(Constant.cmTitle);
        coinDescription = intent.getStringExtra(Constant.cmDescription);
        coinAppSlug = intent.getStringExtra(Constant.cmAppSlug);
        coinAppUrl = intent.getStringExtra(Constant.cmAppUrl);
        coinAppWeb = intent.getStringExtra(Constant.cmAppWeb);
        coinWebSlug = intent.getStringExtra(Constant.cmWebSlug);
        coinDate = intent.getStringExtra(Constant.cmDate);
        coinTime = intent.getStringExtra(Constant.cmTime);
        coinStatus = intent.getStringExtra(Constant.cmStatus);
        coinAppStatus = intent.getStringExtra(Constant.appStatus);

        coTitle = findViewById(R.id.coTitle);
        coDate = findViewById(R.id.coDate);
        coTime = findViewById(R.id.coTime);
        coDescription = findViewById(R.id.coDescription);
        linearLayout = findViewById(R.id.coinTokenButton);

        coTitle.setText(coinTitle);
        coDate.setText(coinDate);
        coTime.setText(coinTime);
        coDescription.setText(coinDescription);

        // A tap on the coin button builds a new confirmation dialog each time from the dialog_exit
        // layout, with accept and decline rows.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog dialog = new Dialog(ActivityCoinInfo.this);
                // A transparent window background leaves only the layout's own drawing visible
                // behind the dialog content.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.dialog_exit);
                dialog.show();
                LinearLayout acceptLayout = dialog.findViewById(R.id.acceptButton);
                LinearLayout declineLayout = dialog.findViewById(R.id.declineButton);
                acceptLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The status extra picks the URL: "app" opens coinAppUrl, "web" opens
                        // coinAppWeb, and any other value opens coinWebSlug. equals is
                        // case-sensitive, so "App" falls through to coinWebSlug.
                        if (coinAppStatus.equals("app")) {
                            Uri uri = Uri.parse(coinAppUrl);
                            // FLAG_ACTIVITY_NEW_TASK starts the handler in its own task rather
                            // than on top of this one.
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // The intent is started only if at least one installed activity can
                            // handle it. On success the dialog closes and this screen finishes; if
                            // none can handle it, a toast appears and the dialog stays open.
                            if (getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
                                startActivity(intent);
                                dialog.dismiss();
                                ActivityCoinInfo.this.finish();
                            } else {
                                // The toast goes through the static prefConfig of ActivityWelcome,
                                // not through this class's field.
                                ActivityWelcome.prefConfig.displayToast("App Not Installed...");
                            }
                        } else if (coinAppStatus.equals("web")) {
                            Uri uri = Uri.parse(coinAppWeb);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            if (getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
                                startActivity(intent);
                                dialog.dismiss();
                                ActivityCoinInfo.this.finish();
                            } else {
                                ActivityWelcome.prefConfig.displayToast("App Not Installed...");
                            }
                        } else {
                            Uri uri = Uri.parse(coinWebSlug);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            if (getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
                                startActivity(intent);
                                dialog.dismiss();
                                ActivityCoinInfo.this.finish();
                            } else {
                                ActivityWelcome.prefConfig.displayToast("App Not Installed...");
                            }
                        }
                    }
                });
                declineLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Builds a review dialog that cannot be dismissed except by its two text buttons.
     */
    private void slShowReview() {
        AlertDialog.Builder builder = new AlertDialog.Builder(ActivityCoinInfo.this);
        ViewGroup viewGroup = findViewById(android.R.id.content);
        // Non-cancelable means back presses and outside taps do not close it, so one of the
        // buttons has to be chosen.
        builder.setCancelable(false);
        // The content view is passed only for layout parameters; attachToRoot is false because the
        // dialog attaches the view itself.
        View view = LayoutInflater.from(ActivityCoinInfo.this).inflate(R.layout.dialog_review, viewGroup, false);
        builder.setView(view);
        final AlertDialog alertDialog = builder.create();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alertDialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
        }
        TextView rateNowView = view.findViewById(R.id.rateNow);
        TextView rateLaterView = view.findViewById(R.id.rateLater);
        rateNowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                // Marking reviewed as true makes the check in onCreate skip the prompt on later
                // visits. The store page URL is built from this app's package name.
                prefConfig.slAppReviewed(true);
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getApplication().getPackageName())));
            }
        });
        rateLaterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                // Storing false keeps the prompt coming back each time this screen is created
                // while the review feature is on.
                prefConfig.slAppReviewed(false);
            }
        });
        alertDialog.show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
