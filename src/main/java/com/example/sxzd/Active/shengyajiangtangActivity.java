/*
 * Shows a scrolling list of shengyajiangtang items in pages of 10 and opens a detail screen when
 * one is tapped. onCreate sends the first request (code 121, offset 0) through LoginController.
 * onLoad sends each later request (code 123) with anInt as its offset. Replies come back through
 * onModelChanged into the handler: message 122 rebuilds the list and its adapter, and message 124
 * appends rows to the list already shown.
 */
package com.example.sxzd.Active;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.sxzd.Adapter.shengyajiangtang_list_Adaper;
import com.example.sxzd.Controller.LoginController;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Controller.MyListViewUtils;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.Model.shengyajiangtang_list_model;
import com.example.sxzd.R;

import java.util.ArrayList;
import java.util.List;

public class shengyajiangtangActivity extends BaseActivity implements ModelChangeListener, MyListViewUtils.LoadListener {
    private LoginController mlogincontroller;//定义登陆控制器
    MyListViewUtils listView;
    private Button fanhui;
    shengyajiangtang_list_Adaper ada;
    private List<shengyajiangtang_list_model> list = new ArrayList<shengyajiangtang_list_model>();
    /**
     * Offset sent with the next load. It starts at 0 and grows by 10 after each reply with code
     * 200, so it counts rows requested, not rows received.
     */
    private int anInt=0;//加载条数





    /**
     * Created on the thread that builds the activity, so list and ada are only changed on that
     * thread.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg){
            switch (msg.what){
                case 122:
                    //消息上读取数据
                    Result1 results  = (Result1) msg.obj;  //将Message对象转成Result1对象
                    if(results.getCode()==200){
                        // Replaces the old list, and a new adapter is built over it below, so item
                        // clicks index the same list the adapter shows.
                        list =new ArrayList<shengyajiangtang_list_model>();
                        JSONObject jsonObject = (JSONObject) JSON.parseObject(results.getData());
                        JSONArray rows = (JSONArray) jsonObject.get("rows");
                        for (int i = 0;i<rows.size();i++){
                            JSONObject model = (JSONObject) rows.get(i);
                            shengyajiangtang_list_model sjtmodel = JSON.parseObject(model.toString(), shengyajiangtang_list_model.class);
                            list.add(sjtmodel);
                        }
                        // After the first page anInt is 10, the offset onLoad sends next.
                        anInt = anInt + 10;
                        ada = new shengyajiangtang_list_Adaper(getBaseContext(), (ArrayList<shengyajiangtang_list_model>) list);
                        listView.setAdapter(ada);
                    }
                    break;
                case 124:
                    Result1 results1  = (Result1) msg.obj;
                    if(results1.getCode()==200){
                        JSONObject jsonObject = (JSONObject) JSON.parseObject(results1.getData());
                        JSONArray rows = (JSONArray) jsonObject.get("rows");
                        for (int i = 0;i<rows.size();i++){
                            JSONObject model = (JSONObject) rows.get(i);
                            shengyajiangtang_list_model sjtmodel = JSON.parseObject(model.toString(), shengyajiangtang_list_model.class);
                            list.add(sjtmodel);
                        }
                        // After the first page and one more, anInt is 20.
                        anInt = anInt + 10;
                    }

                    // Rows were added into the list the adapter already holds, so it must be told
                    // to redraw. ada is still null if no 122 reply succeeded.
                    if (ada != null) ada.notifyDataSetChanged();
                    // Runs even when the code is not 200, so the list always leaves its loading
                    // state.
                    listView.loadComplete();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shengyajiangtang);

        fanhui=(Button)findViewById(R.id.weiclass_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });//返回按钮
        listView = (MyListViewUtils) findViewById(R.id.listmodel);
        listView.setInteface (this);
        listView.setDividerHeight(0);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i is read straight from list, the same list the current adapter was
                // built from.
                shengyajiangtang_list_model model = list.get(i);
                String id = model.getId();
                String title = model.getTitle();
                String content = model.getContent();
                String themeid = model.getThemeid();
                Intent intent = new Intent(getBaseContext(), shengyajiangtang_detail_Activity.class);
                intent.putExtra("ID", id);
                intent.putExtra("name", title);
                intent.putExtra("content",content);
                // Fixed "1" for every item opened from this screen.
                intent.putExtra("type", "1");
                intent.putExtra("themeid",themeid);
                startActivity(intent);
            }
        });

        mlogincontroller = new LoginController(this);
        mlogincontroller.setModelChangeListener(this);

        // First page: size "10" from offset "0", both passed as strings.
        mlogincontroller.sendAsynMessage(121, "10", "0");

    }

    @Override
    public void onModelChanged(int what, Object... object) {
        // Only the first payload element is forwarded, and the handler casts it to Result1.
        handler.obtainMessage(what, object[0]).sendToTarget();
    }



    @Override
    public void onLoad() {
        // Requests the next 10 rows from offset anInt. For example, after one successful page it
        // sends "10".
        mlogincontroller.sendAsynMessage(123, "10",String.valueOf(anInt));
    }


}
