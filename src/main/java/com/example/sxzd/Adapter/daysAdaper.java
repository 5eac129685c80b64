/*
 * Shows numbered day labels, 第1天, 第2天 and so on; each string entry only chooses its label's color,
 * with "1" giving one color and any other value another.
 */
package com.example.sxzd.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.sxzd.R;

import java.util.ArrayList;

public class daysAdaper extends BaseAdapter {
    public Context mContext;
    public ArrayList<String> mList;
    public LayoutInflater mLayoutInflater;

    private static class ViewHolder {
        public TextView mTextView;
    }

    public daysAdaper(Context context, ArrayList<String> arrayList) {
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
        if (view == null) {
            viewHolder = new ViewHolder();
            view = this.mLayoutInflater.inflate(R.layout.dayslayout, null);
            viewHolder.mTextView = (TextView) view.findViewById(R.id.textView697);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        String str = this.mList.get(i);
        // Compares the entry against "1", so a null entry throws; the color is set in both
        // branches so a reused row never keeps an earlier color.
        if (str.equals("1")) {
            viewHolder.mTextView.setTextColor(-14774033);
        } else {
            viewHolder.mTextView.setTextColor(-10066330);
        }
        // The number is the position plus one, so position 6 reads 第7天, whatever the entry holds.
        viewHolder.mTextView.setText("第" + String.valueOf(i + 1) + "天");
        return view;
    }
}
