/*
 * Renders detail rows for majors. Each row shows scores, ranks, a count, subject requirement
 * fields and a favourite icon that toggles. Favourite state is kept in two places, the model's
 * hasfav string and the icon's tag, and a click flips both before reporting the position to the
 * listener. One label is switched between "学费" and its layout text, so the original text is saved
 * as a tag when the row is inflated. The listener field and setter use the interface nested in
 * zhiyuantianbao_detail_pro_Adaper, so callers pass an implementation of that type.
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

public class zhiyuantianbao_detail_pro2_Adaper extends BaseAdapter {


    public ViewHolder viewHolder;

    /**
     * 数据
     */
    public ArrayList<zhiyuntianbao_detail_proModel> mList;

    /**
     * 上下文
     */
    public Context mContext;

    /**
     * 布局填充器
     */
    public LayoutInflater mLayoutInflater;


    /**
     * The list is held by reference, so favourite changes made in getView are written into the
     * caller's own model objects.
     */
    public zhiyuantianbao_detail_pro2_Adaper(Context context, ArrayList<zhiyuntianbao_detail_proModel> mList) {
        this.mContext = context;
        this.mList = mList;

        mLayoutInflater = LayoutInflater.from(context);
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
    public long getItemId(int i) {
        // The id equals the position.
        return i;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Declared final so the favourite click listener can capture this row's holder.
        final ViewHolder viewHolder;
        if (convertView == null) {
            //实例化一个缓冲布局
            viewHolder = new ViewHolder();
            //普通view实例化
            convertView = mLayoutInflater.inflate(R.layout.zhiyuantianbao_detail_pr2layout,
                    null);
            //初始化组件
            viewHolder.textView7 = convertView.findViewById(R.id.textView244);
            viewHolder.mTextView = convertView.findViewById(R.id.textView258);
            viewHolder.textView2 = convertView.findViewById(R.id.textView259);
            viewHolder.textView3 = convertView.findViewById(R.id.textView260);
            viewHolder.textView4 = convertView.findViewById(R.id.textView261);
            viewHolder.textView5 = convertView.findViewById(R.id.textView262);
            viewHolder.textView6 = convertView.findViewById(R.id.textView263);
            viewHolder.textView8=convertView.findViewById(R.id.textView249);
            // Saves the label's layout text as its own tag before anything overwrites it. Recycled
            // rows can then restore it after showing "学费" for an earlier item.
            viewHolder.textView8.setTag(viewHolder.textView8.getText());
            viewHolder.imageView=convertView.findViewById(R.id.imageView77);
            viewHolder.textView9=convertView.findViewById(R.id.textView738);
            viewHolder.textView10=convertView.findViewById(R.id.textView739);
            viewHolder.textView11=convertView.findViewById(R.id.textView740);
            //将缓冲布局的数据放到view中
            convertView.setTag(viewHolder);
        } else {
            //直接获取缓冲布局中的数据
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //根据position获取对应的数据源
        final zhiyuntianbao_detail_proModel bean = mList.get(position);
        // The name and its suffix are joined with no separator.
        viewHolder.textView7.setText(bean.getProfessionname()+bean.getProfessionnamex());
        viewHolder.mTextView.setText(bean.getLowscore());
        viewHolder.textView2.setText(bean.getLowscorenum());
        viewHolder.textView3.setText(bean.getAveragescore());
        viewHolder.textView4.setText(bean.getAveragescorenum());
        // These three subject fields appear only in this layout and are bound straight from the
        // model.
        viewHolder.textView9.setText(bean.getSxkemu());
        viewHolder.textView10.setText(bean.getZxkemu());
        viewHolder.textView11.setText(bean.getZxask());

        // When both the lowest-score rank and the average score are "--", the fifth field shows
        // tuition and its label is set to 学费. Otherwise it shows the mkx value and the label is
        // restored to the layout's original text.
        if (bean.getLowscorenum().equals("--")&&bean.getAveragescore().equals("--")){
            viewHolder.textView5.setText(bean.getXuefei());
            viewHolder.textView8.setText("学费");
        }else {
            viewHolder.textView5.setText(bean.getMkx());
            // Restores the text saved at inflate time, so a recycled row that last showed "学费"
            // gets its original label back.
            viewHolder.textView8.setText((CharSequence) viewHolder.textView8.getTag());
        }

        // A count of "0" is shown as "--". Any other value, including an empty string, is shown as
        // is.
        if (bean.getProfessionnum().equals("0")){
            viewHolder.textView6.setText("--");
        }else {
            viewHolder.textView6.setText(bean.getProfessionnum());
        }

        // hasfav "1" sets the filled icon and the tag "yes", and "0" sets the empty icon and the
        // tag "no". The click handler reads the tag, so icon and tag have to change together.
        if (bean.getHasfav().equals("1")) {
            viewHolder.imageView.setImageResource(R.mipmap.shoucangyes);
            viewHolder.imageView.setTag("yes");
        }

        if (bean.getHasfav().equals("0")) {
            viewHolder.imageView.setImageResource(R.mipmap.shoucangno);
            viewHolder.imageView.setTag("no");
        }

        // The listener is attached again on every bind so it captures this item's bean and
        // position. Each click flips the icon, the tag and hasfav together in one step.
        viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewHolder.imageView.getTag().equals("no")) {
                    viewHolder.imageView.setImageResource(R.mipmap.shoucangyes);
                    viewHolder.imageView.setTag("yes");
                    // Writing the new state into the model means a later rebind of this position
                    // shows the toggled state, even after the row has been recycled.
                    bean.setHasfav("1");
                } else if (viewHolder.imageView.getTag().equals("yes")) {
                    viewHolder.imageView.setImageResource(R.mipmap.shoucangno);
                    viewHolder.imageView.setTag("no");
                    bean.setHasfav("0");
                }
                // Called after the model is updated, in both directions, so the listener can read
                // the new hasfav from the list at this position.
                mOnItemDeleteListener.onDeleteClick(position);
            }
        });
        return convertView;
    }

    /**
     * 复用布局的缓冲类
     */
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
        public TextView textView9;
        public TextView textView10;
        public TextView textView11;

    }

    /**
     * Set only through setOnItemDeleteClickListener, and called on every favourite click without a
     * null check.
     */
    private zhiyuantianbao_detail_pro_Adaper.onItemDeleteListener mOnItemDeleteListener;

    public interface onItemDeleteListener {
        void onDeleteClick(int i);
    }

    /**
     * Keeps one listener, replacing any earlier one.
     */
    public void setOnItemDeleteClickListener(zhiyuantianbao_detail_pro_Adaper.onItemDeleteListener mOnItemDeleteListener) {

        this.mOnItemDeleteListener = mOnItemDeleteListener;

    }
}
