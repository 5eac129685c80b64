/*
 * Lists ranking rows from daxuepaiming_list_model in daxuepaiming_detail_listlayout. Each row
 * shows a 1-based rank taken from the position, then the school, province name and yxtype. The
 * last column holds either wlsfen or a yen-prefixed xinzi, depending on the isyuexin flag.
 */
package com.example.sxzd.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.sxzd.Model.daxuepaiming_list_model;
import com.example.sxzd.R;

import java.util.ArrayList;

public class daxuepaiming_detail_list_adaper extends BaseAdapter {
    public Context mContext;
    public ArrayList<daxuepaiming_list_model> mList;
    public LayoutInflater mLayoutInflater;

    private static class ViewHolder {
        public TextView mTextView;
        public TextView textView2;
        public TextView textView3;
        public TextView textView4;
        public TextView textView5;
    }


    public daxuepaiming_detail_list_adaper(Context context, ArrayList<daxuepaiming_list_model> arrayList) {
        this.mContext = context;
        this.mList = arrayList;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return this.mList.size();
    }

    @Override
    public Object getItem(int i) {
        return this.mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Reuses the given row when there is one; otherwise inflates a new row and keeps its five
        // TextViews in the tag.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = this.mLayoutInflater.inflate(R.layout.daxuepaiming_detail_listlayout, null);
            viewHolder.mTextView = (TextView) view.findViewById(R.id.textView158);
            viewHolder.textView2 = (TextView) view.findViewById(R.id.textView159);

            viewHolder.textView3 = (TextView) view.findViewById(R.id.textView160);
            viewHolder.textView4 = (TextView) view.findViewById(R.id.textView161);
            viewHolder.textView5 = (TextView) view.findViewById(R.id.textView162);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        daxuepaiming_list_model daxuepaiminglistmodel = this.mList.get(i);
        // The rank comes from the position, not from the model, so it follows list order: position
        // 0 shows 1.
        viewHolder.mTextView.setText(String.valueOf(i + 1));
        viewHolder.textView2.setText(daxuepaiminglistmodel.getSchool());

        viewHolder.textView3.setText(daxuepaiminglistmodel.getProvincename());
        viewHolder.textView4.setText(daxuepaiminglistmodel.getYxtype());
        // Only "0" shows wlsfen; any other flag shows xinzi with ¥ prepended, so "8000" becomes
        // "¥8000"; a null isyuexin throws.
        if (daxuepaiminglistmodel.getIsyuexin().equals("0")) {
            viewHolder.textView5.setText(daxuepaiminglistmodel.getWlsfen());
        } else {
            viewHolder.textView5.setText("¥" + daxuepaiminglistmodel.getXinzi());
        }
        return view;
    }
}
