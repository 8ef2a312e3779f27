// Stand-in for the app's backend (stubs/server): the HTTP server, routing and the JSON envelope.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * The server: 127.0.0.1, one shared {@link State}, one handler at a time. Routes:
 * "/index.php?g=App&m=M&a=A" → the handler registered as "M/A"; plain paths ("/App/Alipay/alipay.html",
 * "/sns/userinfo") → the handler registered under that path; "/uploads/*" → stored uploads;
 * "/static/*.png" → a generated placeholder image; "/static/*.apk" → a stand-in release package (the
 * app version's download link). Every reply is HTTP 200 (except files not found).
 */
public final class Backend {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Handler> routesLower = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final State state = new State();
    private HttpServer http;
    /** Print one line per request (main sets it; or -Dstubserver.verbose=true). */
    public volatile boolean verbose = Boolean.getBoolean("stubserver.verbose");

    private Backend() {
        AccountApi.register(this);
        RefApi.register(this);
        SeekerApi.register(this);
        MerchantApi.register(this);
    }

    /** Starts a server on 127.0.0.1:port (0 = a free port). */
    public static Backend start(int port) {
        Backend b = new Backend();
        try {
            b.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind 127.0.0.1:" + port, e);
        }
        b.http.createContext("/", b::serve);
        b.http.start();
        b.state.baseUrl = b.baseUrl();
        return b;
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port(); }

    public State state() { return state; }

    public void stop() { http.stop(0); }

    /** Registers a handler: key "M/A" for /index.php?g=App&m=M&a=A, or a plain path starting with "/". */
    public void route(String key, Handler h) {
        if (routes.put(key, h) != null) throw new IllegalStateException("route registered twice: " + key);
        routesLower.put(key.toLowerCase(), h);
    }

    /** Registered route keys, sorted. */
    public java.util.Set<String> routes() { return new TreeMap<>(routes).keySet(); }

    public static void main(String[] args) {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        b.verbose = true;
        State.SeedMerchant m = b.state.seed.merchant;
        System.out.println("stubserver listening on " + b.baseUrl() + " (merchant " + m.phone + " / " + m.password + ")");
    }

    // ---------------------------------------------------------------- dispatch

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            if (path.startsWith("/uploads/")) { file(ex, path.substring(9)); return; }
            if (path.startsWith("/static/") && path.endsWith(".apk")) { apk(ex, path.substring(8)); return; }
            if (path.startsWith("/static/")) { image(ex, path.substring(8)); return; }
            Req r = new Req(state, ex);
            Object body;
            synchronized (state) { body = dispatch(r); }
            if (verbose) System.out.println("[stubserver] " + r.method + " " + r.route + " uid=" + r.p("uid") + " -> "
                    + (body instanceof Map && ((Map<?, ?>) body).containsKey("errcode") ? ((Map<?, ?>) body).get("errcode") + " " + ((Map<?, ?>) body).get("msg") : "raw"));
            if (body instanceof String) send(ex, 200, "text/html; charset=utf-8", ((String) body).getBytes(StandardCharsets.UTF_8));
            else send(ex, 200, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            ex.close();
        }
    }

    private Object dispatch(Req r) {
        Handler h = routes.get(r.route);
        if (h == null) h = routesLower.get(r.route.toLowerCase());
        try {
            if (h == null) {
                String what = "/index.php".equals(r.path) ? "m=" + r.p("m") + "&a=" + r.p("a") : r.path;
                throw new Fail(Fail.ROUTE, "接口不存在：" + what);
            }
            Object out = h.handle(r);
            Reply rep = out instanceof Reply ? (Reply) out : Reply.ok(out);
            if (rep.raw) return rep.data;
            String msg = rep.msg != null ? rep.msg : "GET".equals(r.method) ? "获取成功" : "操作成功";
            return envelope(0, msg, Reply.val(rep.data));
        } catch (Fail f) {
            return envelope(f.code, f.getMessage(), "");
        } catch (RuntimeException e) {
            e.printStackTrace();
            return envelope(Fail.ERROR, "服务器内部错误：" + e, "");
        }
    }

    private static Map<String, Object> envelope(int code, String msg, Object data) {
        Map<String, Object> m = new java.util.LinkedHashMap<>();
        m.put("errcode", code);
        m.put("msg", msg == null ? "" : msg);
        m.put("data", data);
        return m;
    }

    private void file(HttpExchange ex, String name) throws IOException {
        State.Upload u;
        synchronized (state) { u = state.uploads.get(name); }
        if (u == null) send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, u.type, u.data);
    }

    /** /static/NAME.png: a small image in a colour taken from NAME (placeholders for avatars, banners, logos, QR codes). */
    private void image(HttpExchange ex, String name) throws IOException {
        if (!name.endsWith(".png")) { send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8)); return; }
        byte[] png;
        synchronized (images) {
            png = images.get(name);
            if (png == null) {
                BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
                Color c = new Color(0x404040 | (name.hashCode() & 0xBFBFBF));
                for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, (x / 8 + y / 8) % 2 == 0 ? c.getRGB() : c.brighter().getRGB());
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ImageIO.write(img, "png", out);
                png = out.toByteArray();
                images.put(name, png);
            }
        }
        send(ex, 200, "image/png", png);
    }

    /** /static/NAME.apk: a stand-in release package, a zip (as an APK is) naming the release it stands for. */
    private void apk(HttpExchange ex, String name) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out)) {
            // This zip holds only this text entry, with no AndroidManifest.xml and no signature,
            // so Android's package installer cannot install it as it would a real APK.
            zip.putNextEntry(new java.util.zip.ZipEntry("assets/release.txt"));
            String v;
            synchronized (state) { v = state.seed.version.appVersion; }
            zip.write((name + " " + v + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        send(ex, 200, "application/vnd.android.package-archive", out.toByteArray());
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }
}
