/*
 * Runs a screen with six tabs, each backed by a panel (layout1 to layout6) that is attached to the
 * root layout only while its tab icon is selected. The panels collect subject combinations, school
 * and major choices, a level and keyword, or search filters. Each panel then either starts another
 * activity with those values as extras or sends a numbered asynchronous request through
 * LoginController. Results come back through onModelChanged, which posts them to the main-thread
 * handler; its switch on the message code refills popup lists, opens a picker or starts a
 * follow-up activity. The two subject panels share subjectArr1, and popupWindow, listView2,
 * listView3, schoollist and zhuanyelist are shared between the popups and the handler.
 */
package com.example.sxzd.Active;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airsaid.pickerviewlibrary.OptionsPickerView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.sxzd.Adapter.gaokaobaike_one_Adaper;
import com.example.sxzd.Controller.LoginController;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Model.RLoginResult;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.R;
import com.example.sxzd.SXZDApplication;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity registers itself as the controller's ModelChangeListener, so every asynchronous
 * result reaches onModelChanged and then the handler below.
 */
public class XingaoxuankeActivity extends BaseActivity implements ModelChangeListener {

    private Button fanhui,return1,return2,return3,return4,return22,return5,return6;
    private ImageView imageView,imageView1,imageView2,imageView3,imageView4,imageView5;
    /**
     * Taken from the application object in onCreate and read by every panel for the user id,
     * province name and id, and school fields. It must be non-null, with a non-null province name,
     * before any init method runs.
     */
    private RLoginResult loginResult;

    private int width;

    /**
     * Holds whichever school or major popup was created last; list click handlers dismiss through
     * this field, so they always close the most recent popup.
     */
    private PopupWindow popupWindow;
    /**
     * listView2 and listView3 are reassigned each time their popup is built, so the handler always
     * fills the lists of the latest popup.
     */
    private ListView listView1,listView2,listView3;

    //种类选择
    private ConstraintLayout layout,layout2,layout12,layout11,layout3,layout5,layout6,layout4,layout1;
    /**
     * Icon of the currently selected tab; it starts as imageView1 and is reset to its normal image
     * before another tab becomes selected.
     */
    private ImageView imageView6,presentimg;

    /**
     * Created once in onCreate and shared by all panels; its sendAsynMessage calls carry a request
     * code followed by string arguments.
     */
    private LoginController mlogincontroller;

    //选择变化图标
    int seletArr[]=new int[]{
            R.mipmap.xingaokaoselet1,R.mipmap.xingaokaoselet2,R.mipmap.xingaokaoselet3,
            R.mipmap.xingaokaoselet4,R.mipmap.xingaokaoselet5,R.mipmap.xingaokaoselet6
    };
    /**
     * Normal tab icons, parallel to seletArr, which holds the selected icons: entry i of both
     * arrays belongs to the tab whose click handler sets index to i, for tabs imageView1 through
     * imageView6.
     */
    int imageArr[]=new int[]{
            R.mipmap.xingaokao1,R.mipmap.xingaokao2,R.mipmap.xingaokao3,
            R.mipmap.xingaokao4,R.mipmap.xingaokao5,R.mipmap.xingaokao6
    };
    /**
     * Position of the selected tab in seletArr/imageArr; it must be read before being overwritten
     * so the old tab's normal icon can be restored.
     */
    private int index=0;


    private TextView textView1,textView2,textView3,textView4,textView5,textView6;
    private TextView textView7,textView8,textView9,textView10,textView11,textView12;
    /**
     * Subjects chosen on the first panel. Both sub-panels (initUI11 and initUI12) write to this
     * same list, but onCreate detaches one of them, so only one set of handlers can be clicked.
     */
    private List<String> subjectArr1=new ArrayList<>();
    /**
     * Subjects chosen on the sixth panel; kept apart from subjectArr1 so the two selections never
     * mix.
     */
    private List<String> subjectArr6=new ArrayList<>();

    private EditText editText,editText2;
    private TextView textView17,textView18,textView13;
    private TextView textView19,textView20,textView21,textView14,textView15;
    private TextView textView23,textView22;
    private TextView textView16,textView24,textView25,textView26,textView27,textView28,textView29,textView30;

    /**
     * School names from the latest successful response; replaced (not cleared) by handler cases
     * 238 and 244. Item positions in listView2 index into it.
     */
    private List<String> schoollist=new ArrayList<>();
    /**
     * Major names from handler case 240; listView3 item positions index into it, which stays valid
     * because the adapter is built on this same list object.
     */
    private List<String> zhuanyelist=new ArrayList<>();

    //本专科分类
    String [] benzhuanke=new String[]{"本科","专科"};

    //省级分类
    String [] provinceArr=new String[]{"浙江", "天津", "上海", "福建", "安徽", "北京","河南", "江苏", "江西", "河北", "山西", "内蒙古", "山东", "湖北", "湖南", "海南", "广东","广西", "辽宁", "吉林", "黑龙江", "新疆", "陕西", "甘肃", "青海", "宁夏","重庆", "四川", "贵州", "云南", "西藏","香港"};
    String [] provinceID=new String[]{"1","2","3","4","5","6","16","154","432","600","803","959","1085","1459","1591","1745","1870","2037","2174","2309","2392","2551","2680","2808","2922","2983","3015","3058","3284","3391","3556","3741"};
    /**
     * Filled by handler case 244 just before popschool reads it to build the picker.
     */
    String [] schoolArr;
    /**
     * Search-type labels; return5 maps them by text to searchtype "1", "2" and "3" in this order.
     */
    String [] jiansuoArr=new String[]{"高校名称","高校代码","专业名称"};

    /**
     * The no-argument Handler constructor binds to the looper of the thread creating the activity,
     * so handleMessage runs on the main thread even if the controller reports from a background
     * thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // msg.what is the code the controller passed to onModelChanged and msg.obj is its
            // first data item, cast to Result1 in every case. Any code not listed is ignored, and
            // each case acts only when getCode() is 200.
            switch (msg.what) {
                case 238:
                    Result1 mResult6 = (Result1) msg.obj;
                    if (mResult6.getCode() == 200) {

                        // getData() must hold a JSON array of objects; each element is re-parsed
                        // from its string form, and a missing "schoolname" key would throw on
                        // toString().
                        JSONArray obj = JSON.parseArray(mResult6.getData());
                        schoollist=new ArrayList<>();
                        for (int i=0;i<obj.size();i++){
                            JSONObject obj1 = JSON.parseObject(obj.get(i).toString());
                            schoollist.add(obj1.get("schoolname").toString());

                        }

                        // The cast succeeds because schoollist was just assigned a new ArrayList;
                        // setting a new adapter replaces whatever provinces' schools were shown
                        // before.
                        gaokaobaike_one_Adaper adaper=new gaokaobaike_one_Adaper(getBaseContext(), (ArrayList<String>) schoollist);
                        listView2.setAdapter(adaper);


                    }
                    break;
                case 240:
                    Result1 mResult5 = (Result1) msg.obj;
                    if (mResult5.getCode() == 200) {
                        // Same parsing as case 238, but reading "professionname" into zhuanyelist
                        // for the major popup opened from textView15.
                        JSONArray obj = JSON.parseArray(mResult5.getData());
                        zhuanyelist=new ArrayList<>();
                        for (int i=0;i<obj.size();i++){
                            JSONObject obj1 = JSON.parseObject(obj.get(i).toString());
                            zhuanyelist.add(obj1.get("professionname").toString());

                        }
                        // The popup is already on screen when this runs, so the major list appears
                        // empty until this adapter is set.
                        gaokaobaike_one_Adaper adaper=new gaokaobaike_one_Adaper(getBaseContext(), (ArrayList<String>) zhuanyelist);
                        listView3.setAdapter(adaper);

                    }
                    break;
                case 242:
                    Result1 mResult7 = (Result1) msg.obj;
                    if (mResult7.getCode() == 200) {
                        // Starts the next screen only on code 200, passing the year label from the
                        // second panel (textView13).
                        final Intent intent=new Intent(getBaseContext(),xingaokao_zhuanyexuankemuActivity.class);
                        intent.putExtra("year",textView13.getText().toString());
                        startActivity(intent);
                    }
                    break;
                case 244:
                    Result1 mResult8 = (Result1) msg.obj;

                    if (mResult8.getCode() == 200) {
                       // Shares schoollist with case 238, so whichever of the two responses
                       // arrives last decides what the second panel's school list refers to.
                       JSONArray obj = JSON.parseArray(mResult8.getData());
                       schoollist=new ArrayList<>();
                       for (int i=0;i<obj.size();i++){
                           JSONObject obj1 = JSON.parseObject(obj.get(i).toString());
                           schoollist.add(obj1.get("schoolname").toString());
                       }
                        // Copies the names into schoolArr in order, so picker position i in
                        // popschool matches schoollist.get(i).
                        schoolArr=new String[schoollist.size()];
                       for (int i=0;i<schoollist.size();i++){
                           schoolArr[i]=schoollist.get(i);
                       }
                       // Opens the school picker for the fourth panel only after the data is
                       // ready; on any other code nothing is shown.
                       popschool();
                    }
                    break;
                case 246:
                    Result1 mResult9 = (Result1) msg.obj;

                    if (mResult9.getCode() == 200) {
                       // Case 246 and case 250 both start the same activity when their result code
                       // is 200.
                       final Intent intent=new Intent(getBaseContext(),Xingaokao_moniActivity.class);
                       startActivity(intent);
                    }
                    break;
                case 250:
                    Result1 mResult10 = (Result1) msg.obj;

                    if (mResult10.getCode() == 200) {
                        final Intent intent=new Intent(getBaseContext(),Xingaokao_moniActivity.class);
                        startActivity(intent);
                    }
                    break;
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xingaoxuanke);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;

        fanhui=(Button)findViewById(R.id.weiclass_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Must come before the init methods, which read province and user fields from loginResult.
        loginResult=((SXZDApplication) getApplication()).mLoginResult;

        layout=(ConstraintLayout)findViewById(R.id.layout);
        layout1=(ConstraintLayout)findViewById(R.id.layout1);
        layout11=(ConstraintLayout)findViewById(R.id.layout11);
        layout12=(ConstraintLayout)findViewById(R.id.layout12);
        layout2=(ConstraintLayout)findViewById(R.id.layout2);
        layout3=(ConstraintLayout)findViewById(R.id.layout3);
        layout4=(ConstraintLayout)findViewById(R.id.layout4);
        layout5=(ConstraintLayout)findViewById(R.id.layout5);
        layout6=(ConstraintLayout)findViewById(R.id.layout6);

        // The listener must be set before any click can trigger sendAsynMessage, otherwise results
        // would have nowhere to go.
        mlogincontroller=new LoginController(this);
        mlogincontroller.setModelChangeListener(this);

        imageView=(ImageView)findViewById(R.id.imageView52);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(getBaseContext(),xingaokao_tixingActivity.class);
                startActivity(intent);
            }
        });
        // Every init method calls findViewById on the activity, which only searches attached
        // views, so all of them run before the panels are detached below; reversing this order
        // would make those lookups return null.
        initimageView();

        initUI11();
        initUI12();
        initUI2();
        initUI3();
        initUI4();
        initUI5();
        initUI6();

        // Keeps exactly one of the two subject sub-panels inside layout1: layout12 when the
        // province name is "山东", otherwise layout11.
        if(loginResult.getProvincename().equals("山东")){
            layout1.removeView(layout11);
        }else {
            layout1.removeView(layout12);
        }
        // Leaves only layout1 attached at start, matching presentimg = imageView1 and index = 0;
        // the detached panels stay referenced by their fields so tab clicks can re-add them.
        layout.removeView(layout2);
        layout.removeView(layout3);
        layout.removeView(layout4);
        layout.removeView(layout5);
        layout.removeView(layout6);
    }

    private void initimageView() {

        imageView1=(ImageView)findViewById(R.id.imageView56);
        presentimg=imageView1;
        imageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restores the previous tab's normal icon using the old index, then marks this
                // tab. Example: from tab 3 (index 2) a click here sets imageArr[2] on imageView3
                // and seletArr[0] on imageView1.
                presentimg.setImageResource(imageArr[index]);
                index=0;
                imageView1.setImageResource(seletArr[index]);
                presentimg=imageView1;
                // All six panels are removed first because addView throws if the view already has
                // a parent; removing a panel that is not attached has no effect. The same pattern
                // repeats for every tab.
                layout.removeView(layout1);
                layout.removeView(layout2);
                layout.removeView(layout3);
                layout.removeView(layout4);
                layout.removeView(layout5);
                layout.removeView(layout6);
                layout.addView(layout1);
            }
        });
        imageView2=(ImageView)findViewById(R.id.imageView57);
        imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presentimg.setImageResource(imageArr[index]);
                index=1;
                imageView2.setImageResource(seletArr[index]);
                presentimg=imageView2;
                layout.removeView(layout1);
                layout.removeView(layout2);
                layout.removeView(layout3);
                layout.removeView(layout4);
                layout.removeView(layout5);
                layout.removeView(layout6);
                layout.addView(layout2);
            }
        });
        imageView3=(ImageView)findViewById(R.id.imageView58);
        imageView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presentimg.setImageResource(imageArr[index]);
                index=2;
                imageView3.setImageResource(seletArr[index]);
                presentimg=imageView3;
                layout.removeView(layout1);
                layout.removeView(layout2);
                layout.removeView(layout3);
                layout.removeView(layout4);
                layout.removeView(layout5);
                layout.removeView(layout6);
                layout.addView(layout3);
            }
        });
        imageView4=(ImageView)findViewById(R.id.imageView59);
        imageView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presentimg.setImageResource(imageArr[index]);
                index=3;
                imageView4.setImageResource(seletArr[index]);
                presentimg=imageView4;
                layout.removeView(layout1);
                layout.removeView(layout2);
                layout.removeView(layout3);
                layout.removeView(layout4);
                layout.removeView(layout5);
                layout.removeView(layout6);
                layout.addView(layout4);
            }
        });
        imageView5=(ImageView)findViewById(R.id.imageView60);
        imageView5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presentimg.setImageResource(imageArr[index]);
                index=4;
                imageView5.setImageResource(seletArr[index]);
                presentimg=imageView5;
                layout.removeView(layout1);
                layout.removeView(layout2);
                layout.removeView(layout3);
                layout.removeView(layout4);
                layout.removeView(layout5);
                layout.removeView(layout6);
                layout.addView(layout5);
            }
        });
        imageView6=(ImageView)findViewById(R.id.imageView61);
        imageView6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presentimg.setImageResource(imageArr[index]);
                index=5;
                imageView6.setImageResource(seletArr[index]);
                presentimg=imageView6;
                layout.removeView(layout1);
                layout.removeView(layout2);
                layout.removeView(layout3);
                layout.removeView(layout4);
                layout.removeView(layout5);
                layout.removeView(layout6);
                layout.addView(layout6);
                // Besides showing the sixth panel, this tab sends a request with the user id; the
                // handler's case 250 starts the simulation activity on a 200 result.
                mlogincontroller.sendAsynMessage(249, String.valueOf(loginResult.getId()));

            }
        });
    }

    private void initUI11(){

        return1=(Button)findViewById(R.id.button12);
        // Disabled until exactly three subjects are chosen; each click handler below re-evaluates
        // this after changing subjectArr1.
        return1.setEnabled(false);

        textView1=(TextView) findViewById(R.id.textView193);
        textView2=(TextView) findViewById(R.id.textView194);
        textView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "物理" is toggled freely, and the next step drops "历史", so the two are mutually
                // exclusive. Example: with [历史, 化学, 地理], clicking here gives [化学, 地理, 物理].
                if(subjectArr1.contains("物理")){
                    subjectArr1.remove("物理");
                    textView1.setTextColor(0xFF383838);
                }else{
                    subjectArr1.add("物理");
                    textView1.setTextColor(0xFF1E90FF);
                }
                if(subjectArr1.contains("历史")){
                    subjectArr1.remove("历史");
                    textView2.setTextColor(0xFF383838);
                }


                // Exactly three means one of 物理/历史 plus two other subjects, because the other
                // handlers refuse a third non-core subject. The button color follows the enabled
                // state.
                if(subjectArr1.size()==3){
                    return1.setEnabled(true);
                    return1.setBackgroundColor(0xFFFFA500);
                }else {
                    return1.setEnabled(false);
                    return1.setBackgroundColor(0xFFC9C9C9);
                }
            }
        });

        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(subjectArr1.contains("历史")){
                    subjectArr1.remove("历史");
                    textView2.setTextColor(0xFF383838);
                }else{
                    subjectArr1.add("历史");
                    textView2.setTextColor(0xFF1E90FF);
                }
                if(subjectArr1.contains("物理")){
                    subjectArr1.remove("物理");
                    textView1.setTextColor(0xFF383838);
                }
                if(subjectArr1.size()==3){
                    return1.setEnabled(true);
                    return1.setBackgroundColor(0xFFFFA500);
                }else {
                    return1.setEnabled(false);
                    return1.setBackgroundColor(0xFFC9C9C9);
                }
            }
        });

        textView3=(TextView) findViewById(R.id.textView196);
        textView4=(TextView) findViewById(R.id.textView197);
        textView5=(TextView) findViewById(R.id.textView198);
        textView6=(TextView) findViewById(R.id.textView199);
        textView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(subjectArr1.contains("化学")){
                    subjectArr1.remove("化学");
                    textView3.setTextColor(0xFF383838);
                }else if((subjectArr1.size()!=3&&subjectArr1.size()!=2)||(subjectArr1.size()==2&&(subjectArr1.contains("物理")||subjectArr1.contains("历史")))){
                    subjectArr1.add("化学");
                    textView3.setTextColor(0xFF1E90FF);
                }

                if(subjectArr1.size()==3){
                    return1.setEnabled(true);
                    return1.setBackgroundColor(0xFFFFA500);
                }else {
                    return1.setEnabled(false);
                    return1.setBackgroundColor(0xFFC9C9C9);
                }

            }

        });

        textView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(subjectArr1.contains("生物")){
                    subjectArr1.remove("生物");
                    textView4.setTextColor(0xFF383838);
                }else if((subjectArr1.size()!=3&&subjectArr1.size()!=2)||(subjectArr1.size()==2&&(subjectArr1.contains("物理")||subjectArr1.contains("历史")))){
                    subjectArr1.add("生物");
                    textView4.setTextColor(0xFF1E90FF);
                }

                if(subjectArr1.size()==3){
                    return1.setEnabled(true);
                    return1.setBackgroundColor(0xFFFFA500);
                }else {
                    return1.setEnabled(false);
                    return1.setBackgroundColor(0xFFC9C9C9);
                }

            }

        });

        textView5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(subjectArr1.contains("思想政治")){
                    subjectArr1.remove("思想政治");
                    textView5.setTextColor(0xFF383838);
                }else if((subjectArr1.size()!=3&&subjectArr1.size()!=2)||(subjectArr1.size()==2&&(subjectArr1.contains("物理")||subjectArr1.contains("历史")))){
                    subjectArr1.add("思想政治");
                    textView5.setTextColor(0xFF1E90FF);
                }

                if(subjectArr1.size()==3){
                    return1.setEnabled(true);
                    return1.setBackgroundColor(0xFFFFA500);
                }else {
                    return1.setEnabled(false);
                    return1.setBackgroundColor(0xFFC9C9C9);
                }

            }

        });

        textView6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(subjectArr1.contains("地理")){
                    subjectArr1.remove("地理");
                    textView6.setTextColor(0xFF383838);
                }else if((subjectArr1.size()!=3&&subjectArr1.size()!=2)||(subjectArr1.size()==2&&(subjectArr1.contains("物理")||subjectArr1.contains("历史")))){
                    subjectArr1.add("地理");
                    textView6.setTextColor(0xFF1E90FF);
                }

                if(subjectArr1.size()==3){
                    return1.setEnabled(true);
                    return1.setBackgroundColor(0xFFFFA500);
                }else {
                    return1.setEnabled(false);
                    return1.setBackgroundColor(0xFFC9C9C9);
                }

            }

        });

        return1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent intent =new Intent(getBaseContext(),xingaokao_kemuxuanzhuanye_Activity.class);
                // Builds the subject string in a fixed order independent of click order. Example:
                // picks 地理, 历史, 化学 give "/化学/历史/地理".
                String subject="";
                if(subjectArr1.contains("物理")){
                    subject=subject+"/物理";
                }
                if(subjectArr1.contains("化学")){
                    subject=subject+"/化学";
                }
                if(subjectArr1.contains("生物")){
                    subject=subject+"/生物";
                }
                if(subjectArr1.contains("思想政治")){
                    subject=subject+"/思想政治";
                }
                if(subjectArr1.contains("历史")){
                    subject=subject+"/历史";
                }
                if(subjectArr1.contains("地理")){
                    subject=subject+"/地理";
                }
                // substring(1) drops the leading slash. It relies on the button being enabled only
                // with three subjects, since an empty string would throw here.
                intent.putExtra("subject",subject.substring(1));
                intent.putExtra("year","2021");
                startActivity(intent);
            }

        });
    }

    private void initUI12(){
        return2=(Button)findViewById(R.id.button13);
        return2.setEnabled(false);

        textView7=(TextView) findViewById(R.id.textView304);
        textView8=(TextView) findViewById(R.id.textView305);
        textView9=(TextView) findViewById(R.id.textView306);
        textView10=(TextView) findViewById(R.id.textView307);
        textView11=(TextView) findViewById(R.id.textView308);
        textView12=(TextView) findViewById(R.id.textView309);
        textView7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(subjectArr1.contains("物理")){
                    subjectArr1.remove("物理");
                    textView7.setTextColor(0xFF383838);
                }else if(subjectArr1.size()!=3){
                    subjectArr1.add("物理");
                    textView7.setTextColor(0xFF1E90FF);
                }

                if(subjectArr1.size()==3){
                    return2.setEnabled(true);
                    return2.setBackgroundColor(0xFFFFA500);
                }else {
                    return2.setEnabled(false);
                    return2.setBackgroundColor(0xFFC9C9C9);
                }

            }

        });

        textView8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(subjectArr1.contains("历史")){
                    subjectArr1.remove("历史");
                    textView8.setTextColor(0xFF383838);
                }else if(subjectArr1.size()!=3){
                    subjectArr1.add("历史");
                    textView8.setTextColor(0xFF1E90FF);
                }

                if(subjectArr1.size()==3){
                    return2.setEnabled(true);
                    return2.setBackgroundColor(0xFFFFA500);
                }else {
                    return2.setEnabled(false);
                    return2.setBackgroundColor(0xFFC9C9C9);
                }

            }

        });

        textView9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(subjectArr1.contains("化学")){
                    subjectArr1.remove("化学");
                    textView9.setTextColor(0xFF383838);
                }else if(subjectArr1.size()!=3){
                    subjectArr1.add("化学");
                    textView9.setTextColor(0xFF1E90FF);
                }

                if(subjectArr1.size()==3){
                    return2.setEnabled(true);
                    return2.setBackgroundColor(0xFFFFA500);
                }else {
                    return2.setEnabled(false);
                    return2.setBackgroundColor(0xFFC9C9C9);
                }
            }

        });

        textView10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(subjectArr1.contains("生物")){
                    subjectArr1.remove("生物");
                    textView10.setTextColor(0xFF383838);
                }else if(subjectArr1.size()!=3){
                    subjectArr1.add("生物");
                    textView10.setTextColor(0xFF1E90FF);
                }

                if(subjectArr1.size()==3){
                    return2.setEnabled(true);
                    return2.setBackgroundColor(0xFFFFA500);
                }else {
                    return2.setEnabled(false);
                    return2.setBackgroundColor(0xFFC9C9C9);
                }

            }

        });

        textView11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(subjectArr1.contains("思想政治")){
                    subjectArr1.remove("思想政治");
                    textView11.setTextColor(0xFF383838);
                }else if(subjectArr1.size()!=3){
                    subjectArr1.add("思想政治");
                    textView11.setTextColor(0xFF1E90FF);
                }

                if(subjectArr1.size()==3){
                    return2.setEnabled(true);
                    return2.setBackgroundColor(0xFFFFA500);
                }else {
                    return2.setEnabled(false);
                    return2.setBackgroundColor(0xFFC9C9C9);
                }

            }

        });

        textView12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(subjectArr1.contains("地理")){
                    subjectArr1.remove("地理");
                    textView12.setTextColor(0xFF383838);
                }else if(subjectArr1.size()!=3){
                    subjectArr1.add("地理");
                    textView12.setTextColor(0xFF1E90FF);
                }

                if(subjectArr1.size()==3){
                    return2.setEnabled(true);
                    return2.setBackgroundColor(0xFFFFA500);
                }else {
                    return2.setEnabled(false);
                    return2.setBackgroundColor(0xFFC9C9C9);
                }

            }

        });


        return2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same fixed-order, slash-joined subject string as return1, but this panel sends a
                // different fixed year extra.
                final Intent intent =new Intent(getBaseContext(),xingaokao_kemuxuanzhuanye_Activity.class);
                String subject="";
                if(subjectArr1.contains("物理")){
                    subject=subject+"/物理";
                }
                if(subjectArr1.contains("化学")){
                    subject=subject+"/化学";
                }
                if(subjectArr1.contains("生物")){
                    subject=subject+"/生物";
                }
                if(subjectArr1.contains("思想政治")){
                    subject=subject+"/思想政治";
                }
                if(subjectArr1.contains("历史")){
                    subject=subject+"/历史";
                }
                if(subjectArr1.contains("地理")){
                    subject=subject+"/地理";
                }
                intent.putExtra("subject",subject.substring(1));
                intent.putExtra("year","2020");
                startActivity(intent);
            }

        });

    }

    private void initUI2(){
        return22=(Button)findViewById(R.id.button14);
        return22.setEnabled(false);

        textView13=(TextView) findViewById(R.id.textView202);
        // For province "山东" the year label is overwritten with a fixed value; the same override is
        // repeated for the year labels of panels three to five.
        if(loginResult.getProvincename().equals("山东")){
            textView13.setText("2020");
        }
        textView14=(TextView) findViewById(R.id.textView205);
        textView15=(TextView) findViewById(R.id.textView207);
        textView15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The major popup opens only after a school has replaced the "请选择" placeholder in
                // textView14, because the request needs the school name.
                if(!textView14.getText().toString().equals("请选择")){
                    LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View inflate = layoutInflater.inflate(R.layout.xingaokao_zhuanye_shaixuanlayout, null, false);
                    popupWindow = new PopupWindow(inflate, ConstraintLayout.LayoutParams.MATCH_PARENT,
                            ConstraintLayout.LayoutParams.WRAP_CONTENT, true);
                    popupWindow.setHeight(ConstraintLayout.LayoutParams.MATCH_PARENT);
                    popupWindow.setWidth(ConstraintLayout.LayoutParams.MATCH_PARENT);
                    textView16=(TextView) inflate.findViewById(R.id.textView208);
                    textView16.setText(textView14.getText().toString());

                    // Stored in the field so handler case 240 can set its adapter after the
                    // response arrives.
                    listView3=(ListView) inflate.findViewById(R.id.listView3);

                    listView3.setDividerHeight(0);

                    listView3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            // The position indexes zhuanyelist, the same list backing the adapter;
                            // choosing a major is what enables return22.
                            textView15.setText(zhuanyelist.get(position));
                            return22.setEnabled(true);
                            return22.setBackgroundColor(0xFFFFA500);
                            popupWindow.dismiss();
                        }
                    });
                    // Asks for majors of the chosen school, with the year label and the user's
                    // province id; the popup is shown right after, before any result arrives.
                    mlogincontroller.sendAsynMessage(239,textView14.getText().toString(),textView13.getText().toString(),String.valueOf(loginResult.getProvinceid()));
                    popupWindow.showAsDropDown(textView15);
                }
            }
        });
        textView14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View inflate = layoutInflater.inflate(R.layout.xingaokao_school_shaixuanlayout, null, false);
                popupWindow = new PopupWindow(inflate, ConstraintLayout.LayoutParams.MATCH_PARENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT, true);
                popupWindow.setHeight(ConstraintLayout.LayoutParams.MATCH_PARENT);
                popupWindow.setWidth(ConstraintLayout.LayoutParams.MATCH_PARENT);
                listView1=(ListView) inflate.findViewById(R.id.listView1);
                listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Each province click asks for that province's schools; the position maps
                        // straight into provinceArr because listView1's adapter is built from it
                        // in the same order.
                        mlogincontroller.sendAsynMessage(237,provinceArr[position],textView13.getText().toString(),String.valueOf(loginResult.getProvinceid()));
                    }
                });

                listView2=(ListView) inflate.findViewById(R.id.listView2);
                listView2.setDividerHeight(0);
                listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Position indexes schoollist as last replaced by case 238 (or 244), so
                        // the chosen text is the name shown at that row.
                        textView14.setText(schoollist.get(position));
                        popupWindow.dismiss();
                    }
                });

                List<String> list=new ArrayList<>();
                for(int i=0;i<provinceArr.length;i++){
                    list.add(provinceArr[i]);
                }

                gaokaobaike_one_Adaper adaper=new gaokaobaike_one_Adaper(getBaseContext(), (ArrayList<String>) list);
                listView1.setAdapter(adaper);
                // Pre-loads the schools of the first province so listView2 is not empty when the
                // popup opens.
                mlogincontroller.sendAsynMessage(237,list.get(0),textView13.getText().toString(),String.valueOf(loginResult.getProvinceid()));

                popupWindow.showAsDropDown(textView14);
            }
        });

        return22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends year, school, major, province id and user id; a 200 result in case 242
                // opens the next screen. return22 is enabled only after a major was picked from
                // the popup.
                mlogincontroller.sendAsynMessage(241,textView13.getText().toString(),textView14.getText().toString(),textView15.getText().toString(),String.valueOf(loginResult.getProvinceid()),String.valueOf(loginResult.getId()));

            }

        });
    }

    private void initUI3(){
        textView17=(TextView) findViewById(R.id.textView351);
        textView18=(TextView) findViewById(R.id.textView354);
        editText=(EditText)findViewById(R.id.editText);
        return3=(Button)findViewById(R.id.button15);
        return3.setEnabled(false);

        if(loginResult.getProvincename().equals("山东")){
            textView17.setText("2020");
        }
        textView18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popbenzhuanke();
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Either input can be filled last, so the button is enabled here when the text is
                // non-empty and the level was chosen, and popbenzhuanke checks the same pair from
                // the other side.
                if(s.toString().equals("")){
                    return3.setEnabled(false);
                    return3.setBackgroundColor(0xFFC9C9C9);
                }else if(!textView18.getText().toString().equals("请选择院校层次")){
                    return3.setEnabled(true);
                    return3.setBackgroundColor(0xFFFFA500);
                }
            }
        });

        // Passes the year label, the chosen level text and the typed major name to the result
        // screen.
        return3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(getBaseContext(),xingaokao_zhuanyemingcheng_Activity.class);
                intent.putExtra("year",textView17.getText().toString());
                intent.putExtra("benzhuan",textView18.getText().toString());
                intent.putExtra("zhuanye",editText.getText().toString());
                startActivity(intent);

            }

        });

    }

    private void initUI4(){
        return4=(Button)findViewById(R.id.button16);
        return4.setEnabled(false);

        textView19=(TextView) findViewById(R.id.textView401);
        textView20=(TextView) findViewById(R.id.textView404);
        textView21=(TextView) findViewById(R.id.textView406);

        if(loginResult.getProvincename().equals("山东")){
            textView19.setText("2020");
        }
        textView20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popprovince();
            }
        });
        textView21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No request is sent until a province has replaced the "请选择院校省份" placeholder; the
                // reply, via case 244, opens popschool.
                if(!textView20.getText().toString().equals("请选择院校省份")){
                    mlogincontroller.sendAsynMessage(243,textView20.getText().toString(),textView19.getText().toString(),String.valueOf(loginResult.getProvinceid()));
                }
            }
        });

        return4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(getBaseContext(),xingaokao_gaoxiaocahxunActivity.class);
                intent.putExtra("year",textView19.getText().toString());
                intent.putExtra("school",textView21.getText().toString());
                startActivity(intent);

            }

        });

    }

    private void initUI5(){
        textView23=(TextView) findViewById(R.id.textView501);
        if(loginResult.getProvincename().equals("山东")){
            textView23.setText("2020");
        }
        textView22=(TextView) findViewById(R.id.textView504);
        editText2=(EditText)findViewById(R.id.textView506);
        return5=(Button)findViewById(R.id.button17);
        return5.setEnabled(false);

        textView22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popjiansuo();
            }
        });
        editText2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.toString().equals("")){
                    return5.setEnabled(false);
                    return5.setBackgroundColor(0xFFC9C9C9);
                }else if(!textView22.getText().toString().equals("选择")){
                    return5.setEnabled(true);
                    return5.setBackgroundColor(0xFFFFA500);
                }
            }
        });
        return5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 Intent intent =new Intent(getBaseContext(),xingaokao_zhinengjiansuoActivity.class);
                 intent.putExtra("year",textView23.getText().toString());
                 intent.putExtra("keyword",editText2.getText().toString());
                // The label is one of jiansuoArr's three entries once chosen, so exactly one of
                // these checks puts a searchtype extra; the button cannot be enabled while the
                // label is still "选择".
                if  (textView22.getText().toString().equals("高校名称")){
                    intent.putExtra("searchtype","1");
                }
                if  (textView22.getText().toString().equals("高校代码")){
                    intent.putExtra("searchtype","2");
                }
                if  (textView22.getText().toString().equals("专业名称")){
                    intent.putExtra("searchtype","3");
                }
                startActivity(intent);
            }

        });
    }
    private void initUI6(){
        textView24=(TextView) findViewById(R.id.textView600);

        // Html.fromHtml renders the font tag, so the closing hint inside it is colored while the
        // rest stays plain.
        textView24.setText(Html.fromHtml("模拟选科用于学校了解本校学生的真实情况，对学校排课走班具有参考价值，" +
                "同学们选科需要重点考虑两个维度：一是自身的兴趣爱好和学科特长，这是选科的主要依据；二是确定自己可能就读的专业大学，使自己的选科精准匹配专业的选科要求。<font color=\"#FFA500\">(提示:物理历史必须且只能选择一个，其余选且只能选择两个)</font>"));

        textView25=(TextView) findViewById(R.id.textView602);
        textView26=(TextView) findViewById(R.id.textView603);
        textView27=(TextView) findViewById(R.id.textView604);
        textView28=(TextView) findViewById(R.id.textView6);
        textView29=(TextView) findViewById(R.id.textView7);
        textView30=(TextView) findViewById(R.id.textView8);

        return6=(Button)findViewById(R.id.button18);
        return6.setEnabled(false);

        textView25.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same mutual exclusion of 物理 and 历史 as the first panel, but applied to
                // subjectArr6 with this panel's views.
                if(subjectArr6.contains("物理")){
                    subjectArr6.remove("物理");
                    textView25.setTextColor(0xFF383838);
                }else{
                    subjectArr6.add("物理");
                    textView25.setTextColor(0xFF1E90FF);
                }
                if(subjectArr6.contains("历史")){
                    subjectArr6.remove("历史");
                    textView26.setTextColor(0xFF383838);
                }


                if(subjectArr6.size()==3){
                    return6.setEnabled(true);
                    return6.setBackgroundColor(0xFFFFA500);
                }else {
                    return6.setEnabled(false);
                    return6.setBackgroundColor(0xFFC9C9C9);
                }
            }

        });
        textView26.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(subjectArr6.contains("历史")){
                    subjectArr6.remove("历史");
                    textView26.setTextColor(0xFF383838);
                }else{
                    subjectArr6.add("历史");
                    textView26.setTextColor(0xFF1E90FF);
                }
                if(subjectArr6.contains("物理")){
                    subjectArr6.remove("物理");
                    textView25.setTextColor(0xFF383838);
                }
                if(subjectArr6.size()==3){
                    return6.setEnabled(true);
                    return6.setBackgroundColor(0xFFFFA500);
                }else {
                    return6.setEnabled(false);
                    return6.setBackgroundColor(0xFFC9C9C9);
                }
            }

        });
        textView27.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(subjectArr6.contains("化学")){
                    subjectArr6.remove("化学");
                    textView27.setTextColor(0xFF383838);
                }else if((subjectArr6.size()!=3&&subjectArr6.size()!=2)||(subjectArr6.size()==2&&(subjectArr6.contains("物理")||subjectArr6.contains("历史")))){
                    subjectArr6.add("化学");
                    textView27.setTextColor(0xFF1E90FF);
                }

                if(subjectArr6.size()==3){
                    return6.setEnabled(true);
                    return6.setBackgroundColor(0xFFFFA500);
                }else {
                    return6.setEnabled(false);
                    return6.setBackgroundColor(0xFFC9C9C9);
                }

            }

        });
        textView28.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(subjectArr6.contains("生物")){
                    subjectArr6.remove("生物");
                    textView28.setTextColor(0xFF383838);
                }else if((subjectArr6.size()!=3&&subjectArr6.size()!=2)||(subjectArr6.size()==2&&(subjectArr6.contains("物理")||subjectArr6.contains("历史")))){
                    subjectArr6.add("生物");
                    textView28.setTextColor(0xFF1E90FF);
                }

                if(subjectArr6.size()==3){
                    return6.setEnabled(true);
                    return6.setBackgroundColor(0xFFFFA500);
                }else {
                    return6.setEnabled(false);
                    return6.setBackgroundColor(0xFFC9C9C9);
                }

            }

        });
        textView29.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(subjectArr6.contains("思想政治")){
                    subjectArr6.remove("思想政治");
                    textView29.setTextColor(0xFF383838);
                }else if((subjectArr6.size()!=3&&subjectArr6.size()!=2)||(subjectArr6.size()==2&&(subjectArr6.contains("物理")||subjectArr6.contains("历史")))){
                    subjectArr6.add("思想政治");
                    textView29.setTextColor(0xFF1E90FF);
                }

                if(subjectArr6.size()==3){
                    return6.setEnabled(true);
                    return6.setBackgroundColor(0xFFFFA500);
                }else {
                    return6.setEnabled(false);
                    return6.setBackgroundColor(0xFFC9C9C9);
                }

            }

        });
        textView30.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(subjectArr6.contains("地理")){
                    subjectArr6.remove("地理");
                    textView30.setTextColor(0xFF383838);
                }else if((subjectArr6.size()!=3&&subjectArr6.size()!=2)||(subjectArr6.size()==2&&(subjectArr6.contains("物理")||subjectArr6.contains("历史")))){
                    subjectArr6.add("地理");
                    textView30.setTextColor(0xFF1E90FF);
                }

                if(subjectArr6.size()==3){
                    return6.setEnabled(true);
                    return6.setBackgroundColor(0xFFFFA500);
                }else {
                    return6.setEnabled(false);
                    return6.setBackgroundColor(0xFFC9C9C9);
                }

            }

        });

        return6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joins with "+" in the same fixed order as the first panel. Example: [地理, 物理, 化学]
                // gives "+物理+化学+地理".
                String subject="";
                if(subjectArr6.contains("物理")){
                    subject=subject+"+物理";
                }
                if(subjectArr6.contains("化学")){
                    subject=subject+"+化学";
                }
                if(subjectArr6.contains("生物")){
                    subject=subject+"+生物";
                }
                if(subjectArr6.contains("思想政治")){
                    subject=subject+"+思想政治";
                }
                if(subjectArr6.contains("历史")){
                    subject=subject+"+历史";
                }
                if(subjectArr6.contains("地理")){
                    subject=subject+"+地理";
                }
                // Drops the leading "+"; the three-subject precondition that enables return6 keeps
                // the string non-empty.
                String subject2=subject.substring(1);
                try {
                    // URL-encodes with UTF-8, so "+" becomes "%2B" and the Chinese names become
                    // percent-escaped bytes. If the encoding were rejected, the unencoded string
                    // would be sent.
                    subject2= URLEncoder.encode(subject2,"utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                // Sends user id, school id and name, level name, the totime field and the encoded
                // subjects; handler case 246 starts the simulation screen on a 200 result.
                mlogincontroller.sendAsynMessage(245,String.valueOf(loginResult.getId()),loginResult.getSchoolid(),loginResult.getSchoolname(),loginResult.getLevelname(),loginResult.getTotime(),subject2);


            }

        });
    }

    /*
    页面处理事件到此完毕
     */
    @Override
    public void onModelChanged(int errorCode, Object... data) {

        // Forwards only data[0], so every callback must carry at least one data item, and the
        // handled codes expect it to be a Result1. Posting through the handler moves the UI work
        // onto the main thread.
        handler.obtainMessage(errorCode, data[0]).sendToTarget();

    }

    /**
     * Builds a single-column picker from benzhuanke; option1 is the index into the copied list, in
     * the same order as the array.
     */
    private void popbenzhuanke(){

        OptionsPickerView pickerView=new OptionsPickerView(this);
        final ArrayList<String> list=new ArrayList<>();
        for (int i=0;i<benzhuanke.length;i++){
            list.add(benzhuanke[i]);
        }
        pickerView.setPicker(list);
        pickerView.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3) {
                textView18.setText(list.get(option1));
                // Enables return3 only when a major name was already typed, mirroring the
                // TextWatcher check for the other input order.
                if(!editText.getText().toString().equals("")){
                    return3.setEnabled(true);
                    return3.setBackgroundColor(0xFFFFA500);
                }
            }
        });
        pickerView.show();
    }

    private void popprovince(){

        OptionsPickerView pickerView=new OptionsPickerView(this);
        final ArrayList<String> list=new ArrayList<>();
        for (int i=0;i<provinceArr.length;i++){
            list.add(provinceArr[i]);
        }
        pickerView.setPicker(list);
        pickerView.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3) {
                // Setting the province only enables textView21's school request; return4 stays
                // disabled until a school is picked.
                textView20.setText(list.get(option1));
            }
        });
        pickerView.show();
    }
    /**
     * Must run only after case 244 has set schoolArr; called earlier, schoolArr would still be
     * null and the loop would throw.
     */
    private void popschool(){

        OptionsPickerView pickerView=new OptionsPickerView(this);
        final ArrayList<String> list=new ArrayList<>();
        for (int i=0;i<schoolArr.length;i++){
            list.add(schoolArr[i]);
        }
        pickerView.setPicker(list);
        pickerView.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3) {
                // Choosing a school is the only step that enables return4.
                textView21.setText(list.get(option1));
                return4.setEnabled(true);
                return4.setBackgroundColor(0xFFFFA500);
            }
        });
        pickerView.show();
    }
    private void popjiansuo(){

        OptionsPickerView pickerView=new OptionsPickerView(this);
        final ArrayList<String> list=new ArrayList<>();
        for (int i=0;i<jiansuoArr.length;i++){
            list.add(jiansuoArr[i]);
        }
        pickerView.setPicker(list);
        pickerView.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3) {
                // Selecting a type enables return5 only when a keyword is already present;
                // otherwise editText2's watcher enables it once text is entered.
                textView22.setText(list.get(option1));
                if(!editText2.getText().toString().equals("")){
                    return5.setEnabled(true);
                    return5.setBackgroundColor(0xFFFFA500);
                }
            }
        });
        pickerView.show();
    }
}
