// Stand-in for the shop's web API, which can't be had: the home page, categories, goods lists,
// search filters, goods for sharing, brand/seller hot lists, seckills and fill-cut promotions.
package shopserver;

import shopserver.ShopServer.Area;
import shopserver.ShopServer.Category;
import shopserver.ShopServer.Condition;
import shopserver.ShopServer.FillCut;
import shopserver.ShopServer.Good;
import shopserver.ShopServer.Guide;
import shopserver.ShopServer.Req;
import shopserver.ShopServer.Seckill;
import shopserver.ShopServer.Seller;
import shopserver.ShopServer.Store;
import shopserver.ShopServer.User;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static shopserver.ShopServer.num;
import static shopserver.ShopServer.obj;

/**
 * Adds one handler per goods path to the server's shared routes map in register, keyed by the
 * lowercase path. Each handler reads its path arguments or query, looks through the server's data
 * lists, and returns the answer body, or throws ShopServer.Answer with a 404. Goods rows and
 * detail pages take their prices through seckillNow, fillCutOf and price, which judge the moment
 * by the server's clock, so one good can show its seckill price in one hour and the shop price in
 * the next.
 */
final class GoodsPaths {
    private GoodsPaths() {}

    static final int PAGE = 10;

    static void register(ShopServer s) {
        Map<String, ShopServer.Route> r = s.routes;
        r.put("home/homemain_v2", GoodsPaths::home);
        r.put("resources.ashx", GoodsPaths::kinds);
        r.put("product/category", GoodsPaths::goodsList);
        r.put("product/brand2", GoodsPaths::hotList);
        r.put("product/getsearchconditionname", GoodsPaths::conditions);
        r.put("product/getcategorybyconditionid", GoodsPaths::conditionValues);
        r.put("product/getproductinfobypid", GoodsPaths::goodForShare);
        r.put("goods", GoodsPaths::goodPage);
        r.put("productpromotion/queryseckill", GoodsPaths::seckills);
        r.put("productpromotion/morethandiscount", GoodsPaths::fillCuts);
    }

    // ------------------------------------------------------------------ categories and goods

    static Category category(List<Category> cs, int id) {
        for (Category c : cs) {
            if (c.id == id) return c;
            Category in = category(c.children, id);
            if (in != null) return in;
        }
        return null;
    }

    /** The category ids from the top down to id, e.g. [1, 11, 111]; empty for an unknown id. */
    static List<Integer> path(ShopServer s, int id) {
        List<Integer> p = new ArrayList<>();
        pathIn(s.data.categories, id, p);
        return p;
    }

    private static boolean pathIn(List<Category> cs, int id, List<Integer> p) {
        for (Category c : cs) {
            p.add(c.id);
            if (c.id == id || pathIn(c.children, id, p)) return true;
            p.remove(p.size() - 1);
        }
        return false;
    }

    static FillCut fillCutOf(ShopServer s, Good g) {
        String now = s.now();
        for (FillCut f : s.data.fillCuts)
            if (f.goodIds.contains(g.id) && f.startTime.compareTo(now) <= 0 && f.endTime.compareTo(now) >= 0) return f;
        return null;
    }

    /** The seckill selling this good right now (its slot holds the clock's hour, pieces left), or null. */
    static Seckill seckillNow(ShopServer s, Good g) {
        int hour = LocalDateTime.now(s.clock).getHour();
        for (Seckill k : s.data.seckills)
            if (k.goodId == g.id && k.startHour <= hour && hour < k.endHour && s.seckillSold.getOrDefault(k.id, 0) < k.amount) return k;
        return null;
    }

    /** The price a piece of this good costs in a line of count pieces now: the seckill price within its limits, else the shop price. */
    static double price(ShopServer s, Good g, int count) {
        Seckill k = seckillNow(s, g);
        if (k != null && count <= k.restrictAmount && count <= k.amount - s.seckillSold.getOrDefault(k.id, 0)) return k.price;
        return g.price;
    }

    static String tags(ShopServer s, Good g) {
        StringBuilder t = new StringBuilder();
        if (seckillNow(s, g) != null) t.append("<span>秒杀</span>");
        if (fillCutOf(s, g) != null) t.append("<span>满减</span>");
        if (g.isNew) t.append("<span>新品</span>");
        return t.toString();
    }

    /** A row of CommodityInfo.data. */
    static Map<String, Object> goodRow(ShopServer s, User u, Good g) {
        List<Integer> p = path(s, g.categoryId);
        double price = price(s, g, 1);
        return obj("PID", g.id, "SKU", g.sku, "Product_Name", g.name, "Images", s.img(g.image),
                "MarketPrice", g.marketPrice, "ShopPrice", price, "MemberPrice", price, "BargainPrice", price,
                "BeBargain", price < g.price, "BePromotion", price < g.price || fillCutOf(s, g) != null,
                "Product_SaleNum", g.saleNum, "TypeID", g.categoryId, "TypeFatherId", p.size() > 1 ? p.get(p.size() - 2) : 0,
                "TypeFatherPath", join(p), "Package_Unit", g.unit, "Sort", g.id, "TagHtml", tags(s, g),
                "HasFavoritePID", u != null && u.favourites.contains(g.id) ? String.valueOf(g.id) : "");
    }

    /** A row of the favourites list (Account/Follow). */
    static Map<String, Object> favouriteItem(ShopServer s, Good g) {
        return obj("PID", g.id, "Product_Name", g.name, "Images", s.img(g.image), "ShopPrice", price(s, g, 1),
                "MarketPrice", g.marketPrice, "Package_Unit", g.unit, "Stock", g.stock);
    }

    static String join(List<Integer> p) {
        StringBuilder b = new StringBuilder();
        for (int i : p) b.append(b.length() == 0 ? "" : ",").append(i);
        return b.toString();
    }

    // ------------------------------------------------------------------ home

    /** IndexGsonInfo: {"Code":0,"Content":{adInfo, businessInfo, floors, Guider}}; a refused token: {"Code":1}. */
    static Object home(Req r) {
        ShopServer s = r.s;
        User u = r.userOrNull();
        if (u == null) return obj("Code", 1, "Desc", "invalid greebytoken");
        List<Object> ads = new ArrayList<>();
        for (ShopServer.Ad a : s.data.ads)
            ads.add(obj("ad_id", a.id, "ad_name", a.name, "position_id", 1, "media_type", 0, "ad_link", a.link,
                    "ad_code", s.img(a.image), "start_time", "", "end_time", "", "enabled", 1, "click_count", 0, "ad_seller", u.sellerId));
        Seller seller = s.seller(u.sellerId);
        List<Object> floors = new ArrayList<>();
        for (Category top : s.data.categories) {
            List<Object> floor = new ArrayList<>();
            List<Good> gs = new ArrayList<>();
            for (Good g : s.data.goods) if (path(s, g.categoryId).contains(top.id) && g.sellerId == u.sellerId) gs.add(g);
            gs.sort(Comparator.comparing((Good g) -> !g.hot).thenComparing(g -> -g.saleNum));
            for (Good g : gs.subList(0, Math.min(6, gs.size()))) floor.add(floorItem(s, g));
            floors.add(floor);
        }
        Map<String, Object> content = obj("adInfo", ads,
                "businessInfo", seller == null ? null : obj("SellerId", seller.id, "BusinessName", seller.name,
                        "MapLocation", seller.mapLocation, "Photo", s.img(seller.photo)),
                "floors", obj("list", floors), "Guider", guiderBlock(s, u));
        return obj("Code", 0, "Desc", "", "Content", content);
    }

    static Map<String, Object> floorItem(ShopServer s, Good g) {
        Map<String, Object> m = goodRow(s, null, g);
        FillCut f = fillCutOf(s, g);
        Seckill k = seckillNow(s, g);
        m.putAll(obj("Product_SellingPoint", g.sellingPoint, "BeReal", true, "BeShipping", true, "BeDelivery", true,
                "BeHot", g.hot, "BeNew", g.isNew, "BeCrazy", k != null, "BeZhe", false, "NotCoupon", false,
                "TypeName", category(s.data.categories, g.categoryId).name, "Stock", g.stock, "StockId", g.id,
                "SecKillId", k == null ? null : k.id, "MoreThanDiscountId", f == null ? null : (long) f.id, "productTags", tags(s, g)));
        return m;
    }

    /** The Guider block of the home page: the user's guide and the guide's store. */
    static Map<String, Object> guiderBlock(ShopServer s, User u) {
        Guide g = s.guide(u.guideUid);
        if (g == null) return obj("IsNonGuider", true, "IsSetGuider", false);
        Store st = s.store(g.storeId);
        return obj("IsNonGuider", false, "IsSetGuider", true, "Guider", GuidePaths.guideRow(s, u, g), "Store", storeRow(s, st));
    }

    static Map<String, Object> storeRow(ShopServer s, Store st) {
        Area a = s.area(st.areaId);
        return obj("ID", st.id, "UID", st.sellerId, "Name", st.name, "AreaId", st.areaId, "Address", st.address,
                "AreaName", a == null ? "" : a.name, "AdminName", st.adminName, "Telphone", st.tel, "IsDefault", false,
                "MapLocation", GuidePaths.mapLocation(st), "Photo", s.img(st.photo), "ManCount", GuidePaths.guidesOf(s, st.id).size());
    }

    // ------------------------------------------------------------------ category tree (no token)

    /**
     * resources.ashx?act=type: Kind {"data":[{Name, list:[{Name, list:[{Id, Name, Image}]}]}]}.
     * With &path=P (App.GP_URL + a picture's path) it answers that picture: P ends in img/NAME.png.
     */
    static Object kinds(Req r) throws java.io.IOException {
        r.anonymousOk();
        if (!"type".equals(r.query.get("act"))) throw new ShopServer.Answer(404, obj("Message", "unknown act"));
        String path = r.query.get("path");
        if (path != null) {
            if (!path.matches("(.*/)?img/[^/]+\\.png")) throw new ShopServer.Answer(404, obj("Message", "no such picture: " + path));
            return ShopServer.png(path.substring(path.lastIndexOf('/') + 1));
        }
        List<Object> tops = new ArrayList<>();
        for (Category top : r.s.data.categories) {
            List<Object> subs = new ArrayList<>();
            for (Category sub : top.children) {
                List<Object> leaves = new ArrayList<>();
                for (Category leaf : sub.children) leaves.add(obj("Id", leaf.id, "Name", leaf.name, "Image", r.s.img(leaf.image)));
                subs.add(obj("Id", sub.id, "Name", sub.name, "list", leaves));
            }
            tops.add(obj("Id", top.id, "Name", top.name, "list", subs));
        }
        return obj("data", tops);
    }

    // ------------------------------------------------------------------ goods lists

    /**
     * Product/Category/{categoryId}/{sort}/{sellerId}/{conditionId}/{pageNo}: CommodityInfo
     * {"data":[...]}. sort 0 default, 1 sales, 2 price up, 3 or 4 price down; sellerId 0 any;
     * conditionId "0" none, else condition values joined by "-" (0 = no choice for that condition).
     */
    static Object goodsList(Req r) {
        ShopServer s = r.s;
        User u = r.user();
        int cat = r.argInt(0, 0), sort = r.argInt(1, 0), sellerId = r.argInt(2, 0), pageNo = r.argInt(4, 1);
        List<Integer> values = new ArrayList<>();
        for (String v : String.valueOf(r.arg(3)).split("-")) if (num(v, 0) > 0) values.add(num(v, 0));
        List<Good> gs = new ArrayList<>();
        for (Good g : s.data.goods) {
            if (cat > 0 && !path(s, g.categoryId).contains(cat)) continue;
            if (sellerId > 0 && g.sellerId != sellerId) continue;
            boolean ok = true;
            for (int v : values) ok &= Integer.valueOf(v % 100).equals(g.conditions.get(String.valueOf(v / 100)));
            if (ok) gs.add(g);
        }
        if (sort == 1) gs.sort(Comparator.comparing((Good g) -> -g.saleNum));
        else if (sort == 2) gs.sort(Comparator.comparing((Good g) -> price(s, g, 1)));
        else if (sort == 3 || sort == 4) gs.sort(Comparator.comparing((Good g) -> -price(s, g, 1)));
        List<Object> rows = new ArrayList<>();
        for (Good g : ShopServer.page(gs, pageNo, PAGE)) rows.add(goodRow(s, u, g));
        return obj("data", rows);
    }

    /**
     * Product/Brand2/{id}/{pageNo}: the hot list {"data":[goods rows]} of a brand by sales; the
     * presenter passes a seller id here, so a seller id lists that seller's hot goods.
     */
    static Object hotList(Req r) {
        ShopServer s = r.s;
        User u = r.user();
        int id = r.argInt(0, -1);
        boolean brand = false;
        for (ShopServer.Brand b : s.data.brands) brand |= b.id == id;
        if (!brand && s.seller(id) == null) throw new ShopServer.Answer(404, obj("Message", "no such brand or seller: " + r.arg(0)));
        List<Good> gs = new ArrayList<>();
        for (Good g : s.data.goods) if (brand ? g.brandId == id : g.sellerId == id && g.hot) gs.add(g);
        gs.sort(Comparator.comparing((Good g) -> -g.saleNum));
        List<Object> rows = new ArrayList<>();
        for (Good g : ShopServer.page(gs, r.argInt(1, 1), PAGE)) rows.add(goodRow(s, u, g));
        return obj("data", rows);
    }

    // ------------------------------------------------------------------ search filters

    static int topOf(ShopServer s, int cat) {
        List<Integer> p = path(s, cat);
        return p.isEmpty() ? -1 : p.get(0);
    }

    /** CommoditySearchInfo: {"data":[{ConditionId, ConditionName, TypeID, content}]} for the category's top category. */
    static Object conditions(Req r) {
        User u = r.user();
        int cat = r.argInt(0, -1), top = topOf(r.s, cat);
        List<Object> rows = new ArrayList<>();
        for (Condition c : r.s.data.conditions)
            if (c.categoryId == top) rows.add(obj("ConditionId", c.id, "ConditionName", c.name, "TypeID", cat, "content", "全部"));
        return obj("data", rows);
    }

    /** A bare array of CommoditySearchSecendInfo: the values of one condition; ConditionValue = conditionId*100 + n. */
    static Object conditionValues(Req r) {
        User u = r.user();
        int cat = r.argInt(0, -1), id = r.argInt(1, -1), top = topOf(r.s, cat);
        List<Object> rows = new ArrayList<>();
        for (Condition c : r.s.data.conditions) {
            if (c.id != id || c.categoryId != top) continue;
            for (int i = 0; i < c.values.size(); i++)
                rows.add(obj("TypeID", cat, "ConditionId", c.id, "ConditionName", c.name, "ConditionValueName", c.values.get(i),
                        "ConditionValue", c.id * 100 + i + 1));
        }
        return rows;
    }

    // ------------------------------------------------------------------ one good, for sharing

    /** CommodityOfShareInfo: {"Flag":1, PID, ProductName, Images, AreaId, ShopPrice, IsSubscribed}; Flag 0 for an unknown good or refused token. */
    static Object goodForShare(Req r) {
        User u = r.userOrNull();
        if (u == null) return obj("Flag", 0, "Message", "invalid greebytoken");
        Good g = r.s.good(r.argInt(0, -1));
        if (g == null) return obj("Flag", 0, "Message", "no such goods");
        return obj("Flag", 1, "PID", g.id, "ProductName", g.name, "Images", r.s.img(g.image), "AreaId", u.areaId,
                "ShopPrice", price(r.s, g, 1), "IsSubscribed", u.favourites.contains(g.id));
    }

    /** goods/{pid}.html (the detail_url setting): the good's page that the detail shows (name, price, picture); 404 for a good not held. */
    static Object goodPage(Req r) {
        String file = String.valueOf(r.arg(0));
        Good g = file.endsWith(".html") ? r.s.good(num(file.substring(0, file.length() - 5), -1)) : null;
        if (g == null) throw new ShopServer.Answer(404, obj("Message", "no such goods: " + file));
        return "<html><head><meta charset=\"utf-8\"><title>" + g.name + "</title></head><body><img src=\"" + r.s.img(g.image)
                + "\"><h1>" + g.name + "</h1><p>¥" + price(r.s, g, 1) + "</p><p>" + g.sellingPoint + "，" + g.description + "</p></body></html>";
    }

    // ------------------------------------------------------------------ promotions

    /** ProductPromotion/QuerySeckill/{startHour}/{endHour}/{pageNo}: a bare array of SeckKillInfo for today's slots inside those hours. */
    static Object seckills(Req r) {
        ShopServer s = r.s;
        r.user();
        int from = r.argInt(0, 0), to = r.argInt(1, 24);
        LocalDate today = s.today();
        int hour = LocalDateTime.now(s.clock).getHour();
        List<Object> rows = new ArrayList<>();
        List<Seckill> ks = new ArrayList<>();
        for (Seckill k : s.data.seckills) if (k.startHour >= from && k.endHour <= to) ks.add(k);
        int rn = 0;
        for (Seckill k : ShopServer.page(ks, r.argInt(2, 1), PAGE)) {
            Good g = s.good(k.goodId);
            String start = today.atTime(k.startHour, 0).format(ShopServer.TIME);
            String end = (k.endHour >= 24 ? today.plusDays(1).atStartOfDay() : today.atTime(k.endHour, 0)).format(ShopServer.TIME);
            int sold = s.seckillSold.getOrDefault(k.id, 0);
            int state = hour < k.startHour ? 0 : hour < k.endHour ? (sold < k.amount ? 1 : 3) : 2; // 0 coming, 1 on, 2 over, 3 sold out
            List<Integer> p = path(s, g.categoryId);
            rows.add(obj("RN", ++rn, "SecKillId", k.id, "PID", g.id, "SKU", g.sku, "Product_Name", g.name, "Detail", k.detail,
                    "Images", s.img(g.image), "seckillImages", s.img(k.image == null ? g.image : k.image), "Time", k.endHour - k.startHour,
                    "Price", k.price, "MarketPrice", g.price, "Amount", k.amount, "RestrictAmount", k.restrictAmount, "SellCount", sold,
                    "StartTime", start, "EndTime", end, "SecKillTime", k.startHour + ":00-" + k.endHour + ":00", "State", state,
                    "SellerUID", g.sellerId, "FatherPathName", p.isEmpty() ? "" : category(s.data.categories, p.get(0)).name));
        }
        return rows;
    }

    /** ProductPromotion/Morethandiscount/{max}: a bare array of FillCutInfo, one row per running fill-cut and good. */
    static Object fillCuts(Req r) {
        ShopServer s = r.s;
        r.user();
        int max = r.argInt(0, 30), rn = 0;
        String now = s.now();
        List<Object> rows = new ArrayList<>();
        for (FillCut f : s.data.fillCuts) {
            if (f.startTime.compareTo(now) > 0 || f.endTime.compareTo(now) < 0) continue;
            for (int pid : f.goodIds) {
                if (rn >= max) break;
                Good g = s.good(pid);
                rows.add(obj("RN", ++rn, "MoreThanDiscountId", f.id, "Detail", f.detail, "Images", s.img(g == null ? f.image : g.image),
                        "StartTime", f.startTime, "EndTime", f.endTime, "MoreThan", f.moreThan, "Discount", f.discount,
                        "MoreThan2", f.moreThan2, "Discount2", f.discount2, "SellerUID", f.sellerId, "PID", pid));
            }
        }
        return rows;
    }
}
