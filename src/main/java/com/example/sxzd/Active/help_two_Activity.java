/*
 * Lists the entries fetched for the id passed in as the "VID" extra, and opens a detail screen for
 * the tapped entry. onCreate wires the back button and the list, registers this activity with a
 * LoginController, and sends request key 133 with that id. Replies come through onModelChanged,
 * which posts them to the handler. On key 134 with code 200, the handler parses the data as a JSON
 * array of help_two_model entries into the shared list and installs a new adapter. Tapping a row
 * sends that entry's code as "VID" to help_detailActivity.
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
import com.example.sxzd.Adapter.help_two_Adaper;
import com.example.sxzd.Controller.LoginController;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.Model.help_two_model;
import com.example.sxzd.R;

import java.util.ArrayList;
import java.util.List;

public class help_two_Activity extends BaseActivity implements ModelChangeListener{

    private Button fanhui;
    private LoginController mlogincontroller;
    private String Vid;
    /**
     * Filled by the handler and read by the row click listener, so a row's position maps straight
     * to an entry index.
     */
    private List<help_two_model> list=new ArrayList<>();
    private ListView listView;
    private help_two_Adaper adaper;



    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so list
     * and adapter updates run on the main thread.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==134){
                Result1 result=(Result1)msg.obj;
                if(result.getCode()==200){
                    // The data must be a JSON array string; each element is converted back to text
                    // and bound to help_two_model.
                    JSONArray jsonObject= JSON.parseArray(result.getData());
                    for (int i=0;i<jsonObject.size();i++){
                        JSONObject tt=(JSONObject)jsonObject.get(i);
                        help_two_model model=JSON.parseObject(tt.toString(),help_two_model.class);
                        list.add(model);
                    }
                    // The cast is valid because list is created as an ArrayList.
                    adaper=new help_two_Adaper(getBaseContext(),(ArrayList<help_two_model>)list);
                    listView.setAdapter(adaper);
                }
            }
        }
    };




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_two_);

        fanhui=(Button)findViewById(R.id.weiclass_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Vid=getIntent().getStringExtra("VID");

        mlogincontroller=new LoginController(this);
        mlogincontroller.setModelChangeListener(this);
        listView=(ListView)findViewById(R.id.listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String code=list.get(position).getCode();
                Intent intent=new Intent(getBaseContext(),help_detailActivity.class);
                intent.putExtra("VID",code);
                startActivity(intent);
            }
        });

        mlogincontroller.sendAsynMessage(133,Vid);
    }

    @Override
    public void onModelChanged(int key, Object... values) {
        // Only the first value is forwarded, as the message object the handler casts to Result1.
        handler.obtainMessage(key,values[0]).sendToTarget();
    }
}
