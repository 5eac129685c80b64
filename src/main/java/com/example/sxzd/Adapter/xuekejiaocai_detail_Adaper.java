/*
 * Shows a list of strings, one per row in a single text view, reusing recycled rows through a
 * holder kept in the tag. It also serves as a MyListViewUtils.LoadListener, but its onLoad does
 * nothing, so load requests add no items here.
 */
package com.example.sxzd.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.sxzd.Controller.MyListViewUtils;
import com.example.sxzd.R;

import java.util.ArrayList;

public class xuekejiaocai_detail_Adaper extends BaseAdapter implements MyListViewUtils.LoadListener {



    public ArrayList<String> mList;
    public Context mContext;
    public LayoutInflater mLayoutInflater;


    public xuekejiaocai_detail_Adaper(Context context, ArrayList<String> list) {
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
        // The position doubles as the item id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // The layout is inflated only for a new row; recycled rows reuse the holder stored in the
        // tag.
        if(convertView==null){
            viewHolder=new ViewHolder();
            convertView=mLayoutInflater.inflate(R.layout.xuekejiaocaidetaill1ayout,null);
            viewHolder.mTextView=(TextView) convertView.findViewById(R.id.textView11);

            convertView.setTag(viewHolder);
        }else{
            viewHolder=(ViewHolder)convertView.getTag();
        }
        String bean=mList.get(position);
        // The string is shown exactly as stored in mList.
        viewHolder.mTextView.setText(bean);


        return convertView;
    }

    /**
     * Receives the load callback and does nothing, so mList only changes when the caller edits it.
     */
    @Override
    public void onLoad() {
    }

    private static class ViewHolder {
        public TextView mTextView;

    }

}
