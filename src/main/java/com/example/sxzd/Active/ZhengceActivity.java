/*
 * Shows a screen with a back button and two tappable text views; one opens help_detailActivity and
 * the other opens MydownLoadActivity, each with a fixed extra.
 */
package com.example.sxzd.Active;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.sxzd.R;

public class ZhengceActivity extends AppCompatActivity {

    private Button  fanhui;
    private TextView textView1;
    private TextView textView2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhengce);
        fanhui = (Button) findViewById(R.id.classListvideo_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZhengceActivity.this.finish();
            }
        });
        textView1 = (TextView) findViewById(R.id.textView327);
        textView2 = (TextView) findViewById(R.id.textView328);
        textView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getBaseContext(), help_detailActivity.class);
                // The fixed key zc11 goes under VID, the same extra name ZhuanyexinxiActivity uses
                // to pass an item id to its detail screens.
                intent.putExtra("VID", "zc11");
                startActivity(intent);
            }
        });
        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getBaseContext(), MydownLoadActivity.class);
                // type is sent as the string "2", not an int, so the receiving screen has to read
                // it back as a string extra.
                intent.putExtra("type", "2");
                startActivity(intent);
            }
        });
    }
}
