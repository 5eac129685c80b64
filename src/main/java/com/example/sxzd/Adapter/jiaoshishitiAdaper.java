/*
 * Renders a list of questions. Each row shows the stem and four options in one WebView, the
 * explanation in a second WebView when the item is expanded, and two buttons that report taps by
 * position to a listener. getView inflates a row once and keeps its views in a ViewHolder stored
 * as the row's tag. It then rebinds every field on each call, so a recycled row takes the current
 * item's state. The listener must be set through setOnItemDeleteClickListener before a button is
 * tapped, because the click handlers call it directly.
 */
package com.example.sxzd.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.sxzd.Model.Mycour1Model;
import com.example.sxzd.Model.tikudatiModel;
import com.example.sxzd.R;

import java.util.ArrayList;

public class jiaoshishitiAdaper extends BaseAdapter {

    public Context mContext;
    public LayoutInflater mLayoutInflater;


    public ArrayList<tikudatiModel> mList;
    private Mycour1Model bean;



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
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.jiaoshishijuanlistlayout, null);
            viewHolder.webView = (WebView) convertView.findViewById(R.id.webView3);
            viewHolder.webView1 = (WebView) convertView.findViewById(R.id.web4);
            viewHolder.textView2 = (TextView) convertView.findViewById(R.id.textView637);
            viewHolder.textView3 = (TextView) convertView.findViewById(R.id.textView638);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final tikudatiModel bean = mList.get(position);
        final String titles=bean.getTitle().replace("\\", "").replaceAll("(?<!:)//www\\.edu-portal\\.example","https://www.edu-portal.example");
        final String s1=bean.getQuession_A().replace("\\", "").replaceAll("(?<!:)//www\\.edu-portal\\.example","https://www.edu-portal.example");
        final String s2=bean.getQuession_B().replace("\\", "").replaceAll("(?<!:)//www\\.edu-portal\\.example","https://www.edu-portal.example");
        final String s3=bean.getQuession_C().replace("\\", "").replaceAll("(?<!:)//www\\.edu-portal\\.example","https://www.edu-portal.example");
        final String s4=bean.getQuession_D().replace("\\", "").replaceAll("(?<!:)//www\\.edu-portal\\.example","https://www.edu-portal.example");

        // The base URL is null, so links in the HTML have no page to resolve against, which is why
        // they are made absolute above. The stem and options are joined with <br> into one
        // document.
        viewHolder.webView.loadDataWithBaseURL(null,titles+"<br>"+s1+"<br>"+s2+"<br>"+s3+"<br>"+s4, "text/html", "UTF-8", null);

        // An isexpend of "0" clears the explanation view and "1" loads the cleaned asinfo. Both
        // branches write to webView1, so for these values a recycled row does not keep another
        // item's explanation.
        if (bean.getIsexpend().equals("0")){
            viewHolder.webView1.loadDataWithBaseURL(null,"", "text/html", "UTF-8", null);
        }
        if (bean.getIsexpend().equals("1")){
            final String answers=bean.getAsinfo().replace("\\", "").replaceAll("(?<!:)//www\\.edu-portal\\.example","https://www.edu-portal.example");
            viewHolder.webView1.loadDataWithBaseURL(null,answers, "text/html", "UTF-8", null);
        }

        // Listeners are replaced on every bind, so the captured position always matches the item
        // now shown in a recycled row.
        viewHolder.textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemDeleteListener.onJiexiClick(position);
            }
        });

        // Iscollect "0" shows the add button in green with a click handler. Any other value greys
        // it and removes the click handler.
        if (bean.getIscollect().equals("0")){
            viewHolder.textView3.setBackgroundColor(0xff1e9e0f);

            viewHolder.textView3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemDeleteListener.onjiaru1Clicked(position);
                }
            });

        }else{
           viewHolder.textView3.setBackgroundColor(0xff8e8e8e);
           viewHolder.textView3.setOnClickListener(null);
        }



        return convertView;
    }

    /**
     * Holds the row's looked-up views, so findViewById runs only when a row is first inflated.
     */
    private static class ViewHolder {
        public WebView webView;
        public WebView webView1;

        public TextView textView2;
        public TextView textView3;

    }


    public jiaoshishitiAdaper(Context context, ArrayList<tikudatiModel> list) {
        mContext = context;
        mList = list;
        mLayoutInflater = LayoutInflater.from(context);
    }


    private onItemDeleteListener mOnItemDeleteListener;

    public void setOnItemDeleteClickListener(onItemDeleteListener mOnItemDeleteListener) {
        this.mOnItemDeleteListener = mOnItemDeleteListener;
    }

    /**
     * Callbacks receive the adapter position. onjiaru1Clicked fires only for rows whose iscollect
     * is "0", while onJiexiClick fires for any row.
     */
    public interface onItemDeleteListener {
        void onjiaru1Clicked(int n);
        void onJiexiClick(int n);
    }

}
