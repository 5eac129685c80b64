/*
 * Shows one school's detail screen, filled by a chain of asynchronous requests made through
 * LoginController. onCreate sends the school request with the logged-in user's id and the "ID"
 * extra. Its reply sets model, fills the header, and starts five more requests for brochures,
 * score lines, enrollment plans, an HTML section and a VR link. Every reply comes back through
 * onModelChanged to the handler, which switches on the message code and updates its own tab or
 * view when the result code is 200. Five title views act as tabs that swap which content layout is
 * attached, and the presentBtn fields remember which title or row is highlighted.
 */
package com.example.sxzd.Active;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.example.sxzd.Adapter.jianzhang_list_Adaper;
import com.example.sxzd.Controller.LoginController;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Model.RLoginResult;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.Model.jianzhang_list_model;
import com.example.sxzd.Model.school_detail_model;
import com.example.sxzd.Model.schoolmassage_fenshu_model;
import com.example.sxzd.R;
import com.example.sxzd.SXZDApplication;

import java.util.ArrayList;
import java.util.List;

public class Schoolmassage_detailActivity extends BaseActivity implements ModelChangeListener {
    /**
     * Backs the brochure ListView. Item clicks index this list by position, so it must stay in
     * step with the adapter. Replies only ever append to it.
     */
    private List<jianzhang_list_model> list = new ArrayList<>();
    /**
     * Score-line rows from the first score reply; initUI3 draws one clickable title per entry.
     */
    private List<schoolmassage_fenshu_model> list2 = new ArrayList<>();
    /**
     * Plan rows from the first plan reply; initUI4 draws one clickable title per entry, below a
     * heading row.
     */
    private List<schoolmassage_fenshu_model> list3 = new ArrayList<>();
    private LoginController mlogincontroller;
    private RLoginResult loginResult;
    private school_detail_model model;
    private TextView shijian,xingzhi,lishu,cengci,boshi,suoshi;

    private Button fanhui;
    private ImageView schoolmassage,icon,vrschool,jieye;
    private TextView name,type,city;
    private ListView listView;

    /**
     * presentBtn is the highlighted tab title, and presentBtn3 and presentBtn4 are the highlighted
     * rows in the score and plan lists. Each click greys the previous one and stores the new one.
     */
    private TextView title1,title2,title3,title4,title5,presentBtn,presentBtn3,presentBtn4;
    private WebView webView1,webView3,webView4,webView5;
    private ConstraintLayout layout,layout1,layout2,layout3,layout4,layout5;
    private RelativeLayout frame3,frame4;
    /**
     * fenshu holds the HTML shown in webView3. jihuali and jihuawen are joined in that order as
     * the HTML for webView4, and jihuayear goes into the plan heading.
     */
    private String fenshu,jihuali,jihuawen,jihuayear;
    private ImageView guanwang;
    /**
     * Vid is the school id taken from the launching intent. VRurl is set only when the VR reply
     * succeeds.
     */
    private String Vid,VRurl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schoolmassage_detail);
        // The id, province name and subject of this object are sent with the requests below.
        loginResult = ((SXZDApplication) getApplication()).mLoginResult;//取全局  登录信息


        fanhui = (Button) findViewById(R.id.weiclass_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
        //官网点击事件
        guanwang = (ImageView) findViewById(R.id.imageView39);
        guanwang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // model stays null until the school reply is handled, so early taps do nothing.
                if (model == null) {
                    return;
                }
                String guanwangurl = model.getGuanwang();
                Intent i = new Intent(getBaseContext(), GuanwangActivity.class);
                i.putExtra("ID",guanwangurl);
                startActivity(i);
            }
        });
        // Sent in the first request and reused by the brochure-lecture click and the 511 requests.
        Vid = getIntent().getStringExtra("ID");

        schoolmassage = (ImageView)findViewById(R.id.imageView40);
        icon = (ImageView)findViewById(R.id.imageView38);
        name = (TextView)findViewById(R.id.textView77);
        type = (TextView)findViewById(R.id.textView78);
        type.setTextColor(0xffffb90f);
        city = (TextView)findViewById(R.id.textView79);
        mlogincontroller = new LoginController(this);

        // Registering the listener makes controller replies reach onModelChanged and then the
        // handler.
        mlogincontroller.setModelChangeListener(this);
        webView1 = (WebView) findViewById(R.id.web1);
        webView3 = (WebView) findViewById(R.id.web3);
        webView4 = (WebView) findViewById(R.id.web4);
        webView5 = (WebView) findViewById(R.id.web5);

        listView = (ListView) findViewById(R.id.listView);
        //listview 点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String AID ;
                // Position i is used directly as an index into list, because the ListView has no
                // header rows that would shift positions.
                AID = list.get(i).getId();

                Intent intent = new Intent(getBaseContext(),Jianzhang_detailActivity.class);
                intent.putExtra("ID",AID);
                startActivity(intent);
            }
        });




        layout = (ConstraintLayout) findViewById(R.id.layout);
        layout1 = (ConstraintLayout) findViewById(R.id.layout1);
        layout2 = (ConstraintLayout) findViewById(R.id.layout2);
        layout3 = (ConstraintLayout) findViewById(R.id.layout3);
        layout4 = (ConstraintLayout) findViewById(R.id.layout4);
        layout5 = (ConstraintLayout) findViewById(R.id.layout5);
        frame3 = findViewById(R.id.frame3);
        frame4 = findViewById(R.id.frame4);
        // Only layout1 stays attached at start, which matches title1 being shown as selected just
        // below.
        layout.removeView(layout2);
        layout.removeView(layout3);
        layout.removeView(layout4);
        layout.removeView(layout5);

        title1 = (TextView) findViewById(R.id.textView80);
        presentBtn = title1;
        title1.setTextColor(0xff1e90ff);
        // Each tab click detaches all five layouts before attaching its own. removeView on a view
        // that is not attached does nothing, while addView on a view that still has a parent
        // throws, so the removal must come first. The attached layout goes to the end of layout's
        // children.
        title1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 0xff666666 is the grey used for unselected titles and 0xff1e90ff is the blue
                // used for the selected one.
                presentBtn.setTextColor(0xff666666);
                title1.setTextColor(0xff1e90ff);
                presentBtn = title1;
                layout.removeView(layout1);
                layout.removeView(layout2);
                layout.removeView(layout3);
                layout.removeView(layout4);
                layout.removeView(layout5);
                layout.addView(layout1);
            }
        });
        title2 = (TextView) findViewById(R.id.textView81);

        title2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presentBtn.setTextColor(0xff666666);
                title2.setTextColor(0xff1e90ff);
                presentBtn = title2;
                layout.removeView(layout1);
                layout.removeView(layout2);
                layout.removeView(layout3);
                layout.removeView(layout4);
                layout.removeView(layout5);
                layout.addView(layout2);
            }
        });
        title3 = (TextView) findViewById(R.id.textView82);
        title3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presentBtn.setTextColor(0xff666666);
                title3.setTextColor(0xff1e90ff);
                presentBtn = title3;
                layout.removeView(layout1);
                layout.removeView(layout2);
                layout.removeView(layout3);
                layout.removeView(layout4);
                layout.removeView(layout5);
                layout.addView(layout3);
            }
        });
        title4 = (TextView) findViewById(R.id.textView83);
        title4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presentBtn.setTextColor(0xff666666);
                title4.setTextColor(0xff1e90ff);
                presentBtn = title4;
                layout.removeView(layout1);
                layout.removeView(layout2);
                layout.removeView(layout3);
                layout.removeView(layout4);
                layout.removeView(layout5);
                layout.addView(layout4);
            }
        });
        title5 = (TextView) findViewById(R.id.textView84);
        title5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presentBtn.setTextColor(0xff666666);
                title5.setTextColor(0xff1e90ff);
                presentBtn = title5;
                layout.removeView(layout1);
                layout.removeView(layout2);
                layout.removeView(layout3);
                layout.removeView(layout4);
                layout.removeView(layout5);
                layout.addView(layout5);
            }
        });




        // Only this request is sent from onCreate, and all other data loading chains from its
        // reply in case 154.
        mlogincontroller.sendAsynMessage(153, String.valueOf(loginResult.getId()), Vid);
    }

    /**
     * Created on the main thread without an explicit Looper, so messages run there. msg.obj is the
     * first argument passed to onModelChanged. Replies that are not 200 are dropped, except in
     * case 170.
     */
    private Handler handler = new Handler(){//在主线程中处理从子线程发送过来的消息
        public void handleMessage(Message msg) {
            switch(msg.what)
            {
                case 154:
                    Result1 result1 = (Result1) msg.obj;

                    if(result1.getCode() == 200){
                        // The data is a JSON object string, parsed and then re-serialized into a
                        // school_detail_model.
                        JSONObject A = JSON.parseObject(result1.getData());
                        // model is assigned only here. initUI and the five requests below all read
                        // it, and so does the guanwang click set up in onCreate, so that click
                        // does nothing until this reply has arrived.
                        model = JSON.parseObject(A.toString(),school_detail_model.class);
                        initUI();
                        // The school name is sent for the VR, brochure and HTML-section requests,
                        // and the school id for the score and plan requests. Both of those pass
                        // "0", the same value as the tag of the first row that initUI3 and initUI4
                        // highlight, so the content shown first matches the highlighted row.
                        mlogincontroller.sendAsynMessage(169,model.getSchool());
                        mlogincontroller.sendAsynMessage(155,model.getSchool());
                        mlogincontroller.sendAsynMessage(157,model.getId(),"0",loginResult.getProvincename(),loginResult.getSubject());
                        mlogincontroller.sendAsynMessage(161,model.getId(),"0",loginResult.getProvincename());
                        mlogincontroller.sendAsynMessage(165,model.getSchool());
                    }
                    break;

                case 156:
                    Result1 result2 = (Result1) msg.obj;

                    if(result2.getCode() == 200){
                        // The data is a JSON array, and each element becomes one brochure entry.
                        // The cast to ArrayList is valid because list is created as an ArrayList.
                        JSONArray A = JSON.parseArray(result2.getData());
                        for(int i=0;i<A.size();i++) {
                            jianzhang_list_model jianzhang_list_model = JSON.parseObject(A.get(i).toString(), jianzhang_list_model.class);
                            list.add(jianzhang_list_model);
                        }
                        listView.setAdapter(new jianzhang_list_Adaper(getBaseContext(), (ArrayList<jianzhang_list_model>) list));
                    }
                    break;

                case 158://首次加载的分数线

                    Result1 result3 = (Result1) msg.obj;

                    if(result3.getCode() == 200){
                        JSONObject A = JSON.parseObject(result3.getData());
                        // all_school lists the selectable rows and tdfen is the HTML for the first
                        // one. Both are needed before initUI3 can build the rows.
                        JSONArray B = JSON.parseArray(A.get("all_school").toString());
                        fenshu = (String) A.get("tdfen");
                        for(int i=0;i<B.size();i++) {
                            schoolmassage_fenshu_model schoolmassage_fenshu_model = JSON.parseObject(B.get(i).toString(), schoolmassage_fenshu_model.class);
                            list2.add(schoolmassage_fenshu_model);
                        }
                        initUI3();
                    }
                    break;

                case 160://切换后的分数线
                    // Replies to score-row clicks replace only webView3's HTML. The row list and
                    // list2 stay as they are.
                    Result1 result10 = (Result1) msg.obj;

                    if(result10.getCode() == 200){
                        JSONObject A = JSON.parseObject(result10.getData());
                        fenshu = (String) A.get("tdfen");
                        webView3.loadDataWithBaseURL(null,fenshu,"text/html","UTF-8",null);

                    }
                    break;

                case 162:
                    Result1 result4 = (Result1) msg.obj;

                    if(result4.getCode() == 200){
                        JSONObject A = JSON.parseObject(result4.getData());
                        JSONArray B = JSON.parseArray(A.get("all_school").toString());
                        // jihua carries li, wen and year, and all_school gives the rows for
                        // initUI4.
                        JSONObject C = JSON.parseObject(A.get("jihua").toString());
                        jihuali = (String)C.get("li");
                        jihuawen = (String)C.get("wen");
                        jihuayear = (String)C.get("year");
                        for(int i=0;i<B.size();i++) {
                            schoolmassage_fenshu_model schoolmassage_fenshu_model = JSON.parseObject(B.get(i).toString(), schoolmassage_fenshu_model.class);
                            list3.add(schoolmassage_fenshu_model);
                        }
                        initUI4();
                    }
                    break;

                case 164:
                    Result1 result7 = (Result1) msg.obj;

                    if(result7.getCode() == 200){
                        JSONObject Y = JSON.parseObject(result7.getData());
                        // Only webView4 is reloaded here. The heading made in initUI4 keeps the
                        // year from the first plan reply, even though jihuayear is overwritten.
                        JSONObject A = JSON.parseObject(Y.get("jihua").toString());
                        jihuali = (String)A.get("li");
                        jihuawen = (String)A.get("wen");
                        jihuayear = (String)A.get("year");
                        webView4.loadDataWithBaseURL(null,jihuali+jihuawen,"text/html","UTF-8",null);
                    }
                    break;

                case 166:
                    Result1 result8 = (Result1) msg.obj;

                    if(result8.getCode() == 200){
                        // The data string itself is the HTML for webView5.
                        String A = result8.getData();
                        webView5.loadDataWithBaseURL(null,A,"text/html","UTF-8",null);
                    }
                    break;
                case 170:
                    Result1 result9 = (Result1) msg.obj;
                    // On success, imageView41 opens the VR page with VRurl and imageView42 gets
                    // icon13 and sends 511 with Vid. On failure, imageView41 takes icon13 and the
                    // 511 action instead, and imageView42 is left untouched.
                    if(result9.getCode() == 200){
                        JSONObject A = JSON.parseObject(result9.getData());
                        VRurl = (String)A.get("url");
                        vrschool = (ImageView) findViewById(R.id.imageView41);
                        vrschool.setImageResource(R.mipmap.zhiyuanicon17);
                        vrschool.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(getBaseContext(),VRschoolActivity.class);
                                intent.putExtra("ID",VRurl);
                                startActivity(intent);
                            }
                        });
                        jieye = (ImageView) findViewById(R.id.imageView42);
                        jieye.setImageResource(R.mipmap.zhiyuanicon13);
                        jieye.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mlogincontroller.sendAsynMessage(511,Vid);
                            }
                        });

                    }else {
                        vrschool = (ImageView) findViewById(R.id.imageView41);
                        vrschool.setImageResource(R.mipmap.zhiyuanicon13);
                        vrschool.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mlogincontroller.sendAsynMessage(511,Vid);
                            }
                        });
                    }
                    break;
                case 512:
                    Result1 result11 = (Result1) msg.obj;
                    if(result11.getCode() == 200){
                        JSONObject A = JSON.parseObject(result11.getData());

                        Intent i = new Intent(getBaseContext(),shijuanchakanActivity.class);
                        // pdfpath is appended to a fixed https host prefix and passed as the "url"
                        // extra.
                        i.putExtra("url","https://"+"www.college-guide.example"+A.get("pdfpath"));
                        startActivity(i);
                    }
                    break;
                default:break;
            }
        }
    };
    private void initUI(){
        // The logo path from the model is appended to the same host prefix, and Glide loads it
        // into the header icon.
        Glide.with(getBaseContext()).load("https://www.college-guide.example"+model.getLogo()).into(icon);
        name.setText(model.getSchool());
        type.setText(model.getStype());
        // Province and school type share one line, separated by four spaces and a label.
        city.setText(model.getProvincename()+"    "+"院校类型: "+model.getBxtype());

        shijian = (TextView)findViewById(R.id.textView93);
        shijian.setText(model.getCjtime());
        xingzhi = (TextView)findViewById(R.id.textView94);
        xingzhi.setText(model.getBxtype());
        lishu = (TextView)findViewById(R.id.textView95);
        lishu.setText(model.getLishu());
        cengci = (TextView)findViewById(R.id.textView96);
        cengci.setText(model.getBzke());
        boshi = (TextView)findViewById(R.id.textView97);
        boshi.setText(model.getBoshi());
        suoshi = (TextView)findViewById(R.id.textView98);
        suoshi.setText(model.getShuoshi());
        // With a null base URL, the HTML is loaded as about:blank, so relative resource paths
        // inside it do not point at any site.
        webView1.loadDataWithBaseURL(null,model.getJieshao(),"text/html","UTF-8",null);

        // This click is wired only after model exists, because it reads model.getSchool(). It
        // passes type "3" and empty content along with Vid.
        schoolmassage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getBaseContext(),shengyajiangtang_detail_Activity.class);
                intent.putExtra("ID",Vid);
                intent.putExtra("name",model.getSchool());
                intent.putExtra("content","");
                intent.putExtra("type","3");
                System.out.println(Vid + model.getSchool());
                startActivity(intent);
            }
        });
    }
    private void initUI3(){
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);// 读取屏幕宽高
        int widthPixels = outMetrics.widthPixels;
        int heightPixels = outMetrics.heightPixels;
        // Each row is a 1000×90 px TextView placed at topMargin 100*i, so with three entries the
        // tops are 0, 100 and 200. The tag is the row index as a string and is sent with the click
        // request.
        for(int i=0;i<list2.size();i++) {
            final TextView title = new TextView(this);
            title.setText(list2.get(i).getSchool());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(1000, 90);
            params.leftMargin =20;
            params.topMargin=100*i;
            frame3.addView(title, params);
            if (i == 0) {
                title.setTextColor(0xff1e90ff);
                presentBtn3 = title;
            }
            title.setTag(String.valueOf(i));
            title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presentBtn3.setTextColor(0xff666666);
                    title.setTextColor(0xff1e90ff);
                    presentBtn3 = title;

                    // A row click sends the school id, the row index, the province and the
                    // subject. The reply replaces the HTML in webView3.
                    mlogincontroller.sendAsynMessage(159, model.getId(), title.getTag().toString(), loginResult.getProvincename(),loginResult.getSubject());
                }
            });

        }
        // Shows the tdfen HTML from the first reply, which matches row 0.
        webView3.loadDataWithBaseURL(null,fenshu,"text/html","UTF-8",null);
    }
    private void initUI4(){
        // The heading row takes topMargin 0, so the entry rows below start at 100. For i=2, the
        // row sits at 100*2+100 = 300.
        TextView title = new TextView(this);
        title.setText(model.getSchool()+jihuayear+"年招生计划");
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(1000, 90);
        params.leftMargin =20;
        params.topMargin =0;
        frame4.addView(title, params);
        for(int i=0;i<list3.size();i++) {
            final TextView title2 = new TextView(this);
            title2.setText(list3.get(i).getSchool());
            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(1000, 90);
            params2.leftMargin =20;
            params2.topMargin = 100*i+100;
            frame4.addView(title2, params2);
            if (i == 0) {
                title2.setTextColor(0xff1e90ff);
                presentBtn4 = title2;
            }
            title2.setTag(String.valueOf(i));
            title2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presentBtn4.setTextColor(0xff666666);
                    title2.setTextColor(0xff1e90ff);
                    presentBtn4 = title2;

                    // Unlike the score request, this one sends no subject. The reply only reloads
                    // webView4.
                    mlogincontroller.sendAsynMessage(163, model.getId(), title2.getTag().toString(), loginResult.getProvincename());
                }
            });

        }
        // Shows li followed by wen from the first reply, which matches row 0.
        webView4.loadDataWithBaseURL(null,jihuali+jihuawen,"text/html","UTF-8",null);
    }

    @Override
    public void onModelChanged(int what, Object... args) {
        // Only args[0] is forwarded, and every handled case casts it to Result1, so callers must
        // pass at least one argument.
        handler.obtainMessage(what,args[0]).sendToTarget();
    }
}
