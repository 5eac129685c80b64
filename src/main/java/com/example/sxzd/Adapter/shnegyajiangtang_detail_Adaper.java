/*
 * Backs a ListView of text rows, one per shengyajiangtang_detail_model title, and marks one row as
 * selected with a teal background while every other row is white. The selection is kept here only
 * as an index. Callers move it with setSelectedPosition and then refresh the list so getView
 * repaints the colors.
 */
package com.example.sxzd.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.sxzd.Model.shengyajiangtang_detail_model;
import com.example.sxzd.R;

import java.util.ArrayList;

public class shnegyajiangtang_detail_Adaper extends BaseAdapter {
    public Context mContext;
    public ArrayList<shengyajiangtang_detail_model> mList;
    public LayoutInflater mLayoutInflater;
    /**
     * Starts at 0, so the first row is highlighted before any selection is made.
     */
    private int selectedPosition = 0;
    public shnegyajiangtang_detail_Adaper(Context context, ArrayList<shengyajiangtang_detail_model> list) {
        this.mContext = context;
        this.mList = list;
        mLayoutInflater = LayoutInflater.from(context);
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
        ViewHolder holder;
        // Rows are inflated only when the list offers no recycled view; the holder keeps the
        // TextView lookup so reused rows skip findViewById.
        if (view == null) {
            holder = new ViewHolder();
            view = mLayoutInflater.inflate(R.layout.xuekepaiming_two_list_layout, null);
            holder.mTextView = view.findViewById(R.id.textView102);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        shengyajiangtang_detail_model bean = mList.get(i);
        holder.mTextView.setText(bean.getTitle());
        // Both branches set a color because a recycled row may still carry the highlight from the
        // position it showed before.
        if (selectedPosition == i) {
            view.setBackgroundColor(0xFF96CDCD);
        } else {
            view.setBackgroundColor(0xFFFFFFFF);
        }
        return view;
    }
    /**
     * Only stores the index; nothing repaints until the list calls getView again, for example
     * after notifyDataSetChanged.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }
    private static class ViewHolder {
        public TextView mTextView;
    }
}
