/*
 * Holds one blog entry as five strings set once in the constructor and read through getters; there
 * are no setters, so an instance does not change after creation.
 */
package com.syrafen.spinlink.model;

public class BlogModel {

    private String slBlogID;
    private String slBlogTitle;
    private String slBlogDescription;
    private String slBlogDate;
    private String slBlogTime;



    /**
     * Arguments are positional and all String, so swapping date and time, for example, still
     * compiles and goes unnoticed.
     */
    public BlogModel(String slBlogID, String slBlogTitle, String slBlogDescription, String slBlogDate, String slBlogTime) {
        this.slBlogID = slBlogID;
        this.slBlogTitle = slBlogTitle;
        this.slBlogDescription = slBlogDescription;
        this.slBlogDate = slBlogDate;
        this.slBlogTime = slBlogTime;
    }

    public String getSlBlogID() {
        return slBlogID;
    }

    public String getSlBlogTitle() {
        return slBlogTitle;
    }

    public String getSlBlogDescription() {
        return slBlogDescription;
    }

    public String getSlBlogDate() {
        return slBlogDate;
    }

    public String getSlBlogTime() {
        return slBlogTime;
    }



}
