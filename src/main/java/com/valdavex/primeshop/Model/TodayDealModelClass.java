package com.valdavex.primeshop.Model;

/**
 * One deal: offerprice is the offer price, offerprice1 the MRP and offerprice2 the discount.
 */
public class TodayDealModelClass {

    private String todaydealcategoryid;
    private String todaydealcategoryname;
    private String todaydealcategory_image;
    private String todaydealdescription;
    private String link;
    private float todaydealofferprice;
    private float todaydealofferprice1;
    private int todaydealofferprice2;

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

    public float getTodaydealofferprice1() {
        return todaydealofferprice1;
    }

    public void setTodaydealofferprice1(float todaydealofferprice1) {
        this.todaydealofferprice1 = todaydealofferprice1;
    }

    public int getTodaydealofferprice2() {
        return todaydealofferprice2;
    }

    public void setTodaydealofferprice2(int todaydealofferprice2) {
        this.todaydealofferprice2 = todaydealofferprice2;
    }
}
