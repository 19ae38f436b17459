package app.order;

import org.apache.http.HttpResponse;

/**
 * Compares an HTTP status line with an expected string value.
 */
public final class HttpStatusChecker {
    /**
     * Compares the whole status line text exactly, protocol and reason phrase included, and is
     * case-sensitive.
     */
    public static boolean statusMatches(HttpResponse response, String expectedValue) {
        return response.getStatusLine().toString().equals(expectedValue);
    }
}
