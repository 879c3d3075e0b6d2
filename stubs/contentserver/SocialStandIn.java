// Stand-in for the sites the downloader calls, which can't be had here: Instagram (its login page, a post's or
// story's JSON under ?__a=1 and the media files), the instabig.net post lookup and the downloadgram.org page with
// its download links. Served by ContentServer under /social/ (the settings instagram_url, instabig_url,
// downloadgram_url, downloadgram_dl_url point there), from stubs/contentserver/data/instagram/: posts.json (the
// account and the posts by code; a private post is shown only to a signed-in session) and media/ (the files).
package contentserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

final class SocialStandIn implements HttpHandler {
    private final File dir;

    SocialStandIn(File data) {
        this.dir = new File(data, "instagram");
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring("/social/".length());
            Map<String, String> params = params(exchange);
            JsonObject data = JsonParser.parseString(Files.readString(new File(dir, "posts.json").toPath())).getAsJsonObject();
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/social/";
            if (path.equals("instabig/s/post_id")) {
                // The lookup finds public posts only: [ {"items": [...]} ], else an empty list.
                JsonObject post = post(data, params.get("u"));
                JsonArray answer = new JsonArray();
                if (post != null && !post.get("private").getAsBoolean()) {
                    answer.add(items(post, params.get("u"), base));
                }
                send(exchange, 200, "application/json", answer.toString());
            } else if (path.equals("instagram/accounts/login/")) {
                login(exchange, data, params);
            } else if (path.equals("instagram/")) {
                JsonObject user = signedIn(exchange, data);
                send(exchange, 200, "text/html; charset=utf-8", "<html><body><p>"
                        + (user == null ? "Not signed in" : "Signed in as " + user.get("username").getAsString()) + "</p></body></html>");
            } else if (path.startsWith("instagram/media/") || path.startsWith("dl.downloadgram/")) {
                File file = new File(dir, "media/" + new File(path).getName());
                if (file.isFile()) {
                    // The content type comes from the file name alone: a name ending in .mp4 is
                    // sent as video/mp4 and any other name as image/jpeg, rather than the type of
                    // the file's actual content.
                    send(exchange, 200, file.getName().endsWith(".mp4") ? "video/mp4" : "image/jpeg", Files.readAllBytes(file.toPath()));
                } else {
                    send(exchange, 404, "text/plain", "Not found");
                }
            } else if (path.startsWith("instagram/p/") || path.startsWith("instagram/reel/") || path.startsWith("instagram/stories/")) {
                // A post, reel or story (.../stories/USER/ID/) by its last path segment.
                String[] parts = path.split("/");
                String code = parts[parts.length - 1];
                JsonObject post = post(data, code);
                if (post == null) {
                    send(exchange, 404, "application/json", "{\"message\":\"Page not found\",\"status\":\"fail\"}");
                } else if (post.get("private").getAsBoolean() && signedIn(exchange, data) == null) {
                    send(exchange, 401, "application/json", "{\"message\":\"login_required\",\"require_login\":true,\"status\":\"fail\"}");
                } else {
                    send(exchange, 200, "application/json", items(post, code, base).toString());
                }
            } else if (path.equals("downloadgram/")) {
                send(exchange, 200, "text/html; charset=utf-8", "<html><body><form action=\"result\" method=\"get\">"
                        + "<input id=\"url\" name=\"url\"><button id=\"submit\" type=\"submit\">Download</button></form></body></html>");
            } else if (path.equals("downloadgram/result")) {
                // The public post's media as links on the download host.
                String link = params.getOrDefault("url", "");
                String[] parts = link.replaceAll("[?#].*", "").split("/");
                JsonObject post = parts.length == 0 ? null : post(data, parts[parts.length - 1]);
                StringBuilder html = new StringBuilder("<html><body>");
                if (post != null && !post.get("private").getAsBoolean()) {
                    for (JsonElement media : post.getAsJsonArray("media")) {
                        html.append("<a href=\"").append(base).append("dl.downloadgram/").append(media.getAsString()).append("\">Download</a>");
                    }
                } else {
                    html.append("<p>This post is private or does not exist.</p>");
                }
                send(exchange, 200, "text/html; charset=utf-8", html.append("</body></html>").toString());
            } else {
                send(exchange, 404, "text/plain", "Not found");
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e));
        } finally {
            exchange.close();
        }
    }

    /** The login form; a right username and password sets the session cookies and goes to the home page. */
    private void login(HttpExchange exchange, JsonObject data, Map<String, String> params) throws IOException {
        // Only the username and password fields are checked here; any other fields a real login
        // request carries are ignored, and a match always answers with a redirect plus the two
        // cookies.
        if ("POST".equals(exchange.getRequestMethod())) {
            for (JsonElement element : data.getAsJsonArray("users")) {
                JsonObject user = element.getAsJsonObject();
                if (user.get("username").getAsString().equals(params.get("username"))
                        && user.get("password").getAsString().equals(params.get("password"))) {
                    exchange.getResponseHeaders().add("Set-Cookie", "ds_user_id=" + user.get("user_id").getAsString() + "; Path=/");
                    exchange.getResponseHeaders().add("Set-Cookie", "sessionid=" + user.get("sessionid").getAsString() + "; Path=/");
                    exchange.getResponseHeaders().set("Location", "/social/instagram/");
                    send(exchange, 302, "text/plain", "");
                    return;
                }
            }
        }
        String error = "POST".equals(exchange.getRequestMethod()) ? "<p>Sorry, your password was incorrect.</p>" : "";
        send(exchange, 200, "text/html; charset=utf-8", "<html><body>" + error + "<form method=\"post\">"
                + "<input name=\"username\"><input name=\"password\" type=\"password\"><button type=\"submit\">Log in</button>"
                + "</form></body></html>");
    }

    /** The user whose sessionid the request's Cookie header carries, or null. */
    private static JsonObject signedIn(HttpExchange exchange, JsonObject data) {
        String cookies = exchange.getRequestHeaders().getFirst("Cookie");
        if (cookies == null) {
            return null;
        }
        for (String part : cookies.split(";")) {
            String pair = part.trim();
            if (pair.startsWith("sessionid=")) {
                for (JsonElement element : data.getAsJsonArray("users")) {
                    if (element.getAsJsonObject().get("sessionid").getAsString().equals(pair.substring("sessionid=".length()))) {
                        return element.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    private static JsonObject post(JsonObject data, String code) {
        JsonObject posts = data.getAsJsonObject("posts");
        return code != null && posts.has(code) ? posts.getAsJsonObject(code) : null;
    }

    /** Instagram's media answer, {"items": [item]}: media_type 1 photo, 2 video, 8 carousel_media of those. */
    private static JsonObject items(JsonObject post, String code, String base) {
        JsonArray media = post.getAsJsonArray("media");
        JsonObject item;
        if (media.size() == 1) {
            item = media(media.get(0).getAsString(), base);
        } else {
            item = new JsonObject();
            item.addProperty("media_type", 8);
            item.addProperty("carousel_media_count", media.size());
            JsonArray children = new JsonArray();
            for (JsonElement child : media) {
                children.add(media(child.getAsString(), base));
            }
            item.add("carousel_media", children);
        }
        item.addProperty("code", code);
        JsonObject user = new JsonObject();
        user.addProperty("username", post.get("username").getAsString());
        item.add("user", user);
        JsonArray items = new JsonArray();
        items.add(item);
        JsonObject answer = new JsonObject();
        answer.add("items", items);
        return answer;
    }

    private static JsonObject media(String file, String base) {
        JsonObject version = new JsonObject();
        version.addProperty("url", base + "instagram/media/" + file);
        // Every media version is reported as 96 by 96 pixels whatever the file's actual size,
        // whereas Instagram's media answer gives each version's real width and height.
        version.addProperty("width", 96);
        version.addProperty("height", 96);
        JsonArray versions = new JsonArray();
        versions.add(version);
        JsonObject item = new JsonObject();
        if (file.endsWith(".mp4")) {
            item.addProperty("media_type", 2);
            item.add("video_versions", versions);
        } else {
            item.addProperty("media_type", 1);
            JsonObject images = new JsonObject();
            images.add("candidates", versions);
            item.add("image_versions2", images);
        }
        return item;
    }

    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        for (String text : new String[]{exchange.getRequestURI().getRawQuery(), body}) {
            if (text == null || text.isEmpty()) {
                continue;
            }
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static void send(HttpExchange exchange, int code, String type, String body) throws IOException {
        send(exchange, code, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
