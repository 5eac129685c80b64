/*
 * Plays a series of videos in a WebView and lists the series below it, with a header showing the
 * name and content passed in the Intent. onCreate reads the Intent extras, asks the
 * LoginController for the list matching the "type" extra, and routes the controller's replies into
 * the Handler through onModelChanged. The Handler fills the shared list, picks the first or the
 * cid-matching item, loads its page and installs the full-screen video client. Item taps switch
 * videos and restart the timer. The back button reports how long the current item was watched, and
 * the favourite icon toggles and shows its state.
 */
package com.example.sxzd.Active;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.example.sxzd.Adapter.shnegyajiangtang_detail_Adaper;
import com.example.sxzd.Controller.LoginController;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Model.RLoginResult;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.Model.shengyajiangtang_detail_model;
import com.example.sxzd.R;
import com.example.sxzd.SXZDApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Depends on onCreate storing type, loginResult and the controller before any click or Handler
 * message arrives. tongjiID and starttine are the state that the playback, statistics and
 * favourite paths share.
 */
public class shengyajiangtang_detail_Activity extends BaseActivity implements ModelChangeListener {
    private LoginController mlogincontroller;
    private String Vid;
    private TextView textView, textView2;
    private List<shengyajiangtang_detail_model> list = new ArrayList<>();
    private ListView listView;
    private shnegyajiangtang_detail_Adaper adaper;
    /**
     * tongjiID holds the id of the item now playing. It is null until a list reply arrives, is
     * then replaced on each item tap, and is sent with every statistics and favourite request.
     */
    private String name, content, themeid, tongjiID;

    /**
     * Expected to be "1", "2" or "3". Every listener calls type.equals, so the Intent must carry a
     * "type" extra.
     */
    private String type;
    private View headView;
    /**
     * Read only for types "1" and "2". Cases 328 and 330 compare each item id against it to choose
     * the starting video.
     */
    private String cid;
    private FrameLayout layout;
    /**
     * Kept from onShowCustomView so that onHideCustomView can tell the WebView the full-screen
     * view was dismissed.
     */
    WebChromeClient.CustomViewCallback mCallBack;
    private Button fanhui;
    /**
     * Both hold whole seconds since the epoch, so their difference is a watch time in seconds.
     */
    private Long starttine, endtime;
    private WebView webView;
    private RLoginResult loginResult;
    private ImageView imageView;

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake while a video plays.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The login result supplies the user id, subject and real name for the requests below, and
        // those calls dereference it directly.
        loginResult = ((SXZDApplication) this.getApplication()).mLoginResult;
        setContentView(R.layout.activity_shengyajiangtang_detail_);
        fanhui = (Button) findViewById(R.id.weiclass_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Millisecond time divided by 1000 gives seconds, e.g. a start of 1000 and a back
                // press at 1025 give 25, which is reported. A back press at 1008 gives 8 and sends
                // nothing.
                long l = System.currentTimeMillis();
                l = l / 1000;
                endtime = l;
                long time = shengyajiangtang_detail_Activity.this.endtime - shengyajiangtang_detail_Activity.this.starttine;
                if (time > 10) {
                    // Type "1" reports with category "2", and types "2" and "3" report with "5".
                    // The item tap and the favourite click use the same mapping.
                    if (type.equals("1")) {
                        mlogincontroller.sendAsynMessage(347, loginResult.getSubject(), "2", themeid, tongjiID, String.valueOf(time), String.valueOf(loginResult.getId()), loginResult.getRealname());
                    }
                    if (type.equals("2") || type.equals("3")) {
                        mlogincontroller.sendAsynMessage(347, loginResult.getSubject(), "5", themeid, tongjiID, String.valueOf(time), String.valueOf(loginResult.getId()), loginResult.getRealname());
                    }
                }
                // Runs whether or not a report was sent; the report is only queued asynchronously
                // and finishing does not wait for it.
                shengyajiangtang_detail_Activity.this.finish();
            }
        });
        layout = (FrameLayout) findViewById(R.id.videoContainer);
        Intent intent = getIntent();
        Vid = intent.getStringExtra("ID");
        type = intent.getStringExtra("type");

        name = intent.getStringExtra("name");
        content = intent.getStringExtra("content");
        themeid = intent.getStringExtra("themeid");

        webView = (WebView) findViewById(R.id.weiclassVideoweb);
        // Drops bridge objects that some older WebView versions inject under these names, before
        // page JavaScript is switched on two lines below.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSavePassword(false);
        long l = System.currentTimeMillis();
        l = l / 1000;
        // Setting the start here gives the back button a valid start time even if it is pressed
        // before any list reply has arrived.
        starttine = l;
        listView = (ListView) findViewById(R.id.listView);

        listView.setDividerHeight(0);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // position 0 is the header view
                if (i != 0) {
                    // ListView positions count the header as 0, so the list index is i - 1;
                    // tapping position 3 plays list.get(2). The adapter is told the selection and
                    // invalidated so the highlight is redrawn.
                    adaper.setSelectedPosition(i - 1);
                    adaper.notifyDataSetInvalidated();
                    shengyajiangtang_detail_model model = list.get(i - 1);
                    webView.loadUrl("https://www.learning-site.example/api.php/xueba/vo/" + model.getVid());
                    // Restarting the clock means the back-button report covers only the item
                    // selected last, not the whole visit.
                    starttine = System.currentTimeMillis() / 1000;
                    if (type.equals("1")) {
                        tongjiID = model.getId();
                        // Tells the controller which item the user opened, using the same category
                        // code as the back-button report.
                        mlogincontroller.sendAsynMessage(355, String.valueOf(loginResult.getId()), "2", tongjiID);
                    }
                    if (type.equals("2") || type.equals("3")) {
                        tongjiID = model.getId();
                        mlogincontroller.sendAsynMessage(355, String.valueOf(loginResult.getId()), "5", tongjiID);
                    }
                }

            }
        });
        // Inflated without a parent and only attached to the ListView in the Handler, after an
        // adapter is set.
        headView = LayoutInflater.from(this).inflate(R.layout.shengyajiangtang_headlayout, null);
        textView = (TextView) headView.findViewById(R.id.textView321);
        textView2 = (TextView) headView.findViewById(R.id.textView322);
        textView.setText(name);
        textView2.setText(content);
        // The listener is registered before any request goes out, so every reply reaches
        // onModelChanged.
        mlogincontroller = new LoginController(this);
        mlogincontroller.setModelChangeListener(this);
        // Types "1" and "2" request by the Vid extra with "0", and type "3" requests by name.
        // Because cid is read only in the first two branches, it stays null for type "3".
        if (type.equals("1")) {
            cid = intent.getStringExtra("cid");
            mlogincontroller.sendAsynMessage(327, Vid, "0");
        }
        if (type.equals("2")) {
            cid = intent.getStringExtra("cid");
            mlogincontroller.sendAsynMessage(329, Vid, "0");
        }
        if (type.equals("3")) {
            mlogincontroller.sendAsynMessage(351, name);
        }

        // Clicking sends tag 357 with the current tongjiID. Case 358 then swaps the icon according
        // to the returned state.
        imageView = (ImageView) findViewById(R.id.imageView103);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (type.equals("1")) {
                    mlogincontroller.sendAsynMessage(357, String.valueOf(loginResult.getId()), "2", tongjiID);
                }
                if (type.equals("2") || type.equals("3")) {
                    mlogincontroller.sendAsynMessage(357, String.valueOf(loginResult.getId()), "5", tongjiID);
                }
            }
        });
    }


    /**
     * Built during construction on the main thread, so every reply, whatever thread the controller
     * answers on, is handled where the views can be touched.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Always starts with the first item; unlike the other list cases, this reply does
                // no cid matching.
                case 352:
                    Result1 result = (Result1) msg.obj;

                    if (result.getCode() == 200) {
                        // Expects the data to be a JSON object whose "volist" key holds the item
                        // array, and each element is mapped to a model.
                        JSONArray cola = JSON.parseArray(JSON.parseObject(result.getData()).get("volist").toString());
                        for (int i = 0; i < cola.size(); i++) {
                            shengyajiangtang_detail_model model = JSON.parseObject(cola.get(i).toString(), shengyajiangtang_detail_model.class);
                            list.add(model);
                        }
                        // An empty array leaves the WebView, the adapter and the header untouched,
                        // so nothing plays and the list stays blank.
                        if (list.isEmpty()) {
                            break;
                        }
                        // The first item of "volist" is what plays, and it is also what the stats
                        // calls report.
                        String album = list.get(0).getVid();
                        tongjiID = list.get(0).getId();
                        mlogincontroller.sendAsynMessage(355, String.valueOf(loginResult.getId()), "5", tongjiID);
                        webView.loadUrl("https://www.learning-site.example/api.php/xueba/vo/" + album);
                        // The full-screen client is installed only once a list has loaded. Full
                        // screen hides the WebView and hosts the player's own view inside layout.
                        WebChromeClient mWebChromeClient = new WebChromeClient() {


                            public void onShowCustomView(View view, CustomViewCallback callback) {
                                // fullScreen flips the requested orientation on every call, so
                                // showing rotates one way and hiding rotates back.
                                fullScreen();
                                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                                webView.setVisibility(View.GONE);
                                layout.setVisibility(View.VISIBLE);
                                layout.addView(view);
                                mCallBack = callback;
                                super.onShowCustomView(view, callback);
                            }

                            @Override
                            public void onHideCustomView() {
                                fullScreen();
                                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                                // Guards against a hide that arrives with no stored callback.
                                if (mCallBack != null)
                                    mCallBack.onCustomViewHidden();
                                webView.setVisibility(View.VISIBLE);
                                layout.removeAllViews();
                                layout.setVisibility(View.GONE);
                                super.onHideCustomView();
                            }

                            @Override
                            public View getVideoLoadingProgressView() {
                                return super.getVideoLoadingProgressView();
                            }
                        };
                        webView.setWebChromeClient(mWebChromeClient);
                        // The adapter shares this list instance, and the cast holds because the
                        // field is created as an ArrayList.
                        adaper = new shnegyajiangtang_detail_Adaper(getBaseContext(), (ArrayList<shengyajiangtang_detail_model>) list);
                        listView.setAdapter(adaper);
                        // The header then occupies position 0, which the click listener skips.
                        listView.addHeaderView(headView);
                    }
                    break;
                case 328:
                    Result1 result2 = (Result1) msg.obj;

                    if (result2.getCode() == 200) {
                        // This reply carries its items under "vlist" and is matched against cid.
                        JSONArray cola = JSON.parseArray(JSON.parseObject(result2.getData()).get("vlist").toString());
                        boolean found = false;
                        String album = "";
                        for (int i = 0; i < cola.size(); i++) {
                            shengyajiangtang_detail_model model = JSON.parseObject(cola.get(i).toString(), shengyajiangtang_detail_model.class);
                            list.add(model);
                            // list.get(i) is the model just added only while the list started
                            // empty. With ids "3", "7", "9" and cid "7", the second item plays,
                            // and if ids repeat, the last match wins.
                            if (model.getId().equals(cid)) {
                                album = list.get(i).getVid();
                                tongjiID = list.get(i).getId();
                                found = true;
                            }
                        }
                        if (list.isEmpty()) {
                            break;
                        }
                        // no item matches cid: start with the first one
                        if (found == false) {
                            album = list.get(0).getVid();
                            tongjiID = list.get(0).getId();
                        }
                        // Reports the opened item under category "2", matching type "1".
                        mlogincontroller.sendAsynMessage(355, String.valueOf(loginResult.getId()), "2", tongjiID);
                        webView.loadUrl("https://www.learning-site.example/api.php/xueba/vo/" + album);
                        WebChromeClient mWebChromeClient = new WebChromeClient() {


                            public void onShowCustomView(View view, CustomViewCallback callback) {
                                fullScreen();
                                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                                webView.setVisibility(View.GONE);
                                layout.setVisibility(View.VISIBLE);
                                layout.addView(view);
                                mCallBack = callback;
                                super.onShowCustomView(view, callback);
                            }

                            @Override
                            public void onHideCustomView() {
                                fullScreen();
                                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                                if (mCallBack != null)
                                    mCallBack.onCustomViewHidden();
                                webView.setVisibility(View.VISIBLE);
                                layout.removeAllViews();
                                layout.setVisibility(View.GONE);
                                super.onHideCustomView();
                            }

                            @Override
                            public View getVideoLoadingProgressView() {
                                return super.getVideoLoadingProgressView();
                            }
                        };
                        webView.setWebChromeClient(mWebChromeClient);
                        adaper = new shnegyajiangtang_detail_Adaper(getBaseContext(), (ArrayList<shengyajiangtang_detail_model>) list);
                        listView.setAdapter(adaper);
                        listView.addHeaderView(headView);
                    }
                    break;
                case 330:
                    Result1 result3 = (Result1) msg.obj;

                    if (result3.getCode() == 200) {
                        // Here the data is itself a bare JSON array rather than an object wrapping
                        // one.
                        JSONArray cola = JSON.parseArray(result3.getData());
                        boolean found = false;
                        String album = "";
                        for (int i = 0; i < cola.size(); i++) {
                            shengyajiangtang_detail_model model = JSON.parseObject(cola.get(i).toString(), shengyajiangtang_detail_model.class);
                            list.add(model);
                            if (model.getId().equals(cid)) {
                                album = list.get(i).getVid();
                                tongjiID = list.get(i).getId();
                                found = true;
                            }
                        }
                        if (list.isEmpty()) {
                            break;
                        }
                        // no item matches cid: start with the first one
                        if (found == false) {
                            album = list.get(0).getVid();
                            tongjiID = list.get(0).getId();
                        }
                        // Reports the opened item under category "5", as types "2" and "3" do
                        // elsewhere.
                        mlogincontroller.sendAsynMessage(355, String.valueOf(loginResult.getId()), "5", tongjiID);
                        webView.loadUrl("https://www.learning-site.example/api.php/xueba/vo/" + album);
                        WebChromeClient mWebChromeClient = new WebChromeClient() {


                            public void onShowCustomView(View view, CustomViewCallback callback) {
                                fullScreen();
                                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                                webView.setVisibility(View.GONE);
                                layout.setVisibility(View.VISIBLE);
                                layout.addView(view);
                                mCallBack = callback;
                                super.onShowCustomView(view, callback);
                            }

                            @Override
                            public void onHideCustomView() {
                                fullScreen();
                                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                                if (mCallBack != null)
                                    mCallBack.onCustomViewHidden();
                                webView.setVisibility(View.VISIBLE);
                                layout.removeAllViews();
                                layout.setVisibility(View.GONE);
                                super.onHideCustomView();
                            }

                            @Override
                            public View getVideoLoadingProgressView() {
                                return super.getVideoLoadingProgressView();
                            }
                        };
                        webView.setWebChromeClient(mWebChromeClient);
                        adaper = new shnegyajiangtang_detail_Adaper(getBaseContext(), (ArrayList<shengyajiangtang_detail_model>) list);
                        listView.setAdapter(adaper);
                        listView.addHeaderView(headView);
                    }
                    break;
                case 356:
                    Result1 result4 = (Result1) msg.obj;

                    if (result4.getCode() == 200) {
                        // The data is read as an integer, where 0 shows the not-favourited icon
                        // and 1 the favourited one. Any other value leaves the icon as it was.
                        int state = Integer.parseInt(result4.getData());
                        System.out.println(state);
                        if (state == 0) {
                            imageView.setImageResource(R.mipmap.shoucangno);
                        }
                        if (state == 1) {
                            imageView.setImageResource(R.mipmap.shoucangyes);
                        }
                    }
                    break;
                case 358:
                    Result1 result5 = (Result1) msg.obj;

                    if (result5.getCode() == 200) {
                        // State 2 means the favourite was removed and shows "已取消", and state 1
                        // means it was added and shows "已收藏".
                        int state = Integer.parseInt(result5.getData());
                        if (state == 2) {
                            imageView.setImageResource(R.mipmap.shoucangno);
                            Toast.makeText(shengyajiangtang_detail_Activity.this.getBaseContext(), "已取消", Toast.LENGTH_LONG).show();
                        }
                        if (state == 1) {
                            imageView.setImageResource(R.mipmap.shoucangyes);
                            Toast.makeText(shengyajiangtang_detail_Activity.this.getBaseContext(), "已收藏", Toast.LENGTH_LONG).show();
                        }

                    }
                    break;

            }


        }
    };

    /**
     * Collects descendants depth-first in pre-order, so a group holding B (which contains C) and D
     * yields [B, C, D]. A view that is not a ViewGroup yields an empty list.
     */
    public List<View> getAllChildViews(View view) {
        List<View> allchildren = new ArrayList<View>();
        if (view instanceof ViewGroup) {
            ViewGroup vp = (ViewGroup) view;
            for (int i = 0; i < vp.getChildCount(); i++) {
                View viewchid = vp.getChildAt(i);
                allchildren.add(viewchid);
                allchildren.addAll(getAllChildViews(viewchid));
            }
        }
        return allchildren;
    }

    @Override
    public void onModelChanged(int Tag, Object... values) {
        // The tag becomes msg.what, and only the first value travels as msg.obj, which each case
        // then casts to Result1.
        Message msg = handler.obtainMessage(Tag, values[0]);
        msg.sendToTarget();
    }

    //屏幕横竖屏切换
    private void fullScreen() {
        //获取横竖屏状态
        if (this.getResources().getConfiguration().orientation ==
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            //横屏
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            //竖屏
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
