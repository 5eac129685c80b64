/*
 * Shows one article: InitView reads VID and name from the Intent, shows name as the title, and
 * sends request 225 with VID. Replies arrive through onModelChanged and are handed to the handler
 * on the main thread. On a 226 reply with code 200, the data is parsed as a JSON object and its
 * content field is loaded as HTML into the WebView.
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
import com.example.sxzd.Controller.LoginController;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.R;

public class Gaokaobaike_detailActivity extends BaseActivity implements ModelChangeListener {
    private LoginController mlogincontroller;
    private Button fanhui;
    private String VID;
    private WebView webView;
    private TextView name;

    private Handler handler = new Handler() {
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 226:
                    Result1 result1 = (Result1) msg.obj;
                    if (result1.getCode() == 200) {
                        // The reply data must be a JSON object; only its content field is used,
                        // turned to text and rendered.
                        String content = JSON.parseObject(result1.getData()).get("content").toString();
                        webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
                    }
                    break;
            }
        }

        ;
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gaokaobaike_detail);
        InitView();
    }

    private void InitView() {
        fanhui = (Button) findViewById(R.id.weiclass_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        name=(TextView)findViewById(R.id.weiclass_title);
        Intent intent = getIntent();
        VID = intent.getStringExtra("VID");
        name.setText(intent.getStringExtra("name"));
        webView = (WebView) findViewById(R.id.web);
        mlogincontroller = new LoginController(this);
        mlogincontroller.setModelChangeListener(this);
        // The listener is registered before sending so the 226 reply reaches onModelChanged.
        mlogincontroller.sendAsynMessage(225, VID);
    }


    @Override
    public void onModelChanged(int code, Object... args) {
        handler.obtainMessage(code, args[0]).sendToTarget();
    }
}
