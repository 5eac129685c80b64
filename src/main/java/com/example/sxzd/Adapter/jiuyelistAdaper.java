/*
 * Displays a list of documents. Each row has a fixed icon, the name, the publish date, the read
 * count and a button whose tap is passed by position to a listener. getView builds a row's views
 * once, keeps them in a ViewHolder tagged on the row, and rebinds the text and click handler on
 * every call. The listener has to be set with setOnItemDeleteClickListener before any button is
 * tapped.
 */
package com.example.sxzd.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.sxzd.Model.jiuyelistModel;
import com.example.sxzd.R;

import java.util.ArrayList;

public class jiuyelistAdaper extends BaseAdapter {

    public Context mContext;
    public LayoutInflater mLayoutInflater;
    public ArrayList<jiuyelistModel> mList;
    /**
     * Holds whichever row holder was used last. getView reassigns it before each use, so it
     * carries no meaning between calls.
     */
    public ViewHolder viewHolder;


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

        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.jiuyelistlayout, null);
           viewHolder.icon=(ImageView) convertView.findViewById(R.id.imageView176);
            viewHolder. mTextView = (TextView) convertView.findViewById(R.id.textView722);
            viewHolder. textView2=(TextView) convertView.findViewById(R.id.textView723);
            viewHolder.textView3=(TextView) convertView.findViewById(R.id.textView724);
            viewHolder.textView4=(TextView) convertView.findViewById(R.id.textView725);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final jiuyelistModel bean = mList.get(position);

       viewHolder.icon.setImageResource(R.mipmap.zhiyuanicon15);
       viewHolder.mTextView.setText(bean.getPdfname());
       // Keeps only the first 10 characters of addtime. Addtime must have at least 10 characters
       // or substring throws.
       viewHolder.textView2.setText("发表时间: "+bean.getAddtime().substring(0,10));
       viewHolder.textView3.setText("阅读: "+bean.getHittimes()+"人");

       // The handler is reset on every bind, so a recycled row reports its current position.
       viewHolder.textView4.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
                mOnItemDeleteClickListener.onDeleteClick(position);
           }
       });
        return convertView;
    }


    public static class ViewHolder {
        public ImageView icon;
        public TextView mTextView;

        public TextView textView2;
        public TextView textView3;

        public TextView textView4;

    }


    public jiuyelistAdaper(Context context, ArrayList<jiuyelistModel> list) {
        mContext = context;
        mList = list;
        mLayoutInflater = LayoutInflater.from(context);
    }



    private onItemDeleteListener mOnItemDeleteClickListener;

    public void setOnItemDeleteClickListener(onItemDeleteListener mOnItemDeleteClickListener) {
        this.mOnItemDeleteClickListener = mOnItemDeleteClickListener;
    }

    public interface onItemDeleteListener {
        void onDeleteClick(int n);
    }

}
