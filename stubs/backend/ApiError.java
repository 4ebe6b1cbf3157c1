// Stand-in for the app's backend server (the /api/... endpoints the app calls); not the real server.
package backend;

/**
 * A refusal a handler throws. Business refusals answer HTTP 200 with a non-zero code and a message
 * the app shows ("fail: msg"); a missing or bad token answers HTTP 401 {"code":401,"msg":"unauthorized"}.
 */
public class ApiError extends RuntimeException {
    public static final int BAD_PARAM = 1001;
    public static final int NOT_FOUND = 1002;
    public static final int DENIED = 1003;
    public static final int WRONG_SECRET = 1004;
    public static final int TOO_OFTEN = 1005;
    public static final int NO_BALANCE = 1006;
    public static final int EXISTS = 1007;

    public final int status;
    public final int code;

    public ApiError(int code, String msg) {
        this(200, code, msg);
    }

    public ApiError(int status, int code, String msg) {
        super(msg);
        this.status = status;
        this.code = code;
    }

    public static ApiError unauthorized() {
        return new ApiError(401, 401, "unauthorized");
    }
}
