/*
 * Shows the user's saved items from the server in a list that loads ten more rows each time the
 * list view asks for them. onCreate requests the first page; that reply parses the rows, builds
 * the adapter and attaches it. Later pages come through onLoad, and their replies only append to
 * the same list and refresh the adapter. anInt is the offset sent with each request: it grows by
 * ten per loaded page and drops by one per deleted row.
 */
package com.example.sxzd.Active;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.sxzd.Adapter.wodezhiyuanshoucang_Adaper;
import com.example.sxzd.Controller.LoginController;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Controller.MyListViewUtils;
import com.example.sxzd.Model.RLoginResult;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.Model.wodezhiyuanshoucang_model;
import com.example.sxzd.R;
import com.example.sxzd.SXZDApplication;

import java.util.ArrayList;
import java.util.List;

public class Myzhiyuan_shoucangActivity extends BaseActivity implements ModelChangeListener, MyListViewUtils.LoadListener {

    private LoginController mlogincontroller;
    /**
     * Offset for the next request: it starts at 0, is 20 after two pages, and becomes 19 after one
     * deletion.
     */
    private int anInt=0;
    /**
     * Shared by the adapter and both reply cases, so each new page is appended below the rows
     * already shown.
     */
    private List<wodezhiyuanshoucang_model> list = new ArrayList<>();
    private MyListViewUtils listView;
    private Button fanhui;
    private wodezhiyuanshoucang_Adaper adaper;
    RLoginResult loginResult;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myzhiyuan_shoucang);
        fanhui=findViewById(R.id.weiclass_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView=findViewById(R.id.listmodel);
        // Registers this activity as the load callback, so the list view calls onLoad when it
        // wants more rows.
        listView.setInteface(this);
         loginResult = ((SXZDApplication) getApplication()).mLoginResult;
        mlogincontroller = new LoginController(this);
        mlogincontroller.setModelChangeListener(this);
        // first page: 10 rows starting at offset anInt
        mlogincontroller.sendAsynMessage(283, String.valueOf(loginResult.getId()),"10",String.valueOf(anInt));

    }

    @Override
    public void onModelChanged(int messageId, Object... args) {
        handler.obtainMessage(messageId,args[0]).sendToTarget();

    }
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what){
                case 284:
                    Result1 result = (Result1) msg.obj;
                    if (result.getCode()==200){
                        JSONObject jsonObject = JSON.parseObject(result.getData());
                        // The payload must be an object holding a rows array; each row is parsed
                        // on its own into the model class.
                        JSONArray jsonArray = JSON.parseArray(jsonObject.get("rows").toString());
                        for (int i=0;i<jsonArray.size();i++){
                            wodezhiyuanshoucang_model qiangi_model = JSON.parseObject(jsonArray.get(i).toString(), wodezhiyuanshoucang_model.class);
                            list.add(qiangi_model);
                        }
                        // Adds ten even when fewer rows came back: a first page of four rows still
                        // moves the offset to 10.
                        anInt+=10;
                        // The adapter is built only on this first-page reply and takes the shared
                        // list as its data. Later pages rely on this adapter already existing.
                        adaper=new wodezhiyuanshoucang_Adaper(getBaseContext(),(ArrayList<wodezhiyuanshoucang_model>) list);
                        adaper.setOnItemDeleteClickListener(new wodezhiyuanshoucang_Adaper.onItemDeleteListener() {
                            @Override
                            public void onDeleteClick(int i) {
                                // No request is sent here; the adapter's own request removes the
                                // item on the server, so the next page starts one row earlier.
                                // remove(Object) drops the first element equal to it.
                                list.remove(list.get(i));
                                anInt=anInt-1;
                                adaper.notifyDataSetChanged();
                            }
                        });
                        listView.setAdapter(adaper);

                    }

                    break;
                case 286:
                    Result1 result1 = (Result1) msg.obj;
                    if (result1.getCode()==200){
                        JSONObject jsonObject = JSON.parseObject(result1.getData());
                        JSONArray jsonArray = JSON.parseArray(jsonObject.get("rows").toString());
                        for (int i=0;i<jsonArray.size();i++){
                            wodezhiyuanshoucang_model qiangi_model = JSON.parseObject(jsonArray.get(i).toString(), wodezhiyuanshoucang_model.class);
                            list.add(qiangi_model);
                        }
                        // Same step of ten per page as in the first-page case, whatever the actual
                        // row count.
                        anInt+=10;
                    }
                    //数据加载完成要通知动态的改变
                    if (adaper != null) adaper.notifyDataSetChanged();
                    listView.loadComplete();

                    break;
                default:break;

            }
        }
    };

    /**
     * Called through MyListViewUtils.LoadListener and sends the current anInt as the offset; its
     * reply is handled in the 286 case.
     */
    @Override
    public void onLoad() {
        // next page of 10 rows
        mlogincontroller.sendAsynMessage(285, String.valueOf(loginResult.getId()),"10",String.valueOf(anInt));

    }
}
