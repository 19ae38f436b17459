/*
 * Holds the state of the one order being built in public static fields, which any class can read
 * or write directly or through the static getters and setters; most of those copy one field in or
 * out. Many accessors share one field under different names: three fee getters all read
 * deliveryFee, three zone getters read zoneId, and several setters write orderTypeId or
 * orderTypeName, so a write made through one name shows through all of them. There are three
 * levels of clearing: reset returns every field to its declared starting value,
 * resetDeliveryDetails clears only the zone, fee and distance fields, and clearPromotion clears
 * only the coupon and discount fields. getInstance creates the single instance lazily, but the
 * class has no instance fields, so no read or write depends on calling it first.
 */
package app.order;

/**
 * Global order and delivery session: the order type, delivery address and zone, fees, coupon and
 * convenience charges of the order being built. All state is static; getInstance() keeps the one
 * instance that callers touch before they read or write the fields.
 */
public class OrderSession {

    /**
     * Created on the first getInstance call and never cleared, not even by reset, so every later
     * call returns the same object; it carries no state of its own, because every field below is
     * static.
     */
    private static OrderSession instance;

    /**
     * Text fields start as null, except those initialised to "" (convenienceFee, crossSellEnabled,
     * deliveryFee, orderTypeId, paymentType, promoFee, serviceTax, subTotal, tipAmount); an unset
     * value therefore reads as "" for those fields and as null for the rest.
     */
    public static String additionalDeliveryTime = null;
    public static String additionalTime = null;
    public static String address = null;
    public static String addressId = null;
    public static String addressId1 = null;
    public static String addressLine = null;
    public static String addressLine1 = null;
    public static String addressLine2 = null;
    public static String cartKey = null;
    public static String certainAmount = null;
    public static String city = null;
    public static String convenienceFee = "";
    public static String convenienceTax = null;
    public static String convenienceTotal = null;
    public static String convenienceType = null;
    public static String couponCode = null;
    public static String couponValue = null;
    public static String crossSellClosed = null;
    public static String crossSellEnabled = "";
    public static String customerEmail = null;
    public static String customerFirstName = null;
    public static String customerLastName = null;
    public static String customerName = null;
    public static String customerPhone = null;
    public static String customOrderTypeId = null;
    public static String customOrderTypeName = null;
    public static String deductAmount = null;
    public static String defaultAmount = null;
    public static String defaultDeliveryFee = null;
    public static String deliveryAddress = null;
    public static String deliveryAmount = null;
    public static String deliveryCharge = null;
    public static String deliveryCity = null;
    public static String deliveryFee = "";
    public static String deliveryFeeText = null;
    public static String deliveryFlag = null;
    public static String deliveryInfo = null;
    public static String deliveryInstructions = null;
    public static String deliveryLine1 = null;
    public static String deliveryLine2 = null;
    public static String deliveryMode = null;
    public static String deliveryRadius = null;
    public static String deliveryState = null;
    public static String deliveryTime = null;
    public static String deliveryZip = null;
    public static String deliveryZone = null;
    public static String deliveryZoneId = null;
    public static String discountAmount = null;
    /**
     * Kept as an int rather than a String; reset and clearPromotion both put it back to 0, and
     * setDiscountApplied stores any int as given.
     */
    public static int discountApplied = 0;
    public static String discountCategory = null;
    public static String discountLabel = null;
    public static String discountRate = null;
    public static String discountTarget = null;
    public static String discountTotal = null;
    public static String discountType = null;
    public static String endTime = null;
    public static String extraAmount = null;
    public static String extraCharge = null;
    public static String itemTaxes = null;
    public static String latitude = null;
    public static String line1 = null;
    public static String line2 = null;
    public static String locationId = null;
    public static String locationName = null;
    public static String longitude = null;
    public static String mileageChargeText = null;
    public static String mileageChargeValue = null;
    public static String mileageFee = null;
    public static String minimumOrder = null;
    public static String minimumOrderValue = null;
    public static String optionId = null;
    public static String optionName = null;
    public static String order = null;
    public static String orderData = null;
    public static String orderNote = null;
    public static String orderType = null;
    public static String orderTypeCode = null;
    /**
     * Differs from orderTypeId on the next line only by its capital O, but the two are separate
     * fields; every setter here that takes an order type id writes the lowercase one, so a value
     * assigned here directly is not what getOrderTypeId returns.
     */
    public static String OrderTypeId = null;
    /**
     * Starts as "" rather than null, and reset puts it back to "", so getOrderTypeId returns ""
     * before any type is chosen; four setters write it (setOptionId, setOrderTypeId,
     * setOrderTypeOverride, setServiceTypeId), and whichever runs last wins.
     */
    public static String orderTypeId = "";
    public static String orderTypeLabel = null;
    public static String orderTypeName = null;
    public static String orderTypeOverride = null;
    public static String OrderTypeValue = null;
    public static String paymentMethod = null;
    public static String paymentType = "";
    public static String pickupDate = null;
    public static String pickupFlag = null;
    public static String pickupTime = null;
    public static String popupFlag = null;
    public static String promoAmount = null;
    public static int promoApplied = 0;
    public static String promoCode = null;
    public static String promoDescription = null;
    public static String promoFee = "";
    public static String promoId = null;
    public static String promoMinimum = null;
    public static String promotionDiscount = null;
    public static String promoTitle = null;
    public static String promoType = null;
    public static String promoValue = null;
    public static String radius = null;
    public static String reloadFlag = null;
    public static String requestPending = null;
    public static String restaurantPhone = null;
    public static String savedAddress = null;
    public static String savedAddressId = null;
    public static String savedCoupon = null;
    public static String savedOrderDetails = null;
    public static String savedOrderType = null;
    public static String savedPromo = null;
    public static String selectedAddress = null;
    public static String selectedAddressId = null;
    public static String selectedDate = null;
    public static String selectedItem = null;
    public static String selectedItemId = null;
    public static String selectedItemName = null;
    public static String selectedLocationName = null;
    public static String selectedOrderType = null;
    public static String selectedOrderTypeId = null;
    public static String selectedPlace = null;
    /**
     * reset returns both index fields to 0, while clearPromotion and resetDeliveryDetails leave
     * them as they are.
     */
    public static int selectedSlotIndex = 0;
    public static String selectedTime = null;
    public static int selectedTipIndex = 0;
    public static String selectedUser = null;
    public static String serviceFee = null;
    public static String serviceTax = "";
    public static String serviceType = null;
    public static String serviceTypeId = null;
    public static String sessionKey = null;
    public static String shippingDetails = null;
    public static String shippingFlag = null;
    public static String shippingMethods = null;
    public static String specialInstructions = null;
    public static String startTime = null;
    public static String state = null;
    public static String subTotal = "";
    public static String tableNumber = null;
    public static String taxAmount = null;
    public static String tipAmount = "";
    public static String tipPercent = null;
    public static String totalAmount = null;
    public static String totalCharge = null;
    public static String totalDeliveryCharge = null;
    public static String totalDeliveryFee = null;
    public static String totalDistance = null;
    public static String totalPoints = null;
    public static String transactionFee = null;
    public static String vehicleInfo = null;
    public static String zip = null;
    public static String zipCode = null;
    public static String zoneAddressId = null;
    public static String zoneCertainAmount = null;
    public static String zoneCity = null;
    public static String zoneCount = null;
    public static String zoneDeliveryFee = null;
    public static String zoneDeliveryTime = null;
    public static String zoneId = null;
    public static String zoneLine1 = null;
    public static String zoneLine2 = null;
    public static String zoneMinimumOrder = null;
    public static String zoneState = null;
    public static String zoneZip = null;

    /**
     * The first call builds the instance and stores it, and later calls return that stored object
     * without creating another.
     */
    public static OrderSession getInstance() {
        if (instance == null) {
            instance = new OrderSession();
        }
        return instance;
    }

    /**
     * Has the same effect as ensureSession, init, initSession and initialize: each only calls
     * getInstance, so none of them changes a field value, and a repeat call creates nothing new.
     */
    public static void ensureInitialized() {
        getInstance();
    }

    public static void ensureSession() {
        getInstance();
    }

    /**
     * Returns the same fixed literal on every call; no session field feeds into it and reset does
     * not change it, and the getInstance call only creates the instance if it is absent.
     */
    public static String getApiKey() {
        getInstance();
        return "YOUR_API_KEY";
    }

    /** The session is kept in memory; this makes sure it exists and returns the delivery time. */
    public static String getCorrectedTime() {
        getInstance();
        // Returns deliveryTime exactly as stored, with no adjustment; after resetDeliveryDetails,
        // resetSession or reset it is null until setDeliveryTime runs again.
        return deliveryTime;
    }

    public static void init() {
        getInstance();
    }

    public static void initSession() {
        getInstance();
    }

    public static void initialize() {
        getInstance();
    }

    /** Puts every session field back to its starting value. */
    public static void reset() {
        // Each assignment mirrors a field initializer above, so a field added to the class needs a
        // matching line here, or its value carries across a reset into the next order; the
        // instance field is not touched, so getInstance keeps returning the same object
        // afterwards.
        additionalDeliveryTime = null;
        additionalTime = null;
        address = null;
        addressId = null;
        addressId1 = null;
        addressLine = null;
        addressLine1 = null;
        addressLine2 = null;
        cartKey = null;
        certainAmount = null;
        city = null;
        // Goes back to "" as its initializer has it, not to null; crossSellEnabled, deliveryFee,
        // orderTypeId, paymentType, promoFee, serviceTax, subTotal and tipAmount below do the
        // same.
        convenienceFee = "";
        convenienceTax = null;
        convenienceTotal = null;
        convenienceType = null;
        couponCode = null;
        couponValue = null;
        crossSellClosed = null;
        crossSellEnabled = "";
        customerEmail = null;
        customerFirstName = null;
        customerLastName = null;
        customerName = null;
        customerPhone = null;
        customOrderTypeId = null;
        customOrderTypeName = null;
        deductAmount = null;
        defaultAmount = null;
        defaultDeliveryFee = null;
        deliveryAddress = null;
        deliveryAmount = null;
        deliveryCharge = null;
        deliveryCity = null;
        deliveryFee = "";
        deliveryFeeText = null;
        deliveryFlag = null;
        deliveryInfo = null;
        deliveryInstructions = null;
        deliveryLine1 = null;
        deliveryLine2 = null;
        deliveryMode = null;
        deliveryRadius = null;
        deliveryState = null;
        deliveryTime = null;
        deliveryZip = null;
        deliveryZone = null;
        deliveryZoneId = null;
        discountAmount = null;
        // The int fields go back to 0; discountApplied, promoApplied, selectedSlotIndex and
        // selectedTipIndex are the only fields that are not Strings.
        discountApplied = 0;
        discountCategory = null;
        discountLabel = null;
        discountRate = null;
        discountTarget = null;
        discountTotal = null;
        discountType = null;
        endTime = null;
        extraAmount = null;
        extraCharge = null;
        itemTaxes = null;
        latitude = null;
        line1 = null;
        line2 = null;
        locationId = null;
        locationName = null;
        longitude = null;
        mileageChargeText = null;
        mileageChargeValue = null;
        mileageFee = null;
        minimumOrder = null;
        minimumOrderValue = null;
        optionId = null;
        optionName = null;
        order = null;
        orderData = null;
        orderNote = null;
        orderType = null;
        orderTypeCode = null;
        // Both order type id fields are cleared, OrderTypeId to null and orderTypeId to "",
        // matching their different initializers.
        OrderTypeId = null;
        orderTypeId = "";
        orderTypeLabel = null;
        orderTypeName = null;
        orderTypeOverride = null;
        OrderTypeValue = null;
        paymentMethod = null;
        paymentType = "";
        pickupDate = null;
        pickupFlag = null;
        pickupTime = null;
        popupFlag = null;
        promoAmount = null;
        promoApplied = 0;
        promoCode = null;
        promoDescription = null;
        promoFee = "";
        promoId = null;
        promoMinimum = null;
        promotionDiscount = null;
        promoTitle = null;
        promoType = null;
        promoValue = null;
        radius = null;
        reloadFlag = null;
        requestPending = null;
        restaurantPhone = null;
        savedAddress = null;
        savedAddressId = null;
        savedCoupon = null;
        savedOrderDetails = null;
        savedOrderType = null;
        savedPromo = null;
        selectedAddress = null;
        selectedAddressId = null;
        selectedDate = null;
        selectedItem = null;
        selectedItemId = null;
        selectedItemName = null;
        selectedLocationName = null;
        selectedOrderType = null;
        selectedOrderTypeId = null;
        selectedPlace = null;
        selectedSlotIndex = 0;
        selectedTime = null;
        selectedTipIndex = 0;
        selectedUser = null;
        serviceFee = null;
        serviceTax = "";
        serviceType = null;
        serviceTypeId = null;
        sessionKey = null;
        shippingDetails = null;
        shippingFlag = null;
        shippingMethods = null;
        specialInstructions = null;
        startTime = null;
        state = null;
        subTotal = "";
        tableNumber = null;
        taxAmount = null;
        tipAmount = "";
        tipPercent = null;
        totalAmount = null;
        totalCharge = null;
        totalDeliveryCharge = null;
        totalDeliveryFee = null;
        totalDistance = null;
        totalPoints = null;
        transactionFee = null;
        vehicleInfo = null;
        zip = null;
        zipCode = null;
        zoneAddressId = null;
        zoneCertainAmount = null;
        zoneCity = null;
        zoneCount = null;
        zoneDeliveryFee = null;
        zoneDeliveryTime = null;
        zoneId = null;
        zoneLine1 = null;
        zoneLine2 = null;
        zoneMinimumOrder = null;
        zoneState = null;
        zoneZip = null;
    }

    /**
     * clear, clearOrderSession and resetOrder are the same full reset under three names, while
     * clearPromotion and resetDeliveryDetails each clear only one group of fields.
     */
    public static void clear() {
        reset();
    }

    public static void clearOrderSession() {
        reset();
    }

    /** Its callers go on to set or read session values: it only makes sure the session exists. */
    public static void clearSession() {
        // Unlike clear, this keeps every field value, so the fields still hold whatever the
        // previous order stored.
        getInstance();
    }

    public static void resetOrder() {
        reset();
    }

    /** The popup's address check starts from no zone: the order type chosen before it stays. */
    public static void resetSession() {
        // Clears only the delivery group: the address lines, city, state, zip, customer, coupon
        // and tip fields keep their values, and deliveryFee becomes "" rather than null.
        resetDeliveryDetails();
    }

    /** Drops the coupon/promotion and discount state only. */
    public static void clearPromotion() {
        // Every field that the coupon setters in this class write is cleared here, so the values
        // from setDiscountAmount, setDiscountValue, setDiscountSource, setDiscountLabel,
        // setDiscountText and setSelectedPromo are all undone; the order type, delivery and tip
        // fields are left alone.
        couponCode = null;
        couponValue = null;
        deductAmount = null;
        discountAmount = null;
        discountApplied = 0;
        discountCategory = null;
        discountLabel = null;
        discountRate = null;
        discountTarget = null;
        discountTotal = null;
        discountType = null;
        promoAmount = null;
        promoApplied = 0;
        promoCode = null;
        promoDescription = null;
        // promoFee returns to its starting value "", so afterwards getPromoFee returns "", and
        // getPromotionCode also returns "" because promoCode is now null.
        promoFee = "";
        promoId = null;
        promoMinimum = null;
        promoTitle = null;
        promoType = null;
        promoValue = null;
        promotionDiscount = null;
        savedCoupon = null;
        savedPromo = null;
    }

    /** Drops the delivery zone, fee and charge state only. */
    public static void resetDeliveryDetails() {
        // Touches only the zone, fee, minimum, radius, mileage and distance fields; address,
        // addressLine1/2, line1/2, city, state, zip, zipCode, latitude, longitude, convenienceFee,
        // tipPercent and transactionFee keep their values.
        certainAmount = null;
        defaultAmount = null;
        defaultDeliveryFee = null;
        deliveryAddress = null;
        deliveryAmount = null;
        deliveryCharge = null;
        deliveryCity = null;
        // deliveryFee returns to "", so right after this call getDeliveryFee, getDeliveryCharge
        // and getConvenienceAmount read "" instead of null.
        deliveryFee = "";
        deliveryFeeText = null;
        deliveryFlag = null;
        deliveryInfo = null;
        deliveryInstructions = null;
        deliveryLine1 = null;
        deliveryLine2 = null;
        deliveryMode = null;
        deliveryRadius = null;
        deliveryState = null;
        deliveryTime = null;
        deliveryZip = null;
        deliveryZone = null;
        deliveryZoneId = null;
        extraCharge = null;
        mileageChargeText = null;
        mileageChargeValue = null;
        mileageFee = null;
        minimumOrder = null;
        minimumOrderValue = null;
        // radius is the field behind getMileageRadius, getExtraChargeType and getServiceFeeRate,
        // so all three read null after this call.
        radius = null;
        totalDistance = null;
        zoneAddressId = null;
        zoneCertainAmount = null;
        zoneCity = null;
        zoneCount = null;
        zoneDeliveryFee = null;
        zoneDeliveryTime = null;
        // zoneId is what getZoneId, getDeliveryZone and getStoredGuid return; deliveryZoneId,
        // cleared above, is a separate field that only getDeliveryZoneId reads.
        zoneId = null;
        zoneLine1 = null;
        zoneLine2 = null;
        zoneMinimumOrder = null;
        zoneState = null;
        zoneZip = null;
    }

    public static String getAddressLine1() {
        return addressLine1;
    }

    public static String getAddressLine2() {
        return addressLine2;
    }

    public static String getCartTotalMarker() {
        // Returns the public totalAmount field; the only writes to it in this class are the resets
        // to null, so any other value comes from code that assigns the field directly.
        return totalAmount;
    }

    public static String getCertainAmount() {
        // getCertainAmount and getFreeDeliveryThreshold both return certainAmount, which
        // setCertainAmount writes; zoneCertainAmount is a separate field with its own accessors.
        return certainAmount;
    }

    public static String getCity() {
        return city;
    }

    public static String getCommissionFeePercentage() {
        // Returns tipPercent, which setCommissionFeePercentage, setTipPercent and
        // setConvenienceTaxRate all write, so whichever of the three ran last decides this value.
        return tipPercent;
    }

    /** The zone's fee: the cart's totals show and add it as the delivery charge. */
    public static String getConvenienceAmount() {
        // Reads the same field as getDeliveryFee and getDeliveryCharge; it starts as "", so an
        // unset fee reads "" here, not null.
        return deliveryFee;
    }

    public static String getConvenienceFeePercentage() {
        // Returns convenienceFee, which both setConvenienceFee and setConvenienceFeePercentage
        // write; it starts as "", and neither partial clear resets it.
        return convenienceFee;
    }

    public static String getConvenienceType() {
        return convenienceType;
    }

    public static String getCouponAmountType() {
        // Reads the same field as getDiscountType, which setDiscountType writes.
        return discountType;
    }

    /** The coupon's source ("User Discount" or a donation), as the checkout's delivery totals read it. */
    public static String getCouponType() {
        return discountTarget;
    }

    public static String getCouponValue() {
        // Written by setDiscountAmount, which also copies the value into discountRate; this class
        // has no setter named for couponValue.
        return couponValue;
    }

    public static String getCrossSellFlag() {
        return crossSellEnabled;
    }

    public static String getCustomOrderTypeId() {
        return customOrderTypeId;
    }

    public static String getDeductAmount() {
        return deductAmount;
    }

    public static String getDefaultAmount() {
        return defaultAmount;
    }

    public static String getDefaultDeliveryFee() {
        return defaultDeliveryFee;
    }

    /** The zone's fee, as the order-type popups and the cart's address check store it. */
    public static String getDeliveryCharge() {
        return deliveryFee;
    }

    public static String getDeliveryFee() {
        return deliveryFee;
    }

    public static String getDeliveryZone() {
        // Reads zoneId, not deliveryZoneId; setDeliveryZone and setZoneId both write zoneId, so
        // getDeliveryZone, getStoredGuid and getZoneId always return the same value.
        return zoneId;
    }

    public static String getDeliveryZoneId() {
        // Only setDeliveryZoneId writes this field, and it has no link to zoneId.
        return deliveryZoneId;
    }

    public static String getDiscountAmount() {
        // Holds what setDiscountValue stored, not what setDiscountAmount stored, because
        // setDiscountAmount writes couponValue and discountRate instead. For example,
        // setDiscountAmount("10") followed by setDiscountValue("3.49") makes getCouponValue return
        // "10" and getDiscountAmount return "3.49".
        return discountAmount;
    }

    public static String getDiscountTarget() {
        return discountTarget;
    }

    public static String getDiscountType() {
        return discountType;
    }

    public static String getDiscountValue() {
        // Reads the same field as getDeductAmount; setDiscountValue fills it along with
        // discountAmount, so this getter, getDeductAmount and getDiscountAmount agree unless a
        // field is assigned directly.
        return deductAmount;
    }

    public static String getExtraCharge() {
        // Reads mileageFee, the field that setMileageCharge and setMileageFee write, just as
        // getMileage and getMileageFee do; the value from setExtraCharge goes to the separate
        // extraCharge field and is not returned here.
        return mileageFee;
    }

    public static String getExtraChargeType() {
        // Reads radius, as getMileageRadius and getServiceFeeRate do; setRadius and setZoneRadius
        // write it.
        return radius;
    }

    public static String getFreeDeliveryThreshold() {
        return certainAmount;
    }

    public static String getLine1() {
        return line1;
    }

    public static String getLine2() {
        return line2;
    }

    public static String getLocationId() {
        return locationId;
    }

    public static String getMileage() {
        return mileageFee;
    }

    public static String getMileageFee() {
        return mileageFee;
    }

    public static String getMileageRadius() {
        return radius;
    }

    public static String getMinimumDeliveryAmount() {
        // getMinimumDeliveryAmount and getMinimumOrder return the same minimumOrder field;
        // zoneMinimumOrder is separate.
        return minimumOrder;
    }

    public static String getMinimumOrder() {
        return minimumOrder;
    }

    public static String getOrderTypeId() {
        return orderTypeId;
    }

    public static String getPromoCode() {
        return promoCode;
    }

    public static String getPromoFee() {
        return promoFee;
    }

    public static String getPromoTitle() {
        return promoTitle;
    }

    /** The coupon's code as the order's text: "" without a coupon, as getPromoFee gives none. */
    public static String getPromotionCode() {
        // For example, a null promoCode gives "", and a promoCode of "SAVE5" comes back as "SAVE5"
        // with no trimming or change of case.
        return promoCode == null ? "" : promoCode;
    }

    public static String getPromotionType() {
        return promoType;
    }

    public static String getServiceFeeRate() {
        // Returns radius, the same value as getMileageRadius and getExtraChargeType, so storing a
        // zone radius changes this result too.
        return radius;
    }

    public static String getSessionKey() {
        return sessionKey;
    }

    public static String getSessionUser() {
        // Returns selectedUser, which reset clears to null.
        return selectedUser;
    }

    public static String getState() {
        return state;
    }

    /** The delivery zone's id, set once an address was found inside a zone. */
    public static String getStoredGuid() {
        return zoneId;
    }

    public static String getTotalDistance() {
        return totalDistance;
    }

    public static String getTransactionFee() {
        return transactionFee;
    }

    public static String getZip() {
        return zip;
    }

    public static String getZipCode() {
        return zipCode;
    }

    public static String getZoneAddressId() {
        return zoneAddressId;
    }

    public static String getZoneCertainAmount() {
        return zoneCertainAmount;
    }

    public static String getZoneCity() {
        return zoneCity;
    }

    public static String getZoneCount() {
        return zoneCount;
    }

    public static String getZoneDeliveryFee() {
        return zoneDeliveryFee;
    }

    public static String getZoneDeliveryTime() {
        return zoneDeliveryTime;
    }

    public static String getZoneId() {
        return zoneId;
    }

    public static String getZoneLine1() {
        return zoneLine1;
    }

    public static String getZoneLine2() {
        return zoneLine2;
    }

    public static String getZoneMinimumOrder() {
        return zoneMinimumOrder;
    }

    public static String getZoneState() {
        return zoneState;
    }

    public static String getZoneZip() {
        return zoneZip;
    }

    public static void setAddressFlag(String value) {
        // Writes deliveryFlag, which resetDeliveryDetails clears; setSelectedAddress and
        // setUserAddress write other fields.
        deliveryFlag = value;
    }

    public static void setAddressLine1(String value) {
        addressLine1 = value;
    }

    public static void setAddressLine2(String value) {
        addressLine2 = value;
    }

    public static void setCertainAmount(String value) {
        certainAmount = value;
    }

    public static void setCity(String value) {
        city = value;
    }

    public static void setCommissionFeePercentage(String value) {
        tipPercent = value;
    }

    public static void setConvenienceFee(String value) {
        // setConvenienceFee and setConvenienceFeePercentage both write convenienceFee, so the
        // later call wins.
        convenienceFee = value;
    }

    public static void setConvenienceFeePercentage(String value) {
        convenienceFee = value;
    }

    public static void setConvenienceTax(String value) {
        convenienceTax = value;
    }

    /** The zone reply's name for the commission rate the checkout reads (getCommissionFeePercentage). */
    public static void setConvenienceTaxRate(String value) {
        tipPercent = value;
    }

    public static void setConvenienceTotal(String value) {
        convenienceTotal = value;
    }

    public static void setConvenienceType(String value) {
        convenienceType = value;
    }

    public static void setDefaultAmount(String value) {
        defaultAmount = value;
    }

    public static void setDefaultDeliveryFee(String value) {
        defaultDeliveryFee = value;
    }

    public static void setDeliveryFee(String value) {
        // Changes what getDeliveryFee, getDeliveryCharge and getConvenienceAmount return, since
        // all three read this field; zoneDeliveryFee and defaultDeliveryFee are not touched.
        deliveryFee = value;
    }

    public static void setDeliveryOption(String value) {
        // Writes deliveryMode, which has no getter here; resetDeliveryDetails clears it.
        deliveryMode = value;
    }

    public static void setDeliveryTime(String value) {
        deliveryTime = value;
    }

    public static void setDeliveryZone(String value) {
        // Writes zoneId, as setZoneId does, and the deliveryZone field keeps its value.
        zoneId = value;
    }

    public static void setDeliveryZoneId(String value) {
        deliveryZoneId = value;
    }

    /** The coupon's own amount (dollars or percent): the checkout's totals read it under these names. */
    public static void setDiscountAmount(String value) {
        couponValue = value;
        // discountAmount is not written here; setDiscountValue writes that field.
        discountRate = value;
    }

    public static void setDiscountApplied(int value) {
        discountApplied = value;
    }

    /** The coupon's name the cart shows: the checkout's discount row reads it as getPromoTitle. */
    public static void setDiscountLabel(String value) {
        promoTitle = value;
    }

    /** "User Discount" (taken off) or a donation (added): the checkout's totals read it under these names. */
    public static void setDiscountSource(String value) {
        discountTarget = value;
        discountCategory = value;
    }

    /** The discount the cart shows ("-$3.49"): the checkout's discount row reads it as getPromoFee. */
    public static void setDiscountText(String value) {
        promoFee = value;
    }

    public static void setDiscountType(String value) {
        discountType = value;
    }

    /** The discount the cart's totals took: the checkout's totals and the order's PromotionDiscountAmount read it. */
    public static void setDiscountValue(String value) {
        deductAmount = value;
        // For example, setDiscountValue("3.49") makes getDeductAmount, getDiscountValue and
        // getDiscountAmount all return "3.49".
        discountAmount = value;
    }

    public static void setExtraCharge(String value) {
        extraCharge = value;
    }

    public static void setItemTaxes(String value) {
        itemTaxes = value;
    }

    public static void setLocationName(String value) {
        locationName = value;
    }

    public static void setMileageCharge(String value) {
        // setMileageCharge and setMileageFee do the same thing: both write mileageFee, which
        // getMileageFee, getMileage and getExtraCharge read.
        mileageFee = value;
    }

    public static void setMileageFee(String value) {
        mileageFee = value;
    }

    public static void setMinimumOrder(String value) {
        minimumOrder = value;
    }

    /** The cart's selected order type option: its id, where Checkout reads it. */
    public static void setOptionId(String value) {
        orderTypeId = value;
    }

    /** The cart's selected order type option: its name, where Checkout reads it. */
    public static void setOptionName(String value) {
        orderTypeName = value;
    }

    /** The cart's order type buttons: the name the popups and home tiles store and Checkout reads. */
    public static void setOrderType(String value) {
        orderTypeName = value;
    }

    public static void setOrderTypeId(String value) {
        orderTypeId = value;
    }

    public static void setOrderTypeName(String value) {
        // setOrderType, setOrderTypeName, setOptionName and setServiceType all write
        // orderTypeName, so the last one called wins; this class defines no getter for that field.
        orderTypeName = value;
    }

    public static void setOrderTypeOverride(String value) {
        // Writes orderTypeId, the same field that setOrderTypeId, setOptionId and setServiceTypeId
        // write, so it replaces any id stored earlier, and the orderTypeOverride field keeps its
        // value.
        orderTypeId = value;
    }

    public static void setPromoAmount(String value) {
        promoAmount = value;
    }

    public static void setPromoApplied(int value) {
        promoApplied = value;
    }

    public static void setPromoCode(String value) {
        promoCode = value;
    }

    public static void setPromoDescription(String value) {
        promoDescription = value;
    }

    public static void setPromoMinimum(String value) {
        promoMinimum = value;
    }

    public static void setPromoTitle(String value) {
        promoTitle = value;
    }

    public static void setPromoType(String value) {
        promoType = value;
    }

    public static void setPromoValue(String value) {
        promoValue = value;
    }

    public static void setRadius(String value) {
        // setRadius and setZoneRadius both write radius.
        radius = value;
    }

    public static void setSelectedAddress(String value) {
        selectedAddress = value;
    }

    public static void setSelectedPromo(String value) {
        // Writes savedPromo, which clearPromotion clears; it leaves promoCode as it is, so
        // getPromotionCode does not change.
        savedPromo = value;
    }

    public static void setServiceFee(String value) {
        serviceFee = value;
    }

    /** The cart's address check selects its Delivery type here: the type the cart's Checkout reads. */
    public static void setServiceType(String value) {
        orderTypeName = value;
    }

    public static void setServiceTypeId(String value) {
        // Writes orderTypeId, not the serviceTypeId field.
        orderTypeId = value;
    }

    public static void setState(String value) {
        state = value;
    }

    public static void setTaxAmount(String value) {
        taxAmount = value;
    }

    public static void setTipAmount(String value) {
        // tipAmount starts as "" and reset puts it back to "", but a null passed here is stored as
        // null.
        tipAmount = value;
    }

    public static void setTipPercent(String value) {
        // Writes tipPercent, the field that getCommissionFeePercentage returns.
        tipPercent = value;
    }

    public static void setTotalDistance(String value) {
        totalDistance = value;
    }

    public static void setTotalPoints(String value) {
        totalPoints = value;
    }

    public static void setTransactionFee(String value) {
        // transactionFee is cleared only by the full reset; resetDeliveryDetails and
        // clearPromotion keep it.
        transactionFee = value;
    }

    public static void setUserAddress(String value) {
        // Writes savedAddress, not address or selectedAddress.
        savedAddress = value;
    }

    public static void setZipCode(String value) {
        zipCode = value;
    }

    public static void setZoneAddressId(String value) {
        zoneAddressId = value;
    }

    public static void setZoneCertainAmount(String value) {
        zoneCertainAmount = value;
    }

    public static void setZoneCity(String value) {
        zoneCity = value;
    }

    public static void setZoneCount(String value) {
        zoneCount = value;
    }

    public static void setZoneDeliveryFee(String value) {
        zoneDeliveryFee = value;
    }

    public static void setZoneDeliveryTime(String value) {
        zoneDeliveryTime = value;
    }

    public static void setZoneId(String value) {
        // Writes the same field as setDeliveryZone; the value set here is what getStoredGuid,
        // getDeliveryZone and getZoneId return until resetDeliveryDetails, resetSession or reset
        // clears it.
        zoneId = value;
    }

    public static void setZoneLine1(String value) {
        zoneLine1 = value;
    }

    public static void setZoneLine2(String value) {
        zoneLine2 = value;
    }

    public static void setZoneMinimumOrder(String value) {
        zoneMinimumOrder = value;
    }

    public static void setZoneRadius(String value) {
        // Writes radius, so it also changes what getServiceFeeRate and getExtraChargeType return.
        radius = value;
    }

    public static void setZoneState(String value) {
        zoneState = value;
    }

    public static void setZoneZip(String value) {
        zoneZip = value;
    }

}
