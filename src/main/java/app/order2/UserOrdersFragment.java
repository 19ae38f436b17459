/*
 * Shows the signed-in user's food orders. onCreate copies display settings and user identity from
 * SharedPreferences into static fields. onCreateView inflates the list, limits pull-to-refresh to
 * when the list is scrolled to the top, and posts AppId and UserId to the orders endpoint. The
 * reply comes back through callback into parseOrders, which turns each order into a map of strings
 * and binds the maps to an OrderListAdapter, or shows an empty-state view when there are none. The
 * static fields hold state between these steps, so onCreate has to run before the request is
 * built.
 */
package app.order2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.order.OrderListAdapter;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.AppController;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;
import caltaDex.BusinessApp.activity.CustomApp_Home;

import java.util.ArrayList;
import java.util.HashMap;

import network.ApiRequest2;
import network.ResponseListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class displays the list of user orders.
 */
public class UserOrdersFragment extends Fragment {


    /**
     * Set in onCreate from Homesettings and sent as AppId in the orders request; an absent key
     * gives an empty string.
     */
    public static String appId;
    /**
     * Filled only when signinval is "Usertrue" and null otherwise. With a null value, org.json's
     * put removes the key, so a request made without a signed-in user carries no UserId.
     */
    public static String userId;
    /**
     * tabColor, foreColor and fontStyle are read in onCreate and passed on to OrderListAdapter.
     */
    public static String tabColor;
    public static String foreColor;
    public static String fontStyle;

    /**
     * The name and email follow the same rule as userId and are passed to the adapter.
     */
    public static String firstName;
    public static String lastName;
    public static String userEmail;

    /**
     * Assigned in onCreateView; the scroll listener and parseOrders both use it, so the reply must
     * not arrive before the view exists.
     */
    public static ListView ordersList;
    public static TextView noAppointmentsView;

    /**
     * parseOrders replaces this list with a new one on every reply instead of adding to the old
     * list.
     */
    public static ArrayList<HashMap<String, String>> orders = new ArrayList<>();

    /**
     * The framework needs a public no-argument constructor to recreate the fragment.
     */
    public UserOrdersFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            String param1 = arguments.getString("param1");
            String param2 = getArguments().getString("param2");
        }

        // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the shared container fills its parent;
        // requestLayout makes the new size take effect.
        CustomApp_Home.fragmentContainer.getLayoutParams().width = -1;
        CustomApp_Home.fragmentContainer.getLayoutParams().height = -1;
        CustomApp_Home.fragmentContainer.requestLayout();

        // Missing keys read as empty strings. Of these values, only fontStyle, tabColor, foreColor
        // and appId are kept after onCreate.
        final SharedPreferences Homesettings = requireActivity().getSharedPreferences("Homesettings", Context.MODE_PRIVATE);

        String headerfontst = Homesettings.getString("HeaderFontStyle", "");

        String imagemanager = Homesettings.getString("ButtonFontStyle", "");

        fontStyle = Homesettings.getString("FontStyle", "");

        tabColor = Homesettings.getString("TabColor", "");

        String buttontextColor = Homesettings.getString("ButtonTextColor", "");

        String bgimage = Homesettings.getString("BgImage", "");

        String headertxtclr = Homesettings.getString("HeaderTextColor", "");

        foreColor = Homesettings.getString("ForeColor", "");

        String bgclr = Homesettings.getString("bgColor", "");

        String tablechek = Homesettings.getString("CheckTables", "");

        String iconenable = Homesettings.getString("IconsEnable", "");

        appId = Homesettings.getString("AppId", "");

        String companyId = Homesettings.getString("CompanyId", "");

        String buttonshadowclr = Homesettings.getString("ButtonShadowColor", "");

        String buttonopac = Homesettings.getString("ButtonOpacity", "");

        String buttonhighlt = Homesettings.getString("ButtonHighlightColor", "");

        String appname = Homesettings.getString("AppName", "");

        String themestyle = Homesettings.getString("ThemeStyle", "");

        String title = Homesettings.getString("Title", "");


        final SharedPreferences Signindetails = requireActivity().getSharedPreferences("Signindetails", Context.MODE_PRIVATE);

        String signinval = Signindetails.getString("signinval", "");

        // The check ignores case. "Emptrue" and any unknown value both clear the user fields; only
        // "Usertrue" loads them from SigninUserdetails.
        if (signinval.equalsIgnoreCase("Emptrue")) {

            userId = null;
            firstName = null;
            lastName = null;
            userEmail = null;

        } else if (signinval.equalsIgnoreCase("Usertrue")) {

            final SharedPreferences Signinuserdetails = requireActivity().getSharedPreferences("SigninUserdetails", Context.MODE_PRIVATE);

            userId = Signinuserdetails.getString("UserId", "");

            firstName = Signinuserdetails.getString("FirstName", "");

            lastName = Signinuserdetails.getString("LastName", "");

            userEmail = Signinuserdetails.getString("UserEmail", "");

        } else {
            // This clears fields that an earlier instance may have left set, because static fields
            // outlive the fragment.
            userId = null;
            firstName = null;
            lastName = null;
            userEmail = null;

        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = ViewInflater.inflateWithPermissiveStrictMode(inflater, R.layout.user_food_orders, container,
                false);


        // The toolbar and its title live in the host activity's layout, not this fragment's, so
        // they are looked up through requireActivity; the activity must contain both views.
        Toolbar toolbar = (Toolbar) requireActivity().findViewById(R.id.toolbar);
        TextView title = (TextView) toolbar.findViewById(R.id.Title);
        title.setText("My Orders");

        ordersList = (ListView) view.findViewById(R.id.orderslist);

        noAppointmentsView = (TextView) view.findViewById(R.id.noAppointments);

        RelativeLayout linearLayout = (RelativeLayout) view.findViewById(R.id.main_layout);

        // The refresh layout also belongs to the activity, so this listener switches it on and off
        // for the whole screen.
        final SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) requireActivity().findViewById(R.id.pullToRefresh);

        ordersList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {


            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int i1, int i2) {
                // With no rows, the top counts as 0. Otherwise it is the first visible child's top
                // edge: for example, firstVisibleItem 0 with a top of -12 means the first row is
                // half scrolled, so refresh stays off, and a top of 0 turns it on.
                int topRowVerticalPosition =
                        (ordersList == null || ordersList.getChildCount() == 0) ? 0 :
                                ordersList.getChildAt(0).getTop();
                swipeRefresh.setEnabled((firstVisibleItem == 0) && (topRowVerticalPosition >= 0));
            }
        });

        try {

            JSONObject mainObject = new JSONObject();

            // appId and userId come from onCreate, which runs before onCreateView.
            mainObject.put("AppId", appId);

            mainObject.put("UserId", userId);

            ApiRequest2 request = new ApiRequest2();



            String apiLocation = "OrderService.svc/json/GetAllOrdersByUserIdandAppId?APIKEY=YOUR_API_KEY";
            String apiName = "GetAllOrdersByUserIdandAppId";
            // callback is an instance field initializer, so it already exists here; the reply
            // reaches its onResponse together with apiName.
            request.execute(callback, mainObject, apiLocation, apiName);


        } catch (Exception e) {

            e.printStackTrace();

        }

        return view;
    }


    public ResponseListener callback = new ResponseListener() {
        @Override
        public void onResponse(JSONObject response, String apiName) {

            try {

                // parseOrders catches JSONException itself. This catch handles anything else, such
                // as failures while touching the views.
                parseOrders(response);

            } catch (Exception e) {

                e.printStackTrace();

            }
        }

        @Override
        public void onError() {

            // requireActivity throws once the fragment is detached, so a late error is dropped
            // instead of crashing.
            if (UserOrdersFragment.this.isAdded()) {
                AppController.showRequestError(requireActivity());
            }
        }
    };


    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onStart() {

        super.onStart();

        // This is reset to true every time the fragment becomes visible again.
        OrderListAdapter.canOpenAddressDialog = true;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);


    }


    /**
     * Reads GetUserOrdersList from the reply. Each order needs a Company with Phone and a non-null
     * RestaurantOrder carrying the required fields. A missing required key throws JSONException,
     * which abandons the whole list.
     */
    public void parseOrders(JSONObject response) {
        try {


            orders = new ArrayList<HashMap<String, String>>();

            // If this key is absent, control goes straight to the catch, which also skips
            // dismissing the progress dialog.
            JSONArray photoItemsList = response.getJSONArray("GetUserOrdersList");

            // For an empty array, only the empty-state view is shown and no adapter is set, so the
            // list keeps whatever adapter it already had.
            if (photoItemsList.length() == 0) {

                noAppointmentsView.setVisibility(View.VISIBLE);

            } else {

                for (int xx = 0; xx < photoItemsList.length(); xx++) {

                    JSONObject lObject = photoItemsList.getJSONObject(xx);

                    HashMap<String, String> ss = new HashMap<>();

                    // Company is required for every entry, even one that is skipped later for
                    // having no RestaurantOrder.
                    JSONObject companyObject = lObject.getJSONObject("Company");

                    ss.put("Phone", companyObject.getString("Phone"));

                    // An entry whose RestaurantOrder is null or missing is left out. If every
                    // entry is like that, an empty adapter is bound and the empty-state view stays
                    // hidden.
                    if (!lObject.isNull("RestaurantOrder")) {

                        JSONObject restaurantOrder = lObject.getJSONObject("RestaurantOrder");

                        if (!restaurantOrder.isNull("Address")) {

                            JSONObject addressObject = restaurantOrder.getJSONObject("Address");

                            // Each address part defaults to an empty string, so the adapter always
                            // finds the five address keys.
                            if (addressObject.isNull("City")) {

                                ss.put("City", "");


                            } else {

                                ss.put("City", addressObject.getString("City"));
                            }

                            if (addressObject.isNull("Line1")) {

                                ss.put("Line1", "");

                            } else {

                                ss.put("Line1", addressObject.getString("Line1"));
                            }

                            if (addressObject.isNull("Line2")) {

                                ss.put("Line2", "");

                            } else {

                                ss.put("Line2", addressObject.getString("Line2"));

                            }


                            if (addressObject.isNull("State")) {

                                ss.put("State", "");

                            } else {

                                ss.put("State", addressObject.getString("State"));

                            }


                            // The check is written the other way round here but has the same
                            // result: a null Zip becomes an empty string.
                            if (!addressObject.isNull("Zip")) {

                                ss.put("Zip", addressObject.getString("Zip"));

                            } else {

                                ss.put("Zip", "");

                            }


                        } else {

                            // Without an address, all five keys are still filled with empty
                            // strings.
                            ss.put("City", "");

                            ss.put("Line1", "");

                            ss.put("Line2", "");

                            ss.put("State", "");

                            ss.put("Zip", "");

                        }

                        // These fields are required. getString turns numeric values into strings,
                        // and a missing key aborts the whole parse.
                        ss.put("GenerateId", restaurantOrder.getString("GenerateId"));


                        ss.put("NewOrderId", restaurantOrder.getString("NewOrderId"));

                        ss.put("TimePeriodId", restaurantOrder.getString("TimePeriodId"));

                        ss.put("ItemName", restaurantOrder.getString("ItemName"));

                        ss.put("TotalPrice", restaurantOrder.getString("TotalPrice"));


                        ss.put("Quantity", restaurantOrder.getString("Quantity"));

                        ss.put("ItemState", restaurantOrder.getString("ItemState"));

                        // The server's DeliveryDatestr value is stored under the key DeliveryDate.
                        ss.put("DeliveryDate", restaurantOrder.getString("DeliveryDatestr"));


                        ss.put("Time", restaurantOrder.getString("Time"));


                        ss.put("EntityType", restaurantOrder.getString("EntityType"));


                        ss.put("PhoneNumber", restaurantOrder.getString("PhoneNumber"));

                        ss.put("CompanyId", restaurantOrder.getString("CompanyId"));

                        ss.put("AppId", restaurantOrder.getString("AppId"));

                        ss.put("LocationId", restaurantOrder.getString("LocationId"));

                        // The server's AppName value is stored under the key CompanyName.
                        ss.put("CompanyName", restaurantOrder.getString("AppName"));

                        // Optional check-in fields become an empty string when they are absent,
                        // null or empty, so every map has the same keys.
                        if (restaurantOrder.has("CheckInMobileNumber")&&
                                !restaurantOrder.isNull("CheckInMobileNumber")
                                &&!TextUtils.isEmpty(restaurantOrder.getString("CheckInMobileNumber"))){

                            ss.put("CheckInMobileNumber", restaurantOrder.getString("CheckInMobileNumber"));

                        }else {

                            ss.put("CheckInMobileNumber","");
                        }

                        if (restaurantOrder.has("CustomerCheckInInfo")&&
                                !restaurantOrder.isNull("CustomerCheckInInfo")
                                &&!TextUtils.isEmpty(restaurantOrder.getString("CustomerCheckInInfo"))){

                            ss.put("CustomerCheckInInfo", restaurantOrder.getString("CustomerCheckInInfo"));

                        }else {

                            ss.put("CustomerCheckInInfo","");
                        }

                        if (restaurantOrder.has("CurbSideCheckInInfoLabel")&&
                                !restaurantOrder.isNull("CurbSideCheckInInfoLabel")
                                &&!TextUtils.isEmpty(restaurantOrder.getString("CurbSideCheckInInfoLabel"))){

                            ss.put("CurbSideCheckInInfoLabel", restaurantOrder.getString("CurbSideCheckInInfoLabel"));

                        }else {

                            ss.put("CurbSideCheckInInfoLabel","");
                        }

                        if (restaurantOrder.has("AdvancedLabel")&&
                                !restaurantOrder.isNull("AdvancedLabel")
                                &&!TextUtils.isEmpty(restaurantOrder.getString("AdvancedLabel"))){

                            ss.put("AdvancedLabel", restaurantOrder.getString("AdvancedLabel"));

                        }else {

                            ss.put("AdvancedLabel","");
                        }

                        if (restaurantOrder.has("CustomOrderTypeId")&&
                                !restaurantOrder.isNull("CustomOrderTypeId")
                                &&!TextUtils.isEmpty(restaurantOrder.getString("CustomOrderTypeId"))){

                            // CustomOrderTypeId is stored under the different key
                            // CheckInCustomOrderTypeId.
                            ss.put("CheckInCustomOrderTypeId", restaurantOrder.getString("CustomOrderTypeId"));

                        }else {

                            ss.put("CheckInCustomOrderTypeId","");
                        }

                        if (restaurantOrder.has("BeforeandAfterplacingorder")&&
                                !restaurantOrder.isNull("BeforeandAfterplacingorder")
                                &&!TextUtils.isEmpty(restaurantOrder.getString("BeforeandAfterplacingorder"))){

                            ss.put("BeforeandAfterplacingorder", restaurantOrder.getString("BeforeandAfterplacingorder"));

                        }else {

                            ss.put("BeforeandAfterplacingorder","");
                        }


                        orders.add(ss);

                    }
                }

                // The adapter gets the order maps and the user and style values set in onCreate;
                // the three middle arguments are passed as null.
                OrderListAdapter adapter = new OrderListAdapter(requireActivity(),
                        orders, null, null, null,
                        userId, firstName, lastName, userEmail,
                        tabColor, foreColor, fontStyle);

                ordersList.setAdapter(adapter);


            }

            // This runs for both an empty and a filled list, but not when a JSONException ends
            // parsing early.
            AppController.dismissProgressDialog();

        } catch (JSONException e) {

            e.printStackTrace();

        }
    }


}
