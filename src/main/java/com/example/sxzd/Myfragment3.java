/*
 * Builds the home tab: a grid of image and text shortcuts that open feature screens, plus two
 * horizontally scrolling two-row lists filled from server replies. When the view is created it
 * takes the login result from the application object and fires three asynchronous requests through
 * its own FragmentController, registering itself as that controller's listener. Replies come back
 * through onModelChanged, are posted to the handler and are handled there by key: lists are parsed
 * into models and given to adapters, a single sign-on code is checked, and a two-step request
 * chain chooses which volunteer-filling screen to open. Most shortcuts first check the user's
 * level and show a notice dialog when it is 0.
 */
package com.example.sxzd;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.sxzd.Active.DaxuepaimingActivity;
import com.example.sxzd.Active.FenshuchaxunActivity;
import com.example.sxzd.Active.GaokaobaikeActivity;
import com.example.sxzd.Active.LoginActivity;
import com.example.sxzd.Active.Myzhiyuan_shoucangActivity;
import com.example.sxzd.Active.SchoolMassageActivity;
import com.example.sxzd.Active.ToutiaoActivity;
import com.example.sxzd.Active.XuekepaimingActivity;
import com.example.sxzd.Active.ZhuanyexinxiActivity;
import com.example.sxzd.Active.snadixiaoyuanActivity;
import com.example.sxzd.Active.zhiyexinxiActivity;
import com.example.sxzd.Active.zhiyuanjiangtangActivity;
import com.example.sxzd.Active.zhiyuantianbao2Activity;
import com.example.sxzd.Active.zhiyuantianbaoActivity;
import com.example.sxzd.Adapter.toutiaotuijianAdaper;
import com.example.sxzd.Adapter.zhiyuantuijianAdaper;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Fragment.FragmentController;
import com.example.sxzd.Model.RLoginResult;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.Model.ZhixunList;
import com.example.sxzd.Model.zhiyuanjinagtang_list_model;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment that is also the model listener for the controller it creates, so server results for
 * this screen arrive in onModelChanged.
 */
public class Myfragment3 extends FragmentController implements ModelChangeListener{

    private RecyclerView zhiyuan;
    private RecyclerView toutiaotuijian;
    private ImageView imageView;
    private ImageView imageView2;
    private ImageView imageView3;
    private ImageView imageView4;
    private ImageView imageView5;
    private ImageView imageView6;
    private ImageView imageView7;
    private ImageView imageView8;
    private ImageView imageView9;
    private ImageView imageView10;
    private TextView jiangtang;
    private TextView gaokaotext;
    private TextView toutiao;
    private zhiyuantuijianAdaper adaper;
    private RelativeLayout layout;
    private RelativeLayout layout2;
    /**
     * A separate controller instance made in onCreateView, used only to send this screen's
     * requests and route their replies back here.
     */
    private FragmentController fragmentController;
    /**
     * Read in every click handler and reply case; level 0 means no access, and id, ssocode,
     * totime, cardtype and provincename feed the requests.
     */
    private RLoginResult loginResult;
    /**
     * Backing lists for the two adapters; each successful reply replaces the whole list rather
     * than appending to it.
     */
    private List<zhiyuanjinagtang_list_model> list=new ArrayList<>();
    private List<ZhixunList> list2=new ArrayList<>();
    float downX,downY,upX,upY;
    int page1=0;
    int page2=0;
    float downX2,downY2,upX2,upY2;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_three, container, false);
        // Taken once per view creation, so every later permission check and request uses what
        // mLoginResult referred to at that moment.
        loginResult = ((SXZDApplication) getActivity().getApplicationContext()).mLoginResult;
        imageView =view.findViewById(R.id.imageView5);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every gated shortcut below follows this pattern: level 0 shows the notice
                // dialog, and any other level starts the target screen.
                if(loginResult.getLevel()==0){
                    showalert("您没有权限");
                }else {
                    Intent intent = new Intent(getActivity().getApplicationContext(), SchoolMassageActivity.class);
                    startActivity(intent);
                }}
        });
        zhiyuan=view.findViewById(R.id.zhiyuanlayout);
        // The grid manager set a few lines later replaces this one, so the grid is what actually
        // lays out the items.
        LinearLayoutManager zhiyuanlayout = new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false);
        zhiyuan.setLayoutManager(zhiyuanlayout);
        zhiyuan.setItemAnimator(new DefaultItemAnimator());
        // With horizontal orientation the span count of 2 means two rows that scroll sideways; six
        // items, for example, fill three columns of two.
        GridLayoutManager layoutManager=new GridLayoutManager(getContext(),2);
        //设置布局管理器
        zhiyuan.setLayoutManager(layoutManager);
        //设置为水平布局
        layoutManager.setOrientation(GridLayoutManager.HORIZONTAL);

        toutiaotuijian=view.findViewById(R.id.toutiao);
        LinearLayoutManager toutiaolayout = new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false);
        toutiaotuijian.setLayoutManager(toutiaolayout);
        toutiaotuijian.setItemAnimator(new DefaultItemAnimator());
        // Same two-row horizontal grid as the first list, replacing the linear manager just set.
        GridLayoutManager layoutManager2=new GridLayoutManager(getContext(),2);
        //设置布局管理器
        toutiaotuijian.setLayoutManager(layoutManager2);
        //设置为水平布局
        layoutManager2.setOrientation(GridLayoutManager.HORIZONTAL);

        imageView2=view.findViewById(R.id.imageView6);

        imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(loginResult.getLevel()==0){
                    showalert("您没有权限");
                }else {
                    Intent intent = new Intent(getActivity().getApplicationContext(),XuekepaimingActivity.class);
                    startActivity(intent);
                }}
        });
        imageView3=view.findViewById(R.id.imageView7);

        imageView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(loginResult.getLevel()==0){
                    showalert("您没有权限");
                }else {
                    Intent intent = new Intent(getActivity().getApplicationContext(), ZhuanyexinxiActivity.class);
                    startActivity(intent);
                }}
        });
        imageView4=view.findViewById(R.id.imageView8);

        imageView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(loginResult.getLevel()==0){
                    showalert("您没有权限");
                }else {
                    Intent intent = new Intent(getActivity().getApplicationContext(), zhiyexinxiActivity.class);
                    startActivity(intent);
                }}
        });
        imageView5=view.findViewById(R.id.imageView9);

        imageView5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(loginResult.getLevel()==0){
                    showalert("您没有权限");
                }else {
                    Intent intent = new Intent(getActivity().getApplicationContext(), DaxuepaimingActivity.class);
                    startActivity(intent);
                }}
        });
        imageView6=view.findViewById(R.id.imageView10);

        imageView6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(loginResult.getLevel()==0){
                    showalert("您没有权限");
                }else {
                    Intent intent = new Intent(getActivity().getApplicationContext(), GaokaobaikeActivity.class);
                    startActivity(intent);
                }}
        });
        imageView7=view.findViewById(R.id.imageView11);

        imageView7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(loginResult.getLevel()==0){
                    showalert("您没有权限");
                }else {
                    Intent intent = new Intent(getActivity().getApplicationContext(), FenshuchaxunActivity.class);
                    startActivity(intent);
                }}
        });
        imageView8=view.findViewById(R.id.imageView12);

        imageView8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(loginResult.getLevel()==0){
                    showalert("您没有权限");
                }else {
                    Intent intent = new Intent(getActivity().getApplicationContext(), snadixiaoyuanActivity.class);
                    startActivity(intent);
                }}
        });
        imageView9=view.findViewById(R.id.imageView4);

        imageView9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(loginResult.getLevel()==0){
                    showalert("您没有权限");
                }else {
                // Instead of opening a screen directly, this shortcut starts the request chain
                // whose replies are handled under keys 506 and 528, passing totime and the card
                // type as a string.
                fragmentController.sendAsynMessage(505,loginResult.getTotime(),String.valueOf(loginResult.getCardtype()));}
            }
        });
        imageView10=view.findViewById(R.id.imageView13);

        // The only image shortcut with no level check, so it opens for level 0 users too.
        imageView10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    Intent intent = new Intent(getActivity().getApplicationContext(), Myzhiyuan_shoucangActivity.class);
                    startActivity(intent);
            }
        });
        // Created after the listeners above, which is enough because they only read this field
        // when clicked, after onCreateView returns.
        fragmentController = new FragmentController();
        // Without this registration the replies to the requests below would never reach
        // onModelChanged or the handler.
        fragmentController.setModelChangeListener(this);
        jiangtang=view.findViewById(R.id.textView3);
        jiangtang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(loginResult.getLevel()==0){
                    showalert("您没有权限");
                }else {
                Intent intent = new Intent(getActivity().getApplicationContext(), zhiyuanjiangtangActivity.class);
                startActivity(intent);}
            }
        });
        gaokaotext=view.findViewById(R.id.textView20);
        gaokaotext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(loginResult.getLevel()==0){
                    showalert("您没有权限");
                }else {
                    Intent intent = new Intent(getActivity().getApplicationContext(), ToutiaoActivity.class);
                    startActivity(intent);
                }
            }
        });
        // Three requests sent each time the view is created: one with the user id and two with
        // fixed arguments; their results arrive on the handler, not here.
        fragmentController.sendAsynMessage(349,String.valueOf(loginResult.getId()));
        fragmentController.sendAsynMessage(96,"6","0","5");
        fragmentController.sendAsynMessage(108,"345","6","0");

        return view;
    }
    private void initzhiuan(){
    }
    private void inittoutiao(){

    }
    @Override
    public void onModelChanged(int key, Object... params) {
        // Only the first parameter is forwarded as the message object, and every handled case
        // casts it to Result1; a call with no parameters would throw on params[0].
        handler.obtainMessage(key,params[0]).sendToTarget();
    }
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, so
     * view and adapter changes in handleMessage run on that thread. Keys with no case are ignored.
     */
    private Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 97:{
                    Result1 result1=(Result1) msg.obj;
                    // Any code other than 200 leaves the current list and adapter untouched.
                    if(result1.getCode()==200){
                        list=new ArrayList<>();
                        // The data string is a JSON object whose rows array is walked; each
                        // element is turned back into a string and parsed into the model class.
                        JSONObject object=JSON.parseObject(result1.getData());
                        JSONArray array=(JSONArray) object.get("rows");
                        for(int i=0;i<array.size();i++){
                            zhiyuanjinagtang_list_model list_model1 = JSON.parseObject(((JSONObject) array.get(i)).toString(),zhiyuanjinagtang_list_model.class);
                            list.add(list_model1);
                        }
                        initzhiuan();
                        // A new adapter is built for every successful reply, so the list shows
                        // exactly the rows of the latest response.
                        adaper=new zhiyuantuijianAdaper(getContext(),list);
                        zhiyuan.setAdapter(adaper);
                    }
                    break;}
                // The server returns its current single sign-on code for this user, which is
                // compared with the code stored at login.
                case 350:{
                    Result1 result1=(Result1) msg.obj;
                    if (result1.getCode()==200){
                        String data=result1.getData();
                        // 单点登录码不一致，说明账号已在其他设备登录
                        if(!data.equals(loginResult.getSsocode())){
                            showlogin();
                        }
                    }
                    break;}
                // Same parsing as case 97, but for the second list and its adapter; non-200
                // replies are silently ignored.
                case 109:
                    Result1 result2=(Result1) msg.obj;
                    if (result2.getCode()==200){
                        list2=new ArrayList<>();
                        JSONObject object=JSON.parseObject(result2.getData());
                        JSONArray array=(JSONArray) object.get("rows");
                        for(int i=0;i<array.size();i++){
                            ZhixunList list_model1 = JSON.parseObject(((JSONObject) array.get(i)).toString(),ZhixunList.class);
                            list2.add(list_model1);
                        }
                        toutiaotuijian.setAdapter(new toutiaotuijianAdaper(getContext(),list2));
                        inittoutiao();
                    }
                    break;
                // First step of the chain started by the shortcut that sent 505: on success it
                // asks again with the province name, otherwise it shows the server's message.
                case 506:
                Result1 result3=(Result1) msg.obj;
                    if (result3.getCode()==200){
                        fragmentController.sendAsynMessage(527, loginResult.getProvincename());}
                    else{showalert(result3.getMsg());}
                    break;
                // Second step: data 1 and data 0 open two different filling screens; any other
                // value, or a non-200 code, opens nothing.
                case 528:
                    Result1 result4=(Result1) msg.obj;
                    if (result4.getCode()==200){
                        String s=result4.getData();
                        if(s.equals("1")){
                            Intent intent=new Intent(getActivity().getApplicationContext(),zhiyuantianbao2Activity.class);
                            startActivity(intent); }
                        if(s.equals("0")){
                            Intent intent=new Intent(getActivity().getApplicationContext(),zhiyuantianbaoActivity.class);
                            startActivity(intent);}
                    }
                    break;

            }
        }

    };
    /**
     * Shared notice dialog with a centred custom title and message; the OK button has an empty
     * handler, so pressing it just closes the dialog as AlertDialog buttons do by default.
     */
    private void showalert(String string) {
        AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
        TextView tv1=new TextView(getContext());
        tv1.setGravity(Gravity.CENTER);
        tv1.setText("温馨提示");
        tv1.setPadding(10, 40, 10, 10);//4个参数按顺序分别是左上右下
        tv1.setTextSize(16);
        tv1.setTextColor(Color.BLACK);
        alert.setCustomTitle(tv1);
        TextView tv=new TextView(getContext());
        tv.setText(string);
        tv.setPadding(10, 40, 10, 10);//4个参数按顺序分别是左上右下
        tv.setGravity(Gravity.CENTER);//设置内容显示的位置  居中显示
        tv.setTextSize(16);
        alert.setView(tv);
        alert.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

            }
        });
        alert.show();
    }
    /**
     * Same dialog layout with a fixed message; pressing OK starts the login screen, while the
     * dialog alone does nothing else to the session.
     */
    private void showlogin() {
        AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
        TextView tv1=new TextView(getContext());
        tv1.setGravity(Gravity.CENTER);
        tv1.setText("温馨提示");
        tv1.setPadding(10, 40, 10, 10);//4个参数按顺序分别是左上右下
        tv1.setTextSize(16);
        tv1.setTextColor(Color.BLACK);
        alert.setCustomTitle(tv1);
        TextView tv=new TextView(getContext());
        tv.setText("您的账号在其他设备登录");
        tv.setPadding(10, 40, 10, 10);//4个参数按顺序分别是左上右下
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(16);
        alert.setView(tv);
        alert.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                Intent intent=new Intent(getActivity().getApplicationContext(), LoginActivity.class);
                startActivity(intent);
            }
        });
        alert.show();
    }

}
