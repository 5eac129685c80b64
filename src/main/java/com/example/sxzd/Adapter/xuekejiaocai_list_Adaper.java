/*
 * Shows each item as a list row with an image loaded from the site host, its onetitle, and its
 * types shown twice. The row also shows a course count and a type0 label. The types and type0
 * labels are coloured by the item's numeric mid. Recycled rows reuse the holder stored in the tag.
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
import com.example.sxzd.Model.xuekexinjiaocai_list_model;
import com.example.sxzd.R;

import java.util.ArrayList;

public class xuekejiaocai_list_Adaper extends BaseAdapter {



    public ArrayList<xuekexinjiaocai_list_model> mList;
    public Context mContext;
    public LayoutInflater mLayoutInflater;


    public xuekejiaocai_list_Adaper(Context context, ArrayList<xuekexinjiaocai_list_model> list) {
        mContext = context;
        mList = list;
        this.mLayoutInflater = LayoutInflater.from(mContext);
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
        final ViewHolder viewHolder;
        // Views are inflated and looked up only for new rows; recycled rows take the holder from
        // the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.xuekejiaocai_list_model_layout, null);
            viewHolder.mImageView = (ImageView) convertView.findViewById(R.id.iv_icon);
            viewHolder.mTextView = (TextView) convertView.findViewById(R.id.lv_name);
            viewHolder.textView2 = (TextView) convertView.findViewById(R.id.lv_content);
            viewHolder.textView3 = (TextView) convertView.findViewById(R.id.lv_content2);

            viewHolder.textView4 = (TextView) convertView.findViewById(R.id.subject);
            viewHolder.textView5 = (TextView) convertView.findViewById(R.id.content);


            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final xuekexinjiaocai_list_model bean = mList.get(position);
        // The host is always prepended with no "http" check, so getVimg must return a path on the
        // host, not a full URL.
        Glide.with(mContext).load("https://www.study-portal.example"+bean.getVimg()).into(viewHolder.mImageView);
        viewHolder.mTextView.setText(bean.getOnetitle());

        // Types is set on both textView2 and textView4.
        viewHolder.textView2.setText(bean.getTypes());
        viewHolder.textView3.setText("课程数:  "+bean.getNum());
        viewHolder.textView4.setText(bean.getTypes());
        viewHolder.textView5.setText(bean.getType0());

        // Subject label colour depends on the subject id
        int Mid = Integer.parseInt(bean.getMid());
        if (Mid == 1) {
            viewHolder.textView5.setTextColor(0xff4C3939);
            viewHolder.textView4.setTextColor(0xff4C3939);
        }
        if (Mid == 2) {
            viewHolder.textView5.setTextColor(0xff674C1F);
            viewHolder.textView4.setTextColor(0xff674C1F);
        }
        if (Mid == 3) {
            viewHolder.textView5.setTextColor(0xffC88600);
            viewHolder.textView4.setTextColor(0xffC88600);
        }
        if (Mid == 4) {
            viewHolder.textView5.setTextColor(0xff1D9ED5);
            viewHolder.textView4.setTextColor(0xff1D9ED5);
        }
        if (Mid == 5) {
            viewHolder.textView5.setTextColor(0xffA845CE);
            viewHolder.textView4.setTextColor(0xffA845CE);
        }
        if (Mid == 6) {
            viewHolder.textView5.setTextColor(0xff009470);
            viewHolder.textView4.setTextColor(0xff009470);
        }

        if (Mid == 7) {
            viewHolder.textView5.setTextColor(0xffCA339D);
            viewHolder.textView4.setTextColor(0xffCA339D);
        }
        if (Mid == 8) {
            viewHolder.textView5.setTextColor(0xffDF7304);
            viewHolder.textView4.setTextColor(0xffDF7304);
        }
        if (Mid == 9) {
            viewHolder.textView5.setTextColor(0xff4759D1);
            viewHolder.textView4.setTextColor(0xff4759D1);
        }


        return convertView;
    }

    private static class ViewHolder {
        public ImageView mImageView;
        public TextView mTextView;
        public TextView textView2;
        public TextView textView3;
        public TextView textView4;
        public TextView textView5;
    }

}
