/*
 * Lists the cate_name of zhiye_baoku_one_model records and highlights one row as selected. It uses
 * the same row layout and view id as xuekepaiming_list_one_Adaper. getView reuses rows through a
 * ViewHolder stored as the tag, then colours the row at selectedPosition with a highlight colour
 * and every other row with a default colour. setSelectedPosition only stores the index, so a
 * notifyDataSetChanged call is needed afterwards to repaint.
 */
package com.example.sxzd.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.sxzd.Model.zhiye_baoku_one_model;
import com.example.sxzd.R;

import java.util.ArrayList;

public class zhiye_baoku_one_Adaper  extends BaseAdapter {

    public Context mContext;
    public LayoutInflater mLayoutInflater;
    public ArrayList<zhiye_baoku_one_model> mList;
    /**
     * Defaults to 0, so the first row starts highlighted.
     */
    private int selectedPosition = 0;

    public zhiye_baoku_one_Adaper(Context mContext, ArrayList<zhiye_baoku_one_model> mList){
        this.mContext       = mContext;
        this.mList  = mList;
        mLayoutInflater     = LayoutInflater.from( mContext );
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get( position );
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
            convertView = mLayoutInflater.inflate( R.layout.xuekepaiming_one_list_layout, null);
            holder.mTextView = (TextView) convertView.findViewById( R.id.textView101);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        zhiye_baoku_one_model m = mList.get( position );
        holder.mTextView.setText( m.getCate_name() );

        // The else branch resets the colour on recycled rows that were last shown highlighted.
        if (selectedPosition == position) {
            holder.mTextView.setTextColor(Color.parseColor("#1E90FF"));
        } else {
            holder.mTextView.setTextColor(Color.parseColor("#383838"));
        }

        return convertView;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    private static class ViewHolder {
        public TextView mTextView;
    }

}
