/*
 * Holds thirteen float measurements for laying out the main screen: text sizes, the logo size, and
 * the width, height and padding of the partner icons at the top and bottom. Each value sits in a
 * private field with a plain getter and setter, and no method reads another field, so values can
 * be set in any order. Nothing is computed or checked here; one caller fills the object and
 * another reads it back.
 */
package com.privoza.dictatetv.ui.entity;

/**
 * 主界面自适应实体类
 * 
 */
public class MainParameterAdapterEntity {

	// 主页面我的字体大小
	private float main_my_size;
	// 主页面教材TV字体大小
	private float main_tab_tv_size;
	// 主面左上角文字 “年级”字体大小
	private float main_title_size;
	// 主页面右上角应用名字体大小
	private float appname_size;
	// 应用logo 图标大小
	private float applogo_size;
	// 合作图标1 width
	private float operatorlogo1_width_size;
	// 合作图标2 width
	private float operatorlogo2_width_size;
	// 合作图标height
	private float operatorlogo_height_size;
	// 合作图标padding
	private float operatorlogo_padding_size;
	// 底部合作图标width
	private float operatorbottomlogo1_width_size;
	// 底部合作图标height
	private float operatorbottomlogo1_height_size;
	// 底部合作图标paddingright
	private float operatorbottomlogo1_paddingright_size;
	// 底部合作图标paddingbottom
	private float operatorbottomlogo1_paddingbottom_size;

	/**
	 * Returns 0.0f until the matching setter runs, because Java initialises float fields to zero,
	 * so reading before filling gives a zero size rather than an error.
	 */
	public float getMain_my_size() {
		return main_my_size;
	}

	/**
	 * Stores the value as given with no range check, so a negative, zero or NaN size passes
	 * through unchanged to whoever reads it.
	 */
	public void setMain_my_size(float main_my_size) {
		this.main_my_size = main_my_size;
	}

	public float getMain_tab_tv_size() {
		return main_tab_tv_size;
	}

	public void setMain_tab_tv_size(float main_tab_tv_size) {
		this.main_tab_tv_size = main_tab_tv_size;
	}

	public float getMain_title_size() {
		return main_title_size;
	}

	public void setMain_title_size(float main_title_size) {
		this.main_title_size = main_title_size;
	}

	public float getAppname_size() {
		return appname_size;
	}

	public void setAppname_size(float appname_size) {
		this.appname_size = appname_size;
	}

	public float getApplogo_size() {
		return applogo_size;
	}

	public void setApplogo_size(float applogo_size) {
		this.applogo_size = applogo_size;
	}

	public float getOperatorlogo1_width_size() {
		return operatorlogo1_width_size;
	}

	public void setOperatorlogo1_width_size(float operatorlogo1_width_size) {
		this.operatorlogo1_width_size = operatorlogo1_width_size;
	}

	public float getOperatorlogo2_width_size() {
		return operatorlogo2_width_size;
	}

	public void setOperatorlogo2_width_size(float operatorlogo2_width_size) {
		this.operatorlogo2_width_size = operatorlogo2_width_size;
	}

	/**
	 * One height field serves both top partner icons while their widths are kept separately, so
	 * changing this value affects both icons.
	 */
	public float getOperatorlogo_height_size() {
		return operatorlogo_height_size;
	}

	public void setOperatorlogo_height_size(float operatorlogo_height_size) {
		this.operatorlogo_height_size = operatorlogo_height_size;
	}

	public float getOperatorlogo_padding_size() {
		return operatorlogo_padding_size;
	}

	public void setOperatorlogo_padding_size(float operatorlogo_padding_size) {
		this.operatorlogo_padding_size = operatorlogo_padding_size;
	}

	/**
	 * The bottom icon has four independent fields (width, height, right and bottom padding);
	 * setting one leaves the other three at their previous value or zero.
	 */
	public float getOperatorbottomlogo1_width_size() {
		return operatorbottomlogo1_width_size;
	}

	public void setOperatorbottomlogo1_width_size(
			float operatorbottomlogo1_width_size) {
		this.operatorbottomlogo1_width_size = operatorbottomlogo1_width_size;
	}

	public float getOperatorbottomlogo1_height_size() {
		return operatorbottomlogo1_height_size;
	}

	public void setOperatorbottomlogo1_height_size(
			float operatorbottomlogo1_height_size) {
		this.operatorbottomlogo1_height_size = operatorbottomlogo1_height_size;
	}

	public float getOperatorbottomlogo1_paddingright_size() {
		return operatorbottomlogo1_paddingright_size;
	}

	public void setOperatorbottomlogo1_paddingright_size(
			float operatorbottomlogo1_paddingright_size) {
		this.operatorbottomlogo1_paddingright_size = operatorbottomlogo1_paddingright_size;
	}

	public float getOperatorbottomlogo1_paddingbottom_size() {
		return operatorbottomlogo1_paddingbottom_size;
	}

	/**
	 * Like every setter here, it overwrites the field on each call, so only the most recent value
	 * is kept.
	 */
	public void setOperatorbottomlogo1_paddingbottom_size(
			float operatorbottomlogo1_paddingbottom_size) {
		this.operatorbottomlogo1_paddingbottom_size = operatorbottomlogo1_paddingbottom_size;
	}

}
