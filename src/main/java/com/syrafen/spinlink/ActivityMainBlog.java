/*
 * A menu screen whose six buttons all share one click handler, the activity itself. onCreate finds
 * each button and registers this as its listener. onClick then routes by view id: blog and FAQ
 * start activities inside the app, and privacy, terms, share and rate are passed to Util helpers.
 */
package com.syrafen.spinlink;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.syrafen.spinlink.utils.Util;

public class ActivityMainBlog extends AppCompatActivity implements View.OnClickListener {

    LinearLayout blogButton, faqButton, privacyButton, termButton, shareButton, rateButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mainblog);

        blogButton = findViewById(R.id.blogButton);
        faqButton = findViewById(R.id.faqButton);
        privacyButton = findViewById(R.id.privacyButton);
        termButton = findViewById(R.id.termsButton);
        shareButton = findViewById(R.id.shareButton);
        rateButton = findViewById(R.id.rateButton);

        blogButton.setOnClickListener(this);
        faqButton.setOnClickListener(this);
        privacyButton.setOnClickListener(this);
        termButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        rateButton.setOnClickListener(this);

    }

    /**
     * The switch compares the clicked view's id with each button's id. Views with any other id
     * fall through and nothing happens. The Util helpers receive this activity as their context.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.blogButton:
                startActivity(new Intent(this, ActivityBlog.class));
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
