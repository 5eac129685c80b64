/*
 * Shows a paged list of exam papers that can be narrowed by grade, subject, paper type and
 * province. Each filter opens a popup grid of buttons. A tap updates one filter field, resets the
 * offset and sends request 92 with all four filters, a page size of 10 and the offset. When the
 * list asks for more rows, onLoad sends request 94 from the current offset. Results come back
 * through onModelChanged into the handler, where message 93 rebuilds the list and adapter and
 * message 95 appends rows. The offset, loadPending and dropNextLoad fields are shared by the click
 * handlers, onLoad and the handler, and they keep a page-load made under old filters from being
 * appended to a freshly filtered list.
 */
package com.example.sxzd.Active;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.sxzd.Adapter.shijuan_list_Adaper;
import com.example.sxzd.Controller.LoginController;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Controller.MyListViewUtils;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.Model.shijuan_list_model;
import com.example.sxzd.R;

import java.util.ArrayList;
import java.util.List;

public class ShitiActivity extends BaseActivity implements ModelChangeListener,MyListViewUtils.LoadListener{
    private Button fanhui;
    MyListViewUtils listView;
    private List<shijuan_list_model> list2=new ArrayList<>();
    private LoginController mlogincontroller;
    private shijuan_list_Adaper adaper;

    private TextView greatbtn;
    private TextView subjectbtn;
    private TextView typebtn;
    private TextView provincebtn;

    private PopupWindow popupWindow;
    RelativeLayout layout;


    private String type="-1";
    /**
     * Number of rows already shown; it is sent as the start position of each request and grows by
     * 10 after each accepted page, e.g. 0 becomes 10 after the first page and 20 after the first
     * append.
     */
    private int offset=0;
    /**
     * True from onLoad until the next message 95 is handled, whatever that message's result code.
     */
    private boolean loadPending=false;
    /**
     * Set when a filter changes while a page-load is still pending, so the next 95 result,
     * requested under the old filters and offset, is thrown away instead of appended.
     */
    private boolean dropNextLoad=false;
    /**
     * Current filter values sent with every request; their defaults equal the values onCreate
     * sends in its first request.
     */
    private String subject="";
    private String great="0";
    private String province="-1";




    /**
     * Labels for the grade popup; the tapped index itself, as a string, becomes great, so "0" is
     * the all-grades choice.
     */
    String[] greatArr={"全部","高一","高二","高三"};
    /**
     * subjectArr and types are parallel: the label at index i is shown and types[i] is sent, e.g.
     * index 2 sends "math" and index 0 sends the empty string.
     */
    String[] subjectArr={"全部","语文","数学","英语","物理","化学","生物","政治","地理","历史"};
    String[] types={"","chinese","math","english","physics","chemistry","biology","politics","geography","history"};
    /**
     * typeArr and typenum are parallel in the same way, with index 0 mapping to "-1".
     */
    String[] typeArr={"全部","模拟考试","真题高考"};
    String[] typenum={"-1","68","69"};
    /**
     * provinceArr and provinceID are parallel arrays of 32 entries each; the tapped index picks
     * the ID sent as province, so both must keep the same order and length.
     */
    String[] provinceArr={"浙江","天津","上海","福建","安徽","北京","河南","江苏","江西","河北","山西","内蒙古","山东","湖北","湖南","海南","广东","广西","辽宁","吉林","黑龙江","新疆","陕西","甘肃","青海","宁夏","重庆","四川","贵州","云南","西藏","香港"};
    String[] provinceID={"1","2","3","4","5","6","16","154","432","600","803","959","1085","1459","1591","1745","1870","2037","2174","2309","2392","2551","2680","2808","2922","2983","3015","3058","3284","3391","3556","3741"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shiti);
        fanhui=(Button)findViewById(R.id.weiclass_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView=(MyListViewUtils)findViewById(R.id.listmodel);
        listView.setDividerHeight(0);
        // The list calls onLoad on this activity when it wants more rows.
        listView.setInteface(this);
        mlogincontroller=new LoginController(this);
        // Controller results come back through onModelChanged.
        mlogincontroller.setModelChangeListener((ModelChangeListener) this);
        // First page: empty subject, grade "0", type "-1", province "-1", 10 rows from offset 0,
        // matching the field defaults.
        mlogincontroller.sendAsynMessage(92,"","0","-1","-1","10","0");


        greatbtn=(TextView) findViewById(R.id.textView14);
        greatbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                View view = layoutInflater.inflate(R.layout.weimingshi_shaixuan_layout, null, false);
                // Focusable popup as wide as the screen; each filter click builds a new one and
                // stores it in the shared field, so the button handlers dismiss the one currently
                // shown.
                popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
                layout=(RelativeLayout)view.findViewById(R.id.layout);
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                int screenWidth = dm.widthPixels;
                int screenHeight= dm.heightPixels;
                for(int i=0;i<4;i++){
                    Button button=new Button(getBaseContext());
                    button.setText(greatArr[i]);
                    button.setTextColor(0xFF666666);
                    button.setTag(String.valueOf(i));
                    // Buttons sit on a five-column grid, with width (screenWidth-90)/5, a column
                    // step of (screenWidth-100)/5+20 and rows 140 pixels apart. On a
                    // 1080-pixel-wide screen a button is 198 wide, and index 7 lands in column 2
                    // at leftMargin 20+216*2=452 and in row 1 at topMargin 160.
                    RelativeLayout.LayoutParams layoutParams2=new RelativeLayout.LayoutParams((screenWidth-90)/5,140);
                    layoutParams2.leftMargin=20+(((screenWidth-100)/5)+20)*(i%5);
                    layoutParams2.topMargin=20+(i/5)*140;
                    layoutParams2.bottomMargin=20;
                    layout.addView(button,layoutParams2);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Restart from the first page and, if a page-load is in flight, mark
                            // its result to be dropped, so rows from the old filters are not added
                            // to the new list.
                            offset=0;
                            dropNextLoad=loadPending;
                            // Tag "0" is the all-grades choice and is stored as "0"; any other tag
                            // is stored as the grade unchanged.
                            if(button.getTag().equals("0")){
                                great="0";
                                mlogincontroller.sendAsynMessage(92,subject,great,type, province,"10",String.valueOf(offset));
                            }else{
                                great=(String)button.getTag();
                                mlogincontroller.sendAsynMessage(92,subject,great,type, province,"10",String.valueOf(offset));
                            }
                            popupWindow.dismiss();
                        }
                    });
                }
                LayoutInflater.from(ShitiActivity.this).inflate(R.layout.weiclass_shaixuan_layout,null);

                popupWindow.showAsDropDown(greatbtn);
            }
        });

        subjectbtn=(TextView) findViewById(R.id.textView15);
        subjectbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                View view = layoutInflater.inflate(R.layout.weimingshi_shaixuan_layout, null, false);
                popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
                layout=(RelativeLayout)view.findViewById(R.id.layout);
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                int screenWidth = dm.widthPixels;
                int screenHeight= dm.heightPixels;
                for(int i=0;i<10;i++){
                    Button button=new Button(getBaseContext());
                    button.setText(subjectArr[i]);
                    button.setTag(String.valueOf(i));
                    RelativeLayout.LayoutParams layoutParams2=new RelativeLayout.LayoutParams((screenWidth-90)/5,140);
                    layoutParams2.leftMargin=20+(((screenWidth-100)/5)+20)*(i%5);
                    layoutParams2.topMargin=20+(i/5)*140;
                    layoutParams2.bottomMargin=20;
                    layout.addView(button,layoutParams2);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            offset=0;
                            dropNextLoad=loadPending;
                            if(button.getTag().equals("0")){
                                subject="";
                                mlogincontroller.sendAsynMessage(92,subject,great,type, province,"10",String.valueOf(offset));
                            }else{
                                // The tag index is translated through types, e.g. tag "4" gives
                                // "physics".
                                subject=types[Integer.parseInt((String) button.getTag())];
                                mlogincontroller.sendAsynMessage(92,subject,great,type, province,"10",String.valueOf(offset));
                            }
                            popupWindow.dismiss();
                        }
                    });
                }
                LayoutInflater.from(ShitiActivity.this).inflate(R.layout.weiclass_shaixuan_layout,null);

                popupWindow.showAsDropDown(greatbtn);
            }
        });

        typebtn=(TextView) findViewById(R.id.textView16);
        typebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                View view = layoutInflater.inflate(R.layout.weimingshi_shaixuan_layout, null, false);
                popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
                layout=(RelativeLayout)view.findViewById(R.id.layout);
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                int screenWidth = dm.widthPixels;
                int screenHeight= dm.heightPixels;
                for(int i=0;i<3;i++){
                    Button button=new Button(getBaseContext());
                    button.setText(typeArr[i]);
                    button.setTag(String.valueOf(i));
                    // The type popup uses four columns: on a 1080-pixel screen each button is
                    // (1080-90)/4=247 wide and the column step is 245+20=265.
                    RelativeLayout.LayoutParams layoutParams2=new RelativeLayout.LayoutParams((screenWidth-90)/4,140);
                    layoutParams2.leftMargin=20+(((screenWidth-100)/4)+20)*(i%4);
                    layoutParams2.topMargin=20+(i/4)*140;
                    layoutParams2.bottomMargin=20;
                    layout.addView(button,layoutParams2);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            offset=0;
                            dropNextLoad=loadPending;
                            if(button.getTag().equals("0")){
                                type="-1";
                                mlogincontroller.sendAsynMessage(92,subject,great,type, province,"10",String.valueOf(offset));
                            }else{
                                // E.g. tag "1" gives "68" and tag "2" gives "69".
                                type=typenum[Integer.parseInt((String) button.getTag())];
                                mlogincontroller.sendAsynMessage(92,subject,great,type, province,"10",String.valueOf(offset));
                            }
                            popupWindow.dismiss();
                        }
                    });
                }LayoutInflater.from(ShitiActivity.this).inflate(R.layout.weiclass_shaixuan_layout,null);

                popupWindow.showAsDropDown(greatbtn);
            }
        });


        provincebtn=(TextView) findViewById(R.id.textView17);
        provincebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                View view = layoutInflater.inflate(R.layout.weimingshi_shaixuan_layout, null, false);
                popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
                layout=(RelativeLayout)view.findViewById(R.id.layout);
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                int screenWidth = dm.widthPixels;
                int screenHeight= dm.heightPixels;
                for(int i=0;i<provinceArr.length;i++){
                    Button button=new Button(getBaseContext());
                    button.setText(provinceArr[i]);
                    button.setTag(String.valueOf(i));
                    RelativeLayout.LayoutParams layoutParams2=new RelativeLayout.LayoutParams((screenWidth-90)/5,140);
                    layoutParams2.leftMargin=20+(((screenWidth-100)/5)+20)*(i%5);
                    layoutParams2.topMargin=20+(i/5)*140;
                    layoutParams2.bottomMargin=20;
                    layout.addView(button,layoutParams2);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            offset=0;
                            dropNextLoad=loadPending;
                            // This popup has no all-provinces button; every tap sets one ID from
                            // provinceID.
                            province=provinceID[Integer.parseInt((String) button.getTag())];
                            mlogincontroller.sendAsynMessage(92,subject,great,type, province,"10",String.valueOf(offset));
                            popupWindow.dismiss();
                        }
                    });
                }
                LayoutInflater.from(ShitiActivity.this).inflate(R.layout.weiclass_shaixuan_layout,null);

                popupWindow.showAsDropDown(greatbtn);
            }
        });
    }




    /**
     * Created during construction on the activity's thread, so the list and adapter updates below
     * run on that thread.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                // Fresh first page: a new list and adapter replace the old ones, and offset rises
                // by 10 so the next page-load starts after these rows. On any code other than 200
                // nothing changes.
                case 93:
                    Result1 result1=(Result1)msg.obj;
                    if(result1.getCode()==200){
                        list2 = new ArrayList<>();
                        // data is a JSON string whose "rows" array holds one object per paper;
                        // each object is re-serialized and mapped onto shijuan_list_model.
                        JSONObject json1 = JSON.parseObject(result1.getData());
                        JSONArray jsonArray=(JSONArray)json1.get("rows");
                        for(int i=0;i<jsonArray.size();i++) {
                            JSONObject js1 = (JSONObject) jsonArray.get(i);
                            shijuan_list_model model=JSON.parseObject(js1.toString(), shijuan_list_model.class);
                            list2.add(model);
                        }
                        offset=offset+10;
                        adaper=new shijuan_list_Adaper(getBaseContext(),(ArrayList<shijuan_list_model>)list2);
                        listView.setAdapter(adaper);
                    }
                    break;
                case 95:
                    Result1 result2=(Result1)msg.obj;
                    // The flags are captured and cleared before the code is checked, so every 95
                    // ends the pending load, failures included.
                    boolean staleLoad=dropNextLoad;
                    dropNextLoad=false;
                    loadPending=false;
                    // Rows are appended and offset advanced only when the load is not stale and
                    // the code is 200; e.g. with offset 10 a successful append moves it to 20.
                    if(!staleLoad&&result2.getCode()==200){
                        JSONObject json2 = JSON.parseObject(result2.getData());
                        JSONArray jsonArray2=(JSONArray)json2.get("rows");
                        for(int i=0;i<jsonArray2.size();i++) {
                            JSONObject js2 = (JSONObject) jsonArray2.get(i);
                            shijuan_list_model model=JSON.parseObject(js2.toString(), shijuan_list_model.class);
                            list2.add(model);
                        }
                        offset=offset+10;
                    }
                    // adaper is still null if no 93 has been handled yet.
                    if (adaper != null) adaper.notifyDataSetChanged();
                    // Always tells the list the load has finished so it can ask for the next page
                    // again.
                    listView.loadComplete();
                    break;
            }
        }
    };

    @Override
    public void onModelChanged(int what, Object... args) {
        // Only the first argument is passed on, as msg.obj, and posting through the handler moves
        // the work onto the handler's thread. An empty args array would throw here.
        handler.obtainMessage(what,args[0]).sendToTarget();
    }

    @Override
    public void onLoad() {
        // Set before sending, so a filter tap made while this page loads marks its result as
        // stale.
        loadPending=true;
        mlogincontroller.sendAsynMessage(94,subject,great,type, province,"10",String.valueOf(offset));
    }
}
