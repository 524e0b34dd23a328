/*
 * Carries seven float values for a grid item under getter and setter pairs, storing each exactly
 * as given and returning it unchanged. No value is derived from another, so callers must set every
 * value they read; unset fields stay 0.0f.
 */
package com.privoza.dictatetv.ui.entity;

public class LessonGridItemParameterEntity {

    /**
     * content_size and content_margin_size are independent, so a margin larger than the size is
     * stored without complaint.
     */
    private float content_size;
    private float content_margin_size;

    /**
     * The flow pair keeps padding and margin apart, and each must be set on its own.
     */
    private float content_flow_padding_size;
    private float content_flow_margin_size;

    /**
     * star_iv_size, star_ll_margin_size and tv_size are unrelated floats, and this tv_size is a
     * different field from the tv_size in other classes of this package.
     */
    private float star_iv_size;
    private float star_ll_margin_size;
    private float tv_size;

    public float getContent_size() {
        return content_size;
    }

    public void setContent_size(float content_size) {
        this.content_size = content_size;
    }

    public float getContent_margin_size() {
        return content_margin_size;
    }

    public void setContent_margin_size(float content_margin_size) {
        this.content_margin_size = content_margin_size;
    }

    public float getContent_flow_padding_size() {
        return content_flow_padding_size;
    }

    public void setContent_flow_padding_size(float content_flow_padding_size) {
        this.content_flow_padding_size = content_flow_padding_size;
    }

    public float getContent_flow_margin_size() {
        return content_flow_margin_size;
    }

    public void setContent_flow_margin_size(float content_flow_margin_size) {
        this.content_flow_margin_size = content_flow_margin_size;
    }

    public float getStar_iv_size() {
        return star_iv_size;
    }

    public void setStar_iv_size(float star_iv_size) {
        this.star_iv_size = star_iv_size;
    }

    public float getStar_ll_margin_size() {
        return star_ll_margin_size;
    }

    public void setStar_ll_margin_size(float star_ll_margin_size) {
        this.star_ll_margin_size = star_ll_margin_size;
    }

    public float getTv_size() {
        return tv_size;
    }

    public void setTv_size(float tv_size) {
        this.tv_size = tv_size;
    }
}
