/*
 * Shows the user's saved choices one row per record: school name, traits, subject and batch,
 * major, score figures, a logo and a delete icon. Tapping the delete icon first tells the
 * registered listener the row position. A background thread then posts the record's id with the
 * logged-in user's id to the delete endpoint. On a response code of 200 it shows a confirmation
 * toast on the main thread. The user id comes from the login result held by the application
 * object, so that result must be set before a delete is tapped.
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
import com.bumptech.glide.Glide;
import com.example.sxzd.Model.RLoginResult;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.Model.wodezhiyuanshoucang_model;
import com.example.sxzd.R;
import com.example.sxzd.SXZDApplication;
import com.example.sxzd.network.NetworkUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Myzhiyuanshoucangadaper extends BaseAdapter {

    public ArrayList<wodezhiyuanshoucang_model> mList;
    public LayoutInflater mLayoutInflater;
    public Context mContext;
    public ViewHolder viewHolder;
    /**
     * Set through setOnItemDeleteClickListener. onClick calls it without a null check, so it must
     * be set before any delete icon can be tapped.
     */
    private Myzhiyuanshoucangadaper.onItemDeleteListener mOnItemDeleteListener;


    public Myzhiyuanshoucangadaper(Context context, ArrayList<wodezhiyuanshoucang_model> list) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // With no row to reuse, one is inflated and its twelve child views are cached in a holder
        // stored as the tag. Reused rows read the holder back instead of searching again.
        if(convertView == null){

            viewHolder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.myzhiyuanshoucang2layout,null);
            viewHolder.mTextView = convertView.findViewById(R.id.textView419);
            viewHolder.textView2=convertView.findViewById(R.id.textView420);
            viewHolder.textView3=convertView.findViewById(R.id.textView421);
            viewHolder.textView4=convertView.findViewById(R.id.textView422);

            viewHolder.textView5=convertView.findViewById(R.id.textView429);
            viewHolder.imageView=convertView.findViewById(R.id.imageView147);

            viewHolder.textView6=convertView.findViewById(R.id.textView430);
            viewHolder.textView7=convertView.findViewById(R.id.textView431);
            viewHolder.textView8=convertView.findViewById(R.id.textView432);
            viewHolder.textView9=convertView.findViewById(R.id.textView433);
            viewHolder.textView10=convertView.findViewById(R.id.textView434);
            viewHolder.imageView2=convertView.findViewById(R.id.imageView148);

            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Final so the click listener below keeps this exact record. Its id is what goes in the
        // request, even if the listener removes the record from mList first.
        final wodezhiyuanshoucang_model bean =  mList.get(position);
        viewHolder.mTextView.setText(bean.getSchoolname());
        viewHolder.textView2.setText(bean.getSchoolts());
        viewHolder.textView3.setText(bean.getSubject()+"/"+bean.getBatch());
        viewHolder.textView4.setText(bean.getProfessionname());
        viewHolder.textView5.setText(bean.getLowscore());

        viewHolder.textView6.setText(bean.getLowscorenum());
        viewHolder.textView7.setText((bean.getPjf()));
        viewHolder.textView8.setText(bean.getPjfwc());
        viewHolder.textView9.setText(bean.getMkx());
        // A persons value of "0" is shown as "--"; any other value is shown as it is.
        if(bean.getPersons().equals("0")){
            viewHolder.textView10.setText("--");
        }else{
            viewHolder.textView10.setText(bean.getPersons());
        }

        //查看我的志愿中删除的图片
        viewHolder.imageView2.setImageResource(R.mipmap.shanchu);

        //学校头像
        Glide.with(mContext)
                .load("https://www.edu-portal.example" + bean.getSchoollogo())
                .into(viewHolder.imageView);

        // A new listener is set on every bind and replaces the one left from the row's previous
        // record, so a reused row deletes the record it now shows.
        viewHolder.imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs on the main thread before the request starts, so the caller
                // learns of the tap whether or not the server delete succeeds.
                mOnItemDeleteListener.onDeleteClick(position);
                // The request runs on its own thread because Android does not allow network calls
                // on the main thread.
                new Thread(){
                    @Override
                    public void run() {

                        RLoginResult mLoginResult =  ((SXZDApplication) mContext.getApplicationContext()).mLoginResult;
                        String Url = "https://www.edu-portal.example/api.php/score/collectdelete";
                        Map<String, String> params = new HashMap();
                        params.put("uid",String.valueOf(mLoginResult.getId() ));
                        params.put("id",bean.getId() );
                        final String result = NetworkUtil.doPost(Url,params);
                        Result1 result1 = JSON.parseObject(result, Result1.class);
                        // A null parse result or any code other than 200 shows no message,
                        // although the listener has already been called.
                        if(result1 != null && result1.getCode() == 200) {
                            // A Toast needs a Looper, so it is shown on the main thread.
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
    //暴露接口方法
    public void setOnItemDeleteClickListener(Myzhiyuanshoucangadaper.onItemDeleteListener clickListener) {
        // Only one listener is kept; each call replaces the earlier one.
        mOnItemDeleteListener = clickListener;
    }
    /**
     * Caches the row's ten text views and two image views so binding does not search the layout
     * each time.
     */
    private static class ViewHolder {
        public TextView mTextView;
        public TextView textView2;
        public TextView textView3;
        public TextView textView4;
        public TextView textView5;
        public TextView textView6;
        public TextView textView7;
        public TextView textView8;
        public TextView textView9;
        public TextView textView10;
        public ImageView imageView;
        public ImageView imageView2;

    }
    //设置内部接口
    public interface onItemDeleteListener {
        /**
         * Receives the list position of the row whose delete icon was tapped, not the record's id.
         */
        void onDeleteClick(int i);
    }
}
