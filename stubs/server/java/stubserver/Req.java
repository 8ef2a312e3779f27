// Stand-in for the app's backend (stubs/server): one parsed request, as handlers see it.
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A request: params from the query, a form-urlencoded body and the text parts of a multipart body
 * (body values win over query values), file parts, and the session helpers.
 */
public final class Req {
    /** A file part of a multipart body (the app's upload field is "key1"). */
    public static final class Part {
        public final String name, filename, type;
        public final byte[] data;
        Part(String name, String filename, String type, byte[] data) {
            this.name = name; this.filename = filename; this.type = type; this.data = data;
        }
    }

    /** Shared state; handlers run one at a time (the dispatcher holds its lock). */
    public final State s;
    /** "GET" / "POST"; path without query; route key ("M/A" or a plain path). */
    public final String method, path, route;
    public final Map<String, String> params = new LinkedHashMap<>();
    public final Map<String, Part> files = new LinkedHashMap<>();
    private final String host;

    Req(State s, HttpExchange ex) throws IOException {
        this.s = s;
        this.method = ex.getRequestMethod().toUpperCase();
        this.path = ex.getRequestURI().getRawPath();
        String h = ex.getRequestHeaders().getFirst("Host");
        this.host = h == null || h.isEmpty() ? null : "http://" + h;
        form(ex.getRequestURI().getRawQuery());
        this.route = "/index.php".equals(path) ? p("m") + "/" + p("a") : path; // from the query only
        byte[] body = ex.getRequestBody().readAllBytes();
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        ct = ct == null ? "" : ct;
        if (ct.toLowerCase().startsWith("multipart/form-data")) multipart(body, ct);
        else if (body.length > 0 && !ct.toLowerCase().contains("json")) form(new String(body, StandardCharsets.UTF_8));
    }

    // ---- params ----

    /** The value, or "" when absent. */
    public String p(String name) { String v = params.get(name); return v == null ? "" : v; }

    public String p(String name, String def) { return has(name) ? p(name) : def; }

    public boolean has(String name) { return !p(name).trim().isEmpty(); }

    /** The trimmed value; Fail(PARAM) naming the field when it is absent or blank. */
    public String need(String name) throws Fail { return need(name, "缺少参数：" + name); }

    public String need(String name, String msg) throws Fail {
        if (!has(name)) throw new Fail(Fail.PARAM, msg);
        return p(name).trim();
    }

    public int num(String name, int def) {
        try { return Integer.parseInt(p(name).trim()); } catch (NumberFormatException e) { return def; }
    }

    /** Optional amount ("12.5", "20元", "" → 0); Fail when there is text but no number. */
    public BigDecimal money(String name) throws Fail {
        if (!has(name)) return BigDecimal.ZERO;
        BigDecimal v = State.parseMoney(p(name));
        if (v == null || v.signum() < 0) throw new Fail("金额格式不正确：" + name);
        return v;
    }

    /** Required amount > 0 with at most two decimals. */
    public BigDecimal amount(String name) throws Fail {
        need(name, "请输入金额");
        BigDecimal v = money(name);
        if (v.signum() <= 0) throw new Fail("金额必须大于0");
        if (v.stripTrailingZeros().scale() > 2) throw new Fail("金额最多两位小数");
        return v;
    }

    /** Comma list ("5,9," as the app sends it) without empty items. */
    public List<String> ids(String name) {
        List<String> out = new ArrayList<>();
        for (String x : p(name).split(",")) if (!x.trim().isEmpty()) out.add(x.trim());
        return out;
    }

    public int page() { return Math.max(1, num("page", 1)); }

    public int pagesize() { int n = num("pagesize", 18); return n < 1 ? 18 : n; }

    /** The requested page of a list (page/pagesize, default 1/18); [] past the end. */
    public <T> List<T> page(List<T> all) {
        int from = (page() - 1) * pagesize();
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + pagesize())));
    }

    // ---- session ----

    /** The caller, checked by uid + access_token; Fail(LOGIN) otherwise. */
    public State.User user() throws Fail {
        String uid = p("uid");
        if (uid.isEmpty() || "null".equals(uid) || p("access_token").isEmpty() || "null".equals(p("access_token")))
            throw new Fail(Fail.LOGIN, "请先登录");
        State.User u = s.users.get(uid);
        if (u == null || !u.tokens.contains(p("access_token")))
            throw new Fail(Fail.LOGIN, "登录已失效，请重新登录");
        return u;
    }

    /** The caller when the token is right, else null (guests: uid "null" or ""). */
    public State.User userOrNull() {
        try { return user(); } catch (Fail f) { return null; }
    }

    /** The caller's merchant record; Fail when the caller is not a merchant. */
    public State.Merchant merchant() throws Fail {
        State.User u = user();
        State.Merchant m = s.merchants.get(u.uid);
        if (m == null) throw new Fail("当前账号不是商家账号");
        return m;
    }

    // ---- files and URLs ----

    public Part file(String name) { return files.get(name); }

    public Part needFile(String name) throws Fail {
        Part f = files.get(name);
        if (f == null || f.data.length == 0) throw new Fail(Fail.PARAM, "请选择要上传的文件");
        return f;
    }

    /** Stores the file part (default field "key1") for the caller and returns the Upload. */
    public State.Upload upload(String name, String uid) throws Fail {
        Part f = needFile(name);
        return s.addUpload(uid, f.filename, f.type, f.data);
    }

    /** This server's address as the client reached it, e.g. http://127.0.0.1:8080. */
    public String base() { return host != null ? host : s.baseUrl; }

    /** An absolute URL for a stored path ("/uploads/3.jpg"); absolute URLs unchanged; "" stays "". */
    public String img(String pathOrUrl) {
        if (pathOrUrl == null || pathOrUrl.isEmpty()) return "";
        return pathOrUrl.startsWith("http") ? pathOrUrl : base() + (pathOrUrl.startsWith("/") ? "" : "/") + pathOrUrl;
    }

    // ---- parsing ----

    private void form(String s) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = dec(i < 0 ? kv : kv.substring(0, i)), v = i < 0 ? "" : dec(kv.substring(i + 1));
            params.put(k, v);
        }
    }

    private static String dec(String s) {
        try { return URLDecoder.decode(s, StandardCharsets.UTF_8); } catch (IllegalArgumentException e) { return s; }
    }

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    private void multipart(byte[] body, String ct) {
        Matcher bm = BOUNDARY.matcher(ct);
        if (!bm.find()) return;
        byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] sep = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delim, 0);
        while (at >= 0) {
            int start = at + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int hend = indexOf(body, sep, start);
            if (hend < 0 || hend > next) break;
            String head = new String(body, start, hend - start, StandardCharsets.UTF_8);
            int end = next - 2; // CRLF before the next delimiter
            byte[] data = Arrays.copyOfRange(body, hend + 4, Math.max(hend + 4, end));
            Matcher n = NAME.matcher(head), fn = FILENAME.matcher(head);
            if (n.find()) {
                if (fn.find()) {
                    String type = "application/octet-stream";
                    for (String line : head.split("\r\n"))
                        if (line.toLowerCase().startsWith("content-type:")) type = line.substring(13).trim();
                    files.put(n.group(1), new Part(n.group(1), fn.group(1), type, data));
                } else params.put(n.group(1), new String(data, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }
}
