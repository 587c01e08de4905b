package com.calvidor.calvidor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calvidor.calvidor.entity.GetAddressInfo;
import com.calvidor.calvidor.entity.GetSaleManListInfo;
import com.calvidor.calvidor.entity.GetSignInListInfo;
import com.calvidor.calvidor.entity.GetStoreAdressInfo;
import com.calvidor.calvidor.entity.IndexSetGuiderInfo;
import com.calvidor.calvidor.entity.IntegralOrderInfo;
import com.calvidor.calvidor.entity.MyGuiderInfo;
import com.calvidor.calvidor.entity.MyIntegralInfo;
import com.calvidor.calvidor.entity.QueryProductInfo;
import com.calvidor.calvidor.entity.SetGuiderInfo;
import com.calvidor.calvidor.presenter.impl.ChooseGuiderPresenterImpl;
import com.calvidor.calvidor.presenter.impl.GetIntegralOrderPresenterImpl;
import com.calvidor.calvidor.presenter.impl.GetMyIntegralPresenterImpl;
import com.calvidor.calvidor.presenter.impl.GetQueryProductPresenterImpl;
import com.calvidor.calvidor.presenter.impl.GetSaleManListPresenterImpl;
import com.calvidor.calvidor.presenter.impl.GetSignInListListPresenterImpl;
import com.calvidor.calvidor.presenter.impl.IndexPresenterImpl;
import com.calvidor.calvidor.presenter.impl.MyGuiderInfoPresenterImpl;
import com.calvidor.calvidor.presenter.impl.SignPresenterImpl;
import com.calvidor.calvidor.view.GetAdressAndStoreView;
import com.calvidor.calvidor.view.GetIntegralOrderView;
import com.calvidor.calvidor.view.GetQueryProductView;
import com.calvidor.calvidor.view.GetSaleManListView;
import com.calvidor.calvidor.view.GetSignInListInfoView;
import com.calvidor.calvidor.view.IndexView;
import com.calvidor.calvidor.view.MyGuiderInfoView;
import com.calvidor.calvidor.view.MyIntegralView;
import com.calvidor.calvidor.view.SignView;

import org.junit.Before;
import org.junit.Test;

import java.time.Clock;
import java.time.Instant;
import java.time.ZoneOffset;

import shopserver.ShopServer;

/** Sign-in, points and the shopping guide, through the presenters as the screens call them. */
public class PointsGuideTest extends ShopTestBase {

    private String token;
    private ShopServer.User me;

    @Before
    public void logIn() {
        token = server.login(server.demoPhone());
        me = server.user(server.demoPhone());
    }

    @Test
    public void signInOnceADay() throws Exception {
        server.setClock(Clock.fixed(Instant.parse("2024-05-10T02:00:00Z"), ZoneOffset.UTC));
        SignPresenterImpl sign = new SignPresenterImpl(view(SignView.class));
        sign.sign(token);
        assertEquals("signSuccess", awaitCall("signSuccess", "signFail"));
        assertEquals(205, me.points);
        sign.sign(token);
        assertEquals("signFail", awaitCall("signSuccess", "signFail"));
        assertEquals(205, me.points);

        new GetSignInListListPresenterImpl(view(GetSignInListInfoView.class)).getSignlnListInfo(token, 0);
        awaitCall("getSaveSignInfoSuccess");
        GetSignInListInfo month = (GetSignInListInfo) last[0];
        assertTrue(month.isTodayCheckSignIn());
        assertEquals(Integer.valueOf(5), month.getIntergraList().get(9));
    }

    @Test
    public void pointsAfterAnExchange() throws Exception {
        assertNull(server.exchange(server.demoPhone(), 2)); // 50 points; no app path exchanges

        new GetMyIntegralPresenterImpl(view(MyIntegralView.class)).getMyInteralInfo(token, 2, 0); // spending
        awaitCall("getMyIntegralInfoSuccess");
        MyIntegralInfo mine = (MyIntegralInfo) last[0];
        assertEquals(150, mine.getIntegral().getIntergralValue(), 0.001);
        assertEquals(1, mine.getList().size());
        assertEquals(-50, mine.getList().get(0).getNumber(), 0.001);

        new GetIntegralOrderPresenterImpl(view(GetIntegralOrderView.class)).getIntegralOrderInfo(token, 0);
        awaitCall("getIntegralOrderSuccess");
        IntegralOrderInfo.DataBean exchange = ((IntegralOrderInfo) last[0]).getData().get(0);
        assertEquals("小象湿巾 便携装", exchange.getProductName());
        assertEquals(50, exchange.getUseNumber(), 0.001);
        assertEquals(150, exchange.getSurplusNumber(), 0.001);

        new GetQueryProductPresenterImpl(view(GetQueryProductView.class)).getQueryProductInfo(token, 0, 1, 1); // within my points
        awaitCall("getQueryProductInfoSuccess");
        QueryProductInfo shop = (QueryProductInfo) last[0];
        assertEquals(2, shop.getResult().size());
        assertEquals(150, shop.getIntegral().getIntergralValue(), 0.001);
    }

    @Test
    public void chooseAGuideFromAStoreOrByCode() throws Exception {
        ChooseGuiderPresenterImpl choose = new ChooseGuiderPresenterImpl(view(GetAdressAndStoreView.class));
        choose.getAdressInfo(token, "1001", "110101");
        assertEquals("getAdressInfoSuccess", awaitCall("getAdressInfoSuccess", "getInfoFail"));
        GetAddressInfo.DataBean store = ((GetAddressInfo) last[0]).getData().get(0);
        assertEquals(116.434, Double.parseDouble(store.getMapLocation().split(",")[1]), 0.0001); // ChooseGuiderAty's longitude
        choose.getStoreAddressInfo(token, "1001", "110101", store.getID() + "");
        awaitCall("getAdressStoreInfoSuccess");
        assertEquals(2, ((GetStoreAdressInfo) last[0]).getData().getManCount());

        GetSaleManListPresenterImpl list = new GetSaleManListPresenterImpl(view(GetSaleManListView.class));
        list.getAdressInfo(token, store.getID() + "", 1);
        assertEquals("getSaleManListSuccess", awaitCall("getSaleManListSuccess", "getInfoFail"));
        GetSaleManListInfo.DataBean guide = ((GetSaleManListInfo) last[0]).getData().get(1);
        assertEquals("刘洋", guide.getTrueName());
        list.setGuider(token, guide.getId());
        awaitCall("setGuiderSuccess");
        assertFalse(((SetGuiderInfo) last[0]).isIsError());
        assertEquals(9002, me.guideUid);

        choose.setGuiderByCode(token, "99999");
        awaitCall("setGuiderByCodeSuccess");
        assertTrue(((SetGuiderInfo) last[0]).isIsError());
        choose.setGuiderByCode(token, "20201");
        awaitCall("setGuiderByCodeSuccess");
        assertFalse(((SetGuiderInfo) last[0]).isIsError());
        assertEquals(9003, me.guideUid);

        new IndexPresenterImpl(view(IndexView.class)).SetGuiderByCode(token, "20202"); // a scanned code
        awaitCall("SetGuiderByCodeSuccess");
        IndexSetGuiderInfo scanned = (IndexSetGuiderInfo) last[0];
        assertEquals(0, scanned.getCode());
        assertEquals(9004, scanned.getContent().getUID());
        assertEquals(9004, me.guideUid);
    }

    @Test
    public void myGuideInfo() throws Exception {
        new MyGuiderInfoPresenterImpl(view(MyGuiderInfoView.class)).getInfo(token);
        assertEquals("getInfoSuccess", awaitCall("getInfoSuccess", "getInfoFail"));
        MyGuiderInfo guide = (MyGuiderInfo) last[0];
        assertEquals(1, guide.getSuccess());
        assertEquals(9001, guide.getUID());
        assertEquals("王芳", guide.getTrueName());
        assertEquals("北京市-北京市-东城区", guide.getAreaName());
        assertEquals(1, guide.getMemberCnt());
    }
}
