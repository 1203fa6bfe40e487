/*
 * Reads and writes app settings in one private SharedPreferences file whose name comes from a
 * string resource. Each setting has an overloaded pair of methods. The one taking a value stores
 * it with apply(), and the one with no arguments reads it back. Boolean settings default to false;
 * string settings default to a fixed word. Keys are string resources, looked up through the stored
 * context on every call. The class also shows short toasts with that same context.
 */
package com.syrafen.spinlink.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.syrafen.spinlink.R;

public class PrefConfig {

    private SharedPreferences sharedPreferences;
    /**
     * Kept so that resource keys and toasts can be resolved after construction; it stays
     * referenced for as long as this object lives.
     */
    private Context context;

    public PrefConfig(Context context) {
        this.context = context;
        // MODE_PRIVATE limits the file to this app; the resource string decides which file every
        // instance shares.
        sharedPreferences = context.getSharedPreferences(context.getString(R.string.prefFile), Context.MODE_PRIVATE);
    }

    public void slCheckedIn(boolean isChecked) {
        // apply() updates the in-memory value at once and writes to disk in the background, so a
        // read right after sees the new value.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(context.getString(R.string.prefChecked), isChecked);
        editor.apply();
    }

    public boolean slCheckedIn() {
        // Returns false until a value has been stored.
        return sharedPreferences.getBoolean(context.getString(R.string.prefChecked), false);
    }

    /**
     * Same write pattern as slCheckedIn, under its own resource key.
     */
    public void slAppRedirect(boolean isAppRedirect) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(context.getString(R.string.prefAppRedirect), isAppRedirect);
        editor.apply();
    }

    public boolean slAppRedirect() {
        return sharedPreferences.getBoolean(context.getString(R.string.prefAppRedirect), false);
    }

    public void slAppUpdate(boolean isAppUpdate) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(context.getString(R.string.prefAppUpdate), isAppUpdate);
        editor.apply();
    }

    public boolean slAppUpdate() {
        return sharedPreferences.getBoolean(context.getString(R.string.prefAppUpdate), false);
    }

    public void slActiveReviewed(boolean isReviewed) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(context.getString(R.string.prefActiveReview), isReviewed);
        editor.apply();
    }

    public boolean slActiveReviewed() {
        return sharedPreferences.getBoolean(context.getString(R.string.prefActiveReview), false);
    }

    public void slAppReviewed(boolean isReviewed) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(context.getString(R.string.prefAppReview), isReviewed);
        editor.apply();
    }

    public boolean slAppReviewed() {
        return sharedPreferences.getBoolean(context.getString(R.string.prefAppReview), false);
    }

    public void slAppAds(boolean appAds) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(context.getString(R.string.prefAppAds), appAds);
        editor.apply();
    }

    public boolean slAppAds() {
        return sharedPreferences.getBoolean(context.getString(R.string.prefAppAds), false);
    }

    /**
     * The boolean setters from slCheckedIn through here all follow the same pattern, each with its
     * own key.
     */
    public void slAdsData(boolean appAdsData) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(context.getString(R.string.prefAdsData), appAdsData);
        editor.apply();
    }

    public boolean slAdsData() {
        return sharedPreferences.getBoolean(context.getString(R.string.prefAdsData), false);
    }

    /**
     * The string settings store any text as given, including null.
     */
    public void setAppGoogleNative(String googleNative) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(context.getString(R.string.prefGoogleNative), googleNative);
        editor.apply();
    }

    public String getAppGoogleNative() {
        // Returns the word "Native" until a value has been stored; the other string getters
        // likewise return "Interstitial" and "Open".
        return sharedPreferences.getString(context.getString(R.string.prefGoogleNative), "Native");
    }

    public void setAppGoogleInterstitial(String googleInterstitial) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(context.getString(R.string.prefGoogleInterstitial), googleInterstitial);
        editor.apply();
    }

    public String getAppGoogleInterstitial() {
        return sharedPreferences.getString(context.getString(R.string.prefGoogleInterstitial), "Interstitial");
    }

    public void setAppGoogleOpen(String googleOpen) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(context.getString(R.string.prefGoogleOpen), googleOpen);
        editor.apply();
    }

    public String getAppGoogleOpen() {
        return sharedPreferences.getString(context.getString(R.string.prefGoogleOpen), "Open");
    }

    public void displayToast(String message) {
        // Uses the stored context, so this should be called on a thread that has a Looper,
        // normally the main thread.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
