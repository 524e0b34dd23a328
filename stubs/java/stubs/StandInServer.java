package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * A stand-in, on 127.0.0.1, for the services the app needs and that can't be had here: the
 * backend (books, shelves, lessons, words and their voices, scores, usage records, versions,
 * sign-out, the user bound to a device), the sign-in service under wx/ (access token, login code
 * image, and the phone's scan that binds a device to a user) and billing (a book's prices and
 * payment code; the unlock check). It works on stubs/data/standin-data.json, where a word is
 * [word, pinyin] with its voice at voice/(word id).mp3, and keeps what it receives in public fields
 * for test code. Replies are {"success":..., "message":..., "data":...}.
 */
public class StandInServer {

	/** uid -> ids of the books on the user's shelf, in the order they were added. */
	public final Map<String, Set<String>> shelves = new ConcurrentHashMap<>();
	/** device id (the login code's scene) -> {uid, headimgurl} of the user who scanned it. */
	public final Map<String, String[]> bindings = new ConcurrentHashMap<>();
	/** Every uploaded score, as received. */
	public final List<JsonObject> scores = new ArrayList<>();
	/** user lesson id -> the last uploaded score, which is the lesson's star. */
	public final Map<String, Integer> stars = new ConcurrentHashMap<>();
	/** browser_id -> usage record as received, plus kind (start/register) and state (open/updated/exited). */
	public final Map<String, JsonObject> records = new LinkedHashMap<>();
	/** Every JSON posted for a code image. */
	public final List<JsonObject> codeRequests = new ArrayList<>();
	/**
	 * Paid user lesson ids: uid + "_" + lesson id (a custom lesson's is its own id). Only test code
	 * adds to it. A book whose lessons are all here is marked paid.
	 */
	public final Set<String> unlocked = ConcurrentHashMap.newKeySet();
	/** The data file as read; test code may change it (e.g. a newer version). */
	public final JsonObject data;

	private final Set<String> tokens = ConcurrentHashMap.newKeySet();
	private final HttpServer server;
	private final String base;

	/** Starts on the given port, 0 for a free one. */
	public StandInServer(int port) throws IOException {
		data = JsonParser.parseReader(new InputStreamReader(
				StandInServer.class.getResourceAsStream("/standin-data.json"), UTF_8)).getAsJsonObject();
		server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		server.createContext("/", this::handle);
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public static void main(String[] args) throws IOException {
		StandInServer s = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("backend " + s.getServerUrl() + ", sign-in " + s.getWxUrl());
	}

	public String getServerUrl() {
		return base;
	}

	public String getWxUrl() {
		return base + "wx/";
	}

	public void stop() {
		server.stop(0);
	}

	/** The phone's part of sign-in: binds a device to a user. */
	public void bind(String deviceId, String uid, String headimgurl) {
		bindings.put(deviceId, new String[] { uid, headimgurl });
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String call = ex.getRequestMethod() + " " + ex.getRequestURI().getPath().substring(1);
			Map<String, String> q = params(ex.getRequestURI().getRawQuery());
			String body = new String(ex.getRequestBody().readAllBytes(), UTF_8);
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
				q.putAll(params(body));
			}
			if (call.startsWith("GET voice/")) {
				send(ex, 200, "audio/wav", wav());
			} else if (call.startsWith("GET img/")) {
				send(ex, 200, "image/png", png(160, 200, call, false));
			} else if (call.equals("POST wx/codeimage") && tokens.contains(q.get("access_token"))) {
				JsonObject code = JsonParser.parseString(body).getAsJsonObject();
				synchronized (this) {
					codeRequests.add(code);
				}
				int width = code.has("width") ? code.get("width").getAsInt() : 430;
				send(ex, 200, "image/png", png(width, width, code.toString(), true));
			} else {
				JsonObject reply;
				synchronized (this) {
					reply = answer(call, q, body);
				}
				send(ex, reply == null ? 404 : 200, "application/json; charset=UTF-8",
						String.valueOf(reply).getBytes(UTF_8));
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(UTF_8));
		}
	}

	private JsonObject answer(String call, Map<String, String> q, String body) {
		String uid = q.get("uid");
		JsonArray books = data.getAsJsonArray("books");
		JsonArray list = new JsonArray();
		JsonObject o = new JsonObject();
		switch (call) {
		case "GET book/list":
			for (JsonElement b : books) {
				if (q.get("grade").isEmpty() || q.get("grade").equals(str(b, "grade"))) {
					list.add(book(b.getAsJsonObject(), uid));
				}
			}
			return reply(true, page(list, q));
		case "POST shelf/add": {
			JsonObject b = find(books, "id", q.get("bookId"));
			if (b == null || uid.isEmpty()) {
				return reply(false, "书籍不存在");
			}
			shelves.computeIfAbsent(uid, k -> new LinkedHashSet<>()).add(str(b, "id"));
			return reply(true, null);
		}
		case "GET shelf/list":
			for (String id : shelves.getOrDefault(uid, Set.of())) {
				list.add(book(find(books, "id", id), uid));
			}
			return reply(true, list);
		case "GET lesson/list": {
			JsonObject b = find(books, "id", q.get("bookId"));
			if (b == null) {
				return reply(false, "书籍不存在");
			}
			for (JsonElement l : b.getAsJsonArray("lessons")) {
				String category = l.getAsJsonObject().has("lesson_category") ? str(l, "lesson_category") : "课文";
				if (q.get("category").isEmpty() || q.get("category").equals(category)) {
					list.add(lesson(l.getAsJsonObject(), str(b, "id"), uid, uid + "_" + str(l, "id")));
				}
			}
			o.add("lessonList", page(list, q));
			return reply(true, o);
		}
		case "GET define/list":
			for (JsonElement l : define(uid)) {
				list.add(lesson(l.getAsJsonObject(), null, uid, str(l, "id")));
			}
			return reply(true, page(list, q));
		case "GET lesson/words": {
			String id = q.get("id");
			JsonObject l = publicLesson(id);
			boolean custom = l == null;
			for (JsonElement u : custom ? data.getAsJsonArray("users") : new JsonArray()) {
				l = l != null ? l : find(define(str(u, "uid")), "id", id);
			}
			if (l == null) {
				return reply(false, "课程不存在");
			}
			for (JsonElement word : list = words(l)) {
				word.getAsJsonObject().addProperty("word_mp3_url", base + "voice/" + str(word, "id") + ".mp3");
				word.getAsJsonObject().addProperty("is_user_word", String.valueOf(custom));
			}
			o.add("wordlist", list);
			return reply(true, o);
		}
		case "GET lesson/unlock":
			if (publicLesson(q.get("userLessonId")) == null) {
				return reply(false, "课程不存在");
			}
			o.addProperty("unlock", unlocked.contains(q.get("userLessonId")));
			return reply(true, o);
		case "GET pay/book": {
			JsonObject b = find(books, "id", q.get("dictationBookId"));
			if (b == null) {
				return reply(false, "书籍不存在");
			}
			for (String k : new String[] { "money", "sale_price", "original_price" }) {
				o.add(k, b.get(k));
			}
			o.addProperty("app_discount_pic", base + str(b, "app_discount_pic"));
			o.addProperty("code_url", base + "pay/order?bookId=" + str(b, "id") + "&uid=" + uid);
			return reply(true, o);
		}
		case "POST score/upload": {
			JsonObject score = JsonParser.parseString(body).getAsJsonObject();
			scores.add(score);
			stars.put(str(score, "userLessonId"), score.get("score").getAsInt());
			return reply(true, null);
		}
		case "POST user/exit":
			bindings.remove(q.get("deviceid"));
			return reply(true, null);
		case "GET user/device": {
			String[] user = bindings.get(q.get("deviceid"));
			if (user == null) {
				return reply(false, "设备未绑定");
			}
			o.addProperty("uid", user[0]);
			o.addProperty("headimgurl", user[1]);
			return reply(true, o);
		}
		case "GET app/version":
			for (JsonElement v : data.getAsJsonArray("versions")) {
				if (str(v, "appcode").equals(q.get("appcode"))
						&& str(v, "manufacturer_code").equals(q.get("manufacturer_code"))) {
					o = v.getAsJsonObject().deepCopy();
					o.addProperty("version_url", base + str(v, "version_url"));
					return reply(true, o);
				}
			}
			return reply(false, "无版本信息");
		case "POST browser/start":
		case "POST browser/register": {
			JsonObject record = JsonParser.parseString(body).getAsJsonObject();
			String id = String.valueOf(records.size() + 1);
			record.addProperty("kind", call.substring(call.indexOf('/') + 1));
			record.addProperty("state", "open");
			records.put(id, record);
			o.addProperty("browser_id", id);
			if (call.endsWith("start")) {
				String[] user = bindings.get(str(record, "deviceid"));
				o.addProperty("uid", user == null ? "" : user[0]);
			}
			return reply(true, o);
		}
		case "POST browser/update":
		case "POST browser/exit": {
			JsonObject record = records.get(q.get("browser_id"));
			if (record == null) {
				return reply(false, "记录不存在");
			}
			record.addProperty("state", call.endsWith("exit") ? "exited" : "updated");
			return reply(true, null);
		}
		case "GET wx/token":
			if (q.get("appid").isEmpty() || q.get("secret").isEmpty()) {
				o.addProperty("errcode", 41002);
				o.addProperty("errmsg", "appid or secret missing");
			} else {
				String token = UUID.randomUUID().toString().replace("-", "");
				tokens.add(token);
				o.addProperty("access_token", token);
				o.addProperty("expires_in", 7200);
			}
			return o;
		case "POST wx/codeimage":
			o.addProperty("errcode", 40001);
			o.addProperty("errmsg", "invalid credential, access_token is invalid");
			return o;
		case "POST wx/scan":
			if (q.get("deviceid").isEmpty() || uid.isEmpty()) {
				return reply(false, "缺少设备或用户");
			}
			bind(q.get("deviceid"), uid, q.getOrDefault("headimgurl", base + "img/user" + uid + ".png"));
			return reply(true, null);
		default:
			return null;
		}
	}

	/** A book as the lists show it, marked added and paid for the asking user. */
	private JsonObject book(JsonObject b, String uid) {
		JsonObject o = new JsonObject();
		for (String k : new String[] { "id", "grade", "book_name", "book_publish_brief" }) {
			o.add(k, b.get(k));
		}
		o.addProperty("book_pic", base + str(b, "book_pic"));
		o.addProperty("isadd", shelves.getOrDefault(uid, Set.of()).contains(str(b, "id")) ? 1 : 0);
		boolean paid = true;
		for (JsonElement l : b.getAsJsonArray("lessons")) {
			paid &= unlocked.contains(uid + "_" + str(l, "id"));
		}
		o.addProperty("isPay", paid ? 1 : 0);
		o.addProperty("isdiscount", b.get("sale_price").getAsFloat() < b.get("original_price").getAsFloat() ? 1 : 0);
		return o;
	}

	/** A lesson card: ids, name, category, star (the last score), word count and words. */
	private JsonObject lesson(JsonObject l, String bookId, String uid, String userLessonId) {
		JsonObject o = new JsonObject();
		o.add("id", l.get("id"));
		o.addProperty("uid", uid);
		o.addProperty("dictation_user_lesson_id", userLessonId);
		if (bookId != null) {
			o.add("dictation_lesson_id", l.get("id"));
			o.addProperty("dictation_book_id", bookId);
		}
		o.add("lesson_name", l.get("lesson_name"));
		o.add("lesson_category", l.get("lesson_category"));
		o.addProperty("star", stars.getOrDefault(userLessonId, 0));
		JsonArray words = words(l);
		for (JsonElement word : words) {
			word.getAsJsonObject().add("sub_word", word.getAsJsonObject().get("dictation_word"));
		}
		o.addProperty("wordCount", String.valueOf(words.size()));
		o.add("wordlist", words);
		return o;
	}

	/** A lesson's words; a word's id is the lesson's id and its place (1, 2, ...). */
	private static JsonArray words(JsonObject l) {
		JsonArray words = new JsonArray();
		for (JsonElement w : l.getAsJsonArray("words")) {
			JsonObject o = new JsonObject();
			o.addProperty("id", str(l, "id") + (words.size() + 1));
			o.add("dictation_word", w.getAsJsonArray().get(0));
			o.add("word_pinyin", w.getAsJsonArray().get(1));
			words.add(o);
		}
		return words;
	}

	private JsonArray define(String uid) {
		JsonObject user = find(data.getAsJsonArray("users"), "uid", uid);
		return user == null ? new JsonArray() : user.getAsJsonArray("define");
	}

	/** The public lesson of a user lesson id (uid_lessonId), or null. */
	private JsonObject publicLesson(String userLessonId) {
		String id = userLessonId.substring(userLessonId.lastIndexOf('_') + 1);
		for (JsonElement b : userLessonId.contains("_") ? data.getAsJsonArray("books") : new JsonArray()) {
			JsonObject l = find(b.getAsJsonObject().getAsJsonArray("lessons"), "id", id);
			if (l != null) {
				return l;
			}
		}
		return null;
	}

	private static JsonObject find(JsonArray items, String key, String value) {
		for (JsonElement e : items) {
			if (str(e, key).equals(value)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	private static String str(JsonElement e, String key) {
		JsonElement v = e.getAsJsonObject().get(key);
		return v == null ? "" : v.getAsString();
	}

	private static JsonArray page(JsonArray list, Map<String, String> q) {
		int size = Integer.parseInt(q.getOrDefault("pageSize", "1000"));
		int index = Integer.parseInt(q.getOrDefault("pageIndex", "1"));
		JsonArray page = new JsonArray();
		for (int i = (index - 1) * size; i < Math.min(list.size(), index * size); i++) {
			page.add(list.get(i));
		}
		return page;
	}

	/** {"success":..., "message":..., "data":...}; a failure's second argument is its message. */
	private static JsonObject reply(boolean success, Object data) {
		JsonObject o = new JsonObject();
		o.addProperty("success", success);
		o.addProperty("message", success ? "" : (String) data);
		o.add("data", success ? (JsonElement) data : null);
		return o;
	}

	/** The k=v&k=v pairs, decoded; a missing key reads as "". */
	private static Map<String, String> params(String raw) {
		Map<String, String> map = new HashMap<>() {
			@Override
			public String get(Object key) {
				return getOrDefault(key, "");
			}
		};
		for (String pair : raw == null || raw.isEmpty() ? new String[0] : raw.split("&")) {
			String[] kv = pair.split("=", 2);
			map.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], UTF_8) : "");
		}
		return map;
	}

	private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	/** A picture seeded by a name: a code-like grid of black modules, or a plain colour. */
	private static byte[] png(int width, int height, String seed, boolean code) throws IOException {
		BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Random random = new Random(seed.hashCode());
		int colour = code ? 0xFFFFFF : Color.HSBtoRGB(random.nextFloat(), 0.5f, 0.7f);
		boolean[] modules = new boolean[25 * 25];
		for (int i = 0; i < modules.length; i++) {
			modules[i] = code && random.nextBoolean();
		}
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				img.setRGB(x, y, modules[y * 25 / height * 25 + x * 25 / width] ? 0 : colour);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	/** A tenth of a second of a 440 Hz tone: 8 kHz, 8-bit, mono WAV. */
	private static byte[] wav() {
		ByteBuffer b = ByteBuffer.allocate(844).order(ByteOrder.LITTLE_ENDIAN);
		b.put("RIFF".getBytes(UTF_8)).putInt(836).put("WAVEfmt ".getBytes(UTF_8)).putInt(16).putShort((short) 1)
				.putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
				.put("data".getBytes(UTF_8)).putInt(800);
		for (int i = 0; i < 800; i++) {
			b.put((byte) (128 + 60 * Math.sin(2 * Math.PI * 440 * i / 8000)));
		}
		return b.array();
	}
}
