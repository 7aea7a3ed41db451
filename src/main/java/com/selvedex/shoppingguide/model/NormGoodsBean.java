/*
 * A goods item from the API, filled by Gson from fields named like the JSON keys. It is read-only,
 * with prices and the coupon value as doubles.
 */
package com.selvedex.shoppingguide.model;

public class NormGoodsBean {
    private String id;
    private String goods_id;
    private String title;
    private String image;
    private double price;
    private double original_price;
    private double coupon_value;
    private int sell_num;
    private int cid;
    /**
     * The value 1 marks the item as invalid. The favourites presenter counts, checks and selects
     * items by comparing this field with 1.
     */
    private int invalid;

    public String getId() {
        return id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public double getPrice() {
        return price;
    }

    public double getOriginal_price() {
        return original_price;
    }

    public double getCoupon_value() {
        return coupon_value;
    }

    public int getSell_num() {
        return sell_num;
    }

    public int getCid() {
        return cid;
    }

    public int getInvalid() {
        return invalid;
    }

}
