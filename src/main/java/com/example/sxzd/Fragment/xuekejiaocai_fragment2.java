/*
 * Shows in a TextView whatever String arrives over EventBus while the view exists.
 */
package com.example.sxzd.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.sxzd.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class xuekejiaocai_fragment2 extends FragmentController {
	private TextView textView;
		@Override
	 	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                               Bundle savedInstanceState) {
	        View view = inflater.inflate(R.layout.xuekejiaocai_jieshao_layout, container, false);
			textView=(TextView)view.findViewById(R.id.textView13);
			EventBus.getDefault().register(this);
	        return view;
	    }
	/**
	 * With sticky = true, the last String posted with postSticky is delivered during register, so
	 * text sent before the view was made still appears.
	 */
	@Subscribe(priority = 100, sticky = true, threadMode = ThreadMode.MAIN)
	public void onEvent(String kwl) {
		textView.setText(kwl);
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
	}
}
