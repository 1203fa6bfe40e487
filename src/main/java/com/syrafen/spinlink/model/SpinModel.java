/*
 * Carries one spin entry in the same eleven-field shape as CoinModel: strings set once by the
 * constructor, read through getters, and never changed, since no setters exist. Date, time and
 * status values stay raw text here.
 */
package com.syrafen.spinlink.model;

public class SpinModel {

    /**
     * The constructor stores each argument without checks, so any field can be null.
     */
    private String slSpinCmID;
    private String slSpinCmTitle;
    private String slSpinCmDescription;
    private String slSpinCmAppSlug;
    private String slSpinCmAppUrl;
    private String slSpinCmAppWeb;
    private String slSpinCmWebSlug;
    private String slSpinCmDate;
    private String slSpinCmTime;
    private String slSpinCmStatus;
    private String slSpinAppStatus;

    /**
     * Parameter order must match the field order; every parameter is a String, so passing
     * slSpinCmDate and slSpinCmTime the other way round, for example, still compiles.
     */
    public SpinModel(String slSpinCmID, String slSpinCmTitle, String slSpinCmDescription, String slSpinCmAppSlug, String slSpinCmAppUrl, String slSpinCmAppWeb, String slSpinCmWebSlug, String slSpinCmDate, String slSpinCmTime, String slSpinCmStatus, String slSpinAppStatus) {
        this.slSpinCmID = slSpinCmID;
        this.slSpinCmTitle = slSpinCmTitle;
        this.slSpinCmDescription = slSpinCmDescription;
        this.slSpinCmAppSlug = slSpinCmAppSlug;
        this.slSpinCmAppUrl = slSpinCmAppUrl;
        this.slSpinCmAppWeb = slSpinCmAppWeb;
        this.slSpinCmWebSlug = slSpinCmWebSlug;
        this.slSpinCmDate = slSpinCmDate;
        this.slSpinCmTime = slSpinCmTime;
        this.slSpinCmStatus = slSpinCmStatus;
        this.slSpinAppStatus = slSpinAppStatus;
    }

    public String getSlSpinCmID() {
        return slSpinCmID;
    }

    public String getSlSpinCmTitle() {
        return slSpinCmTitle;
    }

    public String getSlSpinCmDescription() {
        return slSpinCmDescription;
    }

    public String getSlSpinCmAppSlug() {
        return slSpinCmAppSlug;
    }

    public String getSlSpinCmAppUrl() {
        return slSpinCmAppUrl;
    }

    public String getSlSpinCmAppWeb() {
        return slSpinCmAppWeb;
    }

    public String getSlSpinCmWebSlug() {
        return slSpinCmWebSlug;
    }

    public String getSlSpinCmDate() {
        return slSpinCmDate;
    }

    public String getSlSpinCmTime() {
        return slSpinCmTime;
    }

    public String getSlSpinCmStatus() {
        return slSpinCmStatus;
    }

    public String getSlSpinAppStatus() {
        return slSpinAppStatus;
    }


}
