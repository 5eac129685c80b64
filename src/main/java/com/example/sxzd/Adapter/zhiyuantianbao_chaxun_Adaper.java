/*
 * Renders query-result rows. Each row has a name with an optional type, a province/subject/batch
 * line, three score lines, and a clickable view that reports the row position to a listener.
 * Numeric batch codes are turned into display labels through two parallel arrays built on each
 * bind. Rows are recycled through a holder kept in the view's tag. The listener is registered with
 * setOnItemDeleteClickListener, and the click handler calls it directly, so it has to be set
 * before any row is clicked.
 */
package com.example.sxzd.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.sxzd.Model.zhiyuantianbao_chaxun_model;
import com.example.sxzd.R;

import java.util.ArrayList;

public class zhiyuantianbao_chaxun_Adaper extends BaseAdapter {


    public ViewHolder viewHolder;

    /**
     * 数据
     */
    public ArrayList<zhiyuantianbao_chaxun_model> mList;

    /**
     * 上下文
     */
    public Context mContext;

    /**
     * 布局填充器
     */
    public LayoutInflater mLayoutInflater;


    /**
     * The list is stored by reference. The inflater is created once from the context.
     */
    public zhiyuantianbao_chaxun_Adaper(Context context, ArrayList<zhiyuantianbao_chaxun_model> mList) {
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
        // The id is the position itself.
        return i;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // Six text views are looked up only on a fresh inflate. Recycled rows reuse them from the
        // holder.
        if (convertView == null) {
            //实例化一个缓冲布局
            viewHolder = new ViewHolder();
            //普通view实例化
            convertView = mLayoutInflater.inflate(R.layout.zhiyuantianbao_chaxunlayout,
                    null);
            //初始化组件
            viewHolder.mTextView = convertView.findViewById(R.id.textView238);
            viewHolder.textView2 = convertView.findViewById(R.id.textView239);
            viewHolder.textView3 = convertView.findViewById(R.id.textView240);
            viewHolder.textView4 = convertView.findViewById(R.id.textView241);
            viewHolder.textView5 = convertView.findViewById(R.id.textView242);
            viewHolder.textView6 = convertView.findViewById(R.id.textView243);
            //将缓冲布局的数据放到view中
            convertView.setTag(viewHolder);
        } else {
            //直接获取缓冲布局中的数据
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //根据position获取对应的数据源
        final zhiyuantianbao_chaxun_model bean = mList.get(position);
        // str1 holds batch codes and str2 holds their labels at the same index. For example, code
        // "2" at index 3 maps to "本科第二批". Both arrays must keep 13 entries to match the loop bound
        // below.
        String[] str1 = {"1", "8", "-1", "2", "0", "5", "7", "3", "9", "10","11","12","13"};
        String[] str2 = {"本科第一批", "国家专项", "不限", "本科第二批", "本科提前批", "专科提前批", "专科批", "本科第三批", "本科第一批A段", "本科第一批B段","本科第二批A段","本科第二批B段","地方专项"};
        // The type is appended in parentheses only when it is longer than three characters. A
        // four-character type gives "name  (type)", while a type of three characters or fewer is
        // left out.
        if (bean.getCnametype().length()>3){
            viewHolder.mTextView.setText(bean.getCname() + "  (" + bean.getCnametype() + ")");
        }else {
            viewHolder.mTextView.setText(bean.getCname());
        }
        // Starts empty so that a batch code found in neither array leaves the batch part blank
        // instead of showing the raw code.
        String mString = "";
        // Every entry is scanned without breaking early. The codes are distinct, so at most one
        // assignment happens.
        for (int i = 0; i < 13; i++) {
            if (bean.getBatch().equals(str1[i])) {
                mString = str2[i];
            }
        }
        // The remark is added in parentheses after the batch label only when it is not empty.
        if (bean.getBeizhu().equals("")) {
            viewHolder.textView2.setText(bean.getLocation_provincename() + "      " + bean.getSubject() + "      " + mString);
        } else {
            viewHolder.textView2.setText(bean.getLocation_provincename() + "      " + bean.getSubject() + "      " + mString + "(" + bean.getBeizhu() + ")");
        }
        // Each score line is a fixed label followed by the raw model value, with no formatting.
        viewHolder.textView3.setText("投档分:  " + bean.getXxtdf());
        viewHolder.textView4.setText("投档分位次:  " + bean.getTdfmc());
        viewHolder.textView5.setText("门槛分:  " + bean.getOverscore());
        // The click listener is attached again on every bind, so a recycled row reports its
        // current position, not the one it was first inflated for. The click only forwards the
        // position, and what happens next is up to the listener.
        viewHolder.textView6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
    }

    /**
     * Stays null until setOnItemDeleteClickListener is called, and getView's click handler uses it
     * without checking.
     */
    private zhiyuantianbao_chaxun_Adaper.onItemDeleteListener mOnItemDeleteListener;

    public interface onItemDeleteListener {
        /**
         * Receives the position of the row whose last text view was clicked.
         */
        void onDeleteClick(int i);
    }

    /**
     * Replaces any previously set listener. Only one listener is kept.
     */
    public void setOnItemDeleteClickListener(zhiyuantianbao_chaxun_Adaper.onItemDeleteListener mOnItemDeleteListener) {

        this.mOnItemDeleteListener = mOnItemDeleteListener;

    }
}
