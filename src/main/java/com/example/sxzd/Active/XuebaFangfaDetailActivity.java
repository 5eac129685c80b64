/*
 * Shows one video detail screen: onCreate asks the controller for the record under the VID extra
 * (request 52) and for its collection state (355). Replies come back through onModelChanged into
 * the handler, which fills the title, image, two HTML panes and the video WebView. Tapping the
 * icon sends request 357 to toggle collection, and the handler swaps the icon from the reply. The
 * return button reports the time spent on screen, counted from the stamp taken in onCreate, and
 * then finishes. The "type" extra picks the code sent with the collection and time requests: "7"
 * for "fangfa" and "6" for "zhuanye"; any other value sends none of them.
 */
package com.example.sxzd.Active;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.example.sxzd.Controller.LoginController;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Model.RLoginResult;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.Model.xueba_fangfa_video_model;
import com.example.sxzd.R;
import com.example.sxzd.SXZDApplication;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class XuebaFangfaDetailActivity extends BaseActivity implements ModelChangeListener {
    Button fanhui;
    WebView webView;
    /**
     * Callback the WebView hands over when its player goes full screen; kept so onHideCustomView
     * can tell the player its custom view is gone.
     */
    WebChromeClient.CustomViewCallback mCallBack;
    /**
     * Container that holds the player's full-screen view while the video WebView is hidden.
     */
    private FrameLayout layout;
    private LoginController mlogincontroller;
    /**
     * Open time in whole epoch seconds, set in onCreate and subtracted from endtime on the return
     * click.
     */
    private Long starttine;
    private Long endtime;
    private RLoginResult loginResult;
    String Vid;
    String type;
    xueba_fangfa_video_model model;
    /**
     * Mid of the loaded record, filled by reply 53 and sent with the time report; it stays null
     * until a record has been parsed.
     */
    String themid;
    TextView textView;
    ImageView imageView;
    WebView xuebajieshao;
    WebView content;
    ImageView imageView1;
    /**
     * Built with no Looper, so it binds to the thread constructing the activity; controller
     * replies posted by onModelChanged are handled there, where the views may be touched.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Result1 result;
            switch (msg.what) {
                //查询收藏状态
                case 356:
                    result = (Result1) msg.obj;
                    if (result != null){
                        if (result.getCode() == 200){
                            // Here the data string is "0" or "1"; for example "1" shows the filled
                            // icon, and any other number leaves the icon unchanged.
                            int pic = Integer.parseInt(result.getData());
                            System.out.println(pic);
                            if (pic == 0){
                                imageView1.setImageResource(R.mipmap.shoucangno);
                            }
                            if (pic == 1){
                                imageView1.setImageResource(R.mipmap.shoucangyes);
                            }
                        }
                    }
                    break;
//                收藏或取消收藏的结果
                case 358:
                    result = (Result1) msg.obj;
                    if (result != null){
                        if (result.getCode() == 200){
                            // Unlike 356, the toggle reply uses 1 for now collected and 2 for now
                            // removed, and each case also shows a toast.
                            int a = Integer.parseInt(result.getData());
                            if (a == 2){
                                imageView1.setImageResource(R.mipmap.shoucangno);
                                Toast.makeText(getBaseContext(),"已取消",Toast.LENGTH_LONG).show();
                            }
                            if (a == 1){
                                imageView1.setImageResource(R.mipmap.shoucangyes);
                                Toast.makeText(getBaseContext(),"已收藏",Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                    break;
                case 53:
                    System.out.println(msg.obj);
                    // A null reply resends request 52 for the same VID, so the page keeps asking
                    // until a record arrives.
                    if (msg.obj == null) {
                        mlogincontroller.sendAsynMessage(52, Vid);
                    } else {
                        Result1 result1 = (Result1) msg.obj;
                        if (result1.getCode() == 200) {
                            String data = result1.getData();
                            // The data field is a JSON object parsed into the model; its mid is
                            // kept for the time report.
                            model = JSON.parseObject(data, xueba_fangfa_video_model.class);
                            themid = model.getMid();
                            textView.setText(model.getXbname());
                            String xbvideo = model.getVourl();
                            // The image path from the model is appended to a fixed host prefix.
                            Glide.with(getBaseContext()).load("https://www.edu-portal.example" + model.getXbimg()).into(imageView);
                            // Both info fields are HTML fragments, rendered from the string itself
                            // rather than fetched.
                            xuebajieshao.loadDataWithBaseURL(null, model.getXbinfo(), "text/html", "UTF-8", null);
                            content.loadDataWithBaseURL(null, model.getKcinfo(), "text/html", "UTF-8", null);
                            xuebajieshao.setBackgroundColor(0xFFF8F8F8);
                            System.out.println(model.getVid());
                            // The player page is loaded by the record's vid, not by the VID extra.
                            // The chrome client is installed right after, so full-screen requests
                            // from that page reach the overrides below.
                            webView.loadUrl("https://www.edu-portal.example/portalapi.php/xueba/vo/" + model.getVid());
//                        设置webview加载的视频窗口可以全屏
                            WebChromeClient webChromeClient = new WebChromeClient() {
                                //      播放网络视频时全屏会被调用的方法
                                @Override
                                public void onShowCustomView(View view, CustomViewCallback callback) {
                                    // Flips the requested orientation and sets the full-screen
                                    // window flag, then swaps the WebView for the container that
                                    // holds the player's view.
                                    fullScreen();
                                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);   //设置全屏

                                    webView.setVisibility(View.GONE);
                                    layout.setVisibility(View.VISIBLE);
                                    layout.addView(view);
                                    mCallBack = callback;
                                    super.onShowCustomView(view, callback);

                                }

                                // 视频播放退出全屏会被调用的
                                @Override
                                public void onHideCustomView() {
                                    // Reverses onShowCustomView: it flips the orientation back,
                                    // clears the flag, releases the player view through the saved
                                    // callback and empties the container.
                                    fullScreen();
                                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);   // 取消全屏
                                    if (mCallBack != null) {
                                        mCallBack.onCustomViewHidden();
                                    }
                                    webView.setVisibility(View.VISIBLE);
                                    //移除全屏视频布局控件，并隐藏该控件
                                    layout.removeAllViews();
                                    layout.setVisibility(View.GONE);
                                    super.onHideCustomView();

                                }

                                /**
                                 * 视频加载时进程loading
                                 */
                                @Override
                                public View getVideoLoadingProgressView() {
                                    return super.getVideoLoadingProgressView();
                                }
                            };
                            webView.setWebChromeClient(webChromeClient);
                        }
                    }
                    break;
            }
        }
    };




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        loginResult = ((SXZDApplication) (getApplication())).mLoginResult;
        setContentView(R.layout.activity_xueba_fangfa_detail);
        fanhui = findViewById(R.id.classListvideo_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Seconds on screen: opened at 1000 s and closed at 1025 s gives 25, which is over
                // 10 and is reported; a visit of 10 s or less sends nothing.
                long time = System.currentTimeMillis();
                endtime =  time/1000;
                long date1 = endtime - starttine;    //秒单位



                    if(date1>10){
                        if (type.equals("fangfa")){
                            mlogincontroller.sendAsynMessage(347, loginResult.getSubject(), "7", themid, Vid, String.valueOf(date1), String.valueOf(loginResult.getId()),loginResult.getRealname());
                        }
                        if (type.equals("zhuanye")){
                            mlogincontroller.sendAsynMessage(347, loginResult.getSubject(), "6", themid, Vid, String.valueOf(date1), String.valueOf(loginResult.getId()),loginResult.getRealname());
                        }
                    }

                // Finishes whether or not a report was sent; only this button's click reports the
                // time.
                finish();
            }
        });
        // Start stamp in whole seconds, the same unit as endtime, so the difference counts
        // seconds.
        Calendar cal=Calendar.getInstance();

        long time=cal.getTimeInMillis();
        starttine =   time/1000;
        layout =  findViewById(R.id.videoContainer);
        Intent intent = getIntent();
        Vid = intent.getStringExtra("VID");
        type = intent.getStringExtra("type");
        webView = findViewById(R.id.video);
        textView = findViewById(R.id.name);
        imageView = findViewById(R.id.imageView2);
        xuebajieshao = findViewById(R.id.xuebajieshao);
        xuebajieshao.setBackgroundColor(0xFFF8F8F8);
        content = findViewById(R.id.content);
        content.setBackgroundColor(0xFFF8F8F8);
            WebSettings webSettings = webView.getSettings();
            // The player page runs in this WebView with JavaScript on; the two info panes keep
            // their default settings.
            webSettings.setJavaScriptEnabled(true);         //支持js
            webSettings.setSavePassword(false);

        // The controller reports back through onModelChanged, so it is registered before requests
        // 52 and 355 go out.
        mlogincontroller = new LoginController(this);
        mlogincontroller.setModelChangeListener(this);
        mlogincontroller.sendAsynMessage(52, Vid);
        if (type.equals("fangfa")){
            mlogincontroller.sendAsynMessage(355,String.valueOf(loginResult.getId()),"7",Vid);
        }
        if (type.equals("zhuanye")){
            mlogincontroller.sendAsynMessage(355,String.valueOf(loginResult.getId()),"6",Vid);
        }
        // Replies are handled only after onCreate returns on this thread, so imageView1 is set
        // before reply 356 can use it.
        imageView1 = findViewById(R.id.imageView103);
        imageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type.equals("fangfa")){
                    mlogincontroller.sendAsynMessage(357,String.valueOf(loginResult.getId()),"7",Vid);
                }
                if (type.equals("zhuanye")){
                    mlogincontroller.sendAsynMessage(357,String.valueOf(loginResult.getId()),"6",Vid);
                }
            }
        });
    }

    /**
     * Depth-first walk that returns every descendant, each child followed by its own descendants;
     * a view that is not a ViewGroup yields an empty list.
     */
    public List<View> getAllChildViews(View view) {
        List<View> allchildren = new ArrayList<View>();
        if (view instanceof ViewGroup) {
            ViewGroup vp = (ViewGroup) view;
            for (int i = 0; i < vp.getChildCount(); i++) {
                View viewchild = vp.getChildAt(i);
                allchildren.add(viewchild);
                allchildren.addAll(getAllChildViews(viewchild));
            }
        }
        return allchildren;
    }


    /**
     * 处理webView加载视频的横竖屏切换
     */
    private void fullScreen() {
//        判断当前屏幕是横屏还是竖屏，切换为横竖屏
        if (getResources().getConfiguration().orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onModelChanged(int type, Object... params) {
        // Only the first parameter reaches the handler, as msg.obj; msg.what carries the
        // controller's reply code.
        handler.obtainMessage(type, params[0]).sendToTarget();
    }
}
