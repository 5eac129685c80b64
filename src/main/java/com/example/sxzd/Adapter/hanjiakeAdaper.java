/*
 * Turns a list of hanjiakeModel items into single-text ListView rows that show each item's title.
 * Rows use help_one_list_layout, the same layout and TextView id as help_one_Adaper. The one
 * TextView is cached in a ViewHolder kept as the row's tag, so recycled rows skip the lookup. The
 * list is held by reference, and changes to it appear once the adapter is told its data changed.
 */
package com.example.sxzd.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.sxzd.Model.hanjiakeModel;
import com.example.sxzd.R;

import java.util.List;

public class hanjiakeAdaper extends BaseAdapter {
    public Context mContext;
    public LayoutInflater mLayoutInflater;
    public List<hanjiakeModel> mList;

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
        // A new row is inflated only when convertView is null. Otherwise the cached holder is
        // reused and only the title text is replaced.
        ViewHolder viewHolder;
        if (view == null) {

            viewHolder = new ViewHolder();
            view = mLayoutInflater.inflate(R.layout.help_one_list_layout, null);
            viewHolder.mTextView = view.findViewById(R.id.textView62);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        hanjiakeModel hjk = mList.get(i);

        viewHolder.mTextView.setText(hjk.getTitle());

        return view;
    }

    /**
     * The inflater is created once from the given context and then reused for every row.
     */
    public hanjiakeAdaper(Context context, List<hanjiakeModel> list) {
        this.mContext = context;
        this.mList = list;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    private static class ViewHolder {
        public TextView mTextView;
    }
}
