/*
 * Pairs an image URL with a name for one share target, read and written only through its getters
 * and setters.
 */
package com.valdavex.primeshop.Model;

/**
 * One share target of the home share grid.
 */
public class ShareCategoryFragmentModel {

    private String category_image;
    private String sharecategory_name;

    public String getCategory_image() {
        return category_image;
    }

    public void setCategory_image(String category_image) {
        this.category_image = category_image;
    }

    public String getSharecategory_name() {
        return sharecategory_name;
    }

    public void setSharecategory_name(String sharecategory_name) {
        this.sharecategory_name = sharecategory_name;
    }
}
