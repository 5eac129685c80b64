/*
 * Fetches a list of rows for the VID, wenli and fenshu passed in the starting Intent and shows
 * them in a ListView. onCreate reads the three extras, registers the activity as listener on a
 * LoginController and sends request 233 with them. onModelChanged forwards the first callback
 * parameter to the handler under the given id. On message 234 with code 200, the handler parses
 * the data as a JSON array of weici_list_model rows and binds a new adapter. Any other id or code
 * leaves the screen unchanged.
 */
package com.example.sxzd.Active;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.sxzd.Adapter.weici_list_Adaper;
import com.example.sxzd.Controller.LoginController;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.Model.weici_list_model;
import com.example.sxzd.R;

import java.util.ArrayList;
import java.util.List;

public class fenshuxian_weici_detailActivity extends BaseActivity implements ModelChangeListener{

    private String VID;
    private String wenli;
    private String fenshu;
    /**
     * Rows collect here across replies: each successful 234 appends to this same list and builds a
     * new adapter over it.
     */
    private List<weici_list_model> list=new ArrayList<>();
    private ListView listView;
    private weici_list_Adaper adaper;
    private Button fanhui;
    private LoginController mlogincontroller;


    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 234:
                    // msg.obj is params[0] from onModelChanged, so it must be a Result1 or this
                    // cast throws.
                    Result1 result = (Result1) msg.obj;
                    if (result.getCode() == 200) {
                        JSONArray jsonArray = JSON.parseArray(result.getData());
                        for (int i = 0; i < jsonArray.size(); i++) {
                            JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                            // Each element is turned back into JSON text and parsed into the model
                            // class, so fastjson maps its fields by name.
                            weici_list_model model=JSON.parseObject(jsonObject.toString(),weici_list_model.class);
                            list.add(model);
                        }
                        adaper=new weici_list_Adaper(getBaseContext(),(ArrayList)list);
                        listView.setAdapter(adaper);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fenshuxian_weici_detail);
        fanhui=(Button)findViewById(R.id.weiclass_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent=getIntent();
        VID=intent.getStringExtra("VID");
        wenli=intent.getStringExtra("wenli");
        fenshu=intent.getStringExtra("fenshu");
        listView=(ListView)findViewById(R.id.listView);
        mlogincontroller=new LoginController(this);
        mlogincontroller.setModelChangeListener(this);
        // The three extras go out in this order. A missing extra is passed on as null.
        mlogincontroller.sendAsynMessage(233,VID,wenli,fenshu);
    }

    @Override
    public void onModelChanged(int msgId, Object... params) {
        // Only the first parameter reaches the handler, so params must hold at least one element
        // or the index throws.
        handler.obtainMessage(msgId, params[0]).sendToTarget();
    }
}
