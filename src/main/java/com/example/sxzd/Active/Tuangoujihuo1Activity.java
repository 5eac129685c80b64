/*
 * Redeems a group-purchase code. The button sends request 343 with the typed code, and the
 * handler's case 344 either opens TuangouDetailActivity with the offer's details or shows the
 * server's message. onModelChanged moves each reply onto the main-thread handler. One dialog
 * helper shows both the empty-input prompt and the server errors.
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

public class Tuangoujihuo1Activity extends BaseActivity implements ModelChangeListener {

    private Button fanhui, returnbtn;
    private EditText text;
    private LoginController mlogincontroller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tuangoujihuo1);
        fanhui = findViewById(R.id.weiclass_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        returnbtn = findViewById(R.id.button21);
        text = findViewById(R.id.editText10);
        mlogincontroller = new LoginController(this);
        mlogincontroller.setModelChangeListener(this);
        returnbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an empty field is rejected; the code is sent exactly as typed, spaces
                // included.
                if (text.getText().toString().equals("")) {
                    showalert("请输入团购码");
                } else {
                    mlogincontroller.sendAsynMessage(343, text.getText().toString());
                }
            }
        });
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Result1 result1;
            switch (msg.what) {
                case 344:
                    result1 = (Result1) msg.obj;
                    if (result1.getCode() == 200) {
                        // The data must hold every key read below; each value is turned to text
                        // and passed under the extra names that TuangouDetailActivity reads.
                        JSONObject object = JSON.parseObject(result1.getData());
                        Intent intent = new Intent(getBaseContext(), TuangouDetailActivity.class);
                        intent.putExtra("province", object.get("provincename").toString());
                        intent.putExtra("province", object.get("provincename").toString());
                        intent.putExtra("city", object.get("cityname").toString());
                        intent.putExtra("school", object.get("schoolname").toString());
                        intent.putExtra("grade", object.get("grade").toString());
                        intent.putExtra("levelname", object.get("levelname").toString());
                        intent.putExtra("totime", object.get("totime").toString());
                        intent.putExtra("price", object.get("price").toString());
                        // The offer id goes under ID, which the detail screen sends back when it
                        // places the order.
                        intent.putExtra("ID", object.get("id").toString());
                        startActivity(intent);
                    } else {
                        showalert(result1.getMsg());
                    }
            }
        }
    };

    @Override
    public void onModelChanged(int ModelID, Object... Params) {
        // Params[0] carries the Result1 that the handler casts; the model ID becomes msg.what.
        Message msg = handler.obtainMessage(ModelID, Params[0]);
        msg.sendToTarget();
    }

    /**
     * Same layout as the detail screen's dialog: a custom centered title, a centered message and
     * an OK button whose empty listener just lets the dialog close.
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
}
