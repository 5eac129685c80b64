/*
 * Shows search results for the keyword, year and search type passed in the launching Intent, paged
 * ten rows at a time as the list view asks for more. onCreate sends one first-page request (code
 * 267) through LoginController. Replies return via onModelChanged to the main-thread handler,
 * where case 268 builds the list and adapter and case 270 appends each further page. The search
 * terms are read only in onCreate, so every later request repeats the same query and only the
 * offset moves. textView230 opens xingaogao_shoucangActivity.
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

public class xingaokao_zhinengjiansuoActivity extends BaseActivity implements ModelChangeListener , MyListViewUtils.LoadListener {

    /**
     * Created only by a successful 268 reply; it stays null if that reply fails.
     */
    private xingaokao_kemuxuanzhuanye_Adaper adaper;
    private MyListViewUtils listView;
    private String keyword;
    private String year;
    private String searchtype;
    private LoginController mlogincontroller;
    private Button fanhui;
    private RLoginResult loginResult;
    /**
     * Offset of the next page. It starts at 0 and grows by 10 after each successful reply, so the
     * second page is requested at 10 and the third at 20.
     */
    private int startIndex=0;
    private TextView textView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xingaokao_zhinengjiansuo);

        fanhui=(Button)findViewById(R.id.weiclass_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent=getIntent();
        // keyword, year and searchtype stay fixed for the life of this screen; an extra missing
        // from the Intent leaves its field null.
        keyword=intent.getStringExtra("keyword");
        year=intent.getStringExtra("year");
        searchtype=intent.getStringExtra("searchtype");
        textView=(TextView)findViewById(R.id.textView230);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getBaseContext(),xingaogao_shoucangActivity.class);
                startActivity(intent);
            }
        });
        listView=(MyListViewUtils)findViewById(R.id.listmodel);
        listView.setInteface(this);

        // Login data must already be in the application object, because its id, province id and
        // province name go into each request.
        loginResult=((SXZDApplication)getApplication()).mLoginResult;
        mlogincontroller=new LoginController(this);
        mlogincontroller.setModelChangeListener(this);
        // Argument order is user id, page size, offset, year, province id, search type, keyword,
        // province name; onLoad repeats it with only the code and offset changed.
        mlogincontroller.sendAsynMessage(267,String.valueOf(loginResult.getId()),"10",String.valueOf(startIndex),year,String.valueOf(loginResult.getProvinceid()),searchtype,keyword,loginResult.getProvincename());
    }


    private List<xingaokao_kemuxuanzhuanye_model> list=new ArrayList<>();
    /**
     * The handler is created along with the activity on the main thread, so list and adapter
     * changes made from its messages run there.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 268:
                    Result1 result1=(Result1)msg.obj;
                    // The list is replaced before the code is checked. A failed reply therefore
                    // still leaves an empty list, but sets no adapter and keeps startIndex at 0.
                    list=new ArrayList<>();
                    if (result1.getCode()==200){
                        String arr=result1.getData();
                        JSONObject j=JSON.parseObject(arr);
                        // Each element of the rows array inside the JSON data object is mapped to
                        // one model, in order.
                        JSONArray json=JSON.parseArray(j.get("rows").toString());
                        for (int i=0;i<json.size();i++){
                            xingaokao_kemuxuanzhuanye_model model=JSON.parseObject(json.get(i).toString(),xingaokao_kemuxuanzhuanye_model.class);
                            list.add(model);
                        }
                        startIndex+=10;
                        // The cast holds because list was just assigned a new ArrayList.
                        adaper=new xingaokao_kemuxuanzhuanye_Adaper(getBaseContext(), (ArrayList<xingaokao_kemuxuanzhuanye_model>) list);
                        adaper.setOnItemDeleteClickListener(new xingaokao_kemuxuanzhuanye_Adaper.onItemDeleteListener() {
                            @Override
                            public void onDeleteClick(int i) {
                                adaper.notifyDataSetChanged();
                            }
                        });
                        listView.setAdapter(adaper);
                    }
                    break;
                case 270:
                    Result1 result2=(Result1)msg.obj;
                    // Appends to list, which has not been reassigned since case 268 passed it to
                    // the adapter.
                    if (result2.getCode()==200){
                        String arr=result2.getData();
                        JSONObject j=JSON.parseObject(arr);
                        JSONArray json=JSON.parseArray(j.get("rows").toString());
                        for (int i=0;i<json.size();i++){
                            xingaokao_kemuxuanzhuanye_model model=JSON.parseObject(json.get(i).toString(),xingaokao_kemuxuanzhuanye_model.class);
                            list.add(model);
                        }
                        // The offset advances only on success, so after a failed page the next
                        // load asks for the same offset again.
                        startIndex+=10;

                    }
                    // Runs even on a failed code so the loading footer ends. adaper exists only
                    // after a successful 268.
                    if (adaper != null) adaper.notifyDataSetChanged();
                    listView.loadComplete();
                    break;
            }

        }
    };

    @Override
    public void onModelChanged(int id, Object... param) {
        // Only param[0] is forwarded; the id becomes msg.what and picks the handler case.
        handler.obtainMessage(id,param[0]).sendToTarget();
    }

    @Override
    public void onLoad() {
        // Asks for the page at the current offset with the same query; the handler's case 270
        // appends the rows it returns.
        mlogincontroller.sendAsynMessage(269,String.valueOf(loginResult.getId()),"10",String.valueOf(startIndex),year,String.valueOf(loginResult.getProvinceid()),searchtype,keyword,loginResult.getProvincename());
    }
}
