/*
 * Holds a category for CategoryDataAdapter, which shows its name and the image its URL points to.
 */
package com.valdavex.primeshop.Model;

/**
 * One category of the home grid.
 */
public class CategoryModelClass {

    /**
     * Written by setCategoryid but exposed by no getter.
     */
    private String categoryid;
    private String categoryname;
    private String category_image;

    public void setCategoryid(String categoryid) {
        this.categoryid = categoryid;
    }

    public String getCategoryname() {
        return categoryname;
    }

    public void setCategoryname(String categoryname) {
        this.categoryname = categoryname;
    }

    public String getCategory_image() {
        return category_image;
    }

    public void setCategory_image(String category_image) {
        this.category_image = category_image;
    }
}
