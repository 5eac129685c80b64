/*
 * Binds a list of records to rows with a picture, a title and two more text lines, reusing rows
 * through a ViewHolder in the view tag. Each record's getInfo is a JSON string that is parsed on
 * every bind. getMid picks both the picture source and which JSON keys fill the third line. Mid 6
 * and 7 use vimg, types, school and xbname. Mid 1 uses a subject icon and teacher, and mid 2 a
 * picture path and teacher. Mid 3 and 4 use bundled images with teacher and hittimes, and mid 5 a
 * picture path and themename.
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
import com.example.sxzd.Model.myzuoyeshipinModel;
import com.example.sxzd.R;

import java.util.ArrayList;

public class MyzuoyeshipinAdaper extends BaseAdapter {
    public ArrayList<myzuoyeshipinModel> mList;
    public LayoutInflater mLayoutInflater;
    public Context mContext;

    public MyzuoyeshipinAdaper(Context context, ArrayList<myzuoyeshipinModel> list) {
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

        ViewHolder lViewHolder =  null;
        // With no row to reuse, one is inflated and its four child views are cached in a holder
        // set as the tag. Later binds read them back from the tag.
        if (convertView == null) {
            lViewHolder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.myzuoyeshipinlayout, null);

            lViewHolder.imageView=convertView.findViewById(R.id.imageView157);
            lViewHolder.mTextView=convertView.findViewById(R.id.textView524);
            lViewHolder.mTextView2=convertView.findViewById(R.id.textView534);
            lViewHolder.mTextView3=convertView.findViewById(R.id.textView535);
            convertView.setTag(lViewHolder);
        } else {

            lViewHolder = (ViewHolder) convertView.getTag();
        }
        myzuoyeshipinModel mMyqvestionModel =  mList.get(position);
        // The JSON must hold title plus every key the matching mid branch reads. A missing key
        // makes get return null, and the toString call on it throws.
        JSONObject jsonObject1= JSON.parseObject(mMyqvestionModel.getInfo());
        lViewHolder.mTextView.setText(jsonObject1.get("title").toString());
        // Blanked before the branches so a reused row does not keep the types text of the record
        // it showed before.
        lViewHolder.mTextView2.setText("");
        // Cancels any Glide request still pending for this reused view, so a slow load for an
        // earlier record cannot land on this row.
        Glide.with(mContext).clear(lViewHolder.imageView);

        if(mMyqvestionModel.getMid().equals("7") ||mMyqvestionModel.getMid().equals("6") ){
            Glide.with(mContext)
                    .load(jsonObject1.get("vimg").toString())
                    .into(lViewHolder.imageView);
            // mTextView2 shows types only for mid 6 and 7; other mids leave it empty.
            lViewHolder.mTextView2.setText(jsonObject1.get("types").toString());
            lViewHolder.mTextView3.setText(jsonObject1.get("school").toString()+"      "+ jsonObject1.get("xbname").toString());
        }
        // The subject values differ, so at most one of the nine checks sets the icon. The teacher
        // line below is set for every subject.
        if(mMyqvestionModel.getMid().equals("1")){
            if(jsonObject1.get("subject").toString().equals("chinese")){
                lViewHolder.imageView.setImageResource(R.mipmap.yuwen2);
            }
            if(jsonObject1.get("subject").toString().equals("math")){
                lViewHolder.imageView.setImageResource(R.mipmap.shuxue2);
            }
            if(jsonObject1.get("subject").toString().equals("english")){
                lViewHolder.imageView.setImageResource(R.mipmap.yingyu2);
            }
            if(jsonObject1.get("subject").toString().equals("physics")){
                lViewHolder.imageView.setImageResource(R.mipmap.wuli2);
            }
            if(jsonObject1.get("subject").toString().equals("chemistry")){
                lViewHolder.imageView.setImageResource(R.mipmap.huaxue2);
            }
            if(jsonObject1.get("subject").toString().equals("biology")){
                lViewHolder.imageView.setImageResource(R.mipmap.shengwu2);
            }
            if(jsonObject1.get("subject").toString().equals("politics")){
                lViewHolder.imageView.setImageResource(R.mipmap.zhengzhi2);
            }
            if(jsonObject1.get("subject").toString().equals("geography")){
                lViewHolder.imageView.setImageResource(R.mipmap.dili2);
            }
            if(jsonObject1.get("subject").toString().equals("history")){
                lViewHolder.imageView.setImageResource(R.mipmap.lishi2);
            }
            lViewHolder.mTextView3.setText("主讲教师:   "+ jsonObject1.get("teacher").toString());
        }
        if(mMyqvestionModel.getMid().equals("2") ){

            Glide.with(mContext)
                    .load("https://www.edu-portal.example"+ jsonObject1.get("picture").toString())
                    .into(lViewHolder.imageView);
            lViewHolder.mTextView3.setText("主讲老师:    "+ jsonObject1.get("teacher").toString());
        }
        // Mid 3 and 4 build the same third line from teacher and hittimes and differ only in the
        // bundled image.
        if(mMyqvestionModel.getMid().equals("3") ){
            lViewHolder.imageView.setImageResource(R.mipmap.zhuanyedetail);
            lViewHolder.mTextView3.setText("来源: "+ jsonObject1.get("teacher").toString()+"      点击: "+jsonObject1.get("hittimes").toString());
        }
        if(mMyqvestionModel.getMid().equals("4") ){
            lViewHolder.imageView.setImageResource(R.mipmap.daxuedetail);
            lViewHolder.mTextView3.setText("来源: "+ jsonObject1.get("teacher").toString()+"      点击: "+jsonObject1.get("hittimes").toString());
        }
        // Mid 5 loads its picture the same way as mid 2, but labels the third line with themename
        // instead of teacher.
        if(mMyqvestionModel.getMid().equals("5") ){
            Glide.with(mContext)
                    .load("https://www.edu-portal.example"+ jsonObject1.get("picture").toString())
                    .into(lViewHolder.imageView);
            lViewHolder.mTextView3.setText("学校来源:    "+ jsonObject1.get("themename").toString());

        }

        return convertView;
    }

    /**
     * Keeps the row's three text views and image view found at inflate time, for reuse on later
     * binds.
     */
    private static class ViewHolder {
        public TextView mTextView;
        public TextView mTextView2;
        public TextView mTextView3;
        public ImageView imageView;

    }

}
