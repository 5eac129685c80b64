/*
 * Shows a paged list of subject teaching-material entries, filtered by a search keyword and by a
 * subject picked from a grid of buttons built in code. Each request goes through LoginController
 * with the keyword, the subject type, the page size "10" and a row offset. Replies come back
 * through onModelChanged and are posted to the handler, which parses the "rows" array into list2.
 * Case 73 replaces the list with a first page, and case 75 appends a further page requested by the
 * list view's onLoad. The fields kw, type and ant carry the current query and offset between these
 * calls.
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

public class Xuekejiaocai_list_Activity extends BaseActivity  implements ModelChangeListener, MyListViewUtils.LoadListener {
    private LoginController mlogincontroller;
   xuekejiaocai_list_Adaper adaper;

    private MyListViewUtils listView;
   private   List<xuekexinjiaocai_list_model> list2=new ArrayList<>();
   private SearchView searchView;
   private Button fanhui;
    private RelativeLayout layout;
    private  Button prenseBtn;
    /**
     * Current search keyword and subject filter. Empty strings mean no filter, as in the first
     * request sent from onCreate.
     */
    private String kw="";
    private String type ="";
    /**
     * Row offset for the next request. Each handled page adds 10: the first page, requested at 0,
     * sets it to 10, so the next onLoad asks for offset 10.
     */
    private int ant =0;
    /**
     * loadPending is true while an appended page is awaited. dropNextLoad marks that reply as
     * belonging to an older query, so it is discarded when it arrives.
     */
    private boolean loadPending = false;
    private boolean dropNextLoad = false;


    /**
     * Eleven labels. The first ten become filter buttons, and the last is shown as a separate
     * button that opens another screen.
     */
    String subject[]={"全部","语文","数学","英语","物理","化学","生物","政治","地理","历史","学易精品课"};

    /**
     * Created with the activity on the main thread, so handleMessage runs there and may touch
     * views.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what){
                case 73:
                    Result1 result120 = (Result1) msg.obj;
                    if (result120.getCode()==200) {

                        // A fresh list replaces the old rows because this case holds the first
                        // page of a new query. A new adapter is then bound to it.
                        list2=new ArrayList<>();
                        JSONArray jsonArray = JSON.parseArray(JSON.parseObject(result120.getData()).get("rows").toString());
                        for (int i = 0; i < jsonArray.size(); i++) {
                            xuekexinjiaocai_list_model model = JSON.parseObject(((JSONObject) jsonArray.get(i)).toString(), xuekexinjiaocai_list_model.class);
                            list2.add(model);
                        }
                        ant+=10;
                        adaper = new xuekejiaocai_list_Adaper(getBaseContext(), (ArrayList) list2);
                        listView.setAdapter(adaper);


                    }

                    break;

                case 75:
                    Result1 result121 = (Result1) msg.obj;
                // Both flags are read and cleared first, so every load reply settles the pending
                // state even when its data is dropped or its code is not 200.
                boolean staleLoad = dropNextLoad;
                dropNextLoad = false;
                loadPending = false;
                if (!staleLoad && result121.getCode()==200) {

                    JSONArray jsonArray = JSON.parseArray(JSON.parseObject(result121.getData()).get("rows").toString());
                    for (int i = 0; i < jsonArray.size(); i++) {
                        xuekexinjiaocai_list_model model = JSON.parseObject(((JSONObject) jsonArray.get(i)).toString(), xuekexinjiaocai_list_model.class);
                        list2.add(model);
                    }
                    ant += 10;

                }
                // loadComplete runs on every path, so the list view leaves its loading state even
                // when the page was discarded.
                if (adaper != null) adaper.notifyDataSetChanged();
                listView.loadComplete();
                break;

        }


        }
    };



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xuekejiaocai_list_);


        fanhui=(Button)findViewById(R.id.classListvideo_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Xuekejiaocai_list_Activity.this.finish();
            }
        });

        searchView=(SearchView) findViewById(R.id.search);
        searchView.setBackgroundColor(0xffd9d9d9);

        //设置搜索图标是否显示在搜索框内
        searchView.setIconifiedByDefault(false);
        //设置搜索框背景
        searchView.setBackgroundResource(R.drawable.searchview_line);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // A new query restarts from offset 0. If a page load is still outstanding, its
                // reply is marked to be dropped so stale rows are not appended to the new results.
                kw = query;
                ant=0;
                dropNextLoad = loadPending;
                mlogincontroller.sendAsynMessage(72, kw, type,
                        "10",String.valueOf(ant));


                // Returning false leaves SearchView's own submit handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });

        layout =(RelativeLayout) findViewById(R.id.layout);
        DisplayMetrics dm = new DisplayMetrics();
         this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;

        for (int i = 0; i < 10; i++) {
            Button button = new Button(this);
            button.setText(subject[i]);
            if (i==0){
                button.setTextColor(0xFF1E90FF);
                prenseBtn = button;
            }
            button.setTag(String.valueOf(i));
            // Sizes follow the screen width. On a 1080-pixel screen each button is (1080-90)/5 =
            // 198 by 99 pixels, leftMargin is 20 + (i%5)*216 and topMargin is 99*(i/5), giving two
            // rows of five.
            RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(((width - 30 * 3) / 5), ((width - 30 * 3) / 5)/2);
            relativeParams.leftMargin = 20 + (i % 5) * ((width - 100) / 5 + 20);
            relativeParams.topMargin = ((width - 90) / 10 )* (i / 5);
            button.setTextSize(12);
            //根据创建好的布局参数，将按钮添加到布局当中。
            layout.addView(button, relativeParams);

            //为按钮设置点击事件。
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only one button is highlighted at a time: the previous one goes back to
                    // black and this one becomes the new prenseBtn.
                    prenseBtn.setTextColor(0xFF000000);

                    button.setTextColor(0xFF1E90FF);
                    prenseBtn =button;
                    ant=0;
                    dropNextLoad = loadPending;
                    // Tag "0" is the first button and clears the subject filter. Other tags index
                    // subject for the type that is sent, and the keyword in kw is kept.
                    if (button.getTag().equals("0")){
                        type = "";
                        mlogincontroller.sendAsynMessage(72, kw, type,
                                "10",String.valueOf(ant));
                    }else {
                        type = subject[Integer.parseInt((String) button.getTag())];
                        mlogincontroller.sendAsynMessage(72, kw, type,
                                "10",String.valueOf(ant));
                    }

                }
            });
        }
        Button button = new Button(this);
        button.setText("学易精品课");


        // Placed below the two rows. On a 1080-pixel screen it is 330 by 99 pixels, with topMargin
        // (1080-90)/5 = 198.
        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams((width-3*30)/3, (width-3*30)/10);
        relativeParams.leftMargin = 20;
        relativeParams.topMargin = (width - 90) / 5;
        button.setTextSize(12);
        //根据创建好的布局参数，将按钮添加到布局当中。
        layout.addView(button, relativeParams);

        //为按钮设置点击事件。
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Xuekejiaocai_list_Activity.this.getBaseContext(), xueyijingpinke_Activity.class);
                startActivity(intent);

            }
        });



        listView =(MyListViewUtils) findViewById(R.id.listmodel);
        listView.setInteface(this);


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes list2 directly. The item's id, the fixed type "xueke" and the
                // item's mid are passed to the detail screen.
                xuekexinjiaocai_list_model model=list2.get(position);
                String id1 =model.getId();

                Intent intent = new Intent(Xuekejiaocai_list_Activity.this.getBaseContext(),Xuekejiaocai_detail_Activity.class);
                intent.putExtra("VID",id1);
                intent.putExtra("type","xueke");
                intent.putExtra("themeid",model.getMid());

                startActivity(intent);
            }
        });


        // The click handlers above use mlogincontroller only when they are invoked, which happens
        // after this assignment has run.
        mlogincontroller =new LoginController(this);
        mlogincontroller.setModelChangeListener(this);

        // Initial request: no keyword, no subject, 10 rows from offset 0.
        mlogincontroller.sendAsynMessage(72, "", "",
                "10","0");



    }


    @Override
    public void onModelChanged(int what, Object... data) {

        // Only data[0] is forwarded as the message object, so each callback must pass at least one
        // value, which the handler cases cast to Result1.
        handler.obtainMessage(what,data[0]).sendToTarget();

    }

    @Override
    public void onLoad() {
        // Called by MyListViewUtils for the next page. The flag lets a query change made before
        // the reply arrives mark that reply as stale.
        loadPending = true;
        mlogincontroller.sendAsynMessage(74, kw, type,
                "10",String.valueOf(ant));
    }
}
