/*
 * Shows one detail page as HTML. The id arrives in the "ID" extra and is sent as request 167
 * through LoginController. The 168 reply is posted to the handler, which takes the "content" field
 * and renders it in the WebView.
 */
package com.example.sxzd.Active;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.sxzd.Controller.LoginController;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.R;

public class Jianzhang_detailActivity extends BaseActivity implements ModelChangeListener {
      private Button fahui;
      private WebView web;
      private String Vid;

    private LoginController mlogincontroller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jianzhang_detail);

        fahui=findViewById(R.id.weiclass_fanhui);
        fahui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // This screen reads the extra key "ID", unlike the "VID" used by the other screens. If the
        // extra is missing the value is null and is sent as it is.
        Vid=getIntent().getStringExtra("ID");
        web=findViewById(R.id.web);

        mlogincontroller=new LoginController(this);
        mlogincontroller.setModelChangeListener(this);
        // 167 loads the detail page, answered as 168
        mlogincontroller.sendAsynMessage(167,Vid);
    }

    @Override
    public void onModelChanged(int key, Object... values) {
        // The first value is forwarded to the handler so the WebView is touched only on its
        // looper.
        handler.obtainMessage(key,values[0]).sendToTarget();
    }

    private Handler handler=new Handler(){
      @Override
      public void handleMessage(Message msg) {
          switch (msg.what){
              case 168:
                  Result1 result=(Result1) msg.obj;
                  if (result.getCode()==200){
                      JSONObject object=JSON.parseObject(result.getData());
                      // The "content" field must hold a string of HTML.
                      String s=(String)object.get("content");
                      // The HTML is rendered from a string with a null base URL, so relative links
                      // and image paths in it have no base to resolve against.
                      web.loadDataWithBaseURL(null,s,"text/html", "UTF-8",null);
                  }
                  break;

              default:
                  super.handleMessage(msg);
          }
      }
    };
}
