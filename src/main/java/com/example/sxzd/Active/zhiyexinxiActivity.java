/*
 * Shows a paged video list in one tab and a two-level category and item list in the other. A popup
 * filter picks a group (mid) and a category for the video query. Data arrives through
 * LoginController into onModelChanged and then the handler: 200 replaces the video list with a
 * first page, 202 appends a further page, 208 fills the categories, and 210 fills the items of one
 * category. The fields mid, cate_name and offset together describe the current video query and are
 * shared by the filter popup, onLoad and the handler. loadPending and dropNextLoad discard a
 * load-more answer that was started under a filter that has since changed.
 */
package com.example.sxzd.Active;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.sxzd.Adapter.zhiye_baoku_one_Adaper;
import com.example.sxzd.Adapter.zhiye_baoku_two_Adaper;
import com.example.sxzd.Adapter.zhiye_video_list_Adaper;
import com.example.sxzd.Controller.LoginController;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Controller.MyListViewUtils;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.Model.zhiye_baoku_one_model;
import com.example.sxzd.Model.zhiye_baoku_two_model;
import com.example.sxzd.Model.zhiye_video_list_model;
import com.example.sxzd.R;

import java.util.ArrayList;
import java.util.List;

public class zhiyexinxiActivity extends BaseActivity implements ModelChangeListener, MyListViewUtils.LoadListener {
    private Button fanhui;
    private TextView textView1;
    private TextView presentBtn;
    private TextView textView2;
    private ConstraintLayout layout;
    private ConstraintLayout layout1;
    private ConstraintLayout layout2;
    private PopupWindow popupWindow;
    private TextView shaixuan;
    private MyListViewUtils listView;
    /**
     * Holds the video rows in display order; each first page (200) replaces it and each further
     * page (202) appends to it.
     */
    private List<zhiye_video_list_model> list = new ArrayList<>();
    private List<zhiye_baoku_one_model> list2 = new ArrayList<>();
    private List<zhiye_baoku_two_model> list3 = new ArrayList<>();
    private zhiye_video_list_Adaper adaper1;
    private zhiye_baoku_one_Adaper adaper2;
    private zhiye_baoku_two_Adaper adaper3;
    private ListView listView2;
    private ListView listView3;
    /**
     * Number of video rows requested so far. It is reset to 0 when a filter is chosen and raised
     * by 10 after each successful page, so it is the start position for the next 201 request.
     * Example: the first page at offset 0 leaves it at 10, and the next load-more asks from 10 and
     * leaves 20.
     */
    private int offset = 0;
    /**
     * True from onLoad until its 202 answer is handled.
     */
    private boolean loadPending = false;
    /**
     * Set when a filter is chosen while a load-more is still in flight, so case 202 discards the
     * old answer instead of appending it to the new filter's rows.
     */
    private boolean dropNextLoad = false;
    private LoginController mlogincontroller;
    /**
     * Filter group for the video query, 1 for the first option array and 2 for the second. An
     * empty cate_name means no category and matches the first entry of either array.
     */
    private String mid = "1";
    private String cate_name = "";

    //微课筛选
    private String[] type1 = {"全部","销售/市场类","财务/行政类","建筑类","金融类","教育类","法律类","医疗类","农业类","工程技术类",
            "计算机类","证劵类","保险类","贸易和物流类","生产制造类","生物制药类","化工环保类","艺术设计类","传媒文化类","酒店旅游类",
            "体育类","通信类","公务员类","青年创业类"
    };

    //宝库筛选
    private String[] type2 = {"全部","消防安全","驾驶安全","职场安全和健康","施工作业安全","化工","环境","煤炭","生活"
    };

    /**
     * msg.what selects the kind of result and msg.obj is the Result1; this runs on the looper of
     * the thread that constructs the activity.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            int code = msg.what;
            switch (code) {
                //微课
                case 200:
                    Result1 res = (Result1) msg.obj;
                    if (res.getCode() == 200){
                        // A first page replaces the list and the adapter rather than appending, so
                        // a filter change starts from an empty list.
                        list = new ArrayList<>();
                        JSONObject jsonObject = JSON.parseObject(res.getData());
                        // The data is an object whose rows array holds one JSON object per video.
                        JSONArray jsonArray = (JSONArray)jsonObject.get("rows");
                        for (int i = 0; i<jsonArray.size();i++){
                            zhiye_video_list_model model = JSON.parseObject(jsonArray.get(i).toString(),zhiye_video_list_model.class);
                            list.add(model);
                        }

                        offset = offset +10;

                        adaper1 = new zhiye_video_list_Adaper(getBaseContext(),(ArrayList<zhiye_video_list_model>) list);
                        listView.setAdapter(adaper1);
                    } else if (adaper1 != null) {
                        list.clear();
                        adaper1.notifyDataSetChanged();
                    }
                    break;
                case 202:
                    Result1 res2 = (Result1) msg.obj;
                    // Both flags are cleared before the check, so the next onLoad starts fresh
                    // whether this answer is kept or dropped.
                    boolean staleLoad = dropNextLoad;
                    dropNextLoad = false;
                    loadPending = false;
                    if (!staleLoad && res2.getCode() == 200){

                        JSONObject jsonObject = JSON.parseObject(res2.getData());
                        JSONArray jsonArray = (JSONArray)jsonObject.get("rows");
                        for (int i = 0; i<jsonArray.size();i++){
                            zhiye_video_list_model model = JSON.parseObject(jsonArray.get(i).toString(),zhiye_video_list_model.class);
                            list.add(model);
                        }
                        offset = offset +10;
                    }
                    // In every branch the adapter is notified and loadComplete is called, so the
                    // list leaves its loading state even for failed or dropped answers.
                    if (adaper1 != null) adaper1.notifyDataSetChanged();

                    listView.loadComplete();
                    break;

                //宝库
                case 208:
                    Result1 res4 = (Result1) msg.obj;
                    if (res4.getCode() == 200){
                        // Unlike the other cases, list2 is appended to rather than replaced; the
                        // category list is requested only once, from onCreate.
                        JSONArray jsonArray = JSON.parseArray(res4.getData());
                        for (int i = 0; i<jsonArray.size();i++){
                            zhiye_baoku_one_model model = JSON.parseObject(jsonArray.get(i).toString(),zhiye_baoku_one_model.class);
                            list2.add(model);
                        }

                        adaper2 = new zhiye_baoku_one_Adaper(getBaseContext(),(ArrayList<zhiye_baoku_one_model>) list2);
                        listView2.setAdapter(adaper2);
                    }
                    break;

                case 210:
                    Result1 res5 = (Result1) msg.obj;
                    if (res5.getCode() == 200){
                        JSONObject jsonObject = JSON.parseObject(res5.getData());
                        JSONArray jsonArray = (JSONArray)jsonObject.get("rows");
                        // Items are replaced each time a category is chosen in listView2.
                        list3  = new ArrayList<>();
                        for (int i = 0; i<jsonArray.size();i++){
                            zhiye_baoku_two_model model = JSON.parseObject(jsonArray.get(i).toString(),zhiye_baoku_two_model.class);
                            list3.add(model);
                        }

                        adaper3 = new zhiye_baoku_two_Adaper(getBaseContext(),(ArrayList<zhiye_baoku_two_model>)list3);
                        listView3.setAdapter(adaper3);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhiyexinxi);

        fanhui = (Button)findViewById(R.id.weiclass_fanhui);
        //返回
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        textView1 = (TextView)findViewById(R.id.textView143);
        // presentBtn tracks the highlighted tab so that a tap can reset the old tab's colour
        // before highlighting the new one.
        presentBtn = textView1;
        presentBtn.setTextColor(0xff1e90ff);
        textView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presentBtn.setTextColor(0xff383838);
                textView1.setTextColor(0xff1e90ff);
                presentBtn = textView1;
                // Both panels are removed before one is added back, because addView throws if the
                // view already has a parent; removing a view that is not a child does nothing.
                layout.removeView(layout1);
                layout.removeView(layout2);
                layout.addView(layout1);
            }
        });

        textView2 = (TextView)findViewById(R.id.textView144);
        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presentBtn.setTextColor(0xff383838);
                textView2.setTextColor(0xff1e90ff);
                presentBtn = textView2;
                layout.removeView(layout1);
                layout.removeView(layout2);
                layout.addView(layout2);
            }
        });
        shaixuan = (TextView)findViewById(R.id.textView145);
        shaixuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A new popup and new option views are built on every tap, so the highlighting
                // reflects the current mid and cate_name.
                LayoutInflater layoutInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View contentView = layoutInflater.inflate(R.layout.zhiye_video_shaixuan_layout,null,false);
                // The popup is focusable and is then resized to MATCH_PARENT in both directions
                // before being shown below the filter button.
                popupWindow= new PopupWindow(contentView, ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT,true);

                popupWindow.setHeight(ConstraintLayout.LayoutParams.MATCH_PARENT);
                popupWindow.setWidth(ConstraintLayout.LayoutParams.MATCH_PARENT);

                RelativeLayout layout1 =(RelativeLayout) contentView.findViewById(R.id.frame1);

                for(int i = 0; i<type1.length;i++){
                    TextView textView = new TextView(getBaseContext());

                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(300,140);
                    // Options form a grid of three columns with 300 by 140 pixel cells, spaced 320
                    // across and 150 down and offset 40 from the edges. For example, option 4
                    // lands in row 1, column 1, at left 360 and top 190.
                    layoutParams.leftMargin = (i%3)*320 +40;
                    layoutParams.topMargin = (i/3)*150+40;
                    textView.setText(type1[i]);
                    textView.setTextColor(0xff666666);
                    layout1.addView(textView,layoutParams);

                    // The current choice is highlighted only in the group named by mid. An empty
                    // cate_name marks the first entry; otherwise the entry equal to cate_name is
                    // marked.
                    if (mid.equals("1") && cate_name.equals("") && i == 0){
                        textView.setTextColor(0xff1e90ff);
                    }

                    if (mid.equals("1") && cate_name.equals(type1[i])){
                        textView.setTextColor(0xff1e90ff);
                    }

                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // The first entry clears the category; any other entry uses its own
                            // text as the category in the query.
                            if(textView.getText().toString().equals(type1[0])){
                                cate_name = "";
                            }else {
                                cate_name = textView.getText().toString();
                            }
                            mid = "1";
                            // Choosing a filter restarts paging. offset goes back to 0, and if a
                            // load-more is still pending, dropNextLoad makes the handler discard
                            // its answer.
                            offset = 0;
                            dropNextLoad = loadPending;
                            mlogincontroller.sendAsynMessage(199,mid,cate_name,"10",String.valueOf(offset));
                            popupWindow.dismiss();
                        }
                    });
                }

                RelativeLayout layout2 =(RelativeLayout) contentView.findViewById(R.id.frame2);
                for(int i = 0; i<type2.length;i++){
                    TextView textView = new TextView(getBaseContext());
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(300,140);
                    layoutParams.leftMargin = (i%3)*320 +40;
                    layoutParams.topMargin = (i/3)*150+40;
                    textView.setText(type2[i]);
                    textView.setTextColor(0xff666666);
                    layout2.addView(textView,layoutParams);

                    // Same highlighting rule as the first group, applied when mid is 2.
                    if (mid.equals("2") && cate_name.equals("") && i == 0){
                        textView.setTextColor(0xff1e90ff);
                    }

                    if (mid.equals("2") && cate_name.equals(type2[i])){
                        textView.setTextColor(0xff1e90ff);
                    }
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            if(textView.getText().toString().equals(type2[0])){
                                cate_name = "";
                            }else {
                                cate_name = textView.getText().toString();
                            }
                            // Same handling as the first group, but it selects group 2.
                            mid = "2";
                            offset = 0;
                            dropNextLoad = loadPending;
                            mlogincontroller.sendAsynMessage(199,mid,cate_name,"10", String.valueOf(offset));
                            popupWindow.dismiss();
                        }
                    });
                }

                popupWindow.showAsDropDown(shaixuan);
            }
        });

        listView = (MyListViewUtils) findViewById(R.id.listmodel);
        // Registers this activity as the load listener, so MyListViewUtils calls onLoad for
        // further pages.
        listView.setInteface(this);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getBaseContext(), zhiye_video_detailActivity.class);
                // No header is added to this list, so the position indexes list directly; the
                // extras are the ones zhiye_video_detailActivity reads in its onCreate.
                String id = list.get(i).getId();
                String name = list.get(i).getTitle();
                String cate_name = list.get(i).getCate_name();
                intent.putExtra("name",name);
                intent.putExtra("VID",id);
                intent.putExtra("cate_name",cate_name);
                startActivity(intent);
            }
        });

        listView2 = (ListView)findViewById(R.id.listview2);
        listView2.setVerticalScrollBarEnabled(false);
        listView2.setHorizontalScrollBarEnabled(false);
        listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Marks the tapped category in the adapter and redraws, then requests that
                // category's items, whose 210 answer replaces the contents of listView3.
                adaper2.setSelectedPosition(i);
                adaper2.notifyDataSetInvalidated();
                String cateId = list2.get(i).getCate_id();
                mlogincontroller.sendAsynMessage(209,cateId);
            }
        });

        listView3 = (ListView)findViewById(R.id.listview3);
        listView3.setVerticalScrollBarEnabled(false);
        listView3.setHorizontalScrollBarEnabled(false);
        listView3.setDividerHeight(0);
        listView3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Opens the detail screen for one item, passing its id as VID and its title as
                // name.
                Intent intent = new Intent(getBaseContext() , zhiye_baoku_detailActivity.class);
                String id = list3.get(i).getId();
                String name = list3.get(i).getTitle();
                intent.putExtra("name",name);
                intent.putExtra("VID",id);
                startActivity(intent);
            }
        });

        mlogincontroller = new LoginController(this);
        mlogincontroller.setModelChangeListener(this);
        // Initial requests: the first video page for group 1 with no category, page size 10 and
        // offset 0; the category list; and the items for one fixed category id.
        mlogincontroller.sendAsynMessage(199,"1","","10","0");
        mlogincontroller.sendAsynMessage(207,"1");
        mlogincontroller.sendAsynMessage(209,"346");


        this.layout = (ConstraintLayout)findViewById(R.id.layout);
        this.layout1 = (ConstraintLayout)findViewById(R.id.layout1);
        this.layout2 = (ConstraintLayout)findViewById(R.id.layout2);
        // Only the first panel stays attached at start; the tab handlers swap layout1 and layout2
        // in and out of this container.
        layout.removeView(layout2);
    }

    @Override
    public void onModelChanged(int id, Object... objects) {
        // Only the first payload object is forwarded, and the handler processes it on its own
        // looper.
        handler.obtainMessage(id,objects[0]).sendToTarget();
    }

    @Override
    public void onLoad() {
        // Marks the request as in flight so that a filter change before its answer can flag it as
        // stale. The page size 10 here must match the step added to offset in the handler, or
        // pages would skip or repeat rows.
        loadPending = true;
        mlogincontroller.sendAsynMessage(201,mid,cate_name,"10", String.valueOf(offset));
    }
}
