/*
 * Runs a two-part questionnaire on one screen. Part one's titles arrive under key 316 and are
 * answered with the first or second radio button, stored as "1" or "0". Once every answer is in,
 * the back/submit label sends them with key 317. A successful 318 reply requests part two, and its
 * 320 reply resets the answers, sets type to 1 and rebuilds the same views, where each pick stores
 * a value carried by the question model. Submitting part two with key 321 and getting a 322
 * success opens the result screen. The radio listener, the label listener and the handler all
 * share these fields.
 */
package com.example.sxzd.Active;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.sxzd.Controller.LoginController;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Model.RLoginResult;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.Model.zhuanyeceping_model;
import com.example.sxzd.R;
import com.example.sxzd.SXZDApplication;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class zhuanyeceping_wentiActivity extends BaseActivity implements ModelChangeListener{
    private LoginController mlogincontroller;
    private RLoginResult loginResult;
    private Button fanhui;
    private TextView textView1;
    private TextView textView2;
    private RadioGroup wenti1;
    private RadioGroup wenti2;
    private RadioButton radioButton1;
    private RadioButton radioButton2;
    private TextView textView3;
    private String total;
    /**
     * Part-one question titles in the order the server lists them, filled by the 316 branch.
     */
    private List<String> wentiArr = new ArrayList<>();
    /**
     * 1-based position of the question on screen, so the lists are read at number - 1.
     */
    private int number = 1;
    /**
     * 0 while on part one and 1 after the 320 reply; it chooses which list, which answer values
     * and which submit key are used.
     */
    private int type = 0;
    /**
     * Answers in question order, one per answered question; when its size reaches the question
     * count, the label switches to submit mode.
     */
    private List<String> daanArr = new ArrayList<>();
    /**
     * Part-two questions, each holding two answer texts and the value stored for each.
     */
    private List<zhuanyeceping_model> list = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhuanyeceping_wenti);
        fanhui = findViewById(R.id.classListvideo_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loginResult=((SXZDApplication)getApplication()).mLoginResult;
        mlogincontroller = new LoginController(this);
        mlogincontroller.setModelChangeListener(this);

//        先请求第一种问题
        mlogincontroller.sendAsynMessage(315,"0");
    }
    /**
     * Prepares the shared views for the current part: it clears the selection and the label, shows
     * question 1 of the list that type selects, then installs the pick listener. The current list
     * must hold at least one item, because index 0 is read without a check.
     */
    private void initUI1(){
        textView1 = (TextView) findViewById(R.id.textView314);
        textView2 = (TextView) findViewById(R.id.textView315);
        wenti1 = (RadioGroup) findViewById(R.id.radioGroup3);
        radioButton1 = findViewById(R.id.radioButton);
        radioButton2 = findViewById(R.id.radioButton12);
        textView3 = findViewById(R.id.textView316);
        wenti1.setOnCheckedChangeListener(null); // else unchecking reports a pick to part one's listener
        radioButton1.setChecked(false);
        radioButton2.setChecked(false);
        textView3.setText("");
        // Part one sets only the title, and its radio buttons keep the text from the layout.
        if(type == 0){
            textView1.setText("1/" + String.valueOf(wentiArr.size()));
            textView2.setText(wentiArr.get(0));
        }
        if(type == 1){
//            第二个问题，补充
            textView1.setText("1/" + String.valueOf(list.size()));
            textView2.setText(list.get(0).getTitle());
            radioButton1.setText(list.get(0).getAnswer1());
            radioButton2.setText(list.get(0).getAnswer2());
        }
        // Each pick records an answer for the current question and, unless that was the last one,
        // advances number and shows the next question.
        wenti1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
               if(i == R.id.radioButton){
                   if(type == 0){
                       // With every answer already recorded, a pick only re-checks the button and
                       // shows submit; the stored answer is not changed.
                       if(daanArr.size() == wentiArr.size()){
                           radioButton1.setChecked(true);
                           textView3.setText("提交");
                       }else{
                           daanArr.add("1");
                           // Example with three titles: picks 1 and 2 raise number to 2 and then
                           // 3, and pick 3 makes the size 3, so submit shows while question 3
                           // stays on screen.
                           if(daanArr.size() == wentiArr.size()) {
                               radioButton1.setChecked(true);
                               textView3.setText("提交");
                           }else{
                               number = number + 1;
                               textView1.setText(number + "/" + wentiArr.size());
                               textView2.setText(wentiArr.get(number - 1));
                               radioButton1.setChecked(false);
                           }
                       }
                       // When number is 2 after a pick, the label reads 上一题 and serves as a back
                       // control.
                       if(number == 2){
                           textView3.setText("上一题");
                       }
                   }
                   if (type == 1) {
                       if(daanArr.size() == list.size()){
                           radioButton1.setChecked(true);
                           textView3.setText("提交");
                       }else{
                           // Part two stores the question's own value for the first answer rather
                           // than a fixed digit.
                           daanArr.add(list.get(number - 1).getAnswer1rs());
                           if(daanArr.size() == list.size()) {
                               radioButton1.setChecked(true);
                               textView3.setText("提交");
                           }else{
                               number = number + 1;
                               textView1.setText(number + "/" + list.size());
                               textView2.setText(list.get(number - 1).getTitle());
                               radioButton1.setText(list.get(number - 1).getAnswer1());
                               radioButton2.setText(list.get(number - 1).getAnswer2());
                               radioButton1.setChecked(false);
                           }
                       }
                       System.out.println(daanArr.size() + "---" + list.size() + "-----" + number);
                       if(number == 2){
                           textView3.setText("上一题");
                       }
                   }
               }else if(i == R.id.radioButton12){
                   if(type == 0){
                       if(daanArr.size() == wentiArr.size()){
                           radioButton2.setChecked(true);
                           textView3.setText("提交");
                       }else{
                           // In part one the second button stands for "0".
                           daanArr.add("0");
                           if(daanArr.size() == wentiArr.size()) {
                               radioButton2.setChecked(true);
                               textView3.setText("提交");
                           }else{
                               {
                                   number = number + 1;
                                   textView1.setText(number + "/" + wentiArr.size());
                                   textView2.setText(wentiArr.get(number - 1));
                                   radioButton2.setChecked(false);
                               }
                           }
                       }
                       if(number == 2){
                           textView3.setText("上一题");
                       }
                   }
                   if(type == 1){
                       if(daanArr.size() == list.size()){
                           radioButton2.setChecked(true);
                           textView3.setText("提交");
                       }else {
                           // Same as the first-button branch, but stores the second answer's
                           // value.
                           daanArr.add(list.get(number - 1).getAnswer2rs());
                           if (daanArr.size() == list.size()) {
                               radioButton2.setChecked(true);
                               textView3.setText("提交");
                           } else {
                               number = number + 1;
                               textView1.setText(number + "/" + list.size());
                               textView2.setText(list.get(number - 1).getTitle());
                               radioButton1.setText(list.get(number - 1).getAnswer1());
                               radioButton2.setText(list.get(number - 1).getAnswer2());
                               radioButton2.setChecked(false);
                           }
                       }
                       if(number == 2){
                           textView3.setText("上一题");
                       }
                   }
               }
            }
        });

        // One control does two jobs. With all answers in, it submits; otherwise it steps back one
        // question and drops that question's answer. On an unanswered first question it only
        // clears its label.
        textView3.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                if(type == 0){
                    if(number == 1 && daanArr.size() < wentiArr.size()){
                        textView3.setText("");
                    }else{
                        if(daanArr.size() == wentiArr.size()){
                            // The part-one payload starts with "1" and appends each answer after a
                            // slash, so answers 1, 0, 1 give "1/1/0/1".
                            String sss = "1";
                            for(int i = 0; i < daanArr.size(); i++){
                                sss = sss + "/"+daanArr.get(i);
                            }

                            try {
                                // Encoding turns each slash into %2F. Every Java platform must
                                // support UTF-8, so the catch is not expected to run.
                                sss = URLEncoder.encode(sss, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            // Sends the answers with the user's id, real name and subject; the
                            // next step happens only when a 318 reply with code 200 arrives.
                            mlogincontroller.sendAsynMessage(317,sss,String.valueOf(loginResult.getId()),loginResult.getRealname(),loginResult.getSubject());
                        }else{
                            // Stepping back drops the last answer, so the next pick answers the
                            // previous question afresh.
                            daanArr.remove(daanArr.size() - 1);
//                            索引回到上一页
                            number = number - 1;
                            textView1.setText(number + "/" + wentiArr.size());
                            textView2.setText(wentiArr.get(number - 1));
                        }
                    }
                }
                if(type == 1){
                    if(number == 1 && daanArr.size() < list.size()){
                        textView3.setText("");
                    }else {
                        if (daanArr.size() == list.size()) {
                            // Part two has no leading marker: answers a and b build "/a/b", and
                            // substring(1) strips the first slash to give "a/b".
                            String sss = "";
                            for(int i = 0; i < daanArr.size(); i++){
                                sss = sss + "/"+daanArr.get(i);
                            }
                            sss = sss.substring(1);
                            try {
                                sss = URLEncoder.encode(sss, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            // Only the answers and the user id are sent, and a 322 reply with code
                            // 200 opens the result screen.
                            mlogincontroller.sendAsynMessage(321,sss,String.valueOf(loginResult.getId()));
                        } else {
                            daanArr.remove(daanArr.size() - 1);
//                            索引回到上一页
                            number = number - 1;
                            textView1.setText(number + "/" + list.size());
                            textView2.setText(list.get(number - 1).getTitle());
                            radioButton1.setText(list.get(number - 1).getAnswer1());
                            radioButton2.setText(list.get(number - 1).getAnswer2());
                        }
                    }
                }
            }
        });
    }
    private void initUI2(){}


    private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg) {
            // Each branch reads msg.obj as the Result1 forwarded by onModelChanged and acts only
            // when its code is 200.
            if(msg.what == 316){
                Result1 result = (Result1) msg.obj;
                if(result.getCode() == 200){
                    JSONObject jsonObject = JSON.parseObject(result.getData());
                    // total is taken from the reply, while the questions come from rows, one title
                    // per row.
                    total = jsonObject.get("total").toString();
                    JSONArray array = JSON.parseArray(jsonObject.get("rows").toString());
                    for(int i = 0; i < array.size(); i++){
                        JSONObject json = JSON.parseObject(array.get(i).toString());
                        wentiArr.add(json.get("title").toString());
                    }

                    initUI1();
                }
            }else if(msg.what == 318){
                Result1 result = (Result1) msg.obj;
                if(result.getCode() == 200){
                    // Part two is requested only after part one's submission is accepted; a failed
                    // reply leaves the label in submit mode, so it can be pressed again.
                    mlogincontroller.sendAsynMessage(319,"0");
//                    再获取第二题的
                }
            }else if(msg.what == 320){
                Result1 result = (Result1) msg.obj;
                // The reset happens only with code 200, so part-one state stays while type stays 0.
                if(result.getCode() == 200){
                    list = new ArrayList<>();
                    daanArr = new ArrayList<>();
                    number = 1;
                    JSONObject jsonObject = JSON.parseObject(result.getData());
                    total = jsonObject.get("total").toString();
                    JSONArray array = JSON.parseArray(jsonObject.get("rows").toString());
                    for(int i = 0; i < array.size(); i++){
                        // fastjson maps each row onto zhuanyeceping_model by matching its keys to
                        // the model's properties.
                        zhuanyeceping_model json = JSON.parseObject(array.get(i).toString(),zhuanyeceping_model.class);
                        list.add(json);
                    }
                    // type changes after the list is filled and before initUI1, which reads list
                    // only when type is 1.
                    type = 1;
                    initUI1();
                }
            }else if(msg.what == 322){
                Result1 result = (Result1) msg.obj;
                if(result.getCode() == 200){
//                    弹出调查结果
                    Intent intent = new Intent(getBaseContext(),cepingjieguoActivity.class);
                    // Type "2" is the same extra the entry screen sends when it opens past
                    // results.
                    intent.putExtra("type","2");
                    startActivity(intent);
                }
            }
        }
    };

    @Override
    public void onModelChanged(int key, Object... values) {
        // Passes the first value on as msg.obj under the same key. The handler was built with the
        // activity, so its branches run on that thread and can update views.
        handler.obtainMessage(key,values[0]).sendToTarget();
    }
}
