/*
 * Gives Gson the ArrayList<String> type it needs to read the option wizard's stored id lists back
 * as strings.
 */
package caltaDex.BusinessApp.activity;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/** Gson type of the option wizard's stored screen and option id lists. */
public class OptionListTypeToken extends TypeToken<ArrayList<String>> {
    public final Type type;

    public OptionListTypeToken(MenuListsOptionsActivity.SaveOrderTask task) {
        // getType() returns the ArrayList<String> bound by this subclass, which Gson needs because
        // generic element types are erased at run time.
        this.type = getType();
    }
}
