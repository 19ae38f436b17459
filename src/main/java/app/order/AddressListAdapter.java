/*
 * Supplies the rows of a list of address strings, building each row as a new centred white
 * TextView whose text size and padding depend on the display width reported through the editor's
 * window manager.
 */
package app.order;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import display.DisplayUtils;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.UserAddressEdit;

public class AddressListAdapter extends ArrayAdapter<String>
{
    public final UserAddressEdit editor;

    public AddressListAdapter(UserAddressEdit edit, Context context, int textViewResourceId, String[] objects) {
        super(context, textViewResourceId, objects);
        editor = edit;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        String label = getItem(position);

        Display android = editor.getWindowManager().getDefaultDisplay();
        Point monitor_vals = DisplayUtils.getDisplaySize(android);
        int android_width = monitor_vals.x;

        // A fresh view is created on every call and convertView is never reused, so each row is
        // rebuilt from scratch.
        TextView FooditemTxt = new TextView(editor);
        FooditemTxt.setText(label);
        int font_size = 0;
        int distances = 0;
        // Example: a width of 1080 takes the wider branch, giving text size 16 and padding 18 on
        // every side, while a width of exactly 400 gets 12 and 10.
        int screenwidth = android_width;

        // wider screens get larger text and padding
        if (screenwidth > 400)
        {
            font_size = 16;
            distances = 18;
        }
        else
        {

            font_size = 12;
            distances = 10;
        }

        FooditemTxt.setTextSize(font_size);
        FooditemTxt.setGravity(Gravity.CENTER);
        FooditemTxt.setPadding(distances,distances,distances,distances);
        FooditemTxt.setTextColor(Color.WHITE);
        return FooditemTxt;
    }


}
