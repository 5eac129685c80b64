/*
 * Backs the list of collected questions: each row renders a question and its four options as HTML
 * in one WebView, and can expand the stored answer text (asinfo) into a second WebView. The
 * expanded state is kept per item in isexpend, so getView restores it when rows are recycled.
 * Tapping the row's first text view sends an edit_collect toggle to the server on a worker thread.
 * The outcome only shows as a toast, and the item's local fields stay untouched.
 */
package com.example.sxzd.Adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.example.sxzd.Model.RLoginResult;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.Model.tikudatiModel;
import com.example.sxzd.R;
import com.example.sxzd.SXZDApplication;
import com.example.sxzd.network.NetworkUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class tikushoucangAdaper extends BaseAdapter {
    /**
     * Callers receive the row index: onDeleteClick when the collect text is tapped, chakanClicked
     * when the expand text is tapped, each before this adapter does its own work.
     */
    public interface onItemDeleteListener {
        void onDeleteClick(int i);
        void chakanClicked(int i);
    }
    private onItemDeleteListener mOnItemDeleteListener;
    Context context;
    ArrayList<tikudatiModel> mList;
    LayoutInflater mLayoutInflater;
    @Override
    public int getCount() {
        return mList.size();
    }
    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }
    @Override
    public long getItemId(int i) {
        return i;
    }
    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Views are inflated and looked up only when the list supplies no recycled row.
        if (view == null) {
            holder = new ViewHolder();
            view = mLayoutInflater.inflate(R.layout.tikushoucanglayout, null);
            holder.mTextView = view.findViewById(R.id.textView491);
            holder.webView = view.findViewById(R.id.webView2);
            holder.textView2 = view.findViewById(R.id.textView492);
            holder.webView2 = view.findViewById(R.id.web3);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final tikudatiModel bean = mList.get(i);
        // Each HTML piece loses its backslashes and has protocol-relative portal links made https,
        // since the WebViews load with a null base URL; links already after a colon are left alone
        // by the lookbehind.
        String str1 = bean.getTitle();
        str1 = str1.replace("\\", "");
        str1 = str1.replaceAll("(?<!:)//www\\.edu-portal\\.example", "https://www.edu-portal.example");
        String str21 = bean.getQuession_A();
        str21 = str21.replace("\\", "");
        str21 = str21.replaceAll("(?<!:)//www\\.edu-portal\\.example", "https://www.edu-portal.example");
        String str22 = bean.getQuession_B();
        str22 = str22.replace("\\", "");
        str22 = str22.replaceAll("(?<!:)//www\\.edu-portal\\.example", "https://www.edu-portal.example");
        String str23 = bean.getQuession_C();
        str23 = str23.replace("\\", "");
        str23 = str23.replaceAll("(?<!:)//www\\.edu-portal\\.example", "https://www.edu-portal.example");
        String str24 = bean.getQuession_D();
        str24 = str24.replace("\\", "");
        str24 = str24.replaceAll("(?<!:)//www\\.edu-portal\\.example", "https://www.edu-portal.example");
        String str=str1+"<br>"+str21+"<br>"+str22+"<br>"+str23+"<br>"+str24;
        holder.webView.loadDataWithBaseURL(null,str,"text/html", "UTF-8", null);
        // Isexpend "1" reloads the answer text; any other value, null included, loads an empty
        // page so a recycled row doesn't keep the previous item's answer.
        if ("1".equals(bean.getIsexpend())){
            holder.webView2.loadDataWithBaseURL(null,bean.getAsinfo().replace("\\", "").replaceAll("(?<!:)//www\\.edu-portal\\.example", "https://www.edu-portal.example"),"text/html", "UTF-8", null);
        }else {
            holder.webView2.loadDataWithBaseURL(null,"","text/html", "UTF-8", null);
        }
        // The tap flips isexpend between "0" and "1" and loads or blanks the answer view to match;
        // storing the state in the item is what lets the check above repaint it later.
        holder.textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemDeleteListener.chakanClicked(i);
                if (bean.getIsexpend().equals("0")){
                    bean.setIsexpend("1");
                    String asinfo = bean.getAsinfo();
                    asinfo = asinfo.replace("\\", "");
                    asinfo = asinfo.replaceAll("(?<!:)//www\\.edu-portal\\.example", "https://www.edu-portal.example");
                    holder.webView2.loadDataWithBaseURL(null,asinfo,"text/html", "UTF-8", null);
                }else {
                    bean.setIsexpend("0");
                    holder.webView2.loadDataWithBaseURL(null,"","text/html", "UTF-8", null);
                }
            }
        });

        // The item itself is not changed here: the server decides whether the question ends up
        // collected, and the result only shows as a toast.
        holder.mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemDeleteListener.onDeleteClick(i);
                // doPost returns the body directly, so it runs on a new thread rather than the
                // main one, where Android forbids network access; uid comes from the login result
                // on the application object, tid from the question id and xkid from tpid_1.
                new Thread() {
                    @Override
                    public void run() {
                        final RLoginResult mLoginResult;
                        mLoginResult = ((SXZDApplication) context.getApplicationContext()).mLoginResult;
                        Map<String, String> params1 = new HashMap<>();
                        String id = String.valueOf(mLoginResult.getId());
                        params1.put("uid", id);
                        params1.put("tid", bean.getId());
                        params1.put("xkid", bean.getTpid_1());
                        String result1 = NetworkUtil.doPost("https://www.edu-portal.example/api.php/tiku/edit_collect", params1);
                        final Result1 mResult1;
                        mResult1 = JSON.parseObject(result1, Result1.class);
                        // Only code 200 shows a toast, and the data value tells whether the
                        // question ended up collected ("1") or not. Toast needs a Looper, which
                        // this worker thread lacks, so the toast is shown on the main thread.
                        if (mResult1!=null&&mResult1.getCode()==200) {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                public void run() {
                                    if (mResult1.getData().equals("1")) {
                                        Toast.makeText(context, "收藏成功", Toast.LENGTH_LONG).show();
                                    }else {
                                        Toast.makeText(context, "取消成功", Toast.LENGTH_LONG).show();
                                    }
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
     * Must be set before either text view is tapped, since both click handlers call it without a
     * null check.
     */
    public void setOnItemDeleteClickListener(onItemDeleteListener listener) {
        this.mOnItemDeleteListener = listener;
    }
    /**
     * Keeps the caller's list itself, so isexpend changes reach its owner.
     */
    public tikushoucangAdaper(Context context, ArrayList<tikudatiModel> list) {
        this.context = context;
        this.mList = list;
        mLayoutInflater = LayoutInflater.from(context);
    }
    private static class ViewHolder {
        public TextView mTextView,textView2;
        public WebView webView,webView2;
    }
}
