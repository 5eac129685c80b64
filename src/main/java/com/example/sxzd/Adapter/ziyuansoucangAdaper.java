/*
 * Binds a list of resource models to rows of the ziyuansoucang2layout layout, reusing inflated
 * rows through a ViewHolder stored in each row's tag. Each row shows a file-type icon, the name,
 * the download count and the size in KB, plus two clickable text views. Clicks on those views are
 * passed, with the row position, to the listener set through setOnItemDeleteClickListener.
 * getCount and getView read the list given to the constructor on every call, so later changes to
 * that list show once the view is refreshed.
 */
package com.example.sxzd.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.sxzd.Model.ziyuankuliebiaoModel;
import com.example.sxzd.R;

import java.util.ArrayList;

public class ziyuansoucangAdaper extends BaseAdapter {
    public Context mContext;
    public LayoutInflater mLayoutInflater;
    public ArrayList<ziyuankuliebiaoModel> mList;

    /**
     * Typed as the listener interface declared in ziyuankuliebiaoAdaper. It stays null until
     * setOnItemDeleteClickListener is called, and a click before then throws NullPointerException.
     */
    private ziyuankuliebiaoAdaper.onItemDeleteListener mOnItemDeleteListener;

    public ziyuansoucangAdaper(Context context, ArrayList<ziyuankuliebiaoModel> list){

        mContext=context;
        mList=list;
        mLayoutInflater = LayoutInflater.from(context);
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
        // The row id is just the position, so ids are not stable when items are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null parent means the root's layout_ attributes from the XML are
            // not applied; the AdapterView attaches the returned row itself.
            convertView = mLayoutInflater.inflate(R.layout.ziyuansoucang2layout, null);
            holder.imageView=convertView.findViewById(R.id.imageView186);
            holder.mTextView=convertView.findViewById(R.id.textView776);
            holder.textView2=convertView.findViewById(R.id.textView778);
            holder.textView3=convertView.findViewById(R.id.textView779);
            holder.textView4=convertView.findViewById(R.id.textView781);
            holder.textView5=convertView.findViewById(R.id.textView782);

            convertView.setTag(holder);
        } else {
            // A recycled row already carries the holder set in its tag on first inflation, so the
            // findViewById lookups are skipped.
            holder = (ViewHolder) convertView.getTag();
        }
        final ziyuankuliebiaoModel model = mList.get(position);
        // Only the exact string "pdf" gets the pdftet icon; anything else, including "PDF", gets
        // doctext. A null suffix type throws here.
        if (model.getSuffix_type().equals("pdf")){
            holder.imageView.setImageResource(R.mipmap.pdftet);
        }else {
            holder.imageView.setImageResource(R.mipmap.doctext);
        }
        holder.mTextView.setText(model.getName());
        // Values are concatenated as the model returns them: dlhits 12 and size 340 give "下载量：12次"
        // and "大小: 340KB".
        holder.textView2.setText("下载量："+model.getDlhits()+"次");
        holder.textView3.setText("大小: "+model.getSize()+"KB");
        holder.textView4.setText("下载");
        // A new listener is attached on every bind and replaces the one from the row's previous
        // position, so the click reports the position currently shown.
        holder.textView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mOnItemDeleteListener.xiazaiClicked(position);
            }
        });
        holder.textView5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mOnItemDeleteListener.shoucangClicked(position);
            }
        });


        return convertView;
    }

    public void setOnItemDeleteClickListener(ziyuankuliebiaoAdaper.onItemDeleteListener mOnItemDeleteListener) {
        this.mOnItemDeleteListener = mOnItemDeleteListener;
    }

    public interface onItemDeleteListener {
        void xiazaiClicked(int i);
        void shoucangClicked(int i);
    }



    private static class ViewHolder {
        public ImageView imageView;
        public TextView mTextView;
        public TextView textView2;
    public TextView textView3;
    public TextView textView4;
    public TextView textView5;
    }
}
