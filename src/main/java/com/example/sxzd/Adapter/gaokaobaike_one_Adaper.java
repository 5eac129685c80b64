/*
 * Shows a list of strings in which the row picked through setSelectedPosition is drawn in a
 * highlight color and every other row in a default color.
 */
package com.example.sxzd.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.sxzd.R;

import java.util.ArrayList;

public class gaokaobaike_one_Adaper extends BaseAdapter {
    public Context mContext;
    public ArrayList<String> mList;
    public LayoutInflater mLayoutInflater;

    private static class ViewHolder {
        public TextView mTextView;
    }


    /**
     * Starts at 0, so the first row is highlighted before any choice is made; a value outside 0 to
     * getCount()-1 highlights no row.
     */
    private int selectedPosition = 0;// 选中的位置

    public gaokaobaike_one_Adaper(Context context, ArrayList<String> arrayList) {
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
            view = this.mLayoutInflater.inflate(R.layout.xuekepaiming_one_list_layout, null);
            viewHolder.mTextView = (TextView) view.findViewById(R.id.textView101);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        String arrayBean = this.mList.get(i);
        viewHolder.mTextView.setText(arrayBean);

        // Both branches set a color, so a reused row that was highlighted goes back to the
        // default.
        if (selectedPosition == i) {
            // 设置颜色
            viewHolder.mTextView.setTextColor(Color.parseColor("#1E90FF"));
        } else {
            viewHolder.mTextView.setTextColor(Color.parseColor("#383838"));
        }

        return view;
    }

    /**
     * Only stores the position; colors change on the next getView, so the caller has to refresh
     * the list, for example with notifyDataSetChanged, for the new selection to show.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }
}
