/*
 * Shows the order-confirmation screen. onCreate sets the listeners, reads the product ids and the
 * entry flag from the intent, and then requests the order data from one of two presenters. The
 * getOrderConfirm* and submitOrder* callbacks drive the screen from there. A successful load fills
 * addOrderInfo and the product, seller, price and address views. The radio groups, the invoice
 * checkbox, the store dialog and the results from the address and coupon screens update the shared
 * fields: carriage, the invoice values, businessAddressId, storeAddressBean and couponId. Submit
 * reads these into presenter.submitOrder, and a created order opens the pay screen.
 */
package com.calvidor.calvidor.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cc.lenovo.mylibray.ui.BaseActivity;
import com.cc.lenovo.mylibray.util.SharedUtil;
import com.cc.lenovo.mylibray.util.ToastUtil;
import com.cc.lenovo.mylibray.util.ViewUtil;
import com.cc.lenovo.mylibray.view.ClearEditText;
import com.cc.lenovo.mylibray.view.CustomProgressSmall;
import com.cc.lenovo.mylibray.view.Titlebar;
import com.classic.common.MultipleStatusView;
import com.calvidor.calvidor.Gloabl.App;
import com.calvidor.calvidor.R;
import com.calvidor.calvidor.entity.AddOrderInfo;
import com.calvidor.calvidor.entity.AddressListInfo;
import com.calvidor.calvidor.entity.SubmitOrderInfo;
import com.calvidor.calvidor.presenter.CommodityPresenter;
import com.calvidor.calvidor.presenter.MineOrderPresenter;
import com.calvidor.calvidor.presenter.impl.CommodityPresenterImpl;
import com.calvidor.calvidor.presenter.impl.MineOrderPresenterImpl;
import com.calvidor.calvidor.ui.customview.MyListView;
import com.calvidor.calvidor.ui.customview.ShopDialog;
import com.calvidor.calvidor.view.OrderConfirmView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单确认页面
 */

public class OrderConfirmAty extends BaseActivity implements CompoundButton.OnCheckedChangeListener, ShopDialog.ShopListener, OrderConfirmView {
    @ViewInject(R.id.tv_name)
    private TextView tvName;
    @ViewInject(R.id.tv_number)
    private TextView tvNumber;
    @ViewInject(R.id.iv)
    private ImageView iv;
    @ViewInject(R.id.titlebar)
    private Titlebar titlebar;
    @ViewInject(R.id.multiplestatusview)
    private MultipleStatusView multipleStatusView;
    @ViewInject(R.id.listview)
    private MyListView listView;
    @ViewInject(R.id.group)
    private RadioGroup radioGroup;
    @ViewInject(R.id.checkbox_ticket)
    private CheckBox checkBoxTicket;
    @ViewInject(R.id.cedt_fapiao)
    private ClearEditText cedtFp;
    @ViewInject(R.id.tv_address)
    private TextView tvAddress;
    @ViewInject(R.id.tv_person)
    private TextView tvPerson;
    @ViewInject(R.id.tv_phone)
    private TextView tvPhone;
    @ViewInject(R.id.tv_shop_name)
    private TextView tvShopName;
    @ViewInject(R.id.tv_shop_address)
    private TextView TvShopAddress;
    @ViewInject(R.id.tv_shop_telphone)
    private TextView tvShopTelphones;
    @ViewInject(R.id.tv_total_price)
    private TextView tvTotalPrice;
    @ViewInject(R.id.tv_submit)
    private TextView tvSubmit;
    @ViewInject(R.id.tv_seller_name)
    private TextView tvSellerName;
    @ViewInject(R.id.ly_shop_info)
    private LinearLayout lyShopInfo;
    @ViewInject(R.id.ly_ticket)
    private LinearLayout lyTicket;
    @ViewInject(R.id.relay_address)
    private RelativeLayout relayAddress;
    @ViewInject(R.id.ly_parent)
    private LinearLayout lyParent;
    @ViewInject(R.id.ly_grid)
    private LinearLayout lyGrid;
    @ViewInject(R.id.ly_one)
    private LinearLayout lyOne;
    @ViewInject(R.id.tv_total_number)
    private TextView tvTotalNumber;
    @ViewInject(R.id.mScrollView)
    private HorizontalScrollView horizontalScrollView;
    @ViewInject(R.id.group_fapiao)
    private RadioGroup radioGroupFp;
    @ViewInject(R.id.group_fapiao_kind)
    private RadioGroup radioGroupFpKind;
    @ViewInject(R.id.group_fapiao_detail)
    private RadioGroup radioGroupFpDetail;
    @ViewInject(R.id.content_view)
    private ScrollView scrollView;
    @ViewInject(R.id.ly_pay)
    private LinearLayout lyPay;
    @ViewInject(R.id.ly_coupon)
    private LinearLayout lyCoupon;
    @ViewInject(R.id.ly_ticket_parent)
    private LinearLayout lyTicketParent;

    /**
     * Progress dialog used for reloads and order submission; the first load uses
     * multipleStatusView instead (see loadTime).
     */
    private CustomProgressSmall customProgressSmall;
    /**
     * Set only by a confirm response with flag 1 and a non-empty data list, so it stays null until
     * then; the pickup choice and the submit check test for that null.
     */
    private AddOrderInfo addOrderInfo;
    //配送方式，默认为非到店自提
    private int carriage = 3;
    //发票抬头类型  1个人 2公司
    private int invoiceType = 0;
    //发票内容  是否打印商品具体名称
    private int invoiceProDetail = 0;
    //发票内容   是用品还是食品
    private int invoiceProType = 1;
    //发票抬头 如果是公司才需传入改字段
    private String invoiceCompany = "";
    //收货地址ID
    private String businessAddressId="";
    /**
     * Created in requestData; it fetches the confirm data and submits the order.
     */
    private MineOrderPresenter presenter;
    /**
     * Address returned by the address list screen (request code 1); when non-null, submission is
     * allowed even without a server address.
     */
    private AddressListInfo.AddressesBean addressesBean;
    //门店地址
    private AddOrderInfo.DataBean.StoreAddressBean storeAddressBean;
    /**
     * Product count of the first data entry: 1 shows the single-product row and more than 1 shows
     * the image strip.
     */
    private int size;
    /**
     * Empty until a coupon is picked; then it holds the returned id as text, or "-1" when the
     * result carries no "id".
     */
    private String couponId="";
    /**
     * Chooses buyNow (true) or getOrderConfirm (false) in requestData.
     */
    private boolean isFromCommodityDetail=false;
    private CommodityPresenter commodityPresenter;
    /**
     * Product id string from the intent, passed unchanged to whichever request runs.
     */
    private String ids;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestData runs last because it reads ids and isFromCommodityDetail, which dealIntent
        // sets.
        initEvent();
        dealIntent();
        requestData();
    }

    private void dealIntent(){
        // Requires the launching intent to carry extras; a missing flag defaults to false, which
        // selects the normal confirm request.
        Bundle bundle=getIntent().getExtras();
        isFromCommodityDetail=bundle.getBoolean("isFromCommodityDetail",false);
        ids=bundle.getString("ids");
        Log.i("tag",ids+"-------ids------");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Scrolls back to the top on each resume, including returns from the address, coupon and
        // product list screens.
        scrollView.smoothScrollTo(0, 0);
    }

    @Override
    protected int getContentView() {
        return R.layout.aty_order_confirm;
    }

    @Override
    protected void initView() {
        initTitleBar();
        // The dialog is cancellable, and cancelling it only dismisses it.
        customProgressSmall = CustomProgressSmall.initDialog(this, "正在加载中...", true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
    }

    public void requestData(){
        // Both presenters are rebuilt on every call, including retries from the error view; the
        // token comes from SharedUtil.
        presenter=new MineOrderPresenterImpl(this);
        commodityPresenter=new CommodityPresenterImpl(this);
        if (!isFromCommodityDetail){
            presenter.getOrderConfirm(SharedUtil.getString(this, "Token"),ids);
        }else{
            // Entered from the product detail page, the buy-now request is made instead, with the
            // literal arguments as they stand.
            commodityPresenter.buyNow(SharedUtil.getString(this, "Token"),ids,"1","");
        }
    }

    private void initEvent() {
        // Retry from the error view reruns the same request.
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData();
            }
        });
        // The invoice checkbox is handled by this activity's onCheckedChanged below.
        checkBoxTicket.setOnCheckedChangeListener(this);
        radioGroupFpDetail.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // rb_print sets 1 and rb_no_print sets 0, matching the field's default of 0.
                switch (i) {
                    case R.id.rb_print:
                        invoiceProDetail = 1;
                        break;
                    case R.id.rb_no_print:
                        invoiceProDetail = 0;
                        break;
                }
            }
        });
        radioGroupFpKind.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // rb_food sets 2 and rb_use sets 1, matching the field's default of 1.
                switch (i) {
                    case R.id.rb_food:
                        invoiceProType = 2;
                        break;
                    case R.id.rb_use:
                        invoiceProType = 1;
                        break;
                }
            }
        });
        radioGroupFp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // invoiceType keeps its default 0 until one of the two buttons is checked.
                switch (i) {
                    case R.id.rb_personal:
                        invoiceType = 1;
                        break;
                    case R.id.rb_company:
                        invoiceType = 2;
                        break;
                }
            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // carriage ends as 2 for pickup, 3 for delivery, or -1 when pickup is tapped
                // before order data exists.
                switch (checkedId) {
                    case R.id.rb1:
                        //到店自提是否有门店信息
                        if (addOrderInfo!=null){
                            carriage=2;
                            // With no stores, pickup can't be chosen: delivery is checked again,
                            // which sets carriage back to 3.
                            List<AddOrderInfo.DataBean.StoreAddressBean> list=addOrderInfo.getData().get(0).getStoreAddress();
                            if (list.size()==0){
                                ToastUtil.showShort(OrderConfirmAty.this, "没有门店信息");
                                radioGroup.check(R.id.rb2);
                                return;
                            }else{
                                Log.i("tag",list.size()+"------list--list---");
                                // The store picked in the dialog comes back through setData, which
                                // shows it and keeps it for submit.
                                ShopDialog dialog = new ShopDialog(OrderConfirmAty.this, list);
                                dialog.setOnShopListener(OrderConfirmAty.this);
                                dialog.show();
                            }
                        }else{
                            // No order data yet: pickup stays checked but carriage is -1 and no
                            // store can be picked.
                            carriage=-1;
                            ToastUtil.showShort(OrderConfirmAty.this, "没有门店信息");
                        }
                        break;
                    case R.id.rb2:
                        // Going back to delivery hides the store panel; the chosen store is sent
                        // only with pickup.
                        carriage=3;
                        lyShopInfo.setVisibility(View.GONE);
                        break;
                }
            }
        });
    }


    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // The title bar action just closes the screen.
        titlebar.setTilte("订单确认");
        titlebar.setAction(new Titlebar.Action() {
            @Override
            public void performAction(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the address list and 2 is the coupon list; only RESULT_OK results are
        // used.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (data != null) {
                // The address is shown as province, city, borough and street joined with no
                // separators.
                addressesBean = (AddressListInfo.AddressesBean) data.getSerializableExtra("address");
                tvPerson.setText(addressesBean.getUserName());
                tvPhone.setText(addressesBean.getPhone());
                tvAddress.setText(addressesBean.getProvince() + addressesBean.getCity() + addressesBean.getBorough() + addressesBean.getAddress());
                // The delivery address id; a store chosen for pickup is kept apart from it.
                businessAddressId=addressesBean.getID()+"";
            }
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            if (data!=null){

                // The coupon screen's id; a missing extra gives "-1".
                couponId=data.getIntExtra("id",-1)+"";
                int price=data.getIntExtra("price",0);
                // Shows the server total minus the coupon's price, e.g. 100 - 20 shows 80; only
                // the label changes, and submit sends couponId rather than this number.
                tvTotalPrice.setText((addOrderInfo.getData().get(0).getTotalPrices()-price)+"");

            }
        }
    }

    /**
     * 2131624368 and 2131624371 are the ids of no view here, so nothing is bound to them.
     */
    @OnClick({R.id.relay_address, R.id.ly_grid, 2131624368, 2131624371, R.id.tv_total_number, R.id.tv_submit, R.id.ly_coupon})
    public void onClick(View view) {
        // One handler for all bound ids; the product list, coupon and submit paths read
        // addOrderInfo.
        switch (view.getId()) {
            //收货地址
            case R.id.relay_address:
                // Code 1 routes the picked address to onActivityResult.
                startActivityForResult(AddressListAty.class, null, 1);
                break;
            case R.id.ly_grid:
                Bundle bundle = new Bundle();
                // The cast requires the server list to be an ArrayList, since putSerializable
                // needs a Serializable type.
                ArrayList<AddOrderInfo.DataBean.ProdListBean> list = (ArrayList<AddOrderInfo.DataBean.ProdListBean>) addOrderInfo.getData().get(0).getProdList();
                bundle.putSerializable("info", list);
                startActivity(OrderListAty.class, bundle);
                break;
            // Same as ly_grid: the item count label also opens the product list.
            case R.id.tv_total_number:
                bundle = new Bundle();
                list = (ArrayList<AddOrderInfo.DataBean.ProdListBean>) addOrderInfo.getData().get(0).getProdList();
                bundle.putSerializable("info", list);
                startActivity(OrderListAty.class, bundle);
                break;
            case R.id.ly_coupon:
                bundle=new Bundle();
                List<AddOrderInfo.DataBean.CouponsBean> couponList=addOrderInfo.getData().get(0).getCoupons();
                // Sent under "coupon", the key OrderCouponAty.dealIntent reads; code 2 routes the
                // choice back.
                bundle.putSerializable("coupon",(ArrayList<AddOrderInfo.DataBean.CouponsBean>)couponList);
                startActivityForResult(OrderCouponAty.class,bundle,2);
                break;
            case R.id.tv_submit:
                // With the invoice box unchecked no invoice is asked for: the fields' first values go.
                boolean ticket=checkBoxTicket.isChecked();
                invoiceCompany=ticket?cedtFp.getText().toString():"";
                // Submission needs either an address delivered by the server or one picked from
                // the address list. businessAddressId holds that delivery address id.
                if ((addOrderInfo!=null && addOrderInfo.getData()!=null && addOrderInfo.getData().get(0).getAddress()!=null) || addressesBean!=null){
                    // The last slot takes the chosen store's id with pickup (none chosen: empty),
                    // else the delivery address id again. carriage may be -1 if pickup was chosen
                    // before any order data had arrived.
                    presenter.submitOrder(SharedUtil.getString(this,"Token"),"1",businessAddressId,carriage+"","","",(ticket?invoiceType:0)+"",(ticket?invoiceProType:1)+"",(ticket?invoiceProDetail:0)+"",invoiceCompany,"",couponId,
                            carriage==2?(storeAddressBean==null?"":storeAddressBean.getID()+""):businessAddressId);
                }else{
                    // Reaching this branch means addressesBean is null and no server address
                    // exists, so the prompt always shows here.
                    if (addressesBean==null){
                        ToastUtil.showShort(this,"请选择收货地址");
                    }
                }
                break;
        }
    }

    //开关发票回调
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Only the invoice checkbox is registered with this listener.
        switch (compoundButton.getId()) {
            case R.id.checkbox_ticket:
                // Hiding the panel keeps the entered invoice values in the fields; submit ignores
                // them while the box is unchecked.
                if (b) {
                    lyTicket.setVisibility(View.VISIBLE);
                } else {
                    lyTicket.setVisibility(View.GONE);
                }
                break;
        }
    }

    //门店选择回调
    @Override
    public void setData(AddOrderInfo.DataBean.StoreAddressBean storeAddressBean) {
        // Stored even when null, in which case the panel is left as it was and submit sends an
        // empty store id.
        this.storeAddressBean = storeAddressBean;
        if (storeAddressBean != null) {
            lyShopInfo.setVisibility(View.VISIBLE);
            tvShopName.setText(storeAddressBean.getName());
            TvShopAddress.setText(storeAddressBean.getAddress());
            tvShopTelphones.setText(storeAddressBean.getTelphone());
        }
    }

    @Override
    public void getOrderConfirmSuccess(AddOrderInfo info) {
        // loadTime above 1 means this is a reload, whose progress was shown in the dialog rather
        // than the status view.
        if (loadTime>1){
            customProgressSmall.dismiss();
        }
        // Every value shown below comes from the first data entry only.
        if (info!=null && info.getFlag()==1 && info.getData().size()>0){
            addOrderInfo=info;
            size=info.getData().get(0).getProdList().size();
            Log.i("tag",size+"-------size-----");
            // With 0 products, neither layout is toggled and both keep their visibility from the
            // layout.
            if (size == 1) {
                lyOne.setVisibility(View.VISIBLE);
                lyParent.setVisibility(View.GONE);
                tvName.setText(info.getData().get(0).getProdList().get(0).getProduct_Name());
                tvNumber.setText(info.getData().get(0).getProdList().get(0).getProNum() + "");
                App.setImage(this, info.getData().get(0).getProdList().get(0).getImage(), iv);
            } else if (size > 1) {
                lyParent.setVisibility(View.VISIBLE);
                lyOne.setVisibility(View.GONE);
            }
            // Every product, even a single one, gets an 80dp square image appended to what lyGrid
            // already holds.
            for (int i = 0; i < size; i++) {
                ImageView imageView = new ImageView(this);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) ViewUtil.dip2px(this, 80), (int) ViewUtil.dip2px(this, 80));
                imageView.setLayoutParams(params);
                App.setImage(this, info.getData().get(0).getProdList().get(i).getImage(), imageView);
                lyGrid.addView(imageView);
            }
            tvTotalNumber.setText("共计" + info.getData().get(0).getProdList().size() + "件");
            tvSellerName.setText(info.getData().get(0).getSellerName());
            tvTotalPrice.setText( info.getData().get(0).getTotalPrices()+"");
            // A server address fills the receiver views and businessAddressId; an address picked
            // later overwrites both.
            if (info.getData().get(0)!=null && info.getData().get(0).getAddress()!=null){
                //收货信息
                tvPerson.setText(info.getData().get(0).getAddress().getUserName());
                tvAddress.setText(info.getData().get(0).getAddress().getProvince()+info.getData().get(0).getAddress().getCity()+info.getData().get(0).getAddress().getBorough()+info.getData().get(0).getAddress().getAddress());
                tvPhone.setText(info.getData().get(0).getAddress().getPhone());
                businessAddressId=info.getData().get(0).getAddress().getID()+"";
            }
        }else{
            // A flag other than 1 shows the server's desc and closes the screen; a null info only
            // falls through to showContent.
            if (info!=null && info.getFlag()!=1){
                Log.i("tag",info.getFlag()+"------flag------");
                ToastUtil.showShort(this,info.getDesc());
                this.finish();
            }
        }
        // Runs on every outcome above, so the status view leaves its loading state even when
        // nothing was accepted.
        multipleStatusView.showContent();

    }

    @Override
    public void getOrderConfirmFail() {
        // The error view's retry button calls requestData again (see initEvent).
        multipleStatusView.showError();
    }

    /**
     * Starts at 1. The first loading call shows the status view's loading state and raises it to
     * 2. Later calls, such as a retry, see 2 > 1 and use the dialog instead.
     */
    private int loadTime=1;
    @Override
    public void getOrderConfirmLoading() {
        if (loadTime>1){
            customProgressSmall.show();
        }else{
            multipleStatusView.showLoading();
            loadTime++;
        }
    }

    @Override
    public void submitOrderSuccess(SubmitOrderInfo info) {
        customProgressSmall.dismiss();
        // A main order id of 0 means no order was made, so the server message is shown and the
        // screen stays open.
        if (info.getMainOrderId()==0){
            ToastUtil.showShort(this,info.getMessage());
        }else{

            Bundle bundle=new Bundle();
            // The pay screen gets the amount, seller name and order id as strings; finish removes
            // this screen so back skips it.
            bundle.putString("price",info.getPayMoney()+"");
            bundle.putString("name",addOrderInfo.getData().get(0).getSellerName());
            bundle.putString("orderId",info.getMainOrderId()+"");
            startActivity(PayAty.class, bundle);
            finish();
        }

    }

    @Override
    public void submitOrderFail() {
        // Submission failure only closes the dialog and shows a fixed message; the entered values
        // stay for another try.
        customProgressSmall.dismiss();
        ToastUtil.showShort(this,"提交订单失败");
    }

    @Override
    public void submitOrderLoading() {
        // Submission always uses the dialog, whatever loadTime holds.
        customProgressSmall.show();
    }
}
