/*
 * Shows the signed-in user's table reservations in a list. onCreate stretches the shared host
 * container to fill its parent. It also copies theme values from shared preferences into static
 * fields and, for a signed-in user, the identity fields too. onCreateView inflates the layout,
 * sets the toolbar title and starts AppointmentsLoader. The loader posts an XML request on a
 * background thread and fills the static appointments list with one map per record. onPostExecute
 * then gives that list and the static user and color fields to AppointmentListAdapter, or shows
 * the empty-state view. All of these fields are static, so every instance of this fragment reads
 * and overwrites the same values.
 */
package app.order2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.order.AppointmentListAdapter;

import com.kaopiz.kprogresshud.KProgressHUD;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;
import caltaDex.BusinessApp.activity.CustomApp_Home;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import xml.XmlParser;

public class AppointmentsFragment extends Fragment {

    /**
     * Static so that AppointmentsLoader and the adapter can read what onCreate stored. userId
     * stays null unless the sign-in flag is "Usertrue", and the loader builds a request body only
     * when userId is not null.
     */
    public static String city,userId,firstName,lastName,userEmail;
    public static String tabColor;
    public static String buttonHighlightColor;
    public static String buttonOpacity;
    public static String buttonShadowColor;
    public static String buttonTextColor;
    public static String appId;
    public static String fullAddress;
    /**
     * Shared result list. Each load clears it and fills it in the background, and onPostExecute
     * reads it on the UI thread. Each map uses the response's tag names as keys.
     */
    public static ArrayList<HashMap<String, String>> appointments = new ArrayList<>();
    public AppointmentsFragment() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }
        // The host container is a static view of CustomApp_Home. requestLayout makes the new
        // MATCH_PARENT size take effect before this fragment is drawn.
        CustomApp_Home.fragmentContainer.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        CustomApp_Home.fragmentContainer.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        CustomApp_Home.fragmentContainer.requestLayout();
        //Checking Settings
        SharedPreferences home_Settings = requireActivity().getSharedPreferences(
                "Homesettings", Context.MODE_PRIVATE);
        // Of these settings, only tabColor, buttonTextColor, appId and the three button style
        // values are kept in static fields. The request and the adapter read those fields later.
        String headerFontStyle = home_Settings.getString("HeaderFontStyle", "");
        String buttonFontStyle = home_Settings.getString("ButtonFontStyle", "");
        String fontStyle = home_Settings.getString("FontStyle", "");
        tabColor = home_Settings.getString("TabColor", "");
        buttonTextColor = home_Settings.getString("ButtonTextColor", "");
        String bgImage = home_Settings.getString("BgImage", "");
        String headerTextColor = home_Settings.getString("HeaderTextColor", "");
        String foreColor = home_Settings.getString("ForeColor", "");
        String bgColor = home_Settings.getString("bgColor", "");
        String checkTables = home_Settings.getString("CheckTables", "");
        String iconsEnable = home_Settings.getString("IconsEnable", "");
        appId = home_Settings.getString("AppId", "");
        String companyId = home_Settings.getString("CompanyId", "");
        buttonShadowColor = home_Settings.getString("ButtonShadowColor", "");
        buttonOpacity= home_Settings.getString("ButtonOpacity", "");
        buttonHighlightColor = home_Settings.getString("ButtonHighlightColor", "");
        String appName = home_Settings.getString("AppName", "");
        String themeStyle = home_Settings.getString("ThemeStyle", "");
        String title = home_Settings.getString("Title", "");


        SharedPreferences CheckSignIn = requireActivity().getSharedPreferences(
                "Signindetails", Context.MODE_PRIVATE);
        String Logindata = CheckSignIn.getString("signinval", "");
        // Only a case-insensitive "Usertrue" counts as a signed-in user. "Emptrue", an empty
        // string or any other value sets all four identity fields to null.
        if (Logindata.equalsIgnoreCase("Emptrue") || !Logindata.equalsIgnoreCase("Usertrue")) {
            userId = null;
            firstName = null;
            lastName = null;
            userEmail = null;
        } else {
            // Reuses the home_Settings variable for a different preferences file that holds the
            // signed-in user's details. A missing key gives an empty string here, not null.
            home_Settings = requireActivity().getSharedPreferences(
                    "SigninUserdetails", Context.MODE_PRIVATE);
            userId = home_Settings.getString("UserId", "");
            firstName = home_Settings.getString("FirstName", "");
            lastName = home_Settings.getString("LastName", "");
            userEmail = home_Settings.getString("UserEmail", "");

        }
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
    public void onAttach(Context activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // Passing false leaves the view unattached to container; the fragment manager attaches the
        // returned root.
        View rootView = ViewInflater.inflateWithPermissiveStrictMode(inflater, R.layout.user_appointments, container, false);
        // The toolbar belongs to the host activity, so this lookup needs that activity's layout to
        // have R.id.toolbar with an R.id.Title child.
        final androidx.appcompat.widget.Toolbar toolbar = requireActivity().findViewById(R.id.toolbar);
        final TextView barTitle = toolbar.findViewById(R.id.Title);
        barTitle.setText("My Reservations");
        // A load starts each time the view is created, so coming back to this screen fetches the
        // list again.
        new AppointmentsLoader().execute();
        return rootView;
    }







    /**
     * Runs the request off the UI thread. onPreExecute and onPostExecute run on the UI thread,
     * showing a modal spinner before the request and dismissing it after.
     */
    public class AppointmentsLoader extends AsyncTask<Void, Void, Void> {


        /**
         * Set to 1 when the response has no element with the searched tag. onPostExecute reads it
         * to choose the empty-state view.
         */
        public int noResults = 0;
        public KProgressHUD hud;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            hud = new KProgressHUD(requireActivity());
            hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
            hud.setAnimationSpeed(2);
            // Not cancellable, so the user cannot close the spinner while the request runs; only
            // onPostExecute dismisses it.
            hud.setCancellable(false);
            hud.setDimAmount(0.5f);
            hud.show();
        }

        @Override
        protected Void doInBackground(Void... unused) {
            try {
                // Clearing first means a failed request leaves the list empty, so onPostExecute
                // shows the empty message instead of rows from an earlier load.
                appointments.clear();
                XmlParser parser = new XmlParser(13);
                String xml = null;
                String tempVal = null;
                // With no signed-in user, xml and tempVal both stay null.
                if (userId != null) {
                    tempVal = "AppointmentList";
                    // Asks for the reserved tables matching this appId and userId. The records
                    // come back under AppointmentList elements, which is the tag searched for
                    // below.
                    xml = "<GetAppointmentRequest xmlns='http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i='http://www.w3.org/2001/XMLSchema-instance'><AppId>"
                            + appId + "</AppId><GetAction>ReservedTablesByUserIdandAppId</GetAction><UserId>" + userId +
                            "</UserId></GetAppointmentRequest>";

                }


                HttpClient httpClient = new DefaultHttpClient();
                // The address is the production_url string resource followed by a fixed service
                // path. The XML body is sent as a POST.
                String url = requireActivity().getString(R.string.production_url) + "services/Appointmentservice.svc/json/GetXml?APIKEY=YOUR_API_KEY";

                HttpPost post = new HttpPost(url);
                StringEntity se = null;
                try {
                    se = new StringEntity(xml, HTTP.UTF_8);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                se.setContentType("text/xml");
                post.setHeader("Content-Type", "application/xml;charset=UTF-8");
                post.setEntity(se);
                HttpResponse response = null;
                try {
                    response = httpClient.execute(post);


                    // Reads the whole response body into one string before parsing it.
                    String res = EntityUtils.toString(response.getEntity());
                    Document doc1 = parser.parseDocument(res);
                    Element root = doc1.getDocumentElement();
                    // getElementsByTagName finds the tag at any depth. Each match is a group whose
                    // child nodes are single appointments.
                    NodeList items = doc1.getElementsByTagName(tempVal);
                    if (items.getLength() == 0) {
                        noResults = 1;
                    } else {
                        // Each child node of each match becomes one map. For example, two
                        // AppointmentList elements with three and one children give four maps.
                        for (int i = 0; i < items.getLength(); i++) {

                            NodeList children = items.item(i).getChildNodes();
                            if (children.getLength() != 0) {
                                for (int j = 0; j < children.getLength(); j++) {

                                    HashMap<String, String> map = new HashMap<String, String>();

                                    // Each child is cast to an Element. parser.getValue supplies
                                    // the text stored under each key.
                                    Element e1 = (Element) children.item(j);
                                    map.put("AppointmentId", parser.getValue(e1, "AppointmentId"));
                                    String id = parser.getValue(e1, "AppointmentId");
                                    map.put("Date", parser.getValue(e1, "Date"));
                                    String date = parser.getValue(e1, "Date");
                                    map.put("PartySize", parser.getValue(e1, "PartySize"));
                                    map.put("Status", parser.getValue(e1, "Status"));
                                    String strRowid = parser.getValue(e1, "Status");
                                    map.put("Line1", parser.getValue(e1, "Line1"));
                                    String line1 = parser.getValue(e1, "Line1");
                                    map.put("City", parser.getValue(e1, "City"));
                                    // city and fullAddress are static and overwritten on every
                                    // record, so after the loop they hold the last record's
                                    // values. For example, city "Springfield", state "IL" and zip
                                    // "62701" give "Springfield, IL 62701".
                                    city = parser.getValue(e1, "City");
                                    map.put("State", parser.getValue(e1, "State"));
                                    fullAddress = city + ", " + parser.getValue(e1, "State");
                                    map.put("Zip", parser.getValue(e1, "Zip"));
                                    fullAddress = fullAddress + " " + parser.getValue(e1, "Zip");
                                    map.put("TimeStart", parser.getValue(e1, "TimeStart"));
                                    String time = parser.getValue(e1, "TimeStart");
                                    map.put("Phone", parser.getValue(e1, "Phone"));
                                    map.put("CompanyName", parser.getValue(e1, "CompanyName"));
                                    String companyName = parser.getValue(e1, "CompanyName");
                                    map.put("CancelAccess", parser.getValue(e1, "CancelAccess"));
                                    String cancelAccess = parser.getValue(e1, "CancelAccess");
                                    map.put("RescheduleAccess", parser.getValue(e1, "RescheduleAccess"));
                                    String rescheduleAccess = parser.getValue(e1, "RescheduleAccess");
                                    // The map is added only after all its fields are set.
                                    appointments.add(map);
                                }
                            }
                        }

                    }

                } catch (ClientProtocolException e) {
                    // Network and read failures are only logged. The list keeps whatever rows were
                    // added before the failure.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                // Catches every other exception, including parse and cast failures, so
                // doInBackground still returns and onPostExecute still runs.
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            // Dismissed before the view check, so the spinner closes even when the fragment's view
            // is already gone.
            hud.dismiss();
            // The view is gone if the user left the screen while the request ran; returning here
            // avoids touching views that no longer exist.
            if (getView() == null) {
                return;
            }
            // With no reservations the empty message shows, else the list gets them (both branches
            // threw a NullPointerException before).
            if (noResults == 1 || appointments.isEmpty()) {
                getView().findViewById(R.id.noAppointments).setVisibility(View.VISIBLE);
            }else{
                // The adapter receives the shared list along with the static user and style fields
                // that onCreate set.
                AppointmentListAdapter adapter=new AppointmentListAdapter(requireActivity(),appointments,firstName,lastName,userId,userEmail,tabColor ,buttonHighlightColor,buttonOpacity,buttonShadowColor,buttonTextColor);
                ((ListView) getView().findViewById(R.id.appointmentsList)).setAdapter(adapter);
            }
        }


    }


}
