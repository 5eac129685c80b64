/*
 * Binds MyzuoyeModel records to rows of zuoyejiliulayout, reusing rows through a ViewHolder kept
 * in each row's tag. For each row it picks an icon from mid, shows the title and a category label
 * derived from mid and subject, and shows a status. The status comes from comparing the current
 * Unix time in seconds with the record's start and end times. Two text views forward clicks, with
 * the row position, to a listener that must be set through setOnItemDeleteClickListener first.
 * YearMon is a separate static helper that formats a seconds timestamp as a date string.
 */
package com.example.sxzd.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.sxzd.Model.MyzuoyeModel;
import com.example.sxzd.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class zuoyejiluAdaper extends BaseAdapter {
    public Context mContext;
    public LayoutInflater mLayoutInflater;
    public ArrayList<MyzuoyeModel> mList;

    /**
     * Null until setOnItemDeleteClickListener is called; a click on either action view before then
     * throws NullPointerException.
     */
    private onItemDeleteListener mOnItemDeleteListener;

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
            convertView = mLayoutInflater.inflate(R.layout.zuoyejiliulayout, null);

            holder.icon=convertView.findViewById(R.id.imageView156);

            holder.mTextView=convertView.findViewById(R.id.textView519);

            holder.textView2=convertView.findViewById(R.id.textView520);

            holder.textView3=convertView.findViewById(R.id.textView664);

            holder.textView4=convertView.findViewById(R.id.textView665);
            holder.textView5=convertView.findViewById(R.id.textView548);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MyzuoyeModel model = mList.get(position);

        // Listeners are re-attached on every bind, so a recycled row reports its current position
        // rather than the one it was first built for.
        holder.textView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mOnItemDeleteListener.onchakanClicked(position);
            }
        });
        holder.textView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mOnItemDeleteListener.onDeleteClick(position);
            }
        });
        // Mids "20" and "21" get their own icons, and every other mid gets shipin. A null mid
        // throws NullPointerException here.
        if (model.getMid().equals("20")){
            holder.icon.setImageResource(R.mipmap.shiti);
        }else {
            if (model.getMid().equals("21"))
                {
                holder.icon.setImageResource(R.mipmap.shijuans);
            }else {
                holder.icon.setImageResource(R.mipmap.shipin);
            }

        }

        holder.mTextView.setText(model.getTitle());

        // Whole seconds, truncated: 5,999 ms becomes 5. This matches the second-based start and
        // end times parsed below.
        Long unixLongTime = System.currentTimeMillis() / 1000;
        // Subject names are shown only for mids 1, 20 and 21, and subject must then be non-null.
        // An unmatched mid or subject leaves textView5 empty.
        holder.textView5.setText("");
        if (model.getMid().equals("1")||model.getMid().equals("21")||model.getMid().equals("20")){
            //课程
            if (model.getSubject().equals("chinese"))
            {
                holder.textView5.setText("语文");
            }
            if (model.getSubject().equals("math"))
            {
                holder.textView5.setText("数学");
            }
            if (model.getSubject().equals("english"))
            {
                holder.textView5.setText("英语");
            }
            if (model.getSubject().equals("physics"))
            {
                holder.textView5.setText("物理");
            }
            if (model.getSubject().equals("chemistry"))
            {
                holder.textView5.setText("化学");
            }
            if (model.getSubject().equals("biology"))
            {
                holder.textView5.setText("生物");
            }
            if (model.getSubject().equals("politics"))
            {
                holder.textView5.setText("政治");
            }
            if (model.getSubject().equals("geography"))
            {
                holder.textView5.setText("地理");
            }
            if (model.getSubject().equals("history"))
            {
                holder.textView5.setText("历史");
            }


        }
        // Mids 2 to 7 each map to a fixed label. These checks run after the subject block, but no
        // mid belongs to both groups, so neither overwrites the other.
        if(model.getMid().equals("2")){
            holder.textView5.setText("生涯讲堂");
        }
        if(model.getMid().equals("3")){
            holder.textView5.setText("专业解读");
        }
        if(model.getMid().equals("4")){
            holder.textView5.setText("大学解读");
        }
        if(model.getMid().equals("5")){
            holder.textView5.setText("高校宣传片");
        }
        if(model.getMid().equals("6")){
            holder.textView5.setText("学霸讲专业");
        }
        if(model.getMid().equals("7")){
            holder.textView5.setText("学霸讲方法");
        }


        // A start time equal to now already counts as started, and an end time equal to now still
        // counts as 进行中. With start 100 and end 200: now 99 gives 未开始, now 150 gives 进行中 and now
        // 201 gives 已截止. A non-numeric or null time throws NumberFormatException from
        // Long.parseLong.
        if (Long.parseLong(model.getStarttime())>unixLongTime){
            //未开始
            holder.textView2.setText("未开始");
            // Colours are fully opaque ARGB values: orange here, red for 已截止 and blue for 进行中.
            holder.textView2.setTextColor(0xFFEE9A00);
        }else {
            if (unixLongTime>Long.parseLong(model.getEndtime())){
                //已截止
                holder.textView2.setText("已截止");
                holder.textView2.setTextColor(0xFFCD0000);
            }else {
                //进行中
                holder.textView2.setText("进行中");
                holder.textView2.setTextColor(0xFF1E90EF);
            }


        }




        return convertView;
    }
    /**
     * Keeps the caller's list itself rather than a copy of it. The inflater comes from the given
     * context.
     */
    public zuoyejiluAdaper(Context context, ArrayList<MyzuoyeModel> list){

        mContext=context;
        mList=list;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void setOnItemDeleteClickListener(onItemDeleteListener mOnItemDeleteListener) {
        this.mOnItemDeleteListener = mOnItemDeleteListener;
    }

    public interface onItemDeleteListener {
        void onDeleteClick(int i);
        void onchakanClicked(int i);
    }

    /**
     * Converts a Unix time in seconds, given as a decimal string, to yyyy-MM-dd in the device's
     * default time zone; "86400" becomes 86,400,000 ms, one day after the epoch. The value also
     * passes through Integer.parseInt, so input above 2147483647 throws NumberFormatException even
     * though Long.valueOf accepts it.
     */
    public static String YearMon(String dateString) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Long facttime = Long.valueOf(dateString);
        int sum = Integer.parseInt(dateString);
        // The multiply is done in long, so 2147483647 seconds becomes 2,147,483,647,000 ms without
        // int overflow.
        long c = Long.parseLong(String.valueOf(sum)) * 1000L;
        String res = sdf.format(new Date(c));
        return res;
    }


    private static class ViewHolder {
        public ImageView icon;
        public TextView mTextView;
        public TextView textView2;
        public TextView textView3;
        public TextView textView4;
        public TextView textView5;
    }
}
