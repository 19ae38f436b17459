package app.order;

import java.net.URL;

/**
 * Holds a URL together with related text values.
 */
public class UrlEntry {
    /**
     * Plain holder. Every field is public and may be null.
     */
    public URL url;
    public String type;
    public String name;
    public String description;
    public String category;
}
