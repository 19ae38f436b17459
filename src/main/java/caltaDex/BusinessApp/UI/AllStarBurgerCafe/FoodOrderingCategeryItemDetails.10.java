package caltaDex.BusinessApp.UI.AllStarBurgerCafe;
import android.app.ListActivity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import choice.ChoiceAdapter;
import com.kaopiz.kprogresshud.KProgressHUD;
import menu.ItemVariation;
import app.model.CartLine;
import app.model.FormItem;
import app.model.OptionGroup;
import app.model.OrderOption;
import app.order.CartItem;
import app.order.CartStore;
import order.ChildChoice;
import app.order.OrderSession;
import app.order.TextHolder;
import crosssell.CrossSellItem;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FoodOrderingCategeryItemDetails extends ListActivity implements
		ChoiceAdapter.ChoiceCallback {

	public final Context context = this;
	public String reorder, comments, selectedVariation, customTax,
			serviceCharge, buttonFontStyle, buttonTextColor, companyName,
			appName, logo, buttonImageIconId, headerTextColor, headerFontWeight;
	public int editIndex;
	public String timePeriodId;
	public String categoryName;
	public TextView amountView, quantityView, nameView, descriptionView,
			itemNameView;
	public EditText quantityInput;
	public ListView listView;
	public String discountText;
	public String orderType;
	public double basePrice2;
	public List<CrossSellItem> pendingItems;
	public ItemVariation selectedVariation2;
	public Typeface buttonTypeface;
	public List<CartLine> categories = new ArrayList<CartLine>();
	public ArrayList<OptionGroup> cartItems2 = new ArrayList<OptionGroup>();
	public HashMap<String, ArrayList<FormItem>> choiceOptionsMap;
	public ArrayList<FormItem> optionItems = new ArrayList<FormItem>();
	public ArrayList<OrderOption> categoryGroups = new ArrayList<OrderOption>();
	public ArrayList<HashMap<String, String>> choiceRows = new ArrayList<HashMap<String, String>>();
	public HashMap<String, ArrayList<HashMap<String, String>>> choiceRowsByKey;
	public HashMap<String, OptionGroup> cartItemsById = new HashMap<String, OptionGroup>();
	public HashMap<String, ArrayList<OrderOption>> choiceGroupsByName;
	public String sectionsHeader, letterSpacing, headerAlignText,
			headerFontStyle, buttonBgColor, buttonFont, bgColor, titleVisible,
			headerFont, headerBgColor, orderMode, timeValue,
			buttonText, itemId, headerTextVisible,
			priceType, thumbnailUrl, description;
	public ArrayList<String> itemNames = new ArrayList<String>();
	public ArrayList<String> endTimeCartList = new ArrayList<String>();
	public ArrayList<String> itemQuantities = new ArrayList<String>();

	public ArrayList<String> itemIds = new ArrayList<String>();
	public ArrayList<String> itemNotes = new ArrayList<String>();
	public ArrayList<String> endTimeCart = new ArrayList<String>();
	public ArrayList<HashMap<String, String>> itemRows = new ArrayList<HashMap<String, String>>();
	public List<String> sectionIds, optionNameList;
	public List<TextHolder> addOnOptions;
	public HashMap<String, List<TextHolder>> itemsByCategory = new HashMap<String, List<TextHolder>>();
	public HashMap<String, String> customValues, itemSelections;
	public HashMap<String, ArrayList<ChildChoice>> choicesItemsMap;
	public HashMap<String, ArrayList<CartItem>> choiceGroupsByKey;
	public HashMap<String, ArrayList<TextHolder>> addOnGroupsByKey;
	public HashMap<String, ItemVariation> cartItemsMap;
	public String locationId;
	public TextView taxRateTextView, headerView;
	public String itemId2, addOnName, categoryId;
	public CartStore cart;

	// Stores the current item and its selected choices in the cart
	public class OrderUpdateTask extends AsyncTask<Void, Void, Void> {

		public KProgressHUD hud;

		/**
		 * Shows a progress HUD that the user can't cancel while the cart is being written. The
		 * instance is kept in hud.
		 */
		@Override
		public void onPreExecute() {
			super.onPreExecute();
			FoodOrderingCategeryItemDetails details = FoodOrderingCategeryItemDetails.this;
			KProgressHUD progressHud = new KProgressHUD(details);
			progressHud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
			progressHud.setAnimationSpeed(2);
			progressHud.setCancellable(false);
			progressHud.setDimAmount(0.5F);
			hud = progressHud;
			progressHud.show();
		}

		@Override
		public Void doInBackground(Void... params) {

			SharedPreferences sp = getSharedPreferences("FIRSTTIME",
					Context.MODE_PRIVATE);
			boolean isFirstTime = sp.getBoolean("firstTime", false);

			// Runs only while the "firstTime" flag is false or absent. The flag is set to true at
			// the end of the block, so the location snapshot is written once until that preference
			// is cleared.
			if (isFirstTime == false) {

				SharedPreferences second = PreferenceManager
						.getDefaultSharedPreferences(getApplicationContext());
				String yourdata = second.getString("LOCATIONNAME", "");

				SharedPreferences sharedpreferences = getSharedPreferences(
						"OLDLOCATION", Context.MODE_PRIVATE);

				// The "OLDLOCATION" file is wiped and committed before the new values are written,
				// so no keys from an earlier snapshot survive alongside them.
				SharedPreferences.Editor editor1 = sharedpreferences.edit();
				editor1.clear();
				editor1.commit();

				editor1.putString("LOCATIOONID", locationId);
				editor1.putString("LOCATIONNAME", yourdata);
				editor1.putString("ORDERTYPE", orderType);

				// OrderSession.load() must run before its customOrderType fields are read, or the
				// values stored would be whatever the session held before.
				OrderSession.load();
				editor1.putString("CUSTOMORDERTYPENAME",
						OrderSession.customOrderTypeName);
				editor1.putString("CUSTOMORDERTYPEID",
						OrderSession.customOrderTypeId);
				editor1.commit();

				SharedPreferences.Editor editor = sp.edit();
				editor.putBoolean("firstTime", true);
				editor.commit();
			}

			CartStore cartStore = new CartStore();

			// A fresh list is made on every run. The first entry is the item line, followed by one
			// "Choice" line per option item, in map iteration order.
			endTimeCart = new ArrayList<String>();
			// Commas are stripped from categoryName so the line keeps exactly six comma-separated
			// fields. For example, "Burgers, Fries" becomes "Burgers  Fries", giving "Burgers
			// Fries,<name>,<itemId>,<qty>,Item,<categoryId>".
			String str = categoryName.replaceAll(",", " ") + ","
					+ nameView.getText().toString() + "," + itemId + ","
					+ quantityView.getText().toString() + "," + "Item" + ","
					+ categoryId;

			endTimeCart.add(str);

			if ((!TextUtils.isEmpty(selectedVariation) || !TextUtils
					.isEmpty(addOnName))
					&& !selectedVariation.equalsIgnoreCase("Select Variation")) {
				cartItemsMap.put(itemId2, selectedVariation2);
			}

			// Cleared on every run so entries from an earlier execution don't carry into this cart
			// line.
			cartItemsById.clear();
			if (cartItems2.size() != 0) {
				for (int j = 0; j < cartItems2.size(); j++) {
					cartItemsById.put(itemId2, cartItems2.get(j));
				}
			}
			// These three maps are rebuilt from optionItems, choiceRows and categoryGroups below.
			// Clearing them first drops results from any previous run.
			choiceOptionsMap.clear();
			choiceRowsByKey.clear();
			choiceGroupsByName.clear();

			for (int j = 0; j < optionItems.size(); j++) {
				ArrayList<FormItem> lst = new ArrayList<FormItem>();
				lst.add(optionItems.get(j));
				// Keyed by rank, with a one-element list. If two option items share a rank, the
				// later one replaces the earlier.
				choiceOptionsMap.put(optionItems.get(j).rank, lst);

				if (optionItems.get(j).selected) {

					for (int k = 0; k < choiceRows.size(); k++) {

						for (int g = 0; g < categoryGroups.size(); g++) {

							// A row counts only when its group is selected. "OptionId1" must match
							// the group name and "OptionId" must match the group category, both
							// compared ignoring case.
							if (categoryGroups.get(g).selected
									&& choiceRows
											.get(k)
											.get("OptionId1")
											.equalsIgnoreCase(
													categoryGroups.get(g).name)
									&& choiceRows
											.get(k)
											.get("OptionId")
											.equalsIgnoreCase(
													categoryGroups.get(g).category)) {

								choiceRowsByKey
										.put(choiceRows.get(k).get("ChoiceId1"),
												choiceRows);
								choiceGroupsByName.put(
										categoryGroups.get(g).category,
										categoryGroups);

							}

						}

					}

				}

			}

			for (Map.Entry<String, ArrayList<FormItem>> entry : choiceOptionsMap
					.entrySet()) {
				String key = entry.getKey();
				List<FormItem> values = entry.getValue();

				for (FormItem item : values) {

					// Each choice line has four fields: priceText, choiceFive or 0, "Choice", and
					// modifier or 0. A caption of "true" keeps choiceFive, and a value of "true"
					// keeps modifier. With caption "true" and value "false", the line is
					// "<priceText>,<choiceFive>,Choice,0".
					String s4 = null;
					if (item.caption.equalsIgnoreCase("true")
							&& item.value.equalsIgnoreCase("true")) {
						s4 = item.priceText + "," + item.choiceFive + ","
								+ "Choice" + "," + item.modifier;
					}
					else if (item.caption.equalsIgnoreCase("true")) {
						s4 = item.priceText + "," + item.choiceFive + ","
								+ "Choice" + "," + 0;
					} else if (!item.value.equalsIgnoreCase("true")) {
						s4 = item.priceText + "," + 0 + "," + "Choice" + "," + 0;
					} else {
						s4 = item.priceText + "," + 0 + "," + "Choice" + ","
								+ item.modifier;

					}

					endTimeCart.add(s4);
					itemNotes.add(item.subCode);

				}

			}

			// Stays -1 unless orderMode is "Order", in which case editIndex is passed, so every
			// setter below targets that index.
			int newINDEX = -1;
			if (orderMode.equalsIgnoreCase("Order")) {
				newINDEX = editIndex;
			}

			cartStore.setItemName(newINDEX, itemNameView.getText()
					.toString());

			cartStore.setDisplayName(newINDEX, nameView
					.getText().toString());
			cartStore.setTimePeriodId(newINDEX, timePeriodId);
			CartStore.setDiscountText(newINDEX, discountText);
			cartStore.setCustomTax(newINDEX, customTax);
			cartStore.setServiceCharge(newINDEX, serviceCharge);
			if (reorder == null && timeValue != null) {
				timeValue.equalsIgnoreCase("1");
			}
			cartStore.setAmount(newINDEX, amountView
					.getText().toString());
			cartStore.setQuantity(newINDEX, quantityView
					.getText().toString());
			cartStore.setTaxRate(newINDEX, taxRateTextView
					.getText().toString());

			cartStore.setPriceType(newINDEX, priceType);
			cartStore.setComments(newINDEX, comments);
			cartStore.setDescription(newINDEX, description);
			cartStore.setThumbnailUrl(newINDEX, thumbnailUrl);
			cartStore.setBasePrice(newINDEX,
					String.valueOf(basePrice2));
			// Only one entry is stored: itemId2 mapped to the raw text of the quantity field.
			HashMap<String, String> additions = new HashMap<String, String>();
			additions.put(itemId2, quantityInput
					.getText().toString());
			CartStore.setAdditions(newINDEX, additions);
			CartStore.setItemsByCategory(newINDEX, itemsByCategory);
			CartStore.setAddOnOptions(newINDEX, addOnOptions);
			CartStore.setOptionNames(newINDEX, optionNameList);
			CartStore.setSectionIds(newINDEX, sectionIds);
			// Stored after all choice lines have been appended, so the cart receives the complete
			// list.
			CartStore.setCartLines(newINDEX, endTimeCart);
			CartStore.setItemNotes(newINDEX, itemNotes);

			CartStore.setCustomValues(newINDEX,  customValues);
			CartStore.setVariations(newINDEX, cartItemsMap);
			CartStore.setAddOnGroups(newINDEX, addOnGroupsByKey);
			CartStore.setChoiceGroups(newINDEX, choiceGroupsByKey);
			CartStore.setChoiceItems(newINDEX, choicesItemsMap);
			CartStore.setChoiceOptions(newINDEX, choiceOptionsMap);
			CartStore.setChoiceRows(newINDEX, choiceRowsByKey);
			CartStore.setOrderOptions(newINDEX, choiceGroupsByName);
			CartStore.setOptionGroupsById(newINDEX, cartItemsById);
			CartStore.setItemSelections(newINDEX, itemSelections);
			return null;
		}

	}

}
