/*
 * Keeps nine float values in three prefixed groups, code_, content_ and wx_, each read and written
 * through its own getter and setter with no checks or conversion. Values are stored exactly as
 * passed, negatives included, and read back as 0.0f until set.
 */
package com.privoza.dictatetv.ui.entity;

public class LoginParameterAdapterEntity {

    /**
     * code_width_size and code_height_size are kept apart, with no ratio between them enforced.
     */
    private float code_width_size;
    private float code_height_size;

    private float content_height_size;
    private float content_left_size;
    /**
     * The big and small text values follow no ordering rule, so content_tv_small_size may exceed
     * content_tv_big_size.
     */
    private float content_tv_big_size;
    private float content_tv_small_size;

    /**
     * The wx_ fields are declared last, but their accessors come first in the class.
     */
    private float wx_tv_size;
    private float wx_tv_bottom_size;
    private float wx_tv_left_size;

    public float getWx_tv_size() {
        return wx_tv_size;
    }

    public void setWx_tv_size(float wx_tv_size) {
        this.wx_tv_size = wx_tv_size;
    }

    public float getWx_tv_bottom_size() {
        return wx_tv_bottom_size;
    }

    public void setWx_tv_bottom_size(float wx_tv_bottom_size) {
        this.wx_tv_bottom_size = wx_tv_bottom_size;
    }

    public float getWx_tv_left_size() {
        return wx_tv_left_size;
    }

    public void setWx_tv_left_size(float wx_tv_left_size) {
        this.wx_tv_left_size = wx_tv_left_size;
    }

    public float getCode_width_size() {
        return code_width_size;
    }

    public void setCode_width_size(float code_width_size) {
        this.code_width_size = code_width_size;
    }

    public float getCode_height_size() {
        return code_height_size;
    }

    public void setCode_height_size(float code_height_size) {
        this.code_height_size = code_height_size;
    }

    public float getContent_height_size() {
        return content_height_size;
    }

    public void setContent_height_size(float content_height_size) {
        this.content_height_size = content_height_size;
    }

    public float getContent_left_size() {
        return content_left_size;
    }

    public void setContent_left_size(float content_left_size) {
        this.content_left_size = content_left_size;
    }

    public float getContent_tv_big_size() {
        return content_tv_big_size;
    }

    public void setContent_tv_big_size(float content_tv_big_size) {
        this.content_tv_big_size = content_tv_big_size;
    }

    public float getContent_tv_small_size() {
        return content_tv_small_size;
    }

    public void setContent_tv_small_size(float content_tv_small_size) {
        this.content_tv_small_size = content_tv_small_size;
    }
}
