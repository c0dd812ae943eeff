// Stands in for the content server (CMS) that utils.Globarvar.baseUrl names: answers from content.json and serves img/.
package cms;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Plain http on 127.0.0.1. Each path under /app/public/rq/ takes a multipart POST whose field
 * "data" holds the request JSON; the answer is built from content.json. Image URLs in the content
 * start with "{host}", which becomes http://127.0.0.1:PORT when answering; GET /img/NAME serves
 * img/NAME beside this class.
 */
public class CmsServer {

	private static final String PATH = "/app/public/rq/";

	private final HttpServer server;
	private final JSONObject content;
	private final Map<String, List<JSONObject>> received = new ConcurrentHashMap<>();

	private CmsServer() throws IOException {
		try {
			content = new JSONObject(new String(read(CmsServer.class.getResourceAsStream("content.json")), StandardCharsets.UTF_8));
		} catch (JSONException e) {
			throw new IOException(e);
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
	}

	/** Binds a free port on 127.0.0.1 and starts answering. */
	public static CmsServer start() throws IOException {
		CmsServer cms = new CmsServer();
		cms.server.start();
		return cms;
	}

	/** For example http://127.0.0.1:PORT/app/public/rq/, so baseUrl() + "banners" is a path. */
	public String baseUrl() {
		return host() + PATH;
	}

	public void stop() {
		server.stop(0);
	}

	/** The "data" objects posted so far to one path, e.g. "feedback" or "subscribe", oldest first. */
	public List<JSONObject> received(String path) {
		return new ArrayList<>(received.getOrDefault(path, new ArrayList<>()));
	}

	/**
	 * The content the answers are built from, live: lists "banners", "featured" (ProductIds shown
	 * in the home strip), "properties", "projects", "locations", "productTypes", "priceRanges",
	 * "news", "events", and the object "company". A test may change it before the app asks.
	 */
	public JSONObject content() {
		return content;
	}

	private String host() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		try {
			byte[] body = read(exchange.getRequestBody());
			if (path.startsWith("/img/") && exchange.getRequestMethod().equals("GET")) {
				InputStream image = CmsServer.class.getResourceAsStream("img/" + path.substring(5));
				if (image == null)
					send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
				else
					send(exchange, 200, "image/png", read(image));
				return;
			}
			String name = path.startsWith(PATH) ? path.substring(PATH.length()) : "";
			String answer = answer(name);
			if (answer == null) {
				send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
				return;
			}
			String data = field(exchange.getRequestHeaders().getFirst("Content-Type"), body, "data");
			received.computeIfAbsent(name, k -> new CopyOnWriteArrayList<>()).add(data == null ? new JSONObject() : new JSONObject(data));
			send(exchange, 200, answer.equals("Success") ? "text/plain; charset=UTF-8" : "application/json; charset=UTF-8",
					answer.replace("{host}", host()).getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			send(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
		}
	}

	/** The reply to one path, or null for a path the server does not have. */
	private String answer(String name) throws JSONException {
		switch (name) {
		case "banners":
			// The home strip shows the featured properties, in the order of "featured".
			JSONArray bottom = new JSONArray();
			JSONArray featured = content.getJSONArray("featured");
			JSONArray properties = content.getJSONArray("properties");
			for (int i = 0; i < featured.length(); i++) {
				for (int j = 0; j < properties.length(); j++) {
					JSONObject property = properties.getJSONObject(j);
					if (property.getString("ProductId").equals(featured.getString(i)))
						bottom.put(new JSONObject()
								.put("ProductId", property.get("ProductId"))
								.put("ThumbnailImage", property.get("ThumbnailImage"))
								.put("FeaturedProductLabelId", property.get("FeaturedProductLabelId"))
								.put("ProductName", property.get("ProductName")));
				}
			}
			return new JSONObject().put("TopBannerBo", content.getJSONArray("banners")).put("BottomBannerBo", bottom).toString();
		case "whathappening":
			return content.getJSONArray("news").toString();
		case "upcomingevent":
			return content.getJSONArray("events").toString();
		case "compinfo":
			return content.getJSONObject("company").toString();
		case "property":
			return content.getJSONArray("properties").toString();
		case "searchinfo":
			return new JSONObject()
					.put("ProductSearchInfoProjectBo", content.getJSONArray("projects"))
					.put("ProductSearchInfoLocationBo", content.getJSONArray("locations"))
					.put("ProductSearchInfoProductTypeBo", content.getJSONArray("productTypes"))
					.put("ProductSearchInfoPriceRangesBo", content.getJSONArray("priceRanges")).toString();
		case "feedback":
		case "subscribe":
			return "Success";
		default:
			return null;
		}
	}

	/** The text of the multipart/form-data field "name", or null when the body has none. */
	private static String field(String contentType, byte[] body, String name) {
		Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType == null ? "" : contentType);
		if (!boundary.find())
			return null;
		// ISO-8859-1 maps each byte to one char, so the part's bytes can be taken back out.
		String text = new String(body, StandardCharsets.ISO_8859_1);
		Pattern named = Pattern.compile("[;\\s]name=\"" + Pattern.quote(name) + "\"", Pattern.CASE_INSENSITIVE);
		for (String part : text.split(Pattern.quote("--" + boundary.group(1)))) {
			int headersEnd = part.indexOf("\r\n\r\n");
			if (headersEnd < 0 || !named.matcher(part.substring(0, headersEnd)).find())
				continue;
			String value = part.substring(headersEnd + 4);
			if (value.endsWith("\r\n"))
				value = value.substring(0, value.length() - 2);
			// A part that names no charset is read as UTF-8, as form servers read browser-style parts.
			Matcher charset = Pattern.compile("charset=\"?([^\";\\s]+)", Pattern.CASE_INSENSITIVE).matcher(part.substring(0, headersEnd));
			return new String(value.getBytes(StandardCharsets.ISO_8859_1),
					charset.find() ? Charset.forName(charset.group(1)) : StandardCharsets.UTF_8);
		}
		return null;
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static byte[] read(InputStream in) throws IOException {
		try (InputStream input = in) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			input.transferTo(out);
			return out.toByteArray();
		}
	}

	/** Starts the server alone, prints its base URL and runs until killed. */
	public static void main(String[] args) throws Exception {
		CmsServer cms = start();
		System.out.println(cms.baseUrl());
		Thread.currentThread().join();
	}
}
