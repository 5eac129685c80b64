/*
 * Lists the results of a college query for the school and year passed in the starting intent, ten
 * rows per page. onCreate shows the school name, links a label to the favorites screen and sends
 * request 263 with the user id, page size, offset, year, province id, school and province name.
 * Case 264 starts a new list, fills it from the reply's rows and builds the adapter. onLoad sends
 * 265 with the same arguments and the current offset, and case 266 appends the rows and ends the
 * footer's loading state.
 */
package com.example.sxzd.Active;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.sxzd.Adapter.xingaokao_kemuxuanzhuanye_Adaper;
import com.example.sxzd.Controller.LoginController;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Controller.MyListViewUtils;
import com.example.sxzd.Model.RLoginResult;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.Model.xingaokao_kemuxuanzhuanye_model;
import com.example.sxzd.R;
import com.example.sxzd.SXZDApplication;

import java.util.ArrayList;
import java.util.List;

public class xingaokao_gaoxiaocahxunActivity extends BaseActivity implements ModelChangeListener, MyListViewUtils.LoadListener {
    private Button fanhui;
    private String school;
    private String year;
    private LoginController mlogincontroller;
    private TextView textView;
    private TextView textView1;
    private MyListViewUtils listView;
    private xingaokao_kemuxuanzhuanye_Adaper adaper;
    private RLoginResult loginResult;
    /**
     * Offset for the next page, raised by ten for each accepted reply: 0 for the first request,
     * then 10, 20 and so on.
     */
    private int anInt=0;
    private List<xingaokao_kemuxuanzhuanye_model> list=new ArrayList<>();
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what){
                case 264:
                    Result1 result=(Result1)msg.obj;
                    // The list is replaced before the code is checked, and case 266 appends to
                    // whichever list this leaves. It is created as an ArrayList, so the cast below
                    // holds.
                    list=new ArrayList<>();
                    if(result.getCode()==200){
                        String resultData=result.getData();
                        JSONObject jsonObject=JSON.parseObject(resultData);
                        // The reply data is a JSON object whose "rows" array has one item per
                        // entry, and each item is bound to the model class through its text form.
                        JSONArray jsonArray=JSON.parseArray(jsonObject.get("rows").toString());
                        for(int i=0;i<jsonArray.size();i++){
                            xingaokao_kemuxuanzhuanye_model model=JSON.parseObject(jsonArray.get(i).toString(),xingaokao_kemuxuanzhuanye_model.class);
                            list.add(model);
                        }
                        anInt=anInt+10;
                        adaper=new xingaokao_kemuxuanzhuanye_Adaper(getBaseContext(), (ArrayList<xingaokao_kemuxuanzhuanye_model>) list);
                        adaper.setOnItemDeleteClickListener(new xingaokao_kemuxuanzhuanye_Adaper.onItemDeleteListener() {
                            @Override
                            public void onDeleteClick(int i) {
                                // Only redraws; neither list nor anInt changes here, so the offset
                                // of the next page is unaffected.
                                adaper.notifyDataSetChanged();
                            }
                        });
                        listView.setAdapter(adaper);
                    }
                    break;
                case 266:
                    Result1 result1=(Result1)msg.obj;
                    if(result1.getCode()==200){
                        String resultData1=result1.getData();
                        JSONObject jsonObject1=JSON.parseObject(resultData1);
                        JSONArray jsonArray1=JSON.parseArray(jsonObject1.get("rows").toString());
                        for(int i=0;i<jsonArray1.size();i++){
                            xingaokao_kemuxuanzhuanye_model model=JSON.parseObject(jsonArray1.get(i).toString(),xingaokao_kemuxuanzhuanye_model.class);
                            list.add(model);
                        }
                        anInt=anInt+10;
                    }
                    // This runs whatever the reply code, so loadComplete always ends the footer's
                    // loading state. The adapter exists once case 264 has built it.
                    if (adaper != null) adaper.notifyDataSetChanged();
                    listView.loadComplete();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xingaokao_gaoxiaocahxun);
        fanhui=findViewById(R.id.classListvideo_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent=getIntent();
        // Both extras go unchanged into every request, and getStringExtra gives null when an extra
        // is absent.
        school=intent.getStringExtra("school");
        year=intent.getStringExtra("year");
        textView=findViewById(R.id.textView228);
        textView1=findViewById(R.id.textView229);
        textView1.setText(school);
        // This label opens the favorites screen, which loads its own list.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getBaseContext(),xingaogao_shoucangActivity.class);
                startActivity(intent);
            }
        });
        SXZDApplication application=(SXZDApplication) getApplication();
        listView=findViewById(R.id.listmodel);
        // Lets the list view call onLoad when it wants more rows.
        listView.setInteface(this);
        loginResult=application.mLoginResult;
        mlogincontroller=new LoginController(this);
        mlogincontroller.setModelChangeListener(this);
        // anInt is still 0 here, so the first request asks for rows from offset 0.
        mlogincontroller.sendAsynMessage(263,String.valueOf(loginResult.getId()),"10",String.valueOf(anInt),year,String.valueOf(loginResult.getProvinceid()),school,loginResult.getProvincename());
    }

    @Override
    public void onModelChanged(int code, Object... args) {
        // Only the first argument reaches the handler, which casts it to Result1.
        handler.obtainMessage(code,args[0]).sendToTarget();
    }

    @Override
    public void onLoad() {
        // The arguments match the first request, except that the offset comes from anInt at call
        // time.
        mlogincontroller.sendAsynMessage(265,String.valueOf(loginResult.getId()),"10",String.valueOf(anInt),year,String.valueOf(loginResult.getProvinceid()),school,loginResult.getProvincename());
    }
}
