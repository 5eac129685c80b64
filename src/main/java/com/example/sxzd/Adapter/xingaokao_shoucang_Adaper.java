/*
 * Shows each saved entry as a list row with the school name, the city in parentheses, the
 * profession name, and the subject and kemu, plus a delete icon. Tapping the icon first calls the
 * registered delete listener with the row position. It then posts the logged-in user's id and the
 * entry's id to the server's collect-delete endpoint on a new thread. A toast is shown on the main
 * thread only when the parsed reply code is 200. The listener must be set through
 * setOnItemDeleteClickListener before any icon is tapped, because onClick calls it directly.
 */
package com.example.sxzd.Adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.example.sxzd.Model.RLoginResult;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.Model.xingaokao_shoucang_model;
import com.example.sxzd.R;
import com.example.sxzd.SXZDApplication;
import com.example.sxzd.network.NetworkUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class xingaokao_shoucang_Adaper extends BaseAdapter {



    /**
     * Backing list read directly by getCount, getItem and getView, so the row count always equals
     * its current size.
     */
    public ArrayList<xingaokao_shoucang_model> mList;
    public Context mContext;
    public LayoutInflater mLayoutInflater;
    public xingaokao_shoucang_Adaper(Context context, ArrayList<xingaokao_shoucang_model> list) {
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
        // The id is just the position, so ids shift whenever an earlier entry is removed from
        // mList.
        return position;
    }
    /**
     * Holder kept in a field and overwritten on every getView call; the click listener below
     * captures bean and position, not this field.
     */
    public xingaokao_shoucang_Adaper.ViewHolder viewHolder;
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A row is inflated only when there is no recycled view; the holder is stored as the tag
        // so recycled rows skip the findViewById lookups.
        if (convertView == null) {
            viewHolder = new xingaokao_shoucang_Adaper.ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.xingaokao_kemuxuanzhuanye_layout, null);
            viewHolder.mTextView = (TextView) convertView.findViewById(R.id.textView220);
            viewHolder.textView2 = (TextView) convertView.findViewById(R.id.textView221);
            viewHolder.textView3 = (TextView) convertView.findViewById(R.id.textView222);
            viewHolder.textView4 = (TextView) convertView.findViewById(R.id.textView223);
            viewHolder.shoucang=(ImageView)convertView.findViewById((R.id.imageView63));

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final xingaokao_shoucang_model bean = mList.get(position);

        viewHolder.mTextView.setText(bean.getSchoolname());
        viewHolder.textView2.setText("("+bean.getCityname()+")");
        viewHolder.textView3.setText(bean.getProfessionname());
        // Subject and kemu share one line, separated by a run of spaces.
        viewHolder.textView4.setText(bean.getSubject()+"        "+bean.getKemu());

            // Every row shows the same delete image, whatever the entry.
            viewHolder.shoucang.setImageResource(R.mipmap.shanchu);

        // A fresh listener replaces the old one on each bind, so a recycled row always acts on the
        // position and bean it currently shows.
        viewHolder.shoucang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The caller is notified before the request is sent and whatever its outcome, so
                // any list update on the caller's side does not wait for the server.
                mOnItemDeleteListener.onDeleteClick(position);
                // Remove the saved entry on the server in the background
                new Thread(){
                    @Override
                    public void run() {
                        // The user id comes from the login result held by the application object
                        // and is sent as a string.
                        RLoginResult mLoginResult = ((SXZDApplication) mContext.getApplicationContext()).mLoginResult;
                        HashMap map = new HashMap<>();
                        map.put("uid", String.valueOf(mLoginResult.getId()));
                        map.put("id",bean.getId());

                        String jsonObject = NetworkUtil.doPost("https://www.study-portal.example/portalapi.php/innovation_new/collectdelete", map);
                        final Result1 result1 = JSON.parseObject(jsonObject, Result1.class);
                        // A null parse result counts as code 0, so that case and any code other
                        // than 200 end silently with no message.
                        int aa = result1 == null ? 0 : result1.getCode();
                        if (aa==200) {
                                // Toast needs a Looper, so it is shown on the main thread.
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    public void run() {
                                        Toast.makeText(mContext,"删除成功",Toast.LENGTH_LONG).show();
                                    }
                                });

                        }
                    }
                }.start();

            }
        });


        return convertView;
    }

    public static class ViewHolder {
        public TextView mTextView;
        public TextView textView2;
        public TextView textView3;
        public TextView textView4;
        public ImageView shoucang;
    }

    /**
     * Callback for the delete icon; i is the adapter position of the tapped row.
     */
    public interface onItemDeleteListener {
        void onDeleteClick(int i);
    }

    private onItemDeleteListener mOnItemDeleteListener;

    public void setOnItemDeleteClickListener(onItemDeleteListener onItemDeleteClickListener) {
        mOnItemDeleteListener = onItemDeleteClickListener;
    }
}
