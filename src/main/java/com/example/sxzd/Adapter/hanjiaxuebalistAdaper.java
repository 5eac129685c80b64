/*
 * Binds hanjiaxuebaModel entries into ListView rows that show an avatar loaded with Glide, a name
 * and an info text. getView inflates hanjiaxuebalistlayout only when no recycled view is given,
 * stores the looked-up child views in a ViewHolder tag, and then rebinds all three fields for the
 * current position. The list passed to the constructor is held by reference and indexed directly
 * by position.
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
import com.example.sxzd.Model.hanjiaxuebaModel;
import com.example.sxzd.R;

import java.util.List;

public class hanjiaxuebalistAdaper extends BaseAdapter
{
    public Context mContext;
    public LayoutInflater mLayoutInflater;
    public List<hanjiaxuebaModel> mList;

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
    public View getView(int i, View view, ViewGroup viewGroup)
    {
        ViewHolder viewHolder;
        if(view==null)
        {
            // On first inflation the image and two text views are found once and kept in the tag
            // for later reuse.
            viewHolder=new ViewHolder();
            view = mLayoutInflater.inflate(R.layout.hanjiaxuebalistlayout,null);
            viewHolder.icon =view.findViewById(R.id.imageView184);
            viewHolder.mTextView = view.findViewById(R.id.textView755);
            viewHolder.textView2 = view.findViewById(R.id.textView756);
            view.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolder)view.getTag();
        }
        hanjiaxuebaModel hanjiaxuebaListModel = mList.get(i);
        // Here a slash is placed after the host, so getTx is expected to have no leading slash;
        // for example u/1.png becomes the host followed by /u/1.png.
        String toux = "https://www.app.example/"+hanjiaxuebaListModel.getTx();
        // Glide replaces any image still showing from the recycled row's previous item.
        Glide.with(mContext).load(toux).into(viewHolder.icon);
        viewHolder.mTextView.setText(hanjiaxuebaListModel.getName());
        viewHolder.textView2.setText(hanjiaxuebaListModel.getInfo());
        return view;
    }

    public hanjiaxuebalistAdaper(Context mContext, List<hanjiaxuebaModel> mList) {
        this.mContext = mContext;
        this.mList = mList;
        this.mLayoutInflater = LayoutInflater.from(mContext);
    }

    private static class ViewHolder{
        public ImageView icon;
        public TextView mTextView;
        public TextView textView2;
    }
}
