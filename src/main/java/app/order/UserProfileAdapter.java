/*
 * Renders a string array for the UserProfile screen, sizing each row from the display width, which
 * is measured again on every getView call.
 */
package app.order;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import display.DisplayUtils;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.UserProfile;

/*
 * String adapter that renders every row as a newly built centered white
 * {@link TextView}. Text size and padding depend on the display width.
 */
public class UserProfileAdapter extends ArrayAdapter<String> {
    public final UserProfile profile;

    public UserProfileAdapter(UserProfile profile, Context context, int textViewResourceId, String[] objects) {
        super(context, textViewResourceId, objects);
        this.profile = profile;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        String str = getItem(position);

        Point size = DisplayUtils.getScreenSize(profile.getWindowManager().getDefaultDisplay());
        int width = size.x;
        // Above a width of 400, rows get 18 padding and 16sp text; otherwise they get 10 padding
        // and 12sp text. For example, a 1080-wide screen uses 18 and 16, and a 320-wide screen
        // uses 10 and 12.
        int defaultPadding = width > 400 ? 18 : 10;
        // The profile activity is the TextView's context, rather than the context passed to the
        // adapter's constructor.
        TextView listTitleTextView = new TextView(profile);
        listTitleTextView.setText(str);
        if (width > 400) {
            listTitleTextView.setTextSize(16);
            // Both branches centre the text, so only the size differs between them.
            listTitleTextView.setGravity(Gravity.CENTER);
        }else{
            listTitleTextView.setTextSize(12);
            listTitleTextView.setGravity(Gravity.CENTER);
        }
        listTitleTextView.setPadding(defaultPadding, defaultPadding, defaultPadding, defaultPadding);
        listTitleTextView.setTextColor(Color.WHITE);
        return listTitleTextView;
    }

}
