/*
 * Shows the signed-in user's record list, filtered by a row of subject buttons and fetched ten
 * rows at a time, with select-all, clear and delete actions. Requests go out through
 * LoginController.sendAsynMessage with a numeric code. Replies come back through onModelChanged,
 * which posts them to mHandler. There, 518 replaces the list, 520 appends a further page, and 526
 * follows a delete by reloading the first page. The fields anInt, subStr, loadPending and
 * dropNextLoad are shared by the click handlers, onLoad and mHandler. Together they keep a page
 * reply that was requested before a subject change or delete from being appended to the new list.
 */
package com.example.sxzd.Active;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.example.sxzd.Adapter.paisoujilulistAdaper;
import com.example.sxzd.Controller.LoginController;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Controller.MyListViewUtils;
import com.example.sxzd.Model.RLoginResult;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.Model.paisoujilulistModel;
import com.example.sxzd.R;
import com.example.sxzd.SXZDApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves both as the controller's reply listener and as the list view's load-more callback.
 */
public class SoupaijiluActivity extends BaseActivity implements ModelChangeListener, MyListViewUtils.LoadListener{



    private Button fanhui;
    private MyListViewUtils listView;

    private paisoujilulistAdaper adaper;
    /**
     * Holds the rows on screen. A successful 518 reply swaps in a new list object, 520 appends to
     * it, and the select buttons edit each row's isselect flag in place.
     */
    private List<paisoujilulistModel> list = new ArrayList<paisoujilulistModel>();

    private Button prenseBtn;
    private RelativeLayout layout;

    private RLoginResult loginResult;
    private LoginController mlogincontroller;

    /**
     * Offset for the next page request. Each successful page adds 10 whatever the row count, so a
     * page of three rows still moves it from 0 to 10.
     */
    private int anInt = 0; // 分页读取
    /**
     * Set by onLoad and cleared by the 520 case, so it is true only while a further page is in
     * flight.
     */
    private boolean loadPending = false;
    /**
     * Copied from loadPending when the subject changes or a delete succeeds. The next 520 reply is
     * then discarded instead of being appended to the reloaded list.
     */
    private boolean dropNextLoad = false;
    private String subStr = "0"; // 学科

    private TextView textView;
    private TextView textView2;
    private TextView textView3;

    String[] subjectStr = { "全部","语文", "数学", "英语", "物理", "化学", "生物", "政治", "地理", "历史" };
    /**
     * Parallel to subjectStr. A button's tag is its index, and the server subject ID is taken from
     * this array, so index 3 (英语) sends "5".
     */
    String[] subjectIDStr = { "0","1", "2", "5", "9", "8", "4", "7", "6", "3" };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_soupaijilu);

        fanhui = findViewById(R.id.weiclass_fanhui);
        layout = findViewById(R.id.layout);


        listView= findViewById(R.id.listmodel);
        listView.setInteface(this);
        listView.setDividerHeight(0);


        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        loginResult = ((SXZDApplication)getApplication()).mLoginResult;

        mlogincontroller = new LoginController(this);
        mlogincontroller.setModelChangeListener(this);

        // Asks for the first page with the user ID, the current subject, a count of 10 and offset
        // 0, matching the step anInt moves by.
        mlogincontroller.sendAsynMessage(517,String.valueOf(loginResult.getId()),subStr,"10","0");

        // 删除选中的记录
        textView2 = (TextView) findViewById(R.id.textView731);
        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list.size() > 0) {
                    // Collects the IDs of rows whose isselect is "1" into a semicolon-separated
                    // string. With rows 4 and 9 selected the loop gives "4;9;", and the trailing
                    // separator is then cut to give "4;9".
                    String ID = "";

                    for (int i=0;i<list.size();i++){
                        paisoujilulistModel model =  list.get(i);
                        if (model.getIsselect().equals("1")) {
                            ID = ID + model.getId() + ";";
                        }
                    }
                    // Nothing is sent when no row is selected.
                    if (ID.length() > 0) {
                        ID =  ID.substring(0,ID.length() - 1);

                        mlogincontroller.sendAsynMessage(525,ID);
                    }
                }
            }
        });

        textView3 = (TextView) findViewById(R.id.weiclass_quxiaoi);
        textView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list.size() > 0) {
                    for (int i=0;i<list.size();i++){
                        paisoujilulistModel model =  list.get(i);
                        // Clears every row's selection flag, then tells the adapter to redraw so
                        // the check marks follow.
                        model.setIsselect("0");
                    }
                    adaper.notifyDataSetChanged();
                }
            }
        });

        textView = (TextView) findViewById(R.id.textView730);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list.size() > 0) {
                    for (int i=0;i<list.size();i++){
                        paisoujilulistModel model =  list.get(i);
                        // Marks every loaded row as selected, so a following delete sends all of
                        // their IDs.
                        model.setIsselect("1");
                    }
                    adaper.notifyDataSetChanged();
                }
            }
        });

        // 获取屏幕的尺寸
        DisplayMetrics dm = new DisplayMetrics();
        // 调用 Activity 的方法获取窗口信息
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The screen width in pixels sets the size and position of each subject button below.
        int widthPixels= dm.widthPixels;
        int heightPixels= dm.heightPixels;

        // Lays the ten subject buttons out in two rows of five. The first, 全部 with ID "0", starts
        // highlighted to match the initial subStr.
        for(int i=0;i<10;i++) {
            Button button = new Button(this);
            button.setText(subjectStr[i]);
            if(i == 0){
                button.setTextColor(0xFF1E90FF);
                prenseBtn = button;
            }
            button.setTag(String.valueOf(i));

            // Each button is a fifth of (width − 90) wide and half that tall. On a 1080-pixel
            // screen that is 198 by 99.
            RelativeLayout.LayoutParams relVarParams = new RelativeLayout.LayoutParams(
                    (widthPixels - 90) / 5, (widthPixels - 90) / 10);

            // Column i % 5 sets the left margin and row i / 5 the top margin. With width 1080,
            // button 7 sits in column 2 at left 216 * 2 + 20 = 452, and in row 1 at top 99.
            relVarParams.leftMargin = (20 + (widthPixels - 100) / 5) * (i % 5) + 20;
            relVarParams.topMargin = (widthPixels - 90) / 10 * (i / 5);

            button.setTextSize(12);

            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Moves the highlight to the clicked button, then restarts paging at offset 0
                    // for the new subject. Any page still in flight is marked for dropping, so it
                    // cannot append rows from the old subject.
                    prenseBtn.setTextColor(0xFF000000);
                    button.setTextColor(0xFF1E90FF);
                    prenseBtn = button;
                    anInt = 0;
                    dropNextLoad = loadPending;

                    Integer inds = Integer.valueOf(button.getTag().toString());
                    subStr = subjectIDStr[inds];

                    mlogincontroller.sendAsynMessage(517,String.valueOf(loginResult.getId()),subStr,"10",String.valueOf(anInt));

                }
            });
            layout.addView(button,relVarParams);
        }
 }

    @Override
    public void onModelChanged(int what, Object... arg) {
        // Only arg[0] is passed on. Posting to mHandler moves the work onto the thread that
        // created the activity, where the views may be touched.
        mHandler.obtainMessage(what,arg[0]).sendToTarget();
    }

    @Override
    public void onLoad() {
        // Marks a further page as in flight before sending the request, so a subject change or
        // delete made meanwhile can flag its reply as stale.
        loadPending = true;
        mlogincontroller.sendAsynMessage(519,String.valueOf(loginResult.getId()),subStr,"10",String.valueOf(anInt));
    }



    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 518:
                    Result1 result = (Result1) msg.obj;
                    // A successful 518 reply starts a new list and builds a new adapter; any other
                    // reply empties the shown list. onimgClick reads the list field, so it follows
                    // the latest first page.
                    if (result.getCode() == 200) {
                        list = new ArrayList<paisoujilulistModel>();
                        // The data is a JSON object whose rows field holds the records. Each
                        // record is parsed into a model and starts unselected.
                        JSONArray array = JSON.parseArray(JSON.parseObject(result.getData()).get("rows").toString());

                        for (int i=0;i<array.size();i++){
                            paisoujilulistModel  model = JSON.parseObject(array.get(i).toString(),paisoujilulistModel.class);
                            model.setIsselect("0");
                            list.add(model);
                        }
                        // Starting from the 0 the request was sent with, this makes the next
                        // load-more request use offset 10.
                        anInt = anInt + 10;

                        adaper = new paisoujilulistAdaper(getBaseContext(),(ArrayList<paisoujilulistModel>)list);
                        adaper.setOnItemDeleteClickListener(new paisoujilulistAdaper.onItemDeleteListener() {
                            @Override
                            public void oncheckClicked(int p) {

                            }

                            @Override
                            public void onimgClick(int p3) {
                                Intent intent = new Intent(getBaseContext(),paisoujieguoActivity.class);
                                intent.putExtra("type","2");
                                intent.putExtra("ID",list.get(p3).getId());
                                startActivity(intent);
                            }
                        });
                        listView.setAdapter(adaper);
                    } else if (adaper != null) {
                        list.clear();
                        adaper.notifyDataSetChanged();
                    }
                    break;

                case 520:
                    Result1 resultmore = (Result1) msg.obj;
                    // Reads the stale flag and clears it together with loadPending, so only the
                    // one reply that was in flight at the reset is dropped.
                    boolean staleLoad = dropNextLoad;
                    dropNextLoad = false;
                    loadPending = false;

                    if (!staleLoad && resultmore.getCode() == 200) {
                        JSONArray array = JSON.parseArray(JSON.parseObject(resultmore.getData()).get("rows").toString());

                        for (int i=0;i<array.size();i++){
                            paisoujilulistModel  model = JSON.parseObject(array.get(i).toString(),paisoujilulistModel.class);
                            model.setIsselect("0");
                            list.add(model);
                        }

                        anInt = anInt + 10;
                    }
                    // The adapter refresh and loadComplete are reached on every 520 reply,
                    // including dropped or failed ones, so the list's loading state is ended each
                    // time.
                    if (adaper != null) adaper.notifyDataSetChanged();
                    listView.loadComplete();
                    break;

                case 526:
                    Result1 resultsc = (Result1) msg.obj;
                    
                    if (resultsc.getCode() == 200) {
                        // A successful delete restarts paging from offset 0 under the current
                        // subject and marks any page reply still in flight as stale before the
                        // first page is requested again.
                        anInt = 0;
                        dropNextLoad = loadPending;
                        mlogincontroller.sendAsynMessage(517,String.valueOf(loginResult.getId()),subStr,"10","0");
                    }

                    adaper.notifyDataSetChanged();
                    listView.loadComplete();
                    break;
            }
        }
    };

}
