/*
 * Binds a list of records to rows showing a title, a teacher, a fixed lesson count, a subject icon
 * and a clickable text view. Each record's getInfo is a JSON string parsed on every bind for
 * title, teacher and subject. Tapping the text view only reports the row position to the listener
 * set through setOnItemDeleteClickListener. The adapter itself changes nothing in mList, so any
 * removal and refresh is up to that listener.
 */
package com.example.sxzd.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.sxzd.Model.ZuoyelanlistModel;
import com.example.sxzd.R;

import java.util.ArrayList;

public class ZuoyelanlistAdaper extends BaseAdapter {
    ArrayList<ZuoyelanlistModel> mList;
    LayoutInflater mLayoutInflater;
    Context context;

    public ZuoyelanlistAdaper(Context context, ArrayList<ZuoyelanlistModel> list) {
        this.context = context;
        this.mList = list;
        mLayoutInflater = LayoutInflater.from(this.context);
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

        final ViewHolder lViewHolder;

        // With no row to reuse, one is inflated and its five child views are cached in a holder
        // stored as the tag. Reused rows take the holder back from the tag.
        if (convertView == null) {
            lViewHolder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.zuoyelanlistlayout, null);
            lViewHolder.mTextView = convertView.findViewById(R.id.textView615);
            lViewHolder.textView2=convertView.findViewById(R.id.textView616);
            lViewHolder.textView3=convertView.findViewById(R.id.textView617);
            lViewHolder.textView4=convertView.findViewById(R.id.textView618);
            lViewHolder.imageView2=convertView.findViewById(R.id.imageView167);
            convertView.setTag(lViewHolder);
        } else {

            lViewHolder = (ViewHolder) convertView.getTag();
        }

        ZuoyelanlistModel bean =  mList.get(position);
        // The JSON must contain title, teacher and subject. A missing key makes get return null,
        // and the toString call on it throws.
        JSONObject jsonObject=JSON.parseObject(bean.getInfo());

        lViewHolder.mTextView.setText(jsonObject.get("title").toString());
        lViewHolder.textView2.setText("主讲老师: "+jsonObject.get("teacher").toString());
        // Always one lesson; no field of the record is read for this line.
        lViewHolder.textView3.setText("课程数: 1节");

        // The nine subject values differ, so at most one check sets the icon. Any other subject
        // sets none here.
        if(jsonObject.get("subject").toString().equals("chinese")){
            lViewHolder.imageView2.setImageResource(R.mipmap.yuwen2);
        }
        if(jsonObject.get("subject").toString().equals("math")){
            lViewHolder.imageView2.setImageResource(R.mipmap.shuxue2);
        }
        if(jsonObject.get("subject").toString().equals("english")){
            lViewHolder.imageView2.setImageResource(R.mipmap.yingyu2);
        }
        if(jsonObject.get("subject").toString().equals("physics")){
            lViewHolder.imageView2.setImageResource(R.mipmap.wuli2);
        }
        if(jsonObject.get("subject").toString().equals("chemistry")){
            lViewHolder.imageView2.setImageResource(R.mipmap.huaxue2);
        }
        if(jsonObject.get("subject").toString().equals("biology")){
            lViewHolder.imageView2.setImageResource(R.mipmap.shengwu2);
        }
        if(jsonObject.get("subject").toString().equals("politics")){
            lViewHolder.imageView2.setImageResource(R.mipmap.zhengzhi2);
        }
        if(jsonObject.get("subject").toString().equals("geography")){
            lViewHolder.imageView2.setImageResource(R.mipmap.dili2);
        }
        if(jsonObject.get("subject").toString().equals("history")){
            lViewHolder.imageView2.setImageResource(R.mipmap.lishi2);
        }

        // A fresh listener is set on every bind, so a reused row reports its current position
        // rather than the one it had before.
        lViewHolder.textView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called without a null check, so setOnItemDeleteClickListener must run before any
                // row can be tapped.
                mOnItemDeleteListener.onDeleteClick(position);
            }
        });
          return convertView;
    }

    //内部类
    private static class ViewHolder {
        public TextView mTextView;
        public TextView textView2 ;
        private TextView textView3;
        private TextView textView4;
        public  ImageView imageView2;
    }

    //为处理接口函数的点击设置的变量
    private onItemDeleteListener mOnItemDeleteListener;

    //暴露接口方法
    public void setOnItemDeleteClickListener(onItemDeleteListener clickListener) {
        // Keeps only the latest listener; each call replaces the earlier one.
        mOnItemDeleteListener = clickListener;
    }

    //设置内部接口
    public interface onItemDeleteListener {
        /**
         * Receives the list position of the tapped row, which the listener can use to index mList.
         */
        void onDeleteClick(int i);
    }
}
