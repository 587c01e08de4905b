/*
 * Shows the user's saved delivery addresses, loads them through AddressPresenterImpl with the
 * stored token, and hands a tapped address back to the caller as the "address" extra with
 * RESULT_OK. onCreate registers on the EventBus and starts the first load, which uses the status
 * view's loading state. Pull-to-refresh and RESULT_OK returns for request codes 2 and 3 call the
 * same presenter method again. Each success replaces list and the adapter data with the response,
 * and each outcome ends the refresh animation. An Integer event removes that position from list,
 * and onDestroy undoes the bus registration.
 */
package com.calvidor.calvidor.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cc.lenovo.mylibray.refreshlayout.PullToRefreshBase;
import com.cc.lenovo.mylibray.refreshlayout.PullToRefreshListView;
import com.cc.lenovo.mylibray.ui.BaseActivity;
import com.cc.lenovo.mylibray.util.SharedUtil;
import com.cc.lenovo.mylibray.view.CustomProgressSmall;
import com.cc.lenovo.mylibray.view.Titlebar;
import com.classic.common.MultipleStatusView;
import com.calvidor.calvidor.R;
import com.calvidor.calvidor.entity.AddressListInfo;
import com.calvidor.calvidor.presenter.AddressPresenter;
import com.calvidor.calvidor.presenter.impl.AddressPresenterImpl;
import com.calvidor.calvidor.ui.adapter.AddressAdapter;
import com.calvidor.calvidor.view.AddressView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class AddressListAty extends BaseActivity implements AddressView,PullToRefreshBase.OnRefreshListener<ListView> {
    @ViewInject(R.id.titlebar)
    private Titlebar titlebar;
    @ViewInject(R.id.content_view)
    private PullToRefreshListView listView;
    @ViewInject(R.id.multiplestatusview)
    private MultipleStatusView multipleStatusView;
    @ViewInject(R.id.ly_empty)
    private LinearLayout lyEmpty;
    private AddressPresenter presenter;
    private AddressAdapter adapter;
    private List<AddressListInfo.AddressesBean> list;
    private AddressListInfo addressListInfo;
    private CustomProgressSmall customProgressSmall;
    /**
     * Stays 1 while only the first load has run; the first code-2 or code-3 result sets it to 2
     * and nothing sets it back, so every later success or failure, pull-to-refresh ones included,
     * dismisses the dialog.
     */
    private int flag=1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
      // initEvent reads listView, so the injected views must exist once super.onCreate returns;
      // requestData then creates the presenter that onRefresh and onActivityResult use.
      initEvent();
        requestData();
    }


    @Override
    protected int getContentView() {
        return R.layout.aty_address_list;
    }

    @Override
    protected void initView() {
        initTitleBar();
        adapter = new AddressAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
         // Built once here but shown only for reloads started in onActivityResult; cancelling it
         // just dismisses it and leaves the request running.
         customProgressSmall = CustomProgressSmall.initDialog(AddressListAty.this, "正在加载中...", true, new DialogInterface.OnCancelListener() {
      @Override
      public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
      }
    });
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        titlebar.setTilte("选择收货地址");
        titlebar.setAction(new Titlebar.Action() {
            @Override
            public void performAction(View view) {
                finish();
            }
        });
    }
    private void initEvent(){
        de.greenrobot.event.EventBus.getDefault().register(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                // The list's reported positions are treated as one above the index into list, so a
                // tap reported as position 1 returns list.get(0).
                intent.putExtra("address", list.get(i-1));
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }
    public void requestData(){
        // An empty placeholder until the first success replaces it with the response's addresses.
        list = new ArrayList<>();
        presenter = new AddressPresenterImpl(this);
        getAddressListLoading();
        presenter.getAddressList(SharedUtil.getString(AddressListAty.this, "Token"));
    }

    @Subscribe
    public void onEventMainThread(Integer integer) {
        // The Integer is an index, not an element: intValue selects List.remove(int), so an event
        // carrying 2 drops the third address before the adapter is refreshed.
        list.remove(integer.intValue());
        adapter.updateData(list);
    }

    @OnClick({ R.id.tv_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add:
                Bundle bundle1 = new Bundle();
                bundle1.putBoolean("isEdit",false);
                // isEdit=false marks a new address, and request code 2 makes a RESULT_OK return
                // reload the list in onActivityResult.
                startActivityForResult(AddAddressAty.class,bundle1,2);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 removes an entry by the returned "position" directly from the last
        // response's address list.
        if (requestCode==1&&resultCode==RESULT_OK&&data!=null){
            addressListInfo.getAddresses().remove(data.getIntExtra("position",-1));
        }else if ((requestCode==2||requestCode==3)&&resultCode==RESULT_OK){
            // Codes 2 and 3 reload behind the dialog instead of the status view, so the current
            // rows stay on screen until the response arrives.
            flag=2;
            customProgressSmall.show();
            presenter.getAddressList(SharedUtil.getString(AddressListAty.this, "Token"));
        }
    }

    @Override
    public void getAddressListSuccess(AddressListInfo addressListInfo) {
        // The first load uses the status view rather than the dialog, so the dialog is only
        // dismissed after a reload (here and on failure).
        if (flag==2)customProgressSmall.dismiss();
        this.addressListInfo=addressListInfo;
        // list now refers to the response's own list, so later event removals act on it.
        list = addressListInfo.getAddresses();
        adapter.updateData(list);
        multipleStatusView.showContent();
        listView.onRefreshComplete();
    }

    @Override
    public void getAddressListFail() {
        if (flag==2)customProgressSmall.dismiss();
        multipleStatusView.showError();
        listView.onRefreshComplete();
    }

    @Override
    public void getAddressListLoading() {
        // requestData calls this for the first load only; reloads and pull-to-refresh do not
        // switch the status view back to loading.
        multipleStatusView.showLoading();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-to-refresh does not change flag or show the dialog. onRefreshComplete in the
        // success and failure paths ends the refresh animation.
        presenter.getAddressList(SharedUtil.getString(AddressListAty.this, "Token"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration from initEvent so the bus keeps no reference to a finished
        // activity.
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }
}
