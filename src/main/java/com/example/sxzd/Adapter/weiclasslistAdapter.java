/*
 * Fills a ListView with course entries, one row per model in the given list. Each recycled row
 * keeps its looked-up views in a holder stored in its tag. Each row shows an icon chosen from the
 * subject string, the title, a grade line and a lesson count. The adapter keeps the list it was
 * given by reference, so getCount and getView read whatever that list holds when they are called.
 */
package com.example.sxzd.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.sxzd.Model.weiclass_list_model;
import com.example.sxzd.R;

import java.util.ArrayList;

public class weiclasslistAdapter extends BaseAdapter {
    public Context mContext;
    public ArrayList<weiclass_list_model> mList;
    public LayoutInflater mLayoutInflater;

    public weiclasslistAdapter(Context mContext, ArrayList<weiclass_list_model> mList) {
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
        // The position doubles as the item id, so an id follows the position and changes when rows
        // are inserted or reordered.
        return i;
    }

    /**
     * 将数据添加到曾经生成的View上
     */
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // convertView is null only when the list needs a brand-new row; otherwise its tag already
        // holds the holder that was set below.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = mLayoutInflater.inflate(R.layout.weiclass_modellayout, null);
            viewHolder.mImageView = (ImageView) view.findViewById(R.id.iv_icon);
            viewHolder.mTextView = (TextView) view.findViewById(R.id.lv_name);
            viewHolder.textView2 = view.findViewById(R.id.lv_content);
            viewHolder.textView3 = view.findViewById(R.id.lv_content2);
            view.setTag(viewHolder); //把自己的存储结构绑定在View上
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        weiclass_list_model mModel = mList.get(i);


        // Each of the nine known subject keys picks one mipmap icon. The checks are independent
        // ifs, so a key outside these nine sets no image.
        if (mModel.getSubject().equals("chinese")) {
            viewHolder.mImageView.setImageResource(R.mipmap.yuwen2);
        }
        if (mModel.getSubject().equals("math")) {
            viewHolder.mImageView.setImageResource(R.mipmap.shuxue2);
        }
        if (mModel.getSubject().equals("english")) {
            viewHolder.mImageView.setImageResource(R.mipmap.yingyu2);
        }
        if (mModel.getSubject().equals("physics")) {
            viewHolder.mImageView.setImageResource(R.mipmap.wuli2);
        }
        if (mModel.getSubject().equals("chemistry")) {
            viewHolder.mImageView.setImageResource(R.mipmap.huaxue2);
        }
        if (mModel.getSubject().equals("biology")) {
            viewHolder.mImageView.setImageResource(R.mipmap.shengwu2);
        }
        if (mModel.getSubject().equals("history")) {
            viewHolder.mImageView.setImageResource(R.mipmap.lishi2);
        }
        if (mModel.getSubject().equals("politics")) {
            viewHolder.mImageView.setImageResource(R.mipmap.zhengzhi2);
        }
        if (mModel.getSubject().equals("geography")) {
            viewHolder.mImageView.setImageResource(R.mipmap.dili2);
        }

        viewHolder.mTextView.setText(mModel.getTitle());
        // The grade is appended after the fixed prefix; for example, grade "2" gives "适用于:  高2".
        viewHolder.textView2.setText("适用于:  高" +mModel.getGrade());
        // Grade "7" overwrites the line that was just set, so the row shows "适用于:  高3" instead of
        // 高7.
        if (mModel.getGrade().equals("7")){
            viewHolder.textView2.setText("适用于:  高3"+ "");
        }
        // The lesson count is wrapped in the label; for example, nums "8" gives "课程数: 8节".
        viewHolder.textView3.setText("课程数: " + mModel.getNums() +"节");

        return view;
    }

    /**
     * 存储控件对象的结构
     */
    private static class ViewHolder {
        public ImageView mImageView;
        public TextView mTextView;
        public TextView textView2;
        public TextView textView3;

    }
}
