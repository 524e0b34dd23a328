package com.privoza.dictatetv.ui.common;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Every request the screens make to the backend (Constant.getServer_url()) and to the sign-in
 * service (Constant.getWx_url()). Each call returns the reply's text, or null when the request
 * fails; the callers run these off the main thread.
 */
public class HttpOperate {

	private static final String TAG = "HttpOperate";
	private static final int TIMEOUT = 10000;
	private static final String FORM = "application/x-www-form-urlencoded; charset=UTF-8";
	private static final String JSON = "application/json; charset=UTF-8";

	private static HttpOperate instance;

	public static synchronized HttpOperate getInstance() {
		if (instance == null) {
			instance = new HttpOperate();
		}
		return instance;
	}

	/** Books of one grade (grade, uid, pageIndex, pageSize). */
	public String getBookList(String query) {
		return get(Constant.getServer_url() + "book/list?" + query);
	}

	/** Adds a book to the user's shelf (uid, bookId). */
	public String addBookToMyShelf(String query) {
		return post(Constant.getServer_url() + "shelf/add", query, FORM);
	}

	/** A book's lessons (uid, bookId, pageIndex, pageSize, category). */
	public String getLessonList(String query) {
		return get(Constant.getServer_url() + "lesson/list?" + query);
	}

	/** A lesson's words, by a custom lesson's id or a user lesson id. */
	public String getLessonWord(String id) {
		return get(Constant.getServer_url() + "lesson/words?id=" + id);
	}

	/** Whether a lesson is unlocked for the user (uid, userLessonId). */
	public String checkLessonUnlock(String query) {
		return get(Constant.getServer_url() + "lesson/unlock?" + query);
	}

	/** Prices and payment code of a book (uid, dictationBookId, adviserId). */
	public String payBook(String query) {
		return get(Constant.getServer_url() + "pay/book?" + query);
	}

	/** A dictation's score, as JSON. */
	public String uploadScore(String json) {
		return post(Constant.getServer_url() + "score/upload", json, JSON);
	}

	/** The books on a user's shelf. */
	public String getUserBookList(String uid) {
		return get(Constant.getServer_url() + "shelf/list?uid=" + uid);
	}

	/** A user's custom lessons (uid, pageIndex, pageSize). */
	public String getUserDefineLessonList(String query) {
		return get(Constant.getServer_url() + "define/list?" + query);
	}

	/** Signs the user out on this device (uid, deviceid). */
	public String exitLogin(String query) {
		return post(Constant.getServer_url() + "user/exit", query, FORM);
	}

	/** The user bound to a device, once a phone has scanned its login code. */
	public String getUidByDeviceId(String deviceId) {
		return get(Constant.getServer_url() + "user/device?deviceid=" + deviceId);
	}

	/** The newest version of the app (appcode, manufacturer_code). */
	public String appVersionCode(String query) {
		return get(Constant.getServer_url() + "app/version?" + query);
	}

	/** The start record, as JSON: registers the device and answers its uid and a browser_id. */
	public String getUidAndBrowser(String json) {
		return post(Constant.getServer_url() + "browser/start", json, JSON);
	}

	/** The exit record for a browser_id. */
	public String StatisticsBrowser(String browser_id) {
		return post(Constant.getServer_url() + "browser/exit", "browser_id=" + browser_id, FORM);
	}

	/** Registers a usage record, as JSON, and answers its browser_id. */
	public String statisticsBrowserId(String json) {
		return post(Constant.getServer_url() + "browser/register", json, JSON);
	}

	/** Updates (closes) the usage record of a browser_id. */
	public String updateStatistics(String browser_id) {
		return post(Constant.getServer_url() + "browser/update", "browser_id=" + browser_id, FORM);
	}

	/** An access token of the sign-in service (appid, secret). */
	public String getWX_Token(String query) {
		return get(Constant.getWx_url() + "token?grant_type=client_credential&" + query);
	}

	/**
	 * Posts the code's JSON and writes the image that comes back to dir/fileName. Returns 1 when
	 * the image was written, 0 when the service answered with an error or the request failed.
	 */
	public int getWX_CodeImg(String access_token, String json, String dir, String fileName) {
		HttpURLConnection conn = null;
		try {
			conn = open(Constant.getWx_url() + "codeimage?access_token=" + access_token, "POST");
			send(conn, json, JSON);
			String type = conn.getContentType();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK || type == null
					|| !type.startsWith("image/")) {
				Log.e(TAG, "code image: " + read(errorOrInput(conn)));
				return 0;
			}
			File folder = new File(dir);
			if (!folder.exists()) {
				folder.mkdirs();
			}
			File file = new File(folder, fileName);
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
				}
			} finally {
				out.close();
				in.close();
			}
			return 1;
		} catch (IOException e) {
			Log.e(TAG, "code image", e);
			return 0;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private String get(String url) {
		return request(url, "GET", null, null);
	}

	private String post(String url, String body, String contentType) {
		return request(url, "POST", body, contentType);
	}

	private String request(String url, String method, String body, String contentType) {
		HttpURLConnection conn = null;
		try {
			conn = open(url, method);
			if (body != null) {
				send(conn, body, contentType);
			}
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				Log.e(TAG, method + " " + url + ": " + conn.getResponseCode());
				return null;
			}
			return read(conn.getInputStream());
		} catch (IOException e) {
			Log.e(TAG, method + " " + url, e);
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private HttpURLConnection open(String url, String method) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setRequestMethod(method);
		conn.setConnectTimeout(TIMEOUT);
		conn.setReadTimeout(TIMEOUT);
		conn.setUseCaches(false);
		return conn;
	}

	private void send(HttpURLConnection conn, String body, String contentType) throws IOException {
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", contentType);
		OutputStream out = conn.getOutputStream();
		try {
			out.write(body.getBytes("UTF-8"));
		} finally {
			out.close();
		}
	}

	private InputStream errorOrInput(HttpURLConnection conn) throws IOException {
		InputStream error = conn.getErrorStream();
		return error != null ? error : conn.getInputStream();
	}

	private String read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
		} finally {
			in.close();
		}
		return out.toString("UTF-8");
	}
}
