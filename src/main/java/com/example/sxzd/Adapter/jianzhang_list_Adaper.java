/*
 * Binds jianzhang_list_model items into ListView rows that show a year-and-month label built from
 * the item's addtime, next to its title. getView recycles rows through a ViewHolder tag and calls
 * the static YearMon helper on every bind to turn the raw seconds string into display text. The
 * list is held by reference from the constructor.
 */
package com.example.sxzd.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.sxzd.Model.jianzhang_list_model;
import com.example.sxzd.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class jianzhang_list_Adaper extends BaseAdapter {
    public Context mContext;
    public LayoutInflater mLayoutInflater;
    public ArrayList<jianzhang_list_model> mList;
    public jianzhang_list_Adaper(Context mContext, ArrayList<jianzhang_list_model> mList) {
        this.mContext = mContext;
        this.mList = mList;
        this.mLayoutInflater = LayoutInflater.from(mContext);
    }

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

        ViewHolder viewHolder;
        if(view==null)
        {
            viewHolder =new ViewHolder();
            view = mLayoutInflater.inflate(R.layout.jianzhang_list_layout,null);

            viewHolder.mTextView =view.findViewById(R.id.textView85);
            viewHolder.textView2 = view.findViewById(R.id.textView87);
            view.setTag(viewHolder);
        }else
        {
            viewHolder = (ViewHolder)view.getTag();
        }
        jianzhang_list_model jzModel = mList.get(i);

        // Formatting runs on every bind. Non-numeric addtime text makes YearMon throw, which fails
        // the whole row.
        String y_m = YearMon(jzModel.getAddtime());
        viewHolder.mTextView.setText(y_m);
        viewHolder.textView2.setText(jzModel.getTitle());

        return view;
    }

    // Formats a Unix timestamp in seconds as year and month
    public static String YearMon(String  time)
    {
        // Both parses below throw NumberFormatException on empty or non-decimal text. The int
        // parse also fails for values outside the int range, so addtime must be a plain decimal
        // that fits in an int.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月");
        Long atime = Long.valueOf(time);
        int atime2 = Integer.parseInt(time);
        // Multiplying by 1000L promotes the product to long before it becomes milliseconds; an int
        // product such as 1700000000 * 1000 would overflow. The format uses the device's default
        // time zone, so the month shown near a month boundary depends on that zone.
        String time03 = format.format(new Date(atime2 * 1000L));
        return time03;
    }


    /**
     * Caches the date and title views of a row for reuse.
     */
    public static class ViewHolder{
        public TextView mTextView;
        public TextView textView2;
    }
}
