// Stand-in for the app's backend server (shop-api / shop / service hosts), for tests and the start command:
// HTTPS on 127.0.0.1, POST intf/* answered from in-memory state (Shop), GET images and pages.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.IntBinaryOperator;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class StubServer {
    /** Name of the one session cookie, set only by intf/login. */
    public static final String COOKIE = "SID";

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final Map<String, byte[]> IMAGES = new ConcurrentHashMap<>();

    private final String base;
    private final String seedPath;
    private volatile Shop shop;

    private StubServer(HttpsServer server, String seedPath) throws IOException {
        this.base = "https://localhost:" + server.getAddress().getPort() + "/";
        this.seedPath = seedPath;
        reset();
    }

    /** Drops all state (users, sessions, orders, ...) and loads the seed data again. */
    public void reset() throws IOException {
        try (Reader r = Files.newBufferedReader(Path.of(seedPath), StandardCharsets.UTF_8)) {
            shop = new Shop(GSON.fromJson(r, Shop.Seed.class), base, GSON);
        }
    }

    /**
     * Starts the server on 127.0.0.1 at a port the OS picks, with the catalogue and seed users of seedPath.
     * Key pair: PKCS12 file from -Dzhaoyou.keystore (default target/stub-server.p12), password from
     * -Dzhaoyou.keystore.password (default changeit).
     */
    public static StubServer start(String seedPath) {
        try {
            char[] pw = System.getProperty("zhaoyou.keystore.password", "changeit").toCharArray();
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(System.getProperty("zhaoyou.keystore", "target/stub-server.p12"))) {
                ks.load(in, pw);
            }
            // Default provider and algorithm: inside Robolectric that is Conscrypt, which a SunJSSE choice would break.
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, pw);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);

            HttpsServer hs = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            hs.setHttpsConfigurator(new HttpsConfigurator(ssl));
            ExecutorService pool = Executors.newFixedThreadPool(4, run -> {
                Thread t = new Thread(run, "stub-server");
                t.setDaemon(true);
                return t;
            });
            hs.setExecutor(pool);
            StubServer s = new StubServer(hs, seedPath);
            hs.createContext("/", s::handle);
            // The dispatcher thread inherits daemon status from the thread that starts it: a daemon one lets the JVM
            // exit while the server runs.
            Thread starter = new Thread(hs::start, "stub-server-start");
            starter.setDaemon(true);
            starter.start();
            starter.join();
            System.out.println("[stub-server] listening at " + s.base);
            return s;
        } catch (IOException | InterruptedException | java.security.GeneralSecurityException e) {
            throw new IllegalStateException("stub server could not start: " + e, e);
        }
    }

    /** https://localhost:PORT/ */
    public String baseUrl() { return base; }

    /** The last verification code "sent" to mobile (registration or password reset), or null. */
    public String codeFor(String mobile) {
        synchronized (shop) { return shop.codeFor(mobile); }
    }

    // ---- HTTP ----
    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            if ("GET".equalsIgnoreCase(ex.getRequestMethod())) {
                get(ex, path, form(ex.getRequestURI().getRawQuery()));
                return;
            }
            Map<String, String> params = form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            JsonObject reply = new JsonObject();
            try {
                if (!path.startsWith("intf/")) throw Shop.fail("NOT_FOUND", "接口不存在：" + path);
                Object data;
                synchronized (shop) { data = shop.call(path.substring(5), params, sid(ex)); }
                if (data instanceof Shop.Login login) {
                    ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + login.sid() + "; Path=/");
                    data = null;
                }
                reply.addProperty("state", "success");
                reply.addProperty("msg", "");
                reply.add("data", GSON.toJsonTree(data));
            } catch (Shop.Fail f) {
                reply.addProperty("state", "fail");
                reply.addProperty("errorCode", f.code);
                reply.addProperty("msg", f.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply.addProperty("state", "fail");
                reply.addProperty("errorCode", "SERVER_ERROR");
                reply.addProperty("msg", "服务器内部错误");
            }
            String json = GSON.toJson(reply);
            System.out.println("[stub-server] POST " + path + " -> " + reply.get("state").getAsString()
                    + (reply.has("errorCode") ? " " + reply.get("errorCode").getAsString() : ""));
            // The app URL-decodes the whole body, so the whole JSON text is URL-encoded.
            send(ex, "text/plain; charset=utf-8", URLEncoder.encode(json, StandardCharsets.UTF_8)
                    .getBytes(StandardCharsets.US_ASCII));
        } finally {
            ex.close();
        }
    }

    private void get(HttpExchange ex, String path, Map<String, String> query) throws IOException {
        if (path.matches("img/.+\\.(png|jpe?g)") || path.equals("intf/ewm")) {
            byte[] png = IMAGES.computeIfAbsent(path, p -> png(96, 64, (x, y) -> colour(p)));
            send(ex, "image/png", png);
        } else {
            String page;
            synchronized (shop) { page = shop.html(path, query.getOrDefault("id", "")); }
            send(ex, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        ex.getResponseBody().write(body);
    }

    /** Parses a form-urlencoded string (body or query); keys and values are decoded as UTF-8. */
    static Map<String, String> form(String s) {
        Map<String, String> out = new HashMap<>();
        if (s == null) return out;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            out.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return out;
    }

    private static String decode(String s) {
        try { return URLDecoder.decode(s, StandardCharsets.UTF_8); } catch (IllegalArgumentException e) { return s; }
    }

    private static String sid(HttpExchange ex) {
        for (String header : ex.getRequestHeaders().getOrDefault("Cookie", java.util.List.of()))
            for (String c : header.split(";")) {
                String t = c.trim();
                if (t.startsWith(COOKIE + "=")) return t.substring(COOKIE.length() + 1);
            }
        return null;
    }

    // ---- placeholder images: hand-built PNG, no AWT ----
    /** A solid colour per name, from a small palette. */
    static int colour(String name) {
        int[] palette = {0xE53935, 0x1E88E5, 0x43A047, 0xFB8C00, 0x8E24AA, 0x00897B, 0x6D4C41, 0x3949AB};
        return palette[Math.floorMod(name.hashCode(), palette.length)];
    }

    /** An RGB PNG of w x h whose pixel (x,y) has colour rgb.applyAsInt(x,y). */
    static byte[] png(int w, int h, IntBinaryOperator rgb) {
        byte[] raw = new byte[h * (1 + 3 * w)];
        int i = 0;
        for (int y = 0; y < h; y++) {
            raw[i++] = 0;   // filter: none
            for (int x = 0; x < w; x++) {
                int c = rgb.applyAsInt(x, y);
                raw[i++] = (byte) (c >> 16);
                raw[i++] = (byte) (c >> 8);
                raw[i++] = (byte) c;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) z.write(buf, 0, deflater.deflate(buf));
        deflater.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
