/*
 * Plays one course video inside a WebView and shows its details, laid out by the "type" intent
 * extra either as two tabbed fragments (lesson list and course text) or as a scroll view of
 * teacher fields. onCreate reads the VID and type extras, drops the views that type does not use
 * and asks LoginController for data. Replies arrive in onModelChanged, which hands them to the
 * handler on the main thread. Each handler case parses its reply with fastjson, loads the player
 * page, fills the views and passes text and lessons to the fragments through EventBus. Lesson
 * picks come back through sendID, and the back button reports watch seconds before finishing.
 */
package com.example.sxzd.Active;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.example.sxzd.Controller.LoginController;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Fragment.xuekejiaocai_fragment1;
import com.example.sxzd.Fragment.xuekejiaocai_fragment2;
import com.example.sxzd.Model.RLoginResult;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.Model.xuekejiaocai_video2_model;
import com.example.sxzd.Model.xuekexinjiaocai_video_model;
import com.example.sxzd.Model.zhiyuanjinagtang_list_model;
import com.example.sxzd.R;
import com.example.sxzd.SXZDApplication;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the fragment listener so a lesson tapped in the list tab reaches sendID, and
 * ModelChangeListener so LoginController replies reach onModelChanged.
 */
public class Xuekejiaocai_detail_Activity extends BaseActivity implements ModelChangeListener, xuekejiaocai_fragment1.mylistener {
    String text;
    /**
     * Lessons parsed from a reply's info array; handler cases append to it and post this same list
     * object to the fragments, so a second reply adds to the lessons already held.
     */
    List<xuekejiaocai_video2_model> arrlist=new ArrayList<>();
    private ViewPager viewPager;
    private LoginController mlogincontroller; //声明逻辑控制对象
    /**
     * Callback handed over when the WebView enters full screen; onHideCustomView calls it to tell
     * the WebView the custom view has gone.
     */
    WebChromeClient.CustomViewCallback mCallBack;
    private RLoginResult loginResult;
    /**
     * Full-screen container: empty and hidden while the page plays inline, holding the WebView's
     * custom view while in full screen.
     */
    private FrameLayout layout;
    /**
     * Video id from the VID extra; the lesson-change case replaces it with the chosen lesson's id,
     * so later reports name that lesson.
     */
    private String Vid;
    TabLayout tabLayout;
    /**
     * Tab pages, filled only for the tabbed types; page i is labelled title[i], so the two lists
     * must keep the same length.
     */
    List<Fragment> lists=new ArrayList<>();
    String[] title=new String[]{"课程目录","课程介绍"};
    private ImageView  icon;
    private TextView textView1;
    private TextView textView2;
    private TextView textView3;
    xuekexinjiaocai_video_model model;
    private ImageView imageView;
    /**
     * Start of viewing in whole seconds since the epoch; the back button subtracts it from the
     * current second to get the watch time.
     */
    private Long starttine;
    private Long endtime;
    /**
     * Layout selector from the intent; every branch compares it with equals, so callers must
     * supply the extra.
     */
    private String type;
    private Button fanhui;
    private ScrollView scrollView;
    private ConstraintLayout layout2;
    /**
     * Theme id from the intent, read only in the zhiyuanjiangtang1, zhiyuanjiangtang2 and fallback
     * branches and null otherwise; it goes into the watch-time report.
     */
    String themeid;
    zhiyuanjinagtang_list_model model1;
    private WebView webView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on while this screen is shown, so a playing video does not let the
        // device sleep.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Login result cached on the application object; its id, subject and realname go into the
        // reports below, so it must be set before this screen opens.
        SXZDApplication application         = ((SXZDApplication)getApplication());
        loginResult     =   application.mLoginResult;
        setContentView(R.layout.activity_xuekejiaocai_detail_);

        fanhui=findViewById(R.id.classListvideo_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Elapsed watch time in whole seconds. Example: opened at second 1000 and back
                // pressed at 1012.9 gives 1012 - 1000 = 12, so the report is sent; at 1010 the
                // result is 10 and nothing is sent.
                Long end=System.currentTimeMillis();
                endtime=end/1000;
                long time=endtime-starttine;

                if(time>10){
                    // Type codes sent are 3 for zhiyuanjiangtang1, 4 for zhiyuanjiangtang2 and 9
                    // for xueke, the same codes the favourite requests use; any other type reports
                    // nothing but still finishes.
                    if(type.equals("zhiyuanjiangtang1")){mlogincontroller.sendAsynMessage(347,loginResult.getSubject(),"3",themeid,Vid, String.valueOf(time),String.valueOf(loginResult.getId()),loginResult.getRealname());}
                    if(type.equals("zhiyuanjiangtang2")){mlogincontroller.sendAsynMessage(347,loginResult.getSubject(),"4",themeid,Vid, String.valueOf(time),String.valueOf(loginResult.getId()),loginResult.getRealname());}
                    if(type.equals("xueke")){mlogincontroller.sendAsynMessage(347,loginResult.getSubject(),"9",themeid,Vid, String.valueOf(time),String.valueOf(loginResult.getId()),loginResult.getRealname());}
                }
                finish();
            }
        });

        layout=findViewById(R.id.videoContainer);
        webView = (WebView) findViewById(R.id.video);
        webView.getSettings().setJavaScriptEnabled(true);
        // 避免Java对象注入安全漏洞
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.getSettings().setJavaScriptEnabled(true);
        // Stops the WebView from offering to store passwords typed into loaded pages.
        webView.getSettings().setSavePassword(false);
        Intent intent=getIntent();
        // VID is the id passed to the first data request and to the favourite and watch-time
        // calls.
        Vid=intent.getStringExtra("VID");
        type=intent.getStringExtra("type");
        viewPager=findViewById(R.id.viewpager);
        tabLayout=findViewById(R.id.tabLayout2);
        layout2=findViewById(R.id.layout);
        textView1=findViewById(R.id.textView554);
        textView2=findViewById(R.id.textView555);
        textView3=findViewById(R.id.textView557);
        icon=findViewById(R.id.imageView159);
        scrollView=findViewById(R.id.scrollview);
        // The tabs take this course's text and lessons as sticky events: none from an earlier one.
        EventBus.getDefault().removeAllStickyEvents();
        //实例化逻辑控制对象
        mlogincontroller=new LoginController(Xuekejiaocai_detail_Activity.this);
        mlogincontroller.setModelChangeListener(this);
        // xueyi: request course data for Vid, show two tabs (lesson list and course text) and drop
        // the scroll view that holds the teacher fields.
        if(type.equals("xueyi")){
           mlogincontroller.sendAsynMessage(80,Vid);
            lists.add(new xuekejiaocai_fragment1());
            lists.add(new xuekejiaocai_fragment2());
            // Removing the unused part of layout2 lets the remaining views take its space; each
            // branch removes either the scroll view or the pager and its tabs.
            layout2.removeView(scrollView);
            // The adapter takes its page count from lists, so both fragments are added before
            // setAdapter.
            adapter adapter=new adapter(getSupportFragmentManager(),lists);
            viewPager.setAdapter(adapter);
            // setupWithViewPager creates one tab per page and labels it from getPageTitle.
            tabLayout.setupWithViewPager(viewPager);
        }else if(type.equals("zhiyuanjiangtang1")||type.equals("zhiyuanjiangtang2")){
            mlogincontroller.sendAsynMessage(106,Vid);
            themeid=intent.getStringExtra("themeid");
            layout2.removeView(viewPager);
            layout2.removeView(tabLayout);

        }else if(type.equals("zhiyuanjiangtang3")){
            // zhiyuanjiangtang3 reads no themeid and, below, sends no favourite or watch-time
            // requests.
            mlogincontroller.sendAsynMessage(431,Vid);

            layout2.removeView(viewPager);
            layout2.removeView(tabLayout);
        } else{themeid=intent.getStringExtra("themeid");
            mlogincontroller.sendAsynMessage(68,Vid);
            lists.add(new xuekejiaocai_fragment1());
            lists.add(new xuekejiaocai_fragment2());
            adapter adapter=new adapter(getSupportFragmentManager(),lists);
            viewPager.setAdapter(adapter);
            tabLayout.setupWithViewPager(viewPager);
            layout2.removeView(scrollView);
        }

        // The timer starts after the requests are dispatched; integer division drops milliseconds,
        // so a watch time can be off by up to one second.
        Long start=System.currentTimeMillis();
        starttine=start/1000;

        // Asks for the starting favourite state with the user id, type code and Vid; the star icon
        // is changed only by the handler, never here.
        if(type.equals("zhiyuanjiangtang1")){mlogincontroller.sendAsynMessage(355,String.valueOf(loginResult.getId()),"3",Vid);}
        if(type.equals("zhiyuanjiangtang2")){mlogincontroller.sendAsynMessage(355,String.valueOf(loginResult.getId()),"4",Vid);}
        if(type.equals("xueke")){mlogincontroller.sendAsynMessage(355,String.valueOf(loginResult.getId()),"9",Vid);}
        imageView =(ImageView) findViewById(R.id.imageView103);
        // The star icon toggles the favourite: each tap sends a request, and the icon and toast
        // change only when the handler receives a success code.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(type.equals("zhiyuanjiangtang1")){ mlogincontroller.sendAsynMessage(357,String.valueOf(loginResult.getId()),"3",Vid);}
                if(type.equals("zhiyuanjiangtang2")){ mlogincontroller.sendAsynMessage(357,String.valueOf(loginResult.getId()),"4",Vid);}
                if(type.equals("xueke")){ mlogincontroller.sendAsynMessage(357,String.valueOf(loginResult.getId()),"9",Vid);}
            }
        });


}
    /**
     * Called by the lesson-list fragment with the chosen lesson's id. xueyi and all other types
     * each send their own request with that id; only the exact type zhiyuanjiangtang does nothing,
     * and zhiyuanjiangtang1, 2 and 3 create no fragments to call it.
     */
    @Override
    public void sendID(String name) {
        if(type.equals("xueyi")){
            mlogincontroller.sendAsynMessage(82,name);
        }
        else if(type.equals("zhiyuanjiangtang")){

        }else{
      mlogincontroller.sendAsynMessage(70,name);}

    }


    /**
     * Collects every descendant of view depth-first, each child listed before its own children,
     * without view itself; a non-ViewGroup gives an empty list. Example: a group holding A (which
     * holds B) and C returns [A, B, C].
     */
    public List<View> getAllChildViews(View view) {
        //记录所有的字view对象
        List<View> allchildren = new ArrayList<View>();
        //如果传过来的是viewGroup就继续执行，否则就返回空
        if (view instanceof ViewGroup) {
            ViewGroup vp = (ViewGroup) view;
            //遍历获取子view，并添加进allchildren,需要遍历的子元素可能也有子元素。所以要递归添加进去
            for (int i = 0; i < vp.getChildCount(); i++) {
                View viewchild = vp.getChildAt(i);
                allchildren.add(viewchild);
                //子view可能还有子view，继续添加进去所有的子view对象
                allchildren.addAll(getAllChildViews(viewchild));
            }
        }
        return allchildren;
    }


    /**
     * Flips orientation: landscape is requested while the current configuration reports portrait,
     * portrait otherwise. Both onShowCustomView and onHideCustomView call it, so entering and
     * leaving full screen each rotate once.
     */
    private void fullScreen() {
        if (getResources().getConfiguration().orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            //切换横屏!
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        } else {
            //切换成竖屏!
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


        }

    }
    /**
     * Pager adapter over a fixed fragment list; page titles come from the activity's title array
     * by position.
     */
    public class adapter extends FragmentPagerAdapter{
        private List<Fragment> fragmentList;

        public adapter(FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            this.fragmentList=fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Position indexes title, so more fragments than titles would throw
            // ArrayIndexOutOfBoundsException.
            return title[position];
        }
    }





    /**
     * Forwards the reply ID and only the first payload object to the handler so the views are
     * touched on its thread; a call with no payload would throw on obj[0].
     */
    @Override
    public void onModelChanged(int ID, Object... obj) {
        handler.obtainMessage(ID,obj[0]).sendToTarget();
    }

    /**
     * Built during field initialisation with the no-argument constructor, so it runs on the looper
     * of the thread that constructs the activity, the main thread. Every case first checks for
     * code 200 and otherwise ignores the reply, leaving the screen unchanged.
     */
    private Handler handler=new Handler(){
        @SuppressLint("SetJavaScriptEnabled")
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch(msg.what){
                // Course data for the fallback type: parse the course, turn each info element into
                // a lesson, then post the text and lessons as sticky events so fragments that
                // subscribe later still receive them.
                case 69:
                    Result1 resultUpload =(Result1) msg.obj;
                    if(resultUpload.getCode()==200){
                        String obj=resultUpload.getData();
                        model= JSON.parseObject(obj, xuekexinjiaocai_video_model.class);
                        String url =model.getVourl();
                        // info holds a JSON array string; each element is serialised again and
                        // parsed into the lesson model.
                        JSONArray arr=JSON.parseArray(model.getInfo());
                        for(int i=0;i<arr.size();i++){
                            JSONObject job=(JSONObject) arr.get(i);
                            String obs=job.toString();
                            xuekejiaocai_video2_model xuekejiaocai_video2_model=JSON.parseObject(obs, xuekejiaocai_video2_model.class);
                            arrlist.add(xuekejiaocai_video2_model);
                        }
                        String content=model.getKcinfo();
                                EventBus.getDefault().postSticky(content);
                                EventBus.getDefault().postSticky(arrlist);

                        // The player page is addressed by the model's vid.
                        webView.loadUrl("https://www.learnhub.example/api.php/xueba/vo/"+model.getVid());
                        System.out.println(model.getVid());
                        // Full-screen client: onShowCustomView rotates, hides the WebView and
                        // moves the player's view into layout; onHideCustomView reverses that and
                        // calls the saved callback. Each case installs its own copy, replacing the
                        // previous client.
                        WebChromeClient wvcc = new WebChromeClient() {
                            @Override
                            public View getVideoLoadingProgressView() {
                                return super.getVideoLoadingProgressView();
                            }

                            @Override
                            public void onShowCustomView(View view, CustomViewCallback callback) {
                                fullScreen();
                                Xuekejiaocai_detail_Activity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                                webView.setVisibility(View.GONE);
                                layout.setVisibility(View.VISIBLE); //显示全屏视频的容器
                                layout.addView(view);
                                mCallBack=callback;
                                super.onShowCustomView(view, callback);
                            }

                            @Override
                            public void onHideCustomView() {
                                fullScreen();
                                Xuekejiaocai_detail_Activity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                                // The check lets hiding proceed when no callback was stored.
                                if(mCallBack!=null)
                                mCallBack.onCustomViewHidden();

                                webView.setVisibility(View.VISIBLE);
                                // Removing the custom view before hiding the container leaves
                                // layout empty for the next onShowCustomView.
                                layout.removeAllViews();
                                layout.setVisibility(View.GONE);
                                super.onHideCustomView();
                            }
                        };
                        webView.setWebChromeClient(wvcc);
                    }
                    break;

                // A lesson picked in the fallback tabs: switch Vid to that lesson, restart the
                // timer, send a fresh request with type code 9 whatever the type, then load its
                // page. The lesson list and course text stay as they are.
                case 71:
                    Result1 result =(Result1) msg.obj;
                    if(result.getCode()==200){
                        String obj=result.getData();
                        model=JSON.parseObject(obj, xuekexinjiaocai_video_model.class);
                        String url =model.getVourl();
                        Vid=model.getId();
                        // Resetting the start here means the back-button report counts only time
                        // spent on the new lesson.
                        starttine=System.currentTimeMillis()/1000;
                        mlogincontroller.sendAsynMessage(355,String.valueOf(loginResult.getId()),"9",Vid);
                        webView.loadUrl("https://www.learnhub.example/api.php/xueba/vo/"+model.getVid());
                        WebChromeClient wvcc = new WebChromeClient() {
                            @Override
                            public View getVideoLoadingProgressView() {
                                return super.getVideoLoadingProgressView();
                            }

                            @Override
                            public void onShowCustomView(View view, CustomViewCallback callback) {
                                fullScreen();
                                Xuekejiaocai_detail_Activity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                                webView.setVisibility(View.GONE);
                                layout.setVisibility(View.VISIBLE); //显示全屏视频的容器
                                layout.addView(view);
                                mCallBack=callback;
                                super.onShowCustomView(view, callback);
                            }

                            @Override
                            public void onHideCustomView() {
                                fullScreen();
                                Xuekejiaocai_detail_Activity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                                if(mCallBack!=null)
                                    mCallBack.onCustomViewHidden();

                                webView.setVisibility(View.VISIBLE);
                                layout.removeAllViews();
                                layout.setVisibility(View.GONE);
                                super.onHideCustomView();
                            }
                        };
                        webView.setWebChromeClient(wvcc);
                    }
                    break;
                // Course data for xueyi, handled the same way as the fallback course case: lessons
                // appended, sticky posts, page loaded by vid.
                case 81:
                    Result1 resultUpload2 =(Result1) msg.obj;
                    if(resultUpload2.getCode()==200){
                        String obj=resultUpload2.getData();
                        model= JSON.parseObject(obj, xuekexinjiaocai_video_model.class);
                        String url =model.getVourl();
                        JSONArray arr=JSON.parseArray(model.getInfo());
                        for(int i=0;i<arr.size();i++){
                            JSONObject job=(JSONObject) arr.get(i);
                            String obs=job.toString();
                            xuekejiaocai_video2_model xuekejiaocai_video2_model=JSON.parseObject(obs, xuekejiaocai_video2_model.class);
                            arrlist.add(xuekejiaocai_video2_model);
                        }
                        String content=model.getKcinfo();
                        EventBus.getDefault().postSticky(content);
                        EventBus.getDefault().postSticky(arrlist);

                        webView.loadUrl("https://www.learnhub.example/api.php/xueba/vo/"+model.getVid());
                        WebChromeClient wvcc = new WebChromeClient() {
                            @Override
                            public View getVideoLoadingProgressView() {
                                return super.getVideoLoadingProgressView();
                            }

                            @Override
                            public void onShowCustomView(View view, CustomViewCallback callback) {
                                fullScreen();
                                Xuekejiaocai_detail_Activity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                                webView.setVisibility(View.GONE);
                                layout.setVisibility(View.VISIBLE); //显示全屏视频的容器
                                layout.addView(view);
                                mCallBack=callback;
                                super.onShowCustomView(view, callback);
                            }

                            @Override
                            public void onHideCustomView() {
                                fullScreen();
                                Xuekejiaocai_detail_Activity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                                if(mCallBack!=null)
                                    mCallBack.onCustomViewHidden();

                                webView.setVisibility(View.VISIBLE);
                                layout.removeAllViews();
                                layout.setVisibility(View.GONE);
                                super.onHideCustomView();
                            }
                        };
                        webView.setWebChromeClient(wvcc);
                    }
                    break;
                // A lesson picked in xueyi: only the page changes, while Vid, the timer and the
                // lesson list stay untouched.
                case 83:
                    Result1 resultUpload3 =(Result1) msg.obj;
                    if(resultUpload3.getCode()==200){
                        String obj=resultUpload3.getData();
                        model= JSON.parseObject(obj, xuekexinjiaocai_video_model.class);
                        String url =model.getVourl();

                        webView.loadUrl("https://www.learnhub.example/api.php/xueba/vo/"+model.getVid());
                        WebChromeClient wvcc = new WebChromeClient() {
                            @Override
                            public View getVideoLoadingProgressView() {
                                return super.getVideoLoadingProgressView();
                            }

                            @Override
                            public void onShowCustomView(View view, CustomViewCallback callback) {
                                fullScreen();
                                Xuekejiaocai_detail_Activity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                                webView.setVisibility(View.GONE);
                                layout.setVisibility(View.VISIBLE); //显示全屏视频的容器
                                layout.addView(view);
                                mCallBack=callback;
                                super.onShowCustomView(view, callback);
                            }

                            @Override
                            public void onHideCustomView() {
                                fullScreen();
                                Xuekejiaocai_detail_Activity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                                if(mCallBack!=null)
                                    mCallBack.onCustomViewHidden();

                                webView.setVisibility(View.VISIBLE);
                                layout.removeAllViews();
                                layout.setVisibility(View.GONE);
                                super.onHideCustomView();
                            }
                        };
                        webView.setWebChromeClient(wvcc);
                    }
                    break;
                // Single-video data for zhiyuanjiangtang1 and 2: the video path is appended to the
                // upload folder, the picture path to the site root, and the teacher fields fill
                // the scroll view.
                case 107:
                    Result1 result1 =(Result1) msg.obj;
                    if(result1.getCode()==200){
                        String obj=result1.getData();
                        model1=JSON.parseObject(obj, zhiyuanjinagtang_list_model.class);
                        String url =model1.getVideopath();
                         webView.loadUrl("https://www.learnhub.example/Uploads/coursewill/videos/"+url);
                        System.out.println(url);
                        Glide.with(getBaseContext()).load("https://www.learnhub.example"+model1.getPicture()).into(icon);

                        textView1.setText(model1.getTeacher());
                        textView2.setText(model1.getTeacherdesc());
                        textView3.setText(model1.getContent());
                        text=model1.getTitle();
                        WebChromeClient wvcc = new WebChromeClient() {
                            @Override
                            public View getVideoLoadingProgressView() {
                                return super.getVideoLoadingProgressView();
                            }

                            @Override
                            public void onShowCustomView(View view, CustomViewCallback callback) {
                                fullScreen();
                                Xuekejiaocai_detail_Activity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                                webView.setVisibility(View.GONE);
                                layout.setVisibility(View.VISIBLE); //显示全屏视频的容器
                                layout.addView(view);
                                mCallBack=callback;
                                super.onShowCustomView(view, callback);
                            }

                            @Override
                            public void onHideCustomView() {
                                fullScreen();
                                Xuekejiaocai_detail_Activity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                                if(mCallBack!=null)
                                    mCallBack.onCustomViewHidden();

                                webView.setVisibility(View.VISIBLE);
                                layout.removeAllViews();
                                layout.setVisibility(View.GONE);
                                super.onHideCustomView();
                            }
                        };
                        webView.setWebChromeClient(wvcc);
                        // The same data is also parsed as a lesson and appended. Text and list
                        // then go out with plain post, which reaches only subscribers already
                        // registered; these types create no tab fragments.
                        xuekejiaocai_video2_model  xuekejiaocai_video2_model=JSON.parseObject(obj.toString(), xuekejiaocai_video2_model.class);
                        arrlist.add(xuekejiaocai_video2_model);
                        String content=model1.getContent();
                        EventBus.getDefault().post(content);
                        EventBus.getDefault().post(arrlist);

                    }
                    break;
                // Favourite state: the data must parse as an integer or parseInt throws; 0 shows
                // the empty star, 1 the filled one, and any other value leaves the icon.
                case 356:
                    Result1 result3 =(Result1) msg.obj;
                    if(result3.getCode()==200) {
                        String obj = result3.getData();
                        int type=Integer.parseInt(obj);
                        System.out.println(type);
                        if(type==0){
                            imageView.setImageResource(R.mipmap.shoucangno);
                        }if(type==1){
                            imageView.setImageResource(R.mipmap.shoucangyes);
                        }
                    }
                    break;case 358:
                    Result1 result4 =(Result1) msg.obj;
                    // Toggle result: 2 means removed and 1 means added, each shown with a long
                    // toast (duration 1 equals Toast.LENGTH_LONG); other values change nothing.
                    if(result4.getCode()==200) {
                        String obj = result4.getData();
                        int type=Integer.parseInt(obj);
                        if(type==2){
                            imageView.setImageResource(R.mipmap.shoucangno);
                            Toast.makeText(getBaseContext(),"已取消",1).show();
                        }if(type==1){
                            imageView.setImageResource(R.mipmap.shoucangyes);
                            Toast.makeText(getBaseContext(),"已收藏",1).show();
                        }
                    }
                    break;
                // zhiyuanjiangtang3 data read as a plain JSON object: vourl and img are paths
                // joined to the site root, and teacher, tchinfo and kcinfo fill the three text
                // views; the casts require string values.
                case 432:
                    Result1 result5 =(Result1) msg.obj;
                    if(result5.getCode()==200) {
                        String obj = result5.getData();
                        JSONObject json = JSON.parseObject(obj);
                        String url2=(String) json.get("vourl");
                        webView.loadUrl("https://www.learnhub.example"+url2);
                           String imgurl=(String)json.get("img");
                           Glide.with(getBaseContext()).load("https://www.learnhub.example"+imgurl).into(icon);
                           textView1.setText((String)json.get("teacher"));
                           textView2.setText((String)json.get("tchinfo"));
                           textView3.setText((String)json.get("kcinfo"));
                           WebChromeClient wvcc = new WebChromeClient() {
                               @Override
                               public View getVideoLoadingProgressView() {
                                   return super.getVideoLoadingProgressView();
                               }

                               @Override
                               public void onShowCustomView(View view, CustomViewCallback callback) {
                                   fullScreen();
                                   Xuekejiaocai_detail_Activity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                                   webView.setVisibility(View.GONE);
                                   layout.setVisibility(View.VISIBLE); //显示全屏视频的容器
                                   layout.addView(view);
                                   mCallBack=callback;
                                   super.onShowCustomView(view, callback);
                               }

                               @Override
                               public void onHideCustomView() {
                                   fullScreen();
                                   Xuekejiaocai_detail_Activity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                                   if(mCallBack!=null)
                                       mCallBack.onCustomViewHidden();

                                   webView.setVisibility(View.VISIBLE);
                                   layout.removeAllViews();
                                   layout.setVisibility(View.GONE);
                                   super.onHideCustomView();
                               }
                           };
                           webView.setWebChromeClient(wvcc);
                    }
                    break;

            }
        }
    };
}
