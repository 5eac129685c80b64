/*
 * Shows lecture items as rows with a picture, a title and the first ten characters of the add
 * time, recycling row views through a ViewHolder stored in each view's tag.
 */
package com.example.sxzd.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.sxzd.Model.shengyajiangtang_list_model;
import com.example.sxzd.R;

import java.util.ArrayList;

public class shengyajiangtang_list_Adaper extends BaseAdapter {

	public LayoutInflater mLayoutInflater;
	public ArrayList<shengyajiangtang_list_model> mList;
	public Context mContext;

	public shengyajiangtang_list_Adaper(Context pContext, ArrayList<shengyajiangtang_list_model> pList) {
		super();
		this.mContext = pContext;
		this.mList = pList;
		mLayoutInflater = LayoutInflater.from(pContext);
	}

	/**
	 * The three views are inflated and looked up only for a new row; a recycled row reuses the
	 * tag's holder and just gets new values.
	 */
	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ViewHolder viewHolder = null;
		if (view == null) {
			viewHolder = new ViewHolder();
			view = mLayoutInflater.inflate(R.layout.zuxunlist, null);
			viewHolder.mImageView = view.findViewById(R.id.iv_icon);
			viewHolder.mTextView = view.findViewById(R.id.lv_name);
			viewHolder.textView2 = view.findViewById(R.id.lv_content);
			view.setTag(viewHolder);
		} else {

			viewHolder = (ViewHolder) view.getTag();
		}
		final shengyajiangtang_list_model bean = mList.get(i);
		// The picture field holds a path joined to the fixed site host.
		Glide.with(mContext).load("https://www.campus-guide.example" + bean.getPicture())
				.into(viewHolder.mImageView);
		viewHolder.mTextView.setText(bean.getTitle());
		// Keeps characters 0 to 9 of addtime; an addtime shorter than ten characters throws
		// StringIndexOutOfBoundsException.
		viewHolder.textView2.setText(bean.getAddtime().substring(0,10));
		return view;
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

	private static class ViewHolder {
		public ImageView mImageView;
		public TextView mTextView;
		public TextView textView2;
	}
}
