/*
 * Holds six float layout values for the QR-code section: image width, height and top spacing,
 * title text size, and info text size and top spacing. Getters and setters are independent with no
 * checks, and each unset value reads as 0.0f.
 */
package com.privoza.dictatetv.ui.entity;

/**
 * 二维码楼层自适应实体类
 * 
 */
public class QrcodeParameterAdapterEntity {

	// 二维码图标width
	private float code_width_size;
	// 二维码图标height
	private float code_height_size;
	// 二维码图标top
	private float code_top_size;
	// 标题字体大小
	private float title_tv_size;
	// 底部说明文字大小
	private float info_tv_size;
	// 底部说明文字top
	private float info_tv_top_size;

	/**
	 * The title accessors come first even though the field is declared fourth; the order has no
	 * effect on behaviour.
	 */
	public float getTitle_tv_size() {
		return title_tv_size;
	}

	public void setTitle_tv_size(float title_tv_size) {
		this.title_tv_size = title_tv_size;
	}

	public float getCode_width_size() {
		return code_width_size;
	}

	public void setCode_width_size(float code_width_size) {
		this.code_width_size = code_width_size;
	}

	public float getCode_height_size() {
		return code_height_size;
	}

	public void setCode_height_size(float code_height_size) {
		this.code_height_size = code_height_size;
	}

	public float getCode_top_size() {
		return code_top_size;
	}

	public void setCode_top_size(float code_top_size) {
		this.code_top_size = code_top_size;
	}

	public float getInfo_tv_size() {
		return info_tv_size;
	}

	public void setInfo_tv_size(float info_tv_size) {
		this.info_tv_size = info_tv_size;
	}

	public float getInfo_tv_top_size() {
		return info_tv_top_size;
	}

	public void setInfo_tv_top_size(float info_tv_top_size) {
		this.info_tv_top_size = info_tv_top_size;
	}

}
