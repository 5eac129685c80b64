/*
 * Backs the question-answering list: each row shows a numbered single or multiple choice heading,
 * the question and its four options rendered as HTML in a WebView, four checkboxes for options A
 * to D, and a collect icon. Chosen answers are kept in each tikudatiModel's mydaan string as
 * option letters, so they survive row recycling and getView restores the checkboxes from it.
 * Tapping the icon flips the local collect flag, passes the row index to the registered listener,
 * and posts an edit_collect request on a worker thread. The server's answer then sets the flag and
 * refreshes the list on the main thread.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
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

public class tikudatiAdaper extends BaseAdapter {
    public interface onItemDeleteListener {
        void onDeleteClick(int i);
    }
    /**
     * Typed with the listener interface declared in wodezhiyuanshoucang_Adaper, so
     * setOnItemDeleteClickListener accepts that type; the icon click calls it with the row index.
     */
    private wodezhiyuanshoucang_Adaper.onItemDeleteListener mOnItemDeleteListener;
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
        // Inflates and looks up all seven child views only when no recycled row is supplied; later
        // calls reuse them through the tag.
        if (view == null) {
            holder = new ViewHolder();
            view = mLayoutInflater.inflate(R.layout.tikudatilistlayout, null);
            holder.mTextView = view.findViewById(R.id.textView459);
            holder.webView = view.findViewById(R.id.title);
            holder.imageView=view.findViewById(R.id.imageView149);
            holder.checkBox1 = view.findViewById(R.id.id_checkbox_1);
            holder.checkBox2 = view.findViewById(R.id.id_checkbox_2);
            holder.checkBox3 = view.findViewById(R.id.id_checkbox_3);
            holder.checkBox4 = view.findViewById(R.id.id_checkbox_4);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final tikudatiModel bean = mList.get(i);
        // Titype "1" labels the row as single choice and any other value as multiple choice; the
        // number is the position plus one, so i = 0 reads "1.单选题".
        if (bean.getTitype().equals("1")){
            holder.mTextView.setText(i + 1 + ".单选题");
        }else {
            holder.mTextView.setText(i + 1 + ".多选题");
        }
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
        // Title and options A to D are joined with line breaks into one page; with a null base
        // URL, links without a scheme and host would not reach the portal, which the rewrite above
        // avoids.
        String str=str1+"<br>"+str21+"<br>"+str22+"<br>"+str23+"<br>"+str24;
        holder.webView.loadDataWithBaseURL(null,str,"text/html", "UTF-8", null);
        // Iscollect "0" shows the empty icon; any other value shows the filled one.
        if (bean.getIscollect().equals("0")){
            holder.imageView.setImageResource(R.mipmap.shoucangno);
        }else {
            holder.imageView.setImageResource(R.mipmap.shoucangyes);
        }
        // Checking an option appends its letter to mydaan and unchecking removes every copy of it,
        // so letters appear in click order: checking C then A gives "CA", and unchecking C then
        // leaves "A". The same pattern repeats below for B, C and D.
        holder.checkBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    bean.setMydaan(bean.getMydaan() + "A");
                } else {
                    if (bean.getMydaan().indexOf("A") != -1) {
                        bean.setMydaan(bean.getMydaan().replace("A", ""));
                    }
                }
            }
        });
        holder.checkBox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    bean.setMydaan(bean.getMydaan() + "B");
                } else {
                    if (bean.getMydaan().indexOf("B") != -1) {
                        bean.setMydaan(bean.getMydaan().replace("B", ""));
                    }
                }
            }
        });
        holder.checkBox3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    bean.setMydaan(bean.getMydaan() + "C");
                } else {
                    if (bean.getMydaan().indexOf("C") != -1) {
                        bean.setMydaan(bean.getMydaan().replace("C", ""));
                    }
                }
            }
        });
        holder.checkBox4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    bean.setMydaan(bean.getMydaan() + "D");
                } else {
                    if (bean.getMydaan().indexOf("D") != -1) {
                        bean.setMydaan(bean.getMydaan().replace("D", ""));
                    }
                }
            }
        });
        // The checkboxes are set from mydaan on every bind, since a recycled row's boxes would
        // otherwise still show the previous question's choices.
        if (bean.getMydaan().contains("A")){
            holder.checkBox1.setChecked(true);
        }else {
            holder.checkBox1.setChecked(false);
        }
        if (bean.getMydaan().contains("B")){
            holder.checkBox2.setChecked(true);
        }else {
            holder.checkBox2.setChecked(false);
        }
        if (bean.getMydaan().contains("C")){
            holder.checkBox3.setChecked(true);
        }else {
            holder.checkBox3.setChecked(false);
        }
        if (bean.getMydaan().contains("D")){
            holder.checkBox4.setChecked(true);
        }else {
            holder.checkBox4.setChecked(false);
        }
        // The icon and flag flip at once, before the server replies, and the listener is given the
        // row index; the request then sends the logged-in user's id as uid, the question id as tid
        // and tpid_1 as xkid.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bean.getIscollect().equals("0")){
                    holder.imageView.setImageResource(R.mipmap.shoucangyes);
                    bean.setIscollect("1");
                }else {
                    holder.imageView.setImageResource(R.mipmap.shoucangno);
                    bean.setIscollect("0");
                }
                mOnItemDeleteListener.onDeleteClick(i);


                // doPost returns the response body directly, so the call runs on a new thread;
                // Android rejects network access on the main thread.
                new Thread() {

                    @Override
                    public void run() {
                        final RLoginResult mLoginResult;
                        // Reads the login result stored on the application object; the uid sent
                        // with the request is taken from it.
                        mLoginResult = ((SXZDApplication) context.getApplicationContext()).mLoginResult;
                        Map<String, String> params1 = new HashMap<>();
                        String id = String.valueOf(mLoginResult.getId());
                        params1.put("uid", id);
                        params1.put("tid", bean.getId());
                        params1.put("xkid", bean.getTpid_1());
                        String result1 = NetworkUtil.doPost("https://www.edu-portal.example/api.php/tiku/edit_collect", params1);
                        final Result1 mResult1;
                        mResult1 = JSON.parseObject(result1, Result1.class);
                        // Only code 200 shows a toast. Data "1" reports the question as collected,
                        // and any other value reports it as removed; the row then shows that (a row
                        // left from before a change on another screen had flipped the other way).
                        if (mResult1!=null&&mResult1.getCode()==200) {
                            // Toast needs a Looper, which this worker thread lacks, so the
                            // toast is shown on the main thread.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                public void run() {
                                    if (mResult1.getData().equals("1")) {
                                        Toast.makeText(context, "收藏成功", Toast.LENGTH_LONG).show();
                                        bean.setIscollect("1");
                                    }else {
                                        Toast.makeText(context, "取消成功", Toast.LENGTH_LONG).show();
                                        bean.setIscollect("0");
                                    }
                                    // Rebuilds every visible row so the icon matches the flag the
                                    // server reported.
                                    notifyDataSetChanged();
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
     * Must be set before the first collect tap, as the click handler calls the listener without
     * checking for null.
     */
    public void setOnItemDeleteClickListener(wodezhiyuanshoucang_Adaper.onItemDeleteListener listener) {
        this.mOnItemDeleteListener = listener;
    }
    /**
     * Keeps the caller's list itself, so mydaan and iscollect changes made here are visible to
     * whoever owns that list.
     */
    public tikudatiAdaper(Context context, ArrayList<tikudatiModel> list) {
        this.context = context;
        this.mList = list;
        mLayoutInflater = LayoutInflater.from(context);
    }
    private static class ViewHolder {
        public TextView mTextView;
        public WebView webView;
        public CheckBox checkBox1,checkBox2,checkBox3,checkBox4;
        public ImageView imageView;
    }
}
