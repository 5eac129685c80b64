/*
 * Binds zuoyejilushipinModel records to rows of zuoyedetaishipinlayout, reusing rows through a
 * ViewHolder kept in each row's tag. Each model's info string is parsed as JSON, which supplies
 * the title and, for some mids, an image URL. The row also shows how many people the item was
 * assigned to and how many students watched it. The image is a Glide load, a bundled mipmap, or a
 * subject icon when mid is "1". Clicks on one text view are passed, with the row position, to the
 * listener set by setOnItemDeleteClickListener.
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
import com.example.sxzd.Model.zuoyejilushipinModel;
import com.example.sxzd.R;

import java.util.ArrayList;

public class zuoyejiludetailshipinAdaper extends BaseAdapter {
    Context context;
    ArrayList<com.example.sxzd.Model.zuoyejilushipinModel> mList;
    LayoutInflater mLayoutInflater;
    /**
     * Null until setOnItemDeleteClickListener is called.
     */
    private onItemDeleteListener mOnItemDeleteListener;

    public zuoyejiludetailshipinAdaper(Context context, ArrayList<zuoyejilushipinModel> mList) {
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
            convertView = mLayoutInflater.inflate(R.layout.zuoyedetaishipinlayout, null);

            holder.mTextView=convertView.findViewById(R.id.textView615);
            holder.textView2=convertView.findViewById(R.id.textView616);
            holder.textView3=convertView.findViewById(R.id.textView617);
            holder.textView4=convertView.findViewById(R.id.textView618);
            holder.imageView2=convertView.findViewById(R.id.imageView167);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        zuoyejilushipinModel model = mList.get(position);
        // Parsed again on every bind. If the title key is missing, get returns null and the
        // toString call below throws.
        JSONObject obj = JSON.parseObject(model.getInfo());
        holder.mTextView.setText(obj.get("title").toString());
        holder.textView2.setText("布置给"+model.getNum()+"人");
        holder.textView3.setText(model.getStnum()+"个学生观看");
        // Drop any pending load and image left on this recycled row before choosing a new one.
        Glide.with(context).clear(holder.imageView2);
        holder.imageView2.setImageDrawable(null);


        if (model.getMid().equals("2")){
            // For mids "2" and "5", picture holds a path appended to the fixed site address, so
            // "/a.jpg" is loaded from that host plus "/a.jpg". A missing picture key throws.
            Glide.with(context).load("https://www.edu-platform.example"+obj.get("picture").toString()).into(holder.imageView2);

        }


        // Mids 3 and 4 set a bundled image directly, with no network load.
        if (model.getMid().equals("3")){
            //专业
            holder.imageView2.setImageResource(R.mipmap.zhuanyedetail);

        }
        if (model.getMid().equals("4")){
            holder.imageView2.setImageResource(R.mipmap.daxuedetail);
        }
        if (model.getMid().equals("5")){
            Glide.with(context).load("https://www.edu-platform.example"+obj.get("picture").toString()).into(holder.imageView2);

        }
        if (model.getMid().equals("7")||model.getMid().equals("6")){
            // For mids 6 and 7, vimg is used as a complete URL, with no host prefix added.
            Glide.with(context).load(obj.get("vimg").toString()).into(holder.imageView2);
        }
        // mid 1 picks a subject icon. An unmatched mid or subject shows no image.
        if (model.getMid().equals("1")){
            // The subject tests are separate ifs on one value, so at most one of them sets an
            // image. A null subject throws here.
            if (model.getSubject().equals("chinese"))
            {
                holder.imageView2.setImageResource(R.mipmap.yuwen2);
            }
            if (model.getSubject().equals("math"))
            {
                holder.imageView2.setImageResource(R.mipmap.shuxue2);
            }
            if (model.getSubject().equals("english"))
            {
                holder.imageView2.setImageResource(R.mipmap.yingyu2);
            }
            if (model.getSubject().equals("physics"))
            {
                holder.imageView2.setImageResource(R.mipmap.wuli2);
            }
            if (model.getSubject().equals("chemistry"))
            {
                holder.imageView2.setImageResource(R.mipmap.huaxue2);
            }
            if (model.getSubject().equals("biology"))
            {
                holder.imageView2.setImageResource(R.mipmap.shengwu2);
            }
            if (model.getSubject().equals("history"))
            {
                holder.imageView2.setImageResource(R.mipmap.lishi2);
            }
            if (model.getSubject().equals("politics"))
            {
                holder.imageView2.setImageResource(R.mipmap.zhengzhi2);
            }
            if (model.getSubject().equals("geography"))
            {
                holder.imageView2.setImageResource(R.mipmap.dili2);
            }

        }
        // Re-attached on every bind so the reported position matches the row shown. A click before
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


    /**
     * Private fields are still reachable from the enclosing adapter because this is a nested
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
