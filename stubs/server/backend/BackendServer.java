/*
 * Stand-in for the real backend, which can't be had: a small HTTP server on loopback (the JDK's
 * com.sun.net.httpserver) that answers the app's "Services/<Name>Service.svc/json/<Call>" requests
 * in the shapes the app parses. Every reply is computed from the request, the sample data in
 * stubs/server/backend/sample-data.json and what the app sent before (kept in Store).
 * Tests start it in-process with BackendServer.start(port); the README's start command starts it too.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {

    /** The port of R.string.production_url (http://127.0.0.1:18090/). */
    public static final int DEFAULT_PORT = 18090;

    /** "/Services/<Service>.svc/json/<Call>", "Services/" optional, any case, trailing slashes allowed. */
    private static final Pattern PATH = Pattern.compile(
            "^/+(?:services/+)?([^/]+)\\.svc/+json/+([^/]+)/*$", Pattern.CASE_INSENSITIVE);

    private static final Map<Integer, BackendServer> RUNNING = new HashMap<>();

    /** Handlers by lower-case service name ("mobileappservice"). */
    private final Map<String, ServiceHandler> handlers = new HashMap<>();

    private final HttpServer http;
    public final int port;
    public final Store store;

    private BackendServer(int port) throws IOException {
        this.port = port;
        this.store = new Store();
        register("MobileAppService", new MobileAppServiceHandler(store));
        register("RestaurantAppService", new RestaurantAppServiceHandler(store));
        register("UserPointsService", new UserPointsServiceHandler(store));
        // Page screens and info pages.
        register("WebPageService", new WebPageServiceHandler(store));
        register("UserPreferenceService", new UserPreferenceServiceHandler(store));
        register("ExceptionMessageService", new ExceptionMessageServiceHandler(store));
        register("Searchservice", new ProviderHandlers.Search(store));
        register("ProviderScheduleService", new ProviderHandlers.Schedule(store));
        register("Providerservice", new ProviderHandlers.Provider(store));
        register("ReportsService", new ReportsServiceHandler(store));
        register("TableReservationService", new TableReservationServiceHandler(store));
        // Accounts.
        UserServiceHandler userService = new UserServiceHandler(store);
        register("UserService", userService);
        register("UserRegistrationService", new UserRegistrationServiceHandler(store, userService));
        // Checkout and payment.
        register("OrderService", new OrderServiceHandler(store));
        register("CloverService", new CloverServiceHandler(store));
        register("ShippingService", new ShippingServiceHandler(store));
        // Order history, reservations and loyalty.
        register("Appointmentservice", new AppointmentServiceHandler(store));
        // Item details and options.
        register("ItemOptionService", new ItemOptionServiceHandler(store));
        // Order type and delivery address.
        register("DeliveryZoneService", new DeliveryZoneServiceHandler(store));
        // Cart and coupons.
        register("PromotionCodeService", new PromotionCodeServiceHandler(store));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-" + port);
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    private void register(String service, ServiceHandler handler) {
        handlers.put(service.toLowerCase(Locale.ROOT), handler);
    }

    /** Starts the stand-in on the port, or returns the one already running there. */
    public static synchronized BackendServer start(int port) {
        BackendServer server = RUNNING.get(port);
        if (server != null) {
            return server;
        }
        try {
            server = new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in could not listen on port " + port, e);
        }
        RUNNING.put(port, server);
        return server;
    }

    public synchronized void stop() {
        synchronized (BackendServer.class) {
            RUNNING.remove(port);
        }
        http.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = read(exchange);
            Matcher m = PATH.matcher(exchange.getRequestURI().getRawPath());
            ServiceHandler handler = m.matches() ? handlers.get(m.group(1).toLowerCase(Locale.ROOT)) : null;
            if (handler == null) {
                reply = Reply.notFound(exchange.getRequestURI().getPath());
            } else {
                request.service = m.group(1);
                request.call = m.group(2);
                reply = handler.handle(request);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.error(e.toString());
        }
        byte[] body = reply.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Request read(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            in.transferTo(buffer);
        }
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        return new Request(exchange.getRequestMethod(), exchange.getRequestURI().getRawQuery(),
                contentType == null ? "" : contentType, buffer.toString(StandardCharsets.UTF_8));
    }

    /** Runs the stand-in until the process is killed: {@code java ... backend.BackendServer [port]}. */
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port);
        System.out.println("backend stand-in listening on http://127.0.0.1:" + port + "/");
        Thread.currentThread().join();
    }
}
