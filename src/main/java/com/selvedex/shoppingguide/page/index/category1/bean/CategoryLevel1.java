/*
 * A plain data holder for a level-1 category: an int id in c_id and a title, each with a getter
 * and a setter.
 */
package com.selvedex.shoppingguide.page.index.category1.bean;

public class CategoryLevel1 {
    private int c_id;
    private String title;

    public int getC_id() {
        return c_id;
    }

    public void setC_id(int c_id) {
        this.c_id = c_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
