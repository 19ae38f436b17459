package caltaDex.BusinessApp.UI.AllStarBurgerCafe;
import android.app.ListActivity;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import callbacks.OrderCallbacks;
import app.order.CartItem;
import com.kaopiz.kprogresshud.KProgressHUD;
import database.OrderDatabase;
import app.model.FormItem;
import app.model.OrderOption;
import app.order.CartStore;
import app.order.DeliveryFeeParser;
import app.order.ItemAltPriceCalc;
import app.order.TextHolder;
import app.order.TextNumberParser;
import app.order.TextSubstringSaver;
import app.order.TextViewUtils;
import app.order.ViewTextHelper;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Screen for one item's details, where the item is written into the local order database. It
 * implements OrderCallbacks.Listener, so it is also notified through OrderCallbacks.
 */
public class FoodOrderingCategeryItemDetails extends ListActivity implements OrderCallbacks.Listener {
    public ImageView fullImageView;

    public TextView nameView, amountView, headerTextView;
    public String categoryId, categoryName, logoVisible, titleVisible, description, foreColor, orderMode;

    public OrderDatabase orderDatabase;
    public ArrayList<FormItem> getOptionItems = new ArrayList<>();
    public ArrayList<OrderOption> categoryGroups = new ArrayList<>();
    public ArrayList<CartItem> cartItemRecords, extraModifiers;
    public ArrayList<String> itemQuantities = new ArrayList<>();
    public ArrayList<HashMap<String, String>> itemRows = new ArrayList<>();
    public View footerView;

    public double basePrice, customPrice;
    public String fontPath1, fontPath2, addOnName;
    public ListView listView;
    public HashMap<String, List<TextHolder>> getItemModifierData = new HashMap<>();
    public ArrayList<List<String>> selectedOptionIds;
    public Typeface font, bold;

    /**
     * Task whose background step does nothing, so all of its database work runs in onPostExecute
     * on the UI thread. Every read of nameView, amountView and categoryId therefore sees the
     * screen as it is when the task ends, not when it was started.
     */
    public class OrderUpdateTask extends AsyncTask<Void, Void, Void> {
        public KProgressHUD progressHud;

        /**
         * Returns null at once. The task is used only to get onPostExecute called after any work
         * queued before it.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            return null;
        }

        /**
         * Writes the current item into the cart database in two passes. The first pass works on
         * rows fetched with the "false" flag; the second runs only in "Order" mode and works on
         * rows fetched with "true". It then either refreshes the affected rows or offers
         * selectable extras. On every path that does not return early it ends by calling
         * invokeCrossSell.
         */
        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The HUD may never have been shown or may already be gone. The null and isShowing
            // checks stop dismiss from being called on a missing HUD.
            if (progressHud != null && progressHud.isShowing()) {
                progressHud.dismiss();
            }

            // success means some branch wrote to the database. cartItemPresentInDb means the first
            // pass re-pointed an existing "false" row, so cartItem.get(0) is used again below.
            // success1 means the order pass wrote, so ordercartItem.get(0) is used again below.
            boolean success = false, cartItemPresentInDb = false, success1 = false;
            // look the item up by its name first, then by its category
            List<CartItem> cartItem = orderDatabase.getCartItems(nameView.getText().toString(), "false");
            // A lookup by name that finds nothing falls back to the category id. The first
            // non-empty result wins, and only index 0 of it is ever used.
            if (cartItem.size() == 0) {
                cartItem = orderDatabase.getCartItems(categoryId, "false");
            }
            if (cartItem.size() != 0) {
                // TextNumberParser.parseSubstringDouble(amountView, 1) reads amountView from
                // character index 1 on. A label such as "$12.50" gives 12.50. Double.parseDouble
                // throws on a threshold that is null or not a number, and nothing here catches
                // that. In this branch the amount is above the threshold.
                if (!(TextNumberParser.parseSubstringDouble(amountView, 1) <= Double.parseDouble(cartItem.get(0).getThreshold()))) {
                    // Above the threshold, an existing row is re-linked to the stored cart item's
                    // name. Its price is set from DeliveryFeeParser, and its amount is set from
                    // customPrice.
                    if (hasVariations(nameView.getText().toString(), "false")) {

                        // The name, linked name, parent name and reference are updated before
                        // price and amount. The last two calls key on cartItem.get(0).getName(),
                        // which is the name that updateName has just written.
                        orderDatabase.updateName(nameView.getText().toString(), cartItem.get(0).getName());
                        orderDatabase.updateLinkedName(nameView.getText().toString(), nameView.getText().toString());
                        orderDatabase.updateParentName(nameView.getText().toString(), cartItem.get(0).getName());
                        orderDatabase.updateReference(cartItem.get(0).getName(), nameView.getText().toString());
                        // "%.02f" rounds to two decimals, so 3.456 becomes "3.46". String.format
                        // uses the default locale, so some locales write a comma instead of a
                        // point.
                        orderDatabase.updatePrice(cartItem.get(0).getName(), String.format("%.02f", DeliveryFeeParser.parseAmount(cartItem.get(0))));
                        orderDatabase.updateAmount(cartItem.get(0).getName(), String.format("%.02f", customPrice));
                        success = true;
                        cartItemPresentInDb = true;
                    } else if (hasVariations(categoryId, "false")) {
                        orderDatabase.updateName(categoryId, cartItem.get(0).getName());
                        orderDatabase.updateLinkedName(categoryId, nameView.getText().toString());
                        orderDatabase.updatePrice(cartItem.get(0).getName(), String.format("%.02f", DeliveryFeeParser.parseAmount(cartItem.get(0))));
                        orderDatabase.updateAmount(cartItem.get(0).getName(), String.format("%.02f", customPrice));
                        success = true;
                        cartItemPresentInDb = true;
                    }
                } else {
                    if (hasVariations(nameView.getText().toString(), "false")) {
                        orderDatabase.updateName(nameView.getText().toString(), nameView.getText().toString());
                        orderDatabase.updatePrice(nameView.getText().toString(), String.format("%.02f", customPrice));
                        success = true;
                    } else if (hasVariations(categoryId, "false")) {
                        // The row is renamed from the category id to the display name first,
                        // because the next line keys its price update on the display name.
                        orderDatabase.updateName(categoryId, nameView.getText().toString());
                        orderDatabase.updatePrice(nameView.getText().toString(), String.format("%.02f", customPrice));
                        success = true;
                    }
                }
            } else {
                // Nothing is stored under the name or the category, so the rows that hasVariations
                // matches are set to the display name and customPrice.
                if (hasVariations(nameView.getText().toString(), "false")) {
                    orderDatabase.updateName(nameView.getText().toString(), nameView.getText().toString());
                    orderDatabase.updatePrice(nameView.getText().toString(), String.format("%.02f", customPrice));
                    success = true;
                } else if (hasVariations(categoryId, "false")) {
                    orderDatabase.updateName(categoryId, nameView.getText().toString());
                    orderDatabase.updatePrice(nameView.getText().toString(), String.format("%.02f", customPrice));
                    success = true;
                }
            }
            // ordercartItem stays null outside "Order" mode, and success1 then stays false. The
            // refresh block reads ordercartItem only when success1 is true, so the null is never
            // dereferenced.
            List<CartItem> ordercartItem = null;
            // orderMode must not be null here, or equalsIgnoreCase throws a NullPointerException.
            if (orderMode.equalsIgnoreCase("Order")) {
                ordercartItem = orderDatabase.getCartItems(nameView.getText().toString(), "true");
                if (ordercartItem.size() == 0) {
                    ordercartItem = orderDatabase.getCartItems(categoryId, "true");
                }
                if (ordercartItem.size() != 0) {
                    // This pass compares against getOrderThreshold and, for rows with a different
                    // name, against getThreshold. The two thresholds are separate fields on
                    // CartItem.
                    if (TextNumberParser.parseSubstringDouble(amountView, 1) <= Double.parseDouble(ordercartItem.get(0).getOrderThreshold())) {
                        if (hasVariations(nameView.getText().toString(), "true")) {
                            if (nameView.getText().toString().equalsIgnoreCase(ordercartItem.get(0).getName())) {
                                // This repeats the test from the enclosing if with the same
                                // values, so it is always true here and the else branch below is
                                // unreachable.
                                if (TextNumberParser.parseSubstringDouble(amountView, 1) <= Double.parseDouble(ordercartItem.get(0).getOrderThreshold())) {
                                    // The linked row is removed before the stored row is renamed
                                    // and re-linked to it. The reads from ordercartItem.get(0)
                                    // come from the list fetched earlier, not from the database
                                    // after the removal.
                                    orderDatabase.removeItem(ordercartItem.get(0).getLinkedName());
                                    orderDatabase.updateName(nameView.getText().toString(), ordercartItem.get(0).getName());
                                    orderDatabase.updateLinkedName(nameView.getText().toString(), ordercartItem.get(0).getLinkedName());
                                    // Called before updateAmount on the same name. On this path
                                    // the stored amount comes from ItemAltPriceCalc and ends up
                                    // replacing whatever was written first.
                                    ViewTextHelper.storeTextFrom(amountView, 1, orderDatabase, ordercartItem.get(0).getName());
                                    orderDatabase.updateAmount(ordercartItem.get(0).getName(), String.format("%.02f", ItemAltPriceCalc.calculate(ordercartItem.get(0))));

                                } else {
                                    orderDatabase.updatePrice(ordercartItem.get(0).getLinkedName(), String.format("%.02f", ItemAltPriceCalc.calculate(ordercartItem.get(0))));
                                    // substring(1) drops the first character of amountView, so
                                    // "$9.00" gives "9.00". Empty text throws
                                    // StringIndexOutOfBoundsException.
                                    orderDatabase.updateAmount(ordercartItem.get(0).getLinkedName(), amountView.getText().toString().substring(1));
                                    TextSubstringSaver.saveTextSubstring(amountView, 1, orderDatabase, nameView.getText().toString());
                                }
                            } else {
                                // The stored row belongs to a different item. At or below its own
                                // threshold only the linked row's text and amount change; above it
                                // the linked row is replaced by a fresh link to this item.
                                if (TextNumberParser.parseSubstringDouble(amountView, 1) <= Double.parseDouble(ordercartItem.get(0).getThreshold())) {
                                    ViewTextHelper.storeTextFrom(amountView, 1, orderDatabase, ordercartItem.get(0).getLinkedName());
                                    orderDatabase.updateAmount(ordercartItem.get(0).getLinkedName(), String.format("%.02f", DeliveryFeeParser.parseAmount(ordercartItem.get(0))));
                                } else {
                                    orderDatabase.removeItem(ordercartItem.get(0).getLinkedName());
                                    orderDatabase.updateName(nameView.getText().toString(), ordercartItem.get(0).getName());
                                    orderDatabase.updateLinkedName(nameView.getText().toString(), nameView.getText().toString());
                                    orderDatabase.updateParentName(nameView.getText().toString(), ordercartItem.get(0).getName());
                                    orderDatabase.updateReference(ordercartItem.get(0).getName(), ordercartItem.get(0).getLinkedName());
                                    orderDatabase.updatePrice(ordercartItem.get(0).getName(), String.format("%.02f", DeliveryFeeParser.parseAmount(ordercartItem.get(0))));
                                    orderDatabase.updateAmount(ordercartItem.get(0).getName(), TextViewUtils.getTextFrom(amountView, 1));

                                }
                            }
                            // This is set whichever inner branch ran, so the refresh step always
                            // goes through the order row once this variation branch matches.
                            success = true;
                            success1 = true;
                        } else if (hasVariations(categoryId, "true")) {
                            if (nameView.getText().toString().equalsIgnoreCase(ordercartItem.get(0).getName())) {
                                if (TextNumberParser.parseSubstringDouble(amountView, 1) <= Double.parseDouble(ordercartItem.get(0).getOrderThreshold())) {
                                    orderDatabase.removeItem(ordercartItem.get(0).getLinkedName());
                                    orderDatabase.updateName(categoryId, ordercartItem.get(0).getName());
                                    orderDatabase.updateLinkedName(categoryId, ordercartItem.get(0).getLinkedName());
                                    ViewTextHelper.storeTextFrom(amountView, 1, orderDatabase, ordercartItem.get(0).getName());
                                    orderDatabase.updateAmount(ordercartItem.get(0).getName(), String.format("%.02f", ItemAltPriceCalc.calculate(ordercartItem.get(0))));
                                } else {
                                    orderDatabase.updatePrice(ordercartItem.get(0).getLinkedName(), String.format("%.02f", ItemAltPriceCalc.calculate(ordercartItem.get(0))));
                                    orderDatabase.updateAmount(ordercartItem.get(0).getLinkedName(), amountView.getText().toString().substring(1));
                                    TextSubstringSaver.saveTextSubstring(amountView, 1, orderDatabase, nameView.getText().toString());
                                }
                            } else {
                                if (TextNumberParser.parseSubstringDouble(amountView, 1) <= Double.parseDouble(ordercartItem.get(0).getThreshold())) {
                                    ViewTextHelper.storeTextFrom(amountView, 1, orderDatabase, ordercartItem.get(0).getLinkedName());
                                    orderDatabase.updateAmount(ordercartItem.get(0).getLinkedName(), String.format("%.02f", DeliveryFeeParser.parseAmount(ordercartItem.get(0))));
                                } else {
                                    orderDatabase.removeItem(ordercartItem.get(0).getLinkedName());
                                    orderDatabase.updateName(categoryId, ordercartItem.get(0).getName());
                                    orderDatabase.updateLinkedName(categoryId, nameView.getText().toString());
                                    orderDatabase.updatePrice(ordercartItem.get(0).getName(), String.format("%.02f", DeliveryFeeParser.parseAmount(ordercartItem.get(0))));
                                    orderDatabase.updateAmount(ordercartItem.get(0).getName(), TextViewUtils.getTextFrom(amountView, 1));

                                }
                            }
                            success = true;
                            success1 = true;
                        }
                    } else {
                        if (hasVariations(nameView.getText().toString(), "true")) {
                            if (nameView.getText().toString().equalsIgnoreCase(ordercartItem.get(0).getName())) {
                                // Here the amount is already known to be above getOrderThreshold,
                                // so this test always passes for the same row. The else branch
                                // below it does not run.
                                if (TextNumberParser.parseSubstringDouble(amountView, 1) > Double.parseDouble(ordercartItem.get(0).getOrderThreshold())) {
                                    orderDatabase.updatePrice(ordercartItem.get(0).getLinkedName(), String.format("%.02f", ItemAltPriceCalc.calculate(ordercartItem.get(0))));
                                    orderDatabase.updateAmount(ordercartItem.get(0).getLinkedName(), amountView.getText().toString().substring(1));
                                    TextSubstringSaver.saveTextSubstring(amountView, 1, orderDatabase, nameView.getText().toString());

                                } else {
                                    orderDatabase.removeItem(ordercartItem.get(0).getLinkedName());
                                    orderDatabase.updateName(nameView.getText().toString(), ordercartItem.get(0).getName());
                                    orderDatabase.updateLinkedName(nameView.getText().toString(), ordercartItem.get(0).getLinkedName());
                                    orderDatabase.updatePrice(ordercartItem.get(0).getName(), String.format("%.02f", DeliveryFeeParser.parseAmount(ordercartItem.get(0))));
                                    orderDatabase.updateAmount(ordercartItem.get(0).getName(), TextViewUtils.getTextFrom(amountView, 1));

                                }
                            } else {
                                if (TextNumberParser.parseSubstringDouble(amountView, 1) <= Double.parseDouble(ordercartItem.get(0).getThreshold())) {
                                    ViewTextHelper.storeTextFrom(amountView, 1, orderDatabase, ordercartItem.get(0).getLinkedName());
                                    orderDatabase.updateAmount(ordercartItem.get(0).getLinkedName(), String.format("%.02f", DeliveryFeeParser.parseAmount(ordercartItem.get(0))));

                                } else {
                                    orderDatabase.removeItem(ordercartItem.get(0).getLinkedName());
                                    orderDatabase.updateName(nameView.getText().toString(), ordercartItem.get(0).getName());
                                    orderDatabase.updateLinkedName(nameView.getText().toString(), nameView.getText().toString());
                                    orderDatabase.updateParentName(nameView.getText().toString(), ordercartItem.get(0).getName());
                                    orderDatabase.updateReference(ordercartItem.get(0).getName(), nameView.getText().toString());
                                    orderDatabase.updatePrice(ordercartItem.get(0).getName(), String.format("%.02f", DeliveryFeeParser.parseAmount(ordercartItem.get(0))));
                                    orderDatabase.updateAmount(ordercartItem.get(0).getName(), TextViewUtils.getTextFrom(amountView, 1));

                                }
                            }
                            success = true;
                            success1 = true;
                        } else if (hasVariations(categoryId, "true")) {
                            if (nameView.getText().toString().equalsIgnoreCase(ordercartItem.get(0).getName())) {
                                if (TextNumberParser.parseSubstringDouble(amountView, 1) > Double.parseDouble(ordercartItem.get(0).getOrderThreshold())) {
                                    orderDatabase.updatePrice(ordercartItem.get(0).getLinkedName(), String.format("%.02f", ItemAltPriceCalc.calculate(ordercartItem.get(0))));
                                    orderDatabase.updateAmount(ordercartItem.get(0).getLinkedName(), amountView.getText().toString().substring(1));
                                    TextSubstringSaver.saveTextSubstring(amountView, 1, orderDatabase, nameView.getText().toString());
                                } else {
                                    orderDatabase.removeItem(ordercartItem.get(0).getLinkedName());
                                    orderDatabase.updateName(categoryId, ordercartItem.get(0).getName());
                                    orderDatabase.updateLinkedName(categoryId, ordercartItem.get(0).getLinkedName());
                                    orderDatabase.updatePrice(ordercartItem.get(0).getName(), String.format("%.02f", DeliveryFeeParser.parseAmount(ordercartItem.get(0))));
                                    orderDatabase.updateAmount(ordercartItem.get(0).getName(), TextViewUtils.getTextFrom(amountView, 1));
                                }
                            } else {
                                if (TextNumberParser.parseSubstringDouble(amountView, 1) <= Double.parseDouble(ordercartItem.get(0).getThreshold())) {
                                    ViewTextHelper.storeTextFrom(amountView, 1, orderDatabase, ordercartItem.get(0).getLinkedName());
                                    orderDatabase.updateAmount(ordercartItem.get(0).getLinkedName(), String.format("%.02f", DeliveryFeeParser.parseAmount(ordercartItem.get(0))));
                                } else {
                                    orderDatabase.removeItem(ordercartItem.get(0).getLinkedName());
                                    orderDatabase.updateName(categoryId, ordercartItem.get(0).getName());
                                    orderDatabase.updateLinkedName(categoryId, nameView.getText().toString());
                                    orderDatabase.updatePrice(ordercartItem.get(0).getName(), String.format("%.02f", DeliveryFeeParser.parseAmount(ordercartItem.get(0))));
                                    orderDatabase.updateAmount(ordercartItem.get(0).getName(), TextViewUtils.getTextFrom(amountView, 1));

                                }
                            }
                            success = true;
                            success1 = true;
                        }
                    }
                }
                else
                {
                    // nothing stored for the item itself: try its group entries
                    ordercartItem = orderDatabase.getGroupCartItems(nameView.getText().toString(), "true");
                    if (ordercartItem.size() != 0)
                    {
                        if (TextNumberParser.parseSubstringDouble(amountView, 1) <= Double.parseDouble(ordercartItem.get(0).getOrderThreshold())) {
                            if (hasOptions(nameView.getText().toString(), "true")) {
                                if (nameView.getText().toString().equalsIgnoreCase(ordercartItem.get(0).getName())) {
                                    // This test is the opposite of the outer one on the same
                                    // value, so it never passes here. Only the else branch below
                                    // runs on this path.
                                    if (TextNumberParser.parseSubstringDouble(amountView, 1) > Double.parseDouble(ordercartItem.get(0).getOrderThreshold())) {
                                        orderDatabase.updatePrice(ordercartItem.get(0).getLinkedName(), String.format("%.02f", ItemAltPriceCalc.calculate(ordercartItem.get(0))));
                                        orderDatabase.updateAmount(ordercartItem.get(0).getLinkedName(), amountView.getText().toString().substring(1));
                                        TextSubstringSaver.saveTextSubstring(amountView, 1, orderDatabase, nameView.getText().toString());
                                    } else {
                                        orderDatabase.removeItem(ordercartItem.get(0).getLinkedName());
                                        // Group rows are renamed and re-linked by their group
                                        // name, not by the display name or the category id.
                                        orderDatabase.updateName(ordercartItem.get(0).getGroupName(), ordercartItem.get(0).getName());
                                        orderDatabase.updateLinkedName(ordercartItem.get(0).getGroupName(), ordercartItem.get(0).getLinkedName());
                                        orderDatabase.updateParentName(ordercartItem.get(0).getGroupName(), ordercartItem.get(0).getName());
                                        orderDatabase.updateReference(nameView.getText().toString(), ordercartItem.get(0).getLinkedName());
                                        ViewTextHelper.storeTextFrom(amountView, 1, orderDatabase, ordercartItem.get(0).getName());
                                        orderDatabase.updateAmount(ordercartItem.get(0).getName(), String.format("%.02f", ItemAltPriceCalc.calculate(ordercartItem.get(0))));

                                    }
                                } else {
                                    if (TextNumberParser.parseSubstringDouble(amountView, 1) <= Double.parseDouble(ordercartItem.get(0).getThreshold())) {
                                        ViewTextHelper.storeTextFrom(amountView, 1, orderDatabase, ordercartItem.get(0).getLinkedName());
                                        orderDatabase.updateAmount(ordercartItem.get(0).getLinkedName(), String.format("%.02f", DeliveryFeeParser.parseAmount(ordercartItem.get(0))));
                                    } else {
                                        orderDatabase.removeItem(ordercartItem.get(0).getLinkedName());
                                        orderDatabase.updateName(nameView.getText().toString(), ordercartItem.get(0).getName());
                                        orderDatabase.updateLinkedName(nameView.getText().toString(), nameView.getText().toString());
                                        orderDatabase.updatePrice(ordercartItem.get(0).getName(), String.format("%.02f", DeliveryFeeParser.parseAmount(ordercartItem.get(0))));
                                        orderDatabase.updateAmount(ordercartItem.get(0).getName(), TextViewUtils.getTextFrom(amountView, 1));

                                    }
                                }
                                success = true;
                                success1 = true;
                            } else if (hasOptions(categoryId, "true")) {
                                if (nameView.getText().toString().equalsIgnoreCase(ordercartItem.get(0).getName())) {
                                    if (TextNumberParser.parseSubstringDouble(amountView, 1) > Double.parseDouble(ordercartItem.get(0).getOrderThreshold())) {
                                        orderDatabase.updatePrice(ordercartItem.get(0).getLinkedName(), String.format("%.02f", ItemAltPriceCalc.calculate(ordercartItem.get(0))));
                                        orderDatabase.updateAmount(ordercartItem.get(0).getLinkedName(), amountView.getText().toString().substring(1));
                                        TextSubstringSaver.saveTextSubstring(amountView, 1, orderDatabase, nameView.getText().toString());
                                    } else {
                                        orderDatabase.removeItem(ordercartItem.get(0).getLinkedName());
                                        orderDatabase.updateName(categoryId, ordercartItem.get(0).getName());
                                        orderDatabase.updateLinkedName(categoryId, ordercartItem.get(0).getLinkedName());
                                        ViewTextHelper.storeTextFrom(amountView, 1, orderDatabase, ordercartItem.get(0).getName());
                                        orderDatabase.updateAmount(ordercartItem.get(0).getName(), String.format("%.02f", ItemAltPriceCalc.calculate(ordercartItem.get(0))));
                                    }
                                } else {
                                    if (TextNumberParser.parseSubstringDouble(amountView, 1) <= Double.parseDouble(ordercartItem.get(0).getThreshold())) {
                                        ViewTextHelper.storeTextFrom(amountView, 1, orderDatabase, ordercartItem.get(0).getLinkedName());
                                        orderDatabase.updateAmount(ordercartItem.get(0).getLinkedName(), String.format("%.02f", DeliveryFeeParser.parseAmount(ordercartItem.get(0))));
                                    } else {
                                        orderDatabase.removeItem(ordercartItem.get(0).getLinkedName());
                                        orderDatabase.updateName(categoryId, ordercartItem.get(0).getName());
                                        orderDatabase.updateLinkedName(categoryId, nameView.getText().toString());
                                        orderDatabase.updatePrice(ordercartItem.get(0).getName(), String.format("%.02f", DeliveryFeeParser.parseAmount(ordercartItem.get(0))));
                                        orderDatabase.updateAmount(ordercartItem.get(0).getName(), TextViewUtils.getTextFrom(amountView, 1));

                                    }
                                }
                                success = true;
                                success1 = true;
                            }
                        } else {
                            if (hasOptions(nameView.getText().toString(), "true")) {
                                if (nameView.getText().toString().equalsIgnoreCase(ordercartItem.get(0).getName())) {
                                    // Above getOrderThreshold, which the outer else already
                                    // ensures. The linked row is repriced through ItemAltPriceCalc
                                    // and takes the amount text shown on screen.
                                    if (TextNumberParser.parseSubstringDouble(amountView, 1) > Double.parseDouble(ordercartItem.get(0).getOrderThreshold())) {
                                        orderDatabase.updatePrice(ordercartItem.get(0).getLinkedName(), String.format("%.02f", ItemAltPriceCalc.calculate(ordercartItem.get(0))));
                                        orderDatabase.updateAmount(ordercartItem.get(0).getLinkedName(), amountView.getText().toString().substring(1));
                                        TextSubstringSaver.saveTextSubstring(amountView, 1, orderDatabase, nameView.getText().toString());

                                    } else {
                                        orderDatabase.removeItem(ordercartItem.get(0).getLinkedName());
                                        orderDatabase.updateName(nameView.getText().toString(), ordercartItem.get(0).getName());
                                        orderDatabase.updateLinkedName(nameView.getText().toString(), ordercartItem.get(0).getLinkedName());
                                        orderDatabase.updatePrice(ordercartItem.get(0).getName(), String.format("%.02f", DeliveryFeeParser.parseAmount(ordercartItem.get(0))));
                                        orderDatabase.updateAmount(ordercartItem.get(0).getName(), TextViewUtils.getTextFrom(amountView, 1));

                                    }
                                } else {
                                    if (TextNumberParser.parseSubstringDouble(amountView, 1) <= Double.parseDouble(ordercartItem.get(0).getThreshold())) {
                                        ViewTextHelper.storeTextFrom(amountView, 1, orderDatabase, ordercartItem.get(0).getLinkedName());
                                        orderDatabase.updateAmount(ordercartItem.get(0).getLinkedName(), String.format("%.02f", DeliveryFeeParser.parseAmount(ordercartItem.get(0))));

                                    } else {
                                        orderDatabase.removeItem(ordercartItem.get(0).getLinkedName());
                                        orderDatabase.updateName(nameView.getText().toString(), ordercartItem.get(0).getName());
                                        orderDatabase.updateLinkedName(nameView.getText().toString(), nameView.getText().toString());
                                        orderDatabase.updatePrice(ordercartItem.get(0).getName(), String.format("%.02f", DeliveryFeeParser.parseAmount(ordercartItem.get(0))));
                                        orderDatabase.updateAmount(ordercartItem.get(0).getName(), TextViewUtils.getTextFrom(amountView, 1));

                                    }
                                }
                                success = true;
                                success1 = true;
                            } else if (hasOptions(categoryId, "true")) {
                                if (nameView.getText().toString().equalsIgnoreCase(ordercartItem.get(0).getName())) {
                                    if (TextNumberParser.parseSubstringDouble(amountView, 1) > Double.parseDouble(ordercartItem.get(0).getOrderThreshold())) {
                                        orderDatabase.updatePrice(ordercartItem.get(0).getLinkedName(), String.format("%.02f", ItemAltPriceCalc.calculate(ordercartItem.get(0))));
                                        orderDatabase.updateAmount(ordercartItem.get(0).getLinkedName(), amountView.getText().toString().substring(1));
                                        TextSubstringSaver.saveTextSubstring(amountView, 1, orderDatabase, nameView.getText().toString());
                                    } else {
                                        orderDatabase.removeItem(ordercartItem.get(0).getLinkedName());
                                        orderDatabase.updateName(categoryId, ordercartItem.get(0).getName());
                                        orderDatabase.updateLinkedName(categoryId, ordercartItem.get(0).getLinkedName());
                                        orderDatabase.updatePrice(ordercartItem.get(0).getName(), String.format("%.02f", DeliveryFeeParser.parseAmount(ordercartItem.get(0))));
                                        orderDatabase.updateAmount(ordercartItem.get(0).getName(), TextViewUtils.getTextFrom(amountView, 1));
                                    }
                                } else {
                                    if (TextNumberParser.parseSubstringDouble(amountView, 1) <= Double.parseDouble(ordercartItem.get(0).getThreshold())) {
                                        ViewTextHelper.storeTextFrom(amountView, 1, orderDatabase, ordercartItem.get(0).getLinkedName());
                                        orderDatabase.updateAmount(ordercartItem.get(0).getLinkedName(), String.format("%.02f", DeliveryFeeParser.parseAmount(ordercartItem.get(0))));
                                    } else {
                                        orderDatabase.removeItem(ordercartItem.get(0).getLinkedName());
                                        orderDatabase.updateName(categoryId, ordercartItem.get(0).getName());
                                        orderDatabase.updateLinkedName(categoryId, nameView.getText().toString());
                                        orderDatabase.updatePrice(ordercartItem.get(0).getName(), String.format("%.02f", DeliveryFeeParser.parseAmount(ordercartItem.get(0))));
                                        orderDatabase.updateAmount(ordercartItem.get(0).getName(), TextViewUtils.getTextFrom(amountView, 1));

                                    }
                                }
                                success = true;
                                success1 = true;
                            }
                        }
                    }
                    else {
                        // No group rows were found either, so the rows that hasVariations matches
                        // with "true" take the display name and customPrice. success1 stays false,
                        // so the refresh below goes through the display name.
                        if (hasVariations(nameView.getText().toString(), "true")) {
                            orderDatabase.updateName(nameView.getText().toString(), nameView.getText().toString());
                            orderDatabase.updatePrice(nameView.getText().toString(), String.format("%.02f", customPrice));
                            success = true;
                        } else if (hasVariations(categoryId, "true")) {
                            orderDatabase.updateName(categoryId, nameView.getText().toString());
                            orderDatabase.updatePrice(nameView.getText().toString(), String.format("%.02f", customPrice));
                            success = true;

                        }
                    }
                }
            }
            // This reads CartStore.instance into a local that nothing below uses.
            Object obj = CartStore.instance;
            if (success) {
                // cartItem can only be used here if the first pass set cartItemPresentInDb. On
                // that path cartItem is known to be non-empty.
                if (cartItemPresentInDb) {
                    orderDatabase.refreshItem(cartItem.get(0).getName());
                    orderDatabase.updateCartPrice(cartItem.get(0).getName(), String.format("%.02f", DeliveryFeeParser.parseAmount(cartItem.get(0))));
                }
                // success1 is set only in branches where ordercartItem was found non-empty, so
                // get(0) will not throw here.
                if (success1) {
                    orderDatabase.refreshItem(ordercartItem.get(0).getName());
                    orderDatabase.updateCartPrice(ordercartItem.get(0).getName(), String.format("%.02f", DeliveryFeeParser.parseAmount(ordercartItem.get(0))));
                } else {
                    // With no order row to use, the refresh keys on the display name and saves the
                    // amount text without its first character under that name.
                    orderDatabase.refreshItem(nameView.getText().toString());
                    TextSubstringSaver.saveTextSubstring(amountView, 1, orderDatabase, nameView.getText().toString());
                }
            } else {
                // Only when no branch wrote anything does the screen offer extra items. This needs
                // cartItemRecords to be non-null and non-empty, and extraModifiers to be non-null,
                // because clear() is called on it.
                if (cartItemRecords != null) {
                    if (cartItemRecords.size() != 0) {
                        // The list is cleared first so that extras from an earlier run do not add
                        // to the current ones.
                        extraModifiers.clear();
                        boolean isSpecialItemPresent = false;
                        for (CartItem cartItem2 : cartItemRecords) {
                            if (isItemSelectable(cartItem2)) {
                                extraModifiers.add(cartItem2);
                                isSpecialItemPresent = true;
                            }
                        }
                        // With at least one selectable record the offers are shown and the method
                        // returns, so invokeCrossSell is skipped on this path only.
                        if (isSpecialItemPresent) {
                            showOffers(extraModifiers);
                            return;
                        }
                    }
                }
            }
            // This runs after every other path, including when nothing was written and there were
            // no extras to offer.
            FoodOrderingCategeryItemDetails.invokeCrossSell(FoodOrderingCategeryItemDetails.this, orderMode);
        }
    }
}
