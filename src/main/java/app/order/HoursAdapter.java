/*
 * A list adapter with two modes, fixed by the constructor used. Mode 0, built from HoursActivity,
 * renders one row per schedule map. Each row has a weekday, a period name and formatted open and
 * close times, styled from the "PageStyles" preferences, and the row matching today is relabelled
 * "Today". Mode 1 renders spinner rows from a string list; its third constructor argument is used
 * as a font name and its fourth as a text colour. Every row is inflated anew, and items and ids
 * are just positions.
 */
package app.order;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.HoursActivity;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;

import java.util.ArrayList;
import java.util.HashMap;

public class HoursAdapter extends BaseAdapter {
	/**
	 * Set to 0 or 1 by the constructors; every switch sends any value other than 0 to the mode-1
	 * branch.
	 */
	public final int mode;
	/**
	 * Stored as Object; mode 0 casts it to Activity and mode 1 to Context.
	 */
	public Object context;
	public LayoutInflater inflater;
	/**
	 * Holds the weekday name to highlight in mode 0 but a font name in mode 1.
	 */
	public String today;
	/**
	 * Holds the label colour in mode 1, while mode 0 overwrites it with a font asset path.
	 */
	public String fontstyle;
	/**
	 * Only mode 0 sets information and only mode 1 sets medium; the other stays null, so getCount
	 * reads the one that matches.
	 */
	public ArrayList<HashMap<String, String>> information;
	public ArrayList<String> medium;

	public HoursAdapter(HoursActivity context,
			ArrayList<HashMap<String, String>> list, String days) {
		mode = 0;
		this.context = context;
		information = list;
		today = days;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public HoursAdapter(Context context,
			ArrayList<String> mediums, String string,
			String menuDefaultLabelcolor) {
		mode = 1;
		this.context = context;
		medium = mediums;
		today = string;
		fontstyle = menuDefaultLabelcolor;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		switch (mode) {
		case 0:
			return information.size();

		default:
			return medium.size();
		}
	}

	@Override
	public Object getItem(int position) {
		switch (mode) {
		case 0:
			return position;

		default:
			return position;
		}
	}

	@Override
	public long getItemId(int position) {
		switch (mode) {
		case 0:
			return position;

		default:
			return position;
		}
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		String labelColor;
		switch (mode) {
		case 0:
			// The passed-in convertView is never reused, so a new row is inflated on every call.
			convertView = inflater.inflate(R.layout.workingdays_list, null);
			TextView name = (TextView) convertView.findViewById(R.id.weekday);
			TextView time = (TextView) convertView.findViewById(R.id.open);
			TextView time1 = (TextView) convertView.findViewById(R.id.close);
			TextView timeperiodname = (TextView) convertView
					.findViewById(R.id.TimePeriodName);
			HashMap<String, String> scheduleData = new HashMap<String, String>();

			scheduleData = information.get(position);
			name.setText(scheduleData.get("WeekDay"));
			// TextPeriodName, FromHour, ToHour, FromMinute and ToMinute must be present in each
			// map, since they are dereferenced directly.
			if ((scheduleData.get("TimePeriodName")).equalsIgnoreCase("")) {
				timeperiodname.setVisibility(View.GONE);
			} else {
				timeperiodname.setText(scheduleData.get("TimePeriodName"));
			}
			String FromHourTime = (String) scheduleData.get("FromHour");
			String ToHourTime = (String) scheduleData.get("ToHour");
			// Hours are expected as an hour and a suffix split by a space, and the suffix is
			// appended with no space. For example, FromHour "9 AM" with FromMinute "0" gives
			// "9:00AM". A value with no space leaves index 1 out of range.
			String[] from = FromHourTime.split(" ");
			String[] to = ToHourTime.split(" ");
			String toTime;
			// Only a minute of "0" is padded to "00"; other values are used as they are, so ToHour
			// "5 PM" with ToMinute "5" gives "5:5PM".
			if ((scheduleData.get("ToMinute")).equalsIgnoreCase("0")) {
				toTime = "" + to[0] + ":" + scheduleData.get("ToMinute") + "0";
				toTime = toTime + to[1];
			} else {
				toTime = "" + to[0] + ":" + scheduleData.get("ToMinute");
				toTime = toTime + to[1];
			}
			String fromTime;
			if ((scheduleData.get("FromMinute")).equalsIgnoreCase("0")) {
				fromTime = "" + from[0] + ":" + scheduleData.get("FromMinute")
						+ "0";
				fromTime = fromTime + from[1];
			} else {
				fromTime = "" + from[0] + ":" + scheduleData.get("FromMinute");
				fromTime = fromTime + from[1];
			}
			
			
			time.setText(fromTime);
			time1.setText(" - " + toTime);
			OrderSession.ensureSession();
			SharedPreferences pref = ((Activity) context)
					.getSharedPreferences("PageStyles", 0);
			// An empty string, the default for each key, means the style is not set and the
			// layout's own look is kept.
			String Font = pref.getString("PageStylesBodyFont", "");
			String textColor = pref.getString("PageStylesBodyTextColor", "");
			String fontColor = pref.getString("PageStylesButtonColor", "");
			if (!(Font.equalsIgnoreCase("")))
			{
			// The chosen path is kept in the field and cleared first, so an unknown font name keeps the default typeface.
			fontstyle = null;
			if (Font.equalsIgnoreCase("Arial")) {
				fontstyle = "fonts/arial.ttf";
			} else if (Font.equalsIgnoreCase("Courier New")) {
				fontstyle = "fonts/courier new.ttf";
			} else if (Font.equalsIgnoreCase("Georgia")) {
				fontstyle = "fonts/georgia regular.ttf";
			} else if (Font.equalsIgnoreCase("Times New Roman")) {
				fontstyle = "fonts/times new roman regular.ttf";
			} else if (Font.equalsIgnoreCase("Trebuchet MS")) {
				fontstyle = "fonts/Trebuchet MS.ttf";
			} else if (Font.equalsIgnoreCase("Verdana")) {
				fontstyle = "fonts/verdana regular.ttf";
			} else if (Font.equalsIgnoreCase("Cambria")) {
				fontstyle = "fonts/cambria.ttf";
			} else if (Font.equalsIgnoreCase("Franklin Gothic Book")) {
				fontstyle = "fonts/franklin gothic book.ttf";
			}
			Typeface tf = fontstyle == null ? null : Typeface.createFromAsset(
					((Activity) context).getAssets(), fontstyle);
			name.setTypeface(tf);
			time.setTypeface(tf);
			time1.setTypeface(tf);
			timeperiodname.setTypeface(tf);
			}
			// The weekday text is compared before it is replaced with "Today". That row takes the
			// button colour and the other rows take the body text colour, and only the other rows
			// recolour the period name. Colours go through Color.parseColor, for example
			// "#FF0000"; an unparseable string throws IllegalArgumentException.
			if (today.equalsIgnoreCase(name.getText().toString())) {
				name.setText("Today");
				if (!(fontColor.equalsIgnoreCase("")))
				{
					name.setTextColor(Color.parseColor(fontColor));
					time.setTextColor(Color.parseColor(fontColor));
					time1.setTextColor(Color.parseColor(fontColor));
				}
			} else {
				if (!(textColor.equalsIgnoreCase("")))
				{
				name.setTextColor(Color.parseColor(textColor));
				time.setTextColor(Color.parseColor(textColor));
				time1.setTextColor(Color.parseColor(textColor));
				timeperiodname.setTextColor(Color.parseColor(textColor));
				}
			}
			break;

		default:
			convertView = inflater.inflate(R.layout.dropdown_spinner_items,
					null);
			TextView names = (TextView) convertView
					.findViewById(R.id.SpinnerTextview);
			names.setText(((String) medium.get(position)).toString());
			// In this mode today carries the font name, not a weekday.
			if (!(today.equalsIgnoreCase("")))
			{
			String fontPath = null;
			// A font name outside this list leaves fontPath null, and the default typeface is kept.
			if (today.equalsIgnoreCase("Arial")) {
				fontPath = "fonts/arial.ttf";
			} else if (today.equalsIgnoreCase("Courier New")) {
				fontPath = "fonts/courier new.ttf";
			} else if (today.equalsIgnoreCase("Georgia")) {
				fontPath = "fonts/georgia regular.ttf";
			} else if (today.equalsIgnoreCase("Times New Roman")) {
				fontPath = "fonts/times new roman regular.ttf";
			} else if (today.equalsIgnoreCase("Trebuchet MS")) {
				fontPath = "fonts/Trebuchet MS.ttf";
			} else if (today.equalsIgnoreCase("Verdana")) {
				fontPath = "fonts/verdana regular.ttf";
			} else if (today.equalsIgnoreCase("Cambria")) {
				fontPath = "fonts/cambria.ttf";
			} else if (today.equalsIgnoreCase("Franklin Gothic Book")) {
				fontPath = "fonts/franklin gothic book.ttf";
			}
			Typeface tf = fontPath == null ? null : Typeface.createFromAsset(
					((Context) context).getAssets(), fontPath);
			names.setTypeface(tf);
			}
			// fontstyle carries the colour here and must be non-null; empty falls back to black.
			if (!(fontstyle.equalsIgnoreCase("")))
			{
			labelColor = this.fontstyle; 
			} else { 
				labelColor = "#000000";
			}
			names.setTextColor(Color.parseColor(labelColor));
			break;
		}

		return convertView;
	}
}
