/*
 * Shows a tree of question-bank entries for one node, whose id arrives as the "ID" intent extra,
 * and lets the user open tikudatiActivity on an entry with "ny" set to "1" or "2". onCreate wires
 * the click handlers and asks LoginController for task 375 with that id. The reply comes back
 * through onModelChanged and is posted to the handler, where task 376 with code 200 rebuilds the
 * lists from the JSON payload. Depending on the first entry's "info" field, either the flat
 * ListView or the ExpandableListView is placed in the layout. Picking a sibling from the header
 * popup repeats the 375 request with the new id.
 */
package com.example.sxzd.Active;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.sxzd.Adapter.shitikuAdapee2;
import com.example.sxzd.Adapter.shitikuAdaper1;
import com.example.sxzd.Controller.LoginController;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.Model.shitikumodel1;
import com.example.sxzd.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * list holds the top-level entries of the current reply, list3 holds one child list per entry in
 * nested mode, and list2 holds the "brother" entries offered in the header popup; all three are
 * replaced, not cleared, on each successful reply.
 */
public class ShitiyuwenActivity extends BaseActivity implements ModelChangeListener {
    private Button fanhui;
    /**
     * Id sent with task 375; it starts as the intent extra and is overwritten when a sibling is
     * picked, so later requests use the new node.
     */
    private String ID;
    private LoginController mlogincontroller;
    private List<shitikumodel1> list = new ArrayList<>();
    private List<List<shitikumodel1>> list3 = new ArrayList<>();
    private List<shitikumodel1> list2 = new ArrayList<>();
    private RelativeLayout layout;
    private ListView listView;
    private ConstraintLayout constraintLayout;
    private ExpandableListView expandableListView;
    private shitikuAdaper1 adaper;
    private shitikuAdapee2 adapee2;
    private TextView textView;
    private PopupWindow popupWindow;
    private PopupWindow popupWindow2;
    private TextView nan;
    private TextView yi;
    private TextView quxiao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shitiyuwen);
        fanhui = (Button) findViewById(R.id.weiclass_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ID = getIntent().getStringExtra("ID");
        listView = (ListView) findViewById(R.id.listview);
        textView = (TextView) findViewById(R.id.textView455);
        constraintLayout = (ConstraintLayout) findViewById(R.id.layout);
        listView.setDividerHeight(0);
        // Reads the field list at click time, so row i indexes the entries from the latest reply
        // that filled it; in flat mode row i maps to list.get(i).
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                shitikumodel1 model=list.get(i);
                LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                View view6= inflater.inflate(R.layout.tikunanyilayout, null, false);
                // A new popup is built on every click and kept in popupWindow2 so the cancel
                // handler dismisses this same instance.
                popupWindow2 = new PopupWindow(view6, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                int width = dm.widthPixels; // 屏幕宽度
                int height = dm.heightPixels; // 屏幕高度
                yi=view6.findViewById(R.id.textView460);
                yi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Both options start tikudatiActivity with the id and level of the clicked
                        // entry; only the "ny" extra differs, "1" here and "2" from nan.
                        Intent intent = new Intent(getBaseContext(), tikudatiActivity.class);
                        intent.putExtra("ID",model.getId());
                        intent.putExtra("level",model.getLevel());
                        intent.putExtra("ny","1");
                        startActivity(intent);
                    }
                });
                nan=view6.findViewById(R.id.textView461);
                nan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getBaseContext(), tikudatiActivity.class);
                        intent.putExtra("ID",model.getId());
                        intent.putExtra("level",model.getLevel());
                        intent.putExtra("ny","2");
                        startActivity(intent);
                    }
                });
                quxiao=view6.findViewById(R.id.textView463);
                quxiao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow2.dismiss();
                    }
                });



                // Anchored below textView and shifted 400 pixels down, a fixed pixel offset that
                // does not scale with screen density.
                popupWindow2.showAsDropDown(textView, 0, 400);
            }
        });
        expandableListView = (ExpandableListView) findViewById(R.id.expandablelistview);
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
                // i1 indexes a flattened child list that holds children and grandchildren
                // together, so it counts positions across both levels.
                shitikumodel1 model=list3.get(i).get(i1);
                    // Entries whose stu is "0" open nothing, yet the method still returns true and
                    // marks the click as handled.
                    if(!model.getStu().equals("0")){
                        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                        View view6= inflater.inflate(R.layout.tikunanyilayout, null, false);
                        popupWindow2 = new PopupWindow(view6, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

                        DisplayMetrics dm = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(dm);
                        int width = dm.widthPixels; // 屏幕宽度
                        int height = dm.heightPixels; // 屏幕高度
                        yi=view6.findViewById(R.id.textView460);
                        yi.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(getBaseContext(), tikudatiActivity.class);
                                intent.putExtra("ID",model.getId());
                                intent.putExtra("level",model.getLevel());
                                intent.putExtra("ny","1");
                                startActivity(intent);
                            }
                        });
                        nan=view6.findViewById(R.id.textView461);
                        nan.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(getBaseContext(), tikudatiActivity.class);
                                intent.putExtra("ID",model.getId());
                                intent.putExtra("level",model.getLevel());
                                intent.putExtra("ny","2");
                                startActivity(intent);
                            }
                        });
                        quxiao=view6.findViewById(R.id.textView463);
                        quxiao.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                popupWindow2.dismiss();
                            }
                        });



                        popupWindow2.showAsDropDown(textView, 0, 400);
                    }
                return true;
            }
        });
        // The listener is registered before the request is sent, so the reply has somewhere to
        // arrive.
        mlogincontroller = new LoginController(this);
        mlogincontroller.setModelChangeListener(this);
        // Task 375 requests the tree for ID; the handler only reacts to what code 376.
        mlogincontroller.sendAsynMessage(375,ID);
    }

    @Override
    public void onModelChanged(int taskName, Object... data) {
        // Only data[0] is forwarded, wrapped in a Message whose what is the task code, so the work
        // runs on the handler's looper thread rather than the caller's.
        handler.obtainMessage(taskName, data[0]).sendToTarget();
    }

    /**
     * Built in a field initializer with the no-argument constructor, so it binds to the looper of
     * the thread constructing the activity. Any task other than 376, or a result code other than
     * 200, is ignored and leaves the current lists and adapters in place.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int taskID = msg.what;
            if (taskID == 376) {
                Result1 result = (Result1) msg.obj;
                if (result.getCode() == 200) {
                    // Fresh lists replace the old ones; adapters built earlier keep the old
                    // instances until new adapters are set below.
                    list = new ArrayList<>();
                    list2 = new ArrayList<>();
                    list3 = new ArrayList<>();
                    JSONObject o = JSON.parseObject(result.getData());
                    JSONArray arr1 = (JSONArray) o.get("lists");
                    // The "brother" entries become list2, the choices shown by the header popup.
                    JSONArray arr2 = (JSONArray) o.get("brother");
                    for (int i = 0; i < arr2.size(); i++) {
                        shitikumodel1 wodel = JSON.parseObject(arr2.get(i).toString(), shitikumodel1.class);
                        list2.add(wodel);
                    }
                    // Set again on every reply; the listener reads the field list2 when clicked,
                    // and with an empty list2 the click does nothing.
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (list2.size() > 0) {
                                //加载弹出框的布局
                                LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                                View view2 = inflater.inflate(R.layout.weimingshi_shaixuan_layout, null, false);
                                popupWindow = new PopupWindow(view2, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

                                layout = (RelativeLayout) view2.findViewById(R.id.layout);
                                // 测量屏幕的宽高
                                DisplayMetrics dm = new DisplayMetrics();
                                getWindowManager().getDefaultDisplay().getMetrics(dm);
                                int width = dm.widthPixels; // 屏幕宽度
                                int height = dm.heightPixels; // 屏幕高度

                                // Lays siblings out three per row. With a 1080 px wide screen, c
                                // is 990 and each cell is 330 by 99. Sibling 4 lands in column 1,
                                // row 1, so leftMargin is 350*1+30 = 380 and topMargin is 99*1+20
                                // = 119.
                                for (int i2 = 0; i2 < list2.size(); i2++) {
                                    TextView button = new TextView(getBaseContext());//创建button按钮
                                    button.setText(list2.get(i2).getName());
                                    button.setTextColor(0xff666666);
                                    // The tag carries the sibling id that the click handler reads
                                    // back.
                                    button.setTag(list2.get(i2).getId());
                                    button.setGravity(Gravity.CENTER);
                                    int c = width - 90;
                                    int widthTag = c / 3;
                                    int heightTag = c / 10;
                                    //上下布局
                                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                            widthTag,
                                            heightTag);//屏幕宽度-90为了控制边距，/3代表三列，与上一个数的乘积用于确定positionX,用位置与3取余。与上一个数的乘积用于确定positionY
                                    params.leftMargin = (widthTag + 20) * (i2 % 3) + 30;//左右布局，代表页面宽度
                                    params.topMargin = heightTag * (i2 / 3) + 20;//上下布局
                                    layout.addView(button, params);
                                    button.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Switching node overwrites ID and reloads; the new
                                            // reply rebuilds every list and rebinds the header.
                                            ID = button.getTag().toString();
                                            mlogincontroller.sendAsynMessage(375, ID);
                                            popupWindow.dismiss();
                                        }
                                    });

                                }
                                //弹出PopWindow
                                popupWindow.showAsDropDown(textView);
                            }
                        }
                    });
                    // Only the first entry decides the mode, read with org.json: an "info" value
                    // whose string form is longer than ten characters selects the nested
                    // ExpandableListView, and anything else selects the flat ListView.
                    org.json.JSONObject o2= null;
                    try {
                        o2 = new org.json.JSONObject(arr1.get(0).toString());
                        if(o2.has("info")&&o2.get("info").toString().length()>10){
                            // Both lists are removed before one is added back, so exactly one sits
                            // in the layout and addView never receives a view that still has a
                            // parent, which would throw.
                            constraintLayout.removeView(expandableListView);
                            constraintLayout.removeView(listView);
                            constraintLayout.addView(expandableListView);
                            for (int i = 0; i < arr1.size(); i++) {
                                shitikumodel1 testmodel = JSON.parseObject(arr1.get(i).toString(), shitikumodel1.class);
                                list.add(testmodel);
                                // Each entry's info is itself a JSON array string of children, and
                                // each child's info holds its own children, which are appended
                                // right after it. For example, children A (with A1, A2) and B give
                                // list6 = [A, A1, A2, B].
                                JSONArray arr5 = JSON.parseArray(testmodel.getInfo());
                                List<shitikumodel1> list6=new ArrayList<>();
                                for (int j = 0; j < arr5.size(); j++) {
                                    shitikumodel1 model=JSON.parseObject(arr5.get(j).toString(), shitikumodel1.class);
                                    list6.add(model);
                                    JSONArray arr6 = JSON.parseArray(model.getInfo());
                                    if(arr6.size()>0){
                                        for(int k=0;k<arr6.size();k++){
                                            shitikumodel1 model2=JSON.parseObject(arr6.get(k).toString(), shitikumodel1.class);
                                            list6.add(model2);
                                        }

                                    }

                                }
                                list3.add(list6);
                            }
                            // Group positions match list and child positions match list3; group 0
                            // starts expanded.
                            adapee2=new shitikuAdapee2(list,list3);
                            expandableListView.setAdapter(adapee2);
                            expandableListView.expandGroup(0);
                        }else{
                            // Same swap as the nested branch, leaving only the ListView in the
                            // layout.
                            constraintLayout.removeView(listView);
                            constraintLayout.removeView(expandableListView);
                            constraintLayout.addView(listView);
                            //二级
                            for(int i=0;i<arr1.size();i++){
                                shitikumodel1 testmodel=JSON.parseObject(arr1.get(i).toString(),shitikumodel1.class);
                                list.add(testmodel);
                            }
                            // The cast holds because list was just assigned an ArrayList in this
                            // reply.
                            adaper=new shitikuAdaper1(getBaseContext(),(ArrayList<shitikumodel1>) list);
                            listView.setAdapter(adaper);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }


            }
        }

    };
}
