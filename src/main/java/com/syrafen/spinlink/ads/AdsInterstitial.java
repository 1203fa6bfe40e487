/*
 * Loads one interstitial ad through the Google Mobile Ads SDK with the unit id from
 * ActivityWelcome.prefConfig, and shows it on the context passed in, which must be an Activity.
 * Load state lives in static flags and a static ad reference shared by every instance, while
 * isAdShow belongs to each instance. After each show the flags are cleared and a new load starts,
 * so an ad counts as ready only once onAdLoaded runs again.
 */
package com.syrafen.spinlink.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.syrafen.spinlink.ActivityWelcome;

public class AdsInterstitial extends Activity {
    public static boolean AdLoadedFlag = false;
    public static boolean AdRequestFlag = false;
    public static final String TAG = "InterstitialAds";
    public static InterstitialAd AmInterstitialAd;
    public boolean isAdShow = false;
    Context mContext;

    /**
     * Starts loading at once, so ActivityWelcome.prefConfig must already be set when this is
     * constructed.
     */
    public AdsInterstitial(Context mContext) {
        this.mContext = mContext;
        AdRequestFlag = true;
        loadGoogleInterstitialAd();

    }

    /**
     * Returns at once; only the onAdLoaded callback sets AdLoadedFlag and stores the ad, and a
     * failed load just logs and leaves the flags as they were.
     */
    public void loadGoogleInterstitialAd() {
        AdRequestFlag = true;

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(mContext, ActivityWelcome.prefConfig.getAppGoogleInterstitial(), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                AdLoadedFlag = true;
                AmInterstitialAd = interstitialAd;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        Log.d("TAG", "The ad failed to show.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        isAdShow = true;
                        Log.d("TAG", "The ad was shown.");
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                    }
                });

            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.e(TAG, "Ad Inter Not Loaded" + loadAdError.getMessage() + " :");
            }

        });

    }
    /**
     * Does nothing until a load has completed; if show throws, the exception is logged and neither
     * isAdShow nor reloadAds is reached.
     */
    public void showAd() {
        if (AdLoadedFlag) {
            try {
                if (AmInterstitialAd != null) {

                    AmInterstitialAd.show((Activity) mContext);
                    // The show callback may come later: mark the ad spent now, so that a fresh
                    // one is requested here.
                    isAdShow = true;
                    reloadAds();
                }
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * Returns false whenever AdLoadedFlag is clear, whatever isAdShow holds.
     */
    public Boolean isAdShow() {
        if (AdLoadedFlag) {
            return isAdShow;
        }
        return false;
    }

    /**
     * Clears the flags but keeps the static AmInterstitialAd reference; showAd still refuses to
     * show it because AdLoadedFlag is now false.
     */
    public void destroyAds() {
        AdLoadedFlag = false;
        AdRequestFlag = false;
        isAdShow = false;
    }

    /**
     * Reloads only after a show: showAd sets isAdShow, isAdShow() then returns true, the flags are
     * cleared and a new request goes out; in any other state nothing happens.
     */
    public void reloadAds() {
        if (isAdShow()) {
            destroyAds();
            loadGoogleInterstitialAd();
        }
    }
}
