/*
 * Renders list rows with an icon, a title, and a line combining a teacher value and a hit count.
 * The items come from a model list held by reference. The icon is not loaded from the data: it is
 * one of two bundled images, chosen by the item's themeid. Rows are recycled through a holder
 * stored in the view's tag, and every field is rebound on each call.
 */
package com.example.sxzd.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.sxzd.Model.zhiyuanjinagtang_list_model;
import com.example.sxzd.R;

import java.util.ArrayList;

public class zhiyuanjiangtang_list_adaper extends BaseAdapter {


    /**
     * 数据
     */
    public ArrayList<zhiyuanjinagtang_list_model> mList;

    /**
     * 上下文
     */
    public Context mContext;

    /**
     * 布局填充器
     */
    public LayoutInflater mLayoutInflater;


    /**
     * The list is held by reference, so changes to it show up the next time the widget asks for
     * rows.
     */
    public zhiyuanjiangtang_list_adaper(Context context, ArrayList<zhiyuanjinagtang_list_model> mList) {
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
        // Position is reused as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row is inflated and its three views cached only when no recycled view is
        // available.
        if (convertView == null) {
            //实例化一个缓冲布局
            viewHolder = new ViewHolder();
            //普通view实例化
            convertView = mLayoutInflater.inflate(R.layout.zhiyuanjiangtang_list_model_layout,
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
        final zhiyuanjinagtang_list_model mModel = mList.get(position);

        // Only a themeid exactly equal to "5" selects zhuanjiazhuanyue, and any other value
        // selects zhuanjiadaxue. Both branches set an image, so a recycled row never keeps the
        // previous item's icon.
        if (mModel.getThemeid().equals("5")){
            viewHolder.mImageView.setImageResource(R.mipmap.zhuanjiazhuanyue);
        }else {
            viewHolder.mImageView.setImageResource(R.mipmap.zhuanjiadaxue);
        }

        viewHolder.mTextView.setText(mModel.getTitle());
        // Six spaces separate the two parts. For example, teacher "X" with hit times "30" gives
        // "来源: X      点击: 30".
        viewHolder.textView2.setText("来源: "+mModel.getTeacher()+"      "+"点击: "+mModel.getHittimes());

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
