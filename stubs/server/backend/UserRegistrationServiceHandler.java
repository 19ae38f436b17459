/*
 * Part of the backend stand-in (see BackendServer): UserRegistrationService.svc. RegisterUser adds a
 * user to Store.users with a 4-digit activation code (the "text message", kept here and never
 * sent in a reply); PostXml ResendEmailAndTextMessageToUser makes a new code for a registered
 * email. UserService activates the account with the code the user typed.
 */
package backend;

import com.google.gson.JsonObject;

import static backend.Store.str;

public class UserRegistrationServiceHandler extends ServiceHandler {

    private final UserServiceHandler users;

    public UserRegistrationServiceHandler(Store store, UserServiceHandler users) {
        super(store);
        this.users = users;
        on("RegisterUser", this::register);
        on("PostXml", this::resend);
    }

    /**
     * RegisterUser {User{FirstName, LastName, UserEmail, PhoneNo, Password, AppId, RegisteredSite}}:
     * {"UserId", "ErrorMessage"}; a taken email or phone is refused. The code goes to the phone only.
     */
    Reply register(Request req) {
        JsonObject in = UserServiceHandler.nested(req, "User");
        JsonObject out = new JsonObject();
        String email = str(in, "UserEmail").trim();
        String phone = UserServiceHandler.digits(str(in, "PhoneNo"));
        String error = "";
        if (str(in, "FirstName").trim().isEmpty() || email.isEmpty()) {
            error = "Please enter your name and email";
        } else if (users.userByEmail(email) != null) {
            error = "This Email is already registered. Please sign in.";
        } else if (!phone.isEmpty() && users.userByPhone(phone) != null) {
            error = UserServiceHandler.PHONE_TAKEN;
        }
        if (!error.isEmpty()) {
            out.addProperty("UserId", "");
            out.addProperty("ErrorMessage", error);
            return Reply.json(out);
        }
        JsonObject u = new JsonObject();
        u.addProperty("UserId", PageData.newId());
        u.addProperty("FirstName", str(in, "FirstName").trim());
        u.addProperty("LastName", str(in, "LastName").trim());
        u.addProperty("UserEmail", email);
        u.addProperty("PhoneNo", phone);
        u.addProperty("Password", str(in, "Password"));
        u.addProperty("AppId", str(in, "AppId"));
        u.addProperty("RegisteredSite", str(in, "RegisteredSite"));
        u.addProperty("Country", "");
        u.addProperty("RoleName", "Customer");
        u.addProperty("AddressId", "");
        u.addProperty("Status", "false");
        u.addProperty("PhoneStatus", "false");
        u.addProperty("EligibleToUsePoints", "Yes");
        u.addProperty("ActivationCode", UserServiceHandler.code());
        store.users.add(u);
        sent(u, "TextMessage");
        out.addProperty("UserId", str(u, "UserId"));
        out.addProperty("ErrorMessage", "");
        return Reply.json(out);
    }

    /** PostXml PostUserRegistrationRequest{InsertAction=ResendEmailAndTextMessageToUser, User{Action, RegisteredSite, UserEmail}}. */
    Reply resend(Request req) {
        if (req.xml == null || !req.param("InsertAction").equalsIgnoreCase("ResendEmailAndTextMessageToUser")) {
            return Reply.badRequest("expected InsertAction ResendEmailAndTextMessageToUser");
        }
        JsonObject u = users.userByEmail(req.param("UserEmail"));
        if (u == null) {
            return Reply.badRequest("no user with this email");
        }
        u.addProperty("ActivationCode", UserServiceHandler.code());
        sent(u, req.param("Action"));
        return PageData.ok();
    }

    // Keeps the code "sent" by text message or email, as the test of a real inbox would see it.
    private void sent(JsonObject u, String how) {
        JsonObject message = new JsonObject();
        message.addProperty("Type", how);
        message.addProperty("UserEmail", str(u, "UserEmail"));
        message.addProperty("PhoneNo", str(u, "PhoneNo"));
        message.addProperty("Code", str(u, "ActivationCode"));
        store.messages.add(message);
    }
}
