/*
 * Shows saved application choices as a list. Each row gives the school name, the profession name,
 * subject and batch, the cutoff score and rank, and the low score, average and admitted count,
 * followed by a delete icon. Tapping the icon first passes the row index to the registered
 * onItemDeleteListener. It then posts the user id from the application's login result and the row
 * id to the delete endpoint on a new thread, and shows a toast on the main thread if the server
 * answers with code 200. setOnItemDeleteClickListener has to be called before any icon is tapped,
 * because the click calls the listener directly.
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
import com.example.sxzd.Model.wodezhiyuanshoucang_model;
import com.example.sxzd.R;
import com.example.sxzd.SXZDApplication;
import com.example.sxzd.network.NetworkUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class wodezhiyuanshoucang_Adaper extends BaseAdapter {
    /**
     * Host callback that receives the index of the row whose delete icon was tapped; it is set
     * through setOnItemDeleteClickListener.
     */
    private onItemDeleteListener mOnItemDeleteListener;
    public Context mContext;
    public ArrayList<wodezhiyuanshoucang_model> mList;
    public LayoutInflater mLayoutInflater;
    public wodezhiyuanshoucang_Adaper.ViewHolder viewHolder;

    public wodezhiyuanshoucang_Adaper(Context mContext, ArrayList<wodezhiyuanshoucang_model> mList) {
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Local holder for this call; each row's own holder lives in its view tag.
        wodezhiyuanshoucang_Adaper.ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new wodezhiyuanshoucang_Adaper.ViewHolder();
            view = mLayoutInflater.inflate(R.layout.wodezhiyuanshoucang_layout, null);
            viewHolder.mTextView = (TextView) view.findViewById(R.id.textView265);
            viewHolder.textView2 = (TextView) view.findViewById(R.id.textView266);
            viewHolder.textView3 = (TextView) view.findViewById(R.id.textView267);
            viewHolder.textView4 = (TextView) view.findViewById(R.id.textView268);
            viewHolder.textView5 = (TextView) view.findViewById(R.id.textView269);
            viewHolder.imageView = view.findViewById(R.id.imageView78);
            view.setTag(viewHolder); //把自己的存储结构绑定在View上
        } else {
            viewHolder = (wodezhiyuanshoucang_Adaper.ViewHolder) view.getTag();
        }
        wodezhiyuanshoucang_model mModel = mList.get(i);
        viewHolder.mTextView.setText(mModel.getSchoolname());
        viewHolder.textView2.setText(mModel.getProfessionname());
        // Subject and batch are joined by a slash; for example, subject A and batch B show "A/B".
        viewHolder.textView3.setText(mModel.getSubject() + "/" + mModel.getBatch());
        viewHolder.textView4.setText("投档分: " + mModel.getTdf() + "    投档分位次: " + mModel.getTdfwc());
        // A persons value of "0" prints "--" for the admitted count, and any other value is
        // printed as it is.
        if (mModel.getPersons().equals("0")) {
            viewHolder.textView5.setText("最低分: " + mModel.getLowscore() + "    平均分: " + mModel.getPjf() + "    录取人数: --");
        } else {
            viewHolder.textView5.setText("最低分: " + mModel.getLowscore() + "    平均分: " + mModel.getPjf() + "    录取人数: " + mModel.getPersons());
        }
        viewHolder.imageView.setImageResource(R.mipmap.shanchu);
        // A new listener is set on every bind and replaces the one from the row's earlier use, so
        // a tap acts on this call's i and mModel.
        viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host is told on the main thread before the request starts, whatever its
                // outcome, so removing the row from the list is left to the host. The request
                // below uses the mModel captured at bind time.
                mOnItemDeleteListener.onDeleteClick(i);
                // The network call runs off the main thread. If no reply parses, or the code is
                // not 200, nothing is shown.
                new Thread() {
                    @Override
                    public void run() {
                        // The user id is read from the login result held by the application
                        // object, so a login must have stored it before a delete is tapped.
                        RLoginResult mLoginResult = ((SXZDApplication)mContext.getApplicationContext()).mLoginResult;
                        HashMap<String, String> stringStringHashMap = new HashMap<>();
                        stringStringHashMap.put("uid", String.valueOf(mLoginResult.getId()));
                        stringStringHashMap.put("id",mModel.getId());
                        String doPost = NetworkUtil.doPost("https://www.edu-portal.example/api.php/score/collectdelete", stringStringHashMap);
                        Result1 mResult1 = JSON.parseObject(doPost, Result1.class);
                        if (mResult1 != null && mResult1.getCode() == 200) {
                            // Toast 需要 Looper，在主线程弹出
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                public void run() {
                                    Toast.makeText(mContext, "删除成功", Toast.LENGTH_LONG).show();
                                }
                            });
                        }

                    }
                }.start();
            }
        });
        return view;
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
    private static class ViewHolder {
        public TextView mTextView;
        public TextView textView2;
        public TextView textView3;
        public TextView textView4;
        public TextView textView5;
        public ImageView imageView;

    }

    public interface onItemDeleteListener {
        void onDeleteClick(int i);

    }
}
