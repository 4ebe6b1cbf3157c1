package com.framework.base.network.http.api;

/**
 * The response envelope {"code":0,"msg":"ok","data":...} together with the HTTP status.
 */
public class ApiResponse<T> {
    private final int status;
    private final int code;
    private final String msg;
    private final T data;

    public ApiResponse(int status, int code, String msg, T data) {
        this.status = status;
        this.code = code;
        this.msg = msg == null ? "" : msg;
        this.data = data;
    }

    /**
     * HTTP 200 and envelope code 0.
     */
    public boolean isSuccess() {
        return status == 200 && code == 0;
    }

    /**
     * The HTTP status code (e.g. 401 for a missing or expired token).
     */
    public int getStatus() {
        return status;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
