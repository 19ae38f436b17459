/*
 * List adapter that shows each page map as a row with its PageName and an icon loaded by Glide.
 * Rows alternate between two selector backgrounds by position, and recycled views are reused.
 * getItem and getItemId both return the position itself, not the map.
 */
package app.order;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;

import java.util.ArrayList;
import java.util.HashMap;

public class PageListAdapter extends BaseAdapter {
	/**
	 * Because it is static, the inflater from the most recently built adapter is shared by all
	 * instances.
	 */
	public static LayoutInflater inflater;
	public final Activity activity;
	public final ArrayList<HashMap<String, String>> pageItems;

	public PageListAdapter(Activity activity, ArrayList pageItems) {
		this.activity = activity;
		this.pageItems = pageItems;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return pageItems.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		if (vi == null) {
			vi = inflater.inflate(R.layout.customlist_items, null);
		}
		RelativeLayout thumbnil = (RelativeLayout) vi.findViewById(R.id.thumbnail1);
		// Even positions get customlist_list_selectortwo and odd ones customlist_list_selector; it
		// is set on every call, so a recycled row takes the right one.
		if (position % 2 == 0) {
			thumbnil.setBackgroundResource(R.drawable.customlist_list_selectortwo);
		} else {
			thumbnil.setBackgroundResource(R.drawable.customlist_list_selector);
		}
		TextView pageTitle = (TextView) vi.findViewById(R.id.txtViewDescription);
		ImageView pageLogo = (ImageView) vi.findViewById(R.id.imgViewLogo);
		HashMap<String, String> logoUrl = new HashMap<>();
		logoUrl = pageItems.get(position);
		pageTitle.setText(logoUrl.get("PageName"));
		String value = logoUrl.get("PageIcon");
		// Both branches cache the image on disk and skip the memory cache before loading into
		// pageLogo.
		com.bumptech.glide.request.BaseRequestOptions request;
		// PageIcon must be present, since a null value throws here; an empty one loads the noicon
		// drawable.
		if (!value.equalsIgnoreCase("")) {
			com.bumptech.glide.RequestBuilder builder = com.bumptech.glide.Glide.with(activity).asDrawable();
			builder = builder.load(value);
			request = builder.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
		} else {
			request = com.bumptech.glide.Glide.with(activity).load(R.drawable.noicon).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
		}
		((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) request).skipMemoryCache(true)).into(pageLogo);
		return vi;
	}
}
