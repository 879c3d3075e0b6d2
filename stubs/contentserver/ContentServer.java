// Stand-in for the app's content server, which can't be had here: a small HTTP server (com.sun.net.httpserver) on
// the loopback address that serves, from the data files in stubs/contentserver/data/, the requests the app makes:
// the trending apps and store page (more_app_api), the effect catalogues, frame categories, sticker packs and quote
// cards (domain_url), the video lists (domain), the legal pages, and the images those lists name. It answers from the
// request's parameters (store, category, package, language) and checks the api key where the app sends one.
// Started by the tests that need it and by AppStart (mvn test -Dtest=AppStart); on its own:
// java -cp target/classes:<gson jar> contentserver.ContentServer
package contentserver;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public final class ContentServer {
    /** The port the addresses in src/main/assets/settings.json name. */
    public static final int PORT = 8765;
    /** Answer of /about, by which a second start in the same process knows the port is already served. */
    static final String ABOUT = "contentserver: stand-in for the app's content server";

    private static HttpServer server;
    private final File data;

    private ContentServer(File data) {
        this.data = data;
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("Content server on http://127.0.0.1:" + PORT + "/ serving " + dataDir());
    }

    /** Starts the server on PORT unless it already runs in this process. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        HttpServer http;
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        } catch (BindException e) {
            // Another class loader of this process (another Robolectric sandbox) may have started it.
            if (ABOUT.equals(probe())) {
                return;
            }
            throw e;
        }
        ContentServer content = new ContentServer(dataDir());
        http.createContext("/", content::handle);
        http.createContext("/social/", new SocialStandIn(dataDir()));
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "contentserver");
            thread.setDaemon(true);
            return thread;
        }));
        http.start();
        server = http;
    }

    /** stubs/contentserver/data under the project folder (the working directory of mvn). */
    static File dataDir() {
        String set = System.getProperty("contentserver.data");
        return new File(set != null ? set : "stubs/contentserver/data").getAbsoluteFile();
    }

    private static String probe() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + PORT + "/about").openConnection();
            connection.setConnectTimeout(2000);
            connection.setReadTimeout(2000);
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            return null;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            // The app joins some paths with an extra slash (domain_url + "/" + link); the request line's
            // "//name/..." would read as an authority, so the path is taken from the raw text.
            String raw = exchange.getRequestURI().toString();
            int query = raw.indexOf('?');
            String path = URLDecoder.decode(query < 0 ? raw : raw.substring(0, query), StandardCharsets.UTF_8)
                    .replaceAll("/+", "/");
            Map<String, String> params = params(exchange);
            String key = exchange.getRequestHeaders().getFirst("api-key");
            switch (path) {
                case "/about":
                    send(exchange, 200, "text/plain", ABOUT.getBytes(StandardCharsets.UTF_8));
                    break;
                case "/api/v2/trending_app": {
                    JsonObject store = store(params);
                    sendJson(exchange, 200, store.has("apps") ? store.get("apps") : new JsonArray());
                    break;
                }
                case "/store":
                    sendStorePage(exchange, store(params));
                    break;
                case "/api/effect":
                    if (keyChecked(exchange, key, "api_key")) {
                        sendJson(exchange, 200, member(packageEntry("effects.json", params), params.get("category"), new JsonArray()));
                    }
                    break;
                case "/api/frame":
                    sendJson(exchange, 200, packageEntry("frames.json", params));
                    break;
                case "/api/sticker":
                    sendJson(exchange, 200, packageEntry("stickers.json", params));
                    break;
                case "/api/greetings":
                    if (keyChecked(exchange, key, "api_key")) {
                        JsonObject answer = new JsonObject();
                        answer.addProperty("code", 200);
                        answer.addProperty("message", "success");
                        answer.add("data", packageEntry("greetings.json", params));
                        sendJson(exchange, 200, answer);
                    }
                    break;
                case "/api/v2/getTrending":
                    if (keyChecked(exchange, key, "api_key_video")) {
                        sendJson(exchange, 200, videos(null, true));
                    }
                    break;
                case "/api/v2/getAllData":
                    if (keyChecked(exchange, key, "api_key_video")) {
                        sendJson(exchange, 200, categories(params.get("language_name")));
                    }
                    break;
                case "/privacy_policy":
                case "/terms_and_conditions":
                    sendFile(exchange, new File(data, "pages" + path + ".html"), "text/html; charset=utf-8");
                    break;
                default:
                    // The video lists' media: the placeholder videos and their animated previews.
                    if (path.endsWith(".mp4") || path.endsWith(".gif")) {
                        sendFile(exchange, new File(data, "files" + path), path.endsWith(".mp4") ? "video/mp4" : "image/gif");
                        break;
                    }
                    sendImage(exchange, path);
                    break;
            }
        } catch (RuntimeException e) {
            sendError(exchange, 500, String.valueOf(e));
        } finally {
            exchange.close();
        }
    }

    /** The query and, for a form POST, the body's fields. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        addPairs(params, exchange.getRequestURI().getRawQuery());
        try (InputStream in = exchange.getRequestBody()) {
            addPairs(params, new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        return params;
    }

    private static void addPairs(Map<String, String> params, String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** True if the api-key header is the accepted one; otherwise answers 401. */
    private boolean keyChecked(HttpExchange exchange, String key, String which) throws IOException {
        String accepted = read("keys.json").get(which).getAsString();
        if (accepted.equals(key)) {
            return true;
        }
        sendError(exchange, 401, "Invalid api key");
        return false;
    }

    /** The store of the trending-apps data with the asked store_id and store_type, or an empty one. */
    private JsonObject store(Map<String, String> params) throws IOException {
        for (JsonElement element : read("trending_apps.json").getAsJsonArray("stores")) {
            JsonObject store = element.getAsJsonObject();
            if (store.get("store_id").getAsString().equals(params.get("store_id"))
                    && store.get("store_type").getAsString().equals(params.get("store_type"))) {
                return store;
            }
        }
        return new JsonObject();
    }

    /** The entry of a data file for the asked package_name, or an empty list. */
    private JsonElement packageEntry(String file, Map<String, String> params) throws IOException {
        return member(read(file).getAsJsonObject("packages"), params.get("package_name"), new JsonArray());
    }

    private static JsonElement member(JsonElement object, String name, JsonElement otherwise) {
        if (name == null || !object.isJsonObject() || !object.getAsJsonObject().has(name)) {
            return otherwise;
        }
        return object.getAsJsonObject().get(name);
    }

    /** The videos in a language (any language when null), only the trending ones if asked. */
    private JsonArray videos(String language, boolean trendingOnly) throws IOException {
        JsonArray out = new JsonArray();
        for (JsonElement element : read("videos.json").getAsJsonArray("videos")) {
            JsonObject video = element.getAsJsonObject();
            if (trendingOnly && video.get("trending").getAsInt() != 1) {
                continue;
            }
            if (language != null && !video.get("language_name").getAsString().equals(language)) {
                continue;
            }
            out.add(video);
        }
        return out;
    }

    /** The categories, each with its videos in the asked language under "Videos". */
    private JsonArray categories(String language) throws IOException {
        JsonArray all = videos(language == null ? "en" : language, false);
        JsonArray out = new JsonArray();
        for (JsonElement element : read("videos.json").getAsJsonArray("categories")) {
            JsonObject category = element.getAsJsonObject().deepCopy();
            JsonArray own = new JsonArray();
            for (JsonElement video : all) {
                if (video.getAsJsonObject().get("category_id").getAsString().equals(category.get("id").getAsString())) {
                    own.add(video);
                }
            }
            category.add("Videos", own);
            out.add(category);
        }
        return out;
    }

    private void sendStorePage(HttpExchange exchange, JsonObject store) throws IOException {
        if (!store.has("apps")) {
            sendError(exchange, 404, "No such store");
            return;
        }
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>")
                .append(escape(store.get("name").getAsString())).append("</title></head><body><h1>")
                .append(escape(store.get("name").getAsString())).append("</h1>");
        for (JsonElement element : store.getAsJsonArray("apps")) {
            JsonObject app = element.getAsJsonObject();
            // A store's web page links its apps as intent: links, which RoseWebViewActivity turns into an
            // ACTION_VIEW of the part after the first "=" (with %3D read as "=").
            String link = "intent://details?link=https://play.google.com/store/apps/details?id%3D"
                    + app.get("package").getAsString() + "#Intent;scheme=https;end";
            html.append("<p><a href=\"").append(escape(link)).append("\"><img src=\"/storage/")
                    .append(escape(app.get("banner").getAsString())).append("\" alt=\"\"><br>")
                    .append(escape(app.get("name").getAsString())).append("</a></p>");
        }
        html.append("</body></html>");
        send(exchange, 200, "text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** An image under data/files; the app asks for .webp names, which are served from the .png of that name. */
    private void sendImage(HttpExchange exchange, String path) throws IOException {
        File file = new File(data, "files" + path);
        if (!file.isFile() && path.endsWith(".webp")) {
            file = new File(data, "files" + path.substring(0, path.length() - ".webp".length()) + ".png");
        }
        sendFile(exchange, file, "image/png");
    }

    private void sendFile(HttpExchange exchange, File file, String type) throws IOException {
        File root = new File(data, ".").getCanonicalFile();
        if (!file.isFile() || !file.getCanonicalPath().startsWith(root.getPath() + File.separator)) {
            sendError(exchange, 404, "Not found");
            return;
        }
        send(exchange, 200, type, Files.readAllBytes(file.toPath()));
    }

    private JsonObject read(String name) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(new File(data, name).toPath()), StandardCharsets.UTF_8))
                .getAsJsonObject();
    }

    private static void sendJson(HttpExchange exchange, int code, JsonElement body) throws IOException {
        send(exchange, code, "application/json", new GsonBuilder().disableHtmlEscaping().create().toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void sendError(HttpExchange exchange, int code, String message) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("message", message);
        sendJson(exchange, code, body);
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
