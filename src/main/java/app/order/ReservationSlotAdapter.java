/*
 * Shows reservation slots as centred white text rows, where each item string carries a display key
 * and a hidden value separated by "::".
 */
package app.order;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.UserReservationDetails;

public class ReservationSlotAdapter extends ArrayAdapter<String>
{
    public final UserReservationDetails details;

    public ReservationSlotAdapter(UserReservationDetails details, Context context, int textViewResourceId, String[] objects) {
        super(context, textViewResourceId, objects);
        this.details=details;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Example: "A::B" shows A and stores B as the view's tag; an item without "::" has no
        // second part, so reading slotVals[1] throws ArrayIndexOutOfBoundsException.
        String[] slotVals = getItem(position).split("::");
        String slotKey=slotVals[0];
        String slotHash=slotVals[1];


        TextView SlotTxt = new TextView(details);
        SlotTxt.setText(slotKey);
        SlotTxt.setTag(slotHash);
        // Text size is in scaled pixels and padding in pixels, the same on every screen, and a new
        // view is made on each call.
        int font_size = 16;
        int distances = 10;

        SlotTxt.setTextSize(font_size);
        SlotTxt.setGravity(Gravity.CENTER);
        SlotTxt.setPadding(distances,distances,distances,distances);
        SlotTxt.setTextColor(Color.WHITE);
        return SlotTxt;
    }
}
