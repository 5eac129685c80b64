/*
 * Loads a web page whose address comes from the server for the logged-in user's province. onCreate
 * sets up the WebView and sends request 137 with the province name. The handler's 138 case loads
 * the returned data as a URL when the code is 200. Controller callbacks reach the handler through
 * onModelChanged, so the WebView is only touched on the main thread.
 */
package com.example.sxzd.Active;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.example.sxzd.Controller.LoginController;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Model.RLoginResult;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.R;
import com.example.sxzd.SXZDApplication;

public class KefuActivity extends BaseActivity implements ModelChangeListener {
    private Button fanhui;
    private WebView webView;
    private LoginController mlogincontroller;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kefu);
        final SXZDApplication sxzdApplication = (SXZDApplication) getApplication();
        // The province name is read from the application's login result, which must already be
        // set, since it is dereferenced without a check.
        RLoginResult loginResult = sxzdApplication.mLoginResult;
        mlogincontroller = new LoginController(this);
        mlogincontroller.setModelChangeListener(this);
        fanhui = findViewById(R.id.weiclass_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView = findViewById(R.id.web);
        // The three named JavaScript interfaces are removed before JavaScript is enabled and any
        // page loads.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSavePassword(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setSupportZoom(true);
        webSettings.setDomStorageEnabled(true); //开启本地存储
        webSettings.setDatabaseEnabled(true);  //开启数据库缓存
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);

        // Until a 200 reply arrives, the WebView stays empty; a non-200 code leaves it blank with
        // no message.
        mlogincontroller.sendAsynMessage(137,loginResult.getProvincename());
    }

    private Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull android.os.Message msg) {
            switch (msg.what){
                case 138:
                    Result1 result = (Result1) msg.obj;
                    if (result.getCode()==200){
                        String data = result.getData();
                        webView.loadUrl(data);
                        // The chrome client is attached right after loading, so page dialogs and
                        // title or progress events go through the default WebChromeClient.
                        webView.setWebChromeClient(new WebChromeClient());
                    }
                    break;
            }
        }
    };
    @Override
    public void onModelChanged(int flag, Object... object) {
        handler.obtainMessage(flag, object[0]).sendToTarget();
    }
}
