package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.annotation.SuppressLint;
import android.app.ListActivity;
import android.location.Location;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;
import app.menu.CallbackHost;
import order.AmountMath;
import app.order.NumberFormatter;
import app.order.OrderSession;
import app.order.ParsedNumbers;
import order.PercentMath;
import app.order.TextAppender;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import labels.LabelValueBinder;

/**
 * Checkout screen that keeps its running amounts as formatted strings and recomputes the subtotal,
 * fee and total rows from them whenever updateTotals is called.
 */
public class OrderView extends ListActivity implements CallbackHost.OrderCallback {

    public TableRow couponRow, convenienceRow, taxRow, tipRow;
    public ImageView logoImage;
    public String cashOnlyFlag = "false";
    public TextView convenienceFeeView,totalPriceView,subtotalView;
    public String tipAmount = "0.00",convenienceType,convenienceFeePercentage,deliveryCharge,deliveryFee2,allowLoyalty,totalSum,
            couponCode,convenienceFeePercentage2,subtotalText,currencySymbol,cardTypeText;
    public String headerText, detailText, noteText, extraText, infoText;
    public String selectedText = null;

    public double distanceMeters;
    public LocationRequest locationRequest;
    public TextView statusText;

    public com.google.android.gms.location.LocationSettingsRequest orderApi;
    public Location lastLocation;

    public com.google.android.gms.location.FusedLocationProviderClient addressLookupPresenter;

    public com.google.android.gms.location.SettingsClient dataProvider;

    public com.google.android.gms.location.LocationCallback addressRequest;

    public Boolean addressLookupEnabled;

    /**
     * subTotal must parse as a plain decimal with no currency symbol; a null or non-numeric value
     * throws before any row is touched.
     */
    public void updateTotals(String subTotal) {

        double dSubTotal = Double.parseDouble(subTotal);
        // A zero subtotal hides the tip row, but the subtotal view is written again just below, so
        // the shown text ends up as the formatted subtotal either way.
        if (dSubTotal == 0)
        {
            tipRow.setVisibility(View.GONE);
            TextAppender.appendAndSet(new StringBuilder(), currencySymbol, "0.00", subtotalView);

        }
        else
        {
            tipRow.setVisibility(View.VISIBLE);
        }

        String subTotalString = String.format("%.02f", Double.parseDouble(subTotal));
        TextAppender.appendAndSet(new StringBuilder(), currencySymbol, subTotalString, subtotalView);
        // tipAmount holds the subtotal rounded to two places, for example "12.5" becomes "12.50",
        // not a tip computed from it.
        tipAmount = subTotalString;

        // An empty, "0" or "0.00" fee value counts as no convenience fee; other spellings of zero,
        // such as "0.0", take the fee branch.
        if(convenienceFeePercentage==null || convenienceFeePercentage.equalsIgnoreCase("") || convenienceFeePercentage.equalsIgnoreCase("0") || convenienceFeePercentage.equalsIgnoreCase("0.00"))
        {
            convenienceRow.setVisibility(View.GONE);

            // Records a zero fee so code reading convenienceFeePercentage2 sees no fee in this
            // case.
            convenienceFeePercentage2 = "0";

            // totalSum may or may not begin with the currency symbol; substring(1) drops exactly
            // one leading character, so the symbol is assumed to be a single character.
            if(totalSum.contains(currencySymbol))
            {
                double dTotal = Double.parseDouble(totalSum.substring(1));

                // The shown total is the stored total plus this subtotal, for example "$10.00"
                // plus "2.50" gives 12.50.
                double dSum = dTotal + Double.parseDouble(subTotal);
                StringBuilder builder = new StringBuilder();
                builder.append(currencySymbol);
                LabelValueBinder.bind(builder, String.format("%.02f",dSum), totalPriceView);
            }
            else
            {
                double dTotal = Double.parseDouble(totalSum);
                Double dSum = dTotal + Double.parseDouble(subTotal);
                StringBuilder builder = new StringBuilder();
                builder.append(currencySymbol);
                LabelValueBinder.bind(builder, String.format("%.02f",dSum), totalPriceView);
            }
        }

        else
        {
            if(couponCode == null)
            {
                convenienceRow.setVisibility(View.GONE);
                couponRow.setVisibility(View.GONE);
                taxRow.setVisibility(View.VISIBLE);

                double convenienceFee;
                // Only the exact text "% Convenience", in any case, makes the fee a percentage of
                // the subtotal; any other type treats the value as a flat amount.
                if (convenienceType.equalsIgnoreCase("% Convenience"))
                {
                    // subtotalText is expected to start with a one-character currency symbol
                    // followed by a number.
                    double subtotal = Double.parseDouble(subtotalText.substring(1));
                    convenienceFee = PercentMath.percentOf(convenienceFeePercentage, subtotal, 100);

                }
                else
                {
                    convenienceFee = Double.parseDouble(convenienceFeePercentage);
                }
                // Rounding the fee to two places before it is added keeps later sums consistent
                // with what is displayed.
                convenienceFee = Double.parseDouble(String.format("%.02f", convenienceFee));
                double subTotalValue = Double.parseDouble(subtotalText.substring(1));
                double deliveryFee = AmountMath.addParsed(deliveryCharge, 1, subTotalValue);

                double totalFee = AmountMath.addParsed(deliveryFee2, 1, deliveryFee);
                // allowLoyalty, deliveryCharge and deliveryFee2 must all parse as numbers here;
                // null or empty text throws.
                double totalDeliveryFee = totalFee + Double.parseDouble(allowLoyalty);
                double taxAmount = ParsedNumbers.parseAndSum(subTotal, totalDeliveryFee, convenienceFee);

                // cardTypeText is applied as a percentage of the summed base amount.
                double total = PercentMath.percentOf(cardTypeText, taxAmount,  100);

                taxAmount = NumberFormatter.formatAndAdd("%.02f", new Object[]{total}, convenienceFee);
                taxAmount = Double.parseDouble(String.format("%.02f", taxAmount));

                // This repeats the delivery sum on the full, undiscounted subtotal to produce the
                // value stored in totalSum.
                double subTotalValue1 = Double.parseDouble(subtotalText.substring(1));
                double deliveryFee1 = AmountMath.addParsed(deliveryCharge, 1, subTotalValue1);
                double totalFee1 = AmountMath.addParsed(deliveryFee2, 1, deliveryFee1);
                double total1 = totalFee1 + Double.parseDouble(allowLoyalty);

                total1 = total1 + Double.parseDouble(subTotal);
                total1 =  Double.parseDouble(String.format("%.02f", (total1)));

                // distanceMeters is added straight into the fee amount, so whatever it holds
                // changes the displayed fee one for one.
                taxAmount = taxAmount+distanceMeters;
                taxAmount =  Double.parseDouble(String.format("%.02f", (taxAmount)));

                String taxAmountFormat = String.format("%.02f", (taxAmount));

                TextAppender.appendAndSet(new StringBuilder(), currencySymbol, taxAmountFormat, convenienceFeeView);
                // deliveryCharge is read with its first character dropped here, while addParsed
                // receives the whole string.
                double newDeliveryChargeForStore = Double.parseDouble(deliveryCharge.substring(1));
                String newTotalAmount = String.format("%.02f", (taxAmount+newDeliveryChargeForStore));
                TextAppender.appendAndSet(new StringBuilder(), currencySymbol, newTotalAmount, statusText);

                convenienceFeePercentage2 = taxAmountFormat;
                // totalSum is overwritten with an unsymbolled value, so a later call takes the
                // branch without a symbol.
                totalSum = String.valueOf(total1);
            }
            else
            {
                // A coupon is applied: fees are computed on the discounted subtotal.
                String discountType = OrderSession.discountType;
                String isMobile = OrderSession.discountCategory;
                String discountPercentage = OrderSession.discountRate;
                String discount = OrderSession.discountAmount;
                // The rate must parse as a number even when the discount is a fixed amount.
                Double discountArray = Double.parseDouble(discountPercentage);
                String.format("%.02f", discountArray);
                String discountedSubtotal;

                // Only "User Discount" lowers the subtotal; in the other branches the discount is
                // added rather than subtracted.
                if(discountType.equalsIgnoreCase("$ Amount") && isMobile.equalsIgnoreCase("User Discount") )
                {
                    double subtotalDouble = Double.parseDouble(subtotalText.substring(1));
                    discountedSubtotal = String.format("%.02f", (subtotalDouble - discountArray));
                    Double.parseDouble(discountedSubtotal);
                }
                else if(discountType.equalsIgnoreCase("% Discount") && isMobile.equalsIgnoreCase("User Discount"))
                {
                    double subtotalDouble = Double.parseDouble(subtotalText.substring(1));
                    double subtotalDouble2 = Double.parseDouble(subtotalText.substring(1));
                    // A percent discount takes rate times subtotal over 100, for example 10% of
                    // 20.00 gives 18.00.
                    discountedSubtotal = String.format("%.02f", ((subtotalDouble - discountArray * subtotalDouble2 / 100)));
                    Double.parseDouble(discountedSubtotal);
                }
                else if(discountType.equalsIgnoreCase("$ Amount"))
                {
                    double subtotalDouble = Double.parseDouble(subtotalText.substring(1));
                    discountedSubtotal = String.format("%.02f", (discountArray + subtotalDouble));
                    Double.parseDouble(discountedSubtotal);

                }
                else if (discountType.equalsIgnoreCase("% Discount"))
                {
                    double subtotalDouble = Double.parseDouble(subtotalText.substring(1));
                    double subtotalDouble2 = Double.parseDouble(subtotalText.substring(1));
                    discountedSubtotal = String.format("%.02f", (subtotalDouble + discountArray * subtotalDouble2 / 100));
                    Double.parseDouble(discountedSubtotal);
                }

                convenienceRow.setVisibility(View.GONE);
                couponRow.setVisibility(View.GONE);
                taxRow.setVisibility(View.VISIBLE);

                double convenienceFee;
                if (convenienceType.equalsIgnoreCase("% Convenience"))
                {
                    double actualSubtotal = Double.parseDouble(subtotalText.substring(1));
                    double discountSubtotal = Double.parseDouble(discount);
                    // The percentage fee uses the subtotal minus OrderSession.discountAmount, not
                    // the discountedSubtotal computed above.
                    double subtotal =  actualSubtotal - discountSubtotal;

                    convenienceFee = PercentMath.percentOf(convenienceFeePercentage, subtotal, 100);

                }
                else
                {
                    convenienceFee = Double.parseDouble(convenienceFeePercentage);
                }
                convenienceFee = Double.parseDouble(String.format("%.02f", convenienceFee));

                double actualSubtotal = Double.parseDouble(subtotalText.substring(1));
                double discountSubtotal = Double.parseDouble(discount);
                double subtotal =  actualSubtotal - discountSubtotal;

                double deliveryFee = AmountMath.addParsed(deliveryCharge, 1, subtotal);

                double totalFee = AmountMath.addParsed(deliveryFee2, 1, deliveryFee);
                double totalDeliveryFee = totalFee + Double.parseDouble(allowLoyalty);
                double taxAmount = ParsedNumbers.parseAndSum(subTotal, totalDeliveryFee, convenienceFee);


                double total = PercentMath.percentOf(cardTypeText, taxAmount,  100);

                taxAmount = NumberFormatter.formatAndAdd("%.02f", new Object[]{total}, convenienceFee);
                taxAmount = Double.parseDouble(String.format("%.02f", taxAmount));

                double subTotalValue = Double.parseDouble(subtotalText.substring(1));
                double deliveryFee1 = AmountMath.addParsed(deliveryCharge, 1, subTotalValue);
                double totalFee1 = AmountMath.addParsed(deliveryFee2, 1, deliveryFee1);
                double total2 = totalFee1 + Double.parseDouble(allowLoyalty);
                total2 = total2 + Double.parseDouble(subTotal);
                total2 =  Double.parseDouble(String.format("%.02f", (total2)));

                taxAmount = taxAmount+distanceMeters;
                taxAmount =  Double.parseDouble(String.format("%.02f", (taxAmount)));

                double newDeliveryChargeForStore = Double.parseDouble(deliveryCharge.substring(1));

                String taxAmountFormat = String.format("%.02f", (taxAmount));

                TextAppender.appendAndSet(new StringBuilder(), currencySymbol, taxAmountFormat, convenienceFeeView);

                String newTotalAmount = String.format("%.02f", (taxAmount+newDeliveryChargeForStore));
                TextAppender.appendAndSet(new StringBuilder(), currencySymbol, newTotalAmount, statusText);

                convenienceFeePercentage2 = taxAmountFormat;

                // For a user discount the discount amount comes off the stored total; otherwise it
                // is added.
                if(isMobile.equalsIgnoreCase("User Discount"))
                {
                    totalSum = String.valueOf(Double.parseDouble(String.format("%.02f",Double.valueOf(total2 - Double.parseDouble(discount)))));
                }
                else
                {
                    totalSum = String.valueOf(Double.parseDouble(String.format("%.02f",Double.valueOf( total2+ Double.parseDouble(discount)))));
                }
            }

            if(totalSum.contains(currencySymbol))
            {

                double dTotal = Double.parseDouble(totalSum.substring(1));

                // The grand total is the stored total plus the final fee string saved in
                // convenienceFeePercentage2.
                double dSum = dTotal + Double.parseDouble(convenienceFeePercentage2);
                StringBuilder builder = new StringBuilder();
                builder.append(currencySymbol);
                LabelValueBinder.bind(builder, String.format("%.02f",dSum), totalPriceView);
            }
            else
            {

                double dTotal = Double.parseDouble(totalSum);
                double dSum = dTotal + Double.parseDouble(convenienceFeePercentage2);
                StringBuilder builder = new StringBuilder();
                builder.append(currencySymbol);
                LabelValueBinder.bind(builder, String.format("%.02f",dSum), totalPriceView);
            }
        }
    }

    /**
     * Builds the location client objects and a request for repeated updates; updates begin only
     * once this request is passed to the location services.
     */
    @SuppressLint("RestrictedApi")
    public final void initLocationServices() {
        com.google.android.gms.common.api.Api<com.google.android.gms.common.api.Api.ApiOptions.NoOptions> locationApi = com.google.android.gms.location.LocationServices.API;
        addressLookupPresenter = com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(this);
        dataProvider = com.google.android.gms.location.LocationServices.getSettingsClient(this);

        addressRequest = new com.google.android.gms.location.LocationCallback() {
            @Override
            public void onLocationResult(LocationResult result) {
                // Each location result stores the latest fix and then checks whether the user has
                // moved far enough to refresh.
                OrderView.this.lastLocation = result.getLastLocation();
                DateFormat.getTimeInstance().format(new Date());
                refreshLocationIfMoved(OrderView.this);
            }
        };

        // Address lookup starts disabled until something turns it on.
        this.addressLookupEnabled = Boolean.valueOf(false);

        this.locationRequest = new LocationRequest();
        LocationRequest locationRequest = this.locationRequest;
        // Values set on the request are in milliseconds, so this is a 10 second interval and a 5
        // second fastest interval.
        locationRequest.setInterval(10000L);
        locationRequest.setFastestInterval(5000L);
        locationRequest.setPriority(100);
        ArrayList<LocationRequest> requests = new ArrayList();
        LocationRequest request = this.locationRequest;
        // The request was just created, so this check always passes and the list always holds one
        // request.
        if (request != null) {
            requests.add(request);
        }
        this.orderApi = new com.google.android.gms.location.LocationSettingsRequest.Builder().addAllLocationRequests(requests).build();
    }
}
