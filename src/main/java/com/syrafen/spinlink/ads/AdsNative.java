/*
 * Loads a Google native ad and draws it into a FrameLayout. The constructor stores the context,
 * container and ad unit id in static fields, then starts a load when
 * ActivityWelcome.prefConfig.slAppAds() is true. The load callback replaces any earlier ad and
 * calls populateUnifiedNativeAdView, which inflates R.layout.google_native, binds each asset view
 * and hands the ad to the NativeAdView. Because all state is static, a second instance redirects
 * the next rendering to its own container and context.
 */
package com.syrafen.spinlink.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.syrafen.spinlink.ActivityWelcome;
import com.syrafen.spinlink.R;

public class AdsNative {

    /**
     * The container, context and unit id are static, so the load callback renders into whatever
     * the most recent constructor stored, not necessarily the one that started the load.
     */
    public static FrameLayout NativeContainer;

    /**
     * The ad currently bound to the view, read by populateUnifiedNativeAdView.
     */
    public static NativeAd loadedUnifiedNative;
    public static Context context;
    public static String googleNative;
    public AdsNative(Context context, FrameLayout nativeContainer, String googleNative){
        AdsNative.context        = context;
        AdsNative.NativeContainer = nativeContainer;
        AdsNative.googleNative      = googleNative;
        // With ads turned off nothing is requested and the container is left as it is.
        if (ActivityWelcome.prefConfig.slAppAds()){
            LoadGoogleNative();
        }
    }
    /**
     * Uses the static context and googleNative, so it must run after a constructor has set them;
     * load failures are only logged, leaving the container unchanged.
     */
    public static void LoadGoogleNative() {
        AdLoader.Builder builder = new AdLoader.Builder(context,googleNative);
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {

                // Destroys the previous native ad before the new one replaces it, so only one is
                // held at a time.
                if (loadedUnifiedNative != null) {
                    loadedUnifiedNative.destroy();
                }
                loadedUnifiedNative = nativeAd;

                populateUnifiedNativeAdView(context, NativeContainer);
            }
        });
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.e("Tag", loadAdError.getMessage());
            }
        }).build().loadAd(new AdRequest.Builder().build());
    }


    public static void populateUnifiedNativeAdView(Context context, FrameLayout NativeContainer) {
        NativeAd nativeAd = loadedUnifiedNative;

        // The cast requires an Activity context; inflating with a null parent, clearing the
        // container and then adding the view leaves the container with this single child.
        NativeAdView adView = (NativeAdView) ((Activity) context).getLayoutInflater().inflate(R.layout.google_native, null);
        NativeContainer.removeAllViews();
        NativeContainer.addView(adView);

        // Each asset view is registered with the NativeAdView so the SDK can track it;
        // setSelected(true) on the text views lets a marquee-ellipsized TextView scroll.
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);
        TextView headLayout = adView.findViewById(R.id.ad_headline);
        headLayout.setSelected(true);
        adView.setHeadlineView(headLayout);
        TextView adBodyLayout = adView.findViewById(R.id.ad_body);
        adBodyLayout.setSelected(true);
        adView.setBodyView(adBodyLayout);
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        TextView priceLayout = adView.findViewById(R.id.ad_price);
        priceLayout.setSelected(true);
        adView.setPriceView(priceLayout);
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        TextView adStore = adView.findViewById(R.id.ad_store);
        adStore.setSelected(true);
        adView.setStoreView(adStore);
        TextView advertiser = adView.findViewById(R.id.ad_advertiser);
        advertiser.setSelected(true);
        adView.setAdvertiserView(advertiser);
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
        // Optional assets that are null are hidden with INVISIBLE, which keeps their space in the
        // layout; only the icon uses GONE, so its space collapses.
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // Called after every asset is bound, so the SDK sees the filled views when the ad is
        // attached.
        adView.setNativeAd(nativeAd);
    }



}
