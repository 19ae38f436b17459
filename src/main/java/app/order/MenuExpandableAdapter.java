package app.order;

import order.ProgressHudBuilder;
import order.StatesListener;
import order.AddressLocationCallback;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import androidx.core.app.ActivityCompat;
import dialogs.DialogHelper;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrderingCategeryItemDetails;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrderingCategeryItemDetailsLonestar;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrderingLonestar;
import caltaDex.BusinessApp.utills.Internet_Service;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import shape.ShapeFactory;
import transform.CornerTransform;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;
import java.util.Map;
import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;
import alerts.AlertHelper;
import com.kaopiz.kprogresshud.KProgressHUD;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.AppController;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.toolbox.JsonObjectRequest;
import android.graphics.PorterDuff;
import android.os.SystemClock;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Spinner;
import androidx.core.app.ActivityCompat.OnRequestPermissionsResultCallback;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.CustomAutoCompleteTextView;
import drawables.DrawableFactory;
import android.Manifest;
import android.content.SharedPreferences.Editor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.Settings;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.location.LocationSettingsRequest;
import app.menu.db.MenuItem2;
import app.menu.db.MenuSubCategoriesHelper;
import com.google.android.gms.tasks.Task;
import validation.EditTextLengthChecker;
import xml.XmlParser;
import java.text.DecimalFormat;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import app.order2.LocationSettingsSuccessListener;
import app.menu.ZoneDetailsErrorListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import org.apache.http.HttpEntity;
import org.apache.http.client.HttpClient;
import org.apache.http.protocol.HTTP;
import android.location.Location;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.location.LocationRequest;
import app.menu.OrderTypeAdapter;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.WeakHashMap;
import java.util.concurrent.Executors;
import model.OrderType;
import helpers.LongitudeCheck;
import helpers.LatitudeCheck;

public class MenuExpandableAdapter extends BaseExpandableListAdapter implements
        ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener,
        ActivityCompat.OnRequestPermissionsResultCallback {
    
    public static final int DEFAULT_INDEX = 0;
    public RelativeLayout rootLayout;
    /**
     * Group rows in display order, one map per group; getGroupCount returns its size. The
     * constructor replaces this empty list with the caller's list by reference, so the adapter and
     * its caller share one list object. Group rows are expected to carry EntityType, and category
     * rows also ViewOnly, TimeStatus, Description and CategoryId, because several methods call
     * equalsIgnoreCase on those values without a null check.
     */
    public List<HashMap<String, String>> items = new ArrayList<>();
    /**
     * Holds the row of the group last bound or clicked, not a separate category record:
     * getGroupView, getChildView, onGroupClick, onChildClick and selectGroup each reassign it.
     * openItemDetails reads ViewOnly, TimeStatus, CategoryId and TimePeriodId from it, so a call
     * that arrives later from a network callback sees whichever group was assigned most recently,
     * which may differ from the one that was tapped.
     */
    public HashMap<String, String> categoryInfo = new HashMap<>();
    /**
     * The host screen. It serves as the Context for preferences, inflation, Glide and assets, and
     * as the activity that starts the details page with request code 299. Because it is a
     * FoodOrderingLonestar, the popup builders can call getLayoutInflater and getWindow on it
     * directly.
     */
    public final FoodOrderingLonestar activity;
    
    // Values forwarded to the item details page
    public String addressCity;
    /**
     * addressCity above is forwarded to the details page as CompanyName, and this field as
     * EMPLOYEEUSERID. DeliveryZoneChecker declares its own deliveryFee field, filled from the zone
     * response, which shadows this one inside that class.
     */
    public String deliveryFee;
    public String employeeName;
    /**
     * Forwarded as EMPLOYEEMAILID. loadSavedAddresses also treats a non-null value as a signed-in
     * user: it shows the saved-address section and posts this value as UserId. A null value hides
     * that section and clears OrderSession.selectedAddress.
     */
    public String employeeMailId;
    /**
     * Forwarded as the UserId extra, returned by the userId() helpers of both delivery tasks, and
     * sent as UserId in the existing-order status request. When it is null, both delivery tasks
     * skip the first-time-order promotion check, and OrderSession.deliveryFee keeps the value set
     * from the zone response.
     */
    public String minimumOrderValue;
    /**
     * company goes out as FirstName and phone as UserEmail. The details page reads extras by key,
     * so the key strings, not these field names, are the contract to keep when renaming.
     */
    public String company;
    public String phone;
    public String lastName;
    /**
     * Forwarded as Logo; activity2 below is forwarded as KEY_COMPANYID and categoryDescription as
     * PageName.
     */
    public String apartment;
    public String activity2;
    public String categoryDescription;
    public String appId;
    public String appName;
    /**
     * Forwarded as the LocationId extra. It is also passed to loadOrderTypes as the location id
     * whose order types fill the popup spinner, so it must hold the location id the order-type
     * service expects.
     */
    public String currentOrderType;
    /**
     * Only its null-ness is used: it picks between the two intent variants for each details screen
     * in openItemDetails, and the value is forwarded unchanged as REORDER.
     */
    public String defaultOrderType;
    /**
     * Forwarded as AddressId. It is separate from OrderSession.additionalTime, which
     * DeliveryZoneTask computes from the delivery distance.
     */
    public String additionalTime;
    public String bgColor;
    /**
     * Forwarded as ForeColour. getGroupView also uses it as the category description colour when
     * no menu colour theme is stored, so it must not be null and, when non-empty, must be a string
     * Color.parseColor accepts, such as "#1A1A1A".
     */
    public String addressLine1Value;
    /**
     * addressLine2Value is forwarded as HeaderTextColor and emailValue below as HeaderFontStyle;
     * neither is used for this adapter's own rows.
     */
    public String addressLine2Value;
    public String emailValue;
    
    // Opens the details page for a menu item
    public void openItemDetails(HashMap<String, String> item) {

		//Page Styles
		SharedPreferences pageStyles = this.activity.getSharedPreferences(
				"PageStyles", Context.MODE_PRIVATE);
		// The page styles are read before the connectivity test because both paths use them. The
		// online path forwards the body and button fonts and colours as extras, and the offline
		// path passes all seven values to the styled retry dialog. Missing keys read as empty
		// strings, never null.
		String body_Font = pageStyles.getString( "PageStylesBodyFont", "" );
		String button_Text_Font = pageStyles.getString( "PageStylesButtonTextFont", "" );
		String button_Color = pageStyles.getString( "PageStylesButtonColor", "" );
		String button_Text_Color = pageStyles.getString( "PageStylesButtonTextColor", "" );
		String button_Shadow_Color = pageStyles.getString( "PageStylesButtonShadowColor", "" );
		String button_Opacity = pageStyles.getString( "PageStylesButtonOpacity", "" );
		String button_Highlight_Color = pageStyles.getString( "PageStylesButtonHighlightColor", "" );
    	
    	// Internet_Service.isOnline is read as a static flag. When it is false the item is not
    	// opened yet; a styled dialog appears whose positive button rebuilds the same intent once
    	// DialogHelper.isReady passes. The two paths must be kept in step: each pads the price,
    	// chooses one of four intent variants and starts the details page with request code 299.
    	if ( Internet_Service.isOnline ) {
    		// Name, Description, Id and Price come from the tapped item's map. Price must be
    		// present because contains is called on it directly; a map without Price throws
    		// NullPointerException before any intent is built.
    		String name = item.get( "Name" ); 
    		String description = item.get( "Description" ); 
			String id = item.get( "Id" );
	    	String price = item.get( "Price" );
	    	
	    	// Pad prices without a currency sign to two decimals
	    	if( !price.contains( "$" ) && !price.contains("\u20B9") ) {
	    		// Worked examples: "12.5" splits into "12" and "5", the one-digit fraction gets a
	    		// zero and becomes "12.50"; "12.75" and "1.234" pass unchanged; "12" has no dot
	    		// and becomes "12.00"; "$12" or a rupee-prefixed value is skipped by the test
	    		// above and stays as given.
	    		if ( price.contains( "." ) ) {
	    			String priceArr[] = price.split( "\\." );
	    			if ( priceArr[1].length() == 1 ) {
	    				price = price + "0";
	    			}
	    		} else {
	    			price = price + ".00";
	    		}
	    	}
	    	
	    	// The item's ImageUrl is what the details page receives under the ThumbnailURL key;
	    	// the list rows themselves load the map's ThumbnailURL value instead.
	    	String thumbnailUrl = item.get( "ImageUrl" );
	    	
			String recipeExist = item.get( "RecipeExist" );
			String videoLinkUrl = item.get( "VideoLinkURL" );
			
			// These three category values come from categoryInfo, the group row last assigned, not
			// from the tapped item. For a child tap that row is the child's group; for a group tap
			// it is the group itself.
			String viewOnly  = categoryInfo.get("ViewOnly");
			String timeStatus = categoryInfo.get( "TimeStatus" );
			String categoryId = categoryInfo.get( "CategoryId" );
			
			// OrderSession.reset runs on every open, before the flags are read. The five flags
			// below are forwarded as the raw strings from the map, without being parsed.
			OrderSession.reset();
			String popItem = item.get( "PopularItem" );
			String spicyItem = item.get( "SpicyItem" );
			String vegItem = item.get( "Vegetarian" );
			String gluFreeItem = item.get( "GlutenFreeItem" );
			String rawItem = item.get( "RawItem" );
			
			// ItemFlow must be present, because equalsIgnoreCase is called on it directly. "true"
			// in any case chooses FoodOrderingCategeryItemDetailsLonestar; any other value,
			// including "false" or "", chooses FoodOrderingCategeryItemDetails.
			boolean itemFlow = item.get( "ItemFlow" ).equalsIgnoreCase("true") ? true : false;
			
			Intent intent;
			// Four variants come from two choices: the screen, chosen by ItemFlow, and whether
			// defaultOrderType is null. For one screen, both defaultOrderType variants put the
			// same keys and values and differ only in the order of the puts, which does not change
			// the resulting extras.
			if ( itemFlow ) {
				if ( defaultOrderType != null ) {
					Object cart = CartStore.cart;
					Intent newOrder = new Intent(activity, FoodOrderingCategeryItemDetailsLonestar.class);
					
					newOrder.putExtra( "Name", name );
					newOrder.putExtra( "TimePeriodId", categoryInfo.get("TimePeriodId") );
					newOrder.putExtra( "ViewOnly", viewOnly );
					// Id is set to the category id here, but the item's own id later replaces it,
					// because putExtra overwrites an existing key. Only CategoryId keeps the
					// category id.
					newOrder.putExtra( "Id", categoryId );
					newOrder.putExtra( "CategoryId", categoryId );
					// The (String) cast selects the String overload of putExtra, so the key is
					// stored with a null value rather than being ambiguous between overloads.
					newOrder.putExtra( "StartTime", (String)null );
					newOrder.putExtra( "EndTime", (String)null );
					newOrder.putExtra( "ItemStatus", timeStatus );
					// Several extras take values from fields with unrelated names: CompanyName
					// takes addressCity, EMPLOYEEUSERID takes deliveryFee, UserId takes
					// minimumOrderValue, FirstName takes company and UserEmail takes phone. The
					// mapping is the same in all four variants.
					newOrder.putExtra( "CompanyName", addressCity );
					newOrder.putExtra( "EMPLOYEEUSERID", deliveryFee );
					newOrder.putExtra( "EMPLOYEENAME", employeeName );
					newOrder.putExtra( "EMPLOYEEMAILID", employeeMailId );
					newOrder.putExtra( "UserId", minimumOrderValue );
					newOrder.putExtra( "FirstName", company );
					newOrder.putExtra( "UserEmail", phone );
					newOrder.putExtra( "LastName", lastName );
					newOrder.putExtra( "Logo", apartment );
					newOrder.putExtra( "AddressId", additionalTime );
					newOrder.putExtra( "KEY_COMPANYID", activity2 );
					newOrder.putExtra( "PageName", categoryDescription );
					newOrder.putExtra( "AppId", appId );
					newOrder.putExtra( "bgColor", bgColor );
					// ForeColour, HeaderTextColor and HeaderFontStyle come from constructor
					// fields. ButtonTextColor, TabColor, FontStyle and ButtonFontStyle come from
					// the PageStyles values read at the top of this method, so the constructor's
					// button arguments never reach the details page.
					newOrder.putExtra( "ForeColour", addressLine1Value );
					newOrder.putExtra( "AppName", appName );		
					newOrder.putExtra( "ButtonTextColor", button_Text_Color );
					newOrder.putExtra( "TabColor", button_Color );
					newOrder.putExtra( "HeaderTextColor", addressLine2Value );
					newOrder.putExtra( "FontStyle", body_Font );
					newOrder.putExtra( "ButtonFontStyle", button_Text_Font );
					newOrder.putExtra( "HeaderFontStyle", emailValue );	
					// LocationId carries currentOrderType, the same value loadOrderTypes sends as
					// the location id.
					newOrder.putExtra( "LocationId", currentOrderType );
					newOrder.putExtra( "PopularItem", popItem );
					newOrder.putExtra( "SpicyItem", spicyItem );
					newOrder.putExtra( "Vegetarian", vegItem );
					newOrder.putExtra( "GlutenFreeItem", gluFreeItem );	
					newOrder.putExtra( "RawItem", rawItem );
					
					//Item Details
					newOrder.putExtra( "Description", description );
					// This second Id put is the one that survives: the details page receives the
					// item's id under Id and the category's id under CategoryId.
					newOrder.putExtra( "Id", id );
					newOrder.putExtra( "Price", price );
					intent = newOrder;
					
				} else {
					// Same screen and extras as the branch above, for the case with no
					// defaultOrderType; REORDER, set after the branches, then carries null.
					Intent newOrder = new Intent(activity, FoodOrderingCategeryItemDetailsLonestar.class);
					
					newOrder.putExtra( "Name", name );
					newOrder.putExtra( "TimePeriodId", categoryInfo.get("TimePeriodId") );
					newOrder.putExtra( "ViewOnly", viewOnly );
					newOrder.putExtra( "StartTime", (String)null );
					newOrder.putExtra( "EndTime", (String)null );
					newOrder.putExtra( "ItemStatus", timeStatus );
					newOrder.putExtra( "Id", categoryId );
					newOrder.putExtra( "CategoryId", categoryId );
					newOrder.putExtra( "CompanyName", addressCity );
					newOrder.putExtra( "EMPLOYEEUSERID", deliveryFee );
					newOrder.putExtra( "EMPLOYEENAME", employeeName );
					newOrder.putExtra( "EMPLOYEEMAILID", employeeMailId );
					newOrder.putExtra( "UserId", minimumOrderValue );
					newOrder.putExtra( "FirstName", company );
					newOrder.putExtra( "UserEmail", phone );
					newOrder.putExtra( "LastName", lastName );
					newOrder.putExtra( "Logo", apartment );
					newOrder.putExtra( "AddressId", additionalTime );
					newOrder.putExtra( "KEY_COMPANYID", activity2 );
					newOrder.putExtra( "PageName", categoryDescription );
					newOrder.putExtra( "AppId", appId );
					newOrder.putExtra( "bgColor", bgColor );
					newOrder.putExtra( "ForeColour", addressLine1Value );
					newOrder.putExtra( "AppName", appName );		
					newOrder.putExtra( "ButtonTextColor", button_Text_Color );
					newOrder.putExtra( "TabColor", button_Color );
					newOrder.putExtra( "HeaderTextColor", addressLine2Value );
					newOrder.putExtra( "FontStyle", body_Font );
					newOrder.putExtra( "ButtonFontStyle", button_Text_Font );
					newOrder.putExtra( "HeaderFontStyle", emailValue );	
					newOrder.putExtra( "LocationId", currentOrderType );
					newOrder.putExtra( "PopularItem", popItem );
					newOrder.putExtra( "SpicyItem", spicyItem );
					newOrder.putExtra( "Vegetarian", vegItem );
					newOrder.putExtra( "GlutenFreeItem", gluFreeItem );	
					newOrder.putExtra( "RawItem", rawItem );
					
					//Item Details
					newOrder.putExtra( "Description", description );
					newOrder.putExtra( "Id", id );
					newOrder.putExtra( "Price", price );
					intent = newOrder;
				}
				
				// For the ItemFlow screen, ThumbnailURL is added once after the inner choice. The
				// other screen adds it inside each branch, so all four variants end up with it.
				intent.putExtra( "ThumbnailURL", thumbnailUrl );
				
			} else {
				// The test is written the other way round from the ItemFlow branch: the null case
				// comes first here.
				if ( defaultOrderType == null ) {
					Intent newOrder = new Intent(activity, FoodOrderingCategeryItemDetails.class);
					
					newOrder.putExtra( "Name", name );
					newOrder.putExtra( "TimePeriodId", categoryInfo.get("TimePeriodId") );
					newOrder.putExtra( "ViewOnly", viewOnly );
					newOrder.putExtra( "StartTime", (String)null );
					newOrder.putExtra( "EndTime", (String)null );
					newOrder.putExtra( "ItemStatus", timeStatus );
					newOrder.putExtra( "Id", categoryId );
					newOrder.putExtra( "CategoryId", categoryId );
					newOrder.putExtra( "CompanyName", addressCity );
					newOrder.putExtra( "EMPLOYEEUSERID", deliveryFee );
					newOrder.putExtra( "EMPLOYEENAME", employeeName );
					newOrder.putExtra( "EMPLOYEEMAILID", employeeMailId );
					newOrder.putExtra( "UserId", minimumOrderValue );
					newOrder.putExtra( "FirstName", company );
					newOrder.putExtra( "UserEmail", phone );
					newOrder.putExtra( "LastName", lastName );
					newOrder.putExtra( "Logo", apartment );
					newOrder.putExtra( "AddressId", additionalTime );
					newOrder.putExtra( "KEY_COMPANYID", activity2 );
					newOrder.putExtra( "PageName", categoryDescription );
					newOrder.putExtra( "AppId", appId );
					newOrder.putExtra( "bgColor", bgColor );
					newOrder.putExtra( "ForeColour", addressLine1Value );
					newOrder.putExtra( "AppName", appName );		
					newOrder.putExtra( "ButtonTextColor", button_Text_Color );
					newOrder.putExtra( "TabColor", button_Color );
					newOrder.putExtra( "HeaderTextColor", addressLine2Value );
					newOrder.putExtra( "FontStyle", body_Font );
					newOrder.putExtra( "ButtonFontStyle", button_Text_Font );
					newOrder.putExtra( "HeaderFontStyle", emailValue );	
					newOrder.putExtra( "LocationId", currentOrderType );
					newOrder.putExtra( "PopularItem", popItem );
					newOrder.putExtra( "SpicyItem", spicyItem );
					newOrder.putExtra( "Vegetarian", vegItem );
					newOrder.putExtra( "GlutenFreeItem", gluFreeItem );	
					newOrder.putExtra( "RawItem", rawItem );

					//Item Details
					newOrder.putExtra( "Description", description );
					newOrder.putExtra( "Id", id );
					newOrder.putExtra( "Price", price );
					newOrder.putExtra( "ThumbnailURL", thumbnailUrl );
					intent = newOrder;
					
				} else {
					Object cart = CartStore.cart;
					Intent newOrder = new Intent(activity, FoodOrderingCategeryItemDetails.class);
					
					newOrder.putExtra( "Name", name );
					newOrder.putExtra( "TimePeriodId", categoryInfo.get("TimePeriodId") );
					newOrder.putExtra( "ViewOnly", viewOnly );
					newOrder.putExtra( "Id", categoryId );
					newOrder.putExtra( "CategoryId", categoryId );
					newOrder.putExtra( "StartTime", (String)null );
					newOrder.putExtra( "EndTime", (String)null );
					newOrder.putExtra( "ItemStatus", timeStatus );
					newOrder.putExtra( "CompanyName", addressCity );
					newOrder.putExtra( "EMPLOYEEUSERID", deliveryFee );
					newOrder.putExtra( "EMPLOYEENAME", employeeName );
					newOrder.putExtra( "EMPLOYEEMAILID", employeeMailId );
					newOrder.putExtra( "UserId", minimumOrderValue );
					newOrder.putExtra( "FirstName", company );
					newOrder.putExtra( "UserEmail", phone );
					newOrder.putExtra( "LastName", lastName );
					newOrder.putExtra( "Logo", apartment );
					newOrder.putExtra( "AddressId", additionalTime );
					newOrder.putExtra( "KEY_COMPANYID", activity2 );
					newOrder.putExtra( "PageName", categoryDescription );
					newOrder.putExtra( "AppId", appId );
					newOrder.putExtra( "bgColor", bgColor );
					newOrder.putExtra( "ForeColour", addressLine1Value );
					newOrder.putExtra( "AppName", appName );		
					newOrder.putExtra( "ButtonTextColor", button_Text_Color );
					newOrder.putExtra( "TabColor", button_Color );
					newOrder.putExtra( "HeaderTextColor", addressLine2Value );
					newOrder.putExtra( "FontStyle", body_Font );
					newOrder.putExtra( "ButtonFontStyle", button_Text_Font );
					newOrder.putExtra( "HeaderFontStyle", emailValue );	
					newOrder.putExtra( "LocationId", currentOrderType );
					newOrder.putExtra( "PopularItem", popItem );
					newOrder.putExtra( "SpicyItem", spicyItem );
					newOrder.putExtra( "Vegetarian", vegItem );
					newOrder.putExtra( "GlutenFreeItem", gluFreeItem );	
					newOrder.putExtra( "RawItem", rawItem );
					
					//Item Details
					newOrder.putExtra( "Description", description );
					newOrder.putExtra( "Id", id );
					newOrder.putExtra( "Price", price );
					newOrder.putExtra( "ThumbnailURL", thumbnailUrl );
					intent = newOrder;
				}
			}
			// These extras go on whichever intent was chosen. REORDER carries defaultOrderType and
			// is null when the adapter got none.
			intent.putExtra( "RecipeExist", recipeExist );
			intent.putExtra( "VideoLinkURL", videoLinkUrl );
			intent.putExtra( "REORDER", defaultOrderType );
			
			// The host activity receives the details page's result with request code 299, so that
			// number must match what its onActivityResult checks.
			activity.startActivityForResult( intent, 299 );
	    	
    	} else {
    		// The listeners below are attached to DialogHelper.positiveButton and
    		// DialogHelper.alertDialog right after this call. The code therefore relies on
    		// showStyledDialog having filled those static fields for this dialog.
    		DialogHelper.showStyledDialog(activity,
    											body_Font, 
    											button_Text_Font, 
    											button_Color, 
    											button_Text_Color, 
    											button_Shadow_Color, 
    											button_Opacity, 
    											button_Highlight_Color);
    		
    		DialogHelper.positiveButton.setOnClickListener(new View.OnClickListener() {
    		      @Override
    		      public void onClick(View v) {
    		        // Only continue once the connection check passes
    		        if( DialogHelper.isReady(activity)) {
    		            // The retry dialog is cancelled before the intent is built, so it is gone
    		            // even if building the intent throws later.
    		            DialogHelper.alertDialog.cancel();

    		        	// This repeats the online path inside the click listener, so it runs only
    		        	// when the user retries. item comes from the enclosing call, but
    		        	// categoryInfo is read at click time and may by then hold another group's
    		        	// row if the list was redrawn.
    		        	String name = item.get( "Name" ); 
    		    		String description = item.get( "Description" ); 
    					String id = item.get( "Id" );
    			    	String price = item.get( "Price" );
    			    	
    			    	// Pad prices without a currency sign to two decimals
    			    	if( !price.contains( "$" ) && !price.contains("\u20B9") ) {
    			    		if ( price.contains( "." ) ) {
    			    			String priceArr[] = price.split( "\\." );
    			    			int unusedIndex = MenuExpandableAdapter.DEFAULT_INDEX;
    			    			if ( priceArr[1].length() == 1 ) {
    			    				price = price + "0";
    			    			}
    			    		} else {
    			    			price = price + ".00";
    			    		}
    			    	}
    			    	
    			    	String thumbnailUrl = item.get( "ImageUrl" );
    			    	
    					String recipeExist = item.get( "RecipeExist" );
    					String videoLinkUrl = item.get( "VideoLinkURL" );
    					
    					String viewOnly  = categoryInfo.get("ViewOnly");
    					String timeStatus = categoryInfo.get( "TimeStatus" );
    					String categoryId = categoryInfo.get( "CategoryId" );
    					
    					OrderSession.reset();
    					String popItem = item.get( "PopularItem" );
    					String spicyItem = item.get( "SpicyItem" );
    					String vegItem = item.get( "Vegetarian" );
    					String gluFreeItem = item.get( "GlutenFreeItem" );
    					String rawItem = item.get( "RawItem" );
    					
    					boolean itemFlow = item.get( "ItemFlow" ).equalsIgnoreCase("true") ? true : false;
    					
    					Intent intent;
    					// The extras match the online path, but RecipeExist is put inside each
    					// variant here, and VideoLinkURL either after the ItemFlow choice or
    					// inside each branch of the other screen. All four variants still carry
    					// both.
    					if ( itemFlow ) {
    						if ( defaultOrderType != null ) {
    							Object cart = CartStore.cart;
    							Intent newOrder = new Intent(activity, FoodOrderingCategeryItemDetailsLonestar.class);
    							
    							newOrder.putExtra( "Name", name );
    							newOrder.putExtra( "TimePeriodId", categoryInfo.get("TimePeriodId") );
    							newOrder.putExtra( "ViewOnly", viewOnly );
    							newOrder.putExtra( "Id", categoryId );
    							newOrder.putExtra( "CategoryId", categoryId );
    							newOrder.putExtra( "StartTime", (String)null );
    							newOrder.putExtra( "EndTime", (String)null );
    							newOrder.putExtra( "ItemStatus", timeStatus );
    							newOrder.putExtra( "CompanyName", addressCity );
    							newOrder.putExtra( "EMPLOYEEUSERID", deliveryFee );
    							newOrder.putExtra( "EMPLOYEENAME", employeeName );
    							newOrder.putExtra( "EMPLOYEEMAILID", employeeMailId );
    							newOrder.putExtra( "UserId", minimumOrderValue );
    							newOrder.putExtra( "FirstName", company );
    							newOrder.putExtra( "UserEmail", phone );
    							newOrder.putExtra( "LastName", lastName );
    							newOrder.putExtra( "Logo", apartment );
    							newOrder.putExtra( "AddressId", additionalTime );
    							newOrder.putExtra( "KEY_COMPANYID", activity2 );
    							newOrder.putExtra( "PageName", categoryDescription );
    							newOrder.putExtra( "AppId", appId );
    							newOrder.putExtra( "bgColor", bgColor );
    							newOrder.putExtra( "ForeColour", addressLine1Value );
    							newOrder.putExtra( "AppName", appName );		
    							newOrder.putExtra( "ButtonTextColor", button_Text_Color );
    							newOrder.putExtra( "TabColor", button_Color );
    							newOrder.putExtra( "HeaderTextColor", addressLine2Value );
    							newOrder.putExtra( "FontStyle", body_Font );
    							newOrder.putExtra( "ButtonFontStyle", button_Text_Font );
    							newOrder.putExtra( "HeaderFontStyle", emailValue );	
    							newOrder.putExtra( "LocationId", currentOrderType );
    							newOrder.putExtra( "PopularItem", popItem );
    							newOrder.putExtra( "SpicyItem", spicyItem );
    							newOrder.putExtra( "Vegetarian", vegItem );
    							newOrder.putExtra( "GlutenFreeItem", gluFreeItem );	
    							newOrder.putExtra( "RawItem", rawItem );
    							
    							//Item Details
    							newOrder.putExtra( "Description", description );
    							newOrder.putExtra( "Id", id );
    							newOrder.putExtra( "Price", price );
    							newOrder.putExtra( "ThumbnailURL", thumbnailUrl );
    							newOrder.putExtra( "RecipeExist", recipeExist );
    							intent = newOrder;
    						} else {
    							Intent newOrder = new Intent(activity, FoodOrderingCategeryItemDetailsLonestar.class);
    							
    							newOrder.putExtra( "Name", name );
    							newOrder.putExtra( "TimePeriodId", categoryInfo.get("TimePeriodId") );
    							newOrder.putExtra( "ViewOnly", viewOnly );
    							newOrder.putExtra( "StartTime", (String)null );
    							newOrder.putExtra( "EndTime", (String)null );
    							newOrder.putExtra( "ItemStatus", timeStatus );
    							newOrder.putExtra( "Id", categoryId );
    							newOrder.putExtra( "CategoryId", categoryId );
    							newOrder.putExtra( "CompanyName", addressCity );
    							newOrder.putExtra( "EMPLOYEEUSERID", deliveryFee );
    							newOrder.putExtra( "EMPLOYEENAME", employeeName );
    							newOrder.putExtra( "EMPLOYEEMAILID", employeeMailId );
    							newOrder.putExtra( "UserId", minimumOrderValue );
    							newOrder.putExtra( "FirstName", company );
    							newOrder.putExtra( "UserEmail", phone );
    							newOrder.putExtra( "LastName", lastName );
    							newOrder.putExtra( "Logo", apartment );
    							newOrder.putExtra( "AddressId", additionalTime );
    							newOrder.putExtra( "KEY_COMPANYID", activity2 );
    							newOrder.putExtra( "PageName", categoryDescription );
    							newOrder.putExtra( "AppId", appId );
    							newOrder.putExtra( "bgColor", bgColor );
    							newOrder.putExtra( "ForeColour", addressLine1Value );
    							newOrder.putExtra( "AppName", appName );		
    							newOrder.putExtra( "ButtonTextColor", button_Text_Color );
    							newOrder.putExtra( "TabColor", button_Color );
    							newOrder.putExtra( "HeaderTextColor", addressLine2Value );
    							newOrder.putExtra( "FontStyle", body_Font );
    							newOrder.putExtra( "ButtonFontStyle", button_Text_Font );
    							newOrder.putExtra( "HeaderFontStyle", emailValue );	
    							newOrder.putExtra( "LocationId", currentOrderType );
    							newOrder.putExtra( "PopularItem", popItem );
    							newOrder.putExtra( "SpicyItem", spicyItem );
    							newOrder.putExtra( "Vegetarian", vegItem );
    							newOrder.putExtra( "GlutenFreeItem", gluFreeItem );	
    							newOrder.putExtra( "RawItem", rawItem );
    							
    							//Item Details
    							newOrder.putExtra( "Description", description );
    							newOrder.putExtra( "Id", id );
    							newOrder.putExtra( "Price", price );
    							newOrder.putExtra( "ThumbnailURL", thumbnailUrl );
    							newOrder.putExtra( "RecipeExist", recipeExist );
    							intent = newOrder;
    						}
    						intent.putExtra( "VideoLinkURL", videoLinkUrl );
    					} else {
    						if ( defaultOrderType == null ) {
    							Intent newOrder = new Intent(activity, FoodOrderingCategeryItemDetails.class);
    							
    							newOrder.putExtra( "Name", name );
    							newOrder.putExtra( "TimePeriodId", categoryInfo.get("TimePeriodId") );
    							newOrder.putExtra( "ViewOnly", viewOnly );
    							newOrder.putExtra( "StartTime", (String)null );
    							newOrder.putExtra( "EndTime", (String)null );
    							newOrder.putExtra( "ItemStatus", timeStatus );
    							newOrder.putExtra( "Id", categoryId );
    							newOrder.putExtra( "CategoryId", categoryId );
    							newOrder.putExtra( "CompanyName", addressCity );
    							newOrder.putExtra( "EMPLOYEEUSERID", deliveryFee );
    							newOrder.putExtra( "EMPLOYEENAME", employeeName );
    							newOrder.putExtra( "EMPLOYEEMAILID", employeeMailId );
    							newOrder.putExtra( "UserId", minimumOrderValue );
    							newOrder.putExtra( "FirstName", company );
    							newOrder.putExtra( "UserEmail", phone );
    							newOrder.putExtra( "LastName", lastName );
    							newOrder.putExtra( "Logo", apartment );
    							newOrder.putExtra( "AddressId", additionalTime );
    							newOrder.putExtra( "KEY_COMPANYID", activity2 );
    							newOrder.putExtra( "PageName", categoryDescription );
    							newOrder.putExtra( "AppId", appId );
    							newOrder.putExtra( "bgColor", bgColor );
    							newOrder.putExtra( "ForeColour", addressLine1Value );
    							newOrder.putExtra( "AppName", appName );		
    							newOrder.putExtra( "ButtonTextColor", button_Text_Color );
    							newOrder.putExtra( "TabColor", button_Color );
    							newOrder.putExtra( "HeaderTextColor", addressLine2Value );
    							newOrder.putExtra( "FontStyle", body_Font );
    							newOrder.putExtra( "ButtonFontStyle", button_Text_Font );
    							newOrder.putExtra( "HeaderFontStyle", emailValue );	
    							newOrder.putExtra( "LocationId", currentOrderType );
    							newOrder.putExtra( "PopularItem", popItem );
    							newOrder.putExtra( "SpicyItem", spicyItem );
    							newOrder.putExtra( "Vegetarian", vegItem );
    							newOrder.putExtra( "GlutenFreeItem", gluFreeItem );	
    							newOrder.putExtra( "RawItem", rawItem );

    							//Item Details
    							newOrder.putExtra( "Description", description );
    							newOrder.putExtra( "Id", id );
    							newOrder.putExtra( "Price", price );
    							newOrder.putExtra( "ThumbnailURL", thumbnailUrl );
    							newOrder.putExtra( "RecipeExist", recipeExist );
    							newOrder.putExtra( "VideoLinkURL", videoLinkUrl );
    							intent = newOrder;
    						} else {
    							Object cart = CartStore.cart;
    							Intent newOrder = new Intent(activity, FoodOrderingCategeryItemDetails.class);
    							
    							newOrder.putExtra( "Name", name );
    							newOrder.putExtra( "TimePeriodId", categoryInfo.get("TimePeriodId") );
    							newOrder.putExtra( "ViewOnly", viewOnly );
    							newOrder.putExtra( "Id", categoryId );
    							newOrder.putExtra( "CategoryId", categoryId );
    							newOrder.putExtra( "StartTime", (String)null );
    							newOrder.putExtra( "EndTime", (String)null );
    							newOrder.putExtra( "ItemStatus", timeStatus );
    							newOrder.putExtra( "CompanyName", addressCity );
    							newOrder.putExtra( "EMPLOYEEUSERID", deliveryFee );
    							newOrder.putExtra( "EMPLOYEENAME", employeeName );
    							newOrder.putExtra( "EMPLOYEEMAILID", employeeMailId );
    							newOrder.putExtra( "UserId", minimumOrderValue );
    							newOrder.putExtra( "FirstName", company );
    							newOrder.putExtra( "UserEmail", phone );
    							newOrder.putExtra( "LastName", lastName );
    							newOrder.putExtra( "Logo", apartment );
    							newOrder.putExtra( "AddressId", additionalTime );
    							newOrder.putExtra( "KEY_COMPANYID", activity2 );
    							newOrder.putExtra( "PageName", categoryDescription );
    							newOrder.putExtra( "AppId", appId );
    							newOrder.putExtra( "bgColor", bgColor );
    							newOrder.putExtra( "ForeColour", addressLine1Value );
    							newOrder.putExtra( "AppName", appName );		
    							newOrder.putExtra( "ButtonTextColor", button_Text_Color );
    							newOrder.putExtra( "TabColor", button_Color );
    							newOrder.putExtra( "HeaderTextColor", addressLine2Value );
    							newOrder.putExtra( "FontStyle", body_Font );
    							newOrder.putExtra( "ButtonFontStyle", button_Text_Font );
    							newOrder.putExtra( "HeaderFontStyle", emailValue );	
    							newOrder.putExtra( "LocationId", currentOrderType );
    							newOrder.putExtra( "PopularItem", popItem );
    							newOrder.putExtra( "SpicyItem", spicyItem );
    							newOrder.putExtra( "Vegetarian", vegItem );
    							newOrder.putExtra( "GlutenFreeItem", gluFreeItem );	
    							newOrder.putExtra( "RawItem", rawItem );
    							
    							//Item Details
    							newOrder.putExtra( "Description", description );
    							newOrder.putExtra( "Id", id );
    							newOrder.putExtra( "Price", price );
    							newOrder.putExtra( "ThumbnailURL", thumbnailUrl );
    							newOrder.putExtra( "RecipeExist", recipeExist );
    							newOrder.putExtra( "VideoLinkURL", videoLinkUrl );
    							intent = newOrder;
    						}
    					}
    					// As in the online path, REORDER and the request code 299 are the last
    					// steps, so the details page sees the same extras whichever path opened
    					// it.
    					intent.putExtra( "REORDER", defaultOrderType );
    					
    					activity.startActivityForResult( intent, 299 );
    		        }
    		      }
    		    });
    		
    		// Back dismisses the retry dialog. onKey returns true for every key code, so the
    		// dialog consumes all key events, not only Back.
    		DialogHelper.alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

    	        @Override
    	        public boolean onKey(DialogInterface arg0, int keyCode,
    	                KeyEvent event) {
    	            if (keyCode == KeyEvent.KEYCODE_BACK) {
    	            	DialogHelper.alertDialog.dismiss();
    	            }
    	            return true;
    	        }
    	    });
            
    	}
    }
    
	@Override
	public Object getGroup(int group) {
		// Returns the row map itself, not a copy; a caller that changes the returned map changes
		// what the adapter draws.
		return (HashMap<String, String>)this.items.get( group );
	}

    // ---- from MenuExpandableAdapter.2.java ----
    public String fontName, className, answer, question;
    /**
     * The typeface last built from fontName. It is rebuilt through Typeface.createFromAsset on
     * every bind of a group row of type 0 and every child row while fontName is non-empty.
     */
    public Typeface typeface;
    /**
     * Despite its name, holds the asset path of the font chosen by fontName, such as
     * "fonts/arial.ttf". As a field it keeps its value, so a fontName that matches none of the
     * eight names reuses the last path found, or gives a null typeface if none was ever found.
     */
    public String deliveryAddress;

    // Views of a menu entry row (group type 0).
    public static class ChildViewHolder {
        /**
         * Field names do not follow the views they hold. labelText, spicyLabel, noteText,
         * glutenFreeLabel and rawLabel are the hidden Check* texts holding the flag strings.
         * checkIcon, editIcon, deleteIcon, glutenFreeIcon and favoriteIcon are the popular, spicy,
         * vegetarian, gluten-free and raw badges.
         */
        public TextView labelText;
        /**
         * Bound to the pastprice view and shows the formatted price with the currency prefix; it
         * takes ItemPriceColor and ItemPriceFont when a menu theme is stored.
         */
        public TextView pastPrice;
        public ImageView arrowImage;
        public RelativeLayout menuBackground;
        public TextView spicyLabel;
        public TextView noteText;
        public TextView glutenFreeLabel;
        public TextView rawLabel;
        public ImageView checkIcon;
        public ImageView editIcon;
        public ImageView deleteIcon;
        public ImageView glutenFreeIcon;
        public ImageView favoriteIcon;
        public ImageView iconImage;
        /**
         * Bound to the hidden itemId view. getGroupView writes the row's CategoryId into it, and
         * onGroupClick reads that text back to know which category to load.
         */
        public TextView id;
        /**
         * Bound to the productname view; it shows the item or category name, not a price. nameText
         * (imagetext) receives the thumbnail URL text, and dateText is the time-status banner.
         */
        public TextView priceText;
        public TextView description;
        public TableLayout spacing;
        public TextView entityType;
        public TextView nameText, categoryDescriptionText, dateText;
        public View categoryDivider;
    }

    // Views of a grid item row (any other group type).
    public static class ExpandableRowHolder {
        /**
         * Holds the views of a group row drawn with the grid layout: the image, the name and price
         * texts, the panel that shows them when there is no image, and the outer layout that
         * receives the divider stroke.
         */
        public ImageView iconView;
        public TextView itemName, price;
        public LinearLayout  childLayout;
        public RelativeLayout mainLayout;
    }

    /**
     * Builds one of two row layouts, chosen by getGroupType. Type 0 inflates foodorder_alert_items
     * with a ChildViewHolder; the other type inflates itemsfragment_grid_items2 with an
     * ExpandableRowHolder. The holder is cached as the view's tag, and because getGroupTypeCount
     * returns 2 the list only hands back a recycled view of the same type, so the getTag cast
     * matches the layout.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The category fields (TimeStatus, TimePeriodName, ViewOnly, Description) are those of the
        // group's own row: the callers hand no separate category map to the constructor.
        categoryInfo = items.get(groupPosition);
        // Only one of the two holders is set on each call, the one for this group's type; the
        // other stays null and is never touched.
        ChildViewHolder holder = null;
        ExpandableRowHolder rowHolder = null;
        int groupType = getGroupType(groupPosition);
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (groupType == 0) {
                // Inflating with a null parent means the root's layout_* attributes are not
                // applied; the list gives the row its own layout parameters.
                convertView = inflater.inflate(R.layout.foodorder_alert_items, null);
                holder = new ChildViewHolder();
                holder.menuBackground = (RelativeLayout) convertView.findViewById(R.id.menulistBg);
                holder.iconImage = (ImageView) convertView.findViewById(R.id.imageview1);
                holder.arrowImage = (ImageView) convertView.findViewById(R.id.imageView2);
                holder.spacing = (TableLayout) convertView.findViewById(R.id.TableSpacing);
                holder.nameText = (TextView) convertView.findViewById(R.id.imagetext);
                holder.priceText = (TextView) convertView.findViewById(R.id.productname);
                holder.description = (TextView) convertView.findViewById(R.id.producydesc);
                holder.id = (TextView) convertView.findViewById(R.id.itemId);
                holder.pastPrice = (TextView) convertView.findViewById(R.id.pastprice);
                holder.entityType = (TextView) convertView.findViewById(R.id.entitytype);
                holder.checkIcon = (ImageView) convertView.findViewById(R.id.popular);
                holder.editIcon = (ImageView) convertView.findViewById(R.id.spicy);
                holder.deleteIcon = (ImageView) convertView.findViewById(R.id.vegetarian);
                holder.glutenFreeIcon = (ImageView) convertView.findViewById(R.id.glutenfree);
                holder.favoriteIcon = (ImageView) convertView.findViewById(R.id.raw);
                holder.labelText = (TextView) convertView.findViewById(R.id.Checkpopular);
                holder.spicyLabel = (TextView) convertView.findViewById(R.id.Checkspicy);
                holder.noteText = (TextView) convertView.findViewById(R.id.Checkveg);
                holder.glutenFreeLabel = (TextView) convertView.findViewById(R.id.Checkgf);
                holder.rawLabel = (TextView) convertView.findViewById(R.id.Checkraw);
                holder.dateText = (TextView) convertView.findViewById(R.id.workinghrstxt);
                holder.categoryDescriptionText = (TextView) convertView.findViewById(R.id.categorydesction);
                holder.categoryDivider = (View) convertView.findViewById(R.id.categorydesctionview);
                // The holder is stored as the tag so a recycled view skips all the findViewById
                // lookups above.
                convertView.setTag(holder);
            } else {
                convertView = inflater.inflate(R.layout.itemsfragment_grid_items2, null);
                rowHolder = new ExpandableRowHolder();
                rowHolder.itemName = (TextView) convertView.findViewById(R.id.ItemName);
                rowHolder.price = (TextView) convertView.findViewById(R.id.Price);
                rowHolder.iconView = (ImageView) convertView.findViewById(R.id.category_image);
                rowHolder.mainLayout = (RelativeLayout) convertView.findViewById(R.id.main_layout);
                rowHolder.childLayout = (LinearLayout) convertView.findViewById(R.id.Itemnameandprice);
                convertView.setTag(rowHolder);
            }
        } else {
            if (groupType == 0) {
                holder = (ChildViewHolder) convertView.getTag();
            } else {
                rowHolder = (ExpandableRowHolder) convertView.getTag();
            }
        }

        if (groupType == 0) {
            HashMap<String, String> sectionItem = items.get(groupPosition);
            // Eight display names map to bundled font files. Matching ignores case, so "arial"
            // works as well as "Arial". The typeface goes to the name, description and price
            // views.
            if (!(fontName.equalsIgnoreCase(""))) {
                if (fontName.equalsIgnoreCase("Arial")) {
                    deliveryAddress = "fonts/arial.ttf";
                } else if (fontName.equalsIgnoreCase("Courier New")) {
                    deliveryAddress = "fonts/courier new.ttf";
                } else if (fontName.equalsIgnoreCase("Georgia")) {
                    deliveryAddress = "fonts/georgia regular.ttf";
                } else if (fontName.equalsIgnoreCase("Times New Roman")) {
                    deliveryAddress = "fonts/times new roman regular.ttf";
                } else if (fontName.equalsIgnoreCase("Trebuchet MS")) {
                    deliveryAddress = "fonts/Trebuchet MS.ttf";
                } else if (fontName.equalsIgnoreCase("Verdana")) {
                    deliveryAddress = "fonts/verdana regular.ttf";
                } else if (fontName.equalsIgnoreCase("Cambria")) {
                    deliveryAddress = "fonts/cambria.ttf";
                } else if (fontName.equalsIgnoreCase("Franklin Gothic Book")) {
                    deliveryAddress = "fonts/franklin gothic book.ttf";
                }
                // createFromAsset runs on every bind while a font name is set; a missing asset
                // file at the chosen path makes it throw at this point.
                typeface = deliveryAddress == null ? null : Typeface.createFromAsset(activity.getAssets(), deliveryAddress);
                holder.priceText.setTypeface(typeface);
                holder.description.setTypeface(typeface);
                holder.pastPrice.setTypeface(typeface);
            }

            // Currency defaults to "$" when never stored; it is prefixed to the formatted price
            // further down.
            SharedPreferences CurrencyPrefs = activity.getSharedPreferences("RestaurantCurrency", Context.MODE_PRIVATE);
            String currencyType = CurrencyPrefs.getString("Currency", "$");

            // Length in MenuColorssettings1 acts as the theme switch. 0, or a value never stored,
            // means no menu colours: black text and white row backgrounds. Any other value applies
            // the stored odd, even, price and divider settings.
            SharedPreferences menuColors = activity.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
            int length = menuColors.getInt("Length", 0);
            if (length == 0) {
                GradientDrawable grd = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                        new int[]{Color.WHITE, Color.WHITE});
                grd.setShape(GradientDrawable.RECTANGLE);
                holder.priceText.setTextColor(Color.BLACK);
                holder.description.setTextColor(Color.BLACK);
                holder.pastPrice.setTextColor(Color.BLACK);
                // EntityType must be present on every group row. SubCategory and SubSubCategory
                // rows get expandable_list_bg; all other rows, including Category and Item, get
                // the white variant.
                if (items.get(groupPosition).get("EntityType").equalsIgnoreCase("SubCategory") || items.get(groupPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")) {
                    convertView.setBackgroundResource(R.drawable.expandable_list_bg);
                } else {
                    convertView.setBackgroundResource(R.drawable.expandable_list_bg_white);
                }
            } else {
                // An empty string means the colour is not configured. Any non-empty value must be
                // a form Color.parseColor accepts, such as "#RRGGBB" or "#AARRGGBB"; anything else
                // throws IllegalArgumentException and stops the bind.
                String oddbachground = menuColors.getString("OddRowColor", "");
                String oddtextcolor = menuColors.getString("OddRowTextColor", "");
                String evenbachground = menuColors.getString("EvenRowColor", "");
                String eventextcolor = menuColors.getString("EvenRowTextColor", "");
                String priceColor = menuColors.getString("ItemPriceColor", "");
                String priceFont = menuColors.getString("ItemPriceFont", "");
                String dividerColor = menuColors.getString("ItemDivideColor", "");

                if (!priceColor.equalsIgnoreCase("")) {
                    holder.pastPrice.setTextColor(Color.parseColor(priceColor));
                }
                if (!dividerColor.equalsIgnoreCase("")) {
                    holder.categoryDivider.setBackgroundColor(Color.parseColor(dividerColor));
                }
                // The price font list differs from the body font list: it has Quicksand and lacks
                // Courier New, Verdana and Cambria. An unlisted name leaves priceFontPath null,
                // and the price view gets a null typeface.
                if (!priceFont.equalsIgnoreCase("")) {
                    String priceFontPath = null;
                    if (priceFont.equalsIgnoreCase("Quicksand")) {
                        priceFontPath = "fonts/quicksand.ttf";
                    } else if (priceFont.equalsIgnoreCase("Arial")) {
                        priceFontPath = "fonts/arial.ttf";
                    } else if (priceFont.equalsIgnoreCase("Georgia")) {
                        priceFontPath = "fonts/georgia regular.ttf";
                    } else if (priceFont.equalsIgnoreCase("Times New Roman")) {
                        priceFontPath = "fonts/times new roman regular.ttf";
                    } else if (priceFont.equalsIgnoreCase("Trebuchet MS")) {
                        priceFontPath = "fonts/Trebuchet MS.ttf";
                    } else if (priceFont.equalsIgnoreCase("Franklin Gothic Book")) {
                        priceFontPath = "fonts/franklin gothic book.ttf";
                    }
                    Typeface typeface = priceFontPath == null ? null : Typeface.createFromAsset(activity.getAssets(), priceFontPath);
                    holder.pastPrice.setTypeface(typeface);
                }

                // Parity is by group position, so the first row (position 0) uses the Even
                // colours, the second the Odd colours, and so on.
                if (groupPosition % 2 == 0) {
                    if (!evenbachground.equalsIgnoreCase("")) {
                        GradientDrawable grd = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                                new int[]{Color.parseColor(evenbachground), Color.parseColor(evenbachground)});
                        grd.setShape(GradientDrawable.RECTANGLE);
                        // The pressed state shows expandable_selector_bg and every other state the
                        // solid colour. A StateListDrawable uses the first state set that matches,
                        // so the empty set must be added last, as the catch-all.
                        StateListDrawable listDrawable = DrawableHelper
                                .applyBackground(holder.menuBackground, grd);

                        Resources res = activity.getResources();
                        Drawable selectedDrawable =
                                res.getDrawable(R.drawable.expandable_selector_bg);
                        listDrawable.addState(new int[]{android.R.attr.state_pressed},
                                selectedDrawable);
                        listDrawable.addState(new int[]{}, grd);
                        // The state list replaces the whole row's background, so the background
                        // resource chosen in the no-theme branch never combines with these
                        // colours.
                        convertView.setBackground(listDrawable);
                    }

                    // The row text colour applies to the name and description only; the price
                    // keeps ItemPriceColor, set above.
                    if (!eventextcolor.equalsIgnoreCase("")) {

                        holder.priceText.setTextColor(Color.parseColor(eventextcolor));
                        holder.description.setTextColor(Color.parseColor(eventextcolor));
                    }
                } else {
                    if (!oddbachground.equalsIgnoreCase("")) {
                        GradientDrawable grd = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                                new int[]{Color.parseColor(oddbachground), Color.parseColor(oddbachground)});
                        grd.setShape(GradientDrawable.RECTANGLE);
                        StateListDrawable listDrawable = DrawableHelper
                                .applyBackground(holder.menuBackground, grd);

                        Resources res = activity.getResources();
                        Drawable selectedDrawable =
                                res.getDrawable(R.drawable.expandable_selector_bg);
                        listDrawable.addState(new int[]{android.R.attr.state_pressed},
                                selectedDrawable);
                        listDrawable.addState(new int[]{}, grd);
                        convertView.setBackground(listDrawable);

                    }
                    if (!oddtextcolor.equalsIgnoreCase("")) {
                        holder.priceText.setTextColor(Color.parseColor(oddtextcolor));
                        holder.description.setTextColor(Color.parseColor(oddtextcolor));
                    }
                }
            }
            // Only the first group row carries the category header: the time-status banner, the
            // category description and the divider. Their texts and colours are filled in below,
            // and the two visibility calls at the end of this branch settle what stays shown.
            if (groupPosition == 0) {
                holder.dateText.setVisibility(View.VISIBLE);
                holder.categoryDescriptionText.setVisibility(View.VISIBLE);
                holder.categoryDivider.setVisibility(View.VISIBLE);
                Map<String, String> uniqueIdentifer = new HashMap<String, String>();
                // When the app id resource equals the food-truck id resource, the banner is hidden
                // only while that resource holds the literal compared here; in every other case it
                // is made visible.
                if (activity.getResources().getString(R.string.app_id).equalsIgnoreCase(activity.getResources().getString(R.string.app_id_food_truck))) {
                    if (activity.getResources().getString(R.string.app_id_food_truck).equalsIgnoreCase("YOUR_FOOD_TRUCK_APP_ID")) {
                        holder.dateText.setVisibility(View.GONE);
                    } else {
                        holder.dateText.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.dateText.setVisibility(View.VISIBLE);
                }

                // TimeStatus is matched by substring. A value containing "Order Now" gives a green
                // "Order <TimePeriodName>" banner, one containing "Order Later" an orange "Advance
                // Only: <TimePeriodName>" banner, and any other value leaves whatever text the
                // recycled view last held.
                if ((categoryInfo.get("TimeStatus").contains("Order Now"))) {
                    holder.dateText.setText("Order " + categoryInfo.get("TimePeriodName"));
                    holder.dateText.setBackgroundColor(Color.parseColor("#00AA67"));
                } else if (categoryInfo.get("TimeStatus").contains("Order Later")) {
                    holder.dateText.setText("Advance Only: " + categoryInfo.get("TimePeriodName"));
                    holder.dateText.setBackgroundColor(Color.parseColor("#ED7D31"));
                }
                // ViewOnly "true" (any case) hides the description. Otherwise a non-empty
                // Description is shown. Both keys must be present on the first row, since
                // equalsIgnoreCase is called on them directly.
                if (categoryInfo.get("ViewOnly").equalsIgnoreCase("true")) {
                    holder.categoryDescriptionText.setVisibility(View.GONE);
                } else if (!categoryInfo.get("Description").equalsIgnoreCase("")) {
                    holder.categoryDescriptionText.setVisibility(View.VISIBLE);
                    holder.categoryDescriptionText.setText(categoryInfo.get("Description"));
                    // Without a theme the description takes addressLine1Value when it is
                    // non-empty. With a theme it takes the Even or Odd row text colour by group
                    // parity; the local names say background, but they hold the text colours.
                    if (length == 0) {
                        if (!addressLine1Value.equalsIgnoreCase("")) {
                            holder.categoryDescriptionText.setTextColor(Color.parseColor(addressLine1Value));
                        }
                    } else {
                        String oddbachground = menuColors.getString("OddRowTextColor", "");
                        String evenbachground = menuColors.getString("EvenRowTextColor", "");
                        if ((groupPosition % 2) == 0) {
                            if (!evenbachground.equalsIgnoreCase("")) {
                                holder.categoryDescriptionText.setTextColor(Color.parseColor(evenbachground));
                            }
                        } else {
                            if (!oddbachground.equalsIgnoreCase("")) {
                                holder.categoryDescriptionText.setTextColor(Color.parseColor(oddbachground));
                            }
                        }
                    }
                } else {
                    holder.categoryDescriptionText.setVisibility(View.GONE);
                }
                // These calls run after all the cases above, so on the first group the banner and
                // the category description end hidden, while the divider made visible at the top
                // of this branch stays shown.
                holder.dateText.setVisibility(View.GONE);
                holder.categoryDescriptionText.setVisibility(View.GONE);
            } else {
                // Every other group row hides the whole header, so a recycled first-row view does
                // not carry it into another position.
                holder.dateText.setVisibility(View.GONE);
                holder.categoryDescriptionText.setVisibility(View.GONE);
                holder.categoryDivider.setVisibility(View.GONE);
            }
            // The flag strings go into hidden texts and are read back from those texts further
            // down: a text equal to "true" in any case shows the matching badge, and anything
            // else, including null or "yes", hides it.
            String isPopular = sectionItem.get("PopularItem");
            String isSpicy = sectionItem.get("SpicyItem");
            String vegetarian = sectionItem.get("Vegetarian");
            String isGlutenFree = sectionItem.get("GlutenFreeItem");
            final String isRaw = sectionItem.get("RawItem");
            holder.labelText.setText(isPopular);
            holder.spicyLabel.setText(isSpicy);
            holder.noteText.setText(vegetarian);
            holder.glutenFreeLabel.setText(isGlutenFree);
            holder.rawLabel.setText(isRaw);
            // ThumbnailURL must be present on the row. A non-empty URL is loaded through Glide
            // with CornerTransform, and the URL text is also written into the hidden imagetext
            // view. Glide replaces any earlier request made for the same recycled ImageView.
            if (!sectionItem.get("ThumbnailURL").equalsIgnoreCase("")) {
                holder.iconImage.setVisibility(View.VISIBLE);
                holder.nameText.setText(sectionItem.get("ThumbnailURL"));
                Glide.with(activity)
                        .load(sectionItem.get("ThumbnailURL"))
                        .apply(RequestOptions.bitmapTransform(new CornerTransform(activity, 0, 0)))
                        .into(holder.iconImage);
            } else {
                // With no thumbnail the image is removed from the layout, not just hidden, so the
                // text spans the full row.
                holder.nameText.setText("");
                holder.iconImage.setVisibility(View.GONE);
            }
            final String name = sectionItem.get("Name");
            final String description = sectionItem.get("Description");
            // priceText is the productname view, so the row's name is what appears in the title
            // position.
            holder.priceText.setText(name);
            // The description is shown only when "DescriptionOn" is "true" or missing and the text is
            // non-empty. It is parsed as HTML, so markup in the data is rendered.
            // Category rows carry no "DescriptionOn".
            if (sectionItem.get("DescriptionOn") == null || sectionItem.get("DescriptionOn").equalsIgnoreCase("true")) {
                if (!description.equalsIgnoreCase("")) {
                    holder.description.setVisibility(View.VISIBLE);
                    holder.description.setText(Html.fromHtml(description));
                } else {
                    holder.description.setText("");
                    holder.description.setVisibility(View.GONE);
                }
            } else {
                holder.description.setText("");
                holder.description.setVisibility(View.GONE);
            }
            // A row with neither a visible description nor a thumbnail gets 60 pixels of vertical
            // padding (setPadding takes pixels) to keep its height close to richer rows; any other
            // row gets none.
            if (holder.description.getText().toString().equalsIgnoreCase("") && sectionItem.get("ThumbnailURL").equalsIgnoreCase("")) {
                holder.spacing.setPadding(0, 60, 0, 60);
            } else {
                holder.spacing.setPadding(0, 0, 0, 0);
            }
            // Only the exact strings "0" and "0.00" skip parsing. INVISIBLE keeps the price's
            // space in the layout so row alignment does not shift.
            // Category rows carry no Price and show none.
            if (sectionItem.get("Price") == null || sectionItem.get("Price").equalsIgnoreCase("0") || sectionItem.get("Price").equalsIgnoreCase("0.00")) {
                holder.pastPrice.setText(sectionItem.get("Price"));
                holder.pastPrice.setVisibility(View.INVISIBLE);
            } else {
                // Worked example with currency "$": Price "7.5" shows "$7.50". Double.valueOf
                // throws NumberFormatException for text such as "$5", so prices reaching here must
                // be plain numbers. In a locale that formats with a dot, "0.001" becomes "0.00"
                // and falls into the hidden case below, although it matched neither zero string
                // above.
                holder.pastPrice.setVisibility(View.VISIBLE);
                holder.pastPrice.setText(currencyType + String.format("%.2f", Double.valueOf(sectionItem.get("Price"))));
                if (!String.format("%.2f", Double.valueOf(sectionItem.get("Price"))).equalsIgnoreCase("0.00")) {
                    holder.pastPrice.setVisibility(View.VISIBLE);

                    // Corporate ordering hides prices unless ShowMenuPrice is also "true". The
                    // space stays reserved, because INVISIBLE is used rather than GONE.
                    SharedPreferences corporateOrderingSettings = activity.getSharedPreferences("CorporateOrdering", Context.MODE_PRIVATE);
                    String isCorporate = corporateOrderingSettings.getString("CorporateOrdering", "");
                    String showPriceAllowed = corporateOrderingSettings.getString("ShowMenuPrice", "");

                    if (isCorporate.equalsIgnoreCase("true") && !showPriceAllowed.equalsIgnoreCase("true")) {
                        holder.pastPrice.setVisibility(View.INVISIBLE);
                    } else {
                        holder.pastPrice.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.pastPrice.setVisibility(View.INVISIBLE);
                }
            }

            // Each of the five badges follows its hidden flag text, in the same order the texts
            // were filled: popular, spicy, vegetarian, gluten-free, raw.
            if (holder.labelText.getText().toString().equalsIgnoreCase("true")) {
                holder.checkIcon.setVisibility(View.VISIBLE);
            } else {
                holder.checkIcon.setVisibility(View.GONE);
            }
            if (holder.spicyLabel.getText().toString().equalsIgnoreCase("true")) {
                holder.editIcon.setVisibility(View.VISIBLE);
            } else {
                holder.editIcon.setVisibility(View.GONE);
            }
            if (holder.noteText.getText().toString().equalsIgnoreCase("true")) {
                holder.deleteIcon.setVisibility(View.VISIBLE);
            } else {
                holder.deleteIcon.setVisibility(View.GONE);
            }
            if (holder.glutenFreeLabel.getText().toString().equalsIgnoreCase("true")) {
                holder.glutenFreeIcon.setVisibility(View.VISIBLE);
            } else {
                holder.glutenFreeIcon.setVisibility(View.GONE);
            }
            if (holder.rawLabel.getText().toString().equalsIgnoreCase("true")) {
                holder.favoriteIcon.setVisibility(View.VISIBLE);
            } else {
                holder.favoriteIcon.setVisibility(View.GONE);
            }
            // The id and entity type are stored in hidden views so click handlers can read them
            // back from the row.
            // FoodOrderingLonestar's group rows are categories, keyed "CategoryId".
            holder.id.setText(sectionItem.get("CategoryId"));
            // The entity type is kept in a hidden view next to the id, so it can be read back from
            // the row view alone.
            holder.entityType.setText(sectionItem.get("EntityType"));
            // The expand arrow is shown only for SubCategory and SubSubCategory rows; Category and
            // Item rows keep its space but not the image.
            if (!(items.get(groupPosition).get("EntityType").equalsIgnoreCase("SubCategory") || items.get(groupPosition).get("EntityType").equalsIgnoreCase("SubSubCategory"))) {
                holder.arrowImage.setVisibility(View.INVISIBLE);
            } else {
                holder.arrowImage.setVisibility(View.VISIBLE);
                holder.arrowImage.setImageResource(R.drawable.menuplus);
            }
            // Set last, this replaces the image chosen just above: minus while the group is
            // expanded, plus while it is collapsed. Visibility is still decided by the EntityType
            // test.
            holder.arrowImage.setImageResource( isExpanded ? R.drawable.menuminus :R.drawable.menuplus);
        } else {
            // Grid rows show the name and an image. With no ImageUrl a placeholder image is loaded
            // and the name-and-price panel stays visible; with an ImageUrl the panel is hidden and
            // the image is loaded with 15-pixel rounded corners.
            HashMap<String, String> item = items.get(groupPosition);
            rowHolder.itemName.setText(item.get("Name"));
            if (TextUtils.isEmpty(item.get("ImageUrl"))) {
                rowHolder.iconView.setVisibility(View.VISIBLE);
                Glide.with(activity)
                        .load(R.drawable.noitemimage)
                        .into(rowHolder.iconView);
                rowHolder.childLayout.setVisibility(View.VISIBLE);
            } else {
                rowHolder.childLayout.setVisibility(View.GONE);
                rowHolder.iconView.setVisibility(View.VISIBLE);
                Glide.with(activity)
                        .load(item.get("ImageUrl"))
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(15)))
                        .into(rowHolder.iconView);
            }
            // The price text is prepared here: "0.00" is kept as typed behind the currency
            // ("$0.00"), and other values go through %.2f, so "4.5" becomes "$4.50". Both branches
            // set the view to GONE, as does an empty or missing price.
            if (TextUtils.isEmpty(item.get("Price"))) {
                rowHolder.price.setVisibility(View.GONE);
            } else {
                SharedPreferences currencyPreferences = activity.getSharedPreferences("RestaurantCurrency", Context.MODE_PRIVATE);
                String currencyType = currencyPreferences.getString("Currency", "$");
                if (item.get("Price").equalsIgnoreCase("0.00")) {
                    rowHolder.price.setVisibility(View.GONE);
                    rowHolder.price.setText(currencyType + item.get("Price"));
                } else {
                    rowHolder.price.setVisibility(View.GONE);
                    rowHolder.price.setText(currencyType + String.format("%.2f", Double.valueOf(item.get("Price"))));
                }
            }

            // Grid rows take their font and text colour from the page styles, not from fontName.
            // The body font list matches the one used for fontName.
            SharedPreferences pagePreferences = activity.getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
            String bodyFont = pagePreferences.getString("PageStylesBodyFont", "");
            String bodyColor = pagePreferences.getString("PageStylesBodyTextColor", "");
            if (!bodyFont.equalsIgnoreCase("")) {
                String bodyFontPath = null;
                if (bodyFont.equalsIgnoreCase("Arial")) {
                    bodyFontPath = "fonts/arial.ttf";
                } else if (bodyFont.equalsIgnoreCase("Courier New")) {
                    bodyFontPath = "fonts/courier new.ttf";
                } else if (bodyFont.equalsIgnoreCase("Georgia")) {
                    bodyFontPath = "fonts/georgia regular.ttf";
                } else if (bodyFont.equalsIgnoreCase("Times New Roman")) {
                    bodyFontPath = "fonts/times new roman regular.ttf";
                } else if (bodyFont.equalsIgnoreCase("Trebuchet MS")) {
                    bodyFontPath = "fonts/Trebuchet MS.ttf";
                } else if (bodyFont.equalsIgnoreCase("Verdana")) {
                    bodyFontPath = "fonts/verdana regular.ttf";
                } else if (bodyFont.equalsIgnoreCase("Cambria")) {
                    bodyFontPath = "fonts/cambria.ttf";
                } else if (bodyFont.equalsIgnoreCase("Franklin Gothic Book")) {
                    bodyFontPath = "fonts/franklin gothic book.ttf";
                }
                Typeface typeface = bodyFontPath == null ? null : Typeface.createFromAsset(activity.getAssets(), bodyFontPath);
                rowHolder.itemName.setTypeface(typeface);
                rowHolder.price.setTypeface(typeface);
            }
            if (!bodyColor.equalsIgnoreCase("")) {
                rowHolder.itemName.setTextColor(Color.parseColor(bodyColor));
                rowHolder.price.setTextColor(Color.parseColor(bodyColor));
            }
            // With a menu theme, only the price colour, price font and divider apply to grid rows;
            // there are no odd or even backgrounds for this layout. Without a theme nothing
            // further changes.
            SharedPreferences menuColors = activity.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
            int length = menuColors.getInt("Length", 0);
            if (length == 0) {
                //Default Cases
            } else {
                String backgroundColor = menuColors.getString("ItemPriceColor", "");
                String priceFont = menuColors.getString("ItemPriceFont", "");
                String dividerColor = menuColors.getString("ItemDivideColor", "");
                if (!backgroundColor.equalsIgnoreCase("")) {
                    rowHolder.price.setTextColor(Color.parseColor(backgroundColor));
                }
                if (!priceFont.equalsIgnoreCase("")) {
                    String priceFontPath = null;
                    if (priceFont.equalsIgnoreCase("Quicksand")) {
                        priceFontPath = "fonts/quicksand.ttf";
                    } else if (priceFont.equalsIgnoreCase("Arial")) {
                        priceFontPath = "fonts/arial.ttf";
                    } else if (priceFont.equalsIgnoreCase("Georgia")) {
                        priceFontPath = "fonts/georgia regular.ttf";
                    } else if (priceFont.equalsIgnoreCase("Times New Roman")) {
                        priceFontPath = "fonts/times new roman regular.ttf";
                    } else if (priceFont.equalsIgnoreCase("Trebuchet MS")) {
                        priceFontPath = "fonts/Trebuchet MS.ttf";
                    } else if (priceFont.equalsIgnoreCase("Franklin Gothic Book")) {
                        priceFontPath = "fonts/franklin gothic book.ttf";
                    }
                    Typeface typeface = priceFontPath == null ? null : Typeface.createFromAsset(activity.getAssets(), priceFontPath);
                    rowHolder.price.setTypeface(typeface);
                }
                if (dividerColor.equalsIgnoreCase("")) {
                    //Default Cases
                } else {
                    // ShapeFactory.create(0) supplies the drawable. A 2-pixel stroke in the
                    // divider colour is then drawn around the row's main layout, replacing that
                    // layout's background.
                    GradientDrawable drawable = ShapeFactory.create(0);
                    drawable.setStroke(2, Color.parseColor(dividerColor));
                    rowHolder.mainLayout.setBackgroundDrawable(drawable);
                }
            }
        }
        return convertView;
    }

    // ---- from MenuExpandableAdapter.3.java ----

    public EditText searchInput;

    /**
     * Asks the menu-details service about the group row's item and opens it when it ships. The
     * JSON POST sends the item id with Subject "Item". Each entry of restuarantMenuList whose
     * Shipping field is "true" in any case stores "Shipping" in the ORDERTYPE preferences, records
     * orderType in OrderSession and opens the group row. An empty list, or an entry with no, empty
     * or non-true Shipping, shows the not-available alert instead.
     */
    public final void loadShippingItem(final Activity activity, String menuItemId,
                                  final int groupPosition,
                                  final AlertDialog loadingDialog, String orderType) {
        // The HUD is dismissed on each way out: an empty list, after the loop, a JSONException, a
        // Volley error, and an exception while building the request.
        final KProgressHUD progressHud = ProgressHudFactory.createProgressHud(activity, 1);
        progressHud.setAnimationSpeed(2);
        HudUtils.configure(progressHud, false, 0.5f);
        try {
            // OrderSession.init runs before the request is built, and again for each entry that
            // allows shipping, just before the order type is stored.
            OrderSession.init();
            String URL = (activity.getString(R.string.production_url)
                    + "Services/MobileAppService.svc/json/GetMenuDetailsByTypeAndId?APIKEY=YOUR_API_KEY");

            // JSONObject.put can throw JSONException. Here it would be caught by the outer catch,
            // which closes the HUD and sends nothing.
            JSONObject jsonObj = new JSONObject()
                    .put("Id", String.valueOf(menuItemId))
                    .put("Subject", "Item");
            // The raw Listener hands the response over as Object; JsonObjectRequest delivers a
            // JSONObject, so the cast holds. Volley delivers responses on the main thread, so the
            // UI calls below are made on that thread.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                    Request.Method.POST, URL, jsonObj, new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    JSONObject result = (JSONObject) response;
                    try {
                        // A response without restuarantMenuList throws JSONException: the HUD
                        // closes, but neither the loading dialog nor an alert appears.
                        JSONArray menuArray = result
                                .getJSONArray("restuarantMenuList");
                        // An empty list means the service returned no entry for that id; the
                        // loading dialog, which may be null, is closed and the user is told the
                        // item cannot ship.
                        if (menuArray.length() == 0) {
                            if (progressHud != null
                                    && progressHud.isShowing()) {
                                progressHud.dismiss();
                            }
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                            AlertHelper.showAlert(activity,
                                    "Sorry! This Item is not available for Shipping!", fontName);
                        } else {
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                            // Each entry is judged on its own. With two entries, one allowing
                            // shipping and one not, the item opens and the alert is shown as well.
                            for (int i = 0; i < menuArray.length(); i++) {
                                JSONObject dataObj = menuArray
                                        .getJSONObject(i);
                                if (dataObj.has("Shipping")) {
                                    if (!TextUtils.isEmpty(dataObj.getString("Shipping"))) {
                                        if (dataObj.getString("Shipping").equalsIgnoreCase("true")) {
                                            OrderSession.init();
                                            // The preference file and the key are both named
                                            // "ORDERTYPE". The stored value is always "Shipping",
                                            // while OrderSession.orderTypeName takes the caller's
                                            // orderType. apply() writes to disk in the background.
                                            SharedPreferences preferences =
                                                    MenuExpandableAdapter.this.activity.getSharedPreferences("ORDERTYPE",
                                                            Context.MODE_PRIVATE);
                                            SharedPreferences.Editor editor = preferences.edit();
                                            editor.putString("ORDERTYPE", "Shipping");
                                            editor.apply();
                                            OrderSession.orderTypeName = orderType;
                                            // The group row is looked up when the response
                                            // arrives, so it is whatever row sits at that position
                                            // then.
                                            openItemDetails(getGroupItem(groupPosition));
                                        } else {
                                            AlertHelper.showAlert(activity,
                                                    "Sorry! This Item is not available for Shipping!", fontName);
                                        }
                                    } else {
                                        AlertHelper.showAlert(activity,
                                                "Sorry! This Item is not available for Shipping!", fontName);
                                    }
                                } else {
                                    AlertHelper.showAlert(activity,
                                            "Sorry! This Item is not available for Shipping!", fontName);
                                }
                            }
                            progressHud.dismiss();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (progressHud != null && progressHud.isShowing()) {
                            progressHud.dismiss();
                        }
                    }
                }
            }, new Response.ErrorListener() {
                // A network or server error only closes the HUD; no message is shown and the
                // loading dialog stays open.
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (progressHud != null
                            && progressHud.isShowing()) {
                        progressHud.dismiss();
                    }
                }
            });
            // Requests go through the shared queue of AppController; nothing here keeps a handle
            // to cancel one.
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } catch (Exception e) {
            if (progressHud.isShowing()) {
                progressHud.dismiss();
            }
            e.printStackTrace();
        }
    }

    /**
     * Same shipping check as loadShippingItem, for a child row. The only difference is that a
     * shipping entry opens getChild(groupPosition, childPosition), taken from the group's child
     * list as it stands when the response arrives.
     */
    public final void loadShippingChildItem(final Activity activity, String menuItemId,
                                  final int groupPosition,
                                  final AlertDialog loadingDialog, final int childPosition, String orderType) {
        final KProgressHUD progressHud = ProgressHudFactory.createProgressHud(activity, 1);
        progressHud.setAnimationSpeed(2);
        HudUtils.configure(progressHud, false, 0.5f);
        try {
            OrderSession.init();
            String URL = (activity.getString(R.string.production_url)
                    + "Services/MobileAppService.svc/json/GetMenuDetailsByTypeAndId?APIKEY=YOUR_API_KEY");

            JSONObject jsonObj = new JSONObject()
                    .put("Id", String.valueOf(menuItemId))
                    .put("Subject", "Item");
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                    Request.Method.POST, URL, jsonObj, new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    JSONObject result = (JSONObject) response;
                    try {
                        JSONArray menuArray = result
                                .getJSONArray("restuarantMenuList");
                        if (menuArray.length() == 0) {
                            if (progressHud != null
                                    && progressHud.isShowing()) {
                                progressHud.dismiss();
                            }
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                            AlertHelper.showAlert(activity,
                                    "Sorry! This Item is not available for Shipping!", fontName);
                        } else {
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                            for (int i = 0; i < menuArray.length(); i++) {
                                JSONObject dataObj = menuArray
                                        .getJSONObject(i);
                                if (dataObj.has("Shipping")) {
                                    if (!TextUtils.isEmpty(dataObj.getString("Shipping"))) {
                                        if (dataObj.getString("Shipping").equalsIgnoreCase("true")) {
                                            OrderSession.init();
                                            SharedPreferences preferences =
                                                    MenuExpandableAdapter.this.activity.getSharedPreferences("ORDERTYPE",
                                                            Context.MODE_PRIVATE);
                                            SharedPreferences.Editor editor = preferences.edit();
                                            editor.putString("ORDERTYPE", "Shipping");
                                            editor.apply();
                                            OrderSession.orderTypeName = orderType;
                                            // The child list must still exist and hold
                                            // childPosition when the response arrives; getChild
                                            // throws if the group's list was replaced by a shorter
                                            // one in the meantime.
                                            openItemDetails(getChild(groupPosition, childPosition));
                                        } else {
                                            AlertHelper.showAlert(activity,
                                                    "Sorry! This Item is not available for Shipping!", fontName);
                                        }
                                    } else {
                                        AlertHelper.showAlert(activity,
                                                "Sorry! This Item is not available for Shipping!", fontName);
                                    }
                                } else {
                                    AlertHelper.showAlert(activity,
                                            "Sorry! This Item is not available for Shipping!", fontName);
                                }
                            }
                            progressHud.dismiss();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (progressHud != null && progressHud.isShowing()) {
                            progressHud.dismiss();
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (progressHud != null
                            && progressHud.isShowing()) {
                        progressHud.dismiss();
                    }
                }
            });
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } catch (Exception e) {
            if (progressHud.isShowing()) {
                progressHud.dismiss();
            }
            e.printStackTrace();
        }
    }

    // ---- from MenuExpandableAdapter.4.java ----
	public boolean popupEnabled = true;
	/** The order type chosen in the popup's spinner (the submit listeners read it by this name). */
	public String userLocationId;
	/** Set once a shipping address has been submitted. */
	public boolean submitted;
	/**
	 * Shared by group and child taps and stamped with SystemClock.elapsedRealtime. A tap within
	 * 2000 ms of the last accepted one, of either kind, is ignored. Starting at 0, the first tap
	 * always passes unless the device booted less than two seconds earlier.
	 */
	public long lastClickTime = 0;

	// Order type constants
	private static final String ORDER_TYPE_SHIPPING = "Shipping";
	// Child rows of groups 0 to 30
	public List<HashMap<String, String>> groupItems0;
	public List<HashMap<String, String>> groupItems1;
	public List<HashMap<String, String>> groupItems2;
	public List<HashMap<String, String>> groupItems3;
	public List<HashMap<String, String>> groupItems4;
	public List<HashMap<String, String>> groupItems5;
	public List<HashMap<String, String>> groupItems6;
	public List<HashMap<String, String>> groupItems7;
	public List<HashMap<String, String>> groupItems8;
	public List<HashMap<String, String>> groupItems9;
	public List<HashMap<String, String>> groupItems10;
	public List<HashMap<String, String>> groupItems11;
	public List<HashMap<String, String>> groupItems12;
	public List<HashMap<String, String>> groupItems13;
	public List<HashMap<String, String>> groupItems14;
	public List<HashMap<String, String>> groupItems15;
	public List<HashMap<String, String>> groupItems16;
	public List<HashMap<String, String>> groupItems17;
	public List<HashMap<String, String>> groupItems18;
	public List<HashMap<String, String>> groupItems19;
	public List<HashMap<String, String>> groupItems20;
	public List<HashMap<String, String>> groupItems21;
	public List<HashMap<String, String>> groupItems22;
	public List<HashMap<String, String>> groupItems23;
	public List<HashMap<String, String>> groupItems24;
	public List<HashMap<String, String>> groupItems25;
	public List<HashMap<String, String>> groupItems26;
	public List<HashMap<String, String>> groupItems27;
	public List<HashMap<String, String>> groupItems28;
	public List<HashMap<String, String>> groupItems29;
	public List<HashMap<String, String>> groupItems30;
	// Order type UI components
	public EditText addressField;
	/**
	 * countrySpinner and stateSpinner take the shipping country and state; their lists come from
	 * loadCountries and loadStates.
	 */
	public Spinner countrySpinner;
	public Spinner stateSpinner;
	/**
	 * orderDialog and orderDialogBuilder are rebuilt each time a popup is shown. orderDialog stays
	 * null until the first popup, and the delivery tasks dismiss it when an address is accepted.
	 */
	public AlertDialog orderDialog;
	public AlertDialog.Builder orderDialogBuilder;
	public Spinner orderTypeSpinner;
	public Button checkButton;
	public CustomAutoCompleteTextView addressAutoComplete;
	public EditText addressLine2;
	public EditText cityField;
	public EditText stateField;
	public EditText zipField;
	public Spinner savedAddressSpinner;
	/**
	 * phoneField and emailField are bound to the ShippingCity and ShippingZip inputs, so go by the
	 * view ids, not the field names.
	 */
	public EditText phoneField, emailField;
	public ImageView addressSearchButton;
	public RelativeLayout savedAddressLayout;
	// Preferences keys
	private static final String ORDER_TYPE_PREF = "ORDERTYPE";
	private static final String ORDER_POPUP_PREF = "CANMAKEORDERS";
	private static final String SHOW_POPUP_KEY = "SHOWPOPUP";
	public ImageView closeAlertButton;

    /**
     * Handles a tap on a child row. Only children whose EntityType is "Item" in any case go on;
     * the test against SubSubCategory adds nothing once "Item" has matched. After the two-second
     * debounce, a category that is not view-only either builds the order-type popup (no saved
     * order type), runs the shipping check (saved type Shipping) or opens the item. The method
     * returns false every time, leaving the list's default handling in place.
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v,
                                int groupPosition, int childPosition, long id) {
        // The category fields (ViewOnly, TimeStatus, CategoryId, TimePeriodId) are those of the
        // group's own row: the callers hand no separate category map to the constructor.
        categoryInfo = items.get(groupPosition);
        // Worked example: EntityType "Item" or "item" gives true; "SubCategory" or
        // "SubSubCategory" gives false, so a tap on a nested category row does nothing here. A
        // child of a group above 30 never counts as an item.
        boolean isItem = false;
        if (groupPosition == 0) {
            isItem = !groupItems0.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")
                    && groupItems0.get(childPosition).get("EntityType").equalsIgnoreCase("Item");
        } else if (groupPosition == 1) {
            isItem = !groupItems1.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")
                    && groupItems1.get(childPosition).get("EntityType").equalsIgnoreCase("Item");
        } else if (groupPosition == 2) {
            isItem = !groupItems2.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")
                    && groupItems2.get(childPosition).get("EntityType").equalsIgnoreCase("Item");
        } else if (groupPosition == 3) {
            isItem = !groupItems3.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")
                    && groupItems3.get(childPosition).get("EntityType").equalsIgnoreCase("Item");
        } else if (groupPosition == 4) {
            isItem = !groupItems4.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")
                    && groupItems4.get(childPosition).get("EntityType").equalsIgnoreCase("Item");
        } else if (groupPosition == 5) {
            isItem = !groupItems5.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")
                    && groupItems5.get(childPosition).get("EntityType").equalsIgnoreCase("Item");
        } else if (groupPosition == 6) {
            isItem = !groupItems6.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")
                    && groupItems6.get(childPosition).get("EntityType").equalsIgnoreCase("Item");
        } else if (groupPosition == 7) {
            isItem = !groupItems7.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")
                    && groupItems7.get(childPosition).get("EntityType").equalsIgnoreCase("Item");
        } else if (groupPosition == 8) {
            isItem = !groupItems8.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")
                    && groupItems8.get(childPosition).get("EntityType").equalsIgnoreCase("Item");
        } else if (groupPosition == 9) {
            isItem = !groupItems9.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")
                    && groupItems9.get(childPosition).get("EntityType").equalsIgnoreCase("Item");
        } else if (groupPosition == 10) {
            isItem = !groupItems10.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")
                    && groupItems10.get(childPosition).get("EntityType").equalsIgnoreCase("Item");
        } else if (groupPosition == 11) {
            isItem = !groupItems11.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")
                    && groupItems11.get(childPosition).get("EntityType").equalsIgnoreCase("Item");
        } else if (groupPosition == 12) {
            isItem = !groupItems12.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")
                    && groupItems12.get(childPosition).get("EntityType").equalsIgnoreCase("Item");
        } else if (groupPosition == 13) {
            isItem = !groupItems13.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")
                    && groupItems13.get(childPosition).get("EntityType").equalsIgnoreCase("Item");
        } else if (groupPosition == 14) {
            isItem = !groupItems14.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")
                    && groupItems14.get(childPosition).get("EntityType").equalsIgnoreCase("Item");
        } else if (groupPosition == 15) {
            isItem = !groupItems15.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")
                    && groupItems15.get(childPosition).get("EntityType").equalsIgnoreCase("Item");
        } else if (groupPosition == 16) {
            isItem = !groupItems16.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")
                    && groupItems16.get(childPosition).get("EntityType").equalsIgnoreCase("Item");
        } else if (groupPosition == 17) {
            isItem = !groupItems17.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")
                    && groupItems17.get(childPosition).get("EntityType").equalsIgnoreCase("Item");
        } else if (groupPosition == 18) {
            isItem = !groupItems18.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")
                    && groupItems18.get(childPosition).get("EntityType").equalsIgnoreCase("Item");
        } else if (groupPosition == 19) {
            isItem = !groupItems19.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")
                    && groupItems19.get(childPosition).get("EntityType").equalsIgnoreCase("Item");
        } else if (groupPosition == 20) {
            isItem = !groupItems20.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")
                    && groupItems20.get(childPosition).get("EntityType").equalsIgnoreCase("Item");
        } else if (groupPosition == 21) {
            isItem = !groupItems21.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")
                    && groupItems21.get(childPosition).get("EntityType").equalsIgnoreCase("Item");
        } else if (groupPosition == 22) {
            isItem = !groupItems22.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")
                    && groupItems22.get(childPosition).get("EntityType").equalsIgnoreCase("Item");
        } else if (groupPosition == 23) {
            isItem = !groupItems23.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")
                    && groupItems23.get(childPosition).get("EntityType").equalsIgnoreCase("Item");
        } else if (groupPosition == 24) {
            isItem = !groupItems24.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")
                    && groupItems24.get(childPosition).get("EntityType").equalsIgnoreCase("Item");
        } else if (groupPosition == 25) {
            isItem = !groupItems25.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")
                    && groupItems25.get(childPosition).get("EntityType").equalsIgnoreCase("Item");
        } else if (groupPosition == 26) {
            isItem = !groupItems26.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")
                    && groupItems26.get(childPosition).get("EntityType").equalsIgnoreCase("Item");
        } else if (groupPosition == 27) {
            isItem = !groupItems27.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")
                    && groupItems27.get(childPosition).get("EntityType").equalsIgnoreCase("Item");
        } else if (groupPosition == 28) {
            isItem = !groupItems28.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")
                    && groupItems28.get(childPosition).get("EntityType").equalsIgnoreCase("Item");
        } else if (groupPosition == 29) {
            isItem = !groupItems29.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")
                    && groupItems29.get(childPosition).get("EntityType").equalsIgnoreCase("Item");
        } else if (groupPosition == 30) {
            isItem = !groupItems30.get(childPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")
                    && groupItems30.get(childPosition).get("EntityType").equalsIgnoreCase("Item");
        }
        if (isItem) {
            // Returning false for a repeated tap lets the list handle it normally; nothing else
            // happens and lastClickTime is not updated.
            if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
                return false;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            // Null when no order type was ever saved; the check below treats null and "" alike.
            SharedPreferences getOrderTypePrefs = activity.getSharedPreferences(ORDER_TYPE_PREF, Context.MODE_PRIVATE);
            String savedOrderType = getOrderTypePrefs.getString(ORDER_TYPE_PREF, null);
            SharedPreferences orderPopupPrefs = activity.getSharedPreferences(ORDER_POPUP_PREF, Context.MODE_PRIVATE);
            // SHOWPOPUP defaults to true. When it is false the tap stops after ensureSession, with
            // the debounce stamp already set.
            boolean shouldShowPopup = orderPopupPrefs.getBoolean(SHOW_POPUP_KEY, true);
            OrderSession.ensureSession();
            if (shouldShowPopup) {
                // The category row's ViewOnly decides the gate: "" or "true" skips the popup and
                // opens the item straight away; any other value, such as "false", goes through the
                // order-type logic.
                if (!categoryInfo.get("ViewOnly").equalsIgnoreCase("") && !categoryInfo.get("ViewOnly").equalsIgnoreCase("true")) {
                    if (TextUtils.isEmpty(savedOrderType)) {
                        FoodOrderingLonestar context = activity;
                        SharedPreferences pageStyles = context.getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
                        String styleBackground = pageStyles.getString("PageStylesBackgroundColor", "");
                        String styleBodyFont = pageStyles.getString("PageStylesBodyFont", "");
                        String styleBodyTextColor = pageStyles.getString("PageStylesBodyTextColor", "");
                        String styleButtonColor = pageStyles.getString("PageStylesButtonColor", "");
                        String styleButtonHighlight = pageStyles.getString("PageStylesButtonHighlightColor", "");
                        String styleButtonOpacity = pageStyles.getString("PageStylesButtonOpacity", "");
                        String styleButtonShadow = pageStyles.getString("PageStylesButtonShadowColor", "");
                        String styleButtonTextColor = pageStyles.getString("PageStylesButtonTextColor", "");
                        String styleButtonTextFont = pageStyles.getString("PageStylesButtonTextFont", "");
                        String styleShowTitle = pageStyles.getString("PageStylesShowTitle", "");
                        String styleTextColor = pageStyles.getString("PageStylesTextColor", "");
                        String styleTitleBarColor = pageStyles.getString("PageStylesTitleBarColor", "");
                        String styleTitleBarFont = pageStyles.getString("PageStylesTitleBarFont", "");
                        // The child path tests Internet_Service.isConnected, while onGroupClick
                        // and openItemDetails test isOnline.
                        if (Internet_Service.isConnected) {
                            // popupEnabled gates only the online popup; when it is false an online
                            // tap with no saved order type shows nothing.
                            if (this.popupEnabled) {
                                orderDialogBuilder = new AlertDialog.Builder(context);
                                View orderTypePopupLayout = context.getLayoutInflater().inflate(R.layout.order_type_popup, null);
                                orderDialogBuilder.setView(orderTypePopupLayout);
                                // The height is applied to the host activity's window, since the
                                // dialog has not been created yet.
                                WindowManager.LayoutParams windowLayoutParams = context.getWindow().getAttributes();
                                windowLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                                context.getWindow().setAttributes(windowLayoutParams);
                                TextView pickUpTitleTextView = (TextView) orderTypePopupLayout.findViewById(R.id.shiftPickUp);
                                // The popup's inputs are stored in adapter fields, because the
                                // listener classes created below receive the adapter and read them
                                // from it. A second popup overwrites these fields.
                                addressAutoComplete = (CustomAutoCompleteTextView) orderTypePopupLayout.findViewById(R.id.DZoneLine1);
                                addressLine2 = (EditText) orderTypePopupLayout.findViewById(R.id.DZoneLine2);
                                cityField = (EditText) orderTypePopupLayout.findViewById(R.id.DZoneCity);
                                stateField = (EditText) orderTypePopupLayout.findViewById(R.id.DZoneState);
                                zipField = (EditText) orderTypePopupLayout.findViewById(R.id.DZoneZip);
                                EditText doorNoEditText = (EditText) orderTypePopupLayout.findViewById(R.id.DZoneDoorNo);
                                EditText landMarkEditText = (EditText) orderTypePopupLayout.findViewById(R.id.DZoneLandMark);
                                LinearLayout deliveryAddressCheckLayout = (LinearLayout) orderTypePopupLayout.findViewById(R.id.delivery_address_check);
                                LinearLayout shippingAddressCheckLayout = (LinearLayout) orderTypePopupLayout.findViewById(R.id.Shipping_address_check);
                                addressField = (EditText) orderTypePopupLayout.findViewById(R.id.ShippingAddress);
                                countrySpinner = (Spinner) orderTypePopupLayout.findViewById(R.id.ShippingCountry);
                                stateSpinner = (Spinner) orderTypePopupLayout.findViewById(R.id.ShippingState);
                                phoneField = (EditText) orderTypePopupLayout.findViewById(R.id.ShippingCity);
                                emailField = (EditText) orderTypePopupLayout.findViewById(R.id.ShippingZip);
                                checkButton = (Button) orderTypePopupLayout.findViewById(R.id.DZoneCheckBtn);
                                TextView pickUpTextView = (TextView) orderTypePopupLayout.findViewById(R.id.textView1);
                                orderTypeSpinner = (Spinner) orderTypePopupLayout.findViewById(R.id.order_type_spinner);
                                // Fills the order-type spinner asynchronously; currentOrderType is
                                // passed as the location id. Until the response arrives the
                                // spinner has no adapter.
                                loadOrderTypes(currentOrderType, orderTypeSpinner, context);
                                    
                                // Both address sections and the check button start hidden;
                                // OrderTypeItemSelectedListener receives them and the child
                                // position, so it can show the right section for the chosen type.
                                deliveryAddressCheckLayout.setVisibility(View.GONE);
                                shippingAddressCheckLayout.setVisibility(View.GONE);
                                checkButton.setVisibility(View.GONE);
                                orderTypeSpinner.setOnItemSelectedListener(new OrderTypeItemSelectedListener(this,deliveryAddressCheckLayout,shippingAddressCheckLayout,pickUpTextView,context,groupPosition,childPosition));
                                countrySpinner.setOnItemSelectedListener(new CountrySpinnerListener(this,context));
                                stateSpinner.setOnItemSelectedListener(new AddressSelectionListener(this));
                                // Set up address search functionality
                                PlacesAutocompleteAdapter autocompleteAdapter = new PlacesAutocompleteAdapter(activity, R.layout.autocomplete_list_item);
                                addressAutoComplete.setAdapter(autocompleteAdapter);
                                addressAutoComplete.setOnItemClickListener(new SuggestionItemClickListener(this));
                                addressSearchButton = (ImageView) orderTypePopupLayout.findViewById(R.id.DZonesearchaddress);
                                savedAddressLayout = (RelativeLayout) orderTypePopupLayout.findViewById(R.id.saved_address_layout);
                                RelativeLayout titleBarLayout = (RelativeLayout) orderTypePopupLayout.findViewById(R.id.relativelayout1);
                                savedAddressSpinner = (Spinner) orderTypePopupLayout.findViewById(R.id.MySavedAddress);
                                closeAlertButton = (ImageView) orderTypePopupLayout.findViewById(R.id.closealert);
                                // With ShowTitle "true" the title shows, the bar takes the title
                                // bar colour at normal elevation, and the title font and text
                                // colour apply. With any other value, or "", the title is
                                // INVISIBLE, keeping its space, and the bar takes the page
                                // background at zero elevation.
                                if(!styleShowTitle.equalsIgnoreCase("")){
                                    if(styleShowTitle.equalsIgnoreCase("true")){
                                        pickUpTextView.setVisibility(View.VISIBLE);
                                        if(!styleTitleBarColor.equalsIgnoreCase("")){
                                            titleBarLayout.setBackground(DrawableFactory.fromColor(styleTitleBarColor));
                                            titleBarLayout.setElevation(context.getResources().getDimension(R.dimen.hearder_elevation));
                                        }
                                        if(!styleTitleBarFont.equalsIgnoreCase("")){
                                            String styleTitleBarFontination;
                                            // Same eight font names as elsewhere; any other name
                                            // yields null, and setTypeface(null) is then called on
                                            // the title.
                                            if(styleTitleBarFont.equalsIgnoreCase("Arial")){
                                                styleTitleBarFontination="fonts/arial.ttf";
                                            }else if(styleTitleBarFont.equalsIgnoreCase("Courier New")){
                                                styleTitleBarFontination="fonts/courier new.ttf";
                                            }else if(styleTitleBarFont.equalsIgnoreCase("Georgia")){
                                                styleTitleBarFontination="fonts/georgia regular.ttf";
                                            }else if(styleTitleBarFont.equalsIgnoreCase("Times New Roman")){
                                                styleTitleBarFontination="fonts/times new roman regular.ttf";
                                            }else if(styleTitleBarFont.equalsIgnoreCase("Trebuchet MS")){
                                                styleTitleBarFontination="fonts/Trebuchet MS.ttf";
                                            }else if(styleTitleBarFont.equalsIgnoreCase("Verdana")){
                                                styleTitleBarFontination="fonts/verdana regular.ttf";
                                            }else if(styleTitleBarFont.equalsIgnoreCase("Cambria")){
                                                styleTitleBarFontination="fonts/cambria.ttf";
                                            }else if(styleTitleBarFont.equalsIgnoreCase("Franklin Gothic Book")){
                                                styleTitleBarFontination="fonts/franklin gothic book.ttf";
                                            }else{
                                                styleTitleBarFontination=null;
                                            }
                                            Typeface TitleBarTypeface = styleTitleBarFontination == null ? null : Typeface.createFromAsset(context.getAssets(),styleTitleBarFontination);
                                            pickUpTextView.setTypeface(TitleBarTypeface);
                                        }
                                        if(!styleTextColor.equalsIgnoreCase("")){
                                              pickUpTextView.setTextColor(Color.parseColor(styleTextColor));
                                            closeAlertButton.setColorFilter(Color.parseColor(styleTextColor), PorterDuff.Mode.MULTIPLY);
                                        }
                                    }else{
                                        pickUpTextView.setVisibility(View.INVISIBLE);
                                        if(!styleBackground.equalsIgnoreCase("")){
                                            titleBarLayout.setBackground(DrawableFactory.fromColor(styleBackground));
                                            titleBarLayout.setElevation(context.getResources().getDimension(R.dimen.hearder_zero_elevation));
                                        }
                                    }
                                }else{
                                    pickUpTextView.setVisibility(View.INVISIBLE);
                                    if(!styleBackground.equalsIgnoreCase("")){
                                        titleBarLayout.setBackground(DrawableFactory.fromColor(styleBackground));
                                        titleBarLayout.setElevation(context.getResources().getDimension(R.dimen.hearder_zero_elevation));
                                    }
                                }
                                // A stored menu theme overrides the title colours. With the title
                                // shown, the section bar colour and text colour take over; without
                                // it, the title and the close icon turn black. With no theme, a
                                // hidden title gets black, and the title bar font is applied
                                // whatever ShowTitle says.
                                SharedPreferences menuColorsPrefs = context.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
                                int menuColorsLength = menuColorsPrefs.getInt("Length", 0);
                                if(menuColorsLength!=0){
                                    if(!styleShowTitle.equalsIgnoreCase("") && styleShowTitle.equalsIgnoreCase("true")){
                                        String menuSectionBackground = menuColorsPrefs.getString("SectionBarColor", "");
                                        String menuSectionTextColor = menuColorsPrefs.getString("SectionBarTextColor", "");
                                        if(!menuSectionTextColor.equalsIgnoreCase("")){
                                            pickUpTextView.setTextColor(Color.parseColor(menuSectionTextColor));
                                            closeAlertButton.setColorFilter(Color.parseColor(menuSectionTextColor), PorterDuff.Mode.MULTIPLY);
                                        }
                                        if(!menuSectionBackground.equalsIgnoreCase("")){
                                            titleBarLayout.setBackground(DrawableFactory.fromColor(menuSectionBackground));
                                            titleBarLayout.setElevation(context.getResources().getDimension(R.dimen.hearder_elevation));
                                        }
                                    }else{
                                        pickUpTextView.setTextColor(Color.parseColor("#000000"));
                                        closeAlertButton.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                                    }
                                }else{
                                    if(styleShowTitle.equalsIgnoreCase("") || !styleShowTitle.equalsIgnoreCase("true")){
                                        pickUpTextView.setTextColor(Color.parseColor("#000000"));
                                        closeAlertButton.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                                    }
                                    if(!styleTitleBarFont.equalsIgnoreCase("")){
                                        String styleTitleBarFontination;
                                        if(styleTitleBarFont.equalsIgnoreCase("Arial")){
                                            styleTitleBarFontination="fonts/arial.ttf";
                                        }else if(styleTitleBarFont.equalsIgnoreCase("Courier New")){
                                            styleTitleBarFontination="fonts/courier new.ttf";
                                        }else if(styleTitleBarFont.equalsIgnoreCase("Georgia")){
                                            styleTitleBarFontination="fonts/georgia regular.ttf";
                                        }else if(styleTitleBarFont.equalsIgnoreCase("Times New Roman")){
                                            styleTitleBarFontination="fonts/times new roman regular.ttf";
                                        }else if(styleTitleBarFont.equalsIgnoreCase("Trebuchet MS")){
                                            styleTitleBarFontination="fonts/Trebuchet MS.ttf";
                                        }else if(styleTitleBarFont.equalsIgnoreCase("Verdana")){
                                            styleTitleBarFontination="fonts/verdana regular.ttf";
                                        }else if(styleTitleBarFont.equalsIgnoreCase("Cambria")){
                                            styleTitleBarFontination="fonts/cambria.ttf";
                                        }else if(styleTitleBarFont.equalsIgnoreCase("Franklin Gothic Book")){
                                            styleTitleBarFontination="fonts/franklin gothic book.ttf";
                                        }else{
                                            styleTitleBarFontination=null;
                                        }
                                        Typeface TitleBarTypeface = styleTitleBarFontination == null ? null : Typeface.createFromAsset(context.getAssets(),styleTitleBarFontination);
                                        pickUpTextView.setTypeface(TitleBarTypeface);
                                    }
                                }
                                // The body font goes to every address input and to the pick-up
                                // title text.
                                if(!styleBodyFont.equalsIgnoreCase("")){
                                    String styleBodyFontination;
                                    if(styleBodyFont.equalsIgnoreCase("Arial")){
                                        styleBodyFontination="fonts/arial.ttf";
                                    }else if(styleBodyFont.equalsIgnoreCase("Courier New")){
                                        styleBodyFontination="fonts/courier new.ttf";
                                    }else if(styleBodyFont.equalsIgnoreCase("Georgia")){
                                        styleBodyFontination="fonts/georgia regular.ttf";
                                    }else if(styleBodyFont.equalsIgnoreCase("Times New Roman")){
                                        styleBodyFontination="fonts/times new roman regular.ttf";
                                    }else if(styleBodyFont.equalsIgnoreCase("Trebuchet MS")){
                                        styleBodyFontination="fonts/Trebuchet MS.ttf";
                                    }else if(styleBodyFont.equalsIgnoreCase("Verdana")){
                                        styleBodyFontination="fonts/verdana regular.ttf";
                                    }else if(styleBodyFont.equalsIgnoreCase("Cambria")){
                                        styleBodyFontination="fonts/cambria.ttf";
                                    }else if(styleBodyFont.equalsIgnoreCase("Franklin Gothic Book")){
                                        styleBodyFontination="fonts/franklin gothic book.ttf";
                                    }else{
                                        styleBodyFontination=null;
                                    }
                                    Typeface BodyTypeface = styleBodyFontination == null ? null : Typeface.createFromAsset(context.getAssets(),styleBodyFontination);
                                    addressAutoComplete.setTypeface(BodyTypeface);
                                    addressLine2.setTypeface(BodyTypeface);
                                    cityField.setTypeface(BodyTypeface);
                                    stateField.setTypeface(BodyTypeface);
                                    zipField.setTypeface(BodyTypeface);
                                    doorNoEditText.setTypeface(BodyTypeface);
                                    landMarkEditText.setTypeface(BodyTypeface);
                                    addressField.setTypeface(BodyTypeface);
                                    phoneField.setTypeface(BodyTypeface);
                                    emailField.setTypeface(BodyTypeface);
                                    pickUpTitleTextView.setTypeface(BodyTypeface);
                                }
                                if(!styleButtonTextFont.equalsIgnoreCase("")){
                                    String styleButtonTextFontination;
                                    if(styleButtonTextFont.equalsIgnoreCase("Arial")){
                                        styleButtonTextFontination="fonts/arial.ttf";
                                    }else if(styleButtonTextFont.equalsIgnoreCase("Courier New")){
                                        styleButtonTextFontination="fonts/courier new.ttf";
                                    }else if(styleButtonTextFont.equalsIgnoreCase("Georgia")){
                                        styleButtonTextFontination="fonts/georgia regular.ttf";
                                    }else if(styleButtonTextFont.equalsIgnoreCase("Times New Roman")){
                                        styleButtonTextFontination="fonts/times new roman regular.ttf";
                                    }else if(styleButtonTextFont.equalsIgnoreCase("Trebuchet MS")){
                                        styleButtonTextFontination="fonts/Trebuchet MS.ttf";
                                    }else if(styleButtonTextFont.equalsIgnoreCase("Verdana")){
                                        styleButtonTextFontination="fonts/verdana regular.ttf";
                                    }else if(styleButtonTextFont.equalsIgnoreCase("Cambria")){
                                        styleButtonTextFontination="fonts/cambria.ttf";
                                    }else if(styleButtonTextFont.equalsIgnoreCase("Franklin Gothic Book")){
                                        styleButtonTextFontination="fonts/franklin gothic book.ttf";
                                    }else{
                                        styleButtonTextFontination=null;
                                    }
                                    Typeface ButtonFontTypeface = styleButtonTextFontination == null ? null : Typeface.createFromAsset(context.getAssets(),styleButtonTextFontination);
                                    checkButton.setTypeface(ButtonFontTypeface);
                                }
                                if(!styleBodyTextColor.equalsIgnoreCase("")){
                                    addressAutoComplete.setTextColor(Color.parseColor(styleBodyTextColor));
                                    addressLine2.setTextColor(Color.parseColor(styleBodyTextColor));
                                    cityField.setTextColor(Color.parseColor(styleBodyTextColor));
                                    stateField.setTextColor(Color.parseColor(styleBodyTextColor));
                                    TextColorHelper.applyTextColors(styleBodyTextColor, zipField, styleBodyTextColor, doorNoEditText, styleBodyTextColor, landMarkEditText);
                                    addressField.setTextColor(Color.parseColor(styleBodyTextColor));
                                    phoneField.setTextColor(Color.parseColor(styleBodyTextColor));
                                    emailField.setTextColor(Color.parseColor(styleBodyTextColor));
                                }
                                // The button text colour is applied only when a button colour and
                                // the text colour itself are set.
                                if(!styleButtonColor.equalsIgnoreCase("")){
                                    if(!styleButtonTextColor.equalsIgnoreCase(""))
                                        checkButton.setTextColor(Color.parseColor(styleButtonTextColor));
                                    // When PageStylesButtonOpacity is non-empty it must parse as a
                                    // float, such as "0.8"; Float.parseFloat throws
                                    // NumberFormatException otherwise, ending the popup setup.
                                    ButtonStyler.styleButton(styleButtonOpacity, context, styleButtonColor, styleButtonShadow, 8, checkButton);
                                    if(styleButtonOpacity!=null && !styleButtonOpacity.equalsIgnoreCase("")){
                                        ButtonAnimations.fadeButton(Float.parseFloat(styleButtonOpacity), Float.parseFloat(styleButtonOpacity), true, checkButton);
                                    }
                                }

                                // The touch listener receives the colours so it can swap to the
                                // highlight colour while the button is pressed.
                                checkButton.setOnTouchListener(new ButtonTouchListener(this,context,styleButtonColor,styleButtonHighlight,styleButtonShadow,styleButtonOpacity,styleButtonTextColor));
                                savedAddressSpinner.setOnItemSelectedListener(new SavedAddressSelectionListener(this,doorNoEditText,landMarkEditText));
                                addressSearchButton.setOnClickListener(new LonestarClickListener(this, context));
                                // The submit listener receives both positions, so the accepted
                                // address can later open this exact child row.
                                checkButton.setOnClickListener(new AddressSubmitListener(this,context,shippingAddressCheckLayout,styleBodyFont,groupPosition,childPosition,doorNoEditText,landMarkEditText));
                                orderDialog = orderDialogBuilder.create();
                                // With setCancelable(false), neither Back nor a tap outside
                                // cancels the popup; the cancel listener added after show() runs
                                // only when code calls cancel().
                                orderDialog.setCancelable(false);
                                orderDialog.show();
                                orderDialog.setOnCancelListener(new DialogCancelListener2(this));
                                // The close icon is the user's way out of the non-cancelable
                                // popup.
                                closeAlertButton.setOnClickListener(new DismissKeyboardListener(this, context));
                            }
                        } else {
                            // Offline path: DialogHelper shows an address dialog, and its OK
                            // button gets every style value so OrderTypeClickListener can rebuild
                            // the popup for this child once the user retries.
                            DialogHelper.setupAddressDialog(activity,styleBodyFont,styleButtonTextFont,styleButtonColor,styleButtonTextColor,styleButtonShadow,styleButtonOpacity,styleButtonHighlight);
                                
                            DialogHelper.okButton.setOnClickListener(new OrderTypeClickListener(this,context,groupPosition,childPosition,styleShowTitle,styleTitleBarColor,styleTitleBarFont,styleTextColor,styleBackground,styleBodyFont,styleButtonTextFont,styleBodyTextColor,styleButtonColor,styleButtonTextColor,styleButtonShadow,styleButtonOpacity,styleButtonHighlight));
                            DialogHelper.inputView.setOnKeyListener(new BackKeyListener(this));
                        }
                    } else {
                        // Reached only when an order type is already saved. "Shipping" in any case
                        // runs the shipping check for the child, passing orderDialog, which is
                        // null if no popup was built yet; the shipping loaders test for null
                        // before dismissing it.
                        if (savedOrderType.equalsIgnoreCase(ORDER_TYPE_SHIPPING)) {
                            loadShippingChildItem(activity, getChild(groupPosition, childPosition).get("Id"), groupPosition, orderDialog, childPosition, OrderSession.shippingDetails);
                        } else {
                            // Any other saved type, such as "Delivery", opens the item directly,
                            // without another check.
                            openItemDetails((HashMap<String, String>) getChild(groupPosition, childPosition));
                        }
                    }
                } else {
                    openItemDetails((HashMap<String, String>) getChild(groupPosition, childPosition));
                }
            }
        }
        return false;
    }

    // ---- from MenuExpandableAdapter.5.java ----
    public String infoText;
    public String statusText;

    /**
     * Handles a tap on a group row. Category, SubCategory and SubSubCategory rows load their
     * children when not already expanded; every other row is treated as an orderable item and goes
     * through the same order-type gate as a child tap. The gate here passes -1 as the child
     * position. Returning false lets the list expand or collapse the group after this method has
     * installed the new child list.
     */
    @Override
    public boolean onGroupClick(ExpandableListView listView, View groupView, int groupPosition, long id) {
        // The category fields (ViewOnly, TimeStatus, CategoryId, TimePeriodId) are those of the
        // group's own row: the callers hand no separate category map to the constructor.
        categoryInfo = items.get(groupPosition);
        // Read before the branches, but used only when loading a category's children: it holds the
        // CategoryId written by getGroupView into the hidden itemId view.
        TextView itemIdText = (TextView) groupView.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.itemId);
        // Only groups whose EntityType is Category, SubCategory or SubSubCategory are treated as categories.
        // Every other group is handled as an orderable item. A group map without EntityType throws
        // a NullPointerException here.
        if (!items.get(groupPosition).get("EntityType").equalsIgnoreCase("Category") && !items.get(groupPosition).get("EntityType").equalsIgnoreCase("SubCategory")
                && !items.get(groupPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")) {
            // Ignore repeated clicks within two seconds
            if (SystemClock.elapsedRealtime() - lastClickTime < 2000L) {
                return false;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            // Mode 0 is Context.MODE_PRIVATE, so these read the same files as the named-constant
            // calls in onChildClick.
            String orderType = activity.getSharedPreferences("ORDERTYPE", 0).getString("ORDERTYPE", null);
            // SHOWPOPUP defaults to true when it has never been saved. When it is false the click
            // does nothing beyond ensureSession and the debounce stamp.
            boolean showPopup = activity.getSharedPreferences("CANMAKEORDERS", 0).getBoolean("SHOWPOPUP", true);
            // The cart session is ensured on every accepted item click, before the branches
            // below read OrderSession values such as shippingMethod.
            OrderSession.ensureSession();
            if (showPopup) {
                if (!categoryInfo.get("ViewOnly").equalsIgnoreCase("") && !categoryInfo.get("ViewOnly").equalsIgnoreCase("true")) {
                    if (TextUtils.isEmpty(orderType)) {
                        FoodOrderingLonestar lonestar = activity;
                        SharedPreferences pageStyles = lonestar.getSharedPreferences("PageStyles", 0);
                        String backgroundColor = pageStyles.getString("PageStylesBackgroundColor", "");
                        String bodyFont = pageStyles.getString("PageStylesBodyFont", "");
                        String bodyTextColor = pageStyles.getString("PageStylesBodyTextColor", "");
                        String buttonColor = pageStyles.getString("PageStylesButtonColor", "");
                        String buttonHighlightColor = pageStyles.getString("PageStylesButtonHighlightColor", "");
                        String buttonOpacity = pageStyles.getString("PageStylesButtonOpacity", "");
                        String buttonShadowColor = pageStyles.getString("PageStylesButtonShadowColor", "");
                        String buttonTextColor = pageStyles.getString("PageStylesButtonTextColor", "");
                        String buttonTextFont = pageStyles.getString("PageStylesButtonTextFont", "");
                        String showTitle = pageStyles.getString("PageStylesShowTitle", "");
                        String textColor = pageStyles.getString("PageStylesTextColor", "");
                        String titleBarColor = pageStyles.getString("PageStylesTitleBarColor", "");
                        String titleBarFont = pageStyles.getString("PageStylesTitleBarFont", "");
                        // The group path tests Internet_Service.isOnline; onChildClick tests
                        // isConnected.
                        if (Internet_Service.isOnline) {
                            if (popupEnabled) {
                                orderDialogBuilder = new AlertDialog.Builder(lonestar);
                                View popupView = lonestar.getLayoutInflater()
                                        .inflate(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.layout.order_type_popup,
                                        null);
                                orderDialogBuilder.setView(popupView);
                                WindowManager.LayoutParams attributes = lonestar.getWindow().getAttributes();
                                attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
                                lonestar.getWindow().setAttributes(attributes);
                                TextView pickUpShiftText = (TextView) popupView.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.shiftPickUp);
                                addressAutoComplete = (CustomAutoCompleteTextView) popupView.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.DZoneLine1);
                                addressLine2 = (EditText) popupView.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.DZoneLine2);
                                cityField = (EditText) popupView.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.DZoneCity);
                                stateField = (EditText) popupView.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.DZoneState);
                                zipField = (EditText) popupView.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.DZoneZip);
                                EditText doorNoEdit = (EditText) popupView.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.DZoneDoorNo);
                                EditText landMarkEdit = (EditText) popupView.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.DZoneLandMark);
                                LinearLayout deliveryAddressLayout = (LinearLayout) popupView.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.delivery_address_check);
                                LinearLayout shippingAddressLayout = (LinearLayout) popupView.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.Shipping_address_check);
                                addressField = (EditText) popupView.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.ShippingAddress);
                                countrySpinner = (Spinner) popupView.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.ShippingCountry);
                                stateSpinner = (Spinner) popupView.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.ShippingState);
                                phoneField = (EditText) popupView.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.ShippingCity);
                                emailField = (EditText) popupView.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.ShippingZip);
                                this.checkButton = (Button) popupView.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.DZoneCheckBtn);
                                TextView titleText = (TextView) popupView.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.textView1);
                                // The spinner is kept both in the local variable and in
                                // orderTypeSpinner, so the listener classes can reach it through
                                // the adapter.
                                Spinner spinner = orderTypeSpinner = (Spinner) popupView.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.order_type_spinner);
                                loadOrderTypes(currentOrderType, spinner, lonestar);
                                deliveryAddressLayout.setVisibility(View.GONE);
                                shippingAddressLayout.setVisibility(View.GONE);
                                this.checkButton.setVisibility(View.GONE);
                                // -1 as the child position tells the listener that a group row,
                                // not a child, is being ordered.
                                orderTypeSpinner.setOnItemSelectedListener(new OrderTypeItemSelectedListener(this, deliveryAddressLayout,
                                        shippingAddressLayout, titleText, lonestar, groupPosition, -1));
                                countrySpinner.setOnItemSelectedListener(new CountrySpinnerListener(this, lonestar));
                                // The group popup wires different listener classes from the child
                                // popup for the state spinner, address suggestions, touch
                                // feedback, submit and close, so a behaviour change in one popup
                                // has to be made in both sets.
                                stateSpinner.setOnItemSelectedListener(new SpinnerItemSelectedListener(this));
                                PlacesAutocompleteAdapter addressAdapter = new PlacesAutocompleteAdapter(activity,
                                        caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.layout.autocomplete_list_item);
                                addressAutoComplete.setAdapter(addressAdapter);
                                addressAutoComplete.setOnItemClickListener(new AddressSuggestionListener(this));
                                addressSearchButton = (ImageView) popupView.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.DZonesearchaddress);
                                savedAddressLayout = (RelativeLayout) popupView.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.saved_address_layout);
                                savedAddressSpinner = (Spinner) popupView.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.MySavedAddress);
                                RelativeLayout titleBarLayout = (RelativeLayout) popupView.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.relativelayout1);
                                closeAlertButton = (ImageView) popupView.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.closealert);
                                if (!showTitle.equalsIgnoreCase("")) {
                                    if (showTitle.equalsIgnoreCase("true")) {
                                        titleText.setVisibility(View.VISIBLE);
                                        if (!titleBarColor.equalsIgnoreCase("")) {
                                            titleBarLayout.setBackground(DrawableFactory.fromColor(titleBarColor));
                                            titleBarLayout.setElevation(lonestar.getResources()
                                                    .getDimension(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.dimen.hearder_elevation));
                                        }
                                        if (!titleBarFont.equalsIgnoreCase("")) {
                                            // Only the eight listed font names map to bundled
                                            // asset files. Any other name yields a null path,
                                            // which keeps the default typeface.
                                            String fontPath = titleBarFont.equalsIgnoreCase("Arial") ? "fonts/arial.ttf"
                                                    : titleBarFont.equalsIgnoreCase("Courier New") ? "fonts/courier new.ttf"
                                                    : titleBarFont.equalsIgnoreCase("Georgia") ? "fonts/georgia regular.ttf"
                                                    : titleBarFont.equalsIgnoreCase("Times New Roman")
                                                    ? "fonts/times new roman regular.ttf"
                                                    : titleBarFont.equalsIgnoreCase("Trebuchet MS")
                                                    ? "fonts/Trebuchet MS.ttf"
                                                    : titleBarFont.equalsIgnoreCase("Verdana") ? "fonts/verdana regular.ttf"
                                                    : titleBarFont.equalsIgnoreCase("Cambria") ? "fonts/cambria.ttf"
                                                    : titleBarFont.equalsIgnoreCase("Franklin Gothic Book")
                                                    ? "fonts/franklin gothic book.ttf" : null;
                                            titleText.setTypeface(fontPath == null ? null : Typeface.createFromAsset(lonestar.getAssets(), fontPath));
                                        }
                                        if (!textColor.equalsIgnoreCase("")) {
                                            titleText.setTextColor(Color.parseColor(textColor));
                                            closeAlertButton.setColorFilter(Color.parseColor(textColor), PorterDuff.Mode.MULTIPLY);
                                        }
                                    } else {
                                        titleText.setVisibility(View.INVISIBLE);
                                        if (!backgroundColor.equalsIgnoreCase("")) {
                                            titleBarLayout.setBackground(DrawableFactory.fromColor(backgroundColor));
                                            titleBarLayout.setElevation(lonestar.getResources()
                                                    .getDimension(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.dimen.hearder_zero_elevation));
                                        }
                                    }
                                } else {
                                    titleText.setVisibility(View.INVISIBLE);
                                    if (!backgroundColor.equalsIgnoreCase("")) {
                                        titleBarLayout.setBackground(DrawableFactory.fromColor(backgroundColor));
                                        titleBarLayout.setElevation(lonestar.getResources()
                                                .getDimension(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.dimen.hearder_zero_elevation));
                                    }
                                }
                                SharedPreferences menuColors = lonestar.getSharedPreferences("MenuColorssettings1", 0);
                                if (menuColors.getInt("Length", 0) != 0) {
                                    if (!showTitle.equalsIgnoreCase("") && showTitle.equalsIgnoreCase("true")) {
                                        String sectionBarColor = menuColors.getString("SectionBarColor", "");
                                        String sectionBarTextColor = menuColors.getString("SectionBarTextColor", "");
                                        if (!sectionBarTextColor.equalsIgnoreCase("")) {
                                            titleText.setTextColor(Color.parseColor(sectionBarTextColor));
                                            closeAlertButton.setColorFilter(Color.parseColor(sectionBarTextColor), PorterDuff.Mode.MULTIPLY);
                                        }
                                        if (!sectionBarColor.equalsIgnoreCase("")) {
                                            titleBarLayout.setBackground(DrawableFactory.fromColor(sectionBarColor));
                                            titleBarLayout.setElevation(lonestar.getResources()
                                                    .getDimension(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.dimen.hearder_elevation));
                                        }
                                    } else {
                                        titleText.setTextColor(Color.parseColor("#000000"));
                                        closeAlertButton.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                                    }
                                } else {
                                    if (showTitle.equalsIgnoreCase("") || !showTitle.equalsIgnoreCase("true")) {
                                        titleText.setTextColor(Color.parseColor("#000000"));
                                        closeAlertButton.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                                    }
                                    if (!titleBarFont.equalsIgnoreCase("")) {
                                        String fontPath = titleBarFont.equalsIgnoreCase("Arial") ? "fonts/arial.ttf"
                                                : titleBarFont.equalsIgnoreCase("Courier New") ? "fonts/courier new.ttf"
                                                : titleBarFont.equalsIgnoreCase("Georgia") ? "fonts/georgia regular.ttf"
                                                : titleBarFont.equalsIgnoreCase("Times New Roman")
                                                ? "fonts/times new roman regular.ttf"
                                                : titleBarFont.equalsIgnoreCase("Trebuchet MS") ? "fonts/Trebuchet MS.ttf"
                                                : titleBarFont.equalsIgnoreCase("Verdana") ? "fonts/verdana regular.ttf"
                                                : titleBarFont.equalsIgnoreCase("Cambria") ? "fonts/cambria.ttf"
                                                : titleBarFont.equalsIgnoreCase("Franklin Gothic Book")
                                                ? "fonts/franklin gothic book.ttf" : null;
                                        titleText.setTypeface(fontPath == null ? null : Typeface.createFromAsset(lonestar.getAssets(), fontPath));
                                    }
                                }
                                if (!bodyFont.equalsIgnoreCase("")) {
                                    String fontPath = bodyFont.equalsIgnoreCase("Arial") ? "fonts/arial.ttf"
                                            : bodyFont.equalsIgnoreCase("Courier New") ? "fonts/courier new.ttf"
                                            : bodyFont.equalsIgnoreCase("Georgia") ? "fonts/georgia regular.ttf"
                                            : bodyFont.equalsIgnoreCase("Times New Roman")
                                            ? "fonts/times new roman regular.ttf"
                                            : bodyFont.equalsIgnoreCase("Trebuchet MS") ? "fonts/Trebuchet MS.ttf"
                                            : bodyFont.equalsIgnoreCase("Verdana") ? "fonts/verdana regular.ttf"
                                            : bodyFont.equalsIgnoreCase("Cambria") ? "fonts/cambria.ttf"
                                            : bodyFont.equalsIgnoreCase("Franklin Gothic Book")
                                            ? "fonts/franklin gothic book.ttf" : null;
                                    Typeface typeface = fontPath == null ? null : Typeface.createFromAsset(lonestar.getAssets(), fontPath);
                                    addressAutoComplete.setTypeface(typeface);
                                    addressLine2.setTypeface(typeface);
                                    cityField.setTypeface(typeface);
                                    stateField.setTypeface(typeface);
                                    zipField.setTypeface(typeface);
                                    doorNoEdit.setTypeface(typeface);
                                    landMarkEdit.setTypeface(typeface);
                                    addressField.setTypeface(typeface);
                                    phoneField.setTypeface(typeface);
                                    emailField.setTypeface(typeface);
                                    pickUpShiftText.setTypeface(typeface);
                                }
                                if (!buttonTextFont.equalsIgnoreCase("")) {
                                    String fontPath = buttonTextFont.equalsIgnoreCase("Arial") ? "fonts/arial.ttf"
                                            : buttonTextFont.equalsIgnoreCase("Courier New") ? "fonts/courier new.ttf"
                                            : buttonTextFont.equalsIgnoreCase("Georgia") ? "fonts/georgia regular.ttf"
                                            : buttonTextFont.equalsIgnoreCase("Times New Roman")
                                            ? "fonts/times new roman regular.ttf"
                                            : buttonTextFont.equalsIgnoreCase("Trebuchet MS") ? "fonts/Trebuchet MS.ttf"
                                            : buttonTextFont.equalsIgnoreCase("Verdana") ? "fonts/verdana regular.ttf"
                                            : buttonTextFont.equalsIgnoreCase("Cambria") ? "fonts/cambria.ttf"
                                            : buttonTextFont.equalsIgnoreCase("Franklin Gothic Book")
                                            ? "fonts/franklin gothic book.ttf" : null;
                                    Typeface typeface = fontPath == null ? null : Typeface.createFromAsset(lonestar.getAssets(), fontPath);
                                    this.checkButton.setTypeface(typeface);
                                }
                                if (!bodyTextColor.equalsIgnoreCase("")) {
                                    addressAutoComplete.setTextColor(Color.parseColor(bodyTextColor));
                                    addressLine2.setTextColor(Color.parseColor(bodyTextColor));
                                    cityField.setTextColor(Color.parseColor(bodyTextColor));
                                    stateField.setTextColor(Color.parseColor(bodyTextColor));
                                    // This line covers zip, door number and landmark through
                                    // TextColorHelper.applyTextColors instead of individual setTextColor calls.
                                    TextColorHelper.applyTextColors(bodyTextColor, zipField, bodyTextColor, doorNoEdit, bodyTextColor, landMarkEdit);
                                    addressField.setTextColor(Color.parseColor(bodyTextColor));
                                    phoneField.setTextColor(Color.parseColor(bodyTextColor));
                                    emailField.setTextColor(Color.parseColor(bodyTextColor));
                                }
                                // Button styling is keyed on the button color; an empty
                                // buttonTextColor keeps the button's own text color.
                                if (!buttonColor.equalsIgnoreCase("")) {
                                    if (!buttonTextColor.equalsIgnoreCase(""))
                                        this.checkButton.setTextColor(Color.parseColor(buttonTextColor));
                                    ButtonStyler.styleButton(buttonOpacity, lonestar, buttonColor, buttonShadowColor, 8, this.checkButton);
                                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                                        Button checkButton = this.checkButton;
                                        float opacity = Float.parseFloat(buttonOpacity);
                                        ButtonAnimations.fadeButton(opacity, opacity, true, checkButton);
                                    }
                                }
                                this.checkButton.setOnTouchListener(new ButtonTouchFeedbackListener(this, lonestar, buttonColor,
                                        buttonHighlightColor, buttonShadowColor, buttonOpacity, buttonTextColor));
                                savedAddressSpinner.setOnItemSelectedListener(new SavedAddressSelectionListener(this, doorNoEdit, landMarkEdit));
                                addressSearchButton.setOnClickListener(new LonestarClickListener(this, lonestar));
                                // The group submit listener takes only the group position; its
                                // accepted address later opens the group row through
                                // DeliveryZoneTask.
                                this.checkButton.setOnClickListener(new AddressSubmitLegacyListener(this, lonestar, shippingAddressLayout,
                                        bodyFont, groupPosition, doorNoEdit, landMarkEdit));
                                (orderDialog = orderDialogBuilder.create()).setCancelable(false);
                                orderDialog.show();
                                orderDialog.setOnCancelListener(new DialogCancelListener2(this));
                                closeAlertButton.setOnClickListener(new DismissKeyboardClickListener(this, lonestar));
                            }
                            // Reached after the popup is built, or at once when popupEnabled is
                            // false, in which case the tap shows nothing.
                            return false;
                        }
                        // Offline path: DialogHelper exposes okButton and inputView as static
                        // fields, which are wired right after show() creates them.
                        DialogHelper.setupAddressDialog(activity, bodyFont, buttonTextFont, buttonColor, buttonTextColor, buttonShadowColor,
                                buttonOpacity, buttonHighlightColor);
                        DialogHelper.okButton.setOnClickListener(new OrderTypeClickListener(this, lonestar,
                                groupPosition, showTitle, titleBarColor, titleBarFont, textColor, backgroundColor, bodyFont,
                                buttonTextFont, bodyTextColor, buttonColor, buttonTextColor, buttonShadowColor, buttonOpacity,
                                buttonHighlightColor));
                        DialogHelper.inputView.setOnKeyListener(new BackKeyListener(this));
                        return false;
                    }
                    // With a saved order type of "Shipping" in any case, the shipping check runs
                    // for the group row's own Id. The group path passes
                    // OrderSession.shippingMethods, where the child path passes shippingDetails.
                    if (orderType.equalsIgnoreCase("Shipping")) {
                        loadShippingItem(activity, items.get(groupPosition).get("Id"), groupPosition, orderDialog,
                                OrderSession.shippingMethods);
                        return false;
                    }
                }
                // Reached when ViewOnly is "" or "true", or when a saved order type other than
                // Shipping exists, for example "Pickup".
                openItemDetails(items.get(groupPosition));
            }
        } else if (!listView.isGroupExpanded(groupPosition)) {
            // Load the items of the expanded category into its own list
            if (groupPosition == 0) {
                // A new empty list is installed before the loader starts, so the adapter shows no
                // stale children while loading. The loader adds the rows and calls
                // notifyDataSetChanged when done. Groups above 30 load nothing and show no
                // children.
                groupItems0 = new ArrayList<>();
                new CategoryItemsLoader(itemIdText.getText().toString(), groupItems0).execute(new Void[0]);
            } else if (groupPosition == 1) {
                groupItems1 = new ArrayList<>();
                new CategoryItemsLoader(itemIdText.getText().toString(), groupItems1).execute(new Void[0]);
            } else if (groupPosition == 2) {
                groupItems2 = new ArrayList<>();
                new CategoryItemsLoader(itemIdText.getText().toString(), groupItems2).execute(new Void[0]);
            } else if (groupPosition == 3) {
                groupItems3 = new ArrayList<>();
                new CategoryItemsLoader(itemIdText.getText().toString(), groupItems3).execute(new Void[0]);
            } else if (groupPosition == 4) {
                groupItems4 = new ArrayList<>();
                new CategoryItemsLoader(itemIdText.getText().toString(), groupItems4).execute(new Void[0]);
            } else if (groupPosition == 5) {
                groupItems5 = new ArrayList<>();
                new CategoryItemsLoader(itemIdText.getText().toString(), groupItems5).execute(new Void[0]);
            } else if (groupPosition == 6) {
                groupItems6 = new ArrayList<>();
                new CategoryItemsLoader(itemIdText.getText().toString(), groupItems6).execute(new Void[0]);
            } else if (groupPosition == 7) {
                groupItems7 = new ArrayList<>();
                new CategoryItemsLoader(itemIdText.getText().toString(), groupItems7).execute(new Void[0]);
            } else if (groupPosition == 8) {
                groupItems8 = new ArrayList<>();
                new CategoryItemsLoader(itemIdText.getText().toString(), groupItems8).execute(new Void[0]);
            } else if (groupPosition == 9) {
                groupItems9 = new ArrayList<>();
                new CategoryItemsLoader(itemIdText.getText().toString(), groupItems9).execute(new Void[0]);
            } else if (groupPosition == 10) {
                groupItems10 = new ArrayList<>();
                new CategoryItemsLoader(itemIdText.getText().toString(), groupItems10).execute(new Void[0]);
            } else if (groupPosition == 11) {
                groupItems11 = new ArrayList<>();
                new CategoryItemsLoader(itemIdText.getText().toString(), groupItems11).execute(new Void[0]);
            } else if (groupPosition == 12) {
                groupItems12 = new ArrayList<>();
                new CategoryItemsLoader(itemIdText.getText().toString(), groupItems12).execute(new Void[0]);
            } else if (groupPosition == 13) {
                groupItems13 = new ArrayList<>();
                new CategoryItemsLoader(itemIdText.getText().toString(), groupItems13).execute(new Void[0]);
            } else if (groupPosition == 14) {
                groupItems14 = new ArrayList<>();
                new CategoryItemsLoader(itemIdText.getText().toString(), groupItems14).execute(new Void[0]);
            } else if (groupPosition == 15) {
                groupItems15 = new ArrayList<>();
                new CategoryItemsLoader(itemIdText.getText().toString(), groupItems15).execute(new Void[0]);
            } else if (groupPosition == 16) {
                groupItems16 = new ArrayList<>();
                new CategoryItemsLoader(itemIdText.getText().toString(), groupItems16).execute(new Void[0]);
            } else if (groupPosition == 17) {
                groupItems17 = new ArrayList<>();
                new CategoryItemsLoader(itemIdText.getText().toString(), groupItems17).execute(new Void[0]);
            } else if (groupPosition == 18) {
                groupItems18 = new ArrayList<>();
                new CategoryItemsLoader(itemIdText.getText().toString(), groupItems18).execute(new Void[0]);
            } else if (groupPosition == 19) {
                groupItems19 = new ArrayList<>();
                new CategoryItemsLoader(itemIdText.getText().toString(), groupItems19).execute(new Void[0]);
            } else if (groupPosition == 20) {
                groupItems20 = new ArrayList<>();
                new CategoryItemsLoader(itemIdText.getText().toString(), groupItems20).execute(new Void[0]);
            } else if (groupPosition == 21) {
                groupItems21 = new ArrayList<>();
                new CategoryItemsLoader(itemIdText.getText().toString(), groupItems21).execute(new Void[0]);
            } else if (groupPosition == 22) {
                groupItems22 = new ArrayList<>();
                new CategoryItemsLoader(itemIdText.getText().toString(), groupItems22).execute(new Void[0]);
            } else if (groupPosition == 23) {
                groupItems23 = new ArrayList<>();
                new CategoryItemsLoader(itemIdText.getText().toString(), groupItems23).execute(new Void[0]);
            } else if (groupPosition == 24) {
                groupItems24 = new ArrayList<>();
                new CategoryItemsLoader(itemIdText.getText().toString(), groupItems24).execute(new Void[0]);
            } else if (groupPosition == 25) {
                groupItems25 = new ArrayList<>();
                new CategoryItemsLoader(itemIdText.getText().toString(), groupItems25).execute(new Void[0]);
            } else if (groupPosition == 26) {
                groupItems26 = new ArrayList<>();
                new CategoryItemsLoader(itemIdText.getText().toString(), groupItems26).execute(new Void[0]);
            } else if (groupPosition == 27) {
                groupItems27 = new ArrayList<>();
                new CategoryItemsLoader(itemIdText.getText().toString(), groupItems27).execute(new Void[0]);
            } else if (groupPosition == 28) {
                groupItems28 = new ArrayList<>();
                new CategoryItemsLoader(itemIdText.getText().toString(), groupItems28).execute(new Void[0]);
            } else if (groupPosition == 29) {
                groupItems29 = new ArrayList<>();
                new CategoryItemsLoader(itemIdText.getText().toString(), groupItems29).execute(new Void[0]);
            } else if (groupPosition == 30) {
                groupItems30 = new ArrayList<>();
                new CategoryItemsLoader(itemIdText.getText().toString(), groupItems30).execute(new Void[0]);
            }
        }
        return false;
    }

    // ---- from MenuExpandableAdapter.6.java ----

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are positions within the group, so they are unique only inside one group.
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Item groups have no children. For other groups the count is the size of that position's
        // list: for example, group 3 returns groupItems3.size(), and group 31 returns 0. The list
        // must have been created by onGroupClick or selectGroup before the list asks, or size() is
        // called on null.
        HashMap<String, String> item = items.get(groupPosition);
        List<HashMap<String, String>> subItems = null;
        if (!item.get("EntityType").equalsIgnoreCase("Item")) {
            if (groupPosition == 0) {

                subItems = this.groupItems0;
            } else if (groupPosition == 1) {

                subItems = this.groupItems1;

            } else if (groupPosition == 2) {

                subItems = this.groupItems2;

            } else if (groupPosition == 3) {

                subItems = this.groupItems3;

            } else if (groupPosition == 4) {

                subItems = this.groupItems4;

            } else if (groupPosition == 5) {
                subItems = this.groupItems5;

            } else if (groupPosition == 6) {

                subItems = this.groupItems6;

            } else if (groupPosition == 7) {

                subItems = this.groupItems7;

            } else if (groupPosition == 8) {

                subItems = this.groupItems8;

            } else if (groupPosition == 9) {

                subItems = this.groupItems9;

            } else if (groupPosition == 10) {

                subItems = this.groupItems10;

            } else if (groupPosition == 11) {
                subItems = this.groupItems11;

            } else if (groupPosition == 12) {

                subItems = this.groupItems12;

            } else if (groupPosition == 13) {

                subItems = this.groupItems13;

            } else if (groupPosition == 14) {

                subItems = this.groupItems14;

            } else if (groupPosition == 15) {

                subItems = this.groupItems15;

            } else if (groupPosition == 16) {

                subItems = this.groupItems16;

            } else if (groupPosition == 17) {

                subItems = this.groupItems17;

            } else if (groupPosition == 18) {

                subItems = this.groupItems18;

            } else if (groupPosition == 19) {

                subItems = this.groupItems19;
            } else if (groupPosition == 20) {

                subItems = this.groupItems20;

            } else if (groupPosition == 21) {

                subItems = this.groupItems21;

            } else if (groupPosition == 22) {
                subItems = this.groupItems22;

            } else if (groupPosition == 23) {

                subItems = this.groupItems23;

            } else if (groupPosition == 24) {

                subItems = this.groupItems24;

            } else if (groupPosition == 25) {
                subItems = this.groupItems25;

            } else if (groupPosition == 26) {

                subItems = this.groupItems26;

            } else if (groupPosition == 27) {

                subItems = this.groupItems27;

            } else if (groupPosition == 28) {

                subItems = this.groupItems28;

            } else if (groupPosition == 29) {

                subItems = this.groupItems29;

            } else if (groupPosition == 30) {

                subItems = this.groupItems30;

            } else {
                return 0;
            }
            return subItems.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getGroupCount() {
        return items.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child is selectable, which keeps child rows enabled so taps reach onChildClick.
        return true;

    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public int getChildTypeCount() {
        // Two child types share one layout; the type decides only whether getChildView hides the
        // price and sets the expand arrow.
        return 2;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        // "Item" in any case gives type 0, the orderable row; every other EntityType gives type 1.
        HashMap<String, String> ele = getChild(groupPosition, childPosition);
        if (ele.get("EntityType").equalsIgnoreCase("Item")) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int getGroupType(int groupPosition) {
        // The type picks the row layout in getGroupView: 0 uses the list layout with the hidden id
        // views, 1 the grid layout with a large image.
        HashMap<String, String> ele = getGroupItem(groupPosition);
        // Groups whose "ShowItem" value is "false" get type 0 and all others get type 1. Category
        // rows carry no "ShowItem" and get type 0, the row holding the id their click reads.
        if (ele.get("ShowItem") == null || ele.get("ShowItem").equalsIgnoreCase("false")) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int getGroupTypeCount() {
        return 2;
    }

    /**
     * Binds a child row. Both child types use foodorder_alert_items, so any recycled view fits,
     * and the views are looked up on each bind because no holder is used. Colours follow the
     * child's position within its group, the description is shown whenever it is non-empty, and
     * rows of type 1 hide the price and show the expand arrow for nested categories.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // The category fields (ViewOnly, TimeStatus, CategoryId, TimePeriodId) are those of the
        // group's own row: the callers hand no separate category map to the constructor.
        categoryInfo = items.get(groupPosition);
        HashMap<String, String> item = getChild(groupPosition, childPosition);
        int type = getChildType(groupPosition, childPosition);
        LayoutInflater inflater;
        if (convertView == null) {
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.foodorder_alert_items, null);
        }

        RelativeLayout MItemsBG = convertView.findViewById(R.id.menulistBg);
        ImageView menuimage = convertView.findViewById(R.id.imageview1);
        ImageView plusminus = convertView.findViewById(R.id.imageView2);
        TableLayout Constraint = convertView.findViewById(R.id.TableSpacing);
        TextView imagetext = convertView.findViewById(R.id.imagetext);
        TextView Pname = convertView.findViewById(R.id.productname);
        TextView Pdescription = convertView.findViewById(R.id.producydesc);
        TextView ppriceg = convertView.findViewById(R.id.itemId);
        TextView pprice = convertView.findViewById(R.id.pastprice);
        TextView worktext = convertView.findViewById(R.id.entitytype);
        ImageView popular_iamge = convertView.findViewById(R.id.popular);
        ImageView spicy_iamge = convertView.findViewById(R.id.spicy);
        ImageView vegetarian_iamge = convertView.findViewById(R.id.vegetarian);
        ImageView glutenfree_iamge = convertView.findViewById(R.id.glutenfree);
        ImageView raw_iamge = convertView.findViewById(R.id.raw);
        TextView popular_text = convertView.findViewById(R.id.Checkpopular);
        TextView spicy_text = convertView.findViewById(R.id.Checkspicy);
        TextView vegetarian_text = convertView.findViewById(R.id.Checkveg);
        TextView glutenfree_text = convertView.findViewById(R.id.Checkgf);
        TextView raw_text = convertView.findViewById(R.id.Checkraw);
        TextView hrtxt = convertView.findViewById(R.id.workinghrstxt);
        TextView tv_Cdesc = convertView.findViewById(R.id.categorydesction);
        View view2 = convertView.findViewById(R.id.categorydesctionview);

        // Same eight-name mapping as for group rows, sharing the deliveryAddress field, so an
        // unmatched name reuses the path of the last match from either method.
        if (!fontName.equalsIgnoreCase("")) {
            if (fontName.equalsIgnoreCase("Arial")) {
                deliveryAddress = "fonts/" + "arial.ttf";
            } else if (fontName.equalsIgnoreCase("Courier New")) {
                deliveryAddress = "fonts/" + "courier new.ttf";
            } else if (fontName.equalsIgnoreCase("Georgia")) {
                deliveryAddress = "fonts/" + "georgia regular.ttf";
            } else if (fontName.equalsIgnoreCase("Times New Roman")) {
                deliveryAddress = "fonts/" + "times new roman regular.ttf";
            } else if (fontName.equalsIgnoreCase("Trebuchet MS")) {
                deliveryAddress = "fonts/" + "Trebuchet MS.ttf";

            } else if (fontName.equalsIgnoreCase("Verdana")) {
                deliveryAddress = "fonts/" + "verdana regular.ttf";
            } else if (fontName.equalsIgnoreCase("Cambria")) {
                deliveryAddress = "fonts/" + "cambria.ttf";
            } else if (fontName.equalsIgnoreCase("Franklin Gothic Book")) {
                deliveryAddress = "fonts/" + "franklin gothic book.ttf";
            }

            typeface = deliveryAddress == null ? null : Typeface.createFromAsset(activity.getAssets(), deliveryAddress);

            Pname.setTypeface(typeface);
            Pdescription.setTypeface(typeface);
            pprice.setTypeface(typeface);

        }
        // The order session is ensured on every child bind, before the row reads any preference.
        OrderSession.ensureSession();
        SharedPreferences pref_currency = activity.getSharedPreferences("RestaurantCurrency", 0); // 0 - for private mode
        String AddressTxt3 = pref_currency.getString("Currency", "$");

        SharedPreferences myPreference = activity.getSharedPreferences("MenuColorssettings1",
                Context.MODE_PRIVATE);

        int length = myPreference.getInt("Length", 0);

        if (length == 0) {


            GradientDrawable gd1 = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                    new int[]{0xFFFFFFFF, 0xFFFFFFFF});
            gd1.setShape(GradientDrawable.RECTANGLE);
            Pname.setTextColor(Color.BLACK);
            pprice.setTextColor(Color.BLACK);
            // Without a theme the name and price turn black and the row background is the white
            // variant.
            convertView.setBackgroundResource(R.drawable.expandable_list_bg_white);

        } else {
            String SecBarColor = myPreference.getString("SectionBarColor", "");
            String SecTextColor = myPreference.getString("SectionBarTextColor", "");
            String OddColor = myPreference.getString("OddRowColor", "");
            String OddTextColor = myPreference.getString("OddRowTextColor", "");
            String EvenColor = myPreference.getString("EvenRowColor", "");
            String EvenTextColor = myPreference.getString("EvenRowTextColor", "");
            String OptionBGColor = myPreference.getString("OptionBGColor", "");
            String OptionTextColor = myPreference.getString("OptionTextColor", "");
            String ItemPriceColor = myPreference.getString("ItemPriceColor", "");
            String ItemPriceFont = myPreference.getString("ItemPriceFont", "");
            String ItemDivideColor = myPreference.getString("ItemDivideColor", "");

            if (!ItemPriceColor.equalsIgnoreCase("")) {
                // The price colour and font, and the divider colour, apply only when a menu theme
                // is stored; empty values keep what the layout or a recycled view already had.
                pprice.setTextColor(Color.parseColor(ItemPriceColor));
            }
            if (!ItemDivideColor.equalsIgnoreCase("")) {
                view2.setBackgroundColor(Color.parseColor(ItemDivideColor));
            }


            if (!ItemPriceFont.equalsIgnoreCase("")) {
                String priceFontPath = null;
                if (ItemPriceFont.equalsIgnoreCase("Quicksand")) {
                    priceFontPath = "fonts/" + "quicksand.ttf";
                } else if (ItemPriceFont.equalsIgnoreCase("Arial")) {
                    priceFontPath = "fonts/" + "arial.ttf";
                } else if (ItemPriceFont.equalsIgnoreCase("Georgia")) {
                    priceFontPath = "fonts/" + "georgia regular.ttf";
                } else if (ItemPriceFont.equalsIgnoreCase("Times New Roman")) {
                    priceFontPath = "fonts/" + "times new roman regular.ttf";
                } else if (ItemPriceFont.equalsIgnoreCase("Trebuchet MS")) {
                    priceFontPath = "fonts/" + "Trebuchet MS.ttf";

                } else if (ItemPriceFont.equalsIgnoreCase("Franklin Gothic Book")) {
                    priceFontPath = "fonts/" + "franklin gothic book.ttf";

                }
                pprice.setTypeface(priceFontPath == null ? null : Typeface.createFromAsset(activity.getAssets(), priceFontPath));
            }
            // Parity restarts in each group: the first child of every group uses the Even colours.
            // The solid colour goes both on the inner layout and, inside a pressed-state list, on
            // the whole row.
            if (childPosition % 2 == 0) {
                if (!EvenColor.equalsIgnoreCase("")) {
                    GradientDrawable gd1 = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                            new int[]{Color.parseColor(EvenColor), Color.parseColor(EvenColor)});
                    gd1.setShape(GradientDrawable.RECTANGLE);
                    MItemsBG.setBackgroundDrawable(gd1);


                    StateListDrawable states = new StateListDrawable();
                    Resources res = activity.getResources();
                    states.addState(new int[]{android.R.attr.state_pressed}, res.getDrawable(R.drawable.expandable_selector_bg));
                    states.addState(new int[]{}, gd1);

                    convertView.setBackground(states);

                }
                if (!EvenTextColor.equalsIgnoreCase("")) {
                    // ColorFilterHelper applies the colour to the name and returns it as an int,
                    // which then goes to the description.
                    int textColor = ColorFilterHelper.applyTextColor(EvenTextColor, Pname, EvenTextColor);
                    Pdescription.setTextColor(textColor);
                }
            } else {
                if (!OddColor.equalsIgnoreCase("")) {
                    GradientDrawable gd1 = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                            new int[]{Color.parseColor(OddColor), Color.parseColor(OddColor)});
                    gd1.setShape(GradientDrawable.RECTANGLE);
                    MItemsBG.setBackgroundDrawable(gd1);


                    StateListDrawable states = new StateListDrawable();
                    Resources res = activity.getResources();
                    states.addState(new int[]{android.R.attr.state_pressed}, res.getDrawable(R.drawable.expandable_selector_bg));
                    states.addState(new int[]{}, gd1);

                    convertView.setBackground(states);


                }
                if (!OddTextColor.equalsIgnoreCase("")) {
                    int textColor = ColorFilterHelper.applyTextColor(OddTextColor, Pname, OddTextColor);
                    Pdescription.setTextColor(textColor);
                }


            }
        }


        popular_text.setText(item.get("PopularItem"));
        spicy_text.setText(item.get("SpicyItem"));
        vegetarian_text.setText(item.get("Vegetarian"));
        glutenfree_text.setText(item.get("GlutenFreeItem"));
        raw_text.setText(item.get("RawItem"));

        // ThumbnailURL must be a non-null key value; rows from CategoryItemsLoader take it from
        // the database item's thumbnailUrl.
        if (!item.get("ThumbnailURL").equalsIgnoreCase("")) {
            menuimage.setVisibility(View.VISIBLE);

            Glide.with(activity)
                    .load(item.get("ThumbnailURL"))
                    .apply(RequestOptions.bitmapTransform(new CornerTransform(activity, 0, 0)))
                    .into(menuimage);
        } else {
            imagetext.setText("");
            menuimage.setVisibility(View.GONE);
        }

        Pname.setText(item.get("Name"));
        String dishdescription = item.get("Description");


        // Unlike group rows, children have no DescriptionOn switch: any non-empty Description is
        // shown, rendered from HTML.
        if (dishdescription.equalsIgnoreCase("")) {
            Pdescription.setText("");
            Pdescription.setVisibility(View.GONE);
        } else {
            Pdescription.setVisibility(View.VISIBLE);
            Pdescription.setText(Html.fromHtml(dishdescription));
        }
        if (dishdescription.equalsIgnoreCase("") && item.get("ThumbnailURL").equalsIgnoreCase("")) {

            Constraint.setPadding(0, 60, 0, 60);


        } else {
            Constraint.setPadding(0, 0, 0, 0);
        }


        // The price must be present. "0" and "0.00" stay hidden, with the raw text set; anything
        // else is formatted with the currency prefix and hidden again if it rounds to "0.00".
        if (item.get("Price").equalsIgnoreCase("0") || item.get("Price").equalsIgnoreCase("0.00")) {
            pprice.setText(item.get("Price"));
            pprice.setVisibility(View.INVISIBLE);

        } else {

            // FormatHelper and PriceFormat write the currency prefix and the %.2f price into the
            // view; the test below formats the price a second time only to choose visibility.
            StringBuilder priceBuilder = FormatHelper.showWithPrefix(pprice, 0, AddressTxt3);
            PriceFormat.appendAndShow("%.2f", new Object[]{Double.valueOf(item.get("Price"))}, priceBuilder, pprice);
            if (String.format("%.2f", Double.valueOf(item.get("Price"))).equalsIgnoreCase("0.00")) {
                pprice.setVisibility(View.INVISIBLE);
            } else {
                pprice.setVisibility(View.VISIBLE);
                SharedPreferences pref_orderingOption = activity.getSharedPreferences("CorporateOrdering", 0); // 0 - for private mode
                String CorpOrder = pref_orderingOption.getString("CorporateOrdering", "");
                String Showprices = pref_orderingOption.getString("ShowMenuPrice", "");
                // Corporate ordering shows prices only when ShowMenuPrice is also "true";
                // otherwise the price stays INVISIBLE, keeping its space.
                if (CorpOrder.equalsIgnoreCase("true")) {
                    if (Showprices.equalsIgnoreCase("true")) {
                        pprice.setVisibility(View.VISIBLE);
                    } else {
                        pprice.setVisibility(View.INVISIBLE);
                    }
                } else {
                    pprice.setVisibility(View.VISIBLE);
                }

            }
        }
        if (TextBooleanChecks.textEquals(popular_text, "true")) {
            popular_iamge.setVisibility(View.VISIBLE);
        } else {
            popular_iamge.setVisibility(View.GONE);
        }

        if (TextBooleanChecks.textEquals(spicy_text, "true")) {
            spicy_iamge.setVisibility(View.VISIBLE);
        } else {
            spicy_iamge.setVisibility(View.GONE);
        }

        if (TextBooleanChecks.textEquals(vegetarian_text, "true")) {
            vegetarian_iamge.setVisibility(View.VISIBLE);
        } else {
            vegetarian_iamge.setVisibility(View.GONE);
        }

        if (TextBooleanChecks.textEquals(glutenfree_text, "true")) {
            glutenfree_iamge.setVisibility(View.VISIBLE);
        } else {
            glutenfree_iamge.setVisibility(View.GONE);
        }

        if (TextBooleanChecks.textEquals(raw_text, "true")) {
            raw_iamge.setVisibility(View.VISIBLE);
        } else {
            raw_iamge.setVisibility(View.GONE);
        }

        String productName = item.get("Name");
        // Child rows put their own Id into the hidden id view, where group rows put their
        // CategoryId.
        ppriceg.setText(item.get("Id"));
        worktext.setText(item.get("EntityType"));

        // Type 1 children are nested categories or other non-item rows: no price is shown. The
        // arrow is visible only for SubCategory and SubSubCategory, and the minus image is set
        // last, so every visible child arrow shows minus.
        if (type != 0) {
            pprice.setVisibility(View.INVISIBLE);

            if (item.get("EntityType").equalsIgnoreCase("SubCategory") || item.get("EntityType").equalsIgnoreCase("SubSubCategory")) {
                plusminus.setVisibility(View.VISIBLE);
                plusminus.setImageResource(R.drawable.menuplus);
            } else {
                plusminus.setVisibility(View.INVISIBLE);
            }
            plusminus.setImageResource(R.drawable.menuminus);
        }
        return convertView;
    }

    /**
     * Opens a category from code (the screen then expands the group, as after a tap): a new child
     * list for the group, filled by CategoryItemsLoader with the category's items.
     */
    public void selectGroup(int groupPosition) {
        categoryInfo = items.get(groupPosition);
        // A fresh list is installed before loading so the adapter never shows the previous
        // contents; positions outside 0 to 30 return without loading and keep their old list.
        List<HashMap<String, String>> children = new ArrayList<>();
        switch (groupPosition) {
            case 0: groupItems0 = children; break;
            case 1: groupItems1 = children; break;
            case 2: groupItems2 = children; break;
            case 3: groupItems3 = children; break;
            case 4: groupItems4 = children; break;
            case 5: groupItems5 = children; break;
            case 6: groupItems6 = children; break;
            case 7: groupItems7 = children; break;
            case 8: groupItems8 = children; break;
            case 9: groupItems9 = children; break;
            case 10: groupItems10 = children; break;
            case 11: groupItems11 = children; break;
            case 12: groupItems12 = children; break;
            case 13: groupItems13 = children; break;
            case 14: groupItems14 = children; break;
            case 15: groupItems15 = children; break;
            case 16: groupItems16 = children; break;
            case 17: groupItems17 = children; break;
            case 18: groupItems18 = children; break;
            case 19: groupItems19 = children; break;
            case 20: groupItems20 = children; break;
            case 21: groupItems21 = children; break;
            case 22: groupItems22 = children; break;
            case 23: groupItems23 = children; break;
            case 24: groupItems24 = children; break;
            case 25: groupItems25 = children; break;
            case 26: groupItems26 = children; break;
            case 27: groupItems27 = children; break;
            case 28: groupItems28 = children; break;
            case 29: groupItems29 = children; break;
            case 30: groupItems30 = children; break;
            default: return;
        }
        // Takes the CategoryId straight from the group row, where onGroupClick reads the same id
        // from the hidden itemId view.
        new CategoryItemsLoader(items.get(groupPosition).get("CategoryId"), children).execute(new Void[0]);
    }

    @Override
    public HashMap<String, String> getChild(int groupPosition, int childPosition) {
        // Returns null for groups above 30. For groups from 0 to 30 the list must exist and hold
        // childPosition, or get throws; callers dereference the result without a null check.
        List<HashMap<String, String>> subItems;
        if (groupPosition == 0) {
            subItems = this.groupItems0;
        } else if (groupPosition == 1) {
            subItems = this.groupItems1;
        } else if (groupPosition == 2) {
            subItems = this.groupItems2;
        } else if (groupPosition == 3) {
            subItems = this.groupItems3;
        } else if (groupPosition == 4) {
            subItems = this.groupItems4;
        } else if (groupPosition == 5) {
            subItems = this.groupItems5;
        } else if (groupPosition == 6) {
            subItems = this.groupItems6;
        } else if (groupPosition == 7) {
            subItems = this.groupItems7;
        } else if (groupPosition == 8) {
            subItems = this.groupItems8;
        } else if (groupPosition == 9) {
            subItems = this.groupItems9;
        } else if (groupPosition == 10) {
            subItems = this.groupItems10;
        } else if (groupPosition == 11) {
            subItems = this.groupItems11;
        } else if (groupPosition == 12) {
            subItems = this.groupItems12;
        } else if (groupPosition == 13) {
            subItems = this.groupItems13;
        } else if (groupPosition == 14) {
            subItems = this.groupItems14;
        } else if (groupPosition == 15) {
            subItems = this.groupItems15;
        } else if (groupPosition == 16) {
            subItems = this.groupItems16;
        } else if (groupPosition == 17) {
            subItems = this.groupItems17;
        } else if (groupPosition == 18) {
            subItems = this.groupItems18;
        } else if (groupPosition == 19) {
            subItems = this.groupItems19;
        } else if (groupPosition == 20) {
            subItems = this.groupItems20;
        } else if (groupPosition == 21) {
            subItems = this.groupItems21;
        } else if (groupPosition == 22) {
            subItems = this.groupItems22;
        } else if (groupPosition == 23) {
            subItems = this.groupItems23;
        } else if (groupPosition == 24) {
            subItems = this.groupItems24;
        } else if (groupPosition == 25) {
            subItems = this.groupItems25;
        } else if (groupPosition == 26) {
            subItems = this.groupItems26;
        } else if (groupPosition == 27) {
            subItems = this.groupItems27;
        } else if (groupPosition == 28) {
            subItems = this.groupItems28;
        } else if (groupPosition == 29) {
            subItems = this.groupItems29;
        } else if (groupPosition == 30) {
            subItems = this.groupItems30;
        } else {
            return null;
        }
        return subItems.get(childPosition);
    }

    public HashMap<String, String> getGroupItem(int groupPosition) {
        // Returns the shared row map, not a copy.
        return items.get(groupPosition);
    }

    // ---- from MenuExpandableAdapter.7.java ----
    public EditText addressLine1Input;
    public SettingsClient settingsClient;
    /**
     * Boxed Boolean. It is set false in the constructor, true when location permission is granted
     * and the settings check starts, and read by AddressResultHandler to decide whether to stop
     * location updates; it is unboxed there, so it must never be null.
     */
    public Boolean isCheckingAddress;
    public LocationSettingsRequest locationSettingsRequest;

    /**
     * Requests fine location through Dexter. When granted, the location settings built in the
     * constructor are checked, with success and failure listeners tied to the host activity's
     * lifecycle. A permanent denial opens the system app-details screen so the user can grant it
     * there; a rationale request simply continues, with no explanation shown.
     */
    public final void requestLocationPermission(Activity activity) {
        Dexter.withActivity(activity)
                .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        isCheckingAddress = Boolean.TRUE;
                        // settingsClient and locationSettingsRequest come from the constructor, so
                        // this method relies on the adapter having been fully constructed.
                        Task<LocationSettingsResponse> task = settingsClient.checkLocationSettings(locationSettingsRequest);
                        task.addOnSuccessListener(MenuExpandableAdapter.this.activity,
                                new LocationSettingsSuccessListener(MenuExpandableAdapter.this));
                        task.addOnFailureListener(MenuExpandableAdapter.this.activity,
                                new LocationSettingsFailureListener(MenuExpandableAdapter.this));
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        if (response.isPermanentlyDenied()) {
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            // The app-details screen is addressed with the literal package name
                            // written here, so it has to match the installed package for the right
                            // settings page to open.
                            Uri uri = Uri.fromParts("package", "caltaDex.BusinessApp.UI.AllStarBurgerCafe", null);
                            intent.setData(uri);
                            // NEW_TASK lets the settings screen start even from a callback outside
                            // the normal activity flow.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            MenuExpandableAdapter.this.activity.startActivity(intent);
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 100) {
            switch (requestCode) {
                case Activity.RESULT_OK:
                    try{

                        requestLocationPermission(activity);

                    }catch(Exception ep){
                        ep.printStackTrace();
                    }
                    break;
                case Activity.RESULT_CANCELED:
                    isCheckingAddress = false;
                    break;
            }
        }
    }

    // ========== INNER TASKS/CLASSES ==========
    public class CategoryItemsLoader extends AsyncTask<Void, Void, Void> {
        /**
         * Created and shown in onPreExecute, dismissed in onPostExecute; the user cannot cancel it
         * while the load runs.
         */
        public com.kaopiz.kprogresshud.KProgressHUD progressHud;
        public String categoryId;
        /**
         * The child list installed in the adapter before the task starts; it is only added to, on
         * the UI thread, after the background work ends.
         */
        public List<HashMap<String, String>> itemMaps;
        // The rows found on the background thread, handed to itemMaps in onPostExecute.
        public List<HashMap<String, String>> loaded = new ArrayList<>();

        public CategoryItemsLoader(String categoryId, List<HashMap<String, String>> itemMaps) {
            this.categoryId = categoryId;
            this.itemMaps = itemMaps;
        }

        @Override
        public Void doInBackground(Void... params) {
            // All sub-category rows are read from the local database on the background thread and
            // filtered in memory. The match ignores case, so a categoryId of "ABC" selects rows
            // stored as "abc". Each row's categoryId must be non-null.
            List<MenuItem2> menuItemsList = new MenuSubCategoriesHelper(activity).getSubCategories();
            for (MenuItem2 menuItem : menuItemsList) {
                if (menuItem.categoryId.equalsIgnoreCase(categoryId)) {
                    HashMap<String, String> map = new HashMap<>();
                    // The keys copied here are the ones the child views and openItemDetails read:
                    // Name, Description, Price, ThumbnailURL, ImageUrl, EntityType, ItemFlow and
                    // the five flags. ItemFlow must be non-null for openItemDetails.
                    map.put("CategoryId", menuItem.categoryId);
                    map.put("Id", menuItem.id);
                    map.put("Active", menuItem.active);
                    map.put("Catering", menuItem.catering);
                    map.put("Description", menuItem.description);
                    map.put("EntityType", menuItem.entityType);
                    map.put("GlutenFreeItem", menuItem.glutenFreeItem);
                    map.put("Name", menuItem.name);
                    map.put("Ordering", menuItem.ordering);
                    map.put("PickUp", menuItem.pickUp);
                    map.put("PopularItem", menuItem.popularItem);
                    map.put("Price", menuItem.price);
                    map.put("RawItem", menuItem.rawItem);
                    map.put("Shipping", menuItem.shipping);
                    map.put("SpicyItem", menuItem.spicyItem);
                    map.put("ThumbnailURL", menuItem.thumbnailUrl);
                    map.put("Vegetarian", menuItem.vegetarian);
                    map.put("ImageUrl", menuItem.imageUrl);
                    map.put("RecipeExist", menuItem.recipeExist);
                    map.put("VideoLinkURL", menuItem.videoLinkUrl);
                    map.put("ItemFlow", menuItem.itemFlow);
                    loaded.add(map);
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The adapter's list takes the rows here, on the UI thread.
            itemMaps.addAll(loaded);
            // notifyDataSetChanged runs after the rows are added, so the list asks for the new
            // child count and redraws the expanded group with its children.
            notifyDataSetChanged();
            progressHud.dismiss();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressHud = new com.kaopiz.kprogresshud.KProgressHUD(activity);
            progressHud.setStyle(com.kaopiz.kprogresshud.KProgressHUD.Style.SPIN_INDETERMINATE);
            progressHud.setAnimationSpeed(2);
            progressHud.setCancellable(false);
            progressHud.setDimAmount(0.5f);
            progressHud.show();
        }
    }

    /**
     * Delivery check for a child row, run off the main thread. doInBackground posts the address to
     * the delivery-zone service and records the zone id, distances and fee settings. onPostExecute
     * then either accepts the address (session, preferences, item opened) or shows the distance
     * alert.
     */
    public class DeliveryZoneChecker extends AsyncTask<Void, Void, Void> {
        public com.kaopiz.kprogresshud.KProgressHUD progressHud;
        public String zoneId, addressLine1, city, state, zip, locationId, radius, minimumDistance, deliveryFee,
                mileageCharge, minimumOrder, totalDistance, addressLine2, deliveryFeeDefault = null,
                deliveryTime = null, mileageChargeDefault = null, certainAmount = null;
        public int groupPosition, childPosition;
        public String userOrderStatus;
        public Activity activity;

        /**
         * employeeMailId and deliveryFee are accepted but not kept; the deliveryFee field is
         * filled from the zone response instead.
         */
        public DeliveryZoneChecker(String addressLine1, String city, String state, String zip, String locationId, int groupPosition, int childPosition, Activity activity, String employeeMailId, String deliveryFee, String addressLine2) {
            this.addressLine1 = addressLine1;
            this.city = city;
            this.state = state;
            this.zip = zip;
            this.locationId = locationId;
            this.groupPosition = groupPosition;
            this.childPosition = childPosition;
            this.addressLine2 = addressLine2;
            this.activity = activity;
        }

        /** The signed-in user's id (sent to the promotion check as UserId); null for a guest. */
        public String userId() {
            return minimumOrderValue;
        }

        // Escapes a value placed into an XML request body; null reads "null" as with plain concatenation.
        private static String escapeXml(String value) {
            return value == null ? "null" : TextUtils.htmlEncode(value);
        }

        /**
         * Network work runs here, off the main thread. Any exception, from the request, the XML
         * parse or a cast, is printed, and the fields keep whatever had been set so far, possibly
         * all null.
         */
        @Override
        public Void doInBackground(Void... params) {
            String addressLine1 = this.addressLine1;
            String city = this.city;
            String state = this.state;
            String zip = this.zip;
            String locationId = this.locationId;
            String addressLine2 = this.addressLine2;
            Activity activity = this.activity;
            try {
                XmlParser parser = new XmlParser(13);
                DefaultHttpClient httpClient = new DefaultHttpClient();
                // Address parts are escaped, so a value such as "A & B" becomes "A &amp; B" and
                // the XML stays well formed. locationId is inserted as it stands.
                String xmlString = "<GetDeliveryZoneRequest xmlns='http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i='http://www.w3.org/2001/XMLSchema-instance'><Address><City>" + escapeXml(city) + "</City><Line1>" + escapeXml(addressLine1) + "</Line1><Line2>" + escapeXml(addressLine2) + "</Line2><State>" + escapeXml(state) + "</State><Zip>" + escapeXml(zip) + "</Zip></Address>" +
                        "<GetAction>CheckRestaurantDelivery</GetAction><LocationId>" + locationId + "</LocationId></GetDeliveryZoneRequest>";
                String url = activity.getString(R.string.production_url) + "Services/DeliveryZoneService.svc/json/GetXml?APIKEY=YOUR_API_KEY";
                HttpPost httpPost = new HttpPost(url);
                StringEntity entity = new StringEntity(xmlString, org.apache.http.protocol.HTTP.UTF_8);
                entity.setContentType("text/xml");
                // The request header set here is the Content-Type that goes out; HttpClient adds
                // the entity's own text/xml type only when the request has no such header.
                httpPost.setHeader("Content-Type", "application/xml;charset=UTF-8");
                httpPost.setEntity(entity);
                HttpResponse httpResponse = httpClient.execute(httpPost);
                String response = EntityUtils.toString(httpResponse.getEntity());
                Document doc = parser.parse(response);
                Element element = doc.getDocumentElement();
                zoneId = parser.getValue(element, "ZoneId");
                minimumDistance = parser.getValue(element, "MinimumDistance");
                totalDistance = parser.getValue(element, "TotalDistance");
                // Every GetAllSetingsListbyDriversZones element is visited, and within each every
                // child element, so the last element read wins for the fee, mileage, radius and
                // minimum order. An element with no children sets all four back to null.
                NodeList nodeList = element.getElementsByTagName("GetAllSetingsListbyDriversZones");
                for (int i = 0; i < nodeList.getLength(); i++) {
                    NodeList subNodeList = nodeList.item(i).getChildNodes();
                    if (subNodeList.getLength() == 0) {
                        deliveryFee = null;
                        mileageCharge = null;
                        radius = null;
                        minimumOrder = null;
                    } else {
                        for (int j = 0; j < subNodeList.getLength(); j++) {
                            Element element2 = (Element) subNodeList.item(j);
                            deliveryFee = parser.getValue(element2, "DeliveryFee");
                            mileageCharge = parser.getValue(element2, "MileageCharge");
                            radius = parser.getValue(element2, "Radius");
                            minimumOrder = parser.getValue(element2, "MinimumOrder");
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // With no zone id, from a failed request or no match, the address is refused. Two
            // combinations are accepted: a zone id other than the all-zero literal with no fee, or
            // the all-zero literal with a fee. Any other combination is refused with the same
            // message.
            if (zoneId != null) {
                if (!zoneId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000") && deliveryFee == null) {
                    popupEnabled = true;
                    // Acceptance runs in this order: alert, open the child item, dismiss the
                    // popup, then store the order type and the address, so the details page starts
                    // before the session fields below are written.
                    AlertHelper.showAlert(activity, "Good news. The selected restaurant delivers to " + addressLine1 + " Location.", fontName);
                    HashMap<String, String> child = getChild(groupPosition, childPosition);
                    openItemDetails(child);
                    orderDialog.dismiss();
                    SharedPreferences sharedpreferences = MenuExpandableAdapter.this.activity.getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                    Editor editor = sharedpreferences.edit();
                    // apply writes ORDERTYPE in the background; the address preferences further
                    // down use commit, which writes before returning.
                    editor.putString("ORDERTYPE", "Delivery");

                    editor.apply();

                    OrderSession.deliveryFlag = "1";
                    OrderSession.addressLine1 = addressLine1;
                    if(EditTextLengthChecker.getLength(MenuExpandableAdapter.this.addressLine2)!=0) {
                        OrderSession.addressLine2 = MenuExpandableAdapter.this.addressLine2.getText().toString();
                    } else {
                        OrderSession.addressLine2 = "";
                    }
                    OrderSession.city = city;
                    OrderSession.state = state;
                    OrderSession.zipCode = zip;
                    OrderSession.zoneId = zoneId;

                    SharedPreferences pref1 = activity.getSharedPreferences("UserSearchAddress", 0);
                    Editor editor1 = pref1.edit();
                    editor1.putString("LINE1", OrderSession.addressLine1);
                    editor1.putString("LINE2", OrderSession.addressLine2);
                    editor1.putString("CITY", OrderSession.city);
                    editor1.putString("STATE", OrderSession.state);
                    editor1.putString("ZIPCODE", OrderSession.zipCode);
                    editor1.putString("VALUE", "true");
                    editor1.commit();
                    try {
                        String apiUrl = activity.getString(R.string.production_url) + "Services/DeliveryZoneService.svc/json/GetZoneDetailsByZoneId?APIKEY=YOUR_API_KEY";
                        // The zone details body is {"ZoneId":"<zoneId>"}. Any exception while
                        // building or queuing the request is swallowed, and the address stays
                        // accepted.
                        JSONObject jasonRequest = new JSONObject("{\"ZoneId\":" + "\"" + zoneId + "\"}");
                        JsonObjectRequest jasonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                                apiUrl, jasonRequest, new DeliveryZonesResponseHandler(this), new NoOpResponseListener(this));
                        // Adding request to request queue
                        AppController.getInstance().addToRequestQueue(jasonObjectRequest);
                    } catch (Exception e) {
                    }
                } else if (zoneId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000") && deliveryFee != null) {
                    popupEnabled = true;
                    AlertHelper.showAlert(activity, "Good news. The selected restaurant delivers to " + addressLine1 + " Location.", fontName);
                    HashMap<String, String> map = getChild(groupPosition, childPosition);
                    openItemDetails(map);
                    orderDialog.dismiss();
                    OrderSession.deliveryFlag = "1";
                    SharedPreferences sharedpreferences = MenuExpandableAdapter.this.activity.getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                    Editor editor = sharedpreferences.edit();
                    editor.putString("ORDERTYPE", "Delivery");
                    editor.apply();
                    OrderSession.addressLine1 = addressLine1;
                    if(EditTextLengthChecker.getLength(MenuExpandableAdapter.this.addressLine2)!=0) {
                        OrderSession.addressLine2 = MenuExpandableAdapter.this.addressLine2.getText().toString();
                    } else {
                        OrderSession.addressLine2 = "";
                    }
                    OrderSession.city = city;
                    OrderSession.state = state;
                    OrderSession.zipCode = zip;
                    OrderSession.zoneId = zoneId;

                    SharedPreferences pref1 = activity.getSharedPreferences("UserSearchAddress", 0);
                    Editor editor1 = pref1.edit();
                    editor1.putString("LINE1", OrderSession.addressLine1);
                    editor1.putString("LINE2", OrderSession.addressLine2);
                    editor1.putString("CITY", OrderSession.city);
                    editor1.putString("STATE", OrderSession.state);
                    editor1.putString("ZIPCODE", OrderSession.zipCode);
                    editor1.putString("VALUE", "true");
                    editor1.commit();

                    // The radius and mileage charge are parsed with the shared format, and the
                    // mileage fee is derived from both by MoneyCalc.multiplyFormatted. If either
                    // is missing or empty, the session radius and mileage fee are set to null.
                    DecimalFormat df = DecimalFormats.createDecimalFormat("0.00", 2);
                    Double radiusValue = null;
                    Double mileageValue = null;
                    Double deliverCharge = null;

                    if(radius!=null && !radius.equalsIgnoreCase("")) {
                        radiusValue = NumberParser.parse(radius, df);
                    }
                    if(mileageCharge!=null && !mileageCharge.equalsIgnoreCase("")) {
                        mileageValue = NumberParser.parse(mileageCharge, df);
                    }
                    if(radiusValue!=null && mileageValue!=null) {
                        deliverCharge = MoneyCalc.multiplyFormatted(mileageValue,radiusValue.doubleValue(),df);
                    }
                    df.setMaximumFractionDigits(2);

                    OrderSession.deliveryFee = deliveryFee;
                    OrderSession.radius = radiusValue == null ? null : df.format(Double.parseDouble(radius));
                    OrderSession.mileageFee = deliverCharge == null ? null : String.valueOf(df.format(deliverCharge));
                    OrderSession.totalDistance = totalDistance;
                    // Worked example: TotalDistance "4.2" and AdditionalDeliveryTime "5" give
                    // 21.0, stored as "21". A zero, missing or empty setting, or a distance of
                    // zero or less, stores "30". If anything in the lookup throws,
                    // additionalDeliveryTime keeps its previous value.
                    if(totalDistance!=null && !totalDistance.equalsIgnoreCase("") && Double.parseDouble(totalDistance)>0) {
                        try{
                            String addiDeliveryTime = null;

                            XmlParser parser = new XmlParser(13);
                            DefaultHttpClient httpClient = new DefaultHttpClient();
                            String xmlString = "<GetRestaurantAppRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'><LocationId>" + locationId + "</LocationId></GetRestaurantAppRequest>";
                            String url = activity.getString(R.string.production_url) + "Services/RestaurantAppService.svc/json/OrdersSettingsbyLocationId?APIKEY=YOUR_API_KEY";
                            HttpPost httpPost = new HttpPost(url);
                            StringEntity entity = new StringEntity(xmlString, org.apache.http.protocol.HTTP.UTF_8);
                            entity.setContentType("text/xml");
                            httpPost.setHeader("Content-Type", "application/xml;charset=UTF-8");
                            httpPost.setEntity(entity);
                            HttpResponse httpResponse = httpClient.execute(httpPost);
                            String response = EntityUtils.toString(httpResponse.getEntity());
                            Document doc = parser.parse(response);
                            Element element = doc.getDocumentElement();
                            NodeList nodeList = element.getElementsByTagName("OrdersSettingsListByAppId");
                            for (int i = 0; i < nodeList.getLength(); i++) {
                                NodeList subNodeList = nodeList.item(i).getChildNodes();
                                if (subNodeList.getLength() == 0) {
                                    addiDeliveryTime = null;
                                } else {
                                    for (int j = 0; j < subNodeList.getLength(); j++) {
                                        Element element2 = (Element) subNodeList.item(j);
                                        addiDeliveryTime = parser.getValue(element2, "AdditionalDeliveryTime");
                                    }
                                }
                            }

                            if(addiDeliveryTime!=null && !addiDeliveryTime.equalsIgnoreCase("") && Double.parseDouble(addiDeliveryTime)>0) {
                                Double delTimeValue = Double.parseDouble(totalDistance)*Double.parseDouble(addiDeliveryTime);
                                OrderSession.additionalDeliveryTime = String.valueOf(Math.round(delTimeValue));
                            } else {
                                OrderSession.additionalDeliveryTime = "30";
                            }
                        }catch(Exception ep){
                            ep.printStackTrace();
                        }
                    } else {
                        OrderSession.additionalDeliveryTime = "30";
                    }

                    // A missing or empty minimum order is stored as "0". certainAmount and
                    // shippingFlag are reset to "0" on every acceptance through this branch.
                    if(minimumOrder!=null && !minimumOrder.equalsIgnoreCase("")) {
                        OrderSession.minimumOrder = minimumOrder;
                    } else {
                        OrderSession.minimumOrder = "0";
                    }
                    OrderSession.certainAmount = "0";

                    OrderSession.shippingFlag = "0";
                    // The promotion check runs only for a signed-in user (minimumOrderValue
                    // non-null). It begins with OrderSession.clearSession, so it runs after every
                    // session write above.
                    if(minimumOrderValue !=null) {
                        checkFirstTimeOrderPromotion(locationId,minimumOrderValue,deliveryFee, activity);
                    }
                } else {
                    // minimumDistance may be null here, in which case the text reads "beyond null
                    // distance".
                    AlertHelper.showAlert(activity, "We are unable to deliver beyond " + minimumDistance + " distance from the restaurant. Call us if you believe your location is closer.", fontName);
                }
            } else {
                AlertHelper.showAlert(activity, "We are unable to deliver beyond " + minimumDistance + " distance from the restaurant. Call us if you believe your location is closer.", fontName);
            }
            // The HUD is dismissed after every outcome, accepted or refused.
            progressHud.dismiss();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressHud = ProgressHudFactory.createProgressHud(activity, 1);
            progressHud.setAnimationSpeed(2);
            HudUtils.configureAndShow(progressHud, false, 0.5f);
        }

        /**
         * Asks the promotion service whether the FirstTimeOrder promotion has permits for the
         * location. The first entry of AreapromotionPermitcountList is parsed as an int; a
         * positive count, such as "3", goes on to fetchUserOrderStatus, while "0", a negative
         * count or an empty list ends the check.
         */
        public final void checkFirstTimeOrderPromotion(String locationId, final String minimumOrderValue, final String deliveryFee, final Activity activity) {
            try {
                OrderSession.clearSession();
                // locationId is appended to the query string as it stands, without URL encoding.
                String apiUrl = activity.getString(R.string.production_url) + "Services/DeliveryZoneService.svc/json/DeliveryAreaPromotionValidation?APIKEY=YOUR_API_KEY&LocationId=" + locationId + "&AreaPromotionName=FirstTimeOrder";
                JsonObjectRequest jasonObjectRequest = new JsonObjectRequest(Request.Method.GET,
                        apiUrl, null, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            final JSONArray array = response.getJSONArray("AreapromotionPermitcountList");
                            if (array.length() != 0) {
                                int permitCount = Integer.parseInt(array.getString(0));
                                if (permitCount != 0 && permitCount > 0) {
                                    fetchUserOrderStatus(DeliveryZoneChecker.this, minimumOrderValue, deliveryFee, activity);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                    }
                });
                AppController.getInstance().addToRequestQueue(jasonObjectRequest);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Posts the user id in an UserExistingOrderStatus request and keeps the last
         * UserOrderStatus element's a:boolean text in checker.userOrderStatus. "true" keeps the
         * zone's delivery fee in the session; "false" clears the session and sets the delivery fee
         * to "0.00"; any other value or a failure leaves the session unchanged.
         */
        public static void fetchUserOrderStatus(DeliveryZoneChecker checker, String minimumOrderValue, String deliveryFee, Activity activity) {
            try {
                XmlParser parser = new XmlParser(13);
                DefaultHttpClient httpClient = new DefaultHttpClient();
                String xmlString = "<GetOrderRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'><Action>Deliverycheck</Action><GetAction>UserExistingOrderStatus</GetAction><UserId>" + minimumOrderValue + "</UserId></GetOrderRequest>";
                String url = activity.getString(R.string.production_url) + "Services/OrderService.svc/json/GetXml?APIKEY=YOUR_API_KEY";
                HttpPost httpPost = new HttpPost(url);
                StringEntity entity = new StringEntity(xmlString, org.apache.http.protocol.HTTP.UTF_8);
                entity.setContentType("text/xml");
                httpPost.setHeader("Content-Type", "application/xml;charset=UTF-8");
                httpPost.setEntity(entity);
                HttpResponse httpResponse = httpClient.execute(httpPost);
                String response = EntityUtils.toString(httpResponse.getEntity());
                Document doc = parser.parse(response);
                Element element = doc.getDocumentElement();
                NodeList nodeList = element.getElementsByTagName("UserOrderStatus");
                for (int i = 0; i < nodeList.getLength(); i++) {
                    Element element1 = (Element) nodeList.item(i);
                    checker.userOrderStatus = parser.getValue(element1, "a:boolean");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if(checker.userOrderStatus !=null) {
                if (checker.userOrderStatus.equalsIgnoreCase("true")) {
                    OrderSession.deliveryFee = deliveryFee;
                } else if (checker.userOrderStatus.equalsIgnoreCase("false")) {
                    OrderSession.clearSession();
                    OrderSession.deliveryFee = "0.00";
                }
            }
        }
    }

    // ---- from MenuExpandableAdapter.8.java ----
    public LocationCallback addressRequest;
    public FusedLocationProviderClient addressResolver;
    public EditText extraField;

    /**
     * Receives an address lookup result as a Message. Only what == 1 carries data in its Bundle;
     * any other message leaves every value null and changes nothing.
     */
    public class AddressResultHandler extends Handler {
        public AddressResultHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            String addressOutput = null;
            String city = null;
            String state = null;
            String localaddress = null;
            String zipcode = null;
            switch (msg.what) {
                case 1:
                    Bundle bundle = msg.getData();
                    addressOutput = bundle.getString("address");
                    city = bundle.getString("city");
                    state = bundle.getString("state");
                    localaddress = bundle.getString("localaddress");
                    zipcode = bundle.getString("zipcode");
                    bundle.getString("country");
                    break;
                default:
                    break;
            }

            if (!TextUtils.isEmpty(addressOutput)) {
                if (addressOutput.equalsIgnoreCase("Unable to get address for this lat-long.")) {
                    AlertHelper.showAlert(activity, "Unable to get address, Please try again.", fontName);
                } else {
                    addressAutoComplete.setText(localaddress);
                    cityField.setText(city);
                    stateField.setText(state);
                    zipField.setText(zipcode);

                    // Location updates are stopped only while isCheckingAddress is true, that is
                    // after permission was granted and the settings check started.
                    if (isCheckingAddress) {
                        addressResolver.removeLocationUpdates(addressRequest)
                                .addOnCompleteListener(activity, new VoidResponseCallback(MenuExpandableAdapter.this));
                    }
                }
            }
        }
    }

    /**
     * Delivery check for a group row: the same request and outcomes as DeliveryZoneChecker, but an
     * accepted address opens the group row. It also writes orderTypeCode, popupFlag and
     * additionalTime where the child task writes deliveryFlag, shippingFlag and
     * additionalDeliveryTime.
     */
    public class DeliveryZoneTask extends AsyncTask<Void, Void, Void> {

        /** The signed-in user's id (sent to the promotion check as UserId); null for a guest. */
        public String userId() {
            return minimumOrderValue;
        }


        public String deliveryFeeResult,line1Address,line2Address;
        public String cityName, stateName,zipCode,totalDistanceResult;
        public String locationId;
        public int tabGroupPosition;

        public String mileageChargeResult,userOrderStatus,zoneIdResult,minimumOrderResult;
        public String radiusResult,zoneIdCache = null,deliveryFeeCache = null,mileageChargeCache = null,radiusCache = null;
        public String minimumDistanceResult;
        public com.kaopiz.kprogresshud.KProgressHUD progressHud;

        public Activity activityContext;

        /**
         * seo and theme are accepted but not kept.
         */
        public DeliveryZoneTask(String line1, String city, String state, String zipcode, String locationId, int groupPosition, Activity activity, String seo, String theme, String line2) {
            this.line1Address = line1;
            this.cityName = city;
            this.stateName = state;
            this.zipCode = zipcode;
            this.locationId = locationId;
            this.tabGroupPosition = groupPosition;
            this.activityContext = activity;
            this.line2Address = line2;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            com.kaopiz.kprogresshud.KProgressHUD progressDialog =
                    ProgressHudFactory.createProgressHud(activityContext,1);
            progressDialog.setAnimationSpeed(2);
            HudUtils.configureHud(progressDialog, false, 0.5f);
            this.progressHud = progressDialog;
        }

        @Override
        public Void doInBackground(Void... params) {
            String xml = null;
            String xmlOutput = null;
            // Each address part passes through String.valueOf before escaping, so a missing value
            // is sent as the text "null"; a city "A & B" is sent as "A &amp; B".
            try {
                XmlParser parser = new XmlParser(13);
                final HttpClient httpClient = new DefaultHttpClient();

                String baseAddress= activityContext.getString(R.string.production_url);

                // Address parts are user input, so they are escaped before going into the XML body
                xml ="<GetDeliveryZoneRequest xmlns='http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i='http://www.w3.org/2001/XMLSchema-instance'>" +
                        "<Address><City>" + TextUtils.htmlEncode(String.valueOf(cityName)) + "</City><Line1>"+ TextUtils.htmlEncode(String.valueOf(line1Address)) + "</Line1><Line2>" + TextUtils.htmlEncode(String.valueOf(line2Address)) + "</Line2><State>" + TextUtils.htmlEncode(String.valueOf(stateName)) + "</State><Zip>" + TextUtils.htmlEncode(String.valueOf(zipCode)) + "</Zip></Address>"+
                        "<GetAction>CheckRestaurantDelivery</GetAction><LocationId>" + locationId + "</LocationId></GetDeliveryZoneRequest>";

                HttpPost httpPost = new HttpPost(baseAddress+"Services/DeliveryZoneService.svc/json/GetXml" + "?APIKEY=YOUR_API_KEY");
                StringEntity se = new StringEntity(xml,"UTF-8");
                se.setContentType("text/xml");
                httpPost.setHeader(HTTP.CONTENT_TYPE, "application/xml;charset=UTF-8");
                httpPost.setEntity(se);
                HttpResponse httpResponse = httpClient.execute(httpPost);
                HttpEntity httpEntity = httpResponse.getEntity();
                xmlOutput = EntityUtils.toString(httpEntity);

                Document doc = parser.parseDocument(xmlOutput);

                Element element = doc.getDocumentElement();

                zoneIdResult = parser.getElementText(element, "ZoneId");
                minimumDistanceResult= parser.getElementText(element, "MinimumDistance");
                totalDistanceResult= parser.getElementText(element, "TotalDistance");

                // As in the child task, the last settings element read wins, and an element with
                // no children resets the four values to null.
                NodeList ZoneList = element.getElementsByTagName("GetAllSetingsListbyDriversZones");
                for (int i = 0; i < ZoneList.getLength(); i++) {
                    NodeList ZoneResult = ZoneList.item(i).getChildNodes();

                    if (ZoneResult.getLength() == 0) {
                        deliveryFeeResult = null;
                        mileageChargeResult = null;
                        radiusResult = null;
                        minimumOrderResult= null;
                    } else {
                        for (int j = 0; j < ZoneResult.getLength(); j++) {
                            Element zonephElement = (Element) ZoneResult.item(j);

                            deliveryFeeResult = parser.getElementText(zonephElement, "DeliveryFee");
                            mileageChargeResult = parser.getElementText(zonephElement, "MileageCharge");
                            radiusResult = parser.getElementText(zonephElement, "Radius");
                            minimumOrderResult=parser.getElementText(zonephElement, "MinimumOrder");

                        }

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (zoneIdResult != null) {
                // Same acceptance test as the child task: a zone id other than the all-zero
                // literal with no fee, or the all-zero literal with a fee; anything else,
                // including no zone id, shows the distance alert.
                if (!zoneIdResult.equalsIgnoreCase("00000000-0000-0000-0000-000000000000") && deliveryFeeResult==null) {
                    popupEnabled=true;
                    AlertHelper.showAlert(this.activityContext, "Good news. The selected restaurant delivers to " + line1Address + " Location.", fontName);
                    // The group row is looked up from tabGroupPosition when the task finishes.
                    openItemDetails(getGroupItem(tabGroupPosition));
                    orderDialog.dismiss();
                    // activity here is the adapter's field, since the task's own Context is
                    // activityContext. Preference files are per app and per name, so both Contexts
                    // reach the same files.
                    SharedPreferences pf = activity.getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor =pf.edit();
                    editor.putString("ORDERTYPE", "Delivery");
                    editor.apply();

                    /****ORDER SESSION*****/
                    OrderSession.orderTypeCode="1";
                    OrderSession.addressLine1=line1Address;

                    // addressLine2 here is the adapter's popup EditText, which this task does not
                    // hold itself.
                    if (EditTextLengthChecker.getTextLength(addressLine2)!=0) {
                        OrderSession.addressLine2=addressLine2.getText().toString();
                    } else {
                        OrderSession.addressLine2="";
                    }

                    OrderSession.city=cityName;
                    OrderSession.state=stateName;
                    OrderSession.zipCode=zipCode;
                    OrderSession.zoneId=zoneIdResult;

                    SharedPreferences pref = activityContext.getSharedPreferences("UserSearchAddress", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor2 =pref.edit();
                    editor2.putString("LINE1", OrderSession.addressLine1);
                    editor2.putString("LINE2", OrderSession.addressLine2);
                    editor2.putString("CITY", OrderSession.city);
                    editor2.putString("STATE", OrderSession.state);
                    // ZIPCODE and VALUE go through PreferenceWriter with the same editor, after
                    // the other four address keys.
                    PreferenceWriter.saveStringPairs(editor2, "ZIPCODE", OrderSession.zipCode, "VALUE", "true");

                    try {

                        //GetDeliveryAreaInfo
                        String baseAddress= activityContext.getString(R.string.production_url);
                        String url = baseAddress + "Services/DeliveryZoneService.svc/json/GetZoneDetailsByZoneId?APIKEY=YOUR_API_KEY";

                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("ZoneId", zoneIdResult);
                        JsonObjectRequest jsonRequestPost = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new ZoneDetailsResponseListener(this), new ZoneDetailsErrorListener(this));
                        AppController.getInstance().addToRequestQueue(jsonRequestPost);
                    }catch (Exception e){

                    }
                } else if (zoneIdResult.equalsIgnoreCase("00000000-0000-0000-0000-000000000000") && deliveryFeeResult != null) {
                    popupEnabled=true;
                    AlertHelper.showAlert(this.activityContext, "Good news. The selected restaurant delivers to " + line1Address + " Location.", fontName);
                    openItemDetails(getGroupItem(tabGroupPosition));
                    orderDialog.dismiss();
                    OrderSession.orderTypeCode="1";
                    SharedPreferences pf = activity.getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor =pf.edit();
                    editor.putString("ORDERTYPE", "Delivery");
                    editor.apply();
                    /****ORDER SESSION*****/
                    OrderSession.addressLine1=line1Address;

                    if (EditTextLengthChecker.getTextLength(addressLine2)!=0) {
                        OrderSession.addressLine2=addressLine2.getText().toString();
                    } else {
                        OrderSession.addressLine2="";
                    }

                    OrderSession.city=cityName;
                    OrderSession.state=stateName;
                    OrderSession.zipCode=zipCode;
                    OrderSession.zoneId=zoneIdResult;

                    SharedPreferences pref = activityContext.getSharedPreferences("UserSearchAddress", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor2 =pref.edit();
                    editor2.putString("LINE1", OrderSession.addressLine1);
                    editor2.putString("LINE2", OrderSession.addressLine2);
                    editor2.putString("CITY", OrderSession.city);
                    editor2.putString("STATE", OrderSession.state);
                    editor2.putString("ZIPCODE", OrderSession.zipCode);
                    editor2.putString("VALUE", "true");
                    editor2.commit();

                    // The names are swapped against their contents: milecharge holds the parsed
                    // radius and mileRadius the parsed mileage charge. MoneyCalc.multiplyFormatted
                    // receives the mileage charge first and the radius second, as in the child
                    // task.
                    DecimalFormat format = DecimalFormats.createDecimalFormat("0.00", 2);
                    Double milecharge = null;
                    if(radiusResult!=null) {
                        if (!radiusResult.equalsIgnoreCase("")){
                            milecharge = NumberParser.parseNumber(radiusResult, format);
                        }
                    }
                    Double mileRadius = null;
                    if(mileageChargeResult!=null) {
                        if (!mileageChargeResult.equalsIgnoreCase("")){
                            mileRadius = NumberParser.parseNumber(mileageChargeResult, format);
                        }
                    }
                    Double totalRadius = null;
                    if (milecharge != null && mileRadius != null)
                        totalRadius = MoneyCalc.multiplyFormatted(mileRadius, milecharge.doubleValue(), format);

                    format.setMaximumFractionDigits(2);
                    OrderSession.deliveryFee=deliveryFeeResult;
                    // A missing radius or mileage charge is stored as null, which the cart
                    // reads as no mileage.
                    OrderSession.radius=milecharge == null ? null : format.format(Double.parseDouble(radiusResult));
                    OrderSession.mileageFee=totalRadius == null ? null : String.valueOf(format.format( totalRadius));
                    OrderSession.totalDistance=totalDistanceResult;


                    // Worked example: TotalDistance "3" and AdditionalDeliveryTime "10" store
                    // "30", and "2.5" with "5" stores "13", since 12.5 rounds up. A missing, empty
                    // or non-positive value stores "30"; if the lookup throws, additionalTime
                    // keeps its previous value.
                    if (totalDistanceResult != null) {
                        if ( !totalDistanceResult.equalsIgnoreCase("") && Double.parseDouble(totalDistanceResult) > 0) {
                            try {
                                XmlParser parser = new XmlParser(13);
                                String xml = null;
                                String xmlOutput = null;

                                final HttpClient httpClient = new DefaultHttpClient();

                                String baseAddress= activityContext.getString(R.string.production_url);

                                xml ="<GetRestaurantAppRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'><LocationId>" + locationId + "</LocationId></GetRestaurantAppRequest>";

                                HttpPost httpPost = new HttpPost(baseAddress+"Services/RestaurantAppService.svc/json/OrdersSettingsbyLocationId?APIKEY=YOUR_API_KEY");
                                StringEntity se = new StringEntity(xml, "UTF-8");
                                se.setContentType("text/xml");
                                httpPost.setHeader(HTTP.CONTENT_TYPE, "application/xml;charset=UTF-8");
                                httpPost.setEntity(se);
                                HttpResponse httpResponse = httpClient.execute(httpPost);
                                HttpEntity httpEntity = httpResponse.getEntity();
                                xmlOutput = EntityUtils.toString(httpEntity);

                                Document doc = parser.parseDocument(xmlOutput);
                                Element element=doc.getDocumentElement();


                                NodeList OrdersSettingsList= element.getElementsByTagName("OrdersSettingsListByAppId");
                                String additionalDeliveryTime = null;
                                for (int i = 0; i < OrdersSettingsList.getLength(); i++) {
                                    NodeList Result = OrdersSettingsList.item(i).getChildNodes();

                                    if (Result.getLength()==0){
                                        additionalDeliveryTime=null;
                                    }
                                    else {
                                        for (int j = 0; j < Result.getLength(); j++) {
                                            Element resultElement = (Element) Result.item(j);
                                            additionalDeliveryTime=parser.getElementText(resultElement, "AdditionalDeliveryTime");

                                        }
                                    }
                                }



                                if (additionalDeliveryTime != null) {
                                    if ( !additionalDeliveryTime.equalsIgnoreCase("") && Double.parseDouble(additionalDeliveryTime) > 0) {
                                        OrderSession.additionalTime= String.valueOf(Math.round(Double.valueOf(Double.parseDouble(totalDistanceResult) * Double.parseDouble(additionalDeliveryTime)).doubleValue()));
                                    } else {
                                        OrderSession.additionalTime= "30";
                                    }
                                } else {
                                    OrderSession.additionalTime= "30";
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        } else {
                            OrderSession.additionalTime= "30";
                        }
                    } else {
                        OrderSession.additionalTime= "30";
                    }

                    // A missing or empty minimum order becomes "0". certainAmount and popupFlag
                    // are reset to "0".
                    if (minimumOrderResult != null){
                        if (!minimumOrderResult.equalsIgnoreCase("")){
                            OrderSession.minimumOrder=minimumOrderResult;
                        }
                        else
                            OrderSession.minimumOrder="0";
                    }
                    else
                        OrderSession.minimumOrder="0";
                    OrderSession.certainAmount="0";

                    OrderSession.popupFlag="0";
                    // minimumOrderValue is the adapter's field, the signed-in user's id; a guest
                    // skips the promotion check.
                    if (minimumOrderValue != null) {

                        checkFirstTimePromotion(locationId,minimumOrderValue,deliveryFeeResult, activityContext);

                    }
                } else {
                    AlertHelper.showAlert(activityContext, "We are unable to deliver beyond " + minimumDistanceResult + " distance from the restaurant. Call us if you believe your location is closer.", fontName);
                }
            } else {
                AlertHelper.showAlert(activityContext, "We are unable to deliver beyond " + minimumDistanceResult + " distance from the restaurant. Call us if you believe your location is closer.", fontName);
            }
            progressHud.dismiss();
        }


        /**
         * Same promotion check as DeliveryZoneChecker's: the session is cleared first, the count
         * is read from the first list entry, and a positive count leads to checkUserOrderStatus.
         * Errors from the request are ignored silently.
         */
        public final void checkFirstTimePromotion(final String locationId, final String minimumOrderValue, final String deliveryFeeResult, final Activity activityContext) {
            try {

                /****ORDER SESSION CLEAR*****/

                OrderSession.clearSession();

                String baseAddress= activityContext.getString(R.string.production_url);
                String url = baseAddress + "Services/DeliveryZoneService.svc/json/DeliveryAreaPromotionValidation?APIKEY=YOUR_API_KEY"
                        + "&LocationId=" + locationId + "&AreaPromotionName=" + "FirstTimeOrder";

                // A GET with a null body, so the parameters go in the URL.
                JsonObjectRequest jsonRequestPost = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener() {

                    @Override
                    public void onResponse(Object response) {
                        JSONObject jsonObject = (JSONObject) response;
                        try {
                            JSONArray menuListDataArray = jsonObject.getJSONArray("AreapromotionPermitcountList");

                            if (menuListDataArray.length() != 0) {
                                int permitCount = Integer.parseInt(menuListDataArray.getString(0));

                                if (permitCount != 0 && permitCount > 0) {
                                    checkUserOrderStatus(DeliveryZoneTask.this, minimumOrderValue, deliveryFeeResult, activityContext);
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
                AppController.getInstance().addToRequestQueue(jsonRequestPost);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Same status request as fetchUserOrderStatus, storing the result on the task. "true"
         * keeps the zone's delivery fee; "false" clears the session and stores "0.00"; anything
         * else changes nothing.
         */
        public static void checkUserOrderStatus(DeliveryZoneTask deliveryZoneTask, String userId, String deliveryFee, Activity activityContext) {

            try {

                String xml = null;
                String xmlOutput = null;
                XmlParser parser = new XmlParser(13);
                final HttpClient httpClient = new DefaultHttpClient();
                String baseAddress = activityContext.getString(R.string.production_url);

                xml = "<GetOrderRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'>" +
                        "<Action>Deliverycheck</Action><GetAction>UserExistingOrderStatus</GetAction><UserId>" + userId + "</UserId></GetOrderRequest>";

                HttpPost httpPost = new HttpPost(baseAddress + "Services/OrderService.svc/json/GetXml" + "?APIKEY=YOUR_API_KEY");
                StringEntity se = new StringEntity(xml, "UTF-8");
                se.setContentType("text/xml");
                httpPost.setHeader(HTTP.CONTENT_TYPE, "application/xml;charset=UTF-8");
                httpPost.setEntity(se);
                HttpResponse httpResponse = httpClient.execute(httpPost);
                HttpEntity httpEntity = httpResponse.getEntity();
                xmlOutput = EntityUtils.toString(httpEntity);
                Document doc = parser.parseDocument(xmlOutput);

                Element element = doc.getDocumentElement();

                NodeList List = element.getElementsByTagName("UserOrderStatus");
                for (int i = 0; i < List.getLength(); i++) {
                    Element nelement = (Element) List.item(i);
                    deliveryZoneTask.userOrderStatus = parser.getElementText(nelement, "a:boolean");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }


            if (deliveryZoneTask.userOrderStatus != null) {
                if (deliveryZoneTask.userOrderStatus.equalsIgnoreCase("true")) {

                    /****ORDER SESSION*****/
                    OrderSession.deliveryFee=deliveryFee;

                } else if (deliveryZoneTask.userOrderStatus.equalsIgnoreCase("false")) {
                    /****ORDER SESSION CLEAR*****/
                    OrderSession.clearSession();
                    OrderSession.deliveryFee="0.00";
                }
            }
        }
    }

    // ---- from AddressFormActivity.java ----
    public Location lastLocation;
    /**
     * Built in the constructor with a 10-second interval and a 5-second fastest interval, then
     * included in the location settings request.
     */
    public LocationRequest locationRequest;
    /**
     * selectedState and selectedCity hold the shipping choices made in the popup. countryNames and
     * stateNames are replaced by a new list whenever loadCountries or loadStates runs.
     */
    public String selectedState = null;
    public String selectedCity = null;
    public ArrayList<String> countryNames;
    public ArrayList<String> stateNames;
    public ArrayList<String> cityNames = new ArrayList<>();
    /**
     * Both lists are cleared by loadSavedAddresses, which then puts "-My Saved Address-" first as
     * the placeholder entry.
     */
    public ArrayList<String> savedAddressLabels = new ArrayList<>();


    /**
     * Most arguments are stored as they are, in the fields openItemDetails forwards. The button
     * colours and fonts (buttonTextColor, tabColor, buttonFontStyle) are accepted but not kept:
     * the details page takes them from the PageStyles preferences. The category shown is not an
     * argument; onGroupClick and the child views take it from the group's row (categoryInfo).
     */
    public MenuExpandableAdapter(FoodOrderingLonestar activity1, List<HashMap<String, String>> items, String addressCity, String deliveryFee, String employeeName, String employeeMailId, String minimumOrderValue, String company, String phone, String lastName, String apartment, String activity2,
                               String categoryDescription, String appId, String appName, String currentOrderType, String defaultOrderType, String additionalTime, String bgColor, String addressLine1Value, String buttonTextColor, String tabColor,
                               String addressLine2Value, String fontName, String buttonFontStyle, String emailValue) {


        // The adapter keeps the FoodOrderingLonestar itself, not the application context, because
        // it inflates popups, changes the window and starts activities with it.
        activity = activity1;
        this.items = items;
        this.addressCity = addressCity;
        this.deliveryFee = deliveryFee;
        this.employeeName = employeeName;
        this.employeeMailId = employeeMailId;
        this.minimumOrderValue = minimumOrderValue;
        this.company = company;
        this.phone = phone;
        this.lastName = lastName;
        this.apartment = apartment;
        this.activity2 = activity2;
        this.categoryDescription = categoryDescription;
        this.appId = appId;
        this.appName = appName;
        this.currentOrderType = currentOrderType;
        this.defaultOrderType = defaultOrderType;
        this.additionalTime = additionalTime;
        this.bgColor = bgColor;
        this.addressLine1Value = addressLine1Value;
        this.addressLine2Value = addressLine2Value;
        this.fontName = fontName;
        this.emailValue = emailValue;


        LayoutInflater li = (LayoutInflater) activity1.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Context context = activity1.getApplicationContext();

        Collections.synchronizedMap(new WeakHashMap<>());
        Executors.newFixedThreadPool(5);
        Api<Api.ApiOptions.NoOptions> locationApi = com.google.android.gms.location.LocationServices.API;

        // The location client, the settings client and the callback are created here, so
        // requestLocationPermission and AddressResultHandler can use them without null checks.
        addressResolver = com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(activity1);
        settingsClient = com.google.android.gms.location.LocationServices.getSettingsClient(activity1);
        addressRequest = new AddressLocationCallback(this);

        // Starts false, so AddressResultHandler leaves location updates running until a permission
        // grant sets it to true.
        isCheckingAddress = false;
        locationRequest = new LocationRequest();

        locationRequest.setInterval(10000L);
        locationRequest.setFastestInterval(5000L);

        // LocationRequestHelper sets high-accuracy priority and returns the list. The request is
        // then added to that list, and the settings request built from it is what
        // requestLocationPermission checks.
        ArrayList<LocationRequest> requests = LocationRequestHelper.applyPriority(locationRequest, LocationRequest.PRIORITY_HIGH_ACCURACY);

        if (locationRequest != null) {
            requests.add(locationRequest);
        }
        locationSettingsRequest = new com.google.android.gms.location.LocationSettingsRequest.Builder().addAllLocationRequests(requests).build();

    }

    // Fills the saved-address list for a signed-in user, or hides the section otherwise.
    public static void loadSavedAddresses(MenuExpandableAdapter adapter, FoodOrderingLonestar lonestar) {
        // A non-null employeeMailId counts as a signed-in user. savedAddressLayout must exist, so
        // the popup has to be built before this runs. The labels list restarts with the
        // placeholder at index 0, and AddressListHandler fills the rest and closes the HUD.
        if (adapter.employeeMailId != null) {
            com.kaopiz.kprogresshud.KProgressHUD hud = new com.kaopiz.kprogresshud.KProgressHUD(lonestar);
            hud.setStyle(com.kaopiz.kprogresshud.KProgressHUD.Style.SPIN_INDETERMINATE);
            hud.setAnimationSpeed(2);
            HudUtils.show(hud, false, 0.5F);
            adapter.savedAddressLayout.setVisibility(View.VISIBLE);
            adapter.cityNames.clear();
            adapter.savedAddressLabels.clear();
            adapter.savedAddressLabels.add("-My Saved Address-");
            try {
                OrderSession.getLocationId();
                String url = lonestar.getString(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.string.production_url)
                        + "Services/UserService.svc/json/GetUserAllAddressesByUserId?APIKEY=YOUR_API_KEY";
                JSONObject body = new JSONObject();
                // The body is {"UserId": employeeMailId}, posted to the user service that returns
                // all saved addresses.
                body.put("UserId", adapter.employeeMailId);
                com.android.volley.toolbox.JsonObjectRequest request = new com.android.volley.toolbox.JsonObjectRequest(Request.Method.POST, url, body, new AddressListHandler(adapter, hud, lonestar),
                        new ErrorCallback(adapter, hud));
                AppController.getInstance().addToRequestQueue(request);
            } catch (Exception e) {
                if (hud.isShowing()) {
                    hud.dismiss();
                }
                e.printStackTrace();
            }
        } else {
            // For a guest the section is hidden and any previously chosen saved address is cleared
            // from the session.
            adapter.savedAddressLayout.setVisibility(View.GONE);
            OrderSession.selectedAddress = null;
        }
    }

    public static void loadCountries(MenuExpandableAdapter adapter, String locationId, Activity activity, Spinner spinner) {
        // countryNames is replaced with a new list before ProgressHudBuilder receives it together
        // with the "Select Country" label, so names from an earlier load are dropped.
        com.kaopiz.kprogresshud.KProgressHUD hud = ProgressHudBuilder.create(adapter.countryNames = new ArrayList<>(), "Select Country", activity, 1);
        hud.setAnimationSpeed(2);
        HudUtils.show(hud, false, 0.5F);
        try {
            OrderSession.getLocationId();
            // The location id is URL-encoded; a null id becomes the text "null" through
            // String.valueOf. Country is empty and Action is Country, asking the shipping service
            // for the country list.
            String url = activity.getString(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.string.production_url)
                    + "Services/ShippingService.svc/json/GetShippingAddress?APIKEY=YOUR_API_KEY&LocationId="
                    + URLEncoder.encode(String.valueOf(locationId), "UTF-8") + "&Country=&Action=Country";
            com.android.volley.toolbox.JsonObjectRequest request = new com.android.volley.toolbox.JsonObjectRequest(Request.Method.GET, url, null, new ShippingZonesResponseListener(adapter, hud, activity, spinner),
                    new ErrorCallback(adapter, hud));
            AppController.getInstance().addToRequestQueue(request);
        } catch (Exception e) {
            if (hud.isShowing()) {
                hud.dismiss();
            }
            e.printStackTrace();
        }
    }

    // Resolves the address on the UI thread once a non-zero location is known.
    public static void resolveAddressIfLocated(MenuExpandableAdapter adapter) {
        // The address is resolved only when a location is known and LatitudeCheck.isZero and
        // LongitudeCheck.isZero do not both report true. NearbyPlacesTask then runs on the UI
        // thread.
        Location location = adapter.lastLocation;
        if (location != null && (!LatitudeCheck.isZero(location) || !LongitudeCheck.isZero(location))) {
            adapter.activity.runOnUiThread(new NearbyPlacesTask(adapter));
        }
    }

    public static void loadShippingPrices(MenuExpandableAdapter adapter, Activity activity, String locationId, String country,
            String state, AlertDialog dialog, int position, String city, String zipCode, String addressLine) {
        // Asks the shipping service for prices for a country and state, with both URL-encoded, so
        // "New York" is sent as "New+York". The city, zip and address line are not sent; they
        // travel to AddressShippingCallback together with the position and the dialog.
        com.kaopiz.kprogresshud.KProgressHUD hud = new com.kaopiz.kprogresshud.KProgressHUD(activity);
        hud.setStyle(com.kaopiz.kprogresshud.KProgressHUD.Style.SPIN_INDETERMINATE);
        hud.setAnimationSpeed(2);
        HudUtils.show(hud, false, 0.5F);
        try {
            String baseUrl = activity.getString(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.string.production_url);
            OrderSession.getLocationId();
            String url = baseUrl
                    + "Services/ShippingService.svc/json/ShippingpricesBasedonCity?APIKEY=YOUR_API_KEY&LocationId="
                    + URLEncoder.encode(String.valueOf(locationId), "UTF-8")
                    + "&Country=" + URLEncoder.encode(String.valueOf(country), "UTF-8")
                    + "&State=" + URLEncoder.encode(String.valueOf(state), "UTF-8");
            com.android.volley.toolbox.JsonObjectRequest request = new com.android.volley.toolbox.JsonObjectRequest(Request.Method.GET, url, null,
                    new AddressShippingCallback(adapter, hud, city, country, state, zipCode, addressLine, activity, position, dialog),
                    new ErrorCallback(adapter, hud));
            AppController.getInstance().addToRequestQueue(request);
        } catch (Exception e) {
            if (hud.isShowing()) {
                hud.dismiss();
            }
            e.printStackTrace();
        }
    }

    public static void loadStates(MenuExpandableAdapter adapter, String locationId, Activity activity, Spinner spinner, String country) {
        // stateNames is replaced with a new list before the builder receives it with the "Select
        // State" label. The country is sent URL-encoded as CountryName.
        com.kaopiz.kprogresshud.KProgressHUD hud = ProgressHudBuilder.create(adapter.stateNames = new ArrayList<>(), "Select State", activity, 1);
        hud.setAnimationSpeed(2);
        HudUtils.show(hud, false, 0.5F);
        try {
            OrderSession.getLocationId();
            String url = activity.getString(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.string.production_url)
                    + "Services/ShippingService.svc/json/ShippingCountrysAndStates?APIKEY=YOUR_API_KEY&LocationId="
                    + URLEncoder.encode(String.valueOf(locationId), "UTF-8")
                    + "&CountryName=" + URLEncoder.encode(String.valueOf(country), "UTF-8");
            com.android.volley.toolbox.JsonObjectRequest request = new com.android.volley.toolbox.JsonObjectRequest(Request.Method.GET, url, null, new StatesListener(adapter, hud, activity, spinner),
                    new ErrorCallback(adapter, hud));
            AppController.getInstance().addToRequestQueue(request);
        } catch (Exception e) {
            if (hud.isShowing()) {
                hud.dismiss();
            }
            e.printStackTrace();
        }
    }

    public static void loadChildShippingPrices(MenuExpandableAdapter adapter, Activity activity, String locationId, String country,
            String state, AlertDialog dialog, int groupPosition, int childPosition, String city, String zipCode,
            String addressLine) {
        // Same price request as loadShippingPrices, for a child row: ZoneLookupCallback gets both
        // positions so it can open that child.
        com.kaopiz.kprogresshud.KProgressHUD hud = new com.kaopiz.kprogresshud.KProgressHUD(activity);
        hud.setStyle(com.kaopiz.kprogresshud.KProgressHUD.Style.SPIN_INDETERMINATE);
        hud.setAnimationSpeed(2);
        HudUtils.show(hud, false, 0.5F);
        try {
            OrderSession.getLocationId();
            String url = activity.getString(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.string.production_url)
                    + "Services/ShippingService.svc/json/ShippingpricesBasedonCity?APIKEY=YOUR_API_KEY&LocationId="
                    + URLEncoder.encode(String.valueOf(locationId), "UTF-8")
                    + "&Country=" + URLEncoder.encode(String.valueOf(country), "UTF-8")
                    + "&State=" + URLEncoder.encode(String.valueOf(state), "UTF-8");
            com.android.volley.toolbox.JsonObjectRequest request = new com.android.volley.toolbox.JsonObjectRequest(Request.Method.GET, url, null,
                    new ZoneLookupCallback(adapter, hud, city, country, state, zipCode, addressLine, activity,
                            groupPosition, childPosition, dialog),
                    new ErrorCallback(adapter, hud));
            AppController.getInstance().addToRequestQueue(request);
        } catch (Exception e) {
            if (hud.isShowing()) {
                hud.dismiss();
            }
            e.printStackTrace();
        }
    }

    // Fills the spinner with the location's order types and preselects "Delivery" when it was last chosen.
    public final void loadOrderTypes(String locationId, Spinner spinner, Activity parentActivity) {
        // Fills the spinner with the location's order types, with a placeholder first. The list
        // that ProgressDialogHelper returns becomes the spinner's data. The placeholder sits at
        // index 0, and server types follow in response order.
        com.kaopiz.kprogresshud.KProgressHUD hud = ProgressHudFactory.createProgressHud(parentActivity, 1);
        hud.setAnimationSpeed(2);
        ArrayList list = ProgressDialogHelper.configureAndShow(hud, false, 0.5F);
        List orderTypeList = list;
        OrderType placeholder = new OrderType();
        placeholder.name = "-Select Order Type-";
        placeholder.id = "00000000-0000-0000-0000-000000000000";
        // The placeholder keeps index 0 on every outcome, so a spinner with only this entry means
        // no order types were returned.
        list.add(0, placeholder);
        try {
            OrderSession.getLocationId();
            String url = parentActivity.getString(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.string.production_url)
                    + "services/RestaurantAppService.svc/json/GetAdvancedPickupSettingsByLocationId?APIKEY=YOUR_API_KEY";
            JSONObject body = new JSONObject();
            body.put("LocationId", String.valueOf(locationId));
            body.put("Action", "GetAllOrderTypes");
            com.android.volley.toolbox.JsonObjectRequest request = new com.android.volley.toolbox.JsonObjectRequest(Request.Method.POST, url, body, new com.android.volley.Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    JSONObject result = (JSONObject) response;
                    try {
                        JSONArray jsonArray = result.getJSONArray("PickUpAdvancedSettingsByLocationId");
                        // Worked example: a response of [Pickup, Delivery] gives [placeholder,
                        // Pickup, Delivery] and deliveryIndex 2. index is increased before the
                        // add, so the first server type lands at 1. If several types are named
                        // Delivery, the last one wins; if none is, deliveryIndex stays 0, the
                        // placeholder.
                        if (jsonArray.length() != 0) {
                            hud.dismiss();
                            int index = 0;
                            int deliveryIndex = 0;
                            while (true) {
                                int length = jsonArray.length();
                                String id = "";
                                if (index >= length) {
                                    break;
                                }
                                JSONObject jsonObject = jsonArray.getJSONObject(index);
                                OrderType orderType = new OrderType();
                                String name;
                                // A type without a CustomOrderTypeName, or with an empty one, is
                                // listed with an empty name; a missing Id gives an empty id.
                                if (jsonObject.has("CustomOrderTypeName")
                                        && !TextUtils.isEmpty(jsonObject.getString("CustomOrderTypeName"))) {
                                    name = jsonObject.getString("CustomOrderTypeName");
                                } else {
                                    name = "";
                                }
                                orderType.name = name;
                                if (jsonObject.has("Id") && !TextUtils.isEmpty(jsonObject.getString("Id"))) {
                                    id = jsonObject.getString("Id");
                                }
                                orderType.id = id;
                                List targetList = orderTypeList;
                                index++;
                                targetList.add(index, orderType);
                                if (name.equalsIgnoreCase("Delivery")) {
                                    deliveryIndex = index;
                                }
                            }
                            OrderTypeAdapter typeAdapter = new OrderTypeAdapter(parentActivity,
                                    caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.layout.custom_ordertypes_listitems,
                                    caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.title, orderTypeList);
                            spinner.setAdapter(typeAdapter);
                            // The saved choice is read from the MenuOrderType file's OrderType
                            // key, separate from the ORDERTYPE file the click handlers use. Only
                            // "Delivery" in any case triggers a preselection.
                            String savedOrderType = MenuExpandableAdapter.this.activity.getSharedPreferences("MenuOrderType", 0)
                                    .getString("OrderType", "");
                            if (!TextUtils.isEmpty(savedOrderType) && savedOrderType.equalsIgnoreCase("Delivery")) {
                                spinner.setSelection(deliveryIndex);
                            }
                            return;
                        }
                        // An empty array still installs an adapter, holding only the placeholder.
                        if (hud != null && hud.isShowing()) {
                            hud.dismiss();
                        }
                        OrderTypeAdapter typeAdapter = new OrderTypeAdapter(parentActivity,
                                caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.layout.custom_ordertypes_listitems,
                                caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.title, orderTypeList);
                        spinner.setAdapter(typeAdapter);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (hud != null && hud.isShowing()) {
                            hud.dismiss();
                        }
                    }
                }
            }, new com.android.volley.Response.ErrorListener() {
                // On a network or server error the HUD closes and the spinner keeps no adapter, so
                // it shows nothing to choose.
                @Override
                public void onErrorResponse(com.android.volley.VolleyError error) {
                    if (hud != null && hud.isShowing()) {
                        hud.dismiss();
                    }
                }
            });
            AppController.getInstance().addToRequestQueue(request);
        } catch (Exception e) {
            if (hud.isShowing()) {
                hud.dismiss();
            }
            e.printStackTrace();
        }
    }
}
