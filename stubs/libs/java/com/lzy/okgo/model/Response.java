// Stand-in for OkGo 3 (com.lzy.okgo): the result handed to the callbacks: the body that
// convertResponse returned and the raw OkHttp response (holding in memory only what convertResponse
// left unread of its body), or the failure.
package com.lzy.okgo.model;

public final class Response<T> {

    private final T body;
    private final okhttp3.Response rawResponse;
    private final Throwable exception;

    private Response(T body, okhttp3.Response rawResponse, Throwable exception) {
        this.body = body;
        this.rawResponse = rawResponse;
        this.exception = exception;
    }

    public static <T> Response<T> success(T body, okhttp3.Response rawResponse) {
        return new Response<>(body, rawResponse, null);
    }

    public static <T> Response<T> error(okhttp3.Response rawResponse, Throwable exception) {
        return new Response<>(null, rawResponse, exception);
    }

    /** What convertResponse returned; null on a failure. */
    public T body() {
        return body;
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
