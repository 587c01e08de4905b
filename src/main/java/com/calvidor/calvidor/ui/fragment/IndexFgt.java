/*
 * Runs the home screen: it inflates a layout and a separate header view once, checks the stored
 * login token through an app presenter, and on success connects to the RongIM chat service and
 * asks an index presenter for the home data. The presenters report back through the IndexView,
 * SignView and CheckTokenView methods here. These fill the banner, the list adapter and the guider
 * card, or switch the status view between loading, content and error. The guider card can also be
 * refilled by an EventBus MyGuiderInfo event or by a guider chosen from a scanned code. Each of
 * these three paths writes the guider keys GUID, guiderName and rank, plus the photo keys when a
 * photo exists, into shared preferences. onClick later reads GUID to open a chat. Header taps open
 * category lists, promotions, sign-in or chat, and visitors are sent to registration instead of
 * chat.
 */
package com.calvidor.calvidor.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.cc.lenovo.mylibray.refreshlayout.PullToRefreshListView;
import com.cc.lenovo.mylibray.ui.BaseFragment;
import com.cc.lenovo.mylibray.util.SharedUtil;
import com.cc.lenovo.mylibray.util.StrUtil;
import com.cc.lenovo.mylibray.util.ToastUtil;
import com.cc.lenovo.mylibray.view.AutoLoading;
import com.cc.lenovo.mylibray.view.CustomProgressSmall;
import com.cc.lenovo.mylibray.zxing.activity.MipcaActivityCapture;
import com.classic.common.MultipleStatusView;
import com.calvidor.calvidor.Gloabl.App;
import com.calvidor.calvidor.R;
import com.calvidor.calvidor.entity.IndexGsonInfo;
import com.calvidor.calvidor.entity.IndexSetGuiderInfo;
import com.calvidor.calvidor.entity.MyGuiderInfo;
import com.calvidor.calvidor.presenter.AppPresenter;
import com.calvidor.calvidor.presenter.IndexPresenter;
import com.calvidor.calvidor.presenter.SignPresenter;
import com.calvidor.calvidor.presenter.impl.AppPresenterImpl;
import com.calvidor.calvidor.presenter.impl.IndexPresenterImpl;
import com.calvidor.calvidor.presenter.impl.SignPresenterImpl;
import com.calvidor.calvidor.ui.CommodityListAty;
import com.calvidor.calvidor.ui.FillCutAty;
import com.calvidor.calvidor.ui.GetCouponAty;
import com.calvidor.calvidor.ui.HotAty;
import com.calvidor.calvidor.ui.LoginGuideAty;
import com.calvidor.calvidor.ui.RegistAty;
import com.calvidor.calvidor.ui.SeckillAty;
import com.calvidor.calvidor.ui.adapter.IndexParentAdatper;
import com.calvidor.calvidor.ui.adapter.LocalImageHolderView;
import com.calvidor.calvidor.ui.base.MyApplication;
import com.calvidor.calvidor.ui.customview.SignSuccessDialog;
import com.calvidor.calvidor.view.CheckTokenView;
import com.calvidor.calvidor.view.IndexView;
import com.calvidor.calvidor.view.SignView;

import de.greenrobot.event.EventBus;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 描述： 首页
 */
public class IndexFgt extends BaseFragment implements IndexView, View.OnClickListener, SignView, CheckTokenView {

    /**
     * Kept for the fragment's lifetime; onCreateView inflates and starts loading only while this
     * is null, so later view creations reuse the same view tree without a new token check.
     */
    private View rootView;
    private ConvenientBanner banner;
    private ImageView ivMilk;
    private ImageView ivGuider;
    private ImageView ivPaper;
    private ImageView ivFood;
    private ImageView ivFeed;
    private ImageView ivClean;
    private ImageView ivBed;
    private ImageView ivStudy;
    private ImageView ivChat;
    private ImageView ivMom;
    private ImageView ivErweima;
    private ImageView ivLoad;
    private LinearLayout lyLoad;
    private TextView tvCoupon;
    private ImageView ivMessage;
    private TextView tvHot;
    private TextView tvSign;
    private RecyclerView recyclerViewVertical;
    private TextView tvGuiderName;
    private TextView tvNumber;
    private TextView tvRatingbar;
    private TextView tvFeedAge;
    private TextView tvAddress;
    private RatingBar ratingBar;
    private List<View> views;
    private AutoLoading autoLoading;
    private MultipleStatusView multipleStatusView;
    private CustomProgressSmall customProgressSmall;
    private RelativeLayout realayoutStore;
    private RelativeLayout relayoutGuider;
    private BGARefreshLayout mRefreshLayout;
    /**
     * Invite code of the current guider, taken from the index response and passed as "code" to
     * registration when a visitor taps a chat icon; it stays null until a response with a guider
     * arrives.
     */
    private String guiderCode;
    /**
     * Replaced by a new instance in requestData and again before a guider is set from a scanned
     * code; each instance reports to this fragment.
     */
    private IndexPresenter indexPresenter;
    private TextView tvSeckil;
    private TextView tvCut;
    /**
     * Ties the scanner started from the QR icon to its result in onActivityResult.
     */
    private static final int SCANNIN_GREQUEST_CODE = 1;
    /**
     * Token-check presenter, built again on every checkToken call.
     */
    private AppPresenter presenter;


    //适配器
    private IndexParentAdatper mIndexParentAdatper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated with a null parent, so its root takes no layout params from the
        // container.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.aty_index_two, null);
            // initView must run before getIndexLoading, because showLoading uses the status view
            // found there.
            initView();
            // Puts the status view into loading before the token check; getIndexSuccess or
            // getIndexFail replaces that state later.
            getIndexLoading();
            //先验证token
            checkToken();
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration happens here rather than in onCreateView, so it runs each time the view is
        // created while the views are reused; onDestroyView unregisters, so it is never twice.
        initEvent();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initEvent, so this fragment stops receiving MyGuiderInfo
        // events while it has no view.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Needs initView to have run first, otherwise these fields are still null. It sends every
     * header and toolbar control to onClick and wires the retry button to onRetryClickListener.
     */
    private void initEvent() {
        EventBus.getDefault().register(this);
        multipleStatusView.setOnRetryClickListener(onRetryClickListener);
        ivMilk.setOnClickListener(this);
        ivPaper.setOnClickListener(this);
        ivFood.setOnClickListener(this);
        ivFeed.setOnClickListener(this);
        ivClean.setOnClickListener(this);
        ivBed.setOnClickListener(this);
        ivStudy.setOnClickListener(this);
        ivMom.setOnClickListener(this);
        ivErweima.setOnClickListener(this);
        ivChat.setOnClickListener(this);
        ivMessage.setOnClickListener(this);
        ivGuider.setOnClickListener(this);
        tvCoupon.setOnClickListener(this);
        tvHot.setOnClickListener(this);
        tvSign.setOnClickListener(this);
        tvSeckil.setOnClickListener(this);
        tvCut.setOnClickListener(this);
    }

    @Override
    protected void requestData() {
        // Builds a new presenter on every call, including each retry, and sends the stored "Token"
        // string.
        indexPresenter = new IndexPresenterImpl(this);
        indexPresenter.getIndexInfo(SharedUtil.getString(getActivity(), "Token"));
    }

    /**
     * Sends the login token together with the stored chat token. When StrUtil reports the chat
     * token empty, it sends the string "0" instead. The reply arrives in checkTokenSuccess or
     * checkTokenFail.
     */
    private void checkToken() {
        presenter = new AppPresenterImpl(this);
        Log.i("tag", "------checkToken-----token-----");
        String rctoken = SharedUtil.getString(getActivity(), "RCToken");

        if (!StrUtil.isEmpty(rctoken)) {
            presenter.checkToken(SharedUtil.getString(getActivity(), "Token"), SharedUtil.getString(getActivity(), "RCToken"));

        } else {
            presenter.checkToken(SharedUtil.getString(getActivity(), "Token"), "0");
        }
    }

    /**
     * Left empty; loading starts from onCreateView through checkToken.
     */
    @Override
    protected void lazyLoad() {

    }

    /**
     * Most widgets are looked up in the separately inflated header, while the chat icon, the scan
     * icon and the status view come from rootView. The header is then attached to the list, so
     * rootView must already be set.
     */
    protected void initView() {
        // One cancelable progress dialog shared by the sign-in and set-guider requests. Cancelling
        // only dismisses it; the request itself goes on.
        customProgressSmall = CustomProgressSmall.initDialog(getActivity(), "正在加载中...", true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        });

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.header_index, null);

        ivMilk = (ImageView) view.findViewById(R.id.iv_milk);
        ivPaper = (ImageView) view.findViewById(R.id.iv_paper);
        ivFood = (ImageView) view.findViewById(R.id.iv_food);
        ivFeed = (ImageView) view.findViewById(R.id.iv_feed);
        ivClean = (ImageView) view.findViewById(R.id.iv_clean);
        ivBed = (ImageView) view.findViewById(R.id.iv_bed);
        ivStudy = (ImageView) view.findViewById(R.id.iv_study);
        // ivChat uses the rootView id iv_message, while ivMessage uses a header id; onClick gives
        // both ids the same chat-or-register logic.
        ivChat = (ImageView) rootView.findViewById(R.id.iv_message);
        ivMom = (ImageView) view.findViewById(R.id.iv_momther);
        ivGuider = (ImageView) view.findViewById(R.id.my_guider_iv_touxiang);

        ivMessage = (ImageView) view.findViewById(R.id.my_guider_iv_message);
        ivErweima = (ImageView) rootView.findViewById(R.id.iv_erweima);
        relayoutGuider = (RelativeLayout) view.findViewById(R.id.realayout_guider);
        realayoutStore = (RelativeLayout) view.findViewById(R.id.realayout_store);
        tvCoupon = (TextView) view.findViewById(R.id.tv_coupon);
        tvHot = (TextView) view.findViewById(R.id.tv_hot);
        tvSign = (TextView) view.findViewById(R.id.tv_sign);
        tvSeckil = (TextView) view.findViewById(R.id.tv_seckill);
        tvCut = (TextView) view.findViewById(R.id.tv_cut);
        tvGuiderName = (TextView) view.findViewById(R.id.tv_guider_name);
        tvNumber = (TextView) view.findViewById(R.id.tv_number_value);
        tvRatingbar = (TextView) view.findViewById(R.id.tv_ratingbar);
        tvFeedAge = (TextView) view.findViewById(R.id.tv_feed_age);
        tvAddress = (TextView) view.findViewById(R.id.tv_address);
        ratingBar = (RatingBar) view.findViewById(R.id.ratingbar);
        banner = (ConvenientBanner) view.findViewById(R.id.convenientBanner);
        multipleStatusView = (MultipleStatusView) rootView.findViewById(R.id.main_multiplestatusview);
        // The header becomes the list's header row, so it scrolls with the items.
        initListView(view);
    }


    /**
     * Re-requests only the index data and does not repeat the token check. The status view is set
     * to loading first, so an error screen turns back into loading until a callback arrives.
     */
    private final View.OnClickListener onRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //重试操作.
            multipleStatusView.showLoading();
            requestData();
        }
    };

    //切换导购----------------eventbus------------------
    @Subscribe
    public void onEventMainThread(MyGuiderInfo myGuiderInfo) {
        // Fills the guider card from an event posted elsewhere and ignores a null event. Unlike
        // updateGuider, it leaves the rating bar and guiderCode unchanged. It also always writes
        // "育婴经验N年" (childcare experience N years), even when N is 0.
        Log.i("tag", "---------------进入了传递消息--------");
        if (myGuiderInfo != null) {
            realayoutStore.setVisibility(View.VISIBLE);
            tvAddress.setText(myGuiderInfo.getAreaName() + myGuiderInfo.getAddress());
            tvFeedAge.setText("育婴经验" + myGuiderInfo.getWorkAge() + "年");
            tvRatingbar.setText("" + myGuiderInfo.getEvaluation());
            tvNumber.setText("" + myGuiderInfo.getMemberCnt());
            tvGuiderName.setText(myGuiderInfo.getTrueName());
            Log.i("tag", myGuiderInfo.getPhoto() + "-------------");
            if (myGuiderInfo.getPhoto() != null) {
                SharedUtil.putString(getContext(), "guiderPhoto", myGuiderInfo.getPhoto());
                SharedUtil.putString(getContext(), "photo", myGuiderInfo.getPhoto());
                App.setImage(getContext(), myGuiderInfo.getPhoto(), ivGuider);
            }
            SharedUtil.putLong(getContext(), "GUID", myGuiderInfo.getUID());
            SharedUtil.putString(getContext(), "guiderName", myGuiderInfo.getTrueName());
            // The numeric evaluation is stored as a float string, so 4 becomes "4.0".
            SharedUtil.putString(getContext(), "rank", "" + (float) myGuiderInfo.getEvaluation());
        }
    }


    /**
     * Listview设置适配器
     */

    private void initListView(View headerView) {
        // The header is added to the inner refreshable view before the adapter is set.
        PullToRefreshListView content_view = (PullToRefreshListView) rootView.findViewById(R.id.content_view);
        mIndexParentAdatper = new IndexParentAdatper(getActivity());
        content_view.getRefreshableView().addHeaderView(headerView);
        content_view.setAdapter(mIndexParentAdatper);

    }

    /***********banner设置*************/
    private void initBanner(List<String> urls) {
        // Replaces the banner pages with the given image URLs, each drawn by a new
        // LocalImageHolderView. Two dot drawables form a centered page indicator, and paging wraps
        // from the last page back to the first. Called on every successful index response.
        banner.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
            @Override
            public LocalImageHolderView createHolder() {
                return new LocalImageHolderView();
            }
        }, urls)
                //设置指示器
                .setPageIndicator(new int[]{R.drawable.shape_dot_white, R.drawable.shape_dot})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).setCanLoop(true);

    }
    /**
     * 融云链接
     */
    private void connect(String token) {
        // Connects only when the current process name equals the package name, so code running in
        // another process of the app opens no connection. Every outcome is only logged: a wrong
        // token is neither retried nor shown to the user.
        if (getActivity().getApplicationInfo().packageName.equals(MyApplication.getCurProcessName(getActivity()))) {
            RongIM.connect(token, new RongIMClient.ConnectCallback() {
                @Override
                public void onTokenIncorrect() {
                    Log.d("LoginActivity", "--onTokenIncorrect");
                }
                @Override
                public void onSuccess(String userid) {
                    Log.i("tag", "-融云链接-onSuccess" + userid);
                }
                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Log.d("LoginActivity", "--onError" + errorCode);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //开始自动翻页
        banner.startTurning(3000);
    }

    @Override
    public void onPause() {
        super.onPause();
        //停止翻页
        banner.stopTurning();
    }

    @Override
    public void onClick(View v) {
        // Shared by the category taps, which send these ids to CommodityListAty: milk 1, food 2,
        // paper 3, feed 4, clean 5, bed 7, study 8, mother 9.
        Bundle bundle = new Bundle();
        switch (v.getId()) {

            // A visitor (isVistor true, default false) goes to registration with guiderCode.
            // Anyone else opens a private chat with the stored GUID as a string, so GUID 1024
            // opens chat "1024".
            case R.id.my_guider_iv_touxiang:
                //未登录跳到注册
                if (SharedUtil.getBoolean(getActivity(), "isVistor", false)) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("code", guiderCode);
                    startActivity(RegistAty.class, bundle1);
                } else {
                    RongIM.getInstance().startPrivateChat(getActivity(), "" + SharedUtil.getLong(getActivity(), "GUID"), "");
                }
                break;
            case R.id.my_guider_iv_message:
                //未登录跳到注册
                if (SharedUtil.getBoolean(getActivity(), "isVistor", false)) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("code", guiderCode);
                    startActivity(RegistAty.class, bundle1);
                } else {
                    RongIM.getInstance().startPrivateChat(getActivity(), "" + SharedUtil.getLong(getActivity(), "GUID"), "");
                }
                break;
            case R.id.iv_erweima:

                Intent intent = new Intent();
                intent.setClass(getActivity(), MipcaActivityCapture.class);
                // The scanner's result comes back to onActivityResult under SCANNIN_GREQUEST_CODE.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(intent, SCANNIN_GREQUEST_CODE);
                break;
            case R.id.iv_message:
                //未登录跳到注册
                if (SharedUtil.getBoolean(getActivity(), "isVistor", false)) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("code", guiderCode);
                    startActivity(RegistAty.class, bundle1);
                } else {
                    RongIM.getInstance().startPrivateChat(getActivity(), "" + SharedUtil.getLong(getActivity(), "GUID"), "");
                }
                break;
            case R.id.tv_sign:
                // A new SignPresenter is made on each tap; it reports to signLoading, signSuccess
                // and signFail, which show and dismiss the shared progress dialog.
                SignPresenter presenter = new SignPresenterImpl(this);
                presenter.sign(SharedUtil.getString(getActivity(), "Token"));
                break;
            case R.id.iv_milk:
                bundle.putInt("id", 1);
                startActivity(CommodityListAty.class, bundle);
                break;
            case R.id.iv_paper:
                bundle.putInt("id", 3);
                startActivity(CommodityListAty.class, bundle);
                break;
            case R.id.iv_food:
                bundle.putInt("id", 2);
                startActivity(CommodityListAty.class, bundle);
                break;
            case R.id.iv_feed:
                bundle.putInt("id", 4);
                startActivity(CommodityListAty.class, bundle);
                break;
            case R.id.iv_clean:
                bundle.putInt("id", 5);
                startActivity(CommodityListAty.class, bundle);
                break;
            case R.id.iv_bed:
                bundle.putInt("id", 7);
                startActivity(CommodityListAty.class, bundle);
                break;
            case R.id.iv_study:
                bundle.putInt("id", 8);
                startActivity(CommodityListAty.class, bundle);
                break;
            case R.id.iv_momther:
                bundle.putInt("id", 9);
                startActivity(CommodityListAty.class, bundle);
                break;
            case R.id.tv_seckill:
                startActivity(SeckillAty.class, null);
                break;
            case R.id.tv_cut:
                startActivity(FillCutAty.class, null);
                break;
            case R.id.tv_coupon:
                startActivity(GetCouponAty.class, null);
                break;
            case R.id.tv_hot:
                startActivity(HotAty.class, null);
                break;

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only scanner results are handled; other request codes fall through untouched.
        switch (requestCode) {
            case SCANNIN_GREQUEST_CODE:
                if (resultCode == getActivity().RESULT_OK) {
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        String result = bundle.getString("result");
                        if (!StrUtil.isEmpty(result)) {
                            // Text of five characters or fewer is ignored, because the check is
                            // strictly greater than five.
                            if (result.length() > 5) {
                                // The invite code is the last five characters: "ABCDE12345" has
                                // length 10, so substring(5, 10) gives "12345".
                                String inviteCode = result.substring(result.length() - 5, result.length());
                                //没登录
                                if (SharedUtil.getBoolean(getActivity(), "isVistor", false)) {
                                    Bundle bundle1 = new Bundle();
                                    bundle1.putString("code", inviteCode);
                                    startActivity(RegistAty.class, bundle1);
                                } else {
                                    // Made here too, as requestData runs only after
                                    // checkTokenSuccess; a scan result may come before it or after a
                                    // failed check.
                                    indexPresenter = new IndexPresenterImpl(this);
                                    indexPresenter.SetGuiderByCode(SharedUtil.getString(getActivity(), "Token"), inviteCode);
                                }
                            }
                        }
                    }
                }
                break;
        }

    }

    @Override
    public void getIndexSuccess(IndexGsonInfo indexGsonInfo) {
        // Banner URLs are each ad's ad_code, in order; an empty ad list sets an empty banner. The
        // floor list of lists goes straight to the adapter, and then the guider card is refreshed.
        if (indexGsonInfo != null && indexGsonInfo.getContent() != null) {
            //banner设置添加

            List<IndexGsonInfo.ContentBean.AdInfoBean> adsList = indexGsonInfo.getContent().getAdInfo();
            List<String> imgList = new ArrayList<>();

            for (int i = 0; i < adsList.size(); i++) {
                imgList.add(adsList.get(i).getAd_code());
            }
            initBanner(imgList);
            /**
             *猜你喜欢加载
             */
            List<List<IndexGsonInfo.ContentBean.FloorsBean.ListBean>> list = indexGsonInfo.getContent().getFloors().getList();
            mIndexParentAdatper.setList(list);
            //更新导购
            updateGuider(indexGsonInfo);
        }
        // The content view is shown even when the response object or its content is null, leaving
        // the banner and list unchanged.
        multipleStatusView.showContent();
    }

    /**
     * When the response marks a guider as present, both the guider and store sections are shown
     * and filled. Otherwise only the store section is hidden, and the guider section keeps its
     * previous visibility.
     */
    private void updateGuider(IndexGsonInfo indexGsonInfo) {
        if (indexGsonInfo.getContent() != null && !indexGsonInfo.getContent().getGuider().isIsNonGuider()) {
            relayoutGuider.setVisibility(View.VISIBLE);
            realayoutStore.setVisibility(View.VISIBLE);
            IndexGsonInfo.ContentBean.GuiderBean.GuiderBeanChild guiderBean = indexGsonInfo.getContent().getGuider().getGuider();
            IndexGsonInfo.ContentBean.GuiderBean.StoreBean storeBean = indexGsonInfo.getContent().getGuider().getStore();
            // Saved so that visitor taps on the chat icons can pass it to registration.
            guiderCode = guiderBean.getCode();
            Log.i("tag", guiderBean.getSellerUID() + "-----UID------");
            Log.i("tag", storeBean.getAreaName() + "-----areaname------");
            Log.i("tag", (indexGsonInfo.getContent().getGuider().getStore() == null) + "-----是否空------");
            tvAddress.setText(storeBean.getAreaName() + storeBean.getAddress());
            // Zero years shows "育婴经验不到1年" (childcare experience under 1 year) instead of "0年".
            if (guiderBean.getWorkAge() == 0) {
                tvFeedAge.setText("育婴经验不到1年");
            } else {
                tvFeedAge.setText("育婴经验" + guiderBean.getWorkAge() + "年");
            }

            tvRatingbar.setText("" + guiderBean.getEvaluation());
            tvNumber.setText("" + storeBean.getManCount());
            tvGuiderName.setText(guiderBean.getTrueName());
            // Here the evaluation is a string and is parsed for the rating bar, so "4.5" gives 4.5
            // stars. A null evaluation gives 0 stars and is stored as rank "0".
            String evaluation = guiderBean.getEvaluation();
            if (evaluation == null) {
                ratingBar.setRating(0);
            } else {
                ratingBar.setRating(Float.parseFloat(evaluation));
            }
            if (guiderBean != null) {
                Log.i("tag", guiderBean.getPhoto() + "---guider--photo-----");
                if (guiderBean.getPhoto() != null) {
                    App.setImage(getActivity(), guiderBean.getPhoto(), ivGuider);
                    SharedUtil.putString(getActivity(), "guiderPhoto", guiderBean.getPhoto());
                    SharedUtil.putString(getActivity(), "photo", guiderBean.getPhoto());
                }
                // Written even without a photo, so chat taps target this guider from now on.
                SharedUtil.putLong(getActivity(), "GUID", guiderBean.getUID());
                SharedUtil.putString(getActivity(), "guiderName", guiderBean.getTrueName());
                SharedUtil.putString(getActivity(), "rank", evaluation == null ? "0" : evaluation);
            }
        } else {
            //未设置导购
            realayoutStore.setVisibility(View.GONE);
        }

    }

    /**
     * The error view carries the retry button wired in initEvent.
     */
    @Override
    public void getIndexFail() {
        multipleStatusView.showError();
    }

    @Override
    public void getIndexLoading() {
        // Also called directly from onCreateView, before any request is made.
        multipleStatusView.showLoading();
    }

    @Override
    public void onDestroy() {
        // Nothing extra happens here; the bus is unregistered in onDestroyView.
        super.onDestroy();

    }

    @Override
    public void signSuccess() {
        // Dismisses the dialog shown by signLoading before showing the success dialog.
        customProgressSmall.dismiss();
        SignSuccessDialog dialog = new SignSuccessDialog(getActivity());
        dialog.show();
    }

    @Override
    public void signFail() {
        customProgressSmall.dismiss();
        // Shows the toast "签到失败" (sign-in failed).
        ToastUtil.showShort(getActivity(), "签到失败");
    }

    @Override
    public void signLoading() {
        customProgressSmall.show();
    }

    @Override
    public void checkTokenSuccess(String RCToken) {
        // Counts successful checks in a static App field. It then stores the chat token, so the
        // next checkToken sends it instead of "0", connects to chat, and only after that loads the
        // index data.
        App.checkTokenAmount += 1;
        SharedUtil.putString(getContext(), "RCToken", RCToken);
        Log.i("tag", "---------------");
        connect(RCToken);
        requestData();
    }

    @Override
    public void checkTokenFail() {
        // Shows a login-expired toast and opens the login guide; nothing here requests the index
        // data.
        ToastUtil.showShort(getContext(), "登录时间过期,请重新登录");
        startActivity(LoginGuideAty.class, null);
    }

    /**
     * Shows no indicator of its own; the status view's loading state set in onCreateView covers
     * the check.
     */
    @Override
    public void checkTokenLoading() {

    }

    @Override
    public void SetGuiderByCodeSuccess(IndexSetGuiderInfo indexSetGuiderInfo) {
        // Only a code of 0 updates the card and writes the guider keys. A null response or any
        // other code just closes the dialog, with no message. Only the store section is made
        // visible here, and rank is stored as a float string, for example "4.0".
        customProgressSmall.dismiss();
        if (indexSetGuiderInfo != null) {
            if (indexSetGuiderInfo.getCode() == 0) {
                realayoutStore.setVisibility(View.VISIBLE);
                tvAddress.setText(indexSetGuiderInfo.getContent().getAreaName() + indexSetGuiderInfo.getContent().getAddress());
                tvFeedAge.setText("育婴经验" + indexSetGuiderInfo.getContent().getWorkAge() + "年");
                tvRatingbar.setText("" + indexSetGuiderInfo.getContent().getEvaluation());
                tvNumber.setText("" + indexSetGuiderInfo.getContent().getMemberCnt());
                tvGuiderName.setText(indexSetGuiderInfo.getContent().getTrueName());
                Log.i("tag", indexSetGuiderInfo.getContent().getPhoto() + "-------------");

                if (indexSetGuiderInfo.getContent().getPhoto() != null) {
                    App.setImage(getActivity(), indexSetGuiderInfo.getContent().getPhoto(), ivGuider);
                    SharedUtil.putString(getActivity(), "guiderPhoto", indexSetGuiderInfo.getContent().getPhoto());
                    SharedUtil.putString(getActivity(), "photo", indexSetGuiderInfo.getContent().getPhoto());
                }
                SharedUtil.putString(getActivity(), "guiderName", indexSetGuiderInfo.getContent().getTrueName());
                SharedUtil.putString(getActivity(), "rank", "" + (float) indexSetGuiderInfo.getContent().getEvaluation());
                SharedUtil.putLong(getActivity(), "GUID", indexSetGuiderInfo.getContent().getUID());
                ToastUtil.showShort(getActivity(), "设置导购成功");
            }
        }
    }

    @Override
    public void SetGuiderByCodeFail(String msg) {
        // Shows the message from the presenter as it is.
        customProgressSmall.dismiss();
        ToastUtil.showShort(getActivity(), msg);
    }

    @Override
    public void SetGuiderByCodeLoading() {
        // Uses the shared dialog, which the success and fail callbacks dismiss.
        customProgressSmall.show();
    }
}
