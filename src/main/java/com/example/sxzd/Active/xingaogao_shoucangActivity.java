/*
 * Lists the signed-in user's saved items ten at a time. onCreate sends request 255 with the user
 * id, page size "10" and offset "0", and case 256 parses the reply's rows, appends them to list
 * and builds the adapter. When the list view calls onLoad, request 257 asks for the next page at
 * offset anInt, and case 258 appends those rows and ends the footer's loading state. anInt is the
 * shared offset: it grows by ten for each accepted page and drops by one for each deleted row.
 */
package com.example.sxzd.Active;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.sxzd.Adapter.xingaokao_shoucang_Adaper;
import com.example.sxzd.Controller.LoginController;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Controller.MyListViewUtils;
import com.example.sxzd.Model.RLoginResult;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.Model.xingaokao_shoucang_model;
import com.example.sxzd.R;
import com.example.sxzd.SXZDApplication;

import java.util.ArrayList;
import java.util.List;

public class xingaogao_shoucangActivity extends BaseActivity implements ModelChangeListener, MyListViewUtils.LoadListener {
    private Button fanhui;
    private MyListViewUtils listView;
    private xingaokao_shoucang_Adaper adaper;
    private RLoginResult loginResult;
    private LoginController mlogincontroller;
    /**
     * Offset for the next page. For example, it is 10 after the first page and 9 after one delete,
     * so onLoad then asks for ten rows from offset 9.
     */
    private int anInt=0;
    /**
     * Created as an ArrayList, which is what lets the cast in case 256 succeed; this list object
     * is the one passed to the adapter.
     */
    private List<xingaokao_shoucang_model> list=new ArrayList<>();
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what){
                case 256:
                    Result1 result=(Result1)msg.obj;
                    if(result.getCode()==200){
                        String resultData=result.getData();
                        JSONObject jsonObject=JSON.parseObject(resultData);
                        // The data is a JSON object whose "rows" array holds one item per entry.
                        // Each item is turned back into text and bound to the model class.
                        JSONArray jsonArray=JSON.parseArray(jsonObject.get("rows").toString());
                        for(int i=0;i<jsonArray.size();i++){
                            xingaokao_shoucang_model model=JSON.parseObject(jsonArray.get(i).toString(),xingaokao_shoucang_model.class);
                            list.add(model);
                        }
                        // Ten is added whatever the number of rows that came back.
                        anInt=anInt+10;
                        adaper=new xingaokao_shoucang_Adaper(getBaseContext(), (ArrayList<xingaokao_shoucang_model>) list);
                        adaper.setOnItemDeleteClickListener(new xingaokao_shoucang_Adaper.onItemDeleteListener() {
                            @Override
                            public void onDeleteClick(int i) {
                                // No request is sent here; the adapter's own request removes the
                                // row on the server, so the next page starts one row earlier.
                                list.remove(list.get(i));
                                anInt=anInt-1;
                                adaper.notifyDataSetChanged();
                            }
                        });
                        listView.setAdapter(adaper);
                    }
                    break;
                case 258:
                    Result1 result1=(Result1)msg.obj;
                    if(result1.getCode()==200){
                        String resultData1=result1.getData();
                        JSONObject jsonObject1=JSON.parseObject(resultData1);
                        JSONArray jsonArray1=JSON.parseArray(jsonObject1.get("rows").toString());
                        for(int i=0;i<jsonArray1.size();i++){
                            xingaokao_shoucang_model model=JSON.parseObject(jsonArray1.get(i).toString(),xingaokao_shoucang_model.class);
                            list.add(model);
                        }
                        anInt=anInt+10;
                    }
                    // This runs whatever the reply code, so the footer always leaves its loading
                    // state. The adapter exists once case 256 has created it.
                    if (adaper != null) adaper.notifyDataSetChanged();
                    listView.loadComplete();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xingaogao_shoucang);
        fanhui=findViewById(R.id.weiclass_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        SXZDApplication application=(SXZDApplication) getApplication();
        loginResult=application.mLoginResult;
        listView=findViewById(R.id.listmodel);
        // Registers this activity so the list view calls onLoad when it wants more rows.
        listView.setInteface(this);
        mlogincontroller=new LoginController(this);
        mlogincontroller.setModelChangeListener(this);
        // The argument order is user id, page size, offset, and request 257 in onLoad keeps the
        // same order.
        mlogincontroller.sendAsynMessage(255,String.valueOf(loginResult.getId()),"10","0");
    }

    @Override
    public void onModelChanged(int code, Object... args) {
        // Forwards only the first argument, which the handler casts to Result1.
        handler.obtainMessage(code,args[0]).sendToTarget();
    }

    @Override
    public void onLoad() {
        // anInt is read at call time, so rows deleted since the last page shift the offset back.
        mlogincontroller.sendAsynMessage(257,String.valueOf(loginResult.getId()),"10",String.valueOf(anInt));
    }
}
