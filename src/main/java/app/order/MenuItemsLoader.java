/*
 * Gson type token that captures ArrayList<HashMap<String, String>> as a full generic type for
 * deserialization; the activity argument is not kept.
 */
package app.order;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.MenuActivity;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public class MenuItemsLoader extends TypeToken<ArrayList<HashMap<String, String>>> {
  public MenuItemsLoader(MenuActivity activity) {
  }
}
