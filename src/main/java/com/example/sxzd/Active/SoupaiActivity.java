/*
 * Menu screen with three buttons: one closes it, one opens PhoneActivity and one opens
 * SoupaijiluActivity, each started without extras.
 */
package com.example.sxzd.Active;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.example.sxzd.R;

/**
 * Extends AppCompatActivity directly rather than BaseActivity, unlike ShitiyuwenActivity.
 */
public class SoupaiActivity extends AppCompatActivity {
    private Button fanhui;
    private Button soupai;
    private Button jilu;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_soupai);
        fanhui = (Button) findViewById(R.id.weiclass_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        soupai=findViewById(R.id.button24);
        soupai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish is not called, so this screen stays on the back stack beneath the started
                // one and returns on back.
                Intent intent = new Intent(getBaseContext(), PhoneActivity.class);
                startActivity(intent);
            }
        });
        jilu=findViewById(R.id.button25);
        jilu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getBaseContext(), SoupaijiluActivity.class);
                startActivity(intent);
            }
        });
    }
}
