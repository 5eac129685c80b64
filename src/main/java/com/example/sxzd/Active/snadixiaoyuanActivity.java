/*
 * Shows a searchable, filterable grid of institutions, with a count, loaded through
 * LoginController. Every request goes through sendAsynMessage with code 235 and the current
 * keyword, type, province id, "10" and anInt. A search submit, a province pick or a type pick each
 * sends a new request built from the shared fields kw, stype and provinceid. Results come back
 * through onModelChanged, which passes them to the handler. For code 236 the handler rebuilds the
 * list and the adapter from the JSON "rows" and "total" fields.
 */
package com.example.sxzd.Active;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.sxzd.Adapter.RecyclerViewAdapter;
import com.example.sxzd.Controller.LoginController;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.Model.sandixiaoyuan_list_model;
import com.example.sxzd.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class snadixiaoyuanActivity extends BaseActivity implements ModelChangeListener {

    private Button fanhui;
    private SearchView searchView;
    private TextView total,shaixuan;
    private PullLoadMoreRecyclerView listView;
    private RecyclerViewAdapter adapter;
    private LoginController mlogincontroller;
    private RelativeLayout frame1,frame2;
    //popwindow
    private PopupWindow popupWindow;


    /**
     * Filter state that every request reads. provinceid "0" equals provinceID[0], the "不限" entry,
     * and an empty stype means no type filter. anInt is sent as the last argument; in this class
     * it is only ever set to 0.
     */
    private String kw = "", stype = "",provinceid = "0";
    private  int anInt = 0;

    /**
     * Matched to provinceID by index; both arrays hold 33 entries, so the tag index set on each
     * label also looks up its id.
     */
    String[] provinceArr = {"不限","浙江","天津","上海","福建","安徽",
                            "北京","河南","江苏","江西","河北","山西",
                            "内蒙古","山东","湖北","湖南","海南","广东",
                            "广西","辽宁","吉林","黑龙江","新疆","陕西",
                            "甘肃","青海","宁夏","重庆","四川","贵州",
                            "云南","西藏","香港"};

    String[] provinceID = {"0","1","2","3","4","5","6","16","154","432",
            "600","803","959","1085","1459","1591","1745","1870","2037",
            "2174","2309","2392","2551","2680","2808","2922","2983","3015",
            "3058","3284","3391","3556","3741"};
    /**
     * "不限" is sent as an empty stype; any other entry is sent as its own text.
     */
    String[] typeArr = {"不限","985","211","双一流"};

    private List<sandixiaoyuan_list_model> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_snadixiaoyuan);
        fanhui = (Button) findViewById(R.id.weiclass_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
               finish();
             }
         });

        searchView = findViewById(R.id.search);
        searchView =  findViewById(R.id.search);
        searchView.clearFocus();

        //设置背景颜色 灰色
        searchView.setBackgroundColor(0xffd9d9d9);
        searchView.setIconifiedByDefault(false);
        searchView.setBackgroundResource(R.drawable.searchview_line);
        // Only a submit sends a request, and it sets anInt back to 0. A text change just updates
        // kw, so a later province or type pick also sends text that was typed but not submitted.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            //提交按钮点击后的回调
            @Override
            public boolean onQueryTextSubmit(String query) {
                kw = query;
                anInt = 0;
                mlogincontroller.sendAsynMessage(235,kw,stype,provinceid,"10",String.valueOf(anInt));
                return false;
            }
            //输入框文字变化时的回调
            @Override
            public boolean onQueryTextChange(String newText) {
                kw = newText;
                return false;
            }
        });

        shaixuan = findViewById(R.id.textView156);

        //筛选
        shaixuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap inflates a new layout and builds a new PopupWindow, so the labels are
                // created again each time and show the current selection.
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                //加载布局文件
                View contentView = inflater.inflate(R.layout.daxuepaiming_shaixuan_layout, null, false);
                //实例化一个popwindow对象
                popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
                // These calls replace the WRAP_CONTENT height passed to the constructor, so the
                // popup fills the screen.
                popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

                //创建省份选项及点击事件
                frame1 = contentView.findViewById(R.id.frame1);
                int i = 0;
                while (i<provinceArr.length){
                    final TextView sete = new TextView(getBaseContext());
                    RelativeLayout.LayoutParams param1 = new RelativeLayout.LayoutParams(170,140);
                    // The labels form rows of five, with a 180-pixel step across and a 150-pixel
                    // step down. For example, i = 7 gives column 2 and row 1, so leftMargin =
                    // 2*180+40 = 400 and topMargin = 1*150+40 = 190.
                    param1.leftMargin = i%5*180+40;
                    param1.topMargin = i/5*150+40;
                    sete.setText(provinceArr[i]);
                    sete.setTextColor(0xff666666);
                    sete.setTag(String.valueOf(i));
                    frame1.addView(sete,param1);
                    // The label whose id matches the current provinceid is drawn in blue to mark
                    // the active filter.
                    if (provinceid.equals(provinceID[i])) sete.setTextColor(0xff1e90ff);
                    sete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                           // The tag holds the index as a string. Parsing it back gives the id at
                           // the same position in provinceID.
                           provinceid = provinceID[Integer.parseInt((String) sete.getTag())];
                           popupWindow.dismiss();
                           mlogincontroller.sendAsynMessage(235,kw,stype,provinceid,"10",String.valueOf(anInt));
                        }
                    });
                    i++;
                }

                frame2 = contentView.findViewById(R.id.frame2);
                i=0;
                while (i<typeArr.length){
                    final TextView sete = new TextView(getBaseContext());
                    RelativeLayout.LayoutParams param2 = new RelativeLayout.LayoutParams(200,140);
                    // With four types, i/5 is always 0, so they sit on a single row at a 220-pixel
                    // step.
                    param2.leftMargin = i%5*220+40;
                    param2.topMargin = i/5*150+40;
                    sete.setText(typeArr[i]);
                    sete.setTextColor(0xff666666);
                    // With no type chosen, "不限" is marked as active; otherwise the label whose
                    // text equals stype is marked.
                    if (stype.equals("")&&i==0) sete.setTextColor(0xff1e90ff);
                    if (typeArr[i].equals(stype)) sete.setTextColor(0xff1e90ff);
                    sete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (sete.getText().equals("不限")) stype = "";
                            else stype = sete.getText().toString();
                            popupWindow.dismiss();
                            mlogincontroller.sendAsynMessage(235,kw,stype,provinceid,"10",String.valueOf(anInt));
                        }
                    });
                    frame2.addView(sete,param2);
                    i++;
                }
                popupWindow.showAsDropDown(shaixuan);
            }
        });
        total  = findViewById(R.id.textView187);
        listView = findViewById(R.id.pullLoadMoreRecyclerView);

        // Pull-to-refresh is off and the grid has two columns. Both callbacks only end the loading
        // indicator and send no request, so pulling never loads another page.
        listView.setPullRefreshEnable(false);
        listView.setGridLayout(2);
        listView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                listView.setPullLoadMoreCompleted();
            }

            @Override
            public void onLoadMore() {
                listView.setPullLoadMoreCompleted();
            }
        });
        mlogincontroller = new LoginController(this);
        mlogincontroller.setModelChangeListener(this);
        // The first load sends no keyword, no type and province "0", in the same argument order as
        // the later filter requests.
        mlogincontroller.sendAsynMessage(235,"","","0","10","0");
    }
    /**
     * Only message code 236 is handled. A new list and a new adapter are built for each result, so
     * old rows are replaced rather than added to. When the code is not 200, the adapter is not
     * replaced and the old rows stay on screen.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 236){
                Result1 re= (Result1) msg.obj;
                //每次收到结果都将列表数据重新清空
                list = new ArrayList<>();
                if (re.getCode() == 200){
                    //获取data对应的json串
                    JSONObject date = JSON.parseObject(re.getData());
                    //rows字段对应的是这页的院校列表
                    JSONArray pru = JSON.parseArray(date.get("rows").toString());
                    // The count comes from the "total" field, not from the number of rows parsed,
                    // so it can differ from the number of items shown.
                    total.setText("共"+ date.get("total").toString()+"所院校");
                    for (int j = 0; j < pru.size(); j++) {
                        //将每一条院校的信息存入一个对象中
                        sandixiaoyuan_list_model model = (JSON.parseObject(pru.get(j).toString(), sandixiaoyuan_list_model.class));
                        list.add(model);
                    }
                    //用新的列表数据创建适配器
                    adapter = new RecyclerViewAdapter(getBaseContext(), list);
                    listView.setAdapter(adapter);
                }
            }
        }
    };

    @Override
    public void onModelChanged(int type, Object... objects) {
        // The type becomes the message code and only objects[0] is sent on. Posting it to the
        // handler runs the UI update on the thread that created the activity. A call with no
        // objects would throw here.
        Message msg = handler.obtainMessage(type, objects[0]);
        msg.sendToTarget();
    }
}
