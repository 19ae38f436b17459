package caltaDex.BusinessApp.UI.AllStarBurgerCafe;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import app.menu.CallbackHost;
import com.kaopiz.kprogresshud.KProgressHUD;
import helpers.ButtonShape;
import app.order.GradientDrawableFactory;
import app.order.TextLengthHelper;
import java.util.ArrayList;
import app.order.CartItem;

import alerts.AlertHelper;

public class OrderView extends ListActivity implements CallbackHost.OrderCallback {
	public Button numberVerifiedButton;
	public Button numberVerifyButton;
	public Button emailVerifyButton;
	public AlertDialog verifyDialog;
	public String curbsideRequired;
	public String curbsideLabel;
	public String selectedValue;
	public String phoneNumber;
	public EditText customFieldInput;
	public String munchiesEligible;
	public String textFontName;
	public TextView totalPriceView;
	public String buttonFontName;
	public AlertDialog paymentDialog;
	public ArrayList<CartItem> productList;
	public String savedCardId;
	public String cardLocked;
	public EditText curbSideEditText;
	public String secondaryValue;
	public String cardExpired;
	public Typeface textTypeface;
	public String selectedDropdownValue;
	public String paymentNonce;
	public Typeface buttonTypeface;
	public String userEmail;
	public String buttonTextColor;
	public String textFontPath;
	public String themeColor;
	public String buttonFontPath;
	public String savedEmailId;
	public String paymentMethod;
	public Button submitButton;
	public Button cancelButton;
	public Button nextButton;
	public EditText notesInput;
	public String foreColor;
	public TextView subtitleView;
	public String[] optionValues;
	public String statusText;
	public String orderType;
	public String buttonRadius;
	public String buttonShadow;
	public String phoneVerified;
	public String emailVerified;
	public EditText userNumberInput;
	public Button emailVerifiedButton;
	public String customFieldEnabled = "false";
	public String customFieldType = null;
	public String customFieldLabel = null;
	public String pickupMode = null;
	public boolean canPlaceOrder = true;
	public boolean canSubmitPayment = true;
	public boolean showPaymentDialog = true;
	public double pointsBalance = 0.0;

	/**
	 * Shows a progress indicator and blocks further order, payment and dialog actions
	 * while the order is being placed.
	 */
	public class PlaceOrderTask extends AsyncTask {
		public KProgressHUD progressHud;

		@Override
		public void onPreExecute() {
			super.onPreExecute();
			KProgressHUD hud = new KProgressHUD(OrderView.this);
			hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
			hud.setAnimationSpeed(2);
			hud.setCancellable(false);
			hud.setDimAmount(0.5F);
			progressHud = hud;
			hud.show();
			// These three flags are only cleared here, so once an order starts, later validation
			// passes and nonce redirects cannot start another order or reopen the payment dialog.
			canPlaceOrder = false;
			canSubmitPayment = false;
			showPaymentDialog = false;
		}

		@Override
		public Object doInBackground(Object[] params) {
			return null;
		}
	}

	/**
	 * Web view client for the card payment pages; picks the payment nonce out of the
	 * redirect URL and then places the order.
	 */
	public class PaymentWebViewClient extends WebViewClient {
		public PaymentWebViewClient() {
			// The progress indicator shown here is hidden in onPageFinished, so each client should
			// serve one page load sequence.
			AppController.showProgress(OrderView.this);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			AppController.hideProgress();
			// The dialog is shown only while payment is still pending; PlaceOrderTask and the
			// nonce handling both clear showPaymentDialog.
			if (showPaymentDialog) {
				paymentDialog.show();
			}
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// A URL is only left to the WebView when its host equals the whole URL string; every
			// other URL is loaded here and inspected for a payment nonce.
			if (Uri.parse(url).getHost().equals(url)) {
				return false;
			}
			view.loadUrl(url);
			if (url.contains("SquarePayment.aspx")) {
				if (url.contains("Nonce")) {
					paymentDialog.dismiss();
					// Clearing this keeps onPageFinished from showing the payment dialog again for
					// pages loaded after the nonce arrives.
					showPaymentDialog = false;
					// The nonce is everything after the last "Nonce="; the 6 skips that marker's
					// six characters. For "...?Nonce=abc" this yields "abc". If "Nonce" appears
					// without "=", lastIndexOf returns -1 and the substring starts at index 5 of
					// the URL.
					paymentNonce = url.substring(url.lastIndexOf("Nonce=") + 6);
					// PlaceOrderTask clears canSubmitPayment in onPreExecute, so a second nonce
					// redirect does not place the order twice.
					if (canSubmitPayment) {
						new PlaceOrderTask().execute(new Void[0]);
					}
				}
			} else if (url.contains("CloverPayment.aspx") && url.contains("Nonce")) {
				paymentDialog.dismiss();
				showPaymentDialog = false;
				paymentNonce = url.substring(url.lastIndexOf("Nonce=") + 6);
				if (canSubmitPayment) {
					new PlaceOrderTask().execute(new Void[0]);
				}
			}
			return true;
		}
	}

	/**
	 * Checks the order before it is placed: phone/email verification, the chosen payment
	 * method, Munchies points and the pick-up fields. Shows the verification dialog when
	 * the phone number or e-mail is not yet verified.
	 */
	public class ValidateOrderTask extends AsyncTask {
		@Override
		public void onPostExecute(Object result) {
			super.onPostExecute(result);
			nextButton.setEnabled(true);
			submitButton.setEnabled(true);
			cancelButton.setEnabled(true);
			// If either verification flag is null or empty, nothing is shown and only the progress
			// indicator is hidden.
			if (phoneVerified != null && emailVerified != null && !phoneVerified.equalsIgnoreCase("")
					&& !emailVerified.equalsIgnoreCase("")) {
				if (phoneVerified.equalsIgnoreCase("true") && emailVerified.equalsIgnoreCase("true")) {
					if (paymentMethod.equalsIgnoreCase("PaypalCreditCard")) {
						boolean locked = cardLocked.equalsIgnoreCase("true");
						// Without a saved card the card page opens; with one, the saved card is
						// charged. In both cases a locked or expired card shows the card dialog.
						if (savedCardId == null) {
							if (!locked && !cardExpired.equalsIgnoreCase("true")) {
								openCardPayment();
							} else {
								showCardDialog();
							}
						} else if (!locked && !cardExpired.equalsIgnoreCase("true")) {
							payWithSavedCard();
						} else {
							showCardDialog();
						}
					} else if (paymentMethod.equalsIgnoreCase("Munchies")) {
						// The total is shown with a leading currency sign.
						String total = totalPriceView.getText().toString();
						// The total text must be a currency sign followed by a number, or
						// parseDouble throws. Points and the total are compared in the same units.
						if (pointsBalance >= Double.parseDouble(total.substring(1))) {
							// When munchiesEligible is null or empty, nothing happens and no
							// message is shown.
							if (munchiesEligible != null && !munchiesEligible.equalsIgnoreCase("")) {
								if (munchiesEligible.equalsIgnoreCase("Yes")) {
									if (canPlaceOrder) {
										OrderView.this.new PlaceOrderTask().execute(new Void[0]);
									}
								} else {
									AlertHelper.show(OrderView.this,
											"You are not eligible to use Munchies. Please call Customer Service for help",
											textFontName);
								}
							}
						} else {
							double balancePoints = pointsBalance * 100.0;
							// Both sides are scaled by 100 before subtracting. For a total of
							// "$12.50" and a balance of 10.0, this gives 1250 - 1000 = 250 missing
							// points.
							int missingPoints = (int) ((int) (Double.parseDouble(total.substring(1)) * 100.0) - balancePoints);
							AlertHelper.show(OrderView.this,
									new StringBuilder("Sorry... You need ").append(String.valueOf(missingPoints))
									.append(" more Points to place this order").toString(), textFontName);
						}
					} else if (orderType.equalsIgnoreCase("PickUp")) {
						// An empty or null customFieldEnabled is treated like "false", and the
						// order is placed directly.
						if (!TextUtils.isEmpty(customFieldEnabled)) {
							if (customFieldEnabled.equalsIgnoreCase("true")) {
								// Curbside pick-up with a required label needs non-empty curbside
								// text before any other custom-field check. The return also skips
								// hideProgress at the end of this method.
								if (pickupMode.equalsIgnoreCase("CurbSide")
										&& curbsideRequired.equalsIgnoreCase("true")
										&& TextLengthHelper.length(curbSideEditText) == 0) {
									curbSideEditText.setError(Html.fromHtml(new StringBuilder("<font color='red'>Please Enter ")
											.append(curbsideLabel).append("</font>").toString()));
									AlertHelper.show(OrderView.this,
											new StringBuilder("Please Enter ").append(curbsideLabel)
											.toString(), textFontName);
									return;
								}
								// Textbox and CustomerOrderDetails need text in customFieldInput.
								// Dropdown needs a choice other than "-Select-". Any other type
								// places the order without a check.
								if (!customFieldType.equalsIgnoreCase("Textbox")
										&& !customFieldType.equalsIgnoreCase("CustomerOrderDetails")) {
									if (!customFieldType.equalsIgnoreCase("Dropdown")) {
										if (canPlaceOrder) {
											OrderView.this.new PlaceOrderTask().execute(new Void[0]);
										}
									} else if (!selectedDropdownValue.equalsIgnoreCase("-Select-")) {
										if (canPlaceOrder) {
											OrderView.this.new PlaceOrderTask().execute(new Void[0]);
										}
									} else {
										AlertHelper.show(OrderView.this,
												new StringBuilder().append("Please select ").append(customFieldLabel).toString(),
												textFontName);
									}
								} else if (TextLengthHelper.length(customFieldInput) != 0) {
									if (canPlaceOrder) {
										OrderView.this.new PlaceOrderTask().execute(new Void[0]);
									}
								} else {
									customFieldInput.setError(Html.fromHtml(new StringBuilder("<font color='red'>Please Enter ")
											.append(customFieldLabel).append("</font>").toString()));
									AlertHelper.show(OrderView.this,
											new StringBuilder().append("Please Enter ").append(customFieldLabel).toString(),
											textFontName);
								}
							} else {
								if (canPlaceOrder) {
									OrderView.this.new PlaceOrderTask().execute(new Void[0]);
								}
							}
						} else {
							if (canPlaceOrder) {
								OrderView.this.new PlaceOrderTask().execute(new Void[0]);
							}
						}
					} else {
						if (canPlaceOrder) {
							OrderView.this.new PlaceOrderTask().execute(new Void[0]);
						}
					}
				} else {
					AlertDialog.Builder builder = new AlertDialog.Builder(OrderView.this);
					builder.setTitle("Please verify phone number/email.");
					View dialogView = getLayoutInflater()
							.inflate(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.layout.user_munchies_activation, null);
					builder.setView(dialogView);
					WindowManager.LayoutParams attributes = getWindow().getAttributes();
					// -1 is MATCH_PARENT. This changes the activity window, not the dialog's.
					attributes.height = -1;
					getWindow().setAttributes(attributes);
					EditText emailInput = (EditText) dialogView.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.UserEmail);
					userNumberInput = (EditText) dialogView.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.UserNumber);
					emailVerifyButton = (Button) dialogView.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.EmailVerifiy);
					emailVerifiedButton = (Button) dialogView.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.EmailVerified);
					numberVerifyButton = (Button) dialogView.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.NumberVerifiy);
					numberVerifiedButton = (Button) dialogView.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.NumberVerified);
					Button confirmButton = (Button) dialogView.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.Confirm);
					((LinearLayout) dialogView.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.mymainlayout))
							.setOnTouchListener(new LayoutTouchListener(this));
					if (!themeColor.equalsIgnoreCase("")) {
						userNumberInput.setBackgroundResource(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.drawable.sample_btn_selector);
						GradientDrawable numberBackground = (GradientDrawable) userNumberInput.getBackground();
						numberBackground.setColor(0);
						numberBackground.setStroke(2, Color.parseColor(themeColor));
						emailInput.setBackgroundResource(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.drawable.sample_btn_selector);
						GradientDrawable emailBackground = (GradientDrawable) emailInput.getBackground();
						emailBackground.setColor(0);
						emailBackground.setStroke(2, Color.parseColor(themeColor));
					}
					if (!foreColor.equalsIgnoreCase("")) {
						userNumberInput.setTextColor(Color.parseColor(foreColor));
						emailInput.setTextColor(Color.parseColor(foreColor));
					}
					if (!textFontName.equalsIgnoreCase("")) {
						if (textFontName.equalsIgnoreCase("Arial")) {
							textFontPath = "fonts/arial.ttf";
						} else if (textFontName.equalsIgnoreCase("Courier New")) {
							textFontPath = "fonts/courier new.ttf";
						} else if (textFontName.equalsIgnoreCase("Georgia")) {
							textFontPath = "fonts/georgia regular.ttf";
						} else if (textFontName.equalsIgnoreCase("Times New Roman")) {
							textFontPath = "fonts/times new roman regular.ttf";
						} else if (textFontName.equalsIgnoreCase("Trebuchet MS")) {
							textFontPath = "fonts/Trebuchet MS.ttf";
						} else if (textFontName.equalsIgnoreCase("Verdana")) {
							textFontPath = "fonts/verdana regular.ttf";
						} else if (textFontName.equalsIgnoreCase("Cambria")) {
							textFontPath = "fonts/cambria.ttf";
						} else if (textFontName.equalsIgnoreCase("Franklin Gothic Book")) {
							textFontPath = "fonts/franklin gothic book.ttf";
						}
						// Names outside the list keep the previously assigned path. If the path
						// was never set, createFromAsset gets null.
						textTypeface = Typeface.createFromAsset(getAssets(), textFontPath);
						userNumberInput.setTypeface(textTypeface);
						emailInput.setTypeface(textTypeface);
					}
					if (!buttonFontName.equalsIgnoreCase("")) {
						if (buttonFontName.equalsIgnoreCase("Arial")) {
							buttonFontPath = "fonts/arial.ttf";
						} else if (buttonFontName.equalsIgnoreCase("Courier New")) {
							buttonFontPath = "fonts/courier new.ttf";
						} else if (buttonFontName.equalsIgnoreCase("Georgia")) {
							buttonFontPath = "fonts/georgia regular.ttf";
						} else if (buttonFontName.equalsIgnoreCase("Times New Roman")) {
							buttonFontPath = "fonts/times new roman regular.ttf";
						} else if (buttonFontName.equalsIgnoreCase("Trebuchet MS")) {
							buttonFontPath = "fonts/Trebuchet MS.ttf";
						} else if (buttonFontName.equalsIgnoreCase("Verdana")) {
							buttonFontPath = "fonts/verdana regular.ttf";
						} else if (buttonFontName.equalsIgnoreCase("Cambria")) {
							buttonFontPath = "fonts/cambria.ttf";
						} else if (buttonFontName.equalsIgnoreCase("Franklin Gothic Book")) {
							buttonFontPath = "fonts/franklin gothic book.ttf";
						}
						buttonTypeface = Typeface.createFromAsset(getAssets(), buttonFontPath);
						confirmButton.setTypeface(buttonTypeface);
						emailVerifyButton.setTypeface(buttonTypeface);
						numberVerifyButton.setTypeface(buttonTypeface);
					}
					if (!themeColor.equalsIgnoreCase("")) {
						// buttonTextColor is parsed whenever themeColor is set, so it must also
						// hold a valid color string then.
						confirmButton.setTextColor(Color.parseColor(buttonTextColor));
						confirmButton.setBackgroundResource(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.drawable.sample_btn_selector);
						((GradientDrawable) confirmButton.getBackground()).setColor(Color.parseColor(themeColor));
						emailVerifyButton.setTextColor(Color.parseColor(buttonTextColor));
						emailVerifyButton.setBackgroundResource(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.drawable.sample_btn_selector);
						((GradientDrawable) emailVerifyButton.getBackground())
								.setColor(Color.parseColor(themeColor));
						numberVerifyButton.setTextColor(Color.parseColor(buttonTextColor));
						numberVerifyButton.setBackgroundResource(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.drawable.sample_btn_selector);
						((GradientDrawable) numberVerifyButton.getBackground())
								.setColor(Color.parseColor(themeColor));
						if (buttonShadow != null && !buttonShadow.equalsIgnoreCase("") && !buttonShadow.equalsIgnoreCase("NoShadow")) {
							GradientDrawableFactory drawableFactory = new GradientDrawableFactory();
							// The shadow drawable replaces the themed background set above, so it
							// must stay after the setColor calls.
							confirmButton.setBackgroundDrawable(drawableFactory.create(themeColor, buttonShadow, 5.0F));
						}
						if (buttonRadius != null && !buttonRadius.equalsIgnoreCase("")) {
							float radius = Float.parseFloat(buttonRadius);
							// The same radius is passed for both corner arguments.
							ButtonShape.apply(radius, radius, true, confirmButton);
						}
					}
					userNumberInput.addTextChangedListener(new PhoneNumberWatcher(this));
					userNumberInput.setOnFocusChangeListener(new PhoneFocusListener(this));
					confirmButton.setOnTouchListener(new ConfirmTouchListener(this, confirmButton));
					SharedPreferences sharedPreferences = getSharedPreferences("Rolename", 0);
					// Both fields are read from the same key; each keeps its current value when
					// the key is absent.
					savedEmailId = sharedPreferences.getString("emailid", savedEmailId);
					userEmail = sharedPreferences.getString("emailid", userEmail);
					emailInput.setText(userEmail);
					// Show a ten-digit number as (xxx) xxx-xxxx, without a +1 or +91 prefix.
					if (phoneNumber != null && !phoneNumber.equalsIgnoreCase("")) {
						String formatted;
						if (phoneNumber.startsWith("+1")) {
							String digits = phoneNumber.substring(2);
							if (digits.length() == 10) {
								formatted = String.format("(%s) %s-%s", digits.substring(0, 3), digits.substring(3, 6),
										digits.substring(6, 10));
								userNumberInput.setText(formatted);
							}
						} else if (phoneNumber.startsWith("+91")) {
							String digits = phoneNumber.substring(3);
							if (digits.length() == 10) {
								formatted = String.format("(%s) %s-%s", digits.substring(0, 3), digits.substring(3, 6),
										digits.substring(6, 10));
								userNumberInput.setText(formatted);
							}
						} else {
							String digits = phoneNumber;
							if (digits.length() == 10) {
								formatted = String.format("(%s) %s-%s", digits.substring(0, 3), digits.substring(3, 6),
										digits.substring(6, 10));
								userNumberInput.setText(formatted);
							}
						}
					}
					// Any value other than "false", including "true", shows the verified button.
					if (phoneVerified.equalsIgnoreCase("false")) {
						numberVerifyButton.setVisibility(View.VISIBLE);
						numberVerifiedButton.setVisibility(View.GONE);
					} else {
						numberVerifyButton.setVisibility(View.GONE);
						numberVerifiedButton.setVisibility(View.VISIBLE);
					}
					if (emailVerified.equalsIgnoreCase("false")) {
						emailVerifyButton.setVisibility(View.VISIBLE);
						emailVerifiedButton.setVisibility(View.GONE);
					} else {
						emailVerifyButton.setVisibility(View.GONE);
						emailVerifiedButton.setVisibility(View.VISIBLE);
					}
					numberVerifyButton.setOnClickListener(new VerifyNumberClickListener(this, emailInput));
					emailVerifyButton.setOnClickListener(new VerifyEmailClickListener(this, emailInput));
					verifyDialog = builder.create();
					verifyDialog.setCancelable(true);
					verifyDialog.show();
					// The click listener is set after show() and replaces the touch listener's
					// role only for clicks; both stay attached.
					confirmButton.setOnClickListener(new ConfirmClickListener(this));
				}
			}
			// This runs after every branch except the early return for a missing curbside value.
			AppController.hideProgress();
		}

		@Override
		public Object doInBackground(Object[] params) {
			return null;
		}

		@Override
		public void onPreExecute() {
			super.onPreExecute();
		}
	}
}
