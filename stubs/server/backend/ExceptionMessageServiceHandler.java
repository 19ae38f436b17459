/*
 * Part of the backend stand-in (see BackendServer): ExceptionMessageService.svc, the crash
 * reports of ExceptionClass, kept in Store.messages with Type "Exception".
 */
package backend;

import com.google.gson.JsonObject;

public class ExceptionMessageServiceHandler extends ServiceHandler {

    public ExceptionMessageServiceHandler(Store store) {
        super(store);
        on("PostXml", this::post);
    }

    /** InsertExceptionInfo: keeps the report; one without a stack trace or description is refused. */
    Reply post(Request req) {
        if (req.xml == null || !req.param("InsertAction").equalsIgnoreCase("InsertExceptionInfo")) {
            return Reply.badRequest("expected a PostExceptionMessageRequest with InsertAction InsertExceptionInfo");
        }
        if (req.param("StackTrace").isEmpty() && req.param("ErrorDescription").isEmpty()) {
            return Reply.badRequest("the report holds neither a description nor a stack trace");
        }
        JsonObject report = new JsonObject();
        report.addProperty("Type", "Exception");
        report.addProperty("Id", PageData.newId());
        for (String key : new String[]{"ErrorDescription", "PageName", "PlatForms", "StackTrace"}) {
            report.addProperty(key, req.param(key));
        }
        store.messages.add(report);
        return PageData.ok();
    }
}
