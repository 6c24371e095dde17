/*
 * Holds a category's id and name; CategoryAdapter shows the name.
 */
package com.services.model;

public class Category {

    private int cid;
    private String categoryName;

    public void setCid(int cid) {
        this.cid = cid;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
