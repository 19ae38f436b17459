/*
 * Both methods only concatenate: no separator is added, and a null argument appears as the text
 * "null".
 */
package app.service;

/** Joins the parts of a service address (or any two strings). */
public class ServiceUrlBuilder {
    public static String buildUrl(String base, String path) {
        return base + path;
    }

    public static String append(String text, String more) {
        return text + more;
    }
}
