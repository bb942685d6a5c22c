// Stands in for the app's backend server (the paths of URLs under its HOST) and for the file host
// behind the upload stand-in: state in memory, fresh from server/seed.json, every answer computed
// from that state and the request. Form posts in, {"code","msg","data"} out; the user is the one
// whose "token" the request carries (the user id is its first 8 characters).
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import static java.nio.charset.StandardCharsets.UTF_8;

public class BackendServer {
    static class User { String id, token, nick_name, header_img, price; int free_num, is_member, is_reg; double diamonds, balance; }
    static class Invite { int id, type, skill_type, status; String order_id, user_id, to_user, skill_name, ratio, reason; }
    static class Order {
        int status;
        String order_id, user_id, to_user, img, spec, num, create_time, price, skill_name, skill_img, form_name, score,
                gift_name, thumbnail, reason, content, tags;
    }
    static class Packet { int id; String give_amount; }
    static class Seed {
        List<User> users; List<Invite> invites; List<Order> orders; List<Packet> base, city;
        List<String> city_redpackage_tips, evaluate_tags, sensitive; String sign_coin; Map<String, String> settings;
    }
    static class Reply { final int code; final String msg; final Object data; Reply(int c, String m, Object d) { code = c; msg = m; data = d; } }
    static class Fail extends RuntimeException { final int code; Fail(int code, String msg) { super(msg); this.code = code; } }
    interface Handler { Object handle(User user, Map<String, String> p); }

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final String JSON = "application/json; charset=utf-8";
    private final Seed s;
    private final Map<String, Order> orders = new HashMap<>();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Set<String> needsUser = new HashSet<>();
    private final Set<String> upTokens = new HashSet<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, List<Map<String, String>>> feedbacks = new HashMap<>();
    private final Map<String, TreeSet<String>> signs = new HashMap<>();
    private final List<Map<String, Object>> beckonings = new ArrayList<>();
    private HttpServer http;

    private BackendServer() {
        s = GSON.fromJson(new InputStreamReader(BackendServer.class.getResourceAsStream("/server/seed.json"), UTF_8), Seed.class);
        s.orders.forEach(o -> orders.put(o.order_id, o));
        routes();
    }

    public static BackendServer start(int port) {
        BackendServer b = new BackendServer();
        try {
            b.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        b.http.createContext("/", b::serve);
        b.http.start();
        return b;
    }

    public int getPort() { return http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    public static void main(String[] args) {
        BackendServer b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in listening on http://127.0.0.1:" + b.getPort() + "/");
    }

    private void routes() {
        on("api/qiniu/token", true, (u, p) -> {
            String t = UUID.randomUUID().toString();
            upTokens.add(t);
            return map("token", t, "url", "http://127.0.0.1:" + getPort() + "/qiniu/files/");
        });
        on("api/user/feedback", true, (u, p) -> {
            if (p.getOrDefault("content", "").isEmpty()) throw fail("请输入反馈内容");
            Map<String, String> f = new LinkedHashMap<>(p);
            f.remove("token");
            feedbacks.computeIfAbsent(u.id, k -> new ArrayList<>()).add(f);
            return new Reply(1, "反馈已提交", null);
        });
        on("api/redpacket/config", true, (u, p) -> map("money_total", String.format(Locale.ROOT, "%.2f", u.balance),
                "base", s.base, "city", s.city, "city_redpackage_tips", s.city_redpackage_tips));
        on("api/redpacket/send", true, (u, p) -> {
            Packet k = s.base.stream().filter(x -> ("" + x.id).equals(p.get("id"))).findFirst()
                    .orElse(s.city.stream().filter(x -> ("" + x.id).equals(p.get("id"))).findFirst().orElse(null));
            if (k == null) throw fail("红包不存在");
            double amount = Double.parseDouble(k.give_amount);
            if (u.balance < amount) throw fail("余额不足，请充值");
            u.balance -= amount;
            return new Reply(1, "红包已发送", null);
        });
        on("api/skill/receipt", true, (u, p) -> {
            List<Invite> mine = s.invites.stream().filter(i -> u.id.equals(i.user_id) || u.id.equals(i.to_user)).collect(Collectors.toList());
            int from = Math.min((Math.max(1, Integer.parseInt(p.getOrDefault("page", "1"))) - 1) * 10, mine.size());
            int to = Math.min(from + 10, mine.size());
            List<JsonObject> rows = new ArrayList<>();
            for (Invite i : mine.subList(from, to)) {
                JsonObject r = GSON.toJsonTree(i).getAsJsonObject();
                User other = user(u.id.equals(i.user_id) ? i.to_user : i.user_id);
                Order o = orders.get(i.order_id);
                r.add("userInfo", GSON.toJsonTree(map("nick_name", other == null ? "" : other.nick_name)));
                r.add("orderInfo", GSON.toJsonTree(map("status", o == null ? 0 : o.status)));
                rows.add(r);
            }
            return map("data", rows, "hasNext", to < mine.size());
        });
        on("api/skill/inviteDetail", true, (u, p) -> {
            Order o = order(u, p);
            User owner = user(o.user_id);
            JsonObject d = GSON.toJsonTree(o).getAsJsonObject();
            d.addProperty("header_img", owner.header_img);
            d.addProperty("nick_name", owner.nick_name);
            d.addProperty("self", u.id);
            return d;
        });
        step("api/skill/confirm", 2, "订单已确认", null, 1);
        step("api/skill/start", 3, "订单已开始", null, 2);
        step("api/skill/finish", 4, "订单已完成", null, 2, 3);
        step("api/skill/cancel", 6, "订单已取消", null, 1, 2);
        step("api/skill/refundApply", 7, "退款申请已提交", (o, p) -> o.reason = p.get("reason"), 3);
        step("api/skill/protest", 9, "申诉已提交", (o, p) -> o.content = p.get("content"), 8);
        step("api/skill/anonymous", 5, "评价成功", (o, p) -> { o.score = p.get("score"); o.tags = p.get("tags"); }, 4);
        on("api/skill/check", true, (u, p) -> {
            int to = Integer.parseInt(p.getOrDefault("status", "0"));
            if (to != 8 && to != 11) throw fail("审核结果不正确");
            return move(u, p, to, to == 8 ? "已拒绝退款" : "已同意退款", null, 7);
        });
        on("api/skill/evaluateTags", true, (u, p) -> {
            order(u, p);
            return s.evaluate_tags;
        });
        on("api/app/basic", false, (u, p) -> {
            String v = s.settings.get(p.get("keywords"));
            if (v == null) throw fail("没有这项设置");
            return v;
        });
        on("api/app/sensitive", false, (u, p) -> map("rows", s.sensitive));
        on("api/user/info", true, (u, p) -> map("header_img", u.header_img, "nick_name", u.nick_name, "free_num", u.free_num));
        on("api/user/strange", true, (u, p) -> {
            User o = user(p.get("id"));
            if (o == null) throw fail("用户不存在");
            return map("total", plain(u.diamonds), "price", o.price);
        });
        on("api/invite/update", true, (u, p) -> {
            Invite i = invite(u, p.get("id"));
            if ("1".equals(p.get("status"))) {
                pay(u, Double.parseDouble(i.ratio));
                i.status = 1;
                return new Reply(1, "已同意邀约", null);
            }
            if (!"0".equals(p.get("status"))) throw fail("状态不正确");
            i.status = 0;
            i.reason = p.get("reason");
            return new Reply(1, "已拒绝邀约", null);
        });
        on("api/invite/beckoning", true, (u, p) -> {
            User o = user(p.get("id"));
            if (o == null) throw fail("用户不存在");
            Invite i = invite(u, p.get("invite_id"));
            pay(u, Double.parseDouble(o.price));
            beckonings.add(map("user_id", u.id, "id", o.id, "is_beckoning", p.get("is_beckoning"), "invite_id", i.id));
            return new Reply(1, "心动已发送", null);
        });
        on("api/user/sign", true, (u, p) -> {
            String today = LocalDate.now().toString();
            TreeSet<String> mine = signs.computeIfAbsent(u.id, k -> new TreeSet<>());
            if (!mine.add(today)) throw fail("今天已经签到过了");
            List<Object> month = mine.stream().filter(d -> d.startsWith(today.substring(0, 8)))
                    .map(d -> map("date", d)).collect(Collectors.toList());
            return new Reply(1, "签到成功", map("signs", month, "sign_coin", s.sign_coin, "is_reg", u.is_reg));
        });
    }

    private void on(String path, boolean withUser, Handler h) {
        routes.put(path, h);
        if (withUser) needsUser.add(path);
    }

    /** An order step: allowed only from the given statuses, by a party of the order. */
    private void step(String path, int to, String msg, BiConsumer<Order, Map<String, String>> store, int... from) {
        on(path, true, (u, p) -> move(u, p, to, msg, store, from));
    }

    private Reply move(User u, Map<String, String> p, int to, String msg, BiConsumer<Order, Map<String, String>> store, int... from) {
        Order o = order(u, p);
        if (IntStream.of(from).noneMatch(f -> f == o.status)) throw fail("订单当前状态不能这样操作");
        o.status = to;
        if (store != null) store.accept(o, p);
        return new Reply(1, msg, null);
    }

    /** Free chances first, then diamonds; else 3018 (member: pay diamonds) or 3017 (no member: become one). */
    private static void pay(User u, double price) {
        if (u.free_num > 0) u.free_num--;
        else if (u.diamonds >= price) u.diamonds -= price;
        else throw u.is_member > 0 ? new Fail(3018, "钻石不足，请充值") : new Fail(3017, "钻石不足，请开通会员");
    }

    private Order order(User u, Map<String, String> p) {
        Order o = orders.get(p.get("id"));
        if (o == null || !(u.id.equals(o.user_id) || u.id.equals(o.to_user))) throw fail("订单不存在");
        return o;
    }

    private Invite invite(User u, String id) {
        return s.invites.stream().filter(i -> ("" + i.id).equals(id) && (u.id.equals(i.user_id) || u.id.equals(i.to_user)))
                .findFirst().orElseThrow(() -> fail("邀约不存在"));
    }

    private User user(String id) {
        return s.users.stream().filter(x -> x.id.equals(id)).findFirst().orElse(null);
    }

    private User byToken(String token) {
        return s.users.stream().filter(x -> x.token.equals(token)).findFirst().orElse(null);
    }

    private synchronized void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            Map<String, String> p = form(ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.equals("qiniu/upload")) {
                boolean ok = upTokens.contains(p.get("token"));
                if (ok) files.put(p.get("key"), body);
                // Only the key comes back; the real upload host also returns the file's hash by
                // default.
                send(ex, ok ? 200 : 401, JSON, GSON.toJson(ok ? map("key", p.get("key")) : map("error", "bad upload token")).getBytes(UTF_8));
                return;
            }
            if (path.startsWith("qiniu/files/")) {
                byte[] f = files.get(path.substring(12));
                send(ex, f == null ? 404 : 200, f == null ? JSON : "application/octet-stream",
                        f == null ? GSON.toJson(map("error", "no such file")).getBytes(UTF_8) : f);
                return;
            }
            p.putAll(form(new String(body, UTF_8)));
            Handler h = routes.get(path);
            Reply r;
            try {
                User u = byToken(p.get("token"));
                if (h == null) r = new Reply(0, "没有这个接口", null);
                else if (u == null && needsUser.contains(path)) r = new Reply(0, "请先登录", null);
                else {
                    Object d = h.handle(u, p);
                    r = d instanceof Reply ? (Reply) d : new Reply(1, "成功", d);
                }
            } catch (Fail f) {
                r = new Reply(f.code, f.getMessage(), null);
            } catch (RuntimeException e) {
                r = new Reply(0, "参数错误", null);
            }
            send(ex, h == null ? 404 : 200, JSON, GSON.toJson(r).getBytes(UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        ex.getResponseBody().write(bytes);
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            m.put(URLDecoder.decode(kv[0], UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], UTF_8) : "");
        }
        return m;
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Fail fail(String msg) { return new Fail(0, msg); }

    private static String plain(double d) { return BigDecimal.valueOf(d).stripTrailingZeros().toPlainString(); }

    // Test-only hooks (methods, never requests): the only way to give money or membership.
    public synchronized void giveBalance(String token, double money) { byToken(token).balance += money; }

    public synchronized void setMember(String token, int isMember) { byToken(token).is_member = isMember; }

    // Read-only views for assertions.
    public synchronized double balance(String token) { return byToken(token).balance; }

    public synchronized int orderStatus(String orderId) { return orders.get(orderId).status; }

    public synchronized int invitationStatus(int id) { return s.invites.stream().filter(i -> i.id == id).findFirst().get().status; }

    public synchronized List<Map<String, String>> feedbacks(String token) {
        return new ArrayList<>(feedbacks.getOrDefault(byToken(token).id, List.of()));
    }

    public synchronized byte[] file(String key) { return files.get(key); }
}
