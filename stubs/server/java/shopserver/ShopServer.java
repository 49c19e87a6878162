// Stand-in for the shop's server (BaseUrl: webserver/*, the Phone/* web pages, the images it links) and for the SMS
// gateway (msg/HttpBatchSendSM), on 127.0.0.1. Started by the tests and by the README's start.
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs a loopback HTTP server on a free port, created once per class loader by start(), which also
 * points ruyi.server and ruyi.sms at it. Each request goes through serve: it raises the busy count
 * that idle() reads, answers 503 while down is set, and parses the query and body (form or
 * multipart) into fields and uploads. It then routes by path to the shared Shop for JSON, to an
 * SMS handler that keeps the last text per valid phone, to HTML pages built from the catalogue, or
 * to stored images with a placeholder. The Shop sits under the class lock, and reset() replaces
 * it.
 */
public final class ShopServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static HttpServer server;
    private static String base;
    private static Shop shop;
    private static final java.util.concurrent.atomic.AtomicInteger busy = new java.util.concurrent.atomic.AtomicInteger();

    private ShopServer() {
    }

    /**
     * Starts the server once per class loader (a new Robolectric sandbox starts its own) and points the app at it:
     * sets the system properties ruyi.server and ruyi.sms to "http://127.0.0.1:<port>/". Returns that address.
     */
    public static synchronized String start() {
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException("cannot start the shop server", e);
            }
            base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            shop = new Shop(base);
            server.createContext("/", ShopServer::serve);
            server.start();
            System.out.println("Shop server stand-in at " + base);
        }
        System.setProperty("ruyi.server", base);
        System.setProperty("ruyi.sms", base);
        return base;
    }

    /** Back to the start data: catalogue, users, no orders, no SMS, payments unpaid. */
    public static synchronized void reset() {
        start();
        synchronized (ShopServer.class) {
            shop = new Shop(base);
        }
        PaymentGateway.setPaid(false);
        down = false;
    }

    private static volatile boolean down;

    /** While down, every request is answered 503 (out of service) until down(false) or reset(). */
    public static void down(boolean isDown) {
        down = isDown;
    }

    /** The last SMS text the gateway was asked to send to this phone, or null. */
    public static synchronized String lastSms(String phone) {
        return shop == null ? null : shop.sms.get(phone);
    }

    /** The verification code (the first run of 4 or more digits) in the last SMS to this phone, or null. */
    public static String lastCode(String phone) {
        String text = lastSms(phone);
        if (text == null) return null;
        Matcher m = Pattern.compile("\\d{4,}").matcher(text);
        return m.find() ? m.group() : null;
    }

    /** The merchant ships a paid order (state 1 to 2). Takes the order ID or its number. */
    public static synchronized void ship(String order) {
        shop.ship(order);
    }

    /** The merchant approves a product's refund request (product state "1" to "2"). */
    public static synchronized void approveReturn(String order, String proId) {
        shop.approveReturn(order, proId);
    }

    /** The stored refund request of a product of an order (its Re* fields, KdName, KdNum), or null. */
    public static synchronized Map<String, Object> returnOf(String order, String proId) {
        return shop.returnOf(order, proId);
    }

    /** A copy of the stored order (its money, points, invoice, state...). Takes the order ID or its number. */
    public static synchronized Map<String, Object> order(String order) {
        return new LinkedHashMap<>(shop.order(order));
    }

    /** True while no request is being answered (the start and the tests wait for the app's requests). */
    public static boolean idle() {
        return busy.get() == 0;
    }

    private static void serve(HttpExchange ex) throws IOException {
        busy.incrementAndGet();
        try {
            if (down) {
                send(ex, 503, "text/plain", "out of service".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String path = ex.getRequestURI().getPath();
            Map<String, String> params = new LinkedHashMap<>();
            List<Shop.Upload> files = new ArrayList<>();
            parse(ex, params, files);
            if (path.startsWith("/webserver/")) {
                Map<String, Object> reply;
                synchronized (ShopServer.class) {
                    reply = shop.call(path.substring("/webserver/".length()), params, files);
                }
                if (reply == null) send(ex, 404, "text/plain", "no such request".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/msg/HttpBatchSendSM")) {
                String phone = params.containsKey("mobile") ? params.get("mobile").trim() : "";
                String time = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"));
                String status = phone.matches("1\\d{10}") ? "0" : "107";
                if (status.equals("0")) {
                    synchronized (ShopServer.class) {
                        shop.sms.put(phone, params.get("msg"));
                    }
                    System.out.println("SMS to " + phone + ": " + params.get("msg"));
                }
                send(ex, 200, "text/plain; charset=utf-8", (time + "," + status).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/Phone/")) {
                String html;
                synchronized (ShopServer.class) {
                    html = page(path.substring("/Phone/".length()));
                }
                if (html == null) send(ex, 404, "text/plain", "no such page".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/img/")) {
                byte[] img;
                synchronized (ShopServer.class) {
                    img = shop.uploads.get(path.substring("/img/".length()));
                }
                String type = img == null || path.endsWith(".png") ? "image/png" : "image/jpeg";
                send(ex, 200, type, img == null ? placeholder() : img);
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8",
                    GSON.toJson(Shop.fail("服务器错误")).getBytes(StandardCharsets.UTF_8));
        } finally {
            busy.decrementAndGet();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Query and body: form fields and multipart file parts. */
    private static void parse(HttpExchange ex, Map<String, String> params, List<Shop.Upload> files) {
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) form(query, params);
        byte[] body = Catalogue.readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (body.length == 0) return;
        if (type != null && type.startsWith("multipart/")) multipart(body, type, params, files);
        else form(new String(body, StandardCharsets.UTF_8), params);
    }

    private static void form(String text, Map<String, String> params) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            params.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private static void multipart(byte[] body, String type, Map<String, String> params, List<Shop.Upload> files) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (!b.find()) return;
        byte[] delim = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delim, 0);
        while (at >= 0) {
            int start = at + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = new byte[Math.max(0, next - 2 - (headEnd + 4))];
            System.arraycopy(body, headEnd + 4, content, 0, content.length);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (file.find()) files.add(new Shop.Upload(file.group(1), content));
            else if (name.find()) params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
            at = next;
        }
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = from; i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (data[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** Phone/newInfo/<id>, Phone/Pro_info/<id>, Phone/contactl: small pages made from the catalogue. */
    private static String page(String path) {
        Catalogue cat = shop.cat;
        if (path.equals("contactl")) return html("联系我们", Catalogue.s(cat.data.get("contact")));
        if (path.startsWith("newInfo/")) {
            for (Map<String, Object> n : cat.list("news"))
                if (Catalogue.s(n.get("ID")).equals(path.substring("newInfo/".length())))
                    return html(Catalogue.s(n.get("ClassName")), "<p>" + esc(n.get("AddDate")) + "</p><p>"
                            + esc(n.get("ClassContent")) + "</p><img src=\"" + n.get("ClassImg") + "\" width=\"100%\">");
            return null;
        }
        if (path.startsWith("Pro_info/")) {
            Map<String, Object> p = cat.product(path.substring("Pro_info/".length()));
            return p == null ? null : html(Catalogue.s(p.get("ProName")), "<p>" + esc(p.get("ProSummary")) + "</p><p>"
                    + esc(p.get("ProContent")) + "</p><img src=\"" + p.get("ProImg") + "\" width=\"100%\">");
        }
        return null;
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body><h3>" + esc(title) + "</h3>" + body + "</body></html>";
    }

    private static String esc(Object o) {
        return Catalogue.s(o).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static byte[] png;

    /** The app's own placeholder image (src/main/res/drawable/defaults.png). */
    private static synchronized byte[] placeholder() throws IOException {
        if (png == null) png = Files.readAllBytes(Paths.get(System.getProperty("user.dir"), "src/main/res/drawable/defaults.png"));
        return png;
    }
}
