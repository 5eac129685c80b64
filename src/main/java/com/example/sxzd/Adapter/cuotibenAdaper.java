/*
 * Shows each saved question in a list row, taking the data from the JSON in the model's info
 * field. The stem and four options go into one WebView, and an answer panel goes into a second
 * WebView when the model's isexpend flag is "1". getView parses the JSON, rewrites image addresses
 * and loads the HTML, then wires four clickable texts. Three of them pass the row position to the
 * onItemDeleteListener given through setOnItemDeleteClickListener. The fourth flips isexpend on
 * the model and reloads the panel itself. Because the flag lives on the model, a recycled row
 * redraws each item in its own expanded or collapsed state.
 */
package com.example.sxzd.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.sxzd.Model.cuotibenModel;
import com.example.sxzd.R;

import java.util.ArrayList;

public class cuotibenAdaper extends BaseAdapter {
    public Context mContext;
    public ArrayList<cuotibenModel> mList;
    public LayoutInflater mLayoutInflater;

    /**
     * Holds a row's views so a reused row skips findViewById; one is created per inflated view and
     * kept in that view's tag.
     */
    private static class ViewHolder {
        public TextView mTextView;
        public TextView textView2;
        public TextView textView3;
        public TextView textView4;
        public WebView webView;

        public WebView webView2;
    }

    /**
     * Receives three of the row clicks; it is read inside each click without a null check, so it
     * must be set before rows can be tapped.
     */
    private onItemDeleteListener mOnItemDeleteListener;

    public cuotibenAdaper(Context context, ArrayList<cuotibenModel> arrayList) {
        this.mContext = context;
        this.mList = arrayList;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    public void setOnItemDeleteClickListener(onItemDeleteListener onitemdeletelistener) {
        this.mOnItemDeleteListener = onitemdeletelistener;
    }

    @Override
    public int getCount() {
        return this.mList.size();
    }

    @Override
    public Object getItem(int i) {
        return this.mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    private PopupWindow popupWindow;

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A null view means there is no row to reuse, so a new one is inflated and its holder
        // stored as the tag; otherwise the holder comes back from the tag.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = this.mLayoutInflater.inflate(R.layout.cuotibenlayout, null);
            viewHolder.webView = (WebView) view.findViewById(R.id.web);

            viewHolder.mTextView = (TextView) view.findViewById(R.id.textView486);
            viewHolder.textView2 = (TextView) view.findViewById(R.id.textView487);
            viewHolder.textView3 = (TextView) view.findViewById(R.id.textView488);
            viewHolder.textView4 = (TextView) view.findViewById(R.id.textView489);

            viewHolder.webView2 = (WebView) view.findViewById(R.id.web2);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final cuotibenModel cuotibenmodel = this.mList.get(i);
        // info must be a JSON object with title, quession_A to quession_D, answer and asinfo keys;
        // a missing key makes get return null and the following toString throw.
        JSONObject parseObject = JSON.parseObject(cuotibenmodel.getInfo());
        String string1 = parseObject.get("title").toString();
        // Every backslash is stripped from each field before display, so an escaped quote written
        // as backslash-quote becomes a plain quote.
        String replace = string1.replace("\\", "");
        String string2 = parseObject.get("quession_A").toString();
        String replace2 = string2.replace("\\", "");
        String string3 = parseObject.get("quession_B").toString();
        String replace3 = string3.replace("\\", "");
        String string4 = parseObject.get("quession_C").toString();
        String replace4 = string4.replace("\\", "");
        String string5 = parseObject.get("quession_D").toString();
        String replace5 = string5.replace("\\", "");

        // The lookbehind matches the host only when its two slashes do not follow a colon, so a
        // scheme-less "//host/img.png" gains an https: prefix while an address already starting
        // with https: is left alone; this matters because the HTML is loaded with no base URL,
        // leaving a scheme-less address nothing to resolve against.
        String title = replace.replaceAll("(?<!:)//www\\.quizsite\\.example", "https://www.quizsite.example");
        String optionA = replace2.replaceAll("(?<!:)//www\\.quizsite\\.example", "https://www.quizsite.example");
        String optionB = replace3.replaceAll("(?<!:)//www\\.quizsite\\.example", "https://www.quizsite.example");
        String optionC = replace4.replaceAll("(?<!:)//www\\.quizsite\\.example", "https://www.quizsite.example");
        String optionD = replace5.replaceAll("(?<!:)//www\\.quizsite\\.example", "https://www.quizsite.example");

        // The stem and the four options are joined with <br> into a single HTML page.
        viewHolder.webView.loadDataWithBaseURL(null, title + "<br>" + optionA + "<br>" + optionB + "<br>" + optionC + "<br>" + optionD, "text/html", "UTF-8", null);
        // The answer panel is redrawn from the model's flag on every bind, so a reused row never
        // shows the previous item's answers; any value other than "1" loads an empty page.
        if ("1".equals(cuotibenmodel.getIsexpend())) {
            String asinfo = parseObject.get("asinfo").toString().replace("\\", "").replaceAll("(?<!:)//www\\.quizsite\\.example", "https://www.quizsite.example");
            // The panel shows the user's answer and the correct answer from the JSON, then the
            // cleaned explanation HTML after a <br>.
            String answers = "我的答案:" + cuotibenmodel.getMyanswer() + "        正确答案:" + parseObject.get("answer").toString();
            viewHolder.webView2.loadDataWithBaseURL(null, answers + "<br>" + asinfo, "text/html", "UTF-8", null);
        } else {
            viewHolder.webView2.loadDataWithBaseURL(null, "", "text/html", "UTF-8", null);
        }
        // A final copy of the holder lets the click handler reach this row's webView2.
        final ViewHolder viewHolder2 = viewHolder;
        // Handlers are replaced on every bind and capture the current i and model, so a reused row
        // reports its new position.
        viewHolder.mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //重做
                mOnItemDeleteListener.onChongzuoClicked(i);
            }
        });

        viewHolder.textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemDeleteListener.onDeleteClick(i);
            }
        });

        viewHolder.textView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //删除
                mOnItemDeleteListener.onShanchuClicked(i);
            }
        });

        viewHolder.textView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is changed on the model before reloading, so the next bind of this item
                // keeps the same state; any value other than "0" counts as expanded and collapses.
                if (cuotibenmodel.getIsexpend().equals("0")) {
                    cuotibenmodel.setIsexpend("1");
                    // The same cleanup as in getView is repeated so the expanded panel matches
                    // what a fresh bind would draw.
                    JSONObject parseObject = JSON.parseObject(cuotibenmodel.getInfo());
                    String node3 = parseObject.get("asinfo").toString();
                    String node4 = node3.replace("\\", "");
                    String node4a = node4.replaceAll("(?<!:)//www\\.quizsite\\.example", "https://www.quizsite.example");

                    String answers = "我的答案:" + cuotibenmodel.getMyanswer() + "        正确答案:" + parseObject.get("answer").toString();
                    viewHolder2.webView2.loadDataWithBaseURL(null, answers + "<br>" + node4a, "text/html", "UTF-8", null);
                } else {
                    cuotibenmodel.setIsexpend("0");
                    viewHolder2.webView2.loadDataWithBaseURL(null, "", "text/html", "UTF-8", null);
                }
            }
        });
        return view;
    }

    /**
     * Each callback receives the adapter position of the tapped row, which indexes mList.
     */
    public interface onItemDeleteListener {
        void onChongzuoClicked(int i);

        void onDeleteClick(int i);

        void onShanchuClicked(int i);
    }
}
