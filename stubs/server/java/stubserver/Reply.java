// Stand-in for the app's backend (stubs/server): reply helpers shared by every endpoint group.
package stubserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What a handler returns. {@code ok(data)} / {@code ok(msg, data)} make the app's envelope
 * {"errcode":0,"msg":..,"data":..}; {@code raw(obj)} sends obj as the whole body (WeChat's JSON shape;
 * a String is sent as an HTML page).
 * A handler may also return plain data (a Map, List, String): that is ok(data) with a default msg.
 */
public final class Reply {
    final String msg;
    final Object data;
    final boolean raw;

    private Reply(String msg, Object data, boolean raw) { this.msg = msg; this.data = data; this.raw = raw; }

    public static Reply ok(Object data) { return new Reply(null, data, false); }

    public static Reply ok(String msg, Object data) { return new Reply(msg, data, false); }

    public static Reply raw(Object body) { return new Reply(null, body, true); }

    /**
     * A JSON object from key/value pairs, in order. Values become strings the way the app wants them:
     * null → "", BigDecimal → "12.50", other numbers → "12"; Maps and Lists stay as they are.
     */
    public static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put(String.valueOf(kv[i]), val(kv[i + 1]));
        return m;
    }

    static Object val(Object v) {
        if (v == null) return "";
        if (v instanceof BigDecimal) return money((BigDecimal) v);
        if (v instanceof Number || v instanceof Boolean || v instanceof Character) return String.valueOf(v);
        return v;
    }

    /** Amount as the app shows it: two decimals, "0.00" for null. */
    public static String money(BigDecimal v) {
        return (v == null ? BigDecimal.ZERO : v).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** A mutable JSON array (always an array, [] when empty). */
    public static <T> List<T> list() { return new ArrayList<>(); }
}
