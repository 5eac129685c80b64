/*
 * Shows a paged list of items and opens a detail screen for a tapped item. onCreateView clears the
 * list and sends request 98 with offset "0". The handler's case 99 fills the list and creates the
 * adapter. When the list view asks for more, onLoad sends request 102 with the current offset, and
 * case 103 appends to the same list. anInt is the shared offset, advanced by 10 after each
 * successful batch.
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
import com.example.sxzd.Active.Xuekejiaocai_detail_Activity;
import com.example.sxzd.Adapter.zhiyuanjiangtang_list_adaper;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Controller.MyListViewUtils;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.Model.zhiyuanjinagtang_list_model;
import com.example.sxzd.R;

import java.util.ArrayList;
import java.util.List;

public class zhiyuanjiangtangone_fragment extends FragmentController implements ModelChangeListener, MyListViewUtils.LoadListener {
    private MyListViewUtils listView;
    zhiyuanjiangtang_list_adaper adapter;
    /**
     * The single backing list shared with the adapter. Case 103 appends to this same instance, so
     * notifyDataSetChanged is enough to show new rows.
     */
    private List<zhiyuanjinagtang_list_model> list = new ArrayList<>();
    private FragmentController fragmentController;
    /**
     * Offset of the next page. It moves by 10 only on a code-200 response, so a failed page is
     * requested again at the same offset.
     */
    int anInt=0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.listlayout,container,false);
        //控制器
        fragmentController=new FragmentController();
        fragmentController.setModelChangeListener(this);
        listView=view.findViewById(R.id.listmodel);
        listView.setInteface(this);
        listView.setDividerHeight(0);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes list directly, so it relies on the list view having no header
                // rows.
                zhiyuanjinagtang_list_model listModel = list.get(position);
                String VID=listModel.getId();
                Intent intent = new Intent(getActivity().getBaseContext(), Xuekejiaocai_detail_Activity.class);
                intent.putExtra("VID",VID);
                // The type extra tells the detail screen which kind of item this is; the theme id
                // is passed only by this list.
                intent.putExtra("type","zhiyuanjiangtang1");
                intent.putExtra("themeid",listModel.getThemeid());
                startActivity(intent);
            }
        });
        // Resetting the list and offset here makes a recreated view start again from the first
        // page.
        list.clear();
        anInt=0;
        // Arguments are page size "10", offset "0" and a further fixed value "5", which onLoad
        // repeats.
        fragmentController.sendAsynMessage(98,"10","0","5");
        return view;
    }
    @Override
    public void onModelChanged(int modelId, Object... message) {
        // Only message[0] is forwarded, and it must be a Result1 for the ids handled below.
        Message msg=handler.obtainMessage(modelId,message[0]);
        msg.sendToTarget();
    }
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                // Paging result. Rows are parsed one by one from the "rows" array into list models
                // and appended. For example, after the first page anInt is 10, this batch requests
                // offset 10, and success makes it 20.
                case 103:
                    Result1 result1=((Result1) msg.obj);
                    if (result1.getCode()==200) {
                        String result=result1.getData();
                        JSONObject object= JSON.parseObject(result);
                        JSONArray jsonArray=(JSONArray)object.get("rows");
                        for (int i=0;i<jsonArray.size();i++){
                            JSONObject jo=(JSONObject)jsonArray.get(i);
                            zhiyuanjinagtang_list_model module =JSON.parseObject(jo.toString(),zhiyuanjinagtang_list_model.class);
                            list.add(module);
                        }
                        anInt=anInt+10;
                    }
                    // adapter is null until case 99 has succeeded, so rows appended before then
                    // are held in list without being shown.
                    if (adapter != null) adapter.notifyDataSetChanged();
                    // loadComplete runs whatever the code, so the list view's loading state is
                    // released even after a failed page.
                    listView.loadComplete();
                    break;
                // Initial result. It builds the adapter over the shared list; the cast needs list
                // to be the ArrayList created in the field initializer.
                case 99:
                    Result1 result2=((Result1) msg.obj);
                    if (result2.getCode()==200) {
                        String result=result2.getData();
                        JSONObject object= JSON.parseObject(result);
                        JSONArray jsonArray=(JSONArray)object.get("rows");
                        for (int i=0;i<jsonArray.size();i++){
                            JSONObject jo=(JSONObject)jsonArray.get(i);
                            zhiyuanjinagtang_list_model module =JSON.parseObject(jo.toString(),zhiyuanjinagtang_list_model.class);
                            list.add(module);
                        }
                        anInt=anInt+10;
                        adapter = new zhiyuanjiangtang_list_adaper(getActivity(), (ArrayList<zhiyuanjinagtang_list_model>) list);
                        listView.setAdapter(adapter);
                    }
                    break;
            }
        }
    };

    @Override
    public void onLoad() {
        // Requests the next page of 10 at the current offset, with the same fixed third value as
        // the initial call.
        fragmentController.sendAsynMessage(102,"10",String.valueOf(anInt),"5");
    }
}
