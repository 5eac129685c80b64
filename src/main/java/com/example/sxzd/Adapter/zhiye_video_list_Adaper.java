/*
 * Renders list rows that each show a remote image, a title and a hit count, taken from a model
 * list held by reference. getView inflates the row layout only when no recycled view is passed in.
 * It caches the image view and both text views in a holder kept as the view's tag, then binds the
 * item at the requested position. Glide fetches the image from a fixed host string with the item's
 * image path appended.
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
import com.example.sxzd.Model.zhiye_video_list_model;
import com.example.sxzd.R;

import java.util.ArrayList;

public class zhiye_video_list_Adaper extends BaseAdapter {


    /**
     * 数据
     */
    public ArrayList<zhiye_video_list_model> mList;

    /**
     * 上下文
     */
    public Context mContext;

    /**
     * 布局填充器
     */
    public LayoutInflater mLayoutInflater;


    /**
     * Keeps the context because Glide needs it in getView, as well as for building the inflater
     * once.
     */
    public zhiye_video_list_Adaper(Context context, ArrayList<zhiye_video_list_model> mList) {
        this.mContext = context;
        this.mList = mList;

        mLayoutInflater = LayoutInflater.from(context);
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
        // Ids are just positions, so they are only meaningful while the list order stays the same.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Only a fresh inflate looks up the three views. Recycled rows get them from the holder in
        // the tag.
        if (convertView == null) {
            //实例化一个缓冲布局
            viewHolder = new ViewHolder();
            //普通view实例化
            convertView = mLayoutInflater.inflate(R.layout.zuxunlist,
                    null);
            //初始化组件
            viewHolder.mImageView = convertView.findViewById(R.id.iv_icon);
            viewHolder.mTextView = convertView.findViewById(R.id.lv_name);
            viewHolder.textView2=convertView.findViewById(R.id.lv_content);
            //将缓冲布局的数据放到view中
            convertView.setTag(viewHolder);
        } else {
            //直接获取缓冲布局中的数据
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //根据positon获取对应的数据源
        final zhiye_video_list_model mModel = mList.get(position);

        // The model's img value is appended straight after the host string with no separator
        // added, so it has to carry its own leading path part. Loading into the same ImageView
        // replaces any earlier Glide request for it, so a recycled row shows the new item's image.
        Glide.with(mContext).load("https://www.edu-portal.example"+mModel.getImg()).into(viewHolder.mImageView);
        viewHolder.mTextView.setText(mModel.getTitle());
        // Hits get a fixed prefix, so a hit count of 120 shows as "点击: 120".
        viewHolder.textView2.setText("点击: "+mModel.getHits());

        return convertView;
    }

    /**
     * 复用布局的缓冲类
     */
    private static class ViewHolder {

        public ImageView mImageView;
        public TextView mTextView;
        public TextView textView2;
    }
}
