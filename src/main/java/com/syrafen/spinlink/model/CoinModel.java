/*
 * Carries one coin entry as eleven strings fixed by the constructor and exposed only through
 * getters, with no setters, so a built instance stays as it was. Date, time and both status values
 * are kept as raw strings, with no parsing or checks here.
 */
package com.syrafen.spinlink.model;

public class CoinModel {

    /**
     * Every field may be null, since the constructor stores its arguments without checks.
     */
    private String slCoinCmID;
    private String slCoinCmTitle;
    private String slCoinCmDescription;
    private String slCoinCmAppSlug;
    private String slCoinCmAppUrl;
    private String slCoinCmAppWeb;
    private String slCoinCmWebSlug;
    private String slCoinCmDate;
    private String slCoinCmTime;
    private String slCoinCmStatus;
    private String slCoinAppStatus;

    /**
     * All eleven parameters are Strings in a fixed order matching the field list; the compiler
     * cannot catch two swapped arguments such as slCoinCmAppUrl and slCoinCmAppWeb, so callers
     * must keep this order.
     */
    public CoinModel(String slCoinCmID, String slCoinCmTitle, String slCoinCmDescription, String slCoinCmAppSlug, String slCoinCmAppUrl, String slCoinCmAppWeb, String slCoinCmWebSlug, String slCoinCmDate, String slCoinCmTime, String slCoinCmStatus, String slCoinAppStatus) {
        this.slCoinCmID = slCoinCmID;
        this.slCoinCmTitle = slCoinCmTitle;
        this.slCoinCmDescription = slCoinCmDescription;
        this.slCoinCmAppSlug = slCoinCmAppSlug;
        this.slCoinCmAppUrl = slCoinCmAppUrl;
        this.slCoinCmAppWeb = slCoinCmAppWeb;
        this.slCoinCmWebSlug = slCoinCmWebSlug;
        this.slCoinCmDate = slCoinCmDate;
        this.slCoinCmTime = slCoinCmTime;
        this.slCoinCmStatus = slCoinCmStatus;
        this.slCoinAppStatus = slCoinAppStatus;
    }

    public String getSlCoinCmID() {
        return slCoinCmID;
    }

    public String getSlCoinCmTitle() {
        return slCoinCmTitle;
    }

    public String getSlCoinCmDescription() {
        return slCoinCmDescription;
    }

    public String getSlCoinCmAppSlug() {
        return slCoinCmAppSlug;
    }

    public String getSlCoinCmAppUrl() {
        return slCoinCmAppUrl;
    }

    public String getSlCoinCmAppWeb() {
        return slCoinCmAppWeb;
    }

    public String getSlCoinCmWebSlug() {
        return slCoinCmWebSlug;
    }

    public String getSlCoinCmDate() {
        return slCoinCmDate;
    }

    public String getSlCoinCmTime() {
        return slCoinCmTime;
    }

    public String getSlCoinCmStatus() {
        return slCoinCmStatus;
    }

    public String getSlCoinAppStatus() {
        return slCoinAppStatus;
    }

}
