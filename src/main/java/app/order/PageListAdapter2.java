/*
 * Binds a list of page entries, each a map of strings, to RecyclerView rows. Each row shows a page
 * name, page type, order type and icon. On each bind the font name is resolved to an asset path,
 * and bold is chosen from BodyFontWeight in the Homesettings preferences. The text colour is
 * applied, and the PageIcon URL is loaded through Glide, or the noicon drawable when the URL is
 * empty. A click on a row's layout passes that row's bound position to the supplied ClickListener.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;

import listener.ClickListener;

import java.util.ArrayList;
import java.util.HashMap;

public class PageListAdapter2 extends RecyclerView.Adapter {

    public Activity activity;
    public ArrayList<HashMap<String, String>> items;
    public static boolean applyCustomFont = true;
    public ClickListener clickListener;
    public Typeface typeface;
    public String fontName;
    public String textColor;
    public String fontPath;
    // constructor
    public PageListAdapter2(
            FragmentActivity a, ArrayList<HashMap<String, String>> items, String textColor, String fontName, ClickListener clickListener) {
        this.activity = a;
        this.items = items;
        this.fontName = fontName;
        this.textColor = textColor;
        this.clickListener = clickListener;

        // The inflater is obtained but not used.
        LayoutInflater inflater =
                (LayoutInflater) a.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public long getItemId(int i) {
        // Ids equal positions, so an item's id changes when items are inserted or removed before
        // it.
        return i;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The parent is passed for layout params, but the view is not attached; RecyclerView
        // attaches it itself.
        View v = android.view.LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_colorbg_items, viewGroup, false);

        PageViewHolder vh = new PageViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        PageViewHolder myHolder = (PageViewHolder) holder;
        new HashMap();
        // The map must contain PageIcon. A missing PageIcon gives null, and the emptiness check
        // below then throws.
        HashMap<String, String> item = items.get(position);

        // Setting all values in listview
        myHolder.pageTypeView.setText(item.get("PageType"));
        myHolder.orderTypeView.setText(item.get("Type"));
        String name = item.get("PageName");

        String optionId = item.get("PageType");
        myHolder.descriptionView.setText(name);

        // Read on every bind. Any non-empty BodyFontWeight makes the page name bold.
        SharedPreferences getresultpref11 = activity.getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
        String Bodyfontweight = getresultpref11.getString("BodyFontWeight", "");

        // An unlisted font name leaves fontPath null, so the default typeface is used.
        if (!fontName.equalsIgnoreCase("")) {
            if (fontName.equalsIgnoreCase("Arial")) {
                fontPath = "fonts/arial.ttf";
            } else if (fontName.equalsIgnoreCase("Courier New")) {
                fontPath = "fonts/courier new.ttf";
            } else if (fontName.equalsIgnoreCase("Georgia")) {
                fontPath = "fonts/georgia regular.ttf";
            } else if (fontName.equalsIgnoreCase("Times New Roman")) {
                fontPath = "fonts/times new roman regular.ttf";
            } else if (fontName.equalsIgnoreCase("Trebuchet MS")) {
                fontPath = "fonts/Trebuchet MS.ttf";
            } else if (fontName.equalsIgnoreCase("Verdana")) {
                fontPath = "fonts/verdana regular.ttf";
            } else if (fontName.equalsIgnoreCase("Cambria")) {
                fontPath = "fonts/cambria.ttf";
            } else if (fontName.equalsIgnoreCase("Franklin Gothic Book")) {
                fontPath = "fonts/franklin gothic book.ttf";
            } else {
                fontPath = null;
            }

            // A new Typeface is created from the asset on every bind.
            typeface = fontPath != null ? Typeface.createFromAsset(activity.getAssets(), fontPath) : null;
            if (Bodyfontweight.equalsIgnoreCase("")) {
                myHolder.descriptionView.setTypeface(typeface);
            } else {
                myHolder.descriptionView.setTypeface(typeface, Typeface.BOLD);
            }
        } else {
            // With no font name, only the bold case sets a typeface, so an empty weight leaves a
            // recycled view with whatever face it had.
            if (Bodyfontweight.equalsIgnoreCase("")) {
            } else {
                myHolder.descriptionView.setTypeface(null, Typeface.BOLD);
            }
        }

        // A non-empty textColor must be parseable by Color.parseColor or it throws. An empty
        // string keeps the view's current colour.
        if (!textColor.equalsIgnoreCase("")) {
            myHolder.descriptionView.setTextColor(Color.parseColor(textColor));
        }

        String img_url = item.get("PageIcon");
        com.bumptech.glide.request.BaseRequestOptions request;
        // Both requests use DiskCacheStrategy.ALL. skipMemoryCache(true) below bypasses Glide's
        // memory cache, so each bind loads from disk or network.
        if (!img_url.equalsIgnoreCase("")) {
            RequestBuilder builder = Glide.with(activity).asDrawable();
            builder = builder.load(img_url);
            request = builder.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
        } else {
            request = Glide.with(activity).load(R.drawable.noicon)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
        }
        ((RequestBuilder) ((RequestBuilder) request).skipMemoryCache(true)).into(myHolder.logoView);

        // A new listener is made on each bind so the click carries this row's position to clickListener.
        myHolder.itemLayout.setOnClickListener(new View.OnClickListener() { public void onClick(View v) { clickListener.onItemClick(position); } });
    }


    /**
     * Looks up the five row views once per inflated row, so each bind reuses them without calling
     * findViewById again.
     */
    public class PageViewHolder extends RecyclerView.ViewHolder {
        public TextView descriptionView;
        public TextView pageTypeView;
        public TextView orderTypeView;
        public ImageView logoView;
        public RelativeLayout itemLayout;

        public PageViewHolder(View itemView) {
            super(itemView);
            descriptionView = itemView.findViewById(R.id.txtViewDescription);
            pageTypeView = itemView.findViewById(R.id.pageType1);
            orderTypeView = itemView.findViewById(R.id.PageorderType);
            logoView = itemView.findViewById(R.id.imgViewLogo);
            itemLayout = itemView.findViewById(R.id.relativeLayout1);
        }
    }
}
