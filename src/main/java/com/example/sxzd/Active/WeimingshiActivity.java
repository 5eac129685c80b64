/*
 * Lists videos ten per request in a MyListViewUtils list, with a popup of subject buttons as a
 * filter, through numbered LoginController requests. onCreate sends request 86 for all subjects at
 * offset 0, and the handler's case 87 replaces the list and adapter; onLoad sends 88 with the
 * current type and offset, and case 89 appends. offset, type, loadPending and dropNextLoad are
 * shared by the button handlers, onLoad and the handler, so that a page still in flight when the
 * filter changes is discarded. Tapping a row opens WeiclassDetailActivity with type "mingshi" and
 * that row's ID.
 */
package com.example.sxzd.Active;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.sxzd.Adapter.weimingshi_list_Adaper;
import com.example.sxzd.Controller.LoginController;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Controller.MyListViewUtils;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.Model.weimingshi_list_model;
import com.example.sxzd.R;

import java.util.ArrayList;
import java.util.List;

public class WeimingshiActivity extends BaseActivity implements ModelChangeListener, MyListViewUtils.LoadListener {

    MyListViewUtils listView;
    private LoginController mlogincontroller;
    private Button fanhui,shaixuan,prenseBtn;
    RelativeLayout layout;
    private PopupWindow popupWindow;
    private String type = "";
    private weimingshi_list_Adaper adaper;
    /**
     * Start of the next page: a 200 reply in case 87 or 89 adds 10, and picking a filter resets it
     * to 0.
     */
    private int offset = 0;
    /**
     * True from onLoad until the next 89 reply arrives.
     */
    private boolean loadPending = false;
    /**
     * Set when a filter is picked while a load is pending, so that load's 89 reply is ignored.
     */
    private boolean dropNextLoad = false;
    /**
     * subject and types are parallel by index: button i shows subject[i] and filters by types[i],
     * and index 0 sends an empty type.
     */
    String[] subject = {"全部","语文","数学","英语","物理","化学","生物","政治","地理","历史"};
    String[] types = {"","chinese","math","english","physics","chemistry","biology","politics","geography","history"};
    private List<weimingshi_list_model> list2 = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_weimingshi);

        fanhui = findViewById(R.id.classListvideo_fanhui);

        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        listView = findViewById(R.id.listmodel);
        listView.setInteface(this);

        listView.setDividerHeight(0);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes list2 directly, the same list the adapter was built from.
                String id1 = list2.get(position).getId();

                Intent intent = new Intent(WeimingshiActivity.this.getBaseContext(), WeiclassDetailActivity.class);
                intent.putExtra("type", "mingshi");
                intent.putExtra("ID", id1);
                startActivity(intent);
            }
        });


        mlogincontroller = new LoginController(this);
        mlogincontroller.setModelChangeListener(this);
        // First page: empty type, page size "10", offset "0".
        mlogincontroller.sendAsynMessage(86,"","10","0");

        shaixuan= findViewById(R.id.shaixuan);
        shaixuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v1) {

                LayoutInflater layoutInflater = (LayoutInflater) WeimingshiActivity.this.getSystemService(LAYOUT_INFLATER_SERVICE);
                View view = layoutInflater.inflate(R.layout.weimingshi_shaixuan_layout, null, false);
                // 创建PopupWindow实例
                popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, true);

                layout = view.findViewById(R.id.layout);

                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);

                int widthPixels = dm.widthPixels;
                int heightPixels = dm.heightPixels;

                for (int i = 0; i < 10; i++) {
                    final Button button = new Button(WeimingshiActivity.this.getBaseContext());
                    button.setText(subject[i]);
                    button.setTextColor(Color.rgb(102, 102, 102));
                    // Each time the popup opens, its buttons are built anew with button 0
                    // highlighted; prenseBtn tracks the highlighted one.
                    if (i == 0) {
                        button.setTextColor(Color.rgb(30, 144, 255));
                        prenseBtn = button;
                    }
                    button.setTag(String.valueOf(i));
                    // Buttons fill a 5-column grid of 140-pixel rows: with widthPixels 1080 each
                    // is (1080-90)/5 = 198 wide and column c starts at 216*c+20, so button 7 sits
                    // in column 2, row 1, at left 452 and top 140.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((widthPixels - 90) / 5, 140);
                    params.leftMargin = ((widthPixels - 100) / 5 + 20) * (i % 5) + 20;
                    params.topMargin = (i / 5) * 140;
                    layout.addView(button, params);

                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            prenseBtn.setTextColor(Color.BLACK);
                            button.setTextColor(Color.rgb(30, 144, 255));
                            prenseBtn = button;

                            // With offset reset and a pending page marked stale, the fresh 87
                            // reply restarts paging from 0 and the old filter's page is not
                            // appended.
                            offset = 0;
                            dropNextLoad = loadPending;
                            if (button.getTag().equals("0")) {
                                type = "";
                                mlogincontroller.sendAsynMessage(86, "", "10", "0");

                            } else {
                                type = types[Integer.parseInt((String) button.getTag())];
                                mlogincontroller.sendAsynMessage(86, type, "10", "0");
                            }

                            popupWindow.dismiss();
                        }
                    });
                }

                LayoutInflater.from(WeimingshiActivity.this).inflate(R.layout.weiclass_shaixuan_layout, null);

                popupWindow.showAsDropDown(shaixuan);

            }
        });

    }

    @Override
    public void onModelChanged(int tmsg, Object... param) {

        // Only param[0] is forwarded, with the request code as what, to the handler created on the
        // main thread.
        handler.obtainMessage(tmsg, param[0]).sendToTarget();
    }

    @Override
    public void onLoad() {
        // Set before sending, so a filter change made while the reply is outstanding can mark it
        // stale.
        loadPending = true;
        mlogincontroller.sendAsynMessage(88, type, "10", String.valueOf(offset));
    }

    // 创建一个Handler
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 87:
                    Result1 result87 = (Result1) msg.obj;
                    if (result87.getCode() == 200) {
                        // rows is re-serialized and parsed as an array; list2 is replaced by a new
                        // list, and a new adapter built from it replaces the old one.
                        JSONArray array = JSON.parseArray(JSON.parseObject(result87.getData()).get("rows").toString());
                        list2 = new ArrayList<>();
                        for (int i = 0; i < array.size(); i++) {
                            JSONObject jsonObject1 = (JSONObject) array.get(i);
                            weimingshi_list_model person = JSON.parseObject(jsonObject1.toString(), weimingshi_list_model.class);
                            list2.add(person);
                        }
                        // After the first page offset is 10, so the first onLoad asks for items
                        // from 10.
                        offset = offset + 10;
                        adaper = new weimingshi_list_Adaper(WeimingshiActivity.this.getBaseContext(), (ArrayList<weimingshi_list_model>) list2);
                        listView.setAdapter(adaper);
                    }
                    break;
                case 89:
                    Result1 result89 = (Result1) msg.obj;
                    // The stale flag and loadPending are read and cleared before the code is
                    // checked, so every 89 reply ends the pending state exactly once.
                    boolean staleLoad = dropNextLoad;
                    dropNextLoad = false;
                    loadPending = false;
                    if (!staleLoad && result89.getCode() == 200) {
                        JSONArray array = JSON.parseArray(JSON.parseObject(result89.getData()).get("rows").toString());
                        for (int i = 0; i < array.size(); i++) {
                            JSONObject jsonObject1 = (JSONObject) array.get(i);
                            weimingshi_list_model person = JSON.parseObject(jsonObject1.toString(), weimingshi_list_model.class);
                            // Appends into list2, the list case 87 handed to the adapter, and
                            // offset moves on only for pages that were kept.
                            list2.add(person);
                        }
                        offset = offset + 10;
                    }

                    // This runs even when the code is not 200, so the list always leaves its
                    // loading state. adaper exists only after an earlier 87
                    // result.
                    if (adaper != null) adaper.notifyDataSetChanged();
                    listView.loadComplete();

                    break;
            }

        }
    };
}
