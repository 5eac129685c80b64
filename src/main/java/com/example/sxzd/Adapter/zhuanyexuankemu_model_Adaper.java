/*
 * Binds zhuanyexuankemu_model records to ListView rows. Each row shows a school name, its city in
 * parentheses, a profession name, and the subject with its required subjects. getView reuses rows
 * through a ViewHolder kept in the view tag and rewrites all four texts on every bind.
 */
package com.example.sxzd.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.sxzd.Model.zhuanyexuankemu_model;
import com.example.sxzd.R;

import java.util.ArrayList;

public class zhuanyexuankemu_model_Adaper extends BaseAdapter {
    public Context mContext;
    public ArrayList<zhuanyexuankemu_model> mList;
    public LayoutInflater mLayoutInflater;
    public zhuanyexuankemu_model_Adaper(Context context, ArrayList<zhuanyexuankemu_model> list){
        mContext = context;
        mList = list;
        mLayoutInflater = LayoutInflater.from(mContext);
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Only a new row inflates the layout and looks up the four text views; a recycled row
        // reuses the cached holder.
        if (null == convertView){
            viewHolder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.zhuanyexuankemu_modellayout,null);
            viewHolder.mTextView = convertView.findViewById(R.id.textView333);
            viewHolder.textView2 = convertView.findViewById(R.id.textView334);
            viewHolder.textView3 = convertView.findViewById(R.id.textView335);
            viewHolder.textView4 = convertView.findViewById(R.id.textView336);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        zhuanyexuankemu_model bean = mList.get(position);
        viewHolder.mTextView.setText(bean.getSchoolname());
        // The city is wrapped in parentheses; for example "Xi'an" shows as "(Xi'an)".
        viewHolder.textView2.setText("("+bean.getCityname()+")");
        viewHolder.textView3.setText(bean.getProfessionname());
        // Subject and required subjects are joined by a fixed run of spaces rather than placed in
        // separate views.
        viewHolder.textView4.setText(bean.getSubject()+"        "+bean.getKemu());
        return convertView;
    }


    private static class ViewHolder{
        public TextView mTextView,textView2,textView3,textView4;

    }
}
