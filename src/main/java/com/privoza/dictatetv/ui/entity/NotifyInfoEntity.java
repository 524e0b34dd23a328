/*
 * Plain holder for a pushed message: its text, a uid and an avatar image URL string; getters
 * return the stored values unchanged, and every field is null until set.
 */
package com.privoza.dictatetv.ui.entity;

/**
 * 推送消息实体类
 */
public class NotifyInfoEntity {

	private String message;// 消息 ("success" - 登录或支付成功)
	private String uid;
	private String headimgurl;// 头像

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getHeadimgurl() {
		return headimgurl;
	}

	public void setHeadimgurl(String headimgurl) {
		this.headimgurl = headimgurl;
	}
}
