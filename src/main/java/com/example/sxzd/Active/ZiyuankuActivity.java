/*
 * Shows a filterable list of resources. Subject and type tabs are built in code once the list
 * header is measured, and a handler turns each server reply into the next row of tabs or into the
 * list. Requests go out through LoginController.sendAsynMessage, and results come back through
 * onModelChanged, which posts the first payload to the handler under its flag. The handler's cases
 * form a chain: the 548 case builds version tabs and sends 549, the 550 case builds module tabs
 * and sends 551, the 552 case builds the directory tree and sends 553, and the 554 case shows the
 * first page. Scrolling calls onLoad, whose 556 reply appends rows, and subID, type, muluid and
 * page are shared by all of these requests.
 */
package com.example.sxzd.Active;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.sxzd.Adapter.ziyuankuliebiaoAdaper;
import com.example.sxzd.Adapter.ziyuankumuluAdaper;
import com.example.sxzd.Controller.LoginController;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Controller.MyListViewUtils;
import com.example.sxzd.Model.RLoginResult;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.Model.ziyuankubanbenModel;
import com.example.sxzd.Model.ziyuankuliebiaoModel;
import com.example.sxzd.Model.ziyuankumokuaiModel;
import com.example.sxzd.Model.ziyuankumuluModel;
import com.example.sxzd.R;
import com.example.sxzd.SXZDApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives controller results as a ModelChangeListener, and receives load requests from the list
 * as its LoadListener once setInteface(this) registers it.
 */
public class ZiyuankuActivity extends BaseActivity implements ModelChangeListener, MyListViewUtils.LoadListener {
    /**
     * Document type sent with every list request; "0" is the first entry of typeIDArr, which
     * matches the type tab highlighted at start.
     */
    private String type = "0";
    private Button fanhui;
    private RelativeLayout frame1;
    private RelativeLayout frame2;
    private RelativeLayout frame3;
    private RelativeLayout frame4;
    private TextView textView;
    private RLoginResult loginResult;
    private LoginController mlogincontroller;
    private ziyuankumuluAdaper adaper;
    private TextView myziyuan;
    private ziyuankuliebiaoAdaper listAdaper;
    private MyListViewUtils listView;
    private TextView mulutext;
    /**
     * Subject id sent with download and favourite requests; it starts as "1", the same value the
     * first 547 request sends and the first subject tab maps to.
     */
    private String subID ="1";
    /**
     * Directory id used by list requests; only the 552 case and the directory popup set it.
     */
    private String muluid;
    private String mokuaiid;
    private List<ziyuankuliebiaoModel> liebiaoArr = new ArrayList<ziyuankuliebiaoModel>();

    /**
     * Offset for the next onLoad request. Each new filter resets it to 10 because the first page,
     * requested with offset "0" and size "10", already holds ten rows; each successful 556 reply
     * adds 10, so later loads ask for 10, 20, 30 and so on.
     */
    private int page = 10;
    /**
     * Labels and ids are parallel arrays: a subject tab's index picks its id from subIDArr, so
     * reordering one array without the other changes which subject a tab requests.
     */
    String[] subArr = new String[]{"语文", "数学", "英语", "物理", "化学", "生物", "地理", "政治", "历史"};
    String[] subIDArr = new String[]{"1", "2", "3", "4", "5","6","9","7","8"};

    /**
     * Same parallel-array rule for types: the type tab at index t sends typeIDArr[t].
     */
    String[] typeArr = new String[]{"全部", "课件", "教案", "学案/导学案", "习题/作业", "试卷"};
    String[] typeIDArr = new String[]{"0", "1", "2", "4", "3","6"};
    /**
     * Size of frame1. It is read in onGlobalLayout before the first 547 request, so every tab
     * grid, including the version and module grids built from later replies, is sized from it.
     */
    int width;
    int height;
    /**
     * Currently highlighted tab of each row. A tap turns the stored tab grey, turns the tapped one
     * blue, then stores the tapped one.
     */
    private TextView presetext;
    private TextView typepretext;
    private TextView mokuaipretext;
    private PopupWindow popupWindow;
    private ExpandableListView expandableListView;
    private ConstraintLayout layout2;
    private TextView banbenpresetext;
    private ConstraintLayout layout;

    /**
     * Version and module models in the same order as their tabs; a tab's tag minus its offset
     * indexes these lists.
     */
    private List<ziyuankubanbenModel> ziyuanbanbenArr = new ArrayList<ziyuankubanbenModel>();
    private List<ziyuankumokuaiModel> ziyuanmokuaiArr = new ArrayList<ziyuankumokuaiModel>();
    /**
     * Top-level directory entries (groups) from the 552 reply; ziyuanmuluArr holds each group's
     * children at the same index, and the popup adapter reads both lists.
     */
    private List<ziyuankumuluModel> ziyuanmuluArr1 = new ArrayList<ziyuankumuluModel>();

    private List<List<ziyuankumuluModel>> ziyuanmuluArr = new ArrayList<List<ziyuankumuluModel>>();



    /**
     * Created with the no-argument constructor while the activity is built, so it runs on that
     * thread's looper, where the views can be changed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 548:
                    // Version reply: clears frame2, rebuilds one tab per version in a four-column
                    // grid, then requests modules for the first version.
                    Result1 retrunlist1 = (Result1) msg.obj;
                    if(retrunlist1.getCode() == 200){
                        page = 10;
                        ziyuanbanbenArr = new ArrayList<ziyuankubanbenModel>();
                        frame2.removeAllViews();
                        JSONArray data = JSON.parseArray(retrunlist1.getData());
                        for (int i = 0;i < data.size();i++){
                            ziyuankubanbenModel model = JSON.parseObject(((JSONObject) data.get(i)).toString(), ziyuankubanbenModel.class);
                            ziyuanbanbenArr.add(model);
                        }
                        for(int i = 0; i < ziyuanbanbenArr.size();i++){
                            TextView tab  = new TextView(getBaseContext());
                            // Example with width 400 and height 100: each tab is 100 by 50, and
                            // tab i=5 lands in column 1, row 1, at left 100 and top 50.
                            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(width/4,height/2);
                            param.leftMargin = width/4 * (i%4);
                            param.topMargin = height/2 * (i/4);
                            tab.setText(ziyuanbanbenArr.get(i).getName());
                            tab.setTextColor(0xff666666);
                            if(i == 0){
                                tab.setTextColor(0xff1e90ef);
                                banbenpresetext = tab;
                            }
                            tab.setTextSize(11);
                            // The tag is the index plus 10, so the listener gets the index back by
                            // subtracting 10; the tab tagged 12 maps to ziyuanbanbenArr.get(2).
                            tab.setTag(i+10);
                            tab.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    banbenpresetext.setTextColor(0xff666666);
                                    tab.setTextColor(0xff1e90ef);
                                    banbenpresetext = tab;
                                    ziyuankubanbenModel model = ziyuanbanbenArr.get(Integer.valueOf(tab.getTag().toString())-10);
                                    mlogincontroller.sendAsynMessage(549,model.getId());
                                }
                            });
                            frame2.addView(tab,param);
                        }
                        // Loads modules for the first version, the one already highlighted, so the
                        // chain continues without a tap.
                        ziyuankubanbenModel model = ziyuanbanbenArr.get(0);
                        mlogincontroller.sendAsynMessage(549,model.getId());
                    }

                    break;
                case 550:
//                    取到当前模块Id，以便查询目录使用。
                    Result1 retrunlist2 = (Result1) msg.obj;
                    if(retrunlist2.getCode() == 200){
                        page = 10;
                        ziyuanmokuaiArr = new ArrayList<ziyuankumokuaiModel>();
                        frame3.removeAllViews();
                        JSONArray data = JSON.parseArray(retrunlist2.getData());
                        for (int i = 0;i < data.size();i++){
                            ziyuankumokuaiModel model = JSON.parseObject(((JSONObject) data.get(i)).toString(), ziyuankumokuaiModel.class);
                            ziyuanmokuaiArr.add(model);
                        }
                        for(int i = 0; i < ziyuanmokuaiArr.size();i++){
                            TextView tab  = new TextView(getBaseContext());
                            // Three columns: tabs are (width-40)/3 wide but placed width/3 apart.
                            // Row height is height/5*3 in integer math, so height 100 gives 60,
                            // and tab i=4 sits at left width/3, top 60.
                            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams((width-40)/3,height/5*3);
                            param.leftMargin = width/3 * (i%3);
                            param.topMargin = height/5*3 * (i/3);
                            tab.setText(ziyuanmokuaiArr.get(i).getName());
                            tab.setTextColor(0xff666666);
                            if(i == 0){
                                tab.setTextColor(0xff1e90ef);
                                mokuaipretext = tab;
                            }
                            // Offset 30 keeps module tags apart from version tags; the listener
                            // subtracts 30 to get the index.
                            tab.setTag(i+30);
                            tab.setTextSize(11);
                            tab.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mokuaipretext.setTextColor(0xff666666);
                                    tab.setTextColor(0xff1e90ef);
                                    mokuaipretext = tab;
                                    ziyuankumokuaiModel model = ziyuanmokuaiArr.get(Integer.valueOf(tab.getTag().toString())-30);
                                    mokuaiid = model.getId();
                                    mlogincontroller.sendAsynMessage(551,mokuaiid);
                                }
                            });
                            frame3.addView(tab,param);
                        }
                        // With an empty module list, mokuaiid stays unchanged and no 551 request
                        // goes out.
                        if (!ziyuanmokuaiArr.isEmpty()) {
                            ziyuankumokuaiModel model = ziyuanmokuaiArr.get(0);
                            mokuaiid = model.getId();
                            mlogincontroller.sendAsynMessage(551,mokuaiid);
                        }
                    }

                    break;
                case 552:
                    // Directory reply: ziyuanmuluArr1 gets every top-level entry, and
                    // ziyuanmuluArr gets a child list at the same index, which is empty when that
                    // entry has no sub-entries.
                    Result1 retrunlist3 = (Result1) msg.obj;
                    if(retrunlist3.getCode() == 200) {
                        ziyuanmuluArr = new ArrayList<List<ziyuankumuluModel>>();
                        JSONArray data = JSON.parseArray(retrunlist3.getData());
                        ziyuanmuluArr1 = new ArrayList<ziyuankumuluModel>();
                        for (int i = 0; i < data.size(); i++) {
                            // children of a group: its entries, or their sub-entries where they have any
                            List<ziyuankumuluModel> cMlist = new ArrayList<ziyuankumuluModel>();
                            ziyuankumuluModel model = JSON.parseObject(((JSONObject) data.get(i)).toString(), ziyuankumuluModel.class);
                            ziyuanmuluArr1.add(model);
                            // An Info of two characters or fewer, such as an empty JSON array,
                            // counts as having no sub-entries. Only two levels below a group are
                            // read, and the Info of model2 is not parsed.
                            if (model.getInfo().length() > 2) {
                                JSONArray data1 = JSON.parseArray(model.getInfo());
                                for (int j = 0; j < data1.size(); j++) {
                                    ziyuankumuluModel model1 = JSON.parseObject(data1.get(j).toString(), ziyuankumuluModel.class);
                                        if(model1.getInfo().length()>2){
                                            JSONArray data2 = JSON.parseArray(model1.getInfo());
                                            for (int z = 0;z<data2.size();z++){
                                                ziyuankumuluModel model2 = JSON.parseObject(data2.get(z).toString(), ziyuankumuluModel.class);
                                                cMlist.add(model2);
                                            }
                                        }else {
                                            cMlist.add(model1);
                                        }


                                }

                                ziyuanmuluArr.add(cMlist);
                            }else {
                                ziyuanmuluArr.add(cMlist);
                            }
                        }
                        // Uses the first child of the first group when it has one, otherwise the
                        // first group itself. Nothing is requested when the reply has no groups.
                        if(!ziyuanmuluArr.isEmpty() && ziyuanmuluArr.get(0).size()>0){
                            ziyuankumuluModel model = ziyuanmuluArr.get(0).get(0);
                            muluid = model.getId();
                            // The last two arguments are the same page size "10" and offset that
                            // onLoad sends, here "0" for the first page.
                            mlogincontroller.sendAsynMessage(553, String.valueOf(loginResult.getId()), model.getId(), type, "10", "0");
                        }else if (!ziyuanmuluArr1.isEmpty()) {
                            ziyuankumuluModel model  = ziyuanmuluArr1.get(0);
                            muluid = model.getId();
                            mlogincontroller.sendAsynMessage(553, String.valueOf(loginResult.getId()), model.getId(), type, "10", "0");
                        }


                    }
                    break;
                case 554:
//                    第一次进去
                    Result1 retrunlist4 = (Result1) msg.obj;
                    // First-page reply: rebuilds liebiaoArr and creates a new adapter each time,
                    // so rows appended by earlier loads are dropped when any filter changes.
                    if (retrunlist4.getCode() == 200) {
                        liebiaoArr = new ArrayList<ziyuankuliebiaoModel>();
                        JSONArray data = JSON.parseArray(JSON.parseObject(retrunlist4.getData()).get("rows").toString());
                        for (int i = 0; i < data.size(); i++) {
                            ziyuankuliebiaoModel model = JSON.parseObject(((JSONObject) data.get(i)).toString(), ziyuankuliebiaoModel.class);
                            liebiaoArr.add(model);
                        }
                        listAdaper = new ziyuankuliebiaoAdaper(getBaseContext(), (ArrayList<ziyuankuliebiaoModel>) liebiaoArr);
                        listView.setAdapter(listAdaper);
                        listAdaper.setOnItemDeleteClickListener(new ziyuankuliebiaoAdaper.onItemDeleteListener() {
                            @Override
                            public void xiazaiClicked(int position) {
                                ziyuankuliebiaoModel model = liebiaoArr.get(position);
                                // Sends 557 and, without waiting for its reply, opens the viewer
                                // with the fixed base address followed by the row's path; position
                                // indexes liebiaoArr directly.
                                mlogincontroller.sendAsynMessage(557, String.valueOf(loginResult.getId()), model.getId(), subID, model.getDocument_type_id());
                                Intent intent = new Intent(getBaseContext(), shijuanchakanActivity.class);
                                intent.putExtra("url", "https://www.resources.example" + model.getDpath());
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }

                            @Override
                            public void shoucangClicked(int position) {
                                ziyuankuliebiaoModel model = liebiaoArr.get(position);
                                // Sends 559 for the row and refreshes the list right away; the 560
                                // reply changes nothing on screen.
                                mlogincontroller.sendAsynMessage(559, String.valueOf(loginResult.getId()), model.getId(), subID, model.getDocument_type_id());
                                listAdaper.notifyDataSetChanged();
                                listView.loadComplete();

                            }
                        });
                    }
                    break;
                case 556:
                    Result1 retrunlist6 = (Result1) msg.obj;
                    if (retrunlist6.getCode() == 200) {

                        // Next-page reply: rows are appended and page advances only on success,
                        // while the refresh and loadComplete below run on failure too.
                        JSONArray data = JSON.parseArray(JSON.parseObject(retrunlist6.getData()).get("rows").toString());
                        for (int i = 0; i < data.size(); i++) {
                            ziyuankuliebiaoModel model = JSON.parseObject(((JSONObject) data.get(i)).toString(), ziyuankuliebiaoModel.class);
                            liebiaoArr.add(model);
                        }
                        page = page + 10;
                    }
                    // The check covers a 556 reply that arrives before any 554 reply has created
                    // the adapter.
                    if (listAdaper != null) listAdaper.notifyDataSetChanged();
                    listView.loadComplete();
                    break;
                case 558:
                    ((Result1) msg.obj).getCode();
                    break;
                case 560:
                    ((Result1) msg.obj).getCode();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ziyuanku);
        fanhui = findViewById(R.id.weiclass_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The logged-in user's id from this object is sent as the first argument of every list,
        // download and favourite request.
        loginResult = ((SXZDApplication) getApplication()).mLoginResult;
        listView = findViewById(R.id.listmodel);
        textView = findViewById(R.id.textView777);
        listView.setInteface(this);
        listView.setDividerHeight(0);
        // The filter rows live in a header view added to the list, so they scroll with the rows:
        // frame1 holds subjects, frame4 types, frame2 versions and frame3 modules.
        View headerview = LayoutInflater.from(getBaseContext()).inflate(R.layout.ziyuankuheadlayout, null);
        frame1 = headerview.findViewById(R.id.frame1);
        frame2 = headerview.findViewById(R.id.frame2);
        frame3 = headerview.findViewById(R.id.frame3);
        frame4 = headerview.findViewById(R.id.frame4);
        layout = headerview.findViewById(R.id.constraintLayout42);
        layout2 = headerview.findViewById(R.id.layout2);
        mulutext = headerview.findViewById(R.id.textView773);
        listView.addHeaderView(headerview);

        myziyuan = findViewById(R.id.textView780);
        myziyuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), MyziyuanActivity.class);
                startActivity(intent);
            }
        });
        mulutext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds a new popup and adapter on each tap from the current directory lists, so
                // the popup shows the tree from the latest 552 reply, with the first group
                // expanded.
                LayoutInflater layoutInflater=(LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                View pop_content = layoutInflater.inflate(R.layout.ziyuankumululayout, null, false);
                popupWindow = new PopupWindow(pop_content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

                expandableListView = pop_content.findViewById(R.id.expandablelistview);
                adaper = new ziyuankumuluAdaper(ziyuanmuluArr1, ziyuanmuluArr);
                expandableListView.setAdapter(adaper);
                expandableListView.expandGroup(0);
                expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                    @Override
                    public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
                        // i is the group index and i1 the child index into ziyuanmuluArr;
                        // returning true marks the click as handled after the first page of that
                        // entry is requested.
                        muluid = ziyuanmuluArr.get(i).get(i1).getId();
                        page = 10;
                        mlogincontroller.sendAsynMessage(553, String.valueOf(loginResult.getId()), muluid, type, "10", "0");
                        popupWindow.dismiss();
                        return true;
                    }
                });
                expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                    @Override
                    public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                        // A group whose Info is three characters or fewer is treated as a leaf and
                        // loaded directly. Returning false still lets the list expand or collapse
                        // the group.
                        if(ziyuanmuluArr1.get(i).getInfo().length()<=3){
                            muluid = ziyuanmuluArr1.get(i).getId();
                            page = 10;
                            mlogincontroller.sendAsynMessage(553, String.valueOf(loginResult.getId()), muluid, type, "10", "0");
                            popupWindow.dismiss();
                        }
                        return false;
                    }
                });
                popupWindow.showAsDropDown(mulutext);
                
            }
        });
        // The controller must exist before the layout listener fires, because that listener sends
        // the first 547 request.
        mlogincontroller = new LoginController(this);
        mlogincontroller.setModelChangeListener(this);
        textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // frame1 sits in the list header, laid out only once the list has rows: the first
                // call (frame1 still detached, size 0) is not removed and sends 547; the call after
                // the list first shows rebuilds the tabs at frame1's real size and is removed.
                removeOnGlobalLayoutListener(frame1, this);
                frame1.removeAllViews();
                frame4.removeAllViews();
                width = frame1.getWidth();
                height = frame1.getHeight();
                // Requests versions for subject "1", the default subID, shown by the first subject
                // tab being highlighted.
                mlogincontroller.sendAsynMessage(547, "1");
                for (int i = 0; i < subArr.length; i++) {
                    TextView tab = new TextView(getBaseContext());
                    // Five columns, so the nine subjects take two rows. With width 400 and height
                    // 100, tab i=7 is 80 by 50, at left 160 and top 50.
                    RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(width / 5, height / 2);
                    param.leftMargin = width / 5 * (i % 5);
                    param.topMargin = height / 2 * (i / 5);
                    tab.setText(subArr[i]);
                    tab.setTextColor(0xff666666);
                    tab.setTextSize(11);
                    if (i == 0) {
                        tab.setTextColor(0xff1e90ef);
                        presetext = tab;
                    }
                    tab.setTag(String.valueOf(i));
                    tab.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Changes subID and asks for versions again, which reruns the whole
                            // chain through modules and directory to a new first page.
                            int t = Integer.valueOf(tab.getTag().toString());
                            presetext.setTextColor(0xff666666);
                            tab.setTextColor(0xff1e90ef);
                            presetext = tab;
                            subID = subIDArr[t];
                            page = 10;
                            mlogincontroller.sendAsynMessage(547, subIDArr[t]);
                        }
                    });
                    frame1.addView(tab, param);
                }
                for (int i = 0; i < typeArr.length; i++) {
                    TextView tab = new TextView(getBaseContext());
                    // Four columns, so the six types take two rows; tabs are (width-20)/4 wide but
                    // spaced width/4 apart, and tab i=5 sits in column 1, row 1.
                    RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams((width-20) / 4, height / 2);
                    param.leftMargin = width / 4 * (i % 4);
                    param.topMargin = height / 2 * (i / 4);
                    tab.setText(typeArr[i]);
                    tab.setTextColor(0xff666666);
                    if (i == 0) {
                        tab.setTextColor(0xff1e90ef);
                        typepretext = tab;
                    }
                    tab.setTextSize(11);
                    tab.setTag(String.valueOf(i+20));
                    tab.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A type tap only reloads the first list page for the current muluid;
                            // it does not rerun the version, module or directory requests.
                            int t = Integer.valueOf(tab.getTag().toString())-20;
                            typepretext.setTextColor(0xff666666);
                            tab.setTextColor(0xff1e90ef);
                            typepretext = tab;
                            type = typeIDArr[t];
                            page = 10;
                            mlogincontroller.sendAsynMessage(553, String.valueOf(loginResult.getId()), muluid, type, "10", "0");
                        }
                    });
                    frame4.addView(tab, param);
                }
            }
        });
    }

    /**
     * Picks the removal method by API level, because removeOnGlobalLayoutListener only exists from
     * API 16 and older versions have only removeGlobalOnLayoutListener.
     */
    public static void removeOnGlobalLayoutListener(View v, ViewTreeObserver.OnGlobalLayoutListener listener) {
        if (Build.VERSION.SDK_INT < 16) {
            v.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
        } else {
            v.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
    }

    @Override
    public void onModelChanged(int whatFlag, Object... jsonString) {
        Message msg = null;
        msg = handler.obtainMessage(whatFlag, jsonString[0]);
        msg.sendToTarget();
    }

    @Override
    public void onLoad() {
        mlogincontroller.sendAsynMessage(555, String.valueOf(loginResult.getId()), muluid, type, "10", String.valueOf(page));
    }
}
