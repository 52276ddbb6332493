/*
 * Stand-in for the app's config server, which can't be had here: a small HTTP server that answers
 * GET /getData?code=...&client=PACKAGE&version=... with PACKAGE's stored configuration, the file
 * PACKAGE.json in its folder, as a JSON list of one ResponseData. An unknown package gets an error
 * status (404).
 *
 * Run from the project's folder: java stubs/server/configserver/ConfigServer.java [port] [folder]
 * (port 8080 and this folder by default).
 */
package configserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public final class ConfigServer {

    private ConfigServer() {
    }

    /** Starts serving the configurations in {@code folder} on localhost; port 0 takes a free one. */
    public static HttpServer start(int port, Path folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/getData", exchange -> {
            Path config = folder.resolve(client(exchange.getRequestURI()) + ".json");
            int status = 404;
            String body = "{\"msg\":\"unknown client\"}";
            if (Files.isRegularFile(config)) {
                status = 200;
                body = "[" + Files.readString(config) + "]";
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return server;
    }

    /** The query's client parameter, the app's package name. */
    private static String client(URI uri) {
        String query = uri.getRawQuery() == null ? "" : uri.getRawQuery();
        for (String parameter : query.split("&")) {
            if (parameter.startsWith("client=")) {
                return URLDecoder.decode(parameter.substring("client=".length()), StandardCharsets.UTF_8);
            }
        }
        return "";
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path folder = Path.of(args.length > 1 ? args[1] : "stubs/server/configserver");
        start(port, folder);
        System.out.println("Config server on http://localhost:" + port + "/ for " + folder.toAbsolutePath());
    }
}
