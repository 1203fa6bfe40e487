/* Stand-in for the Google Mobile Ads SDK (not served here): only what the app calls; no ads are fetched or drawn. */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}
