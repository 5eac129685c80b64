/*
 * Plays a video page in a WebView and lists related courses that the user can switch between.
 * onCreate sends request 539 with the VID extra. On message 540 the handler loads the page from
 * the "vourl" field and takes "xbid", then sends 545 and 543 with that id and installs a
 * WebChromeClient for full-screen video. Message 544 fills frame with one tappable title per
 * course, and tapping one sends 539 again with that course's id, so the page reloads by the same
 * path. Message 546 fills the avatar, name and two info texts.
 */
package com.example.sxzd.Active;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.example.sxzd.Controller.LoginController;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.Model.xuebakechengModel;
import com.example.sxzd.R;

import java.util.ArrayList;
import java.util.List;

public class hanjiadetailActivity extends BaseActivity implements ModelChangeListener {
    private Button fanhui;
    private ImageView icon;
    private TextView name;
    private TextView info1;
    private TextView info2;
    private WebView webView;
    private RelativeLayout frame;
    private String xuebaid;
    private String vid;
    private LoginController mlogincontroller;
    private FrameLayout layout;
    private List<xuebakechengModel> xuebakelist=new ArrayList<>();
    /**
     * Saved in onShowCustomView and called in onHideCustomView, which tells the WebView that its
     * full-screen view has been taken down.
     */
    WebChromeClient.CustomViewCallback mCallBack;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 540:
                    Result1 result = (Result1) msg.obj;
                    if (result.getCode() == 200) {
                        JSONObject jsonObject = JSON.parseObject(result.getData());
                        // "vourl" is appended to a fixed server base URL, so it must be a path on
                        // that server.
                        webView.loadUrl("https://www.app-server.example" + jsonObject.get("vourl"));
                        // The reply must include "xbid", or toString throws on the missing value.
                        xuebaid = jsonObject.get("xbid").toString();
                        mlogincontroller.sendAsynMessage(545,xuebaid);
                        mlogincontroller.sendAsynMessage(543,xuebaid);
                        // A new client is installed on every 540, replacing the one from the
                        // previous video.
                        WebChromeClient client = new WebChromeClient() {
                            @Override
                            public View getVideoLoadingProgressView() {
                                return super.getVideoLoadingProgressView();
                            }

                            @Override
                            public void onShowCustomView(View view, CustomViewCallback callback) {
                                // fullScreen flips the current orientation, so showing and then
                                // hiding the video turns the screen one way and back.
                                fullScreen();
                                hanjiadetailActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                                webView.setVisibility(View.GONE);
                                // The WebView hides while the full-screen view sits in the layout
                                // container, and hiding reverses both steps.
                                layout.setVisibility(View.VISIBLE);
                                layout.addView(view);
                                mCallBack = callback;
                                super.onShowCustomView(view, callback);
                            }

                            @Override
                            public void onHideCustomView() {
                                fullScreen();
                                hanjiadetailActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                                if (mCallBack != null)
                                    mCallBack.onCustomViewHidden();
                                webView.setVisibility(View.VISIBLE);
                                layout.removeAllViews();
                                layout.setVisibility(View.GONE);
                                super.onHideCustomView();
                            }
                        };
                        webView.setWebChromeClient(client);
                    }
                    break;
                case 544:
                    result = (Result1) msg.obj;
                    if (result.getCode() == 200) {
                        JSONArray jsonArray = JSON.parseArray(result.getData());
                        // The list is replaced on each 544. Click listeners read this field when
                        // tapped, so a stored index points into the latest list.
                        xuebakelist=new ArrayList<>();
                        for (int i = 0; i < jsonArray.size(); i++) {
                            xuebakechengModel model = JSON.parseObject(jsonArray.get(i).toString(), xuebakechengModel.class);
                            xuebakelist.add(model);
                        }
                        // Old course rows are removed first, so repeated replies don't stack
                        // titles.
                        frame.removeAllViews();
                        for(int i=0;i<xuebakelist.size();i++){
                            TextView textView=new TextView(getBaseContext());
                            // Each row is 1000x80 px, and its top margin steps by 120 px: i=0 sits
                            // at 20, i=1 at 140 and i=2 at 260.
                            RelativeLayout.LayoutParams lp=new RelativeLayout.LayoutParams(1000,80);
                            lp.leftMargin=40;
                            lp.topMargin=20+i*120;
                            textView.setText(xuebakelist.get(i).getTitle());
                            textView.setTextColor(0xff666666);
                            textView.setTextColor(0xff1e90ef);
                            // The row's index is kept as text in the tag and parsed back on click
                            // to find its model.
                            textView.setTag(String.valueOf(i));
                            textView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    xuebakechengModel m1=xuebakelist.get(Integer.valueOf(textView.getTag().toString()));
                                    // Sends the same request as onCreate, so the reply comes back
                                    // through the 540 branch and reloads video, info and course
                                    // list.
                                    mlogincontroller.sendAsynMessage(539,m1.getId());
                                }
                            });
                            frame.addView(textView,lp);
                        }
                    }
                    break;
                case 546:
                    result = (Result1) msg.obj;
                    if (result.getCode() == 200) {
                       JSONObject infoObject=JSON.parseObject(result.getData());
                       // "tx" is a path appended to the server base to load the avatar image.
                       Glide.with(getBaseContext()).load("https://www.app-server.example/"+infoObject.get("tx")).into(icon);
                       name.setText(infoObject.get("name").toString());
                       info1.setText(infoObject.get("info").toString());
                        // "nr" must hold a JSON array. It is parsed from its string form.
                        JSONArray nrArray= JSON.parseArray(infoObject.get("nr").toString());
                        // Only the first entry of "nr" is shown. An empty array shows nothing.
                        info2.setText(nrArray.isEmpty() ? "" : nrArray.get(0).toString());
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hanjiadetail);
        fanhui=(Button)findViewById(R.id.weiclass_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent=getIntent();
        vid=intent.getStringExtra("VID");
        webView=(WebView) findViewById(R.id.web);
        icon=(ImageView)findViewById(R.id.imageView187);
        name=(TextView)findViewById(R.id.textView764);
        info1=(TextView)findViewById(R.id.textView765);
        info2=(TextView)findViewById(R.id.textView766);
        frame=(RelativeLayout)findViewById(R.id.frame1);
        // JavaScript is enabled so the loaded page can run its scripts. Password saving is turned
        // off on the next line.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSavePassword(false);
        layout=(FrameLayout)findViewById(R.id.videoContainer);
        mlogincontroller=new LoginController(this);
        mlogincontroller.setModelChangeListener(this);
        mlogincontroller.sendAsynMessage(539,vid);
    }
    private void fullScreen() {
        // Picks the other orientation: portrait requests landscape, and anything else requests
        // portrait.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onModelChanged(int msgId, Object... params) {
        handler.obtainMessage(msgId, params[0]).sendToTarget();
    }
}
