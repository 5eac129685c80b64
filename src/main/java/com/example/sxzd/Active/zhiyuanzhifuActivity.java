/*
 * Shows a paid service's name and price, chosen by the intent's "type" extra, and pre-fills the
 * buyer's profile fields from the application's login result. Tapping the pay text sends request
 * 501 through LoginController. The controller reports back through onModelChanged, which forwards
 * the first argument to the handler. There, a 502 result supplies an order number that is sent on
 * as request 503, and a 504 result supplies the fields of a WeChat Pay request. A result with a
 * code other than 200 shows the server message in a dialog.
 */
package com.example.sxzd.Active;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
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

public class zhiyuanzhifuActivity extends BaseActivity implements ModelChangeListener {
    private Button fanhui;
    private LoginController mlogincontroller;
    private TextView textView,textView2,textView3,textView4;
    private EditText editText,editText2,editText3,editText4,editText5;
    /**
     * Raw value of the "type" extra: "1" selects the 1680 expert review and any other value the
     * 4580 one-to-one service, both for display and when ordering.
     */
    private String type;
    /**
     * Profile of the logged-in user, taken from the application object; onCreate reads it without
     * a null check, so it must already be set.
     */
    private RLoginResult loginResult;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 502:
                    // Order-creation result; its data is a JSON object whose "orderno" is passed
                    // unchanged as the only argument of request 503.
                    Result1 result1=(Result1) msg.obj;
                    if (result1.getCode()==200)
                    {
                        JSONObject object= JSON.parseObject(result1.getData());
                        String orderno=object.get("orderno").toString();

                        mlogincontroller.sendAsynMessage(503,orderno);
                    }else {
                        showalert(result1.getMsg());
                    }
                    break;
                case 504:
                    Result1 result_wx=(Result1) msg.obj;
                    if (result_wx.getCode()==200)
                    {
                        // A fresh API instance is created on every successful 504 and stored in
                        // the static application field, replacing any earlier one.
                        SXZDApplication.MSGAPI = WXAPIFactory.createWXAPI(getBaseContext(),null);
                        SXZDApplication.MSGAPI.registerApp("WECHAT_APP_ID");
                        JSONObject object = JSON.parseObject(result_wx.getData());
                        // Every field except packageValue is copied as text from the server's
                        // data, including the signature; packageValue is a fixed literal.
                        PayReq request = new PayReq();
                        request.appId = object.get("appid").toString();
                        request.partnerId = object.get("partnerid").toString();
                        request.prepayId= object.get("prepayid").toString();
                        request.packageValue = "Sign=WXPay";
                        request.nonceStr= object.get("noncestr").toString();
                        request.timeStamp= object.get("timestamp").toString();
                        request.sign= object.get("sign").toString();
                        SXZDApplication.MSGAPI.sendReq(request);
                    }else {
                        showalert(result_wx.getMsg());
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhiyuanzhifu);
        fanhui = findViewById(R.id.weiclass_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A missing "type" extra leaves this null, and the equals call below then throws.
        type=getIntent().getStringExtra("type");
        loginResult=((SXZDApplication)getApplication()).mLoginResult;
        mlogincontroller=new LoginController(this);
        mlogincontroller.setModelChangeListener(this);
        textView=findViewById(R.id.textView714);
        textView2=findViewById(R.id.textView715);
        textView3=findViewById(R.id.textView716);
        textView4=findViewById(R.id.textView717);
        editText=findViewById(R.id.editText11);
        editText2=findViewById(R.id.editText12);
        editText3=findViewById(R.id.editText13);
        editText4=findViewById(R.id.editText14);
        editText5=findViewById(R.id.editText15);

        if (type.equals("1")){
            textView.setText("专家评判服务");
            textView2.setText("1680元");
            textView3.setText(Html.fromHtml("应付<font color=\"#B22222\">1680</font>元"));
        }else {
            textView.setText("专家一对一");
            textView2.setText("4580元");
            textView3.setText(Html.fromHtml("应付<font color=\"#B22222\">4580</font>元"));
        }
        editText.setText(loginResult.getProvincename());
        editText2.setText(loginResult.getCityname());
        editText3.setText(loginResult.getSchoolname());
        editText4.setText(loginResult.getRealname());
        editText5.setText(loginResult.getTelphone());
        textView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type.equals("1")){
                    // Argument order is user id, service name, price, then real name, province,
                    // city, school and telephone, which does not follow the editText numbering;
                    // the price is sent as the same string shown on screen.
                    mlogincontroller.sendAsynMessage(501,String.valueOf(loginResult.getId()),"专家评判服务","1680"
                            ,editText4.getText().toString(),editText.getText().toString(),editText2.getText().toString()
                            ,editText3.getText().toString(),editText5.getText().toString());
                }else {
                    mlogincontroller.sendAsynMessage(501,String.valueOf(loginResult.getId()),"专家一对一","4580"
                            ,editText4.getText().toString(),editText.getText().toString(),editText2.getText().toString()
                            ,editText3.getText().toString(),editText5.getText().toString());
                }
            }
        });
    }
    /**
     * Builds a one-button dialog with a centered black title and centered gray message; the
     * button's listener is empty, so a click only dismisses the dialog.
     */
    private void showalert(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        TextView title = new TextView(getBaseContext());
        title.setGravity(Gravity.CENTER);
        title.setText("温馨提示");
        title.setPadding(10, 40, 10, 10);
        title.setTextSize(16.0f);
        title.setTextColor(Color.BLACK);
        builder.setCustomTitle(title);

        TextView textView=new TextView(getBaseContext());
        textView.setText(msg);
        textView.setPadding(10, 40, 10, 10);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(16.0f);
        textView.setTextColor(0xFF666666);
        builder.setView(textView);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }
    @Override
    public void onModelChanged(int modelId, Object... args) {
        // Only args[0] is forwarded, as the message object with modelId as its code; a call with
        // no arguments throws, and the handler branches cast the object to Result1.
        handler.obtainMessage(modelId, args[0]).sendToTarget();
    }
}
