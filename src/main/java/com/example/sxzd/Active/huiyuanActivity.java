/*
 * Shows the activity_huiyuan layout with a back button that closes the screen and a first section,
 * layout1, whose tap opens huiyuanjihuo1Activity.
 */
package com.example.sxzd.Active;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.sxzd.R;

public class huiyuanActivity extends AppCompatActivity {

    private Button fanhui;
    private ConstraintLayout layout1;
    private ConstraintLayout layout2;
    private ConstraintLayout layout3;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huiyuan);

        fanhui=(Button)findViewById(R.id.weiclass_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Only layout1 is given a click listener here, and the screen it starts gets no extras.
        layout1=(ConstraintLayout)findViewById(R.id.layout1);
        layout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getBaseContext(),huiyuanjihuo1Activity.class);
                startActivity(intent);
            }
        });



    }
}
