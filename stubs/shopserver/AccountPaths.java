// Stand-in for the shop's web API, which can't be had: the account paths (login, visitor login,
// verification codes, register, passwords, profile, push token check, invite codes, favourites).
package shopserver;

import shopserver.ShopServer.Area;
import shopserver.ShopServer.Good;
import shopserver.ShopServer.Guide;
import shopserver.ShopServer.Invitation;
import shopserver.ShopServer.Req;
import shopserver.ShopServer.Store;
import shopserver.ShopServer.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static shopserver.ShopServer.obj;

final class AccountPaths {
    private AccountPaths() {}

    static void register(ShopServer s) {
        Map<String, ShopServer.Route> r = s.routes;
        r.put("account/login", AccountPaths::login);
        r.put("account/vistorlogin", AccountPaths::visitorLogin);
        r.put("account/vistorloginbycode", AccountPaths::visitorLoginByCode);
        r.put("account/getphoneverificationcode_v2", AccountPaths::verificationCode);
        r.put("account/checkinvitecode_v2", AccountPaths::checkInviteCode);
        r.put("account/register_v2", AccountPaths::register);
        r.put("account/setnewpassword_v2", AccountPaths::setNewPassword);
        r.put("account/changepwd", AccountPaths::changePassword);
        r.put("account/getuserbasic", AccountPaths::getBasic);
        r.put("account/savebasic_v2", AccountPaths::saveBasic);
        r.put("account/checktokenforpush", AccountPaths::checkToken);
        r.put("account/downloadappgetinvitecode", AccountPaths::inviteCodeOfPhone);
        r.put("account/follow", AccountPaths::favourites);
        r.put("account/prodsetfavorite_v2", AccountPaths::setFavourite);
    }

    /** LoginInfo: Role, Token, AreaInfo, SellerId, AreaId, UserInfo{UserRole, UID, LoginName, MobilePhone}. */
    static Map<String, Object> loginInfo(ShopServer s, User u, String token) {
        Area a = s.area(u.areaId);
        Map<String, Object> m = obj("Role", u.visitor ? 0 : 1, "Token", token,
                "AreaInfo", a == null ? "" : a.name, "SellerId", u.sellerId, "AreaId", u.areaId);
        if (!u.visitor) m.put("UserInfo", obj("UserRole", 1, "UID", u.uid, "LoginName", u.phone, "MobilePhone", u.phone));
        return m;
    }

    /** A refused login: the screens check for an empty Token. */
    static Map<String, Object> noLogin(String why) { return obj("Role", 0, "Token", "", "Message", why); }

    static Object login(Req r) {
        String name = r.p("uName"), pwd = r.p("pwd");
        User u = name == null ? null : r.s.byPhone.get(name);
        if (u == null) return noLogin("账号不存在");
        if (pwd == null || !pwd.equals(u.password)) return noLogin("密码错误");
        return loginInfo(r.s, u, r.s.newToken(u));
    }

    static User visitor(ShopServer s, Area a) {
        User u = s.newUser(true);
        u.areaId = a.id;
        u.sellerId = a.sellerId;
        return u;
    }

    static Object visitorLogin(Req r) {
        Area a = r.s.area(r.argInt(0, -1));
        if (a == null) return noLogin("该区域暂无服务");
        User u = visitor(r.s, a);
        return loginInfo(r.s, u, r.s.newToken(u));
    }

    /** Visitor login by a guide's code (scanned): the visitor gets the guide's store area and the guide. */
    static Object visitorLoginByCode(Req r) {
        Guide g = r.s.guideByCode(String.valueOf(r.arg(0)));
        if (g == null) return noLogin("邀请码不存在");
        Store st = r.s.store(g.storeId);
        User u = visitor(r.s, r.s.area(st.areaId));
        u.guideUid = g.uid;
        return loginInfo(r.s, u, r.s.newToken(u));
    }

    static boolean phoneOk(String p) { return p != null && p.matches("1\\d{10}"); }

    /** {"data":1} sent, 2 not sent (bad phone or type, or no such account for a new password), 3 already registered. */
    static Object verificationCode(Req r) {
        String phone = r.p("mobile"), type = r.p("type");
        if (!phoneOk(phone) || !("1".equals(type) || "2".equals(type))) return obj("data", 2);
        boolean known = r.s.byPhone.containsKey(phone);
        if ("1".equals(type) && known) return obj("data", 3);
        if ("2".equals(type) && !known) return obj("data", 2);
        String code = String.format("%06d", r.s.random.nextInt(1000000));
        Map<String, String> m = r.s.codes.computeIfAbsent(phone, k -> new HashMap<>());
        m.put(type, code);
        m.put("last", code);
        System.out.println("shopserver: SMS to " + phone + ": verification code " + code + " (type " + type + ")");
        return obj("data", 1);
    }

    static boolean codeOk(ShopServer s, String phone, String type, String code) {
        Map<String, String> m = s.codes.get(phone);
        return m != null && code != null && code.equals(m.get(type));
    }

    static void useCode(ShopServer s, String phone, String type) {
        Map<String, String> m = s.codes.get(phone);
        if (m != null) m.remove(type); // used up; "last" still tells tests what was handed out
    }

    /** {"data":{"AreaId","Code","AreaInfo"}} for a guide's invite code; no "data" for an unknown one. */
    static Object checkInviteCode(Req r) {
        r.anonymousOk();
        Guide g = r.s.guideByCode(String.valueOf(r.arg(0)));
        if (g == null) return obj("Message", "邀请码不存在");
        Area a = r.s.area(r.s.store(g.storeId).areaId);
        return obj("data", obj("AreaId", a.id, "Code", ShopServer.num(g.code, 0), "AreaInfo", a.name));
    }

    /** {"data":N}: 0 incomplete, 1 wrong verification code, 2 already registered, 3 registered, 4 unknown invite code. */
    static Object register(Req r) {
        ShopServer s = r.s;
        String phone = r.p("loginName"), pwd = r.p("pwd"), code = r.p("verification"), invite = r.p("inviteCode");
        Area a = s.area(ShopServer.num(r.p("location"), -1));
        if (!phoneOk(phone) || empty(pwd) || empty(code) || a == null) return obj("data", 0);
        if (s.byPhone.containsKey(phone)) return obj("data", 2);
        if (!codeOk(s, phone, "1", code)) return obj("data", 1);
        Guide g = empty(invite) ? null : s.guideByCode(invite.trim());
        if (!empty(invite) && g == null) return obj("data", 4);
        User u = s.newUser(false);
        u.phone = phone;
        u.password = pwd;
        u.areaId = a.id;
        u.sellerId = a.sellerId;
        u.guideUid = g == null ? 0 : g.uid;
        s.byPhone.put(phone, u);
        useCode(s, phone, "1");
        return obj("data", 3);
    }

    /** {"data":N}: 0 incomplete, 1 wrong verification code, 2 no such phone, 3 set. No token needed. */
    static Object setNewPassword(Req r) {
        ShopServer s = r.s;
        r.anonymousOk();
        String phone = r.p("loginName"), pwd = r.p("pwd"), code = r.p("verification");
        if (empty(phone) || empty(pwd) || empty(code)) return obj("data", 0);
        User u = s.byPhone.get(phone);
        if (u == null) return obj("data", 2);
        if (!codeOk(s, phone, "2", code)) return obj("data", 1);
        u.password = pwd;
        useCode(s, phone, "2");
        return obj("data", 3);
    }

    /** {"flag":N}: 0 not changed (refused token, visitor, empty new password), 1 wrong old password, 2 changed. */
    static Object changePassword(Req r) {
        User u = r.userOrNull();
        if (u == null || u.visitor || empty(r.p("newPwd"))) return obj("flag", 0);
        if (!String.valueOf(r.p("oldPwd")).equals(u.password)) return obj("flag", 1);
        u.password = r.p("newPwd");
        return obj("flag", 2);
    }

    /** PersonalInfo: QQ, BabyBirthday, Signed, TrueName, UID. */
    static Object getBasic(Req r) {
        User u = r.member();
        return obj("QQ", u.qq, "BabyBirthday", u.birthday, "Signed", u.signed, "TrueName", u.trueName, "UID", String.valueOf(u.uid));
    }

    /** {"data":1} saved; {"data":0} when the id sent is not the user's own. */
    static Object saveBasic(Req r) {
        User u = r.member();
        String id = r.p("id");
        if (!empty(id) && !id.equals(String.valueOf(u.uid))) return obj("data", 0);
        if (r.p("trueName") != null) u.trueName = r.p("trueName");
        if (r.p("signed") != null) u.signed = r.p("signed");
        if (r.p("qqNum") != null) u.qq = r.p("qqNum");
        if (r.p("birthday") != null) u.birthday = r.p("birthday");
        return obj("data", 1);
    }

    /** {"Flag":0,"RCToken":...} for a token handed out; {"Flag":1} for any other. */
    static Object checkToken(Req r) {
        User u = r.userOrNull();
        if (u == null) return obj("Flag", 1, "Message", "invalid greebytoken");
        if (u.rcToken == null) u.rcToken = "rc" + u.uid + "_" + r.s.hex(8);
        return obj("Flag", 0, "RCToken", u.rcToken);
    }

    /** The invite code a guide sent to this phone: {"Code","AreaId","AreaInfo"}; Code "-1" when there is none. */
    static Object inviteCodeOfPhone(Req r) {
        String phone = r.p("mobile");
        for (Invitation i : r.s.data.invitations) {
            Guide g = r.s.guideByCode(i.code);
            if (i.mobile.equals(phone) && g != null) {
                Area a = r.s.area(r.s.store(g.storeId).areaId);
                return obj("Code", g.code, "AreaId", a.id, "AreaInfo", a.name);
            }
        }
        return obj("Code", "-1", "AreaId", 0, "AreaInfo", "");
    }

    /** Account/Follow/{pageSize}/{pageNo}: a JSON array of the user's favourite goods. */
    static Object favourites(Req r) {
        User u = r.member();
        int size = Math.max(1, r.argInt(0, 10)), pageNo = r.argInt(1, 1);
        List<Object> all = new ArrayList<>();
        List<Integer> ids = new ArrayList<>(u.favourites);
        java.util.Collections.reverse(ids); // newest first
        for (int id : ids) all.add(GoodsPaths.favouriteItem(r.s, r.s.good(id)));
        return ShopServer.page(all, pageNo, size);
    }

    /** pIds (comma separated), flag 1 add / 0 remove: {"data":""} done, {"data":"reason"} refused. */
    static Object setFavourite(Req r) {
        User u = r.memberOrNull();
        if (u == null) return obj("data", "请登录");
        List<Integer> ids = new ArrayList<>();
        for (String p : ShopServer.list(r.p("pIds"))) {
            Good g = r.s.good(ShopServer.num(p, -1));
            if (g == null) return obj("data", "no such goods: " + p);
            ids.add(g.id);
        }
        if (ids.isEmpty()) return obj("data", "no goods given");
        String flag = r.p("flag");
        if ("1".equals(flag)) u.favourites.addAll(ids);
        else if ("0".equals(flag)) u.favourites.removeAll(ids);
        else return obj("data", "flag must be 0 or 1");
        return obj("data", "");
    }

    static boolean empty(String s) { return s == null || s.trim().isEmpty(); }
}
