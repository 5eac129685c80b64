/*
 * Shows the signed-in user's profile, read from the login result that the application object
 * holds, and fills in two parts that depend on server replies. onCreate sets the plain fields,
 * wires the back, edit-profile and change-password labels, registers itself with the controller
 * and sends requests 527 and 125. Replies arrive in onModelChanged and are posted to the handler.
 * Code 126 sizes a progress bar and shows its percentage, and code 528 picks which subject labels
 * to show. The percentage from 126 is kept in data2 for the edit-profile screen.
 */
package com.example.sxzd.Active;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.sxzd.Controller.LoginController;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Model.RLoginResult;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.R;
import com.example.sxzd.SXZDApplication;

public class userdataActivity extends BaseActivity implements ModelChangeListener{
    /**
     * Set once in onCreate from the application object and read again by case 528, so the handler
     * relies on onCreate having run first.
     */
    RLoginResult loginResult;
    private Button fanhui;
    private LoginController mlogincontroller;
    private TextView jindu;
    private TextView jindu2;
    private TextView phone;
    private TextView xiugai;
    private TextView xiupass;
    private TextView subject;
    private TextView sex;
    private TextView diqu;
    private TextView school;
    private TextView textView;
    private TextView textView1;
    private TextView textView2;
    private ConstraintLayout layout;
    private String data2="0";
    /**
     * Built with no explicit Looper while the activity is constructed, so it binds to the main
     * thread's looper and handleMessage may touch views. Codes other than 126 and 528 are ignored,
     * and a reply code other than 200 leaves the views as the layout set them.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what){
                case 126:
                    // 返回的百分比决定进度条宽度
                    Result1 result=(Result1)msg.obj;
                    if(result.getCode()==200){
                        String result1=result.getData();
                        ViewGroup.LayoutParams  layoutParams = jindu.getLayoutParams();//View需要在其Parent中设定LayoutParams,因此首先取得该View的layoutParams,并根据所需进行改变，最后再设定之
                        // Width is in pixels, at five per percent: "40" gives 200 and "100" gives
                        // 500. The data must be a plain integer string for parseInt.
                        layoutParams.width=Integer.parseInt(result1)*5;
                        jindu.setLayoutParams(layoutParams);
                        jindu2.setText(result1+"%");
                        // This value is passed on as the "jindu" extra when the edit screen opens.
                        // It stays "0" until a 126 reply with code 200 has arrived.
                        data2=result1;
                    }
                    break;
                case 528:
                    // "1" 为选科模式，"0" 为文理分科
                    Result1 result2=(Result1)msg.obj;
                    if(result2.getCode()==200){
                        String data=result2.getData();
                        // The two checks are separate, so a value other than "1" or "0" changes no
                        // label.
                        if(data.equals("1")){
                            textView.setText("首选科目:");
                            subject.setText(loginResult.getSxkemu());
                            textView1.setText("再选科目:");
                            textView2.setText(loginResult.getZxkemu());
                        }
                        if(data.equals("0")){
                            textView.setText("文理科:");
                            subject.setText(loginResult.getSubject());
                            // The second-choice row is taken out of the layout rather than only
                            // cleared.
                            layout.removeView(textView1);
                            layout.removeView(textView2);
                        }
                    }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userdata);
        SXZDApplication application=(SXZDApplication) getApplication();
        // Every profile field below is read from this object, so login must have stored it in the
        // application before this screen opens.
        loginResult=application.mLoginResult;
        fanhui=findViewById(R.id.weiclass_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        jindu=findViewById(R.id.textView37);
        jindu2=findViewById(R.id.textView38);
        phone=findViewById(R.id.textView40);
        phone.setText(loginResult.getTelphone());
        subject=findViewById(R.id.textView45);
        sex=findViewById(R.id.textView47);
        textView=findViewById(R.id.textView44);
        textView1=findViewById(R.id.textView144);
        textView2=findViewById(R.id.textView145);
        layout=findViewById(R.id.constraintLayout10);
        // Only the codes M, F and S get a label; any other value keeps the text from the layout.
        if(loginResult.getSex().equals("M")){
            sex.setText("男");
        }
        if(loginResult.getSex().equals("F")){
            sex.setText("女");
        }
        if(loginResult.getSex().equals("S")){
            sex.setText("保密");
        }
        diqu=findViewById(R.id.textView49);
        diqu.setText(loginResult.getProvincename()+"  "+loginResult.getCityname()+"   "+loginResult.getDistrictname());
        school=findViewById(R.id.textView51);
        school.setText(loginResult.getSchoolname()+"   "+loginResult.getGrade()+"   "+loginResult.getClassname());
        xiugai=findViewById(R.id.textView34);
        xiugai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getBaseContext(),MotifyUserActivity.class);
                // data2 is read when the click happens, so the edit screen gets the latest
                // percentage received.
                intent.putExtra("jindu",data2);
                startActivity(intent);
            }
        });
        xiupass=findViewById(R.id.textView43);
        xiupass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getBaseContext(),MotifyPassActivity.class);
                startActivity(intent);
            }
        });
        mlogincontroller=new LoginController(this);
        // The listener is registered before the requests go out, since replies are delivered
        // through it.
        mlogincontroller.setModelChangeListener(this);
        mlogincontroller.sendAsynMessage(527,loginResult.getProvincename());
        mlogincontroller.sendAsynMessage(125,loginResult.getSubject(),loginResult.getSex(),loginResult.getGrade(),loginResult.getClassname(),loginResult.getProvincename(),loginResult.getCityname(),loginResult.getDistrictname(),loginResult.getSchoolname(),loginResult.getHouseholder(),loginResult.getHouseholdertel());
    }

    @Override
    public void onModelChanged(int code, Object... args) {
        // Only the first argument is forwarded, as msg.obj. The handler casts it to Result1 for
        // both codes it handles, so the controller must pass one first.
        handler.obtainMessage(code,args[0]).sendToTarget();
    }
}
