/*
 * Appends to the given builder in place and returns it, so calls can be chained.
 */
package markup;

/** Appends the parts of an HTML snippet to a builder, in order. */
public final class HtmlAppender {
    public static StringBuilder appendAll(StringBuilder builder, String... parts) {
        for (String part : parts) {
            builder.append(part);
        }
        return builder;
    }
}
