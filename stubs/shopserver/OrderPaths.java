// Stand-in for the shop's web API, which can't be had: the cart, order confirmation and
// submission, my orders (list, detail, cancel, confirm receipt), addresses and coupons.
package shopserver;

import shopserver.ShopServer.Address;
import shopserver.ShopServer.Answer;
import shopserver.ShopServer.CartLine;
import shopserver.ShopServer.Checkout;
import shopserver.ShopServer.Coupon;
import shopserver.ShopServer.FillCut;
import shopserver.ShopServer.Good;
import shopserver.ShopServer.Order;
import shopserver.ShopServer.OrderLine;
import shopserver.ShopServer.ReceivedCoupon;
import shopserver.ShopServer.Req;
import shopserver.ShopServer.Seckill;
import shopserver.ShopServer.Seller;
import shopserver.ShopServer.Store;
import shopserver.ShopServer.User;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static shopserver.ShopServer.ORDER_CANCELLED;
import static shopserver.ShopServer.ORDER_COMPLETE;
import static shopserver.ShopServer.ORDER_SENT;
import static shopserver.ShopServer.ORDER_UNPAID;
import static shopserver.ShopServer.ORDER_UNSENT;
import static shopserver.ShopServer.num;
import static shopserver.ShopServer.obj;
import static shopserver.ShopServer.round2;

final class OrderPaths {
    private OrderPaths() {}

    static void register(ShopServer s) {
        Map<String, ShopServer.Route> r = s.routes;
        r.put("product/addtocart", OrderPaths::addToCart);
        r.put("product/cartmodel", OrderPaths::cart);
        r.put("product/selectcart", OrderPaths::selectCart);
        r.put("product/updatecart_v2", OrderPaths::updateCart);
        r.put("product/getcartcnt", OrderPaths::cartCount);
        r.put("product/buynow2", OrderPaths::buyNow);
        r.put("order/addorder", OrderPaths::confirmCart);
        r.put("order/addorderok", OrderPaths::submit);
        r.put("order/orderlist", OrderPaths::orderList);
        r.put("order/orderdetail", OrderPaths::orderDetail);
        r.put("order/canelorders", OrderPaths::cancel);
        r.put("order/checkconsignmentorders", OrderPaths::confirmReceipt);
        r.put("account/receaddresslist", OrderPaths::addresses);
        r.put("account/receaddress", OrderPaths::saveAddress);
        r.put("account/removeaddress", OrderPaths::removeAddress);
        r.put("coupon/querycouponpromotion4user", OrderPaths::couponsOnOffer);
        r.put("coupon/receivecoupon", OrderPaths::receiveCoupon);
        r.put("coupon/usercouponlist", OrderPaths::myCoupons);
        r.put("payment/wxpay", OrderPaths::payment);
    }

    // ------------------------------------------------------------------ cart

    static CartLine line(User u, int id) {
        for (CartLine l : u.cart) if (l.id == id) return l;
        return null;
    }

    /** AddToCart: PID, BuyNum (SN unused): {"Code":0} added; 1 no such goods, 2 not enough stock, 3 bad count, 4 must log in. */
    static Object addToCart(Req r) {
        ShopServer s = r.s;
        User u = r.memberOrNull();
        if (u == null) return obj("Code", 4, "Message", "请登录");
        Good g = s.good(num(r.p("PID"), -1));
        int n = num(r.p("BuyNum"), 0);
        if (g == null) return obj("Code", 1, "Message", "商品不存在");
        if (n <= 0) return obj("Code", 3, "Message", "数量有误");
        CartLine l = null;
        for (CartLine c : u.cart) if (c.goodId == g.id) l = c;
        if ((l == null ? 0 : l.count) + n > g.stock) return obj("Code", 2, "Message", "库存不足");
        if (l == null) u.cart.add(l = new CartLine(s.newId(), g.id, 0, s.now()));
        l.count += n;
        return obj("Code", 0, "Message", "", "CartId", l.id);
    }

    static Object cart(Req r) { return cartInfo(r.s, r.user()); }

    /** ShopCartInfo: lines grouped by seller, then by buy type (普通, 满减 per fill-cut); totals count the chosen lines. */
    static Map<String, Object> cartInfo(ShopServer s, User u) {
        Map<Long, List<CartLine>> bySeller = new LinkedHashMap<>();
        for (CartLine l : u.cart) bySeller.computeIfAbsent(s.good(l.goodId).sellerId, k -> new ArrayList<>()).add(l);
        List<Object> groups = new ArrayList<>();
        List<Integer> selected = new ArrayList<>();
        int all = 0, chosen = 0;
        double total = 0;
        for (Map.Entry<Long, List<CartLine>> e : bySeller.entrySet()) {
            Map<Integer, List<CartLine>> suits = new LinkedHashMap<>(); // fill-cut id (0: none) -> lines
            boolean groupChecked = true;
            for (CartLine l : e.getValue()) {
                FillCut f = GoodsPaths.fillCutOf(s, s.good(l.goodId));
                suits.computeIfAbsent(f == null ? 0 : f.id, k -> new ArrayList<>()).add(l);
                all += l.count;
                groupChecked &= l.selected;
                if (l.selected) { chosen += l.count; selected.add(l.id); }
            }
            List<Object> plain = new ArrayList<>(), cuts = new ArrayList<>();
            boolean plainChosen = true, cutChosen = true;
            for (Map.Entry<Integer, List<CartLine>> suit : suits.entrySet()) {
                FillCut f = null;
                for (FillCut x : s.data.fillCuts) if (x.id == suit.getKey()) f = x;
                double sum = 0;
                List<Object> prods = new ArrayList<>();
                for (CartLine l : suit.getValue()) {
                    Good g = s.good(l.goodId);
                    double price = GoodsPaths.price(s, g, l.count);
                    if (l.selected) sum += price * l.count;
                    if (f == null) plainChosen &= l.selected; else cutChosen &= l.selected;
                    prods.add(obj("Cart", obj("isChecked", l.selected, "Id", l.id, "PID", g.id, "Status", l.count <= g.stock ? 1 : 2,
                            "ProImg", s.img(g.image), "ProName", g.name, "ProPrice", price, "ProNum", l.count, "AreaId", u.areaId,
                            "AddTime", l.added, "ProDescription", g.description), "Tags", GoodsPaths.tags(s, g)));
                }
                double cut = f == null ? 0 : cutOf(f, sum);
                total += sum - cut;
                Map<String, Object> suitRow = obj("SuitId", suit.getKey(), "TotalPrice", round2(sum - cut), "CartProds", prods);
                if (f != null) {
                    suitRow.put("discountInfo", obj("Item1", f.detail, "Item2", cut > 0 ? "已减" + fmt(cut) + "元" : "未满" + fmt(f.moreThan) + "元"));
                    cuts.add(suitRow);
                } else {
                    suitRow.put("discountInfo", obj("Item1", "", "Item2", ""));
                    plain.add(suitRow);
                }
            }
            List<Object> types = new ArrayList<>();
            if (!plain.isEmpty()) types.add(obj("BuyType", 1, "BuyTypeName", "普通", "isChoosed", plainChosen, "SuitList", plain));
            if (!cuts.isEmpty()) types.add(obj("BuyType", 2, "BuyTypeName", "满减", "isChoosed", cutChosen, "SuitList", cuts));
            Seller seller = s.seller(e.getKey());
            groups.add(obj("isChecked", groupChecked, "SellerId", e.getKey(), "SellerName", seller == null ? "" : seller.name, "BuyTypeList", types));
        }
        return obj("AllCnt", all, "TotalCnt", chosen, "TotalPrice", round2(total), "CartList", groups, "SelectedIds", selected);
    }

    static double cutOf(FillCut f, double sum) {
        if (f.moreThan2 > 0 && sum >= f.moreThan2) return f.discount2;
        return sum >= f.moreThan ? f.discount : 0;
    }

    static String fmt(double d) { return d == Math.floor(d) ? String.valueOf((long) d) : String.valueOf(d); }

    /** The cart lines an "idstr" names ("" or "0": all of them); null when one is not in the cart. */
    static List<CartLine> lines(User u, String idstr) {
        if (idstr == null || idstr.trim().isEmpty() || idstr.trim().equals("0")) return new ArrayList<>(u.cart);
        List<CartLine> ls = new ArrayList<>();
        for (String id : ShopServer.list(idstr)) {
            CartLine l = line(u, num(id, -1));
            if (l == null) return null;
            ls.add(l);
        }
        return ls;
    }

    static Map<String, Object> refusedCart(String why) { return obj("Flag", false, "Message", why); }

    /** SelectCart: idstr ("" all), isSelect 1/0: {"Flag":true,"Carts":ShopCartInfo}; {"Flag":false} refused. */
    static Object selectCart(Req r) {
        User u = r.userOrNull();
        if (u == null) return refusedCart("invalid greebytoken");
        List<CartLine> ls = lines(u, r.p("idstr"));
        String sel = r.p("isSelect");
        if (ls == null) return refusedCart("购物车中没有该商品");
        if (!"1".equals(sel) && !"0".equals(sel)) return refusedCart("isSelect must be 0 or 1");
        for (CartLine l : ls) l.selected = "1".equals(sel);
        return obj("Flag", true, "Carts", cartInfo(r.s, u));
    }

    /** UpdateCart_V2: idstr, buyNum (0 removes the lines; idstr "0" with 0 empties the cart): {"Flag":true,"Carts":...}. */
    static Object updateCart(Req r) {
        User u = r.userOrNull();
        if (u == null) return refusedCart("invalid greebytoken");
        int n = num(r.p("buyNum"), -1);
        String idstr = r.p("idstr");
        List<CartLine> ls = lines(u, idstr);
        if (ls == null) return refusedCart("购物车中没有该商品");
        if (n < 0) return refusedCart("数量有误");
        if (n == 0) {
            u.cart.removeAll(ls);
        } else {
            if (ls.size() != 1 || "0".equals(String.valueOf(idstr).trim())) return refusedCart("一次只能改一件商品的数量");
            if (n > r.s.good(ls.get(0).goodId).stock) return refusedCart("库存不足");
            ls.get(0).count = n;
        }
        return obj("Flag", true, "Carts", cartInfo(r.s, u));
    }

    /** GetCartCnt: {"data": pieces in the cart}. */
    static Object cartCount(Req r) {
        int n = 0;
        for (CartLine l : r.user().cart) n += l.count;
        return obj("data", n);
    }

    // ------------------------------------------------------------------ confirmation and submission

    /** Goods priced for an order: lines, goods total, fill-cut discount. */
    static final class Calc {
        final List<OrderLine> lines = new ArrayList<>();
        final List<String> cutNotes = new ArrayList<>();
        double goods, cut;
        String refused;
    }

    static Calc calc(ShopServer s, Checkout c) {
        Calc k = new Calc();
        Map<FillCut, Double> cutSums = new LinkedHashMap<>();
        for (int[] gc : c.goods) {
            Good g = s.good(gc[0]);
            if (g == null) { k.refused = "商品不存在"; return k; }
            if (gc[1] <= 0) { k.refused = "数量有误"; return k; }
            if (gc[1] > g.stock) { k.refused = g.name + " 库存不足"; return k; }
            double price = GoodsPaths.price(s, g, gc[1]);
            OrderLine line = new OrderLine(g.id, gc[1], price, g.name, g.image);
            Seckill sk = GoodsPaths.seckillNow(s, g);
            if (sk != null && price == sk.price && price < g.price) line.seckillId = sk.id;
            k.lines.add(line);
            k.goods += price * gc[1];
            FillCut f = GoodsPaths.fillCutOf(s, g);
            if (f != null) cutSums.merge(f, price * gc[1], Double::sum);
        }
        for (Map.Entry<FillCut, Double> e : cutSums.entrySet()) {
            double cut = cutOf(e.getKey(), e.getValue());
            if (cut > 0) { k.cut += cut; k.cutNotes.add(e.getKey().detail + "：已减" + fmt(cut) + "元"); }
        }
        k.goods = round2(k.goods);
        return k;
    }

    static String validUntil(ShopServer s, Coupon c, String received) {
        String byDays = LocalDateTime.parse(received, ShopServer.TIME).plusDays(c.validityDays).format(ShopServer.TIME);
        return byDays.compareTo(c.endTime) < 0 ? byDays : c.endTime;
    }

    static boolean expired(ShopServer s, ReceivedCoupon rc) { return rc.validUntil.compareTo(s.now()) < 0; }

    static ReceivedCoupon usable(ShopServer s, User u, int couponId, double amount) {
        for (ReceivedCoupon rc : u.coupons)
            if (rc.couponId == couponId && rc.usedByOrder == null && !expired(s, rc) && s.coupon(couponId).minOrderAmount <= amount) return rc;
        return null;
    }

    static Map<String, Object> addressRow(Address a) {
        return obj("ID", a.id, "UserName", a.name, "Phone", a.phone, "Province", a.province, "City", a.city,
                "Borough", a.borough, "Address", a.address, "IsDefault", a.isDefault ? 1 : 0);
    }

    static List<Store> storesNear(ShopServer s, User u) {
        List<Store> l = new ArrayList<>();
        for (Store st : s.data.stores) if (st.sellerId == u.sellerId && st.areaId == u.areaId) l.add(st);
        return l;
    }

    /** AddOrderInfo for a checkout: {"Flag":1,"Data":[{SellerName, TotalPrices, ProdList, StoreAddress, Coupons, Address}]}; {"Flag":0,"Desc":why}. */
    static Map<String, Object> confirmation(ShopServer s, User u, Checkout c) {
        Calc k = calc(s, c);
        if (k.refused != null) return obj("Flag", 0, "Desc", k.refused);
        u.checkout = c;
        double toPay = round2(k.goods - k.cut);
        List<Object> prods = new ArrayList<>();
        for (OrderLine l : k.lines) prods.add(obj("Product_Name", l.name, "Image", s.img(l.image), "ProNum", l.count, "ProPrice", l.price,
                "TagHtml", GoodsPaths.tags(s, s.good(l.goodId))));
        List<Object> stores = new ArrayList<>();
        for (Store st : storesNear(s, u)) stores.add(obj("ID", st.id, "Name", st.name, "Address", st.address, "Telphone", st.tel));
        List<Object> coupons = new ArrayList<>();
        for (ReceivedCoupon rc : u.coupons) {
            Coupon cp = s.coupon(rc.couponId);
            if (usable(s, u, cp.id, toPay) == rc) // money in fen here: OrderCouponAty divides MaxUseAmout by 100
                coupons.add(obj("CouponId", cp.id, "MaxUseAmout", cp.amount * 100, "Amount", cp.amount * 100, "MinOrderAmout", cp.minOrderAmount * 100,
                        "Title", cp.title, "CardNo", rc.cardNo, "EndTime", rc.validUntil));
        }
        Address def = null;
        for (Address a : u.addresses) if (a.isDefault) def = a;
        Seller seller = s.seller(u.sellerId);
        Map<String, Object> data = obj("SellerName", seller == null ? "" : seller.name, "TotalPrices", toPay, "ProdList", prods,
                "StoreAddress", stores, "Coupons", coupons);
        if (def != null) data.put("Address", addressRow(def));
        return obj("Flag", 1, "Desc", String.join("；", k.cutNotes), "Data", List.of(data));
    }

    /** Order/AddOrder/{cart line ids, comma separated}: the confirmation of those cart lines. */
    static Object confirmCart(Req r) {
        User u = r.memberOrNull();
        if (u == null) return obj("Flag", 0, "Desc", "请登录");
        List<String> ids = ShopServer.list(r.arg(0));
        Checkout c = new Checkout();
        for (String id : ids) {
            CartLine l = line(u, num(id, -1));
            if (l == null) return obj("Flag", 0, "Desc", "购物车中没有该商品");
            c.goods.add(new int[]{l.goodId, l.count});
            c.cartLineIds.add(l.id);
        }
        if (c.goods.isEmpty()) return obj("Flag", 0, "Desc", "请选择要结算的商品");
        return confirmation(r.s, u, c);
    }

    /**
     * Product/BuyNow2: pid, num (sn unused): the confirmation of that good alone (the cart is left as
     * it is). A refusal is an HTTP error: 401 token, 403 visitor, 409 {"Flag":0,"Desc"} (stock, count...).
     */
    static Object buyNow(Req r) {
        User u = r.member();
        Checkout c = new Checkout();
        c.goods.add(new int[]{num(r.p("pid"), -1), num(r.p("num"), 0)});
        Map<String, Object> answer = confirmation(r.s, u, c);
        if (answer.get("Flag").equals(0)) throw new ShopServer.Answer(409, answer);
        return answer;
    }

    static Map<String, Object> notOrdered(String why) { return obj("message", why, "mainOrderId", 0, "payMoney", 0, "orderIds", List.of()); }

    /**
     * Order/AddOrderOk: orders what was last confirmed. carriage 3 delivers to "address" (an address
     * id), carriage 2 is picked up at store "businessAddressId"; sjcouponId (or jucouponId) a coupon.
     * SubmitOrderInfo {message, mainOrderId, payMoney, orderIds}; mainOrderId 0 when refused.
     */
    static Object submit(Req r) {
        ShopServer s = r.s;
        User u = r.memberOrNull();
        if (u == null) return notOrdered("请登录");
        if (u.checkout == null) return notOrdered("请重新确认订单");
        Calc k = calc(s, u.checkout);
        if (k.refused != null) return notOrdered(k.refused);
        int carriage = num(r.p("carriage"), -1);
        Address addr = null;
        Store store = null;
        if (carriage == 3) {
            for (Address a : u.addresses) if (String.valueOf(a.id).equals(r.p("address"))) addr = a;
            if (addr == null) return notOrdered("请选择收货地址");
        } else if (carriage == 2) {
            store = s.store(num(r.p("businessAddressId"), -1));
            if (store == null || store.sellerId != u.sellerId) return notOrdered("请选择门店");
        } else {
            return notOrdered("请选择配送方式");
        }
        double toPay = k.goods - k.cut;
        ReceivedCoupon rc = null;
        for (String key : new String[]{"sjcouponId", "jucouponId"}) {
            int id = num(r.p(key), 0);
            if (id <= 0 || rc != null) continue;
            rc = usable(s, u, id, toPay);
            if (rc == null) return notOrdered("优惠券不可用");
        }
        Order o = new Order(s.newId(), u.uid, s.now());
        o.lines.addAll(k.lines);
        o.goodsTotal = k.goods;
        o.cutDiscount = k.cut;
        o.couponDiscount = rc == null ? 0 : Math.min(s.coupon(rc.couponId).amount, toPay);
        o.total = round2(Math.max(0, toPay - o.couponDiscount));
        o.points = (int) Math.floor(o.total * s.data.signRule.orderPointsPerYuan);
        o.couponId = rc == null ? null : rc.couponId;
        o.address = addr;
        o.storeId = store == null ? 0 : store.id;
        o.carriage = carriage;
        o.remark = r.p("remark") == null ? "" : r.p("remark");
        o.invoice = r.p("invoiceCompany") == null ? "" : r.p("invoiceCompany");
        o.status = ORDER_UNPAID;
        for (OrderLine l : o.lines) {
            s.good(l.goodId).stock -= l.count;
            if (l.seckillId > 0) s.seckillSold.merge(l.seckillId, l.count, Integer::sum);
        }
        if (rc != null) rc.usedByOrder = o.id;
        u.cart.removeIf(l -> u.checkout.cartLineIds.contains(l.id));
        u.checkout = null;
        u.orders.add(o);
        s.orders.put(o.id, o);
        return obj("message", "", "mainOrderId", o.id, "payMoney", o.total, "orderIds", List.of(o.id));
    }

    /**
     * payment/wxpay/mobile.ashx?payid= (ShopCartModel's pay calls): orderId, amount, step 1 a payment
     * begins, step 2 the app reports it made (after the pay service said so): the unpaid order becomes
     * unsent. {"orderId","amount"}; 404 no such order, 409 not unpaid.
     */
    static Object payment(Req r) {
        Order o = r.s.order(num(r.p("orderId"), -1));
        if (o == null) throw new Answer(404, obj("Message", "no such order: " + r.p("orderId")));
        if (o.status != ORDER_UNPAID) throw new Answer(409, obj("Message", "订单" + DESC[o.status]));
        if ("2".equals(r.p("step"))) r.s.pay(o.id);
        return obj("orderId", o.id, "amount", o.total);
    }

    // ------------------------------------------------------------------ my orders

    /** OrderStatus 1 open, 4 complete, 5 cancelled; PaymentStatus 0/1; OgisticsStatus 0 not sent, 1 sent, 2 received. */
    static int orderStatus(Order o) { return o.status == ORDER_COMPLETE ? 4 : o.status == ORDER_CANCELLED ? 5 : 1; }
    static int paymentStatus(Order o) { return o.status == ORDER_UNPAID || (o.status == ORDER_CANCELLED && !o.paidBeforeCancel) ? 0 : 1; }
    static int logisticsStatus(Order o) { return o.status == ORDER_SENT ? 1 : o.status == ORDER_COMPLETE ? 2 : 0; }
    static final String[] DESC = {"待付款", "待发货", "已发货", "已完成", "已取消"};

    static List<Object> actions(Order o) {
        switch (o.status) {
            case ORDER_UNPAID: return List.of(obj("Title", "取消订单", "Flag", true), obj("Title", "去付款", "Flag", true));
            case ORDER_UNSENT: return List.of(obj("Title", "取消订单", "Flag", true), obj("Title", "等待发货", "Flag", false));
            case ORDER_SENT: return List.of(obj("Title", "查看物流", "Flag", false), obj("Title", "确认收货", "Flag", true));
            default: return List.of();
        }
    }

    /**
     * Order/OrderList/{paymentStatus}/{orderStatus}/{logisticsStatus}/{page}: -1 (and orderStatus
     * 0) mean any. A payment or logistics filter takes open orders only, and a logistics filter paid
     * ones only: /0/0/-1 unpaid, /-1/0/0 unsent, /-1/0/1 sent, /-1/4/-1 complete, /-1/0/-1 all.
     */
    static Object orderList(Req r) {
        User u = r.user();
        int pay = r.argInt(0, -1), status = r.argInt(1, 0), logi = r.argInt(2, -1), page = r.argInt(3, 1);
        List<Order> os = new ArrayList<>();
        for (Order o : u.orders) {
            if (status > 0 && orderStatus(o) != status) continue;
            if ((pay >= 0 || logi >= 0) && orderStatus(o) != 1) continue;
            if (pay >= 0 && paymentStatus(o) != pay) continue;
            if (logi >= 0 && (paymentStatus(o) != 1 || logisticsStatus(o) != logi)) continue;
            os.add(o);
        }
        Collections.reverse(os);
        List<Object> list = new ArrayList<>();
        for (Order o : ShopServer.page(os, page, GoodsPaths.PAGE)) {
            List<Object> prods = new ArrayList<>();
            for (OrderLine l : o.lines) prods.add(obj("Name", l.name, "Images", r.s.img(l.image), "Number", l.count));
            list.add(obj("Order", obj("OrderId", o.id, "AllPrice", o.total, "OrderStatusDesc", DESC[o.status], "ShopDate", o.date,
                    "Product", prods, "ActionList", actions(o))));
        }
        return obj("list", list);
    }

    static Order ownOrder(Req r, String id) {
        User u = r.user();
        Order o = r.s.orders.get(num(id, -1));
        if (o == null || o.buyerUid != u.uid) throw new Answer(404, obj("Message", "no such order: " + id));
        return o;
    }

    /** Order/OrderDetail/{id}: OrderDetailInfo. */
    static Object orderDetail(Req r) {
        ShopServer s = r.s;
        Order o = ownOrder(r, r.arg(0));
        User u = s.users.get(o.buyerUid);
        Address a = o.address;
        Store st = s.store(o.storeId);
        Seller seller = s.seller(u.sellerId);
        Map<String, Object> order = obj("AllPrice", o.total, "OrderId", o.id, "ParentId", 0, "OrderType", 1, "ShopDate", o.date, "OrderDate", o.date,
                "ConsigneeRealName", a == null ? "" : a.name, "ConsigneeTel", a == null ? "" : a.phone,
                "ConsigneeProvince", a == null ? "" : a.province, "ConsigneeCity", a == null ? "" : a.city,
                "ConsigneeBorough", a == null ? "" : a.borough, "ConsigneeAddress", a == null ? "" : a.address,
                "ConsignesTime", a == null ? "" : a.time, "ConsigneeZip", a == null ? "" : a.zip,
                "BuyerUID", u.uid, "BuyerName", u.phone, "SellerUID", u.sellerId, "SellerName", seller == null ? "" : seller.name,
                "PaymentType", 1, "Payment", paymentStatus(o), "TotalPrice", o.goodsTotal, "CheapFees", round2(o.cutDiscount + o.couponDiscount),
                "TradeFees", 0, "HandingFees", 0, "OtherFees", 0, "Remark", o.remark, "OrderStatus", orderStatus(o),
                "PaymentStatus", paymentStatus(o), "OgisticsStatus", logisticsStatus(o), "Carriage", o.carriage,
                "InvoiceCompany", o.invoice, "BusinessAddressId", o.storeId);
        List<Object> prods = new ArrayList<>();
        for (OrderLine l : o.lines) prods.add(obj("ProName", l.name, "Images", s.img(l.image), "ProNum", l.count, "ProPrice", l.price));
        List<Object> actionLink = new ArrayList<>(actions(o));
        List<Object> cheap = new ArrayList<>();
        if (o.cutDiscount > 0) cheap.add(obj("Id", 1, "OrderId", o.id, "CheapType", 1, "Detail", "满减优惠" + fmt(o.cutDiscount) + "元"));
        if (o.couponDiscount > 0) cheap.add(obj("Id", 2, "OrderId", o.id, "CheapType", 2, "Detail", s.coupon(o.couponId).title + "：优惠" + fmt(o.couponDiscount) + "元"));
        return obj("Order", order, "OrderStatusHtml", DESC[o.status], "OgisticsStatusHtml", new String[]{"未发货", "已发货", "已收货"}[logisticsStatus(o)],
                "PaymentHtml", paymentStatus(o) == 1 ? "已付款" : "未付款", "PaymentTypeHtml", "在线支付",
                "CarriageHtml", o.carriage == 2 ? "门店自提" : "快递配送", "InvoiceTypeHtml", o.invoice.isEmpty() ? "不开发票" : "普通发票",
                "OrderTypeHtml", "普通订单", "BusAddress", st == null ? null : GoodsPaths.storeRow(s, st),
                "EvaluateValue", "", "Product", prods, "ActionLink", actionLink, "OrderCheap", cheap,
                "Points", o.points);
    }

    /** Order/CanelOrders/{id}: an unpaid or unsent order is cancelled (stock and coupon come back); else 409. */
    static Object cancel(Req r) {
        ShopServer s = r.s;
        Order o = ownOrder(r, r.arg(0));
        if (o.status != ORDER_UNPAID && o.status != ORDER_UNSENT) throw new Answer(409, obj("Message", "订单" + DESC[o.status] + "，不能取消"));
        o.paidBeforeCancel = o.status == ORDER_UNSENT;
        o.status = ORDER_CANCELLED;
        for (OrderLine l : o.lines) {
            s.good(l.goodId).stock += l.count;
            if (l.seckillId > 0) s.seckillSold.merge(l.seckillId, -l.count, Integer::sum);
        }
        for (ReceivedCoupon rc : s.users.get(o.buyerUid).coupons) if (Integer.valueOf(o.id).equals(rc.usedByOrder)) rc.usedByOrder = null;
        return obj("IsError", false, "OrderId", o.id, "OrderStatusDesc", DESC[o.status]);
    }

    /** Order/CheckconsignmentOrders: orderId: a sent order is complete and its points are credited; else 409. */
    static Object confirmReceipt(Req r) {
        Order o = ownOrder(r, r.p("orderId"));
        if (o.status != ORDER_SENT) throw new Answer(409, obj("Message", "订单" + DESC[o.status] + "，不能确认收货"));
        o.status = ORDER_COMPLETE;
        User u = r.s.users.get(o.buyerUid);
        if (o.points > 0) r.s.addPoints(u, o.points, 2, String.valueOf(o.id));
        return obj("IsError", false, "OrderId", o.id, "OrderStatusDesc", DESC[o.status], "Points", o.points);
    }

    // ------------------------------------------------------------------ addresses

    /** Account/ReceAddressList/0: AddressListInfo {AddrCurrCount, Addresses}. */
    static Object addresses(Req r) {
        User u = r.member();
        List<Object> l = new ArrayList<>();
        for (Address a : u.addresses) l.add(addressRow(a));
        return obj("AddrCurrCount", u.addresses.size(), "Addresses", l);
    }

    /** Account/ReceAddress: id "0" adds, another id updates: {"flag": the address id}; {"flag":0} refused. */
    static Object saveAddress(Req r) {
        User u = r.memberOrNull();
        if (u == null) return obj("flag", 0, "Message", "请登录");
        String[] need = {"userName", "phone", "province", "city", "borough", "address"};
        for (String k : need) if (AccountPaths.empty(r.p(k))) return obj("flag", 0, "Message", "缺少 " + k);
        int id = num(r.p("id"), 0);
        Address a = null;
        if (id == 0) {
            a = new Address(r.s.newId());
        } else {
            for (Address x : u.addresses) if (x.id == id) a = x;
            if (a == null) return obj("flag", 0, "Message", "no such address: " + id);
        }
        a.name = r.p("userName"); a.phone = r.p("phone"); a.province = r.p("province"); a.city = r.p("city");
        a.borough = r.p("borough"); a.address = r.p("address");
        a.zip = r.p("zip") == null ? "" : r.p("zip");
        a.time = r.p("consignestime") == null ? "" : r.p("consignestime");
        boolean def = "1".equals(r.p("isDefault"));
        if (id == 0) u.addresses.add(a);
        if (def) for (Address x : u.addresses) x.isDefault = false;
        a.isDefault = def || a.isDefault;
        boolean any = false;
        for (Address x : u.addresses) any |= x.isDefault;
        if (!any) a.isDefault = true; // a user with addresses always has a default one
        return obj("flag", a.id);
    }

    /** Account/RemoveAddress: id: {"IsError":false} removed; {"IsError":true,...} refused. */
    static Object removeAddress(Req r) {
        User u = r.memberOrNull();
        if (u == null) return obj("IsError", true, "Message", "请登录");
        int id = num(r.p("id"), -1);
        Address a = null;
        for (Address x : u.addresses) if (x.id == id) a = x;
        if (a == null) return obj("IsError", true, "Message", "no such address: " + r.p("id"));
        u.addresses.remove(a);
        if (a.isDefault && !u.addresses.isEmpty()) u.addresses.get(0).isDefault = true;
        return obj("IsError", false);
    }

    // ------------------------------------------------------------------ coupons

    static int receivedCount(ShopServer s, int couponId) { return s.couponsGiven.getOrDefault(couponId, 0); }

    /** Coupon/QueryCouponPromotion4User: IndexCouponInfo {actTime, Coupons} (money in fen, as GetCouponAdapter divides by 100). */
    static Object couponsOnOffer(Req r) {
        ShopServer s = r.s;
        User u = r.user();
        String now = s.now();
        List<Object> l = new ArrayList<>();
        for (Coupon c : s.data.coupons) {
            if (c.endTime.compareTo(now) < 0) continue;
            boolean mine = false;
            for (ReceivedCoupon rc : u.coupons) mine |= rc.couponId == c.id;
            int given = receivedCount(s, c.id);
            Seller seller = s.seller(c.sellerId);
            l.add(obj("Id", c.id, "Title", c.title, "Detail", c.detail, "AddTime", c.startTime, "DeliverWay", 1, "DeliverWayName", "用户领取",
                    "ValidityDays", c.validityDays, "SellerUID", c.sellerId, "SellerName", seller == null ? "" : seller.name,
                    "TypeID", c.typeId, "TypeName", c.typeName, "TypeValue", "", "TypeValueName", List.of(c.detail),
                    "Amount", c.amount * 100, "AmountType", 1, "MinOrderAmout", c.minOrderAmount * 100, "MaxUseAmout", c.amount * 100,
                    "StartTime", c.startTime, "EndTime", c.endTime, "Revoked", 0, "Status", given < c.total ? 1 : 2,
                    "StatusName", given < c.total ? "进行中" : "已领完", "OperatorId", 0, "OperatorName", "",
                    "Total", c.total, "BeenUsed", usedCount(s, c.id), "Unactivated", 0, "Activated", given, "Expired", 0,
                    "ReciveFlag", mine ? 1 : 0, "ReciveCnt", given, "ReciveFlagName", mine ? "已领取" : given < c.total ? "立即领取" : "已领完"));
        }
        return obj("actTime", now, "Coupons", l);
    }

    static int usedCount(ShopServer s, int couponId) {
        int n = 0;
        for (User u : s.users.values()) for (ReceivedCoupon rc : u.coupons) if (rc.couponId == couponId && rc.usedByOrder != null) n++;
        return n;
    }

    /** Coupon/ReceiveCoupon: Id. The presenter reads no body, so refusals are statuses: 404 unknown, 409 received already / none left / over. */
    static Object receiveCoupon(Req r) {
        ShopServer s = r.s;
        User u = r.member();
        Coupon c = s.coupon(num(r.p("Id"), -1));
        if (c == null) throw new Answer(404, obj("Message", "no such coupon: " + r.p("Id")));
        for (ReceivedCoupon rc : u.coupons) if (rc.couponId == c.id) throw new Answer(409, obj("Message", "已领取过该优惠券"));
        if (receivedCount(s, c.id) >= c.total) throw new Answer(409, obj("Message", "优惠券已领完"));
        if (c.endTime.compareTo(s.now()) < 0) throw new Answer(409, obj("Message", "活动已结束"));
        String now = s.now();
        ReceivedCoupon rc = new ReceivedCoupon(c.id, "CV" + c.id + String.format("%06d", s.newId()), now, validUntil(s, c, now));
        u.coupons.add(rc);
        s.couponsGiven.merge(c.id, 1, Integer::sum);
        return obj("IsError", false, "CardNo", rc.cardNo, "ValidityEndTime", rc.validUntil);
    }

    /** Coupon/UserCouponList: cardType 1 usable, 2 used, 3 expired; pageSize, pageNo: {"Contents":[...],"Total":n} (money in yuan). */
    static Object myCoupons(Req r) {
        ShopServer s = r.s;
        User u = r.member();
        int type = num(r.p("cardType"), 1);
        List<Object> l = new ArrayList<>();
        List<ReceivedCoupon> rcs = new ArrayList<>(u.coupons);
        Collections.reverse(rcs);
        for (ReceivedCoupon rc : rcs) {
            int t = rc.usedByOrder != null ? 2 : expired(s, rc) ? 3 : 1;
            if (t != type) continue;
            Coupon c = s.coupon(rc.couponId);
            l.add(obj("CardNo", rc.cardNo, "TypeID", c.typeId, "TypeName", c.typeName, "TypeValueName", List.of(c.detail),
                    "Amount", c.amount, "MinOrderAmout", c.minOrderAmount, "ValidityStartTime", rc.received,
                    "ValidityEndTime", rc.validUntil, "Title", c.title, "OrderId", rc.usedByOrder));
        }
        int size = Math.max(1, num(r.p("pageSize"), 10));
        return obj("Contents", ShopServer.page(l, num(r.p("pageNo"), 1), size), "Total", l.size());
    }
}
