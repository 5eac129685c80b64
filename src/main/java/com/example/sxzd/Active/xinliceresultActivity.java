/*
 * Shows in a WebView the page whose address arrives as the "url" extra, with a back button that
 * closes the screen.
 */
package com.example.sxzd.Active;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.example.sxzd.R;

public class xinliceresultActivity extends AppCompatActivity {
    private Button fanhui;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xinliceresult);
        fanhui = findViewById(R.id.weiclass_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView = (WebView) findViewById(R.id.web);
        Intent intent=getIntent();
        String url=intent.getStringExtra("url");
        // JavaScript stays off, so the page renders only its static content.
        webView.getSettings().setJavaScriptEnabled(false);
        webView.loadUrl(url);
        webView.setWebChromeClient(new WebChromeClient());
    }
}
