/*
 * Lists exam papers with title and add time, and opens a paper in the viewer screen when its view
 * icon is tapped. Rows are recycled through a ViewHolder kept in the view's tag.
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

import com.example.sxzd.Active.shijuanchakanActivity;
import com.example.sxzd.Model.shijuan_list_model;
import com.example.sxzd.R;

import java.util.ArrayList;

public class shijuan_list_Adaper extends BaseAdapter {

	public LayoutInflater mLayoutInflater;
	public ArrayList<shijuan_list_model> mList;
	Context context;

	public shijuan_list_Adaper(Context pContext, ArrayList<shijuan_list_model> pList) {
		super();
		context = pContext;
		mList = pList;
		mLayoutInflater = LayoutInflater.from(pContext);
	}

	@Override
	public View getView( final int i, View view, ViewGroup viewGroup) {
		ViewHolder viewHolder = null;
		if (view == null) {
			viewHolder = new ViewHolder();
			view = mLayoutInflater.inflate(R.layout.shijuan_list_layout, null);
			viewHolder.mTextView = view.findViewById(R.id.textView18);
			viewHolder.textView2 = view.findViewById(R.id.textView19);
			viewHolder.imageView2 = view.findViewById(R.id.imageView129);
            // The icon is the same for every row, so it is set only once, when the row is
            // inflated.
            viewHolder.imageView2.setImageResource(R.mipmap.chakan);
			view.setTag(viewHolder);
		} else {

			viewHolder = (ViewHolder) view.getTag();
		}
		final shijuan_list_model bean = mList.get(i);
		viewHolder.mTextView.setText(bean.getTitle());
		viewHolder.textView2.setText(bean.getAddtime());
		// A fresh listener is set on each bind so the captured bean is the row's current item, not
		// the one the view first showed.
		viewHolder.imageView2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, shijuanchakanActivity.class);
				// The viewer gets a full address: the fixed site host followed by the item's
				// pdfpath.
				intent.putExtra("url", "https://www.campus-guide.example"+bean.getPdfpath());
				// FLAG_ACTIVITY_NEW_TASK allows the screen to start when context is not an
				// Activity.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
		});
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
		public TextView mTextView;
		public TextView textView2;
		public ImageView imageView2;

	}
}
