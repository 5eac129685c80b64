/*
 * Runs an account settings screen that offers cache cleanup, a switch back to login, and account
 * deletion. The cache size label is filled when the screen is created and refreshed after each
 * cleanup, both through DataCleanManager. Switching accounts clears the stored users through DbDao
 * and opens LoginActivity. Deletion asks for confirmation and sends the user id from the
 * application's shared login result through LoginController. The result returns through
 * onModelChanged to the handler, which on success clears the stored users and ends the process.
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
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.sxzd.Controller.LoginController;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Model.RLoginResult;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.R;
import com.example.sxzd.SXZDApplication;
import com.example.sxzd.db.DataCleanManager;
import com.example.sxzd.db.DbDao;

public class ReloginActivity extends BaseActivity implements ModelChangeListener {
    private Button fanhui;
    private TextView huancun;
    private ConstraintLayout layout;
    private ConstraintLayout layout2;
    private ConstraintLayout layout3;
    private LoginController mlogincontroller;
    private RLoginResult loginResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relogin);
        // Read once here; the deletion request later calls getId on it, so the application must
        // hold a login result before this screen opens.
        loginResult = ((SXZDApplication) getApplication()).mLoginResult;
        mlogincontroller = new LoginController(this);
        mlogincontroller.setModelChangeListener(this);
        fanhui = findViewById(R.id.weiclass_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        huancun = findViewById(R.id.textView31);
        // Runs before the click listeners are attached, so the label shows the size as soon as the
        // layout appears.
        getCacheSize();
        layout = findViewById(R.id.huancunlayout);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cleanCache();
            }
        });
        layout2 = findViewById(R.id.relogin);
        layout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DbDao mDbDao = new DbDao(getBaseContext());
                // Stored users are cleared before LoginActivity starts; this activity does not
                // finish and stays beneath it on the back stack.
                mDbDao.clearnUsers();
                Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                startActivity(intent);
            }
        });
        layout3 = findViewById(R.id.zhuxiao);
        layout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder dialog=new AlertDialog.Builder(ReloginActivity.this);
                TextView title = new TextView(getBaseContext());
                title.setGravity(Gravity.CENTER);
                title.setText("温馨提示");
                title.setPadding(10,40,10,10);
                title.setTextSize(16);
                title.setTextColor(Color.BLACK);
                dialog.setCustomTitle(title);
                TextView message = new TextView(getBaseContext());
                message.setText("账户注销后，将无法为您提供服务，您的所有信息将会被删除，确认注销吗");
                message.setPadding(10,40,10,10);
                message.setGravity(Gravity.CENTER);
                message.setTextSize(16);
                message.setTextColor(0xff666666);
                dialog.setView(message);
                // The neutral button's empty listener only dismisses the dialog; nothing is sent
                // unless the positive button is tapped.
                dialog.setNeutralButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                });
                dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // request account deletion
                        mlogincontroller.sendAsynMessage(535, String.valueOf(loginResult.getId()));
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * If the size lookup throws, the stack trace is printed, the label keeps its old text and an
     * empty string is returned; neither caller uses the return value.
     */
    private String getCacheSize() {
        String cacheSize="";
        try {
            cacheSize= DataCleanManager.getTotalCacheSize(getBaseContext());
            huancun.setText(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cacheSize;
    }

    private void cleanCache() {
        // Clears the cache, shows a toast, then recomputes the size so the label reflects what
        // remains after clearing.
        DataCleanManager.clearAllCache(getBaseContext());
        Toast.makeText(this, "清理成功", Toast.LENGTH_LONG).show();
        getCacheSize();
    }

    @Override
    public void onModelChanged(int what, Object... param) {
        // Moves the result onto the handler's thread; only param[0] is carried, as msg.obj, and
        // case 536 casts it to Result1.
        handler.obtainMessage(what, param[0]).sendToTarget();
    }

    /**
     * Only case 536 is handled, and a result whose code is not 200 is dropped without any message
     * to the user.
     */
    private Handler handler = new Handler() {
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case 536:
                    Result1 obj = (Result1) msg.obj;
                    if (obj.getCode() == 200) {
                        DbDao mDbDao = new DbDao(getBaseContext());
                        // Stored users are cleared before the dialog appears, so they are gone
                        // even if the user never taps the button.
                        mDbDao.clearnUsers();
                        AlertDialog.Builder builder = new AlertDialog.Builder(ReloginActivity.this);
                        TextView title = new TextView(getBaseContext());
                        title.setGravity(Gravity.CENTER);
                        title.setText("温馨提示");
                        title.setPadding(10, 40, 10, 10);
                        title.setTextSize(16);
                        title.setTextColor(Color.BLACK);
                        builder.setCustomTitle(title);
                        TextView textView = new TextView(getBaseContext());
                        textView.setText("注销成功，退出APP");
                        textView.setPadding(10, 40, 10, 10);
                        textView.setGravity(Gravity.CENTER);
                        textView.setTextSize(16);
                        textView.setTextColor(0xff666666);
                        builder.setView(textView);
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Terminates the whole process instead of finishing this activity;
                                // the dialog's positive button is the only path that reaches it.
                                System.exit(0);
                            }
                        });
                        builder.show();
                    }
                    break;
            }
        }

    };
}
