package api;

/** The reply of a Call: the HTTP status and the body read from the JSON (null when not 2xx). */
public class Response<T> {
    public int code;
    public T body;

    public T body() {
        return body;
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }
}
