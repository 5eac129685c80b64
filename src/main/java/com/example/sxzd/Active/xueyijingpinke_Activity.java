/*
 * Lists items page by page, filtered by a search keyword and by a subject chosen from a grid of
 * ten buttons built in code, and opens a detail screen for a tapped row. Each new keyword or
 * subject resets the offset and sends a request tagged 76, while onLoad asks for the next page
 * with tag 78. Replies come back through onModelChanged and are passed to the handler, where tag
 * 77 replaces the shown rows and tag 79 appends to them. The fields ant, loadPending and
 * dropNextLoad are shared between these paths to keep pages in order.
 */
package com.example.sxzd.Active;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SearchView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.sxzd.Adapter.xuekejiaocai_list_Adaper;
import com.example.sxzd.Controller.LoginController;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Controller.MyListViewUtils;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.Model.xuekexinjiaocai_list_model;
import com.example.sxzd.R;

import java.util.ArrayList;
import java.util.List;

public class xueyijingpinke_Activity extends BaseActivity implements ModelChangeListener, MyListViewUtils.LoadListener {
    private RelativeLayout layout;
    /**
     * Index 0 means no subject filter; indices 1 to 9 are sent as the subject text itself, matched
     * to the button tags set in the loop below.
     */
    String[] subject = new String[]{"全部","语文","数学","英语","物理","化学","生物","政治","地理","历史"};
    private Button fanhui,prenseBtn;
    private SearchView searchView;
    private LoginController mlogincontroller;
    private String kw = "";
    private MyListViewUtils listView;
    /**
     * Offset of the next page to request; it grows by 10 after every accepted page, matching the
     * page size "10" sent with each request, so after the first page it is 10 and the next onLoad
     * asks from row 10.
     */
    private int ant=0;
    /**
     * True while a next-page request is out, from onLoad until its tag 79 reply is handled.
     */
    private boolean loadPending=false;
    /**
     * Set when a new query starts while a next-page request is still out, so that its reply, which
     * belongs to the old query and old offset, is dropped instead of appended.
     */
    private boolean dropNextLoad=false;
    xuekejiaocai_list_Adaper adaper;
    private String type="";
    /**
     * Shared with the adapter: tag 77 builds a fresh list and hands the same object to a new
     * adapter, so later appends and clears show up through notifyDataSetChanged.
     */
    private List<xuekexinjiaocai_list_model> list2=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xueyijingpinke_);
        fanhui = findViewById(R.id.classListvideo_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        searchView = findViewById(R.id.search);
        searchView.setBackgroundColor(0xffd9d9d9);
        searchView.setIconifiedByDefault(false);
        searchView.setBackgroundResource(R.drawable.searchview_line);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener(){
            @Override
            public boolean onQueryTextSubmit(String s) {
                kw=s;
                ant=0;
                // Marks the reply of any next-page request already in flight as stale, since it
                // was asked for with the old keyword.
                dropNextLoad=loadPending;
                mlogincontroller.sendAsynMessage(76,kw,type,"10",String.valueOf(ant));
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                return false;
            }
        });

        layout=findViewById(R.id.layout);
        //获取屏幕分辨率
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        for (int i=0;i<10;i++){
            Button button=new Button(this);
            button.setText(subject[i]);
            // The first button, meaning all subjects, starts highlighted because the initial
            // request below has no subject filter.
            if (i==0){
                button.setTextColor(0xff1e90ff);
                prenseBtn=button;
            }
            button.setTag(String.valueOf(i));
            // Two rows of five: on a 1080-pixel-wide screen each button is 198 by 99, each column
            // steps by 196 + 20 = 216, so left margins run 20, 236 and on to 884, and buttons 5 to
            // 9 sit one button height (99) lower.
            RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(((screenWidth-90)/5),(screenWidth-90)/10);
            //设置每个Button需要间隔的宽度
            int width = (screenWidth-100)/5+20;
            layoutParams.leftMargin = width*(i%5)+20;
            //设置每个Button需要间隔的高度
            layoutParams.topMargin = (screenWidth-90)/10*(i/5);
            button.setTextSize(12);
            layout.addView(button,layoutParams);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    prenseBtn.setTextColor(0xff000000);
                    button.setTextColor(0xff1e90ff);
                    prenseBtn=button;
                    ant=0;
                    dropNextLoad=loadPending;
                    // Tag "0" clears the subject filter; any other tag is turned back into its
                    // index to look up the subject name.
                    if (button.getTag().equals("0")){
                        type="";
                        mlogincontroller.sendAsynMessage(76,kw,type,"10",String.valueOf(ant));
                    }else {
                        type = subject[Integer.parseInt((String)button.getTag())];
                        mlogincontroller.sendAsynMessage(76,kw,type,"10",String.valueOf(ant));
                    }
                }
            });
        }

        listView=findViewById(R.id.listmodel);
        listView.setInteface(this);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position is used directly as an index into list2, the list the adapter
                // shows.
                String name=list2.get(position).getId();
                Intent intent=new Intent(getBaseContext(),Xuekejiaocai_detail_Activity.class);
                intent.putExtra("VID",name);
                intent.putExtra("type","xueyi");
                startActivity(intent);
            }
        });

        // Created last; the listeners above only use it once the user acts, after onCreate has
        // finished.
        mlogincontroller = new LoginController(this);
        mlogincontroller.setModelChangeListener(this);

        // First page with no keyword, no subject and offset 0, matching the initially highlighted
        // button.
        mlogincontroller.sendAsynMessage(76,"","","10","0");
    }
    /**
     * Created on the thread that builds the activity, so all parsing, list changes and adapter
     * updates below run there rather than on the thread that reports results.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 79:
                    Result1 result_jian0 = (Result1) msg.obj;
                    xuekexinjiaocai_list_model bookbean1;
                    // The stale flag is read and cleared in one step, so only one reply is dropped
                    // per new query; loadPending is cleared whatever the outcome.
                    boolean staleLoad = dropNextLoad;
                    dropNextLoad = false;
                    loadPending = false;
                    // The data is a JSON object whose rows array is mapped element by element to
                    // list models. A dropped or failed page leaves ant unchanged, so the next
                    // onLoad asks for the same offset again.
                    if (!staleLoad && result_jian0.getCode() == 200) {
                        String ss = result_jian0.getData();
                        JSONObject jsonObject = JSON.parseObject(ss);
                        JSONArray jsonarray1 = JSON.parseArray(jsonObject.get("rows").toString());
                        for (int i = 0; i < jsonarray1.size(); i++) {
                            bookbean1 = JSON.parseObject(((JSONObject) jsonarray1.get(i)).toString(), xuekexinjiaocai_list_model.class);
                            list2.add(bookbean1);
                        }
                        ant=ant+10;
                    }
                    // The adapter is null until a tag 77 reply has arrived; loadComplete is called
                    // for every outcome, dropped pages included, so the list view always learns
                    // the load has ended.
                    if (adaper != null) adaper.notifyDataSetChanged();
                    listView.loadComplete();
                    break;
                case 77:
                    Result1 result_jian3  = (Result1) msg.obj;
                    xuekexinjiaocai_list_model bookbean2;
                    // A fresh list replaces the old rows; ant was reset to 0 when this query was
                    // sent, so it becomes 10 here.
                    if (result_jian3.getCode() == 200) {
                        list2=new ArrayList<>();
                        String ss = result_jian3.getData();
                        JSONObject jsonObject = JSON.parseObject(ss);
                        JSONArray jsonarray1 = JSON.parseArray(jsonObject.get("rows").toString());
                        for (int i = 0; i < jsonarray1.size(); i++) {
                            bookbean2 = JSON.parseObject(((JSONObject) jsonarray1.get(i)).toString(), xuekexinjiaocai_list_model.class);
                            list2.add(bookbean2);
                        }
                        ant=ant+10;
                        adaper = new xuekejiaocai_list_Adaper(getBaseContext(), (ArrayList<xuekexinjiaocai_list_model>) list2);
                        listView.setAdapter(adaper);
                    } else if (adaper != null) {
                        // The rows shown belong to the previous query, so they are cleared to
                        // match the new filter starting at offset 0.
                        list2.clear();
                        adaper.notifyDataSetChanged();
                    }
                    break;

            }
        }
    };

    @Override
    public void onModelChanged(int tag, Object... values) {
        // Only the first value is passed on, as the message object the handler casts to Result1.
        handler.obtainMessage(tag,values[0]).sendToTarget();
    }

    @Override
    public void onLoad() {
        // Set before sending so that a query started before the reply arrives can mark it stale.
        loadPending=true;
        mlogincontroller.sendAsynMessage(78,kw,type,"10",String.valueOf(ant));
    }
}
