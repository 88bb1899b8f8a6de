package webstandin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Instagram's answers, built from the folder that WebStandIn serves (.mp4 files are videos, all
 * others photos; media addresses point back at the host asked, where WebStandIn serves the files):
 * - p/CODE/ holds a post's media: /p/CODE/?__a=1 answers the post's JSON, one item when the folder
 *   has one file, a sidecar of all files in name order when it has several.
 * - stories/ID_NAME/ holds the stories of user ID called NAME: /api/v1/feed/reels_tray/ lists these
 *   users, /api/v1/users/ID/full_detail_info answers the user's reel. Like Instagram, both answer
 *   403 to a request without the sessionid cookie.
 */
public class InstagramStandIn {

    public static void register(HttpServer server, File folder) {
        server.createContext("/p/", exchange -> post(exchange, folder));
        server.createContext("/api/v1/", exchange -> api(exchange, folder));
    }

    static void post(HttpExchange exchange, File folder) throws IOException {
        String path = exchange.getRequestURI().getPath();
        File[] files = sorted(new File(folder, path));
        if (!"__a=1".equals(exchange.getRequestURI().getQuery()) || files.length == 0) {
            WebStandIn.serveFile(exchange, folder);
            return;
        }
        String base = "https://" + exchange.getRequestHeaders().getFirst("Host") + path;
        String media = node(base, files[0]);
        if (files.length > 1) {
            StringBuilder edges = new StringBuilder();
            for (File file : files) {
                edges.append(edges.length() == 0 ? "" : ",").append("{\"node\":").append(node(base, file)).append('}');
            }
            media = media.substring(0, media.length() - 1) + ",\"edge_sidecar_to_children\":{\"edges\":[" + edges + "]}}";
        }
        json(exchange, 200, "{\"graphql\":{\"shortcode_media\":" + media + "}}");
    }

    /** A post item; a photo comes in two sizes, the full size last as on Instagram. */
    static String node(String base, File file) {
        String url = base + file.getName();
        return "{\"is_video\":" + video(file) + ",\"video_url\":\"" + url + "\",\"display_resources\":[{\"src\":\""
                + url + "?size=640\"},{\"src\":\"" + url + "\"}]}";
    }

    static void api(HttpExchange exchange, File folder) throws IOException {
        String cookie = exchange.getRequestHeaders().getFirst("Cookie");
        if (cookie == null || !cookie.matches(".*sessionid=[^;]+.*")) {
            json(exchange, 403, "{\"message\":\"login_required\",\"status\":\"fail\"}");
            return;
        }
        String path = exchange.getRequestURI().getPath();
        String base = "https://" + exchange.getRequestHeaders().getFirst("Host") + "/stories/";
        StringBuilder list = new StringBuilder();
        for (File user : sorted(new File(folder, "stories"))) {
            String[] idName = user.getName().split("_", 2);
            File[] files = sorted(user);
            if (path.equals("/api/v1/feed/reels_tray/")) {
                list.append(list.length() == 0 ? "" : ",").append("{\"user\":{\"pk\":").append(idName[0])
                        .append(",\"username\":\"").append(idName[1]).append("\",\"profile_pic_url\":\"")
                        .append(base).append(user.getName()).append('/').append(files[0].getName()).append("\"}}");
            } else if (path.equals("/api/v1/users/" + idName[0] + "/full_detail_info")) {
                for (File file : files) {
                    String url = "{\"url\":\"" + base + user.getName() + '/' + file.getName() + "\"}";
                    list.append(list.length() == 0 ? "" : ",").append("{\"media_type\":").append(video(file) ? 2 : 1)
                            .append(",\"image_versions2\":{\"candidates\":[").append(url).append("]},\"video_versions\":[")
                            .append(url).append("]}");
                }
            }
        }
        json(exchange, 200, path.endsWith("reels_tray/") ? "{\"tray\":[" + list + "]}" : "{\"reel_feed\":{\"items\":[" + list + "]}}");
    }

    static boolean video(File file) {
        return file.getName().endsWith(".mp4");
    }

    static File[] sorted(File folder) {
        File[] files = folder.listFiles();
        files = files == null ? new File[0] : files;
        Arrays.sort(files);
        return files;
    }

    static void json(HttpExchange exchange, int status, String body) throws IOException {
        WebStandIn.send(exchange, status, "application/json", body.getBytes(StandardCharsets.UTF_8));
    }
}
