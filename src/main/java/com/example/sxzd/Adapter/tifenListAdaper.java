/*
 * Backs a ListView of tifenlistModel rows, each a title plus an icon chosen from the item's mid
 * and xbid strings. getView picks the icon: mid "1" wins outright, otherwise xbid "1" to "9"
 * selects one of nine numbered images.
 */
package com.example.sxzd.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.sxzd.Model.tifenlistModel;
import com.example.sxzd.R;

import java.util.ArrayList;

public class tifenListAdaper extends BaseAdapter {
    public Context mContext;
    public ArrayList<tifenlistModel> mList;
    public LayoutInflater mLayoutInflater;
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
        ViewHolder holder;
        // Inflates only when nothing is recycled; the holder caches the icon and title views
        // across reuse.
        if (view == null) {
            holder = new ViewHolder();
            view = mLayoutInflater.inflate(R.layout.tifenlistlayout, null);
            holder.imageView=view.findViewById(R.id.imageView193);
            holder.mTextView = view.findViewById(R.id.textView787);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        tifenlistModel bean = mList.get(i);
        // When mid is "1", xbid is not consulted at all and the icon is jx2.
        if (bean.getMid().equals("1")){
            holder.imageView.setImageResource(R.mipmap.jx2);
        }else {
            // Each xbid value maps to the image with the same digit, e.g. xbid "4" sets jxt4; the
            // checks are separate ifs, but at most one can match a single string. For values
            // outside "1" to "9" no image call runs, so the ImageView keeps whatever it showed
            // before, which for a recycled row is the previous item's icon.
            if (bean.getXbid().equals("1")){
                holder.imageView.setImageResource(R.mipmap.jxt1);
            }
            if (bean.getXbid().equals("2")){
                holder.imageView.setImageResource(R.mipmap.jxt2);
            }
            if (bean.getXbid().equals("3")){
                holder.imageView.setImageResource(R.mipmap.jxt3);
            }

            if (bean.getXbid().equals("4")){
                holder.imageView.setImageResource(R.mipmap.jxt4);
            }
            if (bean.getXbid().equals("5")){
                holder.imageView.setImageResource(R.mipmap.jxt5);
            }
            if (bean.getXbid().equals("6")){
                holder.imageView.setImageResource(R.mipmap.jxt6);
            }
            if (bean.getXbid().equals("7")){
                holder.imageView.setImageResource(R.mipmap.jxt7);
            }
            if (bean.getXbid().equals("8")){
                holder.imageView.setImageResource(R.mipmap.jxt8);
            }
            if (bean.getXbid().equals("9")){
                holder.imageView.setImageResource(R.mipmap.jxt9);
            }
        }
        holder.mTextView.setText(bean.getTitle());
        return view;
    }
    /**
     * Keeps the caller's list itself, so later changes to it show after notifyDataSetChanged; the
     * inflater comes from the given context.
     */
    public tifenListAdaper(Context context, ArrayList<tifenlistModel> list) {
        this.mContext = context;
        this.mList = list;
        mLayoutInflater = LayoutInflater.from(context);
    }
    private static class ViewHolder {
        public ImageView imageView;
        public TextView mTextView;
    }
}
