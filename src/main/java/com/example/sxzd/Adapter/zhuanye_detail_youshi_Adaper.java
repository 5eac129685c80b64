/*
 * Lists schools for a major's detail screen: each row shows a logo loaded over the network, the
 * school name, the city, and a line with its affiliation and type. getView reuses rows through a
 * ViewHolder in the view tag. It then builds the logo address from a fixed host plus the record's
 * logo path and hands it to Glide, which loads it asynchronously into the row's image view.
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
import com.example.sxzd.Model.zhuanye_detail_youshi_model;
import com.example.sxzd.R;

import java.util.ArrayList;

public class zhuanye_detail_youshi_Adaper extends BaseAdapter {
    public Context mContext;
    public ArrayList<zhuanye_detail_youshi_model> mList;
    public LayoutInflater mLayoutInflater;

    public zhuanye_detail_youshi_Adaper(Context context, ArrayList<zhuanye_detail_youshi_model> list){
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Views are looked up only when a row is first inflated; reused rows get their holder back
        // from the tag.
        if (null == convertView){
            viewHolder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.zhuanye_detail_youshi_list_layout,null);
            viewHolder.mImageView = convertView.findViewById(R.id.imageView45);
            viewHolder.mTextView= convertView.findViewById(R.id.textView135);
            viewHolder.textView2= convertView.findViewById(R.id.textView136);
            viewHolder.textView3= convertView.findViewById(R.id.textView137);

            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        zhuanye_detail_youshi_model bean =mList.get(position);
        // getLogo is appended directly to the host with no separator, so the logo path must supply
        // its own leading slash.
        String url = "https://www.campus-portal.example"+bean.getLogo();
        // Each bind starts a new Glide request for the row's image view, so a recycled row loads
        // the logo of its current record.
        Glide.with(mContext).load(url).into(viewHolder.mImageView);
        viewHolder.mTextView.setText(bean.getSchool());
        viewHolder.textView2.setText(bean.getCityname());
        // The labels are fixed text; the affiliation and type values are inserted between them.
        viewHolder.textView3.setText("隶属:"+bean.getLishu()+"   性质"+bean.getBxtype());
        return convertView;
    }

    private static class ViewHolder{
        public ImageView mImageView;
        public TextView mTextView,textView2,textView3;
    }

}
