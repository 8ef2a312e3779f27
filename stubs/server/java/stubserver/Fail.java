// Stand-in for the app's backend (stubs/server): an application error, sent as HTTP 200 with errcode != 0.
package stubserver;

/** Thrown by a handler: the reply becomes {"errcode":code,"msg":msg,"data":""}. */
public class Fail extends Exception {
    private static final long serialVersionUID = 1L;
    /** Business rule or bad value (wrong code, not enough balance, ...). */
    public static final int BAD = 1;
    /** A required parameter is missing or empty. */
    public static final int PARAM = 2;
    /** Not logged in, unknown uid or wrong access_token. */
    public static final int LOGIN = 10001;
    /** No such route. */
    public static final int ROUTE = 404;
    /** A handler crashed (bug in the stand-in). */
    public static final int ERROR = 500;

    public final int code;

    public Fail(int code, String msg) { super(msg, null, false, false); this.code = code; }

    public Fail(String msg) { this(BAD, msg); }
}
