/*
 * Shows the lessons of one course as an expandable list under a header of course details, and
 * opens the video screen for a tapped lesson. onCreate reads ID and type from the intent and asks
 * LoginController for data with request 46 when type is weiclass, or 90 when it is mingshi.
 * Results come back through onModelChanged, which forwards the first data object to a Handler
 * created on the main thread. The handler parses each row into a group and that row's info array
 * into the group's children, fills the header fields, and then calls initUI. initUI builds the
 * adapter, the header view and the child click handler from those lists.
 */
package com.example.sxzd.Active;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.example.sxzd.Adapter.weiclass_TwoAdaper;
import com.example.sxzd.Controller.LoginController;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.Model.weiclass_listOne_model;
import com.example.sxzd.Model.weiclass_list_detail_model;
import com.example.sxzd.R;

import java.util.ArrayList;
import java.util.List;

public class WeiclassDetailActivity extends BaseActivity implements ModelChangeListener {
    private Button fanhui;
    private LoginController mlogincontroller;
    private ExpandableListView expandableListView;
    /**
     * One group model per row; list2 holds that group's children at the same index, so
     * list1.get(g) and list2.get(g) describe the same group.
     */
    private List<weiclass_listOne_model> list1 = new ArrayList<>();
    /**
     * Only the children list being built for the current row; it is replaced for each row.
     */
    private List<weiclass_list_detail_model> list = new ArrayList<>();
    private List<List<weiclass_list_detail_model>> list2=new ArrayList<>();
    private String ID;
    /**
     * Chooses which request is sent, and whether the header shows the applicability and course
     * count lines.
     */
    private String type;
    //为了传值
    private String iconUrl;
    /**
     * Header values are filled by the handler before initUI reads them.
     */
    private String name;
    private String title;
    private String shiyong;
    private String cournum;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weiclass_detail);
        fanhui=findViewById(R.id.classListdetail_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WeiclassDetailActivity.this.finish();
            }
        });
        Intent intent = getIntent();
        ID = intent.getStringExtra("ID");
        type= intent.getStringExtra("type");
        mlogincontroller = new LoginController(this);
        mlogincontroller.setModelChangeListener(this);
        expandableListView=findViewById(R.id.expandablelistview);
        // Only these two values send a request. Any other value leaves the list unfilled, and a
        // missing extra makes type.equals throw NullPointerException.
        if(type.equals("weiclass")){
            mlogincontroller.sendAsynMessage(46,ID);
        }
        if(type.equals("mingshi")){
            mlogincontroller.sendAsynMessage(90,ID);
        }

    }
    public void initUI(){
        weiclass_TwoAdaper weiclassTwoAdaper = new weiclass_TwoAdaper(list1,list2);
        expandableListView.setAdapter(weiclassTwoAdaper);
        // Opens the first group when the list appears.
        expandableListView.expandGroup(0);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView=layoutInflater.inflate(R.layout.weiclass_expend_head_layout, null, false);
        TextView title1=popupView.findViewById(R.id.title);
        title1.setText(title);
        TextView shiyong1,cournum1;
        // Only the weiclass variant fills applicability and course count; for mingshi those views
        // keep whatever the layout gives them.
        if(type.equals("weiclass")){
             shiyong1=popupView.findViewById(R.id.shiyong);
            // shiyong is the grade value from the response shown after a fixed prefix, so grade 2
            // appears as 高2.
            shiyong1.setText("适用于:     高"+shiyong);
             cournum1=popupView.findViewById(R.id.cournum);
            cournum1.setText("课程数:   "+cournum);
        }
        ImageView iconview=popupView.findViewById(R.id.icon);
        // iconUrl is a path appended to a fixed server address before Glide loads it into the
        // header image.
        Glide.with(this).load("https://www.lesson-server.example"+iconUrl).into(iconview);
        TextView nameview=popupView.findViewById(R.id.name);
        nameview.setText("主讲老师:   "+name);
        expandableListView.addHeaderView(popupView);

        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning false leaves expanding and collapsing groups to the list itself.
                return false;
            }
        });

        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Looks up the tapped lesson by group and child index in list2. It passes on the
                // lesson's video id, theme id and row id, together with this course's ID and type.
                Intent intent=new Intent(getBaseContext(),Weiclass_videoActivity.class);
                String VID=list2.get(groupPosition).get(childPosition).getVideoid();
                String themeid=list2.get(groupPosition).get(childPosition).getThemeid();
                String tongjiid=list2.get(groupPosition).get(childPosition).getId();
                intent.putExtra("VID",VID);
                intent.putExtra("type",type);
                intent.putExtra("ID",ID);
                intent.putExtra("tongjiID",tongjiid);
                intent.putExtra("themeid",themeid);
                startActivity(intent);
                //onChildClick这个方法是Child点击触发的事件
                //参数（父控件，被点击的项，父选项位置，子选项位置，项ID）
                return true;//返回一个布尔值；true是自行处理点击事件，false是由系统处理
            }
        });



    }
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                // This case reads no course-level fields, so the header title, teacher name and
                // picture all come from the first lesson of the first group.
                case 91:
                    Result1 result91 = (Result1)msg.obj;
                    if(result91.getCode()==200){
                        JSONObject jsonObject = JSON.parseObject(result91.getData());
                        JSONArray jsonArray = (JSONArray) jsonObject.get("rows");
                        for(int i=0;i<jsonArray.size();i++){
                            JSONObject listone=(JSONObject) jsonArray.get(i);
                            weiclass_listOne_model model = JSON.parseObject(listone.toString(), weiclass_listOne_model.class);
                            list1.add(model);
                            // info is a JSON array string nested inside the row; each of its
                            // entries becomes one child model.
                            JSONArray infoarray=JSON.parseArray(model.getInfo());
                            // 每个分组使用自己的子项列表
                            list=new ArrayList<>();
                            for(int j=0;j<infoarray.size();j++){
                                JSONObject  info=(JSONObject) infoarray.get(j);
                                weiclass_list_detail_model detail_model=JSON.parseObject(info.toString(),weiclass_list_detail_model.class);
                                list.add(detail_model);
                            }
                            list2.add(list);
                            // Header data comes from the first child of the first group, and is
                            // left unset when that group has no info entries. The value
                            // is reassigned on each pass but never changes.
                            if(!list2.get(0).isEmpty()){
                                iconUrl=list2.get(0).get(0).getTeacherpic();
                                name=list2.get(0).get(0).getTeacher();
                                title=list2.get(0).get(0).getTitle();
                            }
                        }
                        // Runs after every row is in list1 and list2, so the adapter sees complete
                        // groups.
                        initUI();
                    }
                    break;
                // Title, grade and count come from the top-level object; String.valueOf turns a
                // missing grade or count into the text null.
                case 47:
                    Result1 result47 = (Result1)msg.obj;
                    if(result47.getCode()==200){
                        JSONObject jsonObject = JSON.parseObject(result47.getData());
                        title=(String) jsonObject.get("title");
                        shiyong=String.valueOf( jsonObject.get("grade"));
                        cournum=String.valueOf(jsonObject.get("count")) ;
                        JSONArray jsonArray = (JSONArray) jsonObject.get("rows");

                        for(int i=0;i<jsonArray.size();i++){
                            JSONObject listone=(JSONObject) jsonArray.get(i);
                            weiclass_listOne_model model = JSON.parseObject(listone.toString(), weiclass_listOne_model.class);
                            list1.add(model);
                            JSONArray infoarray=JSON.parseArray(model.getInfo());
                            // 每个分组使用自己的子项列表
                            list=new ArrayList<>();
                            for(int j=0;j<infoarray.size();j++){
                                JSONObject  info=(JSONObject) infoarray.get(j);
                                weiclass_list_detail_model detail_model=JSON.parseObject(info.toString(),weiclass_list_detail_model.class);
                                list.add(detail_model);
                            }
                            list2.add(list);
                            // Only the teacher picture and name come from the first lesson here,
                            // because the title was already taken from the response.
                            if(!list2.get(0).isEmpty()){
                                iconUrl=list2.get(0).get(0).getTeacherpic();
                                name=list2.get(0).get(0).getTeacher();
                            }
                        }
                        initUI();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onModelChanged(int messageId, Object... dataObjects) {
        // Only the first data object is forwarded, and messageId becomes msg.what, which selects
        // the handler case; calling with no data objects throws ArrayIndexOutOfBoundsException.
        // Posting through the handler runs the UI work on the main thread whichever thread calls
        // this.
        handler.obtainMessage(messageId, dataObjects[0]).sendToTarget();
    }
}
