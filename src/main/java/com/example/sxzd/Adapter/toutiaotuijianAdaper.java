/*
 * Feeds a RecyclerView with news items: each row shows a title, a picture loaded by Glide from the
 * portal host, and an add time. One text view in each row opens ZixunDetailActivity for that item.
 * The adapter keeps the caller's list and reads it by position both when binding and when handling
 * a click.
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
import com.example.sxzd.Active.ZixunDetailActivity;
import com.example.sxzd.Model.ZhixunList;
import com.example.sxzd.R;

import java.util.List;

public class toutiaotuijianAdaper extends RecyclerView.Adapter<toutiaotuijianAdaper.MyViewHolder> {
    Context context;
    List<ZhixunList> datas;
    public toutiaotuijianAdaper(Context context, List<ZhixunList> lists) {
        this.context = context;
        this.datas=lists;
    }
    @Override
    public toutiaotuijianAdaper.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with no parent, so the layout_ attributes on the XML root are not applied
        // against the RecyclerView.
        View view=View.inflate(context, R.layout.zhiyuantuijian_layout,null);
        MyViewHolder holder=new MyViewHolder(view);
        return holder;
    }
    @Override
    public void onBindViewHolder(toutiaotuijianAdaper.MyViewHolder myViewHolder, int i) {
        myViewHolder.textView.setText(datas.get(i).getTitle());
        Glide.with(context).load("https://www.edu-portal.example"+datas.get(i).getPicture()).into(myViewHolder.icon);
        myViewHolder.textView2.setText(datas.get(i).getAddtime());
        // Only textView3 responds to taps; the item id travels in the "ID" extra.
        myViewHolder.textView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context, ZixunDetailActivity.class);
                intent.putExtra("ID",datas.get(i).getId());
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
        TextView textView,textView2,textView3;
        /**
         * Views are found once per holder and reused on every bind.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            icon=(ImageView)itemView.findViewById(R.id.imageView143);
            textView=(TextView)itemView.findViewById(R.id.textView362);
            textView2=(TextView)itemView.findViewById(R.id.textView363);
            textView3=(TextView)itemView.findViewById(R.id.textView364);
        }
    }
}
