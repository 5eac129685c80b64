/*
 * Shows each item as a list row with an image, its types, its title, and its xbname and school on
 * one line. The image URL is used as given when it contains "http" and is otherwise prefixed with
 * the site host before Glide loads it into the row.
 */
package com.example.sxzd.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.sxzd.Model.xueba_list_model;
import com.example.sxzd.R;

import java.util.ArrayList;

public class xueba_list_Adaper extends BaseAdapter {



    public ArrayList<xueba_list_model> mList;
    public Context mContext;
    public LayoutInflater mLayoutInflater;


    public xueba_list_Adaper(Context context, ArrayList<xueba_list_model> list) {
        mContext = context;
        mList = list;
        this.mLayoutInflater = LayoutInflater.from(mContext);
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // Inflation and view lookups happen only for new rows; recycled rows reuse the holder
        // stored in the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.zuxunlist, null);
            viewHolder.mImageView = (ImageView) convertView.findViewById(R.id.iv_icon);
            viewHolder.mTextView = (TextView) convertView.findViewById(R.id.lv_name);
            viewHolder.textView2 = (TextView) convertView.findViewById(R.id.lv_content);
            viewHolder.textView3 = (TextView) convertView.findViewById(R.id.textView560);


            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final xueba_list_model bean = mList.get(position);
        // Relative image paths are resolved against the site host
        if(bean.getVimg().indexOf("http")!=-1){
            Glide.with(mContext).load(bean.getVimg()).into(viewHolder.mImageView);
        }
        else {
            Glide.with(mContext).load( "https://www.study-portal.example" +bean.getVimg()).into(viewHolder.mImageView);
        }
        viewHolder.mTextView.setText(bean.getTypes());

        viewHolder.textView3.setText(bean.getTitle());
        // Name and school share one text view, separated by spaces.
        viewHolder. textView2.setText(bean.getXbname()+"      "+bean.getSchool());

        return convertView;
    }

    private static class ViewHolder {
        public ImageView mImageView;
        public TextView mTextView;
        public TextView textView2;
        public TextView textView3;
    }

}
