/*
 * Shows one subject's ranking detail. The id and name arrive as the VID and name extras, and
 * request 177 is sent with the id. The 178 reply, routed through onModelChanged to mHandler, fills
 * a header with the pinggu code and info and the list with the pinggu_info rows. The header is
 * inflated in onCreate but only attached once the reply has arrived.
 */
package com.example.sxzd.Active;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.sxzd.Adapter.xuekepaiming_detail_Adaper;
import com.example.sxzd.Controller.LoginController;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.Model.xuekepaiming_xueke_detail_model;
import com.example.sxzd.R;

import java.util.ArrayList;
import java.util.List;

public class xuekepaiming_detailActivity extends BaseActivity implements ModelChangeListener {
    private Button fanhui;
    private TextView title;
    private String VID,titleStr,codeStr,contentStr;
    private TextView name,info;
    private ListView listView;
    /**
     * Inflated without a parent so it can become the ListView header later; name and info are
     * found inside it, not in the activity layout.
     */
    private View headView;
    private xuekepaiming_detail_Adaper adaper;
    private LoginController mlogincontroller;
    /**
     * Filled from the 178 reply; the adapter is given this same list.
     */
    List<xuekepaiming_xueke_detail_model> list = new ArrayList<xuekepaiming_xueke_detail_model>();
    /**
     * The page title comes straight from the name extra, and the controller listener is set before
     * request 177 so the reply reaches onModelChanged.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xuekepaiming_detail);
        fanhui=findViewById(R.id.weiclass_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        title=findViewById(R.id.weiclass_title);

        //接收传来的学科id
        Intent intent=getIntent();
        VID=intent.getStringExtra("VID");
        titleStr=intent.getStringExtra("name");
        title.setText(titleStr);

        listView = (ListView)findViewById(R.id.listView);

        // 将布局文件转换成View对象
        LayoutInflater inflater = LayoutInflater.from(this);
        headView = inflater.inflate(R.layout.xuekepaiming_detail_head_layout, null);
        name=headView.findViewById(R.id.textView124);
        info=headView.findViewById(R.id.textView125);



        mlogincontroller = new LoginController(this);
        mlogincontroller.setModelChangeListener(this);
        //取消息
        mlogincontroller.sendAsynMessage(177,VID);
    }

    @Override
    public void onModelChanged(int action,Object... obj) {
        // Forwards the first payload to mHandler so views change in handleMessage on the main
        // thread.
        mHandler.obtainMessage(action, obj[0]).sendToTarget();
    }
    private Handler mHandler =new Handler(){
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 178:
                    Result1 result1 = (Result1) msg.obj;
                    // A non-200 reply leaves the header unattached and the list empty.
                    if (result1.getCode() == 200) {

                        // The data is an object holding a pinggu object with code and info, and a
                        // pinggu_info array of rows.
                        JSONObject jo=JSON.parseObject(result1.getData().toString());
                        JSONObject jo1=JSON.parseObject(jo.get("pinggu").toString());
                        codeStr=jo1.get("code").toString();
                        contentStr=jo1.get("info").toString();
                        // The header name reads the code, four spaces, then the name passed in.
                        name.setText(codeStr+"    "+titleStr);
                        info.setText(contentStr);

                        JSONArray array = JSON.parseArray(jo.get("pinggu_info").toString());

                        for (int i=0;i<array.size();i++) {
                            // Each row is mapped by field name onto
                            // xuekepaiming_xueke_detail_model and appended.
                            xuekepaiming_xueke_detail_model xuekepaiming_detail_model=JSON.parseObject(array.get(i).toString(),xuekepaiming_xueke_detail_model.class);
                            list.add(xuekepaiming_detail_model);
                        }
                        adaper = new xuekepaiming_detail_Adaper(getBaseContext(), (ArrayList<xuekepaiming_xueke_detail_model>) list);
                        listView.setAdapter(adaper);

                        // Attached only after data exists; as a header it shifts item positions by
                        // one.
                        listView.addHeaderView(headView); // 添加头部视图
                    }
                    break;
            }
        }
    };
}
