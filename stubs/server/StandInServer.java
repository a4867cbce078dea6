/*
 * Stand-in for the game's servers: the KJ login/update/role/pay server and the sysaria SDK server,
 * on one small HTTP server on this machine. Its address, paths and the app key it checks signs with
 * come from the settings in src/main/assets (usdk_config.json "server", sysaria_config.json
 * "serverUrl" and "dyAppKey"). Every answer is computed from the request.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers every request through handle: a GET under the KJ path's "/package/" gets a short
 * generated text in place of a real package, while any other request must carry a JSON body, which
 * is recorded under its path before being routed by prefix to kj or sysaria, and a body that fails
 * to parse gets a 400. Login and update answers require a lowercase-hex MD5 of the sent fields
 * joined with "|" plus the app key. An update is offered only when the sent versionCode is below
 * latestVersion, with size and MD5 taken from the same generated bytes the download returns.
 * Callers set balances and the latest version, and read back the recorded bodies through received.
 */
public final class StandInServer {

	private final HttpServer http;
	private final String kjBase;
	private final String kjPath;
	private final String sysariaPath;
	private final String appKey;
	private final Map<String, Long> balances = new ConcurrentHashMap<>();
	private final Map<String, List<JSONObject>> received = new ConcurrentHashMap<>();
	private volatile int latestVersion = 1;

	private StandInServer(File assets) throws IOException, JSONException {
		JSONObject usdk = new JSONObject(read(new File(assets, "usdk_config.json")));
		JSONObject sysaria = new JSONObject(read(new File(assets, "sysaria_config.json")));
		kjBase = usdk.getString("server");
		URL kj = new URL(kjBase);
		kjPath = kj.getPath();
		sysariaPath = new URL(sysaria.getString("serverUrl")).getPath();
		appKey = sysaria.getString("dyAppKey");
		http = HttpServer.create(new InetSocketAddress(kj.getHost(), kj.getPort()), 0);
		http.createContext("/", this::handle);
	}

	/** Starts the server that the settings in {@code assets} describe. */
	public static StandInServer start(File assets) throws IOException, JSONException {
		StandInServer server = new StandInServer(assets);
		server.http.start();
		return server;
	}

	public void stop() {
		http.stop(0);
	}

	/** The balance the pay query answers for an open id. */
	public void setBalance(String openid, long balance) {
		balances.put(openid, balance);
	}

	/** The newest package version the update check compares with. */
	public void setLatestVersion(int versionCode) {
		latestVersion = versionCode;
	}

	/** The JSON bodies received on a path such as "/kj/role", oldest first. */
	public List<JSONObject> received(String path) {
		List<JSONObject> list = received.get(path);
		return list == null ? new ArrayList<>() : new ArrayList<>(list);
	}

	private void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		try {
			if ("GET".equals(ex.getRequestMethod()) && path.startsWith(kjPath + "/package/")) {
				send(ex, 200, packageBytes(path.substring(path.lastIndexOf('/') + 1)));
				return;
			}
			JSONObject body = new JSONObject(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			received.computeIfAbsent(path, k -> new CopyOnWriteArrayList<>()).add(body);
			if (path.startsWith(kjPath + "/")) {
				answer(ex, 200, kj(path.substring(kjPath.length()), body));
			} else if (path.startsWith(sysariaPath + "/")) {
				sysaria(ex, path.substring(sysariaPath.length()), body);
			} else {
				answer(ex, 404, new JSONObject().put("msg", "no such path"));
			}
		} catch (JSONException e) {
			send(ex, 400, ("{\"msg\":\"bad request: " + e.getMessage().replace('"', '\'') + "\"}").getBytes(StandardCharsets.UTF_8));
		}
	}

	private JSONObject kj(String path, JSONObject b) throws JSONException {
		switch (path) {
		case "/login": {
			String sign = md5(b.optString("userId") + "|" + b.optString("sid") + "|" + b.optString("gameId") + "|"
					+ b.optString("channel") + "|" + appKey);
			if (b.optString("userId").isEmpty() || !sign.equals(b.optString("sign"))) {
				return new JSONObject().put("code", "KJLG_001").put("msg", "sign error");
			}
			return new JSONObject().put("code", "KJLG_000").put("userId", b.getString("gameId") + "_" + b.getString("userId"))
					.put("sid", b.getString("sid"));
		}
		case "/update": {
			String sign = md5(b.optString("gameId") + "|" + b.optString("channelId") + "|" + b.optString("subChannel") + "|"
					+ b.optString("packageName") + "|" + b.optString("versionCode") + "|" + b.optString("versionName") + "|"
					+ b.optString("imei") + "|" + appKey);
			if (!sign.equals(b.optString("sign"))) {
				return new JSONObject().put("code", "KJUP_002").put("msg", "sign error");
			}
			int latest = latestVersion;
			if (b.optInt("versionCode") >= latest) {
				return new JSONObject().put("code", "KJUP_000");
			}
			String file = b.getString("packageName") + "-" + latest + ".apk";
			byte[] pkg = packageBytes(file);
			return new JSONObject().put("code", "KJUP_001").put("data", new JSONObject()
					.put("versionCode", String.valueOf(latest)).put("versionName", latest + ".0")
					.put("packageName", b.getString("packageName")).put("packageSize", String.valueOf(pkg.length))
					.put("updateInfo", "version " + latest + ".0").put("downloadUrl", kjBase + "/package/" + file)
					.put("packageMd5", md5(pkg)));
		}
		case "/role":
			if (b.optString("roleId").isEmpty() || b.optString("dataType").isEmpty()) {
				return new JSONObject().put("code", "KJRL_001").put("msg", "missing roleId or dataType");
			}
			return new JSONObject().put("code", "KJRL_000");
		case "/ysdk/query":
			if (b.optString("openid").isEmpty() || b.optString("openkey").isEmpty()) {
				return new JSONObject().put("ret", 1018).put("msg", "invalid login");
			}
			return new JSONObject().put("ret", 0).put("err_data", balances.getOrDefault(b.getString("openid"), 0L));
		case "/ysdk/deliver":
			if (b.optString("openid").isEmpty() || b.optString("productId").isEmpty() || b.optInt("price") <= 0) {
				return new JSONObject().put("ret", 1).put("msg", "missing openid, productId or price");
			}
			return new JSONObject().put("ret", 0).put("billno", md5(b.toString()));
		default:
			return new JSONObject().put("code", "KJ_404").put("msg", "no such path");
		}
	}

	private void sysaria(HttpExchange ex, String path, JSONObject b) throws IOException, JSONException {
		if (ex.getRequestHeaders().getFirst("X-App-Id") == null) {
			answer(ex, 401, new JSONObject().put("code", 1).put("msg", "missing X-App-Id"));
			return;
		}
		String required = "/config".equals(path) ? "appId" : "/init".equals(path) ? "deviceId" : "/event".equals(path) ? "event" : null;
		if (required == null) {
			answer(ex, 404, new JSONObject().put("code", 1).put("msg", "no such path"));
		} else if (b.optString(required).isEmpty()) {
			answer(ex, 400, new JSONObject().put("code", 1).put("msg", "missing " + required));
		} else if ("/config".equals(path)) {
			answer(ex, 200, new JSONObject().put("code", 0).put("appId", b.getString("appId"))
					.put("channelId", b.optString("channelId")).put("eventUpload", true));
		} else {
			answer(ex, 200, new JSONObject().put("code", 0).putOpt("event", b.opt("event")));
		}
	}

	private static byte[] packageBytes(String file) {
		return ("stand-in package " + file + "\n").getBytes(StandardCharsets.UTF_8);
	}

	private static void answer(HttpExchange ex, int status, JSONObject json) throws IOException {
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		send(ex, status, json.toString().getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange ex, int status, byte[] data) throws IOException {
		ex.sendResponseHeaders(status, data.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(data);
		}
	}

	private static String md5(String s) {
		return md5(s.getBytes(StandardCharsets.UTF_8));
	}

	private static String md5(byte[] data) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static String read(File f) throws IOException {
		return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
	}
}
