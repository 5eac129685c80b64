/*
 * Lets the logged-in user either start an assessment or view its result, both gated by one count
 * from the server. Each of the two text views sends request 301 with the user's id and first sets
 * index to say which one was tapped. On message 302 with code 200, the handler reads the data as
 * an integer count and acts on the stored index. showalert shows any refusal in a dialog with a
 * centred custom title and message.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.example.sxzd.Controller.LoginController;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Model.RLoginResult;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.R;
import com.example.sxzd.SXZDApplication;

public class gaozhongxuankecepingActivity extends BaseActivity implements ModelChangeListener {
    private Button fanhui;
    private TextView chakan;
    private TextView ceshi;
    private LoginController mlogincontroller;
    private RLoginResult loginResult;
    /**
     * 1 means the test entry was tapped and 2 the result entry. It stays 0 until a tap, and a 302
     * arriving then matches neither branch.
     */
    private int index=0;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what){
                case 302:
                    Result1 result = (Result1) msg.obj;
                    if (result.getCode() == 200) {
                        // The data must be plain integer text, or parseInt throws
                        // NumberFormatException.
                        int count=Integer.parseInt(result.getData());
                        if(index==2){
                            // Viewing results needs at least one past assessment: count 0 shows
                            // the "not assessed yet" message.
                            if(count>0){
                                Intent intent=new Intent(getBaseContext(),cepingjieguoActivity.class);
                                intent.putExtra("type","1");
                                startActivity(intent);
                            }else{
                                showalert("您还没有进行过测评");
                            }
                        }
                        if(index==1){
                            // At most two attempts are allowed: count 0 or 1 opens the test, while
                            // count 2 or more shows the "chances used up" message.
                            if(count>1){
                                showalert("您的测评机会已用完");
                            }else{
                                Intent intent=new Intent(getBaseContext(),xuankeceping_detailActivity.class);
                                startActivity(intent);
                            }
                        }
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gaozhongxuankeceping);
        // The login result is read once from the application object. Both taps call getId on it,
        // so it must be set before the user taps.
        loginResult=((SXZDApplication)getApplication()).mLoginResult;
        mlogincontroller=new LoginController(this);
        mlogincontroller.setModelChangeListener(this);
        fanhui=(Button)findViewById(R.id.weiclass_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        chakan=(TextView)findViewById(R.id.textView289);
        chakan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                index=2;
                // index is set before the request is sent, so the reply is read against the most
                // recent tap.
                mlogincontroller.sendAsynMessage(301, String.valueOf(loginResult.getId()));
            }
        });
        ceshi=(TextView)findViewById(R.id.textView288);
        ceshi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                index=1;
                mlogincontroller.sendAsynMessage(301, String.valueOf(loginResult.getId()));
            }
        });
    }

    /**
     * Builds the dialog from two plain TextViews, a fixed title and the given message, both
     * centred at 16sp with 40px top padding.
     */
    private void showalert(String str1) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        TextView title1 = new TextView(getBaseContext());
        title1.setGravity(Gravity.CENTER); //居中
        title1.setText("温馨提示");
        title1.setPadding(10, 40, 10, 10);
        title1.setTextSize(16);
        title1.setTextColor(Color.BLACK);
        // title 设置属性
        builder.setCustomTitle(title1);

        TextView message = new TextView(getBaseContext());
        message.setText(str1);
        message.setPadding(10, 40, 10, 10);
        message.setGravity(Gravity.CENTER);
        message.setTextSize(16);
        message.setTextColor(0xff666666);
        builder.setView(message);
        // The listener does nothing. The positive button of an AlertDialog dismisses the dialog on
        // its own when clicked.
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override

            public void onClick(DialogInterface dialog, int which) {

            }

        });
        builder.show();
    }
    @Override
    public void onModelChanged(int msgId, Object... params) {
        handler.obtainMessage(msgId, params[0]).sendToTarget();
    }
}
