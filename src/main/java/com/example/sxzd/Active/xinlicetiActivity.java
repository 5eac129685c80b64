/*
 * Runs a 100-title yes/no questionnaire. onCreate requests the titles with action 531, and the 532
 * reply, routed through onModelChanged and mHandler, fills list and unlocks the answer buttons.
 * Each checked button records "1" or "0" in list2 and advances page, while the back view steps
 * page down and pops the last answer. Once page passes 100 the submit view is put into the layout;
 * its click sends the joined answers with action 533, and a 534 reply opens xinliceresultActivity.
 */
package com.example.sxzd.Active;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.sxzd.Controller.LoginController;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Model.RLoginResult;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.R;
import com.example.sxzd.SXZDApplication;

import java.util.ArrayList;
import java.util.List;

public class xinlicetiActivity extends BaseActivity implements ModelChangeListener {
    private Button fanhui;
    /**
     * 1-based number of the title on screen. It can climb past 101 when a different answer is
     * picked after the last title, so readers clamp it.
     */
    int page=1;
    private TextView textView1,textView2,textView3;
    private RLoginResult loginResult;
    private RadioGroup daan;
    private RadioButton button1,button2;
    /**
     * Answers in order, "1" for radioButton14 and "0" for radioButton16; entry i answers title
     * i+1, and it never holds more than 100 entries.
     */
    private List<String> list2 = new ArrayList<>();
    /**
     * Titles in server order; list.get(page-1) is the title for the current page.
     */
    private  List<String> list = new ArrayList<>();
    private ConstraintLayout layout;
    private LoginController mlogincontroller;
    /**
     * The controller listener is set before request 531 goes out, so the reply reaches
     * onModelChanged.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xinliceti);
        fanhui=findViewById(R.id.weiclass_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        layout=findViewById(R.id.layout);
        loginResult=((SXZDApplication)getApplication()).mLoginResult;
        textView1=findViewById(R.id.textView747);
        daan = findViewById(R.id.radioGroup4);
        button1=findViewById(R.id.radioButton14);
        button2=findViewById(R.id.radioButton16);
        // Answers are taken only once the titles have arrived.
        button1.setEnabled(false);
        button2.setEnabled(false);

        // clearCheck also fires this listener, with checkedId -1, which matches no case, so only
        // the colour reset runs.
        daan.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                @ColorInt int colora = Color.parseColor("#666666");
                button1.setTextColor(colora);
                button2.setTextColor(colora);
                switch(checkedId){
                    case R.id.radioButton14:
                        // With 100 answers stored, the last one is replaced, not appended:
                        // switching buttons after title 100 overwrites list2[99].
                        if (list2.size()==100){
                            list2.set(99,"1");
                        }
                        else {
                            list2.add("1");
                        }
                        page=page+1;
                        // Past the last title the counter stays at 100/100 and the check is kept.
                        // The submit view is removed first because addView throws for a view that
                        // already has a parent, which a second answer here would hit.
                        if (page>100){
                            textView1.setText(String.valueOf(100)+"/100   "+list.get(99));
                            layout.removeView(textView3);
                            layout.addView(textView3);
                        }
                        else {
                            textView1.setText(String.valueOf(page)+"/100   "+list.get(page-1));
                            // Unchecking lets the same button be picked again for the next title.
                            daan.clearCheck();
                        }
                        break;
                    case R.id.radioButton16:
                        if (list2.size()==100){
                            list2.set(99,"0");
                        }
                        else {
                            list2.add("0");
                        }
                        page=page+1;
                        if (page>100){
                            textView1.setText(String.valueOf(100)+"/100   "+list.get(99));
                            layout.removeView(textView3);
                            layout.addView(textView3);
                        }
                        else {
                            textView1.setText(String.valueOf(page)+"/100   "+list.get(page-1));
                            daan.clearCheck();
                        }
                        break;
                }
            }

        });
        textView2=findViewById(R.id.textView748);
        // Steps back one title and pops its answer so it can be given again: page 3 with list2 [1,
        // 0] becomes page 2 with title 2 shown, radioButton16 highlighted and list2 [1]. On page 1
        // only the check, colours and submit view are reset.
        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                @ColorInt int color = Color.parseColor("#666666");
                button1.setTextColor(color);
                button2.setTextColor(color);
                layout.removeView(textView3);
                daan.clearCheck();
                if (page==1){

                }
                else {
                    // After the last answer page is 101 or more, so it is pulled to 101 before the
                    // step back to title 100.
                    if (page>100){
                        page=101;
                    }
                    page=page-1;

                    textView1.setText(String.valueOf(page)+"/100   "+list.get(page-1));
                    // The highlight is set after clearCheck, whose listener call resets colours,
                    // so it stays visible.
                    if (list2.get(list2.size()-1).equals("1")){
                        @ColorInt int colorb = Color.parseColor("#1e90ef");
                        button1.setTextColor(colorb);
                    }
                    if (list2.get(list2.size()-1).equals("0")){
                        @ColorInt int colorbba = Color.parseColor("#1e90ef");
                        button2.setTextColor(colorbba);
                    }
                    list2.remove(list2.size()-1);
                }
            }
        });
        textView3=findViewById(R.id.textView749);
        textView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds "xl" plus each answer after a ";", e.g. "xl;1;0;1" for three answers, and
                // sends it with the logged-in user's id.
                String sb = "xl";
                for (int i=0;i<list2.size();i++){
                    sb=sb+";"+list2.get(i);
                }

                mlogincontroller.sendAsynMessage(533,String.valueOf(loginResult.getId()),sb);
            }
        });
        layout.removeView(textView3);

        mlogincontroller = new LoginController(this);
        mlogincontroller.setModelChangeListener(this);
        //取消息
        mlogincontroller.sendAsynMessage(531,"");

    }

    @Override
    public void onModelChanged(int action, Object... obj) {
        // Only the first payload is forwarded; the handler, created on the main thread, runs the
        // view updates.
        mHandler.obtainMessage(action, obj[0]).sendToTarget();
    }
    private Handler mHandler =new Handler(){
        public void handleMessage(Message msg) {
            // Any other code, or a non-200 reply, is ignored, so a failed load leaves the buttons
            // disabled.
            switch (msg.what) {
                case 532:
                    Result1 result1 = (Result1) msg.obj;
                    if (result1.getCode() == 200) {

                        // The data is a JSON array of objects whose title fields are taken in
                        // order.
                        JSONArray array = JSON.parseArray(result1.getData());

                        for (int i=0;i<array.size();i++) {
                            JSONObject jo=JSON.parseObject(array.get(i).toString());
                            list.add(jo.get("title").toString());
                        }
                        textView1.setText(String.valueOf(page)+"/100   "+list.get(0));
                        button1.setEnabled(true);
                        button2.setEnabled(true);
                    }
                    break;
                case 534:
                    Result1 result2 = (Result1) msg.obj;
                    if (result2.getCode() == 200) {
                        Intent intent=new Intent(getBaseContext(),xinliceresultActivity.class);
                        intent.putExtra("url",result2.getData());
                        startActivity(intent);
                    }
                    break;
            }
        }
    };
}
