/*
 * Supplies rows to a list widget from xuekepaiming_three_model records, using the
 * xuekepaiming_three_listlayout layout with seven text columns per row. getView reuses rows
 * through a ViewHolder stored as the tag and stripes odd positions. It fills each column from the
 * record, except the rank column, which is derived from the position. getItemId returns the
 * position, so ids do not stay with records across reordering.
 */
package com.example.sxzd.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.sxzd.Model.xuekepaiming_three_model;
import com.example.sxzd.R;

import java.util.ArrayList;

public class xuekepaiming_three_list_Adaper extends BaseAdapter {
    public Context mContext;
    public LayoutInflater mLayoutInflater;
    public ArrayList<xuekepaiming_three_model> mList;

    public xuekepaiming_three_list_Adaper(Context mContext, ArrayList<xuekepaiming_three_model> mList){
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
            convertView = mLayoutInflater.inflate( R.layout.xuekepaiming_three_listlayout, null);

            holder.mTextView = (TextView) convertView.findViewById( R.id.textView105);
            holder.textView2 = (TextView) convertView.findViewById( R.id.textView103);
            holder.textView3 = (TextView) convertView.findViewById( R.id.textView104);
            holder.textView4 = (TextView) convertView.findViewById( R.id.textView106);
            holder.textView5 = (TextView) convertView.findViewById( R.id.textView107);
            holder.textView6 = (TextView) convertView.findViewById( R.id.textView108);
            holder.textView7 = (TextView) convertView.findViewById( R.id.textView109);
            // The inflated row's original background is kept so that even positions can restore it
            // after the row has been shown at an odd position.
            holder.background = convertView.getBackground();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Odd positions get the fixed stripe colour and even positions get the saved background.
        // For example, a row created at position 1 and reused at position 2 would otherwise stay
        // striped.
        if (position % 2 == 1) {
            convertView.setBackgroundColor(0xFFEFEFEF);
        } else {
            convertView.setBackgroundDrawable(holder.background);
        }
        xuekepaiming_three_model m = mList.get( position );
        holder.mTextView.setText( m.getSchoolname() );
        // The rank shown is position + 1 (position 0 shows 1), so the order of mList is the
        // ranking order. The other six columns come straight from the record.
        holder.textView2.setText(String.valueOf(position + 1));
        holder.textView3.setText( m.getSchoolcode() );
        holder.textView4.setText( m.getCode() );
        holder.textView5.setText( m.getName() );
        holder.textView6.setText( m.getSubranking());
        holder.textView7.setText( m.getSubpercent());
        return convertView;
    }

    /**
     * Caches one row's seven text views and its original background.
     */
    private static class ViewHolder {
        public TextView mTextView;
        public TextView textView2;
        public TextView textView3;
        public TextView textView4;
        public TextView textView5;
        public TextView textView6;
        public TextView textView7;
        public android.graphics.drawable.Drawable background;
    }

}
