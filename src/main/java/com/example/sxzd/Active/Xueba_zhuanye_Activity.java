/*
 * Lists entries in pages of ten, with a subject filter popup, and opens the detail screen with
 * type "zhuanye" for a tapped row. Request 115 fetches the first page, and reply 116 replaces the
 * list and the adapter. When the list view calls onLoad, request 117 asks for the next page at
 * offset anInt, and reply 118 appends it to the same list. Choosing a filter resets anInt to zero
 * and fetches again. loadPending and dropNextLoad stop a page reply that was still in flight when
 * the filter changed from being added to the new list.
 */
package com.example.sxzd.Active;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.sxzd.Adapter.xueba_list_Adaper;
import com.example.sxzd.Controller.LoginController;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Controller.MyListViewUtils;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.Model.xueba_list_model;
import com.example.sxzd.R;

import java.util.ArrayList;
import java.util.List;

public class Xueba_zhuanye_Activity extends BaseActivity implements ModelChangeListener,MyListViewUtils.LoadListener {
    private Button fanhui;
    private ImageView imageView;
    private TextView textView;
    /**
     * Backing list for the adapter; case 116 swaps in a new list, and item clicks index into
     * whichever list is current.
     */
    private List<xueba_list_model> list = new ArrayList<xueba_list_model>();
    private LoginController mlogincontroller;
    private MyListViewUtils listView;
    xueba_list_Adaper ada;
    private RelativeLayout layout;
    /**
     * Keyword sent with each page request; nothing here reassigns it, so page loads go out with an
     * empty keyword.
     */
    String kw = "";
    /**
     * Selected subject text, or empty for 全部; it is sent as the filter with every request and
     * picks which popup button is highlighted.
     */
    String type = "";
    private PopupWindow popupWindow;
    /**
     * Offset of the next page: 0 before the first reply, then 10, 20 and so on after each
     * successful page.
     */
    private int anInt = 0;
    /**
     * True from onLoad until reply 118 arrives.
     */
    private boolean loadPending = false;
    /**
     * Set when a filter is chosen while a page load is pending, so that load's reply is discarded
     * rather than appended to the filtered list.
     */
    private boolean dropNextLoad = false;
    String  []subject =  {"全部", "经济学", "医学", "工学", "理学", "法学", "管理学", "农学", "历史学", "文学", "哲学", "教育学", "艺术学"};

    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 116: {
                    Result1 result1 = (Result1) msg.obj;
                    if (result1.getCode() == 200){
                        // A fresh list and adapter replace the old ones, so rows from the earlier
                        // filter go away; a filter click reset anInt to 0, so this first page
                        // brings it to 10.
                        list = new ArrayList<xueba_list_model>();
                        JSONObject res = JSON.parseObject(result1.getData());
                        JSONArray jarray = (JSONArray) res.get("rows");
                        JSONObject jcontent;
                        for (int i = 0;i <jarray.size();i++){
                            jcontent = (JSONObject)jarray.get(i);
                            xueba_list_model model = JSON.parseObject(jcontent.toString(),xueba_list_model.class);
                            list.add(model);
                        }
                        anInt = anInt+10;
                        ada = new xueba_list_Adaper(getBaseContext(), (ArrayList<xueba_list_model>) list);
                        listView.setAdapter(ada);
                    }
                    break;
                }
                case 118: {
                    Result1 result2 = (Result1) msg.obj;
                    // Rows are appended to the list built in case 116, which the adapter shows
                    // once that case has run. On a failed reply anInt stays put and the next
                    // onLoad asks for the same offset again.
                    boolean staleLoad = dropNextLoad;
                    dropNextLoad = false;
                    loadPending = false;
                    if (!staleLoad && result2.getCode() == 200){
                        JSONObject res = JSON.parseObject(result2.getData());
                        JSONArray jarray = (JSONArray) res.get("rows");
                        JSONObject jcontent;
                        for (int i = 0;i <jarray.size();i++){
                            jcontent = (JSONObject)jarray.get(i);
                            xueba_list_model model = JSON.parseObject(jcontent.toString(),xueba_list_model.class);
                            list.add(model);
                        }
                        anInt = anInt+10;
                    }
                    // The adapter is refreshed and loadComplete is called even for a dropped or
                    // failed reply, so the list's loading state always ends.
                    if (ada != null) ada.notifyDataSetChanged();
                    listView.loadComplete();
                    break;
                }

            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xueba_zhuanye_);
        fanhui = findViewById(R.id.classListvideo_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        imageView = findViewById(R.id.imageView160);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getBaseContext(), xuebazhuanyesearchActivity.class);

                startActivity(intent);
            }
        });
        listView = findViewById(R.id.listmodel);
        listView.setInteface(this);
        listView.setDividerHeight(0);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the current list directly.
                String xbid = list.get(position).getId();
                Intent intent = new Intent(getBaseContext(), XuebaFangfaDetailActivity.class);

                intent.putExtra("VID",xbid);
                intent.putExtra("type","zhuanye");
                startActivity(intent);
            }
        });
        textView = findViewById(R.id.textView558);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
                //专业筛选条件的布局
                @SuppressLint("WrongConstant") View templateView = inflater.inflate(R.layout.xuebazhuanyeshaixuanlayout, null,false);

                // Created focusable, then stretched to fill the screen in both directions.
                popupWindow = new PopupWindow(templateView,LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
                popupWindow.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
                popupWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);

                layout = templateView.findViewById(R.id.layout);
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                int mScreenWidth = dm.widthPixels;
                // Button sizes come from 80% of the screen width: on a 1080 px screen popupWidth
                // is 864, rowWidth 764, and each button is 191 by 95.
                int popupWidth = (int)(mScreenWidth*0.8);

                for (int i = 0; i < subject.length; i++) {
                    final Button btn = new Button(getBaseContext());
                    btn.setText(subject[i]);

                    btn.setTextColor(0xFF666666);
                    btn.setTag(String.valueOf(i + 1));
                    btn.setTextSize(12);
                    int rowWidth = popupWidth-100;
                    int btnWith = rowWidth / 4;
                    int btnHeigh = rowWidth / 8;
                    RelativeLayout.LayoutParams buttonLayout = new RelativeLayout.LayoutParams(btnWith,btnHeigh);
                    // 设置按钮间的横向间距
                    buttonLayout.leftMargin = ((btnWith)+20)*(i%4)+20;
                    // Four buttons per row: with the 1080 px numbers, index 5 sits in column 1 at
                    // left 231 and in row 1 at top 95; the thirteen subjects fill four rows, and
                    // the last holds only 艺术学.
                    buttonLayout.topMargin = (btnHeigh)*(i/4) ;

                    layout.addView(btn, buttonLayout);
//        设置默认选中项
                    if (type.equals("")&&i==0){
                        btn.setTextColor(0xFF1E90EF);
                    }
                    // With no filter 全部 is highlighted; otherwise the button whose text equals
                    // type is highlighted.
                    if (type.equals(subject[i])){
                        btn.setTextColor(0xFF1E90EF);
                    }
                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Choosing 全部 clears the filter to an empty string rather than sending
                            // its text.
                            if (btn.getText().toString().equals(subject[0])){
                                type = "";
                            }else {
                                type = btn.getText().toString();
                            }

                            popupWindow.dismiss();
                            // Resets the offset and marks any pending load as stale before
                            // fetching the first page again, so the filtered list starts from
                            // zero.
                            anInt = 0;
                            dropNextLoad = loadPending;
                            mlogincontroller.sendAsynMessage(115,"","1",type,"10","0");
                        }
                    });
                }

//        设置默认显示view
                popupWindow.showAsDropDown(textView);

            }
        });

        mlogincontroller = new LoginController(this);
        mlogincontroller.setModelChangeListener(this);
        // First page with no filter: page size 10, offset 0.
        mlogincontroller.sendAsynMessage(115,"","1","","10","0");
    }
    @Override
    public void onModelChanged(int type, Object... params) {
        handler.obtainMessage(type, params[0]).sendToTarget();
    }

    @Override
    public void onLoad() {
        // Marked pending before the request is sent, so a filter click made before the reply
        // arrives can flag it as stale.
        loadPending = true;
        mlogincontroller.sendAsynMessage(117,kw,"1",type,"10",String.valueOf(anInt));
    }
}
