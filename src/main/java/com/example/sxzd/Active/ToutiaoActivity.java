/*
 * Shows a paged news list. onCreate requests the first page with 110, and the list's load-more
 * callback requests later pages with 111, using the running offset kept in anInt. Replies go
 * through onModelChanged to the main-thread handler. Case 111 appends rows and sets a new adapter
 * over the whole list; case 112 appends rows, refreshes the existing adapter and ends the loading
 * state. Tapping a row opens ZixunDetailActivity with that row's ID.
 */
package com.example.sxzd.Active;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.sxzd.Adapter.zhixunlistAdapter;
import com.example.sxzd.Controller.LoginController;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Controller.MyListViewUtils;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.Model.ZhixunList;
import com.example.sxzd.R;

import java.util.ArrayList;

public class ToutiaoActivity extends BaseActivity implements ModelChangeListener, MyListViewUtils.LoadListener {
    private Button fanhui;
    private LoginController mlogincontroller;
    private ArrayList<ZhixunList> lists = new ArrayList<>();
    private MyListViewUtils listView;
    zhixunlistAdapter adapter;
    /**
     * Offset for the next page. It rises by 10 on every successful reply, whatever number of rows
     * came back: 0 for the first request, 10 after it, 20 after the first load-more.
     */
    private int anInt = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toutiao);
        fanhui = (Button) findViewById(R.id.weiclass_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mlogincontroller = new LoginController(this);
        mlogincontroller.setModelChangeListener(this);
        // The last argument is the offset, matching what onLoad later sends from anInt; the middle
        // one equals the step anInt grows by.
        mlogincontroller.sendAsynMessage(110,"345","10","0");
        listView=findViewById(R.id.listmodel);
        // Registers this activity as the list's load-more callback, which calls onLoad.
        listView.setInteface(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The click position indexes lists directly, so rows are taken to line up
                // one-to-one with the adapter's items.
                String id=lists.get(i).getId();
                Intent intent=new Intent(getBaseContext(),ZixunDetailActivity.class);
                intent.putExtra("ID",id);
                startActivity(intent);
            }
        });
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            Result1 result1;
            switch (msg.what) {
                case 111:
                    result1 = (Result1) msg.obj;
                    if (result1.getCode() == 200) {
                        JSONObject object = JSON.parseObject(result1.getData());
                        // The data must be an object holding a rows array; each row is rebuilt
                        // into a ZhixunList from its JSON text.
                        JSONArray array = (JSONArray) object.get("rows");
                        for (int i = 0; i < array.size(); i++) {
                            JSONObject object1 = (JSONObject) array.get(i);
                            ZhixunList list = JSON.parseObject(object1.toString(), ZhixunList.class);
                            lists.add(list);
                        }
                        anInt=anInt+10;
                        adapter=new zhixunlistAdapter(getBaseContext(),lists);
                        listView.setAdapter(adapter);
                    }
                    break;
                case 112:
                    result1 = (Result1) msg.obj;
                    if (result1.getCode() == 200) {
                        JSONObject object = JSON.parseObject(result1.getData());
                        JSONArray array = (JSONArray) object.get("rows");
                        for (int i = 0; i < array.size(); i++) {
                            JSONObject object1 = (JSONObject) array.get(i);
                            ZhixunList list = JSON.parseObject(object1.toString(), ZhixunList.class);
                            lists.add(list);
                        }
                        anInt=anInt+10;
                        // Unlike 111, this branch reuses the existing adapter, so it relies on a
                        // 111 reply having created it.
                        adapter.notifyDataSetChanged();
                    }
                    // Any reply ends the list's loading state.
                    listView.loadComplete();
            }
        }
    };

    @Override
    public void onModelChanged(int ModelID, Object... Params) {
        Message msg = handler.obtainMessage(ModelID, Params[0]);
        // Params[0] carries the Result1 that the handler casts; the model ID becomes msg.what.
        msg.sendToTarget();
    }

    @Override
    public void onLoad() {
        // Asks for the next 10 rows, starting at the offset in anInt.
        mlogincontroller.sendAsynMessage(111,"345","10",String.valueOf(anInt));
    }
}
