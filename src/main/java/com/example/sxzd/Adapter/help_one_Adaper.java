/*
 * Shows a list of help_one_model entries as single-text ListView rows, displaying each entry's
 * category name. getView inflates help_one_list_layout only when no recycled view is supplied,
 * keeps its TextView in a ViewHolder tag, and on every call writes the current entry's text. The
 * ArrayList passed to the constructor is held by reference and read directly by position.
 */
package com.example.sxzd.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.sxzd.Model.help_one_model;
import com.example.sxzd.R;

import java.util.ArrayList;

public class help_one_Adaper extends BaseAdapter {
    public Context mContext;
    public LayoutInflater mLayoutInflater;
    public ArrayList<help_one_model> mList;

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
        // A reused row keeps its cached holder, so only setText runs. A fresh row pays for the
        // inflate and lookup once.
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = mLayoutInflater.inflate(R.layout.help_one_list_layout,null);
            viewHolder.mTextView = view.findViewById(R.id.textView62);
            view.setTag(viewHolder);
        }else
        {
            viewHolder = (ViewHolder)view.getTag();
        }
        help_one_model hom = mList.get(i);

        // This row shows the category name field rather than a title.
        viewHolder.mTextView.setText(hom.getCate_name());
        return view;
    }

    public help_one_Adaper(Context mContext, ArrayList<help_one_model> mList) {
        this.mContext = mContext;
        this.mList = mList;
        this.mLayoutInflater = LayoutInflater.from(mContext);
    }

    private static class ViewHolder{
        public TextView mTextView;
    }
}
