/*
 * Shows the avatar, real name and class line of the user held in the application-wide login
 * result, and links four tiles and a back button to other screens. The profile data is read once
 * in onCreate. The class line is filled asynchronously: LoginController gets this activity as its
 * listener, onModelChanged passes each reply to the handler, and the handler either prints the
 * class or offers a link to JiaoshiAddClassActivity. The handler field is set when the activity is
 * constructed, so it already exists before the request goes out.
 */
package com.example.sxzd.Active;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.example.sxzd.Controller.LoginController;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Model.RLoginResult;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.R;
import com.example.sxzd.SXZDApplication;

public class JiaoshiActivity extends BaseActivity implements ModelChangeListener {
    private ConstraintLayout layout1;
    private ConstraintLayout layout2;
    private ConstraintLayout layout3;
    private ConstraintLayout layout4;
    private Button fanhui;
    private ImageView imageView;
    private TextView textView;
    private TextView textView2;
    private RLoginResult loginResult;
    private LoginController mlogincontroller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiaoshi);
        fanhui = (Button) this.findViewById(R.id.weiclass_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JiaoshiActivity.this.finish();
            }
        });
        // The login result is shared through the Application object and is dereferenced straight
        // away, so it must already be set before this screen opens.
        loginResult = ((SXZDApplication) getApplication()).mLoginResult;
        imageView = (ImageView) this.findViewById(R.id.imageView);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // An empty avatar path skips the Glide load and leaves the layout's own image. Otherwise
        // the stored value is appended to a fixed host prefix, so it is a path relative to that
        // host.
        if (!loginResult.getAvater().equals("")) {
            Glide.with(getBaseContext())
                    .load("https://www.schoolportal.example" + loginResult.getAvater())
                    .into(imageView);
        }
        textView = this.findViewById(R.id.textView368);
        textView.setText(loginResult.getRealname());
        textView2 = this.findViewById(R.id.textView369);
        // The listener is registered before the request is sent so that the asynchronous reply has
        // a receiver in onModelChanged.
        mlogincontroller = new LoginController(this);
        mlogincontroller.setModelChangeListener(this);
        // Request the teacher's class; the reply arrives as message 434
        mlogincontroller.sendAsynMessage(433, String.valueOf(loginResult.getId()));

        // Each tile starts its screen with a plain Intent and no extras, and this activity stays
        // beneath it on the back stack.
        layout1 = findViewById(R.id.layout1);
        layout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), JiaoshiMyclassActivity.class);
                startActivity(intent);
            }
        });
        layout2 = findViewById(R.id.layout2);
        layout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), JiaoshiBuzhiActivity.class);
                startActivity(intent);
            }
        });
        layout3 = findViewById(R.id.layout3);
        layout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), ZuoyejiluActivity.class);
                startActivity(intent);
            }
        });
        layout4 = findViewById(R.id.layout4);
        layout4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), XueqingActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * The no-argument constructor runs on the main thread while the activity is being constructed,
     * so the handler posts to the main looper. The view updates below therefore run there even
     * when the controller replies from another thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 434) {
                Result1 result = (Result1) msg.obj;
                // Success needs both code 200 and a non-empty array. For data
                // [{"grade":"2021","classname":"3"}] the line becomes 20213 followed by the fixed
                // suffix character.
                if (result.getCode() == 200 && !JSON.parseArray(result.getData()).isEmpty()) {
                    // The data is expected to be a JSON array string, and only its first element
                    // is used. A missing "grade" or "classname" key throws on toString below.
                    JSONObject object = JSON.parseObject(JSON.parseArray(result.getData()).get(0).toString());
                    textView2.setText(object.get("grade").toString() + object.get("classname").toString() + "班");
                } else {
                    // Any other code, or an empty list, is treated as "no class yet". Only then does the
                    // line become clickable and open the add-class screen.
                    textView2.setText(Html.fromHtml("您还未建立班级    <font color=\"#1E90FF\">点击建立</font>"));
                    textView2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getBaseContext(), JiaoshiAddClassActivity.class);
                            startActivity(intent);
                        }
                    });
                }
            }
        }
    };


    @Override
    public void onModelChanged(int event, Object... arg) {
        // Only the first argument travels, as msg.obj, and the event number becomes msg.what,
        // which the handler compares with 434. A call with no arguments throws
        // ArrayIndexOutOfBoundsException here.
        handler.obtainMessage(event, arg[0]).sendToTarget();
    }
}
