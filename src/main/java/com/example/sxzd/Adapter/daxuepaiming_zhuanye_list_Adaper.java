/*
 * Shows rows from daxuepaiming_zhuanye_model in the same layout the school ranking list uses. Each
 * row has a 1-based rank from the position, the onetype and twotype values, and xinzi with a ¥
 * prefix. The third text is always left blank.
 */
package com.example.sxzd.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.sxzd.Model.daxuepaiming_zhuanye_model;
import com.example.sxzd.R;

import java.util.ArrayList;

public class daxuepaiming_zhuanye_list_Adaper extends BaseAdapter {
    public Context mContext;
    public ArrayList<daxuepaiming_zhuanye_model> mList;
    public LayoutInflater mLayoutInflater;

    private static class ViewHolder {
        public TextView mTextView;
        public TextView textView2;
        public TextView textView3;
        public TextView textView4;
        public TextView textView5;
    }

    public daxuepaiming_zhuanye_list_Adaper(Context context, ArrayList<daxuepaiming_zhuanye_model> arrayList) {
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
        // Reuses the given row when there is one; otherwise inflates the shared layout and stores
        // its five TextViews in the tag.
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
        daxuepaiming_zhuanye_model daxuepaiming_zhuanye_model2 = this.mList.get(i);
        viewHolder.mTextView.setText(String.valueOf(i + 1));
        // onetype fills the second text and twotype the fourth, skipping the third.
        viewHolder.textView2.setText(daxuepaiming_zhuanye_model2.getOnetype());
        viewHolder.textView4.setText(daxuepaiming_zhuanye_model2.getTwotype());
        // The third text is cleared on every bind, so that column stays empty in every row.
        viewHolder.textView3.setText("");
        // ¥ is prepended to xinzi as stored, so "6500" shows "¥6500"; a null xinzi would show
        // "¥null" through string concatenation.
        viewHolder.textView5.setText("¥" + daxuepaiming_zhuanye_model2.getXinzi());
        return view;
    }
}
