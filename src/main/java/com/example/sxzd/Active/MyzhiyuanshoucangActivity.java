/*
 * Shows the logged-in user's saved entries as a paged list fetched through LoginController.
 * onCreate registers the activity with the controller and asks for the first page with the user
 * id, a page size of "10" and the current offset. Each reply reaches onModelChanged, which
 * forwards it to the handler on the main thread. The handler parses the reply's "rows" into
 * models, appends them to one shared list and moves offset on by 10. Flag 284 builds and attaches
 * a new adapter over the whole list, while 286 only appends, refreshes the existing adapter and
 * ends the list's loading state.
 */
package com.example.sxzd.Active;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.sxzd.Adapter.Myzhiyuanshoucangadaper;
import com.example.sxzd.Controller.LoginController;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Controller.MyListViewUtils;
import com.example.sxzd.Model.RLoginResult;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.Model.wodezhiyuanshoucang_model;
import com.example.sxzd.R;
import com.example.sxzd.SXZDApplication;

import java.util.ArrayList;
import java.util.List;

public class MyzhiyuanshoucangActivity extends BaseActivity implements ModelChangeListener, MyListViewUtils.LoadListener {

    /**
     * Replaced on every 284 reply; the 286 branch calls notifyDataSetChanged on it, so a 284 reply
     * must have arrived first.
     */
    private Myzhiyuanshoucangadaper adaper;
    private List<wodezhiyuanshoucang_model> list=new ArrayList<>();
    private MyListViewUtils listView;
    private Button fanhui;
    /**
     * Number of rows already requested, sent as the paging offset; it only grows, in steps of 10.
     */
    private int offset=0;
    private RLoginResult loginResult;
    private LoginController mlogincontroller;

    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            JSONObject object;
            JSONArray array;
            switch (msg.what){
                case 284:
                    Result1 result1=(Result1)msg.obj;
                    if(result1.getCode()==200){
                        // The reply data is a JSON object whose "rows" entry holds the array. Each
                        // element is turned back into text and parsed into a model.
                        object=JSON.parseObject(result1.getData());
                        array = JSON.parseArray(object.get("rows").toString());
                        for(int i=0;i<array.size();i++) {
                            wodezhiyuanshoucang_model model = JSON.parseObject(array.get(i).toString(), wodezhiyuanshoucang_model.class);
                            list.add(model);
                        }
                        // Moves on by 10 however many rows came back, so a page of 3 rows still
                        // takes offset from 0 to 10.
                        offset=offset+10;
                       // The cast holds because list is created as an ArrayList. The adapter
                       // shares this list, so removals made below show up after
                       // notifyDataSetChanged.
                       adaper=new Myzhiyuanshoucangadaper(getBaseContext(), (ArrayList<wodezhiyuanshoucang_model>) list);
                        adaper.setOnItemDeleteClickListener(new Myzhiyuanshoucangadaper.onItemDeleteListener() {
                            @Override
                            public void onDeleteClick(int i) {
                                // Removes by value, so this drops the first element equal to the
                                // one at position i. The removal is local only and sends nothing
                                // to the controller.
                                list.remove(list.get(i));
                                adaper.notifyDataSetChanged();
                            }
                        });
                        listView.setAdapter(adaper);
                    }
                    break;
                case 286:
                    Result1 result=(Result1)msg.obj;
                    if(result.getCode()==200){
                        object=JSON.parseObject(result.getData());
                        array = JSON.parseArray(object.get("rows").toString());
                        for(int i=0;i<array.size();i++) {
                            wodezhiyuanshoucang_model model = JSON.parseObject(array.get(i).toString(), wodezhiyuanshoucang_model.class);
                            list.add(model);
                        }
                        offset=offset+10;
                    }
                    // Runs even when the code is not 200, and loadComplete then clears the list's
                    // loading state either way.
                    adaper.notifyDataSetChanged();
                    listView.loadComplete();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myzhiyuanshoucang);
        fanhui =(Button)findViewById(R.id.weiclass_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The login result comes from the application object; only its id is used, as the user key
        // in requests.
        loginResult=((SXZDApplication)getApplication()).mLoginResult;
        listView=findViewById(R.id.listmodel);
        // Registers this activity as the list's load listener, so the list calls onLoad.
        listView.setInteface(this);

        listView.setDividerHeight(0);

        mlogincontroller = new LoginController(this);
        mlogincontroller.setModelChangeListener(this);
        // The first request always uses offset 0, the field's starting value.
        mlogincontroller.sendAsynMessage(283,String.valueOf(loginResult.getId()),"10",String.valueOf(offset));
    }

    @Override
    public void onModelChanged(int modelFlag, Object... params) {
        // Only params[0] is passed on. It becomes msg.obj, which the handler casts to Result1.
        handler.obtainMessage(modelFlag,params[0]).sendToTarget();
    }

    @Override
    public void onLoad() {
    }
}
