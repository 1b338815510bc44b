package com.bx.hmm.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the app's PHP backend (service.php?m=service&c=X&a=Y) and the geocoder: one small
 * in-memory HTTP server on a free localhost port. Each area's actions register under "c/a" and
 * answer the envelope {status, message, results}; 1000 is success. Files (images, pages) are kept
 * in memory and served by path.
 */
public class Backend {

	/** One action of the service: reads the form parameters, returns the envelope. */
	public interface Action {
		JSONObject run(Request request) throws Exception;
	}

	/** The parameters of one call: query and form fields, and the uploaded files by field name. */
	public static class Request {
		public final Map<String, String> params = new HashMap<String, String>();
		public final Map<String, byte[]> files = new HashMap<String, byte[]>();

		public String get(String name) {
			String value = this.params.get(name);
			return value == null ? "" : value;
		}

		public int getInt(String name, int defaultValue) {
			try {
				return Integer.parseInt(this.get(name).trim());
			} catch (NumberFormatException e) {
				return defaultValue;
			}
		}
	}

	private static Backend instance;

	/** Members by id, each the JSON object that memberInfo and login answer. */
	public final Map<Integer, JSONObject> members = new ConcurrentHashMap<Integer, JSONObject>();

	/** The reference lists by name, e.g. "vehicleCategory", each rows of id and name (HomeActions). */
	public final JSONObject lists = new JSONObject();

	/** The goods to carry, newest first, and the drivers' grabs of them, newest first (GoodsActions). */
	public final List<JSONObject> goods = new CopyOnWriteArrayList<JSONObject>();
	public final List<JSONObject> grabs = new CopyOnWriteArrayList<JSONObject>();

	private final HttpServer server;
	private final Map<String, Action> actions = new ConcurrentHashMap<String, Action>();
	private final Map<String, byte[]> files = new ConcurrentHashMap<String, byte[]>();
	private final Map<String, String> types = new ConcurrentHashMap<String, String>();

	private Backend() throws IOException {
		this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		this.server.createContext("/", this::handle);
		this.server.start();
	}

	/**
	 * Starts the one server of this class loader (Robolectric keeps one per kind of test setup)
	 * and points the app's settings at it, before the app reads them.
	 */
	public static synchronized Backend start() throws IOException {
		if (instance == null) {
			instance = new Backend();
			// each area registers its actions
			HomeActions.register(instance);
			OrderActions.register(instance);
			GoodsActions.register(instance);
			MessageActions.register(instance);
			AuthActions.register(instance);
			ProfileActions.register(instance);
			VehicleActions.register(instance);
			AccountActions.register(instance);
		}
		System.setProperty("hmm.url", instance.getUrl());
		System.setProperty("hmm.geocoder", instance.getUrl() + "geocoder?output=json");
		return instance;
	}

	public String getUrl() {
		return "http://127.0.0.1:" + this.server.getAddress().getPort() + "/";
	}

	/** The member that the call's "mid" names, or null. */
	public JSONObject member(Request request) {
		return this.members.get(request.getInt("mid", -1));
	}

	/** Adds a member with the given phone (also the username) and password; answers its JSON. */
	public synchronized JSONObject addMember(String phone, String password) throws Exception {
		JSONObject member = new JSONObject();
		member.put("id", this.members.size() + 1);
		member.put("username", phone);
		member.put("phone", phone);
		member.put("nickename", phone);
		member.put("password", password);
		member.put("auth", 0);
		this.members.put(member.getInt("id"), member);
		return member;
	}

	/** The member whose username or phone is the given one, or null. */
	public JSONObject findMember(String phone) throws Exception {
		for (JSONObject member : this.members.values())
			if (member.getString("username").equals(phone))
				return member;
		return null;
	}

	/** A member's JSON as the app reads it: everything but the password. */
	public static JSONObject publicMember(JSONObject member) throws Exception {
		JSONObject copy = new JSONObject(member.toString());
		copy.remove("password");
		return copy;
	}

	public void register(String controller, String action, Action handler) {
		this.actions.put((controller + "/" + action).toLowerCase(), handler);
	}

	/** Registers an action under a plain path of its own (no c/a), e.g. the geocoder. */
	public void register(String path, Action handler) {
		this.actions.put(path, handler);
	}

	/** Keeps a file that the server then serves at the given path (no leading slash). */
	public void putFile(String path, String type, byte[] data) {
		this.files.put(path, data);
		this.types.put(path, type);
	}

	public static JSONObject reply(int status, String message, Object results) throws Exception {
		JSONObject envelope = new JSONObject();
		envelope.put("status", status);
		envelope.put("message", message);
		envelope.put("results", results == null ? new JSONArray() : results);
		return envelope;
	}

	public static JSONObject ok(Object results) throws Exception {
		return reply(1000, "成功", results);
	}

	private void handle(HttpExchange exchange) throws IOException {
		byte[] body;
		String type = "application/json; charset=utf-8";
		int code = 200;
		try {
			String path = exchange.getRequestURI().getPath().substring(1);
			Request request = new Request();
			parseForm(exchange.getRequestURI().getRawQuery(), request);
			byte[] data = readAll(exchange.getRequestBody());
			String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
			if (contentType != null && contentType.startsWith("multipart/")) {
				parseMultipart(data, contentType.substring(contentType.indexOf("boundary=") + 9), request);
			} else {
				parseForm(new String(data, StandardCharsets.UTF_8), request);
			}
			if (path.equals("service.php")) {
				Action action = this.actions.get((request.get("c") + "/" + request.get("a")).toLowerCase());
				JSONObject result = action == null ? reply(4004, "不支持的接口", null) : action.run(request);
				body = result.toString().getBytes(StandardCharsets.UTF_8);
			} else if (this.actions.containsKey(path)) {
				body = this.actions.get(path).run(request).toString().getBytes(StandardCharsets.UTF_8);
			} else if (this.files.containsKey(path)) {
				body = this.files.get(path);
				type = this.types.get(path);
			} else {
				code = 404;
				body = "not found".getBytes(StandardCharsets.UTF_8);
			}
		} catch (Exception e) {
			code = 500;
			body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(code, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0; )
			out.write(buffer, 0, n);
		return out.toByteArray();
	}

	private static void parseForm(String form, Request request) throws IOException {
		if (form == null || form.isEmpty())
			return;
		for (String pair : form.split("&")) {
			int index = pair.indexOf('=');
			if (index > 0)
				request.params.put(URLDecoder.decode(pair.substring(0, index), "UTF-8"),
						URLDecoder.decode(pair.substring(index + 1), "UTF-8"));
		}
	}

	/** Splits a multipart/form-data body into text fields and files. */
	private static void parseMultipart(byte[] data, String boundary, Request request) {
		String text = new String(data, StandardCharsets.ISO_8859_1);
		for (String part : text.split("--" + boundary.replace("\"", ""))) {
			int split = part.indexOf("\r\n\r\n");
			if (split < 0)
				continue;
			String head = part.substring(0, split);
			String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
			int nameAt = head.indexOf("name=\"");
			if (nameAt < 0)
				continue;
			String name = head.substring(nameAt + 6, head.indexOf('"', nameAt + 6));
			byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
			if (head.contains("filename=") || head.contains("Content-Type"))
				request.files.put(name, bytes);
			else
				request.params.put(name, new String(bytes, StandardCharsets.UTF_8));
		}
	}
}
