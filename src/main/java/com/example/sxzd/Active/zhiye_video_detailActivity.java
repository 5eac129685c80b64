/*
 * Shows one video in a WebView with a list of related videos beneath it. onCreate reads the video
 * id, title and category from the launching Intent, sets up the WebView and the list, and sends
 * two requests through LoginController. Results come back through onModelChanged, which reposts
 * them to the handler so they are processed on the handler's looper. A 204 result loads the player
 * page for the returned vid and installs a WebChromeClient that moves full-screen video into a
 * separate container and back. A 206 result fills the list, and tapping a row sends a new 203
 * request, so the player reloads in place.
 */
package com.example.sxzd.Active;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.sxzd.Adapter.zhiye_video_list_Adaper;
import com.example.sxzd.Controller.LoginController;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.Model.zhiye_video_list_model;
import com.example.sxzd.R;

import java.util.ArrayList;
import java.util.List;

public class zhiye_video_detailActivity extends BaseActivity implements ModelChangeListener {
    private Button fanhui;
    private ListView listView;
    private TextView name;
    private List<zhiye_video_list_model> list;
    private zhiye_video_list_Adaper adaper1;
    private WebView webView;
    private FrameLayout layout;
    WebChromeClient.CustomViewCallback mCallBack;
    private LoginController mlogincontroller;
    private String VID;
    private String cate_name;

    /**
     * Built as a field with the no-argument constructor, so it binds to the looper of the thread
     * that constructs the activity. msg.what selects the case and msg.obj carries the Result1.
     * Results whose code is not 200 are ignored in both cases.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            int code = msg.what;
            switch (code){
                case 204:
                    Result1 res1 = (Result1) msg.obj;
                    if (res1.getCode() == 200){
                        JSONObject jsonObject = JSON.parseObject(res1.getData());
                        // The data must be a JSON object with a vid field; its string form is
                        // appended to the player path.
                        String vid = jsonObject.get("vid").toString();
                        webView.loadUrl("https://www.video-host.example/api.php/xueba/vo/"+vid);
                        // A new client is installed on every successful 204, replacing the
                        // previous one; it only handles entering and leaving the page's
                        // full-screen video.
                        final WebChromeClient webChromeClient = new WebChromeClient(){
                            @Override
                            public View getVideoLoadingProgressView() { //视频加载时进程loading
                                return super.getVideoLoadingProgressView();
                            }

                            @Override
                            public void onShowCustomView(View view, CustomViewCallback mCallBack) {
                                // 播放全屏时横屏，退出全屏时竖屏
                                fullScreen();
                                // 隐藏状态栏
                                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                                //隐藏webview
                                webView.setVisibility(View.GONE);
                                //把视频视图添加到全屏播放的界面
                                layout.setVisibility(View.VISIBLE);
                                // The page's video view is moved into the videoContainer frame
                                // while the WebView is hidden; onHideCustomView removes it again.
                                layout.addView(view);

                                // Qualified with the activity because the parameter has the same
                                // name; onHideCustomView reads this field to tell the page that
                                // full screen has ended.
                                zhiye_video_detailActivity.this.mCallBack = mCallBack;

                                super.onShowCustomView(view, mCallBack);
                            }

                            @Override
                            public void onHideCustomView() {
                                //退出横屏播放
                                fullScreen();
                                // 显示状态栏
                                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                                // fullScreen above flips the orientation again, undoing the flip
                                // made on show. The stored callback stays null until full screen
                                // has been entered once.
                                if (mCallBack != null) {
                                    mCallBack.onCustomViewHidden();
                                }
                                //显示webview
                                webView.setVisibility(View.VISIBLE);
                                // Emptying the container before hiding it means the next
                                // full-screen entry adds its view to an empty frame.
                                layout.removeAllViews();
                                layout.setVisibility(View.GONE);
                                super.onHideCustomView();
                            }
                        };
                        webView.setWebChromeClient(webChromeClient);
                    }
                    break;
                case 206:
                    Result1 res2 = (Result1) msg.obj;
                    if (res2.getCode() == 200){
                        // The list is replaced rather than appended to, so the row-click handler
                        // always indexes the latest result.
                        list = new ArrayList<>();
                        JSONArray jsonArray = JSON.parseArray(res2.getData());
                        for (int i = 0; i<jsonArray.size();i++){
                            zhiye_video_list_model model = JSON.parseObject(jsonArray.get(i).toString(), zhiye_video_list_model.class);
                            list.add(model);
                        }

                        adaper1 = new zhiye_video_list_Adaper(getBaseContext(),(ArrayList<zhiye_video_list_model>)list);
                        listView.setAdapter(adaper1);

                    }

                    break;
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake while the activity is shown, so the screen timeout does not cut
        // into playback.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_zhiye_video_detail);
        fanhui = (Button)findViewById(R.id.classListvideo_fanhui);
        //返回
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        name = (TextView)findViewById(R.id.weiclassvideotitle);
        layout = (FrameLayout)findViewById(R.id.videoContainer);
        Intent intent = getIntent();
        // VID, name and cate_name are the extras that zhiyexinxiActivity puts when a video row is
        // tapped; VID is sent with both initial requests below.
        VID = intent.getStringExtra("VID");
        name.setText(intent.getStringExtra("name"));
        cate_name = intent.getStringExtra("cate_name");

        //webview
        webView = (WebView)findViewById(R.id.web);
        webView.removeJavascriptInterface("searchBoxJavaBridge_"); //移除存在远程代码执行漏洞的接口
        webView.removeJavascriptInterface("accessibility"); //远程代码无障碍执行漏洞
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.getSettings().setJavaScriptEnabled(true);//设置允许运行 JavaScript
        webView.getSettings().setSavePassword(false); //不保存密码

        //listview
        listView = (ListView)findViewById(R.id.listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the header view added below, so data rows start at 1 and map to
                // list index i-1. For example, tapping position 3 requests the video at list index
                // 2.
                if (i != 0){
                    String s = list.get(i-1).getId();
                    mlogincontroller.sendAsynMessage(203,s);
                }
            }
        });

        // The header takes list position 0, which is why the click handler subtracts one.
        View headerView = LayoutInflater.from(getBaseContext()).inflate(R.layout.zhiyexinxi_headlayout,null);
        listView.addHeaderView(headerView);

        // The listener is set before the requests go out so that their results can reach
        // onModelChanged; 203 takes the video id, and 205 takes the id, the category and the
        // string 5.
        mlogincontroller = new LoginController(this);
        mlogincontroller.setModelChangeListener(this);
        mlogincontroller.sendAsynMessage(203,VID);
        mlogincontroller.sendAsynMessage(205,VID,cate_name,"5");
    }

    /**
     * Chooses the orientation from the current configuration: portrait requests landscape,
     * anything else requests portrait. As a result, alternating show and hide calls flip the
     * screen and then restore it.
     */
    private void fullScreen() {
        if (this.getResources().getConfiguration().orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onModelChanged(int id, Object... objects) {
        // Only the first payload object is forwarded; posting it through the handler runs the UI
        // work on the handler's looper whichever thread calls.
        handler.obtainMessage(id,objects[0]).sendToTarget();
    }
}
