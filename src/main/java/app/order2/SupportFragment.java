/*
 * A support-request form screen, hosted as a fragment, that collects a reason, name, email, phone,
 * message and an optional image, then posts them as JSON through ApiRequest2. onCreate must run
 * before onCreateView: it loads the theme strings and the current location id from shared
 * preferences, and onCreateView uses them without null checks. onCreateView builds and themes the
 * form, wires the field watchers and asks the server for the location's contact details. The one
 * serviceCallback handles both the location-details reply and the send reply, told apart by the
 * request code passed to sendRequest. The picker result paths (onActivityResult, onImagePicked)
 * fill encodedImage, which the submit handler later puts in the payload.
 */
package app.order2;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Patterns;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.order.ButtonAnimations;
import app.order.ButtonStyler3;
import app.order.TextBooleanChecks;
import app.order.TextLengthHelper;

import com.karumi.dexter.Dexter;

import drawables.DrawableFactory;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.AppController;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;

import app.menu.AddressAdapter;
import app.menu.ButtonPressStyleHelper;
import app.menu.ButtonReleaseStyler;
import ui.GalleryAdapter;
import ui.SelectionAdapter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import picker.CameraClickListener;
import picker.GalleryClickListener;
import picker.GridSpacingDecoration;
import picker.ImagePicker;

import alerts.AlertHelper;

import network.ApiRequest2;
import network.ResponseListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.menu.CheckAddressClickListener;
import app.order.CloseAlertClickListener;

/**
 * Implements ImagePicker.PickerCallback, so a picked image arrives at onImagePicked, which shows
 * it and stores it Base64-encoded. Almost all state is in public fields shared between the
 * lifecycle methods, the anonymous listeners and serviceCallback.
 */
public class SupportFragment extends Fragment implements ImagePicker.PickerCallback
{
    public EditText reasonEditText;
    public EditText otherEditText;
    public EditText orderIdEditText;
    public EditText locationEditText;
    public EditText nameEditText;
    public EditText emailEditText;
    public EditText phoneEditText;
    public EditText feedbackEditText;
    /**
     * Table rows shown or hidden by the support-type spinner, so that only the extra field that
     * fits the chosen type is visible.
     */
    public TableRow orderIdRow;
    public TableRow otherRow;
    /**
     * Shows the location's contact sentence built from the location-details reply; it is drawn in
     * red and hidden when the location spinner is back on its "Select Location" entry.
     */
    public TextView infoTextView;
    public Spinner locationSpinner;
    public Spinner supportTypeSpinner;
    /**
     * Base64 text of the attached image as PNG, set by onImagePicked; the submit handler resets it
     * to an empty string when nothing is attached, so the payload never carries null.
     */
    public String encodedImage;
    /**
     * Built at submit time as "support" plus the current millisecond time plus ".png" when an
     * image is attached, otherwise an empty string.
     */
    public String attachmentName;
    /**
     * The theme strings below are read from the "Homesettings" preferences in onCreate with an
     * empty-string default, and an empty string everywhere means "not configured". A non-empty
     * colour must parse with Color.parseColor, and a non-empty opacity must parse with
     * Float.parseFloat, or the styling code throws.
     */
    public String buttonFontStyle;
    public String fontStyle;
    public String tabColor;
    public String buttonTextColor;
    public String foreColor;
    public String buttonShadowColor;
    public String buttonOpacity;
    public String buttonHighlightColor;
    /**
     * Assigned in onCreateView from the saved location entry that matches locationId, and only
     * when such an entry is found.
     */
    public String appName;
    /**
     * Id of the current location, read in onCreate from the "RestaurantName&Icon" preferences
     * under "locationid"; it picks the matching entry out of the saved location list.
     */
    public String locationId;
    /**
     * Caret position worked out by the phone watcher when it strips a 13-character formatted
     * number back to bare digits, so the cursor stays next to the same digit.
     */
    public int phoneCursorPosition;
    /**
     * Created in onCreateView with this fragment passed as its callback; onActivityResult and the
     * attach-image button both go through it.
     */
    public ImagePicker photoPicker;
    public TextView imagePathView;
    /**
     * Lets the phone watcher auto-format ten bare digits only once. It starts true, goes false
     * after an automatic format, and is set true again when the field is emptied, when a fully
     * formatted 13-character text is stripped, or when focus leaves with nine or fewer digits.
     */
    public boolean isPhoneFormatted;
    public ImageView attachedImageView;
    /**
     * Checked by the submit handler just before it builds and sends the request; the constructor
     * sets it to true.
     */
    public boolean canSubmit;
    public AlertDialog galleryDialog;
    /**
     * Starts as an empty list in the constructor.
     */
    public ArrayList<String> pendingItems;
    public SelectionAdapter selectionAdapter;
    public GalleryAdapter galleryAdapter;
    public RecyclerView selectedRecycler;
    public RecyclerView galleryRecycler;
    /**
     * Device brand, model and Android release, captured in onCreateView from Build and added to
     * the AppDetails text on submit.
     */
    public String deviceBrand;
    public String deviceModel;
    public String androidVersion;
    public static final int DEFAULT_POSITION = 0;
    /**
     * Set by the submit handler after the email pattern check: true when the address matches,
     * false when it does not.
     */
    public boolean isEmailValid;
    /**
     * Current location id and name; both start empty, are first filled from the saved list in
     * onCreateView and then changed by the location spinner.
     */
    public String selectedLocationId = "";
    public String selectedLocationName = "";
    public String selectedSupportType = "";
    /**
     * Shared response handler for both server calls. The requestCode is the last argument given to
     * sendRequest: "SendSupportMail" for the submit and "RestaurantLocationAddressByLocationId"
     * for the location lookup. The comparison ignores case.
     */
    public ResponseListener serviceCallback = new ResponseListener() {

        @Override
        public void onResponse(JSONObject response, String requestCode) {
            // Reply to the submit. A JSON object with at least one key counts as success; only in
            // that case is the progress dialog hidden and the confirmation dialog shown.
            if (requestCode.equalsIgnoreCase("SendSupportMail")) {
                if (response != null) {
                    try {
                        if (response.length() > 0) {
                            AppController.hideProgressDialog();
                            AlertDialog.Builder builder = new AlertDialog.Builder(SupportFragment.this.requireActivity());
                            builder.setMessage("Submitted Successfully.");
                            // The dialog cannot be cancelled, so the positive button's
                            // HomeDialogClickListener is the only way out of it.
                            builder.setPositiveButton("OK", new HomeDialogClickListener(SupportFragment.this));
                            AlertDialog alertDialog = builder.create();
                            alertDialog.setCancelable(false);
                            alertDialog.show();
                            // The message view and the positive button exist only once show() has
                            // run, so these lookups must stay after alertDialog.show().
                            TextView alertTextView = (TextView) alertDialog.findViewById(android.R.id.message);

                            Button button = (Button) alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                            // getDimension returns pixels, and dividing by density turns that back
                            // into a dp-sized number for setTextSize. For example, a 16dp resource
                            // on a density-2.0 screen gives 32 / 2 = 16; the int cast truncates,
                            // so 15.9 would become 15.
                            float result1 = SupportFragment.this.getResources().getDimension(R.dimen.alertdialog_buttons_text_size);
                            float result2 = SupportFragment.this.getResources().getDisplayMetrics().density;
                            float result3 = result1 / result2;
                            int px1 = (int) result3;
                            float tvtitle = SupportFragment.this.getResources().getDimension(R.dimen.alertdialog_message_text_size);
                            float density = SupportFragment.this.getResources().getDisplayMetrics().density;
                            int px2 = (int) (tvtitle / density);

                            button.setTextSize(px1);
                            alertTextView.setTextSize(px2);
                            final String checkFontstyle = fontStyle;
                            button.setTextColor(Color.BLACK);
                            alertTextView.setTextColor(Color.BLACK);
                            // Maps the configured font name to a bundled asset path. The same
                            // eight-name table is used for the form text and the buttons in
                            // onCreateView.
                            if (checkFontstyle != null && !checkFontstyle.equalsIgnoreCase("")) {
                                String fontPath = null;
                                if (checkFontstyle.equalsIgnoreCase("Arial")) {
                                    fontPath = "fonts/arial.ttf";

                                } else if (checkFontstyle.equalsIgnoreCase("Courier New")) {
                                    fontPath = "fonts/courier new.ttf";
                                } else if (checkFontstyle.equalsIgnoreCase("Georgia")) {
                                    fontPath = "fonts/georgia regular.ttf";
                                } else if (checkFontstyle.equalsIgnoreCase("Times New Roman")) {
                                    fontPath = "fonts/times new roman regular.ttf";
                                } else if (checkFontstyle.equalsIgnoreCase("Trebuchet MS")) {
                                    fontPath = "fonts/Trebuchet MS.ttf";
                                } else if (checkFontstyle.equalsIgnoreCase("Verdana")) {
                                    fontPath = "fonts/verdana regular.ttf";
                                } else if (checkFontstyle.equalsIgnoreCase("Cambria")) {
                                    fontPath = "fonts/cambria.ttf";
                                } else if (checkFontstyle.equalsIgnoreCase("Franklin Gothic Book")) {
                                    fontPath = "fonts/franklin gothic book.ttf";
                                }
                                // A name not in the table leaves fontPath null, so a null typeface
                                // is passed and the views keep the default font.
                                Typeface tf = fontPath == null ? null : Typeface.createFromAsset(requireActivity().getAssets(), fontPath);
                                button.setTypeface(tf);
                                alertTextView.setTypeface(tf);
                            }
                        }
                    } catch (Exception e) {

                        // Any failure while building the dialog is only logged; in that case the
                        // confirmation may not appear.
                        e.printStackTrace();
                    }
                }

            } else if (requestCode.equalsIgnoreCase("RestaurantLocationAddressByLocationId")) {
                String ContactEmail, ContactNumber1, LocationName, LocationAppName;
                try {
                    // Each array entry overwrites the info text, so when the array holds several
                    // entries the last one is what the user sees.
                    JSONArray restaurantLocationListArray = response.getJSONArray("AppLocationsList");

                    for (int i = 0; i < restaurantLocationListArray.length(); i++) {
                        JSONObject jsonObject = restaurantLocationListArray.getJSONObject(i);

                        // check null condition
                        ContactEmail = jsonObject.isNull("ContactEmail")?"":jsonObject.getString("ContactEmail");
                        ContactNumber1 = jsonObject.isNull("ContactNumber1")?"":jsonObject.getString("ContactNumber1");
                        LocationAppName = jsonObject.isNull("LocationAppName")?"":jsonObject.getString("LocationAppName");
                        LocationName = jsonObject.isNull("LocationName")?"":jsonObject.getString("LocationName");

                        infoTextView.setVisibility(View.VISIBLE);
                        // The contact number passes through formatPhoneNumber, so for example
                        // "5551234567" is shown as "(555) 123-4567".
                        infoTextView.setText("If you have questions or concerns in regards to your order, please contact "+LocationAppName+" at "+formatPhoneNumber(ContactNumber1));

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Placed outside the try so that the progress dialog opened in onCreateView is
                // hidden even when parsing the reply fails.
                AppController.hideProgressDialog();
            }

        }

        @Override
        public void onError() {

        }
    };

    /**
     * Formats a stored phone number by its prefix and exact length, and returns any other shape
     * unchanged. A null argument throws NullPointerException on the first call. Examples:
     * "+15551234567" (12 chars) gives "+1 (555) 123-4567"; "+919876543210" (13 chars) gives "+91
     * (987) 654-3210"; "5551234567" gives "(555) 123-4567"; "12345" comes back as "12345".
     */
    public final String formatPhoneNumber(String number) {
        if (!number.equalsIgnoreCase("")) {
            if (number.startsWith("+1")) {
                // For US phone numbers
                if (number.length() == 12) {
                    return String.format("%s (%s) %s-%s", number.substring(0, 2), number.substring(2, 5), number.substring(5, 8), number.substring(8, 12));
                } else {

                    return number;
                }
            } else if (number.startsWith("+91")) {
                // For Indian phone numbers
                if (number.length() == 13) {
                    return String.format("%s (%s) %s-%s", number.substring(0, 3), number.substring(3, 6), number.substring(6, 9), number.substring(9, 13));
                } else {

                    return number;
                }
            } else {

                // Numbers without a known country prefix are formatted only when they are exactly
                // ten characters long.
                if (number.length() == 10) {
                    return String.format("(%s) %s-%s", number.substring(0, 3), number.substring(3, 6), number.substring(6, 10));
                } else {

                    return number;
                }
            }
        } else {
            // An empty input gives an empty string, so the contact sentence simply ends after "at
            // ".
            return "";
        }

    }

    /**
     * Android rebuilds fragments through a public no-argument constructor, so field defaults are
     * set here instead of through parameters.
     */
    public SupportFragment() {
        pendingItems = new ArrayList<>();
        isPhoneFormatted = true;
        canSubmit = true;
        isEmailValid = false;
    }


    /**
     * Handles only the gallery context-menu item and returns false for any other item, so other
     * handlers still get the chance to run. Returning true marks the gallery item as consumed on
     * both paths.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.gallery) {
            return false;
        }
        // Without write-storage permission, the Dexter request is run with
        // CheckAddressClickListener as its listener, and the document picker is not opened on this
        // call.
        if (androidx.core.content.ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            Dexter.withActivity(requireActivity()).withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new CheckAddressClickListener(SupportFragment.this)).check();
        } else {
            // Opens the system document picker for openable JPEG files, with multiple selection
            // allowed. Request code 1 is the one onActivityResult treats as a gallery pick.
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/jpeg");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            startActivityForResult(intent, 1);
        }
        return true;

    }


    /**
     * Runs before onCreateView and fills the theme fields and locationId that onCreateView reads.
     * Each getString has an empty-string default, so those fields are never null afterwards.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");

        }
        // Keeps the keyboard hidden when the screen opens and lets the host window resize around
        // it once it appears.
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences prefs_settings = requireActivity().getSharedPreferences("Homesettings", 0);
        String headerfstyle = prefs_settings.getString("HeaderFontStyle", "");
        buttonFontStyle = prefs_settings.getString("ButtonFontStyle", "");
        fontStyle = prefs_settings.getString("FontStyle", "");
        tabColor = prefs_settings.getString("TabColor", "");
        buttonTextColor = prefs_settings.getString("ButtonTextColor", "");
        String headerTextColor = prefs_settings.getString("HeaderTextColor", "");
        foreColor = prefs_settings.getString("ForeColor", "");
        String bgColor = prefs_settings.getString("bgColor", "");
        String showTitle = prefs_settings.getString("ShowTitle", "");
        String appId = prefs_settings.getString("AppId", "");
        String companyId = prefs_settings.getString("CompanyId", "");
        buttonShadowColor = prefs_settings.getString("ButtonShadowColor", "");
        buttonOpacity = prefs_settings.getString("ButtonOpacity", "");
        buttonHighlightColor = prefs_settings.getString("ButtonHighlightColor", "");
        // This local variable hides the appName field, so the field is not set here; onCreateView
        // assigns it from the saved location list.
        String appName = prefs_settings.getString("AppName", "");
        SharedPreferences pref = requireActivity().getSharedPreferences("RestaurantName&Icon", 0);
        locationId = pref.getString("locationid", "");

    }

    /**
     * Turns a camera or gallery result into a file name and a scaled bitmap and passes them to the
     * picker's callback. A non-OK result or any exception is ignored apart from logging, so
     * nothing is attached.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ImagePicker picker = photoPicker;
        // request 0 is the camera capture, request 1 the gallery pick
        if (requestCode == 0) {
            try {
                if (resultCode == Activity.RESULT_OK) {
                    // The file name is whatever follows the last slash of the resolved path, for
                    // example "/storage/DCIM/IMG_1.jpg" gives "IMG_1.jpg".
                    String path = picker.getPath(picker.cameraUri);
                    String fileName = path.substring(path.lastIndexOf("/") + 1);
                    // The picker decodes and scales the captured image itself; the callback also
                    // receives the picker's current requestType and the source URI.
                    Bitmap bitmap = picker.decodeScaledBitmap(picker.cameraUri.toString(), 816.0F, 612.0F);
                    picker.callback.onImagePicked(picker.requestType, fileName, bitmap, picker.cameraUri);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // Only the single URI returned by getData is read from the gallery result.
            Uri uri = data.getData();
            try {
                String path = picker.getPath(uri);
                String fileName = path.substring(path.lastIndexOf("/") + 1);
                Bitmap bitmap = picker.decodeScaledBitmap(uri.toString(), 816.0F, 612.0F);
                picker.callback.onImagePicked(picker.requestType, fileName, bitmap, uri);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the form, loads the saved location, starts the location-details request and attaches
     * every listener. It expects onCreate to have already set the theme fields, and it expects the
     * host activity's layout to contain the toolbar title and the pull-to-refresh view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.support, container, false);
        // Changes the host activity's toolbar title rather than a view inside this fragment.
        TextView textview = (TextView) requireActivity().findViewById(R.id.toolbar).findViewById(R.id.Title);
        textview.setText("App Support");
        // Turns off the host's pull-to-refresh while this form is showing.
        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) requireActivity().findViewById(R.id.pullToRefresh);
        refreshLayout.setRefreshing(false);
        refreshLayout.setEnabled(false);
        locationEditText = (EditText) rootView.findViewById(R.id.LocationName);
        // The location field is read-only; its text comes from the saved location list just below.
        locationEditText.setEnabled(false);
        reasonEditText = (EditText) rootView.findViewById(R.id.ReasonForSupport);
        nameEditText = (EditText) rootView.findViewById(R.id.Name);
        emailEditText = (EditText) rootView.findViewById(R.id.Email);
        phoneEditText = (EditText) rootView.findViewById(R.id.PhoneNumber);
        feedbackEditText = (EditText) rootView.findViewById(R.id.Feedbacktext);
        // Applied only when a fore colour is configured; a non-empty value that Color.parseColor
        // cannot read throws IllegalArgumentException.
        if (!foreColor.equalsIgnoreCase("")) {
            locationEditText.setTextColor(Color.parseColor(foreColor));
            reasonEditText.setTextColor(Color.parseColor(foreColor));
            nameEditText.setTextColor(Color.parseColor(foreColor));
            emailEditText.setTextColor(Color.parseColor(foreColor));
            phoneEditText.setTextColor(Color.parseColor(foreColor));
            feedbackEditText.setTextColor(Color.parseColor(foreColor));
        }
        imagePathView = (TextView) rootView.findViewById(R.id.imagePath);
        selectedRecycler = (RecyclerView) rootView.findViewById(R.id.recycler_view_selected);
        // The picker receives this fragment as its callback, so selected images come back to
        // onImagePicked.
        photoPicker = new ImagePicker(requireActivity(), this, true);
        TextView itemsTextView = (TextView) rootView.findViewById(R.id.Text1);
        infoTextView = (TextView) rootView.findViewById(R.id.Text2);
        Button submitButton = (Button) rootView.findViewById(R.id.Submit);
        Button imageButton = (Button) rootView.findViewById(R.id.Screenshot);

        locationSpinner = (Spinner) rootView.findViewById(R.id.Location_names);
        supportTypeSpinner = (Spinner) rootView.findViewById(R.id.SupportTypes);
        orderIdEditText = (EditText) rootView.findViewById(R.id.Supportorderid);
        otherEditText = (EditText) rootView.findViewById(R.id.Supportother);
        orderIdRow = (TableRow) rootView.findViewById(R.id.SupportorderidTableraow);
        otherRow = (TableRow) rootView.findViewById(R.id.SupportotherTableraow);
        attachedImageView = (ImageView) rootView.findViewById(R.id.support_image);
        infoTextView.setTextColor(Color.RED);
        // Touching any blank part of the form clears the phone field's focus, which runs the focus
        // listener's formatting. Returning false lets the touch carry on as normal.
        rootView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                phoneEditText.clearFocus();
                return false;
            }
        });
        // saved location list
        SharedPreferences prefl = PreferenceManager.getDefaultSharedPreferences(requireActivity());
        // Gson reads the JSON string stored under "LIST" into a list of string maps. Each map is
        // expected to hold LocationName, LocationId and AppName, because the loop calls methods on
        // those values directly.
        com.google.gson.Gson gson = new com.google.gson.Gson();
        String cartjson = prefl.getString("LIST", null);
        Type type = new com.google.gson.reflect.TypeToken<ArrayList<HashMap<String, String>>>() {
        }.getType();
        ArrayList<HashMap<String, String>> cartsize = (ArrayList<HashMap<String, String>>) gson.fromJson(cartjson, type);
        ArrayList<HashMap<String, String>> normalcartarray = new ArrayList<>();
        // Skips the "All Locations" entry and keeps the entries whose LocationId matches
        // locationId, ignoring case, with the last match winning. For example, with entries "All
        // Locations" and {LocationId "12", LocationName "Main"} and a locationId of "12", the name
        // becomes "Main".
        for (int i = 0; i < cartsize.size(); i++) {
            if (!cartsize.get(i).get("LocationName").equalsIgnoreCase("All Locations")) {
                if (cartsize.get(i).get("LocationId").equalsIgnoreCase(locationId)) {
                    normalcartarray.add(cartsize.get(i));
                    selectedLocationId = cartsize.get(i).get("LocationId");
                    selectedLocationName = cartsize.get(i).get("LocationName");
                    appName = cartsize.get(i).get("AppName");

                }
            }
        }
        // Shown as app name, a dash, then location name, for example "Cafe - Main".
        locationEditText.setText(appName + " - " + selectedLocationName);
        String RestaurantId = selectedLocationId;
        // The progress dialog stays up until serviceCallback's location branch hides it.
        AppController.showProgressDialog(requireActivity());
        try {
            final JSONObject jsonObject = new JSONObject();
            // The request body is only {"LocationId": id}, using the id picked from the saved
            // list, which is empty when no entry matched.
            jsonObject.put("LocationId", RestaurantId);

            ApiRequest2 newReq = new ApiRequest2();
            Activity mContext = requireActivity();
            // Get location address
            newReq.sendRequest(serviceCallback, jsonObject, "RestaurantAppService.svc/json/RestaurantLocationAddressByLocationId?APIKEY=YOUR_API_KEY", "RestaurantLocationAddressByLocationId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each spinner row carries the visible name and a hidden id in two TextViews, and both are
        // read back from the selected row view.
        locationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                TextView tv1 = (TextView) view.findViewById(R.id.loctionnametxt);
                TextView tv2 = (TextView) view.findViewById(R.id.locationidtxt);
                // The placeholder row clears the id and hides the contact line; any real row
                // stores its id and name and shows the line again.
                if (TextBooleanChecks.textEquals(tv1, "Select Location")) {
                    selectedLocationId = "";
                    infoTextView.setVisibility(View.GONE);
                } else {
                    selectedLocationId = tv2.getText().toString();
                    selectedLocationName = tv1.getText().toString();
                    infoTextView.setVisibility(View.VISIBLE);

                }

            }

            public void onNothingSelected(AdapterView<?> parent) {

            }

        });
        // The two support types are drawn by AddressAdapter using the form font; the listener
        // reads each label from the row's loctionnametxt view.
        String[] supporttypes = {"Support For Orders", "Support With The System"};
        AddressAdapter sixAdapter = new AddressAdapter(requireActivity(), supporttypes, fontStyle);
        supportTypeSpinner.setAdapter(sixAdapter);
        supportTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Android also calls this for the initial position 0, so "Support For Orders" is
            // chosen at start and the order-id row begins visible. Every switch clears the field
            // that becomes visible, and the last branch clears both, so text typed for one type
            // does not carry over to another.
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Get select item
                TextView sel = (TextView) view.findViewById(R.id.loctionnametxt);
                selectedSupportType = sel.getText().toString();
                if (selectedSupportType.equalsIgnoreCase("Support For Orders")) {
                    orderIdRow.setVisibility(View.VISIBLE);
                    otherRow.setVisibility(View.GONE);
                    orderIdEditText.setText("");
                } else if (selectedSupportType.equalsIgnoreCase("Other")) {
                    orderIdRow.setVisibility(View.GONE);
                    otherRow.setVisibility(View.VISIBLE);
                    otherEditText.setText("");
                } else {
                    // Any label other than the two named ones hides both extra rows. "Support With
                    // The System" only reads the app name string here and does nothing with it.
                    orderIdRow.setVisibility(View.GONE);
                    otherRow.setVisibility(View.GONE);
                    orderIdEditText.setText("");
                    otherEditText.setText("");
                    if (selectedSupportType.equalsIgnoreCase("Support With The System")) {
                        requireActivity().getResources().getString(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.string.app_name);

                    }
                }

            }

            public void onNothingSelected(AdapterView<?> parent) {

            }

        });
        // All button and field theming is applied only when a tab colour is set; with no tab
        // colour the default layout styling stays.
        if (!tabColor.equalsIgnoreCase("")) {
            if (!buttonTextColor.equalsIgnoreCase("")) {
                submitButton.setTextColor(Color.parseColor(buttonTextColor));
                imageButton.setTextColor(Color.parseColor(buttonTextColor));
            }
            requireActivity();
            if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                Float.parseFloat(buttonOpacity);
            }
            // The submit button gets its background from DrawableFactory, and the image button is
            // styled through ButtonReleaseStyler with the shadow colour.
            submitButton.setBackground(DrawableFactory.buttonBackground(tabColor, buttonShadowColor));
            ButtonReleaseStyler.applyStyle(buttonOpacity, requireActivity(), tabColor, buttonShadowColor, 8, imageButton);
            if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                // A fade whose start and end alpha are the same holds the buttons at the
                // configured opacity; for example "0.7" leaves both at 70% opacity.
                ButtonAnimations.fadeButton(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity), true, submitButton);
                ButtonAnimations.fadeButton(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity), true, imageButton);
            }
            // Each field background is cast to GradientDrawable, so the sample_btn_selector
            // resource must inflate as one. Each gets a transparent fill and a 2-pixel border in
            // the tab colour.
            nameEditText.setBackgroundResource(R.drawable.sample_btn_selector);
            GradientDrawable drawable = (GradientDrawable) nameEditText.getBackground();
            drawable.setColor(Color.TRANSPARENT);
            drawable.setStroke(2, Color.parseColor(tabColor));
            emailEditText.setBackgroundResource(R.drawable.sample_btn_selector);
            GradientDrawable emaildrawable = (GradientDrawable) emailEditText.getBackground();
            emaildrawable.setColor(Color.TRANSPARENT);
            emaildrawable.setStroke(2, Color.parseColor(tabColor));
            phoneEditText.setBackgroundResource(R.drawable.sample_btn_selector);
            GradientDrawable phonedrawable = (GradientDrawable) phoneEditText.getBackground();
            phonedrawable.setColor(Color.TRANSPARENT);
            phonedrawable.setStroke(2, Color.parseColor(tabColor));
            feedbackEditText.setBackgroundResource(R.drawable.sample_btn_selector);
            GradientDrawable feedbackdrawable = (GradientDrawable) feedbackEditText.getBackground();
            feedbackdrawable.setColor(Color.TRANSPARENT);
            feedbackdrawable.setStroke(2, Color.parseColor(tabColor));
            orderIdEditText.setBackgroundResource(R.drawable.sample_btn_selector);
            GradientDrawable orderIddrawable = (GradientDrawable) orderIdEditText.getBackground();
            orderIddrawable.setColor(Color.TRANSPARENT);
            orderIddrawable.setStroke(2, Color.parseColor(tabColor));
            otherEditText.setBackgroundResource(R.drawable.sample_btn_selector);
            GradientDrawable otherinformationdrawable = (GradientDrawable) otherEditText.getBackground();
            otherinformationdrawable.setColor(Color.TRANSPARENT);
            otherinformationdrawable.setStroke(2, Color.parseColor(tabColor));
            locationEditText.setBackgroundResource(R.drawable.sample_btn_selector);
            GradientDrawable loctiondrawable = (GradientDrawable) locationEditText.getBackground();
            loctiondrawable.setColor(Color.TRANSPARENT);
            loctiondrawable.setStroke(2, Color.parseColor(tabColor));
            reasonEditText.setBackgroundResource(R.drawable.sample_btn_selector);
            GradientDrawable reasondrawable = (GradientDrawable) reasonEditText.getBackground();
            reasondrawable.setColor(Color.TRANSPARENT);
            reasondrawable.setStroke(2, Color.parseColor(tabColor));
            // Both spinner backgrounds must be LayerDrawables that contain shape_id and bitmapimg
            // layers. The shape gets a tab-coloured border and the arrow bitmap is tinted with
            // MULTIPLY.
            final LayerDrawable drawable2 = (LayerDrawable) locationSpinner.getBackground();
            final GradientDrawable gradientDrawable = (GradientDrawable) drawable2.findDrawableByLayerId(R.id.shape_id);
            gradientDrawable.setStroke(2, Color.parseColor(tabColor));
            final BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable2.findDrawableByLayerId(R.id.bitmapimg);
            bitmapDrawable.setColorFilter(Color.parseColor(tabColor), PorterDuff.Mode.MULTIPLY);
            final LayerDrawable drawab3e2 = (LayerDrawable) supportTypeSpinner.getBackground();
            final GradientDrawable gradientDrawab3le2 = (GradientDrawable) drawab3e2.findDrawableByLayerId(R.id.shape_id);
            gradientDrawab3le2.setStroke(2, Color.parseColor(tabColor));
            final BitmapDrawable bitmapDrawadb2le2 = (BitmapDrawable) drawab3e2.findDrawableByLayerId(R.id.bitmapimg);
            bitmapDrawadb2le2.setColorFilter(Color.parseColor(tabColor), PorterDuff.Mode.MULTIPLY);


        }
        // submit button touch feedback
        submitButton.setOnTouchListener(new View.OnTouchListener() {
            // Every path returns false, so the click listener still receives the tap. Without a
            // tab colour the button is left untouched.
            public boolean onTouch(View v, MotionEvent event) {
                if (tabColor.equalsIgnoreCase(""))
                    return false;

                // On press, the background switches to the pressed drawable built with the
                // highlight colour.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    requireActivity();
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                        Float.parseFloat(buttonOpacity);
                    }
                    submitButton.setBackground(DrawableFactory.pressedButtonBackground(tabColor, buttonHighlightColor));
                    return false;
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // Cancel and release both bring back the text colour and the normal style.
                    // They also replay a fixed-alpha animation with fillAfter, so the configured
                    // opacity stays after the restyle.
                    if (!buttonTextColor.equalsIgnoreCase(""))
                        submitButton.setTextColor(Color.parseColor(buttonTextColor));
                    requireActivity();
                    ButtonStyler3.applyStyle(buttonOpacity, tabColor, buttonShadowColor, submitButton);
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                        AlphaAnimation animation = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                        animation.setFillAfter(true);
                        submitButton.startAnimation(animation);
                    }

                    return false;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {


                    if (!buttonTextColor.equalsIgnoreCase(""))
                        submitButton.setTextColor(Color.parseColor(buttonTextColor));
                    requireActivity();
                    ButtonStyler3.applyStyle(buttonOpacity, tabColor, buttonShadowColor, submitButton);

                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                        AlphaAnimation animation = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                        animation.setFillAfter(true);
                        submitButton.startAnimation(animation);
                    }
                    return false;
                }
                return false;
            }
        });
        // The same eight-name font table, applied to every text view and field of the form when a
        // form font is configured.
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
            Typeface tf = fontPath == null ? null : Typeface.createFromAsset(requireActivity().getAssets(), fontPath);
            itemsTextView.setTypeface(tf);
            // The contact line is always drawn in italic; with no matching font this applies
            // italic to the default family.
            infoTextView.setTypeface(tf, Typeface.ITALIC);
            nameEditText.setTypeface(tf);
            emailEditText.setTypeface(tf);
            phoneEditText.setTypeface(tf);
            feedbackEditText.setTypeface(tf);
            imagePathView.setTypeface(tf);
            orderIdEditText.setTypeface(tf);
            otherEditText.setTypeface(tf);
            locationEditText.setTypeface(tf);
            reasonEditText.setTypeface(tf);

        }
        // The button font uses its own preference, so buttons can use a different face from the
        // form text.
        if (!buttonFontStyle.equalsIgnoreCase("")) {

            String fontPath = null;
            if (buttonFontStyle.equalsIgnoreCase("Arial")) {
                fontPath = "fonts/arial.ttf";

            } else if (buttonFontStyle.equalsIgnoreCase("Courier New")) {
                fontPath = "fonts/courier new.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Georgia")) {
                fontPath = "fonts/georgia regular.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Times New Roman")) {
                fontPath = "fonts/times new roman regular.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Trebuchet MS")) {
                fontPath = "fonts/Trebuchet MS.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Verdana")) {
                fontPath = "fonts/verdana regular.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Cambria")) {
                fontPath = "fonts/cambria.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                fontPath = "fonts/franklin gothic book.ttf";
            }
            Typeface tf = fontPath == null ? null : Typeface.createFromAsset(requireActivity().getAssets(), fontPath);
            submitButton.setTypeface(tf);
            imageButton.setTypeface(tf);
        }
        // versionName here is a local value and any lookup failure is ignored; the submit handler
        // looks the version up again.
        PackageManager manager = requireActivity().getPackageManager();
        PackageInfo info = null;
        String versionName = "";
        try {
            info = manager.getPackageInfo(
                    requireActivity().getPackageName(), 0);
            versionName = info.versionName;
        } catch (Exception e) {
        }


        // Stored in fields because the submit listener runs later and needs them for the
        // AppDetails text.
        deviceBrand = Build.BRAND;
        deviceModel = Build.MODEL;
        androidVersion = Build.VERSION.RELEASE;
        final LocationManager locationManager = (LocationManager) requireActivity().getSystemService(Context.LOCATION_SERVICE);
        boolean isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);


        // Mirrors the submit button's touch styling, but uses the press and release helpers that
        // also take the activity and the value 8. It always returns false so the click listener
        // runs.
        imageButton.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (tabColor.equalsIgnoreCase(""))
                    return false;
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ButtonPressStyleHelper.applyStyle(buttonOpacity, requireActivity(), tabColor, buttonHighlightColor, 8, imageButton);
                    return false;

                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    if (!buttonTextColor.equalsIgnoreCase(""))
                        imageButton.setTextColor(Color.parseColor(buttonTextColor));
                    ButtonReleaseStyler.applyStyle(buttonOpacity, requireActivity(), tabColor, buttonShadowColor, 8, imageButton);
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                        AlphaAnimation animation = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                        animation.setFillAfter(true);
                        imageButton.startAnimation(animation);
                    }

                    return false;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (!buttonTextColor.equalsIgnoreCase(""))
                        imageButton.setTextColor(Color.parseColor(buttonTextColor));
                    ButtonReleaseStyler.applyStyle(buttonOpacity, requireActivity(), tabColor, buttonShadowColor, 8, imageButton);

                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                        AlphaAnimation animation = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                        animation.setFillAfter(true);
                        imageButton.startAnimation(animation);
                    }
                    return false;
                }

                return false;
            }
        });
        imageButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // opens the picker dialog with the camera option hidden
                ImagePicker picker = photoPicker;
                // requestType 1 is stored on the picker, and onActivityResult passes it back to
                // the callback along with the image.
                picker.requestType = 1;
                picker.context.getPackageManager().hasSystemFeature("android.hardware.camera");
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(picker.activity);
                View dialogView = LayoutInflater.from(picker.activity).inflate(R.layout.profile_alert_dailog, null);
                TextView cameraView = (TextView) dialogView.findViewById(R.id.camera_btn);
                // The camera entry is hidden, so the dialog offers only the gallery; its listener
                // is still attached below. The created dialog is stored in picker.dialog before it
                // is shown.
                cameraView.setVisibility(View.GONE);
                TextView galleryView = (TextView) dialogView.findViewById(R.id.gallery_btn);
                builder.setView(dialogView);
                cameraView.setOnClickListener(new CameraClickListener(picker, 1));
                galleryView.setOnClickListener(new GalleryClickListener(picker, 1));
                (picker.dialog = builder.create()).show();
            }
        });
        // The name, reason, email and feedback watchers all work the same way: an empty field
        // shows the check_no icon at its right end, and any text removes it.
        nameEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (nameEditText.getText().length() != 0) {
                    nameEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                } else {
                    nameEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.check_no, 0);
                }

            }
        });
        // Same empty-field indicator as the name watcher.
        reasonEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (reasonEditText.getText().length() != 0) {
                    reasonEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                } else {
                    reasonEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.check_no, 0);
                }

            }
        });

        // Only emptiness is checked while typing; the email pattern is checked on submit.
        emailEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                if (emailEditText.getText().length() != 0) {

                    emailEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

                } else {
                    emailEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.check_no, 0);
                }
            }
        });
        // Same empty-field indicator as the name watcher.
        feedbackEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (feedbackEditText.getText().length() != 0) {

                    feedbackEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

                } else {
                    feedbackEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.check_no, 0);

                }

            }
        });
        // Formats the phone field as the user types, using the "(555) 123-4567" shape of 14
        // characters. Each setText call inside a watcher runs the watcher again with the new text,
        // and every branch is written so that the second pass changes nothing more.
        phoneEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // cuts input longer than a formatted number back to ten digits
                try {
                    // Text longer than 14 characters is cut to its first ten digits and formatted
                    // again. For example, pasting "(555) 123-45678" gives digits "55512345678",
                    // which become "(555) 123-4567". With fewer than ten digits the substring
                    // throws, and the catch block marks the field as invalid.
                    if (s.toString().length() > 14) {
                        String digits = s.toString().replaceAll("[^0-9]", "").substring(0, 10);
                        String ans = String.format("(%s) %s-%s", digits.substring(0, 3), digits.substring(3, 6), digits.substring(6, 10));
                        phoneEditText.setText(ans);
                        phoneEditText.setSelection(ans.length());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    phoneEditText.setError("Please Enter valid Phone Number");
                    phoneEditText.requestFocus();
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The right-end icon follows the digit count alone: exactly ten digits clears it,
                // and any other count shows it.
                try {
                    String string = phoneEditText.getText().toString();
                    String newStr = string.replaceAll("[^0-9]", "");
                    if (newStr.length() == 10) {
                        phoneEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    } else {
                        phoneEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.check_no, 0);
                    }
                    boolean contains = string.contains("(");
                    boolean contains2 = string.contains(")");
                    boolean contains3 = string.contains(" ");
                    boolean contains4 = string.contains("-");
                    // An empty field arms auto-formatting again for the next number typed.
                    if (string.length() == 0) {
                        isPhoneFormatted = true;
                    }
                    // Ten bare digits with no formatting characters are formatted once, for
                    // example "5551234567" becomes "(555) 123-4567", and the flag is then cleared.
                    // The resulting 14-character text matches none of the branches, so the pass
                    // that follows does nothing.
                    if (string.length() == 10 && !contains && !contains2 && !contains3 && !contains4 && isPhoneFormatted) {
                        isPhoneFormatted = false;
                        String ans = String.format("(%s) %s-%s", string.substring(0, 3), string.substring(3, 6), string.substring(6, 10));
                        phoneEditText.setText(ans);
                        phoneEditText.setSelection(ans.length());
                    }
                    // Text of 11 or 12 characters is reduced to digits and formatted from its
                    // first ten. For example "555-123-4567" and "55512345678" both become "(555)
                    // 123-4567"; fewer than ten digits leaves the text unchanged.
                    if ((string.length() > 10) && (string.length() < 13)) {
                        String str = string.replaceAll("[^0-9]", "");
                        if (str.length() == 10) {
                            String ans = String.format("(%s) %s-%s", str.substring(0, 3), str.substring(3, 6), str.substring(6, 10));
                            phoneEditText.setText(ans);
                            phoneEditText.setSelection(ans.length());
                        } else if (str.length() > 10) {
                            str = str.substring(0, 10);
                            String ans = String.format("(%s) %s-%s", str.substring(0, 3), str.substring(3, 6), str.substring(6, 10));
                            phoneEditText.setText(ans);
                            phoneEditText.setSelection(ans.length());
                        }

                    }

                    // Thirteen characters usually means one character was deleted from a formatted
                    // number. The caret is shifted back by the number of formatting characters in
                    // front of it: 4 at position 10 or later, 3 for positions 6 to 9, and 1 for
                    // positions 1 to 5.
                    if (string.length() == 13) {
                        int i = phoneEditText.getSelectionStart();
                        if (i >= 10) {
                            phoneCursorPosition = i - 4;
                        } else if (i >= 6 && i < 10) {
                            phoneCursorPosition = i - 3;
                        } else if (i > 0 && i < 6) {
                            phoneCursorPosition = i - 1;
                        } else if (i == 0) {
                            phoneCursorPosition = i;
                        }

                        // Both branches strip the text to bare digits. For example, "(555)
                        // 123-456" with the caret at 13 becomes "555123456" with the caret at 9.
                        // Only a text that still has all four formatting characters re-arms
                        // auto-formatting.
                        if (contains && contains2 && contains3 && contains4) {
                            isPhoneFormatted = true;
                            string = string.replaceAll("[^0-9]", "");
                            phoneEditText.setText(string);
                            phoneEditText.setSelection(phoneCursorPosition);
                        } else {
                            string = string.replaceAll("[^0-9]", "");
                            phoneEditText.setText(string);
                            phoneEditText.setSelection(phoneCursorPosition);

                        }


                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    phoneEditText.setError("Please Enter valid Phone Number");
                    phoneEditText.requestFocus();
                }

            }
        });
        // When focus leaves, a complete 14-character formatted number is left as it is. Otherwise
        // exactly ten digits are formatted (clearing the flag), nine or fewer re-arm the flag, and
        // eleven or more stay unchanged.
        phoneEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    try {
                        String str = phoneEditText.getText().toString();
                        boolean contains = str.contains("(");
                        boolean contains2 = str.contains(")");
                        boolean contains3 = str.contains(" ");
                        boolean contains4 = str.contains("-");
                        if (contains && contains2 && contains3 && contains4 && str.length() == 14) {

                        } else {
                            String ans = str.replaceAll("[^0-9]", "");
                            if (ans.length() == 10) {
                                isPhoneFormatted = false;
                                ans = String.format("(%s) %s-%s", ans.substring(0, 3), ans.substring(3, 6), ans.substring(6, 10)).substring(0, 14);
                                phoneEditText.setText(ans);
                                phoneEditText.setSelection(ans.length());
                            }
                            if (ans.length() <= 9) {
                                isPhoneFormatted = true;
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        phoneEditText.setError("Please Enter valid Phone Number");
                        phoneEditText.requestFocus();
                    }
                }
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {

            // Validation runs in a fixed order: location, reason, name, email present, email
            // pattern, ten-digit phone, then message. The first failure puts check_no on that
            // field alone and stops there. The order-id and other fields only have their icons
            // cleared and are not validated.
            public void onClick(View arg0) {
                // Clearing focus first runs the phone focus listener, so the number is formatted
                // before it is checked.
                phoneEditText.clearFocus();
                otherEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                orderIdEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                nameEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

                emailEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                phoneEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                feedbackEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                reasonEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                if (TextLengthHelper.trimmedLength(locationEditText) == 0) {

                    locationEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.check_no, 0);
                } else if (TextLengthHelper.trimmedLength(reasonEditText) == 0) {

                    reasonEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.check_no, 0);
                } else if (TextLengthHelper.trimmedLength(nameEditText) == 0) {

                    nameEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.check_no, 0);
                } else if (TextLengthHelper.trimmedLength(emailEditText) == 0) {

                    emailEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.check_no, 0);
                } else if (!TextUtils.isEmpty(emailEditText.getText().toString().trim()) && Patterns.EMAIL_ADDRESS.matcher(emailEditText.getText().toString().trim()).matches()) {

                    // The email has passed Patterns.EMAIL_ADDRESS, checked on the trimmed text.
                    isEmailValid = true;

                    // Only the digits count, so "(555) 123-4567" and "5551234567" both pass as ten
                    // digits.
                    if (!phoneEditText.getText().toString().replaceAll("[^0-9]", "").trim().isEmpty() && phoneEditText.getText().toString().replaceAll("[^0-9]", "").trim().length() == 10) {

                        if (TextLengthHelper.trimmedLength(feedbackEditText) == 0) {
                            feedbackEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.check_no, 0);
                        } else
                            if (canSubmit) {
                                try {
                                    // The progress dialog opened here is hidden only by the
                                    // success branch of serviceCallback.
                                    AppController.showProgressDialog(requireActivity());

                                    PackageManager manager = requireActivity().getPackageManager();
                                    PackageInfo info = null;
                                    String versionName = "";
                                    try {
                                        info = manager.getPackageInfo(
                                                requireActivity().getPackageName(), 0);
                                        versionName = info.versionName;
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // Any "&" in the app name is written as "&amp;" for both text
                                    // fields below, for example "A & B" becomes "A &amp; B".
                                    String appName = requireActivity().getResources().getString(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.string.app_name);
                                    appName = appName.replaceAll("&", "&amp;");
                                    // The details line is the app name, " Android App - ", the
                                    // location name and the app version, then "Device Version : "
                                    // followed by brand, model and release.
                                    final String appDetails = appName + " Android App - " + selectedLocationName + " " + versionName + ", " + "Device Version : " + deviceBrand + " " + deviceModel + " " + androidVersion;
                                    String appTaskname = appName + " Support - Android App";
                                    // encodedImage is kept after a send, so a later submit on this
                                    // screen attaches the same image again unless a new one is
                                    // picked.
                                    if (!TextUtils.isEmpty(encodedImage)) {
                                        attachmentName = "support" + String.valueOf(System.currentTimeMillis()) + ".png";
                                    } else {
                                        attachmentName = "";
                                        encodedImage = "";
                                    }
                                    // The payload nests every field under "SupportMail". The phone
                                    // is sent as digits only, the name, email and reason are
                                    // trimmed, and the message is sent exactly as typed.
                                    final JSONObject supportMailObject = new JSONObject();
                                    final JSONObject supportMailInnerObject = new JSONObject();
                                    supportMailInnerObject.put("AppDetails", appDetails);
                                    supportMailInnerObject.put("AsanaEmail", "support@mail.example");
                                    supportMailInnerObject.put("Asanataskname", appTaskname);
                                    supportMailInnerObject.put("AttachmentUrl", encodedImage);
                                    supportMailInnerObject.put("AttachmentName", attachmentName);
                                    supportMailInnerObject.put("Email", emailEditText.getText().toString().trim());
                                    supportMailInnerObject.put("LocationId", selectedLocationId);
                                    supportMailInnerObject.put("Message", feedbackEditText.getText().toString());


                                    supportMailInnerObject.put("Name", nameEditText.getText().toString().trim());
                                    supportMailInnerObject.put("PhoneNumber", phoneEditText.getText().toString().replaceAll("[^0-9]", "").trim());
                                    supportMailInnerObject.put("ReasonForSupport", reasonEditText.getText().toString().trim());


                                    supportMailInnerObject.put("SupportTo", "");
                                    supportMailObject.put("SupportMail", supportMailInnerObject);
                                    // Sent with the "SendSupportMail" request code, which routes
                                    // the reply to the confirmation branch of serviceCallback.
                                    ApiRequest2 altnewReq = new ApiRequest2();
                                    Activity altmContext = requireActivity();
                                    // Send support mail
                                    altnewReq.sendRequest(serviceCallback, supportMailObject, "RestaurantAppService.svc/json/SendSupportMail?APIKEY=YOUR_API_KEY", "SendSupportMail");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                    } else {
                        // Reached when the phone does not have exactly ten digits; only the phone
                        // field gets the check_no icon.
                        phoneEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.check_no, 0);
                    }
                } else {
                    // Reached when the email text fails the pattern; the flag is cleared and only
                    // the email field is marked.
                    isEmailValid = false;
                    emailEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.check_no, 0);
                }
            }
        });
        return rootView;
    }



    @Override
    public void onDetach() {
        super.onDetach();

    }



    /**
     * Fills the upload context menu from the support menu resource, using the launcher icon and
     * the "Upload from " title; onContextItemSelected handles its gallery item.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, view, menuInfo);
        MenuInflater inflater = requireActivity().getMenuInflater();
        inflater.inflate(R.menu.support, menu);
        menu.setHeaderTitle("Upload from ");
        menu.setHeaderIcon(R.mipmap.ic_launcher);

    }

    /**
     * Handles request code 123. After write access is granted it makes sure read access is also
     * held, then lists device images in a non-cancellable grid dialog. When it asks again for read
     * access it returns at once, and the next result under the same code runs this method again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == 123 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                int permissionCheckReadSD = PackageManager.PERMISSION_GRANTED;

                // Runtime permissions exist only from API 23 onward, so on older systems read
                // access counts as granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    permissionCheckReadSD = requireActivity().checkSelfPermission(
                            Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                String READ_EXTERNAL_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;
                if (permissionCheckReadSD != PackageManager.PERMISSION_GRANTED) {
                    boolean shouldShowRationale = false;
                    shouldShowRationale = shouldShowRequestPermissionRationale(READ_EXTERNAL_STORAGE);

                    if (shouldShowRationale) {
                        androidx.core.app.ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 123);
                    } else {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 123);

                    }
                }
                if (permissionCheckReadSD != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                // Asks MediaStore for each image's file path, newest first by DATE_TAKEN, and
                // collects every row's DATA column in cursor order.
                String[] projection = {MediaStore.MediaColumns.DATA, MediaStore.Images.Media._ID};
                Cursor cursor = requireActivity().managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");

                ArrayList<String> galleryList = new ArrayList<>();
                for (int i = 0; i < cursor.getCount(); i++) {
                    cursor.moveToPosition(i);
                    int dataColumnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    galleryList.add(cursor.getString(dataColumnIndex));
                }

                galleryAdapter = new GalleryAdapter(requireActivity(), galleryList);

                AlertDialog.Builder altdial = new AlertDialog.Builder(requireActivity());

                LayoutInflater inflater = requireActivity().getLayoutInflater();

                View dialogLayout = inflater.inflate(R.layout.photo_multi_selection, null);
                altdial.setView(dialogLayout);

                // This sets the height on the host activity's window attributes, not on the
                // gallery dialog.
                Window window = requireActivity().getWindow();
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;


                window.setAttributes(layoutParams);
                galleryRecycler = (RecyclerView) dialogLayout.findViewById(R.id.recycler_view);


                // The gallery is laid out as a four-column grid, spaced by the item_offset
                // dimension.
                RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(requireActivity(), 4);
                galleryRecycler.setLayoutManager(mLayoutManager);
                galleryRecycler.setItemAnimator(new DefaultItemAnimator());
                galleryRecycler.addItemDecoration(new GridSpacingDecoration(requireActivity(), R.dimen.item_offset));
                galleryRecycler.setAdapter(galleryAdapter);

                final Button submitButton = (Button) dialogLayout.findViewById(R.id.SubmitCard);
                final ImageView closeAlertView = (ImageView) dialogLayout.findViewById(R.id.closealert);
                final TextView headerText = (TextView) dialogLayout.findViewById(R.id.textView1);

                RelativeLayout headerLayout = (RelativeLayout) dialogLayout.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.title);

                // The dialog header and its submit button take the tab colour, the button text
                // colour and the fixed opacity, in the same way as the main form buttons.
                if (!tabColor.equalsIgnoreCase("")) {
                    if (!buttonTextColor.equalsIgnoreCase(""))
                        headerText.setTextColor(Color.parseColor(buttonTextColor));
                    headerLayout.setBackgroundColor(Color.parseColor(tabColor));

                    if (!buttonTextColor.equalsIgnoreCase(""))
                        submitButton.setTextColor(Color.parseColor(buttonTextColor));
                    requireActivity();
                    ButtonStyler3.applyStyle(buttonOpacity, tabColor, buttonShadowColor, submitButton);
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                        ButtonAnimations.fadeButton(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity), true, submitButton);
                    }
                }


                // The touch, close and submit handlers receive this fragment; galleryDialog is
                // assigned below so they can reach the open dialog.
                submitButton.setOnTouchListener(new ButtonTouchListener(this, submitButton));
                closeAlertView.setOnClickListener(new DialogItemClickListener(this));
                submitButton.setOnClickListener(new CloseAlertClickListener(this));

                // The dialog cannot be cancelled, so back presses and taps outside it do not close
                // it.
                galleryDialog = altdial.create();
                galleryDialog.setCancelable(false);
                galleryDialog.show();

            } else {
                // When the system will still show a rationale, read access is requested again;
                // otherwise the user is told to turn the permission on in settings.
                if (androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    androidx.core.app.ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 123);
                } else {
                    AlertHelper.showAlert(requireActivity(), "Go to settings and enable permission", fontStyle);
                }

            }
        }

    }

    /**
     * Shows the picked bitmap stretched to fit, stores it as Base64 PNG in encodedImage for the
     * next submit, and writes a copy under the "ImageAttach" folder of external storage.
     */
    @Override
    public void onImagePicked(int type, String fileName, Bitmap selectedBitmap, Uri uri) {
        attachedImageView.setVisibility(View.VISIBLE);
        attachedImageView.setImageBitmap(selectedBitmap);
        attachedImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 80 has no effect on the output.
        selectedBitmap.compress(Bitmap.CompressFormat.PNG, 80, stream);
        // Base64.DEFAULT wraps lines, so the stored text contains line breaks every 76 characters.
        encodedImage = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
        String folder_main = Environment.getExternalStorageDirectory() + File.separator + "ImageAttach" + File.separator;
        photoPicker.imageDirectory = new File(folder_main);
        if (!photoPicker.imageDirectory.exists()) {
            photoPicker.imageDirectory.mkdirs();
        }
        final File file = new File(photoPicker.imageDirectory, fileName);
        // A file of the same name already in the folder is kept, and the new bitmap is not written
        // over it.
        if (!file.exists()) {
            photoPicker.saveBitmap(file, selectedBitmap);
        }
    }


    @Override
    public void onAttach(Context c) {
        super.onAttach(c);
    }

}
