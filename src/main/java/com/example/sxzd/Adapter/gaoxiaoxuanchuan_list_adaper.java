/*
 * Binds a list of gaoxiaoxuanchuan_model records into ListView rows, each showing a picture loaded
 * with Glide, a title, a content text and a hit count. The caller's list is kept by reference, so
 * getCount and getView read its current contents. getView inflates a row only when no recycled
 * view is passed in, and otherwise reuses the ViewHolder stored in that view's tag.
 */
package com.example.sxzd.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.sxzd.Model.gaoxiaoxuanchuan_model;
import com.example.sxzd.R;

import java.util.ArrayList;

public class gaoxiaoxuanchuan_list_adaper extends BaseAdapter {
    public Context mContext;
    public LayoutInflater mLayoutInflater;
    /**
     * Assigned from the constructor argument without copying; the positions passed to getView
     * index straight into it.
     */
    public ArrayList<gaoxiaoxuanchuan_model> mList;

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
    public View getView(int i, View view, ViewGroup viewGroup) {

        // The four child views are looked up once per inflated row and cached in the tag. Every
        // call then rebinds all four, which is required because a recycled row still shows the
        // previous item's content until overwritten.
        ViewHolder viewHolder;
        if(view==null)
        {
            viewHolder = new ViewHolder();
            view = mLayoutInflater.inflate(R.layout.gaoxiaoxuanchuan_listlayout,null);
            viewHolder.mImageView = view.findViewById(R.id.imageView99);
            viewHolder.mTextView = view.findViewById(R.id.textView317);
            viewHolder.textView2 = view.findViewById(R.id.textView318);
            viewHolder.textView3 = view.findViewById(R.id.textView319);
            view.setTag(viewHolder);


        }else
        {
            viewHolder = (ViewHolder)view.getTag();
        }
        gaoxiaoxuanchuan_model gxmodel = mList.get(i);
        // The picture path is appended to the fixed host prefix with no separator in between, so
        // it must already begin with a slash; for example /img/a.jpg yields the host followed by
        // /img/a.jpg.
        String url = "https://www.app.example"+gxmodel.getPicture();
        Glide.with(mContext).load(url).into(viewHolder.mImageView);
        viewHolder.mTextView.setText(gxmodel.getTitle());
        viewHolder.textView2.setText(gxmodel.getContent());
        viewHolder.textView3.setText("播放次数: " + gxmodel.getHittimes());




        return view;
    }

    public gaoxiaoxuanchuan_list_adaper(Context mContext, ArrayList<gaoxiaoxuanchuan_model> mList) {
        this.mContext = mContext;
        this.mList = mList;
        this.mLayoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * Holds a row's child views so that recycled rows skip findViewById.
     */
    private static class ViewHolder{
        public ImageView mImageView;
        public TextView mTextView;
        public TextView textView2;
        public TextView textView3;

    }
}
