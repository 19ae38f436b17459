/*
 * Builds and shows the order-type dialog when a menu row is tapped, then routes the customer by
 * the chosen order type: some choices open the item's details at once, while Delivery and Shipping
 * reveal an address form whose check button validates input and starts a zone check or a
 * shipping-rate load. The listener serves both group rows and child rows. childPosition is -1 for
 * a group row, and tappedItem, checkDeliveryZone and the shipping-rate call switch on it. Most
 * state lives on the host: the inflated fields, spinners, selected names and the dialog are stored
 * there so its loader methods can reach them. OrderSession's static fields carry the chosen order
 * type and the saved-address id. The style strings given to the constructor theme the header,
 * fields and check button, and an empty string means not set.
 */
package app.order;

import java.util.HashMap;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import alerts.AlertHelper;
import dialogs.DialogHelper;
import drawables.DrawableFactory;
import validation.EditTextLengthChecker;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.CustomAutoCompleteTextView;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrdering;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;

public class OrderTypePopupClickListener implements OnClickListener {
	/**
	 * Shared state holder: the dialog, its views, the current selections and the loader and task
	 * methods all live on it, and this listener writes into it.
	 */
	public final AddressFormActivity2 host;
	public final FoodOrdering activity;
	/**
	 * Group position of the tapped row in the host's list; for a child row it is the group that
	 * holds the child.
	 */
	public final int cartId;
	/**
	 * Each style string below is compared with equalsIgnoreCase(""), so each must be non-null, and
	 * an empty string means not set; only buttonAlpha is null-checked before use.
	 */
	public final String headerVisible;
	public final String headerBackground;
	public final String headerFontName;
	public final String headerTextColor;
	public final String headerZeroBackground;
	public final String fieldFontName;
	public final String buttonFontName;
	public final String fieldTextColor;
	public final String buttonBackground;
	public final String buttonTextColor;
	public final String buttonGradientColor;
	public final String buttonAlpha;
	public final String buttonPressedColor;

	/**
	 * Used for a group row: childPosition keeps its default of -1, so tappedItem,
	 * checkDeliveryZone and the shipping check take their group-row branch.
	 */
	public OrderTypePopupClickListener(AddressFormActivity2 host, FoodOrdering activity, int cartId,
								String headerVisible, String headerBackground, String headerFontName,
								String headerTextColor, String headerZeroBackground, String fieldFontName,
								String buttonFontName, String fieldTextColor, String buttonBackground,
								String buttonTextColor, String buttonGradientColor, String buttonAlpha,
								String buttonPressedColor) {
		this.host = host;
		this.activity = activity;
		this.cartId = cartId;
		this.headerVisible = headerVisible;
		this.headerBackground = headerBackground;
		this.headerFontName = headerFontName;
		this.headerTextColor = headerTextColor;
		this.headerZeroBackground = headerZeroBackground;
		this.fieldFontName = fieldFontName;
		this.buttonFontName = buttonFontName;
		this.fieldTextColor = fieldTextColor;
		this.buttonBackground = buttonBackground;
		this.buttonTextColor = buttonTextColor;
		this.buttonGradientColor = buttonGradientColor;
		this.buttonAlpha = buttonAlpha;
		this.buttonPressedColor = buttonPressedColor;
	}

	/** The child row's position when the tapped item is a child row; -1 for a group row. */
	public int childPosition = -1;

	/** For a child row (onChildClick): cartId is the group position. */
	public OrderTypePopupClickListener(AddressFormActivity2 host, FoodOrdering activity, int groupPosition, int childPosition,
								String headerVisible, String headerBackground, String headerFontName,
								String headerTextColor, String headerZeroBackground, String fieldFontName,
								String buttonFontName, String fieldTextColor, String buttonBackground,
								String buttonTextColor, String buttonGradientColor, String buttonAlpha,
								String buttonPressedColor) {
		// Delegates all shared setup to the group-row constructor, then records the child index,
		// which must be 0 or more for the child branches to be taken.
		this(host, activity, groupPosition, headerVisible, headerBackground, headerFontName, headerTextColor,
				headerZeroBackground, fieldFontName, buttonFontName, fieldTextColor, buttonBackground, buttonTextColor,
				buttonGradientColor, buttonAlpha, buttonPressedColor);
		this.childPosition = childPosition;
	}

	/** The tapped item: the group's row, or the child row when there is one. */
	public HashMap<String, String> tappedItem() {
		// Example: with cartId 3 and childPosition -1 this returns host.getGroupRow(3); with
		// childPosition 2 it returns host.getChild(3, 2).
		return childPosition < 0 ? host.getGroupRow(cartId) : host.getChild(cartId, childPosition);
	}

	/** Checks the address against the delivery zones, for a group row or a child row. */
	public void checkDeliveryZone(String line1, String city, String state, String zip, String locationId, String doorNo, String landMark, String line2) {
		// Group rows use DeliveryZoneTask and child rows use DeliveryZoneCheckTask, which also
		// receives the child index; both are inner classes of the host, hence the host.new form.
		if (childPosition < 0) {
			host.new DeliveryZoneTask(line1, city, state, zip, locationId, cartId, activity, doorNo, landMark, line2).execute();
		} else {
			host.new DeliveryZoneCheckTask(line1, city, state, zip, locationId, cartId, childPosition, activity, doorNo, landMark, line2).execute();
		}
	}

	@Override
	public void onClick(View v) {
		// Nothing is built unless DialogHelper reports the host's activity as valid; the shared
		// progress dialog is then cancelled before the new dialog is made.
		if (DialogHelper.isActivityValid(this.host.activity)) {
			DialogHelper.progressDialog.cancel();
			// deliveryAvailable acts as a gate: the dialog is only built while it is true, and the
			// close icon and each order-type path that finishes set it back to true.
			if (this.host.deliveryAvailable) {

				// A new builder and view are made on every tap, so the view fields stored on the
				// host always point at the latest dialog's views.
				host.orderTypeDialogBuilder = new AlertDialog.Builder(activity);
				LayoutInflater inflater = activity.getLayoutInflater();
				final View dialogView = inflater.inflate(R.layout.order_type_popup, null);
				this.host.orderTypeDialogBuilder.setView(dialogView);
				// The activity's own window, not the dialog's, is set to full height before the
				// dialog is created.
				android.view.WindowManager.LayoutParams wmlp = activity.getWindow().getAttributes();
				wmlp.height = WindowManager.LayoutParams.MATCH_PARENT;
				activity.getWindow().setAttributes((android.view.WindowManager.LayoutParams) wmlp);
				final TextView sample = (TextView) dialogView.findViewById(R.id.shiftPickUp);
				host.addressAutoComplete = (CustomAutoCompleteTextView) dialogView.findViewById(R.id.DZoneLine1);
				host.addressLine2Field = (EditText) dialogView.findViewById(R.id.DZoneLine2);
				host.cityField = (EditText) dialogView.findViewById(R.id.DZoneCity);
				host.stateField = (EditText) dialogView.findViewById(R.id.DZoneState);
				host.zipField = (EditText) dialogView.findViewById(R.id.DZoneZip);
				final EditText doorNo = (EditText) dialogView.findViewById(R.id.DZoneDoorNo);
				final EditText landMark = (EditText) dialogView.findViewById(R.id.DZoneLandMark);
				final LinearLayout deliveryAddressCheck = (LinearLayout) dialogView.findViewById(R.id.delivery_address_check);
				final LinearLayout shippingAddressCheck = (LinearLayout) dialogView.findViewById(R.id.Shipping_address_check);
				host.shippingAddressField = (EditText) dialogView.findViewById(R.id.ShippingAddress);
				host.shippingCountrySpinner = (Spinner) dialogView.findViewById(R.id.ShippingCountry);
				host.shippingStateSpinner = (Spinner) dialogView.findViewById(R.id.ShippingState);
				host.shippingCityField = (EditText) dialogView.findViewById(R.id.ShippingCity);
				host.shippingZipField = (EditText) dialogView.findViewById(R.id.ShippingZip);
				host.checkAddressButton = (Button) dialogView.findViewById(R.id.DZoneCheckBtn);
				final TextView textView1 = (TextView) dialogView.findViewById(R.id.textView1);
				// Views that the host's loaders and tasks need are stored as host fields; the rest
				// stay local and are captured as finals by the listeners below.
				host.orderTypeSpinner = (Spinner) dialogView.findViewById(R.id.order_type_spinner);

				// Fills the order-type spinner for the host's delivery area; both address sections
				// and the check button start hidden and appear only once Delivery or Shipping is
				// picked.
				host.loadOrderTypes(host.deliveryArea, host.orderTypeSpinner, activity);
				deliveryAddressCheck.setVisibility(View.GONE);
				shippingAddressCheck.setVisibility(View.GONE);
				host.checkAddressButton.setVisibility(View.GONE);
				host.orderTypeSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
						// Here selectedCountry holds the chosen order type's name, read from the
						// row view's name label; the id comes from a second label in the same row.
						host.selectedCountry = ((TextView) view.findViewById(R.id.customOrderTypename)).getText().toString();
						String orderTypeId = ((TextView) view.findViewById(R.id.customOrderTypeId)).getText().toString();
						// An empty name or the placeholder row is ignored, so selecting the
						// placeholder leaves the dialog as it is.
						if (!TextUtils.isEmpty(host.selectedCountry) && !host.selectedCountry.equalsIgnoreCase("-Select Order Type-")) {
							// When the id equals this fixed string the type name decides the flow;
							// any other id goes straight to the item details with ORDERTYPE stored
							// as PickUp.
							if (orderTypeId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
								if (host.selectedCountry.equalsIgnoreCase("Delivery")) {
									// Delivery shows the address form and the check button,
									// retitles the header and hands the host to the saved-address
									// loader.
									deliveryAddressCheck.setVisibility(View.VISIBLE);
									shippingAddressCheck.setVisibility(View.GONE);
									host.checkAddressButton.setVisibility(View.VISIBLE);
									textView1.setText("Will they Delivery to me ?");
									AddressFormActivity2.loadSavedAddresses(host, activity);
								} else if (host.selectedCountry.equalsIgnoreCase("Shipping")) {
									// Shipping shows the shipping form instead and loads the
									// country list; the country spinner's listener below then
									// loads states.
									deliveryAddressCheck.setVisibility(View.GONE);
									shippingAddressCheck.setVisibility(View.VISIBLE);
									host.checkAddressButton.setVisibility(View.VISIBLE);
									AddressFormActivity2.loadCountries(host, host.deliveryArea, activity, host.shippingCountrySpinner);
								} else {
									// Any other name with the fixed id finishes here: the gate
									// flag is reset, the dialog closed, ORDERTYPE stored as PickUp
									// through apply(), and the tapped item's details opened.
									host.deliveryAvailable = true;
									host.orderTypeDialog.dismiss();
									OrderSession.clearOrderSession();
									SharedPreferences sharedPreferences = host.activity.getSharedPreferences("ORDERTYPE", 0);
									SharedPreferences.Editor editor = sharedPreferences.edit();
									editor.putString("ORDERTYPE", "PickUp");
									editor.apply();
									host.openItemDetails(tappedItem());
								}
								// Runs after all three branches, so the session is cleared again
								// and then holds this type's name and id; in the last branch this
								// happens after openItemDetails has already been called.
								OrderSession.clearOrderSession();
								OrderSession.orderTypeName = host.selectedCountry;
								OrderSession.orderTypeId = orderTypeId;
							} else {
								// A type with any other id takes the same finishing steps, but
								// stores the session's name and id before the details open.
								host.deliveryAvailable = true;
								host.orderTypeDialog.dismiss();
								SharedPreferences sharedPreferences = host.activity.getSharedPreferences("ORDERTYPE", 0);
								SharedPreferences.Editor editor = sharedPreferences.edit();
								editor.putString("ORDERTYPE", "PickUp");
								editor.apply();
								OrderSession.clearOrderSession();
								OrderSession.orderTypeName = host.selectedCountry;
								OrderSession.orderTypeId = orderTypeId;
								host.openItemDetails(tappedItem());
							}
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {

					}
				});
				host.shippingCountrySpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
						// selectedState holds the chosen country name, looked up by position in
						// host.countryNames, which must line up with the spinner's rows; states
						// load only for a real country, not the placeholder.
						host.selectedState = host.countryNames.get(position);
						if (!host.selectedState.equalsIgnoreCase("Select Country")) {
							AddressFormActivity2.loadStates(host, host.deliveryArea, activity, host.shippingStateSpinner, host.selectedState);
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});
				host.shippingStateSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
						// selectedCity holds the chosen state name from host.stateNames at the
						// same position; the check button compares it with the Select State
						// placeholder.
						host.selectedCity = host.stateNames.get(position);
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {

					}
				});
				// Address suggestions come from PlacesAutocompleteAdapter; picking one clears the
				// saved-address id and makes the fields editable again, since a saved address
				// locks them.
				final PlacesAutocompleteAdapter mapAdapter = new PlacesAutocompleteAdapter(host.activity, R.layout.autocomplete_list_item);
				host.addressAutoComplete.setAdapter(mapAdapter);
				host.addressAutoComplete.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View v, int position, long arg3) {
						OrderSession.addressId = null;
						host.zipField.setText("");
						host.cityField.setText("");
						host.stateField.setText("");
						host.addressAutoComplete.setText("");
						host.addressAutoComplete.setFocusableInTouchMode(true);
						host.addressLine2Field.setFocusableInTouchMode(true);
						host.cityField.setFocusableInTouchMode(true);
						host.stateField.setFocusableInTouchMode(true);
						host.zipField.setFocusableInTouchMode(true);
						// The picked row's view is read as a TextView, so the suggestion text is
						// exactly what that row shows.
						String address = ((TextView) v).getText().toString();
						try {
							// Suggestions are comma separated; the last part is dropped, the parts before it give state and city
							String[] addresses = address.split(",");
							host.addressAutoComplete.setText("");
							if (addresses.length == 1) {
								host.addressAutoComplete.setText(address);
							}
							if (addresses.length == 2) {
								address = address.substring(0, address.lastIndexOf(","));
								host.addressAutoComplete.setText(address);
							}
							if (addresses.length == 3) {
								address = address.substring(0, address.lastIndexOf(","));
								host.stateField.setText(address.substring(address.lastIndexOf(",") + 1).trim());
								address = address.substring(0, address.lastIndexOf(","));
								host.cityField.setText(address.substring(address.lastIndexOf(",") + 1).trim());
							}
							if (addresses.length > 3) {
								address = address.substring(0, address.lastIndexOf(","));
								host.stateField.setText(address.substring(address.lastIndexOf(",") + 1).trim());
								address = address.substring(0, address.lastIndexOf(","));
								host.cityField.setText(address.substring(address.lastIndexOf(",") + 1).trim());
								address = address.substring(0, address.lastIndexOf(","));
								host.addressAutoComplete.setText(address);
							}
						} catch (Exception e) {
							// Any exception while splitting is only logged; the fields keep
							// whatever was set before it was thrown.
							e.printStackTrace();
						}
					}
				});

				host.searchAddressButton = (ImageView) dialogView.findViewById(R.id.DZonesearchaddress);
				host.layout = (RelativeLayout) dialogView.findViewById(R.id.saved_address_layout);
				host.savedAddressSpinner = (Spinner) dialogView.findViewById(R.id.MySavedAddress);
				RelativeLayout relativeLayout = (RelativeLayout) dialogView.findViewById(R.id.relativelayout1);
				host.closeAlertButton = (ImageView) dialogView.findViewById(R.id.closealert);

				// A header set to "true" shows the title and uses headerBackground with the normal
				// elevation; any other value, or none, hides the title and uses
				// headerZeroBackground with the zero elevation.
				if (!headerVisible.equalsIgnoreCase("")) {
					if (headerVisible.equalsIgnoreCase("true")) {
						textView1.setVisibility(View.VISIBLE);
						if (!headerBackground.equalsIgnoreCase("")) {

							relativeLayout.setBackground(DrawableFactory.createColorDrawable(headerBackground));
							relativeLayout.setElevation(activity.getResources().getDimension(R.dimen.hearder_elevation));
						}
						if (!headerFontName.equalsIgnoreCase("")) {
							// Eight font names map to asset files; any other name leaves fontPath
							// null, and setTypeface(null) falls back to the default typeface. The
							// same table is repeated for the fields and the button.
							String fontPath = null;
							if (headerFontName.equalsIgnoreCase("Arial")) {
								fontPath = "fonts/arial.ttf";
							} else if (headerFontName.equalsIgnoreCase("Courier New")) {
								fontPath = "fonts/courier new.ttf";
							} else if (headerFontName.equalsIgnoreCase("Georgia")) {
								fontPath = "fonts/georgia regular.ttf";
							} else if (headerFontName.equalsIgnoreCase("Times New Roman")) {
								fontPath = "fonts/times new roman regular.ttf";
							} else if (headerFontName.equalsIgnoreCase("Trebuchet MS")) {
								fontPath = "fonts/Trebuchet MS.ttf";
							} else if (headerFontName.equalsIgnoreCase("Verdana")) {
								fontPath = "fonts/verdana regular.ttf";
							} else if (headerFontName.equalsIgnoreCase("Cambria")) {
								fontPath = "fonts/cambria.ttf";
							} else if (headerFontName.equalsIgnoreCase("Franklin Gothic Book")) {
								fontPath = "fonts/franklin gothic book.ttf";
							}
							Typeface fontName = fontPath == null ? null : Typeface.createFromAsset(activity.getAssets(), fontPath);
							textView1.setTypeface(fontName);
						}
						if (!headerTextColor.equalsIgnoreCase("")) {
							// The same colour tints the close icon through a MULTIPLY filter;
							// Color.parseColor throws IllegalArgumentException on text it can't
							// parse.
							textView1.setTextColor(Color.parseColor(headerTextColor));
							host.closeAlertButton.setColorFilter(Color.parseColor(headerTextColor), android.graphics.PorterDuff.Mode.MULTIPLY);
						}
					} else {
						textView1.setVisibility(View.INVISIBLE);
						if (!headerZeroBackground.equalsIgnoreCase("")) {

							relativeLayout.setBackground(DrawableFactory.createColorDrawable(headerZeroBackground));
							relativeLayout.setElevation(activity.getResources().getDimension(R.dimen.hearder_zero_elevation));
						}
					}
				} else {
					textView1.setVisibility(View.INVISIBLE);
					if (!headerZeroBackground.equalsIgnoreCase("")) {
						relativeLayout.setBackground(DrawableFactory.createColorDrawable(headerZeroBackground));
						relativeLayout.setElevation(activity.getResources().getDimension(R.dimen.hearder_zero_elevation));
					}
				}
				// Saved menu colours are applied after the header settings. With no saved entries
				// (Length 0), a header that isn't "true" gets black text and icon, and the header
				// font is applied again; otherwise a visible header takes the saved section bar
				// colours, overriding headerTextColor and headerBackground, and any other case
				// falls back to black.
				SharedPreferences preferences1 = activity.getSharedPreferences("MenuColorssettings1", 0);
				int arrlength1 = preferences1.getInt("Length", 0);
				if (arrlength1 == 0) {
					if (headerVisible.equalsIgnoreCase("") || !headerVisible.equalsIgnoreCase("true")) {
						textView1.setTextColor(Color.parseColor("#000000"));
						host.closeAlertButton.setColorFilter(Color.parseColor("#000000"), android.graphics.PorterDuff.Mode.MULTIPLY);
					}
					if (!headerFontName.equalsIgnoreCase("")) {
						String fontPath = null;
						if (headerFontName.equalsIgnoreCase("Arial")) {
							fontPath = "fonts/arial.ttf";
						} else if (headerFontName.equalsIgnoreCase("Courier New")) {
							fontPath = "fonts/courier new.ttf";
						} else if (headerFontName.equalsIgnoreCase("Georgia")) {
							fontPath = "fonts/georgia regular.ttf";
						} else if (headerFontName.equalsIgnoreCase("Times New Roman")) {
							fontPath = "fonts/times new roman regular.ttf";
						} else if (headerFontName.equalsIgnoreCase("Trebuchet MS")) {
							fontPath = "fonts/Trebuchet MS.ttf";
						} else if (headerFontName.equalsIgnoreCase("Verdana")) {
							fontPath = "fonts/verdana regular.ttf";
						} else if (headerFontName.equalsIgnoreCase("Cambria")) {
							fontPath = "fonts/cambria.ttf";
						} else if (headerFontName.equalsIgnoreCase("Franklin Gothic Book")) {
							fontPath = "fonts/franklin gothic book.ttf";
						}
						Typeface fontName = fontPath == null ? null : Typeface.createFromAsset(activity.getAssets(), fontPath);
						textView1.setTypeface(fontName);
					}
				} else {
					if (!headerVisible.equalsIgnoreCase("")) {
						if (headerVisible.equalsIgnoreCase("true")) {
							// Either saved colour may be empty, in which case the value set from
							// the header settings above stays in place.
							String SectionBar = preferences1.getString("SectionBarColor", "");
							String SectionBarText = preferences1.getString("SectionBarTextColor", "");
							if (!SectionBarText.equalsIgnoreCase("")) {
								textView1.setTextColor(Color.parseColor(SectionBarText));
								host.closeAlertButton.setColorFilter(Color.parseColor(SectionBarText), android.graphics.PorterDuff.Mode.MULTIPLY);
							}
							if (!SectionBar.equalsIgnoreCase("")) {
								relativeLayout.setBackground(DrawableFactory.createColorDrawable(SectionBar));
								relativeLayout.setElevation(activity.getResources().getDimension(R.dimen.hearder_elevation));
							}
						} else {
							textView1.setTextColor(Color.parseColor("#000000"));
							host.closeAlertButton.setColorFilter(Color.parseColor("#000000"), android.graphics.PorterDuff.Mode.MULTIPLY);
						}
					} else {
						textView1.setTextColor(Color.parseColor("#000000"));
						host.closeAlertButton.setColorFilter(Color.parseColor("#000000"), android.graphics.PorterDuff.Mode.MULTIPLY);
					}
				}

				// The field font goes to every address and shipping text field and to the sample
				// label; the spinners are not given it.
				if (!fieldFontName.equalsIgnoreCase("")) {
					String fontPath = null;
					if (fieldFontName.equalsIgnoreCase("Arial")) {
						fontPath = "fonts/arial.ttf";
					} else if (fieldFontName.equalsIgnoreCase("Courier New")) {
						fontPath = "fonts/courier new.ttf";
					} else if (fieldFontName.equalsIgnoreCase("Georgia")) {
						fontPath = "fonts/georgia regular.ttf";
					} else if (fieldFontName.equalsIgnoreCase("Times New Roman")) {
						fontPath = "fonts/times new roman regular.ttf";
					} else if (fieldFontName.equalsIgnoreCase("Trebuchet MS")) {
						fontPath = "fonts/Trebuchet MS.ttf";
					} else if (fieldFontName.equalsIgnoreCase("Verdana")) {
						fontPath = "fonts/verdana regular.ttf";
					} else if (fieldFontName.equalsIgnoreCase("Cambria")) {
						fontPath = "fonts/cambria.ttf";
					} else if (fieldFontName.equalsIgnoreCase("Franklin Gothic Book")) {
						fontPath = "fonts/franklin gothic book.ttf";
					}
					Typeface fontName = fontPath == null ? null : Typeface.createFromAsset(activity.getAssets(), fontPath);
					host.addressAutoComplete.setTypeface(fontName);
					host.addressLine2Field.setTypeface(fontName);
					host.cityField.setTypeface(fontName);
					host.stateField.setTypeface(fontName);
					host.zipField.setTypeface(fontName);
					doorNo.setTypeface(fontName);
					landMark.setTypeface(fontName);
					host.shippingAddressField.setTypeface(fontName);
					host.shippingCityField.setTypeface(fontName);
					host.shippingZipField.setTypeface(fontName);
					sample.setTypeface(fontName);
				}
				// The button font only reaches the check button.
				if (!buttonFontName.equalsIgnoreCase("")) {
					String fontPath = null;
					if (buttonFontName.equalsIgnoreCase("Arial")) {
						fontPath = "fonts/arial.ttf";
					} else if (buttonFontName.equalsIgnoreCase("Courier New")) {
						fontPath = "fonts/courier new.ttf";
					} else if (buttonFontName.equalsIgnoreCase("Georgia")) {
						fontPath = "fonts/georgia regular.ttf";
					} else if (buttonFontName.equalsIgnoreCase("Times New Roman")) {
						fontPath = "fonts/times new roman regular.ttf";
					} else if (buttonFontName.equalsIgnoreCase("Trebuchet MS")) {
						fontPath = "fonts/Trebuchet MS.ttf";
					} else if (buttonFontName.equalsIgnoreCase("Verdana")) {
						fontPath = "fonts/verdana regular.ttf";
					} else if (buttonFontName.equalsIgnoreCase("Cambria")) {
						fontPath = "fonts/cambria.ttf";
					} else if (buttonFontName.equalsIgnoreCase("Franklin Gothic Book")) {
						fontPath = "fonts/franklin gothic book.ttf";
					}
					Typeface fontName = fontPath == null ? null : Typeface.createFromAsset(activity.getAssets(), fontPath);
					host.checkAddressButton.setTypeface(fontName);
				}
				// The field text colour covers the same text fields as the font, except the sample
				// label.
				if (!fieldTextColor.equalsIgnoreCase("")) {
					host.addressAutoComplete.setTextColor(Color.parseColor(fieldTextColor));
					host.addressLine2Field.setTextColor(Color.parseColor(fieldTextColor));
					host.cityField.setTextColor(Color.parseColor(fieldTextColor));
					host.stateField.setTextColor(Color.parseColor(fieldTextColor));
					host.zipField.setTextColor(Color.parseColor(fieldTextColor));
					doorNo.setTextColor(Color.parseColor(fieldTextColor));
					landMark.setTextColor(Color.parseColor(fieldTextColor));
					host.shippingAddressField.setTextColor(Color.parseColor(fieldTextColor));
					host.shippingCityField.setTextColor(Color.parseColor(fieldTextColor));
					host.shippingZipField.setTextColor(Color.parseColor(fieldTextColor));
				}
				if (!buttonBackground.equalsIgnoreCase("")) {

					// buttonTextColor and buttonGradientColor are used only when buttonBackground
					// is non-empty. The touch handler below applies the same check.
					if (!buttonTextColor.equalsIgnoreCase(""))
						host.checkAddressButton.setTextColor(Color.parseColor(buttonTextColor));
					// a set alpha value must parse before the background is applied
					if (buttonAlpha != null && !buttonAlpha.equalsIgnoreCase("")) {
						Float.parseFloat(buttonAlpha);
					}
					// The resting background is a gradient drawable built from buttonBackground
					// and buttonGradientColor; when an alpha is set, ButtonAnimations.fadeButton
					// applies it with the same start and end value.
					host.checkAddressButton.setBackground(
							DrawableFactory.createGradientDrawable(activity, buttonBackground, buttonGradientColor, 8));
					if (buttonAlpha != null && !buttonAlpha.equalsIgnoreCase("")) {
						ButtonAnimations.fadeButton(Float.parseFloat(buttonAlpha), Float.parseFloat(buttonAlpha), true, host.checkAddressButton);
					}

				}
				// The touch handler only restyles the button: it returns false on every event, so
				// the click listener below still receives the tap. With no buttonBackground it
				// does nothing, matching the styling above.
				host.checkAddressButton.setOnTouchListener(new OnTouchListener() {
					@Override
					public boolean onTouch(View view, MotionEvent motionEvent) {

						if (buttonBackground.equalsIgnoreCase("")) {
							return false;
						}
						if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
							if (buttonAlpha != null && !buttonAlpha.equalsIgnoreCase("")) {
								Float.parseFloat(buttonAlpha);
							}
							// On press the background switches to the pressed drawable built from
							// buttonPressedColor.
							host.checkAddressButton.setBackground(DrawableFactory.createPressedDrawable(activity, buttonBackground, buttonPressedColor,
									8));
						} else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
							// Both cancel and release restore the text colour and the gradient,
							// then reapply the alpha.
							if (!buttonTextColor.equalsIgnoreCase(""))
								host.checkAddressButton.setTextColor(Color.parseColor(buttonTextColor));
							if (buttonAlpha != null && !buttonAlpha.equalsIgnoreCase("")) {
								Float.parseFloat(buttonAlpha);
							}
							host.checkAddressButton.setBackground(
									DrawableFactory.createGradientDrawable(activity, buttonBackground, buttonGradientColor, 8));
							if (buttonAlpha != null && !buttonAlpha.equalsIgnoreCase("")) {
								Button button = host.checkAddressButton;
								float alpha = Float.parseFloat(buttonAlpha);
								// An AlphaAnimation from and to the same value, with fillAfter,
								// keeps the button at that alpha after the animation ends.
								AlphaAnimation alphaAnimation = new AlphaAnimation(alpha, alpha);
								alphaAnimation.setFillAfter(true);
								button.startAnimation(alphaAnimation);
							}
						} else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
							if (!buttonTextColor.equalsIgnoreCase(""))
								host.checkAddressButton.setTextColor(Color.parseColor(buttonTextColor));
							if (buttonAlpha != null && !buttonAlpha.equalsIgnoreCase("")) {
								Float.parseFloat(buttonAlpha);
							}
							host.checkAddressButton.setBackground(
									DrawableFactory.createGradientDrawable(activity, buttonBackground, buttonGradientColor, 8));
							if (buttonAlpha != null && !buttonAlpha.equalsIgnoreCase("")) {
								Button button = host.checkAddressButton;
								float alpha = Float.parseFloat(buttonAlpha);
								AlphaAnimation alphaAnimation = new AlphaAnimation(alpha, alpha);
								alphaAnimation.setFillAfter(true);
								button.startAnimation(alphaAnimation);
							}
						}
						return false;
					}
				});
				host.savedAddressSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
						// Entries are read from host.stateList at the selected position. The
						// placeholder fills nothing and falls through to the reset at the end.
						if (!host.stateList.get(position).equalsIgnoreCase("-My Saved Address-")) {
							String stateKey = host.stateList.get(position);
							// A label before the first colon is removed; split(":")[1] keeps only
							// the text up to a second colon, if there is one.
							if (stateKey.contains(":")) {
								stateKey = stateKey.split(":")[1];
							}

							if (stateKey.contains(",")) {
								try {
									String[] adressLines = stateKey.split(", ");
									host.addressAutoComplete.setText(adressLines[0]);
									if (adressLines[1].trim() == null) {
										host.addressLine2Field.setText("");
									} else {
										host.addressLine2Field.setText(adressLines[1]);
									}
									host.cityField.setText(adressLines[2]);
									host.stateField.setText(adressLines[3]);
									host.zipField.setText(adressLines[4]);
									doorNo.setText("");
									landMark.setText("");
									OrderSession.addressId = adressLines[5];
									// A filled saved address locks the fields and returns early,
									// so the unlock and the addressId reset at the end are
									// skipped.
									host.addressAutoComplete.setFocusable(false);
									host.addressLine2Field.setFocusable(false);
									host.cityField.setFocusable(false);
									host.stateField.setFocusable(false);
									host.zipField.setFocusable(false);
									doorNo.setFocusable(false);
									landMark.setFocusable(false);
									return;
								} catch (Exception e) {
									// A short or malformed entry clears the fields, then falls
									// through to the reset below.
									host.addressAutoComplete.setText("");
									host.addressLine2Field.setText("");
									host.cityField.setText("");
									host.stateField.setText("");
									host.zipField.setText("");
									doorNo.setText("");
									landMark.setText("");
								}
							} else {
								host.addressAutoComplete.setText("");
								host.addressLine2Field.setText("");
								host.cityField.setText("");
								host.stateField.setText("");
								host.zipField.setText("");
								doorNo.setText("");
								landMark.setText("");
							}
						}
						// Reached for the placeholder, an entry with no comma, or a failed parse:
						// the saved-address id is cleared and the fields unlocked;
						// setFocusableInTouchMode(true) also makes a view focusable again.
						OrderSession.addressId = null;
						host.addressAutoComplete.setFocusableInTouchMode(true);
						host.addressLine2Field.setFocusableInTouchMode(true);
						host.cityField.setFocusableInTouchMode(true);
						host.stateField.setFocusableInTouchMode(true);
						host.zipField.setFocusableInTouchMode(true);
						doorNo.setFocusableInTouchMode(true);
						landMark.setFocusableInTouchMode(true);
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {

					}
				});

				host.searchAddressButton.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						try {
							// Any exception from the permission request is swallowed, so a failure
							// leaves the dialog as it is.
							host.requestLocationPermission(activity);
						} catch (Exception e) {

						}
					}
				});
				host.checkAddressButton.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// The keyboard is hidden before the fields are checked.
						InputMethodManager im = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
						im.hideSoftInputFromWindow(host.checkAddressButton.getWindowToken(), 0);
						// The visible section decides which form is checked; the shipping form
						// becomes visible only after Shipping is chosen.
						if (shippingAddressCheck.getVisibility() == View.VISIBLE) {
							// The shipping checks stop at the first problem, in this order: order
							// type, address, country, state, city, then zip.
							if (host.selectedCountry.equalsIgnoreCase("-Select Order Type-")) {
								AlertHelper.showAlert(activity, "Select Order Type", fieldFontName);
							} else if (TextLengthHelper.trimmedLength(host.shippingAddressField) != 0) {
								if (host.selectedState.equalsIgnoreCase("Select Country") || host.selectedCity.equalsIgnoreCase("Select State")) {
									AlertHelper.showAlert(activity, host.selectedState.equalsIgnoreCase("Select Country") ? "Select Country" : "Select State",
											fieldFontName);
								} else {
									if (EditTextLengthChecker.checkLength(host.shippingCityField) == 0) {
										host.shippingCityField.setError(Html.fromHtml("<font color='red'>Enter City</font>"));
									} else if (EditTextLengthChecker.checkLength(host.shippingZipField) == 0) {
										host.shippingZipField.setError(Html.fromHtml("<font color='red'>Enter Zip</font>"));
									} else if (EditTextLengthChecker.checkLength(host.shippingZipField) == 5) {
										// Only a zip whose checkLength is exactly 5 gets here; 4
										// or 6 gives Enter Valid Zip. deliveryAvailable is reset,
										// then shipping rates load for the group row or, with the
										// child index, for the child row.
										host.deliveryAvailable = true;
										if (childPosition < 0) {
										AddressFormActivity2.loadCityShippingRates(host, activity, host.deliveryArea, host.selectedState, host.selectedCity,
												host.orderTypeDialog, cartId, host.shippingAddressField.getText().toString(),
												host.shippingCityField.getText().toString(), host.shippingZipField.getText().toString());
										} else {
											AddressFormActivity2.loadCityShippingRatesWithTax(host, activity, host.deliveryArea, host.selectedState, host.selectedCity,
													host.orderTypeDialog, cartId, childPosition, host.shippingAddressField.getText().toString(),
													host.shippingCityField.getText().toString(), host.shippingZipField.getText().toString());
										}
									} else {
										host.shippingZipField.setError(Html.fromHtml("<font color='red'>Enter Valid Zip</font>"));
									}
								}

							} else {
								host.shippingAddressField.setError(Html.fromHtml("<font color='red'>Enter Address</font>"));
							}
						} else {

							// The chosen order type and any saved-address id are kept across the
							// session clear. All
							// missing-field errors are shown at once rather than stopping at the
							// first.
							String keptTypeName = OrderSession.orderTypeName;
							String keptTypeId = OrderSession.orderTypeId;
							String keptAddressId = OrderSession.addressId;
							OrderSession.clearOrderSession();
							OrderSession.orderTypeName = keptTypeName;
							OrderSession.orderTypeId = keptTypeId;
							OrderSession.addressId = keptAddressId;
							if (TextLengthHelper.trimmedLength(host.addressAutoComplete) == 0) {
								host.addressAutoComplete.setError(Html.fromHtml("<font color='red'>Enter Line1</font>"));
							}
							if (EditTextLengthChecker.checkLength(host.cityField) == 0) {
								host.cityField.setError(Html.fromHtml("<font color='red'>Enter City</font>"));
							}
							if (EditTextLengthChecker.checkLength(host.stateField) == 0) {
								host.stateField.setError(Html.fromHtml("<font color='red'>Enter State</font>"));
							}

							// The currency setting picks the rules, and an unset currency counts
							// as "$". With "$", a zip with checkLength 5 is required and door
							// number and landmark are not; with any other currency the zip is not
							// checked.
							SharedPreferences sharedPreferences = host.activity.getSharedPreferences("RestaurantCurrency", 0);
							String currencyName = sharedPreferences.getString("Currency", "$");
							if (!currencyName.equalsIgnoreCase("$")) {
								if (OrderSession.addressId != null) {
									if (TextLengthHelper.trimmedLength(host.addressAutoComplete) != 0 && EditTextLengthChecker.checkLength(host.cityField) != 0
											&& EditTextLengthChecker.checkLength(host.stateField) != 0) {
										checkDeliveryZone(host.addressAutoComplete.getText().toString(), host.cityField.getText().toString(),
												host.stateField.getText().toString(), host.zipField.getText().toString(), host.deliveryArea,
												doorNo.getText().toString(), landMark.getText().toString(), host.addressLine2Field.getText().toString());
									}

								} else {
									if (EditTextLengthChecker.checkLength(doorNo) == 0) {
										doorNo.setError(Html.fromHtml("<font color='red'>Enter Door Number</font>"));
									}
									if (EditTextLengthChecker.checkLength(landMark) == 0) {
										landMark.setError(Html.fromHtml("<font color='red'>Enter Landmark</font>"));
									}
									if (TextLengthHelper.trimmedLength(host.addressAutoComplete) != 0 && EditTextLengthChecker.checkLength(doorNo) != 0
											&& EditTextLengthChecker.checkLength(host.cityField) != 0 && EditTextLengthChecker.checkLength(host.stateField) != 0
											&& EditTextLengthChecker.checkLength(landMark) != 0) {
										checkDeliveryZone(host.addressAutoComplete.getText().toString(), host.cityField.getText().toString(),
												host.stateField.getText().toString(), host.zipField.getText().toString(), host.deliveryArea,
												doorNo.getText().toString(), landMark.getText().toString(), host.addressLine2Field.getText().toString());
									}

								}
							} else {
								if (EditTextLengthChecker.checkLength(host.zipField) == 0) {
									host.zipField.setError(Html.fromHtml("<font color='red'>Enter Zip</font>"));
								}
								if (TextLengthHelper.trimmedLength(host.addressAutoComplete) != 0 && EditTextLengthChecker.checkLength(host.cityField) != 0
										&& EditTextLengthChecker.checkLength(host.stateField) != 0) {
									if (EditTextLengthChecker.checkLength(host.zipField) == 5) {
										checkDeliveryZone(host.addressAutoComplete.getText().toString(), host.cityField.getText().toString(),
												host.stateField.getText().toString(), host.zipField.getText().toString(), host.deliveryArea,
												doorNo.getText().toString(), landMark.getText().toString(), host.addressLine2Field.getText().toString());
									} else {
										host.zipField.setError(Html.fromHtml("<font color='red'>Enter Valid Zip</font>"));

									}
								}
							}

						}
					}
				});
				// The dialog is created only after every listener is attached; the listeners that
				// call orderTypeDialog.dismiss() rely on this field being set by the time they
				// run.
				host.orderTypeDialog = host.orderTypeDialogBuilder.create();
				// setCancelable(false) stops the back key and outside taps from closing the
				// dialog, so the close icon is the way out; the cancel listener runs only on an
				// explicit cancel().
				host.orderTypeDialog.setCancelable(false);
				host.orderTypeDialog.show();
				host.orderTypeDialog.setOnCancelListener(new OnCancelListener() {
					@Override
					public void onCancel(DialogInterface arg0) {
						host.orderTypeDialog.dismiss();
					}
				});
				host.closeAlertButton.setOnClickListener(new OnClickListener() {
					public void onClick(View arg0) {
						InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
						inputManager.hideSoftInputFromWindow(host.closeAlertButton.getWindowToken(), 0);
						// Resetting deliveryAvailable lets the outer onClick build the dialog
						// again on the next tap.
						host.deliveryAvailable = true;
						host.orderTypeDialog.dismiss();
					}
				});
			}
		}
	}
}
