/*
 * Two-pane browser: listView1 shows category names taken from a JSON object's values, and
 * listView2 shows the entries of the selected category. On start a 221 request is sent; a 222
 * reply fills keyIDArr and valueArr from each key/value pair, shows the values, and sends 223 for
 * the first key. Tapping a category highlights it and sends 223 with its key, and a 224 reply
 * replaces list and listView2's adapter. Tapping an entry opens Gaokaobaike_detailActivity with
 * that entry's id and title.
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

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.example.sxzd.Adapter.gaokaobaike_one_Adaper;
import com.example.sxzd.Adapter.zhiye_baoku_two_Adaper;
import com.example.sxzd.Controller.LoginController;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.Model.zhiye_baoku_two_model;
import com.example.sxzd.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GaokaobaikeActivity extends BaseActivity implements ModelChangeListener {
    private LoginController mlogincontroller;
    private Button fanhui;
    private ListView listView1;
    private ListView listView2;
    /**
     * keyIDArr and valueArr are kept in step: index i of each comes from the same JSON pair, and
     * listView1 row i maps to keyIDArr index i.
     */
    private List<String> keyIDArr = new ArrayList<>();
    private List<String> valueArr = new ArrayList<>();

    private List<zhiye_baoku_two_model> list = new ArrayList<>();
    private gaokaobaike_one_Adaper adaper1;
    private zhiye_baoku_two_Adaper adaper2;
    private Handler handler = new Handler() {
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 222:
                    Result1 result1 = (Result1) msg.obj;
                    if (result1.getCode() == 200) {
                        try {
                            JSONObject json = new JSONObject(result1.getData());
                            Iterator it = json.keys();
                            // 遍历
                            while (it.hasNext()) {
                                String key = (String) it.next();
                                // getString returns the value as text even when it is a number or
                                // nested JSON, so every value becomes a row label.
                                String value = json.getString(key);
                                keyIDArr.add(key);
                                valueArr.add(value);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        adaper1 = new gaokaobaike_one_Adaper(getBaseContext(), (ArrayList<String>) valueArr);
                        listView1.setAdapter(adaper1);


                        // Preloads the first category's entries; the guard skips the request when
                        // the reply held no keys, avoiding get(0) on an empty list.
                        if (!keyIDArr.isEmpty()) {
                            mlogincontroller.sendAsynMessage(223, keyIDArr.get(0));
                        }


                    }
                    break;

                case 224:
                    Result1 result11 = (Result1) msg.obj;
                    if (result11.getCode() == 200) {
                        // A fresh list per reply keeps the previous category's entries from piling
                        // up, and the listView2 click listener reads this field, so its positions
                        // match the rows on screen.
                        list = new ArrayList<>();
                        JSONArray jsonArray = JSON.parseArray(result11.getData());
                        for (int i = 0; i < jsonArray.size(); i++) {
                            zhiye_baoku_two_model model = JSON.parseObject(jsonArray.get(i).toString(), zhiye_baoku_two_model.class);
                            list.add(model);
                        }
                        adaper2 = new zhiye_baoku_two_Adaper(getBaseContext(), (ArrayList<zhiye_baoku_two_model>) list);
                        listView2.setAdapter(adaper2);

                    }
                    break;
            }
        }

        ;
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gaokaobaike);
        InitView();
    }

    private void InitView() {
        fanhui = (Button) findViewById(R.id.classListvideo_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView1 = (ListView) findViewById(R.id.listView1);

        listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Records the tapped row in the adapter, then invalidates it so rows are redrawn
                // and the highlight moves.
                adaper1.setSelectedPosition(position);
                adaper1.notifyDataSetInvalidated();
                mlogincontroller.sendAsynMessage(223, keyIDArr.get(position));
            }
        });
        listView2 = (ListView) findViewById(R.id.listView2);
        listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getBaseContext(), Gaokaobaike_detailActivity.class);
                String ID = list.get(i).getId();
                intent.putExtra("name", list.get(i).getTitle());
                intent.putExtra("VID", ID);
                startActivity(intent);
            }
        });
        mlogincontroller = new LoginController(this);
        mlogincontroller.setModelChangeListener(this);
        // The first request carries an empty string argument; its reply drives the 222 branch that
        // fills listView1.
        mlogincontroller.sendAsynMessage(221, "");
    }


    @Override
    public void onModelChanged(int code, Object... args) {
        handler.obtainMessage(code, args[0]).sendToTarget();
    }
}
