/*
 * Shows a list of records for the logged-in user with a record count, and lets the user toggle an
 * item, delete one item or clear all of them. onCreate asks the controller with code 467 (user id,
 * "50", "0"). A reply with what 468 rebuilds list2 and a new adapter whose callbacks act on that
 * list. A delete sends 453 with the item id. Clear-all sends 453 with "0" and then reloads with
 * 467. Returning from TianxiexinxiActivity with request code 1 also reloads, so the list is
 * refreshed after changes made elsewhere.
 */
package com.example.sxzd.Active;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.sxzd.Adapter.xitizuoyelanAdaper;
import com.example.sxzd.Controller.LoginController;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Model.RLoginResult;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.Model.shitikumodel1;
import com.example.sxzd.R;
import com.example.sxzd.SXZDApplication;

import java.util.ArrayList;
import java.util.List;

public class XitizuoyelanActivity extends BaseActivity implements ModelChangeListener{
    private LoginController mlogincontroller;
    private TextView textView;
    private ListView listView;
    private Button fanhui;
    private String subject;
    private xitizuoyelanAdaper adaper;
    /**
     * Replaced on every 468 reply. The delete and toggle callbacks index into this field by the
     * adapter position.
     */
    private List<shitikumodel1> list2=new ArrayList<>();
    /**
     * Holds the server's total as text and is decremented locally on each delete. For example,
     * "12" becomes "11" and the label reads 共11条记录. Integer.parseInt throws if the server sends
     * non-integer text.
     */
    private String total;
    private TextView textView2,textView3,textView4;
    private RLoginResult loginResult;
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            if(msg.what==468){
                Result1 rr=(Result1)msg.obj;
                if(rr.getCode()==200){
                    // A fresh list on each reply keeps a reload from appending rows to the old
                    // ones.
                    list2=new ArrayList<>();
                    Object ob=rr.getData();
                    final JSONObject jsonObject=JSON.parseObject(rr.getData());
                    textView.setText("共"+jsonObject.get("total")+"条记录");
                    total=jsonObject.get("total").toString();
                    JSONArray jsonArray=JSON.parseArray(jsonObject.get("rows").toString());
                    for(int i=0;i<jsonArray.size();i++){
                        shitikumodel1 s=JSON.parseObject(jsonArray.get(i).toString(), shitikumodel1.class);
                        // Every row starts with stu set to "0". onJiexiClick later flips it
                        // between "0" and "1" and redraws.
                        s.setStu("0");
                        list2.add(s);
                    }
                    // A new adapter is built for each reply and set on the ListView, replacing the
                    // previous one together with its callbacks.
                    adaper=new xitizuoyelanAdaper(getBaseContext(),(ArrayList)list2);
                    adaper.setOnItemDeleteClickListener(new xitizuoyelanAdaper.onItemDeleteListener() {
                        @Override
                        public void onJiexiClick(int position) {
                            shitikumodel1 s=list2.get(position);
                            if(s.getStu().equals("0")){
                                s.setStu("1");
                            }else{
                                s.setStu("0");
                            }
                            adaper.notifyDataSetChanged();
                        }

                        @Override
                        public void onshanchuClicked(int position) {
                            shitikumodel1 s=list2.get(position);
                            // The item is removed and the count lowered locally before the server
                            // answers. The 453 request carries the user id, the item id, "20" and
                            // "0", and no reload follows, so the list is not fetched again.
                            list2.remove(s);
                            total=String.valueOf(Integer.parseInt(total)-1);
                            textView.setText("共"+total+"条记录");
                            com.alibaba.fastjson.JSONObject j=JSON.parseObject(s.getInfo());
                            mlogincontroller.sendAsynMessage(453, String.valueOf(loginResult.getId()),s.getId(),"20","0");
                            adaper.notifyDataSetChanged();
                        }
                    });
                    listView.setAdapter(adaper);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xitizuoyelan);
        fanhui=findViewById(R.id.weiclass_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        Intent intent=getIntent();
        subject=intent.getStringExtra("subject");
        SXZDApplication sxzdapplication = (SXZDApplication)getApplication();
        loginResult = sxzdapplication.mLoginResult;
        textView=findViewById(R.id.textView646);
        listView=findViewById(R.id.listView);

        textView2=findViewById(R.id.textView619);
        // Opens TianxiexinxiActivity with mid "20" and the subject this screen received. Request
        // code 1 makes onActivityResult reload the list on return.
        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent1=new Intent(getBaseContext(), TianxiexinxiActivity.class);
                intent1.putExtra("mid","20");
                intent1.putExtra("subject",subject);
                startActivityForResult(intent1,1);
            }
        });
        textView3=findViewById(R.id.textView620);
        textView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        textView4=findViewById(R.id.textView621);
        textView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks for confirmation before clearing. Cancel does nothing. Confirm sends 453
                // with "0" in the item position and immediately requests the list again without
                // waiting for the clear to answer.
                AlertDialog.Builder builder=new AlertDialog.Builder(XitizuoyelanActivity.this);

                // This local textView shadows the field of the same name and only serves as the
                // dialog's custom title.
                final TextView textView=new TextView(getBaseContext());
                textView.setGravity(Gravity.CENTER);
                textView.setText("提示");
                textView.setPadding(10,40,10,10);
                textView.setTextSize(16);
                textView.setTextColor(Color.BLACK);
                builder.setCustomTitle(textView);

                final TextView textView2=new TextView(getBaseContext());
                textView2.setText("您确定要清空吗");
                textView2.setPadding(10, 40, 10, 10);
                textView2.setGravity(Gravity.CENTER);
                textView2.setTextSize(16);
                textView2.setTextColor(0xff666666);
                builder.setView(textView2);
                builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mlogincontroller.sendAsynMessage(453, String.valueOf(loginResult.getId()),"0","20","0");
                        mlogincontroller.sendAsynMessage(467, String.valueOf(loginResult.getId()),"50","0");
                    }
                });
                builder.show();
            }
        });

        // The controller is created after the click listeners are attached. Those listeners only
        // run once onCreate has returned, by which point mlogincontroller is set.
        mlogincontroller = new LoginController(this);
        mlogincontroller.setModelChangeListener(this);
        mlogincontroller.sendAsynMessage(467, String.valueOf(loginResult.getId()),"50","0");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked; the list is reloaded whatever the result code or data.
        if(requestCode==1){
            mlogincontroller.sendAsynMessage(467, String.valueOf(loginResult.getId()),"50","0");
        }
    }

    @Override
    public void onModelChanged(int type, Object... params) {
        // Forwards only the first parameter, which handleMessage casts to Result1.
        handler.obtainMessage(type, params[0]).sendToTarget();
    }
}
