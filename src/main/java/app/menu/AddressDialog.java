/*
 * Reads seven Homesettings style strings once in the constructor, with "" for any key that is
 * missing. Later changes to those settings are not seen by this adapter. Each bind writes a page's
 * PageType, PageName and Type into the row's three text views and attaches a new click listener.
 * The pages list is held by reference, so changes to it show only after the adapter is notified.
 */
package app.menu;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * TrackingFragment's page list (the name is the decompiler's): one row per page, showing its name
 * and holding its PageType and Type; a tap goes to AddressDialogClickListener, which opens the page
 * through TrackingFragment.openTracking. clickable lets one tap through at a time. The strings
 * fontStyle ... buttonHighlightColor are the Homesettings styles of those names that the offline
 * dialog (DialogHelper.show) takes.
 */
public class AddressDialog extends RecyclerView.Adapter<AddressDialog.Fields> {

    /**
     * Static, so one tap blocks every instance until a caller sets it back to true.
     */
    public static boolean clickable = true;

    public final Activity activity;
    public final ArrayList<HashMap<String, String>> pages;
    public final String fontStyle;
    public final String buttonFontStyle;
    public final String tabColor;
    public final String buttonTextColor;
    public final String buttonShadowColor;
    public final String buttonOpacity;
    public final String buttonHighlightColor;

    public AddressDialog(Activity activity, ArrayList<HashMap<String, String>> pages) {
        this.activity = activity;
        this.pages = pages;
        // Any missing style key becomes "", which callers treat as "no style".
        SharedPreferences settings = activity.getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
        fontStyle = settings.getString("FontStyle", "");
        buttonFontStyle = settings.getString("ButtonFontStyle", "");
        tabColor = settings.getString("TabColor", "");
        buttonTextColor = settings.getString("ButtonTextColor", "");
        buttonShadowColor = settings.getString("ButtonShadowColor", "");
        buttonOpacity = settings.getString("ButtonOpacity", "");
        buttonHighlightColor = settings.getString("ButtonHighlightColor", "");
    }

    @Override
    public Fields onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Fields(LayoutInflater.from(parent.getContext()).inflate(R.layout.address_dialog_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Fields holder, int position) {
        HashMap<String, String> page = pages.get(position);
        // A page map without the key gives null, and the view then shows no text.
        holder.addressField.setText(page.get("PageType"));
        holder.line2Field.setText(page.get("PageName"));
        holder.cityField.setText(page.get("Type"));
        // A new listener on each bind holds this row's holder, so it reads the values the row
        // shows now.
        holder.itemView.setOnClickListener(new AddressDialogClickListener(this, holder));
    }

    @Override
    public int getItemCount() {
        return pages.size();
    }

    /** A row: addressField holds the PageType, line2Field shows the PageName, cityField holds the Type. */
    public static class Fields extends RecyclerView.ViewHolder {
        public final TextView addressField;
        public final TextView line2Field;
        public final TextView cityField;

        public Fields(View itemView) {
            super(itemView);
            addressField = itemView.findViewById(R.id.pageType1);
            line2Field = itemView.findViewById(R.id.txtViewDescription);
            cityField = itemView.findViewById(R.id.PageorderType);
        }
    }
}
