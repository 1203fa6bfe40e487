/*
 * Pairs a FAQ title with its description, both fixed at construction and read through getters
 * only.
 */
package com.syrafen.spinlink.model;

public class FaqsModel {

    private String slFaqsTitle;
    private String slFaqsDescription;

    public FaqsModel(String slFaqsTitle, String slFaqsDescription) {
        this.slFaqsTitle = slFaqsTitle;
        this.slFaqsDescription = slFaqsDescription;
    }

    public String getSlFaqsTitle() {
        return slFaqsTitle;
    }

    public String getSlFaqsDescription() {
        return slFaqsDescription;
    }

}
