/*
 * Shows a paged list of xingaokao_kemuxuanzhuanye_model rows, fetched through LoginController and
 * drawn in a MyListViewUtils list, filtered by benzhuan, year, zhuanye and a province name.
 * onCreate and every filter tap send a key-259 request that starts at offset 0. The handler treats
 * key 260 as a first page that replaces the list and key 262 as a next page that appends to it.
 * onLoad asks for the next page at offset anInt, which grows by 10 after each accepted page.
 * loadPending and dropNextLoad together discard a next-page reply that was requested before a
 * filter change.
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

import androidx.annotation.NonNull;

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

import java.util.ArrayList;
import java.util.List;

public class xingaokao_zhuanyemingcheng_Activity extends BaseActivity implements ModelChangeListener, MyListViewUtils.LoadListener {

    private Button fanhui;
    private RLoginResult loginResult;
    private TextView shaixuan;
    private MyListViewUtils listView;
    private xingaokao_kemuxuanzhuanye_Adaper adaper;
    private String benzhuan;
    private String year;
    private String zhuanye;
    private TextView textView;

    private LoginController mlogincontroller;
    /**
     * Selected province name; an empty string means no province filter and matches the "不限" cell
     * at index 0 of provinceArr.
     */
    private String proStr="";
    /**
     * Offset of the next page to request: it is reset to 0 on a filter change and raised by 10
     * after each successful page, so after the first page it is 10 and onLoad asks for rows
     * starting at 10.
     */
    private int anInt=0;
    /**
     * True from onLoad until a key-262 reply arrives.
     */
    private boolean loadPending=false;
    /**
     * Set by a filter tap made while a next-page request is in flight, so that reply, built from
     * the old filter and offset, is thrown away instead of being appended to the new list.
     */
    private boolean dropNextLoad=false;
    private List<xingaokao_kemuxuanzhuanye_model> list=new ArrayList<xingaokao_kemuxuanzhuanye_model>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xingaokao_zhuanyemingcheng_);
        fanhui = findViewById(R.id.classListvideo_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loginResult=((SXZDApplication)getApplication()).mLoginResult;
        Intent intent=getIntent();
        benzhuan=intent.getStringExtra("benzhuan");
        year=intent.getStringExtra("year");
        zhuanye=intent.getStringExtra("zhuanye");
        shaixuan=findViewById(R.id.textView226);
        shaixuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shaixuanclicked();
            }
        });
        textView=findViewById(R.id.textView227);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getBaseContext(),xingaogao_shoucangActivity.class);
                startActivity(intent);
            }
        });
        listView=findViewById(R.id.listmodel);
        listView.setInteface(this);
        mlogincontroller=new LoginController(this);
        mlogincontroller.setModelChangeListener(this);
        // Arguments are the user id, page size "10" (the step anInt grows by), offset, year, the
        // user's province id, level, major, province filter, an empty string and the user's
        // province name. Filter taps and onLoad send the same list; onLoad differs only in its
        // key.
        mlogincontroller.sendAsynMessage(259,String.valueOf(loginResult.getId()),"10",String.valueOf(anInt),year,String.valueOf(loginResult.getProvinceid()),benzhuan,zhuanye,proStr,"",loginResult.getProvincename());
    }
    /**
     * Index 0 of both arrays is "不限", which the click handlers map to an empty filter string.
     */
    String[] provinceArr = {"不限","浙江","天津","上海","福建","安徽","北京","河南","江苏","江西","河北","山西","内蒙古","山东","湖北","湖南","海南","广东","广西","辽宁","吉林","黑龙江","新疆","陕西","甘肃","青海","宁夏","重庆","四川","贵州","云南","西藏","香港"};
    String[] bzkeArr = {"不限","本科","专科"};
    private PopupWindow popupWindow;
    private RelativeLayout frame1;
    private RelativeLayout frame2;

    /**
     * Builds a full-screen popup with one tappable cell per level and per province, and highlights
     * the current choice in blue. Tapping a cell stores that filter, closes the popup and requests
     * the first page again.
     */
    private void shaixuanclicked() {
        // 利用layoutInflater获得View
        LayoutInflater inflater = (LayoutInflater)this.getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.xingaokao_kemoxuanzhuanye_shaixuanlayout, null,false);

        popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
       popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        frame1=view.findViewById(R.id.frame1);
        for (int i = 0; i < bzkeArr.length; i++) {
            final TextView sete=new TextView(getBaseContext());
            RelativeLayout.LayoutParams  params=new RelativeLayout.LayoutParams(200,140);

            // Places cells in a five-column grid of 200x140 cells with 220 px column and 150 px
            // row spacing; for i=7, column 2 and row 1 give leftMargin 480 and topMargin 190.
            params.leftMargin=i%5*220+40;
            params.topMargin=i/5*150+40;
            sete.setText(bzkeArr[i]);
            sete.setTextColor(0xff666666);
            sete.setTag(String.valueOf(i));
            // An empty benzhuan means no level filter, so the "不限" cell is highlighted in place of
            // a named one.
            if(benzhuan.equals("")&&i==0){
                sete.setTextColor(0xff1E90FF);
            }
            if(bzkeArr[i].equals(benzhuan)){
                sete.setTextColor(0xff1E90FF);
            }
            sete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(sete.getText().equals("不限"))
                    benzhuan="";
                    else
                        benzhuan=sete.getText().toString();
                    popupWindow.dismiss();
                    // Paging restarts from 0 because the new filter yields a different result set.
                    anInt=0;
                    // A reply is marked stale only when a next-page request is still outstanding;
                    // otherwise no reply is pending and nothing must be dropped.
                    dropNextLoad=loadPending;
                    mlogincontroller.sendAsynMessage(259,String.valueOf(loginResult.getId()),"10",String.valueOf(anInt),year,String.valueOf(loginResult.getProvinceid()),benzhuan,zhuanye,proStr,"",loginResult.getProvincename());
                }
            });
            frame1.addView(sete,params);
        }

        frame2=view.findViewById(R.id.frame2);
        // provinceArr has 33 names, so this grid fills 7 rows, and the last row holds three cells.
        for (int i = 0; i < provinceArr.length; i++) {
            final TextView sete=new TextView(getBaseContext());
            RelativeLayout.LayoutParams  params=new RelativeLayout.LayoutParams(200,140);

            params.leftMargin=i%5*220+40;
            params.topMargin=i/5*150+40;
            sete.setText(provinceArr[i]);
            sete.setTextColor(0xff666666);
            if(proStr.equals("")&&i==0){
                sete.setTextColor(0xff1E90FF);
            }
            if(provinceArr[i].equals(proStr)){
                sete.setTextColor(0xff1E90FF);
            }
            sete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(sete.getText().equals("不限"))
                    proStr="";
                    else
                        proStr=sete.getText().toString();
                    popupWindow.dismiss();
                    anInt=0;
                    dropNextLoad=loadPending;
                    mlogincontroller.sendAsynMessage(259,String.valueOf(loginResult.getId()),"10",String.valueOf(anInt),year,String.valueOf(loginResult.getProvinceid()),benzhuan,zhuanye,proStr,"",loginResult.getProvincename());
                }
            });
            frame2.addView(sete,params);
        }
        popupWindow.showAsDropDown(shaixuan);

    }
    /**
     * The handler is created on the main thread during construction, so replies posted through
     * onModelChanged are handled there and may touch views.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 260:
                    Result1 result1=(Result1) msg.obj;
                    // A successful first-page reply starts a fresh list and a new adapter,
                    // dropping rows from earlier pages; any other reply empties the shown list.
                    if(result1.getCode()==200){
                        list=new ArrayList<xingaokao_kemuxuanzhuanye_model>();
                        JSONObject object=JSON.parseObject(result1.getData());
                        JSONArray jsonArray= JSON.parseArray(object.get("rows").toString());
                        for (int i = 0; i < jsonArray.size(); i++) {
                            xingaokao_kemuxuanzhuanye_model model= JSON.parseObject(jsonArray.get(i).toString(),xingaokao_kemuxuanzhuanye_model.class);
                            list.add(model);
                        }
                        // After the first page, the next onLoad asks for offset 10.
                        anInt+=10;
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
                case 262:
                    Result1 result2=(Result1) msg.obj;
                    // The stale flag is read and cleared before the code is checked, so one
                    // dropped reply does not also drop the one after it.
                    boolean staleLoad=dropNextLoad;
                    dropNextLoad=false;
                    loadPending=false;
                    if(!staleLoad&&result2.getCode()==200){
                        JSONObject object=JSON.parseObject(result2.getData());
                        JSONArray jsonArray= JSON.parseArray(object.get("rows").toString());
                        for (int i = 0; i < jsonArray.size(); i++) {
                            xingaokao_kemuxuanzhuanye_model model= JSON.parseObject(jsonArray.get(i).toString(),xingaokao_kemuxuanzhuanye_model.class);
                            list.add(model);
                        }
                        anInt+=10;
                    }
                    // Runs for every reply, stale or failed, so listView is told the load finished
                    // even when nothing was appended.
                    if (adaper != null) adaper.notifyDataSetChanged();
                    listView.loadComplete();
                    break;
            }
        }
    };



    @Override
    public void onModelChanged(int key, Object... data) {
        // Only the first data element reaches the handler, as msg.obj; both cases cast it to
        // Result1.
        handler.obtainMessage(key,data[0]).sendToTarget();
    }

    @Override
    public void onLoad() {
        // Set before sending, so a filter tap made while this request runs can mark its reply
        // stale.
        loadPending=true;
        mlogincontroller.sendAsynMessage(261,String.valueOf(loginResult.getId()),"10",String.valueOf(anInt),year,String.valueOf(loginResult.getProvinceid()),benzhuan,zhuanye,proStr,"",loginResult.getProvincename());

    }
}
