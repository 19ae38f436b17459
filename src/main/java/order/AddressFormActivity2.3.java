package order;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import labels.LabelValueBinder;
import com.bumptech.glide.Glide;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrdering;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;
import com.bumptech.glide.request.RequestOptions;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import androidx.core.app.ActivityCompat;
import transform.CornerTransform;
import app.order.TextViewFormatter;
import app.order.TextValueMatcher;
import app.order.PriceFormatter;

/**
 * Expandable-list adapter over addressList; each entry is one group row built from string keys
 * such as Name, Description, Price, ThumbnailURL and EntityType.
 */
public class AddressFormActivity2 extends BaseExpandableListAdapter implements
		ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener,
		ActivityCompat.OnRequestPermissionsResultCallback {

	public final FoodOrdering activity;
	public List<HashMap<String, String>> addressList = new ArrayList<>();

	public RelativeLayout layout;

	public Typeface boldTypeface;
	public String fontPath;
	public HashMap<String, String> currentItem = new HashMap<>();

	public String dialogTitle;
	public String addressLine1;

	public String deliveryNote;

	@Override
	public Object getGroup(int groupPosition) {
		return (HashMap<String, String>) addressList.get(groupPosition);
	}

	@Override
	public View getGroupView(final int groupPosition, final boolean isExpanded,
			View convertView, final ViewGroup parentViewGroup) {

		// The result is discarded; the call has no effect on the view.
		super.getGroupType(groupPosition);

		View v = convertView;
		if (v == null) {

			LayoutInflater vi = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// Inflated with no parent, so root layout params from the XML are not applied.
			v = vi.inflate(R.layout.foodorder_alert_items, null);
		}

		HashMap<String, String> currentitem = addressList.get(groupPosition);

		RelativeLayout layout = (RelativeLayout) v.findViewById(R.id.menulistBg);

		ImageView image1 = (ImageView) v.findViewById(R.id.imageview1);

		ImageView img = (ImageView) v.findViewById(R.id.imageView2);

		TableLayout tl = (TableLayout) v.findViewById(R.id.TableSpacing);

		TextView imgUrl = (TextView) v.findViewById(R.id.imagetext);

		TextView tv1 = (TextView) v.findViewById(R.id.productname);
		TextView tv2 = (TextView) v.findViewById(R.id.producydesc);
		TextView tv3 = (TextView) v.findViewById(R.id.itemId);
		TextView tv4 = (TextView) v.findViewById(R.id.pastprice);
		TextView tv8 = (TextView) v.findViewById(R.id.entitytype);

		ImageView tv5 = (ImageView) v.findViewById(R.id.popular);
		ImageView tv9 = (ImageView) v.findViewById(R.id.spicy);
		ImageView tv10 = (ImageView) v.findViewById(R.id.vegetarian);
		ImageView tv11 = (ImageView) v.findViewById(R.id.glutenfree);
		ImageView tv12 = (ImageView) v.findViewById(R.id.raw);

		TextView tv7 = (TextView) v.findViewById(R.id.Checkpopular);
		TextView tv13 = (TextView) v.findViewById(R.id.Checkspicy);
		TextView tv14 = (TextView) v.findViewById(R.id.Checkveg);
		TextView tv15 = (TextView) v.findViewById(R.id.Checkgf);
		TextView tv16 = (TextView) v.findViewById(R.id.Checkraw);

        TextView tv17 = (TextView) v.findViewById(R.id.workinghrstxt);
        TextView tv18 = (TextView) v.findViewById(R.id.categorydesction);
        View l5 = v.findViewById(R.id.categorydesctionview);

		// dialogTitle picks the font for name, description and price; it must not be null. An
		// unmatched non-empty name leaves fontPath at its previous value, which may be null.
		if (!dialogTitle.equalsIgnoreCase("")) {
			if (dialogTitle.equalsIgnoreCase("Arial"))
				fontPath = "fonts/arial.ttf";
			else if (dialogTitle.equalsIgnoreCase("Courier New"))
				fontPath = "fonts/courier new.ttf";
			else if (dialogTitle.equalsIgnoreCase("Georgia"))
				fontPath = "fonts/georgia regular.ttf";
			else if (dialogTitle.equalsIgnoreCase("Times New Roman"))
				fontPath = "fonts/times new roman regular.ttf";
			else if (dialogTitle.equalsIgnoreCase("Trebuchet MS"))
				fontPath = "fonts/Trebuchet MS.ttf";
			else if (dialogTitle.equalsIgnoreCase("Verdana"))
				fontPath = "fonts/verdana regular.ttf";
			else if (dialogTitle.equalsIgnoreCase("Cambria"))
				fontPath = "fonts/cambria.ttf";
			else if (dialogTitle.equalsIgnoreCase("Franklin Gothic Book"))
				fontPath = "fonts/franklin gothic book.ttf";
			// A font is loaded from assets on every bind, not cached across rows.
			boldTypeface = Typeface.createFromAsset(activity.getAssets(),
					fontPath);
			tv1.setTypeface(boldTypeface);
			tv2.setTypeface(boldTypeface);
			tv4.setTypeface(boldTypeface);
		}

		SharedPreferences currency = activity.getSharedPreferences(
				"RestaurantCurrency", 0);
		String selectedCurrency = currency.getString("Currency", "$");

		SharedPreferences Colorpref = activity.getSharedPreferences(
				"MenuColorssettings1", 0);
		int length = Colorpref.getInt("Length", 0);

		int[] secondRowColors = {
				Color.parseColor("#FFFFFFFF"),
				Color.parseColor("#FFFFFFFF") };

		// A stored Length of 0 means no custom colour scheme: text is set to opaque black
		// (-16777216 is 0xFF000000) and category rows get the darker background.
		if (length == 0) {

			GradientDrawable firstRow = new GradientDrawable(
					GradientDrawable.Orientation.BOTTOM_TOP, secondRowColors);

			firstRow.setShape(GradientDrawable.RECTANGLE);

			// Default text colours
			tv1.setTextColor(-16777216);
			tv2.setTextColor(-16777216);
			tv4.setTextColor(-16777216);

            // Only SubCategory and SubSubCategory rows are category headers; all other entity
            // types use the white item background.
            if (!addressList.get(groupPosition).get("EntityType").equalsIgnoreCase("SubCategory") && !addressList.get(groupPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")) {
                v.setBackgroundResource(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.drawable.expandable_list_bg_white);

            } else
                v.setBackgroundResource(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.drawable.expandable_list_bg);

		} else {
			String oddRowColor = Colorpref.getString("OddRowColor", "");
			String oddRowTextColor = Colorpref.getString("OddRowTextColor", "");

			String evenRowColor = Colorpref.getString("EvenRowColor", "");
			String evenRowTextColor = Colorpref
					.getString("EvenRowTextColor", "");

			String ItemPriceColor = Colorpref.getString("ItemPriceColor", "");
			String ItemPriceFont = Colorpref.getString("ItemPriceFont", "");

			String ItemDivideColor = Colorpref.getString("ItemDivideColor", "");

			if (!ItemPriceColor.equalsIgnoreCase(""))
				tv4.setTextColor(Color.parseColor(ItemPriceColor));

			if (!ItemDivideColor.equalsIgnoreCase(""))
				l5.setBackgroundColor(Color.parseColor(ItemDivideColor));

			// An unmatched price font name leaves fontPriceFont null before createFromAsset.
			if (!ItemPriceFont.equalsIgnoreCase("")) {

				String fontPriceFont = null;

				if (ItemPriceFont.equalsIgnoreCase("Quicksand"))
					fontPriceFont = "fonts/quicksand.ttf";
				else if (ItemPriceFont.equalsIgnoreCase("Arial"))
					fontPriceFont = "fonts/arial.ttf";
				else if (ItemPriceFont.equalsIgnoreCase("Georgia"))
					fontPriceFont = "fonts/georgia regular.ttf";
				else if (ItemPriceFont.equalsIgnoreCase("Times New Roman"))
					fontPriceFont = "fonts/times new roman regular.ttf";
				else if (ItemPriceFont.equalsIgnoreCase("Trebuchet MS"))
					fontPriceFont = "fonts/Trebuchet MS.ttf";
				else if (ItemPriceFont.equalsIgnoreCase("Franklin Gothic Book"))
					fontPriceFont = "fonts/franklin gothic book.ttf";

				Typeface font = Typeface.createFromAsset(activity.getAssets(),
						fontPriceFont);
				tv4.setTypeface(font);

			}

			// Even and odd positions alternate colours: position 0, 2, 4 use the even settings and
			// 1, 3, 5 the odd ones. An empty stored colour keeps whatever the recycled view had.
			if (groupPosition % 2 == 0) {

				if (!evenRowColor.equalsIgnoreCase("")) {

					GradientDrawable firstRow = new GradientDrawable(
							GradientDrawable.Orientation.BOTTOM_TOP,
							new int[] { Color.parseColor(evenRowColor),
									Color.parseColor(evenRowColor), });

					firstRow.setShape(GradientDrawable.RECTANGLE);

					layout.setBackgroundDrawable(firstRow);

					// The pressed state is added before the empty state set because
					// StateListDrawable uses the first matching entry and the empty set matches
					// every state.
					StateListDrawable selector = new StateListDrawable();

					// pressed state
					selector.addState(new int[] { android.R.attr.state_pressed },
							activity.getResources().getDrawable(
									R.drawable.expandable_selector_bg));

					// default state
					selector.addState(new int[] {}, firstRow);

                    v.setBackground(selector);
				}
				if (!evenRowTextColor.equalsIgnoreCase("")) {

					tv1.setTextColor(Color.parseColor(evenRowTextColor));
					tv2.setTextColor(Color.parseColor(evenRowTextColor));

				}
			} else {

				if (!oddRowColor.equalsIgnoreCase("")) {

					GradientDrawable first = new GradientDrawable(
							GradientDrawable.Orientation.BOTTOM_TOP,
							new int[] { Color.parseColor(oddRowColor),
									Color.parseColor(oddRowColor), });

					first.setShape(GradientDrawable.RECTANGLE);

					layout.setBackgroundDrawable(first);

					StateListDrawable selector = new StateListDrawable();

					// pressed state
					selector.addState(new int[] { android.R.attr.state_pressed },
							activity.getResources().getDrawable(
									R.drawable.expandable_selector_bg));

					// default state
					selector.addState(new int[] {}, first);

					v.setBackground(selector);
				}
				if (!oddRowTextColor.equalsIgnoreCase("")) {
					tv1.setTextColor(Color.parseColor(oddRowTextColor));
					tv2.setTextColor(Color.parseColor(oddRowTextColor));
				}

			}

		}
        // Only the first group carries the hours banner, the category description and its divider;
        // every other row hides all three so a recycled view does not keep them.
        if (groupPosition == 0) {
            tv17.setVisibility(View.VISIBLE);
            tv18.setVisibility(View.VISIBLE);
            l5.setVisibility(View.VISIBLE);

            HashMap<String, String> orderordeliveryhrsvalues = new HashMap<String, String>();
            // The hours banner is hidden only when app_id equals app_id_food_truck and that value
            // is still the literal "YOUR_FOOD_TRUCK_APP_ID".
            if (activity.getResources().getString(R.string.app_id).equalsIgnoreCase(activity.getResources().getString(R.string.app_id_food_truck)) && activity.getResources().getString(R.string.app_id_food_truck).equalsIgnoreCase("YOUR_FOOD_TRUCK_APP_ID")) {
                tv17.setVisibility(View.GONE);
            }else
                tv17.setVisibility(View.VISIBLE);
            // currentItem is a separate map from the row's own entry; TimeStatus, ViewOnly and
            // Description must be non-null there or this block throws whenever group 0 is drawn.
            if (currentItem.get("TimeStatus").contains("Order Now")) {
                LabelValueBinder.appendAndShow(new StringBuilder("Order "), currentItem.get("TimePeriodName"), tv17);
                tv17.setBackgroundColor(Color.parseColor("#00AA67"));
            } else if (currentItem.get("TimeStatus").contains("Order Later")) {
                LabelValueBinder.appendAndShow(new StringBuilder("Advance Only: "), currentItem.get("TimePeriodName"), tv17);
                tv17.setBackgroundColor(Color.parseColor("#ED7D31"));
            }

            if (currentItem.get("ViewOnly").equalsIgnoreCase("true") || currentItem.get("Description").equalsIgnoreCase("")) {
                tv18.setVisibility(View.GONE);
            } else {
                tv18.setVisibility(View.VISIBLE);
                tv18.setText(currentItem.get("Description"));
                // Without a colour scheme the description colour comes from addressLine1; with one
                // it follows the same even and odd rule as the row text.
                if (length == 0) {
                    if (!addressLine1.equalsIgnoreCase(""))
                        tv18.setTextColor(Color.parseColor(addressLine1));
                } else {
                    String oddRowTextColor = Colorpref.getString("OddRowTextColor", "");
                    String evenRowTextColor = Colorpref.getString("EvenRowTextColor", "");
                    if (groupPosition % 2 != 0)
                    {
                        if (!oddRowTextColor.equalsIgnoreCase(""))
                            tv18.setTextColor(Color.parseColor(oddRowTextColor));
                    }
                    else
                    {
                        if (!evenRowTextColor.equalsIgnoreCase(""))
                            tv18.setTextColor(Color.parseColor(evenRowTextColor));
                    }
                }
            }
            // The hours banner and the category description end up hidden
            tv17.setVisibility(View.GONE);
            // Both views are forced to GONE after the text and colours are set, so the branches
            // above only fill in content; l5 stays visible for group 0.
            tv18.setVisibility(View.GONE);
        } else {
            tv17.setVisibility(View.GONE);
            tv18.setVisibility(View.GONE);
            l5.setVisibility(View.GONE);
        }
		// The flag texts are written into hidden TextViews and then read back to decide which
		// dietary icons show; only the exact value "true" shows an icon.
		tv7.setText(currentitem.get("PopularItem"));
		tv13.setText(currentitem.get("SpicyItem"));
		tv14.setText(currentitem.get("Vegetarian"));
		tv15.setText(currentitem.get("GlutenFreeItem"));
		tv16.setText(currentitem.get("RawItem"));

		// ThumbnailURL must be non-null; an empty value hides the image and clears the stored URL
		// text.
		if (!currentitem.get("ThumbnailURL").equalsIgnoreCase("")) {
			image1.setVisibility(View.VISIBLE);
			imgUrl.setText(currentitem.get("ThumbnailURL"));
			Glide
					.with(activity)
					.load(currentitem.get("ThumbnailURL"))
					.apply(RequestOptions.bitmapTransform(new CornerTransform(activity, 0, 0)))
					.into(image1);
		} else {
			imgUrl.setText("");
			image1.setVisibility(View.GONE);
		}

		tv1.setText(currentitem.get("Name"));

		String htmlDescription = currentitem.get("Description");

		if (htmlDescription.equalsIgnoreCase("")) {
			tv2.setText("");
			tv2.setVisibility(View.GONE);
		} else {
			tv2.setVisibility(View.VISIBLE);
			tv2.setText(Html.fromHtml(htmlDescription));
		}

		// Rows with neither a description nor an image get 60px of vertical padding so they keep a
		// usable height.
		if (htmlDescription.equalsIgnoreCase("")&& currentitem.get("ThumbnailURL").equalsIgnoreCase(""))
			tl.setPadding(0, 60, 0, 60);
		else
			tl.setPadding(0, 0, 0, 0);

		// Prices of "0" and "0.00" are not shown; any other string must parse as a double,
		// otherwise Double.valueOf throws.
		if (!currentitem.get("Price").equalsIgnoreCase("0")
				&& !currentitem.get("Price").equalsIgnoreCase("0.00")) {

			StringBuilder price = PriceFormatter.beginPrice(tv4, 0, selectedCurrency);
			TextViewFormatter.appendFormattedText("%.2f", new Object[]{Double.valueOf(currentitem.get("Price"))}, price, tv4);

			// A price that only rounds to zero, e.g. "0.004" giving "0.00", is also hidden, after
			// the formatted text has already been written.
			if (!String.format("%.2f", Double.valueOf(currentitem.get("Price")))
					.equalsIgnoreCase("0.00")) {
				tv4.setVisibility(View.VISIBLE);

                SharedPreferences MenuPrice = activity.getSharedPreferences("CorporateOrdering", 0);
                String ShowMenuPrice = MenuPrice.getString("ShowMenuPrice", "");
                String mCorporateOrdering = MenuPrice.getString("CorporateOrdering", "");
                    // In corporate ordering the price stays hidden unless ShowMenuPrice is "true";
                    // INVISIBLE keeps its space so the row layout does not shift.
                    if (mCorporateOrdering.equalsIgnoreCase("true") && !ShowMenuPrice.equalsIgnoreCase("true")) {
                        tv4.setVisibility(View.INVISIBLE);
                    } else {
                    tv4.setVisibility(View.VISIBLE);
            }
			} else {
				tv4.setVisibility(View.INVISIBLE);
			}
		} else {
			// Zero prices still set the text so a recycled row does not show the previous item's
			// price.
			tv4.setText(currentitem.get("Price"));

			tv4.setVisibility(View.INVISIBLE);
		}

		if (TextValueMatcher.textEquals(tv7, "true")) {
			tv5.setVisibility(View.VISIBLE);
		} else {
			tv5.setVisibility(View.GONE);
		}

		if (TextValueMatcher.textEquals(tv13, "true")) {
			tv9.setVisibility(View.VISIBLE);
		} else {
			tv9.setVisibility(View.GONE);
		}

		if (TextValueMatcher.textEquals(tv14, "true")) {
			tv10.setVisibility(View.VISIBLE);
		} else {
			tv10.setVisibility(View.GONE);
		}

		if (TextValueMatcher.textEquals(tv15, "true")) {
			tv11.setVisibility(View.VISIBLE);
		} else {
			tv11.setVisibility(View.GONE);
		}

		if (TextValueMatcher.textEquals(tv16, "true")) {
			tv12.setVisibility(View.VISIBLE);
		} else {
			tv12.setVisibility(View.GONE);
		}

		// Header Entity ID
		tv3.setText(currentitem.get("Id"));
		// Entity Type
		tv8.setText(currentitem.get("EntityType"));

		if (addressList.get(groupPosition).get("EntityType")
				.equalsIgnoreCase("SubCategory") || addressList.get(groupPosition).get("EntityType")
				.equalsIgnoreCase("SubSubCategory")) {

			img.setVisibility(View.VISIBLE);
			img.setImageResource(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.drawable.menuplus);
		} else
			img.setVisibility(View.INVISIBLE);

		// This overrides the icon set just above, so SubCategory rows show minus when expanded and
		// plus when collapsed; for other rows the view is INVISIBLE anyway.
		img.setImageResource((isExpanded) ? caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.drawable.menuminus
				: caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.drawable.menuplus);

		return v;
	}

}
