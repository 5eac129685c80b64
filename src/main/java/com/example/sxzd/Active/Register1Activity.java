/*
 * Runs a phone-number registration screen: the user requests a verification code, then fills in
 * the phone, the password twice and the code, and submits. Requests go out through
 * LoginController's sendAsynMessage. Results come back through onModelChanged, which reposts them
 * to the handler so every view change happens on the thread that created the activity. A
 * successful case 140 result stores its data in the code field and starts a 60-second countdown on
 * the send button, and the submit click checks the typed code against that field. A case 144
 * result either confirms registration and closes the screen, or re-enables submit and shows the
 * server's message.
 */
package com.example.sxzd.Active;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.example.sxzd.Controller.LoginController;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.R;

public class Register1Activity extends BaseActivity implements ModelChangeListener {
    private Button queding;
    private Button fanhui;
    private EditText phone;
    private EditText pass;
    private EditText yanzheng;
    private EditText pass2;
    private Button yanzhengBtn;
    private TextView xieyi;
    private LoginController mlogincontroller;
    /**
     * Holds the data from the last successful case 140 result and starts empty; submit rejects an
     * empty code field first, so this empty starting value can never match the typed code.
     */
    private String code = "";
    /**
     * Seconds left in the resend countdown; set back to 60 on each successful case 140 result and
     * lowered by one per tick.
     */
    private int time = 60;
    /**
     * The countdown tick currently posted to handler, kept so that a new countdown or onDestroy
     * can cancel it.
     */
    Runnable runnable;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register1);
        // Registering this activity as the listener is what routes every async result back through
        // onModelChanged.
        mlogincontroller = new LoginController(this);
        mlogincontroller.setModelChangeListener(this);
        fanhui = findViewById(R.id.weiclass_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        phone = findViewById(R.id.editText5);
        pass = findViewById(R.id.editText6);
        yanzheng = findViewById(R.id.editText7);
        pass2 = findViewById(R.id.editText8);
        yanzhengBtn = findViewById(R.id.button6);
        yanzhengBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button label doubles as state: during the countdown it shows the remaining
                // seconds, so clicks do nothing until the tick at zero restores this label.
                if (yanzhengBtn.getText().toString().equals("发送验证码")) {
                    // An empty phone field only shows a dialog; no request is sent and no
                    // countdown starts.
                    if (phone.getText().toString().equals("")) {
                        // Every alert on this screen is built the same way: a centered custom
                        // title view, a centered grey message view and a positive button with an
                        // empty listener, so tapping it only dismisses the dialog.
                        AlertDialog.Builder builder = new AlertDialog.Builder(Register1Activity.this);
                        TextView title = new TextView(getBaseContext());
                        title.setGravity(Gravity.CENTER);
                        title.setText("温馨提示");
                        title.setPadding(10, 40, 10, 10);
                        title.setTextSize(16);
                        title.setTextColor(Color.BLACK);
                        builder.setCustomTitle(title);
                        TextView message = new TextView(getBaseContext());
                        message.setText("请输入手机号");
                        message.setPadding(10, 40, 10, 10);
                        message.setGravity(Gravity.CENTER);
                        message.setTextSize(16);
                        message.setTextColor(0xff666666);
                        builder.setView(message);
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int i) {
                            }
                        });
                        builder.show();
                    } else {
                        // request a verification code for this phone number
                        mlogincontroller.sendAsynMessage(139, phone.getText().toString());
                    }

                }
            }
        });
        xieyi = findViewById(R.id.textView66);
        // Html.fromHtml colors only the agreement name blue, but the whole TextView is the click
        // target.
        xieyi.setText(Html.fromHtml("我已认真阅读并遵守升学指导网的<font color=\"#1E90FF\">用户注册协议</font>"));
        xieyi.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Opens the help detail screen, passing the fixed key zc11 under the VID extra.
                Intent intent=new Intent(getBaseContext(), help_detailActivity.class);
                intent.putExtra("VID","zc11");
                startActivity(intent);
            }
        });
        queding = findViewById(R.id.button8);
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order and stop at the first failure: any empty field, then
                // mismatched passwords, then a code mismatch, each with its own dialog.
                if (phone.getText().toString().equals("") || pass.getText().toString().equals("") || yanzheng.getText().toString().equals("") || pass2.getText().toString().equals("")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Register1Activity.this);
                    TextView title = new TextView(getBaseContext());
                    title.setGravity(Gravity.CENTER);
                    title.setText("温馨提示");
                    title.setPadding(10, 40, 10, 10);
                    title.setTextSize(16);
                    title.setTextColor(Color.BLACK);
                    builder.setCustomTitle(title);
                    TextView message = new TextView(getBaseContext());
                    message.setText("请填写完整");
                    message.setPadding(10, 40, 10, 10);
                    message.setGravity(Gravity.CENTER);
                    message.setTextSize(16);
                    message.setTextColor(0xff666666);
                    builder.setView(message);
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogInterface, int i) {
                        }
                    });
                    builder.show();
                } else if (! pass.getText().toString().equals(pass2.getText().toString())) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Register1Activity.this);
                    TextView title = new TextView(getBaseContext());
                    title.setGravity(Gravity.CENTER);
                    title.setText("温馨提示");
                    title.setPadding(10, 40, 10, 10);
                    title.setTextSize(16);
                    title.setTextColor(Color.BLACK);
                    builder.setCustomTitle(title);
                    TextView message = new TextView(getBaseContext());
                    message.setText("密码不一致");
                    message.setPadding(10, 40, 10, 10);
                    message.setGravity(Gravity.CENTER);
                    message.setTextSize(16);
                    message.setTextColor(0xff666666);
                    builder.setView(message);
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogInterface, int i) {
                        }
                    });
                    builder.show();
                } else if (!code.equals(yanzheng.getText().toString())) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Register1Activity.this);
                    TextView title = new TextView(getBaseContext());
                    title.setGravity(Gravity.CENTER);
                    title.setText("温馨提示");
                    title.setPadding(10, 40, 10, 10);
                    title.setTextSize(16);
                    title.setTextColor(Color.BLACK);
                    builder.setCustomTitle(title);
                    TextView message = new TextView(getBaseContext());
                    message.setText("验证码错误");
                    message.setPadding(10, 40, 10, 10);
                    message.setGravity(Gravity.CENTER);
                    message.setTextSize(16);
                    message.setTextColor(0xff666666);
                    builder.setView(message);
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogInterface, int i) {
                        }
                    });
                    builder.show();
                } else {
                    // Disabled before sending so that repeated taps can't submit twice; only a
                    // failed case 144 result turns it back on. Only the phone and the first
                    // password are sent.
                    queding.setEnabled(false);
                    // submit the registration
                    mlogincontroller.sendAsynMessage(143, phone.getText().toString(), pass.getText().toString());
                }
            }
        });
    }

    /**
     * Created in a field initializer, so the Handler binds to the looper of the thread that
     * constructs the activity; any what value other than 140 and 144 is ignored.
     */
    private Handler handler = new Handler() {
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case 140:
                    Result1 obj = (Result1) msg.obj;
                    if (obj.getCode() == 200) {
                        // Each successful result restarts the countdown at 60, even while one is
                        // already running.
                        time = 60;
                        code = obj.getData();
                        // Cancels any earlier tick so that two countdowns never lower time at the
                        // same moment.
                        handler.removeCallbacks(runnable);
                        runnable=new Runnable() {
                            public void run() {
                                // Trace: the first tick, one second after posting, gives 59 and
                                // shows 59; the sixtieth tick reaches 0 and restores the send
                                // label instead of reposting, so the button stays blocked for
                                // about 60 seconds.
                                time = time - 1;
                                if (time == 0) {
                                    yanzhengBtn.setText("发送验证码");
                                    handler.removeCallbacks(this);
                                } else { // do a post
                                    // Reposting itself keeps the countdown going; runnable keeps
                                    // pointing at this same object, so removeCallbacks elsewhere
                                    // can still cancel it.
                                    handler.postDelayed(this,1000);
                                    yanzhengBtn.setText(String.valueOf(time));
                                }
                            }
                        };
                        handler.postDelayed(runnable, 1000);
                    } else {
                        String message = obj.getMsg();
                        AlertDialog.Builder builder = new AlertDialog.Builder(Register1Activity.this);
                        TextView title = new TextView(getBaseContext());
                        title.setGravity(Gravity.CENTER);
                        title.setText("温馨提示");
                        title.setPadding(10,40,10,10);
                        title.setTextSize(16);
                        title.setTextColor(Color.BLACK);
                        builder.setCustomTitle(title);
                        TextView textView = new TextView(getBaseContext());
                        textView.setText(message);
                        textView.setPadding(10,40,10,10);
                        textView.setGravity(Gravity.CENTER);
                        textView.setTextSize(16);
                        textView.setTextColor(0xff666666);
                        builder.setView(textView);
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int i) {
                            }
                        });
                        builder.show();
                    }
                    break;
                case 144:
                    Result1 obj1 = (Result1) msg.obj;
                    // Success leaves submit disabled, and only the dialog's button finishes the
                    // activity.
                    if (obj1.getCode()==200) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(Register1Activity.this);
                        TextView title = new TextView(getBaseContext());
                        title.setGravity(Gravity.CENTER);
                        title.setText("温馨提示");
                        title.setPadding(10,40,10,10);
                        title.setTextSize(16);
                        title.setTextColor(Color.BLACK);
                        builder.setCustomTitle(title);
                        TextView textView = new TextView(getBaseContext());
                        textView.setText("注册成功");
                        textView.setPadding(10,40,10,10);
                        textView.setGravity(Gravity.CENTER);
                        textView.setTextSize(16);
                        textView.setTextColor(0xff666666);
                        builder.setView(textView);
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        });
                        builder.show();
                    } else {
                        String message = obj1.getMsg();
                        // Re-enabled so the user can correct the input and submit again.
                        queding.setEnabled(true);
                        AlertDialog.Builder builder = new AlertDialog.Builder(Register1Activity.this);
                        TextView title = new TextView(getBaseContext());
                        title.setGravity(Gravity.CENTER);
                        title.setText("温馨提示");
                        title.setPadding(10,40,10,10);
                        title.setTextSize(16);
                        title.setTextColor(Color.BLACK);
                        builder.setCustomTitle(title);
                        TextView textView = new TextView(getBaseContext());
                        textView.setText(message);
                        textView.setPadding(10,40,10,10);
                        textView.setGravity(Gravity.CENTER);
                        textView.setTextSize(16);
                        textView.setTextColor(0xff666666);
                        builder.setView(textView);
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int i) {
                            }
                        });
                        builder.show();
                    }
                    break;
            }
        }

    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a pending tick from firing after the activity is gone, where it would update the
        // button of a destroyed screen.
        handler.removeCallbacks(runnable);
    }

    @Override
    public void onModelChanged(int what, Object... param) {
        // Only the first param is passed on, as msg.obj, and both handled cases cast it to
        // Result1; an empty param array throws ArrayIndexOutOfBoundsException here.
        handler.obtainMessage(what, param[0]).sendToTarget();
    }
}
