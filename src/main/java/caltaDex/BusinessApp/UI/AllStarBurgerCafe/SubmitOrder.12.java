package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.Manifest;
import android.app.ListActivity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;
import app.order.CartItem;
import app.order.LocationSettingsFailureHandler;
import order.LocationSettingsSuccessHandler;
import order.PercentageCalculator;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import app.menu.CrossSellAdapter;
import network.ApiRequest2;
import network.ResponseListener;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import org.json.JSONArray;
import org.json.JSONObject;

public class SubmitOrder extends ListActivity implements callbacks.AwesomeValidationListener, CrossSellAdapter.ChoiceCallback, callbacks.ActivityCallback {

    public static CustomAutoCompleteTextView line1Input;
    public ArrayList<HashMap<String, ArrayList<CartItem>>> list;
    public ArrayList<HashMap<String, String>> promoCodesList;
    public ResponseListener responseListener;
    public String customerPhone;
    public String userId;
    public String userEmail;
    public TextView totalView;
    public ImageView logoImage;
    public String headerFontSize;
    public String headerFontWeight;
    public String buttonFontSize;
    public String buttonFontWeight;
    public Boolean couponValid;
    public boolean payNow = true;
    public String employeeName;
    public String employeeMailId;
    public com.google.android.gms.location.LocationCallback mLocationCallback;
    public com.google.android.gms.location.FusedLocationProviderClient mFusedLocationClient;
    public com.google.android.gms.location.SettingsClient client;
    public com.google.android.gms.location.LocationSettingsRequest builder;
    public String deliveryNote;
    public ImageView addressSearchButton;

    public void loadPromotions(JSONObject response) {
        promoCodesList = new ArrayList<HashMap<String, String>>();
        try {
            JSONArray obj = response.getJSONArray("AllPromotionCodeList");
            if (obj.length() == 0) {
                new OrderLoadTask().execute();
            } else {
                for (int i = 0; i < obj.length(); i++) {
                    JSONObject object = obj.getJSONObject(i);
                    HashMap<String, String> hashMap = new HashMap<String, String>();
                    if (!object.isNull("AutoApply") && !TextUtils.isEmpty(object.getString("AutoApply"))) {
                        hashMap.put("AutoApply", object.getString("AutoApply"));
                    } else {
                        hashMap.put("AutoApply", "");
                    }
                    if (!object.isNull("Description") && !TextUtils.isEmpty(object.getString("Description"))) {
                        hashMap.put("Description", object.getString("Description"));
                    } else {
                        hashMap.put("Description", "");
                    }
                    if (!object.isNull("DiscountAmount") && !TextUtils.isEmpty(object.getString("DiscountAmount"))) {
                        hashMap.put("DiscountAmount", object.getString("DiscountAmount"));
                    } else {
                        hashMap.put("DiscountAmount", "");
                    }
                    if (!object.isNull("DiscountType") && !TextUtils.isEmpty(object.getString("DiscountType"))) {
                        hashMap.put("DiscountType", object.getString("DiscountType"));
                    } else {
                        hashMap.put("DiscountType", "");
                    }
                    if (!object.isNull("ExpiryDate") && !TextUtils.isEmpty(object.getString("ExpiryDate"))) {
                        hashMap.put("ExpiryDate", object.getString("ExpiryDate"));
                    } else {
                        hashMap.put("ExpiryDate", "");
                    }
                    if (!object.isNull("HideCoupon") && !TextUtils.isEmpty(object.getString("HideCoupon"))) {
                        hashMap.put("HideCoupon", object.getString("HideCoupon"));
                    } else {
                        hashMap.put("HideCoupon", "");
                    }
                    if (!object.isNull("MaxDiscountAmount") && !TextUtils.isEmpty(object.getString("MaxDiscountAmount"))) {
                        hashMap.put("MaxDiscountAmount", object.getString("MaxDiscountAmount"));
                    } else {
                        hashMap.put("MaxDiscountAmount", "");
                    }
                    if (!object.isNull("MaxDiscountType") && !TextUtils.isEmpty(object.getString("MaxDiscountType"))) {
                        hashMap.put("MaxDiscountType", object.getString("MaxDiscountType"));
                    } else {
                        hashMap.put("MaxDiscountType", "");
                    }
                    if (!object.isNull("MaxLimit") && !TextUtils.isEmpty(object.getString("MaxLimit"))) {
                        hashMap.put("MaxLimit", object.getString("MaxLimit"));
                    } else {
                        hashMap.put("MaxLimit", "");
                    }
                    if (!object.isNull("NoOfUses") && !TextUtils.isEmpty(object.getString("NoOfUses"))) {
                        hashMap.put("NoOfUses", object.getString("NoOfUses"));
                    } else {
                        hashMap.put("NoOfUses", "");
                    }
                    if (!object.isNull("OrderMaximum") && !TextUtils.isEmpty(object.getString("OrderMaximum"))) {
                        hashMap.put("OrderMaximum", object.getString("OrderMaximum"));
                    } else {
                        hashMap.put("OrderMaximum", "");
                    }
                    if (!object.isNull("OrderMinimum") && !TextUtils.isEmpty(object.getString("OrderMinimum"))) {
                        hashMap.put("OrderMinimum", object.getString("OrderMinimum"));
                    } else {
                        hashMap.put("OrderMinimum", "");
                    }
                    if (!object.isNull("OrderType") && !TextUtils.isEmpty(object.getString("OrderType"))) {
                        hashMap.put("OrderType", object.getString("OrderType"));
                    } else {
                        hashMap.put("OrderType", "");
                    }
                    if (!object.isNull("Platforms") && !TextUtils.isEmpty(object.getString("Platforms"))) {
                        hashMap.put("Platforms", object.getString("Platforms"));
                    } else {
                        hashMap.put("Platforms", "");
                    }
                    if (!object.isNull("PromoCode") && !TextUtils.isEmpty(object.getString("PromoCode"))) {
                        hashMap.put("PromoCode", object.getString("PromoCode"));
                    } else {
                        hashMap.put("PromoCode", "");
                    }
                    if (!object.isNull("PromocodeImageUrl") && !TextUtils.isEmpty(object.getString("PromocodeImageUrl"))) {
                        hashMap.put("PromocodeImageUrl", object.getString("PromocodeImageUrl"));
                    } else {
                        hashMap.put("PromocodeImageUrl", "");
                    }
                    if (!object.isNull("PromotionId") && !TextUtils.isEmpty(object.getString("PromotionId"))) {
                        hashMap.put("PromotionId", object.getString("PromotionId"));
                    } else {
                        hashMap.put("PromotionId", "");
                    }
                    if (!object.isNull("PromotionName") && !TextUtils.isEmpty(object.getString("PromotionName"))) {
                        hashMap.put("PromotionName", object.getString("PromotionName"));
                    } else {
                        hashMap.put("PromotionName", "");
                    }
                    if (!object.isNull("PromotionType") && !TextUtils.isEmpty(object.getString("PromotionType"))) {
                        hashMap.put("PromotionType", object.getString("PromotionType"));
                    } else {
                        hashMap.put("PromotionType", "");
                    }
                    if (!object.isNull("Requireuseraccount") && !TextUtils.isEmpty(object.getString("Requireuseraccount"))) {
                        hashMap.put("Requireuseraccount", object.getString("Requireuseraccount"));
                    } else {
                        hashMap.put("Requireuseraccount", "");
                    }
                    if (!object.isNull("StartDate") && !TextUtils.isEmpty(object.getString("StartDate"))) {
                        hashMap.put("StartDate", object.getString("StartDate"));
                    } else {
                        hashMap.put("StartDate", "");
                    }
                    if (!object.isNull("Status") && !TextUtils.isEmpty(object.getString("Status"))) {
                        hashMap.put("Status", object.getString("Status"));
                    } else {
                        hashMap.put("Status", "");
                    }
                    if (!object.isNull("OrderType") && !TextUtils.isEmpty(object.getString("OrderType"))) {
                        hashMap.put("CouponOrderType", object.getString("OrderType"));
                    } else {
                        hashMap.put("CouponOrderType", "");
                    }
                    promoCodesList.add(hashMap);
                }
                new OrderLoadTask().execute();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void loadDeliveryInfo(String line1, String line2, String city, String zip) {
        new PromoValidateTask(line1, line2, city, zip).execute();
    }

    public final double computeDiscount(Double amount, String applyText, String discountedPrice) {

        double disPrice = PercentageCalculator.calculate(applyText, amount - Double.parseDouble(discountedPrice), 100.00);
        BigDecimal bd = new BigDecimal(disPrice);
        bd = bd.setScale(2, RoundingMode.HALF_UP);
        return Double.parseDouble(bd.toString());
    }

    public final String computeUserDiscount(String discount, String discountType, String usableRewards, Double dbTotal, Double subTotal, double disPrice) {
        double disAmt;
        if (discount.equalsIgnoreCase("$ Amount") && discountType.equalsIgnoreCase("User Discount")) {
            double amount = (Double.parseDouble(usableRewards) / disPrice);
            disAmt = amount * dbTotal;
        } else if (discount.equalsIgnoreCase("% Discount") && discountType.equalsIgnoreCase("User Discount")) {
            double amount = ((dbTotal * subTotal) / 100);
            disAmt = amount;
        } else {
            return "0.00";
        }
        return String.valueOf(disAmt);
    }

    public final double computeNetAmount(String applyText, String orderTypeDouble, String preDiscount) {
        double disPrice = PercentageCalculator.calculate(orderTypeDouble, Double.parseDouble(applyText) - Double.parseDouble(preDiscount), 100.00);
        BigDecimal bd = new BigDecimal(disPrice);
        bd = bd.setScale(2, RoundingMode.HALF_UP);
        return Double.parseDouble(bd.toString());
    }

    public final double computePercentage(String applyText, String orderTypeDouble) {
        double actualPercent = PercentageCalculator.calculate(orderTypeDouble, Double.parseDouble(applyText), 100.00);
        BigDecimal bd = new BigDecimal(actualPercent);
        bd = bd.setScale(2, RoundingMode.HALF_UP);
        return Double.parseDouble(bd.toString());
    }

    public final void requestLocationPermission() {
        addressSearchButton.setEnabled(true);
        Dexter.withActivity(this).
                withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(new PermissionListener() {
                    @Override public void onPermissionGranted(PermissionGrantedResponse response) {
                        couponValid = true;

                        com.google.android.gms.tasks.Task<com.google.android.gms.location.LocationSettingsResponse> task = client.checkLocationSettings(builder);

                        task.addOnSuccessListener(SubmitOrder.this, new LocationSettingsSuccessHandler(SubmitOrder.this));

                        task.addOnFailureListener(SubmitOrder.this, new LocationSettingsFailureHandler(SubmitOrder.this));

                    }
                    @Override public void onPermissionDenied(PermissionDeniedResponse response) {
                        if (response.isPermanentlyDenied()) {
                            // navigate user to app settings
                            Intent intent = new Intent();
                            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent.setData(Uri.fromParts("package", "com.example.orderapp", null));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            SubmitOrder.this.startActivity(intent);
                        }
                    }
                    @Override public void onPermissionRationaleShouldBeShown(PermissionRequest permission,
                                                                             PermissionToken token) {
                        token.continuePermissionRequest();
                    } }).check();
    }

    public final double computeRemainingAmount(String deliveryTotal, String orderTypeDouble, String applyText) {
        double actualPercent = PercentageCalculator.calculate(orderTypeDouble, Double.parseDouble(deliveryTotal) - Double.parseDouble(applyText), 100.00);
        BigDecimal bd = new BigDecimal(actualPercent);
        bd = bd.setScale(2, RoundingMode.HALF_UP);
        return Double.parseDouble(bd.toString());
    }

    public final void setGridViewHeight(GridView gridView) {
        ListAdapter adapter = gridView.getAdapter();
        if (adapter == null) {
            // pre-condition
            return;
        }
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(gridView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, gridView.getHeight());

        int totalHeight = 0;
        View view = null;
        for (int i = 0; i < adapter.getCount(); i++) {
            view = adapter.getView(i, null, gridView);
            view.measure(widthMeasureSpec, heightMeasureSpec);
            totalHeight += view.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        if (adapter.getCount() <= 2) {
            totalHeight = totalHeight / 1;
        } else {
            totalHeight = totalHeight / 2;
        }

        totalHeight = totalHeight + (adapter.getCount() - 1);
        params.height = totalHeight;
        gridView.setLayoutParams(params);
        gridView.requestLayout();
    }

    public void checkDelivery(String line1, String city, String state, String zip, String locationId) {
        AppController.a(this);
        try {
            JSONObject jsonParams = new JSONObject();
            JSONObject jsonParams1 = new JSONObject();
            jsonParams1.put("City", city);
            jsonParams1.put("Line1", line1);
            jsonParams1.put("Line2", "");
            jsonParams1.put("State", state);
            jsonParams1.put("Zip", zip);
            jsonParams.put("Address", jsonParams1);
            jsonParams.put("LocationId", locationId);

            ApiRequest2 apiRequest = new ApiRequest2();
            apiRequest.send(responseListener, jsonParams, "DeliveryZoneService.svc/json/CheckRestaurantDelivery?APIKEY=YOUR_API_KEY", "CheckRestaurantDelivery");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void fetchUserData() {
        com.google.android.gms.tasks.Task<Void> locationResponse = mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        locationResponse.addOnCompleteListener(this, new com.google.android.gms.tasks.OnCompleteListener<Void>() {
            @Override
            public void onComplete(com.google.android.gms.tasks.Task<Void> task) {
            }
        });
    }
}
