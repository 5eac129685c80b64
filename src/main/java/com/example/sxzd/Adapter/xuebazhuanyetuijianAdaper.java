/*
 * RecyclerView adapter that binds each item's types, image, school and name, and title into a
 * card. Tapping textView3 starts XuebaFangfaDetailActivity with the item id under "VID" and the
 * fixed type "zhuanye". Images follow the same rule as the list adapters: URLs containing "http"
 * are used as is, and others are prefixed with the site host.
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
import com.example.sxzd.Active.XuebaFangfaDetailActivity;
import com.example.sxzd.Model.xueba_fangfa_tuijian_model;
import com.example.sxzd.R;

import java.util.List;

public class xuebazhuanyetuijianAdaper extends RecyclerView.Adapter<xuebazhuanyetuijianAdaper.MyViewHolder> {

    List<xueba_fangfa_tuijian_model> datas;
    Context context;


    public xuebazhuanyetuijianAdaper(Context context, List<xueba_fangfa_tuijian_model> datas) {
        this.context = context;
        this.datas = datas;
    }

    /**
     * Each holder is built from a newly inflated layout; the views are looked up once in the
     * holder's constructor.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.zhiyuantuijian_layout, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.textView.setText(datas.get(position).getTypes());

        // Relative image paths are resolved against the site host
        if(datas.get(position).getVimg().indexOf("http")!=-1){
            Glide.with(context).load(datas.get(position).getVimg()).into(holder.icon);
        }
        else {
            Glide.with(context).load("https://www.study-portal.example"+datas.get(position).getVimg()).into(holder.icon);
        }

        // School comes first, then name, separated by spaces.
        holder.textView2.setText(datas.get(position).getSchool()+"   "+datas.get(position).getXbname());

        holder.textView4.setText(datas.get(position).getTitle());

        // The listener captures the bound position and is replaced when the holder is rebound to
        // another item.
        holder.textView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent=new Intent(context, XuebaFangfaDetailActivity.class);
                intent.putExtra("VID",datas.get(position).getId());
                // The type extra is always "zhuanye" for this adapter, while VID varies per item.
                intent.putExtra("type","zhuanye");

                context.startActivity(intent);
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
        TextView textView3;
        TextView textView4;
        public MyViewHolder(View itemView) {
            super(itemView);
            icon=(ImageView)itemView.findViewById(R.id.imageView143);
            textView = (TextView)itemView.findViewById(R.id.textView362);
            textView2 = (TextView)itemView.findViewById(R.id.textView363);
            textView3 = (TextView)itemView.findViewById(R.id.textView364);
            textView4 = (TextView)itemView.findViewById(R.id.textView365);
        }
    }

}
