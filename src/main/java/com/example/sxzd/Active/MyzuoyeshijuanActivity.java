/*
 * Shows one test paper chosen by the "ID" extra. onCreate asks LoginController for it with message
 * 417. A 418 reply with code 200 sets the title and only then gives textView2 a click handler, so
 * tapping it earlier does nothing. Each tap sends message 423 with the paper ID and the user id,
 * then opens shijuanchakanActivity. The address passed to that activity is a fixed base joined to
 * the reply's "pdfpath".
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
import com.alibaba.fastjson.JSONObject;
import com.example.sxzd.Controller.LoginController;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Model.RLoginResult;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.R;
import com.example.sxzd.SXZDApplication;

public class MyzuoyeshijuanActivity extends BaseActivity  implements ModelChangeListener {
    private Button fanhui;
    private LoginController mlogincontroller;
    private RLoginResult loginResult;
    private TextView textView1;
    private TextView textView2;
    private String ID;

    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 418:
                    Result1 result=(Result1)msg.obj;
                    if(result.getCode()==200){
                        // The reply data is a JSON object. Its "title" and "pdfpath" entries are
                        // read with toString, so neither may be missing.
                        JSONObject data = JSON.parseObject(result.getData());
                        textView1.setText(data.get("title").toString());
                        textView2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent=new Intent(getBaseContext(),shijuanchakanActivity.class);
                                // The path is joined straight onto the base string, with no
                                // separator added.
                                intent.putExtra("url","https://www.exam-portal.example"+data.get("pdfpath").toString());
                                // Sent on every tap, before the viewer opens.
                                mlogincontroller.sendAsynMessage(423,ID,String.valueOf(loginResult.getId()));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        });
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myzuoyeshijuan);
        fanhui=(Button)findViewById(R.id.weiclass_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        textView1 = findViewById(R.id.textView536);
        textView2 = findViewById(R.id.textView537);
        loginResult=((SXZDApplication)getApplication()).mLoginResult;
        // Read once here and used for both the 417 request and each 423 request.
        ID = getIntent().getStringExtra("ID");
        mlogincontroller = new LoginController(this);
        mlogincontroller.setModelChangeListener(this);
        mlogincontroller.sendAsynMessage(417,ID);

    }

    @Override
    public void onModelChanged(int modelFlag, Object... params) {
        handler.obtainMessage(modelFlag,params[0]).sendToTarget();
    }
}
