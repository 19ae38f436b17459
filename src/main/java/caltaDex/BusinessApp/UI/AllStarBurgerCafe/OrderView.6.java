package caltaDex.BusinessApp.UI.AllStarBurgerCafe;
import adapters.SavedCardAdapter;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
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
import android.widget.Spinner;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import alerts.AlertHelper;
import app.order.ButtonAnimations;
import app.order.ButtonStyler2;
import app.order.PreferenceFieldSaver;
import app.order.TextLengthHelper;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import models.SavedCard;
import drawables.DrawableFactory;

public class OrderView extends ListActivity implements SavedCardAdapter.Listener {
    public static String lastOrderValue;
    public EditText cardHolderFirstName;
    public EditText cardHolderLastName;
    public EditText cardNumber;
    public EditText billingZipCode;
    public EditText cvv;
    public String fieldFontName;
    public EditText billingLine1;
    public EditText billingLine2;
    public EditText billingCity;
    public String buttonFontName;
    public EditText billingState;
    public EditText billingZip;
    public String titleFontName;
    public LinearLayout creditCardDetailsLayout;
    public Button submitCardButton;
    public AlertDialog cardDialog;
    public Spinner expiryMonthSpinner;
    public Spinner expiryYearSpinner;
    public ArrayList<SavedCard> savedCards;
    public String selectedValue;
    public Typeface fieldTypeface;
    public String statusText;
    public Typeface buttonTypeface;
    public String buttonTextColor;
    public String fieldFontPath;
    public String accentColor;
    public String buttonFontPath;
    public ImageView headerImage;
    public Button actionButton;
    public Button placeOrderButton;
    public String deliveryLine1;
    public String pageBackgroundColor;
    public String deliveryLine2;
    public String textColor;
    public String deliveryCity;
    public String titleTextColor;
    public String deliveryState;
    public TextView totalView;
    public String[] options;
    public String deliveryZip;
    public String orderType;
    public String buttonPressedColor;
    public String buttonAlpha;
    public String buttonBorderColor;
    public String pageTitle;
    public TextView headerTitle;
    public boolean firstLoad = true;
    public int dialogState = 0;
    public boolean canSubmitCard = true;
    public boolean canShowCardDialog = true;
    public boolean saveCardEnabled = true;

    /**
     * Builds and shows the modal card-entry dialog. Does nothing while canShowCardDialog is false,
     * which it becomes right after the dialog is shown; only the close button sets it back to
     * true, so at most one dialog is open at a time from this path.
     */
    public void showCreditCardDialog() {
        if (canShowCardDialog) {
            // Marks the activity as being in the card-dialog state; other code reads dialogState
            // to know which dialog is active.
            dialogState = 2;
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View dialogView = getLayoutInflater()
                    .inflate(R.layout.credit_card_details_save_card, null);
            builder.setView(dialogView);
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            // A height of -1 is MATCH_PARENT, so the activity window fills the screen height while
            // the dialog is up.
            attributes.height = -1;
            getWindow().setAttributes(attributes);
            // Orientation 1 is VERTICAL; the saved-card list scrolls top to bottom and is not
            // reversed.
            LinearLayoutManager manager = new LinearLayoutManager(this, 1, false);
            RecyclerView cardRecycler = (RecyclerView) dialogView.findViewById(R.id.Credit_card_recyclerview);
            cardRecycler.setLayoutManager(manager);
            SavedCardAdapter adapter = new SavedCardAdapter(this, savedCards);
            cardRecycler.setAdapter(adapter);
            // The adapter reports saved-card taps back to this activity through
            // SavedCardAdapter.Listener.
            adapter.listener = this;
            // Nested scrolling is turned off so the card list scrolls along with the rest of the
            // dialog instead of on its own.
            cardRecycler.setNestedScrollingEnabled(false);
            cardHolderFirstName = (EditText) dialogView.findViewById(R.id.cardholderfirstname);
            cardHolderLastName = (EditText) dialogView.findViewById(R.id.cardholderlastname);
            cardNumber = (EditText) dialogView.findViewById(R.id.cardnumber);
            expiryMonthSpinner = (Spinner) dialogView.findViewById(R.id.expiremonth);
            expiryYearSpinner = (Spinner) dialogView.findViewById(R.id.expireyear);
            billingZipCode = (EditText) dialogView.findViewById(R.id.billingZipCode);
            cvv = (EditText) dialogView.findViewById(R.id.cvv);
            creditCardDetailsLayout = (LinearLayout) dialogView.findViewById(R.id.Credit_card_details_layout);
            billingLine1 = (EditText) dialogView.findViewById(R.id.billingLine1);
            billingLine2 = (EditText) dialogView.findViewById(R.id.billingLine2);
            billingCity = (EditText) dialogView.findViewById(R.id.billingCity);
            billingState = (EditText) dialogView.findViewById(R.id.billingState);
            billingZip = (EditText) dialogView.findViewById(R.id.billingZip);
            submitCardButton = (Button) dialogView.findViewById(R.id.SubmitCard);
            ImageView closeButton = (ImageView) dialogView.findViewById(R.id.closealert);
            TextView titleView = (TextView) dialogView.findViewById(R.id.textView1);
            LinearLayout headerLayout = (LinearLayout) dialogView.findViewById(R.id.LinearLayoutcard);
            TextView policyView = (TextView) dialogView.findViewById(R.id.CreditCardPolicy);
            TextView billingAddressLabel = (TextView) dialogView.findViewById(R.id.IsBillingAddress);
            RadioGroup billingAddressGroup = (RadioGroup) dialogView.findViewById(R.id.Billingaddress);
            RadioButton billingYes = (RadioButton) dialogView.findViewById(R.id.BillingaddressYes);
            RadioButton billingNo = (RadioButton) dialogView.findViewById(R.id.BillingaddressNo);
            TextView billingYesText = (TextView) dialogView.findViewById(R.id.BillingaddressYes_Txt);
            TextView billingNoText = (TextView) dialogView.findViewById(R.id.BillingaddressNo_Txt);
            // Visibility 8 is GONE and 0 is VISIBLE. The policy text is hidden only when this
            // build's app id matches the food-truck app id.
            if (getResources().getString(R.string.app_id)
                    .equalsIgnoreCase(getResources()
                    .getString(R.string.app_id_food_truck))) {
                policyView.setVisibility(8);
            } else {
                policyView.setVisibility(0);
            }
            expiryYearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View selected, int position, long id) {
                    // An empty textColor keeps the spinner's default item color. A non-empty value
                    // must be a color string Color.parseColor accepts, or it throws
                    // IllegalArgumentException.
                    if (!OrderView.this.textColor.equalsIgnoreCase("")) {
                        ((TextView) selected).setTextColor(Color.parseColor(OrderView.this.textColor));
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {}
            });
            expiryMonthSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View selected, int position, long id) {
                    // Same rule as the year spinner: the selected month item is recolored only
                    // when textColor is set.
                    if (!OrderView.this.textColor.equalsIgnoreCase("")) {
                        ((TextView) selected).setTextColor(Color.parseColor(OrderView.this.textColor));
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {}
            });
            // Page styles come from the "PageStyles" preferences in private mode (0). Missing keys
            // read as "", which selects the no-title branch below.
            SharedPreferences sharedPreferences = getSharedPreferences("PageStyles", 0);
            String showTitle = sharedPreferences.getString("PageStylesShowTitle", "");
            String titleBarColor = sharedPreferences.getString("PageStylesTitleBarColor", "");
            boolean showTitleEmpty = showTitle.equalsIgnoreCase("");
            String iconColor;
            // The title shows only when PageStylesShowTitle is "true", compared ignoring case. An
            // empty value, or any other value, hides the title (visibility 4 is INVISIBLE) and
            // paints the header with the page background at zero elevation.
            if (!showTitleEmpty) {
                if (showTitle.equalsIgnoreCase("true")) {
                    titleView.setVisibility(0);
                    if (!titleBarColor.equalsIgnoreCase("")) {
                        // With a title bar color set, the header gets that color and the raised
                        // elevation; with no color, the header keeps its layout default.
                        headerLayout.setBackground(DrawableFactory.backgroundFor(titleBarColor));
                        headerLayout.setElevation(getResources()
                                .getDimension(R.dimen.hearder_elevation));
                    }
                    String fontPath = null;
                    // The font name picks a bundled asset under fonts/. A name outside this list
                    // leaves fontPath null, and Typeface.createFromAsset is still called with it.
                    if (!titleFontName.equalsIgnoreCase("")) {
                        if (titleFontName.equalsIgnoreCase("Arial")) {
                            fontPath = "fonts/arial.ttf";
                        } else if (titleFontName.equalsIgnoreCase("Courier New")) {
                            fontPath = "fonts/courier new.ttf";
                        } else if (titleFontName.equalsIgnoreCase("Georgia")) {
                            fontPath = "fonts/georgia regular.ttf";
                        } else if (titleFontName.equalsIgnoreCase("Times New Roman")) {
                            fontPath = "fonts/times new roman regular.ttf";
                        } else if (titleFontName.equalsIgnoreCase("Trebuchet MS")) {
                            fontPath = "fonts/Trebuchet MS.ttf";
                        } else if (titleFontName.equalsIgnoreCase("Verdana")) {
                            fontPath = "fonts/verdana regular.ttf";
                        } else if (titleFontName.equalsIgnoreCase("Cambria")) {
                            fontPath = "fonts/cambria.ttf";
                        } else if (titleFontName.equalsIgnoreCase("Franklin Gothic Book")) {
                            fontPath = "fonts/franklin gothic book.ttf";
                        }
                        titleView.setTypeface(Typeface.createFromAsset(getAssets(), fontPath));
                    }
                    if (!titleTextColor.equalsIgnoreCase("")) {
                        titleView.setTextColor(Color.parseColor(titleTextColor));
                        iconColor = titleTextColor;
                        // The close icon takes the title text color, so it stays readable on the
                        // title bar. MULTIPLY tints the icon's drawn pixels.
                        closeButton.setColorFilter(Color.parseColor(iconColor), PorterDuff.Mode.MULTIPLY);
                    }
                } else {
                    titleView.setVisibility(4);
                    if (!pageBackgroundColor.equalsIgnoreCase("")) {
                        headerLayout.setBackground(DrawableFactory.backgroundFor(pageBackgroundColor));
                        headerLayout.setElevation(getResources()
                                .getDimension(R.dimen.hearder_zero_elevation));
                    }
                    // Without a title bar the close icon is tinted black against the page
                    // background.
                    iconColor = "#000000";
                    closeButton.setColorFilter(Color.parseColor(iconColor), PorterDuff.Mode.MULTIPLY);
                }
            } else {
                titleView.setVisibility(4);
                if (!pageBackgroundColor.equalsIgnoreCase("")) {
                    headerLayout.setBackground(DrawableFactory.backgroundFor(pageBackgroundColor));
                    headerLayout.setElevation(getResources()
                            .getDimension(R.dimen.hearder_zero_elevation));
                }
                iconColor = "#000000";
                closeButton.setColorFilter(Color.parseColor(iconColor), PorterDuff.Mode.MULTIPLY);
            }
            // Every text field, label and radio caption shares textColor. Both the disabled and
            // enabled entries of the ColorStateList use it, so the radio tint looks the same in
            // either state.
            if (!textColor.equalsIgnoreCase("")) {
                cardHolderFirstName.setTextColor(Color.parseColor(textColor));
                cardHolderLastName.setTextColor(Color.parseColor(textColor));
                cardNumber.setTextColor(Color.parseColor(textColor));
                billingZipCode.setTextColor(Color.parseColor(textColor));
                cvv.setTextColor(Color.parseColor(textColor));
                billingLine1.setTextColor(Color.parseColor(textColor));
                billingLine2.setTextColor(Color.parseColor(textColor));
                billingCity.setTextColor(Color.parseColor(textColor));
                billingState.setTextColor(Color.parseColor(textColor));
                billingZip.setTextColor(Color.parseColor(textColor));
                policyView.setTextColor(Color.parseColor(textColor));
                billingYesText.setTextColor(Color.parseColor(textColor));
                billingNoText.setTextColor(Color.parseColor(textColor));
                billingAddressLabel.setTextColor(Color.parseColor(textColor));
                ColorStateList list = new ColorStateList(new int[][]{{-android.R.attr.state_enabled},
                        {android.R.attr.state_enabled}}, new int[]{Color.parseColor(textColor), Color.parseColor(textColor)});
                billingYes.setButtonTintList(list);
                billingNo.setButtonTintList(list);
            }
            // Each field gets the selector background, which must inflate to a GradientDrawable or
            // the cast fails. The fill is then made transparent (0) and a 2px stroke in
            // accentColor is drawn. The shared drawable set first on four of the fields is
            // replaced by these per-field backgrounds.
            if (!accentColor.equalsIgnoreCase("")) {
                GradientDrawable drawable = new GradientDrawable();
                drawable.setColor(0);
                drawable.setCornerRadius(4.0F);
                drawable.setStroke(2, Color.parseColor(accentColor));
                cardHolderFirstName.setBackgroundDrawable(drawable);
                cardNumber.setBackgroundDrawable(drawable);
                billingZipCode.setBackgroundDrawable(drawable);
                cvv.setBackgroundDrawable(drawable);
                // Each view gets its own inflated background so changing one stroke does not
                // restyle the others.
                cardHolderFirstName.setBackgroundResource(R.drawable.sample_btn_selector);
                GradientDrawable background = (GradientDrawable) cardHolderFirstName.getBackground();
                background.setColor(0);
                background.setStroke(2, Color.parseColor(accentColor));
                cardHolderLastName.setBackgroundResource(R.drawable.sample_btn_selector);
                GradientDrawable background1 = (GradientDrawable) cardHolderLastName.getBackground();
                background1.setColor(0);
                background1.setStroke(2, Color.parseColor(accentColor));
                cardNumber.setBackgroundResource(R.drawable.sample_btn_selector);
                GradientDrawable background2 = (GradientDrawable) cardNumber.getBackground();
                background2.setColor(0);
                background2.setStroke(2, Color.parseColor(accentColor));
                billingZipCode.setBackgroundResource(R.drawable.sample_btn_selector);
                GradientDrawable background3 = (GradientDrawable) billingZipCode.getBackground();
                background3.setColor(0);
                background3.setStroke(2, Color.parseColor(accentColor));
                cvv.setBackgroundResource(R.drawable.sample_btn_selector);
                GradientDrawable background4 = (GradientDrawable) cvv.getBackground();
                background4.setColor(0);
                background4.setStroke(2, Color.parseColor(accentColor));
                expiryMonthSpinner.setBackgroundResource(R.drawable.sample_btn_selector);
                GradientDrawable background5 = (GradientDrawable) expiryMonthSpinner.getBackground();
                background5.setColor(0);
                background5.setStroke(2, Color.parseColor(accentColor));
                expiryYearSpinner.setBackgroundResource(R.drawable.sample_btn_selector);
                GradientDrawable background6 = (GradientDrawable) expiryYearSpinner.getBackground();
                background6.setColor(0);
                background6.setStroke(2, Color.parseColor(accentColor));
                billingLine1.setBackgroundResource(R.drawable.sample_btn_selector);
                GradientDrawable background7 = (GradientDrawable) billingLine1.getBackground();
                background7.setColor(0);
                background7.setStroke(2, Color.parseColor(accentColor));
                billingLine2.setBackgroundResource(R.drawable.sample_btn_selector);
                GradientDrawable background8 = (GradientDrawable) billingLine2.getBackground();
                background8.setColor(0);
                background8.setStroke(2, Color.parseColor(accentColor));
                billingCity.setBackgroundResource(R.drawable.sample_btn_selector);
                GradientDrawable background9 = (GradientDrawable) billingCity.getBackground();
                background9.setColor(0);
                background9.setStroke(2, Color.parseColor(accentColor));
                billingState.setBackgroundResource(R.drawable.sample_btn_selector);
                GradientDrawable background10 = (GradientDrawable) billingState.getBackground();
                background10.setColor(0);
                background10.setStroke(2, Color.parseColor(accentColor));
                billingZip.setBackgroundResource(R.drawable.sample_btn_selector);
                GradientDrawable background11 = (GradientDrawable) billingZip.getBackground();
                background11.setColor(0);
                background11.setStroke(2, Color.parseColor(accentColor));
            }
            // fieldFontPath is an instance field. An unrecognized font name leaves it at whatever
            // it held before, possibly null, and that value is still passed to createFromAsset.
            if (!fieldFontName.equalsIgnoreCase("")) {
                if (fieldFontName.equalsIgnoreCase("Arial")) {
                    fieldFontPath = "fonts/arial.ttf";
                } else if (fieldFontName.equalsIgnoreCase("Courier New")) {
                    fieldFontPath = "fonts/courier new.ttf";
                } else if (fieldFontName.equalsIgnoreCase("Georgia")) {
                    fieldFontPath = "fonts/georgia regular.ttf";
                } else {
                    String fontPath;
                    if (fieldFontName.equalsIgnoreCase("Times New Roman")) {
                        fontPath = "fonts/times new roman regular.ttf";
                        fieldFontPath = fontPath;
                    } else if (fieldFontName.equalsIgnoreCase("Trebuchet MS")) {
                        fontPath = "fonts/Trebuchet MS.ttf";
                        fieldFontPath = fontPath;
                    } else if (fieldFontName.equalsIgnoreCase("Verdana")) {
                        fontPath = "fonts/verdana regular.ttf";
                        fieldFontPath = fontPath;
                    } else if (fieldFontName.equalsIgnoreCase("Cambria")) {
                        fontPath = "fonts/cambria.ttf";
                        fieldFontPath = fontPath;
                    } else if (fieldFontName.equalsIgnoreCase("Franklin Gothic Book")) {
                        fontPath = "fonts/franklin gothic book.ttf";
                        fieldFontPath = fontPath;
                    }
                }
                // The loaded typeface is stored in fieldTypeface and applied to every input and
                // label in the dialog.
                Typeface typeface = fieldTypeface = Typeface.createFromAsset(getAssets(), fieldFontPath);
                cardHolderFirstName.setTypeface(typeface);
                cardHolderLastName.setTypeface(fieldTypeface);
                cardNumber.setTypeface(fieldTypeface);
                billingZipCode.setTypeface(fieldTypeface);
                cvv.setTypeface(fieldTypeface);
                billingLine1.setTypeface(fieldTypeface);
                billingLine2.setTypeface(fieldTypeface);
                billingCity.setTypeface(fieldTypeface);
                billingState.setTypeface(fieldTypeface);
                billingZip.setTypeface(fieldTypeface);
                policyView.setTypeface(fieldTypeface);
                billingYesText.setTypeface(fieldTypeface);
                billingNoText.setTypeface(fieldTypeface);
                billingAddressLabel.setTypeface(fieldTypeface);
            }
            // Same name-to-asset mapping as the field font. An unlisted name keeps the previous
            // buttonFontPath.
            if (!buttonFontName.equalsIgnoreCase("")) {
                String fontPath;
                if (buttonFontName.equalsIgnoreCase("Arial")) {
                    fontPath = "fonts/arial.ttf";
                    buttonFontPath = fontPath;
                } else if (buttonFontName.equalsIgnoreCase("Courier New")) {
                    buttonFontPath = "fonts/courier new.ttf";
                } else if (buttonFontName.equalsIgnoreCase("Georgia")) {
                    buttonFontPath = "fonts/georgia regular.ttf";
                } else if (buttonFontName.equalsIgnoreCase("Times New Roman")) {
                    fontPath = "fonts/times new roman regular.ttf";
                    buttonFontPath = fontPath;
                } else if (buttonFontName.equalsIgnoreCase("Trebuchet MS")) {
                    fontPath = "fonts/Trebuchet MS.ttf";
                    buttonFontPath = fontPath;
                } else if (buttonFontName.equalsIgnoreCase("Verdana")) {
                    fontPath = "fonts/verdana regular.ttf";
                    buttonFontPath = fontPath;
                } else if (buttonFontName.equalsIgnoreCase("Cambria")) {
                    fontPath = "fonts/cambria.ttf";
                    buttonFontPath = fontPath;
                } else if (buttonFontName.equalsIgnoreCase("Franklin Gothic Book")) {
                    fontPath = "fonts/franklin gothic book.ttf";
                    buttonFontPath = fontPath;
                }
                Typeface typeface = this.buttonTypeface = Typeface.createFromAsset(getAssets(), buttonFontPath);
                submitCardButton.setTypeface(typeface);
            }
            // The submit button is styled only when an accent color is set. The 8 passed to
            // ButtonStyler2.apply is the same value passed to DrawableFactory.pressedBackground
            // below.
            if (!accentColor.equalsIgnoreCase("")) {
                Button styledButton = submitCardButton;
                String color = accentColor;
                String border = this.buttonBorderColor;
                ButtonStyler2.apply(this.buttonAlpha, this, color, border, 8, styledButton);
                String alpha = this.buttonAlpha;
                // buttonAlpha is parsed as a float. A fill-after AlphaAnimation from that value to
                // the same value holds the button at a fixed transparency; a non-numeric value
                // throws NumberFormatException.
                if (alpha != null && !alpha.equalsIgnoreCase("")) {
                    Button fadedButton = submitCardButton;
                    float parseFloat = Float.parseFloat(this.buttonAlpha);
                    ButtonAnimations.applyAlpha(parseFloat, parseFloat, true, fadedButton);
                }
            }
            if (!buttonTextColor.equalsIgnoreCase("")) {
                submitCardButton.setTextColor(Color.parseColor(buttonTextColor));
            }
            // Pressed state swaps the background; release or cancel restores the normal style and alpha.
            submitCardButton.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View touched, MotionEvent event) {
                    // Action 0 is ACTION_DOWN and switches to the pressed background. buttonAlpha
                    // is parsed here only for its exception: a null or non-numeric value fails on
                    // the first touch.
                    if (event.getAction() == 0) {
                        OrderView activity = OrderView.this;
                        Button pressedButton = activity.submitCardButton;
                        String color = activity.accentColor;
                        String pressedColor = activity.buttonPressedColor;
                        Float.parseFloat(activity.buttonAlpha);
                        pressedButton.setBackground(DrawableFactory.pressedBackground(activity, color, pressedColor, 8));
                    } else {
                        Button button;
                        AlphaAnimation animation;
                        // Action 3 is ACTION_CANCEL. It restores the normal style and alpha the
                        // same way as ACTION_UP (1) does, so a drag off the button does not leave
                        // it looking pressed.
                        if (event.getAction() == 3) {
                            OrderView activity = OrderView.this;
                            activity.submitCardButton.setTextColor(Color.parseColor(activity.buttonTextColor));
                            Button styledButton = activity.submitCardButton;
                            String color = activity.accentColor;
                            String border = activity.buttonBorderColor;
                            ButtonStyler2.apply(activity.buttonAlpha, activity, color, border, 8, styledButton);
                            String alpha = OrderView.this.buttonAlpha;
                            if (alpha == null || alpha.equalsIgnoreCase("")) {
                                return false;
                            }
                            button = activity.submitCardButton;
                            float parseFloat = Float.parseFloat(activity.buttonAlpha);
                            animation = new AlphaAnimation(parseFloat, parseFloat);
                        } else {
                            // Moves and other actions leave the pressed look in place until an up
                            // or cancel arrives.
                            if (event.getAction() != 1) {
                                return false;
                            }
                            OrderView activity = OrderView.this;
                            activity.submitCardButton.setTextColor(Color.parseColor(activity.buttonTextColor));
                            Button styledButton = activity.submitCardButton;
                            String color = activity.accentColor;
                            String border = activity.buttonBorderColor;
                            ButtonStyler2.apply(activity.buttonAlpha, activity, color, border, 8, styledButton);
                            String alpha = OrderView.this.buttonAlpha;
                            if (alpha == null || alpha.equalsIgnoreCase("")) {
                                return false;
                            }
                            button = activity.submitCardButton;
                            float parseFloat = Float.parseFloat(activity.buttonAlpha);
                            animation = new AlphaAnimation(parseFloat, parseFloat);
                        }
                        animation.setFillAfter(true);
                        button.startAnimation(animation);
                    }
                    // Returning false lets the touch go on to the click listener, so validation
                    // still runs on click.
                    return false;
                }
            });
            // Scale the radio buttons with the configured text size.
            int textSizeDp = (int) (getResources().getDimension(R.dimen.text_size)
                    / getResources().getDisplayMetrics().density);
            float radioScale;
            if (textSizeDp != 16) {
                if (textSizeDp == 24) {
                    radioScale = 1.2F;
                } else if (textSizeDp == 28) {
                    radioScale = 1.5F;
                } else {
                    radioScale = 1.0F;
                }
            } else {
                radioScale = 1.0F;
            }
            billingYes.setScaleX(radioScale);
            billingYes.setScaleY(radioScale);
            billingNo.setScaleX(radioScale);
            billingNo.setScaleY(radioScale);
            // Tapping a caption clicks its radio button, so the change listener runs just as it
            // would for a direct tap.
            billingYesText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clicked) {
                    billingYes.performClick();
                }
            });
            billingNoText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clicked) {
                    billingNo.performClick();
                }
            });
            // The "same as delivery address" option exists only for Delivery and Shipping orders.
            // For any other order type, No is forced and the whole question is hidden.
            if (!orderType.equalsIgnoreCase("Delivery") && !orderType.equalsIgnoreCase("Shipping")) {
                billingYes.setChecked(false);
                billingNo.setChecked(true);
                billingAddressLabel.setVisibility(8);
                billingAddressGroup.setVisibility(8);
            } else {
                billingYes.setChecked(true);
                billingNo.setChecked(false);
                billingAddressLabel.setVisibility(0);
                billingAddressGroup.setVisibility(0);
            }
            // These initial checks run before the change listeners are attached, so the fields are
            // set up here directly. When Yes is checked, the delivery address is copied into the
            // fields and they can't take focus. When No is checked, the fields are made editable
            // and the delivery values are still copied in as a starting point.
            billingFields: {
                if (billingYes.isChecked()) {
                    billingLine1.setFocusable(false);
                    billingLine2.setFocusable(false);
                    billingCity.setFocusable(false);
                    billingState.setFocusable(false);
                    billingZip.setFocusable(false);
                } else {
                    if (!billingNo.isChecked()) {
                        break billingFields;
                    }
                    billingLine1.setFocusableInTouchMode(true);
                    billingLine2.setFocusableInTouchMode(true);
                    billingCity.setFocusableInTouchMode(true);
                    billingState.setFocusableInTouchMode(true);
                    billingZip.setFocusableInTouchMode(true);
                }
                billingLine1.setText(deliveryLine1);
                billingLine2.setText(deliveryLine2);
                billingCity.setText(deliveryCity);
                billingState.setText(deliveryState);
                billingZip.setText(deliveryZip);
            }
            // Any attempt to check Yes outside Delivery or Shipping is reverted to No. A checked
            // Yes copies the delivery address and locks the fields. Unchecking Yes does nothing
            // here; the No listener clears the fields.
            billingYes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (!OrderView.this.orderType.equalsIgnoreCase("Delivery")
                            && !OrderView.this.orderType.equalsIgnoreCase("Shipping")) {
                        billingYes.setChecked(false);
                        billingNo.setChecked(true);
                    } else if (isChecked) {
                        OrderView.this.billingLine1.setFocusable(false);
                        OrderView.this.billingLine2.setFocusable(false);
                        OrderView.this.billingCity.setFocusable(false);
                        OrderView.this.billingState.setFocusable(false);
                        OrderView.this.billingZip.setFocusable(false);
                        OrderView activity = OrderView.this;
                        activity.billingLine1.setText(activity.deliveryLine1);
                        activity.billingLine2.setText(activity.deliveryLine2);
                        activity.billingCity.setText(activity.deliveryCity);
                        activity.billingState.setText(activity.deliveryState);
                        activity.billingZip.setText(activity.deliveryZip);
                    }
                }
            });
            billingNo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // Choosing No unlocks the billing fields and empties them, so the user enters
                    // a separate billing address.
                    if (isChecked) {
                        OrderView.this.billingLine1.setFocusableInTouchMode(true);
                        OrderView.this.billingLine2.setFocusableInTouchMode(true);
                        OrderView.this.billingCity.setFocusableInTouchMode(true);
                        OrderView.this.billingState.setFocusableInTouchMode(true);
                        OrderView.this.billingZip.setFocusableInTouchMode(true);
                        OrderView.this.billingLine1.setText("");
                        OrderView.this.billingLine2.setText("");
                        OrderView.this.billingCity.setText("");
                        OrderView.this.billingState.setText("");
                        OrderView.this.billingZip.setText("");
                    }
                }
            });
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clicked) {
                    OrderView activity = OrderView.this;
                    // Closing resets both guards so the dialog can be opened and a card submitted
                    // again, and re-enables the place-order button. The keyboard is hidden because
                    // it would otherwise stay up over the activity.
                    activity.canShowCardDialog = true;
                    activity.canSubmitCard = true;
                    activity.cardDialog.dismiss();
                    OrderView.this.placeOrderButton.setEnabled(true);
                    ((InputMethodManager) OrderView.this.getSystemService("input_method"))
                            .hideSoftInputFromWindow(closeButton.getWindowToken(), 0);
                }
            });
            submitCardButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clicked) {
                    // The billing address is saved to "BillingAddress" preferences on every tap,
                    // before any validation, so invalid entries are saved too. commit() writes
                    // synchronously.
                    OrderView.this.placeOrderButton.setEnabled(true);
                    SharedPreferences.Editor editor = OrderView.this.getSharedPreferences("BillingAddress", 0).edit();
                    PreferenceFieldSaver.save(OrderView.this.billingLine1, editor, "billingLine1");
                    PreferenceFieldSaver.save(OrderView.this.billingLine2, editor, "billingLine2");
                    PreferenceFieldSaver.save(OrderView.this.billingCity, editor, "billingCity");
                    PreferenceFieldSaver.save(OrderView.this.billingState, editor, "billingState");
                    editor.putString("billingZip", OrderView.this.billingZip.getText().toString());
                    editor.commit();
                    EditText errorField;
                    String errorMessage;
                    // Checks run in order and stop at the first failure, which is shown as a red
                    // error on that field. The last-name "< 1" check can never be true after the
                    // "== 0" check above it.
                    if (TextLengthHelper.length(OrderView.this.cardHolderFirstName) == 0) {
                        errorField = OrderView.this.cardHolderFirstName;
                        errorMessage = "<font color='red'>Please Enter Card Holder First Name</font>";
                    } else if (TextLengthHelper.length(OrderView.this.cardHolderFirstName) < 2) {
                        errorField = OrderView.this.cardHolderFirstName;
                        errorMessage = "<font color='red'>First Name must be minimum Two Characters</font>";
                    } else if (TextLengthHelper.length(OrderView.this.cardHolderLastName) == 0) {
                        errorField = OrderView.this.cardHolderLastName;
                        errorMessage = "<font color='red'>Please Enter Card Holder Last Name</font>";
                    } else if (TextLengthHelper.length(OrderView.this.cardHolderLastName) < 1) {
                        errorField = OrderView.this.cardHolderLastName;
                        errorMessage = "<font color='red'>First Name must be minimum One Character</font>";
                    } else if (TextLengthHelper.length(OrderView.this.cardNumber) == 0) {
                        errorField = OrderView.this.cardNumber;
                        errorMessage = "<font color='red'>Please Enter Card Number</font>";
                    } else {
                        // Card numbers shorter than 16 characters fall through to the "valid Card
                        // Number" error below.
                        if (TextLengthHelper.length(OrderView.this.cardNumber) >= 16) {
                            Calendar instance = Calendar.getInstance();
                            // Expiry is compared by month: both the current date and the spinner
                            // selection are parsed as "MM-yyyy", so the current month still counts
                            // as valid. For example, 03-2025 is accepted during March 2025 and
                            // rejected from April on.
                            SimpleDateFormat format = new SimpleDateFormat("MM-yyyy");
                            String currentMonth = format.format(instance.getTime());
                            String selectedExpiry = OrderView.this.expiryMonthSpinner.getSelectedItem() + "-" + OrderView.this.expiryYearSpinner.getSelectedItem();
                            try {
                                // A past expiry shows an alert dialog instead of a field error.
                                if (format.parse(selectedExpiry).before(format.parse(currentMonth))) {
                                    OrderView activity = OrderView.this;
                                    AlertHelper.show(activity, "Enter valid expiry date", activity.fieldFontName);
                                    return;
                                }
                                // If parsing succeeded, this case has already been handled by the
                                // check above, so in practice this return is not reached.
                                if (!format.parse(selectedExpiry).after(format.parse(currentMonth))
                                        && !format.parse(selectedExpiry).equals(format.parse(currentMonth))) {
                                    return;
                                }
                                EditText invalidField;
                                String invalidMessage;
                                if (OrderView.this.cvv.getText().toString().trim().length() == 0) {
                                    invalidField = OrderView.this.cvv;
                                    invalidMessage = "<font color='red'>Please Enter CVV </font>";
                                } else if (OrderView.this.cvv.getText().toString().trim().length() >= 3
                                        && OrderView.this.cvv.getText().toString().trim().length() <= 4) {
                                    // Billing line 2 is optional; line 1, city and state only need
                                    // to be non-blank.
                                    if (OrderView.this.billingLine1.getText().toString().trim().length() == 0) {
                                        invalidField = OrderView.this.billingLine1;
                                        invalidMessage = "<font color='red'>Please Enter Billing Line1</font>";
                                    } else if (OrderView.this.billingCity.getText().toString().trim().length() == 0) {
                                        invalidField = OrderView.this.billingCity;
                                        invalidMessage = "<font color='red'>Please Enter Billing City</font>";
                                    } else if (OrderView.this.billingState.getText().toString().trim().length() == 0) {
                                        invalidField = OrderView.this.billingState;
                                        invalidMessage = "<font color='red'>Please Enter Billing State</font>";
                                    } else {
                                        // The zip code must be 5 to 6 characters after trimming.
                                        if (OrderView.this.billingZip.getText().toString().trim().length() >= 5
                                                && OrderView.this.billingZip.getText().toString().trim().length() <= 6) {
                                            OrderView activity = OrderView.this;
                                            // The save runs in the background only when saving is
                                            // enabled and canSubmitCard allows it. The method
                                            // returns either way, with no field error.
                                            if (activity.saveCardEnabled && activity.canSubmitCard) {
                                                new SaveCardTask().execute(new Void[0]);
                                            }
                                            return;
                                        }
                                        invalidField = OrderView.this.billingZip;
                                        invalidMessage = "<font color='red'>Please Enter Billing Zip Code</font>";
                                    }
                                } else {
                                    invalidField = OrderView.this.cvv;
                                    invalidMessage = "<font color='red'>Please Enter valid CVV </font>";
                                }
                                invalidField.setError(Html.fromHtml(invalidMessage));
                                return;
                            } catch (ParseException e) {
                                e.printStackTrace();
                                return;
                            }
                        }
                        errorField = OrderView.this.cardNumber;
                        errorMessage = "<font color='red'>Please Enter valid Card Number</font>";
                    }
                    errorField.setError(Html.fromHtml(errorMessage));
                }
            });
            (cardDialog = builder.create()).setCancelable(false);
            cardDialog.show();
            // Set only after show() succeeds, so an exception during setup still allows another
            // attempt.
            canShowCardDialog = false;
        }
    }
}
