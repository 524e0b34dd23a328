/*
 * Holds a fixed set of float values, each in its own private field and read or replaced only
 * through a matching getter and setter pair. Nothing is computed, checked or converted here: a
 * setter stores its argument as is, including negative numbers, NaN or infinity, and the getter
 * hands the same value back. Fields start at 0.0f, so a value read before its setter runs comes
 * back as zero. Instances share no state with each other, and the only call order that matters is
 * setting a value before relying on it.
 */
package com.privoza.dictatetv.ui.entity;

/**
 * Plain mutable holder with the implicit no-argument constructor; no field is final or volatile
 * and no method synchronizes, so an instance written on one thread and read on another needs
 * outside coordination for the reader to see the written values.
 */
public class DictateParameterAdapterEntity {

    /**
     * First of five pb_-prefixed values; the prefix groups them by name only, and nothing here
     * ties one to another, so pb_tv_width_size may exceed pb_width_size or stay zero without
     * complaint.
     */
    private float pb_top_size;
    private float pb_width_size;
    private float pb_right_size;
    private float pb_tv_size;
    private float pb_tv_width_size;


    /**
     * The content_ values follow the same rule: width, height and top are independent floats, and
     * the two _tv_ sizes are separate from them, so changing one never updates another.
     */
    private float content_width_size;
    private float content_height_size;
    private float content_top_size;
    private float content_word_tv_size;
    private float content_tv_size;


    /**
     * The only time_ value; it has no partner field, so its getter and setter are the whole of its
     * handling.
     */
    private float time_tv_size;


    /**
     * The btn_ values are shared bottom and left offsets plus a width and a padding for each of
     * play and last. The two width/padding pairs are stored apart, so setting one pair leaves the
     * other at whatever it held, or 0.0f.
     */
    private float btn_bottom_size;
    private float btn_left_size;
    private float btn_play_width_size;
    private float btn_play_padding_size;
    private float btn_last_width_size;
    private float btn_last_padding_size;


    /**
     * The menu_ values are four geometry numbers, one _tv_ size and one _iv_ left offset;
     * menu_iv_left_size is declared here, but its accessors sit further down, after the see_iv_
     * pair.
     */
    private float menu_bottom_size;
    private float menu_left_size;
    private float menu_width_size;
    private float menu_height_size;
    private float menu_tv_size;
    private float menu_iv_left_size;

    /**
     * see_iv_ and read_iv_ each hold an independent width and height with no aspect ratio kept, so
     * a caller changing one dimension must set the other itself if the two are meant to match.
     */
    private float see_iv_width_size;
    private float see_iv_height_size;

    private float read_iv_width_size;
    private float read_iv_height_size;

    private float space_num_tv_size;


    public float getPb_top_size() {
        return pb_top_size;
    }

    public void setPb_top_size(float pb_top_size) {
        this.pb_top_size = pb_top_size;
    }

    public float getPb_width_size() {
        return pb_width_size;
    }

    public void setPb_width_size(float pb_width_size) {
        this.pb_width_size = pb_width_size;
    }

    public float getPb_right_size() {
        return pb_right_size;
    }

    public void setPb_right_size(float pb_right_size) {
        this.pb_right_size = pb_right_size;
    }

    public float getPb_tv_size() {
        return pb_tv_size;
    }

    public void setPb_tv_size(float pb_tv_size) {
        this.pb_tv_size = pb_tv_size;
    }

    public float getPb_tv_width_size() {
        return pb_tv_width_size;
    }

    public void setPb_tv_width_size(float pb_tv_width_size) {
        this.pb_tv_width_size = pb_tv_width_size;
    }

    public float getContent_width_size() {
        return content_width_size;
    }

    public void setContent_width_size(float content_width_size) {
        this.content_width_size = content_width_size;
    }

    public float getContent_height_size() {
        return content_height_size;
    }

    public void setContent_height_size(float content_height_size) {
        this.content_height_size = content_height_size;
    }

    public float getContent_top_size() {
        return content_top_size;
    }

    public void setContent_top_size(float content_top_size) {
        this.content_top_size = content_top_size;
    }

    public float getContent_word_tv_size() {
        return content_word_tv_size;
    }

    public void setContent_word_tv_size(float content_word_tv_size) {
        this.content_word_tv_size = content_word_tv_size;
    }

    public float getContent_tv_size() {
        return content_tv_size;
    }

    public void setContent_tv_size(float content_tv_size) {
        this.content_tv_size = content_tv_size;
    }

    public float getTime_tv_size() {
        return time_tv_size;
    }

    public void setTime_tv_size(float time_tv_size) {
        this.time_tv_size = time_tv_size;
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

    public float getBtn_play_width_size() {
        return btn_play_width_size;
    }

    public void setBtn_play_width_size(float btn_play_width_size) {
        this.btn_play_width_size = btn_play_width_size;
    }

    public float getBtn_play_padding_size() {
        return btn_play_padding_size;
    }

    public void setBtn_play_padding_size(float btn_play_padding_size) {
        this.btn_play_padding_size = btn_play_padding_size;
    }

    public float getBtn_last_width_size() {
        return btn_last_width_size;
    }

    public void setBtn_last_width_size(float btn_last_width_size) {
        this.btn_last_width_size = btn_last_width_size;
    }

    public float getBtn_last_padding_size() {
        return btn_last_padding_size;
    }

    public void setBtn_last_padding_size(float btn_last_padding_size) {
        this.btn_last_padding_size = btn_last_padding_size;
    }

    public float getMenu_bottom_size() {
        return menu_bottom_size;
    }

    public void setMenu_bottom_size(float menu_bottom_size) {
        this.menu_bottom_size = menu_bottom_size;
    }

    public float getMenu_left_size() {
        return menu_left_size;
    }

    public void setMenu_left_size(float menu_left_size) {
        this.menu_left_size = menu_left_size;
    }

    public float getMenu_width_size() {
        return menu_width_size;
    }

    public void setMenu_width_size(float menu_width_size) {
        this.menu_width_size = menu_width_size;
    }

    public float getMenu_height_size() {
        return menu_height_size;
    }

    public void setMenu_height_size(float menu_height_size) {
        this.menu_height_size = menu_height_size;
    }

    public float getMenu_tv_size() {
        return menu_tv_size;
    }

    public void setMenu_tv_size(float menu_tv_size) {
        this.menu_tv_size = menu_tv_size;
    }

    public float getSee_iv_width_size() {
        return see_iv_width_size;
    }

    public void setSee_iv_width_size(float see_iv_width_size) {
        this.see_iv_width_size = see_iv_width_size;
    }

    public float getSee_iv_height_size() {
        return see_iv_height_size;
    }

    public void setSee_iv_height_size(float see_iv_height_size) {
        this.see_iv_height_size = see_iv_height_size;
    }

    public float getMenu_iv_left_size() {
        return menu_iv_left_size;
    }

    public void setMenu_iv_left_size(float menu_iv_left_size) {
        this.menu_iv_left_size = menu_iv_left_size;
    }

    public float getRead_iv_width_size() {
        return read_iv_width_size;
    }

    public void setRead_iv_width_size(float read_iv_width_size) {
        this.read_iv_width_size = read_iv_width_size;
    }

    public float getRead_iv_height_size() {
        return read_iv_height_size;
    }

    public void setRead_iv_height_size(float read_iv_height_size) {
        this.read_iv_height_size = read_iv_height_size;
    }

    public float getSpace_num_tv_size() {
        return space_num_tv_size;
    }

    public void setSpace_num_tv_size(float space_num_tv_size) {
        this.space_num_tv_size = space_num_tv_size;
    }
}
