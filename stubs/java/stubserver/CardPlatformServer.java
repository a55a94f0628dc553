/*
 * Stand-in for the card platform server at GlobalData.ip (the real one commands SIM cards at the
 * carriers and cannot be had). A plain in-memory HTTP server answering every path the app posts to,
 * in the reply shapes the app reads. State is seeded from seed.json next to this class; reset()
 * reloads it. Binds 127.0.0.1 only. The app's addresses are https://: the server answers over TLS
 * with a self-signed certificate for the given host name (keystore() holds it, for clients to trust),
 * reached through CONNECT tunnels on the returned port, the client's HTTPS proxy setting. Parameters
 * come as a URL-encoded body.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class CardPlatformServer {
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] ZHIFU = {"余额", "支付宝", "线下转转", "支付宝APP", "微信支付", "微信小程序"};
    private static final double[] POSTAGE = {23, 10, 0};
    /** Days before expiry from which a card may be renewed (expired cards too). */
    private static final int RENEW_DAYS = 90;

    /** Password of the generated keystore. */
    public static final String KEYSTORE_PASSWORD = "stubserver";

    private HttpsServer server;
    private ServerSocket tunnels;
    private Path keystore;
    private List<JsonObject> accounts, packages, cards, sms, addresses, buyOrders, xufeiOrders, chongzhiOrders;
    private JsonArray instructions;
    private int nextId;

    public static void main(String[] args) throws Exception {
        CardPlatformServer s = new CardPlatformServer();
        int port = s.start(args.length > 1 ? args[1] : "iot-card.example", args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("CardPlatformServer: HTTPS proxy port 127.0.0.1:" + port + ", certificate in " + s.keystore()
                + " (password " + KEYSTORE_PASSWORD + ")");
    }

    public CardPlatformServer() {
        reset();
    }

    /**
     * Makes a certificate for host, starts the HTTPS server and takes CONNECT tunnels to it on the
     * given port (0 = a free one); returns the tunnels' port.
     */
    public int start(String host, int port) throws Exception {
        keystore = Files.createTempDirectory("stubserver").resolve("tls.p12");
        Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                "-genkeypair", "-keystore", keystore.toString(), "-storetype", "PKCS12", "-storepass", KEYSTORE_PASSWORD,
                "-alias", host, "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650", "-dname", "CN=" + host,
                "-ext", "SAN=dns:" + host).inheritIO().start();
        if (keytool.waitFor() != 0) {
            throw new IOException("keytool failed");
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keystore)) {
            keys.load(in, KEYSTORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, KEYSTORE_PASSWORD.toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", this::handle);
        server.start();
        tunnels = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(() -> {
            while (!tunnels.isClosed()) {
                try {
                    Socket client = tunnels.accept();
                    new Thread(() -> tunnel(client)).start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "stubserver-tunnels");
        accept.setDaemon(true);
        accept.start();
        return tunnels.getLocalPort();
    }

    /** The PKCS12 keystore with the server's certificate. */
    public String keystore() {
        return keystore.toString();
    }

    /** Answers a CONNECT request, then relays the TLS bytes both ways between the client and the HTTPS server. */
    private void tunnel(Socket client) {
        try (Socket c = client; Socket s = new Socket(InetAddress.getLoopbackAddress(), server.getAddress().getPort())) {
            InputStream in = c.getInputStream();
            for (int last = 0; last != 0x0d0a0d0a; ) {
                int b = in.read();
                if (b < 0) {
                    return;
                }
                last = last << 8 | b;
            }
            c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            Thread up = new Thread(() -> relay(in, s));
            up.start();
            relay(s.getInputStream(), c);
            up.join();
        } catch (IOException | InterruptedException e) {
            // One side closed the tunnel.
        }
    }

    private static void relay(InputStream from, Socket to) {
        try {
            from.transferTo(to.getOutputStream());
            to.shutdownOutput();
        } catch (IOException e) {
            // One side closed the tunnel.
        }
    }

    /** Reloads the seed: every test starts from the same data. */
    public synchronized void reset() {
        JsonObject seed;
        try (InputStream in = CardPlatformServer.class.getResourceAsStream("seed.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        nextId = 1;
        accounts = list(seed, "accounts");
        packages = list(seed, "packages");
        instructions = seed.getAsJsonArray("instructions");
        cards = new ArrayList<>();
        for (JsonObject c : list(seed, "cards")) {
            c.addProperty("activateTime", LocalDate.now().plusDays(c.remove("activateDays").getAsInt()).format(DAY));
            c.addProperty("expireTime", LocalDate.now().plusDays(c.remove("expireDays").getAsInt()).format(DAY));
            cards.add(c);
        }
        addresses = new ArrayList<>();
        for (JsonObject a : list(seed, "addresses")) {
            a.addProperty("id", nextId++);
            addresses.add(a);
        }
        buyOrders = new ArrayList<>();
        for (JsonObject o : list(seed, "buyOrders")) {
            JsonObject order = newBuyOrder(account(o.get("uid").getAsInt()), o.getAsJsonArray("items"), str(o, "buyername"),
                    str(o, "buyerphone"), str(o, "address"), o.get("postway").getAsInt(), o.get("zftype").getAsInt(), "", seedTime(o));
            order.addProperty("zfstatus", o.get("zfstatus").getAsInt());
            order.addProperty("ckstatus", o.get("ckstatus").getAsInt());
        }
        xufeiOrders = new ArrayList<>();
        for (JsonObject o : list(seed, "xufeiOrders")) {
            List<JsonObject> cs = new ArrayList<>();
            for (JsonElement m : o.getAsJsonArray("mobiles")) {
                cs.add(card(m.getAsString()));
            }
            newXufeiOrder(o.get("uid").getAsInt(), cs, o.get("years").getAsInt(), o.get("zfstatus").getAsInt(), seedTime(o));
        }
        chongzhiOrders = new ArrayList<>();
        for (JsonObject o : list(seed, "chongzhiOrders")) {
            newChongzhiOrder(o.get("uid").getAsInt(), o.getAsJsonArray("items"), o.get("ycmoney").getAsDouble(),
                    o.get("zfstatus").getAsInt(), seedTime(o));
        }
        sms = new ArrayList<>();
        for (JsonObject m : list(seed, "sms")) {
            int repeat = m.has("repeat") ? m.get("repeat").getAsInt() : 0;
            LocalDateTime t = seedTime(m);
            for (int i = 0; i < Math.max(1, repeat); i++) {
                addSms(str(m, "mobile"), repeat > 0 ? str(m, "message") + " " + (i + 1) : str(m, "message"),
                        str(m, "type"), str(m, "status"), t.plusMinutes(i).format(TIME));
            }
        }
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        String reply;
        Map<String, String> p = params(ex);
        synchronized (this) {
            reply = route(ex.getRequestURI().getPath(), p);
        }
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) {
                buf.write(b, 0, n);
            }
        }
        urlencoded(new String(buf.toByteArray(), StandardCharsets.UTF_8), p);
        return p;
    }

    private static void urlencoded(String body, Map<String, String> p) {
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            p.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- routing

    private String route(String path, Map<String, String> p) {
        // Requests without a token: card-level queries and the price queries.
        switch (path) {
            case "/sim/user/login.do": return login(p);
            case "/sim/card/api/querySms.do": return querySms(p);
            case "/sim/card/api/sendmsg.do": return sendSms(p);
            case "/sim/card/api/onoff.do": return cardStatus(p, "workStatusName", "gprsStatusName");
            case "/sim/card/api/simstatus.do": return cardStatus(p, "simStatusName");
            case "/sim/card/api/balance.do": return balance(p);
            case "/sim/card/api/weixin/queryCard.do": return queryCard(p);
            case "/sim/card/sms/api/countday.do": return chart(card(p.get("mobile")), false);
            case "/sim/api/xufei/query.do": return priceQuery(p, false);
            case "/sim/api/sms/query.do": return priceQuery(p, true);
            default:
        }
        if (path.startsWith("/sim/card/gprs/api/")) {
            return chart(card(path.substring(path.lastIndexOf('/') + 1)), true);
        }
        JsonObject acc = null;
        for (JsonObject a : accounts) {
            if (str(a, "token").equals(p.get("obtain_token"))) {
                acc = a;
            }
        }
        if (acc == null) {
            return obj("flag", false, "message", "请先登录").toString();
        }
        int uid = acc.get("uid").getAsInt();
        switch (path) {
            case "/sim/sale/countSale.do": return obj("countAll", String.valueOf(cardsOf(uid).size())).toString();
            case "/sim/sale/mycardstatus.do": return obj("countZC", String.valueOf(select(uid, 0).size()),
                    "countGQN30", String.valueOf(select(uid, 3).size())).toString();
            case "/sim/card/overGprs/count.do": return String.valueOf(select(uid, 1).size());
            case "/sim/card/overSms/count.do": return String.valueOf(select(uid, 2).size());
            case "/sim/card/willExpire/count.do": return String.valueOf(select(uid, 3).size());
            case "/sim/card/expire/count.do": return String.valueOf(select(uid, 4).size());
            case "/sim/card/overGprs/query.do": return statList(uid, 1, p);
            case "/sim/card/overSms/query.do": return statList(uid, 2, p);
            case "/sim/card/willExpire/query.do": return statList(uid, 3, p);
            case "/sim/card/expire/query.do": return statList(uid, 4, p);
            case "/sim/card/fuzzySearch.do": return fuzzySearch(uid, p);
            case "/sim/smscode/query.do": return obj("code", "0000", "message", "成功", "data", instructions).toString();
            case "/sim/user/info.do": return obj("flag", true, "higherName", str(acc, "higherName"), "higherMobile",
                    str(acc, "higherMobile"), "loginName", str(acc, "loginName"), "userName", str(acc, "userName")).toString();
            case "/sim/user/updpassword.do": return updPassword(acc, p);
            case "/sim/user/seladdress": return obj("flag", true, "list", publish(addressesOf(uid))).toString();
            case "/sim/user/addaddress": return saveAddress(uid, p, null);
            case "/sim/user/updaddress": return saveAddress(uid, p, address(uid, p.get("id")));
            case "/sim/user/deladdress": return obj("flag", addresses.remove(address(uid, p.get("id")))).toString();
            case "/sim/user/updaddressmr": return defaultAddress(uid, address(uid, p.get("id")));
            case "/sim/buycard/queryPacket.do": return packets(p);
            case "/sim/buycard/p/user/buycard.do": return buyCard(acc, p);
            case "/sim/buycard/queryBuyList.do": return orderList(buyOrders, uid, p, "createtime", "btime", "etime", false);
            case "/sim/buycard/p/user/delBuyOrder.do": return obj("flag", buyOrders.remove(unpaidBuyOrder(uid, p.get("id")))).toString();
            case "/sim/xufei/p/user/xufei.xcx": return xufei(uid, p);
            case "/sim/chongzhi/p/user/chongzhi.do": return chongzhi(uid, p);
            case "/sim/xufei/order.do": return orderList(xufeiOrders, uid, p, "createtimeStr", "ctbegin", "ctend", true);
            case "/sim/chongzhi/p/user/xiaochengxu/order.do": return orderList(chongzhiOrders, uid, p, "createtimeStr", "ctbegin", "ctend", true);
            default:
        }
        String tail = path.substring(path.lastIndexOf('/') + 1);
        if (path.startsWith("/sim/xufei/order/detail/")) {
            return detail(xufeiOrders, uid, tail);
        }
        if (path.startsWith("/sim/chongzhi/order/detail/xiaochengxu/")) {
            return detail(chongzhiOrders, uid, tail);
        }
        if (path.startsWith("/sim/buycard/p/user/order/") && path.endsWith("/pay.xcx")) {
            String id = path.substring("/sim/buycard/p/user/order/".length(), path.length() - "/pay.xcx".length());
            JsonObject order = unpaidBuyOrder(uid, id);
            return order == null ? obj("code", "1002", "message", "订单不存在").toString()
                    : payReply(str(order, "orderid"), order.get("paymoney").getAsDouble(), "购卡");
        }
        return obj("flag", false, "message", "未知接口 " + path).toString();
    }

    // ---------------------------------------------------------------- account

    private JsonObject account(int uid) {
        for (JsonObject a : accounts) {
            if (a.get("uid").getAsInt() == uid) {
                return a;
            }
        }
        return null;
    }

    private String login(Map<String, String> p) {
        for (JsonObject a : accounts) {
            if (str(a, "loginName").equals(p.get("username")) && str(a, "password").equals(p.get("password"))) {
                return obj("flag", true, "message", "登录成功", "data",
                        obj("token", str(a, "token"), "pid", a.get("pid"), "uid", a.get("uid"))).toString();
            }
        }
        return obj("flag", false, "message", "账号或密码错误").toString();
    }

    private String updPassword(JsonObject acc, Map<String, String> p) {
        boolean ok = str(acc, "password").equals(p.get("oldPassword"));
        if (ok) {
            acc.addProperty("password", p.get("newPassword"));
        }
        return obj("flag", ok).toString();
    }

    private List<JsonObject> addressesOf(int uid) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject a : addresses) {
            if (a.get("uid").getAsInt() == uid) {
                r.add(a);
            }
        }
        return r;
    }

    private JsonObject address(int uid, String id) {
        for (JsonObject a : addressesOf(uid)) {
            if (a.get("id").getAsString().equals(id)) {
                return a;
            }
        }
        return null;
    }

    private String saveAddress(int uid, Map<String, String> p, JsonObject a) {
        if (a == null && p.containsKey("id")) {
            return obj("flag", false).toString();
        }
        if (a == null) {
            a = obj("uid", uid, "id", nextId++, "mr", addressesOf(uid).isEmpty() ? 1 : 0);
            addresses.add(a);
        }
        for (String k : new String[]{"uname", "uphone", "address", "province", "city", "region"}) {
            if (p.containsKey(k)) {
                a.addProperty(k, p.get(k));
            }
        }
        return obj("flag", true).toString();
    }

    private String defaultAddress(int uid, JsonObject a) {
        if (a == null) {
            return obj("flag", false).toString();
        }
        for (JsonObject o : addressesOf(uid)) {
            o.addProperty("mr", o == a ? 1 : 0);
        }
        return obj("flag", true).toString();
    }

    // ---------------------------------------------------------------- cards

    private JsonObject card(String mobile) {
        for (JsonObject c : cards) {
            if (str(c, "mobile").equals(mobile)) {
                return c;
            }
        }
        return null;
    }

    private List<JsonObject> cardsOf(int uid) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject c : cards) {
            if (c.get("uid").getAsInt() == uid) {
                r.add(c);
            }
        }
        return r;
    }

    private JsonObject pkg(JsonObject card) {
        for (JsonObject k : packages) {
            if (str(k, "name").equals(str(card, "packageName"))) {
                return k;
            }
        }
        return packages.get(0);
    }

    private static long daysLeft(JsonObject card) {
        return ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(str(card, "expireTime"), DAY));
    }

    /** kind 0 normal (not expired, not expiring within 30 days), 1 over gprs, 2 over sms, 3 will expire, 4 expired. */
    private boolean is(JsonObject c, int kind) {
        long left = daysLeft(c);
        switch (kind) {
            case 1: return c.get("gprs").getAsLong() > pkg(c).get("gprsMB").getAsLong() * 1024;
            case 2: return c.get("sms").getAsInt() > pkg(c).get("sms").getAsInt();
            case 3: return left >= 0 && left <= 30;
            case 4: return left < 0;
            default: return left > 30;
        }
    }

    private List<JsonObject> select(int uid, int kind) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject c : cardsOf(uid)) {
            if (is(c, kind)) {
                r.add(c);
            }
        }
        return r;
    }

    private String statList(int uid, int kind, Map<String, String> p) {
        List<JsonObject> rows = new ArrayList<>();
        String q = p.containsKey("queryString") ? p.get("queryString") : "";
        for (JsonObject c : select(uid, kind)) {
            if (str(c, "mobile").contains(q)) {
                JsonObject pk = pkg(c);
                rows.add(obj("mobile", c.get("mobile").getAsLong(), "package_name", str(c, "packageName"), "name", str(c, "packageName"),
                        "gprs", c.get("gprs").getAsInt(), "sms", c.get("sms").getAsInt(), "expireTime", str(c, "expireTime"),
                        "activeTime", str(c, "activateTime"), "mobile_operator", str(c, "operator"), "iccid", str(c, "iccid"),
                        "default_gprs_count", String.valueOf(pk.get("gprsMB").getAsLong() * 1024)));
            }
        }
        return obj("flag", true, "list", publish(page(rows, p))).toString();
    }

    private String fuzzySearch(int uid, Map<String, String> p) {
        JsonArray list = new JsonArray();
        int size = num(p.get("size"), 20);
        for (JsonObject c : cardsOf(uid)) {
            if (list.size() < size && str(c, "mobile").contains(String.valueOf(p.get("mobile")))) {
                list.add(str(c, "mobile"));
            }
        }
        return obj("flag", true, "list", list).toString();
    }

    private String cardStatus(Map<String, String> p, String... keys) {
        JsonObject c = card(p.get("mobile"));
        if (c == null) {
            return obj("flag", true, "error", "卡不存在").toString();
        }
        JsonObject out = new JsonObject();
        for (String k : keys) {
            out.addProperty(k, str(c, k));
        }
        out.addProperty("mobile", str(c, "mobile"));
        return obj("flag", true, "error", "", "card", out).toString();
    }

    private String balance(Map<String, String> p) {
        JsonObject c = card(p.get("mobile"));
        if (c == null) {
            return obj("flag", false, "code", "1", "error", "卡不存在").toString();
        }
        return obj("flag", true, "code", "0", "card", obj("mobile", str(c, "mobile"), "accountMoney", c.get("accountMoney"))).toString();
    }

    private String queryCard(Map<String, String> p) {
        JsonObject c = card(p.get("mobile"));
        if (c == null) {
            return obj("flag", true).toString();
        }
        JsonObject r = new JsonObject();
        for (String k : new String[]{"mobile", "packageName", "operator", "iccid", "imsi", "openServiceName", "activateTime", "expireTime"}) {
            r.addProperty(k, str(c, k));
        }
        r.addProperty("sms", c.get("sms").getAsInt());
        r.addProperty("gprs", c.get("gprs").getAsLong());
        return obj("flag", true, "result", r).toString();
    }

    /** Last 7 days of per-day usage, each an even share of the card's totals (gprs in MB, or SMS count). */
    private String chart(JsonObject c, boolean gprs) {
        if (c == null) {
            return obj("flag", false, "message", "卡不存在").toString();
        }
        JsonArray list = new JsonArray();
        double perDay = gprs ? c.get("gprs").getAsDouble() / 1024 / 30 : c.get("sms").getAsDouble() / 30;
        for (int i = 6; i >= 0; i--) {
            list.add(obj("date", LocalDate.now().minusDays(i).format(DateTimeFormatter.ofPattern("MM-dd")),
                    "gprs", gprs ? Math.round(perDay * 10) / 10.0 : (double) Math.round(perDay)));
        }
        return obj("flag", true, "list", list).toString();
    }

    // ---------------------------------------------------------------- SMS

    private void addSms(String mobile, String message, String type, String status, String time) {
        sms.add(obj("mobile", mobile, "message", message, "type", type, "status", status, "createtime", time, "id", nextId++));
    }

    private String querySms(Map<String, String> p) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : sms) {
            if (str(m, "mobile").equals(p.get("mobile"))) {
                rows.add(m);
            }
        }
        newestFirst(rows, "createtime");
        return obj("flag", true, "list", publish(page(rows, p))).toString();
    }

    private String sendSms(Map<String, String> p) {
        String text = p.get("context");
        List<String> to = new ArrayList<>();
        for (String m : String.valueOf(p.get("mobiles")).split(",")) {
            if (card(m.trim()) == null || text == null || text.isEmpty()) {
                return obj("flag", false, "message", "发送失败").toString();
            }
            to.add(m.trim());
        }
        for (String m : to) {
            // The message is only appended to the in-memory sms list as type "2", status "4", so a
            // later querySms for that mobile lists it. Nothing is sent to any card or carrier.
            addSms(m, text, "2", "4", LocalDateTime.now().format(TIME));
        }
        return obj("flag", true, "message", "发送成功").toString();
    }

    // ---------------------------------------------------------------- prices and packages

    private String priceQuery(Map<String, String> p, boolean smsPrice) {
        JsonObject c = card(p.get("mobile"));
        if (c == null || !c.get("uid").getAsString().equals(p.get("uid"))) {
            return obj("flag", false, "code", 17026, "message", "该卡不是本平台的卡").toString();
        }
        long left = daysLeft(c);
        if (smsPrice ? left < 0 : left > RENEW_DAYS) {
            return obj("flag", false, "code", 17027, "message", "该卡不在续费期内").toString();
        }
        JsonObject k = pkg(c);
        return smsPrice ? obj("flag", true, "code", 0, "sms", k.get("smsPack").getAsInt(), "data", k.get("smsPrice").getAsDouble()).toString()
                : obj("flag", true, "code", 0, "data", k.get("yearPrice").getAsDouble()).toString();
    }

    private String packets(Map<String, String> p) {
        int op = num(p.get("operatortype"), 0);
        JsonArray data = new JsonArray();
        for (int i = 0; op >= 1 && op <= 3 && i < packages.size(); i++) {
            JsonObject k = packages.get(i);
            data.add(obj("pkid", String.valueOf(op * 100 + i + 1), "package_name", str(k, "name"),
                    "rule", k.getAsJsonArray("rules").get(op - 1).getAsString()));
        }
        return obj("flag", true, "message", "成功", "data", data).toString();
    }

    /** [operator index, package index] of a pkid from queryPacket, or null. */
    private int[] pkid(String pkid) {
        int n = num(pkid, -1);
        int op = n / 100, i = n % 100 - 1;
        return op >= 1 && op <= 3 && i >= 0 && i < packages.size() ? new int[]{op - 1, i} : null;
    }

    private double unitPrice(int[] id, int count) {
        String[] ranges = packages.get(id[1]).getAsJsonArray("rules").get(id[0]).getAsString().split("&");
        for (String r : ranges) {
            String[] f = r.split(",");
            if (count >= Integer.parseInt(f[0]) && count <= Integer.parseInt(f[1])) {
                return Double.parseDouble(f[2]);
            }
        }
        return Double.parseDouble(ranges[ranges.length - 1].split(",")[2]);
    }

    // ---------------------------------------------------------------- orders

    private String orderId(String prefix, LocalDateTime t, int id) {
        return prefix + t.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%04d", id);
    }

    private static double money(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private String payReply(String orderId, double amount, String subject) {
        JsonObject biz = obj("out_trade_no", orderId, "total_amount", String.format("%.2f", amount), "subject", subject,
                "product_code", "QUICK_MSECURITY_PAY");
        // The order string has a fixed app_id and the literal sign value "stub" where Alipay's
        // app-pay order string carries an RSA2 signature over the other parameters, so the Alipay
        // SDK would refuse it. Its "timestamp" is encoded as "yyyy-MM-dd HH:mm:ss". No route in
        // this server changes an order's zfstatus, so orders made over HTTP stay unpaid (0); only
        // orders loaded from seed.json can show as paid.
        String orderStr = "app_id=2021000000000000&biz_content=" + encode(biz.toString()) + "&charset=utf-8"
                + "&method=alipay.trade.app.pay&sign_type=RSA2&timestamp=" + encode(LocalDateTime.now().format(TIME))
                + "&version=1.0&sign=stub";
        return obj("code", "0000", "message", "成功", "data", obj("orderStr", orderStr)).toString();
    }

    /** Returns null when the items are invalid (unknown pkid, count or years below 1). */
    private JsonObject newBuyOrder(JsonObject acc, JsonArray items, String name, String phone, String address,
                                   int postway, int zftype, String remark, LocalDateTime t) {
        double total = 0;
        int member = 0;
        List<String> text = new ArrayList<>();
        for (JsonElement e : items) {
            JsonObject it = e.getAsJsonObject();
            int[] id = it.has("pkid") ? pkid(it.get("pkid").getAsString()) : null;
            int count = it.has("count") ? it.get("count").getAsInt() : 0;
            int years = it.has("years") ? it.get("years").getAsInt() : 1;
            if (id == null || count < 1 || years < 1) {
                return null;
            }
            total += count * unitPrice(id, count) * years;
            member += count;
            text.add(str(packages.get(id[1]), "name") + " x" + count + "张 " + years + "年");
        }
        if (text.isEmpty()) {
            return null;
        }
        double postage = postway >= 0 && postway < POSTAGE.length ? POSTAGE[postway] : 0;
        int id = nextId++;
        JsonObject o = obj("uid", acc.get("uid"), "id", id, "orderid", orderId("GK", t, id), "zfstatus", 0, "ckstatus", 0,
                "zftype", zftype, "postway", postway, "postage", postage, "paymoney", money(total + postage), "member", member,
                "buyername", name, "buyerphone", phone, "address", address, "buyList", String.join(",", text),
                "buyremark", remark, "createtime", t.format(TIME), "name", str(acc, "userName"));
        buyOrders.add(o);
        return o;
    }

    private String buyCard(JsonObject acc, Map<String, String> p) {
        JsonObject o = newBuyOrder(acc, JsonParser.parseString(String.valueOf(p.get("buyList"))).getAsJsonArray(), p.get("buyername"),
                p.get("buyerphone"), p.get("address"), num(p.get("postway"), 0), num(p.get("zftype"), 3),
                p.containsKey("buyremark") ? p.get("buyremark") : "", LocalDateTime.now());
        return o == null ? obj("code", "1001", "message", "购卡清单无效").toString()
                : payReply(str(o, "orderid"), o.get("paymoney").getAsDouble(), "购卡");
    }

    private JsonObject unpaidBuyOrder(int uid, String id) {
        for (JsonObject o : buyOrders) {
            if (o.get("uid").getAsInt() == uid && o.get("id").getAsString().equals(id) && o.get("zfstatus").getAsInt() == 0) {
                return o;
            }
        }
        return null;
    }

    private void newXufeiOrder(int uid, List<JsonObject> cs, int years, int zfstatus, LocalDateTime t) {
        int id = nextId++;
        JsonArray details = new JsonArray();
        double total = 0;
        for (JsonObject c : cs) {
            LocalDate expire = LocalDate.parse(str(c, "expireTime"), DAY);
            LocalDate from = zfstatus == 1 ? expire.minusYears(years) : expire;
            double yearPrice = pkg(c).get("yearPrice").getAsDouble();
            total += yearPrice * years;
            details.add(obj("id", nextId++, "mobile", c.get("mobile").getAsLong(), "packageName", str(c, "packageName"),
                    "remark", "", "xufeistatus", zfstatus == 1 ? "已续费" : "未续费", "iccid", str(c, "iccid"), "imsi", str(c, "imsi"),
                    "oldexpiretimeStr", from.format(DAY), "newexpiretimeStr", from.plusYears(years).format(DAY),
                    "xufeitime", years, "renewprice", yearPrice, "xufeiprice", money(yearPrice * years)));
        }
        xufeiOrders.add(obj("uid", uid, "zfstatus", zfstatus, "details", details, "id", id, "orderid", orderId("XF", t, id),
                "count", cs.size(), "xufeitime", years, "xufeiprice", money(total), "discount", 0.0, "coupon", 0.0,
                "zhifutype", ZHIFU[3], "zhifustatus", zfstatus == 1 ? "已支付" : "未支付", "createtimeStr", t.format(TIME)));
    }

    private String xufei(int uid, Map<String, String> p) {
        List<JsonObject> cs = new ArrayList<>();
        for (String m : String.valueOf(p.get("mobileList")).split(",")) {
            JsonObject c = card(m.trim());
            if (c == null || c.get("uid").getAsInt() != uid) {
                return obj("code", "1001", "message", "卡不存在: " + m).toString();
            }
            cs.add(c);
        }
        int years = num(p.get("xufeiTime"), 0);
        if (years < 1) {
            return obj("code", "1001", "message", "续费年限无效").toString();
        }
        newXufeiOrder(uid, cs, years, 0, LocalDateTime.now());
        JsonObject o = xufeiOrders.get(xufeiOrders.size() - 1);
        return payReply(str(o, "orderid"), o.get("xufeiprice").getAsDouble(), "续费");
    }

    /** items: [{mobile, sms}]; every card gets ycmoney prepaid on top of its SMS pack (0.1 yuan per message). */
    private JsonObject newChongzhiOrder(int uid, JsonArray items, double ycmoney, int zfstatus, LocalDateTime t) {
        JsonArray details = new JsonArray();
        double total = 0;
        for (JsonElement e : items) {
            JsonObject it = e.getAsJsonObject();
            JsonObject c = card(it.get("mobile").getAsString());
            if (c == null || c.get("uid").getAsInt() != uid) {
                return null;
            }
            JsonObject k = pkg(c);
            int count = it.get("sms").getAsInt();
            // Each card's price is its share of the package's smsPrice for smsPack messages plus
            // ycmoney. ycsms turns ycmoney into messages at 10 per yuan. Example: smsPrice 10,
            // smsPack 100, 50 messages and ycmoney 2 give 10 * 50 / 100 + 2 = 7.00, with ycsms 20.
            double price = money(k.get("smsPrice").getAsDouble() * count / k.get("smsPack").getAsDouble() + ycmoney);
            total += price;
            details.add(obj("mobile", c.get("mobile").getAsLong(), "xfsms", count, "ycsms", (int) Math.round(ycmoney * 10), "price", price));
        }
        if (details.size() == 0) {
            return null;
        }
        int id = nextId++;
        JsonObject o = obj("uid", uid, "zfstatus", zfstatus, "details", details, "id", id, "orderid", orderId("CZ", t, id),
                "createtimeStr", t.format(TIME), "count", details.size(), "price", money(total), "zftype", ZHIFU[3]);
        chongzhiOrders.add(o);
        return o;
    }

    private String chongzhi(int uid, Map<String, String> p) {
        String yc = p.containsKey("ycmoney") ? p.get("ycmoney").trim() : "";
        JsonObject o = newChongzhiOrder(uid, JsonParser.parseString(decode(String.valueOf(p.get("msisdnList")))).getAsJsonArray(),
                yc.isEmpty() ? 0 : Double.parseDouble(yc), 0, LocalDateTime.now());
        return o == null ? obj("code", "1001", "message", "充值卡无效").toString()
                : payReply(str(o, "orderid"), o.get("price").getAsDouble(), "短信充值");
    }

    /** Orders of the account with the paid state, time range [from, to] and (withCount) count range, newest first, paged. */
    private String orderList(List<JsonObject> orders, int uid, Map<String, String> p, String timeKey, String from, String to, boolean withCount) {
        List<JsonObject> rows = new ArrayList<>();
        String b = p.containsKey(from) ? p.get(from) : "", e = p.containsKey(to) ? p.get(to) : "";
        int zf = num(p.get("zfstatus"), -1);
        for (JsonObject o : orders) {
            String t = str(o, timeKey);
            int count = withCount ? o.get("count").getAsInt() : 0;
            if (o.get("uid").getAsInt() == uid && (zf < 0 || o.get("zfstatus").getAsInt() == zf)
                    && (b.isEmpty() || t.compareTo(b) >= 0) && (e.isEmpty() || t.compareTo(e) <= 0)
                    && (!withCount || (count >= num(p.get("countbegin"), 0) && count <= num(p.get("countend"), Integer.MAX_VALUE)))) {
                rows.add(o);
            }
        }
        newestFirst(rows, timeKey);
        return obj("flag", true, "list", publish(page(rows, p))).toString();
    }

    private String detail(List<JsonObject> orders, int uid, String id) {
        for (JsonObject o : orders) {
            if (o.get("uid").getAsInt() == uid && o.get("id").getAsString().equals(id)) {
                return obj("flag", true, "list", o.get("details")).toString();
            }
        }
        return obj("flag", false, "message", "订单不存在").toString();
    }

    // ---------------------------------------------------------------- helpers

    private static List<JsonObject> list(JsonObject seed, String key) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(key)) {
            r.add(e.getAsJsonObject());
        }
        return r;
    }

    private static LocalDateTime seedTime(JsonObject o) {
        return LocalDateTime.parse(LocalDate.now().minusDays(o.get("daysAgo").getAsInt()).format(DAY) + " " + str(o, "time"), TIME);
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static int num(String s, int dflt) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    private static void newestFirst(List<JsonObject> rows, String timeKey) {
        rows.sort((x, y) -> {
            int c = str(y, timeKey).compareTo(str(x, timeKey));
            return c != 0 ? c : y.get("id").getAsInt() - x.get("id").getAsInt();
        });
    }

    private static List<JsonObject> page(List<JsonObject> rows, Map<String, String> p) {
        int size = Math.max(1, num(p.get("size"), 20)), from = (Math.max(1, num(p.get("page"), 1)) - 1) * size;
        return from >= rows.size() ? Collections.<JsonObject>emptyList() : rows.subList(from, Math.min(rows.size(), from + size));
    }

    /** Copies without the server's own keys (uid, zfstatus of renewal/top-up orders, details). */
    private static JsonArray publish(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject r : rows) {
            JsonObject c = r.deepCopy();
            c.remove("details");
            if (!c.has("buyList")) {
                c.remove("zfstatus");
            }
            c.remove("uid");
            a.add(c);
        }
        return a;
    }

    /** Builds a JSON object from key, value pairs. */
    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            String k = (String) kv[i];
            if (v instanceof JsonElement) {
                o.add(k, (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty(k, (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty(k, (Boolean) v);
            } else {
                o.addProperty(k, v == null ? null : v.toString());
            }
        }
        return o;
    }
}
