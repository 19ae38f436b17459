/*
 * The constructor inserts a hidden ListView into the parent of the pullToRefresh view and makes
 * the toolbar's navigation button a toggle for it. Each opening reloads the server pages from
 * prefs and rebuilds the rows, with those pages first and the fixed menus after them. onItemClick
 * maps a row position back to the same pages list that the rows were built from. The pick is
 * written into home's fields before HomeScreenUpdater runs.
 */
package app.home;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;
import caltaDex.BusinessApp.activity.CustomApp_Home;

/**
 * The home screen's side menu, opened by the toolbar's navigation button: the navigation pages the
 * server lists (default prefs LISTICONSNAVIGATIONMENU) and the fixed menus HomeScreenUpdater shows.
 * A pick sets currentMenu (the page's PageType, or the fixed menu's name) and currentMenuId (the
 * page's PageName), which the home template hands to openPage(.., "Navigation"), and posts
 * HomeScreenUpdater.
 */
public class SideMenu implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Fixed menus shown after the server pages; their names become currentMenu as they are.
     */
    private static final String[] FIXED = {"My Orders", "My Reservations", "My Loyalty", "My Account", "App Info", "App Support"};

    private final CustomApp_Home home;
    private final ListView list;
    /**
     * Replaced on each opening; onItemClick relies on it matching the rows currently shown.
     */
    private ArrayList<HashMap<String, String>> pages = new ArrayList<HashMap<String, String>>();

    public SideMenu(CustomApp_Home home) {
        this.home = home;
        list = new ListView(home);
        list.setId(R.id.sideMenu);
        list.setBackgroundColor(Color.WHITE);
        list.setVisibility(View.GONE);
        list.setOnItemClickListener(this);
        // Under the header, in place of the screen while it is open.
        View content = home.findViewById(R.id.pullToRefresh);
        ViewGroup column = (ViewGroup) content.getParent();
        // Inserted at content's index, so the list comes before the content in the column and
        // fills it.
        column.addView(list, column.indexOfChild(content),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Toolbar toolbar = (Toolbar) home.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(android.R.drawable.ic_menu_sort_by_size);
        toolbar.setNavigationOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (list.getVisibility() == View.VISIBLE) {
            list.setVisibility(View.GONE);
            return;
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(home);
        // A missing key gives "[]", and so an empty list; stored JSON "null" makes Gson return
        // null, which the next line replaces.
        ArrayList<HashMap<String, String>> stored = new Gson().fromJson(prefs.getString("LISTICONSNAVIGATIONMENU", "[]"),
                new TypeToken<ArrayList<HashMap<String, String>>>() {
                }.getType());
        pages = stored == null ? new ArrayList<HashMap<String, String>>() : stored;
        ArrayList<String> names = new ArrayList<String>();
        for (HashMap<String, String> page : pages) {
            names.add(page.get("PageName"));
        }
        // Fixed names follow the pages. With 3 pages, a tap on position 4 picks FIXED[4 - 3], "My
        // Reservations".
        names.addAll(Arrays.asList(FIXED));
        list.setAdapter(new ArrayAdapter<String>(home, android.R.layout.simple_list_item_1, names));
        list.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        list.setVisibility(View.GONE);
        if (position < pages.size()) {
            home.currentMenu = pages.get(position).get("PageType");
            home.currentMenuId = pages.get(position).get("PageName");
        } else {
            home.currentMenu = FIXED[position - pages.size()];
            // Fixed menus have no page name, so the id is empty.
            home.currentMenuId = "";
        }
        // Posting runs the update after this click handling returns, on the main thread.
        new Handler(Looper.getMainLooper()).post(new HomeScreenUpdater(home));
    }
}
