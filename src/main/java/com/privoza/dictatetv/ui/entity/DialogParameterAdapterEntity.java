/*
 * Plain holder for the float sizes of one dialog's layout: overall width and height, the title bar
 * and its text, the logo, the content spacing and text, and the button bar. Each setter stores its
 * value unchanged and each getter returns it. There is no validation and no link between fields,
 * so whoever fills it must keep them consistent, for example keeping the title bar and button bar
 * heights within the total height.
 */
package com.privoza.dictatetv.ui.entity;

/**
 * 对话框自适应实体类
 */
public class DialogParameterAdapterEntity {

	/**
	 * Every field defaults to 0 until its setter runs, so a dialog sized from an instance that was
	 * never filled gets zero sizes.
	 */
	private float total_width_size;// 对话框width
	private float total_height_size;// 对话框height
	private float title_height_size;// 标题栏height
	private float title_tv_height_size;// 标题文字height
	/**
	 * Unlike the heights around it, this is a text size; its unit is whatever the code filling
	 * this holder uses.
	 */
	private float title_tv_size;// 标题文字大小
	private float logo_width_size;// 图标大小
	private float logo_left_size;// 图标left
	private float content_left_size;// 内容左右边距
	private float content_top_size;// 内容上下边距
	/**
	 * One value serves both the content text and the button text, so changing it resizes both
	 * together.
	 */
	private float content_tv_size;// 内容与按钮文字大小
	private float btn_height_size;// 按钮栏height
	/**
	 * This margin and btn_margin_left_size below are separate values, and both need setting;
	 * neither is derived from the other.
	 */
	private float btn_margin_size;// 按钮栏边距
	private float btn_margin_left_size;// 按钮间距

	public float getTotal_width_size() {
		return total_width_size;
	}

	public void setTotal_width_size(float total_width_size) {
		this.total_width_size = total_width_size;
	}

	public float getTotal_height_size() {
		return total_height_size;
	}

	public void setTotal_height_size(float total_height_size) {
		this.total_height_size = total_height_size;
	}

	public float getTitle_height_size() {
		return title_height_size;
	}

	public void setTitle_height_size(float title_height_size) {
		this.title_height_size = title_height_size;
	}

	public float getTitle_tv_height_size() {
		return title_tv_height_size;
	}

	public void setTitle_tv_height_size(float title_tv_height_size) {
		this.title_tv_height_size = title_tv_height_size;
	}

	public float getTitle_tv_size() {
		return title_tv_size;
	}

	public void setTitle_tv_size(float title_tv_size) {
		this.title_tv_size = title_tv_size;
	}

	public float getLogo_width_size() {
		return logo_width_size;
	}

	public void setLogo_width_size(float logo_width_size) {
		this.logo_width_size = logo_width_size;
	}

	public float getLogo_left_size() {
		return logo_left_size;
	}

	public void setLogo_left_size(float logo_left_size) {
		this.logo_left_size = logo_left_size;
	}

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

	public float getContent_tv_size() {
		return content_tv_size;
	}

	public void setContent_tv_size(float content_tv_size) {
		this.content_tv_size = content_tv_size;
	}

	public float getBtn_height_size() {
		return btn_height_size;
	}

	public void setBtn_height_size(float btn_height_size) {
		this.btn_height_size = btn_height_size;
	}

	public float getBtn_margin_size() {
		return btn_margin_size;
	}

	public void setBtn_margin_size(float btn_margin_size) {
		this.btn_margin_size = btn_margin_size;
	}

	public float getBtn_margin_left_size() {
		return btn_margin_left_size;
	}

	public void setBtn_margin_left_size(float btn_margin_left_size) {
		this.btn_margin_left_size = btn_margin_left_size;
	}
}
