/*
 * Shows the logged-in user's saved entries as a list that loads 10 rows at a time. onCreate sends
 * request 149 for the first page. The Handler's 150 branch replaces the list and builds a fresh
 * adapter with a delete callback. When the list view asks for more, onLoad sends 151 with the
 * current offset. The 152 branch appends the new rows, refreshes the adapter and ends the loading
 * state. The shared offset field rises by 10 after each successful page and falls by 1 after each
 * deletion.
 */
package com.example.sxzd.Active;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.sxzd.Adapter.schoolmassage_shoucang_list_Adaper;
import com.example.sxzd.Controller.LoginController;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Controller.MyListViewUtils;
import com.example.sxzd.Model.RLoginResult;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.Model.schoolMassage_shoucang_model;
import com.example.sxzd.R;
import com.example.sxzd.SXZDApplication;

import java.util.ArrayList;
import java.util.List;

public class schoolMassage_shoucangActivity extends BaseActivity implements ModelChangeListener, MyListViewUtils.LoadListener{
    private Button fanhui;
    private LoginController mlogincontroller;
    private MyListViewUtils listView;
    private schoolmassage_shoucang_list_Adaper adaper;
    /**
     * This is the offset sent with the next page request. It counts rows already consumed,
     * adjusted for deletions.
     */
    private int offset = 0;
    private RLoginResult loginResult;
    private List<schoolMassage_shoucang_model> list = new ArrayList<>();
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 150:
                    Result1 result1 = (Result1) msg.obj;
                    // The list is replaced even when the code is not 200. A failed first load
                    // therefore shows an empty list, while the adapter still exists for later
                    // refreshes.
                    list = new ArrayList<>();
                    if (result1.getCode() == 200) {
                                // The "rows" field is cast straight to a JSONArray; each entry is
                                // then turned back into text and mapped to a model.
                                JSONArray jsonArray = (JSONArray) JSON.parseObject(result1.getData()).get("rows");
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    schoolMassage_shoucang_model model = JSON.parseObject(((JSONObject) jsonArray.get(i)).toString(),schoolMassage_shoucang_model.class);
                                    list.add(model);
                                }
                                // The offset grows by 10 whatever the number of rows returned. For
                                // example, a page of 4 rows still moves it from 0 to 10.
                                offset = offset + 10;
                        }
                        adaper = new schoolmassage_shoucang_list_Adaper(getBaseContext(), (ArrayList<schoolMassage_shoucang_model>) list);
                        adaper.setOnItemDeleteClickListener(new schoolmassage_shoucang_list_Adaper.onItemDeleteListener() {
                            @Override
                            public void onDeleteClick(int i) {
                                // Nothing is sent to the server here; the adapter's own request
                                // removes the row there, so the next page starts one row earlier.
                                list.remove(list.get(i));
                                // For example, an offset of 20 becomes 19 after one deletion.
                                offset=offset-1;
                                adaper.notifyDataSetChanged();
                            }
                        });
                        listView.setAdapter(adaper);
                    break;
                case 152://收藏加载
                    Result1 result2 = (Result1) msg.obj;
                    if (result2.getCode() == 200) {
                            // Successful rows are appended to the list the current adapter holds,
                            // so the existing adapter can show them.
                            JSONArray jsonArray = (JSONArray) JSON.parseObject(result2.getData()).get("rows");
                            for (int i = 0; i < jsonArray.size(); i++) {
                                schoolMassage_shoucang_model model = JSON.parseObject(((JSONObject) jsonArray.get(i)).toString(),schoolMassage_shoucang_model.class);
                                list.add(model);
                            }
                            offset = offset + 10;
                    }
                    // The refresh and loadComplete run even on failure, so the list view always
                    // leaves its loading state.
                    adaper.notifyDataSetChanged();
                    listView.loadComplete();
                    break;
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_massage_shoucang);
        loginResult  = ((SXZDApplication)getApplication()).mLoginResult;
        fanhui = (Button) findViewById(R.id.weiclass_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView = (MyListViewUtils) findViewById(R.id.listmodel);
        // Registering this activity as the load listener is what makes the list view call onLoad.
        listView.setInteface(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener reads the list field when tapped, so it sees the list that the
                // latest 150 reply installed.
                schoolMassage_shoucang_model model= list.get(position);
                Intent intent1 = new Intent(schoolMassage_shoucangActivity.this.getBaseContext(), Schoolmassage_detailActivity.class);
                intent1.putExtra("ID",model.getSid());
                System.out.println(model);
                startActivity(intent1);
            }
        });
        mlogincontroller = new LoginController(this);
        mlogincontroller.setModelChangeListener(this);
        // The first page asks for 10 rows from offset 0.
        mlogincontroller.sendAsynMessage(149, String.valueOf(loginResult.getId()),"10", "0");
    }
    @Override
    public void onModelChanged(int modelChangId, Object... object) {
        handler.obtainMessage(modelChangId, object[0]).sendToTarget();
    }

    @Override
    public void onLoad() {
        // The next page starts at the current offset, sent as a string together with the user id
        // and the page size of 10.
        mlogincontroller.sendAsynMessage(151, String.valueOf(loginResult.getId()),"10", String.valueOf(offset));
    }
}
