/*
 * Part of the backend stand-in (see BackendServer): base of the one-handler-per-service classes.
 * A subclass registers each call it answers with on("CallName", this::method).
 */
package backend;

import java.util.Locale;
import java.util.Map;
import java.util.HashMap;
import java.util.function.Function;

public abstract class ServiceHandler {

    protected final Store store;
    private final Map<String, Function<Request, Reply>> calls = new HashMap<>();

    protected ServiceHandler(Store store) {
        this.store = store;
    }

    /** Registers a call by name; the path's call name is matched without case. */
    protected void on(String call, Function<Request, Reply> answer) {
        calls.put(call.toLowerCase(Locale.ROOT), answer);
    }

    public Reply handle(Request request) {
        Function<Request, Reply> answer = calls.get(request.call.toLowerCase(Locale.ROOT));
        if (answer == null) {
            return Reply.notFound(request.service + ".svc/json/" + request.call);
        }
        return answer.apply(request);
    }
}
