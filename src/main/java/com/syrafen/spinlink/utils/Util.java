/*
 * Starts the intents for the privacy page, the terms page, the store listing and sharing the app.
 * The store link is built from the running package name, so it always names the app that calls it.
 * A VIEW intent that no installed app can handle makes startActivity throw
 * ActivityNotFoundException.
 */
package com.syrafen.spinlink.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Links shared by the welcome screen and both menus. Each method starts its intent from the given
 * context.
 */
public class Util {

    public static void openPrivacy(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://spinlink-api.example/privacy-policy/")));
    }

    public static void openTerms(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://spinlink-api.example/terms-conditions/")));
    }

    public static void rateApp(Context context) {
        // For package com.syrafen.spinlink the query ends in id=com.syrafen.spinlink, the value
        // MenuTest checks.
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
    }

    public static void shareApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "Get free spins and coins links: http://play.google.com/store/apps/details?id=" + context.getPackageName());
        // createChooser wraps the send intent in an ACTION_CHOOSER intent with the original under
        // EXTRA_INTENT, which is how MenuTest reads it back.
        context.startActivity(Intent.createChooser(intent, "Share via"));
    }
}
