/*
 * Shows one help text as HTML in a WebView. onCreate reads the VID extra and sends request 135
 * with it. On message 136 with code 200, the handler takes "content" from the data object and
 * renders it. The title is changed only for the id "zc11".
 */
package com.example.sxzd.Active;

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

public class help_detailActivity extends BaseActivity implements ModelChangeListener {

    private Button fanhui;
    private WebView webView;
    private TextView name;
    private LoginController mlogincontroller;
    private String Vid;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 136:
                    Result1 result = (Result1) msg.obj;
                    if (result.getCode() == 200) {
                       JSONObject jsonObject= JSON.parseObject(result.getData());
                        String str=jsonObject.get("content").toString();
                        // With a null base URL the WebView loads the content as about:blank, so
                        // relative links and images in it don't resolve against any server.
                        webView.loadDataWithBaseURL(null,str,"text/html","UTF-8",null);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_detail);
        name=(TextView)findViewById(R.id.weiclass_title);
        Vid=getIntent().getStringExtra("VID");
        // Vid must be present in the Intent, because equals is called on it. Other ids keep the
        // title set by the layout.
        if(Vid.equals("zc11")){
            name.setText("用户协议");
        }

        webView=(WebView)findViewById(R.id.web);
        fanhui=(Button)findViewById(R.id.weiclass_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             finish();
            }
        });
        mlogincontroller=new LoginController(this);
        mlogincontroller.setModelChangeListener(this);
        mlogincontroller.sendAsynMessage(135,Vid);
    }

    @Override
    public void onModelChanged(int msgId, Object... params) {
         // Only the first parameter goes to the handler, as the Result1 it casts.
         handler.obtainMessage(msgId,params[0]).sendToTarget();
    }
}
