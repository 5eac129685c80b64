/*
 * Shows the teacher's class and its students, and lets the teacher dissolve it. onResume sends 433
 * with the user's id. The handler's 434 case then either keeps the first class found in classID
 * and asks for its students with 447, or clears the screen when there is none. The 448 case
 * rebuilds the student list and count, and the 446 case reports how the dissolve request sent from
 * confirm turned out. Every reply reaches the handler through onModelChanged, and classID decides
 * whether 解散 asks for confirmation or only says there is no class.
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.sxzd.Controller.LoginController;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Model.RLoginResult;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.R;
import com.example.sxzd.SXZDApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * The teacher's class (JiaoshiActivity → 我的班级): its students (447), the join and leave
 * requests, and dissolving the class (445). The class is asked for again (433) each time the
 * screen shows, so students approved on the request screens appear on return.
 */
public class JiaoshiMyclassActivity extends BaseActivity implements ModelChangeListener {
    private Button fanhui;
    /**
     * textView shows the class name and textView2 the student count; textView3 to textView5 are
     * the 申请, 退班 and 解散 actions.
     */
    private TextView textView;
    private TextView textView2;
    private TextView textView3;
    private TextView textView4;
    private TextView textView5;
    private ListView listView;
    private RLoginResult loginResult;
    private LoginController mlogincontroller;
    /** Set by reply 434; null while the teacher has no class. */
    private String classID;
    /**
     * Rows shown in listView; each reply replaces this with a new list rather than clearing it,
     * and hands it to a new ArrayAdapter.
     */
    private List<String> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiaoshi_myclass);
        fanhui = (Button) findViewById(R.id.weiclass_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The logged-in user held by the application; only its id is sent, in 433 and 445.
        loginResult = ((SXZDApplication) getApplication()).mLoginResult;
        textView = findViewById(R.id.myclass_name);
        textView2 = findViewById(R.id.myclass_num);
        listView = findViewById(R.id.myclass_list);
        textView3 = findViewById(R.id.myclass_shenqing);
        textView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getBaseContext(), JiaoshixueshengshenqingActivity.class));
            }
        });
        textView4 = findViewById(R.id.myclass_tuiban);
        textView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getBaseContext(), JiaoshituibanActivity.class));
            }
        });
        textView5 = findViewById(R.id.myclass_jiesan);
        textView5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // classID is null until a 434 reply names a class, and null again after a reply
                // with no class, so dissolving is offered only while a class is known.
                if (classID == null) {
                    showalert("您还未建立班级", false);
                } else {
                    confirm();
                }
            }
        });
        // Created here so that onResume, which always runs after onCreate, can send 433 through
        // it.
        mlogincontroller = new LoginController(this);
        mlogincontroller.setModelChangeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and on every return, e.g. from the 申请 or 退班 screen, so the class and
        // its students are fetched afresh each time.
        mlogincontroller.sendAsynMessage(433, String.valueOf(loginResult.getId()));
    }

    /**
     * Handler() with no Looper binds to the thread that builds the activity, the main thread, so
     * each case may touch the views directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Result1 result = (Result1) msg.obj;
            switch (msg.what) {
                case 434:
                    // Needs code 200 and a non-empty array; when several classes come back, only
                    // the first one is used.
                    if (result.getCode() == 200 && !JSON.parseArray(result.getData()).isEmpty()) {
                        JSONObject object = JSON.parseObject(JSON.parseArray(result.getData()).get(0).toString());
                        classID = object.get("id").toString();
                        textView.setText(object.get("grade").toString() + object.get("classname").toString() + "班");
                        // The student request is chained here because it needs the classID taken
                        // from this reply.
                        mlogincontroller.sendAsynMessage(447, classID, "100", "0");
                    } else {
                        classID = null;
                        textView.setText("您还未建立班级");
                        textView2.setText("共0名学生");
                        // A fresh empty adapter clears any rows left from an earlier class.
                        list = new ArrayList<>();
                        listView.setAdapter(new ArrayAdapter<>(getBaseContext(), android.R.layout.simple_list_item_1, list));
                    }
                    break;
                case 448:
                    // Starting from a new list keeps repeated onResume calls from doubling the
                    // rows; on a non-200 reply the list stays empty and the count reads 共0名学生.
                    list = new ArrayList<>();
                    if (result.getCode() == 200) {
                        JSONArray array = JSON.parseArray(result.getData());
                        for (int i = 0; i < array.size(); i++) {
                            JSONObject student = array.getJSONObject(i);
                            // Each row is the name, four spaces, then classno; two students give
                            // 共2名学生 and two such rows.
                            list.add(student.getString("stname") + "    " + student.getString("classno"));
                        }
                    }
                    textView2.setText("共" + list.size() + "名学生");
                    listView.setAdapter(new ArrayAdapter<>(getBaseContext(), android.R.layout.simple_list_item_1, list));
                    break;
                case 446:
                    if (result.getCode() == 200) {
                        // close is true, so tapping 确定 also finishes this screen; on failure the
                        // server's msg is shown and the screen stays open.
                        showalert("班级已解散", true);
                    } else {
                        showalert(result.getMsg(), false);
                    }
                    break;
            }
        }
    };

    @Override
    public void onModelChanged(int event, Object... arg) {
        // Only the first argument travels on, as msg.obj, which the handler casts to Result1.
        handler.obtainMessage(event, arg[0]).sendToTarget();
    }

    /** Asks before dissolving: the students leave the class and its requests are dropped. */
    private void confirm() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        TextView title = new TextView(getBaseContext());
        title.setGravity(Gravity.CENTER);
        title.setText("提示");
        title.setPadding(10, 40, 10, 10);
        title.setTextSize(16);
        title.setTextColor(Color.BLACK);
        builder.setCustomTitle(title);
        TextView message = new TextView(getBaseContext());
        message.setText("您确定要解散班级吗");
        message.setPadding(10, 40, 10, 10);
        message.setGravity(Gravity.CENTER);
        message.setTextSize(16);
        message.setTextColor(0xFF666666);
        builder.setView(message);
        // The empty listener means this button just closes the dialog and nothing is sent.
        builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // classID is read at tap time, and the 446 case shows the outcome.
                mlogincontroller.sendAsynMessage(445, String.valueOf(loginResult.getId()), classID);
            }
        });
        builder.show();
    }

    /** One-button notice; with close, its button also closes the screen. */
    private void showalert(String msg, final boolean close) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        TextView textView = new TextView(getBaseContext());
        textView.setGravity(Gravity.CENTER);
        textView.setText("温馨提示");
        textView.setPadding(10, 40, 10, 10);
        textView.setTextSize(16);
        textView.setTextColor(Color.BLACK);
        alertDialog.setCustomTitle(textView);
        TextView textView1 = new TextView(getBaseContext());
        textView1.setText(msg);
        textView1.setPadding(10, 40, 10, 10);
        textView1.setGravity(Gravity.CENTER);
        textView1.setTextSize(16);
        textView1.setTextColor(0xff666666);
        alertDialog.setView(textView1);
        alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Without close, the button only dismisses the dialog.
                if (close) {
                    finish();
                }
            }
        });
        alertDialog.show();
    }
}
