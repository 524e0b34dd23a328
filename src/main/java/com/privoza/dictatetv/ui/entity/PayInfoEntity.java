/*
 * Carries payment QR-code data: a code URL string, three float amounts (money, sale price and
 * original price) and three strings for discount text and pictures, each reached through a plain
 * getter and setter. String fields stay null and float fields 0.0f until set; nothing is validated
 * or derived between them.
 */
package com.privoza.dictatetv.ui.entity;

/**
 * 支付二维码信息实体类
 * 
 */
public class PayInfoEntity {

	private String code_url;
	private float money;
	private float sale_price;
	private float original_price;
	private String discount_info;
	private String discount_pic;
	private String app_discount_pic;

	public String getCode_url() {
		return code_url;
	}

	public void setCode_url(String code_url) {
		this.code_url = code_url;
	}

	/**
	 * Amounts are floats, so a value such as 0.1 is stored only approximately.
	 */
	public float getMoney() {
		return money;
	}

	public void setMoney(float money) {
		this.money = money;
	}

	public float getSale_price() {
		return sale_price;
	}

	public void setSale_price(float sale_price) {
		this.sale_price = sale_price;
	}

	public float getOriginal_price() {
		return original_price;
	}

	public void setOriginal_price(float original_price) {
		this.original_price = original_price;
	}

	public String getDiscount_info() {
		return discount_info;
	}

	public void setDiscount_info(String discount_info) {
		this.discount_info = discount_info;
	}

	public String getDiscount_pic() {
		return discount_pic;
	}

	public void setDiscount_pic(String discount_pic) {
		this.discount_pic = discount_pic;
	}

	public String getApp_discount_pic() {
		return app_discount_pic;
	}

	public void setApp_discount_pic(String app_discount_pic) {
		this.app_discount_pic = app_discount_pic;
	}

}
