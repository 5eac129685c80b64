/*
 * Offers two entries to a test. One opens xinlicetiActivity; the other asks the server, through
 * LoginController with key 529 and the user id, for an earlier result. The handler treats a
 * key-530 reply with code 200 as the result's address and opens xinliceresultActivity with it
 * under "url". Any other code shows a dialog saying that no test has been taken yet.
 */
package com.example.sxzd.Active;

import android.content.DialogInterface;
import android.content.Intent;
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

public class xinliceActivity extends BaseActivity implements ModelChangeListener {

    private Button fanhui;
    private TextView textView1;
    private TextView textView2;
    private RLoginResult loginResult;
    private LoginController mlogincontroller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity);
        fanhui = findViewById(R.id.weiclass_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mlogincontroller=new LoginController(this);
        mlogincontroller.setModelChangeListener(this);
        loginResult=((SXZDApplication)getApplication()).mLoginResult;
        textView1=findViewById(R.id.textView745);
        textView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getBaseContext(),xinlicetiActivity.class);
                startActivity(intent);
            }
        });
        textView2=findViewById(R.id.textView746);
        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reply arrives asynchronously through onModelChanged, not as a return value.
                mlogincontroller.sendAsynMessage(529,String.valueOf(loginResult.getId()));
            }
        });
    }
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 530:
                    Result1 result1=(Result1) msg.obj;
                    if(result1.getCode()==200){
                        Intent intent=new Intent(getBaseContext(),xinliceresultActivity.class);
                        // The key "url" must match what xinliceresultActivity reads from its
                        // intent.
                        intent.putExtra("url",result1.getData());
                        startActivity(intent);
                    }else {
                        // Shown for every non-200 code, so a server error gets the same message as
                        // a missing result.
                        showalert("您还没有进行过测试");
                    }
                    break;
            }
        }
    };
    @Override
    public void onModelChanged(int key, Object... data) {
        handler.obtainMessage(key,data[0]).sendToTarget();
    }
    /**
     * Builds a dialog with a centered title "温馨提示" and the given text as a centered grey body.
     * Plain TextViews replace the default title and message so their padding, size and color can
     * be set.
     */
    private void showalert(String text){
        AlertDialog.Builder dialog=new AlertDialog.Builder(this);
        TextView textView = new TextView(getBaseContext());
        textView.setGravity(Gravity.CENTER);
        textView.setText("温馨提示");
        textView.setPadding(10, 40, 10, 10);
        textView.setTextSize(16);
        textView.setTextColor(0xff000000);
        dialog.setCustomTitle(textView);
        TextView message = new TextView(getBaseContext());
        message.setText(text);
        message.setPadding(10, 40, 10, 10);
        message.setGravity(Gravity.CENTER);
        message.setTextSize(16);
        message.setTextColor(0xff666666);
        //为AlertDialog钩子复杂内容
        dialog.setView(message);
        // The listener does nothing; pressing 确定 only closes the dialog, which AlertDialog does by
        // itself for its buttons.
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        dialog.show();
    }
}
