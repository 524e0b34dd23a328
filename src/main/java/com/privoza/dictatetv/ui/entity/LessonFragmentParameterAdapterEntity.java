/*
 * Stores three float values, left, top and right, each through its own getter and setter, with no
 * validation; an unset value reads as 0.0f.
 */
package com.privoza.dictatetv.ui.entity;

public class LessonFragmentParameterAdapterEntity {
    /**
     * There is no bottom counterpart, so this class carries only the three lessonlist_ values
     * declared here.
     */
    private float lessonlist_left_size;
    private float lessonlist_top_size;
    private float lessonlist_right_size;

    public float getLessonlist_left_size() {
        return lessonlist_left_size;
    }

    public void setLessonlist_left_size(float lessonlist_left_size) {
        this.lessonlist_left_size = lessonlist_left_size;
    }

    public float getLessonlist_top_size() {
        return lessonlist_top_size;
    }

    public void setLessonlist_top_size(float lessonlist_top_size) {
        this.lessonlist_top_size = lessonlist_top_size;
    }

    public float getLessonlist_right_size() {
        return lessonlist_right_size;
    }

    public void setLessonlist_right_size(float lessonlist_right_size) {
        this.lessonlist_right_size = lessonlist_right_size;
    }
}
