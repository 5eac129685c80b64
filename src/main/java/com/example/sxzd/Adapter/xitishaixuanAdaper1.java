/*
 * Binds a list of shitikumodel1 items to rows that show only each item's name, reusing recycled
 * rows through a holder kept in the view's tag.
 */
package com.example.sxzd.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.sxzd.Model.Mycour1Model;
import com.example.sxzd.Model.shitikumodel1;
import com.example.sxzd.R;

import java.util.ArrayList;

public class xitishaixuanAdaper1 extends BaseAdapter {



    public ArrayList<shitikumodel1> mList;
    public Context mContext;
    public LayoutInflater mLayoutInflater;
    private  Mycour1Model bean;
    public xitishaixuanAdaper1(Context context, ArrayList<shitikumodel1> list) {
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
        // The id is the position itself, so it changes if items before it are removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
       final ViewHolder viewHolder;
        // The layout is inflated and its text view looked up only for a new row; recycled rows
        // reuse the holder stored as the tag.
        if(convertView==null){
            viewHolder=new ViewHolder();
            convertView=mLayoutInflater.inflate(R.layout.xitishaixuan1layout,null);
            viewHolder.textView2=(TextView) convertView.findViewById(R.id.textView645);
            convertView.setTag(viewHolder);
        }else{
            viewHolder=(ViewHolder)convertView.getTag();
        }
        final  shitikumodel1 bean=mList.get(position);

        // Only the name is shown; no other field of the item is bound.
        viewHolder.textView2.setText(bean.getName());

        return convertView;
    }

    private static class ViewHolder {
        public TextView textView2;

    }

}
