/*
 * Gson TypeToken subclass capturing ArrayList<HashMap<String, String>>; the constructor ignores
 * its owner argument.
 */
package app.order2;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

public class LocationTypeListResponse extends TypeToken<ArrayList<HashMap<String, String>>> {
    public LocationTypeListResponse(HomeFragment2 owner) {
    }
}
