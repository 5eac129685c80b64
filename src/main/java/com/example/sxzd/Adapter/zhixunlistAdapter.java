/*
 * Fills list rows from ZhixunList records. Each row has an image loaded by Glide, a title, and one
 * summary line built from the add time, category name and hit count. getView reuses rows through a
 * ViewHolder stored as the tag. The constructor, placed after the holder class, sets the context,
 * list and inflater that every other method reads.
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
import com.example.sxzd.Model.ZhixunList;
import com.example.sxzd.R;

import java.util.ArrayList;

public class zhixunlistAdapter extends BaseAdapter {
    public Context mContext;
    public LayoutInflater mLayoutInflater;
    public ArrayList<ZhixunList> mList;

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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mLayoutInflater.inflate( R.layout.zuxunlist, null);

            holder.mImageView=(ImageView)convertView.findViewById(R.id.iv_icon);
            holder.mTextView = (TextView) convertView.findViewById( R.id.lv_name);
            holder.textView2 = (TextView) convertView.findViewById( R.id.lv_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ZhixunList m = mList.get( position );
        // The picture path is appended to the site's base address. Glide loads the image
        // asynchronously and replaces any earlier request on the same recycled image view.
        Glide.with(mContext)
                .load("https://www.campus-portal.example" + m.getPicture())
                .into(holder.mImageView);
        holder.mTextView.setText( m.getTitle() );
        // Only the first ten characters of addtime are kept, so the field must be at least that
        // long or substring throws StringIndexOutOfBoundsException. The category name and hit
        // count follow fixed labels.
        holder.textView2.setText( m.getAddtime().substring(0,10)+ "   来源: " + m.getCate_name()+ "    点击: " + m.getHits() );
        return convertView;
    }

    private static class ViewHolder {
        public ImageView mImageView;
        public TextView mTextView;
        public TextView textView2;
    }
    public zhixunlistAdapter(Context mContext, ArrayList<ZhixunList> mList){
        this.mContext       = mContext;
        this.mList  = mList;
        mLayoutInflater     = LayoutInflater.from( mContext );
    }
}
