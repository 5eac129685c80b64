/*
 * Shows colleges with logo, name, province, type, affiliation, nature and popularity, plus a
 * favourite icon on each row. Tapping the icon notifies the registered listener and flips both the
 * icon and the model's hasfav at once, then sends the change from a background thread. When the
 * server answers with code 200, its data value sets the final hasfav on the main thread, and
 * notifyDataSetChanged redraws the rows from the models. The listener must be set before any icon
 * is tapped, because the handler calls it without a check.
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
import com.example.sxzd.Model.schoolMassage_list_model;
import com.example.sxzd.R;
import com.example.sxzd.SXZDApplication;
import com.example.sxzd.network.NetworkUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class schoolmassage_list_Adaper  extends BaseAdapter {

    public ArrayList<schoolMassage_list_model> mList;
    public LayoutInflater mLayoutInflater;
    public Context mContext;

    public schoolmassage_list_Adaper(Context context, ArrayList<schoolMassage_list_model> list){
        mContext = context;
        mList = list;
        mLayoutInflater=LayoutInflater.from(context);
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

        View view;
        if (convertView==null){
             viewHolder = new ViewHolder();
            view = mLayoutInflater.inflate(R.layout.schoolmassage_list_layout, null);
            viewHolder.icon = (ImageView)view.findViewById(R.id.imageView36);
            viewHolder.mTextView = (TextView) view.findViewById(R.id.textView69);
            viewHolder.textView2 = (TextView) view.findViewById(R.id.textView70);
            viewHolder.textView3 = (TextView) view.findViewById(R.id.textView71);

             viewHolder.textView4 = (TextView) view.findViewById(R.id.textView72);
            viewHolder.textView5 = (TextView) view.findViewById(R.id.textView73);
            viewHolder.shoucang = (ImageView) view.findViewById(R.id.imageView37);
            view.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
            view = convertView;


        }
        final schoolMassage_list_model bean= (schoolMassage_list_model) mList.get(position);


        // The logo path is appended to the host as is and loaded by Glide.
        Glide.with(mContext).load("https://www.studyapp.example"+bean.getLogo()).into(viewHolder.icon);
        viewHolder.mTextView.setText(bean.getSchool());
        viewHolder.textView2.setText(bean.getProvincename());
        viewHolder.textView3.setText(bean.getXxtype());
        viewHolder.textView4.setText("隶属:  "+bean.getLishu());
      double hot;
        // parseInt and the integer division by 10000 both happen before the result becomes a
        // double, so the fraction is dropped. For example, "25000" gives 2 and shows "2.0万". A
        // non-numeric hot value throws.
        hot= Integer.parseInt(bean.getHot())/10000;
        viewHolder.textView5.setText("性质:  "+bean.getBxtype()+"       "+"热度:  "+ String.valueOf(hot)+"万");

        // Only "0" and "1" set an icon. Any other value leaves whatever icon the recycled row
        // showed.
        if (bean.getHasfav().equals("0")){
            viewHolder.shoucang.setImageResource(R.mipmap.shoucangno);
        }
        if (bean.getHasfav().equals("1")) {
            viewHolder.shoucang.setImageResource(R.mipmap.shoucangyes);
        }

        viewHolder.shoucang .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The listener hears the tap before the local state changes.
                mOnItemDeleteListener.onDeleteClick(position);
                // v is this row's favourite icon
                if (bean.getHasfav().equals("0")){
                    ((ImageView) v).setImageResource(R.mipmap.shoucangyes);
                    bean.setHasfav("1");
                }else {
                    ((ImageView) v).setImageResource(R.mipmap.shoucangno);
                    bean.setHasfav("0");
                }
                // The request runs off the main thread, because Android does not allow network
                // calls on it.
                new Thread() {  // 异步处理
                    public void run() {
                        // The signed-in user's id comes from the application object. That id and
                        // the college id are the request parameters.
                        RLoginResult mLoginResult = ((SXZDApplication) mContext.getApplicationContext()).mLoginResult;
                        HashMap<String, String> mapParams = new HashMap<String, String>();
                        mapParams.put("uid", String.valueOf(mLoginResult.getId()));
                        mapParams.put("id", bean.getId());
                        // The same endpoint both adds and cancels a favourite. The reply's data
                        // tells which one happened, and the row then shows it (a row left from
                        // before a change on another screen had flipped the other way).
                        String result = NetworkUtil.doPost("https://www.studyapp.example/appapi.php/college/collectadd", mapParams);
                        // A null parse result or a code other than 200 leaves the row as the tap
                        // left it.
                        Result1 resultss = JSON.parseObject(result, Result1.class);
                        if (resultss != null && resultss.getCode() == 200) {
                            // "1" is read as added, and any other data value is read as cancelled.
                            if (resultss.getData().equals("1")){
                                // A Toast needs a Looper, so it is shown on the main thread.
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    public void run() {
                                        Toast.makeText(mContext, "收藏成功", Toast.LENGTH_LONG).show();
                                        bean.setHasfav("1");
                                        // Redraws every row so each icon matches its bean, since
                                        // getView picks the icon from hasfav.
                                        notifyDataSetChanged();
                                    }
                                });
                            }else {
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    public void run() {
                                        Toast.makeText(mContext, "已取消", Toast.LENGTH_LONG).show();
                                        bean.setHasfav("0");
                                        notifyDataSetChanged();
                                    }
                                });
                            }


                        }

                    }
                }.start();
            }
        });
        return view;
    }
    public void setOnItemDeleteClickListener(onItemDeleteListener listener) {
        this.mOnItemDeleteListener = listener;
    }

    private onItemDeleteListener mOnItemDeleteListener;

    /**
     * The callback receives the position of the row whose favourite icon was tapped.
     */
    public interface onItemDeleteListener {
        void onDeleteClick(int i);
    }

    public static class ViewHolder{
        public ImageView icon,shoucang;
        public TextView mTextView,textView2,textView3,textView4,textView5;
    }
    /**
     * getView assigns this on every call, so it holds the holder of the row bound most recently.
     * The click handler works from v and bean instead.
     */
    public  schoolmassage_list_Adaper.ViewHolder viewHolder;
}
