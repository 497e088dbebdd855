/*
 * Holds one offer for AllOfferDataAdapter, filled through setters. Image, name, description and
 * subname are shown in its row, the description is what the filter searches, and the name and link
 * go to WebActivity. The id has a setter but no getter, so nothing reads it back through this
 * class.
 */
package com.valdavex.primeshop.Model;

/**
 * One offer of the coupons list.
 */
public class AllOfferModelClass {

    /**
     * Written by setAlloffercategoryid but exposed by no getter.
     */
    private String alloffercategoryid;
    private String alloffercategoryname;
    private String alloffercategory_image;
    private String allofferdescription;
    private String alloffersubname;
    private String link;

    public void setAlloffercategoryid(String alloffercategoryid) {
        this.alloffercategoryid = alloffercategoryid;
    }

    public String getAlloffercategoryname() {
        return alloffercategoryname;
    }

    public void setAlloffercategoryname(String alloffercategoryname) {
        this.alloffercategoryname = alloffercategoryname;
    }

    public String getAlloffercategory_image() {
        return alloffercategory_image;
    }

    public void setAlloffercategory_image(String alloffercategory_image) {
        this.alloffercategory_image = alloffercategory_image;
    }

    /**
     * The adapter's filter lowercases this value and checks whether it contains the query.
     */
    public String getAllofferdescription() {
        return allofferdescription;
    }

    public void setAllofferdescription(String allofferdescription) {
        this.allofferdescription = allofferdescription;
    }

    public String getAlloffersubname() {
        return alloffersubname;
    }

    public void setAlloffersubname(String alloffersubname) {
        this.alloffersubname = alloffersubname;
    }

    /**
     * Sent as "wUrl" to WebActivity, which loads it as the page address.
     */
    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
