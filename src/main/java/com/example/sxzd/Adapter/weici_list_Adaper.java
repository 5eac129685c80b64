/*
 * Backs a ListView of weici_list_model records, each shown as one row of five text fields in this
 * order: year, sheng, wlke, fenshu and weici. It only reads the list; no field is changed or
 * formatted here.
 */
package com.example.sxzd.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.sxzd.Model.weici_list_model;
import com.example.sxzd.R;

import java.util.ArrayList;

public class weici_list_Adaper extends BaseAdapter {
    public Context mContext;
    public ArrayList<weici_list_model> mList;
    public LayoutInflater mLayoutInflater;
    @Override
    public int getCount() {
        return mList.size();
    }
    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }
    @Override
    public long getItemId(int i) {
        return i;
    }
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A row is inflated and its five text views found only when no recycled view is given; the
        // holder then carries them across reuse.
        if (view == null) {
            holder = new ViewHolder();
            view = mLayoutInflater.inflate(R.layout.weici_list_layout, null);
            holder.mTextView = view.findViewById(R.id.textView181);
            holder.mTextView2 = view.findViewById(R.id.textView182);
            holder.mTextView3 = view.findViewById(R.id.textView183);
            holder.mTextView4 = view.findViewById(R.id.textView184);
            holder.mTextView5 = view.findViewById(R.id.textView185);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // All five fields are set on every bind, so a recycled row never shows values from its
        // previous record.
        weici_list_model bean = mList.get(i);
        holder.mTextView.setText(bean.getYear());
        holder.mTextView2.setText(bean.getSheng());
        holder.mTextView3.setText(bean.getWlke());
        holder.mTextView4.setText(bean.getFenshu());
        holder.mTextView5.setText(bean.getWeici());
        return view;
    }
    /**
     * Keeps the caller's list itself, so changes to it show once the list is refreshed.
     */
    public weici_list_Adaper(Context context, ArrayList<weici_list_model> list) {
        this.mContext = context;
        this.mList = list;
        mLayoutInflater = LayoutInflater.from(context);
    }
    private static class ViewHolder {
        public TextView mTextView,mTextView2,mTextView3,mTextView4,mTextView5;
    }
}
