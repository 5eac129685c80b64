/*
 * RecyclerView adapter for recommended lectures. Each card shows the title, picture and teacher,
 * and tapping its third text view opens the lecture detail screen with that item's data.
 * onCreateViewHolder inflates a card, and MyViewHolder finds its views once. onBindViewHolder
 * fills those views for a position and attaches the click handler.
 */
package com.example.sxzd.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.sxzd.Active.shengyajiangtang_detail_Activity;
import com.example.sxzd.Model.shengyajiangtang_list_model;
import com.example.sxzd.R;

import java.util.List;

public class shengyajiangtangtuijianAdaper extends RecyclerView.Adapter<shengyajiangtangtuijianAdaper.MyViewHolder> {
Context context;
List<shengyajiangtang_list_model> datas;

    public shengyajiangtangtuijianAdaper(Context context, List<shengyajiangtang_list_model> datas) {
        this.context = context;
        this.datas = datas;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root's layout width and height from the layout file
        // are not applied.
        View view = View.inflate(context,R.layout.zhiyuantuijian_layout,null);
        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.textView.setText(datas.get(position).getTitle());
        // The picture field is a path, prefixed with the fixed site host.
        Glide.with(context).load("https://www.campus-guide.example" + datas.get(position).getPicture())
                .into(holder.icon);
        // Puts the teacher's name directly after the label, with no separator.
        holder.textView2.setText("主讲老师"+ datas.get(position).getTeacher());
        holder.textView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured at bind time and datas is read at that index when tapped,
                // so the list must still hold that item then.
                Intent intent = new Intent(context, shengyajiangtang_detail_Activity.class);
                String  id = datas.get(position).getId();
                intent.putExtra("name", datas.get(position).getTitle());
                String content = datas.get(position).getContent();
                // The detail screen receives the lecture id, its title, content and type "1". These extra
                // keys must match what that screen reads.
                intent.putExtra("ID",id);
                intent.putExtra("content",content);
                intent.putExtra("type","1");
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // The count follows datas directly, so changes to that list need a notify call before the
        // RecyclerView shows them.
        return datas.size();
    }


    class MyViewHolder extends  RecyclerView.ViewHolder{
        ImageView icon;
        TextView textView,textView2,textView3;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.imageView143);
            textView = itemView.findViewById(R.id.textView362);
            textView2 = itemView.findViewById(R.id.textView363);
            textView3 = itemView.findViewById(R.id.textView364);
        }
    }
}
