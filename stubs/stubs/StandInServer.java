// Stand-in for the app's servers, which can't be had here: the ad and promotion server, the
// status-video API and the gallery's image host, with their video, thumbnail and image files.
// One small HTTP server on this machine; every answer is computed from the files in the data
// folder and from the request.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StandInServer {
    /** Videos a page of the latest and popular lists holds. */
    public static final int PAGE_SIZE = 5;
    private final HttpServer server;
    private final File data;
    private final Map<String, Integer> installs = new HashMap<>();
    private final Map<String, String> users = new HashMap<>();
    private final Map<String, Integer> downloads = new HashMap<>();

    public StandInServer(File data) throws IOException {
        System.setProperty("java.awt.headless", "true");
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try {
                route(exchange);
            } catch (Exception e) {
                send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
    }

    /** The server's root address, ending in a slash. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void route(HttpExchange exchange) throws Exception {
        String path = URLDecoder.decode(exchange.getRequestURI().getRawPath(), "UTF-8");
        Map<String, String> form = readForm(exchange);
        String[] parts = path.substring(1).split("/", 3);
        switch (parts[0]) {
            case "adservice":
                adService(exchange, parts[1], form);
                break;
            case "api":
                send(exchange, 200, "text/plain", Base64.getEncoder().encode(api(path.substring("/api/".length()), form).toString().getBytes(StandardCharsets.UTF_8)));
                break;
            case "files":
                files(exchange, parts[1], parts[2]);
                break;
            case "idea":
                gallery(exchange, parts[1], parts[2]);
                break;
            default:
                send(exchange, 404, "text/plain", new byte[0]);
        }
    }

    private void adService(HttpExchange exchange, String page, Map<String, String> form) throws Exception {
        if (page.equals("privacypolicy.html")) {
            send(exchange, 200, "text/html", Files.readAllBytes(new File(data, "privacypolicy.html").toPath()));
            return;
        }
        JSONObject ads = read("ads.json");
        String packageName = form.get("packagename");
        JSONObject answer = new JSONObject();
        if (packageName == null || !ads.has(packageName)) {
            answer.put("success", 0).put("message", "Unknown package");
        } else if (page.equals("getalladswithadid.php")) {
            JSONObject app = ads.getJSONObject(packageName);
            JSONArray apps = new JSONArray();
            for (int i = 0; i < app.getJSONArray("apps").length(); i++) {
                JSONObject promoted = new JSONObject(app.getJSONArray("apps").getJSONObject(i).toString());
                apps.put(promoted.put("app_icon", url() + "files/icons/" + promoted.getString("app_icon") + ".jpg"));
            }
            answer.put("success", 1).put("is_ad_screen_active", app.getString("is_ad_screen_active"))
                    .put("ad_data", app.getJSONObject("ad_data")).put("data", apps);
        } else if (page.equals("updatedownloadcount.php")) {
            synchronized (installs) {
                installs.merge(packageName, 1, Integer::sum);
                answer.put("success", 1).put("downloads", installs.get(packageName));
            }
        } else {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The status-video API: calls other than registerUser need a registered UniqueKey. */
    private synchronized JSONObject api(String call, Map<String, String> form) throws Exception {
        String key = form.getOrDefault("UniqueKey", "");
        if (call.equals("registerUser")) {
            if (key.isEmpty()) {
                return new JSONObject().put("success", "false").put("message", "UniqueKey is missing");
            }
            users.put(key, form.get("DeviceName"));
            return new JSONObject().put("success", "true");
        }
        if (!users.containsKey(key)) {
            return new JSONObject().put("success", "false").put("message", "Unknown device");
        }
        List<JSONObject> videos = videos();
        String[] callParts = call.split("/");
        if (callParts[0].equals("getLatestVideos") || callParts[0].equals("getPopularVideos")) {
            videos.sort(callParts[0].equals("getLatestVideos")
                    ? Comparator.comparingInt((JSONObject v) -> -Integer.parseInt(v.optString("VideoID")))
                    : Comparator.comparingInt((JSONObject v) -> -v.optInt("downloads")));
            int page = Integer.parseInt(callParts[1]);
            JSONArray list = new JSONArray();
            for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < Math.min(videos.size(), page * PAGE_SIZE); i++) {
                list.put(videos.get(i));
            }
            return new JSONObject().put("success", "true").put("data", list);
        }
        JSONObject video = null;
        for (JSONObject v : videos) {
            if (v.getString("VideoID").equals(form.get("VideoID"))) {
                video = v;
            }
        }
        if (video == null) {
            return new JSONObject().put("success", "false").put("message", "Unknown video");
        }
        if (callParts[0].equals("getVideoById")) {
            JSONArray related = new JSONArray();
            for (JSONObject v : videos) {
                if (v != video) {
                    related.put(v);
                }
            }
            return new JSONObject().put("success", "true").put("video", video).put("related", related);
        }
        if (callParts[0].equals("downloadVideo")) {
            downloads.merge(video.getString("VideoID"), 1, Integer::sum);
            return new JSONObject().put("success", "true").put("downloads", video.getInt("downloads") + 1);
        }
        return new JSONObject().put("success", "false").put("message", "Unknown call " + call);
    }

    private List<JSONObject> videos() throws Exception {
        JSONArray all = new JSONArray(new String(Files.readAllBytes(new File(data, "videos.json").toPath()), StandardCharsets.UTF_8));
        List<JSONObject> videos = new ArrayList<>();
        for (int i = 0; i < all.length(); i++) {
            JSONObject video = all.getJSONObject(i);
            video.put("downloads", video.getInt("downloads") + downloads.getOrDefault(video.getString("VideoID"), 0));
            video.put("VideoUrl", url() + "files/videos/" + video.getString("file"));
            video.put("ThumbUrl", url() + "files/thumbs/" + video.getString("VideoID") + ".jpg");
            videos.add(video);
        }
        return videos;
    }

    /** Video files are as long as the data gives, their bytes made from their name. */
    private void files(HttpExchange exchange, String kind, String name) throws Exception {
        if (kind.equals("videos")) {
            for (JSONObject video : videos()) {
                if (video.getString("file").equals(name)) {
                    byte[] body = new byte[video.getInt("size")];
                    for (int i = 0; i < body.length; i++) {
                        body[i] = (byte) name.charAt(i % name.length());
                    }
                    send(exchange, 200, "video/mp4", body);
                    return;
                }
            }
            send(exchange, 404, "text/plain", new byte[0]);
        } else {
            send(exchange, 200, "image/jpeg", image(name, 160, 90));
        }
    }

    /** A category's images are "1 (n).jpg" for n from 1 to its count. */
    private void gallery(HttpExchange exchange, String category, String name) throws Exception {
        JSONObject counts = read("categories.json");
        int n = name.matches("1 \\(\\d+\\)\\.jpg") ? Integer.parseInt(name.replaceAll("\\D", "").substring(1)) : 0;
        if (!counts.has(category) || n < 1 || n > counts.getInt(category)) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        send(exchange, 200, "image/jpeg", image(category + n, 120, 160));
    }

    private static byte[] image(String seed, int width, int height) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((seed.hashCode() & 0xffff) / 65535f, 0.6f, 0.9f);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, y < height / 2 ? color.getRGB() : color.darker().getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    private JSONObject read(String file) throws IOException, JSONException {
        return new JSONObject(new String(Files.readAllBytes(new File(data, file).toPath()), StandardCharsets.UTF_8));
    }

    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
