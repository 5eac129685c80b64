/*
 * Fills list rows for a set of exercise questions: each row parses its model's info JSON and
 * renders the stem and options A to D as one HTML page in the first WebView. The second WebView
 * shows the explanation only when the model's isexpend flag is "1". The caller registers an
 * onItemDeleteListener, which receives the row position when either of the two clickable text
 * views is tapped. The list is kept as the same object that was passed in, so later changes to it
 * appear after notifyDataSetChanged.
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
import com.example.sxzd.Model.shitikumodel1;
import com.example.sxzd.R;

import java.util.ArrayList;

public class zuoyexitidetailAdaper extends BaseAdapter {
    Context context;
    ArrayList<shitikumodel1> mList;
    LayoutInflater mLayoutInflater;
    /**
     * Receives row clicks; it has to be set through setOnItemDeleteClickListener before any row's
     * text views are tapped.
     */
    private onItemDeleteListener mOnItemDeleteListener;


    public zuoyexitidetailAdaper(Context context, ArrayList<shitikumodel1> mList){
        this.context=context;
        this.mList=mList;
        mLayoutInflater= LayoutInflater.from(context);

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
        // Ids are simply positions, so an id does not stay with its model if the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Rows are recycled: a new layout and ViewHolder are made only when there is no view to
        // reuse, otherwise the holder stored in the tag is used, so everything below must be set
        // again for every position.
        if(convertView==null){
            holder=new ViewHolder();
            convertView=mLayoutInflater.inflate(R.layout.zuoyexitidetaillayout, null);
            holder.mTextView=(TextView)convertView.findViewById(R.id.textView678);
            holder.webView=(WebView)convertView.findViewById(R.id.webView4);
            holder.textView2=(TextView)convertView.findViewById(R.id.textView679);
            holder.webView2=(WebView)convertView.findViewById(R.id.webView5);
            holder.textView3=(TextView)convertView.findViewById(R.id.textView680);

            convertView.setTag(holder);

        }else {
            holder=(ViewHolder)convertView.getTag();
        }

        shitikumodel1 shitikumodel=(shitikumodel1)mList.get(position);

        JSONObject jsonObject=JSON.parseObject(shitikumodel.getInfo());


        String question=jsonObject.get("title").toString().replace("\\","").replaceAll("(?<!:)//www\\.sample-site\\.example","https://www.sample-site.example");

        String quession_a=jsonObject.get("quession_A").toString().replace("\\","").replaceAll("(?<!:)//www\\.sample-site\\.example","https://www.sample-site.example");

        String quession_b=jsonObject.get("quession_B").toString().replace("\\","").replaceAll("(?<!:)//www\\.sample-site\\.example","https://www.sample-site.example");

        String quession_c=jsonObject.get("quession_C").toString().replace("\\","").replaceAll("(?<!:)//www\\.sample-site\\.example","https://www.sample-site.example");

        String quession_d=jsonObject.get("quession_D").toString().replace("\\","").replaceAll("(?<!:)//www\\.sample-site\\.example","https://www.sample-site.example");



        String mquestion="";

        String question0 = question  + "<br>";
        String quession_a0 =quession_a  +  "<br>";
        String quession_b0  =quession_b+ "<br>";
        String quession_c0  =quession_c  + "<br>";
        // The last option gets no trailing <br>, so the page ends with option D rather than an
        // empty line.
        String quession_d0  =quession_d ;


        mquestion = question0+ quession_a0+ quession_b0+ quession_c0+ quession_d0;

        // With a null base URL, protocol-relative links would have no scheme to resolve against,
        // so they are made absolute above.
        holder.webView.loadDataWithBaseURL(null,mquestion,"text/html", "UTF-8", null);

        if(shitikumodel.getIsexpend().equals("1")){
            String  asinfo=jsonObject.get("asinfo").toString().replace("\\","").replaceAll("(?<!:)//www\\.sample-site\\.example","https://www.sample-site.example");

            holder.webView2.loadDataWithBaseURL(null,asinfo,"text/html", "UTF-8", null);
        }else {
            // Loading an empty page clears any explanation left over from a recycled row whose
            // model was expanded.
            holder.webView2.loadDataWithBaseURL(null,"","text/html", "UTF-8", null);
        }


        holder.mTextView.setText("正确率"+shitikumodel.getZql()+"%");

        // Listeners are set on every call, not only on inflation, so a recycled row reports its
        // current position rather than the one it was first built for.
        holder.textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemDeleteListener.chakanClicked(position);
            }
        });

        holder.textView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemDeleteListener.onDeleteClick(position);
            }
        });





        return convertView;
    }

    public void setOnItemDeleteClickListener(onItemDeleteListener mOnItemDeleteListener) {
        this.mOnItemDeleteListener = mOnItemDeleteListener;
    }

    public interface onItemDeleteListener {
        void onDeleteClick(int i);
        void chakanClicked(int pos);

    }

    private static class ViewHolder{
        public WebView webView,webView2;
        public TextView mTextView,textView2,textView3;

    }



}
