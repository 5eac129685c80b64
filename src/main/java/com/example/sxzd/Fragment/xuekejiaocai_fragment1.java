package com.example.sxzd.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.example.sxzd.Adapter.xuekejiaocai_detail_Adaper;
import com.example.sxzd.Model.xuekejiaocai_video2_model;
import com.example.sxzd.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The "课程目录" tab: the lessons of the course, from the last List posted on the default
 * EventBus. Tapping a lesson hands its id to the hosting activity, which loads that lesson.
 */
public class xuekejiaocai_fragment1 extends FragmentController {
	private ListView listView;
	private xuekejiaocai_detail_Adaper adapter;
	/**
	 * Row n shows titles[n] and plays list[n]; both are rebuilt together on every event.
	 */
	private List<xuekejiaocai_video2_model> list = new ArrayList<>();
	private ArrayList<String> titles = new ArrayList<>();

	/**
	 * Implemented by the hosting activity. sendID receives the id of the tapped lesson.
	 */
	public interface mylistener {
		void sendID(String name);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.xuekejiaocai_mulu_layout, container, false);
		listView = (ListView) view.findViewById(R.id.xuekejiaocai_mulu_list);
		adapter = new xuekejiaocai_detail_Adaper(getActivity(), titles);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// getActivity() is Xuekejiaocai_detail_Activity, the only host of this tab.
				((mylistener) getActivity()).sendID(list.get(position).getId());
			}
		});
		EventBus.getDefault().register(this);
		return view;
	}

	// Sticky: the activity's reply can come before this view exists.
	@Subscribe(priority = 100, sticky = true, threadMode = ThreadMode.MAIN)
	public void onEvent(List<xuekejiaocai_video2_model> lessons) {
		// The activity posts the same list object again after each reply, so it is copied
		// rather than kept. The adapter holds titles itself, so that list is refilled in place.
		list = new ArrayList<>(lessons);
		titles.clear();
		for (int i = 0; i < list.size(); i++) {
			titles.add(list.get(i).getTitle());
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
	}
}
