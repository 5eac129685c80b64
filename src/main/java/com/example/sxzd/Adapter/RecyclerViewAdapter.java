/*
 * Feeds a RecyclerView with school entries. Each row shows the school name and an image that Glide
 * loads from the site root plus the entry's image path. Tapping the image opens the entry's URL in
 * whatever app handles a view intent. Views are found once per holder in onCreateViewHolder and
 * filled for each position in onBindViewHolder.
 */
package com.example.sxzd.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.sxzd.Model.sandixiaoyuan_list_model;
import com.example.sxzd.R;

import java.util.List;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.MyViewHolder>{
    Context context;
    List<sandixiaoyuan_list_model> datas;   //数据源

    //创建构造方法(构造方法以new开头,也就是说构造方法的调用以new关键字开始)
    public RecyclerViewAdapter(Context context, List<sandixiaoyuan_list_model> datas) {
        this.context = context;
        this.datas = datas;
    }

    /**
     * 当RecyclerView调用方法创建Holder的时候会调用该方法
     * @param parent RecyclerView的ViewGroup
     * @param viewType 此处无用
     * @return RecyclerView的Holder
     */
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot set to false gives the row layout params that suit
        // the parent, while leaving the RecyclerView to attach the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sandxiaoyuan_listlayout, parent, false);

        MyViewHolder holder = new MyViewHolder(view);

        return holder;
    }

    /**
     * RecyclerView绑定数据的时候会调用该方法
     * @param holder RecyclerView的Holder
     * @param position 当前数据的位置
     */
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        holder.textView.setText(datas.get(position).getSchool());
        // A new Glide load into the same view replaces that view's earlier request, so a reused
        // holder ends up with the current item's image.
        Glide.with(context).
                load("https://www.edu-portal.example"+datas.get(position).getImg()).
                into(holder.icon);
        //设置图片点击事件
        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is fixed at bind time, but datas is read at click time, so the URL
                // comes from whatever item sits at that index when tapped.
                Uri uri = Uri.parse(datas.get(position).getUrl());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                //设置FLAG_ACTIVITY_NEW_TASK,避免launch error
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                //跳转
                context.startActivity(intent);
            }
        });
    }

    //返回数据源的总条数
    @Override
    public int getItemCount() {
        return datas.size();
    }

    //定义Holder类用于获取Item中的控件
    class MyViewHolder extends RecyclerView.ViewHolder{
        //定义开始变量
        ImageView icon;
        TextView textView;

        //定义的构造函数，获取Item中的控件并把他记录到holder中
        public MyViewHolder(View view) {
            super(view);
            // Both views are looked up once here, when the holder is made, and the holder then
            // keeps them for every bind.
            icon = view.findViewById(R.id.imageView55);
            textView=view.findViewById(R.id.textView186);
        }
    }







}
