/*
 * Second-level screen of the commodity search: it reads a category id, a condition id and a
 * position from the launching intent, asks the presenter for that condition's values, and shows
 * them in a list wrapped by a status view. The presenter reports back through the three
 * CommodityByConditionID callbacks, which switch the status view between loading, error and
 * content. Tapping a value posts a map to the default EventBus and closes the screen, so the
 * caller learns the pick through an event subscriber rather than an activity result.
 */
package com.calvidor.calvidor.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cc.lenovo.mylibray.ui.BaseActivity;
import com.cc.lenovo.mylibray.util.SharedUtil;
import com.cc.lenovo.mylibray.view.Titlebar;
import com.classic.common.MultipleStatusView;
import com.calvidor.calvidor.R;
import com.calvidor.calvidor.entity.CommoditySearchSecendInfo;
import com.calvidor.calvidor.presenter.CommodityPresenter;
import com.calvidor.calvidor.presenter.impl.CommodityPresenterImpl;
import com.calvidor.calvidor.ui.adapter.CommoditySearchSecendAdpater;
import com.calvidor.calvidor.view.CommodityByConditionIDView;
import com.lidroid.xutils.view.annotation.ViewInject;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

//商品搜索的二级页面
public class CommoditySearchSecendAty extends BaseActivity implements CommodityByConditionIDView {

    @ViewInject(R.id.titlebar)
    private Titlebar titlebar;

    @ViewInject(R.id.multiplestatusview)
    private MultipleStatusView multipleStatusView;

    @ViewInject(R.id.content_view)
    private ListView listView;

    private int categoryId;

    private int conditionId;

    private int mposion;

    private CommoditySearchSecendAdpater adapter;

    private CommodityPresenter presenter;

    private List<CommoditySearchSecendInfo> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Intent values must be read before requestData, because the request sends categoryId and
        // conditionId.
        dealIntent();
        initEvent();
        requestData();
    }

    @Override
    protected int getContentView() {
        return R.layout.aty_commodity_search_secend;
    }

    @Override
    protected void initView() {
        initTitleBar();
        adapter = new CommoditySearchSecendAdpater(this, list);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        titlebar.setTilte("筛选");
        titlebar.setAction(new Titlebar.Action() {
            @Override
            public void performAction(View title) {
                finish();
            }
        });
    }

    //方法：处理上个界面传来的参数
    private void dealIntent() {
        // Missing extras fall back to -1 for both ids and 0 for the position; a missing id is then
        // sent to the server as the string "-1".
        categoryId = getIntent().getIntExtra("categoryId", -1);
        conditionId = getIntent().getIntExtra("conditionId", -1);
        mposion = getIntent().getIntExtra("position", 0);
    }

    //方法：初始化监听事件
    private void initEvent() {
        //状态视图的重试点击事件
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果网络错误进度条显示 点击重新读取信息
                requestData();
            }
        });
        //listview的点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The map is keyed by "position", "name" and "ConditionValue", and a subscriber
                // must read the same keys. For example, tapping row 2 on a screen launched with
                // position 5 posts position 5 together with row 2's name and value.
                Map<String, Object> map = new HashMap<>();
                //显示和展示点击效果的mposition
                map.put("position", mposion);
                // Reads from the list stored by CommodityByConditionIDSuccess, the same list
                // handed to the adapter, so the clicked position matches the row shown.
                map.put("name", list.get(position).getConditionValueName());
                map.put("ConditionValue", list.get(position).getConditionValue());
                // Posting before finish lets the subscriber on the earlier screen receive the
                // choice as this screen closes.
                EventBus.getDefault().post(map);
                finish();
            }
        });
    }

    //方法：读取本界面的信息
    private void requestData() {
        // A new presenter is built on every call, including each retry from the status view; the
        // token is read from shared preferences under "Token".
        presenter = new CommodityPresenterImpl(this);
        presenter.GetCommodityByConditionId(SharedUtil.getString(CommoditySearchSecendAty.this, "Token"), categoryId + "", conditionId + "");
    }

    //接口方法：如果读取商品信息成功 显示内容
    @Override
    public void CommodityByConditionIDSuccess(List<CommoditySearchSecendInfo> list) {
        // Keeping the list here is what lets the item click handler look up the tapped row.
        this.list = list;
        adapter.updateData(list);
        multipleStatusView.showContent();
    }

    //接口方法：如果读取商品信息失败
    @Override
    public void CommodityByConditionIDFail() {
        multipleStatusView.showError();
    }

    //接口方法：读取商品信息时的状态
    @Override
    public void CommodityByConditionIDLoading() {
        multipleStatusView.showLoading();
    }
}
