/*
 * Holds one book as Gson fills it from the backend's lists, matching JSON keys to these field
 * names. Because it is Serializable, it can be passed to other screens whole in an Intent or a
 * Bundle.
 */
package com.privoza.dictatetv.ui.entity;

import java.io.Serializable;

/**
 * 书籍信息实体类 (read by Gson from the backend's book lists)
 */
public class BookInfoEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String book_name;// 书名
	private String book_publish_brief;// 出版社简介
	private String book_pic;// 封面
	/**
	 * The flags are ints, not booleans, because they come as numbers; a key missing from the JSON
	 * leaves 0, which reads as not added.
	 */
	private int isadd;// 是否已加入书架 (1 - 已加入)
	/**
	 * When the key is absent, Gson leaves 0 here, which reads as not bought.
	 */
	private int isPay;// 是否已购买 (1 - 已购买)
	/**
	 * An absent key also leaves 0, which is the no-discount value.
	 */
	private int isdiscount;// 是否优惠 (0 - 无优惠)

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getBook_name() {
		return book_name;
	}

	public void setBook_name(String book_name) {
		this.book_name = book_name;
	}

	public String getBook_publish_brief() {
		return book_publish_brief;
	}

	public void setBook_publish_brief(String book_publish_brief) {
		this.book_publish_brief = book_publish_brief;
	}

	public String getBook_pic() {
		return book_pic;
	}

	public void setBook_pic(String book_pic) {
		this.book_pic = book_pic;
	}

	public int getIsadd() {
		return isadd;
	}

	public void setIsadd(int isadd) {
		this.isadd = isadd;
	}

	public int getIsPay() {
		return isPay;
	}

	public void setIsPay(int isPay) {
		this.isPay = isPay;
	}

	public int getIsdiscount() {
		return isdiscount;
	}

	public void setIsdiscount(int isdiscount) {
		this.isdiscount = isdiscount;
	}
}
