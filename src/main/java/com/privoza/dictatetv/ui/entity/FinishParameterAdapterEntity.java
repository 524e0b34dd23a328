/*
 * Keeps five independent float values, two tv_ values and three btn_ values, behind getter and
 * setter pairs with no checks or conversions; a field not yet set reads back as 0.0f.
 */
package com.privoza.dictatetv.ui.entity;

public class FinishParameterAdapterEntity {

    private float tv_size;
    private float tv_top_size;

    /**
     * The btn_ values are separate floats: setting btn_width_size does not move btn_bottom_size or
     * btn_left_size, and none of them is bounded.
     */
    private float btn_width_size;
    private float btn_bottom_size;
    private float btn_left_size;

    public float getTv_size() {
        return tv_size;
    }

    public void setTv_size(float tv_size) {
        this.tv_size = tv_size;
    }

    public float getTv_top_size() {
        return tv_top_size;
    }

    public void setTv_top_size(float tv_top_size) {
        this.tv_top_size = tv_top_size;
    }

    public float getBtn_width_size() {
        return btn_width_size;
    }

    public void setBtn_width_size(float btn_width_size) {
        this.btn_width_size = btn_width_size;
    }

    public float getBtn_bottom_size() {
        return btn_bottom_size;
    }

    public void setBtn_bottom_size(float btn_bottom_size) {
        this.btn_bottom_size = btn_bottom_size;
    }

    public float getBtn_left_size() {
        return btn_left_size;
    }

    public void setBtn_left_size(float btn_left_size) {
        this.btn_left_size = btn_left_size;
    }
}
