// Stand-in for the shop's catalogue database: reads the start data (catalogue.json on the test class path) and the
// app's region list (src/main/assets/province.json), and builds the rows the app's beans read (keys as they declare).
package shopserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Catalogue {
    /** The product row (HotItemBean, RecommendItemBean, ProductItemBean). */
    static final String[] P_KEYS = {"AddDate", "Datastatus", "Datastatus2", "ID", "IsCZ", "IsHot", "IsIndex", "IsNew",
            "IsShow", "Moneymax", "Moneymin", "PID", "ProClass", "ProContent", "ProFreight", "ProImg", "ProImgs",
            "ProInventory", "ProMaxImg", "ProMoney", "ProMoney2", "ProMoney3", "ProName", "ProSales", "ProSummary",
            "SortID", "UserID"};

    final String base;
    final Map<String, Object> data;
    final List<Map<String, Object>> products;

    Catalogue(String base) {
        this.base = base;
        String text = new String(readAll(Catalogue.class.getResourceAsStream("/catalogue.json")), StandardCharsets.UTF_8);
        data = new Gson().fromJson(text.replace("{base}", base), new TypeToken<Map<String, Object>>() {
        }.getType());
        products = list("products");
        for (Map<String, Object> p : products) {
            String img = base + "img/p" + p.get("ID") + ".png";
            p.put("ProImg", img);
            p.put("ProImgs", img + ";" + base + "img/p" + p.get("ID") + "_2.png");
            p.put("ProMaxImg", img);
        }
    }

    @SuppressWarnings("unchecked")
    List<Map<String, Object>> list(String key) {
        Object o = data.get(key);
        return o == null ? new ArrayList<Map<String, Object>>() : (List<Map<String, Object>>) o;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> list(Map<String, Object> m, String key) {
        Object o = m.get(key);
        return o == null ? new ArrayList<Map<String, Object>>() : (List<Map<String, Object>>) o;
    }

    static String s(Object o) {
        return o == null ? "" : o.toString();
    }

    static int num(Object o) {
        try {
            return Integer.parseInt(s(o).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    Map<String, Object> product(String id) {
        for (Map<String, Object> p : products) if (s(p.get("ID")).equals(id)) return p;
        return null;
    }

    static Map<String, Object> sku(Map<String, Object> p, String id) {
        for (Map<String, Object> k : list(p, "skus")) if (s(k.get("ID")).equals(id)) return k;
        return null;
    }

    static int stock(Map<String, Object> p) {
        int n = 0;
        for (Map<String, Object> k : list(p, "skus")) n += num(k.get("Num"));
        return n;
    }

    /** Top-level category of a (sub-)category id, or the id itself. */
    String topOf(String classId) {
        for (Map<String, Object> c : list("categories")) {
            if (s(c.get("ID")).equals(classId)) return classId;
            for (Map<String, Object> sub : list(c, "subs")) if (s(sub.get("ID")).equals(classId)) return s(c.get("ID"));
        }
        return classId;
    }

    String className(String classId) {
        for (Map<String, Object> c : list("categories")) {
            if (s(c.get("ID")).equals(classId)) return s(c.get("Name"));
            for (Map<String, Object> sub : list(c, "subs")) if (s(sub.get("ID")).equals(classId)) return s(sub.get("Name"));
        }
        return "";
    }

    /** A product row with every key of the product beans (posters use the same row). */
    Map<String, Object> row(Map<String, Object> p) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (String k : P_KEYS) {
            Object v = p.get(k);
            if (v == null) v = k.equals("IsShow") ? "1" : k.equals("AddDate") ? "2025-01-01 10:00:00"
                    : k.equals("ProFreight") ? "0.00" : k.startsWith("Is") || k.startsWith("Datastatus")
                    || k.equals("PID") || k.equals("SortID") || k.equals("UserID") ? "0" : "";
            r.put(k, s(v));
        }
        if (p.containsKey("skus")) r.put("ProInventory", String.valueOf(stock(p)));
        return r;
    }

    List<Map<String, Object>> rows(List<Map<String, Object>> ps) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : ps) out.add(row(p));
        return out;
    }

    List<Map<String, Object>> flagged(String flag) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : products) if ("1".equals(p.get(flag))) out.add(p);
        return out;
    }

    String sectionFlag(String type) {
        for (Map<String, Object> sec : list("sections")) if (s(sec.get("ID")).equals(type)) return s(sec.get("flag"));
        return "";
    }

    /** ProductDetailData: the product row, ProAdder, related products (list) and SKUs (list2). */
    Map<String, Object> detail(Map<String, Object> p, boolean collected) {
        Map<String, Object> r = row(p);
        r.put("IsShow", collected ? "1" : "0");
        r.put("ProAdder", s(p.get("ProAdder")));
        List<Map<String, Object>> related = new ArrayList<>();
        String top = topOf(s(p.get("ProClass")));
        for (Map<String, Object> o : products)
            if (o != p && topOf(s(o.get("ProClass"))).equals(top)) related.add(row(o));
        if (related.isEmpty()) for (Map<String, Object> o : products) if (o != p) related.add(row(o));
        r.put("list", related);
        List<Map<String, Object>> skus = new ArrayList<>();
        for (Map<String, Object> k : list(p, "skus")) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("ID", s(k.get("ID")));
            m.put("LMSAName1", s(p.get("LMSAName1")));
            m.put("LMSAName2", s(p.get("LMSAName2")));
            m.put("LMSA2Name1", s(k.get("LMSA2Name1")));
            m.put("LMSA2Name2", s(k.get("LMSA2Name2")));
            m.put("Num", s(k.get("Num")));
            skus.add(m);
        }
        r.put("list2", skus);
        return r;
    }

    /** The category tree (SortItemBean / ProductTabBean with ProductItemBean children). */
    List<Map<String, Object>> tree() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : list("categories")) {
            List<Map<String, Object>> subs = new ArrayList<>();
            for (Map<String, Object> sub : list(c, "subs"))
                subs.add(classRow(sub, "2", s(c.get("ID")), new ArrayList<Map<String, Object>>()));
            out.add(classRow(c, "1", "0", subs));
        }
        return out;
    }

    private Map<String, Object> classRow(Map<String, Object> c, String grade, String pid, List<Map<String, Object>> subs) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("AddDate", "2025-01-01 10:00:00");
        r.put("Datastatus", "0");
        r.put("Grade", grade);
        r.put("ID", s(c.get("ID")));
        r.put("IsIndex", "1");
        r.put("IsShow", "1");
        r.put("Name", s(c.get("Name")));
        r.put("PID", pid);
        r.put("ProImg", base + "img/c" + c.get("ID") + ".png");
        r.put("SortID", s(c.get("ID")));
        r.put("State", "1");
        r.put("list", subs);
        r.put("isSelected", false);
        return r;
    }

    /** Filter groups (FilterBean with ProItemBean values) of a category or of its top-level category. */
    List<Map<String, Object>> filters(String classId) {
        List<Map<String, Object>> out = new ArrayList<>();
        String top = topOf(classId);
        for (Map<String, Object> g : list("filters")) {
            String cls = s(g.get("ProClassID"));
            if (!cls.equals(classId) && !cls.equals(top)) continue;
            List<Map<String, Object>> values = new ArrayList<>();
            for (Map<String, Object> v : list(g, "values")) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("ID", s(v.get("ID")));
                m.put("PID", s(g.get("ID")));
                m.put("LMSAID", s(g.get("ID")));
                m.put("CMName", s(v.get("CMName")));
                m.put("Grade", "2");
                m.put("State", "1");
                m.put("IsShow", "1");
                m.put("IsIndex", "0");
                m.put("SortID", "0");
                m.put("AddDate", "2025-01-01 10:00:00");
                m.put("Datastatus", "0");
                m.put("isSelected", false);
                values.add(m);
            }
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("AddDate", "2025-01-01 10:00:00");
            r.put("CMName", s(g.get("CMName")));
            r.put("Datastatus", "0");
            r.put("Grade", "1");
            r.put("ID", s(g.get("ID")));
            r.put("IsIndex", "0");
            r.put("IsShow", "1");
            r.put("PID", "0");
            r.put("ProClassID", cls);
            r.put("SortID", "0");
            r.put("State", "1");
            r.put("list", values);
            out.add(r);
        }
        return out;
    }

    /** ProList: name contains, category (a sub-category or a top category), selwhere groups, then sorting. */
    List<Map<String, Object>> search(String name, String cls, String sales, String price, String selwhere) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : products) {
            String pc = s(p.get("ProClass"));
            if (!name.isEmpty() && !s(p.get("ProName")).contains(name)) continue;
            if (!cls.isEmpty() && !pc.equals(cls) && !topOf(pc).equals(cls)) continue;
            if (!matches(Arrays.asList(s(p.get("Attrs")).split(",")), selwhere)) continue;
            out.add(p);
        }
        if (!sales.isEmpty()) out.sort((a, b) -> Integer.compare(num(b.get("ProSales")), num(a.get("ProSales"))));
        if (!price.isEmpty()) out.sort((a, b) -> order(price)
                * Double.compare(Double.parseDouble(s(a.get("ProMoney"))), Double.parseDouble(s(b.get("ProMoney")))));
        return out;
    }

    private static int order(String way) {
        return "2".equals(way) ? -1 : 1;
    }

    /** "," inside a group = any of, "|" between groups = all of. */
    private static boolean matches(List<String> attrs, String selwhere) {
        for (String group : selwhere.split("\\|")) {
            if (group.trim().isEmpty()) continue;
            boolean any = false;
            for (String id : group.split(",")) if (attrs.contains(id.trim())) any = true;
            if (!any) return false;
        }
        return true;
    }

    /** Banner / news rows (HomeBannerBean, ShopDynamicItemBean: numbers as Int; SearchWordItemBean: all strings). */
    static Map<String, Object> article(Map<String, Object> a, boolean ints) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (String k : new String[]{"AddDate", "ClassContent", "ClassImg", "ClassImgs", "ClassName", "ClassSource",
                "ClassSummary", "Datastatus", "ID", "IsIndex", "IsShow", "LinkUrl", "Num", "PID", "SortID", "W1", "W2", "W3"}) {
            boolean number = k.equals("Datastatus") || k.equals("ID") || k.startsWith("Is") || k.equals("Num")
                    || k.equals("PID") || k.equals("SortID");
            String v = s(a.get(k));
            if (k.equals("AddDate") && v.isEmpty()) v = "2025-01-01 09:00:00";
            if (k.startsWith("Is") && v.isEmpty()) v = "1";
            if (number && v.isEmpty()) v = "0";
            r.put(k, number && ints ? (Object) num(v) : v);
        }
        return r;
    }

    // ---- regions: ids the app sends (from its province.json) to the names the server answers ----

    private static JsonArray provinces;

    static synchronized String[] regionNames(String provinceId, String cityId, String areaId) {
        String[] names = {"", "", ""};
        if (provinces == null) {
            File f = new File(System.getProperty("user.dir"), "src/main/assets/province.json");
            if (!f.isFile()) return names;
            try {
                provinces = JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8))
                        .getAsJsonObject().getAsJsonArray("province");
            } catch (IOException | RuntimeException e) {
                return names;
            }
        }
        JsonElement p = find(provinces, provinceId);
        if (p == null) return names;
        names[0] = p.getAsJsonObject().get("name").getAsString();
        JsonElement c = find(p.getAsJsonObject().getAsJsonArray("city"), cityId);
        if (c == null) return names;
        names[1] = c.getAsJsonObject().get("name").getAsString();
        JsonElement t = find(c.getAsJsonObject().getAsJsonArray("town"), areaId);
        if (t != null) names[2] = t.getAsJsonObject().get("name").getAsString();
        return names;
    }

    private static JsonElement find(JsonArray items, String id) {
        if (items == null || id == null || id.isEmpty()) return null;
        for (JsonElement e : items) if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e;
        return null;
    }

    static byte[] readAll(InputStream in) {
        try (InputStream is = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = is.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
