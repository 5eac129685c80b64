/*
 * Renders detail rows for majors with the lowest and average scores and their ranks, a fifth value
 * field, a count, and a favourite icon. The favourite state lives both in the model's hasfav
 * string and in the icon's tag. A click flips both and then calls the listener with the row
 * position. Rows are recycled through a holder kept in the view's tag, and each bind rewrites
 * every field, including the label switched between "学费" and its original layout text.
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

public class zhiyuantianbao_detail_pro_Adaper extends BaseAdapter {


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
     * Stores the caller's list without copying it, so hasfav changes from clicks land in the
     * caller's models.
     */
    public zhiyuantianbao_detail_pro_Adaper(Context context, ArrayList<zhiyuntianbao_detail_proModel> mList) {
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
        // Position serves as the id.
        return i;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Kept final so the click listener below can capture the holder.
        final ViewHolder viewHolder;
        if (convertView == null) {
            //实例化一个缓冲布局
            viewHolder = new ViewHolder();
            //普通view实例化
            convertView = mLayoutInflater.inflate(R.layout.zhiyuantianbao_detail_prolayout,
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
            // The label's initial layout text is stored as its tag once, so it can be put back
            // after being replaced with "学费".
            viewHolder.textView8.setTag(viewHolder.textView8.getText());
            viewHolder.imageView=convertView.findViewById(R.id.imageView77);
            //将缓冲布局的数据放到view中
            convertView.setTag(viewHolder);
        } else {
            //直接获取缓冲布局中的数据
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //根据position获取对应的数据源
        final zhiyuntianbao_detail_proModel bean = mList.get(position);
        viewHolder.textView7.setText(bean.getProfessionname()+bean.getProfessionnamex());
        viewHolder.mTextView.setText(bean.getLowscore());
        viewHolder.textView2.setText(bean.getLowscorenum());
        viewHolder.textView3.setText(bean.getAveragescore());
        viewHolder.textView4.setText(bean.getAveragescorenum());

        // Tuition replaces mkx only when both checks match exactly "--". For example, lowscorenum
        // "--" with averagescore "560" still shows mkx and the original label.
        if (bean.getLowscorenum().equals("--")&&bean.getAveragescore().equals("--")){
            viewHolder.textView5.setText(bean.getXuefei());
            viewHolder.textView8.setText("学费");
        }else {
            viewHolder.textView5.setText(bean.getMkx());
            viewHolder.textView8.setText((CharSequence) viewHolder.textView8.getTag());
        }

        // A zero count shows as "--".
        if (bean.getProfessionnum().equals("0")){
            viewHolder.textView6.setText("--");
        }else {
            viewHolder.textView6.setText(bean.getProfessionnum());
        }

        // The "1" and "0" checks each set an icon and a matching tag, and the click handler relies
        // on that tag.
        if (bean.getHasfav().equals("1")) {
            viewHolder.imageView.setImageResource(R.mipmap.shoucangyes);
            viewHolder.imageView.setTag("yes");
        }

        if (bean.getHasfav().equals("0")) {
            viewHolder.imageView.setImageResource(R.mipmap.shoucangno);
            viewHolder.imageView.setTag("no");
        }

        // Each click toggles the icon, the tag and the model's hasfav together, then notifies the
        // listener with this position.
        viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewHolder.imageView.getTag().equals("no")) {
                    viewHolder.imageView.setImageResource(R.mipmap.shoucangyes);
                    viewHolder.imageView.setTag("yes");
                    bean.setHasfav("1");
                } else if (viewHolder.imageView.getTag().equals("yes")) {
                    viewHolder.imageView.setImageResource(R.mipmap.shoucangno);
                    viewHolder.imageView.setTag("no");
                    // The new state is stored in the model so that rebinding the row, for example
                    // after scrolling, shows it again.
                    bean.setHasfav("0");
                }
                // Runs on every toggle, whether the item was favourited or unfavourited.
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

    }

    /**
     * Remains null until the setter is called, and the click handler uses it unchecked.
     */
    private onItemDeleteListener mOnItemDeleteListener;

    public interface onItemDeleteListener {
        /**
         * Receives the position of the row whose favourite icon was clicked.
         */
        void onDeleteClick(int i);
    }

    /**
     * Only one listener is held, and a new call replaces the previous one.
     */
    public void setOnItemDeleteClickListener(onItemDeleteListener mOnItemDeleteListener) {

        this.mOnItemDeleteListener = mOnItemDeleteListener;

    }
}
