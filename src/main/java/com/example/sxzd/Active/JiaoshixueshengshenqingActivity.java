/*
 * Shows the logged-in user's records as a paged, selectable list filtered by a status chosen in a
 * picker, and lets the user set the selected rows to status 1 or 3. onCreate requests the first
 * page for status "0" (全部). popniaji resets paging and requests the first page for the chosen
 * filter, and onLoad fetches further pages for the current filter. Controller results arrive in
 * onModelChanged and are reposted to the handler, which rebuilds the list on 438, appends to it on
 * 440 and refreshes it on 442. loadPending and dropNextLoad let the handler discard a next-page
 * reply that was requested under an earlier filter.
 */
package com.example.sxzd.Active;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.airsaid.pickerviewlibrary.OptionsPickerView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.sxzd.Adapter.xueshengshenqingAdaper;
import com.example.sxzd.Controller.LoginController;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Controller.MyListViewUtils;
import com.example.sxzd.Model.RLoginResult;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.Model.xueshnegshenqing;
import com.example.sxzd.R;
import com.example.sxzd.SXZDApplication;

import java.util.ArrayList;
import java.util.List;

public class JiaoshixueshengshenqingActivity extends BaseActivity implements ModelChangeListener, MyListViewUtils.LoadListener {

    private RLoginResult loginResult;
    private LoginController mlogincontroller;

    /**
     * The current filter label. onLoad and the picker map it to the status code they send: 全部 "0",
     * 已通过 "1", 待审核 "2", 已驳回 "3".
     */
    private String status = "全部";
    /**
     * Offset of the next page request. It is set to 0 on a filter change and grows by 10 per page
     * received.
     */
    private int page = 0;
    /**
     * True from onLoad until the next 440 reply arrives.
     */
    private boolean loadPending = false;
    /**
     * Set when the filter changes while a next-page load is outstanding, so that load's rows,
     * which belong to the old filter, are not appended to the new list.
     */
    private boolean dropNextLoad = false;
    private String isall = "0";

    private Button fanhui;
    private EditText editText;
    private MyListViewUtils listView;
    private xueshengshenqingAdaper adaper;
    private View headView;
    private ImageView imageView;
    private ImageView imageView2;
    private TextView textView;
    private TextView textView2;
    private TextView textView3;

    private List<xueshnegshenqing> list = new ArrayList<xueshnegshenqing>();
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 438: first page, 440: next page, 442: status updated
            Result1 result;
            switch (msg.what) {
                case 440:
                    result = (Result1) msg.obj;
                    // Both flags are cleared before the code check, so a failed or dropped reply
                    // still ends the pending state. For example: scroll (loadPending becomes
                    // true), then pick 已通过 (dropNextLoad becomes true); when the old 440 reply
                    // arrives it is ignored, and only the new filter's rows are shown.
                    boolean staleLoad = dropNextLoad;
                    dropNextLoad = false;
                    loadPending = false;
                    if (!staleLoad && result.getCode() == 200) {
                        JSONObject jsonObject = JSON.parseObject(result.getData());
                        JSONArray jsonArray = JSON.parseArray(jsonObject.get("rows").toString());
                        for (int i = 0; i < jsonArray.size(); i++) {
                            xueshnegshenqing shuju = JSON.parseObject(jsonArray.get(i).toString(), xueshnegshenqing.class);
                            shuju.setIsselect("0");
                            list.add(shuju);
                            isall = "0";
                            imageView2.setImageResource(R.mipmap.buttonno);
                        }
                        // Advances by the page size, not by the number of rows received.
                        page = page + 10;
                        adaper.notifyDataSetChanged();
                    }
                    // Called for every 440 reply, whether it was dropped or not, so the list
                    // view's load always finishes.
                    listView.loadComplete();
                    break;
                case 438:
                    result = (Result1) msg.obj;
                    if (result.getCode() == 200) {
                        // The list is replaced and the select-all toggle reset only on success; on
                        // failure the previous rows stay shown.
                        list = new ArrayList<>();
                        isall = "0";
                        imageView2.setImageResource(R.mipmap.buttonno);
                        JSONObject jsonObject = JSON.parseObject(result.getData());
                        // The header shows the server's total for the filter, not the number of
                        // rows loaded.
                        textView.setText("共申请" + jsonObject.get("total") + "个");
                        JSONArray jsonArray = JSON.parseArray(jsonObject.get("rows").toString());
                        for (int i = 0; i < jsonArray.size(); i++) {
                            xueshnegshenqing shuju = JSON.parseObject(jsonArray.get(i).toString(), xueshnegshenqing.class);
                            shuju.setIsselect("0");
                            list.add(shuju);
                        }
                        // The picker sets page to 0 before this request (and it starts at 0), so
                        // after a first page it is 10.
                        page = page + 10;
                        // A new adapter is needed because list now refers to a new object.
                        adaper = new xueshengshenqingAdaper(getBaseContext(), (ArrayList<xueshnegshenqing>) list);
                        listView.setAdapter(adaper);
                    }
                    break;
                case 442:
                    result = (Result1) msg.obj;
                    if (result.getCode() == 200) {
                        // The row's mid was set before the request; the 200 reply only refreshes
                        // the view.
                        adaper.notifyDataSetChanged();
                        listView.loadComplete();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiaoshixueshengshenqing);
        loginResult = ((SXZDApplication) getApplication()).mLoginResult;
        fanhui = (Button) findViewById(R.id.weiclass_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JiaoshixueshengshenqingActivity.this.finish();
            }
        });
        listView = (MyListViewUtils) findViewById(R.id.listmodel);
        listView.setDividerHeight(0);
        listView.setInteface(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header view, so a tap on position 3 toggles list.get(2).
                if (position > 0) {
                    xueshnegshenqing shuju = list.get(position - 1);
                    if (shuju.getIsselect().equals("0")) {
                        shuju.setIsselect("1");
                        adaper.notifyDataSetChanged();
                        listView.loadComplete();
                    } else {
                        shuju.setIsselect("0");
                        adaper.notifyDataSetChanged();
                        listView.loadComplete();
                    }
                }
            }
        });
        headView = LayoutInflater.from(this).inflate(R.layout.xueshengshenqinglayout, null);
        imageView2 = headView.findViewById(R.id.imageView162);
        imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty list the toggle does nothing and isall is left unchanged.
                if (list.size() > 0) {
                    if (isall.equals("0")) {
                        isall = "1";
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).setIsselect("1");
                            imageView2.setImageResource(R.mipmap.buttonyes);
                        }
                    } else {
                        isall = "0";
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).setIsselect("0");
                            imageView2.setImageResource(R.mipmap.buttonno);
                        }
                    }
                    adaper.notifyDataSetChanged();
                }
            }
        });
        // The header is added before the 438 result sets an adapter, the order older ListView
        // versions require.
        listView.addHeaderView(headView);
        textView = (TextView) headView.findViewById(R.id.textView575);
        editText = (EditText) headView.findViewById(R.id.editText22);
        imageView = (ImageView) headView.findViewById(R.id.imageView161);
        // imageView161 in the header opens the status picker.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popniaji();
            }
        });
        textView2 = (TextView) findViewById(R.id.textView581);
        textView3 = (TextView) findViewById(R.id.textView582);

        mlogincontroller = new LoginController(this);
        mlogincontroller.setModelChangeListener(this);
        // Requests the first page for status "0", size 10, offset 0, which matches the initial 全部
        // value of status.
        mlogincontroller.sendAsynMessage(437, String.valueOf(loginResult.getId()), "0", "10", "0");

        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends one 441 request per selected row with status 1, the code the 已通过 filter
                // uses, and sets the row's mid to match; rows stay in the list and stay selected.
                for(int i = 0;i<list.size();i++){
                    xueshnegshenqing shuju = list.get(i);
                    if(shuju.getIsselect().equals("1")){
                        shuju.setMid("1");
                        mlogincontroller.sendAsynMessage(441,shuju.getId(),"1");
                    }
                }
            }
        });

        textView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as textView2 but with status 3, the code the 已驳回 filter uses.
                for(int i = 0;i<list.size();i++){
                    xueshnegshenqing shuju = list.get(i);
                    if(shuju.getIsselect().equals("1")){
                        shuju.setMid("3");
                        mlogincontroller.sendAsynMessage(441,shuju.getId(),"3");
                    }
                }
            }
        });
    }

    @Override
    public void onModelChanged(int eventType, Object... params) {

        // Only the first parameter is forwarded, as msg.obj; the handler casts it to Result1.
        handler.obtainMessage(eventType, params[0]).sendToTarget();
    }

    private void popniaji() {

        OptionsPickerView pickerView = new OptionsPickerView(JiaoshixueshengshenqingActivity.this);
        // Holds the picker labels. Inside this method this local list shadows the field list, and
        // the listener reads it by the chosen index.
        final ArrayList<String> list = new ArrayList<>();
        list.add("全部");
        list.add("待审核");
        list.add("已通过");
        list.add("已驳回");
        pickerView.setPicker(list);
        pickerView.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int option3) {

                status = list.get(options1);
                editText.setText(status);
                // Restarts paging for the new filter, and marks any outstanding next-page reply to
                // be dropped. The picker order differs from the codes sent: index 1 (待审核) sends
                // "2", while index 2 (已通过) sends "1".
                page = 0;
                dropNextLoad = loadPending;
                if (status.equals("全部")) {
                    mlogincontroller.sendAsynMessage(437, String.valueOf(loginResult.getId()), "0", "10", "0");
                }

                if (status.equals("已通过")) {
                    mlogincontroller.sendAsynMessage(437, String.valueOf(loginResult.getId()), "1", "10", "0");
                }

                if (status.equals("待审核")) {
                    mlogincontroller.sendAsynMessage(437, String.valueOf(loginResult.getId()), "2", "10", "0");
                }

                if (status.equals("已驳回")) {
                    mlogincontroller.sendAsynMessage(437, String.valueOf(loginResult.getId()), "3", "10", "0");
                }
            }
        });
        pickerView.show();
    }

    @Override
    public void onLoad() {
        // Marks a load as outstanding so that a filter change before its reply can drop it. status
        // only ever holds one of the four labels, so exactly one branch sends, e.g. page 10 as
        // offset "10".
        loadPending = true;
        if (status.equals("全部")) {
            mlogincontroller.sendAsynMessage(439, String.valueOf(loginResult.getId()), "0", "10", page + "");
        }

        if (status.equals("已通过")) {
            mlogincontroller.sendAsynMessage(439, String.valueOf(loginResult.getId()), "1", "10", page + "");
        }

        if (status.equals("待审核")) {
            mlogincontroller.sendAsynMessage(439, String.valueOf(loginResult.getId()), "2", "10", page + "");
        }

        if (status.equals("已驳回")) {
            mlogincontroller.sendAsynMessage(439, String.valueOf(loginResult.getId()), "3", "10", page + "");
        }
    }
}
