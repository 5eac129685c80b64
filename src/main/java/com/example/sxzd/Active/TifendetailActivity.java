/*
 * Plays one course video in a WebView and shows the profile and course list of the person behind
 * it. onCreate reads the video, person and mid IDs from the launching Intent and sends request 573
 * for the video. Replies reach onModelChanged, which reposts them onto the handler. There, case
 * 574 loads the video and sends 575 for the profile, and case 576 fills the header and builds one
 * clickable row per course. Clicking a row sends 573 again, so the whole chain reruns for the new
 * video, while the WebChromeClient moves the player into the videoContainer layout for full screen
 * and back.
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

public class TifendetailActivity extends BaseActivity implements ModelChangeListener {
    private Button fanhui;
    private WebView webView;
    private String vid;
    private String mid;
    /**
     * Starts as the launching Intent's value, but each video reply replaces it with its xbid
     * before the profile request uses it.
     */
    private String xuebaid;
    private ImageView icon;
    private TextView name, info1, info2;
    private RelativeLayout frame;
    private LoginController mlogincontroller;
    private FrameLayout layout;
    /**
     * Kept from onShowCustomView so onHideCustomView can tell the WebView its custom view is gone;
     * null until the first full-screen request.
     */
    WebChromeClient.CustomViewCallback mCallBack;
    /**
     * Replaced, not appended to, on each 576 reply; row click listeners index into whichever list
     * is current, using the position stored in each row's tag.
     */
    private List<xuebakechengModel> xuebakelist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tifendetail);
        fanhui = findViewById(R.id.classListvideo_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        Intent intent = getIntent();
        vid = intent.getStringExtra("VID");
        xuebaid = intent.getStringExtra("xuebaid");
        mid = intent.getStringExtra("mid");
        webView = findViewById(R.id.web);
        icon = findViewById(R.id.imageView187);
        name = findViewById(R.id.textView764);
        info1 = findViewById(R.id.textView765);
        info2 = findViewById(R.id.textView766);
        frame = findViewById(R.id.frame1);
        // JavaScript is enabled so the loaded video page can run its scripts.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSavePassword(false);
        layout = findViewById(R.id.videoContainer);
        mlogincontroller=new LoginController(this);
        // The listener is set before the first request so that request's reply reaches
        // onModelChanged.
        mlogincontroller.setModelChangeListener(this);
        mlogincontroller.sendAsynMessage(573, vid);
    }

    /**
     * Flips the requested orientation instead of forcing one. It runs both on entering and on
     * leaving full screen, so starting from portrait the first call goes to landscape and the
     * second goes back to portrait.
     */
    private void fullScreen() {
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Built with the no-argument constructor while the activity is constructed on the main thread,
     * so it runs on the main looper and may touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 574:
                    // video details: play it and request the teacher's profile
                    Result1 result = (Result1) msg.obj;
                    if (result.getCode() == 200) {
                        JSONObject object = JSON.parseObject(result.getData());
                        // vourl is appended straight to the fixed server base, so it must carry
                        // its own leading path separator; the image URL in case 576 adds the slash
                        // itself.
                        webView.loadUrl("https://www.app.example" + object.get("vourl"));
                        xuebaid=object.get("xbid").toString();
                        // mid is passed through unchanged from the Intent, together with the new
                        // person ID.
                        mlogincontroller.sendAsynMessage(575,xuebaid,mid);
                        // A new client is installed on every video reply and replaces the one from
                        // any earlier video.
                        WebChromeClient wc = new WebChromeClient() {
                            @Override
                            public View getVideoLoadingProgressView() {
                                return super.getVideoLoadingProgressView();
                            }

                            @Override
                            public void onShowCustomView(View view, CustomViewCallback callback) {
                                // Rotates and goes full screen, then swaps the WebView for the
                                // container holding the player view; onHideCustomView empties the
                                // container, so each session adds its view to an empty one.
                                TifendetailActivity.this.fullScreen();
                                TifendetailActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                                webView.setVisibility(View.GONE);
                                layout.setVisibility(View.VISIBLE);
                                layout.addView(view);
                                mCallBack = callback;
                                super.onShowCustomView(view, callback);
                            }

                            @Override
                            public void onHideCustomView() {
                                TifendetailActivity.this.fullScreen();
                                TifendetailActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                                // The null check covers a hide that arrives before any show.
                                if (mCallBack != null) {
                                    mCallBack.onCustomViewHidden();
                                }
                                webView.setVisibility(View.VISIBLE);
                                layout.removeAllViews();
                                layout.setVisibility(View.GONE);
                                super.onHideCustomView();
                            }
                        };
                        webView.setWebChromeClient(wc);
                    }
                    break;
                case 576:
                    result = (Result1) msg.obj;
                    if (result.getCode() == 200) {
                        JSONObject object = JSON.parseObject(result.getData());
                        Glide.with(getBaseContext()).load("https://www.app.example/"+object.get("tx")).into(icon);
                        name.setText(object.get("name").toString());
                        info1.setText(object.get("info").toString());
                        // Only the first entry of "nr" is shown. An empty array shows nothing.
                        JSONArray array = JSON.parseArray(object.get("nr").toString());
                        info2.setText(array.isEmpty() ? "" : array.get(0).toString());
                        JSONArray array2 = JSON.parseArray(object.get("ke").toString());
                        // A fresh list keeps no courses from the previous video.
                        xuebakelist = new ArrayList<>();
                        for (int i = 0; i < array2.size(); i++) {
                            xuebakechengModel model = JSON.parseObject(array2.get(i).toString(), xuebakechengModel.class);
                            xuebakelist.add(model);
                        }
                        // Old rows are removed before rebuilding, otherwise picking another course
                        // would stack a second set on top.
                        frame.removeAllViews();
                        for (int i = 0; i < xuebakelist.size(); i++) {
                            TextView sete = new TextView(getBaseContext());
                            RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(1000, 80);
                            linearParams.leftMargin = 40;
                            // Rows are placed absolutely, 120 px apart: row 0 at top 20, row 1 at
                            // 140, row 2 at 260, each 80 px tall, so there is a 40 px gap between
                            // rows.
                            linearParams.topMargin = i * 120 + 20;
                            sete.setText(xuebakelist.get(i).getTitle());
                            sete.setTextColor(-10066330);
                            sete.setTextColor(-14774033);
                            // The row index is stored as a string tag and parsed back on click to
                            // pick its course from xuebakelist.
                            sete.setTag(String.valueOf(i));
                            sete.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    xuebakechengModel model = xuebakelist.get(Integer.valueOf(sete.getTag().toString()));
                                    // Requests the clicked course as the new video, which restarts
                                    // the 574/576 chain.
                                    mlogincontroller.sendAsynMessage(573, model.getId());
                                }
                            });
                            frame.addView(sete, linearParams);
                        }
                    }
            }
        }
    };

    @Override
    public void onModelChanged(int ModelID, Object... Params) {
        // Only the first parameter is forwarded, so callers must pass at least one; the model ID
        // becomes msg.what, which the handler switches on.
        Message msg = handler.obtainMessage(ModelID, Params[0]);
        msg.sendToTarget();
    }

}
