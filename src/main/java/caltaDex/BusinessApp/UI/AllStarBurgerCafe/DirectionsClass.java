/*
 * Shows a styled list of company address entries for one page. onCreate reads page, company and
 * styling values from the launching Intent, then applies background and header colours, tab colour
 * and header font. When a network is up, it posts an XML request that names the company and page.
 * Each child of the response's CompanyInfoList elements becomes one map in companies. Without a
 * network, or on any exception, it reads PageContent and PageName from SharedPreferences named
 * after the page. In every case it finally binds companies to a CompanyListAdapter.
 */
package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import order.CompanyListAdapter;
import app.order.IntentExtraReader;
import app.order.IntentExtrasLogger;
import drawables.DrawableFactory;
import xml.XmlParser;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DirectionsClass extends ListActivity {
    /**
     * Rows for the list adapter, one map per child of a CompanyInfoList element, in response
     * order; stays empty when offline, and keeps whatever rows were added before an exception.
     */
    public ArrayList<HashMap<String, String>> companies = new ArrayList<HashMap<String, String>>();
    /**
     * Only assigned in the offline or failure path, from SharedPreferences, with its own current
     * value (initially null) as the default.
     */
    public String pagecontent;
    public String pagename;
    public TextView header;
    public View mainlaout;
    public View rootlayout;

    /**
     * Replaced with a fresh map for each response child, so every row added to companies is a
     * separate map.
     */
    public HashMap<String, String> companyinfo;
    public String companyName;
    public String headerTextColor;
    public String buttonTextColor;
    public String foreColor ;
    public String fontStyle;
    public String fontWeight;
    public String backgroundColor;
    /**
     * headerFontWeight is the extra used to pick the header typeface; tabColor drives the title
     * bar background and elevation.
     */
    public String headerFontWeight,tabColor;
    /**
     * Remains null when headerFontWeight matches none of the eight known font names, and the
     * header then gets a null typeface.
     */
    public String headerFontPath;
    public String fontStylePath,fontWeightPath;

    /**
     * Does all setup, the network fetch and the list binding synchronously in one pass; the list
     * is bound only after the fetch or the fallback has finished.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before content is added, so this must
        // come before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.directions_main);
        mainlaout = (View) findViewById(R.id.randomViewInMainLayout);
        header = (TextView) findViewById(R.id.Header);
        Intent intent = getIntent();
        pagename = intent.getStringExtra("PageName");
        companyName = intent.getStringExtra("CompanyName");
        IntentExtrasLogger.readExtras(intent, "UserId", "FirstName", "LastName", "UserEmail");
        IntentExtrasLogger.readExtras(intent, "AddressId", "EMPLOYEEUSERID", "EMPLOYEEMAILID", "EMPLOYEENAME");
        IntentExtrasLogger.readExtras(intent, "EMPLOYEEADDRID", "KEY_COMPANYID", "Logo", "AppId");
        backgroundColor = intent.getStringExtra("bgColor");
        foreColor = intent.getStringExtra("ForeColour");
        headerTextColor = intent.getStringExtra("HeaderTextColor");
        String fontSize = intent.getStringExtra("FontSize");
        fontStyle = intent.getStringExtra("FontStyle");
        // fontWeight is used below to pick fontWeightPath and is also passed as-is to the adapter.
        fontWeight = IntentExtraReader.readFirstExtra(intent, "FontWeight","ButtonFontSize", "ButtonFontStyle");
        headerFontWeight = IntentExtraReader.readFirstExtra(intent, "ButtonFontWeight","HeaderFontSize", "HeaderFontStyle");
        intent.getStringExtra("HeaderFontWeight");
        mainlaout = (View) findViewById(R.id.randomViewInMainLayout);
        String  appName=intent.getStringExtra("AppName");
        buttonTextColor = intent.getStringExtra("ButtonTextColor");
        tabColor = intent.getStringExtra("TabColor");
        header.setText(pagename);
        rootlayout = mainlaout.getRootView();
        // An empty value gives a white root background; otherwise Color.parseColor must accept it,
        // e.g. "#FF0000" gives red, and text it does not recognise throws
        // IllegalArgumentException.
        if (!backgroundColor.equalsIgnoreCase("")) {
            rootlayout.setBackgroundColor(Color.parseColor(backgroundColor));
        } else {
            rootlayout.setBackgroundColor(Color.WHITE);
        }
        // With an empty value the header keeps the colour set by the layout.
        if(!headerTextColor.equalsIgnoreCase(""))
        {
            header.setTextColor(Color.parseColor(headerTextColor));

        }
        ImageView back = (ImageView) findViewById(R.id.tbackbtn);
        RelativeLayout titleLayout = (RelativeLayout) findViewById(R.id.title);

        // Only a non-empty tab colour replaces the title bar background and raises it by the
        // hearder_elevation dimension.
        if(!tabColor.equalsIgnoreCase("")) {
            titleLayout.setBackground(DrawableFactory.createDrawable(tabColor));
            titleLayout.setElevation(getResources().getDimension(R.dimen.hearder_elevation));
        }

        // Matches case-insensitively against eight names and maps each to a bundled asset, e.g.
        // "verdana" gives "fonts/verdana regular.ttf"; an unmatched name leaves headerFontPath
        // null.
        if(!headerFontWeight.equalsIgnoreCase("")){

            if(headerFontWeight.equalsIgnoreCase("Arial")){
                headerFontPath = "fonts/arial.ttf";
            }else if(headerFontWeight.equalsIgnoreCase("Courier New")){
                headerFontPath = "fonts/courier new.ttf";
            }else if(headerFontWeight.equalsIgnoreCase("Georgia")){
                headerFontPath = "fonts/georgia regular.ttf";
            }else if(headerFontWeight.equalsIgnoreCase("Times New Roman")){
                headerFontPath = "fonts/times new roman regular.ttf";
            }else if(headerFontWeight.equalsIgnoreCase("Trebuchet MS")){
                headerFontPath = "fonts/Trebuchet MS.ttf";
            }else if(headerFontWeight.equalsIgnoreCase("Verdana")){
                headerFontPath = "fonts/verdana regular.ttf";
            }else if(headerFontWeight.equalsIgnoreCase("Cambria")){
                headerFontPath = "fonts/cambria.ttf";
            }else if(headerFontWeight.equalsIgnoreCase("Franklin Gothic Book")){
                headerFontPath = "fonts/franklin gothic book.ttf";
            }
            Typeface tf = headerFontPath == null ? null : Typeface.createFromAsset(DirectionsClass.this.getAssets(), headerFontPath);
            header.setTypeface(tf);
        }
        // Uses the same eight-name table for the list font; the adapter later receives the raw
        // fontStyle string rather than a path.
        if(!fontStyle.equalsIgnoreCase("")){

            if(fontStyle.equalsIgnoreCase("Arial")){
                fontStylePath = "fonts/arial.ttf";
            }else if(fontStyle.equalsIgnoreCase("Courier New")){
                fontStylePath = "fonts/courier new.ttf";
            }else if(fontStyle.equalsIgnoreCase("Georgia")){
                fontStylePath = "fonts/georgia regular.ttf";
            }else if(fontStyle.equalsIgnoreCase("Times New Roman")){
                fontStylePath = "fonts/times new roman regular.ttf";
            }else if(fontStyle.equalsIgnoreCase("Trebuchet MS")){
                fontStylePath = "fonts/Trebuchet MS.ttf";
            }else if(fontStyle.equalsIgnoreCase("Verdana")){
                fontStylePath = "fonts/verdana regular.ttf";
            }else if(fontStyle.equalsIgnoreCase("Cambria")){
                fontStylePath = "fonts/cambria.ttf";
            }else if(fontStyle.equalsIgnoreCase("Franklin Gothic Book")){
                fontStylePath = "fonts/franklin gothic book.ttf";
            }
            Typeface tf = fontStylePath == null ? null : Typeface.createFromAsset(DirectionsClass.this.getAssets(), fontStylePath);

        }
        // Same table again, this time resolving fontWeight into fontWeightPath.
        if(!fontWeight.equalsIgnoreCase("")){

            if(fontWeight.equalsIgnoreCase("Arial")){
                fontWeightPath = "fonts/arial.ttf";
            }else if(fontWeight.equalsIgnoreCase("Courier New")){
                fontWeightPath = "fonts/courier new.ttf";
            }else if(fontWeight.equalsIgnoreCase("Georgia")){
                fontWeightPath = "fonts/georgia regular.ttf";
            }else if(fontWeight.equalsIgnoreCase("Times New Roman")){
                fontWeightPath = "fonts/times new roman regular.ttf";
            }else if(fontWeight.equalsIgnoreCase("Trebuchet MS")){
                fontWeightPath = "fonts/Trebuchet MS.ttf";
            }else if(fontWeight.equalsIgnoreCase("Verdana")){
                fontWeightPath = "fonts/verdana regular.ttf";
            }else if(fontWeight.equalsIgnoreCase("Cambria")){
                fontWeightPath = "fonts/cambria.ttf";
            }else if(fontWeight.equalsIgnoreCase("Franklin Gothic Book")){
                fontWeightPath = "fonts/franklin gothic book.ttf";
            }
            Typeface tf = fontWeightPath == null ? null : Typeface.createFromAsset(DirectionsClass.this.getAssets(), fontWeightPath);

        }
        // The title bar's back image closes this screen.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Everything from the connectivity check through parsing sits in this try, so any failure
        // lands in the same SharedPreferences fallback that the offline branch uses.
        try {
            boolean isNetworkConnected;
            ConnectivityManager connec = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
// Check for network connections
            NetworkInfo wifi = connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // Wi-Fi is checked first, then mobile, then whatever network is active, so any one
            // connected network lets the fetch go ahead.
            if ( wifi != null && wifi.isConnected()) {
                isNetworkConnected = true;
            } else {
                NetworkInfo mobile = connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if (mobile != null && mobile.isConnected()) {
                    isNetworkConnected = true;
                } else {
                    NetworkInfo activeNetwork = connec.getActiveNetworkInfo();
                    isNetworkConnected = activeNetwork != null && activeNetwork.isConnected();
                }
            }
            if(isNetworkConnected) {
                XmlParser xmlParser = new XmlParser(13);
                HttpClient httpClient = new DefaultHttpClient();
                // Company and page names are XML-escaped before being concatenated into the body;
                // a null extra becomes the literal text null through string concatenation.
                String inputXML = "<GetWebPageRequest xmlns='http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i='http://www.w3.org/2001/XMLSchema-instance'><GetAction>WebPageByCompanynameAndPageName</GetAction><WebPage><CompanyName>"+escapeXml(companyName)+"</CompanyName><DeviceName>Android</DeviceName><WebPageName>"+escapeXml(pagename)+"</WebPageName></WebPage></GetWebPageRequest>";
                String prod_urlString = getString(R.string.production_url);
                // The endpoint is the production_url string resource with the service path
                // appended.
                String restURL = prod_urlString+"Services/WebPageService.svc/json/GetXml?APIKEY=YOUR_API_KEY";
                HttpPost postRequest = new HttpPost(restURL);
                StringEntity input = new StringEntity(inputXML, org.apache.http.protocol.HTTP.UTF_8);
                input.setContentType("text/xml");
                postRequest.setHeader("Content-Type", "application/xml;charset=UTF-8");
                postRequest.setEntity(input);
                // Lifts StrictMode's thread checks so that the blocking execute below can run on
                // the UI thread; without this Android throws NetworkOnMainThreadException there.
                StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
                HttpResponse response = httpClient.execute(postRequest);
                String a= EntityUtils.toString(response.getEntity());
                org.w3c.dom.Document doc = xmlParser.parseDocument(a);
                // getElementsByTagName searches all descendants, so CompanyInfoList elements at
                // any depth are collected.
                NodeList nodeList = doc.getDocumentElement()
                        .getElementsByTagName("CompanyInfoList");


                // A CompanyInfoList with no children adds nothing; otherwise each of its children
                // yields exactly one map.
                for (int i = 0; i < nodeList.getLength(); i++) {
                    NodeList childnodes = nodeList.item(i).getChildNodes();
                    if (childnodes.getLength() != 0) {
                        for (int j = 0; j < childnodes.getLength(); j++) {
                            companyinfo = new HashMap<String, String>();
                            // Every child is cast to Element, so a text node here throws
                            // ClassCastException and sends control to the catch with the rows
                            // gathered so far.
                            Element n1 = (Element) childnodes.item(j);

                            Node node = childnodes.item(j);
                            String db = node.getNodeName();
                            NodeList nll = node.getChildNodes();
                            // Looks for a child named company and, inside it, CompanyName, storing
                            // that element's first text; if several match, the last one wins
                            // because put overwrites, and if none match, the map has no
                            // CompanyName key.
                            for (int k = 0; k < nll.getLength(); k++) {
                                if (nll.item(k).getNodeName()
                                        .equalsIgnoreCase("company")) {
                                    Node nodee3 = nll.item(k);
                                    String db11 = nodee3.getNodeName();
                                    NodeList nll2 = nodee3.getChildNodes();
                                    for (int nl = 0; nl < nll2.getLength(); nl++) {
                                        Node nodef2 = nll2.item(nl);
                                        if (nodef2.getNodeName()
                                                .equalsIgnoreCase("CompanyName")) {
                                            companyinfo
                                                    .put("CompanyName", nodef2
                                                            .getFirstChild()
                                                            .getNodeValue());
                                            String companynamee = nodef2
                                                    .getFirstChild()
                                                    .getNodeValue();

                                        }
                                    }
                                }
                            }
                            // The address fields come straight from the child element itself, not
                            // from its company element.
                            companyinfo.put("State", xmlParser.getElementText(n1, "State"));
                            companyinfo.put("City", xmlParser.getElementText(n1, "City"));
                            companyinfo.put("Line1", xmlParser.getElementText(n1, "Line1"));
                            companyinfo.put("Line2", xmlParser.getElementText(n1, "Line2"));
                            String companyLine2=xmlParser.getElementText(n1, "Line2");
                            companyinfo.put("Zip", xmlParser.getElementText(n1, "Zip"));
                            // The map is added even when some keys were never found.
                            companies.add(companyinfo);

                        }
                    }
                }

            }
            else{
                // The preferences file is named after the current page, and each read defaults to
                // the field's current value, so missing keys leave pagecontent and pagename
                // unchanged.
                SharedPreferences prefs = getSharedPreferences(pagename,
                        MODE_PRIVATE);
                pagecontent = prefs.getString("PageContent", pagecontent);
                pagename = prefs.getString("PageName", pagename);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            SharedPreferences prefs = getSharedPreferences(pagename,
                    MODE_PRIVATE);
            pagecontent = prefs.getString("PageContent", pagecontent);
            pagename = prefs.getString("PageName", pagename);
        }
        ListView listView = getListView();
        // A transparent cache colour hint keeps the list from drawing a solid colour over the root
        // background while it scrolls.
        getListView().setCacheColorHint(Color.TRANSPARENT);
        // The list is bound even after a failed or skipped fetch, which can leave it empty or
        // partial.
        listView.setAdapter(new CompanyListAdapter(DirectionsClass.this,companies,0,headerTextColor,foreColor,buttonTextColor,tabColor,fontStyle,fontWeight));
    }

    // Escapes a value for use as XML text; null stays null.
    private static String escapeXml(String value) {
        // htmlEncode turns &, <, >, double quote and apostrophe into entities, e.g. "Tom's & Co"
        // becomes "Tom&#39;s &amp; Co".
        return value == null ? null : TextUtils.htmlEncode(value);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        return super.dispatchTouchEvent(event);
    }

    /**
     * Only the back key reaches the default handling and is reported as consumed; every other key
     * returns false without calling super, so the activity's own handling is skipped for them.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            super.onKeyDown(keyCode, event);
            return true;
        }
        return false;
    }
}
