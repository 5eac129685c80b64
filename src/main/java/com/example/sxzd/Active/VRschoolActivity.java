/*
 * Opens a web page in a WebView. The launching Intent's ID extra is loaded directly as the URL,
 * and the back button closes the screen.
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

public class VRschoolActivity extends AppCompatActivity {
    private Button fanhui;
    private WebView webView;
    private String Vid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vrschool);
        fanhui=findViewById(R.id.weiclass_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        webView=findViewById(R.id.web);
        Intent intent=getIntent();
        Vid=intent.getStringExtra("ID");
        webView.loadUrl(Vid);
        // A plain WebChromeClient is set after loading starts, and JavaScript is left at the
        // WebView default.
        webView.setWebChromeClient(new WebChromeClient());
    }
}
