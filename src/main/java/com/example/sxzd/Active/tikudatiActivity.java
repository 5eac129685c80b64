/*
 * Runs a timed quiz. It loads a question list for the ID, level and ny extras, shows the elapsed
 * time, and on submit packs each question's chosen letters and id into delimited strings for the
 * server. Requests go out through LoginController, whose replies come back through onModelChanged
 * and are re-posted to the handler. The handler then fills list and the adapter, or opens
 * tikudatijieguoActivity. When ny is "3", a different request pair, ';' separators and a results
 * screen of type "2" are used; otherwise '|' separators and type "1" are used. The clock runnable
 * re-posts itself every second until onDestroy removes it.
 */
package com.example.sxzd.Active;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.sxzd.Adapter.tikudatiAdaper;
import com.example.sxzd.Adapter.wodezhiyuanshoucang_Adaper;
import com.example.sxzd.Controller.LoginController;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Model.RLoginResult;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.Model.tikudatiModel;
import com.example.sxzd.R;
import com.example.sxzd.SXZDApplication;

import java.util.ArrayList;
import java.util.List;

public class tikudatiActivity extends BaseActivity implements ModelChangeListener {

    private LoginController mlogincontroller;
    private Button fanhui;
    private String ID;
    private String level;
    private String ny;
    private ListView listView;
    private TextView textView;
    private TextView tijiao;
    /**
     * Elapsed seconds since the first tick. Only the clock runnable increments it, and the
     * displayed time is derived from it.
     */
    int time=0;
    /**
     * Set to 1 during a submit pass when any question has an empty mydaan. It is reset to 0 at the
     * start of each pass, so a later complete attempt can still be sent.
     */
    int daannumber=0;


    /**
     * Kept in fields so onDestroy can cancel the pending tick; clockHandler is the same Handler
     * the runnable re-posts itself on.
     */
    Runnable runnable;
    private Handler clockHandler;

    /**
     * Questions in display order. Submit reads mydaan and id from every entry, but reads the tpid
     * values only from the first one.
     */
    private List<tikudatiModel> list=new ArrayList<>();
    private tikudatiAdaper adaper;
    private RLoginResult loginResult;
    /**
     * Created on the thread that constructs the activity, so replies forwarded by onModelChanged
     * are handled where views may be touched. Codes 378 and 410 carry question lists, and 380 and
     * 412 a finished submission; a result code of 500, or anything other than 200, does nothing.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg){
            int i;
            switch(msg.what){
                case 378: {
                    Result1 result1=(Result1)msg.obj;
                    switch (result1.getCode()){
                        case 200:
                            // Data is a JSON array of question objects. Each is mapped to
                            // tikudatiModel and given an empty answer, which submit treats as
                            // unanswered; entries are appended without clearing list.
                            JSONArray array=JSON.parseArray(result1.getData().toString());
                            for(i=0;i<array.size();i++) {
                                tikudatiModel model=JSON.parseObject(array.get(i).toString(),tikudatiModel.class);
                                model.setMydaan("");
                                list.add(model);
                            }

                            // list is created as an ArrayList, so this cast holds. The listener
                            // only calls notifyDataSetChanged, which redraws the rows.
                            adaper=new tikudatiAdaper(getBaseContext(), (ArrayList<tikudatiModel>) list);
                            adaper.setOnItemDeleteClickListener(new wodezhiyuanshoucang_Adaper.onItemDeleteListener() {
                                @Override
                                public void onDeleteClick(int p) {
                                    adaper.notifyDataSetChanged();
                                }
                            });
                            listView.setAdapter(adaper);
                            break;
                        case 500:
                            break;
                    }
                }break;
                case 380:{
                    Result1 result1=(Result1)msg.obj;
                    switch (result1.getCode()){
                        case 200:
                            // The returned data string becomes the ID extra of the results screen,
                            // which is opened with type "1".
                            String ids=result1.getData();
                            Intent intent=new Intent(getBaseContext(), tikudatijieguoActivity.class);
                            intent.putExtra("ID",ids);
                            intent.putExtra("type","1");
                            startActivity(intent);
                            break;
                        case 500:
                            break;
                    }
                }
                break;
                case 410: {
                    Result1 result1=(Result1)msg.obj;
                    switch (result1.getCode()){
                        case 200:
                            // Here data is an object whose rows array holds entries with an info
                            // question object and a separate iscollect value. That value is copied
                            // onto the model as a string.
                            JSONObject object=JSON.parseObject(result1.getData());
                            JSONArray array=JSON.parseArray(object.get("rows").toString());
                            for(i=0;i<array.size();i++) {
                                JSONObject object1=JSON.parseObject(array.get(i).toString());
                                tikudatiModel model=JSON.parseObject(object1.get("info").toString(),tikudatiModel.class);
                                model.setIscollect(object1.get("iscollect").toString());
                                model.setMydaan("");
                                list.add(model);
                            }

                            adaper=new tikudatiAdaper(getBaseContext(), (ArrayList<tikudatiModel>) list);
                            adaper.setOnItemDeleteClickListener(new wodezhiyuanshoucang_Adaper.onItemDeleteListener() {
                                @Override
                                public void onDeleteClick(int p) {
                                    adaper.notifyDataSetChanged();

                                }
                            });
                            listView.setAdapter(adaper);
                            break;
                        case 500:
                            break;
                    }
                }
                break;
                case 412:{
                    Result1 result1=(Result1)msg.obj;
                    switch (result1.getCode()){
                        case 200:
                            // The returned data is not used. The results screen gets this
                            // activity's own ID and type "2", which makes it include the user id
                            // in its request.
                            result1.getData();
                            Intent intent=new Intent(getBaseContext(), tikudatijieguoActivity.class);
                            intent.putExtra("ID",ID);
                            intent.putExtra("type","2");
                            startActivity(intent);
                            break;
                        case 500:
                            break;
                    }
                }
                break;
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tikudati);
        fanhui=(Button)findViewById(R.id.weiclass_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        Intent intent=getIntent();
        // ny picks between the two load requests and the two submit formats. It is compared with
        // equals, so the extra must be present.
        ID=intent.getStringExtra("ID");
        level=intent.getStringExtra("level");
        ny=intent.getStringExtra("ny");
        SXZDApplication application=(SXZDApplication)getApplication();
        listView=(ListView)findViewById(R.id.lisview);
        textView=(TextView)findViewById(R.id.textView464);
        final Handler handler=new Handler();
        clockHandler=handler;
        // Each tick adds one second and splits time into hours, minutes and seconds. For example,
        // time=3725 gives 1 hour, 125 left, 2 minutes and 5 seconds, so the text reads
        // 已用时:01:02:05. Each part is padded to two digits when it is 0 to 9; larger values print
        // as they are.
        runnable=new Runnable() {
            @Override
            public void run() {
                time++;
                int useconds=0,ausercond=0,husercond=0;
                husercond=time/3600;
                useconds=time-husercond*3600;
                ausercond=useconds/60;
                useconds=time-husercond*3600-ausercond*60;
                // Re-posting before the text update keeps the clock running; it stops only when
                // onDestroy removes the callback.
                handler.postDelayed(this,1000);
                String u="",au="",hu="";
                hu=String.valueOf(husercond);
                if (husercond>0&&husercond<10){
                    hu="0"+String.valueOf(husercond);
                }
                if (husercond==0)
                    hu="00";
                au=String.valueOf(ausercond);
                if (ausercond>0&&ausercond<10){
                    au="0"+String.valueOf(ausercond);
                }
                if (ausercond==0)
                    au="00";
                u=String.valueOf(useconds);
                if (useconds>0&&useconds<10){
                    u="0"+String.valueOf(useconds);
                }
                if (useconds==0)
                    u="00";
                textView.setText("已用时:"+hu+":"+au+":"+u);
            }
        };
        // The first tick comes one second after creation, so the text stays as laid out until
        // then.
        handler.postDelayed(runnable,1000);
        loginResult=application.mLoginResult;
        mlogincontroller=new LoginController(this);
        mlogincontroller.setModelChangeListener(this);
        // Both requests send the logged-in user's id from the application's login result, so
        // mLoginResult must already be set.
        if(!ny.equals("3"))
            mlogincontroller.sendAsynMessage(377,String.valueOf(loginResult.getId()),ID,level,ny);
        else
            mlogincontroller.sendAsynMessage(409,String.valueOf(loginResult.getId()),ID);
        tijiao=(TextView)findViewById(R.id.textView466);
        tijiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no loaded questions, submitting only shows a notice. This also keeps the
                // substring(1) and list.get(0) calls below from running on empty data.
                if(list.isEmpty()){
                    showalert("暂无题目");
                    return;
                }
                String daans="";
                String xuanxiangid="";
                daannumber=0;
                // For each question the chosen letters are rebuilt in A, B, C, D order, whatever
                // order they were stored in. For example, mydaan "DB" gives "BD" and "" gives "".
                // Letters other than A to D are dropped.
                for (int i=0;i<list.size();i++){
                    String m="A";
                    tikudatiModel model=list.get(i);
                    if(model.getMydaan().indexOf("A")==-1)
                        m="";
                    if(model.getMydaan().indexOf("B")!=-1)
                        m+="B";
                    if(model.getMydaan().indexOf("C")!=-1)
                        m+="C";
                    if(model.getMydaan().indexOf("D")!=-1)
                        m+="D";
                    // Both branches append the same value; an empty answer only also flags
                    // daannumber. ny "3" joins values with ';', and every other value with '|'.
                    // The ids are joined the same way, so answers and ids stay aligned by
                    // position.
                    if(ny.equals("3")) {
                        if (model.getMydaan().equals("")){
                            daannumber=1;
                            daans += ";" + m;
                        }
                        else
                            daans += ";" + m;
                        xuanxiangid += ";" + model.getId();
                    }
                    else {
                        if (model.getMydaan().equals("")){
                            daannumber=1;
                            daans += "|" + m;
                        }
                        else
                            daans += "|" + m;
                        xuanxiangid += "|" + model.getId();
                    }

                }
                // At least one question is loaded here; for example "|A|BD" becomes "A|BD".
                daans=daans.substring(1);
                xuanxiangid=xuanxiangid.substring(1);
                // Joins the first question's five tpid values with '_'; for example, 1, 2, 3, 4
                // and 5 give "1_2_3_4_5". It is sent only with the non-"3" request.
                String tpids=list.get(0).getTpid_1()+"_"+list.get(0).getTpid_2()+"_"+
                        list.get(0).getTpid_3()+"_"+list.get(0).getTpid_4()+"_"+list.get(0).getTpid_5();
                // Drops the four characters of the "已用时:" prefix the clock writes, leaving
                // hh:mm:ss.
                String times=textView.getText().toString().substring(4);
                // Nothing is sent while any question is unanswered; the user is only told to
                // answer them all.
                if(daannumber==1){
                    showalert("您有题目未作答");
                }
                else {
                    if (ny.equals("3")) {
                        mlogincontroller.sendAsynMessage(411, String.valueOf(loginResult.getId()), ID, xuanxiangid, daans, times);
                    } else {
                        mlogincontroller.sendAsynMessage(379, String.valueOf(loginResult.getId()), ID, ny, xuanxiangid, daans, tpids, times);
                    }
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Without this, the runnable would keep re-posting itself and updating the view after the
        // activity is gone.
        clockHandler.removeCallbacks(runnable);
        super.onDestroy();
    }

    @Override
    public void onModelChanged(int MessageType, Object... params) {
        // Only the first param is forwarded, as msg.obj. handleMessage casts it to Result1 for
        // every code it handles.
        handler.obtainMessage(MessageType,params[0]).sendToTarget();
    }
    /**
     * Shows a dialog with a fixed centered title and the given text as its centered body. The
     * confirm button has an empty listener, so pressing it just closes the dialog.
     */
    private void showalert(String string){
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        TextView textView=new TextView(getBaseContext());
        textView.setGravity(Gravity.CENTER);
        textView.setText("温馨提示");
        textView.setPadding(10,40,10,10);
        textView.setTextSize(16f);
        textView.setTextColor(Color.BLACK);
        builder.setCustomTitle(textView);
        TextView btnMessage=new TextView(getBaseContext());
        btnMessage.setText(string);
        btnMessage.setPadding(10,40,10,10);
        btnMessage.setGravity(Gravity.CENTER);
        btnMessage.setTextSize(16f);
        btnMessage.setTextColor(0xff666666);
        builder.setView(btnMessage);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        builder.show();
    }
}
