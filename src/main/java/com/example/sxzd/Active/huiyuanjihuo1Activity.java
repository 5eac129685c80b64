/*
 * Takes a code typed by the user and checks it through the LoginController. On success it moves on
 * to huiyuanjihuo2Activity with the card type and the code. The submit button rejects an empty
 * field with an alert; otherwise it sends key 333 with the text. Replies return through
 * onModelChanged and are posted to the handler, which acts only on key 334. Code 200 means the
 * data is parsed as a JSON object whose "cardtype" is forwarded, while any other code shows the
 * reply's message through showalert.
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.sxzd.Controller.LoginController;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.R;

public class huiyuanjihuo1Activity extends BaseActivity implements ModelChangeListener {
    private Button fanhui;
    private Button returnbtn;
    private LoginController mlogincontroller;
    private EditText text;

    /**
     * Created during construction, so it handles replies on the main thread, where starting
     * activities and showing dialogs is allowed.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==334){
                Result1 result =(Result1) msg.obj;
                if(result.getCode()==200){
                    // The data must be a JSON object holding "cardtype"; if that key is absent,
                    // get returns null and the toString call throws.
                    JSONObject jsonObject=(JSONObject)JSON.parseObject(result.getData().toString());
                    String type=jsonObject.get("cardtype").toString();
                    // The code is read from the field when the reply arrives, so it is whatever
                    // the field holds then, not necessarily the text that was sent.
                    String code=text.getText().toString();
                    Intent intent=new Intent(getBaseContext(),huiyuanjihuo2Activity.class);
                    intent.putExtra("type",type);
                    intent.putExtra("code",code);
                    startActivity(intent);
                }else{
                    showalert(result.getMsg());
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huiyuanjihuo1);

        fanhui=(Button)findViewById(R.id.weiclass_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        returnbtn=(Button)findViewById(R.id.button21);
        text=(EditText)findViewById(R.id.editText10);

        mlogincontroller=new LoginController(this);
        mlogincontroller.setModelChangeListener(this);

        returnbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exactly empty string is rejected; text made only of spaces is still
                // sent.
                if((text.getText().toString()).equals("")){
                    showalert("请输入激活码");
                }else {
                    mlogincontroller.sendAsynMessage(333, text.getText().toString());
                }
            }
        });

    }

    /**
     * Builds a dialog whose title and message are centered 16sp TextViews with 10, 40, 10, 10
     * padding. The title is black and the message an opaque gray, given as ARGB 0xff666666.
     */
    private void showalert(String mag){
        AlertDialog.Builder localBuilder = new AlertDialog.Builder(this);
        TextView paramView = new TextView(getBaseContext());
        paramView.setGravity(Gravity.CENTER);
        paramView.setText(("温馨提示"));
        paramView.setPadding(10, 40, 10, 10);
        paramView.setTextSize(16);
        paramView.setTextColor(Color.BLACK);
        localBuilder.setCustomTitle(paramView);
        TextView localTextView = new TextView(getBaseContext());
        localTextView.setText(mag);
        localTextView.setPadding(10, 40, 10, 10);
        localTextView.setGravity(Gravity.CENTER);
        localTextView.setTextSize(16);
        localTextView.setTextColor(0xff666666);
        localBuilder.setView(localTextView);
        localBuilder.setPositiveButton("确定",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id)
            {
                // only dismisses the dialog
            }
        });
        localBuilder.show();
    }

    @Override
    public void onModelChanged(int key, Object... values) {
        // Forwards only the first value, which the handler casts to Result1, so the message must
        // carry a Result1 as its object.
        handler.obtainMessage(key,values[0]).sendToTarget();
    }
}
