/*
 * Builds one list row per model in a caller-supplied list and shows only each item's title in a
 * single text view. The list is kept by reference, so the row count and the row contents follow
 * whatever the list holds when the list widget asks for them. getView inflates the row layout only
 * when the widget supplies no recycled view. It caches the text view in a holder stored as the
 * view's tag.
 */
package com.example.sxzd.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.sxzd.Model.zhiye_baoku_two_model;
import com.example.sxzd.R;

import java.util.ArrayList;

public class zhiye_baoku_two_Adaper extends BaseAdapter {


    /**
     * 数据
     */
    public ArrayList<zhiye_baoku_two_model> mList;

    /**
     * 上下文
     */
    public Context mContext;

    /**
     * 布局填充器
     */
    public LayoutInflater mLayoutInflater;


    /**
     * The list is stored as given, not copied. The inflater is obtained from the context once here
     * so every getView call can reuse it.
     */
    public zhiye_baoku_two_Adaper(Context context, ArrayList<zhiye_baoku_two_model> mList) {
        this.mContext = context;
        this.mList = mList;

        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Row count is the list size, so an empty list produces no rows.
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes whenever the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A null convertView means there is no recycled row to reuse, so a row is inflated and its
        // holder attached. Otherwise the holder saved by that earlier inflate is read back from
        // the tag, which skips findViewById.
        if (convertView == null) {
            //实例化一个缓冲布局
            viewHolder = new ViewHolder();
            //普通view实例化
            convertView = mLayoutInflater.inflate(R.layout.xuekepaiming_two_list_layout,
                    null);
            //初始化组件
            viewHolder.mTextView = convertView.findViewById(R.id.textView102);
            //将缓冲布局的数据放到view中
            convertView.setTag(viewHolder);
        } else {
            //直接获取缓冲布局中的数据
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //根据positon获取对应的数据源
         final zhiye_baoku_two_model mModel = mList.get(position);

        // The title is set on every call, whether or not the row is recycled, so a reused row
        // never keeps the previous item's title.
        viewHolder.mTextView.setText(mModel.getTitle());

        return convertView;
    }

    /**
     * 复用布局的缓冲类
     */
    private static class ViewHolder {

        public TextView mTextView;
    }
}
