/*
 * Binds a list of zhiyuntianbao_detail_proModel records to ListView rows that show names, subject
 * requirements, score lines and a favourite star. getView reuses inflated rows through a
 * ViewHolder kept in the row's tag, then fills every text from the record at that position. The
 * star's image, the image tag and the record's hasfav value move together. A tap flips all three
 * and then reports the position to the listener given to setOnItemDeleteClickListener. That
 * listener must be set before the first tap, because the click handler calls it without checking.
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

public class zhiyuantianbao_zhuanye_chaxun_Adaper extends BaseAdapter {
    public Context mContext;
    public ArrayList<zhiyuntianbao_detail_proModel> mList;
    public ViewHolder viewHolder;

    public LayoutInflater mLayoutInflater;
    public zhiyuantianbao_zhuanye_chaxun_Adaper(Context context, ArrayList<zhiyuntianbao_detail_proModel> list){
        mContext = context;
        mList = list;
        mLayoutInflater = LayoutInflater.from(mContext);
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
    public long getItemId(int position) {
        // The row id is just the position, so ids follow list order rather than record identity.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // views are looked up once. They are stored in the tag so that reused rows skip
        // findViewById.
        if (null == convertView){
            viewHolder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.zhiyuantianbao_zhuanye_chaxunlayout,null);
            viewHolder.mTextView = convertView.findViewById(R.id.textView270);
            viewHolder.textView2 = convertView.findViewById(R.id.textView271);
            viewHolder.textView3 = convertView.findViewById(R.id.textView272);
            viewHolder.textView4 = convertView.findViewById(R.id.textView273);
            viewHolder.textView5 = convertView.findViewById(R.id.textView274);
            viewHolder.imageView = convertView.findViewById(R.id.imageView79);


            convertView.setTag(viewHolder);


        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final zhiyuntianbao_detail_proModel bean = mList.get(position);
        viewHolder.mTextView.setText(bean.getCname());
        // The two name parts are joined with no separator between them.
        viewHolder.textView2.setText(bean.getProfessionname()+bean.getProfessionnamex());
        // An isxin of exactly "1" shows mkx2 with the first-choice and re-choice subjects; any
        // other value shows subject followed by mkx2. A null isxin throws here.
        if (bean.getIsxin().equals("1")){
            viewHolder.textView3.setText(bean.getMkx2()+"    首选科目:"+bean.getSxkemu()+"    再选科目:"+bean.getZxkemu());
        }else {
            viewHolder.textView3.setText(bean.getSubject()+"    "+bean.getMkx2());
        }
        viewHolder.textView4.setText("专业最低分: "+bean.getLowscore()+"    最低分位次: "+bean.getLowscorenum());
        // Only when average rank, average score and lowest-score rank are all "--" does the line
        // show tuition and a "--" admissions count. Otherwise a professionnum of "0" shows "--",
        // and any other value is printed as is; for example "12" gives "录取人数12".
        if (bean.getAveragescorenum().equals("--")&&bean.getAveragescore().equals("--")&&bean.getLowscorenum().equals("--")){
            viewHolder.textView5.setText("平均分: "+bean.getAveragescore()+"   学费: "+bean.getXuefei()+"   录取人数:"+"--");
        }else {
            if (bean.getProfessionnum().equals("0")){
                viewHolder.textView5.setText("平均分: "+bean.getAveragescore()+"   平均分位次: "+bean.getAveragescorenum()+"   录取人数:"+"--");
            }else {
                viewHolder.textView5.setText("平均分: "+bean.getAveragescore()+"   平均分位次: "+bean.getAveragescorenum()+"   录取人数"+bean.getProfessionnum());
            }
        }
        // Only "1" and "0" set the image and tag. Any other hasfav leaves whatever a recycled row
        // last showed.
        if (bean.getHasfav().equals("1")){
            viewHolder.imageView.setImageResource(R.mipmap.shoucangyes);
            viewHolder.imageView.setTag("yes");
        }
        if (bean.getHasfav().equals("0")){
            viewHolder.imageView.setImageResource(R.mipmap.shoucangno);
            viewHolder.imageView.setTag("no");
        }
        // A final copy is needed for the anonymous listener. Because the listener is attached
        // again on every bind, it always refers to the current bean and position.
        final ViewHolder holder = viewHolder;
        viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag, not hasfav, decides the flip. A tag that is neither "yes" nor "no"
                // changes nothing, but the listener below is still called.
                if (holder.imageView.getTag().equals("no")){
                    holder.imageView.setImageResource(R.mipmap.shoucangyes);
                    holder.imageView.setTag("yes");
                    bean.setHasfav("1");
                } else if (holder.imageView.getTag().equals("yes")){
                    holder.imageView.setImageResource(R.mipmap.shoucangno);
                    holder.imageView.setTag("no");
                    bean.setHasfav("0");
                }


                // This runs after the flip, so the listener sees the record's new hasfav value.
                mOnItemDeleteListener.onDeleteClick(position);
            }
        });

        return convertView;
    }

    private zhiyuantianbao_zhuanye_chaxun_Adaper.onItemDeleteListener mOnItemDeleteListener;
    /**
     * Receives the position of the row whose star was tapped.
     */
    public interface onItemDeleteListener {
        void onDeleteClick(int p);
    }
    public void setOnItemDeleteClickListener(zhiyuantianbao_zhuanye_chaxun_Adaper.onItemDeleteListener mOnItemDeleteListener) {
        this.mOnItemDeleteListener = mOnItemDeleteListener;
    }
    private static class ViewHolder{
        public TextView mTextView,textView2,textView3,textView4,textView5;
        public ImageView imageView;
    }
}
