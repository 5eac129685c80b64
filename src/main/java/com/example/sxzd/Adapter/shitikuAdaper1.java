/*
 * Shows each shitikumodel1 item's name in a single text view per row, reusing rows through a
 * ViewHolder in the view's tag.
 */
package com.example.sxzd.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.sxzd.Model.shitikumodel1;
import com.example.sxzd.R;

import java.util.ArrayList;

public class shitikuAdaper1 extends BaseAdapter {

	LayoutInflater mLayoutInflater;
	ArrayList<shitikumodel1> mList;
	Context context;

	public shitikuAdaper1(Context pContext, ArrayList<shitikumodel1> pList) {
		super();
		context = pContext;
		mList = pList;
		mLayoutInflater = LayoutInflater.from(pContext);
	}

	/**
	 * Only a new row is inflated and searched for its text view; a recycled one takes the holder
	 * from its tag and is just given the name at position i.
	 */
	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ViewHolder viewHolder = null;
		if (view == null) {
			viewHolder = new ViewHolder();
			view = mLayoutInflater.inflate(R.layout.tikutype3layout, null);
			viewHolder.mTextView = view.findViewById(R.id.textView456);
			view.setTag(viewHolder);
		} else {

			viewHolder = (ViewHolder) view.getTag();
		}
		shitikumodel1 bean = mList.get(i);
		viewHolder.mTextView.setText(bean.getName());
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
		// The id is the row position itself, so it changes when items move.
		return i;
	}

	private static class ViewHolder {
		public TextView mTextView;
	}
}
