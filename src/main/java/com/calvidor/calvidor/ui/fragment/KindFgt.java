/*
 * Shows a two-pane category browser: a left list of top-level categories and a right list of their
 * children, both fed by one Kind model that KindPresenterImpl loads. onCreateView builds the view
 * once. It finds the views, attaches both adapters to an empty Kind, wires the retry button and
 * starts the request. The presenter gets this fragment as its KindView, and its callbacks switch
 * the MultipleStatusView between loading, error and content and pass the loaded Kind to both
 * adapters. A tap on a left row moves the selection in both adapters together, so the right pane
 * follows the left one.
 */
package com.calvidor.calvidor.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cc.lenovo.mylibray.ui.BaseFragment;
import com.cc.lenovo.mylibray.view.AutoLoading;
import com.classic.common.MultipleStatusView;
import com.calvidor.calvidor.R;
import com.calvidor.calvidor.entity.Kind;
import com.calvidor.calvidor.entity.KindLeft;
import com.calvidor.calvidor.presenter.KindPresenter;
import com.calvidor.calvidor.presenter.impl.KindPresenterImpl;
import com.calvidor.calvidor.ui.adapter.KindLeftAdapter;
import com.calvidor.calvidor.ui.adapter.KindRightParentAdapter;
import com.calvidor.calvidor.view.KindView;

import java.util.List;

/**
 * 分类界面
 */
public class KindFgt extends BaseFragment implements KindView {

    private View rootView;
    private List<KindLeft> catelist1;
    private ListView mCateListView;
    private ListView mCateChildListView;
    private KindLeftAdapter kindLeftAdapter;
    private List<List<Kind>> biglist;
    private List<Kind> list;
    private String[] textColorArray = new String[]{
            "#ff4444", "#0156b3", "#0156b3", "#0156b3", "#0156b3", "#0156b3",
            "#ff4444", "#ff4444", "#ff4444"};
    private String[] titleArray = new String[]{"精品奶粉", "尿裤纸品", "营养辅食", "喂养用品", "洗护用品", "童装童鞋",
            "车床寝具", "玩具学习", "孕妇专区"};

    private int[] imgSelectArray = new int[]{R.mipmap.kind_milk, R.mipmap.kind_food, R.mipmap.kind_paper,
            R.mipmap.kind_feed, R.mipmap.kind_clean, R.mipmap.kind_bed,
            R.mipmap.kind_study, R.mipmap.kind_mom};

    private int[] imgNoSelectArray = new int[]{R.mipmap.kind_milk_gray, R.mipmap.kind_food_gray, R.mipmap.kind_paper_gray,
            R.mipmap.kind_feed_gray, R.mipmap.kind_clean_gray, R.mipmap.kind_bed_gray,
            R.mipmap.kind_study_gray, R.mipmap.kind_mom_gray};
    private KindRightParentAdapter kindRightParentAdapter;
    private MultipleStatusView multipleStatusView;
    private KindPresenter kindPresenter;
    private Kind kind;
    private AutoLoading autoLoading;

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            autoLoading.hideAll();
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The inflated view is kept in rootView, so when the fragment's view is recreated the same
        // tree is returned and the setup and request below run only on the first call.
        if (rootView == null) {

            rootView = inflater.inflate(R.layout.fgt_kind, container, false);

            // initView has to come first, because init and initEvent both use the views it finds.
            initView();
            init();
            initEvent();
            requestData();
        }

        return rootView;
    }

    protected void initView() {

        mCateListView = (ListView) rootView.findViewById(R.id.cate_listview);
        mCateChildListView = (ListView) rootView.findViewById(R.id.lv_kind_child);
        multipleStatusView = (MultipleStatusView) rootView.findViewById(R.id.multiplestatusview);
    }

    public void initEvent() {
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData();
            }
        });
    }

    ;

    @Override
    protected void requestData() {
        // A new presenter bound to this fragment is made on every call, including each retry tap
        // from the error state.
        kindPresenter = new KindPresenterImpl(KindFgt.this);
        kindPresenter.getKindList();
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // This listener reads kindLeftAdapter and kindRightParentAdapter. init creates both in
        // onCreateView, which runs before onActivityCreated, so they exist by the time it is
        // registered.
        mCateListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                    long arg3) {
                // Both adapters get the same position so the left highlight and the right content
                // stay in step. The right list is then scrolled back to its first row so a newly
                // chosen category starts from the top.
                kindLeftAdapter.setSelectedPos(position);
                kindRightParentAdapter.setSelectedPos(position);
                mCateChildListView.setSelection(0);
            }
        });

    }


    /**
     * 初始化
     */
    private void init() {
        // Both adapters start on an empty Kind, so the lists can be attached before any data
        // exists. getKindListSuccess later hands them the loaded model through updateData.
        kind = new Kind();
        Log.i("tag", (kind == null) + "---------kind是否为空---0-------");
        kindLeftAdapter = new KindLeftAdapter(getActivity(), kind);
        kindLeftAdapter.setImage(imgSelectArray, imgNoSelectArray);
        kindRightParentAdapter = new KindRightParentAdapter(getActivity(), kind);

        mCateChildListView.setAdapter(kindRightParentAdapter);
        mCateListView.setAdapter(kindLeftAdapter);

    }

    @Override
    public void getKindListSuccess(Kind kind) {
        multipleStatusView.showContent();
        // The same Kind feeds both panes. The content state is shown, then both adapters refresh
        // from that one object.
        kindLeftAdapter.updateData(kind);
        kindRightParentAdapter.updateData(kind);
    }

    @Override
    public void getKindListFail() {
        multipleStatusView.showError();
    }

    @Override
    public void getKindListLoading() {
        multipleStatusView.showLoading();
    }
}
