/*
 * Resets a password by phone: one button asks for a verification code for the entered phone, the
 * other submits the phone, the stored code, the typed code and both passwords. Both requests go
 * through LoginController, and replies come back via onModelChanged to the handler. A successful
 * 140 reply stores its data in code and starts a once-per-second countdown on yanzhengBtn's label,
 * while a failed one shows the server message in a dialog. A successful 142 reply shows a dialog
 * whose button finishes the activity. onDestroy removes any pending countdown.
 */
package com.example.sxzd.Active;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.example.sxzd.Controller.LoginController;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.R;

public class ForgetPassActivity extends BaseActivity implements ModelChangeListener {
    private Button fanhui;
    private EditText phone;
    private EditText yanzheng;
    private EditText pass;
    private EditText pass2;
    private Button yanzhengBtn;
    private Button queren;
    private LoginController mlogincontroller;
    /**
     * Seconds left in the countdown; reset to 60 on each successful 140 reply and shown on
     * yanzhengBtn while above zero.
     */
    private int time = 60;
    /**
     * Holds the data of the last successful 140 reply and is sent as the second argument of the
     * 141 request; stays empty until such a reply arrives.
     */
    private String code = "";
    /**
     * The countdown task currently posted; the 140 branch and onDestroy remove it through this
     * reference, so it is replaced right after the old one is removed.
     */
    Runnable runnable;
    private Handler handler = new Handler() {
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 140:
                    Result1 result1 = (Result1) msg.obj;
                    if (result1.getCode() == 200) {
                        time = 60;
                        code = result1.getData();
                        // Cancels a countdown left from an earlier reply before creating a new
                        // one, so two tasks never decrement time together.
                        removeCallbacks(runnable);
                         runnable = new Runnable() {
                            @Override
                            public void run() {
                                // Trace: the first run after one second sets time to 59 and the
                                // label to "59", then reposts; the 59th run brings time to 0,
                                // restores the idle label and does not repost.
                                time = time - 1;
                                if (time == 0) {
                                    // Restoring this exact text re-enables the send button, whose
                                    // click listener acts only when the label equals it.
                                    yanzhengBtn.setText("发送验证码");
                                    handler.removeCallbacks(this);
                                } else {
                                    // Reposting before updating the label keeps the one-second
                                    // rhythm; only this path reposts, so the task ends once time
                                    // reaches 0.
                                    handler.postDelayed(this, 1000);
                                    yanzhengBtn.setText(String.valueOf(time));
                                }
                            }
                        };
                        handler.postDelayed(runnable, 1000);
                    } else {
                        // Non-200 reply: the server message is shown in a dialog with a centred
                        // custom title; its button has no action beyond the dialog's default
                        // dismiss.
                        String msg1 = result1.getMsg();
                        AlertDialog.Builder builder = new AlertDialog.Builder(ForgetPassActivity.this);
                        TextView customTitle = new TextView(getApplicationContext());
                        customTitle.setGravity(Gravity.CENTER);
                        customTitle.setText("温馨提示");
                        customTitle.setPadding(10, 40, 10, 10);
                        customTitle.setTextSize(16);
                        customTitle.setTextColor(Color.BLACK);
                        builder.setCustomTitle(customTitle);

                        TextView title = new TextView(getApplicationContext());
                        title.setText(msg1);
                        title.setPadding(10, 40, 10, 10);
                        title.setGravity(Gravity.CENTER);
                        title.setTextSize(16);
                        title.setTextColor(Color.rgb(102, 102, 102));
                        builder.setView(title);
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        builder.show();
                    }
                    break;

                case 142:
                    Result1 result11 = (Result1) msg.obj;
                    // Success dialog; the activity closes only when the user confirms, through
                    // finish in the button handler.
                    if (result11.getCode() == 200) {

                        AlertDialog.Builder builder = new AlertDialog.Builder(ForgetPassActivity.this);
                        TextView customTitle = new TextView(getBaseContext());
                        customTitle.setGravity(Gravity.CENTER);
                        customTitle.setText("温馨提示");
                        customTitle.setPadding(10, 40, 10, 10);
                        customTitle.setTextSize(16);
                        customTitle.setTextColor(Color.BLACK);
                        builder.setCustomTitle(customTitle);

                        TextView title = new TextView(getApplicationContext());
                        title.setText("保存成功");
                        title.setPadding(10, 40, 10, 10);
                        title.setGravity(Gravity.CENTER);
                        title.setTextSize(16);
                        title.setTextColor(Color.rgb(102, 102, 102));
                        builder.setView(title);
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        });
                        builder.show();
                    } else {
                        // Failed save: shows the server message and leaves the form as it is so
                        // the user can retry.
                        String msg1 = result11.getMsg();
                        AlertDialog.Builder builder = new AlertDialog.Builder(ForgetPassActivity.this);
                        TextView customTitle = new TextView(getBaseContext());
                        customTitle.setGravity(Gravity.CENTER);
                        customTitle.setText("温馨提示");
                        customTitle.setPadding(10, 40, 10, 10);
                        customTitle.setTextSize(16);
                        customTitle.setTextColor(Color.BLACK);
                        builder.setCustomTitle(customTitle);

                        TextView title = new TextView(getBaseContext());
                        title.setText(msg1);
                        title.setPadding(10, 40, 10, 10);
                        title.setGravity(Gravity.CENTER);
                        title.setTextSize(16);
                        title.setTextColor(Color.rgb(102, 102, 102));
                        builder.setView(title);
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        builder.show();
                    }
                    break;
            }
        }

        ;
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pass);
        mlogincontroller = new LoginController(this);
        mlogincontroller.setModelChangeListener(this);
        InitView();
    }

    private void InitView() {
        fanhui = (Button) findViewById(R.id.weiclass_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        phone=(EditText)findViewById(R.id.editText5);
        pass=(EditText)findViewById(R.id.editText6);
        yanzheng=(EditText)findViewById(R.id.editText7);
        yanzhengBtn=(Button)findViewById(R.id.button6);
        yanzhengBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the countdown shows a number the label differs from the idle text, so taps
                // are ignored until it ends.
                if(yanzhengBtn.getText().toString().equals("发送验证码")){
                    // Only an empty phone field is rejected here; any other text is sent as typed.
                    if(phone.getText().toString().equals("")){

                        AlertDialog.Builder builder = new AlertDialog.Builder(ForgetPassActivity.this);
                        TextView customTitle = new TextView(getBaseContext());
                        customTitle.setGravity(Gravity.CENTER);
                        customTitle.setText("温馨提示");
                        customTitle.setPadding(10, 40, 10, 10);
                        customTitle.setTextSize(16);
                        customTitle.setTextColor(Color.BLACK);
                        builder.setCustomTitle(customTitle);

                        TextView title = new TextView(getBaseContext());
                        title.setText("请输入手机号");
                        title.setPadding(10, 40, 10, 10);
                        title.setGravity(Gravity.CENTER);
                        title.setTextSize(16);
                        title.setTextColor(Color.rgb(102, 102, 102));
                        builder.setView(title);
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        builder.show();
                    }else{
                        // Request 139 carries only the phone text; its reply arrives as message
                        // 140 in the handler.
                        mlogincontroller.sendAsynMessage(139, phone.getText().toString());
                    }

                }
            }
        });
        pass2=(EditText)findViewById(R.id.editText8);
        queren=(Button)findViewById(R.id.button7);
        queren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The submit is blocked if any of the four fields is empty; only emptiness is
                // checked here.
                if(phone.getText().toString().equals("")||pass.getText().toString().equals("")||yanzheng.getText().toString().equals("")||pass2.getText().toString().equals("")){
                    AlertDialog.Builder builder = new AlertDialog.Builder(ForgetPassActivity.this);
                    TextView customTitle = new TextView(getBaseContext());
                    customTitle.setGravity(Gravity.CENTER);
                    customTitle.setText("温馨提示");
                    customTitle.setPadding(10, 40, 10, 10);
                    customTitle.setTextSize(16);
                    customTitle.setTextColor(Color.BLACK);
                    builder.setCustomTitle(customTitle);

                    TextView title = new TextView(getBaseContext());
                    title.setText("请填写完整");
                    title.setPadding(10, 40, 10, 10);
                    title.setGravity(Gravity.CENTER);
                    title.setTextSize(16);
                    title.setTextColor(Color.rgb(102, 102, 102));
                    builder.setView(title);
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    builder.show();
                }else{
                    // Arguments in order: phone, stored code from the 140 reply, typed code, pass
                    // and pass2.
                    mlogincontroller.sendAsynMessage(141, phone.getText().toString() ,code, yanzheng.getText().toString(), pass.getText().toString(), pass2.getText().toString());

                }

            }

        });
    }


    @Override
    protected void onDestroy() {
        // Stops a countdown that would otherwise keep reposting and setting text on yanzhengBtn
        // after the activity is gone.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    @Override
    public void onModelChanged(int code, Object... args) {
        // Only args[0] is forwarded; the handler, created on the main thread, performs the dialogs
        // and label updates there.
        handler.obtainMessage(code, args[0]).sendToTarget();
    }
}
