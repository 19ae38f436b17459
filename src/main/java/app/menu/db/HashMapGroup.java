/*
 * Pairs a title with a list of string-keyed row maps; both references are fixed at construction.
 */
package app.menu.db;

import java.util.ArrayList;
import java.util.HashMap;

public class HashMapGroup {
    public final String title;
    public final ArrayList<HashMap<String, String>> rows;

    public HashMapGroup(String title, ArrayList<HashMap<String, String>> rows) {
        this.title = title;
        this.rows = rows;
    }
}
