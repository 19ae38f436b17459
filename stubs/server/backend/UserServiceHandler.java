/*
 * Part of the backend stand-in (see BackendServer): UserService.svc, the users in Store.users (made
 * by UserRegistrationService) and their addresses in Store.addresses: sign-in by email or phone and
 * password, user details, the phone update after sign-in, the phone lookup and profile update of
 * My Profile, the code that confirms a new phone, account activation, forgot password, and the
 * saved addresses.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import java.security.SecureRandom;

import static backend.Store.str;

public class UserServiceHandler extends ServiceHandler {

    static final String PHONE_TAKEN = "This Mobile Number is already in use by another user, Please change the Mobile Number";
    static final String EMAIL_TAKEN = "This Email is already registered with another user.";

    private static final SecureRandom RANDOM = new SecureRandom();

    public UserServiceHandler(Store store) {
        super(store);
        on("UserLogin", this::login);
        on("GetUserDataByUserId", this::profile);
        on("CheckUserEligibilitybyUserId", this::profile);
        on("UpdateXml", this::updateXml);
        on("GetXml", this::getXml);
        on("UpdateUserProfile", this::updateProfile);
        on("SendVerificationCode", this::sendCode);
        on("ActivateUserAccountByMessage", this::activate);
        on("Updateuserphone", this::updatePhone);
        on("ForgotPassword", this::forgotPassword);
        on("GetUserAllAddressesByUserId", this::addresses);
        on("GetUserPayments", this::payments);
        on("SaveUserAddress", this::saveAddress);
    }

    // ---- users ------------------------------------------------------------------------------

    static String digits(String s) {
        return s == null ? "" : s.replaceAll("[^0-9]", "");
    }

    static String code() {
        return String.valueOf(1000 + RANDOM.nextInt(9000));
    }

    JsonObject user(String userId) {
        if (userId == null || userId.isEmpty()) return null;
        for (JsonObject u : store.users) {
            if (str(u, "UserId").equalsIgnoreCase(userId)) return u;
        }
        return null;
    }

    JsonObject userByEmail(String email) {
        if (email == null || email.trim().isEmpty()) return null;
        for (JsonObject u : store.users) {
            if (str(u, "UserEmail").equalsIgnoreCase(email.trim())) return u;
        }
        return null;
    }

    /** The user holding this phone number (compared by its digits), or null. */
    JsonObject userByPhone(String phone) {
        String d = digits(phone);
        if (d.isEmpty()) return null;
        for (JsonObject u : store.users) {
            if (digits(str(u, "PhoneNo")).equals(d)) return u;
        }
        return null;
    }

    /** A user as the app reads it: no password, no codes. */
    static JsonObject view(JsonObject u) {
        return Store.pick(u, "UserId", "FirstName", "LastName", "UserEmail", "PhoneNo", "Country", "RoleName",
                "AddressId", "Status", "PhoneStatus", "EligibleToUsePoints");
    }

    static JsonObject nested(Request req, String name) {
        if (req.json == null) return new JsonObject();
        JsonElement e = req.json.get(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : req.json;
    }

    /** {"Already10Questions":{"ResponseErrors":[{"ErrorMessage":..,"SuccessMsg":..}]}}, as OrderView reads it. */
    static Reply result(String error, String success) {
        JsonObject item = new JsonObject();
        item.addProperty("ErrorMessage", error);
        item.addProperty("SuccessMsg", success);
        JsonArray list = new JsonArray();
        list.add(item);
        JsonObject inner = new JsonObject();
        inner.add("ResponseErrors", list);
        return Reply.json("Already10Questions", inner);
    }

    /** UserLogin {UserName (email or phone), Password}: the user, or an empty list. */
    Reply login(Request req) {
        String name = req.param("UserName");
        JsonObject u = name.contains("@") ? userByEmail(name) : userByPhone(name);
        JsonArray list = new JsonArray();
        if (u != null && str(u, "Password").equals(req.param("Password"))) {
            list.add(view(u));
        }
        return Reply.json("UserLoginList", list);
    }

    /** GetUserDataByUserId / CheckUserEligibilitybyUserId {UserId}: the user, or an empty list. */
    Reply profile(Request req) {
        JsonObject u = user(req.param("UserId"));
        JsonArray list = new JsonArray();
        if (u != null) list.add(view(u));
        return Reply.json("UserProfileList", list);
    }

    /** UpdateXml UpdateUserRequest/User{Action, FirstName, LastName, PhoneNo, UserId}: the phone (and names) after sign-in. */
    Reply updateXml(Request req) {
        if (req.xml == null) return Reply.badRequest("expected an UpdateUserRequest");
        Document doc = Xml.document("UpdateUserResponse");
        Element root = doc.getDocumentElement();
        JsonObject u = user(req.param("UserId"));
        String phone = digits(req.param("PhoneNo"));
        JsonObject holder = userByPhone(phone);
        if (u == null) {
            Xml.add(root, "AuthorizationError", "User not found");
        } else if (holder != null && holder != u) {
            Xml.add(root, "AuthorizationError", PHONE_TAKEN);
        } else {
            if (!req.param("FirstName").isEmpty() && !req.param("FirstName").equals("null")) {
                u.addProperty("FirstName", req.param("FirstName"));
            }
            if (!req.param("LastName").isEmpty()) u.addProperty("LastName", req.param("LastName"));
            if (!phone.isEmpty()) u.addProperty("PhoneNo", phone);
            Xml.add(root, "AuthorizationError", "");
            Xml.add(root, "SuccessMsg", "Your details have been updated successfully.");
        }
        return Reply.xml(doc);
    }

    /** GetXml GetUserRequest{GetAction=ExistPhoneNumberSelect, PhoneNumber}: the user holding the number, if any. */
    Reply getXml(Request req) {
        if (req.xml == null || !req.action().equalsIgnoreCase("ExistPhoneNumberSelect")) {
            return Reply.badRequest("expected GetAction ExistPhoneNumberSelect");
        }
        Document doc = Xml.document("GetUserResponse");
        Element list = Xml.add(doc.getDocumentElement(), "ExistPhoneNumberList");
        JsonObject holder = userByPhone(req.param("PhoneNumber"));
        if (holder != null) {
            Xml.add(Xml.add(list, "ExistPhoneNumber"), "UserId", str(holder, "UserId"));
        }
        return Reply.xml(doc);
    }

    /**
     * UpdateUserProfile {User{UserId, FirstName, LastName, UserEmail, PhoneNo, Country[, Code]}}: a phone or email of
     * another user is refused; a new phone needs the Code that SendVerificationCode texted to it.
     */
    Reply updateProfile(Request req) {
        JsonObject in = nested(req, "User");
        JsonObject u = user(str(in, "UserId"));
        if (u == null) return result("User not found", "");
        JsonObject phoneHolder = userByPhone(str(in, "PhoneNo"));
        if (phoneHolder != null && phoneHolder != u) return result(PHONE_TAKEN, "");
        JsonObject emailHolder = userByEmail(str(in, "UserEmail"));
        if (emailHolder != null && emailHolder != u) return result(EMAIL_TAKEN, "");
        String phone = digits(str(in, "PhoneNo"));
        boolean newPhone = !phone.isEmpty() && !phone.equals(digits(str(u, "PhoneNo")));
        if (newPhone && (str(u, "PhoneCode").isEmpty() || !str(u, "PhoneCode").equals(str(in, "Code").trim())
                || !phone.equals(str(u, "PhoneCodeNo")))) {
            return result("Please Enter Valid Verification Code", "");
        }
        for (String key : new String[]{"FirstName", "LastName", "UserEmail", "Country"}) {
            if (!str(in, key).trim().isEmpty()) u.addProperty(key, str(in, key).trim());
        }
        if (!phone.isEmpty()) {
            if (newPhone) {
                u.addProperty("PhoneStatus", "true");
                u.addProperty("PhoneCode", "");
            }
            u.addProperty("PhoneNo", phone);
        }
        return result("", "Your profile has been updated successfully.");
    }

    /**
     * SendVerificationCode {User{UserId, PhoneNo}}: a new 4-digit code "texted" to a free number and kept
     * for UpdateUserProfile; the reply says only whether it was sent (SuccessMsg or ErrorMessage).
     */
    Reply sendCode(Request req) {
        JsonObject in = nested(req, "User");
        JsonObject u = user(str(in, "UserId"));
        JsonObject holder = userByPhone(str(in, "PhoneNo"));
        if (u == null || digits(str(in, "PhoneNo")).length() < 10 || (holder != null && holder != u)) {
            return result("The verification code could not be sent to this number.", "");
        }
        String code = code();
        u.addProperty("PhoneCode", code);
        u.addProperty("PhoneCodeNo", digits(str(in, "PhoneNo")));
        JsonObject message = new JsonObject();
        message.addProperty("Type", "TextMessage");
        message.addProperty("PhoneNo", digits(str(in, "PhoneNo")));
        message.addProperty("Code", code);
        store.messages.add(message);
        return result("", "A verification code has been sent to your mobile number.");
    }

    /** ActivateUserAccountByMessage {User{Code, Status}}: activates the user the typed code was sent to; a wrong code is refused. */
    Reply activate(Request req) {
        JsonObject in = nested(req, "User");
        String code = str(in, "Code").trim();
        for (JsonObject u : store.users) {
            if (!code.isEmpty() && str(u, "ActivationCode").equals(code)) {
                u.addProperty("Status", str(in, "Status").isEmpty() ? "true" : str(in, "Status"));
                u.addProperty("PhoneStatus", "true");
                u.addProperty("ActivationCode", "");
                return result("", "Your account has been activated successfully.");
            }
        }
        return result("Please Enter Valid Verification Code", "");
    }

    /** Updateuserphone {User{PhoneNo, UserId}}. */
    Reply updatePhone(Request req) {
        JsonObject in = nested(req, "User");
        JsonObject u = user(str(in, "UserId"));
        if (u == null) return result("User not found", "");
        JsonObject holder = userByPhone(str(in, "PhoneNo"));
        if (holder != null && holder != u) return result(PHONE_TAKEN, "");
        u.addProperty("PhoneNo", digits(str(in, "PhoneNo")));
        return result("", "Phone number updated successfully.");
    }

    /** ForgotPassword {UserEmail}: a reset mail for a registered email, refused for an unknown one. */
    Reply forgotPassword(Request req) {
        JsonObject u = userByEmail(req.param("UserEmail"));
        if (u == null) return result("This Email is not registered with us.", "");
        JsonObject message = new JsonObject();
        message.addProperty("Type", "PasswordReset");
        message.addProperty("UserEmail", str(u, "UserEmail"));
        store.messages.add(message);
        return result("", "Password reset instructions have been sent to " + str(u, "UserEmail") + ".");
    }

    /**
     * GetUserPayments (GET UserId): "CardDetails", the cards kept from the user's card orders
     * (OrderServiceHandler.placeOrder): Card_ID, CardNumber, ExpiryDate (MM/yyyy), FirstName, LastName.
     */
    Reply payments(Request req) {
        JsonObject u = user(req.param("UserId"));
        JsonArray cards = u != null && u.has("Cards") ? u.getAsJsonArray("Cards").deepCopy() : new JsonArray();
        return Reply.json("CardDetails", cards);
    }

    // ---- addresses --------------------------------------------------------------------------

    /** GetUserAllAddressesByUserId {UserId[, Action]}: the user's saved addresses. */
    Reply addresses(Request req) {
        JsonArray list = new JsonArray();
        for (JsonObject a : store.addresses) {
            if (str(a, "UserId").equalsIgnoreCase(req.param("UserId"))) {
                JsonObject address = Store.pick(a, "AddressId", "AddressType", "Line1", "Line2", "City", "State", "Zip");
                address.addProperty("AddressId1", str(a, "AddressId")); // the cart's and checkout's address lists read the id as AddressId1
                list.add(address);
            }
        }
        return Reply.json("UserAllAddressesListByUserId", list);
    }

    /** SaveUserAddress {UserId, Address{AddressId ("" = new), AddressType, Line1, Line2, City, State, Zip}}. */
    Reply saveAddress(Request req) {
        JsonObject u = user(req.param("UserId"));
        JsonObject in = nested(req, "Address");
        if (u == null) return result("User not found", "");
        if (str(in, "Line1").trim().isEmpty() || str(in, "City").trim().isEmpty() || str(in, "Zip").trim().isEmpty()) {
            return result("Please enter the address, city and zip", "");
        }
        JsonObject address = null;
        for (JsonObject a : store.addresses) {
            if (str(a, "UserId").equalsIgnoreCase(str(u, "UserId")) && str(a, "AddressId").equalsIgnoreCase(str(in, "AddressId"))) {
                address = a;
            }
        }
        if (address == null) {
            if (!str(in, "AddressId").isEmpty()) return result("Address not found", "");
            address = new JsonObject();
            address.addProperty("AddressId", PageData.newId());
            address.addProperty("UserId", str(u, "UserId"));
            store.addresses.add(address);
            if (str(u, "AddressId").isEmpty()) u.addProperty("AddressId", str(address, "AddressId"));
        }
        for (String key : new String[]{"AddressType", "Line1", "Line2", "City", "State", "Zip"}) {
            address.addProperty(key, str(in, key).trim());
        }
        return result("", "Address saved successfully.");
    }
}
