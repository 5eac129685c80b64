/*
 * Shows a paged, searchable list of rows fetched through LoginController, narrowed by an optional
 * category picked from a popup grid. Startup, a search submit and a category pick each send
 * request 217 with offset 0, and scrolling to the list's end calls onLoad, which sends 219 with
 * the current offset. Replies reach onModelChanged and are posted to handler, so the list and
 * adapter are changed on the looper the activity was created on. The handler and the request paths
 * share loadPending and dropNextLoad, so a page reply requested before a reset is thrown away
 * instead of appended to the new results.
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
import android.widget.SearchView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.sxzd.Adapter.daxuepaiming_zhuanye_list_Adaper;
import com.example.sxzd.Controller.LoginController;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Controller.MyListViewUtils;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.Model.daxuepaiming_zhuanye_model;
import com.example.sxzd.R;

import java.util.ArrayList;
import java.util.List;

public class Daxuepaiming_zhuanyeActivity extends BaseActivity implements ModelChangeListener, MyListViewUtils.LoadListener {
    private TextView shaixuan;
    private TextView name;
    private RelativeLayout frame1;
    private Button fanhui;
    private PopupWindow popupWindow;
    private SearchView searchView;
    /**
     * Latest search box text, updated on every keystroke, so it can differ from what the list
     * shows.
     */
    private String kw="";
    /**
     * Keyword the displayed rows were fetched with; set only when a new first page is requested,
     * so page loads stay consistent even if the box has since been edited.
     */
    private String listKw="";
    private MyListViewUtils listView;
    /**
     * Selected category; empty means no filter, which is what picking 不限 stores.
     */
    private String onetype="";
    /**
     * Offset of the next page: reset to 0 when a new first page is requested and raised by 10
     * after each successful reply, e.g. first page gives 10 and one page load after it gives 20.
     */
    private int offset=0;
    /**
     * True from onLoad until its reply is handled.
     */
    private boolean loadPending=false;
    /**
     * Set when a new first page is requested while a page load is still out; the next 220 reply is
     * then discarded, since its rows belong to the old keyword or category.
     */
    private boolean dropNextLoad=false;
    private LoginController mlogincontroller;
    private List<daxuepaiming_zhuanye_model> list = new ArrayList<>();
    private daxuepaiming_zhuanye_list_Adaper adaper;
    /**
     * Index 0 stands for no filter; the popup lays these out five per row.
     */
    private String[] typeArr = {"不限","工学","农学","哲学","经济学","法学","教育学","文学","历史学","理学","管理学","艺术学"};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daxuepaiming_zhuanye);
        fanhui = findViewById(R.id.Listdetail_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        name=findViewById(R.id.textView5);
        Intent intent=getIntent();
        name.setText(intent.getStringExtra("name"));
        searchView=findViewById(R.id.search);
        searchView.setBackgroundColor(0xffd9d9d9);
        searchView.setIconifiedByDefault(false);
        searchView.setBackgroundResource(R.drawable.searchview_line);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                kw=query;
                listKw=kw;
                offset=0;
                // A page load already in flight must not have its reply appended to the new result
                // set.
                dropNextLoad=loadPending;
                mlogincontroller.sendAsynMessage(217,kw,"7","","0",onetype,"10",String.valueOf(offset));
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Only stores the text; nothing is fetched until submit. Filter picks use it, and
                // page loads keep listKw, the keyword the rows on screen were fetched with.
                kw=newText;
                return false;
            }
        });
        shaixuan=findViewById(R.id.textView156);
        shaixuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater inflater = (LayoutInflater) Daxuepaiming_zhuanyeActivity.this.getSystemService(LAYOUT_INFLATER_SERVICE);
                View layout = inflater.inflate(R.layout.daxuepaiming_zhuanye_shaixuanlayout, null,false);
                popupWindow = new PopupWindow(layout,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);
                popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                frame1=layout.findViewById(R.id.frame1);
                // lay the filter options out in a grid of five per row
                for (int i=0;i<typeArr.length;i++){
                    final TextView sete=new TextView(getBaseContext());
                    RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(200,140);
                    // Column is i%5 and row is i/5; e.g. i=7 gives column 2, row 1, so leftMargin
                    // 2*220+40=480 and topMargin 150+40=190.
                    params.leftMargin=(i%5*220+40);
                    params.topMargin=(i/5*150+40);
                    sete.setText(typeArr[i]);
                    sete.setTextColor(0xff666666);
                    sete.setTag(String.valueOf(i));
                    frame1.addView(sete,params);
                    // With no filter set the first option is highlighted; otherwise the option
                    // equal to onetype is.
                    if(onetype.equals("")&&i==0){
                        sete.setTextColor(0xff1E90FF);
                    }
                    if(onetype.equals(typeArr[i])){
                        sete.setTextColor(0xff1E90FF);
                    }
                    sete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(sete.getText().toString().equals("不限")){
                                onetype="";
                            }else {
                                onetype=sete.getText().toString();
                            }
                            offset=0;
                            dropNextLoad=loadPending;
                            // Takes the box text even if it was never submitted, and records it as
                            // the keyword of the rows about to load.
                            listKw=kw;
                            popupWindow.dismiss();
                            mlogincontroller.sendAsynMessage(217,kw,"7","","0",onetype,"10",String.valueOf(offset));
                        }
                    });
                }
                popupWindow.showAsDropDown(shaixuan);
            }
        });
        listView=findViewById(R.id.listmodel);
        listView.setInteface(this);
        listView.setDividerHeight(0);
        mlogincontroller=new LoginController(this);
        mlogincontroller.setModelChangeListener(this);
        // Initial first page with empty keyword and category at offset 0.
        mlogincontroller.sendAsynMessage(217,"","7","","0","","10","0");
    }

    @Override
    public void onModelChanged(int what, Object... arg) {
        // Only the first argument is forwarded, as the message object.
        handler.obtainMessage(what, arg[0]).sendToTarget();

    }
    // 218 delivers a fresh first page, 220 a further page to append
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if(msg.what==218){
                Result1 result1=(Result1)msg.obj;
                if(result1.getCode()==200){
                    // A new list object replaces the old one rather than clearing it; the adapter
                    // built below wraps the new one.
                    list=new ArrayList<>();
                    JSONObject jsonObject=JSON.parseObject(result1.getData());
                    JSONArray jsonArray=JSON.parseArray(jsonObject.get("rows").toString());
                    for(int k=0;k<jsonArray.size();k++){
                        daxuepaiming_zhuanye_model model=JSON.parseObject(jsonArray.get(k).toString(),daxuepaiming_zhuanye_model.class);
                        list.add(model);
                    }
                    // Only a 200 reply advances offset; on any other code the shown rows and
                    // adapter stay as they were.
                    offset=offset+10;
                    adaper = new daxuepaiming_zhuanye_list_Adaper(getBaseContext(), (ArrayList) list);
                    listView.setAdapter(adaper);
                }
            }else if(msg.what==220){
                Result1 result1=(Result1)msg.obj;
                // Read and clear the drop flag first so that only this one reply is affected by
                // it.
                boolean staleLoad=dropNextLoad;
                dropNextLoad=false;
                loadPending=false;
                if(!staleLoad&&result1.getCode()==200){
                    JSONObject jsonObject=JSON.parseObject(result1.getData());
                    JSONArray jsonArray=JSON.parseArray(jsonObject.get("rows").toString());
                    for(int k=0;k<jsonArray.size();k++){
                        daxuepaiming_zhuanye_model model=JSON.parseObject(jsonArray.get(k).toString(),daxuepaiming_zhuanye_model.class);
                        list.add(model);
                    }
                    offset=offset+10;
                }
                // The adapter is null until the first 218 reply builds it.
                if (adaper != null) adaper.notifyDataSetChanged();
                // Called on every 220 reply, including stale and failed ones, so the list's
                // loading state always ends.
                listView.loadComplete();
            }
        }
    };
    @Override
    public void onLoad() {
        // The next page uses the keyword and category of the rows shown, plus offset as advanced by
        // the last successful reply.
        loadPending=true;
        mlogincontroller.sendAsynMessage(219,listKw,"7","","0",onetype,"10",String.valueOf(offset));
    }
}
