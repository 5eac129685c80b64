/*
 * Shows a list of entries fetched for the logged-in user and opens a matching detail screen when
 * one is tapped. onCreate reads the "ID" extra and wires the back button and the item clicks. It
 * then has the LoginController send request 407 with the user id, that ID, "10" and "0". Replies
 * come back through onModelChanged, which posts the first argument to the Handler. For id 408 the
 * Handler parses the "rows" array into models, appends them to the shared list and installs a new
 * adapter over it. Item clicks read that same list by position and choose a target screen from the
 * model's mid value.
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
import com.example.sxzd.Adapter.MyzuoyeshipinAdaper;
import com.example.sxzd.Controller.LoginController;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Controller.MyListViewUtils;
import com.example.sxzd.Model.RLoginResult;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.Model.myzuoyeshipinModel;
import com.example.sxzd.R;
import com.example.sxzd.SXZDApplication;

import java.util.ArrayList;
import java.util.List;

public class myzuoyeshipinActivity extends BaseActivity  implements ModelChangeListener {
    private Button fanhui;
    private LoginController mlogincontroller;
    private MyListViewUtils listView;
    private MyzuoyeshipinAdaper adaper;
    private RLoginResult loginResult;
    private String shipinID ;
    private List<myzuoyeshipinModel> list = new ArrayList<>();
    /**
     * The Handler is built while the activity is constructed on the main thread, so handleMessage
     * runs there and may touch the list view directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 408://查询个人视频
                    Result1 result1 = (Result1) msg.obj;
                    if (result1.getCode() == 200) {
                                // The data is a JSON string whose "rows" field holds an array; it
                                // is turned back into text and parsed as a JSONArray. A code other
                                // than 200 leaves the list and adapter as they were.
                                JSONArray jsonArray = (JSONArray) JSON.parseArray(JSON.parseObject(result1.getData()).get("rows").toString());
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    myzuoyeshipinModel model = JSON.parseObject(jsonArray.get(i).toString(),myzuoyeshipinModel.class);
                                    // Rows are appended to the existing list rather than replacing
                                    // it, so each 408 message adds to whatever is already shown.
                                    list.add(model);
                                }
                                // The cast holds because the list field was created as an
                                // ArrayList.
                                adaper = new MyzuoyeshipinAdaper(getBaseContext(), (ArrayList<myzuoyeshipinModel>) list);
                                listView.setAdapter(adaper);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myzuoyeshipin);
        fanhui = (Button) findViewById(R.id.weiclass_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        shipinID =intent.getStringExtra("ID");
        listView = (MyListViewUtils) findViewById(R.id.listmodel);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position maps straight into the list, because the adapter was built from
                // this same list object.
                myzuoyeshipinModel model1= list.get(position);
                // info is parsed for every tap, but only the branches for mid "1", "2" and "5"
                // read it. Those branches need the keys themeid, videoid, title and content to be
                // present.
                JSONObject object = JSONObject.parseObject(model1.getInfo());
                // mid is compared as a string, and each of the values "1" to "7" opens one screen.
                // The checks are separate ifs, but a single mid can match only one of them, so at
                // most one screen starts; any other value does nothing.
                if(model1.getMid().equals("7")){
                    /*方法页面*/
                    Intent intent1 = new Intent(myzuoyeshipinActivity.this.getBaseContext(), XuebaFangfaDetailActivity.class);
                    intent1.putExtra("VID",model1.getCid());
                    intent1.putExtra("type","fangfa");
                    startActivity(intent1);
                }
                if(model1.getMid().equals("6")){
                    /*专业页面*/
                    Intent intent1 = new Intent(myzuoyeshipinActivity.this.getBaseContext(), XuebaFangfaDetailActivity.class);
                    intent1.putExtra("VID",model1.getCid());
                    intent1.putExtra("type","zhuanye");
                    startActivity(intent1);
                }
                if(model1.getMid().equals("1")){
                    /*微课页面*/
                    Intent intent1 = new Intent(myzuoyeshipinActivity.this.getBaseContext(), Weiclass_videoActivity.class);
                    String cid = model1.getCid();
                    // themeid from info is sent under both "ID" and "themeid", and the model's cid
                    // goes under "tongjiID".
                    String themeid = object.get("themeid").toString();
                    intent1.putExtra("VID",object.get("videoid").toString());
                    intent1.putExtra("type","weiclass");
                    intent1.putExtra("ID",themeid);
                    intent1.putExtra("tongjiID",cid);
                    intent1.putExtra("themeid",themeid);
                    startActivity(intent1);
                }
                if(model1.getMid().equals("2")){
                    /*生涯讲堂页面*/
                    Intent intent1 = new Intent(myzuoyeshipinActivity.this.getBaseContext(), shengyajiangtang_detail_Activity.class);
                    // The mid "2" and mid "5" branches send the same extras and differ only in
                    // type, "1" against "2".
                    intent1.putExtra("ID",object.get("themeid").toString());
                    intent1.putExtra("name",object.get("title").toString());
                    intent1.putExtra("content",object.get("content").toString());
                    intent1.putExtra("type","1");
                    intent1.putExtra("cid", model1.getCid());
                    intent1.putExtra("themeid", object.get("themeid").toString());
                    startActivity(intent1);
                }
                if(model1.getMid().equals("3")){
                    // The mid "3" and "4" branches take themeid from the model itself rather than
                    // from info, and differ only in type.
                    Intent intent1 = new Intent(myzuoyeshipinActivity.this.getBaseContext(), Xuekejiaocai_detail_Activity.class);
                    intent1.putExtra("VID",model1.getCid());
                    intent1.putExtra("type","zhiyuanjiangtang1");
                    intent1.putExtra("themeid", model1.getThemeid());
                    startActivity(intent1);
                }
                if(model1.getMid().equals("4")){
                    Intent intent1 = new Intent(myzuoyeshipinActivity.this.getBaseContext(), Xuekejiaocai_detail_Activity.class);
                    intent1.putExtra("VID",model1.getCid());
                    intent1.putExtra("type","zhiyuanjiangtang2");
                    intent1.putExtra("themeid", model1.getThemeid());
                    startActivity(intent1);
                }
                if(model1.getMid().equals("5")) {
                    Intent intent1 = new Intent(myzuoyeshipinActivity.this.getBaseContext(), shengyajiangtang_detail_Activity.class);
                    intent1.putExtra("ID",object.get("themeid").toString());
                    intent1.putExtra("name",object.get("title").toString());
                    intent1.putExtra("content",object.get("content").toString());
                    intent1.putExtra("type","2");
                    intent1.putExtra("cid", model1.getCid());
                    intent1.putExtra("themeid", object.get("themeid").toString());
                    startActivity(intent1);
                }
            }
        });
        /*登录信息*/
        loginResult = ((SXZDApplication) getApplication()).mLoginResult;
        mlogincontroller = new LoginController(this);
        mlogincontroller.setModelChangeListener(this);
        // Only one batch of up to 10 rows from offset 0 is requested, and no load listener is set
        // on the list, so no further pages are fetched.
        mlogincontroller.sendAsynMessage(407, String.valueOf(loginResult.getId()), shipinID, "10", "0");
    }
    @Override
    public void onModelChanged(int modelChangId, Object... object) {
        // Only the first callback argument is forwarded, so every callback must carry at least
        // one.
        handler.obtainMessage(modelChangId, object[0]).sendToTarget();
    }
}
