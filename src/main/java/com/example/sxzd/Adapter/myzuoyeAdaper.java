/*
 * Binds homework records to list rows. Each row shows a type icon, a title, start and end dates, a
 * category or subject label, and an action button whose presence and target depend on the current
 * time and the record's mid. getView reuses rows through a ViewHolder kept in the view tag, so
 * every field it touches is reset for each record and nothing is trusted from the recycled row.
 * The button's original layout text is captured once per inflated row and put back when a row is
 * rebound. Start and end times are epoch seconds held as strings: YearMon formats them, and
 * getView compares them with the current time.
 */
package com.example.sxzd.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.sxzd.Active.MyzuoyeshijuanActivity;
import com.example.sxzd.Active.myzuoyeshipinActivity;
import com.example.sxzd.Active.tikudatiActivity;
import com.example.sxzd.Active.tikudatijieguoActivity;
import com.example.sxzd.Model.MyzuoyeModel;
import com.example.sxzd.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class myzuoyeAdaper extends BaseAdapter {

        /**
         * getCount and getView read this list directly, so callers that change it must call
         * notifyDataSetChanged for the rows to update.
         */
        public ArrayList<MyzuoyeModel> mList;
        public LayoutInflater mLayoutInflater;
        public Context mContext;

        public myzuoyeAdaper(Context context, ArrayList<MyzuoyeModel> list) {
            mContext = context;
            mList = list;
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
        public long getItemId(int position) {
            // The id is just the position, so ids shift when items are inserted or removed.
            return position;
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder viewHolder;
            View view;
            // A new row is inflated only when there is nothing to recycle. Otherwise the holder
            // stored in the tag by this branch is reused.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                view = mLayoutInflater.inflate(R.layout.myzuoyelayout, null);
                viewHolder.icon = (ImageView) view.findViewById(R.id.imageView156);
                viewHolder.mTextView = (TextView) view.findViewById(R.id.textView519);
                viewHolder.textView2 = (TextView) view.findViewById(R.id.textView520);
                viewHolder.textView3 = (TextView) view.findViewById(R.id.textView521);

                viewHolder.textView4 = (TextView) view.findViewById(R.id.textView522);
                // This is read before any rebinding, so it holds the layout's own button text and
                // can be restored on rows that earlier showed a different label.
                viewHolder.textView4Text = viewHolder.textView4.getText();
                viewHolder.layout = (ConstraintLayout) view.findViewById(R.id.layout);
                viewHolder.textView5 = (TextView) view.findViewById(R.id.textView548);

                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
                view = convertView;

            }

            final MyzuoyeModel bean = (MyzuoyeModel) mList.get(position);


            // mid "20" and "21" each get their own icon. Every other mid, including unknown ones,
            // gets the third icon.
            if (bean.getMid().equals("20")){
                viewHolder.icon.setImageResource(R.mipmap.shiti);
            }else   if (bean.getMid().equals("21")){
                viewHolder.icon.setImageResource(R.mipmap.shijuans);
            }else {
                viewHolder.icon.setImageResource(R.mipmap.shipin);
            }
            viewHolder.mTextView.setText(bean.getTitle());

            // Current time in seconds, the same unit as the start and end values it is compared
            // with below.
            Long time = System.currentTimeMillis() / 1000;

            viewHolder.textView2.setText("开始时间："+YearMon(bean.getStarttime()));
            viewHolder.textView3.setText("结束时间:   "+YearMon(bean.getEndtime()));
            // The subject label is only set for mid 1, 20 and 21. A subject not listed here leaves
            // textView5 empty.
            viewHolder.textView5.setText("");
            if (bean.getMid().equals("1") ||bean.getMid().equals("21")||bean.getMid().equals("20")) {
                   if (bean.getSubject().equals("chinese")) {
                       viewHolder.textView5.setText("语文");
                   }
                   if (bean.getSubject().equals("math")) {
                       viewHolder.textView5.setText("数学");
                   }
                   if (bean.getSubject().equals("english")) {
                       viewHolder.textView5.setText("英语");
                   }
                   if (bean.getSubject().equals("physics")) {
                       viewHolder.textView5.setText("物理");
                   }
                   if (bean.getSubject().equals("chemistry")) {
                       viewHolder.textView5.setText("化学");
                   }
                   if (bean.getSubject().equals("biology")) {
                       viewHolder.textView5.setText("生物");
                   }
                   if (bean.getSubject().equals("politics")) {
                       viewHolder.textView5.setText("政治");
                   }
                   if (bean.getSubject().equals("geography")) {
                       viewHolder.textView5.setText("地理");
                   }
                   if (bean.getSubject().equals("history")) {
                       viewHolder.textView5.setText("历史");
                   }
           }
            // These checks run after the subject block and set the label for mid 2 to 7, which
            // never enter that block.
            if (bean.getMid().equals("2")) {
                viewHolder.textView5.setText("生涯讲堂");
            }
            if (bean.getMid().equals("3")) {
                viewHolder.textView5.setText("专业解读");
            }

            if (bean.getMid().equals("4")) {
                viewHolder.textView5.setText("大学解读");
            }
            if (bean.getMid().equals("5")) {
                viewHolder.textView5.setText("高校宣传片");
            }
            if (bean.getMid().equals("6")) {
                viewHolder.textView5.setText("学霸讲专业");
            }
            if (bean.getMid().equals("7")) {
                viewHolder.textView5.setText("学霸讲方法");
            }

            // There are three cases by time. Before the start the button is removed. After the end
            // it is removed and comes back only for an answered mid-20 record. Between the two it
            // is shown and clickable. A start or end that is not a decimal number makes
            // Long.parseLong throw.
            if (Long.parseLong(bean.getStarttime())>time) {
                viewHolder.layout.removeView(viewHolder.textView4);
            } else
            if (time>Long.parseLong(bean.getEndtime())) {
                viewHolder.layout.removeView(viewHolder.textView4);
                if (Integer.parseInt(bean.getMid())==20&&bean.getIsda().equals("1")){
                    // The button was removed just above, so adding it back here puts it in the
                    // layout exactly once.
                    viewHolder.layout.addView(viewHolder.textView4);
                    viewHolder.textView4.setText("查看结果");
                    viewHolder.textView4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, tikudatijieguoActivity.class);
                            intent.putExtra("ID",bean.getId());
                            // NEW_TASK lets the activity start from mContext even when that
                            // context is not an Activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("type","2");

                            mContext.startActivity(intent);
                        }
                    });
                }
            }
         else {
                // removeView does nothing when the button is already detached, and addView needs
                // it detached, so this pair works whatever state the recycled row was left in.
                viewHolder.layout.removeView(viewHolder.textView4);
                viewHolder.layout.addView(viewHolder.textView4);
                // Only answered mid-20 items change the button text. Other rows show the layout's
                // original text.
                if (Integer.parseInt(bean.getMid())==20&&bean.getIsda().equals("1")){

                    viewHolder.textView4.setText("查看结果");

                } else {
                    viewHolder.textView4.setText(viewHolder.textView4Text);
                }
                viewHolder.textView4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The target depends on mid. Below 10 opens the video screen and 21 opens
                        // the paper screen. 20 opens the result screen when isda is "1" and the
                        // answering screen otherwise. mid 10 to 19 and above 21 start nothing, and
                        // a mid that is not an integer makes parseInt throw.
                        if (Integer.parseInt(bean.getMid()) < 10) {
                            Intent intent = new Intent(mContext, myzuoyeshipinActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("ID", bean.getId());
                            mContext.startActivity(intent);

                        }
                        if (Integer.parseInt(bean.getMid()) ==21) {
                            Intent intent = new Intent(mContext, MyzuoyeshijuanActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("ID", bean.getId());
                            mContext.startActivity(intent);

                        }

                        if (Integer.parseInt(bean.getMid()) ==20) {
                            if (bean.getIsda().equals("1")){
                                Intent intent = new Intent(mContext, tikudatijieguoActivity.class);
                                intent.putExtra("ID",bean.getId());
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("type","2");

                                mContext.startActivity(intent);

                            }else {
                            Intent intent = new Intent(mContext, tikudatiActivity.class);
                            intent.putExtra("ID",bean.getId());
                            // The answering screen gets an empty level and ny "3" from this list.
                            intent.putExtra("level","");
                            intent.putExtra("ny","3");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                        }
                        }



                    }
                });

            }



            return view;
        }

        /**
         * Converts epoch seconds in TT to a yyyy-MM-dd string in the device's default time zone.
         * For example, "86400" is one day after the epoch, which is 1970-01-02 in UTC. TT must
         * parse as an int, so a non-numeric or out-of-range value throws NumberFormatException.
         */
        public static String YearMon(String TT) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Long timestamp = Long.valueOf(TT);
            int tamp = Integer.parseInt(TT);
            String date = sdf.format(new Date(tamp * 1000L));
            return date;
        }


        /**
         * Caches one row's views so findViewById runs only when a row is inflated, along with the
         * button text read at that moment.
         */
        private static class ViewHolder {
            public ImageView icon;
            public TextView mTextView,textView2,textView3,textView4,textView5;
            public CharSequence textView4Text;
            public ConstraintLayout layout;

        }
    }
