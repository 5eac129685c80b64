/*
 * Collects a name and two dates and submits them for the class returned by the server. onCreate
 * reads mid, subject and, when mid is "21", examid from the intent, then sends 433. The 434 reply
 * fills the grade and class labels, stores classID and classname, and sends 447; the 448 reply
 * then shows the head count. Both date fields open a year-month-day picker, and the shared type
 * field decides which field receives the value. The submit tile sends 457, and a successful 458
 * reply shows a dialog whose OK button closes the screen.
 */
package com.example.sxzd.Active;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.airsaid.pickerviewlibrary.TimePickerView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.sxzd.Controller.LoginController;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Model.RLoginResult;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.R;
import com.example.sxzd.SXZDApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TianxiexinxiActivity extends BaseActivity implements ModelChangeListener{


    private LoginController mlogincontroller;
    private RLoginResult loginResult;
    /**
     * Stays null until a 434 reply with at least one class arrives; the submit tile checks it
     * before sending.
     */
    private String classID;
    private String mid;
    private String subject;
    private String examid; // 考试ID
    private String classname;

    private Button fanhui;
    private TextView textView;
    private TextView textView2;
    private TextView textView3;
    private TextView textView4;
    private TextView textView5;
    private EditText editText;
    private EditText editText2;
    private EditText editText3;

    /**
     * "1" sends the picked date to editText2 and "2" to editText3. Each date field sets it just
     * before opening the picker.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tianxiexinxi);

        fanhui = findViewById(R.id.weiclass_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });

        Intent intent = getIntent();
        mid = intent.getStringExtra("mid");
        subject = intent.getStringExtra("subject");
        // examid is read from the intent only when mid is "21"; otherwise it is the empty string,
        // so request 457 still receives all nine string arguments.
        if (mid.equals("21")){
            examid = intent.getStringExtra("examid");
        } else {
            examid = "";
        }

        loginResult = ((SXZDApplication)getApplication()).mLoginResult;

        textView = (TextView) findViewById(R.id.textView623);
        textView2 = (TextView) findViewById(R.id.textView624);
        textView3 = (TextView) findViewById(R.id.textView625);
        textView4 = (TextView) findViewById(R.id.textView631);
        textView5 = (TextView) findViewById(R.id.textView632);


        mlogincontroller = new LoginController(this);
        mlogincontroller.setModelChangeListener(this);

        editText = (EditText) findViewById(R.id.editText23);
        editText2 = (EditText) findViewById(R.id.editText24);
        editText3 = (EditText) findViewById(R.id.editText25);

        editText2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the soft keyboard the click would raise, records which field to fill, then
                // opens the picker.
                HideKeyboard(v);
                type = "1";
                poptime();
            }
        });

        editText3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HideKeyboard(v);
                type = "2";
                poptime();
            }
        });

        textView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three fields must be non-empty and the 434 reply must have set classID and
                // classname, otherwise the click does nothing.
                if (!editText.getText().toString().equals("")){
                    if(!editText2.getText().toString().equals("")){
                        if(!editText3.getText().toString().equals("") && classID != null){
                            // Sends the user ID, name, class ID, class name, start and end dates,
                            // mid, subject and examid, in that order.
                            mlogincontroller.sendAsynMessage(457, String.valueOf(loginResult.getId()),editText.getText().toString(),classID,classname,editText2.getText().toString(),editText3.getText().toString(),mid,subject,examid);
                        }
                    }
                }
            }
        });

        textView5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Asks for the user's class; the 434 case fills the labels and continues with request 447.
        mlogincontroller.sendAsynMessage(433, String.valueOf(loginResult.getId()));
    }

    private void poptime(){

        // The picker shows year, month and day only, with wheels that wrap around.
        TimePickerView timePickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        timePickerView.setCyclic(true);
        timePickerView.setTextSize(4);
        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date time) {
                // The chosen day is formatted as a four-digit year, month and day joined by
                // hyphens. type is read at this point, so the field clicked last gets the value.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

                if (type.equals("1")){
                    editText2.setText(simpleDateFormat.format(time));
                } else {
                    editText3.setText(simpleDateFormat.format(time));
                }
            }
        });

        // 显示时间弹出框
        timePickerView.show();


    }

    // 关闭键盘事件
    public static void HideKeyboard(View v){
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the input method manager reports it active, using the
        // view's application window token.
        if (imm.isActive())
        {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }

    @Override
    public void onModelChanged(int what, Object... arg) {
        // Forwards only arg[0] to mHandler, so the labels and dialog are handled on the thread
        // that created the activity.
        mHandler.obtainMessage(what, arg[0]).sendToTarget();
    }

    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 434:
                    Result1 result1 = (Result1) msg.obj;

                    if (result1.getCode() == 200) {
                        JSONArray array = JSON.parseArray(result1.getData());
                        // An empty class list ends here with classID still null and no 447 sent,
                        // so the head count label is left unchanged.
                        if (array.isEmpty()) {
                            break;
                        }
                        JSONObject obj = JSON.parseObject(array.get(0).toString());
                        textView.setText("布置年级: " + obj.get("grade").toString());
                        textView2.setText("布置班级: " + obj.get("classname").toString());

                        // classID and classname are kept for the submit request; the same id is
                        // sent with 447 together with "100" and "0".
                        classID = obj.get("id").toString();
                        classname = obj.get("classname").toString();
                        mlogincontroller.sendAsynMessage(447,obj.get("id").toString(),"100","0");
                    }
                    break;

                case 448:
                    Result1 result11 = (Result1) msg.obj;
                    if (result11.getCode() == 200) {
                        JSONArray array = JSON.parseArray(result11.getData());
                        // The head count is the number of entries in the returned list; a failed
                        // reply shows 0.
                        textView3.setText("布置人数: "+ array.size() + "人");
                    } else {
                        textView3.setText("布置人数: 0人");
                    }
                    break;

                case 458:
                    Result1 result44 = (Result1) msg.obj;
                    if (result44.getCode() == 200) {
                        // Only a success code shows the dialog; any other reply leaves the form
                        // open with no message.
                        showalert("布置成功");
                    }
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Builds a dialog with a centered custom title and message; the title's second setTextColor
     * call leaves it black. Pressing 确定 finishes the activity, so a successful submit closes the
     * form.
     */
    private void showalert(String message){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        TextView textView1 = new TextView(getBaseContext());
        textView1.setGravity(Gravity.CENTER);
        textView1.setText("温馨提示");
        textView1.setTextColor(0xFF666666);
        textView1.setPadding(10, 40, 10, 10);
        textView1.setTextSize(16);
        textView1.setTextColor(0xFF000000);

        builder.setCustomTitle(textView1);

        final TextView message1 = new TextView(getBaseContext());
        message1.setText(message);
        message1.setPadding(10, 40, 10, 10);
        message1.setGravity(Gravity.CENTER);
        message1.setTextSize(16);
        message1.setTextColor(0xFF666666);
        builder.setView(message1);

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });

        builder.show();
    }
}
