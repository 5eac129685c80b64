/*
 * Lists "chemistry" items page by page and reloads them when a filter event is posted. Every
 * request is sent by a separate FragmentController whose callbacks land in onModelChanged and are
 * reposted to the handler. The handler parses the "rows" array of each reply into lists. onLoad
 * requests more rows from offset, and onEvent resets offset, grate and cate before asking for a
 * fresh first page. loadPending and dropNextLoad together drop a next-page reply that was
 * requested before the filter changed.
 */
package com.example.sxzd.Fragment;

import android.annotation.SuppressLint;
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
import com.example.sxzd.Active.WeiclassActivity;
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

public class weiclass_huaxue_Fragment extends FragmentController implements ModelChangeListener, MyListViewUtils.LoadListener {

    /**
     * Sends all requests; onCreateView points its listener back at this fragment.
     */
    private FragmentController fragmentController;
    /**
     * Filter values carried by each request, both "0" until a DBweiclassBean event replaces them.
     */
    String cate = "0";
    String grate = "0";
    /**
     * Row to start the next page from: 0 on start, 10 after one accepted page, 20 after two.
     */
    int offset=0;
    private boolean loadPending=false;
    /**
     * Set only when a filter change happens while a next-page request is still out.
     */
    private boolean dropNextLoad=false;
    private MyListViewUtils listView;

    private weiclasslistAdapter adapter;
    @SuppressLint("ValidFragment")
    private ArrayList<weiclass_list_model> lists= new ArrayList<>();


    @SuppressLint("WrongViewCast")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.listlayout,container,false);
        fragmentController = new FragmentController();
        fragmentController.setModelChangeListener(this);
        listView=(MyListViewUtils)view.findViewById(R.id.listmodel);
        listView.setInteface(this);
        listView.setDividerHeight(0);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the current lists field, which onEvent may have replaced, so the position
                // matches the adapter in use.
                String ID=lists.get(position).getId();
                Intent intent=new Intent(getActivity().getBaseContext(),WeiclassDetailActivity.class);
                intent.putExtra("type","weiclass");
                intent.putExtra("ID",ID);
                startActivity(intent);
            }
        });
        // Starting empty at offset 0 means a recreated view does not keep rows from its previous
        // view.
        lists.clear();
        offset=0;
        sendUrl();
        // Must stay balanced with onDestroyView, since EventBus rejects registering the same
        // subscriber twice.
        EventBus.getDefault().register(this);
        return view;
    }

    public void initUI(){
        // Builds an adapter over whatever list object lists refers to now.
        adapter=new weiclasslistAdapter(getActivity(),lists);
        listView.setAdapter(adapter);
    }
    public void sendUrl(){
        fragmentController.sendAsynMessage(26, grate, "chemistry", "10", "0", cate);

    }
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // first page loaded
                case 31:
                    Result1 result = (Result1)msg.obj;
                    // On any other code no rows are added, offset stays put and adapter stays as
                    // it was.
                    if(result.getCode() == 200) {
                        JSONObject jsonObject=JSON.parseObject(result.getData());
                        JSONArray s=(JSONArray)jsonObject.get("rows");
                        for(int i=0;i<s.size();i++){
                            JSONObject A=(JSONObject)s.get(i);
                            weiclass_list_model temp = JSON.parseObject(A.toString(),weiclass_list_model.class);
                            lists.add(temp);
                        }
                        // Moves by the requested page size of 10 even if fewer rows came back.
                        offset+=10;
                        initUI();
                    }
                    break;
                // next page loaded
                case 41:
                    Result1 result1 = (Result1)msg.obj;
                    // Example: onLoad sets loadPending, a filter event copies it into
                    // dropNextLoad, and when this reply arrives staleLoad is true, so its
                    // old-filter rows are not appended and offset is left alone.
                    boolean staleLoad = dropNextLoad;
                    dropNextLoad = false;
                    loadPending = false;
                    if(!staleLoad && result1.getCode() == 200) {
                        JSONObject jsonObject=JSON.parseObject(result1.getData());
                        JSONArray s=(JSONArray)jsonObject.get("rows");
                        for(int i=0;i<s.size();i++){
                            JSONObject A=(JSONObject)s.get(i);
                            weiclass_list_model temp = JSON.parseObject(A.toString(),weiclass_list_model.class);
                            lists.add(temp);
                        }
                        offset+=10;
                    }
                    // loadComplete is called for every next-page reply, including dropped and
                    // failed ones.
                    if (adapter != null) adapter.notifyDataSetChanged();
                    listView.loadComplete();
                    break;
            }
        }
    };

    @Override
    public void onModelChanged(int modelId, Object... model) {
        // Only the first model argument is forwarded; the handler reacts to ids 31 and 41.
        handler.obtainMessage(modelId,model[0]).sendToTarget();
    }

    @Override
    public void onLoad() {
        loadPending = true;
        // Uses the current offset as the start row, with the same filter and page size as the
        // first request.
        fragmentController.sendAsynMessage(36, grate, "chemistry", "10", String.valueOf(offset), cate);

    }
    //接收三选的数据
    //priority 优先级  订阅者将接收事件的优先顺序。 优先级高将首先收到事件。  范围从Integer.MIN_VALUE to Integer.MAX_VALUE.
    //sticky false 粘性
    @Subscribe(
            priority = 100,
            sticky = false,
            threadMode = ThreadMode.MAIN
    )
    public void onEvent(DBweiclassBean event) {
        //添加内容
        offset=0;
        // Any reply to a request sent before this event carries old-filter rows, so it is flagged
        // to be dropped.
        dropNextLoad=loadPending;
        // Replacing lists needs a new adapter, since the old adapter still points at the old list.
        lists= new ArrayList<>();
        initUI();
        grate=event.getGrate();
        cate=event.getCate();
        fragmentController.sendAsynMessage(26, grate, "chemistry", "10", "0", cate);
    }
    //销毁订阅者
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
