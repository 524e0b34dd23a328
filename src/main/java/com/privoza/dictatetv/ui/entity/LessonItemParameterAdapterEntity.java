/*
 * Holds ten float values for an item, each behind a getter and setter that store and return it
 * unchanged, with no checks and 0.0f for anything unset. The values are independent: item width
 * and height are not derived from the fl_all width and height or from padding, so callers must
 * keep any relation between them themselves.
 */
package com.privoza.dictatetv.ui.entity;

public class LessonItemParameterAdapterEntity {
    private float item_width_size;
    private float item_height_size;

    private float item_num_size;
    private float item_iv_size;
    private float item_tv_size;
    /**
     * item_padding_size and item_iv_padding_size are separate fields; setting one leaves the other
     * untouched.
     */
    private float item_padding_size;

    private float item_tv_height_size;
    private float item_iv_padding_size;

    /**
     * The fl_all pair drops the _size suffix used by every other field here, and its accessors
     * come first, ahead of the item_ ones, so find members by field name rather than by position.
     */
    private float fl_all_width;
    private float fl_all_height;

    public float getFl_all_width() {
        return fl_all_width;
    }

    public void setFl_all_width(float fl_all_width) {
        this.fl_all_width = fl_all_width;
    }

    public float getFl_all_height() {
        return fl_all_height;
    }

    public void setFl_all_height(float fl_all_height) {
        this.fl_all_height = fl_all_height;
    }

    public float getItem_width_size() {
        return item_width_size;
    }

    public void setItem_width_size(float item_width_size) {
        this.item_width_size = item_width_size;
    }

    public float getItem_height_size() {
        return item_height_size;
    }

    public void setItem_height_size(float item_height_size) {
        this.item_height_size = item_height_size;
    }

    public float getItem_num_size() {
        return item_num_size;
    }

    public void setItem_num_size(float item_num_size) {
        this.item_num_size = item_num_size;
    }

    public float getItem_iv_size() {
        return item_iv_size;
    }

    public void setItem_iv_size(float item_iv_size) {
        this.item_iv_size = item_iv_size;
    }

    public float getItem_tv_size() {
        return item_tv_size;
    }

    public void setItem_tv_size(float item_tv_size) {
        this.item_tv_size = item_tv_size;
    }

    public float getItem_padding_size() {
        return item_padding_size;
    }

    public void setItem_padding_size(float item_padding_size) {
        this.item_padding_size = item_padding_size;
    }

    public float getItem_tv_height_size() {
        return item_tv_height_size;
    }

    public void setItem_tv_height_size(float item_tv_height_size) {
        this.item_tv_height_size = item_tv_height_size;
    }

    public float getItem_iv_padding_size() {
        return item_iv_padding_size;
    }

    public void setItem_iv_padding_size(float item_iv_padding_size) {
        this.item_iv_padding_size = item_iv_padding_size;
    }
}
