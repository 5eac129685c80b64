/*
 * Shows which of two test results the logged-in user has, using two chained asynchronous requests.
 * onCreate takes both result rows out of the layout and asks for the first result. The reply for
 * the first request stores its code in code1, puts the first row back on success, and only then
 * sends the second request. The second reply either fills its own row or reuses the first row,
 * depending on code1. Tapping a row's action opens cepingjieguoActivity with a type extra.
 */
package com.example.sxzd.Active;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.sxzd.Controller.LoginController;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Model.RLoginResult;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.R;
import com.example.sxzd.SXZDApplication;

public class MycepingActivity extends BaseActivity implements ModelChangeListener {


    private LoginController mlogincontroller;
    private TextView textView,textView1,textView2,textView3,textView4,textView5;
    private ConstraintLayout layout1;
    private ConstraintLayout layout2;
    /**
     * Status code of the first test's reply. It is zero until that reply arrives, and it decides
     * both where the second result goes and which type textView3 opens.
     */
    private int code1;
    private ConstraintLayout layout;
    private RLoginResult loginResult;
    private Button fanhui;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myceping);
        fanhui=findViewById(R.id.weiclass_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final RLoginResult loginResult = ((SXZDApplication) getApplication()).mLoginResult;
        this.loginResult=loginResult;
        mlogincontroller = new LoginController(this);
        mlogincontroller.setModelChangeListener(this);
        textView=findViewById(R.id.textView435);
        textView1=findViewById(R.id.textView439);
        textView2=findViewById(R.id.textView440);
        textView3=findViewById(R.id.textView441);
        textView4=findViewById(R.id.textView447);
        textView5=findViewById(R.id.textView448);
        layout1=findViewById(R.id.constraintLayout36);
        layout2=findViewById(R.id.constraintLayout37);
        layout=findViewById(R.id.layout);
        // Both rows are removed at start and added back only when a matching result exists, so a
        // user with no results sees neither row.
        layout.removeView(layout1);
        layout.removeView(layout2);
        // request the subject selection test result first
        mlogincontroller.sendAsynMessage(371,String.valueOf(loginResult.getId()));
        textView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // If code1 is 200, layout1 shows the first test, so type is "1". Otherwise the row
               // was reused for the second test, or was tapped before any reply arrived (code1
               // still 0), so type is "2".
               if (code1==200){
                   Intent intent = new Intent(getBaseContext(), cepingjieguoActivity.class);
                   intent.putExtra("type","1");
                   startActivity(intent);
               }else {
                   Intent intent = new Intent(getBaseContext(), cepingjieguoActivity.class);
                   intent.putExtra("type","2");
                   startActivity(intent);
               }
            }
        });
        // textView5 sits in layout2, which is added only when both results exist, so it always
        // opens type "2".
        textView5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getBaseContext(), cepingjieguoActivity.class);
                intent.putExtra("type","2");
                startActivity(intent);
            }
        });
    }

    @Override
    public void onModelChanged(int messageId, Object... args) {
        handler.obtainMessage(messageId,args[0]).sendToTarget();
    }
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what){
                case 372:
                    Result1 result1 = (Result1) msg.obj;
                    code1=result1.getCode();
                    if (result1.getCode()==200){
                        JSONObject jsonObject = JSON.parseObject(result1.getData());
                        layout.addView(layout1);
                        textView.setText("高中选科测评");
                        textView1.setText("高中选科测评");
                        // Only the first ten characters of addtime are shown; a shorter value
                        // makes substring throw.
                        textView2.setText(jsonObject.get("addtime").toString().substring(0,10));
                    }
                    // then request the major orientation test result
                    mlogincontroller.sendAsynMessage(313,String.valueOf(loginResult.getId()));
                    break;
                case 314:
                    Result1 result2 = (Result1) msg.obj;
                    if (result2.getCode()==200){
                        JSONObject jsonObject = JSON.parseObject(result2.getData());
                        // With both results present, the second one gets its own row; with only
                        // the second, it takes over layout1 and its titles so no empty first row
                        // appears.
                        if (code1==200){
                            layout.addView(layout2);
                            textView4.setText(jsonObject.get("addtime").toString().substring(0,10));
                        }else {
                            layout.addView(layout1);
                            textView.setText("专业取向测评");
                            textView1.setText("专业取向测评");
                            textView2.setText(jsonObject.get("addtime").toString().substring(0,10));
                        }
                    }
                    break;
                default:
                    break;


            }
        }
    };
}
