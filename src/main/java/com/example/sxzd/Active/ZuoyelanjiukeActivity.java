/*
 * Shows the rows returned for one mid value, taken from the launching intent, with a "共N个视频"
 * count, and lets the user delete single rows or clear them all. onCreate sends request 451 with
 * the user id, mid, subject, "50" and "0". LoginController answers through onModelChanged, which
 * posts each result into handler so views change on the main thread. Reply 452 parses the JSON
 * data into rows and picks one of three adapters by mid. Each delete or clear goes out as request
 * 453, and reply 454 triggers a fresh 451. The lists and the count text are shared between the
 * reply handler and the delete callbacks.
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

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.sxzd.Adapter.ZuoyelanlistAdaper;
import com.example.sxzd.Adapter.zuoyelanAdaper2;
import com.example.sxzd.Adapter.zuoyelanAdaper3;
import com.example.sxzd.Controller.LoginController;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Model.Mycour1Model;
import com.example.sxzd.Model.RLoginResult;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.Model.ZuoyelanlistModel;
import com.example.sxzd.R;
import com.example.sxzd.SXZDApplication;

import java.util.ArrayList;
import java.util.List;

public class ZuoyelanjiukeActivity extends BaseActivity implements ModelChangeListener {
    private Button fanhui;
    private TextView textView;
    private TextView textView2;
    private TextView textView3;
    private TextView textView4;
    private ListView listView;
    /**
     * mid decides which model, adapter and clear request apply; it must be non-null, since every
     * branch calls mid.equals on it.
     */
    private String mid;
    private String subject;
    /**
     * Row count kept as text, set from the total field of each 452 reply and lowered by the delete
     * callbacks, which parse it back to an int each time.
     */
    private  String total;
    private RLoginResult loginResult;
    private LoginController mlogincontroller;
    /**
     * Rows for mid "1"; the adapter built in the same 452 reply holds this very reference, so a
     * remove here shows on screen after notifyDataSetChanged.
     */
    private List<ZuoyelanlistModel> list=new ArrayList<ZuoyelanlistModel>();
    /**
     * Rows for mids "2" to "7", shared by adaper2 or adaper3 depending on which branch built them.
     */
    private List<Mycour1Model> list2=new ArrayList<Mycour1Model>();
    private ZuoyelanlistAdaper adaper;
    private zuoyelanAdaper2 adaper2;
    private zuoyelanAdaper3 adaper3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zuoyelanjiuke);
        fanhui = (Button)findViewById(R.id.weiclass_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The login result from the application object supplies the user id for every request
        // below, so it must be set before this screen opens.
        loginResult = ((SXZDApplication)getApplication()).mLoginResult;
        mlogincontroller= new LoginController(this);
        // The listener must be in place before the first sendAsynMessage at the end of onCreate,
        // or the 452 reply has nowhere to go.
        mlogincontroller.setModelChangeListener(this);
        Intent intent=getIntent();
        mid = intent.getStringExtra("mid");
        subject=intent.getStringExtra("subject");
        textView=(TextView)findViewById(R.id.textView614);
        listView=(ListView)findViewById(R.id.listView);
        textView2=(TextView)findViewById(R.id.textView619);
        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getBaseContext(),TianxiexinxiActivity.class);
                intent.putExtra("mid",mid);
                intent.putExtra("subject",subject);
                // Request code 1 makes onActivityResult reload the list when the user returns from
                // this form, whatever the result code is.
                startActivityForResult(intent,1);
            }
        });
        textView3=(TextView)findViewById(R.id.textView620);
        textView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        textView4=(TextView)findViewById(R.id.textView621);
        textView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ZuoyelanjiukeActivity.this);

                // Plain TextViews are used for title and message so both can be centered, padded
                // and sized; setCustomTitle replaces the dialog's own title.
                TextView title = new TextView(getBaseContext());
                title.setGravity(Gravity.CENTER);//标题内容 居中显示
                title.setText("提示");//设置标题内容
                title.setPadding(10,40,10,10);
                title.setTextSize(16);
                title.setTextColor(Color.BLACK);
                builder.setCustomTitle(title);

                TextView message = new TextView(getBaseContext());
                message.setText("您确定要清空吗");//设置对话框内容
                message.setPadding(10,40,10,10);
                message.setGravity(Gravity.CENTER);//内容居中显示
                message.setTextSize(16);
                message.setTextColor(0xFF666666);
                builder.setView(message);

                //设置中立的按钮
                builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
                    // The neutral button only dismisses the dialog, which AlertDialog does for any
                    // of its buttons.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

                //积极的按钮
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Clear all: mid "1" sends its own mid as the fourth argument, while mids
                        // 2 to 7 all send "10"; any other mid sends nothing. The adapters keep
                        // the same list reference, which is emptied in place, so the rows on
                        // screen go away until a later 452 rebuilds them.
                        if(mid.equals("1")){
                            list.clear();
                            if(adaper!=null) adaper.notifyDataSetChanged();
                            mlogincontroller.sendAsynMessage(453,String.valueOf(loginResult.getId()),"0",mid,"");
                        }
                        if(mid.equals("2")||mid.equals("5")||mid.equals("7")||mid.equals("6")||mid.equals("3")||mid.equals("4")){
                            mlogincontroller.sendAsynMessage(453,String.valueOf(loginResult.getId()),"0","10","");
                            list2.clear();
                            if(adaper2!=null) adaper2.notifyDataSetChanged();
                            if(adaper3!=null) adaper3.notifyDataSetChanged();
                        }

                    }
                });
                builder.show();
            }
        });
        // Initial load; the answer comes back as 452 in handler.
        mlogincontroller.sendAsynMessage(451,String.valueOf(loginResult.getId()),mid,subject,"50","0");
    }

    /**
     * Built during construction on the main thread, so this no-argument Handler is bound to the
     * main looper and handleMessage may touch views.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 452:
                    Result1 result = (Result1) msg.obj;
                    // A fresh list is made for every 452 reply before the code is checked, so rows
                    // from an earlier reply are never appended to.
                    list=new ArrayList<ZuoyelanlistModel>();
                    if(result.getCode()==200){
                        // The mid branches do not overlap: "1" uses ZuoyelanlistModel rows, "2" to
                        // "5" Mycour1Model with zuoyelanAdaper2, "6" and "7" Mycour1Model with
                        // zuoyelanAdaper3; any other mid shows nothing.
                        if(mid.equals("1")){
                             JSONObject jsonObject=JSON.parseObject(result.getData());
                             // jsonObject.get returns null for a missing key, so the reply must
                             // carry both total and rows or toString throws.
                             textView.setText("共"+jsonObject.get("total").toString()+"个视频");
                            total=jsonObject.get("total").toString();
                             JSONArray jsonArray=JSON.parseArray(jsonObject.get("rows").toString());
                            for (int i=0;i<jsonArray.size();i++){
                                // Each row is turned back into a JSON string and parsed into the
                                // model class by fastjson.
                                ZuoyelanlistModel zuoyelanlistModel=JSON.parseObject(jsonArray.get(i).toString(),ZuoyelanlistModel.class);
                                list.add(zuoyelanlistModel);
                            }
                            // The cast holds because list was just created as an ArrayList in this
                            // reply.
                            adaper=new ZuoyelanlistAdaper(getBaseContext(),(ArrayList<ZuoyelanlistModel>) list);
                            adaper.setOnItemDeleteClickListener(new ZuoyelanlistAdaper.onItemDeleteListener() {
                                @Override
                                public void onDeleteClick(int i) {
                                    // The row is fetched before removal so its id can go into
                                    // request 453; this branch passes subject as the fifth
                                    // argument, while mids "2" to "7" pass an empty string.
                                    ZuoyelanlistModel temp=list.get(i);
                                    list.remove(temp);
                                    mlogincontroller.sendAsynMessage(453,String.valueOf(loginResult.getId()),temp.getId(),mid,subject);
                                    adaper.notifyDataSetChanged();
                                    // Each delete lowers total by one, e.g. total "12" becomes
                                    // 11 and shows 共11个视频. total must parse as an int, or parseInt
                                    // throws.
                                    total=String.valueOf(Integer.parseInt(total)-1);
                                    textView.setText("共"+total+"个视频");
                                }
                            });
                            listView.setAdapter(adaper);
                        }
                        if (mid.equals("2")||mid.equals("5")||mid.equals("3")||mid.equals("4")){
                            list2=new ArrayList<Mycour1Model>();
                            JSONObject jsonObject=JSON.parseObject(result.getData());
                            textView.setText("共"+jsonObject.get("total").toString()+"个视频");
                            total=jsonObject.get("total").toString();
                            JSONArray jsonArray=JSON.parseArray(jsonObject.get("rows").toString());
                            for (int i=0;i<jsonArray.size();i++){
                                Mycour1Model mycour1Model=JSON.parseObject(jsonArray.get(i).toString(),Mycour1Model.class);
                                list2.add(mycour1Model);
                            }
                            adaper2=new zuoyelanAdaper2(getBaseContext(),(ArrayList<Mycour1Model>) list2);
                            adaper2.setOnItemDeleteClickListener(new zuoyelanAdaper2.onItemDeleteListener() {
                                @Override
                                public void onDeleteClick(int i) {
                                    Mycour1Model temp=list2.get(i);
                                    list2.remove(temp);
                                    // Same delete path as for mid "1" but with an empty fifth
                                    // argument; the count drops by one the same way.
                                    mlogincontroller.sendAsynMessage(453,String.valueOf(loginResult.getId()),temp.getId(),mid,"");
                                    adaper2.notifyDataSetChanged();
                                    total=String.valueOf(Integer.parseInt(total)-1);
                                    textView.setText("共"+total+"个视频");
                                }
                            });
                            listView.setAdapter(adaper2);
                        }
                        if (mid.equals("7")||mid.equals("6")){
                            list2=new ArrayList<Mycour1Model>();
                            JSONObject jsonObject=JSON.parseObject(result.getData());
                            textView.setText("共"+jsonObject.get("total").toString()+"个视频");
                            total=jsonObject.get("total").toString();
                            JSONArray jsonArray=JSON.parseArray(jsonObject.get("rows").toString());
                            for (int i=0;i<jsonArray.size();i++){
                                Mycour1Model mycour1Model=JSON.parseObject(jsonArray.get(i).toString(),Mycour1Model.class);
                                list2.add(mycour1Model);
                            }
                            // Same parsing as the branch above; only the adapter class differs.
                            adaper3=new zuoyelanAdaper3(getBaseContext(),(ArrayList<Mycour1Model>) list2);
                            adaper3.setOnItemDeleteClickListener(new zuoyelanAdaper3.onItemDeleteListener() {
                                @Override
                                public void onDeleteClick(int i) {
                                    Mycour1Model temp=list2.get(i);
                                    list2.remove(temp);
                                    mlogincontroller.sendAsynMessage(453,String.valueOf(loginResult.getId()),temp.getId(),mid,"");
                                    adaper3.notifyDataSetChanged();
                                    total=String.valueOf(Integer.parseInt(total)-1);
                                    textView.setText("共"+total+"个视频");
                                }
                            });
                            listView.setAdapter(adaper3);
                        }
                    }
                    break;
                // The 454 payload is not read; the list is reloaded with the same arguments as
                // onCreate, so rows and count come back from the server.
                case 454:
                    Result1 result1 = (Result1) msg.obj;
                    mlogincontroller.sendAsynMessage(451,String.valueOf(loginResult.getId()),mid,subject,"50","0");
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1, the form opened from textView2, triggers a reload.
        if(requestCode==1){
            mlogincontroller.sendAsynMessage(451,String.valueOf(loginResult.getId()),mid,subject,"50","0");
        }
    }

    @Override
    public void onModelChanged(int notifyId, Object... obj) {
        // Only the first payload is forwarded as msg.obj, and handler casts it to Result1; an
        // empty obj array throws here.
        handler.obtainMessage(notifyId, obj[0]).sendToTarget();
    }
}
