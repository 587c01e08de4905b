/*
 * Shows the user's delivery addresses in a list, one inflated row per address, with its own
 * inflation instead of the shared adapter. The edit link in each row opens AddAddressAty for that
 * address through startActivityForResult with request code 3, so the result reaches the activity
 * that owns this adapter.
 */
package com.calvidor.calvidor.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.calvidor.calvidor.R;
import com.calvidor.calvidor.entity.AddressListInfo;
import com.calvidor.calvidor.ui.AddAddressAty;

import java.util.List;

/**
 * 收货地址: one row an address (name, phone, the address, 默认 marked); 编辑 opens AddAddressAty to
 * edit or remove it, for the list's request 3 (reload once saved).
 */
public class AddressAdapter extends BaseAdapter {

    private final Activity activity;
    /**
     * Held by reference and set only through updateData; a null list shows no rows.
     */
    private List<AddressListInfo.AddressesBean> list;

    public AddressAdapter(Activity activity) {
        this.activity = activity;
    }

    public void updateData(List<AddressListInfo.AddressesBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public AddressListInfo.AddressesBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.listitem_address, parent, false);
        }
        // A new holder wraps the row each time, because this adapter stores no holder in the
        // view's tag.
        CommonAdapterUtil.ViewHolder holder = new CommonAdapterUtil.ViewHolder(convertView);
        final AddressListInfo.AddressesBean address = list.get(position);
        holder.setText(R.id.tv_name, address.getUserName());
        holder.setText(R.id.tv_phone, address.getPhone());
        // Only an IsDefault value of 1 adds the default tag. For example, an address marked 1
        // shows "[默认] " followed by the province, city, borough and street, with no separators
        // between them.
        holder.setText(R.id.tv_address, (address.getIsDefault() == 1 ? "[默认] " : "")
                + address.getProvince() + address.getCity() + address.getBorough() + address.getAddress());
        // The listener is set again on each call, because a recycled row must point at its current
        // address and position.
        holder.setOnClickListener(R.id.tv_edit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, AddAddressAty.class);
                intent.putExtra("isEdit", true);
                intent.putExtra("info", address);
                intent.putExtra("id", address.getID());
                intent.putExtra("position", position);
                // The result comes back to the activity's onActivityResult under request code 3.
                activity.startActivityForResult(intent, 3);
            }
        });
        return convertView;
    }
}
