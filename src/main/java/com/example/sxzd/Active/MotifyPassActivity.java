/*
 * Lets the logged-in user change the account password. onCreate takes the RLoginResult kept in the
 * application. Once all three fields are filled, the save button sends code 129 to a
 * LoginController with the account id, the stored password and the three entries. The reply comes
 * back through onModelChanged onto the handler. A code-130 Result1 with code 200 shows a
 * confirmation whose OK clears the users saved by DbDao and opens LoginActivity; any other code
 * shows the reply's message.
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
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.example.sxzd.Controller.LoginController;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Model.RLoginResult;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.R;
import com.example.sxzd.SXZDApplication;
import com.example.sxzd.db.DbDao;

public class MotifyPassActivity extends BaseActivity implements ModelChangeListener {
    private Button fanhui;
    private EditText pass1;
    private EditText pass2;
    private EditText pass3;
    private Button buocun;
    private LoginController mlogincontroller;
    /**
     * Created on the activity's thread, so the dialogs built below are shown on the UI thread.
     * Only code 130 is handled; other codes are dropped.
     */
    private Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            switch (what){
                case 130:
                    Result1 result1 = (Result1) msg.obj;
                    // Code 200 is success; the confirmation asks the user to log in again instead
                    // of moving on by itself.
                    if(result1.getCode()==200){
                        AlertDialog.Builder normalDialog = new AlertDialog.Builder(MotifyPassActivity.this);
                        TextView titleTextView = new TextView(getBaseContext());
                        titleTextView.setGravity(Gravity.CENTER);
                        titleTextView.setText("温馨提示");
                        titleTextView.setPadding(10, 40, 10, 10);
                        titleTextView.setTextSize(16);
                        titleTextView.setTextColor(Color.BLACK);
                        normalDialog.setCustomTitle(titleTextView);
                        TextView textView = new TextView(getBaseContext());
                        textView.setText("保存成功，请重新登录");
                        textView.setPadding(10, 40, 10, 10);
                        textView.setGravity(Gravity.CENTER);
                        textView.setTextSize(16);
                        textView.setTextColor(0xff666666);
                        normalDialog.setView(textView);
                        normalDialog.setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Saved users are cleared only when OK is tapped;
                                        // cancelling the dialog another way doesn't call this
                                        // listener and leaves them in place.
                                        DbDao dbDao = new DbDao(getBaseContext());
                                        dbDao.clearnUsers();
                                        Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                                        // This screen is not finished, so it stays on the back
                                        // stack beneath the login form.
                                        startActivity(intent);
                                    }
                                });
                        // 显示
                        normalDialog.show();
                    }else{
                        AlertDialog.Builder normalDialog = new AlertDialog.Builder(MotifyPassActivity.this);
                        TextView titleTextView = new TextView(getBaseContext());
                        titleTextView.setGravity(Gravity.CENTER);
                        titleTextView.setText("温馨提示");
                        titleTextView.setPadding(10, 40, 10, 10);
                        titleTextView.setTextSize(16);
                        titleTextView.setTextColor(Color.BLACK);
                        normalDialog.setCustomTitle(titleTextView);
                        TextView textView = new TextView(getBaseContext());
                        // For any non-200 code, the reply's message text is shown as it is.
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

            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_motify_pass);
        // loginResult is read once here and captured as final by the save listener, so a later
        // change in the application object isn't seen; if it is null, a save tap throws a
        // NullPointerException at getId.
        SXZDApplication snake = (SXZDApplication)getApplication();
        final RLoginResult loginResult =   snake.mLoginResult;
        fanhui = (Button)findViewById(R.id.weiclass_fanhui);
        mlogincontroller = new LoginController(this);
        mlogincontroller.setModelChangeListener(this);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button only closes this screen and sends nothing.
                finish();
            }
        });
        pass1=(EditText)findViewById(R.id.editText);
        pass2=(EditText)findViewById(R.id.editText2);
        pass3=(EditText)findViewById(R.id.editText3);
        buocun = (Button)findViewById(R.id.button5);
        buocun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any empty field blocks the request. Nothing is trimmed, so spaces count as
                // filled, and the three entries are not compared with each other here.
                if(pass1.getText().toString().equals("")||pass2.getText().toString().equals("")||pass3.getText().toString().equals("")){
                    AlertDialog.Builder normalDialog = new AlertDialog.Builder(MotifyPassActivity.this);
                    TextView titleTextView = new TextView(getBaseContext());
                    titleTextView.setGravity(Gravity.CENTER);
                    titleTextView.setText("温馨提示");
                    titleTextView.setPadding(10, 40, 10, 10);
                    titleTextView.setTextSize(16);
                    titleTextView.setTextColor(Color.BLACK);
                    normalDialog.setCustomTitle(titleTextView);
                    TextView textView = new TextView(getBaseContext());
                    textView.setText("请填写完整");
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
                }else{
                    // getId is turned into a String because every argument after the code is
                    // passed as text. The order is id, stored password, then the three fields from
                    // top to bottom.
                    mlogincontroller.sendAsynMessage(129,String.valueOf(loginResult.getId()),loginResult.getPassword(),pass1.getText().toString(),pass2.getText().toString(),pass3.getText().toString());

                }
            }
        });

    }

    @Override
    public void onModelChanged(int handleMessageWhat, Object... values) {
        // Only the first value is posted; the handler then reads it as a Result1 under code 130.
        Message msg = handler.obtainMessage(handleMessageWhat,values[0]);
        msg.sendToTarget();
    }
}
