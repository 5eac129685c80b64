/*
 * Shows the names of xuekepaiming_one_model records in a list of single-text rows and highlights
 * one row as selected. getView reuses rows through a ViewHolder stored as the tag. It colours the
 * text of the row at selectedPosition with a highlight colour and every other row with a default
 * colour. setSelectedPosition only stores the index, so callers must call notifyDataSetChanged
 * afterwards for the colours to change.
 */
package com.example.sxzd.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.sxzd.Model.xuekepaiming_one_model;
import com.example.sxzd.R;

import java.util.ArrayList;

public class xuekepaiming_list_one_Adaper extends BaseAdapter {

    public Context mContext;
    public LayoutInflater mLayoutInflater;
    public ArrayList<xuekepaiming_one_model> mList;
    /**
     * Starts at 0, so the first row is highlighted until another index is set. An index outside
     * the list highlights no row.
     */
    private int selectedPosition = 0;

    public xuekepaiming_list_one_Adaper(Context mContext, ArrayList<xuekepaiming_one_model> mList){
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

        xuekepaiming_one_model m = mList.get( position );
        holder.mTextView.setText( m.getName() );

        // Both branches set a colour because a recycled row may still carry the highlight from
        // where it was last shown.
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
