/*
 * Appends to the caller's own StringBuilder, so start is changed as well as read.
 * StringBuilder.append(Object) writes null as "null". finish is the same as build.
 */
package strings;

/**
 * Finishes a message started in a StringBuilder: appends a value and a closing text and returns the whole.
 */
public final class MessageBuilder {

    public static String build(StringBuilder start, Object value, String end) {
        return start.append(value).append(end).toString();
    }

    public static String finish(StringBuilder start, Object value, String end) {
        return build(start, value, end);
    }
}
