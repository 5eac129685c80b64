/*
 * Shows a searchable, filterable list of schools fetched ten rows at a time through
 * LoginController, along with a running count of followed schools. Every request goes out through
 * sendAsynMessage, and results come back through onModelChanged, which posts them to the handler.
 * In the handler, code 146 rebuilds the list and adapter from scratch and code 148 appends a
 * further page. A search submit or any option picked in the filter popup resets offset to 0 and
 * sends a first-page request with code 145, while the list view's onLoad callback sends code 147
 * with the current offset. The filter values, offset and the loadPending/dropNextLoad pair are
 * shared by all these paths; that pair lets a first-page request discard a load-more reply that
 * was still outstanding.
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
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.sxzd.Adapter.schoolmassage_list_Adaper;
import com.example.sxzd.Controller.LoginController;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Controller.MyListViewUtils;
import com.example.sxzd.Model.RLoginResult;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.Model.schoolMassage_list_model;
import com.example.sxzd.R;
import com.example.sxzd.SXZDApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the controller's ModelChangeListener and as the list view's LoadListener, so both
 * network replies and the load-more trigger land in this activity.
 */
public class SchoolMassageActivity extends BaseActivity implements ModelChangeListener, MyListViewUtils.LoadListener {
    /**
     * Search text from the last submit; it is kept so that filter changes and later pages send the
     * same query, and an empty value means no keyword.
     */
    private String keyword="";
    private SearchView searchView;
    /**
     * Custom list view that calls onLoad when more rows are wanted and must be told loadComplete
     * once that page has been handled.
     */
    private MyListViewUtils listView;
    private LoginController mlogincontroller;
    /**
     * Logged-in user taken from the application object in onCreate; its id and province name go
     * into every request, so it must be set before any request is sent.
     */
    private RLoginResult loginResult;
    private TextView shoucangBtn;
    /**
     * Recreated on each first-page reply; load-more replies only notify it.
     */
    private schoolmassage_list_Adaper adaper;
    /**
     * Recreated each time the filter label is pressed; every option handler dismisses it after
     * sending its request.
     */
    private PopupWindow popupWindow;
    private TextView shaixuan;

    private TextView guanzhu;
    private Button fanhui;

    //筛选参数
    private String mo="0";
    /**
     * Filter values sent with each request; an empty string means the 不限 option is selected. style
     * and yxtype are sent while mo is "0", style2 and yxtype2 for any other mo.
     */
    private String style="";
    private String bzke="";
    private String bxtype="";
    private String yxtype="";
    private String lishu="";
    /**
     * The province filter holds an id from provinceID, not a name; "0" is the id paired with 不限.
     */
    private String provinceid="0";
    /**
     * Start index of the next page. Each successful reply adds 10, matching the page size "10"
     * sent with every request, so after the first page it is 10 and the next load asks for rows
     * from 10. Every first-page request resets it to 0.
     */
    private int offset=0;
    /**
     * True from onLoad until a 148 reply is handled, that is, while a load-more request is
     * outstanding.
     */
    private boolean loadPending=false;
    /**
     * Set when a first-page request goes out while a load-more is outstanding. The load-more reply
     * is then ignored instead of being appended to the rebuilt list or advancing offset. It covers
     * one reply and is cleared when any 148 reply arrives.
     */
    private boolean dropNextLoad=false;
    /**
     * Local copy of the followed-school total: set from gztotal on each successful first page and
     * adjusted by one on each favourite toggle.
     */
    private int shoucangnum;
    private String style2="";
    private String yxtype2="";
    /**
     * Tab labels in the filter popup that switch between the two option panels.
     */
    private TextView motext1;
    private TextView motext2;
    /**
     * mo codes for the tesestyle2 options, paired by index: 不限 gives "1" and the next three give
     * "3", "4" and "5"; mo "0" means the first panel is in use.
     */
    String moArr[]={"1","3","4","5"};
    /**
     * Option labels for the filter panels; the first entry of each, 不限, clears the matching
     * filter.
     */
    String xueliStr[]={"不限","本科","专科"};
    String yuanxiaostyle[]={"不限","公立","私立"};
    String tesestyle1[]={"不限","985","211","双一流"};
    String tesestyle2[]={"不限","九大美术学院","29所独立设置的本科艺术院校","参照独立设置本科艺术院校(13所)"};
    String stype1[]={"不限","综合","理工","财经","农林","医药","师范","体育","政法","艺术","民族","军事","语言"};
    /**
     * provinceArr and provinceID are parallel arrays of equal length (33); index i of one must
     * match index i of the other, because each province option carries provinceID[i] as its tag.
     */
    String provinceArr[]={"不限","浙江","天津","上海","福建","安徽","北京","河南","江苏","江西","河北","山西","内蒙古","山东","湖北","湖南","海南","广东","广西","辽宁","吉林","黑龙江","新疆","陕西","甘肃","青海","宁夏","重庆","四川","贵州","云南","西藏","香港"};// 省份数据
    String provinceID[]={"0","1","2","3","4","5","6","16","154","432","600","803","959","1085","1459","1591","1745","1870","2037","2174","2309","2392","2551","2680","2808","2922","2983","3015","3058","3284","3391","3556","3741"};
    /**
     * Rows shown in the list. Replaced by a new list on each first-page reply, extended on each
     * load-more reply, and indexed by item clicks.
     */
    private List<schoolMassage_list_model> list = new ArrayList<>();
    /**
     * Container in the popup that holds whichever of layout1 (mo "0") or layout2 (any other mo) is
     * showing.
     */
    private ConstraintLayout layout;
    private RelativeLayout layout1;
    private RelativeLayout layout2;

    /**
     * Created while the activity is constructed, so the no-argument constructor binds it to that
     * thread's looper, and all view updates from replies run there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Result1 po = null;
            // msg.what is the code passed to onModelChanged and msg.obj is its first argument.
            switch (msg.what) {
                // 第一页结果：重建列表和适配器
                case 146:
                    po = (Result1) msg.obj;
                    // A new list is made even when the reply fails, so a non-200 first page leaves
                    // the list empty rather than showing rows from the previous query.
                    list = new ArrayList<>();
                    if (po.getCode()==200){
                        schoolMassage_list_model model;
                        // data is a JSON string carrying the followed total under gztotal and the
                        // page rows under rows.
                        JSONObject hj=(JSONObject) JSON.parseObject(po.getData());
                        guanzhu.setText("已关注"+hj.get("gztotal").toString()+"所 >");
                        // Kept as an int so favourite toggles can update the label without another
                        // request.
                        shoucangnum=Integer.parseInt(hj.get("gztotal").toString());
                        JSONArray array = (JSONArray) hj.get("rows") ;
                        for (int i = 0 ; i < array.size() ; i++) {
                            JSONObject o = (JSONObject) array.get(i) ;
                            // Each row is serialized back to text and mapped onto the model class
                            // by fastjson.
                            model= JSON.parseObject(o.toString(),schoolMassage_list_model.class);
                            list.add(model);
                        }
                        // offset moves on by the page size only on success; after a reset it goes
                        // from 0 to 10.
                        offset=offset+10;
                    }
                    // A fresh adapter is built for every first page rather than reusing the
                    // previous one.
                    adaper=new schoolmassage_list_Adaper(getBaseContext(),(ArrayList<schoolMassage_list_model>) list);
                    adaper.setOnItemDeleteClickListener(new schoolmassage_list_Adaper.onItemDeleteListener() {
                        @Override
                        public void onDeleteClick(int p) {
                            // Reads hasfav at the moment the callback runs: "0" adds one to the
                            // count, "1" subtracts one, and any other value leaves it unchanged.
                            // For example, 5 followed plus a row with "0" shows 6.
                            if (list.get(p).getHasfav().equals("0")){
                                shoucangnum=shoucangnum+1;
                                guanzhu.setText("已关注"+String.valueOf(shoucangnum)+"所 >");
                            }
                            if (list.get(p).getHasfav().equals("1")){
                                shoucangnum=shoucangnum-1;
                                guanzhu.setText("已关注"+String.valueOf(shoucangnum)+"所 >");
                            }
                            adaper.notifyDataSetChanged();
                        }
                    });
                    listView.setAdapter(adaper);
                    break;
                // 加载更多：追加到现有列表
                case 148:
                    po = (Result1) msg.obj;
                    // Both flags are read and cleared before anything else, so they are clear
                    // again once any load-more reply has arrived, whatever its result.
                    boolean staleLoad=dropNextLoad;
                    dropNextLoad=false;
                    loadPending=false;
                    // A stale reply belongs to a page requested before the list was reset;
                    // appending it would mix rows from two queries and push offset past the rows
                    // actually loaded.
                    if (!staleLoad&&po.getCode()==200){
                        JSONObject hj=(JSONObject) JSON.parseObject(po.getData());
                        JSONArray array = (JSONArray) hj.get("rows") ;
                        for (int i = 0 ; i < array.size() ; i++) {
                            JSONObject o = (JSONObject) array.get(i) ;
                            schoolMassage_list_model model= JSON.parseObject(o.toString(),schoolMassage_list_model.class);
                            list.add(model);
                        }
                        offset=offset+10;
                    }
                    // Both calls run even for stale or failed replies, so the list view always
                    // leaves its loading state.
                    adaper.notifyDataSetChanged();
                    listView.loadComplete();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_massage);
        fanhui=findViewById(R.id.weiclass_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
//        获取id
        loginResult=((SXZDApplication)getApplication()).mLoginResult;
        searchView=findViewById(R.id.search);
        // The background resource set two lines below replaces this colour.
        searchView.setBackgroundColor(0xffd9d9d9);
        // Keeps the text field expanded instead of collapsing to an icon.
        searchView.setIconifiedByDefault(false);
        searchView.setBackgroundResource(R.drawable.searchview_line);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String keyword0) {
                keyword=keyword0;
                offset=0;
                // If a load-more request is still out, its reply is marked for discarding, because
                // the list is about to be rebuilt from offset 0.
                dropNextLoad=loadPending;
                // mo "0" means the first filter panel is active, which sends style and yxtype; any
                // other mo sends style2 and yxtype2.
                if (mo.equals("0")){
                    mlogincontroller.sendAsynMessage(145,
                            String.valueOf(loginResult.getId()),"10",
                            String.valueOf(offset),keyword,mo,
                            style, bzke, bxtype,
                            yxtype, lishu, provinceid, loginResult.getProvincename());
                }else {
                    mlogincontroller.sendAsynMessage(145,
                            String.valueOf(loginResult.getId()),"10",
                            String.valueOf(offset),keyword,mo,
                            style2, bzke, bxtype,
                            yxtype2, lishu, provinceid, loginResult.getProvincename());
                }

                // Returning false lets the SearchView also carry out its default submit handling.
                return false;
            }
            @Override
            public boolean onQueryTextChange(String s) {
                // Only a submit triggers a search; typing alone sends nothing.
                return false;
            }
        });
        // Finds the SearchView's built-in text field through the platform id name
        // android:id/search_src_text; getIdentifier returns 0 when the name is not found.
        int id = searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        TextView textView = searchView.findViewById(id);
        textView.setTextSize(12);


        // guanzhu and shoucangBtn below refer to the same view: its text shows the followed count
        // and a click on it opens the followed-schools screen.
        guanzhu=findViewById(R.id.textView68);

        //        注册监听
        mlogincontroller = new LoginController(this);
        // Replies from this controller come back through onModelChanged; the listener is
        // registered here, before the first request at the end of onCreate.
        mlogincontroller.setModelChangeListener(this);

        shoucangBtn=findViewById(R.id.textView68);
        shoucangBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getBaseContext(), schoolMassage_shoucangActivity.class);
                startActivity(intent);
            }
        });

        //        注册监听
        listView = findViewById(R.id.listmodel);
        // Registers this activity's onLoad as the load-more callback.
        listView.setInteface(this);
        listView.setDividerHeight(0);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes the current list, which the last first-page or load-more
                // reply filled.
                schoolMassage_list_model model = list.get(i);
                Intent intent=new Intent(getBaseContext(),Schoolmassage_detailActivity.class);
                // Passes the school's id under the key "ID" to the detail screen.
                intent.putExtra("ID",model.getId());
                System.out.println(model);
                startActivity(intent);
            }
        });



        shaixuan=findViewById(R.id.textView67);
        shaixuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup and all its option views are built anew on every press, so the
                // highlighted options always reflect the current filter values.
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                //加载布局文件
                View popupView = inflater.inflate(R.layout.school_massage_shaixuan_layout, null, false);
                // The fourth argument makes the popup focusable; its height and width are then
                // both set to MATCH_PARENT.
                popupWindow= new PopupWindow(popupView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT, true);
                popupWindow.setHeight(RelativeLayout.LayoutParams.MATCH_PARENT);
                popupWindow.setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
                motext1=popupView.findViewById(R.id.textView75);
                motext2=popupView.findViewById(R.id.textView76);
                layout1=  (RelativeLayout) popupView.findViewById(R.id.layout1);

                // Options are placed by absolute pixel margins inside layout1. Each section is a
                // title followed by its options, with titles at tops 50, 350, 650, 950 and 1500.
                RelativeLayout.LayoutParams param=new RelativeLayout.LayoutParams(300,140);
                param.leftMargin=40;
                param.topMargin=50;
                TextView xueliT=new TextView(getBaseContext());
                xueliT.setText("学历层次");
                xueliT.setTextSize(16);
                xueliT.setTextColor(0xff000000);
                layout1.addView(xueliT,param);
                // Three options in one row, 240 px apart, at left margins 40, 280 and 520.
                for (int i=0;i<3;i++){
                    final TextView xueli =new TextView(getBaseContext());
                    RelativeLayout.LayoutParams param1=new RelativeLayout.LayoutParams(200,140);
                    param1.leftMargin=40+i*240;
                    param1.topMargin=200;
                    xueli.setText(xueliStr[i]);
                    xueli.setTextColor(0xff666666);
                    layout1.addView(xueli,param1);
                    // Highlights the option matching bzke; an empty bzke highlights 不限 at index 0.
                    if (bzke.equals("")){
                        if (i==0){
                            xueli.setTextColor(0xff1E90FF);
                        }
                    }else if (bzke.equals(xueli.getText().toString())){
                        xueli.setTextColor(0xff1E90FF);
                    }
                    xueli.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // 不限 clears the filter; any other label is sent as the filter value
                            // exactly as shown.
                            if (xueli.getText().toString().equals("不限")){
                                bzke="";
                            }else {
                                bzke=xueli.getText().toString();
                            }

                            offset=0;
                            // Same reset as a search submit: restart from offset 0 and discard any
                            // outstanding load-more reply.
                            dropNextLoad=loadPending;
                            // layout1 handlers always send style and yxtype, since this panel is
                            // shown only while mo is "0".
                            mlogincontroller.sendAsynMessage(145,
                                    String.valueOf(loginResult.getId()),"10",
                                    String.valueOf(offset),keyword,mo,
                                    style, bzke, bxtype,
                                    yxtype, lishu, provinceid, loginResult.getProvincename());
                            // Each choice applies at once and closes the popup, so changing a
                            // second section means opening the popup again.
                            popupWindow.dismiss();
                        }
                    });
                }

                RelativeLayout.LayoutParams param6=new RelativeLayout.LayoutParams(300,140);
                param6.leftMargin=40;
                param6.topMargin=350;
                TextView xueliT6=new TextView(getBaseContext());
                xueliT6.setText("院校性质");
                xueliT6.setTextSize(16);
                xueliT6.setTextColor(0xff000000);
                layout1.addView(xueliT6,param6);
                for (int i=0;i<3;i++){
                    final TextView xueli =new TextView(getBaseContext());
                    RelativeLayout.LayoutParams param1=new RelativeLayout.LayoutParams(200,140);
                    param1.leftMargin=40+i*240;
                    param1.topMargin=500;
                    xueli.setText(yuanxiaostyle[i]);
                    xueli.setTextColor(0xff666666);
                    layout1.addView(xueli,param1);
                    // Same highlighting rule as above, applied to bxtype.
                    if (bxtype.equals("")){
                        if (i==0){
                            xueli.setTextColor(0xff1E90FF);
                        }
                    }else if (bxtype.equals(xueli.getText().toString())){
                        xueli.setTextColor(0xff1E90FF);
                    }
                    xueli.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (xueli.getText().toString().equals("不限")){
                                bxtype="";
                            }else {
                                bxtype=xueli.getText().toString();
                            }
                            offset=0;
                            dropNextLoad=loadPending;
                            mlogincontroller.sendAsynMessage(145,
                                    String.valueOf(loginResult.getId()),"10",
                                    String.valueOf(offset),keyword,mo,
                                    style, bzke, bxtype,
                                    yxtype, lishu, provinceid, loginResult.getProvincename());
                            popupWindow.dismiss();
                        }
                    });
                }

                RelativeLayout.LayoutParams param2=new RelativeLayout.LayoutParams(300,140);
                param2.leftMargin=40;
                param2.topMargin=650;
                TextView xueliT1=new TextView(getBaseContext());
                xueliT1.setText("院校特色");
                xueliT1.setTextSize(16);
                xueliT1.setTextColor(0xff000000);
                // layout is fetched here and used later by the tab handlers and by the panel
                // choice before showing.
                layout=  (ConstraintLayout) popupView.findViewById(R.id.layout);
                layout1.addView(xueliT1,param2);
                // Four narrower options, 160 px apart, at left margins 20, 180, 340 and 500.
                for (int i=0;i<4;i++){
                    final TextView xueli =new TextView(getBaseContext());
                    RelativeLayout.LayoutParams param1=new RelativeLayout.LayoutParams(150,140);
                    param1.leftMargin=20+i*160;
                    param1.topMargin=800;
                    xueli.setText(tesestyle1[i]);
                    xueli.setTextColor(0xff666666);
                    layout1.addView(xueli,param1);
                    // style holds the selected label, for example "985"; an empty style highlights
                    // 不限.
                    if (style.equals("")){
                        if (i==0){
                            xueli.setTextColor(0xff1E90FF);
                        }
                    }else if (style.equals(xueli.getText().toString())){
                        xueli.setTextColor(0xff1E90FF);
                    }
                    xueli.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (xueli.getText().toString().equals("不限")){
                                style="";
                            }else {
                                style=xueli.getText().toString();
                            }
                            offset=0;
                            dropNextLoad=loadPending;
                            mlogincontroller.sendAsynMessage(145,
                                    String.valueOf(loginResult.getId()),"10",
                                    String.valueOf(offset),keyword,mo,
                                    style, bzke, bxtype,
                                    yxtype, lishu, provinceid, loginResult.getProvincename());
                            popupWindow.dismiss();
                        }
                    });
                }




                RelativeLayout.LayoutParams param4=new RelativeLayout.LayoutParams(300,140);
                param4.leftMargin=40;
                param4.topMargin=950;
                TextView xueliT4=new TextView(getBaseContext());
                xueliT4.setText("院校类型");
                xueliT4.setTextSize(16);
                xueliT4.setTextColor(0xff000000);
                layout1.addView(xueliT4,param4);
                // Grid of five per row: i%5 picks the column and i/5 picks the row. The last of
                // the 13 types, i=12, lands in column 2, row 2 (left 310, top 1400), just above
                // the province title at 1500.
                for (int i=0;i<stype1.length;i++){
                    final TextView xueli =new TextView(getBaseContext());
                    RelativeLayout.LayoutParams param1=new RelativeLayout.LayoutParams(140,140);
                    param1.leftMargin=20+(i%5)*145;
                    param1.topMargin=1100+(i/5)*150;
                    xueli.setText(stype1[i]);
                    xueli.setTextColor(0xff666666);
                    layout1.addView(xueli,param1);
                    if (yxtype.equals("")){
                        if (i==0){
                            xueli.setTextColor(0xff1E90FF);
                        }
                    }else if (yxtype.equals(xueli.getText().toString())){
                        xueli.setTextColor(0xff1E90FF);
                    }
                    xueli.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (xueli.getText().toString().equals("不限")){
                                yxtype="";
                            }else {
                                yxtype=xueli.getText().toString();
                            }
                            offset=0;
                            dropNextLoad=loadPending;
                            mlogincontroller.sendAsynMessage(145,
                                    String.valueOf(loginResult.getId()),"10",
                                    String.valueOf(offset),keyword,mo,
                                    style, bzke, bxtype,
                                    yxtype, lishu, provinceid, loginResult.getProvincename());
                            popupWindow.dismiss();
                        }
                    });
                }




                RelativeLayout.LayoutParams param5=new RelativeLayout.LayoutParams(300,140);
                param5.leftMargin=40;
                param5.topMargin=1500;
                TextView xueliT5=new TextView(getBaseContext());
                xueliT5.setText("所在省份");
                xueliT5.setTextSize(16);
                xueliT5.setTextColor(0xff000000);
                layout1.addView(xueliT5,param5);
                // Same five-column grid. For example, i=7 sits at left 310, top 1800, and with 33
                // entries the rows run to i/5=6, top 2550.
                for (int i=0;i<provinceArr.length;i++){
                    final TextView xueli =new TextView(getBaseContext());
                    RelativeLayout.LayoutParams param1=new RelativeLayout.LayoutParams(140,140);
                    param1.leftMargin=20+(i%5)*145;
                    // The tag carries the id paired with the name, so the click handler can read
                    // it back directly.
                    xueli.setTag(provinceID[i]);
                    param1.topMargin=1650+(i/5)*150;
                    xueli.setText(provinceArr[i]);
                    xueli.setTextColor(0xff666666);
                    layout1.addView(xueli,param1);
                    // Highlighting compares ids, so the default "0" marks 不限.
                    if (provinceID[i].equals(provinceid)){
                        xueli.setTextColor(0xff1E90FF);
                    }
                    xueli.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The id, not the visible name, becomes the filter value.
                            provinceid=(String) xueli.getTag();
                            offset=0;
                            dropNextLoad=loadPending;
                            mlogincontroller.sendAsynMessage(145,
                                    String.valueOf(loginResult.getId()),"10",
                                    String.valueOf(offset),keyword,mo,
                                    style, bzke, bxtype,
                                    yxtype, lishu, provinceid, loginResult.getProvincename());
                            popupWindow.dismiss();
                        }
                    });
                }

                // layout2 holds the panel used when mo is anything but "0". It has education,
                // ownership and province sections like layout1, but its 院校特色 options set mo
                // itself, and it has no 院校类型 section.
                layout2=  (RelativeLayout) popupView.findViewById(R.id.layout2);

                RelativeLayout.LayoutParams param10=new RelativeLayout.LayoutParams(300,140);
                param10.leftMargin=40;
                param10.topMargin=50;
                TextView xueliT10=new TextView(getBaseContext());
                xueliT10.setText("学历层次");
                xueliT10.setTextSize(16);
                xueliT10.setTextColor(0xff000000);
                layout2.addView(xueliT10,param10);
                for (int i=0;i<3;i++){
                    final TextView xueli =new TextView(getBaseContext());
                    RelativeLayout.LayoutParams param1=new RelativeLayout.LayoutParams(200,140);
                    param1.leftMargin=40+i*240;
                    param1.topMargin=200;
                    xueli.setText(xueliStr[i]);
                    xueli.setTextColor(0xff666666);
                    layout2.addView(xueli,param1);
                    if (bzke.equals("")){
                        if (i==0){
                            xueli.setTextColor(0xff1E90FF);
                        }
                    }else if (bzke.equals(xueli.getText().toString())){
                        xueli.setTextColor(0xff1E90FF);
                    }
                    xueli.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (xueli.getText().toString().equals("不限")){
                                bzke="";
                            }else {
                                bzke=xueli.getText().toString();
                            }
                            offset=0;
                            dropNextLoad=loadPending;
                            // layout2 handlers send style2 and yxtype2 in place of style and
                            // yxtype.
                            mlogincontroller.sendAsynMessage(145,
                                    String.valueOf(loginResult.getId()),"10",
                                    String.valueOf(offset),keyword,mo,
                                    style2, bzke, bxtype,
                                    yxtype2, lishu, provinceid, loginResult.getProvincename());
                            popupWindow.dismiss();
                        }
                    });
                }

                RelativeLayout.LayoutParams param11=new RelativeLayout.LayoutParams(300,140);
                param11.leftMargin=40;
                param11.topMargin=350;
                TextView xueliT11=new TextView(getBaseContext());
                xueliT11.setText("院校性质");
                xueliT11.setTextSize(16);
                xueliT11.setTextColor(0xff000000);
                layout2.addView(xueliT11,param11);
                for (int i=0;i<3;i++){
                    final TextView xueli =new TextView(getBaseContext());
                    RelativeLayout.LayoutParams param1=new RelativeLayout.LayoutParams(200,140);
                    param1.leftMargin=40+i*240;
                    param1.topMargin=500;
                    xueli.setText(yuanxiaostyle[i]);
                    xueli.setTextColor(0xff666666);
                    layout2.addView(xueli,param1);
                    if (bxtype.equals("")){
                        if (i==0){
                            xueli.setTextColor(0xff1E90FF);
                        }
                    }else if (bxtype.equals(xueli.getText().toString())){
                        xueli.setTextColor(0xff1E90FF);
                    }
                    xueli.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (xueli.getText().toString().equals("不限")){
                                bxtype="";
                            }else {
                                bxtype=xueli.getText().toString();
                            }
                            offset=0;
                            dropNextLoad=loadPending;
                            mlogincontroller.sendAsynMessage(145,
                                    String.valueOf(loginResult.getId()),"10",
                                    String.valueOf(offset),keyword,mo,
                                    style2, bzke, bxtype,
                                    yxtype2, lishu, provinceid, loginResult.getProvincename());
                            popupWindow.dismiss();
                        }
                    });
                }

                RelativeLayout.LayoutParams teseTitleParams=new RelativeLayout.LayoutParams(300,140);
                teseTitleParams.leftMargin=40;
                teseTitleParams.topMargin=650;
                TextView teseTitle=new TextView(getBaseContext());
                teseTitle.setText("院校特色");
                teseTitle.setTextSize(16);
                teseTitle.setTextColor(0xff000000);
                layout2.addView(teseTitle,teseTitleParams);
                // These four long labels are stacked in one column, 120 px apart, at tops 800,
                // 920, 1040 and 1160.
                for (int i=0;i<4;i++){
                    final TextView xueli =new TextView(getBaseContext());
                    RelativeLayout.LayoutParams param1=new RelativeLayout.LayoutParams(800,100);
                    param1.leftMargin=40;
                    param1.topMargin=800+i*120;
                    xueli.setTextColor(0xff666666);
                    xueli.setText(tesestyle2[i]);
                    layout2.addView(xueli,param1);
                    // moArr is paired with tesestyle2 by index, so mo "1" highlights 不限 and "3",
                    // "4" or "5" highlights the matching option.
                    if (mo.equals(moArr[i])){
                        xueli.setTextColor(0xff1E90FF);
                    }
                    xueli.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Maps the label back to its mo code; a label matching none of the
                            // four would leave mo unchanged.
                            if (xueli.getText().toString().equals("不限")){
                                mo="1";
                            }
                            if (xueli.getText().toString().equals("九大美术学院")){
                                mo="3";
                            }
                            if (xueli.getText().toString().equals("29所独立设置的本科艺术院校")){
                                mo="4";
                            }
                            if (xueli.getText().toString().equals("参照独立设置本科艺术院校(13所)")){
                                mo="5";
                            }
                            offset=0;
                            dropNextLoad=loadPending;
                            mlogincontroller.sendAsynMessage(145,
                                    String.valueOf(loginResult.getId()),"10",
                                    String.valueOf(offset),keyword,mo,
                                    style2, bzke, bxtype, yxtype2, lishu, provinceid, loginResult.getProvincename());
                            popupWindow.dismiss();
                        }
                    });
                }

                RelativeLayout.LayoutParams param3=new RelativeLayout.LayoutParams(300,140);
                param3.leftMargin=40;
                param3.topMargin=1300;
                TextView xueliT3=new TextView(getBaseContext());
                xueliT3.setText("所在省份");
                xueliT3.setTextSize(16);
                xueliT3.setTextColor(0xff000000);
                layout2.addView(xueliT3,param3);
                for (int i=0;i<provinceArr.length;i++){
                    final TextView xueli =new TextView(getBaseContext());
                    RelativeLayout.LayoutParams param1=new RelativeLayout.LayoutParams(140,140);
                    param1.leftMargin=20+(i%5)*145;
                    xueli.setTag(provinceID[i]);
                    // The province grid starts 200 px higher than in layout1 because this panel
                    // has no 院校类型 section.
                    param1.topMargin=1450+(i/5)*150;
                    xueli.setText(provinceArr[i]);
                    xueli.setTextColor(0xff666666);
                    layout2.addView(xueli,param1);
                    if (provinceID[i].equals(provinceid)){
                        xueli.setTextColor(0xff1E90FF);
                    }
                    xueli.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            provinceid=(String) xueli.getTag();
                            offset=0;
                            dropNextLoad=loadPending;
                            mlogincontroller.sendAsynMessage(145,
                                    String.valueOf(loginResult.getId()),"10",
                                    String.valueOf(offset),keyword,mo,
                                    style2, bzke, bxtype, yxtype2, lishu, provinceid, loginResult.getProvincename());
                            popupWindow.dismiss();
                        }
                    });
                }

                motext1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Both panels are removed before the chosen one is added, so layout never
                        // holds both and addView is never handed a view that still has a parent,
                        // which would throw.
                        layout.removeView(layout1);
                        layout.removeView(layout2);
                        layout.addView(layout1);
                        motext1.setBackgroundColor(0xffffffff);
                        motext2.setBackgroundColor(0xffefefef);
                        // Switching tabs only sets mo; no request is sent until an option is
                        // chosen.
                        mo="0";
                    }
                });
                motext2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        layout.removeView(layout1);
                        layout.removeView(layout2);
                        layout.addView(layout2);
                        motext2.setBackgroundColor(0xffffffff);
                        motext1.setBackgroundColor(0xffefefef);
                        // Selecting the second tab sets mo to "1", the same code its 不限 option
                        // uses.
                        mo="1";
                    }
                });

                // On opening, only the panel for the current mo is kept; mo values "1", "3", "4"
                // and "5" all show layout2.
                if (mo.equals("0")){
                    motext1.setBackgroundColor(0xffffffff);
                    layout.removeView(layout2);
                }else {
                    motext2.setBackgroundColor(0xffffffff);
                    layout.removeView(layout1);
                }
                // Shown anchored below the filter label.
                popupWindow.showAsDropDown(shaixuan);
            }
        });

        // Initial first-page request with the default filter values. It is sent last so that
        // guanzhu and listView are already bound when a reply reaches the handler.
        mlogincontroller.sendAsynMessage(145,
                String.valueOf(loginResult.getId()),"10",
                "0","","0",
                "", "", "",
                "", "", "0", loginResult.getProvincename());

    }


    @Override
    public void onModelChanged(int i, Object... objects) {
        // Only the first argument is forwarded, and the code i becomes msg.what so the handler's
        // switch picks the case. Posting keeps all view work on the handler's thread.
        handler.obtainMessage(i, objects[0]).sendToTarget();
    }

    @Override
    public void onLoad() {
        // Set before sending, so a search or filter change made while this request is out can mark
        // its reply stale.
        loadPending=true;
        // Same panel choice as a search submit. offset is the start of the next unseen page, for
        // example 10 after the first page and 20 after one load.
        if (mo.equals("0")){
            mlogincontroller.sendAsynMessage(147,
                    String.valueOf(loginResult.getId()),"10",
                    String.valueOf(offset),keyword,mo,
                    style, bzke, bxtype,
                    yxtype, lishu, provinceid, loginResult.getProvincename());
        }else {
            mlogincontroller.sendAsynMessage(147,
                    String.valueOf(loginResult.getId()),"10",
                    String.valueOf(offset),keyword,mo,
                    style2, bzke, bxtype,
                    yxtype2, lishu, provinceid, loginResult.getProvincename());
        }
    }
}
