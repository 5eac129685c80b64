/*
 * Shows a web page in a WebView, with the address taken from the "ID" intent extra and a back
 * button that closes the screen.
 */
package com.example.sxzd.Active;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.example.sxzd.R;

public class GuanwangActivity extends AppCompatActivity {
    private Button fanhui;
    private WebView webView;
    private String Vid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guanwang);
        fanhui=findViewById(R.id.weiclass_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView=findViewById(R.id.web);
        Vid=getIntent().getStringExtra("ID");
        // The "ID" extra holds the full address to load, not an identifier.
        webView.loadUrl(Vid);
        // Loading the clicked URL in the same view and returning true keeps followed links inside
        // this screen rather than opening an outside browser.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view,String url){
                view.loadUrl(url);
                return true;
            }
        });
    }
}
