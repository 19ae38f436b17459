/*
 * Gson type token for a list of string-to-string maps, used to deserialize JSON into that generic
 * type.
 */
package app.order2;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public class MenuListTypeToken extends TypeToken<ArrayList<HashMap<String, String>>> {
    public MenuListTypeToken(OrderTypeFragment orderTypeFragment) {
    }
}
