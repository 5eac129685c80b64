/*
 * Shows details of one major, identified by the "VID" extra, in four tabs whose panels are swapped
 * in and out of one ConstraintLayout. onCreate fires five LoginController requests with that id.
 * Each reply comes back through onModelChanged to the main-thread handler, whose branch for the
 * reply code fills the header text, two HTML WebViews, a URL WebView or the list. The list is
 * paged: the 190 branch builds the adapter over the shared list, and pages requested from onLoad
 * are appended by the 192 branch, with anInt holding the next offset.
 */
package com.example.sxzd.Active;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.sxzd.Adapter.zhuanye_detail_youshi_Adaper;
import com.example.sxzd.Controller.LoginController;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Controller.MyListViewUtils;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.Model.zhuanye_detail_youshi_model;
import com.example.sxzd.R;

import java.util.ArrayList;
import java.util.List;

public class zhuanye_benke_detail_Activity extends BaseActivity implements ModelChangeListener, MyListViewUtils.LoadListener {
    private LoginController mlogincontroller;
    private TextView name;
    private MyListViewUtils listView;
    private WebView webView1,webView2,webView4;
    private Button fanhui;
    /**
     * Parent container and its four tab panels; exactly one panel is attached at a time, starting
     * with layout1.
     */
    ConstraintLayout layout,layout1,layout2,layout3,layout4;
    /**
     * Offset of the next page to request; starts at 0 and grows by 10 after every successful page,
     * whatever number of rows came back.
     */
    private int anInt=0;
    private String VID;
    /**
     * presentBtn is the tab label currently shown in blue, so a click can reset it to gray before
     * highlighting the new one.
     */
    private TextView selet1,selet2,selet3,selet4,presentBtn;
    /**
     * Backing list shared by every adapter built in the 190 branch; the 192 branch appends to it
     * in place.
     */
    List<zhuanye_detail_youshi_model > list=new ArrayList<>();
    private TextView textView1,textView2,textView3;
    private zhuanye_detail_youshi_Adaper adaper;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Header data expects "code", "xuewei" and "xuezhi" keys; a missing key makes
                // toString throw on the null value.
                case 184: {
                    Result1 result1=(Result1) msg.obj;
                    if (result1.getCode()==200)
                    {
                        JSONObject object= JSON.parseObject(result1.getData());
                        textView2.setText("专业代码:"+object.get("code").toString());
                        textView3.setText("授予学士:"+object.get("xuewei").toString()+"      修学年限:"+object.get("xuezhi").toString());
                    }
                    break; }
                case 186: {
                    Result1 result1=(Result1) msg.obj;
                    if (result1.getCode()==200)
                    {
                        JSONObject object= JSON.parseObject(result1.getData());
                        String jieshao=object.get("jieshao").toString();
                        // The server's HTML is rendered from a string with no base URL.
                        webView1.loadDataWithBaseURL(null,jieshao,"text/html","UTF-8", null);
                        webView1.setWebChromeClient(new WebChromeClient());
                    }
                    break;}
                case 188: {
                    Result1 result1=(Result1) msg.obj;
                    if (result1.getCode()==200)
                    {
                        JSONObject object= JSON.parseObject(result1.getData());
                        String url=object.get("url").toString();
                        webView2.loadUrl(url);
                        // Returning true after loading in the same view keeps followed links
                        // inside webView2 instead of handing them to another app.
                        webView2.setWebViewClient(new WebViewClient(){
                            @Override
                            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                view.loadUrl(url);
                                return true;
                            }
                        });
                    }
                    break;}
                case 190: {
                    Result1 result1=(Result1) msg.obj;
                    if (result1.getCode()==200)
                    {
                        JSONObject object=JSON.parseObject(result1.getData());
                        // The "rows" value is turned back into text and parsed as an array, and
                        // each element is parsed again into a model.
                        JSONArray rows=JSON.parseArray(object.get("rows").toString());
                        for (int i=0;i<rows.size();i++)
                        {
                            zhuanye_detail_youshi_model model=JSON.parseObject(rows.get(i).toString(),zhuanye_detail_youshi_model.class);

                            list.add(model);
                        }
                        // After the first page anInt becomes 10, so the first onLoad asks for
                        // offset 10, the next for 20, and so on.
                        anInt=anInt+10;
                        // A new adapter is built over the shared list each time this reply
                        // arrives, replacing any one already set on the list view.
                        adaper=new zhuanye_detail_youshi_Adaper(getBaseContext(), (ArrayList) list);

                        listView.setAdapter(adaper);
                    }
                    break;}
                case 192: {
                    Result1 result1=(Result1) msg.obj;
                    if (result1.getCode()==200)
                    {
                        JSONObject object=JSON.parseObject(result1.getData());
                        JSONArray rows=JSON.parseArray(object.get("rows").toString());
                        for (int i=0;i<rows.size();i++)
                        {
                            zhuanye_detail_youshi_model model=JSON.parseObject(rows.get(i).toString(),zhuanye_detail_youshi_model.class);
                            list.add(model);
                        }
                        anInt=anInt+10;
                    }
                    // Runs whether or not the page succeeded; the null check covers a 192 reply
                    // arriving before the 190 branch has built an adapter, in which case the rows
                    // wait in the list until one is set.
                    if (adaper != null) adaper.notifyDataSetChanged();
                    // Called on failure too, so the list view is told that each load has ended.
                    listView.loadComplete();
                    break;}
                case 194:
                    Result1 result1=(Result1) msg.obj;
                    if (result1.getCode()==200)
                    {
                        JSONObject object=JSON.parseObject(result1.getData());
                        // The HTML is shown only when the data object has exactly seven keys; with
                        // any other count webView4 stays empty.
                        if (object.size()==7)
                        {
                            String xypl=object.get("xypl").toString();
                            webView4.loadDataWithBaseURL(null,xypl,"text/html","UTF-8", null);
                            webView4.setWebChromeClient(new WebChromeClient());
                        }
                    }

                    break;
                default:
                    break;
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhuanye_benke_detail_);
        fanhui=findViewById(R.id.weiclass_fanhui);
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
        textView1=findViewById(R.id.textView128);
        textView1.setText(intent.getStringExtra("name"));
        textView2=findViewById(R.id.textView129);
        textView3=findViewById(R.id.textView130);
        webView1=findViewById(R.id.web1);
        webView2=findViewById(R.id.web2);
        // Only webView2, which loads a remote URL, gets JavaScript, DOM storage, database and zoom
        // settings; webView1 and webView4 keep their defaults.
        WebSettings webSettings = webView2.getSettings();
        //让WebView支持JavaScript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSavePassword(false);
        webSettings.setDisplayZoomControls(false);
        //设置true,才能让Webivew支持支持缩放
        webSettings.setSupportZoom(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // Wide viewport together with overview mode lays the page out at its own width and zooms
        // out to fit the screen.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webView4=findViewById(R.id.web4);
        listView=findViewById(R.id.listmodel);
        listView.setInteface((MyListViewUtils.LoadListener) this);
        mlogincontroller=new LoginController(this);
        mlogincontroller.setModelChangeListener(this);
        layout=findViewById(R.id.layout);
        layout1=findViewById(R.id.layout1);
        layout2=findViewById(R.id.layout2);
        layout3=findViewById(R.id.layout3);
        layout4=findViewById(R.id.layout4);
        // Leaves layout1 as the only attached panel, matching selet1 being highlighted first.
        layout.removeView(layout2);
        layout.removeView(layout3);
        layout.removeView(layout4);
        selet1=findViewById(R.id.textView131);
        selet1.setTextColor(0xFF1E90FF);
        presentBtn=selet1;
        selet1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presentBtn.setTextColor(0xFF383838);
                selet1.setTextColor(0xFF1E90FF);
                presentBtn= selet1;
                // Removing all four panels detaches whichever one is shown, since removing a view
                // that is not a child does nothing; the chosen panel is then added back as the
                // last child.
                layout.removeView(layout1);
                layout.removeView(layout2);
                layout.removeView(layout3);
                layout.removeView(layout4);
                layout.addView(layout1);
            }
        });
        selet2=findViewById(R.id.textView132);
        selet2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presentBtn.setTextColor(0xFF383838);
                selet2.setTextColor(0xFF1E90FF);
                presentBtn= selet2;
                layout.removeView(layout1);
                layout.removeView(layout2);
                layout.removeView(layout3);
                layout.removeView(layout4);
                layout.addView(layout2);
            }
        });
        selet3=findViewById(R.id.textView133);
        selet3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presentBtn.setTextColor(0xFF383838);
                selet3.setTextColor(0xFF1E90FF);
                presentBtn= selet3;
                layout.removeView(layout1);
                layout.removeView(layout2);
                layout.removeView(layout3);
                layout.removeView(layout4);
                layout.addView(layout3);
            }
        });
        selet4=findViewById(R.id.textView134);
        selet4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presentBtn.setTextColor(0xFF383838);
                selet4.setTextColor(0xFF1E90FF);
                presentBtn= selet4;
                layout.removeView(layout1);
                layout.removeView(layout2);
                layout.removeView(layout3);
                layout.removeView(layout4);
                layout.addView(layout4);
            }
        });
        // Each request pairs VID with a fixed second argument; the handler has a branch one code
        // above each of these (184 to 194), and 189 asks for ten rows at offset 0.
        mlogincontroller.sendAsynMessage(183,VID,"3");
        mlogincontroller.sendAsynMessage(185,VID,"1");
        mlogincontroller.sendAsynMessage(187,VID,"2");
        mlogincontroller.sendAsynMessage(189,VID,"0","10");
        mlogincontroller.sendAsynMessage(193,VID,"4");
    }

    @Override
    public void onModelChanged(int modelId, Object... args) {
        // Forwards only args[0], with modelId as the message code, so every handler branch runs on
        // the main thread and casts it to Result1.
        handler.obtainMessage(modelId, args[0]).sendToTarget();
    }

    @Override
    public void onLoad() {
        // Asks for the next ten rows starting at anInt, which advances only when a 192 reply
        // succeeds.
        mlogincontroller.sendAsynMessage(191,VID,String.valueOf(anInt),"10");
    }
}
