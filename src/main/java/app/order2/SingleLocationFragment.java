/*
 * Shows the ordering menu for one restaurant location, with a cart button and two footer buttons
 * in the host activity's toolbar and layout. onCreate copies theme, signed-in user and location
 * values from several SharedPreferences files into static fields. onCreateView reads those fields
 * to style the toolbar and footer, wires the touch and click handlers, and starts LoadMenuTask.
 * LoadMenuTask fills the shared MenuListAdapter on a background thread, either from the local
 * SQLite tables or from a menu web service whose reply it also writes into those tables, and
 * attaches the adapter when it finishes. SubmitOrderTask opens the SubmitOrder screen with the
 * user and theme values as intent extras.
 */
package app.order2;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import alerts.AlertHelper;
import dialogs.DialogHelper;
import app.menu.ButtonPressStyleHelper;
import app.menu.ButtonReleaseStyler;
import app.menu.MenuListAdapter;
import app.order.ButtonAnimations;
import app.order.CartStore;
import app.order.CategoryDatabaseHelper;
import app.order.CategoryItemDatabase;
import app.order.CategoryItemRecord;
import app.model.CategoryItem;
import app.order.MenuItemRow;
import app.order.SubCategoryDatabase;
import app.service.ServiceUrlBuilder;
import drawables.DrawableFactory;
import xml.XmlParser;

import com.kaopiz.kprogresshud.KProgressHUD;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.SubmitOrder;
import caltaDex.BusinessApp.activity.CustomApp_Home;
import caltaDex.BusinessApp.utills.Internet_Service;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SingleLocationFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Theme values copied from the "Homesettings" preferences in onCreate, with "" when a key is
     * missing. They are static, so every instance of this fragment, the anonymous listeners and
     * the inner tasks all read the same copy, and the latest onCreate wins.
     */
    public static String ButtonFontStyle;
    public static String FontStyle;
    public static String TabColor;
    public static String ButtonTextColor;
    public static String HeaderTextColor;
    public static String ForeColour;
    public static String AppId;
    public static String bgColor;
    public static String HeaderFontStyle;
    public static String CompanyId;
    /**
     * Holds the header typeface picked in onCreateView. It is only reassigned when HeaderFontStyle
     * names one of the known fonts, so an unknown name leaves an earlier value in place.
     */
    public static Typeface fontTypeface;
    public static String ButtonShadowColor;
    public static String ButtonOpacity;
    public static String ButtonHighlightColor;

    public static String AppName;

    /**
     * The signed-in user's id, names and email. onCreate sets them to null for any session other
     * than a "Usertrue" one, and SubmitOrderTask passes them on as extras.
     */
    public static String userId;
    public static String FirstName;
    public static String LastName;
    public static String UserEmail;
    /**
     * Location whose menu is shown. It goes into the service request and is compared with the
     * stored "LOCATIONID" to decide whether the local tables already hold this menu.
     */
    public static String locationId;

    /**
     * Scratch map for the row being built. Each row gets a new map before its keys are put and it
     * is handed to the adapter, so earlier rows keep their own values.
     */
    public static HashMap<String, String> rowValues;
    /**
     * The list and its adapter are static. onCreateView makes a new adapter each time,
     * LoadMenuTask adds rows to it off the main thread, and onPostExecute attaches it to the list.
     */
    public static ListView listview;
    public static MenuListAdapter adapter;
    /**
     * Gate for starting a menu load. LoadMenuTask clears it in onPreExecute and sets it again in
     * onPostExecute, so a view created while a load is running does not start a second one.
     */
    public static boolean menuExists = true;
    /**
     * Footer holding MyOrders and MyAccount. Only LoadMenuTask.onPostExecute makes it visible,
     * once a load has finished.
     */
    public static LinearLayout FooterLayout;

    public SingleLocationFragment() {
        // Required empty public constructor
    }

    /**
     * Runs before onCreateView and loads every static value that onCreateView and the tasks read.
     * Each getString supplies a "" default, so the theme strings are never null here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString(ARG_PARAM1);
            getArguments().getString(ARG_PARAM2);
        }
        // Theme and app settings. Calls whose result is not kept only read from the file and
        // change nothing.
        SharedPreferences prefs = requireActivity().getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
        HeaderFontStyle = prefs.getString("HeaderFontStyle", "");
        ButtonFontStyle = prefs.getString("ButtonFontStyle", "");
        FontStyle = prefs.getString("FontStyle", "");
        TabColor = prefs.getString("TabColor", "");
        ButtonTextColor = prefs.getString("ButtonTextColor", "");
        prefs.getString("BgImage", "");
        HeaderTextColor = prefs.getString("HeaderTextColor", "");
        ForeColour = prefs.getString("ForeColor", "");
        bgColor = prefs.getString("bgColor", "");
        prefs.getString("CheckTables", "");
        prefs.getString("IconsEnable", "");
        AppId = prefs.getString("AppId", "");
        CompanyId = prefs.getString("CompanyId", "");
        ButtonShadowColor = prefs.getString("ButtonShadowColor", "");
        ButtonOpacity = prefs.getString("ButtonOpacity", "");
        ButtonHighlightColor = prefs.getString("ButtonHighlightColor", "");

        AppName = prefs.getString("AppName", "");
        prefs.getString("ThemeStyle", "");
        prefs.getString("Title", "");


        // The session file decides whether the user fields are filled from "SigninUserdetails" or
        // cleared.
        SharedPreferences USER_Session = requireActivity().getSharedPreferences("Signindetails",
                Context.MODE_PRIVATE);

        String signinvalue = USER_Session.getString("signinval", "");
        // The match ignores case. Only a value equal to "Usertrue" reaches the else branch.
        // "Emptrue", an empty value and anything else all clear the four user fields.
        if (signinvalue.equalsIgnoreCase("Emptrue") || !signinvalue.equalsIgnoreCase("Usertrue")) {
            userId = null;
            FirstName = null;
            LastName = null;
            UserEmail = null;

        } else {

            // Signed-in user: each field falls back to "" when its key is missing, so in this
            // branch the fields are strings, never null.
            SharedPreferences prefs_user = requireActivity().getSharedPreferences("SigninUserdetails", Context.MODE_PRIVATE);

            userId = prefs_user.getString("UserId", "");
            FirstName = prefs_user.getString("FirstName", "");
            LastName = prefs_user.getString("LastName", "");
            UserEmail = prefs_user.getString("UserEmail", "");
        }
        // The location id comes from "RestaurantName&Icon"; a missing key gives "".
        SharedPreferences prefs_res = requireActivity().getSharedPreferences("RestaurantName&Icon",
                Context.MODE_PRIVATE);
        locationId = prefs_res.getString(
                "locationid", "");
        prefs_res.getString(
                "locationid", "");

    }

    /**
     * Builds the layout, styles the toolbar and footer from the static theme fields, wires the
     * handlers and starts the menu load. It relies on onCreate having already filled those fields.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View singleLocationView = ViewInflater.inflateWithPermissiveStrictMode(inflater, R.layout.singlelocation, container, false);
        // A new adapter is created on every view creation, built from the current theme, user and
        // location fields. Rows from an earlier adapter are not carried over, so the list shows
        // only what a later LoadMenuTask adds.
        adapter = new MenuListAdapter(requireActivity(), null, null,
                null, locationId, HeaderFontStyle, TabColor, ButtonFontStyle,  HeaderTextColor, ButtonTextColor, null, AppName, userId, ForeColour, FirstName, UserEmail, LastName, null, null,CompanyId,null,AppId,bgColor);

        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(requireActivity());

        sharedPrefs.getInt("SEARCHCOUNT", 0);
        // The stored location name is the title's fallback when no HeaderTitle is set.
        String name = sharedPrefs.getString("LOCATIONNAME", "");


        // The toolbar lives in the host activity, not in this fragment's layout. That layout must
        // contain R.id.toolbar and, inside it, Title, CartLayout, cartsize and cartimage, or the
        // calls below fail on a null view.
        Toolbar toolbar = (Toolbar) requireActivity().findViewById(R.id.toolbar);
        TextView tittle = (TextView) toolbar.findViewById(R.id.Title);

        SharedPreferences prefs_res_name = requireActivity().getSharedPreferences("Homesettings",
                Context.MODE_PRIVATE);
        String HeaderTitle = prefs_res_name.getString("HeaderTitle", "");

        // A non-empty HeaderTitle from "Homesettings" wins over the location name. For example,
        // HeaderTitle "" with LOCATIONNAME "Downtown" shows "Downtown".
        if (!TextUtils.isEmpty(HeaderTitle)) {

            tittle.setText(HeaderTitle);
        } else {

            tittle.setText(name);
        }
        FrameLayout cartLayout = (FrameLayout) toolbar.findViewById(R.id.CartLayout);
        // The cart icon area is switched on here, so the toolbar shows it while this fragment's
        // view exists.
        cartLayout.setVisibility(View.VISIBLE);

        // Text for cart and size

        TextView size = (TextView) toolbar.findViewById(R.id.cartsize);

        ImageView cart = (ImageView) toolbar.findViewById(R.id.cartimage);

        FooterLayout = (LinearLayout) singleLocationView.findViewById(R.id.FooterLayout);
        Button MyOrders = (Button) singleLocationView.findViewById(R.id.MyOrders);
        Button MyAccount = (Button) singleLocationView.findViewById(R.id.MyAccount);

        SharedPreferences prefs_resname = requireActivity().getSharedPreferences("RestaurantName&Icon",
                Context.MODE_PRIVATE);
        prefs_resname.getString("Restaurant", "");

        listview = (ListView) singleLocationView.findViewById(R.id.listview1);
        // A transparent cache hint stops the list from drawing a solid color behind rows while it
        // scrolls over the themed background.
        listview.setCacheColorHint(Color.TRANSPARENT);

        // Maps the header font name to an asset file, ignoring case. For example, "verdana"
        // selects "fonts/verdana regular.ttf". An empty or unknown name leaves fontName null, and
        // nothing below changes any typeface.
        String fontName = null;
        if (!(HeaderFontStyle.equalsIgnoreCase(""))) {

            if (HeaderFontStyle.equalsIgnoreCase("Arial")) {
                fontName = "fonts/arial.ttf";
            } else if (HeaderFontStyle.equalsIgnoreCase("Courier New")) {
                fontName = "fonts/courier new.ttf";
            } else if (HeaderFontStyle.equalsIgnoreCase("Georgia")) {
                fontName = "fonts/georgia regular.ttf";
            } else if (HeaderFontStyle.equalsIgnoreCase("Times New Roman")) {
                fontName = "fonts/times new roman regular.ttf";
            } else if (HeaderFontStyle.equalsIgnoreCase("Trebuchet MS")) {
                fontName = "fonts/Trebuchet MS.ttf";
            } else if (HeaderFontStyle.equalsIgnoreCase("Verdana")) {
                fontName = "fonts/verdana regular.ttf";
            } else if (HeaderFontStyle.equalsIgnoreCase("Cambria")) {
                fontName = "fonts/cambria.ttf";
            } else if (HeaderFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                fontName = "fonts/franklin gothic book.ttf";
            }
            if (fontName != null) {
            // The same typeface is used for the title, the cart count and both footer buttons.
            // createFromAsset fails if the named file is not in the app's assets.
            fontTypeface = Typeface.createFromAsset(requireActivity().getAssets(), fontName);
            tittle.setTypeface(fontTypeface);
            size.setTypeface(fontTypeface);
            MyOrders.setTypeface(fontTypeface);
            MyAccount.setTypeface(fontTypeface);
            }
        }

        // A non-empty HeaderTextColor must be in a form Color.parseColor accepts, such as
        // "#FF0000" or "red", or parseColor throws IllegalArgumentException.
        if (!(HeaderTextColor.equalsIgnoreCase(""))) {
            tittle.setTextColor(Color.parseColor(HeaderTextColor));
            size.setTextColor(Color.parseColor(HeaderTextColor));
            MyOrders.setTextColor(Color.parseColor(HeaderTextColor));
            MyAccount.setTextColor(Color.parseColor(HeaderTextColor));

        }

        // Button backgrounds and opacity are applied only when a tab color is set. With an empty
        // TabColor both buttons keep their layout backgrounds.
        if (!(TabColor.equalsIgnoreCase(""))) {

            if (!TextUtils.isEmpty(ButtonOpacity)) {
                // The parsed value is discarded, but a non-numeric ButtonOpacity throws
                // NumberFormatException here, before any styling is done.
                Float.parseFloat(ButtonOpacity);
            }
            // MyOrders gets its background straight from DrawableFactory from the tab and shadow
            // colors, while MyAccount is styled through ButtonReleaseStyler with the same colors.
            MyOrders.setBackground(DrawableFactory.create(
                    requireActivity(),
                    TabColor,
                    ButtonShadowColor,
                    8
            ));

            ButtonReleaseStyler.style(
                    ButtonOpacity,
                    requireActivity(),
                    TabColor,
                    ButtonShadowColor,
                    8,
                    MyAccount
            );

            if (ButtonOpacity != null) {

                if (!(ButtonOpacity.equalsIgnoreCase(""))) {

                    // An AlphaAnimation from the value to itself that fills after sets a fixed
                    // alpha. For example, "0.6" draws both buttons at 60% opacity until another
                    // animation replaces it.
                    float Opacity = Float.parseFloat(ButtonOpacity);
                    ButtonAnimations.fadeButton(
                            Opacity,
                            Opacity,
                            true,
                            MyOrders
                    );

                    ButtonAnimations.fadeButton(
                            Opacity,
                            Opacity,
                            true,
                            MyAccount
                    );

                }
            }


        }

        // Gives MyOrders its pressed look. Down applies the highlight style. Up and cancel restore
        // the text color, the released background and the fixed opacity, because the press style
        // replaced them.
        MyOrders.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // getAction is compared whole, without masking, so only these three actions are
                // handled. Move events change nothing.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ButtonPressStyleHelper.apply(
                            ButtonOpacity,
                            requireActivity(),
                            TabColor,
                            ButtonHighlightColor,
                            8,
                            MyOrders
                    );
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // The text color is restored only when one is configured, which keeps
                    // parseColor away from an empty string.
                    if (!(HeaderTextColor.equalsIgnoreCase(""))) {
                        MyOrders.setTextColor(Color.parseColor(HeaderTextColor));
                    }
                    ButtonReleaseStyler.style(
                            ButtonOpacity,
                            requireActivity(),
                            TabColor,
                            ButtonShadowColor,
                            8,
                            MyOrders
                    );
                    if (ButtonOpacity != null) {
                        if (!ButtonOpacity.equalsIgnoreCase("")) {
                            float Opacity = Float.parseFloat(ButtonOpacity);
                            // The opacity animation is started again after the release style so
                            // the button keeps its configured transparency and does not show at
                            // full alpha after a press.
                            Animation alpha_tab = new AlphaAnimation(Opacity, Opacity);
                            alpha_tab.setFillAfter(true);
                            MyOrders.startAnimation(alpha_tab);
                        }

                    }
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {

                    // Cancel, such as a finger sliding off the button, restores the same state as
                    // up. Without it the button would keep its highlight style.
                    if (!(HeaderTextColor.equalsIgnoreCase(""))) {
                        MyOrders.setTextColor(Color.parseColor(HeaderTextColor));
                    }
                    ButtonReleaseStyler.style(
                            ButtonOpacity,
                            requireActivity(),
                            TabColor,
                            ButtonShadowColor,
                            8,
                            MyOrders
                    );
                    if (ButtonOpacity != null) {
                        if (!ButtonOpacity.equalsIgnoreCase("")) {
                            float Opacity = Float.parseFloat(ButtonOpacity);
                            Animation alpha_tab = new AlphaAnimation(Opacity, Opacity);
                            alpha_tab.setFillAfter(true);
                            MyOrders.startAnimation(alpha_tab);
                        }
                    }
                }
                // Returning false leaves the event unconsumed, so the button's own click handling
                // still runs and the OnClickListener below fires on a tap.
                return false;
            }
        });
        // Same pressed and released styling as MyOrders, applied to MyAccount.
        MyAccount.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ButtonPressStyleHelper.apply(
                            ButtonOpacity,
                            requireActivity(),
                            TabColor,
                            ButtonHighlightColor,
                            8,
                            MyAccount
                    );
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (!(HeaderTextColor.equalsIgnoreCase(""))) {
                        MyAccount.setTextColor(Color.parseColor(HeaderTextColor));
                    }
                    ButtonReleaseStyler.style(
                            ButtonOpacity,
                            requireActivity(),
                            TabColor,
                            ButtonShadowColor,
                            8,
                            MyAccount
                    );
                    if (ButtonOpacity != null) {
                        if (!ButtonOpacity.equalsIgnoreCase("")) {
                            float Opacity = Float.parseFloat(ButtonOpacity);
                            Animation alpha_tab = new AlphaAnimation(Opacity, Opacity);
                            alpha_tab.setFillAfter(true);
                            MyAccount.startAnimation(alpha_tab);
                        }

                    }
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    if (!(HeaderTextColor.equalsIgnoreCase(""))) {
                        MyAccount.setTextColor(Color.parseColor(HeaderTextColor));
                    }
                    ButtonReleaseStyler.style(
                            ButtonOpacity,
                            requireActivity(),
                            TabColor,
                            ButtonShadowColor,
                            8,
                            MyAccount
                    );
                    if (ButtonOpacity != null) {
                        if (!ButtonOpacity.equalsIgnoreCase("")) {
                            float Opacity = Float.parseFloat(ButtonOpacity);
                            Animation alpha_tab = new AlphaAnimation(Opacity, Opacity);
                            alpha_tab.setFillAfter(true);
                            MyAccount.startAnimation(alpha_tab);
                        }
                    }
                }
                return false;
            }
        });

        Object lock = CartStore.lock;
        // The cart count is read once, when the view is built. Nothing in this fragment updates it
        // later, so it shows the size of CartStore.items at that moment.
        size.setText(CartStore.items.size() + "");

        // Online, opens CustomApp_Home at once. Offline, shows the DialogHelper dialog and opens
        // the screen only after its confirm button and checkSignedIn return true.
        MyOrders.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Internet_Service.isConnected is a static flag read at click time. This handler
                // does not test the network itself.
                if (Internet_Service.isConnected) {

                    Intent nextScreen = new Intent(requireActivity(),
                            CustomApp_Home.class);
                    // The two footer buttons start the same activity and differ only in the
                    // "KEY_DUMMY" label they pass.
                    nextScreen.putExtra("KEY_DUMMY", "My Orders");
                    startActivity(nextScreen);

                } else {
                    // The listeners below are attached to DialogHelper.confirmButton and
                    // DialogHelper.dialog as they stand after show returns, so show must come
                    // first.
                    DialogHelper.show(
                            requireActivity(),
                            FontStyle,
                            ButtonFontStyle,
                            TabColor,
                            ButtonTextColor,
                            ButtonShadowColor,
                            ButtonOpacity,
                            ButtonHighlightColor
                    );

                    DialogHelper.confirmButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // When checkSignedIn returns false, the dialog stays open and no
                            // screen starts. A later tap runs the check again.
                            boolean status = DialogHelper.checkSignedIn(requireActivity());
                            if (status) {
                                DialogHelper.dialog.cancel();
                                Intent nextScreen = new Intent(requireActivity(),
                                        CustomApp_Home.class);
                                nextScreen.putExtra("KEY_DUMMY", "My Orders");
                                startActivity(nextScreen);
                            }

                        }
                    });

                    // The listener returns true for every key, so the dialog consumes all key
                    // events. Only the back key actually dismisses it.
                    DialogHelper.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                        @Override
                        public boolean onKey(DialogInterface arg0, int keyCode,
                                             KeyEvent arg2) {

                            if (keyCode == KeyEvent.KEYCODE_BACK) {

                                DialogHelper.dialog.dismiss();
                                return true;
                            }

                            return true;
                        }
                    });
                }
            }
        });

        // Same flow as MyOrders, with "My Account" as the label.
        MyAccount.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (Internet_Service.isConnected) {

                    Intent nextScreen = new Intent(requireActivity(),
                            CustomApp_Home.class);
                    nextScreen.putExtra("KEY_DUMMY", "My Account");
                    startActivity(nextScreen);

                } else {
                    DialogHelper.show(
                            requireActivity(),
                            FontStyle,
                            ButtonFontStyle,
                            TabColor,
                            ButtonTextColor,
                            ButtonShadowColor,
                            ButtonOpacity,
                            ButtonHighlightColor
                    );

                    DialogHelper.confirmButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            boolean status = DialogHelper.checkSignedIn(requireActivity());
                            if (status) {
                                DialogHelper.dialog.cancel();
                                Intent nextScreen = new Intent(requireActivity(),
                                        CustomApp_Home.class);
                                nextScreen.putExtra("KEY_DUMMY", "My Account");
                                startActivity(nextScreen);
                            }

                        }
                    });

                    DialogHelper.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                        @Override
                        public boolean onKey(DialogInterface arg0, int keyCode,
                                             KeyEvent arg2) {

                            if (keyCode == KeyEvent.KEYCODE_BACK) {

                                DialogHelper.dialog.dismiss();
                                return true;
                            }

                            return true;
                        }
                    });
                }
            }
        });


        // The cart icon submits the order. With no items it only shows an alert, otherwise it runs
        // SubmitOrderTask, which opens SubmitOrder. Offline, the same size check runs only after
        // the dialog's confirm and a successful checkSignedIn.
        cart.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (Internet_Service.isConnected) {

                    Object lock = CartStore.lock;
                    // The check reads the cart size at click time, so items added after the view
                    // was built count here even though the toolbar number is stale.
                    if (CartStore.items.size() == 0) {
                        AlertHelper.show(
                                requireActivity(),
                                "Empty Cart, Start Ordering!",
                                FontStyle
                        );
                    } else {
                        new SubmitOrderTask().execute();
                    }

                } else {
                    DialogHelper.show(
                            requireActivity(),
                            FontStyle,
                            ButtonFontStyle,
                            TabColor,
                            ButtonTextColor,
                            ButtonShadowColor,
                            ButtonOpacity,
                            ButtonHighlightColor
                    );

                    DialogHelper.confirmButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            boolean status = DialogHelper.checkSignedIn(requireActivity());
                            if (status) {
                                DialogHelper.dialog.cancel();

                                Object lock = CartStore.lock;
                                if (CartStore.items.size() == 0) {
                                    AlertHelper.show(
                                            requireActivity(),
                                            "Empty Cart, Start Ordering!",
                                            FontStyle
                                    );
                                } else {
                                    new SubmitOrderTask().execute();
                                }


                            }

                        }
                    });

                    DialogHelper.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                        @Override
                        public boolean onKey(DialogInterface arg0, int keyCode,
                                             KeyEvent arg2) {

                            if (keyCode == KeyEvent.KEYCODE_BACK) {

                                DialogHelper.dialog.dismiss();
                                return true;
                            }

                            return true;
                        }
                    });
                }


            }
        });

        // Starts a load only when none is running. If a view is created while a load runs, its new
        // adapter is never attached by that older task's onPostExecute.
        if (menuExists) {
            new LoadMenuTask().execute();
        }

        return singleLocationView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }


    /**
     * Fills the static adapter in doInBackground and shows it in onPostExecute. A non-cancellable
     * progress HUD covers the screen between the two.
     */
    public class LoadMenuTask extends AsyncTask<Void, Void, Void> {


        /**
         * Created in onPreExecute and dismissed in onPostExecute; both run on the main thread.
         */
        public KProgressHUD progressHud;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The gate is closed before the HUD is shown, so the whole time the task runs counts
            // as a load in progress.
            menuExists = false;
            KProgressHUD hud = new KProgressHUD(requireActivity());
            hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
            hud.setAnimationSpeed(2);
            hud.setCancellable(false);
            // The HUD cannot be cancelled by the user, and it dims the screen behind it by half
            // (0.5).
            hud.setDimAmount(0.5f);
            progressHud = hud;
            progressHud.show();
        }

        @Override
        public Void doInBackground(Void... arg10) {

            loadMenu();


            return null;
        }

        /**
         * Adds rows to the adapter in display order and always returns null. If the stored
         * location matches locationId, it reads the local tables. Otherwise it calls the service,
         * adds rows as it parses and rewrites the tables. The fragment must stay attached while
         * this runs, since requireActivity throws otherwise.
         */
        public Void loadMenu() {

            SharedPreferences prefs_location = requireActivity().getSharedPreferences(
                    "LocationFoodOrder", Context.MODE_PRIVATE);
            String LOCATION_ID = (prefs_location.getString(
                    "LOCATIONID", ""));

            // Ignores case: stored "12" and current "12" take the local path. Any other value,
            // including a different location id, goes to the service.
            if ((LOCATION_ID.equalsIgnoreCase(locationId))) {

                // The menu of this location is already stored locally
                CategoryDatabaseHelper categoryDatabase = new CategoryDatabaseHelper(requireActivity());
                SubCategoryDatabase subCategoryDatabase = new SubCategoryDatabase(requireActivity());
                CategoryItemDatabase categoryItemDatabase = new CategoryItemDatabase(requireActivity());
                // Each stored category becomes one header row, followed first by all its plain
                // items and then by its sub-category groups. The service path instead interleaves
                // them in reply order.
                ArrayList<CategoryItem> categoryRecords = (ArrayList) categoryDatabase.getCategories();

                for (CategoryItem category : categoryRecords) {

                    // Category header rows use bare keys (Name, Image, TimeStatus). Item rows
                    // below repeat those under a "Category" prefix next to their own fields.
                    rowValues = new HashMap<String, String>();
                    rowValues.put("CategoryId", category.getCategoryId());
                    rowValues.put("EntityType", category.getEntityType());
                    rowValues.put("ViewOnly", category.getViewOnly());
                    rowValues.put("CatTimings", category.getCatTimings());
                    rowValues.put("TimeStatus", category.getTimeStatus());
                    rowValues.put("Image", category.getImage());
                    rowValues.put("Name", category.getName());
                    rowValues.put("TimePeriodId", category.getTimePeriodId());
                    rowValues.put("TimePeriodName", category.getTimePeriodName());

                    adapter.addCategoryRow(rowValues);

                    // All item records are loaded again for each category and filtered by id, so
                    // the work grows with categories times items.
                    List categoryItemRecords = categoryItemDatabase.getAllCategoryItems();

                    // The HashSet drops records that are equal under CategoryItemRecord's equals
                    // and hashCode. Copying it back to a list gives hash iteration order, so items
                    // may not appear in the order the table returns them.
                    HashSet<CategoryItemRecord> hs = new HashSet<CategoryItemRecord>(categoryItemRecords);
                    for (CategoryItemRecord categoryItem : new ArrayList<CategoryItemRecord>(hs)) {

                        // Only items whose CategoryId matches the current category, ignoring case,
                        // are added under its header.
                        if (categoryItem.getCategoryId().equalsIgnoreCase(category.getCategoryId())) {
                            rowValues = new HashMap<String, String>();
                            rowValues.put("CategoryId", categoryItem.getCategoryId());
                            rowValues.put("CategoryEntityType", categoryItem.getCategoryEntityType());
                            rowValues.put("CategoryViewOnly", categoryItem.getCategoryViewOnly());
                            rowValues.put("CategoryCatTimings", categoryItem.getCategoryCatTimings());
                            rowValues.put("CategoryTimeStatus", categoryItem.getCategoryTimeStatus());
                            rowValues.put("CategoryImage", categoryItem.getCategoryImage());
                            rowValues.put("CategoryName", categoryItem.getCategoryName());
                            rowValues.put("CategoryTimePeriodId", categoryItem.getCategoryTimePeriodId());
                            rowValues.put("CategoryTimePeriodName", categoryItem.getCategoryTimePeriodName());
                            rowValues.put("Active", categoryItem.getActive());
                            rowValues.put("Catering", categoryItem.getCatering());
                            rowValues.put("EntityType", categoryItem.getEntityType());
                            rowValues.put("GlutenFreeItem", categoryItem.getGlutenFreeItem());
                            rowValues.put("Id", categoryItem.getId());
                            rowValues.put("Thumbnail", categoryItem.getThumbnail());
                            rowValues.put("Name", categoryItem.getName());
                            rowValues.put("Ordering", categoryItem.getOrdering());
                            rowValues.put("PickUp", categoryItem.getPickUp());
                            rowValues.put("PopularItem", categoryItem.getPopularItem());
                            rowValues.put("Price", categoryItem.getPrice());
                            rowValues.put("RawItem", categoryItem.getRawItem());
                            rowValues.put("SpicyItem", categoryItem.getSpicyItem());
                            rowValues.put("Vegetarian", categoryItem.getVegetarian());
                            rowValues.put("ViewOnly", categoryItem.getViewOnly());
                            rowValues.put("Description", categoryItem.getDescription());

                            adapter.addItemRow(rowValues);
                        }
                    }

                    // Sub-category records are loaded and de-duplicated the same way, and each
                    // group is also listed in hash order.
                    List subCategoryRecords = subCategoryDatabase.loadSubCategories();

                    HashSet<MenuItemRow> hs2 = new HashSet<MenuItemRow>(subCategoryRecords);


                    for (MenuItemRow subCategory : new ArrayList<MenuItemRow>(hs2)) {

                        // Keeps rows filed under this category. The sub item rows saved by the
                        // service path are filed under their parent item's Id, and they are picked
                        // up by the inner loop below.
                        if (subCategory.getCategoryId().equalsIgnoreCase(category.getCategoryId())) {
                            rowValues = new HashMap<String, String>();
                            rowValues.put("CategoryId", subCategory.getCategoryId());
                            rowValues.put("CategoryEntityType", subCategory.getCategoryEntityType());
                            rowValues.put("CategoryViewOnly", subCategory.getCategoryViewOnly());
                            rowValues.put("CategoryCatTimings", subCategory.getCategoryCatTimings());
                            rowValues.put("CategoryTimeStatus", subCategory.getCategoryTimeStatus());
                            rowValues.put("CategoryImage", subCategory.getCategoryImage());
                            rowValues.put("CategoryName", subCategory.getCategoryName());
                            rowValues.put("CategoryTimePeriodId", subCategory.getCategoryTimePeriodId());
                            rowValues.put("CategoryTimePeriodName", subCategory.getCategoryTimePeriodName());
                            rowValues.put("Active", subCategory.getActive());
                            rowValues.put("Catering", subCategory.getCatering());
                            rowValues.put("EntityType", subCategory.getEntityType());
                            rowValues.put("GlutenFreeItem", subCategory.getGlutenFreeItem());
                            rowValues.put("Id", subCategory.getId());
                            rowValues.put("Thumbnail", subCategory.getThumbnail());
                            rowValues.put("Name", subCategory.getName());
                            rowValues.put("Ordering", subCategory.getOrdering());
                            rowValues.put("PickUp", subCategory.getPickUp());
                            rowValues.put("PopularItem", subCategory.getPopularItem());
                            rowValues.put("Price", subCategory.getPrice());
                            rowValues.put("RawItem", subCategory.getRawItem());
                            rowValues.put("SpicyItem", subCategory.getSpicyItem());
                            rowValues.put("Vegetarian", subCategory.getVegetarian());
                            rowValues.put("ViewOnly", subCategory.getViewOnly());
                            rowValues.put("Description", subCategory.getDescription());

                            // Only a row whose HasSubItems flag is "1" is added, as a nested
                            // header. A matching row with any other flag is built but not added
                            // here.
                            if (subCategory.getHasSubItems().equalsIgnoreCase("1")) {

                                adapter.addCategoryRow(rowValues);

                                // The full sub-category set is read again to find the children of
                                // this header: rows whose CategoryId equals the header row's Id.
                                List subCategoryRecordsNew = subCategoryDatabase.loadSubCategories();

                                HashSet<MenuItemRow> hs3 = new HashSet<MenuItemRow>(subCategoryRecordsNew);

                                for (MenuItemRow subCategoryNew : new ArrayList<MenuItemRow>(hs3)) {

                                    // Matches on the parent's Id, which is the value the service
                                    // path stores as CategoryId for each sub item.
                                    if (subCategoryNew.getCategoryId().equalsIgnoreCase(subCategory.getId())) {
                                        rowValues = new HashMap<String, String>();
                                        rowValues.put("CategoryId", subCategoryNew.getCategoryId());
                                        rowValues.put("CategoryEntityType", subCategoryNew.getCategoryEntityType());
                                        rowValues.put("CategoryViewOnly", subCategoryNew.getCategoryViewOnly());
                                        rowValues.put("CategoryCatTimings", subCategoryNew.getCategoryCatTimings());
                                        rowValues.put("CategoryTimeStatus", subCategoryNew.getCategoryTimeStatus());
                                        rowValues.put("CategoryImage", subCategoryNew.getCategoryImage());
                                        rowValues.put("CategoryName", subCategoryNew.getCategoryName());
                                        rowValues.put("CategoryTimePeriodId", subCategoryNew.getCategoryTimePeriodId());
                                        rowValues.put("CategoryTimePeriodName", subCategoryNew.getCategoryTimePeriodName());
                                        rowValues.put("Active", subCategoryNew.getActive());
                                        rowValues.put("Catering", subCategoryNew.getCatering());
                                        rowValues.put("EntityType", subCategoryNew.getEntityType());
                                        rowValues.put("GlutenFreeItem", subCategoryNew.getGlutenFreeItem());
                                        rowValues.put("Id", subCategoryNew.getId());
                                        rowValues.put("Thumbnail", subCategoryNew.getThumbnail());
                                        rowValues.put("Name", subCategoryNew.getName());
                                        rowValues.put("Ordering", subCategoryNew.getOrdering());
                                        rowValues.put("PickUp", subCategoryNew.getPickUp());
                                        rowValues.put("PopularItem", subCategoryNew.getPopularItem());
                                        rowValues.put("Price", subCategoryNew.getPrice());
                                        rowValues.put("RawItem", subCategoryNew.getRawItem());
                                        rowValues.put("SpicyItem", subCategoryNew.getSpicyItem());
                                        rowValues.put("Vegetarian", subCategoryNew.getVegetarian());
                                        rowValues.put("ViewOnly", subCategoryNew.getViewOnly());
                                        rowValues.put("Description", subCategoryNew.getDescription());

                                        adapter.addItemRow(rowValues);


                                    }

                                }

                            }

                        }
                    }


                }
                // The local path never touches the network or changes the stored location marker.
                return null;
            } else {

                XmlParser parser = new XmlParser(13);
                HttpPost httppost;
                String reqmsg = null;

                // Request body: the XML carries AppId, the fixed action "GetNewMenuCategories",
                // the current locationId and an empty OrderType. The values are joined into the
                // string as they are.
                reqmsg = "<GetMobileAppRequest xmlns='http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'><AppId>" + AppId + "</AppId><GetAction>GetNewMenuCategories</GetAction><LocationId>" + locationId + "</LocationId><OrderType></OrderType></GetMobileAppRequest>";

                HttpClient client = new DefaultHttpClient();

                String fullservice = "";

                // The endpoint is built from the production_url string resource joined with the
                // service path and query by ServiceUrlBuilder.
                fullservice = ServiceUrlBuilder.buildUrl(
                        requireActivity().getString(R.string.production_url),
                        "Services/MobileAppService.svc/json/GetXml?APIKEY=YOUR_API_KEY"
                );

                httppost = new HttpPost(fullservice);
                StringEntity entity_req = null;
                try {
                    // The request is sent as a UTF-8 body.
                    entity_req = new StringEntity(reqmsg, "UTF-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                entity_req.setContentType("text/xml");

                // The header declares XML in UTF-8, matching the encoding of the body built above.
                httppost.setHeader("Content-Type",
                        "application/xml;charset=UTF-8");
                httppost.setEntity(entity_req);
                try {
                    // A blocking call, which is allowed here only because doInBackground runs off
                    // the main thread. Any failure from here to the end of parsing lands in the
                    // catch below.
                    HttpResponse responses = client.execute(httppost);
                    HttpEntity entityres = responses.getEntity();
                    String str_res = EntityUtils.toString(entityres);
                    Document doc = parser.parseDocument(str_res);
                    Element element = doc.getDocumentElement();
                    // Each MenuList element holds the categories as its child nodes. An empty
                    // MenuList leaves the tables and the marker as they were.
                    NodeList list1 = element.getElementsByTagName("MenuList");

                    for (int i = 0; i < list1.getLength(); i++) {
                        Node xmlelement = list1.item(i);
                        NodeList list = xmlelement.getChildNodes();

                        if (list.getLength() != 0) {

                            // The location marker is written before the tables are rebuilt, so the
                            // next load for this location takes the local path.
                            SharedPreferences prefs_location_edit = requireActivity()
                                    .getSharedPreferences("LocationFoodOrder",
                                            Context.MODE_PRIVATE);
                            SharedPreferences.Editor editorlocation = prefs_location_edit
                                    .edit();
                            editorlocation.putString("LOCATIONID", locationId);
                            editorlocation.commit();


                            CategoryDatabaseHelper categoryDatabase = new CategoryDatabaseHelper(requireActivity());
                            CategoryItemDatabase categoryItemDatabase = new CategoryItemDatabase(requireActivity());
                            SubCategoryDatabase subCategoryDatabase = new SubCategoryDatabase(requireActivity());
                            // The tables hold the marker's menu alone: another location's rows go
                            // first, as FoodOrdering empties its own when the location changes.
                            categoryDatabase.onUpgrade(categoryDatabase.getWritableDatabase(), 1, 2);
                            categoryItemDatabase.onUpgrade(categoryItemDatabase.getWritableDatabase(), 1, 2);
                            subCategoryDatabase.onUpgrade(subCategoryDatabase.getWritableDatabase(), 1, 2);

                            //Menu Categories
                            for (int categoryNo = 0; categoryNo < list.getLength(); categoryNo++) {
                                // One header row per child of MenuList. Each child is cast to
                                // Element, so a child that is not an element throws and ends
                                // parsing in the catch.
                                rowValues = new HashMap<String, String>();
                                Element menuCategory = (Element) list.item(categoryNo);
                                Node xmlMainCategory = list.item(categoryNo);
                                xmlMainCategory.getNodeName();
                                NodeList categoryNodes = xmlMainCategory.getChildNodes();
                                // These four fields are read through the parser helper. Name,
                                // TimePeriodId, TimePeriodName, TimeStatus and ViewOnly come from
                                // the scan of direct children below.
                                rowValues.put("CategoryId",
                                        parser.getElementText(menuCategory, "CategoryId"));
                                rowValues.put("EntityType", parser.getElementText(menuCategory, "EntityType"));
                                rowValues.put("CatTimings", parser.getElementText(menuCategory, "CatTimings"));
                                rowValues.put("Image", parser.getElementText(menuCategory, "Image"));

                                // The same values are kept as locals so that every item and sub
                                // item row and every database record below can carry its
                                // category's fields.
                                String CategoryId = parser.getElementText(menuCategory, "CategoryId");
                                String CategoryEntityType = parser.getElementText(menuCategory, "EntityType");
                                String CategoryCatTimings = parser.getElementText(menuCategory, "CatTimings");
                                String CategoryImage = parser.getElementText(menuCategory, "Image");
                                // Category fields missing from the reply stay null in the locals
                                // and are absent from rowValues.
                                String CategoryViewOnly = null;
                                String CategoryTimeStatus = null;
                                String CategoryTimePeriodName = null;
                                String CategoryTimePeriodId = null;
                                String CategoryName = null;

                                // Only direct children of the category are examined, so a Name or
                                // ViewOnly inside a nested Item is not taken as the category's. If
                                // a child name repeats, the last one wins.
                                for (int categoryNode = 0; categoryNode < categoryNodes.getLength(); categoryNode++) {

                                    Node xmlCategorynode = categoryNodes.item(categoryNode);
                                    String xmlnodecateogoryname = xmlCategorynode.getNodeName();
                                    if (xmlnodecateogoryname.equalsIgnoreCase("Name")) {
                                        rowValues.put("Name",
                                                xmlCategorynode.getTextContent());
                                        CategoryName = xmlCategorynode.getTextContent();

                                    }
                                    if (xmlnodecateogoryname.equalsIgnoreCase("TimePeriodId")) {
                                        rowValues.put("TimePeriodId",
                                                xmlCategorynode.getTextContent());
                                        CategoryTimePeriodId = xmlCategorynode.getTextContent();
                                    }
                                    if (xmlnodecateogoryname.equalsIgnoreCase("TimePeriodName")) {
                                        rowValues.put("TimePeriodName",
                                                xmlCategorynode.getTextContent());
                                        CategoryTimePeriodName = xmlCategorynode.getTextContent();
                                    }
                                    if (xmlnodecateogoryname.equalsIgnoreCase("TimeStatus")) {
                                        rowValues.put("TimeStatus",
                                                xmlCategorynode.getTextContent());
                                        CategoryTimeStatus = xmlCategorynode.getTextContent();
                                    }
                                    if (xmlnodecateogoryname.equalsIgnoreCase("ViewOnly")) {
                                        rowValues.put("ViewOnly",
                                                xmlCategorynode.getTextContent());
                                        CategoryViewOnly = xmlCategorynode.getTextContent();
                                    }

                                }

                                // The header row is added before any of its items, so the adapter
                                // gets rows in the order the list shows them.
                                adapter.addCategoryRow(rowValues);

                                // getElementsByTagName searches all descendants, so every Item
                                // element anywhere under the category is visited, nested ones
                                // included.
                                NodeList list_item = menuCategory.getElementsByTagName("Item");
                                for (int itemno = 0; itemno < list_item.getLength(); itemno++) {
                                    NodeList list_item_child = list_item.item(itemno).getChildNodes();

                                    // An Item with no child nodes adds no row. It only stores a
                                    // Category record with INT "0".
                                    if (list_item_child.getLength() == 0) {

                                        // Each Item writes its own Category row, opening and
                                        // closing the database each time, so a category with N
                                        // Item elements gets N rows.
                                        SQLiteDatabase db = categoryDatabase.getWritableDatabase();

                                        ContentValues values = new ContentValues();
                                        values.put("CategoryId", CategoryId);
                                        values.put("EntityType", CategoryEntityType);
                                        values.put("CatTimings", CategoryCatTimings);
                                        values.put("Image", CategoryImage);
                                        values.put("Name", CategoryName);
                                        values.put("TimePeriodId", CategoryTimePeriodId);
                                        values.put("TimePeriodName", CategoryTimePeriodName);
                                        values.put("TimeStatus", CategoryTimeStatus);
                                        values.put("ViewOnly", CategoryViewOnly);
                                        values.put("INT", "0");

                                        db.insert(
                                                "Category",
                                                null,
                                                values
                                        );

                                        db.close();

                                    } else {

                                        SQLiteDatabase db = categoryDatabase.getWritableDatabase();

                                        ContentValues values = new ContentValues();
                                        values.put("CategoryId", CategoryId);
                                        values.put("EntityType", CategoryEntityType);
                                        values.put("CatTimings", CategoryCatTimings);
                                        values.put("Image", CategoryImage);
                                        values.put("Name", CategoryName);
                                        values.put("TimePeriodId", CategoryTimePeriodId);
                                        values.put("TimePeriodName", CategoryTimePeriodName);
                                        values.put("TimeStatus", CategoryTimeStatus);
                                        values.put("ViewOnly", CategoryViewOnly);
                                        // INT "1" marks a Category row stored for an Item that has
                                        // child nodes. Its children are parsed below.
                                        values.put("INT", "1");

                                        db.insert(
                                                "Category",
                                                null,
                                                values
                                        );

                                        db.close();

                                        // Each child of an Item is one menu entry. Its fields are
                                        // read into rowValues and into locals for the database
                                        // records.
                                        for (int itemNode = 0; itemNode < list_item_child.getLength(); itemNode++) {

                                            rowValues = new HashMap<String, String>();
                                            // A child that is not an element, such as a whitespace
                                            // text node, throws here, and the exception ends the
                                            // parse in the catch.
                                            Element itemelement = (Element) list_item_child.item(itemNode);
                                            rowValues.put("Active", parser.getElementText(itemelement, "Active"));
                                            rowValues.put("Catering", parser.getElementText(itemelement, "Catering"));
                                            rowValues.put("EntityType", parser.getElementText(itemelement, "EntityType"));
                                            rowValues.put("GlutenFreeItem", parser.getElementText(itemelement, "GlutenFreeItem"));
                                            rowValues.put("Id", parser.getElementText(itemelement, "Id"));
                                            rowValues.put("Thumbnail", parser.getElementText(itemelement, "Thumbnail"));
                                            rowValues.put("Name", parser.getElementText(itemelement, "Name"));
                                            rowValues.put("Ordering", parser.getElementText(itemelement, "Ordering"));
                                            rowValues.put("PickUp", parser.getElementText(itemelement, "PickUp"));
                                            rowValues.put("PopularItem", parser.getElementText(itemelement, "PopularItem"));
                                            rowValues.put("Price", parser.getElementText(itemelement, "Price"));
                                            rowValues.put("RawItem", parser.getElementText(itemelement, "RawItem"));
                                            rowValues.put("SpicyItem", parser.getElementText(itemelement, "SpicyItem"));
                                            rowValues.put("Vegetarian", parser.getElementText(itemelement, "Vegetarian"));
                                            rowValues.put("ViewOnly", parser.getElementText(itemelement, "ViewOnly"));
                                            rowValues.put("Description", parser.getElementText(itemelement, "Description"));

                                            String Active = parser.getElementText(itemelement, "Active");
                                            String Catering = parser.getElementText(itemelement, "Catering");
                                            String EntityType = parser.getElementText(itemelement, "EntityType");
                                            String GlutenFree = parser.getElementText(itemelement, "GlutenFreeItem");
                                            String Id = parser.getElementText(itemelement, "Id");
                                            String Thumbnail = parser.getElementText(itemelement, "Thumbnail");
                                            String Name = parser.getElementText(itemelement, "Name");
                                            String Ordering = parser.getElementText(itemelement, "Ordering");
                                            String PickUp = parser.getElementText(itemelement, "PickUp");
                                            String PopularItem = parser.getElementText(itemelement, "PopularItem");
                                            String Price = parser.getElementText(itemelement, "Price");
                                            String RawItem = parser.getElementText(itemelement, "RawItem");
                                            String SpicyItem = parser.getElementText(itemelement, "SpicyItem");
                                            String Vegetarian = parser.getElementText(itemelement, "Vegetarian");
                                            String ViewOnly = parser.getElementText(itemelement, "ViewOnly");
                                            String Description = parser.getElementText(itemelement, "Description");

                                            // Which row kinds an entry yields depends on its
                                            // SubItem elements. An entry with no SubItem adds
                                            // nothing, and each SubItem adds its own rows.
                                            NodeList sublist_item = itemelement.getElementsByTagName("SubItem");
                                            for (int k = 0; k < sublist_item.getLength(); k++) {

                                                NodeList sublist_item_child = sublist_item.item(k).getChildNodes();

                                                // An empty SubItem marks a plain item: the row gets
                                                // its category's fields and is stored in the item
                                                // table with flag "0", which the local path reads
                                                // back under the category.
                                                if (sublist_item_child.getLength() == 0) {

                                                    rowValues.put("CategoryId", CategoryId);
                                                    rowValues.put("CategoryEntityType", CategoryEntityType);
                                                    rowValues.put("CategoryViewOnly", CategoryViewOnly);
                                                    rowValues.put("CategoryCatTimings", CategoryCatTimings);
                                                    rowValues.put("CategoryTimeStatus", CategoryTimeStatus);
                                                    rowValues.put("CategoryImage", CategoryImage);
                                                    rowValues.put("CategoryName", CategoryName);
                                                    rowValues.put("CategoryTimePeriodId", CategoryTimePeriodId);
                                                    rowValues.put("CategoryTimePeriodName", CategoryTimePeriodName);

                                                    adapter.addItemRow(rowValues);

                                                    categoryItemDatabase.insertCategoryItem(
                                                            new CategoryItemRecord(
                                                                    CategoryId,
                                                                    CategoryEntityType,
                                                                    CategoryCatTimings,
                                                                    CategoryImage,
                                                                    CategoryName,
                                                                    CategoryTimePeriodId,
                                                                    CategoryTimePeriodName,
                                                                    CategoryTimeStatus,
                                                                    CategoryViewOnly,
                                                                    Active,
                                                                    Catering,
                                                                    EntityType,
                                                                    GlutenFree,
                                                                    Id,
                                                                    Thumbnail,
                                                                    Name,
                                                                    Ordering,
                                                                    PickUp,
                                                                    PopularItem,
                                                                    Price,
                                                                    RawItem,
                                                                    SpicyItem,
                                                                    Vegetarian,
                                                                    ViewOnly,
                                                                    Description,
                                                                    "0"
                                                            )
                                                    );
                                                } else {

                                                    // A SubItem with children turns the entry into a
                                                    // nested header. Its row is added as a category row,
                                                    // and it is saved to the sub-category table with
                                                    // flag "1", which the local path checks through
                                                    // getHasSubItems.
                                                    adapter.addCategoryRow(rowValues);

                                                    subCategoryDatabase.saveSubCategory(
                                                            new MenuItemRow(
                                                                    CategoryId,
                                                                    CategoryEntityType,
                                                                    CategoryCatTimings,
                                                                    CategoryImage,
                                                                    CategoryName,
                                                                    CategoryTimePeriodId,
                                                                    CategoryTimePeriodName,
                                                                    CategoryTimeStatus,
                                                                    CategoryViewOnly,
                                                                    Active,
                                                                    Catering,
                                                                    EntityType,
                                                                    GlutenFree,
                                                                    Id,
                                                                    Thumbnail,
                                                                    Name,
                                                                    Ordering,
                                                                    PickUp,
                                                                    PopularItem,
                                                                    Price,
                                                                    RawItem,
                                                                    SpicyItem,
                                                                    Vegetarian,
                                                                    ViewOnly,
                                                                    Description,
                                                                    "1"
                                                            )
                                                    );

                                                    // Each child of the SubItem becomes an item row
                                                    // under the nested header.
                                                    for (int itemNodeSub = 0; itemNodeSub < sublist_item_child.getLength(); itemNodeSub++) {

                                                        rowValues = new HashMap<String, String>();
                                                        // The same element cast applies as for the entries
                                                        // above.
                                                        Element seElementsub = (Element) sublist_item_child.item(itemNodeSub);

                                                        rowValues.put("Active", parser.getElementText(seElementsub, "Active"));
                                                        rowValues.put("Catering", parser.getElementText(seElementsub, "Catering"));
                                                        rowValues.put("EntityType", parser.getElementText(seElementsub, "EntityType"));
                                                        rowValues.put("GlutenFreeItem", parser.getElementText(seElementsub, "GlutenFreeItem"));
                                                        rowValues.put("Id", parser.getElementText(seElementsub, "Id"));
                                                        rowValues.put("Thumbnail", parser.getElementText(seElementsub, "Thumbnail"));
                                                        rowValues.put("Name", parser.getElementText(seElementsub, "Name"));
                                                        rowValues.put("Ordering", parser.getElementText(seElementsub, "Ordering"));
                                                        rowValues.put("PickUp", parser.getElementText(seElementsub, "PickUp"));
                                                        rowValues.put("PopularItem", parser.getElementText(seElementsub, "PopularItem"));
                                                        rowValues.put("Price", parser.getElementText(seElementsub, "Price"));
                                                        rowValues.put("RawItem", parser.getElementText(seElementsub, "RawItem"));
                                                        rowValues.put("SpicyItem", parser.getElementText(seElementsub, "SpicyItem"));
                                                        rowValues.put("Vegetarian", parser.getElementText(seElementsub, "Vegetarian"));
                                                        rowValues.put("ViewOnly", parser.getElementText(seElementsub, "ViewOnly"));
                                                        rowValues.put("Description", parser.getElementText(seElementsub, "Description"));

                                                        // Sub item rows carry the top category's fields, not
                                                        // the nested header's.
                                                        rowValues.put("CategoryId", CategoryId);
                                                        rowValues.put("CategoryEntityType", CategoryEntityType);
                                                        rowValues.put("CategoryViewOnly", CategoryViewOnly);
                                                        rowValues.put("CategoryCatTimings", CategoryCatTimings);
                                                        rowValues.put("CategoryTimeStatus", CategoryTimeStatus);
                                                        rowValues.put("CategoryImage", CategoryImage);
                                                        rowValues.put("CategoryName", CategoryName);
                                                        rowValues.put("CategoryTimePeriodId", CategoryTimePeriodId);
                                                        rowValues.put("CategoryTimePeriodName", CategoryTimePeriodName);

                                                        // These assignments reuse the outer entry's locals
                                                        // for the sub item's values. Id is not reassigned,
                                                        // and the sub item's own id goes to SubItemId, so
                                                        // the parent Id is still in hand for the save below.
                                                        Active = parser.getElementText(seElementsub, "Active");
                                                        Catering = parser.getElementText(seElementsub, "Catering");
                                                        EntityType = parser.getElementText(seElementsub, "EntityType");
                                                        GlutenFree = parser.getElementText(seElementsub, "GlutenFreeItem");
                                                        String SubItemId = parser.getElementText(seElementsub, "Id");
                                                        Thumbnail = parser.getElementText(seElementsub, "Thumbnail");
                                                        Name = parser.getElementText(seElementsub, "Name");
                                                        Ordering = parser.getElementText(seElementsub, "Ordering");
                                                        PickUp = parser.getElementText(seElementsub, "PickUp");
                                                        PopularItem = parser.getElementText(seElementsub, "PopularItem");
                                                        Price = parser.getElementText(seElementsub, "Price");
                                                        RawItem = parser.getElementText(seElementsub, "RawItem");
                                                        SpicyItem = parser.getElementText(seElementsub, "SpicyItem");
                                                        Vegetarian = parser.getElementText(seElementsub, "Vegetarian");
                                                        ViewOnly = parser.getElementText(seElementsub, "ViewOnly");
                                                        Description = parser.getElementText(seElementsub, "Description");

                                                        // Sub item rows go to the adapter right after their
                                                        // header, matching the nested order the local path
                                                        // rebuilds.
                                                        adapter.addItemRow(rowValues);

                                                        // Sub items are stored under the id of their parent item
                                                        subCategoryDatabase.saveSubCategory(
                                                                new MenuItemRow(
                                                                        Id,
                                                                        CategoryEntityType,
                                                                        CategoryCatTimings,
                                                                        CategoryImage,
                                                                        CategoryName,
                                                                        CategoryTimePeriodId,
                                                                        CategoryTimePeriodName,
                                                                        CategoryTimeStatus,
                                                                        CategoryViewOnly,
                                                                        Active,
                                                                        Catering,
                                                                        EntityType,
                                                                        GlutenFree,
                                                                        SubItemId,
                                                                        Thumbnail,
                                                                        Name,
                                                                        Ordering,
                                                                        PickUp,
                                                                        PopularItem,
                                                                        Price,
                                                                        RawItem,
                                                                        SpicyItem,
                                                                        Vegetarian,
                                                                        ViewOnly,
                                                                        Description,
                                                                        "0"
                                                                )
                                                        );

                                                    }

                                                }

                                            }
                                        }
                                    }

                                }
                            }


                        }


                    }

                } catch (Exception e) {
                    // Failures are only printed. Rows added before the failure stay in the
                    // adapter, and onPostExecute still attaches it.
                    e.printStackTrace();
                }

            }
        // The network path also returns null; results reach the screen only through the adapter.
        return null;


        }

        /**
         * Runs on the main thread after doInBackground. It reopens the load gate, shows the footer
         * and attaches the adapter that the background work filled.
         */
        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The HUD is dismissed even when the load failed, since doInBackground catches its own
            // exceptions.
            progressHud.dismiss();

            menuExists = true;
            FooterLayout.setVisibility(View.VISIBLE);
            // Setting the adapter here, on the main thread, gives the list every row added during
            // the load at once.
            listview.setAdapter(adapter);

        }

    }

    /**
     * Shows a progress HUD, does no background work, then opens SubmitOrder with the user,
     * location and theme values as extras.
     */
    public class SubmitOrderTask extends AsyncTask<Void, Void, Void> {


        public KProgressHUD progressHud;

        /**
         * The HUD setup matches LoadMenuTask's: spinning, not cancellable, half dim.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            KProgressHUD hud = new KProgressHUD(requireActivity());
            hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
            hud.setAnimationSpeed(2);
            hud.setCancellable(false);
            hud.setDimAmount(0.5f);
            progressHud = hud;
            progressHud.show();
        }

        @Override
        public Void doInBackground(Void... arg10) {

            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            progressHud.dismiss();

            Object lock = CartStore.lock;

            Intent profileIntent = new Intent(requireActivity(), SubmitOrder.class);
            // Extras the fragment has no value for are still put, as explicit null strings, so
            // each key is present in the intent with a null value.
            profileIntent.putExtra("CompanyName", (String) null);
            profileIntent.putExtra("EMPLOYEEUSERID", (String) null);
            profileIntent.putExtra("EMPLOYEENAME", (String) null);
            profileIntent.putExtra("EMPLOYEEMAILID", (String) null);
            // The user extras are null unless onCreate found a "Usertrue" session.
            profileIntent.putExtra("UserId", userId);
            profileIntent.putExtra("FirstName", FirstName);
            profileIntent.putExtra("LastName", LastName);
            profileIntent.putExtra("UserEmail", UserEmail);
            profileIntent.putExtra("Logo", (String) null);
            profileIntent.putExtra("AddressId", (String) null);
            profileIntent.putExtra("KEY_COMPANYID", CompanyId);
            profileIntent.putExtra("PageName", (String) null);
            // Theme values are passed as the static fields held at submit time, which may be ""
            // when a setting is missing.
            profileIntent.putExtra("AppId", AppId);
            profileIntent.putExtra("bgColor", bgColor);
            profileIntent.putExtra("ForeColour", ForeColour);
            profileIntent.putExtra("AppName", AppName);
            profileIntent.putExtra("ButtonTextColor", ButtonTextColor);
            profileIntent.putExtra("TabColor", TabColor);
            profileIntent.putExtra("HeaderTextColor", HeaderTextColor);
            profileIntent.putExtra("FontSize", (String) null);
            profileIntent.putExtra("FontStyle", FontStyle);
            profileIntent.putExtra("FontWeight", (String) null);
            profileIntent.putExtra("ButtonFontSize", (String) null);
            profileIntent.putExtra("ButtonFontStyle", ButtonFontStyle);
            profileIntent.putExtra("ButtonFontWeight", (String) null);
            profileIntent.putExtra("HeaderFontSize", (String) null);
            profileIntent.putExtra("HeaderFontStyle", HeaderFontStyle);
            profileIntent.putExtra("HeaderFontWeight", (String) null);
            // The location of the menu shown goes along, so the order screen works with the same
            // location the menu was loaded for.
            profileIntent.putExtra("LocationId", locationId);
            profileIntent.putExtra("REORDER", (String) null);
            profileIntent.putExtra("TitleVisible", (String) null);
            profileIntent.putExtra("LogoVisible", (String) null);
            profileIntent.putExtra("ViewOnly", (String) null);
            // Starts the activity from the fragment, which must still be attached, since
            // requireActivity above throws otherwise.
            startActivity(profileIntent);
        }

    }

}
