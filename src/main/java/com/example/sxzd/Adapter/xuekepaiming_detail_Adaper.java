/*
 * Supplies rows to a list widget from xuekepaiming_xueke_detail_model records, one row per
 * element, using the xuekepaiming_xueke_detail_listlayout layout. getView reuses convertView
 * through a ViewHolder stored as its tag, stripes alternate rows, and fills the rank, code,
 * school, ranking and percent columns. The rank column is computed from the position, not read
 * from the record.
 */
package com.example.sxzd.Adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.sxzd.Model.xuekepaiming_xueke_detail_model;
import com.example.sxzd.R;

import java.util.ArrayList;

public class xuekepaiming_detail_Adaper  extends BaseAdapter {

    public Context                    mContext;
    public LayoutInflater             mLayoutInflater;
    public ArrayList<xuekepaiming_xueke_detail_model> mList;

    public xuekepaiming_detail_Adaper(Context mContext, ArrayList<xuekepaiming_xueke_detail_model> mList){
        this.mContext       = mContext;
        this.mList  = mList;
        mLayoutInflater     = LayoutInflater.from( mContext );
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get( position );
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not stay with a record if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Child views are looked up once per inflated row and cached in a holder stored as the
        // view's tag. Reused rows take the holder back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mLayoutInflater.inflate( R.layout.xuekepaiming_xueke_detail_listlayout, null);

            holder.mTextView = (TextView) convertView.findViewById( R.id.textView119);
            holder.textView2 = (TextView) convertView.findViewById( R.id.textView120);
            holder.textView3 = (TextView) convertView.findViewById( R.id.textView121);
            holder.textView4 = (TextView) convertView.findViewById( R.id.textView122);
            holder.textView5 = (TextView) convertView.findViewById( R.id.textView123);

            // The layout's own background is saved before any striping is applied, so even rows
            // can get it back later.
            holder.background = convertView.getBackground();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Rows are recycled, so both branches must set the background. Position 3 gets the fixed
        // stripe colour and position 4 gets the saved original. Without the else branch, a row
        // first shown at an odd position would keep the stripe when reused.
        if (position % 2 == 1) {
            convertView.setBackgroundDrawable(new ColorDrawable(0xFFEFEFEF));
        } else {
            convertView.setBackgroundDrawable(holder.background);
        }


        xuekepaiming_xueke_detail_model m = mList.get( position );
        holder.textView3.setText( m.getSchoolname() );
        // The rank is position + 1, so the first element shows 1 and the order of mList decides
        // the ranking shown.
        holder.mTextView.setText(String.valueOf(position + 1));
        holder.textView2.setText( m.getSchoolcode());
        holder.textView4.setText( m.getSubranking() );
        holder.textView5.setText( m.getSubpercent() );
        return convertView;
    }
    private static class ViewHolder {
        public TextView mTextView;
        public TextView textView2;
        public TextView textView3;
        public TextView textView4;
        public TextView textView5;
        public android.graphics.drawable.Drawable background;
    }

}
