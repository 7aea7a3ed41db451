/*
 * Describes one item of the list carried by DdqNewDataBean, plus an optional nested list of
 * ListBean entries that repeat the same per-item fields. Getters and setters read and write fields
 * directly with no parsing or validation, so callers get values in whatever form they were set.
 * Numeric-looking values such as price, coupon_value and sell_num are kept as strings. start_time,
 * overdue, is_video, tag and type are primitives that default to zero when never set. Nesting
 * stops at one level because ListBean has no list field of its own.
 */
package com.selvedex.shoppingguide.page.index.ddq.bean;

import java.util.List;

public class DdqNewListBean {

    /**
     * Kept as text, so any arithmetic or comparison needs the caller to parse it and to handle a
     * null or non-numeric value there.
     */
    private String coupon_value;
    private String goods_id;
    private String huodong_type;
    private String id;
    private String image;
    private int is_video;
    private String new_words;
    private int overdue;
    private String price;
    private String quan_num;
    private String quan_over;
    private String sell_num;
    /**
     * A long, unlike the int fields, so values beyond the int range are held without overflow;
     * this class sets no unit for it.
     */
    private long start_time;
    private int tag;
    private String title;
    /**
     * Present only on this outer type; ListBean has no type field.
     */
    private int type;

    /**
     * Null until set; holds nested entries, which carry every field of this class except type and
     * list.
     */
    private List<ListBean> list;

    /**
     * Every accessor below is a plain field read or write, so a setter replaces the stored
     * reference or value and does nothing else.
     */
    public String getCoupon_value() {
        return coupon_value;
    }

    public void setCoupon_value(String coupon_value) {
        this.coupon_value = coupon_value;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getHuodong_type() {
        return huodong_type;
    }

    public void setHuodong_type(String huodong_type) {
        this.huodong_type = huodong_type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getIs_video() {
        return is_video;
    }

    public void setIs_video(int is_video) {
        this.is_video = is_video;
    }

    public String getNew_words() {
        return new_words;
    }

    public void setNew_words(String new_words) {
        this.new_words = new_words;
    }

    public int getOverdue() {
        return overdue;
    }

    public void setOverdue(int overdue) {
        this.overdue = overdue;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getQuan_num() {
        return quan_num;
    }

    public void setQuan_num(String quan_num) {
        this.quan_num = quan_num;
    }

    public String getQuan_over() {
        return quan_over;
    }

    public void setQuan_over(String quan_over) {
        this.quan_over = quan_over;
    }

    public String getSell_num() {
        return sell_num;
    }

    public void setSell_num(String sell_num) {
        this.sell_num = sell_num;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }


    /**
     * Static, so instances exist without an enclosing DdqNewListBean. It mirrors the outer item's
     * fields except type and list, so nested entries cannot nest further.
     */
    public static class ListBean {

        /**
         * Fields appear in a different order from the outer class but carry the same names and the
         * same types.
         */
        private String id;
        private String image;
        private String title;
        private String sell_num;
        private String price;
        private String coupon_value;
        private String huodong_type;
        private String new_words;
        /**
         * Primitive int fields here default to 0 when never set, so 0 cannot be told apart from an
         * absent value.
         */
        private int overdue;
        /**
         * Same long type as the outer start_time, so values carry across between the two without
         * narrowing.
         */
        private long start_time;
        private int is_video;
        private String goods_id;
        /**
         * quan_num and quan_over are strings like their outer counterparts; no relation between
         * them is checked.
         */
        private String quan_num;
        private String quan_over;
        private int tag;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSell_num() {
            return sell_num;
        }

        public void setSell_num(String sell_num) {
            this.sell_num = sell_num;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getCoupon_value() {
            return coupon_value;
        }

        public void setCoupon_value(String coupon_value) {
            this.coupon_value = coupon_value;
        }

        public String getHuodong_type() {
            return huodong_type;
        }

        public void setHuodong_type(String huodong_type) {
            this.huodong_type = huodong_type;
        }

        public String getNew_words() {
            return new_words;
        }

        public void setNew_words(String new_words) {
            this.new_words = new_words;
        }

        public int getOverdue() {
            return overdue;
        }

        public void setOverdue(int overdue) {
            this.overdue = overdue;
        }

        public long getStart_time() {
            return start_time;
        }

        public void setStart_time(long start_time) {
            this.start_time = start_time;
        }

        public int getIs_video() {
            return is_video;
        }

        public void setIs_video(int is_video) {
            this.is_video = is_video;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getQuan_num() {
            return quan_num;
        }

        public void setQuan_num(String quan_num) {
            this.quan_num = quan_num;
        }

        public String getQuan_over() {
            return quan_over;
        }

        public void setQuan_over(String quan_over) {
            this.quan_over = quan_over;
        }

        public int getTag() {
            return tag;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }
    }
}
