/*
 * Shows the user's baby-care adviser. Each time the screen resumes it builds a presenter and asks
 * it for the adviser's details with the token stored under "Token", and the presenter answers
 * through getInfoLoading, getInfoSuccess or getInfoFail. A success code of 1 fills the views,
 * saves several fields to shared preferences and posts the details on EventBus. Code 0 shows a
 * tappable empty view leading to ChooseGuiderAty, and code 2 shows an empty view with a store
 * message. Clicks dial the shown number, open a RongIM private chat, open ChangeGuiderDialog or
 * hide the notice image.
 */
package com.calvidor.calvidor.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cc.lenovo.mylibray.ui.BaseActivity;
import com.cc.lenovo.mylibray.util.SharedUtil;
import com.cc.lenovo.mylibray.util.StrUtil;
import com.cc.lenovo.mylibray.view.Titlebar;
import com.classic.common.MultipleStatusView;
import com.calvidor.calvidor.R;
import com.calvidor.calvidor.entity.GetSaleManListInfo;
import com.calvidor.calvidor.entity.MyGuiderInfo;
import com.calvidor.calvidor.presenter.MyGuiderInfoPresenter;
import com.calvidor.calvidor.presenter.impl.MyGuiderInfoPresenterImpl;
import com.calvidor.calvidor.ui.customview.ChangeGuiderDialog;
import com.calvidor.calvidor.view.MyGuiderInfoView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import de.greenrobot.event.EventBus;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MyBabyGuiderAty extends BaseActivity implements MyGuiderInfoView {

    @ViewInject(R.id.titlebar)
    Titlebar mTitleBar;
    @ViewInject(R.id.my_guider_rtbRank)
    RatingBar mRtbRank;
    @ViewInject(R.id.my_guider_tvRank)  //评分
    TextView mTvGuiderRank;
    @ViewInject(R.id.my_guider_tvSinged)
    TextView mTvSingned;
    @ViewInject(R.id.my_guider_tvAdress)
   TextView mTvAdress;
    @ViewInject(R.id.my_guider_tvphone)
    TextView mTvPhone;
    @ViewInject(R.id.last_ratingbar)
    RatingBar mRtbLastRank;
    @ViewInject(R.id.my_guider_tv_guidername)
    TextView mTvGuiderName;
    @ViewInject(R.id.my_guider_iv_touxiang)
    ImageView myGuiderIvTouxiang;
    @ViewInject(R.id.tv_feed_age)
    TextView tvFeedAge;
    @ViewInject(R.id.empty_view)
            LinearLayout lyEmpty;
    @ViewInject(R.id.tv_empty)
    TextView tvEmpty;
    private MyGuiderInfoPresenter myGuiderInfoPresenter;

    @ViewInject(R.id.my_guider_ivproblem)
    ImageView IvProblem;

    @ViewInject(R.id.my_guider_ivclose)
    ImageView IvClose;
    /**
     * These fields are filled only by a code 1 response. trueName is passed to ChangeGuiderDialog,
     * so it is null if that dialog opens before such a response.
     */
    private float rank;

    private String img;
     private String trueName;
    private int UID;

     /**
      * Gains one entry per code 1 response, including a repeat of the same adviser on each resume.
      */
     private List<MyGuiderInfo> myGuiderInfos = new ArrayList<>();
     @ViewInject(R.id.multiplestatusview)
    private MultipleStatusView multipleStatusView;
   @ViewInject(R.id.content_view)
    RelativeLayout relativeLayoutContent;



    /**
     * Reloading on every resume, for example on return from ChooseGuiderAty, lets the views pick
     * up a newly chosen adviser.
     */
    @Override protected void onResume() {
        super.onResume();
        RequestData();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_my_baby_guider_aty;

    }

    @Override
    protected void initView() {


        initTitleBar();
        setListener();


        init();


    }

    /**
     * The title bar action closes this screen, acting as the back button.
     */
    @Override protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setTilte("我的育婴顾问");
        mTitleBar.setBackIcon(R.mipmap.right);
        mTitleBar.setAction(new Titlebar.Action() {
            @Override
            public void performAction(View view) {
                MyBabyGuiderAty.this.finish();
            }
        });

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Pairs with the register call in init, which runs from initView.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }




    /**
     * A new presenter replaces the field on each call, both from onResume and from the retry
     * button.
     */
    private void RequestData() {
        myGuiderInfoPresenter = new MyGuiderInfoPresenterImpl(this);
        myGuiderInfoPresenter.getInfo(SharedUtil.getString(this, "Token"));
    }


    /**
     * The retry button shows the loading layout at once, then requests again.
     */
    private void setListener() {
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                multipleStatusView.showLoading();
                RequestData();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


    }


    private void init() {

        // Registers this activity as an EventBus subscriber, which onEventMainThread depends on;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);


    }

    @Subscribe
    public void onEventMainThread(GetSaleManListInfo.DataBean SalemanId) {//在主线程执行
    }


    @OnClick({R.id.my_guider_tvchangeGuider, R.id.my_guider_iv_message, R.id.my_guider_ivcall , R.id.my_guider_ivclose})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_guider_ivcall:
                // The number comes from the TextView, so before a code 1 response it is whatever
                // the layout holds. ACTION_DIAL opens the dialer with the number filled in and
                // places no call.
                String phone = mTvPhone.getText().toString();
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                startActivity(intent);
                break;
            case R.id.my_guider_iv_message:
                // The chat target id is the long stored under "GUID" turned into text, so 42
                // becomes "42".
                Log.i("tag",SharedUtil.getLong(this,"GUID")+"--------GUID---------");
                RongIM.getInstance().startPrivateChat(this, ""+SharedUtil.getLong(this,"GUID"), "");
                break;
            case R.id.my_guider_tvchangeGuider:
                ChangeGuiderDialog dialog = new ChangeGuiderDialog(this, trueName);
                dialog.show();
                break;
            case R.id.my_guider_ivclose:
                // getInfoSuccess never touches these two views, so later reloads do not show them
                // again.
                IvProblem.setVisibility(View.GONE);
                IvClose.setVisibility(View.GONE);

                break;

            default:
                break;
        }
    }

    /**
     * Branches on getSuccess: 1, 0 and 2 each set a different layout, and any other value leaves
     * the views as they were.
     */
    @Override
    public void getInfoSuccess(MyGuiderInfo myGuiderInfo) {
        if (myGuiderInfo.getSuccess() == 1) {
            Log.i("tag", "--------getInfoSuccess----------");

            /***把myGuiderInfo信息发布给订阅者***/
            EventBus.getDefault().post(myGuiderInfo);

            // Shows the status view's content and the content layout, which the 0 and 2 branches
            // hide in favour of the empty view, and hides that empty view again.
            multipleStatusView.setVisibility(View.VISIBLE); multipleStatusView.showContent();
            relativeLayoutContent.setVisibility(View.VISIBLE);
            lyEmpty.setVisibility(View.GONE);

            myGuiderInfos.add(myGuiderInfo);

            trueName = myGuiderInfo.getTrueName();
            // The name is saved under "guiderName" before the empty check, so a null or empty name
            // is saved too.
            SharedUtil.putString(MyBabyGuiderAty.this, "guiderName", trueName);//保存名字
            // Setting "" for an empty name stops a name from an earlier load staying on screen.
            if(!StrUtil.isEmpty(trueName)) {
                mTvGuiderName.setText(trueName);
            } else{
                mTvGuiderName.setText("");
            }
            mTvAdress.setText(myGuiderInfo.getAreaName());

            mTvGuiderRank.setText(myGuiderInfo.getEvaluation()+"");
            mTvSingned.setText(myGuiderInfo.getSigned());
            mTvPhone.setText(myGuiderInfo.getMobilePhone());
            // A work age of 0 shows the under-one-year text, and 3 shows "3年".
            if (myGuiderInfo.getWorkAge() == 0) {
                tvFeedAge.setText("育婴经验不到1年");
            } else {
                tvFeedAge.setText(myGuiderInfo.getWorkAge() + "年");
            }

            // With an evaluation of 4.5, both rating bars show 4.5 stars and the string "4.5" is
            // saved under "rank".
            float evaluation = (float) myGuiderInfo.getEvaluation();
            SharedUtil.putString(MyBabyGuiderAty.this,"rank",""+evaluation);
            mRtbRank.setRating(evaluation);
            mRtbLastRank.setRating(evaluation);
            // The default avatar is set first, so it stays when photo is null and shows until
            // BitmapUtils has loaded the image.
            myGuiderIvTouxiang.setImageResource(R.mipmap.my_guider_normallogo);
            BitmapUtils bitmapUtils = new BitmapUtils(getApplicationContext());

            String photo = myGuiderInfo.getPhoto();

            img = myGuiderInfo.getPhoto();
            UID = myGuiderInfo.getUID();
            trueName = myGuiderInfo.getTrueName();
            rank = ((float) myGuiderInfo.getEvaluation());
            // Saved under "photo" before the null check, so a null photo is saved as well.
            SharedUtil.putString(MyBabyGuiderAty.this, "photo", photo);
            Log.i("tag", photo+"-----photo------");
            if (photo != null) {
                bitmapUtils.display(myGuiderIvTouxiang, photo);
            }
        }
        //请绑定育婴顾问
       else if(myGuiderInfo.getSuccess()==0){
            multipleStatusView.showContent();
            multipleStatusView.setVisibility(View.GONE);
            lyEmpty.setVisibility(View.VISIBLE);
            tvEmpty.setText("暂没设置导购,点击设置导购");
            // Each code 0 response sets a new listener, replacing the one before.
            lyEmpty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(MyBabyGuiderAty.this, ChooseGuiderAty.class);
                    startActivity(intent);


                }
            });


        }
        else if(myGuiderInfo.getSuccess()==2){
            multipleStatusView.showContent();
            multipleStatusView.setVisibility(View.GONE);
            lyEmpty.setVisibility(View.VISIBLE);
            tvEmpty.setText("该门店暂无导购");

        }




}
    /**
     * The error layout's retry button runs RequestData through the listener set in setListener.
     */
    @Override
    public void getInfoFail() {
        multipleStatusView.showError();

    }

    /**
     * The presenter calls this while a request is in progress.
     */
    @Override
    public void getInfoLoading() {
        Log.i("---->load", "show");
        multipleStatusView.showLoading();
    }
}
