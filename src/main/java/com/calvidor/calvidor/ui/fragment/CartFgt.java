/*
 * Shows the user's shopping cart as a pull-to-refresh list and turns each check, quantity, delete
 * and checkout action into a presenter request keyed by the stored "Token" string. Data flows one
 * way: the presenter answers through the ShopCartView callbacks, and each success replaces the
 * shopCartInfo snapshot, refreshes the adapter, price and checkout count, and posts the new total
 * count on EventBus. Clicked check boxes are put back to their previous state at once, and the
 * requested state is sent to the server instead. onCreateView must run first, since it builds the
 * views and the presenter that later handlers reuse.
 */
package com.calvidor.calvidor.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cc.lenovo.mylibray.refreshlayout.PullToRefreshBase;
import com.cc.lenovo.mylibray.refreshlayout.PullToRefreshListView;
import com.cc.lenovo.mylibray.ui.BaseFragment;
import com.cc.lenovo.mylibray.util.SharedUtil;
import com.cc.lenovo.mylibray.util.StrUtil;
import com.cc.lenovo.mylibray.util.ToastUtil;
import com.cc.lenovo.mylibray.view.CustomProgressSmall;
import com.classic.common.MultipleStatusView;
import com.calvidor.calvidor.R;
import com.calvidor.calvidor.entity.ShopCartInfo;
import com.calvidor.calvidor.presenter.ShopCartPresenter;
import com.calvidor.calvidor.presenter.impl.ShopCartPresenterImpl;
import com.calvidor.calvidor.ui.OrderConfirmAty;
import com.calvidor.calvidor.ui.adapter.ShopCartAdapter;
import com.calvidor.calvidor.view.ShopCartView;

import de.greenrobot.event.EventBus;

import java.util.HashSet;
import java.util.Set;

/**
 * 购物车
 */
public class CartFgt extends BaseFragment implements ShopCartView, View.OnClickListener, ShopCartAdapter.CheckInterface,
        ShopCartAdapter.CommodityAmountModifyInterface, PullToRefreshBase.OnRefreshListener<ListView> {

    private TextView tvTotalPrice;
    private LinearLayout lyEmpty;
    private TextView tvDelete;
    private TextView tvGoPay;
    private CheckBox checkBoxAll;
    private PullToRefreshListView listView;
    private MultipleStatusView multipleStatusView;

    private ShopCartPresenter presenter;
    /**
     * Latest cart snapshot from the server, null until the first list response arrives; every
     * selection and id helper reads it rather than the check boxes.
     */
    private ShopCartInfo shopCartInfo; //进入购物车初始化数据
    private double totalPrice = 0.00;//购买的商品总价
    private int totalCount = 0;//购买的商品总数量
    private int CheckedState = 1;
    private ShopCartAdapter adapter;
    private int groupPosition;
    private View v;
    private boolean isChecked;
    private String newID;
    private CustomProgressSmall customProgressSmall;
    private Set<Integer> set;
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in rootView and reused when the fragment's view is created
        // again, so views, listeners and the first request are set up only once per fragment
        // instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.shopcart, container, false);
            initView();
            initEvent();
            // Shows the loading page before the request starts; getShopCartListSuccess or
            // getShopCartListFail later replaces it with content or the error page.
            getShopCartListLoading();
            requestData();
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the cart list returns to its top position even though the
        // cached rootView is reused.
        listView.scrollTo(0, 0);
    }

    private void initEvent() {
        checkBoxAll.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        tvGoPay.setOnClickListener(this);
        listView.setOnRefreshListener(this);
    }

    protected void initView() {
        set = new HashSet<>();
        tvTotalPrice = (TextView) rootView.findViewById(R.id.tv_total_price);
        lyEmpty = (LinearLayout) rootView.findViewById(R.id.ly_empty);
        tvDelete = (TextView) rootView.findViewById(R.id.tv_delete);
        tvGoPay = (TextView) rootView.findViewById(R.id.tv_go_to_pay);
        checkBoxAll = (CheckBox) rootView.findViewById(R.id.all_chekbox);
        multipleStatusView = (MultipleStatusView) rootView.findViewById(R.id.multiplestatusview);
        // onRetryClickListener is a field initializer, so it is already assigned when this runs
        // during onCreateView.
        multipleStatusView.setOnRetryClickListener(onRetryClickListener);
        listView = (PullToRefreshListView) rootView.findViewById(R.id.content_view);
        // shopCartInfo is still null here; the adapter gets real data only through adapter.update
        // in the success callbacks.
        adapter = new ShopCartAdapter(getActivity(), shopCartInfo);
        adapter.setCheckInterface(this);
        adapter.setCommodityAmountModifyInterface(this);
        listView.setAdapter(adapter);
        listView.setEmptyView(lyEmpty);

        // One dialog is shared by the three update requests: their Loading callbacks show it, and
        // their Success and Fail callbacks dismiss it.
        customProgressSmall = CustomProgressSmall.initDialog(getActivity(), "正在加载中...", true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void requestData() {
        // A new presenter is built on each call, including retries; onRefresh and the click
        // handlers reuse whichever one was created last.
        presenter = new ShopCartPresenterImpl(this);
        presenter.getShopCartList(SharedUtil.getString(getActivity(), "Token"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.all_chekbox:
                doAllChecked();
                break;
            case R.id.tv_delete:
                customProgressSmall.setMessage("正在加载中...");
                // Deletion goes through the amount-update call with amount "0"; when every group
                // is checked, the id "0" is sent instead of a list of ids.
                if (isAllCheck()) {
                    Log.i("tag","--------------");
                    presenter.updateShopCartCommodityAmount(SharedUtil.getString(getActivity(), "Token"), "0", "0");//全删
                } else {
                    // The local newID shadows the field; checked carts 4 and 9 give "4,9", while
                    // nothing checked gives "", which only shows a toast.
                    String newID = getAllCheckedIdString();
                    if (!StrUtil.isEmpty(newID)) {
                        presenter.updateShopCartCommodityAmount(SharedUtil.getString(getActivity(), "Token"), newID, "0");
                    } else {
                        ToastUtil.showShort(getActivity(), "请选择要删除的商品");
                    }
                }
                break;
            case R.id.tv_go_to_pay:
                // Checkout needs at least one checked cart; the comma-joined ids go to
                // OrderConfirmAty under "ids".
                String payIDs = getAllCheckedIdString();
                if (StrUtil.isEmpty(payIDs)) {
                    ToastUtil.showShort(getActivity(), "请选择要结算的的商品");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isJifenCommodity", false);//判断是否是积分商城 true 是  false 不是
                    bundle.putString("ids", payIDs);
                    startActivity(OrderConfirmAty.class, bundle);
                }
                break;
        }
    }

    /**
     * Only top-level groups are tested: the result is true when the cart list is non-empty and
     * every group reports checked, and false for a null snapshot or an empty list, which keeps the
     * select-all box unchecked for an empty cart.
     */
    public boolean isAllCheck() {
        if (shopCartInfo != null && shopCartInfo.getCartList().size() > 0) {
            for (int i = 0; i < shopCartInfo.getCartList().size(); i++) {
                ShopCartInfo.CartListBean listBean = shopCartInfo.getCartList().get(i);
                if (!listBean.isChecked()) {
                    Log.i("tag", "-------************-------");
                    return false;
                }
            }
            return true;

        } else {
            return false;
        }
    }

    /**
     * Shared by doAllChecked and checkGroup; 1 requests the checked state and 0 the unchecked
     * state.
     */
    int select = 1;

    /**
     * 全选和反选
     */
    public void doAllChecked() {
        // The click has already toggled the box, so isChecked() is the state the user asked for.
        if (checkBoxAll.isChecked()) {
            select = 1;
        } else {
            select = 0;
        }

        // Puts the box back to its state before the click; updateAllShopCartSuccess sets it again
        // from isAllCheck once the server answers, and after a failure it stays reverted.
        if (select == 1) {
            checkBoxAll.setChecked(false);
        } else {
            checkBoxAll.setChecked(true);
        }
        presenter.updateAllShopCart(SharedUtil.getString(getActivity(), "Token"), select);
    }

    private int count = 1;

    @Override
    protected void lazyLoad() {
    }

    @Override
    public void getShopCartListSuccess(ShopCartInfo shopCartInfo) {
        this.shopCartInfo = shopCartInfo;
        adapter.update(shopCartInfo);

        if (isAllCheck()) {
            checkBoxAll.setChecked(true);
        } else {
            checkBoxAll.setChecked(false);
        }

        tvTotalPrice.setText(shopCartInfo.getTotalPrice() + "元");
        tvGoPay.setText("结算(" + shopCartInfo.getTotalCnt() + ")");
        // Broadcasts the total count on the default EventBus for subscribers outside this
        // fragment; each success callback here posts it the same way.
        EventBus.getDefault().post(shopCartInfo.getTotalCnt());
        multipleStatusView.showContent();
        listView.onRefreshComplete();
    }

    @Override
    public void getShopCartListFail() {
        // The error page's retry button triggers onRetryClickListener.
        multipleStatusView.showError();
        listView.onRefreshComplete();
    }

    @Override
    public void getShopCartListLoading() {
        multipleStatusView.showLoading();
    }

    @Override
    public void upShopCartCommodityAmountSuccess(ShopCartInfo shopCartInfo) {
        // Unlike the other success handlers, this one leaves the select-all box as it was, even
        // after a delete.
        this.shopCartInfo = shopCartInfo;
        adapter.update(shopCartInfo);
        customProgressSmall.dismiss();
        tvTotalPrice.setText(shopCartInfo.getTotalPrice() + "元");
        tvGoPay.setText("结算(" + shopCartInfo.getTotalCnt() + ")");
        EventBus.getDefault().post(shopCartInfo.getTotalCnt());
    }

    @Override
    public void upShopCartCommodityAmountFail() {
        customProgressSmall.dismiss();
    }

    @Override
    public void upShopCartCommodityAmountLoading() {
        customProgressSmall.show();
    }

    @Override
    public void updateShopCartSuccess(ShopCartInfo shopCartInfo) {
        this.shopCartInfo = shopCartInfo;
        customProgressSmall.dismiss();
        adapter.update(shopCartInfo);
        if (isAllCheck()) {
            checkBoxAll.setChecked(true);
        } else {
            checkBoxAll.setChecked(false);
        }
        tvTotalPrice.setText(shopCartInfo.getTotalPrice() + "元");
        tvGoPay.setText("结算(" + shopCartInfo.getTotalCnt() + ")");
        EventBus.getDefault().post(shopCartInfo.getTotalCnt());
    }

    @Override
    public void updateShopCartFail() {
        customProgressSmall.dismiss();
        ToastUtil.showShort(getActivity(), "更新购物车失败");
    }

    @Override
    public void updateShopCartLoading() {
        customProgressSmall.show();
    }

    @Override
    public void updateAllShopCartSuccess(ShopCartInfo shopCartInfo) {
        customProgressSmall.dismiss();
        this.shopCartInfo = shopCartInfo;
        if (isAllCheck()) {
            checkBoxAll.setChecked(true);
        } else {
            checkBoxAll.setChecked(false);
        }
        adapter.update(shopCartInfo);
        tvTotalPrice.setText(shopCartInfo.getTotalPrice() + "元");
        tvGoPay.setText("结算(" + shopCartInfo.getTotalCnt() + ")");
        EventBus.getDefault().post(shopCartInfo.getTotalCnt());
    }

    @Override
    public void updateAllShopCartFail() {
        customProgressSmall.dismiss();
        ToastUtil.showShort(getActivity(), "更新购物车失败");
    }

    @Override
    public void updateAllShopCartLoading() {
        customProgressSmall.show();
    }

    @Override
    public void checkGroup(int groupPosition, boolean isChecked, View v) {
        this.v = v;
        String id = getCheckedId(groupPosition);
        String newID = id.substring(0, id.length() - 1);
        Log.i("tag", newID + "========newID========");
        if (isChecked) {
            select = 1;
        } else {
            select = 0;
        }
        // Same revert-then-request pattern as doAllChecked; the group's new state arrives with the
        // data in updateShopCartSuccess.
        if (select == 1) {
            ((CheckBox) v).setChecked(false);
        } else {
            ((CheckBox) v).setChecked(true);
        }
        customProgressSmall.setMessage("正在加载中...");
        presenter.updateShopCart(SharedUtil.getString(getActivity(), "Token"), newID, select);

    }

    /**
     * Walks the group, buy-type, suit and product lists of one group and appends each cart id
     * followed by a comma, ignoring its checked flag; the caller strips the last comma.
     */
    private String getCheckedId(int groupPosition) {
        String id = "";
        ShopCartInfo.CartListBean listBean = shopCartInfo.getCartList().get(groupPosition);
        int size = listBean.getBuyTypeList().size();
        for (int i = 0; i < size; i++) {
            ShopCartInfo.CartListBean.BuyTypeListBean listBeen = listBean.getBuyTypeList().get(i);
            for (int j = 0; j < listBeen.getSuitList().size(); j++) {
                ShopCartInfo.CartListBean.BuyTypeListBean.SuitListBean suitListBean = listBeen.getSuitList().get(j);
                for (int k = 0; k < suitListBean.getCartProds().size(); k++) {
                    ShopCartInfo.CartListBean.BuyTypeListBean.SuitListBean.CartProdsBean.CartBean cart = suitListBean.getCartProds().get(k).getCart();
                    id = id + cart.getId() + ",";
                }
            }
        }
        return id;
    }

    /**
     * Makes the same walk over all groups but collects only checked cart ids into a new set; it
     * returns null, not an empty set, when no snapshot has arrived.
     */
    public Set<Integer> getAllCheckedId() {
        Set<Integer> set = new HashSet<>();
        if (shopCartInfo == null) {
            return null;
        } else {
            for (int x = 0; x < shopCartInfo.getCartList().size(); x++) {
                ShopCartInfo.CartListBean listBean = shopCartInfo.getCartList().get(x);
                int size = listBean.getBuyTypeList().size();
                for (int i = 0; i < size; i++) {
                    ShopCartInfo.CartListBean.BuyTypeListBean listBeen = listBean.getBuyTypeList().get(i);
                    for (int j = 0; j < listBeen.getSuitList().size(); j++) {
                        ShopCartInfo.CartListBean.BuyTypeListBean.SuitListBean suitListBean = listBeen.getSuitList().get(j);
                        for (int k = 0; k < suitListBean.getCartProds().size(); k++) {
                            ShopCartInfo.CartListBean.BuyTypeListBean.SuitListBean.CartProdsBean.CartBean cart = suitListBean.getCartProds().get(k).getCart();
                            if (cart.isChecked()) {
                                set.add(cart.getId());
                            }
                        }
                    }
                }
            }
            return set;
        }
    }

    /**
     * Builds the comma-joined checked ids used by delete and checkout; it returns "" before the
     * first snapshot or when nothing is checked.
     */
    public String getAllCheckedIdString() {
        Set<Integer> set = new HashSet<>();
        String newID = "";
        if (shopCartInfo == null) {
            return "";
        } else {
            for (int x = 0; x < shopCartInfo.getCartList().size(); x++) {
                ShopCartInfo.CartListBean listBean = shopCartInfo.getCartList().get(x);
                int size = listBean.getBuyTypeList().size();
                for (int i = 0; i < size; i++) {
                    ShopCartInfo.CartListBean.BuyTypeListBean listBeen = listBean.getBuyTypeList().get(i);
                    for (int j = 0; j < listBeen.getSuitList().size(); j++) {
                        ShopCartInfo.CartListBean.BuyTypeListBean.SuitListBean suitListBean = listBeen.getSuitList().get(j);
                        for (int k = 0; k < suitListBean.getCartProds().size(); k++) {
                            ShopCartInfo.CartListBean.BuyTypeListBean.SuitListBean.CartProdsBean.CartBean cart = suitListBean.getCartProds().get(k).getCart();
                            // Reads the same cart again through the full index path, so this test
                            // matches cart.isChecked().
                            if (shopCartInfo.getCartList().get(x).getBuyTypeList().get(i).getSuitList().get(j).getCartProds().get(k).getCart().isChecked()) {
                                newID = newID + cart.getId() + ",";
                                Log.i("tag", "--------id------");
                            }
                        }
                    }
                }
            }
            if (!StrUtil.isEmpty(newID)) {
                // Drops the trailing comma, so "3,7," becomes "3,7"; the empty check keeps
                // substring from running on "".
                newID = newID.substring(0, newID.length() - 1);
            }
            return newID;
        }
    }

    /**
     * 切换单个商品的勾选状态
     */
    @Override
    public void checkChild(int id, boolean isChecked, View v) {
        // Uses a local select, unlike checkGroup, and sends only this single cart id in the
        // request.
        this.v = v;
        this.isChecked = isChecked;
        int select;
        if (isChecked) {
            select = 1;
        } else {
            select = 0;
        }

        // The box is reverted here too; its checked state comes back with the data passed to
        // updateShopCartSuccess.
        if (select == 1) {
            ((CheckBox) v).setChecked(false);
        } else {
            ((CheckBox) v).setChecked(true);
        }
        customProgressSmall.setMessage("正在加载中...");
        presenter.updateShopCart(SharedUtil.getString(getActivity(), "Token"), id + "", select);
    }

    @Override
    public void upCommodityAmount(int id, int amount) {
        customProgressSmall.setMessage("正在加载中...");
        // Passes the id and amount as strings; an amount of 0 takes the same path that the delete
        // button uses.
        presenter.updateShopCartCommodityAmount(SharedUtil.getString(getActivity(), "Token"), id + "", amount + "");
    }

    /**
     * Switches back to the loading page and runs requestData, which also builds a fresh presenter.
     */
    private final View.OnClickListener onRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            multipleStatusView.showLoading();
            requestData();
        }
    };

    @Override
    public void onRefresh(final PullToRefreshBase<ListView> refreshView) {
        // Reloads with the presenter from the last requestData; the result lands in
        // getShopCartListSuccess or getShopCartListFail, and both call onRefreshComplete.
        presenter.getShopCartList(SharedUtil.getString(getActivity(), "Token"));
    }
}
