/*
 * Holds one store for the shortcut grid: its name, image and description have getters and setters,
 * while the pid has only a setter.
 */
package com.valdavex.primeshop.Model;

/**
 * One store of the shortcut grid; its description labels the checkbox.
 */
public class ShortcutModel {

    /**
     * Written by setPid but exposed by no getter.
     */
    private String pid;
    private String tv_product_name;
    private String img_product;
    private String storecategory_description;

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getTv_product_name() {
        return tv_product_name;
    }

    public void setTv_product_name(String tv_product_name) {
        this.tv_product_name = tv_product_name;
    }

    public String getImg_product() {
        return img_product;
    }

    public void setImg_product(String img_product) {
        this.img_product = img_product;
    }

    /**
     * This text, rather than the name, is the checkbox label.
     */
    public String getStorecategory_description() {
        return storecategory_description;
    }

    public void setStorecategory_description(String storecategory_description) {
        this.storecategory_description = storecategory_description;
    }
}
