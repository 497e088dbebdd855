/*
 * Holds one search hit for SearchAdapter, which shows its image and name and sends its pid to
 * WebActivity under the key "catid".
 */
package com.valdavex.primeshop.Model;

/**
 * One search result: a store's id, name and image.
 */
public class SearchViewModelClass {

    private String img_product;
    /**
     * Passed on as the "catid" extra when the result's card is tapped.
     */
    private String pid;
    private String tv_product_name;

    public String getImg_product() {
        return img_product;
    }

    public void setImg_product(String img_product) {
        this.img_product = img_product;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getTv_product_name() {
        return tv_product_name;
    }

    public void setTv_product_name(String tv_product_name) {
        this.tv_product_name = tv_product_name;
    }
}
