/*
 * Shows a group-purchase offer passed in by Tuangoujihuo1Activity and pays for it through WeChat.
 * onCreate fills the labels from Intent extras and the logged-in user's phone, then waits for the
 * submit button, which sends request 345 only when both input fields are filled. The handler's
 * case 346 takes the returned order id and sends 495. Case 496 turns that reply into a WeChat
 * PayReq and hands it to the SDK. A failed 346 shows the server message in a dialog.
 */
package com.example.sxzd.Active;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.sxzd.Controller.LoginController;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Model.RLoginResult;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.R;
import com.example.sxzd.SXZDApplication;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class TuangouDetailActivity extends BaseActivity implements ModelChangeListener {
    private Button fanhui;
    private String ID;
    private TextView textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8;
    private LoginController mlogincontroller;
    /**
     * Read from the application object, so a user must be logged in before this screen starts; its
     * id, username and phone are used here.
     */
    private RLoginResult loginResult;
    private EditText editText1, editText2;
    private Button returnbtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tuangou_detail);
        fanhui = findViewById(R.id.weiclass_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Tapping the empty background hides the soft keyboard opened by the two input fields.
        ConstraintLayout layout = findViewById(R.id.layout);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HideKeyboard(view);
            }
        });
        loginResult = ((SXZDApplication) getApplication()).mLoginResult;
        Intent intent = getIntent();
        // Offer id from Tuangoujihuo1Activity, sent back with the order request.
        ID = intent.getStringExtra("ID");
        textView = findViewById(R.id.textView340);
        textView2 = findViewById(R.id.textView341);
        textView3 = findViewById(R.id.textView342);
        textView4 = findViewById(R.id.textView343);
        textView5 = findViewById(R.id.textView358);
        textView6 = findViewById(R.id.textView359);
        textView7 = findViewById(R.id.textView366);
        textView8 = findViewById(R.id.textView367);
        textView.setText(intent.getStringExtra("province"));
        textView2.setText(intent.getStringExtra("city"));
        textView3.setText(intent.getStringExtra("school"));
        textView4.setText(intent.getStringExtra("grade"));
        textView5.setText(intent.getStringExtra("levelname"));
        textView6.setText(intent.getStringExtra("totime"));
        textView7.setText(loginResult.getTelphone());
        textView8.setText(intent.getStringExtra("price"));
        mlogincontroller = new LoginController(this);
        mlogincontroller.setModelChangeListener(this);
        editText1 = findViewById(R.id.textView345);
        editText2 = findViewById(R.id.textView346);
        // The second field accepts digits only.
        editText2.setInputType(InputType.TYPE_CLASS_NUMBER);
        returnbtn = findViewById(R.id.button2);
        returnbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only fully empty text is rejected; input made only of spaces counts as filled.
                if (editText1.getText().toString().equals("")||editText2.getText().toString().equals("")){
                    showalert("请填写完整");
                }else {
                    // Parameters in order: user id as text, username, offer ID, then the two field
                    // values.
                    mlogincontroller.sendAsynMessage(345, String.valueOf(loginResult.getId()), loginResult.getUsername(), ID, editText1.getText().toString(), editText2.getText().toString());
                }
            }
        });
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Result1 result1;
            switch (msg.what) {
                case 346:
                    result1 = (Result1) msg.obj;
                    if (result1.getCode() == 200) {
                        // On success the data string is used unchanged as the id for request 495.
                        String xhoid = result1.getData();
                        mlogincontroller.sendAsynMessage(495, xhoid);
                    } else {
                        showalert(result1.getMsg());
                    }
                    break;
                case 496:
                    result1 = (Result1) msg.obj;
                    if (result1.getCode() == 200) {
                        // The API object is created and registered anew on each reply and stored
                        // in the application-wide static field, where it is shared across the app.
                        SXZDApplication.MSGAPI = WXAPIFactory.createWXAPI(getBaseContext(), null);
                        SXZDApplication.MSGAPI.registerApp("YOUR_WECHAT_APP_ID");
                        JSONObject object = JSON.parseObject(result1.getData());
                        System.out.println(SXZDApplication.MSGAPI);
                        PayReq request = new PayReq();
                        request.appId = object.get("appid").toString();
                        request.partnerId = object.get("partnerid").toString();
                        request.prepayId = object.get("prepayid").toString();
                        // packageValue is the fixed value the WeChat SDK expects for app payment;
                        // the other fields come from the server's reply, and every key read here
                        // must be present.
                        request.packageValue = "Sign=WXPay";
                        request.nonceStr = object.get("noncestr").toString();
                        request.timeStamp = object.get("timestamp").toString();
                        request.sign = object.get("sign").toString();
                        System.out.println(SXZDApplication.MSGAPI);
                        System.out.println(request.appId + "   " + request.partnerId + "    " + request.prepayId + "    " + request.nonceStr + "    " + request.timeStamp);
                        // sendReq hands the request to the WeChat app; this activity does not
                        // receive the payment result here.
                        SXZDApplication.MSGAPI.sendReq(request);
                    }
                    break;
            }
        }
    };

    @Override
    public void onModelChanged(int ModelID, Object... Params) {
        Message msg = handler.obtainMessage(ModelID, Params[0]);
        msg.sendToTarget();
    }

    /**
     * Builds a dialog with a centered custom title and a centered message view; the positive
     * button's listener is empty because AlertDialog closes itself on that click.
     */
    private void showalert(String text) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        TextView textView1 = new TextView(getBaseContext());
        textView1.setGravity(Gravity.CENTER);
        textView1.setText("温馨提示");
        textView1.setPadding(10, 40, 10, 10);
        textView1.setTextSize(16);
        textView1.setTextColor(Color.BLACK);
        builder.setCustomTitle(textView1);
        TextView textView = new TextView(getBaseContext());
        textView.setText(text);
        textView.setPadding(10, 40, 10, 10);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(16);
        textView.setTextColor(-10066330);
        builder.setView(textView);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }

    /**
     * Static, so it works from any view: it gets the input service from the view's context and
     * uses the view's window token to close the keyboard, and it does nothing when no input method
     * is active.
     */
    public static void HideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);

        }
    }
}
