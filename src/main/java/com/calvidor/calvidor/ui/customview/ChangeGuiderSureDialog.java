/*
 * Title-less dialog that confirms a change to one guider. It shows the guider's name, photo and
 * rank, and on commit hands the guider id to a listener set through setListener. All display
 * values come in through the constructor and are written into the views once, in initUI, so the
 * dialog shows the values as they were at construction.
 */
package com.calvidor.calvidor.ui.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cc.lenovo.mylibray.util.ScreenUtils;
import com.calvidor.calvidor.R;
import com.calvidor.calvidor.entity.GetSaleManListInfo;
import com.lidroid.xutils.BitmapUtils;

public class ChangeGuiderSureDialog extends Dialog {
    private Context context;
    private float rank;
    private String name,photo,address;
    /**
     * Read when the button is tapped, so it may be set after construction, as long as that happens
     * before commit is pressed.
     */
    private onFetchClickListener listener;
    private int id;
    private GetSaleManListInfo.DataBean dataBean;
    public void setListener(onFetchClickListener listener) {
        this.listener = listener;
    }

    public ChangeGuiderSureDialog(Context context,String address, float rank, String name,String photo,int id,GetSaleManListInfo.DataBean dataBean) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.context=context;
        this.address=address;
        this.rank=rank;
        this.name=name;
        this.photo=photo;
        this.dataBean=dataBean;
        this.id=id;
        setContentView(R.layout.dialog_change_guider_sure);
        initUI();
    }

    private void initUI() {
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams Params= getWindow().getAttributes();
        Params.width= (int) (ScreenUtils.getScreenWidth(context)*0.9);
        Params.height= WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(Params);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView tvName= (TextView) findViewById(R.id.popwindow_changeguider_tvGuiderName);
        // The same name fills two separate text views.
        tvName.setText(name);
        TextView tvGuiderName= (TextView) findViewById(R.id.my_guider_tv_guidername);
        tvGuiderName.setText(name);
        ImageView iv= (ImageView) findViewById(R.id.my_guider_iv_touxiang);
        // A new xUtils BitmapUtils for each dialog loads the photo location into the avatar view.
        BitmapUtils bitmapUtils=new BitmapUtils(context);
        bitmapUtils.display(iv,photo);

        TextView tvRank= (TextView) findViewById(R.id.my_guider_tvRank);
        // Rank appears as Java's float text, e.g. 4.5f becomes "4.5" and 4f becomes "4.0"; the
        // rating bar gets the same value.
        tvRank.setText(rank+"");
        RatingBar rb= (RatingBar) findViewById(R.id.my_guider_rtbRank);
        rb.setRating(rank);

        Button btn= (Button) findViewById(R.id.popwindow_changeguider_btncommit);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, tapping commit does nothing and the dialog stays open.
                if (listener!=null){
                    listener.onFetch(id);
                    dismiss();
                }
            }
        });

    }

    public interface onFetchClickListener
    {
        void onFetch(int id);
    }

}
