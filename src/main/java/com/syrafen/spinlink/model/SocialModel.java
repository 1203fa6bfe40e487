/*
 * Holds one social entry as five strings fixed by the constructor and read through getters; no
 * setters exist, so it does not change after creation.
 */
package com.syrafen.spinlink.model;

public class SocialModel {

    private String slSocialID;
    private String slSocialTitle;
    private String slSocialDescription;
    private String slSocialLink;
    private String slSocialButton;

    /**
     * Values are stored as passed, without null or format checks, so slSocialLink may be null or
     * any text.
     */
    public SocialModel(String slSocialID, String slSocialTitle, String slSocialDescription, String slSocialLink, String slSocialButton) {
        this.slSocialID = slSocialID;
        this.slSocialTitle = slSocialTitle;
        this.slSocialDescription = slSocialDescription;
        this.slSocialLink = slSocialLink;
        this.slSocialButton = slSocialButton;
    }

    public String getSlSocialID() {
        return slSocialID;
    }

    public String getSlSocialTitle() {
        return slSocialTitle;
    }

    public String getSlSocialDescription() {
        return slSocialDescription;
    }

    public String getSlSocialLink() {
        return slSocialLink;
    }

    public String getSlSocialButton() {
        return slSocialButton;
    }




}
