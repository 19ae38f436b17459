/*
 * Feeds a ListView of events by binding each row map from the data list into an events_items
 * layout, reusing convertView when the list offers one. Start and end dates are reformatted from
 * their leading yyyy-MM-dd part, and times are compacted to forms like 9pm or 9:30pm. The optional
 * text colour and named font are applied to the name, venue, date and time views. The event image
 * is loaded with Glide from EventImageUrl, or its view is hidden when the URL is empty.
 */
package app.order;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cache.DrawableMemoryCache;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.EventActivity;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executors;

public class EventListAdapter extends BaseAdapter
{
    public Activity activity;
    public ArrayList<HashMap<String, String>> data;
    public LayoutInflater inflater;

    /**
     * typeface and fontPath are kept between getView calls; fontPath is only ever reassigned,
     * never cleared.
     */
    public Typeface typeface;
    public String fontName;
    public String fontPath;
    /**
     * textColor and fontName must be non-null; an empty string means the default colour or font is
     * kept.
     */
    public String textColor;

    public EventListAdapter(EventActivity a, ArrayList<HashMap<String, String>> d,
            int screenWidth, String pageTitle, String tColor, String fName)
    {
        activity = a;
        data=d;
        textColor=tColor;
        fontName=fName;
        inflater = (LayoutInflater)activity.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Create memory cache
        Context con=activity.getApplicationContext();
        Map<String, Drawable>
                drawableMap =
                Collections.synchronizedMap(new WeakHashMap<String, Drawable>());
        Map<String, String> messageCacheMap=Collections.synchronizedMap(new HashMap<String, String>());
        DrawableMemoryCache reuseDrawableMemoryCache = new DrawableMemoryCache(con, 20);
        Executors.newFixedThreadPool(5);

    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) { return position; }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Turns a yyyy-MM-dd string into the full month name, the day without a leading zero and the
     * four-digit year, separated by spaces. It returns null when parsing fails. New
     * SimpleDateFormat objects are built on each call, so no formatter state is shared between
     * calls.
     */
    public final String formatEventDate(String strdate)
    {
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdf1 = new SimpleDateFormat("MMMM d yyyy");
        String strExtracteddate ;
        Date sDate1;
        try {
            sDate1 = sdf2.parse(strdate);
            strExtracteddate = sdf1.format(sDate1);
        } catch (ParseException e) {
            strExtracteddate = null;
            e.printStackTrace();
        }

        return strExtracteddate;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi=convertView;
        // The layout is inflated with no parent, so the layout params on its XML root are not
        // applied.
        if(convertView==null)
            vi = inflater.inflate(R.layout.events_items, null);

        TextView eventName = vi.findViewById(R.id.eventname);
        TextView location = vi.findViewById(R.id.eventlocation);
        TextView eventDate = vi.findViewById(R.id.eventdate);
        TextView eventtime = vi.findViewById(R.id.eventtime);

        TextView endDate= vi.findViewById(R.id.EventEndDate);
        TextView startDate= vi.findViewById(R.id.EventStartDate);
        TextView Description = vi.findViewById(R.id.eventdescription);
        ImageView imgEvent= vi.findViewById(R.id.eventimage);
        TextView imgText= vi.findViewById(R.id.imagetext);
        TextView tveventid= vi.findViewById(R.id.eventid);
        TextView eventorganizer= vi.findViewById(R.id.eventorganizer);

        // Color.parseColor accepts forms like #RRGGBB and throws IllegalArgumentException on
        // anything else.
        if (!textColor.equalsIgnoreCase(""))
        {
            eventName.setTextColor(Color.parseColor(textColor));
            location.setTextColor(Color.parseColor(textColor));
            eventDate.setTextColor(Color.parseColor(textColor));
            eventtime.setTextColor(Color.parseColor(textColor));
        }

        // An unlisted font name leaves fontPath at its previous value, which is null on first use.
        // The default typeface is used in that case.
        if (!fontName.equalsIgnoreCase(""))
        {
            if(fontName.equalsIgnoreCase("Arial"))
                fontPath = "fonts/arial.ttf";
            else if(fontName.equalsIgnoreCase("Courier New"))
                fontPath = "fonts/courier new.ttf";
            else if(fontName.equalsIgnoreCase("Georgia"))
                fontPath = "fonts/georgia regular.ttf";
            else if(fontName.equalsIgnoreCase("Times New Roman"))
                fontPath = "fonts/times new roman regular.ttf";
            else if(fontName.equalsIgnoreCase("Trebuchet MS"))
                fontPath = "fonts/Trebuchet MS.ttf";
            else if(fontName.equalsIgnoreCase("Verdana"))
                fontPath = "fonts/verdana regular.ttf";
            else if(fontName.equalsIgnoreCase("Cambria"))
                fontPath = "fonts/cambria.ttf";
            else if(fontName.equalsIgnoreCase("Franklin Gothic Book"))
                fontPath = "fonts/franklin gothic book.ttf";

            typeface = fontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(activity.getAssets(), fontPath);
            eventName.setTypeface(typeface);
            location.setTypeface(typeface);
            eventDate.setTypeface(typeface);
            eventtime.setTypeface(typeface);

        }
        HashMap<String, String> item = new HashMap<String, String>();
        item = data.get(position);
        // Setting all values in listview
        eventName.setText(item.get("EventName"));
        location.setText(item.get("Venue"));

        String tmpStr = item.get("EventDatestr");
        String eventimeStr = item.get("EventTime");
        String eventimeStr2 = item.get("EventEndTime");
        String tmpeventid = item.get("EventId");
        String str= item.get("Description");
        String tmpEndDate = item.get("EventEndDatestr");
        String tmpEventOrganize = item.get("EventOrganizer");

        // Both date strings must be at least ten characters long and start with the yyyy-MM-dd
        // part; only that prefix is parsed.
        String extracteddate = formatEventDate(tmpStr.substring(0,10));
        String extracteddateEnd = formatEventDate(tmpEndDate.substring(0,10));

        // EventTime is expected as h:mm followed by a space and the AM/PM marker; a missing space
        // or colon throws ArrayIndexOutOfBoundsException here.
        String[] separated = eventimeStr.split(" ");
        String[] timestr = separated[0].split(":");
        String hour = timestr[0];
        String minutes = timestr[1];
        String ampm = separated[1];

        String startTime = "";
        // Integer.parseInt drops a leading zero, and a zero-minute time loses its minutes. For
        // example, 09:00 PM becomes 9pm, while 09:30 PM becomes 9:30pm.
        if (minutes.equalsIgnoreCase("00"))
            startTime = (Integer.parseInt(hour)) + ampm.toLowerCase();
        else
            startTime = (Integer.parseInt(hour)) + ":" + minutes + ampm.toLowerCase();

        // The end time goes through the same steps, reusing the hour, minutes and ampm variables.
        String[] separated2 = eventimeStr2.split(" ");
        String[] timestrEnd = separated2[0].split(":");
        hour = timestrEnd[0];
        minutes = timestrEnd[1];
        ampm = separated2[1];

        String endTime = "";
        if (minutes.equalsIgnoreCase("00"))
            endTime = (Integer.parseInt(hour)) + "" + ampm.toLowerCase();
        else
            endTime = (Integer.parseInt(hour)) + ":" + minutes + "" + ampm.toLowerCase();

        // eventtime shows the raw EventTime and EventEndTime strings as given, joined by a dash.
        eventtime.setText(eventimeStr + " - " + eventimeStr2);
        // Cutting the last four characters drops the year, so each side shows only the month and
        // day before its compact time.
        eventDate.setText(extracteddate.substring(0, extracteddate.length() - 4) + " " + startTime + " - " + extracteddateEnd.substring(0, extracteddateEnd.length() - 4) + " " + endTime);
        tveventid.setText(tmpeventid);
        Description.setText(str);
        eventorganizer.setText(tmpEventOrganize);
        // These views get the unformatted yyyy-MM-dd prefixes, not the reformatted text.
        endDate.setText(tmpEndDate.substring(0, 10));
        startDate.setText(tmpStr.substring(0, 10));

        String url=item.get("EventImageUrl");
        // Clearing the bitmap first keeps a recycled row from briefly showing the previous event's
        // picture.
        imgEvent.setImageBitmap(null);
        if(!item.get("EventImageUrl").equalsIgnoreCase(""))
        {
            imgEvent.setVisibility(View.VISIBLE);
            // imgText receives the URL itself as its text; an empty URL leaves imgText unchanged.
            imgText.setText(item.get("EventImageUrl"));
            com.bumptech.glide.Glide.with(activity)
                    .load(item.get("EventImageUrl"))
                    .into(imgEvent);
        }
        else
        {
            imgEvent.setVisibility(View.GONE);
            imgEvent.setImageBitmap(null);
        }

        return vi;
    }
}
