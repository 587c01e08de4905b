/*
 * Shows a month calendar of the user's sign-in days. Browsing is limited to the current month and
 * the one before it. CalendarTool keeps the month last loaded, and getNowCalendar reads it back as
 * year in x and a one-based month in y. Each previous or next click loads that month's day cells
 * into the shared list and asks the presenter for the signed days, going 0 or 1 months back. The
 * success callback marks the matching cells and refreshes the grid. The year and month fields keep
 * the real current date, with a zero-based month, and the click bounds compare against them.
 */
package com.calvidor.calvidor.ui;

import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cc.lenovo.mylibray.ui.BaseActivity;
import com.cc.lenovo.mylibray.util.SharedUtil;
import com.cc.lenovo.mylibray.util.ToastUtil;
import com.cc.lenovo.mylibray.view.Titlebar;
import com.calvidor.calvidor.R;
import com.calvidor.calvidor.entity.GetSignInListInfo;
import com.calvidor.calvidor.presenter.impl.GetSignInListListPresenterImpl;
import com.calvidor.calvidor.ui.customview.mycalendar.CalendarGridViewAdapter;
import com.calvidor.calvidor.ui.customview.mycalendar.CalendarTool;
import com.calvidor.calvidor.ui.customview.mycalendar.DateEntity;
import com.calvidor.calvidor.view.GetSignInListInfoView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.Calendar;
import java.util.List;

// 签到记录
public class SignInAty extends BaseActivity implements GetSignInListInfoView {
    @ViewInject(R.id.calendar_bar_iv_previours)
    private ImageView mPrevioursIv;
    @ViewInject(R.id.calendar_bar_tv_date)
    private TextView mCalendarTv;
    @ViewInject(R.id.calendar_bar_iv_next)
    private ImageView mNextIv;
    @ViewInject(R.id.calendar_gridview)
    private GridView mGridView;
    @ViewInject(R.id.tv_detail)
    private TextView tvDetail;

    /**
     * Adapter for the day grid. Its date list must be the same object as mDateEntityList, because
     * the sign-in callback marks cells in that list.
     */
    private CalendarGridViewAdapter mAdapter;

    private CalendarTool mCalendarTool;
    private List<DateEntity> mDateEntityList;//真实数据，显示日子，选中状态
    private Point mNowCalendarPoint;//当前显示的日历日期

    private boolean isClickPreviours;//点击前一个月是否出于选择状态的标记
    @ViewInject(R.id.titlebar)
    private Titlebar titlebar;
    /**
     * Current year and zero-based month, captured once in initView and used as the limit for month
     * browsing.
     */
    private int year;
    private int month;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initEvent();
    }

    @Override
    protected int getContentView() {
        return R.layout.aty_sign_history;
    }

    @Override
    protected void initView() {
        initTitleBar();
        mCalendarTool = new CalendarTool(this);
        // The tool starts on the current month. Its point is read here to label the bar and load
        // the day cells.
        mNowCalendarPoint = mCalendarTool.getNowCalendar();

        mCalendarTv.setText((mNowCalendarPoint.x) + "年" + (mNowCalendarPoint.y) + "月");
        mDateEntityList = mCalendarTool.getDateEntityList(mNowCalendarPoint.x, mNowCalendarPoint.y);
        mAdapter = new CalendarGridViewAdapter(this, getResources());
        // Handing over the same list lets later isSigned changes show after notifyDataSetChanged.
        mAdapter.setDateList(mDateEntityList);
        mGridView.setAdapter(mAdapter);
        //获取当前年月
        Calendar cal = Calendar.getInstance();
         year = cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH);
        // Asks for the signed days of the current month, 0 months back.
        getSignInList(0);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        titlebar.setTilte("签到记录");
        titlebar.setAction(new Titlebar.Action() {
            @Override
            public void performAction(View view) {
                finish();
            }
        });
    }

    /**
     * The listeners attach to the injected arrow views and grid, and this runs after
     * super.onCreate returns.
     */
    private void initEvent() {
        mPrevioursIv.setOnClickListener(new ImageViewClickListener());
        mNextIv.setOnClickListener(new ImageViewClickListener());
        mGridView.setOnItemClickListener(new CalendarItemClickListener());
    }

    class ImageViewClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.calendar_bar_iv_previours:
                    // The displayed month is read back from the tool, which holds whatever month
                    // was loaded last.
                    mNowCalendarPoint = mCalendarTool.getNowCalendar();
                    // Months are compared as year*12+month. Calendar.MONTH is zero-based, so
                    // month+1 is the current calendar month; if the shown month is the one before
                    // it, stepping back is refused. Example: shown 2024/2 gives 24291, and the
                    // current March 2024 (month 2) also gives 24291.
                    if ((mNowCalendarPoint.x * 12 + mNowCalendarPoint.y + 1) == (year * 12 + month + 1)) {
                        ToastUtil.showShort(SignInAty.this, "只能查看当前月份和上一个月的签到记录");
                        return;
                    }
                    //清空并更新当前月份数据
                    mDateEntityList.clear();

                    // Browsing only happens for years 1990 to 2037. Outside that range the click
                    // loads nothing and changes neither the label nor the request.
                    if (mNowCalendarPoint.x >= 1990 && mNowCalendarPoint.x < 2038) {

                        // A month of 1 wraps to December of the previous year, so January 2024
                        // goes to December 2023.
                        if ((mNowCalendarPoint.y - 1) <= 0) {//上一个月越过本年份
                            mDateEntityList = mCalendarTool.getDateEntityList(mNowCalendarPoint.x - 1, 12);//上一年的12月份数据
                        } else
                            mDateEntityList = mCalendarTool.getDateEntityList(mNowCalendarPoint.x, mNowCalendarPoint.y - 1);//上一个月数据

                        mAdapter.setDateList(mDateEntityList);
                        mAdapter.notifyDataSetChanged();
                        // The tool now holds the month just loaded. Reading it back keeps the
                        // label and the sign-in check in step with the grid.
                        mNowCalendarPoint = mCalendarTool.getNowCalendar();//更新当前日历日期
                        //更改日历月份
                        mCalendarTv.setText((mNowCalendarPoint.x) + "年" + (mNowCalendarPoint.y) + "月");
                        isClickPreviours = true;
                        // Going back is only allowed from the current month to the one before it,
                        // so the request is always 1 month back.
                        getSignInList(1);
                    }

                    break;
                case R.id.calendar_bar_iv_next:
                    mNowCalendarPoint = mCalendarTool.getNowCalendar();
                    //清空并更新当前月份数据
                    mDateEntityList.clear();
                    Log.i("tag", mNowCalendarPoint.y + "=======yyy========");
                    if (mNowCalendarPoint.x >= 1990 && mNowCalendarPoint.x < 2038) {
                        // A month of 12 wraps to January of the next year, so December 2023 goes
                        // to January 2024.
                        if ((mNowCalendarPoint.y + 1) > 12) {
                            mDateEntityList = mCalendarTool.getDateEntityList((mNowCalendarPoint.x + 1), 1);
                        } else
                            mDateEntityList = mCalendarTool.getDateEntityList(mNowCalendarPoint.x, mNowCalendarPoint.y + 1);

                        mAdapter.setDateList(mDateEntityList);
                        mNowCalendarPoint = mCalendarTool.getNowCalendar();//更新当前日历日期
                        // This check runs after the next month has been loaded. If the new month
                        // is later than the current one (month+1 again turns the zero-based month
                        // into a calendar month), the adapter is not notified and the title is not
                        // updated, so the toast shows and the previous title stays; the tool and the
                        // adapter go back to this month, else they would hold the refused one.
                        if (((mNowCalendarPoint.x * 12) + mNowCalendarPoint.y) > (year * 12 + month + 1)) {
                            // The day cells for the current month, month + 1 as a one-based value,
                            // go back into the adapter, and its signed days are requested again.
                            mAdapter.setDateList(mDateEntityList = mCalendarTool.getDateEntityList(year, month + 1));
                            getSignInList(0);
                            ToastUtil.showShort(SignInAty.this, "只能查看当前月份和上一个月的签到记录");
                            return;
                        }
                        mAdapter.notifyDataSetChanged();
                        //更改日历月份
                        mCalendarTv.setText((mNowCalendarPoint.x) + "年" + (mNowCalendarPoint.y) + "月");
                        // Moving forward can only land on the current month, so the request is 0
                        // months back.
                        getSignInList(0);
                    }

                    break;
            }
        }
    }

    /**
     * Tapping a day cell has no effect.
     */
    class CalendarItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        }
    }

    /** The days signed in on, monthReduce months back from this one. */
    private void getSignInList(int monthReduce) {
        // The token is read from shared preferences under "Token". A new presenter is made for
        // each request, and its answer comes back through getSaveSignInfoSuccess.
        new GetSignInListListPresenterImpl(this).getSignlnListInfo(SharedUtil.getString(this, "Token"), monthReduce);
    }

    @Override
    public void getSaveSignInfoSuccess(GetSignInListInfo list) {
        // An answer for a month left meanwhile is dropped.
        if (list.getMonth() == mCalendarTool.getNowCalendar().y) {
            // Each cell is marked signed exactly when its day number appears in the returned list.
            // All other cells are cleared, so marks left from an earlier answer do not survive.
            for (DateEntity entity : mDateEntityList) {
                entity.isSigned = list.getIntergraList().contains(entity.day);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The loading and failure callbacks leave the calendar as it is, with no signed days marked.
     */
    @Override
    public void getLoading() {
    }

    @Override
    public void getFail() {
    }
}
