/*
 * Binds xuekexinjiaocai_list_model records to RecyclerView cards inflated from
 * xuekejiaocai_tuijian_layout, one card per list element. onCreateViewHolder builds a MyViewHolder
 * that caches the five child views. onBindViewHolder fills those views from the record at that
 * position, colours the two label views by the record's mid, and loads the record's image through
 * Glide. Tapping the image starts Xuekejiaocai_detail_Activity with the record's id and a fixed
 * type extra. The list is kept by reference and read on every bind and count, so callers that
 * change it must notify the adapter.
 */
package com.example.sxzd.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.sxzd.Active.Xuekejiaocai_detail_Activity;
import com.example.sxzd.Model.xuekexinjiaocai_list_model;
import com.example.sxzd.R;

import java.util.List;

public class xuekejiaocai_tuijian_Adaper extends RecyclerView.Adapter<xuekejiaocai_tuijian_Adaper.MyViewHolder> {

    List<xuekexinjiaocai_list_model> datas;
    Context context;

    public xuekejiaocai_tuijian_Adaper(Context context, List<xuekexinjiaocai_list_model> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public xuekejiaocai_tuijian_Adaper.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item is inflated with no parent, and RecyclerView attaches the returned view itself.
        // A new holder is made only when no recycled one is available.
        View view = View.inflate(context, R.layout.xuekejiaocai_tuijian_layout, null);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(xuekejiaocai_tuijian_Adaper.MyViewHolder holder, final int position) {
        // Each bind overwrites every text field, so a recycled holder keeps none of its previous
        // row's text.
        holder.textView.setText(datas.get(position).getOnetitle());
        holder.textView3.setText(datas.get(position).getTypes());
        holder.textView4.setText(datas.get(position).getType0());

        // subject id picks the label colour
        int g = Integer.parseInt(datas.get(position).getMid());

        // mid is parsed as an integer, so a non-numeric value throws NumberFormatException during
        // binding. Values 1 to 9 each select one colour that is applied to both label views; for
        // example, mid "4" paints the subject and xuanxiu views with the fourth colour. A value
        // can match only one test, so the separate if statements act like a switch.
        if(g==1){
            holder.textView3.setTextColor(Color.parseColor("#4c3939"));
            holder.textView4.setTextColor(Color.parseColor("#4c3939"));
        }
        if(g==2){
            holder.textView3.setTextColor(Color.parseColor("#674c1f"));
            holder.textView4.setTextColor(Color.parseColor("#674c1f"));
        }
        if(g==3){
            holder.textView3.setTextColor(Color.parseColor("#c88600"));
            holder.textView4.setTextColor(Color.parseColor("#c88600"));
        }
        if(g==4){
            holder.textView3.setTextColor(Color.parseColor("#1d9ed5"));
            holder.textView4.setTextColor(Color.parseColor("#1d9ed5"));
        }
        if(g==5){
            holder.textView3.setTextColor(Color.parseColor("#a845ce"));
            holder.textView4.setTextColor(Color.parseColor("#a845ce"));
        }
        if(g==6){
            holder.textView3.setTextColor(Color.parseColor("#009470"));
            holder.textView4.setTextColor(Color.parseColor("#009470"));
        }if(g==7){
            holder.textView3.setTextColor(Color.parseColor("#ca339d"));
            holder.textView4.setTextColor(Color.parseColor("#ca339d"));
        }if(g==8){
            holder.textView3.setTextColor(Color.parseColor("#df7304"));
            holder.textView4.setTextColor(Color.parseColor("#df7304"));
        }if(g==9){
            holder.textView3.setTextColor(Color.parseColor("#4759d1"));
            holder.textView4.setTextColor(Color.parseColor("#4759d1"));
        }

        // getVimg is appended directly to the site's base address, so it must be a path beginning
        // with a slash. Glide loads the image asynchronously into the icon view.
        Glide.with(context)
                .load("https://www.campus-portal.example" + datas.get(position).getVimg())
                .into(holder.icon);
        // The course count is appended after a fixed label prefix.
        holder.textView2.setText("课程数:   "+datas.get(position).getNum());

        // Each bind replaces the previous listener. The new listener reads the record at the
        // position captured here, so the list must still hold that index when the tap happens.
        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The detail activity is started with the record id under the "VID" key and the
                // constant "xueke" under "type".
                String VID=datas.get(position).getId();
                Intent intent = new Intent(context, Xuekejiaocai_detail_Activity.class);
                intent.putExtra("VID", VID);
                intent.putExtra("type","xueke");
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // The count is the list size, so an empty list yields no cards.
        return datas.size();
    }

    /**
     * Holds the looked-up child views so that binding a recycled item does not call findViewById
     * again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView textView;
        TextView textView2;
        TextView textView3;
        TextView textView4;
        public MyViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView)itemView.findViewById(R.id.imageView3);
            textView = (TextView)itemView.findViewById(R.id.content);
            textView2 = (TextView)itemView.findViewById(R.id.num);
            textView3 = (TextView)itemView.findViewById(R.id.subject);
            textView4 = (TextView)itemView.findViewById(R.id.xuanxiu);
        }
    }

}
