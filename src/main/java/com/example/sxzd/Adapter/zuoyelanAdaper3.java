/*
 * Binds Mycour1Model records to zuoyelanlistlayout rows the same way zuoyelanAdaper2 does, except
 * for the image. Here every row's image is loaded through Glide from the info JSON's vimg value,
 * used as a full URL whatever the mid. The title and hit count also come from that JSON, and the
 * course count text is fixed. The position of a click on one text view goes to the listener set by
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

public class zuoyelanAdaper3 extends BaseAdapter {
    Context context;
    ArrayList<Mycour1Model> mList;
    LayoutInflater mLayoutInflater;
    private onItemDeleteListener mOnItemDeleteListener;

    public zuoyelanAdaper3(Context context, ArrayList<Mycour1Model> mList) {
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
        // info must parse to a JSON object holding title, hittimes and vimg. A missing key makes
        // toString throw on the null returned by get.
        JSONObject obj = JSON.parseObject(model.getInfo());

        holder.mTextView.setText(obj.get("title").toString());
        holder.textView2.setText("点击量"+obj.get("hittimes").toString());
        holder.textView3.setText("课程数: "+"1节");




            // There is no mid check and no bundled image here. Glide's into cancels any earlier
            // request on this recycled view before starting the new load.
            Glide.with(context).load(obj.get("vimg").toString()).into(holder.imageView2);


        // Re-attached on every bind; with no listener set, the click throws NullPointerException.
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


    /**
     * The private fields are still reachable from the enclosing adapter because this is a nested
     * class.
     */
    private static class ViewHolder {
        public TextView mTextView;
        public TextView textView2;
        private TextView textView3;
        private TextView textView4;
        public ImageView imageView2;
    }
}
