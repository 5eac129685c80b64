/*
 * Shows a test result page in a WebView, chosen by the type extra. For type "1" it loads a page
 * address built from the user id through NetworkUtil.target and sets the matching title. For type
 * "2" it sends request 313 and renders the HTML held in the info field of reply 314.
 * LoginController answers through onModelChanged, which posts into handler so the WebView is only
 * touched on the main thread.
 */
package com.example.sxzd.Active;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.sxzd.Controller.LoginController;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Model.RLoginResult;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.R;
import com.example.sxzd.network.NetworkUtil;
import com.example.sxzd.SXZDApplication;

public class cepingjieguoActivity extends BaseActivity implements ModelChangeListener {
    private Button fanhui;
    private TextView name;
    private String type;
    private WebView webView;
    private RLoginResult loginResult;
    private LoginController mlogincontroller;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cepingjieguo);
        fanhui = (Button)findViewById(R.id.weiclass_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loginResult = ((SXZDApplication)getApplication()).mLoginResult;
        mlogincontroller= new LoginController(this);
        mlogincontroller.setModelChangeListener(this);
        name=(TextView)findViewById(R.id.weiclass_title);
        webView=(WebView)findViewById(R.id.web);
        // JavaScript, DOM storage and database storage are switched on so scripted result pages
        // can run; pinch zoom is allowed without the on-screen zoom buttons.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSavePassword(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setSupportZoom(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        Intent intent=getIntent();
        String url="";
        type=intent.getStringExtra("type");
        // type must be non-null, since equals is called on it; a value other than "1" or "2"
        // leaves the WebView empty and the title unchanged.
        if(type.equals("1")){
            url=NetworkUtil.target("https://www.sample-school.example/sxzdapi.php/ceping/xuankeresinfo/"+ String.valueOf(loginResult.getId()));
            name.setText("高中选科测评");
            webView.loadUrl(url);
            // Returning true after view.loadUrl keeps link clicks inside this WebView rather than
            // handing them to another app.
            webView.setWebViewClient(new WebViewClient(){
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }
            }); //跳转页面
        }
        if(type.equals("2")){
            name.setText("专业取向测评");
            // The reply arrives as 314 in handler, which loads the page.
            mlogincontroller.sendAsynMessage(313,String.valueOf(loginResult.getId()));
        }
    }

    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 314:
                    Result1 result = (Result1) msg.obj;
                    if(result.getCode()==200){
                        JSONObject jsonObject= JSON.parseObject(result.getData());
                        // With a null base URL the HTML is loaded as a standalone document; a
                        // missing info field makes toString throw.
                        webView.loadDataWithBaseURL(null, jsonObject.get("info").toString(), "text/html",  "UTF-8", null);
                        webView.setWebViewClient(new WebViewClient(){
                            @Override
                            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                view.loadUrl(url);
                                return true;
                            }
                        }); //跳转页面
                    }
                    break;
            }
        }
    };

    @Override
    public void onModelChanged(int notifyId, Object... obj) {
        // Only the first payload is passed on, and handler casts it to Result1.
        handler.obtainMessage(notifyId, obj[0]).sendToTarget();
    }
}
