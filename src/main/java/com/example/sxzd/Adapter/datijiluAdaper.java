/*
 * Fills a list of answer-record rows from tikudatijiluModel items. Each row shows the tyname, a
 * 1-based sequence number, fixed labels, a difficulty word, times, a percentage and a formatted
 * add time. Tapping mTextView8 opens tikudatijieguoActivity for that record, passing its id and a
 * type of "1". YearMon turns the stored timestamp in seconds into a yyyy-MM-dd string.
 */
package com.example.sxzd.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.sxzd.Active.tikudatijieguoActivity;
import com.example.sxzd.Model.tikudatijiluModel;
import com.example.sxzd.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class datijiluAdaper extends BaseAdapter {
    public Context mContext;
    public ArrayList<tikudatijiluModel> mList;
    public LayoutInflater mLayoutInflater;

    /**
     * Caches the nine TextViews of an inflated row in its tag so reused rows skip the lookups.
     */
    private static class ViewHolder {
        public TextView mTextView;
        public TextView mTextView2;
        public TextView mTextView3;
        public TextView mTextView4;
        public TextView mTextView5;
        public TextView mTextView6;
        public TextView mTextView7;
        public TextView mTextView8;
        public TextView textView9;
    }

    public datijiluAdaper(Context context, ArrayList<tikudatijiluModel> arrayList) {
        this.mContext = context;
        this.mList = arrayList;
        this.mLayoutInflater = LayoutInflater.from(context);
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = this.mLayoutInflater.inflate(R.layout.datijilulayout, null);
            viewHolder.textView9 = (TextView) view.findViewById(R.id.textView493);
            viewHolder.mTextView = (TextView) view.findViewById(R.id.textView511);
            viewHolder.mTextView2 = (TextView) view.findViewById(R.id.textView512);
            viewHolder.mTextView3 = (TextView) view.findViewById(R.id.textView513);
            viewHolder.mTextView4 = (TextView) view.findViewById(R.id.textView514);
            viewHolder.mTextView5 = (TextView) view.findViewById(R.id.textView515);
            viewHolder.mTextView6 = (TextView) view.findViewById(R.id.textView516);
            viewHolder.mTextView7 = (TextView) view.findViewById(R.id.textView517);
            viewHolder.mTextView8 = (TextView) view.findViewById(R.id.textView518);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final tikudatijiluModel tikudatijilumodel = this.mList.get(i);
        viewHolder.textView9.setText(tikudatijilumodel.getTyname());
        // Shows the position plus one, so the first row reads 1 whatever the record id is.
        viewHolder.mTextView.setText(String.valueOf(i + 1));
        viewHolder.mTextView2.setText("同步练习");
        // Only "1" maps to 易; every other level shows 难, and a null level throws.
        if (tikudatijilumodel.getLeve().equals("1")) {
            viewHolder.mTextView3.setText("易");
        } else {
            viewHolder.mTextView3.setText("难");
        }
        // This column always shows 5, whatever the record holds.
        viewHolder.mTextView4.setText("5");
        viewHolder.mTextView5.setText(tikudatijilumodel.getTimes());
        // zqlv is shown as stored with a percent sign appended, for example "80" becomes "80%".
        viewHolder.mTextView6.setText(tikudatijilumodel.getZqlv() + "%");
        viewHolder.mTextView7.setText(YearMon(tikudatijilumodel.getAddtime()));
        // The handler is rebuilt on each bind and captures this row's model, so a reused view
        // opens the record it now shows.
        viewHolder.mTextView8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(datijiluAdaper.this.mContext, tikudatijieguoActivity.class);
                intent.putExtra("ID", tikudatijilumodel.getId());
                intent.putExtra("type", "1");
                datijiluAdaper.this.mContext.startActivity(intent);
            }
        });
        return view;
    }

    /**
     * Reads str as seconds, parses it with Integer.parseInt and widens it to long before
     * multiplying by 1000. Widening first keeps "1600000000" from overflowing and gives
     * 1600000000000 ms. The day printed depends on the device's default time zone. Text that is
     * not an integer within int range throws NumberFormatException.
     */
    public static String YearMon(String str) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Long.valueOf(str).longValue();
        return simpleDateFormat.format(new Date(((long) Integer.parseInt(str)) * 1000));
    }
}
