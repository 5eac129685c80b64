/*
 * Shows two ranking views switched by two tab labels: one with a category list and a dependent
 * sub-list, the other with a school list whose header holds a search box and the current school
 * name. onCreate wires the views and sends three kinds of request through LoginController, and the
 * replies reach the handler through onModelChanged. Case 172 fills the categories and the first
 * category's sub-list and binds both via initUI. Case 174 fills the school list and adds the
 * header, and case 176 replaces the school list after a search. Tapping a category rebuilds the
 * sub-list, and tapping a sub-item opens its detail screen.
 */
package com.example.sxzd.Active;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.sxzd.Adapter.xuekepaiming_list_one_Adaper;
import com.example.sxzd.Adapter.xuekepaiming_three_list_Adaper;
import com.example.sxzd.Adapter.xuekepaiming_two_Adaper;
import com.example.sxzd.Controller.LoginController;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.Model.xuekepaiming_one_model;
import com.example.sxzd.Model.xuekepaiming_three_model;
import com.example.sxzd.Model.xuekepaiming_two_model;
import com.example.sxzd.R;

import java.util.ArrayList;
import java.util.List;

public class XuekepaimingActivity extends BaseActivity implements ModelChangeListener {
    private View headView;
    private TextView gaoxiao;
    private  TextView school;
    private  TextView xueke;
    private Button fanhui;
    private Button  searchBtn;
    private ConstraintLayout layout;
    private ConstraintLayout layout1;
    /**
     * Latest text typed in the search box. It stays null until the first change, which the search
     * button checks.
     */
    private String wk;
    private ConstraintLayout layout2;
    private ListView listView1;
    private ListView listView2;
    private  ListView listView3;
    xuekepaiming_list_one_Adaper adaper;
    xuekepaiming_two_Adaper adaper2;
    xuekepaiming_three_list_Adaper adaper3;
    private LoginController mlogincontroller;
    private SearchView searchView;
    /**
     * The tab label currently highlighted. Each tab click resets it to grey before taking its
     * place.
     */
    private TextView prensetBtn;


    /**
     * list holds the categories, list2 the sub-items of the selected category, and list3 the
     * school rows.
     */
    private List<xuekepaiming_one_model> list=new ArrayList<>();
    private List<xuekepaiming_two_model> list2=new ArrayList<>();
    private List<xuekepaiming_three_model> list3=new ArrayList<>();


    /**
     * Bound to the main thread, so parsing and adapter updates here run on the UI thread.
     */
    private Handler handler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 172:
                    Result1 result171 = (Result1) msg.obj;
                    if (result171.getCode()==200){

                        // The reply data is parsed as a JSON array, and each element is mapped to
                        // a category model and added to list.
                        JSONArray jsonArray =JSON.parseArray(result171.getData());
                        for (int i = 0; i < jsonArray.size(); i++) {
                            JSONObject object2 =JSON.parseObject(jsonArray.get(i).toString());

                            xuekepaiming_one_model model = JSON.parseObject(object2.toString(), xuekepaiming_one_model.class);
                            list.add(model);
                        }
                        // Entry 0 of the reply fills the second list at first; an empty reply
                        // leaves it empty.
                        JSONArray jsonArray1 = list.isEmpty() ? new JSONArray() : JSON.parseArray(list.get(0).getList().toString());
                        for (int i = 0; i < jsonArray1.size(); i++) {

                            xuekepaiming_two_model model = JSON.parseObject(jsonArray1.get(i).toString(), xuekepaiming_two_model.class);
                            list2.add(model);
                        }

                        // initUI binds the first-level and second-level lists only after both have
                        // been filled.
                        initUI();

                    }
                    break;

                case 174:
                    Result1 result173 = (Result1) msg.obj;

                    if (result173.getCode()==200){

                        JSONArray jsonArray =JSON.parseArray(result173.getData());
                        for (int i = 0; i < jsonArray.size(); i++) {

                            JSONObject object2 = JSON.parseObject(jsonArray.get(i).toString());

                            xuekepaiming_three_model model = JSON.parseObject(object2.toString(), xuekepaiming_three_model.class);
                            list3.add(model);

                        }
                        adaper3 = new xuekepaiming_three_list_Adaper(getBaseContext(), (ArrayList) list3);
                        listView3.setAdapter(adaper3);

                        // The header with the search box is added here, after the first school
                        // list is bound.
                        listView3.addHeaderView(headView);
                    }
                    break;
                case 176:
                    Result1 result172 = (Result1) msg.obj;

                    if (result172.getCode()==200){
                        // A new list replaces the rows of the previous school. The header added in
                        // case 174 is not added again here.
                        list3=new ArrayList<>();

                        JSONArray jsonArray =JSON.parseArray(result172.getData());
                        for (int i = 0; i < jsonArray.size(); i++) {

                            JSONObject object2 = JSON.parseObject(jsonArray.get(i).toString());

                            xuekepaiming_three_model model = JSON.parseObject(object2.toString(), xuekepaiming_three_model.class);
                            list3.add(model);

                        }

                        adaper3 = new xuekepaiming_three_list_Adaper(getBaseContext(), (ArrayList) list3);
                        listView3.setAdapter(adaper3);

                    }
                    break;

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xuekepaiming);


        fanhui=(Button)findViewById(R.id.weiclass_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XuekepaimingActivity.this.finish();
            }
        });
        //一,二级listview
        listView1 =(ListView) findViewById(R.id.listview1);
        listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int positon, long id) {

                // Rows exist only after initUI has bound adaper, so it is set when this runs.
                // Invalidating redraws the rows so the highlight moves.
                adaper.setSelectedPosition(positon);
                adaper.notifyDataSetInvalidated();

                // The sub-list is rebuilt from the tapped category's nested list and bound with a
                // new adapter, replacing the one from initUI.
                list2=new ArrayList<>();
                JSONArray jsonArray1 = JSON.parseArray(list.get(positon).getList().toString());
                for (int i = 0; i < jsonArray1.size(); i++) {

                    xuekepaiming_two_model model = JSON.parseObject(jsonArray1.get(i).toString(), xuekepaiming_two_model.class);
                    list2.add(model);
                }

                adaper2 = new xuekepaiming_two_Adaper(getBaseContext(), (ArrayList) list2);
                listView2.setAdapter(adaper2);

            }

        });



        listView2 =(ListView) findViewById(R.id.listview2);
        listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                // listView2 has no header, so position indexes list2 directly. The id and name go
                // to the detail screen.
                String string =list2.get(position).getName();
                String id1 =list2.get(position).getId();

                Intent intent = new Intent(XuekepaimingActivity.this.getBaseContext(), xuekepaiming_detailActivity.class);
                intent.putExtra("VID", id1);
                intent.putExtra("name", string);

                startActivity(intent);
            }

        });

        //onclick
        xueke = (TextView) findViewById(R.id.textView99);
        xueke.setTextColor(0xFF1E90FF);
        prensetBtn = xueke;
        xueke.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prensetBtn.setTextColor(0xFF383838);
                xueke.setTextColor(0xFF1E90FF);
                prensetBtn = xueke;
                // Both panels are removed before one is added back, because adding a view that
                // still has a parent throws IllegalStateException. Removing a view that is not a
                // child does nothing.
                layout.removeView(layout1);
                layout.removeView(layout2);
                layout.addView(layout1);
            }
        });
        gaoxiao=(TextView)findViewById(R.id.textView100);
        gaoxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prensetBtn.setTextColor(0xFF383838);
                gaoxiao.setTextColor(0xFF1E90FF);
                prensetBtn = gaoxiao;
                layout.removeView(layout1);
                layout.removeView(layout2);
                layout.addView(layout2);
            }
        });

        listView3 =(ListView) findViewById(R.id.listview3);
        // The header is inflated without a parent. Its search box, button and school label are
        // looked up inside it rather than in the activity layout.
        headView = LayoutInflater.from(this).inflate(R.layout.xuekepaiming_three_list_head_layout, null);

        searchView =(SearchView)headView.findViewById(R.id.search);
        searchView.setBackgroundColor(0xffd9d9d9);

        //设置搜索图标是否显示在搜索框内
        searchView.setIconifiedByDefault(false);
        //设置搜索框背景
        searchView.setBackgroundResource(R.drawable.searchview_line);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting searches for the typed query and shows it as the current school name.
                mlogincontroller.sendAsynMessage(175,query);
                school.setText(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                wk =newText;
                return false;
            }
        });

        //search button
        searchBtn=(Button) headView.findViewById(R.id.button9);
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until text has been typed. Otherwise it sends the same request as
                // submit, using the last typed text.
                if (wk == null) return;
                mlogincontroller.sendAsynMessage(175,wk);
                school.setText(wk);
            }
        });

        school =(TextView) headView.findViewById(R.id.textView111);
        // The default label matches the school name sent in the initial request below.
        school.setText("北京大学");




        mlogincontroller =new LoginController(this);
        mlogincontroller.setModelChangeListener(this);

        // Initial requests: the categories with "345", and the school list for the default school.
        mlogincontroller.sendAsynMessage(171,"345");
        mlogincontroller.sendAsynMessage(173,"北京大学");



        // These lookups run after the requests are sent. Replies go through the handler queue, so
        // they are handled only after onCreate returns.
        layout = (ConstraintLayout) findViewById(R.id.layout);
        layout1 =(ConstraintLayout) findViewById(R.id.layout1);
        layout2 =(ConstraintLayout) findViewById(R.id.layout2);
        // Starts on the first tab, so only layout1 stays attached.
        layout.removeView(layout2);





    }

    /**
     * Creates fresh adapters over the current list and list2 and binds them to the first two list
     * views.
     */
    private void initUI(){
        adaper =new xuekepaiming_list_one_Adaper(getBaseContext(), (ArrayList) list);
        listView1.setAdapter(adaper);

        adaper2 =new xuekepaiming_two_Adaper(getBaseContext(), (ArrayList) list2);
        listView2.setAdapter(adaper2);
    }

    @Override
    public void onModelChanged(int what, Object... data) {

        // Only data[0] is forwarded, as the Result1 that the handler cases cast msg.obj to.
        handler.obtainMessage(what,data[0]).sendToTarget();

    }
}
