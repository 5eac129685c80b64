/*
 * Lists the logged-in user's homework and filters it by two pieces of state, mid and zhuantai.
 * Every request is LoginController message 405 with the user id, a mid value, the literal "null"
 * and a zhuantai value, all as strings. Replies come back through onModelChanged to the handler,
 * which on 406 replaces the list and attaches a new adapter. Tapping the filter label builds a
 * popup that highlights the current choices. Each option in it sends a new request, updates the
 * state and closes the popup. The first load in onCreate uses 0 and 0, the same as the fields'
 * starting values.
 */
package com.example.sxzd.Active;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.example.sxzd.Adapter.myzuoyeAdaper;
import com.example.sxzd.Controller.LoginController;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Model.MyzuoyeModel;
import com.example.sxzd.Model.RLoginResult;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.R;
import com.example.sxzd.SXZDApplication;

import java.util.ArrayList;
import java.util.List;

public class MyzuoyeActivity extends BaseActivity implements ModelChangeListener {

    private Button fanhui;
    private myzuoyeAdaper adaper;
    private ListView listView;
    private LoginController mlogincontroller;
    private PopupWindow popupWindow;
    /**
     * Subject filter. Options here set it to 0, 20 or 21. It is kept when a status option is
     * chosen and sent along with it.
     */
    private int mid=0;
    /**
     * Status filter, set to 0, 3, 4 or 5 by the popup's second group of options.
     */
    private int zhuantai=0;
    private TextView textView;
    private String[] type1={"全部","语文","数学","英语","物理","化学","生物","政治","地理","历史","生涯讲堂","大学解读","专业解读","高校宣传片","学霸讲专业","学霸讲方法",""};
    private TextView textView1;
    private TextView textView2;
    private TextView textView3;
    private TextView textView4;
    private TextView textView5;
    private TextView textView6;
    private TextView textView7;
    private RelativeLayout layout1;

    private List<MyzuoyeModel> list=new ArrayList<>();
    /**
     * Runs on the main thread, so it can touch the list view directly.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 406:
                    Result1 result1=(Result1)msg.obj;
                    // The list is replaced before the code is checked, so a reply with a code
                    // other than 200 leaves an empty list on screen.
                    list=new ArrayList<>();
                    if(result1.getCode()==200){
                        // Here the reply data is a top-level JSON array, not an object with
                        // "rows".
                        JSONArray array = JSON.parseArray(result1.getData());
                        for(int i=0;i<array.size();i++) {
                            MyzuoyeModel model = JSON.parseObject(array.get(i).toString(), MyzuoyeModel.class);
                            list.add(model);
                        }
                    }
                    // A new adapter is built for every reply instead of refreshing the old one.
                    adaper=new myzuoyeAdaper(getBaseContext(), (ArrayList<MyzuoyeModel>) list);
                    listView.setAdapter(adaper);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myzuoye);
        fanhui=(Button)findViewById(R.id.weiclass_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // A local variable, captured by the popup's click listeners below.
        RLoginResult loginResult=((SXZDApplication)getApplication()).mLoginResult;
        listView=findViewById(R.id.listView);
        textView = findViewById(R.id.textView523);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup and its views are built again on every tap, so the highlight colours
                // always reflect the current mid and zhuantai.
                LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                View contentView = inflater.inflate(R.layout.myzuoyeshaixuanlayout, null, false);
                // Passing true makes the popup focusable, so it takes touch and key input while
                // shown.
                popupWindow=new PopupWindow(contentView,
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                // Overrides the WRAP_CONTENT height given to the constructor, so the popup fills
                // the screen below its anchor.
                popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                textView1 = contentView.findViewById(R.id.textView526);
                // Treats any mid below 10 as the first subject option, which covers the starting
                // value 0.
                if(mid<10){
                    textView1.setTextColor(0xFF1E90EF);
                }
                textView2 = contentView.findViewById(R.id.textView527);
                if(mid==20){
                    textView2.setTextColor(0xFF1E90EF);
                }
                textView3 = contentView.findViewById(R.id.textView528);
                if(mid==21){
                    textView3.setTextColor(0xFF1E90EF);
                }
                textView1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Picking a subject always resets status to 0 and sends "0" for it. For
                        // example, picking the second option sends "20","null","0".
                        mlogincontroller.sendAsynMessage(405,String.valueOf(loginResult.getId()),"0","null","0");
                        mid=0;
                        zhuantai=0;
                        popupWindow.dismiss();
                    }
                });
                textView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mlogincontroller.sendAsynMessage(405,String.valueOf(loginResult.getId()),"20","null","0");
                        mid=20;
                        zhuantai=0;
                        popupWindow.dismiss();
                    }
                });
                textView3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mlogincontroller.sendAsynMessage(405,String.valueOf(loginResult.getId()),"21","null","0");
                        mid=21;
                        zhuantai=0;
                        popupWindow.dismiss();
                    }
                });

                layout1=(RelativeLayout) contentView.findViewById(R.id.layout1);
                textView4 = contentView.findViewById(R.id.textView530);
                if(zhuantai==0){
                    textView4.setTextColor(0xFF1E90EF);
                }
                textView5 = contentView.findViewById(R.id.textView531);
                if(zhuantai==3){
                    textView5.setTextColor(0xFF1E90EF);
                }
                textView6 = contentView.findViewById(R.id.textView532);
                if(zhuantai==4){
                    textView6.setTextColor(0xFF1E90EF);
                }
                textView7 = contentView.findViewById(R.id.textView533);
                if(zhuantai==5){
                    textView7.setTextColor(0xFF1E90EF);
                }
                // Status options keep the current subject. With mid at 20, tapping textView5 sends
                // "20","null","3".
                textView4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mlogincontroller.sendAsynMessage(405,String.valueOf(loginResult.getId()),String.valueOf(mid),"null","0");
                        zhuantai=0;
                        popupWindow.dismiss();
                    }
                });
                textView5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mlogincontroller.sendAsynMessage(405,String.valueOf(loginResult.getId()),String.valueOf(mid),"null","3");
                        zhuantai=3;
                        popupWindow.dismiss();
                    }
                });
                textView6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clears the list right away, but the handler replaces it again when the
                        // 406 reply arrives. Until then, the attached adapter still shows the old
                        // rows.
                        list=new ArrayList<>();
                        mlogincontroller.sendAsynMessage(405,String.valueOf(loginResult.getId()),String.valueOf(mid),"null","4");
                        System.out.println(list.size());
                        zhuantai=4;
                        popupWindow.dismiss();
                    }
                });
                textView7.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mlogincontroller.sendAsynMessage(405,String.valueOf(loginResult.getId()),String.valueOf(mid),"null","5");
                        zhuantai=5;
                        popupWindow.dismiss();
                    }
                });

                // Anchors the popup just below the filter label.
                popupWindow.showAsDropDown(textView);

            }
        });
        // Created after the filter listener is set, which still works because the listeners only
        // read mlogincontroller when tapped.
        mlogincontroller = new LoginController(this);
        mlogincontroller.setModelChangeListener(this);
        mlogincontroller.sendAsynMessage(405,String.valueOf(loginResult.getId()),"0","null","0");
    }

    @Override
    public void onModelChanged(int modelFlag, Object... params) {
        handler.obtainMessage(modelFlag,params[0]).sendToTarget();
    }
}
