/*
 * Runs a multi-step subject-selection questionnaire: the user picks a mode, the activity fetches
 * question sets through LoginController, records one score per tapped answer, submits the scores
 * and, for modes 2 and 3, ends with a six-subject ranking screen. Requests go out with
 * sendAsynMessage and numeric keys. Replies come back through onModelChanged, which posts them to
 * the handler, and the handler's switch on the reply key decides which of the stacked
 * ConstraintLayouts is attached and which initUI method wires it. The fields type, number,
 * new_type, wentiArr, daanArr and subjectArr carry state from one step to the next.
 */
package com.example.sxzd.Active;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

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

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements ModelChangeListener so that the controller created in onCreate can hand its replies
 * back to onModelChanged.
 */
public class xuankeceping_detailActivity extends BaseActivity implements ModelChangeListener {

    /**
     * Set to "1", "2" or "3" by the mode radio group. It also begins every answer string sent from
     * initUI2 and initUI3, and it is passed along with the ranking in initUI4.
     */
    private String type= "0"; // 0表示未选择
    /**
     * layout is the parent and layout1 to layout4 are its step screens; only layout1 stays
     * attached after onCreate, and the others are swapped in with removeView and addView as
     * replies arrive.
     */
    private ConstraintLayout layout,layout1,layout2,layout3,layout4;
    private RadioGroup moshi, wenti1, wenti2;
    private RadioButton radioButton4,radioButton5,radioButton6,radioButton7,radioButton8,radioButton9,radioButton10,radioButton11;
    private Button fanhui;
    private TextView textView2, textView3, textView4, textView5, textView6, textView7, tijiao, textView8,textView9,textView10,textView11,textView12,textView13,textView14;
    private LoginController mlogincontroller;
    private String total; // 问卷调查对应的题数
    /**
     * Titles of the question set currently on screen, rebuilt on every 304 reply; its size N is
     * the question count that the answer logic compares against.
     */
    private List<String> wentiArr = new ArrayList<>();
    /**
     * Scores picked so far, one string per answered question in order. While answering, number
     * equals its size plus one, and the set counts as complete once its size equals wentiArr's
     * size.
     */
    private List<String> daanArr = new ArrayList<>();
    private RLoginResult loginResult;
    /**
     * 1-based index of the question on screen, kept in step with daanArr by the radio listeners
     * and the back button.
     */
    private int number = 1;
    /**
     * Stays 0 until the three-choice set has been shown once; then it is 1, so the next 304 reply
     * loads the five-choice layout instead.
     */
    private int new_type = 0;
    /**
     * Current ranking order on the last screen; the arrow taps in initUI4 swap neighbouring
     * entries of this array in place.
     */
    private String[] subjectArr = {"物理","化学","生物","政治","历史","地理"};
    /**
     * Fixed copy of the starting subject order, used in initUI4 to turn each ranked subject back
     * into its 1-based starting position.
     */
    private List<String> subArr = new ArrayList<>();
    private ImageView imageView1,imageView2,imageView3,imageView4,imageView5,imageView6,imageView7,imageView8,imageView9,imageView10;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Copied before any swap can happen, so subArr always keeps the starting order even after
        // subjectArr is rearranged.
        for (int i=0;i<subjectArr.length;i++){
            subArr.add(subjectArr[i]);
        }
        setContentView(R.layout.activity_xuankeceping_detail);
        fanhui = (Button) findViewById(R.id.weiclass_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The logged-in user's id from this object is sent with every submission, so it must be
        // set before any submit button is tapped.
        loginResult = ((SXZDApplication) getApplication()).mLoginResult;
        // Registering this activity as listener is what routes the controller's replies into
        // onModelChanged and then the handler.
        mlogincontroller = new LoginController(this);
        mlogincontroller.setModelChangeListener(this);
        moshi = (RadioGroup) findViewById(R.id.moshi);
        moshi.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int a) {
                // Any other checked id leaves type unchanged.
                switch (a) {
                    case R.id.radioButton1:
                        type = "1";
                        break;
                    case R.id.radioButton2:
                        type = "2";
                        break;
                    case R.id.radioButton3:
                        type = "3";
                        break;
                }
            }
        });
        tijiao = (TextView) findViewById(R.id.textView291);
        tijiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While no mode is chosen ("0") the tap does nothing. Mode 1 requests set "1",
                // while modes 2 and 3 both start with set "3"; type itself keeps the value 2 or 3,
                // which later decides the layouts and labels.
                if (!type.equals("0")) {
                    if (type.equals("1")) {
                        // 获取问卷信息
                        mlogincontroller.sendAsynMessage(303,type);
                    } else {
                        mlogincontroller.sendAsynMessage(303,"3");
                    }
                }
            }
        });
        layout = (ConstraintLayout) findViewById(R.id.layout);
        layout1 = (ConstraintLayout) findViewById(R.id.layout1);
        layout2 = (ConstraintLayout) findViewById(R.id.layout2);
        layout3 = (ConstraintLayout) findViewById(R.id.layout3);
        layout4 = (ConstraintLayout) findViewById(R.id.layout4);
        // The removed layouts stay referenced by their fields so addView can re-attach them later.
        // findViewById only finds views in the attached tree, so each initUI method is called
        // after its layout has been added.
        layout.removeView(layout2);
        layout.removeView(layout3);
        layout.removeView(layout4);
    }


    /**
     * Created as an instance field, so it is bound to the main thread's looper and the UI changes
     * below run on that thread. Each case casts msg.obj to Result1 and acts only when its code is
     * 200; any other code leaves the screen as it is.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 308: {
                    Result1 result= (Result1) msg.obj;
                    // On success this requests set "2", whose 304 reply finds new_type already 1
                    // and so opens the five-choice layout.
                    if (result.getCode()==200){
                        // 继续获取下一份问卷
                        mlogincontroller.sendAsynMessage(303,"2");
                    }
                    break;
                }
                case 304: { //获取问卷信息
                    Result1 result= (Result1) msg.obj;
                    // Reset before the code check, so a failed reply leaves an empty title list
                    // rather than the previous set's titles.
                    wentiArr = new ArrayList<String>();
                    if (result.getCode()==200){ // 设置题数
                        // Expects data as a JSON object with a "total" value and a "rows" array
                        // whose items each carry a "title"; for example rows
                        // [{"title":"A"},{"title":"B"}] gives wentiArr [A, B].
                        JSONObject jsonObject1 = JSON.parseObject(result.getData());
                        total = jsonObject1.get("total").toString();
                        JSONArray jsonArray = JSON.parseArray(jsonObject1.get("rows").toString()); // 设置题目
                        for (int i=0;i<jsonArray.size();i++){
                            JSONObject jsonObject2 = JSON.parseObject(jsonArray.get(i).toString());
                            wentiArr.add(jsonObject2.get("title").toString());
                        }
                        // Mode 1 goes straight from the mode screen to the five-choice layout.
                        if (type.equals("1")){
                            layout.removeView(layout1);
                            layout.addView(layout2);
                            initUI2();
                        }
                        else{
                            // First reply for modes 2 and 3: show the three-choice set. A later
                            // reply, the one requested after a 308 success, replaces layout3 with
                            // layout2.
                            if (new_type == 0) {
                                layout.removeView(layout1);
                                layout.addView(layout3);
                                initUI3();
                                new_type = 1;
                            }
                            else{
                                layout.removeView(layout3);
                                layout.addView(layout2);
                                initUI2();
                            }
                        }
                    }
                    break;
                }
                // Reply to the five-choice submission: mode 1 opens the result screen with type
                // "1", and the other modes move on to the ranking screen.
                case 306: {
                    Result1 result= (Result1) msg.obj;
                    if (result.getCode()==200){
                        if (type.equals("1")){
                            Intent intent = new Intent(getBaseContext(),cepingjieguoActivity.class);
                            intent.putExtra("type","1");
                            startActivity(intent);
                        }
                        else{
                            // layout2 is the screen attached at this point for modes 2 and 3,
                            // since the second 304 reply put it in place of layout3.
                            layout.removeView(layout2);
                            layout.addView(layout4);
                            initUI4();
                        }
                    }
                    break;
                }
                // Reply to the ranking submission; on success it opens the same result screen,
                // passing type "1" as the extra.
                case 310: {
                    Result1 result= (Result1) msg.obj;
                    if (result.getCode()==200){
                        Intent intent = new Intent(getBaseContext(),cepingjieguoActivity.class);
                        intent.putExtra("type","1");
                        startActivity(intent);
                    }
                    break;
                }
            }

        }
    };


    /**
     * Wires the five-choice questionnaire in layout2. Each tap records a score and moves to the
     * next question, and textView4 either steps back or, once every question is answered, submits
     * the scores with key 305.
     */
    private void initUI2() {
        // Starts a new answer list, so answers left over from the three-choice set are never sent
        // with this one.
        daanArr = new ArrayList<>();
        this.number = 1;
        textView2 = (TextView) findViewById(R.id.textView390);
        // Progress counter such as "1/20"; it needs at least one title, because wentiArr.get(0) is
        // read just below.
        textView2.setText("1" + "/" + String.valueOf(wentiArr.size()));
        textView3 = (TextView) findViewById(R.id.textView391);
        textView3.setText(wentiArr.get(0));
        textView4 = (TextView) findViewById(R.id.textView292);
        wenti1 = (RadioGroup) findViewById(R.id.radioGroup);
        radioButton4 = (RadioButton) findViewById(R.id.radioButton4);
        radioButton5 = (RadioButton) findViewById(R.id.radioButton5);
        radioButton6 = (RadioButton) findViewById(R.id.radioButton6);
        radioButton7 = (RadioButton) findViewById(R.id.radioButton7);
        radioButton8 = (RadioButton) findViewById(R.id.radioButton8);
        // Mode 1 shows liking labels and the other modes show fit labels; in both, the top option
        // scores 5 and the bottom scores 1.
        if (type.equals("1")){
            radioButton4.setText("非常喜欢");
            radioButton5.setText("比较喜欢");
            radioButton6.setText("不喜欢也不讨厌");
            radioButton7.setText("比较不喜欢");
            radioButton8.setText("讨厌");
        }
        else{
            radioButton4.setText("很符合自己的情况");
            radioButton5.setText("比较符合自己的情况");
            radioButton6.setText("很难说");
            radioButton7.setText("较不符合自己的情况");
            radioButton8.setText("很不符合自己的情况");
        }
        // Every branch follows the same steps. If the set is already complete, it only keeps the
        // tapped option checked and leaves the answers alone. Otherwise it appends the score, and
        // then either marks the set ready to submit or advances to the next question. For example,
        // with N = 3 the third tap makes the size 3, so number stays at 3 and the button reads
        // "提交".
        wenti1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int a) {
                switch (a) {
                    case R.id.radioButton4:
                        // Once complete, further taps change nothing in daanArr; the last answer
                        // can only be changed by submitting, since the button now submits instead
                        // of stepping back.
                        if (daanArr.size() == wentiArr.size()){
                            radioButton4.setChecked(true);
                            textView4.setText("提交");
                        }
                        else{
                            // radioButton4 to radioButton8 append "5", "4", "3", "2" and "1" in
                            // that order.
                            daanArr.add("5");
                            if (daanArr.size() == wentiArr.size()){
                                radioButton4.setChecked(true);
                                textView4.setText("提交");
                            }
                            else{
                                number = number + 1;
                                textView2.setText(number + "/" + String.valueOf(wentiArr.size()));
                                textView3.setText(wentiArr.get(number-1));
                                // Unchecking the option means the next question opens with nothing
                                // selected.
                                radioButton4.setChecked(false);
                            }
                        }
                        // The back label appears once the user has moved past question 1; before
                        // that, textView4 keeps whatever text the layout gives it.
                        if (number == 2){
                            textView4.setText("上一题");
                        }
                        break;
                    case R.id.radioButton5:
                        if (daanArr.size() == wentiArr.size()){
                            radioButton5.setChecked(true);
                            textView4.setText("提交");
                        }
                        else{
                            daanArr.add("4");
                            if (daanArr.size() == wentiArr.size()){
                                radioButton5.setChecked(true);
                                textView4.setText("提交");
                            }
                            else{
                                number = number + 1;
                                textView2.setText(number + "/" + String.valueOf(wentiArr.size()));
                                textView3.setText(wentiArr.get(number-1));
                                radioButton5.setChecked(false);
                            }
                        }
                        if (number == 2){
                            textView4.setText("上一题");
                        }
                        break;
                    case R.id.radioButton6:
                        if (daanArr.size() == wentiArr.size()){
                            radioButton6.setChecked(true);
                            textView4.setText("提交");
                        }
                        else{
                            daanArr.add("3");
                            if (daanArr.size() == wentiArr.size()){
                                radioButton6.setChecked(true);
                                textView4.setText("提交");
                            }
                            else{
                                number = number + 1;
                                textView2.setText(number + "/" + String.valueOf(wentiArr.size()));
                                textView3.setText(wentiArr.get(number-1));
                                radioButton6.setChecked(false);
                            }
                        }
                        if (number == 2){
                            textView4.setText("上一题");
                        }
                        break;
                    case R.id.radioButton7:
                        if (daanArr.size() == wentiArr.size()){
                            radioButton7.setChecked(true);
                            textView4.setText("提交");
                        }
                        else{
                            daanArr.add("2");
                            if (daanArr.size() == wentiArr.size()){
                                radioButton7.setChecked(true);
                                textView4.setText("提交");
                            }
                            else{
                                number = number + 1;
                                textView2.setText(number + "/" + String.valueOf(wentiArr.size()));
                                textView3.setText(wentiArr.get(number-1));
                                radioButton7.setChecked(false);
                            }
                        }
                        if (number == 2){
                            textView4.setText("上一题");
                        }
                        break;
                    case R.id.radioButton8:
                        if (daanArr.size() == wentiArr.size()){
                            radioButton8.setChecked(true);
                            textView4.setText("提交");
                        }
                        else{
                            daanArr.add("1");
                            if (daanArr.size() == wentiArr.size()){
                                radioButton8.setChecked(true);
                                textView4.setText("提交");
                            }
                            else{
                                number = number + 1;
                                textView2.setText(number + "/" + String.valueOf(wentiArr.size()));
                                textView3.setText(wentiArr.get(number-1));
                                radioButton8.setChecked(false);
                            }
                        }
                        if (number == 2){
                            textView4.setText("上一题");
                        }
                        break;
                }
            }
        });
        textView4.setOnClickListener(new View.OnClickListener() { // 上一题或提交
            @Override
            public void onClick(View view) {
                // With no answers recorded there is nothing to undo, so the tap only blanks the
                // button's label.
                if (daanArr.isEmpty()){
                    textView4.setText("");
                }
                else{
                    // Joins the type and the scores with "/". For example, type "1" with answers
                    // 5, 3, 1 gives "1/5/3/1", which is sent unencoded with the user id under key
                    // 305.
                    if (daanArr.size() == wentiArr.size()) {
                        String string = type;
                        for (int i=0;i<daanArr.size();i++){
                            string = string + "/" + daanArr.get(i);
                        }
                        System.out.println(string);
                        mlogincontroller.sendAsynMessage(305,string, String.valueOf(loginResult.getId()));
                    }
                    else {
                        // Steps back by dropping the last score and showing that question again,
                        // which keeps number equal to daanArr's size plus one. For example, size 2
                        // with number 3 becomes size 1 with number 2.
                        daanArr.remove(daanArr.size()-1);
                        number = number - 1;
                        textView2.setText(number + "/" + String.valueOf(wentiArr.size()));
                        textView3.setText(wentiArr.get(number-1));
                    }
                }
            }
        });
    }

    /**
     * Wires the three-choice set in layout3 and submits it under key 307. It does not reset
     * daanArr; it relies on being called only once per activity, before initUI2 has recorded
     * anything, which the new_type check in the handler ensures.
     */
    private void initUI3(){
        this.number = 1;
        textView5 = (TextView) findViewById(R.id.textView293);
        textView5.setText("1" + "/" + String.valueOf(wentiArr.size()));
        textView6 = (TextView) findViewById(R.id.textView490);
        textView6.setText(wentiArr.get(0));
        textView7 = (TextView) findViewById(R.id.textView298);
        wenti2 = (RadioGroup) findViewById(R.id.radioGroup2);
        radioButton9 = (RadioButton)findViewById(R.id.radioButton9);
        radioButton10 = (RadioButton)findViewById(R.id.radioButton10);
        radioButton11 = (RadioButton)findViewById(R.id.radioButton11);

        // Uses the same append, advance and complete steps as the five-choice listener in initUI2,
        // but here the options append "1" or "2".
        wenti2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int a) {
                switch (a) {
                    // radioButton10 appends "1".
                    case R.id.radioButton10:
                        if (daanArr.size() == wentiArr.size()){
                            radioButton10.setChecked(true);
                            textView7.setText("提交");
                        }
                        else{
                            daanArr.add("1");
                            if (daanArr.size() == wentiArr.size()){
                                radioButton10.setChecked(true);
                                textView7.setText("提交");
                            }
                            else{
                                number = number + 1;
                                textView5.setText(number + "/" + String.valueOf(wentiArr.size()));
                                textView6.setText(wentiArr.get(number-1));
                                radioButton10.setChecked(false);
                            }
                        }
                        if (number == 2){
                            textView7.setText("上一题");
                        }
                        break;
                    // radioButton11 appends "2".
                    case R.id.radioButton11:
                        if (daanArr.size() == wentiArr.size()){
                            radioButton11.setChecked(true);
                            textView7.setText("提交");
                        }
                        else{
                            daanArr.add("2");
                            if (daanArr.size() == wentiArr.size()){
                                radioButton11.setChecked(true);
                                textView7.setText("提交");
                            }
                            else{
                                number = number + 1;
                                textView5.setText(number + "/" + String.valueOf(wentiArr.size()));
                                textView6.setText(wentiArr.get(number-1));
                                radioButton11.setChecked(false);
                            }
                        }
                        if (number == 2){
                            textView7.setText("上一题");
                        }
                        break;
                    case R.id.radioButton9:
                        if (daanArr.size() == wentiArr.size()){
                            radioButton9.setChecked(true);
                            textView7.setText("提交");
                        }
                        else{
                            daanArr.add("2");
                            if (daanArr.size() == wentiArr.size()){
                                radioButton9.setChecked(true);
                                textView7.setText("提交");
                            }
                            else{
                                number = number + 1;
                                textView5.setText(number + "/" + String.valueOf(wentiArr.size()));
                                textView6.setText(wentiArr.get(number-1));
                                radioButton9.setChecked(false);
                            }
                        }
                        if (number == 2){
                            textView7.setText("上一题");
                        }
                        break;
                }
            }
        });
        // The empty check keeps a tap on the first question from removing an answer out of an
        // empty list.
        textView7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 上一题或提交
                if (daanArr.isEmpty()){
                    textView7.setText("");
                }
                else{
                    // Builds the same "type/score/..." string as initUI2, then URL-encodes it with
                    // UTF-8, which turns each "/" into "%2F"; for example "3/1/2" becomes
                    // "3%2F1%2F2".
                    if (daanArr.size() == wentiArr.size()){
                        String string = type;
                        for (int i=0;i<daanArr.size();i++){
                            string = string + "/" + daanArr.get(i);
                        }
                        try {
                            string = URLEncoder.encode(string, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        mlogincontroller.sendAsynMessage(307,string,String.valueOf(loginResult.getId()));
                    }
                    else {
                        // Same back step as in initUI2: drop the last score and show the previous
                        // question.
                        daanArr.remove(daanArr.size()-1);
                        number = number - 1;
                        textView5.setText(number + "/" + String.valueOf(wentiArr.size()));
                        textView6.setText(wentiArr.get(number-1));
                    }
                }
            }
        });
    }

    /**
     * Wires the ranking screen in layout4. textView8 to textView13 show subjectArr positions 0 to
     * 5, and each arrow image swaps one neighbouring pair in both the array and the two labels.
     * textView14 submits the order under key 309.
     */
    private void initUI4(){
        imageView1 = (ImageView)findViewById(R.id.imageView81);
        imageView2 = (ImageView)findViewById(R.id.imageView82);
        imageView3 = (ImageView)findViewById(R.id.imageView83);
        imageView4 = (ImageView)findViewById(R.id.imageView87);
        imageView5 = (ImageView)findViewById(R.id.imageView88);
        imageView6 = (ImageView)findViewById(R.id.imageView89);
        imageView7 = (ImageView)findViewById(R.id.imageView90);
        imageView8 = (ImageView)findViewById(R.id.imageView91);
        imageView9 = (ImageView)findViewById(R.id.imageView92);
        imageView10 = (ImageView)findViewById(R.id.imageView93);
        textView8 = (TextView)findViewById(R.id.textView3);
        textView9 = (TextView)findViewById(R.id.textView4);
        textView10 = (TextView)findViewById(R.id.textView5);
        textView11 = (TextView)findViewById(R.id.textView6);
        textView12 = (TextView)findViewById(R.id.textView7);
        textView13 = (TextView)findViewById(R.id.textView8);
        textView14 = (TextView)findViewById(R.id.textView790);
        // Swapping the stored array as well as the labels is what lets repeated taps and the final
        // submit see the current order. Each swap only moves two neighbours, so tapping the same
        // arrow twice restores the previous order.
        imageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String x,y;
                x = subjectArr[0];
                y = subjectArr[1];
                textView8.setText(y);
                textView9.setText(x);
                subjectArr[0] = y;
                subjectArr[1] = x;
            }
        });
        imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String x,y;
                x = subjectArr[1];
                y = subjectArr[2];
                textView9.setText(y);
                textView10.setText(x);
                subjectArr[1] = y;
                subjectArr[2] = x;
            }
        });
        imageView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String x,y;
                x = subjectArr[2];
                y = subjectArr[3];
                textView10.setText(y);
                textView11.setText(x);
                subjectArr[2] = y;
                subjectArr[3] = x;
            }
        });
        imageView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String x,y;
                x = subjectArr[3];
                y = subjectArr[4];
                textView11.setText(y);
                textView12.setText(x);
                subjectArr[3] = y;
                subjectArr[4] = x;
            }
        });
        imageView5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String x,y;
                x = subjectArr[4];
                y = subjectArr[5];
                textView12.setText(y);
                textView13.setText(x);
                subjectArr[4] = y;
                subjectArr[5] = x;
            }
        });
        // imageView6 to imageView10 repeat the swaps of imageView1 to imageView5, pair for pair,
        // so either image of a pair moves the same two subjects.
        imageView6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String x,y;
                x = subjectArr[0];
                y = subjectArr[1];
                textView8.setText(y);
                textView9.setText(x);
                subjectArr[0] = y;
                subjectArr[1] = x;
            }
        });
        imageView7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String x,y;
                x = subjectArr[1];
                y = subjectArr[2];
                textView9.setText(y);
                textView10.setText(x);
                subjectArr[1] = y;
                subjectArr[2] = x;
            }
        });
        imageView8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String x,y;
                x = subjectArr[2];
                y = subjectArr[3];
                textView10.setText(y);
                textView11.setText(x);
                subjectArr[2] = y;
                subjectArr[3] = x;
            }
        });
        imageView9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String x,y;
                x = subjectArr[3];
                y = subjectArr[4];
                textView11.setText(y);
                textView12.setText(x);
                subjectArr[3] = y;
                subjectArr[4] = x;
            }
        });
        imageView10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String x,y;
                x = subjectArr[4];
                y = subjectArr[5];
                textView12.setText(y);
                textView13.setText(x);
                subjectArr[4] = y;
                subjectArr[5] = x;
            }
        });
        textView14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String x = "";
                // Turns each ranked subject into its 1-based position in the starting order. For
                // example, after swapping the first two subjects, subjectArr is {化学, 物理, 生物, 政治,
                // 历史, 地理} and x becomes "-2-1-3-4-5-6".
                for (int i=0;i<subjectArr.length;i++){
                    for (int j=0;j<subArr.size();j++){
                        if (subjectArr[i].equals(subArr.get(j))){
                            x = x + "-" + String.valueOf(j+1);
                        }
                    }
                }
                // Drops the leading "-"; x is never empty here, because every entry of subjectArr
                // is also found in subArr. The example becomes "2-1-3-4-5-6".
                x = x.substring(1);
                try {
                    // URLEncoder leaves digits and "-" unchanged, so this string passes through as
                    // it is.
                    x = URLEncoder.encode(x, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // The argument order here is user id, ranking string, then type, which differs
                // from the 305 and 307 calls where the answer string comes first.
                mlogincontroller.sendAsynMessage(309, String.valueOf(loginResult.getId()), x, type);
            }
        });
    }






    @Override
    public void onModelChanged(int key, Object... value) {
        // Only the first value is forwarded, with the key as msg.what, so each reply must carry at
        // least one value. Posting through the handler moves the work onto the main thread
        // whatever thread the controller replied on.
        handler.obtainMessage(key,value[0]).sendToTarget();
    }
}
