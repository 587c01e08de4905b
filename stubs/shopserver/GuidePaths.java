// Stand-in for the shop's web API, which can't be had: stores and shopping guides (choose a store,
// list its guides, set a guide by id or by code, my guide) and chat messages pushed to a guide.
package shopserver;

import shopserver.ShopServer.Area;
import shopserver.ShopServer.Guide;
import shopserver.ShopServer.Req;
import shopserver.ShopServer.Store;
import shopserver.ShopServer.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static shopserver.ShopServer.num;
import static shopserver.ShopServer.obj;

final class GuidePaths {
    private GuidePaths() {}

    static void register(ShopServer s) {
        Map<String, ShopServer.Route> r = s.routes;
        r.put("salesman/getaddress", GuidePaths::stores);
        r.put("salesman/getstoreaddress", GuidePaths::store);
        r.put("salesman/getsalesmanlist", GuidePaths::guides);
        r.put("salesman/setguider", GuidePaths::setGuider);
        r.put("salesman/setguiderbycode", GuidePaths::setGuiderByCode);
        r.put("salesman/setguiderbycode_v2", GuidePaths::setGuiderByCodeV2);
        r.put("member/getmyguiderinfo", GuidePaths::myGuide);
        r.put("push/transmissionone", GuidePaths::send);
    }

    static List<Guide> guidesOf(ShopServer s, int storeId) {
        List<Guide> l = new ArrayList<>();
        for (Guide g : s.data.guides) if (g.storeId == storeId) l.add(g);
        return l;
    }

    static int membersOf(ShopServer s, Guide g) {
        int n = 0;
        for (User u : s.users.values()) if (!u.visitor && u.guideUid == g.uid) n++;
        return n;
    }

    /** "areaId,lng,lat": ChooseGuiderAty reads the longitude from part 1 and the latitude from part 2. */
    static String mapLocation(Store st) { return st.areaId + "," + st.mapLocation; }

    /** A guide as GetSaleManListInfo.DataBean and IndexGsonInfo's GuiderBeanChild have it; Id is the guide's UID. */
    static Map<String, Object> guideRow(ShopServer s, User u, Guide g) {
        Store st = s.store(g.storeId);
        return obj("Id", g.uid, "UID", g.uid, "SellerUID", String.valueOf(st.sellerId), "State", "1", "BusinessAddressID", String.valueOf(st.id),
                "SotreId", st.id, "MobilePhone", g.mobile, "Evaluation", String.valueOf(g.evaluation), "BackMoney", "0", "Nickname", g.trueName,
                "Signed", g.signed, "Photo", s.img(g.photo), "TrueName", g.trueName, "WorkAge", g.workAge, "Gender", g.gender,
                "Code", g.code, "Earnings", 0, "isSelected", u != null && u.guideUid == g.uid);
    }

    /** A guide as MyGuiderInfo and IndexSetGuiderInfo.Content have it. */
    static Map<String, Object> guideInfo(ShopServer s, Guide g) {
        Store st = s.store(g.storeId);
        Area a = s.area(st.areaId);
        return obj("success", 1, "UID", g.uid, "TrueName", g.trueName, "MobilePhone", g.mobile, "Name", st.name,
                "AreaName", a == null ? "" : a.name, "Signed", g.signed, "Address", st.address, "MemberCnt", membersOf(s, g),
                "WorkAge", g.workAge, "Photo", s.img(g.photo), "Evaluation", g.evaluation);
    }

    /** SalesMan/GetAddress/{sellerId}/{areaId}: GetAddressInfo {"data":[stores]}. Public: ChooseGuiderAty sends the never-set "token" preference. */
    static Object stores(Req r) {
        r.anonymousOk();
        int seller = r.argInt(0, -1), area = r.argInt(1, -1);
        List<Object> l = new ArrayList<>();
        for (Store st : r.s.data.stores)
            if (st.sellerId == seller && st.areaId == area)
                l.add(obj("ID", st.id, "Name", st.name, "Address", st.address, "Telphone", st.tel, "MapLocation", mapLocation(st),
                        "Photo", r.s.img(st.photo), "ManCount", guidesOf(r.s, st.id).size()));
        return obj("data", l);
    }

    /** SalesMan/GetStoreAddress/{sellerId}/{areaId}/{storeId}: GetStoreAdressInfo {"data":{...}}; no "data" for a store not found there. */
    static Object store(Req r) {
        r.anonymousOk();
        Store st = r.s.store(r.argInt(2, -1));
        if (st == null || st.sellerId != r.argInt(0, -1) || st.areaId != r.argInt(1, -1)) return obj("Message", "no such store");
        return obj("data", obj("ID", st.id, "Name", st.name, "Address", st.address, "Telphone", st.tel,
                "Photo", r.s.img(st.photo), "ManCount", guidesOf(r.s, st.id).size()));
    }

    /** SalesMan/GetSalesManList: bId (store id), pageIndex: GetSaleManListInfo {"data":[guides]}. */
    static Object guides(Req r) {
        User u = r.user();
        List<Object> l = new ArrayList<>();
        for (Guide g : guidesOf(r.s, num(r.p("bId"), -1))) l.add(guideRow(r.s, u, g));
        return obj("data", ShopServer.page(l, num(r.p("pageIndex"), 1), GoodsPaths.PAGE));
    }

    static Map<String, Object> setResult(boolean error, String code, String why) {
        return obj("IsError", error, "ResultCode", code, "Description", why);
    }

    /** SalesMan/SetGuider/{guide id}: SetGuiderInfo {IsError, ResultCode, Description}. */
    static Object setGuider(Req r) {
        User u = r.userOrNull();
        if (u == null) return setResult(true, "401", "请重新登录");
        Guide g = r.s.guide(r.argInt(0, -1));
        if (g == null) return setResult(true, "404", "导购不存在");
        u.guideUid = g.uid;
        return setResult(false, "0", "设置导购成功");
    }

    /** SalesMan/SetGuiderByCode/{code}: SetGuiderInfo. */
    static Object setGuiderByCode(Req r) {
        User u = r.userOrNull();
        if (u == null) return setResult(true, "401", "请重新登录");
        Guide g = r.s.guideByCode(String.valueOf(r.arg(0)));
        if (g == null) return setResult(true, "404", "邀请码不存在");
        u.guideUid = g.uid;
        return setResult(false, "0", "设置导购成功");
    }

    /** SalesMan/SetGuiderByCode_V2/{code}: IndexSetGuiderInfo {"Code":0,"Content":{guide}}; Code 1 with Desc when refused. */
    static Object setGuiderByCodeV2(Req r) {
        User u = r.userOrNull();
        if (u == null) return obj("Code", 1, "Desc", "请重新登录");
        Guide g = r.s.guideByCode(String.valueOf(r.arg(0)));
        if (g == null) return obj("Code", 1, "Desc", "邀请码不存在");
        u.guideUid = g.uid;
        return obj("Code", 0, "Desc", "设置导购成功", "Content", guideInfo(r.s, g));
    }

    /** Member/GetMyGuiderInfo: MyGuiderInfo, success 1 with the guide, 0 none chosen; success -1 for a refused token. */
    static Object myGuide(Req r) {
        User u = r.userOrNull();
        if (u == null) return obj("success", -1, "Message", "invalid greebytoken");
        Guide g = r.s.guide(u.guideUid);
        return g == null ? obj("success", 0) : guideInfo(r.s, g);
    }

    /**
     * Push/TransmissionOne: app, toUID, content, fromUID: a chat message from the user to their
     * guide, kept in ShopServer.messages. TransmissionInfo {IsError, ResultCode, Description}.
     */
    static Object send(Req r) {
        ShopServer s = r.s;
        User u = r.userOrNull();
        if (u == null) return setResult(true, "401", "请重新登录");
        long from = num(r.p("fromUID"), -1), to = num(r.p("toUID"), -1);
        String content = r.p("content");
        if (from != u.uid) return setResult(true, "403", "发送人与登录用户不符");
        if (to != u.guideUid || to <= 0) return setResult(true, "404", "只能给自己的导购发消息");
        if (AccountPaths.empty(content)) return setResult(true, "400", "消息不能为空");
        s.messages.add(new ShopServer.Message(from, to, num(r.p("app"), 0), content, s.now()));
        return setResult(false, "0", "发送成功");
    }
}
