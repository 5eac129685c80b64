/*
 * Lists school and profession entries matched to subject choices. Each row shows the school name,
 * the city in brackets, the profession name, the subject and kemu, and a favourite icon driven by
 * the model's hasfav flag of "0" or "1". Tapping the icon calls the registered listener with the
 * row index, flips the flag and the icon at once, then posts the user id and row id on a new
 * thread. When the server answers with code 200, a main-thread post sets the flag from the
 * returned data and calls notifyDataSetChanged, so visible rows are redrawn from the models.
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
import com.example.sxzd.Model.xingaokao_kemuxuanzhuanye_model;
import com.example.sxzd.R;
import com.example.sxzd.SXZDApplication;
import com.example.sxzd.network.NetworkUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class xingaokao_kemuxuanzhuanye_Adaper extends BaseAdapter {
    /**
     * Host callback that receives the tapped row's index. It must be set before any icon is
     * tapped, because the click calls it directly.
     */
    private onItemDeleteListener mOnItemDeleteListener;
    public Context mContext;
    public ArrayList<xingaokao_kemuxuanzhuanye_model> mList;
    public LayoutInflater mLayoutInflater;
    /**
     * Shared holder field that every getView call reassigns to the holder of the row being bound,
     * so it only points at the right row during that call.
     */
    public xingaokao_kemuxuanzhuanye_Adaper.ViewHolder viewHolder;

    public xingaokao_kemuxuanzhuanye_Adaper(Context mContext, ArrayList<xingaokao_kemuxuanzhuanye_model> mList) {
        this.mContext = mContext;
        this.mList = mList;
        mLayoutInflater = LayoutInflater.from(mContext); //获取布局填充器
    }

    /**
     * 数据的总的条目
     */
    public int getCount() {
        return mList.size();
    }

    /**
     * 返回指定下标类型的JavaBean对象
     */
    public Object getItem(int i) {
        return mList.get(i);
    }

    /**
     * 将下标引用为列表项ID
     */
    public long getItemId(int i) {
        return i;
    }

    /**
     * 将数据添加到曾经生成的View上
     */
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.xingaokao_kemuxuanzhuanye_layout, null);
            viewHolder.mTextView = convertView.findViewById(R.id.textView220);
            viewHolder.textView2 = convertView.findViewById(R.id.textView221);
            viewHolder.textView3 = convertView.findViewById(R.id.textView222);
            viewHolder.textView4 = convertView.findViewById(R.id.textView223);
            viewHolder.shoucang = convertView.findViewById(R.id.imageView63);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //mList：获取当前i指向的数据结构对象
        xingaokao_kemuxuanzhuanye_model mModel = mList.get(i);
        viewHolder.mTextView.setText(mModel.getSchoolname());
        // The city is wrapped in brackets; for example, city X shows "(X)".
        viewHolder.textView2.setText("(" + mModel.getCityname() + ")");
        viewHolder.textView3.setText(mModel.getProfessionname());
        // Subject and kemu are separated by eight spaces on one line.
        viewHolder.textView4.setText(mModel.getSubject() + "        " + mModel.getKemu());
        // Only "0" and "1" set an icon, so any other hasfav value leaves the image unchanged.
        if (mModel.getHasfav().equals("0")) {
            viewHolder.shoucang.setImageResource(R.mipmap.shoucangno);
        }
        if (mModel.getHasfav().equals("1")) {
            viewHolder.shoucang.setImageResource(R.mipmap.shoucangyes);
        }
        // The listener is rebound on each getView so that it acts on this call's i and mModel.
        viewHolder.shoucang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs first, on the main thread, before the flag is changed.
                mOnItemDeleteListener.onDeleteClick(i);
                // v 是被点击行的收藏图标
                if (mModel.getHasfav().equals("0")){
                    ((ImageView) v).setImageResource(R.mipmap.shoucangyes);
                    // The change is made before the reply arrives; for example, "0" becomes "1"
                    // and the filled icon shows straight away.
                    mModel.setHasfav("1");
                }else {
                    ((ImageView) v).setImageResource(R.mipmap.shoucangno);
                    mModel.setHasfav("0");
                }
                new Thread() {
                    @Override
                    public void run() {
                        // The user id is read from the application's login result, which must
                        // already be set when the icon is tapped.
                        RLoginResult mLoginResult = ((SXZDApplication)mContext.getApplicationContext()).mLoginResult;
                        HashMap<String, String> stringStringHashMap = new HashMap<>();
                        stringStringHashMap.put("uid", String.valueOf(mLoginResult.getId()));
                        stringStringHashMap.put("id",mModel.getId());
                        // Both adding and removing use this one endpoint. The local flag has
                        // already been flipped; the reply sets it to what the server holds (a row
                        // left from before a change on another screen had flipped the other way).
                        String doPost = NetworkUtil.doPost("https://www.edu-portal.example/api.php/innovation_new/collectadd", stringStringHashMap);
                        Result1 mResult1 = JSON.parseObject(doPost, Result1.class);
                        // If no reply parses, or the code is not 200, the flag stays as it was set
                        // locally and no toast appears.
                        if (mResult1 != null && mResult1.getCode() == 200) {
                            // Toast 需要 Looper，在主线程弹出
                            if (mResult1.getData().equals("1")){
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    public void run() {
                                        Toast.makeText(mContext, "收藏成功", Toast.LENGTH_LONG).show();
                                        mModel.setHasfav("1");
                                        // notifyDataSetChanged makes the list call getView again,
                                        // which sets each visible icon from the updated flag.
                                        notifyDataSetChanged();
                                    }
                                });
                            }else {
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    public void run() {
                                        Toast.makeText(mContext, "已取消", Toast.LENGTH_LONG).show();
                                        mModel.setHasfav("0");
                                        notifyDataSetChanged();
                                    }
                                });
                            }
                        }

                    }
                }.start();
            }
        });
        return convertView;
    }

    /**
     * Only one listener is kept, and a later call replaces the earlier one.
     */
    public void setOnItemDeleteClickListener(onItemDeleteListener listener) {
        this.mOnItemDeleteListener = listener;
    }

    /**
     * 存储控件对象的结构
     */
    public static class ViewHolder {
        public TextView mTextView;
        public TextView textView2;
        public TextView textView3;
        public TextView textView4;
        public ImageView shoucang;
    }

    public interface onItemDeleteListener {
        void onDeleteClick(int i);
    }
}
