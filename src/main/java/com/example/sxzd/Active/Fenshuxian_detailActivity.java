/*
 * Shows a list of entries for the VID and year passed in the starting Intent, with a WebView
 * footer that displays an HTML text. InitView reads the extras, builds the list and footer,
 * registers the activity as listener on a LoginController, and sends two async requests. Replies
 * reach onModelChanged, which hands the first argument to the handler on the main thread, keyed by
 * the code. Code 228 parses a JSON array into list and sets the adapter, and code 230 loads the
 * reply data into the footer WebView. Tapping a row opens yifenyiduan_detailActivity with that
 * row's id and title.
 */
package com.example.sxzd.Active;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.example.sxzd.Adapter.yifenyiduan_list_Adaper;
import com.example.sxzd.Controller.LoginController;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.Model.zhiye_baoku_two_model;
import com.example.sxzd.R;

import java.util.ArrayList;
import java.util.List;

public class Fenshuxian_detailActivity extends BaseActivity implements ModelChangeListener {
    private LoginController mlogincontroller;
    private Button fanhui;
    private String VID;
    private String year;
    /**
     * Filled only by the 228 branch and read by the item click listener, so a tapped row position
     * indexes this list directly.
     */
    private List<zhiye_baoku_two_model> list = new ArrayList<>();
    private yifenyiduan_list_Adaper adaper;
    private ListView listView;
    private View headView;
    private WebView webView;
    private Handler handler = new Handler() {
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 228:
                    Result1 result1 = (Result1) msg.obj;
                    if (result1.getCode() == 200) {
                        // Each array element is turned back into text and parsed into a
                        // zhiye_baoku_two_model; a non-200 code leaves the list and adapter as
                        // they were.
                        JSONArray jsonArray = JSON.parseArray(result1.getData());
                        for (int i = 0; i < jsonArray.size(); i++) {
                            zhiye_baoku_two_model model = JSON.parseObject(jsonArray.get(i).toString(), zhiye_baoku_two_model.class);
                            list.add(model);
                        }
                        // Rows are appended to whatever list already holds, and a new adapter is
                        // built over the same list each time this branch runs.
                        adaper = new yifenyiduan_list_Adaper(getBaseContext(), (ArrayList<zhiye_baoku_two_model>) list);
                        listView.setAdapter(adaper);
                    }
                    break;


                case 230:
                    Result1 result11 = (Result1) msg.obj;
                    if (result11.getCode() == 200) {
                        // Both base URL and history URL are null, so the reply text is rendered as
                        // UTF-8 HTML with no base for relative links.
                        webView.loadDataWithBaseURL(null, result11.getData(), "text/html", "UTF-8", null);
                    }
                    break;

            }
        }

        ;
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fenshuxian_detail);
        InitView();
    }

    private void InitView() {
        fanhui = (Button) findViewById(R.id.weiclass_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        VID = intent.getStringExtra("VID");
        year = intent.getStringExtra("year");
        listView = (ListView) findViewById(R.id.listView);
        // The footer layout is inflated without a parent, and the WebView is looked up on headView
        // because it belongs to this inflated layout, not the one set by setContentView.
        headView = LayoutInflater.from(this).inflate(R.layout.yifenyiduan_footlayout, null);
        webView = (WebView) headView.findViewById(R.id.web);
        // Added here, before the handler sets an adapter, which older ListView versions require
        // for footers.
        listView.addFooterView(headView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                zhiye_baoku_two_model model = list.get(position);
                String id2 = model.getId();
                String name1 = model.getTitle();

                Intent intent = new Intent(getBaseContext(), yifenyiduan_detailActivity.class);
                intent.putExtra("VID", id2);
                intent.putExtra("name", name1);

                startActivity(intent);
            }
        });
        // The listener is registered before the two requests are sent, so their replies have a
        // receiver.
        mlogincontroller = new LoginController(this);
        mlogincontroller.setModelChangeListener(this);
        mlogincontroller.sendAsynMessage(227, VID, year);
        mlogincontroller.sendAsynMessage(229, VID);
    }


    @Override
    public void onModelChanged(int code, Object... args) {
        // Only args[0] is forwarded; posting through the handler runs the UI work on the looper
        // the handler was created on, the main thread for an activity field.
        handler.obtainMessage(code, args[0]).sendToTarget();
    }
}
