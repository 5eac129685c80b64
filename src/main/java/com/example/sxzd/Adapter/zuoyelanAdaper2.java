/*
 * Binds Mycour1Model records to rows of zuoyelanlistlayout, with a ViewHolder stored in each row's
 * tag so view lookups happen once per row. Each record's info JSON supplies the title and the hit
 * count. For most mids it also supplies a picture path, which Glide loads from the fixed site
 * address; mids "3" and "4" show one bundled image instead. The course count text is always "1节".
 * Clicks on one text view send the row position to the listener registered with
 * setOnItemDeleteClickListener.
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
import com.bumptech.glide.Glide;
import com.example.sxzd.Model.Mycour1Model;
import com.example.sxzd.R;

import java.util.ArrayList;

public class zuoyelanAdaper2 extends BaseAdapter {
    Context context;
    ArrayList<com.example.sxzd.Model.Mycour1Model> mList;
    LayoutInflater mLayoutInflater;
    private onItemDeleteListener mOnItemDeleteListener;

    public zuoyelanAdaper2(Context context, ArrayList<Mycour1Model> mList) {
        this.context = context;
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.zuoyelanlistlayout, null);

            holder.mTextView=convertView.findViewById(R.id.textView615);
            holder.textView2=convertView.findViewById(R.id.textView616);
            holder.textView3=convertView.findViewById(R.id.textView617);
            holder.textView4=convertView.findViewById(R.id.textView618);
            holder.imageView2=convertView.findViewById(R.id.imageView167);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Mycour1Model model = mList.get(position);
        // title and hittimes must both be present, or toString on the null returned by get throws.
        // For example, hittimes 35 shows "点击量35".
        JSONObject obj = JSON.parseObject(model.getInfo());
        holder.mTextView.setText(obj.get("title").toString());
        holder.textView2.setText("点击量"+obj.get("hittimes").toString());
        holder.textView3.setText("课程数: "+"1节");


        // Clearing cancels any Glide load still running for this recycled view. Without it, that
        // load could finish later and overwrite the bundled image.
        if (model.getMid().equals("3")||model.getMid().equals("4")){
            //专业
            Glide.with(context).clear(holder.imageView2);
            holder.imageView2.setImageResource(R.mipmap.zhuanjiadaxue);

        }else {
            // Any mid other than 3 and 4 takes this branch, so info must then hold picture.
            // Glide's into replaces an earlier request on the same view.
            Glide.with(context).load("https://www.edu-platform.example"+obj.get("picture").toString()).into(holder.imageView2);

        }



        // Re-attached on every bind so the position matches the row shown. A click before
        // setOnItemDeleteClickListener throws NullPointerException.
        holder.textView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mOnItemDeleteListener.onDeleteClick(position);
            }
        });




        return convertView;
    }

    public void setOnItemDeleteClickListener(onItemDeleteListener mOnItemDeleteListener) {
        this.mOnItemDeleteListener = mOnItemDeleteListener;
    }

    public interface onItemDeleteListener {
        void onDeleteClick(int i);

    }


    private static class ViewHolder {
        public TextView mTextView;
        public TextView textView2;
        private TextView textView3;
        private TextView textView4;
        public ImageView imageView2;
    }
}
