/*
 * Binds zhuanjiabaokaoModel records to ListView rows showing a fixed icon, the record's type, its
 * title and its presenter. getView inflates a row only when no recycled view is given, and
 * otherwise reuses the ViewHolder stored in the view's tag. Every bind overwrites all four views,
 * so recycled rows carry nothing over from their previous record.
 */
package com.example.sxzd.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.sxzd.Model.zhuanjiabaokaoModel;
import com.example.sxzd.R;

import java.util.ArrayList;

public class zhuanjiabaokaoAdaper extends BaseAdapter {
    public Context mContext;
    public ArrayList<zhuanjiabaokaoModel> mList;
    public LayoutInflater mLayoutInflater;
    private int selectedPosition = 0;// 选中的位置

    public zhuanjiabaokaoAdaper(Context context, ArrayList<zhuanjiabaokaoModel> list) {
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
        // With no recycled row, the layout is inflated and its four views are cached in a holder
        // on the tag.
        if (null == convertView) {
            viewHolder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.zhuanjiabaokaolayout, null);
            viewHolder.icon = convertView.findViewById(R.id.iv_icon);
            viewHolder.mTextView = convertView.findViewById(R.id.lv_name);
            viewHolder.mTextView1 = convertView.findViewById(R.id.lv_content);
            viewHolder.mTextView2 = convertView.findViewById(R.id.textView551);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final zhuanjiabaokaoModel bean = mList.get(position);
        // The icon is the same resource for every row, whatever the record holds.
        viewHolder.icon.setImageResource(R.mipmap.zhuanjiabaokao);
        viewHolder.mTextView.setText(bean.getTypes());
        viewHolder.mTextView1.setText(bean.getTitle());
        // The presenter name is shown after a fixed "主讲人: " label.
        viewHolder.mTextView2.setText("主讲人: "+bean.getTeacher());


        return convertView;
    }

    private static class ViewHolder {
        public ImageView icon;
        public TextView mTextView,mTextView1,mTextView2;

    }
}
