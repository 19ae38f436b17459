package caltaDex.BusinessApp.activity;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

/** Gson type of the option wizard's stored screen and option lists (rows of texts by name). */
public class OptionListTypeToken extends TypeToken<ArrayList<HashMap<String, String>>> {
    public final Type type;

    public OptionListTypeToken(MenuListsOptionsActivity.SaveOrderTask task) {
        this.type = getType();
    }
}
