/*
 * Shows the signed-in user's hub: avatar, real name, a class line and five tiles that open other
 * screens. onCreate fills the header from the application's login result and sends request 353;
 * replies pass through onModelChanged into mHandler. The 354 case shows the first class record or
 * a join link. When that record's mid is "1", it sends 425, and the 426 reply adds a row with two
 * rank figures beside the class text.
 */
package com.example.sxzd.Active;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.example.sxzd.Controller.LoginController;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Model.RLoginResult;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.R;
import com.example.sxzd.SXZDApplication;

public class StudycenterActivity extends BaseActivity implements ModelChangeListener{


    private ConstraintLayout layout1;
    private ConstraintLayout layout2;
    private ConstraintLayout layout3;
    private ConstraintLayout layout4;
    private ConstraintLayout layout5;

    private LoginController mlogincontroller;
    private RLoginResult loginResult;

    private Button fanhui;
    private ImageView imageView;
    private TextView textView;
    private TextView textView2;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_studycenter);

        loginResult = ((SXZDApplication)getApplication()).mLoginResult;

        fanhui = findViewById(R.id.weiclass_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        imageView = findViewById(R.id.imageView);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The avatar is loaded only when the stored path is non-empty; the path is appended to the
        // site's base URL.
        if (!loginResult.getAvater().equals("")){
            Glide.with(getBaseContext()).load("https://www.study-center.example" + loginResult.getAvater()).into(imageView);
        }

        textView = (TextView) findViewById(R.id.textView368);
        textView.setText(loginResult.getRealname());
        textView2 = (TextView) findViewById(R.id.textView369);

        // Each of the five tiles starts its own activity, and none of them passes extras.
        layout1 = findViewById(R.id.layout1);
        layout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getBaseContext(), MyzuoyeActivity.class);
                startActivity(intent);
            }
        });

        layout2 = findViewById(R.id.layout2);
        layout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getBaseContext(), MycourActivity.class);
                startActivity(intent);
            }
        });

        layout3 = findViewById(R.id.layout3);
        layout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getBaseContext(), MytikuActivity.class);
                startActivity(intent);
            }
        });

        layout4 = findViewById(R.id.layout4);
        layout4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getBaseContext(), MycepingActivity.class);
                startActivity(intent);
            }
        });

        layout5 = findViewById(R.id.layout5);
        layout5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getBaseContext(), MyzhiyuanshoucangActivity.class);
                startActivity(intent);
            }
        });


        mlogincontroller = new LoginController(this);
        mlogincontroller.setModelChangeListener(this);

        // Asks for the user's class record with the user ID and "1"; the 354 case writes the
        // result into textView2.
        mlogincontroller.sendAsynMessage(353, String.valueOf(loginResult.getId()),"1");
    }


    @Override
    public void onModelChanged(int what, Object... arg) {
        // Forwards only arg[0] to mHandler, so the views are updated on the thread that created
        // the activity.
        mHandler.obtainMessage(what,arg[0]).sendToTarget();
    }

    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 354:
                    Result1 result1 = (Result1) msg.obj;
                    // The && keeps the data from being parsed unless the code is 200. The list is
                    // then parsed a second time to read its first entry.
                    if (result1.getCode() == 200 && !JSON.parseArray(result1.getData()).isEmpty()) {
                        JSONArray array = JSON.parseArray(result1.getData());
                        JSONObject obj = JSON.parseObject(array.get(0).toString());
                        // The class line joins grade, class number and 班, so grade 初二 with classno
                        // 5 shows 初二5班.
                        textView2.setText(obj.get("grade").toString() + obj.get("classno").toString() + "班");

                        // Only a record whose mid is "1" triggers request 425, sent with the user
                        // ID, the record's classid and the school ID from the login result.
                        if (obj.get("mid").toString().equals("1")){
                            mlogincontroller.sendAsynMessage(425, String.valueOf(loginResult.getId()),obj.get("classid").toString(),loginResult.getSchoolid());
                        }
                    } else {

                        // Any other code, or an empty list, counts as not being in a class. The text becomes
                        // a link to the join screen, and the click listener is attached only in
                        // this branch.
                        textView2.setText(Html.fromHtml("您还未加入班级    <font color=\"#1E90FF\">点击加入</font>"));
                        textView2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getBaseContext(), JiarubanjiActivity.class);
                                startActivity(intent);
                            }
                        });
                    }
                    break;

                case 426:
                    Result1 result9 = (Result1) msg.obj;
                    if (result9.getCode() == 200) {
                        // The data string is split at semicolons, so "3;12" gives 3名 and 12名 in
                        // the two inserted text views.
                        String[] num = result9.getData().split(";");
                        // The row is inflated with no parent and then added to textView2's parent,
                        // so each successful 426 reply adds one more row there.
                        View layout = LayoutInflater.from(getBaseContext()).inflate(R.layout.mycourhead1layout, null);
                        ((ViewGroup) textView2.getParent()).addView(layout);
                        TextView textView021 = (TextView)layout.findViewById(R.id.textView397);
                        // The data is "class rank;school rank", as Mycour1Fragment reads it.
                        textView021.setText(num[0] + "名");
                        TextView textView022 = (TextView)layout.findViewById(R.id.textView549);
                        textView022.setText(num[1] + "名");
                    }
                    break;


                default:
                    break;
            }
        }
    };



}
