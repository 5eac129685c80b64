/*
 * Drives a two-pane browser of zhuanye categories: a flat first-level ListView and an
 * ExpandableListView of groups with their entries. The benke and zhuanke tabs set index and
 * request the first level with code 179. The reply, handled as 180, fills listView1 and at once
 * requests the second level for the first row with code 181; that reply, handled as 182, fills
 * listView2. Tapping a first-level row requests its second level, and tapping a child opens a
 * detail screen chosen by index. Controller callbacks are forwarded through handler, so every list
 * and view update happens there.
 */
package com.example.sxzd.Active;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.sxzd.Adapter.zhuanye_one_list_Adaper;
import com.example.sxzd.Adapter.zhuanyexinxi_two_list_Adaper;
import com.example.sxzd.Controller.LoginController;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.Model.zhuanyexinxiOne_model;
import com.example.sxzd.R;

import java.util.ArrayList;
import java.util.List;

public class ZhuanyexinxiActivity extends BaseActivity implements ModelChangeListener {

    private TextView benke;
    private Button fanhui;
    private TextView zhuanke;
    private TextView presentBtn;
    private ListView listView1;//一级列表
    private ExpandableListView listView2;//二级列表
    private zhuanye_one_list_Adaper adaper1;
    private zhuanyexinxi_two_list_Adaper adaper2;
    /**
     * Current tab: 1 while benke is selected, 2 while zhuanke is. It only decides which detail
     * activity a child tap opens, and it starts at 1 to match the initial request in onCreate.
     */
    private int index = 1;
    /**
     * First-level rows. The list is replaced on each 180 reply and indexed by listView1 positions,
     * so a row click reads the entry from the current data.
     */
    List<zhuanyexinxiOne_model> list = new ArrayList<zhuanyexinxiOne_model>();
    /**
     * Group titles for listView2, parallel with list3: list2.get(i) names the children held in
     * list3.get(i).
     */
    List<String> list2 = new ArrayList<>();
    List<List<zhuanyexinxiOne_model>> list3 = new ArrayList<>();
    private LoginController mlogincontroller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhuanyexinxi);
        fanhui = (Button) findViewById(R.id.weiclass_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZhuanyexinxiActivity.this.finish();
            }
        });
        listView1 = (ListView) findViewById(R.id.listview1);
        listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Records the tapped row in the adapter and invalidates the list, so rows redraw
                // with the new selection before the second-level reply arrives.
                adaper1.setSelectedPosition(position);
                adaper1.notifyDataSetInvalidated();
                // Requests this row's second level by its id; listView2 keeps its old content
                // until the 182 reply replaces it.
                mlogincontroller.sendAsynMessage(181, list.get(position).getId());
            }
        });
        listView2 = (ExpandableListView) findViewById(R.id.expandablelistview);
        listView2.setDividerHeight(0);
        listView2.setGroupIndicator(null);
        listView2.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                        int childPosition, long id) {
                // Both branches pass the tapped child's name and id under name and VID, and only
                // the target activity depends on index. Returning true marks the click as handled.
                if (index == 1) {
                    //跳转专业详情---本科
                    Intent intent = new Intent(getBaseContext(), zhuanye_benke_detail_Activity.class);
                    String id_zhuanye = list3.get(groupPosition).get(childPosition).getId();
                    intent.putExtra("name", list3.get(groupPosition).get(childPosition).getName());
                    intent.putExtra("VID", id_zhuanye);
                    startActivity(intent);
                }
                if (index == 2) {
                    //跳转专业详情-----专科
                    Intent intent = new Intent(getBaseContext(), zhuanyexinxi_zhuanke_Activity.class);
                    String id_zhuanye = list3.get(groupPosition).get(childPosition).getId();
                    intent.putExtra("name", list3.get(groupPosition).get(childPosition).getName());
                    intent.putExtra("VID", id_zhuanye);
                    startActivity(intent);
                }
                return true;
            }
        });
        benke = (TextView) findViewById(R.id.textView126);
        // presentBtn tracks the highlighted tab so the next tab click can reset its colour. benke
        // starts highlighted because the first request loads index 1.
        presentBtn = benke;
        benke.setTextColor(0xFF1E90FF);
        benke.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presentBtn.setTextColor(0xFF383838);
                benke.setTextColor(0xFF1E90FF);
                presentBtn = benke;
                index = 1;
                // Both lists are cleared at once, so rows from the previous tab can't be seen or
                // clicked while new data loads. The cast selects the setAdapter overload for that
                // adapter type, because a bare null would match both ExpandableListView overloads.
                listView1.setAdapter(null);
                listView2.setAdapter((zhuanyexinxi_two_list_Adaper) null);
                mlogincontroller.sendAsynMessage(179, "1");
            }
        });
        zhuanke = (TextView) findViewById(R.id.textView127);
        zhuanke.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presentBtn.setTextColor(0xFF383838);
                zhuanke.setTextColor(0xFF1E90FF);
                presentBtn = zhuanke;
                index = 2;
                listView1.setAdapter(null);
                listView2.setAdapter((zhuanyexinxi_two_list_Adaper) null);
                mlogincontroller.sendAsynMessage(179, "2");
            }
        });

        // The controller is created after the listeners, which only use it when clicked. The
        // listener is set before the first request, which fetches the benke first level.
        mlogincontroller = new LoginController(this);
        mlogincontroller.setModelChangeListener(this);
        mlogincontroller.sendAsynMessage(179, "1");
    }

    /**
     * The field is initialised while the activity is built on the main thread, so the no-argument
     * Handler binds to the main looper. handleMessage can therefore touch views whatever thread
     * onModelChanged is called on.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Result1 jo;
            switch (msg.what) {
                case 180://获取一级分类
                    jo = (Result1) msg.obj;
                    if (jo.getCode() == 200) {
                        list = new ArrayList<zhuanyexinxiOne_model>();
                        String data = jo.getData();
                        // data is a JSON array; each element is reparsed from its string form into
                        // a model, so element order becomes row order.
                        JSONArray jsonArray = JSON.parseArray(data);
                        for (int i = 0; i < jsonArray.size(); i++) {
                            zhuanyexinxiOne_model model = JSON.parseObject(jsonArray.get(i).toString(), zhuanyexinxiOne_model.class);
                            list.add(model);
                        }
                        adaper1 = new zhuanye_one_list_Adaper(getBaseContext(), (ArrayList<zhuanyexinxiOne_model>) list);
                        listView1.setAdapter(adaper1);
                        // Chains straight into the second level for the first row, so the right
                        // pane fills without a tap.
                        mlogincontroller.sendAsynMessage(181, list.get(0).getId());
                    }
                    break;
                case 182://获取二级分类
                    jo = (Result1) msg.obj;
                    if (jo.getCode() == 200) {
                        String data = jo.getData();
                        //二级数据
                        JSONArray jsonArray = JSON.parseArray(data);
                        list3 = new ArrayList<List<zhuanyexinxiOne_model>>();
                        list2 = new ArrayList<String>();
                        for (int i = 0; i < jsonArray.size(); i++) {
                            JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                            list2.add(jsonObject.get("name").toString());
                            String data2 = jsonObject.get("info").toString();
                            List<zhuanyexinxiOne_model> liarray = new ArrayList<zhuanyexinxiOne_model>();
                            JSONArray jsonArray_2 = JSON.parseArray(data2);
                            for (int p = 0; p < jsonArray_2.size(); p++) {
                                zhuanyexinxiOne_model model = JSON.parseObject(jsonArray_2.get(p).toString(), zhuanyexinxiOne_model.class);
                                liarray.add(model);
                            }
                            list3.add(liarray);
                        }
                        adaper2 = new zhuanyexinxi_two_list_Adaper(getBaseContext(), list2, list3);
                        listView2.setAdapter(adaper2);
                        // Group 0 is expanded only after setAdapter, once the adapter's groups
                        // exist.
                        listView2.expandGroup(0);//默认展开第一项
                    }
                    break;
            }
        }
    };

    @Override
    public void onModelChanged(int cmd, Object... arg) {
        // Only the first argument travels, as msg.obj, and the handler casts it to Result1. cmd
        // becomes msg.what, so the controller's reply code chooses the switch branch.
        handler.obtainMessage(cmd, arg[0]).sendToTarget();
    }
}
