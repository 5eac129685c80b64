/*
 * Shows a single-text list of names in which one row, chosen by selectedPosition, is drawn in blue
 * and all others in dark grey. getView reuses rows through a ViewHolder in the tag and sets both
 * the text and the colour on every bind. Because of this, a recycled row never keeps the highlight
 * from its earlier position.
 */
package com.example.sxzd.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.sxzd.Model.zhuanyexinxiOne_model;
import com.example.sxzd.R;

import java.util.ArrayList;

public class zhuanye_one_list_Adaper extends BaseAdapter {
    public Context mContext;
    public ArrayList<zhuanyexinxiOne_model> mList;
    public LayoutInflater mLayoutInflater;
    /**
     * Starts at 0, so the first row is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition = 0;// 选中的位置
    public zhuanye_one_list_Adaper(Context context, ArrayList<zhuanyexinxiOne_model> list){
        mContext = context;
        mList = list;
        mLayoutInflater = LayoutInflater.from(mContext);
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
        ViewHolder viewHolder = null;
        if (null == convertView){
            viewHolder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.xuekepaiming_one_list_layout,null);
            viewHolder.mTextView = convertView.findViewById(R.id.textView101);

            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        zhuanyexinxiOne_model bean =mList.get(position);
        viewHolder.mTextView.setText(bean.getName());
        // With selectedPosition 2, row 2 gets #1E90FF and rows 0, 1 and 3 get #383838. Both
        // branches set a colour, which keeps recycled rows correct.
        if (selectedPosition == position) {
            viewHolder.mTextView.setTextColor(Color.parseColor("#1E90FF"));
        } else {
            viewHolder.mTextView.setTextColor(Color.parseColor("#383838"));
        }
        return convertView;
    }
    /**
     * Only stores the index. The highlight moves on the next getView pass, such as one caused by
     * notifyDataSetChanged.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }
    private static class ViewHolder{
        public TextView mTextView;

    }
}
