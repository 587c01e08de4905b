/*
 * Shows one product's detail page in a WebView and hosts the purchase actions around it. onCreate
 * reads the product id and area id from the Intent and appends them to the base detail URL. It
 * then configures and loads the WebView, creates the presenters and share popup, and asks the cart
 * presenter for the current cart count. Taps on collect, add-to-cart, buy, cart and chat go
 * through onClick, which first refuses visitor sessions. The presenters answer through the
 * CommodityDetailView and AddCollectView callbacks, which drive the shared loading dialog and the
 * cart badge counter kept in number.
 */
package com.calvidor.calvidor.ui;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.cc.lenovo.mylibray.ui.BaseActivity;
import com.cc.lenovo.mylibray.util.ScreenManagerUtil;
import com.cc.lenovo.mylibray.util.SharedUtil;
import com.cc.lenovo.mylibray.util.ToastUtil;
import com.cc.lenovo.mylibray.view.CustomProgressSmall;
import com.cc.lenovo.mylibray.view.Titlebar;
import com.calvidor.calvidor.Gloabl.App;
import com.calvidor.calvidor.R;
import com.calvidor.calvidor.presenter.CollectPresenter;
import com.calvidor.calvidor.presenter.ShopCartPresenter;
import com.calvidor.calvidor.presenter.impl.CollectPresenterImpl;
import com.calvidor.calvidor.presenter.impl.ShopCartPresenterImpl;
import com.calvidor.calvidor.ui.customview.SharePopuwindow;
import com.calvidor.calvidor.view.AddCollectView;
import com.calvidor.calvidor.view.CommodityDetailView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import io.rong.imkit.RongIM;

/**
 * Function:商品详情页面
 */
public class CommodityDetailAty extends BaseActivity implements CommodityDetailView, AddCollectView {

    /**
     * Created in init and created again in requestData, so the instance used by the add-to-cart
     * tap is the one from requestData.
     */
    public ShopCartPresenter shopCartPresenter;

    @ViewInject(R.id.titlebar)
    private Titlebar titlebar;
    @ViewInject(R.id.tv_exchange)
    private TextView tvExchange;
    @ViewInject(R.id.tv_cart_number)
    private TextView tvCartNumber;
    private SharePopuwindow popuwindow;
    /**
     * Only the base of the page address here; onCreate appends the product path and query. It must
     * be complete before initWebviewSetting loads it and before init hands it to the share popup.
     */
    public String url = App.URL + App.getInstance().getString(R.string.detail_url);
    @ViewInject(R.id.mwebView)
    private WebView webView;
    @ViewInject(R.id.view)
    private View lineView;
    private Drawable drableCollectGray;
    private Drawable drableCollectRed;
    /**
     * Local copy of the cart count on the badge: first set from the server count, then raised by
     * one for each successful add.
     */
    private int number = 0;
    private CustomProgressSmall customProgressSmall;


    /**
     * Product id from the "pid" extra, passed to collect, add-to-cart, buy and the share popup.
     */
    private String PID;
    private String areaId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this screen with the screen manager, so the cart tap's killAllActivity also
        // closes it.
        ScreenManagerUtil.getScreenManager().pushActivity(this);
        String areaId = getIntent().getStringExtra("areaId");
        PID = getIntent().getStringExtra("pid");
        // With pid "123" and area "5" the address becomes base + "123.html?area=5&app=".
        // Uri.encode escapes reserved characters in both values.
        url += Uri.encode(PID) + ".html?area=" + Uri.encode(areaId) + "&app=";
        Log.i("tag", (url + "=========url-----------------"));

        // The order matters: initWebviewSetting binds the views and loads the finished url, init
        // builds the share popup from that url, and requestData then fetches the cart count.
        initWebviewSetting();
        init();
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        requestData();
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Opens every link inside this same WebView; returning true tells the WebView the
                // navigation was handled here.
                view.loadUrl(url);
                return true;
            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

            }
        });


    }

    @OnClick({R.id.tv_collect, R.id.tv_add_cart, R.id.framelayout_cart, R.id.tv_buy, R.id.tv_talk})
    public void onClick(View view) {
        // Both flags come from shared preferences and default to false when unset.
        boolean isVistor = SharedUtil.getBoolean(this, "isVistor", false);
        // true为登录，false未登录
        boolean isLogin = SharedUtil.getBoolean(this, "isLogin", false);
        // The action is refused with a toast only when both flags are true; every other
        // combination goes on to the switch.
        if (isVistor && isLogin) {
            ToastUtil.showShort(this,"游客身份无法进行该操作，请登录");
        } else {
            switch (view.getId()) {
                case R.id.tv_collect:
                    CollectPresenter presenter = new CollectPresenterImpl(this);
                    // A new collect presenter is made per tap; its result comes back through
                    // addCollectLoading, addCollectSuccess and addCollectFail.
                    presenter.addlCollect(SharedUtil.getString(this, "Token"), PID, 1);
                    break;
                case R.id.tv_add_cart:
                    Log.i("tag",PID+"------pid--pid------");
                    // The answer arrives in addShopCartLoading and addShopCartSuccess or
                    // addShopCartFail, which update the badge.
                    shopCartPresenter.addShopCart(SharedUtil.getString(this, "Token"), PID, 1, "");
                    break;
                case R.id.tv_buy:
                    Bundle bundle = new Bundle();
                    bundle.putString("ids", PID);
                    bundle.putBoolean("isFromCommodityDetail", true);
                    // The product id goes out under "ids", and the flag tells the order screen
                    // where the request came from.
                    startActivity(OrderConfirmAty.class, bundle);
                    break;
                case R.id.framelayout_cart:
                    Bundle bundle1 = new Bundle();
                    bundle1.putBoolean("isGoCart", true);
                    // Closes every screen the manager tracks before opening MainAty with isGoCart
                    // set.
                    ScreenManagerUtil.getScreenManager().killAllActivity();
                    startActivity(MainAty.class, bundle1);
                    break;
                case R.id.tv_talk:
                    // The long GUID from preferences is turned into a string to serve as the chat
                    // target id.
                    RongIM.getInstance().startPrivateChat(this, ""+SharedUtil.getLong(this,"GUID"), "");
                    break;
            }
        }

    }

    private void initDrable() {
        drableCollectGray = getResources().getDrawable(R.mipmap.collect_gray);
        drableCollectGray.setBounds(0, drableCollectGray.getMinimumHeight(), drableCollectGray.getMinimumWidth(), 0);

        drableCollectRed = getResources().getDrawable(R.mipmap.collect);
        drableCollectRed.setBounds(0, drableCollectRed.getMinimumHeight(), drableCollectRed.getMinimumWidth(), 0);

    }

    /**
     * Creates the cart presenter and the share popup; the popup takes url and PID as they are at
     * this point.
     */
    public void init() {
        shopCartPresenter = new ShopCartPresenterImpl(this);
        popuwindow = new SharePopuwindow(this, url, PID);
        initDrable();
    }

    @Override
    protected int getContentView() {
        return R.layout.aty_commodity_detail;
    }


    @Override
    protected void initView() {
        initTitleBar();
        // One dialog is shared by the add-to-cart and collect callbacks; cancelling it only
        // dismisses it.
        customProgressSmall = CustomProgressSmall.initDialog(this, "正在加载中...", true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        });

    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        titlebar.setTilte("商品详情");
        titlebar.setRightIcon(R.mipmap.share);
        titlebar.setAction(new Titlebar.Action() {
            @Override
            public void performAction(View view) {
                switch (view.getId()) {
                    case R.id.iv_icon:
                        finish();
                        break;
                    case R.id.iv_right:
                        // The share icon uses the same visitor check as onClick before opening the
                        // popup.
                        boolean isVistor = SharedUtil.getBoolean(CommodityDetailAty.this, "isVistor", false);
                        // true为登录，false未登录
                        boolean isLogin = SharedUtil.getBoolean(CommodityDetailAty.this, "isLogin", false);
                        if (isVistor && isLogin) {
                            ToastUtil.showShort(CommodityDetailAty.this,"游客身份无法进行该操作，请登录");
                        } else {
                            // The share popup drops down below the divider view.
                            popuwindow.showAsDropDown(lineView);
                        }
                        break;
                }
            }
        });
    }

    /**
     * The count arrives in getCartAmountSuccess. The loading and fail callbacks are empty, so on
     * failure the badge stays as laid out.
     */
    private void requestData() {
        shopCartPresenter = new ShopCartPresenterImpl(this);
        shopCartPresenter.getCartAmount(SharedUtil.getString(this, "Token"));
    }

    /**
     * Function: 设置webview的配置属性
     */
    private void initWebviewSetting() {
        // Binds the @ViewInject fields and @OnClick handlers, so it has to run before webView is
        // touched below.
        ViewUtils.inject(this);
        Log.i("tag", (webView == null) + "-------webView----");
        WebSettings webSettings = webView.getSettings();
        // JavaScript is on for the page, while every form of file access is turned off.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setSupportZoom(true);
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDefaultFontSize(20);
        webView.loadUrl(url);
        Log.d("my", "url:" + url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the screen instead of stepping back through the WebView's history.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void back() {
        finish();
    }


    @Override
    public void addShopCartSuccess(int code) {
        customProgressSmall.dismiss();
        // A code of 0 means success. The badge count is raised locally without a new request, e.g.
        // 3 becomes 4.
        if (code == 0) {
            tvCartNumber.setVisibility(View.VISIBLE);
            ToastUtil.showShort(this, "加入购物车成功");
            number++;
            tvCartNumber.setText(number + "");
        } else {
            ToastUtil.showShort(this, "加入购物车失败");
        }
    }

    @Override
    public void addShopCartFail() {
        customProgressSmall.dismiss();
        ToastUtil.showShort(this, "加入购物车失败");
    }

    @Override
    public void addShopCartLoading() {
        customProgressSmall.show();
    }

    @Override
    public void getCartAmountSuccess(int numbers) {
        number = numbers;
        // A count of 0 hides the badge and a positive one shows it. A negative count is stored in
        // number but leaves the badge as it was.
        if (numbers == 0) {
            tvCartNumber.setVisibility(View.GONE);
        } else if (numbers > 0) {
            tvCartNumber.setVisibility(View.VISIBLE);
            tvCartNumber.setText(number + "");
        }

    }

    @Override
    public void getCartAmountLoading() {

    }

    @Override
    public void getCartAmountFail() {

    }

    @Override
    public void addCollectSuccess() {
        // Hides the dialog opened by addCollectLoading before showing the result toast.
        customProgressSmall.dismiss();
        ToastUtil.showShort(this, "添加关注成功");
    }

    @Override
    public void addCollectFail() {
        customProgressSmall.dismiss();
        ToastUtil.showShort(this, "添加关注失败");
    }

    @Override
    public void addCollectLoading() {
        customProgressSmall.show();
    }
}
