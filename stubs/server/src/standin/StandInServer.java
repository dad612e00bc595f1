/*
 * Stand-in for the two servers the app talks to, which can't be had here: its own backend
 * (Config.URL, URL1, URLp: "?r=bus/default/X", "index.php?r=bus/default/X", "mtb/X.php",
 * "api/ticket_details.php") and the bus-inventory API (Config.URL_BUS: "etsAPI/api/X"). One JDK
 * HTTP server on 127.0.0.1 serves both; its state is seeded from stubs/server/data.json and every
 * answer is computed from that state and the request. It also stands in for the SMS that carries
 * OTPs (each OTP "sent" is kept per mobile number and printed) and for the payment gateway (a plain
 * stand-in that answers unpaid unless a test's own call to payNextPayment() made the next payment
 * paid).
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

public final class StandInServer {

    private static StandInServer running;

    private final HttpServer http;
    public final Backend backend;
    public final BusApi busApi;

    private StandInServer(File data) throws IOException {
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        busApi = new BusApi(seed);
        backend = new Backend(seed, busApi);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.start();
        backend.base = base();
    }

    /**
     * Starts the stand-in once for this JVM and points the app's settings (read by Config) at it.
     * Call it before the app's code first reads Config.
     */
    public static synchronized StandInServer startForApp() throws IOException {
        if (running == null) {
            running = new StandInServer(new File("stubs/server/data.json"));
            String base = "http://127.0.0.1:" + running.http.getAddress().getPort() + "/";
            System.setProperty("myticketbuddy.backend", base);
            System.setProperty("myticketbuddy.busapi", base + "etsAPI/api/");
            System.out.println("Stand-in servers on " + base);
        }
        return running;
    }

    public String base() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** A request as the handlers see it: the endpoint's name, the query and the body. */
    static final class Call {
        final String name;
        final Map<String, String> query;
        final Map<String, String> form;
        final String body;

        Call(String name, Map<String, String> query, Map<String, String> form, String body) {
            this.name = name;
            this.query = query;
            this.form = form;
            this.body = body;
        }

        String param(String key) {
            String value = form.get(key);
            return value != null ? value : query.get(key);
        }

        JsonObject json() {
            JsonElement element = JsonParser.parseString(body.isEmpty() ? "{}" : body);
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        }
    }

    /** An answer: status, content type, body and, for a redirect, where to. */
    static final class Reply {
        final int status;
        final String type;
        final byte[] body;
        final String location;

        Reply(int status, String type, byte[] body, String location) {
            this.status = status;
            this.type = type;
            this.body = body;
            this.location = location;
        }

        static Reply text(String text) {
            return new Reply(200, "text/html; charset=UTF-8", text.getBytes(StandardCharsets.UTF_8), null);
        }

        static Reply json(JsonElement json) {
            return new Reply(200, "application/json; charset=UTF-8", json.toString().getBytes(StandardCharsets.UTF_8), null);
        }

        /** A small placeholder picture: one solid colour, chosen by the seed. */
        static Reply image(int seed) {
            java.awt.image.BufferedImage picture = new java.awt.image.BufferedImage(64, 32, java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D graphics = picture.createGraphics();
            graphics.setColor(new java.awt.Color(0x404040 | (seed & 0xBFBFBF)));
            graphics.fillRect(0, 0, 64, 32);
            graphics.dispose();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            try {
                javax.imageio.ImageIO.write(picture, "png", png);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return new Reply(200, "image/png", png.toByteArray(), null);
        }

        static Reply redirect(String location) {
            return new Reply(302, "text/html; charset=UTF-8", new byte[0], location);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Target uri = new Target(exchange.getRequestURI());
            String body = read(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            Map<String, String> form = type != null && type.startsWith("application/x-www-form-urlencoded")
                    ? parse(body) : new LinkedHashMap<String, String>();
            String path = uri.path;
            if (path.startsWith("/etsAPI/api/")) {
                String name = path.substring("/etsAPI/api/".length()).replaceAll("/$", "");
                reply = busApi.handle(new Call(name, uri.query, form, body));
            } else {
                String name;
                if (path.equals("/") || path.equals("/index.php")) {
                    name = uri.query.getOrDefault("r", "").replace("bus/default/", "");
                } else {
                    name = path.substring(1).replaceAll("\\.(php|png)$", "");
                }
                reply = backend.handle(new Call(name, uri.query, form, body));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = new Reply(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8), null);
        }
        if (reply == null) {
            reply = new Reply(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8), null);
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        if (reply.location != null) {
            exchange.getResponseHeaders().set("Location", reply.location);
        }
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    /** The path and the decoded query parameters of a request URI. */
    private static final class Target {
        final String path;
        final Map<String, String> query;

        Target(java.net.URI uri) {
            path = uri.getPath();
            query = parse(uri.getRawQuery() == null ? "" : uri.getRawQuery());
        }
    }

    static Map<String, String> parse(String encoded) {
        Map<String, String> values = new LinkedHashMap<>();
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            values.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return values;
    }

    private static String decode(String value) {
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }
}
