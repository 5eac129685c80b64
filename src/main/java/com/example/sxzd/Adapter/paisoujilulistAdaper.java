/*
 * Lists records with an image, a date, a subject label and a checkbox. Image clicks and checkbox
 * clicks are reported to a registered listener by row position. The checkbox state is also written
 * back into the model as isselect "1" or "0", so the list itself holds the selection when rows are
 * recycled or when the caller reads it. setOnItemDeleteClickListener must be called before any row
 * is clicked, because both click handlers call the listener without checking it.
 */
package com.example.sxzd.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.sxzd.Model.paisoujilulistModel;
import com.example.sxzd.R;

import java.util.ArrayList;

public class paisoujilulistAdaper extends BaseAdapter {
    public ArrayList<paisoujilulistModel> mList;
    public LayoutInflater mLayoutInflater;
    public Context mContext;

    public paisoujilulistAdaper(Context context, ArrayList<paisoujilulistModel> list) {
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        View view;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = mLayoutInflater.inflate(R.layout.paisoujilulistlayout, null);
            viewHolder.icon = (ImageView) view.findViewById(R.id.imageView178);
            viewHolder.mTextView = (TextView) view.findViewById(R.id.textView727);
            viewHolder.textView2 = (TextView) view.findViewById(R.id.textView728);
            viewHolder.chek=(CheckBox)  view.findViewById(R.id.radioButton15);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            view = convertView;

        }


        final  paisoujilulistModel bean = (paisoujilulistModel) mList.get(position);




        Glide.with(mContext).load("https://www.studyapp.example/" + bean.getImg()).into(viewHolder.icon);
        viewHolder.icon .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemDeleteListener.onimgClick(position);

            }
        });
        // Any value other than "0" counts as selected. The box is set every time because a
        // recycled row keeps the previous record's state.
        if (bean.getIsselect().equals("0")){
            viewHolder.chek.setChecked(false);
        }else{
            viewHolder.chek.setChecked(true);
        }
        viewHolder.chek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A CheckBox toggles itself before its click listener runs, so isChecked already
                // shows the new state.
                if (viewHolder.chek.isChecked()) {
                    bean.setIsselect("1");
                }
                else
                {  bean.setIsselect("0");}

                System.out.println(bean.getIsselect());
                mOnItemDeleteListener.oncheckClicked(position);

            }

        });
        // Keeps the first ten characters of addtime. A shorter string makes substring throw.
        viewHolder.mTextView.setText(bean.getAddtime().substring(0, 10) );

       String[] str ={"高中语文","高中数学","高中英语","高中物理","高中化学","高中生物","高中政治","高中历史","高中地理"};




        // This array runs parallel to str: the index where xkid matches picks the label. For
        // example, xkid "5" matches index 2 and shows str[2]. With no match, textView2 keeps its
        // previous text.
        String[] subject = {"1", "2", "5", "9", "8", "4", "7", "3", "6"};

        for (int i = 0; i < subject.length; i++) {
            if (bean.getXkid().equals(subject[i])){
                viewHolder.textView2.setText(str[i]);
            }


        }



        return view;
    }

    public void setOnItemDeleteClickListener(onItemDeleteListener listener) {
        this.mOnItemDeleteListener = listener;
    }

    /**
     * Set through setOnItemDeleteClickListener and shared by every row's handlers.
     */
    private paisoujilulistAdaper.onItemDeleteListener mOnItemDeleteListener;

    public interface onItemDeleteListener {
        void onimgClick(int i);

        void oncheckClicked(int i);
    }

    private static class ViewHolder {
        public ImageView icon;
        public TextView mTextView;
        public TextView textView2;
        public CheckBox chek;

    }
}
