/*
 * Shows one university ranking as a paged list, with a keyword search and a popup of province and
 * school-type filters. The ranking is picked by the "VID" and "name" intent extras. Every request
 * goes out through LoginController, as 213 for a fresh query or 215 for the next page. Replies
 * reach onModelChanged and are re-posted to the handler, where key 214 rebuilds the list and key
 * 216 appends to it. The offset anInt, the keywords kw and listKw, and the loadPending and
 * dropNextLoad flags are shared by all these paths, so a load-more reply that arrives after a
 * newer search or filter is thrown away instead of being appended.
 */
package com.example.sxzd.Active;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.sxzd.Adapter.daxuepaiming_detail_list_adaper;
import com.example.sxzd.Controller.LoginController;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Controller.MyListViewUtils;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.Model.daxuepaiming_list_model;
import com.example.sxzd.R;

import java.util.ArrayList;
import java.util.List;

public class Daxuepaihang_detailActivity extends BaseActivity implements ModelChangeListener, MyListViewUtils.LoadListener {
    private TextView name;
    private Button fanhui;
    private TextView textView;
    /**
     * vid is the ranking id from the intent. An empty yxtype means no school-type filter, and
     * provinceid "0" means any province; both are sent with every request.
     */
    private String vid, yxtype = "", provinceid = "0";
    private SearchView searchView;
    private TextView shaixuan;
    private PopupWindow popupWindow;
    private RelativeLayout frame1, frame2;
    private MyListViewUtils listView;
    private daxuepaiming_detail_list_adaper adaper;
    /**
     * kw follows the search box as the user types. listKw is the keyword that the rows on screen
     * were actually fetched with.
     */
    private String kw = "";
    private String listKw = "";
    /**
     * This value is copied into each row through setIsyuexin. It is "1" only for the salary
     * ranking and "0" otherwise.
     */
    private String type = "0";
    List<daxuepaiming_list_model> list = new ArrayList<>();
    private LoginController mlogincontroller;
    /**
     * anInt is the paging offset sent with each request. Each fresh query resets it to 0, and each
     * accepted reply adds 10: the first page leaves it at 10, so the next load-more asks from
     * offset 10 and then 20.
     */
    private int anInt;
    /**
     * loadPending is true from onLoad until a 216 reply arrives. dropNextLoad is set when a fresh
     * query starts while a load-more is still pending, so that reply is discarded.
     */
    private boolean loadPending = false;
    private boolean dropNextLoad = false;

    /**
     * provinceArr and provinceID are parallel arrays: the label at index i is sent as
     * provinceID[i]. Both must keep the same length and order.
     */
    String[] provinceArr = {"不限", "浙江", "天津", "上海", "福建", "安徽", "北京", "河南", "江苏", "江西", "河北", "山西", "内蒙古", "山东", "湖北", "湖南", "海南", "广东", "广西", "辽宁", "吉林", "黑龙江", "新疆", "陕西", "甘肃", "青海", "宁夏", "重庆", "四川", "贵州", "云南", "西藏", "香港"};
    String[] provinceID = {"0", "1", "2", "3", "4", "5", "6", "16", "154", "432", "600", "803", "959", "1085", "1459", "1591", "1745", "1870", "2037", "2174", "2309", "2392", "2551", "2680", "2808", "2922", "2983", "3015", "3058", "3284", "3391", "3556", "3741"};
    /**
     * These labels are sent as yxtype exactly as written, except "不限", which clears the filter to
     * "".
     */
    String[] typeArr = {"不限", "综合", "理工", "财经", "农业", "林业", "医药", "师范", "体育", "语言", "政法", "艺术", "军事", "民族",};


    /**
     * The handler is built with the no-argument constructor while the activity is being
     * constructed, so it binds to the main looper and does its list work on the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 加载更多：追加到当前列表
                case 216:
                    Result1 result2 = (Result1) msg.obj;
                    // Both flags are read and cleared before the result code is checked, so a
                    // failed reply still ends the pending state.
                    boolean staleLoad = dropNextLoad;
                    dropNextLoad = false;
                    loadPending = false;
                    if (!staleLoad && result2.getCode() == 200) {
                        JSONObject jsonObject = JSON.parseObject(result2.getData());
                        JSONArray data = JSON.parseArray(jsonObject.get("rows").toString());
                        for (int i = 0; i < data.size(); i++) {
                            daxuepaiming_list_model model = JSON.parseObject(data.get(i).toString(), daxuepaiming_list_model.class);
                            model.setIsyuexin(type);
                            list.add(model);
                        }
                        // The offset grows by the page size of 10 rather than by the number of
                        // rows received; a reply with 3 rows still moves it from 10 to 20.
                        anInt = anInt + 10;
                    }
                    // These run even when the reply is stale or failed, so the list view is always
                    // told that its load has finished.
                    if (adaper != null) adaper.notifyDataSetChanged();
                    listView.loadComplete();

                    break;
                // 首次加载、搜索或筛选：替换整个列表
                case 214:
                    Result1 result = (Result1) msg.obj;
                    if (result.getCode() == 200) {
                        // Rows are replaced only on code 200; on any other code the old rows and
                        // adapter stay as they are. A new list gets a new adapter, because the old
                        // adapter still holds the previous list object.
                        list = new ArrayList<>();
                        JSONObject jsonObject = JSON.parseObject(result.getData());
                        JSONArray data = JSON.parseArray(jsonObject.get("rows").toString());
                        for (int i = 0; i < data.size(); i++) {

                            daxuepaiming_list_model model = JSON.parseObject(data.get(i).toString(), daxuepaiming_list_model.class);
                            model.setIsyuexin(type);
                            list.add(model);
                        }
                        // The caller has already reset anInt to 0, so after the first page it is
                        // 10.
                        anInt = anInt + 10;
                        adaper = new daxuepaiming_detail_list_adaper(getBaseContext(), (ArrayList<daxuepaiming_list_model>) list);
                        listView.setAdapter(adaper);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daxuepaihang_detail);

        fanhui = findViewById(R.id.weiclass_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        name = findViewById(R.id.weiclass_title);
        final Intent intent = getIntent();
        name.setText(intent.getStringExtra("name"));
        textView = findViewById(R.id.textView164);
        // For the salary ranking the column header changes and type becomes "1", which marks every
        // fetched row.
        if (intent.getStringExtra("name").equals("大学薪酬排行榜")) {
            textView.setText("毕业后五年月薪");
            type = "1";
        }
        vid = intent.getStringExtra("VID");
        searchView = findViewById(R.id.search);
        searchView.setBackgroundColor(0xffd9d9d9);
        searchView.setIconifiedByDefault(false);
        searchView.setBackgroundResource(R.drawable.searchview_line);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                kw = query;
                listKw = kw;
                // Submitting restarts paging from 0 and records the submitted text as listKw. If a
                // load-more is in flight, its reply is marked to be dropped so it cannot append
                // old-keyword rows to the new list.
                anInt = 0;
                dropNextLoad = loadPending;
                mlogincontroller.sendAsynMessage(213, kw, vid, yxtype, provinceid, "10", String.valueOf(anInt));
                // Returning false lets SearchView carry out its default submit handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typed text is stored without sending a request. Filter picks use it; load-more
                // keeps listKw, the keyword the rows on screen were fetched with.
                kw = newText;
                return false;
            }
        });
        shaixuan = findViewById(R.id.textView156);
        shaixuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
//                获得布局文件对应的view对象
                View viewupload = inflater.inflate(R.layout.daxuepaiming_shaixuan_layout, null, false);
                // The popup is created focusable and then stretched to fill the screen.
                popupWindow = new PopupWindow(viewupload, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
                popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
                frame1 = viewupload.findViewById(R.id.frame1);
                for (int i = 0; i < provinceArr.length; i++) {
                    final TextView sete = new TextView(getBaseContext());
                    // Cells are laid out in a five-column grid of 170x140 px cells at a 180 px
                    // horizontal and 150 px vertical pitch, plus a 40 px margin. For example, i =
                    // 7 falls in column 2, row 1, giving left 400 and top 190.
                    RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(170, 140);
                    para.leftMargin = 180 * (i % 5) + 40;
                    para.topMargin = 150 * (i / 5) + 40;
                    sete.setText(provinceArr[i]);
                    sete.setTextColor(0xff666666);
                    // The tag holds the array index as a string; the click handler parses it back
                    // to look up the province id.
                    sete.setTag(String.valueOf(i));
                    frame1.addView(sete, para);
                    // The province that is currently applied is shown in blue.
                    if (provinceid.equals(provinceID[i])) {
                        sete.setTextColor(0xff1e90ff);
                    }

                    sete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            provinceid = provinceID[Integer.parseInt((String) sete.getTag())];
                            popupWindow.dismiss();
                            anInt = 0;
                            dropNextLoad = loadPending;
                            // Unlike the search listener, a filter pick also applies any typed but
                            // unsubmitted text, and that text becomes listKw for later load-mores.
                            listKw = kw;
                            mlogincontroller.sendAsynMessage(213, kw, vid, yxtype, provinceid, "10", String.valueOf(anInt));
                        }
                    });
                }
                frame2 = viewupload.findViewById(R.id.frame2);
                for (int i = 0; i < typeArr.length; i++) {
                    TextView sete = new TextView(getBaseContext());
                    RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(170, 140);
                    para.leftMargin = 180 * (i % 5) + 40;
                    para.topMargin = 150 * (i / 5) + 40;
                    sete.setText(typeArr[i]);
                    sete.setTag(String.valueOf(i));
                    // "不限" is highlighted when no type filter is set; otherwise the label equal to
                    // yxtype is.
                    if (yxtype.equals("") && i == 0) {
                        sete.setTextColor(0xff1e90ff);
                    }
                    if (typeArr[i].equals(yxtype)) {
                        sete.setTextColor(0xff1e90ff);
                    }

                    sete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (sete.getText().equals("不限")) {
                                yxtype = "";
                            } else {
                                yxtype = sete.getText().toString();
                            }
                            popupWindow.dismiss();
                            anInt = 0;
                            dropNextLoad = loadPending;
                            listKw = kw;
                            mlogincontroller.sendAsynMessage(213, kw, vid, yxtype, provinceid, "10", String.valueOf(anInt));
                        }
                    });
                    frame2.addView(sete, para);
                }
                popupWindow.showAsDropDown(shaixuan);
            }
        });
        listView = findViewById(R.id.listmodel);
        listView.setInteface(this);
        listView.setDividerHeight(0);
        mlogincontroller = new LoginController(this);
        mlogincontroller.setModelChangeListener(this);
        // The first page is requested with no keyword, no filters and offset 0, matching the
        // fields' initial values.
        mlogincontroller.sendAsynMessage(213, "", vid, "", "0", "10", "0");
    }

    @Override
    public void onModelChanged(int key, Object... value) {
        // Only the first varargs value is forwarded; the handler casts it to Result1 for both
        // keys.
        handler.obtainMessage(key, value[0]).sendToTarget();
    }

    @Override
    public void onLoad() {
        // Continues from the current offset with the keyword and filters of the rows shown.
        loadPending = true;
        // listKw is used here instead of kw, so text typed after the last query does not change
        // the next page.
        mlogincontroller.sendAsynMessage(215, listKw, vid, yxtype, provinceid, "10", String.valueOf(anInt));

    }
}
