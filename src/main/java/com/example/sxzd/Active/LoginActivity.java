/*
 * Shows the login form and runs sign-in through a LoginController. Replies come back through
 * onModelChanged and are replayed on the handler, so views are only touched on the thread that
 * created the activity. onCreate sends code 5, and a code-6 reply carrying a DbDao.UserInfo fills
 * the two fields. A login tap sends the typed name and password under code 1. A code-2 Result1
 * with code 200 stores the parsed RLoginResult in the application and sends the credentials again
 * under code 3, and a code-4 true opens MainActivity. Other results and empty input only show a
 * notice dialog.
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSON;
import com.example.sxzd.Controller.LoginController;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Model.RLoginResult;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.R;
import com.example.sxzd.SXZDApplication;
import com.example.sxzd.db.DbDao;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity implements ModelChangeListener {
    EditText phone;
    EditText password;
    HashMap<String,String> hashMap;
    /**
     * user and pwd are filled from the fields on each login tap, and again when a successful
     * code-2 reply arrives.
     */
    String pwd;
    String user;
    private TextView zhuce;
    private TextView forgetpass;
    /**
     * Created in onCreate with this activity as its ModelChangeListener; every request in this
     * class goes through it.
     */
    private LoginController mlogincontroller;
    Button loginBtn;
    /**
     * Handler() binds to the Looper of the thread that constructs it, which for an activity is the
     * main thread, so each case below may update views. msg.what is the code the controller
     * reported and msg.obj is its first value.
     */
    private Handler handler = new Handler(){

        @Override
        public void handleMessage(@NonNull Message msg) {
            int what = msg.what;
            switch (what){
                case 2:
                    // The cast assumes code 2 carries a Result1; getCode 200 is the success case,
                    // and any other code shows getMsg in a dialog.
                    Result1 result1 = (Result1)msg.obj;
                    if(result1.getCode()==200){
                        // The fields are read again here, so what goes out under code 3 is the
                        // text on screen when the reply arrives, not necessarily the text sent
                        // under code 1.
                        user = phone.getText().toString();
                        pwd =  password.getText().toString();
                        mlogincontroller.sendAsynMessage(3,user,pwd);
                        // getData is a JSON string that fastjson maps onto RLoginResult; the
                        // application object keeps it so other screens can use the logged-in
                        // account.
                        RLoginResult rLoginResult = JSON.parseObject(result1.getData(),RLoginResult.class);
                        SXZDApplication snake = (SXZDApplication)getApplication();
                        snake.setRloginResult(rLoginResult);
                    }else{
                        // Builds a dialog with a centred custom title and message TextView; the
                        // empty OK listener is enough because an AlertDialog button dismisses the
                        // dialog on its own.
                        AlertDialog.Builder normalDialog = new AlertDialog.Builder(LoginActivity.this);
                        TextView titleTextView = new TextView(getBaseContext());
                        titleTextView.setGravity(Gravity.CENTER);
                        titleTextView.setText("温馨提示");
                        titleTextView.setPadding(10, 40, 10, 10);
                        titleTextView.setTextSize(16);
                        titleTextView.setTextColor(Color.BLACK);
                        normalDialog.setCustomTitle(titleTextView);
                        TextView textView = new TextView(getBaseContext());
                        textView.setText(result1.getMsg());
                        textView.setPadding(10, 40, 10, 10);
                        textView.setGravity(Gravity.CENTER);
                        textView.setTextSize(16);
                        textView.setTextColor(0xff666666);
                        normalDialog.setView(textView);
                        normalDialog.setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                });
                        // 显示
                        normalDialog.show();
                    }
                    break;
                case 4:
                    // Unboxing assumes a non-null Boolean payload under code 4.
                    handleSaveUser2Db((Boolean)msg.obj);
                    break;
                case 6:
                    // This is the last case, so falling out of the switch needs no break; a null
                    // payload is passed through and ignored by handGetUser.
                    handGetUser(msg.obj);



            }

        }
    };
    /**
     * Prefills the form from a DbDao.UserInfo; on null, the fields keep whatever the layout or the
     * user put there.
     */
    private void handGetUser(Object obj) {
        if(obj !=null){
            phone.setText(((DbDao.UserInfo) obj).name);
            password.setText(((DbDao.UserInfo) obj).pwd);
        }
    }

    /**
     * Only success moves on: MainActivity starts and this activity finishes, so Back doesn't
     * return to the login form; false leaves the user here with no message.
     */
    private void handleSaveUser2Db(boolean isSuccess) {
        if (isSuccess) {
            startActivity(new Intent(getBaseContext(), MainActivity.class));
            finish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        phone = (EditText)findViewById(R.id.phone);
        password = (EditText)findViewById(R.id.password);
        loginBtn = (Button)findViewById(R.id.login);
        // The listener is registered before the first request is sent, so it is in place for any
        // reply.
        mlogincontroller = new LoginController(this);
        mlogincontroller.setModelChangeListener(this);
        mlogincontroller.sendAsynMessage(5,0);

        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                user = phone.getText().toString();
                pwd =  password.getText().toString();
                // Both fields must be non-empty; nothing is trimmed, so a single space still
                // counts as a filled password.
                if(!user.equals("")&&!pwd.equals("")){
                    Map<String, String> Map = new HashMap<String, String>(); //保存用户名和密码
                    Map.put("username", user);//用户名
                    Map.put("password",pwd);//密码
                    // Sends the raw texts; the outcome comes back through onModelChanged.
                    mlogincontroller.sendAsynMessage(1,user,pwd);
                }else{
                    AlertDialog.Builder normalDialog = new AlertDialog.Builder(LoginActivity.this);
                    TextView titleTextView = new TextView(getBaseContext());
                    titleTextView.setGravity(Gravity.CENTER);
                    titleTextView.setText("温馨提示");
                    titleTextView.setPadding(10, 40, 10, 10);
                    titleTextView.setTextSize(16);
                    titleTextView.setTextColor(Color.BLACK);
                    normalDialog.setCustomTitle(titleTextView);
                    TextView textView = new TextView(getBaseContext());
                    textView.setText("请输入账号和密码");
                    textView.setPadding(10, 40, 10, 10);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextSize(16);
                    textView.setTextColor(0xff666666);
                    normalDialog.setView(textView);
                    normalDialog.setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                    // 显示
                    normalDialog.show();
                }
            }
        });
        zhuce = (TextView)findViewById(R.id.textView65);
        // Html.fromHtml turns the font tag into a coloured span, so only the middle word is blue.
        zhuce.setText(Html.fromHtml("还没有账号?" + "<font color=\"#1E90FF\">" + "注册" + "</font>一个吧"));
        zhuce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getBaseContext(), Register1Activity.class);
                // The login screen is not finished, so Back from registration returns here; the
                // same holds for the forgot-password link below.
                startActivity(intent);
            }
        });
        forgetpass = (TextView) findViewById(R.id.textView64);
        forgetpass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getBaseContext(), ForgetPassActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    public void onModelChanged(int handleMessageWhat, Object... values) {
        // Only values[0] is forwarded, so further values are dropped and an empty array would
        // throw. obtainMessage sets the handler as target, so sendToTarget queues the message on
        // it.
        Message msg = handler.obtainMessage(handleMessageWhat,values[0]);
        msg.sendToTarget();
    }
}
