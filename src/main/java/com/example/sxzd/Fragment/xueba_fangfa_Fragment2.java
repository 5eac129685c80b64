/*
 * Shows a keyword-searchable, paged list of entries for a second fixed category string and opens
 * XuebaFangfaDetailActivity with the tapped entry's ID. onCreateView sends a search with an empty
 * kw and registers for EventBus; replies come back through onModelChanged into the handler. A tag
 * 57 reply replaces the list and binds a new adapter. A tag 63 reply appends a further page and
 * ends the list's loading state. A String event sets kw and restarts from offset 0.
 */
package com.example.sxzd.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.sxzd.Active.XuebaFangfaDetailActivity;
import com.example.sxzd.Adapter.xueba_list_Adaper;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Controller.MyListViewUtils;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.Model.xueba_list_model;
import com.example.sxzd.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class xueba_fangfa_Fragment2 extends FragmentController implements ModelChangeListener, MyListViewUtils.LoadListener {
		private MyListViewUtils listView;
		private FragmentController fragmentController2;
		xueba_list_Adaper adapter;
		String kw="";
		private int offset=0;
		private boolean loadPending=false;
		private boolean dropNextLoad=false;

		/**
		 * Always assigned an ArrayList, which the cast handed to the adapter depends on.
		 */
		private List<xueba_list_model> list=new ArrayList<xueba_list_model>();
		@Override
	 	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                               Bundle savedInstanceState) {
	        View view = inflater.inflate(R.layout.listlayout, container, false);
			listView = (MyListViewUtils) view.findViewById(R.id.listmodel);
			listView.setInteface(this);

			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// position indexes list directly, so list must be the object the current
					// adapter was built on.
					String   ID=list.get(position).getId();

					Intent intent=new Intent(getActivity().getBaseContext(),XuebaFangfaDetailActivity.class);
					intent.putExtra("VID",ID);
					intent.putExtra("type","fangfa");
					startActivity(intent);

				}
			});
	        fragmentController2 = new FragmentController();
	        fragmentController2.setModelChangeListener(this);
			offset=0;
			fragmentController2.sendAsynMessage(56, kw,"2","心理疏导室", "10", "0");
			EventBus.getDefault().register(this);
	        return view;
	    }
	private Handler handler = new Handler() {
			public void handleMessage(Message msg) {
				// A reply can arrive after the user has left the screen.
				if (getActivity()==null)
					return;
				Result1 result1 ;
				switch (msg.what) {
					case 57:
						result1= (Result1) msg.obj;
						if(result1.getCode()==200){
							// A search reply builds a new list rather than appending, so old
							// keyword results are dropped. On a non-200 reply the previous rows
							// stay on screen.
							list=new ArrayList<xueba_list_model>();
							JSONObject object= JSON.parseObject(result1.getData());
							JSONArray listmodel= (JSONArray) object.get("rows");
							for(int i=0;i<listmodel.size();i++){
								object= (JSONObject) listmodel.get(i);
								xueba_list_model list1= JSON.parseObject(object.toString(),xueba_list_model.class);
								list.add(list1);
							}
							offset=offset+10;
							adapter=new xueba_list_Adaper(getActivity(), (ArrayList<xueba_list_model>) list);
							listView.setAdapter(adapter);
						}
						break;
					case 63:
						result1= (Result1) msg.obj;
						// Example: loadPending is true from a scroll, then a new keyword sets
						// dropNextLoad. The late page's rows are ignored, both flags clear, and
						// loadComplete still runs.
						boolean staleLoad=dropNextLoad;
						dropNextLoad=false;
						loadPending=false;
						if(!staleLoad&&result1.getCode()==200){
							JSONObject object= JSON.parseObject(result1.getData());
							JSONArray listmodel= (JSONArray) object.get("rows");
							for(int i=0;i<listmodel.size();i++){
								object= (JSONObject) listmodel.get(i);
								xueba_list_model list1= JSON.parseObject(object.toString(),xueba_list_model.class);
								list.add(list1);
							}
							offset=offset+10;
						}
						// Runs whatever the code is, so loadComplete always ends loading. The
						// adapter exists only once a tag 57 reply has made it.
						if (adapter != null) adapter.notifyDataSetChanged();
						listView.loadComplete();
						break;
				}
			}
	    };
	 @Override
	   public void onModelChanged(int tag, Object... params) {
	    	 // Only params[0] is forwarded as the message object, with the tag as msg.what, so the
	    	 // reply is handled on the Handler's looper thread.
	    	 handler.obtainMessage(tag, params[0]).sendToTarget();
	    }
		@Override
		public void onLoad() {
			loadPending=true;
			// Same category, kw and page size as the search. After the first reply offset is 10,
			// so this asks for rows starting at 10.
			fragmentController2.sendAsynMessage(62, kw,"2","心理疏导室", "10", String.valueOf(offset));

		}
	@Subscribe(priority = 100, sticky = false, threadMode = ThreadMode.MAIN)
	public void onEvent(String kwl) {
			offset=0;
			// Any further-page reply still out belongs to the old keyword, so it is flagged to be
			// skipped.
			dropNextLoad=loadPending;
			kw=kwl;

			fragmentController2.sendAsynMessage(56, kw,"2","心理疏导室", "10", "0");
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Matches the register in onCreateView so a recreated view can register again.
		EventBus.getDefault().unregister(this);
	}
}
