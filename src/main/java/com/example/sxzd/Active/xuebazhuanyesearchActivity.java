/*
 * Searches by keyword and lists the matches. Submitting the SearchView text sends action 115
 * through the controller. The 116 reply comes back via onModelChanged to mHandler, and its rows
 * become xueba_list_model items shown by a fresh xueba_list_Adaper. Tapping a row opens
 * XuebaFangfaDetailActivity with that row's id and the type zhuanye.
 */
package com.example.sxzd.Active;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SearchView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.sxzd.Adapter.xueba_list_Adaper;
import com.example.sxzd.Controller.LoginController;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.Model.xueba_list_model;
import com.example.sxzd.R;

import java.util.ArrayList;
import java.util.List;

public class xuebazhuanyesearchActivity extends BaseActivity implements ModelChangeListener {
    private Button fanhui;
    private SearchView searchView;
    private LoginController mlogincontroller;
    /**
     * Rebuilt on every 116 reply and given to the adapter, so a tapped position indexes the
     * results on screen. It is null until the first reply.
     */
    private List<xueba_list_model> list;
    /**
     * Latest query text, updated on every edit and on submit.
     */
    String kw="";
    xueba_list_Adaper ada;
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xuebazhuanyesearch);
        fanhui=findViewById(R.id.classListvideo_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        listView = (ListView) findViewById(R.id.listView); // 找到 列表视图
        listView.setDividerHeight(0); // 去掉 每一行 之间的分隔线
        // Position i maps straight into list because this ListView has no header view.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String id= list.get(i).getId();

                Intent intent = new Intent(getBaseContext(), XuebaFangfaDetailActivity.class);
                intent.putExtra("VID",id);
                intent.putExtra("type","zhuanye");
                startActivity(intent);
            }
        });
        //绑定searchview控件
        searchView=findViewById(R.id.search);
        // The listener is registered before any query can be submitted, so every reply has a
        // receiver.
        mlogincontroller = new LoginController(this);
        mlogincontroller.setModelChangeListener(this);
        //searchview的背景颜色
        searchView.setBackgroundColor(0xffd9d9d9);
        //默认展开，不缩成图标
        searchView.setIconifiedByDefault(false);
        //给控件设置下滑样式
        searchView.setBackgroundResource(R.drawable.searchview_line);
        //给控件添加监听
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            //输入完成后，提交时触发的方法，一般情况是点击输入法中的搜索按钮才会触发
            @Override
            public boolean onQueryTextSubmit(String keywords) {
                kw=keywords;
                // Sends the keywords with the fixed arguments 1, empty, 10 and 0. Returning false
                // lets the SearchView run its own default submit handling too.
                mlogincontroller.sendAsynMessage(115,keywords,"1","","10","0");
                return false;
            }

            //输入内容改变时触发的时间，当字符输入和删除的时候都会触发
            @Override
            public boolean onQueryTextChange(String keywords) {
                // Typing only records the text; no request is sent until submit.
                kw=keywords;
                return false;
            }
        });


    }

    @Override
    public void onModelChanged(int action,Object... obj) {
        // Forwards the first payload to mHandler, so the list is rebuilt on the main thread.
        mHandler.obtainMessage(action, obj[0]).sendToTarget();
    }
    private Handler mHandler =new Handler(){
        public void handleMessage(Message msg) {
            switch (msg.what) {

                // A non-200 reply leaves the previous results in place.
                case 116:
                    Result1 result1 = (Result1) msg.obj;
                    if (result1.getCode() == 200) {
                        list=new ArrayList<xueba_list_model>();
                        // The data is an object whose rows array holds one JSON object per result,
                        // each mapped by field name onto xueba_list_model.
                        JSONObject jo1= JSON.parseObject(result1.getData());
                        JSONArray array = (JSONArray) jo1.get("rows");
                        for (int i=0;i<array.size();i++){
                            JSONObject jo=(JSONObject) array.get(i);
                            xueba_list_model continuodcourse_model=JSON.parseObject(jo.toString(),xueba_list_model.class);
                            list.add(continuodcourse_model);
                        }
                        // A new adapter per reply replaces the old results rather than adding to
                        // them.
                        ada=new xueba_list_Adaper(getBaseContext(),(ArrayList<xueba_list_model>)list);
                        listView.setAdapter(ada);
                    }
                    break;
            }
        }
    };
}
