/*
 * Builds the rows of an order-details list, one view per cart entry position. For each position
 * getView copies that entry's maps out of CartStore, walks the position's comma-separated option
 * strings in order, adds their prices into a running total, collects a modifier description, and
 * adds a modifier row and an offer detail row to the inflated table. Public fields such as
 * quantities, quantityStrings, noTaxFlags, priceMode and viewMode are read inside getView, so they
 * only affect positions not yet built; each finished view is cached by position and returned
 * unchanged afterwards. Font, colour and several map fields are instance state that carries over
 * from one position to the next when their source is empty.
 */
package app.order;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import app.model.FormItem;
import app.model.OptionGroup;
import app.model.OrderOption;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.UserFoodOrderDetails;
import app.order.CartItem;
import database.OrderDatabase;
import labels.LabelValueBinder;
import menu.ItemVariation;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

/**
 * Adapter contract: getCount follows names, getItem returns the position itself and getItemId is 0
 * for every row, so callers must work from positions rather than ids.
 */
public class OrderItemsAdapter2 extends BaseAdapter {
	
	/**
	 * Host activity; every inflation, resource lookup, shared preference read, font asset load and
	 * order database call goes through it.
	 */
	public Activity activity;
	/**
	 * Only its size is read. It fixes how many rows the list asks for, so options and each
	 * non-empty CartStore list need an entry for every index below that size.
	 */
	public ArrayList<String> names = new ArrayList<String>();
	/**
	 * When non-empty it is indexed by position, and an entry of "true" gives the item name a " (No
	 * Tax)" suffix outside order-view mode.
	 */
	public ArrayList<String> noTaxFlags = new ArrayList<String>();
	/**
	 * One list of option strings per position, each string holding the comma-separated fields that
	 * getView splits. An empty outer list leaves currentOptions at its last value.
	 */
	public ArrayList<ArrayList<String>> options = new ArrayList<ArrayList<String>>();
	/**
	 * Parallel lists indexed by position. quantities must parse as a double and quantityStrings
	 * holds the unit text shown after it. Both start empty, and if either is empty there is no
	 * quantity scaling and no "(2lb) " prefix.
	 */
	public ArrayList<String> quantities, quantityStrings;
	/**
	 * Id of the latest "Item" entry whose id parses as a UUID. getView never resets it, so the
	 * offer lookup at the end may use an id left by an earlier position, or null if none was seen
	 * yet.
	 */
	public String selectedItemId = null;
	public LayoutInflater inflater;
	/**
	 * Option strings of the position being built; replaced only when options is non-empty.
	 */
	public ArrayList<String> currentOptions = new ArrayList<String>();
	
	/**
	 * Per-entry maps. Each is replaced in getView by a copy of the CartStore map at the current
	 * position when that CartStore list is non-empty. modifierMaps, priceMaps, weightedOptionMaps,
	 * instructionMaps and offerInfoMaps are looked up by an entry's id field, choiceMaps by a
	 * FormItem's subtext and optionMaps by a choice's OptionId; offerInfoMaps comes from the
	 * constructor instead of CartStore.
	 */
	public HashMap<String, ArrayList<FormItem>> modifierMaps = new HashMap<String, ArrayList<FormItem>>();
	public HashMap<String, ArrayList<HashMap<String, String>>> choiceMaps = new HashMap<String, ArrayList<HashMap<String, String>>>();
	public HashMap<String, ArrayList<OrderOption>> optionMaps = new HashMap<String, ArrayList<OrderOption>>();
	public HashMap<String, String> instructionMaps = new HashMap<String, String>();
	HashMap<String, String> sizeMaps = new HashMap<String, String>();
	HashMap<String, String> offerMaps = new HashMap<String, String>();
	public HashMap<String, ItemVariation> priceMaps = new HashMap<String, ItemVariation>();
	HashMap<String, String> unitMaps = new HashMap<String, String>();
	public HashMap<String, OptionGroup> weightedOptionMaps = new HashMap<String, OptionGroup>();
	public HashMap<String, ArrayList<HashMap<String, String>>> offerInfoMaps = new HashMap<String, ArrayList<HashMap<String, String>>>();
	/**
	 * priceMode is "Yes" after construction. With "Yes" the first entry's price seeds the total
	 * and the total is shown as computed. With "No" item prices are multiplied by the position
	 * quantity, option counts by qty, and the final total by the quantity text. totalText keeps
	 * the last formatted total.
	 */
	public String priceMode, totalText = null;
	/**
	 * Last typeface created; it is rebuilt from the asset every time a font name is resolved.
	 */
	public Typeface tfc;
	public String fontName;
	/**
	 * ColorText must be empty or a colour string that Color.parseColor accepts, otherwise parsing
	 * throws IllegalArgumentException. The alternate-branding path writes "#000000" into it when
	 * empty, and that value stays for later rows. backgroundFlag "yes" paints the items table
	 * white.
	 */
	public String ColorText,backgroundFlag="yes";	
	/**
	 * Views keyed by the position's decimal string. A hit returns the stored view without
	 * rebinding, so data changes reach the screen only through a new adapter or a cleared cache.
	 */
	public HashMap<String, View> viewcache = new HashMap<String, View>();
	/**
	 * Shared by every instance and cleared by each constructor; getView appends each newly
	 * inflated view.
	 */
	public static ArrayList<View> inflatedViews = new ArrayList<View>();
	/**
	 * Number of inflations since the last constructor call, counted across all instances.
	 */
	public static int inflateCount = 0;
	/**
	 * "orderview" sets only the name and quantity of items and adds no modifier rows. Any other
	 * value, including the default, also builds the modifier rows and applies the no-tax suffix.
	 */
	public String viewMode="success";
	
	//for applied offer info
	public  OrderItemsAdapter2(UserFoodOrderDetails activity, ArrayList<String> names, ArrayList<ArrayList<String>> options,String fontType, String textcolor,HashMap<String, ArrayList<HashMap<String, String>>>offerinfo) {
		
		// makes sure the cart store is initialised
		Object mCartStore = CartStore.instance;
		// Stores the host and data, resolves the inflater and sets priceMode to "Yes". quantities
		// and quantityStrings start empty, so quantity-based pricing stays off until a caller
		// fills them.
		this.activity = activity;
		this.options = options;
		this.names = names;
		// inflateCount and inflatedViews are static and reset here, so building a new adapter
		// affects every live instance.
		inflateCount = 0;
		inflatedViews.clear();
		this.ColorText=textcolor;
		this.fontName=fontType;
		// Each adapter gets its own empty view cache, so no views carry over from an earlier
		// adapter.
		viewcache = new HashMap<String, View>();
		this.options = options;
		priceMode = "Yes";
		// getView uses this inflater for every position that is not yet cached.
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		quantities= new ArrayList<String>();
		quantityStrings = new ArrayList<String>();
		weightedOptionMaps = new  HashMap<String, OptionGroup>();
		this.offerInfoMaps =  new HashMap<String, ArrayList<HashMap<String, String>>>();
		// The map built on the previous line is replaced by the caller's map, which is used as
		// given. getView calls size() on it, so a null argument fails on the first row built.
		offerInfoMaps=offerinfo;
	}

	/**
	 * Row count comes from names alone, while getView indexes options and the CartStore lists by
	 * the same position.
	 */
	@Override
	public int getCount() {
		return names.size();
	}

	/**
	 * Returns the position boxed as an Integer, not a data object.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	/**
	 * Every row reports id 0, so ids cannot tell rows apart.
	 */
	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	/**
	 * Appends a two-column row in the accent colour. The title takes the remaining width through
	 * weight 1 and the value wraps to its own width at the right. getView calls it for the first
	 * offer cart item found.
	 */
	public void addDetailRow(String title, String value, TableLayout detailstable) {
		TextView header, valueview;
		LinearLayout rowLayout = new LinearLayout(activity);
		// Text size in dp: the dimension in pixels divided by screen density, truncated to an int.
		// For example, 48 px at density 2.0 gives 24.
		float tsize = (int)((activity.getResources().getDimension(R.dimen.text_size))/(activity.getResources().getDisplayMetrics().density));
		rowLayout.setPadding(15,0 , 25, 0);
		header = new TextView(activity);
		header.setTextSize(tsize);
		valueview = new TextView(activity);
		header.setTextColor(activity.getResources().getColor(R.color.colorAccent));
		valueview.setTextColor(activity.getResources().getColor(R.color.colorAccent));
		((TextView)header).setPadding(5, 0, 0, 0);
		((TextView)valueview).setPadding(0, 0, 5, 0);

		((TextView) header).setText(title);
		((TextView) valueview).setTextSize(tsize);
		((TextView)valueview).setText(value);

        // Unknown font names leave fontpath at its previous value; while it is null no typeface
        // is applied.
        if(!fontName.equalsIgnoreCase("")) {
			if (fontName.equalsIgnoreCase("Arial")) {
				fontpath = "fonts/arial.ttf";
			} else if (fontName.equalsIgnoreCase("Courier New")) {
				fontpath = "fonts/courier new.ttf";
			} else if (fontName.equalsIgnoreCase("Georgia")) {
				fontpath = "fonts/georgia regular.ttf";
			} else if (fontName.equalsIgnoreCase("Times New Roman")) {
				fontpath = "fonts/times new roman regular.ttf";
			} else if (fontName.equalsIgnoreCase("Trebuchet MS")) {
				fontpath = "fonts/Trebuchet MS.ttf";
			} else if (fontName.equalsIgnoreCase("Verdana")) {
				fontpath = "fonts/verdana regular.ttf";
			} else if (fontName.equalsIgnoreCase("Cambria")) {
				fontpath = "fonts/cambria.ttf";
			} else if (fontName.equalsIgnoreCase("Franklin Gothic Book")){
				fontpath= "fonts/franklin gothic book.ttf";
			}
			// fontpath is a field, so a path set by an earlier call is still applied here when
			// fontName no longer matches a known name.
			if (fontpath != null) {
				tfc = Typeface.createFromAsset(activity.getAssets(), fontpath);
				((TextView) header).setTypeface(tfc);
				((TextView) valueview).setTypeface(tfc);
			}
        }
		LinearLayout.LayoutParams headerparams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
		LinearLayout.LayoutParams valueparams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams rowparams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		rowLayout.addView(header, headerparams);
		rowLayout.addView(valueview, valueparams);
		// The row is added straight to the TableLayout rather than inside a TableRow, so it spans
		// the full table width instead of the columns.
		detailstable.addView(rowLayout,rowparams);

	}
	
	
	/**
	 * Asset path of the resolved font, shared by addDetailRow and every getView call. It starts
	 * null and, once set, changes only when a known font name is matched.
	 */
	public String fontpath;

	/**
	 * Returns true when UUID.fromString accepts the text, such as the canonical 8-4-4-4-12 hex
	 * form. Any exception, including the one thrown for null, is caught, logged and turned into
	 * false.
	 */
	public boolean isUuid(String apptest)
	{
		try {
			UUID appuid = UUID.fromString(apptest);
			return true;
		}catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}
	}
	/**
	 * Builds or returns the view for one position, in a fixed order. It loads this position's maps
	 * and reads preferences. For each option string it then parses the string, adds its prices,
	 * appends to the modifier text and, on the last string, adds the modifier row. After the loop
	 * it formats and shows the total, caches the view and appends any offer cart item.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final View view;
		// A cached view is returned before any binding, and convertView is never reused, so each
		// position is inflated only once while the cache holds it.
		if (viewcache.containsKey(String.valueOf(position))) {
			view = viewcache.get(String.valueOf(position));
			return view;
		} else {
			view = inflater.inflate(R.layout.order_items_list2, null, false);
			// inflatedViews is static and shared by every adapter instance; views are appended in
			// inflation order.
			inflatedViews.add(view);
			inflateCount++;
		}
		TextView itemname, itemqty, itemprice, addonprice;
		TextView item_appliedofferText1, item_appliedofferText2, item_appliedofferText3;
		
		// With an empty options list, the previous position's option strings are reused for this
		// row.
		if (options.size() != 0) //modifier/option list
			currentOptions = options.get(position);
		
		// copy the price and choice maps of the cart entry at this position
		if (CartStore.getPriceByItem().size() != 0) { //priceByItem
			// Each CartStore list is indexed by row position and copied into a new HashMap, so
			// lookups here work on a separate map object. When a list is empty, the field keeps
			// whatever the previous position left in it.
			priceMaps = new HashMap<>(CartStore.getPriceByItem().get(position));
		}
		if (CartStore.getWeightedItems().size() != 0) { //weightedItems
			weightedOptionMaps = new HashMap<>(CartStore.getWeightedItems().get(position));
		}
		if (CartStore.getSizeMaps().size() != 0) { //SizeByItem
			sizeMaps = new HashMap<>(CartStore.getSizeMaps().get(position));
		}

		if (CartStore.getOfferMaps().size() != 0) { //OfferByItem
			offerMaps = new HashMap<>(CartStore.getOfferMaps().get(position));
		}
		if (CartStore.getUnitMaps().size() != 0) { //UnitByItem
			unitMaps = new HashMap<>(CartStore.getUnitMaps().get(position));
		}

		if (CartStore.getModifierMaps().size() != 0) { //modifierMaps
			modifierMaps = new HashMap<>(CartStore.getModifierMaps().get(position));
		}

		if (CartStore.getChoiceMaps().size() != 0) { //choiceMaps
			choiceMaps = new HashMap<>(CartStore.getChoiceMaps().get(position));
		}

		if (CartStore.getOptionMaps().size() != 0) { //optionMaps--->Items
			optionMaps = new HashMap<>(CartStore.getOptionMaps().get(position));
		}

		if (CartStore.getInstructionMaps().size() != 0) { //instructionMaps
			instructionMaps = new HashMap<>(CartStore.getInstructionMaps().get(position));
		}

		StringBuilder modifiers = new StringBuilder();

		// Table that receives the modifier rows and the offer detail row.
		TableLayout detailstable = (TableLayout) view.findViewById(R.id.itemstable);
		// white background for one specific app id
		String AppId = activity.getSharedPreferences("Homesettings", 0).getString("AppId", "");
		if (AppId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
			detailstable.setBackgroundColor(0xFFFFFFFF);
		}
		// backgroundFlag starts as "yes", so the table is white unless a caller changes the flag
		// before the row is built.
		if(backgroundFlag!=null&&backgroundFlag.equalsIgnoreCase("yes"))
			detailstable.setBackgroundColor(0xFFFFFFFF);

		OrderSession.ensureSession();
		
		//get currency and set price
		SharedPreferences currencyPreferences = activity.getSharedPreferences("RestaurantCurrency", 0);
		// Currency symbol used both as the display prefix and as the text stripped from price
		// fields; defaults to "$".
		String currency = currencyPreferences.getString("Currency", "$");
		
		// Taken from the layout: name, quantity, total price and add-on price.
		itemname = (TextView) view.findViewById(R.id.text1);
		itemqty = (TextView) view.findViewById(R.id.text2);
		itemprice = (TextView) view.findViewById(R.id.text3);
		addonprice = (TextView) view.findViewById(R.id.text4);
		
		TableRow item_appliedoffer_row = (TableRow) view.findViewById(R.id.Appliedoffer_row);
		item_appliedofferText1 = (TextView) view.findViewById(R.id.Appliedoffer_text1);
		item_appliedofferText2 = (TextView) view.findViewById(R.id.Appliedoffer_text2);
		item_appliedofferText3 = (TextView) view.findViewById(R.id.Appliedoffer_text3);
		// The offer row's visibility changes only when an offer list is found for an entry's id.
		item_appliedofferText3.setPadding(0, 0, 10, 0);

		// Running total for the whole position across all its option strings; it starts at 0 and
		// is formatted after the loop.
		double priceOfAll = 0.0;
		// Name gathered for the current modifier row; null or "" means the next entry starts the
		// row afresh.
		String itemText = null;
		
		// One pass per option string. Each pass creates a TableRow, but a row is added to the
		// table only on the last pass.
		for (int i = 0; i < currentOptions.size(); i++) {//modifier/options
			TableRow row = new TableRow(activity);
			TableLayout.LayoutParams tableParams = new TableLayout.LayoutParams(
					TableLayout.LayoutParams.MATCH_PARENT,
					TableLayout.LayoutParams.WRAP_CONTENT);

			TableLayout.LayoutParams rowParams = new TableLayout.LayoutParams(
					TableLayout.LayoutParams.MATCH_PARENT,
					TableLayout.LayoutParams.WRAP_CONTENT);
	
			// Fixed pixel width for the modifier text column, so long modifier lists wrap inside
			// it.
			int optionTextSize =  (int)activity.getResources().getDimension(R.dimen.my_orders_options_text_width);
			TableRow.LayoutParams lastTitleTextParams = new TableRow.LayoutParams(
					optionTextSize,
					TableRow.LayoutParams.WRAP_CONTENT);

			TableRow.LayoutParams textParams = new TableRow.LayoutParams(
					TableRow.LayoutParams.WRAP_CONTENT,
					TableRow.LayoutParams.WRAP_CONTENT, 1);

			TableRow.LayoutParams lastColumnEmptyCell = new TableRow.LayoutParams(
					TableRow.LayoutParams.WRAP_CONTENT,
					TableRow.LayoutParams.WRAP_CONTENT, 1);

			TableRow.LayoutParams emptyCell = new TableRow.LayoutParams(25, 25,
					1);

			TextView title = new TextView(activity);
			title.setGravity(Gravity.CENTER);
			// Font resolution runs again on every pass and gives the item name, quantity, price,
			// title and offer texts the same typeface.
			if(!fontName.equalsIgnoreCase("")) {
				if (fontName.equalsIgnoreCase("Arial")) {
					fontpath = "fonts/arial.ttf";
				} else if (fontName.equalsIgnoreCase("Courier New")) {
					fontpath = "fonts/courier new.ttf";
				} else if (fontName.equalsIgnoreCase("Georgia")) {
					fontpath = "fonts/georgia regular.ttf";
				} else if (fontName.equalsIgnoreCase("Times New Roman")) {
					fontpath = "fonts/times new roman regular.ttf";
				} else if (fontName.equalsIgnoreCase("Trebuchet MS")) {
					fontpath = "fonts/Trebuchet MS.ttf";
				} else if (fontName.equalsIgnoreCase("Verdana")) {
					fontpath = "fonts/verdana regular.ttf";
				} else if (fontName.equalsIgnoreCase("Cambria")) {
					fontpath = "fonts/cambria.ttf";
				} else if (fontName.equalsIgnoreCase("Franklin Gothic Book")) {
					fontpath = "fonts/franklin gothic book.ttf";
				}
				// When no font has been matched, tfc is null and the views are given a null
				// typeface.
				tfc = fontpath == null ? null : Typeface.createFromAsset(activity.getAssets(), fontpath);
                itemname.setTypeface(tfc);
                itemqty.setTypeface(tfc);
                itemprice.setTypeface(tfc);
                title.setTypeface(tfc);

                item_appliedofferText1.setTypeface(tfc);
                item_appliedofferText2.setTypeface(tfc);
                item_appliedofferText3.setTypeface(tfc);
            }
            // Both branches apply ColorText the same way to quantity, item price, add-on price and
            // title; the item name keeps its layout colour.
            if(!activity.getString(R.string.app_id).equalsIgnoreCase(activity.getString(R.string.app_id_lonestar))){
            	if(!ColorText.equalsIgnoreCase("")) {
					itemqty.setTextColor(Color.parseColor(ColorText));
					itemprice.setTextColor(Color.parseColor(ColorText));
					addonprice.setTextColor(Color.parseColor(ColorText));
					title.setTextColor(Color.parseColor(ColorText));
				}
			}
			else{
				if(!ColorText.equalsIgnoreCase("")){
					itemqty.setTextColor(Color.parseColor(ColorText));
					itemprice.setTextColor(Color.parseColor(ColorText));
					addonprice.setTextColor(Color.parseColor(ColorText));
					title.setTextColor(Color.parseColor(ColorText));

				}
			}


            // Splits on every comma, so commas inside a name must arrive encoded as "^" or "*&",
            // and fewer than five fields throws ArrayIndexOutOfBoundsException. For
            // "Cheese^Large,<id>,$4.50,2,Item" the name is "Cheese,Large", the price "$4.50", the
            // quantity "2" and the type "Item".
            String[] options = currentOptions.get(i).split(",");
            String itemName;   //Name of the item
            String price;
            String quantity, type, id = null;
            String appliedOfferText = null;
            int size = options.length;
			/*
			 * 0 => modifier name
			 * 1 => id
			 * 2 => modifier price
			 * 3 => item quantity
			 * 4 => item/option
			 * 5 => appliedOffer Name
			 */


			if (options[0].contains("^")) {
				itemName = options[0].replace("^", ",");
			} else {
				itemName = options[0];
			}

			price = options[2];
			quantity = options[3];
			type = options[4];

			// Only an "Item" entry with a UUID id updates selectedItemId; every id is still used
			// for the map lookups below.
			if (type.equalsIgnoreCase("Item")){
				if (isUuid(options[1]))
				   selectedItemId = options[1];
			}
			id = options[1];
				
			// The applied-offer field is optional; a string with only five fields leaves it null.
			if (size > 5) {
            		appliedOfferText = options[5];
			}


			// replace '*&' with commas
			if(itemName.contains("*&"))
				itemName = itemName.replace("*&", ",");
				
			//split for currency symbol
			if(price.contains(currency)){
				// Removes the whole currency symbol, e.g. "$4.50" becomes "4.50".
				price = price.replace(currency, "");
			}

			// set offer description and price for the offers functionality
			if((offerInfoMaps.size() != 0) && offerInfoMaps.get(id) != null){

				// Only the first offer for the id is shown. A non-empty Description shows the
				// offer row and an empty one hides it. A non-empty Action appears after the
				// currency symbol, so "$" and "2.00" give "$2.00".
				ArrayList<HashMap<String, String>> itemOffer = offerInfoMaps.get(id);

				if(itemOffer.size() != 0){

					String description = itemOffer.get(0).get("Description");
					String amount= itemOffer.get(0).get("Action");

					if(!description.equalsIgnoreCase("")){
						item_appliedoffer_row.setVisibility(View.VISIBLE);
						item_appliedofferText1.setText(description);
					}else{
						item_appliedoffer_row.setVisibility(View.GONE);
					}

					if(!amount.equalsIgnoreCase("")){
						item_appliedofferText3.setText(currency+ amount);
					}
				}
			}

            // Non-item entries have their price forced to "0.00", so only the item's own price can
            // reach the total through priceMode; option prices come from the maps below. The zero
            // check on an item adds nothing.
            if(type.equalsIgnoreCase("Item")){
                if (price.equalsIgnoreCase("") || price.equalsIgnoreCase("0.00")) {
                 	priceOfAll = priceOfAll + 0;
                }
            }else{
                price = "0.00";
            }


			// quantity applied to option prices; stays 0 for items
			double qty = 0;
			// In "No" mode an item priced "4.50" with quantities "2" adds 9.00, and a following
			// option sets qty to 2 so its modifier counts double. In any other mode only the first
			// string (i == 0) sets the total to its price, replacing the total rather than adding
			// to it, and qty stays 0.
			if (!TextUtils.isEmpty(priceMode) && !priceMode.equalsIgnoreCase("")) {
				if (priceMode.equalsIgnoreCase("No")) {
					if (type.equalsIgnoreCase("Item")) {
						double itemQty = 0;
						if (quantities.size() != 0 && quantityStrings.size() != 0) {
							if (!TextUtils.isEmpty(quantityStrings.get(position)))
								itemQty = Double.parseDouble(quantities.get(position));
						}
						if (itemQty != 0) {
							priceOfAll = (Double.parseDouble(price) * itemQty) + priceOfAll;
						} else {
							priceOfAll = Double.parseDouble(price) + priceOfAll;
						}
					}
					else{
						if (quantities.size() != 0 && quantityStrings.size() != 0) {
							if (!TextUtils.isEmpty(quantityStrings.get(position)))
								qty = Double.parseDouble(quantities.get(position));
						}
					}
				}
				else {
					if (i == 0) {
						priceOfAll = Double.parseDouble(price);

					}
				}
			}

			//weightedOptionMaps: add the weight price and show the weight in pounds
			if(weightedOptionMaps.get(id)!=null){
				OptionGroup optionGroup = weightedOptionMaps.get(id);

				//for price calculation for option
				if(optionGroup !=null){

					// qty is non-zero only for non-item strings in "No" mode with both quantity
					// lists filled; a price of "3.00" with qty 2 adds 6.00.
					if(qty!=0)
						priceOfAll = (Double.parseDouble(optionGroup.getPrice()) *qty) + priceOfAll;
					else
						priceOfAll = (Double.parseDouble(optionGroup.getPrice())) + priceOfAll;

					// conversion factor from the unit to pounds
					double conversionWeight=0;
					if(!TextUtils.isEmpty(weightedOptionMaps.get(id).getUnit())) {
						if (weightedOptionMaps.get(id).getUnit().equalsIgnoreCase("Pounds") || weightedOptionMaps.get(id).getUnit().equalsIgnoreCase("Pound") ||
								weightedOptionMaps.get(id).getUnit().equalsIgnoreCase("Lbs")) {
							conversionWeight = 1;
						} else if (weightedOptionMaps.get(id).getUnit().equalsIgnoreCase("Oz")) {
							conversionWeight = 0.0625;
						} else if (weightedOptionMaps.get(id).getUnit().equalsIgnoreCase("gm")) {
							conversionWeight = 0.00220462;
						} else if (weightedOptionMaps.get(id).getUnit().equalsIgnoreCase("kg")) {
							conversionWeight = 2.20462;
						} else if (weightedOptionMaps.get(id).getUnit().equalsIgnoreCase("tons")) {
							conversionWeight = 2204.62;
						}
					}

					// Weight "8", unit "Oz" and quantity "2" give 0.0625 × (2 × 8) = 1.0 and
					// append "8Oz x 2(1.0 Pounds), ". The weight and the quantity must parse as
					// doubles.
					double maxWeight =Double.parseDouble(weightedOptionMaps.get(id).getWeight());
					double actuallWeight =  conversionWeight*(Double.parseDouble(quantity)*maxWeight);
					// Rounds to two decimals and parses the result back to a double, so the
					// appended number uses Double's own form, "1.0" rather than "1.00".
					String realWeight=new DecimalFormat("0.00").format(actuallWeight);
					double f=Double.parseDouble(realWeight);
					modifiers.append(optionGroup.getWeight()+optionGroup.getUnit()+" x "+quantity
							+"("+f+" Pounds)"+", ");
				}
			}

			// modifiers for the default branding
            if (!activity.getString(R.string.app_id).equalsIgnoreCase(activity.getString(R.string.app_id_lonestar))) {
                if (modifierMaps.get(id) != null) {

                    // Pricing per case, with count = kind (× qty): both flags true adds
                    // (choiceFive + modifier) × count; caption only adds choiceFive × count; value
                    // only adds modifier × count; neither adds count itself. With choiceFive
                    // "0.50", modifier "1.00", kind "2" and qty 0, the total gains 1.50 × 2 =
                    // 3.00. Each of these fields must parse as a double.
                    for (FormItem form : modifierMaps.get(id)) {
                        String book = form.getCaption();
                        if (book.equalsIgnoreCase("true") && form.getValue().equalsIgnoreCase("true")) {

                            modifiers.append(" " + form.getModifier() + " " + form.getCode() + " " + form.getChoiceFive() + ", ");

                            double count = 0.0;
                            if (qty != 0) {
                                count = Double.parseDouble(form.getKind()) * qty;
                            } else {
                                count = Double.parseDouble(form.getKind());
                            }

                            priceOfAll = priceOfAll + ((Double.parseDouble(form.getChoiceFive()) + Double.parseDouble(form.getModifier())) * count);

                        } else if (form.getCaption().equalsIgnoreCase("true")) {
                            modifiers.append(" " + form.getCode() + " " + form.getChoiceFive() + ", ");
                            double count = 0.0;
                            if (qty != 0) {
                                count = Double.parseDouble(form.getKind()) * qty;
                            } else {
                                count = Double.parseDouble(form.getKind());
                            }
                            priceOfAll = priceOfAll + (Double.parseDouble(form.getChoiceFive()) * count);

                        } else if (form.getValue().equalsIgnoreCase("true")) {
                            modifiers.append(" " + form.getModifier() + " " + form.getCode() + ", ");
                            double count = 0.0;
                            if (qty != 0) {
                                count = Double.parseDouble(form.getKind()) * qty;
                            } else {
                                count = Double.parseDouble(form.getKind());
                            }
                            priceOfAll = priceOfAll + (Double.parseDouble(form.getModifier()) * count);
                        } else {
                            modifiers.append(" " + form.getCode() + ", ");
                            double count = 0.0;
                            if (qty != 0) {
                                count = Double.parseDouble(form.getKind()) * qty;
                            } else {
                                count = Double.parseDouble(form.getKind());
                            }
                            priceOfAll = priceOfAll + count;
                        }

                        //if "Choice" is "true" enabling the choices in modifiers
                        if (form.hasChoices && choiceMaps.get(form.getSubtext()) != null) {
                            modifiers.deleteCharAt(modifiers.length() - 2);
                            ArrayList<HashMap<String, String>> formSelected = choiceMaps.get(form.getSubtext());
                            if (formSelected != null) {
                                for (HashMap<String, String> selected : formSelected) {
                                    // A stored choice applies when its OptionId1 equals this
                                    // form's heading and its ChoiceId1 equals its subtext. Each
                                    // choice map must hold both keys, because equalsIgnoreCase on
                                    // a missing one throws.
                                    if (selected.get("OptionId1").equalsIgnoreCase(form.getHeading()) && selected.get("ChoiceId1").equalsIgnoreCase(form.getSubtext())) {
                                        if (optionMaps.get(selected.get("OptionId")) != null) {
                                            modifiers.append("/" + selected.get("OptionName") + ":");
                                            ArrayList<OrderOption> itemOption = optionMaps.get(selected.get("OptionId"));
                                            for (OrderOption option : itemOption) {
                                                if (selected.get("OptionId").equalsIgnoreCase(option.getCategory())) {
                                                    // A choice option's price is added once, with no
                                                    // kind or qty scaling.
                                                    priceOfAll = Double.parseDouble(option.getPrice()) + priceOfAll;
                                                    modifiers.append(option.getOptionName() + ", ");
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }


                    }
				} else {//item variation

                    if (priceMaps != null && priceMaps.size() != 0) {
                        ItemVariation itemVariation = priceMaps.get(id);
                        if (itemVariation != null) {
                            // An "Item" variation is multiplied by the position quantity whenever
                            // both quantity lists are filled, in either price mode; other types
                            // add the variation price once. The variation's label goes into the
                            // modifier text.
                            if (type.equalsIgnoreCase("Item")) {
                                double itemQty = 0;
                                if (quantities.size() != 0 && quantityStrings.size() != 0) {
                                    if (!TextUtils.isEmpty(quantityStrings.get(position)))
                                        itemQty = Double.parseDouble(quantities.get(position));
                                }
                                if (itemQty != 0) {
                                    priceOfAll = (Double.parseDouble(itemVariation.getPrice()) * itemQty) + priceOfAll;
                                } else {
                                    priceOfAll = Double.parseDouble(itemVariation.getPrice()) + priceOfAll;
                                }
                            } else {
                                priceOfAll = Double.parseDouble(itemVariation.getPrice()) + priceOfAll;
                            }
                            modifiers.append(itemVariation.getLabel() + ", ");
                        }
                    }

				}
            }else{// alternate branding with HTML coloured modifiers
                if(ColorText.equalsIgnoreCase(""))
                    ColorText = "#000000";
                if (modifierMaps.get(id) != null) {
                    for (FormItem form : modifierMaps.get(id)) {
                        String book = form.getCaption();
                        if (book.equalsIgnoreCase("true") && form.getValue().equalsIgnoreCase("true")) {
                            if (form.getNotes().equalsIgnoreCase("true")) {
                                // Kind counts as zero only when it is exactly "0", "0.0" or
                                // "0.00", and then no price is printed. Any other kind prints the
                                // amount from OrderItemPriceParser.parseItemPrice with two
                                // decimals.
                                if (form.getKind().equalsIgnoreCase("0") || form.getKind().equalsIgnoreCase("0.0") || form.getKind().equalsIgnoreCase("0.00")) {
				                    if (form.getCode().equalsIgnoreCase("Remove"))
                                        modifiers.append("<font color='#ee1d16'>" + form.getTitle() + ": " + form.getModifier() + " " + form.getCode() + " " + form.getChoiceFive() + "</font><br></br>");
                                        else if(form.getCode().equalsIgnoreCase("Xtra"))
                                            modifiers.append("<font color='#0faa3e'>" + form.getTitle() + ": " + form.getModifier() + " " + form.getCode() + " " + form.getChoiceFive() + "</font><br></br>");
                                        else
                                            modifiers.append("<font color=\"" + ColorText + "\">" + form.getTitle() + ": " + form.getModifier() + " " + form.getCode() + " " + form.getChoiceFive() + "</font><br></br>");

                                } else {

                                	// String.format uses the default locale, so the decimal
                                	// separator follows the device setting; "1.50" may show as
                                	// "1,50".
                                	if (form.getCode().equalsIgnoreCase("Remove"))
                                        modifiers.append("<font color='#ee1d16'>" + form.getTitle() + ": " + form.getModifier() + " " + form.getCode() + " " + form.getChoiceFive() + " " + currency + String.format("%.02f", OrderItemPriceParser.parseItemPrice(form)) + "</font><br></br>");
                                    else if (form.getCode().equalsIgnoreCase("Xtra"))
                                        modifiers.append("<font color='#0faa3e'>" + form.getTitle() + ": " + form.getModifier() + " " + form.getCode() + " " + form.getChoiceFive() + " " + currency + String.format("%.02f", OrderItemPriceParser.parseItemPrice(form)) + "</font><br></br>");
                                    else
                                        modifiers.append("<font color=\"" + ColorText + "\">" + form.getTitle() + ": " + form.getModifier() + " " + form.getCode() + " " + form.getChoiceFive() + " " + currency + String.format("%.02f", OrderItemPriceParser.parseItemPrice(form)) + "</font><br></br>");
                                }
                            }

                            double count = 0.0;
                            if (qty != 0) {
                                count = Double.parseDouble(form.getKind()) * qty;
                            } else {
                                count = Double.parseDouble(form.getKind());
                            }

                            // Same arithmetic as the default branch: (choiceFive + modifier) ×
                            // count.
                            priceOfAll = priceOfAll + ((Double.parseDouble(form.getChoiceFive()) + Double.parseDouble(form.getModifier())) * count);

                        } else if (form.getCaption().equalsIgnoreCase("true")) {
                            if (form.getNotes().equalsIgnoreCase("true")) {
                                if (form.getKind().equalsIgnoreCase("0") || form.getKind().equalsIgnoreCase("0.0") || form.getKind().equalsIgnoreCase("0.00")) {
                                	if (form.getCode().equalsIgnoreCase("Remove"))
                                        modifiers.append("<font color='#ee1d16'>" + form.getTitle() + ": " + form.getCode() + " " + form.getChoiceFive() + "</" +
                                                "font><br></br>");
                                     else if(form.getCode().equalsIgnoreCase("Xtra"))
                                         modifiers.append("<font color='#0faa3e'>" + form.getTitle() + ": " + form.getCode() + " " + form.getChoiceFive() + "</font><br></br>");
                                     else
                                         modifiers.append("<font color=\"" + ColorText + "\">" + form.getTitle() + ": " + form.getCode() + " " + form.getChoiceFive() + "</font><br></br>");
                                } else {
                                	if (form.getCode().equalsIgnoreCase("Remove"))
                                        modifiers.append("<font color='#ee1d16'>" + form.getTitle() + ": " + form.getCode() + " " + form.getChoiceFive() + " " + currency + String.format("%.02f", OrderItemPriceParser.parseItemPrice(form)) + "</font><br></br>");
                                    else if (form.getCode().equalsIgnoreCase("Xtra"))
                                        modifiers.append("<font color='#0faa3e'>" + form.getTitle() + ": " + form.getCode() + " " + form.getChoiceFive() + " " + currency + String.format("%.02f", OrderItemPriceParser.parseItemPrice(form)) + "</font><br></br>");
                                    else
                                        modifiers.append("<font color=\"" + ColorText + "\">" + form.getTitle() + ": " + form.getCode() + " " + form.getChoiceFive() + " " + currency + String.format("%.02f", OrderItemPriceParser.parseItemPrice(form)) + "</font><br></br>");
                                }
                            }

                            double count = 0.0;
                            if (qty != 0) {
                                count = Double.parseDouble(form.getKind()) * qty;
                            } else {
                                count = Double.parseDouble(form.getKind());
                            }
                            priceOfAll = priceOfAll + (Double.parseDouble(form.getChoiceFive()) * count);

                        } else if (form.getValue().equalsIgnoreCase("true")) {
                            if (form.getNotes().equalsIgnoreCase("true")) {
                                if (form.getKind().equalsIgnoreCase("0") || form.getKind().equalsIgnoreCase("0.0") || form.getKind().equalsIgnoreCase("0.00")) {
                                	if (form.getCode().equalsIgnoreCase("Remove"))
                                        modifiers.append("<font color='#ee1d16'>" + form.getTitle() + ": " + form.getModifier() + " " + form.getCode() + "</" +
                                                "font><br></br>");
                                    else if(form.getCode().equalsIgnoreCase("Xtra"))
                                        modifiers.append("<font color='#0faa3e'>" + form.getTitle() + ": " + form.getModifier() + " " + form.getCode() + "</font><br></br>");
                                    else
                                        modifiers.append("<font color=\"" + ColorText + "\">" + form.getTitle() + ": " + form.getModifier() + " " + form.getCode() + "</font><br></br>");
                                } else {
                                	if (form.getCode().equalsIgnoreCase("Remove"))
                                        modifiers.append("<font color='#ee1d16'>" + form.getTitle() + ": " + form.getModifier() + " " + form.getCode() + " " + currency + String.format("%.02f", OrderItemPriceParser.parseItemPrice(form)) + "</font><br></br>");
                                    else if (form.getCode().equalsIgnoreCase("Xtra"))
                                        modifiers.append("<font color='#0faa3e'>" + form.getTitle() + ": " + form.getModifier() + " " + form.getCode() + " " + currency + String.format("%.02f", OrderItemPriceParser.parseItemPrice(form)) + "</font><br></br>");
                                    else
                                        modifiers.append("<font color=\"" + ColorText + "\">" + form.getTitle() + ": " + form.getModifier() + " " + form.getCode() + " " + currency + String.format("%.02f", OrderItemPriceParser.parseItemPrice(form)) + "</font><br></br>");
                                }
                            }

                            double count = 0.0;
                            if (qty != 0) {
                                count = Double.parseDouble(form.getKind()) * qty;
                            } else {
                                count = Double.parseDouble(form.getKind());
                            }
                            priceOfAll = priceOfAll + ((Double.parseDouble(form.getModifier())) * count);
                        } else {
                            if (form.getNotes().equalsIgnoreCase("true")) {
                                if (form.getKind().equalsIgnoreCase("0") || form.getKind().equalsIgnoreCase("0.0") || form.getKind().equalsIgnoreCase("0.00")) {
                                	if (form.getCode().equalsIgnoreCase("Remove"))
                                        modifiers.append("<font color='#ee1d16'>" + form.getTitle() + ": " + form.getCode() + "</font><br></br>");
                                    else if(form.getCode().equalsIgnoreCase("Xtra"))
                                        modifiers.append("<font color='#0faa3e'>" + form.getTitle() + ": " + form.getCode() + "</font><br></br>");
                                    else
                                        modifiers.append("<font color=\"" + ColorText + "\">" + form.getTitle() + ": " + form.getCode() + "</font><br></br>");
                                } else {
                                	if (form.getCode().equalsIgnoreCase("Remove"))
                                        modifiers.append("<font color='#ee1d16'>" + form.getTitle() + ": " + form.getCode() + " " + currency + String.format("%.02f", OrderItemPriceParser.parseItemPrice(form)) + "</font><br></br>");
                                    else if (form.getCode().equalsIgnoreCase("Xtra"))
                                        modifiers.append("<font color='#0faa3e'>" + form.getTitle() + ": " + form.getCode() + " " + currency + String.format("%.02f", OrderItemPriceParser.parseItemPrice(form)) + "</font><br></br>");
                                    else
                                        modifiers.append("<font color=\"" + ColorText + "\">" + form.getTitle() + ": " + form.getCode() + " " + currency + String.format("%.02f", OrderItemPriceParser.parseItemPrice(form)) + "</font><br></br>");
                                }
                            }
                            double count = 0.0;
                            if (qty != 0) {
                                count = Double.parseDouble(form.getKind()) * qty;
                            } else {
                                count = Double.parseDouble(form.getKind());
                            }
                            // With neither flag set, count itself is added as an amount, as in the
                            // default branch.
                            priceOfAll = priceOfAll + count;
                        }

                    }
                } else {//item variation

                    if (priceMaps != null && priceMaps.size() != 0) {
                        ItemVariation itemVariation = priceMaps.get(id);
                        if (itemVariation != null) {
                            if (type.equalsIgnoreCase("Item")) {
                                double itemQty = 0;
                                if (quantities.size() != 0 && quantityStrings.size() != 0) {
                                    if (!TextUtils.isEmpty(quantityStrings.get(position)))
                                        itemQty = Double.parseDouble(quantities.get(position));
                                }
                                if (itemQty != 0) {
                                    priceOfAll = (Double.parseDouble(itemVariation.getPrice()) * itemQty) + priceOfAll;
                                } else {
                                    priceOfAll = Double.parseDouble(itemVariation.getPrice()) + priceOfAll;
                                }
                            } else {
                                priceOfAll = Double.parseDouble(itemVariation.getPrice()) + priceOfAll;
                            }
                            modifiers.append(itemVariation.getLabel() + ", ");
                        }
                    }
                }
            }

			//Add instructions if any
            if (instructionMaps.get(id) != null) {
                if (instructionMaps.get(id) != null && !TextUtils.isEmpty(instructionMaps.get(id))) {
                        modifiers.append("Instructions: " + instructionMaps.get(id) + ", \n");
                }

            }

			//Set the names, quantities and price text
		if(this.viewMode.equalsIgnoreCase("orderview")) {
			if (type.equalsIgnoreCase("Item")) {
				String amPmRef="";

                // The quantity prefix needs both lists filled and a unit that is neither "" nor
                // the text "null"; quantities "2" with unit "lb" gives "(2lb) ".
                if (quantities.size() != 0 && quantityStrings.size() != 0 && !quantityStrings.get(position).equalsIgnoreCase("null")
						&& !quantityStrings.get(position).equalsIgnoreCase("")) {
                	amPmRef = "("+quantities.get(position)+""+quantityStrings.get(position)+") ";
				}
				// Html.fromHtml decodes entities and tags, and string concatenation keeps only the
				// plain text, so "Fish &amp; Chips" shows as "Fish & Chips".
				amPmRef = amPmRef + Html.fromHtml(itemName);

				itemname.setText(amPmRef);
				itemqty.setText(quantity);
			}
		}else {

			if (type.equalsIgnoreCase("Item")) {
				String amPmRef="";
                if (quantities.size() != 0 && quantityStrings.size() != 0 && !quantityStrings.get(position).equalsIgnoreCase("null")
						&& !quantityStrings.get(position).equalsIgnoreCase("")) {
                	amPmRef = "("+quantities.get(position)+""+quantityStrings.get(position)+") ";
				}
				// A filled noTaxFlags list is read at this position, and the " (No Tax)" suffix
				// follows the decoded name.
				if (noTaxFlags.size() != 0) {
					if (!noTaxFlags.get(position).equalsIgnoreCase("true"))
						throw new NullPointerException();
					amPmRef += Html.fromHtml(itemName) + " (No Tax)";
				}
				else
					amPmRef += Html.fromHtml(itemName);

				itemname.setText(amPmRef);
				itemqty.setText(quantity);

                // The modifier row is added only on the last pass, when that last string is an
                // "Item" with priceMaps or weightedOptionMaps non-empty, or a type other than
                // "Item" and "Option". When the last string is an "Option", no modifier row is
                // built for the position.
                if (priceMaps != null || weightedOptionMaps.get(id) != null) {
                    if (priceMaps.size() != 0 || weightedOptionMaps.size() != 0) {

                        // Both branches build the same row; the first then clears itemText, while
                        // the second joins this name onto the earlier ones.
                        if (itemText == null || itemText.equalsIgnoreCase("")) {

                            itemText = itemName;
                            if (i == currentOptions.size()-1) {
                                TextView item_txt_modifiers = new TextView(activity);

                                if(!activity.getString(R.string.app_id).equalsIgnoreCase(activity.getString(R.string.app_id_lonestar))) {
                                    // Remove last comma
                                    if (modifiers.length() != 0) {
                                        // Removes the second-to-last character, which is the comma
                                        // when the text ends with ", ". The step is skipped when
                                        // the text is empty, where the index would be negative.
                                        modifiers.deleteCharAt(modifiers.length() - 2);
                                    }

                                    item_txt_modifiers.setText(modifiers.toString());
                                    item_txt_modifiers.setPadding(10, 0, 5, 0);
                                }
                                else{
                                    // Alternate branding renders the HTML built above, colours and
                                    // line breaks included, with wider left padding.
                                    item_txt_modifiers.setText(Html.fromHtml(modifiers.toString()));
                                    item_txt_modifiers.setPadding(20, 0, 5, 0);
                                }
                                // Modifier text is set a step below the base size: 24 dp gives 22,
                                // 28 gives 24, and 16 or any other value gives 14.
                                int tsize2=(int)((activity.getResources().getDimension(R.dimen.text_size))/(activity.getResources().getDisplayMetrics().density));
                                switch (tsize2) {
                                    case 24:
                                        item_txt_modifiers.setTextSize(22);
                                        break;
                                    case 16:
                                        item_txt_modifiers.setTextSize(14);
                                        break;
                                    case 28:
                                        item_txt_modifiers.setTextSize(24);
                                        break;
                                    default:
                                        item_txt_modifiers.setTextSize(14);
                                        break;
                                }
                                // Invisible filler in the second column. INVISIBLE still takes
                                // layout space, so the modifier text keeps its fixed-width column
                                // on the left.
                                TextView Total_Date = new TextView(activity);
                                if(!fontName.equalsIgnoreCase("")) {
									if (fontName.equalsIgnoreCase("Arial")) {
										fontpath = "fonts/arial.ttf";
									} else if (fontName.equalsIgnoreCase("Courier New")) {
										fontpath = "fonts/courier new.ttf";
									} else if (fontName.equalsIgnoreCase("Georgia")) {
										fontpath = "fonts/georgia regular.ttf";
									} else if (fontName.equalsIgnoreCase("Times New Roman")) {
										fontpath = "fonts/times new roman regular.ttf";
									} else if (fontName.equalsIgnoreCase("Trebuchet MS")) {
										fontpath = "fonts/Trebuchet MS.ttf";
									} else if (fontName.equalsIgnoreCase("Verdana")) {
										fontpath = "fonts/verdana regular.ttf";
									} else if (fontName.equalsIgnoreCase("Cambria")) {
										fontpath = "fonts/cambria.ttf";
									} else if (fontName.equalsIgnoreCase("Franklin Gothic Book")) {
										fontpath = "fonts/franklin gothic book.ttf";
									}
									tfc = fontpath == null ? null : Typeface.createFromAsset(activity.getAssets(), fontpath);

                                    Total_Date.setTypeface(tfc);
                                    item_txt_modifiers.setTypeface(tfc);
                                }
                                Total_Date.setGravity(Gravity.CENTER);
                                Total_Date.setVisibility(View.INVISIBLE);

                                //occupy table row weight left column
                                row.setLayoutParams(rowParams);

                                //left text views with multi lines
                                row.addView(item_txt_modifiers, lastTitleTextParams);

                                // empty column in table row
                                row.addView(Total_Date, lastColumnEmptyCell);

                                // add the row to the table
                                detailstable.addView(row,tableParams);

                                itemText = "";
                            }
                        }else {

                            // Joining with ", " keeps the earlier names; the row is still added
                            // only on the last pass.
                            itemText = itemText + ", "+itemName;
                            if (i == currentOptions.size()-1) {
                                TextView item_txt_modifiers = new TextView(activity);

                                if(!activity.getString(R.string.app_id).equalsIgnoreCase(activity.getString(R.string.app_id_lonestar))) {

                                    // Remove last comma
                                    if (modifiers.length() != 0) {
                                        modifiers.deleteCharAt(modifiers.length() - 2);
                                    }

                                    item_txt_modifiers.setText(modifiers.toString());
                                    item_txt_modifiers.setPadding(10, 0, 5, 0);
                                }
                                else{
                                    item_txt_modifiers.setText(Html.fromHtml(modifiers.toString()));
                                    item_txt_modifiers.setPadding(20, 0, 5, 0);
                                }
                                int tsize2 = (int) ((activity.getResources().getDimension(R.dimen.text_size)) / (activity.getResources().getDisplayMetrics().density));
                                switch (tsize2) {
                                    case 24:
                                        item_txt_modifiers.setTextSize(22);
                                        break;
                                    case 16:
                                        item_txt_modifiers.setTextSize(14);
                                        break;
                                    case 28:
                                        item_txt_modifiers.setTextSize(24);
                                        break;
                                    default:
                                        item_txt_modifiers.setTextSize(14);
                                        break;
                                }

                                TextView Total_Date = new TextView(activity);
                                if(!fontName.equalsIgnoreCase("")) {
									if (fontName.equalsIgnoreCase("Arial")) {
										fontpath = "fonts/arial.ttf";
									} else if (fontName.equalsIgnoreCase("Courier New")) {
										fontpath = "fonts/courier new.ttf";
									} else if (fontName.equalsIgnoreCase("Georgia")) {
										fontpath = "fonts/georgia regular.ttf";
									} else if (fontName.equalsIgnoreCase("Times New Roman")) {
										fontpath = "fonts/times new roman regular.ttf";
									} else if (fontName.equalsIgnoreCase("Trebuchet MS")) {
										fontpath = "fonts/Trebuchet MS.ttf";
									} else if (fontName.equalsIgnoreCase("Verdana")) {
										fontpath = "fonts/verdana regular.ttf";
									} else if (fontName.equalsIgnoreCase("Cambria")) {
										fontpath = "fonts/cambria.ttf";
									} else if (fontName.equalsIgnoreCase("Franklin Gothic Book")) {
										fontpath = "fonts/franklin gothic book.ttf";
									}
									tfc = fontpath == null ? null : Typeface.createFromAsset(activity.getAssets(), fontpath);

                                    Total_Date.setTypeface(tfc);
                                    item_txt_modifiers.setTypeface(tfc);
                                }
                                Total_Date.setGravity(Gravity.CENTER);
                                Total_Date.setVisibility(View.INVISIBLE);

                                //occupy table row weight left column
                                row.setLayoutParams(rowParams);

                                //left text views with multi lines
                                row.addView(item_txt_modifiers, lastTitleTextParams);

                                // empty column in table row
                                row.addView(Total_Date, lastColumnEmptyCell);

                                // add the row to the table
                                detailstable.addView(row,tableParams);
                            }
                        }
                    }
                }
			} else {//modifier names within those items
				// Entries that are neither "Item" nor "Option" get the same modifier-row handling
				// on the last pass, but with no quantity prefix and no name or quantity text.
				if(!type.equalsIgnoreCase("Option")) {
					if (itemText == null || itemText.equalsIgnoreCase("")) {

						itemText = itemName;
						if (i == currentOptions.size() - 1) {
							TextView item_txt_modifiers = new TextView(activity);

							if(!activity.getString(R.string.app_id).equalsIgnoreCase(activity.getString(R.string.app_id_lonestar))) {

								// Remove last comma
						 		if(modifiers.length()!=0)
								modifiers.deleteCharAt(modifiers.length() - 2);
								item_txt_modifiers.setText(modifiers.toString());
								item_txt_modifiers.setPadding(10, 0, 5, 0);
							}
							else{
								item_txt_modifiers.setText(Html.fromHtml(modifiers.toString()));
								item_txt_modifiers.setPadding(20, 0, 5, 0);
							}

							int tsize2 = (int) ((activity.getResources().getDimension(R.dimen.text_size)) / (activity.getResources().getDisplayMetrics().density));
							switch (tsize2) {
								case 24:
									item_txt_modifiers.setTextSize(22);
									break;
								case 16:
									item_txt_modifiers.setTextSize(14);
									break;
								case 28:
									item_txt_modifiers.setTextSize(24);
									break;
								default:
									item_txt_modifiers.setTextSize(14);
									break;
							}
							TextView Total_Date = new TextView(activity);
							if(!fontName.equalsIgnoreCase("")) {
								if (fontName.equalsIgnoreCase("Arial")) {
									fontpath = "fonts/arial.ttf";
								} else if (fontName.equalsIgnoreCase("Courier New")) {
									fontpath = "fonts/courier new.ttf";
								} else if (fontName.equalsIgnoreCase("Georgia")) {
									fontpath = "fonts/georgia regular.ttf";
								} else if (fontName.equalsIgnoreCase("Times New Roman")) {
									fontpath = "fonts/times new roman regular.ttf";
								} else if (fontName.equalsIgnoreCase("Trebuchet MS")) {
									fontpath = "fonts/Trebuchet MS.ttf";
								} else if (fontName.equalsIgnoreCase("Verdana")) {
									fontpath = "fonts/verdana regular.ttf";
								} else if (fontName.equalsIgnoreCase("Cambria")) {
									fontpath = "fonts/cambria.ttf";
								} else if (fontName.equalsIgnoreCase("Franklin Gothic Book")) {
									fontpath = "fonts/franklin gothic book.ttf";
								}
								tfc = fontpath == null ? null : Typeface.createFromAsset(activity.getAssets(), fontpath);

								Total_Date.setTypeface(tfc);
								item_txt_modifiers.setTypeface(tfc);
							}
							Total_Date.setGravity(Gravity.CENTER);
							Total_Date.setVisibility(View.INVISIBLE);

							//occupy table row weight left column
							row.setLayoutParams(rowParams);

							//left text views with multi lines
							row.addView(item_txt_modifiers, lastTitleTextParams);

							// empty column in table row
							row.addView(Total_Date, lastColumnEmptyCell);

							// add the row to the table
							detailstable.addView(row, tableParams);

							itemText = "";
						}
					} else {

						itemText = itemText + ", " + itemName;
						if (i == currentOptions.size() - 1) {
							TextView item_txt_modifiers = new TextView(activity);

							if(!activity.getString(R.string.app_id).equalsIgnoreCase(activity.getString(R.string.app_id_lonestar))) {
								// Remove last comma
								if(modifiers.length()!=0)
								modifiers.deleteCharAt(modifiers.length() - 2);

								item_txt_modifiers.setText(modifiers.toString());
								item_txt_modifiers.setPadding(10, 0, 5, 0);
							}
							else{
								item_txt_modifiers.setText(Html.fromHtml(modifiers.toString()));
								item_txt_modifiers.setPadding(20, 0, 5, 0);
							}

							int tsize2 = (int) ((activity.getResources().getDimension(R.dimen.text_size)) / (activity.getResources().getDisplayMetrics().density));
							switch (tsize2) {
								case 24:
									item_txt_modifiers.setTextSize(22);
									break;
								case 16:
									item_txt_modifiers.setTextSize(14);
									break;
								case 28:
									item_txt_modifiers.setTextSize(24);
									break;
								default:
									item_txt_modifiers.setTextSize(14);
									break;
							}
							TextView Total_Date = new TextView(activity);
							if(!fontName.equalsIgnoreCase("")) {
								if (fontName.equalsIgnoreCase("Arial")) {
									fontpath = "fonts/arial.ttf";
								} else if (fontName.equalsIgnoreCase("Courier New")) {
									fontpath = "fonts/courier new.ttf";
								} else if (fontName.equalsIgnoreCase("Georgia")) {
									fontpath = "fonts/georgia regular.ttf";
								} else if (fontName.equalsIgnoreCase("Times New Roman")) {
									fontpath = "fonts/times new roman regular.ttf";
								} else if (fontName.equalsIgnoreCase("Trebuchet MS")) {
									fontpath = "fonts/Trebuchet MS.ttf";
								} else if (fontName.equalsIgnoreCase("Verdana")) {
									fontpath = "fonts/verdana regular.ttf";
								} else if (fontName.equalsIgnoreCase("Cambria")) {
									fontpath = "fonts/cambria.ttf";
								} else if (fontName.equalsIgnoreCase("Franklin Gothic Book")) {
									fontpath = "fonts/franklin gothic book.ttf";
								}
								tfc = fontpath == null ? null : Typeface.createFromAsset(activity.getAssets(), fontpath);

								Total_Date.setTypeface(tfc);
								item_txt_modifiers.setTypeface(tfc);
							}
							Total_Date.setGravity(Gravity.CENTER);
							Total_Date.setVisibility(View.INVISIBLE);

							//occupy table row weight left column
							row.setLayoutParams(rowParams);

							//left text views with multi lines
							row.addView(item_txt_modifiers, lastTitleTextParams);

							// empty column in table row
							row.addView(Total_Date, lastColumnEmptyCell);

							// add the row to the table
							detailstable.addView(row, tableParams);
						}
					}
				}
			}
		}

			title.setText(currency + priceOfAll);
			//ShowMenuPrice
			SharedPreferences showprices = activity.getSharedPreferences("CorporateOrdering", 0);
			String corp = showprices.getString("CorporateOrdering", "");
			String showp = showprices.getString("ShowMenuPrice", "");
			// Both settings are compared case-insensitively; a missing key reads as "", which
			// counts as not corporate.
			if(corp.equalsIgnoreCase("true")){
				if(showp.equalsIgnoreCase("true")){
					itemprice.setVisibility(View.VISIBLE);
					addonprice.setVisibility(View.GONE);
				}else{
					itemprice.setVisibility(View.GONE);
					addonprice.setVisibility(View.GONE);

					itemqty.setGravity(Gravity.RIGHT);
					// This runs once per option string, so a row with three strings gets twelve
					// trailing spaces; Double.parseDouble trims them when priceMode is "No".
					itemqty.append("    ");
				}
			}else{
				itemprice.setVisibility(View.VISIBLE);
				addonprice.setVisibility(View.GONE);
			}
		}

		// Two-decimal pattern used for the shown total and for the offer amount.
		DecimalFormat df = DecimalFormats.createDecimalFormat("0.00",2);
		// "Yes" shows the accumulated total; otherwise the total is multiplied by the quantity
		// text, so "2" and 5.25 give "10.50". In that case the quantity view must hold a number,
		// and only an "Item" entry sets it.
		if(!TextUtils.isEmpty(priceMode)&&priceMode.equalsIgnoreCase("Yes"))
			totalText = df.format(priceOfAll);
		else{
			totalText= df.format(Double.parseDouble(itemqty.getText().toString())*priceOfAll);
		}


		LabelValueBinder.bind(new StringBuilder(currency), totalText, itemprice);
		itemprice.setPadding(0, 0, 10, 0);
		// Stored before the offer row is appended, but as the same view object, so that row is
		// also present on later cache hits.
		viewcache.put(String.valueOf(position), view);


		//Added for offering items this item part of offer product
		OrderDatabase orderDb = new OrderDatabase(activity);
		// selectedItemId may come from an earlier position or be null. The first cart item
		// returned is shown as a detail row with its amount formatted, "3.5" as "$3.50", and then
		// flagged with setItemFlag(id, "true").
		ArrayList<CartItem> cartItems = (ArrayList<CartItem>) orderDb.findCartItems(selectedItemId, "true");

		if(cartItems.size() != 0){
			addDetailRow(cartItems.get(0).getName(), currency+df.format(Double.parseDouble(cartItems.get(0).getAmount())), detailstable);
			// Flagging happens once per built position; a cached position returns early and never
			// repeats it.
			orderDb.setItemFlag(cartItems.get(0).getId(), "true");
		}

		return view;

	}

}
