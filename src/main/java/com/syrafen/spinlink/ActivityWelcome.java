/*
 * Shows a consent screen whose start control follows a checkbox; pressing it opens ActivitySplash
 * and calls prefConfig.slCheckedIn(true), and on later launches onCreate reads slCheckedIn() and
 * forwards straight to ActivitySplash. The static prefConfig created here is the settings handle
 * the ad helpers read, so it must be set before they are built.
 */
package com.syrafen.spinlink;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.syrafen.spinlink.utils.PrefConfig;
import com.syrafen.spinlink.utils.Util;

public class ActivityWelcome extends AppCompatActivity implements View.OnClickListener {

   /**
    * Static: set when the process starts (ApplicationSpinLink) and again in onCreate. The other
    * screens, AdsInterstitial and AdsNative read ActivityWelcome.prefConfig directly.
    */
   public static PrefConfig prefConfig;

   TextView startBtn;
   TextView privacyText,termText;
   CheckBox privacyPolicy;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_welcome);


        // Rebuilt with this activity as context before the checked-in test below reads it.
        prefConfig = new PrefConfig(ActivityWelcome.this);

        // A returning user goes straight to ActivitySplash and this screen is finished.
        if (prefConfig.slCheckedIn()){
            startActivity(new Intent(ActivityWelcome.this, ActivitySplash.class));
            finish();
        }

        startBtn = findViewById(R.id.startBtn);
        privacyPolicy = findViewById(R.id.privacyPolicy);
        privacyText = findViewById(R.id.privacyText);
        termText = findViewById(R.id.termText);


        startBtn.setOnClickListener(this);
        privacyText.setOnClickListener(this);
        termText.setOnClickListener(this);

        // Keeps startBtn in step with the checkbox: ticked enables it with start_button_true,
        // unticked disables it with start_button_false.
        privacyPolicy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                if (isChecked) {

                    startBtn.setEnabled(true);
                    startBtn.setBackground(getResources().getDrawable(R.drawable.start_button_true));
                } else {

                    startBtn.setEnabled(false);
                    startBtn.setBackground(getResources().getDrawable(R.drawable.start_button_false));
                }
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){

            // The flag is set after the splash is started, so the next launch skips this screen;
            // finish keeps the back button from returning here.
            case R.id.startBtn:
                startActivity(new Intent(ActivityWelcome.this, ActivitySplash.class));
                prefConfig.slCheckedIn(true);
                finish();
                break;
            case R.id.privacyText:
                Util.openPrivacy(ActivityWelcome.this);
                break;
            case R.id.termText:
                Util.openTerms(ActivityWelcome.this);
                break;
        }
    }
}
