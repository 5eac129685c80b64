/*
 * Shows a user's items in one of six categories selected by mid, and lets the user join items or
 * open their detail screens. onCreate wires the back button, the counter text that opens
 * ZuoyelanjiukeActivity, and a popup filter. It then sends two asynchronous requests through
 * LoginController. Every reply comes back through onModelChanged, is posted to the handler and is
 * dispatched on its what code. The 460 reply rebuilds the visible list: mid 4 or 3 and 7 or 6 fill
 * the flat ListView with different adapters, while 2 or 5 fill the ExpandableListView with groups
 * and their children. mid is shared state, read when requests are sent and again when replies and
 * clicks are handled, so changing it in the popup affects everything that follows.
 */
package com.example.sxzd.Active;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.sxzd.Adapter.jiaoshishengyaAdaper1;
import com.example.sxzd.Adapter.jiaoshishengyaAdaper4;
import com.example.sxzd.Adapter.shengyaxuebaAdaper;
import com.example.sxzd.Controller.LoginController;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Model.RLoginResult;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.Model.jiukeModel2;
import com.example.sxzd.Model.jiukelistModel;
import com.example.sxzd.Model.xueba_list_model;
import com.example.sxzd.Model.zhiyuanjinagtang_list_model;
import com.example.sxzd.R;
import com.example.sxzd.SXZDApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ModelChangeListener so the controller created in onCreate can report each reply back
 * to this screen.
 */
public class JiaoshishengyaActivity extends BaseActivity  implements ModelChangeListener {

    /**
     * Current category; it starts at "2", so the first load uses the expandable two-level list.
     * Only "2" through "7" match a layout branch in the 460 case; any other value clears the
     * grouped lists and leaves the screen unchanged.
     */
    private String mid="2";
    private TextView textView,textView2,textView3,textView4,textView5,textView6,textView7,textView8,textView9;
    private PopupWindow popupWindow;
    private ConstraintLayout layout;
    private ExpandableListView listView;
    private ListView listViewUtils;
    /**
     * Groups for the expandable view. Index i here always lines up with list2.get(i), which holds
     * that group's children.
     */
    private List<jiukelistModel> list1=new ArrayList<>();
    /**
     * Scratch list that is replaced for each group while parsing, so each entry in list2 ends up a
     * separate list.
     */
    private List<jiukeModel2> list=new ArrayList<>();
    private List<List<jiukeModel2>> list2=new ArrayList<>();
    /**
     * Backing list for the flat adapter used when mid is "7" or "6".
     */
    private List<xueba_list_model> list3=new ArrayList<>();
    /**
     * Backing list for the flat adapter used when mid is "4" or "3".
     */
    private List<zhiyuanjinagtang_list_model> list4=new ArrayList<>();
    private jiaoshishengyaAdaper1 adaper1;
    private jiaoshishengyaAdaper4 adaper4;
    private shengyaxuebaAdaper adaper3;
    private LoginController mlogincontroller;
    private Button fanhui;
    private RLoginResult loginResult;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiaoshishengya);

        fanhui=findViewById(R.id.weiclass_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Read once from the application. Every request below uses its getId(), so a logged-in
        // result must already be stored before this screen starts.
        loginResult=((SXZDApplication)getApplication()).mLoginResult;
        textView=findViewById(R.id.textView592);
        textView2=findViewById(R.id.textView591);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 1 is what onActivityResult checks to reload this screen when the
                // user comes back.
                Intent intent=new Intent(getBaseContext(), ZuoyelanjiukeActivity.class);
                intent.putExtra("mid",mid);
                intent.putExtra("subject","");
                startActivityForResult(intent,1);
            }
        });
        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup and its content are inflated again on every tap, so the highlight
                // below always reflects the mid in effect at that moment.
                LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View contentView1 =
                        layoutInflater.inflate(R.layout.shengyaketangshaixuanlayout,null,false);

                popupWindow = new PopupWindow(contentView1,ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,true);

                textView3=contentView1.findViewById(R.id.textView526);
                // Only the option that matches the current mid gets the highlight colour; the
                // others keep the colour set by the layout.
                if (mid.equals("2")){
                    textView3.setTextColor(0xff1e90ef);
                }
                textView3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Every option follows the same three steps: store its mid, resend both
                        // loading requests with the new value, then close the popup. The 460 reply
                        // for the new mid then chooses the layout.
                        mid="2";
                        mlogincontroller.sendAsynMessage(453,String.valueOf(loginResult.getId()),"0","10","");
                        mlogincontroller.sendAsynMessage(459,String.valueOf(loginResult.getId()),mid,"50","0");
                        popupWindow.dismiss();
                    }
                });
                textView4=contentView1.findViewById(R.id.textView527);
                if (mid.equals("7")){
                    textView4.setTextColor(0xff1e90ef);
                }
                textView4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mid="7";
                        mlogincontroller.sendAsynMessage(453,String.valueOf(loginResult.getId()),"0","10","");
                        mlogincontroller.sendAsynMessage(459,String.valueOf(loginResult.getId()),mid,"50","0");
                        popupWindow.dismiss();
                    }
                });
                textView5=contentView1.findViewById(R.id.textView528);
                if (mid.equals("6")){
                    textView5.setTextColor(0xff1e90ef);
                }
                textView5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mid="6";
                        mlogincontroller.sendAsynMessage(453,String.valueOf(loginResult.getId()),"0","10","");
                        mlogincontroller.sendAsynMessage(459,String.valueOf(loginResult.getId()),mid,"50","0");
                        popupWindow.dismiss();
                    }
                });
                textView6=contentView1.findViewById(R.id.textView633);
                if (mid.equals("4")){
                    textView6.setTextColor(0xff1e90ef);
                }
                textView6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mid="4";
                        mlogincontroller.sendAsynMessage(453,String.valueOf(loginResult.getId()),"0","10","");
                        mlogincontroller.sendAsynMessage(459,String.valueOf(loginResult.getId()),mid,"50","0");
                        popupWindow.dismiss();
                    }
                });
                textView7=contentView1.findViewById(R.id.textView634);
                if (mid.equals("3")){
                    textView7.setTextColor(0xff1e90ef);
                }
                textView7.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mid="3";
                        mlogincontroller.sendAsynMessage(453,String.valueOf(loginResult.getId()),"0","10","");
                        mlogincontroller.sendAsynMessage(459,String.valueOf(loginResult.getId()),mid,"50","0");
                        popupWindow.dismiss();
                    }
                });
                textView8=contentView1.findViewById(R.id.textView635);
                if (mid.equals("5")){
                    textView8.setTextColor(0xff1e90ef);
                }
                textView8.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mid="5";
                        mlogincontroller.sendAsynMessage(453,String.valueOf(loginResult.getId()),"0","10","");
                        mlogincontroller.sendAsynMessage(459,String.valueOf(loginResult.getId()),mid,"50","0");
                        popupWindow.dismiss();
                    }
                });
                // -1 is the value of MATCH_PARENT, so these calls override the WRAP_CONTENT height
                // passed to the constructor and make the popup as large as the space below
                // textView2 allows.
                popupWindow.setHeight(-1);
                popupWindow.setWidth(-1);
                popupWindow.showAsDropDown(textView2);
            }
        });

        layout=findViewById(R.id.layout);
        listView=findViewById(R.id.listView);
        listViewUtils=findViewById(R.id.listmodel);
        mlogincontroller=new LoginController(this);
        // The listener must be registered before the first send, because replies only reach this
        // screen through onModelChanged.
        mlogincontroller.setModelChangeListener(this);
        mlogincontroller.sendAsynMessage(453, String.valueOf(loginResult.getId()),"0","10","");
        mlogincontroller.sendAsynMessage(459,String.valueOf(loginResult.getId()),mid,"50","0");
    }

    /**
     * Built with the no-argument constructor while the activity is constructed on the main thread,
     * so its messages run there and may update views. Each case casts msg.obj to Result1 and acts
     * only when the code is 200; any other code is ignored without feedback.
     */
    private android.os.Handler handler = new android.os.Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 460:{
                    Result1 result=(Result1) msg.obj;
                    if (result.getCode()==200) {
                        // The grouped lists are reset on every successful reply, whatever mid is.
                        // list3 and list4 are reset only inside their own branch, so a stale flat
                        // list stays in memory until that branch runs again.
                        list=new ArrayList<>();
                        list1=new ArrayList<>();
                        list2=new ArrayList<>();
                        JSONObject jsonObjectUtils = JSON.parseObject(result.getData());
                        // Every branch walks this rows array. Each row is serialised back to a
                        // string and reparsed into the branch's model class.
                        JSONArray jsonArray = (JSONArray) jsonObjectUtils.get("rows");
                        if (mid.equals("4")||mid.equals("3")) {
                            list4=new ArrayList<>();
                            // Removing both views first keeps exactly one list attached. addView
                            // throws if the view still has a parent, and removing a view that is
                            // not a child has no effect.
                            layout.removeView(listView);
                            layout.removeView(listViewUtils);
                            layout.addView(listViewUtils);
                            for (int i = 0; i < jsonArray.size(); i++) {
                                zhiyuanjinagtang_list_model videoListModel = JSON.parseObject(((JSONObject) jsonArray.get(i)).toString(), zhiyuanjinagtang_list_model.class);
                                // Each row starts with isjiaru set to "0". A join click sets it to
                                // "1" locally and redraws at once, without waiting for a reply.
                                videoListModel.setIsjiaru("0");
                                list4.add(videoListModel);
                            }

                            adaper4 =new jiaoshishengyaAdaper4(getBaseContext(), (ArrayList<zhiyuanjinagtang_list_model>) list4);
                            listViewUtils.setAdapter(adaper4);
                            adaper4.setOnItemDeleteClickListener(new jiaoshishengyaAdaper4.onItemDeleteListener() {
                                @Override
                                public void onjiaruClick(int i) {
                                    zhiyuanjinagtang_list_model videoListModel = list4.get(i);
                                    videoListModel.setIsjiaru("1");
                                    // For a single item the item id goes in the fourth argument
                                    // and "0" in the third. The group-level join in the 2/5 branch
                                    // swaps these two positions.
                                    mlogincontroller.sendAsynMessage(455, String.valueOf(loginResult.getId()), "0", videoListModel.getId(), mid, "");
                                    adaper4.notifyDataSetChanged();
                                }

                                @Override
                                public void onTianzhuanClick(int i) {
                                    zhiyuanjinagtang_list_model videoListModel = list4.get(i);
                                    Intent intent =new Intent(getBaseContext(), Xuekejiaocai_detail_Activity.class);
                                    intent.putExtra("VID",videoListModel.getId());
                                    // mid is read when the row is clicked, not when the adapter
                                    // was built, so the extra type follows the current value.
                                    if (mid.equals("3")){
                                        intent.putExtra("type","zhiyuanjiangtang1");
                                    }
                                    if (mid.equals("4")){
                                        intent.putExtra("type","zhiyuanjiangtang2");
                                    }
                                    intent.putExtra("themeid",videoListModel.getThemeid());
                                    startActivity(intent);
                                }
                            });

                        }
                        if(mid.equals("7")||mid.equals("6")){
                            list3=new ArrayList<>();
                            layout.removeView(listView);
                            layout.removeView(listViewUtils);
                            layout.addView(listViewUtils);
                            for (int i = 0; i < jsonArray.size(); i++) {
                                // Same conversion as the branch above, but into xueba_list_model
                                // for the shengyaxuebaAdaper rows.
                                xueba_list_model videoListModel1 = JSON.parseObject(((JSONObject) jsonArray.get(i)).toString(), xueba_list_model.class);
                                videoListModel1.setIsjiaru("0");
                                list3.add(videoListModel1);
                            }
                            adaper3 =new shengyaxuebaAdaper(getBaseContext(), (ArrayList<xueba_list_model>) list3);
                            adaper3.setOnItemDeleteClickListener(new shengyaxuebaAdaper.onItemDeleteListener() {
                                @Override
                                public void onjiaruClick(int i) {
                                    xueba_list_model videoListModel1 = list3.get(i);
                                    videoListModel1.setIsjiaru("1");
                                    mlogincontroller.sendAsynMessage(455, String.valueOf(loginResult.getId()), "0", videoListModel1.getId(), mid, "");
                                    adaper3.notifyDataSetChanged();
                                }

                                @Override
                                public void onTianzhuanClick(int i) {
                                    Intent intent =new Intent(getBaseContext(), XuebaFangfaDetailActivity.class);
                                    intent.putExtra("VID",list3.get(i).getId());
                                    // mid "7" sends type "fangfa" and mid "6" sends "zhuanye". No
                                    // other value reaches this branch.
                                    if (mid.equals("7")){
                                        intent.putExtra("type","fangfa");
                                    }
                                    if (mid.equals("6")){
                                        intent.putExtra("type","zhuanye");
                                    }
                                    startActivity(intent);
                                }
                            });
                            listViewUtils.setAdapter(adaper3);
                        }
                        // Builds two levels. For example, two rows whose info arrays hold 3 and 0
                        // elements give a list1 of size 2 and a list2 of a 3-item list and an
                        // empty list.
                        if (mid.equals("2")||mid.equals("5")) {
                            layout.removeView(listView);
                            layout.removeView(listViewUtils);
                            layout.addView(listView);
                            for (int i = 0; i < jsonArray.size(); i++) {
                                jiukelistModel list11=JSON.parseObject(((JSONObject) jsonArray.get(i)).toString(), jiukelistModel.class);
                                list11.setIsjiaru("0");
                                list1.add(list11);
                                // info is a JSON array string held inside each row, so it is
                                // parsed separately to get that group's children.
                                JSONArray jsonArray1 = JSON.parseArray(list11.getInfo());
                                // A fresh list for each group. Reusing one list would make every
                                // group in list2 share the same children.
                                list=new ArrayList<>();
                                for (int j=0;j<jsonArray1.size();j++){
                                    jiukeModel2 jiukeModel=JSON.parseObject(jsonArray1.get(j).toString(),jiukeModel2.class);
                                    jiukeModel.setIsjiaru("0");
                                    list.add(jiukeModel);
                                }
                                list2.add(list);
                            }
                            adaper1 =new jiaoshishengyaAdaper1(list1,list2);
                            adaper1.setOnItemDeleteClickListener(new jiaoshishengyaAdaper1.onItemDeleteListener() {
                                @Override
                                public void onTianzhuanClick(int i) {
                                    // Both cases open the same detail screen with the group's id,
                                    // title and content. mid "2" adds type "1" and themeid "0";
                                    // mid "5" adds type "2" and an empty themeid.
                                    if (mid.equals("2")){
                                        String id = list1.get(i).getId();
                                        String name = list1.get(i).getTitle();
                                        String content = list1.get(i).getContent();
                                        Intent intent = new Intent(getBaseContext(), shengyajiangtang_detail_Activity.class);
                                        intent.putExtra("ID", id);
                                        intent.putExtra("name", name);
                                        intent.putExtra("content", content);
                                        intent.putExtra("type", "1");
                                        intent.putExtra("themeid", "0");
                                        startActivity(intent);
                                    }
                                    if (mid.equals("5")){
                                        Intent intent = new Intent(getBaseContext(), shengyajiangtang_detail_Activity.class);
                                        intent.putExtra("ID", list1.get(i).getId());
                                        intent.putExtra("name", list1.get(i).getTitle());
                                        intent.putExtra("content", list1.get(i).getContent());
                                        intent.putExtra("type", "2");
                                        intent.putExtra("themeid", "");
                                        startActivity(intent);
                                    }
                                }

                                @Override
                                public void onjiaru1Clicked(int i) {
                                    // Joining a group sends the group id with "0" in the item
                                    // position. It then marks the group and all of its children as
                                    // joined in one pass, while onJiaru2Clicked marks only one
                                    // child.
                                    jiukelistModel videoListModel = list1.get(i);
                                    mlogincontroller.sendAsynMessage(455, String.valueOf(loginResult.getId()), videoListModel.getId(), "0", mid, "");
                                    videoListModel.setIsjiaru("1");
                                    for (int j=0;j<list2.get(i).size();j++){
                                        list2.get(i).get(j).setIsjiaru("1");
                                    }
                                    adaper1.notifyDataSetChanged();
                                }

                                @Override
                                public void onJiaru2Clicked(int i,int j) {
                                    // i selects the group in list2 and j the child within it, the
                                    // same indices the adapter was built from.
                                    jiukeModel2 jiukeModel2=list2.get(i).get(j);
                                    mlogincontroller.sendAsynMessage(455, String.valueOf(loginResult.getId()), "0", jiukeModel2.getId(), mid, "");
                                    jiukeModel2.setIsjiaru("1");
                                    adaper1.notifyDataSetChanged();
                                }
                            });

                            listView.setAdapter(adaper1);
                        }

                    }
                    break;
                }
                case 452:{
                    Result1 result=(Result1) msg.obj;
                    if (result.getCode()==200) {
                        JSONObject jsonObjectUtils = JSON.parseObject(result.getData());
                        // Shows the total field from the reply after the fixed label.
                        textView.setText("作业栏："+jsonObjectUtils.get("total").toString());
                    }
                    break;
                }
                case 454:
                {
                    // On success, both the 454 and 456 replies lead to the same follow-up request
                    // with the current mid.
                    Result1 result=(Result1) msg.obj;
                    if (result.getCode()==200) {
                        mlogincontroller.sendAsynMessage(451, String.valueOf(loginResult.getId()), mid, "","50","0");
                    }
                    break;
                }
                case 456:
                {
                    Result1 result=(Result1) msg.obj;
                    if (result.getCode()==200) {
                        mlogincontroller.sendAsynMessage(451, String.valueOf(loginResult.getId()), mid, "","50","0");
                    }

                    break;
                }
            }
        }
    };


    @Override
    public void onModelChanged(int flag, Object... objects) {
        // Only the first extra object is forwarded, as msg.obj, with flag as the message's what;
        // the handler's casts depend on this. At least one object must be passed, or indexing
        // objects[0] throws.
        handler.obtainMessage(flag, objects[0]).sendToTarget();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the screen opened with request code 1 reloads the list for the current
        // mid and sends the 451 request, whatever resultCode it carries.
        if (requestCode==1) {
            mlogincontroller.sendAsynMessage(459, String.valueOf(loginResult.getId()), mid, "50","0");
            mlogincontroller.sendAsynMessage(451, String.valueOf(loginResult.getId()), mid, "","50","0");
        }
    }
}
