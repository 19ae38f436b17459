package order;
import androidx.core.app.ActivityCompat;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import dialogs.DialogHelper;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrdering;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrderingCategeryItemDetails;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrderingCategeryItemDetailsLonestar;
import caltaDex.BusinessApp.utills.Internet_Service;
import java.util.HashMap;
import app.order.OrderSession;
import app.order.CartStore;

/**
 * This is an expandable-list adapter that also handles group and child clicks and permission-result
 * callbacks. It holds the user, company and style fields that openItemDetails copies into each
 * item-screen intent.
 */
public class AddressFormActivity2 extends BaseExpandableListAdapter implements ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener,
        ActivityCompat.OnRequestPermissionsResultCallback

{
    public static final int MODE;
    public RelativeLayout relativeLayout;
    /**
     * This is the currently selected group row. It starts as an empty map, so lookups return null
     * until a row is assigned.
     */
    public HashMap<String, String> currentItem = new HashMap<>();
    public final FoodOrdering activity;
    public String strCompanyName;
    public String strEmpId;
    public String strEmpName;
    public String strEmpMailId;
    public String usId;
    public String fName;
    public String uMail;
    public String lName;
    public String logo;
    public String CompanyId;
    public String PageName;
    public String AppId;
    public String AppName;
    public String locationId;
    /**
     * A non-null value marks a reorder. It is forwarded under "REORDER" and chooses between the
     * two intent variants.
     */
    public String ORDERTYPE;
    public String addId;
    public String BgColour;
    public String ForeColour;
    public String HeaderTextColor;
    public String HeaderFontStyle;

    /**
     * This opens the details screen for one menu item. With a connection, it builds the intent
     * straight away. Without one, it shows a styled retry dialog whose button repeats the same
     * build once the network returns. Both paths must stay in step, because each builds the intent
     * separately.
     */
    public void openItemDetails(final HashMap<String, String> item) {

        // The page style values are read before the connectivity check. Both the item screen
        // extras and the offline dialog use them. A key that was never stored yields "", not null.
        final SharedPreferences sharedPreferences = activity.getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
        final String bodyStyles = sharedPreferences.getString("PageStylesBodyFont", "");
        final String buttonStyles = sharedPreferences.getString("PageStylesButtonTextFont", "");
        final String buttonColor = sharedPreferences.getString("PageStylesButtonColor", "");
        final String buttonTextColor = sharedPreferences.getString("PageStylesButtonTextColor", "");
        final String buttonShadowColor = sharedPreferences.getString("PageStylesButtonShadowColor", "");
        final String buttonOpacity = sharedPreferences.getString("PageStylesButtonOpacity", "");
        final String buttonHighlightColor = sharedPreferences.getString("PageStylesButtonHighlightColor", "");

        // This checks a static flag kept elsewhere, not the live network state. The dialog path
        // below re-checks with DialogHelper.isNetworkAvailable before opening anything.
        if (Internet_Service.isConnected) {


            String name = item.get("Name");
            String description = item.get("Description");
            String id = item.get("Id");

            String amount = item.get("Price");

            // The price is normalised to two decimals only when it carries no "$" or "₹" sign.
            // Already formatted prices pass through untouched. Examples: "4.5" becomes "4.50", "4"
            // becomes "4.00", "4.50" stays "4.50", and "$4.5" is left as it is. The "Price" key
            // must be present, because contains() is called on the value directly and a missing
            // price throws before any screen opens.
            if(!amount.contains("$") && !amount.contains("₹")) {

                if (amount.contains(".")){
                    // Only a single digit after the point gets padded. A value with two or more
                    // decimals, such as "4.505", is passed on unchanged.
                    if (amount.split("\\.")[1].length() == 1) {
                        amount += "0";
                    }
                }else {
                    amount += ".00";
                }


            }


            String imageUrl = item.get("ImageUrl");
            String recipeUrl = item.get("RecipeExist");
            String videoLinkUrl = item.get("VideoLinkURL");

            // These three values come from currentItem, the field holding the selected group's
            // row, not from the tapped item. If the field still holds an empty map, they are all
            // null and go out as null extras.
            String viewOnly = currentItem.get("ViewOnly");
            String timeStatus = currentItem.get("TimeStatus");
            String categoryId = currentItem.get("CategoryId");

            // The return value is discarded, so this line affects only whatever getInstance does
            // on first use.
            OrderSession.getInstance();
            String PopularItem = item.get("PopularItem");
            String SpicyItem = item.get("SpicyItem");
            String Vegetarian = item.get("Vegetarian");
            String GlutenFreeItem = item.get("GlutenFreeItem");
            String RawItem = item.get("RawItem");
            // "ItemFlow" must be present in the item map, because equalsIgnoreCase is called on it
            // directly. Any value other than "true" (any case) sends the user to the plain
            // item-details screen. "true" or "TRUE" selects the Lonestar screen.
            boolean isitemFlowMethodNeeded = item.get("ItemFlow").equalsIgnoreCase("true") ? true : false;
            Intent intent = null;
            // There are four intent shapes: Lonestar or plain screen, each split on whether
            // ORDERTYPE is set. The reorder branches differ from the others only in the order of
            // the puts. The final extras are the same, because "Id" is overwritten by the item id
            // in every branch.
            if(isitemFlowMethodNeeded){
                if(ORDERTYPE != null) {
                    // The CartStore instance is read but not used, and it does not affect the
                    // extras.
                    Object cf = CartStore.instance;
                    intent = new Intent(activity, FoodOrderingCategeryItemDetailsLonestar.class);
                    intent.putExtra("Name", name);
                    intent.putExtra("TimePeriodId", currentItem.get("TimePeriodId"));
                    intent.putExtra("ViewOnly", viewOnly);
                    intent.putExtra("Id", categoryId);
                    intent.putExtra("CategoryId", categoryId);
                    // Start and end times are always sent as explicit null Strings. The keys exist
                    // in the extras, but getStringExtra on the receiving side returns null for
                    // them.
                    intent.putExtra("StartTime", (String) null);
                    intent.putExtra("EndTime", (String) null);
                    intent.putExtra("ItemStatus", timeStatus);
                    intent.putExtra("CompanyName", strCompanyName);
                    intent.putExtra("EMPLOYEEUSERID", strEmpId);
                    intent.putExtra("EMPLOYEENAME", strEmpName);
                    intent.putExtra("EMPLOYEEMAILID", strEmpMailId);
                    intent.putExtra("UserId", usId);
                    intent.putExtra("FirstName", fName);
                    intent.putExtra("UserEmail", uMail);
                    intent.putExtra("LastName", lName);
                    intent.putExtra("Logo", logo);
                    intent.putExtra("AddressId", addId);
                    intent.putExtra("KEY_COMPANYID", CompanyId);
                    intent.putExtra("PageName", PageName);
                    intent.putExtra("AppId", AppId);
                    intent.putExtra("bgColor", BgColour);
                    intent.putExtra("ForeColour", ForeColour);
                    intent.putExtra("AppName", AppName);
                    intent.putExtra("ButtonTextColor", buttonTextColor);
                    intent.putExtra("TabColor", buttonColor);
                    intent.putExtra("HeaderTextColor", HeaderTextColor);
                    intent.putExtra("FontStyle", bodyStyles);
                    intent.putExtra("ButtonFontStyle", buttonStyles);
                    intent.putExtra("HeaderFontStyle", HeaderFontStyle);
                    intent.putExtra("LocationId", locationId);
                    intent.putExtra("PopularItem", PopularItem);
                    intent.putExtra("SpicyItem", SpicyItem);
                    intent.putExtra("Vegetarian", Vegetarian);
                    intent.putExtra("GlutenFreeItem", GlutenFreeItem);
                    intent.putExtra("RawItem", RawItem);
                    intent.putExtra("Description", description);
                    // "Id" was already set to categoryId a few lines above. Intent extras are
                    // keyed, so this later put replaces it, and the item screen receives the
                    // item's own id under "Id". Keep this line after the earlier one, or the
                    // screen will get the category id instead. The category id still reaches the
                    // screen under "CategoryId".
                    intent.putExtra("Id", id);
                    intent.putExtra("Price", amount);
                }else{
                    intent = new Intent(activity, FoodOrderingCategeryItemDetailsLonestar.class);
                    intent.putExtra("Name", name);
                    intent.putExtra("TimePeriodId", currentItem.get("TimePeriodId"));
                    intent.putExtra("ViewOnly", viewOnly);
                    intent.putExtra("StartTime", (String) null);
                    intent.putExtra("EndTime", (String) null);
                    intent.putExtra("ItemStatus", timeStatus);
                    intent.putExtra("Id", categoryId);
                    intent.putExtra("CategoryId", categoryId);
                    intent.putExtra("CompanyName", strCompanyName);
                    intent.putExtra("EMPLOYEEUSERID", strEmpId);
                    intent.putExtra("EMPLOYEENAME", strEmpName);
                    intent.putExtra("EMPLOYEEMAILID", strEmpMailId);
                    intent.putExtra("UserId", usId);
                    intent.putExtra("FirstName", fName);
                    intent.putExtra("UserEmail", uMail);
                    intent.putExtra("LastName", lName);
                    intent.putExtra("Logo", logo);
                    intent.putExtra("AddressId", addId);
                    intent.putExtra("KEY_COMPANYID", CompanyId);
                    intent.putExtra("PageName", PageName);
                    intent.putExtra("AppId", AppId);
                    intent.putExtra("bgColor", BgColour);
                    intent.putExtra("ForeColour", ForeColour);
                    intent.putExtra("AppName", AppName);
                    intent.putExtra("ButtonTextColor", buttonTextColor);
                    intent.putExtra("TabColor", buttonColor);
                    intent.putExtra("HeaderTextColor", HeaderTextColor);
                    intent.putExtra("FontStyle", bodyStyles);
                    intent.putExtra("ButtonFontStyle", buttonStyles);
                    intent.putExtra("HeaderFontStyle", HeaderFontStyle);
                    intent.putExtra("LocationId", locationId);
                    intent.putExtra("PopularItem", PopularItem);
                    intent.putExtra("SpicyItem", SpicyItem);
                    intent.putExtra("Vegetarian", Vegetarian);
                    intent.putExtra("GlutenFreeItem", GlutenFreeItem);
                    intent.putExtra("RawItem", RawItem);
                    intent.putExtra("Description", description);
                    // Like the other branches, this replaces the earlier "Id" value (categoryId)
                    // with the item id. The order of the two puts decides which one the item
                    // screen sees.
                    intent.putExtra("Id", id);
                    intent.putExtra("Price", amount);
                }
                // In the Lonestar path the thumbnail is added once here, after both ORDERTYPE
                // branches. In the plain path each branch adds it itself.
                intent.putExtra("ThumbnailURL", imageUrl);

            }else{
                if (ORDERTYPE != null) {
                    Object cf = CartStore.instance;
                    intent = new Intent(activity, FoodOrderingCategeryItemDetails.class);
                    intent.putExtra("Name", name);
                    intent.putExtra("TimePeriodId", currentItem.get("TimePeriodId"));
                    intent.putExtra("ViewOnly", viewOnly);
                    intent.putExtra("Id", categoryId);
                    intent.putExtra("CategoryId", categoryId);
                    intent.putExtra("StartTime", (String) null);
                    intent.putExtra("EndTime", (String) null);
                    intent.putExtra("ItemStatus", timeStatus);
                    intent.putExtra("CompanyName", strCompanyName);
                    intent.putExtra("EMPLOYEEUSERID", strEmpId);
                    intent.putExtra("EMPLOYEENAME", strEmpName);
                    intent.putExtra("EMPLOYEEMAILID", strEmpMailId);
                    intent.putExtra("UserId", usId);
                    intent.putExtra("FirstName", fName);
                    intent.putExtra("UserEmail", uMail);
                    intent.putExtra("LastName", lName);
                    intent.putExtra("Logo", logo);
                    intent.putExtra("AddressId", addId);
                    intent.putExtra("KEY_COMPANYID", CompanyId);
                    intent.putExtra("PageName", PageName);
                    intent.putExtra("AppId", AppId);
                    intent.putExtra("bgColor", BgColour);
                    intent.putExtra("ForeColour", ForeColour);
                    intent.putExtra("AppName", AppName);
                    intent.putExtra("ButtonTextColor", buttonTextColor);
                    intent.putExtra("TabColor", buttonColor);
                    intent.putExtra("HeaderTextColor", HeaderTextColor);
                    intent.putExtra("FontStyle", bodyStyles);
                    intent.putExtra("ButtonFontStyle", buttonStyles);
                    intent.putExtra("HeaderFontStyle", HeaderFontStyle);
                    intent.putExtra("LocationId", locationId);
                    intent.putExtra("PopularItem", PopularItem);
                    intent.putExtra("SpicyItem", SpicyItem);
                    intent.putExtra("Vegetarian", Vegetarian);
                    intent.putExtra("GlutenFreeItem", GlutenFreeItem);
                    intent.putExtra("RawItem", RawItem);
                    intent.putExtra("Description", description);
                    // This overrides the earlier "Id" put with the item's own id. The category id
                    // travels only under "CategoryId".
                    intent.putExtra("Id", id);
                    intent.putExtra("Price", amount);
                    intent.putExtra("ThumbnailURL", imageUrl);
                } else {
                    intent = new Intent(activity, FoodOrderingCategeryItemDetails.class);
                    intent.putExtra("Name", name);
                    intent.putExtra("TimePeriodId", currentItem.get("TimePeriodId"));
                    intent.putExtra("ViewOnly", viewOnly);
                    intent.putExtra("StartTime", (String) null);
                    intent.putExtra("EndTime", (String) null);
                    intent.putExtra("ItemStatus", timeStatus);
                    intent.putExtra("Id", categoryId);
                    intent.putExtra("CategoryId", categoryId);
                    intent.putExtra("CompanyName", strCompanyName);
                    intent.putExtra("EMPLOYEEUSERID", strEmpId);
                    intent.putExtra("EMPLOYEENAME", strEmpName);
                    intent.putExtra("EMPLOYEEMAILID", strEmpMailId);
                    intent.putExtra("UserId", usId);
                    intent.putExtra("FirstName", fName);
                    intent.putExtra("UserEmail", uMail);
                    intent.putExtra("LastName", lName);
                    intent.putExtra("Logo", logo);
                    intent.putExtra("AddressId", addId);
                    intent.putExtra("KEY_COMPANYID", CompanyId);
                    intent.putExtra("PageName", PageName);
                    intent.putExtra("AppId", AppId);
                    intent.putExtra("bgColor", BgColour);
                    intent.putExtra("ForeColour", ForeColour);
                    intent.putExtra("AppName", AppName);
                    intent.putExtra("ButtonTextColor", buttonTextColor);
                    intent.putExtra("TabColor", buttonColor);
                    intent.putExtra("HeaderTextColor", HeaderTextColor);
                    intent.putExtra("FontStyle", bodyStyles);
                    intent.putExtra("ButtonFontStyle", buttonStyles);
                    intent.putExtra("HeaderFontStyle", HeaderFontStyle);
                    intent.putExtra("LocationId", locationId);
                    intent.putExtra("PopularItem", PopularItem);
                    intent.putExtra("SpicyItem", SpicyItem);
                    intent.putExtra("Vegetarian", Vegetarian);
                    intent.putExtra("GlutenFreeItem", GlutenFreeItem);
                    intent.putExtra("RawItem", RawItem);
                    intent.putExtra("Description", description);
                    // The last "Id" put wins, so the item id replaces the categoryId set above.
                    intent.putExtra("Id", id);
                    intent.putExtra("Price", amount);
                    intent.putExtra("ThumbnailURL", imageUrl);
                }
            }
            // These three extras are added after the branch, so every target screen gets them,
            // whichever of the four intents was built. "REORDER" carries ORDERTYPE as it is,
            // including null, so the item screen can tell whether this is a reorder flow.
            intent.putExtra("RecipeExist", recipeUrl);
            intent.putExtra("VideoLinkURL", videoLinkUrl);
            intent.putExtra("REORDER", ORDERTYPE);

            // Request code 299 tags the result. The hosting activity's onActivityResult must match
            // 299 to react when the item screen returns.
            activity.startActivityForResult(intent, 299);
        } else {
            // No connection: show the styled dialog and open the item once its button finds the network back
            DialogHelper.show(activity, bodyStyles, buttonStyles, buttonColor, buttonTextColor, buttonShadowColor,
                    buttonOpacity, buttonHighlightColor);

            // The listener is attached to DialogHelper's shared static button. It replaces any
            // earlier listener, so only the item from the latest call opens.
            DialogHelper.actionButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {


                    // If the network is still down, the click does nothing and the dialog stays
                    // open, so the user can retry.
                    if (DialogHelper.isNetworkAvailable(activity)) {

                        // The dialog is cancelled before the screen is launched, so it does not
                        // remain above the item screen when the user returns.
                        DialogHelper.dialog.cancel();


                        // The item fields are re-read from the final item parameter at click time.
                        // The outer locals cannot be used because they live only in the connected
                        // branch.
                        String name = item.get("Name");
                        String description = item.get("Description");
                        String id = item.get("Id");
                        String amount = item.get("Price");

                        // This is the same two-decimal normalisation as in the connected path.
                        // Both copies must stay identical so a price shows the same way whether or
                        // not the dialog was involved. For example, "7.5" becomes "7.50" and "7"
                        // becomes "7.00".
                        if(!amount.contains("$") && !amount.contains("₹")) {

                            if (amount.contains(".")){
                                if (amount.split("\\.")[1].length() == 1) {
                                    amount += "0";
                                }
                            }else {
                                amount += ".00";
                            }


                        }



                        String imageUrl = item.get("ImageUrl");
                        String recipeUrl = item.get("RecipeExist");
                        String videoLinkUrl = item.get("VideoLinkURL");


                        // These are read from currentItem when the button is pressed, not when the
                        // dialog opened. If currentItem changes while the dialog is showing, the
                        // newer category data is sent.
                        String viewOnly = currentItem.get("ViewOnly");
                        String timeStatus = currentItem.get("TimeStatus");
                        String categoryId = currentItem.get("CategoryId");
                        OrderSession.getInstance();
                        String PopularItem = item.get("PopularItem");
                        String SpicyItem = item.get("SpicyItem");
                        String Vegetarian = item.get("Vegetarian");
                        String GlutenFreeItem = item.get("GlutenFreeItem");
                        String RawItem = item.get("RawItem");
                        // This has the same precondition as the connected path: the item must
                        // carry "ItemFlow", and only a case-insensitive "true" picks the Lonestar
                        // screen.
                        boolean isitemFlowMethodNeeded = item.get("ItemFlow").equalsIgnoreCase("true") ? true : false;
                        Intent intent = null;
                        if(isitemFlowMethodNeeded){
                            if (ORDERTYPE != null) {
                                Object cf = CartStore.instance;
                                intent = new Intent(activity, FoodOrderingCategeryItemDetailsLonestar.class);
                                intent.putExtra("Name", name);
                                intent.putExtra("TimePeriodId", currentItem.get("TimePeriodId"));
                                intent.putExtra("ViewOnly", viewOnly);
                                intent.putExtra("Id", categoryId);
                                intent.putExtra("CategoryId", categoryId);
                                intent.putExtra("StartTime", (String) null);
                                intent.putExtra("EndTime", (String) null);
                                intent.putExtra("ItemStatus", timeStatus);
                                intent.putExtra("CompanyName", strCompanyName);
                                intent.putExtra("EMPLOYEEUSERID", strEmpId);
                                intent.putExtra("EMPLOYEENAME", strEmpName);
                                intent.putExtra("EMPLOYEEMAILID", strEmpMailId);
                                intent.putExtra("UserId", usId);
                                intent.putExtra("FirstName", fName);
                                intent.putExtra("UserEmail", uMail);
                                intent.putExtra("LastName", lName);
                                intent.putExtra("Logo", logo);
                                intent.putExtra("AddressId", addId);
                                intent.putExtra("KEY_COMPANYID", CompanyId);
                                intent.putExtra("PageName", PageName);
                                intent.putExtra("AppId", AppId);
                                intent.putExtra("bgColor", BgColour);
                                intent.putExtra("ForeColour", ForeColour);
                                intent.putExtra("AppName", AppName);
                                intent.putExtra("ButtonTextColor", buttonTextColor);
                                intent.putExtra("TabColor", buttonColor);
                                intent.putExtra("HeaderTextColor", HeaderTextColor);
                                intent.putExtra("FontStyle", bodyStyles);
                                intent.putExtra("ButtonFontStyle", buttonStyles);
                                intent.putExtra("HeaderFontStyle", HeaderFontStyle);
                                intent.putExtra("LocationId", locationId);
                                intent.putExtra("PopularItem", PopularItem);
                                intent.putExtra("SpicyItem", SpicyItem);
                                intent.putExtra("Vegetarian", Vegetarian);
                                intent.putExtra("GlutenFreeItem", GlutenFreeItem);
                                intent.putExtra("RawItem", RawItem);
                                intent.putExtra("Description", description);
                                intent.putExtra("Id", id);
                                intent.putExtra("Price", amount);
                            } else {
                                intent = new Intent(activity, FoodOrderingCategeryItemDetailsLonestar.class);
                                intent.putExtra("Name", name);
                                intent.putExtra("TimePeriodId", currentItem.get("TimePeriodId"));
                                intent.putExtra("ViewOnly", viewOnly);
                                intent.putExtra("StartTime", (String) null);
                                intent.putExtra("EndTime", (String) null);
                                intent.putExtra("ItemStatus", timeStatus);
                                intent.putExtra("Id", categoryId);
                                intent.putExtra("CategoryId", categoryId);
                                intent.putExtra("CompanyName", strCompanyName);
                                intent.putExtra("EMPLOYEEUSERID", strEmpId);
                                intent.putExtra("EMPLOYEENAME", strEmpName);
                                intent.putExtra("EMPLOYEEMAILID", strEmpMailId);
                                intent.putExtra("UserId", usId);
                                intent.putExtra("FirstName", fName);
                                intent.putExtra("UserEmail", uMail);
                                intent.putExtra("LastName", lName);
                                intent.putExtra("Logo", logo);
                                intent.putExtra("AddressId", addId);
                                intent.putExtra("KEY_COMPANYID", CompanyId);
                                intent.putExtra("PageName", PageName);
                                intent.putExtra("AppId", AppId);
                                intent.putExtra("bgColor", BgColour);
                                intent.putExtra("ForeColour", ForeColour);
                                intent.putExtra("AppName", AppName);
                                intent.putExtra("ButtonTextColor", buttonTextColor);
                                intent.putExtra("TabColor", buttonColor);
                                intent.putExtra("HeaderTextColor", HeaderTextColor);
                                intent.putExtra("FontStyle", bodyStyles);
                                intent.putExtra("ButtonFontStyle", buttonStyles);
                                intent.putExtra("HeaderFontStyle", HeaderFontStyle);
                                intent.putExtra("LocationId", locationId);
                                intent.putExtra("PopularItem", PopularItem);
                                intent.putExtra("SpicyItem", SpicyItem);
                                intent.putExtra("Vegetarian", Vegetarian);
                                intent.putExtra("GlutenFreeItem", GlutenFreeItem);
                                intent.putExtra("RawItem", RawItem);
                                intent.putExtra("Description", description);
                                intent.putExtra("Id", id);
                                intent.putExtra("Price", amount);
                            }
                            // The thumbnail is added once for both Lonestar branches, mirroring
                            // the connected path.
                            intent.putExtra("ThumbnailURL", imageUrl);

                        }else {
                            if (ORDERTYPE != null) {
                                Object cf = CartStore.instance;
                                intent = new Intent(activity, FoodOrderingCategeryItemDetails.class);
                                intent.putExtra("Name", name);
                                intent.putExtra("TimePeriodId", currentItem.get("TimePeriodId"));
                                intent.putExtra("ViewOnly", viewOnly);
                                intent.putExtra("Id", categoryId);
                                intent.putExtra("CategoryId", categoryId);
                                intent.putExtra("StartTime", (String) null);
                                intent.putExtra("EndTime", (String) null);
                                intent.putExtra("ItemStatus", timeStatus);
                                intent.putExtra("CompanyName", strCompanyName);
                                intent.putExtra("EMPLOYEEUSERID", strEmpId);
                                intent.putExtra("EMPLOYEENAME", strEmpName);
                                intent.putExtra("EMPLOYEEMAILID", strEmpMailId);
                                intent.putExtra("UserId", usId);
                                intent.putExtra("FirstName", fName);
                                intent.putExtra("UserEmail", uMail);
                                intent.putExtra("LastName", lName);
                                intent.putExtra("Logo", logo);
                                intent.putExtra("AddressId", addId);
                                intent.putExtra("KEY_COMPANYID", CompanyId);
                                intent.putExtra("PageName", PageName);
                                intent.putExtra("AppId", AppId);
                                intent.putExtra("bgColor", BgColour);
                                intent.putExtra("ForeColour", ForeColour);
                                intent.putExtra("AppName", AppName);
                                intent.putExtra("ButtonTextColor", buttonTextColor);
                                intent.putExtra("TabColor", buttonColor);
                                intent.putExtra("HeaderTextColor", HeaderTextColor);
                                intent.putExtra("FontStyle", bodyStyles);
                                intent.putExtra("ButtonFontStyle", buttonStyles);
                                intent.putExtra("HeaderFontStyle", HeaderFontStyle);
                                intent.putExtra("LocationId", locationId);
                                intent.putExtra("PopularItem", PopularItem);
                                intent.putExtra("SpicyItem", SpicyItem);
                                intent.putExtra("Vegetarian", Vegetarian);
                                intent.putExtra("GlutenFreeItem", GlutenFreeItem);
                                intent.putExtra("RawItem", RawItem);
                                intent.putExtra("Description", description);
                                intent.putExtra("Id", id);
                                intent.putExtra("Price", amount);
                                intent.putExtra("ThumbnailURL", imageUrl);
                            } else {
                                intent = new Intent(activity, FoodOrderingCategeryItemDetails.class);
                                intent.putExtra("Name", name);
                                intent.putExtra("TimePeriodId", currentItem.get("TimePeriodId"));
                                intent.putExtra("ViewOnly", viewOnly);
                                intent.putExtra("StartTime", (String) null);
                                intent.putExtra("EndTime", (String) null);
                                intent.putExtra("ItemStatus", timeStatus);
                                intent.putExtra("Id", categoryId);
                                intent.putExtra("CategoryId", categoryId);
                                intent.putExtra("CompanyName", strCompanyName);
                                intent.putExtra("EMPLOYEEUSERID", strEmpId);
                                intent.putExtra("EMPLOYEENAME", strEmpName);
                                intent.putExtra("EMPLOYEEMAILID", strEmpMailId);
                                intent.putExtra("UserId", usId);
                                intent.putExtra("FirstName", fName);
                                intent.putExtra("UserEmail", uMail);
                                intent.putExtra("LastName", lName);
                                intent.putExtra("Logo", logo);
                                intent.putExtra("AddressId", addId);
                                intent.putExtra("KEY_COMPANYID", CompanyId);
                                intent.putExtra("PageName", PageName);
                                intent.putExtra("AppId", AppId);
                                intent.putExtra("bgColor", BgColour);
                                intent.putExtra("ForeColour", ForeColour);
                                intent.putExtra("AppName", AppName);
                                intent.putExtra("ButtonTextColor", buttonTextColor);
                                intent.putExtra("TabColor", buttonColor);
                                intent.putExtra("HeaderTextColor", HeaderTextColor);
                                intent.putExtra("FontStyle", bodyStyles);
                                intent.putExtra("ButtonFontStyle", buttonStyles);
                                intent.putExtra("HeaderFontStyle", HeaderFontStyle);
                                intent.putExtra("LocationId", locationId);
                                intent.putExtra("PopularItem", PopularItem);
                                intent.putExtra("SpicyItem", SpicyItem);
                                intent.putExtra("Vegetarian", Vegetarian);
                                intent.putExtra("GlutenFreeItem", GlutenFreeItem);
                                intent.putExtra("RawItem", RawItem);
                                intent.putExtra("Description", description);
                                intent.putExtra("Id", id);
                                intent.putExtra("Price", amount);
                                intent.putExtra("ThumbnailURL", imageUrl);
                            }
                        }
                        intent.putExtra("RecipeExist", recipeUrl);
                        intent.putExtra("VideoLinkURL", videoLinkUrl);
                        intent.putExtra("REORDER", ORDERTYPE);

                        // This uses the same request code 299 as the connected path, so the host
                        // handles both routes alike.
                        activity.startActivityForResult(intent, 299);


                    }
                }
            });
            // Returning true from onKey consumes every key event while the dialog is shown. Back
            // closes it. Other keys are swallowed without effect.
            DialogHelper.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialog, int keyCode,
                                     KeyEvent event) {

                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // Dismissing the dialog opens nothing. The item is opened only through the
                        // action button once the network is available.
                        DialogHelper.dialog.dismiss();
                    }

                    return true;
                }
            });

        }
    }

}
