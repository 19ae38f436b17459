/*
 * Shows a signed-in user's loyalty history. onCreate copies theme and sign-in values from
 * SharedPreferences into fields. onCreateView builds the screen, picks labels and the request
 * Action from the POINTSORMUNCHIES flags, and sends a GetUserGainPoints request through
 * ApiRequest2. The answer reaches populateHistory through responseListener; populateHistory turns
 * each array entry into a row of historyRows, sums earned and redeemed points, and binds a
 * HistoryAdapter to listView. onCreate must run before onCreateView because the font code calls
 * equalsIgnoreCase on fontStyle and buttonFontStyle. The view must exist before a response is
 * handled, because populateHistory writes to totalText, userNameText and listView.
 */
package app.order2;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import dialogs.DialogHelper;
import app.menu.HistoryAdapter;
import network.ApiRequest2;
import network.ResponseListener;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.AppController;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;
import caltaDex.BusinessApp.activity.CustomApp_Home;
import caltaDex.BusinessApp.activity.MunchiesInfo;
import caltaDex.BusinessApp.utills.Internet_Service;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the loyalty points history of the signed-in user.
 */
public class LoyaltyFragment extends androidx.fragment.app.Fragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Holds one map per history entry, keyed by the JSON field names; the same list object is
     * passed to each HistoryAdapter built in populateHistory.
     */
    public ArrayList<HashMap<String, String>> historyRows = new ArrayList<HashMap<String, String>>();

    /**
     * Bound in onCreateView; populateHistory sets its adapter, and the scroll listener reads the
     * position of its first child.
     */
    public ListView listView;
    /**
     * Derived as earnedPoints minus usedPoints; the running totals are reset with historyRows at
     * each view creation, so a second response without a new view still adds to them.
     */
    public double availablePoints = 0;
    /**
     * usedPoints adds the Points of entries whose SharedType contains "Redeemed"; earnedPoints
     * adds every other entry, including entries with no SharedType.
     */
    public double usedPoints = 0, earnedPoints = 0;
    /**
     * Read from the Homesettings file and sent as AppId in the history request; it is "" when the
     * key is absent.
     */
    public String appId;

    /**
     * Bound in onCreateView, then overwritten by populateHistory with the totals and their label.
     */
    public TextView totalText, userNameText;


    /**
     * These are static, so every instance shares them and each onCreate overwrites them; the font
     * blocks and the offline dialog read them, and each is "" when its Homesettings key is
     * missing.
     */
    public static String tabColor, buttonTextColor, fontStyle, buttonFontStyle, buttonShadowColor, buttonOpacity, buttonHighlightColor;
    /**
     * Null when signinval is "Emptrue" or anything other than "Usertrue"; otherwise it holds the
     * saved UserId. It is sent in the request and passed to MunchiesInfo.
     */
    public String userId;
    /**
     * Reassigned to a fresh map for each array entry, so after populateHistory it holds the last
     * entry's row.
     */
    public HashMap<String, String> currentRow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString(ARG_PARAM1);
            getArguments().getString(ARG_PARAM2);
        }
        // Stretches the home activity's static container to full width and height; the
        // requestLayout call below makes the changed params take effect.
        CustomApp_Home.fragmentContainer.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        CustomApp_Home.fragmentContainer.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        CustomApp_Home.fragmentContainer.requestLayout();
        // Every value here defaults to "", which keeps fontStyle and buttonFontStyle non-null for
        // the equalsIgnoreCase calls in onCreateView.
        SharedPreferences homeSettingsSP = requireActivity().getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
        String HeaderFontStyle = homeSettingsSP.getString("HeaderFontStyle", "");
        buttonFontStyle = homeSettingsSP.getString("ButtonFontStyle", "");
        fontStyle = homeSettingsSP.getString("FontStyle", "");
        tabColor = homeSettingsSP.getString("TabColor", "");
        buttonTextColor = homeSettingsSP.getString("ButtonTextColor", "");
        String BgImage = homeSettingsSP.getString("BgImage", "");
        String HeaderTextColor = homeSettingsSP.getString("HeaderTextColor", "");
        String ForeColor = homeSettingsSP.getString("ForeColor", "");
        String bgColor = homeSettingsSP.getString("bgColor", "");
        String CheckTables = homeSettingsSP.getString("CheckTables", "");
        String IconsEnable = homeSettingsSP.getString("IconsEnable", "");
        appId = homeSettingsSP.getString("AppId", "");
        String CompanyId = homeSettingsSP.getString("CompanyId", "");
        buttonShadowColor = homeSettingsSP.getString("ButtonShadowColor", "");
        buttonOpacity = homeSettingsSP.getString("ButtonOpacity", "");
        buttonHighlightColor = homeSettingsSP.getString("ButtonHighlightColor", "");
        String AppName = homeSettingsSP.getString("AppName", "");
        String ThemeStyle = homeSettingsSP.getString("ThemeStyle", "");
        String Title = homeSettingsSP.getString("Title", "");
        String BGImageOpacity = homeSettingsSP.getString("BGImageOpacity", "");

        SharedPreferences signinDetails = requireActivity().getSharedPreferences("Signindetails", Context.MODE_PRIVATE);
        String signinval = signinDetails.getString("signinval", "");
        // The comparisons ignore case, so "usertrue" also selects the registered-user branch.
        if (signinval.equalsIgnoreCase("Emptrue")) {
            userId = null;
        } else if (signinval.equalsIgnoreCase("Usertrue")) {
            // Registered users' details live in a separate SigninUserdetails file; a missing
            // UserId there gives "" rather than null.
            SharedPreferences SignindetailsRegisteredUser = requireActivity().getSharedPreferences("SigninUserdetails", Context.MODE_PRIVATE);
            userId = SignindetailsRegisteredUser.getString("UserId", "");
            String UserName = SignindetailsRegisteredUser.getString("FirstName", "");
            String LastName = SignindetailsRegisteredUser.getString("LastName", "");
            String UserEmail = SignindetailsRegisteredUser.getString("UserEmail", "");

        } else {
            userId = null;

        }

        SharedPreferences RestaurantInfoSP = requireActivity().getSharedPreferences("RestaurantName&Icon", Context.MODE_PRIVATE);
        String LocationId = RestaurantInfoSP.getString("locationid", "");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // The toolbar belongs to the host activity's layout, not this fragment's view;
        // requireActivity throws IllegalStateException if the fragment is not attached.
        Toolbar toolbar = (Toolbar) requireActivity()
                .findViewById(R.id.toolbar);
        TextView Title = (TextView) toolbar.findViewById(R.id.Title);
        Title.setText("My Loyalty");


        // Each flag defaults to "NO", and the code only acts on "YES" or "NO", compared without
        // regard to case.
        SharedPreferences PointsOrMunchies = requireActivity().getSharedPreferences("POINTSORMUNCHIES", Context.MODE_PRIVATE);
        String Points = PointsOrMunchies.getString("POINTS", "NO");
        String Munchies = PointsOrMunchies.getString("MUNCHIES", "NO");


        if (
                (!Points.equalsIgnoreCase("NO") || !Munchies.equalsIgnoreCase("NO")) &&
                        (Points.equalsIgnoreCase("YES") || Munchies.equalsIgnoreCase("YES"))
                ) {
            Title.setText("My Loyalty");
        }

        // Inflated without attaching to container; the returned view is the fragment's root.
        View view = inflater.inflate(R.layout.munchies_notloginlist1, container, false);
        userNameText = (TextView) view.findViewById(R.id.UserNameActivities);
        totalText = (TextView) view.findViewById(R.id.TotalMunchies);

        TextView Historytxt = (TextView) view.findViewById(R.id.Historytxt);
        TextView CreatedDateTimetxt = (TextView) view.findViewById(R.id.CreatedDateTimetxt);
        TextView actiontxt = (TextView) view.findViewById(R.id.actiontxt);
        TextView pointstxt = (TextView) view.findViewById(R.id.pointstxt);
        TextView aboutmunchies = (TextView) view.findViewById(R.id.aboutmunchies);
        totalText.setText("Points");

        RelativeLayout munchiesTitle = (RelativeLayout) view.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.title);
        munchiesTitle.setVisibility(View.GONE);
        // The about text is shown only when the app_id resource equals app_id_food_truck and that
        // resource also equals the literal compared here; otherwise it is removed from the layout.
        aboutmunchies.setVisibility((getResources()).getString(R.string.app_id)
                .equalsIgnoreCase((getResources()).getString(R.string.app_id_food_truck)) && (getResources())
                .getString(R.string.app_id_food_truck).equalsIgnoreCase("YOUR_FOOD_TRUCK_APP_ID") ? View.VISIBLE : View.GONE);
        // POINTS wins when both flags are "YES"; if neither is "YES", the column header keeps the
        // text from the layout.
        if ((!Points.equalsIgnoreCase("NO") || !Munchies.equalsIgnoreCase("NO"))) {
            if (Points.equalsIgnoreCase("YES")) {
                pointstxt.setText("Points");
            } else if (Munchies.equalsIgnoreCase("YES")) {
                pointstxt.setText("Munchies");

            }
        }


        //fonts
        Typeface myTypeface;
        // An unknown font name leaves path null, and the default typeface is then used.
        if (!fontStyle.equalsIgnoreCase("")) {
            String path = null;
            if (fontStyle.equalsIgnoreCase("Arial")) {
                path = "fonts/arial.ttf";
            } else if (fontStyle.equalsIgnoreCase("Courier New")) {
                path = "fonts/courier new.ttf";
            } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                path = "fonts/georgia regular.ttf";
            } else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                path = "fonts/times new roman regular.ttf";
            } else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                path = "fonts/Trebuchet MS.ttf";
            } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                path = "fonts/verdana regular.ttf";
            } else if (fontStyle.equalsIgnoreCase("Cambria")) {
                path = "fonts/cambria.ttf";
            } else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                path = "fonts/franklin gothic book.ttf";
            }
            // Matching ignores case, so a fontStyle of "georgia" loads fonts/georgia regular.ttf
            // from the app's assets; when fontStyle is "", the whole block is skipped and the
            // views keep their layout typeface.
            myTypeface = path == null ? null : Typeface.createFromAsset(requireActivity().getAssets(), path);
            userNameText.setTypeface(myTypeface);
            totalText.setTypeface(myTypeface);
            Historytxt.setTypeface(myTypeface);
            CreatedDateTimetxt.setTypeface(myTypeface);
            actiontxt.setTypeface(myTypeface);
            pointstxt.setTypeface(myTypeface);
        }


        Typeface myTypeface1;
        // Uses the same case-insensitive name-to-asset table as the text font block, keyed by
        // buttonFontStyle.
        if (!buttonFontStyle.equalsIgnoreCase("")) {
            String path = null;
            if (buttonFontStyle.equalsIgnoreCase("Arial")) {
                path = "fonts/arial.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Courier New")) {
                path = "fonts/courier new.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Georgia")) {
                path = "fonts/georgia regular.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Times New Roman")) {
                path = "fonts/times new roman regular.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Trebuchet MS")) {
                path = "fonts/Trebuchet MS.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Verdana")) {
                path = "fonts/verdana regular.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Cambria")) {
                path = "fonts/cambria.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                path = "fonts/franklin gothic book.ttf";
            }
            myTypeface1 = path == null ? null : Typeface.createFromAsset(requireActivity().getAssets(), path);
        
        }


        RelativeLayout mainLayout = (RelativeLayout) view.findViewById(R.id.main_layout);
        ImageView relativelayoutImage = (ImageView) view.findViewById(R.id.relativelayoutImage);


        listView = (ListView) view.findViewById(R.id.listview);

        // The pull-to-refresh layout is looked up in the activity, not in this view, and is
        // captured as final so the scroll listener can use it.
        final SwipeRefreshLayout refreshLayout =
                (SwipeRefreshLayout) requireActivity().findViewById(R.id.pullToRefresh);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView listview, int firstVisibleItem, int visibleItemCount, int i2) {


                // The first child's top edge shows whether the top row is fully in view, and an
                // empty list counts as 0. For example, firstVisibleItem 0 with a top of -12
                // disables refresh, while a top of 0 enables it.
                int topRowVerticalPosition =
                        (listView == null || listView.getChildCount() == 0) ?
                                0 : listView.getChildAt(0).getTop();

                // pull-to-refresh only when the list is scrolled to the very top
                refreshLayout.setEnabled((firstVisibleItem == 0 && topRowVerticalPosition >= 0));

            }


        });

        ImageView info = (ImageView) view.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.info);
        ImageView back = (ImageView) view.findViewById(R.id.tbackbtn);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Internet_Service.isConnected is a static flag; when it is true, the info screen
                // opens at once with userId, which is null unless the user signed in as a
                // registered user.
                if (Internet_Service.isConnected) {
                    Intent DetailPage = new Intent(requireActivity(), MunchiesInfo.class);
                    DetailPage.putExtra("UserId", userId);
                    startActivity(DetailPage);
                } else {
                    // show runs first because retryButton and dialog are static fields of
                    // DialogHelper that the next lines read; the dialog is styled with the values
                    // loaded in onCreate.
                    DialogHelper.show(requireActivity(), fontStyle, buttonFontStyle, tabColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
                    DialogHelper.retryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Retry checks connectivity again and only on success closes the
                            // dialog and opens the info screen; while the device is still offline,
                            // the tap does nothing.
                            if (DialogHelper.isOnline(requireActivity())) {
                                DialogHelper.dialog.cancel();
                                Intent DetailPage = new Intent(requireActivity(), MunchiesInfo.class);
                                DetailPage.putExtra("UserId", userId);
                                startActivity(DetailPage);
                            }
                        }
                    });
                    DialogHelper.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            // Back closes the dialog, and returning true for every key consumes
                            // all key events while the dialog is showing.
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                DialogHelper.dialog.dismiss();

                            }
                            return true;
                        }
                    });
                }
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When connected, the host activity is finished; otherwise the same offline dialog
                // and retry flow runs, finishing only after isOnline succeeds.
                if (Internet_Service.isConnected) {
                    requireActivity().finish();
                } else {
                    DialogHelper.show(requireActivity(), fontStyle, buttonFontStyle, tabColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
                    DialogHelper.retryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (DialogHelper.isOnline(requireActivity())) {
                                DialogHelper.dialog.cancel();
                                requireActivity().finish();
                            }
                        }
                    });
                    DialogHelper.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                DialogHelper.dialog.dismiss();

                            }
                            return true;
                        }
                    });
                }

            }
        });


        // Rows and totals are cleared before the request goes out, so the response for this view
        // starts from empty even if an earlier view filled them.
        historyRows.clear();
        usedPoints = earnedPoints = 0;

        // The flags are read again here to choose the service Action for the request.
        PointsOrMunchies = requireActivity().getSharedPreferences("POINTSORMUNCHIES", Context.MODE_PRIVATE);
        Points = PointsOrMunchies.getString("POINTS", "NO");
        Munchies = PointsOrMunchies.getString("MUNCHIES", "NO");

        // MunchiesHistoryByUserId is the default, and a POINTS value of "YES" switches to
        // PointsHistoryByAppId. For example, POINTS "yes" with MUNCHIES "YES" gives
        // PointsHistoryByAppId, and both "NO" keeps the default.
        String Action = "MunchiesHistoryByUserId";

        if (!Points.equalsIgnoreCase("NO") || !Munchies.equalsIgnoreCase("NO")) {
            if (Points.equalsIgnoreCase("YES")) {
                Action = "PointsHistoryByAppId";
            } else if (Munchies.equalsIgnoreCase("YES")) {
                Action = "MunchiesHistoryByUserId";

            }
        }


        try {
            JSONObject temp = new JSONObject();
            temp.put("Action", Action);
            temp.put("AppId", appId);
            // Sends the all-zero GUID rather than the LocationId read in onCreate.
            temp.put("LocationId", "00000000-0000-0000-0000-000000000000");
            // With org.json, putting a null value removes the key, so when userId is null the body
            // carries no UserId field.
            temp.put("UserId", userId);

            ApiRequest2 authenticate = new ApiRequest2();
            // The result is unused, but the call throws IllegalStateException when the fragment is
            // detached, so no request is sent then.
            requireActivity();
            // responseListener receives the outcome, and "GetUserGainPoints" is the tag passed
            // with the request.
            authenticate.send(responseListener, temp,
                    "UserPointsService.svc/json" + "/GetUserGainPoints?APIKEY=YOUR_API_KEY", "GetUserGainPoints");


        } catch (Exception ex) {
           // Any failure while building or sending the request is only logged; the view is still
           // returned with an empty list.
           ex.printStackTrace();
        }


        return view;
    }

    @Override
    public void onDetach() {
        // The super call is made the same way in both onDetach and onPause.
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);

    }

    /**
     * Created as a field initializer, so each fragment has one listener. populateHistory catches
     * JSONException itself, so this catch receives other failures, such as a NumberFormatException
     * from a non-numeric Points value or an IllegalStateException from requireActivity;
     * hideProgress is then skipped.
     */
    public ResponseListener responseListener = new ResponseListener() {
        @Override
        public void onResponse(JSONObject jsonObject, String tag) {
            try {
                populateHistory(jsonObject);
                AppController.hideProgress();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError() {
            // isAdded guards requireActivity, which would throw once the fragment is detached.
            if (LoyaltyFragment.this.isAdded()) {
                AppController.showError(requireActivity());
            }
        }
    };

    /**
     * Parses UserGainPointsList into historyRows and the point totals, then shows them. A missing
     * or non-array UserGainPointsList makes getJSONArray throw JSONException, which is caught
     * below and leaves the screen unchanged.
     */
    public void populateHistory(JSONObject jsono) {
        try {
            JSONArray jsonMainArr = jsono.getJSONArray("UserGainPointsList");
            if (jsonMainArr != null && jsonMainArr.length() != 0) {
                for (int i = 0; i < jsonMainArr.length(); i++) {
                    JSONObject json_data = jsonMainArr.getJSONObject(i);
                    currentRow = new HashMap<String, String>();
                    // Keys that are missing or JSON null are left out of the row, while SharedType
                    // and SharedValue are filled with "" so every row has them.
                    if (!json_data.isNull("CreatedDateTimestr")) {
                        currentRow.put("CreatedDateTimestr", json_data
                                .getString("CreatedDateTimestr"));
                    }
                    if (!json_data.isNull("PointType")) {
                        currentRow.put("PointType",
                                json_data.getString("PointType"));

                        if (json_data.getString("PointType").contains("Order")) {
                        } else {
                        }
                    }  // Json If
                    if (!json_data.isNull("OrderId")) {
                        currentRow.put("OrderId", json_data.getString("OrderId"));
                    }
                    if (!json_data.isNull("Points")) {
                        currentRow.put("Points", json_data.getString("Points"));
                    }
                    if (!json_data.isNull("SharedType")) {
                        currentRow.put("SharedType", json_data.getString("SharedType"));

                        // Points is read unconditionally in both branches, so an entry without it
                        // makes getString throw JSONException. That ends the loop: rows added so
                        // far are kept, but no totals or adapter are set.
                        if (json_data.getString("SharedType").contains("Redeemed")) {
                            // For example, SharedType "Redeemed" with Points "20" adds 20 to
                            // usedPoints, while "Order" with "50" plus an entry with no SharedType
                            // and "10" add 60 to earnedPoints.
                            usedPoints = usedPoints + Double.parseDouble(json_data.getString("Points"));
                        } else {
                            earnedPoints = earnedPoints + Double.parseDouble(json_data.getString("Points"));
                        }
                    } // Json If
                    else {
                        currentRow.put("SharedType", "");
                        earnedPoints = earnedPoints + Double.parseDouble(json_data.getString("Points"));
                    }

                    if (!json_data.isNull("SharedValue")) {
                        currentRow.put("SharedValue", json_data.getString("SharedValue"));
                    } // Json If
                    else {
                        currentRow.put("SharedValue", "");
                    }
                    historyRows.add(currentRow);

                }
                // Continuing the example, 60 minus 20 gives 40 available; if redemptions exceed
                // earnings, the value is negative.
                availablePoints = earnedPoints - usedPoints;

                // The pattern has no fraction digits, so values are rounded with DecimalFormat's
                // default HALF_EVEN mode: 12.5 shows as 12 and 13.5 as 14.
                DecimalFormat myFormatter = new DecimalFormat("###");
                String output = myFormatter.format(availablePoints);
                String output1 = myFormatter.format(usedPoints);
                // This combined available and used text stays unless one of the flags is "YES"; in
                // that case the block below replaces it with the available figure alone.
                totalText.setText(Html.fromHtml("<font color='#229636'>" + output + " Munchies Available </font>/<font color='red'>" + output1 + " Munchies Used</font>"));

                SharedPreferences PointsOrMunchies = requireActivity().getSharedPreferences("POINTSORMUNCHIES", Context.MODE_PRIVATE);
                String Points = PointsOrMunchies.getString("POINTS", "NO");
                String Munchies = PointsOrMunchies.getString("MUNCHIES", "NO");

                if (!(Points.equalsIgnoreCase("NO") && Munchies.equalsIgnoreCase("NO"))) {
                    // Points is tested first, so when both flags are "YES" the label reads "Total
                    // Points".
                    if (Points.equalsIgnoreCase("YES")) {
                        totalText.setText(Html.fromHtml("<font color='#229636'>" + output + "</font>"));
                        userNameText.setText("Total Points");
                    } else if (Munchies.equalsIgnoreCase("YES")) {
                        totalText.setText(Html.fromHtml("<font color='#229636'>" + output + "</font>"));
                        userNameText.setText("Total Munchies");
                    }
                }


                // A new adapter over historyRows is set on every response that has entries and
                // parses completely.
                HistoryAdapter adapter = new HistoryAdapter(requireActivity(), historyRows);
                listView.setAdapter(adapter);
            } else {
                // An empty array shows 0 with the "Total Points" label, whatever the flags say.
                totalText.setText(Html.fromHtml("<font color='#229636'>" + 0 + "</font>"));
                userNameText.setText("Total Points");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }//populateHistory()

}
