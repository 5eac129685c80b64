/*
 * Lists the names of xuekepaiming_two_model records, one text view per row, using the
 * xuekepaiming_two_list_layout layout. getView inflates a row only when no convertView is offered
 * and keeps its single text view in a ViewHolder stored as the tag. Later calls take the holder
 * back from the tag and only reset the text. Count and items come straight from the list, which is
 * held by reference.
 */
package com.example.sxzd.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.sxzd.Model.xuekepaiming_two_model;
import com.example.sxzd.R;

import java.util.ArrayList;

public class xuekepaiming_two_Adaper extends BaseAdapter {

    public Context mContext;
    public LayoutInflater mLayoutInflater;
    public ArrayList<xuekepaiming_two_model> mList;

    public xuekepaiming_two_Adaper(Context mContext, ArrayList<xuekepaiming_two_model> mList){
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
            convertView = mLayoutInflater.inflate( R.layout.xuekepaiming_two_list_layout, null);
            holder.mTextView = (TextView) convertView.findViewById( R.id.textView102);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        xuekepaiming_two_model m = mList.get( position );
        // Only the text is set; this adapter keeps no selection or colour state.
        holder.mTextView.setText( m.getName() );
        return convertView;
    }

    private static class ViewHolder {
        public TextView mTextView;
    }

}
