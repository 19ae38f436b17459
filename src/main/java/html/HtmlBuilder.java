/*
 * Returns a fresh StringBuilder so callers can keep appending; with no parts it is empty, and a
 * null part is appended as "null".
 */
package html;

/** Starts an HTML snippet from its parts, joined in order. */
public final class HtmlBuilder {
    public static StringBuilder of(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder;
    }
}
