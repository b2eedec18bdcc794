// Stand-in for the billing and sign-in server that PayUtils talks to: a JDK HTTP server on 127.0.0.1 with three VIP items, sign-in by a texted code, orders that stay unpaid until markPaid, account deletion, support contacts and the beian number.
package example.payments;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs one catch-all handler on a local JDK HTTP server. It returns raw PNG bytes for the three
 * /pic paths, and otherwise wraps the result of answer in a JSON envelope with status "200", or
 * "400" and "refused" when answer gives null. Shared maps link the flow: send_sms_code stores a
 * six-digit code (100000 to 999999) per mobile, and login consumes that code and moves the profile
 * onto a fresh UUID token. create_order records an order under that token, and markPaid sets
 * is_paid and writes vip_level and an expiry onto the profile. answer and markPaid are
 * synchronized on the server object.
 */
public class PayServer {
    // title, price and market price in fen, days of VIP (0: lifelong)
    static final Object[][] VIP_ITEMS = {{"月度会员", 1800, 3000, 31}, {"年度会员", 9800, 36000, 365}, {"终身会员", 19800, 99800, 0}};
    // the VIP pictures: an amber banner (320x60), a gold round icon (32x32) and a lilac rights picture (240x120)
    static final Map<String, byte[]> PICTURES = new HashMap<>();
    static {
        String[][] pictures = {
            {"vipbanner", "iVBORw0KGgoAAAANSUhEUgAAAUAAAAA8CAMAAAAg2ZOWAAAAA1BMVEX/4IJEKhjXAAAAKklEQVR4Xu3BAQ0AAADCoPdPbQ43oAAAAAAAAAAAAAAAAAAAAAAAAODDAEs8AAFXXejRAAAAAElFTkSuQmCC"},
            {"vipicon", "iVBORw0KGgoAAAANSUhEUgAAACAAAAAgCAYAAABzenr0AAABLElEQVR4Xs1XwQ3CMAzMi1RiAZZgDMRcsEMYhW9bPkyAhPrtAgj6Nxe3lWiSokBJzUknpMbxGTtxEqUiQRe1oEJvqNSGTjrHbwU+OlbdN8M2sHXnfw3Klyt2XOo7SJG0tsbOdf1Fg45K0ynbwVETEIhlwz7gy/X/Fu2/XpwDDr8kfMVmA8ZrTKp9J5NZW9+u3gBdvVOI96xHM8E1/2naxwiN0JqgItv7xokIraF4m/opq/1TNoNSoIkcAkZpCc1W3Ha4Ut88g/S8ccdEJNvA4DyENvY9t1l/cB4am4E8MDAPoY3tp6/ewFyEti3BJ6fcr3n/gwDESyC+CP9gGwo3IulWLH4YcQDSxzEHIXkh4QCkr2QWopfSHqLX8h6iD5Meok+zV4g9Tl2kep4/Abs6Dghim+m1AAAAAElFTkSuQmCC"},
            {"viprights", "iVBORw0KGgoAAAANSUhEUgAAAPAAAAB4CAMAAAD7aI8VAAAAA1BMVEXRxOldcSpLAAAAM0lEQVR4Xu3BgQAAAADDoPlTX+AIVQEAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAB8A3D4AAGmsGGmAAAAAElFTkSuQmCC"}};
        for (String[] picture : pictures) {
            PICTURES.put("/pic/" + picture[0] + ".png", java.util.Base64.getDecoder().decode(picture[1]));
        }
    }

    public int forceOpenPay = 0;
    private final HttpServer server;
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, JSONObject> users = new ConcurrentHashMap<>();
    private final Map<String, JSONObject> orders = new ConcurrentHashMap<>();
    private String lastOrderNo;

    private PayServer(HttpServer server) {
        this.server = server;
    }

    // port 0 takes any free port
    public static PayServer start(int port) throws IOException {
        PayServer payServer = new PayServer(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0));
        payServer.server.createContext("/", payServer::handle);
        payServer.server.start();
        return payServer;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    // the code last texted to a mobile number
    public String sentCode(String mobile) {
        return codes.get(mobile);
    }

    public String lastOrderNo() {
        return lastOrderNo;
    }

    // the payment of an order arrives: its user becomes a VIP of the item
    public synchronized void markPaid(String orderNo) throws JSONException {
        JSONObject order = orders.get(orderNo);
        order.put("is_paid", 1);
        Object[] item = VIP_ITEMS[order.getInt("vip_index")];
        int days = (Integer) item[3];
        long until = days == 0 ? 4102444799000L : System.currentTimeMillis() + days * 86400000L;
        JSONObject user = users.get(order.getString("token"));
        user.put("vip_level", item[0]);
        user.put("vip_expired_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(until)));
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (PICTURES.containsKey(path)) {
            send(exchange, PICTURES.get(path));
            return;
        }
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        JSONObject answer = new JSONObject();
        try {
            JSONObject data = answer(path, query, exchange.getRequestHeaders().getFirst("token"));
            answer.put("status", data == null ? "400" : "200");
            answer.put("message", data == null ? "refused" : "ok");
            answer.put("data", data);
        } catch (JSONException e) {
            throw new IOException(e);
        }
        send(exchange, answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private synchronized JSONObject answer(String path, Map<String, String> query, String token) throws JSONException {
        JSONObject user = token == null ? null : users.get(token);
        JSONObject data = new JSONObject();
        switch (path) {
            case "/pay/get_pay_config":
                JSONArray items = new JSONArray();
                for (int i = 0; i < VIP_ITEMS.length; i++) {
                    items.put(new JSONObject().put("vip_title", VIP_ITEMS[i][0]).put("vip_price", "" + VIP_ITEMS[i][1])
                            .put("vip_market_price", "" + VIP_ITEMS[i][2]).put("vip_recommend", i == 1 ? "1" : "0"));
                }
                return data.put("open_pay", 1).put("force_open_pay", forceOpenPay).put("vip_items", items)
                        .put("pic_vipbanner", url() + "/pic/vipbanner.png").put("pic_vipicon", url() + "/pic/vipicon.png")
                        .put("pic_viprights", url() + "/pic/viprights.png");
            case "/user/send_sms_code":
                if (query.getOrDefault("mobile", "").isEmpty()) {
                    return null;
                }
                codes.put(query.get("mobile"), String.valueOf(100000 + (int) (Math.random() * 900000)));
                return data;
            case "/user/login":
                String mobile = query.get("mobile");
                if (mobile == null || !query.get("code").equals(codes.remove(mobile))) {
                    return null;
                }
                JSONObject profile = null;
                for (Map.Entry<String, JSONObject> known : users.entrySet()) {
                    if (known.getValue().getString("mobile").equals(mobile)) {
                        profile = users.remove(known.getKey());
                    }
                }
                if (profile == null) {
                    profile = new JSONObject().put("mobile", mobile).put("user_no", "U" + mobile.hashCode())
                            .put("vip_level", "").put("vip_expired_at", "0");
                }
                String newToken = UUID.randomUUID().toString();
                users.put(newToken, profile);
                return data.put("token", newToken).put("profile", profile);
            case "/user/get_profile":
                return user;
            case "/user/delete_account":
                return users.remove(token) == null ? null : data;
            case "/order/create_order":
                int index = Integer.parseInt(query.get("vip_index"));
                if (user == null || index < 0 || index >= VIP_ITEMS.length) {
                    return null;
                }
                lastOrderNo = "O" + System.nanoTime();
                orders.put(lastOrderNo, new JSONObject().put("token", token).put("vip_index", index).put("is_paid", 0));
                return data.put("order_no", lastOrderNo);
            case "/order/pay":
                return orders.containsKey(query.get("order_no")) ? data.put("prepay_id", "P" + query.get("order_no")) : null;
            case "/order/get_order_status":
                JSONObject order = orders.get(query.get("order_no"));
                return order == null ? null : data.put("is_paid", order.getInt("is_paid"));
            case "/app/get_contact":
                return data.put("email", "support@mail.example").put("phone", "400-000-0000").put("qq", "10000");
            case "/app/get_beian":
                return data.put("beian_no", "京ICP备00000000号-1");
            default:
                return null;
        }
    }

    private static void send(HttpExchange exchange, byte[] body) throws IOException {
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
