package webstandin;

import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for Facebook's post pages: "/watch/?v=NAME" answers an HTML page about the folder's
 * file NAME, whose Open Graph tag points at that file on the same host: og:video for a video,
 * og:image for an image, and neither for any other name. WebStandIn serves the files themselves.
 */
public class FacebookPages {
    public static void serve(HttpExchange exchange, File folder) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        String name = query == null ? "" : query.replaceFirst("^v=", "");
        File file = new File(folder, name);
        String type = file.isFile() ? Files.probeContentType(file.toPath()) : null;
        String url = "https://" + exchange.getRequestHeaders().getFirst("Host") + "/" + name + "?dl=1";
        String meta = "";
        if (type != null && type.startsWith("video/")) {
            meta = "<meta property=\"og:video\" content=\"" + url + "\">";
        } else if (type != null && type.startsWith("image/")) {
            meta = "<meta property=\"og:image\" content=\"" + url + "\">";
        }
        String page = "<html><head><title>" + name + "</title>" + meta + "</head><body>" + name + "</body></html>";
        WebStandIn.send(exchange, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }
}
