/*
 * Shows a paged list of jiuyelistModel rows filtered by keyword, year and province, where tapping
 * a row opens a PDF viewer. The filters kw, year and proid are sent with every request, and page
 * is a row offset that moves forward by 10 after each successful reply. Request 507 fetches the
 * first page, and the handler's 508 case replaces the list and adapter. The list view's load
 * callback sends 509 at the current offset, and the 510 case appends rows to the existing list.
 * loadPending and dropNextLoad keep a load-more reply that was already in flight from being
 * appended to results after a filter or search change.
 */
package com.example.sxzd.Active;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.sxzd.Adapter.jiuyelistAdaper;
import com.example.sxzd.Controller.LoginController;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Controller.MyListViewUtils;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.Model.jiuyelistModel;
import com.example.sxzd.R;

import java.util.ArrayList;
import java.util.List;

public class JiuyeActivity extends BaseActivity implements ModelChangeListener, MyListViewUtils.LoadListener {
    private Button fanhui;
    private MyListViewUtils listView;
    private TextView protext,yeartext;
    private LoginController mlogincontroller;
    private SearchView searchView;
    /**
     * Initial filter values: empty keyword, year "0" and province "-1" match the first entries of
     * yearIDArr and provinceID, so the first query is the unfiltered one.
     */
    private String kw="",year="0",proid="-1";
    /**
     * page is the offset sent to the server, not a page number: 0, then 10, 20 and so on.
     * proisselect and yearisselect are 0/1 flags for whether each dropdown frame is attached.
     */
    private int page=0,proisselect=0,yearisselect=0;
    /**
     * Set true by onLoad and cleared by the 510 reply, so it is true only while a load-more
     * request is outstanding.
     */
    private boolean loadPending=false;
    /**
     * Set when a filter changes while a load-more is outstanding; the next 510 reply is then
     * dropped instead of appended to the new results.
     */
    private boolean dropNextLoad=false;
    private jiuyelistAdaper adaper;
    private LinearLayout layout3,layout4;
    private List<jiuyelistModel> list=new ArrayList<>();
    ConstraintLayout layout;
    FrameLayout layout1;
    FrameLayout layout2;

    String[] provinceArr={"不限", "浙江", "天津", "上海", "福建", "安徽", "北京", "河南", "江苏",
            "江西", "河北", "山西", "内蒙古", "山东", "湖北", "湖南", "海南", "广东", "广西",
            "辽宁", "吉林", "黑龙江", "新疆", "陕西", "甘肃", "青海", "宁夏", "重庆", "四川",
            "贵州", "云南", "西藏", "香港"};
    /**
     * Parallel to provinceArr: both hold 33 entries, and index i in one must match index i in the
     * other, since clicks map a label's index straight to an id.
     */
    String[] provinceID={"-1", "1", "2", "3", "4", "5", "6", "16", "154", "432", "600", "803", "959",
            "1085", "1459", "1591", "1745", "1870", "2037", "2174", "2309", "2392", "2551", "2680",
            "2808", "2922", "2983", "3015", "3058", "3284", "3391", "3556", "3741"};
    String[] yearArr={"不限","2019","2018","2017","2016"};
    /**
     * Parallel to yearArr; index 0 pairs the unfiltered label with "0".
     */
    String[] yearIDArr={"0","2019","2018","2017","2016"};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiuye);
        fanhui = findViewById(R.id.weiclass_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        listView = findViewById(R.id.listmodel);
        listView.setInteface(this);
        listView.setDividerHeight(0);
        protext = findViewById(R.id.textView719);
        protext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping toggles the province frame, and opening one dropdown always detaches the
                // other, so at most one frame is attached.
                if (proisselect==0){
                    layout.addView(layout1);
                    proisselect=1;
                }else {
                    layout.removeView(layout1);
                    proisselect=0;
                }
                if (yearisselect==1){
                    yearisselect=0;
                    layout.removeView(layout2);
                }

            }
        });
        yeartext = findViewById(R.id.textView721);
        yeartext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yearisselect==0){
                    layout.addView(layout2);
                    yearisselect=1;
                }else {
                    layout.removeView(layout2);
                    yearisselect=0;
                }
                if (proisselect==1){
                    proisselect=0;
                    layout.removeView(layout1);
                }
            }
        });

        layout3 = findViewById(R.id.scolayout);
        for (int i = 0; i <provinceArr.length ; i++) {
            final TextView textView = new TextView(this);
            textView.setText(provinceArr[i]);
            textView.setTextSize(14);
            textView.setHeight(200);
            textView.setTextColor(0xFF666666);
            textView.setGravity(Gravity.CENTER);
            // Province tags are "0" to "32", the index into both province arrays.
            textView.setTag(String.valueOf(i));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int id = Integer.parseInt(textView.getTag().toString());
                    protext.setText(provinceArr[id]);
                    proid=provinceID[id];
                    page=0;
                    // If a load-more is in flight, its reply would belong to the old filter, so
                    // that reply is marked to be dropped.
                    dropNextLoad=loadPending;
                    mlogincontroller.sendAsynMessage(507,kw,year,proid,"10",String.valueOf(page));
                    proisselect=0;
                    layout.removeView(layout1);
                }
            });
            layout3.addView(textView);
        }
        layout4 = findViewById(R.id.scolayout2);
        for (int i = 0; i <yearArr.length ; i++) {
            final TextView textView = new TextView(this);
            textView.setText(yearArr[i]);
            textView.setTextSize(14);
            textView.setHeight(200);
            textView.setTextColor(0xFF666666);
            textView.setGravity(Gravity.CENTER);
            // Year tags are offset by 100 ("100" to "104"), so the click subtracts 100: tag "102"
            // gives yearArr[2], "2018", and year "2018".
            textView.setTag(String.valueOf(i+100));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int id = Integer.parseInt(textView.getTag().toString());
                    yeartext.setText(yearArr[id-100]);
                    year=yearIDArr[id-100];
                    page=0;
                    dropNextLoad=loadPending;
                    mlogincontroller.sendAsynMessage(507,kw,year,proid,"10",String.valueOf(page));
                    yearisselect=0;
                    layout.removeView(layout2);
                }
            });
            layout4.addView(textView);
        }

        mlogincontroller = new LoginController(this);
        mlogincontroller.setModelChangeListener(this);
        // Sends the first, unfiltered page as soon as the controller is registered.
        mlogincontroller.sendAsynMessage(507,kw,year,proid,"10",String.valueOf(page));

        searchView = findViewById(R.id.search);
        searchView.setBackgroundColor(0xFFD9D9D9);
        searchView .setIconifiedByDefault(false);//直接显示
        searchView.setBackgroundResource(R.drawable.searchview_line);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // A submitted query replaces the keyword and restarts from offset 0, keeping the
                // current year and province filters.
                kw=query;
                page=0;
                dropNextLoad=loadPending;
                mlogincontroller.sendAsynMessage(507,kw,year,proid,"10",String.valueOf(page));
                return false;
            }
            @Override
            public boolean onQueryTextChange(String newText) {
                return false;

            }
        });

        layout = findViewById(R.id.layout);
        layout1 = findViewById(R.id.frame1);
        layout2 = findViewById(R.id.frame2);

        // Both dropdown frames start detached; layout, layout1 and layout2 are only assigned here,
        // after the click listeners that use them are set.
        layout.removeView(layout1);
        layout.removeView(layout2);
    }
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull android.os.Message msg) {
            switch (msg.what){
                case 508:
                    Result1 result1 = (Result1) msg.obj;
                    if (result1.getCode()==200){
                        // A new list rather than a cleared one, since a new adapter is built over
                        // it below; the row click reads this same list object.
                        list=new ArrayList<>();
                        String data = result1.getData();
                        JSONObject jsonObject = JSON.parseObject(data);
                        String rs = jsonObject.get("rows").toString();
                        JSONArray parseArray = JSON.parseArray(rs);
                        for (int j = 0; j < parseArray.size(); j++) {
                            String s = parseArray.get(j).toString();
                            jiuyelistModel jiuyelistModel = JSON.parseObject(s, jiuyelistModel.class);
                            list.add(jiuyelistModel);
                        }
                        // After a first page the offset is 10, so the next onLoad asks for rows
                        // starting at 10.
                        page+=10;

                        adaper = new jiuyelistAdaper(getBaseContext(), (ArrayList<jiuyelistModel>) list);
                        adaper.setOnItemDeleteClickListener(new jiuyelistAdaper.onItemDeleteListener() {
                            @Override
                            public void onDeleteClick(int i) {
                                jiuyelistModel jiuyelistModel = list.get(i);
                                Intent intent = new Intent(getBaseContext(), shijuanchakanActivity.class);
                                // The row's pdfpath is appended to a fixed host prefix to form the
                                // viewer URL.
                                intent.putExtra("url","https://www.exam-portal.example"+jiuyelistModel.getPdfpath());
                                startActivity(intent);
                            }
                        });
                        listView.setAdapter(adaper);
                    } else if (adaper!=null){
                        list.clear();
                        adaper.notifyDataSetChanged();
                    }

                    break;
                case 510:
                    Result1 result2 = (Result1) msg.obj;
                    // The drop flag is read once and then reset with loadPending, so only one
                    // reply per filter change is skipped, and a failed reply still ends the
                    // pending state.
                    boolean staleLoad=dropNextLoad;
                    dropNextLoad=false;
                    loadPending=false;
                    // A dropped or failed reply leaves list and page unchanged, so the next onLoad
                    // repeats the same offset.
                    if (!staleLoad&&result2.getCode()==200){
                        String data = result2.getData();
                        JSONObject jsonObject = JSON.parseObject(data);
                        String rs = jsonObject.get("rows").toString();
                        JSONArray parseArray = JSON.parseArray(rs);
                        for (int j = 0; j < parseArray.size(); j++) {
                            String s = parseArray.get(j).toString();
                            jiuyelistModel jiuyelistModel = JSON.parseObject(s, jiuyelistModel.class);
                            list.add(jiuyelistModel);
                        }
                        page+=10;
                    }
                    // Runs for every 510 reply, success or not. adaper exists only once an
                    // earlier 508 has succeeded.
                    if (adaper != null) adaper.notifyDataSetChanged();
                    // Called on every 510 reply so the list view's loading state always ends, even
                    // for dropped or failed replies.
                    listView.loadComplete();
                    break;
            }
        }
    };
    @Override
    public void onModelChanged(int flag, Object... object) {
        handler.obtainMessage(flag, object[0]).sendToTarget();
    }
    @Override
    public void onLoad() {
        loadPending=true;
        // Uses the current offset, which only successful 508 and 510 replies advance.
        mlogincontroller.sendAsynMessage(509,kw,year,proid,"10",String.valueOf(page));
    }
}
