/*
 * Carries twelve precomputed layout sizes for one book tile, covering text, padding, background
 * box and corner mark. It takes them from the code that computes them to the grids that draw the
 * tiles. Being Serializable, it can go into a Bundle as one object. It only stores values: they
 * are set one at a time and read back unchanged.
 */
package com.privoza.dictatetv.ui.entity;

import java.io.Serializable;

/**
 * 书籍item自适应实体类 (passed to the book grids in a Bundle)
 */
public class BookItemParameterAdapterEntity implements Serializable {

	/**
	 * Declared explicitly so the serialized form's id does not rest on the one Java would
	 * otherwise compute from the class's details.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * All twelve sizes are floats that read 0 until their setter runs; there is no range check, so
	 * a negative value passes through to whatever uses it.
	 */
	private float item_hint_paddinglr_size;// 提示文字左右padding
	private float item_hint_paddingtb_size;// 提示文字上下padding
	private float item_hint_tv_size;// 提示文字大小
	private float item_tv_size;// 书名文字大小
	private float item_tv_top_size;// 书名top
	private float item_bg_width_size;// 背景width
	private float item_bg_height_size;// 背景height
	private float item_bg_paddingtop_size;// 背景paddingtop
	private float item_bg_paddingbottom_size;// 背景paddingbottom
	private float item_iv_hint_size;// 角标大小
	private float item_iv_hint_right_size;// 角标right
	private float item_iv_hint_top_size;// 角标top

	/**
	 * Each getter returns exactly what its setter stored, with no scaling, so values must already
	 * be in the units the views expect when they are set.
	 */
	public float getItem_hint_paddinglr_size() {
		return item_hint_paddinglr_size;
	}

	public void setItem_hint_paddinglr_size(float item_hint_paddinglr_size) {
		this.item_hint_paddinglr_size = item_hint_paddinglr_size;
	}

	public float getItem_hint_paddingtb_size() {
		return item_hint_paddingtb_size;
	}

	public void setItem_hint_paddingtb_size(float item_hint_paddingtb_size) {
		this.item_hint_paddingtb_size = item_hint_paddingtb_size;
	}

	public float getItem_hint_tv_size() {
		return item_hint_tv_size;
	}

	public void setItem_hint_tv_size(float item_hint_tv_size) {
		this.item_hint_tv_size = item_hint_tv_size;
	}

	public float getItem_tv_size() {
		return item_tv_size;
	}

	public void setItem_tv_size(float item_tv_size) {
		this.item_tv_size = item_tv_size;
	}

	public float getItem_tv_top_size() {
		return item_tv_top_size;
	}

	public void setItem_tv_top_size(float item_tv_top_size) {
		this.item_tv_top_size = item_tv_top_size;
	}

	public float getItem_bg_width_size() {
		return item_bg_width_size;
	}

	/**
	 * Setting the width does not change the height or the paddings; each dimension has to be set
	 * on its own.
	 */
	public void setItem_bg_width_size(float item_bg_width_size) {
		this.item_bg_width_size = item_bg_width_size;
	}

	public float getItem_bg_height_size() {
		return item_bg_height_size;
	}

	public void setItem_bg_height_size(float item_bg_height_size) {
		this.item_bg_height_size = item_bg_height_size;
	}

	public float getItem_bg_paddingtop_size() {
		return item_bg_paddingtop_size;
	}

	public void setItem_bg_paddingtop_size(float item_bg_paddingtop_size) {
		this.item_bg_paddingtop_size = item_bg_paddingtop_size;
	}

	public float getItem_bg_paddingbottom_size() {
		return item_bg_paddingbottom_size;
	}

	public void setItem_bg_paddingbottom_size(float item_bg_paddingbottom_size) {
		this.item_bg_paddingbottom_size = item_bg_paddingbottom_size;
	}

	public float getItem_iv_hint_size() {
		return item_iv_hint_size;
	}

	/**
	 * The corner mark's size and its right and top offsets are separate fields, so moving the mark
	 * means setting all three values that apply.
	 */
	public void setItem_iv_hint_size(float item_iv_hint_size) {
		this.item_iv_hint_size = item_iv_hint_size;
	}

	public float getItem_iv_hint_right_size() {
		return item_iv_hint_right_size;
	}

	public void setItem_iv_hint_right_size(float item_iv_hint_right_size) {
		this.item_iv_hint_right_size = item_iv_hint_right_size;
	}

	public float getItem_iv_hint_top_size() {
		return item_iv_hint_top_size;
	}

	public void setItem_iv_hint_top_size(float item_iv_hint_top_size) {
		this.item_iv_hint_top_size = item_iv_hint_top_size;
	}
}
