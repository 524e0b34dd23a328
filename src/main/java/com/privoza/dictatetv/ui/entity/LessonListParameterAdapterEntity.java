/*
 * Stores seven float values, three for text and height and four in a btn_ group, through plain
 * getters and setters with no validation; anything not set reads back as 0.0f.
 */
package com.privoza.dictatetv.ui.entity;

public class LessonListParameterAdapterEntity {


    /**
     * Accessor order differs from field order: tv_height comes first, then name, then menu, so a
     * method's position in the file is no guide to the field it touches.
     */
    private float lessonlist_menu_size;
    private float lessonlist_name_size;
    private float lessonlist_tv_height_size;

    /**
     * The four btn_ values are independent: width and height carry no ratio, and padding is not
     * subtracted from either, so each must be set for its own purpose.
     */
    private float lessonlist_btn_width_size;
    private float lessonlist_btn_height_size;
    private float lessonlist_btn_tv_size;
    private float lessonlist_btn_padding_size;

    public float getLessonlist_tv_height_size() {
        return lessonlist_tv_height_size;
    }

    public void setLessonlist_tv_height_size(float lessonlist_tv_height_size) {
        this.lessonlist_tv_height_size = lessonlist_tv_height_size;
    }

    public float getLessonlist_name_size() {
        return lessonlist_name_size;
    }

    public void setLessonlist_name_size(float lessonlist_name_size) {
        this.lessonlist_name_size = lessonlist_name_size;
    }

    public float getLessonlist_menu_size() {
        return lessonlist_menu_size;
    }

    public void setLessonlist_menu_size(float lessonlist_menu_size) {
        this.lessonlist_menu_size = lessonlist_menu_size;
    }

    public float getLessonlist_btn_width_size() {
        return lessonlist_btn_width_size;
    }

    public void setLessonlist_btn_width_size(float lessonlist_btn_width_size) {
        this.lessonlist_btn_width_size = lessonlist_btn_width_size;
    }

    public float getLessonlist_btn_height_size() {
        return lessonlist_btn_height_size;
    }

    public void setLessonlist_btn_height_size(float lessonlist_btn_height_size) {
        this.lessonlist_btn_height_size = lessonlist_btn_height_size;
    }

    public float getLessonlist_btn_tv_size() {
        return lessonlist_btn_tv_size;
    }

    public void setLessonlist_btn_tv_size(float lessonlist_btn_tv_size) {
        this.lessonlist_btn_tv_size = lessonlist_btn_tv_size;
    }

    public float getLessonlist_btn_padding_size() {
        return lessonlist_btn_padding_size;
    }

    public void setLessonlist_btn_padding_size(float lessonlist_btn_padding_size) {
        this.lessonlist_btn_padding_size = lessonlist_btn_padding_size;
    }
}
