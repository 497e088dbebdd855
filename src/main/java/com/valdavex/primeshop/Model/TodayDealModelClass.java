/*
 * Carries one deal's values as given by whoever fills it. Its store, description and link are
 * strings. Its offer and MRP prices are floats and its discount is an int. The class stores each
 * value separately and derives none of them from the others. The id has a setter but no getter.
 */
package com.valdavex.primeshop.Model;

/**
 * One deal: its store, description and link, its offer price, MRP and discount.
 */
public class TodayDealModelClass {

    /**
     * Written by setTodaydealcategoryid but exposed by no getter.
     */
    private String todaydealcategoryid;
    private String todaydealcategoryname;
    private String todaydealcategory_image;
    private String todaydealdescription;
    private String link;
    /**
     * Stored as a float, so prices carry binary rounding: 19.99 is held as the nearest float, not
     * exactly.
     */
    private float todaydealofferprice;
    private float todaydealmrpprice;
    /**
     * Nothing ties this to the two prices: with an offer price of 450.0 and an MRP of 500.0, this
     * field holds whatever was set, not the 10 those prices imply.
     */
    private int todaydealdiscount;

    public void setTodaydealcategoryid(String todaydealcategoryid) {
        this.todaydealcategoryid = todaydealcategoryid;
    }

    public String getTodaydealcategoryname() {
        return todaydealcategoryname;
    }

    public void setTodaydealcategoryname(String todaydealcategoryname) {
        this.todaydealcategoryname = todaydealcategoryname;
    }

    public String getTodaydealcategory_image() {
        return todaydealcategory_image;
    }

    public void setTodaydealcategory_image(String todaydealcategory_image) {
        this.todaydealcategory_image = todaydealcategory_image;
    }

    public String getTodaydealdescription() {
        return todaydealdescription;
    }

    public void setTodaydealdescription(String todaydealdescription) {
        this.todaydealdescription = todaydealdescription;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public float getTodaydealofferprice() {
        return todaydealofferprice;
    }

    public void setTodaydealofferprice(float todaydealofferprice) {
        this.todaydealofferprice = todaydealofferprice;
    }

    public float getTodaydealmrpprice() {
        return todaydealmrpprice;
    }

    public void setTodaydealmrpprice(float todaydealmrpprice) {
        this.todaydealmrpprice = todaydealmrpprice;
    }

    public int getTodaydealdiscount() {
        return todaydealdiscount;
    }

    public void setTodaydealdiscount(int todaydealdiscount) {
        this.todaydealdiscount = todaydealdiscount;
    }
}
