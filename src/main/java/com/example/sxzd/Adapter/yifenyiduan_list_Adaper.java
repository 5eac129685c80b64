/*
 * Shows the title of each zhiye_baoku_two_model record as one text row, using the
 * yifenyiduan_list_layout layout. getView reuses the row passed in as convertView and takes its
 * cached text view from the ViewHolder tag. It inflates and looks up the view only when no row is
 * passed. Size and items come directly from the list held by reference, so changes to that list
 * need notifyDataSetChanged to appear.
 */
package com.example.sxzd.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.sxzd.Model.zhiye_baoku_two_model;
import com.example.sxzd.R;

import java.util.ArrayList;

public class yifenyiduan_list_Adaper extends BaseAdapter {
    public Context mContext;
    public LayoutInflater mLayoutInflater;
    public ArrayList<zhiye_baoku_two_model> mList;

    public yifenyiduan_list_Adaper(Context mContext, ArrayList<zhiye_baoku_two_model> mList){
        this.mContext       = mContext;
        this.mList  = mList;
        mLayoutInflater     = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.yifenyiduan_list_layout, null);
            holder.mTextView = (TextView) convertView.findViewById(R.id.textView179);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        zhiye_baoku_two_model m = mList.get(position);
        // Only the title is shown; every other field of the record is ignored.
        holder.mTextView.setText( m.getTitle() );
        return convertView;
    }

    private static class ViewHolder {
        public TextView mTextView;
    }
}
