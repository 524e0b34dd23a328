/*
 * Plain holder of three float sizes for a list's left, top and right spacing; each getter returns
 * exactly what its setter stored, with no checks or scaling, and every value stays 0 until set.
 */
package com.privoza.dictatetv.ui.entity;

/**
 * 自定义课程列表自适应实体类
 */
public class DeFineParameterAdapterEntity {

	private float define_left_size;// 左边距
	private float define_top_size;// 上边距
	private float define_right_size;// 右边距

	public float getDefine_left_size() {
		return define_left_size;
	}

	public void setDefine_left_size(float define_left_size) {
		this.define_left_size = define_left_size;
	}

	public float getDefine_top_size() {
		return define_top_size;
	}

	public void setDefine_top_size(float define_top_size) {
		this.define_top_size = define_top_size;
	}

	public float getDefine_right_size() {
		return define_right_size;
	}

	public void setDefine_right_size(float define_right_size) {
		this.define_right_size = define_right_size;
	}
}
