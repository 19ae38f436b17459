/*
 * Runs the menu screen where a customer browses categories and starts an order. It takes the
 * identity and style values from the saved bundle or the launching intent, then overlays stored
 * preferences. It settles on a location and starts a chain of web requests whose replies all come
 * back through apiCallback. selectLocation asks for the order types; that reply goes to
 * parsePickupSettings, which calls updateMenuView, which either lists the categories cached in the
 * local tables or fetches new ones for loadMenuCategories. The cart lives in static CartStore
 * lists and the order state in static OrderSession fields. Many small settings pass between
 * screens through named SharedPreferences files.
 */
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
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.menu.db.CategoriesHelper;
import app.menu.db.Category;
import app.menu.db.FoodCategoriesHelper;
import app.menu.db.MenuItem2;
import app.menu.db.MenuSubCategoriesHelper;
import app.menu.db.Template13CategoriesHelper;
import app.order.ButtonAnimations;
import app.order.CartStore;
import app.order.WindowTint;
import app.order.AddressFormActivity2;
import app.order.MenuItemAdapter;
import app.order.OkClickListener;
import app.order.OrderSession;
import app.order.TextStyler;

import com.bumptech.glide.Glide;

import dialogs.DialogHelper;
import drawables.DrawableFactory;
import caltaDex.BusinessApp.activity.CustomApp_Home;
import caltaDex.BusinessApp.utills.Internet_Service;
import network.ApiRequest;
import network.ApiRequest2;
import network.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lifecycle order matters here. onCreate wires the views and listeners and may stop at the
 * location-change dialog. onResume then writes the cart count into the badge, and onStart
 * re-enables the cart icon each time the screen comes back into view.
 */
public class FoodOrdering extends Activity 
{
	/**
	 * Set to this activity at the very start of onCreate. The click listeners use it to build the
	 * intents that open SubmitOrder.
	 */
	public Context context;

	/**
	 * dialogTypeface is filled for the location-change dialog and headerTypeface in
	 * updateMenuView. Both stay null, meaning the default face, when the saved font name matches
	 * none of the eight names the font checks recognise.
	 */
	public Typeface headerTypeface,dialogTypeface;

	/**
	 * Shows the categories as expandable groups. Its first row is a non-selectable header,
	 * inflated in onCreate, that holds the promo image and the status text view.
	 */
	public ExpandableListView listView ;
	/**
	 * Only fontStyle, buttonFontStyle and headerFontStyle are replaced from the PageStyles
	 * preferences. The size and weight values come only from the intent and are passed on to later
	 * screens unchanged. The three path fields keep the asset path last chosen for the body,
	 * header and dialog fonts.
	 */
	public String fontSize, fontStyle, fontWeight, headerFontSize, headerFontStyle, headerFontWeight, 
			buttonFontSize, buttonFontStyle, buttonFontWeight,headerFontPath,bodyFontPath,dialogFontPath;
	/**
	 * Colour values in this group go through Color.parseColor, so any non-empty value must be a
	 * colour string such as "#RRGGBB". An empty string means not set, and the styling code checks
	 * for that before parsing.
	 */
	public String restaurantName, restaurantImageText, addressLine1, cityStateZip, miles, openClose,cartSizeValue,buttonTextColor,tabColor,
			locationId,
			foreColour,buttonHighlightColor,buttonShadowColor,buttonOpacity,headerTextColor,
			logoVisible,titleVisible,reorder,themeStyle;
	public ImageView backImageView,cartImageView;
	public TextView headerTextView,clickContentView,cartsizetext;
	public RelativeLayout title;
	/**
	 * The lists read through this field, such as itemNames and quantities, are also used as static
	 * members of CartStore. Each new instance created in onResume or onSaveInstanceState therefore
	 * sees the same shared cart.
	 */
	public CartStore cart;
	/**
	 * On the YOUR_PAGED_MENU_APP_ID app this button steps forward one category per tap and becomes
	 * VIEW CART on the last category. For every other app id the category loaders hide it.
	 */
	public Button orderbtn;
	/**
	 * Identity and company values that arrive through the intent or the saved bundle and are
	 * forwarded as extras to SubmitOrder and the home screen. appName, appId and companyId are
	 * then replaced in onCreate by the Homesettings preferences.
	 */
	public String userId, firstName, lastName, userEmail, addressId, logo,companyName,companyId,pageName,
			bgColor, appName, appId,
			employeeUserId, employeeEmailId, employeeName, employeeAddressId;

	/**
	 * Rebuilt whenever visibleCategories changes. It is registered both as the list's adapter and
	 * as its group and child click listener. selectGroup marks the category that is reopened from
	 * the saved CategoryId.
	 */
	public AddressFormActivity2 adapter;

	/**
	 * Index of the single expanded group, or -1 for none. The expand listeners read it to collapse
	 * the previous group. Because it is static, the value carries over between instances of this
	 * screen.
	 */
	public static int lastExpandedGroup=-1;

	/**
	 * Filled by selectLocation with the entries of the stored location list whose LocationId
	 * matches the selected location.
	 */
	public ArrayList<HashMap<String,String>> locations=new ArrayList<HashMap<String,String>>();

	/**
	 * The categories handed to the adapter. On the YOUR_PAGED_MENU_APP_ID app it holds only the
	 * entry at listPosition, copied from allCategories; otherwise it holds every loaded category.
	 */
	public ArrayList<HashMap<String,String>> visibleCategories=new ArrayList<HashMap<String,String>>();
	/**
	 * Full category list for the YOUR_PAGED_MENU_APP_ID app. It is filled once the categories
	 * load, and all listPosition bounds checks are made against its size.
	 */
	public ArrayList<HashMap<String,String>> allCategories=new ArrayList<HashMap<String,String>>();

	/**
	 * Ordering switches held as "true"/"false" strings. parsePickupSettings sets the delivery,
	 * other and shipping flags before calling updateMenuView, which reads them. selectLocation
	 * sets customOrderTypes, and parseGeneralSettings sets and stores the corporate and price
	 * flags.
	 */
	public String deliveryEnabled,otherOrderEnabled,customOrderTypes,corporateOrdering,showMenuPrice,shippingEnabled;

	public String viewOnly;
	/**
	 * Index into allCategories of the category shown on the YOUR_PAGED_MENU_APP_ID app; it comes
	 * from the ListPosition extra and defaults to 0. The value -1 makes the category loaders reset
	 * it to 0 and list every category instead of one.
	 */
	public int listPosition=0; 
	/**
	 * Holds the page entry most recently built by parseAppPages; a new map is made for each entry.
	 */
	public HashMap<String,String> pageDetails;

	/**
	 * When true, every branch of parsePointDetails follows up with the app-pages request.
	 */
	public boolean shouldFetchPages=true;

	/**
	 * The steps run in a fixed order. It resets the promo flag, reads identity from the bundle or
	 * the intent, overlays stored styles, builds the header and cart views, colours the title bar
	 * and attaches the listeners. Last, it either asks about a cart from another location or
	 * starts loading this one. Because of the early return in that check, onCreate calls
	 * selectLocation only when the cart is empty or already belongs to this location.
	 */
	@Override
	public void onCreate(final Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		context = this;

		// Must run before setContentView, since the platform refuses window features once content
		// has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		Integer.toString(Build.VERSION.SDK_INT);

		setContentView(R.layout.foodorder_activity_main);

		// Turns off every StrictMode thread check, so disk and network calls made on the main
		// thread are not flagged.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy); 

		// Each launch wipes the PROMOPOPUP file and then stores PROMOPOPUPTYPE as true, so the
		// flag always starts out true on this screen.
		SharedPreferences promopopuptype = getSharedPreferences("PROMOPOPUP", Context.MODE_PRIVATE);
		SharedPreferences.Editor promopopupeditor=promopopuptype.edit(); 
		promopopupeditor.clear();
		promopopupeditor.commit();
		promopopupeditor.putBoolean("PROMOPOPUPTYPE",true);

		promopopupeditor.commit();
		promopopupeditor.apply();

		this.headerTextView=(TextView)findViewById(R.id.Header);
		LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 

		// A non-null bundle means the activity is being recreated, so identity and cart come from
		// what onSaveInstanceState wrote. The keys must match those written there exactly, or the
		// values come back null.
		if (savedInstanceState != null) 
		{
			this.companyName=savedInstanceState.getString("CompanyName");
			this.appName=savedInstanceState.getString("AppName");

			this.userId=savedInstanceState.getString("UserId");
			this.firstName=savedInstanceState.getString("FirstName");
			this.lastName=savedInstanceState.getString("LastName");
			this.userEmail=savedInstanceState.getString("UserEmail");
			this.addressId = savedInstanceState.getString("AddressId");

			this.employeeUserId = savedInstanceState.getString("EMPLOYEEUSERID");
			this.employeeEmailId = savedInstanceState.getString("EMPLOYEEMAILID");
			this.employeeName = savedInstanceState.getString("EMPLOYEENAME");
			this.employeeAddressId = savedInstanceState.getString("EMPLOYEEADDRID");
			this.logo=savedInstanceState.getString("Logo");
			OrderSession.init();
			this.viewOnly=savedInstanceState.getString("ViewOnly");

			this.cartSizeValue=savedInstanceState.getString("Cartsizevalue");
			this.reorder=savedInstanceState.getString("REORDER");

			// Instructions are re-added by index whether or not the cart lists survived.
			// onSaveInstanceState always writes this key, and the loop expects it to be present.
			ArrayList<HashMap<String, String>> instruction = (ArrayList<HashMap<String, String>>) savedInstanceState.getSerializable("instruction");

			for (int i=0;i<instruction.size();i++)
			{
				CartStore.addInstruction(i, instruction.get(i));
			}

			// restore the cart only when it was lost with the process
			if(CartStore.itemNames.isEmpty())
			{
				// The lists are appended together, in the order they were saved, so they stay the
				// same length as one another. A list missing from the bundle would break that,
				// since every key is read unconditionally.
				ArrayList<String> itemStartTimesOnly = (ArrayList<String>) savedInstanceState.getSerializable("StartTime");
				CartStore.startTimes.addAll(itemStartTimesOnly);

				ArrayList<String> itemEndTimesOnly = (ArrayList<String>) savedInstanceState.getSerializable("EndTime");
				CartStore.endTimes.addAll(itemEndTimesOnly);

				ArrayList<String> itemprice = (ArrayList<String>) savedInstanceState.getSerializable("itemprice");
				CartStore.itemPrices.addAll(itemprice);

				ArrayList<String> itemName = (ArrayList<String>) savedInstanceState.getSerializable("itemName");
				CartStore.itemNames.addAll(itemName);

				ArrayList<String> itempid = (ArrayList<String>) savedInstanceState.getSerializable("itempid");
				CartStore.itemIds.addAll(itempid);

				ArrayList<String> quantity = (ArrayList<String>) savedInstanceState.getSerializable("quantity");
				CartStore.quantities.addAll(quantity);

				ArrayList<String> itemdesc = (ArrayList<String>) savedInstanceState.getSerializable("itemdesc");
				CartStore.itemDescriptions.addAll(itemdesc);

				ArrayList<String> imagetext = (ArrayList<String>) savedInstanceState.getSerializable("imagetext");
				CartStore.imageTexts.addAll(imagetext);

				ArrayList<String> Oprice = (ArrayList<String>) savedInstanceState.getSerializable("Oprice");
				CartStore.originalPrices.addAll(Oprice);

				ArrayList<String> timePeriodId = (ArrayList<String>) savedInstanceState.getSerializable("timePeriodId");
				CartStore.timePeriodIds.addAll(timePeriodId);

				ArrayList<HashMap<String, String>> itemDetails = (ArrayList<HashMap<String, String>>) savedInstanceState.getSerializable("item_details");
				CartStore.itemDetails.addAll(itemDetails);

				ArrayList<HashMap<String, String>> itemChoicesDetails = (ArrayList<HashMap<String, String>>) savedInstanceState.getSerializable("item_choices_details");
				CartStore.itemChoicesDetails.addAll(itemChoicesDetails);
			}
		}
		else
		{
			// On a fresh launch everything comes from the intent extras. The colour, font, app and
			// location values read here are replaced below by preferences whose fallback is an
			// empty string, so those extras never survive even when the preference is absent.
			Intent t1 = getIntent();

			this.pageName=t1.getStringExtra("PageName");
			this.companyName=t1.getStringExtra("CompanyName");
			this.appName=t1.getStringExtra("AppName");

			this.userId=t1.getStringExtra("UserId");
			this.firstName=t1.getStringExtra("FirstName");
			this.lastName=t1.getStringExtra("LastName");
			this.userEmail=t1.getStringExtra("UserEmail");
			this.addressId = t1.getStringExtra("AddressId");

			this.employeeUserId=t1.getStringExtra("EMPLOYEEUSERID");
			this.employeeEmailId=t1.getStringExtra("EMPLOYEEMAILID");
			this.employeeName=t1.getStringExtra("EMPLOYEENAME");
			this.employeeAddressId=t1.getStringExtra("EMPLOYEEADDRID");
			this.companyId=t1.getStringExtra("KEY_COMPANYID");
			this.logo=t1.getStringExtra("Logo");
			this.appId=t1.getStringExtra("AppId");

			this.bgColor=t1.getStringExtra("bgColor");
			this.foreColour=t1.getStringExtra("ForeColour");

			this.headerTextColor=t1.getStringExtra("HeaderTextColor");

			this.fontSize = t1.getStringExtra("FontSize");
			this.fontStyle= t1.getStringExtra("FontStyle");
			this.fontWeight = t1.getStringExtra("FontWeight");

			this.buttonFontSize=t1.getStringExtra("ButtonFontSize");
			this.buttonFontStyle=t1.getStringExtra("ButtonFontStyle");
			this.buttonFontWeight=t1.getStringExtra("ButtonFontWeight");
			this.headerFontSize=t1.getStringExtra("HeaderFontSize");
			this.headerFontStyle=t1.getStringExtra("HeaderFontStyle");
			this.headerFontWeight=t1.getStringExtra("HeaderFontWeight");
			this.locationId=t1.getStringExtra("LocationId");
			this.logoVisible=t1.getStringExtra("LogoVisible");
			this.titleVisible=t1.getStringExtra("TitleVisible");
			this.reorder=t1.getStringExtra("REORDER");
			this.cartSizeValue=t1.getStringExtra("Cartsizevalue");

			this.buttonTextColor = t1.getStringExtra("ButtonTextColor");
			this.tabColor = t1.getStringExtra("TabColor");

			String pageId=t1.getStringExtra("PageId");

			OrderSession.init();

			this.viewOnly=t1.getStringExtra("ViewOnly");
			// Defaults to 0; the back logic on the last category relaunches this screen with -1.
			listPosition=t1.getIntExtra("ListPosition", 0);
		}

		// The PageStyles file now replaces the colour and font values just read. Each one falls
		// back to an empty string, which the styling code treats as not set.
		SharedPreferences Pagestyles = this.getSharedPreferences("PageStyles", Context.MODE_PRIVATE);

		this.bgColor=Pagestyles.getString("PageStylesBackgroundColor", "");

		this.fontStyle=Pagestyles.getString("PageStylesBodyFont", "");

		this.foreColour=Pagestyles.getString("PageStylesBodyTextColor", "");

		this.tabColor=Pagestyles.getString("PageStylesButtonColor", "");

		this.buttonHighlightColor=Pagestyles.getString("PageStylesButtonHighlightColor", "");

		this.buttonOpacity=Pagestyles.getString("PageStylesButtonOpacity", "");

		this.buttonShadowColor=Pagestyles.getString("PageStylesButtonShadowColor", "");

		this.buttonTextColor=Pagestyles.getString("PageStylesButtonTextColor", "");

		this.buttonFontStyle=Pagestyles.getString("PageStylesButtonTextFont", "");

		String PageStylesShowTitles=Pagestyles.getString("PageStylesShowTitle", "");

		this.headerTextColor=Pagestyles.getString("PageStylesTextColor", "");

		String PageStylesTitleBarColor=Pagestyles.getString("PageStylesTitleBarColor", "");

		this.headerFontStyle=Pagestyles.getString("PageStylesTitleBarFont", "");

		// Mode 0 is MODE_PRIVATE, the same mode the other files here name explicitly.
		SharedPreferences Appdetails = getSharedPreferences("Homesettings", 0);

		String iconsEnable = Appdetails.getString("IconsEnable", "");

		this.themeStyle = Appdetails.getString("ThemeStyle", "");
		this.appName=Appdetails.getString("AppName", "");

		this.appId=Appdetails.getString("AppId", "");

		this.companyId=Appdetails.getString("CompanyId", "");

		SharedPreferences LocationId =this.getSharedPreferences("RestaurantName&Icon", Context.MODE_PRIVATE);
		this.locationId = LocationId.getString("locationid", "");

		// This lookup is replaced a few steps below by the header row's text view. Every later use
		// of clickContentView styles the header copy.
		this.clickContentView=((TextView) findViewById(R.id.click));

		OrderSession.init();

		listView = (ExpandableListView) findViewById(R.id.listview1);

		ViewGroup headerView = (ViewGroup) getLayoutInflater().inflate(R.layout.foodorder_activity_main_header, listView, false);

		// Passing false for isSelectable keeps the header row out of selection. It sits above
		// group 0 in the list.
		listView.addHeaderView(headerView,null, false);

		ImageView promoView = (ImageView) headerView.findViewById(R.id.promocodeimage);

		this.clickContentView=((TextView) headerView.findViewById(R.id.click));

		SharedPreferences MenuColorssettings = getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);

		// The promo image is shown only when the menu colour settings exist (Length not 0),
		// PromoImageActive is "true" and a URL is saved. Every other case hides it.
		int Preference_Length=MenuColorssettings.getInt("Length",
				0); 
		if(Preference_Length!=0)
		{
			String promoImageActive=MenuColorssettings.getString("PromoImageActive",
					"");
			String promoImgaeURL=MenuColorssettings.getString("PromoImageURL",
					"");

			if (!TextUtils.isEmpty(promoImageActive) && promoImageActive.equalsIgnoreCase("true"))
			{
				if(!TextUtils.isEmpty(promoImgaeURL))
				{
					promoView.setVisibility(View.VISIBLE);
					// Glide loads the image in the background and sets it on the view when it
					// arrives.
					Glide.with(FoodOrdering.this).load(promoImgaeURL).into(promoView);
				}
				else
					promoView.setVisibility(View.GONE);
			}
			else
				promoView.setVisibility(View.GONE);
		}
		else
			promoView.setVisibility(View.GONE);

		((LinearLayout) findViewById(R.id.BgImageLayout)).setBackgroundColor(Color.WHITE);

		// Reads the same key again, this time falling back to the value already held, so a missing
		// key keeps the earlier result.
		SharedPreferences locationid = this.getSharedPreferences("RestaurantName&Icon", Context.MODE_PRIVATE);
		this.locationId=locationid.getString("locationid", locationId);

		orderbtn=(Button)findViewById(R.id.orderbtn);

		cartImageView=(ImageView) findViewById(R.id.cartimage);
		cartsizetext=(TextView)findViewById(R.id.cartsize);

		cart=new CartStore();

		FrameLayout frameLayout=(FrameLayout)findViewById(R.id.cart_frame_layout);

		// On the second app-id string resource the cart gets its own artwork and background. The
		// sizes set here are raw pixels. The count padding is 3 units converted through the scaled
		// density, e.g. 9 px when the scaled density is 3.
		if(this.getString(R.string.app_id).equalsIgnoreCase(this.getString(R.string.app_id_lonestar))){

			frameLayout.setBackgroundResource(R.drawable.cart_bg_lonestar);
			cartImageView.setImageResource(R.drawable.lonestar_cart);
			cartImageView.getLayoutParams().height = 230;
			cartImageView.getLayoutParams().width = 230;
			cartImageView.requestLayout();

			frameLayout.getLayoutParams().width = 170;

			int padding_in_dp = 3;
			int padding_in_px = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, padding_in_dp,
					getResources().getDisplayMetrics()));
			cartsizetext.setPadding(0, padding_in_px, padding_in_px, 0);
		}
		else {
			cartImageView.setImageResource(R.drawable.cart);
		}

		title=(RelativeLayout)findViewById(R.id.title);

		backImageView=(ImageView) findViewById(R.id.tbackbtn);

		String orderPageName = "";

		String PageStylesPageName=Pagestyles.getString("PageStylesPageName", "");

		String PageStylesCommonSettings=Pagestyles.getString("PageStylesCommonSettings", "");

		// With common settings on, the PageName from the first launch is saved once and reused on
		// every later launch, even if a different name arrives. When pageName is null, as after a
		// restore from the bundle, putString removes the key and "Order" is shown. Without common
		// settings the PageStyles page name is shown, which may be empty.
		if(PageStylesCommonSettings.equalsIgnoreCase("true"))
		{
			SharedPreferences pagenameshared = getSharedPreferences("PageStylesOrderPageName", Context.MODE_PRIVATE);

			boolean firstStart = pagenameshared.getBoolean("PageStylesOrderPageNamefirstStart", true);

			if (firstStart) {
				SharedPreferences.Editor editor = pagenameshared.edit();
				editor.putString("OrderPageName", pageName);
				editor.putBoolean("PageStylesOrderPageNamefirstStart", false);
				editor.apply();
			}
			orderPageName = pagenameshared.getString("OrderPageName", "Order");

			headerTextView.setText(orderPageName);
		}
		else
		{
			headerTextView.setText(PageStylesPageName);
		}

		// The title bar ends up in one of three states: titles shown (title-bar colour, header
		// font and text colour), titles hidden with the page background colour, or no setting at
		// all, which is styled the same as hidden.
		if(!PageStylesShowTitles.equalsIgnoreCase("")) {

			if (PageStylesShowTitles.equalsIgnoreCase("true")) {
				headerTextView.setVisibility(View.VISIBLE);

				// The title-bar colour also fills the header row's text view, so the two read as
				// one band.
				if((!PageStylesTitleBarColor.equalsIgnoreCase("")))
				{
					clickContentView.setBackgroundColor(Color.parseColor(PageStylesTitleBarColor));

					title.setBackground(DrawableFactory.colorBackground(PageStylesTitleBarColor));

					title.setElevation(getResources().getDimension(R.dimen.hearder_elevation));

					Window window = getWindow();
					// The translucent-status flag is cleared and system-bar drawing enabled before
					// WindowTint.apply runs, so a colour set on the status bar can show.
					window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
					window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

					// status bar gets a darker shade of the title bar colour
					int color= Color.parseColor(PageStylesTitleBarColor);
					int alpha = Color.alpha(color);
					// Each channel is scaled by 0.8 and rounded, with alpha passed through
					// unchanged. For example, "#3366CC" gives red 41, green 82 and blue 163.
					int red = Math.round(Color.red(color) * 0.8f);
					int green = Math.round(Color.green(color) * 0.8f);

					WindowTint.apply(Math.round(Color.blue(color) * 0.8f), 255, alpha,
							Math.min(red, 255), Math.min(green, 255), window);
				}

				// On the second app id the cart count takes the title-bar colour, or a fixed dark
				// red when none is saved.
				if(this.getString(R.string.app_id).equalsIgnoreCase(this.getString(R.string.app_id_lonestar))){

					if(!PageStylesTitleBarColor.equalsIgnoreCase("")){
						cartsizetext.setTextColor(Color.parseColor(PageStylesTitleBarColor));
					}
					else
						cartsizetext.setTextColor(Color.parseColor("#8c1a13"));
				}

				// Maps one of eight font names to an asset path. An unknown name leaves the path
				// null, and setTypeface(null) then falls back to the default face.
				if(!headerFontStyle.equalsIgnoreCase("")) {

					String TypeFaceString = null;

					if (headerFontStyle.equalsIgnoreCase("Arial"))
						TypeFaceString = "fonts/arial.ttf";
					else if (headerFontStyle.equalsIgnoreCase("Courier New"))
						TypeFaceString = "fonts/courier new.ttf";
					else if (headerFontStyle.equalsIgnoreCase("Georgia"))
						TypeFaceString = "fonts/georgia regular.ttf";
					else if (headerFontStyle.equalsIgnoreCase("Times New Roman"))
						TypeFaceString = "fonts/times new roman regular.ttf";
					else if (headerFontStyle.equalsIgnoreCase("Trebuchet MS"))
						TypeFaceString = "fonts/Trebuchet MS.ttf";
					else if (headerFontStyle.equalsIgnoreCase("Verdana"))
						TypeFaceString = "fonts/verdana regular.ttf";
					else if (headerFontStyle.equalsIgnoreCase("Cambria"))
						TypeFaceString = "fonts/cambria.ttf";
					else if (headerFontStyle.equalsIgnoreCase("Franklin Gothic Book"))
						TypeFaceString = "fonts/franklin gothic book.ttf";

					Typeface typeFaceHeader = TypeFaceString == null ? null : Typeface.createFromAsset(getAssets(), TypeFaceString);

					headerTextView.setTypeface(typeFaceHeader);

					if(this.getString(R.string.app_id).equalsIgnoreCase(this.getString(R.string.app_id_lonestar))){
						cartsizetext.setTypeface(typeFaceHeader,Typeface.BOLD);
					}else
						cartsizetext.setTypeface(typeFaceHeader);
				}

				// MULTIPLY scales each pixel of the icon by the header text colour. On the second
				// app id the cart keeps its own artwork colours.
				if (!headerTextColor.equalsIgnoreCase("")) {
					headerTextView.setTextColor(Color.parseColor(headerTextColor));
					backImageView.setColorFilter(Color.parseColor(headerTextColor),
							PorterDuff.Mode.MULTIPLY);

					clickContentView.setTextColor(Color.parseColor(headerTextColor));

					if(!this.getString(R.string.app_id).equalsIgnoreCase(this.getString(R.string.app_id_lonestar))){
						cartsizetext.setTextColor(Color.parseColor(headerTextColor));
						cartImageView.setColorFilter(Color.parseColor(headerTextColor), PorterDuff.Mode.MULTIPLY);
					}
				}
			}
			else
			{
				// The header text is made invisible rather than gone, so the title bar keeps its
				// layout. The bar takes the page background colour with no elevation.
				headerTextView.setVisibility(View.INVISIBLE);

				if (!this.bgColor.equalsIgnoreCase("")) {
					title.setBackground(DrawableFactory.colorBackground(this.bgColor));

					title.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));

					Window window = getWindow();
					window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
					window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

					int color= Color.parseColor(this.bgColor);
					int alpha = Color.alpha(color);
					int red = Math.round(Color.red(color) * 0.8f);
					int green = Math.round(Color.green(color) * 0.8f);

					WindowTint.apply(Math.round(Color.blue(color) * 0.8f), 255, alpha,
							Math.min(red, 255), Math.min(green, 255), window);
				}

				if(this.getString(R.string.app_id).equalsIgnoreCase(this.getString(R.string.app_id_lonestar))){
					cartsizetext.setTextColor(Color.parseColor("#8c1a13"));
				}
				else
					cartsizetext.setTextColor(Color.parseColor("#000000"));

				// With no title colours, both icons are tinted black and the header row gets fixed
				// pale and teal colours.
				backImageView.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
				cartImageView.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
				clickContentView.setBackgroundColor(Color.parseColor("#eff5f6"));

				clickContentView.setTextColor(Color.parseColor("#37686e"));
			}
		} 
		else
		{
			headerTextView.setVisibility(View.INVISIBLE);
			if (!bgColor.equalsIgnoreCase("")) {
				title.setBackground(DrawableFactory.colorBackground(bgColor));

				title.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));

				Window window = getWindow();
				window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

				int color= Color.parseColor(bgColor);
				int alpha = Color.alpha(color);
				int red = Math.round(Color.red(color) * 0.8f);
				int green = Math.round(Color.green(color) * 0.8f);

				WindowTint.apply(Math.round(Color.blue(color) * 0.8f), 255, alpha,
						Math.min(red, 255), Math.min(green, 255), window);
			}
			if(this.getString(R.string.app_id).equalsIgnoreCase(this.getString(R.string.app_id_lonestar))){
				cartsizetext.setTextColor(Color.parseColor("#8c1a13"));
			}
			else
				cartsizetext.setTextColor(Color.parseColor("#000000"));

			backImageView.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
			cartImageView.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
			clickContentView.setBackgroundColor(Color.parseColor("#eff5f6"));

			clickContentView.setTextColor(Color.parseColor("#37686e"));
		}

		// Only records bodyFontPath for a known font name; the same eight-name check appears
		// wherever a body font is applied to views.
		if(!fontStyle.equalsIgnoreCase(""))
		{
			if (fontStyle.equalsIgnoreCase("Arial"))
				bodyFontPath = "fonts/arial.ttf";
			else if (fontStyle.equalsIgnoreCase("Courier New"))
				bodyFontPath = "fonts/courier new.ttf";
			else if (fontStyle.equalsIgnoreCase("Georgia"))
				bodyFontPath = "fonts/georgia regular.ttf";
			else if (fontStyle.equalsIgnoreCase("Times New Roman"))
				bodyFontPath = "fonts/times new roman regular.ttf";
			else if (fontStyle.equalsIgnoreCase("Trebuchet MS"))
				bodyFontPath = "fonts/Trebuchet MS.ttf";
			else if (fontStyle.equalsIgnoreCase("Verdana"))
				bodyFontPath = "fonts/verdana regular.ttf";
			else if (fontStyle.equalsIgnoreCase("Cambria"))
				bodyFontPath = "fonts/cambria.ttf";
			else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book"))
				bodyFontPath = "fonts/franklin gothic book.ttf";

			if (bodyFontPath != null)
				Typeface.createFromAsset(getAssets(), bodyFontPath);
		}

		// What happens depends on the app id. The YOUR_PAGED_MENU_APP_ID app steps back through
		// categories; every other app opens the home screen. Stepping back happens only while
		// listPosition is at least 1 and below size-1. On the last category it relaunches this
		// screen, and at 0 it goes home.
		backImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				SharedPreferences  Appdetails2 = getSharedPreferences("RestaurantName&Icon", 0);
				restaurantName = Appdetails2.getString("Restaurant", restaurantName);

				// The badge must hold an integer when this runs; onResume writes the summed
				// quantity into it before any tap can arrive.
				int cartSize=Integer.parseInt(cartsizetext.getText().toString());		

				if(appId.equalsIgnoreCase("YOUR_PAGED_MENU_APP_ID"))
				{
					if(listPosition!=0)
					{
						// For example, with four categories and listPosition 2, the index becomes
						// 1 and only the second category is shown.
						if(listPosition<allCategories.size()-1)
						{
							listPosition--;
							visibleCategories.clear();
							visibleCategories.add(allCategories.get(listPosition));
							DisplayMetrics displaymetrics = new DisplayMetrics();
							getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
							int width = displaymetrics.widthPixels;
							listView.setIndicatorBounds(width - dpToPx(50),width - dpToPx(10));
							// The adapter is rebuilt around the single visible category and
							// registered again as adapter and click listener.
							adapter=new AddressFormActivity2(FoodOrdering.this, visibleCategories,companyName,employeeUserId,employeeName,employeeEmailId,userId,
									firstName,userEmail,lastName,logo,companyId,pageName,appId,appName,locationId,reorder,addressId
									,bgColor,foreColour,buttonTextColor,tabColor,headerTextColor,fontStyle,buttonFontStyle,headerFontStyle);
							listView.setOnGroupClickListener(adapter);
							listView.setOnChildClickListener(adapter);
							listView.setAdapter(adapter);

							// If the saved CategoryId matches a visible category, that group is
							// selected, expanded, recorded as the open group and scrolled to. The
							// break stops at the first match.
							SharedPreferences CategoryId = getSharedPreferences("SaveCategoryId", 0);
							String MenuCategeryId=CategoryId.getString("CategoryId", "");
							if(!MenuCategeryId.equalsIgnoreCase(""))
							{
								for (int i = 0; i < visibleCategories.size(); i++) 
								{
									if(MenuCategeryId.equalsIgnoreCase(visibleCategories.get(i).get("CategoryId"))) 
									{
										adapter.selectGroup(i);
										listView.expandGroup(i);
										lastExpandedGroup = i;
										listView.setSelectedGroup(i);
										break;
									}
								}
							}	
							// Setting a new listener replaces the one attached earlier, so each
							// rebuild leaves exactly one expand and one collapse listener on the
							// list.
							listView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
								@Override
								public void onGroupExpand(int groupPosition) {
									// keep only one group expanded at a time
									int g1=lastExpandedGroup;
									if(g1!=-1&&groupPosition!=g1)
									{
										listView.collapseGroup(g1);
									}
									listView.setSelection(groupPosition);
									lastExpandedGroup=groupPosition;
								}
							});

							listView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
								@Override
								public void onGroupCollapse(int groupPosition) 
								{
									listView.setSelection(groupPosition);
								}
							});
						}
						else if(listPosition==allCategories.size()-1)
						{
							// On the last category, back starts a fresh copy of this screen with
							// ListPosition -1; the category loaders then show every category and
							// reset the index to 0.
							Intent i3=new Intent(FoodOrdering.this,FoodOrdering.class);
							i3.putExtra("ListPosition", -1);
							startActivity(i3);
						}
					}
					else 
						openHomeScreen();
				}
				else 
					openHomeScreen();
			}
		});

		Calendar c1 = Calendar.getInstance();
		SimpleDateFormat sdf3 = new SimpleDateFormat("yyyy-MM-dd");
		String datess2=sdf3.format(c1.getTime());
		String[] parts = datess2.split("-");
		int datey2 = Integer.parseInt(parts[0]);
		int datem2 = Integer.parseInt(parts[1])-1;
		int dated2 = Integer.parseInt(parts[2]);

		Calendar c2= Calendar.getInstance();
		c2.set(datey2,datem2,dated2);
		int dayOfWeek = c2.get(Calendar.DAY_OF_WEEK);

		if(dayOfWeek==1)
		{
		}

		// Styling applies only when a button colour is saved. buttonTextColor must then parse as a
		// colour when one is saved.
		if (!tabColor.equalsIgnoreCase("")) {
			if (!buttonTextColor.equalsIgnoreCase(""))
				orderbtn.setTextColor(Color.parseColor(buttonTextColor));
			// result unused; fails early on a malformed opacity
			if ((buttonOpacity!=null)&&(!buttonOpacity.equalsIgnoreCase("")))
				Float.parseFloat(buttonOpacity);
			// The background is built from the button and shadow colours with the value 8, the
			// same value used for the pressed background below.
			orderbtn.setBackground(DrawableFactory.buttonBackground(FoodOrdering.this, tabColor, buttonShadowColor, 8));
			if ((buttonOpacity!=null)&&(!buttonOpacity.equalsIgnoreCase("")))
				ButtonAnimations.fadeButton(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity), true, orderbtn);
		}

		// This listener only restyles the button. Returning false in every case lets the click
		// listener still receive the tap. DOWN shows the highlight background; UP and CANCEL
		// restore the normal background, text colour and opacity.
		orderbtn.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {

				if (tabColor.equalsIgnoreCase(""))
					return false;

				if (motionEvent.getAction() ==MotionEvent.ACTION_DOWN) {
					if ((buttonOpacity!=null)&&(!buttonOpacity.equalsIgnoreCase("")))
						Float.parseFloat(buttonOpacity);
					// The pressed background uses the highlight colour instead of the shadow
					// colour.
					orderbtn.setBackground(DrawableFactory.pressedButtonBackground(FoodOrdering.this, tabColor, buttonHighlightColor, 8));

				} else if (motionEvent.getAction() ==MotionEvent.ACTION_CANCEL) {

					if (!buttonTextColor.equalsIgnoreCase(""))
						orderbtn.setTextColor(Color.parseColor(buttonTextColor));
					if ((buttonOpacity!=null)&&(!buttonOpacity.equalsIgnoreCase("")))
						Float.parseFloat(buttonOpacity);
					orderbtn.setBackground(DrawableFactory.buttonBackground(FoodOrdering.this, tabColor, buttonShadowColor, 8));

					if ((buttonOpacity!=null)&&(!buttonOpacity.equalsIgnoreCase(""))) {
						AlphaAnimation alpha;
						// A start and end alpha that are equal, kept with fill-after, hold the
						// button at that opacity once the press ends. For example, "0.7" keeps it
						// at 70%.
						alpha = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
						alpha.setFillAfter(true);
						orderbtn.startAnimation(alpha);
					}

				} else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {

					if (!buttonTextColor.equalsIgnoreCase(""))
						orderbtn.setTextColor(Color.parseColor(buttonTextColor));
					if ((buttonOpacity!=null)&&(!buttonOpacity.equalsIgnoreCase("")))
						Float.parseFloat(buttonOpacity);
					orderbtn.setBackground(DrawableFactory.buttonBackground(FoodOrdering.this, tabColor, buttonShadowColor, 8));

					if ((buttonOpacity!=null)&&(!buttonOpacity.equalsIgnoreCase(""))) {
						AlphaAnimation alpha;
						alpha = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
						alpha.setFillAfter(true);
						orderbtn.startAnimation(alpha);
					}
				}

				return false;
			}

		});
		// While not on the last category, each tap advances one category and rebuilds the list.
		// Reaching the last index changes the label to VIEW CART. A further tap there either warns
		// about an empty cart or opens SubmitOrder. With three categories, taps move 0 to 1, then
		// 1 to 2 with the label change, and the third tap checks the cart.
		orderbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if(listPosition<allCategories.size()-1)
				{
					listPosition++;
					visibleCategories.clear();
					visibleCategories.add(allCategories.get(listPosition));
					DisplayMetrics displaymetrics = new DisplayMetrics();
					getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
					int width = displaymetrics.widthPixels;
					listView.setIndicatorBounds(width - dpToPx(50),width - dpToPx(10));
					adapter=new AddressFormActivity2(FoodOrdering.this, visibleCategories,companyName,employeeUserId,employeeName,employeeEmailId,userId,
							firstName,userEmail,lastName,logo,companyId,pageName,appId,appName,locationId,reorder,addressId
							,bgColor,foreColour,buttonTextColor,tabColor,headerTextColor,fontStyle,buttonFontStyle,headerFontStyle);
					listView.setOnGroupClickListener(adapter);
					listView.setOnChildClickListener(adapter);
					listView.setAdapter(adapter);

					SharedPreferences CategoryId = getSharedPreferences("SaveCategoryId", 0);
					String MenuCategeryId=CategoryId.getString("CategoryId", "");
					if(!MenuCategeryId.equalsIgnoreCase(""))
					{
						for (int i = 0; i < visibleCategories.size(); i++) 
						{
							if(MenuCategeryId.equalsIgnoreCase(visibleCategories.get(i).get("CategoryId"))) 
							{
								adapter.selectGroup(i);
								listView.expandGroup(i);
								lastExpandedGroup = i;
								listView.setSelectedGroup(i);
								break;
							}
						}
					}	
					listView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
						@Override
						public void onGroupExpand(int groupPosition) {
							int g1=lastExpandedGroup;
							if(g1!=-1&&groupPosition!=g1)
							{
								listView.collapseGroup(g1);
							}
							listView.setSelection(groupPosition);
							lastExpandedGroup=groupPosition;
						}
					});

					listView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
						@Override
						public void onGroupCollapse(int groupPosition) 
						{
							listView.setSelection(groupPosition);
						}
					});

					// The label changes in the same tap that reaches the last index, so the user
					// sees VIEW CART before the tap that opens the cart.
					if(listPosition==allCategories.size()-1)
					{
						orderbtn.setText("VIEW CART");
					}
				}
				else
				{
					if(listPosition==allCategories.size()-1)
					{
						orderbtn.setText("VIEW CART");
						// An empty cart shows the warning and stays on this screen.
						if(cart.itemNames.size()==0){

							showEmptyCartDialog(FoodOrdering.this);

						}
						else{

							// LOCATIONID is removed and committed synchronously, so the removal is
							// written before SubmitOrder starts.
							SharedPreferences LocationInfo = getSharedPreferences("LocationFoodOrder", 0);
							LocationInfo.edit().remove("LOCATIONID").commit();

							// The extras mirror the values this screen received, so SubmitOrder
							// can keep the same styling and identity.
							Intent i=new Intent(context,SubmitOrder.class);
							i.putExtra("CompanyName", companyName);
							i.putExtra("EMPLOYEEUSERID",employeeUserId);
							i.putExtra("EMPLOYEENAME",employeeName);
							i.putExtra("EMPLOYEEMAILID",employeeEmailId);
							i.putExtra("UserId", userId);
							i.putExtra("FirstName", firstName);
							i.putExtra("LastName", lastName);
							i.putExtra("UserEmail", userEmail);
							i.putExtra("Logo", logo);
							i.putExtra("AddressId", addressId);
							i.putExtra("KEY_COMPANYID", companyId);
							i.putExtra("PageName", pageName);
							i.putExtra("AppId", appId);
							i.putExtra("bgColor", bgColor);
							i.putExtra("ForeColour", foreColour);
							i.putExtra("AppName", appName);

							i.putExtra("ButtonTextColor", buttonTextColor);
							i.putExtra("TabColor", tabColor);
							i.putExtra("HeaderTextColor",headerTextColor);

							i.putExtra("FontSize", fontSize);
							i.putExtra("FontStyle", fontStyle);
							i.putExtra("FontWeight", fontWeight);

							i.putExtra("ButtonFontSize", buttonFontSize);
							i.putExtra("ButtonFontStyle", buttonFontStyle);
							i.putExtra("ButtonFontWeight", buttonFontWeight);
							i.putExtra("HeaderFontSize", headerFontSize);
							i.putExtra("HeaderFontStyle", headerFontStyle);
							i.putExtra("HeaderFontWeight", headerFontWeight);
							i.putExtra("LocationId", locationId);
							i.putExtra("REORDER",reorder);
							i.putExtra("TitleVisible", titleVisible);
							i.putExtra("LogoVisible", logoVisible);
							i.putExtra("ViewOnly", viewOnly);
							startActivity(i);
						}
					}
				}
			}
		});

		// The icon is disabled at once so repeated taps cannot open SubmitOrder twice. The
		// empty-cart and no-order-type paths, and the back key on the offline dialog, turn it back
		// on; onStart re-enables it after returning.
		cartImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				cartImageView.setEnabled(false);

				// Reads the shared online flag; the offline path shows a retry dialog instead of
				// navigating.
				if (Internet_Service.isOnline) {
					SharedPreferences OrderTypeCustomCheck = getSharedPreferences("ORDERTYPE", MODE_PRIVATE);
					String ordertype = OrderTypeCustomCheck.getString("ORDERTYPE", null);

					// An order type must be saved first. Without one the empty-cart message is
					// shown even when the cart holds items.
					if (!TextUtils.isEmpty(ordertype)) {
						if (cart.itemNames.size() == 0) {
							showEmptyCartDialog(FoodOrdering.this);
							cartImageView.setEnabled(true);
						} else {
							SharedPreferences LocationInfo = getSharedPreferences("LocationFoodOrder", 0);

							LocationInfo.edit().remove("LOCATIONID").commit();
							Intent i = new Intent(context, SubmitOrder.class);
							i.putExtra("CompanyName", companyName);
							i.putExtra("EMPLOYEEUSERID", employeeUserId);
							i.putExtra("EMPLOYEENAME", employeeName);
							i.putExtra("EMPLOYEEMAILID", employeeEmailId);
							i.putExtra("UserId", userId);
							i.putExtra("FirstName", firstName);
							i.putExtra("LastName", lastName);
							i.putExtra("UserEmail", userEmail);
							i.putExtra("Logo", logo);
							i.putExtra("AddressId", addressId);
							i.putExtra("KEY_COMPANYID", companyId);
							i.putExtra("PageName", pageName);
							i.putExtra("AppId", appId);
							i.putExtra("bgColor", bgColor);
							i.putExtra("ForeColour", foreColour);
							i.putExtra("AppName", appName);

							i.putExtra("ButtonTextColor", buttonTextColor);
							i.putExtra("TabColor", tabColor);
							i.putExtra("HeaderTextColor", headerTextColor);

							i.putExtra("FontSize", fontSize);
							i.putExtra("FontStyle", fontStyle);
							i.putExtra("FontWeight", fontWeight);

							i.putExtra("ButtonFontSize", buttonFontSize);
							i.putExtra("ButtonFontStyle", buttonFontStyle);
							i.putExtra("ButtonFontWeight", buttonFontWeight);
							i.putExtra("HeaderFontSize", headerFontSize);
							i.putExtra("HeaderFontStyle", headerFontStyle);
							i.putExtra("HeaderFontWeight", headerFontWeight);
							i.putExtra("LocationId", locationId);
							i.putExtra("REORDER", reorder);
							i.putExtra("TitleVisible", titleVisible);
							i.putExtra("LogoVisible", logoVisible);
							i.putExtra("ViewOnly", viewOnly);
							startActivity(i);
						}
					} else {

						showEmptyCartDialog(FoodOrdering.this);
						cartImageView.setEnabled(true);

					}
				}
				else
				{
					// DialogHelper keeps its dialog and retry button in static fields, so the
					// listeners are attached right after the dialog is shown.
					DialogHelper.showNoConnectionDialog(FoodOrdering.this, fontStyle, buttonFontStyle, tabColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);

					DialogHelper.retryButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Retry repeats the same cart checks only once a connection is found;
							// until then the dialog stays open.
							if (DialogHelper.isConnected(FoodOrdering.this)) {
								DialogHelper.dialog.cancel();

								SharedPreferences OrderTypeCustomCheck = getSharedPreferences("ORDERTYPE", MODE_PRIVATE);
								String ordertype = OrderTypeCustomCheck.getString("ORDERTYPE", null);

								if (!TextUtils.isEmpty(ordertype)) {
									if (cart.itemNames.size() == 0){
										showEmptyCartDialog(FoodOrdering.this);
										cartImageView.setEnabled(true);
									}
									else {
										SharedPreferences LocationInfo = getSharedPreferences("LocationFoodOrder", 0);

										LocationInfo.edit().remove("LOCATIONID").commit();

										Intent i = new Intent(context, SubmitOrder.class);
										i.putExtra("CompanyName", companyName);
										i.putExtra("EMPLOYEEUSERID", employeeUserId);
										i.putExtra("EMPLOYEENAME", employeeName);
										i.putExtra("EMPLOYEEMAILID", employeeEmailId);
										i.putExtra("UserId", userId);
										i.putExtra("FirstName", firstName);
										i.putExtra("LastName", lastName);
										i.putExtra("UserEmail", userEmail);
										i.putExtra("Logo", logo);
										i.putExtra("AddressId", addressId);
										i.putExtra("KEY_COMPANYID", companyId);
										i.putExtra("PageName", pageName);
										i.putExtra("AppId", appId);
										i.putExtra("bgColor", bgColor);
										i.putExtra("ForeColour", foreColour);
										i.putExtra("AppName", appName);

										i.putExtra("ButtonTextColor", buttonTextColor);
										i.putExtra("TabColor", tabColor);
										i.putExtra("HeaderTextColor", headerTextColor);

										i.putExtra("FontSize", fontSize);
										i.putExtra("FontStyle", fontStyle);
										i.putExtra("FontWeight", fontWeight);

										i.putExtra("ButtonFontSize", buttonFontSize);
										i.putExtra("ButtonFontStyle", buttonFontStyle);
										i.putExtra("ButtonFontWeight", buttonFontWeight);
										i.putExtra("HeaderFontSize", headerFontSize);
										i.putExtra("HeaderFontStyle", headerFontStyle);
										i.putExtra("HeaderFontWeight", headerFontWeight);
										i.putExtra("LocationId", locationId);
										i.putExtra("REORDER", reorder);
										i.putExtra("TitleVisible", titleVisible);
										i.putExtra("LogoVisible", logoVisible);
										i.putExtra("ViewOnly", viewOnly);
										startActivity(i);
									}
								} else {

									showEmptyCartDialog(FoodOrdering.this);
									cartImageView.setEnabled(true);

								}
							}
						}
					});
					// Returning true consumes every key while the dialog is open. Back dismisses
					// it and re-enables the cart icon.
					DialogHelper.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
						@Override
						public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
							if(keyCode ==KeyEvent.KEYCODE_BACK) {
								cartImageView.setEnabled(true);
								DialogHelper.dialog.dismiss();
							}
							return true;
						}
					});
				}
			}
		});

		// Total quantity across the cart lines. For example, quantities "2" and "1" give 3. Each
		// entry must parse as an int.
		int qty=0;
		for(int i=0; i<cart.quantities.size(); i++)
		{
			qty += Integer.parseInt(cart.quantities.get(i));
		}

		if(qty>0)
		{
			// OLDLOCATION records where the current cart was built. The key LOCATIOONID is read
			// exactly as spelled here, so it must match the key the writer uses.
			SharedPreferences cartrestaurantName = getSharedPreferences("OLDLOCATION", Context.MODE_PRIVATE);
			final String oldRestaurantName = cartrestaurantName.getString("LOCATIONNAME", "");
			final String oldLocationId = cartrestaurantName.getString("LOCATIOONID", "");
			final String oldOrderType = cartrestaurantName.getString("ORDERTYPE", "");
			final String oldCustomType = cartrestaurantName.getString("CUSTOMORDERTYPENAME", "");
			final String oldCustomOrderTypeId = cartrestaurantName.getString("CUSTOMORDERTYPEID", "");

			// the cart belongs to another location: ask before switching
			if(!oldLocationId.equalsIgnoreCase(locationId))
			{
				// A non-cancelable choice. Yes empties the cart and leaves through the back-button
				// logic. No switches back to the cart's location and loads it.
				AlertDialog.Builder builder = new AlertDialog.Builder(this);

				// getDimension returns pixels. Dividing by density turns the value back into a dp
				// figure for setTextSize, which reads it as sp; for example, 54 px at density 3
				// gives 18.
				int alertDialogTitleSize=(int) (getResources().getDimension(R.dimen.alertdialog_title_text_size)/getResources().getDisplayMetrics().density);

				TextView titleTV = new TextView(this);
				titleTV.setText("Hey You're Leaving!");
				titleTV.setTextSize(alertDialogTitleSize);
				titleTV.setTextColor(getResources().getColor(R.color.alertdialog_title_color));
				titleTV.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

				int PaddingLeft = (int) getResources().getDimension(R.dimen.alertdialog_title_padding_left);
				int PaddingTop = (int) getResources().getDimension(R.dimen.alertdialog_title_padding_top);
				int PaddingRight = (int) getResources().getDimension(R.dimen.alertdialog_title_padding_right);
				int PaddingBottom = (int) getResources().getDimension(R.dimen.alertdialog_title_padding_bottom);

				titleTV.setPadding(PaddingLeft, PaddingTop, PaddingRight, PaddingBottom);
				builder.setCustomTitle(titleTV);

				builder.setMessage("Leaving \""
						+oldRestaurantName+"\""+" will clear your cart. "+"Are you sure you want to leave?");
				// With cancel turned off, the user must pick one of the two buttons.
				builder.setCancelable(false);
				builder.setPositiveButton("Yes, I want Something else",
						new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, final int which)
					{
						dialog.dismiss();
						// Empties the shared cart. The static variation groups and the session
						// fields are reset too, so no options, totals or contact details from the
						// old location carry over.
						CartStore clear=new CartStore();
						clear.clearCart();

						FoodOrderingCategeryItemDetails.variationGroups.clear();

						OrderSession.init();

						// Each session value tied to the old order goes back to null, and the tip
						// choice goes back to index 0.
						OrderSession.pickupTime=null;
						OrderSession.pickupDate=null;
						OrderSession.deliveryAddress=null;
						OrderSession.orderTypeName=null;
						OrderSession.tipAmount=null;
						OrderSession.tipPercent=null;
						OrderSession.couponCode=null;
						OrderSession.tipAmount=null;
						OrderSession.paymentMethod=null;
						OrderSession.selectedTipIndex=0;
						OrderSession.customerName=null;
						OrderSession.customerPhone=null;
						OrderSession.customerEmail=null;
						OrderSession.specialInstructions=null;
						OrderSession.deliveryCharge=null;
						OrderSession.subTotal=null;
						OrderSession.taxAmount=null;
						OrderSession.discountAmount=null;
						OrderSession.totalAmount=null;
						OrderSession.promoId=null;
						OrderSession.vehicleInfo=null;
						OrderSession.tableNumber=null;
						OrderSession.selectedLocationName=null;
						OrderSession.customOrderTypeName=null;
						OrderSession.customOrderTypeId=null;
						// Clears the saved order type, the first-time flags and the contact
						// details, each committed at once.
						SharedPreferences Sharedprefernceorderdetails = getSharedPreferences("ORDERTYPE", MODE_PRIVATE);
						SharedPreferences.Editor firstedittext3 = Sharedprefernceorderdetails.edit();
						firstedittext3.clear();
						firstedittext3.commit();

						SharedPreferences Sharedprefernceorderdetails1 = getSharedPreferences("FIRSTTIME", MODE_PRIVATE);
						SharedPreferences.Editor firsttimehide = Sharedprefernceorderdetails1.edit();
						firsttimehide.clear();
						firsttimehide.commit();

						SharedPreferences Contact = getSharedPreferences("Contact", MODE_PRIVATE);
						SharedPreferences.Editor ContactEdit = Contact.edit();
						ContactEdit.clear();
						ContactEdit.commit();

						// Each menu helper's onUpgrade from 1 to 2 is run directly on its writable
						// database. updateMenuView makes the same call before downloading fresh
						// categories.
						FoodCategoriesHelper sql1=new FoodCategoriesHelper(FoodOrdering.this);
						sql1.onUpgrade(sql1.getWritableDatabase(), 1, 2);

						CategoriesHelper categoriesHelper = new CategoriesHelper(FoodOrdering.this);
						categoriesHelper.onUpgrade(categoriesHelper.getWritableDatabase(), 1, 2);

						MenuSubCategoriesHelper menuSubCategoriesHelper = new MenuSubCategoriesHelper(FoodOrdering.this);
						menuSubCategoriesHelper.onUpgrade(menuSubCategoriesHelper.getWritableDatabase(), 1, 2);

						// performClick runs the back-image listener, which either steps back a
						// category or opens the home screen.
						backImageView.performClick();
					}});

				builder.setNegativeButton("No, continue here",
						new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, final int which)
					{
						dialog.dismiss();
						// Adopts the cart's location and writes it to each preference that other
						// screens read a location from.
						locationId=oldLocationId;
						SharedPreferences locationid = getSharedPreferences("RestaurantName&Icon", Context.MODE_PRIVATE);
						SharedPreferences.Editor  firstedittext2= locationid.edit();
						firstedittext2.putString("locationid", locationId);
						firstedittext2.commit();
						firstedittext2.apply();

						// The old order type is written back so the cart checks find it again.
						SharedPreferences Sharedprefernceorderdetails = getSharedPreferences("ORDERTYPE", MODE_PRIVATE);
						SharedPreferences.Editor firstedittext3 = Sharedprefernceorderdetails.edit();
						firstedittext3.putString("ORDERTYPE", oldOrderType);
						firstedittext3.apply();

						// The session gets the old custom order type name and id back after init.
						OrderSession.init();
						OrderSession.customOrderTypeName=oldCustomType;
						OrderSession.customOrderTypeId=oldCustomOrderTypeId;

						SharedPreferences LocationInfo = getSharedPreferences("ThemeLocationId", 0);

						SharedPreferences.Editor edit1 = LocationInfo.edit();
						edit1.putString("KEY_LOCATIONID", locationId);

						edit1.commit();
						edit1.apply();

						// Stores SEARCHCOUNT 1 and the cart's restaurant name in the default
						// preferences.
						SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(FoodOrdering.this);
						SharedPreferences.Editor edit3=settings.edit();
						edit3.putInt("SEARCHCOUNT", 1);
						edit3.putString("LOCATIONNAME",oldRestaurantName);
						edit3.commit();
						edit3.apply();

						Template13CategoriesHelper sql=new Template13CategoriesHelper(FoodOrdering.this);
						sql.onUpgrade(sql.getWritableDatabase(), 1, 2);

						// Loads the cart's location, then requests its point details. The loader
						// shown here is hidden by a later reply handler that calls
						// AppController.hideLoader, or by onError.
						selectLocation(locationId);

						String pointsLocationId = locationId;
						AppController.showLoader(FoodOrdering.this);
						try {
							JSONObject jsonobj=new JSONObject();
							jsonobj.put("LocationId",pointsLocationId);

							ApiRequest2 apiRequest = new ApiRequest2();
							apiRequest.send(apiCallback,jsonobj,"UserPointsService.svc/json/GetRestaurantPointDetails?APIKEY=YOUR_API_KEY","GetRestaurantPointDetails");
						} catch (Exception e) {
							e.printStackTrace();
						}
					}});

				AlertDialog alert = builder.create();
				alert.show();
				// The message and button views are looked up only after show(), since the dialog
				// creates them then.
				TextView alertText = (TextView)alert.findViewById(android.R.id.message);
				Button positiveButton = (Button)alert.findViewById(android.R.id.button1);
				Button negativeButton = (Button)alert.findViewById(android.R.id.button2);

				int alertDialogButtonSize=(int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size)/getResources().getDisplayMetrics().density);
				int alertDialogMessageSize=(int) (getResources().getDimension(R.dimen.alertdialog_message_text_size)/getResources().getDisplayMetrics().density);

				positiveButton.setTextSize(alertDialogButtonSize);
				negativeButton.setTextSize(alertDialogButtonSize);
				alertText.setTextSize(alertDialogMessageSize);
				// Applies the body font to the dialog text, both buttons and the custom title.
				// dialogTypeface keeps its earlier value when the name is unknown.
				if(!fontStyle.equalsIgnoreCase("")) {

					if (fontStyle.equalsIgnoreCase("Arial"))
						dialogFontPath = "fonts/arial.ttf";
					else if (fontStyle.equalsIgnoreCase("Courier New"))
						dialogFontPath = "fonts/courier new.ttf";
					else if (fontStyle.equalsIgnoreCase("Georgia"))
						dialogFontPath = "fonts/georgia regular.ttf";
					else if (fontStyle.equalsIgnoreCase("Times New Roman"))
						dialogFontPath = "fonts/times new roman regular.ttf";
					else if (fontStyle.equalsIgnoreCase("Trebuchet MS"))
						dialogFontPath = "fonts/Trebuchet MS.ttf";
					else if (fontStyle.equalsIgnoreCase("Verdana"))
						dialogFontPath = "fonts/verdana regular.ttf";
					else if (fontStyle.equalsIgnoreCase("Cambria"))
						dialogFontPath = "fonts/cambria.ttf";
					else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book"))
						dialogFontPath = "fonts/franklin gothic book.ttf";

					if (dialogFontPath != null)
						dialogTypeface = Typeface.createFromAsset(getAssets(), dialogFontPath);

					alertText.setTypeface(dialogTypeface);
					positiveButton.setTypeface(dialogTypeface);
					negativeButton.setTypeface(dialogTypeface);
					titleTV.setTypeface(dialogTypeface);
				}
				// Returning here leaves the location load to the dialog buttons.
				return;
			}
		}

		// No conflicting cart, so loading of the current location starts right away.
		selectLocation(locationId);
	}

	/**
	 * Recounts the cart on every return to the screen, so the badge includes items added on other
	 * screens. Both branches sum the quantities in the same way.
	 */
	@Override
	public void onResume()
	{
		super.onResume();

		cart=new CartStore();

		int qty=0;

		SharedPreferences OrderTypeCustomCheck = getSharedPreferences("ORDERTYPE", MODE_PRIVATE);
		String ordertype = OrderTypeCustomCheck.getString("ORDERTYPE", null);

		if (!TextUtils.isEmpty(ordertype)) {

			for(int i=0; i<cart.quantities.size(); i++)
			{
				qty += Integer.parseInt(cart.quantities.get(i));
			}
		}
		else
		{
			for(int i=0; i<cart.quantities.size(); i++)
			{
				qty += Integer.parseInt(cart.quantities.get(i));
			}
		}

		String cartTotal = ""+qty;
		cartsizetext.setText(cartTotal);
	}

	/**
	 * Writes identity values and every cart list under the keys onCreate reads back.
	 */
	@Override
	public void onSaveInstanceState(final Bundle bundle)
	{
		cart=new CartStore();

		// The bundle is cleared first. super is called last so the platform's own view state is
		// still added.
		bundle.clear();

		OrderSession.init();

		bundle.putString("CompanyName", companyName);
		bundle.putString("AppName", appName);
		bundle.putString("UserId", userId);
		bundle.putString("FirstName", firstName);
		bundle.putString("LastName", lastName);
		bundle.putString("ViewOnly", viewOnly);
		bundle.putString("UserEmail", userEmail);
		bundle.putString("AddressId", addressId);

		bundle.putString("EMPLOYEEUSERID", employeeUserId);
		bundle.putString("EMPLOYEEMAILID", employeeEmailId);
		bundle.putString("EMPLOYEENAME", employeeName);
		bundle.putString("EMPLOYEEADDRID", employeeAddressId);

		bundle.putString("Logo", logo);
		bundle.putString("REORDER",reorder);
		bundle.putString("Cartsizevalue", cartSizeValue);
		// The cart lists are stored as Serializable values, keyed exactly as the restore code in
		// onCreate expects.
		bundle.putSerializable("StartTime", cart.startTimes);
		bundle.putSerializable("EndTime", cart.endTimes);
		bundle.putSerializable("itemprice", cart.itemPrices);
		bundle.putSerializable("itemName", cart.itemNames);
		bundle.putSerializable("itempid", cart.itemIds);
		bundle.putSerializable("quantity", cart.quantities);
		bundle.putSerializable("itemdesc", cart.itemDescriptions);
		bundle.putSerializable("imagetext", cart.imageTexts);
		bundle.putSerializable("Oprice", cart.originalPrices);
		bundle.putSerializable("timePeriodId", cart.timePeriodIds);
		bundle.putSerializable("instruction", cart.instructions);
		bundle.putSerializable("item_details", cart.itemDetails);
		bundle.putSerializable("item_choices_details", cart.itemChoicesDetails);
		super.onSaveInstanceState(bundle);
	}

	/**
	 * Routes each reply by the action tag given when its request was sent. An exception escaping a
	 * parser is printed, and a network error only hides the loader.
	 */
	public ResponseListener apiCallback = new ResponseListener() {
		@Override
		public void onResponse(JSONObject result, String action) {
			try {
				if (action.equalsIgnoreCase("GetAdvancedPickupSettingsByLocationId")) {
					parsePickupSettings(result);
				}else if(action.equalsIgnoreCase("GeneralSettings")) {
					parseGeneralSettings(result);
				}else if (action.equalsIgnoreCase("GetNewMenuCategories")) {
					loadMenuCategories(result);
				}else if (action.equalsIgnoreCase("GetRestaurantPointDetails")) {
					parsePointDetails(result);
				}else if (action.equalsIgnoreCase("AppPageDetailsByAppId")) {
					parseAppPages(result);
				}

			}catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		@Override
		public void onError() {
			AppController.hideLoader();
		}
	};

	/**
	 * Chooses between the cached category table and a fresh download, sets the header status text
	 * and rebuilds the list and its colours. It runs after parsePickupSettings has set the
	 * ordering flags it reads.
	 */
	public void  updateMenuView(){

		SharedPreferences  MenuRefreshCheck1 = getSharedPreferences("MenuRefreshCheck", 0);
		// The refresh flag defaults to "True" until loadMenuCategories stores "False".
		String MenuRefreshCheckediter=MenuRefreshCheck1.getString("MenuRefreshStatusList", "True");

		SharedPreferences  MenuRestIdCheck = getSharedPreferences("MenuStoredOrderType", 0);
		String MenuRestIdCheckediter=MenuRestIdCheck.getString("OrderType", "");

		SharedPreferences  MenuOrderType = getSharedPreferences("MenuOrderType", 0);
		String OrderType=MenuOrderType.getString("OrderType", "");

		getSharedPreferences("OLDLOCATION", 0);

		// Forces a refresh when the stored order type differs from the current one; when they
		// match, the stored flag decides. For example, stored "Pickup" with current "Delivery"
		// refreshes, while both "Pickup" with the flag "False" reuses the table.
		if( MenuRestIdCheckediter.equalsIgnoreCase(OrderType)&&MenuRefreshCheckediter.equalsIgnoreCase("true") || !MenuRestIdCheckediter.equalsIgnoreCase(OrderType) ){
			MenuRefreshCheckediter="true";
		}

		// The CANMAKEORDERS file is cleared. SHOWPOPUP then records whether any ordering is
		// possible and is committed after the font step.
		SharedPreferences CANMAKEORDERS = getSharedPreferences("CANMAKEORDERS", MODE_PRIVATE);
		SharedPreferences.Editor promopopupeditor = CANMAKEORDERS.edit();

		promopopupeditor.clear();

		// Browse-only mode needs delivery, other and shipping all "false" and no custom order
		// types. parsePickupSettings always sets shippingEnabled along with the other two.
		if(deliveryEnabled!=null&&otherOrderEnabled!=null&&deliveryEnabled.equalsIgnoreCase("false")
				&&otherOrderEnabled.equalsIgnoreCase("false")&&TextUtils.isEmpty(customOrderTypes)&&shippingEnabled.equalsIgnoreCase("false")){
			clickContentView.setVisibility(View.VISIBLE);
			clickContentView.setText("Online ordering is currently not available but feel free to browse our menu.");

			promopopupeditor.putBoolean("SHOWPOPUP",false);
		}
		else{
			clickContentView.setVisibility(View.VISIBLE);
			clickContentView.setText("Select Category");
			promopopupeditor.putBoolean("SHOWPOPUP",true);
		}

		if (!fontStyle.equalsIgnoreCase("")) {

			String TypeFaceString = null;

			if (fontStyle.equalsIgnoreCase("Arial"))
				TypeFaceString = "fonts/arial.ttf";
			else if (fontStyle.equalsIgnoreCase("Courier New"))
				TypeFaceString = "fonts/courier new.ttf";
			else if (fontStyle.equalsIgnoreCase("Georgia"))
				TypeFaceString = "fonts/georgia regular.ttf";
			else if (fontStyle.equalsIgnoreCase("Times New Roman"))
				TypeFaceString = "fonts/times new roman regular.ttf";
			else if (fontStyle.equalsIgnoreCase("Trebuchet MS"))
				TypeFaceString = "fonts/Trebuchet MS.ttf";
			else if (fontStyle.equalsIgnoreCase("Verdana"))
				TypeFaceString = "fonts/verdana regular.ttf";
			else if (fontStyle.equalsIgnoreCase("Cambria"))
				TypeFaceString = "fonts/cambria.ttf";
			else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book"))
				TypeFaceString = "fonts/franklin gothic book.ttf";

			Typeface typeFace = TypeFaceString == null ? null : Typeface.createFromAsset(getAssets(), TypeFaceString);
			clickContentView.setTypeface(typeFace);
		}

		promopopupeditor.commit();
		CategoriesHelper sql = new CategoriesHelper(FoodOrdering.this);
		// An empty table also forces a download, whatever the refresh flag says.
		List<Category> products = sql.getAllCategories();

		if(MenuRefreshCheckediter.equalsIgnoreCase("true")||products.size()==0)
		{
			CategoriesHelper sql1=new CategoriesHelper(FoodOrdering.this);
			// Each helper's onUpgrade is run before the request, so loadMenuCategories inserts the
			// new rows after it.
			sql1.onUpgrade(sql1.getWritableDatabase(), 1, 2);

			MenuSubCategoriesHelper menuSubCategoriesHelper = new MenuSubCategoriesHelper(FoodOrdering.this);
			menuSubCategoriesHelper.onUpgrade(menuSubCategoriesHelper.getWritableDatabase(), 1, 2);

			SharedPreferences MenuOderTypeCheck = getSharedPreferences("MenuOrderType", 0);
			String ordertype = MenuOderTypeCheck.getString("OrderType", "");

			try {
				JSONObject jsonObject = new JSONObject();

				// The request carries the order type from MenuOrderType, the same value
				// loadMenuCategories later stores as the one the table was built for.
				jsonObject.put("AppId",appId);
				jsonObject.put("GetAction","GetNewMenuCategories");
				jsonObject.put("LocationId",locationId);
				jsonObject.put("OrderType",ordertype);

				ApiRequest2 apiRequest = new ApiRequest2();
				apiRequest.send(apiCallback,jsonObject,"MobileAppservice.svc/json/GetNewMenuCategories?APIKEY=YOUR_API_KEY","GetNewMenuCategories");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		else
		{
			// The YOUR_CATERING_APP_ID app filters categories by the saved Menu value. Any value
			// other than "catering" or "Order" adds no categories.
			if(appId.equalsIgnoreCase("YOUR_CATERING_APP_ID"))
			{
				SharedPreferences deliveryOrPickupcheck = getSharedPreferences("deliveryOrPickupcheck", 0);

				String catering = deliveryOrPickupcheck.getString("Menu", "");

				List<Category> MenuCategeries = products;

				if (catering.equalsIgnoreCase("catering")) {
					MenuCategeries = sql.getFilteredCategories("Catering");
				} else if (catering.equalsIgnoreCase("Order")) {
					MenuCategeries = sql.getFilteredCategories("Order");
				}

				for (Category Menu : MenuCategeries) {

					if(catering.equalsIgnoreCase("catering")){

						HashMap<String, String> names = new HashMap<String, String>();
						names.put("CategoryId", Menu.categoryId);
						names.put("Name", Menu.name);
						names.put("Active", Menu.active);
						names.put("AllLocations", Menu.allLocations);
						names.put("AppId", Menu.appId);
						names.put("CatTimings", Menu.catTimings);
						names.put("Description", Menu.description);
						names.put("EntityType", Menu.entityType);
						names.put("ThumbnailURL", Menu.thumbnailUrl);
						names.put("TimePeriodId", Menu.timePeriodId);
						names.put("TimePeriodName", Menu.timePeriodName);
						names.put("TimeStatus", Menu.timeStatus);
						names.put("ViewOnly", Menu.viewOnly);
						visibleCategories.add(names);
					}else if(catering.equalsIgnoreCase("Order")){

						HashMap<String, String> names = new HashMap<String, String>();
						names.put("CategoryId", Menu.categoryId);
						names.put("Name", Menu.name);
						names.put("Active", Menu.active);
						names.put("AllLocations", Menu.allLocations);
						names.put("AppId", Menu.appId);
						names.put("CatTimings", Menu.catTimings);
						names.put("Description", Menu.description);
						names.put("EntityType", Menu.entityType);
						names.put("ThumbnailURL", Menu.thumbnailUrl);
						names.put("TimePeriodId", Menu.timePeriodId);
						names.put("TimePeriodName", Menu.timePeriodName);
						names.put("TimeStatus", Menu.timeStatus);
						names.put("ViewOnly", Menu.viewOnly);
						visibleCategories.add(names);
					}
				}
			}
			else
			{
				// Each cached Category becomes a map with the same keys loadMenuCategories builds.
				for (Category Menu : products) {

					HashMap<String, String> names = new HashMap<String, String>();
					names.put("CategoryId", Menu.categoryId);
					names.put("Name", Menu.name);
					names.put("Active", Menu.active);
					names.put("AllLocations", Menu.allLocations);
					names.put("AppId", Menu.appId);
					names.put("CatTimings", Menu.catTimings);
					names.put("Description", Menu.description);
					names.put("EntityType", Menu.entityType);
					names.put("ThumbnailURL", Menu.thumbnailUrl);
					names.put("TimePeriodId", Menu.timePeriodId);
					names.put("TimePeriodName", Menu.timePeriodName);
					names.put("TimeStatus", Menu.timeStatus);
					names.put("ViewOnly", Menu.viewOnly);
					visibleCategories.add(names);
				}

				// this app shows one category per page
				if(appId.equalsIgnoreCase("YOUR_PAGED_MENU_APP_ID"))
				{
					// -1 means this screen was restarted from the last category; the index returns
					// to 0 and every category stays visible.
					if(listPosition==-1)
						listPosition=0;
					else
					{
						// Copies the full list into allCategories and keeps only the entry at
						// listPosition. listPosition must be below the number of categories.
						if(visibleCategories.size()!=0)
						{
							allCategories.addAll(visibleCategories);

							visibleCategories.clear();

							visibleCategories.add(allCategories.get(listPosition));

							if(visibleCategories.size()!=0)
							{
								orderbtn.setVisibility(View.VISIBLE);
							}
							else
								orderbtn.setVisibility(View.GONE);
						}
					}
				}
				else
				{
					// Apps other than YOUR_PAGED_MENU_APP_ID show every category at once and need
					// no step button.
					orderbtn.setVisibility(View.GONE);
				}
			}

			// With nothing to show, a non-cancelable dialog names the app and finishes this
			// activity when OK is pressed.
			if(visibleCategories.size()==0)
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(FoodOrdering.this);
				builder.setMessage(getResources().getString(R.string.app_name)+" doesn't have order menu");
				builder.setPositiveButton("OK", new DialogInterface.OnClickListener() 
				{
					@Override
					public void onClick(DialogInterface dialog, int which) 
					{
						finish();
					}
				});

				builder.setCancelable(false);

				AlertDialog alert = builder.create();
				alert.show();

				TextView alertText = (TextView)alert.findViewById(android.R.id.message);
				Button negativeButton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
				Button positiveButton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
				int alertDialogButtonSize=(int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size)/getResources().getDisplayMetrics().density);
				int alertDialogMessageSize=(int) (getResources().getDimension(R.dimen.alertdialog_message_text_size)/getResources().getDisplayMetrics().density);
				negativeButton.setTextSize(alertDialogButtonSize);
				positiveButton.setTextSize(alertDialogButtonSize);
				alertText.setTextSize(alertDialogMessageSize);

				// Applies the body font to the dialog and to the header text view.
				String fontPath = null;

				if (!fontStyle.equalsIgnoreCase("")) {

					if (fontStyle.equalsIgnoreCase("Arial"))
						fontPath = "fonts/arial.ttf";
					else if (fontStyle.equalsIgnoreCase("Courier New"))
						fontPath = "fonts/courier new.ttf";
					else if (fontStyle.equalsIgnoreCase("Georgia"))
						fontPath = "fonts/georgia regular.ttf";
					else if (fontStyle.equalsIgnoreCase("Times New Roman"))
						fontPath = "fonts/times new roman regular.ttf";
					else if (fontStyle.equalsIgnoreCase("Trebuchet MS"))
						fontPath = "fonts/Trebuchet MS.ttf";
					else if (fontStyle.equalsIgnoreCase("Verdana"))
						fontPath = "fonts/verdana regular.ttf";
					else if (fontStyle.equalsIgnoreCase("Cambria"))
						fontPath = "fonts/cambria.ttf";
					else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book"))
						fontPath = "fonts/franklin gothic book.ttf";

					Typeface typeFace = fontPath == null ? null : Typeface.createFromAsset(getAssets(), fontPath);

					negativeButton.setTypeface(typeFace);
					positiveButton.setTypeface(typeFace);
					alertText.setTypeface(typeFace);
					clickContentView.setTypeface(typeFace);
				}
			}

			DisplayMetrics displayMetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
			int screenWidth = displayMetrics.widthPixels;

			// The expand arrows sit between 50 dp and 10 dp from the right edge. For example, a
			// 1080 px screen at density 3 gives bounds 930 to 1050.
			listView.setIndicatorBounds(screenWidth-dpToPx(50), screenWidth-dpToPx(10));
			adapter=new AddressFormActivity2(FoodOrdering.this, visibleCategories,companyName,employeeUserId,employeeName,employeeEmailId,userId,
					firstName,userEmail,lastName,logo,companyId,pageName,appId,appName,locationId,reorder,addressId
					,bgColor,foreColour,buttonTextColor,tabColor,headerTextColor,fontStyle,buttonFontStyle,headerFontStyle);
			listView.setOnGroupClickListener(adapter);
			listView.setOnChildClickListener(adapter);
			listView.setAdapter(adapter);
			// The saved CategoryId, if it matches a visible category, is reopened and recorded as
			// the expanded group.
			SharedPreferences CategoryId = getSharedPreferences("SaveCategoryId", 0);
			String MenuCategeryId=CategoryId.getString("CategoryId", "");
			if(!MenuCategeryId.equalsIgnoreCase(""))
			{
				for (int i = 0; i < visibleCategories.size(); i++) 
				{
					if(MenuCategeryId.equalsIgnoreCase(visibleCategories.get(i).get("CategoryId"))) 
					{
						adapter.selectGroup(i);
						listView.expandGroup(i);
						lastExpandedGroup = i;
						listView.setSelectedGroup(i);
						break;
					}
				}
			}	
			listView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
				@Override
				public void onGroupExpand(int groupPosition) {
					int g1=lastExpandedGroup;
					if(g1!=-1&&groupPosition!=g1)
					{
						listView.collapseGroup(g1);
					}
					listView.setSelection(groupPosition);
					lastExpandedGroup=groupPosition;
				}
			});

			listView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
				@Override
				public void onGroupCollapse(int groupPosition) 
				{
					listView.setSelection(groupPosition);
				}
			});

			AppController.hideLoader();
		}

		SharedPreferences MenuColorssettings = getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);

		int Preference_Length=MenuColorssettings.getInt("Length",
				0);

		// When menu colour settings exist and titles are shown, the section-bar colours replace
		// the page-style title colours set in onCreate.
		if(Preference_Length!=0)
		{
			SharedPreferences Pagestyles = this.getSharedPreferences("PageStyles", Context.MODE_PRIVATE);

			String PageStylesShowTitles=Pagestyles.getString("PageStylesShowTitle", "");

			if(!PageStylesShowTitles.equalsIgnoreCase("") && PageStylesShowTitles.equalsIgnoreCase("true"))
			{
				String Title_Color = MenuColorssettings.getString("SectionBarColor", "");
				String TitleTextColor = MenuColorssettings.getString("SectionBarTextColor", "");

				// The section text colour goes to the header text, the back arrow and the status
				// text. The cart count and icon take it too, except on the second app id.
				if (!TitleTextColor.equalsIgnoreCase("")) {

					headerTextView.setTextColor(Color.parseColor(TitleTextColor));
					backImageView.setColorFilter(Color.parseColor(TitleTextColor), PorterDuff.Mode.MULTIPLY);

					clickContentView.setTextColor(Color.parseColor(TitleTextColor));

					if (!this.getString(R.string.app_id).equalsIgnoreCase(this.getString(R.string.app_id_lonestar))) {
						cartsizetext.setTextColor(Color.parseColor(TitleTextColor));
						cartImageView.setColorFilter(Color.parseColor(TitleTextColor), PorterDuff.Mode.MULTIPLY);
					}
				}

				// Uses the same 0.8 channel scaling as onCreate for the darker status bar.
				if (!Title_Color.equalsIgnoreCase("")) {

					clickContentView.setBackgroundColor(Color.parseColor(Title_Color));

					title.setBackground(DrawableFactory.colorBackground(Title_Color));

					title.setElevation(getResources().getDimension(R.dimen.hearder_elevation));

					Window window = getWindow();
					window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
					window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

					int color = Color.parseColor(Title_Color);
					int alpha = Color.alpha(color);
					int red = Math.round(Color.red(color) * 0.8f);
					int green = Math.round(Color.green(color) * 0.8f);

					WindowTint.apply(Math.round(Color.blue(color) * 0.8f), 255, alpha,
							Math.min(red, 255), Math.min(green, 255), window);
				}

				if (this.getString(R.string.app_id).equalsIgnoreCase(this.getString(R.string.app_id_lonestar))) {

					if (!Title_Color.equalsIgnoreCase("")) {
						cartsizetext.setTextColor(Color.parseColor(Title_Color));
					} else
						cartsizetext.setTextColor(Color.parseColor("#8c1a13"));
				}
			}
			else
			{
				// With titles hidden, the header row reverts to the fixed pale and teal colours.
				clickContentView.setBackgroundColor(Color.parseColor("#eff5f6"));
				clickContentView.setTextColor(Color.parseColor("#37686e"));
			}
		}
		else {
			SharedPreferences Pagestyles = this.getSharedPreferences("PageStyles", Context.MODE_PRIVATE);

			String PageStylesShowTitles=Pagestyles.getString("PageStylesShowTitle", "");

			// Without menu colour settings, the hidden-title case gets the black icon and fixed
			// header-row styling.
			if (PageStylesShowTitles.equalsIgnoreCase("") || !PageStylesShowTitles.equalsIgnoreCase("true")) {

				if (this.getString(R.string.app_id).equalsIgnoreCase(this.getString(R.string.app_id_lonestar))) {
					cartsizetext.setTextColor(Color.parseColor("#8c1a13"));
				} else
					cartsizetext.setTextColor(Color.parseColor("#000000"));

				backImageView.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
				cartImageView.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
				clickContentView.setBackgroundColor(Color.parseColor("#eff5f6"));

				clickContentView.setTextColor(Color.parseColor("#37686e"));
			}

			// The header font is applied to the cart count, in bold on the second app id. An
			// unknown name leaves headerTypeface at its previous value.
			if (!headerFontStyle.equalsIgnoreCase("")) {

				if (headerFontStyle.equalsIgnoreCase("Arial"))
					headerFontPath = "fonts/arial.ttf";
				else if (headerFontStyle.equalsIgnoreCase("Courier New"))
					headerFontPath = "fonts/courier new.ttf";
				else if (headerFontStyle.equalsIgnoreCase("Georgia"))
					headerFontPath = "fonts/georgia regular.ttf";
				else if (headerFontStyle.equalsIgnoreCase("Times New Roman"))
					headerFontPath = "fonts/times new roman regular.ttf";
				else if (headerFontStyle.equalsIgnoreCase("Trebuchet MS"))
					headerFontPath = "fonts/Trebuchet MS.ttf";
				else if (headerFontStyle.equalsIgnoreCase("Verdana"))
					headerFontPath = "fonts/verdana regular.ttf";
				else if (headerFontStyle.equalsIgnoreCase("Franklin Gothic Book"))
					headerFontPath = "fonts/franklin gothic book.ttf";
				else if (headerFontStyle.equalsIgnoreCase("Cambria"))
					headerFontPath = "fonts/cambria.ttf";

				if (headerFontPath != null)
					headerTypeface = Typeface.createFromAsset(getAssets(), headerFontPath);

				if (this.getString(R.string.app_id).equalsIgnoreCase(this.getString(R.string.app_id_lonestar))) {
					cartsizetext.setTypeface(headerTypeface,Typeface.BOLD);
				}else
					cartsizetext.setTypeface(headerTypeface);
			}
		}
	}

	/**
	 * Looks up the custom order types for the location and then sends the order-type and
	 * general-settings requests. Their replies drive the rest of the load through apiCallback.
	 */
	public void selectLocation(String LocationId)
	{
		try
		{  
			locations.clear();
			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(FoodOrdering.this);

			final String key  = "LIST";
			Gson converter = new Gson();
			String json = preferences.getString(key, null);
			// Gson returns null for a missing LIST string. The size call then throws, and the
			// outer catch skips both requests.
			ArrayList<HashMap<String, String>> list = (ArrayList<HashMap<String, String>>) converter.fromJson(json,
					new TypeToken<ArrayList<HashMap<String, String>>>(){}.getType());

			for(int i=0;i<list.size();i++)
			{
				// Entries with LocationId "0" are skipped before matching, so an id of "0" never
				// matches.
				if(!(list.get(i).get("LocationId").equalsIgnoreCase("0")))
				{
					if(list.get(i).get("LocationId").equalsIgnoreCase(LocationId))
					{
						locations.add(list.get(i));
					}
				}
			}

			// customOrderTypes ends up as the value from the last matching entry. With no match it
			// keeps its previous value.
			if(locations.size()==1)
			{
				customOrderTypes=locations.get(0).get("CustomOrderTypes");
			}
			else
			{
				for (int i= 0; i < locations.size(); i++) 
				{
					customOrderTypes=locations.get(i).get("CustomOrderTypes");
				}
			}

			// The order-type request goes first, and its reply starts the menu load. The settings
			// URL appends the locationId field, which is the value every caller passes in.
			requestOrderTypes();

			try {
				String subUrl = "RestaurantAppService.svc/json/GeneralSettings/?APIKEY=YOUR_API_KEY&LocationId="+locationId;
				ApiRequest apiRequest = new ApiRequest();
				apiRequest.send(apiCallback,subUrl,"GeneralSettings");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Refreshes the restaurant summary from RestaurantName&Icon, keeping the current field values
	 * for missing keys. It then starts the home activity with the identity, style and restaurant
	 * extras, without finishing this screen. When offline it shows the retry dialog and runs the
	 * same steps once a connection is found.
	 */
	public void openHomeScreen()
	{
		if (Internet_Service.isOnline) {

			SharedPreferences Appdetails2 = getSharedPreferences("RestaurantName&Icon", 0);
			restaurantName = Appdetails2.getString("Restaurant", restaurantName);
			restaurantImageText = Appdetails2.getString("imgtxt", restaurantImageText);
			addressLine1 = Appdetails2.getString("Line1", addressLine1);
			cityStateZip = Appdetails2.getString("citysatarzip", cityStateZip);
			miles = Appdetails2.getString("Miles", miles);
			openClose = Appdetails2.getString("openclose", openClose);

			OrderSession.init();

			Intent i = new Intent(getApplicationContext(), CustomApp_Home.class);
			i.putExtra("UserId", userId);
			i.putExtra("FirstName", firstName);
			i.putExtra("LastName", lastName);
			i.putExtra("UserEmail", userEmail);
			i.putExtra("AddressId", addressId);
			i.putExtra("Logo", logo);
			i.putExtra("KEY_COMPANYID", companyId);
			i.putExtra("CompanyName", companyName);
			i.putExtra("AppId", appId);
			i.putExtra("bgColor", bgColor);
			i.putExtra("AppName", appName);

			i.putExtra("ButtonTextColor", buttonTextColor);
			i.putExtra("TabColor", tabColor);

			i.putExtra("ForeColour", foreColour);
			i.putExtra("HeaderTextColor", headerTextColor);

			i.putExtra("FontSize", fontSize);
			i.putExtra("FontStyle", fontStyle);
			i.putExtra("FontWeight", fontWeight);

			i.putExtra("ButtonFontSize", buttonFontSize);
			i.putExtra("ButtonFontStyle", buttonFontStyle);
			i.putExtra("ButtonFontWeight", buttonFontWeight);
			i.putExtra("HeaderFontSize", headerFontSize);
			i.putExtra("HeaderFontStyle", headerFontStyle);
			i.putExtra("HeaderFontWeight", headerFontWeight);
			i.putExtra("TitleVisible", titleVisible);
			i.putExtra("LogoVisible", logoVisible);

			i.putExtra("Restaurant", restaurantName);
			i.putExtra("imgtxt", restaurantImageText);
			i.putExtra("Line1", addressLine1);
			i.putExtra("citysatarzip", cityStateZip);
			i.putExtra("Miles", miles);
			i.putExtra("openclose", openClose);
			// A fixed marker extra sent to the home screen with this navigation.
			i.putExtra("BackString", "BackString");
			i.putExtra("LocationId", locationId);
			i.putExtra("REORDER", reorder);
			i.putExtra("ThemeStyle", themeStyle);
			startActivity(i);
		}
		else
		{
			DialogHelper.showNoConnectionDialog(FoodOrdering.this, fontStyle, buttonFontStyle, tabColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);

			DialogHelper.retryButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (DialogHelper.isConnected(FoodOrdering.this)) {
						DialogHelper.dialog.cancel();

						SharedPreferences Appdetails2 = getSharedPreferences("RestaurantName&Icon", 0);
						restaurantName = Appdetails2.getString("Restaurant", restaurantName);
						restaurantImageText = Appdetails2.getString("imgtxt", restaurantImageText);
						addressLine1 = Appdetails2.getString("Line1", addressLine1);
						cityStateZip = Appdetails2.getString("citysatarzip", cityStateZip);
						miles = Appdetails2.getString("Miles", miles);
						openClose = Appdetails2.getString("openclose", openClose);

						OrderSession.init();

						Intent i = new Intent(getApplicationContext(), CustomApp_Home.class);
						i.putExtra("UserId", userId);
						i.putExtra("FirstName", firstName);
						i.putExtra("LastName", lastName);
						i.putExtra("UserEmail", userEmail);
						i.putExtra("AddressId", addressId);
						i.putExtra("Logo", logo);
						i.putExtra("KEY_COMPANYID", companyId);
						i.putExtra("CompanyName", companyName);
						i.putExtra("AppId", appId);
						i.putExtra("bgColor", bgColor);
						i.putExtra("AppName", appName);

						i.putExtra("ButtonTextColor", buttonTextColor);
						i.putExtra("TabColor", tabColor);

						i.putExtra("ForeColour", foreColour);
						i.putExtra("HeaderTextColor", headerTextColor);

						i.putExtra("FontSize", fontSize);
						i.putExtra("FontStyle", fontStyle);
						i.putExtra("FontWeight", fontWeight);

						i.putExtra("ButtonFontSize", buttonFontSize);
						i.putExtra("ButtonFontStyle", buttonFontStyle);
						i.putExtra("ButtonFontWeight", buttonFontWeight);
						i.putExtra("HeaderFontSize", headerFontSize);
						i.putExtra("HeaderFontStyle", headerFontStyle);
						i.putExtra("HeaderFontWeight", headerFontWeight);
						i.putExtra("TitleVisible", titleVisible);
						i.putExtra("LogoVisible", logoVisible);

						i.putExtra("Restaurant", restaurantName);
						i.putExtra("imgtxt", restaurantImageText);
						i.putExtra("Line1", addressLine1);
						i.putExtra("citysatarzip", cityStateZip);
						i.putExtra("Miles", miles);
						i.putExtra("openclose", openClose);
						i.putExtra("BackString", "BackString");
						i.putExtra("LocationId", locationId);
						i.putExtra("REORDER", reorder);
						i.putExtra("ThemeStyle", themeStyle);
						startActivity(i);
					}
				}
			});
			// Consumes every key while the offline dialog is open; back only dismisses it.
			DialogHelper.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					if(keyCode ==KeyEvent.KEYCODE_BACK) {
						DialogHelper.dialog.dismiss();
					}
					return true;
				}
			});
		}
	}

	/**
	 * Stores a GetNewMenuCategories reply in the local tables. It then builds the visible list
	 * from those tables rather than from the JSON, so filtering and paging match the cached path
	 * in updateMenuView.
	 */
	public void loadMenuCategories(JSONObject  result)
	{
		SharedPreferences MenuOrderType = this.getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE);
		// Read before parsing and stored at the end as the order type the table was built for.
		String orderType = MenuOrderType.getString("OrderType", "");

		try {
			MenuSubCategoriesHelper menuSubCategoriesHelper = new MenuSubCategoriesHelper(FoodOrdering.this);

			JSONArray json_Content;
			// A missing or empty MenuList ends the screen through a non-cancelable dialog.
			// json_Content is assigned only in the second operand, which runs only when the key
			// exists.
			if (!result.has("MenuList") || (json_Content = result.getJSONArray("MenuList")).length() == 0)
			{
				AppController.hideLoader();

				AlertDialog.Builder builder = new AlertDialog.Builder(FoodOrdering.this);
				builder.setMessage(getResources().getString(R.string.app_name)+" doesn't have order menu");
				builder.setPositiveButton("OK", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						finish();
					}
				});

				builder.setCancelable(false);

				AlertDialog alert = builder.create();
				alert.show();

				TextView alertText = (TextView)alert.findViewById(android.R.id.message);
				Button negativeButton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
				Button positiveButton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
				int alertDialogButtonSize=(int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size)/getResources().getDisplayMetrics().density);
				int alertDialogMessageSize=(int) (getResources().getDimension(R.dimen.alertdialog_message_text_size)/getResources().getDisplayMetrics().density);
				negativeButton.setTextSize(alertDialogButtonSize);
				positiveButton.setTextSize(alertDialogButtonSize);
				alertText.setTextSize(alertDialogMessageSize);

				String fontPath = null;

				if (!fontStyle.equalsIgnoreCase("")) {

					if (fontStyle.equalsIgnoreCase("Arial"))
						fontPath = "fonts/arial.ttf";
					else if (fontStyle.equalsIgnoreCase("Courier New"))
						fontPath = "fonts/courier new.ttf";
					else if (fontStyle.equalsIgnoreCase("Georgia"))
						fontPath = "fonts/georgia regular.ttf";
					else if (fontStyle.equalsIgnoreCase("Times New Roman"))
						fontPath = "fonts/times new roman regular.ttf";
					else if (fontStyle.equalsIgnoreCase("Trebuchet MS"))
						fontPath = "fonts/Trebuchet MS.ttf";
					else if (fontStyle.equalsIgnoreCase("Verdana"))
						fontPath = "fonts/verdana regular.ttf";
					else if (fontStyle.equalsIgnoreCase("Cambria"))
						fontPath = "fonts/cambria.ttf";
					else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book"))
						fontPath = "fonts/franklin gothic book.ttf";

					Typeface typeFace = fontPath == null ? null : Typeface.createFromAsset(getAssets(), fontPath);

					negativeButton.setTypeface(typeFace);
					positiveButton.setTypeface(typeFace);
					alertText.setTypeface(typeFace);
				}
				return;
			}

			for (int i = 0; i < json_Content.length(); i++) {
				final JSONObject jsonobj = json_Content.getJSONObject(i);

				// getString throws JSONException when a key is missing. That ends the load in the
				// catch below, after earlier rows have already been inserted.
				String active = jsonobj.getString("Active");
				String allLocations = jsonobj.getString("AllLocations");
				// This local appId hides the field only inside the loop; the app-id checks after
				// the loop read the field.
				String appId = jsonobj.getString("AppId");
				String catTimings = jsonobj.getString("CatTimings");
				String categoryId = jsonobj.getString("CategoryId");
				String description = jsonobj.getString("Description");
				String entityType = jsonobj.getString("EntityType");
				String thumbnailURL = jsonobj.getString("ThumbnailURL");
				String timePeriodId = jsonobj.getString("TimePeriodId");
				String timePeriodName = jsonobj.getString("TimePeriodName");
				String timeStatus = jsonobj.getString("TimeStatus");
				String categoryName = jsonobj.getString("Name");

				// Names are trimmed before storage, so surrounding spaces never reach the list.
				categoryName = categoryName.trim();

				String viewOnly="";

				// A ViewOnly that is null or empty is stored as an empty string.
				if(!jsonobj.isNull("ViewOnly")
						&&!TextUtils.isEmpty(jsonobj.getString("ViewOnly"))) {
					viewOnly = jsonobj.getString("ViewOnly");
				}

				// getString returns the text "null" for a JSON null, so these checks replace it
				// with an empty string.
				if(jsonobj.isNull("ThumbnailURL"))
				{
					thumbnailURL="";
				}

				if(jsonobj.isNull("Description"))
				{
					description="";
				}

				// Each category opens its own writable database, inserts one row and closes it.
				CategoriesHelper categoriesHelper=new CategoriesHelper(FoodOrdering.this);
				SQLiteDatabase db = categoriesHelper.getWritableDatabase();

				ContentValues values = new ContentValues();
				values.put("CategoryId",categoryId);
				values.put("Name",categoryName);
				values.put("Active",active);
				values.put("AllLocations",allLocations);
				values.put("AppId", appId);
				values.put("CatTimings",catTimings);
				values.put("Description",description);
				values.put("EntityType", entityType);
				values.put("ThumbnailURL",thumbnailURL);
				values.put("TimePeriodId",timePeriodId);
				values.put("TimePeriodName",timePeriodName);
				values.put("TimeStatus", timeStatus);
				values.put("ViewOnly",viewOnly);

				db.insert("CategoriesDB", null, values);
				db.close();

				// Items are stored with their category's id as parent; sub-items below use the
				// item's id as parent, so a single table holds two levels.
				JSONArray jsonarray = jsonobj.getJSONArray("Item");

				for(int j=0;j<jsonarray.length();j++)
				{
					JSONObject jsonObj1=jsonarray.getJSONObject(j);

					String activeJ=jsonObj1.getString("Active");

					String cateringJ = jsonObj1.getString("Catering");
					String descriptionJ = jsonObj1.getString("Description");
					String entityTypeJ = jsonObj1.getString("EntityType");

					String glutenfreeitemJ = jsonObj1.getString("GlutenFreeItem");

					String idJ = jsonObj1.getString("Id");

					String nameJ = jsonObj1.getString("Name");

					nameJ=nameJ.trim();

					String orderingJ = jsonObj1.getString("Ordering");
					String pickuPJ = jsonObj1.getString("PickUp");
					String popularitemJ=jsonObj1.getString("PopularItem");
					String priceJ = jsonObj1.getString("Price");
					String rawitemJ = jsonObj1.getString("RawItem");
					String shippinJ = jsonObj1.getString("Shipping");
					String spicyitemJ = jsonObj1.getString("SpicyItem");
					String thumbnailurlJ = jsonObj1.getString("ThumbnailURL");
					String vegetarianJ = jsonObj1.getString("Vegetarian");

					String largeimageurlj = jsonObj1.getString("ImageUrl");

					String showItem = jsonObj1.getString("ShowItem");

					String DescriptionOn =jsonObj1.getString("DescriptionOn");

					String ItemFlow =jsonObj1.getString("ItemFlow");

					String recipeExist = jsonObj1.getString("RecipeExist");

					// RecipeExist and VideoLinkURL are read first and then blanked when null, just
					// as the thumbnail and image fields are.
					if(jsonObj1.isNull("RecipeExist"))
					{
						recipeExist = "";
					}

					String videoLinkURL = jsonObj1.getString("VideoLinkURL");

					if(jsonObj1.isNull("VideoLinkURL"))
					{
						videoLinkURL = "";
					}

					if(jsonObj1.isNull("ThumbnailURL"))
					{
						thumbnailurlJ="";
					}

					if(jsonObj1.isNull("Description"))
					{
						descriptionJ="";
					}

					if(jsonObj1.isNull("ThumbnailURL"))
						thumbnailurlJ = "";

					if(jsonObj1.isNull("ImageUrl"))
						largeimageurlj = "";

					menuSubCategoriesHelper.insertSubCategory(new MenuItem2(categoryId, idJ, activeJ,
							cateringJ,
							descriptionJ, entityTypeJ, glutenfreeitemJ, nameJ, orderingJ, pickuPJ, popularitemJ, priceJ, rawitemJ, shippinJ,
							spicyitemJ, thumbnailurlJ, vegetarianJ, largeimageurlj,recipeExist,videoLinkURL,showItem,DescriptionOn,ItemFlow));

					// SubItem is optional; an absent or null value adds no children.
					if(!jsonObj1.isNull("SubItem")){

						JSONArray ItemSubItemarray  = jsonObj1.getJSONArray("SubItem");

						for(int k=0;k<ItemSubItemarray.length();k++)
						{
							JSONObject jsonObj11=ItemSubItemarray.getJSONObject(k);

							String SubItemActive=jsonObj11.getString("Active");

							String SubItemCatering = jsonObj11.getString("Catering");
							String SubItemDescription = jsonObj11.getString("Description");
							String SubItemEntityType = jsonObj11.getString("EntityType");

							String SubItemGlutenItem = jsonObj11.getString("GlutenFreeItem");

							String SubItemId= jsonObj11.getString("Id");

							String SubItemName = jsonObj11.getString("Name");
							SubItemName=SubItemName.trim();
							String SubItemOrdering = jsonObj11.getString("Ordering");
							String SubItemPickUp = jsonObj11.getString("PickUp");
							String SubItempopularitem=jsonObj11.getString("PopularItem");
							String SubItemPrice = jsonObj11.getString("Price");
							String SubItemRawItem = jsonObj11.getString("RawItem");
							String SubItemShipping = jsonObj11.getString("Shipping");
							String SubItemSpicyItem = jsonObj11.getString("SpicyItem");
							String SubItemThumbnailURL = jsonObj11.getString("ThumbnailURL");
							String SubItemVegetarian = jsonObj11.getString("Vegetarian");

							String SubItemImageUrl = jsonObj11.getString("ImageUrl");

							String SubItemShowItem = jsonObj11.getString("ShowItem");

							// sub items take these two flags from their parent item
							String SubItemDescriptionOn = jsonObj1.getString("DescriptionOn");

							String SubItemItemFlow =jsonObj1.getString("ItemFlow");

							String SubItemRecipeExist = jsonObj11.getString("RecipeExist");
							if(jsonObj11.isNull("RecipeExist"))
							{
								SubItemRecipeExist = "";
							}

							String SubItemVideoLinkURL = jsonObj11.getString("VideoLinkURL");

							if(jsonObj11.isNull("VideoLinkURL"))
							{
								SubItemVideoLinkURL = "";
							}

							if(jsonObj11.isNull("ImageUrl"))
								SubItemImageUrl = "";

							if(jsonObj11.isNull("ThumbnailURL"))
								SubItemThumbnailURL = "";

							if(jsonObj11.isNull("ThumbnailURL"))
								SubItemThumbnailURL = "";

							if(jsonObj11.isNull("Description"))
								SubItemDescription = "";

							// A null price on a sub-item is stored as an empty string.
							if(jsonObj11.isNull("Price"))
								SubItemPrice = "";

							menuSubCategoriesHelper.insertSubCategory(new MenuItem2(idJ,SubItemId, SubItemActive,
									SubItemCatering,
									SubItemDescription, SubItemEntityType, SubItemGlutenItem, SubItemName, SubItemOrdering, SubItemPickUp, SubItempopularitem, SubItemPrice, SubItemRawItem, SubItemShipping,
									SubItemSpicyItem, SubItemThumbnailURL, SubItemVegetarian, SubItemImageUrl,SubItemRecipeExist,SubItemVideoLinkURL,SubItemShowItem,SubItemDescriptionOn,SubItemItemFlow));
						}
					}
				}
			}

			// Records the order type the table was built for. It is cleared and committed first,
			// then written by a second commit.
			SharedPreferences MenuOrderType1 = getSharedPreferences("MenuStoredOrderType", 0);
			SharedPreferences.Editor MenuOderTypeclear = MenuOrderType1.edit();
			MenuOderTypeclear.clear();
			MenuOderTypeclear.commit();

			MenuOderTypeclear.putString("OrderType", orderType);
			MenuOderTypeclear.commit();

			SharedPreferences MenuRefreshCheck = getSharedPreferences("MenuRefreshCheck", 0);

			SharedPreferences.Editor MenuRefreshCheckediter = MenuRefreshCheck.edit();

			// Marks the table as fresh, so updateMenuView reuses it until the order type changes
			// or the flag is reset.
			MenuRefreshCheckediter.putString("MenuRefreshStatusList", "False");
			MenuRefreshCheckediter.commit();

			// Same catering filter as the cached path: only "catering" or "Order" selects any
			// rows.
			if(appId.equalsIgnoreCase("YOUR_CATERING_APP_ID"))
			{
				CategoriesHelper databasehelper = new CategoriesHelper(FoodOrdering.this);

				SharedPreferences deliveryOrPickupcheck = getSharedPreferences("deliveryOrPickupcheck", 0);

				String catering = deliveryOrPickupcheck.getString("Menu", "");

				List<Category> MenuCategeries = new ArrayList<Category>();

				if (catering.equalsIgnoreCase("catering")) {
					MenuCategeries = databasehelper.getFilteredCategories("Catering");
				} else if (catering.equalsIgnoreCase("Order")) {
					MenuCategeries = databasehelper.getFilteredCategories("Order");
				}

				for (Category Menu : MenuCategeries) {
					HashMap<String, String> names = new HashMap<String, String>();
					names.put("CategoryId", Menu.getCategoryId());
					names.put("Name", Menu.getName());
					names.put("Active", Menu.getActive());
					names.put("AllLocations", Menu.getAllLocations());
					names.put("AppId", Menu.getAppId());
					names.put("CatTimings", Menu.getCatTimings());
					names.put("Description", Menu.getDescription());
					names.put("EntityType", Menu.getEntityType());
					names.put("ThumbnailURL", Menu.getThumbnailUrl());
					names.put("TimePeriodId", Menu.getTimePeriodId());
					names.put("TimePeriodName", Menu.getTimePeriodName());
					names.put("TimeStatus", Menu.getTimeStatus());
					names.put("ViewOnly", Menu.getViewOnly());
					visibleCategories.add(names);
				}
			}
			else
			{
				CategoriesHelper databasehelper=new CategoriesHelper(FoodOrdering.this);

				List<Category> MenuCategeries=databasehelper.getAllCategories();

				for (Category Menu : MenuCategeries) {
					HashMap<String, String> names = new HashMap<String, String>();
					names.put("CategoryId", Menu.getCategoryId());
					names.put("Name", Menu.getName());
					names.put("Active", Menu.getActive());
					names.put("AllLocations", Menu.getAllLocations());
					names.put("AppId", Menu.getAppId());
					names.put("CatTimings", Menu.getCatTimings());
					names.put("Description", Menu.getDescription());
					names.put("EntityType", Menu.getEntityType());
					names.put("ThumbnailURL", Menu.getThumbnailUrl());
					names.put("TimePeriodId", Menu.getTimePeriodId());
					names.put("TimePeriodName", Menu.getTimePeriodName());
					names.put("TimeStatus", Menu.getTimeStatus());
					names.put("ViewOnly", Menu.getViewOnly());
					visibleCategories.add(names);
				}

				// Same paging rule as the cached path: -1 shows all categories, otherwise only the
				// one at listPosition.
				if(appId.equalsIgnoreCase("YOUR_PAGED_MENU_APP_ID"))
				{
					if(listPosition==-1)
						listPosition=0;
					else
					{
						if(visibleCategories.size()!=0)
						{
							allCategories.addAll(visibleCategories);

							visibleCategories.clear();

							visibleCategories.add(allCategories.get(listPosition));

							if(visibleCategories.size()!=0)
							{
								orderbtn.setVisibility(View.VISIBLE);
							}
							else
								orderbtn.setVisibility(View.GONE);
						}
					}
				}
				else
				{
					orderbtn.setVisibility(View.GONE);
				}
			}

			DisplayMetrics displayMetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
			int screenWidth = displayMetrics.widthPixels;

			listView.setIndicatorBounds(screenWidth - dpToPx(50), screenWidth - dpToPx(10));
			adapter = new AddressFormActivity2(FoodOrdering.this, visibleCategories, companyName, employeeUserId, employeeName, employeeEmailId, userId,
					firstName, userEmail, lastName, logo, companyId, pageName, appId, appName, locationId, reorder, addressId
					, bgColor, foreColour, buttonTextColor, tabColor, headerTextColor, fontStyle, buttonFontStyle, headerFontStyle);
			listView.setOnGroupClickListener(adapter);
			listView.setOnChildClickListener(adapter);
			listView.setAdapter(adapter);
			SharedPreferences CategoryId = getSharedPreferences("SaveCategoryId", 0);
			String MenuCategeryId = CategoryId.getString("CategoryId", "");
			if (!MenuCategeryId.equalsIgnoreCase("")) {
				for (int i = 0; i < visibleCategories.size(); i++) {
					if (MenuCategeryId.equalsIgnoreCase(visibleCategories.get(i).get("CategoryId"))) {
						adapter.selectGroup(i);
						listView.expandGroup(i);
						lastExpandedGroup = i;
						listView.setSelectedGroup(i);
						break;
					}
				}
			}
			listView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
				@Override
				public void onGroupExpand(int groupPosition) {
					int g1 = lastExpandedGroup;
					if (g1 != -1 && groupPosition != g1) {
						listView.collapseGroup(g1);
					}
					listView.setSelection(groupPosition);
					lastExpandedGroup = groupPosition;
				}
			});

			listView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
				@Override
				public void onGroupCollapse(int groupPosition) {
					listView.setSelection(groupPosition);
				}
			});

			// The loader is hidden on success here and on a JSON error in the catch.
			AppController.hideLoader();

		} catch (JSONException e) {
			e.printStackTrace();
			AppController.hideLoader();
		}
	}

	/**
	 * Static so any code holding a FoodOrdering can show the message. It reads that instance's
	 * fontStyle, which is checked for null before use.
	 */
	public static void showEmptyCartDialog(FoodOrdering ordering)
	{
		AlertDialog.Builder b=new AlertDialog.Builder(ordering);
		b.setMessage("Please add items to your order");         
		b.setPositiveButton("OK", new OkClickListener(ordering));

		AlertDialog alert = b.create();
		// The dialog can be dismissed by tapping outside it or with back, as well as with OK.
		alert.setCancelable(true);
		alert.show();

		TextView alertText = (TextView)alert.findViewById(android.R.id.message);
		Button positiveButton = alert.getButton(DialogInterface.BUTTON_POSITIVE);

		int alertDialogButtonSize=(int) (ordering.getResources().getDimension(R.dimen.alertdialog_buttons_text_size)/ordering.getResources().getDisplayMetrics().density);
		positiveButton.setTextSize(alertDialogButtonSize);

		int alertDialogMessageSize=(int) (ordering.getResources().getDimension(R.dimen.alertdialog_message_text_size)/ordering.getResources().getDisplayMetrics().density);

		// Applies the message size and black text to the message and the OK button before any font
		// change.
		TextStyler.applyStyle(alertText, alertDialogMessageSize,positiveButton, Color.BLACK,Color.BLACK);
		if(ordering.fontStyle!=null&&!ordering.fontStyle.equalsIgnoreCase("")) {

			String fontPath = null;

			if (ordering.fontStyle.equalsIgnoreCase("Arial"))
				fontPath = "fonts/arial.ttf";
			else if (ordering.fontStyle.equalsIgnoreCase("Courier New"))
				fontPath = "fonts/courier new.ttf";
			else if (ordering.fontStyle.equalsIgnoreCase("Georgia"))
				fontPath = "fonts/georgia regular.ttf";
			else if (ordering.fontStyle.equalsIgnoreCase("Times New Roman"))
				fontPath = "fonts/times new roman regular.ttf";
			else if (ordering.fontStyle.equalsIgnoreCase("Trebuchet MS"))
				fontPath = "fonts/Trebuchet MS.ttf";
			else if (ordering.fontStyle.equalsIgnoreCase("Verdana"))
				fontPath = "fonts/verdana regular.ttf";
			else if (ordering.fontStyle.equalsIgnoreCase("Cambria"))
				fontPath = "fonts/cambria.ttf";
			else if (ordering.fontStyle.equalsIgnoreCase("Franklin Gothic Book"))
				fontPath = "fonts/franklin gothic book.ttf";

			Typeface typeFace = fontPath == null ? null : Typeface.createFromAsset(ordering.getAssets(), fontPath);

			positiveButton.setTypeface(typeFace);
			alertText.setTypeface(typeFace);
		}
	}

	/**
	 * Requests the app's page list for a location; the reply is handled by parseAppPages.
	 */
	public void requestAppPages(String locationId)
	{
		try
		{
			JSONObject jsonobj=new JSONObject();
			jsonobj.put("AppId",appId);
			jsonobj.put("LocationId",locationId);

			ApiRequest2 apiRequest = new ApiRequest2();
			apiRequest.send(apiCallback,jsonobj,"MobileAppservice.svc/json/AppPageDetailsByAppId?APIKEY=YOUR_API_KEY","AppPageDetailsByAppId");
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Splits pages into a home-screen list and a navigation list. In each, the pages without an
	 * order come first, followed by those sorted by their numeric order. Both lists are stored as
	 * JSON in the default preferences.
	 */
	public void parseAppPages(JSONObject response)
	{
		try
		{
			ArrayList<HashMap<String,String>>list=new ArrayList<HashMap<String,String>>();
			JSONArray jsonArray = response.getJSONArray("appPageDetails");

			String PageName,PageType,PageId,PageContent,Type,HomePage,NavigationMenu,PageIcon;
			if(jsonArray.length()!=0) {
				// page order values carry over when an entry lacks them
				String PageOrder = "";
				// The page-order values are declared outside the loop so they carry over between
				// entries.
				String HomePagesOrder = "";
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonobj = jsonArray.getJSONObject(i);

					pageDetails = new HashMap<String, String>();

					if(jsonobj.isNull("PageName")
							||TextUtils.isEmpty(jsonobj.getString("PageName"))) {
						PageName = "";
					}
					else PageName=jsonobj.getString("PageName");

					// A key that is present but null or empty clears the carried value; an absent
					// key leaves the previous entry's value. For example, entries with PageOrder
					// "3", no key and "" give "3", "3" and "".
					if(jsonobj.has("HomePagesOrder")) {

						if (jsonobj.isNull("HomePagesOrder")
								|| TextUtils.isEmpty(jsonobj.getString("HomePagesOrder"))) {
							HomePagesOrder = "";
						} else HomePagesOrder = jsonobj.getString("HomePagesOrder");
					}

					if(jsonobj.has("PageOrder")) {

						if (jsonobj.isNull("PageOrder")
								|| TextUtils.isEmpty(jsonobj.getString("PageOrder"))) {
							PageOrder = "";
						} else PageOrder = jsonobj.getString("PageOrder");
					}

					if(jsonobj.isNull("PageIconUrl")
							||TextUtils.isEmpty(jsonobj.getString("PageIconUrl"))) {
						PageIcon = "";
					}
					else PageIcon=jsonobj.getString("PageIconUrl");

					if(jsonobj.isNull("PageType")
							||TextUtils.isEmpty(jsonobj.getString("PageType"))) {
						PageType = "";
					}
					else PageType=jsonobj.getString("PageType");

					if(jsonobj.isNull("PageId")
							||TextUtils.isEmpty(jsonobj.getString("PageId"))) {
						PageId = "";
					}
					else PageId=jsonobj.getString("PageId");

					if(jsonobj.isNull("PageContent")
							||TextUtils.isEmpty(jsonobj.getString("PageContent"))) {
						PageContent = "";
					}
					else PageContent=jsonobj.getString("PageContent");

					if(jsonobj.isNull("Type")
							||TextUtils.isEmpty(jsonobj.getString("Type"))) {
						Type = "";
					}
					else Type=jsonobj.getString("Type");

					// A missing HomePage or NavigationMenu defaults to "false", so such pages join
					// neither list.
					if(jsonobj.isNull("HomePage")
							||TextUtils.isEmpty(jsonobj.getString("HomePage"))) {
						HomePage = "false";
					}
					else HomePage=jsonobj.getString("HomePage");

					if(jsonobj.isNull("NavigationMenu")
							||TextUtils.isEmpty(jsonobj.getString("NavigationMenu"))) {
						NavigationMenu = "false";
					}
					else NavigationMenu=jsonobj.getString("NavigationMenu");

					pageDetails.put("PageName",PageName);
					pageDetails.put("PageIcon",PageIcon);
					pageDetails.put("PageType",PageType);
					pageDetails.put("PageId",PageId);
					pageDetails.put("PageContent",PageContent);
					pageDetails.put("Type",Type);
					pageDetails.put("HomePage",HomePage);
					pageDetails.put("NavigationMenu",NavigationMenu);
					pageDetails.put("PageOrder",PageOrder);
					pageDetails.put("HomePagesOrder",HomePagesOrder);

					list.add(pageDetails);

					// Writes secondtime 1 to the company-specific count file and hides the loader
					// for each entry, not once per reply.
					SharedPreferences Sharedselelctlocation=getSharedPreferences(companyId+"Sharedcount",0);
					SharedPreferences.Editor edittext=Sharedselelctlocation.edit();
					edittext.putInt("secondtime", 1);
					edittext.commit();

					AppController.hideLoader();
				}

				ArrayList<HashMap<String,String>>navigationiconlistwithorder=new ArrayList<HashMap<String,String>>();
				ArrayList<HashMap<String,String>>homeiconlistwithorder=new ArrayList<HashMap<String,String>>();

				ArrayList<HashMap<String,String>>navigationiconlistwithoutorder=new ArrayList<HashMap<String,String>>();
				ArrayList<HashMap<String,String>>homeiconlistwithoutorder=new ArrayList<HashMap<String,String>>();

				for (int i = 0; i < list.size(); i++) {
					if (list.get(i).get("NavigationMenu").equalsIgnoreCase("true")) {

						if (list.get(i).get("PageOrder").equalsIgnoreCase("")) {
							navigationiconlistwithoutorder.add(list.get(i));
						} else {
							navigationiconlistwithorder.add(list.get(i));
						}
					}

					if (list.get(i).get("HomePage").equalsIgnoreCase("true")) {

						if (list.get(i).get("HomePagesOrder").equalsIgnoreCase("")) {
							homeiconlistwithoutorder.add(list.get(i));
						}
						else {
							homeiconlistwithorder.add(list.get(i));
						}
					}
				}

				// Integer.valueOf sorts numerically, so "10" comes after "2". A non-numeric order
				// throws; the catch below prints it and neither list is saved.
				Collections.sort(navigationiconlistwithorder, new Comparator<HashMap<String, String>>() {
					@Override
					public int compare(HashMap<String, String> o1, HashMap<String, String> o2) {
						return Integer.valueOf(o1.get("PageOrder")).compareTo(Integer.valueOf(o2.get("PageOrder")));
					}
				});

				Collections.sort(homeiconlistwithorder, new Comparator<HashMap<String, String>>() {
					@Override
					public int compare(HashMap<String, String> o1, HashMap<String, String> o2) {
						return Integer.valueOf(o1.get("HomePagesOrder")).compareTo(Integer.valueOf(o2.get("HomePagesOrder")));
					}
				});

				ArrayList<HashMap<String,String>>arraylistwithoutorder=new ArrayList<HashMap<String,String>>();
				ArrayList<HashMap<String,String>>arraylistwithorder=new ArrayList<HashMap<String,String>>();

				// Home list: pages without an order first, then the sorted ones.
				arraylistwithoutorder.addAll(homeiconlistwithoutorder);

				arraylistwithoutorder.addAll(homeiconlistwithorder);

				// Navigation list, built the same way from the navigation pages.
				arraylistwithorder.addAll(navigationiconlistwithoutorder);

				arraylistwithorder.addAll(navigationiconlistwithorder);

				SharedPreferences settings1= PreferenceManager.getDefaultSharedPreferences(FoodOrdering.this);

				SharedPreferences.Editor Editor=settings1.edit();
				final String key  = "LISTICONS";
				final String key1  = "LISTICONSNAVIGATIONMENU";
				Gson converter = new Gson();
				String json = converter.toJson(arraylistwithoutorder);
				String json1 = converter.toJson(arraylistwithorder);

				Editor.putString(key, json);
				Editor.putString(key1, json1);

				Editor.commit();
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Reduces the settings list to the corporate-ordering and show-price flags plus the currency
	 * symbol. When several entries exist, the last one's values win.
	 */
	public void parseGeneralSettings(JSONObject response)
	{
		try
		{
			JSONArray generalSettingsList = response.getJSONArray("GeneralsettingsList");
			SharedPreferences.Editor corporateEditor;
			if (generalSettingsList.length() == 0)
			{
				corporateOrdering = "false";
				showMenuPrice = "false";
				// clear() is committed first; the new values are then put on the same editor and
				// written by the commit after the if.
				corporateEditor = getSharedPreferences("CorporateOrdering", 0).edit();
				corporateEditor.clear();
				corporateEditor.commit();
				corporateEditor.putString("CorporateOrdering", corporateOrdering);
				corporateEditor.putString("ShowMenuPrice", showMenuPrice);
			}
			else
			{
				for (int i = 0; i < generalSettingsList.length(); i++)
				{
					JSONObject settings = generalSettingsList.getJSONObject(i);

					if (!settings.isNull("AllowFutureOrder")
							&& !TextUtils.isEmpty(settings.getString("AllowFutureOrder"))) {
						settings.getString("AllowFutureOrder");
					}

					// A missing CorporateOrder sets both flags to "false". The ShowMenuprice check
					// below still runs for the same entry and can set showMenuPrice again.
					if (!settings.isNull("CorporateOrder")
							&& !TextUtils.isEmpty(settings.getString("CorporateOrder"))) {
						corporateOrdering = settings.getString("CorporateOrder");
					} else {
						corporateOrdering = "false";
						showMenuPrice = "false";
					}

					if (!settings.isNull("CustomTaxApplicable")
							&& !TextUtils.isEmpty(settings.getString("CustomTaxApplicable"))) {
						settings.getString("CustomTaxApplicable");
					}

					if (!settings.isNull("FoodPreparationTime")
							&& !TextUtils.isEmpty(settings.getString("FoodPreparationTime"))) {
						settings.getString("FoodPreparationTime");
					}

					if (!settings.isNull("FoodPreparationTimeType")
							&& !TextUtils.isEmpty(settings.getString("FoodPreparationTimeType"))) {
						settings.getString("FoodPreparationTimeType");
					}

					if (!settings.isNull("ItemProcessingMinutes")
							&& !TextUtils.isEmpty(settings.getString("ItemProcessingMinutes"))) {
						settings.getString("ItemProcessingMinutes");
					}

					if (!settings.isNull("MoreItems")
							&& !TextUtils.isEmpty(settings.getString("MoreItems"))) {
						settings.getString("MoreItems");
					}

					if (!settings.isNull("OrdersMadeUpto")
							&& !TextUtils.isEmpty(settings.getString("OrdersMadeUpto"))) {
						settings.getString("OrdersMadeUpto");
					}

					if (!settings.isNull("ShowMenuprice")
							&& !TextUtils.isEmpty(settings.getString("ShowMenuprice"))) {
						showMenuPrice = settings.getString("ShowMenuprice");
					} else {
						showMenuPrice = "false";
					}

					if (!settings.isNull("Tax")
							&& !TextUtils.isEmpty(settings.getString("Tax"))) {
						settings.getString("Tax");
					}

					if (!settings.isNull("Taxlabel")
							&& !TextUtils.isEmpty(settings.getString("Taxlabel"))) {
						settings.getString("Taxlabel");
					}

					// The location's currency symbol, where the screens read it ("$" when not set).
					getSharedPreferences("RestaurantCurrency", 0).edit().putString("Currency", settings.isNull("RestaurantCurrency")
							|| TextUtils.isEmpty(settings.getString("RestaurantCurrency")) ? "$" : settings.getString("RestaurantCurrency")).commit();
				}
				corporateEditor = getSharedPreferences("CorporateOrdering", 0).edit();
				corporateEditor.clear();
				corporateEditor.commit();
				corporateEditor.putString("CorporateOrdering", corporateOrdering);
				corporateEditor.putString("ShowMenuPrice", showMenuPrice);
			}
			// A single commit writes the values put in either branch.
			corporateEditor.commit();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Asks for the location's order-type settings; parsePickupSettings handles the reply.
	 */
	public void requestOrderTypes() {
		try {
			JSONObject jsonParams = new JSONObject();

			jsonParams.put("Action","GetAllOrderTypes");
			jsonParams.put("LocationId", locationId);

			ApiRequest2 apiRequest = new ApiRequest2();
			apiRequest.send(apiCallback,jsonParams,"RestaurantAppService.svc/json/GetAdvancedPickupSettingsByLocationId?APIKEY=YOUR_API_KEY","GetAdvancedPickupSettingsByLocationId");
		} catch (Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Normalises every field of each order-type entry to a non-null string, then derives the three
	 * ordering flags and hands over to updateMenuView. An empty list leaves all three flags
	 * "false".
	 */
	public void parsePickupSettings(JSONObject response)
	{
		try
		{
			String CreatedDateTime ,LastUpdatedDateTime, CustomOrderTypeName, DropDownOptions, Id, IndicationMethod,
					IsSettingsExist, LocationId, LocationLabel, OrderType, SpecificLocation,
					TextBoxInstructions, TextboxRangeFrom, TextboxRangeTo, UserId ;

			ArrayList<HashMap<String, String>> pickupcreation = new ArrayList<HashMap<String, String>>();
			JSONArray PickUpAdvancedSettingsByLocationId = response.getJSONArray("PickUpAdvancedSettingsByLocationId");
			if(PickUpAdvancedSettingsByLocationId.length()==0)
			{
				deliveryEnabled="false";
				otherOrderEnabled="false";
				shippingEnabled="false";
			}
			else {
				for (int i = 0; i < PickUpAdvancedSettingsByLocationId.length(); i++) {

					JSONObject pickupobj = PickUpAdvancedSettingsByLocationId.getJSONObject(i);

					// Each field becomes "" when it is null, missing text or empty, so the map
					// never holds null.
					if (pickupobj.isNull("CreatedDateTimestr")
							|| TextUtils.isEmpty(pickupobj.getString("CreatedDateTimestr"))) {
						CreatedDateTime = "";
					} else CreatedDateTime = pickupobj.getString("CreatedDateTimestr");

					if (pickupobj.isNull("LastUpdatedDateTimestr")
							|| TextUtils.isEmpty(pickupobj.getString("LastUpdatedDateTimestr"))) {
						LastUpdatedDateTime = "";
					} else
						LastUpdatedDateTime = pickupobj.getString("LastUpdatedDateTimestr");

					if (pickupobj.isNull("CustomOrderTypeName")
							|| TextUtils.isEmpty(pickupobj.getString("CustomOrderTypeName"))) {
						CustomOrderTypeName = "";
					} else
						CustomOrderTypeName = pickupobj.getString("CustomOrderTypeName");

					if (pickupobj.isNull("DropDownOptions")
							|| TextUtils.isEmpty(pickupobj.getString("DropDownOptions"))) {
						DropDownOptions = "";
					} else
						DropDownOptions = pickupobj.getString("DropDownOptions");

					if (pickupobj.isNull("Id")
							|| TextUtils.isEmpty(pickupobj.getString("Id"))) {
						Id = "";
					} else
						Id = pickupobj.getString("Id");

					if (pickupobj.isNull("IndicationMethod")
							|| TextUtils.isEmpty(pickupobj.getString("IndicationMethod"))) {
						IndicationMethod = "";
					} else
						IndicationMethod = pickupobj.getString("IndicationMethod");

					if (pickupobj.isNull("IsSettingsExist")
							|| TextUtils.isEmpty(pickupobj.getString("IsSettingsExist"))) {
						IsSettingsExist = "";
					} else
						IsSettingsExist = pickupobj.getString("IsSettingsExist");

					if (pickupobj.isNull("LocationId")
							|| TextUtils.isEmpty(pickupobj.getString("LocationId"))) {
						LocationId = "";
					} else
						LocationId = pickupobj.getString("LocationId");

					if (pickupobj.isNull("LocationLabel")
							|| TextUtils.isEmpty(pickupobj.getString("LocationLabel"))) {
						LocationLabel = "";
					} else
						LocationLabel = pickupobj.getString("LocationLabel");

					if (pickupobj.isNull("OrderType")
							|| TextUtils.isEmpty(pickupobj.getString("OrderType"))) {
						OrderType = "";
					} else
						OrderType = pickupobj.getString("OrderType");

					if (pickupobj.isNull("SpecificLocation")
							|| TextUtils.isEmpty(pickupobj.getString("SpecificLocation"))) {
						SpecificLocation = "";
					} else
						SpecificLocation = pickupobj.getString("SpecificLocation");

					if (pickupobj.isNull("TextBoxInstructions")
							|| TextUtils.isEmpty(pickupobj.getString("TextBoxInstructions"))) {
						TextBoxInstructions = "";
					} else
						TextBoxInstructions = pickupobj.getString("TextBoxInstructions");

					if (pickupobj.isNull("TextboxRangeFrom")
							|| TextUtils.isEmpty(pickupobj.getString("TextboxRangeFrom"))) {
						TextboxRangeFrom = "";
					} else
						TextboxRangeFrom = pickupobj.getString("TextboxRangeFrom");

					if (pickupobj.isNull("TextboxRangeTo")
							|| TextUtils.isEmpty(pickupobj.getString("TextboxRangeTo"))) {
						TextboxRangeTo = "";
					} else
						TextboxRangeTo = pickupobj.getString("TextboxRangeTo");

					if (pickupobj.isNull("UserId")
							|| TextUtils.isEmpty(pickupobj.getString("UserId"))) {
						UserId = "";
					} else
						UserId = pickupobj.getString("UserId");

					HashMap<String, String> nvppair = new HashMap<String, String>();
					nvppair.put("CreatedDateTimestr", CreatedDateTime);
					nvppair.put("LastUpdatedDateTimestr", LastUpdatedDateTime);
					nvppair.put("CustomOrderTypeName", CustomOrderTypeName);
					nvppair.put("DropDownOptions", DropDownOptions);
					nvppair.put("Id", Id);
					nvppair.put("IndicationMethod", IndicationMethod);

					nvppair.put("IsSettingsExist", IsSettingsExist);
					nvppair.put("LocationId", LocationId);

					nvppair.put("LocationLabel", LocationLabel);
					nvppair.put("OrderType", OrderType);
					nvppair.put("SpecificLocation", SpecificLocation);

					nvppair.put("TextBoxInstructions", TextBoxInstructions);

					nvppair.put("TextboxRangeFrom", TextboxRangeFrom);
					nvppair.put("TextboxRangeTo", TextboxRangeTo);

					nvppair.put("UserId", UserId);

					pickupcreation.add(nvppair);
				}

				// All three flags restart at "false", and only built-in entries can turn one on.
				// Any built-in entry named neither Delivery nor Shipping counts as another order
				// type. For example, built-in Delivery and Pickup entries give delivery and other
				// "true" and shipping "false".
				if(pickupcreation.size()!=0)
				{
					deliveryEnabled="false";
					otherOrderEnabled="false";
					shippingEnabled="false";

					// built-in order types carry the empty GUID as id
					for(int l=0;l<pickupcreation.size();l++)
					{
						if(pickupcreation.get(l).get("CustomOrderTypeName").equalsIgnoreCase("Delivery")&&pickupcreation.get(l).get("Id")
								.equalsIgnoreCase("00000000-0000-0000-0000-000000000000"))
						{
							deliveryEnabled="true";
						}
						else if(!pickupcreation.get(l).get("CustomOrderTypeName").equalsIgnoreCase("Delivery")&&!pickupcreation.get(l).get("CustomOrderTypeName").equalsIgnoreCase("Shipping")&&
								pickupcreation.get(l).get("Id").equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
							otherOrderEnabled = "true";
						}
						else if(pickupcreation.get(l).get("CustomOrderTypeName").equalsIgnoreCase("Shipping")&&
								pickupcreation.get(l).get("Id").equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
							shippingEnabled = "true";
						}
					}
				}
			}

			// Called even when the list was empty, so the menu still loads in browse-only mode.
			updateMenuView();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	public int dpToPx(float dp)
	{
		// Adding 0.5 before the int cast rounds to the nearest pixel. For example, 15 dp at
		// density 1.5 gives 22.5 + 0.5, which is 23.
		return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * Stores POINTS as "YES" only when the first point entry has a PointStatus of true, and "NO"
	 * in every other case. It then requests the app pages when shouldFetchPages is set.
	 */
	public void parsePointDetails(JSONObject response) {
		try {
			SharedPreferences POINTSORMUNCHIES = this.getSharedPreferences("POINTSORMUNCHIES", Context.MODE_PRIVATE);

			SharedPreferences.Editor POINTSORMUNCHIESEDITOR=POINTSORMUNCHIES.edit();

			// The file is cleared and committed before the new value is put and committed.
			POINTSORMUNCHIESEDITOR.clear();
			POINTSORMUNCHIESEDITOR.commit();

			JSONArray restaurantpointlist = response.getJSONArray("RestaurantPointList");

			if (restaurantpointlist == null) {

				POINTSORMUNCHIESEDITOR.putString("POINTS", "NO");
				POINTSORMUNCHIESEDITOR.commit();

				if(shouldFetchPages)
					requestAppPages(locationId);
			}
			else if (restaurantpointlist.length() == 0) {

				POINTSORMUNCHIESEDITOR.putString("POINTS", "NO");
				POINTSORMUNCHIESEDITOR.commit();

				if(shouldFetchPages)
					requestAppPages(locationId);
			}
			else {
				JSONObject jsonobject = restaurantpointlist.getJSONObject(0);

				if (!jsonobject.has("PointStatus")) {
					POINTSORMUNCHIESEDITOR.putString("POINTS", "NO");
					POINTSORMUNCHIESEDITOR.commit();

					if(shouldFetchPages)
						requestAppPages(locationId);

				} else {

					// Comparing through toString lets both a boolean true and the string "true"
					// match.
					if (jsonobject.get("PointStatus").toString().equalsIgnoreCase("true")) {

						POINTSORMUNCHIESEDITOR.putString("POINTS", "YES");
						POINTSORMUNCHIESEDITOR.commit();

						if(shouldFetchPages)
							requestAppPages(locationId);

					} else {

						POINTSORMUNCHIESEDITOR.putString("POINTS", "NO");
						POINTSORMUNCHIESEDITOR.commit();
						if(shouldFetchPages)
							requestAppPages(locationId);
					}
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * For request 299 with RESULT_OK, opens the category whose id came back. The loop keeps the
	 * last match and falls back to group 0 when nothing matches, so an unknown id expands the
	 * first group.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if(requestCode==299)
		{
			if(resultCode==RESULT_OK)
			{
				String MenuCategeryId = data.getStringExtra("CategoryId");

				int index=0;

				if (MenuCategeryId != null) {
					for (int i = 0; i < visibleCategories.size(); i++) {
						if (MenuCategeryId.equalsIgnoreCase(visibleCategories.get(i).get("CategoryId"))) {
							index=i;
						}
					}

					adapter.selectGroup(index);
					listView.expandGroup(index);
				}
			}
		}
	}

	/**
	 * Uses the same paging rule as the back image but does not parse the cart count, and it never
	 * calls super, so this method does not finish the activity. The menu item caches are cleared
	 * after navigation.
	 */
	@Override
	public void onBackPressed() {
		SharedPreferences  Appdetails2 = getSharedPreferences("RestaurantName&Icon", 0);
		restaurantName = Appdetails2.getString("Restaurant", restaurantName);

		cartsizetext.getText().toString();

		if(appId.equalsIgnoreCase("YOUR_PAGED_MENU_APP_ID"))
		{
			if(listPosition!=0)
			{
				if(listPosition<allCategories.size()-1)
				{
					listPosition--;
					visibleCategories.clear();
					visibleCategories.add(allCategories.get(listPosition));
					DisplayMetrics displaymetrics = new DisplayMetrics();
					getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
					int width = displaymetrics.widthPixels;
					listView.setIndicatorBounds(width - dpToPx(50),width - dpToPx(10));
					adapter=new AddressFormActivity2(FoodOrdering.this, visibleCategories,companyName,employeeUserId,employeeName,employeeEmailId,userId,
							firstName,userEmail,lastName,logo,companyId,pageName,appId,appName,locationId,reorder,addressId
							,bgColor,foreColour,buttonTextColor,tabColor,headerTextColor,fontStyle,buttonFontStyle,headerFontStyle);
					listView.setOnGroupClickListener(adapter);
					listView.setOnChildClickListener(adapter);
					listView.setAdapter(adapter);

					SharedPreferences CategoryId = getSharedPreferences("SaveCategoryId", 0);
					String MenuCategeryId=CategoryId.getString("CategoryId", "");
					if(!MenuCategeryId.equalsIgnoreCase(""))
					{
						for (int i = 0; i < visibleCategories.size(); i++) 
						{
							if(MenuCategeryId.equalsIgnoreCase(visibleCategories.get(i).get("CategoryId"))) 
							{
								adapter.selectGroup(i);
								listView.expandGroup(i);
								lastExpandedGroup = i;
								listView.setSelectedGroup(i);
								break;
							}
						}
					}	
					listView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
						@Override
						public void onGroupExpand(int groupPosition) {
							int g1=lastExpandedGroup;
							if(g1!=-1&&groupPosition!=g1)
							{
								listView.collapseGroup(g1);
							}
							listView.setSelection(groupPosition);
							lastExpandedGroup=groupPosition;
						}
					});

					listView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
						@Override
						public void onGroupCollapse(int groupPosition) 
						{
							listView.setSelection(groupPosition);
						}
					});
				}
				else if(listPosition==allCategories.size()-1)
				{
					// Same relaunch with ListPosition -1 as the back image uses on the last
					// category.
					Intent i3=new Intent(FoodOrdering.this,FoodOrdering.class);
					i3.putExtra("ListPosition", -1);
					startActivity(i3);
				}
			}
			else
				openHomeScreen();
		}
		else 
			openHomeScreen();

		// A new MenuItemAdapter is created only so its clearCaches can run.
		MenuItemAdapter clearCaches = new MenuItemAdapter(FoodOrdering.this);

		clearCaches.clearCaches();
	}

	/**
	 * For the back key, super starts tracking the press so the release reaches onBackPressed, and
	 * returning true consumes the down event. Other keys return false without going through super.
	 */
	@Override
	public boolean onKeyDown(int keyCode,KeyEvent event)
	{
		if(keyCode==KeyEvent.KEYCODE_BACK)
		{
			super.onKeyDown(keyCode, event);
			return true; 
		}

		return false;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Re-enables the cart icon that its click listener disabled before opening SubmitOrder.
		cartImageView.setEnabled(true);
	}
}
