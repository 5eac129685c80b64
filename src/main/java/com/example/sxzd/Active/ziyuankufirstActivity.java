/*
 * A menu screen with a back button and three images. Each image opens a different activity through
 * an explicit Intent with no extras. This screen stays in the back stack underneath the activity
 * it opens.
 */
package com.example.sxzd.Active;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.sxzd.R;

public class ziyuankufirstActivity extends AppCompatActivity {
    private Button fanhui;
    private ImageView imageView1;//精品课程
    private ImageView imageView2;//精品题库
    private ImageView imageView3;//公共题库

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ziyuankufirst);

        //返回键
        fanhui = (Button) findViewById(R.id.weiclass_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish closes this screen and returns to whatever launched it.
                finish();
            }
        });


        //精品课程
        imageView1 = (ImageView) findViewById(R.id.imageView190);
        imageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Intent is built from the application context, but startActivity is called on
                // this activity, so the new screen joins the current task.
                Intent intent = new Intent(getBaseContext().getApplicationContext(), ZiyuankuActivity.class);
                startActivity(intent);
            }
        });

        //精品题库
        imageView2 = (ImageView) findViewById(R.id.imageView191);
        imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as the first image, targeting the question bank screen.
                Intent intent = new Intent(getBaseContext().getApplicationContext(), ShitikuActivity.class);
                startActivity(intent);
            }
        });

        //公共题库
        imageView3 = (ImageView) findViewById(R.id.imageView192);
        imageView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern again, targeting the public question screen.
                Intent intent = new Intent(getBaseContext().getApplicationContext(), ShitiActivity.class);
                startActivity(intent);

            }
        });


    }

}
