package com.calvidor.calvidor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calvidor.calvidor.entity.CommodityInfo;
import com.calvidor.calvidor.entity.CommodityOfShareInfo;
import com.calvidor.calvidor.entity.CommoditySearchInfo;
import com.calvidor.calvidor.entity.CommoditySearchSecendInfo;
import com.calvidor.calvidor.entity.IndexGsonInfo;
import com.calvidor.calvidor.entity.Kind;
import com.calvidor.calvidor.presenter.impl.CollectPresenterImpl;
import com.calvidor.calvidor.presenter.impl.CommodityPresenterImpl;
import com.calvidor.calvidor.presenter.impl.IndexPresenterImpl;
import com.calvidor.calvidor.presenter.impl.KindPresenterImpl;
import com.calvidor.calvidor.presenter.impl.ShopCartPresenterImpl;
import com.calvidor.calvidor.ui.GetProductInfoByPidView;
import com.calvidor.calvidor.view.AddCollectView;
import com.calvidor.calvidor.view.CommodityByConditionIDView;
import com.calvidor.calvidor.view.CommodityDetailView;
import com.calvidor.calvidor.view.CommoditySearchView;
import com.calvidor.calvidor.view.CommodityView;
import com.calvidor.calvidor.view.IndexView;
import com.calvidor.calvidor.view.KindView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Home page, categories, goods lists and the goods detail screen, through the presenters as the screens call them. */
public class GoodsTest extends ShopTestBase {

    private List<Integer> goodsList(String token, String category, String sort, String condition) throws InterruptedException {
        new CommodityPresenterImpl(view(CommodityView.class)).getCommodityList(token, category, sort, "1001", condition, "1");
        assertEquals("getCommodityListSuccess", awaitCall("getCommodityListSuccess", "getCommodityListFail"));
        List<Integer> ids = new ArrayList<>();
        for (CommodityInfo.DataBean d : ((CommodityInfo) last[0]).getData()) ids.add(d.getPID());
        return ids;
    }

    @Test
    public void homeShowsAdsFloorsAndMyGuide() throws Exception {
        new IndexPresenterImpl(view(IndexView.class)).getIndexInfo(server.login(server.demoPhone()));
        assertEquals("getIndexSuccess", awaitCall("getIndexSuccess", "getIndexFail"));
        IndexGsonInfo.ContentBean home = ((IndexGsonInfo) last[0]).getContent();
        assertEquals(3, home.getAdInfo().size());
        assertTrue(home.getAdInfo().get(0).getAd_code().startsWith(server.baseUrl()));
        assertEquals(8, home.getFloors().getList().size());
        assertEquals(1, home.getFloors().getList().get(0).get(0).getPID()); // the hot milk first
        IndexGsonInfo.ContentBean.GuiderBean guider = home.getGuider();
        assertFalse(guider.isIsNonGuider());
        assertEquals("20101", guider.getGuider().getCode());
        assertEquals(9001, guider.getGuider().getUID());
        assertEquals("东直门南大街8号", guider.getStore().getAddress());
        assertEquals(2, guider.getStore().getManCount());
    }

    @Test
    public void refusedTokenFailsTheHomePage() throws Exception {
        new IndexPresenterImpl(view(IndexView.class)).getIndexInfo("not-handed-out");
        assertEquals("getIndexFail", awaitCall("getIndexSuccess", "getIndexFail"));
    }

    @Test
    public void categoryTree() throws Exception {
        new KindPresenterImpl(view(KindView.class)).getKindList();
        assertEquals("getKindListSuccess", awaitCall("getKindListSuccess", "getKindListFail"));
        List<Kind.DataBean> tops = ((Kind) last[0]).getData();
        assertEquals(8, tops.size());
        assertEquals("精品奶粉", tops.get(0).getName());
        assertEquals("成长奶粉", tops.get(0).getList().get(1).getName());
        assertEquals(2, tops.get(0).getList().get(0).getList().size());
    }

    @Test
    public void goodsListSortedAndFiltered() throws Exception {
        String token = server.login(server.demoPhone());
        assertEquals(Arrays.asList(3, 2, 1), goodsList(token, "1", "2", "0")); // price up

        new CommodityPresenterImpl(view(CommoditySearchView.class)).getSearchList(token, "1");
        assertEquals("getCommoditySearchSuccess", awaitCall("getCommoditySearchSuccess", "getCommoditySearchFail"));
        assertEquals(2, ((CommoditySearchInfo) last[0]).getData().size());

        new CommodityPresenterImpl(view(CommodityByConditionIDView.class)).GetCommodityByConditionId(token, "1", "1");
        assertEquals("CommodityByConditionIDSuccess", awaitCall("CommodityByConditionIDSuccess", "CommodityByConditionIDFail"));
        @SuppressWarnings("unchecked")
        CommoditySearchSecendInfo second = ((List<CommoditySearchSecendInfo>) last[0]).get(1);
        assertEquals("2段", second.getConditionValueName());
        // the filter window sends one value a condition, 0 for none chosen
        assertEquals(Arrays.asList(2), goodsList(token, "1", "0", second.getConditionValue() + "-0"));
    }

    @Test
    public void detailCountsTheCartAndFavouritesTheGood() throws Exception {
        String token = server.login(server.demoPhone());
        new ShopCartPresenterImpl(view(CommodityDetailView.class)).getCartAmount(token);
        awaitCall("getCartAmountSuccess");
        assertEquals(0, last[0]);

        new CollectPresenterImpl(view(AddCollectView.class)).addlCollect(token, "2", 1);
        assertEquals("addCollectSuccess", awaitCall("addCollectSuccess", "addCollectFail"));
        assertTrue(server.user(server.demoPhone()).favourites.contains(2));

        new CommodityPresenterImpl(view(GetProductInfoByPidView.class)).getProductInfoByPid(token, "2");
        assertEquals("getProductInfoByPidSuccess", awaitCall("getProductInfoByPidSuccess", "getProductInfoByPidFail"));
        CommodityOfShareInfo good = (CommodityOfShareInfo) last[0];
        assertEquals("卡维朵较大婴儿奶粉2段 800g", good.getProductName());
        assertTrue(good.isIsSubscribed());
    }
}
