/*
 * Shows a paged list of items and opens the detail screen for a tapped one, using request ids 427
 * and 429 with their results handled as 428 and 430. onCreateView clears the list and sends
 * request 427 at offset "0". Case 428 fills the shared list and creates the adapter. Each onLoad
 * sends request 429 at offset anInt, and case 430 appends further rows. anInt grows by 10 only on
 * a code-200 response.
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
import com.example.sxzd.Adapter.zhuanjiabaokaoAdaper;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Controller.MyListViewUtils;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.Model.zhuanjiabaokaoModel;
import com.example.sxzd.R;

import java.util.ArrayList;
import java.util.List;

public class zhiyuanjiangtangthree_fragment extends FragmentController implements ModelChangeListener, MyListViewUtils.LoadListener {
    private MyListViewUtils listView;
    private zhuanjiabaokaoAdaper adaper;
    /**
     * The single list backing the adapter; both result cases append to it, so the adapter sees new
     * rows after notifyDataSetChanged.
     */
    private List<zhuanjiabaokaoModel> list = new ArrayList<>();
    private FragmentController fragmentController;//控制器
    /**
     * Next offset to request. It starts at 0 and moves by 10 per successful batch; a failure
     * leaves it, so the same page is asked for again.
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
                // position is used directly as a list index, which assumes the list view adds no
                // header rows.
                zhuanjiabaokaoModel listModel = list.get(position);
                String VID=listModel.getId();
                Intent intent = new Intent(getActivity().getBaseContext(), Xuekejiaocai_detail_Activity.class);
                intent.putExtra("VID",VID);
                // Only the item id and this type value are passed; unlike the first list, no theme
                // id is sent.
                intent.putExtra("type","zhiyuanjiangtang3");
                startActivity(intent);
            }
        });
        list.clear();
        anInt=0;
        // Arguments are page size "10", offset "0" and an empty third value, which onLoad repeats.
        fragmentController.sendAsynMessage(427,"10","0","");
        return view;
    }
    @Override
    public void onModelChanged(int modelId, Object... message) {
        // Only the first result argument is forwarded, so the controller must pass a Result1 first
        // for ids 428 and 430.
        Message msg=handler.obtainMessage(modelId,message[0]);
        msg.sendToTarget();
    }
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                // Next-page result. For example, with anInt at 10, a successful batch of rows from
                // offset 10 is appended and anInt becomes 20.
                case 430:
                    Result1 result1=((Result1) msg.obj);
                    if (result1.getCode()==200) {
                        String result=result1.getData();
                        JSONObject object= JSON.parseObject(result);
                        JSONArray jsonArray=(JSONArray)object.get("rows");
                        for (int i=0;i<jsonArray.size();i++){
                            JSONObject jo=(JSONObject)jsonArray.get(i);
                            zhuanjiabaokaoModel module =JSON.parseObject(jo.toString(),zhuanjiabaokaoModel.class);
                            list.add(module);
                        }
                        anInt=anInt+10;
                    }
                    // The adapter is created only by a successful case 428, so it may still be
                    // null here.
                    if (adaper != null) adaper.notifyDataSetChanged();
                    // loadComplete is called even when the code is not 200, so the list view stops
                    // its loading state.
                    listView.loadComplete();
                    break;
                case 428:
                    Result1 result2=((Result1) msg.obj);
                    if (result2.getCode()==200) {
                        String result=result2.getData();
                        JSONObject object= JSON.parseObject(result);
                        JSONArray jsonArray=(JSONArray)object.get("rows");
                        for (int i=0;i<jsonArray.size();i++){
                            JSONObject jo=(JSONObject)jsonArray.get(i);
                            zhuanjiabaokaoModel module =JSON.parseObject(jo.toString(),zhuanjiabaokaoModel.class);
                            list.add(module);
                        }
                        anInt=anInt+10;
                        // The cast relies on list being the ArrayList from the field initializer;
                        // the adapter is built only once, on the initial result.
                        adaper = new zhuanjiabaokaoAdaper(getActivity(), (ArrayList<zhuanjiabaokaoModel>) list);
                        listView.setAdapter(adaper);
                    }
                    break;
            }
        }
    };
    @Override
    public void onLoad() {
        // Asks for the next 10 rows starting at the current offset.
        fragmentController.sendAsynMessage(429,"10",String.valueOf(anInt),"");
    }
}
