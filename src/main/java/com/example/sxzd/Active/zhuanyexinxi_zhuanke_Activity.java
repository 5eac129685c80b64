/*
 * Shows the details of one major. The major's id and name come from the launching Intent, and the
 * details are requested from LoginController asynchronously. The controller answers through
 * onModelChanged, which posts the result to the Handler. handleMessage then fills the duration
 * label and three WebViews with HTML taken from the reply. Three tab labels swap which of three
 * child layouts sits inside the container, and presentBtn tracks the highlighted tab so only one
 * is colored at a time.
 */
package com.example.sxzd.Active;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.sxzd.Controller.LoginController;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.R;

public class zhuanyexinxi_zhuanke_Activity extends BaseActivity implements
        ModelChangeListener {
    private Button fanhui;
    private TextView name;
    private String VID;
    private LoginController mlogincontroller;

    private TextView textView1;//专业名称
    private TextView textView2;//学制


    private TextView presentBtn;//当前按钮
    private ConstraintLayout layout;
    private TextView textView3;
    private TextView textView4;
    private TextView textView5;


    private ConstraintLayout layout1;
    private ConstraintLayout layout2;
    private ConstraintLayout layout3;


    private WebView webView1;//就业方向
    private WebView webView2;
    private WebView webView3;


    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, so
     * handleMessage runs on the UI thread and may touch views.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // 专业详情的返回
            if (msg.what == 196) {
                Result1 result1 = (Result1) msg.obj;
                // Only code 200 fills the views; any other code leaves the labels and WebViews as
                // they were.
                if (result1.getCode() == 200) {
                    // The data string is a JSON object whose keys xuezhi, jyfx, xypl and hangye
                    // supply the duration and the three HTML sections.
                    JSONObject bookJson = JSON.parseObject(result1.getData());
                    textView2.setText("年限:" + bookJson.get("xuezhi").toString());
                    // With a null base URL, the string is rendered directly as UTF-8 HTML.
                    webView1.loadDataWithBaseURL(null, bookJson.get("jyfx").toString(), "text/html", "UTF-8", null);//就业方向
                    webView2.loadDataWithBaseURL(null, bookJson.get("xypl").toString(), "text/html", "UTF-8", null);
                    webView3.loadDataWithBaseURL(null, bookJson.get("hangye").toString(), "text/html", "UTF-8", null);


                }


            }


        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhuanyexinxi_zhuanke_);
        //返回键，关闭界面
        fanhui = (Button) findViewById(R.id.weiclass_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //获取相关专业信息
        name = (TextView) findViewById(R.id.weiclass_title);
        Intent intent = getIntent();
        VID = intent.getStringExtra("VID");//专业ID
        name.setText(intent.getStringExtra("name"));
        textView1 = (TextView) findViewById(R.id.textView138);
        textView1.setText(intent.getStringExtra("name"));

        textView2 = (TextView) findViewById(R.id.textView139);

        //绑定界面
        layout = (ConstraintLayout) findViewById(R.id.layout);
        layout1 = (ConstraintLayout) findViewById(R.id.layout1);
        layout2 = (ConstraintLayout) findViewById(R.id.layout2);
        layout3 = (ConstraintLayout) findViewById(R.id.layout3);


        webView1 = (WebView) findViewById(R.id.web1);
        webView2 = (WebView) findViewById(R.id.web2);
        webView3 = (WebView) findViewById(R.id.web3);

        //三个切换按钮，每个只显示对应的布局
        textView3 = (TextView) findViewById(R.id.textView140);
        // The first tab starts highlighted, which matches layout1 being the only child left once
        // onCreate removes layout2 and layout3.
        textView3.setTextColor(-14774017);
        presentBtn = textView3;
        textView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The previous tab is reset before this one is highlighted. If this tab was
                // already selected, the same view gets both colors and ends highlighted.
                presentBtn.setTextColor(-13092808);
                textView3.setTextColor(-14774017);
                presentBtn = textView3;
                // A View can have only one parent, so all three layouts are removed before one is
                // re-added. Otherwise addView would throw on a layout still attached; removing a
                // view that is not a child does nothing.
                layout.removeView(layout1);
                layout.removeView(layout2);
                layout.removeView(layout3);


                // The re-added layout goes to the end of the container's child list.
                layout.addView(layout1);


            }
        });
        textView4 = (TextView) findViewById(R.id.textView141);
        textView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presentBtn.setTextColor(-13092808);
                textView4.setTextColor(-14774017);
                presentBtn = textView4;
                layout.removeView(layout1);
                layout.removeView(layout2);
                layout.removeView(layout3);


                layout.addView(layout2);


            }
        });

        textView5 = (TextView) findViewById(R.id.textView142);
        textView5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presentBtn.setTextColor(-13092808);
                textView5.setTextColor(-14774017);
                presentBtn = textView5;
                layout.removeView(layout1);
                layout.removeView(layout2);
                layout.removeView(layout3);


                layout.addView(layout3);


            }
        });


        // The controller reports back through this activity's onModelChanged.
        mlogincontroller = new LoginController(this);
        mlogincontroller.setModelChangeListener(this);
        // The request uses tag 195 and carries the major id plus the argument "6". The Handler
        // reacts to tag 196, which onModelChanged forwards unchanged.
        mlogincontroller.sendAsynMessage(195, VID, "6");

        // Only layout1 stays attached, so the first tab's content is what shows initially.
        layout.removeView(layout2);
        layout.removeView(layout3);


    }

    @Override
    public void onModelChanged(int requestTag, Object... args) {
        // Only args[0] is forwarded; the Handler casts it to Result1.
        handler.obtainMessage(requestTag, args[0]).sendToTarget();
    }


}
