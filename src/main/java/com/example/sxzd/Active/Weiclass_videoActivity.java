/*
 * Plays a video in a WebView and shows a grouped, expandable list of related videos, driving
 * everything through numbered asynchronous requests on a LoginController. onCreate reads the
 * intent extras, records a start time in seconds and sends the first requests. Replies reach
 * onModelChanged, which forwards the first parameter to the handler on the main thread. The
 * handler loads a returned URL into the WebView, builds list groups and children from JSON rows,
 * and sets the collect icon. Picking a child resets the start time and tongjiID, and the back
 * button reports elapsed seconds before finishing.
 */
package com.example.sxzd.Active;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.sxzd.Adapter.weiclass_TwoAdaper;
import com.example.sxzd.Controller.LoginController;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Model.RLoginResult;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.Model.weiclass_listOne_model;
import com.example.sxzd.Model.weiclass_list_detail_model;
import com.example.sxzd.R;
import com.example.sxzd.SXZDApplication;

import java.util.ArrayList;
import java.util.List;

public class Weiclass_videoActivity extends BaseActivity implements ModelChangeListener {

    private LoginController mlogincontroller;
    ConstraintLayout layout,layout1;
    FrameLayout frameLayout;
    private WebView webView ;
    /**
     * tongjiID starts as an intent extra and is replaced on each child click, so later 355, 357
     * and 347 requests refer to the last chosen item.
     */
    private String VideoUrl,Vid,type,ID,themeid,tongjiID;
    private RLoginResult loginResult;
    private Button fanhui;
    ExpandableListView expandablelistview;
    /**
     * list1 holds one model per group and list2 holds that group's children at the same index;
     * list is only the child list currently being filled.
     */
    private List<weiclass_listOne_model> list1 = new ArrayList();
    private List<weiclass_list_detail_model> list = new ArrayList<>();
    private List<List<weiclass_list_detail_model>> list2 = new ArrayList<>();
    private ImageView imageView;
    /**
     * Both hold Unix time in whole seconds (milliseconds / 1000), so a duration is a plain
     * difference in seconds.
     */
    private Long starttine,endtime;
    private TextView weiclassvideotitle;
    private Toolbar classvideo_toobar;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Every request below dereferences loginResult, so the application must already hold it
        // when this activity starts.
        loginResult = ((SXZDApplication) getApplication()).mLoginResult;

        setContentView(R.layout.activity_weiclass_video);
        this.getWindow().setFormat(PixelFormat.TRANSLUCENT);

        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);


        layout = findViewById(R.id.layout);
        layout1 = findViewById(R.id.layout1);
        frameLayout = findViewById(R.id.videoContainer);
        classvideo_toobar = findViewById(R.id.classvideo_toobar);
        weiclassvideotitle = findViewById(R.id.weiclassvideotitle);

        webView =  findViewById(R.id.weiclassVideoweb);
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSavePassword(false);

        fanhui = findViewById(R.id.classListvideo_fanhui);
        expandablelistview = findViewById(R.id.expandablelistview);

        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Elapsed seconds: with starttine 1000 and a press at 1025 s, times is 25, which
                // passes the check below.
                long endTimes = System.currentTimeMillis();
                endtime = endTimes / 1000;
                Long times = endtime - starttine;

                // Views of 10 seconds or less are not reported; the activity finishes either way.
                if (times > 10 ) {
                    mlogincontroller.sendAsynMessage(347,loginResult.getSubject(),"1",themeid,tongjiID, String.valueOf(times),
                            String.valueOf(loginResult.getId()), loginResult.getRealname());
                }
                finish();
            }
        });

        // The caller must supply type, because it is compared with equals below.
        Intent intent = getIntent();
        Vid = intent.getStringExtra("VID");
        type = intent.getStringExtra("type");
        ID = intent.getStringExtra("ID");
        themeid = intent.getStringExtra("themeid");
        tongjiID = intent.getStringExtra("tongjiID");

        // 获取系统时间的10位时间戳  开始时间
        long starTime = System.currentTimeMillis();
        starttine = starTime/1000;

        // The listener is attached before any request is sent, so every reply reaches
        // onModelChanged.
        mlogincontroller = new LoginController(this);
        mlogincontroller.setModelChangeListener(this);
        mlogincontroller.sendAsynMessage(48,Vid);
        // Only "weiclass" (request 46) and "mingshi" (request 90) ask for the list; any other type
        // leaves it empty.
        if (type.equals("weiclass")) {
            mlogincontroller.sendAsynMessage(46,ID);
        }

        if (type.equals("mingshi")) {
            mlogincontroller.sendAsynMessage(90,ID);
        }
        // Sent once on open and sent again whenever a child item is picked.
        mlogincontroller.sendAsynMessage(355, String.valueOf(loginResult.getId()), "1", tongjiID);

        imageView = findViewById(R.id.imageView103);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon is not changed here; only the handler's 356 and 358 cases set its
                // image.
                mlogincontroller.sendAsynMessage(357,String.valueOf(loginResult.getId()),
                        "1", tongjiID);
            }
        });

        expandablelistview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {


                // Returning false leaves group expand and collapse to the ExpandableListView's
                // default handling.
                return false;
            }
        });

        expandablelistview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                // groupPosition and childPosition index list2 directly, matching the group and
                // child order handed to the adapter.
                String vid = list2.get(groupPosition).get(childPosition).getVideoid();
                tongjiID = list2.get(groupPosition).get(childPosition).getId();
                // Resetting the start time means the duration sent from the back button covers
                // only the last chosen video.
                starttine = System.currentTimeMillis() / 1000;

                mlogincontroller.sendAsynMessage(48, vid);
                mlogincontroller.sendAsynMessage(355, String.valueOf(loginResult.getId()), "1", tongjiID);

                // Returning true marks the child click as handled.
                return true;
            }
        });

    }


    /**
     * 全面屏
     */
    private void fullScreen() {
        //获取系统的屏幕方向
        if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT) {
            //如果是竖屏，则全屏到横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }else{
            //如果是横屏，则全屏到竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Kept from onShowCustomView so that onHideCustomView can tell the WebView the full-screen
     * view is gone.
     */
    WebChromeClient.CustomViewCallback mCallBack;

    @Override
    public void onModelChanged(int tmsg, Object... param) {

        // Only param[0] is forwarded, with the request code as what; the no-argument Handler was
        // created on the main thread, so handleMessage runs there.
        handler.obtainMessage(tmsg, param[0]).sendToTarget();

    }

    // 创建一个Handler
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 356:
                    Result1 result356 = (Result1) msg.obj;
                    if (result356.getCode() == 200) {
                        // getData is parsed as an integer: 0 sets the shoucangno image, 1 sets
                        // shoucangyes, any other value leaves the icon alone, and a non-numeric
                        // string throws NumberFormatException.
                        int isEnshrine = Integer.parseInt(result356.getData());
                        System.out.println(isEnshrine);
                        if (isEnshrine == 0) {
                            imageView.setImageResource(R.mipmap.shoucangno);
                        }

                        if (isEnshrine == 1) {
                            imageView.setImageResource(R.mipmap.shoucangyes);
                        }
                    }
                    break;
                case 358:
                    Result1 result358 = (Result1) msg.obj;
                    if (result358.getCode() == 200) {
                        int isenshrine = Integer.parseInt(result358.getData());
                        // Here 2 sets the shoucangno image and 1 sets shoucangyes, each with its
                        // own toast; other values change nothing.
                        if (isenshrine == 2) {
                            imageView.setImageResource(R.mipmap.shoucangno);
                            Toast.makeText(getBaseContext(), "已取消", Toast.LENGTH_LONG).show();
                        }
                        if (isenshrine == 1) {
                            imageView.setImageResource(R.mipmap.shoucangyes);
                            Toast.makeText(getBaseContext(), "已收藏", Toast.LENGTH_LONG).show();
                        }
                    }
                    break;
                case 91:
                    Result1 result91 = (Result1) msg.obj;
                    if (result91.getCode() == 200) {
                        // getData is a JSON object whose rows array has one element per group;
                        // each group's info field is itself a JSON array string of child items.
                        JSONArray array = (JSONArray)JSON.parseObject(result91.getData()).get("rows");
                        for (int i = 0; i < array.size(); i++) {
                            JSONObject jsonObject = (JSONObject)array.get(i);
                            weiclass_listOne_model weiclass_listOne_model = JSON.parseObject(jsonObject.toString(), weiclass_listOne_model.class);
                            // list1 and list2 each grow by one entry per row, so group i in list1
                            // always pairs with child list i in list2.
                            list1.add(weiclass_listOne_model);

                            // 每个分组使用自己的子项列表
                            list = new ArrayList<>();
                            JSONArray children = JSON.parseArray(weiclass_listOne_model.getInfo());
                            for (int j = 0; j < children.size(); j++) {
                                JSONObject jsonObject1 = (JSONObject)children.get(j);
                                weiclass_list_detail_model weiclass_list_detail_model = JSON.parseObject(jsonObject1.toString(), weiclass_list_detail_model.class);

                                list.add(weiclass_list_detail_model);
                            }
                            list2.add(list);
                        }

                        // A new adapter is built from both lists on every reply, and the first
                        // group is opened.
                        weiclass_TwoAdaper weiclass_twoAdaper = new weiclass_TwoAdaper(list1,list2);
                        expandablelistview.setAdapter(weiclass_twoAdaper);
                        expandablelistview.expandGroup(0);
                    }
                    break;
                case 49:
                    Result1 result = (Result1) msg.obj;
                    if (result.getCode() == 200) {
                        VideoUrl = result.getData();
                        // The returned data is used directly as the page URL.
                        webView.loadUrl(VideoUrl);

                        // A new client is set on every such reply; it moves the page's full-screen
                        // video view into frameLayout and back.
                        WebChromeClient wvcc = new WebChromeClient() {
                            @Override
                            public View getVideoLoadingProgressView() {
                                return super.getVideoLoadingProgressView();
                            }

                            @Override
                            public void onShowCustomView(View view, CustomViewCallback callback) {

                                // fullScreen flips orientation from the current one, so entering
                                // from portrait goes landscape and the matching call in
                                // onHideCustomView flips it back.
                                fullScreen();
                                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                                // Every other view is hidden so only frameLayout, holding the
                                // video view, stays visible.
                                webView.setVisibility(View.GONE);
                                expandablelistview.setVisibility(View.GONE);
                                classvideo_toobar.setVisibility(View.GONE);
                                fanhui.setVisibility(View.GONE);
                                weiclassvideotitle.setVisibility(View.GONE);
                                layout1.setVisibility(View.GONE);
                                frameLayout.setVisibility(View.VISIBLE);
                                frameLayout.addView(view);
                                mCallBack = callback;

                                super.onShowCustomView(view, callback);
                            }

                            @Override
                            public void onHideCustomView() {
                                fullScreen();
                                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                                // mCallBack is null only if a hide arrives before any show.
                                if (mCallBack != null) {
                                    mCallBack.onCustomViewHidden();
                                }
                                webView.setVisibility(View.VISIBLE);
                                weiclassvideotitle.setVisibility(View.VISIBLE);
                                expandablelistview.setVisibility(View.VISIBLE);
                                classvideo_toobar.setVisibility(View.VISIBLE);
                                fanhui.setVisibility(View.VISIBLE);
                                layout1.setVisibility(View.VISIBLE);
                                // Removing the video view leaves the container empty for the next
                                // onShowCustomView.
                                frameLayout.removeAllViews();
                                frameLayout.setVisibility(View.GONE);

                                super.onHideCustomView();
                            }

                        };
                        webView.setWebChromeClient(wvcc);
                    }
                    break;
                case 47:
                    Result1 result1s = (Result1) msg.obj;
                    if (result1s.getCode() == 200) {
                        // Same parsing as case 91: groups from rows, children from each group's
                        // info string.
                        JSONArray list3 = (JSONArray) JSON.parseObject(result1s.getData()).get("rows");
                        for (int i = 0; i < list3.size(); i++) {
                            JSONObject jsonObject2 = (JSONObject) list3.get(i);
                            weiclass_listOne_model weiclass_listOne_model = JSON.parseObject(jsonObject2.toString(), weiclass_listOne_model.class);
                            list1.add(weiclass_listOne_model);

                            // 每个分组使用自己的子项列表
                            list = new ArrayList<>();
                            JSONArray list4 = JSON.parseArray(weiclass_listOne_model.getInfo());
                            for (int j = 0; j < list4.size(); j++) {
                                JSONObject jsonObject3 = (JSONObject) list4.get(j);
                                weiclass_list_detail_model weiclass_list_detail_model = JSON.parseObject(jsonObject3.toString(), weiclass_list_detail_model.class);

                                list.add(weiclass_list_detail_model);
                            }
                            list2.add(list);
                        }

                        weiclass_TwoAdaper weiclass_twoAdaper = new weiclass_TwoAdaper(list1,list2);
                        expandablelistview.setAdapter(weiclass_twoAdaper);
                        expandablelistview.expandGroup(0);
                    }
                    break;

            }
        }
    };
}
