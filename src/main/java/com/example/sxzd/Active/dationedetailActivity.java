/*
 * Shows one answered question with its correct answer, the user's answer, an analysis, an optional
 * video link and a favourite toggle, and can open a popup of up to three follow-up questions to
 * answer. onCreate reads the intent extras and sends one request through LoginController. Results
 * arrive through onModelChanged, which posts them to handler, and handler's switch on the message
 * code fills the views and wires the click listeners. The popup state (list, anInt, the daanStr
 * lists, the daan strings and the selet flags) is shared by the option touch listeners, the submit
 * button and the three tab buttons, and is reset each time a popup is built. Case 390 writes into
 * popup views, so it has an effect only after a popup has been built.
 */
package com.example.sxzd.Active;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.sxzd.Controller.LoginController;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Model.MyWebView;
import com.example.sxzd.Model.RLoginResult;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.Model.tikudatiModel;
import com.example.sxzd.R;
import com.example.sxzd.SXZDApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its controller's ModelChangeListener, so every result of a sendAsynMessage call made
 * here comes back through onModelChanged and then handler.
 */
public class dationedetailActivity extends BaseActivity implements ModelChangeListener {
    private WebView web,web2;
    private TextView textView;
    private TextView textView2,textView3;
    private ConstraintLayout layout,layout1;
    private RLoginResult loginResult;
    private String ID;
    private ImageView imageView;
    /**
     * Favourite state shown by imageView: 0 for not collected, 1 for collected. It is set from the
     * "iscollect" field of a question result and then flipped locally on each tap, before any
     * reply arrives.
     */
    private int isconcet = 0;
    private LoginController mlogincontroller;
    private TextView textView4;

    private Button fanhui;
    private String type;
    private PopupWindow popupWindow;
    private MyWebView  webView1,webView2,webView3,webView4;
    private TextView textView7,textView8,textView9,textView10,textView6,textView5;
    private WebView webView5,webView;
    /**
     * Which popup question is active, 1 to 3. It selects which daanStr list the option touches
     * edit, which daan string the submit builds, and which list index is submitted.
     */
    private int anInt = 1;
    /**
     * Set to "1" once the matching popup question is submitted. The tab handlers then show the
     * analysis area instead of the submit button. The popup build resets these flags.
     */
    private String selet1 = "0",selet2="0",selet3="0";
    /**
     * Letters submitted for popup questions 1 to 3, built in A to D order by the submit button.
     * They are appended to rather than reset there, which stays correct only because the submit
     * button is removed after one use per question.
     */
    private String daan1 = "",daan2="",daan3="";
    private LinearLayout linearLayout;
    /**
     * Letters currently selected for popup questions 1 to 3, in the order they were tapped. A
     * letter is added on one press and removed on the next, so each list holds a letter at most
     * once.
     */
    private List<String> daanStr = new ArrayList<>(),daanStr2 = new ArrayList<>(),daanStr3 = new ArrayList<>();
    private String tyid;
    /**
     * Follow-up questions from the last case 388 result; the popup tabs read indexes 0 to 2.
     */
    private List<tikudatiModel> list = new ArrayList<>();
    private String tyleve;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before the findViewById calls below, or they would return null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dationedetail);
        fanhui = (Button)findViewById(R.id.weiclass_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
        Intent intent = getIntent();
        // ID names the question shown. type picks the request below, and tyid with typeleve (kept
        // as tyleve) are sent when the follow-up link is tapped. A missing "type" extra makes type
        // null, and the type.equals calls then throw.
        ID = intent.getStringExtra("ID");
        type = intent.getStringExtra("type");
        tyleve = intent.getStringExtra("typeleve");
        tyid = intent.getStringExtra("tyid");
        // The logged-in user comes from the application object. Its id goes into every request
        // here, so it must already be set when this screen opens.
        loginResult  = ((SXZDApplication)getApplication()).mLoginResult;
        web = (WebView) findViewById(R.id.web);
        web2 = (WebView) findViewById(R.id.web2);
        textView = (TextView) findViewById(R.id.textView476);
        textView2 = (TextView) findViewById(R.id.textView480);
        textView3 = (TextView) findViewById(R.id.textView481);
        layout = (ConstraintLayout) findViewById(R.id.layout);
       layout1 = (ConstraintLayout) findViewById(R.id.layout1);

        imageView = (ImageView) findViewById(R.id.imageView154);
        textView4 = (TextView) findViewById(R.id.textView477);
        //创建接口
        mlogincontroller = new LoginController(this);
        mlogincontroller.setModelChangeListener(this);
        // Type "6" sends code 415 with the question id and user id only; any other type sends code
        // 383 and passes the type as well. The handler has cases 416 and 384, and both fill the
        // same views from differently shaped data.
        if (type.equals("6")) {
            mlogincontroller.sendAsynMessage(415, ID, String.valueOf(loginResult.getId()));
        } else {
            mlogincontroller.sendAsynMessage(383, ID, String.valueOf(loginResult.getId()), type);
        }
        // For types other than "6" the follow-up request (code 387) uses the tyid and typeleve
        // extras. For type "6" this listener does nothing, and case 416 replaces it with one that
        // takes the level from the question data.
        textView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!type.equals("6")) {
                    mlogincontroller.sendAsynMessage(387,tyid,tyleve);
                }
            }
        });
    }
    /**
     * Created as a field on the main thread, so the no-argument Handler is bound to the main
     * looper and every case below can touch views. Each case casts msg.obj to Result1 and acts
     * only when its code is 200; any other code leaves the screen unchanged.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // In this result the question is under "ti" and the user's answer is under "res".
                // Every key read here must be present, because calling toString on a missing value
                // throws.
                case 416:
                    Result1 result = (Result1) msg.obj;
                    if (result.getCode() == 200) {
                        JSONObject json = JSON.parseObject(result.getData());
                        JSONObject jsonObject1 = JSON.parseObject(json.get("ti").toString());
                        JSONObject jsonObject5 = JSON.parseObject(json.get("res").toString());
                        String s = jsonObject1.get("title").toString().replace("\\", "").replaceAll("(?<!:)//www\\.edu-portal\\.example", "https://www.edu-portal.example");
                        String s1 = jsonObject1.get("quession_A").toString().replace("\\", "").replaceAll("(?<!:)//www\\.edu-portal\\.example", "https://www.edu-portal.example");
                        String s2 = jsonObject1.get("quession_B").toString().replace("\\", "").replaceAll("(?<!:)//www\\.edu-portal\\.example", "https://www.edu-portal.example");
                        String s3 = jsonObject1.get("quession_C").toString().replace("\\", "").replaceAll("(?<!:)//www\\.edu-portal\\.example", "https://www.edu-portal.example");
                        String s4 = jsonObject1.get("quession_D").toString().replace("\\", "").replaceAll("(?<!:)//www\\.edu-portal\\.example", "https://www.edu-portal.example");
                        // The title and four options are joined with double line breaks into one
                        // page. The base URL is null, so a link starting with "//" would have no
                        // scheme to inherit; this is why the fragments are rewritten above.
                        web.loadDataWithBaseURL(null, s + "<br><br>" + s1 + "<br><br>" + s2 + "<br><br>" + s3 + "<br><br>" + s4, "text/html", "UTF-8", null);
                        // The two answers are wrapped in font tags so Html.fromHtml can colour
                        // them inside the plain TextView.
                        String daan ="正确答案:" + "<font  color=\"#1e90ef\">"+  jsonObject1.get("answer").toString() + "</font>" + "         我的答案:"+"<font  color=\"#1e90ef\">" + jsonObject5.get("myanswer").toString()+"</font>" ;
                        textView.setText(Html.fromHtml(daan));
                        if (json.get("iscollect").toString().equals("0")) {
                            imageView.setImageResource(R.mipmap.shoucangno);
                            isconcet = 0;
                        } else {
                            imageView.setImageResource(R.mipmap.shoucangyes);
                            isconcet = 1;
                        }
                        // Replaces the listener set in onCreate. It sends code 387 for the deepest
                        // non-zero tpid level. For example tpid_1=12, tpid_2=34, tpid_3=0 matches
                        // only the second test and sends (34, "2"). When the ids stop at the first
                        // "0", exactly one test matches.
                        textView4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!jsonObject1.get("tpid_1").equals("0") && jsonObject1.get("tpid_2").equals("0")) {
                                    mlogincontroller.sendAsynMessage(387, jsonObject1.get("tpid_1"), "1");
                                }
                                if (!jsonObject1.get("tpid_2").equals("0") && jsonObject1.get("tpid_3").equals("0")) {
                                    mlogincontroller.sendAsynMessage(387, jsonObject1.get("tpid_2"), "2");
                                }
                                if (!jsonObject1.get("tpid_3").equals("0") && jsonObject1.get("tpid_4").equals("0")) {
                                    mlogincontroller.sendAsynMessage(387, jsonObject1.get("tpid_3"), "3");
                                }
                                if (!jsonObject1.get("tpid_4").equals("0") && jsonObject1.get("tpid_5").equals("0")) {
                                    mlogincontroller.sendAsynMessage(387, jsonObject1.get("tpid_4"), "4");
                                }
                                // Level 5 has no deeper level to compare against, so a non-zero
                                // tpid_5 alone is enough.
                                if (!jsonObject1.get("tpid_5").equals("0")) {
                                    mlogincontroller.sendAsynMessage(387, jsonObject1.get("tpid_5"), "5");
                                }
                            }
                        });
                        // Sends code 385 with the user id, question id and tpid_1, then flips the
                        // icon at once without waiting for the result. Case 386 only shows a toast
                        // and does not correct isconcet.
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mlogincontroller.sendAsynMessage(385, String.valueOf(loginResult.getId()), jsonObject1.get("id").toString(), jsonObject1.get("tpid_1").toString());
                                if (isconcet == 0) {
                                    imageView.setImageResource(R.mipmap.shoucangyes);
                                    isconcet = 1;
                                } else {
                                    imageView.setImageResource(R.mipmap.shoucangno);
                                    isconcet = 0;
                                }
                            }
                        });
                        //解析
                        String s5 = jsonObject1.get("asinfo").toString().replace("\\", "").replaceAll("(?<!:)//www\\.edu-portal\\.example", "https://www.edu-portal.example");
                        web2.loadDataWithBaseURL(null, "解析:" + s5, "text/html", "UTF-8", null);
                        //解析视频
                        JSONObject jsonObject = JSON.parseObject(json.get("vo").toString());
                        // A serialised video object shorter than 10 characters (such as an empty
                        // object) is treated as no video, and the video card is detached from its
                        // parent. Once removed, it stays removed for the life of this activity.
                        if (json.get("vo").toString().length() < 10) {
                            layout1.removeView(layout);
                        }else{
                            textView2.setText(jsonObject.get("title").toString());
                            textView3.setText(jsonObject.get("teacher").toString());
                            layout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Opens the video screen. The theme id is passed under both
                                    // "ID" and "themeid", and the video record's own id goes under
                                    // "tongjiID".
                                    Intent intent = new Intent(getApplicationContext(), Weiclass_videoActivity.class);
                                    String vid = jsonObject.get("videoid").toString();
                                    String themeid = jsonObject.get("themeid").toString();
                                    String tongjiid = jsonObject.get("id").toString();
                                    intent.putExtra("VID",vid);
                                    intent.putExtra("type","weiclass");
                                    intent.putExtra("ID",themeid);
                                    intent.putExtra("tongjiID",tongjiid);
                                    intent.putExtra("themeid",themeid);
                                    startActivity(intent);
                                }
                            });
                        }
                    }
                    break;
                // Same flow as case 416, except the user's answer is read from the top-level
                // "myanswer", not from a nested "res" object. This case also leaves the follow-up
                // link with the listener from onCreate.
                case 384:
                    Result1 result1 = (Result1) msg.obj;
                    if (result1.getCode() == 200) {
                        JSONObject json1 = JSON.parseObject(result1.getData());
                        JSONObject jsonObject2 = JSON.parseObject(json1.get("ti").toString());
                        String s1 = jsonObject2.get("title").toString().replace("\\", "").replaceAll("(?<!:)//www\\.edu-portal\\.example", "https://www.edu-portal.example");
                        String s2 = jsonObject2.get("quession_A").toString().replace("\\", "").replaceAll("(?<!:)//www\\.edu-portal\\.example", "https://www.edu-portal.example");
                        String s3 = jsonObject2.get("quession_B").toString().replace("\\", "").replaceAll("(?<!:)//www\\.edu-portal\\.example", "https://www.edu-portal.example");
                        String s4 = jsonObject2.get("quession_C").toString().replace("\\", "").replaceAll("(?<!:)//www\\.edu-portal\\.example", "https://www.edu-portal.example");
                        String s5 = jsonObject2.get("quession_D").toString().replace("\\", "").replaceAll("(?<!:)//www\\.edu-portal\\.example", "https://www.edu-portal.example");
                        web.loadDataWithBaseURL(null, s1 + "<br><br>" + s2 + "<br><br>" + s3 + "<br><br>" + s4 + "<br><br>" + s5, "text/html", "UTF-8", null);
                        String daan ="正确答案:" + "<font  color=\"#1e90ef\">"+  jsonObject2.get("answer").toString() + "</font>" + "         我的答案:"+"<font  color=\"#1e90ef\">" + json1.get("myanswer").toString()+"</font>" ;
                        textView.setText(Html.fromHtml(daan));
                        if (json1.get("iscollect").toString().equals("0")) {
                            imageView.setImageResource(R.mipmap.shoucangno);
                            isconcet = 0;
                        } else {
                            imageView.setImageResource(R.mipmap.shoucangyes);
                            isconcet = 1;
                        }
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mlogincontroller.sendAsynMessage(385, String.valueOf(loginResult.getId()), jsonObject2.get("id").toString(), jsonObject2.get("tpid_1").toString());
                                if (isconcet == 0) {
                                    imageView.setImageResource(R.mipmap.shoucangyes);
                                    isconcet = 1;
                                } else {
                                    imageView.setImageResource(R.mipmap.shoucangno);
                                    isconcet = 0;
                                }
                            }
                        });
                        //解析
                        String s6 = jsonObject2.get("asinfo").toString().replace("\\", "").replaceAll("(?<!:)//www\\.edu-portal\\.example", "https://www.edu-portal.example");
                        web2.loadDataWithBaseURL(null, "解析:" + s6, "text/html", "UTF-8", null);

                        //解析视频
                        JSONObject jsonObject = JSON.parseObject(json1.get("vo").toString());
                        if (json1.get("vo").toString().length() < 10) {
                            layout1.removeView(layout);
                        }
                        else{
                            textView2.setText(jsonObject.get("title").toString());
                            textView3.setText(jsonObject.get("teacher").toString());
                            layout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(getApplicationContext(), Weiclass_videoActivity.class);
                                    String vid = jsonObject.get("videoid").toString();
                                    String themeid = jsonObject.get("themeid").toString();
                                    String tongjiid = jsonObject.get("id").toString();
                                    intent.putExtra("VID",vid);
                                    intent.putExtra("type","weiclass");
                                    intent.putExtra("ID",themeid);
                                    intent.putExtra("tongjiID",tongjiid);
                                    intent.putExtra("themeid",themeid);
                                    startActivity(intent);
                                }
                            });
                        }
                    }
                    break;
                // Result of a favourite toggle: data "1" shows the collected message, and any
                // other data shows the removed message. The icon was already flipped by the tap.
                case 386:
                    Result1 result2 = (Result1) msg.obj;
                    if (result2.getCode() == 200) {
                       result2.getData();
                       if(result2.getData().equals("1")){
                           Toast.makeText(getApplicationContext(), "收藏成功", Toast.LENGTH_LONG).show();
                       }else{
                           Toast.makeText(getApplicationContext(), "取消成功", Toast.LENGTH_LONG).show();
                       }
                    }
                    break;
                // Fills the popup's analysis area with the correct and submitted answers and the
                // cleaned analysis HTML. textView6 and webView5 are only assigned in case 388, so
                // this result must come after a popup has been built.
                case 390:
                    Result1 result3 = (Result1) msg.obj;
                    if (result3.getCode() == 200) {
                        JSONObject json1 = JSON.parseObject(result3.getData());
                        JSONObject jsonObject2 = JSON.parseObject(json1.get("ti").toString());
                        textView6.setText("正确答案:" + jsonObject2.get("answer") + "        我的答案:" + json1.get("myanswer"));
                        String s6 = jsonObject2.get("asinfo").toString().replace("\\", "").replaceAll("(?<!:)//www\\.edu-portal\\.example", "https://www.edu-portal.example");
                        webView5.loadDataWithBaseURL(null, s6, "text/html", "UTF-8", null);
                    }
                    break;
                case 388:
                    Result1 result4 = (Result1) msg.obj;
                    if (result4.getCode() == 200) {
                        // Each element is re-parsed into a tikudatiModel and put in list, which
                        // holds this reply's questions only. The tab handlers below read indexes
                        // 0, 1 and 2; a tab without its entry does nothing, and an empty reply
                        // shows no popup.
                        list.clear();
                        // The data must be a JSON array of question objects; each element is
                        // re-serialised and bound to tikudatiModel.
                        JSONArray json1 = JSON.parseArray(result4.getData());
                        for (int i = 0; i < json1.size(); i++) {
                            tikudatiModel tm = JSON.parseObject(json1.get(i).toString(), tikudatiModel.class);
                            list.add(tm);
                        }
                        if (list.isEmpty()) {
                            break;
                        }
                        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                        View popup_view = inflater.inflate(R.layout.juyifansanlayout, null, false);
                        // The popup fills the width and wraps its height. The last argument makes
                        // it focusable, so a tap outside or the back key can dismiss it.
                        popupWindow = new PopupWindow(popup_view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
                        // Fresh selection lists, answer strings and selet flags for each popup
                        // build, starting on the first question.
                        daanStr= new ArrayList<>();
                        daanStr2= new ArrayList<>();
                        daanStr3= new ArrayList<>();
                        daan1 = "";
                        daan2 = "";
                        daan3 = "";
                        selet1 = "0";
                        selet2 = "0";
                        selet3 = "0";
                        anInt = 1;
                        DisplayMetrics dm = new DisplayMetrics();
                        WindowManager windowMgr = getWindowManager();
                        windowMgr.getDefaultDisplay().getMetrics(dm);
                        // 获取屏幕的宽度
                        int winWidth = dm.widthPixels;
                        int winHeight = dm.heightPixels;

                        // These ids are looked up in popup_view, not in the activity layout. The
                        // fields are overwritten on every build, so older listeners still refer to
                        // the views of the current popup.
                        webView = popup_view.findViewById(R.id.web);
                        webView1 = popup_view.findViewById(R.id.web1);
                        webView2 = popup_view.findViewById(R.id.web2);
                        webView3 = popup_view.findViewById(R.id.web3);
                        webView4 = popup_view.findViewById(R.id.web4);
                        webView5 = popup_view.findViewById(R.id.web5);
                        textView7 = popup_view.findViewById(R.id.textView478);
                        textView8 = popup_view.findViewById(R.id.textView479);
                        textView9 = popup_view.findViewById(R.id.textView480);
                        textView10 = popup_view.findViewById(R.id.textView485);

                        // Closes the popup without touching the selections; they are discarded
                        // only when the next popup is built.
                        textView10.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                popupWindow.dismiss();
                            }
                        });
                        // The popup opens on question 1, matching anInt = 1 set above.
                        tikudatiModel tm0 = list.get(0);
                        String s0 = tm0.getTitle().replace("\\", "").replaceAll("(?<!:)//www\\.edu-portal\\.example", "https://www.edu-portal.example");
                        webView.loadDataWithBaseURL(null, s0, "text/html", "UTF-8", null);
                        String s1 = tm0.getQuession_A().replace("\\", "").replaceAll("(?<!:)//www\\.edu-portal\\.example", "https://www.edu-portal.example");
                        webView1.loadDataWithBaseURL(null, s1, "text/html", "UTF-8", null);
                        String s2 = tm0.getQuession_B().replace("\\", "").replaceAll("(?<!:)//www\\.edu-portal\\.example", "https://www.edu-portal.example");
                        webView2.loadDataWithBaseURL(null, s2, "text/html", "UTF-8", null);
                        String s3 = tm0.getQuession_C().replace("\\", "").replaceAll("(?<!:)//www\\.edu-portal\\.example", "https://www.edu-portal.example");
                        webView3.loadDataWithBaseURL(null, s3, "text/html", "UTF-8", null);
                        String s4 = tm0.getQuession_D().replace("\\", "").replaceAll("(?<!:)//www\\.edu-portal\\.example", "https://www.edu-portal.example");
                        webView4.loadDataWithBaseURL(null, s4, "text/html", "UTF-8", null);
                        // Each press (ACTION_DOWN) toggles letter A in the list chosen by anInt and
                        // tints the option to match. Returning false leaves the event to the
                        // WebView as well.
                        webView1.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View view, MotionEvent motionEvent) {
                                if (motionEvent.getAction() != MotionEvent.ACTION_DOWN) {
                                    return false;
                                }
                                if (anInt == 1) {

                                    if (daanStr.contains("A")) {
                                        daanStr.remove("A");
                                        webView1.setBackgroundColor(Color.WHITE);
                                    } else {
                                        daanStr.add("A");
                                        webView1.setBackgroundColor(0xffffa07a);
                                    }
                                }

                                    if (anInt == 2) {
                                        if (daanStr2.contains("A")) {
                                            daanStr2.remove("A");
                                            webView1.setBackgroundColor(Color.WHITE);
                                        } else {
                                            daanStr2.add("A");
                                            webView1.setBackgroundColor(0xffffa07a);
                                        }
                                    }

                                if (anInt == 3) {
                                    if (daanStr3.contains("A")) {
                                        daanStr3.remove("A");
                                        webView1.setBackgroundColor(Color.WHITE);
                                    } else {
                                        daanStr3.add("A");
                                        webView1.setBackgroundColor(0xffffa07a);
                                    }
                                }
                                return false;
                            }
                        });

                        // Option B follows the same toggle as A. The list edited depends on anInt
                        // at the moment of the press, so after a tab switch the same option edits
                        // the other question's selection.
                        webView2.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View view, MotionEvent motionEvent) {
                                if (motionEvent.getAction() != MotionEvent.ACTION_DOWN) {
                                    return false;
                                }
                                if (anInt == 1) {
                                    if (daanStr.contains("B")) {
                                        daanStr.remove("B");
                                        webView2.setBackgroundColor(Color.WHITE);
                                    } else {
                                        daanStr.add("B");
                                        webView2.setBackgroundColor(0xffffa07a);
                                    }
                                }
                                if (anInt == 2) {
                                    if (daanStr2.contains("B")) {
                                        daanStr2.remove("B");
                                        webView2.setBackgroundColor(Color.WHITE);
                                    } else {
                                        daanStr2.add("B");
                                        webView2.setBackgroundColor(0xffffa07a);
                                    }
                                }
                                if (anInt == 3) {
                                    if (daanStr3.contains("B")) {
                                        daanStr3.remove("B");
                                        webView2.setBackgroundColor(Color.WHITE);
                                    } else {
                                        daanStr3.add("B");
                                        webView2.setBackgroundColor(0xffffa07a);
                                    }
                                }
                                return false;
                            }
                        });

                        // Same toggle for option C.
                        webView3.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View view, MotionEvent motionEvent) {
                                if (motionEvent.getAction() != MotionEvent.ACTION_DOWN) {
                                    return false;
                                }
                                if (anInt == 1) {
                                    if (daanStr.contains("C")) {
                                        daanStr.remove("C");
                                        webView3.setBackgroundColor(Color.WHITE);
                                    } else {
                                        daanStr.add("C");
                                        webView3.setBackgroundColor(0xffffa07a);
                                    }
                                }
                                if (anInt == 2) {
                                    if (daanStr2.contains("C")) {
                                        daanStr2.remove("C");
                                        webView3.setBackgroundColor(Color.WHITE);
                                    } else {
                                        daanStr2.add("C");
                                        webView3.setBackgroundColor(0xffffa07a);
                                    }
                                }
                                if (anInt == 3) {
                                    if (daanStr3.contains("C")) {
                                        daanStr3.remove("C");
                                        webView3.setBackgroundColor(Color.WHITE);
                                    } else {
                                        daanStr3.add("C");
                                        webView3.setBackgroundColor(0xffffa07a);
                                    }
                                }

                                return false;
                            }
                        });

                        // Same toggle for option D.
                        webView4.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View view, MotionEvent motionEvent) {
                                if (motionEvent.getAction() != MotionEvent.ACTION_DOWN) {
                                    return false;
                                }
                                if (anInt == 1) {

                                    if (daanStr.contains("D")) {
                                        daanStr.remove("D");
                                        webView4.setBackgroundColor(Color.WHITE);
                                    } else {
                                        daanStr.add("D");
                                        webView4.setBackgroundColor(0xffffa07a);
                                    }
                                }

                                if (anInt == 2) {
                                    if (daanStr2.contains("D")) {
                                        daanStr2.remove("D");
                                        webView4.setBackgroundColor(Color.WHITE);
                                    } else {
                                        daanStr2.add("D");
                                        webView4.setBackgroundColor(0xffffa07a);
                                    }
                                }

                                if (anInt == 3) {
                                    if (daanStr3.contains("D")) {
                                        daanStr3.remove("D");
                                        webView4.setBackgroundColor(Color.WHITE);
                                    } else {
                                        daanStr3.add("D");
                                        webView4.setBackgroundColor(0xffffa07a);
                                    }
                                }
                                return false;
                            }
                        });

                        // textView5 acts as the submit button. textView6 and webView5 form the
                        // analysis area, and the code adds them to or removes them from
                        // linearLayout to switch between the submit and analysis states.
                        linearLayout = popup_view.findViewById(R.id.linelayout);
                        textView5 = popup_view.findViewById(R.id.textView483);
                        textView6 = popup_view.findViewById(R.id.textView484);
                        textView5.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The analysis views are removed before they are added, because
                                // addView throws IllegalStateException for a view that already has
                                // a parent. Removing a view that is not a child does nothing, so
                                // this order works in either state.
                                linearLayout.removeView(textView6);
                                linearLayout.removeView(webView5);
                                linearLayout.addView(textView6);
                                linearLayout.addView(webView5);
                                // Submitting question 1 marks it done, hides the submit button and
                                // builds daan1 in A to D order whatever the tap order. For example
                                // taps D, A give daanStr [D, A] and daan1 "AD". It then sends code
                                // 389 with the user id, the question id and the letters; no
                                // letters gives an empty string.
                                if (anInt == 1) {
                                    selet1 = "1";
                                    linearLayout.removeView(textView5);
                                    if (daanStr.indexOf("A") != -1) {
                                        daan1 += "A";
                                    }
                                    if (daanStr.indexOf("B") != -1) {
                                        daan1 += "B";
                                    }
                                    if (daanStr.indexOf("C") != -1) {
                                        daan1 += "C";
                                    }
                                    if (daanStr.indexOf("D") != -1) {
                                        daan1 += "D";
                                    }
                                    mlogincontroller.sendAsynMessage(389, String.valueOf(loginResult.getId()), list.get(0).getId(), daan1);
                                }
                                // Question 2 is handled the same way with daanStr2, daan2 and list
                                // index 1.
                                if (anInt == 2) {
                                    selet2 = "1";
                                    linearLayout.removeView(textView5);
                                    if (daanStr2.indexOf("A") != -1) {
                                        daan2 += "A";
                                    }
                                    if (daanStr2.indexOf("B") != -1) {
                                        daan2 += "B";
                                    }
                                    if (daanStr2.indexOf("C") != -1) {
                                        daan2 += "C";
                                    }
                                    if (daanStr2.indexOf("D") != -1) {
                                        daan2 += "D";
                                    }
                                    mlogincontroller.sendAsynMessage(389, String.valueOf(loginResult.getId()), list.get(1).getId(), daan2);
                                }
                                // Question 3 is handled the same way with daanStr3, daan3 and list
                                // index 2.
                                if (anInt == 3) {
                                    selet3 = "1";
                                    linearLayout.removeView(textView5);
                                    if (daanStr3.indexOf("A") != -1) {
                                        daan3 += "A";
                                    }
                                    if (daanStr3.indexOf("B") != -1) {
                                        daan3 += "B";
                                    }
                                    if (daanStr3.indexOf("C") != -1) {
                                        daan3 += "C";
                                    }
                                    if (daanStr3.indexOf("D") != -1) {
                                        daan3 += "D";
                                    }
                                    mlogincontroller.sendAsynMessage(389, String.valueOf(loginResult.getId()), list.get(2).getId(), daan3);
                                }
                            }
                        });

                        // Tab for question 1. Option tints are set from the letters held in
                        // daanStr, so the colours show the kept selection.
                        textView7.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                anInt = 1;
                                // The tints must be reset here, because the option views are
                                // shared by all three questions and still show the last question's
                                // colours.
                                webView1.setBackgroundColor(daanStr.contains("A") ? 0xffffa07a : Color.WHITE);
                                webView2.setBackgroundColor(daanStr.contains("B") ? 0xffffa07a : Color.WHITE);
                                webView3.setBackgroundColor(daanStr.contains("C") ? 0xffffa07a : Color.WHITE);
                                webView4.setBackgroundColor(daanStr.contains("D") ? 0xffffa07a : Color.WHITE);
                                tikudatiModel tm0 = list.get(0);
                                String s0 = tm0.getTitle().replace("\\", "").replaceAll("(?<!:)//www\\.edu-portal\\.example", "https://www.edu-portal.example");
                                webView.loadDataWithBaseURL(null, s0, "text/html", "UTF-8", null);
                                String s1 = tm0.getQuession_A().replace("\\", "").replaceAll("(?<!:)//www\\.edu-portal\\.example", "https://www.edu-portal.example");
                                webView1.loadDataWithBaseURL(null, s1, "text/html", "UTF-8", null);
                                String s2 = tm0.getQuession_B().replace("\\", "").replaceAll("(?<!:)//www\\.edu-portal\\.example", "https://www.edu-portal.example");
                                webView2.loadDataWithBaseURL(null, s2, "text/html", "UTF-8", null);
                                String s3 = tm0.getQuession_C().replace("\\", "").replaceAll("(?<!:)//www\\.edu-portal\\.example", "https://www.edu-portal.example");
                                webView3.loadDataWithBaseURL(null, s3, "text/html", "UTF-8", null);
                                String s4 = tm0.getQuession_D().replace("\\", "").replaceAll("(?<!:)//www\\.edu-portal\\.example", "https://www.edu-portal.example");
                                webView4.loadDataWithBaseURL(null, s4, "text/html", "UTF-8", null);
                                // For an answered question the analysis area is shown, and the
                                // stored answer is sent again with code 389 to refresh it.
                                // Otherwise only the submit button is shown. Each branch removes
                                // all three views first so that addView never meets a view that
                                // already has a parent.
                                if (selet1.equals("1")) {
                                    linearLayout.removeView(textView5);
                                    linearLayout.removeView(webView5);
                                    linearLayout.removeView(textView6);
                                    linearLayout.addView(textView6);
                                    linearLayout.addView(webView5);
                                    mlogincontroller.sendAsynMessage(389, String.valueOf(loginResult.getId()), list.get(0).getId(), daan1);
                                } else {
                                    linearLayout.removeView(textView5);
                                    linearLayout.removeView(webView5);
                                    linearLayout.removeView(textView6);
                                    linearLayout.addView(textView5);
                                }
                            }
                        });
                        textView8.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Ignored when the result held fewer than two questions, so
                                // list.get(1) below cannot go out of range.
                                if (list.size() < 2) {
                                    return;
                                }
                                anInt = 2;
                                webView1.setBackgroundColor(daanStr2.contains("A") ? 0xffffa07a : Color.WHITE);
                                webView2.setBackgroundColor(daanStr2.contains("B") ? 0xffffa07a : Color.WHITE);
                                webView3.setBackgroundColor(daanStr2.contains("C") ? 0xffffa07a : Color.WHITE);
                                webView4.setBackgroundColor(daanStr2.contains("D") ? 0xffffa07a : Color.WHITE);
                                tikudatiModel tm0 = list.get(1);
                                String s0 = tm0.getTitle().replace("\\", "").replaceAll("(?<!:)//www\\.edu-portal\\.example", "https://www.edu-portal.example");
                                webView.loadDataWithBaseURL(null, s0, "text/html", "UTF-8", null);
                                String s1 = tm0.getQuession_A().replace("\\", "").replaceAll("(?<!:)//www\\.edu-portal\\.example", "https://www.edu-portal.example");
                                webView1.loadDataWithBaseURL(null, s1, "text/html", "UTF-8", null);
                                String s2 = tm0.getQuession_B().replace("\\", "").replaceAll("(?<!:)//www\\.edu-portal\\.example", "https://www.edu-portal.example");
                                webView2.loadDataWithBaseURL(null, s2, "text/html", "UTF-8", null);
                                String s3 = tm0.getQuession_C().replace("\\", "").replaceAll("(?<!:)//www\\.edu-portal\\.example", "https://www.edu-portal.example");
                                webView3.loadDataWithBaseURL(null, s3, "text/html", "UTF-8", null);
                                String s4 = tm0.getQuession_D().replace("\\", "").replaceAll("(?<!:)//www\\.edu-portal\\.example", "https://www.edu-portal.example");
                                webView4.loadDataWithBaseURL(null, s4, "text/html", "UTF-8", null);
                                // Same choice between the analysis area and the submit button as
                                // for question 1, using selet2 and daan2.
                                if (selet2.equals("1")) {
                                    linearLayout.removeView(textView5);
                                    linearLayout.removeView(webView5);
                                    linearLayout.removeView(textView6);
                                    linearLayout.addView(textView6);
                                    linearLayout.addView(webView5);
                                    mlogincontroller.sendAsynMessage(389, String.valueOf(loginResult.getId()), list.get(1).getId(), daan2);
                                } else {
                                    linearLayout.removeView(textView5);
                                    linearLayout.removeView(webView5);
                                    linearLayout.removeView(textView6);
                                    linearLayout.addView(textView5);
                                }

                            }
                        });
                        textView9.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Ignored when the result held fewer than three questions.
                                if (list.size() < 3) {
                                    return;
                                }
                                anInt = 3;
                                webView1.setBackgroundColor(daanStr3.contains("A") ? 0xffffa07a : Color.WHITE);
                                webView2.setBackgroundColor(daanStr3.contains("B") ? 0xffffa07a : Color.WHITE);
                                webView3.setBackgroundColor(daanStr3.contains("C") ? 0xffffa07a : Color.WHITE);
                                webView4.setBackgroundColor(daanStr3.contains("D") ? 0xffffa07a : Color.WHITE);
                                tikudatiModel tm0 = list.get(2);
                                String s0 = tm0.getTitle().replace("\\", "").replaceAll("(?<!:)//www\\.edu-portal\\.example", "https://www.edu-portal.example");
                                webView.loadDataWithBaseURL(null, s0, "text/html", "UTF-8", null);
                                String s1 = tm0.getQuession_A().replace("\\", "").replaceAll("(?<!:)//www\\.edu-portal\\.example", "https://www.edu-portal.example");
                                webView1.loadDataWithBaseURL(null, s1, "text/html", "UTF-8", null);
                                String s2 = tm0.getQuession_B().replace("\\", "").replaceAll("(?<!:)//www\\.edu-portal\\.example", "https://www.edu-portal.example");
                                webView2.loadDataWithBaseURL(null, s2, "text/html", "UTF-8", null);
                                String s3 = tm0.getQuession_C().replace("\\", "").replaceAll("(?<!:)//www\\.edu-portal\\.example", "https://www.edu-portal.example");
                                webView3.loadDataWithBaseURL(null, s3, "text/html", "UTF-8", null);
                                String s4 = tm0.getQuession_D().replace("\\", "").replaceAll("(?<!:)//www\\.edu-portal\\.example", "https://www.edu-portal.example");
                                webView4.loadDataWithBaseURL(null, s4, "text/html", "UTF-8", null);
                                // Same choice as the other tabs, using selet3 and daan3.
                                if (selet3.equals("1")) {
                                    linearLayout.removeView(textView5);
                                    linearLayout.removeView(webView5);
                                    linearLayout.removeView(textView6);
                                    linearLayout.addView(textView6);
                                    linearLayout.addView(webView5);
                                    mlogincontroller.sendAsynMessage(389, String.valueOf(loginResult.getId()), list.get(2).getId(), daan3);
                                } else {
                                    linearLayout.removeView(textView5);
                                    linearLayout.removeView(webView5);
                                    linearLayout.removeView(textView6);
                                    linearLayout.addView(textView5);
                                }
                            }
                        });
                        // The popup is anchored under the back button, shifted 400 pixels down.
                        popupWindow.showAsDropDown(fanhui, 0, 400);
                    }
                    break;
            }
        }

    };


    /**
     * Forwards only the first value as msg.obj, with the message code as msg.what, so each case in
     * handler expects a single Result1. A call with no values throws
     * ArrayIndexOutOfBoundsException. Posting through handler moves the work onto the main thread
     * whatever thread the controller calls from.
     */
    @Override
    public void onModelChanged(int messageId, Object... msgVal) {
        handler.obtainMessage(messageId, msgVal[0]).sendToTarget();
    }

}
