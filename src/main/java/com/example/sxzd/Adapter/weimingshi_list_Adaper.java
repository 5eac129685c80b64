/*
 * Fills a ListView with people entries, one row per model. Each row shows a picture that Glide
 * loads from the fixed host plus the model's picture path, then the name and the duty text. Rows
 * are recycled through a holder stored in each view's tag, so the three views are looked up only
 * when a row is first inflated.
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
import com.example.sxzd.Model.weimingshi_list_model;
import com.example.sxzd.R;

import java.util.ArrayList;

public class weimingshi_list_Adaper extends BaseAdapter {
    public Context mContext;
    public ArrayList<weimingshi_list_model> mList;
    public LayoutInflater mLayoutInflater;

    public weimingshi_list_Adaper(Context mContext, ArrayList<weimingshi_list_model> mList) {
        this.mContext = mContext;
        this.mList = mList;
        mLayoutInflater = LayoutInflater.from(mContext); //获取布局填充器
    }

    /**
     * 数据的总的条目
     */
    public int getCount() {
        return mList.size();
    }

    /**
     * 返回指定下标类型的JavaBean对象
     */
    public Object getItem(int i) {
        return mList.get(i);
    }

    /**
     * 将下标引用为列表项ID
     */
    public long getItemId(int i) {
        return i;
    }

    /**
     * 将数据添加到曾经生成的View上
     */
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A null convertView means a new row; a recycled one already carries its holder in the
        // tag.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = mLayoutInflater.inflate(R.layout.weimingshi_list_layout, null);
            viewHolder.mImageView = (ImageView) view.findViewById(R.id.icon);
            viewHolder.mTextView = (TextView) view.findViewById(R.id.name);
            viewHolder.textView2 = view.findViewById(R.id.content);
            view.setTag(viewHolder); //把自己的存储结构绑定在View上
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        weimingshi_list_model mModel = mList.get(i);
        // Glide loads into the reused ImageView; for example, a picture path "/p/1.jpg" loads the
        // host followed by /p/1.jpg.
        Glide.with(mContext).load("https://www.edu-portal.example"+mModel.getPicture()).into(viewHolder.mImageView);
        viewHolder.mTextView.setText(mModel.getName());
        viewHolder.textView2.setText(mModel.getDuty());
        return view;
    }

    /**
     * 存储控件对象的结构
     */
    private static class ViewHolder {
        public ImageView mImageView;
        public TextView mTextView;
        public TextView textView2;

    }
}
