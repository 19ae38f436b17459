/*
 * Shows four checkboxes for a user's deal, newsletter, lunch and dinner preferences, fills them
 * from a remote preference service when created, and sends them back when the save button is
 * pressed. onCreate reads the user id from intent extras and styling strings from the
 * "Homesettings" shared preferences, and styles the save button with them. It then posts a GetXml
 * request synchronously and parses the reply. That reply sets saveMode and ticks boxes, and a
 * later save reads saveMode to choose between an insert (PostXml) and an update (PutXml) request.
 * When the static Internet_Service.connected flag is false, a dialog from DialogHelper is shown
 * instead, and its OK button runs the same save.
 */
package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.CheckBox;

import alerts.AlertHelper;

import app.order.ButtonAnimations;
import app.order.ButtonStyler3;
import app.order.IntentExtraReader;
import app.order.OrderSession;

import dialogs.DialogHelper;

import drawables.DrawableFactory;

import caltaDex.BusinessApp.utills.Internet_Service;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import xml.XmlParser;

public class UserPreferences extends Activity
{
 public CheckBox dealsBox;
 public CheckBox newsletterBox;
 public CheckBox lunchBox;
 public CheckBox dinnerBox;
 // 0: no stored preferences yet (insert), 1: stored preferences exist (update)
 public int saveMode;
 public String buttonFontStyle;
 public String fontStyle,userId;
 /**
  * Button styling values, all read from shared preferences with "" as the default, so an empty
  * string means the key was never stored; the touch listener reads these fields again on each
  * event.
  */
 public String tabColor,buttonOpacity,buttonHighlightColor,buttonShadowColor,buttonTextColor;

 /**
  * Runs all setup, the initial network load and the listener wiring in order; the click listener
  * relies on saveMode already being set by the load above it.
  */
 @Override
public void onCreate(Bundle savedInstanceState)
{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_preferences);
		Intent intent = getIntent();
	       String empuserid=  intent.getStringExtra("EMPLOYEEUSERID");
	       String empname = intent.getStringExtra("EMPLOYEENAME");
	       String empmailid = intent.getStringExtra("EMPLOYEEMAILID");
	       // userId comes from IntentExtraReader.readFirstExtra with the three listed keys and is
	       // the only extra the requests use; every request escapes it through xmlText.
	       userId=IntentExtraReader.readFirstExtra(intent,
	               "EMPLOYEEADDRID",
	               "RoleName",
	               "UserId");

	       String firstname = intent.getStringExtra("FirstName");
	       String lastname = intent.getStringExtra("LastName");
	       String usermail = intent.getStringExtra("UserEmail");
	       String addre_Id = intent.getStringExtra("AddressId");
	       OrderSession.initSession();
	       
			// Every getString here defaults to "", so missing keys give empty strings rather than
			// null, which is what the equalsIgnoreCase("") checks below depend on.
			SharedPreferences tmpSharedPreferences=getSharedPreferences("Homesettings", MODE_PRIVATE);
			String headerFontStyle=tmpSharedPreferences.getString("HeaderFontStyle", "");
			buttonFontStyle=tmpSharedPreferences.getString("ButtonFontStyle", "");
			fontStyle=tmpSharedPreferences.getString("FontStyle", "");
			tabColor=tmpSharedPreferences.getString("TabColor", "");
			buttonTextColor=tmpSharedPreferences.getString("ButtonTextColor", "");
			String headerTextColor=tmpSharedPreferences.getString("HeaderTextColor", "");
			String foreColor=tmpSharedPreferences.getString("ForeColor", "");
			String bgColor=tmpSharedPreferences.getString("bgColor", "");
			buttonShadowColor=tmpSharedPreferences.getString("ButtonShadowColor", "");
			buttonOpacity=tmpSharedPreferences.getString("ButtonOpacity", "");
			buttonHighlightColor=tmpSharedPreferences.getString("ButtonHighlightColor", "");
			dealsBox=(CheckBox)findViewById(R.id.checkBox1);
			newsletterBox=(CheckBox)findViewById(R.id.checkBox2);
			lunchBox=(CheckBox)findViewById(R.id.checkBox3);
			dinnerBox=(CheckBox)findViewById(R.id.checkBox4);
			final Button saveButton = (Button)findViewById(R.id.savepreferences);

			// Despite its variable name, this button only closes the screen.
			Button savedLocations = (Button)findViewById(R.id.tbackbtn);
			savedLocations.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) 
				{
					finish();
				}
			});
			
			// Styling applies only when a tab colour is stored. A set buttonTextColor must then be a
			// colour Color.parseColor accepts, otherwise this throws while the activity is being
			// created.
			if(!tabColor.equalsIgnoreCase(""))
			{
				
				if (!buttonTextColor.equalsIgnoreCase(""))
					saveButton.setTextColor(Color.parseColor(buttonTextColor));
				ButtonStyler3.applyStyle(buttonOpacity, tabColor, buttonShadowColor, saveButton);
				// The opacity string must parse as a float, so "abc" throws here while the
				// activity is being created; "0.6" passes 0.6 as both fade values.
				if(buttonOpacity!=null && !buttonOpacity.equalsIgnoreCase(""))
				{
				final float opacity=Float.parseFloat(buttonOpacity);
				ButtonAnimations.fadeButton(opacity, opacity, true, saveButton);
				
				}
				}
			// Swaps the save button's look while it is pressed. Returning false for every event
			// leaves the event unconsumed, so the button's own handling still runs and the click
			// listener below still fires.
			saveButton.setOnTouchListener(new OnTouchListener() {
				
			@Override
				public boolean onTouch(View v, MotionEvent event) {
					
					// With no tab colour stored the button keeps its layout look and no styling
					// happens.
					if(tabColor.equalsIgnoreCase("")){
						return false;
					}
					if(event.getAction() == MotionEvent.ACTION_DOWN){
						// The parsed value is discarded, so this line only throws when a stored
						// buttonOpacity is not a number.
						if(buttonOpacity!=null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
						// On press the background becomes the drawable DrawableFactory builds from
						// the tab and highlight colours; UP or CANCEL restores the normal style.
						saveButton.setBackground(DrawableFactory.createBackground(tabColor, buttonHighlightColor));					
						}
						
						
						else if(event.getAction() == MotionEvent.ACTION_CANCEL)
						{
							if (!buttonTextColor.equalsIgnoreCase(""))
								saveButton.setTextColor(Color.parseColor(buttonTextColor));
							ButtonStyler3.applyStyle(buttonOpacity, tabColor, buttonShadowColor, saveButton);
							if(buttonOpacity!=null && !buttonOpacity.equalsIgnoreCase(""))
							{
							final float opacity1=Float.parseFloat(buttonOpacity);
							// Equal start and end alpha together with setFillAfter(true) hold the
							// button at that alpha after the animation, so "0.6" leaves it at 60%
							// opacity instead of snapping back to fully opaque.
							final AlphaAnimation buttonClick = new AlphaAnimation(opacity1, opacity1);
							buttonClick.setFillAfter(true);
							saveButton.startAnimation(buttonClick);
							}
						}
						
						
						else if (event.getAction() == MotionEvent.ACTION_UP){
							
							if (!buttonTextColor.equalsIgnoreCase(""))
								saveButton.setTextColor(Color.parseColor(buttonTextColor));
							ButtonStyler3.applyStyle(buttonOpacity, tabColor, buttonShadowColor, saveButton);
									if(buttonOpacity!=null && !buttonOpacity.equalsIgnoreCase(""))
									{
									final float opacity2=Float.parseFloat(buttonOpacity);
									final AlphaAnimation buttonClick = new AlphaAnimation(opacity2, opacity2);
									buttonClick.setFillAfter(true);
									saveButton.startAnimation(buttonClick);
									}
									
					}
					    return false;
				}
			});
			
			
			
			// The preference requests below and in the click handlers run on the main thread;
			// permitAll lifts StrictMode's ban on network calls there.
			StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
			try
			{
				XmlParser parser = new XmlParser(13);
				String url_select = getString(R.string.production_url)+"Services/UserPreferenceService.svc/json/GetXml?APIKEY=YOUR_API_KEY";
				// The request body carries only the action name and the escaped userId.
				String xml = "<GetUserPreferenceRequest xmlns='http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i='http://www.w3.org/2001/XMLSchema-instance'><GetAction>MunchemUserPreferencesByUserId</GetAction><UserId>"+xmlText(userId)+"</UserId></GetUserPreferenceRequest>";
		        HttpClient httpClient = new DefaultHttpClient();
				HttpPost httpPost = new HttpPost(url_select);
				StringEntity se = new StringEntity(xml, HTTP.UTF_8);
				se.setContentType("text/xml");
				httpPost.setHeader("Content-Type","application/xml;charset=UTF-8");
				httpPost.setEntity(se);
				// execute blocks the UI thread until the service replies or the call fails.
				HttpResponse httpResponse = httpClient.execute(httpPost);
				HttpEntity resEntityGet = httpResponse.getEntity();
				xml = EntityUtils.toString(resEntityGet);	
				Document doc = parser.parse(xml);
				// With no matching element the loop never runs and saveMode keeps its default 0,
				// so a save inserts. An empty list element also gives 0; a list with children
				// gives 1 and each child is read.
				NodeList nodeList = doc.getDocumentElement().getElementsByTagName("MunchemUserPreferencesList");
				for (int i = 0; i < nodeList.getLength(); i++) 
				{
							Node node = nodeList.item(i);
							NodeList nodeList1 = node.getChildNodes();
							if(nodeList1.getLength() == 0)
								saveMode = 0;
							else
							{
								saveMode = 1;
								for(int j=0;j<nodeList1.getLength();j++)
								{
									// Each child is cast to Element; a text child would throw
									// ClassCastException, which the catch below absorbs, so boxes
									// after that point stay unchanged.
									Element element = (Element) nodeList1.item(j);
									// Values only ever tick boxes, never untick them. For example
									// Deals "true" and LunchRemainder "false" check dealsBox and
									// leave lunchBox as the layout set it.
									String deals = parser.getTagValue(element, "Deals");
									if(deals.equalsIgnoreCase("true"))
										dealsBox.setChecked(true);
									String dinner = parser.getTagValue(element, "DinnerRemainder");
									if(dinner.equalsIgnoreCase("true"))
										dinnerBox.setChecked(true);
									String lunch = parser.getTagValue(element, "LunchRemainder");
									if(lunch.equalsIgnoreCase("true"))
										lunchBox.setChecked(true);
									String news = parser.getTagValue(element, "NewsLetterNotification");
									if(news.equalsIgnoreCase("true"))
										newsletterBox.setChecked(true);
								}
							}
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			// Saves the current checkbox states; the connected and offline branches build
			// identical requests.
			saveButton.setOnClickListener(new OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					if(Internet_Service.connected)
					{
					// Each box is turned into the literal text "true" or "false" that goes into
					// the request XML.
					String deal = "true";
					String news = "true";
					String lunch = "true";
					String dinner = "true";
					if(dealsBox.isChecked() == false)
						deal = "false";
					if(newsletterBox.isChecked() == false)
						news = "false";
					if(lunchBox.isChecked() == false)
						lunch = "false";
					if(dinnerBox.isChecked() == false)
						dinner = "false";
					// 0 sends an insert to PostXml, 1 sends an update to PutXml; any other value
					// sends nothing.
					switch(saveMode)
					{
					case 0:
						try
						{
							String url_select = getString(R.string.production_url)+"Services/UserPreferenceService.svc/json/PostXml?APIKEY=YOUR_API_KEY";
							String xml = "<PostUserPreferenceRequest xmlns='http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i='http://www.w3.org/2001/XMLSchema-instance'><InsertAction>InsertMunchemUserPreferences</InsertAction><MunchemUserPreferences><Deals>"+deal+"</Deals><DinnerRemainder>"+dinner+"</DinnerRemainder><LunchRemainder>"+lunch+"</LunchRemainder><NewsLetterNotification>"+news+"</NewsLetterNotification><UserId>"+xmlText(userId)+"</UserId></MunchemUserPreferences></PostUserPreferenceRequest>";
							HttpClient httpClient = new DefaultHttpClient();
							HttpPost httpPost = new HttpPost(url_select);
							StringEntity se = new StringEntity(xml, HTTP.UTF_8);
							se.setContentType("text/xml");
							httpPost.setHeader("Content-Type","application/xml;charset=UTF-8");
							httpPost.setEntity(se);
							HttpResponse httpResponse = httpClient.execute(httpPost);
							// Success is decided by comparing the whole status line text with
							// "HTTP/1.1 200 OK". Any other status, such as 201, shows the alert
							// and keeps the screen open, and the alert text is fixed whatever
							// status came back.
							if (httpResponse.getStatusLine().toString().equals("HTTP/1.1 200 OK"))
							{
								finish();
							}
							else
								AlertHelper.showMessage(getBaseContext(), "HTTP/1.1 400 Bad Request to Insert",fontStyle);
						}
						catch(Exception e)
						{
							e.printStackTrace();
						}
						break;
					case 1:
						try
						{
							String url_select = getString(R.string.production_url)+"Services/UserPreferenceService.svc/json/PutXml?APIKEY=YOUR_API_KEY";
							// Same fields as the insert, but PutAction comes after the preferences
							// element, where the insert puts InsertAction first.
							String xml = "<PutUserPreferencesRequest xmlns='http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i='http://www.w3.org/2001/XMLSchema-instance'><MunchemUserPreferences><Deals>"+deal+"</Deals><DinnerRemainder>"+dinner+"</DinnerRemainder><LunchRemainder>"+lunch+"</LunchRemainder><NewsLetterNotification>"+news+"</NewsLetterNotification><UserId>"+xmlText(userId)+"</UserId></MunchemUserPreferences><PutAction>UpdateMunchemUserPreferences</PutAction></PutUserPreferencesRequest>";
							HttpClient httpClient = new DefaultHttpClient();
							HttpPost httpPost = new HttpPost(url_select);
							StringEntity se = new StringEntity(xml, HTTP.UTF_8);
							se.setContentType("text/xml");
							httpPost.setHeader("Content-Type","application/xml;charset=UTF-8");
							httpPost.setEntity(se);
							HttpResponse httpResponse = httpClient.execute(httpPost);
						if (httpResponse.getStatusLine().toString().equals("HTTP/1.1 200 OK"))
							{
								finish();
							}
						else
							AlertHelper.showMessage(getBaseContext(), "HTTP/1.1 400 Bad Request to Update",fontStyle);
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
							break;
					}
				}
				else
					{
						// The listeners below are attached to the static DialogHelper.okButton and
						// DialogHelper.dialog after this call, so they act on whatever this call
						// leaves in those fields.
						DialogHelper.showPreferencesDialog(UserPreferences.this, fontStyle, buttonFontStyle,tabColor,buttonTextColor,buttonShadowColor,buttonOpacity,buttonHighlightColor);
						DialogHelper.okButton.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								// Nothing happens until isInputValid returns true. Then the dialog
								// closes and the boxes are read at that moment, so changes made
								// while the dialog was open are sent.
								if(DialogHelper.isInputValid(UserPreferences.this))
								{
									DialogHelper.dialog.cancel();
									String deal = "true";
									String news = "true";
									String lunch = "true";
									String dinner = "true";
									if(dealsBox.isChecked() == false)
										deal = "false";
									if(newsletterBox.isChecked() == false)
										news = "false";
									if(lunchBox.isChecked() == false)
										lunch = "false";
									if(dinnerBox.isChecked() == false)
										dinner = "false";
									switch(saveMode)
									{
									case 0:
										try
										{
											String url_select = getString(R.string.production_url)+"Services/UserPreferenceService.svc/json/PostXml?APIKEY=YOUR_API_KEY";
											String xml = "<PostUserPreferenceRequest xmlns='http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i='http://www.w3.org/2001/XMLSchema-instance'><InsertAction>InsertMunchemUserPreferences</InsertAction><MunchemUserPreferences><Deals>"+deal+"</Deals><DinnerRemainder>"+dinner+"</DinnerRemainder><LunchRemainder>"+lunch+"</LunchRemainder><NewsLetterNotification>"+news+"</NewsLetterNotification><UserId>"+xmlText(userId)+"</UserId></MunchemUserPreferences></PostUserPreferenceRequest>";
											HttpClient httpClient = new DefaultHttpClient();
											HttpPost httpPost = new HttpPost(url_select);
											StringEntity se = new StringEntity(xml, HTTP.UTF_8);
											se.setContentType("text/xml");
											httpPost.setHeader("Content-Type","application/xml;charset=UTF-8");
											httpPost.setEntity(se);
											HttpResponse httpResponse = httpClient.execute(httpPost);
											if (httpResponse.getStatusLine().toString().equals("HTTP/1.1 200 OK"))
											{
												finish();
											}
											else
												AlertHelper.showMessage(getBaseContext(), "HTTP/1.1 400 Bad Request to Insert",fontStyle);
										}
										catch(Exception e)
										{
											e.printStackTrace();
										}
										break;
									case 1:
										try
										{
											String url_select = getString(R.string.production_url)+"Services/UserPreferenceService.svc/json/PutXml?APIKEY=YOUR_API_KEY";
											String xml = "<PutUserPreferencesRequest xmlns='http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i='http://www.w3.org/2001/XMLSchema-instance'><MunchemUserPreferences><Deals>"+deal+"</Deals><DinnerRemainder>"+dinner+"</DinnerRemainder><LunchRemainder>"+lunch+"</LunchRemainder><NewsLetterNotification>"+news+"</NewsLetterNotification><UserId>"+xmlText(userId)+"</UserId></MunchemUserPreferences><PutAction>UpdateMunchemUserPreferences</PutAction></PutUserPreferencesRequest>";
											HttpClient httpClient = new DefaultHttpClient();
											HttpPost httpPost = new HttpPost(url_select);
											StringEntity se = new StringEntity(xml, HTTP.UTF_8);
											se.setContentType("text/xml");
											httpPost.setHeader("Content-Type","application/xml;charset=UTF-8");
											httpPost.setEntity(se);
											HttpResponse httpResponse = httpClient.execute(httpPost);
										if (httpResponse.getStatusLine().toString().equals("HTTP/1.1 200 OK"))
											{
												finish();
											}
										else
											AlertHelper.showMessage(getBaseContext(), "HTTP/1.1 400 Bad Request to Update",fontStyle);
									}
									catch(Exception e)
									{
										e.printStackTrace();
									}
											break;
									}
										
								}
								
							}
						});
						// Returning true for every key means the dialog consumes all key presses;
						// only back does anything, and it dismisses the dialog.
						DialogHelper.dialog.setOnKeyListener(new OnKeyListener() 
						{
							
							@Override
							public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent arg2) {
								if(keyCode == KeyEvent.KEYCODE_BACK)
									DialogHelper.dialog.dismiss();
								return true;
							}
						});
					}
				}
			});
}

	/**
	 * Makes a value safe to place inside XML text. String.valueOf turns null into "null", and
	 * htmlEncode escapes markup characters, so "a<b&c" becomes "a&lt;b&amp;c".
	 */
	private static String xmlText(String value) {
		return TextUtils.htmlEncode(String.valueOf(value));
	}

	/**
	 * Passes every touch on unchanged.
	 */
	@Override
public boolean dispatchTouchEvent(MotionEvent ev) {
		
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * The back key goes to the Activity's default handling and is reported as handled. Every other
	 * key returns false without calling super, so the Activity's default handling never sees it.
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
