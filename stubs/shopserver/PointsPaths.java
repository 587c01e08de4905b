// Stand-in for the shop's web API, which can't be had: points (balance and history), daily
// sign-in, the points shop and points exchanges.
package shopserver;

import shopserver.ShopServer.Answer;
import shopserver.ShopServer.Exchange;
import shopserver.ShopServer.PointsEntry;
import shopserver.ShopServer.PointsGood;
import shopserver.ShopServer.Req;
import shopserver.ShopServer.SignRule;
import shopserver.ShopServer.User;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static shopserver.ShopServer.num;
import static shopserver.ShopServer.obj;

final class PointsPaths {
    private PointsPaths() {}

    static void register(ShopServer s) {
        Map<String, ShopServer.Route> r = s.routes;
        r.put("integral/myintegral", PointsPaths::myPoints);
        r.put("integral/getsigninlist", PointsPaths::signIns);
        r.put("integral/savesignin", PointsPaths::signIn);
        r.put("integral/queryproduct", PointsPaths::pointsGoods);
        r.put("integral/queryintegralorder", PointsPaths::exchanges);
    }

    /** The user's balance as MyIntegralInfo.Integral / QueryProductInfo.Integral. */
    static Map<String, Object> balance(User u) {
        return obj("Id", u.uid, "SellerUID", u.sellerId, "BuyerUID", u.uid, "IntergralValue", u.points);
    }

    /** Consecutive sign-in days ending today (or yesterday, when not signed in yet today). */
    static int streak(ShopServer s, User u) {
        LocalDate d = s.today();
        if (!u.signIns.contains(d)) d = d.minusDays(1);
        int n = 0;
        while (u.signIns.contains(d)) { n++; d = d.minusDays(1); }
        return n;
    }

    static int longest(User u) {
        int best = 0, run = 0;
        LocalDate prev = null;
        for (LocalDate d : u.signIns) {
            run = prev != null && prev.plusDays(1).equals(d) ? run + 1 : 1;
            best = Math.max(best, run);
            prev = d;
        }
        return best;
    }

    /** The sign-in rules with the user's streaks, as IntergralInfo / UserIntergral. */
    static Map<String, Object> rules(ShopServer s, User u) {
        SignRule k = s.data.signRule;
        return obj("ContiuneDay", streak(s, u), "MoreContiuneDay", longest(u), "DoubleIntergral", k.doubleIntegral,
                "SignValue", k.signValue, "Seven", k.seven, "Fifteen", k.fifteen, "Thirty", k.thirty);
    }

    /** Points for signing in today with a streak of n days (n counts today): the day's value, plus a bonus on day 7, 15 and 30. */
    static int signPoints(SignRule k, int n) {
        int p = (int) Math.round(k.signValue * k.doubleIntegral);
        if (n == 7) p += k.seven;
        if (n == 15) p += k.fifteen;
        if (n == 30) p += k.thirty;
        return p;
    }

    /** Integral/SaveSignIn: one sign-in a day adds points. The presenter reads no body: signed in already today is 409. */
    static Object signIn(Req r) {
        ShopServer s = r.s;
        User u = r.member();
        LocalDate today = s.today();
        if (u.signIns.contains(today)) throw new Answer(409, obj("Message", "今天已签到"));
        u.signIns.add(today);
        int points = signPoints(s.data.signRule, streak(s, u));
        s.addPoints(u, points, 1, today.toString());
        return obj("IsError", false, "Points", points, "IntergralValue", u.points, "ContiuneDay", streak(s, u));
    }

    /**
     * Integral/GetSignInList: monthReduce (months back from this one): GetSignInListInfo with the
     * month's sign-ins; IntergraList holds the days of the month signed in on.
     */
    static Object signIns(Req r) {
        ShopServer s = r.s;
        User u = r.member();
        YearMonth m = YearMonth.from(s.today()).minusMonths(num(r.p("monthReduce"), 0));
        List<Integer> days = new ArrayList<>();
        for (int d = 1; d <= m.lengthOfMonth(); d++) if (u.signIns.contains(m.atDay(d))) days.add(d);
        return obj("IntergralInfo", rules(s, u), "TodayCheckSignIn", u.signIns.contains(s.today()),
                "StatDayWeek", m.atDay(1).getDayOfWeek().getValue() % 7, "EndDay", m.lengthOfMonth(),
                "LastMonth", m.minusMonths(1).getMonthValue(), "Month", m.getMonthValue(), "Year", m.getYear(), "IntergraList", days);
    }

    /** Rows newest first, numbered RN from 1; those after RN "after" (the last RN the screen has), ten at a time. */
    static List<Object> after(List<Object> rows, int after) {
        return new ArrayList<>(rows.subList(Math.min(rows.size(), Math.max(0, after)), Math.min(rows.size(), Math.max(0, after) + GoodsPaths.PAGE)));
    }

    /** Integral/MyIntegral: choiceType 0 all, 1 income, 2 spending; id the last RN shown: MyIntegralInfo {Integral, ChoiceType, List}. */
    static Object myPoints(Req r) {
        User u = r.member();
        int type = num(r.p("choiceType"), 0);
        List<PointsEntry> es = new ArrayList<>(u.pointsLog);
        Collections.reverse(es);
        List<Object> rows = new ArrayList<>();
        for (PointsEntry e : es) {
            if (type == 1 && e.number < 0 || type == 2 && e.number > 0) continue;
            rows.add(obj("RN", rows.size() + 1, "Id", e.id, "IntegralId", u.uid, "IntegralFromType", e.fromType, "IntegralFromTypeId", e.fromId,
                    "BeforNumber", e.before, "Number", e.number, "SurplusNumber", e.after, "IntegralldDatetime", e.time));
        }
        return obj("Integral", balance(u), "ChoiceType", type, "List", after(rows, num(r.p("id"), 0)));
    }

    /** Integral/QueryProduct: page, type (0 any), choiceType (0 all, 1 within my points): QueryProductInfo. */
    static Object pointsGoods(Req r) {
        ShopServer s = r.s;
        User u = r.member();
        int type = num(r.p("type"), 0), choice = num(r.p("choiceType"), 0);
        List<Object> rows = new ArrayList<>();
        for (PointsGood g : s.data.pointsGoods) {
            if (type > 0 && g.type != type || choice == 1 && g.needPoints > u.points) continue;
            rows.add(obj("RN", rows.size() + 1, "ID", g.id, "SKU", g.sku, "ProductName", g.name, "ProductImage", s.img(g.image),
                    "NeedNumber", g.needPoints, "SellerUID", g.sellerId, "BarCode", g.barCode, "Inventory", g.inventory,
                    "BeShelves", g.inventory > 0, "FatherPath", g.fatherPath, "FatherPathName", g.fatherPathName,
                    "ProductDescription", g.description, "ProductDescriptionImage", s.img(g.image)));
        }
        return obj("Integral", balance(u), "SignResult", u.signIns.contains(s.today()) ? 1 : 0, "UserIntergral", rules(s, u),
                "ChoiceType", choice, "Result", ShopServer.page(rows, num(r.p("page"), 1), GoodsPaths.PAGE));
    }

    /** Integral/QueryIntegralOrder: id the last RN shown: IntegralOrderInfo {"data":[exchanges, newest first]}. */
    static Object exchanges(Req r) {
        ShopServer s = r.s;
        User u = r.member();
        List<Exchange> xs = new ArrayList<>(u.exchanges);
        Collections.reverse(xs);
        List<Object> rows = new ArrayList<>();
        for (Exchange x : xs) {
            PointsGood g = good(s, x.pointsGoodId);
            rows.add(obj("RN", rows.size() + 1, "OrderId", x.id, "IntegralId", u.uid, "IntegralProductId", g.id,
                    "BuyerCurrentNunber", x.before, "UseNumber", x.used, "SurplusNumber", x.after, "OpeDateTime", x.time,
                    "ReceivingType", 1, "LoginName", u.phone, "ProductImage", s.img(g.image), "ProductName", g.name));
        }
        return obj("data", after(rows, num(r.p("id"), 0)));
    }

    static PointsGood good(ShopServer s, int id) {
        for (PointsGood g : s.data.pointsGoods) if (g.id == id) return g;
        return null;
    }

    /** Spends a points good's points: null when done, else why refused (too few points, none left). */
    static String exchange(ShopServer s, User u, int pointsGoodId) {
        if (u == null) return "no such account";
        PointsGood g = good(s, pointsGoodId);
        if (g == null) return "积分商品不存在";
        if (g.inventory <= 0) return "已兑完";
        if (u.points < g.needPoints) return "积分不足";
        int before = u.points;
        s.addPoints(u, -g.needPoints, 3, String.valueOf(g.id));
        g.inventory--;
        u.exchanges.add(new Exchange(s.newId(), g.id, before, g.needPoints, u.points, s.now()));
        return null;
    }
}
