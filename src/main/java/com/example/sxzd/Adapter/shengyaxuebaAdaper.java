/*
 * Lists items with title, types, school and name, plus an image, and routes two per-row taps to a
 * listener: a join button and a second button routed to onTianzhuanClick. Row views are inflated
 * once and reused through a ViewHolder. The join button is active only when the item's isjiaru
 * value is "0" and is greyed out otherwise.
 */
package com.example.sxzd.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.graphics.drawable.Drawable;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.example.sxzd.Model.xueba_list_model;
import com.example.sxzd.R;

import java.util.ArrayList;

public class shengyaxuebaAdaper extends BaseAdapter {

	LayoutInflater mLayoutInflater;
	ArrayList<xueba_list_model> mList;
	Context context;

	public shengyaxuebaAdaper(Context pContext, ArrayList<xueba_list_model> pList) {
		super();
		context = pContext;
		mList = pList;
		mLayoutInflater = LayoutInflater.from(pContext);
	}

	@Override
	public View getView(final int position, View view, ViewGroup viewGroup) {
		ViewHolder viewHolder = null;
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
			// Saves the join button's original background before any row changes it, so a recycled
			// row that was greyed out can get that background back.
			viewHolder.joinBackground = viewHolder.textView5.getBackground();
            viewHolder.layout =view.findViewById(R.id.layout);
            // textView4 is taken out of the layout once, at inflation, so it never appears in any
            // row.
            viewHolder.layout.removeView(viewHolder.textView4);
			view.setTag(viewHolder);
		} else {

			viewHolder = (ViewHolder) view.getTag();
		}
		xueba_list_model bean = mList.get(position);
		viewHolder.textView.setText(bean.getTitle());
		viewHolder.textView1.setText(bean.getTypes());
		viewHolder.textView2.setText(bean.getSchool()+"    "+ bean.getXbname());
		// vimg is loaded as given, with no host prefix added.
		Glide.with(context).load(bean.getVimg()).into(viewHolder.imageView);
		// isjiaru must be non-null; any value other than "0", such as "1", takes the greyed
		// branch.
		if (bean.getIsjiaru().equals("0")){
			viewHolder.textView5.setBackground(viewHolder.joinBackground);
			viewHolder.textView5.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mOnItemDeleteListener.onjiaruClick(position);
				}
			});
		}else {
			// Clearing the listener matters for recycled rows; otherwise a row once bound to a
			// joinable item would keep its old click handler.
			viewHolder.textView5.setOnClickListener(null);
			viewHolder.textView5.setBackgroundColor(0xFFD1D1D1);
		}
		viewHolder.textView3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mOnItemDeleteListener.onTianzhuanClick(position);
			}
		});
		return view;
	}

	/**
	 * Must be called before either button is tapped, since both handlers call the listener without
	 * a null check.
	 */
	public void setOnItemDeleteClickListener(onItemDeleteListener listener){
		this.mOnItemDeleteListener=listener;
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
	private onItemDeleteListener mOnItemDeleteListener;
	public interface onItemDeleteListener{

		void onjiaruClick(int i);
		void onTianzhuanClick(int i);


	}

	private static class ViewHolder {
		TextView textView,textView1,textView2,textView3,textView4,textView5;
        ConstraintLayout layout;
		ImageView imageView;
		Drawable joinBackground;
	}
}
