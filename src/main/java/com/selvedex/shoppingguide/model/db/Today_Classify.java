/*
 * One home classify entry: a numeric id and a name, filled by Gson.
 */
package com.selvedex.shoppingguide.model.db;

public class Today_Classify {
    private int cid;
    private String name;

    public int getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }

}
