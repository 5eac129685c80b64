/*
 * Lists the rows returned for a set of filter values passed in the intent and lets the user toggle
 * one row's saved state. onCreate reads the filters, resolves wenli and sends request 277; reply
 * 278 fills the list and sets the adapter. A row's action sends request 281 with that row's id,
 * and reply 282 shows a toast chosen by its data and redraws the list. Replies come through
 * onModelChanged and handler, so all view work runs on the main thread.
 */
package com.example.sxzd.Active;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.sxzd.Adapter.equlzhuanye_Adaper;
import com.example.sxzd.Controller.LoginController;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Model.RLoginResult;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.Model.zhiyuntianbao_detail_proModel;
import com.example.sxzd.R;
import com.example.sxzd.SXZDApplication;

import java.util.ArrayList;
import java.util.List;

public class equlzhuanyeActivity extends BaseActivity implements ModelChangeListener {
    private Button fanhui;
    private ListView listView;
    /**
     * These filter values are copied from the intent and passed unchanged into request 277; only
     * wenli has a fallback.
     */
    private String yearids;
    private String benzhuan;
    private String pici;
    private String schoolid;
    private String zhuanye;
    private String type2;
    private String wenli;
    private String proid;
    private RLoginResult loginResult;
    private LoginController mlogincontroller;
    private List<zhiyuntianbao_detail_proModel> list=new ArrayList<zhiyuntianbao_detail_proModel>();
    private equlzhuanye_Adaper adaper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equlzhuanye);
        fanhui = (Button)findViewById(R.id.weiclass_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loginResult = ((SXZDApplication)getApplication()).mLoginResult;
        Intent intent=getIntent();
        yearids=intent.getStringExtra("yearids");
        benzhuan=intent.getStringExtra("benzhuan");
        pici=intent.getStringExtra("pici");
        proid=intent.getStringExtra("proid");
        schoolid=intent.getStringExtra("schoolid");
        zhuanye=intent.getStringExtra("zhuanye");
        type2=intent.getStringExtra("type2");
        // type2 chooses where wenli comes from: "1" takes the intent's wenli, "0" the logged-in
        // user's subject; any other value leaves wenli null, and a null type2 throws here.
        if(type2.equals("1")){
            wenli=intent.getStringExtra("wenli");
        }
        if(type2.equals("0")){
            wenli=loginResult.getSubject();
        }
        listView=(ListView)findViewById(R.id.listView);
        // A divider height of 0 removes the lines between rows.
        listView.setDividerHeight(0);
        mlogincontroller= new LoginController(this);
        mlogincontroller.setModelChangeListener(this);
        // The filters sit in fixed positions among constant arguments; the user id and province id
        // come from the login result.
        mlogincontroller.sendAsynMessage(277,String.valueOf(loginResult.getId()),"10","0","0",String.valueOf(loginResult.getProvinceid()),wenli,benzhuan,pici,"","0",proid,schoolid,"","","",zhuanye,yearids,"8");
    }

    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 278:
                    Result1 result = (Result1) msg.obj;
                    if(result.getCode()==200){
                        JSONObject jsonObject=JSON.parseObject(result.getData());
                        JSONArray jsonArray=JSON.parseArray(jsonObject.get("rows").toString());
                        // Rows are appended to the existing list rather than a new one; 277 is
                        // sent once per onCreate, so a single reply fills it once.
                        for (int i=0;i<jsonArray.size();i++){
                            zhiyuntianbao_detail_proModel zhiyuntianbao_detail_proModel=JSON.parseObject(jsonArray.get(i).toString(),zhiyuntianbao_detail_proModel.class);
                            list.add(zhiyuntianbao_detail_proModel);
                        }
                        adaper=new equlzhuanye_Adaper(getBaseContext(),(ArrayList<zhiyuntianbao_detail_proModel>)list);
                        // The callback removes nothing: it sends 281 for the tapped row and leaves
                        // list as it is.
                        adaper.setOnItemDeleteClickListener(new equlzhuanye_Adaper.onItemDeleteListener() {
                            @Override
                            public void onDeleteClick(int i) {
                                zhiyuntianbao_detail_proModel zhiyuntianbao_detail_proModel=list.get(i);
                                mlogincontroller.sendAsynMessage(281,zhiyuntianbao_detail_proModel.getId(),String.valueOf(loginResult.getId()),String.valueOf(loginResult.getProvinceid()));

                            }
                        });
                        listView.setAdapter(adaper);
                    }
                    break;
                case 282:
                    Result1 result1 = (Result1) msg.obj;
                    if(result1.getCode()==200){
                        // data "1" shows the saved toast and "2" the unsaved one; any other value
                        // shows no toast, but the list is still redrawn.
                        String data=result1.getData();
                        if(data.equals("1")){
                            // The literal 1 equals Toast.LENGTH_LONG.
                            Toast.makeText(getBaseContext(),"收藏成功",1).show();
                        }else if(data.equals("2")){
                            Toast.makeText(getBaseContext(),"取消收藏",1).show();
                        }
                        // adaper is set by the time 282 arrives, since 281 is only sent from its
                        // own callback.
                        adaper.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };

    @Override
    public void onModelChanged(int notifyId, Object... obj) {
        // Only the first payload is forwarded as msg.obj, and handler casts it to Result1.
        handler.obtainMessage(notifyId, obj[0]).sendToTarget();
    }
}
