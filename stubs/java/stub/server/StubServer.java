// Stand-in for the app's backend (the o2o merchant API at Constant.SERVER_ADDRESS): answers every
// POST with JSON computed from an in-memory state loaded from stubs/data/seed.json, and GETs of
// images from stubs/data/.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class StubServer {

	/** One action of the API: takes the form fields, answers JSON. */
	public interface Act {
		JsonObject run(Map<String, String> p);
	}

	public static final int PAGE_SIZE = 10;
	public static final File DATA = new File(System.getProperty("stub.data", "stubs/data"));

	/** The state: seed.json as loaded, changed by the acts. */
	public final JsonObject db;
	/** sess_id to account name. */
	final Map<String, String> sessions = new HashMap<>();
	private final Map<String, Act> acts = new HashMap<>();
	private final Map<String, Boolean> open = new HashMap<>();
	private final HttpServer http;

	public StubServer(int port) throws Exception {
		try (Reader r = new FileReader(new File(DATA, "seed.json"), java.nio.charset.StandardCharsets.UTF_8)) {
			db = JsonParser.parseReader(r).getAsJsonObject();
		}
		UserActs.register(this);
		MerchantActs.register(this);
		MessageActs.register(this);
		AccountActs.register(this);
		PromotionActs.register(this);
		CouponActs.register(this);
		GoodsActs.register(this);
		RegisterActs.register(this);
		OrderActs.register(this);
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::handle);
	}

	public static StubServer start(int port) {
		try {
			StubServer s = new StubServer(port);
			s.http.start();
			return s;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public void stop() {
		http.stop(0);
	}

	public static void main(String[] args) {
		start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
		System.out.println("stub server on 127.0.0.1:" + (args.length > 0 ? args[0] : "18080"));
	}

	/** Registers an act under ctl and act; a closed one needs the sess_id that login gave. */
	public void act(String ctl, String act, boolean needSession, Act a) {
		acts.put(ctl + "/" + act, a);
		open.put(ctl + "/" + act, !needSession);
	}

	/** The account name of the request's session, or null. */
	public String account(Map<String, String> p) {
		return sessions.get(p.get("sess_id"));
	}

	public String newSession(String account) {
		String id = UUID.randomUUID().toString();
		sessions.put(id, account);
		return id;
	}

	private synchronized JsonObject answer(Map<String, String> p) {
		String key = p.getOrDefault("ctl", "") + "/" + p.getOrDefault("act", "");
		Act a = acts.get(key);
		JsonObject out;
		if (a == null) {
			out = fail("未知接口：" + key);
		} else if (!open.get(key) && account(p) == null) {
			out = fail("请先登录");
			out.addProperty("user_login_status", 0);
		} else {
			out = a.run(p);
		}
		out.addProperty("ctl", p.get("ctl"));
		out.addProperty("act", p.get("act"));
		return out;
	}

	private void handle(HttpExchange ex) {
		try {
			byte[] body;
			String type;
			if ("POST".equals(ex.getRequestMethod())) {
				body = new Gson().toJson(answer(form(read(ex.getRequestBody())))).getBytes("UTF-8");
				type = "application/json; charset=utf-8";
			} else {
				String path = ex.getRequestURI().getPath();
				File f = new File(DATA, path.substring(path.lastIndexOf('/') + 1));
				if (!f.isFile()) {
					ex.sendResponseHeaders(404, -1);
					return;
				}
				body = Files.readAllBytes(f.toPath());
				type = "image/png";
			}
			ex.getResponseHeaders().set("Content-Type", type);
			ex.sendResponseHeaders(200, body.length);
			try (OutputStream o = ex.getResponseBody()) {
				o.write(body);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			ex.close();
		}
	}

	private static String read(InputStream in) throws Exception {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		in.transferTo(b);
		return b.toString("UTF-8");
	}

	private static Map<String, String> form(String body) throws Exception {
		Map<String, String> m = new HashMap<>();
		for (String kv : body.split("&")) {
			int i = kv.indexOf('=');
			if (i > 0) {
				m.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
			}
		}
		return m;
	}

	// ---- helpers for the acts ----

	public static JsonObject ok(String info) {
		JsonObject o = new JsonObject();
		o.addProperty("status", 1);
		o.addProperty("info", info);
		return o;
	}

	public static JsonObject fail(String info) {
		JsonObject o = new JsonObject();
		o.addProperty("status", 0);
		o.addProperty("info", info);
		return o;
	}

	/** The array stored under key in the state. */
	public JsonArray list(String key) {
		return db.getAsJsonArray(key);
	}

	/** The first object of the array whose field has the value, or null. */
	public static JsonObject find(JsonArray a, String field, String value) {
		for (JsonElement e : a) {
			JsonElement v = e.getAsJsonObject().get(field);
			if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	/**
	 * A success answer holding page "page" of the rows under listKey, 10 a page, and the page
	 * object {page, page_total, page_size, data_total}; a page past the end is an empty list.
	 */
	public static JsonObject page(JsonArray rows, Map<String, String> p, String listKey) {
		int page = 1;
		try {
			page = Math.max(1, Integer.parseInt(p.get("page")));
		} catch (Exception ignored) {
		}
		JsonArray slice = new JsonArray();
		for (int i = (page - 1) * PAGE_SIZE; i < Math.min(rows.size(), page * PAGE_SIZE); i++) {
			slice.add(rows.get(i));
		}
		JsonObject pg = new JsonObject();
		pg.addProperty("page", page);
		pg.addProperty("page_total", (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE);
		pg.addProperty("page_size", PAGE_SIZE);
		pg.addProperty("data_total", String.valueOf(rows.size()));
		JsonObject o = ok("");
		o.add(listKey, slice);
		o.add("page", pg);
		return o;
	}
}
