package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import database.OrderDatabase;
import drawables.DrawableFactory;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import app.menu.CrossSellAdapter;
import app.model.CartLine;
import app.model.FormItem;
import app.model.OptionItemAdapter;
import app.order.CartItem;
import app.order.ButtonAnimations;
import app.order.ButtonTouchEffect;
import app.order.ColorFilterHelper;
import order.OfferClickListener;
import app.order.TextViewUtils;
import app.order.WindowTint;

public class FoodOrderingCategeryItemDetails extends ListActivity implements CrossSellAdapter.ChoiceCallback {

    public String offerText;
    public View rootView;
    public TextView offerView;
    public final Context context = this;
    public Typeface typeface;
    public String offerDescription;
    public String orderMode;
    public TextView quantityView;
    public TextView nameView;
    public TextView amountView;
    public Typeface buttonTypeface;
    public AlertDialog errorDialog;
    public OrderDatabase orderDatabase;
    public EditText noteInput;
    public TextView countView;
    public OptionItemAdapter optionAdapter;
    public List<CartLine> cartLines = new ArrayList<>();
    public ArrayList<FormItem> formItems = new ArrayList<>();
    public String itemName, itemDescription, categoryName;

    // Design Properties
    public String headerBgColor, headerFontStyle, headerTextColor, tabColor, buttonShadowColor, cornerRadius;
    public String bgColor, foreColor, fontStyle, buttonFontStyle, buttonTextColor;

    // Font file paths
    public String bodyFontPath, buttonFontPath;

    public String labelB;

    /**
     * Shows the offers that apply to the item being ordered. With exactly one offer, the offer is
     * applied directly and no list is shown; with several, the user picks from a styled list. The
     * dialog is always created and shown at the end of this method, so every branch passes through
     * the text-size and font setup below.
     */
    public void showOffers(ArrayList<CartItem> buyOffer) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                FoodOrderingCategeryItemDetails.this);
        // Not cancelable, so back or outside taps cannot close it. The only ways out are the close
        // button or an offer button.
        alertDialog.setCancelable(false);

        // The single-offer path builds the label, stores the offer, and moves on without asking
        // the user to choose.
        if (buyOffer.size() == 1) {
            // A get-item containing "Custom" is a discount rather than a free item. Only an exact,
            // case-insensitive "Custom $" is a dollar amount. Any other "Custom" value, such as
            // "Custom %", is shown as a percentage.
            if (buyOffer.get(0).getGetItem().contains("Custom")) {
                if (buyOffer.get(0).getGetItem().equalsIgnoreCase("Custom $")) {
                    offerText = "Buy " + buyOffer.get(0).getBuyQuantity() + " " + buyOffer.get(0).getBuyItem() + "  Get "
                            +  buyOffer.get(0).getGetQuantity() + " $ Off on " + buyOffer.get(0).getDiscountLabel();
                } else {
                    offerText = "Buy " + buyOffer.get(0).getBuyQuantity() + " " + buyOffer.get(0).getBuyItem() + "  Get "
                            +  buyOffer.get(0).getGetQuantity() + " % Off on " + buyOffer.get(0).getDiscountLabel();
                }
            } else {
                // A non-custom offer names the free item itself, e.g. "Buy 2 Burger  Get Fries
                // Combo". The double space before "Get" is part of the shown text.
                offerText = "Buy " + buyOffer.get(0).getBuyQuantity() + " " + buyOffer.get(0).getBuyItem() + "  Get "
                         +  buyOffer.get(0).getGetItem() + " " + buyOffer.get(0).getDiscountLabel();
            }

            // In "Order" mode the offer is not saved here, and the flow goes straight to the
            // cross-sell or submit step.
            if (!orderMode.equalsIgnoreCase("Order")) {
                // A fresh random UUID keys each saved row, so applying the same offer twice stores
                // two rows. The current quantity, name and amount are read from the screen at this
                // moment, so those views must already be filled.
                orderDatabase.saveOffer(UUID.randomUUID().toString(), buyOffer.get(0).getId(), buyOffer.get(0).getGetQuantity(),
                        buyOffer.get(0).getGetItem(), buyOffer.get(0).getPrice(), buyOffer.get(0).getBuyQuantity(), offerText,
                        "false", buyOffer.get(0).getImage(), buyOffer.get(0).getBuyItem(),
                        buyOffer.get(0).getDiscountLabel(), quantityView.getText().toString(),
                        nameView.getText().toString(), TextViewUtils.getTextFrom(amountView, 1));
                fetchMenuDetails(buyOffer.get(0));

            } else showCrossSellOrSubmit(orderMode);
        } else if (orderMode.equalsIgnoreCase("Order")) {
            showCrossSellOrSubmit(orderMode);
        } else {

            /*-----Custom Offers existing start-----*/


            LayoutInflater inflater = getLayoutInflater();
            View offers = inflater.inflate(R.layout.bogo_offers_layout, null);
            // This changes the activity window, not the dialog, so the activity stays full height
            // after the dialog closes.
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(lp);
            alertDialog.setCancelable(false);
            alertDialog.setView(offers);
            LinearLayout allOfferLayout = (LinearLayout) offers.findViewById(R.id.offers_main_layout);
            ImageView closeButton = (ImageView) offers.findViewById(R.id.close_offer);
            LinearLayout title = (LinearLayout) offers.findViewById(R.id.title);
            TextView companyName = (TextView) offers.findViewById(R.id.CompanyName);
            TextView editDescription = (TextView) offers.findViewById(R.id.Description);

            // An empty labelB and any value other than "true" both hide the company name. They
            // differ only in that the empty case skips the inner checks.
            if (!labelB.equalsIgnoreCase("")) {
                if (labelB.equalsIgnoreCase("true")) {
                    companyName.setVisibility(View.VISIBLE);
                    if (!headerBgColor.equalsIgnoreCase("")) {
                        title.setBackground(DrawableFactory.createDrawable(headerBgColor));
                        title.setElevation(getResources().getDimension(R.dimen.hearder_elevation));
                        // Status bar takes the header colour darkened to 80%
                        Window window = getWindow();
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        // Example: #FFC86432 gives red 200 → 160, green 100 → 80, blue 50 → 40,
                        // with alpha kept at 255. Color.parseColor throws on a malformed colour
                        // string, so every non-empty colour setting must be a valid hex or named
                        // colour.
                        int color = Color.parseColor(headerBgColor);
                        WindowTint.applyStatusBarColor(Math.round(Color.blue(color) * 0.8F), 255, Color.alpha(color),
                                Math.min(Math.round(Color.red(color) * 0.8F), 255),
                                Math.min(Math.round(Color.green(color) * 0.8F), 255), window);
                    }

                    if (!headerFontStyle.equalsIgnoreCase("")) {
                        String headerFontPath = null;
                        if (headerFontStyle.equalsIgnoreCase("Arial")) {
                            headerFontPath = "fonts/arial.ttf";
                        } else if (headerFontStyle.equalsIgnoreCase("Courier New")) {
                            headerFontPath = "fonts/courier new.ttf";
                        } else if (headerFontStyle.equalsIgnoreCase("Georgia")) {
                            headerFontPath = "fonts/georgia regular.ttf";
                        } else if (headerFontStyle.equalsIgnoreCase("Times New Roman")) {
                            headerFontPath = "fonts/times new roman regular.ttf";
                        } else if (headerFontStyle.equalsIgnoreCase("Trebuchet MS")) {
                            headerFontPath = "fonts/Trebuchet MS.ttf";
                        } else if (headerFontStyle.equalsIgnoreCase("Verdana")) {
                            headerFontPath = "fonts/verdana regular.ttf";
                        } else if (headerFontStyle.equalsIgnoreCase("Cambria")) {
                            headerFontPath = "fonts/cambria.ttf";
                        } else if (headerFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                            headerFontPath = "fonts/franklin gothic book.ttf";
                        }

                        Typeface typeface = Typeface.createFromAsset(getAssets(), headerFontPath);
                        companyName.setTypeface(typeface);
                    }

                    if (!headerTextColor.equalsIgnoreCase("")) {
                        companyName.setTextColor(Color.parseColor(headerTextColor));
                        closeButton.setColorFilter(Color.parseColor(headerTextColor), android.graphics.PorterDuff.Mode.MULTIPLY);
                    }
                } else {
                    companyName.setVisibility(View.INVISIBLE);
                    if (!bgColor.equalsIgnoreCase("")) {
                        title.setBackground(DrawableFactory.createDrawable(bgColor));
                        title.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));
                        Window window = getWindow();
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        int color = Color.parseColor(bgColor);
                        WindowTint.applyStatusBarColor(Math.round(Color.blue(color) * 0.8F), 255, Color.alpha(color),
                                Math.min(Math.round(Color.red(color) * 0.8F), 255),
                                Math.min(Math.round(Color.green(color) * 0.8F), 255), window);
                    }
                    // This runs after any bgColor background is set, so in this branch the title
                    // always ends up transparent.
                    title.setBackgroundColor(Color.TRANSPARENT);
                    closeButton.setColorFilter(Color.parseColor("#000000"), android.graphics.PorterDuff.Mode.MULTIPLY);
                }
            } else {
                companyName.setVisibility(View.INVISIBLE);
                if (!bgColor.equalsIgnoreCase("")) {
                    title.setBackground(DrawableFactory.createDrawable(bgColor));
                    title.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));
                    Window window = getWindow();
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    int color = Color.parseColor(bgColor);
                    WindowTint.applyStatusBarColor(Math.round(Color.blue(color) * 0.8F), 255, Color.alpha(color),
                            Math.min(Math.round(Color.red(color) * 0.8F), 255),
                            Math.min(Math.round(Color.green(color) * 0.8F), 255), window);
                }
                title.setBackgroundColor(Color.TRANSPARENT);
                closeButton.setColorFilter(Color.parseColor("#000000"), android.graphics.PorterDuff.Mode.MULTIPLY);
            }


            // errorDialog is only assigned further down, after the builder creates it. This works
            // because the click can only happen once the dialog is showing. Moving the assignment
            // or reusing errorDialog elsewhere would change which dialog gets dismissed.
            closeButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    errorDialog.dismiss();
                    showCrossSellOrSubmit(orderMode);
                }
            });
            // offerText and offerDescription are overwritten on every pass. After the loop they
            // hold the last offer's values, which the span below uses.
            for (int i = 0; i < buyOffer.size(); i++) {

                // The row title comes from the offer's description, while the body line is the
                // composed "Buy … Get …" text.
                offerDescription = buyOffer.get(i).getDescription();
                if (buyOffer.get(i).getGetItem().contains("Custom")) {
                    if (buyOffer.get(i).getGetItem().equalsIgnoreCase("Custom $")) {
                        offerText = "Buy " + buyOffer.get(i).getBuyQuantity() + " " + buyOffer.get(i).getBuyItem() + "  Get " +
                                 buyOffer.get(i).getGetQuantity() + " $ Off on " + buyOffer.get(i).getDiscountLabel();
                    } else {
                        offerText = "Buy " + buyOffer.get(i).getBuyQuantity() + " " + buyOffer.get(i).getBuyItem() + "  Get " +
                                 buyOffer.get(i).getGetQuantity() + " % Off on " + buyOffer.get(i).getDiscountLabel();
                    }
                } else {
                    offerText = "Buy " + buyOffer.get(i).getBuyQuantity() + " " + buyOffer.get(i).getBuyItem() + "  Get " +
                             buyOffer.get(i).getGetItem() + " " + buyOffer.get(i).getDiscountLabel();
                }
                LayoutInflater inflater2 = getLayoutInflater();
                // Each offer gets its own inflated row, added to the scrolling main layout in list
                // order.
                View child = inflater2.inflate(R.layout.bogo_offers_items, null);
                ///---- Apply Styles start-----///
                Button addOfferButton = (Button) child.findViewById(R.id.add_bogo_offer);
                offerView = (TextView) child.findViewById(R.id.offer);
                TextView offerName = (TextView) child.findViewById(R.id.offertitle);

                if (!fontStyle.equalsIgnoreCase("")) {
                    if (fontStyle.equalsIgnoreCase("Arial")) {
                        bodyFontPath = "fonts/arial.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Courier New")) {
                        bodyFontPath = "fonts/courier new.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                        bodyFontPath = "fonts/georgia regular.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                        bodyFontPath = "fonts/times new roman regular.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                        bodyFontPath = "fonts/Trebuchet MS.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                        bodyFontPath = "fonts/verdana regular.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Cambria")) {
                        bodyFontPath = "fonts/cambria.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                        bodyFontPath = "fonts/franklin gothic book.ttf";
                    }

                    // Creates the typeface once per row, so N offers load the same asset N times.
                    // The result is also kept in the shared typeface field.
                    typeface = Typeface.createFromAsset(getAssets(), bodyFontPath);
                    offerView.setTypeface(typeface);
                    offerName.setTypeface(typeface);
                }
                if (!foreColor.equalsIgnoreCase("")) {
                    offerView.setTextColor(Color.parseColor(foreColor));
                    offerName.setTextColor(Color.parseColor(foreColor));
                }

                if (!buttonFontStyle.equalsIgnoreCase("")) {
                    if (buttonFontStyle.equalsIgnoreCase("Arial")) {
                        buttonFontPath = "fonts/arial.ttf";
                    } else if (buttonFontStyle.equalsIgnoreCase("Courier New")) {
                        buttonFontPath = "fonts/courier new.ttf";
                    } else if (buttonFontStyle.equalsIgnoreCase("Georgia")) {
                        buttonFontPath = "fonts/georgia regular.ttf";
                    } else if (buttonFontStyle.equalsIgnoreCase("Times New Roman")) {
                        buttonFontPath = "fonts/times new roman regular.ttf";
                    } else if (buttonFontStyle.equalsIgnoreCase("Trebuchet MS")) {
                        buttonFontPath = "fonts/Trebuchet MS.ttf";
                    } else if (buttonFontStyle.equalsIgnoreCase("Verdana")) {
                        buttonFontPath = "fonts/verdana regular.ttf";
                    } else if (buttonFontStyle.equalsIgnoreCase("Cambria")) {
                        buttonFontPath = "fonts/cambria.ttf";
                    } else if (buttonFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                        buttonFontPath = "fonts/franklin gothic book.ttf";
                    }

                    buttonTypeface = Typeface.createFromAsset(getAssets(), buttonFontPath);

                    addOfferButton.setTypeface(buttonTypeface);
                }

                // Button styling is gated on tabColor, but buttonTextColor is parsed unchecked. So
                // when tabColor is set, buttonTextColor must hold a parseable colour too.
                if (!tabColor.equalsIgnoreCase("")) {
                    addOfferButton.setTextColor(Color.parseColor(buttonTextColor));
                    addOfferButton.setBackground(DrawableFactory.createGradient(this,
                            tabColor, buttonShadowColor, 8));
                    // The radius is parsed as a float, e.g. "8" → 8.0, and used for both values. A
                    // non-numeric string throws NumberFormatException.
                    if (cornerRadius != null && !cornerRadius.equalsIgnoreCase("")) {
                        float radius = Float.parseFloat(cornerRadius);
                        ButtonAnimations.fadeButton(radius, radius, true, addOfferButton);
                    }

                }
                addOfferButton.setOnTouchListener(new ButtonTouchEffect(this, addOfferButton));
                ///----Apply styles End-----///
                offerName.setText(offerDescription);
                offerView.setText(offerText);
                // The row index doubles as the view id of both the button and the offer text. The
                // click listener can use it to map a tap back to buyOffer.get(i). Ids therefore
                // repeat across rows and run 0..size-1.
                addOfferButton.setId(i);
                offerView.setId(i);
                allOfferLayout.addView(child);

                addOfferButton.setOnClickListener(new OfferClickListener(this));

            }
            if (!fontStyle.equalsIgnoreCase("")) {
                if (fontStyle.equalsIgnoreCase("Arial")) {
                    bodyFontPath = "fonts/arial.ttf";
                } else if (fontStyle.equalsIgnoreCase("Courier New")) {
                    bodyFontPath = "fonts/courier new.ttf";
                } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                    bodyFontPath = "fonts/georgia regular.ttf";
                } else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                    bodyFontPath = "fonts/times new roman regular.ttf";
                } else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                    bodyFontPath = "fonts/Trebuchet MS.ttf";
                } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                    bodyFontPath = "fonts/verdana regular.ttf";
                } else if (fontStyle.equalsIgnoreCase("Cambria")) {
                    bodyFontPath = "fonts/cambria.ttf";
                } else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                    bodyFontPath = "fonts/franklin gothic book.ttf";
                }

                typeface = Typeface.createFromAsset(getAssets(), bodyFontPath);
                editDescription.setTypeface(typeface);

                // The span is built from the last offer's text, but the result is not attached to
                // any view.
                Spannable WordtoSpan = new SpannableString(offerText);
                WordtoSpan.setSpan(typeface, 0, WordtoSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (!foreColor.equalsIgnoreCase("")) {
                editDescription.setTextColor(Color.parseColor(foreColor));
            }
            // A non-zero "Length" setting means menu colours are stored. In that case the title
            // may take the saved section bar colour, which overrides the header styling chosen
            // above.
            SharedPreferences settings = context.getSharedPreferences("MenuColorssettings1", 0);
            int len = settings.getInt("Length", 0);
            if (len != 0) {
                SharedPreferences pageStyles = context.getSharedPreferences("PageStyles", 0);
                String showAppTitle = pageStyles.getString("PageStylesShowTitle",
                        "");
                // The empty-string check is covered by the "true" comparison. Only the exact,
                // case-insensitive value "true" applies the section bar styling.
                if (!showAppTitle.equalsIgnoreCase("") &&
                        showAppTitle.equalsIgnoreCase("true")) {
                    String sectionBarColor = settings.getString("SectionBarColor", "");
                    String sectionBarTextColor = settings.getString("SectionBarTextColor", "");

                    if (!sectionBarTextColor.equalsIgnoreCase("")) {
                        closeButton.setColorFilter(ColorFilterHelper.colorFor(sectionBarTextColor,
                                companyName, sectionBarTextColor), PorterDuff.Mode.MULTIPLY);
                    }
                    // Both gradient stops use the same colour, which gives a flat fill with
                    // drawable semantics. This replaces any background set earlier in this method.
                    if (!sectionBarColor.equalsIgnoreCase("")) {
                        title.setBackgroundDrawable(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                                Color.parseColor(sectionBarColor), Color.parseColor(sectionBarColor)}));
                        title.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));
                        Window window = getWindow();
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        int color = Color.parseColor(sectionBarColor);
                        WindowTint.applyStatusBarColor(Math.round(Color.blue(color) * 0.8F), 255, Color.alpha(color),
                                Math.min(Math.round(Color.red(color) * 0.8F), 255),
                                Math.min(Math.round(Color.green(color) * 0.8F), 255), window);
                    }
                } else {
                    title.setBackgroundColor(Color.TRANSPARENT);
                    closeButton.setColorFilter(Color.parseColor("#000000"), android.graphics.PorterDuff.Mode.MULTIPLY);
                }
            } else {
                SharedPreferences pageStyles = context.getSharedPreferences("PageStyles", 0);
                String showAppTitle = pageStyles.getString("PageStylesShowTitle",
                        "");
                // Without stored menu colours, only a title setting other than "true" changes
                // anything. It resets to a transparent title and a black close icon.
                if (showAppTitle.equalsIgnoreCase("") ||
                        !showAppTitle.equalsIgnoreCase("true")) {
                    title.setBackgroundColor(Color.TRANSPARENT);
                    closeButton.setColorFilter(Color.parseColor("#000000"), android.graphics.PorterDuff.Mode.MULTIPLY);
                }
            }
        }
        // In the single-offer and "Order" branches no view, message or buttons were set. A dialog
        // with no content is still shown.
        errorDialog = alertDialog.create();

        errorDialog.show();
        // These lookups only work after show(), which inflates the dialog's views. Calling them
        // before show() returns null.
        TextView errorTextView = (TextView) errorDialog.findViewById(android.R.id.message);
        // The builder never sets negative or positive buttons or a message. These views must exist
        // in the dialog's layout for the size and font calls below to work.
        Button buttonbackground = (Button) errorDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        Button buttonbackground1 = (Button) errorDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // The dimension comes back in pixels. Dividing by density turns it back into dp, because
        // setTextSize takes scaled units, and the cast truncates. Example: 48 px at density 3.0 →
        // 16.
        buttonbackground.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));
        buttonbackground1.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));
        errorTextView.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_message_text_size) / getResources().getDisplayMetrics().density));

        // This uses the same font-name-to-asset mapping as the body text above. The names are
        // matched case-insensitively, and asset paths are case-sensitive as written.
        if (!fontStyle.equalsIgnoreCase("")) {
            String dialogFontPath;
            if (fontStyle.equalsIgnoreCase("Arial")) {
                dialogFontPath = "fonts/arial.ttf";
            } else if (fontStyle.equalsIgnoreCase("Courier New")) {
                dialogFontPath = "fonts/courier new.ttf";
            } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                dialogFontPath = "fonts/georgia regular.ttf";
            } else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                dialogFontPath = "fonts/times new roman regular.ttf";
            } else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                dialogFontPath = "fonts/Trebuchet MS.ttf";
            } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                dialogFontPath = "fonts/verdana regular.ttf";
            } else if (fontStyle.equalsIgnoreCase("Cambria")) {
                dialogFontPath = "fonts/cambria.ttf";
            } else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                dialogFontPath = "fonts/franklin gothic book.ttf";
            } else {
                dialogFontPath = null;
            }
            Typeface dialogTypeface = Typeface.createFromAsset(getAssets(), dialogFontPath);
            buttonbackground.setTypeface(dialogTypeface);
            buttonbackground1.setTypeface(dialogTypeface);
            errorTextView.setTypeface(dialogTypeface);
        }
    }
}
