/*
 * Plain holder for update information: a numeric version code, a display name, release notes and a
 * package address, each stored and returned unchanged.
 */
package com.privoza.dictatetv.ui.entity;

/**
 * 版本信息实体类
 */
public class VersionEntity {

	/**
	 * An int, so it defaults to 0, while the String fields stay null until set.
	 */
	private int version_code;
	private String version_name;
	private String version_info;// 更新说明
	private String version_url;// 安装包地址

	public int getVersion_code() {
		return version_code;
	}

	public void setVersion_code(int version_code) {
		this.version_code = version_code;
	}

	public String getVersion_name() {
		return version_name;
	}

	public void setVersion_name(String version_name) {
		this.version_name = version_name;
	}

	public String getVersion_info() {
		return version_info;
	}

	public void setVersion_info(String version_info) {
		this.version_info = version_info;
	}

	public String getVersion_url() {
		return version_url;
	}

	public void setVersion_url(String version_url) {
		this.version_url = version_url;
	}
}
