/*
 * A menu screen with a back button and three images, each of which opens a different activity. It
 * holds no state and passes no data to the screens it starts.
 */
package com.example.sxzd.Active;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.sxzd.R;

/**
 * Extends AppCompatActivity directly, unlike the other two screens here, which extend
 * BaseActivity.
 */
public class JiaoshiBuzhiActivity extends AppCompatActivity {
    private Button fanhui;
    private ImageView imageView;
    private ImageView imageView2;
    private ImageView imageView3;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiaoshi_buzhi);
        fanhui = (Button) this.findViewById(R.id.weiclass_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JiaoshiBuzhiActivity.this.finish();
            }
        });
        imageView = findViewById(R.id.imageView163);
        // The Intent is built from getBaseContext but started from this activity, so the new
        // screen opens on top of it in the same task. Each tap builds a fresh Intent with no
        // extras.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getBaseContext(),JiaoshiJiukeActivity.class);
                startActivity(intent);
            }
        });
        imageView2 = findViewById(R.id.imageView164);
        imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getBaseContext(),JiaoshishengyaActivity.class);
                startActivity(intent);
            }
        });
        imageView3 = findViewById(R.id.imageView165);
        imageView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getBaseContext(),JiaoshishitiActivity.class);
                startActivity(intent);
            }
        });
    }
}
