/*
 * Backs a list view with the given strings, inflating the platform's single-text row and setting
 * the typeface looked up by fontName each time a row is bound. The list reference is held rather
 * than copied, so changes to items show once the view is notified.
 */
package app.order;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import alerts.AlertHelper;

import java.util.List;

/**
 * List of questions, one text row each in the body font. ResponseCallback removes a row from
 * items after the server confirms its removal and shows the reply with context and fontName.
 */
public class QuestionsAdapter extends BaseAdapter {

    public final Context context;
    public final List<String> items;
    public final String fontName;

    public QuestionsAdapter(Context context, List<String> items, String fontName) {
        this.context = context;
        this.items = items;
        this.fontName = fontName;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when an earlier row is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; only its text and typeface are set again below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        TextView text = (TextView) convertView.findViewById(android.R.id.text1);
        text.setText(items.get(position));
        // When the lookup returns null, the row keeps the font it already had.
        Typeface typeface = AlertHelper.typeface(context, fontName);
        if (typeface != null) {
            text.setTypeface(typeface);
        }
        return convertView;
    }
}
