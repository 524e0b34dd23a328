/*
 * Holds process-wide static values that any screen reads through getters and changes through
 * setters. Nothing here computes them: the sizes read 0 until some code stores them, and the two
 * addresses start with local defaults. HttpOperate reads the addresses again on every call, so a
 * change applies to the next request.
 */
package com.privoza.dictatetv.ui.common;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.privoza.dictatetv.R;

/**
 * Values shared by every screen: the display size read at start, the scaled sizes DpiUtil
 * stores, the image loader, and the addresses of the backend and the sign-in service.
 */
public class Constant {

	/** Backend address; a setting, pointed at the server a run uses. */
	private static String server_url = "http://127.0.0.1:8080/";
	/** Sign-in service address (token, login code image). */
	private static String wx_url = "http://127.0.0.1:8080/wx/";

	/**
	 * No initial value, so it reads 0 until setDpi runs, as does every size field below.
	 */
	private static float dpi;
	/** A float, so that width / 1920 keeps its fraction. */
	private static float width;
	/**
	 * An int, unlike width, so any division by it truncates unless the caller casts it.
	 */
	private static int height;

	/**
	 * These eight scaled sizes are only stored here; a view that reads one before it is set gets
	 * 0.
	 */
	private static float book_item_focus_padding;
	private static float book_item_margin_top;
	private static float hint_tv_size;
	private static float hint_btn_width_size;
	private static float hint_btn_height_size;
	private static float hint_btn_top_size;
	private static float hint_btn_tv_size;
	private static float round_pb_stroke;

	/**
	 * One shared loader; DictateApplication.onCreate calls init on it, and the loader must be
	 * initialised before it displays any image.
	 */
	public static ImageLoader imageLoader = ImageLoader.getInstance();

	/** Round avatar, shown with ic_empty while it loads or when it fails. */
	public static DisplayImageOptions circleimage_display_options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.ic_empty)
			.showImageForEmptyUri(R.drawable.ic_empty)
			.showImageOnFail(R.drawable.ic_empty)
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.displayer(new RoundedBitmapDisplayer(360))
			.build();

	public static String getServer_url() {
		return server_url;
	}

	public static void setServer_url(String server_url) {
		Constant.server_url = server_url;
	}

	public static String getWx_url() {
		return wx_url;
	}

	/**
	 * The same slash rule applies here, since "token?" and "codeimage?" are appended straight
	 * after this address.
	 */
	public static void setWx_url(String wx_url) {
		Constant.wx_url = wx_url;
	}

	public static float getDpi() {
		return dpi;
	}

	public static void setDpi(float dpi) {
		Constant.dpi = dpi;
	}

	public static float getWidth() {
		return width;
	}

	public static void setWidth(float width) {
		Constant.width = width;
	}

	public static int getHeight() {
		return height;
	}

	public static void setHeight(int height) {
		Constant.height = height;
	}

	public static float getBook_item_focus_padding() {
		return book_item_focus_padding;
	}

	public static void setBook_item_focus_padding(float book_item_focus_padding) {
		Constant.book_item_focus_padding = book_item_focus_padding;
	}

	public static float getBook_item_margin_top() {
		return book_item_margin_top;
	}

	public static void setBook_item_margin_top(float book_item_margin_top) {
		Constant.book_item_margin_top = book_item_margin_top;
	}

	public static float getHint_tv_size() {
		return hint_tv_size;
	}

	public static void setHint_tv_size(float hint_tv_size) {
		Constant.hint_tv_size = hint_tv_size;
	}

	public static float getHint_btn_width_size() {
		return hint_btn_width_size;
	}

	public static void setHint_btn_width_size(float hint_btn_width_size) {
		Constant.hint_btn_width_size = hint_btn_width_size;
	}

	public static float getHint_btn_height_size() {
		return hint_btn_height_size;
	}

	public static void setHint_btn_height_size(float hint_btn_height_size) {
		Constant.hint_btn_height_size = hint_btn_height_size;
	}

	public static float getHint_btn_top_size() {
		return hint_btn_top_size;
	}

	public static void setHint_btn_top_size(float hint_btn_top_size) {
		Constant.hint_btn_top_size = hint_btn_top_size;
	}

	public static float getHint_btn_tv_size() {
		return hint_btn_tv_size;
	}

	public static void setHint_btn_tv_size(float hint_btn_tv_size) {
		Constant.hint_btn_tv_size = hint_btn_tv_size;
	}

	public static float getRound_pb_stroke() {
		return round_pb_stroke;
	}

	public static void setRound_pb_stroke(float round_pb_stroke) {
		Constant.round_pb_stroke = round_pb_stroke;
	}
}
