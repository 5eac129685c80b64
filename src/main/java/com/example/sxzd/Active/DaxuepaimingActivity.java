package com.example.sxzd.Active;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.sxzd.R;

/**
 * Menu of ranking choices. It extends AppCompatActivity directly, so BaseActivity's title-bar
 * request and tip() do not apply here.
 */
public class DaxuepaimingActivity extends AppCompatActivity {
    private Button fanhui;
    private ConstraintLayout layout1,layout2,layout3,layout4,layout5,layout6;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daxuepaiming);
        fanhui = findViewById(R.id.weiclass_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The first five entries open Daxuepaihang_detailActivity with VIDs "1" to "5", and each
        // name is shown as that screen's title.
        layout1=findViewById(R.id.layout1);
        layout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getBaseContext(),Daxuepaihang_detailActivity.class);
                // This exact name is what switches the detail screen into salary mode, with its
                // own column header and type "1", so it must match the string that screen compares
                // against.
                intent.putExtra("name","大学薪酬排行榜");
                intent.putExtra("VID","1");
                startActivity(intent);
            }
        });
        layout2=findViewById(R.id.layout2);
        layout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getBaseContext(),Daxuepaihang_detailActivity.class);
                intent.putExtra("name","武书连排行榜");
                intent.putExtra("VID","2");
                startActivity(intent);
            }
        });
        layout3=findViewById(R.id.layout3);
        layout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getBaseContext(),Daxuepaihang_detailActivity.class);
                intent.putExtra("name","中国校友会大学排行榜");
                intent.putExtra("VID","3");
                startActivity(intent);
            }
        });
        layout4=findViewById(R.id.layout4);
        layout4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getBaseContext(),Daxuepaihang_detailActivity.class);
                intent.putExtra("name","U.S.News排行榜");
                intent.putExtra("VID","4");
                startActivity(intent);
            }
        });
        layout5=findViewById(R.id.layout5);
        layout5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getBaseContext(),Daxuepaihang_detailActivity.class);
                intent.putExtra("name","QS排行榜");
                intent.putExtra("VID","5");
                startActivity(intent);
            }
        });
        layout6=findViewById(R.id.layout6);
        layout6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sixth entry opens Daxuepaiming_zhuanyeActivity instead of the detail screen
                // and passes only a name, with no "VID" extra.
                Intent intent=new Intent(getBaseContext(),Daxuepaiming_zhuanyeActivity.class);
                intent.putExtra("name","专业薪资排行榜");
                startActivity(intent);
            }
        });
    }
}
