/*
 * Shows a sale-event page with a sort bar of total, sales and price tabs, an expandable
 * description and a product grid filled by FillCutEventAdapter. One click handler keeps exactly
 * one tab selected and flips the price tab's arrow between ascending and descending on repeated
 * clicks. The same handler toggles the description between one truncated line and full text.
 * Sorting here only changes icons and shows toasts; the grid adapter is not told about the order.
 */
package com.calvidor.calvidor.ui;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cc.lenovo.mylibray.ui.BaseActivity;
import com.cc.lenovo.mylibray.util.ToastUtil;
import com.cc.lenovo.mylibray.view.Titlebar;
import com.classic.common.MultipleStatusView;
import com.calvidor.calvidor.R;
import com.calvidor.calvidor.ui.adapter.FillCutEventAdapter;
import com.calvidor.calvidor.ui.customview.MyGridView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class FillCutEventAty extends BaseActivity{

    @ViewInject(R.id.titlebar)
    private Titlebar titlebar;

    @ViewInject(R.id.multiplestatusview)
    private MultipleStatusView multipleStatusView;



    @ViewInject(R.id.scrollView)
    private ScrollView scrollView;

    @ViewInject(R.id.ly_head)
    private LinearLayout lyHead;


    @ViewInject(R.id.iv_down)
    private ImageView ivDown;

    @ViewInject(R.id.tv_discrpition)
    private TextView tvDiscrpition;

    @ViewInject(R.id.ly_total)
    private LinearLayout lyTotal;

    @ViewInject(R.id.tv_total)
    private TextView tvToal;

    @ViewInject(R.id.line_total)
    private View lineTotal;

    @ViewInject(R.id.ly_sales)
    private LinearLayout lySales;

    @ViewInject(R.id.tv_sales)
    private TextView tvSales;

    @ViewInject(R.id.line_sales)
    private View lineSales;

    @ViewInject(R.id.ly_price)
    private LinearLayout lyPrice;

    @ViewInject(R.id.tv_price)
    private TextView tvPrice;

    @ViewInject(R.id.line_price)
    private View linePrice;

    @ViewInject(R.id.gridView)
    private MyGridView gridView;

    /**
     * When true, the next iv_down click expands the description; when false, the next click
     * collapses it to one line.
     */
    private boolean isEnable ;


    /**
     * isUp and isDown together pick the price arrow for the next price click; initView sets isUp
     * so that the first click shows ascending.
     */
    private boolean isUp; // 是否升序
    private boolean isDown;// 是否降序

    /**
     * All three arrows are prepared once in initDrable and reused on every click.
     */
    private  Drawable drawableUpDown,drawableUp,drawableDown;

    @Override
    protected int getContentView() {
        return R.layout.aty_fill_cut_event;
    }

    @Override
    protected void initView() {
        initTitleBar();
        initDrable();
        // Starts the price cycle at ascending and the description toggle at collapse-next.
        isUp = true ;
        isEnable = false ;
        // Total is the tab selected by default.
        lyTotal.setSelected(true);

        FillCutEventAdapter adapter = new FillCutEventAdapter(this);
        gridView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the page comes back to the foreground, the scroll view is reset to the top.
        scrollView.smoothScrollTo(0, 0);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        titlebar.setTilte("美赞臣特卖专场");
        titlebar.setAction(new Titlebar.Action() {
            @Override
            public void performAction(View title) {
                finish();
            }
        });
    }


    private void initDrable(){

         drawableUpDown = getResources().getDrawable(R.mipmap.price_down_up);
        // Bounds are set to the drawable's minimum size, because setCompoundDrawables draws a
        // drawable only within bounds already set on it.
        drawableUpDown.setBounds(0, 0, drawableUpDown.getMinimumWidth(), drawableUpDown.getMinimumHeight());

        drawableDown= getResources().getDrawable(R.mipmap.price_down);
        drawableUp = getResources().getDrawable(R.mipmap.price_up);

        drawableDown.setBounds(0,0,drawableDown.getMinimumWidth() ,drawableDown.getMinimumHeight());
        drawableUp.setBounds(0,0,drawableUp.getMinimumWidth() ,drawableUp.getMinimumHeight());
    }

   private boolean isSelected = false ;

    @OnClick({R.id.ly_total , R.id.ly_sales , R.id.ly_price ,R.id.iv_down})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.ly_total:

                lyTotal.setSelected(true);
                lySales.setSelected(false);
                lyPrice.setSelected(false);
                // Leaving the price tab resets its arrow to the neutral up-down icon, but isUp and
                // isDown are kept, so returning to price continues the earlier cycle.
                tvPrice.setCompoundDrawables(null, null, drawableUpDown, null);

                break;
            case R.id.ly_sales:

                lyTotal.setSelected(false);
                lySales.setSelected(true);
                lyPrice.setSelected(false);
                tvPrice.setCompoundDrawables(null, null, drawableUpDown, null);
                break;
            case R.id.ly_price:
                lyTotal.setSelected(false);
                lySales.setSelected(false);
                lyPrice.setSelected(true);
                isSelected = true;

                // Trace: on the first click isUp is true, so the up arrow and the "ascending"
                // toast show and isDown is set. The second click takes the else branch, shows the
                // down arrow and "descending", and sets isUp again. The flags alternate, so one
                // branch runs each time.
                if (isSelected && isUp) {
                    tvPrice.setCompoundDrawables(null, null, drawableUp, null);
                    ToastUtil.showShort(this ,"升序排列");

                    isDown = true;
                    isUp = false;

                } else if(isSelected && isDown){
                    tvPrice.setCompoundDrawables(null, null, drawableDown, null);
                    ToastUtil.showShort(this ,"降序排列");
                    isUp = true;
                    isDown = false;
                }

                break;
            case R.id.iv_down:
                // Starting from isEnable false, the first click truncates the description to one
                // line with a trailing ellipsis, and the second click restores the multi-line
                // text.
                if (isEnable){
                    tvDiscrpition.setEllipsize(null);
                    tvDiscrpition.setSingleLine(false);
                    isEnable = false ;
                }else {
                    tvDiscrpition.setEllipsize(TextUtils.TruncateAt.END);
                    tvDiscrpition.setSingleLine(true);
                    isEnable = true ;

                }
                break;
        }
    }

}
