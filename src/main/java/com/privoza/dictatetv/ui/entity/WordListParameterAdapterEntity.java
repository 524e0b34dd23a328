/*
 * Holds fourteen float layout values for the word-list screen: margins of the content area, button
 * and list text sizes, list item paddings, height and spacings, and the size, top and padding of
 * the bottom buttons. Each field has a plain getter and setter; no value is derived from another
 * and nothing is range-checked. Unset fields read as 0.0f, so a reader cannot tell an unset value
 * from a deliberate zero.
 */
package com.privoza.dictatetv.ui.entity;

/**
 * 生词本界面自适应实体类
 * 
 */
public class WordListParameterAdapterEntity {

	// 内容left
	private float content_left_size;
	// 内容top
	private float content_top_size;
	// 内容right
	private float content_right_size;
	
	// 按键字体大小
	private float btn_tv_size;
	// 列表字体大小
	private float item_tv_size;
	
	// 列表文字padding_left
	private float item_left_padding_size;
	
	// 列表文字padding_top
	private float item_top_padding_size;
	
	// 列表height
	private float item_height_size;
	
	// 列表横padding
	private float item_horizontal_size;
	
	// 列表竖padding
	private float item_vertical_size;
	
	// 底部按键width
	private float bottom_width_size;
	
	// 底部按键height
	private float bottom_height_size;
	
	// 底部top
	private float bottom_top_size;
	
	// 底部padding
	private float bottom_padding_size;

	/**
	 * Only left, top and right are kept for the content area; this class has no bottom field for
	 * it.
	 */
	public float getContent_left_size() {
		return content_left_size;
	}

	public void setContent_left_size(float content_left_size) {
		this.content_left_size = content_left_size;
	}

	public float getContent_top_size() {
		return content_top_size;
	}

	public void setContent_top_size(float content_top_size) {
		this.content_top_size = content_top_size;
	}

	public float getContent_right_size() {
		return content_right_size;
	}

	public void setContent_right_size(float content_right_size) {
		this.content_right_size = content_right_size;
	}

	/**
	 * Button text size is separate from item text size, so the buttons and the list rows can use
	 * different text sizes.
	 */
	public float getBtn_tv_size() {
		return btn_tv_size;
	}

	public void setBtn_tv_size(float btn_tv_size) {
		this.btn_tv_size = btn_tv_size;
	}

	public float getItem_left_padding_size() {
		return item_left_padding_size;
	}

	public void setItem_left_padding_size(float item_left_padding_size) {
		this.item_left_padding_size = item_left_padding_size;
	}

	public float getItem_top_padding_size() {
		return item_top_padding_size;
	}

	public void setItem_top_padding_size(float item_top_padding_size) {
		this.item_top_padding_size = item_top_padding_size;
	}

	/**
	 * The item text size accessors sit after the padding accessors even though the field is
	 * declared before them; each field still pairs with its own accessors.
	 */
	public float getItem_tv_size() {
		return item_tv_size;
	}

	public void setItem_tv_size(float item_tv_size) {
		this.item_tv_size = item_tv_size;
	}

	/**
	 * Vertical and horizontal spacing are separate fields, so rows and columns can use different
	 * gaps.
	 */
	public float getItem_vertical_size() {
		return item_vertical_size;
	}

	public void setItem_vertical_size(float item_vertical_size) {
		this.item_vertical_size = item_vertical_size;
	}

	public float getItem_horizontal_size() {
		return item_horizontal_size;
	}

	public void setItem_horizontal_size(float item_horizontal_size) {
		this.item_horizontal_size = item_horizontal_size;
	}

	public float getItem_height_size() {
		return item_height_size;
	}

	public void setItem_height_size(float item_height_size) {
		this.item_height_size = item_height_size;
	}

	public float getBottom_width_size() {
		return bottom_width_size;
	}

	public void setBottom_width_size(float bottom_width_size) {
		this.bottom_width_size = bottom_width_size;
	}

	public float getBottom_height_size() {
		return bottom_height_size;
	}

	public void setBottom_height_size(float bottom_height_size) {
		this.bottom_height_size = bottom_height_size;
	}

	public float getBottom_top_size() {
		return bottom_top_size;
	}

	public void setBottom_top_size(float bottom_top_size) {
		this.bottom_top_size = bottom_top_size;
	}

	/**
	 * Stored as given; a negative value is not rejected here.
	 */
	public float getBottom_padding_size() {
		return bottom_padding_size;
	}

	public void setBottom_padding_size(float bottom_padding_size) {
		this.bottom_padding_size = bottom_padding_size;
	}

	
}
