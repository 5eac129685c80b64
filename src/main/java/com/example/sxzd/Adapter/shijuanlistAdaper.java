/*
 * Lists exam papers by title and add time and passes taps on each row's third text view to a
 * listener as the row position. The adapter does nothing else on the tap and leaves removal or any
 * other action to the listener. Row views are reused through a ViewHolder in the view's tag.
 */
package com.example.sxzd.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.sxzd.Model.shijuan_list_model;
import com.example.sxzd.R;

import java.util.ArrayList;

public class shijuanlistAdaper extends BaseAdapter {

	LayoutInflater mLayoutInflater;
	ArrayList<shijuan_list_model> mList;
	Context context;

	public shijuanlistAdaper(Context pContext, ArrayList<shijuan_list_model> pList) {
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
			view = mLayoutInflater.inflate(R.layout.shijuanliebiaolayout, null);
			viewHolder.mTextView = view.findViewById(R.id.textView18);
			viewHolder.textView2 = view.findViewById(R.id.textView19);
			viewHolder.textView3 = view.findViewById(R.id.textView647);
			view.setTag(viewHolder);
		} else {

			viewHolder = (ViewHolder) view.getTag();
		}
		// Rebound on every call so recycled rows report their current position
		viewHolder.textView3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener must be set through setOnItemDeleteClickListener before any tap,
				// since it is called without a null check.
				mOnItemDeleteListener.onDeleteClick(position);
			}
		});
		// The list is read by position on each call, so it must not shrink without a
		// notifyDataSetChanged, or get throws.
		shijuan_list_model bean = mList.get(position);
		viewHolder.mTextView.setText(bean.getTitle());
		viewHolder.textView2.setText(bean.getAddtime());
		return view;
	}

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

		void onDeleteClick(int i);

	}

	private static class ViewHolder {
		public TextView mTextView;
		public  TextView textView2,textView3;
	}
}
