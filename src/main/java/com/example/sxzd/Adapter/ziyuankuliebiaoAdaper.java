/*
 * Lists downloadable resources in a ListView, each row showing a file-type icon, the name, the
 * download count, the size in KB, a favourite star and a download button. getView reuses rows
 * through a ViewHolder in the tag and sets every view on each bind. The star and the download text
 * send the row position to the listener registered through setOnItemDeleteClickListener. That
 * listener must be set before any tap, because both handlers call it without checking.
 */
package com.example.sxzd.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.sxzd.Model.ziyuankuliebiaoModel;
import com.example.sxzd.R;

import java.util.ArrayList;

public class ziyuankuliebiaoAdaper extends BaseAdapter {
    public Context mContext;
    public ArrayList<ziyuankuliebiaoModel> mList;
    public LayoutInflater mLayoutInflater;
    public ziyuankuliebiaoAdaper(Context context, ArrayList<ziyuankuliebiaoModel> list){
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (null == convertView){
            viewHolder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.ziyuanliebiaolayout,null);
            viewHolder.imageView = convertView.findViewById(R.id.imageView186);
            viewHolder.mTextView = convertView.findViewById(R.id.textView776);
            viewHolder.textView2 = convertView.findViewById(R.id.textView778);
            viewHolder.textView3 = convertView.findViewById(R.id.textView779);
            viewHolder.textView4 = convertView.findViewById(R.id.textView781);
            viewHolder.imageView2 = convertView.findViewById(R.id.imageView189);

            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final ziyuankuliebiaoModel bean = mList.get(position);
        // Only a suffix of exactly "pdf" selects the first icon; every other suffix, including
        // "ppt" or "doc", gets the second. A null suffix throws.
        if (bean.getSuffix_type().equals("pdf")){
            viewHolder.imageView.setImageResource(R.mipmap.pdftet);
        }else {
            viewHolder.imageView.setImageResource(R.mipmap.doctext);
        }
        // Only "0" and "1" set the star. Any other iscollect keeps the image a recycled row last
        // showed.
        if (bean.getIscollect().equals("0")){
            viewHolder.imageView2.setImageResource(R.mipmap.shoucangno);
        }
        if (bean.getIscollect().equals("1")){
            viewHolder.imageView2.setImageResource(R.mipmap.shoucangyes);
        }
        // The handler is attached again on every bind, so it captures the current bean and
        // position.
        viewHolder.imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "0" becomes "1" and any other value becomes "0". Only the record changes here;
                // the star image updates when the row is next bound.
                if (bean.getIscollect().equals("0")){
                    bean.setIscollect("1");
                }else {
                    bean.setIscollect("0");
                }

                // Called after the flip, so the listener reads the record's new iscollect value.
                mOnItemDeleteListener.shoucangClicked(position);
            }
        });
        viewHolder.mTextView.setText(bean.getName());
        // Download count and size are shown as given, with fixed labels and units around them.
        viewHolder.textView2.setText("下载量："+bean.getDlhits()+"次");
        viewHolder.textView3.setText("大小: "+bean.getSize()+"KB");
        viewHolder.textView4.setText("下载");
        // Download taps do nothing in the adapter itself; they only forward the row position.
        viewHolder.textView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemDeleteListener.xiazaiClicked(position);
            }
        });
        return convertView;
    }


    private onItemDeleteListener mOnItemDeleteListener;
    /**
     * shoucangClicked reports a favourite toggle and xiazaiClicked a download request, each with
     * the tapped row's position.
     */
    public interface onItemDeleteListener {
        void shoucangClicked(int p);

        void xiazaiClicked(int p);
    }
    public void setOnItemDeleteClickListener(ziyuankuliebiaoAdaper.onItemDeleteListener mOnItemDeleteListener) {
        this.mOnItemDeleteListener = mOnItemDeleteListener;
    }
    private static class ViewHolder{
        public ImageView imageView,imageView2;
        public TextView mTextView,textView2,textView3,textView4;
    }
}
