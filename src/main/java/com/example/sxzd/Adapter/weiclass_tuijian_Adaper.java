/*
 * Binds recommended course entries to a RecyclerView, one card per model in the given list. Each
 * card shows a title, a remote picture and a lesson count, and tapping the picture starts the
 * detail activity for that entry. The context and list are given once at construction and are read
 * again on every bind and every tap.
 */
package com.example.sxzd.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.sxzd.Active.WeiclassDetailActivity;
import com.example.sxzd.Model.weiclass_list_model;
import com.example.sxzd.R;

import java.util.List;

public class weiclass_tuijian_Adaper extends RecyclerView.Adapter<weiclass_tuijian_Adaper.MyViewHolder> {

    List<weiclass_list_model> datas;
    Context context;

    public weiclass_tuijian_Adaper(Context context, List<weiclass_list_model> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public weiclass_tuijian_Adaper.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the RecyclerView's layout params are not applied to the
        // card's root at this point.
        View view = View.inflate(context, R.layout.fangfa_tuijian_layout, null);
        weiclass_tuijian_Adaper.MyViewHolder myViewHolder = new weiclass_tuijian_Adaper.MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(weiclass_tuijian_Adaper.MyViewHolder holder, int position) {
        holder.textView.setText(datas.get(position).getTitle());
        // The picture field holds a path that is appended to the fixed host; for example, a path
        // "/img/a.png" loads the host followed by /img/a.png.
        Glide.with(context).load("https://www.edu-portal.example"+datas.get(position).getPicture()).into(holder.icon);
        // For example, a nums value of "12" shows "课程数:  12节".
        holder.textView2.setText("课程数:  "+datas.get(position).getNums()+"节");
        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row id is sent as "ID" and the fixed string "weiclass" as "type", so the
                // receiving activity must read these exact keys.
                String id = datas.get(position).getId();
                Intent mIntent = new Intent(context, WeiclassDetailActivity.class);
                mIntent.putExtra("ID",id);
                mIntent.putExtra("type","weiclass");
                context.startActivity(mIntent);
            }
        });
    }

    @Override
    public int getItemCount() {

        return datas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView textView;
        TextView textView2;

        public MyViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.icon);
            textView = view.findViewById(R.id.title);
            textView2 = view.findViewById(R.id.content);
        }
    }
}
