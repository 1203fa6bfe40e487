package com.syrafen.spinlink;

import android.app.Application;

import com.syrafen.spinlink.utils.PrefConfig;

/**
 * Sets ActivityWelcome.prefConfig when the process starts, so the screens and ad helpers that read
 * it also work when the system restores a later screen without the welcome screen.
 */
public class ApplicationSpinLink extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ActivityWelcome.prefConfig = new PrefConfig(this);
    }
}
