/*
 * Shows one news article. Its id arrives in the ID intent extra, and sendUrl requests it from the
 * controller with code 11. The reply, handled as 12 on handler, fills the title, a line with the
 * time and hit count, and a WebView with the article HTML. onModelChanged forwards each controller
 * callback to handler, which updates the views.
 */
package com.example.sxzd.Active;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.sxzd.Controller.LoginController;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.R;

public class ZixunDetailActivity extends BaseActivity implements ModelChangeListener {

    private Button back;
    private WebView webView;
    private String ID;
    private LoginController mlogincontroller;
    private TextView textView;
    private TextView textView2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zixun_detail);
        back = (Button)findViewById(R.id.Listdetail_fanhui);
        webView = (WebView)findViewById(R.id.webzixun_detail);
        textView = (TextView)findViewById(R.id.textView7);
        textView2 = (TextView)findViewById(R.id.textView8);
        // getStringExtra yields null when the extra is absent; the value is passed to the request
        // unchanged.
        ID = getIntent().getStringExtra("ID");
        mlogincontroller = new LoginController(this);
        mlogincontroller.setModelChangeListener(this);
        // The listener is registered before this request, so onModelChanged is already wired when
        // a reply comes back.
        sendUrl();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZixunDetailActivity.this.finish();
            }
        });
    }

   public  void sendUrl(){
        mlogincontroller.sendAsynMessage(11,ID);
   }
    private Handler  handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            Result1 jo;
            switch ( msg.what){
                case 12:
                   jo = (Result1) msg.obj;
                    if(jo.getCode() == 200){
                        // data is one JSON object with content, title, addtime and hits. content
                        // is cast to String, and the other fields are converted with toString.
                        JSONObject jsonObject = JSON.parseObject(jo.getData());
                        String data = (String)jsonObject.get("content");
                        String name = jsonObject.get("title").toString();
                        String addtime = jsonObject.get("addtime").toString();
                        String hits = jsonObject.get("hits").toString();
                        textView.setText(name);
                        // Joins time and hits on one line; with hits 35 it shows the addtime, a
                        // run of spaces, then 点击: 35.
                        textView2.setText(addtime+"          "+"点击: "+hits);
                        System.out.println(data);
                        // A null base URL with UTF-8 renders content as a standalone HTML page, so
                        // relative links in it have no base to resolve against.
                        webView.loadDataWithBaseURL(null,data,"text/html","UTF-8",null);
                    }
                    break;
            }
        }
    };
    @Override
    public void onModelChanged(int cmd, Object... arg) {
        handler.obtainMessage(cmd,arg[0]).sendToTarget();
    }
}
