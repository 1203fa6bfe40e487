/*
 * A main reward menu with eight buttons that share one click handler. onCreate finds each button
 * and registers the activity as its listener. onClick routes by view id: spin, coin, blog and FAQ
 * start activities in the app, and privacy, terms, share and rate go to Util helpers. It has the
 * same blog, FAQ and link entries as ActivityMainBlog, plus the spin and coin entries.
 */
package com.syrafen.spinlink;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.syrafen.spinlink.utils.Util;

public class ActivityMainReward extends AppCompatActivity implements View.OnClickListener {

    LinearLayout spinButton, coinButton, blogButton, faqButton, privacyButton, termButton, shareButton, rateButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mainreward);

        spinButton = findViewById(R.id.spinButton);
        coinButton = findViewById(R.id.coinButton);
        blogButton = findViewById(R.id.blogButton);
        faqButton = findViewById(R.id.faqButton);
        privacyButton = findViewById(R.id.privacyButton);
        termButton = findViewById(R.id.termsButton);
        shareButton = findViewById(R.id.shareButton);
        rateButton = findViewById(R.id.rateButton);

        spinButton.setOnClickListener(this);
        coinButton.setOnClickListener(this);
        blogButton.setOnClickListener(this);
        faqButton.setOnClickListener(this);
        privacyButton.setOnClickListener(this);
        termButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        rateButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Each case starts one screen or calls one Util helper, then breaks. An id that is not
        // listed causes no action.
        switch (view.getId()){
            case R.id.blogButton:
                startActivity(new Intent(this, ActivityBlog.class));
                break;
            case R.id.coinButton:
                startActivity(new Intent(this, ActivityCoin.class));
                break;
            case R.id.faqButton:
                startActivity(new Intent(this, ActivityFaqs.class));
                break;
            case R.id.privacyButton:
                Util.openPrivacy(this);
                break;
            case R.id.rateButton:
                Util.rateApp(this);
                break;
            case R.id.shareButton:
                Util.shareApp(this);
                break;
            case R.id.spinButton:
                startActivity(new Intent(this, ActivitySpin.class));
                break;
            case R.id.termsButton:
                Util.openTerms(this);
                break;
        }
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
