/*
 * Holds ten float layout values for the personal-centre screen: title size and title text size,
 * sizes and widths of the function buttons and the exit button, the logo size, and three left
 * paddings. Each field has its own getter and setter, none reads another, and nothing is computed,
 * so the order of setting does not matter.
 */
package com.privoza.dictatetv.ui.entity;

/**
 * 个人中心界面自适应实体类
 * 
 */
public class PersonalParameterAdapterEntity {

	// 个人中心title大小
	private float personal_title_size;
	// 个人中心title字体大小
	private float personal_title_tv_size;	
	// 功能按键大小
	private float personal_btn_size;
	// 功能按键logo大小
	private float personal_logo_size;
	// 退出按键大小
	private float personal_exit_size;

	// 功能按键大小width
	private float personal_btn_width_size;
	// 退出按键大小width
	private float personal_exit_width_size;

	// 功能按键到左边padding
	private float personal_left_size;
	// 两个按键之间的padding
	private float personal_tab_left_size;
	// 退出按键到左边的padding
	private float personal_exit_left_size;

	public float getPersonal_title_size() {
		return personal_title_size;
	}

	public void setPersonal_title_size(float personal_title_size) {
		this.personal_title_size = personal_title_size;
	}

	public float getPersonal_title_tv_size() {
		return personal_title_tv_size;
	}

	public void setPersonal_title_tv_size(float personal_title_tv_size) {
		this.personal_title_tv_size = personal_title_tv_size;
	}

	/**
	 * Button size and button width are separate fields; setting one does not change the other, so
	 * both must be filled for the button to get non-zero values in both.
	 */
	public float getPersonal_btn_size() {
		return personal_btn_size;
	}

	public void setPersonal_btn_size(float personal_btn_size) {
		this.personal_btn_size = personal_btn_size;
	}

	public float getPersonal_logo_size() {
		return personal_logo_size;
	}

	public void setPersonal_logo_size(float personal_logo_size) {
		this.personal_logo_size = personal_logo_size;
	}

	/**
	 * The exit button keeps its own size and width apart from the function buttons, so the two
	 * kinds of button can differ.
	 */
	public float getPersonal_exit_size() {
		return personal_exit_size;
	}

	public void setPersonal_exit_size(float personal_exit_size) {
		this.personal_exit_size = personal_exit_size;
	}

	public float getPersonal_btn_width_size() {
		return personal_btn_width_size;
	}

	public void setPersonal_btn_width_size(float personal_btn_width_size) {
		this.personal_btn_width_size = personal_btn_width_size;
	}

	public float getPersonal_exit_width_size() {
		return personal_exit_width_size;
	}

	public void setPersonal_exit_width_size(float personal_exit_width_size) {
		this.personal_exit_width_size = personal_exit_width_size;
	}

	public float getPersonal_left_size() {
		return personal_left_size;
	}

	public void setPersonal_left_size(float personal_left_size) {
		this.personal_left_size = personal_left_size;
	}

	/**
	 * Kept apart from the first button's left padding, so a caller must set both; either reads
	 * 0.0f when left unset.
	 */
	public float getPersonal_tab_left_size() {
		return personal_tab_left_size;
	}

	public void setPersonal_tab_left_size(float personal_tab_left_size) {
		this.personal_tab_left_size = personal_tab_left_size;
	}

	public float getPersonal_exit_left_size() {
		return personal_exit_left_size;
	}

	public void setPersonal_exit_left_size(float personal_exit_left_size) {
		this.personal_exit_left_size = personal_exit_left_size;
	}

}
