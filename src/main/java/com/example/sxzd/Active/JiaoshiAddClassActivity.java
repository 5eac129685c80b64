/*
 * A form for creating a class: it shows the school name from the shared login result, takes a
 * class name and a year picked from a fixed list, and submits them through LoginController as
 * message 435. Replies come back through onModelChanged into the main-thread handler, which acts
 * only on message 436. It re-enables the submit view and, on code 200, shows a confirmation
 * dialog. The type field records the naming mode, decides which text field is read and which mode
 * string is sent, and layout1 and layout2 are swapped inside layout to match it.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airsaid.pickerviewlibrary.OptionsPickerView;
import com.example.sxzd.Controller.LoginController;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Model.RLoginResult;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.R;
import com.example.sxzd.SXZDApplication;

import java.util.ArrayList;

public class JiaoshiAddClassActivity extends BaseActivity implements ModelChangeListener {
    private Button fanhui;
    private TextView textView;
    private TextView textView2;
    private TextView textView3;
    private RadioGroup radioGroup;
    private RadioButton button1;
    private RadioButton button2;
    private TextView textView4;
    private EditText editText1;
    private EditText editText2;
    private TextView textView5;
    private TextView textView6;
    private TextView textView7;
    private ConstraintLayout layout1;
    private ConstraintLayout layout2;
    private ConstraintLayout layout;
    /**
     * The naming mode sent with the request. It starts as "1" to match radioButton13, which
     * onCreate checks before it attaches the radio listener.
     */
    private String type = "1";
    private RLoginResult loginResult;
    private LoginController mlogincontroller;
    /**
     * Year choices offered by popyear. Each ends in one character that the submit handler strips
     * before sending, so "2022年" is sent as "2022".
     */
    private String[] bzkeArr = {"2021年", "2022年", "2023年"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiaoshi_add_class);
        fanhui = (Button) this.findViewById(R.id.weiclass_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JiaoshiAddClassActivity.this.finish();
            }
        });
        textView = (TextView) findViewById(R.id.textView566);
        loginResult = ((SXZDApplication) getApplication()).mLoginResult;
        textView.setText("所属院校:" + loginResult.getSchoolname());
        textView2 = (TextView) findViewById(R.id.textView567);

        textView3 = (TextView) findViewById(R.id.textView568);
        textView3.setText("命名方式");
        radioGroup = (RadioGroup) findViewById(R.id.radiogroup);
        button1 = (RadioButton) findViewById(R.id.radioButton13);
        layout = (ConstraintLayout) findViewById(R.id.layout);
        layout1 = (ConstraintLayout) findViewById(R.id.layout1);
        layout2 = (ConstraintLayout) findViewById(R.id.layout2);
        // The button is checked before the listener is attached, so the listener does not run for
        // the initial state. That is why layout2 is removed by hand further down.
        button1.setChecked(true);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Both children are removed before layout1 is re-added, because addView throws
                // IllegalStateException for a view that already has a parent. removeView does
                // nothing for a child that is not attached.
                if (i == R.id.radioButton13) {
                    type = "1";
                    layout.removeView(layout1);
                    layout.removeView(layout2);
                    layout.addView(layout1);
                }
            }
        });
        mlogincontroller = new LoginController(this);
        mlogincontroller.setModelChangeListener(this);

        textView4 = (TextView) findViewById(R.id.textView569);
        textView4.setText("班级名称:(");
        editText1 = (EditText) findViewById(R.id.editText20);
        editText2 = (EditText) findViewById(R.id.editText21);
        // Starts the form in mode 1 with only layout1 attached, the same state the radio listener
        // would produce.
        layout.removeView(layout2);
        textView5 = (TextView) findViewById(R.id.textView572);
        textView5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The last argument is the selected year without its trailing character
                if (type.equals("1")) {
                    if (editText1.getText().toString().equals("")) {
                        showalert("请输入班级");
                    } else {
                        // Disabling the submit view blocks duplicate requests while one is in
                        // flight. The handler re-enables it when message 436 arrives, whatever the
                        // result code.
                        textView5.setClickable(false);
                        // The arguments are positional: user id, mode, class name, an empty
                        // string, school id, school name, real name, grade and the trimmed year.
                        mlogincontroller.sendAsynMessage(435, String.valueOf(loginResult.getId()), "1",
                                editText1.getText().toString(), "", loginResult.getSchoolid(),
                                loginResult.getSchoolname(), loginResult.getRealname(), loginResult.getGrade(), textView7.getText().toString().substring(0, textView7.getText().toString().length() - 1));
                    }
                }
                // This check follows the mode 1 check rather than sitting in an else, but type
                // holds only one value at a time, so each click sends at most one request.
                if (type.equals("2")) {
                    if (editText2.getText().toString().equals("")) {

                        showalert("请输入班级");
                    } else {
                        textView5.setClickable(false);
                        mlogincontroller.sendAsynMessage(435, String.valueOf(loginResult.getId()), "2",
                                editText2.getText().toString(), "", loginResult.getSchoolid(),
                                loginResult.getSchoolname(), loginResult.getRealname(), loginResult.getGrade(), textView7.getText().toString().substring(0, textView7.getText().toString().length() - 1));
                    }
                }
            }
        });
        textView6 = (TextView) findViewById(R.id.textView573);
        textView6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JiaoshiAddClassActivity.this.finish();
            }
        });
        textView7 = (TextView) findViewById(R.id.textView733);
        textView7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popyear();
            }
        });

    }

    @Override
    public void onModelChanged(int event, Object... arg) {
        // Only arg[0] is forwarded, as msg.obj, and event becomes msg.what for the handler's 436
        // check.
        handler.obtainMessage(event, arg[0]).sendToTarget();
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 436) {
                Result1 result = (Result1) msg.obj;
                textView5.setClickable(true);
                // A non-200 code shows no dialog. The user only sees the submit view become
                // clickable again.
                if (result.getCode() == 200) {
                    showalert("建立成功");
                }
            }
        }
    };

    /**
     * Builds a fresh dialog on each call with a custom centered title view and message view, and
     * the padding values are in pixels. The empty positive-button listener still lets the button
     * close the dialog, since AlertDialog buttons dismiss by default.
     */
    private void showalert(String msg) {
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
        alertDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });

        alertDialog.show();
    }

    /**
     * A new picker is built on every tap, and the array is copied into the list passed to
     * setPicker. Only options1 is read because a single column is supplied. The chosen entry
     * replaces textView7's text, which the submit step later trims by one character.
     */
    private void popyear() {

        OptionsPickerView pv = new OptionsPickerView<>(this);
        final ArrayList<String> list = new ArrayList<String>();
        for (int i = 0; i < bzkeArr.length; i++) {
            list.add(bzkeArr[i]);
        }
        pv.setPicker(list);
        pv.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                String tx = list.get(options1);
                textView7.setText(tx);
            }
        });
        pv.show();
    }
}
