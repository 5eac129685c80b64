/*
 * Shows the logged-in user's records as a paged, selectable list and lets the user delete the
 * selected rows or set their status to 3. Requests go out through LoginController as even event
 * codes: 437 for the first page, 439 for the next page, 441 for a status change and 443 for a
 * delete. Results come back through onModelChanged, which reposts them to the handler as 438, 440,
 * 442 and 444. The handler, the click listeners and both action buttons all work on the shared
 * list field and its per-row isselect flags, and on page, the offset of the next page request.
 */
package com.example.sxzd.Active;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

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

public class JiaoshituibanActivity extends BaseActivity implements ModelChangeListener, MyListViewUtils.LoadListener {
    private RLoginResult loginResult;
    private LoginController mlogincontroller;

    /**
     * Offset sent with the next 439 request. It grows by 10 per page received and drops by one per
     * deleted row, so after two pages and two deletions the next request starts at 18 instead of
     * 20.
     */
    private int page = 0;
    /**
     * "1" after the header toggle selected every row, "0" otherwise; it is reset whenever new rows
     * are appended.
     */
    private String isall = "0";

    private Button fanhui;
    private MyListViewUtils listView;
    private xueshengshenqingAdaper adaper;
    private View headView;
    private ImageView imageView2;
    private TextView textView;
    private TextView textView2;
    private TextView textView3;

    private ConstraintLayout layout;
    private ConstraintLayout layout1;

    /**
     * Rows shown in the list; a row's isselect flag is "1" when it is picked for the bulk actions.
     * A first-page result replaces this with a new list object.
     */
    private List<xueshnegshenqing> list = new ArrayList<xueshnegshenqing>();
    /**
     * Created with the activity, so controller results are handled on that thread, where the views
     * may be updated.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 438: first page, 440: next page, 442: status updated, 444: entry deleted
            Result1 result;
            switch (msg.what) {
                case 440:
                    result = (Result1) msg.obj;
                    if (result.getCode() == 200) {
                        JSONObject jsonObject = JSON.parseObject(result.getData());
                        JSONArray jsonArray = JSON.parseArray(jsonObject.get("rows").toString());
                        for (int i = 0; i < jsonArray.size(); i++) {
                            xueshnegshenqing shuju = JSON.parseObject(jsonArray.get(i).toString(), xueshnegshenqing.class);
                            shuju.setIsselect("0");
                            list.add(shuju);
                            isall = "0";
                            imageView2.setImageResource(R.mipmap.buttonno);
                        }
                        // Advances by the page size rather than by the number of rows received, so
                        // a short last page still moves the offset by 10.
                        page = page + 10;
                        adaper.notifyDataSetChanged();
                    }
                    // Called whatever the result code, so the list view is always told the load
                    // has finished.
                    listView.loadComplete();
                    break;
                case 438:
                    result = (Result1) msg.obj;
                    list = new ArrayList<>();
                    if (result.getCode() == 200) {
                        JSONObject jsonObject = JSON.parseObject(result.getData());
                        // The header shows the server's total count, not the number of rows loaded
                        // so far.
                        textView.setText("共申请" + jsonObject.get("total") + "个");
                        JSONArray jsonArray = JSON.parseArray(jsonObject.get("rows").toString());
                        for (int i = 0; i < jsonArray.size(); i++) {
                            xueshnegshenqing shuju = JSON.parseObject(jsonArray.get(i).toString(), xueshnegshenqing.class);
                            shuju.setIsselect("0");
                            list.add(shuju);
                        }
                        page = page + 10;
                        // A new adapter is built and set because list now refers to a different
                        // object than the one the old adapter was given.
                        adaper = new xueshengshenqingAdaper(getBaseContext(), (ArrayList<xueshnegshenqing>) list);
                        listView.setAdapter(adaper);
                    }
                    break;
                case 442:
                    result = (Result1) msg.obj;
                    if (result.getCode() == 200) {
                        // The row's mid was already changed before the request was sent; a 200
                        // reply only refreshes the view.
                        adaper.notifyDataSetChanged();
                        listView.loadComplete();
                    }
                    break;
                case 444:
                    result = (Result1) msg.obj;
                    if (result.getCode() == 200) {
                        // The row was already removed from list before the 443 request; the reply
                        // only redraws.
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
        setContentView(R.layout.activity_jiaoshituiban);
        loginResult = ((SXZDApplication) getApplication()).mLoginResult;
        fanhui = (Button) findViewById(R.id.weiclass_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JiaoshituibanActivity.this.finish();
            }
        });
        listView = (MyListViewUtils) findViewById(R.id.listmodel);
        listView.setDividerHeight(0);
        listView.setInteface(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header view, so the list index is position - 1; a tap on
                // position 3 toggles list.get(2).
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
        // The header is added here, before the 438 result sets any adapter, because older ListView
        // versions require that order.
        listView.addHeaderView(headView);
        textView = (TextView) headView.findViewById(R.id.textView575);
        textView2 = (TextView) findViewById(R.id.textView581);
        textView3 = (TextView) findViewById(R.id.textView582);
        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selected rows are removed locally first, with one 443 request sent per row.
                // After a removal, i-- makes the loop re-read the same index, which now holds the
                // next row, and page-- keeps the next offset aligned with the shorter server list.
                for(int i = 0;i<list.size();i++){
                    xueshnegshenqing shuju = list.get(i);
                    if(shuju.getIsselect().equals("1")){
                        list.remove(shuju);
                        mlogincontroller.sendAsynMessage(443,shuju.getId());
                        page--;
                        i--;
                    }
                }
            }
        });

        textView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends one 441 request per selected row with status 3 and sets the row's mid to
                // match; rows stay in the list and stay selected.
                for(int i = 0;i<list.size();i++){
                    xueshnegshenqing shuju = list.get(i);
                    if(shuju.getIsselect().equals("1")){
                        shuju.setMid("3");
                        mlogincontroller.sendAsynMessage(441,shuju.getId(),"3");
                    }
                }
            }
        });

        layout = (ConstraintLayout) headView.findViewById(R.id.layout);
        layout1 = (ConstraintLayout) headView.findViewById(R.id.layout1);
        // On this screen layout1 is taken out of the header view.
        layout.removeView(layout1);

        // The controller is created after every view the handler touches exists. The first page is
        // then requested with the user id, status "4", page size 10 and offset 0.
        mlogincontroller = new LoginController(this);
        mlogincontroller.setModelChangeListener(this);
        mlogincontroller.sendAsynMessage(437, String.valueOf(loginResult.getId()), "4", "10", "0");
    }

    @Override
    public void onModelChanged(int eventType, Object... params) {
        // Only the first parameter is forwarded, as msg.obj; the handler casts it to Result1.
        handler.obtainMessage(eventType, params[0]).sendToTarget();
    }

    @Override
    public void onLoad() {
        // Requests the next 10 rows at the current offset, with the same status "4" as the first
        // page.
        mlogincontroller.sendAsynMessage(439, String.valueOf(loginResult.getId()), "4", "10", page + "");
    }
}
