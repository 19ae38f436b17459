package app.order;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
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
import com.bumptech.glide.Glide;
import androidx.core.app.ActivityCompat;
import transform.CornerTransform;
import com.bumptech.glide.request.RequestOptions;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrdering;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Adapter for an expandable menu list. Each row of addressList is one group, and the children of
 * group N are held in the field for that position: categoryItemsN, or childrenOfGroup27 for group
 * 27. Only group positions 0 to 30 are mapped, so addressList and those lists must stay aligned by
 * index.
 */
public class AddressFormActivity2 extends BaseExpandableListAdapter implements ExpandableListView.OnGroupClickListener,
ExpandableListView.OnChildClickListener, ActivityCompat.OnRequestPermissionsResultCallback {

public List<HashMap<String, String>> addressList = new ArrayList<>();
public final FoodOrdering activity;
public List<HashMap<String, String>> categoryItems0,categoryItems1,categoryItems2,categoryItems3,categoryItems4
,categoryItems5,categoryItems6,categoryItems7,categoryItems8,categoryItems9,categoryItems10,categoryItems11,categoryItems12,
categoryItems13,categoryItems14,categoryItems15,categoryItems16,categoryItems17,categoryItems18,categoryItems19,categoryItems20,
categoryItems21,categoryItems22,categoryItems23,categoryItems24,categoryItems25,categoryItems26,childrenOfGroup27,categoryItems28,
           categoryItems29,categoryItems30;
public 	 RelativeLayout layout;
public Typeface boldTypeface; 
public String fontPath,dialogTitle,line1,deliveryNote;

@Override
public long getGroupId(int groupPosition) {
	return groupPosition;
}
@Override
public boolean hasStableIds() {
	return true;
}

@Override
 public int getGroupType(int groupPosition) {
        return super.getGroupType(groupPosition);
 }

@Override
public long getChildId(int groupPosition, int childPosition) {

	// A child's id is just its position inside its group, so children of different groups share
	// ids.
	return childPosition;
}

/**
 * Every child map must carry an "EntityType" key, or this throws. The type picks which recycled
 * view a row may reuse.
 */
@Override
public int getChildType(int groupPosition, int childPosition) {
	HashMap<String, String> children = getChild(groupPosition, childPosition);
	// "Item" rows are type 0. Every other entity type, such as SubCategory or SubSubCategory, is
	// type 1.
	if (children.get("EntityType").equalsIgnoreCase("Item")) {
		return 0;
	} else {
		return 1;
	}
}

@Override
public int getChildTypeCount() {
	// This must match the two values getChildType can return, or the list may hand back a view of
	// the wrong type.
	return 2;
}

@Override
public View getChildView(int groupPosition, final int childPosition,
						 boolean isLastChild, View v, ViewGroup parent) {

	HashMap<String, String> child = getChild(groupPosition, childPosition);
	int childType = getChildType(groupPosition, childPosition);
	LayoutInflater layoutInflater = (LayoutInflater) activity
	.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	// Rows are recycled. That is why each branch below sets both the shown and the hidden state of
	// a widget, so nothing carries over from the last row that used this view.
	if (v == null) {
		v = layoutInflater.inflate(R.layout.foodorder_alert_items, null);
	}

	RelativeLayout layout =(RelativeLayout) v.findViewById(R.id.menulistBg);	
	ImageView img = (ImageView) v.findViewById(R.id.imageview1);
	ImageView img1 = (ImageView) v.findViewById(R.id.imageView2);
	TableLayout TableSpacing =(TableLayout) v.findViewById(R.id.TableSpacing);
	TextView imagetext =(TextView) v.findViewById(R.id.imagetext);
	TextView pname = (TextView) v.findViewById(R.id.productname);
	TextView pdesc = (TextView) v.findViewById(R.id.producydesc);
	TextView itemId = (TextView) v.findViewById(R.id.itemId);
	TextView pastprice =(TextView) v.findViewById(R.id.pastprice);
	TextView entitytype =(TextView) v.findViewById(R.id.entitytype);

	ImageView popularimg = (ImageView) v.findViewById(R.id.popular);    
	ImageView spicyimg = (ImageView) v.findViewById(R.id.spicy);    
	ImageView vegetarianimg = (ImageView) v.findViewById(R.id.vegetarian);
	ImageView gluterfreeimg = (ImageView) v.findViewById(R.id.glutenfree);
	ImageView rawimg = (ImageView) v.findViewById(R.id.raw);	   
	
	TextView Checkpopular=(TextView) v.findViewById(R.id.Checkpopular);
    TextView Checkspicy=(TextView) v.findViewById(R.id.Checkspicy);
    TextView Checkveg=(TextView) v.findViewById(R.id.Checkveg);
    TextView Checkgf = (TextView) v.findViewById(R.id.Checkgf);
    TextView Checkraw = (TextView) v.findViewById(R.id.Checkraw);
    TextView workinghrstxt = (TextView) v.findViewById(R.id.workinghrstxt);
    TextView categorydesction = (TextView) v.findViewById(R.id.categorydesction);
    View categoryDividerView = (View) v.findViewById(R.id.categorydesctionview);

	// An empty dialogTitle leaves the layout's fonts alone. A name not listed here keeps the
	// fontPath left from an earlier call, because fontPath is a field.
	if(!dialogTitle.equalsIgnoreCase(""))
	{
		if(dialogTitle.equalsIgnoreCase("Arial"))
		{
			fontPath = "fonts/arial.ttf";
		}
		else if(dialogTitle.equalsIgnoreCase("Courier New"))
		{
			fontPath = "fonts/courier new.ttf";
		}
		else if(dialogTitle.equalsIgnoreCase("Georgia"))
		{
			fontPath = "fonts/georgia regular.ttf";
		}
		else if(dialogTitle.equalsIgnoreCase("Times New Roman"))
		{
			fontPath = "fonts/times new roman regular.ttf";
		}
		else if(dialogTitle.equalsIgnoreCase("Trebuchet MS"))
		{
			fontPath = "fonts/Trebuchet MS.ttf";
		}
		else if(dialogTitle.equalsIgnoreCase("Verdana"))
		{
			fontPath = "fonts/verdana regular.ttf";
		}
		else if(dialogTitle.equalsIgnoreCase("Cambria"))
		{
			fontPath = "fonts/cambria.ttf";
		}
		else if(dialogTitle.equalsIgnoreCase("Franklin Gothic Book"))
		{
			fontPath = "fonts/franklin gothic book.ttf";
		}
		boldTypeface = Typeface.createFromAsset(activity.getAssets(), fontPath);
		pname.setTypeface(boldTypeface);
		pdesc.setTypeface(boldTypeface);
		pastprice.setTypeface(boldTypeface);
	}  

	// The preferences are read on every row bind, so a changed setting shows the next time a row
	// is drawn.
	MenuPreferences.Sharedpreferencedetails();
	
	String Currency = "";
	String checkoutfont = "";
	String evenRowColor = "",oddRowColor = "";
	String evenrowfontcolor = "";
	String oddrowfontcolor = "";
	String itemdividecolorcode = "";
	String itemPricefontcolor = "";
	int Length;

	SharedPreferences pref5 = activity.getSharedPreferences("RestaurantCurrency", 0);		
	// If no currency has been stored, "$" is used.
	Currency = pref5.getString("Currency", "$");

	SharedPreferences app_preferences1 = activity.getSharedPreferences("MenuColorssettings1", 0);		
	// Length 0 means no menu colour settings have been stored, so the plain white style below is
	// used.
	Length = app_preferences1.getInt("Length", 0);

	String sectionbarcolor = "",sectionbartextcolor = "";
	sectionbarcolor = app_preferences1.getString("SectionBarColor", "");
	sectionbartextcolor = app_preferences1.getString("SectionBarTextColor", "");
	evenRowColor = app_preferences1.getString("EvenRowColor", "");
	oddRowColor = app_preferences1.getString("OddRowColor", "");
	evenrowfontcolor = app_preferences1.getString("EvenRowTextColor", "");
	oddrowfontcolor = app_preferences1.getString("OddRowTextColor", "");
	String optionBackgroundColor = app_preferences1.getString("OptionBGColor", "");
	String optionfontcolor = app_preferences1.getString("OptionTextColor", "");
	itemdividecolorcode = app_preferences1.getString("ItemDivideColor", "");
	itemPricefontcolor = app_preferences1.getString("ItemPriceColor", "");
	checkoutfont = app_preferences1.getString("ItemPriceFont", "");

	// No stored menu colours: plain white rows with black text
	if(Length == 0)
	{
		int[] colors = new int[] { Color.WHITE, Color.WHITE };
		GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors);
		gd.setShape(GradientDrawable.RECTANGLE);
		pname.setTextColor(Color.BLACK);
		pastprice.setTextColor(Color.BLACK);
		v.setBackgroundResource(R.drawable.expandable_list_bg_white);
	}
	else
	{

		// Each stored colour must be a string that Color.parseColor accepts, such as "#RRGGBB". An
		// empty string means the layout default is kept.
		if(!itemPricefontcolor.equalsIgnoreCase(""))
		{
			pastprice.setTextColor(Color.parseColor(itemPricefontcolor));
		}
		if(!itemdividecolorcode.equalsIgnoreCase(""))
		{
			categoryDividerView.setBackgroundColor(Color.parseColor(itemdividecolorcode));
		}
		if(!checkoutfont.equalsIgnoreCase(""))
		{
			String priceFontPath = null;
			if(checkoutfont.equalsIgnoreCase("Quicksand"))
			{
				priceFontPath = "fonts/quicksand.ttf";
			}
			else if(checkoutfont.equalsIgnoreCase("Arial"))
			{
				priceFontPath = "fonts/arial.ttf";
			}
			else if(checkoutfont.equalsIgnoreCase("Georgia"))
			{
				priceFontPath = "fonts/georgia regular.ttf";
			}
			else if(checkoutfont.equalsIgnoreCase("Times New Roman"))
			{
				priceFontPath = "fonts/times new roman regular.ttf";
			}
			else if(checkoutfont.equalsIgnoreCase("Trebuchet MS"))
			{
				priceFontPath = "fonts/Trebuchet MS.ttf";
			}
			else if(checkoutfont.equalsIgnoreCase("Franklin Gothic Book"))
			{
				priceFontPath = "fonts/franklin gothic book.ttf";
			}
			// A font name that is not listed leaves priceFontPath null.
			pastprice.setTypeface(Typeface.createFromAsset(activity.getAssets(), priceFontPath));
		}

		GradientDrawable gd;
		// Row colours alternate by position within the group. Positions 0, 2, 4 and so on get the
		// even colours.
		if(childPosition % 2 == 0)
		{
			if(!evenRowColor.equalsIgnoreCase(""))
			{
				gd = new GradientDrawable(
						GradientDrawable.Orientation.BOTTOM_TOP,
						new int[] { Color.parseColor(evenRowColor),Color.parseColor(evenRowColor)});
				gd.setShape(GradientDrawable.RECTANGLE);
				layout.setBackgroundDrawable(gd);	

				StateListDrawable drawable = new StateListDrawable();
				Resources resource = activity.getResources();
				// The pressed state is added first because StateListDrawable uses the first entry
				// that matches. The empty state set added next matches every state, so added
				// before it, it would hide the pressed look.
				drawable.addState(new int[] { android.R.attr.state_pressed }, resource.getDrawable(R.drawable.expandable_selector_bg));
				drawable.addState(new int[] {}, gd);
				v.setBackground(drawable);
			}			

			if(!evenrowfontcolor.equalsIgnoreCase(""))
			{
				// pdesc takes its colour from the value returned by RowTextColors.apply, which is
				// also given pname and the even-row text colour.
				pdesc.setTextColor(RowTextColors.apply(evenrowfontcolor, pname, evenrowfontcolor));
			}
		}	
		else //Odd Rw Color
		{
			if(!oddRowColor.equalsIgnoreCase(""))
			{
				gd = new GradientDrawable(
						GradientDrawable.Orientation.BOTTOM_TOP,
						new int[] { Color.parseColor(oddRowColor),Color.parseColor(oddRowColor)});
				gd.setShape(GradientDrawable.RECTANGLE);
				layout.setBackgroundDrawable(gd);	

				StateListDrawable drawable = new StateListDrawable();
				Resources resource = activity.getResources();
				drawable.addState(new int[] { android.R.attr.state_pressed }, resource.getDrawable(R.drawable.expandable_selector_bg));
				drawable.addState(new int[] {}, gd);
				v.setBackground(drawable);
			}

			if(!oddrowfontcolor.equalsIgnoreCase(""))
			{
				// This is the same as the even branch, but uses the odd-row text colour.
				pdesc.setTextColor(RowTextColors.apply(oddrowfontcolor, pname, oddrowfontcolor));
			}
		}
	}

	// The flag strings are put into hidden TextViews and read back further down to decide which
	// icons to show.
	Checkpopular.setText(child.get("PopularItem"));
	Checkspicy.setText(child.get("SpicyItem"));
	Checkveg.setText(child.get("Vegetarian"));
	Checkgf.setText(child.get("GlutenFreeItem"));
	Checkraw.setText(child.get("RawItem"));

	// Every child map needs a "ThumbnailURL" key. An empty value hides the image and takes it out
	// of the layout with GONE.
	if (!child.get("ThumbnailURL").equalsIgnoreCase("")) {
		img.setVisibility(View.VISIBLE);
		Glide.with(activity)
												   .load(child.get("ThumbnailURL"))
		                                           .apply(RequestOptions.bitmapTransform(new CornerTransform(activity,0,0)))
		                                           .into(img);
	} else {
		imagetext.setText("");
		img.setVisibility(View.GONE);
	}

	pname.setText(child.get("Name"));
	String desc = child.get("Description");

	if (desc.equalsIgnoreCase("")) {
		pdesc.setText("");
		pdesc.setVisibility(View.GONE);

	} else {
		pdesc.setVisibility(View.VISIBLE);
		// The description is rendered as HTML, so markup in the menu data shows as formatting.
		pdesc.setText(Html.fromHtml(desc));
	}
	// With no description and no image, the row gets 60 pixels of padding above and below so it
	// does not collapse to just the name.
	if (desc.equalsIgnoreCase("")
			&& child.get("ThumbnailURL").equalsIgnoreCase("")) {
		TableSpacing.setPadding(0, 60, 0, 60);
	} else {
		TableSpacing.setPadding(0, 0, 0, 0);
	}

	// A price of exactly "0" or "0.00" is never shown. INVISIBLE keeps its space, so the row
	// layout does not shift.
	if (!child.get("Price").equalsIgnoreCase("0")
			&& !child.get("Price").equalsIgnoreCase("0.00")) {

		StringBuilder priceBuilder = FormatHelper.showWithPrefix(pastprice, 0, Currency);
		// The price must be numeric text, because Double.valueOf throws on anything else. It is
		// shown with two decimals after the currency prefix, so "4.5" becomes "$4.50".
		PriceFormat.appendAndShow("%.2f", new Object[]{Double.valueOf(child.get("Price"))}, priceBuilder, pastprice);

		// This catches non-zero strings that still round to zero. For example, "0.004" formats as
		// "0.00" and is hidden.
		if (!String.format("%.2f", Double.valueOf(child.get("Price"))).equalsIgnoreCase("0.00"))
		{
			pastprice.setVisibility(View.VISIBLE);

			SharedPreferences pref = activity.getSharedPreferences("CorporateOrdering", 0);
			String corporateOrder = pref.getString("CorporateOrdering", "");
			String showMenuPrice = pref.getString("ShowMenuPrice", "");

			// In corporate ordering, prices stay hidden unless ShowMenuPrice is exactly "true",
			// compared without regard to case.
			if(corporateOrder.equalsIgnoreCase("true") && !showMenuPrice.equalsIgnoreCase("true"))
			{
				pastprice.setVisibility(View.INVISIBLE);
			}
			else
				pastprice.setVisibility(View.VISIBLE);
		}
		else
		{
			pastprice.setVisibility(View.INVISIBLE);
		}
	} else {
		pastprice.setText(child.get("Price"));
		pastprice.setVisibility(View.INVISIBLE);
	}

	// Each icon shows only when its flag reads "true". Any other value, including an empty one,
	// removes the icon with GONE.
	if (TextBooleanChecks.textEquals(Checkpopular, "true"))
		popularimg.setVisibility(View.VISIBLE);
	else
		popularimg.setVisibility(View.GONE);

	if (TextBooleanChecks.textEquals(Checkspicy, "true"))
		spicyimg.setVisibility(View.VISIBLE);
	else
		spicyimg.setVisibility(View.GONE);

	if (TextBooleanChecks.textEquals(Checkveg, "true"))
		vegetarianimg.setVisibility(View.VISIBLE);
	else
		vegetarianimg.setVisibility(View.GONE);

	if (TextBooleanChecks.textEquals(Checkgf, "true"))
		gluterfreeimg.setVisibility(View.VISIBLE);
	else
		gluterfreeimg.setVisibility(View.GONE);

	if (TextBooleanChecks.textEquals(Checkraw, "true"))
		rawimg.setVisibility(View.VISIBLE);
	else
		rawimg.setVisibility(View.GONE);

	String name = child.get("Name");
	String iD = child.get("Id");
	// The id and entity type are kept in hidden views on the row, so click handlers can read them
	// from the view.
	itemId.setText(iD);
	String enTType = child.get("EntityType");
	entitytype.setText(enTType);

	// Rows that are not items never show a price, whatever the price logic above decided.
	if(childType == 1)
	{
		pastprice.setVisibility(View.INVISIBLE);

		// SubCategory and SubSubCategory rows show the expand icon. Other non-item rows keep its
		// space but hide it.
		if(enTType.equalsIgnoreCase("SubCategory") || enTType.equalsIgnoreCase("SubSubCategory"))
		{
			img1.setVisibility(View.VISIBLE);
			img1.setImageResource(R.drawable.menuplus);
		}
		else
		{
			img1.setVisibility(View.INVISIBLE);
		}

		img1.setImageResource(R.drawable.menuminus);
	}
	return v;

}

@Override
public int getChildrenCount(int groupPosition) {

	// The group row must carry "EntityType". A group whose type is "Item" reports no children and
	// so cannot expand.
	HashMap<String, String> adress = getGroupRow(groupPosition);
	int products = 0;
	if(!adress.get("EntityType").equalsIgnoreCase("Item"))
	{
		// Positions beyond 30 fall through every branch and report zero children. The matching
		// list must not be null for a non-Item group.
		if(groupPosition == 0)
		{
			products = 			categoryItems0.size();
		}
		else if(groupPosition == 1)
		{
			products = categoryItems1.size();
		}
		else if(groupPosition == 2)
		{
			products = categoryItems2.size();
		}
		else if(groupPosition == 3)
		{
			products = categoryItems3.size();
		}
		else if(groupPosition == 4)
		{
			products = categoryItems4.size();
		}
		else if(groupPosition == 5)
		{
			products = categoryItems5.size();
		}
		else if(groupPosition == 6)
		{
			products = categoryItems6.size();
		}
		else if(groupPosition == 7)
		{
			products = categoryItems7.size();
		}
		else if(groupPosition == 8)
		{
			products = categoryItems8.size();
		}
		else if(groupPosition == 9)
		{
			products = categoryItems9.size();
		}
		else if(groupPosition == 10)
		{
			products  = categoryItems10.size();
		}
		else if(groupPosition == 11)
		{
			products  = categoryItems11.size();
		}
		else if(groupPosition == 12)
		{
			products  = categoryItems12.size();
		}
		else if(groupPosition == 13)
		{
			products = categoryItems13.size();
		}
		else if(groupPosition == 14)
		{
			products =  categoryItems14.size();
		}
		else if(groupPosition == 15)
		{
			products  = categoryItems15.size();
		}
		else if(groupPosition == 16)
		{
			products = categoryItems16.size();
		}
		else if(groupPosition == 17)
		{
			products   = categoryItems17.size();
		}
		else if(groupPosition == 18)
		{
			products  = categoryItems18.size();
		}
		else if(groupPosition == 19)
		{
			products  = categoryItems19.size();
		}
		else if(groupPosition == 20)
		{
			products  = categoryItems20.size();
		}
		else if(groupPosition == 21)
		{
			products  = categoryItems21.size();
		}
		else if(groupPosition == 22)
		{
			products  = categoryItems22.size();
		}
		else if(groupPosition == 23)
		{
			products = categoryItems23.size();
		}
		else if(groupPosition == 24)
		{
			products  = categoryItems24.size();
		}
		else if(groupPosition == 25)
		{
			products = categoryItems25.size();
		}
		else if(groupPosition == 26)
		{
			products  = categoryItems26.size();
		}
		else if(groupPosition == 27)
		{
			products = childrenOfGroup27.size();
		}
		else if(groupPosition == 28)
		{
			products = categoryItems28.size();
		}
		else if(groupPosition == 29)
		{
			products = categoryItems29.size();
		}
		else if(groupPosition == 30)
		{
			products = categoryItems30.size();
		}
	}
	return products;
}

// Each group position has its own list of child rows
@Override
public HashMap<String, String> getChild(int groupPosition, int childPosition) {
	// A group position outside 0 to 30 returns null. A childPosition past the end of its list
	// throws IndexOutOfBoundsException.
	HashMap<String, String> products = null;
	{
		if(groupPosition == 0)
		{
			products = 			categoryItems0.get(childPosition);
		}
		else if(groupPosition == 1)
		{
			products = categoryItems1.get(childPosition);
		}
		else if(groupPosition == 2)
		{
			products = categoryItems2.get(childPosition);
		}
		else if(groupPosition == 3)
		{
			products = categoryItems3.get(childPosition);
		}
		else if(groupPosition == 4)
		{
			products = categoryItems4.get(childPosition);
		}
		else if(groupPosition == 5)
		{
			products = categoryItems5.get(childPosition);
		}
		else if(groupPosition == 6)
		{
			products = categoryItems6.get(childPosition);
		}
		else if(groupPosition == 7)
		{
			products = categoryItems7.get(childPosition);
		}
		else if(groupPosition == 8)
		{
			products = categoryItems8.get(childPosition);
		}
		else if(groupPosition == 9)
		{
			products = categoryItems9.get(childPosition);
		}
		else if(groupPosition == 10)
		{
			products  = categoryItems10.get(childPosition);
		}
		else if(groupPosition == 11)
		{
			products  = categoryItems11.get(childPosition);
		}
		else if(groupPosition == 12)
		{
			products  = categoryItems12.get(childPosition);
		}
		else if(groupPosition == 13)
		{

			products = categoryItems13.get(childPosition);
		}
		else if(groupPosition == 14)
		{
			products = categoryItems14.get(childPosition);
		}
		else if(groupPosition == 15)
		{
			products  = categoryItems15.get(childPosition);
		}
		else if(groupPosition == 16)
		{
			products = categoryItems16.get(childPosition);
		}
		else if(groupPosition == 17)
		{
			products = categoryItems17.get(childPosition);
		}
		else if(groupPosition == 18)
		{
			products  = categoryItems18.get(childPosition);
		}
		else if(groupPosition == 19)
		{
			products = categoryItems19.get(childPosition);
		}
		else if(groupPosition == 20)
		{
			products  = categoryItems20.get(childPosition);
		}
		else if(groupPosition == 21)
		{
			products  = categoryItems21.get(childPosition);
		}
		else if(groupPosition == 22)
		{
			products = categoryItems22.get(childPosition);
		}
		else if(groupPosition == 23)
		{
			products  = categoryItems23.get(childPosition);
		}
		else if(groupPosition == 24)
		{
			products  = categoryItems24.get(childPosition);
		}
		else if(groupPosition == 25)
		{
			products = categoryItems25.get(childPosition);
		}
		else if(groupPosition == 26)
		{
			products  = categoryItems26.get(childPosition);
		}
		else if(groupPosition == 27)
		{
			products  = childrenOfGroup27.get(childPosition);
		}
		else if(groupPosition == 28)
		{
			products  = categoryItems28.get(childPosition);
		}
		else if(groupPosition == 29)
		{
			products = categoryItems29.get(childPosition);
		}
		else if(groupPosition == 30)
		{
			products  = categoryItems30.get(childPosition);
		}
	}
	return products;
	
}

@Override
public boolean isChildSelectable(int groupPosition, int childPosition) {

	return true;
}

@Override
public int getGroupCount() {
	// There is one group per entry in addressList. Only the first 31 can have children.
	return addressList.size();
}

public HashMap<String, String> getGroupRow(int groupPosition) {
	return addressList.get(groupPosition);
}

}
