// Stand-in for the shop's server logic behind webserver/* and the SMS gateway: users, addresses, invoices, cart,
// favourites, browsing marks, orders, refunds, balance, points and messages, kept in memory from the start data.
package shopserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static shopserver.Catalogue.list;
import static shopserver.Catalogue.num;
import static shopserver.Catalogue.s;

final class Shop {
    /** A refused request: answered with State "0" and this message. */
    static final class Fail extends RuntimeException {
        Fail(String message) {
            super(message);
        }
    }

    /** An uploaded file part. */
    static final class Upload {
        final String fileName;
        final byte[] bytes;

        Upload(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    private static final String[] PERSON_KEYS = {"AddDate", "AreaID", "AreaName", "CityID", "CityName", "Datastatus",
            "ID", "IsShow", "Openid", "PayPwd", "ProvinceID", "ProvinceName", "QQid", "SortID", "State", "UserAdder",
            "UserClass", "UserEmail", "UserImg", "UserIntegral", "UserMoney", "UserName", "UserNickName", "UserPID",
            "UserPhone", "UserPwd", "UserQR", "UserSex", "UserYear"};
    private static final String[] ADDRESS_KEYS = {"AddDate", "AreaID", "AreaName", "CityID", "CityName", "Datastatus",
            "ID", "IsShow", "OUID", "ProvinceID", "ProvinceName", "SortID", "UserAdder", "UserMail", "UserName",
            "UserPhone", "UserPhone2", "UserZipCode"};
    private static final String[] INVOICE_KEYS = {"Adder", "Bank", "BankNum", "BillClass", "BillContent", "Company",
            "IsShow", "Phone", "TaxNum", "TitleClass"};
    private static final String[] ORDER_KEYS = {"BillType", "CardID", "Colors", "CouponID", "CouponMoney", "DealDate",
            "DeliveryDate", "Freights", "KdNum", "MOrderNum", "OrderReturn", "PayWay", "PaymentDate", "ProPID",
            "RefundPrice", "RefundVoucher", "Refunds", "TradingNum"};

    final Catalogue cat;
    private final String base;
    private int seq = 1000;
    private final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> addresses = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> invoices = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> cart = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> collects = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> marks = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> recharges = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> returns = new LinkedHashMap<>();
    private final List<Map<String, Object>> bills = new ArrayList<>();
    private final List<Map<String, Object>> points = new ArrayList<>();
    private final List<Map<String, Object>> news = new ArrayList<>();
    final Map<String, String> sms = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();

    Shop(String base) {
        this.base = base;
        cat = new Catalogue(base);
        for (Map<String, Object> seed : cat.list("users")) {
            Map<String, Object> u = newUser(s(seed.get("ID")), s(seed.get("UserPhone")), s(seed.get("UserPwd")));
            u.putAll(seed);
            BigDecimal money = money(s(u.get("UserMoney")));
            u.put("UserMoney", fmt(money));
            if (money.signum() > 0) bill(u, "账户初始余额", money, "1", 1, "");
            int pts = num(u.get("UserIntegral"));
            if (pts > 0) point(u, "初始积分", "+" + pts, "");
        }
    }

    // ---- helpers ----

    private String id() {
        return String.valueOf(++seq);
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Map<String, Object> ok(Object data) {
        return map("State", "1", "Message", "成功", "Data", data);
    }

    private static Map<String, Object> okList(List<?> list) {
        return ok(map("list", list));
    }

    /** PublishBean: {"State","Message","data"} with data a string. */
    private static Map<String, Object> done(String message, String data) {
        return map("State", "1", "Message", message, "data", data);
    }

    static Map<String, Object> fail(String message) {
        return map("State", "0", "Message", message, "data", "");
    }

    private static BigDecimal money(String v) {
        try {
            return new BigDecimal(v.trim());
        } catch (RuntimeException e) {
            return BigDecimal.ZERO;
        }
    }

    private static String fmt(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String[] split(String v) {
        return v.trim().isEmpty() ? new String[0] : v.split(",", -1);
    }

    private static String req(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v.trim();
    }

    private Map<String, Object> user(Map<String, String> p) {
        Map<String, Object> u = users.get(req(p, "UserID"));
        if (u == null) throw new Fail("用户不存在，请重新登录");
        return u;
    }

    private Map<String, Object> userByPhone(String phone) {
        for (Map<String, Object> u : users.values()) if (phone.equals(u.get("UserPhone"))) return u;
        return null;
    }

    private Map<String, Object> newUser(String id, String phone, String pwd) {
        Map<String, Object> u = new LinkedHashMap<>();
        for (String k : PERSON_KEYS) u.put(k, "");
        u.putAll(map("AddDate", now(), "Datastatus", "0", "ID", id, "IsShow", "1", "SortID", "0", "State", "1",
                "UserIntegral", "0", "UserMoney", "0.00", "UserName", phone, "UserPhone", phone, "UserPwd", pwd));
        users.put(id, u);
        return u;
    }

    private static boolean owns(Map<String, Object> row, String key, Map<String, Object> user) {
        return row != null && s(row.get(key)).equals(user.get("ID"));
    }

    private static void withNames(Map<String, Object> r) {
        String[] n = Catalogue.regionNames(s(r.get("ProvinceID")), s(r.get("CityID")), s(r.get("AreaID")));
        r.put("ProvinceName", n[0]);
        r.put("CityName", n[1]);
        r.put("AreaName", n[2]);
    }

    private Map<String, Object> person(Map<String, Object> u) {
        Map<String, Object> r = new LinkedHashMap<>(u);
        withNames(r);
        r.put("UserPwd", "");
        return r;
    }

    private void bill(Map<String, Object> u, String name, BigDecimal amount, String kind, int state, String task) {
        String sign = kind.equals("1") ? "+" : "-";
        bills.add(0, map("AddDate", now(), "BillImg", "", "BillMoney", sign + fmt(amount), "BillName", name,
                "Datastatus", "0", "ID", id(), "IsIndex", "0", "IsShow", kind, "OrderMoney", fmt(amount), "SortID", "0",
                "State", state, "TaskID", task, "UserID", u.get("ID")));
    }

    private void point(Map<String, Object> u, String name, String amount, String task) {
        points.add(0, map("AddDate", now(), "BillImg", "", "BillName", name, "Datastatus", "0", "ID", id(),
                "Integral", amount, "IsIndex", "0", "IsShow", "1", "SortID", "0", "State", "1", "TaskID", task,
                "UserID", u.get("ID")));
    }

    private void notice(Object userId, int type, String title, String content, String img) {
        news.add(0, map("AddDate", now(), "Datastatus", 0, "ID", Integer.parseInt(id()), "IsIndex", 0, "IsShow", 1,
                "NewContent", content, "NewImg", img, "NewSender", "商城", "NewSummary", content, "NewTitle", title,
                "NewType", type, "SortID", 0, "State", 0, "UserID", Integer.parseInt(s(userId))));
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> lines(Map<String, Object> order) {
        return (List<Map<String, Object>>) order.get("Prolist");
    }

    private void orderNotice(Map<String, Object> o, String what) {
        notice(o.get("UserID"), 1, "订单" + what, "您的订单" + o.get("OrderNum") + what + "。",
                s(lines(o).get(0).get("ProImg")));
    }

    Map<String, Object> order(String idOrNum) {
        for (Map<String, Object> o : orders.values())
            if (o.get("ID").equals(idOrNum) || o.get("OrderNum").equals(idOrNum)) return o;
        throw new Fail("订单不存在");
    }

    private static int state(Map<String, Object> o) {
        return Integer.parseInt(s(o.get("State")));
    }

    private void setState(Map<String, Object> o, int state, String what) {
        o.put("State", String.valueOf(state));
        orderNotice(o, what);
    }

    /** MyOrderItemBean (numeric State) or OrderDetailBean (string State). */
    private static Map<String, Object> orderRow(Map<String, Object> o, boolean numericState) {
        Map<String, Object> r = new LinkedHashMap<>(o);
        r.remove("PrevState");
        StringBuilder states = new StringBuilder();
        for (Map<String, Object> l : lines(o)) states.append(states.length() > 0 ? "," : "").append(l.get("State"));
        r.put("ProStates", states.toString());
        r.put("State", numericState ? (Object) state(o) : s(o.get("State")));
        return r;
    }

    private Map<String, Object> addressRow(Map<String, Object> a) {
        Map<String, Object> r = new LinkedHashMap<>(a);
        withNames(r);
        return r;
    }

    private Map<String, Object> cartRow(Map<String, Object> c) {
        Map<String, Object> p = cat.product(s(c.get("ProID")));
        Map<String, Object> k = Catalogue.sku(p, s(c.get("ProHelpID")));
        return map("AddDate", c.get("AddDate"), "Datastatus", "0", "ID", c.get("ID"), "IsShow", "1",
                "LMSA2Name1", s(k.get("LMSA2Name1")), "LMSA2Name2", s(k.get("LMSA2Name2")), "Num", c.get("Num"),
                "ProHelpID", c.get("ProHelpID"), "ProID", c.get("ProID"), "ProImg", p.get("ProImg"),
                "ProMoney", p.get("ProMoney"), "ProName", p.get("ProName"), "SortID", "0", "State", "1",
                "UserID", c.get("UserID"));
    }

    /** CollectionItemBean / BrowsingItemBean. */
    private Map<String, Object> productRecordRow(Map<String, Object> rec) {
        Map<String, Object> p = cat.product(s(rec.get("ProID")));
        return map("AddDate", rec.get("AddDate"), "Datastatus", "0", "ID", rec.get("ID"), "IsShow", "1",
                "Num", p.get("ProSales"), "PrClass", p.get("ProClass"), "ProID", p.get("ID"), "ProImg", p.get("ProImg"),
                "ProMoney", p.get("ProMoney"), "ProName", p.get("ProName"), "SortID", "0", "UserID", rec.get("UserID"));
    }

    private List<Map<String, Object>> mine(Map<String, Map<String, Object>> table, Map<String, Object> u, String key) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : table.values()) if (u.get("ID").equals(r.get(key))) out.add(r);
        return out;
    }

    private static void onlyDefault(List<Map<String, Object>> rows, Object id) {
        for (Map<String, Object> r : rows) r.put("IsShow", r.get("ID").equals(id) ? "1" : "0");
    }

    private static int quantity(String v) {
        try {
            int n = Integer.parseInt(v.trim());
            if (n > 0) return n;
        } catch (NumberFormatException ignored) {
        }
        throw new Fail("购买数量不正确");
    }

    private static void checkStock(Map<String, Object> p, Map<String, Object> k, int n) {
        if (k == null) throw new Fail("请选择属性");
        if (n > num(k.get("Num"))) throw new Fail(p.get("ProName") + "（" + k.get("LMSA2Name1") + " "
                + k.get("LMSA2Name2") + "）库存不足");
    }

    private void checkPayPwd(Map<String, Object> u, String pwd) {
        if (s(u.get("PayPwd")).isEmpty()) throw new Fail("您还未设置支付密码，请到个人中心设置支付密码");
        if (!u.get("PayPwd").equals(pwd)) throw new Fail("支付密码不正确");
    }

    // ---- the endpoints (webserver/<name>) ----

    Map<String, Object> call(String name, Map<String, String> p, List<Upload> files) {
        try {
            return handle(name, p, files);
        } catch (Fail f) {
            return fail(f.getMessage());
        }
    }

    private Map<String, Object> handle(String name, Map<String, String> p, List<Upload> files) {
        switch (name) {
            // account
            case "register": {
                String phone = req(p, "UserPhone"), pwd = req(p, "UserPwd");
                if (phone.isEmpty()) throw new Fail("手机号不能为空");
                if (pwd.isEmpty()) throw new Fail("密码不能为空");
                if (userByPhone(phone) != null) throw new Fail("该手机号已注册");
                newUser(id(), phone, pwd);
                return done("注册成功", "");
            }
            case "login": {
                Map<String, Object> u = userByPhone(req(p, "UserPhone"));
                if (u == null) throw new Fail("该手机号未注册");
                if (!"2".equals(req(p, "Type")) && !u.get("UserPwd").equals(req(p, "UserPwd")))
                    throw new Fail("密码错误");
                Map<String, Object> r = person(u);
                r.put("UserMoney", Double.parseDouble(s(u.get("UserMoney"))));
                return ok(r);
            }
            case "updatepwdss": {
                Map<String, Object> u = userByPhone(req(p, "UserPhone"));
                if (u == null) throw new Fail("该手机号未注册");
                if (req(p, "newPwd").isEmpty()) throw new Fail("密码不能为空");
                u.put("UserPwd", req(p, "newPwd"));
                return done("密码重置成功", "");
            }
            case "updatepwdss2": {
                Map<String, Object> u = user(p);
                if (!u.get("UserPwd").equals(req(p, "oldPwd"))) throw new Fail("原密码不正确");
                if (req(p, "newPwd").isEmpty()) throw new Fail("新密码不能为空");
                u.put("UserPwd", req(p, "newPwd"));
                return done("密码设置成功", "");
            }
            case "Paymentpwd": {
                Map<String, Object> u = user(p);
                if (req(p, "newPwd").isEmpty()) throw new Fail("密码不能为空");
                u.put("PayPwd", req(p, "newPwd"));
                return done("支付密码设置成功", "");
            }
            case "personalsel":
                return ok(person(user(p)));
            case "personalinst": {
                Map<String, Object> u = user(p);
                for (String k : new String[]{"UserName", "UserSex", "UserYear", "ProvinceID", "CityID", "AreaID", "UserAdder"})
                    if (p.containsKey(k)) u.put(k, req(p, k));
                return done("修改成功", "");
            }
            case "UploadImg": {
                if (files.isEmpty() && p.containsKey("UserID")) throw new Fail("请选择图片");
                StringBuilder urls = new StringBuilder();
                for (Upload f : files) {
                    int dot = f.fileName.lastIndexOf('.');
                    String file = "up" + id() + (dot >= 0 ? f.fileName.substring(dot).toLowerCase() : ".jpg");
                    uploads.put(file, f.bytes);
                    urls.append(urls.length() > 0 ? "," : "").append(base).append("img/").append(file);
                }
                if (p.containsKey("UserID")) user(p).put("UserImg", urls.toString().split(",")[0]);
                return done("上传成功", urls.toString());
            }

            // addresses and invoices
            case "addAdder": {
                Map<String, Object> u = user(p);
                Map<String, Object> a = addresses.get(req(p, "ID"));
                if (!req(p, "ID").isEmpty() && !owns(a, "OUID", u)) throw new Fail("地址不存在");
                if (a == null) {
                    a = new LinkedHashMap<>();
                    for (String k : ADDRESS_KEYS) a.put(k, "");
                    a.putAll(map("AddDate", now(), "Datastatus", "0", "ID", id(), "OUID", u.get("ID"), "SortID", "0"));
                    addresses.put(s(a.get("ID")), a);
                }
                for (String k : new String[]{"UserName", "UserPhone", "ProvinceID", "CityID", "AreaID", "UserAdder"})
                    if (p.containsKey(k)) a.put(k, req(p, k));
                a.put("IsShow", "1".equals(req(p, "IsShow")) ? "1" : "0");
                if ("1".equals(a.get("IsShow"))) onlyDefault(mine(addresses, u, "OUID"), a.get("ID"));
                return done("地址保存成功", "");
            }
            case "selAdder": {
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> a : mine(addresses, user(p), "OUID")) out.add(addressRow(a));
                return okList(out);
            }
            case "updateAdder": {
                Map<String, Object> u = user(p);
                if (!owns(addresses.get(req(p, "AdderID")), "OUID", u)) throw new Fail("地址不存在");
                onlyDefault(mine(addresses, u, "OUID"), req(p, "AdderID"));
                return done("设置成功", "");
            }
            case "addInvoice": {
                Map<String, Object> u = user(p);
                Map<String, Object> v = invoices.get(req(p, "ID"));
                if (!req(p, "ID").isEmpty() && !owns(v, "UserID", u)) throw new Fail("发票不存在");
                if (req(p, "Company").isEmpty()) throw new Fail("发票名称不能为空");
                if (v == null) {
                    v = map("AddDate", now(), "Datastatus", "0", "ID", id(), "SortID", "0", "State", "1", "UserID", u.get("ID"));
                    for (String k : INVOICE_KEYS) v.put(k, "");
                    invoices.put(s(v.get("ID")), v);
                }
                for (String k : INVOICE_KEYS) if (p.containsKey(k)) v.put(k, req(p, k));
                v.put("IsShow", "1".equals(req(p, "IsShow")) ? "1" : "0");
                if ("1".equals(v.get("IsShow"))) onlyDefault(mine(invoices, u, "UserID"), v.get("ID"));
                return done("添加成功", "");
            }
            case "selInvoice":
                return okList(mine(invoices, user(p), "UserID"));
            case "updateInvoice": {
                Map<String, Object> u = user(p);
                if (!owns(invoices.get(req(p, "InvoiceID")), "UserID", u)) throw new Fail("发票不存在");
                onlyDefault(mine(invoices, u, "UserID"), req(p, "InvoiceID"));
                return done("设置成功", "");
            }
            case "Index": {
                if (!"3".equals(req(p, "Type"))) throw new Fail("不支持的操作");
                Map<String, Map<String, Object>> table = "TB_Cart".equals(req(p, "tbName")) ? cart
                        : "TB_Adder".equals(req(p, "tbName")) ? addresses : "TB_Invoice".equals(req(p, "tbName")) ? invoices
                        : "TB_Collect".equals(req(p, "tbName")) ? collects : "TB_Mark".equals(req(p, "tbName")) ? marks : null;
                if (table == null) throw new Fail("不支持的数据表");
                int removed = 0;
                for (String id : split(req(p, "IDs"))) if (table.remove(id.trim()) != null) removed++;
                if (removed == 0) throw new Fail("记录不存在");
                return done("删除成功", "");
            }

            // catalogue
            case "Banner": {
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> b : cat.list("banners")) out.add(Catalogue.article(b, true));
                return okList(out);
            }
            case "selNews": {
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> n : cat.list("news")) out.add(Catalogue.article(n, true));
                return okList(out);
            }
            case "selRenmenCH": {
                List<Map<String, Object>> out = new ArrayList<>();
                int i = 0;
                for (Object w : (List<?>) cat.data.get("hotWords"))
                    out.add(Catalogue.article(map("ID", String.valueOf(++i), "ClassName", s(w)), false));
                return okList(out);
            }
            case "selProxcr": {
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> sec : cat.list("sections"))
                    out.add(map("ID", s(sec.get("ID")), "Name", s(sec.get("Name")), "list", cat.rows(cat.flagged(s(sec.get("flag"))))));
                return okList(out);
            }
            case "selProIndex": {
                List<Map<String, Object>> all = cat.flagged("IsIndex");
                int page = Math.max(1, num(p.get("page"))), size = 4;
                int from = Math.min(all.size(), (page - 1) * size);
                return okList(cat.rows(all.subList(from, Math.min(all.size(), from + size))));
            }
            case "selNewProClass": {
                List<Map<String, Object>> out = new ArrayList<>();
                List<String> seen = new ArrayList<>();
                for (Map<String, Object> pr : cat.flagged(cat.sectionFlag(req(p, "Type")))) {
                    String c = s(pr.get("ProClass"));
                    if (!seen.contains(c)) {
                        seen.add(c);
                        out.add(map("ID", c, "Name", cat.className(c)));
                    }
                }
                return okList(out);
            }
            case "selNewPro": {
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> pr : cat.flagged(cat.sectionFlag(req(p, "Type"))))
                    if (req(p, "ProClass").isEmpty() || pr.get("ProClass").equals(req(p, "ProClass"))) out.add(cat.row(pr));
                return okList(out);
            }
            case "ProList":
                return okList(cat.rows(cat.search(req(p, "ProName"), req(p, "ProClass"), req(p, "ProSales"),
                        req(p, "Price"), req(p, "selwhere"))));
            case "selProClass":
                return okList(cat.tree());
            case "selLMSA":
                return okList(cat.filters(req(p, "ProClassID")));
            case "selProPoster":
                return okList(cat.rows(cat.list("posters")));
            case "selProfile": {
                Map<String, Object> pr = cat.product(req(p, "ProID"));
                if (pr == null) throw new Fail("商品不存在");
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> f : list(pr, "files")) {
                    String url = base + "img/file" + f.get("ID") + ".png";
                    out.add(map("AddDate", "2025-01-01 10:00:00", "Datastatus", 0, "FileClass", 1, "FileName", f.get("FileName"),
                            "Filewps", url, "Fileyps", url, "ID", num(f.get("ID")), "IsShow", 1, "ProID", num(pr.get("ID")),
                            "SortID", 0, "State", 1));
                }
                return okList(out);
            }
            case "ProInfo": {
                Map<String, Object> pr = cat.product(req(p, "ProID"));
                if (pr == null) throw new Fail("商品不存在");
                Map<String, Object> u = users.get(req(p, "UserID"));
                boolean collected = false;
                if (u != null) {
                    for (Map<String, Object> c : mine(collects, u, "UserID")) if (pr.get("ID").equals(c.get("ProID"))) collected = true;
                    String today = now().substring(0, 10), id = null;
                    // a product seen again today keeps its mark (and ID), moved to now
                    for (Iterator<Map<String, Object>> it = marks.values().iterator(); it.hasNext(); ) {
                        Map<String, Object> m = it.next();
                        if (u.get("ID").equals(m.get("UserID")) && pr.get("ID").equals(m.get("ProID"))
                                && s(m.get("AddDate")).startsWith(today)) {
                            id = s(m.get("ID"));
                            it.remove();
                        }
                    }
                    if (id == null) id = id();
                    marks.put(id, map("ID", id, "UserID", u.get("ID"), "ProID", pr.get("ID"), "AddDate", now()));
                }
                return ok(cat.detail(pr, collected));
            }

            // cart, favourites, browsing marks
            case "shoopcart": {
                Map<String, Object> u = user(p);
                Map<String, Object> pr = cat.product(req(p, "ProID"));
                if (pr == null) throw new Fail("商品不存在");
                Map<String, Object> k = Catalogue.sku(pr, req(p, "SKUID"));
                int n = quantity(req(p, "Num"));
                Map<String, Object> line = null;
                for (Map<String, Object> c : mine(cart, u, "UserID")) if (c.get("ProHelpID").equals(req(p, "SKUID"))) line = c;
                checkStock(pr, k, n + (line == null ? 0 : num(line.get("Num"))));
                if (line == null) {
                    String id = id();
                    cart.put(id, map("ID", id, "UserID", u.get("ID"), "ProID", pr.get("ID"), "ProHelpID", k.get("ID"),
                            "Num", String.valueOf(n), "AddDate", now()));
                } else {
                    line.put("Num", String.valueOf(n + num(line.get("Num"))));
                }
                return done("加入购物车成功", "");
            }
            case "MycartNum": {
                String[] ids = split(req(p, "CartIDs")), nums = split(req(p, "Nums"));
                if (ids.length == 0 || ids.length != nums.length) throw new Fail("购物车信息有误");
                for (int i = 0; i < ids.length; i++) {
                    Map<String, Object> c = cart.get(ids[i].trim());
                    if (c == null) throw new Fail("购物车商品不存在");
                    Map<String, Object> pr = cat.product(s(c.get("ProID")));
                    int n = quantity(nums[i]);
                    checkStock(pr, Catalogue.sku(pr, s(c.get("ProHelpID"))), n);
                    c.put("Num", String.valueOf(n));
                }
                return done("修改成功", "");
            }
            case "Mycart": {
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> c : mine(cart, user(p), "UserID")) out.add(cartRow(c));
                return okList(out);
            }
            case "collect": {
                Map<String, Object> u = user(p);
                if (cat.product(req(p, "ProID")) == null) throw new Fail("商品不存在");
                for (Map<String, Object> c : mine(collects, u, "UserID"))
                    if (c.get("ProID").equals(req(p, "ProID"))) {
                        collects.remove(s(c.get("ID")));
                        return done("取消收藏成功", "");
                    }
                String id = id();
                collects.put(id, map("ID", id, "UserID", u.get("ID"), "ProID", req(p, "ProID"), "AddDate", now()));
                return done("收藏成功", "");
            }
            case "Mycollect": {
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> c : mine(collects, user(p), "UserID")) out.add(0, productRecordRow(c));
                return okList(out);
            }
            case "selMark": {
                Map<String, List<Map<String, Object>>> days = new LinkedHashMap<>();
                List<Map<String, Object>> mine = mine(marks, user(p), "UserID");
                Collections.reverse(mine);
                for (Map<String, Object> m : mine) {
                    String day = s(m.get("AddDate")).substring(0, 10);
                    if (!days.containsKey(day)) days.put(day, new ArrayList<Map<String, Object>>());
                    days.get(day).add(productRecordRow(m));
                }
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map.Entry<String, List<Map<String, Object>>> e : days.entrySet())
                    out.add(map("AddDate", e.getKey(), "list", e.getValue()));
                return okList(out);
            }

            // orders
            case "shoopOrder":
                return shoopOrder(p);
            case "ProOrder": {
                Map<String, Object> u = user(p);
                int want = p.containsKey("State") ? num(p.get("State")) : -1;
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> o : mine(orders, u, "UserID"))
                    if (want < 0 || state(o) == want) out.add(0, orderRow(o, true));
                return okList(out);
            }
            case "ProOrderInfo":
                return ok(orderRow(order(req(p, "ID")), false));
            case "ProOrderState": {
                Map<String, Object> o = order(req(p, "OrderID"));
                int cur = state(o);
                switch (req(p, "State")) {
                    case "4":
                        if (cur != 0) throw new Fail("只能取消待付款的订单");
                        for (Map<String, Object> l : lines(o)) {
                            Map<String, Object> pr = cat.product(s(l.get("ProID"))), k = Catalogue.sku(pr, s(l.get("SKUID")));
                            k.put("Num", String.valueOf(num(k.get("Num")) + num(l.get("Num"))));
                            pr.put("ProSales", String.valueOf(num(pr.get("ProSales")) - num(l.get("Num"))));
                        }
                        int used = num(o.get("Integral"));
                        if (used > 0) {
                            Map<String, Object> u = users.get(s(o.get("UserID")));
                            u.put("UserIntegral", String.valueOf(num(u.get("UserIntegral")) + used));
                            point(u, "订单取消退还积分", "+" + used, s(o.get("OrderNum")));
                        }
                        setState(o, 4, "已取消");
                        return done("订单已取消", "");
                    case "3":
                        if (cur != 2) throw new Fail("订单尚未发货");
                        o.put("DealDate", now());
                        setState(o, 3, "已确认收货");
                        return done("已确认收货", "");
                    case "5":
                        if (cur != 1 && cur != 2 && cur != 3 && cur != 5) throw new Fail("该订单不能申请退款");
                        if (!returning(o)) throw new Fail("请先提交退款申请");
                        if (cur != 5) o.put("PrevState", String.valueOf(cur));
                        setState(o, 5, "已申请退款");
                        return done("申请已提交", "");
                    default:
                        throw new Fail("不支持的订单状态");
                }
            }
            case "proZF": {
                Map<String, Object> o = order(req(p, "OrderNum"));
                if (state(o) != 0) throw new Fail("订单已支付或已关闭");
                Map<String, Object> u = users.get(s(o.get("UserID")));
                BigDecimal total = money(s(o.get("TotalAmount")));
                String way = req(p, "PayWay");
                if (way.equals("4")) {
                    // the order screen sends the pay password; the order list's pay dialog sends none
                    if (!req(p, "PayPwd").isEmpty()) checkPayPwd(u, req(p, "PayPwd"));
                    BigDecimal balance = money(s(u.get("UserMoney")));
                    if (balance.compareTo(total) < 0) throw new Fail("余额不足");
                    u.put("UserMoney", fmt(balance.subtract(total)));
                    bill(u, "订单支付", total, "0", 1, s(o.get("OrderNum")));
                } else if (way.equals("1") || way.equals("2")) {
                    if (!PaymentGateway.pay(way.equals("1") ? "支付宝" : "微信", s(o.get("OrderNum")), fmt(total)))
                        throw new Fail("支付未完成");
                } else {
                    throw new Fail("请选择支付方式");
                }
                o.put("PayWay", way);
                o.put("PaymentDate", now());
                setState(o, 1, "已支付");
                return done("支付成功", "");
            }

            // refunds
            case "addReturn": {
                Map<String, Object> u = user(p);
                Map<String, Object> o = order(req(p, "OrderID"));
                if (!o.get("UserID").equals(u.get("ID"))) throw new Fail("订单不存在");
                int cur = state(o);
                if (cur != 1 && cur != 2 && cur != 3 && cur != 5) throw new Fail("该订单不能申请退款");
                List<Map<String, Object>> targets = new ArrayList<>();
                BigDecimal max = BigDecimal.ZERO;
                for (Map<String, Object> l : lines(o))
                    if ("0".equals(l.get("State")) && (req(p, "ProID").isEmpty() || l.get("ProID").equals(req(p, "ProID")))) {
                        targets.add(l);
                        max = max.add(money(s(l.get("ProMoney"))).multiply(new BigDecimal(num(l.get("Num")))));
                    }
                if (targets.isEmpty()) throw new Fail("该商品已申请退款");
                if (req(p, "ProID").isEmpty()) max = money(s(o.get("TotalAmount")));
                if (!"1".equals(req(p, "ReClass")) && !"2".equals(req(p, "ReClass"))) throw new Fail("请选择退款类型");
                if (req(p, "Reason").isEmpty()) throw new Fail("请选择申请原因");
                BigDecimal amount = money(req(p, "ReMoney"));
                if (amount.signum() <= 0) throw new Fail("请输入退款金额");
                if (amount.compareTo(max) > 0) throw new Fail("输入的金额超过最大值");
                for (Map<String, Object> l : targets) {
                    l.put("State", "1");
                    Map<String, Object> r = map("OrderID", o.get("ID"), "ProID", l.get("ProID"), "UserID", u.get("ID"),
                            "AddDate", now(), "KdName", "", "KdNum", "");
                    for (String k : new String[]{"ReClass", "Reason", "ReMoney", "ReContent", "ReImgs", "RePhone"})
                        r.put(k, req(p, k));
                    returns.put(o.get("ID") + "/" + l.get("ProID"), r);
                }
                return done("申请已提交", "");
            }
            case "DelReturn": {
                Map<String, Object> o = order(req(p, "OrderID"));
                Map<String, Object> l = line(o, req(p, "ProID"));
                if (!"1".equals(l.get("State")) && !"2".equals(l.get("State"))) throw new Fail("没有可撤销的退款申请");
                l.put("State", "0");
                returns.remove(o.get("ID") + "/" + l.get("ProID"));
                if (state(o) == 5 && !returning(o)) setState(o, num(o.remove("PrevState")), "已撤销退款申请");
                return done("已取消申请", "");
            }
            case "AdderReturn": {
                Map<String, Object> o = order(req(p, "OrderID"));
                Map<String, Object> l = line(o, req(p, "ProID"));
                if (!"2".equals(l.get("State"))) throw new Fail("退款申请尚未审核通过");
                if (req(p, "KdNum").isEmpty()) throw new Fail("请填写物流单号");
                Map<String, Object> r = returns.get(o.get("ID") + "/" + l.get("ProID"));
                r.put("KdName", req(p, "KdName"));
                r.put("KdNum", req(p, "KdNum"));
                return done("提交成功", "");
            }

            // balance, recharge, withdraw, histories, messages
            case "addMoney": {
                Map<String, Object> u = user(p);
                int amount = num(p.get("Money"));
                if (amount <= 0) throw new Fail("请输入充值金额");
                if (!"1".equals(req(p, "PayWay")) && !"2".equals(req(p, "PayWay"))) throw new Fail("请选择充值方式");
                String id = id();
                Map<String, Object> r = map("AddDate", now(), "BillMoney", amount, "Datastatus", 0, "DealDate", "",
                        "DeliveryDate", "", "DownDate", "", "ID", Integer.parseInt(id), "OrderNum", orderNum(id),
                        "PayWay", num(p.get("PayWay")), "PaymentDate", "", "SortID", 0, "State", 0, "TradingNum", "",
                        "UserID", Integer.parseInt(s(u.get("ID"))));
                recharges.put(s(r.get("OrderNum")), r);
                return ok(r);
            }
            case "RefillPay": {
                Map<String, Object> r = recharges.get(req(p, "OrderNum"));
                if (r == null) throw new Fail("充值订单不存在");
                if (num(r.get("State")) != 0) throw new Fail("该订单已支付");
                String amount = r.get("BillMoney") + ".00";
                if (!PaymentGateway.pay(num(r.get("PayWay")) == 1 ? "微信" : "支付宝", s(r.get("OrderNum")), amount))
                    throw new Fail("支付未完成");
                Map<String, Object> u = users.get(s(r.get("UserID")));
                r.put("State", 1);
                r.put("PaymentDate", now());
                u.put("UserMoney", fmt(money(s(u.get("UserMoney"))).add(money(amount))));
                bill(u, "账户充值", money(amount), "1", 1, s(r.get("OrderNum")));
                return done("充值成功", "");
            }
            case "addBillOrder": {
                Map<String, Object> u = user(p);
                if (req(p, "AccountNum").isEmpty()) throw new Fail("请输入提现账户");
                checkPayPwd(u, req(p, "Paypassword"));
                if (!"1".equals(req(p, "Payment")) && !"2".equals(req(p, "Payment"))) throw new Fail("请选择提现方式");
                BigDecimal amount = money(req(p, "BillMoney")), balance = money(s(u.get("UserMoney")));
                if (amount.signum() <= 0) throw new Fail("请输入正确的金额");
                if (amount.compareTo(balance) > 0) throw new Fail("余额不足");
                u.put("UserMoney", fmt(balance.subtract(amount)));
                bill(u, "提现到" + ("1".equals(req(p, "Payment")) ? "微信" : "支付宝") + "（" + req(p, "AccountNum") + "）",
                        amount, "2", 0, "");
                return done("提现申请已提交", "");
            }
            case "MyMoneyBill": {
                Map<String, Object> u = user(p);
                List<Map<String, Object>> out = new ArrayList<>();
                BigDecimal income = BigDecimal.ZERO, spent = BigDecimal.ZERO;
                for (Map<String, Object> b : bills)
                    if (u.get("ID").equals(b.get("UserID"))) {
                        out.add(b);
                        if ("1".equals(b.get("IsShow"))) income = income.add(money(s(b.get("OrderMoney"))));
                        else spent = spent.add(money(s(b.get("OrderMoney"))));
                    }
                return ok(map("expenditure", fmt(spent), "income", fmt(income), "list", out));
            }
            case "MyIntegral": {
                Map<String, Object> u = user(p);
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> r : points) if (u.get("ID").equals(r.get("UserID"))) out.add(r);
                return okList(out);
            }
            case "MyNews": {
                Map<String, Object> u = user(p);
                int type = num(p.get("Type"));
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> n : news)
                    if (num(n.get("NewType")) == type && s(n.get("UserID")).equals(u.get("ID"))) out.add(n);
                if (type == 2) {
                    List<Map<String, Object>> sys = new ArrayList<>(cat.list("notices"));
                    Collections.reverse(sys);
                    for (Map<String, Object> n : sys)
                        out.add(map("AddDate", n.get("AddDate"), "Datastatus", 0, "ID", num(n.get("ID")), "IsIndex", 0,
                                "IsShow", 1, "NewContent", n.get("NewContent"), "NewImg", base + "img/notice.png",
                                "NewSender", "商城", "NewSummary", n.get("NewContent"), "NewTitle", n.get("NewTitle"),
                                "NewType", 2, "SortID", 0, "State", 0, "UserID", 0));
                }
                return okList(out);
            }
            default:
                return null;
        }
    }

    private String orderNum(String id) {
        return now().substring(0, 10).replace("-", "") + id;
    }

    private static Map<String, Object> line(Map<String, Object> o, String proId) {
        for (Map<String, Object> l : lines(o)) if (l.get("ProID").equals(proId)) return l;
        throw new Fail("订单中没有该商品");
    }

    private static boolean returning(Map<String, Object> o) {
        for (Map<String, Object> l : lines(o)) if ("1".equals(l.get("State")) || "2".equals(l.get("State"))) return true;
        return false;
    }

    private Map<String, Object> shoopOrder(Map<String, String> p) {
        Map<String, Object> u = user(p);
        Map<String, Object> adr = addresses.get(req(p, "AdderID"));
        if (!owns(adr, "OUID", u)) throw new Fail("请选择收货地址");
        String[] pros = split(req(p, "ProID")), nums = split(req(p, "Num")), skus = split(req(p, "SKUID"));
        if (pros.length == 0 || pros.length != nums.length || pros.length != skus.length) throw new Fail("商品信息有误");
        List<Map<String, Object>> lines = new ArrayList<>();
        Map<Map<String, Object>, Integer> need = new LinkedHashMap<>();
        BigDecimal sum = BigDecimal.ZERO;
        int count = 0;
        for (int i = 0; i < pros.length; i++) {
            Map<String, Object> pr = cat.product(pros[i].trim());
            if (pr == null) throw new Fail("商品不存在");
            Map<String, Object> k = Catalogue.sku(pr, skus[i].trim());
            int n = quantity(nums[i]);
            need.put(k, n + (need.containsKey(k) ? need.get(k) : 0));
            checkStock(pr, k, need.get(k));
            sum = sum.add(money(s(pr.get("ProMoney"))).multiply(new BigDecimal(n)));
            count += n;
            lines.add(map("Num", String.valueOf(n), "ProGG", k.get("LMSA2Name1") + " " + k.get("LMSA2Name2"),
                    "ProID", pr.get("ID"), "ProImg", pr.get("ProImg"), "ProMoney", pr.get("ProMoney"),
                    "ProName", pr.get("ProName"), "State", "0", "SKUID", k.get("ID")));
        }
        String integral = req(p, "Integral");
        int want;
        try {
            want = integral.isEmpty() ? 0 : new BigDecimal(integral).intValueExact();
        } catch (RuntimeException e) {
            throw new Fail("积分不正确");
        }
        if (want < 0) throw new Fail("积分不正确");
        if (want > num(u.get("UserIntegral"))) throw new Fail("积分不足");
        int used = Math.min(want, sum.multiply(new BigDecimal(100)).intValue());
        BigDecimal pay = sum.subtract(new BigDecimal(used).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP));

        for (Map.Entry<Map<String, Object>, Integer> e : need.entrySet())
            e.getKey().put("Num", String.valueOf(num(e.getKey().get("Num")) - e.getValue()));
        for (Map<String, Object> l : lines) {
            Map<String, Object> pr = cat.product(s(l.get("ProID")));
            pr.put("ProSales", String.valueOf(num(pr.get("ProSales")) + num(l.get("Num"))));
        }
        for (String c : split(req(p, "CartID"))) cart.remove(c.trim());

        String id = id();
        Map<String, Object> o = new LinkedHashMap<>();
        for (String k : ORDER_KEYS) o.put(k, "");
        StringBuilder proIds = new StringBuilder();
        for (Map<String, Object> l : lines) proIds.append(proIds.length() > 0 ? "," : "").append(l.get("ProID"));
        String time = now();
        o.putAll(map("AddDate", time, "Adderlist", Collections.singletonList(addressRow(adr)),
                "BillType", "1".equals(req(p, "BillType")) ? "1" : "0", "BillID", req(p, "BillID"),
                "CartID", req(p, "CartID"), "CouponMoney", "0.00", "Datastatus", "0", "DownDate", time, "Freights", "0.00",
                "ID", id, "Integral", String.valueOf(used), "Stringegral", String.valueOf(used), "IsShow", "1",
                "Moneys", fmt(sum), "Nums", String.valueOf(count), "OContent", req(p, "OContent"),
                "OrderNum", orderNum(id), "PID", "0", "ProIDs", proIds.toString(), "Prolist", lines,
                "RefundPrice", "0.00", "SortID", "0", "State", "0", "TotalAmount", fmt(pay), "UserID", u.get("ID")));
        orders.put(id, o);
        if (used > 0) {
            u.put("UserIntegral", String.valueOf(num(u.get("UserIntegral")) - used));
            point(u, "订单积分抵扣", "-" + used, s(o.get("OrderNum")));
        }
        orderNotice(o, "已提交");

        Map<String, Object> r = new LinkedHashMap<>(addressRow(adr));
        r.remove("ID");
        r.put("AddDate", time);
        r.put("Money", fmt(pay));
        r.put("OrderID", o.get("OrderNum"));
        return ok(r);
    }

    // ---- the merchant's side (no HTTP path; for tests) ----

    void ship(String orderIdOrNum) {
        Map<String, Object> o = order(orderIdOrNum);
        if (state(o) != 1) throw new Fail("订单不是待发货状态");
        o.put("DeliveryDate", now());
        setState(o, 2, "已发货");
    }

    void approveReturn(String orderIdOrNum, String proId) {
        Map<String, Object> o = order(orderIdOrNum);
        Map<String, Object> l = line(o, proId);
        if (!"1".equals(l.get("State"))) throw new Fail("没有待审核的退款申请");
        l.put("State", "2");
        orderNotice(o, "的退款申请已通过，请寄回商品");
    }

    Map<String, Object> returnOf(String orderIdOrNum, String proId) {
        Map<String, Object> r = returns.get(order(orderIdOrNum).get("ID") + "/" + proId);
        return r == null ? null : new LinkedHashMap<>(r);
    }
}
