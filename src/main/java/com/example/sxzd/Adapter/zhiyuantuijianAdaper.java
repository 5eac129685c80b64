/*
 * Shows lecture entries in a RecyclerView, each with a title, a fixed icon, and a line giving the
 * teacher as source and the hit count. onCreateViewHolder inflates a row and MyViewHolder looks up
 * its views once. onBindViewHolder fills them from datas and wires the third text so that a tap
 * opens Xuekejiaocai_detail_Activity for that entry.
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

import com.example.sxzd.Active.Xuekejiaocai_detail_Activity;
import com.example.sxzd.Model.zhiyuanjinagtang_list_model;
import com.example.sxzd.R;

import java.util.List;

public class zhiyuantuijianAdaper extends RecyclerView.Adapter<zhiyuantuijianAdaper.MyViewHolder> {
    List<zhiyuanjinagtang_list_model> datas;
    Context context;

    public zhiyuantuijianAdaper(Context context, List<zhiyuanjinagtang_list_model> datas) {
        this.context = context;
        this.datas = datas;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with no parent, so it is not attached here; RecyclerView adds it
        // later.
        View view = View.inflate(context, R.layout.zhiyuantuijian_layout, null);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        holder.textView.setText(datas.get(position).getTitle());
        holder.icon.setImageResource(R.mipmap.zhuanjiazhuanyue);
        holder.textView2.setText("来源:" + datas.get(position).getTeacher() + "    点击:" + datas.get(position).getHittimes());
        // The listener is replaced on every bind, so a recycled holder opens the entry it
        // currently shows, not the one it showed first.
        holder.textView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The detail activity gets the entry id as "VID", the fixed type
                // "zhiyuanjiangtang1" and the entry's themeid. datas is read at tap time using the
                // bound position.
                Intent intent = new Intent(context,Xuekejiaocai_detail_Activity.class);
                intent.putExtra("VID",datas.get(position).getId());
                intent.putExtra("type","zhiyuanjiangtang1");
                intent.putExtra("themeid",datas.get(position).getThemeid());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Looks up the icon and three texts once per inflated row, so binding only sets their
     * contents.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView textView, textView2, textView3;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.imageView143);
            textView = itemView.findViewById(R.id.textView362);
            textView2 = itemView.findViewById(R.id.textView363);
            textView3 = itemView.findViewById(R.id.textView364);
        }
    }
}
