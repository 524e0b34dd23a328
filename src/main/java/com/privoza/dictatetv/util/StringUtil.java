package com.privoza.dictatetv.util;

import java.util.Map;
import java.util.regex.Pattern;

public class StringUtil {

	private static StringUtil instance;
	private static final Pattern CHINESE = Pattern.compile("[\u4e00-\u9fa5]");

	public static synchronized StringUtil getInstance() {
		if (instance == null) {
			instance = new StringUtil();
		}
		return instance;
	}

	/**
	 * Joins the parameters as key=value pairs with '&', values as given (callers encode where
	 * they must).
	 */
	public String createLinkStirng(Map<String, String> params) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			if (sb.length() > 0) {
				sb.append("&");
			}
			sb.append(entry.getKey()).append("=").append(entry.getValue());
		}
		return sb.toString();
	}

	/**
	 * The part of a word shown large: the text before the first comma, or the whole word when it
	 * has none (the screens then show the whole text below).
	 */
	public String getSubWord(String word) {
		int index = word.indexOf(",");
		return index >= 0 ? word.substring(0, index) : word;
	}

	/**
	 * The male ("m") or female ("w") voice of a word: "_m" or "_w" goes before the file
	 * extension, e.g. http://h/voice/12.mp3 gives http://h/voice/12_m.mp3.
	 */
	public String getWordMp3UrlByMW(String url, String mw) {
		if (url == null) {
			return null;
		}
		int dot = url.lastIndexOf(".");
		if (dot <= url.lastIndexOf("/")) {
			return url + "_" + mw;
		}
		return url.substring(0, dot) + "_" + mw + url.substring(dot);
	}

	/** A time in milliseconds as mm:ss. */
	public String getMMSSTime(int ms) {
		int seconds = ms / 1000;
		return String.format("%02d:%02d", seconds / 60, seconds % 60);
	}

	public boolean isContainChinese(String str) {
		return CHINESE.matcher(str).find();
	}
}
