package webstandin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the web servers of Instagram and Facebook, which can't be reached from here. It
 * serves the files of a folder that a run or test makes, over HTTP on port 80 and HTTPS on port
 * 443 with the keystore that the build makes (target/web-standin.jks). Runs and tests point the
 * sites' host names at 127.0.0.1 with the JVM hosts file stubs/web/hosts, and trust the keystore.
 * It runs in a JVM of its own, because Robolectric's security providers break a TLS server:
 * java -cp target/test-classes webstandin.WebStandIn FOLDER KEYSTORE
 */
public class WebStandIn {
    public static final String KEYSTORE = "target/web-standin.jks";

    public static void main(String[] args) throws Exception {
        File folder = new File(args[0]);
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext(args[1])));
        for (HttpServer server : new HttpServer[]{http, https}) {
            server.createContext("/", exchange -> serveFile(exchange, folder));
            server.createContext("/watch", exchange -> FacebookPages.serve(exchange, folder));
            InstagramStandIn.register(server, folder);
            server.start();
        }
        System.out.println("ready");
    }

    /** Starts the stand-in in its own JVM and waits until it listens; destroy the process to stop it. */
    public static Process start(File folder) throws IOException {
        String java = System.getProperty("java.home") + "/bin/java";
        Process process = new ProcessBuilder(java, "-cp", "target/test-classes", WebStandIn.class.getName(),
                folder.getAbsolutePath(), KEYSTORE).redirectErrorStream(true).start();
        String line = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8)).readLine();
        if (!"ready".equals(line)) {
            process.destroy();
            throw new IOException("web stand-in did not start: " + line);
        }
        return process;
    }

    static SSLContext sslContext(String keystore) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(keystore)) {
            keyStore.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keyStore, "changeit".toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(factory.getKeyManagers(), null, null);
        return context;
    }

    /** Answers with the file at the request's path in the folder, or 404. */
    static void serveFile(HttpExchange exchange, File folder) throws IOException {
        File file = new File(folder, exchange.getRequestURI().getPath());
        if (!file.isFile()) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = Files.probeContentType(file.toPath());
        send(exchange, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file.toPath()));
    }

    static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
