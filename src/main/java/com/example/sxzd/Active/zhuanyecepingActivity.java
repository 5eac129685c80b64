/*
 * Entry screen for a test, with one label that opens past results and another that starts the
 * question screen. Both labels first send key 311 with the user's id through LoginController.
 * Results reach onModelChanged, which relays them to a handler that acts only on key 312. Because
 * both labels send the same request, the index field records which one was tapped. The handler
 * compares the returned count with 0 or 1, then either starts another activity or shows a
 * one-button notice through showalert.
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

import androidx.appcompat.app.AlertDialog;

import com.example.sxzd.Controller.LoginController;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Model.RLoginResult;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.R;
import com.example.sxzd.SXZDApplication;

public class zhuanyecepingActivity extends BaseActivity implements ModelChangeListener{
    private LoginController mlogincontroller;
    private RLoginResult loginResult;
    private Button fanhui;
    private TextView textView;
    private TextView textView2;
    /**
     * 0 means the results label was tapped and 1 the start label; the requests are identical, so
     * only this field tells the two replies apart.
     */
    private int index = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhuanyeceping);
        fanhui = findViewById(R.id.weiclass_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The logged-in user's data comes from the application object, and its id is the argument
        // of both requests.
        loginResult=((SXZDApplication)getApplication()).mLoginResult;
        mlogincontroller = new LoginController(this);
        mlogincontroller.setModelChangeListener(this);

        textView = findViewById(R.id.textView312);
        textView2 = findViewById(R.id.textView311);

        textView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // index must be set before sending, since the handler reads it only when the reply
                // arrives.
                index = 0;
                mlogincontroller.sendAsynMessage(311,String.valueOf(loginResult.getId()));
            }
        });

        textView2.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                index = 1;
                mlogincontroller.sendAsynMessage(311,String.valueOf(loginResult.getId()));
            }
        });

    }

    private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg) {
            // Only key 312 with code 200 is acted on; any other key or code leaves the screen
            // unchanged.
            if(msg.what == 312){
                Result1 result = (Result1) msg.obj;
                if(result.getCode() == 200) {
                    //该用户已经测评过的次数
                    int res = Integer.parseInt(result.getData());
                    // For results, any count above 0 opens cepingjieguoActivity with type "2", and
                    // a count of 0 shows a notice instead.
                    if(index == 0){
                        if(res > 0){
//                            已经测评过
                            Intent intent = new Intent(getBaseContext(),cepingjieguoActivity.class);
                            intent.putExtra("type","2");
                            startActivity(intent);
                         }else{
                            showalert("您还没有进行过测评");
                        }
                    }
                    if(index == 1){
                       // A new attempt is allowed while the count is 0 or 1: a count of 1 still
                       // opens the questions, while a count of 2 or more shows the used-up notice.
                       if(res > 1){
                         showalert("您的测评机会已用完");
                       }else{
//                          还有测评次数
                            Intent intent = new Intent(getBaseContext(),zhuanyeceping_wentiActivity.class);
                            startActivity(intent);
                       }
                    }
                }
            }
        }
    };

    /**
     * Builds the dialog with centered TextViews for the title and the message instead of the
     * builder's plain text. The positive button's listener is empty, so pressing it just closes
     * the dialog.
     */
    private void showalert(String text){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        TextView titleView = new TextView(getBaseContext());
        titleView.setGravity(Gravity.CENTER);
        titleView.setText("温馨提示");
        titleView.setPadding(10, 40, 10, 10);
        titleView.setTextSize(16);//设置字体大小
        titleView.setTextColor(Color.BLACK);
        builder.setCustomTitle(titleView);
        TextView text1 = new TextView(getBaseContext());
        text1.setText(text);
        text1.setPadding(10, 40, 10, 10);
        text1.setGravity(Gravity.CENTER);
        text1.setTextSize(16);//设置字体大小
        text1.setTextColor(0xff666666);
        builder.setView(text1);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        builder.show();
    }

    @Override
    public void onModelChanged(int key, Object... values) {
        // Only the first value is forwarded, as msg.obj. The handler is built with the activity,
        // so handleMessage runs on that thread and can update views.
        handler.obtainMessage(key,values[0]).sendToTarget();
    }
}
