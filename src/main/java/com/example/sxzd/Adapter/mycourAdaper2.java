/*
 * Shows a list of saved items whose details arrive as one JSON string per row. getView parses that
 * string on each bind to fill a title, a hit count and an image. The image source depends on mid:
 * a remote picture loaded with Glide for some values, a bundled resource for others, and a
 * subject-based icon for mid "1". Rows are recycled through a ViewHolder kept in the view's tag,
 * so every bind resets the image before choosing a new one.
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
import com.example.sxzd.Model.mycourModel2;
import com.example.sxzd.R;

import java.util.ArrayList;

public class mycourAdaper2 extends BaseAdapter {

    public Context mContext;
    public LayoutInflater mLayoutInflater;
    public ArrayList<mycourModel2> mList;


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
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.mycour2layout, null);
            viewHolder.imageView=(ImageView) convertView.findViewById(R.id.imageView144);
            viewHolder.textView=(TextView) convertView.findViewById(R.id.textView389);
            viewHolder.textView2=(TextView) convertView.findViewById(R.id.textView392);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        mycourModel2 bean = mList.get(position);
        // Info must be a JSON object with title and hittimes. Its other keys are read only for the
        // mid values that use them.
        final JSONObject obj = JSON.parseObject(bean.getInfo());

         viewHolder.textView.setText(obj.get("title").toString());
         viewHolder.textView2.setText("点击量: "+obj.get("hittimes").toString());

         // Clearing Glide's pending request and the drawable keeps a recycled row from showing the
         // previous item's image. It also stops a late load from landing on this row when this
         // item sets no image or loads slowly.
         Glide.with(mContext).clear(viewHolder.imageView);
         viewHolder.imageView.setImageDrawable(null);

         // For mid "2" or "5", picture is a path appended to the portal's base address.
         if (bean.getMid().equals("2")||bean.getMid().equals("5")){
             Glide.with(mContext).load("https://www.edu-portal.example"+obj.get("picture")).into(viewHolder.imageView);
        }

         // For mid "9", "6" or "7", vimg is used as a full image address, and an empty vimg falls
         // back to a fixed placeholder image.
         if (bean.getMid().equals("9")||bean.getMid().equals("6")||bean.getMid().equals("7")){
             if(obj.get("vimg").equals("")){
                 Glide.with(mContext).load("http://img.videocc.net/uimage/c/c2b236d69d/2/c2b236d69d0a39e6f564da0797a952b2_0.jpg").into(viewHolder.imageView);
             }else{
                 Glide.with(mContext).load(obj.get("vimg")).into(viewHolder.imageView);
             }
        }

        //3是专业图片
         if(bean.getMid().equals("3")){
              viewHolder.imageView.setImageResource(R.mipmap.zhuanye);
          }

         //4是大学图片
         if(bean.getMid().equals("4")){
            viewHolder.imageView.setImageResource(R.mipmap.daxuedetail);
         }


         // For mid "1", the icon is chosen by "subject" with the same mapping as the course list.
         // An unmatched subject, or a mid outside the cases above, leaves the image empty.
         if(bean.getMid().equals("1")){
             if(obj.get("subject").toString().equals("chinese")){
              viewHolder.imageView.setImageResource(R.mipmap.yuwen2);
              }
             if(obj.get("subject").toString().equals("math")){
              viewHolder.imageView.setImageResource(R.mipmap.shuxue2);
              }
             if(obj.get("subject").toString().equals("english")){
              viewHolder.imageView.setImageResource(R.mipmap.yingyu2);
             }
             if(obj.get("subject").toString().equals("physics")){
              viewHolder.imageView.setImageResource(R.mipmap.wuli2);

            }

             if(obj.get("subject").toString().equals("chemistry")){
              viewHolder.imageView.setImageResource(R.mipmap.huaxue2);
             }


             if(obj.get("subject").toString().equals("biology")){
              viewHolder.imageView.setImageResource(R.mipmap.shengwu2);
             }

             if(obj.get("subject").toString().equals("politics")){
              viewHolder.imageView.setImageResource(R.mipmap.zhengzhi2);
             }

             if(obj.get("subject").toString().equals("geography")){
               viewHolder.imageView.setImageResource(R.mipmap.dili2);
             }

             if(obj.get("subject").toString().equals("history")){
              viewHolder.imageView.setImageResource(R.mipmap.lishi2);
             }
          }

        return convertView;
    }

    /**
     * Caches the row's image and two text views, so lookups happen only when a row is inflated.
     */
    private static class ViewHolder {
        public ImageView imageView;
        public TextView textView;
        public TextView textView2;
    }

    /**
     * The list is kept by reference, so changes made to it appear once the adapter is told with
     * notifyDataSetChanged.
     */
    public mycourAdaper2(Context context, ArrayList<mycourModel2> list) {
        mContext = context;
        mList = list;
        mLayoutInflater = LayoutInflater.from(context);
    }
}
