/*
 * Part of the backend stand-in (see BackendServer): CloverService.svc, the server's clock
 * (Store.clock) as the app reads it before listing and placing orders.
 */
package backend;

import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

public class CloverServiceHandler extends ServiceHandler {

    public CloverServiceHandler(Store store) {
        super(store);
        on("CurrentTime", this::currentTime);
    }

    /** {"CurrentTime": "MM/dd/yyyy hh:mm:ss a"}. */
    Reply currentTime(Request req) {
        JsonObject reply = new JsonObject();
        reply.addProperty("CurrentTime", LocalDateTime.now(store.clock)
                .format(DateTimeFormatter.ofPattern("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH)));
        return Reply.json(reply);
    }
}
