/*
 * Fetches rows once in onCreate for the year passed in the intent, using a key-271 request with
 * the user's id, and shows them in a plain ListView. The controller's callback, onModelChanged,
 * forwards the first data item to the main-thread handler. The handler parses the "rows" array of
 * a key-272 reply into zhuanyexuankemu_model objects and binds them through a new adapter.
 */
package com.example.sxzd.Active;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.sxzd.Adapter.zhuanyexuankemu_model_Adaper;
import com.example.sxzd.Controller.LoginController;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Model.RLoginResult;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.Model.zhuanyexuankemu_model;
import com.example.sxzd.R;
import com.example.sxzd.SXZDApplication;

import java.util.ArrayList;
import java.util.List;

public class xingaokao_zhuanyexuankemuActivity extends BaseActivity implements ModelChangeListener {

    private Button fanhui;
    private RLoginResult loginResult;
    private LoginController mlogincontroller;
    private ListView listView;
    private zhuanyexuankemu_model_Adaper adaper;
    private List<zhuanyexuankemu_model> list=new ArrayList<>();
    private String year;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xingaokao_zhuanyexuankemu);
        fanhui = findViewById(R.id.weiclass_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent=getIntent();
        year=intent.getStringExtra("year");
        loginResult=((SXZDApplication)getApplication()).mLoginResult;
        listView=findViewById(R.id.listView);
        // A divider height of zero removes the separator lines between rows.
        listView.setDividerHeight(0);
        mlogincontroller=new LoginController(this);
        mlogincontroller.setModelChangeListener(this);
        mlogincontroller.sendAsynMessage(271,String.valueOf(loginResult.getId()),year);
    }
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 272:
                    Result1 result1=(Result1) msg.obj;
                    // A reply with any other code is ignored, so the ListView keeps no adapter and
                    // shows nothing.
                    if(result1.getCode()==200){
                        JSONObject object=JSON.parseObject(result1.getData());
                        JSONArray jsonArray= JSON.parseArray(object.get("rows").toString());
                        for (int i = 0; i < jsonArray.size(); i++) {
                            zhuanyexuankemu_model model= JSON.parseObject(jsonArray.get(i).toString(),zhuanyexuankemu_model.class);
                            // Rows are appended to the list field, which starts empty, and the
                            // adapter is created only after every row has been added.
                            list.add(model);
                        }
                        adaper=new zhuanyexuankemu_model_Adaper(getBaseContext(), (ArrayList<zhuanyexuankemu_model>) list);
                        listView.setAdapter(adaper);
                    }
                    break;
            }
        }
    };
    @Override
    public void onModelChanged(int key, Object... data) {
        // Posting here, rather than touching views, keeps list and adapter updates on the thread
        // that created the handler.
        handler.obtainMessage(key,data[0]).sendToTarget();
    }
}
