/*
 * Lists colleges from a collection, each row showing logo, name, province, type and nature, and
 * lets the user remove one. getView binds a new or recycled row through a ViewHolder kept in the
 * view's tag. Tapping a row's delete icon sends the removal to the server on a background thread.
 * It also reports the row position to the listener set through setOnItemDeleteClickListener, which
 * is left to update the list.
 */
package com.example.sxzd.Adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.example.sxzd.Model.RLoginResult;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.Model.schoolMassage_shoucang_model;
import com.example.sxzd.R;
import com.example.sxzd.SXZDApplication;
import com.example.sxzd.network.NetworkUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class schoolmassage_shoucang_list_Adaper extends BaseAdapter {
	public LayoutInflater mLayoutInflater;
	public ArrayList<schoolMassage_shoucang_model> mList;
	public Context mContext;
	public  ViewHolder viewHolder;


	public schoolmassage_shoucang_list_Adaper(Context pContext, ArrayList<schoolMassage_shoucang_model> pList) {
		super();
		mContext = pContext;
		mList = pList;
		mLayoutInflater = LayoutInflater.from(pContext);
	}

	/**
	 * Child views are looked up only for a new row; a recycled row reuses the holder from its tag.
	 * Every value and the click listener are set again on each call, so a recycled row never shows
	 * the previous item.
	 */
	@Override
	public View getView( final int i, View view, ViewGroup viewGroup) {
		ViewHolder viewHolder;
		if (view == null) {
			viewHolder = new ViewHolder();
			view = mLayoutInflater.inflate(R.layout.schoolmassage_guanzhu_listlayout, null);
			viewHolder.icon = view.findViewById(R.id.imageView36);
			viewHolder.mTextView = view.findViewById(R.id.textView69);
			viewHolder.textView2 = view.findViewById(R.id.textView70);
			viewHolder.textView3 = view.findViewById(R.id.textView71);
			viewHolder.textView4 = view.findViewById(R.id.textView74);
			viewHolder.shoucang = view.findViewById(R.id.imageView37);
			view.setTag(viewHolder);
		} else {

			viewHolder = (ViewHolder) view.getTag();
		}
		final schoolMassage_shoucang_model bean = mList.get(i);
		// The logo field is a path joined to the fixed site host.
		Glide.with(mContext).load("https://www.campus-guide.example" + bean.getLogo())
				.into(viewHolder.icon);
		viewHolder.mTextView.setText(bean.getSchool());
		viewHolder.textView2.setText(bean.getProvincename());
		viewHolder.textView3.setText(bean.getStype());
		viewHolder.textView4.setText("性质:    "+bean.getYxtype());
		viewHolder.shoucang.setImageResource(R.mipmap.shanchu);
		viewHolder.shoucang.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// doPost returns the response body directly, so it waits on the network and is run
				// here, off the main thread.
				new Thread(){
					@Override
					public void run() {
						// The logged-in user must already be set on the application object, since
						// getId is called on it without a check.
						RLoginResult myResult3= ((SXZDApplication) mContext.getApplicationContext()).mLoginResult;
						Map<String, String> params = new HashMap<>();
						params.put("uid",String.valueOf(myResult3.getId()));
						params.put("id",bean.getId());
						String json4=NetworkUtil.doPost("https://www.campus-guide.example/api.php/college/collectdelete",params);
						// A null parse result or any code other than 200 shows nothing.
						Result1 result12=JSON.parseObject(json4,Result1.class);
						if(result12!=null&&result12.getCode()==200){
							// Toast needs a Looper, which this worker thread lacks, so it is shown
							// on the main thread.
							new Handler(Looper.getMainLooper()).post(new Runnable() {
								public void run() {
									Toast.makeText(mContext,"删除成功", Toast.LENGTH_LONG).show();
								}
							});
						}
					}
				}.start();
				// This runs right after the thread starts, without waiting for the server's
				// answer, so the listener is told of each tap before the result is known. The
				// listener must be set beforehand, because it is called without a null check.
				mOnItemDeleteListener.onDeleteClick(i);
			}
		});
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
		public ImageView icon;
		public TextView mTextView;
		public TextView textView2;
		public TextView textView3;
		public TextView textView4;
		public ImageView shoucang;
	}
}
