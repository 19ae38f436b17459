package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import order.AlertOkListener;
import app.order.ButtonAnimations;
import app.order.CartStore;
import order.ExpandableMenuAdapter;
import app.order.MenuItemAdapter;
import app.order.MenuItemsLoader;
import app.order.OrderSession;
import app.order.TextStyler;
import app.order.WindowTint;

import app.menu.db.Category;
import app.menu.db.CategoriesHelper;
import app.menu.db.MenuItem2;
import app.menu.db.MenuSubCategoriesHelper;

import drawables.DrawableFactory;
import dialogs.DialogHelper;
import network.ApiRequest;
import network.ApiRequest2;
import network.ResponseListener;

import caltaDex.BusinessApp.activity.CustomApp_Home;
import caltaDex.BusinessApp.utills.Internet_Service;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps its state in public fields that the inner listeners and the static showEmptyCartDialog
 * read directly; the flags are kept as "true" or "false" text rather than booleans.
 */
public class MenuActivity extends Activity {
	public Context context;
	/**
	 * Identity, styling and order-setting values, all kept as strings. Many are first set from the
	 * intent or saved state and then overwritten from SharedPreferences in onCreate. Flags such as
	 * pickupEnabled and corporateOrdering stay null until the matching settings reply has been
	 * parsed.
	 */
	public String companyName, appName, userId, firstName, lastName, userEmail, addressId, logo, pageName, appId, bgColor,
			employeeUserId, employeeMailId, employeeName, employeeAddrId, foreColour, headerTextColor,
			fontStyle, fontSize, fontWeight, buttonFontSize, buttonFontStyle, buttonFontWeight, headerFontSize,
			headerFontStyle, headerFontWeight, locationId, logoVisible, themeStyle, titleVisible, reorder,companyId,
			cartSizeValue, buttonTextColor, tabColor, buttonHighlightColor,
			buttonOpacity, buttonShadowColor, viewOnly, pickupEnabled, shippingEnabled, deliveryEnabled,
			showMenuPrice, corporateOrdering;
	/**
	 * Restaurant details that goHome reads from the RestaurantName&Icon preferences and forwards
	 * to the home screen; each read keeps the current field value when the key is absent.
	 */
	public String restaurantName, imageText, addressLine1, cityStateZip, miles, openClose;

	/**
	 * Index of the last group the user expanded, or -1 before any. Because it is static, it
	 * carries over between instances of this activity and across adapter rebuilds, and the expand
	 * listeners use it to collapse the previously open group.
	 */
	public static int selectedGroup = -1;
	public ExpandableListView expandableList;
	public Button orderButton;
	public ImageView backButton, cartImage;
	public TextView cartSizeText, headerView;
	/**
	 * Instance handle used to reach the cart; the lists it reads are static on CartStore, so
	 * replacing this object with a new CartStore does not empty the cart.
	 */
	public CartStore cartStore;
	/**
	 * Asset path for the body font, set in onCreate from fontStyle; it stays null when the name
	 * matches none of the known fonts.
	 */
	public String fontPath;
	/**
	 * Asset path for the header font, set in setupCategories only when no menu colour settings are
	 * stored.
	 */
	public String headerFontPath;
	public RelativeLayout titleLayout;
	/**
	 * Categories the adapter currently shows. In the paged mode it holds a single entry, the
	 * category at listPosition; otherwise it holds every category loaded for this screen.
	 */
	public ArrayList<HashMap<String, String>> categoriesList;
	/**
	 * Every category for the paged mode, filled from categoriesList; it stays empty in other modes
	 * and when ListPosition arrives as -1.
	 */
	public ArrayList<HashMap<String, String>> allCategoriesList;

	/**
	 * Rows from the stored location list whose LocationId matches the current location; they are
	 * used only to pick customOrderTypes.
	 */
	public ArrayList<HashMap<String, String>> locationList = new ArrayList<HashMap<String, String>>();
	public ExpandableMenuAdapter adapter;
	/**
	 * Page index into allCategoriesList for the paged mode. With three categories it runs 0, 1, 2,
	 * and reaching 2 turns the order button into VIEW CART. An intent can pass -1 to ask for all
	 * categories on one page; it is then reset to 0.
	 */
	public int listPosition = 0;
	/**
	 * CustomOrderTypes value of the last matching location row, or null when none matched;
	 * loadMenuItems treats null or empty as no custom order types.
	 */
	public String customOrderTypes;

	/**
	 * Starts both category lists empty so that setupCategories and loadMenuItems can add to them.
	 * listPosition starts at 0 and stays there when the activity is recreated from saved state,
	 * because that path does not read it.
	 */
	public MenuActivity() {
		categoriesList = new ArrayList<HashMap<String, String>>();
		allCategoriesList = new ArrayList<HashMap<String, String>>();
		listPosition = 0;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// Must come before setContentView, because the framework rejects window feature requests
		// once content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		String currentVersion = Integer.toString(Build.VERSION.SDK_INT);
		setContentView(R.layout.foodorder_activity_main);
		// Allow network calls on the main thread
		if (android.os.Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		headerView = (TextView) findViewById(R.id.Header);

		LayoutInflater LI = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Restore path after recreation. Identity values and the cart come back from the Bundle,
		// while styling, appId, companyId and locationId are reloaded from SharedPreferences
		// below. pageName is not restored here, so it stays null on this path.
		if (savedInstanceState != null) {
			companyName = savedInstanceState.getString("CompanyName");
			appName = savedInstanceState.getString("AppName");
			userId = savedInstanceState.getString("UserId");
			firstName = savedInstanceState.getString("FirstName");
			lastName = savedInstanceState.getString("LastName");
			userEmail = savedInstanceState.getString("UserEmail");
			addressId = savedInstanceState.getString("AddressId");
			employeeUserId = savedInstanceState.getString("EMPLOYEEUSERID");
			employeeMailId = savedInstanceState.getString("EMPLOYEEMAILID");
			employeeName = savedInstanceState.getString("EMPLOYEENAME");
			employeeAddrId = savedInstanceState.getString("EMPLOYEEADDRID");
			logo = savedInstanceState.getString("Logo");
			OrderSession.clear();
			viewOnly = savedInstanceState.getString("ViewOnly");
			cartSizeValue = savedInstanceState.getString("Cartsizevalue");
			reorder = savedInstanceState.getString("REORDER");

			@SuppressWarnings("unchecked")
			ArrayList<HashMap<String, String>> instruction = (ArrayList<HashMap<String, String>>) savedInstanceState
					.getSerializable("instruction");
			// Instructions are written back slot by slot on every restore, whatever the emptiness
			// check below finds.
			for (int p = 0; p < instruction.size(); p++) {

				CartStore.setInstructionAt(p, instruction.get(p));
			}

			// The static cart lists live on as long as the process does. Refilling them only when
			// they are empty keeps addAll from doubling entries that are still in memory; after
			// the process has been killed they are empty and the Bundle copies are used.
			if (CartStore.itemNames.isEmpty()) {

				@SuppressWarnings("unchecked")
				ArrayList<String> startName = (ArrayList<String>) savedInstanceState.getSerializable("StartTime");
				CartStore.startTimes.addAll(startName);

				@SuppressWarnings("unchecked")
				ArrayList<String> endName = (ArrayList<String>) savedInstanceState.getSerializable("EndTime");
				CartStore.endTimes.addAll(endName);

				@SuppressWarnings("unchecked")
				ArrayList<String> itemNameprice = (ArrayList<String>) savedInstanceState.getSerializable("itemprice");
				CartStore.itemPrices.addAll(itemNameprice);

				@SuppressWarnings("unchecked")
				ArrayList<String> item = (ArrayList<String>) savedInstanceState.getSerializable("itemName");
				CartStore.itemNames.addAll(item);

				@SuppressWarnings("unchecked")
				ArrayList<String> itemid = (ArrayList<String>) savedInstanceState.getSerializable("itempid");
				CartStore.itemIds.addAll(itemid);

				@SuppressWarnings("unchecked")
				ArrayList<String> quantity = (ArrayList<String>) savedInstanceState.getSerializable("quantity");
				CartStore.quantities.addAll(quantity);

				@SuppressWarnings("unchecked")
				ArrayList<String> itemdesc = (ArrayList<String>) savedInstanceState.getSerializable("itemdesc");
				CartStore.itemDescriptions.addAll(itemdesc);

				@SuppressWarnings("unchecked")
				ArrayList<String> imagetext = (ArrayList<String>) savedInstanceState.getSerializable("imagetext");
				CartStore.imageTexts.addAll(imagetext);

				@SuppressWarnings("unchecked")
				ArrayList<String> Originalprice = (ArrayList<String>) savedInstanceState.getSerializable("Oprice");
				CartStore.originalPrices.addAll(Originalprice);
				
				@SuppressWarnings("unchecked")
				ArrayList<String> TimePeriodId = (ArrayList<String>) savedInstanceState.getSerializable("timePeriodId");
				CartStore.timePeriodIds.addAll(TimePeriodId);
				
				@SuppressWarnings("unchecked")
				ArrayList<HashMap<String, String>>item_details = (ArrayList<HashMap<String, String>>) savedInstanceState.getSerializable("item_details");
				CartStore.itemDetails.addAll(item_details);
				
				@SuppressWarnings("unchecked")
				ArrayList<HashMap<String, String>>item_choices_details = (ArrayList<HashMap<String, String>>) savedInstanceState.getSerializable("item_choices_details");
				CartStore.itemChoices.addAll(item_choices_details);
			}
		} else {
			// Fresh launch: values come from the launching intent, and the styling values read
			// here are replaced by the preference values below.
			Intent i = getIntent();
			pageName = i.getStringExtra("PageName");
			companyName = i.getStringExtra("CompanyName");
			appName = i.getStringExtra("AppName");

			userId = i.getStringExtra("UserId");
			firstName = i.getStringExtra("FirstName");
			lastName = i.getStringExtra("LastName");

			userEmail = i.getStringExtra("UserEmail");

			addressId = i.getStringExtra("AddressId");
			employeeUserId = i.getStringExtra("EMPLOYEEUSERID");
			employeeMailId = i.getStringExtra("EMPLOYEEMAILID");
			employeeName = i.getStringExtra("EMPLOYEENAME");
			employeeAddrId = i.getStringExtra("EMPLOYEEADDRID");
			companyId = i.getStringExtra("KEY_COMPANYID");
			logo = i.getStringExtra("Logo");
			appId = i.getStringExtra("AppId");
			bgColor = i.getStringExtra("bgColor");
			foreColour = i.getStringExtra("ForeColour");

			headerTextColor = i.getStringExtra("HeaderTextColor");

			fontSize = i.getStringExtra("FontSize");
			fontStyle = i.getStringExtra("FontStyle");
			fontWeight = i.getStringExtra("FontWeight");
			buttonFontSize = i.getStringExtra("ButtonFontSize");
			buttonFontStyle = i.getStringExtra("ButtonFontStyle");
			buttonFontWeight = i.getStringExtra("ButtonFontWeight");
			headerFontSize = i.getStringExtra("HeaderFontSize");
			headerFontStyle = i.getStringExtra("HeaderFontStyle");
			headerFontWeight = i.getStringExtra("HeaderFontWeight");

			locationId = i.getStringExtra("LocationId");
			logoVisible = i.getStringExtra("LogoVisible");
			titleVisible = i.getStringExtra("TitleVisible");
			reorder = i.getStringExtra("REORDER");
			cartSizeValue = i.getStringExtra("Cartsizevalue");
			buttonTextColor = i.getStringExtra("ButtonTextColor");

			tabColor = i.getStringExtra("TabColor");
			String pageId = i.getStringExtra("PageId");
			OrderSession.clear();
			viewOnly = i.getStringExtra("ViewOnly");

			// Defaults to 0, the first page; a relaunch from the last page passes -1.
			listPosition = i.getIntExtra("ListPosition", 0);

		}
		// Mode 0 is MODE_PRIVATE. These preference reads replace what the intent supplied, and an
		// absent key gives the empty string, which the checks below treat as not set.
		SharedPreferences PageStylesSP = getSharedPreferences("PageStyles", 0);
		bgColor = PageStylesSP.getString("PageStylesBackgroundColor", "");
		fontStyle = PageStylesSP.getString("PageStylesBodyFont", "");
		foreColour = PageStylesSP.getString("PageStylesBodyTextColor", "");
		tabColor = PageStylesSP.getString("PageStylesButtonColor", "");
		buttonHighlightColor = PageStylesSP.getString("PageStylesButtonHighlightColor", "");
		buttonOpacity = PageStylesSP.getString("PageStylesButtonOpacity", "");
		buttonShadowColor = PageStylesSP.getString("PageStylesButtonShadowColor", "");
		buttonTextColor = PageStylesSP.getString("PageStylesButtonTextColor", "");
		buttonFontStyle = PageStylesSP.getString("PageStylesButtonTextFont", "");

		String PageStylesShowTitle = PageStylesSP.getString("PageStylesShowTitle", "");
		headerTextColor = PageStylesSP.getString("PageStylesTextColor", "");
		String titleBGColor = PageStylesSP.getString("PageStylesTitleBarColor", "");
		headerFontStyle = PageStylesSP.getString("PageStylesTitleBarFont", "");

		// appId read here decides the app-specific branches later on. When it is absent, the empty
		// string matches neither app id literal and the general path runs.
		SharedPreferences Homesettings = getSharedPreferences("Homesettings", 0);
		String iconEnabled = Homesettings.getString("IconsEnable", "");
		themeStyle = Homesettings.getString("ThemeStyle", "");
		appName = Homesettings.getString("AppName", "");
		appId = Homesettings.getString("AppId", "");
		companyId = Homesettings.getString("CompanyId", "");
		SharedPreferences rest = getSharedPreferences("RestaurantName&Icon", 0);
		// This locationId drives the location filter, the settings requests and the menu request
		// further down.
		locationId = rest.getString("locationid", "");

		TextView click = (TextView) findViewById(R.id.click);
		// Runs on both the restore and the fresh path, so OrderSession is cleared at this point in
		// every onCreate.
		OrderSession.clear();
		expandableList = (ExpandableListView) findViewById(R.id.listview1);
		LinearLayout BgImageLayout = (LinearLayout) findViewById(R.id.BgImageLayout);
		// Color.parseColor throws IllegalArgumentException for a non-empty value it cannot read;
		// only the empty string falls back to white.
		if (!bgColor.equalsIgnoreCase("")) {
			BgImageLayout.setBackgroundColor(Color.parseColor(bgColor));
		} else {
			BgImageLayout.setBackgroundColor(Color.WHITE);
		}

		SharedPreferences rest1 = getSharedPreferences("RestaurantName&Icon", 0);
		locationId = rest1.getString("locationid", locationId);

		orderButton = (Button) findViewById(R.id.orderbtn);

		cartImage = (ImageView) findViewById(R.id.cartimage);
		cartSizeText = (TextView) findViewById(R.id.cartsize);

		// The cart badge and icon start hidden and white; the styling branches below recolour
		// them.
		cartSizeText.setTextColor(Color.WHITE);
		cartImage.setVisibility(View.INVISIBLE);
		cartSizeText.setVisibility(View.INVISIBLE);
		cartStore = new CartStore();
		// Shows the number of cart lines here; onResume replaces it with the summed quantity.
		cartSizeText.setText(String.valueOf(cartStore.itemNames.size()));

		RelativeLayout tabsLayout = (RelativeLayout) findViewById(R.id.tabsLayout);
		titleLayout = (RelativeLayout) findViewById(R.id.title);

		backButton = (ImageView) findViewById(R.id.tbackbtn);

		String PageStylesPageName = PageStylesSP.getString("PageStylesPageName", "");
		String PageStylesCommonSettings = PageStylesSP.getString("PageStylesCommonSettings", "");
		// With common settings on, the first page name seen is stored once, guarded by the
		// first-start flag, and reused on later launches even if a different PageName arrives.
		// Before anything is stored, the title reads Order.
		if (PageStylesCommonSettings.equalsIgnoreCase("true")) {
			SharedPreferences PageStylesOrderPageName = getSharedPreferences("PageStylesOrderPageName", 0);
			Boolean firstStart = PageStylesOrderPageName.getBoolean("PageStylesOrderPageNamefirstStart", true);
			if (firstStart) {
				SharedPreferences.Editor editor = PageStylesOrderPageName.edit();
				editor.putString("OrderPageName", pageName);
				editor.putBoolean("PageStylesOrderPageNamefirstStart", false);
				editor.apply();
			}
			String orderPageName = PageStylesOrderPageName.getString("OrderPageName", "Order");
			headerView.setText(orderPageName);
		} else {
			headerView.setText(PageStylesPageName);
		}

		// Three outcomes. ShowTitle "true" shows the title with the title bar colour and header
		// styling. Any other non-empty value, or an empty one, hides the title, paints the bar
		// with the page background and tints the icons black.
		if (!PageStylesShowTitle.equalsIgnoreCase("")) {
			if (PageStylesShowTitle.equalsIgnoreCase("true")) {
				headerView.setVisibility(View.VISIBLE);
				if (!titleBGColor.equalsIgnoreCase("")) {// Title Bar Color
					// Only this branch uses the header elevation; the hidden-title branches use
					// the zero-elevation dimension instead.
					titleLayout.setBackground(DrawableFactory.createBackground(titleBGColor));
					titleLayout.setElevation(getResources().getDimension(R.dimen.hearder_elevation));
					Window window = getWindow();
					window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
					window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
 					// WindowTint gets the colour's channels scaled by 0.8, with red and green
 					// capped at 255, plus its alpha, in the order blue, 255, alpha, red, green.
 					// For #FF336699, red 51 becomes 41, green 102 becomes 82, blue 153 becomes
 					// 122, and alpha is 255.
 					int datacolor = Color.parseColor(titleBGColor);
					int alpha = Color.alpha(datacolor);
					WindowTint.apply(
							Math.round(Color.blue(datacolor) * 0.8F),
							255, alpha,
							Math.min(Math.round(Color.red(datacolor) * 0.8F), 255),
							Math.min(Math.round(Color.green(datacolor) * 0.8F), 255),
							window);
				}
				if (!headerFontStyle.equalsIgnoreCase("")) {

					// A font name outside this list leaves fontPath null, and createFromAsset then
					// is skipped, so the default typeface stays.
					String fontPath = null;
					if (headerFontStyle.equalsIgnoreCase("Arial")) {
						fontPath = "fonts/arial.ttf";
					} else if (headerFontStyle.equalsIgnoreCase("Courier New")) {
						fontPath = "fonts/courier new.ttf";
					} else if (headerFontStyle.equalsIgnoreCase("Georgia")) {
						fontPath = "fonts/georgia regular.ttf";
					} else if (headerFontStyle.equalsIgnoreCase("Times New Roman")) {
						fontPath = "fonts/times new roman regular.ttf";
					} else if (headerFontStyle.equalsIgnoreCase("Trebuchet MS")) {
						fontPath = "fonts/Trebuchet MS.ttf";
					} else if (headerFontStyle.equalsIgnoreCase("Verdana")) {
						fontPath = "fonts/verdana regular.ttf";
					} else if (headerFontStyle.equalsIgnoreCase("Cambria")) {
						fontPath = "fonts/cambria.ttf";
					} else if (headerFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
						fontPath = "fonts/franklin gothic book.ttf";
					}
					Typeface font = fontPath == null ? null : Typeface.createFromAsset(getAssets(), fontPath);
					headerView.setTypeface(font);
					cartSizeText.setTypeface(font);
				}
				if (!headerTextColor.equalsIgnoreCase("")) {
					// The header text colour also goes to the cart count and, through MULTIPLY
					// colour filters, to the back and cart icons, so all of them match the title.
					headerView.setTextColor(Color.parseColor(headerTextColor));
					cartSizeText.setTextColor(Color.parseColor(headerTextColor));
					backButton.setColorFilter(Color.parseColor(headerTextColor), PorterDuff.Mode.MULTIPLY);
					cartImage.setColorFilter(Color.parseColor(headerTextColor), PorterDuff.Mode.MULTIPLY);
				}
			} else {
				headerView.setVisibility(View.INVISIBLE);
				if (!bgColor.equalsIgnoreCase("")) {
					titleLayout.setBackground(DrawableFactory.createBackground(bgColor));
					titleLayout.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));
					Window window = getWindow();
					window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
					window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
					int datacolor = Color.parseColor(bgColor);
					int alpha = Color.alpha(datacolor);
					WindowTint.apply(
							Math.round(Color.blue(datacolor) * 0.8F),
							255, alpha,
							Math.min(Math.round(Color.red(datacolor) * 0.8F), 255),
							Math.min(Math.round(Color.green(datacolor) * 0.8F), 255),
							window);
				}
				// With the title hidden, the count and icons are set to black regardless of
				// headerTextColor.
				cartSizeText.setTextColor(Color.parseColor("#000000"));
				backButton.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
				cartImage.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
			}
		} else {
			headerView.setVisibility(View.INVISIBLE);
			if (!bgColor.equalsIgnoreCase("")) {
				titleLayout.setBackground(DrawableFactory.createBackground(bgColor));
				titleLayout.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));
				Window window = getWindow();
				window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				int datacolor = Color.parseColor(bgColor);
				int alpha = Color.alpha(datacolor);
				WindowTint.apply(
						Math.round(Color.blue(datacolor) * 0.8F),
						255, alpha,
						Math.min(Math.round(Color.red(datacolor) * 0.8F), 255),
						Math.min(Math.round(Color.green(datacolor) * 0.8F), 255),
						window);
			}
			cartSizeText.setTextColor(Color.parseColor("#000000"));
			backButton.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
			cartImage.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
		}
		// Sets the fontPath field for the body font from the same name table the header uses.
		if (!fontStyle.equalsIgnoreCase("")) {
			if (fontStyle.equalsIgnoreCase("Arial")) {
				fontPath = "fonts/arial.ttf";
			} else if (fontStyle.equalsIgnoreCase("Courier New")) {
				fontPath = "fonts/courier new.ttf";
			} else if (fontStyle.equalsIgnoreCase("Georgia")) {
				fontPath = "fonts/georgia regular.ttf";
			} else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
				fontPath = "fonts/times new roman regular.ttf";
			} else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
				fontPath = "fonts/Trebuchet MS.ttf";
			} else if (fontStyle.equalsIgnoreCase("Verdana")) {
				fontPath = "fonts/verdana regular.ttf";
			} else if (fontStyle.equalsIgnoreCase("Cambria")) {
				fontPath = "fonts/cambria.ttf";
			} else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
				fontPath = "fonts/franklin gothic book.ttf";
			}
			Typeface font = fontPath == null ? null : Typeface.createFromAsset(getAssets(), fontPath);
		}

		// Back arrow handler. In the paged mode it steps back one page from a page before the
		// last, or opens FoodOrdering with ListPosition -1 from the last page. On page 0, and in
		// every other mode, it goes home.
		backButton.setOnClickListener(new Button.OnClickListener() {

			public void onClick(View view) {
				SharedPreferences rest1 = getSharedPreferences("RestaurantName&Icon", 0);
				restaurantName = rest1.getString("Restaurant", restaurantName);
				int count = Integer.parseInt(cartSizeText.getText().toString());


					if (appId.equalsIgnoreCase("YOUR_APP_ID_2")) {
						if (listPosition != 0) {
							if (listPosition < allCategoriesList.size() - 1) {
								listPosition--;
								categoriesList.clear();
								categoriesList.add(allCategoriesList.get(listPosition)); 
								DisplayMetrics dm = new DisplayMetrics();
								getWindowManager().getDefaultDisplay().getMetrics(dm);
								int width = dm.widthPixels;
								expandableList.setIndicatorBounds(width - dpToPx(50), width - dpToPx(10));
								// A new adapter is built from the one-entry list and all the
								// styling values, and it is registered both as group click
								// listener and as adapter.
								adapter = new ExpandableMenuAdapter(MenuActivity.this, categoriesList, companyName,
										employeeUserId, employeeName, employeeMailId, userId, firstName, userEmail, lastName, logo,
										companyId, pageName, appId, appName, locationId, reorder, addressId, bgColor, foreColour,
										buttonTextColor, tabColor, headerTextColor, fontStyle, buttonFontStyle, headerFontStyle);
								expandableList.setOnGroupClickListener(adapter);
								expandableList.setAdapter(adapter);

								// Keeps one group open at a time: when a different group expands,
								// the one recorded in selectedGroup collapses. If group 2 is open
								// and group 4 expands, 2 collapses, the list scrolls to 4 and
								// selectedGroup becomes 4.
								expandableList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
									@Override
									public void onGroupExpand(int groupPosition) {

										if (selectedGroup != -1) {
											if (groupPosition != selectedGroup) {
												expandableList.collapseGroup(selectedGroup);
											}
										}
										expandableList.setSelection(groupPosition);
										selectedGroup = groupPosition;

									}
								});

								// Scrolls back to the header of the group that was just collapsed.
								expandableList.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
									@Override
									public void onGroupCollapse(int groupPosition) {

										expandableList.setSelection(groupPosition);
									}
								});

							} else if (listPosition == allCategoriesList.size() - 1) {

								// From the last page, back opens FoodOrdering with ListPosition -1
								// instead of stepping back one page.
								Intent i = new Intent(MenuActivity.this, FoodOrdering.class);
								i.putExtra("ListPosition",-1);
								startActivity(i);

							}
							
						} else {
							goHome();
						}
					} else {
						goHome();
					}

			}
		});

		// Day-of-week lookup for today. The month from the yyyy-MM-dd text is 1-based, so 1 is
		// subtracted for Calendar's 0-based months, and "03" becomes 2. DAY_OF_WEEK then gives 1
		// for Sunday through 7 for Saturday.
		Calendar calendar = Calendar.getInstance();
		SimpleDateFormat simpleDateformat = new SimpleDateFormat("yyyy-MM-dd");
		String strDate = simpleDateformat.format(calendar.getTime());

		String strDatenew = strDate;
		String[] splited = strDatenew.split("-");
		String yearvalue = splited[0];
		String monthvalue = splited[1];
		String datevalue = splited[2];

		int monthint = Integer.parseInt(monthvalue);
		int firstmonth = monthint - 1;
		int yearint = Integer.parseInt(yearvalue);
		int dateint = Integer.parseInt(datevalue);
		int termonth = firstmonth;
		Calendar todayDateCalendar = Calendar.getInstance();
		todayDateCalendar.set(yearint, termonth, dateint);
		int firstDayOfWeek = todayDateCalendar.get(Calendar.DAY_OF_WEEK);
		// Button styling applies only when a button colour is set; otherwise the layout's own look
		// stays, and the touch listener below returns at once.
		if (!tabColor.equalsIgnoreCase("")) {
			if (!buttonTextColor.equalsIgnoreCase(""))
				orderButton.setTextColor(Color.parseColor(buttonTextColor));
			// Fails early on a malformed opacity value
			if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
			orderButton.setBackground(DrawableFactory.createButtonBackground(this,tabColor, buttonShadowColor,8));
			if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {

				float value = Float.parseFloat(buttonOpacity);
				ButtonAnimations.fadeButton(value, value, true, orderButton);
			}
		}

		 // Swaps in the highlight background on press and restores the normal one on release or
		 // cancel. Returning false leaves the event unconsumed, so the click listener still fires.
		 orderButton.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// With no button colour there are no custom backgrounds to swap.
				if (tabColor.equalsIgnoreCase(""))
					return false;
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
					orderButton.setBackground(DrawableFactory.createPressedBackground(MenuActivity.this, tabColor, buttonHighlightColor,8));

				} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
					if (!buttonTextColor.equalsIgnoreCase(""))
						orderButton.setTextColor(Color.parseColor(buttonTextColor));
					if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
					orderButton.setBackground(DrawableFactory.createButtonBackground(MenuActivity.this, tabColor, buttonShadowColor,8));

					if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
						float value = Float.parseFloat(buttonOpacity);
						 // An AlphaAnimation with the same start and end value plus setFillAfter
						 // keeps the button at that alpha after the animation ends, so "0.6"
						 // leaves it at 60 percent opacity.
						 AlphaAnimation alpha = new AlphaAnimation(value, value);
						 // make change persistent
						 alpha.setFillAfter(true);
						 orderButton.startAnimation(alpha);
					}
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					if (!buttonTextColor.equalsIgnoreCase(""))
						orderButton.setTextColor(Color.parseColor(buttonTextColor));
					if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
					orderButton.setBackground(DrawableFactory.createButtonBackground(MenuActivity.this, tabColor, buttonShadowColor,8));
					if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
						float value = Float.parseFloat(buttonOpacity);
						 AlphaAnimation alpha = new AlphaAnimation(value, value);
						 alpha.setFillAfter(true);
						 orderButton.startAnimation(alpha);
						
					}
					

				}
				return false;
			}
		});
		// Order button in the paged mode: it moves forward one page, and on the last page it shows
		// VIEW CART and opens checkout, or reports an empty cart. With three categories, clicks
		// from page 0 go to 1, then to 2 (the label changes), then to checkout.
		orderButton.setOnClickListener(new Button.OnClickListener() {

			public void onClick(View view) {

				if (listPosition < allCategoriesList.size() - 1) {
					listPosition++;
					categoriesList.clear();
					categoriesList.add(allCategoriesList.get(listPosition)); 
					DisplayMetrics dm = new DisplayMetrics();
					getWindowManager().getDefaultDisplay().getMetrics(dm);
					int width = dm.widthPixels;
					expandableList.setIndicatorBounds(width - dpToPx(50), width - dpToPx(10));
					adapter = new ExpandableMenuAdapter(MenuActivity.this, categoriesList, companyName,
							employeeUserId, employeeName, employeeMailId, userId, firstName, userEmail, lastName, logo,
							companyId, pageName, appId, appName, locationId, reorder, addressId, bgColor, foreColour,
							buttonTextColor, tabColor, headerTextColor, fontStyle, buttonFontStyle, headerFontStyle);
					expandableList.setOnGroupClickListener(adapter);
					expandableList.setAdapter(adapter);

					expandableList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
						@Override
						public void onGroupExpand(int groupPosition) {

							if (selectedGroup != -1) {
								if (groupPosition != selectedGroup) {
									expandableList.collapseGroup(selectedGroup);
								}
							}
							expandableList.setSelection(groupPosition);
							selectedGroup = groupPosition;

						}
					});

					expandableList.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
						@Override
						public void onGroupCollapse(int groupPosition) {

							expandableList.setSelection(groupPosition);
						}
					});
					// Relabels as soon as the last page is reached, so the next click opens
					// checkout.
					if (listPosition == allCategoriesList.size() - 1) {
						orderButton.setText("VIEW CART");
					}
					
				} else if (listPosition == allCategoriesList.size() - 1) {

					orderButton.setText("VIEW CART");

					// Counts cart lines in the static list, so items added on other screens count
					// here too.
					if (cartStore.itemNames.size() == 0) {
						showEmptyCartDialog(MenuActivity.this);
					} else {
						// The stored checkout location is removed with commit, which writes
						// synchronously, before SubmitOrder is started.
						SharedPreferences SubmitOrderClearLocation = getSharedPreferences("LocationFoodOrder", 0);
						SubmitOrderClearLocation.edit().remove("LOCATIONID").commit();
						Intent intent = new Intent(context, SubmitOrder.class);
						// The extras use the same key names onCreate reads from its own intent, so
						// the user and style values travel on to checkout.
						intent.putExtra("CompanyName", companyName);
						intent.putExtra("EMPLOYEEUSERID", employeeUserId);
						intent.putExtra("EMPLOYEENAME", employeeName);
						intent.putExtra("EMPLOYEEMAILID", employeeMailId);
						intent.putExtra("UserId", userId);
						intent.putExtra("FirstName", firstName);
						intent.putExtra("LastName", lastName);
						intent.putExtra("UserEmail", userEmail);
						intent.putExtra("Logo", logo);
						intent.putExtra("AddressId", addressId);
						intent.putExtra("KEY_COMPANYID",companyId);
						intent.putExtra("PageName", pageName);
						intent.putExtra("AppId", appId);
						intent.putExtra("bgColor", bgColor);
						intent.putExtra("ForeColour", foreColour);
						intent.putExtra("AppName", appName);
						intent.putExtra("ButtonTextColor", buttonTextColor);
						intent.putExtra("TabColor", tabColor);
						intent.putExtra("HeaderTextColor", headerTextColor);
						intent.putExtra("FontSize", fontSize);
						intent.putExtra("FontStyle", fontStyle);
						intent.putExtra("FontWeight", fontWeight);
						intent.putExtra("ButtonFontSize", buttonFontSize);
						intent.putExtra("ButtonFontStyle", buttonFontStyle);
						intent.putExtra("ButtonFontWeight", buttonFontWeight);
						intent.putExtra("HeaderFontSize", headerFontSize);
						intent.putExtra("HeaderFontStyle", headerFontStyle);
						intent.putExtra("HeaderFontWeight", headerFontWeight);
						intent.putExtra("LocationId", locationId);
						intent.putExtra("REORDER", reorder);
						intent.putExtra("TitleVisible", titleVisible);
						intent.putExtra("LogoVisible", logoVisible);
						intent.putExtra("ViewOnly", viewOnly);
						startActivity(intent);

					}
				}



			}
		});

		// Cart icon: it is disabled on tap so a second tap is ignored while this one is handled.
		// It is enabled again on an empty cart, on back in the offline dialog, or in onStart when
		// this screen returns.
		cartImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				cartImage.setEnabled(false);
				// Internet_Service.isNetworkAvailable is a static flag kept elsewhere; when it is
				// false, the offline popup offers a retry that checks the connection itself.
				if (Internet_Service.isNetworkAvailable) {
					if (cartStore.itemNames.size() == 0) {
						showEmptyCartDialog(MenuActivity.this);
						cartImage.setEnabled(true);
					} else {
						SharedPreferences SubmitOrderClearLocation = getSharedPreferences("LocationFoodOrder", 0);
						SubmitOrderClearLocation.edit().remove("LOCATIONID").commit();
						Intent intent = new Intent(context, SubmitOrder.class);
						intent.putExtra("CompanyName", companyName);
						intent.putExtra("EMPLOYEEUSERID", employeeUserId);
						intent.putExtra("EMPLOYEENAME", employeeName);
						intent.putExtra("EMPLOYEEMAILID", employeeMailId);
						intent.putExtra("UserId", userId);
						intent.putExtra("FirstName", firstName);
						intent.putExtra("LastName", lastName);
						intent.putExtra("UserEmail", userEmail);
						intent.putExtra("Logo", logo);
						intent.putExtra("AddressId", addressId);
						intent.putExtra("KEY_COMPANYID",companyId);
						intent.putExtra("PageName", pageName);
						intent.putExtra("AppId", appId);
						intent.putExtra("bgColor", bgColor);
						intent.putExtra("ForeColour", foreColour);
						intent.putExtra("AppName", appName);
						intent.putExtra("ButtonTextColor", buttonTextColor);
						intent.putExtra("TabColor", tabColor);
						intent.putExtra("HeaderTextColor", headerTextColor);
						intent.putExtra("FontSize", fontSize);
						intent.putExtra("FontStyle", fontStyle);
						intent.putExtra("FontWeight", fontWeight);
						intent.putExtra("ButtonFontSize", buttonFontSize);
						intent.putExtra("ButtonFontStyle", buttonFontStyle);
						intent.putExtra("ButtonFontWeight", buttonFontWeight);
						intent.putExtra("HeaderFontSize", headerFontSize);
						intent.putExtra("HeaderFontStyle", headerFontStyle);
						intent.putExtra("HeaderFontWeight", headerFontWeight);
						intent.putExtra("LocationId", locationId);
						intent.putExtra("REORDER", reorder);
						intent.putExtra("TitleVisible", titleVisible);
						intent.putExtra("LogoVisible", logoVisible);
						intent.putExtra("ViewOnly", viewOnly);
						startActivity(intent);
					}
				} else {

					DialogHelper.showNoInternetPopup(MenuActivity.this, fontStyle, buttonFontStyle, tabColor,
							buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
					// Retry goes on only when DialogHelper.isConnected reports a connection;
					// otherwise the popup stays open and the tap does nothing.
					DialogHelper.retryButton.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

							if (DialogHelper.isConnected(MenuActivity.this)) {
								DialogHelper.dialog.cancel();
								if (cartStore.itemNames.size() == 0) {
									showEmptyCartDialog(MenuActivity.this);
									cartImage.setEnabled(true);
								} else {
									SharedPreferences SubmitOrderClearLocation = getSharedPreferences(
											"LocationFoodOrder", 0);
									SubmitOrderClearLocation.edit().remove("LOCATIONID").commit();
									Intent intent = new Intent(context, SubmitOrder.class);
									intent.putExtra("CompanyName", companyName);
									intent.putExtra("EMPLOYEEUSERID", employeeUserId);
									intent.putExtra("EMPLOYEENAME", employeeName);
									intent.putExtra("EMPLOYEEMAILID", employeeMailId);
									intent.putExtra("UserId", userId);
									intent.putExtra("FirstName", firstName);
									intent.putExtra("LastName", lastName);
									intent.putExtra("UserEmail", userEmail);
									intent.putExtra("Logo", logo);
									intent.putExtra("AddressId", addressId);
									intent.putExtra("KEY_COMPANYID",companyId);
									intent.putExtra("PageName", pageName);
									intent.putExtra("AppId", appId);
									intent.putExtra("bgColor", bgColor);
									intent.putExtra("ForeColour", foreColour);
									intent.putExtra("AppName", appName);
									intent.putExtra("ButtonTextColor", buttonTextColor);
									intent.putExtra("TabColor", tabColor);
									intent.putExtra("HeaderTextColor", headerTextColor);
									intent.putExtra("FontSize", fontSize);
									intent.putExtra("FontStyle", fontStyle);
									intent.putExtra("FontWeight", fontWeight);
									intent.putExtra("ButtonFontSize", buttonFontSize);
									intent.putExtra("ButtonFontStyle", buttonFontStyle);
									intent.putExtra("ButtonFontWeight", buttonFontWeight);
									intent.putExtra("HeaderFontSize", headerFontSize);
									intent.putExtra("HeaderFontStyle", headerFontStyle);
									intent.putExtra("HeaderFontWeight", headerFontWeight);
									intent.putExtra("LocationId", locationId);
									intent.putExtra("REORDER", reorder);
									intent.putExtra("TitleVisible", titleVisible);
									intent.putExtra("LogoVisible", logoVisible);
									intent.putExtra("ViewOnly", viewOnly);
									startActivity(intent);
								}
							}
						}
					});
					// Returns true for every key, so the dialog consumes all keys; only back
					// dismisses it and re-enables the cart icon.
					DialogHelper.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
						@Override
						public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
							if (keyCode == KeyEvent.KEYCODE_BACK) {
								cartImage.setEnabled(true);
								DialogHelper.dialog.dismiss();
							}
							return true;
						}
					});
				}
			}
		});

		// Location filter: keeps the rows from the stored LIST whose LocationId equals the current
		// one, skipping rows with LocationId "0".
		String branchId = locationId;
		
		// Any exception in this block goes to the catch at the end, which also skips the settings
		// requests and setupCategories that follow inside it.
		try {
			
		
			locationList.clear();
	
			// Get all locations
			SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(this);
			com.google.gson.Gson jsonParser = new com.google.gson.Gson();
			// LIST is a JSON array kept in the default preferences; it is parsed into a list of
			// string maps using the type that MenuItemsLoader supplies.
			String json = mPrefs.getString("LIST", null);
			@SuppressWarnings("unchecked")
			ArrayList<HashMap<String, String>> aList = (ArrayList<HashMap<String, String>>) jsonParser.fromJson(json,
					new MenuItemsLoader(MenuActivity.this).getType());
			for (int i = 0; i < aList.size(); i++) {
	
				String brid = aList.get(i).get("LocationId");
	
				if (!brid.equalsIgnoreCase("0")) {
					if (brid.equalsIgnoreCase(branchId)) {
	
						HashMap<String, String> hmapCat = aList.get(i);
	
						locationList.add(hmapCat);
	
					}
				}
			}
	
			// Both branches end with the value from the last matching row: one match gives that
			// row's value, several give the last one's, and none leave customOrderTypes null.
			if (locationList != null && locationList.size()==1) {
	
				customOrderTypes = locationList.get(0).get("CustomOrderTypes");
	
			
			} else {
	
				for (int i = 0; i < locationList.size(); i++) {
	
					customOrderTypes = locationList.get(i).get("CustomOrderTypes");
	
				}
			}
	
			// Pickup settings are requested first, then general settings, then the menu, and the
			// replies arrive through responseListenerObj. loadMenuItems can use the pickup flags
			// only if the pickup reply has been handled by the time the menu reply is.
			requestPickupSettings();
			try {
				// GeneralSettings passes the location in the query string, while the other two
				// requests send a JSON object through ApiRequest2.
				String apiURL = "RestaurantAppService.svc/json/GeneralSettings/?APIKEY=YOUR_API_KEY&LocationId="
						+ locationId;
	
				new ApiRequest().send(responseListenerObj, apiURL, "GeneralSettings");
	
			} catch (Exception e) {
				e.printStackTrace();
			}
			setupCategories();
		} catch (Exception e){
			e.printStackTrace();
		}
	}

	// Shows the total quantity of items in the cart.
	@Override
	public void onResume() {
		// Rebuilds the badge each time the screen returns, so changes made on other screens show.
		// Each quantity is parsed as an int and added up: quantities "2" and "1" show 3, and an
		// empty cart shows 0.
		super.onResume();
		cartStore = new CartStore();

		int quantity=0;
		for(int i=0;i<cartStore.quantities.size();i++) {
			quantity += Integer.parseInt(cartStore.quantities.get(i));
		}
			cartSizeText.setText(String.valueOf(quantity));
		
		}

	/**
	 * Saves the identity values and the cart lists into the Bundle, so that onCreate can refill
	 * the static lists after the process is restarted.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		cartStore = new CartStore();

		// Clearing first drops anything already in the Bundle; super is called last, so the
		// framework's own view state is still added after the clear.
		outState.clear();
		OrderSession.clear();

		outState.putString("CompanyName", companyName);
		outState.putString("AppName", appName);
		outState.putString("UserId", userId);
		outState.putString("FirstName", firstName);
		outState.putString("LastName", lastName);
		outState.putString("ViewOnly", viewOnly);
		outState.putString("UserEmail", userEmail);
		outState.putString("AddressId", addressId);

		outState.putString("EMPLOYEEUSERID", employeeUserId);
		outState.putString("EMPLOYEEMAILID", employeeMailId);
		outState.putString("EMPLOYEENAME", employeeName);
		outState.putString("EMPLOYEEADDRID", employeeAddrId);

		outState.putString("Logo", logo);
		outState.putString("REORDER", reorder);
		outState.putString("Cartsizevalue", cartSizeValue);
		outState.putSerializable("StartTime", cartStore.startTimes);
		outState.putSerializable("EndTime", cartStore.endTimes);
		outState.putSerializable("itemprice", cartStore.itemPrices);
		outState.putSerializable("itemName", cartStore.itemNames);
		outState.putSerializable("itempid", cartStore.itemIds);
		outState.putSerializable("quantity", cartStore.quantities);
		outState.putSerializable("itemdesc", cartStore.itemDescriptions);
		outState.putSerializable("imagetext", cartStore.imageTexts);
		outState.putSerializable("Oprice", cartStore.originalPrices);
		outState.putSerializable("timePeriodId", cartStore.timePeriodIds);
		outState.putSerializable("instruction", cartStore.instructions);
		outState.putSerializable("item_details", cartStore.itemDetails);
		outState.putSerializable("item_choices_details", cartStore.itemChoices);

		super.onSaveInstanceState(outState);
	}

	/**
	 * Asks the server for the location's order-type settings; the reply reaches
	 * parsePickupSettings through the GetAdvancedPickupSettingsByLocationId action tag. A failure
	 * while building the request is only printed.
	 */
	public void requestPickupSettings() {
		try {

			JSONObject json = new JSONObject();
			json.put("Action", "GetAllOrderTypes");
			json.put("LocationId", locationId);
			String apiURL = "RestaurantAppService.svc/json/GetAdvancedPickupSettingsByLocationId?APIKEY=YOUR_API_KEY";
			new ApiRequest2().send(responseListenerObj, json, apiURL, "GetAdvancedPickupSettingsByLocationId");

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Turns the settings array into the pickupEnabled, deliveryEnabled and shippingEnabled flags.
	 * An empty array sets all three to false. A missing array throws, is caught, and leaves the
	 * flags as they were, which is null before any reply.
	 */
	public void parsePickupSettings(JSONObject response) {

		try {
			ArrayList<HashMap<String, String>> pickupSettingsList = new ArrayList<HashMap<String, String>>();
			JSONArray result = null;
			result = response.getJSONArray("PickUpAdvancedSettingsByLocationId");
			if (result.length() == 0) {

				deliveryEnabled = "false";
				pickupEnabled = "false";
				shippingEnabled = "false";
			} else {

				for (int i = 0; i < result.length(); i++) {
					JSONObject obj = result.getJSONObject(i);

					// Each field defaults to the empty string, so the map built below holds no
					// null values for the comparisons further on.
					String CreatedDateTimestr = "", LastUpdatedDateTimestr = "", CustomOrderTypeName = "",
							DropDownOptions = "", Id = "", IndicationMethod = "", IsSettingsExist = "",
							LocationId = "", LocationLabel = "", OrderType = "", SpecificLocation = "",
							TextBoxInstructions = "", TextboxRangeFrom = "", TextboxRangeTo = "", UserId = "";

					// isNull is true both for a JSON null and for an absent key, and the isEmpty
					// check keeps the default for empty text.
					if (!obj.isNull("CreatedDateTimestr") && !TextUtils.isEmpty(obj.getString("CreatedDateTimestr"))) {
						CreatedDateTimestr = obj.getString("CreatedDateTimestr");
					}
					if (!obj.isNull("LastUpdatedDateTimestr")
							&& !TextUtils.isEmpty(obj.getString("LastUpdatedDateTimestr"))) {
						LastUpdatedDateTimestr = obj.getString("LastUpdatedDateTimestr");
					}
					if (!obj.isNull("CustomOrderTypeName")
							&& !TextUtils.isEmpty(obj.getString("CustomOrderTypeName"))) {
						CustomOrderTypeName = obj.getString("CustomOrderTypeName");
					}
					if (!obj.isNull("DropDownOptions") && !TextUtils.isEmpty(obj.getString("DropDownOptions"))) {
						DropDownOptions = obj.getString("DropDownOptions");
					}
					if (!obj.isNull("Id") && !TextUtils.isEmpty(obj.getString("Id"))) {
						Id = obj.getString("Id");
					}
					if (!obj.isNull("IndicationMethod") && !TextUtils.isEmpty(obj.getString("IndicationMethod"))) {
						IndicationMethod = obj.getString("IndicationMethod");
					}
					if (!obj.isNull("IsSettingsExist") && !TextUtils.isEmpty(obj.getString("IsSettingsExist"))) {
						IsSettingsExist = obj.getString("IsSettingsExist");
					}
					if (!obj.isNull("LocationId") && !TextUtils.isEmpty(obj.getString("LocationId"))) {
						LocationId = obj.getString("LocationId");
					}
					if (!obj.isNull("LocationLabel") && !TextUtils.isEmpty(obj.getString("LocationLabel"))) {
						LocationLabel = obj.getString("LocationLabel");
					}
					if (!obj.isNull("OrderType") && !TextUtils.isEmpty(obj.getString("OrderType"))) {
						OrderType = obj.getString("OrderType");
					}
					if (!obj.isNull("SpecificLocation") && !TextUtils.isEmpty(obj.getString("SpecificLocation"))) {
						SpecificLocation = obj.getString("SpecificLocation");
					}
					if (!obj.isNull("TextBoxInstructions") && !TextUtils.isEmpty(obj.getString("TextBoxInstructions"))) {
						TextBoxInstructions = obj.getString("TextBoxInstructions");
					}
					if (!obj.isNull("TextboxRangeFrom") && !TextUtils.isEmpty(obj.getString("TextboxRangeFrom"))) {
						TextboxRangeFrom = obj.getString("TextboxRangeFrom");
					}
					if (!obj.isNull("TextboxRangeTo") && !TextUtils.isEmpty(obj.getString("TextboxRangeTo"))) {
						TextboxRangeTo = obj.getString("TextboxRangeTo");
					}
					if (!obj.isNull("UserId") && !TextUtils.isEmpty(obj.getString("UserId"))) {
						UserId = obj.getString("UserId");
					}

					HashMap<String, String> hmapCat = new HashMap<String, String>();
					hmapCat.put("CreatedDateTimestr", CreatedDateTimestr);
					hmapCat.put("LastUpdatedDateTimestr", LastUpdatedDateTimestr);
					hmapCat.put("CustomOrderTypeName", CustomOrderTypeName);
					hmapCat.put("DropDownOptions", DropDownOptions);
					hmapCat.put("Id", Id);
					hmapCat.put("IndicationMethod", IndicationMethod);
					hmapCat.put("IsSettingsExist", IsSettingsExist);
					hmapCat.put("LocationId", LocationId);
					hmapCat.put("LocationLabel", LocationLabel);
					hmapCat.put("OrderType", OrderType);
					hmapCat.put("SpecificLocation", SpecificLocation);
					hmapCat.put("TextBoxInstructions", TextBoxInstructions);
					hmapCat.put("TextboxRangeFrom", TextboxRangeFrom);
					hmapCat.put("TextboxRangeTo", TextboxRangeTo);
					hmapCat.put("UserId", UserId);

					pickupSettingsList.add(hmapCat);
				}

				if (pickupSettingsList != null && pickupSettingsList.size() != 0) {

					// The flags are reset before the scan, so only rows in this reply can turn
					// them on.
					deliveryEnabled = "false";
					pickupEnabled = "false";
					shippingEnabled = "false";

					for (int i = 0; i < pickupSettingsList.size(); i++) {

						// A row counts only when its Id equals the literal compared here. The
						// names Delivery and Shipping, in any case, set their own flag, and any
						// other name sets pickup. Rows Delivery and Curbside with that Id give
						// delivery true, pickup true and shipping false.
						if (pickupSettingsList.get(i).get("CustomOrderTypeName").equalsIgnoreCase("Delivery")
								&& pickupSettingsList.get(i).get("Id")
										.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
							deliveryEnabled = "true";
						} else if ((!pickupSettingsList.get(i).get("CustomOrderTypeName").equalsIgnoreCase("Delivery")
								&& !pickupSettingsList.get(i).get("CustomOrderTypeName").equalsIgnoreCase("Shipping")
								&& pickupSettingsList.get(i).get("Id")
										.equalsIgnoreCase("00000000-0000-0000-0000-000000000000"))) {
							pickupEnabled = "true";
						} else if (pickupSettingsList.get(i).get("CustomOrderTypeName").equalsIgnoreCase("Shipping")
								&& pickupSettingsList.get(i).get("Id")
										.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
							shippingEnabled = "true";
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Converts dp to pixels
	public int dpToPx(float dp) {
		// Adds 0.5 before truncating, which rounds to the nearest pixel: 50 dp at density 2.625 is
		// 131.25 and gives 131, while 10 dp gives 26.
		float px = dp * getResources().getDisplayMetrics().density;
		return (int) (px + 0.5F);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		return super.dispatchTouchEvent(event);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Acts only on request code 299 with RESULT_OK and opens the group whose CategoryId
		// matches the returned one. The loop has no break, so with duplicates the last match wins;
		// with no match, group 0 opens.
		if (requestCode == 299) {
			if (resultCode == RESULT_OK) {

				String categoryId = data.getStringExtra("CategoryId");

				int groupPosition = 0;
				if (categoryId != null) {
					for (int i = 0; i < categoriesList.size(); i++) {
						if (categoryId.equalsIgnoreCase(categoriesList.get(i).get("CategoryId"))) {
							groupPosition = i;
						}
					}

					adapter.selectGroup(groupPosition);
					expandableList.expandGroup(groupPosition);
				}
			}
		}
	}

	/**
	 * Static so that it can be called with any MenuActivity; it reads that activity's fontStyle
	 * and resources, and wires the OK button to AlertOkListener.
	 */
	public static void showEmptyCartDialog(MenuActivity activity) {

		android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(activity);
		alertDialogBuilder.setMessage("Please add items to your order");
		alertDialogBuilder.setPositiveButton("OK",new AlertOkListener(activity));
		android.app.AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.setCancelable(true);
		alertDialog.show();
		TextView t = (TextView) alertDialog.findViewById(android.R.id.message);
		Button okButton = (Button) alertDialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE);
		// getDimension returns pixels; dividing by density gives dp, which setTextSize then takes
		// as sp. A 42 px dimension at density 3 becomes size 14.
		float font = activity.getResources().getDimension(R.dimen.alertdialog_buttons_text_size);
		float densityDpi = activity.getResources().getDisplayMetrics().density;
		float valueInDPs = (font / densityDpi);
		okButton.setTextSize((int) valueInDPs);
		font = activity.getResources().getDimension(R.dimen.alertdialog_message_text_size);
		densityDpi = activity.getResources().getDisplayMetrics().density;
		valueInDPs = (font / densityDpi);
		TextStyler.applyStyle(t, (int) valueInDPs, okButton, Color.BLACK, Color.BLACK);
		String fontPath=null;
		// Fonts are applied only for a non-empty style name; a name outside the list yields a null
		// typeface.
		if(activity.fontStyle!= null && !activity.fontStyle.equalsIgnoreCase("")) {
			if (activity.fontStyle.equalsIgnoreCase("Arial")) {
				fontPath = "fonts/arial.ttf";
			} else if (activity.fontStyle.equalsIgnoreCase("Courier New")) {
				fontPath = "fonts/courier new.ttf";
			} else if (activity.fontStyle.equalsIgnoreCase("Georgia")) {
				fontPath = "fonts/georgia regular.ttf";
			} else if (activity.fontStyle.equalsIgnoreCase("Times New Roman")) {
				fontPath = "fonts/times new roman regular.ttf";
			} else if (activity.fontStyle.equalsIgnoreCase("Trebuchet MS")) {
				fontPath = "fonts/Trebuchet MS.ttf";
			} else if (activity.fontStyle.equalsIgnoreCase("Verdana")) {
				fontPath = "fonts/verdana regular.ttf";
			} else if (activity.fontStyle.equalsIgnoreCase("Cambria")) {
				fontPath = "fonts/cambria.ttf";
			} else if (activity.fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
				fontPath = "fonts/franklin gothic book.ttf";
			}
			Typeface font1 = fontPath == null ? null : Typeface.createFromAsset(activity.getAssets(), fontPath);
			okButton.setTypeface(font1);
			t.setTypeface(font1);
		}

	}


	/**
	 * Handles the GetNewMenuCategories reply. It stores every category and item in the local
	 * tables, marks the cache as current, then builds categoriesList from the tables and attaches
	 * a new adapter. A JSONException at any point ends in the catch, which leaves the rows already
	 * inserted in place and the list not rebuilt.
	 */
	public void loadMenuItems(JSONObject response) {
		JSONArray result = null;
		SharedPreferences Categories = getSharedPreferences("MenuOrderType", 0);
		// The order type in effect now. After a successful load it is stored as
		// MenuStoredOrderType, so setupCategories can tell whether the cache matches.
		String orderType = Categories.getString("OrderType", "");

		try {
			MenuSubCategoriesHelper subCategoriesHelper = new MenuSubCategoriesHelper(MenuActivity.this);


			// MenuList is optional in the reply; without it, result stays null and the empty-menu
			// path below runs.
			if (response.has("MenuList")) {
				result = response.getJSONArray("MenuList");
			}

				final JSONArray result2 = result;
				int mSize = 0;

				// A missing or empty MenuList closes the screen: the dialog cannot be cancelled,
				// and its OK button calls finish.
				if (result != null && result.length() != 0) {
					mSize = result2.length();
				} else {
					AppController.dismissProgress();
					android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(this);
					alertDialogBuilder.setMessage(getResources().getString(R.string.app_name) + " doesn't have order menu");
					alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							finish();

						}
					});
					alertDialogBuilder.setCancelable(false);
					android.app.AlertDialog alertDialog = alertDialogBuilder.create();
					alertDialog.show();
					TextView t = (TextView) alertDialog.findViewById(android.R.id.message);
					Button buttonbackground = (Button) alertDialog.getButton(android.app.AlertDialog.BUTTON_NEGATIVE);
					Button buttonforeground = (Button) alertDialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE);
					float font = getResources().getDimension(R.dimen.alertdialog_buttons_text_size);
					float densityDpi = getResources().getDisplayMetrics().density;
					float valueInDPs = (font / densityDpi);
					buttonbackground.setTextSize((int) valueInDPs);
					buttonforeground.setTextSize((int) valueInDPs);
					font = getResources().getDimension(R.dimen.alertdialog_message_text_size);
					densityDpi = getResources().getDisplayMetrics().density;
					valueInDPs = (font / densityDpi);
					t.setTextSize((int) valueInDPs);
					String fontPath = null;
					if (!fontStyle.equalsIgnoreCase("")) {
						if (fontStyle.equalsIgnoreCase("Arial")) {
							fontPath = "fonts/arial.ttf";
						} else if (fontStyle.equalsIgnoreCase("Courier New")) {
							fontPath = "fonts/courier new.ttf";
						} else if (fontStyle.equalsIgnoreCase("Georgia")) {
							fontPath = "fonts/georgia regular.ttf";
						} else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
							fontPath = "fonts/times new roman regular.ttf";
						} else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
							fontPath = "fonts/Trebuchet MS.ttf";
						} else if (fontStyle.equalsIgnoreCase("Verdana")) {
							fontPath = "fonts/verdana regular.ttf";
						} else if (fontStyle.equalsIgnoreCase("Cambria")) {
							fontPath = "fonts/cambria.ttf";
						} else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
							fontPath = "fonts/franklin gothic book.ttf";
						}
						Typeface font1 = fontPath == null ? null : Typeface.createFromAsset(getAssets(), fontPath);
						buttonbackground.setTypeface(font1);
						buttonforeground.setTypeface(font1);
						t.setTypeface(font1);
					}

					return;
				}

				// mSize is the MenuList length here, because the empty case has already returned.
				for (int pos = 0; pos < mSize; pos++) {
					JSONObject object = result2.getJSONObject(pos);
					String Active, AllLocations, AppId, CatTimings, CategoryId, Description, EntityType, ThumbnailURL,
							TimePeriodId, TimePeriodName, TimeStatus, ViewOnly, Name;

					// getString throws JSONException for a missing key and returns the text "null"
					// for a JSON null, which is why the isNull checks below reset some fields to
					// the empty string.
					Active = object.getString("Active");
					AllLocations = object.getString("AllLocations");
					AppId = object.getString("AppId");
					CatTimings = object.getString("CatTimings");
					CategoryId = object.getString("CategoryId");
					Description = object.getString("Description");
					EntityType = object.getString("EntityType");
					ThumbnailURL = object.getString("ThumbnailURL");
					TimePeriodId = object.getString("TimePeriodId");
					TimePeriodName = object.getString("TimePeriodName");
					TimeStatus = object.getString("TimeStatus");
					ViewOnly = object.getString("ViewOnly");
					Name = object.getString("Name");

					// Without order type settings the server's ViewOnly value is kept
					if (deliveryEnabled != null && pickupEnabled != null) {

						// With all three order types off and no custom order types, every category
						// becomes view-only; any one of them enabled makes the categories
						// orderable. With pickupEnabled "true", ViewOnly becomes "false" even if
						// the server sent "true".
						if (deliveryEnabled.equalsIgnoreCase("false") && pickupEnabled.equalsIgnoreCase("false")
								&& TextUtils.isEmpty(customOrderTypes) && shippingEnabled.equalsIgnoreCase("false")) {
							ViewOnly = "true";
						} else {
							ViewOnly = "false";
						}

					}

					if (object.isNull("ThumbnailURL")) {
						ThumbnailURL = "";
					}
					if (object.isNull("Description")) {
						Description = "";
					}

					// Each category opens the helper's writable database, inserts one row into
					// CategoriesDB and closes the database again.
					CategoriesHelper categoriesHelper = new CategoriesHelper(MenuActivity.this);
					SQLiteDatabase db = categoriesHelper.getWritableDatabase();
					ContentValues values = new ContentValues();
					values.put("CategoryId", CategoryId);
					values.put("Name", Name);
					values.put("Active", Active);
					values.put("AllLocations", AllLocations);
					values.put("AppId", AppId);
					values.put("CatTimings", CatTimings);
					values.put("Description", Description);
					values.put("EntityType", EntityType);
					values.put("ThumbnailURL", ThumbnailURL);
					values.put("TimePeriodId", TimePeriodId);
					values.put("TimePeriodName", TimePeriodName);
					values.put("TimeStatus", TimeStatus);
					values.put("ViewOnly", ViewOnly);
					db.insert("CategoriesDB", null, values);
					db.close();
					JSONArray result1 = null;
					// Every category must carry an Item array; a missing one throws and stops the
					// load.
					result1 = object.getJSONArray("Item");
					for (int j = 0; j < result1.length(); j++) {
						JSONObject jsonObject = result1.getJSONObject(j);

						String Active1, Catering, Description1, EntityType1, GlutenFreeItem, Id,
								Name1, Ordering, PickUp, PopularItem, Price, RawItem, Shipping, SpicyItem, ThumbnailURL1,
								Vegetarian, ImageUrl, ShowItem, DescriptionOn, ItemFlow, RecipeExist, VideoLinkURL;

						Active1 = jsonObject.getString("Active");
						Catering = jsonObject.getString("Catering");
						Description1 = jsonObject.getString("Description");

						EntityType1 = jsonObject.getString("EntityType");
						GlutenFreeItem = jsonObject.getString("GlutenFreeItem");
						Id = jsonObject.getString("Id");
						Name1 = jsonObject.getString("Name");
						Ordering = jsonObject.getString("Ordering");
						PickUp = jsonObject.getString("PickUp");
						PopularItem = jsonObject.getString("PopularItem");
						Price = jsonObject.getString("Price");
						RawItem = jsonObject.getString("RawItem");
						Shipping = jsonObject.getString("Shipping");
						SpicyItem = jsonObject.getString("SpicyItem");
						ThumbnailURL1 = jsonObject.getString("ThumbnailURL");
						Vegetarian = jsonObject.getString("Vegetarian");
						ImageUrl = jsonObject.getString("ImageUrl");
						ShowItem = jsonObject.getString("ShowItem");
						DescriptionOn = jsonObject.getString("DescriptionOn");
						ItemFlow = jsonObject.getString("ItemFlow");
						RecipeExist = jsonObject.getString("RecipeExist");
						if (jsonObject.isNull("RecipeExist")) {
							RecipeExist = "";
						}
						VideoLinkURL = jsonObject.getString("VideoLinkURL");
						if (jsonObject.isNull("VideoLinkURL")) {
							VideoLinkURL = "";
						}
						if (jsonObject.isNull("ThumbnailURL")) {
							ThumbnailURL1 = "";
						}
						if (jsonObject.isNull("Description")) {
							Description1 = "";
						}
						if (jsonObject.isNull("ThumbnailURL")) {
							ThumbnailURL1 = "";
						}
						if (jsonObject.isNull("ImageUrl")) {
							ImageUrl = "";
						}
						// Top-level items get the category's CategoryId as first argument, while
						// the sub-items below get the parent item's Id in that place.
						MenuItem2 menuItem = new MenuItem2(CategoryId, Id, Active1, Catering, Description1,
								EntityType1, GlutenFreeItem, Name1, Ordering, PickUp, PopularItem,
								Price, RawItem, Shipping, SpicyItem, ThumbnailURL1, Vegetarian,
								ImageUrl, RecipeExist, VideoLinkURL, ShowItem, DescriptionOn, ItemFlow);
						subCategoriesHelper.insertSubCategory(menuItem);
						// SubItem is optional, and each sub-item is stored as a row of its own
						// through the same helper.
						if (!jsonObject.isNull("SubItem")) {
							JSONArray submenu = jsonObject.getJSONArray("SubItem");
							for (int k = 0; k < submenu.length(); k++) {
								JSONObject subCat1 = submenu.getJSONObject(k);
								String Active2, Catering2, Description2, EntityType2, GlutenFreeItem2,
										Id2, Name2, Ordering2, PickUp2, PopularItem2, Price2, RawItem2, Shipping2,
										SpicyItem2, ThumbnailURL2, Vegetarian2, ImageUrl2, ShowItem2, ItemFlow2,
										DescriptionOn2, RecipeExist2, VideoLinkURL2;

								Active2 = subCat1.getString("Active");
								Catering2 = subCat1.getString("Catering");
								Description2 = subCat1.getString("Description");
								EntityType2 = subCat1.getString("EntityType");
								GlutenFreeItem2 = subCat1.getString("GlutenFreeItem");
								Id2 = subCat1.getString("Id");
								Name2 = subCat1.getString("Name");
								Ordering2 = subCat1.getString("Ordering");
								PickUp2 = subCat1.getString("PickUp");
								PopularItem2 = subCat1.getString("PopularItem");
								Price2 = subCat1.getString("Price");
								RawItem2 = subCat1.getString("RawItem");
								Shipping2 = subCat1.getString("Shipping");
								SpicyItem2 = subCat1.getString("SpicyItem");
								ThumbnailURL2 = subCat1.getString("ThumbnailURL");
								Vegetarian2 = subCat1.getString("Vegetarian");
								ImageUrl2 = subCat1.getString("ImageUrl");
								ShowItem2 = subCat1.getString("ShowItem");
								// DescriptionOn and ItemFlow for a sub-item come from the parent
								// item, not from the sub-item object.
								DescriptionOn2 = jsonObject.getString("DescriptionOn");
								ItemFlow2 = jsonObject.getString("ItemFlow");
								RecipeExist2 = subCat1.getString("RecipeExist");
								if (subCat1.isNull("RecipeExist")) {
									RecipeExist2 = "";
								}
								VideoLinkURL2 = subCat1.getString("VideoLinkURL");
								if (subCat1.isNull("VideoLinkURL")) {
									VideoLinkURL2 = "";
								}

								if (subCat1.isNull("ImageUrl")) {
									ImageUrl2 = "";
								}
								if (subCat1.isNull("ThumbnailURL")) {
									ThumbnailURL2 = "";
								}
								if (subCat1.isNull("ThumbnailURL")) {
									ThumbnailURL2 = "";
								}if (subCat1.isNull("Price")) {
									Price2 = "";
								}
								if (subCat1.isNull("Description")) {
									Description2 = "";
								}
								MenuItem2 subcatData = new MenuItem2(Id, Id2, Active2, Catering2, Description2,
										EntityType2, GlutenFreeItem2, Name2, Ordering2, PickUp2, PopularItem2,
										Price2, RawItem2, Shipping2, SpicyItem2, ThumbnailURL2, Vegetarian2,
										ImageUrl2, RecipeExist2, VideoLinkURL2, ShowItem2, DescriptionOn2, ItemFlow2);
								subCategoriesHelper.insertSubCategory(subcatData);
							}
						}
					}
				}

				// Records which order type the cache was built for. clear and commit run first, so
				// any older keys in this file are gone before the new value is written.
				SharedPreferences settings = getSharedPreferences("MenuStoredOrderType", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = settings.edit();
				editor.clear();
				editor.commit();
				editor.putString("OrderType", orderType);
				editor.commit();

				// Setting the refresh flag to False lets setupCategories read from the tables next
				// time, as long as the order type has not changed.
				SharedPreferences mCheck = getSharedPreferences("MenuRefreshCheck", Context.MODE_PRIVATE);
				SharedPreferences.Editor editorCheck = mCheck.edit();

				editorCheck.putString("MenuRefreshStatusList", "False");
				editorCheck.commit();

			// For the first app id, categories come from the tables filtered by the Menu value in
			// deliveryOrPickupcheck: "catering" selects Catering categories and "Order" selects
			// Order ones.
			if (appId.equalsIgnoreCase("YOUR_APP_ID_1")) {
				List<Category> categories = new ArrayList<Category>();
				CategoriesHelper datasource = new CategoriesHelper(MenuActivity.this);

				SharedPreferences MyHome = getSharedPreferences("deliveryOrPickupcheck", 0);
				String currentType = MyHome.getString("Menu", "");

				if (currentType.equalsIgnoreCase("catering")) {
					String orderTypes = "Catering";
					categories = datasource.getFilteredCategories(orderTypes);

				} else if (currentType.equalsIgnoreCase("Order")) {
					String orderTypes = "Order";
					categories = datasource.getFilteredCategories(orderTypes);
				}

				// If currentType is neither "catering" nor "Order", categories stays empty and this
				// loop adds nothing.
				for (Category categorya : categories) {
					if (currentType.equalsIgnoreCase("catering")) {
						HashMap<String, String> hmapCat = new HashMap<String, String>();

						hmapCat.put("CategoryId", categorya.getCategoryId());
						hmapCat.put("Name", categorya.getName());
						hmapCat.put("Active", categorya.getActive());
						hmapCat.put("AllLocations", categorya.getAllLocations());
						hmapCat.put("AppId", categorya.getAppId());
						hmapCat.put("CatTimings", categorya.getCatTimings());
						hmapCat.put("Description", categorya.getDescription());
						hmapCat.put("EntityType", categorya.getEntityType());
						hmapCat.put("ThumbnailURL", categorya.getThumbnailUrl());
						hmapCat.put("TimePeriodId", categorya.getTimePeriodId());
						hmapCat.put("TimePeriodName", categorya.getTimePeriodName());
						hmapCat.put("TimeStatus", categorya.getTimeStatus());
						hmapCat.put("ViewOnly", categorya.getViewOnly());

						categoriesList.add(hmapCat);
					} else if (currentType.equalsIgnoreCase("Order")) {
						HashMap<String, String> hmapCat = new HashMap<String, String>();

						hmapCat.put("CategoryId", categorya.getCategoryId());
						hmapCat.put("Name", categorya.getName());
						hmapCat.put("Active", categorya.getActive());
						hmapCat.put("AllLocations", categorya.getAllLocations());
						hmapCat.put("AppId", categorya.getAppId());
						hmapCat.put("CatTimings", categorya.getCatTimings());
						hmapCat.put("Description", categorya.getDescription());
						hmapCat.put("EntityType", categorya.getEntityType());
						hmapCat.put("ThumbnailURL", categorya.getThumbnailUrl());
						hmapCat.put("TimePeriodId", categorya.getTimePeriodId());
						hmapCat.put("TimePeriodName", categorya.getTimePeriodName());
						hmapCat.put("TimeStatus", categorya.getTimeStatus());
						hmapCat.put("ViewOnly", categorya.getViewOnly());

						categoriesList.add(hmapCat);
					}
				}

			} else {
				// All other apps show every stored category; the paged mode and the order button's
				// visibility are decided just below.
				List<Category> categories = null;
				CategoriesHelper datasource = new CategoriesHelper(MenuActivity.this);
				categories = datasource.getAllCategories();

				for (Category categorya : categories) {

					HashMap<String, String> hmapCat = new HashMap<String, String>();

					hmapCat.put("CategoryId", categorya.getCategoryId());
					hmapCat.put("Name", categorya.getName());
					hmapCat.put("Active", categorya.getActive());
					hmapCat.put("AllLocations", categorya.getAllLocations());
					hmapCat.put("AppId", categorya.getAppId());
					hmapCat.put("CatTimings", categorya.getCatTimings());
					hmapCat.put("Description", categorya.getDescription());
					hmapCat.put("EntityType", categorya.getEntityType());
					hmapCat.put("ThumbnailURL", categorya.getThumbnailUrl());
					hmapCat.put("TimePeriodId", categorya.getTimePeriodId());
					hmapCat.put("TimePeriodName", categorya.getTimePeriodName());
					hmapCat.put("TimeStatus", categorya.getTimeStatus());
					hmapCat.put("ViewOnly", categorya.getViewOnly());

					categoriesList.add(hmapCat);

				}

				// Paged mode: all categories move to allCategoriesList, and categoriesList keeps
				// only the one at listPosition, so the list shows a single category per page.
				if (appId.equalsIgnoreCase("YOUR_APP_ID_2")) {
					if (listPosition != -1) {
						if (categoriesList != null && categoriesList.size() != 0) {

							allCategoriesList.addAll(categoriesList);

							categoriesList.clear();
							categoriesList.add(allCategoriesList.get(listPosition)); 

							if (categoriesList != null && categoriesList.size() != 0) {
								orderButton.setVisibility(View.VISIBLE);
							} else {
								orderButton.setVisibility(View.GONE);

							}

						}
					} else {
						
						// ListPosition -1 keeps every category in one list and resets the page to
						// 0.
						listPosition = 0;
					}
				} else {
					
					// Outside the paged mode the order button is hidden, and checkout goes through
					// the cart icon.
					orderButton.setVisibility(View.GONE);
				}
			}

		    DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			int width = dm.widthPixels;
			// The group indicator sits between 50 dp and 10 dp from the right edge; on a screen
			// 1080 px wide at density 2.625 that is 949 to 1054 px.
			expandableList.setIndicatorBounds(width-dpToPx(50), width-dpToPx(10));
			adapter = new ExpandableMenuAdapter(MenuActivity.this, categoriesList, companyName, employeeUserId,
					employeeName, employeeMailId, userId, firstName, userEmail, lastName, logo,
					companyId, pageName, appId, appName, locationId, reorder, addressId, bgColor, foreColour,
					buttonTextColor, tabColor, headerTextColor, fontStyle, buttonFontStyle, headerFontStyle);
			expandableList.setOnGroupClickListener(adapter);
			expandableList.setAdapter(adapter);


			// Same one-open-group rule as on page changes, applied to the freshly built list.
			expandableList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
				@Override
				public void onGroupExpand(int groupPosition) {

					if (selectedGroup != -1) {
						if (groupPosition != selectedGroup) {
							expandableList.collapseGroup(selectedGroup);
						}
					}
					expandableList.setSelection(groupPosition);
					selectedGroup = groupPosition;

				}
			});

			expandableList.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
				@Override
				public void onGroupCollapse(int groupPosition) {

					expandableList.setSelection(groupPosition);
				}
			});

			// The progress indicator ends only after the list is attached; the empty-menu path
			// above dismisses it before showing its dialog.
			AppController.dismissProgress();


		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Chooses between the cached tables and a fresh server request, then applies the section bar
	 * colours. It is called from onCreate. On the cache path it builds the list at once; otherwise
	 * loadMenuItems builds it when the menu reply arrives.
	 */
	public void setupCategories(){
		SharedPreferences mCheck = getSharedPreferences("MenuRefreshCheck", Context.MODE_PRIVATE);
		// Defaults to True, so a first run with nothing stored always fetches.
		String reload = mCheck.getString("MenuRefreshStatusList", "True");


		SharedPreferences mSharedPreferences = getSharedPreferences("MenuStoredOrderType", Context.MODE_PRIVATE);
		String OrderType = mSharedPreferences.getString("OrderType", "");

		SharedPreferences checking = getSharedPreferences("MenuOrderType", 0);
		String check = checking.getString("OrderType", "");

		String datafromdb = "";

		// The cache is used only when the stored order type equals the current one and the refresh
		// flag reads false. A changed order type or a true flag sets datafromdb to true and forces
		// a fetch.
		if (OrderType.equalsIgnoreCase(check) && reload.equalsIgnoreCase("true")) {
			datafromdb = "true";

		} else if (OrderType.equalsIgnoreCase(check) && reload.equalsIgnoreCase("false")) {
			datafromdb = "false";
		} else {
			datafromdb = "true";

		}

		List<Category> categories = null;
		CategoriesHelper datasource = new CategoriesHelper(MenuActivity.this);
		categories = datasource.getAllCategories();

		// An empty category table also forces a fetch, even when the flags would allow the cache.
		if (!datafromdb.equalsIgnoreCase("true") && categories.size() != 0) {
			if (appId.equalsIgnoreCase("YOUR_APP_ID_1")) {
				CategoriesHelper datasource1 = new CategoriesHelper(MenuActivity.this);
				categories = new ArrayList<Category>();

				SharedPreferences MyHome = getSharedPreferences("deliveryOrPickupcheck", 0);
				String currentType = MyHome.getString("Menu", "");

				if (currentType.equalsIgnoreCase("catering")) {
					String orderTypes = "Catering";
					categories = datasource1.getFilteredCategories(orderTypes);
				} else if (currentType.equalsIgnoreCase("Order")) {
					String orderTypes = "Order";
					categories = datasource1.getFilteredCategories(orderTypes);
				}
				for (Category categorya : categories) {
					if (currentType.equalsIgnoreCase("catering")) {
						HashMap<String, String> hmapCat = new HashMap<String, String>();

						hmapCat.put("CategoryId", categorya.getCategoryId());
						hmapCat.put("Name", categorya.getName());
						hmapCat.put("Active", categorya.getActive());
						hmapCat.put("AllLocations", categorya.getAllLocations());
						hmapCat.put("AppId", categorya.getAppId());
						hmapCat.put("CatTimings", categorya.getCatTimings());
						hmapCat.put("Description", categorya.getDescription());
						hmapCat.put("EntityType", categorya.getEntityType());
						hmapCat.put("ThumbnailURL", categorya.getThumbnailUrl());
						hmapCat.put("TimePeriodId", categorya.getTimePeriodId());
						hmapCat.put("TimePeriodName", categorya.getTimePeriodName());
						hmapCat.put("TimeStatus", categorya.getTimeStatus());
						hmapCat.put("ViewOnly", categorya.getViewOnly());

						categoriesList.add(hmapCat);
					} else if (currentType.equalsIgnoreCase("Order")) {
						HashMap<String, String> hmapCat = new HashMap<String, String>();

						hmapCat.put("CategoryId", categorya.getCategoryId());
						hmapCat.put("Name", categorya.getName());
						hmapCat.put("Active", categorya.getActive());
						hmapCat.put("AllLocations", categorya.getAllLocations());
						hmapCat.put("AppId", categorya.getAppId());
						hmapCat.put("CatTimings", categorya.getCatTimings());
						hmapCat.put("Description", categorya.getDescription());
						hmapCat.put("EntityType", categorya.getEntityType());
						hmapCat.put("ThumbnailURL", categorya.getThumbnailUrl());
						hmapCat.put("TimePeriodId", categorya.getTimePeriodId());
						hmapCat.put("TimePeriodName", categorya.getTimePeriodName());
						hmapCat.put("TimeStatus", categorya.getTimeStatus());
						hmapCat.put("ViewOnly", categorya.getViewOnly());

						categoriesList.add(hmapCat);
					}
				}

			} else {
				List<Category> categories1 = null;
				CategoriesHelper datasource1 = new CategoriesHelper(MenuActivity.this);
				categories1 = datasource1.getAllCategories();

				for (Category categorya : categories1) {

					HashMap<String, String> hmapCat = new HashMap<String, String>();

					hmapCat.put("CategoryId", categorya.getCategoryId());
					hmapCat.put("Name", categorya.getName());
					hmapCat.put("Active", categorya.getActive());
					hmapCat.put("AllLocations", categorya.getAllLocations());
					hmapCat.put("AppId", categorya.getAppId());
					hmapCat.put("CatTimings", categorya.getCatTimings());
					hmapCat.put("Description", categorya.getDescription());
					hmapCat.put("EntityType", categorya.getEntityType());
					hmapCat.put("ThumbnailURL", categorya.getThumbnailUrl());
					hmapCat.put("TimePeriodId", categorya.getTimePeriodId());
					hmapCat.put("TimePeriodName", categorya.getTimePeriodName());
					hmapCat.put("TimeStatus", categorya.getTimeStatus());
					hmapCat.put("ViewOnly", categorya.getViewOnly());

					categoriesList.add(hmapCat);

				}
				if (appId.equalsIgnoreCase("YOUR_APP_ID_2")) {
					if (listPosition != -1) {
						if (categoriesList != null && categoriesList.size() != 0) {

							allCategoriesList.addAll(categoriesList);

							categoriesList.clear();
							categoriesList.add(allCategoriesList.get(listPosition)); 

							if (categoriesList != null && categoriesList.size() != 0) {
								orderButton.setVisibility(View.VISIBLE);
							} else {
								orderButton.setVisibility(View.GONE);
							}

						}
					} else {
						
						listPosition = 0;
					}
				} else {
					orderButton.setVisibility(View.GONE);
				}

			}

			// When the cached tables yield no categories for this mode, the screen says there is
			// no order menu and finishes on OK.
			if (categoriesList == null || categoriesList.size() == 0) {

				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
				alertDialogBuilder.setMessage(getResources().getString(R.string.app_name) + " doesn't have order menu");
				alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();

					}
				});
				alertDialogBuilder.setCancelable(false);
				AlertDialog alertDialog = alertDialogBuilder.create();
				alertDialog.show();
				TextView t = (TextView) alertDialog.findViewById(android.R.id.message);
				Button buttonbackground = (Button) alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
				Button buttonforeground = (Button) alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
				float font = getResources().getDimension(R.dimen.alertdialog_buttons_text_size);
				float densityDpi = getResources().getDisplayMetrics().density;
				float valueInDPs = (font / densityDpi);
				buttonbackground.setTextSize((int) valueInDPs);
				buttonforeground.setTextSize((int) valueInDPs);
				font = getResources().getDimension(R.dimen.alertdialog_message_text_size);
				densityDpi = getResources().getDisplayMetrics().density;
				valueInDPs = (font / densityDpi);
				t.setTextSize((int) valueInDPs);
				if (!fontStyle.equalsIgnoreCase("")) {
					String fontPath = null;
					if (fontStyle.equalsIgnoreCase("Arial")) {
						fontPath = "fonts/arial.ttf";
					} else if (fontStyle.equalsIgnoreCase("Courier New")) {
						fontPath = "fonts/courier new.ttf";
					} else if (fontStyle.equalsIgnoreCase("Georgia")) {
						fontPath = "fonts/georgia regular.ttf";
					} else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
						fontPath = "fonts/times new roman regular.ttf";
					} else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
						fontPath = "fonts/Trebuchet MS.ttf";
					} else if (fontStyle.equalsIgnoreCase("Verdana")) {
						fontPath = "fonts/verdana regular.ttf";
					} else if (fontStyle.equalsIgnoreCase("Cambria")) {
						fontPath = "fonts/cambria.ttf";
					} else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
						fontPath = "fonts/franklin gothic book.ttf";
					}
					Typeface font1 = fontPath == null ? null : Typeface.createFromAsset(getAssets(), fontPath);
					buttonbackground.setTypeface(font1);
					buttonforeground.setTypeface(font1);
					t.setTypeface(font1);
				}

			}

			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			int width = dm.widthPixels;
			expandableList.setIndicatorBounds(width-dpToPx(50), width-dpToPx(10));
			adapter = new ExpandableMenuAdapter(MenuActivity.this, categoriesList, companyName, employeeUserId,
					employeeName, employeeMailId, userId, firstName, userEmail, lastName, logo,
					companyId, pageName, appId, appName, locationId, reorder, addressId, bgColor, foreColour,
					buttonTextColor, tabColor, headerTextColor, fontStyle, buttonFontStyle, headerFontStyle);
			expandableList.setOnGroupClickListener(adapter);
			expandableList.setAdapter(adapter);

			// List view expanding and collapsing
			expandableList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
				@Override
				public void onGroupExpand(int groupPosition) {

					if (selectedGroup != -1) {
						if (groupPosition != selectedGroup) {
							expandableList.collapseGroup(selectedGroup);
						}
					}
					expandableList.setSelection(groupPosition);
					selectedGroup = groupPosition;

				}
			});

			expandableList.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
				@Override
				public void onGroupCollapse(int groupPosition) {

					expandableList.setSelection(groupPosition);
				}
			});

			// The progress indicator is dismissed on the cache path as well, as loadMenuItems
			// does.
			AppController.dismissProgress();
		} else {
			// Fetch path: each helper's onUpgrade is called directly on its writable database
			// before the request goes out, and the GetNewMenuCategories reply is routed to
			// loadMenuItems.
			CategoriesHelper categoriesHelper = new CategoriesHelper(this);
			SQLiteDatabase mSQL1 = categoriesHelper.getWritableDatabase();
			categoriesHelper.onUpgrade(mSQL1, 1, 2);

			MenuSubCategoriesHelper subCategoriesHelper = new MenuSubCategoriesHelper(this);
			SQLiteDatabase mSQL = subCategoriesHelper.getWritableDatabase();
			subCategoriesHelper.onUpgrade(mSQL, 1, 2);

			SharedPreferences Categories = getSharedPreferences("MenuOrderType", 0);
			String orderType = Categories.getString("OrderType", "");

			try {
				JSONObject json = new JSONObject();

				// The request carries the app, the location and the current order type from
				// MenuOrderType.
				json.put("AppId", appId);
				json.put("GetAction", "GetNewMenuCategories");
				json.put("LocationId", locationId);
				json.put("OrderType", orderType);

				String apiURL = "MobileAppservice.svc/json/GetNewMenuCategories?APIKEY=YOUR_API_KEY";
				new ApiRequest2().send(responseListenerObj, json, apiURL, "GetNewMenuCategories");
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		// A non-zero Length in MenuColorssettings1 means menu colours are stored. Their section
		// bar colours then replace the title styling set in onCreate, with the same 0.8 channel
		// scaling for WindowTint.
		SharedPreferences colorsettings = getSharedPreferences("MenuColorssettings1", 0);
		int length = colorsettings.getInt("Length", 0);
		if (length != 0) {
			String SectionBarColor = colorsettings.getString("SectionBarColor", "");
			String SectionBarTextColor = colorsettings.getString("SectionBarTextColor", "");
			if (!SectionBarTextColor.equalsIgnoreCase("")) {
				headerView.setTextColor(Color.parseColor(SectionBarTextColor));
				cartSizeText.setTextColor(Color.parseColor(SectionBarTextColor));
				backButton.setColorFilter(Color.parseColor(SectionBarTextColor), PorterDuff.Mode.MULTIPLY);
				cartImage.setColorFilter(Color.parseColor(SectionBarTextColor), PorterDuff.Mode.MULTIPLY);
			}
			if (!SectionBarColor.equalsIgnoreCase("")) {
				titleLayout.setBackground(DrawableFactory.createBackground(SectionBarColor));
				titleLayout.setElevation(getResources().getDimension(R.dimen.hearder_elevation));
				Window window1 = getWindow();
				window1.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				window1.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				int datacolor = Color.parseColor(SectionBarColor);
				int alpha = Color.alpha(datacolor);
				WindowTint.apply(
						Math.round(Color.blue(datacolor) * 0.8F),
						255, alpha,
						Math.min(Math.round(Color.red(datacolor) * 0.8F), 255),
						Math.min(Math.round(Color.green(datacolor) * 0.8F), 255),
						window1);
			}
		} else {
			// Without menu colours, the icons go black unless the title is shown, and the header
			// font is applied to the cart count.
			SharedPreferences PageStylesSP = getSharedPreferences("PageStyles", 0);
			String PageStylesShowTitle = PageStylesSP.getString("PageStylesShowTitle", "");

			if (PageStylesShowTitle.equalsIgnoreCase("") || !PageStylesShowTitle.equalsIgnoreCase("true")) {

				cartSizeText.setTextColor(Color.parseColor("#000000"));
				backButton.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
				cartImage.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
			}
			if (!headerFontStyle.equalsIgnoreCase("")) {
				if (headerFontStyle.equalsIgnoreCase("Arial")) {
					headerFontPath = "fonts/arial.ttf";
				} else if (headerFontStyle.equalsIgnoreCase("Courier New")) {
					headerFontPath = "fonts/courier new.ttf";
				} else if (headerFontStyle.equalsIgnoreCase("Georgia")) {
					headerFontPath = "fonts/georgia regular.ttf";
				} else if (headerFontStyle.equalsIgnoreCase("Times New Roman")) {
					headerFontPath = "fonts/times new roman regular.ttf";
				} else if (headerFontStyle.equalsIgnoreCase("Trebuchet MS")) {
					headerFontPath = "fonts/Trebuchet MS.ttf";
				} else if (headerFontStyle.equalsIgnoreCase("Verdana")) {
					headerFontPath = "fonts/verdana regular.ttf";
				} else if (headerFontStyle.equalsIgnoreCase("Cambria")) {
					headerFontPath = "fonts/cambria.ttf";
				} else if (headerFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
					headerFontPath = "fonts/franklin gothic book.ttf";
				}

				Typeface font = headerFontPath == null ? null : Typeface.createFromAsset(getAssets(), headerFontPath);
				cartSizeText.setTypeface(font);
			}
		}
	}

	/**
	 * Opens CustomApp_Home with the user, style and restaurant values; this activity is not
	 * finished here. When offline, the no-internet popup offers a retry that repeats the same
	 * steps once a connection is found.
	 */
	public void goHome() {
		if (Internet_Service.isNetworkAvailable) {
			SharedPreferences rest = getSharedPreferences("RestaurantName&Icon", 0);
			// Each value keeps its current field value when the preference key is absent.
			restaurantName = rest.getString("Restaurant", restaurantName);
			imageText = rest.getString("imgtxt", imageText);
			addressLine1 = rest.getString("Line1", addressLine1);
			cityStateZip = rest.getString("citysatarzip", cityStateZip);
			miles = rest.getString("Miles", miles);
			openClose = rest.getString("openclose", openClose);
			OrderSession.clear();
			Intent intent = new Intent(getApplicationContext(), CustomApp_Home.class);
			intent.putExtra("UserId", userId);
			intent.putExtra("FirstName", firstName);
			intent.putExtra("LastName", lastName);
			intent.putExtra("UserEmail", userEmail);
			intent.putExtra("AddressId", addressId);
			intent.putExtra("Logo", logo);
			intent.putExtra("KEY_COMPANYID",companyId);
			intent.putExtra("CompanyName", companyName);
			intent.putExtra("AppId", appId);
			intent.putExtra("bgColor", bgColor);
			intent.putExtra("AppName", appName);
			intent.putExtra("ButtonTextColor", buttonTextColor);
			intent.putExtra("TabColor", tabColor);
			intent.putExtra("ForeColour", foreColour);
			intent.putExtra("HeaderTextColor", headerTextColor);
			intent.putExtra("FontSize", fontSize);
			intent.putExtra("FontStyle", fontStyle);
			intent.putExtra("FontWeight", fontWeight);
			intent.putExtra("ButtonFontSize", buttonFontSize);
			intent.putExtra("ButtonFontStyle", buttonFontStyle);
			intent.putExtra("ButtonFontWeight", buttonFontWeight);
			intent.putExtra("HeaderFontSize", headerFontSize);
			intent.putExtra("HeaderFontStyle", headerFontStyle);
			intent.putExtra("HeaderFontWeight", headerFontWeight);
			intent.putExtra("TitleVisible", titleVisible);
			intent.putExtra("LogoVisible", logoVisible);
			intent.putExtra("Restaurant", restaurantName);
			intent.putExtra("imgtxt", imageText);
			intent.putExtra("Line1", addressLine1);
			intent.putExtra("citysatarzip", cityStateZip);
			intent.putExtra("Miles", miles);
			intent.putExtra("openclose", openClose);
			intent.putExtra("BackString", "BackString");
			intent.putExtra("LocationId", locationId);
			intent.putExtra("REORDER", reorder);
			intent.putExtra("ThemeStyle", themeStyle);
			startActivity(intent);
		} else {

			DialogHelper.showNoInternetPopup(MenuActivity.this, fontStyle, buttonFontStyle, tabColor, buttonTextColor,
					buttonShadowColor, buttonOpacity, buttonHighlightColor);
			// Retry runs the same steps as the online branch once DialogHelper.isConnected reports
			// a connection; until then a tap does nothing.
			DialogHelper.retryButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					if (DialogHelper.isConnected(MenuActivity.this)) { 
						DialogHelper.dialog.cancel();
						SharedPreferences rest = getSharedPreferences("RestaurantName&Icon", 0);
						restaurantName = rest.getString("Restaurant", restaurantName);
						imageText = rest.getString("imgtxt", imageText);
						addressLine1 = rest.getString("Line1", addressLine1);
						cityStateZip = rest.getString("citysatarzip", cityStateZip);
						miles = rest.getString("Miles", miles);
						openClose = rest.getString("openclose", openClose);
						OrderSession.clear();
						Intent intent = new Intent(getApplicationContext(), CustomApp_Home.class);
						intent.putExtra("UserId", userId);
						intent.putExtra("FirstName", firstName);
						intent.putExtra("LastName", lastName);
						intent.putExtra("UserEmail", userEmail);
						intent.putExtra("AddressId", addressId);
						intent.putExtra("Logo", logo);
						intent.putExtra("KEY_COMPANYID",companyId);
						intent.putExtra("CompanyName", companyName);
						intent.putExtra("AppId", appId);
						intent.putExtra("bgColor", bgColor);
						intent.putExtra("AppName", appName);
						intent.putExtra("ButtonTextColor", buttonTextColor);
						intent.putExtra("TabColor", tabColor);
						intent.putExtra("ForeColour", foreColour);
						intent.putExtra("HeaderTextColor", headerTextColor);
						intent.putExtra("FontSize", fontSize);
						intent.putExtra("FontStyle", fontStyle);
						intent.putExtra("FontWeight", fontWeight);
						intent.putExtra("ButtonFontSize", buttonFontSize);
						intent.putExtra("ButtonFontStyle", buttonFontStyle);
						intent.putExtra("ButtonFontWeight", buttonFontWeight);
						intent.putExtra("HeaderFontSize", headerFontSize);
						intent.putExtra("HeaderFontStyle", headerFontStyle);
						intent.putExtra("HeaderFontWeight", headerFontWeight);
						intent.putExtra("TitleVisible", titleVisible);
						intent.putExtra("LogoVisible", logoVisible);
						intent.putExtra("Restaurant", restaurantName);
						intent.putExtra("imgtxt", imageText);
						intent.putExtra("Line1", addressLine1);
						intent.putExtra("citysatarzip", cityStateZip);
						intent.putExtra("Miles", miles);
						intent.putExtra("openclose", openClose);
						intent.putExtra("BackString", "BackString");
						intent.putExtra("LocationId", locationId);
						intent.putExtra("REORDER", reorder);
						intent.putExtra("ThemeStyle", themeStyle);
						startActivity(intent);
					}
				}
			});
			// Back dismisses the popup; because every key returns true, no key reaches the
			// activity while the popup is open.
			DialogHelper.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

				@Override
				public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						DialogHelper.dialog.dismiss();
					}
					return true;
				}
			});

		}
	}

	/**
	 * Back does not call super, so it does not finish this activity itself; it changes page,
	 * starts another screen or goes home. MenuItemAdapter caches are cleared after every back
	 * press.
	 */
	@Override
	public void onBackPressed() {
		SharedPreferences rest = getSharedPreferences("RestaurantName&Icon", 0);
		restaurantName = rest.getString("Restaurant", restaurantName);
		String countcheck = cartSizeText.getText().toString();
		if (appId.equalsIgnoreCase("YOUR_APP_ID_2")) {
			// Page 0 in the paged mode goes home, as every other app does.
			if (listPosition == 0) {
				goHome();



			} else {
				// Only pages before the last step back here. The last page relaunches this
				// activity with ListPosition -1, which shows all categories on one page.
				if (listPosition < allCategoriesList.size() - 1) {
					listPosition--;
					categoriesList.clear();
					categoriesList.add(allCategoriesList.get(listPosition)); 
			        DisplayMetrics dm = new DisplayMetrics();
					getWindowManager().getDefaultDisplay().getMetrics(dm);
					int width = dm.widthPixels;
					expandableList.setIndicatorBounds(width-dpToPx(50), width-dpToPx(10));
					adapter = new ExpandableMenuAdapter(MenuActivity.this, categoriesList, companyName, employeeUserId,
							employeeName, employeeMailId, userId, firstName, userEmail, lastName, logo,
							companyId, pageName, appId, appName, locationId, reorder, addressId, bgColor, foreColour,
							buttonTextColor, tabColor, headerTextColor, fontStyle, buttonFontStyle, headerFontStyle);
					expandableList.setOnGroupClickListener(adapter);
					expandableList.setAdapter(adapter);

					expandableList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
						@Override
						public void onGroupExpand(int groupPosition) {

							if (selectedGroup != -1) {
								if (groupPosition != selectedGroup) {
									expandableList.collapseGroup(selectedGroup);
								}
							}
							expandableList.setSelection(groupPosition);
							selectedGroup = groupPosition;

						}
					});

					expandableList.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
						@Override
						public void onGroupCollapse(int groupPosition) {
							expandableList.setSelection(groupPosition);
						}
					});
				} else if (listPosition == allCategoriesList.size() - 1) {
					Intent i = new Intent(MenuActivity.this, MenuActivity.class);
					i.putExtra("ListPosition",-1);
					startActivity(i);
				}

			}
		}else {
			goHome();
		}
		// Runs after whichever navigation was chosen above.
		MenuItemAdapter menuItemSetter = new MenuItemAdapter();
		menuItemSetter.clearCaches();
	}

	/**
	 * Back goes to the Activity's default handling, which leads on to onBackPressed; other keys
	 * return false without that default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			super.onKeyDown(keyCode, event);
			break;
		default:
			result = false;
			break;

		}
		return result;
	}
	@Override
	public void onPause() {
		super.onPause();
	}
	/**
	 * Re-enables the cart icon that its click handler disabled, once this screen is visible again.
	 */
	@Override
	public void onStart() {
		super.onStart();
		cartImage.setEnabled(true);
	}

	/**
	 * One listener serves all three requests and dispatches on the action tag given to send, so a
	 * new request needs a matching tag here. Exceptions thrown by a handler are caught and
	 * printed.
	 */
	public ResponseListener responseListenerObj = new ResponseListener() {

		@Override
		public void onResponse(JSONObject result, String action) {

			try {
				if (action.equalsIgnoreCase("GetAdvancedPickupSettingsByLocationId")) {

					parsePickupSettings(result);

				} else if (action.equalsIgnoreCase("GeneralSettings")) {

					saveGeneralSettings(result);

				} else if (action.equalsIgnoreCase("GetNewMenuCategories")) {

					loadMenuItems(result);

				}

			} catch (Exception e1) {

				e1.printStackTrace();
			}
		}

		@Override
		public void onError() {
			// A failure of any of the three requests goes to AppController.handleFailure with this
			// activity.
			AppController.handleFailure(MenuActivity.this);
			
		}

	};


	/**
	 * Stores CorporateOrdering and ShowMenuPrice from the general settings reply in the
	 * CorporateOrdering preferences. With several rows, each row overwrites the values before it,
	 * so the final row decides the two values; the other fields are only read into locals.
	 */
	public void saveGeneralSettings(JSONObject result) {

		try {

			String AllowFutureOrder = "", CustomTaxApplicable = "", FoodPreparationTime = "",
					FoodPreparationTimeType = "", ItemProcessingMinutes = "", MoreItems = "", OrdersMadeUpto = "",
					ShowMenuprice = "", Tax = "", Taxlabel = "";

			JSONArray generalsettingsList;

			generalsettingsList = result.getJSONArray("GeneralsettingsList");

			// No rows means both values are saved as false.
			if (generalsettingsList.length() == 0) {
				corporateOrdering = "false";
				showMenuPrice = "false";
				SharedPreferences GeneralOrder = getSharedPreferences("CorporateOrdering", 0);
				SharedPreferences.Editor editor = GeneralOrder.edit();
				editor.clear();
				editor.commit();

				editor.putString("CorporateOrdering", corporateOrdering);
				editor.putString("ShowMenuPrice", showMenuPrice);

				editor.commit();
			} else {
				for (int i = 0; i < generalsettingsList.length(); i++) {
					JSONObject object = generalsettingsList.getJSONObject(i);

					if (object.isNull("AllowFutureOrder")) {
						AllowFutureOrder = "";
					} else if (object.getString("AllowFutureOrder").isEmpty()
							|| object.getString("AllowFutureOrder").equals("")) {
						AllowFutureOrder = "";
					} else {
						AllowFutureOrder = object.getString("AllowFutureOrder");
					}

					// A missing or empty CorporateOrder sets both values to false, but a
					// ShowMenuprice later in the same row can still set showMenuPrice again:
					// CorporateOrder null with ShowMenuprice "true" saves false and true.
					if (object.isNull("CorporateOrder")) {
						corporateOrdering = "false";
						showMenuPrice = "false";
					} else if (object.getString("CorporateOrder").isEmpty()
							|| object.getString("CorporateOrder").equals("")) {
						corporateOrdering = "false";
						showMenuPrice = "false";
					} else {
						corporateOrdering = object.getString("CorporateOrder");
					}

					if (object.isNull("CustomTaxApplicable")) {
						CustomTaxApplicable = "";
					} else if (object.getString("CustomTaxApplicable").isEmpty()
							|| object.getString("CustomTaxApplicable").equals("")) {
						CustomTaxApplicable = "";
					} else {
						CustomTaxApplicable = object.getString("CustomTaxApplicable");
					}

					if (object.isNull("FoodPreparationTime")) {
						FoodPreparationTime = "";
					} else if (object.getString("FoodPreparationTime").isEmpty()
							|| object.getString("FoodPreparationTime").equals("")) {
						FoodPreparationTime = "";
					} else {
						FoodPreparationTime = object.getString("FoodPreparationTime");
					}

					if (object.isNull("FoodPreparationTimeType")) {
						FoodPreparationTimeType = "";
					} else if (object.getString("FoodPreparationTimeType").isEmpty()
							|| object.getString("FoodPreparationTimeType").equals("")) {
						FoodPreparationTimeType = "";
					} else {
						FoodPreparationTimeType = object.getString("FoodPreparationTimeType");
					}

					if (object.isNull("ItemProcessingMinutes")) {
						ItemProcessingMinutes = "";
					} else if (object.getString("ItemProcessingMinutes").isEmpty()
							|| object.getString("ItemProcessingMinutes").equals("")) {
						ItemProcessingMinutes = "";
					} else {
						ItemProcessingMinutes = object.getString("ItemProcessingMinutes");
					}

					if (object.isNull("MoreItems")) {
						MoreItems = "";
					} else if (object.getString("MoreItems").isEmpty() || object.getString("MoreItems").equals("")) {
						MoreItems = "";
					} else {
						MoreItems = object.getString("MoreItems");
					}

					if (object.isNull("OrdersMadeUpto")) {
						OrdersMadeUpto = "";
					} else if (object.getString("OrdersMadeUpto").isEmpty()
							|| object.getString("OrdersMadeUpto").equals("")) {
						OrdersMadeUpto = "";
					} else {
						OrdersMadeUpto = object.getString("OrdersMadeUpto");
					}

					// ShowMenuprice is read on its own; missing or empty means false.
					if (object.isNull("ShowMenuprice")) {
						ShowMenuprice = "false";
						showMenuPrice = "false";
					} else if (object.getString("ShowMenuprice").isEmpty()
							|| object.getString("ShowMenuprice").equals("")) {
						ShowMenuprice = "false";
						showMenuPrice = "false";
					} else {
						ShowMenuprice = object.getString("ShowMenuprice");
						showMenuPrice = ShowMenuprice;
					}

					if (object.isNull("Tax")) {
						Tax = "";
					} else if (object.getString("Tax").isEmpty() || object.getString("Tax").equals("")) {
						Tax = "";
					} else {
						Tax = object.getString("Tax");
					}

					if (object.isNull("Taxlabel")) {
						Taxlabel = "";
					} else if (object.getString("Taxlabel").isEmpty() || object.getString("Taxlabel").equals("")) {
						Taxlabel = "";
					} else {
						Taxlabel = object.getString("Taxlabel");
					}
				}

				// Clearing and committing first drops any other keys in this file before the two
				// values are written and committed.
				SharedPreferences GeneralOrder = getSharedPreferences("CorporateOrdering", 0);
				SharedPreferences.Editor editor = GeneralOrder.edit();
				editor.clear();
				editor.commit();

				editor.putString("CorporateOrdering", corporateOrdering);
				editor.putString("ShowMenuPrice", showMenuPrice);

				editor.commit();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
