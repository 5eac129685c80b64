/*
 * Static notice screen: the back button finishes the activity, textView1 gets a fixed purchase
 * notice, and tapping textView2 opens GoukaMassageActivity. Unlike the other screens it extends
 * AppCompatActivity directly and makes no requests.
 */
package com.example.sxzd.Active;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.sxzd.R;

public class GoukaActivity extends AppCompatActivity {
    private Button fanhui;
    private TextView textView1;
    private TextView textView2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gouka);
        InitView();
    }

    private void InitView() {
        fanhui = (Button) findViewById(R.id.weiclass_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        textView1=(TextView)findViewById(R.id.textView329);
        // The notice text is set in code rather than from resources, with each numbered point on
        // its own line through the newline characters.
        textView1.setText("会员卡购买须知:\n" +
                "1. 本卡填报志愿系统不适用于北京、新疆、西藏及港澳台地区。\n" +
                "2. 本卡志愿填报系统不适用于报考艺术类、军事类的同学。\n" +
                "3. 由于电子卡的自身特点，一经售出，概不退货。\n" +
                "4. 支付成功后，用购买时绑定的手机账号登录。\n" +
                "5. 购买本卡用于获得APP内功能使用权限。");
        textView2=(TextView)findViewById(R.id.textView338);
        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the next screen without extras and without finishing this one, so back
                // returns here.
                Intent intent=new Intent(getBaseContext(), GoukaMassageActivity.class);
                startActivity(intent);
            }
        });

    }

}
