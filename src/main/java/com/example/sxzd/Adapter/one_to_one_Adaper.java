/*
 * Shows one row per one_to_onemodel with a picture loaded by Glide, the name, and a booking-count
 * label. Rows are recycled through a ViewHolder stored in the view tag, so getView looks up views
 * only when it inflates a new row.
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
import com.example.sxzd.Model.one_to_onemodel;
import com.example.sxzd.R;

import java.util.ArrayList;

public class one_to_one_Adaper extends BaseAdapter {
        /**
         * getCount and getView read this list directly, so callers that change it need
         * notifyDataSetChanged to refresh the list.
         */
        public ArrayList<one_to_onemodel> mList;
        public LayoutInflater mLayoutInflater;
        public Context mContext;
        public one_to_one_Adaper(Context context, ArrayList<one_to_onemodel> list){
            mContext = context;
            mList = list;
            mLayoutInflater=LayoutInflater.from(context);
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
            ViewHolder viewHolder;
            View view;
            // A row is inflated only when no recycled view is passed in. The holder put in the tag
            // here is what the else branch reads back.
            if (convertView==null){
                viewHolder = new ViewHolder();
                view = mLayoutInflater.inflate(R.layout.one_to_one_listlayout, null);
                viewHolder.icon = (ImageView)view.findViewById(R.id.imageView100);
                viewHolder.mTextView = (TextView) view.findViewById(R.id.textView323);
                viewHolder.textView2 = (TextView) view.findViewById(R.id.textView324);
                view.setTag(viewHolder);
            }else{
                viewHolder = (ViewHolder) convertView.getTag();
                view = convertView;

            }

            one_to_onemodel bean= (one_to_onemodel) mList.get(position);

            // The picture path is appended to the fixed host as is, with no separator added here.
            // Glide loads it into the icon asynchronously.
            Glide.with(mContext).load("https://www.studyapp.example" + bean.getPicture()).into(viewHolder.icon);
            viewHolder.mTextView.setText(bean.getName());
            viewHolder.textView2.setText("预约人数: "+bean.getYynums());
            return view;
        }

        private static class ViewHolder{
            public ImageView icon;
            public TextView mTextView,textView2;
        }
    }
