/*
 * Renders each question row as HTML. The item's info JSON is parsed, and its title and four option
 * fields are cleaned, joined with line breaks and loaded into the first WebView. The second
 * WebView shows the asinfo explanation when stu is "1" and an empty document when stu is "0". Two
 * text views forward taps to the registered listener with the row position: textView2 to
 * onJiexiClick and textView3 to onshanchuClicked. The listener must therefore be set before any
 * tap.
 */
package com.example.sxzd.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.sxzd.Model.Mycour1Model;
import com.example.sxzd.Model.shitikumodel1;
import com.example.sxzd.R;

import java.util.ArrayList;

public class xitizuoyelanAdaper extends BaseAdapter {



    public ArrayList<shitikumodel1> mList;
    public Context mContext;
    public LayoutInflater mLayoutInflater;
    private Mycour1Model bean;
    private onItemDeleteListener mOnItemDeleteListener;


    public xitizuoyelanAdaper(Context context, ArrayList<shitikumodel1> list) {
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // Views are looked up only once per inflated row; recycled rows take the holder from the
        // tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.xitizuoyelanlistlayout, null);
            viewHolder.webView = (WebView) convertView.findViewById(R.id.webView3);
            viewHolder.webView1 = (WebView) convertView.findViewById(R.id.web4);
            viewHolder.textView2 = (TextView) convertView.findViewById(R.id.textView637);
            viewHolder.textView3 = (TextView) convertView.findViewById(R.id.textView638);


            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final shitikumodel1 bean = mList.get(position);

        // Strip escape backslashes and turn protocol-relative links into absolute ones
        JSONObject jsonObject = JSON.parseObject(bean.getInfo());
        // The title and quession_A through quession_D keys must all be present, since a missing
        // key gives null and the toString call then throws.
        Object BGName = jsonObject.get("title");
        String html1 = BGName.toString();
        // Removes every backslash, so an escaped attribute such as src=\"a.png\" becomes
        // src="a.png".
        html1 = html1.replace("\\", "");
        html1 = html1.replaceAll("(?<!:)//www\\.study-portal\\.example", "https://www.study-portal.example");
        Object BGName1 = jsonObject.get("quession_A");
        String html2 = BGName1.toString();
        html2 = html2.replace("\\", "");
        html2 = html2.replaceAll("(?<!:)//www\\.study-portal\\.example", "https://www.study-portal.example");
        Object BGName2 = jsonObject.get("quession_B");
        String html3 = BGName2.toString();
        html3 = html3.replace("\\", "");
        html3 = html3.replaceAll("(?<!:)//www\\.study-portal\\.example", "https://www.study-portal.example");
        Object BGName3 = jsonObject.get("quession_C");
        String html4 = BGName3.toString();
        html4 = html4.replace("\\", "");
        html4 = html4.replaceAll("(?<!:)//www\\.study-portal\\.example", "https://www.study-portal.example");
        Object BGName4 = jsonObject.get("quession_D");
        String html5 = BGName4.toString();
        html5 = html5.replace("\\", "");
        html5 = html5.replaceAll("(?<!:)//www\\.study-portal\\.example", "https://www.study-portal.example");

        // Title and the four options are separated by <br>, so each appears on its own line in one
        // WebView.
        String data = html1 + "<br>" + html2 + "<br>" + html3 + "<br>" + html4 + "<br>" + html5;
        // No base URL is given, so links to the host only load once the rewrite above has made
        // them absolute.
        viewHolder.webView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);

        // Loading an empty document clears any explanation left in a recycled row; for stu values
        // other than "0" and "1", webView1 keeps whatever it showed before.
        if (bean.getStu().equals("0")) {
            String da = "";
            viewHolder.webView1.loadDataWithBaseURL(null, da, "text/html", "UTF-8", null);
        };

        if (bean.getStu().equals("1")) {
            // The asinfo key is required when stu is "1" and goes through the same backslash and
            // link cleanup as the question text.
            Object BGName5 = jsonObject.get("asinfo");
            String html6 = BGName5.toString();
            html6 = html6.replace("\\", "");
            html6 = html6.replaceAll("(?<!:)//www\\.study-portal\\.example", "https://www.study-portal.example");
            viewHolder.webView1.loadDataWithBaseURL(null, html6, "text/html", "UTF-8", null);

        }
        ;


        // The listeners are set again on every bind, so each tap reports the position this row
        // currently shows.
        viewHolder.textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemDeleteListener.onJiexiClick(position);
            }
        });

        viewHolder.textView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemDeleteListener.onshanchuClicked(position);
            }
        });
        return convertView;

    }

    private static class ViewHolder {

        public WebView webView;
        public WebView webView1;
        public TextView textView2;
        public TextView textView3;

    }


    /**
     * Callbacks for the two row actions; both receive the adapter position of the tapped row.
     */
    public interface onItemDeleteListener {
        void onJiexiClick(int i);

        void onshanchuClicked(int j);
    }


    public void setOnItemDeleteClickListener(onItemDeleteListener onItemDeleteClickListener) {
        mOnItemDeleteListener = onItemDeleteClickListener;
    }
}
