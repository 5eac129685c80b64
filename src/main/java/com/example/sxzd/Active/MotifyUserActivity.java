/*
 * Shows the logged-in user's profile and lets them change subject stream, sex, grade and class,
 * then sends the edits through LoginController. onCreate seeds four string fields from the
 * application's shared login result. The radio groups, the grade picker and the class box then
 * overwrite those fields, and the submit click sends them together as one asynchronous request.
 * Each reply goes through onModelChanged into the handler, where a 200 code on the save reply
 * opens a dialog whose button clears stored users and opens LoginActivity.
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
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.airsaid.pickerviewlibrary.OptionsPickerView;
import com.example.sxzd.Controller.LoginController;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Model.RLoginResult;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.R;
import com.example.sxzd.SXZDApplication;
import com.example.sxzd.db.DbDao;

import java.util.ArrayList;

public class MotifyUserActivity extends BaseActivity implements ModelChangeListener {


    private LoginController mlogincontroller;
    private Button fanhui;
    /**
     * Progress percentage passed as the "jindu" intent extra, kept as a string; it sets both the
     * bar width and the percent label.
     */
    private String data;
    private TextView jindu,jindu2;
    private TextView phone;
    private TextView nianji;
    private RadioButton wenke;
    private RadioButton like;
    private RadioGroup wenlike;
    /**
     * Subject value sent on submit: it starts as the login result's value and changes only when a
     * button in the wenlike group is checked.
     */
    private String subjectStr;
    private RadioButton nan,nv,baomi;
    private RadioGroup xingbie;
    /**
     * Becomes "M", "F" or "S" after a radio choice; until then it holds whatever the login result
     * had.
     */
    private String sexStr;
    private EditText banji;
    private Button submit;
    private String classStr;
    /**
     * Grade sent on submit, changed only by the picker opened from popniaji.
     */
    private String grateStr;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_motify_user);
        mlogincontroller = new LoginController(this);
        mlogincontroller.setModelChangeListener(this);
        // Every field below is read from this shared object, so login must have set it before this
        // screen opens; the submit listener keeps using the same reference for the user id.
        final RLoginResult loginResult = ((SXZDApplication) getApplication()).mLoginResult;
        subjectStr=loginResult.getSubject();
        sexStr=loginResult.getSex();
        grateStr=loginResult.getGrade();
        classStr=loginResult.getClassname();
        fanhui=findViewById(R.id.weiclass_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        data = getIntent().getStringExtra("jindu");
        jindu=findViewById(R.id.textView37);
        jindu2=findViewById(R.id.textView38);
        ViewGroup.LayoutParams layoutParams = jindu.getLayoutParams();
        // The bar is five pixels per percent, so 40 gives 200 px and 100 gives 500 px; parseInt
        // throws NumberFormatException if the extra is missing or not a whole number.
        layoutParams.width=Integer.parseInt(data)*5;
        jindu.setLayoutParams(layoutParams);
        jindu2.setText(data+"%");

        phone=findViewById(R.id.textView52);
        phone.setText(loginResult.getTelphone());
        nianji=findViewById(R.id.textView53);
        like=findViewById(R.id.radioButton5);
        wenke=findViewById(R.id.radioButton6);
        // Only these two exact strings check a button; any other value leaves both unchecked while
        // subjectStr still carries it to the server.
        if (loginResult.getSubject().equals("理科")){
            like.setChecked(true);
        }
        if (loginResult.getSubject().equals("文科")){
            wenke.setChecked(true);
        }

        // An empty grade keeps the text the layout already shows.
        if (loginResult.getGrade().length()>0){
            nianji.setText(loginResult.getGrade());
        }
        nianji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popniaji();
            }
        });
        wenlike=findViewById(R.id.wenli);
        // This listener is attached after the setChecked calls above, so the initial check does
        // not fire it; subjectStr was already seeded from the login result.
        wenlike.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.radioButton5:
                        subjectStr="理科";
                        break;
                    case R.id.radioButton6:
                        subjectStr="文科";
                        break;
                    default:
                        break;
                }
            }
        });

        nan=findViewById(R.id.radioButton7);
        nv=findViewById(R.id.radioButton8);
        baomi=findViewById(R.id.radioButton9);
        // As with the subject group, the sex listener is attached only after these initial checks,
        // so sexStr keeps the login value until the user taps a button.
        if (loginResult.getSex().equals("M")){
            nan.setChecked(true);
        }
        if (loginResult.getSex().equals("F")){
            nv.setChecked(true);
        }
        if (loginResult.getSex().equals("S")){
            baomi.setChecked(true);
        }
        xingbie=findViewById(R.id.xingbie);
        xingbie.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.radioButton7:
                        sexStr="M";
                        break;
                    case R.id.radioButton8:
                        sexStr="F";
                        break;
                    case R.id.radioButton9:
                        sexStr="S";
                        break;
                    default:break;
                }
            }
        });
        mlogincontroller.sendAsynMessage(527, loginResult.getProvincename());
        banji=findViewById(R.id.banji);
        banji.setText(classStr);
        submit=findViewById(R.id.button);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The class is read only at submit time, while the subject, sex and grade fields
                // are updated as soon as they are chosen.
                classStr=banji.getText().toString();
                // save the edited profile
                mlogincontroller.sendAsynMessage(127, String.valueOf(loginResult.getId()),subjectStr,sexStr,grateStr,classStr);
            }
        });


    }

    @Override
    public void onModelChanged(int messageId, Object... args) {
        // Only the first argument becomes the message object, and the UI work is moved into
        // handleMessage on the handler created with this activity.
        handler.obtainMessage(messageId,args[0]).sendToTarget();

    }
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what){
                // profile saved
                case 128:
                    Result1 result2 = (Result1) msg.obj;
                    // Only code 200 opens the dialog; any other code leaves the screen as it is.
                    if (result2.getCode()==200){
                          showAlert();
                    }

                    break;
                default:break;

            }
        }
    };
    /**
     * Builds the confirmation dialog from centered custom title and message views, and is reached
     * only from a successful save reply.
     */
    private void showAlert() {

        AlertDialog.Builder bulider = new AlertDialog.Builder(this);
        TextView textView = new TextView(getBaseContext());
        textView.setGravity(Gravity.CENTER);
        textView.setText("温馨提示");
        textView.setPadding(10, 40, 10, 10);
        textView.setTextSize(16);
        textView.setTextColor(Color.BLACK);
        bulider.setCustomTitle(textView);
        TextView msgTextView = new TextView(getBaseContext());
        msgTextView.setText("保存成功，请重新登录");
        msgTextView.setPadding(10, 40, 10, 10);
        msgTextView.setGravity(Gravity.CENTER);
        msgTextView.setTextSize(16);
        msgTextView.setTextColor(0xff666666);
        bulider.setView(msgTextView);
        bulider.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Stored users are cleared through DbDao before LoginActivity starts, matching the
                // message that asks the user to log in again.
                DbDao dbDao = new DbDao(getBaseContext());
                dbDao.clearnUsers();
                Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                startActivity(intent);
            }
        });
        bulider.show();
    }
    String[] strings={"高一","高二","高三"};



    /**
     * Opens a single-column picker over three grade labels; options1 indexes straight into list,
     * so picking the second entry sets grateStr to list.get(1) and shows it in nianji.
     */
    private void popniaji() {
        OptionsPickerView<String> optionsPickerView = new OptionsPickerView<>(this);// 创建OptionsPickerView对象
        //选项的数据
        final ArrayList<String> list = new ArrayList<>();
        list.add("高一");
        list.add("高二");
        list.add("高三");
        optionsPickerView.setPicker(list);// 把数据填充到选择器中
        optionsPickerView
                .setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int options1, int option2,
                                                int options3) {
                        grateStr=list.get(options1);
                        nianji.setText(grateStr);
                    }
                });
        optionsPickerView.show();
    }
}
