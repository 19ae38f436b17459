/*
 * Shows one placed food order. Order fields come from intent extras, theme values from the
 * "Homesettings" preferences, line items from the CartStore lists through OrderItemsAdapter2, and
 * money rows from OrderSession static fields, formatted to two decimals with the stored currency
 * symbol. The call button dials OrderSession.restaurantPhone. The share button posts the order id
 * to the order service and hands a message built from the returned item names to
 * ContactsListActivity. Directions run as a chain: requestLocationPermission, a location settings
 * check, fused location updates, then showLocationError reverse-geocodes currentLocation and
 * AddressHandler opens Maps, which needs onCreate to have built the location objects first.
 */
package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.Manifest;
import android.app.Activity;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff.Mode;
import android.graphics.Typeface;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import app.order.CartStore;
import app.order.ColorFilterHelper;
import app.order.LocationAccuracyChecker;
import app.order.LocationCallbackHandler;
import app.order.LocationRequestHelper;
import app.order.LocationUtils;
import app.order.OrderItemsAdapter2;
import app.order.OrderSession;

import drawables.DrawableFactory;
import dialogs.DialogHelper;
import xml.XmlParser;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.google.android.gms.location.LocationRequest;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import caltaDex.BusinessApp.activity.ContactsListActivity;
import caltaDex.BusinessApp.utills.Internet_Service;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import alerts.AlertHelper;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import geo.GeoLookup;

public class UserFoodOrderDetails extends ListActivity {

	public static final int REQUEST_CODE = 0;
	/**
	 * Order fields copied from intent extras in onCreate. line21, city21, state21 and zip21 form
	 * both the shown address and the Maps destination, and orderType is split on colons for the
	 * pickup or delivery line.
	 */
	public String restaurantName,orderDate,line21,city21,zip21,state21,orderType,orderPrice,orderid;
	public ListView listView;
	public ArrayList<String> menuItems;
	public String currencySymbol;
	public Typeface typeface;

	/**
	 * Item names from the service reply, refilled on each share tap; it is cleared before every
	 * request so repeated taps do not stack names.
	 */
	public ArrayList<String> orderedItems=new ArrayList<String>();
	/**
	 * Theme strings from the "Homesettings" preferences; an empty string means the matching
	 * styling step is skipped. The touch listeners and offline dialogs read them long after
	 * onCreate returns.
	 */
	public String buttonTextColor,buttonFontStyle,fontStyle,tabColor,foreColor,fontPath,backgroundColor,
	buttonShadowColor,buttonOpacity,buttonHighlightColor;
	/**
	 * Offers per item as passed in the "AppliedOffers" extra, handed unchanged to
	 * OrderItemsAdapter2.
	 */
	public HashMap<String, ArrayList<HashMap<String, String>>> appliedOffers;
	/**
	 * Location objects built at the end of onCreate; requestLocationPermission and
	 * stopLocationUpdates use them, so they must be set before any directions tap.
	 */
	public FusedLocationProviderClient locationClient;
	public SettingsClient settingsClient;
	public LocationRequest locationRequest;
	public LocationSettingsRequest locationSettingsRequest;
	public com.google.android.gms.location.LocationCallback locationCallback;

	/**
	 * Latest fix, read by showLocationError to start the address lookup.
	 */
	public Location currentLocation;


	/**
	 * True from a permission grant until the settings dialog is cancelled, and it gates every
	 * stopLocationUpdates call. onCreate sets it false; as a boxed Boolean it must hold a value
	 * before pause, resume or the handler unbox it.
	 */
	public Boolean locationRequested;
	/**
	 * Start point of the Maps route, written by getAddress and read right after in handleMessage.
	 */
	public String fullAddress;

	// Receives the reverse-geocoded address and opens the route in Google Maps
	public class AddressHandler extends Handler {
		/**
		 * getAddress runs first because it fills fullAddress as a side effect. A message whose
		 * what is not 1 yields null and is ignored, as is an empty address.
		 */
		@Override
		public void handleMessage(Message msg) {

			String address = getAddress(msg);
			if (!(TextUtils.isEmpty(address))) {
				// This exact sentence, case ignored, is treated as a failed lookup and shown as an
				// alert instead of being routed.
				if (address.equalsIgnoreCase("Unable to get address for this lat-long.")) {

					AlertHelper.show(UserFoodOrderDetails.this, "Unable to get address, Please try again.", fontStyle);
				} else {
					// Example: line21 "12 Main St", city21 "Springfield", state21 "IL" and zip21
					// "62701" give "12 Main St, Springfield, IL,62701" with no space before the
					// zip; a null part appears as the text "null".
					String destination = line21+", "+city21+", "+state21+","+zip21;
					String url = "http://maps.google.com/maps?"+"saddr="
							+ fullAddress+"&"+"daddr="+destination+"";
					Intent intent = new Intent(Intent.ACTION_VIEW,
							Uri.parse(url));
					// Naming the Maps activity explicitly skips the app chooser; startActivity
					// throws ActivityNotFoundException when that package is not installed.
					intent.setClassName("com.google.android.apps.maps",
							"com.google.android.maps.MapsActivity");
					startActivity(intent);
					// Once the route is open no more fixes are needed, so updates are removed
					// while a request is active.
					if (locationRequested)
						stopLocationUpdates();
				}

			} 

		}

		/**
		 * Only what 1 carries data: its bundle gives the address to return plus locality, city,
		 * state and zip, joined as "locality, city, state, zip", for example "Downtown,
		 * Springfield, IL, 62701". Any other what returns null and leaves fullAddress untouched.
		 */
		private String getAddress(Message msg) {
			String address = null;
			switch (msg.what) {
			case 1:
				Bundle bundle = msg.getData();

				address = bundle.getString("address");
				String city = bundle.getString("city");
				String state = bundle.getString("state");
				String licality = bundle.getString("localaddress");
				String pincode = bundle.getString("zipcode");
				bundle.getString("country");

				fullAddress = licality + ", " + city + ", " + state + ", "+ pincode;
				break;
			}
			return address;
		}
	}


	/**
	 * Order matters: the layout must be set before findViewById, extras and preferences must be
	 * read before styling and filling the rows, and the location objects at the end must exist
	 * before any directions tap.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {						
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.user_food_order_details);
		OrderSession.getInstance();

		// Extras with no matching key give null. line21 and orderType are later used with
		// equalsIgnoreCase, split and contains, so those two must be present.
		Intent intent=getIntent();
		restaurantName=intent.getStringExtra("Restaurant");
		orderDate=intent.getStringExtra("Orderdate");
		line21=intent.getStringExtra("line21");
		intent.getStringExtra("Line211");
		city21=intent.getStringExtra("City21");
		zip21=intent.getStringExtra("Zip21");
		state21=intent.getStringExtra("State21");
		orderPrice=intent.getStringExtra("OrderPrice");
		intent.getStringExtra("PhoneNo21");

		orderType=intent.getStringExtra("Ordertype");
		orderid=intent.getStringExtra("Orderid");
		intent.getStringExtra("FirstName");
		intent.getStringExtra("TimePeriodId");
		intent.getStringExtra("LocationId");
		// Unchecked cast: the extra must hold this nested map type or be absent, which gives null.
		appliedOffers=(HashMap<String, ArrayList<HashMap<String, String>>>)intent.getSerializableExtra("AppliedOffers");


		OrderSession.getInstance();
		// Every lookup defaults to the empty string, which each later check treats as not
		// configured.
		SharedPreferences settings = getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
		String headerstyle= settings.getString("HeaderFontStyle", "");
		buttonFontStyle= settings.getString("ButtonFontStyle", "");
		fontStyle= settings.getString("FontStyle", "");
		tabColor= settings.getString("TabColor", "");
		buttonTextColor= settings.getString("ButtonTextColor", "");
		String headerTextColor= settings.getString("HeaderTextColor", "");
		foreColor= settings.getString("ForeColor", "");
		backgroundColor= settings.getString("bgColor", "");
		buttonShadowColor= settings.getString("ButtonShadowColor", "");
		buttonOpacity= settings.getString("ButtonOpacity", "");
		buttonHighlightColor= settings.getString("ButtonHighlightColor", "");

		TextView  hdrtext = (TextView) findViewById(R.id.Header);
		RelativeLayout l = (RelativeLayout) findViewById(R.id.title);
		ImageView backbtn = (ImageView) findViewById(R.id.tbackbtn);
		Button feedback_btn =(Button)findViewById(R.id.feedback);
		feedback_btn.setVisibility(View.GONE);
		Button call_btn =(Button)findViewById(R.id.CallRestaurant);
		Button review_btn =(Button)findViewById(R.id.Review);
		review_btn.setVisibility(View.GONE);
		Button share_btn =(Button)findViewById(R.id.shareOrder);
		share_btn.setVisibility(View.GONE);

		TextView restName=(TextView)findViewById(R.id.RestaurantName);
		TextView paymentType=(TextView)findViewById(R.id.PaymeType);
		TextView address=(TextView)findViewById(R.id.Address);
		TextView pickUpOrDelvry=(TextView)findViewById(R.id.PickUPorDelivery);
		TextView total_price=(TextView)findViewById(R.id.TotalPrice);

		Button	directions_btn =(Button)findViewById(R.id.Directions);
		TableRow tip_row=(TableRow)findViewById(R.id.tipid);
		TableRow delivery_row=(TableRow)findViewById(R.id.deliveryfeeid);
		View servicetax=findViewById(R.id.view6);
		View promoview=findViewById(R.id.view4);
		TextView subTotal=(TextView)findViewById(R.id.Subtotal);
		TextView servceTx=(TextView)findViewById(R.id.ServiceTax);
		TextView tipMny=(TextView)findViewById(R.id.Tipmoney);
		TextView promofee=(TextView)findViewById(R.id.PromoFee);
		TextView promotitle=(TextView)findViewById(R.id.PromoTitle);
		TextView deliveryfee=(TextView)findViewById(R.id.Deliveryfee);
		TableRow mileage_row=(TableRow)findViewById(R.id.mileagefeerow);

		TextView mlaeagefee=(TextView)findViewById(R.id.mileagechargefee);
		View view10=findViewById(R.id.view10);
		TextView convFee=(TextView)findViewById(R.id.Conveniencerfee);
		TableRow convfeerow =(TableRow)findViewById(R.id.Conveniencerow);
		View textview1=findViewById(R.id.textView10);
		TextView tax=(TextView)findViewById(R.id.text5);
		TextView tax1=(TextView)findViewById(R.id.tax);
		TextView tipview=(TextView)findViewById(R.id.tip);
		TextView convftxt=(TextView)findViewById(R.id.Conveniencerowtxt);
		TextView deliverytxt=(TextView)findViewById(R.id.delfee);
		TextView mileagetxt=(TextView)findViewById(R.id.mileagefee);
		TextView totalTxt=(TextView)findViewById(R.id.Total);

		// Three title bar layouts. ShowTitle "true" shows the header text over TitleBarColor. Any
		// other non-empty value, or no value at all, hides the header and uses bgColor with zero
		// elevation and a black back arrow.
		String showtitle= settings.getString("ShowTitle", "");
		if(!showtitle.equalsIgnoreCase(""))
		{
			String hedertxtcolor= settings.getString("HeaderTextColor", "");
			String hedertxtfontstyle= settings.getString("HeaderFontStyle", "");
			String titlebarcolor= settings.getString("TitleBarColor", "");
			if(showtitle.equalsIgnoreCase("true")){
				hdrtext.setVisibility(View.VISIBLE);
				if(!titlebarcolor.equalsIgnoreCase(""))
				{

					// TitleBarColor must be a string Color.parseColor accepts, such as "#RRGGBB";
					// otherwise onCreate throws IllegalArgumentException.
					l.setBackground(DrawableFactory.solidBackground(titlebarcolor));
					l.setElevation(getResources().getDimension(R.dimen.hearder_elevation));

					// Clearing the translucent flag and asking to draw system bar backgrounds is
					// what lets setStatusBarColor take effect.
					Window window = getWindow();
					window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
					window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
					// The status bar gets the bar colour darkened to 80 percent per channel, with
					// alpha kept. Example: #FF3366 gives red 255*0.8=204, green 51*0.8=40.8
					// rounded to 41, and blue 102*0.8=81.6 rounded to 82. The products never
					// exceed 204, so the 255 cap leaves them as they are.
					int a = Color.parseColor(titlebarcolor);
					int alpha = Color.alpha(a);
					int red = Math.round(Color.red(a) * 0.8f);
					int green = Math.round(Color.green(a) * 0.8f);
					int blue = Math.round(Color.blue(a) * 0.8f);
					int statuscolor = Color.argb(alpha, Math.min(red, 255), Math.min(green, 255),Math.min(blue, 255));

					window.setStatusBarColor(statuscolor);
				}
				if(!hedertxtfontstyle.equalsIgnoreCase("")){
					// Matching ignores case. An unrecognised name leaves the path null, and the
					// header keeps its layout typeface.
					String headerFontPath = null;
					if(hedertxtfontstyle.equalsIgnoreCase("Arial"))
					{
						headerFontPath = "fonts/arial.ttf";
					}
					else if(hedertxtfontstyle.equalsIgnoreCase("Courier New")){
						headerFontPath = "fonts/courier new.ttf";
					}
					else if(hedertxtfontstyle.equalsIgnoreCase("Georgia")){
						headerFontPath = "fonts/georgia regular.ttf";
					}
					else if(hedertxtfontstyle.equalsIgnoreCase("Times New Roman")){
						headerFontPath = "fonts/times new roman regular.ttf";
					}
					else if(hedertxtfontstyle.equalsIgnoreCase("Trebuchet MS")){
						headerFontPath = "fonts/Trebuchet MS.ttf";
					}	
					else if(hedertxtfontstyle.equalsIgnoreCase("Verdana")){
						headerFontPath = "fonts/verdana regular.ttf";
					}	
					else if(hedertxtfontstyle.equalsIgnoreCase("Cambria")){
						headerFontPath = "fonts/cambria.ttf";
					}
					else if(hedertxtfontstyle.equalsIgnoreCase("Franklin Gothic Book")){
						headerFontPath = "fonts/franklin gothic book.ttf";
					}
					if (headerFontPath != null)
						hdrtext.setTypeface(Typeface.createFromAsset(getAssets(), headerFontPath));
				}

				if(!hedertxtcolor.equalsIgnoreCase("")){
					// The back arrow is multiplied with the colour that
					// ColorFilterHelper.resolveColor returns for the header text colour.
					backbtn.setColorFilter(ColorFilterHelper.resolveColor(hedertxtcolor, hdrtext, hedertxtcolor), Mode.MULTIPLY);
				}

			}

			else
			{
				// With the header hidden, the bar takes the page background colour at zero
				// elevation, so the bar and the page share one colour.
				hdrtext.setVisibility(View.GONE);
				if(!backgroundColor.equalsIgnoreCase(""))
				{

					l.setBackground(DrawableFactory.solidBackground(backgroundColor));
					l.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));

					Window window = this.getWindow();
					window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
					window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

					// Same 80 percent darkening as in the title bar branch, applied to bgColor.
					int a= Color.parseColor(backgroundColor);
					int alpha = Color.alpha(a);
					int red = Math.round(Color.red(a) * 0.8f);
					int green = Math.round(Color.green(a) * 0.8f);
					int blue = Math.round(Color.blue(a) * 0.8f);
					int statuscolor = Color.argb(alpha, Math.min(red, 255), Math.min(green, 255), Math.min(blue, 255));

					window.setStatusBarColor(statuscolor);
				}
				// In this branch the back arrow is tinted black whatever the theme says.
				backbtn.setColorFilter(Color.parseColor("#"+"000000"),Mode.MULTIPLY);
			}

		}
		else 
		{
			// No ShowTitle preference at all behaves like a value other than "true".
			hdrtext.setVisibility(View.GONE);
			if(!backgroundColor.equalsIgnoreCase(""))
			{

				l.setBackground(DrawableFactory.solidBackground(backgroundColor));
				l.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));

				Window window = this.getWindow();
				window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

				int a= Color.parseColor(backgroundColor);
				int alpha = Color.alpha(a);
				int red = Math.round(Color.red(a) * 0.8f);
				int green = Math.round(Color.green(a) * 0.8f);
				int blue = Math.round(Color.blue(a) * 0.8f);
				int statuscolor = Color.argb(alpha, Math.min(red, 255), Math.min(green, 255), Math.min(blue, 255));

				window.setStatusBarColor(statuscolor);
			}
			backbtn.setColorFilter(Color.parseColor("#"+"000000"),Mode.MULTIPLY);
		}

		// fontPath is a field shared with the button-font block below. An unrecognised name leaves
		// it and typeface null, and setTypeface(null) gives the default typeface.
		if(!fontStyle.equalsIgnoreCase(""))
		{
			if(fontStyle.equalsIgnoreCase("Arial"))
			{
				fontPath = "fonts/arial.ttf";
			}
			else if(fontStyle.equalsIgnoreCase("Courier New")){
				fontPath = "fonts/courier new.ttf";
			}
			else if(fontStyle.equalsIgnoreCase("Georgia")){
				fontPath = "fonts/georgia regular.ttf";
			}
			else if(fontStyle.equalsIgnoreCase("Times New Roman")){
				fontPath = "fonts/times new roman regular.ttf";
			}
			else if(fontStyle.equalsIgnoreCase("Trebuchet MS")){
				fontPath = "fonts/Trebuchet MS.ttf";
			}	
			else if(fontStyle.equalsIgnoreCase("Verdana")){
				fontPath = "fonts/verdana regular.ttf";
			}	
			else if(fontStyle.equalsIgnoreCase("Cambria")){
				fontPath = "fonts/cambria.ttf";
			}	
			else if(fontStyle.equalsIgnoreCase("Franklin Gothic Book")){
				fontPath = "fonts/franklin gothic book.ttf";
			}
			if (fontPath != null)
				typeface = Typeface.createFromAsset(getAssets(), fontPath);
			restName.setTypeface(typeface);
			paymentType.setTypeface(typeface);
			address.setTypeface(typeface);
			pickUpOrDelvry.setTypeface(typeface);
			total_price.setTypeface(typeface);
			subTotal.setTypeface(typeface);
			servceTx.setTypeface(typeface);
			tipMny.setTypeface(typeface);
			promofee.setTypeface(typeface);
			promotitle.setTypeface(typeface);
			deliveryfee.setTypeface(typeface);
			mlaeagefee.setTypeface(typeface);

			tax.setTypeface(typeface);
			tax1.setTypeface(typeface);
			tipview.setTypeface(typeface);
			convftxt.setTypeface(typeface);
			deliverytxt.setTypeface(typeface);
			mileagetxt.setTypeface(typeface);
			totalTxt.setTypeface(typeface);


		}
		// fontPath is not reset here, so an unrecognised button font name reloads the path chosen
		// by the body-font block.
		if(!buttonFontStyle.equalsIgnoreCase(""))
		{
			if(buttonFontStyle.equalsIgnoreCase("Arial"))
			{
				fontPath = "fonts/arial.ttf";
			}
			else if(buttonFontStyle.equalsIgnoreCase("Courier New")){
				fontPath = "fonts/courier new.ttf";
			}
			else if(buttonFontStyle.equalsIgnoreCase("Georgia")){
				fontPath = "fonts/georgia regular.ttf";
			}
			else if(buttonFontStyle.equalsIgnoreCase("Times New Roman")){
				fontPath = "fonts/times new roman regular.ttf";
			}
			else if(buttonFontStyle.equalsIgnoreCase("Trebuchet MS")){
				fontPath = "fonts/Trebuchet MS.ttf";
			}	
			else if(buttonFontStyle.equalsIgnoreCase("Verdana")){
				fontPath = "fonts/verdana regular.ttf";
			}	
			else if(buttonFontStyle.equalsIgnoreCase("Cambria")){
				fontPath = "fonts/cambria.ttf";
			}
			else if(buttonFontStyle.equalsIgnoreCase("Franklin Gothic Book")){
				fontPath = "fonts/franklin gothic book.ttf";
			}
			if (fontPath != null)
				typeface = Typeface.createFromAsset(getAssets(), fontPath);
			// Button text colours are set here and again in the block below, which runs whether or
			// not a button font is set.
			if (!buttonTextColor.equalsIgnoreCase("")) {
				feedback_btn.setTextColor(Color.parseColor(buttonTextColor));
				call_btn.setTextColor(Color.parseColor(buttonTextColor));
				review_btn.setTextColor(Color.parseColor(buttonTextColor));
				share_btn.setTextColor(Color.parseColor(buttonTextColor));
				directions_btn.setTextColor(Color.parseColor(buttonTextColor));		
			}
		}

		// ForeColor must be a valid colour string. It recolours the labels and amounts but not the
		// header.
		if(!foreColor.equalsIgnoreCase(""))
		{
			restName.setTextColor(Color.parseColor(foreColor));
			paymentType.setTextColor(Color.parseColor(foreColor));
			address.setTextColor(Color.parseColor(foreColor));
			pickUpOrDelvry.setTextColor(Color.parseColor(foreColor));
			total_price.setTextColor(Color.parseColor(foreColor));
			subTotal.setTextColor(Color.parseColor(foreColor));
			servceTx.setTextColor(Color.parseColor(foreColor));
			tipMny.setTextColor(Color.parseColor(foreColor));
			promofee.setTextColor(Color.parseColor(foreColor));
			promotitle.setTextColor(Color.parseColor(foreColor));
			deliveryfee.setTextColor(Color.parseColor(foreColor));
			mlaeagefee.setTextColor(Color.parseColor(foreColor));
			convFee.setTextColor(Color.parseColor(foreColor));

			tax.setTextColor(Color.parseColor(foreColor));
			tax1.setTextColor(Color.parseColor(foreColor));
			tipview.setTextColor(Color.parseColor(foreColor));
			convftxt.setTextColor(Color.parseColor(foreColor));
			deliverytxt.setTextColor(Color.parseColor(foreColor));
			mileagetxt.setTextColor(Color.parseColor(foreColor));
			totalTxt.setTextColor(Color.parseColor(foreColor));
		}

		if(!buttonTextColor.equalsIgnoreCase(""))
		{
			feedback_btn.setTextColor(Color.parseColor(buttonTextColor));
			call_btn.setTextColor(Color.parseColor(buttonTextColor));
			review_btn.setTextColor(Color.parseColor(buttonTextColor));
			share_btn.setTextColor(Color.parseColor(buttonTextColor));
			directions_btn.setTextColor(Color.parseColor(buttonTextColor));			
		}

		// Button backgrounds are drawn only when a tab colour exists; every button gets the same
		// tab colour, shadow colour and last argument from DrawableFactory.
		if(!tabColor.equalsIgnoreCase(""))
		{
			// the opacity is parsed but not passed on to the drawable
			if (!buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
			feedback_btn.setBackground(DrawableFactory.buttonBackground(this, tabColor, buttonShadowColor, 8));
			if (!buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
			call_btn.setBackground(DrawableFactory.buttonBackground(this, tabColor, buttonShadowColor, 8));
			if (!buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
			review_btn.setBackground(DrawableFactory.buttonBackground(this, tabColor, buttonShadowColor, 8));
			if (!buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
			share_btn.setBackground(DrawableFactory.buttonBackground(this, tabColor, buttonShadowColor, 8));
			if (!buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
			directions_btn.setBackground(DrawableFactory.buttonBackground(this, tabColor, buttonShadowColor, 8));

		}
		// Press feedback: DOWN swaps in the highlight drawable; UP and CANCEL restore the normal
		// drawable and text colour and pin the view at buttonOpacity. Returning false lets the
		// click listener still run. With no tab colour the listener returns at once, so the button
		// behaves as plain.
		final Button  touchfeed = feedback_btn;
		feedback_btn.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (tabColor.equalsIgnoreCase(""))
					return false;

			if(event.getAction() == MotionEvent.ACTION_DOWN){

				if (!buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
				touchfeed.setBackground(DrawableFactory.highlightedButtonBackground(UserFoodOrderDetails.this, tabColor, buttonHighlightColor, 8));
			}
			else if (event.getAction() == MotionEvent.ACTION_CANCEL) {

				if (!buttonTextColor.equalsIgnoreCase(""))
					touchfeed.setTextColor(Color.parseColor(buttonTextColor));

				if (!buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
				touchfeed.setBackground(DrawableFactory.buttonBackground(UserFoodOrderDetails.this, tabColor, buttonShadowColor, 8));
				if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {

					float opacityhigh = Float.parseFloat(buttonOpacity);
					// An AlphaAnimation whose start equals its end, with setFillAfter(true), holds
					// the view at that alpha, so "0.6" keeps the button at 60 percent. A
					// non-numeric opacity throws NumberFormatException here.
					AlphaAnimation alphatouchhigh = new AlphaAnimation(opacityhigh, opacityhigh);
					alphatouchhigh.setFillAfter(true);
					touchfeed.startAnimation(alphatouchhigh);
				}
			}
			else if (event.getAction() == MotionEvent.ACTION_UP) {

				if (!buttonTextColor.equalsIgnoreCase(""))
					touchfeed.setTextColor(Color.parseColor(buttonTextColor));

				if (!buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
				touchfeed.setBackground(DrawableFactory.buttonBackground(UserFoodOrderDetails.this, tabColor, buttonShadowColor, 8));
				if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {

					float opacityhigh = Float.parseFloat(buttonOpacity);
					AlphaAnimation alphatouchhigh = new AlphaAnimation(opacityhigh, opacityhigh);
					alphatouchhigh.setFillAfter(true);
					touchfeed.startAnimation(alphatouchhigh);
				}

			}

			return false;
			}
		});

		// Same press feedback as the feedback button, on the call button.
		final Button  touchcall = call_btn;
		call_btn.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (tabColor.equalsIgnoreCase(""))
					return false;

			if(event.getAction() == MotionEvent.ACTION_DOWN){

				if (!buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
				touchcall.setBackground(DrawableFactory.highlightedButtonBackground(UserFoodOrderDetails.this, tabColor, buttonHighlightColor, 8));
			}
			else if (event.getAction() == MotionEvent.ACTION_CANCEL) {

				if (!buttonTextColor.equalsIgnoreCase(""))
					touchcall.setTextColor(Color.parseColor(buttonTextColor));

				if (!buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
				touchcall.setBackground(DrawableFactory.buttonBackground(UserFoodOrderDetails.this, tabColor, buttonShadowColor, 8));
				if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {

					float opacityhigh = Float.parseFloat(buttonOpacity);
					AlphaAnimation alphatouchhigh = new AlphaAnimation(opacityhigh, opacityhigh);
					alphatouchhigh.setFillAfter(true);
					touchcall.startAnimation(alphatouchhigh);
				}

			}
			else if (event.getAction() == MotionEvent.ACTION_UP) {

				if (!buttonTextColor.equalsIgnoreCase(""))
					touchcall.setTextColor(Color.parseColor(buttonTextColor));

				if (!buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
				touchcall.setBackground(DrawableFactory.buttonBackground(UserFoodOrderDetails.this, tabColor, buttonShadowColor, 8));
				if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {

					float opacityhigh = Float.parseFloat(buttonOpacity);
					AlphaAnimation alphatouchhigh = new AlphaAnimation(opacityhigh, opacityhigh);
					alphatouchhigh.setFillAfter(true);
					touchcall.startAnimation(alphatouchhigh);
				}

			}

			return false;
			}
		});


		// Same press feedback, on the review button, which onCreate hides.
		final Button  touchreview = review_btn;
		review_btn.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (tabColor.equalsIgnoreCase(""))
					return false;

			if(event.getAction() == MotionEvent.ACTION_DOWN){

				if (!buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
				touchreview.setBackground(DrawableFactory.highlightedButtonBackground(UserFoodOrderDetails.this, tabColor, buttonHighlightColor, 8));
			}
			else if (event.getAction() == MotionEvent.ACTION_CANCEL) {

				if (!buttonTextColor.equalsIgnoreCase(""))
					touchreview.setTextColor(Color.parseColor(buttonTextColor));

				if (!buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
				touchreview.setBackground(DrawableFactory.buttonBackground(UserFoodOrderDetails.this, tabColor, buttonShadowColor, 8));
				if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {

					float opacityhigh = Float.parseFloat(buttonOpacity);
					AlphaAnimation alphatouchhigh = new AlphaAnimation(opacityhigh, opacityhigh);
					alphatouchhigh.setFillAfter(true);
					touchreview.startAnimation(alphatouchhigh);
				}

			}
			else if (event.getAction() == MotionEvent.ACTION_UP) {

				if (!buttonTextColor.equalsIgnoreCase(""))
					touchreview.setTextColor(Color.parseColor(buttonTextColor));

				if (!buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
				touchreview.setBackground(DrawableFactory.buttonBackground(UserFoodOrderDetails.this, tabColor, buttonShadowColor, 8));
				if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {

					float opacityhigh = Float.parseFloat(buttonOpacity);
					AlphaAnimation alphatouchhigh = new AlphaAnimation(opacityhigh, opacityhigh);
					alphatouchhigh.setFillAfter(true);
					touchreview.startAnimation(alphatouchhigh);
				}

			}

			return false;
			}
		});

		// Same press feedback, on the share button, which onCreate also hides.
		final Button  touchshare = share_btn;
		share_btn.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (tabColor.equalsIgnoreCase(""))
					return false;

			if(event.getAction() == MotionEvent.ACTION_DOWN){

				if (!buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
				touchshare.setBackground(DrawableFactory.highlightedButtonBackground(UserFoodOrderDetails.this, tabColor, buttonHighlightColor, 8));
			}
			else if (event.getAction() == MotionEvent.ACTION_CANCEL) {

				if (!buttonTextColor.equalsIgnoreCase(""))
					touchshare.setTextColor(Color.parseColor(buttonTextColor));

				if (!buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
				touchshare.setBackground(DrawableFactory.buttonBackground(UserFoodOrderDetails.this, tabColor, buttonShadowColor, 8));
				if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {

					float opacityhigh = Float.parseFloat(buttonOpacity);
					AlphaAnimation alphatouchhigh = new AlphaAnimation(opacityhigh, opacityhigh);
					alphatouchhigh.setFillAfter(true);
					touchshare.startAnimation(alphatouchhigh);
				}

			}
			else if (event.getAction() == MotionEvent.ACTION_UP) {

				if (!buttonTextColor.equalsIgnoreCase(""))
					touchshare.setTextColor(Color.parseColor(buttonTextColor));

				if (!buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
				touchshare.setBackground(DrawableFactory.buttonBackground(UserFoodOrderDetails.this, tabColor, buttonShadowColor, 8));
				if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {

					float opacityhigh = Float.parseFloat(buttonOpacity);
					AlphaAnimation alphatouchhigh = new AlphaAnimation(opacityhigh, opacityhigh);
					alphatouchhigh.setFillAfter(true);
					touchshare.startAnimation(alphatouchhigh);
				}

			}

			return false;
			}
		});

		// Same press feedback, on the directions button.
		final Button  touchdir = directions_btn;
		directions_btn.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (tabColor.equalsIgnoreCase(""))
					return false;

			if(event.getAction() == MotionEvent.ACTION_DOWN){

				if (!buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
				touchdir.setBackground(DrawableFactory.highlightedButtonBackground(UserFoodOrderDetails.this, tabColor, buttonHighlightColor, 8));
			}
			else if (event.getAction() == MotionEvent.ACTION_CANCEL) {

				if (!buttonTextColor.equalsIgnoreCase(""))
					touchdir.setTextColor(Color.parseColor(buttonTextColor));

				if (!buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
				touchdir.setBackground(DrawableFactory.buttonBackground(UserFoodOrderDetails.this, tabColor, buttonShadowColor, 8));
				if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {

					float opacityhigh = Float.parseFloat(buttonOpacity);
					AlphaAnimation alphatouchhigh = new AlphaAnimation(opacityhigh, opacityhigh);
					alphatouchhigh.setFillAfter(true);
					touchdir.startAnimation(alphatouchhigh);
				}

			}
			else if (event.getAction() == MotionEvent.ACTION_UP) {

				if (!buttonTextColor.equalsIgnoreCase(""))
					touchdir.setTextColor(Color.parseColor(buttonTextColor));

				if (!buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
				touchdir.setBackground(DrawableFactory.buttonBackground(UserFoodOrderDetails.this, tabColor, buttonShadowColor, 8));
				if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {

					float opacityhigh = Float.parseFloat(buttonOpacity);
					AlphaAnimation alphatouchhigh = new AlphaAnimation(opacityhigh, opacityhigh);
					alphatouchhigh.setFillAfter(true);
					touchdir.startAnimation(alphatouchhigh);
				}

			}

			return false;
			}
		});

		call_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				OrderSession.getInstance();
				// ACTION_DIAL only fills in the dialer, so no call permission is needed; a null
				// phone is concatenated as the text "null".
				Intent callIntent = new Intent(Intent.ACTION_DIAL);
				callIntent.setData(Uri.parse("tel:"+OrderSession.restaurantPhone+""));
				startActivity(callIntent);
			}
		});

		directions_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Internet_Service.isOnline is a static flag read at tap time. When it is true the
				// permission chain starts, and any exception from it is dropped.
				if(Internet_Service.isOnline){
					try {
						requestLocationPermission();
					} catch (Exception e) {

					}
				}
				else
				{
					// Offline: DialogHelper keeps its dialog and retry button in static fields, so
					// listeners are attached after show. Retry goes ahead only once
					// DialogHelper.isConnected reports a connection; until then the dialog stays
					// open.
					DialogHelper.show(UserFoodOrderDetails.this, fontStyle, buttonFontStyle, tabColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
					DialogHelper.retryButton.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							if(DialogHelper.isConnected(UserFoodOrderDetails.this)){
								DialogHelper.dialog.cancel();
								try {
									requestLocationPermission();
								} catch (Exception e) {
								}
							}
						}
					});
					DialogHelper.dialog.setOnKeyListener(new OnKeyListener() {


						@Override
						public boolean onKey(DialogInterface dialog, int keyCode,
								KeyEvent event) {
							// Back dismisses the dialog. Returning true for every key means no key
							// event passes beyond the dialog while it is showing.
							if ((keyCode == KeyEvent.KEYCODE_BACK)) {
								DialogHelper.dialog.dismiss();
							}
							return true;
						}
					});
				}
			}
		});

		// share_btn is hidden in onCreate, so this runs only if the button is made visible again.
		share_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if(Internet_Service.isOnline){
					try
					{
						orderedItems.clear();
						// The request carries only the order id and the GetOrderDetails action.
						String orderDetails="<GetOrderRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'>" +
								"<GenerateId>"+orderid+"</GenerateId>"
								+ "<GetAction>GetOrderDetails</GetAction></GetOrderRequest>";
						String url = getString(R.string.production_url)+"Services/OrderService.svc/json/GetXml?APIKEY=YOUR_API_KEY";
						XmlParser parser = new XmlParser(13);
						HttpClient httpClient = new DefaultHttpClient();

						HttpPost postRequest = new HttpPost(url);
						StringEntity input = new StringEntity(orderDetails,"UTF-8");
						input.setContentType("text/xml");
						postRequest.setHeader("Content-Type", "application/xml;charset=UTF-8");
						postRequest.setEntity(input);

						org.apache.http.HttpResponse httpResponse = httpClient.execute(postRequest);
						org.apache.http.HttpEntity entity = httpResponse.getEntity();
						String xml = EntityUtils.toString(entity);

						org.w3c.dom.Document doc = parser.parse(xml);
						Element element = doc.getDocumentElement();
						// Each child of each GetOrderedList element is taken as one item and its
						// ItemName read. A child that is not an Element throws ClassCastException;
						// the catch then ends collection and keeps the names gathered so far.
						NodeList nodes = element.getElementsByTagName("GetOrderedList");


						for (int i = 0; i < nodes.getLength(); i++) {
							NodeList locationInfo = nodes.item(i).getChildNodes();
							if(locationInfo.getLength() != 0)
							{
								for (int j = 0; j < locationInfo.getLength(); j++) {
									HashMap<String, String> map = new HashMap<String, String>();
									Element e = (Element) locationInfo.item(j);


									String itemname=parser.getValue(e, "ItemName");


									orderedItems.add(parser.getValue(e, "ItemName"));



								}


							}
						}
					}
					catch (Exception e) {
						e.printStackTrace();
					}

					// Names are joined with ", " between them and none after the last, so
					// ["Burger", "Fries"] gives "Burger, Fries". An empty list gives an empty
					// string, and the message is still sent.
					StringBuilder items=new StringBuilder();

					for(int j =0 ; j < orderedItems.size();j++)
					{
						items.append(orderedItems.get(j));
						if (j != orderedItems.size() - 1) {
							items.append(", ");
					}
					}
					String msg ="Hey I ordered "+items.toString()+" from "+restaurantName+" on SnackSpot! Check it out at www.snackspot.example!";

					// ContactsListActivity receives the text as ShareMsg, with TABLE set to
					// "OrderSuccess".
					Intent intnt=new Intent(UserFoodOrderDetails.this, ContactsListActivity.class);
					intnt.putExtra("ShareMsg", msg);
					intnt.putExtra("TABLE", "OrderSuccess");
					startActivity(intnt);
				}

				else
				{
					// Once a connection is found, retry repeats the same fetch, join and hand-off
					// as the online path.
					DialogHelper.show(UserFoodOrderDetails.this, fontStyle, buttonFontStyle, tabColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
					DialogHelper.retryButton.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							if(DialogHelper.isConnected(UserFoodOrderDetails.this)){
								DialogHelper.dialog.cancel();
								try
								{
									orderedItems.clear();
									String orderDetails="<GetOrderRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'>" +
											"<GenerateId>"+orderid+"</GenerateId>"
											+ "<GetAction>GetOrderDetails</GetAction></GetOrderRequest>";
									String url = getString(R.string.production_url)+"Services/OrderService.svc/json/GetXml?APIKEY=YOUR_API_KEY";
									XmlParser parser = new XmlParser(13);
									HttpClient httpClient = new DefaultHttpClient();

									HttpPost postRequest = new HttpPost(url);
									StringEntity input = new StringEntity(orderDetails,"UTF-8");
									input.setContentType("text/xml");
									postRequest.setHeader("Content-Type", "application/xml;charset=UTF-8");
									postRequest.setEntity(input);

									org.apache.http.HttpResponse httpResponse = httpClient.execute(postRequest);
									org.apache.http.HttpEntity entity = httpResponse.getEntity();
									String xml = EntityUtils.toString(entity);

									org.w3c.dom.Document doc = parser.parse(xml);
									Element element = doc.getDocumentElement();
									NodeList nodes = element.getElementsByTagName("GetOrderedList");


									for (int i = 0; i < nodes.getLength(); i++) {
										NodeList locationInfo = nodes.item(i).getChildNodes();
										if(locationInfo.getLength() != 0)
										{
											for (int j = 0; j < locationInfo.getLength(); j++) {
												HashMap<String, String> map = new HashMap<String, String>();
												Element e = (Element) locationInfo.item(j);


												String itemname=parser.getValue(e, "ItemName");


												orderedItems.add(parser.getValue(e, "ItemName"));



											}


										}
									}
								}
								catch (Exception e) {
									e.printStackTrace();
								}

								StringBuilder items=new StringBuilder();

								for(int j =0 ; j < orderedItems.size();j++)
								{
									items.append(orderedItems.get(j));
									if (j != orderedItems.size() - 1) {
										items.append(", ");
								}
								}
								String msg ="Hey I ordered "+items.toString()+" from "+restaurantName+" on SnackSpot! Check it out at www.snackspot.example!";

								Intent intnt=new Intent(UserFoodOrderDetails.this, ContactsListActivity.class);
								intnt.putExtra("ShareMsg", msg);
								intnt.putExtra("TABLE", "OrderSuccess");
								startActivity(intnt);
							}
						}
					});
					DialogHelper.dialog.setOnKeyListener(new OnKeyListener() {


						@Override
						public boolean onKey(DialogInterface dialog, int keyCode,
								KeyEvent event) {
							if ((keyCode == KeyEvent.KEYCODE_BACK)) {
								DialogHelper.dialog.dismiss();
							}
							return true;
						}
					});
				}

			}
		});

		// The header text shows the order id even when the header itself is hidden.
		hdrtext.setText("Order ID: "+orderid);

		listView=getListView();

		// Copied so that later changes to the CartStore list do not alter the list under the
		// adapter.
		menuItems= new ArrayList<String>(CartStore.menuItems);

		new ArrayList<String>(CartStore.itemSizes);
		new ArrayList<String>(CartStore.itemPrices);
		new ArrayList<String>(CartStore.itemQuantities);
		new ArrayList<ArrayList<String>>(CartStore.itemNotes);

		SharedPreferences sh=getSharedPreferences("RestaurantCurrency", Context.MODE_PRIVATE);
		// Symbol placed before every amount; "$" when none is stored.
		currencySymbol=sh.getString("Currency", "$");		

		// Choice details come straight from CartStore rather than from a copy.
		OrderItemsAdapter2 menuAdapter= new OrderItemsAdapter2(this,menuItems,CartStore.itemChoicesDetailsList,fontStyle,foreColor,appliedOffers);
		listView.setAdapter(menuAdapter);

		restName.setText("Restaurant: "+restaurantName);
		// An empty first line blanks the whole address. Otherwise the parts join as "12 Main
		// St,Springfield,IL 62701".
		if(line21.equalsIgnoreCase(""))
			address.setText("");
		else
			address.setText(line21+","+city21+","+state21+" "+zip21);


		try
		{
			// Expects at least three colon-separated parts: "Delivery:7:30 PM" gives "Delivery
			// by:7:30 PM on " plus orderDate. Fewer parts throw ArrayIndexOutOfBoundsException,
			// which is printed, and the layout text stays.
			String orderDetails[] = orderType.split(":");
			pickUpOrDelvry.setText(orderDetails[0]+" by:"+orderDetails[1]+":"+orderDetails[2]+" on "+orderDate);

		}
		catch (Exception e) {
			e.printStackTrace();		}

		// The check is case-sensitive; only a type containing "Delivery" keeps the fee row.
		if(!orderType.contains("Delivery")){
			delivery_row.setVisibility(View.GONE);
		}
		OrderSession.getInstance();
		// paymentType must be non-null. Three values are recognised, and any other leaves the
		// layout's text.
		if( OrderSession.paymentType.equalsIgnoreCase("Cash"))
		{
			paymentType.setText("Payment Type: Cash");

		}


	else if( OrderSession.paymentType.equalsIgnoreCase("PayPal"))
		{
			paymentType.setText("Payment Type: PayPal");

		}


	else	if(OrderSession.paymentType.equalsIgnoreCase("PaywithMunchies")){
			paymentType.setText("Payment Type: Munchies");
		}


		// One "0.00" formatter serves every amount, so "12.5" becomes "12.50" and "3.456" becomes
		// "3.46". Missing amounts show "0.00" without the currency symbol.
		DecimalFormat decimalFormat = new DecimalFormat("0.00");

		if( OrderSession.subTotal!=null&& !OrderSession.subTotal.equalsIgnoreCase("")){
			double val= Double.parseDouble(OrderSession.subTotal);			
			decimalFormat.setMaximumFractionDigits(2);
			String finaltxt= decimalFormat.format(val);
			subTotal.setText(currencySymbol+finaltxt);
		}
		else{
			subTotal.setText("0.00");

		}

		if( OrderSession.serviceTax!=null&& !OrderSession.serviceTax.equalsIgnoreCase("")){
			double val= Double.parseDouble( OrderSession.serviceTax);			
			decimalFormat.setMaximumFractionDigits(2);
			String finaltxt= decimalFormat.format(val);
			servceTx.setText(currencySymbol+finaltxt);
		}
		else{
			servceTx.setText("0.00");

		}

		// TextUtils.isEmpty covers both null and empty, so the mileage row and its divider appear
		// only when a value exists; a non-numeric value throws NumberFormatException.
		if(!(TextUtils.isEmpty(OrderSession.mileageFee))){

			mileage_row.setVisibility(View.VISIBLE);
			view10.setVisibility(View.VISIBLE);
			double val= Double.parseDouble( OrderSession.mileageFee);			
			decimalFormat.setMaximumFractionDigits(2);
			String finaltxt= decimalFormat.format(val);
			mlaeagefee.setText(currencySymbol+finaltxt);
		}
		else{
			mileage_row.setVisibility(View.GONE);
			view10.setVisibility(View.GONE);


		}

		// promoFee has no null check, so it must be set. A value of "2" shows as "-$2.00".
		if(!OrderSession.promoFee.equalsIgnoreCase("")){

			double val= Double.parseDouble(OrderSession.promoFee);			
			decimalFormat.setMaximumFractionDigits(2);
			String finaltxt= decimalFormat.format(val);
			promofee.setText("-"+currencySymbol+finaltxt);

		}
		else{
			promofee.setText("0.00");
		}
		promotitle.setText("Promo Discount");

		if( OrderSession.tipAmount!=null && !OrderSession.tipAmount.equalsIgnoreCase("")){
			double val= Double.parseDouble(OrderSession.tipAmount);			
			decimalFormat.setMaximumFractionDigits(2);
			String finaltxt= decimalFormat.format(val);
			tipMny.setText(currencySymbol+finaltxt);

		}

		else{
			tipMny.setText("0.00");
		}

		// The delivery fee text is filled only for delivery orders, whose row stayed visible
		// above.
		if(orderType.contains("Delivery")){
			if( OrderSession.deliveryFee!=null&& !OrderSession.deliveryFee.equalsIgnoreCase("")){
				double val= Double.parseDouble(OrderSession.deliveryFee);			
				decimalFormat.setMaximumFractionDigits(2);
				String finaltxt= decimalFormat.format(val);
				deliveryfee.setText(currencySymbol+finaltxt);
			}
			else{
				deliveryfee.setText("0.00");

			}
		}

		// The row is hidden only for null, empty, or the exact strings "0.0000" and "0.00". Any other
		// spelling of zero, such as "0", is still parsed and shown as a fee.
		if( OrderSession.convenienceFee!=null&& !OrderSession.convenienceFee.equalsIgnoreCase("")&& !OrderSession.convenienceFee.equalsIgnoreCase("0.0000")&& !OrderSession.convenienceFee.equalsIgnoreCase("0.00")){
			textview1.setVisibility(View.VISIBLE);
			convfeerow.setVisibility(View.VISIBLE);
			// Example: "1.5" shows as "$1.50".
			double val= Double.parseDouble(OrderSession.convenienceFee);			
			decimalFormat.setMaximumFractionDigits(2);
			String finaltxt= decimalFormat.format(val);
			convFee.setText(currencySymbol+finaltxt);
		}
		else{
			convfeerow.setVisibility(View.GONE);
			textview1.setVisibility(View.GONE);
		}
		// orderPrice is shown exactly as passed, without formatting, so "15.5" shows as "$15.5".
		total_price.setText(currencySymbol+orderPrice);

		// Online, the back arrow empties the shared cart and then finishes. Offline, it waits
		// behind the retry dialog, and dismissing that dialog with back leaves both the cart and
		// the screen in place.
		backbtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if(Internet_Service.isOnline){
					new CartStore().resetCart();

					finish();
				}

				else
				{
					DialogHelper.show(UserFoodOrderDetails.this, fontStyle, buttonFontStyle, tabColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
					DialogHelper.retryButton.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							if(DialogHelper.isConnected(UserFoodOrderDetails.this)){
								DialogHelper.dialog.cancel();
								new CartStore().resetCart();

								finish();
							}
						}
					});
					DialogHelper.dialog.setOnKeyListener(new OnKeyListener() {


						@Override
						public boolean onKey(DialogInterface dialog, int keyCode,
								KeyEvent event) {
							if ((keyCode == KeyEvent.KEYCODE_BACK)) {
								DialogHelper.dialog.dismiss();
							}
							return true;
						}
					});
				}
			}
		});

		// Built here so that the first directions tap finds the clients, callback and settings
		// request ready.
		locationClient = com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(this);
		settingsClient = com.google.android.gms.location.LocationServices.getSettingsClient(this);
		locationCallback = new LocationCallbackHandler(this);

		// Cleared before any lifecycle check can read it.
		locationRequested = false;

		(locationRequest = new LocationRequest()).setInterval(10000L);
		locationRequest.setFastestInterval(5000L);
		// Updates come every 10 s and at most every 5 s. 100 is the value of
		// LocationRequest.PRIORITY_HIGH_ACCURACY; it goes to LocationRequestHelper.applyPriority,
		// and the request is added to the returned list before that list is wrapped into the
		// settings request.
		ArrayList list = LocationRequestHelper.applyPriority(locationRequest, 100);
		if (locationRequest != null) {
			list.add(locationRequest);
		}
		// checkLocationSettings later tests the device against this request.
		locationSettingsRequest = new LocationSettingsRequest.Builder().addAllLocationRequests(list).build();


	}




	/**
	 * Static, so it reads the fix from the activity it is given; currentLocation must hold the fix
	 * before the call.
	 */
	public static void showLocationError(final UserFoodOrderDetails userfoodorderdetails) {
		final Location location = userfoodorderdetails.currentLocation;
		// Once a fix exists, its address is looked up on the UI thread and AddressHandler opens the
		// route. The two checks test the coordinates' text for emptiness, which never holds, so every
		// fix is used. A null location posts nothing.
		if (location != null && (!LocationUtils.hasNoLatitude(location) || !LocationAccuracyChecker.isAccurate(userfoodorderdetails.currentLocation))) {

			// AddressHandler uses the no-argument Handler constructor, which binds to the creating
			// thread's Looper. Creating it inside runOnUiThread ties its messages to the main
			// thread, where startActivity and the alert can run.
			userfoodorderdetails.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// The inner handler class needs an enclosing instance, hence the qualified new
					// on the activity.
					GeoLookup.lookup(location.getLatitude(), location.getLongitude(), userfoodorderdetails,
							userfoodorderdetails.new AddressHandler());
				}
			});
		}
	}




	/**
	 * Starting point of the directions chain. It can run many times, and each run checks the
	 * permission again.
	 */
	public final void requestLocationPermission() {
		Dexter.withActivity(this)
				.withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
				.withListener(new PermissionListener() {
					@Override
					public void onPermissionGranted(PermissionGrantedResponse response) {
						// Set before the asynchronous settings check, so onPause, onResume and
						// AddressHandler remove updates even if none have started yet.
						locationRequested = true;
						// Check location settings and proceed if enabled
						Task<LocationSettingsResponse> task = settingsClient.checkLocationSettings(locationSettingsRequest);
						// Activity-scoped listeners are removed when the activity stops, so a late
						// result does not reach a stopped screen.
						task.addOnSuccessListener(UserFoodOrderDetails.this, new com.google.android.gms.tasks.OnSuccessListener<LocationSettingsResponse>() {
							@Override
							@android.annotation.SuppressLint("MissingPermission")
							public void onSuccess(LocationSettingsResponse response) {
								// Updates are delivered on this thread's looper, which is the main
								// one, because the success listener runs on the main thread.
								locationClient.requestLocationUpdates(locationRequest, locationCallback, android.os.Looper.myLooper());
							}
						});

						task.addOnFailureListener(UserFoodOrderDetails.this, new com.google.android.gms.tasks.OnFailureListener() {
							@Override
							public void onFailure(Exception e) {
								// Settings that a dialog can fix show it (request code 100, see onActivityResult).
								if (e instanceof com.google.android.gms.common.api.ResolvableApiException) {
									try {
										((com.google.android.gms.common.api.ResolvableApiException) e).startResolutionForResult(UserFoodOrderDetails.this, 100);
									} catch (android.content.IntentSender.SendIntentException sie) {
										sie.printStackTrace();
									}
								}
							}
						});

					}

					@Override
					public void onPermissionDenied(PermissionDeniedResponse response) {
						// A plain denial does nothing. Only a permanent one opens the app details
						// screen, for the package name written in the code.
						if (response.isPermanentlyDenied()) {

							// Open device settings to allow the user to enable the permission manually
							Intent intent = new Intent();
							intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
							Uri uri = Uri.fromParts("package", "caltaDex.BusinessApp.UI.AllStarBurgerCafe", null);
							intent.setData(uri);
							// FLAG_ACTIVITY_NEW_TASK opens the settings screen in its own task.
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(intent);
						}
					}

					@Override
					public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
						// The request goes on without showing any rationale to the user.
						token.continuePermissionRequest();
					}
				}).check();

	}

	/**
	 * Removes the callback registration, and nothing needs doing on completion. AddressHandler,
	 * onPause and onResume call this whenever locationRequested is true.
	 */
	public void stopLocationUpdates() {
		Task<Void> task=locationClient.removeLocationUpdates(locationCallback);
		task.addOnCompleteListener(this, new OnCompleteListener<Void>() {
			@Override
			public void onComplete(Task<Void> task) {

            }
        });
    }


	/**
	 * Passes every touch to the default dispatch unchanged.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean b= super.dispatchTouchEvent(ev);
		return b;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the settings resolution started with code 100 is handled. OK reruns the whole
		// chain, so the permission and the settings are checked again. Cancel clears
		// locationRequested, so later pause, resume and handler calls skip stopLocationUpdates.
		if (requestCode == 100) {
			switch (resultCode) {
				case Activity.RESULT_OK:
					try {
						requestLocationPermission();
					} catch (Exception e) {
					}
					break;
				case Activity.RESULT_CANCELED:
					locationRequested = false;
					break;
				default:
					break;
			}
		}
	}


	@Override
	public void onBackPressed() {

		// super.onBackPressed finishes the activity by default. The cart is then emptied whether
		// or not the device is online, unlike with the back arrow.
		super.onBackPressed();
		new CartStore().resetCart();
		finish();
	}



	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back goes to the default handling and is reported as handled. Other keys return false
		// without calling super.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			super.onKeyDown(keyCode, event);
			return true;
		}
		return false;
	}

	@Override
	public void onPause() {


		// Fixes stop whenever the screen leaves the foreground.
		super.onPause();
		if (locationRequested)
			stopLocationUpdates();

	}


	@Override
	public void onResume() {
		super.onResume();

		// A registration left from an earlier grant is removed on every return to the foreground,
		// so updates run only between a grant and the next pause or resume.
		if (locationRequested)
			stopLocationUpdates();


	}

}
