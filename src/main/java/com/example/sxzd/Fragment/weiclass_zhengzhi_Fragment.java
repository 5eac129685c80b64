/*
 * Shows a paged list of entries fetched through a FragmentController and filtered by grate and
 * cate, and opens WeiclassDetailActivity with the tapped entry's ID. Replies reach the handler
 * through onModelChanged. A tag 35 reply appends rows and binds a new adapter. A tag 45 reply
 * appends a further page and always ends the list's loading state. A DBweiclassBean event resets
 * paging, list and adapter, then asks for page one with the new filter.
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
import com.example.sxzd.Active.WeiclassDetailActivity;
import com.example.sxzd.Adapter.weiclasslistAdapter;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Controller.MyListViewUtils;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.Model.weiclass_list_model;
import com.example.sxzd.R;
import com.example.sxzd.db.DBweiclassBean;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public  class weiclass_zhengzhi_Fragment extends FragmentController implements ModelChangeListener, MyListViewUtils.LoadListener{
	private MyListViewUtils listView;
	private FragmentController fragmentController;
	private weiclasslistAdapter adapter;
	String cate="0";
	String grate="0";
	/**
	 * Start index of the next page requested. It grows by the page size of 10 for each accepted
	 * reply, not by the rows received: 0 after reset, 10 after the first page, 20 after one more.
	 */
	int offset=0;
	private boolean loadPending=false;
	/**
	 * Copied from loadPending on a filter change, so a further page already requested under the
	 * old filter is dropped when it arrives instead of being appended to the new list.
	 */
	private boolean dropNextLoad=false;
	private ArrayList<weiclass_list_model> lists = new ArrayList<weiclass_list_model>();
		@Override
	 	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                               Bundle savedInstanceState) {
	        View view = inflater.inflate(R.layout.listlayout, container, false);
	        fragmentController = new FragmentController();
	        fragmentController.setModelChangeListener(this);
	        listView = (MyListViewUtils) view.findViewById(R.id.listmodel);
	        listView.setInteface(this);
	        listView.setDividerHeight(0);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    String   ID=lists.get(position).getId();
                    Intent intent=new Intent(getActivity().getBaseContext(), WeiclassDetailActivity.class);
                    intent.putExtra("type","weiclass");
                    intent.putExtra("ID",ID);
                    startActivity(intent);

                }
            });
			lists.clear();
			offset=0;
			sendUrl();
			// Paired with the unregister in onDestroyView. EventBus rejects a second registration
			// of the same subscriber, so that unregister must run before onCreateView runs again.
			EventBus.getDefault().register(this);
	        return view;
	    }
		private Handler handler = new Handler() {
	        public void handleMessage(Message msg) {
				Result1 result1;
				switch (msg.what) {
					case 35:
						result1= (Result1) msg.obj;
						if (result1.getCode() == 200) {
							JSONObject object = JSON.parseObject(result1.getData());
							JSONArray listmodel = (JSONArray) object.get("rows");
							for (int i = 0; i < listmodel.size(); i++) {
								object = (JSONObject) listmodel.get(i);
								weiclass_list_model list = JSON.parseObject(object.toString(), weiclass_list_model.class);
								lists.add(list);
							}
							offset = offset + 10;
							initUI();
						}
						break;
					case 45:
						result1= (Result1) msg.obj;
						// Example: the user scrolls to the end (loadPending true), then picks a
						// filter, so dropNextLoad becomes true. When the old page arrives its rows
						// are skipped, both flags reset, and loadComplete still runs.
						boolean staleLoad = dropNextLoad;
						dropNextLoad = false;
						loadPending = false;
						if (!staleLoad && result1.getCode() == 200) {
							JSONObject object = JSON.parseObject(result1.getData());
							JSONArray listmodel = (JSONArray) object.get("rows");
							for (int i = 0; i < listmodel.size(); i++) {
								object = (JSONObject) listmodel.get(i);
								weiclass_list_model list = JSON.parseObject(object.toString(), weiclass_list_model.class);
								lists.add(list);
							}
							offset = offset + 10;
						}
						// This runs even when the code is not 200, so loadComplete always ends the
						// list's loading state. An adapter exists only once a first page has arrived.
						if (adapter != null) adapter.notifyDataSetChanged();
						listView.loadComplete();
						break;
				}

				}
	    };
	    public  void initUI(){
	        adapter = new weiclasslistAdapter(getActivity(), lists);
	        listView.setAdapter(adapter);
	    }
	public  void sendUrl() {
		String type="politics";
		String limit="10";
		fragmentController.sendAsynMessage(26, grate,type,limit,"0",cate);
	}
	        @Override
	   	 public void onModelChanged(int tag, Object... params) {
	    	 // Only params[0] travels, as the message object, with the tag as msg.what, so the
	    	 // switch above runs on the Handler's looper thread rather than the caller's.
	    	 handler.obtainMessage(tag, params[0]).sendToTarget();
	    }

	@Override
	public void onLoad() {
		loadPending = true;
		fragmentController.sendAsynMessage(36, grate,"politics", "10", String.valueOf(offset), cate);
	}

	@Subscribe(priority = 100, sticky = false, threadMode = ThreadMode.MAIN)
	public void onEvent(DBweiclassBean bean) {
		offset=0;
		dropNextLoad=loadPending;
		// initUI binds this new object to a new adapter at once, so the view is empty until the
		// new first page arrives.
		lists = new ArrayList<weiclass_list_model>() ;
		initUI();
		grate = bean.getGrate();
		cate = bean.getCate();
		fragmentController.sendAsynMessage(26, grate,"politics", "10","0" , cate);
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
	}
	}
