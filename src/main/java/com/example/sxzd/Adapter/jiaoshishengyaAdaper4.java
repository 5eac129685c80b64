/*
 * Binds zhiyuanjinagtang_list_model items into ListView rows using the same jiukelist1layout that
 * jiaoshishengyaAdaper1 uses for its groups, but with view recycling through a ViewHolder. Each
 * freshly inflated row has textView599 removed, and the join view's original background is saved.
 * Because rows are reused, every bind resets the join view's background and click handler to match
 * the current item. Join and tuiguan clicks pass the row position to an onItemDeleteListener,
 * which must be set before a click because the handlers call it without a check.
 */
package com.example.sxzd.Adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.sxzd.Model.zhiyuanjinagtang_list_model;
import com.example.sxzd.R;

import java.util.ArrayList;

public class jiaoshishengyaAdaper4 extends BaseAdapter {
    Context context;
    LayoutInflater mLayoutInflater;
    private onItemDeleteListener mOnItemDeleteListener;
    ArrayList<zhiyuanjinagtang_list_model> mList;

    public jiaoshishengyaAdaper4(Context context, ArrayList<zhiyuanjinagtang_list_model> mList) {
        this.context = context;
        this.mList = mList;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = mLayoutInflater.inflate(R.layout.jiukelist1layout, null);
            viewHolder.textView = view.findViewById(R.id.textView593);
            viewHolder.imageView = view.findViewById(R.id.imageView166);
            viewHolder.textView1 = view.findViewById(R.id.textView594);
            viewHolder.textView2 = view.findViewById(R.id.textView595);
            viewHolder.textView3 = view.findViewById(R.id.textView612);
            viewHolder.textView4 = view.findViewById(R.id.textView599);
            viewHolder.textView5 = view.findViewById(R.id.textView611);
            viewHolder.layout = view.findViewById(R.id.layout);
            // The join view's default background is captured before any change. A recycled row
            // that was greyed for a joined item can then be restored for an unjoined one.
            viewHolder.background = viewHolder.textView5.getBackground();
            // The removal runs only in the inflation branch, so it happens once per row view;
            // recycled rows already lack this child.
            viewHolder.layout.removeView(viewHolder.textView4);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        zhiyuanjinagtang_list_model zhyModel = mList.get(i);

        viewHolder.textView.setText(zhyModel.getTitle());
        viewHolder.textView1.setText(zhyModel.getTeacher());
        // The update count is the fixed text 1, followed by the item's hit count and a label.
        viewHolder.textView2.setText("1更新    " + zhyModel.getHittimes() + "次播放");
        // Every row shows the same bundled image; no picture is loaded from the network.
        viewHolder.imageView.setImageResource(R.mipmap.zhuanjiadaxue);
        // Both branches set the background and the listener, so recycling cannot leak state. For
        // example, a row greyed with a null listener for an item whose isjiaru is "1", when reused
        // for an item whose value is "0", gets its saved background back and a new handler.
        if (zhyModel.getIsjiaru().equals("0")) {
            viewHolder.textView5.setBackground(viewHolder.background);
            viewHolder.textView5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // i is captured per bind. A new listener replaces the old one on each bind, so
                    // the reported position always matches the item now shown.
                    mOnItemDeleteListener.onjiaruClick(i);
                }
            });
        } else {
            viewHolder.textView5.setOnClickListener(null);
            viewHolder.textView5.setBackground(new ColorDrawable(0xffd1d1d1));
        }
        // The tuiguan handler is rebound on every call whatever the join state is, so it always
        // reports the current position.
        viewHolder.textView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemDeleteListener.onTianzhuanClick(i);
            }
        });


        return view;
    }

    public void setOnItemDeleteClickListener(onItemDeleteListener listener) {
        this.mOnItemDeleteListener = listener;
    }

    public interface onItemDeleteListener {
        void onTianzhuanClick(int position);

        void onjiaruClick(int position);
    }

    private static class ViewHolder {
        TextView textView;
        ImageView imageView;
        TextView textView1;
        TextView textView2;
        TextView textView3;
        TextView textView4;
        TextView textView5;
        ConstraintLayout layout;
        /**
         * Holds the join view's default drawable, taken at inflation time, for restoring on later
         * binds.
         */
        Drawable background;
    }
}
