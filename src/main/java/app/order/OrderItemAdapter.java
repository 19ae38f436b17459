package app.order;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import display.DisplayUtils;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.OrderView;

/*
 * String adapter that renders every row as a newly built black
 * {@link TextView}. Text size and padding depend on the display width.
 */
public class OrderItemAdapter extends ArrayAdapter<String> {
    public final OrderView view;

    public OrderItemAdapter(OrderView view, Context context, int textViewResourceId, String[] objects) {
        super(context, textViewResourceId, objects);
        this.view = view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        String str = getItem(position);

        // Width is in pixels. Above 400 px the rows use 24sp text and 18 px padding, otherwise
        // 19sp and 10 px.
        Point size = DisplayUtils.getScreenSize(view.getWindowManager().getDefaultDisplay());
        int width = size.x;
        int defaultPadding = width > 400 ? 18 : 10;
        // convertView is ignored, so every call allocates a new TextView.
        TextView listTitleTextView = new TextView(view);
        listTitleTextView.setText(str);
        if (width > 400) {
            listTitleTextView.setTextSize(24);
        }else{
            listTitleTextView.setTextSize(19);
        }
        listTitleTextView.setPadding(defaultPadding, defaultPadding, defaultPadding, defaultPadding);
        listTitleTextView.setTextColor(Color.BLACK);
        return listTitleTextView;
    }
}
