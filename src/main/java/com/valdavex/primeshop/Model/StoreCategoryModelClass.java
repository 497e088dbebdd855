/*
 * Holds one store's name, image and description, each readable and writable. The id has a setter
 * but no getter, so it cannot be read back.
 */
package com.valdavex.primeshop.Model;

/**
 * One store; its description holds the store's link.
 */
public class StoreCategoryModelClass {

    /**
     * Written by setStoreCategoryid but exposed by no getter.
     */
    private String storeCategoryid;
    private String storeCategoryname;
    /**
     * Holds the image location as a string, as the other models do.
     */
    private String storeCategory_image;
    private String storecategory_description;

    public void setStoreCategoryid(String storeCategoryid) {
        this.storeCategoryid = storeCategoryid;
    }

    public String getStoreCategoryname() {
        return storeCategoryname;
    }

    public void setStoreCategoryname(String storeCategoryname) {
        this.storeCategoryname = storeCategoryname;
    }

    public String getStoreCategory_image() {
        return storeCategory_image;
    }

    public void setStoreCategory_image(String storeCategory_image) {
        this.storeCategory_image = storeCategory_image;
    }

    public String getStorecategory_description() {
        return storecategory_description;
    }

    public void setStorecategory_description(String storecategory_description) {
        this.storecategory_description = storecategory_description;
    }
}
