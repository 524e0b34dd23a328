/*
 * Holds the width and height of the bookshelf screen's function buttons as two independent floats
 * with plain accessors; either reads 0.0f until set.
 */
package com.privoza.dictatetv.ui.entity;

/**
 * 书架界面自适应实体类
 * 
 */
public class ShelfParameterAdapterEntity {

	// 功能按键大小width
	private float shelf_btn_width_size;

	// 功能按键大小height
	private float shelf_btn_height_size;
	public float getShelf_btn_width_size() {
		return shelf_btn_width_size;
	}

	public void setShelf_btn_width_size(float shelf_btn_width_size) {
		this.shelf_btn_width_size = shelf_btn_width_size;
	}

	public float getShelf_btn_height_size() {
		return shelf_btn_height_size;
	}

	public void setShelf_btn_height_size(float shelf_btn_height_size) {
		this.shelf_btn_height_size = shelf_btn_height_size;
	}


}
