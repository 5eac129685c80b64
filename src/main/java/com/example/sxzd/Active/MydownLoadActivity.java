/*
 * Shows the privacy policy page in a WebView, under a fixed title and with a back button that
 * closes the screen. The address is passed through NetworkUtil.target, and JavaScript is switched
 * off before the page loads.
 */
package com.example.sxzd.Active;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.sxzd.R;
import com.example.sxzd.network.NetworkUtil;

public class MydownLoadActivity extends AppCompatActivity {

    private WebView webView;
    private Button fanhui;
    private TextView name;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mydown_load);
        fanhui=findViewById(R.id.weiclass_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        name=findViewById(R.id.weiclass_title);
        webView=findViewById(R.id.web);
        WebSettings webSettings = webView.getSettings();
        // With JavaScript off, scripts on the loaded page do not run.
        webSettings.setJavaScriptEnabled(false);
        type=getIntent().getStringExtra("type");
        name.setText("隐私政策");

            webView.loadUrl(NetworkUtil.target("https://www.app-portal.example/mobile.php/home/yszc"));


        // The chrome client is set after loadUrl has been called.
        webView.setWebChromeClient(new WebChromeClient());

    }
}
