/*
 * Shows the top-level help categories and opens help_two_Activity for the one tapped. onCreate
 * requests key 131 with "0" through LoginController. onModelChanged posts the reply to the
 * handler, and case 132 parses the JSON array into list and attaches the adapter. The item
 * listener is registered before any data arrives and reads list by position.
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.sxzd.Adapter.help_one_Adaper;
import com.example.sxzd.Controller.LoginController;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.Model.help_one_model;
import com.example.sxzd.R;

import java.util.ArrayList;
import java.util.List;

public class HelpcenterActivity extends BaseActivity implements ModelChangeListener {
    private ListView listView;
    private Button fanhui;
    /**
     * Filled by the 132 response. The item listener indexes it by position, so it has to hold the
     * same rows the adapter shows.
     */
    private List<help_one_model> list=new ArrayList<>();
    private help_one_Adaper adaper;

    private LoginController mlogincontroller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_helpcenter);

        mlogincontroller=new LoginController(this);
        mlogincontroller.setModelChangeListener(this);

        fanhui=findViewById(R.id.weiclass_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        listView=findViewById(R.id.listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                help_one_model model=list.get(position);
                // The category id, not any other field, is what the next screen receives as "VID".
                String Vid=model.getCate_id();
                Intent intent=new Intent(getBaseContext(),help_two_Activity.class);
                intent.putExtra("VID",Vid);
                startActivity(intent);
            }
        });

        // 131 loads the top-level help categories, answered as 132
        mlogincontroller.sendAsynMessage(131,"0");
    }

    @Override
    public void onModelChanged(int key, Object... values) {
        // Only the first value is forwarded, and the handler then processes it on its looper.
        handler.obtainMessage(key,values[0]).sendToTarget();
    }

    private Handler handler=new Handler(){
      @Override
      public void handleMessage(Message msg) {
          switch (msg.what){
              case 132:
                  Result1 result=(Result1) msg.obj;
                   if (result.getCode()==200){
                      JSONArray array=JSON.parseArray(result.getData());
                      for (int i=0;i<array.size();i++){
                          // Each element is cast to JSONObject, written back to text and then
                          // bound to help_one_model.
                          JSONObject object=(JSONObject) array.get(i);
                          help_one_model model=JSON.parseObject(object.toString(),help_one_model.class);
                          // Rows are added to the existing list, which is never cleared here, so
                          // each successful response adds its rows to those already held.
                          list.add(model);
                      }

                      // list is created as an ArrayList, so the cast holds.
                      adaper=new help_one_Adaper(getBaseContext(),(ArrayList)list);
                      listView.setAdapter(adaper);
                  }
                  break;

              default:
                  super.handleMessage(msg);
                  break;
          }
      }
    };
}
