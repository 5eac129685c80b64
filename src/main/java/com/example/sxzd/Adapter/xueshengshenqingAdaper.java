/*
 * Shows xueshnegshenqing records in a list, one row per record, using the xueshengshenqing_layout
 * layout. getView reuses rows through a ViewHolder stored as the tag and maps string fields onto
 * the row. isselect picks one of two button images, mid picks a status label and colour, and
 * YearMon formats addtime as year and month. The comparisons call equals on the record's values,
 * so isselect and mid must not be null.
 */
package com.example.sxzd.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.sxzd.Model.xueshnegshenqing;
import com.example.sxzd.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class xueshengshenqingAdaper extends BaseAdapter {

    public Context mContext;
    public LayoutInflater mLayoutInflater;
    public ArrayList<xueshnegshenqing> mList;

    public xueshengshenqingAdaper(Context mContext, ArrayList<xueshnegshenqing> mList){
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
            convertView = mLayoutInflater.inflate( R.layout.xueshengshenqing_layout, null);

            holder.imageView=(ImageView)convertView.findViewById(R.id.imageView162);
            holder.mTextView = (TextView) convertView.findViewById( R.id.textView576);
            holder.mTextView2 = (TextView) convertView.findViewById( R.id.textView577);
            holder.mTextView3 = (TextView) convertView.findViewById( R.id.textView578);
            holder.mTextView4 = (TextView) convertView.findViewById( R.id.textView579);
            holder.mTextView5 = (TextView) convertView.findViewById( R.id.textView580);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        xueshnegshenqing m = mList.get( position );

        // "0" chooses the unselected button image and "1" the selected one.
        if(m.getIsselect().equals("0")){
            holder.imageView.setImageResource(R.mipmap.buttonno);
        }
        if(m.getIsselect().equals("1")){
            holder.imageView.setImageResource(R.mipmap.buttonyes);
        }

        holder.mTextView.setText( m.getStname() );
        holder.mTextView2.setText( m.getClassno() );
        holder.mTextView3.setText( m.getYzinfo() );
        // addtime must be a decimal count of seconds, because YearMon parses it as a number.
        holder.mTextView4.setText( YearMon(m.getAddtime()) );
        // mid values "1", "2" and "3" each set their own fixed label and text colour on the status
        // view.
        if(m.getMid().equals("1")){
            holder.mTextView5.setText( "已通过" );
            holder.mTextView5.setTextColor(0xFF1E90EF);
        }
        if(m.getMid().equals("2")){
            holder.mTextView5.setText( "待审核" );
            holder.mTextView5.setTextColor(0xFFFF7F00);
        }
        if(m.getMid().equals("3")){
            holder.mTextView5.setText( "已驳回" );
            holder.mTextView5.setTextColor(0xFFFF4500);
        }

        return convertView;
    }

    // Unix timestamp in seconds -> "yyyy年MM月"
    public static String YearMon(String dateString) {
        // Both conversions parse the same string. The int parse limits input to the int range, so
        // a value above Integer.MAX_VALUE throws NumberFormatException, as does a non-numeric
        // value.
        Long timestamp = Long.valueOf(dateString);
        String tsStr = dateString;
        int time = Integer.parseInt(tsStr);
        SimpleDateFormat dateFormat =new SimpleDateFormat("yyyy年MM月");
        // Multiplying by a long literal makes the product a long, so seconds become milliseconds
        // without int overflow; for example, 60 becomes 60000. The result is formatted in the
        // device's default time zone.
        String date = dateFormat.format(new Date(time*1000l));
        return date;
    }

    private static class ViewHolder {
        public TextView mTextView;
        public TextView mTextView2;
        public TextView mTextView3;
        public TextView mTextView4;
        public TextView mTextView5;
        public ImageView imageView;
    }

}
