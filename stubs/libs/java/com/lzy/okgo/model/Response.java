// Stand-in for OkGo 3 (com.lzy.okgo): the result handed to the callbacks: the raw OkHttp response
// (its body already in memory, except after FileCallback wrote it to a file), or the failure.
package com.lzy.okgo.model;

public final class Response<T> {

    private final okhttp3.Response rawResponse;
    private final Throwable exception;

    private Response(okhttp3.Response rawResponse, Throwable exception) {
        this.rawResponse = rawResponse;
        this.exception = exception;
    }

    public static <T> Response<T> success(okhttp3.Response rawResponse) {
        return new Response<>(rawResponse, null);
    }

    public static <T> Response<T> error(okhttp3.Response rawResponse, Throwable exception) {
        return new Response<>(rawResponse, exception);
    }

    public okhttp3.Response getRawResponse() {
        return rawResponse;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    /** The HTTP reason phrase, or the failure's message when there is none. */
    public String message() {
        if (rawResponse != null && rawResponse.message() != null && !rawResponse.message().isEmpty()) {
            return rawResponse.message();
        }
        if (exception != null) {
            return exception.getMessage() != null ? exception.getMessage() : exception.toString();
        }
        return rawResponse == null ? "" : "HTTP " + rawResponse.code();
    }
}
