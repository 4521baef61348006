// State and endpoint logic of the stand-in backend (see StubServer): catalogue from the seed file, users, sessions,
// codes, addresses, invoices, favourites, orders, ratings, commissions and settings in memory.
package stubserver;

import com.google.gson.Gson;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;

final class Shop {
    /** A failed call: the reply is {"state":"fail","errorCode":code,"msg":message}. */
    static final class Fail extends RuntimeException {
        final String code;
        Fail(String code, String msg) { super(msg, null, false, false); this.code = code; }
    }
    /** Returned by a successful login; the server sets the session cookie and sends data null. */
    record Login(String sid) {}

    // Shapes of the seed file, also used as the state.
    static final class Merchant { String id, shmc, shlogo; }
    static final class Rating { String id, yhid, yhxm, pf, nr, sj; }
    static final class Setting { String key, name; boolean value; }
    static final class Goods {
        String id, group, bt, jg, dd, kc, xl, tb, shid, gxsj, zt, djfs, djje;
        boolean dj;
        List<String> tp = new ArrayList<>();
        List<Map<String, String>> fw = new ArrayList<>(), hd = new ArrayList<>();
        List<Rating> ratings = new ArrayList<>();
    }
    static final class Order {
        String id, spid, sl, ztbs, sj, th, cphm, shrxm, shrdh, shrdz, fp_gs, fp_sh, fp_dz, fp_dh, fp_yh, fp_zh, bz;
        boolean dc, sfpj;
    }
    static final class Commission { String id, ztbs, tjsj, spid, ppsp, cjsp, yhxq, kfxm, kfdh; }
    static final class User {
        String id, dh, mm, xm, gs, token;
        List<Map<String, Object>> addresses = new ArrayList<>(), invoices = new ArrayList<>();
        List<Order> orders = new ArrayList<>();             // newest first
        List<Commission> commissions = new ArrayList<>();   // newest first
        List<String[]> favs = new ArrayList<>();            // {goods id, time}, newest first
        Map<String, Boolean> settings = new LinkedHashMap<>();
        List<String> feedback = new ArrayList<>();
    }
    static final class Seed {
        Map<String, String> config = new HashMap<>();
        List<Setting> settings = new ArrayList<>();
        List<Merchant> merchants = new ArrayList<>();
        List<Map<String, String>> ads = new ArrayList<>();
        List<Goods> goods = new ArrayList<>();
        List<Map<String, String>> services = new ArrayList<>();   // {fw_id, fw_tb, ms}: the pages of the goods' fw tags
        List<User> users = new ArrayList<>();
    }

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final Map<String, String> ORDER_ZT = Map.of("TJ", "已提交", "QR", "已确认", "FH", "已发货",
            "DZ", "已到站", "WC", "已完成", "QX", "已取消");
    static final Map<String, String> NODE_MS = Map.of("TJ", "订单已提交，等待商户确认", "QR", "商户已确认订单，正在安排发货",
            "FH", "油品已从油库发出", "DZ", "油品已到站，请验收后评价", "WC", "订单已完成，感谢您的惠顾", "QX", "订单已取消");
    static final List<String> FLOW = List.of("TJ", "QR", "FH", "DZ", "WC");
    static final Set<String> FINISHED = Set.of("DZ", "WC", "QX");
    static final Set<String> CLOSED = Set.of("WC", "QX");   // an arrived (DZ) order is listed as unfinished too
    static final Map<String, String> COMMI_ZT = Map.of("TJ", "已提交", "QR", "已确认", "WC", "已完成", "GB", "已关闭");
    static final Set<String> PUBLIC = Set.of("index-gallery", "index-items", "item", "commont-list", "shop-items", "shop",
            "config", "ewm", "msg-val", "user-reg", "login", "logout", "pwd-val", "user-pwd");
    static final Set<String> PRIVATE = Set.of("order-list", "order-view", "consignee", "consignee-add", "consignee-del",
            "invoice", "invoice-add", "invoice-del", "config-list", "config-save", "fav", "fav-add", "fav-del", "user-fav",
            "user-info", "user-update", "feedback", "token", "order-submit", "commission-add", "commi", "user-commi",
            "commont-add");

    private final Gson gson;
    private final String base;
    private final Seed seed;
    private final Map<String, Goods> goods = new LinkedHashMap<>();
    private final Map<String, Merchant> merchants = new LinkedHashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();      // by mobile
    private final Map<String, User> sessions = new HashMap<>();         // by SID
    private final Map<String, String> regCodes = new HashMap<>(), pwdCodes = new HashMap<>(), lastCode = new HashMap<>();
    private final Map<String, Integer> seq = new HashMap<>();
    private final Map<String, String> logos = new HashMap<>();
    private final Random random = new Random();

    Shop(Seed seed, String base, Gson gson) {
        this.seed = seed;
        this.base = base;
        this.gson = gson;
        seed.merchants.forEach(s -> merchants.put(s.id, s));
        for (Goods g : seed.goods) {
            goods.put(g.id, g);
            g.ratings.forEach(r -> see(r.id));
        }
        for (User u : seed.users) {
            users.put(u.dh, u);
            see(u.id);
            u.addresses.forEach(a -> see((String) a.get("id")));
            u.invoices.forEach(t -> see((String) t.get("id")));
            u.orders.forEach(o -> see(o.id));
            u.commissions.forEach(c -> see(c.id));
            if (u.settings.isEmpty()) seed.settings.forEach(s -> u.settings.put(s.key, s.value));
        }
    }

    // ---- helpers ----
    static Fail fail(String code, String msg) { return new Fail(code, msg); }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    static String s(String v) { return v == null ? "" : v; }

    static String now() { return LocalDateTime.now().withNano(0).format(TIME); }

    /** Records an id from the seed so that new ids of the same prefix come after it. */
    private void see(String id) {
        if (id == null) return;
        String digits = id.replaceAll("^[a-z]+", "");
        if (!digits.matches("\\d+")) return;
        seq.merge(id.substring(0, id.length() - digits.length()), Integer.parseInt(digits), Math::max);
    }

    private String next(String prefix) { return prefix + seq.merge(prefix, 1, (a, b) -> a + b); }

    /** A path on this server (as the seed names images and pages) becomes an absolute URL. */
    String abs(String p) {
        if (p == null || p.isEmpty() || p.matches("^(https?|data):.*")) return s(p);
        return base + (p.startsWith("/") ? p.substring(1) : p);
    }

    private static int num(Map<String, String> p, String k, int dflt) {
        try { return Integer.parseInt(p.getOrDefault(k, "").trim()); } catch (NumberFormatException e) { return dflt; }
    }

    private static int count(Map<String, String> p, int dflt) {
        int c = num(p, "count", dflt);
        return c <= 0 ? dflt : Math.min(c, 100);
    }

    /** Offset paging (order-list, user-commi, shop-items, commont-list). */
    private static int offset(Map<String, String> p) { return Math.max(0, num(p, "start", 0)); }

    private static Map<String, Object> page(List<?> all, int from, int count) {
        List<?> items = from >= all.size() ? List.of() : all.subList(from, Math.min(all.size(), from + count));
        return m("total", all.size(), "items", new ArrayList<>(items));
    }

    private static String need(Map<String, String> p, String k, String msg) {
        String v = p.getOrDefault(k, "").trim();
        if (v.isEmpty()) throw fail("PARAM", msg);
        return v;
    }

    private Goods goods(String id) {
        Goods g = goods.get(s(id));
        if (g == null) throw fail("NOT_FOUND", "商品不存在");
        return g;
    }

    private Merchant merchant(String id) {
        Merchant s = merchants.get(s(id));
        if (s == null) throw fail("NOT_FOUND", "商户不存在");
        return s;
    }

    String codeFor(String mobile) { return lastCode.get(mobile); }

    // ---- dispatch ----
    /** Answers POST intf/name; returns the reply's data (null for data:null) or throws Fail. */
    Object call(String name, Map<String, String> p, String sid) {
        if (!PUBLIC.contains(name) && !PRIVATE.contains(name)) throw fail("NOT_FOUND", "接口不存在：intf/" + name);
        User u = sid == null ? null : sessions.get(sid);
        if (u == null && PRIVATE.contains(name)) throw fail("NO_LOGIN", "请先登录");
        String id = p.getOrDefault("id", "").trim();
        return switch (name) {
            case "index-gallery" -> seed.ads.stream().map(a -> m("url", abs(a.get("url")),
                    "link", s(a.get("linkType")).contains("url") ? abs(a.get("link")) : s(a.get("link")),
                    "linkType", s(a.get("linkType")))).toList();
            case "index-items" -> {
                Map<String, Object> r = m("qy", new ArrayList<>(), "cy", new ArrayList<>(), "bnz", new ArrayList<>());
                for (Goods g : goods.values()) {
                    @SuppressWarnings("unchecked") List<Object> l = (List<Object>) r.get(g.group);
                    if (l != null) l.add(listItem(g));
                }
                yield r;
            }
            case "item" -> detail(goods(id), u);
            case "commont-list" -> page(goods(id).ratings.stream().map(this::rating).toList(), offset(p), count(p, 15));
            case "shop-items" -> {
                Merchant s = merchant(id);
                yield page(goods.values().stream().filter(g -> s.id.equals(g.shid)).map(g -> detail(g, u)).toList(),
                        offset(p), count(p, 10));
            }
            case "shop" -> {
                Merchant s = merchant(id);
                yield m("id", s.id, "shmc", s.shmc, "shlogo", abs(s.shlogo));
            }
            case "config" -> m("kfdh", s(seed.config.get("kfdh")), "zdbb_a", s(seed.config.get("zdbb_a")),
                    "bb_a", s(seed.config.get("bb_a")));
            case "ewm" -> gson.toJson(base + "intf/ewm");   // a JSON string literal inside the data string
            case "msg-val" -> {
                String dh = need(p, "dh", "请输入手机号");
                if (users.containsKey(dh)) throw fail("MOBILE_EXISTS", "该手机号已注册");
                yield sendCode(regCodes, dh, "register");
            }
            case "pwd-val" -> {
                String dh = need(p, "dh", "请输入手机号");
                if (!users.containsKey(dh)) throw fail("NO_USER", "该手机号未注册");
                yield sendCode(pwdCodes, dh, "password reset");
            }
            case "user-reg" -> register(p);
            case "login" -> login(p, u);
            case "logout" -> {
                if (sid != null) sessions.remove(sid);
                yield null;
            }
            case "user-pwd" -> {
                String dh = need(p, "id", "请输入手机号");
                User user = users.get(dh);
                if (user == null) throw fail("NO_USER", "该手机号未注册");
                checkCode(pwdCodes, dh, p.getOrDefault("yz", "").trim());
                user.mm = need(p, "mm", "请输入新密码");
                yield null;
            }
            case "order-list" -> {
                String zt = p.getOrDefault("zt", "");
                yield page(u.orders.stream().filter(o -> zt.equals("d") ? FINISHED.contains(o.ztbs)
                        : !zt.equals("s") || !CLOSED.contains(o.ztbs)).map(this::orderRow).toList(), offset(p), count(p, 15));
            }
            case "order-view" -> orderDetail(u.orders.stream().filter(o -> o.id.equals(id)).findFirst()
                    .orElseThrow(() -> fail("NOT_FOUND", "订单不存在")));
            case "order-submit" -> submit(u, p);
            case "consignee" -> new ArrayList<>(u.addresses);
            case "consignee-add" -> upsert(u.addresses, "a", id, m("xm", need(p, "xm", "请填写收货人姓名"),
                    "dh", need(p, "dh", "请填写收货人电话"), "dz", need(p, "dz", "请填写收货地址")), "收货地址不存在");
            case "consignee-del" -> remove(u.addresses, id, "收货地址不存在");
            case "invoice" -> new ArrayList<>(u.invoices);
            case "invoice-add" -> upsert(u.invoices, "t", id, m("mc", need(p, "mc", "请填写公司名称"),
                    "sh", need(p, "sh", "请填写税号"), "dz", s(p.get("dz")), "dh", s(p.get("dh")),
                    "zh", s(p.get("zh")), "khh", s(p.get("khh"))), "开票信息不存在");
            case "invoice-del" -> remove(u.invoices, id, "开票信息不存在");
            case "config-list" -> seed.settings.stream().filter(st -> u.settings.containsKey(st.key))
                    .map(st -> m("key", st.key, "name", st.name, "value", u.settings.get(st.key))).toList();
            case "config-save" -> saveSettings(u, p);
            case "fav" -> isFav(u, goods(id).id);
            case "fav-add" -> {
                Goods g = goods(id);
                if (!isFav(u, g.id)) u.favs.add(0, new String[]{g.id, now()});
                yield null;
            }
            case "fav-del" -> {
                u.favs.removeIf(f -> f[0].equals(id));
                yield null;
            }
            case "user-fav" -> {
                String st = p.getOrDefault("start", "").trim();
                int from = 0;
                if (!st.isEmpty() && !st.equals("0")) {
                    from = u.favs.size();   // unknown cursor: nothing more
                    for (int i = 0; i < u.favs.size(); i++) if (u.favs.get(i)[0].equals(st)) from = i + 1;
                }
                yield page(u.favs.stream().map(f -> {
                    Goods g = goods.get(f[0]);
                    return m("id", g.id, "mc", g.bt, "jg", g.jg, "tp", abs(g.tb), "sj", f[1], "sh", g.dd,
                            "zy", !"bnz".equals(g.group));
                }).toList(), from, count(p, 15));
            }
            case "user-info" -> m("xm", s(u.xm), "sj", u.dh, "gs", s(u.gs));
            case "user-update" -> {
                u.xm = need(p, "xm", "请填写姓名");
                u.gs = s(p.get("gs")).trim();
                yield null;
            }
            case "feedback" -> {
                u.feedback.add(need(p, "nr", "请填写反馈内容"));
                System.out.println("[stub-server] feedback from " + u.dh + ": " + p.get("nr"));
                yield null;
            }
            case "token" -> {
                u.token = s(p.get("token"));
                yield null;
            }
            case "commission-add" -> commission(u, p);
            case "commi" -> commissionDetail(u.commissions.stream().filter(c -> c.id.equals(id)).findFirst()
                    .orElseThrow(() -> fail("NOT_FOUND", "委托不存在")));
            case "user-commi" -> page(u.commissions.stream().map(c -> m("id", c.id, "bh", commiBh(c),
                    "zt", COMMI_ZT.getOrDefault(c.ztbs, c.ztbs), "tjsj", c.tjsj, "ztbs", c.ztbs, "yhxq", c.yhxq))
                    .toList(), offset(p), count(p, 10));
            case "commont-add" -> rate(u, p, id);
            default -> throw fail("NOT_FOUND", "接口不存在：intf/" + name);
        };
    }

    // ---- accounts ----
    private Object sendCode(Map<String, String> codes, String dh, String purpose) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(dh, code);
        lastCode.put(dh, code);
        System.out.println("[stub-server] " + purpose + " code for " + dh + ": " + code);
        return null;
    }

    private static void checkCode(Map<String, String> codes, String dh, String yz) {
        if (yz.isEmpty() || !yz.equals(codes.get(dh))) throw fail("CODE_WRONG", "验证码错误或已失效");
        codes.remove(dh);
    }

    private Object register(Map<String, String> p) {
        String dh = need(p, "dh", "请输入手机号");
        String mm = need(p, "mm", "请输入密码");
        if (users.containsKey(dh)) throw fail("MOBILE_EXISTS", "该手机号已注册");
        checkCode(regCodes, dh, p.getOrDefault("yz", "").trim());
        User u = new User();
        u.id = next("u");
        u.dh = dh;
        u.mm = mm;
        u.xm = s(p.get("xm")).trim();
        u.gs = s(p.get("gs")).trim();
        seed.settings.forEach(st -> u.settings.put(st.key, st.value));
        users.put(dh, u);
        return m("id", u.id);
    }

    private Object login(Map<String, String> p, User current) {
        if (!p.containsKey("username")) {   // the same path without username uploads the push token
            if (current != null) current.token = s(p.get("token"));
            return null;
        }
        String dh = need(p, "username", "请输入手机号");
        String pw = need(p, "password", "请输入密码");
        User u = users.get(dh);
        if (u == null) throw fail("NO_USER", "该手机号未注册");
        if (!u.mm.equals(pw)) throw fail("PWD_WRONG", "密码错误");
        String sid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, u);
        return new Login(sid);
    }

    private Object upsert(List<Map<String, Object>> list, String prefix, String id, Map<String, Object> fields, String missing) {
        if (id.isEmpty()) {
            Map<String, Object> row = m("id", next(prefix));
            row.putAll(fields);
            row.put("mr", list.isEmpty());
            list.add(row);
        } else {
            list.stream().filter(r -> id.equals(r.get("id"))).findFirst()
                    .orElseThrow(() -> fail("NOT_FOUND", missing)).putAll(fields);
        }
        return null;
    }

    private Object remove(List<Map<String, Object>> list, String id, String missing) {
        Map<String, Object> row = list.stream().filter(r -> id.equals(r.get("id"))).findFirst()
                .orElseThrow(() -> fail("NOT_FOUND", missing));
        list.remove(row);
        if (Boolean.TRUE.equals(row.get("mr")) && !list.isEmpty()) list.get(0).put("mr", true);
        return null;
    }

    private Object saveSettings(User u, Map<String, String> p) {
        boolean any = false;
        for (Map.Entry<String, String> e : p.entrySet()) {
            if (!e.getKey().startsWith("config_")) continue;
            String key = e.getKey().substring(7), v = e.getValue().trim().toLowerCase(Locale.ROOT);
            if (!u.settings.containsKey(key)) throw fail("NOT_FOUND", "设置项不存在");
            if (!Set.of("true", "false", "1", "0").contains(v)) throw fail("PARAM", "设置值无效");
            u.settings.put(key, v.equals("true") || v.equals("1"));
            any = true;
        }
        if (!any) throw fail("PARAM", "没有要保存的设置");
        return null;
    }

    private static boolean isFav(User u, String goodsId) { return u.favs.stream().anyMatch(f -> f[0].equals(goodsId)); }

    // ---- catalogue ----
    private String pj(Goods g) {
        double avg = g.ratings.stream().mapToDouble(r -> Double.parseDouble(r.pf)).average().orElse(0);
        return String.format(Locale.ROOT, "%.1f", avg);
    }

    private Map<String, Object> listItem(Goods g) {
        return m("id", g.id, "xl", s(g.xl), "jg", g.jg, "bt", g.bt, "tb", abs(g.tb), "pj", pj(g), "dd", g.dd,
                "kc", s(g.kc), "fw", g.fw, "hd", g.hd);
    }

    private Map<String, Object> detail(Goods g, User u) {
        Merchant s = merchants.getOrDefault(g.shid, new Merchant());
        return m("id", g.id, "dd", g.dd, "xl", s(g.xl), "jg", g.jg, "bt", g.bt, "tb", abs(g.tb),
                "pj", pj(g), "kc", s(g.kc), "tp", g.tp.stream().map(this::abs).toList(), "gxsj", s(g.gxsj),
                "shid", s(g.shid), "shmc", s(s.shmc), "shlogo", abs(s.shlogo), "zt", s(g.zt),
                "pjsl", String.valueOf(g.ratings.size()), "gz", u != null && isFav(u, g.id), "dj", g.dj,
                "djfs", s(g.djfs).isEmpty() ? "0" : g.djfs, "djje", s(g.djje).isEmpty() ? "0" : g.djje,
                "fw", g.fw, "hd", g.hd);
    }

    private Map<String, Object> rating(Rating r) {
        return m("id", r.id, "pf", r.pf, "yhid", s(r.yhid), "nr", s(r.nr), "sj", r.sj, "tx", abs("img/avatar.png"),
                "yhxm", s(r.yhxm));
    }

    private Object rate(User u, Map<String, String> p, String id) {
        int pf = num(p, "pf", -1);
        if (pf < 0 || pf > 5) throw fail("PARAM", "请选择评分");
        Order order = u.orders.stream().filter(o -> o.id.equals(id)).findFirst().orElse(null);
        List<Order> rated;
        Goods g;
        if (order != null) {
            if (order.sfpj) throw fail("RATED", "该订单已评价");
            g = goods(order.spid);
            rated = List.of(order);
        } else if (goods.containsKey(id)) {   // the unfinished tab passes the goods id
            g = goods.get(id);
            rated = u.orders.stream().filter(o -> o.spid.equals(id) && "DZ".equals(o.ztbs) && !o.sfpj).toList();
        } else {
            throw fail("NOT_FOUND", "评价的订单不存在");
        }
        Rating r = new Rating();
        r.id = next("r");
        r.yhid = u.id;
        r.yhxm = s(u.xm).isEmpty() ? u.dh : u.xm;
        r.pf = String.valueOf(pf);
        r.nr = s(p.get("nr")).trim();
        r.sj = now().substring(0, 16);
        g.ratings.add(0, r);
        rated.forEach(o -> o.sfpj = true);
        return null;
    }

    // ---- orders ----
    private static String money(double v) { return String.format(Locale.ROOT, "%.2f", v); }

    private static String bh(String prefix, String time, String id) {
        return prefix + time.substring(0, 10).replace("-", "") + id.replaceAll("\\D", "");
    }

    private Map<String, Object> orderRow(Order o) {
        Goods g = goods.get(o.spid);
        return m("id", o.id, "bh", bh("ZY", o.sj, o.id), "zt", ORDER_ZT.getOrDefault(o.ztbs, o.ztbs), "ztbs", o.ztbs,
                "spid", o.spid, "sl", o.sl, "mc", g.bt, "sptp", abs(g.tb), "sj", o.sj,
                "sh", s(merchants.getOrDefault(g.shid, new Merchant()).shmc),
                "zj", money(Double.parseDouble(g.jg) * Integer.parseInt(o.sl)), "dj", g.jg, "sfpj", o.sfpj);
    }

    private Map<String, Object> orderDetail(Order o) {
        Map<String, Object> r = orderRow(o);
        r.remove("sfpj");
        boolean pickup = "自提".equals(o.th);
        r.putAll(m("th", s(o.th), "cphm", s(o.cphm), "psfs", pickup ? "自提" : "送货", "psfsbs", pickup ? "0" : "1",
                "shrdz", s(o.shrdz), "shrxm", s(o.shrxm), "shrdh", s(o.shrdh), "dc", o.dc,
                "fp_dh", s(o.fp_dh), "fp_yh", s(o.fp_yh), "fp_zh", s(o.fp_zh), "fp_dz", s(o.fp_dz),
                "fp_sh", s(o.fp_sh), "fp_gs", s(o.fp_gs), "nodes", nodes(o)));
        return r;
    }

    /** Status nodes, newest first, from the order's place in TJ→QR→FH→DZ→WC (or TJ→QX), then the LC location node. */
    private List<Map<String, Object>> nodes(Order o) {
        List<String> steps = "QX".equals(o.ztbs) ? List.of("TJ", "QX")
                : FLOW.subList(0, Math.max(0, FLOW.indexOf(o.ztbs)) + 1);
        LocalDateTime t0 = LocalDateTime.parse(o.sj, TIME);
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = steps.size() - 1; i >= 0; i--) {
            String st = steps.get(i);
            out.add(m("nodebs", st, "nodesj", t0.plusHours(i == 0 ? 0 : 2 + 24L * (i - 1)).format(TIME),
                    "nodemc", ORDER_ZT.get(st), "nodems", NODE_MS.get(st), "nodeurl", "", "nodelogo", logo(st)));
        }
        out.add(m("nodebs", "LC", "nodesj", o.sj, "nodemc", "提油地点",
                "nodems", "提油地：" + goods.get(o.spid).dd + "，点击查看位置", "nodeurl", base + "intf/track?id=" + o.id,
                "nodelogo", logo("LC")));
        return out;
    }

    private String logo(String status) {
        return logos.computeIfAbsent(status, st -> "data:image/png;base64,"
                + Base64.getEncoder().encodeToString(StubServer.png(16, 16, (x, y) -> StubServer.colour(st))));
    }

    private Object submit(User u, Map<String, String> p) {
        Goods g = goods(p.get("id"));
        int sl = num(p, "sl", 0);
        if (sl <= 0) throw fail("PARAM", "购买数量无效");
        if (sl > num(Map.of("kc", s(g.kc)), "kc", Integer.MAX_VALUE)) throw fail("STOCK", "库存不足");
        Order o = new Order();
        o.id = next("o");
        o.spid = g.id;
        o.sl = String.valueOf(sl);
        o.ztbs = "TJ";
        o.sj = now();
        boolean pickup = !"1".equals(p.get("thfs"));
        o.th = pickup ? "自提" : "送货";
        if (pickup) o.cphm = need(p, "cp", "请填写自提车牌号");
        else {
            o.shrxm = need(p, "shxm", "请选择送货地址");
            o.shrdh = need(p, "shdh", "请选择送货地址");
            o.shrdz = need(p, "shdz", "请选择送货地址");
        }
        o.dc = "true".equalsIgnoreCase(p.get("dc"));
        if (!o.dc) {
            o.fp_gs = need(p, "fp_gsmc", "请选择开票信息");
            o.fp_sh = s(p.get("fp_sh"));
            o.fp_dz = s(p.get("fp_dz"));
            o.fp_dh = s(p.get("fp_dh"));
            o.fp_yh = s(p.get("fp_khh"));
            o.fp_zh = s(p.get("fp_zh"));
        }
        o.bz = s(p.get("bz"));
        u.orders.add(0, o);
        double total = Double.parseDouble(g.jg) * sl, deposit = g.dj ? Double.parseDouble(s(g.djje).isEmpty() ? "0" : g.djje)
                * ("1".equals(g.djfs) ? sl : 1) : total;
        // SimpleOrderEntity {id} and the caller's QdOrderAndPayEntity {price,qdOrder,iyouOrder} in one object
        return m("id", o.id, "price", money(deposit), "qdOrder", bh("QD", o.sj, o.id), "iyouOrder", bh("ZY", o.sj, o.id));
    }

    // ---- commissions ----
    private static String commiBh(Commission c) { return bh("WT", c.tjsj, c.id); }

    private Object commission(User u, Map<String, String> p) {
        String yhxq = need(p, "yhxq", "请填写采购需求");
        String spid = s(p.get("spid")).trim();
        if (!spid.isEmpty()) goods(spid);
        Commission c = new Commission();
        c.id = next("c");
        c.ztbs = "TJ";
        c.tjsj = now();
        c.spid = spid;
        c.ppsp = spid;   // the goods the entrust was made from is its matched goods
        c.yhxq = yhxq;
        u.commissions.add(0, c);
        return m("id", c.id, "spid", spid, "yhxq", yhxq);
    }

    private Map<String, Object> pp(String goodsId) {
        Goods g = goods.get(s(goodsId));
        if (g == null) return null;
        Merchant s = merchants.getOrDefault(g.shid, new Merchant());
        return m("id", g.id, "bt", g.bt, "jg", g.jg, "tp", abs(g.tb), "dd", g.dd, "shid", s(g.shid),
                "shmc", s(s.shmc), "shlogo", abs(s.shlogo));
    }

    private Map<String, Object> commissionDetail(Commission c) {
        boolean agent = "QR".equals(c.ztbs) || "WC".equals(c.ztbs);
        return m("id", c.id, "bh", commiBh(c), "zt", COMMI_ZT.getOrDefault(c.ztbs, c.ztbs), "tjsj", c.tjsj,
                "ztbs", c.ztbs, "kfxm", agent ? s(c.kfxm) : "", "kfdh", agent ? s(c.kfdh) : "", "yhxq", s(c.yhxq),
                "ppsp", pp(c.ppsp), "cjsp", "WC".equals(c.ztbs) ? pp(c.cjsp) : null);
    }

    // ---- pages fetched by GET (item description, service notes, order location, ad pages) ----
    String html(String path, String id) {
        String title;
        String body;
        Goods g = goods.get(id);
        switch (path) {
            case "intf/item-descr" -> {
                title = g == null ? "商品不存在" : g.bt;
                body = g == null ? "" : "提油地：" + g.dd + "　价格：￥" + g.jg + "/吨　库存：" + s(g.kc) + "吨";
            }
            case "intf/vs-descr", "intf/ins-detail" -> {
                Map<String, String> fw = seed.services.stream().filter(f -> id.equals(f.get("fw_id"))).findFirst()
                        .orElse(null);
                title = fw == null ? "服务不存在" : fw.get("fw_tb") + "服务说明";
                body = fw == null ? "" : s(fw.get("ms"));
            }
            case "intf/track" -> {
                Order o = users.values().stream().flatMap(x -> x.orders.stream()).filter(x -> x.id.equals(id))
                        .findFirst().orElse(null);
                title = o == null ? "订单不存在" : "订单位置";
                body = o == null ? "" : "提油地：" + goods.get(o.spid).dd + "　状态：" + ORDER_ZT.get(o.ztbs);
            }
            default -> { title = "页面 " + path; body = ""; }
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1><p>id: " + esc(id) + "</p><p>" + esc(body) + "</p></body></html>";
    }

    private static String esc(String v) {
        return s(v).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
