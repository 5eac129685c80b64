/*
 * Shows one job entry as six tabs of HTML, each a text view that loads its own section into a
 * shared WebView. The id and title come from the intent's VID and name extras; onCreate sends a
 * request tagged 211 with the id, and onModelChanged passes the reply to the handler. On a tag 212
 * reply with code 200 the handler stores the six sections in list, shows the first and only then
 * wires the tab clicks, so a tap before data arrives does nothing.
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

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.sxzd.Controller.LoginController;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.R;

import java.util.ArrayList;
import java.util.List;

public class zhiye_baoku_detailActivity extends BaseActivity implements ModelChangeListener {
    private Button fanhui;
    /**
     * presentBtn holds whichever tab text view is currently highlighted; it is not a button.
     */
    private TextView name,textView1,textView2,textView3,textView4,textView5,textView6,
            presentBtn;
    private String VID;
    private WebView webView1;
    private LoginController mlogincontroller;
    /**
     * Sections in tab order: content, zydy, rwzz, zsbj, dxkc, zyjn; tab n shows index n - 1.
     */
    private List<String> list=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhiye_baoku_detail);
        fanhui = findViewById(R.id.weiclass_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        name=findViewById(R.id.weiclass_title);

        Intent intent=getIntent();
        VID=intent.getStringExtra("VID");
        name.setText(intent.getStringExtra("name"));

        textView1 = findViewById(R.id.textView148);
        // The first tab starts highlighted because the first section is what the handler loads
        // first.
        textView1.setTextColor(0xff1e90ff);
        presentBtn=textView1;
        textView2 = findViewById(R.id.textView149);
        textView3 = findViewById(R.id.textView150);
        textView4 = findViewById(R.id.textView151);
        textView5 = findViewById(R.id.textView152);
        textView6 = findViewById(R.id.textView153);

        webView1 = findViewById(R.id.web1);

        mlogincontroller = new LoginController(this);
        mlogincontroller.setModelChangeListener(this);

        mlogincontroller.sendAsynMessage(211,VID);

    }

    /**
     * Runs on the thread that built the activity; a reply with another code leaves the tabs
     * without listeners and the WebView empty.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 212:
                    Result1 result_jian = (Result1) msg.obj;

                    if (result_jian.getCode() == 200) {
                        String s = result_jian.getData();
                        JSONObject jsonObject = JSON.parseObject(s);
                        // The add order fixes which tab shows which field, so it must stay in step
                        // with the indices used in addBtnclicked.
                        list.add(jsonObject.get("content").toString());
                        list.add(jsonObject.get("zydy").toString());
                        list.add(jsonObject.get("rwzz").toString());
                        list.add(jsonObject.get("zsbj").toString());
                        list.add(jsonObject.get("dxkc").toString());
                        list.add(jsonObject.get("zyjn").toString());

                        webView1.loadDataWithBaseURL(null, list.get(0),"text/html","UTF-8",null);
                        // Listeners are attached only after the six sections exist, so list.get(0)
                        // to list.get(5) in them never runs on an empty list.
                        addBtnclicked();
                    }
                    break;
            }
        }
    };

    /**
     * Each tab click resets the previous tab to dark grey, colours itself blue, records itself in
     * presentBtn and loads its section; for example, tapping textView4 shows list.get(3), the zsbj
     * field.
     */
    private void addBtnclicked(){
        textView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presentBtn.setTextColor(0xff383838);
                textView1.setTextColor(0xff1e90ff);
                presentBtn=textView1;
                webView1.loadDataWithBaseURL(null, list.get(0),"text/html","UTF-8",null);
            }
        });

        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presentBtn.setTextColor(0xff383838);
                textView2.setTextColor(0xff1e90ff);
                presentBtn=textView2;
                webView1.loadDataWithBaseURL(null, list.get(1),"text/html","UTF-8",null);
            }
        });

        textView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presentBtn.setTextColor(0xff383838);
                textView3.setTextColor(0xff1e90ff);
                presentBtn=textView3;
                webView1.loadDataWithBaseURL(null, list.get(2),"text/html","UTF-8",null);
            }
        });

        textView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presentBtn.setTextColor(0xff383838);
                textView4.setTextColor(0xff1e90ff);
                presentBtn=textView4;
                webView1.loadDataWithBaseURL(null, list.get(3),"text/html","UTF-8",null);
            }
        });

        textView5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presentBtn.setTextColor(0xff383838);
                textView5.setTextColor(0xff1e90ff);
                presentBtn=textView5;
                webView1.loadDataWithBaseURL(null, list.get(4),"text/html","UTF-8",null);
            }
        });

        textView6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presentBtn.setTextColor(0xff383838);
                textView6.setTextColor(0xff1e90ff);
                presentBtn=textView6;
                webView1.loadDataWithBaseURL(null, list.get(5),"text/html","UTF-8",null);
            }
        });
    }

    @Override
    public void onModelChanged(int tag, Object... values){
        // Forwards only the first value, which the handler casts to Result1.
        handler.obtainMessage(tag,values[0]).sendToTarget();
    }
}
