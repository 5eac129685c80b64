/*
 * Shows a paged list of records for the subject and year passed in the launching Intent, and lets
 * the user filter it by province and by 本科/专科 level. Each request goes through
 * LoginController.sendAsynMessage with a page size of "10" and the offset held in startIndex.
 * Replies come back through onModelChanged, which passes them to the handler so the list is built
 * on the main thread. Handler case 252 rebuilds the list and adapter, and case 254 appends a
 * further page. Changing a filter resets the offset and reissues the first-page request (code
 * 251), while onLoad asks for more (code 253).
 */
package com.example.sxzd.Active;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.sxzd.Adapter.xingaokao_kemuxuanzhuanye_Adaper;
import com.example.sxzd.Controller.LoginController;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Controller.MyListViewUtils;
import com.example.sxzd.Model.RLoginResult;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.Model.xingaokao_kemuxuanzhuanye_model;
import com.example.sxzd.R;
import com.example.sxzd.SXZDApplication;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class xingaokao_kemuxuanzhuanye_Activity extends BaseActivity  implements ModelChangeListener , MyListViewUtils.LoadListener {

    /**
     * Shared login data taken from the application object. Its id, province id and province name
     * go into every request, so it must be set before this screen opens; a null value throws in
     * onCreate.
     */
    private RLoginResult loginResult;

    private Button fanhui;

    private xingaokao_kemuxuanzhuanye_Adaper adaper;
    private MyListViewUtils listView;
    private TextView shaixuan;
    private String subject;
    private String year;
    private TextView textView;
    private TextView textView2;

    private LoginController mlogincontroller;

    private PopupWindow popupWindow;

    private RelativeLayout frame1;
    private RelativeLayout frame2;
    /**
     * UTF-8 URL-encoded form of subject, which every request sends in place of the raw text.
     */
    private String subStr;
    /**
     * Province filter: empty means 不限 (no province filter), otherwise it holds a province name
     * exactly as written in provinceArr.
     */
    private String proStr="";
    /**
     * Level filter: empty for 不限, otherwise 本科 or 专科 as written in bzkeArr.
     */
    private String bzk="";
    /**
     * Choices appear in the popup in this order, and index 0 always stands for no filter.
     */
    String[] provinceArr= {"不限","浙江","天津","上海","福建","安徽","北京", "河南", "江苏", "江西", "河北", "山西","内蒙古","山东","湖北","湖南" ,
            "海南", "广东", "广西", "辽宁","吉林", "黑龙江", "新疆", "陕西", "甘肃", "青海","宁夏","重庆", "四川", "贵州","云南","西藏", "香港"};
    String[] bzkeArr={"不限","本科","专科"};

    /**
     * Offset of the next page to request. Each filter change resets it to 0, and each successful
     * reply raises it by 10, so it reads 10 after the first page and 20 after one load-more.
     */
    private int startIndex=0;
    /**
     * True from onLoad until the 254 reply has been handled.
     */
    private boolean loadPending=false;
    /**
     * Set when a filter changes while a load-more is still in flight. That reply was for the old
     * filter and offset, so it is discarded instead of being appended to the new list.
     */
    private boolean dropNextLoad=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xingaokao_kemuxuanzhuanye_);
        fanhui=(Button)findViewById(R.id.Listdetail_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent=getIntent();
        subject=intent.getStringExtra("subject");
        year=intent.getStringExtra("year");
        loginResult=((SXZDApplication)getApplication()).mLoginResult;
        textView=(TextView)findViewById(R.id.textView209);
        // Title is the subject followed by the year in parentheses, e.g. subject 物理 and year 2020
        // give 物理(2020年).
        textView.setText(subject+"("+year+"年)");
        listView=(MyListViewUtils)findViewById(R.id.listmodel);
        // The textView field is reused here; from now on it refers to textView218, which opens
        // xingaogao_shoucangActivity.
        textView=(TextView)findViewById(R.id.textView218);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getBaseContext(),xingaogao_shoucangActivity.class);
                startActivity(intent);
            }
        });
        // Registers this activity so the list view calls onLoad when it wants more rows.
        listView.setInteface(this);
        shaixuan=(TextView)findViewById(R.id.textView219);
        shaixuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shaixuanclicked();
            }
        });
        mlogincontroller=new LoginController(this);
        mlogincontroller.setModelChangeListener(this);
        // UTF-8 is a charset every Java platform must support, so the catch is not expected to
        // run; if it did, subStr would stay null.
        try {
            subStr=URLEncoder.encode(subject,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Argument order is page size, offset, user id, year, province id, encoded subject,
        // province filter, province name, level filter. The filter and load-more requests keep
        // this order and change only the code and the filter values.
        mlogincontroller.sendAsynMessage(251,"10",String.valueOf(startIndex),String.valueOf(loginResult.getId()),year,String.valueOf(loginResult.getProvinceid()),subStr,proStr,loginResult.getProvincename(),bzk);
    }

    /**
     * Builds a new popup each time it opens, with one grid of level choices and one of province
     * choices. The current filter value is drawn in blue (0xff1e90ff) and the rest in gray; an
     * empty filter highlights 不限 at index 0.
     */
    private void shaixuanclicked()
    {
        LayoutInflater layoutInflater= (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view=layoutInflater.inflate(R.layout.xingaokao_kemoxuanzhuanye_shaixuanlayout,null,false);
        // Focusable popup, then stretched to fill the screen both ways.
        popupWindow=new PopupWindow(view,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        frame1=(RelativeLayout)view.findViewById(R.id.frame1);
        for(int i=0;i<bzkeArr.length;i++)
        {
            final TextView textView=new TextView(getBaseContext());
            RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(200, 140);
            // Five cells per row: column j and row k place cells 220 px apart horizontally and 150
            // px apart vertically, from a 40 px inset. For example, i=7 gives j=2 and k=1, so
            // leftMargin is 480 and topMargin is 190.
            int j=i%5;
            int k=i/5;
            layoutParams.leftMargin=j*220+40;
            layoutParams.topMargin=k*150+40;
            textView.setText(bzkeArr[i]);
            textView.setTextColor(0xff666666);
            textView.setTag(String.valueOf(i));
            if(bzk.equals(""))
            {
                if(i==0)
                    textView.setTextColor(0xff1e90ff);
            }
            if(bzkeArr[i].equals(bzk))
                textView.setTextColor(0xff1e90ff);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 不限 is stored as an empty string, the same value the highlight check and the
                    // first request use for no filter.
                    if(textView.getText().equals("不限"))
                        bzk="";
                    else
                        bzk=textView.getText().toString();
                    popupWindow.dismiss();
                    // Resets the offset so the new first page starts at 0. If a load-more is still
                    // in flight, its reply is marked to be dropped.
                    startIndex=0;
                    dropNextLoad=loadPending;
                    mlogincontroller.sendAsynMessage(251,"10",String.valueOf(startIndex),String.valueOf(loginResult.getId()),year,String.valueOf(loginResult.getProvinceid()),subStr,proStr,loginResult.getProvincename(),bzk);
                }
            });
            frame1.addView(textView,layoutParams);
        }



        frame2=(RelativeLayout)view.findViewById(R.id.frame2);
        // Same layout and click behavior as the level grid, but for provinces; the 33 entries fill
        // seven rows, and the last entry sits at topMargin 940.
        for(int i=0;i<provinceArr.length;i++)
        {
            final TextView textView=new TextView(getBaseContext());
            RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(200, 140);
            int j=i%5;
            int k=i/5;
            layoutParams.leftMargin=j*220+40;
            layoutParams.topMargin=k*150+40;
            textView.setText(provinceArr[i]);
            textView.setTextColor(0xff666666);
            if(proStr.equals(""))
            {
                if(i==0)
                    textView.setTextColor(0xff1e90ff);
            }
            if(provinceArr[i].equals(proStr))
                textView.setTextColor(0xff1e90ff);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(textView.getText().equals("不限"))
                        proStr="";
                    else
                        proStr=textView.getText().toString();
                    popupWindow.dismiss();
                    startIndex=0;
                    dropNextLoad=loadPending;
                    mlogincontroller.sendAsynMessage(251,"10",String.valueOf(startIndex),String.valueOf(loginResult.getId()),year,String.valueOf(loginResult.getProvinceid()),subStr,proStr,loginResult.getProvincename(),bzk);
                }
            });
            frame2.addView(textView,layoutParams);
        }

        // Opens the popup just below the filter button.
        popupWindow.showAsDropDown(shaixuan);
    }
    /**
     * Rows currently shown: case 252 swaps in a new list, and case 254 appends to it.
     */
    private List<xingaokao_kemuxuanzhuanye_model> list=new ArrayList<>();
    /**
     * The handler is created along with the activity on the main thread, so every message it
     * handles, and the list and adapter work that follows, runs there.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){

                case 252:
                    Result1 result1=(Result1)msg.obj;
                    // The list is replaced on every successful first-page reply and emptied otherwise.
                    if (result1.getCode()==200){
                        // A fresh list drops rows from an earlier filter. The cast below holds
                        // because list is only ever assigned an ArrayList.
                        list=new ArrayList<>();
                        String arr=result1.getData();
                        JSONObject j=JSON.parseObject(arr);
                        // The reply data is a JSON object whose rows array holds one object per
                        // record; a reply with no rows key would throw here.
                        JSONArray json=JSON.parseArray(j.get("rows").toString());
                        for (int i=0;i<json.size();i++){
                            xingaokao_kemuxuanzhuanye_model model=JSON.parseObject(json.get(i).toString(),xingaokao_kemuxuanzhuanye_model.class);
                            list.add(model);
                        }
                        // Advances the offset by one page, so after a filter reset the next
                        // load-more asks for offset 10.
                        startIndex+=10;
                        adaper=new xingaokao_kemuxuanzhuanye_Adaper(getBaseContext(), (ArrayList<xingaokao_kemuxuanzhuanye_model>) list);
                        adaper.setOnItemDeleteClickListener(new xingaokao_kemuxuanzhuanye_Adaper.onItemDeleteListener() {
                            @Override
                            public void onDeleteClick(int i) {
                                adaper.notifyDataSetChanged();
                            }
                        });
                        listView.setAdapter(adaper);
                    } else if (adaper!=null){
                        list.clear();
                        adaper.notifyDataSetChanged();
                    }
                    break;
                case 254:
                    Result1 result2=(Result1)msg.obj;
                    // Both flags are read and cleared before the code is checked, so exactly one
                    // stale reply is dropped and the next load-more is accepted.
                    boolean staleLoad=dropNextLoad;
                    dropNextLoad=false;
                    loadPending=false;
                    if (!staleLoad&&result2.getCode()==200){
                        String arr=result2.getData();
                        JSONObject j=JSON.parseObject(arr);
                        JSONArray json=JSON.parseArray(j.get("rows").toString());
                        for (int i=0;i<json.size();i++){
                            xingaokao_kemuxuanzhuanye_model model=JSON.parseObject(json.get(i).toString(),xingaokao_kemuxuanzhuanye_model.class);
                            list.add(model);
                        }
                        startIndex+=10;

                    }
                    // Refreshes the list and ends the loading state even for a dropped or failed
                    // reply; until the first adapter exists, only the loading state is ended.
                    if (adaper != null) adaper.notifyDataSetChanged();
                    listView.loadComplete();
                    break;
            }

        }
    };

    @Override
    public void onModelChanged(int id, Object... param) {
        // Forwards only the first parameter, so callers must pass at least one. The id becomes
        // msg.what and selects the handler case.
        handler.obtainMessage(id,param[0]).sendToTarget();
    }

    @Override
    public void onLoad() {
        // Marks a load-more as in flight until case 254 runs, then asks for the page at the
        // current offset with the current filters.
        loadPending=true;
        mlogincontroller.sendAsynMessage(253,"10",String.valueOf(startIndex),String.valueOf(loginResult.getId()),year,String.valueOf(loginResult.getProvinceid()),subStr,proStr,loginResult.getProvincename(),bzk);
    }
}
