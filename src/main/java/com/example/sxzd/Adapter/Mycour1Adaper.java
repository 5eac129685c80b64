/*
 * Binds a list of course records to the rows of a ListView, one reused row per record. Each record
 * holds its details as a JSON string in getInfo, which getView parses on every bind to fill the
 * title, the click count and a watch time in minutes. getMid decides where the row's image comes
 * from. Rows are reused through a ViewHolder kept in the view's tag, so every bind must overwrite
 * whatever the previous record left in the row.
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

public class Mycour1Adaper extends BaseAdapter {
    /**
     * The caller's list is kept as given. getCount and getView read it on each call, so changes
     * show only once the list view is told to refresh.
     */
    public ArrayList<Mycour1Model> mList;
    public LayoutInflater mLayoutInflater;
    public Context mContext;
    private Mycour1Model bean;

    public Mycour1Adaper(Context context, ArrayList<Mycour1Model> list) {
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
        // A null convertView means no row can be reused. One is inflated, and its four child views
        // are cached in a holder stored as the tag, so later binds skip the findViewById lookups.
        if (convertView == null) {
            lViewHolder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.mycourlayout, null);
            lViewHolder.imageView = convertView.findViewById(R.id.imageView144);
            lViewHolder.textView=convertView.findViewById(R.id.textView389);
            lViewHolder.textView2=convertView.findViewById(R.id.textView392);
            lViewHolder.textView3=convertView.findViewById(R.id.textView393);
            convertView.setTag(lViewHolder);
        } else {

            lViewHolder = (ViewHolder) convertView.getTag();
        }

        Mycour1Model mMyqvestionModel = mList.get(position);
        // The JSON must carry title and hittimes keys. If either key is missing, get returns null
        // and the toString call on it throws.
        JSONObject jsonObject1= JSON.parseObject(mMyqvestionModel.getInfo());
        lViewHolder.textView.setText(jsonObject1.get("title").toString());
        lViewHolder.textView2.setText("点击量: "+jsonObject1.get("hittimes").toString());
        // The total is divided by 60 with integer division and then one is added. So 125 gives 2 +
        // 1 = 3 in the label, 0 gives 1, and 60 gives 2.
        int i=Integer.parseInt(mMyqvestionModel.getTotletimes());
        int  i2=(i/60)+1;
        lViewHolder.textView3.setText("观看时长"+i2+"分种");

        // The image source depends on mid. Values 2 and 5 append picture to the site root, 6, 7
        // and 9 use vimg, 3 and 4 use bundled images, and 1 picks by subject. Any other mid leaves
        // the image empty.
        Glide.with(mContext).clear(lViewHolder.imageView);
        // Clearing cancels any Glide load still pending for this reused view. Blanking the
        // drawable stops the previous record's picture from staying when this mid sets no image.
        lViewHolder.imageView.setImageDrawable(null);
        if(mMyqvestionModel.getMid().equals("2") ||mMyqvestionModel.getMid().equals("5")){
            Glide.with(mContext)
                    .load("https://www.edu-portal.example" + jsonObject1.get("picture"))
                    .into(lViewHolder.imageView);

        }
        if(mMyqvestionModel.getMid().equals("9") ||mMyqvestionModel.getMid().equals("6")||mMyqvestionModel.getMid().equals("7")){
            // An empty vimg falls back to a fixed placeholder picture instead of loading nothing.
            if(jsonObject1.get("vimg").equals("")){
                Glide.with(mContext)
                        .load("http://img.videocc.net/uimage/c/c2b236d69d/2/c2b236d69d0a39e6f564da0797a952b2_0.jpg")
                        .into(lViewHolder.imageView);
            }else{
                Glide.with(mContext)
                        .load(jsonObject1.get("vimg"))
                        .into(lViewHolder.imageView);
            }

        }
        if(mMyqvestionModel.getMid().equals("3")){
            lViewHolder.imageView.setImageResource(R.mipmap.zhuanye);
        }
        if(mMyqvestionModel.getMid().equals("4")){
            lViewHolder.imageView.setImageResource(R.mipmap.daxuedetail);
        }
        // The nine subject checks are separate ifs, but their values differ, so at most one of
        // them sets the icon.
        if(mMyqvestionModel.getMid().equals("1")){
            // A subject outside these nine values leaves the image empty.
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
        }

        return convertView;
    }

    /**
     * Holds the row's child views, found once when the row is inflated, so rebinding does not
     * search the layout again.
     */
    private static class ViewHolder {
        public ImageView imageView;
        public TextView textView;
        public TextView textView2;
        public TextView textView3;
    }

}
