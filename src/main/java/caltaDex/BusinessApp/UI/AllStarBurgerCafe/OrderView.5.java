package caltaDex.BusinessApp.UI.AllStarBurgerCafe;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import app.order.CartItem;
import drawables.DrawableFactory;
import app.menu.CallbackHost;
import app.order.ButtonAnimations;
import app.order.ButtonStyler2;
import app.order.PreferenceFieldSaver;
import app.order.TextLengthHelper;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import alerts.AlertHelper;

public class OrderView extends ListActivity implements CallbackHost.OrderCallback{
	public static String pendingMessage;

	//for credit card details
	public EditText cardHolderFirstName;
	public EditText cardHolderLastName;
	public EditText cardNumber;
	public EditText billingZipCode;
	public EditText cvv;
	public String fontStyle;
	public EditText billingLine1;
	public EditText billingLine2;
	public EditText billingCity;
	public String buttonFontStyle;
	public EditText billingState;
	public EditText billingZip;
	public ScrollView itemScrollView;
	public String headerFontStyle;
	public AlertDialog cardDialog;
	public Spinner expiryMonthSpinner;
	public Spinner expiryYearSpinner;
	public ArrayList<CartItem> cardList;
	public Typeface billingTypeface;
	public String cartTotalText;
	public Typeface buttonTypeface;
	public String buttonTextColor;
	public String billingFontPath;
	public String tabColor;
	public String buttonFontPath;
	public ImageView logoImage;
	public Button backButton;
	public Button nextButton;
	public String defaultBillingLine1;
	public String bgColor;
	public String defaultBillingLine2;
	public String foreColor;
	public String defaultBillingCity;
	public String headerTextColor;
	public String defaultBillingState;
	public TextView headerText;
	public String[] expiryOptions;
	public String defaultBillingZip;
	public String orderType2;
	public String pressedColor;
	public String buttonAlpha;
	public String allowNotes;
	public TextView extraPriceView;
	public boolean excuteNextButton = true;
	public boolean canSubmit2 = true;
	public boolean canShowDialog = true;
	public boolean canStartOrder = true;

	/**
	 * Builds and shows the card-entry dialog once; canShowDialog stays false after show() until
	 * the close icon sets it back, so repeated calls while the dialog is up do nothing.
	 */
	public void showCardDialog2() {
		if (canShowDialog) {

			AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
			LayoutInflater inflater = getLayoutInflater();
			View view1 = inflater.inflate(R.layout.credit_card_details, null);
			builder2.setView(view1);
			// The activity window, not the dialog, is set to full height here.
			WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
			layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
			this.getWindow().setAttributes(layoutParams);



			cardHolderFirstName = (EditText) view1.findViewById(R.id.cardholderfirstname);
			cardHolderLastName = (EditText) view1.findViewById(R.id.cardholderlastname);
			cardNumber = (EditText) view1.findViewById(R.id.cardnumber);
			expiryMonthSpinner = (Spinner) view1.findViewById(R.id.expiremonth);
			expiryYearSpinner = (Spinner) view1.findViewById(R.id.expireyear);

			billingZipCode = (EditText) view1.findViewById(R.id.billingZipCode);
			cvv = (EditText) view1.findViewById(R.id.cvv);
			billingLine1 = (EditText) view1.findViewById(R.id.billingLine1);
			billingLine2 = (EditText) view1.findViewById(R.id.billingLine2);
			billingCity = (EditText) view1.findViewById(R.id.billingCity);
			billingState = (EditText) view1.findViewById(R.id.billingState);
			billingZip = (EditText) view1.findViewById(R.id.billingZip);
			final Button submitButton = (Button) view1.findViewById(R.id.SubmitCard);


			final ImageView closeImage = (ImageView) view1.findViewById(R.id.closealert);

			TextView title = (TextView) view1.findViewById(R.id.textView1);
			final LinearLayout titleLayout = (LinearLayout) view1.findViewById(R.id.LinearLayoutcard);
			itemScrollView = (ScrollView) view1.findViewById(R.id.MyScrollView);
			final LinearLayout touchLayout = (LinearLayout) view1.findViewById(R.id.Mytouchlayout);
			final LinearLayout billingAddressLayout = (LinearLayout) view1.findViewById(R.id.Billingaddrerssmainlayout);
			final TextView billingAddressTitle = (TextView) view1.findViewById(R.id.IsBillingAddress);
			final RadioGroup billingGroup = (RadioGroup) view1.findViewById(R.id.Billingaddress);
			final RadioButton yesRadio = (RadioButton) view1.findViewById(R.id.BillingaddressYes);
			final RadioButton noButton = (RadioButton) view1.findViewById(R.id.BillingaddressNo);
			final TextView yesText = (TextView) view1.findViewById(R.id.BillingaddressYes_Txt);
			final TextView noText = (TextView) view1.findViewById(R.id.BillingaddressNo_Txt);
			final TextView creditCardPolicy=(TextView)view1.findViewById(R.id.CreditCardPolicy);

			//Hide the credit card policy for the food truck build
			String appType=getResources().getString(R.string.app_id);
			String emeraldBuild = getResources().getString(R.string.app_id_food_truck);
			if(appType.equalsIgnoreCase(emeraldBuild)){
				creditCardPolicy.setVisibility(View.GONE);
			}else{
				creditCardPolicy.setVisibility(View.VISIBLE);
			}
			//Hide the Keyboard when we touch any where

			touchLayout.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					inputManager.hideSoftInputFromWindow(touchLayout.getWindowToken(), 0);
					return true;
				}
			});
			// Any scroll of the form hides the soft keyboard.
			itemScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
				@Override
				public void onScrollChanged() {
					InputMethodManager inputManager = (InputMethodManager)                      getSystemService(Context.INPUT_METHOD_SERVICE);
					inputManager.hideSoftInputFromWindow(itemScrollView.getRootView().getWindowToken(), 0);
				}
			});
			SharedPreferences defaultCardDetail = getSharedPreferences(
					"PageStyles", 0);
			String showTitle=defaultCardDetail.getString("PageStylesShowTitle","");
			String titleBackgroundColor=defaultCardDetail.getString("PageStylesTitleBarColor","");

			// An empty or missing PageStylesShowTitle behaves like any value other than "true":
			// hidden title, page background color and a black close icon.
			if(!showTitle.equalsIgnoreCase("")){
				if(showTitle.equalsIgnoreCase("true")){
					title.setVisibility(View.VISIBLE);
					// The title bar color and raised elevation apply only when the title is shown;
					// otherwise the page bgColor is used with zero elevation.
					if(!titleBackgroundColor.equalsIgnoreCase("")){
						titleLayout.setBackground(DrawableFactory.colorBackground(titleBackgroundColor));
						float elevation = getResources().getDimension(R.dimen.hearder_elevation);
						titleLayout.setElevation(elevation);

					}
					if(!headerFontStyle.equalsIgnoreCase("")){
						// Font names are matched case-insensitively against a fixed list; each
						// maps to a file under the assets "fonts" folder.
						String titleFontPath = null;
						if(headerFontStyle.equalsIgnoreCase("Arial")){
							titleFontPath = "fonts/arial.ttf";

						}else if(headerFontStyle.equalsIgnoreCase("Courier New")){
							titleFontPath="fonts/courier new.ttf";

						}else if(headerFontStyle.equalsIgnoreCase("Georgia")){
							titleFontPath="fonts/georgia regular.ttf";

						}else if(headerFontStyle.equalsIgnoreCase("Times New Roman")){
							titleFontPath="fonts/times new roman regular.ttf";

						}else if(headerFontStyle.equalsIgnoreCase("Trebuchet MS")){
							titleFontPath="fonts/Trebuchet MS.ttf";

						}else if(headerFontStyle.equalsIgnoreCase("Verdana")){
							titleFontPath = "fonts/verdana regular.ttf";

						}else if(headerFontStyle.equalsIgnoreCase("Cambria")){
							titleFontPath = "fonts/cambria.ttf";

						}
						else if(headerFontStyle.equalsIgnoreCase("Franklin Gothic Book")){
							titleFontPath = "fonts/franklin gothic book.ttf";
						}
						Typeface titleTypeFace = Typeface.createFromAsset(getAssets(),titleFontPath);
						title.setTypeface(titleTypeFace);
					}
					if(!headerTextColor.equalsIgnoreCase("")){
						title.setTextColor(Color.parseColor(headerTextColor));
						// The close icon takes the header text color so it stays visible on the
						// title bar.
						closeImage.setColorFilter(Color.parseColor(headerTextColor), android.graphics.PorterDuff.Mode.MULTIPLY);
					}
				}else{
					title.setVisibility(View.INVISIBLE);
					if(!bgColor.equalsIgnoreCase("")){
						titleLayout.setBackground(DrawableFactory.colorBackground(bgColor));
						float elevation = getResources().getDimension(R.dimen.hearder_zero_elevation);
						titleLayout.setElevation(elevation);
					}
					// With no visible title the close icon is tinted black against the page
					// background.
					closeImage.setColorFilter(Color.parseColor("#000000"), android.graphics.PorterDuff.Mode.MULTIPLY);
				}
			}else{
				title.setVisibility(View.INVISIBLE);
				if(!bgColor.equalsIgnoreCase("")){
					titleLayout.setBackground(DrawableFactory.colorBackground(bgColor));
					float elevation = getResources().getDimension(R.dimen.hearder_zero_elevation);
					titleLayout.setElevation(elevation);
				}
				closeImage.setColorFilter(Color.parseColor("#000000"), android.graphics.PorterDuff.Mode.MULTIPLY);
			}


			expiryYearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
					// The selected spinner row is recolored each time a selection is made, since
					// the spinner draws that view itself.
					if(!foreColor.equalsIgnoreCase("")){
						((TextView) view).setTextColor(Color.parseColor(foreColor));
					}

				}

				@Override
				public void onNothingSelected(AdapterView<?> adapterView) {

				}
			});
			expiryMonthSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

					if(!foreColor.equalsIgnoreCase("")){
						((TextView) view).setTextColor(Color.parseColor(foreColor));
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> adapterView) {

				}
			});
			// Setting the Dynamic Colors for the Fields
			if(!foreColor.equalsIgnoreCase("")){
				cardHolderFirstName.setTextColor(Color.parseColor(foreColor));
				cardHolderLastName.setTextColor(Color.parseColor(foreColor));
				cardNumber.setTextColor(Color.parseColor(foreColor));
				billingZipCode.setTextColor(Color.parseColor(foreColor));
				cvv.setTextColor(Color.parseColor(foreColor));
				billingLine1.setTextColor(Color.parseColor(foreColor));
				billingLine2.setTextColor(Color.parseColor(foreColor));
				billingCity.setTextColor(Color.parseColor(foreColor));
				billingState.setTextColor(Color.parseColor(foreColor));
				billingZip.setTextColor(Color.parseColor(foreColor));
				creditCardPolicy.setTextColor(Color.parseColor(foreColor));
				yesText.setTextColor(Color.parseColor(foreColor));
				noText.setTextColor(Color.parseColor(foreColor));
				billingAddressTitle.setTextColor(Color.parseColor(foreColor));
				// Enabled and disabled states use the same color, so the radio tint does not
				// change when they are disabled.
				int[][] states = new int[][] {
						new int[] { -android.R.attr.state_enabled}, // disabled
						new int[] {android.R.attr.state_enabled}, // enabled
				};

				int[] colors = new int[] {
						Color.parseColor(foreColor),
						Color.parseColor(foreColor)
				};

				ColorStateList myList = new ColorStateList(states, colors);

				yesRadio.setButtonTintList(myList);
				noButton.setButtonTintList(myList);



			}
			// Each field gets a transparent fill with a 2 px border in tabColor; the border is
			// drawn on the background from sample_btn_selector, which is cast to GradientDrawable.
			if (!tabColor.equalsIgnoreCase("")) {
				GradientDrawable rectShape = new GradientDrawable();
				rectShape.setColor(0x00000000);
				rectShape.setCornerRadius(4);
				rectShape.setStroke(2, Color
						.parseColor(tabColor));

				cardHolderFirstName.setBackgroundDrawable(rectShape);
				cardNumber.setBackgroundDrawable(rectShape);
				billingZipCode.setBackgroundDrawable(rectShape);
				cvv.setBackgroundDrawable(rectShape);

				// Replaces the drawable set just above, so the border seen is the one on the
				// selector background.
				cardHolderFirstName.setBackgroundResource(R.drawable.sample_btn_selector);
				GradientDrawable cardHolderFirstName2 = (GradientDrawable) cardHolderFirstName
						.getBackground();
				cardHolderFirstName2.setColor(0x00000000);
				cardHolderFirstName2.setStroke(2, Color
						.parseColor(tabColor));

				cardHolderLastName.setBackgroundResource(R.drawable.sample_btn_selector);
				GradientDrawable cardHolderLastName2 = (GradientDrawable) cardHolderLastName
						.getBackground();
				cardHolderLastName2.setColor(0x00000000);
				cardHolderLastName2.setStroke(2, Color
						.parseColor(tabColor));

				cardNumber.setBackgroundResource(R.drawable.sample_btn_selector);
				GradientDrawable cardNumber2 = (GradientDrawable) cardNumber
						.getBackground();
				cardNumber2.setColor(0x00000000);
				cardNumber2.setStroke(2, Color
						.parseColor(tabColor));

				billingZipCode.setBackgroundResource(R.drawable.sample_btn_selector);
				GradientDrawable billingZipCode2 = (GradientDrawable) billingZipCode
						.getBackground();
				billingZipCode2.setColor(0x00000000);
				billingZipCode2.setStroke(2, Color
						.parseColor(tabColor));

				cvv.setBackgroundResource(R.drawable.sample_btn_selector);
				GradientDrawable cvvBackground = (GradientDrawable) cvv
						.getBackground();
				cvvBackground.setColor(0x00000000);
				cvvBackground.setStroke(2, Color
						.parseColor(tabColor));
				//To Change the month spinner background and border color
				expiryMonthSpinner.setBackgroundResource(R.drawable.sample_btn_selector);
				GradientDrawable expiryMonthSpinner2 = (GradientDrawable) expiryMonthSpinner
						.getBackground();
				expiryMonthSpinner2.setColor(0x00000000);
				expiryMonthSpinner2.setStroke(2, Color
						.parseColor(tabColor));
				//To Change the year spinner background and border color
				expiryYearSpinner.setBackgroundResource(R.drawable.sample_btn_selector);
				GradientDrawable expiryYearSpinner2 = (GradientDrawable) expiryYearSpinner
						.getBackground();
				expiryYearSpinner2.setColor(0x00000000);
				expiryYearSpinner2.setStroke(2, Color
						.parseColor(tabColor));



				billingLine1.setBackgroundResource(R.drawable.sample_btn_selector);
				GradientDrawable billingLine12 = (GradientDrawable) billingLine1
						.getBackground();
				billingLine12.setColor(0x00000000);
				billingLine12.setStroke(2, Color
						.parseColor(tabColor));

				billingLine2.setBackgroundResource(R.drawable.sample_btn_selector);
				GradientDrawable billingLine22 = (GradientDrawable) billingLine2
						.getBackground();
				billingLine22.setColor(0x00000000);
				billingLine22.setStroke(2, Color
						.parseColor(tabColor));

				billingCity.setBackgroundResource(R.drawable.sample_btn_selector);
				GradientDrawable billingCity2 = (GradientDrawable) billingCity
						.getBackground();
				billingCity2.setColor(0x00000000);
				billingCity2.setStroke(2, Color
						.parseColor(tabColor));

				billingState.setBackgroundResource(R.drawable.sample_btn_selector);
				GradientDrawable billingState2 = (GradientDrawable) billingState
						.getBackground();
				billingState2.setColor(0x00000000);
				billingState2.setStroke(2, Color
						.parseColor(tabColor));

				billingZip.setBackgroundResource(R.drawable.sample_btn_selector);
				GradientDrawable billingZip2 = (GradientDrawable) billingZip
						.getBackground();
				billingZip2.setColor(0x00000000);
				billingZip2.setStroke(2, Color
						.parseColor(tabColor));

			}

			//For Setting the Fonts style
			if (!fontStyle.equalsIgnoreCase("")) {
				if(fontStyle.equalsIgnoreCase("Arial")){
					billingFontPath = "fonts/arial.ttf";

				}else if(fontStyle.equalsIgnoreCase("Courier New")){
					billingFontPath="fonts/courier new.ttf";

				}else if(fontStyle.equalsIgnoreCase("Georgia")){
					billingFontPath="fonts/georgia regular.ttf";

				}else if(fontStyle.equalsIgnoreCase("Times New Roman")){
					billingFontPath="fonts/times new roman regular.ttf";

				}else if(fontStyle.equalsIgnoreCase("Trebuchet MS")){
					billingFontPath="fonts/Trebuchet MS.ttf";

				}else if(fontStyle.equalsIgnoreCase("Verdana")){
					billingFontPath = "fonts/verdana regular.ttf";

				}else if(fontStyle.equalsIgnoreCase("Cambria")){
					billingFontPath = "fonts/cambria.ttf";

				}
				else if(fontStyle.equalsIgnoreCase("Franklin Gothic Book")){
					billingFontPath = "fonts/franklin gothic book.ttf";
				}
				billingTypeface = Typeface.createFromAsset(getAssets(),billingFontPath);
				cardHolderFirstName.setTypeface(billingTypeface);
				cardHolderLastName.setTypeface(billingTypeface);
				cardNumber.setTypeface(billingTypeface);
				billingZipCode.setTypeface(billingTypeface);
				cvv.setTypeface(billingTypeface);
				billingLine1.setTypeface(billingTypeface);
				billingLine2.setTypeface(billingTypeface);
				billingCity.setTypeface(billingTypeface);
				billingState.setTypeface(billingTypeface);
				billingZip.setTypeface(billingTypeface);
				creditCardPolicy.setTypeface(billingTypeface);
				yesText.setTypeface(billingTypeface);
				noText.setTypeface(billingTypeface);
				billingAddressTitle.setTypeface(billingTypeface);
			}

			//For Setting the Submit Button font, colors and touch feedback



			if(!buttonFontStyle.equalsIgnoreCase("")){
				if(buttonFontStyle.equalsIgnoreCase("Arial")){
					buttonFontPath = "fonts/arial.ttf";

				}else if(buttonFontStyle.equalsIgnoreCase("Courier New")){
					buttonFontPath="fonts/courier new.ttf";

				}else if(buttonFontStyle.equalsIgnoreCase("Georgia")){
					buttonFontPath="fonts/georgia regular.ttf";

				}else if(buttonFontStyle.equalsIgnoreCase("Times New Roman")){
					buttonFontPath="fonts/times new roman regular.ttf";

				}else if(buttonFontStyle.equalsIgnoreCase("Trebuchet MS")){
					buttonFontPath="fonts/Trebuchet MS.ttf";

				}else if(buttonFontStyle.equalsIgnoreCase("Verdana")){
					buttonFontPath = "fonts/verdana regular.ttf";

				}else if(buttonFontStyle.equalsIgnoreCase("Cambria")){
					buttonFontPath = "fonts/cambria.ttf";

				}
				else if(buttonFontStyle.equalsIgnoreCase("Franklin Gothic Book")){
					buttonFontPath = "fonts/franklin gothic book.ttf";
				}
				buttonTypeface = Typeface.createFromAsset(getAssets(),buttonFontPath);
				submitButton.setTypeface(buttonTypeface);
			}


			// The resting submit style is applied only when tabColor is set; the touch handler
			// reapplies it on up and cancel.
			if (!tabColor.equalsIgnoreCase("")) {
				ButtonStyler2.applyStyle(buttonAlpha, OrderView.this, tabColor, allowNotes,
						8, submitButton);

				if (buttonAlpha != null && !buttonAlpha.equalsIgnoreCase("")) {
					// The alpha is held on the button by a zero-length-change animation so it
					// stays after the style is applied.
					float alpha = Float.parseFloat(buttonAlpha);
					ButtonAnimations.fadeButton(alpha, alpha, true, submitButton);
				}



			}
			if (!buttonTextColor.equalsIgnoreCase("")) {

				submitButton.setTextColor(Color.parseColor(buttonTextColor));
			}
			submitButton.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Press swaps in the pressed background; up or cancel restores the normal
					// style, text color and alpha.
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						Float.parseFloat(buttonAlpha);
						submitButton.setBackground(DrawableFactory.pressedBackground(OrderView.this, tabColor,
								pressedColor, 8));
					} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {

						submitButton.setTextColor(Color.parseColor(buttonTextColor));
						ButtonStyler2.applyStyle(buttonAlpha, OrderView.this, tabColor, allowNotes,
								8, submitButton);

						if (buttonAlpha != null && !buttonAlpha.equalsIgnoreCase("")) {
							float alpha = Float.parseFloat(buttonAlpha);
							AlphaAnimation animation = new AlphaAnimation(alpha, alpha);
							// fillAfter keeps the alpha once the animation ends, otherwise the
							// button would return to full opacity.
							animation.setFillAfter(true);
							submitButton.startAnimation(animation);
						}

					} else if (event.getAction() == MotionEvent.ACTION_UP) {
						submitButton.setTextColor(Color.parseColor(buttonTextColor));
						ButtonStyler2.applyStyle(buttonAlpha, OrderView.this, tabColor, allowNotes,
								8, submitButton);

						if (buttonAlpha != null && !buttonAlpha.equalsIgnoreCase("")) {
							float alpha = Float.parseFloat(buttonAlpha);
							AlphaAnimation animation = new AlphaAnimation(alpha, alpha);
							animation.setFillAfter(true);
							submitButton.startAnimation(animation);
						}

					}
					// Returning false lets the click listener still receive the tap after this
					// visual feedback.
					return false;
				}

			});



			// Scale the radio buttons with the configured text size
			float height2 = getResources().getDimension(R.dimen.text_size);
			float dpHeight = height2 / getResources().getDisplayMetrics().density;
			float size=1;
			// Truncated to int, so for example 24.6 dp still selects the 1.2 case.
			switch ((int) (dpHeight)) {
				case 16:
					size = 1f;
					break;
				case 24:
					size = 1.2f;
					break;
				case 28:
					size = 1.5f;
					break;
			}
			yesRadio.setScaleX(size);
			yesRadio.setScaleY(size);
			noButton.setScaleX(size);
			noButton.setScaleY(size);

			// The labels are separate TextViews, so a tap on the text is forwarded to its radio
			// button.
			yesText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					yesRadio.performClick();
				}
			});
			noText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					noButton.performClick();
				}
			});

			// The same-as-delivery choice is offered only for Delivery or Shipping orders; other
			// types force "No" and hide the question.
			if(orderType2.equalsIgnoreCase("Delivery")||orderType2.equalsIgnoreCase("Shipping")){
				yesRadio.setChecked(true);
				noButton.setChecked(false);
				billingAddressTitle.setVisibility(View.VISIBLE);
				billingGroup.setVisibility(View.VISIBLE);
			}else{
				yesRadio.setChecked(false);
				noButton.setChecked(true);
				billingAddressTitle.setVisibility(View.GONE);
				billingGroup.setVisibility(View.GONE);
			}
			// Read right after the order-type block, so this follows the checked state that block
			// just set.
			if(yesRadio.isChecked()) {
				// "Yes" locks the billing fields and fills them with the stored default address.
				billingLine1.setFocusable(false);
				billingLine2.setFocusable(false);
				billingCity.setFocusable(false);
				billingState.setFocusable(false);
				billingZip.setFocusable(false);

				billingLine1.setText(defaultBillingLine1);
				billingLine2.setText(defaultBillingLine2);
				billingCity.setText(defaultBillingCity);
				billingState.setText(defaultBillingState);
				billingZip.setText(defaultBillingZip);
			}
			else if(noButton.isChecked()){

				// "No" makes the fields editable but still prefills the defaults on first show;
				// only a later switch to "No" clears them.
				billingLine1.setFocusableInTouchMode(true);
				billingLine2.setFocusableInTouchMode(true);
				billingCity.setFocusableInTouchMode(true);
				billingState.setFocusableInTouchMode(true);
				billingZip.setFocusableInTouchMode(true);

				billingLine1.setText(defaultBillingLine1);
				billingLine2.setText(defaultBillingLine2);
				billingCity.setText(defaultBillingCity);
				billingState.setText(defaultBillingState);
				billingZip.setText(defaultBillingZip);
			}

			// Registered after the initial setChecked calls, so these listeners do not fire for
			// the setup above.
			yesRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if(orderType2.equalsIgnoreCase("Delivery")||orderType2.equalsIgnoreCase("Shipping")){
						if (isChecked) {
							billingLine1.setFocusable(false);
							billingLine2.setFocusable(false);
							billingCity.setFocusable(false);
							billingState.setFocusable(false);
							billingZip.setFocusable(false);

							billingLine1.setText(defaultBillingLine1);
							billingLine2.setText(defaultBillingLine2);
							billingCity.setText(defaultBillingCity);
							billingState.setText(defaultBillingState);
							billingZip.setText(defaultBillingZip);
						}
					}else{
						yesRadio.setChecked(false);
						noButton.setChecked(true);
					}
				}
			});
			noButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// Switching to "No" blanks the billing fields so the customer types a separate
					// address.
					if (isChecked) {
						billingLine1.setFocusableInTouchMode(true);
						billingLine2.setFocusableInTouchMode(true);
						billingCity.setFocusableInTouchMode(true);
						billingState.setFocusableInTouchMode(true);
						billingZip.setFocusableInTouchMode(true);

						billingLine1.setText("");
						billingLine2.setText("");
						billingCity.setText("");
						billingState.setText("");
						billingZip.setText("");
					}
				}
			});
			// Closing resets both flags so the dialog can be shown and an order submitted again,
			// and re-enables nextButton.
			closeImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					 canShowDialog=true;
					canSubmit2=true;
					cardDialog.dismiss();
					nextButton.setEnabled(true);
					InputMethodManager inputManager = (InputMethodManager)
							getSystemService(Context.INPUT_METHOD_SERVICE);
					inputManager.hideSoftInputFromWindow(closeImage.getWindowToken(), 0);



				}
			});

			submitButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Runs before any validation, so billing fields are saved and nextButton is
					// re-enabled even when a check below fails.
					nextButton.setEnabled(true);
					SharedPreferences billingAddressDetails = getSharedPreferences(
							"BillingAddress", 0);
					SharedPreferences.Editor edit = billingAddressDetails
							.edit();
					PreferenceFieldSaver.saveText(billingLine1,edit,"billingLine1");
					PreferenceFieldSaver.saveText(billingLine2,edit,"billingLine2");
					PreferenceFieldSaver.saveText(billingCity,edit,"billingCity");
					PreferenceFieldSaver.saveText(billingState,edit,"billingState");

					edit.putString("billingZip", billingZip.getText()
							.toString());

					// Saved synchronously before validation so the entered billing address
					// persists whatever the outcome of the checks.
					edit.commit();


					// Checks stop at the first failing field, so only one error is shown per tap;
					// order is first name, last name, card number, expiry, CVV, billing fields.
					if(TextLengthHelper.trimmedLength(cardHolderFirstName) == 0){
						cardHolderFirstName.setError(Html.fromHtml("<font color='red'>"  + "Please Enter Card Holder First Name" + "</font>"));
					}else if (TextLengthHelper.trimmedLength(cardHolderFirstName) < 2) {
						cardHolderFirstName.setError(Html.fromHtml("<font color='red'>" + "First Name must be minimum Two Characters" + "</font>"));
					}else if(TextLengthHelper.trimmedLength(cardHolderLastName) == 0){
						cardHolderLastName.setError(Html.fromHtml("<font color='red'>"  + "Please Enter Card Holder Last Name" + "</font>"));
					}else if(TextLengthHelper.trimmedLength(cardHolderLastName) < 1){
						cardHolderLastName.setError(Html.fromHtml("<font color='red'>"  + "First Name must be minimum One Character" + "</font>"));
					}else if(TextLengthHelper.trimmedLength(cardNumber) == 0){
						cardNumber.setError(Html.fromHtml("<font color='red'>" + "Please Enter Card Number" + "</font>"));
					} else if (!(TextLengthHelper.trimmedLength(cardNumber) >= 16)) {
						cardNumber.setError(Html.fromHtml("<font color='red'>" + "Please Enter valid Card Number" + "</font>"));

					    }
					else{
						Calendar cal = Calendar.getInstance();

						// Month precision on both sides: "MM-yyyy" drops the day, so a card
						// expiring this month parses equal to the current month and is accepted by
						// the equals branch below.
						SimpleDateFormat sdf = new SimpleDateFormat("MM-yyyy");
						String expiryMonth = sdf.format(cal.getTime());

						// Spinner items are joined as month-year, for example "07" and "2027" give
						// "07-2027", which must match the "MM-yyyy" pattern or parse throws.
						String expiryDateString = expiryMonthSpinner.getSelectedItem()+"-"+expiryYearSpinner.getSelectedItem();
						try {
							// Expiry before the current month shows an alert and stops; no field
							// error is set because the spinners carry no error text.
							if (sdf.parse(expiryDateString).before(sdf.parse(expiryMonth))) {
								AlertHelper.showMessage(OrderView.this,"Enter valid expiry date", fontStyle);

							}
							else if(sdf.parse(expiryDateString).after(sdf.parse(expiryMonth))||(sdf.parse(expiryDateString).equals(sdf.parse(expiryMonth)))){

								if (cvv.getText().toString().trim().length() == 0) {
									cvv.setError(Html.fromHtml("<font color='red'>" + "Please Enter CVV "
											+ "</font>"));
								} else if (cvv.getText().toString().trim().length() >= 3 &&
										cvv.getText().toString().trim().length() <= 4) {
									if(billingLine1.getText().toString().trim().length() == 0){
										billingLine1.setError(Html.fromHtml("<font color='red'>"     + "Please Enter Billing Line1"
												+ "</font>"));
									} else if(billingCity.getText().toString()
											.trim().length() == 0){
										billingCity.setError(Html.fromHtml("<font color='red'>"
												+ "Please Enter Billing City" + "</font>"));
									} else if(billingState.getText().toString()
											.trim().length() == 0){
										billingState.setError(Html.fromHtml("<font color='red'>"
												+ "Please Enter Billing State" + "</font>"));
									} else if ((billingZip.getText().toString().trim().length() < 5
											|| billingZip.getText().toString().trim().length() > 6)) {
										billingZip.setError(Html.fromHtml("<font color='red'>"
												+ "Please Enter Billing Zip Code" + "</font>"));
									} else {
										// Both flags must still be true for the order task to
										// start; the close icon sets canSubmit2 back to true, and
										// canStartOrder is not changed in this method.
										if(canStartOrder&&canSubmit2){

											new OrderSubmitTask().execute(new Void[0]);
										}
									}
								} else {
									cvv.setError(Html.fromHtml("<font color='red'>"
											+ "Please Enter valid CVV " + "</font>"));
								}
							}





						} catch (ParseException e) {
							e.printStackTrace();
						}
					}

				}
			});



			// Created after all views are configured so the dialog shows with styles and listeners
			// in place.
			cardDialog = builder2.create();
			// Not cancelable, so back or an outside tap cannot dismiss it; the close icon is the
			// exit that resets the flags and re-enables nextButton.
			cardDialog.setCancelable(false);
			cardDialog.show();
			// Cleared only after show(); the close icon is the only place in this method that sets
			// it back to true, since the dialog is not cancelable.
			canShowDialog=false;
		}
	}

}
