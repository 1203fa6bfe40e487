/*
 * Shows the details of one spin entry passed as intent extras and, after a confirmation dialog,
 * opens the entry's link. onCreate sets up the toolbar, creates a PrefConfig kept in a public
 * static field, and fills the views from the extras. It then prompts for a review and shows ads
 * according to stored flags. The value of the app status extra chooses the link: "app" uses the
 * app URL, "web" the web URL and "direct" the web slug. Each link is opened only when some
 * activity can handle it. The review dialog records whether the user chose to rate now.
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

public class ActivitySpinInfo extends AppCompatActivity {

    Toolbar toolbar;
    String spinId, spinTitle, spinDescription, spinAppSlug, spinAppUrl, spinAppWeb,spinWebSlug,spinDate,spinTime,spinStatus;
    TextView spTitle, spDate, spTime, spDescription;
    LinearLayout linearLayout;
    FrameLayout frameLayout;
    /**
     * This field is static and is replaced with a new instance each time the activity is created.
     */
    public static PrefConfig prefConfig;
    String spinAppStatus;
    AdsInterstitial adsInterstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spininfo);
        toolbar = findViewById(R.id.toolbar);
        frameLayout = findViewById(R.id.frame);
        slSetUpToolbar();
        // This must be created before the review and ad checks below read it.
        prefConfig = new PrefConfig(this);
        slIncomingIntent();

        // The prompt appears only when the server turned reviews on, which ActivitySplash stores,
        // and the user has not yet chosen to rate. Choosing "later" stores false, so the prompt
        // returns the next time this screen opens.
        if (prefConfig.slActiveReviewed()) {
            if (prefConfig.slAppReviewed()) {
                Log.d("Tag", "App reviewed");
            } else {
                slShowReview();
            }
        }

        // The native ad shows whenever ads are on. The interstitial also needs the separate
        // ads-data flag.
        if (prefConfig.slAppAds()) {
            if (prefConfig.slAdsData()) {
                adsInterstitial = new AdsInterstitial(this);
                adsInterstitial.showAd();
            }
            frameLayout.setVisibility(View.VISIBLE);
            // The native ad unit id comes from preferences, where ActivitySplash stores the
            // server's "google_native" value.
            new AdsNative(ActivitySpinInfo.this, findViewById(R.id.frame), prefConfig.getAppGoogleNative());
        }
    }

    private void slSetUpToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Grab Spin Bonus");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
    }

    private void slIncomingIntent() {

        Intent intent = getIntent();
        // getStringExtra returns null for any key the caller did not put.
        spinId = intent.getStringExtra(Constant.cmId);
        spinTitle = intent.getStringExtra(Constant.cmTitle);
        spinDescription = intent.getStringExtra(Constant.cmDescription);
        spinAppSlug = intent.getStringExtra(Constant.cmAppSlug);
        spinAppUrl = intent.getStringExtra(Constant.cmAppUrl);
        spinAppWeb = intent.getStringExtra(Constant.cmAppWeb);
        spinWebSlug = intent.getStringExtra(Constant.cmWebSlug);
        spinDate = intent.getStringExtra(Constant.cmDate);
        spinTime = intent.getStringExtra(Constant.cmTime);
        spinStatus = intent.getStringExtra(Constant.cmStatus);
        spinAppStatus = intent.getStringExtra(Constant.appStatus);

        spTitle = findViewById(R.id.spTitle);
        spDate = findViewById(R.id.spDate);
        spTime = findViewById(R.id.spTime);
        spDescription = findViewById(R.id.spDescription);
        linearLayout = findViewById(R.id.spinTokenButton);

        spTitle.setText(spinTitle);
        spDate.setText(spinDate);
        spTime.setText(spinTime);
        spDescription.setText(spinDescription);

        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Dialog dialog = new Dialog(ActivitySpinInfo.this);
                // The transparent window background lets the dialog layout's own shape show
                // without the default frame.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.dialog_exit);
                dialog.show();

                LinearLayout acceptButton = dialog.findViewById(R.id.acceptButton);
                LinearLayout declineButton = dialog.findViewById(R.id.declineButton);

                acceptButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The three checks are separate if statements. Their values differ, so at
                        // most one runs. Any other status does nothing, and the dialog stays open.
                        if (spinAppStatus.equals("app")) {

                            Uri uri = Uri.parse(spinAppUrl);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            // The view intent is started in a new task.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // queryIntentActivities with no flags lists the activities that can
                            // handle this view intent. When the list is empty, a toast is shown
                            // instead of calling startActivity, which would otherwise throw
                            // ActivityNotFoundException.
                            boolean isInstalled = getPackageManager().queryIntentActivities(intent, 0).size() > 0;
                            if (isInstalled) {
                                startActivity(intent);
                                dialog.dismiss();
                                // After launching, both the dialog and this screen close, so going
                                // back returns to the list.
                                finish();
                            } else {
                                ActivityWelcome.prefConfig.displayToast("App Not Installed...");
                            }
                        }

                        if (spinAppStatus.equals("web")) {

                            Uri uri = Uri.parse(spinAppWeb);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            boolean isInstalled = getPackageManager().queryIntentActivities(intent, 0).size() > 0;
                            if (isInstalled) {
                                startActivity(intent);
                                dialog.dismiss();
                                finish();
                            } else {
                                ActivityWelcome.prefConfig.displayToast("App Not Installed...");
                            }
                        }

                        if (spinAppStatus.equals("direct")) {
                            // The "direct" case builds its URI from the web slug rather than from
                            // either URL.
                            Uri uri = Uri.parse(spinWebSlug);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            boolean isInstalled = getPackageManager().queryIntentActivities(intent, 0).size() > 0;
                            if (isInstalled) {
                                startActivity(intent);
                                dialog.dismiss();
                                finish();
                            } else {
                                ActivityWelcome.prefConfig.displayToast("App Not Installed...");
                            }
                        }
                    }
                });

                declineButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * The dialog cannot be cancelled, so only the two buttons close it. Inflating with the content
     * view as parent but without attaching it gives the layout its parent-based layout parameters.
     */
    private void slShowReview() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final ViewGroup viewGroup = findViewById(android.R.id.content);
        builder.setCancelable(false);
        final View slAlertView = LayoutInflater.from(this).inflate(R.layout.dialog_review, viewGroup, false);

        builder.setView(slAlertView);
        final AlertDialog alertDialog = builder.create();
        // Setting a transparent window background lets the inflated layout draw its own shape.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        final TextView rateNowView = slAlertView.findViewById(R.id.rateNow);
        final TextView rateLaterView = slAlertView.findViewById(R.id.rateLater);
        rateNowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // The reviewed flag is saved before the store page opens, so it is recorded even
                // if that launch fails.
                prefConfig.slAppReviewed(true);
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + getApplication().getPackageName())));
            }
        });

        rateLaterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // Storing false keeps the prompt coming back the next time the screen is created.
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
