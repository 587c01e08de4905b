/*
 * Full-screen popup that loads the filter rows for one commodity id through CommodityPresenter and
 * lets the user pick a value for each row. The presenter reports back through the
 * CommoditySearchView callbacks, which switch the MultipleStatusView between loading, error and
 * content. Each pick arrives as an EventBus map that updates the row's shown text and its slot in
 * array. Confirming passes array to the FilterListener and closes the popup.
 */
package com.calvidor.calvidor.ui.customview;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cc.lenovo.mylibray.util.ScreenUtils;
import com.cc.lenovo.mylibray.util.SharedUtil;
import com.cc.lenovo.mylibray.view.CustomProgressSmall;
import com.classic.common.MultipleStatusView;
import com.calvidor.calvidor.R;
import com.calvidor.calvidor.entity.CommoditySearchInfo;
import com.calvidor.calvidor.presenter.CommodityPresenter;
import com.calvidor.calvidor.presenter.impl.CommodityPresenterImpl;
import com.calvidor.calvidor.ui.adapter.CommoditySearchAdapter;
import com.calvidor.calvidor.view.CommoditySearchView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class FilterPopuwindow extends PopupWindow implements CommoditySearchView {
    public Context context;
    private LinearLayout lyGray;
    private TextView tvConfirm,tvOrigin,tvPackge,tvAge,tvBrand;
    private CommodityPresenter commodityPresenter;
    private MultipleStatusView multipleStatusView;
    private ListView listView;
    private CommoditySearchAdapter adapter;
    private List<CommoditySearchInfo.DataBean> list;
    private int id;
    /**
     * Holds one condition value per filter row, index-aligned with the loaded data. It has length
     * 0 until the first non-empty load, and every slot starts at 0.
     */
    private int[] array = new int[0];
    private List<Integer> idList =new ArrayList<>();
    private FilterListener filterListener;
    private Map<String,String> map;
    private CustomProgressSmall customProgressSmall;
    private CommoditySearchInfo commoditySearchInfo;
    private TextView tvPhase,tvKind,tvPrice;

    public FilterPopuwindow(Context context,int id) {
        this.context=context;
        this.id=id;
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setWidth(ScreenUtils.getScreenWidth(context));
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // A background drawable together with outside-touchable lets an outside touch dismiss the
        // popup on older Android versions.
        setBackgroundDrawable(new BitmapDrawable());
        setContentView(LayoutInflater.from(context).inflate(R.layout.parttime_popu, null));
        // Registered with EventBus so list items can report choices; the screen that shows it
        // unregisters it when that screen is destroyed.
        EventBus.getDefault().register(this);
        // initUI must come before requestData, because the presenter callbacks use the adapter and
        // status view created there.
        initUI();
        initEvent();
        requestData();
    }


    private void initUI() {
        list=new ArrayList<>();
        tvKind= (TextView) getContentView().findViewById(R.id.tv_kind);
        multipleStatusView = (MultipleStatusView) getContentView().findViewById(R.id.multiplestatusview);
        tvPrice= (TextView) getContentView().findViewById(R.id.tv_price);
        tvConfirm = (TextView) getContentView().findViewById(R.id.tv_confirm);
        lyGray = (LinearLayout) getContentView().findViewById(R.id.ly_bg_gray);
        listView= (ListView) getContentView().findViewById(R.id.listview);
        adapter=new CommoditySearchAdapter(context,list,id,this);
        listView.setAdapter(adapter);
        map=new HashMap<>();
        // Tapping the gray backdrop closes the popup without reporting anything to the listener.
        lyGray.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches report the same array, which stays empty if no data loaded;
                // filterListener must be set before confirm is tapped.
                if (commoditySearchInfo!=null&&commoditySearchInfo.getData()!=null){
                    filterListener.getFilterInfo(array);
                    Log.i("tag",commoditySearchInfo.getData().size()+"------------commoditySearchInfo.getData().size()-------------");
                }else{
                    filterListener.getFilterInfo(array);
                }
                dismiss();
            }
        });
    }

    private void initEvent() {
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData();
            }
        });
    }

    private void requestData() {
        // A new presenter is built for every request, including each retry.
        commodityPresenter = new CommodityPresenterImpl(FilterPopuwindow.this);
        commodityPresenter.getSearchList(SharedUtil.getString(context,"Token"),id+"");
    }
    @Override
    public void getCommoditySearchSuccess(CommoditySearchInfo commoditySearchInfo) {
        this.commoditySearchInfo=commoditySearchInfo;
        // Only a non-empty result resizes array; e.g. 4 rows give {0,0,0,0}, which discards
        // earlier picks. An empty or null list leaves array as it was.
        if (commoditySearchInfo!=null&&commoditySearchInfo.getData()!=null&&commoditySearchInfo.getData().size()>=1){
            array=new int[commoditySearchInfo.getData().size()];
            for (int i = 0; i <commoditySearchInfo.getData().size() ; i++) {
                array[i]=0;
            }
        }
        // Called even when the data is null, so the adapter must accept a null list.
        adapter.updateData(commoditySearchInfo.getData());
        // showContent runs whatever the list size, so an empty result shows an empty list rather
        // than a separate empty state.
        multipleStatusView.showContent();
    }

    @Override
    public void getCommoditySearchFail() {
        // A failed load shows the error view, whose retry button calls requestData again.
        multipleStatusView.showError();
    }

    @Override
    public void getCommoditySearchLoading() {
        multipleStatusView.showLoading();
    }


    @Subscribe
    public void onEventMainThread(Map<String,Object> map) {
        Log.i("tag",map.get("name")+"---------------");
        Log.i("tag",map.get("position")+"---------------");
        // The keys "position", "name" and "ConditionValue" must all be present, and position must
        // index both the loaded data and array. E.g. position 2 with ConditionValue 5 sets
        // array[2] to 5 and row 2's content to name, then redraws the list.
        int position= (int) map.get("position");
        String name= (String) map.get("name");
        int conditionValue= (int) map.get("ConditionValue");
        commoditySearchInfo.getData().get(position).setContent(name);
        array[position]=conditionValue;
        adapter.updateData(commoditySearchInfo.getData());
    }

    public void setListener(FilterListener filterListener) {
        this.filterListener = filterListener;
    }

    /**
     * Receives one value per filter row, in row order, when confirm is tapped.
     */
    public interface FilterListener
    {
         void getFilterInfo(int[] conditionValue);
    }
    public interface CommodityContentListener{
        void setName(String name, int position);
    }
}
