/*
 * Presents a paged list of "chinese" items filtered by grate and cate, opening a detail activity
 * when a row is tapped. Each request is sent through a FragmentController that this fragment
 * creates, and replies come back via onModelChanged to a Handler. The Handler appends the parsed
 * rows to lists and adds 10 to offset on success. onCreateView and each DBweiclassBean event
 * trigger a first-page fetch, and onLoad triggers the following pages. A next-page reply still
 * pending when the filter changes is discarded by means of loadPending and dropNextLoad.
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

public class weiclass_yuwen_Fragment extends FragmentController implements ModelChangeListener, MyListViewUtils.LoadListener{

    private MyListViewUtils listView;

    private weiclasslistAdapter adapter;

    private FragmentController fragmentController;

    /**
     * Filter values sent with every request, "0" until a DBweiclassBean event replaces them.
     */
    String cate="0";

    String grate="0";

    /**
     * Offset for the next page, reset to 0 before every first page and raised by 10 after each
     * successful reply.
     */
    int offset=0;
    /**
     * True while a next-page request is awaiting its reply.
     */
    private boolean loadPending=false;
    /**
     * When set, the next next-page reply changes neither lists nor offset.
     */
    private boolean dropNextLoad=false;

    private ArrayList<weiclass_list_model> lists = new ArrayList<weiclass_list_model>();

    /**
     * Handles only ids 27 and 37; other ids reach no case and are ignored.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage (Message msg){
            switch(msg.what) {
                // first page
                case 27:
                    Result1 result=(Result1)msg.obj;
                    if(result.getCode()==200){
                        JSONArray array=(JSONArray) JSON.parseObject(result.getData()).get("rows");
                        for (int i=0;i<array.size();i++){
                            JSONObject object=(JSONObject)array.get(i);
                            weiclass_list_model model=JSON.parseObject(object.toString(),weiclass_list_model.class);
                            lists.add(model);
                        }
                        // Moves by 10 whatever the number of rows returned; after the first page
                        // offset is 10 and onLoad sends "10".
                        offset+=10;
                        // Each first-page reply builds a fresh adapter over the current lists,
                        // which is how the rows just added get shown.
                        initUI();
                    }
                    break;

                // next page
                case 37:
                    Result1 result1=(Result1)msg.obj;
                    // Clearing the flag as it is read means one filter change cancels only one
                    // reply.
                    boolean staleLoad=dropNextLoad;
                    dropNextLoad=false;
                    loadPending=false;
                    if(!staleLoad&&result1.getCode()==200){
                        JSONArray array=(JSONArray) JSON.parseObject(result1.getData()).get("rows");
                        for (int i=0;i<array.size();i++){
                            JSONObject object=(JSONObject)array.get(i);
                            weiclass_list_model model=JSON.parseObject(object.toString(),weiclass_list_model.class);
                            lists.add(model);
                        }
                        offset+=10;
                    }

                    // adapter stays null until initUI first runs; loadComplete is reached on stale
                    // and failed replies too, so the loading state ends.
                    if (adapter != null) adapter.notifyDataSetChanged();
                    listView.loadComplete();

                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState){

        View view =inflater.inflate(R.layout.listlayout,container,false);

        fragmentController=new FragmentController();

        fragmentController.setModelChangeListener(this);

        listView=(MyListViewUtils)view.findViewById(R.id.listmodel);

        listView.setInteface(this);

        listView.setDividerHeight(0);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent,View view,int position,long id){
                // Looks up the row in the current lists, which matches the display only while the
                // adapter wraps this same list.
                String wid=lists.get(position).getId();
                Intent intent = new Intent(getActivity().getBaseContext(), WeiclassDetailActivity.class);
                intent.putExtra("type","weiclass");
                intent.putExtra("ID",wid);
                startActivity(intent);
            }
        });

        // The first-page reply appends, so lists and offset must start empty.
        lists.clear();
        offset=0;
        sendUrl();

        // Balanced by unregister in onDestroyView so that each view registers once.
        EventBus.getDefault().register(this);

        return view;
    }

    public void initUI(){
        adapter=new weiclasslistAdapter(getActivity(),lists);
        listView.setAdapter(adapter);
    }

    public void sendUrl(){
        // Requests page size "10" starting at offset "0"; onLoad differs only in id 36 and the
        // current offset.
        fragmentController.sendAsynMessage(26,grate,"chinese","10","0",cate);
    }

    @Override
    public void onModelChanged(int modelID,Object... content){
        // Forwards only the first content element, so an empty content array throws here.
        handler.obtainMessage(modelID,content[0]).sendToTarget();
    }

    @Override
    public void onLoad(){
        loadPending=true;
        // For example, after three successful pages offset is 30 and "30" is sent.
        fragmentController.sendAsynMessage(36,grate,"chinese","10",String.valueOf(offset),cate);
    }


    @Subscribe(threadMode = ThreadMode.MAIN,sticky = false,priority = 100)
    public void onEvent(DBweiclassBean dbweiclassBean){
        offset=0;
        // Remembers whether a next-page request was still outstanding when the filter changed.
        dropNextLoad=loadPending;
        // A fresh adapter over the new empty list is shown until the first-page reply rebuilds it in initUI.
        lists = new ArrayList<weiclass_list_model>();
        initUI();
        // Set before sending so that later onLoad calls keep to the new filter.
        grate=dbweiclassBean.getGrate();
        cate=dbweiclassBean.getCate();
        fragmentController.sendAsynMessage(26,grate,"chinese","10","0",cate);
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        // Ends event delivery once the view is destroyed.
        EventBus.getDefault().unregister(this);
    }

}
