/*
 * Shows one item's HTML content in a WebView, with its id and title taken from the launching
 * intent's VID and name extras. onCreate sends a request tagged 231 with the id; the reply arrives
 * through onModelChanged and is handed to the handler, which loads the content when tag 232
 * reports code 200.
 */
package com.example.sxzd.Active;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.sxzd.Controller.LoginController;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.R;

public class yifenyiduan_detailActivity extends BaseActivity implements ModelChangeListener {
    private Button fanhui;
    private TextView name;
    private String VID;
    private LoginController mlogincontroller;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yifenyiduan_detail);
        fanhui = findViewById(R.id.weiclass_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        name=findViewById(R.id.weiclass_title);

        Intent intent=getIntent();
        VID=intent.getStringExtra("VID");
        name.setText(intent.getStringExtra("name"));


        webView = findViewById(R.id.web);

        mlogincontroller = new LoginController(this);
        mlogincontroller.setModelChangeListener(this);

        mlogincontroller.sendAsynMessage(231,VID);

    }
    /**
     * Runs on the thread that constructed the activity; a reply with any other code leaves the
     * WebView empty.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 232:
                    Result1 result_jian = (Result1) msg.obj;

                    if (result_jian.getCode() == 200) {
                        String s = result_jian.getData();
                        JSONObject jsonObject = JSON.parseObject(s);
                        String content = jsonObject.get("content").toString();

                        // The data's content field is rendered as an HTML string rather than
                        // fetched from a URL.
                        webView.loadDataWithBaseURL(null, content,"text/html","UTF-8",null);
                    }
                    break;
            }
        }
    };
    @Override
    public void onModelChanged(int tag, Object... values){
        handler.obtainMessage(tag,values[0]).sendToTarget();
    }
}
