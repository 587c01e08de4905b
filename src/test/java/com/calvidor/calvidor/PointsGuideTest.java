package com.calvidor.calvidor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calvidor.calvidor.entity.GetAddressInfo;
import com.calvidor.calvidor.entity.GetSaleManListInfo;
import com.calvidor.calvidor.entity.GetStoreAdressInfo;
import com.calvidor.calvidor.entity.IndexSetGuiderInfo;
import com.calvidor.calvidor.entity.MyGuiderInfo;
import com.calvidor.calvidor.entity.SetGuiderInfo;
import com.calvidor.calvidor.presenter.impl.ChooseGuiderPresenterImpl;
import com.calvidor.calvidor.presenter.impl.GetSaleManListPresenterImpl;
import com.calvidor.calvidor.presenter.impl.IndexPresenterImpl;
import com.calvidor.calvidor.presenter.impl.MyGuiderInfoPresenterImpl;
import com.calvidor.calvidor.view.GetAdressAndStoreView;
import com.calvidor.calvidor.view.GetSaleManListView;
import com.calvidor.calvidor.view.IndexView;
import com.calvidor.calvidor.view.MyGuiderInfoView;

import org.junit.Before;
import org.junit.Test;

import shopserver.ShopServer;

/** The shopping guide, through the presenters as the screens call them. */
public class PointsGuideTest extends ShopTestBase {

    private String token;
    private ShopServer.User me;

    @Before
    public void logIn() {
        token = server.login(server.demoPhone());
        me = server.user(server.demoPhone());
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
