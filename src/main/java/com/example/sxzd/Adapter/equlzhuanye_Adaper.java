/*
 * Binds rows from zhiyuntianbao_detail_proModel. Each row shows a year heading, the joined
 * profession names, four score figures, mkx, professionnum and an icon that switches between
 * shoucangyes and shoucangno according to hasfav. Tapping the icon changes the icon, its tag and
 * the model's hasfav together. It then reports the position through the onItemDeleteListener given
 * by setOnItemDeleteClickListener. Because hasfav is written back to the model, a later bind of
 * the same item draws the icon it was left with.
 */
package com.example.sxzd.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.sxzd.Model.zhiyuntianbao_detail_proModel;
import com.example.sxzd.R;

import java.util.ArrayList;

public class equlzhuanye_Adaper extends BaseAdapter {
    public Context mContext;
    public ArrayList<zhiyuntianbao_detail_proModel> mList;
    public LayoutInflater mLayoutInflater;
    /**
     * Receives the position after each icon tap; it is used without a null check, so it must be
     * set before the icon can be tapped.
     */
    private onItemDeleteListener mOnItemDeleteListener;
    public ViewHolder viewHolder;

    private static class ViewHolder {
        public TextView mTextView;
        public TextView textView2;
        public TextView textView3;
        public TextView textView4;
        public TextView textView5;
        public TextView textView6;
        public TextView textView7;
        public TextView textView8;
        public ImageView imageView;
    }

    public equlzhuanye_Adaper(Context context, ArrayList<zhiyuntianbao_detail_proModel> arrayList) {
        this.mContext = context;
        this.mList = arrayList;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    public void setOnItemDeleteClickListener(onItemDeleteListener onitemdeletelistener) {
        this.mOnItemDeleteListener = onitemdeletelistener;
    }

    @Override
    public int getCount() {
        return this.mList.size();
    }

    @Override
    public Object getItem(int i) {
        return this.mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null view is inflated and its nine views stored in a holder in the tag; otherwise the
        // holder is read back from the tag.
        if (view == null) {
            holder = new ViewHolder();
            view = this.mLayoutInflater.inflate(R.layout.equlezhuanye_layout, null);
            holder.mTextView = (TextView) view.findViewById(R.id.textView275);
            holder.textView2 = (TextView) view.findViewById(R.id.textView276);
            holder.textView3 = (TextView) view.findViewById(R.id.textView258);
            holder.textView4 = (TextView) view.findViewById(R.id.textView259);
            holder.textView5 = (TextView) view.findViewById(R.id.textView260);
            holder.textView6 = (TextView) view.findViewById(R.id.textView261);
            holder.textView7 = (TextView) view.findViewById(R.id.textView262);
            holder.textView8 = (TextView) view.findViewById(R.id.textView263);
            holder.imageView = (ImageView) view.findViewById(R.id.imageView80);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final zhiyuntianbao_detail_proModel zhiyuntianbao_detail_promodel = this.mList.get(i);
        // The heading is the year followed by 年录取详情.
        holder.mTextView.setText(zhiyuntianbao_detail_promodel.getYear() + "年录取详情");
        // professionname and professionnamex are joined with no separator.
        holder.textView2.setText(zhiyuntianbao_detail_promodel.getProfessionname() + zhiyuntianbao_detail_promodel.getProfessionnamex());
        holder.textView3.setText(zhiyuntianbao_detail_promodel.getLowscore());
        holder.textView4.setText(zhiyuntianbao_detail_promodel.getLowscorenum());
        holder.textView5.setText(zhiyuntianbao_detail_promodel.getAveragescore());
        holder.textView6.setText(zhiyuntianbao_detail_promodel.getAveragescorenum());
        holder.textView7.setText(zhiyuntianbao_detail_promodel.getMkx());
        // A professionnum of exactly "0" is shown as "--" instead of the digit.
        if (zhiyuntianbao_detail_promodel.getProfessionnum().equals("0")) {
            holder.textView8.setText("--");
        } else {
            holder.textView8.setText(zhiyuntianbao_detail_promodel.getProfessionnum());
        }
        // Each of "1" and "0" sets both the icon and a matching tag, which the click handler reads
        // as the current state; any other value changes neither, so a reused row keeps the icon
        // and tag of its previous item.
        if (zhiyuntianbao_detail_promodel.getHasfav().equals("1")) {
            holder.imageView.setImageResource(R.mipmap.shoucangyes);
            holder.imageView.setTag("yes");
        }
        if (zhiyuntianbao_detail_promodel.getHasfav().equals("0")) {
            holder.imageView.setImageResource(R.mipmap.shoucangno);
            holder.imageView.setTag("no");
        }
        // A final copy of the holder lets the handler reach this row's icon.
        final ViewHolder viewHolder = holder;
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag follows the icon, so each click toggles.
                if (viewHolder.imageView.getTag().equals("no")) {
                    viewHolder.imageView.setImageResource(R.mipmap.shoucangyes);
                    viewHolder.imageView.setTag("yes");
                    zhiyuntianbao_detail_promodel.setHasfav("1");
                } else if (viewHolder.imageView.getTag().equals("yes")) {
                    viewHolder.imageView.setImageResource(R.mipmap.shoucangno);
                    viewHolder.imageView.setTag("no");
                    zhiyuntianbao_detail_promodel.setHasfav("0");
                }
                // Fires after the model has been updated, so the listener sees the new hasfav
                // value at position i.
                mOnItemDeleteListener.onDeleteClick(i);

            }
        });


        return view;
    }

    /**
     * The single callback receives the tapped row's position in mList.
     */
    public interface onItemDeleteListener {
        void onDeleteClick(int i);
    }
}
