package app.order;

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

/**
 * Adapter for the expandable menu list that also handles group and child clicks; openItemDetails
 * sends the tapped item to one of two details pages.
 */
public class MenuExpandableAdapter extends BaseExpandableListAdapter implements
        ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener,
        ActivityCompat.OnRequestPermissionsResultCallback {
    
    public static final int DEFAULT_INDEX = 0;
    public RelativeLayout rootLayout;
    /**
     * Rows are string maps keyed by server field names such as "Name", "Price", "ItemFlow" and
     * "ImageUrl". getGroup returns entries by position, so indexes must match the list view's
     * group positions.
     */
    public List<HashMap<String, String>> items = new ArrayList<>();
    /**
     * Holds the fields of the currently shown category ("ViewOnly", "TimeStatus", "CategoryId",
     * "TimePeriodId"). Those fields go unchanged into every details intent, so set it before
     * openItemDetails runs.
     */
    public HashMap<String, String> categoryInfo = new HashMap<>();
    public final FoodOrderingLonestar activity;
    
    // Values forwarded to the item details page
    public String addressCity;
    /**
     * The extra keys these fields are sent under don't follow the field names: deliveryFee goes
     * out as "EMPLOYEEUSERID", minimumOrderValue as "UserId", company as "FirstName" and phone as
     * "UserEmail". The receiving page reads the keys, so change a key only together with that
     * page.
     */
    public String deliveryFee;
    public String employeeName;
    public String employeeMailId;
    public String minimumOrderValue;
    public String company;
    public String phone;
    public String lastName;
    public String apartment;
    /**
     * Sent as "KEY_COMPANYID".
     */
    public String activity2;
    public String categoryDescription;
    public String appId;
    public String appName;
    public String currentOrderType;
    public String defaultOrderType;
    /**
     * Sent as "AddressId".
     */
    public String additionalTime;
    public String bgColor;
    /**
     * addressLine1Value goes out as "ForeColour", addressLine2Value as "HeaderTextColor" and
     * emailValue as "HeaderFontStyle".
     */
    public String addressLine1Value;
    public String addressLine2Value;
    public String emailValue;
    
    // Opens the details page for a menu item
    public void openItemDetails(HashMap<String, String> item) {

		//Page Styles
		SharedPreferences pageStyles = this.activity.getSharedPreferences(
				"PageStyles", Context.MODE_PRIVATE);
		// A style missing from PageStyles comes back as an empty string rather than null, so the
		// dialog and the details page always get non-null values.
		String body_Font = pageStyles.getString( "PageStylesBodyFont", "" );
		String button_Text_Font = pageStyles.getString( "PageStylesButtonTextFont", "" );
		String button_Color = pageStyles.getString( "PageStylesButtonColor", "" );
		String button_Text_Color = pageStyles.getString( "PageStylesButtonTextColor", "" );
		String button_Shadow_Color = pageStyles.getString( "PageStylesButtonShadowColor", "" );
		String button_Opacity = pageStyles.getString( "PageStylesButtonOpacity", "" );
		String button_Highlight_Color = pageStyles.getString( "PageStylesButtonHighlightColor", "" );
    	
    	// When online the details page opens at once. Otherwise a styled dialog is shown, and the
    	// same intent is built only after its positive button passes DialogHelper.isReady.
    	if ( Internet_Service.isOnline ) {
    		String name = item.get( "Name" ); 
    		String description = item.get( "Description" ); 
			String id = item.get( "Id" );
	    	String price = item.get( "Price" );
	    	
	    	// Pad prices without a currency sign to two decimals
	    	if( !price.contains( "$" ) && !price.contains("\u20B9") ) {
	    		if ( price.contains( "." ) ) {
	    			String priceArr[] = price.split( "\\." );
	    			// Only a one-digit fraction gets padded. Longer fractions such as "5.125" pass
	    			// through untouched.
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
			
			// This happens before the intent is built, so the details page always opens with a
			// fresh order session.
			OrderSession.reset();
			String popItem = item.get( "PopularItem" );
			String spicyItem = item.get( "SpicyItem" );
			String vegItem = item.get( "Vegetarian" );
			String gluFreeItem = item.get( "GlutenFreeItem" );
			String rawItem = item.get( "RawItem" );
			
			// ItemFlow must be present: a missing key gives null and throws here. Any value other
			// than "true", in any letter case, counts as false.
			boolean itemFlow = item.get( "ItemFlow" ).equalsIgnoreCase("true") ? true : false;
			
			Intent intent;
			// ItemFlow picks the details page: true opens FoodOrderingCategeryItemDetailsLonestar
			// and false opens FoodOrderingCategeryItemDetails. defaultOrderType only chooses
			// between two branches that put the same extras.
			if ( itemFlow ) {
				if ( defaultOrderType != null ) {
					Object cart = CartStore.cart;
					Intent newOrder = new Intent(activity, FoodOrderingCategeryItemDetailsLonestar.class);
					
					// The extras below are the contract the details page reads, so keep the key
					// spellings exactly as they are.
					newOrder.putExtra( "Name", name );
					newOrder.putExtra( "TimePeriodId", categoryInfo.get("TimePeriodId") );
					newOrder.putExtra( "ViewOnly", viewOnly );
					// "Id" is first set to the category id and then overwritten by the item id
					// under Item Details. Only the item id reaches the page, and the category id
					// travels as "CategoryId".
					newOrder.putExtra( "Id", categoryId );
					newOrder.putExtra( "CategoryId", categoryId );
					// StartTime and EndTime are always sent as null. The cast picks the String
					// overload of putExtra.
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
					// This second put replaces the earlier "Id", so the item id is what the page
					// receives.
					newOrder.putExtra( "Id", id );
					newOrder.putExtra( "Price", price );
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
					intent = newOrder;
				}
				
				// In the ItemFlow branch the thumbnail is added after either inner branch. The
				// other branch adds it inside each inner branch instead.
				intent.putExtra( "ThumbnailURL", thumbnailUrl );
				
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
			// These three extras are added after branching, so every route online gets them.
			// REORDER is null when no default order type is set.
			intent.putExtra( "RecipeExist", recipeExist );
			intent.putExtra( "VideoLinkURL", videoLinkUrl );
			intent.putExtra( "REORDER", defaultOrderType );
			
			// The code 299 is what the activity's onActivityResult sees when the details page
			// returns.
			activity.startActivityForResult( intent, 299 );
	    	
    	} else {
    		// This sets up the static DialogHelper.positiveButton and alertDialog used below. It
    		// must run before the listeners are attached.
    		DialogHelper.showStyledDialog(activity,
    											body_Font, 
    											button_Text_Font, 
    											button_Color, 
    											button_Text_Color, 
    											button_Shadow_Color, 
    											button_Opacity, 
    											button_Highlight_Color);
    		
    		// The listener reads the item and the adapter fields when tapped, not when the dialog
    		// opened, so any change in between shows up in the intent.
    		DialogHelper.positiveButton.setOnClickListener(new View.OnClickListener() {
    		      @Override
    		      public void onClick(View v) {
    		        // Only continue once the connection check passes
    		        if( DialogHelper.isReady(activity)) {
    		            // The dialog is closed before the intent is built. If isReady fails, the
    		            // dialog stays open and nothing happens.
    		            DialogHelper.alertDialog.cancel();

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
    					
    					// Same rule as the online path: a missing ItemFlow throws and only "true"
    					// in any letter case selects the Lonestar page.
    					boolean itemFlow = item.get( "ItemFlow" ).equalsIgnoreCase("true") ? true : false;
    					
    					Intent intent;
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
    							// As online, this replaces the category id put under "Id" earlier.
    							newOrder.putExtra( "Id", id );
    							newOrder.putExtra( "Price", price );
    							// Here ThumbnailURL and RecipeExist go in inside each inner
    							// branch. VideoLinkURL is added after them, or inside the branch
    							// in the non-ItemFlow path. The set of extras ends up the same as
    							// online.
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
    					// REORDER is added on every offline route, as in the online path.
    					intent.putExtra( "REORDER", defaultOrderType );
    					
    					// Uses the same request code 299, so the result is handled the same way as
    					// an online tap.
    					activity.startActivityForResult( intent, 299 );
    		        }
    		      }
    		    });
    		
    		// The listener returns true for every key, so the dialog swallows all key events. Back
    		// dismisses it without opening anything, and other keys do nothing.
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
		// Throws IndexOutOfBoundsException when group is outside items.
		return (HashMap<String, String>)this.items.get( group );
	}
}
