/*
 * Shows the outcome of a finished quiz identified by the ID extra. Depending on type, it sends one
 * of two requests through LoginController, and the reply returns via onModelChanged to the
 * handler. A 382 reply fills a title, an accuracy, a time and five fixed result slots, colored
 * from one character string. A 414 reply draws one numbered button per question in a nine-column
 * grid, colored by isright. Tapping a slot or a button opens dationedetailActivity, with a type
 * code that tells which item to show.
 */
package com.example.sxzd.Active;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.sxzd.Controller.LoginController;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Model.RLoginResult;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.Model.myzuoyedatijieguoModel;
import com.example.sxzd.R;
import com.example.sxzd.SXZDApplication;

import java.util.ArrayList;
import java.util.List;

public class tikudatijieguoActivity extends BaseActivity implements ModelChangeListener {
    private Button fanhui;
    private RelativeLayout layout;
    /**
     * textView to textView2 show the title, accuracy and time; textView3 to textView7 are the five
     * result slots; textView8 closes the screen like the back button.
     */
    private TextView textView,textView1,textView2,textView3,textView4,textView5,textView6,textView7,textView8;
    private LoginController mlogincontroller;
    private String ID;
    private String type;
    /**
     * Per-question results from a 414 reply, in the same order the grid buttons are numbered.
     * Entries are appended without clearing.
     */
    private List<myzuoyedatijieguoModel> list=new ArrayList<>();
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg){
            int i;
            switch (msg.what){
                case 382:{
                    Result1 result1=(Result1)msg.obj;
                    switch (result1.getCode()){
                        case 200:
                            // The data's nested res object carries the summary. typeleve and tyid
                            // are captured as finals so every slot's click listener can pass them
                            // on.
                            JSONObject object=JSON.parseObject(JSON.parseObject(result1.getData()).get("res").toString());
                            final String typeleve,tyid;
                            typeleve=object.get("typeleve").toString();
                            tyid=object.get("tyid").toString();
                            // A leve of "1" shows 易; any other value shows 难.
                            String nandu="易";
                            if(!object.get("leve").toString().equals("1"))
                                nandu="难";
                            textView.setText(object.get("tyname").toString());
                            textView1.setText("正确率:"+object.get("zqlv").toString()+"%");
                            textView2.setText("用时:"+object.get("times").toString()+"        难易:"+nandu);
                            // tp holds five results at indexes 0, 2, 4, 6 and 8, and the
                            // characters between them are ignored. A '0' gives a slot the
                            // 0xffcd4f39 background, and any other character gives 0xff76eec6. A
                            // string shorter than nine characters throws
                            // StringIndexOutOfBoundsException.
                            String tp=object.get("res").toString();
                            if (tp.substring(0,1).equals("0"))
                                textView3.setBackgroundColor(0xffcd4f39);
                            else
                                textView3.setBackgroundColor(0xff76eec6);
                            if (tp.substring(2,3).equals("0"))
                                textView4.setBackgroundColor(0xffcd4f39);
                            else
                                textView4.setBackgroundColor(0xff76eec6);
                            if (tp.substring(4,5).equals("0"))
                                textView5.setBackgroundColor(0xffcd4f39);
                            else
                                textView5.setBackgroundColor(0xff76eec6);
                            if (tp.substring(6,7).equals("0"))
                                textView6.setBackgroundColor(0xffcd4f39);
                            else
                                textView6.setBackgroundColor(0xff76eec6);
                            if (tp.substring(8,9).equals("0"))
                                textView7.setBackgroundColor(0xffcd4f39);
                            else
                                textView7.setBackgroundColor(0xff76eec6);
                            // Each slot opens the detail screen for the same ID, typeleve and
                            // tyid, with type "0" to "4" matching its position among the five
                            // slots.
                            textView3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent=new Intent(getBaseContext(), dationedetailActivity.class);
                                    intent.putExtra("ID",ID);
                                    intent.putExtra("typeleve",typeleve);
                                    intent.putExtra("tyid",tyid);
                                    intent.putExtra("type","0");
                                    startActivity(intent);
                                }
                            });
                            textView4.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent=new Intent(getBaseContext(), dationedetailActivity.class);
                                    intent.putExtra("ID",ID);
                                    intent.putExtra("typeleve",typeleve);
                                    intent.putExtra("tyid",tyid);
                                    intent.putExtra("type","1");
                                    startActivity(intent);
                                }
                            });
                            textView5.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent=new Intent(getBaseContext(), dationedetailActivity.class);
                                    intent.putExtra("ID",ID);
                                    intent.putExtra("type","2");
                                    intent.putExtra("typeleve",typeleve);
                                    intent.putExtra("tyid",tyid);
                                    startActivity(intent);
                                }
                            });
                            textView6.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent=new Intent(getBaseContext(), dationedetailActivity.class);
                                    intent.putExtra("ID",ID);
                                    intent.putExtra("typeleve",typeleve);
                                    intent.putExtra("tyid",tyid);
                                    intent.putExtra("type","3");
                                    startActivity(intent);
                                }
                            });
                            textView7.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent=new Intent(getBaseContext(), dationedetailActivity.class);
                                    intent.putExtra("ID",ID);
                                    intent.putExtra("type","4");
                                    intent.putExtra("typeleve",typeleve);
                                    intent.putExtra("tyid",tyid);
                                    startActivity(intent);
                                }
                            });

                            break;
                        case 500:
                            break;
                    }
                }
                break;
                case 414:{
                    Result1 result1=(Result1)msg.obj;
                    switch (result1.getCode()){
                        case 200:
                            JSONObject object=JSON.parseObject(result1.getData());
                            // The lists value is cast directly, so it must already be a JSON array
                            // inside the parsed object.
                            JSONArray array=(JSONArray)object.get("lists");
                            for(i=0;i<array.size();i++){
                                myzuoyedatijieguoModel model=JSON.parseObject(array.get(i).toString(),myzuoyedatijieguoModel.class);
                                list.add(model);
                            }
                            textView.setText("答题结果");
                            textView1.setText("正确率:"+object.get("zql").toString()+"%");
                            // The time comes from the first entry, so an empty lists array would
                            // throw here before any button is drawn.
                            textView2.setText("用时:"+list.get(0).getTimes());
                            final WindowManager windowManager = getWindowManager();
                            final Display display = windowManager.getDefaultDisplay();
                            DisplayMetrics dm = new DisplayMetrics();
                            display.getMetrics(dm);
                            // Grid geometry in pixels: side = (width-330)/9; column i%9 sits at 30
                            // + col*(side+30), and row i/9 at 30 + row*(30+(width-110)/9). For a
                            // width of 1080, side is 83, and button index 10 sits at left
                            // 30+113=143 and top 30+137=167.
                            int width = dm.widthPixels;
                            for(i=0;i<list.size();i++) {
                                Button button=new Button(getBaseContext());
                                button.setText(String.valueOf(i + 1));
                                button.setTextColor(0xff666666);
                                // The tag stores the index as text; the click listener parses it
                                // back to pick the matching list entry.
                                button.setTag(String.valueOf(i));
                                RelativeLayout.LayoutParams parpsm = new RelativeLayout.LayoutParams((width-330)/9,(width-330)/9);
                                parpsm.leftMargin = 30+(i%9)*((width-330)/9+30);//左边缘对齐
                                parpsm.topMargin=30+(i/9)*(30+(width-110)/9);//上边缘对齐
                                button.setTextColor(0xFFFFFFFF);
                                // isright "1" gets the same background as a non-'0' slot in the
                                // 382 branch; any other value gets the '0' color.
                                if(list.get(i).getIsright().equals("1"))
                                    button.setBackgroundColor(0xff76eec6);
                                else
                                    button.setBackgroundColor(0xffcd4f39);
                                layout.addView(button,parpsm);
                                button.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Integer n=Integer.parseInt(button.getTag().toString());
                                        // Type "6" with empty typeleve and tyid opens the detail
                                        // for that one question's own id instead of the quiz ID.
                                        Intent intent=new Intent(getBaseContext(),dationedetailActivity.class);
                                        intent.putExtra("ID",list.get(n).getId());
                                        intent.putExtra("type","6");
                                        intent.putExtra("typeleve","");
                                        intent.putExtra("tyid","");
                                        startActivity(intent);
                                    }
                                });
                            }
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
        setContentView(R.layout.activity_tikudatijieguo);
        fanhui=(Button)findViewById(R.id.weiclass_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        textView=(TextView)findViewById(R.id.textView465);
        textView1=(TextView)findViewById(R.id.textView467);
        textView2=(TextView)findViewById(R.id.textView468);
        textView3=(TextView)findViewById(R.id.textView470);
        textView4=(TextView)findViewById(R.id.textView471);
        textView5=(TextView)findViewById(R.id.textView472);
        textView6=(TextView)findViewById(R.id.textView473);
        textView7=(TextView)findViewById(R.id.textView474);
        textView8=(TextView)findViewById(R.id.textView475);
        layout=(RelativeLayout)findViewById(R.id.layout);
        textView8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        SXZDApplication application=(SXZDApplication)getApplication();
        RLoginResult loginResult=application.mLoginResult;
        Intent intent=getIntent();
        ID=intent.getStringExtra("ID");
        type=intent.getStringExtra("type");
        mlogincontroller=new LoginController(this);
        mlogincontroller.setModelChangeListener(this);
        // type is compared with equals, so the extra must be set. "2" also sends the user id,
        // which needs the application's login result to be present.
        if(type.equals("2"))
            mlogincontroller.sendAsynMessage(413,String.valueOf(loginResult.getId()), ID);
        else
            mlogincontroller.sendAsynMessage(381,ID);
    }

    @Override
    public void onModelChanged(int MessageType, Object... params) {
        // Only the first param is forwarded, as msg.obj, and both handled codes cast it to
        // Result1.
        handler.obtainMessage(MessageType,params[0]).sendToTarget();
    }
}
