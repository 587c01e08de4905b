/*
 * Renders a chat transcript from a list of Message objects, choosing one of three row layouts per
 * message: a time tip, a left-hand text bubble with an icon, or a right-hand one. getItemViewType
 * reads the type straight from each message. getView then uses that type both to inflate the
 * matching layout for a new row and to cast the holder of a recycled one. The list is held by
 * reference, so a caller that changes it must call notifyDataSetChanged to redraw.
 */
package com.calvidor.calvidor.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvidor.calvidor.R;
import com.calvidor.calvidor.entity.Message;

import java.util.List;

public class GuiderChatAdapter extends BaseAdapter {
    /**
     * These three values are the only types getView handles, and they must equal the values
     * Message.getType returns.
     */
    public static final int  VALUE_TIME_TIP=0x00;//显示时间
    public static final int  VALUE_LEFT_TEXT=0x01;//显示左边文字
    public static final int  VALUE_RIGHT_TEXT=0x02;
    private LayoutInflater mInflater;
    private List<Message> myList;
    public GuiderChatAdapter(Context context,List<Message> myList)
    {
        this.myList=myList;
        this.mInflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return myList.size();
    }

    @Override
    public Object getItem(int position) {
        return myList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Message msg= myList.get(position);
        int type=getItemViewType(position);
        if (convertView==null)
        {
            // A new row is inflated for the message's type, and its views are stored in a holder
            // of the matching class; a message of type 2, for example, gets list_talk_me_item and
            // its right-hand text view.
            switch (type){
                case VALUE_TIME_TIP:
                    ViewHolderTime viewHolderTime=new ViewHolderTime();
                    convertView=mInflater.inflate(R.layout.list_talk_tiptime,null);
                    viewHolderTime.tvTimeTip=(TextView)convertView.findViewById(R.id.chat_tvtime);
                    viewHolderTime.tvTimeTip.setText(msg.getMsg());
                    convertView.setTag(viewHolderTime);
                    break;
                case VALUE_LEFT_TEXT:
                    ViewHolderLeftText viewHolderLeftText=new ViewHolderLeftText();
                    convertView=mInflater.inflate(R.layout.list_talk_salesman_item,null);
                    viewHolderLeftText.ivLeftIcon=(ImageView)convertView.findViewById(R.id.iv_icon);
                    viewHolderLeftText.tvLeftText=(TextView)convertView.findViewById(R.id.talk_left_tvContent);
                    viewHolderLeftText.tvLeftText.setText(msg.getMsg());
                    convertView.setTag(viewHolderLeftText);
                    break;
                case VALUE_RIGHT_TEXT:
                    ViewHolderRightText viewHolderRightText=new ViewHolderRightText();
                    convertView=mInflater.inflate(R.layout.list_talk_me_item,null);
                    viewHolderRightText.ivRightIcon=(ImageView)convertView.findViewById(R.id.iv_icon);
                    viewHolderRightText.tvRightText=(TextView)convertView.findViewById(R.id.talk_right_tvContent);
                    viewHolderRightText.tvRightText.setText(msg.getMsg());
                    convertView.setTag(viewHolderRightText);
                    break;
            }
        }else
        {
            Log.d("baseAdapter","Adapter_:"+(convertView==null));
            // A recycled row only needs its text replaced: ListView hands back a convertView of
            // the same view type, so its tag is the holder class created for that type.
            switch (type){
                case VALUE_TIME_TIP:
                    ViewHolderTime viewHolderTime=(ViewHolderTime)convertView.getTag();
                    viewHolderTime.tvTimeTip.setText(msg.getMsg());
                    break;
                case VALUE_LEFT_TEXT:
                    ViewHolderLeftText viewHolderLeftText=(ViewHolderLeftText)convertView.getTag();
                    viewHolderLeftText.tvLeftText.setText(msg.getMsg());
                    break;
                case VALUE_RIGHT_TEXT:
                    ViewHolderRightText viewHolderRightText=(ViewHolderRightText)convertView.getTag();
                    viewHolderRightText.tvRightText.setText(msg.getMsg());
                    break;
            }
        }

        return convertView;
    }

    @Override
    public int getItemViewType(int position) {

        Message msg= myList.get(position);
        // The value is returned as is; ListView requires it to lie from 0 up to getViewTypeCount
        // minus one, here 0 to 2.
        int type=msg.getType();
        Log.e("TYPE:",type+"");
        return type;

    }

    @Override
    public int getViewTypeCount() {
        // Three matches the three layouts above; ListView keeps a separate recycling pool for each
        // type.
        return 3;
    }

    class ViewHolderLeftText
    {
        private TextView tvLeftText;
        private ImageView ivLeftIcon;
    }
    class ViewHolderRightText
    {
        private TextView tvRightText;
        private ImageView ivRightIcon;
    }
    class ViewHolderTime
    {
        private TextView tvTimeTip;
    }
}
