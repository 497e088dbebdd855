/*
 * Exposes six string fields through getters only. Nothing in the class assigns them, so a plain
 * new instance returns null from every getter.
 */
package com.valdavex.primeshop.Model;

/**
 * One subcategory row.
 */
public class SubCategoryFragmentModel {

    /**
     * Like every field here, this has no setter and no constructor argument.
     */
    private String idCategory;
    private String subcategory_image;
    private String tv_category_name;
    private String tv_subcategory_name;
    private String subcategorydescription;
    private String tv_category_countlink;

    public String getIdCategory() {
        return idCategory;
    }

    public String getSubcategory_image() {
        return subcategory_image;
    }

    public String getTv_category_name() {
        return tv_category_name;
    }

    public String getTv_subcategory_name() {
        return tv_subcategory_name;
    }

    public String getSubcategorydescription() {
        return subcategorydescription;
    }

    public String getTv_category_countlink() {
        return tv_category_countlink;
    }
}
