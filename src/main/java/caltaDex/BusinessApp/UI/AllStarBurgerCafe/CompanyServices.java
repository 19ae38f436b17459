/*
 * Shows a company's services in a list and chains the taps on it into an employee lookup and a
 * provider schedule request. onCreate applies the styling stored in the PageStyles preferences,
 * posts a GetWebPageRequest and fills serviceList from the ServiceList elements of the reply. When
 * offline or on error it falls back to the page's own preferences file. The row listeners store
 * the chosen service id and provider name in this activity's public fields and start
 * EmployeeSearchTask. That task's onPostExecute starts ScheduleLoadTask with the fields of the
 * last matching employee. Each task shows a progress dialog that must be created before it runs.
 */
package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import app.order.IntentExtraReader;
import app.order.IntentExtrasLogger;
import app.order.ListingAdapter;

import dialogs.DialogHelper;

import xml.XmlParser;

import caltaDex.BusinessApp.activity.CustomApp_Home;
import caltaDex.BusinessApp.utills.Internet_Service;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * As a ListActivity, getListView needs services_main to contain a ListView with the id
 * android.R.id.list. The public fields below are the state that the listener classes read and
 * write through ServiceItemClickListener.owner.
 */
public class CompanyServices extends ListActivity {
	public Context context;
	/**
	 * EmployeeSearchTask rewrites the employee fields here for each matching record, so after a
	 * search they describe the last match and feed ScheduleLoadTask. providerCodes starts null and
	 * ScheduleLoadTask sets it.
	 */
	public String pageContent, companyName, pageName, line1,
			line2, employeeRecordId, employeeId, phoneNo, image, employeeCompanyName,
    fullAddress, city, state, zip,
	providerCodes=null,providerPath,userId,firstNameIntent,lastNameIntent, userEmail ,
    addressId,employeeUserId, employeeName,	employeeMailId,selectedServiceId;
	/**
	 * The style strings end up holding the PageStyles preference values, empty when unset. The
	 * listeners hand the button values to DialogHelper.show so the no-connection dialog has the
	 * same look.
	 */
	public String foreColor, headerTextColor, buttonTextColor, buttonColor, bodyFont, titleFont, 
			buttonFont, buttonFontPath, titleFontPath, buttonShadowColor, buttonOpacity, buttonHighlightColor;
	/**
	 * Whichever listener starts EmployeeSearchTask replaces loadingDialog, and the task's
	 * onPreExecute shows it, so it must be assigned before execute. progressDialog is created in
	 * EmployeeSearchTask.onPostExecute right before ScheduleLoadTask shows it.
	 */
	public ProgressDialog loadingDialog, progressDialog;
	/**
	 * Built once with alertView as its content and reused by later taps on a service row.
	 */
	public AlertDialog alertDialog ;
	public ListView alertListView;
	public HashMap<String, String> map,providerMap;
	/**
	 * One map per employee record whose company matches. Nothing here clears the list, so each
	 * search appends to the results of earlier ones.
	 */
	public ArrayList<HashMap<String, String>> employees=new ArrayList<HashMap<String, String>>();
    public String firstName, lastName, salutation,fullName, codeType;
	/**
	 * Null until a provider fetch succeeds. The listeners test it to decide whether the provider
	 * dialog still has to be built.
	 */
	public View alertView=null;
	public TextView headerView;
	/**
	 * serviceList backs the main list and is filled only in onCreate. providerList backs the
	 * provider dialog through a SimpleAdapter that shows its Name key.
	 */
	public ArrayList<HashMap<String, String>> serviceList = new ArrayList<HashMap<String, String>>(), 
	providerList=new ArrayList<HashMap<String,String>>();
	/**
	 * Text of the tapped provider row. EmployeeSearchTask splits it at whitespace into the first
	 * and last name it searches for.
	 */
	public String selectedEmployeeName=null;

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.services_main);
		final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		headerView = (TextView) findViewById(R.id.Header);
		Intent intent = getIntent();
		// getStringExtra returns null for a missing extra, so pageName and companyName can be
		// null. In that case escapeXml returns null and the request carries the text null.
		pageName = intent.getStringExtra("PageName");
		companyName = intent.getStringExtra("CompanyName");
        userId = intent.getStringExtra("UserId");
        firstNameIntent = intent.getStringExtra("FirstName");
        lastNameIntent = intent.getStringExtra("LastName");
        userEmail = intent.getStringExtra("UserEmail");
        addressId = intent.getStringExtra("AddressId");
        employeeUserId = intent.getStringExtra("EMPLOYEEUSERID");
        employeeMailId=intent.getStringExtra("EMPLOYEEMAILID");
        employeeName = intent.getStringExtra("EMPLOYEENAME");
		IntentExtrasLogger.readExtras(intent, "EMPLOYEEADDRID", "KEY_COMPANYID", "Logo", "AppId");
		String AppName = intent.getStringExtra("AppName");
		buttonTextColor = intent.getStringExtra("ButtonTextColor");
		buttonColor = intent.getStringExtra("TabColor");
		String bgColor = intent.getStringExtra("bgColor");
		headerView.setText(pageName);
		foreColor=intent.getStringExtra("ForeColour");				
		String bodySize = intent.getStringExtra("FontSize");
		bodyFont = intent.getStringExtra("FontStyle");
		buttonFont = IntentExtraReader.readFirstExtra(intent, "FontWeight",
				"ButtonFontSize", "ButtonFontStyle");
		titleFont = IntentExtraReader.readFirstExtra(intent, "ButtonFontWeight",
				"HeaderFontSize", "HeaderFontStyle");
		String titlesize = intent.getStringExtra("HeaderFontWeight");
		headerTextColor = intent.getStringExtra("HeaderTextColor");
		
		Button backbtn = (Button) findViewById(R.id.dbackbtn);
		TextView headingtxt = (TextView) findViewById(R.id.Header);
		// The colour and font values read from the intent above are overwritten here from the
		// PageStyles preferences, so the preferences decide the look. The empty-string default
		// also keeps the equalsIgnoreCase checks below from meeting null.
		final SharedPreferences pageStylesPref = this.getSharedPreferences("PageStyles", 0);
		bgColor=pageStylesPref.getString("PageStylesBackgroundColor", "");
		bodyFont=pageStylesPref.getString("PageStylesBodyFont", "");
		foreColor=pageStylesPref.getString("PageStylesBodyTextColor", "");
		buttonColor=pageStylesPref.getString("PageStylesButtonColor", "");
		buttonHighlightColor=pageStylesPref.getString("PageStylesButtonHighlightColor", "");
		buttonOpacity=pageStylesPref.getString("PageStylesButtonOpacity", "");
		buttonShadowColor=pageStylesPref.getString("PageStylesButtonShadowColor", "");
		buttonTextColor=pageStylesPref.getString("PageStylesButtonTextColor", "");
		buttonFont=pageStylesPref.getString("PageStylesButtonTextFont", "");
		headerTextColor=pageStylesPref.getString("PageStylesTextColor", "");
		titleFont=pageStylesPref.getString("PageStylesTitleBarFont", "");
		final SharedPreferences settings = this.getSharedPreferences("Homesettings", 0);
		AppName=settings.getString("AppName", "");
		String companyId=settings.getString("CompanyId", "");
		String appId = settings.getString("AppId", "");
		
		//set fonts and colors
		//buttonstyle
		if(!buttonColor.equalsIgnoreCase("")){
			backbtn.setBackgroundColor(Color.parseColor(buttonColor));
			if (!buttonTextColor.equalsIgnoreCase(""))
				backbtn.setTextColor(Color.parseColor(buttonTextColor));						
		}		
		//headertext style
		if(!titleFont.equalsIgnoreCase("")){
			if(titleFont.equalsIgnoreCase("Arial")){
				titleFontPath="fonts/arial.ttf";
			}
			else if(titleFont.equalsIgnoreCase("Courier New")){
				titleFontPath="fonts/courier new.ttf";				
			}
			else if(titleFont.equalsIgnoreCase("Georgia")){
				titleFontPath="fonts/georgia regular.ttf";				
			}
			else if(titleFont.equalsIgnoreCase("Times New Roman")){
				titleFontPath="fonts/times new roman regular.ttf";				
			}
			else if(titleFont.equalsIgnoreCase("Trebuchet MS")){
				titleFontPath="fonts/Trebuchet MS.ttf";			
			}
			else if(titleFont.equalsIgnoreCase("Verdana")){
				titleFontPath="fonts/verdana regular.ttf";							
			}
			else if(titleFont.equalsIgnoreCase("Cambria")){
				titleFontPath="fonts/cambria.ttf";							
			}
			else if(titleFont.equalsIgnoreCase("Franklin Gothic Book")){
				titleFontPath="fonts/franklin gothic book.ttf";							
			}

			// A name outside the list leaves titleFontPath null, so the header gets a null
			// typeface and keeps the default one. Typeface.createFromAsset throws when the mapped
			// file is not in the assets.
			Typeface face=titleFontPath!=null?Typeface.createFromAsset(getAssets(), titleFontPath):null;
			headerView.setTypeface(face);						
		}
		//buttontext style
		if(!buttonFont.equalsIgnoreCase("")){
			if(buttonFont.equalsIgnoreCase("Arial")){
				buttonFontPath="fonts/arial.ttf";
			}
			else if(buttonFont.equalsIgnoreCase("Courier New")){
				buttonFontPath="fonts/courier new.ttf";				
			}
			else if(buttonFont.equalsIgnoreCase("Georgia")){
				buttonFontPath="fonts/georgia regular.ttf";				
			}
			else if(buttonFont.equalsIgnoreCase("Times New Roman")){
				buttonFontPath="fonts/times new roman regular.ttf";				
			}
			else if(buttonFont.equalsIgnoreCase("Trebuchet MS")){
				buttonFontPath="fonts/Trebuchet MS.ttf";			
			}
			else if(buttonFont.equalsIgnoreCase("Verdana")){
				buttonFontPath="fonts/verdana regular.ttf";							
			}
			else if(buttonFont.equalsIgnoreCase("Cambria")){
				buttonFontPath="fonts/cambria.ttf";							
			}
			else if(buttonFont.equalsIgnoreCase("Franklin Gothic Book")){
				buttonFontPath="fonts/franklin gothic book.ttf";							
			}
			Typeface face=buttonFontPath!=null?Typeface.createFromAsset(getAssets(), buttonFontPath):null;
			backbtn.setTypeface(face);
		}
		if(!headerTextColor.equalsIgnoreCase(""))
			headingtxt.setTextColor(Color.parseColor(headerTextColor));
		backbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				// Internet_Service.isConnected is read as the connectivity flag; when it is false a retry
				// dialog is shown and Home opens only once DialogHelper reports a connection.
				if (Internet_Service.isConnected){
					Intent backIntent = new Intent(CompanyServices.this, CustomApp_Home.class);
					startActivity(backIntent);
				}else{
					 DialogHelper.show(CompanyServices.this, bodyFont, 
                             buttonFont, buttonColor, buttonTextColor,
                             buttonShadowColor, buttonOpacity,
                             buttonHighlightColor);
					 DialogHelper.retryButton.setOnClickListener(new View.OnClickListener(){
						@Override
						public void onClick(final View v) {
						if(DialogHelper.isConnected(CompanyServices .this)){
						DialogHelper.dialog.cancel();
						Intent i = new Intent(CompanyServices.this, CustomApp_Home.class);
						startActivity(i);
						}
						}						
					 });
					 // Returning true consumes every key while the dialog is open. The back key
					 // dismisses the dialog without leaving the page.
					 DialogHelper.dialog.setOnKeyListener(new DialogInterface.OnKeyListener(){							
							@Override
							public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent arg2) {
								if (keyCode==KeyEvent.KEYCODE_BACK){
									 DialogHelper.dialog.dismiss();
								}
								return true;
							}							
						});
				}
			}
		});
		// The whole service load, parsing included, sits inside this try, so any exception falls
		// through to the preferences fallback in the catch.
		try {
			ConnectivityManager c = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo netMain = c.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			NetworkInfo netFallback = c.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			NetworkInfo netActive = c.getActiveNetworkInfo();
			boolean isWifiConnectedOrConnecting = (netMain != null && netMain.isConnected());
			boolean isFallbackConnectedOrConnecting = (netFallback != null && netFallback.isConnected());
			boolean isActiveConnected = (netActive != null && netActive.isConnected());
			// The device counts as online when any of Wi-Fi, mobile data or the active network is
			// connected. For example, Wi-Fi off with mobile data up still counts.
			boolean test=isWifiConnectedOrConnecting||isFallbackConnectedOrConnecting||isActiveConnected?true:false;
			if (test) {
			XmlParser xmlParser = new XmlParser(13);
			HttpClient client = new DefaultHttpClient();
			
			// companyName and pageName are escaped before being inserted into the request XML.
			String reqXml = "<GetWebPageRequest xmlns='http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i='http://www.w3.org/2001/XMLSchema-instance'>"
			+ "<GetAction>WebPageByCompanynameAndPageName</GetAction><WebPage><CompanyName>"
			+ escapeXml(companyName)+ "</CompanyName>"
			+ "<DeviceName>Android</DeviceName><WebPageName>"
			+ escapeXml(pageName) + "</WebPageName></WebPage></GetWebPageRequest>";
			 
			// Every endpoint in this document is production_url plus a service path. This one
			// returns the page's XML, and only its ServiceList elements are read here.
			String url = getString(R.string.production_url)+"Services/WebPageService.svc/json/GetXml?APIKEY=YOUR_WEBPAGE_API_KEY";

						
			HttpPost httpRequest = new HttpPost(url);
			StringEntity se = new StringEntity(reqXml, "UTF-8");
			se.setContentType("text/xml");
			httpRequest.setHeader("Content-Type","application/xml;charset=UTF-8");
			httpRequest.setEntity(se);
			// execute the above request

			StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
			// onCreate runs on the main thread, and the permitAll policy set just above is what
			// lets this blocking request run there instead of StrictMode throwing
			// NetworkOnMainThreadException. The screen waits until the reply is read.
			HttpResponse response = client.execute(httpRequest);

			String resStr = EntityUtils.toString(response.getEntity());

			Document document = xmlParser.parse(resStr);
			Element elementRoot = document.getDocumentElement();
			
			// The children of each ServiceList element are the service records. Each child is cast
			// to Element, so a text node among them throws ClassCastException and ends the load in
			// the catch below.
			NodeList nl = elementRoot.getElementsByTagName("ServiceList");

			for (int i = 0; i < nl.getLength(); i++) {
				Element serviceElement = (Element) nl.item(i);
				NodeList servieNameNodeList=serviceElement.getChildNodes();
				
				if (servieNameNodeList.getLength()!=0){
				
				for (int j=0;j<servieNameNodeList.getLength();j++){
					map = new HashMap<String,String>();
					Element serviceNameElement=(Element)servieNameNodeList.item(j);
					
					// getValue reads the named field of the record. Each map ends with the five
					// keys ServiceName, ServiceDescription, Duration, Price and ServiceId.
					map.put("ServiceName", xmlParser.getValue(serviceNameElement, "ServiceName"));
					map.put("ServiceDescription", xmlParser.getValue(serviceNameElement, "ServiceDescription"));
					map.put("Duration", xmlParser.getValue(serviceNameElement, "Duration"));
					map.put("Price", xmlParser.getValue(serviceNameElement, "Price"));						
					map.put("Price", xmlParser.getValue(serviceNameElement, "Price"));
					map.put("ServiceId", xmlParser.getValue(serviceNameElement, "ServiceId"));
					map.put("ServiceId", xmlParser.getValue(serviceNameElement, "ServiceId"));
					serviceList.add(map);
				}
				}
			}
			} else {
				// Offline, PageContent and PageName are read from a preferences file named after
				// the page, keeping the current values when a key is absent. serviceList stays
				// empty, so the list shows no services.
				SharedPreferences pageSettings = getSharedPreferences(pageName, 0);

				pageContent = pageSettings.getString("PageContent",
						pageContent);
				pageName = pageSettings.getString("PageName", pageName);
			}
		}catch (Exception e) {
			// Failures from the request or the parser use the same fallback. Any services added
			// before the failure stay in serviceList and are shown.
			e.printStackTrace();
			SharedPreferences pageSettings = getSharedPreferences(pageName, 0);

			pageContent = pageSettings.getString("PageContent", pageContent);
			pageName = pageSettings.getString("PageName", pageName);
		}
		final ListView list = getListView();
		// A transparent cache colour hint stops the list drawing a solid background while
		// scrolling.
		getListView().setCacheColorHint(Color.TRANSPARENT);
		list.setAdapter(new ListingAdapter(this,serviceList,0,foreColor,headerTextColor,bodyFont));

		list.setOnItemClickListener(new ServiceItemClickListener(this, inflater));
		
	}
	@Override
	public boolean dispatchTouchEvent(MotionEvent event)
	{
	    boolean result = super.dispatchTouchEvent(event);
	    return result;
	}
	/**
	 * Searches employees by the selected provider name off the main thread, then starts
	 * ScheduleLoadTask from onPostExecute. The caller must assign loadingDialog before execute,
	 * because onPreExecute shows it.
	 */
	public class EmployeeSearchTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();	
			loadingDialog.show();
		}

        public String searchFirstName;
        public String searchLastName;
        public String   serviceId=null;
		/**
		 * serviceId is the service chosen in the main list. It is forwarded unchanged to
		 * ScheduleLoadTask.
		 */
		public EmployeeSearchTask( String serviceId) {
            this.serviceId = serviceId;

		}
		@Override
		protected Void doInBackground(Void... params) {
			searchEmployees();
			return null;
		}
		/**
		 * Posts an advanced search by first and last name and keeps the records whose CompanyName
		 * matches this page's company, recording each one in employees and in the activity fields.
		 * Failures either open ExceptionClass or are only printed. In each handled case the method
		 * returns null, so onPostExecute still runs.
		 */
		public Void searchEmployees() {
			try {
				XmlParser xmlParser = new XmlParser(13);
				// initialize a new HttpClient
				HttpClient client = new DefaultHttpClient();
				
				
				// The name is split at each single whitespace character. First Last gives First
				// and Last, First Middle Last searches for Middle as the last name, and two spaces
				// in a row give an empty last name. A name without a space leaves both fields
				// null, and a null selection throws here into the outer catch.
				if(selectedEmployeeName.contains(" ")){
					String employeeNames[]=selectedEmployeeName.split("\\s");
					searchFirstName=employeeNames[0];
					searchLastName=employeeNames[1];
				}
				
				// The names are concatenated as they are, so a null name becomes the text null
				// inside its element.
				String reqXml = "<SearchRequest xmlns='http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i='http://www.w3.org/2001/XMLSchema-instance'>"
					+ "<FirstName>" + searchFirstName
					+  "</FirstName><GetAction>GetAllEmployeesByEmpNameandLastName</GetAction><LastName>"
					+ searchLastName
					+"</LastName><TypeOfSearch>AdvancedSearch</TypeOfSearch></SearchRequest>";
				
				String url = getString(R.string.production_url)+"Services/Searchservice.svc/json/Search?APIKEY=YOUR_SEARCH_API_KEY";
				
				
				HttpPost httpRequest = new HttpPost(url);
				StringEntity se = null;
				try {
					se = new StringEntity(reqXml, "UTF-8");
				} catch (Exception e) {
					e.printStackTrace();
				}
				se.setContentType("text/xml");
				httpRequest.setHeader("Content-Type","application/xml;charset=UTF-8");
				httpRequest.setEntity(se);
				try {
					// execute the above request
					HttpResponse response = client.execute(httpRequest);
					String responseStatus=response.getStatusLine().toString();
					// The whole status line is compared as text, so any other code or reason
					// phrase counts as a failure. For example, HTTP/1.1 404 Not Found opens
					// ExceptionClass.
					if (!responseStatus.equals("HTTP/1.1 200 OK"))
					{
						// ExceptionClass gets the user and employee extras this activity received,
						// plus the status line as ERROR_MESSAGE.
						Intent exIntent = new Intent(getApplicationContext(),
								ExceptionClass.class);

                        exIntent.putExtra("EMPLOYEEUSERID", employeeUserId);
                        exIntent.putExtra("EMPLOYEENAME", employeeName);
                        exIntent.putExtra("EMPLOYEEMAILID", employeeMailId);
                        exIntent.putExtra("AddressId", addressId);
                        exIntent.putExtra("UserId", userId);
                        exIntent.putExtra("FirstName", firstNameIntent);
                        exIntent.putExtra("LastName", lastNameIntent);
                        exIntent.putExtra("UserEmail", userEmail);
                        exIntent.putExtra("ERROR_MESSAGE", response.getStatusLine()
									.toString());
							startActivity(exIntent);

							// Returning here still lets onPostExecute run, so ScheduleLoadTask
							// starts with the fields left from any earlier search.
							return null;

					} 
					
					
					String resStr = EntityUtils.toString(response.getEntity());
					Document document = xmlParser.parse(resStr);
					Element elementRoot = document.getDocumentElement();
					NodeList nl = elementRoot.getElementsByTagName("AllEmployeesListbyEmpName");

					
					
					for (int i = 0; i < nl.getLength(); i++) {
						
						Element employeeElement = (Element) nl.item(i);
						// Each child of a list element is one employee record. The Element cast
						// needs every child to be an element; otherwise ClassCastException reaches
						// the outer catch.
						NodeList nodeList=employeeElement.getChildNodes();
						if (nodeList.getLength()!=0){
						for (int j=0;j<nodeList.getLength();j++){
							HashMap<String, String> emp = new HashMap<String, String>() ;
							Element node=(Element)nodeList.item(j);
							// Only records whose CompanyName equals this page's companyName,
							// ignoring case, are kept. The rest are skipped without touching the
							// fields.
							if ((xmlParser.getValue(node, "CompanyName").equalsIgnoreCase(companyName))){
								employeeCompanyName = xmlParser.getValue(node, "CompanyName");
								emp.put("CompanyName", xmlParser.getValue(node, "CompanyName"));
							emp.put("Salutation", xmlParser.getValue(node, "Salutation"));
							salutation = xmlParser.getValue(node, "Salutation");
							String employeeName=xmlParser.getValue(node, "Name");
							// Capitalises the first letter and lowercases the rest, so aBC becomes
							// Abc. An empty Name makes substring throw, which reaches the outer
							// catch and opens ExceptionClass.
							String tmp=employeeName.substring(0, 1).toUpperCase();
							emp.put("Name", tmp+employeeName.substring(1).toLowerCase());
							firstName= xmlParser.getValue(node, "Name");
							emp.put("LastName", xmlParser.getValue(node, "LastName"));
							lastName = xmlParser.getValue(node, "LastName");
							// Built from the raw values, so Dr, ABC and XYZ give Dr. ABC XYZ.
							fullName= salutation+". "+firstName+" "+lastName;
							emp.put("Image", xmlParser.getValue(node, "Image"));
							image= xmlParser.getValue(node, "Image");
							Node child=nodeList.item(j);
							String name=child.getNodeName();
							NodeList parent=child.getChildNodes();
							// Scans the record's direct children for a Lookup element, matched
							// ignoring case, and copies its CodeType and Code text. getFirstChild
							// is null for an empty element, which throws and reaches the outer
							// catch.
							for (int k=0;k<parent.getLength();k++){
								if (parent.item(k).getNodeName().equalsIgnoreCase("Lookup")){
									child=parent.item(k);
									name = child.getNodeName();
									NodeList grandChild=child.getChildNodes();
									for (int l=0;l<grandChild.getLength();l++){
										child=grandChild.item(l);
										name=child.getNodeName();
										if (name.equalsIgnoreCase("CodeType")){
											emp.put("CodeType", child.getFirstChild().getNodeValue());
											codeType =child.getFirstChild().getNodeValue();
										}
										if (name.equalsIgnoreCase("Code")){
											emp.put("Code", child.getFirstChild().getNodeValue());
										}
										
									}
								}
							}
							
							emp.put("State", xmlParser.getValue(node, "State"));
							state= xmlParser.getValue(node, "State");
							emp.put("City", xmlParser.getValue(node, "City"));
							city= xmlParser.getValue(node, "City");
							emp.put("Line1", xmlParser.getValue(node, "Line1"));
							line1= xmlParser.getValue(node, "Line1");
							emp.put("Line2", xmlParser.getValue(node, "Line2"));
							line2= xmlParser.getValue(node, "Line2");
							emp.put("PhoneNo", xmlParser.getValue(node, "PhoneNo"));
							phoneNo= xmlParser.getValue(node, "PhoneNo");
							emp.put("FaxNo", xmlParser.getValue(node, "FaxNo"));
							String faxNo= xmlParser.getValue(node, "FaxNo");
							emp.put("Zip", xmlParser.getValue(node, "Zip"));
							zip= xmlParser.getValue(node, "Zip");
							
							// Joins city, state and zip in the form City, ST Zip, so C, S and 9
							// give C, S 9.
							fullAddress=city+", "+state+" "+zip;
							emp.put("Id", xmlParser.getValue(node, "Id"));
							String id= xmlParser.getValue(node, "Id");
							employeeRecordId = xmlParser.getValue(node, "Id");
							emp.put("EmployeeId", xmlParser.getValue(node, "EmployeeId"));
							employeeId = xmlParser.getValue(node, "EmployeeId");
							employees.add(emp);
							}
						}
						}
					}
				} catch (ClientProtocolException e) {
					// Request failures are only printed here. No ExceptionClass screen opens, and
					// onPostExecute still starts ScheduleLoadTask.
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} catch (Exception e) {
				// Any other exception, such as a null selectedEmployeeName or a failed parse,
				// opens ExceptionClass with a fixed not-found message and the same user extras.
				e.printStackTrace();
				Intent exIntent = new Intent(getApplicationContext(),
						ExceptionClass.class);
                exIntent.putExtra("EMPLOYEEUSERID", employeeUserId);
                exIntent.putExtra("EMPLOYEENAME", employeeName);
                exIntent.putExtra("EMPLOYEEMAILID", employeeMailId);
                exIntent.putExtra("AddressId", addressId);
                exIntent.putExtra("UserId", userId);
                exIntent.putExtra("FirstName", firstNameIntent);
                exIntent.putExtra("LastName", lastNameIntent);
                exIntent.putExtra("UserEmail", userEmail);
				exIntent.putExtra("ERROR_MESSAGE", "Sorry! The page you requested could not be found.");
						startActivity(exIntent);
			}
			return null;
		}
		@Override
		protected void onPostExecute(Void aVoid) {
			super.onPostExecute(aVoid);
			loadingDialog.dismiss();
			// This runs on the main thread after searchEmployees returns. progressDialog must
			// exist before the next task's onPreExecute shows it.
			progressDialog = new ProgressDialog(CompanyServices.this);
			progressDialog.setMessage("Loading...");
			progressDialog.setCancelable(true);
			// The arguments map by position: employeeId becomes the ProviderId and
			// employeeRecordId the CompanyId of ScheduleLoadTask. If no record matched, they keep
			// values from an earlier search or null.
			new ScheduleLoadTask(fullName,employeeCompanyName, codeType, fullAddress,userId, line1,line2,employeeId, image, employeeRecordId,employeeUserId,phoneNo,serviceId).execute();
			
		}
	}
	/**
	 * Asks the provider schedule service about the chosen company, provider and service, derives
	 * short provider codes, then fetches the provider's Category codes into providerCodes and
	 * providerPath. It runs after EmployeeSearchTask and shows progressDialog meanwhile.
	 */
	public class ScheduleLoadTask extends AsyncTask<Void, Void, Void> {

        public final String companyId, providerId, serviceId;
        /**
         * Keeps three of the thirteen arguments: providerId, employeeRecordId as companyId, and
         * serviceId.
         */
        public ScheduleLoadTask(String fullName, String employeeCompanyName,String codeType, String fullAddress,String userId,String line1,String line2, String providerId, String image, String employeeRecordId,String employeeId,String phone,String serviceId) {
			Intent i=getIntent();
			this.providerId = providerId;
			this.companyId = employeeRecordId;
			this.serviceId = serviceId;
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();	
			// EmployeeSearchTask.onPostExecute sets progressDialog before this task starts;
			// executing the task without it throws here.
			progressDialog.show();
		}
		@Override
		protected Void doInBackground(Void... params) {
			XmlParser xmlParser = new XmlParser(13);
			// The three ids are placed in the request as they are, so a null id becomes the text
			// null.
			String reqXml = "<GetProviderScheduleRequest xmlns='http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i='http://www.w3.org/2001/XMLSchema-instance'><CompanyId>"
					+ companyId
					+ "</CompanyId><GetAction>ProviderWeeksSelectWithServices</GetAction><ProviderId>"
					+ providerId + "</ProviderId><ServiceId>" + serviceId + "</ServiceId></GetProviderScheduleRequest>";
			
			HttpClient client = new DefaultHttpClient();
			
			String url = getString(R.string.production_url)+"Services/ProviderScheduleService.svc/json/GetXml?APIKEY=YOUR_PROVIDER_API_KEY";
		
			HttpPost httpRequest = new HttpPost(url);
			StringEntity se = null;
			try {
				se = new StringEntity(reqXml, "UTF-8");
			} catch (Exception e) {
				e.printStackTrace();
			}
			se.setContentType("text/xml");
			httpRequest.setHeader("Content-Type",
					"application/xml;charset=UTF-8");
			httpRequest.setEntity(se);
			try {
				/*
				 * Execute the above request
				 */
				HttpResponse response = client.execute(httpRequest);
				
				String resStr = EntityUtils.toString(response.getEntity());
				Document document = xmlParser.parse(resStr);
				NodeList nl = document.getElementsByTagName("LookUp");
				int length = nl.getLength();
				// getElementsByTagName matches case-sensitively, so only LookUp elements count.
				// Builds a comma-separated list of the first three characters of each Code, with
				// no separator after the last: Haircut and Coloring give Hai, Col. Each Code needs
				// at least three characters for substring.
				if(length!=0){
					String providerCodes="";
					for (int i = 0; i < nl.getLength(); i++) {
						HashMap<String, String> provider = new HashMap<String, String>();
						Element employeeElement = (Element) nl.item(i);
						provider.put("Code", xmlParser.getValue(employeeElement, "Code"));
						String code = null;
						for (String key : provider.keySet()) {
							code = provider.get(key);
								String subString = code.substring(0,3);
								if(i==length-1){
									providerCodes=providerCodes+subString;
								}else{
									providerCodes=providerCodes+subString+", ";
								}
						}
					}
				}else{
                    // With no LookUp elements, asks the provider service for the company's
                    // providers. The codes of its lowercase lookup elements are abbreviated the
                    // same way.
                    String reqXmlProvider = "<GetProviderRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'>" +
                            "<CompanyId>" + companyId + "</CompanyId>" +
                            "</GetProviderRequest>";
                    HttpClient clientProvider = new DefaultHttpClient();

                    String urlProvider = getString(R.string.production_url)+ "Services/Providerservice.svc/json/GetXml?APIKEY=YOUR_PROVIDER_API_KEY";

                    HttpPost httpRequestProvider = new HttpPost(urlProvider);
                    StringEntity seProvider = null;
                    try {
                        seProvider = new StringEntity(reqXmlProvider, "UTF-8");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    seProvider.setContentType("text/xml");
                    httpRequestProvider.setHeader("Content-Type",
                            "application/xml;charset=UTF-8");
                    httpRequestProvider.setEntity(seProvider);

                    HttpResponse responseProvider = clientProvider.execute(httpRequestProvider);
                    String resStrProvider = EntityUtils.toString(responseProvider.getEntity());
                    Document documentProvider = xmlParser.parse(resStrProvider);
                    NodeList nodeList = documentProvider.getElementsByTagName("lookup");
                    int providerIdLength = nodeList.getLength();
                    String providerCodes="";
                    for (int i = 0; i <nodeList.getLength(); i++) {
                        HashMap<String, String> provider = new HashMap<String, String>();
                        Element providerElement = (Element) nodeList.item(i);
                        provider.put("Code", xmlParser.getValue(providerElement, "Code"));
                        String code = null;
                        for (String key : provider.keySet()) {
                            code = provider.get(key);
                            String subString = code.substring(0,3);
                            if(i==providerIdLength-1){
                                providerCodes=providerCodes+subString;
                            }else{
                                providerCodes=providerCodes+subString+", ";
                            }
                        }
                    }
                }

			} catch (ClientProtocolException e) {
				e.printStackTrace();

			} catch (IOException e) {
				e.printStackTrace();

			}
			// This request runs after the schedule step even when that step's request failed with
			// an I/O error, since those errors are only printed. UserId carries the providerId,
			// and CodeType asks for Category codes.
			XmlParser xmlParserProviders = new XmlParser(13);
			String reqXmlProviders = "<GetProviderRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'>"
					+ "<CodeType>Category</CodeType>"
					+ "<UserId>" + providerId  + "</UserId>"
					+ "</GetProviderRequest>";

			HttpClient clientProviders = new DefaultHttpClient();
	
			String urlProviders = getString(R.string.production_url)+"Services/Providerservice.svc/json/GetXml?APIKEY=YOUR_PROVIDER_API_KEY";

			HttpPost httpRequestProviders = new HttpPost(urlProviders);
			StringEntity seProviders = null;
			try {
				seProviders = new StringEntity(reqXmlProviders, "UTF-8");
			} catch (Exception e) {
				e.printStackTrace();
			}
			seProviders.setContentType("text/xml");
			httpRequestProviders.setHeader("Content-Type",
					"application/xml;charset=UTF-8");
			httpRequestProviders.setEntity(seProviders);

			HttpResponse responseProviders;
			try {
				responseProviders = clientProviders
						.execute(httpRequestProviders);
				String resStrProviders = EntityUtils.toString(responseProviders
						.getEntity());

				Document documentProviders = xmlParserProviders.parse(resStrProviders);
				NodeList nl = documentProviders.getElementsByTagName("Provider");

				StringBuilder sb = new StringBuilder();
				for (int i = 0; i <nl.getLength(); i++) {
					HashMap<String, String> provider = new HashMap<String, String>();
					Element employeeElement = (Element) nl.item(i);
					provider.put("Code", xmlParserProviders.getValue(employeeElement, "Code"));
					for (String key : provider.keySet()) {
						String category = provider.get(key);
						if (sb.length() > 0)
							sb.append(", ");

						// URLEncoder leaves the key Code unchanged, so substring(4) of it is empty
						// and each entry is just the URL-encoded category.
						sb.append(key!= null ? URLEncoder.encode(key,
								"UTF-8").substring(4) : "").append("")
								.append(category != null ? URLEncoder.encode(
										category, "UTF-8") : "");

					}

				}
				// providerPath undoes two of the encodings: Hair Care/Color is encoded as
				// Hair+Care%2FColor and turned back into Hair Care/Color. Other escapes such as
				// %26 stay.
				providerCodes=sb.toString();
				providerPath=providerCodes.replace("+", " ");
				providerPath=providerPath.replace("%2F", "/");

			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				throw new RuntimeException("Exception Occured", e);
			}
			return null;
		}	
		
		@Override
		protected void onPostExecute(Void aVoid) {
			super.onPostExecute(aVoid);
			progressDialog.dismiss();
		}
	}
	/**
	 * Replaces & first so the entities added by the later replacements are not escaped again. For
	 * example, a<b&c gives a&lt;b&amp;c, whereas replacing & last would turn &lt; into &amp;lt;.
	 * Quotes are left as they are, and null returns null.
	 */
	static String escapeXml(String s) {
		if (s == null)
			return null;
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
	@Override
	public void onBackPressed() {
        Intent i;
		// Back opens CustomApp_Home. super is not called, so the back press does not finish this
		// activity.
		i= new Intent(this, CustomApp_Home.class);
		startActivity(i);

	}

	/*
	 * handle hardware back button
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// For the back key, super.onKeyDown lets the framework go on to call onBackPressed above,
		// and true marks the key handled. Other keys return false without reaching super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			super.onKeyDown(keyCode, event);
			return true;
		}
		return false;
	}
}
