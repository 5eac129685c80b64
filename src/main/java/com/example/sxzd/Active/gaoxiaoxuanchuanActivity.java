/*
 * Shows a searchable list that grows one page at a time as the user scrolls. onCreate asks for the
 * first page (request 323, size "10", offset "0", empty keyword). Submitting a search resets the
 * offset and sends 323 again, and each onLoad call from the list view sends 325 for the next page.
 * The handler treats message 324 as a first page that replaces list and adapter, and 326 as a
 * further page appended to list. loadPending and dropNextLoad discard one page that was asked for
 * before a new search, so old and new results don't mix. Tapping a row opens
 * shengyajiangtang_detail_Activity with that row's fields.
 */
package com.example.sxzd.Active;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.SearchView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.sxzd.Adapter.gaoxiaoxuanchuan_list_adaper;
import com.example.sxzd.Controller.LoginController;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Controller.MyListViewUtils;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.Model.gaoxiaoxuanchuan_model;
import com.example.sxzd.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Search list paged 10 rows at a time. anInt is the offset of the next page, kw is the text in the
 * box and searchKw is the keyword of the last submitted search, used for every next page.
 */
public class gaoxiaoxuanchuanActivity extends BaseActivity implements ModelChangeListener, MyListViewUtils.LoadListener {
    private MyListViewUtils listView;
    private Button fanhui;
    private SearchView searchView;
    private gaoxiaoxuanchuan_list_adaper adaper;
    private List<gaoxiaoxuanchuan_model> list = new ArrayList<>();
    /**
     * Advances by 10 after each accepted page, however many rows came back. The first page sets it
     * to 10, so the next onLoad asks for offset 10, then 20.
     */
    private int anInt = 0;
    /**
     * True from onLoad until the next 326 arrives, whether that reply is accepted or not.
     */
    private boolean loadPending = false;
    /**
     * Set on submit only when a load is still pending. The next 326 is then used up without adding
     * rows or moving anInt.
     */
    private boolean dropNextLoad = false;
    private String kw = "";
    private String searchKw = "";
    private LoginController mlogincontroller;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 324:
                    Result1 result = (Result1) msg.obj;
                    if (result.getCode() == 200) {
                        // A new list replaces the old one, and the item click listener reads this
                        // field, so a position always indexes the rows now shown.
                        list = new ArrayList<>();
                        JSONObject jsonObject1 = JSON.parseObject(result.getData());
                        // The data is a JSON object whose "rows" field holds the array of entries.
                        JSONArray jsonArray = JSON.parseArray(jsonObject1.get("rows").toString());
                        for (int i = 0; i < jsonArray.size(); i++) {
                            gaoxiaoxuanchuan_model model = JSON.parseObject(jsonArray.get(i).toString(), gaoxiaoxuanchuan_model.class);
                            list.add(model);
                        }
                        anInt = anInt + 10;
                        adaper = new gaoxiaoxuanchuan_list_adaper(getBaseContext(), (ArrayList) list);
                        listView.setAdapter(adaper);
                    } else if (adaper != null) {
                        // Paging restarted at 0 for the new search, so the old rows go.
                        list.clear();
                        adaper.notifyDataSetChanged();
                    }
                    break;
                case 326:
                    Result1 result1 = (Result1) msg.obj;
                    // Both flags are read and cleared before parsing. This drops at most one reply
                    // per submit, and even a stale or failed reply ends the loading state.
                    boolean staleLoad = dropNextLoad;
                    dropNextLoad = false;
                    loadPending = false;
                    if (!staleLoad && result1.getCode() == 200) {
                        JSONObject jsonObject1 = JSON.parseObject(result1.getData());
                        JSONArray jsonArray = JSON.parseArray(jsonObject1.get("rows").toString());
                        for (int i = 0; i < jsonArray.size(); i++) {
                            gaoxiaoxuanchuan_model model = JSON.parseObject(jsonArray.get(i).toString(), gaoxiaoxuanchuan_model.class);
                            list.add(model);
                        }
                        anInt = anInt + 10;
                    }
                    // The adapter is notified only once a first page has built one. Until then,
                    // appended rows stay in list and nothing is redrawn.
                    if (adaper != null) adaper.notifyDataSetChanged();
                    // Called for every 326, accepted or not, so the list view can ask for another
                    // page.
                    listView.loadComplete();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gaoxiaoxuanchuan);
        fanhui = (Button) findViewById(R.id.classListvideo_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        searchView = (SearchView) findViewById(R.id.search);
        searchView.setBackgroundColor(0xffd9d9d9);
        searchView.setIconifiedByDefault(false);
        searchView.setBackgroundResource(R.drawable.searchview_line);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                kw = query;
                searchKw = query;
                anInt = 0;
                // A page still on its way belongs to the old keyword and offset, so the next 326
                // is marked to be dropped.
                dropNextLoad = loadPending;
                mlogincontroller.sendAsynMessage(323, "10", String.valueOf(anInt), kw);
                // Returning false lets SearchView carry on with its default handling of the
                // submit.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Only kw follows the typing. onLoad pages with searchKw, so unsubmitted text
                // never changes which results are appended.
                kw = newText;
                return false;
            }
        });
        listView = (MyListViewUtils) findViewById(R.id.listmodel);
        listView.setInteface(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the current list directly. This relies on the adapter
                // showing the same list in the same order.
                gaoxiaoxuanchuan_model model = list.get(position);
                Intent intent = new Intent(getBaseContext(), shengyajiangtang_detail_Activity.class);
                intent.putExtra("ID", model.getId());
                intent.putExtra("name", model.getTitle());
                intent.putExtra("content", model.getContent());
                intent.putExtra("type", "2");
                intent.putExtra("themeid", model.getThemeid());
                startActivity(intent);
            }
        });

        mlogincontroller = new LoginController(this);
        mlogincontroller.setModelChangeListener(this);
        mlogincontroller.sendAsynMessage(323, "10", "0", "");
    }

    @Override
    public void onModelChanged(int msgId, Object... params) {
        handler.obtainMessage(msgId, params[0]).sendToTarget();
    }

    /**
     * Asks for the page at the current offset, using the keyword of the last submitted search.
     */
    @Override
    public void onLoad() {
        loadPending = true;
        // The offset is whatever anInt reached after the last accepted page. After a new search it
        // restarts from 10 once 324 succeeds.
        mlogincontroller.sendAsynMessage(325, "10", String.valueOf(anInt), searchKw);
    }
}
