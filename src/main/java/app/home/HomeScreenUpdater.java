/*
 * Rebuilds the content area of the CustomApp_Home activity to match its current menu whenever run
 * executes. It hides the header extras, then takes one of four routes. A pending order success
 * shows a checkout screen built from the activity's static order fields. The menu equal to the
 * stored location name shows the configured home template. A set of fixed menu names each get
 * their own screen, and any other menu shows the template again with the menu's name and id. Every
 * route swaps one fragment into R.id.frame, tagged with currentMenu, and writes a SLIDEMENU value
 * to the SlideMenu preferences.
 */
package app.home;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;
import caltaDex.BusinessApp.activity.CustomApp_Home;

import shape.ShapeFactory;

import app.order2.AboutFragment;
import app.order2.AppointmentsFragment;
import app.order2.BlankFragment;
import app.order2.CheckoutFragment;
import app.order2.IconViewFragment;
import app.order2.ListViewFragment;
import app.order2.TileBigButtonFragment;
import app.order2.TileLogoFragment;
import app.order2.LocationFragment;
import app.order2.Template17Fragment;
import app.order2.ListViewWithoutIconFragment;
import app.order2.TrackingFragment;
import app.order2.ThreeTilesAddressFragment;
import app.order2.ServiceFragment;
import app.order2.HomeFragment;
import app.order2.HomeFragment2;
import app.order2.HomeFragment3;
import app.order2.RestaurantInfoMenuFragment;
import app.order2.RestaurantInfoHoursFragment;
import app.order2.RestaurantCateringFragment;
import app.order2.LandingFragment;
import app.order2.MunchiesFragment;
import app.order2.LoyaltyFragment;
import app.order2.SupportFragment;
import app.order2.UserOrdersFragment;
import app.order2.MyAccountFragment;
import app.order2.SingleLocationFragment;
import app.order2.PageFragment;
import app.order2.OrderTypeFragment;

/**
 * Keeps only the activity reference; every decision comes from that activity's instance and static
 * fields plus the default and SlideMenu preference files. Repeated calls with unchanged state
 * therefore rebuild the same screen, except that a pending order success is shown just once,
 * because the first call resets the flag.
 */
public class HomeScreenUpdater implements Runnable {

    /**
     * The activity whose header views, fields, resources and support fragment manager every step
     * of run uses. It must be non-null, and its currentMenu and the static strings compared below
     * must be non-null too, or the first equalsIgnoreCase or findViewById call throws
     * NullPointerException.
     */
    public final CustomApp_Home home;

    /**
     * Runs the whole screen update in one pass: header reset, food-truck banner, then a single
     * chain of branches that ends in exactly one fragment replace. It touches views and commits
     * fragment transactions, so Android requires it to run on the main thread. The activity must
     * not have saved its instance state yet, or the fragment commit throws IllegalStateException.
     */
    @Override
    public void run() {
        // findViewById returns null when headerView has no child with this id, and the
        // setVisibility calls below would then throw, so the header layout must contain both
        // lefticon and righticon.
        ImageView lefticon = (ImageView)home.headerView.findViewById(R.id.lefticon);
        ImageView righticon = (ImageView)home.headerView.findViewById(R.id.righticon);
        // Both icons, the action view and the extra view are hidden on every run before any branch
        // is chosen, so anything that should show them again has to happen after this point, for
        // example inside updateHeader or the fragment that gets shown.
        lefticon.setVisibility(View.GONE);
        righticon.setVisibility(View.GONE);
        home.headerActionView.setVisibility(View.GONE);
        home.headerExtraView.setVisibility(View.GONE);
        // The default preference file of the activity's package, read here only for the stored
        // location name that marks the home menu.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(home);

        int searchCount = preferences.getInt("SEARCHCOUNT", 0);
        // The stored location name is the menu title treated as home throughout run. With no saved
        // value it falls back to an empty string. In that case the home branches are taken only
        // when currentMenu is itself empty, because equalsIgnoreCase("") is true only for "".
        String searchValue = preferences.getString("LOCATIONNAME", "");

        // The food-truck banner needs two conditions at once: the user is on the home menu, and
        // the app_id string resource equals the app_id_food_truck resource ignoring case. For
        // example, currentMenu "Main Street" with stored name "main street" and matching ids shows
        // the banner; the same menu in a non-food-truck build hides it.
        if (home.currentMenu.equalsIgnoreCase(searchValue)
                && home.getResources().getString(R.string.app_id).equalsIgnoreCase(
                        home.getResources().getString(R.string.app_id_food_truck))) {

            // The banner is shown here, but its contents are not changed anywhere in run.
            home.foodTruckView.setVisibility(View.VISIBLE);
            CustomApp_Home.foodTruckText.equalsIgnoreCase("");

        } else {
            // Every other case hides the banner, so switching from home to any other menu removes
            // it on the next run.
            home.foodTruckView.setVisibility(View.GONE);
        }

        // Mode 0 is Context.MODE_PRIVATE. This single editor is shared by all branches below. Each
        // branch puts SLIDEMENU and calls commit, which writes to storage synchronously before
        // returning; the boolean result is ignored.
        SharedPreferences mMenuItemSelectSppedPref = home.getSharedPreferences("SlideMenu", 0);
        SharedPreferences.Editor mMenuItemSelectSppedPrefsEditor = mMenuItemSelectSppedPref.edit();

        // A pending order success is tested before anything else, so it takes priority over the
        // home menu and every fixed menu. The comparison ignores case, so "ordersuccess" also
        // triggers the checkout screen.
        if (CustomApp_Home.orderSuccess.equalsIgnoreCase("OrderSuccess")) {
            // The checkout screen counts as a non-home screen for the slide menu, the same value
            // the fixed menus write.
            mMenuItemSelectSppedPrefsEditor.putString("SLIDEMENU", "Not Home");
            mMenuItemSelectSppedPrefsEditor.commit();
            // The flag is reset before the bundle is filled, so the OrderSuccess argument further
            // down carries "OrderSuccess1" rather than "OrderSuccess". The next run therefore does
            // not open checkout a second time.
            CustomApp_Home.orderSuccess = "OrderSuccess1";
            // Changing currentMenu also changes the fragment tag used below. Unless the menu is
            // changed in between, the next run matches neither the stored location name (unless
            // that name is itself "OrderSuccess1") nor any fixed menu name, so it ends in the
            // final branch, which writes "Home1" and passes "OrderSuccess1" as CURRENT.
            home.currentMenu = "OrderSuccess1";
            // The checkout screen receives all of its data through the argument bundle below;
            // nothing else is passed to it from here.
            Fragment fragment = new CheckoutFragment();
            Bundle args = new Bundle();
            // Line-item data is passed as Serializable values under fixed keys, some from static
            // fields and some from instance fields of the activity; the checkout screen has to
            // read them under exactly these key names.
            args.putSerializable("Name", CustomApp_Home.itemNames);
            args.putSerializable("ItemTaxes", CustomApp_Home.itemTaxes);
            args.putSerializable("itemCustomTax", home.itemCustomTax);
            args.putSerializable("itemCustomTaxLabel", home.itemCustomTaxLabel);
            args.putSerializable("ItemUnitQty", home.itemUnitQty);
            args.putSerializable("PriceType", home.priceType);
            args.putSerializable("UnitName", home.unitName);
            args.putSerializable("Price", CustomApp_Home.itemPrices);
            args.putSerializable("Quantity", CustomApp_Home.itemQuantities);
            args.putSerializable("Id", CustomApp_Home.itemIds);
            // putString accepts null, so an absent user id or name is stored as a null entry
            // rather than being skipped.
            args.putString("UserId", CustomApp_Home.userId);
            args.putString("KEY_DUMMY", home.keyDummy);
            args.putString("FirstName", CustomApp_Home.firstName);
            args.putString("LastName", CustomApp_Home.lastName);
            args.putString("UserEmail", CustomApp_Home.userEmail);
            args.putString("AddressId", CustomApp_Home.addressId);
            // The employee keys are written here and again further down with the same static
            // fields; a Bundle keeps one value per key, so the second write leaves the same value
            // in place.
            args.putString("EMPLOYEEUSERID", CustomApp_Home.employeeUserId);
            args.putString("EMPLOYEEMAILID", CustomApp_Home.employeeMailId);
            args.putString("EMPLOYEENAME", CustomApp_Home.employeeName);
            args.putString("EMPLOYEEADDRID", CustomApp_Home.employeeAddrId);
            args.putString("RoleName", CustomApp_Home.roleName);

            // Delivery address fields. State, City, Line1, Line2, Zip, PhoneNo, TimePeriodId,
            // AddressId1 and AppName are put a second time below from the same fields, which does
            // not change the bundle's contents.
            args.putString("State", CustomApp_Home.state);
            args.putString("City", CustomApp_Home.city);
            args.putString("Line1", CustomApp_Home.line1);
            args.putString("Line2", CustomApp_Home.line2);
            args.putString("Zip", CustomApp_Home.zip);
            // Order details the user entered before checkout, passed through as plain strings.
            args.putString("SpecialInstructions", CustomApp_Home.specialInstructions);
            args.putString("PhoneNo", CustomApp_Home.phoneNo);
            args.putString("REORDER", CustomApp_Home.reorder);
            args.putString("TimePeriodId", CustomApp_Home.timePeriodId);
            args.putString("AddressId1", CustomApp_Home.addressId1);
            args.putString("AppName", CustomApp_Home.appName);
            // Guest checkout values. Guestlogin is put again later with the same field, leaving
            // one entry.
            args.putString("Guestlogin", CustomApp_Home.guestLogin);
            args.putString("GuestName", CustomApp_Home.guestName);
            args.putString("GuestEmail", CustomApp_Home.guestEmail);
            args.putString("GuestPhone", CustomApp_Home.guestPhone);
            // Order type and delivery date and time are passed through unchanged from the static
            // fields.
            args.putString("OrderType", CustomApp_Home.orderType);
            args.putString("Deliverydate", CustomApp_Home.deliveryDate);
            args.putString("DeliveryTime", CustomApp_Home.deliveryTime);
            args.putString("CompanyName", CustomApp_Home.companyName);
            args.putString("Guestlogin", CustomApp_Home.guestLogin);
            args.putString("USERPHONENO", CustomApp_Home.userPhoneNo);
            args.putString("EMPLOYEEUSERID", CustomApp_Home.employeeUserId);
            args.putString("EMPLOYEEMAILID", CustomApp_Home.employeeMailId);
            args.putString("EMPLOYEENAME", CustomApp_Home.employeeName);
            args.putString("EMPLOYEEADDRID", CustomApp_Home.employeeAddrId);
            args.putString("EMPLOYEEPHONENO", CustomApp_Home.employeePhoneNo);
            // App and location identifiers the checkout screen may need to reload order details.
            args.putString("AppId", CustomApp_Home.appId);
            args.putString("LocationId", CustomApp_Home.locationId);
            args.putString("State", CustomApp_Home.state);
            args.putString("City", CustomApp_Home.city);

            args.putString("Line1", CustomApp_Home.line1);
            args.putString("Line2", CustomApp_Home.line2);
            args.putString("Zip", CustomApp_Home.zip);
            args.putString("PhoneNo", CustomApp_Home.phoneNo);
            args.putString("TimePeriodId", CustomApp_Home.timePeriodId);
            args.putString("AddressId1", CustomApp_Home.addressId1);
            args.putString("AppName", CustomApp_Home.appName);
            // Payment outcome fields recorded by the activity before this run.
            args.putString("PaymentMode", CustomApp_Home.paymentMode);
            args.putString("PayuMoneyStatus", CustomApp_Home.payuMoneyStatus);
            // This already holds "OrderSuccess1" because of the reset above, not the value that
            // triggered this branch.
            args.putString("OrderSuccess", CustomApp_Home.orderSuccess);
            // Identifiers of the order just placed.
            args.putString("GenerateId", CustomApp_Home.generateId);
            args.putString("NewOrderId", CustomApp_Home.newOrderId);
            // The tip is passed as a string, exactly as the activity stored it.
            args.putString("TIPAMOUNT", CustomApp_Home.tipAmount);
            args.putString("AdvancedLabel", CustomApp_Home.advancedLabel);
            // Label strings configured for the app, passed through unchanged.
            args.putString("BeforeandAfterplacingorder", CustomApp_Home.beforeAndAfterPlacingOrder);
            args.putString("CheckInInfoLabel", CustomApp_Home.checkInInfoLabel);
            // Arguments must be attached before the fragment is committed, since the fragment can
            // only read them through getArguments after this call.
            fragment.setArguments(args);


            androidx.fragment.app.FragmentManager fragmentManager = null;
            // The activity's support fragment manager owns R.id.frame, and every branch of run
            // goes through it.
            fragmentManager = home.getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            // The first two values animate the entering and leaving fragments; the two zeros
            // disable animation when the transaction is popped. This route never calls
            // addToBackStack, so the zeros have no effect here.
            fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, 0, 0);
            // replace removes whatever fragments are in R.id.frame and adds this one, tagged with
            // currentMenu, which is "OrderSuccess1" at this point, so findFragmentByTag can locate
            // it under that name.
            fragmentTransaction.replace(R.id.frame, fragment, home.currentMenu);
            // commit only schedules the transaction on the main thread, so the new fragment is
            // attached after run returns, not during this call.
            fragmentTransaction.commit();

        } else {

            // The header is refreshed only on non-checkout paths, and always with false.
            home.updateHeader(false);
            // The flag is reset here too, so any value left over from earlier, including an empty
            // string, becomes "OrderSuccess1" and cannot open checkout on a later run.
            CustomApp_Home.orderSuccess = "OrderSuccess1";

            // The configured background colour is parsed before the menu is known, so it is
            // computed even for fixed menus that never use it. Color.parseColor throws
            // IllegalArgumentException for text it cannot parse, such as "red1" or "#12345", and
            // that exception ends run before any fragment is shown.
            int color = 0;
            if (!CustomApp_Home.backgroundColor
                    .equalsIgnoreCase("")) {
                color = Color.parseColor(CustomApp_Home.backgroundColor
                );
            } else {
                // With no configured colour the fallback is white, "#ffffff".
                color = Color.parseColor("#ffffff");
            }

            // A rectangle shape filled with the colour above. It is loaded through Glide as a
            // plain colour background whenever no image URL is used.
            GradientDrawable gradientDrawable1 = ShapeFactory.newShape(GradientDrawable.RECTANGLE);
            gradientDrawable1.setColor(color);

            // Declared once and assigned inside each leaf branch, since every leaf builds and
            // commits its own transaction.
            androidx.fragment.app.FragmentManager fragmentManager = null;
            androidx.fragment.app.FragmentTransaction fragmentTransaction = null;


            // The home menu is the one whose title equals the stored location name, ignoring case.
            // It is tested before the fixed names, so a stored name of "My Orders" would show the
            // home template instead of the orders screen.
            if (home.currentMenu.equalsIgnoreCase(searchValue)) {

                // Pull-to-refresh is enabled only on this route. The fixed menus below only stop
                // an active refresh and never enable it.
                CustomApp_Home.swipeRefreshLayout.setEnabled(true);
                // "Home" marks the home menu for the slide menu. It is overwritten with "Not Home"
                // when no known template matches further down.
                mMenuItemSelectSppedPrefsEditor.putString("SLIDEMENU", "Home");
                mMenuItemSelectSppedPrefsEditor.commit();

                // Background rule: an empty type uses the image URL if there is one and otherwise
                // the solid colour; "Image" uses the URL only; "Color" always uses the solid
                // colour; any other type loads nothing. For example, type "" with URL "" gives the
                // colour, while type "Image" with URL "" keeps whatever backgroundImage already
                // showed.
                if (CustomApp_Home.backgroundType.equalsIgnoreCase("")) {

                    if (CustomApp_Home.backgroundImageUrl.equalsIgnoreCase("")) {

                        // Glide accepts a Drawable as the source, so the solid colour shape goes
                        // through the same loader and target as a remote image.
                        com.bumptech.glide.Glide.with(home)
                                .load(gradientDrawable1)
                                .into(CustomApp_Home.backgroundImage);

                    } else {
                        // The URL is handed to Glide as given; a failed download is handled by
                        // Glide and does not stop run.
                        com.bumptech.glide.Glide.with(home)
                                .load(CustomApp_Home.backgroundImageUrl)
                                .into(CustomApp_Home.backgroundImage);
                    }

                } else if (CustomApp_Home.backgroundType.equalsIgnoreCase("Image")) {

                    // With type "Image" and no URL, nothing is loaded into backgroundImage, so the
                    // previous background stays visible.
                    if (CustomApp_Home.backgroundImageUrl.equalsIgnoreCase("")) {

                    } else {
                        // Same URL load as the untyped case above.
                        com.bumptech.glide.Glide.with(home)
                                .load(CustomApp_Home.backgroundImageUrl)
                                .into(CustomApp_Home.backgroundImage);
                    }

                } else if (CustomApp_Home.backgroundType
                        .equalsIgnoreCase("Color")) {
                    // "Color" ignores any image URL, even a non-empty one.
                    com.bumptech.glide.Glide.with(home)
                            .load(gradientDrawable1)
                            .into(CustomApp_Home.backgroundImage);

                }

                // Template names in the home route are matched ignoring case. The first matching
                // name wins and there is no fall-through, so each template picks exactly one
                // fragment. IconView and IconViewwithLogo share the same screen.
                if (CustomApp_Home.templateName.equalsIgnoreCase("IconView")
                        || CustomApp_Home.templateName
                        .equalsIgnoreCase("IconViewwithLogo")) {
                    Fragment fragment = new IconViewFragment();
                    Bundle args = new Bundle();
                    // In the home route CURRENT is the literal "CURRENT" and CURRENT_ID is empty.
                    // The non-home route puts the real menu name and id under the same keys
                    // instead.
                    args.putString("CURRENT", "CURRENT");
                    args.putString("CURRENT_ID", "");
                    fragment.setArguments(args);
                    fragmentManager = home.getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();

                    fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, 0, 0);

                    fragmentTransaction.replace(R.id.frame, fragment, home.currentMenu);
                    fragmentTransaction.commit();
                } else if (CustomApp_Home.templateName
                        .equalsIgnoreCase("ListView")) {

                    // ListView shows a list-style screen with the same home arguments.
                    Fragment fragment = new ListViewFragment();
                    Bundle args = new Bundle();
                    args.putString("CURRENT", "CURRENT");
                    args.putString("CURRENT_ID", "");
                    fragment.setArguments(args);


                    fragmentManager = home.getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();

                    fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, 0, 0);

                    fragmentTransaction.replace(R.id.frame, fragment, home.currentMenu);
                    fragmentTransaction.commit();
                } else if (CustomApp_Home.templateName
                        .equalsIgnoreCase("Scroll X")
                        || CustomApp_Home.templateName
                        .equalsIgnoreCase("Scroll XLower")) {

                    // Both "Scroll X" and "Scroll XLower" open the order type screen.
                    Fragment fragment = new OrderTypeFragment();
                    Bundle args = new Bundle();
                    args.putString("CURRENT", "CURRENT");
                    args.putString("CURRENT_ID", "");
                    fragment.setArguments(args);
                    fragmentManager = home.getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();

                    fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, 0, 0);

                    fragmentTransaction.replace(R.id.frame, fragment, home.currentMenu);
                    fragmentTransaction.commit();
                } else if (CustomApp_Home.templateName
                        .equalsIgnoreCase("Swagruha")
                        || CustomApp_Home.templateName
                        .equalsIgnoreCase("Manorama")) {


                    // Swagruha and Manorama are the only home templates given the real
                    // currentMenuId instead of an empty id. On any non-home menu these two
                    // templates show a blank screen.
                    Fragment fragment = new SingleLocationFragment();
                    Bundle args = new Bundle();
                    args.putString("CURRENT", "CURRENT");
                    args.putString("CURRENT_ID", home.currentMenuId);
                    fragment.setArguments(args);
                    fragmentManager = home.getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();

                    fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, 0, 0);

                    fragmentTransaction.replace(R.id.frame, fragment, home.currentMenu);
                    fragmentTransaction.commit();
                } else if (CustomApp_Home.templateName
                        .equalsIgnoreCase("TileviewwithLogoandbigbutton")) {


                    // TileviewwithLogoandbigbutton maps to its own tile screen with home
                    // arguments.
                    Fragment fragment = new TileBigButtonFragment();
                    Bundle args = new Bundle();
                    args.putString("CURRENT", "CURRENT");
                    args.putString("CURRENT_ID", "");
                    fragment.setArguments(args);
                    fragmentManager = home.getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();

                    fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, 0, 0);

                    fragmentTransaction.replace(R.id.frame, fragment, home.currentMenu);
                    fragmentTransaction.commit();


                } else if (CustomApp_Home.templateName
                        .equalsIgnoreCase("TileViewwithLogo")) {

                    // TileViewwithLogo differs from the big-button template above only in the
                    // fragment class chosen.
                    Fragment fragment = new TileLogoFragment();
                    Bundle args = new Bundle();
                    args.putString("CURRENT", "CURRENT");
                    args.putString("CURRENT_ID", "");
                    fragment.setArguments(args);
                    fragmentManager = home.getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();

                    fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, 0, 0);

                    fragmentTransaction.replace(R.id.frame, fragment, home.currentMenu);
                    fragmentTransaction.commit();

                } else if (CustomApp_Home.templateName
                        .equalsIgnoreCase("TileviewwithLogoandOrderNowbutton")
                        || CustomApp_Home.templateName
                        .equalsIgnoreCase("TileviewwithLogoandOrderNowbuttonBottom")) {


                    // Both order-now variants, top and bottom, share LocationFragment.
                    Fragment fragment = new LocationFragment();
                    Bundle args = new Bundle();
                    args.putString("CURRENT", "CURRENT");
                    args.putString("CURRENT_ID", "");
                    fragment.setArguments(args);
                    fragmentManager = home.getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();

                    fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, 0, 0);

                    fragmentTransaction.replace(R.id.frame, fragment, home.currentMenu);
                    fragmentTransaction.commit();

                } else if (CustomApp_Home.templateName
                        .equalsIgnoreCase("Template17")) {


                    // Template17 gets its own fragment with home arguments.
                    Fragment fragment = new Template17Fragment();
                    Bundle args = new Bundle();
                    args.putString("CURRENT", "CURRENT");
                    args.putString("CURRENT_ID", "");
                    fragment.setArguments(args);
                    fragmentManager = home.getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();

                    fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, 0, 0);

                    fragmentTransaction.replace(R.id.frame, fragment, home.currentMenu);
                    fragmentTransaction.commit();


                } else if (CustomApp_Home.templateName
                        .equalsIgnoreCase("ListViewWithoutIcon") || CustomApp_Home.templateName.equalsIgnoreCase("ListViewWithoutLogo")) {


                    // ListViewWithoutIcon and ListViewWithoutLogo share one fragment.
                    Fragment fragment = new ListViewWithoutIconFragment();
                    Bundle args = new Bundle();
                    args.putString("CURRENT", "CURRENT");
                    args.putString("CURRENT_ID", "");
                    fragment.setArguments(args);
                    fragmentManager = home.getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();

                    fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, 0, 0);

                    fragmentTransaction.replace(R.id.frame, fragment, home.currentMenu);
                    fragmentTransaction.commit();

                } else if (CustomApp_Home.templateName
                        .equalsIgnoreCase("TwoTilesView")) {


                    // TwoTilesView opens TrackingFragment.
                    Fragment fragment = new TrackingFragment();
                    Bundle args = new Bundle();
                    args.putString("CURRENT", "CURRENT");
                    args.putString("CURRENT_ID", "");
                    fragment.setArguments(args);
                    fragmentManager = home.getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();

                    fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, 0, 0);

                    fragmentTransaction.replace(R.id.frame, fragment, home.currentMenu);
                    fragmentTransaction.commit();

                } else if (CustomApp_Home.templateName
                        .equalsIgnoreCase("ThreeTilesWithAddress")) {


                    // ThreeTilesWithAddress opens its own three-tile screen.
                    Fragment fragment = new ThreeTilesAddressFragment();
                    Bundle args = new Bundle();
                    args.putString("CURRENT", "CURRENT");
                    args.putString("CURRENT_ID", "");
                    fragment.setArguments(args);
                    fragmentManager = home.getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();

                    fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, 0, 0);

                    fragmentTransaction.replace(R.id.frame, fragment, home.currentMenu);
                    fragmentTransaction.commit();

                } else if (CustomApp_Home.templateName
                        .equalsIgnoreCase("ThreetilesView")) {


                    // ThreetilesView, spelled with a lower-case t, opens ServiceFragment. Because
                    // matching ignores case, "ThreeTilesView" reaches this branch too.
                    Fragment fragment = new ServiceFragment();
                    Bundle args = new Bundle();
                    args.putString("CURRENT", "CURRENT");
                    args.putString("CURRENT_ID", "");
                    fragment.setArguments(args);
                    fragmentManager = home.getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();

                    fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, 0, 0);

                    fragmentTransaction.replace(R.id.frame, fragment, home.currentMenu);
                    fragmentTransaction.commit();

                } else if (CustomApp_Home.templateName
                        .equalsIgnoreCase("RestaurantwithOrderSettings")) {


                    // RestaurantwithOrderSettings opens HomeFragment.
                    Fragment fragment = new HomeFragment();
                    Bundle args = new Bundle();
                    args.putString("CURRENT", "CURRENT");
                    args.putString("CURRENT_ID", "");
                    fragment.setArguments(args);
                    fragmentManager = home.getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();

                    fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, 0, 0);

                    fragmentTransaction.replace(R.id.frame, fragment, home.currentMenu);
                    fragmentTransaction.commit();

                } else if (CustomApp_Home.templateName
                        .equalsIgnoreCase("RestaurantwithCategories")) {


                    // RestaurantwithCategories opens HomeFragment2.
                    Fragment fragment = new HomeFragment2();
                    Bundle args = new Bundle();
                    args.putString("CURRENT", "CURRENT");
                    args.putString("CURRENT_ID", "");
                    fragment.setArguments(args);
                    fragmentManager = home.getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();

                    fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, 0, 0);

                    fragmentTransaction.replace(R.id.frame, fragment, home.currentMenu);
                    fragmentTransaction.commit();

                } else if (CustomApp_Home.templateName
                        .equalsIgnoreCase("Restaurantinfowithmenuslide")) {

                    // This template repaints the background after the type rules above have run,
                    // and its fallback is the fixed colour "#eaeaea" instead of white. The later
                    // Glide load into the same ImageView replaces the earlier request, so any
                    // configured image URL is not what ends up shown.
                    int color1 = 0;
                    if (!CustomApp_Home.backgroundColor
                            .equalsIgnoreCase("")) {
                        // The same configured colour is parsed a second time; it has already
                        // parsed successfully above, so this call cannot throw.
                        color1 = Color.parseColor(CustomApp_Home.backgroundColor
                        );
                    } else {
                        color1 = Color.parseColor("#eaeaea");
                    }

                    GradientDrawable gradientDrawable = ShapeFactory.newShape(GradientDrawable.RECTANGLE);
                    gradientDrawable.setColor(color1);
                    com.bumptech.glide.Glide.with(home)
                            .load(gradientDrawable)
                            .into(CustomApp_Home.backgroundImage);

                    // HomeFragment3 is used only by this template, in both routes.
                    Fragment fragment = new HomeFragment3();
                    Bundle args = new Bundle();
                    args.putString("CURRENT", "CURRENT");
                    args.putString("CURRENT_ID", "");
                    fragment.setArguments(args);
                    fragmentManager = home.getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();

                    fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, 0, 0);

                    fragmentTransaction.replace(R.id.frame, fragment, home.currentMenu);
                    fragmentTransaction.commit();

                } else if (CustomApp_Home.templateName
                        .equalsIgnoreCase("Restaurantinfo")) {


                    // Restaurantinfo opens LandingFragment. It is tested after
                    // Restaurantinfowithmenuslide but before the other Restaurantinfo variants;
                    // because equalsIgnoreCase compares whole strings, the order does not change
                    // which branch matches.
                    Fragment fragment = new LandingFragment();
                    Bundle args = new Bundle();
                    args.putString("CURRENT", "CURRENT");
                    args.putString("CURRENT_ID", "");
                    fragment.setArguments(args);
                    fragmentManager = home.getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();

                    fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, 0, 0);

                    fragmentTransaction.replace(R.id.frame, fragment, home.currentMenu);
                    fragmentTransaction.commit();

                } else if (CustomApp_Home.templateName
                        .equalsIgnoreCase("Restaurantinfowithmenu")) {


                    // Restaurantinfowithmenu opens the info-with-menu screen.
                    Fragment fragment = new RestaurantInfoMenuFragment();
                    Bundle args = new Bundle();
                    args.putString("CURRENT", "CURRENT");
                    args.putString("CURRENT_ID", "");
                    fragment.setArguments(args);
                    fragmentManager = home.getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();

                    fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, 0, 0);

                    fragmentTransaction.replace(R.id.frame, fragment, home.currentMenu);
                    fragmentTransaction.commit();

                } else if (CustomApp_Home.templateName
                        .equalsIgnoreCase("Restaurantinfowithcatering")) {


                    // Restaurantinfowithcatering opens the catering screen.
                    Fragment fragment = new RestaurantCateringFragment();
                    Bundle args = new Bundle();
                    args.putString("CURRENT", "CURRENT");
                    args.putString("CURRENT_ID", "");
                    fragment.setArguments(args);
                    fragmentManager = home.getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();

                    fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, 0, 0);

                    fragmentTransaction.replace(R.id.frame, fragment, home.currentMenu);
                    fragmentTransaction.commit();

                } else if (CustomApp_Home.templateName
                        .equalsIgnoreCase("RestaurantinfowithmenuHours")) {


                    // RestaurantinfowithmenuHours opens the hours screen.
                    Fragment fragment = new RestaurantInfoHoursFragment();
                    Bundle args = new Bundle();
                    args.putString("CURRENT", "CURRENT");
                    args.putString("CURRENT_ID", "");
                    fragment.setArguments(args);
                    fragmentManager = home.getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();

                    fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, 0, 0);

                    fragmentTransaction.replace(R.id.frame, fragment, home.currentMenu);
                    fragmentTransaction.commit();

                } else if (CustomApp_Home.templateName
                        .equalsIgnoreCase("FoodTruck")) {


                    // FoodTruck reuses IconViewFragment with the same arguments as the IconView
                    // templates.
                    Fragment fragment = new IconViewFragment();
                    Bundle args = new Bundle();
                    args.putString("CURRENT", "CURRENT");
                    args.putString("CURRENT_ID", "");
                    fragment.setArguments(args);
                    fragmentManager = home.getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();

                    fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, 0, 0);

                    fragmentTransaction.replace(R.id.frame, fragment, home.currentMenu);
                    fragmentTransaction.commit();

                } else {
                    // An unrecognised or empty template name overwrites the "Home" written above
                    // with "Not Home", so SLIDEMENU is committed twice on this path. The blank
                    // screen gets no arguments, and the background set by the type rules is left
                    // in place.
                    mMenuItemSelectSppedPrefsEditor.putString("SLIDEMENU", "Not Home");
                    mMenuItemSelectSppedPrefsEditor.commit();
                    Fragment fragment = new BlankFragment();
                    fragmentManager = home.getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();

                    fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, 0, 0);

                    fragmentTransaction.replace(R.id.frame, fragment, home.currentMenu);
                    fragmentTransaction.commit();
                }

            } else if (home.currentMenu
                    .equalsIgnoreCase("Search Locations")) {
                // Each fixed menu stops any running refresh indicator instead of enabling
                // pull-to-refresh.
                CustomApp_Home.swipeRefreshLayout.setRefreshing(false);
                mMenuItemSelectSppedPrefsEditor.putString("SLIDEMENU", "Not Home");
                mMenuItemSelectSppedPrefsEditor.commit();
                // The fixed menus show the activity's defaultBackground instead of the configured
                // background type.
                com.bumptech.glide.Glide.with(home)
                        .load(home.defaultBackground).into(CustomApp_Home.backgroundImage);
                // Search Locations shows a blank fragment.
                Fragment fragment = new BlankFragment();
                fragmentManager = home.getSupportFragmentManager();
                fragmentTransaction = fragmentManager.beginTransaction();

                fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, 0, 0);

                fragmentTransaction.replace(R.id.frame, fragment, home.currentMenu);
                fragmentTransaction.commit();
            } else if (home.currentMenu
                    .equalsIgnoreCase("My Orders")) {
                CustomApp_Home.swipeRefreshLayout.setRefreshing(false);
                mMenuItemSelectSppedPrefsEditor.putString("SLIDEMENU", "Not Home");
                mMenuItemSelectSppedPrefsEditor.commit();
                // A null userId selects the PageFragment variant, telling it through Table which
                // menu was requested and through Main which activity hosts it. An empty but
                // non-null id still goes to the orders list.
                if (CustomApp_Home.userId == null) {
                    Fragment fragment = new PageFragment();
                    Bundle args = new Bundle();
                    args.putString("Table", "My Orders");
                    args.putString("Main", "CustomApp_Home");
                    fragment.setArguments(args);
                    com.bumptech.glide.Glide.with(home)
                            .load(home.defaultBackground).into(CustomApp_Home.backgroundImage);
                    fragmentManager = home.getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();

                    fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, 0, 0);

                    fragmentTransaction.replace(R.id.frame, fragment, home.currentMenu);
                    fragmentTransaction.commit();
                } else {
                    com.bumptech.glide.Glide.with(home)
                            .load(home.defaultBackground).into(CustomApp_Home.backgroundImage);
                    // The signed-in orders list is created without arguments.
                    Fragment fragment = new UserOrdersFragment();
                    fragmentManager = home.getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();

                    fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, 0, 0);

                    fragmentTransaction.replace(R.id.frame, fragment, home.currentMenu);
                    fragmentTransaction.commit();
                }
            } else if (home.currentMenu
                    .equalsIgnoreCase("My Reservations")) {
                CustomApp_Home.swipeRefreshLayout.setRefreshing(false);
                mMenuItemSelectSppedPrefsEditor.putString("SLIDEMENU", "Not Home");
                mMenuItemSelectSppedPrefsEditor.commit();
                // Same null userId rule as My Orders, with the reservations menu name as Table.
                if (CustomApp_Home.userId == null) {
                    Fragment fragment = new PageFragment();
                    Bundle args = new Bundle();
                    args.putString("Table", "My Reservations");
                    args.putString("Main", "CustomApp_Home");
                    fragment.setArguments(args);
                    com.bumptech.glide.Glide.with(home)
                            .load(home.defaultBackground).into(CustomApp_Home.backgroundImage);
                    fragmentManager = home.getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();

                    fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, 0, 0);

                    fragmentTransaction.replace(R.id.frame, fragment, home.currentMenu);
                    fragmentTransaction.commit();
                } else {
                    com.bumptech.glide.Glide.with(home)
                            .load(home.defaultBackground).into(CustomApp_Home.backgroundImage);
                    // Signed-in users see AppointmentsFragment, created without arguments.
                    Fragment fragment = new AppointmentsFragment();
                    fragmentManager = home.getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();

                    fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, 0, 0);

                    fragmentTransaction.replace(R.id.frame, fragment, home.currentMenu);
                    fragmentTransaction.commit();
                }
            } else if (home.currentMenu
                    .equalsIgnoreCase("My Account")) {
                CustomApp_Home.swipeRefreshLayout.setRefreshing(false);
                mMenuItemSelectSppedPrefsEditor.putString("SLIDEMENU", "Not Home");
                mMenuItemSelectSppedPrefsEditor.commit();
                // Same null userId rule, with My Account as Table.
                if (CustomApp_Home.userId == null) {
                    Fragment fragment = new PageFragment();
                    Bundle args = new Bundle();
                    args.putString("Table", "My Account");
                    args.putString("Main", "CustomApp_Home");
                    fragment.setArguments(args);
                    com.bumptech.glide.Glide.with(home)
                            .load(home.defaultBackground).into(CustomApp_Home.backgroundImage);
                    fragmentManager = home.getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();

                    fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, 0, 0);

                    fragmentTransaction.replace(R.id.frame, fragment, home.currentMenu);
                    fragmentTransaction.commit();
                } else {
                    com.bumptech.glide.Glide.with(home)
                            .load(home.defaultBackground).into(CustomApp_Home.backgroundImage);
                    // Signed-in users get the account screen, created without arguments.
                    Fragment fragment = new MyAccountFragment();
                    fragmentManager = home.getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();

                    fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, 0, 0);

                    fragmentTransaction.replace(R.id.frame, fragment, home.currentMenu);
                    fragmentTransaction.commit();
                }
            } else if (home.currentMenu
                    .equalsIgnoreCase("App Info")) {
                // App Info needs no sign-in check; every user gets AboutFragment.
                CustomApp_Home.swipeRefreshLayout.setRefreshing(false);
                mMenuItemSelectSppedPrefsEditor.putString("SLIDEMENU", "Not Home");
                mMenuItemSelectSppedPrefsEditor.commit();
                com.bumptech.glide.Glide.with(home)
                        .load(home.defaultBackground).into(CustomApp_Home.backgroundImage);
                Fragment fragment = new AboutFragment();
                fragmentManager = home.getSupportFragmentManager();
                fragmentTransaction = fragmentManager.beginTransaction();

                fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, 0, 0);

                fragmentTransaction.replace(R.id.frame, fragment, home.currentMenu);
                fragmentTransaction.commit();
            } else if (home.currentMenu
                    .equalsIgnoreCase("My Loyalty") || home.currentMenu
                    .equalsIgnoreCase("My Loyalty")) {
                // The loyalty route writes "Not Home" but does not touch the refresh indicator,
                // unlike the menus above.
                mMenuItemSelectSppedPrefsEditor.putString("SLIDEMENU", "Not Home");
                mMenuItemSelectSppedPrefsEditor.commit();
                if (CustomApp_Home.userId == null) {
                    Fragment fragment = new PageFragment();
                    Bundle args = new Bundle();
                    // Guests get a PageFragment whose Table is "Munchies", not the menu title.
                    args.putString("Table", "Munchies");
                    args.putString("Main", "CustomApp_Home");
                    fragment.setArguments(args);
                    com.bumptech.glide.Glide.with(home)
                            .load(home.defaultBackground).into(CustomApp_Home.backgroundImage);
                    fragmentManager = home.getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();

                    fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, 0, 0);

                    fragmentTransaction.replace(R.id.frame, fragment, home.currentMenu);
                    fragmentTransaction.commit();
                } else {
                    // Separate private preference file holding loyalty switches. A missing key
                    // reads as "NO".
                    SharedPreferences pointsPref = home.getSharedPreferences("POINTSORMUNCHIES", 0); //0 - for private mode
                    String points = pointsPref.getString("POINTS", "NO");
                    String munchies = pointsPref.getString("MUNCHIES", "NO");
                    Fragment fragment;
                    // Choice table, all comparisons ignoring case: points "YES" gives
                    // LoyaltyFragment even if munchies is also "YES"; otherwise munchies "YES"
                    // gives MunchiesFragment; both "NO" gives BlankFragment. Any other value also
                    // ends blank, for example points "maybe" with munchies "NO".
                    if (!points.equalsIgnoreCase("NO") || !munchies.equalsIgnoreCase("NO")) {

                        if (points.equalsIgnoreCase("YES")) {
                            fragment = new LoyaltyFragment();
                        } else if (munchies.equalsIgnoreCase("YES")) {
                            fragment = new MunchiesFragment();
                        } else {
                            fragment = new BlankFragment();
                        }
                    } else {
                        // neither points nor munchies enabled
                        fragment = new BlankFragment();
                    }
                    // The default background is set for every loyalty outcome, including the blank
                    // screen.
                    com.bumptech.glide.Glide.with(home)
                            .load(home.defaultBackground).into(CustomApp_Home.backgroundImage);
                    fragmentManager = home.getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();

                    fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, 0, 0);

                    fragmentTransaction.replace(R.id.frame, fragment, home.currentMenu);
                    fragmentTransaction.commit();
                }
            } else if (home.currentMenu
                    .equalsIgnoreCase("App Support")) {

                // App Support, like loyalty, writes "Not Home" without touching the refresh
                // indicator and needs no sign-in.
                mMenuItemSelectSppedPrefsEditor.putString("SLIDEMENU", "Not Home");
                mMenuItemSelectSppedPrefsEditor.commit();
                com.bumptech.glide.Glide.with(home)
                        .load(home.defaultBackground).into(CustomApp_Home.backgroundImage);

                // SupportFragment is created without arguments.
                Fragment fragment = new SupportFragment();
                fragmentManager = home.getSupportFragmentManager();
                fragmentTransaction = fragmentManager.beginTransaction();

                fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, 0, 0);

                fragmentTransaction.replace(R.id.frame, fragment, home.currentMenu);
                fragmentTransaction.commit();
            } else {

                // Menus that are neither home nor fixed are marked "Home1", distinguishing them
                // from both "Home" and "Not Home".
                mMenuItemSelectSppedPrefsEditor.putString("SLIDEMENU", "Home1");
                mMenuItemSelectSppedPrefsEditor.commit();
                // The same background rules as the home route, using the same colour shape built
                // above.
                if (CustomApp_Home.backgroundType.equalsIgnoreCase("")) {

                    if (CustomApp_Home.backgroundImageUrl.equalsIgnoreCase("")) {

                        com.bumptech.glide.Glide.with(home)
                                .load(gradientDrawable1)
                                .into(CustomApp_Home.backgroundImage);

                    } else {
                        com.bumptech.glide.Glide.with(home)
                                .load(CustomApp_Home.backgroundImageUrl)
                                .into(CustomApp_Home.backgroundImage);
                    }

                } else if (CustomApp_Home.backgroundType.equalsIgnoreCase("Image")) {

                    if (CustomApp_Home.backgroundImageUrl.equalsIgnoreCase("")) {

                    } else {
                        com.bumptech.glide.Glide.with(home)
                                .load(CustomApp_Home.backgroundImageUrl)
                                .into(CustomApp_Home.backgroundImage);
                    }

                } else if (CustomApp_Home.backgroundType
                        .equalsIgnoreCase("Color")) {
                    com.bumptech.glide.Glide.with(home)
                            .load(gradientDrawable1)
                            .into(CustomApp_Home.backgroundImage);

                }
                // This route shows the same templates as the home route, but passes the real
                // currentMenu and currentMenuId as CURRENT and CURRENT_ID. IconView still matches
                // ignoring case.
                if (CustomApp_Home.templateName.equalsIgnoreCase("IconView")
                        || CustomApp_Home.templateName
                        .equalsIgnoreCase("IconViewwithLogo")) {
                    Fragment fragment = new IconViewFragment();
                    Bundle args = new Bundle();
                    args.putString("CURRENT", home.currentMenu);
                    args.putString("CURRENT_ID", home.currentMenuId);
                    fragment.setArguments(args);
                    fragmentManager = home.getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();

                    fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, 0, 0);

                    fragmentTransaction.replace(R.id.frame, fragment, home.currentMenu);
                    fragmentTransaction.commit();
                } else if (CustomApp_Home.templateName
                        .equals("ListView")) {

                    // From ListView to ListViewWithoutLogo the names are matched case-sensitively
                    // in this route. For example, templateName "listview" matches the ListView
                    // branch on the home menu, but on another menu it falls through to the final
                    // branch and shows a blank screen with the default background.
                    Fragment fragment = new ListViewFragment();
                    Bundle args = new Bundle();
                    args.putString("CURRENT", home.currentMenu);
                    args.putString("CURRENT_ID", home.currentMenuId);
                    fragment.setArguments(args);
                    fragmentManager = home.getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();

                    fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, 0, 0);

                    fragmentTransaction.replace(R.id.frame, fragment, home.currentMenu);
                    fragmentTransaction.commit();
                } else if (CustomApp_Home.templateName
                        .equals("Scroll X")
                        || CustomApp_Home.templateName
                        .equals("Scroll XLower")) {
                    // Same order type screen as the home route, given the menu name and id.
                    Fragment fragment = new OrderTypeFragment();
                    Bundle args = new Bundle();
                    args.putString("CURRENT", home.currentMenu);
                    args.putString("CURRENT_ID", home.currentMenuId);
                    fragment.setArguments(args);
                    fragmentManager = home.getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();

                    fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, 0, 0);

                    fragmentTransaction.replace(R.id.frame, fragment, home.currentMenu);
                    fragmentTransaction.commit();
                } else if (CustomApp_Home.templateName
                        .equalsIgnoreCase("Swagruha")
                        || CustomApp_Home.templateName
                        .equalsIgnoreCase("Manorama")) {

                    // these templates have no screen outside the home menu
                    Fragment fragment = new BlankFragment();
                    // Unlike the other templates here, this branch also switches to the default
                    // background, replacing the configured one loaded above.
                    com.bumptech.glide.Glide.with(home)
                            .load(home.defaultBackground).into(CustomApp_Home.backgroundImage);
                    fragmentManager = home.getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();

                    fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, 0, 0);

                    fragmentTransaction.replace(R.id.frame, fragment, home.currentMenu);
                    fragmentTransaction.commit();
                } else if (CustomApp_Home.templateName
                        .equals("TileviewwithLogoandbigbutton")) {

                    // Case-sensitive match, with menu name and id as arguments.
                    Fragment fragment = new TileBigButtonFragment();
                    Bundle args = new Bundle();
                    args.putString("CURRENT", home.currentMenu);
                    args.putString("CURRENT_ID", home.currentMenuId);
                    fragment.setArguments(args);
                    fragmentManager = home.getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();

                    fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, 0, 0);

                    fragmentTransaction.replace(R.id.frame, fragment, home.currentMenu);
                    fragmentTransaction.commit();
                } else if (CustomApp_Home.templateName
                        .equals("TileViewwithLogo")) {

                    // Case-sensitive match for TileViewwithLogo.
                    Fragment fragment = new TileLogoFragment();
                    Bundle args = new Bundle();
                    args.putString("CURRENT", home.currentMenu);
                    args.putString("CURRENT_ID", home.currentMenuId);
                    fragment.setArguments(args);
                    fragmentManager = home.getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();

                    fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, 0, 0);

                    fragmentTransaction.replace(R.id.frame, fragment, home.currentMenu);
                    fragmentTransaction.commit();

                } else if (CustomApp_Home.templateName
                        .equals("TileviewwithLogoandOrderNowbutton")
                        || CustomApp_Home.templateName
                        .equals("TileviewwithLogoandOrderNowbuttonBottom")) {

                    // Both order-now variants share one fragment, matched case-sensitively.
                    Fragment fragment = new LocationFragment();
                    Bundle args = new Bundle();
                    args.putString("CURRENT", home.currentMenu);
                    args.putString("CURRENT_ID", home.currentMenuId);
                    fragment.setArguments(args);
                    fragmentManager = home.getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();

                    fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, 0, 0);

                    fragmentTransaction.replace(R.id.frame, fragment, home.currentMenu);
                    fragmentTransaction.commit();

                } else if (CustomApp_Home.templateName
                        .equals("Template17")) {

                    // Case-sensitive match for Template17.
                    Fragment fragment = new Template17Fragment();
                    Bundle args = new Bundle();
                    args.putString("CURRENT", home.currentMenu);
                    args.putString("CURRENT_ID", home.currentMenuId);
                    fragment.setArguments(args);
                    fragmentManager = home.getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();

                    fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, 0, 0);

                    fragmentTransaction.replace(R.id.frame, fragment, home.currentMenu);
                    fragmentTransaction.commit();

                } else if (CustomApp_Home.templateName
                        .equals("ListViewWithoutIcon") || CustomApp_Home.templateName.equals("ListViewWithoutLogo")) {

                    // Case-sensitive match for both list-without-icon names.
                    Fragment fragment = new ListViewWithoutIconFragment();
                    Bundle args = new Bundle();
                    args.putString("CURRENT", home.currentMenu);
                    args.putString("CURRENT_ID", home.currentMenuId);
                    fragment.setArguments(args);
                    fragmentManager = home.getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();

                    fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, 0, 0);

                    fragmentTransaction.replace(R.id.frame, fragment, home.currentMenu);
                    fragmentTransaction.commit();

                } else if (CustomApp_Home.templateName
                        .equalsIgnoreCase("TwoTilesView")) {

                    // From TwoTilesView onward, template matching ignores case again.
                    Fragment fragment = new TrackingFragment();
                    Bundle args = new Bundle();
                    args.putString("CURRENT", home.currentMenu);
                    args.putString("CURRENT_ID", home.currentMenuId);
                    fragment.setArguments(args);
                    fragmentManager = home.getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();

                    fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, 0, 0);

                    fragmentTransaction.replace(R.id.frame, fragment, home.currentMenu);
                    fragmentTransaction.commit();

                } else if (CustomApp_Home.templateName
                        .equalsIgnoreCase("ThreeTilesWithAddress")) {

                    // Same three-tile-with-address screen, given menu name and id.
                    Fragment fragment = new ThreeTilesAddressFragment();
                    Bundle args = new Bundle();
                    args.putString("CURRENT", home.currentMenu);
                    args.putString("CURRENT_ID", home.currentMenuId);
                    fragment.setArguments(args);
                    fragmentManager = home.getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();

                    fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, 0, 0);

                    fragmentTransaction.replace(R.id.frame, fragment, home.currentMenu);
                    fragmentTransaction.commit();

                } else if (CustomApp_Home.templateName
                        .equalsIgnoreCase("ThreetilesView")) {

                    // Same ServiceFragment as in the home route.
                    Fragment fragment = new ServiceFragment();
                    Bundle args = new Bundle();
                    args.putString("CURRENT", home.currentMenu);
                    args.putString("CURRENT_ID", home.currentMenuId);
                    fragment.setArguments(args);
                    fragmentManager = home.getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();

                    fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, 0, 0);

                    fragmentTransaction.replace(R.id.frame, fragment, home.currentMenu);
                    fragmentTransaction.commit();

                } else if (CustomApp_Home.templateName
                        .equalsIgnoreCase("RestaurantwithOrderSettings")) {

                    // HomeFragment again, now with the menu name and id.
                    Fragment fragment = new HomeFragment();
                    Bundle args = new Bundle();
                    args.putString("CURRENT", home.currentMenu);
                    args.putString("CURRENT_ID", home.currentMenuId);
                    fragment.setArguments(args);
                    fragmentManager = home.getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();

                    fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, 0, 0);

                    fragmentTransaction.replace(R.id.frame, fragment, home.currentMenu);
                    fragmentTransaction.commit();

                } else if (CustomApp_Home.templateName
                        .equalsIgnoreCase("RestaurantwithCategories")) {

                    // HomeFragment2 again, with the menu name and id.
                    Fragment fragment = new HomeFragment2();
                    Bundle args = new Bundle();
                    args.putString("CURRENT", home.currentMenu);
                    args.putString("CURRENT_ID", home.currentMenuId);
                    fragment.setArguments(args);
                    fragmentManager = home.getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();

                    fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, 0, 0);

                    fragmentTransaction.replace(R.id.frame, fragment, home.currentMenu);
                    fragmentTransaction.commit();

                } else if (CustomApp_Home.templateName
                        .equalsIgnoreCase("Restaurantinfowithmenuslide")) {

                    // Same colour override as in the home route: fallback "#eaeaea", replacing
                    // whatever the type rules loaded into the background.
                    int color1 = 0;
                    if (!CustomApp_Home.backgroundColor
                            .equalsIgnoreCase("")) {
                        color1 = Color.parseColor(CustomApp_Home.backgroundColor
                        );
                    } else {
                        color1 = Color.parseColor("#eaeaea");
                    }

                    GradientDrawable gradientDrawable = ShapeFactory.newShape(GradientDrawable.RECTANGLE);
                    gradientDrawable.setColor(color1);
                    com.bumptech.glide.Glide.with(home)
                            .load(gradientDrawable)
                            .into(CustomApp_Home.backgroundImage);

                    // The slide template's fragment, now given the real menu name and id.
                    Fragment fragment = new HomeFragment3();
                    Bundle args = new Bundle();
                    args.putString("CURRENT", home.currentMenu);
                    args.putString("CURRENT_ID", home.currentMenuId);
                    fragment.setArguments(args);
                    fragmentManager = home.getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();

                    fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, 0, 0);

                    fragmentTransaction.replace(R.id.frame, fragment, home.currentMenu);
                    fragmentTransaction.commit();

                } else if (CustomApp_Home.templateName
                        .equalsIgnoreCase("Restaurantinfo")) {

                    // LandingFragment with the menu name and id.
                    Fragment fragment = new LandingFragment();
                    Bundle args = new Bundle();
                    args.putString("CURRENT", home.currentMenu);
                    args.putString("CURRENT_ID", home.currentMenuId);
                    fragment.setArguments(args);
                    fragmentManager = home.getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();

                    fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, 0, 0);

                    fragmentTransaction.replace(R.id.frame, fragment, home.currentMenu);
                    fragmentTransaction.commit();

                } else if (CustomApp_Home.templateName
                        .equalsIgnoreCase("Restaurantinfowithmenu")) {

                    // Info-with-menu screen for a non-home menu.
                    Fragment fragment = new RestaurantInfoMenuFragment();
                    Bundle args = new Bundle();
                    args.putString("CURRENT", home.currentMenu);
                    args.putString("CURRENT_ID", home.currentMenuId);
                    fragment.setArguments(args);
                    fragmentManager = home.getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();

                    fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, 0, 0);

                    fragmentTransaction.replace(R.id.frame, fragment, home.currentMenu);
                    fragmentTransaction.commit();

                } else if (CustomApp_Home.templateName
                        .equalsIgnoreCase("Restaurantinfowithcatering")) {

                    // Catering screen for a non-home menu.
                    Fragment fragment = new RestaurantCateringFragment();
                    Bundle args = new Bundle();
                    args.putString("CURRENT", home.currentMenu);
                    args.putString("CURRENT_ID", home.currentMenuId);
                    fragment.setArguments(args);
                    fragmentManager = home.getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();

                    fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, 0, 0);

                    fragmentTransaction.replace(R.id.frame, fragment, home.currentMenu);
                    fragmentTransaction.commit();

                } else if (CustomApp_Home.templateName
                        .equalsIgnoreCase("RestaurantinfowithmenuHours")) {

                    // Hours screen for a non-home menu.
                    Fragment fragment = new RestaurantInfoHoursFragment();
                    Bundle args = new Bundle();
                    args.putString("CURRENT", home.currentMenu);
                    args.putString("CURRENT_ID", home.currentMenuId);
                    fragment.setArguments(args);
                    fragmentManager = home.getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();

                    fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, 0, 0);

                    fragmentTransaction.replace(R.id.frame, fragment, home.currentMenu);
                    fragmentTransaction.commit();

                } else if (CustomApp_Home.templateName
                        .equalsIgnoreCase("FoodTruck")) {

                    // FoodTruck again shares IconViewFragment, now given the menu name and id.
                    Fragment fragment = new IconViewFragment();
                    Bundle args = new Bundle();
                    args.putString("CURRENT", home.currentMenu);
                    args.putString("CURRENT_ID", home.currentMenuId);
                    fragment.setArguments(args);
                    fragmentManager = home.getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();

                    fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, 0, 0);

                    fragmentTransaction.replace(R.id.frame, fragment, home.currentMenu);
                    fragmentTransaction.commit();

                } else {
                    // No template matched: a blank screen over the default background, with
                    // "Home1" already committed above.
                    Fragment fragment = new BlankFragment();
                    com.bumptech.glide.Glide.with(home)
                            .load(home.defaultBackground).into(CustomApp_Home.backgroundImage);
                    fragmentManager = home.getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();

                    fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, 0, 0);

                    fragmentTransaction.replace(R.id.frame, fragment, home.currentMenu);
                    fragmentTransaction.commit();
                }
            }
        }
    }

    /**
     * Only stores the activity; nothing is read from it until run is called, so the activity's
     * views and fields only need to be ready by then.
     */
    public HomeScreenUpdater(CustomApp_Home home) {
        this.home = home;
    }
}
