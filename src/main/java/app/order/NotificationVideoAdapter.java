/*
 * A list adapter for notification or video rows, with the mode fixed by the constructor:
 * NotificationList gives 0 and VideoActivity gives 1. Both modes read the same list of maps, so
 * count, item and id behave the same way, and recycled row views are reused. Mode 0 shows each
 * map's Description and CreatedDateTime. Mode 1 shows AttachmentName, puts FilePath into a second
 * text view and sets a fixed video image. The text colour and font name given to the constructor
 * style the text in either mode.
 */
package app.order;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.NotificationList;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.VideoActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class NotificationVideoAdapter extends BaseAdapter {
	public final int mode;
	public Activity activity;
	public LayoutInflater inflater;
	public ArrayList<HashMap<String, String>> List;
	public String textcolor;
	public String fontstyle;
	public String fontpath;
	/**
	 * fontpath and tf are fields, so their values persist from one getView call to the next.
	 */
	public Typeface tf;

	public NotificationVideoAdapter(NotificationList context,
			ArrayList<HashMap<String, String>> array, int notification, String textColor, String fontName) {
		mode = 0;
		activity = context;
		List = array;
		textcolor = textColor;
		fontstyle = fontName;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	public NotificationVideoAdapter(VideoActivity context,
			ArrayList<HashMap<String, String>> array, int video, String textColor, String fontName) {
		mode = 1;
		List = array;
		activity = context;
		textcolor = textColor;
		fontstyle = fontName;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		switch (mode) {
		case 0:
			return List.size();

		default:
			return List.size();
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
	public View getView(final int position, View convertView,
			final ViewGroup parent) {
		
		switch (mode) {
		case 0:
			// A recycled row is reused as it is, so every style below is applied again on each
			// call.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.notification_items,
						null);
			}
			TextView desc = (TextView) convertView.findViewById(R.id.desctription);
			TextView datetime=(TextView)convertView.findViewById(R.id.dateandtime);
			
			// textcolor and fontstyle must be non-null; an empty string means the layout's own
			// colour and font are kept.
			if (!(textcolor.equalsIgnoreCase("")))
			{
				desc.setTextColor(Color.parseColor(textcolor));
				datetime.setTextColor(Color.parseColor(textcolor));
			}
			if (!(fontstyle.equalsIgnoreCase("")))
			{
				// A font name outside this list keeps the layout's typeface.
				fontpath = null;
				if(fontstyle.equalsIgnoreCase("Arial"))
				{
					fontpath = "fonts/arial.ttf";
				}
				else if(fontstyle.equalsIgnoreCase("Courier New"))
				{
					fontpath = "fonts/courier new.ttf";
				}
				else if(fontstyle.equalsIgnoreCase("Georgia"))
				{
					fontpath = "fonts/georgia regular.ttf";
				}
				else if(fontstyle.equalsIgnoreCase("Times New Roman"))
				{
					fontpath= "fonts/times new roman regular.ttf";
				}
				else if(fontstyle.equalsIgnoreCase("Trebuchet MS"))
				{
					fontpath ="fonts/Trebuchet MS.ttf";
				}
				else if(fontstyle.equalsIgnoreCase("Verdana"))
				{
					fontpath ="fonts/verdana regular.ttf";
				}
				else if(fontstyle.equalsIgnoreCase("Cambria"))
				{
					fontpath ="fonts/cambria.ttf";
				}
				else if(fontstyle.equalsIgnoreCase("Franklin Gothic Book"))
				{
					fontpath ="fonts/franklin gothic book.ttf";
				}
				// The typeface is only changed when a path was found, so a reused row keeps
				// whatever typeface it already had.
				if (fontpath != null)
				{
					tf = Typeface.createFromAsset(activity.getAssets(), fontpath);
					desc.setTypeface(tf);
					datetime.setTypeface(tf);
				}

			}

			HashMap<String, String> map = new HashMap<String, String>();
			// Each row reads the map at its position; Description and CreatedDateTime go straight
			// into the two text views.
			map = List.get(position);

			String itemName = map.get("Description");
			String date = map.get("CreatedDateTime");

			desc.setText(itemName);
			datetime.setText(date);

			break;

		default:
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.video_items,
						null);
			}
			ImageView imageview = (ImageView) convertView
					.findViewById(R.id.imgViewLogo);
			TextView textViewlogoname = (TextView) convertView
					.findViewById(R.id.txtViewDescription);
			TextView textViewFilePath=(TextView) convertView.findViewById(R.id.imgurl);
			HashMap<String, String> maps = new HashMap<String, String>();
			maps = List.get(position);
			String Name = maps.get("AttachmentName");
			if (!(textcolor.equalsIgnoreCase("")))
			{
				textViewlogoname.setTextColor(Color.parseColor(textcolor));
			}
			if (!(fontstyle.equalsIgnoreCase("")))
			{
			
				// Unlike mode 0, fontpath is not reset here, so an unknown font name keeps the
				// path left by an earlier call, if there is one.
				if(fontstyle.equalsIgnoreCase("Arial"))
				{
					fontpath = "fonts/arial.ttf";
				}
				else if(fontstyle.equalsIgnoreCase("Courier New"))
				{
					fontpath = "fonts/courier new.ttf";
				}
				else if(fontstyle.equalsIgnoreCase("Georgia"))
				{
					fontpath = "fonts/georgia regular.ttf";
				}
				else if(fontstyle.equalsIgnoreCase("Times New Roman"))
				{
					fontpath= "fonts/times new roman regular.ttf";
				}
				else if(fontstyle.equalsIgnoreCase("Trebuchet MS"))
				{
					fontpath ="fonts/Trebuchet MS.ttf";
				}
				else if(fontstyle.equalsIgnoreCase("Verdana"))
				{
					fontpath ="fonts/verdana regular.ttf";
				}
				else if(fontstyle.equalsIgnoreCase("Cambria"))
				{
					fontpath ="fonts/cambria.ttf";
				}
				else if(fontstyle.equalsIgnoreCase("Franklin Gothic Book"))
				{
					fontpath ="fonts/franklin gothic book.ttf";
				}
				// Here the typeface is set even when it is null, which resets a reused row to the
				// default.
				tf = fontpath == null ? null : Typeface.createFromAsset(activity.getAssets(), fontpath);
				textViewlogoname.setTypeface(tf);

			}
			
			textViewlogoname.setText(Name);			
			String filepath=maps.get("FilePath");
			// The row's text view keeps its FilePath next to the name.
			textViewFilePath.setText(filepath);
			// Every video row shows the same drawable, whatever the attachment is.
			imageview.setImageResource(R.drawable.video_img);

			break;
		}
		
		return convertView;
	}
}
